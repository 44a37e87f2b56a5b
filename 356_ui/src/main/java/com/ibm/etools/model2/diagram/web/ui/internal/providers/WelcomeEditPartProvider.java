/*
 * Picks the GMF edit part class that draws each part of the welcome panel, based on the notation
 * view's type string. Only views whose element is a Compartment are considered. For the
 * WelcomeNode type, the compartment's own type decides between the info panel and the title text.
 * Every other case returns null, so GMF treats this provider as not serving that view.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.providers;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.model2.diagram.web.ui.editparts.CloseEditPart;
import com.ibm.etools.model2.diagram.web.ui.internal.editparts.F1HyperlinkEditPart;
import com.ibm.etools.model2.diagram.web.ui.internal.editparts.NoShowCheckboxEditPart;
import com.ibm.etools.model2.diagram.web.ui.internal.editparts.PrefHyperlinkEditPart;
import com.ibm.etools.model2.diagram.web.ui.internal.editparts.WelcomeEditPart;
import com.ibm.etools.model2.diagram.web.ui.internal.editparts.WelcomeTextEditPart;
import com.ibm.etools.model2.diagram.web.ui.internal.editparts.WelcomeTitleTextEditPart;

import org.eclipse.gmf.runtime.diagram.ui.services.editpart.AbstractEditPartProvider;
import org.eclipse.gmf.runtime.notation.View;

public class WelcomeEditPartProvider extends AbstractEditPartProvider{

	protected Class getNodeEditPartClass(View view) {
		String semanticHint = view.getType();
		Debug.println("Creating node for view: = " + semanticHint, Debug.DiagramTraceOptions.TRACE_NOTATION, null); //$NON-NLS-1$
		
		// Each branch below relies on the element being a Compartment, so views with any other
		// element skip straight to null.
		if (view.getElement() instanceof Compartment)
		{
			
			if (semanticHint.equals("com.ibm.etools.model2.diagram.web.WelcomeNode"))  //$NON-NLS-1$
			{
			    // The compartment type, not the view type, separates the info panel from the
			    // title, which share the same view type.
			    if ("com.ibm.etools.model2.diagram.web.welcomeInfo".equals((((Compartment) view.getElement()).getType()))) //$NON-NLS-1$
				    return WelcomeEditPart.class;
			    if ("wde.title".equals((((Compartment) view.getElement()).getType()))) //$NON-NLS-1$
			    	return WelcomeTitleTextEditPart.class;
			}
			else if ("welcome.close".equals(semanticHint))	{ //$NON-NLS-1$
				return CloseEditPart.class;
			}
			else if ("welcome.checkbox.noshow".equals(semanticHint))	{ //$NON-NLS-1$
				return NoShowCheckboxEditPart.class;
			}
			else if ("welcome.hyperlink.f1".equals(semanticHint))	{ //$NON-NLS-1$
				return F1HyperlinkEditPart.class;
			}
			else if ("welcome.hyperlink.pref".equals(semanticHint))	{ //$NON-NLS-1$
				return PrefHyperlinkEditPart.class;
			}
			else if ("welcome.text".equals(semanticHint))	{ //$NON-NLS-1$
				return WelcomeTextEditPart.class;
			}
		}
		
		// A WelcomeNode whose compartment type matches neither string also ends here.
		return null;
	}
}
