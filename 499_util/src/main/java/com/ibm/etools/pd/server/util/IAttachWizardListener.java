package com.ibm.etools.pd.server.util;

/**
 * Contribution type of the com.ibm.etools.pd.server.util extension point read by
 * PDServerUtilPlugin.getAttachWizardListener (written: no part holds it; the plug-in only collects them).
 */
public interface IAttachWizardListener {
}
