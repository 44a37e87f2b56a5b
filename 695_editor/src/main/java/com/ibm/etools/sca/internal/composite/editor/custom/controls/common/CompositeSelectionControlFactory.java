/*
 * Each static method builds a CompositeSelectionControl or CompositeSelectionDialog, configures it
 * for either a check-box tree or a single-selection tree, and returns it as
 * ICompositeSelectionControl or ICompositeSelectionDialog, so callers depend only on those
 * interfaces.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls.common;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Makes composite selection controls (a checked tree, or a single-selection tree) and the
 * dialogs around them.
 */
public class CompositeSelectionControlFactory {

	public static ICompositeSelectionControl createCompositeSelectionControlAsCheckedTree(Composite parent, String label, String tooltip) {
		CompositeSelectionControl control = new CompositeSelectionControl(parent, label, tooltip);
		// The tree kind is picked right after construction, by calling the checked-tree variant
		// instead of the single-select one.
		control.createCheckedTreeSelectionWidget();
		return control;
	}

	public static ICompositeSelectionControl createCompositeSelectionControlAsSingleSelectTree(Composite parent, String label, String tooltip) {
		CompositeSelectionControl control = new CompositeSelectionControl(parent, label, tooltip);
		control.createSingleSelectTreeSelectionWidget();
		return control;
	}

	public static ICompositeSelectionDialog createCompositeSelectionDialogWithCheckedTree(Shell shell) {
		CompositeSelectionDialog dialog = new CompositeSelectionDialog(shell);
		// true asks for the checked tree; the single-select dialog method below differs only in
		// passing false.
		dialog.setCheckedTree(true);
		return dialog;
	}

	public static ICompositeSelectionDialog createCompositeSelectionDialogWithSingleSelectTree(Shell shell) {
		CompositeSelectionDialog dialog = new CompositeSelectionDialog(shell);
		dialog.setCheckedTree(false);
		return dialog;
	}
}
