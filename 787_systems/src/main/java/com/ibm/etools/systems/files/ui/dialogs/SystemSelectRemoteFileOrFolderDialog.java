/*
 * A prompt lets the user pick remote files or folders from a tree that fills as it expands:
 * connections first, then the roots of each connection's file subsystem, then folders (and files
 * in file mode). The content provider fetches children only when a node is expanded. Each
 * selection change runs chosen() to enable or disable OK, and processOK runs the same filter to
 * set the output object. createInner reads multiple and preSelection when it builds the tree, so
 * set them before the contents are created.
 */
package com.ibm.etools.systems.files.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.dialogs.SystemPromptDialog;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;

/**
 * Chooses a remote file (file mode) or folder: a tree of the connections, the roots of each
 * connection's file subsystem and their folders and files. The output object is the chosen file
 * (or, in multiple selection mode, the array of them).
 */
public class SystemSelectRemoteFileOrFolderDialog extends SystemPromptDialog {

	/**
	 * When true, only entries that are not folders count as chosen, and the tree lists files next
	 * to folders.
	 */
	private final boolean fileMode;
	/**
	 * The tree's SWT style is fixed from this when the tree is built; processOK also reads it to
	 * decide between returning an array and a single file.
	 */
	private boolean multiple;
	private IRemoteFile preSelection;
	private TreeViewer tree;

	public SystemSelectRemoteFileOrFolderDialog(Shell shell, String title, boolean fileMode) {
		super(shell, title);
		this.fileMode = fileMode;
		// OK starts disabled until the selection listener sees an acceptable entry.
		setPageComplete(false);
	}

	public void setMultipleSelectionMode(boolean multiple) {
		this.multiple = multiple;
	}

	/** The folder (or file) shown selected when the dialog opens. */
	public void setPreSelection(IRemoteFile selection) {
		preSelection = selection;
	}

	private static RemoteFileSubSystem files(SystemConnection c) {
		// The connection's own subsystem is used when it is a RemoteFileSubSystem, otherwise the
		// registry is asked; a null result from both keeps the connection out of the tree.
		return c.getFileSubSystem() instanceof RemoteFileSubSystem ? (RemoteFileSubSystem) c.getFileSubSystem()
				: SystemPlugin.getTheSystemRegistry().getFileSubSystem(c);
	}

	protected Control createInner(Composite parent) {
		tree = new TreeViewer(parent, SWT.BORDER | (multiple ? SWT.MULTI : SWT.SINGLE));
		GridData d = new GridData(GridData.FILL_BOTH);
		d.heightHint = 300;
		d.widthHint = 400;
		tree.getControl().setLayoutData(d);
		tree.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				List ok = new ArrayList();
				SystemConnection[] all = SystemPlugin.getTheSystemRegistry().getConnections();
				// Connections without a file subsystem are skipped here, so getChildren can call
				// files(...) on any connection the tree shows.
				for (int i = 0; i < all.length; i++)
					if (files(all[i]) != null)
						ok.add(all[i]);
				return ok.toArray();
			}

			public Object[] getChildren(Object element) {
				try {
					if (element instanceof SystemConnection)
						return files((SystemConnection) element).listRoots();
					IRemoteFile f = (IRemoteFile) element;
					RemoteFileSubSystem ss = (RemoteFileSubSystem) f.getParentRemoteFileSubSystem();
					// In file mode a folder's children are its folders and files; otherwise only
					// its folders are listed.
					return fileMode ? ss.listFoldersAndFiles(f) : ss.listFolders(f);
				} catch (Exception e) {
					// A listing failure shows its message on the dialog and yields an empty
					// branch, so the rest of the tree still works.
					setErrorMessage(e.getMessage());
					return new Object[0];
				}
			}

			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				// Connections always claim children so they can be expanded; files answer from
				// isDirectory, so no listing is done just to draw the expand arrow.
				return element instanceof SystemConnection || ((IRemoteFile) element).isDirectory();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		tree.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof SystemConnection)
					return ((SystemConnection) element).getAliasName();
				IRemoteFile f = (IRemoteFile) element;
				// A root such as "/" can have an empty name, so the absolute path labels it
				// instead.
				return f.getName() == null || f.getName().length() == 0 ? f.getAbsolutePath() : f.getName();
			}
		});
		// Uses the same filter as processOK, so OK is enabled exactly when processOK would accept
		// the selection.
		tree.addSelectionChangedListener(e -> setPageComplete(chosen((IStructuredSelection) e.getSelection()) != null));
		// getElements ignores this input and reads the connections from the registry itself.
		tree.setInput(SystemPlugin.getTheSystemRegistry());
		if (preSelection != null)
			tree.setSelection(new StructuredSelection(preSelection), true);
		return tree.getControl();
	}

	/** The chosen files or folders (files only in file mode); null when the selection has none. */
	private IRemoteFile[] chosen(IStructuredSelection sel) {
		List out = new ArrayList();
		// Connections are dropped, and in file mode folders are dropped too; for example,
		// selecting a connection and two folders in file mode yields null, so OK stays disabled.
		for (Object o : sel.toList())
			if (o instanceof IRemoteFile && (!fileMode || !((IRemoteFile) o).isDirectory()))
				out.add(o);
		return out.isEmpty() ? null : (IRemoteFile[]) out.toArray(new IRemoteFile[out.size()]);
	}

	protected boolean processOK() {
		IRemoteFile[] files = chosen((IStructuredSelection) tree.getSelection());
		if (files == null)
			return false;
		// In multiple mode the whole array is returned, even when it holds one file; otherwise
		// files[0] is returned, the only entry a single-selection tree can give.
		setOutputObject(multiple ? (Object) files : files[0]);
		return true;
	}

	protected Control getInitialFocusControl() {
		return tree.getControl();
	}
}
