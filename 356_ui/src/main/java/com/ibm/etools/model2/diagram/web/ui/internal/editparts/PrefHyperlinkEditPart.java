/*
 * Makes a welcome-node hyperlink open the web diagram preferences. Activation sets the link's
 * margin and text. Either a button release inside the link or an open request then runs
 * WebDiagramPreferencesAction for the active editor.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.editparts;

import com.ibm.etools.model2.diagram.web.ui.internal.actions.WebDiagramPreferencesAction;
import com.ibm.etools.model2.diagram.web.ui.internal.figures.HyperLinkFigure;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import org.eclipse.draw2d.ButtonModel;
import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * Hyperlink that shows preferences.
 */
public class PrefHyperlinkEditPart extends HyperlinkEditPart {

	public PrefHyperlinkEditPart(View view) {
		super(view);
	}
	
	
	public void activate() {
		super.activate();
		final HyperLinkFigure prefs = (HyperLinkFigure)getFigure();
		// The border matches the help link's except for a top margin of 0; each value is a
		// device-pixel size mapped to logical units.
		prefs.setBorder(new MarginBorder(getMapMode().DPtoLP(0), getMapMode().DPtoLP(24), getMapMode().DPtoLP(0), getMapMode().DPtoLP(10)));
		prefs.setText(Messages.wde_welcome_ClickHereForPrefences);
		prefs.addChangeListener(new ChangeListener(){
			public void handleStateChanged(ChangeEvent changeEvent) {
				if (changeEvent.getPropertyName().equals(ButtonModel.PRESSED_PROPERTY)) {
					// Have been clicked; this seems to be a good way to detect it
					if (prefs.getModel().isArmed() && !prefs.getModel().isPressed()) {
						// User let go of button inside me
						doShowPrefs();
					}			
				}
			}
		});
	}

	private void doShowPrefs() {
		// The action is built fresh on each click, bound to whichever editor is active at that
		// moment.
		IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();		
		WebDiagramPreferencesAction action = new WebDiagramPreferencesAction(part);
		action.run();
	}

	public void performRequest(Request request) {
		super.performRequest(request);
		if (RequestConstants.REQ_OPEN.equals(request.getType())) {
			doShowPrefs();
		}
	}
}
