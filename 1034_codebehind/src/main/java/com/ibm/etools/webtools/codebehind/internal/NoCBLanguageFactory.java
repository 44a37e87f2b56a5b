/*
 * Language factory for pages with no code-behind language. It reports the language "none",
 * supplies no location generator, tag or save listener, file chooser or save preparation, and
 * gives only a JSF palette context. Callers that null-check these results skip their work:
 * CBModelSaveListener saves nothing and the bind commands find no managed bean.
 */
package com.ibm.etools.webtools.codebehind.internal;

import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ICBSavePreparation;
import com.ibm.etools.webtools.codebehind.api.IJsfSaveListener;
import com.ibm.etools.webtools.codebehind.api.IJsfTagListener;
import com.ibm.etools.webtools.codebehind.api.ILocationGenerator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class NoCBLanguageFactory implements ICBLanguageFactory {

	private static final String JSF_PALETTE_CONTEXT = "JSF";

	/**
	 * @see com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory#getLanguge()
	 */
	public String getLanguge() {
		return "none";
	}

	/**
	 * @see com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory#getLocationGenerator()
	 */
	public ILocationGenerator getLocationGenerator() {
		// A null generator makes getCodebehindBean in UnbindCBEventsCommand return null, so the
		// unbind and switch commands do nothing.
		return null;
	}

	/**
	 * @see com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory#getJsfTagListener(org.eclipse.core.resources.IFile, org.eclipse.core.runtime.IPath, org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument)
	 */
	public IJsfTagListener getJsfTagListener(
		IFile jspFile,
		IPath targetCodeBehindFile,
		IDOMDocument targetXmlDoc) {
		return null;
	}

	/**
	 * @see com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory#getJsfSaveListener(org.eclipse.core.resources.IProject, org.eclipse.core.runtime.IPath)
	 */
	public IJsfSaveListener getJsfSaveListener(IProject project, IPath codeBehindLoc) {
		return null;
	}

	/**
	 * @see com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory#getFileChooserUI(org.eclipse.core.resources.IFile)
	 */
	public SelectionDialog getFileChooserUI(IFile htmlFile) {
		return null;
	}

	/**
	 * @see com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory#getSavePreparation()
	 */
	public ICBSavePreparation getSavePreparation() {
		// A null save preparation makes the model save listener and the save-as preparation skip
		// code-behind saving.
		return null;
	}
	

	/**
	 * @see com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory#getPaletteContext()
	 */
	public String getPaletteContext() {
		// The palette context is the only non-null collaborator this factory supplies.
		return JSF_PALETTE_CONTEXT;
	}

}
