/*
 * A wizard page that lets the user pick workspace projects and a project type, checks the choice,
 * and turns each chosen project into a remote Unix project. createControl builds a project list
 * and a type form, and both send every change back through validatePage.
 * getRequiredValuesToRunConversionInNonUIThread must run on the UI thread before finish. It copies
 * the selection, the remote context from the wizard's context page, the push flags, the type and
 * the host into fields. finish and convertProject then read only those fields. Converters from an
 * extension point are loaded once into a static set that all instances share.
 */
package com.ibm.etools.unix.jazz.ui.wizards;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.RemoteUnixProjectNature;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.form.model.RemoteProjectType;
import com.ibm.etools.systems.projects.internal.ui.form.ProjectConversionSelectionForm;
import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm;
import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm.ProjectType;
import com.ibm.etools.systems.projects.internal.ui.wizard.RemoteProjectsContextPage;
import com.ibm.etools.unix.jazz.Activator;
import com.ibm.etools.unix.jazz.messages.Messages;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import java.net.URI;
import java.text.MessageFormat;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.wizards.RSEDialogPageMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Convert to Remote Project main page
 */

public class ConvertToRemoteProjectWizardMainPage extends WizardPage {
	
    /**
     * Name passed to the WizardPage constructor; the overview page looks this page up by this id.
     */
    public static final String PAGE_ID = "ConvertToRemoteProjectWizardMainPage"; //$NON-NLS-1$
    
	/**
	 * Extension point id, under Activator.PLUGIN_ID, from which converters are read.
	 */
	private static final String EXTENSION_ID = "remoteProjectConverter"; //$NON-NLS-1$
	 
	protected ProjectConversionSelectionForm selectionForm;
	
	private ProjectTypeSelectionForm projectTypeSelectionForm;
	
	/**
	 * Set to true after the first load attempt, even when the extension point is absent or some
	 * converters fail, so extensions are never read twice.
	 */
	private static boolean fInitialized= false;
	
	/**
	 * Insertion order follows the registry, and convertProject runs only the first converter that
	 * accepts a project, so this order decides which converter wins.
	 */
	private static Set<IRemoteProjectConverter> fConverterSet= new LinkedHashSet<IRemoteProjectConverter>();
	
	/**
	 * Copies of the user's choices, filled by getRequiredValuesToRunConversionInNonUIThread so the
	 * conversion never touches widgets.
	 */
	private IProject[] _selectedProjects;
	private IRemoteContext _remoteContext;
	private boolean _isPushOnBuild;
	private boolean _isPushOnSave;
	private ProjectType _projectType;
	private IHost _host;
	
	ConvertToRemoteProjectWizardMainPage mainPage;
	
	/**
	 * Constructor for ConvertToRemoteProjectWizardMainPage.
	 */
	public ConvertToRemoteProjectWizardMainPage() {
		super(PAGE_ID);
		setTitle(Messages.getString("WizardProjectConversion.title")); //$NON-NLS-1$
		setDescription(Messages.getString("WizardProjectConversion.description")); //$NON-NLS-1$
		// Unsynchronized shortcut check; loadExtensions checks the flag again under its lock.
		if (!fInitialized) {
			loadExtensions();
		}
	}
	
    /** 
     * @return an array of IProject objects that have been selected to be converted.
     * 
     */
    public IProject[] getSelectedProjects() {
        // Reads the form's current selection, so this is valid only after createControl has built
        // the form.
        return this.selectionForm.getSelectedProjects();
    }

    /** 
     * 
     * Returns the first project in the list of projects offered for conversion.
     * @return the project
     */
    protected IProject getFirstProject() {
    	// The cast assumes the form's table rows hold IProject objects.
    	Object element = this.selectionForm.getTableViewElementAt(0);
        return (IProject)element;
    }
    
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Zero margins let the two forms line up with the page edges.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		container.setLayout(layout);
		setControl(container);
		
		// One message line is shared by both forms, so their messages appear in this page's
		// message area.
		RSEDialogPageMessageLine messageLine = new RSEDialogPageMessageLine(this);
		
		// Built first, so the project list sits above the type form in the one-column grid.
		createAvailableProjectsGroup(container, messageLine);
		
