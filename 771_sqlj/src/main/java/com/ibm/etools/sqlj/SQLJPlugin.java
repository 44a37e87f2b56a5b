package com.ibm.etools.sqlj;

import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.eclipse.jdt.ui.IWorkingCopyManager;

import com.ibm.etools.sqlj.editor.SQLJDocumentProvider;

/**
 * The SQLJ tools' plug-in (written: no part holds it; only the members its callers use): the shared
 * instance, the workbench's shell and workspace, the log, and the images of icons/ (full/obj16 names
 * without the .gif).
 */
public class SQLJPlugin extends AbstractUIPlugin {

	private static SQLJPlugin plugin;

	/** The document provider of the SQLJ editors, made on first use. */
	private SQLJDocumentProvider compilationUnitDocumentProvider;

	public SQLJPlugin() {
		plugin = this;
	}

	public static SQLJPlugin getDefault() {
		return plugin;
	}

	/** The SQLJ clause colour that the editor's scanner reads has no default in any file: the store's own colour default stands. */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		PreferenceConverter.setDefault(getPreferenceStore(), "sqljColor", PreferenceConverter.COLOR_DEFAULT_DEFAULT); //$NON-NLS-1$
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return getDefault() == null ? null : getDefault().getWorkbench().getActiveWorkbenchWindow();
	}

	/** The active workbench window's shell, or null when there is none. */
	public static Shell getShell() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window == null ? null : window.getShell();
	}

	public void writeLog(IStatus status) {
		getLog().log(status);
	}

	public void writeLog(int severity, int code, String message, Throwable exception) {
		writeLog(new Status(severity, getBundle().getSymbolicName(), code, message == null ? "" : message, exception)); //$NON-NLS-1$
	}

	/** The image icons/&lt;name&gt;.gif, kept in the plug-in's image registry. */
	public Image getImage(String name) {
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(name);
		if (image == null) {
			registry.put(name, getImageDescriptor(name));
			image = registry.get(name);
		}
		return image;
	}

	/** The descriptor of icons/&lt;name&gt;.gif (the missing-image descriptor when there is no such file). */
	public ImageDescriptor getImageDescriptor(String name) {
		URL url = getBundle().getEntry("icons/" + name + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}

	/** The document provider the SQLJ editors share (their .sqlj files as SQLJ compilation units). */
	public synchronized SQLJDocumentProvider getCompilationUnitDocumentProvider() {
		if (compilationUnitDocumentProvider == null)
			compilationUnitDocumentProvider = new SQLJDocumentProvider();
		return compilationUnitDocumentProvider;
	}

	/** JDT's manager of the working copies of the Java editors. */
	public IWorkingCopyManager getWorkingCopyManager() {
		return JavaUI.getWorkingCopyManager();
	}
}
