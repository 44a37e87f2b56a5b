package com.ibm.etools.mft.navigator.dialog;

import com.ibm.etools.fcb.dialogs.ExternalResourceObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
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

	private String helpContextId;

	/** Offers the given resources (such as ExternalResourceObjects). */
	public ExternalResourceSelectionDialog(Object[] files, Object propertyEditor, Image image,
			boolean supportsNamespaceDetails, boolean hasAssociatedImportWizard) {
		this(files == null ? null : Arrays.asList(files), propertyEditor, image, supportsNamespaceDetails,
				hasAssociatedImportWizard);
	}

	public ExternalResourceSelectionDialog(List files, Object propertyEditor, final Image image,
			boolean supportsNamespaceDetails, boolean hasAssociatedImportWizard) {
		super(Display.getDefault().getActiveShell(), new LabelProvider() {
			public Image getImage(Object element) {
				return image;
			}

			public String getText(Object element) {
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
		setElements(getFiles().toArray());
		return super.open();
	}

	/** The help shown for the dialog's shell. */
	public void setHelpContextId(String helpContextId) {
		this.helpContextId = helpContextId;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (helpContextId != null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, helpContextId);
		}
	}

	/** The chosen file, or null. */
	public IFile getSelectedFile() {
		Object result = getFirstResult();
		if (result instanceof FileResourceTreeNode) {
			return ((FileResourceTreeNode) result).getFile();
		}
		if (result instanceof ExternalResourceObject) {
			return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(((ExternalResourceObject) result).getFileName()));
		}
		return result instanceof IFile ? (IFile) result : null;
	}
}
