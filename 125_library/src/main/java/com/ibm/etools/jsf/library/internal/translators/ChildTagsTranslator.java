/*
 * Maps a tag's child-tags element to its model feature. Its children are a template name, a
 * description, a pattern and a required-libs list.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class ChildTagsTranslator extends Translator {

	private static LibraryPackage FACES_PKG = LibraryPackage.eINSTANCE;

	public ChildTagsTranslator() {
		super("child-tags", FACES_PKG.getTagType_ChildTags());
	}

	protected Translator[] getChildren() {
		return new Translator[] {
			new Translator("name", FACES_PKG.getChildTagsTemplateType_Name(), 1),
			new Translator("description", FACES_PKG.getChildTagsTemplateType_Description()),
			new Translator("pattern", FACES_PKG.getChildTagsTemplateType_Pattern()),
			new RequiredLibsTranslator("required-libs",
					FACES_PKG.getChildTagsTemplateType_RequiredLibs())
		};
	}
}
