/*
 * Own gap (the validation framework core, held by no part): written for 873_validate.
 */
package com.ibm.etools.validate.plugin;

import com.ibm.etools.logging.M12.pdartifacts.PD_Message;

/** An entry the validation framework writes to its message logger. */
public class LogEntry extends PD_Message {
}
