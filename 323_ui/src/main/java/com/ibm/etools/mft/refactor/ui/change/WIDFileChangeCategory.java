package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.osgi.util.NLS;
import org.eclipse.osgi.util.TextProcessor;

/**
 * Groups the changes made to one file.
 */
public class WIDFileChangeCategory extends WIDBaseChangeCategory {

	private final IFile fFile;

	public WIDFileChangeCategory(WIDChangeElement parent, IFile file) {
		super(parent);
		fFile = file;
	}

	public IFile getFile() {
		return fFile;
	}

	public String getName() {
		return NLS.bind(RefactorUIPluginMessages.PreviewWizardPageChangesTo, new Object[] {TextProcessor.process(fFile.getName())});
	}
}
