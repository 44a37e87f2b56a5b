/*
 * Maps one mapping element inside file-mappings to an object with source-path and target-path
 * values, both built with style flag 1.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class MappingTranslator extends Translator {

    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public MappingTranslator() {
        super("mapping", LIB_PKG.getMappingsType_Mapping());
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // The two children are independent elements.
        return new Translator[] {
                new Translator("source-path", LIB_PKG.getMappingType_SourcePath(), 1),
                new Translator("target-path", LIB_PKG.getMappingType_TargetPath(), 1)
                };
    }

}
