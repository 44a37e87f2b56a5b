/*
 * Builds the single wizard page where the user picks a remote location and local sync options for
 * the projects being enabled. createControl lays out a description, a selected-project label and
 * two forms, a remote context form and a local location form, and both report through one shared
 * message line. Listeners on the forms recompute page completion. When the current local and
 * remote locations pass a mount check, the listeners also disable the push/pull choices. Owning
 * wizards read the choices back through getters that delegate to the forms, and updatePage
 * rebuilds both forms for a different project type.
 */
package com.ibm.etools.systems.projects.internal.ui.wizard;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.internal.ui.ProjectMountValidator;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.internal.ui.form.LocalLocationForm;
import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm;
import com.ibm.etools.systems.projects.internal.ui.form.RemoteContextForm;

import java.text.MessageFormat;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.ui.wizards.RSEDialogPageMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class EnableRemoteSupportContextsPage
extends WizardPage
{
	public static final String PAGE_ID = "RemoteSynchronizationPage";
	protected Composite comp;
	protected LocalLocationForm _localLocationForm;
	protected RemoteContextForm _remoteLocationForm;
	protected Label _wizardDescriptionLabel;
	protected Label _projectSelectionLabel;
	/**
	 * Initial push-on-save value handed to the local form; isPushOnSave reports the form's current
	 * state, which the user may have changed since.
	 */
	protected final boolean _pushOnSave;
	protected RSEDialogPageMessageLine _messageLine;
	/**
	 * Project type used to build the local form and to choose the remote form variant in
	 * updatePage; nothing in this class assigns it, so it stays null unless a subclass sets it.
	 */
	protected ProjectTypeSelectionForm.ProjectType _selectedProjectType;

	/**
	 * Delegates with the default PAGE_ID; only pushOnSave is passed on.
	 */
	public EnableRemoteSupportContextsPage(boolean pushOnSave, boolean forProjectCreation)
	{
		this(PAGE_ID, pushOnSave);
	}

	public EnableRemoteSupportContextsPage(String pageID, boolean pushOnSave)
	{
		super(pageID);
		setTitle(ProjectsUIResources.RemoteProjectsLocationPage_title);
		_pushOnSave = pushOnSave;
	}

	/**
	 * Builds the widgets top to bottom in a one-column grid: description, spacer, separator line,
	 * spacer, project label, remote form, local form.
	 */
	public void createControl(Composite parent)
	{
		 initializeDialogUnits(parent);
        comp = new Composite(parent, SWT.NONE);
        comp.setLayout(new GridLayout(1, false));
        setControl(comp);
		_messageLine = new RSEDialogPageMessageLine(this);
		_wizardDescriptionLabel = new Label(comp, SWT.WRAP);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		// A preferred width lets the SWT.WRAP label break its text into lines instead of asking
		// for one line as wide as the whole text.
		gd.widthHint = 600;
		_wizardDescriptionLabel.setLayoutData(gd);
		_wizardDescriptionLabel.setText(ProjectsUIResources.RemoteProjectsContextPage_Wizard_Description_SyncProject);
		new Label(comp, SWT.NONE).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label separator = new Label(comp, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The variable is reused for a plain empty label that acts as a second spacer, not another
		// separator line.
		separator = new Label(comp, SWT.NONE);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_projectSelectionLabel = new Label(comp, SWT.NONE);
		_projectSelectionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_projectSelectionLabel.setText(ProjectsUIResources.RemoteProjectsLocationPage_selected_project_label);
		
		_remoteLocationForm = new RemoteContextForm(comp, SWT.NONE, false);
		_remoteLocationForm.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        _remoteLocationForm.setRemoteLocationLabelText(ProjectsUIResources.RemoteProjectsLocationPage_remoteLocationLabel);
        _remoteLocationForm.setMessageLine(_messageLine);
		_localLocationForm = new LocalLocationForm(comp, SWT.NONE, false, true, _selectedProjectType, true, false);
		_localLocationForm.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_localLocationForm.setMessageLine(_messageLine);
		// The local form defaults to the workspace root's file-system path and starts with that
		// default in use, with push on build and pull on create off.
		IPath workspace = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		_localLocationForm.setDefaultLocation(workspace.toOSString());
		_localLocationForm.setUseDefaultLocation(true);
		_localLocationForm.setPushOnSave(_pushOnSave);
		_localLocationForm.setPushOnBuild(false);
		_localLocationForm.setPullOnCreate(false);
		getShell().setSize(800, 700);
		// The page starts incomplete and becomes complete only once a validation listener fires
		// and validatePage passes.
		setPageComplete(false);
		addValidationListeners();
	}
	


	/**
	 * Null, empty or one-element input shows the singular label, and larger input uses the plural
	 * pattern; for example, three folders format the plural message with the argument 3.
	 */
	public void updateLabel(Object[] selectedFolders)
	{
		int selected = 0;
		if (selectedFolders != null)
		{
			selected = selectedFolders.length;
		}
		if (selected > 1)
		{
			_projectSelectionLabel.setText(MessageFormat.format(ProjectsUIResources.RemoteProjectsLocationPage_selected_projects_label,	
				new Object[]{Integer.valueOf(selected)}));
		}
		else
		{
			_projectSelectionLabel.setText(ProjectsUIResources.RemoteProjectsLocationPage_selected_project_label);
		}
	}


	public void updateRemoteLocation(String hostName, String path)
	{
		_remoteLocationForm.setRemoteLocation(hostName, path);
	}
	
	
	protected String getWizardDescriptionLabelText(ProjectTypeSelectionForm.ProjectType selectedProjectType)
	{
		return ProjectsUIResources.RemoteProjectsContextPage_Wizard_Description_SyncProject;
	}
	
	/**
	 * Disposes and recreates both forms because their constructor arguments depend on
	 * _selectedProjectType. LOCAL gets a remote form built with the last flag false and no custom
	 * label. Any other type, null included, gets the labelled variant.
	 */
	protected void updatePage()
	{
		if (_remoteLocationForm != null)
		{
			 _remoteLocationForm.dispose();
		}
		if (_selectedProjectType == ProjectTypeSelectionForm.ProjectType.LOCAL)
		{
		    _remoteLocationForm = new RemoteContextForm(comp, SWT.NONE, false, false);
		} 
		else 
		{
			_remoteLocationForm = new RemoteContextForm(comp, SWT.NONE, false, true);
	        _remoteLocationForm.setRemoteLocationLabelText(ProjectsUIResources.RemoteProjectsLocationPage_remoteLocationLabel);
		}
		_remoteLocationForm.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        _remoteLocationForm.setMessageLine(_messageLine);
		// The local form is always rebuilt, but only non-REMOTE types give it layout data, default
		// options and the message line.
		if (_localLocationForm != null)
		{
			_localLocationForm.dispose();
		}
		_localLocationForm = new LocalLocationForm(comp, SWT.NONE, false, true, _selectedProjectType, true, false);
		if (_selectedProjectType != ProjectTypeSelectionForm.ProjectType.REMOTE)
		{
			_localLocationForm.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			_localLocationForm.setPushOnSave(_pushOnSave);
			_localLocationForm.setPushOnBuild(false);
			_localLocationForm.setPullOnCreate(false);
			IPath workspace = ResourcesPlugin.getWorkspace().getRoot().getLocation();
			_localLocationForm.setDefaultLocation(workspace.toOSString());
			_localLocationForm.setUseDefaultLocation(true);
			_localLocationForm.setMessageLine(_messageLine);
		}
		// The new widgets need a relayout and fresh listeners, since the old listeners belonged to
		// the disposed forms; completion is then recomputed at once instead of waiting for the
		// next edit.
		comp.layout();
		addValidationListeners();
		setPageComplete(validatePage());
	}

	
	/**
	 * Returns both forms to their starting state: an empty remote location with browsing on, and
	 * the local location back to the workspace default with browsing off.
	 */
	protected void reset()
	{
		_remoteLocationForm.setRemoteLocation(""); //$NON-NLS-1$
		_remoteLocationForm.setBrowseButton(true);
		IPath workspace = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		_localLocationForm.setDefaultLocation(workspace.toOSString());
		_localLocationForm.setUseDefaultLocation(true);
		_localLocationForm.setBrowseButton(false);
	}
	
	
	/**
	 * Only the remote location decides completeness; the local form is not checked here. On
	 * success both the error and the info message are cleared.
	 */
	protected boolean validatePage()
	{
		if (!_remoteLocationForm.validateRemoteLocation())
		{
			return false;
		}
		setErrorMessage(null);
		setMessage(null);
		return true;
	}
	
	protected void handleValidationEvent()
	{
		setPageComplete(validatePage());
	}
	
	
	
	/**
	 * Wires up three listeners. Edits to the remote text field, when the form exposes one,
	 * recompute completion, and so do changes in the local form. A shared push/pull listener on
	 * both forms disables push/pull selection whenever the current pair passes the non-UI mount
	 * check.
	 */
	protected void addValidationListeners()
	{
		Listener validationListener = new Listener()
		{
			public void handleEvent(Event e)
			{
				handleValidationEvent();
			}
		};
		if (_remoteLocationForm.getRemoteLocationField() != null)
		{
		    _remoteLocationForm.getRemoteLocationField().addModifyListener(new ModifyListener() {
	            public void modifyText(ModifyEvent event)
	            {
	            	setPageComplete(validatePage());
	            }	
	        });
		} 
		_localLocationForm.addValidationListener(validationListener);
		Listener validatePushpullListener = new Listener()
		{
			public void handleEvent(Event e)
			{
				// The check reads the live values from getLocalLocation and getRemoteLocation when
				// the event fires, so it follows whatever the user has entered in either form;
				// nothing here re-enables the selection when the check fails.
				if (ProjectMountValidator.validateMountWithoutUI(getLocalLocation(), getRemoteLocation()))
				{
					_localLocationForm.disablePushpullSelection();
				}
			}
		};
		_localLocationForm.addValidatePushPullProjListeners(validatePushpullListener);
		_remoteLocationForm.addValidatePushPullProjListeners(validatePushpullListener);
	}
	
	
	/**
	 * This getter and those below delegate to the forms and need createControl or updatePage to
	 * have created them first.
	 */
	public IRemoteContext getRemoteLocation()
	{
		return _remoteLocationForm.getRemoteContext();
	}	
	
	public String getRemoteLocationString()
	{
		return _remoteLocationForm.getRemoteLocationString();
	}	

	public String getLocalLocation()
	{
		return _localLocationForm.getLocalLocation();
	}

	public boolean isUseDefaultLocation()
	{
		return _localLocationForm.isUseDefaultLocation();
	}
	
	public boolean isPushOnBuild()
	{
		return _localLocationForm.isPushOnBuild();
	}
	
	public boolean isPushOnSave()
	{
		return _localLocationForm.isPushOnSave();
	}

	public boolean isPullOnProjectCreation()
	{
	    return _localLocationForm.isPullOnProjectCreation();
	}

	/**
	 * Always false: the page has no successor, so the wizard can only finish from here.
	 */
	public boolean canFlipToNextPage()
	{
		return false;
	}
	
	public boolean isValidateMount()
	{
		return _localLocationForm.isValidateMount();
	}
	
	public void disablePushPullSelection()
	{
		_localLocationForm.disablePushpullSelection();
	}
	
	public void enablePushpullSelection()
	{
		_localLocationForm.enablePushpullSelection();
	}


	  @Override
	  public void setVisible(boolean visible) {
	    super.setVisible(visible);

	    if (visible) {
	      Control control = getControl();

	      // setFocus returns false when the control cannot take focus yet, and the request is then
	      // queued for a retry.
	      if (!control.setFocus()) {
	        postSetFocus(control);
	      }
	    }
	  }
	  
	  /**
	   * asyncExec runs the retry on the UI thread after the pending events are processed; a null
	   * display skips it.
	   */
	  private void postSetFocus(final Control control) {
	    Display display = control.getDisplay();
	 
	    if (display != null) {
	      display.asyncExec(new Runnable() {
	          public void run() {
	            control.setFocus();
	          } // Control.setFocus
	        }); // asyncExec and its anonymous Runnable
	    } // without a display nothing is done
	  }
}
