package com.ibm.etools.java.server;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * The studio's early Java server tooling (no part holds it): base of the editor sections of a Java
 * server instance. Keeps the shell, the section's help context and the instance, and offers the
 * class path choosers.
 */
public class JavaServerUI {
	protected Shell shell;
	protected String contextId;
	protected IJavaServerInstance instance;

	public JavaServerUI(Shell shell, String contextId) {
		this.shell = shell;
		this.contextId = contextId;
	}

	public void setJavaServerInstance(IJavaServerInstance instance) {
		this.instance = instance;
	}

	/** The help contexts of a control, most specific first: its own id, the given parent id, the section's (nulls skipped). */
	protected Object[] getContextHelp(String id, String parentId) {
		java.util.List ids = new java.util.ArrayList();
		String[] all = { id, parentId, contextId };
		for (int i = 0; i < all.length; i++)
			if (all[i] != null && !ids.contains(all[i]))
				ids.add(all[i]);
		return ids.toArray();
	}

	/** The .jar and .zip files chosen in the file system, or null. */
	protected IPath[] chooseExternalJarFiles(Shell shell) {
		FileDialog dialog = new FileDialog(shell, SWT.MULTI);
		dialog.setFilterExtensions(new String[] { "*.jar;*.zip", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
		if (dialog.open() == null)
			return null;
		String[] names = dialog.getFileNames();
		IPath[] paths = new IPath[names.length];
		for (int i = 0; i < names.length; i++)
			paths[i] = new Path(new File(dialog.getFilterPath(), names[i]).getAbsolutePath());
		return paths;
	}

	/** The folder chosen in the file system, or null. */
	protected IPath chooseExternalFolder(Shell shell) {
		String s = new DirectoryDialog(shell).open();
		return s == null ? null : new Path(s);
	}

	/** The workspace path of the workspace folder chosen, or null. */
	protected IPath chooseFolder(Shell shell) {
		IContainer root = ResourcesPlugin.getWorkspace().getRoot();
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(shell, root, false, null);
		if (dialog.open() != Window.OK)
			return null;
		Object[] result = dialog.getResult();
		return result == null || result.length == 0 ? null : (IPath) result[0];
	}
}
