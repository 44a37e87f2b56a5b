/*
 * Read-only editor that shows a file or URI editor input in an embedded browser. init rejects
 * inputs with no resolvable URI, createPartControl builds the browser and loads the page, and
 * refresh reloads it on request. Saving does nothing and the part is never dirty.
 */
package com.ibm.etools.patterns.editor;

import com.ibm.etools.patterns.utils.ui.PatternBrowser;

import java.net.MalformedURLException;
import java.net.URI;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * Shows an HTML page of the workspace, such as a generated pattern instance's summary (id
 * <code>com.ibm.etools.patterns.editor.PageViewerEditor</code>).
 */
public class PageViewerEditor extends EditorPart {

	public static final String ID = "com.ibm.etools.patterns.editor.PageViewerEditor"; //$NON-NLS-1$

	private PatternBrowser browser;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Checked before setSite, so an unsupported input makes opening fail instead of leaving an
		// empty part.
		if (getURI(input) == null) {
			throw new PartInitException("Not a page: " + input); //$NON-NLS-1$
		}
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	private static URI getURI(IEditorInput input) {
		if (input instanceof IFileEditorInput) {
			// A file with no local location yields null here, which init then rejects.
			return ((IFileEditorInput) input).getFile().getLocationURI();
		}
		if (input instanceof IURIEditorInput) {
			return ((IURIEditorInput) input).getURI();
		}
		return null;
	}

	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		browser = new PatternBrowser();
		browser.createBrowser(parent, SWT.NONE);
		refresh();
	}

	/**
	 * Loads the page again (the generation may have rewritten it).
	 */
	public void refresh() {
		// A call made before createPartControl does nothing.
		if (browser == null) {
			return;
		}
		try {
			URI uri = getURI(getEditorInput());
			browser.setURL(uri != null ? uri.toURL() : null);
		} catch (MalformedURLException e) {
			// A URI that cannot be turned into a URL clears the browser instead of failing.
			browser.setURL(null);
		}
	}

	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void setFocus() {
	}
}
