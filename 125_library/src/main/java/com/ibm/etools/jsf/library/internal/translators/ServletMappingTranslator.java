/*
 * Maps a servlet's mappings element to the servlet's mappings feature; each mapping-url child
 * becomes one mapping URL value.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class ServletMappingTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public ServletMappingTranslator() {
        super("mappings", LIB_PKG.getServletType_Mappings());
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // Mapping-url uses the default style, unlike the servlet's name and class name.
        return new Translator[] {
                new Translator("mapping-url", LIB_PKG.getServletMapping_MappingUrl())
                };
    }
}
