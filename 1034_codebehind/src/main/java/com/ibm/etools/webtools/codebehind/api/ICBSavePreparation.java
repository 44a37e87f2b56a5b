package com.ibm.etools.webtools.codebehind.api;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/** A code behind language's part in saving a page. */
public interface ICBSavePreparation {
	/** True when the page code of the document must be written on this save. */
	boolean shouldBeSaved(IDOMDocument targetXmlDoc);

	/**
	 * Save as (page template): the language and location the copy targetFile is to use; an info with
	 * neither set keeps the current binding.
	 */
	CBLanguageInfo handleSaveAsTemplate(IFile sourceFile, IFile targetFile, IDOMDocument targetXmlDoc, ICBLanguage targetCbAdapter);
}
