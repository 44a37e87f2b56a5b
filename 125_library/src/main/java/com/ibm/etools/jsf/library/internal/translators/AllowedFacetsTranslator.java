/*
 * Maps the allowed-facets element of a tag's drop info to the model, with each facet-name child
 * mapped to the facet name feature.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class AllowedFacetsTranslator extends Translator {

	private static LibraryPackage FACES_PKG = LibraryPackage.eINSTANCE;

	public AllowedFacetsTranslator() {
		super("allowed-facets", FACES_PKG.getTagDropInfoType_AllowedFacets());
	}

	protected Translator[] getChildren() {
		return new Translator[] {
			new Translator("facet-name", FACES_PKG.getAllowedFacetsType_FacetName())
		};
	}
}
