package com.ibm.etools.common.ui.presentation;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;

/**
 * A page of a deployment descriptor editor: a title, a description and the page's sections, built
 * on construction by {@link #createSashForm(Composite)}, {@link #createClient(Composite)},
 * {@link #createAlertSection(Composite)} and {@link #initializeSections()}.
 */
public abstract class CommonPageForm extends Composite {

	protected FormControlInitializer pageControlInitializer;
	protected String title;
	protected String description;
	protected Composite rightColumnComposite;

	public CommonPageForm(Composite parent, int style, FormControlInitializer initializer) {
		this(parent, style, "", "", initializer); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public CommonPageForm(Composite parent, int style, String title, String description, FormControlInitializer initializer) {
		super(parent, style);
		this.pageControlInitializer = initializer == null ? new FormControlInitializer() : initializer;
		this.title = title;
		this.description = description;
		GridLayout layout = new GridLayout();
		setLayout(layout);
		Label titleLabel = new Label(this, SWT.NONE);
		titleLabel.setText(title == null ? "" : title); //$NON-NLS-1$
		titleLabel.setFont(parent.getDisplay().getSystemFont());
		Label descriptionLabel = new Label(this, SWT.WRAP);
		descriptionLabel.setText(description == null ? "" : description); //$NON-NLS-1$
		descriptionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		BackgroundColorSashForm sash = createSashForm(this);
		createClient(sash != null ? (Composite) sash : this);
		createAlertSection(this);
		initializeSections();
	}

	public String getTitle() {
		return title;
	}

	public FormControlInitializer getPageControlInitializer() {
		return pageControlInitializer;
	}

	public J2EEEditModel getEditModel() {
		return pageControlInitializer.getEditModel();
	}

	public AdapterFactory getAdapterFactroy() {
		return pageControlInitializer.getAdapterFactory();
	}

	/** The page's sash (left and right columns); null when the page lays out its own columns. */
	protected BackgroundColorSashForm createSashForm(Composite parent) {
		BackgroundColorSashForm sash = new BackgroundColorSashForm(parent, SWT.HORIZONTAL);
		sash.setLayoutData(new GridData(GridData.FILL_BOTH));
		return sash;
	}

	/** Makes the right column; the page's sections go in {@link #rightColumnComposite}. */
	protected Composite createRightColumnComposite(Composite parent) {
		Composite column = new Composite(parent, SWT.NONE);
		column.setLayout(new GridLayout());
		column.setLayoutData(new GridData(GridData.FILL_BOTH));
		rightColumnComposite = column;
		return column;
	}

	protected abstract void createClient(Composite parent);

	protected void createAlertSection(Composite parent) {
	}

	protected void initializeSections() {
	}

	/** Shows the selected objects in the page's sections. */
	public void setSelection(ISelection selection, boolean fireError) {
	}

	/** Whether the page shows one of the selected objects. */
	public boolean hasObject(IStructuredSelection selection) {
		return false;
	}
}
