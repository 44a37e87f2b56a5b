/*
 * Builds an editor section with a viewer on the left and Add, optional Edit and Remove buttons on
 * the right, and keeps detail controls bound to features of the viewer's selected object. Each
 * binding made by createFocusListenerModifier is stored in modifiers. refreshModifiers copies the
 * selected object's values into every bound control and enables a control only when the object's
 * class has its feature. applyModifier writes an edited value back through a SetCommand on the
 * editing domain. createPartControl must run before setInput or setSelection, since both use
 * mainViewer directly.
 */
package com.ibm.etools.common.ui.presentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * An editor section listing model objects in a viewer, with Add and Remove buttons, and detail
 * fields bound to features of the selected object: a field shows the selected object's value, is
 * enabled only when the object has the feature, and sets it (as an undoable command) when edited.
 */
public abstract class SectionEditableCommon extends CommonFormSection {

	/**
	 * Made by createMainViewerComposite from the subclass's createViewer, and null before
	 * createPartControl.
	 */
	protected StructuredViewer mainViewer;
	protected Button addButton;
	protected Button removeButton;
	/**
	 * Stays null unless the control initializer asks for an Edit button.
	 */
	protected Button editButton;
	/**
	 * Each entry is an Object array holding the control, the feature and the dependent controls,
	 * in that order; the list is null until the first binding.
	 */
	protected List modifiers;

	public SectionEditableCommon(Composite parent, int style, SectionEditableControlInitializer initializer) {
		super(parent, style, initializer);
	}

	public SectionEditableCommon(Composite parent, int style, String title, String description, SectionEditableControlInitializer initializer) {
		super(parent, style, title, description, initializer);
	}

