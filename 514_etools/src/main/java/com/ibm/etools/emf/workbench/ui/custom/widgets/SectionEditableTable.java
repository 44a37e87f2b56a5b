/*
 * createCollapsableClient, run from the CommonFormSection constructor, builds the table and
 * buttons before this class's constructor body runs. Selection changes drive refreshButtons.
 * Remove and the Delete key both pass validateState and then execute an EMF DeleteCommand on the
 * editing domain's command stack. Add and Edit are empty hooks for subclasses, which can use
 * launchGenericWizardWithValidate for a wizard that opens only when editing is allowed.
 */
package com.ibm.etools.emf.workbench.ui.custom.widgets;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * A section with a table of model objects and Add/Remove (and Edit) buttons; Delete removes the selected rows. The
 * viewer gets adapter-factory content/label providers of the editing domain unless the initializer says otherwise.
 */
public class SectionEditableTable extends CommonFormSection {
	protected TableViewer viewer;
	protected Button addButton;
	protected Button removeButton;
	protected Button editButton;

	public SectionEditableTable(Composite parent, int style, String headerText, String description,
			SectionEditableControlInitializer initializer) {
		super(parent, style, headerText, description, initializer);
	}

	/**
	 * The cast holds because the constructor only accepts a SectionEditableControlInitializer.
	 */
	protected SectionEditableControlInitializer getEditableInitializer() {
		return (SectionEditableControlInitializer) initializer;
	}

	protected Composite createCollapsableClient(Composite parent) {
		Composite composite = getWf().createComposite(parent);
		GridLayout layout = commonGridLayout();
		// Buttons on the right give two columns, table and buttons side by side; otherwise one
		// column with the buttons below the table.
		layout.numColumns = getEditableInitializer().isButtonsOnRight() ? 2 : 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		createMainViewerComposite(composite);
		createButtonComposite(composite);
		getWf().paintBordersFor(composite);
		return composite;
	}

	protected void createMainViewerComposite(Composite parent) {
		Table table = getWf().createTable(parent, SWT.MULTI | SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 100;
		table.setLayoutData(gd);
		viewer = new TableViewer(table);
		// Default providers are set only for an adapter-factory domain; otherwise a subclass must
		// set a content provider before setInputFromModel has any effect.
		if (initializer.getEditingDomain() instanceof AdapterFactoryEditingDomain) {
			AdapterFactoryEditingDomain domain = (AdapterFactoryEditingDomain) initializer.getEditingDomain();
			if (initializer.shouldCreateDefaultContentProvider())
				viewer.setContentProvider(new AdapterFactoryContentProvider(domain.getAdapterFactory()));
			if (initializer.shouldCreateDefaultLabelProvider())
				viewer.setLabelProvider(new AdapterFactoryLabelProvider(domain.getAdapterFactory()));
		}
		// Until the first selection event, Remove and Edit keep the enabled state createButton
		// gave them.
		viewer.addSelectionChangedListener(e -> refreshButtons());
		table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Only Delete with no modifier counts, so Shift+Delete is ignored, and
				// validateState must pass first.
				if (e.character == SWT.DEL && e.stateMask == 0 && validateState())
					handleDeleteKeyPressed();
			}
		});
	}

	protected void createButtonComposite(Composite parent) {
		Composite composite = getWf().createComposite(parent);
		GridLayout layout = commonGridLayout();
		// The three-column row leaves the third cell empty when there is no Edit button.
		layout.numColumns = getEditableInitializer().isButtonsOnRight() ? 1 : 3;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);
		createAddButton(composite);
		createRemoveButton(composite);
		if (getEditableInitializer().hasEditButton())
			createEditButton(composite);
	}

	protected void createAddButton(Composite parent) {
		addButton = createButton(parent, "Add...");
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleAddButtonSelected(event);
			}
		});
	}

	protected void createRemoveButton(Composite parent) {
		removeButton = createButton(parent, "Remove");
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleRemoveButtonSelected(event);
			}
		});
	}

	protected void createEditButton(Composite parent) {
		editButton = createButton(parent, "Edit...");
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleEditButtonSelected(event);
			}
		});
	}

	private Button createButton(Composite parent, String label) {
		Button button = getWf().createButton(parent, label, SWT.PUSH);
		button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// In read-only mode every button starts disabled.
		button.setEnabled(!isReadOnly());
		return button;
	}

	/** Remove and Edit need a selected row. */
	protected void refreshButtons() {
		// Add is never touched here; Remove and Edit stay disabled in read-only mode even when a
		// row is selected.
		boolean selected = viewer != null && !viewer.getSelection().isEmpty() && !isReadOnly();
		if (removeButton != null && !removeButton.isDisposed())
			removeButton.setEnabled(selected);
		if (editButton != null && !editButton.isDisposed())
			editButton.setEnabled(selected);
	}

	protected void handleAddButtonSelected(SelectionEvent event) {
	}

	protected void handleEditButtonSelected(SelectionEvent event) {
	}

	protected void handleRemoveButtonSelected(SelectionEvent event) {
		// Goes through the same validateState check as the Delete key.
		if (validateState())
			handleDeleteKeyPressed();
	}

	/** Deletes the selected model objects through the editing domain's command stack. */
	public void handleDeleteKeyPressed() {
		// The table is SWT.MULTI, so several selected rows are deleted in one command.
		IStructuredSelection s = (IStructuredSelection) viewer.getSelection();
		if (s.isEmpty())
			return;
		List<?> objects = s.toList();
		// EMF's DeleteCommand removes the objects from their containers and clears references to
		// them; when it cannot execute, nothing happens.
		Command command = DeleteCommand.create(getEditingDomain(), objects);
		if (command.canExecute())
			getEditingDomain().getCommandStack().execute(command);
	}

	/** Opens the wizard in a dialog when the model may be changed; true when it finished. */
	protected boolean launchGenericWizardWithValidate(IWizard wizard) {
		// Returns false without opening the dialog when editing is not allowed.
		if (!validateState())
			return false;
		WizardDialog dialog = new WizardDialog(getShell(), wizard);
		dialog.create();
		// True only when the dialog closes with OK, that is on Finish.
		return dialog.open() == WizardDialog.OK;
	}

	public TableViewer getTableViewer() {
		return viewer;
	}

	public StructuredViewer getStructuredViewer() {
		return viewer;
	}

	/**
	 * Replaces the viewer's provider after construction, for example when the initializer turned
	 * off the defaults.
	 */
	public void setContentProvider(IContentProvider provider) {
		viewer.setContentProvider(provider);
	}

	public void setLabelProvider(IBaseLabelProvider provider) {
		viewer.setLabelProvider(provider);
	}
}
