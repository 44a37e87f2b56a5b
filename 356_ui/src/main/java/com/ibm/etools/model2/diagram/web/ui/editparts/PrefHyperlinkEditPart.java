/*
 * Turns the hyperlink node into a link that opens the web diagram preferences by running
 * WebDiagramPreferencesAction on the active editor. activate sets its margins, text and click
 * listener, and an open request on the part has the same effect as a click.
 */
package com.ibm.etools.model2.diagram.web.ui.editparts;

import com.ibm.etools.model2.diagram.web.ui.actions.WebDiagramPreferencesAction;
import com.ibm.etools.model2.diagram.web.ui.figures.HyperLinkFigure;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class PrefHyperlinkEditPart extends HyperlinkEditPart {


	public PrefHyperlinkEditPart(View view) {
		super(view);
	}

	public void activate() {
		super.activate();
		final HyperLinkFigure prefs = (HyperLinkFigure)getFigure();
		// Margins are top 0, left 24, bottom 0 and right 10 device pixels, converted to the
		// diagram's logical units.
		prefs.setBorder(new MarginBorder(getMapMode().DPtoLP(0),
				getMapMode().DPtoLP(24), getMapMode().DPtoLP(0),
				getMapMode().DPtoLP(10)));
		prefs.setText(Messages.wde_welcome_ClickHereForPrefences);
		prefs.addChangeListener(new ChangeListener() {
			public void handleStateChanged(ChangeEvent changeEvent) {
				if (changeEvent.getPropertyName().equals("pressed")) //$NON-NLS-1$
					if (prefs.getModel().isArmed() && !prefs.getModel().isPressed ()) 
						doShowPrefs ();
			}
		});
	}
	
	private void doShowPrefs () {
		final IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		WebDiagramPreferencesAction action = new WebDiagramPreferencesAction(part);
		action.run();		
	}
	
	public void performRequest(Request request){
		super.performRequest(request);
		if (RequestConstants.REQ_OPEN.equals(request.getType())) {
			doShowPrefs();
		}
	}
	
}