	/** The viewer the section's objects are listed in. */
	protected abstract StructuredViewer createViewer(Composite parent);

	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		createMainViewerComposite(parent);
	}

	protected void createMainViewerComposite(Composite parent) {
		Composite composite = getWf().createComposite(parent);
		GridLayout layout = commonGridLayout();
		// Two columns: the viewer in the first, the button column in the second.
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mainViewer = createViewer(composite);
		mainViewer.getControl().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Only a bare Delete removes; with Shift, Ctrl or another modifier held, stateMask
				// is nonzero and the key is ignored.
				if (e.character == SWT.DEL && e.stateMask == 0)
					handleDeleteKeyPressed();
			}
		});
		Composite buttons = getWf().createComposite(composite);
		buttons.setLayout(new GridLayout());
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		addButton = getWf().createButton(buttons, "Add...", SWT.PUSH); //$NON-NLS-1$
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddButtonSelected(e);
			}
		});
		if (controlInitializer.hasEditButton()) {
			editButton = getWf().createButton(buttons, "Edit...", SWT.PUSH); //$NON-NLS-1$
			editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			editButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleEditButtonSelected(e);
				}
			});
		}
		removeButton = getWf().createButton(buttons, "Remove", SWT.PUSH); //$NON-NLS-1$
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleRemoveButtonSelected(e);
			}
		});
	}

	/**
	 * Add and Edit do nothing here; subclasses open their own dialogs or wizards, for instance
	 * through launchGenericWizard.
	 */
	protected void handleAddButtonSelected(SelectionEvent e) {
	}

	protected void handleEditButtonSelected(SelectionEvent e) {
	}

	protected void handleRemoveButtonSelected(SelectionEvent e) {
		// removeModelObjects ignores both arguments and removes whatever the viewer has selected.
		removeModelObjects(null, null);
	}

	public void handleDeleteKeyPressed() {
		// Delete acts exactly like the Remove button, with no selection event.
		handleRemoveButtonSelected(null);
	}

	public StructuredViewer getMainViewer() {
		return mainViewer;
	}

	public void setInput(Object input) {
		super.setInput(input);
		// The content provider is set only once, so a later setInput keeps the first one: the
		// section's own provider when there is one, otherwise one over the adapter factory.
		if (mainViewer.getContentProvider() == null)
			mainViewer.setContentProvider(contentProvider != null ? contentProvider : new AdapterFactoryContentProvider(adapterFactory));
		// An explicit label provider wins; without one, a default is made only when the
		// initializer allows it, otherwise the viewer keeps its current label provider.
		if (labelProvider != null)
			mainViewer.setLabelProvider(labelProvider);
		else if (controlInitializer.shouldCreateDefaultLabelProvider())
			mainViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		mainViewer.setInput(input);
		// New input may change or drop the selection, so the bound fields are reloaded.
		refreshModifiers();
	}

	public void setSelection(ISelection selection) {
		// The second argument reveals the selected element by scrolling to it.
		mainViewer.setSelection(selection, true);
		refreshModifiers();
	}

	/** The object selected in the viewer, or null. */
	protected EObject getSelectedObject() {
		// Only the first element of a multiple selection counts, and anything that is not an
		// EObject gives null.
		Object first = ((IStructuredSelection) mainViewer.getSelection()).getFirstElement();
		return first instanceof EObject ? (EObject) first : null;
	}

	/** Refreshes the bound fields whenever the viewer's selection changes. */
	public void addTextAdapterAsViewerListener() {
		// Without this listener the bound fields change only on setInput, setSelection, a removal
		// or a new binding, not when the user picks another row.
		mainViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				refreshModifiers();
			}
		});
	}

	/**
	 * Binds the control to the feature of the selected object; the dependent controls are enabled
	 * with it. With refresh, the viewer shows the change at once.
	 */
	protected void createFocusListenerModifier(final Control control, final EStructuralFeature feature, final boolean refresh, Control[] dependents) {
		final Object[] modifier = new Object[] { control, feature, dependents };
		if (modifiers == null)
			modifiers = new ArrayList();
		modifiers.add(modifier);
		Listener apply = new Listener() {
			public void handleEvent(Event event) {
				applyModifier(control, feature, refresh);
			}
		};
		// A button writes on each click; a text writes when it loses focus or when Enter triggers
		// default selection, not on each keystroke.
		if (control instanceof Button) {
			control.addListener(SWT.Selection, apply);
		} else {
			control.addListener(SWT.FocusOut, apply);
			control.addListener(SWT.DefaultSelection, apply);
		}
		// The new control at once shows the current selection's value and enabled state.
		refreshModifiers();
	}

	protected void applyModifier(Control control, EStructuralFeature feature, boolean refresh) {
		EObject selected = getSelectedObject();
		// Nothing is written when no object is selected or its class lacks the feature.
		if (selected == null || !selected.eClass().getEAllStructuralFeatures().contains(feature))
			return;
		Object value;
		if (control instanceof Button) {
			value = Boolean.valueOf(((Button) control).getSelection());
		} else {
			String text = ((Text) control).getText();
			// Non-string attributes are parsed from the trimmed text; for an int attribute, the
			// text " 42 " becomes the Integer 42.
			if (feature instanceof EAttribute && ((EAttribute) feature).getEAttributeType().getInstanceClass() != String.class) {
				try {
					value = EcoreUtil.createFromString(((EAttribute) feature).getEAttributeType(), text.trim());
				} catch (RuntimeException e) {
					// Text that does not parse, such as "abc" for an int, is dropped, and the
					// refresh puts the model's current value back into the field.
					refreshModifiers();
					return;
				}
			} else {
				// Empty text sets the feature to null, not to an empty string.
				value = text.length() == 0 ? null : text;
			}
		}
		Object old = selected.eGet(feature);
		// An unchanged value, as when focus leaves a field that was not edited, puts no command on
		// the undo stack.
		if (old == null ? value == null : old.equals(value))
			return;
		Command command = SetCommand.create(editingDomain, selected, feature, value);
		// When the command cannot execute, the value is set directly, outside the command stack,
		// so that change cannot be undone.
		if (command.canExecute())
			editingDomain.getCommandStack().execute(command);
		else
			selected.eSet(feature, value);
		if (refresh)
			mainViewer.refresh(selected);
	}

	/** Shows the selected object's values in the bound fields and enables those it has. */
	protected void refreshModifiers() {
		// Nothing to update before the first binding or before the viewer is built.
		if (modifiers == null || mainViewer == null)
			return;
		EObject selected = getSelectedObject();
		for (Iterator it = modifiers.iterator(); it.hasNext();) {
			Object[] m = (Object[]) it.next();
			Control control = (Control) m[0];
			EStructuralFeature feature = (EStructuralFeature) m[1];
			Control[] dependents = (Control[]) m[2];
			// A feature the selected object's class does not have leaves the control empty and
			// disabled.
			boolean has = selected != null && selected.eClass().getEAllStructuralFeatures().contains(feature);
			Object value = has ? selected.eGet(feature) : null;
			if (control instanceof Button)
				((Button) control).setSelection(Boolean.TRUE.equals(value));
			else if (control instanceof Text)
				((Text) control).setText(value == null ? "" : String.valueOf(value)); //$NON-NLS-1$
			// Controls other than buttons and texts are only enabled or disabled.
			control.setEnabled(has);
			if (dependents != null)
				for (int i = 0; i < dependents.length; i++)
					if (dependents[i] != null && dependents[i] != control)
						dependents[i].setEnabled(has);
		}
	}

	/** Removes the selected objects from the model. */
	protected void removeModelObjects(Object owner, Object feature) {
		IStructuredSelection selection = (IStructuredSelection) mainViewer.getSelection();
		List objects = new ArrayList();
		for (Iterator it = selection.iterator(); it.hasNext();) {
			Object o = it.next();
			// Root objects have no container to be removed from, so they are left out.
			if (o instanceof EObject && ((EObject) o).eContainer() != null)
				objects.add(o);
		}
		if (objects.isEmpty())
			return;
		Command command = RemoveCommand.create(editingDomain, objects);
		// Normally the removal goes through the command stack and can be undone; EcoreUtil.remove
		// is the fallback that detaches each object directly.
		if (command.canExecute())
			editingDomain.getCommandStack().execute(command);
		else
			for (Iterator it = objects.iterator(); it.hasNext();)
				EcoreUtil.remove((EObject) it.next());
		refreshModifiers();
	}

	/** Opens the wizard over the section. */
	protected int launchGenericWizard(IWizard wizard) {
		WizardDialog dialog = new WizardDialog(getShell(), wizard);
		// Blocks until the dialog closes and returns Window.OK or Window.CANCEL.
		return dialog.open();
	}
}
