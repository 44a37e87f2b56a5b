/*
 * A code-behind language factory for pages with no code-behind language: it reports the language
 * as "none" and the palette context as "JSF". It returns null for the location generator, tag
 * listener, save listener, file chooser and save preparation.
 */
package com.ibm.etools.jsf.pagecode.internal;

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
	/**
	 * This constant is the only non-null service value the factory hands out, through
	 * getPaletteContext.
	 */
	private static final String JSF_PALETTE_CONTEXT = "JSF"; //$NON-NLS-1$
	
	public NoCBLanguageFactory() {
		super();
	}

	@Override
	public String getLanguge() {
		return "none";
	}

	@Override
	public ILocationGenerator getLocationGenerator() {
		return null;
	}

	@Override
	public IJsfTagListener getJsfTagListener(IFile jspFile, IPath codeBehindFile, IDOMDocument document) {
		return null;
	}

	@Override
	public IJsfSaveListener getJsfSaveListener(IProject project, IPath codeBehindFile) {
		return null;
	}

	@Override
	public SelectionDialog getFileChooserUI(IFile file) {
		return null;
	}

	@Override
	public ICBSavePreparation getSavePreparation() {
		// A null preparation makes CBModelSaveListener and CBTemplateSavePreparation skip
		// code-behind saving for such pages, since both check the preparation for null.
		return null;
	}
	
	@Override
	public String getPaletteContext() {
		return JSF_PALETTE_CONTEXT;
	}
}
