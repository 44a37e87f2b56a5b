/*
 * Lets the user pick workspace files for the CSS preview from a tree of the workspace. A viewer
 * filter hides the files that accepts refuses, and the validator turns the selection into an OK or
 * error status. When useDefault is set, an extra check box sets useDefaultSample and disables the
 * tree. While it is ticked, updateOKStatus reports OK whatever is selected. The choice can then be
 * read through isUseDefaultSample.
 */
package com.ibm.etools.webedit.css.edit.preview;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Workspace file chooser showing folders and the files with the given extensions (case ignored).
 * OK needs one file (several when allowMultiple); with useDefault a check box "Use the default
 * sample" stands for choosing no file.
 */
public class CSSPrevFileSelectionDialog extends ElementTreeSelectionDialog {

	private final String[] extensions;
	private final boolean offerDefault;
	private boolean useDefaultSample;

	public CSSPrevFileSelectionDialog(Shell parent, String[] extensions, final boolean allowMultiple, boolean useDefault) {
		super(parent, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		this.extensions = extensions;
		this.offerDefault = useDefault;
		setTitle("File Selection"); //$NON-NLS-1$
		setMessage("Select a file:"); //$NON-NLS-1$
		addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// Folders always pass so the tree can be opened down to matching files.
				return element instanceof IContainer || (element instanceof IFile && accepts((IFile) element));
			}
		});
		setValidator(selection -> {
			// With allowMultiple false, two selected files give ERROR, and a selected folder gives
			// ERROR in either mode.
			boolean ok = selection.length > 0 && (allowMultiple || selection.length == 1);
			for (Object o : selection)
				ok &= o instanceof IFile;
			return new Status(ok ? IStatus.OK : IStatus.ERROR, "com.ibm.etools.webedit.css", ""); //$NON-NLS-1$ //$NON-NLS-2$
		});
	}

	/** Whether the file's extension is one of the dialog's (all files when it has none). */
	public boolean accepts(IFile file) {
		// A null or empty list accepts every file; otherwise a file with no extension is refused,
		// since equalsIgnoreCase(null) is false.
		if (extensions == null || extensions.length == 0)
			return true;
		String ext = file.getFileExtension();
		for (String e : extensions)
			if (e.equalsIgnoreCase(ext))
				return true;
		return false;
	}

	public boolean isUseDefaultSample() {
		return useDefaultSample;
	}

	protected Control createDialogArea(Composite parent) {
		final Composite area = (Composite) super.createDialogArea(parent);
		if (offerDefault) {
			final Button check = new Button(area, SWT.CHECK);
			check.setText("Use the default sample"); //$NON-NLS-1$
			check.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					useDefaultSample = check.getSelection();
					getTreeViewer().getControl().setEnabled(!useDefaultSample);
					updateOKStatus();
				}
			});
		}
		return area;
	}

	protected void updateOKStatus() {
		// Lets OK be pressed with nothing selected while the default sample is chosen; otherwise
		// the validator decides.
		if (useDefaultSample)
			updateStatus(new Status(IStatus.OK, "com.ibm.etools.webedit.css", "")); //$NON-NLS-1$ //$NON-NLS-2$
		else
			super.updateOKStatus();
	}
}
