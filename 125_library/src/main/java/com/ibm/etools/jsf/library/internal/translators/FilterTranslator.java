/*
 * Maps one filter entry of the web.xml edit section. Name, class and description are mapped
 * directly. Url mappings, servlet mappings and init-param entries go through their own child
 * translators.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class FilterTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;
    public FilterTranslator() {
        super("filter", LIB_PKG.getWebXmlEditType_Filter());
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // Only name and class use style flag 1. Init-param reuses ParamTranslator, the same class
        // that handles context-param in WebXmlEditTranslator, with a different element name and
        // feature.
        return new Translator[] {
                new Translator("name", LIB_PKG.getFilterType_Name(), 1),
                new Translator("class", LIB_PKG.getFilterType_Class(), 1),
                new Translator("description", LIB_PKG.getFilterType_Description()),
                new FilterUrlMappingsTranslator(),
                new FilterServletMappingsTranslator(),
                new ParamTranslator("init-param", LIB_PKG.getFilterType_InitParam())
        };
    }
}
