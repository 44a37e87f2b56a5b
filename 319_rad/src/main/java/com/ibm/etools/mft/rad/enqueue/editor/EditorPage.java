package com.ibm.etools.mft.rad.enqueue.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The scrollable base of the enqueue editor's pages (EnqueueEditorPageGeneral,
 * EnqueueEditorPageBrowse, EnqueueEditorPageMQMD), written for those callers: unlike the
 * execgroup and serverconfiguration EditorPage, the pages lay out their own title, header and
 * message, so the labels are protected and the base has no layout of its own.
 */
public abstract class EditorPage extends ScrolledComposite {

	/**
	 * The editor widget factory for this page, set by the subclass when it builds its widgets.
	 */
	protected EditorWidgetFactory fFactory;

	/**
	 * The page title, header and message labels the subclass creates.
	 */
	protected Label fPageTitle;
	protected Label fPageHeader;
	protected Label fPageMessage;

	/**
	 * Create the contents of the page.
	 * 
	 * @param parent Composite containing page.
	 */
	protected abstract void createControl(Composite parent);

	/**
	 * @param parent Parent composite.
	 * @param style SWT style bits; both scroll bars are always added.
	 */
	public EditorPage(Composite parent, int style) {
		super(parent, style | SWT.V_SCROLL | SWT.H_SCROLL);
	}

	/**
	 * The factory exists only once the subclass has built its widgets, so it may still be null here.
	 */
	public void dispose() {
		if (fFactory != null) fFactory.dispose();
		super.dispose();
	}
}
