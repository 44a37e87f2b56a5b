package com.ibm.etools.wdz.uml.util;

// Stores a trace flag together with its value.
class traceFlagData {
  // The trace flag
  String traceFlag;
  // The value of the trace flag.
  int traceFlagVal;
  // The constructor to use to create a new instance with values for
  // the trace flag and its value.
  traceFlagData( String flag, int value ) {
    // The flag and value are stored as given, with no check for null or range.
    traceFlag = flag;
    traceFlagVal = value;
  }
}; // End of traceFlagData class
