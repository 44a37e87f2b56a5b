/*
 * Builds a titled table with Add and Remove buttons and keeps it in step with an EMF object. The
 * object is given through setTarget, which makes it the viewer's input and registers this instance
 * as one of its adapters, so any notification from it refreshes the table. Selection changes in
 * the table decide whether Remove is enabled. Button clicks run the configured
 * AddRemoveTableAction objects on the first selected row. Content and label providers must be set
 * before setTarget supplies an input.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.core.utils.intents.LockableQName;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class AddRemoveTableControls extends AdapterImpl implements
		SelectionListener, ISelectionChangedListener { 

	/**
	 * The SWT table wrapped by viewer; once it is disposed, setTarget and notifyChanged do
	 * nothing.
	 */
	protected Table table;

	protected TableViewer viewer;

	protected Button addButton;

	protected Button removeButton;

	/**
	 * Run when Add is clicked, with the first selected element and the viewer. While it is null,
	 * Add does nothing.
	 */
	protected AddRemoveTableAction addAction;

	/**
	 * Run when Remove is clicked, with the first selected element only. While it is null, Remove
	 * does nothing.
	 */
	protected AddRemoveTableAction removeAction;

	public AddRemoveTableControls(FormToolkit toolkit, Composite client,
			String title) {
		this(toolkit, client, title, false);
	}

	/**
	 * The client must sit in a two-column GridLayout, because it spans both columns. With
	 * layoutHorizontal false the label also spans two columns and is centred. With true it takes
	 * one column at the top, beside the table.
	 */
	public AddRemoveTableControls(FormToolkit toolkit, Composite client,
			String title, boolean layoutHorizontal) {

		Composite psComposite = client;
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		psComposite.setLayoutData(data);

		Label label = toolkit.createLabel(psComposite, title);
		data = new GridData();
		data.verticalAlignment = SWT.TOP;
		if (!layoutHorizontal) {
			data.horizontalSpan = 2;
			data.verticalAlignment = SWT.CENTER;
		}
		label.setLayoutData(data);

		Composite tableComp = toolkit.createComposite(client);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginWidth = 0;
		gl.marginHeight = 1;
		gl.marginLeft = 1;
		tableComp.setLayout(gl);
		data = new GridData(GridData.FILL_BOTH);
		tableComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The table uses a height hint of 30 and a width hint of 100 pixels and grabs extra
		// vertical space.
		table = toolkit.createTable(tableComp, SWT.NONE);
		viewer = new TableViewer(table);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 30;
		gd.widthHint = 100;
		gd.grabExcessVerticalSpace = true;
		table.setLayoutData(gd);

		// Lets selectionChanged turn Remove on or off whenever the selected rows change.
		viewer.addSelectionChangedListener(this);

		Composite psButtonComp = toolkit.createComposite(tableComp);
		createEditButtons(toolkit, psButtonComp);

		toolkit.paintBordersFor(psComposite);
		toolkit.paintBordersFor(tableComp);
	}

	/**
	 * Creates the add and remove buttons next to the table.
	 * 
	 * @param toolkit
	 * @param composite
	 */
	protected void createEditButtons(FormToolkit toolkit, Composite composite) {
		GridLayout lay = new GridLayout();
		lay.marginHeight = 0;
		lay.marginWidth = 0;
		composite.setLayout(lay);
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		addButton = toolkit.createButton(composite,
				CustomControlsMessages.AddRemoveTableControls_0,
				SWT.PUSH);
		removeButton = toolkit.createButton(composite,
				CustomControlsMessages.AddRemoveTableControls_1,
				SWT.PUSH);

		addButton.setAlignment(SWT.CENTER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.minimumWidth = 50;
		addButton.setLayoutData(gd);
		addButton.addSelectionListener(this);
		removeButton.addSelectionListener(this);
		// Remove stays off until a selection change turns it on.
		removeButton.setEnabled(false);
	}

	@Override
	public void setTarget(Notifier target) {
		// The input is reset and Add re-evaluated on every call. The adapter moves only when the
		// target changes: dispose() detaches from the old target, then this instance is recorded
		// for and added to the new one. A null target clears the input but leaves the old
		// registration in place.
		if (viewer != null && !table.isDisposed()) {
			viewer.setInput(target);
			updateButtons();
			if (target != null && !target.equals(getTarget())) {
				dispose();
				super.setTarget(target);
				target.eAdapters().add(this);
			}
		}
	}

	/**
	 * Removes this adapter only if it is still registered, so a second call has no effect.
	 */
	public void dispose() {
		if (getTarget() != null && getTarget().eAdapters().contains(this))
			getTarget().eAdapters().remove(this);
	}

	/**
	 * Every notification from the target, whatever changed, refreshes the whole viewer unless the
	 * table is gone.
	 */
	public void notifyChanged(Notification msg) {
		if (!table.isDisposed())
			viewer.refresh();
	}

	/**
	 * Only Add is re-evaluated here; Remove depends on the current selection.
	 */
	public void updateButtons() {
		addButton.setEnabled(enableAddButton());
	}

	public void setContentProvider(IContentProvider contentProvider) {
		viewer.setContentProvider(contentProvider);
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		viewer.setLabelProvider(labelProvider);
	}

	public void setAddButtonAction(AddRemoveTableAction addAction) {
		this.addAction = addAction;
	}

	public void setRemoveButtonAction(AddRemoveTableAction removeAction) {
		this.removeAction = removeAction;
	}

	/**
	 * Remove is enabled unless at least one selected element is a locked LockableQName; other
	 * element types never block it. For example, two selected names with one locked disable
	 * Remove.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection sel = event.getSelection();
		IStructuredSelection selection = (IStructuredSelection) sel;
		List list = selection.toList();

		boolean removeEnabled = true;

		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof LockableQName) {
				LockableQName lockableName = (LockableQName) obj;
				if (lockableName.isLocked()) {
					removeEnabled = false;
				}
			}

		}

		addButton.setEnabled(enableAddButton());
		removeButton.setEnabled(removeEnabled);
	}

	/**
	 * Subclasses override this to restrict Add; the default keeps it always enabled.
	 */
	protected boolean enableAddButton() {
		return true;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == addButton && addAction != null) {
			StructuredSelection selection = (StructuredSelection) viewer
					.getSelection();
			// getFirstElement is null when no row is selected, so the action receives null in that
			// case.
			addAction.setSelectedObject(selection.getFirstElement());
			addAction.setViewer(viewer);
			addAction.run();
			// After either action runs, Remove is switched off until the next selection change.
			// The table itself is redrawn by notifyChanged when the model changes.
			removeButton.setEnabled(false);
			updateButtons();
		} else if (e.widget == removeButton && removeAction != null) {
			StructuredSelection selection = (StructuredSelection) viewer
					.getSelection();
			removeAction.setSelectedObject(selection.getFirstElement());
			removeAction.run();
			removeButton.setEnabled(false);
			updateButtons();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
