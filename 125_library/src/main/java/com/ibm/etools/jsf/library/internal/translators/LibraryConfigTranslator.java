/*
 * Maps the library-config element of a JSF library definition. Its children mix shared translators
 * for file mappings and web.xml edits with JSF features for taglib dependencies and faces-config.
 * createEMFObject instantiates the JSF LibraryConfigType so those JSF features have an object to
 * hold them.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryFactory;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.translators.FileMappingsTranslator;
import com.ibm.etools.webtools.library.core.translators.WebXmlEditTranslator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class LibraryConfigTranslator extends Translator {

	/**
	 * Here the unqualified LibraryPackage is the shared one, and the JSF features are reached
	 * through the fully qualified JSF package.
	 */
	private static LibraryPackage COMMON_PKG = LibraryPackage.eINSTANCE;

	public LibraryConfigTranslator() {
		super("library-config", COMMON_PKG.getBaseLibraryDefinitionType_LibraryConfig());
	}

	protected Translator[] getChildren() {
		return new Translator[] {
			new FileMappingsTranslator(),
			new TaglibDependenciesTranslator(com.ibm.etools.jsf.library.internal.model.LibraryPackage.eINSTANCE.getLibraryConfigType_TaglibDependencies()),
			new WebXmlEditTranslator(com.ibm.etools.jsf.library.internal.model.LibraryPackage.eINSTANCE.getLibraryConfigType_WebXmlEdit()),
			new FacesConfigTranslator()
		};
	}

	// Creates the JSF-specific library config for the library-config element
	public EObject createEMFObject(String elementName, String uri) {
		// Only the library-config name gets the JSF type; other names use the default creation.
		if (elementName != null && elementName.equals(getDOMName(null)))
			return LibraryFactory.eINSTANCE.createLibraryConfigType();
		else
			return super.createEMFObject(elementName, uri);
	}
}
