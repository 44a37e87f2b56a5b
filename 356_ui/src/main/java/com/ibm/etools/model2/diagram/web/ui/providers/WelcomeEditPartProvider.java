/*
 * Picks the edit part class for each welcome-info view on the web diagram, from the view's type
 * and, for welcome nodes, the type of the compartment behind it. Only views whose element is a
 * Compartment get a class; every other view gets null.
 */
package com.ibm.etools.model2.diagram.web.ui.providers;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.model2.diagram.web.ui.editparts.CloseEditPart;
import com.ibm.etools.model2.diagram.web.ui.editparts.F1HyperlinkEditPart;
import com.ibm.etools.model2.diagram.web.ui.editparts.NoShowCheckboxEditPart;
import com.ibm.etools.model2.diagram.web.ui.editparts.PrefHyperlinkEditPart;
import com.ibm.etools.model2.diagram.web.ui.editparts.WelcomeEditPart;
import com.ibm.etools.model2.diagram.web.ui.editparts.WelcomeTextEditPart;
import com.ibm.etools.model2.diagram.web.ui.editparts.WelcomeTitleTextEditPart;

import org.eclipse.gmf.runtime.diagram.ui.services.editpart.AbstractEditPartProvider;
import org.eclipse.gmf.runtime.notation.View;

/**
 * 
 * Provides edit parts used for the Welcome Info on the diagram
 */
public class WelcomeEditPartProvider extends AbstractEditPartProvider {
	protected Class getNodeEditPartClass(View view) {
		String type = view.getType();
		Debug.println(
			"Creating node for view: = " + type, //$NON-NLS-1$
			Debug.DiagramTraceOptions.TRACE_NOTATION,
			null);
		// The type checks below all sit inside this test, so the close, checkbox, hyperlink and
		// text views also need a Compartment as their element.
		if (view.getElement() instanceof Compartment) {
			if (type.equals("com.ibm.etools.model2.diagram.web.WelcomeNode")) { //$NON-NLS-1$
				// A welcome node splits on its compartment type: the info compartment gets the
				// whole welcome edit part, and the title compartment gets its title text; any
				// other compartment type falls through to null.
				if ("com.ibm.etools.model2.diagram.web.welcomeInfo".equals(((Compartment) view.getElement()).getType())) { //$NON-NLS-1$
					return WelcomeEditPart.class;
				} else if ("wde.title".equals(((Compartment) view.getElement()).getType())) { //$NON-NLS-1$
					return WelcomeTitleTextEditPart.class;
				}
			} else if ("welcome.close".equals(type)) { //$NON-NLS-1$
				return CloseEditPart.class;
			} else if ("welcome.checkbox.noshow".equals(type)) { //$NON-NLS-1$
				return NoShowCheckboxEditPart.class;
			} else if ("welcome.hyperlink.f1".equals(type)) { //$NON-NLS-1$
				return F1HyperlinkEditPart.class;
			} else if ("welcome.hyperlink.pref".equals(type)) { //$NON-NLS-1$
				return PrefHyperlinkEditPart.class;
			} else if ("welcome.text".equals(type)) { //$NON-NLS-1$
				return WelcomeTextEditPart.class;
			}
		}
		return null;
	}
}
