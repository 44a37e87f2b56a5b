/*
 * Shows a single-choice list of the given files, each labelled with its workspace path made
 * relative and drawn with the one image passed in, and returns the chosen file. A null file list
 * becomes empty. The list is only made into the dialog's elements when open runs, and
 * getSelectedFile reads the first result once the dialog has closed.
 */
package com.ibm.etools.mft.navigator.dialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Dialog choosing one of the given resource files (shown by workspace path, with the resource's
 * image) for an external resource property editor.
 */
public class ExternalResourceSelectionDialog extends ElementListSelectionDialog {

	protected final Object propertyEditor;

	protected final boolean supportsNamespaceDetails;

	protected final boolean hasAssociatedImportWizard;

	private final List files;

	public ExternalResourceSelectionDialog(List files, Object propertyEditor, final Image image,
			boolean supportsNamespaceDetails, boolean hasAssociatedImportWizard) {
		super(Display.getDefault().getActiveShell(), new LabelProvider() {
			public Image getImage(Object element) {
				return image;
			}

			public String getText(Object element) {
				// A file at /P/xsl/a.xsl is listed as P/xsl/a.xsl, and any element that is not a
				// file falls back to the label provider's default text.
				return element instanceof IFile ? ((IFile) element).getFullPath().makeRelative().toString() : super.getText(element);
			}
		});
		this.files = files == null ? new ArrayList() : files;
		this.propertyEditor = propertyEditor;
		this.supportsNamespaceDetails = supportsNamespaceDetails;
		this.hasAssociatedImportWizard = hasAssociatedImportWizard;
		setMultipleSelection(false);
	}

	/** The files offered. */
	protected List getFiles() {
		return files;
	}

	public int open() {
		// The elements are set here, not in the constructor, so an overriding getFiles is used
		// when the dialog opens.
		setElements(getFiles().toArray());
		return super.open();
	}

	/** The chosen file, or null. */
	public IFile getSelectedFile() {
		Object result = getFirstResult();
		return result instanceof IFile ? (IFile) result : null;
	}
}
