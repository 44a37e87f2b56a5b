/*
 * Maps a servlet's load-on-startup element, which is built with style flag 1, and turns Integer
 * values into BigInteger before storing them.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class LoadOnStartupTranslator extends Translator {
    private static FacesLibraryPackage LIB_PKG = FacesLibraryPackage.eINSTANCE;

    public LoadOnStartupTranslator() {
        super("load-on-startup", LIB_PKG.getServletType_LoadOnStartup(), 1);
    }

    public void setMOFValue(EObject owner, Object newValue) {
        // Converts through the decimal string, so Integer 5 becomes BigInteger 5; other types,
        // including null, pass to the superclass unchanged.
        if(newValue instanceof Integer) {
            newValue = new BigInteger(newValue.toString());
        }
        super.setMOFValue(owner, newValue);    
    }
}