		int flags = 11;
		projectTypeSelectionForm = new ProjectTypeSelectionForm(container, SWT.NONE, flags, 1);
		projectTypeSelectionForm.setListener(new Listener() {

            public void handleEvent(Event e) {
            	// Any change of type re-runs validation, which enables or disables Next and
            	// Finish.
            	setPageComplete(validatePage());
            }
			
		});
		projectTypeSelectionForm.setMessageLine(messageLine);
		
		// Initial check so the buttons match the starting state before the user acts.
		setPageComplete(validatePage());
	}
	
	private final void createAvailableProjectsGroup(Composite parent, ISystemMessageLine messageLine) {
		ISelectionChangedListener selectionChangedListener = new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent e) {
            	// On every selection change, the type form is reset and then restricted again from
            	// scratch, so an earlier restriction does not stick.
            	IProject[] selected = selectionForm.getSelectedProjects();
            	
            	projectTypeSelectionForm.reset();
            	for (int i = 0; i < selected.length; i++) {
					try {
						// One project without this nature is enough to call disableTypes(1), so
						// the loop stops there. If hasNature throws, the error is logged and that
						// project does not restrict the types.
						if (!selected[i].hasNature("org.eclipse.ptp.rdt.core.remoteNature")) { //$NON-NLS-1$
							projectTypeSelectionForm.disableTypes(1);
							break;
						}
					} catch (CoreException e1) {
						Activator.log(e1);
					}
				}
            	
            	
            	setPageComplete(validatePage());
            }
		};
		
		Listener listener = new Listener() {
			// Same logic for plain SWT events from the form, so both kinds of change update the
			// type form and the page state.
			public void handleEvent(Event e) {
            	IProject[] selected = selectionForm.getSelectedProjects();
            	
            	projectTypeSelectionForm.reset();
            	for (int i = 0; i < selected.length; i++) {
					try {
						if (!selected[i].hasNature("org.eclipse.ptp.rdt.core.remoteNature")) { //$NON-NLS-1$
							projectTypeSelectionForm.disableTypes(1);
							break;
						}
					} catch (CoreException e1) {
						Activator.log(e1);
					}
				}
            	
            	
            	setPageComplete(validatePage());
            }
		};
		
		this.selectionForm = new ProjectConversionSelectionForm(parent, SWT.NONE, null, Messages.getString("ConvertToRemoteProjectWizardPage.0"), selectionChangedListener, listener) { //$NON-NLS-1$
			// Routes the form's candidate filter to the static isCandidate, so only projects that
			// pass those rules are listed.
			protected boolean isCandidateProject(IProject project) {
				return ConvertToRemoteProjectWizardMainPage.isCandidate(project);
			}
		};
		this.selectionForm.setMessageLine(messageLine);
	}

    /**
     * 
     * Converts the given projects.
     * @param monitor start progress monitor
     */
    private void convertProjects(IProject[] projects, IProgressMonitor monitor) throws CoreException {
    	// Each project counts as one unit and gets a one-unit sub-monitor; with 3 projects the
    	// total is 3, and each project's internal 100 ticks are scaled into its single unit.
    	monitor.beginTask(Messages.getString("ConvertToRemoteProjectWizardPage.4"), projects.length); //$NON-NLS-1$
    	monitor.subTask(""); //$NON-NLS-1$
        
        try {
        	for (IProject project : projects) {
        		// The try/finally removes the being-created mark even when conversion throws; a
        		// CoreException still ends the loop, so later projects are not converted.
        		try {
                	// mark the project as being created while it is converted
                    ProjectsCorePlugin.getDefault().addProjectBeingCreated(project);
                	convertProject(project, new SubProgressMonitor(monitor, 1, SubProgressMonitor.SUPPRESS_SUBTASK_LABEL));
                } finally {
                	//remove that flag
                    ProjectsCorePlugin.getDefault().removeProjectBeingCreated(project);
				}
			}
        }
        finally {
            // The outer finally ends the task on both success and failure.
            monitor.done();
        }
    }

    /**
     * 
     * Check if this finish button should flip the pages.
     * 
     * @see IWizardPage#canFlipToNextPage()
     */
    public boolean canFlipToNextPage() {
        // Next is enabled exactly when the live validation passes.
        return isPageComplete();
    }
	
	/**
	 * 
	 * Get required values for running the actual conversion in a non-UI thread.
	 */
	public void getRequiredValuesToRunConversionInNonUIThread() {
		
		// Must run on the UI thread before finish, because it reads widgets and the context page,
		// which is looked up by name and cast.
		ConvertToRemoteProjectWizard wizard = (ConvertToRemoteProjectWizard)getWizard();
		RemoteProjectsContextPage projectsContextPage = (ConvertToRemoteProjectWizardContextPage) wizard.getPage("ConvertToRemoteProjectWizardContextPage"); //$NON-NLS-1$
		_selectedProjects = getSelectedProjects();		
		
		_remoteContext = getRemoteContext();
		
		_isPushOnBuild = projectsContextPage.isPushOnBuild();
		
		_isPushOnSave = projectsContextPage.isPushOnSave();
		
		_projectType = getSelectedProjectType();
		
		_host = getHost();
	}
	
	/**
	 * Converts the selected projects.
	 * 
	 * @param monitor to be used for this operation
	 * @return  true if finish was completed successfully
	 */
	public boolean finish(IProgressMonitor monitor) {
		
		// Requires getRequiredValuesToRunConversionInNonUIThread to have run first, since it reads
		// _selectedProjects. An empty selection returns true with no work and no event.
		IProgressMonitor theMonitor = monitor;
		IProject[] projectsToConvert = this._selectedProjects;
		if (projectsToConvert.length > 0) {
			if (theMonitor == null) {
			    // a null monitor is not allowed
			    theMonitor = new NullProgressMonitor();
			}
			
			try {
			    convertProjects(projectsToConvert, theMonitor);
            } catch (CoreException e) {
            	// On failure the error is logged and false is returned before the change event, so
            	// listeners are notified only when every project converted.
            	Activator.log(e);
            	return false;
            }
			
			// project types may have changed; notify listeners
			RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));
		}
		
		return true;
	}
	
	private static synchronized void loadExtensions() {
		// Checked again under the class lock so concurrent first callers load the converters once.
		if (!fInitialized) {
			IExtensionPoint coverterEP= Platform.getExtensionRegistry()
				.getExtensionPoint(Activator.PLUGIN_ID, EXTENSION_ID);
			if (coverterEP != null) {
				IExtension[] ext= coverterEP.getExtensions();
				for (int i= 0; i < ext.length; i++) {
					IConfigurationElement[] configElements= ext[i].getConfigurationElements();
					for (int j = 0; j < configElements.length; j++) {
						// Only elements with a class attribute are created. Objects that do not
						// implement IRemoteProjectConverter are dropped, and creation errors are
						// logged and skipped.
						String classname= configElements[j].getAttribute("class"); //$NON-NLS-1$
						if (classname != null) {
							try {
								Object execExt= configElements[j].createExecutableExtension("class"); //$NON-NLS-1$
								if (execExt instanceof IRemoteProjectConverter) {
									fConverterSet.add((IRemoteProjectConverter)execExt);
								}
							} catch (CoreException e) {
								Activator.log(e);
							}
						}
					}
				}
			}
			fInitialized = true;
		}
	}

	/**
	 * Loads the converters on first use and returns the shared set itself.
	 */
	private static synchronized Set<IRemoteProjectConverter> getConverterSet() {
		if (!fInitialized) {
			loadExtensions();
		}
		return fConverterSet;
	}

	
	protected boolean validatePage() {
		// Checks run in this order: project form, type form, then common parent. Only the last
		// sets this page's own error text.
		if (!selectionForm.validate()) {
            return false;
        }
		
		if (!projectTypeSelectionForm.validate()) {
            return false;
        }		
		
		if (!validateSelectedProjectsRoot()) {
			setErrorMessage(Messages.getString("ConvertToRemoteProjectWizardPage.10")); //$NON-NLS-1$
			return false;
		}
		
		// Reaching here clears any earlier error and info message.
		setErrorMessage(null);
		setMessage(null);
		
		return true;
	}
	
	/**
	 * Ensure that all selected projects have the same parent directory.
	 * @return <code>true</code> if all selected projects have the same
	 * parent directory.
	 */
	private boolean validateSelectedProjectsRoot() {
		IProject[] projects = getSelectedProjects();
		// Zero or one project always passes.
		if (projects.length <= 1) {
			return true;
		}
		
		// Compares parent folders. For /ws/a and /ws/b both parents are /ws, so the check passes;
		// /ws/a and /other/b fail.
		IPath firstProjectParentPath = projects[0].getLocation().removeLastSegments(1);
		
		for (int i = 1; i < projects.length; i++) {
			IPath parentPath = projects[i].getLocation().removeLastSegments(1);
			if (!firstProjectParentPath.equals(parentPath)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Get the selected project location context.
	 * @return the context
	 */
	public IRemoteContext getRemoteContext() {
		// The context page is found by name and cast, so it must exist under that name in the same
		// wizard.
		ConvertToRemoteProjectWizardContextPage projectsContextPage = (ConvertToRemoteProjectWizardContextPage) getWizard().getPage("ConvertToRemoteProjectWizardContextPage"); //$NON-NLS-1$
		return projectsContextPage.getRemoteLocation();
	}
	
	public String getConnectionName() {
		IRemoteContext remoteLocation = getRemoteContext();
		// Null when no remote context is chosen, and the same holds for getRemotePath.
		return remoteLocation == null ? null : remoteLocation.getConnectionName();
	}
	
	public String getRemotePath() {
		IRemoteContext remoteLocation = getRemoteContext();
		return remoteLocation == null ? null : remoteLocation.getPath();
	}
	
	public IHost getHost() {
		String connectionName = getConnectionName();
		
		// LOCAL always maps to the local host from the RSE registry, whatever the connection name;
		// other types look up the host by connection, or return null without one.
		if (ProjectTypeSelectionForm.ProjectType.LOCAL == getSelectedProjectType()) {
			ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			return sr.getLocalHost();
		} else if (connectionName != null) {
			return UnixUIUtil.getHostForConnectionName(connectionName);
		} else
			return null;
	}
	
	/**
	 * Converts the given project.
	 * @param project the project to convert
	 * @param monitor the progress monitor
	 * @throws CoreException
	 */
	public void convertProject(final IProject project, final IProgressMonitor monitor) throws CoreException {
		
		// Budget of 100 units: 10 after the remote context step, 10 after the settings, a 20-unit
		// share for each uploaded file, 20 after the nature is added, and 60 for a converter.
		String taskName = MessageFormat.format(Messages.getString("ConvertToRemoteProjectWizardPage.11"), new Object[] { project.getName() }); //$NON-NLS-1$
		monitor.beginTask(taskName, 100);
		
		monitor.subTask(""); //$NON-NLS-1$
		
		IRemoteContext rootLocation = _remoteContext;
		String path = null;
		IRemoteContext projectLocation = null;
				
		final IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
		
		monitor.subTask(Messages.getString("ConvertToRemoteProjectWizardPage.12")); //$NON-NLS-1$
		if (_projectType != ProjectTypeSelectionForm.ProjectType.LOCAL) {
			// Remote path is the chosen root plus the last segment of the local location. A root
			// of /home/u/work and a location of /ws/app give /home/u/work/app.
			path = rootLocation.getPath() + "/" + project.getLocation().lastSegment(); //$NON-NLS-1$
			projectLocation = mgr.findOrCreateRemoteContext(rootLocation.getConnectionName(), path, true);
		}
		
		monitor.worked(10);
		
		// Set the project type and remote settings for the project.
		if (mgr != null) {
			RemoteProjectType projectType = RemoteProjectType.REMOTE;
			// LOCAL and SYNC map to the LOCAL manager type and MOUNTED maps to MOUNTED. Any other
			// type keeps the REMOTE default.
			switch (_projectType) {
			case LOCAL:
				// fall through
			case SYNC:
				projectType = RemoteProjectType.LOCAL;
				break;
			case MOUNTED:
				projectType = RemoteProjectType.MOUNTED;
				break;
			default:
				break;
			}
			mgr.setProjectType(project, projectType.getRemoteProjectManagerType());
			// For LOCAL no remote context was built, so none is stored.
			if (projectLocation != null) {
				mgr.setRemoteContext(project, projectLocation);
			}
			mgr.setAutoPushOnBuild(project, _isPushOnBuild);
			mgr.setAutoPushOnSave(project, _isPushOnSave);
		}

		monitor.worked(10);
		
		// Now upload all the resources in the project to the specified remote location.
		if (_projectType != ProjectTypeSelectionForm.ProjectType.LOCAL) {
			IResourceVisitor resVisitor = new IResourceVisitor() {
				// Visits the whole project tree and returns true to descend into folders. A failed
				// file upload is logged and the next file is still tried.
				public boolean visit(IResource resource) throws CoreException {
					if (resource instanceof IFile) {
						try {
							mgr.upload((IFile)resource, new SubProgressMonitor(monitor, 20, SubProgressMonitor.SUPPRESS_SUBTASK_LABEL));
						} catch (SystemMessageException e) {
							Activator.log(e);
						}
					}
					return true;
				}
			};
			project.accept(resVisitor);
		}
		
		// The nature is added for every type, including LOCAL, and only after any uploads.
		RemoteUnixProjectNature.addNature(project);
		
		monitor.setTaskName(""); //$NON-NLS-1$
		
		monitor.worked(20);
		
		/* Load these from the remoteProjectConverter extension point */
		for (IRemoteProjectConverter converter : fConverterSet) {
			if (converter.shouldConvertProject(project)) {
				converter.convertProject(project, _host, path, projectLocation, (ConvertToRemoteProjectWizard)getWizard(), _projectType, new SubProgressMonitor(monitor, 60, SubProgressMonitor.SUPPRESS_SUBTASK_LABEL));
				break;
			}
		}
	}
	
	/**
	 * Returns true of the given project should be offered for conversion.
	 * 
	 * @param project the project to test
	 * @return <code>true</code> if the given project is a candidate
	 * for conversion.
	 */
	public static boolean isCandidate(IProject project) {
		// Hidden projects and projects with the RSE temp nature are never offered; an error while
		// checking that nature also excludes the project.
		if (project.isHidden()) {
			return false;
		}
		
		try {	
			if (project.hasNature("org.eclipse.rse.ui.remoteSystemsTempNature")) { //$NON-NLS-1$
				return false;
			}
		} catch (CoreException e) {
			Activator.log(e);
			return false;
		}

		final URI locationURI = project.getLocationURI();
		// Only file and sourcecontrol locations are considered, and the project must already have
		// the remote Unix nature and a manager.
		if (locationURI.getScheme().equals("sourcecontrol") || locationURI.getScheme().equals("file")) { //$NON-NLS-1$ //$NON-NLS-2$
			try {
				if (project.hasNature("com.ibm.etools.systems.projects.core.remoteunixnature")) { //$NON-NLS-1$
					IRemoteProjectManager manager = ProjectsCorePlugin.getRemoteProjectManager(project);
					if (manager == null) { // no registered manager supports the project: it can't be converted
						return false;
					}
					IRemoteContext remoteLocation = manager.getRemoteContext(project);
					// With no remote context yet, the project is offered.
					if (remoteLocation == null) {
						return true;
					}
					// A project that already has a remote context is offered only if it also has
					// the PTP remote nature and some converter accepts it. Errors in this block
					// are logged and the project is rejected.
					if (project.hasNature("org.eclipse.ptp.rdt.core.remoteNature")) { //$NON-NLS-1$
						for (IRemoteProjectConverter converter : getConverterSet()) {
							if (converter.shouldConvertProject(project)) {
								return true;
							}
						}
					}
				}
			} catch (CoreException e) {
				Activator.log(e);
			}
		}
		
		return false;
	}

    /**
     * @see IDialogPage#isPageComplete()
     */
	@Override
    public boolean isPageComplete() {
        // Validates on every call instead of using a stored flag, so the result always reflects
        // the current widgets.
        return validatePage();
    }

	public ProjectType getSelectedProjectType() {
		// Read live from the type form, so it is valid only after createControl.
		return projectTypeSelectionForm.getSelectedProjectType();
	}
	
    /**
     * @see IDialogPage#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // set focus back to composite control
            Control control = getControl();
            // If focus cannot be set now, it is requested again through postSetFocus.
            if (!control.setFocus()) {
                postSetFocus(control);
            }
        }
    }
	
	/**
	 * Sets the focus on the given control asynchronously.
	 * 
	 * @param control
	 */
	private void postSetFocus(final Control control) {
		Display display = control.getDisplay();
        if (display != null) {
            // asyncExec runs the request after the events already queued on the UI thread.
            display.asyncExec(new Runnable() {
                public void run() {
                    control.setFocus();
                }
            });
        }
	}
}
