package com.bun.supplier;

/**
 * Stand-in for the MSA OAID service (a device service): told whether ids are supported, with their
 * supplier.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
