/*
 * Deletes the style represented by the first selected StylesFolder after the user confirms. On
 * success it notifies the content provider with a type 3 event carrying that same folder object.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class DeleteAction  extends SelectionListenerAction {
    public static final String copyRight = 
    	new String( "(C) Copyright Example Vendor 2002-2004 all rights reserved" ); //$NON-NLS-1$
    private WebFacingStyleContentProvider contentProvider;
    public DeleteAction(WebFacingStyleContentProvider prv) {
		super(WebFacingView.WebFacing_StyleView_delete);
		setToolTipText("Delete style"); //$NON-NLS-1$
		contentProvider = prv;
    }

    public void run() {
		IStructuredSelection sel = getStructuredSelection();
		Object obj = sel.getFirstElement();
		if (obj instanceof StylesFolder) {
		    StylesFolder stylesFolder = (StylesFolder) obj;
		    DeleteLogic sl = new DeleteLogic(stylesFolder.getName(), stylesFolder.getStyleDirectory());
		    // process(true) shows the confirmation. A false result, from a refusal, an empty name
		    // or a failed progress run, sends no event and leaves the view untouched.
		    if (sl.process(true)) {
				StyleEventInfo event = new  StyleEventInfo();
				event.setObject(stylesFolder);
				event.setType(3);
				contentProvider.elementChanged(event);
		    }
		}
    }

}
