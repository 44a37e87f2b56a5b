/*
 * Maps the palette items of a tag library, where each item is either a tag or a separator element.
 * One translator covers both element names through the comma-separated DOM name. When parsing,
 * createEMFObject picks the model class from the element name; when writing, getDOMName picks the
 * element name from the model class.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryFactory;
import com.ibm.etools.webtools.library.core.model.BaseElementType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.SeparatorType;
import com.ibm.etools.webtools.library.core.translators.PropertiesViewTranslator;
import com.ibm.etools.webtools.library.core.translators.TagAttributesTranslator;
import com.ibm.etools.webtools.library.core.translators.VisualizationTranslator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class PaletteItemTranslator extends Translator {
	
	private static LibraryPackage COMMON_PKG = LibraryPackage.eINSTANCE;

	public PaletteItemTranslator() {
		super("tag,separator", COMMON_PKG.getBaseLibraryType_PaletteItem());
	}

	public Translator[] getChildren(Object target, int version) {
		// Only tags carry children. A separator gets an empty array, so nothing below a separator
		// element is translated.
		if (target instanceof BaseElementType) {
			return new Translator[] {
					new Translator("label", COMMON_PKG.getBaseElementType_Label(), 1),
					new Translator("name", COMMON_PKG.getBaseElementType_Name(), 1),
					new Translator("small-icon", COMMON_PKG.getBaseElementType_SmallIcon(), 1),
					new Translator("large-icon", COMMON_PKG.getBaseElementType_LargeIcon(), 1),
					new Translator("palette-visibility", COMMON_PKG.getBaseElementType_PaletteVisibility(), 1),
					new Translator("description", COMMON_PKG.getBaseElementType_Description()),
					new DropInfoTranslator(),
					new VisualizationTranslator(),
					new TagAttributesTranslator(),
					new DataBindingTranslator(),
					new ChildTagsTranslator(),
					new PropertiesViewTranslator()
			};
		} else {
			return new Translator[0];
		}
	}

	/**
	 * fDOMNames holds the names split from the constructor string, so index 0 is tag and index 1
	 * is separator. For example, a SeparatorType is written as a separator element.
	 */
	public String getDOMName(Object eObject) {
		if (eObject instanceof BaseElementType) {
			return (String)fDOMNames[0];
		} else if (eObject instanceof SeparatorType) {
			return (String)fDOMNames[1];
		} else {
			return super.getDOMName(eObject);
		}
	}

	// Creates a JSF tag or a separator depending on the element name
	public EObject createEMFObject(String elementName, String uri) {
		// Tags become the JSF TagType, which can hold JSF-only children such as data-binding and
		// child-tags; separators come from the shared factory.
		if ("tag".equals(elementName)) {
			return LibraryFactory.eINSTANCE.createTagType();
		} else if ("separator".equals(elementName)) {
			return com.ibm.etools.webtools.library.core.model.LibraryFactory.eINSTANCE.createSeparatorType();
		} else {
			return super.createEMFObject(elementName, uri);
		}
	}
}
