package com.ibm.etools.webtools.library.core.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * Maps the properties-view element of a palette element onto its properties view folder. The
 * element name follows the feature name, as every other element of the definition does. The
 * folder's own contents are read by the properties view contributors; no part of the product
 * holds their model, so no children are mapped here.
 */
public class PropertiesViewTranslator extends Translator {
	public PropertiesViewTranslator() {
		super("properties-view", LibraryPackage.eINSTANCE.getBaseElementType_PropertiesView()); //$NON-NLS-1$
	}
}
