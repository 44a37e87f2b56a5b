/*
 * Maps a filter's url-mappings element; each pattern child goes through FilterPatternTranslator
 * and so gets a text value plus dispatchers.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class FilterUrlMappingsTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public FilterUrlMappingsTranslator() {
        super("url-mappings", LIB_PKG.getFilterType_UrlMappings());
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // Pattern values are stored in the url-mapping pattern feature.
        return new Translator[] {
                new FilterPatternTranslator("pattern", LIB_PKG.getFilterUrlMappingType_Pattern())
                };
    }
}
