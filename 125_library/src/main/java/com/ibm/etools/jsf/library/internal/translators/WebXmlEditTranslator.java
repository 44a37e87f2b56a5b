/*
 * Maps a library configuration's web-xml-edit element. Its children are context parameters,
 * servlets and filters, each handled by its own translator.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class WebXmlEditTranslator extends Translator {

    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public WebXmlEditTranslator() {
        super("web-xml-edit", LIB_PKG.getLibraryConfigType_WebXmlEdit());
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // Context-param reuses ParamTranslator with its own element name and feature, the same
        // class FilterTranslator uses for init-param.
        return new Translator[] {
                new ParamTranslator("context-param", LIB_PKG.getWebXmlEditType_ContextParam()),
                new ServletTranslator(),
                new FilterTranslator()
                };
    }
}
