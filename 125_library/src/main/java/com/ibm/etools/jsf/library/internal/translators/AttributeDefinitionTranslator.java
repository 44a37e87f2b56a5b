/*
 * Maps each attribute element under a tag's attributes list to an attribute definition object with
 * name, type and description children.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class AttributeDefinitionTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public AttributeDefinitionTranslator() {
        super("attribute", LIB_PKG.getTagAttributesType_Attribute());
    }

    /**
     * Name and type are built with style flag 1 and description with the default style; a new
     * array is returned on each call.
     */
    protected Translator[] getChildren() {
        return new Translator[] {
                new Translator("name", LIB_PKG.getAttributeDefinitionType_Name(), 1),
                new Translator("type", LIB_PKG.getAttributeDefinitionType_Type(), 1),
                new Translator("description", LIB_PKG.getAttributeDefinitionType_Description())
                };
    }
}
