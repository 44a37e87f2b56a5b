package com.ibm.etools.webedit.common.page;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

import org.eclipse.core.resources.IFile;

/**
 * Hooks run on the model before and after link fix-ups during a save; each returns whether it
 * dirtied the model.
 */
public interface SavePreparation {

	/**
	 * Hook called before the link fix-ups are applied.
	 * If prepare() makes the struturedDocument/model dirty, prepare() must return true.
	 */
	public boolean prepare(IFile sourceFile, IFile destinationFile, IStructuredModel model, SaveConfiguration config);

	/**
	 * Hook called after the link fix-ups are applied.
	 * If prepareAfterLinkFixup() makes the struturedDocument/model dirty, prepareAfterLinkFixup() must return true.
	 */
	public boolean prepareAfterLinkFixup(IFile sourceFile, IFile destinationFile, IStructuredModel model, SaveConfiguration config);
	
}
