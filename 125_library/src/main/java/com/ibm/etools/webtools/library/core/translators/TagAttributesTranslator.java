package com.ibm.etools.webtools.library.core.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * Maps the attributes element of a palette element: one attribute child per definition, with
 * name and type required and the description optional.
 */
public class TagAttributesTranslator extends Translator {
	private static LibraryPackage COMMON_PKG = LibraryPackage.eINSTANCE;

	public TagAttributesTranslator() {
		super("attributes", COMMON_PKG.getBaseElementType_Attributes()); //$NON-NLS-1$
	}

	protected Translator[] getChildren() {
		return new Translator[] { new AttributeDefinitionTranslator() };
	}

	private static class AttributeDefinitionTranslator extends Translator {
		AttributeDefinitionTranslator() {
			super("attribute", COMMON_PKG.getAttributesType_Attribute()); //$NON-NLS-1$
		}

		protected Translator[] getChildren() {
			return new Translator[] {
					new Translator("name", COMMON_PKG.getAttributeDefinitionType_Name(), 1), //$NON-NLS-1$
					new Translator("type", COMMON_PKG.getAttributeDefinitionType_Type(), 1), //$NON-NLS-1$
					new Translator("description", COMMON_PKG.getAttributeDefinitionType_Description()) //$NON-NLS-1$
			};
		}
	}
}
