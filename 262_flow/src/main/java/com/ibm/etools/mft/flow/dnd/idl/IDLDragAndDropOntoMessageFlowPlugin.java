package com.ibm.etools.mft.flow.dnd.idl;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the CORBA IDL drag-and-drop onto message flow plug-in (held by no part; written from its
 * callers: the shared instance, logging of exceptions and a message dialog for errors or information).
 */
public class IDLDragAndDropOntoMessageFlowPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.flow.dnd.idl"; //$NON-NLS-1$

	private static IDLDragAndDropOntoMessageFlowPlugin plugin;

	public IDLDragAndDropOntoMessageFlowPlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static IDLDragAndDropOntoMessageFlowPlugin getDefault() {
		return plugin;
	}

	/** Logs the throwable as an error in the plug-in's log. */
	public static void log(Throwable e) {
		getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, String.valueOf(e.getMessage()), e));
	}

	/** Opens an error dialog (isError) or an information dialog with the title and message. */
	public static void showDialog(boolean isError, String title, String message) {
		if (isError)
			MessageDialog.openError(Display.getDefault().getActiveShell(), title, message);
		else
			MessageDialog.openInformation(Display.getDefault().getActiveShell(), title, message);
	}
}
