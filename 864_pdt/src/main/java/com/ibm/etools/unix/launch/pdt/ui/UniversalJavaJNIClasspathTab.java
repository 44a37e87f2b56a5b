package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;
import com.ibm.etools.systems.launch.remoteJava.ui.UniversalClasspathEntryForm;
import com.ibm.etools.systems.launch.remoteJava.ui.UniversalJavaClasspathTab;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A remote Java classpath tab that uses a UniversalJNIClasspathEntryForm and keeps that form
 * supplied with the launch's project and remote context. initializeFrom and performApply both
 * first read the project and context from the configuration through initProjectInfo, then pass
 * them to the form. performApply also calls checkEntries, so each stored entry is rewritten
 * against the current context before the superclass saves. The casts rely on _classpathEntryForm
 * being the form built by createClasspathEntryForm.
 */
public class UniversalJavaJNIClasspathTab extends UniversalJavaClasspathTab
{
	private IProject _project;
	private IRemoteContext _context;

    protected UniversalClasspathEntryForm createClasspathEntryForm(Composite layoutComposite, int layoutCompositeNumberOfColumns)
    {
        // The tab itself is passed as the selected object and the connection is null. Because the
        // form is the JNI subtype, the casts in initializeFrom and performApply hold.
        UniversalClasspathEntryForm classpathEntryForm = new UniversalJNIClasspathEntryForm(this, RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_TABLE_LABEL, this, null);

        Control classpathEntryFormComposite = classpathEntryForm.createContents(layoutComposite);
        ((GridData)classpathEntryFormComposite.getLayoutData()).horizontalSpan = layoutCompositeNumberOfColumns;

        // Any entry edit re-runs the dialog update, so validation and the Apply state follow the
        // table.
        classpathEntryForm.addEntryListener(
            new UniversalClasspathEntryForm.EntryChangeListener()
            {
                public void entryChanged()
                {
                    updateLaunchConfigurationDialog();
                }
            });

        return classpathEntryForm;
    }
    
    /**
     * Both fields are reset first, so a configuration without a project leaves nothing stale
     * behind. The project name comes from the Java project attribute, or from the PDT project
     * attribute if that is empty. A context is looked up only when UseCurrentProjectContext is
     * true. If an attribute read throws, the trace is printed and the fields keep whatever was
     * assigned before the failure.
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
     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
     */
    public void initializeFrom(ILaunchConfiguration configuration)
    {
        // Any failure here, such as a failed cast, is swallowed so the superclass still
        // initializes.
        try {
        	initProjectInfo(configuration);
			((UniversalJNIClasspathEntryForm) _classpathEntryForm).setProject(_project);
			((UniversalJNIClasspathEntryForm) _classpathEntryForm).setRemoteContext(_context);
        } catch (Exception e)
        {}
        
        // Runs last, so the form already holds the project and context while the superclass
        // initializes it.
        super.initializeFrom(configuration);
	}
    
    /**
     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
     */
    public void performApply(ILaunchConfigurationWorkingCopy configuration)
    {
		// The project information is re-read from the working copy being saved, not reused from
		// initializeFrom, so the conversion uses the current attributes.
		initProjectInfo(configuration);
		((UniversalJNIClasspathEntryForm) _classpathEntryForm).setProject(_project);
		((UniversalJNIClasspathEntryForm) _classpathEntryForm).setRemoteContext(_context);
		((UniversalJNIClasspathEntryForm) _classpathEntryForm).checkEntries();
		super.performApply(configuration);
    }
     

}
