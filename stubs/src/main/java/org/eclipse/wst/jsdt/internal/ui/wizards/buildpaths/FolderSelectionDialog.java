/*
 * Stand-in for Eclipse JavaScript Development Tools UI (org.eclipse.wst.jsdt.ui), which no registry
 * serves at the release the project builds against (Maven Central holds its core only). Only the
 * members the project calls are present.
 */
package org.eclipse.wst.jsdt.internal.ui.wizards.buildpaths;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

/** A folder tree dialog with a button that creates a folder in the selected container. */
public class FolderSelectionDialog extends ElementTreeSelectionDialog {

	public FolderSelectionDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Button newFolder = new Button(area, SWT.PUSH);
		newFolder.setText("Create &New Folder..."); //$NON-NLS-1$
		newFolder.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		newFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				createFolder();
			}
		});
		return area;
	}

	private void createFolder() {
		IStructuredSelection selection = (IStructuredSelection) getTreeViewer().getSelection();
		Object selected = selection.getFirstElement();
		// Here the button stays enabled whatever is selected, and a selection that is not a
		// container just returns. JSDT's dialog disables the button unless exactly one container
		// is selected.
		if (!(selected instanceof IContainer)) {
			return;
		}
		final IContainer container = (IContainer) selected;
		InputDialog input = new InputDialog(getShell(), "New Folder", "Folder name:", "", new IInputValidator() { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			public String isValid(String name) {
				if (name.trim().length() == 0) {
					return "Enter a folder name."; //$NON-NLS-1$
				}
				if (container.findMember(name) != null) {
					return "A resource of that name exists."; //$NON-NLS-1$
				}
				return null;
			}
		});
		if (input.open() != Window.OK) {
			return;
		}
		IFolder folder = container.getFolder(new org.eclipse.core.runtime.Path(input.getValue().trim()));
		try {
			folder.create(false, true, null);
		} catch (CoreException e) {
			setMessage(e.getStatus().getMessage());
			return;
		}
		getTreeViewer().refresh(container);
		getTreeViewer().setSelection(new StructuredSelection(folder), true);
		getButton(IDialogConstants.OK_ID).setEnabled(true);
	}
}
