/*
 * Property page for a project that shows the project's type (local, mounted or remote), its remote
 * context through a ContextForm, and check boxes for automatic push on save, pull on remote update
 * and push on build. createContentArea fills the fields from the project's IRemoteProjectManager,
 * and performOk reads those fields back, so it relies on the page contents having been created.
 * performOk runs the superclass check and then stores a remote context only if the path changed.
 * It stores each check box only if that box is enabled, and it fires a
 * RemoteProjectResourceChangeEvent. verifyPageContents and the modify listener both validate
 * through the same form method.
 */
package com.ibm.etools.systems.projects.internal.ui.propertypages;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.jobs.LookForAlternatePathJob;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.form.model.RemoteContextFormModel;
import com.ibm.etools.systems.projects.form.model.RemoteProjectType;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.internal.ui.form.ContextForm;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.PlatformUI;

/**
 * This class represents a properties page for a remote project. This page
 * controls the Remote Location of remote projects
 * 
 * 
 */
public class PropertiesRemoteLocationPage extends SystemBasePropertyPage implements IWorkbenchPropertyPage {

	private RemoteContextFormModel _remoteViewModel;
	private String _projectRemoteLocation;
	private IProject _project;
	private ContextForm _locForm;
	private String _projectLocalLocation;
	private IRemoteProjectManager _mgr;
	private Button _pushOnSaveCheck;
	private Button _pushOnBuildCheck;
	private Button _pullOnRemoteUpdateCheck;

	@Override
	protected Control createContentArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(4, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label ptl = new Label(composite, SWT.NONE);
		ptl.setText(ProjectsUIResources.ProjectTypeLabel);

		// The page element is cast to IProject; the manager is looked up for that specific
		// project.
		_project = (IProject)getElement();
		_mgr = ProjectsCorePlugin.getRemoteProjectManager(_project);
		String pt = _mgr.getProjectType(_project);
		
		Label prt = new Label(composite, SWT.NONE);
		
		RemoteProjectType rmtType = null;
		// Any type string other than the local and mounted constants is treated as REMOTE.
		if (pt.equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL)){
            rmtType = RemoteProjectType.LOCAL;
            prt.setText(ProjectsUIResources.RemoteLocationForm_LocalProject_RadioButton_title);
		}
		else if (pt.equals(IRemoteProjectManager.PROJECT_TYPE_MOUNTED)){
			rmtType = RemoteProjectType.MOUNTED;
			prt.setText(ProjectsUIResources.RemoteLocationForm_MountedDrive_RadioButton_title);
		}
		else {
			rmtType = RemoteProjectType.REMOTE;
			prt.setText(ProjectsUIResources.RemoteLocationForm_RemoteLocation_RadioButton_title);			
		}
		
		_remoteViewModel = new RemoteContextFormModel(rmtType);
		
		IRemoteContext remoteLocation = _mgr.getRemoteContext(_project);
		// An empty string stands in for "no context", so performOk can compare plain strings: if
		// the field stays empty, nothing is stored.
		_projectRemoteLocation = ((remoteLocation == null) ? "" : remoteLocation.toString()); //$NON-NLS-1$
		_projectLocalLocation = _project.getLocation() == null ? "" : _project.getLocation().toString(); //$NON-NLS-1$
		
		createLine(composite, 4);
				
		_locForm = new ContextForm(parent.getShell(), this, _remoteViewModel);
	    _locForm.createContents(composite);
	    // The local location text field is always read-only on this page.
	    _locForm.enableLocalLocationTextField(false);
	    
	    // the remote location of a remote project can't be changed here
	    
	    if (rmtType == RemoteProjectType.LOCAL) {
	    	_locForm.enableFields(true);
            _locForm.showLocalLocation(false);
	    }
	    
	    // For REMOTE projects the remote field is disabled as well; for MOUNTED projects neither
	    // block runs and the form keeps its own field states.
	    if (rmtType == RemoteProjectType.REMOTE) {
	    	_locForm.enableFields(true);
            _locForm.showLocalLocation(false);
            _locForm.enableRemoteLocationTextField(false);
	    }
	    
		// Validation while typing is hooked up only when the remote field is editable, so REMOTE
		// projects never get it.
		if (_locForm.getRemoteLocationTextField().isEnabled()){
			_locForm.getRemoteLocationTextField().addModifyListener(new ModifyListener(){
				public void modifyText(ModifyEvent e) {
					getMessageLine().clearErrorMessage();
					_locForm.validateRemoteLocation(_project);
				}
			});
		}

	    // The listener is already attached, and SWT fires Modify on setText, so the loaded value
	    // is validated right away when the field is editable.
	    _locForm.setRemoteContext(_projectRemoteLocation);
	    _locForm.setLocalLocation(_projectLocalLocation);
		createLine(composite, 4);
				
