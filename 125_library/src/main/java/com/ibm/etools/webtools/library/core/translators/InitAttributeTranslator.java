package com.ibm.etools.webtools.library.core.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * Maps one init-attribute element of the drop information: the name and value an element gets
 * when it is dropped, both required.
 */
public class InitAttributeTranslator extends Translator {
	private static LibraryPackage COMMON_PKG = LibraryPackage.eINSTANCE;

	public InitAttributeTranslator() {
		super("init-attribute", COMMON_PKG.getDropInfoType_InitAttribute()); //$NON-NLS-1$
	}

	protected Translator[] getChildren() {
		return new Translator[] {
				new Translator("name", COMMON_PKG.getDropAttributeType_Name(), 1), //$NON-NLS-1$
				new Translator("value", COMMON_PKG.getDropAttributeType_Value(), 1) //$NON-NLS-1$
		};
	}
}
