package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

//Class is implementation of Messagebox
/**
 * Message Box. Can be used to show different types of information e.g. error message, warning, questions etc.
 */
class MessageBox implements IDisplayFault {

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IDisplayFault#show(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
     */

    public void show(ReportingFault reportingFault) {
        // The dialog shows the translated texts with a blank line between the fault and the
        // solution.
        String head = Messages.FaultHandler_MessageBoxHeader;
        String message = reportingFault.getFaultMessageNL() + "\n\n" + reportingFault.getSolutionMessageNL(); //$NON-NLS-1$
        // A severity outside ERROR, WARNING and INFO opens no dialog at all.
        switch (reportingFault.getFaultSeverity()) {
            case ReportingFault.ERROR:
                MessageDialog.openError(new Shell(), head, message);
                break;
            case ReportingFault.WARNING:
                MessageDialog.openWarning(new Shell(), head, message);
                break;
            case ReportingFault.INFO:
                MessageDialog.openInformation(new Shell(), head, message);
                break;

        }
    }

}
