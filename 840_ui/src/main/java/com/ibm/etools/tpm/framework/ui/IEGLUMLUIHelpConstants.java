/*
 * Context-help IDs for editor pages and dialogs; each joins the plugin's help prefix, a dot and a
 * short page or dialog code.
 */
package com.ibm.etools.tpm.framework.ui;

public interface IEGLUMLUIHelpConstants
{
    /**
     * Evaluated once when the interface is initialized, so all IDs share one prefix.
     */
    static final String PREFIX = UiPlugin.getHelpIDPrefix() + ".";

    // IDs of Pages
    public static final String EGL_MDD_MAIN_PAGE                        = PREFIX + "emdd0001";

    public static final String EGL_TPM_MAIN_PAGE                        = PREFIX + "etpm0001";

    // IDs of Dialogs
    public static final String EGL_TPM_CONFIG_SOURCETARGET_PAGE            = PREFIX + "ecfg0001";
    public static final String EGL_MDD_TRANSFORMSELECTION_DIALOG         = PREFIX + "tsel0001";

    public static final String EGL_TPM_EDITOR = PREFIX + "tpme0001";

}
