/*
 * Maps the data-templates element of a library definition into the shared library model. Its
 * children go to the property-template and iterative-template translators.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class DataTemplatesTranslator extends Translator {

	private static LibraryPackage LIB_PKG = LibraryPackage.eINSTANCE;

	public DataTemplatesTranslator() {
		super("data-templates", LIB_PKG.getBaseLibraryDefinitionType_DataTemplates());
	}

	protected Translator[] getChildren() {
		return new Translator[] {
			new PropertyTemplateTranslator(),
			new IterativeTemplateTranslator()
		};
	}
}
