/*
 * Collects a target URL and an optional label from a PageSelectionDialog and stores the URL as the
 * tag's value attribute. The label is passed to the built command as a custom property before the
 * inherited insertion runs; cancelling inserts nothing.
 */
package com.ibm.etools.jsf.palette.actions;

import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Map;

import org.eclipse.jface.window.Window;

public class JsfHyperlinkDropAction extends JsfDropAction {
    public static final String OUTPUT_LINKEX_LABEL = "outputLinkEx_label"; //$NON-NLS-1$
    private String label = null;

    public JsfHyperlinkDropAction() {
        super();
    }

    public void run() {
        HTMLCommandTarget cmdTarget = ActionUtil.getActiveHTMLEditDomain();
        PageSelectionDialog dialog = new PageSelectionDialog(cmdTarget.getDialogParent());
        int rc = dialog.open();

        if (rc != Window.OK) {
            return;
        } else {
            String uri = ((PageSelectionDialog) dialog).getSelectedPage();
            // A null or empty URL adds no value attribute, and an empty label leaves the label
            // field unchanged.
            if (uri != null && !uri.equals("")) //$NON-NLS-1$
                setTagAttribute("value", uri); //$NON-NLS-1$
            String label = ((PageSelectionDialog) dialog).getUrlLabel();
            if (label != null && !label.equals("")) //$NON-NLS-1$
                this.label = label;
        }
        super.run();
    }

    /**
     * Adds the label under OUTPUT_LINKEX_LABEL only when one has been stored, then lets the parent
     * build the rest of the command.
     */
    protected void buildCommand(JsfCompoundCommand cc, String tagName, String taglibUri, String prefix, Map tagAttrs) {
        if (this.label != null)
            cc.getCustomProperties().put(OUTPUT_LINKEX_LABEL, label);

        super.buildCommand(cc, tagName, taglibUri, prefix, tagAttrs);
    }
}
