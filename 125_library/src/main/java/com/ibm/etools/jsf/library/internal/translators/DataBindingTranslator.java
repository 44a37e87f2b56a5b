/*
 * Maps a tag's data-binding element to its model feature. It reads four children: the main binding
 * attribute, the repeating value attribute, the multi-valued binding and the drop intent.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

import org.eclipse.wst.common.internal.emf.resource.Translator;

public class DataBindingTranslator extends Translator {

	private static LibraryPackage FACES_PKG = LibraryPackage.eINSTANCE;

	public DataBindingTranslator() {
		super("data-binding", FACES_PKG.getTagType_DataBinding());
	}

	protected Translator[] getChildren() {
		return new Translator[] {
			new Translator("main-binding-attribute",
					FACES_PKG.getDataBindingType_MainBindingAttribute(), 1),
			new Translator("repeating-value-attribute",
					FACES_PKG.getDataBindingType_RepeatingValueAttribute(), 1),
			new Translator("multi-valued-binding",
					FACES_PKG.getDataBindingType_MultiValuedBinding(), 1),
			new Translator("drop-intent",
					FACES_PKG.getDataBindingType_DropIntent(), 1)
		};
	}
}
