/*
 * Maps a required-libs container element onto whatever feature the caller passes in, and hands
 * every nested lib element to RequiredLibTranslator.
 */
package com.ibm.etools.jsf.library.internal.translators;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public  class RequiredLibsTranslator extends Translator {
    
    public RequiredLibsTranslator(String domNameAndPath, EStructuralFeature eStructuralFeature) {
		super(domNameAndPath, eStructuralFeature);
	}

	protected Translator[] getChildren()  {
        return new Translator[]  {
                new RequiredLibTranslator(),
        };
    }
}
