package com.ibm.etools.iseries.rse.ui.intro;

import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.cheatsheets.CheatSheetViewerFactory;
import org.eclipse.ui.cheatsheets.ICheatSheetViewer;
import org.eclipse.ui.part.EditorPart;

/**
 * An editor which displays the RSE introduction page in a
 * cheatsheet viewer.
 */
public class RSEIntroEditor extends EditorPart {
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	public static final String ID = "com.ibm.etools.iseries.rse.ui.intro.rseIntroEditor"; //$NON-NLS-1$
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#isDirty()
	 */
	public boolean isDirty() {
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		// The editor is only a host for a cheat sheet viewer, so it never reports dirty and has
		// nothing to save.
		ICheatSheetViewer cheatSheet = CheatSheetViewerFactory.createCheatSheetView();
		cheatSheet.createPartControl(parent);
		// The input must be an RSEIntroEditorInput, or this cast fails.
		URL input = ((RSEIntroEditorInput)this.getEditorInput()).getInput();
		// The URL given here is the copy in the plugin state location, not the file inside the
		// bundle.
		cheatSheet.setInput("rseintro", "", input); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		this.setSite(site);
		this.setInput(input);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#setFocus()
	 */
	public void setFocus() {
		// not required
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	public void doSaveAs() {
		// not required
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		// not required
	}
}
