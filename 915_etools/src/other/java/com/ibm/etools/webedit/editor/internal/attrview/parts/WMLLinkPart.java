/*
 * Attribute-view part for a WML link value whose browse menu offers two actions: choosing a file,
 * or choosing a card label through LinkLabelDialog. browse runs the chosen action and, only when
 * that action yields a non-empty string, writes the string into the part and reports the change.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.proppage.dialogs.LinkLabelDialog;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.URLUtil;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class WMLLinkPart extends com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart {
	
	private static final String FILE        = ResourceHandler._UI_WLP_0; //$NON-NLS-1$
	private static final String LABEL       = ResourceHandler._UI_WLP_1; //$NON-NLS-1$
	private static final String[] MENU_ITEMS = new String[] {FILE, LABEL};
	
	/**
	 * Positions of FILE and LABEL within MENU_ITEMS.
	 */
	private static final int INDEX_FILE  = 0;
	private static final int INDEX_LABEL = 1;
    

/**
 * @param data com.ibm.etools.webedit.attrview.AVData
 * @param parent composite
 * @param title java.lang.String
 */
public WMLLinkPart(AVData data, Composite parent, String title) {
	super(data, parent, title, MENU_ITEMS);
}
protected void browse(int index) {
	String href = null;
	DocumentUtil docUtil = getDocumentUtil();
	// Without a DocumentUtil neither action can run, and the value stays unchanged.
	if( docUtil==null ) return;
	String tagName  = getTagName();
	String attrName = getAttributeName();
	if( index==INDEX_FILE ) {
	    // 1: file type passed to the file selection dialog
	    href = docUtil.getFileUtil().selectFile(getParent().getShell(), tagName, attrName, 1, true);
	}
	else if( index==INDEX_LABEL ) {
		// The current value without its fragment names the document whose labels are offered; with
		// an empty name, the dialog offers labels from the current document instead.
		String fileName = URLUtil.removeFragment(getString());
		if( fileName!=null && fileName.length()>0 ) {
			URLContextMediator mediator = new URLContextMediator(docUtil.getLinkContext());
			IStructuredModel model = LinkUtilBase.getModel(mediator, fileName, false, "card", "id");
			// A model read for the named file is released once the dialog closes; when no model
			// can be loaded, a warning naming the file is shown and the value is left alone.
			if( model!=null ) {
				DocumentUtil myDocUtil = DocumentUtilFactory.create((IDOMModel)model, null);
				LinkLabelDialog dialog = new LinkLabelDialog( getParent().getShell(), fileName, myDocUtil, docUtil, docUtil.getLinkContext(), "card", "id" );
				if( dialog.open()==Window.OK ) {
					// The chosen label is read through a static accessor after OK; on cancel, href
					// stays null.
					href = LinkLabelDialog.getLabel();
				}
				model.releaseFromRead();
			}
			else {
				String message= ResourceHandler._UI_WLP_2; //$NON-NLS-1$
				message= message +" "; //$NON-NLS-1$
				message= message + fileName;
				MessageDialog md= new MessageDialog(
					getContainer().getShell(),
					ResourceHandler._UI_WLP_3, //$NON-NLS-1$
					null,
					message,
					MessageDialog.WARNING,
					new String[] {IDialogConstants.CLOSE_LABEL}, 0);
				
				md.open();
			}
		}
		else {
			LinkLabelDialog dialog = new LinkLabelDialog( getParent().getShell(), fileName, docUtil, docUtil, docUtil.getLinkContext(), "card", "id" );
			if( dialog.open()==Window.OK ) {
				href = LinkLabelDialog.getLabel();
			}
		}
	}
	// A cancelled dialog, an unknown index or an empty result all skip the update, so the part is
	// marked modified only when a new value is actually set.
	if( href != null && href.length()>0 ) {
		setString(href);
		setModified(true);
		fireValueChange();
	}
}
}
