package com.ibm.etools.mft.bar.editor.model;

import com.ibm.etools.mft.bar.editor.internal.ui.BarEditor;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditorLogPage;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditorManagePage;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditorPage;

import org.eclipse.swt.widgets.Composite;

/**
 * Makes the pages of the BAR editor. The editor asks the active handler for each page and leaves
 * out a page the handler gives none for. This handler gives the manage page and the user and
 * service log pages; an extension handler (the BAR editor extension's
 * BARFileEditorExtensionHandler) adds the build page and replaces the manage page.
 */
public class BARFileEditorHandler {

	/** Log entries of the archive shown by the log pages. */
	private static final String USER_LOG = "META-INF/user.log"; //$NON-NLS-1$
	private static final String SERVICE_LOG = "META-INF/service.log"; //$NON-NLS-1$

	/** This handler has no build page. */
	public BarEditorPage getBuildPage(Composite parent, int style, BarEditor editor) {
		return null;
	}

	public BarEditorPage getManagePage(Composite parent, int style, BarEditor editor) {
		return new BarEditorManagePage(parent, style, editor);
	}

	public BarEditorPage getUserLogPage(Composite parent, int style, BarEditor editor) {
		return new BarEditorLogPage(parent, style, editor, USER_LOG);
	}

	public BarEditorPage getServiceLogPage(Composite parent, int style, BarEditor editor) {
		return new BarEditorLogPage(parent, style, editor, SERVICE_LOG);
	}

	/** This handler has no links page. */
	public BarEditorPage getLinksPage(Composite parent, int style, BarEditor editor) {
		return null;
	}
}
