/*
 * Opens the promotion dialog for the flow that the selected object belongs to, passing along the
 * selected block and the editor's command stack.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.mft.flow.promotion.PromotionDialog;

/**
 * An action which opens up promotion dialogs.
 */
public class PromotionAction extends MFTBaseAction {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    public static final String PROMOTION_ACTION = "PromotionAction.label";
    public static final String HELP_ID = "mfla0001";

    public PromotionAction(Object object, CommandStack commandStack) {
        super((RefObject) object, PromotionAction.PROMOTION_ACTION, commandStack); 
       
        // Disabled when the selection did not resolve to a flow, for example when the selected
        // object is of a type the base class does not classify.
        setEnabled (currentFlow != null);
    }

    public void run() {
        PromotionDialog promotion = new PromotionDialog(shell);

        if (currentFlow != null) {
            promotion.setFlow(currentFlow);
            // selectedNode is null unless a block was selected, so the dialog can receive a null
            // selection.
            promotion.setSelection(selectedNode);
            promotion.setCommandStack(fCommandStack);
            promotion.open();
        }
    }
}
