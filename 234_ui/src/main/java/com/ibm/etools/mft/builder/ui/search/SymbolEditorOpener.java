package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.core.resources.IFile;
import org.eclipse.search.ui.text.Match;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Opens the file of a symbol search match in its editor on the active workbench page.
 */
public class SymbolEditorOpener {

	/** The editor, or null when there is no active page or the match is not a symbol element. */
	public IEditorPart open(Match match) throws PartInitException {
		if (!(match.getElement() instanceof ISymbolElement)) {
			return null;
		}
		IFile file = ((ISymbolElement) match.getElement()).getFile();
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (file == null || page == null) {
			return null;
		}
		return IDE.openEditor(page, file, false);
	}
}
