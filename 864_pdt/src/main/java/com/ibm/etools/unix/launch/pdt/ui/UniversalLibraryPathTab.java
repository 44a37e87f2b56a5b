/*
 * A launch configuration tab that edits the remote library path list and a flag that includes the
 * working directory in it. A UniversalLibraryPathEntryForm holds the editable list. initializeFrom
 * loads the LibPath attribute into the form and sets its project, remote context and connection,
 * and performApply writes the form's entries and the checkbox state back. The checkbox adds or
 * removes the working directory as an ordinary entry, reading it through currentWorkingCopy, which
 * activated sets. Validation rejects an empty list only when the working directory is not
 * included.
 */
package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.unix.launch.pdt.IUniversalPDTLaunchConstants;
import com.ibm.etools.unix.launch.pdt.PDTLaunchPlugin;
import com.ibm.etools.unix.launch.pdt.RSEPDTResources;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UniversalLibraryPathTab extends AbstractLaunchConfigurationTab implements IUniversalPDTLaunchConstants
{
	private UniversalLibraryPathEntryForm libpathEntryForm = null;
	private Button workingDirIncludeButton = null;
    /**
     * Set only by activated. The checkbox handler reads the working directory attribute from it,
     * so activated must have run before the box is toggled.
     */
    private ILaunchConfigurationWorkingCopy currentWorkingCopy = null;
    /**
     * The last list read from the LibPath attribute, by initializeFrom or by isValid.
     */
    private List libpathEntries = null;
    /**
     * The working directory read on the last checkbox toggle. initializeFrom passes its own value
     * instead of using this field.
     */
    private String workingDirectory = null;
    private IProject _project;
    private IRemoteContext _context;

    /**
     * Builds a one-column layout with the entry form spanning the full width, then a row that
     * holds the working-directory checkbox.
     */
    public void createControl(Composite parent)
    {
        int layoutCompositeNumberOfColumns = 1;

        //Create the composite that will hold all our contents
        Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, layoutCompositeNumberOfColumns);

        setControl(layoutComposite);

        libpathEntryForm = new UniversalLibraryPathEntryForm(this, RSEPDTResources.REMOTEPDT_TABS_LIBPATH_TABLE_LABEL, this, null);
		// The project and context reach the form here only if a context is already known.
		// initializeFrom and performApply set both again in any case.
		if( _context != null ) {
	        libpathEntryForm.setProject(_project);
			libpathEntryForm.setRemoteContext(_context);						
		}
				
        Control classpathEntryFormComposite = libpathEntryForm.createContents(layoutComposite);
        ((GridData)classpathEntryFormComposite.getLayoutData()).horizontalSpan = layoutCompositeNumberOfColumns;

        // Every list edit re-validates the dialog.
        libpathEntryForm.addEntryListener(
            new UniversalPathEntryForm.EntryChangeListener()
            {
                public void entryChanged()
                {
                    updateLaunchConfigurationDialog();
                }
            });
            
            // Zero margins keep the checkbox row aligned with the form above it.
            Composite workingPathComposite = new Composite(layoutComposite, SWT.NONE);
            GridLayout myLayout = new GridLayout();
            myLayout.numColumns = 2;
            myLayout.marginHeight = 0;
            myLayout.marginWidth = 0;
            workingPathComposite.setLayout(myLayout);
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            workingPathComposite.setLayoutData(gd);
            
            workingDirIncludeButton = new Button(workingPathComposite, SWT.CHECK);
            workingDirIncludeButton.setText(RSEPDTResources.REMOTEPDT_TABS_LIBPATH_WORKINGDIR_LIBPATH_LABEL);
            workingDirIncludeButton.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_LIBPATH_WORKINGDIR_LIBPATH_TOOLTIP);
            // Checking or clearing the box changes the entry list at once, then re-validates.
            workingDirIncludeButton.addSelectionListener(new SelectionAdapter(){
                public void widgetSelected(SelectionEvent evt)
                {
                   toggleWorkingDirectoryLibpath();
                   updateLaunchConfigurationDialog();
               }
            });

        SystemWidgetHelpers.setCompositeHelp(layoutComposite, "com.ibm.etools.unix.launch.pdt.remotepdt_library_path_tab");
    }

    /**
     * The working directory is re-read on each toggle, so the current attribute value is used. If
     * the read fails, an error is shown and logged and no entry changes.
     */
    protected void toggleWorkingDirectoryLibpath()
    {
        try {
            workingDirectory = currentWorkingCopy.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", "");
        }
        catch (CoreException e)
        {
           	setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_EXCEPTION);
            PDTLaunchPlugin.logError("Failed to retrieve information from launch configuration", e);
            return;
        }
        toggleWorkingDirectoryLibpath(workingDirectory, workingDirIncludeButton.getSelection());
    }

    /**
     * An empty working directory is ignored both ways. Otherwise the path is passed to the form's
     * addEntry or removeEntry according to isAdding.
     */
    protected void toggleWorkingDirectoryLibpath(String workingDirectory, boolean isAdding)
    {
        if (workingDirectory.equals(""))
        {
            return;
        }

        if (isAdding)
        {
            libpathEntryForm.addEntry(workingDirectory);
        }
        else
        {
            libpathEntryForm.removeEntry(workingDirectory);
        }
    }

    /**
     * Writes an empty LibPath only when the stored list is missing or empty, so an existing list
     * is kept. A failed read leaves libpaths null, so the empty list is written then too.
     */
    public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
    {
        List libpaths = null;

        try {
            libpaths = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.LibPath", new Vector());
        }
        catch (CoreException e) {
        }

        if (libpaths == null || libpaths.size() == 0)
        {
            configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.LibPath", new Vector());
        }
    }
    
    
    /**
     * The same lookup as in the classpath tab. The project name falls back to the PDT project
     * attribute, a context is fetched only when UseCurrentProjectContext is true, and both fields
     * start as null.
     */
    protected void initProjectInfo(ILaunchConfiguration configuration)
    {
		_project = null;
		_context = null;
    	try {
			String projectName = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "");
			if (projectName.length() == 0)
			{
				//get the project name from the configuration
				projectName = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", "");
			}
			
			boolean useContext = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", false);

			if (projectName.length() > 0)
			{
				_project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				if (_project != null && useContext)
				{
					IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(_project);
					if (mgr != null)
					{
						_context = mgr.getRemoteContext(_project);
					}
				}
			}

		} catch (CoreException e) {
			e.printStackTrace();
		}	
    }
    



    /**
     * The form gets the project and context before its list is cleared and replaced by the stored
     * LibPath. Then the connection is resolved, and the working directory is added if the flag is
     * set.
     */
    public void initializeFrom(ILaunchConfiguration configuration)
    {
        try {		
        	initProjectInfo(configuration);
			libpathEntryForm.setProject(_project);
			libpathEntryForm.setRemoteContext(_context);
            libpathEntryForm.clearEntries();
            libpathEntries = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.LibPath", new Vector());
            libpathEntryForm.setEntries(libpathEntries);

            String systemConnectionProfileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
            String systemConnectionAliasName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");

            try {
                // The alias may contain string variables. If substitution fails, the raw alias is
                // used for the host lookup.
                systemConnectionAliasName = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(systemConnectionAliasName);
            }
            catch (CoreException e) {}

            IHost systemConnection = UniversalLaunchUtil.getSystemConnection(systemConnectionProfileName, systemConnectionAliasName);
            libpathEntryForm.setConnection(systemConnection);

            // A missing attribute counts as true, so a configuration that never stored the flag
            // includes the working directory.
            boolean includeWorkingDirectory = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.RemoteWorkingDirectoryLibPath", true);

            if (includeWorkingDirectory){
                workingDirIncludeButton.setSelection(true);
                
                // The working directory is read from the configuration passed in rather than from
                // currentWorkingCopy, so this step does not depend on activated.
                toggleWorkingDirectoryLibpath(
                    configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", ""),
                    true);
                updateLaunchConfigurationDialog();
            }

            libpathEntryForm.refreshEntriesTableViewer();
        }
        catch (CoreException excp) {
           	setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_EXCEPTION);
            PDTLaunchPlugin.logError("Failed to retrieve information from launch configuration", excp);
        }
    }

    /**
     * The project and context are refreshed before checkEntries, so entries are converted against
     * this working copy. If the box is checked, the working directory is one of the form's
     * entries, so it is saved in LibPath as well as flagged.
     */
    public void performApply(ILaunchConfigurationWorkingCopy configuration)
    {
		initProjectInfo(configuration);
        libpathEntryForm.setProject(_project);
        libpathEntryForm.setRemoteContext(_context);		
		libpathEntryForm.checkEntries();
        List mementos = libpathEntryForm.getEntries();

        // The stored value is a new Vector holding the form's entries as they are now.
        List entriesList = new Vector();
        entriesList.addAll(mementos);
        configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.LibPath", entriesList);
        configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.RemoteWorkingDirectoryLibPath", workingDirIncludeButton.getSelection());
    }

    /**
     * Keeps the working copy for later checkbox toggles, then reloads every control from it each
     * time the tab is shown.
     */
    public void activated(ILaunchConfigurationWorkingCopy workingCopy)
    {
        currentWorkingCopy = workingCopy;
        initializeFrom(workingCopy);
    }

    /**
     * Earlier messages are cleared first. A non-empty list is valid, and so is an empty list with
     * the flag true or missing. An empty list with the flag false is invalid. For example, LibPath
     * [] with RemoteWorkingDirectoryLibPath false shows the invalid-libpath message and returns
     * false. A read failure is logged and also returns false.
     */
    public boolean isValid(ILaunchConfiguration launchConfig)
    {
           	setErrorMessage(null);
           	setMessage(null);

        try {
            libpathEntries = launchConfig.getAttribute("com.ibm.etools.unix.launch.pdt.attr.LibPath", new Vector());

            if (libpathEntries == null || libpathEntries.size() == 0)
            {
                               boolean includeWorkingDirectory = launchConfig.getAttribute("com.ibm.etools.unix.launch.pdt.attr.RemoteWorkingDirectoryLibPath", true);

                if (includeWorkingDirectory)
                {
                    return true;
                }
                else
                {
                               	setErrorMessage(RSEPDTResources.REMOTEPDT_TABS_LIBPATH_ERR_INVALID_LIBPATH);
                    return false;
                }
            }
            else
            {
                return true;
            }
        }
        catch (CoreException e)
        {
           	setErrorMessage(RSEPDTResources.REMOTEPDT_MSG_ERR_EXCEPTION);
            PDTLaunchPlugin.logError("Failed to retrieve information from launch configuration", e);
            return false;
        }
    }

    public String getName()
    {
        return RSEPDTResources.REMOTEPDT_TABS_LIBPATH_LABEL;
    }

    public Image getImage()
    {
        // The icon is looked up by a path relative to the plug-in through
        // PDTLaunchPlugin.getImage.
        return PDTLaunchPlugin.getDefault().getImage("icons/full/obj16/tab_libpath.gif");
    }
}
