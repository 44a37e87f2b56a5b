/*
 * Maps a filter pattern element whose tag name and owning feature are chosen by the caller. It
 * serves both url pattern entries and servlet-name entries of a filter.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class FilterPatternTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public FilterPatternTranslator(String domNameAndPath, EStructuralFeature objectFeature) {
        super(domNameAndPath, objectFeature);
    }

    protected Translator[] getChildren() {
        // The element's own text content becomes the pattern value, and dispatchers is mapped with
        // style flag 1.
        return new Translator[] {
                new Translator("$TEXT_ATTRIBUTE_VALUE", LIB_PKG.getFilterPatternType_Value()),
                new Translator("dispatchers", LIB_PKG.getFilterPatternType_Dispatchers(), 1)
                };
    }
}
