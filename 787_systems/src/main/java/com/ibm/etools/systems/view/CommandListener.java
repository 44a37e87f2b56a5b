/*
 * Registers itself with the system registry as soon as it is built and then receives every
 * resource change event. Only event type 110 with an ISystemRemoteCommand source is acted on, and
 * only while the global show-command-view preference is on. In that case it queues work on the UI
 * thread that brings the command view to the front, opening it first if it is not already in the
 * active page.
 */
package com.ibm.etools.systems.view;

import com.ibm.etools.systems.core.ISystemRemoteCommand;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemPreferencesManager;
import com.ibm.etools.systems.model.ISystemResourceChangeEvent;
import com.ibm.etools.systems.model.ISystemResourceChangeEvents;
import com.ibm.etools.systems.model.ISystemResourceChangeListener;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class CommandListener implements ISystemResourceChangeListener,
		ISystemResourceChangeEvents {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Last command seen in a type 110 event; it is only assigned here.
	 */
	ISystemRemoteCommand rmtCmd = null;

	public CommandListener() {
		// register this listener with the system registry
		SystemPlugin.getTheSystemRegistry().addSystemResourceChangeListener(
				this);
	}

	/**
	 * Handle resource change event
	 * 
	 * @param event  The resource change event
	 */
	public void systemResourceChanged(ISystemResourceChangeEvent event) {

		int type = event.getType();
		Object src = event.getSource();
		event.getParent();

		// Any type other than 110 falls to default and is ignored.
		switch (type) {
		case 110:
			boolean showCmdVw = SystemPreferencesManager
					.getGlobalPreferences().getShowCommandView();
			if (showCmdVw && (src instanceof ISystemRemoteCommand)) {
				rmtCmd = (ISystemRemoteCommand) src;
				Display display = getDisplay();
				if (display != null) {
					// asyncExec queues the Runnable on the display's UI thread, where workbench
					// calls must run, and the listener returns without waiting for it.
					display.asyncExec(new Runnable() {
						public void run() {
							// bring the command view to the front, opening it if needed
							IWorkbenchWindow win = ((AbstractUIPlugin) SystemPlugin
									.getDefault()).getWorkbench()
									.getActiveWorkbenchWindow();
							if (win != null) {
								IWorkbenchPage page = win.getActivePage();
								if (page != null) {
									try {

										CommandViewPart cvp = (CommandViewPart) page
												.findView("com.ibm.etools.systems.view.commandView"); //$NON-NLS-1$
										// A view already in the page is only raised. Otherwise
										// showView creates and opens it, and a PartInitException
										// is swallowed, so the view simply stays closed.
										if (cvp != null) {
											page.bringToTop(cvp);
										} else {
											((IPartService) page)
													.getActivePart();
											cvp = (CommandViewPart) page
													.showView("com.ibm.etools.systems.view.commandView"); //$NON-NLS-1$
										}
									} catch (PartInitException e) {
									}
								}
							}
						}
					});
				}
			}
			break;
		default:
			break;

		}

	}

	/**
	 * Return the display of the first workbench window, or null if there is none
	 */
	protected Display getDisplay() {
		// Uses the first window's shell; no workbench, no windows, or a disposed shell all give
		// null, and then the event is dropped.
		IWorkbench wb = ((AbstractUIPlugin) SystemPlugin
				.getDefault()).getWorkbench();
		if (wb != null) {
			IWorkbenchWindow[] wins = wb.getWorkbenchWindows();
			if ((wins != null) && (wins.length > 0)) {
				Shell shell = wins[0].getShell();
				if (!shell.isDisposed()) {
					return shell.getDisplay();
				}
			}
		}
		return null;
	}

	/**
	 * Return the shell for dialogs; none is provided
	 */
	public Shell getShell() {
		// Always null, so callers get no parent shell from this class.
		return null;
	}

}
