/*
 * Shows a table of entry descriptors beside a stack of their controls, in a horizontal sash.
 * Selecting a row asks that entry's provider for its controls and raises them. The selection is
 * then passed on to this list's own listeners, with this list as the source. setInput drops the
 * previous providers and loads the viewer. It then initializes and subscribes to the provider of
 * each row left after filtering, selects the first row if nothing is selected, and broadcasts the
 * combined state. Any provider change refreshes the row images and sends listeners one status
 * merged from every watched provider. The content provider must be set before setInput.
 */
package com.ibm.etools.slickui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableColumn;

import com.ibm.etools.slickui.internal.SingleTableColumnMaximizer;
import com.ibm.etools.slickui.internal.SlickControlFilter;
import com.ibm.etools.slickui.internal.SlickControlLabelProvider;
import com.ibm.etools.slickui.internal.SlickUIActivator;
import com.ibm.etools.slickui.validation.DefaultValidationDecorationProvider;
import com.ibm.etools.slickui.validation.IValidationDecorationProvider;
import com.ibm.etools.slickui.validation.IValidationStateChangedListener;
import com.ibm.etools.slickui.validation.ValidationEvent;

/**
 * A list of entries ({@link SlickControlDescriptor}s from the content provider) beside the controls
 * of the selected entry. Each entry's image shows its validation state; listeners hear the state
 * of all shown entries together whenever one of them changes.
 */
public class SlickControlList implements ISelectionProvider, IValidationStateChangedListener {

	private final SashForm sash;
	private final TableViewer viewer;
	private final Composite details;
	/**
	 * This is the layout of the details composite. Its topControl is the selected entry's
	 * controls.
	 */
	private final StackLayout stack = new StackLayout();
	private final List<ISelectionChangedListener> selectionListeners = new ArrayList<ISelectionChangedListener>();
	private final List<IValidationStateChangedListener> validationListeners = new ArrayList<IValidationStateChangedListener>();
	/**
	 * These are the providers this list is registered on as a listener. They are kept so they can
	 * be unregistered on the next setInput or on dispose.
	 */
	private final List<SlickControlProvider> watched = new ArrayList<SlickControlProvider>();

	public SlickControlList(Composite parent, IValidationDecorationProvider decorationProvider) {
		// By default the list takes 40 parts of the width and the details take 60.
		this(parent, decorationProvider, new int[] { 40, 60 });
	}

