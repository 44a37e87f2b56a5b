package com.ibm.etools.sca.internal.ui.controls.common.emf;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.internal.ui.controls.ControlMessages;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFCollectionContainer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A titled section over a list of model elements: one section per element (made by the section
 * factory) with a Remove button, and an Add button that appends a new element. The entries are
 * made again when the model's list changed.
 */
public class EMFListSection extends EMFSection {

	private final SectionFactory factory;

	private final EMFCollectionContainer container;

	private final List<EMFContainerSection> entries = new ArrayList<EMFContainerSection>();

	private List<EObject> shown;

	private Composite entriesArea;

	public EMFListSection(FormToolkit toolkit, SectionFactory factory, EMFCollectionContainer container, String name) {
		super(toolkit);
		this.factory = factory;
		this.container = container;
		setSectionName(name);
		setColumns(1);
	}

	public void createControls(Composite composite, FormToolkit formToolkit) {
		Composite client = createSectionClient(composite, formToolkit);
		createWidgets(client, formToolkit);
		Button add = formToolkit.createButton(client, ControlMessages.EMFWidget_Add, SWT.PUSH);
		add.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addEntry();
			}
		});
		entriesArea = formToolkit.createComposite(client);
		entriesArea.setLayout(new GridLayout(1, false));
		entriesArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/** Appends a new element to the model's list and shows it. */
	protected void addEntry() {
		EMFContainerSection section = factory.create(null);
		section.getContainer().getContainerObject(true);
		rebuild();
	}

	/** Removes the element from the model's list and shows the rest. */
	protected void removeEntry(EObject element) {
		container.removeChild(element);
		rebuild();
	}

	public void populateControls() {
		super.populateControls();
		if (shown == null || !shown.equals(container.getChildren())) {
			rebuild();
		} else {
			for (EMFContainerSection entry : entries) {
				entry.populateControls();
			}
		}
	}

	/** Makes the entries' sections of the model's list anew. */
	private void rebuild() {
		for (EMFContainerSection entry : entries) {
			entry.dispose();
		}
		entries.clear();
		if (entriesArea == null || entriesArea.isDisposed()) {
			return;
		}
		for (Control child : entriesArea.getChildren()) {
			child.dispose();
		}
		container.setParentForChildObjects();
		shown = container.getChildren();
		FormToolkit formToolkit = toolkit;
		for (final EObject element : shown) {
			EMFContainerSection entry = factory.create(element);
			entries.add(entry);
			entry.createControls(entriesArea, formToolkit);
			Button remove = formToolkit.createButton(entriesArea, ControlMessages.EMFWidget_Remove, SWT.PUSH);
			remove.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					removeEntry(element);
				}
			});
			entry.populateControls();
		}
		entriesArea.layout(true, true);
		reflow();
	}

	/** The sections of the list's elements, as shown. */
	public List<EMFContainerSection> getEntries() {
		return entries;
	}

	public void dispose() {
		super.dispose();
		for (EMFContainerSection entry : entries) {
			entry.dispose();
		}
	}
}
