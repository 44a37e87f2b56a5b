/*
 * Edits an existing session's executables, shared libraries and Java options in a two-page wizard.
 * init must receive a selection whose first element is a Session. addPages builds an info provider
 * backed by that session for the executables-and-libraries page, then adds a Java options page. On
 * finish, the Java options are read on the UI thread. The page lists are then read through
 * syncExec from inside a forked workspace operation scoped to the session's resource, and all
 * three values are written back to the session.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.model.JavaOptions;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ConfigureSessionWizard extends Wizard implements IWorkbenchWizard {

	/**
	 * Set only by init, from the first selected element. It stays null if that element is not a
	 * Session.
	 */
	private Session session;
	private ExecutablesAndSharedLibsWizardPage optionsPage;
	private StaticDataJavaWizardConfigurePage javaPage;

	public Session getSession() {
		return session;
	}

	public ConfigureSessionWizard() {
		this.setWindowTitle(Messages.NL_ConfigureSessionWizard_title);
		this.setNeedsProgressMonitor(true);
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		Object element = selection.getFirstElement();
		if (element instanceof Session) {
			session = (Session)element;
		}
	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {

		IWizardPage nextPage = super.getNextPage(page);
		return nextPage;
	}

	@Override
	public void addPages() {
		// init must have been given a session
		if (session == null) {
			throw new IllegalStateException();
		}

		// The provider reads the session on each call, so the page starts from the session's
		// current lists. A null browse path means the file dialog opens with no preselection.
		ExecutablesAndSharedLibsWizardPage.IInfoProvider infoProviderExesAndLibs = new ExecutablesAndSharedLibsWizardPage.IInfoProvider() {

			@Override
			public IHost getRuntimeHost() {
				return session.getRuntimeHost();
			}

			@Override
			public IRemoteContext getBuildContext() {
				return session.getBuildContext();
			}

			@Override
			public List<String> getInitialSharedLibraries() {
				return session.getSharedLibraries();
			}

			@Override
			public List<String> getInitialExecutables() {
				return session.getExecutables();
			}

			@Override
			public String getInitialBrowsePath() {
				return null;
			}
		};

		optionsPage = new ExecutablesAndSharedLibsWithLinkWizardPage(infoProviderExesAndLibs, session);
		this.addPage(optionsPage);

		InfoProviderJavaPage infoProviderJava = new InfoProviderJavaPage(session);
		javaPage = new StaticDataJavaWizardConfigurePage(infoProviderJava);
		addPage(javaPage);
	}

	@Override
	public boolean performFinish() {
		// Finalizes the Java page and captures its options here, on the UI thread, so the forked
		// operation below never touches that page.
		javaPage.done();

		final JavaOptions javaOptions = javaPage.getJavaOptions();

		IRunnableWithProgress runnable = new WorkspaceModifyOperation(session.getResource()) {
			@Override
			public void execute(IProgressMonitor monitor) {
				monitor.setTaskName(Messages.NL_ConfigureSessionWizard_taskName);
				// Of the 40 units, 10 are marked now and 10 go to each setter's sub-monitor.
				// done() in the finally block completes the remaining 10.
				monitor.beginTask(Messages.NL_ConfigureSessionWizard_taskName, 40);
				monitor.worked(10);
				try {
					// The operation runs off the UI thread, so the SWT lists are read through
					// syncExec. One-element arrays carry the results out of the inner Runnable.
					final String[][] exes = new String[1][];
					final String[][] shared = new String[1][];
					getShell().getDisplay().syncExec(new Runnable() {
						@Override
						public void run() {
							exes[0] = optionsPage.getExecutables();
							shared[0] = optionsPage.getSharedLibraries();
						}
					});
					List<String> executables = Arrays.asList(exes[0]);
					List<String> sharedLibs = Arrays.asList(shared[0]);
					session.setExecutables(executables, new SubProgressMonitor(monitor, 10));
					session.setSharedLibraries(sharedLibs, new SubProgressMonitor(monitor, 10));
					session.setJavaOptions(javaOptions);
				} catch (CoreException e) {
					// If either setter fails, the error is logged and the remaining setters are
					// skipped. The wizard still reports finish.
					Activator.logError(e.getMessage(), e);
				} finally {
					monitor.done();
				}
			}
		};
		
		IRunnableContext container = getContainer();
		try {
			container.run(true, false, runnable);
		} catch (InvocationTargetException e) {
			Activator.logError(e.getMessage(), e);
		} catch (InterruptedException e) {
			Activator.logError(e.getMessage(), e);
		}
		return true;
	}

}
