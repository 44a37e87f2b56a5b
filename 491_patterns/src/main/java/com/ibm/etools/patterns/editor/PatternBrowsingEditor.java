/*
 * Displays, read-only, the documentation page of the pattern held by a PatternBrowsingEditorInput
 * in an embedded browser. init accepts no other input type. createPartControl builds the
 * PatternBrowser and then calls refresh, and refresh can run again after the input's pattern
 * changes to update both the part name and the page. Nothing is ever saved, so the part is never
 * dirty.
 */
package com.ibm.etools.patterns.editor;

import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.utils.ui.PatternBrowser;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * Shows the documentation of the pattern selected in the Patterns Explorer (id
 * <code>com.ibm.etools.patterns.editor.PatternBrowse</code>).
 */
public class PatternBrowsingEditor extends EditorPart {

	public static final String ID = "com.ibm.etools.patterns.editor.PatternBrowse"; //$NON-NLS-1$

	private PatternBrowser browser;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// The cast in refresh relies on this check, so any other input type fails when the editor
		// opens.
		if (!(input instanceof PatternBrowsingEditorInput)) {
			throw new PartInitException("Not a pattern: " + input); //$NON-NLS-1$
		}
		setSite(site);
		setInput(input);
	}

	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		browser = new PatternBrowser();
		browser.createBrowser(parent, SWT.NONE);
		refresh();
	}

	/**
	 * Shows the input's current pattern.
	 */
	public void refresh() {
		Pattern pattern = ((PatternBrowsingEditorInput) getEditorInput()).getPattern();
		setPartName(getEditorInput().getName());
		// refresh can run before createPartControl has made the browser, and then only the part
		// name changes; a null pattern empties the page.
		if (browser != null) {
			browser.setURL(pattern != null ? pattern.getDocLocation() : null);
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
