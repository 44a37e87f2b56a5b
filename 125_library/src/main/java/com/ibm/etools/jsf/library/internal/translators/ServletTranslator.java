/*
 * Maps one servlet entry of the web.xml edit section, with its name, class name, load-on-startup
 * value and URL mappings.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class ServletTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public ServletTranslator() {
        super("servlet", LIB_PKG.getWebXmlEditType_Servlet());
    }

    /**
     * @see Translator#getChildren()
     */
    protected Translator[] getChildren() {
        // Load-on-startup goes through LoadOnStartupTranslator so that Integer values are stored
        // as BigInteger; name and class name use style flag 1.
        return new Translator[] {
                new Translator("name", LIB_PKG.getServletType_Name(), 1),
                new Translator("class-name", LIB_PKG.getServletType_ClassName(), 1),
                new LoadOnStartupTranslator(),
                new ServletMappingTranslator()
                };
    }
}
