/*
 * Lets the user pick remote contexts for one or more local projects and, on finish, registers them
 * with each project's remote project manager. One shared RemoteContextsForm edits the contexts of
 * whichever project is current. With several projects, a list box switches the current project.
 * When it does, widgetSelected stores the form's contexts for the project being left in
 * _contextsMap, then loads the next project into the form. performFinish takes the current
 * project's contexts from the form and every other project's from the map. createContents must run
 * before performFinish or widgetSelected, because both use the form and list box it builds.
 */
package com.ibm.etools.systems.projects.internal.ui.wizard;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.form.model.RemoteProjectType;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.internal.ui.form.RemoteContextsForm;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.ui.wizards.AbstractSystemWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Widget;

public class SetProjectsContextsPage extends AbstractSystemWizardPage implements SelectionListener
{
    /**
     * The constructor reads this array's length, and createContents and performFinish read element
     * 0, so it must be non-null with at least one entry.
     */
    private IProject[] _projects;
    
    /**
     * Set to false only when more than one project is passed; it decides whether the list box is
     * built and which branch performFinish takes.
     */
    private boolean _singleProject = true;
    
    /**
     * Built only in multi-project mode and left null for a single project, so each use is guarded
     * by _singleProject or by the event widget check.
     */
    private List _projectsListbox;
    
    private RemoteContextsForm _form;
    
    /**
     * Holds contexts for projects not currently shown in the form. An entry is written only when
     * the list switches away from a project, so a project that was never left has no entry here.
     */
    private Map<IProject, IRemoteContext[]> _contextsMap;

    public SetProjectsContextsPage(IWizard wizard, IProject[] projects)
    {
        super(wizard, ProjectsUIResources.RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT_WIZARD_NAME, 
        		ProjectsUIResources.RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT_WIZARD_DESCRIPTION);
        _projects = projects;
        // For example, two projects give false and one project keeps true.
        if (_projects.length > 1)
            _singleProject = false;
        
        _contextsMap = new HashMap<IProject, IRemoteContext[]>();
    }
	
	 /* (non-Javadoc)
	   * @see org.eclipse.rse.ui.wizards.AbstractSystemWizardPage#createContents(Composite)
	   */
    public Control createContents(Composite parent)
    {
        Composite comp = new Composite(parent, SWT.NONE);
        comp.setLayout(new GridLayout(1, false));
        // Registering comp as the page control makes it the control that getInitialFocusControl
        // returns.
        setControl(comp);
        
        if (!_singleProject) {
            Label projectsLabel = new Label(comp, SWT.NONE);
            projectsLabel.setText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT_WIZARD_PROJECT);
            
            // Single selection means getSelection yields at most one name, which widgetSelected
            // and performFinish treat as the project shown in the form.
            _projectsListbox = new List(comp, SWT.SINGLE | SWT.V_SCROLL | SWT.BORDER);
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.heightHint = 100;
            gd.verticalSpan = 3;
            _projectsListbox.setLayoutData(gd);
            
            // The page is its own listener; widgetSelected checks that the event came from this
            // list.
            _projectsListbox.addSelectionListener(this);
        }
        else {
            Label projectLabel = new Label(comp, SWT.NONE);
            projectLabel.setText("Remote contexts for project: " + _projects[0].getName());
        }
            
        _form = new RemoteContextsForm(getShell(), getMessageLine());
        // The form starts on the first project, matching the list selection of index 0 that
        // initialize makes.
        _form.setProject(_projects[0], RemoteProjectType.LOCAL);
        _form.createContents(comp);
        
        // Must follow creation of the list box, because initialize fills it.
        initialize();
        
        return parent;
    }
    
    private void initialize() 
    {
        // Names are added in array order, so list index 0 is _projects[0], the project the form
        // opened with.
        for (int i = 0; i < _projects.length; i++) {
            IProject project = _projects[i];
            
			if (!_singleProject) {
                String name = project.getName();
                _projectsListbox.add(name);
			}
		}
        
        if (!_singleProject)
            _projectsListbox.setSelection(0);
    }
    
	/* (non-Javadoc)
	* @see org.eclipse.rse.ui.wizards.AbstractSystemWizardPage#getInitialFocusControl()
	*/
    protected Control getInitialFocusControl() 
    {
        return getControl();
    }

	/**
	 * Called when the OK button is pressed.
	 */
    public boolean performFinish() 
    {
        if (!_singleProject) {
            // The selected name identifies the one project whose contexts are still held in the
            // form rather than in the map.
            String[] selected = _projectsListbox.getSelection();
            String selectedProject = null;
            if (selected != null && selected.length > 0)
                selectedProject = selected[0];
            
            for (int i = 0; i < _projects.length; i++) {
                IRemoteContext[] contexts = null;
                IProject project = _projects[i];
                
                // Projects are matched by name. The selected project's latest contexts exist only
                // in the form, because the map is written only when the list leaves a project.
                if (project.getName().equals(selectedProject)) {
                    contexts = _form.getContexts();
                    // this will be the selected project - don't care about the overall initial selection
                }
                else {
                    contexts = _contextsMap.get(project);
                }
                
                // A project with no stored or form contexts is skipped and its manager is left
                // unchanged.
                if (contexts != null) {
                    IRemoteProjectManager mgr = 
                        RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
                    if (mgr != null) {
                        // the first time around we set it - remaining ones we add
                        for (int c = 0; c < contexts.length; c++) {
                            // The first context replaces the current one and the rest are added.
                            // For example, contexts [A, B, C] give setRemoteContext(A), then
                            // addRemoteContext(B) and addRemoteContext(C).
                            if (c == 0)
                                mgr.setRemoteContext(project, contexts[c]);
                            else
                                mgr.addRemoteContext(project, contexts[c]);
                        }
                    }
                }
            }
            
            return true;	
        }
        
        // For a single project the form holds all contexts, and each is added with
        // addRemoteContext without a setRemoteContext first. The result is true whether or not a
        // manager is found.
        IProject project = _projects[0];
        IRemoteContext[] contexts = _form.getContexts();

        if (contexts != null) {
            IRemoteProjectManager mgr = 
                RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
            if (mgr != null) {
                for (int c = 0; c < contexts.length; c++) {
                    mgr.addRemoteContext(project, contexts[c]);
                }
                return true;
            }
        }
        return true;
    }

    public void widgetDefaultSelected(SelectionEvent event) {}
    
    public void widgetSelected(SelectionEvent event) 
    {
        Widget w = event.widget;
        if (w == _projectsListbox)
        {
            // The workspace project is looked up by the name shown in the list.
            String selection = _projectsListbox.getSelection()[0];
            IProject p = 
                ResourcesPlugin.getWorkspace().getRoot().getProject(selection);
            if (p != null) {
                // squirrel away the last project's selected contexts and get the newly selected project's
                IRemoteContext[] contexts = _form.removeContexts();
                IProject lastProject = _form.getProject();
                if (lastProject != null && contexts != null) {
                    _contextsMap.put(lastProject, contexts);
                }
                // For example, switching P1 to P2 and back to P1 first saves P1's contexts, then
                // saves P2's and restores P1's from the map.
                _form.setProject(p, RemoteProjectType.LOCAL);
                IRemoteContext[] pContexts = _contextsMap.get(p);
                if (pContexts != null)
                    _form.addContexts(pContexts);
            }
        }
    }
}
