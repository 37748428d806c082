package com.bun.miitmdid.interfaces;

/** Stand-in for the device-identifier SDK: gives the device's OAID. */
public interface IdSupplier {
    String getOAID();
}
