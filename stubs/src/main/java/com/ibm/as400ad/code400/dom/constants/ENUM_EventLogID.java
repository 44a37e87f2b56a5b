// Stand-in for the DDS designer's ENUM_EventLogID (maker's converter library, not served): the ids of
// the converter's event log entries; the tooling names none of them.
package com.ibm.as400ad.code400.dom.constants;

public interface ENUM_EventLogID {
}