	/** weights: the shares of the list and of the selected entry's controls. */
	public SlickControlList(Composite parent, IValidationDecorationProvider decorationProvider, int[] weights) {
		sash = new SashForm(parent, SWT.HORIZONTAL);
		sash.setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer = new TableViewer(sash, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		new TableColumn(viewer.getTable(), SWT.LEFT);
		new SingleTableColumnMaximizer(viewer.getTable());
		// When no decoration provider is given, the default one decides the row images.
		viewer.setLabelProvider(new SlickControlLabelProvider(
				decorationProvider != null ? decorationProvider : new DefaultValidationDecorationProvider()));
		// Rows the filter hides never become table items, so setInput neither initializes nor
		// watches their providers.
		viewer.addFilter(new SlickControlFilter());
		details = new Composite(sash, SWT.NONE);
		details.setLayout(stack);
		// The weights must have one entry for each sash child, here two: the table, then the
		// details.
		sash.setWeights(weights);
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				showSelected();
				// The event is rebuilt so that listeners see this list as the source, not the
				// inner viewer.
				SelectionChangedEvent own = new SelectionChangedEvent(SlickControlList.this, event.getSelection());
				// The listeners are copied first, so a listener can add or remove listeners while
				// it is being notified.
				for (ISelectionChangedListener l : new ArrayList<ISelectionChangedListener>(selectionListeners)) {
					l.selectionChanged(own);
				}
			}
		});
	}

	public void setContentProvider(IStructuredContentProvider provider) {
		viewer.setContentProvider(provider);
	}

	/** Sets the model; every shown entry's provider is handed it and watched for its state. */
	public void setInput(Object input) {
		// The providers of the previous input are unregistered first, so they stop calling back
		// into this list.
		for (SlickControlProvider p : watched) {
			p.removeValidationStateChangedListener(this);
		}
		watched.clear();
		viewer.setInput(input);
		// Descriptors are read from the table after the input is set, so only filtered rows count.
		// For example, if there are three descriptors and the filter hides one, two providers are
		// initialized and watched.
		for (Object element : shownDescriptors()) {
			SlickControlProvider provider = ((SlickControlDescriptor) element).getControlProvider();
			provider.initialize(details, input);
			provider.addValidationStateChangedListener(this);
			watched.add(provider);
		}
		// The first row is selected only when nothing is selected yet. The viewer then fires its
		// selection listener, which raises that entry's controls.
		if (viewer.getTable().getItemCount() > 0 && viewer.getSelection().isEmpty()) {
			viewer.setSelection(new StructuredSelection(viewer.getElementAt(0)), true);
		}
		// A null event still makes listeners hear the combined state of the new input.
		validateStateChanged(null);
	}

	private Object[] shownDescriptors() {
		List<Object> shown = new ArrayList<Object>();
		// Table items are read in displayed order, so the result matches the rows the user sees.
		for (int i = 0; i < viewer.getTable().getItemCount(); i++) {
			shown.add(viewer.getElementAt(i));
		}
		return shown.toArray();
	}

	private void showSelected() {
		Object first = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		if (first instanceof SlickControlDescriptor) {
			// The provider builds its controls once and returns them again on later calls. An
			// empty selection, or one that is not a descriptor, leaves the current top control in
			// place.
			stack.topControl = ((SlickControlDescriptor) first).getControlProvider().createControl(details);
			details.layout(true, true);
		}
	}

	/** The state of all shown entries, worst first. */
	public IStatus getValidationState() {
		// The MultiStatus starts at OK, and each merge raises its severity to the highest one
		// merged. For example, one OK provider and one ERROR provider give ERROR.
		MultiStatus all = new MultiStatus(SlickUIActivator.PLUGIN_ID, IStatus.OK, "", null); //$NON-NLS-1$
		for (SlickControlProvider p : watched) {
			all.merge(p.getValidationState());
		}
		return all;
	}

	/** One entry changed: refresh the images and tell the listeners the state of all entries. */
	public void validateStateChanged(ValidationEvent event) {
		// A provider may fire after the table has been disposed. In that case only the listeners
		// are told.
		if (!viewer.getTable().isDisposed()) {
			viewer.refresh(true);
		}
		// The incoming event is not used. The combined state is computed again from every watched
		// provider.
		ValidationEvent all = new ValidationEvent(getValidationState());
		for (IValidationStateChangedListener l : new ArrayList<IValidationStateChangedListener>(validationListeners)) {
			l.validateStateChanged(all);
		}
	}

	/**
	 * There is no duplicate check here, so a listener added twice is notified twice.
	 */
	public void addValidationStateChangedListener(IValidationStateChangedListener listener) {
		validationListeners.add(listener);
	}

	public void removeValidationStateChangedListener(IValidationStateChangedListener listener) {
		validationListeners.remove(listener);
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		selectionListeners.add(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		selectionListeners.remove(listener);
	}

	public ISelection getSelection() {
		return viewer.getSelection();
	}

	public void setSelection(ISelection selection) {
		viewer.setSelection(selection, true);
	}

	public Control getControl() {
		return sash;
	}

	/**
	 * Listeners are removed from the providers before the widgets go, so later provider events no
	 * longer reach this list.
	 */
	public void dispose() {
		for (SlickControlProvider p : watched) {
			p.removeValidationStateChangedListener(this);
		}
		watched.clear();
		sash.dispose();
	}
}
