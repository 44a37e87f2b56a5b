/*
 * Picks the view factory for welcome-info nodes on the web diagram from the semantic hint. It
 * returns WelcomeViewFactory for every hint it knows and null otherwise.
 */
package com.ibm.etools.model2.diagram.web.ui.providers;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.model2.diagram.web.ui.view.factories.WelcomeViewFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.notation.View;

public class WelcomeViewProvider extends AbstractViewProvider {
	protected Class getNodeViewClass(
		IAdaptable semanticAdapter,
		View containerView,
		String semanticHint) {
		
		if ("com.ibm.etools.model2.diagram.web.WelcomeNode".equals(semanticHint)) { //$NON-NLS-1$
			// For the welcome node hint, the semantic adapter must yield a Compartment of the info
			// or title type; if it yields none, or another type, the method returns null.
			Compartment node =
					(Compartment) semanticAdapter.getAdapter(Compartment.class);
			if (null != node) {
				if ("com.ibm.etools.model2.diagram.web.welcomeInfo".equals(node.getType())) //$NON-NLS-1$
					return WelcomeViewFactory.class;
				else if ("wde.title".equals(node.getType())) //$NON-NLS-1$
					return WelcomeViewFactory.class;
			}
		} else if ("welcome.text".equals(semanticHint)) { //$NON-NLS-1$
			// The remaining hints need no semantic element and map straight to the same factory.
			return WelcomeViewFactory.class;		
		} else if ("welcome.hyperlink.f1".equals(semanticHint)) { //$NON-NLS-1$
			return WelcomeViewFactory.class;
		} else if ("welcome.hyperlink.pref".equals(semanticHint)) { //$NON-NLS-1$
			return WelcomeViewFactory.class;
		} else if ("welcome.checkbox.noshow".equals(semanticHint)) { //$NON-NLS-1$
			return WelcomeViewFactory.class;
		} else if ("welcome.close".equals(semanticHint)) { //$NON-NLS-1$
			return WelcomeViewFactory.class;
		} 
		return null;
	}
	
}
