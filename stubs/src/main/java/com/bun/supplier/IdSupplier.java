package com.bun.supplier;

/**
 * Stand-in for the MSA OAID service (a device service): hands out the device's ids.
 */
public interface IdSupplier {
    String getOAID();
}
