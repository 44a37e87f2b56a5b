package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.dnd.MBDAElementTransfer;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;

/**
 * Defines the Copy action, used to copy several objects at once.
 */
public class MBDACopyAction extends MBDAElementAction {
	
	private Clipboard ivClipboard;
	
	//============================================================================
	// The constructor.
	//============================================================================
   /**
     * Constructor for MBDACopyAction
     * @param clipboard
     */
    public MBDACopyAction(Clipboard clipboard) {
    	super("CopyMbdaElementAction");
    	this.ivClipboard = clipboard;
    }
    
	
    //============================================================================
	// Objects validation.
	//============================================================================
    protected boolean isValid() {
    	// The base check requires a non-null element before the type is consulted.
    	if (super.isValid() && isObjectTypeValid()) {
    		return true;
    	}
    	return false;
    }	
    
	
    /**
     * Valid categories on which this action is enabled.
     */	
	protected boolean isObjectTypeValid() {
	    // Only element types 6 and 7 can be copied; every other type disables the action even when
	    // the element exists.
	    int objectType = getType();
		switch (objectType) {
			case 6 :
			case 7 :
				return true;

	        default :
				return false;
		}	
	}
	
	//============================================================================
	// Copy action
	//============================================================================
    public void run() {
	// The wait cursor is reset only if setContents returns normally; an exception would leave it
	// showing.
	AdminConsolePluginUtil.setCursorToWait(getActionContext().getShell());
	Object[] selection = getStructuredSelection().toArray();
	    		 		
	 // Places contents onto the system clipboard. This will cause the system clipboard contents
	 // of any other types to be lost.
	 ivClipboard.setContents(	new Object[] { selection },
		    				 	new Transfer[] { MBDAElementTransfer.getInstance() });
	 
	AdminConsolePluginUtil.setCursorToDefault(getActionContext().getShell());        
   }
	
    /**
     * Specifies whether this action can be used for multiple selection or not 
     */	
	protected boolean isMultiSelection() {
		return true;
	}
	
}
