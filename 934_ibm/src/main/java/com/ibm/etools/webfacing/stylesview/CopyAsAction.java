/*
 * Turns a styles-view selection into a copy request: when the first selected element is a
 * StylesFolder, its name and directory go to CopyAsLogic together with the content provider, which
 * that logic notifies once the copy is made.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class CopyAsAction extends SelectionListenerAction {
    public static final String copyRight = 
    	new String( "(C) Copyright Example Vendor 2002-2004 all rights reserved" ); //$NON-NLS-1$
    private WebFacingStyleContentProvider fContentProvider;

    public CopyAsAction(WebFacingStyleContentProvider prv) {
		super(WebFacingView.WebFacing_StyleView_copyas);
		setToolTipText("Copy style to a new name"); //$NON-NLS-1$
		fContentProvider = prv;
    }

    public void run() {
		IStructuredSelection sel = getStructuredSelection();
		Object obj = sel.getFirstElement();
		// Other element types and an empty selection are ignored.
		if (obj instanceof StylesFolder) {
		    StylesFolder stylesFolder = (StylesFolder) obj;
		    CopyAsLogic sl = new CopyAsLogic(stylesFolder.getName(), stylesFolder.getStyleDirectory(), fContentProvider);
		    sl.process();
		}
    }
}
