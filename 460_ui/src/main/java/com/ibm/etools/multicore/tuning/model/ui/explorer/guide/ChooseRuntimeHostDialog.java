/*
 * Lets the user pick one runtime host for a session from a list, then applies the choice in a
 * background job. `open` runs `openDialog` on the UI thread. `openDialog` fetches the selectable
 * hosts and logs an error and returns if there are none. Otherwise it builds one image per host
 * alias for the label provider, shows the dialog, disposes the images once it closes, and
 * schedules a system job that calls `session.setRuntimeHost`.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.guide;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.X86LinuxUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Dialog for choosing a runtime host context.
 */
public class ChooseRuntimeHostDialog extends ElementListSelectionDialog
{
	/**
	 * The session argument is not stored; only the parent shell and label provider reach the
	 * superclass.
	 */
	public ChooseRuntimeHostDialog(Shell parent, ILabelProvider renderer, Session session) {
		super(parent, renderer);
	}
		
	/**
	 * Selects the runtime host for the given {@link Session}, unless
	 * no valid {@link IHost} was found for supported context types.
	 * @param shell
	 * @param session
	 */
	public static void open(final Shell shell, final Session session)
	{
		// `syncExec` runs the dialog on the display's UI thread and blocks the caller until
		// `openDialog` returns, so `open` may be called from any thread.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				openDialog(shell, session);
			}
		});		
	}

	private static void openDialog(Shell shell, final Session session) {
						
		// Determine available hosts
		final IHost[] hosts = X86LinuxUtil.getSelectableRuntimeHosts();
		if (hosts == null || hosts.length == 0) {
			Activator.logError(Messages.NL_ChooseRuntimeHostDialog_error);
			return;
		}
		
		// Cache images to avoid having to reload them when the list selection changes
		final Map<String, Image> images = new HashMap<String, Image>(hosts.length);
		for (IHost host : hosts) {
			// Images are keyed by alias name, so hosts sharing an alias share one map entry.
			images.put(host.getAliasName(), ChooseBuildContextDialog.createContextImage(host));
		}
				
		// Choose a host from a UI dialog
		ElementListSelectionDialog dialog = new ChooseRuntimeHostDialog(shell, new LabelProvider() {
			@Override
			public Image getImage(Object element) {
				return images.get(((IHost) element).getAliasName());
			}
		}, session);
		dialog.setElements(hosts);
		dialog.setTitle(Messages.NL_ChooseRuntimeHostDialog_title);
		dialog.setMessage(NLS.bind(Messages.NL_ChooseRuntimeHostDialog_message, session.getName()));
		dialog.setMultipleSelection(false);
		dialog.create();
		// `open` blocks until the dialog closes, so disposing the images afterwards is safe: the
		// label provider no longer needs them.
		int result = dialog.open();
		for (Image image : images.values()) {
			if (image != null) image.dispose();
		}
		
		// Update the session context
		if (result == Window.OK) {
			final IHost host = (IHost) dialog.getFirstResult();
			if (host != null) {
				// The host change runs off the UI thread; a `CoreException` is only logged, and
				// the job still returns OK, so no error status reaches the job framework.
				Job job = new Job(Messages.NL_SessionGuidePage_jobName) {
					{
						setPriority(Job.SHORT);
						setSystem(true);
					}
					
					@Override
					protected IStatus run(IProgressMonitor monitor) {
						try {
							session.setRuntimeHost(host, monitor);
						}
						catch (CoreException e) {
							Activator.logError(e.getMessage(), e);
						}
						return Status.OK_STATUS;
					}
				};
				job.schedule();
			}
		}
	}	
}
