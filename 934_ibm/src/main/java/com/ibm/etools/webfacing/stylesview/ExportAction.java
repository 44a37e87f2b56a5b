/*
 * Exports the style represented by the first selected StylesFolder by passing its name and
 * directory to ExportLogic. Other element types and an empty selection are ignored, and no event
 * is sent to the content provider.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ExportAction extends SelectionListenerAction {
    public static final String copyRight = 
    	new String( "(C) Copyright Example Vendor 2002-2004 all rights reserved" ); //$NON-NLS-1$
    private WebFacingStyleContentProvider fContentProvider;

    public ExportAction(WebFacingStyleContentProvider prv) {
		super(WebFacingView.WebFacing_StyleView_export);
		setToolTipText("Export style"); //$NON-NLS-1$
		fContentProvider = prv;
    }

    public void run() {
		IStructuredSelection sel = getStructuredSelection();
		Object obj = sel.getFirstElement();	
		if (obj instanceof StylesFolder) {
		    StylesFolder stylesFolder = (StylesFolder) obj;
		    // ExportLogic handles the folder choice, the overwrite question and the copy itself.
		    ExportLogic sl = new ExportLogic(stylesFolder.getName(), stylesFolder.getStyleDirectory() );
		    sl.process();
		}
    }

}
