package com.ibm.etools.deviceprofile.deviceitems;

/** A device profile (the device a page is previewed for); the patterns' framework API only passes it along. */
public class DeviceProfileEntry {
}
