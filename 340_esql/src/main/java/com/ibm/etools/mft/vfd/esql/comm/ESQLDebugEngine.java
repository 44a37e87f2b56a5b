package com.ibm.etools.mft.vfd.esql.comm;

/**
 * The ESQL debugging engine the plug-in class creates at start-up. Written for the members callers use
 * (the constructor); the request/command members of the older debugger generation stay with the classes
 * left out of this module.
 */
public class ESQLDebugEngine {
}
