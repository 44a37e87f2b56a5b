// The Agent Controller client (com.ibm.etools.logging.tracing.common), written for the flow debugger
// (it sends and reads these commands).
package com.ibm.etools.logging.tracing.common;

/** A custom command whose data travel as bytes. */
public class BinaryCustomCommand extends CustomCommand {
}
