package com.ibm.etools.portlet.eis.peoplesoft;

import com.ibm.etools.portlet.eis.peoplesoft.actions.InsertDataListAction;
import com.ibm.etools.portlet.eis.peoplesoft.actions.InsertDataObjectAction;
import com.ibm.etools.webedit.palette.ActionContributor;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

/**
 * Maps palette action ids to new action instances; each call creates a fresh action.
 */
public class PSActionContributor implements ActionContributor {

    /**
     * Constructor for PSActionContributor.
     */
    public PSActionContributor() {
        super();
    }

    /** 
     * Retrieve the Action for the given id. If the action does not exist in
     * this contributor, return null.  
     * 
     * @see com.ibm.etools.webedit.palette.ActionContributor#getAction(String)
     */
    public IAction getAction(String id) {
        // A null id throws NullPointerException; unknown ids yield null.
        if (id.equals(IPSConstants.PALETTE_ACTION__RECORD))
            return new InsertDataObjectAction();
        else if (id.equals(IPSConstants.PALETTE_ACTION__RECORDLIST))
            return new InsertDataListAction();
        else
            return null;
    }

    /** 
     * Set the editor which is associated with the ActionContributor.  
     * 
     * @see ActionContributor#setEditor(IEditorPart)
     */
    public void setEditor(IEditorPart editor) {

    }
}
