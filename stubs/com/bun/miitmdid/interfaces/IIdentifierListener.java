package com.bun.miitmdid.interfaces;

/** Stand-in for the device-identifier SDK: hears whether the device has an id, and the id. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
