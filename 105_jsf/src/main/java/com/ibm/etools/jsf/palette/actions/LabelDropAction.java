/*
 * Asks for an optional label in a LabelDialog. If OK is pressed, it runs the inherited insertion
 * with that label attached to the built command as a custom property.
 */
package com.ibm.etools.jsf.palette.actions;

import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Map;

import org.eclipse.jface.window.Window;

public class LabelDropAction extends JsfDropAction {
    public static final String OUTPUT_LABEL_LABEL = "outputLabel_label"; //$NON-NLS-1$
    private String label = null;

    public LabelDropAction() {
        super();
    }

    public void run() {
        HTMLCommandTarget cmdTarget = ActionUtil.getActiveHTMLEditDomain();
        LabelDialog dialog = new LabelDialog(cmdTarget.getDialogParent());
        int rc = dialog.open();

        if (rc != Window.OK) {
            return;
        } else {
            String label = ((LabelDialog) dialog).getLabel();
            // An empty entry does not assign the field.
            if (label != null && !label.equals("")) { //$NON-NLS-1$
                this.label = label;
            }
        }

        super.run();
    }

    /**
     * Adds the custom property OUTPUT_LABEL_LABEL only when a label has been stored; the parent
     * builds the rest of the command.
     */
    protected void buildCommand(JsfCompoundCommand cc, String tagName, String taglibUri, String prefix, Map tagAttrs) {
        if (this.label != null)
            cc.getCustomProperties().put(OUTPUT_LABEL_LABEL, label);

        super.buildCommand(cc, tagName, taglibUri, prefix, tagAttrs);
    }
}
