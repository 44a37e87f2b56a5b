/*
 * Maps an element whose name and owning feature come from the caller to an object holding a single
 * path value.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class PathTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public PathTranslator(String domNameAndPath, EStructuralFeature objectFeature) {
        super(domNameAndPath, objectFeature);
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // The path child is built with the default style flag.
        return new Translator[] { new Translator("path", LIB_PKG.getPathType_Path()) };
    }
}
