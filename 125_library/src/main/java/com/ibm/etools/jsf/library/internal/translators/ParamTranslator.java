/*
 * Shared translator for name/value parameter elements. The caller supplies the element name and
 * owning feature, so one child layout serves both context-param and a filter's init-param.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class ParamTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public ParamTranslator(String domNameAndPath, EStructuralFeature objectFeature) {
        super(domNameAndPath, objectFeature);
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // Name and value use style flag 1; description uses the default style, as in the attribute
        // and filter translators.
        return new Translator[] {
                new Translator("name", LIB_PKG.getParamType_Name(), 1),
                new Translator("value", LIB_PKG.getParamType_Value(), 1),
                new Translator("description", LIB_PKG.getParamType_Description())
                };
    }
}