		// Only LOCAL projects can edit the push/pull options; for the other types the boxes are
		// shown unchecked and disabled, and performOk then leaves their stored settings alone.
		boolean isPushPullProject = rmtType == RemoteProjectType.LOCAL;

		_pushOnSaveCheck = new Button(composite, SWT.CHECK);
		_pushOnSaveCheck.setText(ProjectsUIResources.LocalLocationForm_pushOnSave);
		_pushOnSaveCheck.setToolTipText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_SAVE_TOOLTIP);
		_pushOnSaveCheck.setSelection(isPushPullProject && _mgr.autoPushOnSave(_project));
		_pushOnSaveCheck.setEnabled(isPushPullProject);
		GridData gd = new GridData();
		_pushOnSaveCheck.setLayoutData(gd);

		_pullOnRemoteUpdateCheck  = new Button(composite, SWT.CHECK);
		_pullOnRemoteUpdateCheck.setText(ProjectsUIResources.LocalLocationForm_pullOnRemoteUpdate);
		_pullOnRemoteUpdateCheck.setToolTipText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PULL_ON_REMOTE_UPDATE_TOOLTIP);
		_pullOnRemoteUpdateCheck.setSelection(isPushPullProject && _mgr.autoPullOnRemoteUpdate(_project));
		_pullOnRemoteUpdateCheck.setEnabled(isPushPullProject);
		gd = new GridData();
		_pullOnRemoteUpdateCheck.setLayoutData(gd);
		// The GridData object is changed after it is attached, so the four-column span still
		// applies.
		gd.horizontalSpan=4;

		try {
			// The push-on-build box is created only for projects without the CDT C nature. If
			// hasNature throws, the exception is swallowed and the box is not created; either way
			// the field stays null, which performOk checks.
			if (!_project.hasNature("org.eclipse.cdt.core.cnature")){
				_pushOnBuildCheck  = new Button(composite, SWT.CHECK);
				_pushOnBuildCheck.setText(ProjectsUIResources.LocalLocationForm_pushOnBuild);
				_pushOnBuildCheck.setToolTipText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_BUILD_TOOLTIP);
				_pushOnBuildCheck.setSelection(isPushPullProject && _mgr.autoPushOnBuild(_project));
				_pushOnBuildCheck.setEnabled(isPushPullProject);
				gd = new GridData();
				_pushOnBuildCheck.setLayoutData(gd);
				gd.horizontalSpan=4;
			}
		} catch (CoreException e1) {
		}
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.systems.projects.ui.PropertiesRemoteLocationPage"); //$NON-NLS-1$

		return parent;
	}
	
	/**
	 * Called by the framework to validate and store the values.
	 */
	public boolean performOk() {
		// Nothing is stored unless the superclass's performOk returns true.
		boolean result = super.performOk();
		if (result) {
			String newRemoteLocation = _locForm.getRemotePath();
			
			// Comparing with the value loaded in createContentArea skips the context lookup when
			// the path is unchanged.
			if (!newRemoteLocation.equals(_projectRemoteLocation)) {
				IRemoteContext location = _mgr.findOrCreateRemoteContext(newRemoteLocation, true);
				_mgr.setRemoteContext(_project, location);
				
				try {
		        	// The alternate-path job is scheduled only for projects that have the remote
		        	// unix nature. A CoreException is only printed, and the check box settings
		        	// below are still saved.
		        	if (_project.getNature("com.ibm.etools.systems.projects.core.remoteunixnature") != null) { //$NON-NLS-1$
		        	    // schedule a job to look for an alternate path
		        	    LookForAlternatePathJob job = new LookForAlternatePathJob(_project);
		                job.schedule();
		        	}
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			
			// Only enabled boxes are written, which in practice means LOCAL projects. The
			// push-on-save box is always created, so it needs no null check.
			if (_pushOnSaveCheck.isEnabled()) _mgr.setAutoPushOnSave(_project, _pushOnSaveCheck.getSelection());
			if (_pushOnBuildCheck != null && _pushOnBuildCheck.isEnabled()) _mgr.setAutoPushOnBuild(_project, _pushOnBuildCheck.getSelection());
			if (_pullOnRemoteUpdateCheck != null && _pullOnRemoteUpdateCheck.isEnabled()) _mgr.setAutoPullOnRemoteUpdate(_project, _pullOnRemoteUpdateCheck.getSelection());
			
			
			// Fired on every successful OK, even when nothing was changed.
			RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));

		}

		return result;
	}

	@Override
	protected boolean verifyPageContents() {
		// Applies the same remote-location check that the modify listener runs while typing.
		return _locForm.validateRemoteLocation(_project);
	}

	/**
	 * Draws a horizontal separator spanning ncol grid columns; callers pass 4 so it fills a whole
	 * row of the four-column composite.
	 */
	private void createLine(Composite parent, int ncol) {
		Label line = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL | SWT.LINE_SOLID);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = ncol;
		line.setLayoutData(gridData);
	}
}
