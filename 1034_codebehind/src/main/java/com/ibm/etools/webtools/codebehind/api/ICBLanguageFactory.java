package com.ibm.etools.webtools.codebehind.api;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/** Services of one code behind language, contributed through the codeBehindLanguage extension point. */
public interface ICBLanguageFactory {
	/** The language key ("java", "none"...) pages declare. */
	String getLanguge();

	/** Proposes page code locations, or null when the language has no page code file. */
	ILocationGenerator getLocationGenerator();

	/** The listener that follows the JSF tags of the page, or null. */
	IJsfTagListener getJsfTagListener(IFile jspFile, IPath targetCodeBehindFile, IDOMDocument targetXmlDoc);

	/** A dialog to choose an existing page code file for the page, or null. */
	SelectionDialog getFileChooserUI(IFile htmlFile);

	/** The palette context pages of this language use. */
	String getPaletteContext();

	/** The listener that writes the page code file at codeBehindLoc of the project, or null. */
	IJsfSaveListener getJsfSaveListener(IProject project, IPath codeBehindLoc);

	/** What the language does when a page is saved, or null when it saves nothing. */
	ICBSavePreparation getSavePreparation();
}
