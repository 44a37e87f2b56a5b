/*
 * Supplies labels and severity icons for log-view entries. Log entries and problem artifacts are
 * labelled by their ids. Tokens, correlation types and incidents are labelled by their EMF class
 * name and their position in the containing list. Severity strings "1", "2" and "3" map to high,
 * medium and low severity icons through getImage and getDescriptor. Entries never show children.
 */
package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.pd.ras.RASPluginImages;
import com.ibm.etools.pdartifacts.PD_BaseProblemArtifact;
import com.ibm.etools.pdartifacts.PD_CorrelationType;
import com.ibm.etools.pdartifacts.PD_Message;
import com.ibm.etools.pdartifacts.PD_ProblemArtifact_Token;
import com.ibm.etools.pdartifacts.PD_ProblemIncident;
import com.ibm.etools.waslog.TRCWASLogEntry;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class WASFormatterImpl implements IRecordFormatter {

    /**
     * Holds the position computed by the most recent labelAsString call for a token, correlation
     * or incident; it is not reset between calls.
     */
    private int index = 0;
    private String cls = "";//$NON-NLS-1$

    /**
     * Order of checks matters: the first matching type decides the label, and unmatched objects
     * get "_unknown".
     */
    public String labelAsString(Object anEntry) {
        if (anEntry instanceof TRCWASLogEntry)
            return ((TRCWASLogEntry) anEntry).getRecordId();
        if (anEntry instanceof PD_BaseProblemArtifact)
            return ((PD_BaseProblemArtifact) anEntry).getId();
        if (anEntry instanceof PD_ProblemArtifact_Token
            || anEntry instanceof PD_CorrelationType
            || anEntry instanceof PD_ProblemIncident) {
            // label is the class name plus the position within the containing list
            index =
                ((EList) ((EObject) anEntry).eContainer().eGet(((EObject) anEntry).eContainmentFeature())).indexOf(
                    (EObject) anEntry);
            return ((ENamedElement) ((EObject) anEntry).eClass()).getName() + "[" + index + "]";
        }
        return "_unknown";
    }
    /**
     * Content and label are the same text.
     */
    public String contentAsString(Object anEntry) {
        return labelAsString(anEntry);

    }
    public Image getLogImage(Object anEntry) {
        Image severityImage = null;
        String severity = null;
        if (anEntry instanceof TRCWASLogEntry) {
            severity = ((TRCWASLogEntry) anEntry).getSeverity();
            // A log entry with no severity is treated as "1" and shown with the high severity
            // icon.
            if (severity == null)
                severity = "1";
            return getImage(severity);
        }

        if (anEntry instanceof PD_Message) {
            severity = ((PD_Message) anEntry).getSeverity();
            // Unlike getLogImageDescriptor, a message with null severity gets no image here rather
            // than the high severity one.
            if (severity != null) {
                return getImage(severity);
            }
        }

        return null;
    }
    public boolean useDefaultImage() {
        return false;
    }
    public ImageDescriptor getLogImageDescriptor(Object anEntry) {
        ImageDescriptor severityImage = null;
        String severity = null;
        if (anEntry instanceof TRCWASLogEntry) {
            severity = ((TRCWASLogEntry) anEntry).getSeverity();
            if (severity == null)
                severity = "1";
            return getDescriptor(severity);
        }

        if (anEntry instanceof PD_Message) {
            severity = ((PD_Message) anEntry).getSeverity();
            // Here a message with no severity falls back to "1", just like a log entry.
            if (severity == null)
                severity = "1";
            return getDescriptor(severity);
        }

        return null;
    }

    public boolean showChildren(Object anEntry) {
        return false;
    }

    /**
     * Severity must be non-null; every caller supplies "1" or checks for null first. Strings other
     * than "1", "2" and "3" give null.
     */
    private ImageDescriptor getDescriptor(String severity) {
        if (severity.equals("1"))
            return RASPluginImages.getImageDescriptor("highseverity_obj.gif");
        if (severity.equals("2"))
            return RASPluginImages.getImageDescriptor("medseverity_obj.gif");
        if (severity.equals("3"))
            return RASPluginImages.getImageDescriptor("lowseverity_obj.gif");
        return null;

    }
    /**
     * Uses the same severity mapping as getDescriptor but returns the Image obtained from
     * RASPluginImages; any value other than "1", "2" or "3" gives null.
     */
    private Image getImage(String severity) {
        if (severity.equals("1"))
            return RASPluginImages.getImage("highseverity_obj.gif");
        if (severity.equals("2"))
            return RASPluginImages.getImage("medseverity_obj.gif");
        if (severity.equals("3"))
            return RASPluginImages.getImage("lowseverity_obj.gif");
        return null;
    }

}
