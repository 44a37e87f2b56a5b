/*
 * Maps a tag's attributes element and passes each attribute child to
 * AttributeDefinitionTranslator.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class TagAttributesTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public TagAttributesTranslator() {
        super("attributes", LIB_PKG.getTagType_Attributes());
    }

    /**
     * Attribute is the only child kind accepted.
     */
    protected Translator[] getChildren() {
        return new Translator[] {
                new AttributeDefinitionTranslator()
                };
    }
}
