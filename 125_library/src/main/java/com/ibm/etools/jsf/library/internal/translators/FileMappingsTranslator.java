/*
 * Maps a library configuration's file-mappings element, passing each nested mapping element to
 * MappingTranslator for its source and target paths.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class FileMappingsTranslator extends Translator {

    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public FileMappingsTranslator () {
        super("file-mappings", LIB_PKG.getLibraryConfigType_FileMappings());
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // Only one child kind is accepted here.
        return new Translator[] { new MappingTranslator() };
    }
}
