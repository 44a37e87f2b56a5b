/*
 * Maps each init-attribute element of a tag's drop information to an object holding a name and a
 * value.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class InitAttributeTranslator extends Translator {

    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public InitAttributeTranslator() {
        super("init-attribute", LIB_PKG.getTagDropInfoType_InitAttribute());
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // Both children are built with style flag 1, and neither has a description, unlike
        // ParamTranslator.
        return new Translator[] {
                new Translator("name", LIB_PKG.getDropAttributeType_Name(), 1),
                new Translator("value", LIB_PKG.getDropAttributeType_Value(), 1)
                };
    }
}
