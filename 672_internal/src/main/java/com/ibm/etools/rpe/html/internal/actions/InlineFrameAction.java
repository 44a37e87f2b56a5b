/*
 * Asks for a frame source in a dialog, then checks whether the drop target's document is HTML5 to
 * choose the iframe markup. Both forms use a 150 by 150 size. Null is returned when the dialog is
 * not confirmed.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;
import com.ibm.etools.rpe.html.internal.actions.dialog.InsertIFrameDialog;
import com.ibm.etools.rpe.html.internal.util.HTMLDocumentUtil;

import org.eclipse.jface.window.Window;
import org.w3c.dom.Document;

public class InlineFrameAction extends PaletteDOMAction {

	protected String getNodeSource() {
		InsertIFrameDialog dlg = new InsertIFrameDialog(getShell(), 
				getModel(), getProject());
		if (dlg.open() == Window.OK) {
			boolean isHTML5 = false;
			// The HTML5 check needs drag-over feedback, a target node and its owner document. If
			// any of these is missing, the frame is treated as non-HTML5.
			if (getDragOverFeedback() != null && getDragOverFeedback().getTargetNode() != null) {
		    	Document document = getDragOverFeedback().getTargetNode().getOwnerDocument();
		    	if (document != null) {
		    		isHTML5 = HTMLDocumentUtil.isHTML5(document);
		    	}
			}
			
			String src =  dlg.getAttribute("src"); //$NON-NLS-1$
			// HTML5 output leaves out frameborder, while other documents get frameborder 1.
			if (isHTML5)
			  return "<iframe src=\"" + src + "\" width=\"150\" height=\"150\"></iframe>"; //$NON-NLS-1$ //$NON-NLS-2$
		      else
			  return "<iframe src=\"" + src + "\" width=\"150\" height=\"150\" frameborder=\"1\"></iframe>"; //$NON-NLS-1$ //$NON-NLS-2$
		}	
		// Reached only when the dialog ends with something other than OK.
		return null;
	}
}
