/*
 * Adds "Yes to All" and "No to All" buttons to a system message dialog when the constructor flag
 * asks for them. The superclass builds its normal buttons first. Each extra button is then moved
 * to sit right after its matching Yes or No button, which is located by the button id stored in
 * each button's data.
 */
package com.ibm.etools.iseries.subsystems.ifs.ui.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ISeriesYNAllMessageDialog extends SystemMessageDialog
{

	boolean _showAllButtons;
	
	public ISeriesYNAllMessageDialog(Shell parentShell, SystemMessage message, boolean showAllButtons) 
	{
		super(parentShell,message);
		_showAllButtons = showAllButtons;
	}

	protected void createButtonsForButtonBar(Composite parent) {

		// This must run first so the Yes and No buttons already exist when find searches for them.
		super.createButtonsForButtonBar(parent);

		if ( _showAllButtons ) {
			// New buttons are appended at the end of the bar, so moveBelow repositions each one.
			Button yesTA = createButton(parent, IDialogConstants.YES_TO_ALL_ID,
					IDialogConstants.YES_TO_ALL_LABEL, false);
			Button yesButton = find(parent, IDialogConstants.YES_ID);
			yesTA.moveBelow(yesButton);

			Button noTA = createButton(parent, IDialogConstants.NO_TO_ALL_ID,
					IDialogConstants.NO_TO_ALL_LABEL, false);
			Button noButton = find(parent, IDialogConstants.NO_ID);
			noTA.moveBelow(noButton);
		}
	}
    
    // Finds the button whose data holds the given button id, or null if none.
    private Button find(Composite parent, int id)
    {
        Control[] children = parent.getChildren();
        Integer intId = new Integer(id);        
        for (int i=0;i<children.length;i++)
        {
            if (children[i] instanceof Button)
            {
                // JFace stores each button's id as an Integer in its data, so the boxed id is
                // compared with equals.
                if (((Button)children[i]).getData().equals(intId))
                    return (Button)children[i];
            }
        }
        
        return null;
    }



}
