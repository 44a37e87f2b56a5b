/*
 * Maps a tag's drop-info element, mixing JSF features such as requires-form and allowed facets
 * with common ones from the shared library package. createEMFObject makes the element parse into
 * the JSF TagDropInfoType, so the JSF-only features have an object that can hold them.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryFactory;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.translators.InitAttributeTranslator;
import com.ibm.etools.webtools.library.core.translators.PathTranslator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class DropInfoTranslator extends Translator {

	private static LibraryPackage FACES_PKG = LibraryPackage.eINSTANCE;
	/**
	 * Fully qualified because the JSF model also has a class named LibraryPackage.
	 */
	private static com.ibm.etools.webtools.library.core.model.LibraryPackage COMMON_PKG = com.ibm.etools.webtools.library.core.model.LibraryPackage.eINSTANCE;

	public DropInfoTranslator() {
		super("drop-info", COMMON_PKG.getBaseElementType_DropInfo());
	}

	protected Translator[] getChildren() {
		return new Translator[] {
			new Translator("requires-form", FACES_PKG.getTagDropInfoType_RequiresForm(), 1),
			new Translator("allows-children", COMMON_PKG.getDropInfoType_AllowsChildren(), 1),
			new TagTypeTranslator(),
			new InitAttributeTranslator(),
			new PathTranslator("stylesheet-links", COMMON_PKG.getDropInfoType_StylesheetLinks()),
			new PathTranslator("js-includes", COMMON_PKG.getDropInfoType_JsIncludes()),
			new AllowedFacetsTranslator(),
		};
	}

	// Creates the JSF-specific drop info for the drop-info element
	public EObject createEMFObject(String elementName, String uri) {
		// Compares the element name with this translator's own name from getDOMName. Any other
		// name falls back to the default object creation, which would lack the JSF features.
		if (elementName != null && elementName.equals(getDOMName(null)))
			return LibraryFactory.eINSTANCE.createTagDropInfoType();
		else
			return super.createEMFObject(elementName, uri);
	}
}
