/*
 * Maps a filter's servlet-mappings element. Each servlet-name child goes through
 * FilterPatternTranslator, so it carries a text value and dispatchers exactly as a url pattern
 * does.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class FilterServletMappingsTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public FilterServletMappingsTranslator() {
        super("servlet-mappings", LIB_PKG.getFilterType_ServletMappings());
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // The servlet name is stored in the servlet-mapping feature, not in a url pattern feature.
        return new Translator[] {
                new FilterPatternTranslator("servlet-name", LIB_PKG.getFilterServletMappingType_ServletName())
                };
    }
}
