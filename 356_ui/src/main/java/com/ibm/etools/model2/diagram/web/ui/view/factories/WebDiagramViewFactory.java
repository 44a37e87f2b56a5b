/*
 * For the web diagram kind, it answers GMF's DiagramViewFactory class, which is loaded by name
 * once and then cached in a static field; for any other kind it returns null.
 */
package com.ibm.etools.model2.diagram.web.ui.view.factories;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;

/**
 * view factory for WebDiagram.
 **/

public class WebDiagramViewFactory extends AbstractViewProvider {

	static Class diagramViewFactoryClass;

	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		if ("com.ibm.etools.model2.diagram.web.WebDiagram".equals(diagramKind)) {
			if (diagramViewFactoryClass == null) {
				try {
					diagramViewFactoryClass = Class
							.forName("org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory");
				} catch (ClassNotFoundException e) {
					// A missing class is rethrown as an Error that keeps only the original
					// message.
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			return diagramViewFactoryClass;
		}
		return null;
	}

}
