/*
 * Workbench action that writes one CSV row per bundle known to the OSGi framework, then tells the
 * user where the file is. Each row holds the symbolic name, numeric state, location, readable
 * state name, and the Bundle-Name and Bundle-Version headers. An IOException while writing goes to
 * the activator's exception handler.
 */
package com.ibm.etools.performance.devui.ui.actions;

import com.ibm.etools.performance.devui.ui.PerformanceIUActivator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Dictionary;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

public class ExportPlugins implements IWorkbenchWindowActionDelegate {

	private Shell _shell;

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		_shell = window.getShell();
	}

	public void run(IAction action) {
		// A relative path, so the file is created in the working directory, and an existing file
		// of that name is replaced.
		File f = new File("bundles.csv");
		execute(f);
		MessageDialog.openInformation(_shell, "Plug-in Export", "Plug-ins have been exported to " + f.getAbsolutePath());
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
	}
	
	private void execute(File file) {
		BundleContext bc = PerformanceIUActivator.getDefault().getContext();
		Bundle[] bundles = bc.getBundles();
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new FileOutputStream(file));
			for(int i=0;i<bundles.length;i++) {
				Bundle b = bundles[i];
				pw.print(b.getSymbolicName());
				pw.print(',');
				pw.print(b.getState());
				pw.print(',');
				pw.print(b.getLocation());
				pw.print(',');
				pw.print(stateName(b.getState()));
				Dictionary headers = b.getHeaders();
				printHeader(headers, Constants.BUNDLE_NAME, pw);
				printHeader(headers, Constants.BUNDLE_VERSION, pw);
				pw.println();
			}
		} catch (IOException e) {
			PerformanceIUActivator.getDefault().handleException(e);
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}

	/**
	 * Writes the separating comma first, even when the header is missing, so every row keeps the
	 * same column count.
	 */
	private void printHeader(Dictionary headers, Object key, PrintWriter pw) {
		pw.print(',');
		Object object = headers.get(key);
		if (object == null) {
			return;
		}
		pw.print(object.toString());
	}

	/**
	 * Tests the state bits in a fixed order and returns the first match. OSGi states are single
	 * bits, so Bundle.ACTIVE (32) gives "Active". A value with none of these bits falls back to
	 * its decimal form; for example, 0 gives "0".
	 */
	private String stateName(int state) {
		if ((state & Bundle.ACTIVE) != 0) {
			return "Active";
		}
		if ((state & Bundle.INSTALLED) != 0) {
			return "Installed";
		}
		if ((state & Bundle.RESOLVED) != 0) {
			return "Resolved";
		}
		if ((state & Bundle.STARTING) != 0) {
			return "Starting";
		}
		if ((state & Bundle.STOPPING) != 0) {
			return "Stopping";
		}
		if ((state & Bundle.UNINSTALLED) != 0) {
			return "Uninstalled";
		}
		return String.valueOf(state);
	}
}
