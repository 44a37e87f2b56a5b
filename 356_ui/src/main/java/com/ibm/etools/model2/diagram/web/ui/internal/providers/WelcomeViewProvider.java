/*
 * Chooses WelcomeViewFactory as the view factory for each welcome-panel semantic hint, and null
 * for any other hint. WelcomeNode is accepted only when the adapter yields a Compartment of the
 * info or title type. The other hints are accepted without looking at the adapter.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.model2.diagram.web.ui.view.factories.WelcomeViewFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.notation.View;

public class WelcomeViewProvider extends AbstractViewProvider{

	protected Class getNodeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint)
	{		
		if ("com.ibm.etools.model2.diagram.web.WelcomeNode".equals(semanticHint)) { //$NON-NLS-1$
			// getAdapter may yield null when the adapter has no Compartment, so the check below
			// declines the hint instead of failing.
			Compartment compartment = (Compartment)semanticAdapter.getAdapter(Compartment.class);
			if (compartment != null) {
			    if ("com.ibm.etools.model2.diagram.web.welcomeInfo".equals(compartment.getType())) //$NON-NLS-1$
			        return WelcomeViewFactory.class;
			    if ("wde.title".equals(compartment.getType())) //$NON-NLS-1$
			    	return WelcomeViewFactory.class;
			}
		}
		else if ("welcome.text".equals(semanticHint)) { //$NON-NLS-1$
			return WelcomeViewFactory.class;
		}
		else if ("welcome.hyperlink.f1".equals(semanticHint)) { //$NON-NLS-1$
			return WelcomeViewFactory.class;
		}
		else if ("welcome.hyperlink.pref".equals(semanticHint)) { //$NON-NLS-1$
			return WelcomeViewFactory.class;
		}
		else if ("welcome.checkbox.noshow".equals(semanticHint)) { //$NON-NLS-1$
			return WelcomeViewFactory.class;
		}
		else if ("welcome.close".equals(semanticHint)) { //$NON-NLS-1$
			return WelcomeViewFactory.class;
		}
		else
			return null;
		// This line is reached only by a WelcomeNode hint with no Compartment or an unmatched
		// compartment type.
		return null;
	}
}
