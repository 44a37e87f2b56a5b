/*
 * Own gap (the validation framework's workbench reporter, held by no part): written for 1019_util's
 * WASV5ConfigHelper, which takes it as the argument of cleanup; it uses no member of it.
 */
package com.ibm.etools.validate;

/** Reports a validator's messages to the workbench's task list. */
public class WorkbenchReporter {
}
