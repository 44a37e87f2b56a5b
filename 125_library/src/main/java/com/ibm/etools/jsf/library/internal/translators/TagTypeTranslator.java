/*
 * Reads and writes the tag-type attribute of drop-info into the tag type feature. The literal
 * non-jsf is mapped straight to TagTypeType.NON_JSF before the default conversion runs.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.TagTypeType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class TagTypeTranslator extends Translator {
	private static LibraryPackage FACES_PKG =  LibraryPackage.eINSTANCE;
	
	public TagTypeTranslator() {
		super("tag-type", FACES_PKG.getTagDropInfoType_TagType(), DOM_ATTRIBUTE); //$NON-NLS-1$
	}

	/**
	 * Handle non-jsf tag-type values.
	 */
	public Object convertStringToValue(String strValue, EObject owner) {
		// The comparison is made on the constant, so a null strValue does not throw here and is
		// passed to the default conversion.
		if ("non-jsf".equals(strValue)) {
			return TagTypeType.NON_JSF;
		} else {
			return super.convertStringToValue(strValue, owner);
		}
	}
}
