/*
 * Lets the user pick which remote build context a tuning session uses. The static open switches to
 * the UI thread with syncExec. openDialog then gathers the project's remote contexts, keeps those
 * on non-local hosts or accepted local Linux hosts, and shows them in this single-selection list
 * dialog. On OK it hands the choice to a background job that calls Session.setBuildContext. The
 * dialog area also carries a link that closes the dialog and opens the project's remote-context
 * properties instead, and createContextImage is shared with ChooseRuntimeHostDialog for row icons.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.guide;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.X86LinuxUtil;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.progress.UIJob;

/**
 * Dialog for choosing a project context
 */
public class ChooseBuildContextDialog extends ElementListSelectionDialog
{
	/**
	 * The session whose project the properties link opens; set once in the constructor.
	 */
	private Session session;
	
	public ChooseBuildContextDialog(Shell parent, ILabelProvider renderer,
		Session session) {
		super(parent, renderer);
		this.session = session;
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		// The superclass builds the filter text and element list, and the link is appended below
		// them in the same composite.
		Composite composite = (Composite) super.createDialogArea(parent);
		
		Link openPropertiesLink = new Link(composite, SWT.NONE);
		openPropertiesLink.setText("<a>" + Messages.NL_ChooseBuildContextDialog_link + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
		openPropertiesLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Open the remote context properties page at the end of the UI event loop
				UIJob job = new UIJob(Messages.NL_ChooseBuildContextDialog_job) {
					@Override
					public IStatus runInUIThread(IProgressMonitor monitor) {
						String id1  = "com.ibm.etools.systems.projects.ui.RemoteContexts"; //$NON-NLS-1$
						String id2 = "com.ibm.etools.systems.projects.internal.ui.propertypages.RemoteFolderPropertiesPage"; //$NON-NLS-1$
						
						Shell shell = Display.getCurrent().getActiveShell();
						IProject project = session.getProject();
						// The first id is the page selected when the dialog opens, and the array
						// limits the dialog to those two pages.
						PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(shell, project, id1, new String[] { id1, id2 }, null);
						dialog.open();
						
						return Status.OK_STATUS;
					}					
				};
				// Closing right after scheduling means the list dialog is gone by the time the job
				// opens the properties dialog.
				job.schedule();
				
				// Close the dialog
				close();
			}
		});
		
		return composite;
	}
	
	/**
	 * Selects the remote build context for the given {@link Session}, unless
	 * no valid {@link IRemoteContext} was found for supported context types.
	 * @param shell
	 * @param session
	 */
	public static void open(final Shell shell, final Session session)
	{
		// syncExec runs the dialog on the display's UI thread and blocks the caller until
		// openDialog returns, so this may be called from a non-UI thread. By then any update job
		// has only been scheduled, not finished.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				openDialog(shell, session);
			}
		});		
	}

	private static void openDialog(Shell shell, final Session session) {
		IProject project = session.getProject();
				
		// Determine available IRemoteContexts
		IRemoteProjectManager manager = ProjectsCorePlugin.getRemoteProjectManager(project);
		IRemoteContext[] contexts = manager.getRemoteContexts(project);
		
		List<IRemoteContext> filteredContexts = new ArrayList<IRemoteContext>();
		for (IRemoteContext context : contexts) {
			IHost host = context.getHost();
			// Remote hosts are always offered, but a local host is kept only when
			// X86LinuxUtil.isLocalLinux accepts it. For example, contexts on one remote host, one
			// accepted local host and one rejected local host leave a list of two.
			if (!host.getSystemType().isLocal() || X86LinuxUtil.isLocalLinux(host)) {
				filteredContexts.add(context);
			}
		}
		// With nothing left, the error is logged with the project name and no dialog appears.
		if (filteredContexts.isEmpty()) {
			Activator.logError(NLS.bind(Messages.NL_SessionGuidePage_contextError, project.getName()));
			return;
		}
		
		// Choose a context from a UI dialog
		final Image image = createContextImage(filteredContexts.get(0));
		// Every row shows the same icon, the one built from the first filtered context.
		ElementListSelectionDialog dialog = new ChooseBuildContextDialog(shell, new LabelProvider() {
			@Override
			public Image getImage(Object element) {
				return image;
			}
		}, session);
		dialog.setElements(filteredContexts.toArray());
		dialog.setTitle(Messages.NL_SessionGuidePage_dialogTitle);
		dialog.setMessage(NLS.bind(Messages.NL_SessionGuidePage_dialogMessage, session.getName()));
		dialog.setMultipleSelection(false);
		dialog.create();
		int result = dialog.open();
		// The image is disposed only after open returns, because the label provider hands it out
		// while the dialog is showing. It is null when no icon was found.
		if (image != null) image.dispose();
		
		// Update the session context
		if (result == Window.OK) {
			// With multiple selection off, the first result is the single chosen context. If it is
			// null, the session is left unchanged.
			final IRemoteContext context = (IRemoteContext) dialog.getFirstResult();
			if (context != null) {
				// The build context is set in a short-priority system job, off the UI thread and
				// hidden from the progress views. A CoreException is only logged, and the job
				// still reports OK.
				Job job = new Job(Messages.NL_SessionGuidePage_jobName) {
					{
						setPriority(Job.SHORT);
						setSystem(true);
					}
					
					@Override
					protected IStatus run(IProgressMonitor monitor) {
						try {
							session.setBuildContext(context, monitor);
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
	
	/**
	 * Builds an image from the remote-systems view adapter of a context or host, and returns null
	 * when the object has no such adapter or the adapter gives no descriptor. The argument must
	 * implement IAdaptable or the cast throws. Each call creates a new Image, which the caller
	 * must dispose.
	 */
	protected static Image createContextImage(Object hostOrContext)
	{
		IAdaptable adaptable = (IAdaptable) hostOrContext;
		ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) adaptable.getAdapter(ISystemViewElementAdapter.class);
		if (adapter != null) {
			ImageDescriptor imageDescriptor = adapter.getImageDescriptor(hostOrContext);
			if (imageDescriptor != null) {
				return imageDescriptor.createImage();
			}
		}
		return null;
	}
}
