package com.ibm.etools.msg.coremodel.utilities.ui;

/**
 * Labels for the shared select and deselect buttons, read from the plug-in message bundle.
 */
public interface ICoreModelUINLConstants {

    /**
     * The 'Select All' button text
     */
    public String UI_SELECT_ALL_LABEL = CoreModelUIPluginMessages.Messages_SelectAll_Label;

    /**
     * 'Deselect all' button text
     */
    public String UI_DESELECT_ALL_LABEL = CoreModelUIPluginMessages.Messages_DeselectAll_Label;

}
