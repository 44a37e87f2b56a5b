package com.ibm.etools.webtools.doh.ui.internal.util;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.jsdt.internal.ui.wizards.buildpaths.FolderSelectionDialog;

/**
 * DOH UI util class
 * 
 * 
 */
public class DohUIUtil {
	
	/**
	 * Used to treat an initial selection of only whitespace as no selection.
	 */
	private static final String BLANK = ""; //$NON-NLS-1$
	
	/**
	 * Prompt the user for browsing to a folder
	 * 
	 * @param shell parent shell
	 * @param title dialog title bar name
	 * @param message dialog description
	 * @param input the resource input to the workbench
	 * @param initialSelection the initial selection in the tree
	 * @param createFolderAvailable flag to create folder button on the dialog
	 * @param filters {@link ViewerFilter}
	 * @param validator {@link ISelectionStatusValidator}
	 * @return {@link ElementTreeSelectionDialog}
	 */
	public static ElementTreeSelectionDialog browseRootButtonPressed(
			Shell shell, String title, String message, IResource input,
			String initialSelection, boolean createFolderAvailable, ViewerFilter[] filters, ISelectionStatusValidator validator) {
		
		// Shows the whole workspace tree; the input below limits which part is visible.
		ITreeContentProvider fContentProvider = new WorkbenchContentProvider();
		ILabelProvider labelProvider = new DecoratingLabelProvider(
				new WorkbenchLabelProvider(), PlatformUI
						.getWorkbench().getDecoratorManager()
						.getLabelDecorator());
		
		ElementTreeSelectionDialog dialog;
		// FolderSelectionDialog adds a button for creating a new folder; otherwise a plain tree
		// dialog is used.
		if (createFolderAvailable) {
			dialog = new FolderSelectionDialog(
					shell,
					labelProvider,
					fContentProvider);
		} else {
			dialog = new ElementTreeSelectionDialog(shell,
					labelProvider, fContentProvider);
		}

		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setHelpAvailable(false);
		// Exactly one element can be chosen.
		dialog.setAllowMultiple(false);

		dialog.setInput(input);
		// A null, empty or whitespace-only selection leaves the tree with nothing preselected.
		if (initialSelection != null && !BLANK.equals(initialSelection.trim())) {
			// The path is resolved against the workspace root, so it must be workspace-relative;
			// if no member matches, the initial selection is null.
			IResource targetResource = ResourcesPlugin.getWorkspace().getRoot()
					.findMember(initialSelection);
			dialog.setInitialSelection(targetResource);
		}

		// A null or empty array adds no filters, so every workspace element is shown.
		if (filters != null && filters.length > 0) {
			for (int i=0; i<filters.length; i++) {
				dialog.addFilter(filters[i]);
			}
		}

		if (validator != null) {
			dialog.setValidator(validator);
		}

		// The dialog is only configured; the caller has to open it and read the result.
		return dialog;
	}

	/**
	 * Prompt the user for browsing to a folder
	 * 
	 * @param shell parent shell
	 * @param title dialog title bar name
	 * @param message dialog description
	 * @param input the resource input to the workbench
	 * @param initialSelection the initial selection in the tree
	 * @param createFolderAvailable flag to create folder button on the dialog
	 * @param filters {@link ViewerFilter}
	 * @return {@link ElementTreeSelectionDialog}
	 */
	public static ElementTreeSelectionDialog browseRootButtonPressed(Shell shell, String title, String message,
			IResource input, String initialSelection,
			boolean createFolderAvailable, ViewerFilter[] filters) {

		// Same as the full overload, with no selection validator.
		return browseRootButtonPressed(shell, title, message, input, initialSelection,
				createFolderAvailable, filters, null);
	}
}
