/*
 * Writes a fault to the log of its source plug-in as an IStatus entry. The entry text is built
 * from the fault ID, the English fault message, the English solution, the date, a severity label
 * and a source text taken from the plug-in bundle's manifest headers. FaultTypeA, B, C and E call
 * show before they do anything else.
 */
package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Class writes information about Exceptions into the log file.
 */
class WBILog implements IDisplayFault {

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IDisplayFault#show(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
     */
    public void show(ReportingFault reportingFault) {

        // Without a source plug-in there is no log to write to. An error box (type F, no source)
        // is shown instead.
        if (reportingFault.getFaultSource() == null) {
            // No plug-in to log to: internal programming error
            new MessageBox().show(new ReportingFault("", ReportingFault.ERROR, ReportingFault.FAULT_TYPE_F, "", (Plugin) null, //$NON-NLS-1$ //$NON-NLS-2$
                Messages.FaultHandler_NoPluginError, Messages.FaultHandler_NoPluginError,
                Messages.FaultHandler_RestartSolution, Messages.FaultHandler_RestartSolution, null /*Throwable*/
            ));
            // Returning here keeps the getBundle call below from running on a null source.
            return;
        }

        String solution = "";
        String faultIDStr = "";
        String dateTimeStr = "";
        String source = "";
        String severityStr = "";

        // Holds for WARNING and for any unknown severity, because the mapping below sets only INFO
        // and ERROR.
        int severity = IStatus.WARNING;

        // A missing manifest header comes back as null. Each one is replaced by "" so the
        // concatenation never contains "null".
        Bundle bundle = reportingFault.getFaultSource().getBundle();
        // Create the source string
        String vendor = (String) bundle.getHeaders().get("Bundle-Vendor"); //$NON-NLS-1$
        if (vendor == null) {
            vendor = ""; //$NON-NLS-1$
        }
        String name = (String) bundle.getHeaders().get("Bundle-Name"); //$NON-NLS-1$
        if (name == null) {
            name = ""; //$NON-NLS-1$
        }
        String contactAddr = (String) bundle.getHeaders().get("Bundle-ContactAddress"); //$NON-NLS-1$
        if (contactAddr == null) {
            contactAddr = ""; //$NON-NLS-1$
        }
        String version = (String) bundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$
        if (version == null) {
            version = ""; //$NON-NLS-1$
        }
        if (vendor != "" || name != "" || contactAddr != "" || version != "") {
            // Order is vendor, name, version, contact address, with single spaces between them.
            source = "Source: " + vendor + " " + name + " " + version + " " + contactAddr; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }

        // Create the solution string
        if (reportingFault.getSolutionMessageEn() != "") { //$NON-NLS-1$
            solution = "Solution: " + reportingFault.getSolutionMessageEn(); //$NON-NLS-1$
        }

        // Create the faultID string
        if (reportingFault.getFaultID() != "") { //$NON-NLS-1$
            faultIDStr = "Fault-ID: " + reportingFault.getFaultID(); //$NON-NLS-1$
        }

        // Create the dateTime string
        if (reportingFault.getDateTime() != "") { //$NON-NLS-1$
            dateTimeStr = "Date: " + reportingFault.getDateTime(); //$NON-NLS-1$
        }

        // Create the severity string
        switch (reportingFault.getFaultSeverity()) {
            case ReportingFault.INFO:
                severityStr = Messages.FaultHandler_Information;
                break;
            case ReportingFault.WARNING:
                severityStr = Messages.FaultHandler_Warning;
                break;
            case ReportingFault.ERROR:
                severityStr = Messages.FaultHandler_Error;
                break;
        }

        // The parts always appear in this order, separated by "; ". An empty part still leaves its
        // separator, so an entry with only a fault ID "E1" and message "Disk full" begins
        // "Fault-ID: E1; Disk full; ; ; Severity: ".
        String message = faultIDStr + "; " + reportingFault.getFaultMessageEn() + "; " + solution + "; " + dateTimeStr
            + "; " + "Severity: " + severityStr + "; " + source; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$

        switch (reportingFault.getFaultSeverity()) {
            case ReportingFault.INFO:
                severity = IStatus.INFO;
                break;
            case ReportingFault.ERROR:
                severity = IStatus.ERROR;
                break;
        }
        // The bundle's symbolic name is used as the status plug-in ID with code 0. The fault's
        // Throwable, which may be null, is attached as the exception.
        reportingFault.getFaultSource().getLog()
            .log(new Status(severity, bundle.getSymbolicName(), 0, message, reportingFault.getExceptionStackTrace()));
    }
}
