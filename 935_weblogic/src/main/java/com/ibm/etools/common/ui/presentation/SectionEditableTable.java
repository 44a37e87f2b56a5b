package com.ibm.etools.common.ui.presentation;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * An editable section listing its objects in a table. Below the title the section's client is made
 * by {@link #createCollapsableClient(Composite)}, by default the table with its buttons; the table
 * is made by {@link #createTable(Composite)} and the Add and Remove buttons by
 * {@link #createAddButton(Composite)} and {@link #createRemoveButton(Composite)}, so a subclass can
 * lay out the client otherwise or leave a button out.
 */
public abstract class SectionEditableTable extends SectionEditableCommon {

	/** Set while createPartControl runs: the viewer composite it asks for is then the client. */
	private boolean creatingClient;

	public SectionEditableTable(Composite parent, int style, SectionEditableControlInitializer initializer) {
		super(parent, style, initializer);
	}

	public SectionEditableTable(Composite parent, int style, String title, String description) {
		super(parent, style, title, description, null);
	}

	public SectionEditableTable(Composite parent, int style, String title, String description, SectionEditableControlInitializer initializer) {
		super(parent, style, title, description, initializer);
	}

	public void createPartControl(Composite parent) {
		creatingClient = true;
		super.createPartControl(parent);
	}

	/** The section's client below the title: a composite holding the table with its buttons. */
	protected Composite createCollapsableClient(Composite parent) {
		Composite client = getWf().createComposite(parent);
		client.setLayout(commonGridLayout());
		client.setLayoutData(new GridData(GridData.FILL_BOTH));
		createMainViewerComposite(client);
		return client;
	}

	/** The table and, beside it, the Add, Edit (when the initializer asks for it) and Remove buttons. */
	protected void createMainViewerComposite(Composite parent) {
		if (creatingClient) {
			creatingClient = false;
			createCollapsableClient(parent);
			return;
		}
		Composite composite = getWf().createComposite(parent);
		GridLayout layout = commonGridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		mainViewer = createViewer(composite);
		mainViewer.getControl().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.character == SWT.DEL && e.stateMask == 0)
					handleDeleteKeyPressed();
			}
		});
		Composite buttons = getWf().createComposite(composite);
		buttons.setLayout(new GridLayout());
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		createAddButton(buttons);
		if (controlInitializer.hasEditButton()) {
			editButton = getWf().createButton(buttons, "Edit...", SWT.PUSH); //$NON-NLS-1$
			editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			editButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleEditButtonSelected(e);
				}
			});
		}
		createRemoveButton(buttons);
	}

	protected StructuredViewer createViewer(Composite parent) {
		Table table = createTable(parent);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		return new TableViewer(table);
	}

	protected Table createTable(Composite parent) {
		return getWf().createTable(parent, SWT.MULTI | SWT.FULL_SELECTION);
	}

	protected void createAddButton(Composite parent) {
		addButton = getWf().createButton(parent, "Add...", SWT.PUSH); //$NON-NLS-1$
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddButtonSelected(e);
			}
		});
	}

	protected void createRemoveButton(Composite parent) {
		removeButton = getWf().createButton(parent, "Remove", SWT.PUSH); //$NON-NLS-1$
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleRemoveButtonSelected(e);
			}
		});
	}
}
