package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls;

import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The base of the details pages of the property sheet's master/details blocks (a binding, a
 * property): the form's toolkit, sections of the form's look, the object whose list the master
 * shows (parentObject, the form's input) and the editor's status line. Subclasses make their
 * controls in doCreateContents.
 */
public abstract class SCABaseDetailsPropertiesPage implements IDetailsPage {

	/** The style of the pages' sections. */
	protected static final int SECTION_STYLE = ExpandableComposite.TITLE_BAR | ExpandableComposite.EXPANDED;

	protected IManagedForm managedForm;

	protected FormToolkit toolkit;

	/** The object whose list the master shows (the service or reference of a binding, ...). */
	protected Object parentObject;

	public void initialize(IManagedForm form) {
		this.managedForm = form;
		this.toolkit = form.getToolkit();
	}

	public void createContents(Composite parent) {
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		parent.setLayout(layout);
		doCreateContents(parent);
	}

	/** Makes the page's controls in the parent. */
	protected abstract void doCreateContents(Composite parent);

	/** A section with the title and the given columns; answers its client composite. */
	protected Composite createNewSection(Composite parent, String title, int style, int columns) {
		Section section = toolkit.createSection(parent, style);
		section.setText(title == null ? "" : title); //$NON-NLS-1$
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite client = toolkit.createComposite(section);
		GridLayout layout = new GridLayout(columns, false);
		client.setLayout(layout);
		client.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		section.setClient(client);
		return client;
	}

	/** An empty row between groups of controls. */
	protected void createVerticalWhitespace(Composite parent) {
		Label label = toolkit.createLabel(parent, ""); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 4;
		data.horizontalSpan = parent.getLayout() instanceof GridLayout ? ((GridLayout) parent.getLayout()).numColumns : 1;
		label.setLayoutData(data);
	}

	/** A flat combo of the form's look. */
	protected CCombo createCCombo(Composite parent, int style) {
		return UIUtils.createCCombo(toolkit, parent, style | SWT.FLAT);
	}

	/** Shows the message (or clears it, with null) in the active editor's status line. */
	protected void setStatusLineMessasge(String message) {
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		IEditorPart editor = page == null ? null : page.getActiveEditor();
		if (editor != null) {
			editor.getEditorSite().getActionBars().getStatusLineManager().setErrorMessage(message);
		}
	}

	public boolean setFormInput(Object input) {
		parentObject = input;
		return false;
	}

	public void dispose() {
	}

	public void commit(boolean onSave) {
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isStale() {
		return false;
	}

	public void refresh() {
	}

	public void setFocus() {
	}
}
