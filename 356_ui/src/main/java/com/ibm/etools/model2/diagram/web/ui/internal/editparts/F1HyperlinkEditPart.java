/*
 * Makes a welcome-node hyperlink open help. On activation it sets the link's margin and text. It
 * then opens help when the mouse is released inside the link, or when an open request such as a
 * double-click arrives. Help comes from the active editor's context provider when that yields a
 * context, and otherwise the dynamic help view opens.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.editparts;

import com.ibm.etools.model2.diagram.web.ui.internal.figures.HyperLinkFigure;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import org.eclipse.draw2d.ButtonModel;
import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.help.IContext;
import org.eclipse.help.IContextProvider;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Hyper link that displays f1 help when clicked.
 */
public class F1HyperlinkEditPart extends HyperlinkEditPart {

	public F1HyperlinkEditPart(View view) {
		super(view);
	}
	
	public void activate() {
		super.activate();
		final HyperLinkFigure f1help = (HyperLinkFigure)getFigure();
		// Margins are device pixels converted to the diagram's logical units: top 10, left 24,
		// bottom 0, right 10. This keeps the on-screen spacing the same under any map mode.
		f1help.setBorder(new MarginBorder(getMapMode().DPtoLP(10), getMapMode().DPtoLP(24), getMapMode().DPtoLP(0), getMapMode().DPtoLP(10)));
		f1help.setText(Messages.wde_welcome_ClickHereToLearnMore);
		f1help.addChangeListener(new ChangeListener(){
			public void handleStateChanged(ChangeEvent changeEvent) {
				// A click is recognised when the pressed state turns false while the model is
				// still armed, meaning the button was released over the link. Dragging off before
				// release disarms the model, so nothing opens.
				if (changeEvent.getPropertyName().equals(ButtonModel.PRESSED_PROPERTY)) {
					// Have been clicked; this seems to be a good way to detect it
					if (f1help.getModel().isArmed() && !f1help.getModel().isPressed()) {
						// User let go of button inside me
						openHelp();
					}			
				}
			}
		});
	}

	private void openHelp() {
		
		IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench().getHelpSystem();
		// Prefer the help context of the active editor; fall back to dynamic help.
		IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		IContextProvider contextProvider = (IContextProvider)part.getAdapter(IContextProvider.class);
		// Without a provider, or with a provider that returns no context, control falls through to
		// dynamic help.
		if (contextProvider != null) {
			IContext context = contextProvider.getContext(null);
			if (context != null) {
				helpSystem.displayHelp(context);
				return;
			}
		}
		helpSystem.displayDynamicHelp();
		
	}

	public void performRequest(Request request) {
		super.performRequest(request);
		if (RequestConstants.REQ_OPEN.equals(request.getType())) {
			openHelp();
		}
	}

	
}
