/*
 * Maps an iterative-template element inside data-templates to the model. Most children are common
 * template fields from the shared library package. The wrapper and iterative required-libs lists
 * exist only on the JSF subtype, which is why createEMFObject builds a JsfIterativeTemplateType
 * for this element instead of the common type.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryFactory;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class IterativeTemplateTranslator extends Translator {

	private static LibraryPackage FACES_PKG = LibraryPackage.eINSTANCE;
	/**
	 * Fully qualified to tell the shared package apart from the JSF package, which has the same
	 * simple name.
	 */
	private static com.ibm.etools.webtools.library.core.model.LibraryPackage LIB_PKG = com.ibm.etools.webtools.library.core.model.LibraryPackage.eINSTANCE;

	public IterativeTemplateTranslator() {
		super("iterative-template", LIB_PKG.getDataTemplatesType_IterativeTemplate());
	}

	protected Translator[] getChildren() {
		return new Translator[] {
			new Translator("name", LIB_PKG.getIterativeTemplateType_Name(), 1),
			new Translator("data-type", LIB_PKG.getIterativeTemplateType_DataType(), 1),
			new Translator("id", LIB_PKG.getIterativeTemplateType_Id(), 1),
			new Translator("input", LIB_PKG.getIterativeTemplateType_Input(), 1),
			new Translator("default", LIB_PKG.getIterativeTemplateType_Default(), 1),
			new Translator("enabled", LIB_PKG.getIterativeTemplateType_Enabled(), 1),
			new Translator("description", LIB_PKG.getIterativeTemplateType_Description()),
			new Translator("wrapper-pattern", LIB_PKG.getIterativeTemplateType_WrapperPattern()),
			new Translator("iterative-pattern", LIB_PKG.getIterativeTemplateType_IterativePattern()),
			new RequiredLibsTranslator("wrapper-required-libs",
				FACES_PKG.getJsfIterativeTemplateType_WrapperRequiredLibs()),
			new RequiredLibsTranslator("iterative-required-libs",
				FACES_PKG.getJsfIterativeTemplateType_IterativeRequiredLibs())
		};
	}

	// Creates the JSF-specific iterative template for the iterative-template element
	public EObject createEMFObject(String elementName, String uri) {
		// Any other element name falls through to the default creation.
		if (elementName != null && elementName.equals(getDOMName(null)))
			return LibraryFactory.eINSTANCE.createJsfIterativeTemplateType();
		else
			return super.createEMFObject(elementName, uri);
	}
}
