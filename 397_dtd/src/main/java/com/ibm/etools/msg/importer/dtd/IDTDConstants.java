/*
 * Shared constants for importing DTD files: the file extension and the keys for wizard-page and
 * progress-message text.
 */
package com.ibm.etools.msg.importer.dtd;

public interface IDTDConstants {
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

    /**
     * Given without a leading dot.
     */
    public static final String DTD_EXTENSION = "dtd"; //$NON-NLS-1$

    /**
     * Each value here is a lookup key rather than display text, so renaming one breaks its match
     * with the stored message.
     */
    public static final String _UI_WIZARD_PAGE_GEN_FROM_DTD_LABEL = "GenMsgDefinition.WizardPage.Decision.GenFromDTD.button"; //$NON-NLS-1$
    public static final String _UI_WIZARD_PAGE_DTD_TITLE = "GenMsgDefinition.WizardPage.DTD.name"; //$NON-NLS-1$
    public static final String _UI_WIZARD_PAGE_DTD_DESC = "GenMsgDefinition.WizardPage.DTD.desc"; //$NON-NLS-1$
    public static final String _UI_WIZARD_PAGE_DTD_ERROR_MESSAGE_IMPORT_ERROR = "GenMsgDefinition.WizardPage.DTD.ErrorMessage.ImportError"; //$NON-NLS-1$

    /**
     * Key for the progress text shown while XSD is generated from a DTD.
     */
    public static final String _UI_GENERATE_MSG_DEF_PROGRESS_XSD_FROM_DTD = "GenMsgDefinition.MsgDefinition.Progress.GenXSDFromDTD"; //$NON-NLS-1$
}
