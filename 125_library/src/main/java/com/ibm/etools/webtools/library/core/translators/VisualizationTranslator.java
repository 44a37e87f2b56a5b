package com.ibm.etools.webtools.library.core.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * Maps the visualization element of a palette element: the markup shown for it in the design
 * view.
 */
public class VisualizationTranslator extends Translator {
	public VisualizationTranslator() {
		super("visualization", LibraryPackage.eINSTANCE.getBaseElementType_Visualization()); //$NON-NLS-1$
	}

	protected Translator[] getChildren() {
		return new Translator[] { new Translator("markup", LibraryPackage.eINSTANCE.getVisualizationType_Markup()) }; //$NON-NLS-1$
	}
}
