/*
 * Welcome-page hyperlink edit part that opens workbench help, either from a click on its link
 * figure or from an open request. On activation it sets the link's border and text and registers a
 * change listener. openHelp shows the active editor's context help when the editor provides one,
 * and dynamic help otherwise.
 */
package com.ibm.etools.model2.diagram.web.ui.editparts;

import com.ibm.etools.model2.diagram.web.ui.figures.HyperLinkFigure;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.help.IContext;
import org.eclipse.help.IContextProvider;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class F1HyperlinkEditPart extends HyperlinkEditPart{

	/**
	 * @param view
	 */
	public F1HyperlinkEditPart(View view) {
		super(view);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.EditPart#activate()
	 */
	public void activate() {
		super.activate();
		final HyperLinkFigure f1help = (HyperLinkFigure)getFigure();
		// Margins of 10 top, 24 left, 0 bottom and 10 right device pixels, converted to logical
		// units.
		f1help.setBorder(new MarginBorder(getMapMode().DPtoLP(10),getMapMode().DPtoLP(24), getMapMode().DPtoLP(0), getMapMode().DPtoLP(10)));
		f1help.setText(Messages.wde_welcome_ClickHereToLearnMore); 
		f1help.addChangeListener(new ChangeListener(){
				public void handleStateChanged(ChangeEvent changeEvent) {
					if (changeEvent.getPropertyName().equals("pressed")) { //$NON-NLS-1$
						// A click counts when the pressed state drops while the button model is
						// still armed, meaning the mouse was released over the link.
						boolean wasClicked = f1help.getModel().isArmed() && !f1help.getModel().isPressed();
						if (wasClicked) {
							openHelp();
						}
					}
				}
		});
	}

	private void openHelp() {
		IWorkbenchHelpSystem hs = PlatformUI.getWorkbench().getHelpSystem();
		IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		// The editor is adapted to IContextProvider; a null adapter or a null context falls
		// through to dynamic help.
		Object adapter = editor.getAdapter(IContextProvider.class);
		if (adapter != null) {
			IContext context = ((IContextProvider)adapter).getContext(null);
			if (context != null) {
				hs.displayHelp(context);
				return;
			}
		}
		hs.displayDynamicHelp();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.EditPart#performRequest(org.eclipse.gef.Request)
	 */
	public void performRequest(Request request) {
		super.performRequest(request);
		if ("open".equals(request.getType())) { //$NON-NLS-1$
			openHelp();
		}		
	}
}
