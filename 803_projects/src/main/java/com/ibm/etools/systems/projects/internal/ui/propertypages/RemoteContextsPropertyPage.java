package com.ibm.etools.systems.projects.internal.ui.propertypages;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.form.model.RemoteProjectType;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.internal.ui.form.RemoteContextsForm;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.PlatformUI;

/**
 * Property page for a project&apos;s remote contexts.
 */
public class RemoteContextsPropertyPage extends SystemBasePropertyPage 
                                        implements IWorkbenchPropertyPage, ControlListener, Listener
{
     
    /**
	 * The project
	 */
	private IProject _project;
	
    /**
     * The remote contexts form 
     */
    private RemoteContextsForm _form;
    
    /**
     * The remote project manager
     */
    private IRemoteProjectManager _mgr;
    
    /**
     * The check box controlling whether to push remote project changes on save
     */
    private Button _pushOnSaveCheck;
    /**
     * The radio button controlling whether to push remote project changes to current context
     */
    private Button _pushToCurrent;
    /**
     * The radio button controlling whether to push remote project changes to all contexts
     */
    private Button _pushToAll;
    /**
     * The check box controlling whether to push remote project changes on build
     */
    private Button _pushOnBuildCheck;
    /**
     * The check box controlling whether to pull remote project changes when changes detected in remote
     */
    private Button _pullOnRemoteUpdateCheck;
    
    /**
     * Constructor
     */
    public RemoteContextsPropertyPage() {
		super();
	}

	/**
     * Override of parent
     */
    protected Control createContentArea(Composite parent) {
       	// Registered so controlResized can rescale the form's columns whenever the dialog shell is
       	// resized.
       	getShell().addControlListener(this);
    	_project = (IProject)getElement();
        _mgr = ProjectsCorePlugin.getRemoteProjectManager(_project);
        String projectTypeDescription  = _mgr.getProjectType(_project);
    	RemoteProjectType rmtType = RemoteProjectType.LOCAL;
    	Label projectType = new Label(parent, SWT.NONE);
    	// Any type string other than local or mounted is treated as a remote project, so an
    	// unrecognized value falls through to REMOTE.
    	if (projectTypeDescription.equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL)) {
    		rmtType = RemoteProjectType.LOCAL;
    		projectType.setText(ProjectsUIResources.RemoteLocationForm_LocalProject_RadioButton_title);
    	}
    	else {
    		if (projectTypeDescription.equals(IRemoteProjectManager.PROJECT_TYPE_MOUNTED)) {
    			rmtType = RemoteProjectType.MOUNTED;
    			projectType.setText(ProjectsUIResources.RemoteLocationForm_MountedDrive_RadioButton_title);
    		}
    		else {
	    		rmtType = RemoteProjectType.REMOTE;
    			projectType.setText(ProjectsUIResources.RemoteLocationForm_RemoteLocation_RadioButton_title);
    		}
    	}
 
        /*
         * Create the Contexts group
         */
        Group contextsGroup = new Group(parent, SWT.NONE);
		GridLayout layout= new GridLayout(1, false);
		contextsGroup.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		contextsGroup.setLayoutData(gd);
        contextsGroup.setText(ProjectsUIResources.RemoteContextsPropertyPage_Contexts);
        /*
         * Create the Remote Contexts form 
         */
        _form = new RemoteContextsForm(getShell(), getMessageLine());
        _form.setProject(_project, rmtType);
        _form.createContents(contextsGroup);
        
        boolean isBusy = _mgr.isBusy(_project);
        boolean isOffline = _mgr.isOffline(_project);
        // Editing is blocked while the project is busy or offline; the contexts are still listed
        // read-only.
        _form.setEnabled(!isBusy && !isOffline);
        
        /*
         * Add all the configured remote contexts
         */
        IRemoteContext[] contexts = _mgr.getRemoteContexts(_project);
        for (int i = 0; i < contexts.length; i++) {
			IRemoteContext context = contexts[i];
			_form.addContext(context);
		}
        
        
        /*
         * Even though this is not part of the Add/Edit Remote Contexts
         * capability should it live here?
         */
    	boolean isPushPullProject = (rmtType == RemoteProjectType.LOCAL);
        _pushOnSaveCheck = new Button(parent, SWT.CHECK);
        _pushOnSaveCheck.setText(ProjectsUIResources.LocalLocationForm_pushOnSave);
		_pushOnSaveCheck.setToolTipText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_SAVE_TOOLTIP);
		_pushOnSaveCheck.setSelection(isPushPullProject && _mgr.autoPushOnSave(_project));
		_pushOnSaveCheck.setEnabled(isPushPullProject);
		_pushOnSaveCheck.setLayoutData(gd = new GridData());
		
		_pushOnSaveCheck.addListener(SWT.Selection, this);


        _pushToCurrent = new Button(parent, SWT.RADIO);
        _pushToCurrent.setText(ProjectsUIResources.LocalLocationForm_pushToCurrent);
		_pushToCurrent.setToolTipText(ProjectsUIResources.LocalLocationForm_pushToCurrent_tooltip);
		// The two radio buttons are seeded from the same setting so exactly one starts selected.
		_pushToCurrent.setSelection(!_mgr.pushToAllOnAutoPush(_project));
		// Enabled only when push on save is checked, matching what handleEvent enforces
		// afterwards.
		_pushToCurrent.setEnabled(isPushPullProject && _pushOnSaveCheck.getSelection());
		_pushToCurrent.setLayoutData(gd = new GridData());
		
		_pushToCurrent.addListener(SWT.Selection, this);

		
        _pushToAll = new Button(parent, SWT.RADIO);
        _pushToAll.setText(ProjectsUIResources.LocalLocationForm_pushToAll);
		_pushToAll.setToolTipText(ProjectsUIResources.LocalLocationForm_pushToAll_tooltip);
		_pushToAll.setSelection(_mgr.pushToAllOnAutoPush(_project));
		_pushToAll.setEnabled(isPushPullProject && _pushOnSaveCheck.getSelection());
		_pushToAll.setLayoutData(gd = new GridData());
		
		_pushToAll.addListener(SWT.Selection, this);

		_pullOnRemoteUpdateCheck = new Button(parent, SWT.CHECK);
		_pullOnRemoteUpdateCheck.setText(ProjectsUIResources.LocalLocationForm_pullOnRemoteUpdate);
		_pullOnRemoteUpdateCheck.setToolTipText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PULL_ON_REMOTE_UPDATE_TOOLTIP);
		_pullOnRemoteUpdateCheck.setSelection(isPushPullProject && _mgr.autoPullOnRemoteUpdate(_project));
		_pullOnRemoteUpdateCheck.setEnabled(isPushPullProject);
		_pullOnRemoteUpdateCheck.setLayoutData(gd = new GridData());
		gd.horizontalSpan = 4;

		try {
			// If hasNature throws, the push on build check box is skipped and stays null, so
			// performOk must null-check it.
			if (!_project.hasNature("org.eclipse.cdt.core.cnature")) {
	        	// if the project is C/C++ then it will get built and pushed twice so exclude from providing push on build
				_pushOnBuildCheck = new Button(parent, SWT.CHECK);
				_pushOnBuildCheck.setText(ProjectsUIResources.LocalLocationForm_pushOnBuild);
				_pushOnBuildCheck.setToolTipText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_BUILD_TOOLTIP);
				_pushOnBuildCheck.setSelection(isPushPullProject && _mgr.autoPushOnBuild(_project));
				_pushOnBuildCheck.setEnabled(isPushPullProject);
				_pushOnBuildCheck.setLayoutData(gd = new GridData());
				gd.horizontalSpan = 4;
			}
		} catch (CoreException e) {
		}

        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.etools.systems.projects.ui.RemoteContextsPropertyPage");


		return parent;
    }

    /*
     * Enable the push target radio buttons only while push on save is checked
     * and keep the two radio buttons mutually exclusive.
     * (non-Javadoc)
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event evt) {
    	boolean pushOnSave = _pushOnSaveCheck.getSelection();
    	_pushToAll.setEnabled(pushOnSave);
    	_pushToCurrent.setEnabled(pushOnSave);
    	if (evt.widget == _pushToAll)
    		_pushToCurrent.setSelection(!_pushToAll.getSelection());
    	else if (evt.widget == _pushToCurrent)
    		_pushToAll.setSelection(!_pushToCurrent.getSelection());
	}
    
    /**
     * Override of parent
     */
    protected boolean verifyPageContents() {
        return true;
    }

    /**
     * Override of parent
     */
    public boolean performOk() {
    	// The parent's result is returned unchanged; the context updates below run regardless of
    	// it.
    	boolean result = super.performOk();
        IRemoteContext[] contexts = _form.getContexts();
        /*
         * If the context has changed since it was used to connect then the
         * context should be replaced with the current context.
         */
        for (int i = 0; i < contexts.length; i++) {
			IRemoteContext context = contexts[i];
			IRemoteContextSubSystem ss = context.getContextSubSystem();
			if (ss != null) {
				IRemoteContext namedContext = ss.getRemoteContextWithName(context.getName());
				if (namedContext == null)
					ss.addRemoteContext(context);
				else if (namedContext != context) {
					ss.deleteRemoteContext(namedContext);
					ss.addRemoteContext(context);
				}
			}
		}
        boolean primaryChanged = false;
        boolean changed = false;
        IRemoteContext[] oldContexts = _mgr.getRemoteContexts(_project);
        /*
         * If the primary connection has been changed then remote project data must
         * be cleared to avoid using old data
         */
        if (oldContexts.length > 0 && contexts.length > 0) {
	        if (!oldContexts[0].equals(contexts[0])) {
	        	// no longer refer to the same context
	        	primaryChanged = true;
	        	changed = true;
	        }
        } else if (oldContexts.length != contexts.length) {
        	primaryChanged = true;
        	changed = true;
        }
        /*
         * A different number of contexts, or a context at the same position
         * that is not equal to the old one, counts as a change
         */
        if (!changed) {
	        // Example: old [A,B] and new [A,C] are the same length, but position 1 differs, so the
	        // contexts have changed without the primary changing.
	        if (oldContexts.length != contexts.length) {
	        	changed = true;
	        } else {
		        for (int i = 0; i < oldContexts.length && !changed; i++) {
					IRemoteContext oldContext = oldContexts[i];
					IRemoteContext newContext = contexts[i];
					if (!oldContext.equals(newContext))
						changed = true;
				}
	        }
        }
        /*
         * If there has been a change then we must identifying all the removed
         * contexts so that the appropriate remote project data can be removed
         * from the project 
         */
        if (changed) {
	        /*
	         * If any of the contexts were removed than remove the server-side
	         * resources associated with the project for that context
	         */
	        for (int o = 0; o < oldContexts.length; o++) {
				IRemoteContext oldContext = oldContexts[o];
				if (!existsIn(oldContext,contexts)) {
					_mgr.removeRemoteContext(_project, oldContext);
				}
			}
        }
        /*
         * If the primary context has been replaced than clearing remote project data
         * ensures that only valid remote project data is available for any retained or new contexts.
         */
        if (primaryChanged) {
	        /*
	         * Clear the remote project data if the primary context has changed
	         */
	  		_mgr.clearRemoteProjectData(_project, false);
            // After clearing, the first context becomes the primary and the rest are appended. An
            // event fires only for contexts that are new to the project.
            for (int i = 0; i < contexts.length; i++) {
				IRemoteContext newContext = contexts[i];
				if (i == 0)
					_mgr.setRemoteContext(_project, newContext);
				else
					_mgr.addRemoteContext(_project, newContext);
		        if (!existsIn(newContext, oldContexts)) 
		        	RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(5, _project, newContext));
			}
        } else if (changed) {
            // The primary is unchanged, so only the secondary contexts from index 1 onward are
            // re-added.
            for (int i = 1; i < contexts.length; i++) {
				IRemoteContext newContext = contexts[i];
				_mgr.addRemoteContext(_project, newContext);
		        if (!existsIn(newContext, oldContexts)) 
		        	RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(5, _project, newContext));
			}
        }
        // Settings are saved only for enabled controls, so options for non-local projects are
        // never written.
        if (_pushOnSaveCheck.isEnabled()) {
			_mgr.setAutoPushOnSave(_project, _pushOnSaveCheck.getSelection());
			_mgr.setPushToAllOnAutoPush(_project, _pushToAll.getSelection());
        }
		if (_pushOnBuildCheck != null && _pushOnBuildCheck.isEnabled())
			_mgr.setAutoPushOnBuild(_project, _pushOnBuildCheck.getSelection());
		if (_pullOnRemoteUpdateCheck != null && _pullOnRemoteUpdateCheck.isEnabled())
			_mgr.setAutoPullOnRemoteUpdate(_project, _pullOnRemoteUpdateCheck.getSelection());

		if (changed) {
        	ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
        	// The registry event is only fired when a primary context exists to report.
        	if (contexts != null && contexts.length > 0)
        		sr.fireEvent(new SystemResourceChangeEvent(contexts[0], 82,contexts[0]));
	        RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1,_project));
		}
        return result;
    }
    
    /**
     * Matches by equals, not by identity, consistent with the change checks in performOk.
     */
    private boolean existsIn(IRemoteContext context, IRemoteContext[] contextList) {
    	for (int i = 0; i < contextList.length; i++) {
			if (context.equals(contextList[i]))
				return true;
		}
    	return false;
    }
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ControlListener#controlMoved(org.eclipse.swt.events.ControlEvent)
	 */
	public void controlMoved(ControlEvent arg0) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ControlListener#controlResized(org.eclipse.swt.events.ControlEvent)
	 */
	public void controlResized(ControlEvent e) {
        Rectangle rect = getShell().getBounds();
        int totalWidth = rect.width;
        // The columns take a quarter, a seventh and a half of the shell width. For a shell 700
        // wide that gives 175, 100 and 350.
        int w1 = totalWidth/4;
        int w2 = totalWidth/7;
        int w3 = totalWidth/2;
		_form.setColumnWidths(new int[]{w1,w2,w3});
	}
}
