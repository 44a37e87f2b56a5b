package com.ibm.etools.webtools.library.core.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * Maps a list of paths (style sheet links, script includes) kept under the given element: one
 * path child per entry.
 */
public class PathTranslator extends Translator {
	public PathTranslator(String domNameAndPath, EStructuralFeature objectFeature) {
		super(domNameAndPath, objectFeature);
	}

	protected Translator[] getChildren() {
		return new Translator[] { new Translator("path", LibraryPackage.eINSTANCE.getPathType_Path()) }; //$NON-NLS-1$
	}
}
