/*
 * Maps each lib element inside required-libs to the lib feature of the required-libs type, reading
 * its prefix and uri into the required-lib object.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public  class RequiredLibTranslator extends Translator {
    private static LibraryPackage LIB_PKG =  LibraryPackage.eINSTANCE;
    
    public RequiredLibTranslator() {
        super("lib", LIB_PKG.getRequiredLibsType_Lib()); //$NON-NLS-1$
    }

    /**
     * Both children use DOM_ATTRIBUTE, so prefix and uri are attributes of the lib element rather
     * than nested elements.
     */
    protected Translator[] getChildren()  {
        return new Translator[]  {
            new Translator("prefix", LIB_PKG.getRequiredLibType_Prefix(), DOM_ATTRIBUTE),   //$NON-NLS-1$
            new Translator("uri", LIB_PKG.getRequiredLibType_Uri(), DOM_ATTRIBUTE),         //$NON-NLS-1$
        };
    }
}
