/*
 * Own gap (com.ibm.etools.sfm.wizards.NewNeoHostWizard, held by no part; NewNeoHostAction opens it): the new
 * host connection wizard over the project's host pages (file, basic, advanced, connection parameters, security);
 * on finish the connection is written as a .host file in the chosen terminal application project's host folder.
 */
package com.ibm.etools.sfm.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.common.FileNameVerifier;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.events.ProjectChangeEvent;
import com.ibm.etools.sfm.events.ProjectChangeListener;
import com.ibm.etools.sfm.models.host.Description;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.common.HostSaveHandler;
import com.ibm.etools.sfm.adapters.HostItemAdapter;
import com.ibm.etools.sfm.views.NeoView;
import com.ibm.etools.sfm.wizards.pages.NeoHostAdvancedPage;
import com.ibm.etools.sfm.wizards.pages.NeoHostConfigPage;
import com.ibm.etools.sfm.wizards.pages.NeoHostConnectionSettingsPage;
import com.ibm.etools.sfm.wizards.pages.NeoHostFilePage;
import com.ibm.etools.sfm.wizards.pages.NeoHostSecurityPage;

/**
 * Pages are added in this order: file, basic configuration, advanced, connection settings,
 * security. All pages except the file page edit the same connection object, and performFinish
 * writes it out.
 */
public class NewNeoHostWizard extends Wizard implements INewWizard {

	/** The session type feature of HostConnection (as the host editor reacts to it). */
	private static final int SESSION_TYPE_FEATURE = 14;

	/**
	 * The only connection the wizard builds; pages change it in place and nothing copies it before
	 * it is saved.
	 */
	private final HostConnection connection = HostFactory.eINSTANCE.createHostConnection();
	/**
	 * Set by init, which the workbench calls before addPages; the file page and the security page
	 * are seeded from it.
	 */
	private IProject initialProject;
	private NeoHostFilePage filePage;
	private NeoHostAdvancedPage advancedPage;
	private NeoHostSecurityPage securityPage;

	public NewNeoHostWizard() {
		setWindowTitle(neoPlugin.getString("CONN_SETTINGS_HOST_FILE_PAGE_TITLE")); //$NON-NLS-1$
		setNeedsProgressMonitor(false);
	}

	/** The project of the first selected element (a view node, resource or adaptable), else the first terminal application project. */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// A null or empty selection leaves first null, so no branch below matches and the terminal
		// project check decides.
		Object first = selection == null ? null : selection.getFirstElement();
		if (first instanceof NeoView.TreeObject) {
			initialProject = ((NeoView.TreeObject) first).getProject();
		} else if (first instanceof IResource) {
			initialProject = ((IResource) first).getProject();
		} else if (first instanceof IAdaptable) {
			IResource r = (IResource) ((IAdaptable) first).getAdapter(IResource.class);
			initialProject = r == null ? null : r.getProject();
		}
		// The chosen project is kept only if it is one of the terminal application projects. For
		// example, a node selected in another project is replaced by terminal[0], and with no
		// terminal projects the result is null.
		IProject[] terminal = neoPlugin.getServiceFlowModelerTerminalAppProjects();
		boolean listed = false;
		for (int i = 0; i < terminal.length; i++) {
			// equals with a null initialProject is false, so an unset project is never counted as
			// listed.
			listed |= terminal[i].equals(initialProject);
		}
		if (!listed) {
			initialProject = terminal.length > 0 ? terminal[0] : null;
		}
	}

	public void addPages() {
		filePage = new NeoHostFilePage(initialProject == null ? null : initialProject.getName());
		advancedPage = new NeoHostAdvancedPage(connection);
		securityPage = new NeoHostSecurityPage(connection, initialProject);
		addPage(filePage);
		addPage(new NeoHostConfigPage(connection));
		addPage(advancedPage);
		addPage(new NeoHostConnectionSettingsPage(connection));
		addPage(securityPage);
		// Keeps the advanced page in step when the session type feature of the shared connection
		// changes. The call is skipped until that page's controls have been created.
		connection.eAdapters().add(new HostItemAdapter() {
			public void notifyChanged(Notification notification) {
				if (notification.getFeatureID(HostConnection.class) == SESSION_TYPE_FEATURE
						&& advancedPage.getControl() != null) {
					advancedPage.sessionTypeChanged();
				}
			}
		});
	}

	public void createPageControls(org.eclipse.swt.widgets.Composite pageContainer) {
		super.createPageControls(pageContainer);
		// Registered after the page controls exist; when the file page's destination project
		// changes, the security page is switched to the same project.
		filePage.addProjectChangeListener(new ProjectChangeListener() {
			public void projectChanged(ProjectChangeEvent event) {
				securityPage.setProject(event.getNewProject());
			}
		});
	}

	/** Writes the connection to <project>/<host folder>/<name>.host (the extension added when missing). */
	public boolean performFinish() {
		// The extension is added only when the name lacks it: "CICS1" becomes "CICS1.host", and
		// "CICS1.host" is left as it is.
		String name = filePage.getFileName();
		if (!FileNameVerifier.hasFileExtension(name, "host")) { //$NON-NLS-1$
			name += ".host"; //$NON-NLS-1$
		}
		// The folder comes from the destination project chosen on the file page, which may differ
		// from initialProject.
		IFolder folder = NeoSharedResources.getNeoFolder(filePage.getDestinationProject(), NeoSharedResources.HOST_FOLDER);
		IFile file = folder.getFile(name);
		// An empty session name defaults to the file name without the ".host" suffix, so
		// "CICS1.host" gives "CICS1".
		if (connection.getSessionName() == null || connection.getSessionName().length() == 0) {
			connection.setSessionName(name.substring(0, name.length() - ".host".length())); //$NON-NLS-1$
		}
		String text = filePage.getDescription();
		// A description is attached only for non-empty text; otherwise the connection keeps
		// whatever description it already had.
		if (text != null && text.length() > 0) {
			Description description = HostFactory.eINSTANCE.createDescription();
			description.setValue(text);
			connection.setDescription(description);
		}
		try {
			if (!folder.exists()) {
				folder.create(true, true, null);
			}
			// The save writes straight to the file-system path, bypassing the workspace, so the
			// refresh below is needed for the workspace to see the new file.
			HostSaveHandler.saveHostConnectionToFile(connection, file.getLocation().toOSString());
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			neoPlugin.getDefault().getLog().log(e.getStatus());
			return false;
		}
		return true;
	}

	/**
	 * Package-private access to the shared connection.
	 */
	HostConnection getConnection() {
		return connection;
	}
}
