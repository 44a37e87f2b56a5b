package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.util.Vector;

import org.eclipse.jface.wizard.Wizard;
import org.osgi.framework.Bundle;

/**
 * Acts as the handler or display faults.
 */
public class FaultHandler implements IFaultHandler, IFaultInformationProvider {

    // ------------------Main Variables------------------------

    /**
     * FormWizard OWNING (parent) component
     */
    private Wizard wizard = null;

    //  A list of fault information
    private Vector<FaultInformation> faultInfoVector = null;

    // ------------------Constructor------------------------

    /**
     * Constructor that is used to initialise an instance of this class
     * 
     * @param wizard
     */
    public FaultHandler(Wizard wizard) {
        this.wizard = wizard;

        faultInfoVector = new Vector<FaultInformation>();
    }

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IFaultHandler#handle(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
     */
    public void handle(ReportingFault reportingFault) {

        // If an empty fault was passed.
        if (reportingFault == null) {

            // A null fault is replaced by a type A error fault that reports the missing fault, so
            // the caller still sees a message box and a log entry.
            handle(new ReportingFault("", ReportingFault.ERROR, ReportingFault.FAULT_TYPE_A, "", //$NON-NLS-1$ //$NON-NLS-2$
                ReportPlugin.getDefault(), Messages.FaultHandler_NoFault,
                Messages.FaultHandler_NoFault, Messages.FaultHandler_RestartSolution,
                Messages.FaultHandler_RestartSolution, null /*Throwable*/
            ));
            // The replacement was fully handled by the recursive call, so nothing more is done
            // with the null argument.
            return;
        } else {
            // The ReportingFault is valid, but one or more variables of the ReportingFault object have Null as value.
            if (reportingFault.getFaultID() == null) {
                // The setters already turn null into an empty string, so this only matters for
                // values that reached the field some other way; the log code compares against the
                // empty string.
                reportingFault.setFaultID(""); //$NON-NLS-1$
            }
            // Severity is clamped into the range ERROR (1) to INFO (3); for example 0 becomes
            // ERROR and 9 becomes INFO, so the severity switches in the display classes always
            // match a case.
            if ((reportingFault.getFaultSeverity() < ReportingFault.ERROR)) {
                reportingFault.setFaultSeverity(ReportingFault.ERROR);
            } else if (reportingFault.getFaultSeverity() > ReportingFault.INFO) {
                reportingFault.setFaultSeverity(ReportingFault.INFO);
            }

            // Messages are normalised to empty strings so that concatenation in the displays never
            // prints the text null.
            if (reportingFault.getFaultMessageNL() == null) {
                reportingFault.setFaultMessageNL(""); //$NON-NLS-1$
            }
            if (reportingFault.getFaultMessageEn() == null) {
                reportingFault.setFaultMessageEn(""); //$NON-NLS-1$
            }

            if ((reportingFault.getSolutionMessageNL() == null)) {
                reportingFault.setSolutionMessageNL(""); //$NON-NLS-1$
            }
            if (reportingFault.getSolutionMessageEn() == null) {
                reportingFault.setSolutionMessageEn(""); //$NON-NLS-1$
            }

            // No problems creating several objects of the same type.
            switch (reportingFault.getFaultType()) {
                // A new fault type object is created for every fault; none of them keeps state
                // between calls.
                case ReportingFault.FAULT_TYPE_A:
                    // A: { WBILog -> MessageBox }
                    // Message Box - severity message with and NLS ID
                    new FaultTypeA().indicateFault(reportingFault);
                    break;
                // Types B, E and G pass this handler in so that they can append to the fault
                // information list.
                case ReportingFault.FAULT_TYPE_B:
                    // B: { WBILog -> VectorList }
                    // WBI log - severity message with and NLS ID
                    new FaultTypeB(this).indicateFault(reportingFault);
                    break;

                case ReportingFault.FAULT_TYPE_C:
                    // C: { WBILog }
                    // WBI log - English message without NLS ID
                    new FaultTypeC().indicateFault(reportingFault);
                    break;

                // Type D uses the wizard given to the constructor; if it is null, StatusLine falls
                // back to a message box.
                case ReportingFault.FAULT_TYPE_D:
                    // D: { StatusLine }
                    // Message on the current wizard page
                    new FaultTypeD(wizard).indicateFault(reportingFault);
                    break;

                case ReportingFault.FAULT_TYPE_E:
                    // E: { WBILog -> VectorList }
                    // WBI log - severity message with an NLS ID - english only
                    new FaultTypeE(this).indicateFault(reportingFault);
                    break;

                case ReportingFault.FAULT_TYPE_F:
                    // F: { MessageBox }
                    // Message Box - English message , no NLS ID
                    new FaultTypeF().indicateFault(reportingFault);
                    break;

                case ReportingFault.FAULT_TYPE_G:
                    // G: { VectorList -> MessageBox }
                    // Message Box - English message , no NLS ID, list of eventship against the same version
                    new FaultTypeG(this).indicateFault(reportingFault);
                    break;

                // An unknown type is reported as a type A internal error. The replacement has a
                // known type, so the recursion ends after one level.
                default:
                    // FATAL ERROR: Type does not exist for a FaultHandler
                    // Handle error.
                    handle(new ReportingFault("", ReportingFault.ERROR, ReportingFault.FAULT_TYPE_A, "", //$NON-NLS-1$ //$NON-NLS-2$
                        ReportPlugin.getDefault(),
                        Messages.FaultHandler_InternalError_NoValidFaultType,
                        Messages.FaultHandler_InternalError_NoValidFaultType, "", //$NON-NLS-1$
                        "", //$NON-NLS-1$
                        null /*Throwable*/
                    ));

            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IFaultHandler#interactionMessage(java.lang.String, boolean)
     */
    public int interactionMessage(String message, boolean yes_no_cancel) {
        // Returns 0 for Yes, 1 for No and -1 for Cancel, as mapped by InteractionBox.
        return InteractionBox.show(message, yes_no_cancel);
    }

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IFaultInformationProvider#getFaultInformation()
     */
    public Vector getFaultInformation() {
        // This is the live list, not a copy, so callers see later additions and can change its
        // contents.
        return faultInfoVector;
    }

    // --- Methods having to due with the FaultInformation ---

    public void addFaultInformation(ReportingFault reportingFault) {
        // Records a fault for later retrieval. The fault source must be non-null, because its
        // bundle is read without a check.
        String severityStr = ""; //$NON-NLS-1$
        String eventshipStr = ""; //$NON-NLS-1$
        Bundle bundle = reportingFault.getFaultSource().getBundle();

        // First create the eventship string
        String vendor = (String) bundle.getHeaders().get("Bundle-Vendor"); //$NON-NLS-1$
        // A missing manifest header becomes an empty string so the joined text never contains
        // null.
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
        // Example: vendor V, name N, version 1.0 and no contact address give "V N 1.0 " with a
        // trailing space.
        eventshipStr = vendor + " " + name + " " + version + " " + contactAddr; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // Second create the severity string
        switch (reportingFault.getFaultSeverity()) {
            // Severity is already clamped by handle, so one of these cases matches; otherwise the
            // severity text stays empty.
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
        FaultInformation faultInfo = new FaultInformation(severityStr, eventshipStr,
            reportingFault.getFaultMessageNL());

        // Finally add the FaultInformation to the Vector.
        faultInfoVector.addElement(faultInfo);
    }

}
