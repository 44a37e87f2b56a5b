/*
 * Root translator for a JSF library-definition document and the tree that FacesLibraryResourceImpl
 * uses for definition files. It maps top-level fields such as taglib-uri, prefix, tld-file and
 * min-jsf-level. It then hands the nested parts to the library-config, tag library and
 * data-templates translators.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.RootTranslator;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class LibraryDefinitionTranslator extends RootTranslator {
	
	private static LibraryPackage FACES_PKG = LibraryPackage.eINSTANCE;
	private static com.ibm.etools.webtools.library.core.model.LibraryPackage COMMON_PKG = com.ibm.etools.webtools.library.core.model.LibraryPackage.eINSTANCE;

	public LibraryDefinitionTranslator() {
		super("library-definition", FACES_PKG.getLibraryDefinitionType());
	}

	/**
	 * Builds a new child array on each call, and the target and version arguments do not change
	 * the result.
	 */
	public Translator[] getChildren(Object target, int version) {
		return new Translator[] {
				new Translator("taglib-uri", COMMON_PKG.getBaseLibraryDefinitionType_NamespaceUri(), 1),
				new Translator("label", COMMON_PKG.getBaseLibraryDefinitionType_Label(), 1),
				new Translator("prefix", FACES_PKG.getLibraryDefinitionType_Prefix(), 1),
				new Translator("tld-file", FACES_PKG.getLibraryDefinitionType_TldFile(), 1),
				new Translator("version", COMMON_PKG.getBaseLibraryDefinitionType_Version(), 1),
				new Translator("min-jsf-level", FACES_PKG.getLibraryDefinitionType_MinJsfLevel(), 1),
				new Translator("description", COMMON_PKG.getBaseLibraryDefinitionType_Description()),
				new LibraryConfigTranslator(),
				new TagLibraryTranslator(),
				new DataTemplatesTranslator()
		};
	}
}
