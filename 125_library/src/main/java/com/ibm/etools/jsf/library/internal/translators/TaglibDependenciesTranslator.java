/*
 * Maps a taglib-dependencies element onto the feature the caller supplies. Each nested taglib-uri
 * element's text is read into the taglib URI feature of a dependency.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class TaglibDependenciesTranslator extends Translator {
	private static LibraryPackage FACES_PKG =  LibraryPackage.eINSTANCE;
	
	public TaglibDependenciesTranslator (EStructuralFeature eStructuralFeature) {
		super("taglib-dependencies", eStructuralFeature); //$NON-NLS-1$
	}

	protected Translator[] getChildren()  {
		// taglib-uri has no DOM_ATTRIBUTE style, so it is read as the text of a child element.
		return new Translator[]  {
				new Translator("taglib-uri", FACES_PKG.getTaglibDependencyType_TaglibUri()), //$NON-NLS-1$ 
		};
	}
}
