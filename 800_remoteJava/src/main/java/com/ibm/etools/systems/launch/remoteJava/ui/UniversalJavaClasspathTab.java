/*
 * Builds a classpath tab around a UniversalClasspathEntryForm, with a checkbox below it that
 * controls whether the launch's working directory is put on the classpath. initializeFrom clears
 * the form, loads the ATTR_CLASSPATH entries, and resolves the remote connection from the profile
 * and alias attributes, substituting variables in the alias before handing the connection to the
 * form. When the WorkingDirectoryInClassPath flag is set (true by default), it also ticks the
 * checkbox and adds the working directory as an entry. Toggling the checkbox reads the working
 * directory from the working copy saved by activated, so that handler relies on activated having
 * run. performApply stores the form entries and checkbox state, and isValid accepts an empty
 * classpath only while the working directory is included.
 */
package com.ibm.etools.systems.launch.remoteJava.ui;

import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchPlugin;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;

import java.util.List;
import java.util.Vector;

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

/**
 * This class is the main class of the launch configuration tab that 
 * assists the user in specifying JVM classpaths, including in possible 
 * the current working directory of the remote Java program.
 */

public class UniversalJavaClasspathTab extends AbstractLaunchConfigurationTab implements IUniversalJavaLaunchConstants
{
		/**
		 * Built by the overridable createClasspathEntryForm during createControl; every other
		 * method here assumes it exists.
		 */
		protected UniversalClasspathEntryForm _classpathEntryForm = null;
		private   Button                      workingDirIncludeButton  = null;
		/**
		 * Saved by activated and read when the checkbox is toggled.
		 */
		private   ILaunchConfigurationWorkingCopy currentWorkingCopy = null;	
		/**
		 * Holds the list most recently read from a configuration by initializeFrom or isValid.
		 */
		private   List                            classpathEntries   = null;
		private   String                          workingDirectory   = null;
		
		/**
		 * Being protected, this factory lets a subclass supply a different form while
		 * createControl stays unchanged.
		 */
		protected UniversalClasspathEntryForm createClasspathEntryForm(Composite layoutComposite, int layoutCompositeNumberOfColumns)
		{
			UniversalClasspathEntryForm classpathEntryForm = new UniversalClasspathEntryForm(this, 
					                                                                         RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_TABLE_LABEL,
					                                                                         this,
					                                                                         null);
			// The form's composite is made to span every column of the parent, and its entry
			// changes are forwarded to the launch dialog.
			Control classpathEntryFormComposite = classpathEntryForm.createContents(layoutComposite);			
			((GridData)classpathEntryFormComposite.getLayoutData()).horizontalSpan = layoutCompositeNumberOfColumns;
			classpathEntryForm.addEntryListener
			(
				new UniversalClasspathEntryForm.EntryChangeListener()
				{
					public void entryChanged()
					{
						updateLaunchConfigurationDialog();
					}					
				}
			);					
			return classpathEntryForm;
		}		

	        
	     /**
	     *------------------------------------------------------------
	     * GUI creation methods
	     *------------------------------------------------------------
	     */
	        
	    public void createControl(Composite parent)
	    {        	        
	        // One column places the entry form above the working-directory checkbox.
	        int layoutCompositeNumberOfColumns = 1; 
	        Composite layoutComposite          = SystemWidgetHelpers.createComposite(parent, layoutCompositeNumberOfColumns);
	        setControl(layoutComposite);      	        		
			
			// Create the class path entry form
			_classpathEntryForm = createClasspathEntryForm(layoutComposite, layoutCompositeNumberOfColumns);
			
			Composite workingPathComposite = new Composite(layoutComposite, SWT.NONE);
			GridLayout myLayout = new GridLayout();
			myLayout.numColumns = 2;
			myLayout.marginHeight = 0;
			myLayout.marginWidth = 0;
			workingPathComposite.setLayout(myLayout);		
			GridData gd 		= new GridData(GridData.FILL_HORIZONTAL);
			workingPathComposite.setLayoutData(gd);
						
			workingDirIncludeButton = new Button(workingPathComposite, SWT.CHECK);
			workingDirIncludeButton.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_WORKINGDIR_CLASSPATH_LABEL);
			workingDirIncludeButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_WORKINGDIR_CLASSPATH_TOOLTIP);
			workingDirIncludeButton.addSelectionListener
			(
				new SelectionAdapter()
				{
					public void widgetSelected(SelectionEvent evt)
					{
						// The form is updated before the dialog refresh so that validation sees
						// the new entry list.
						toggleWorkingDirectoryClasspath();
						updateLaunchConfigurationDialog();
					}
				}
			);					
			
			// Set context-sensitive help Id here !!!
			SystemWidgetHelpers.setCompositeHelp(layoutComposite,  "com.ibm.etools.systems.launch.remoteJava.remotejava_tab_classpath"); 			
		}				
		
		protected void toggleWorkingDirectoryClasspath()
		{
			// Inside the selection handler, getSelection already reports the checkbox's new state.
			boolean isAdding = workingDirIncludeButton.getSelection();
			
			try 
			{
				// Defaults to an empty string when the working directory attribute is absent.
				workingDirectory = currentWorkingCopy.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", "");
			} 
			catch (CoreException excp) 
			{
				// On failure the error is shown and logged, and the form is left as it was.
				setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_EXCEPTION);
				RemoteJavaLaunchPlugin.logError("Failed to retrieve information from launch configuration", excp);
				return;
			}
			toggleWorkingDirectoryClasspath(workingDirectory, isAdding);
		}
		
		protected void toggleWorkingDirectoryClasspath(String workingDirectory, boolean isAdding)
		{			
			// An empty working directory has nothing to add or remove, so no blank entry ever
			// reaches the form.
			if (workingDirectory.equals(""))
			{
				return;
			}
			if (isAdding)
			{
				_classpathEntryForm.addEntry(workingDirectory);
			}
			else
			{
				_classpathEntryForm.removeEntry(workingDirectory);
			}
		}
		 
	    /**
	     * Sets the initial default values on the specified launch configuration.
	     */
	    public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
	    {	    	
	    	List classpaths = null;	    	
	    	try 
	        {
	    		// An empty Vector is the default; if reading fails, classpaths stays null and
	    		// falls into the reset below.
	    		classpaths =  configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, new Vector());
		    } 
		    catch (CoreException e) 
		    {
		    	// Do nothing
		    }
		    // Existing entries are kept, and only a missing or empty classpath is rewritten as an
		    // empty list.
		    if (classpaths == null || classpaths.size() == 0)
		    {
		    	configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, new Vector());
		    }
	    }
	    
	    /**
	     * Initializes the display to reflect the specified launch configuration.
	     */
	    public void initializeFrom(ILaunchConfiguration configuration)
	    {	    		    	
	        try 
	        {
	        	IHost connection = null;
	        	// activated calls this method each time the tab is shown, so clearing first avoids
	        	// piling old entries onto new ones.
	        	_classpathEntryForm.clearEntries();
	        	classpathEntries = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, new Vector());
	        	_classpathEntryForm.setEntries(classpathEntries);
	        	String systemConnectionProfileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
				String systemConnectionAliasName   = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
				try
				{
					 // Resolves variable references in the alias; if substitution fails, the
					 // unresolved alias is used as is.
					 systemConnectionAliasName = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(systemConnectionAliasName);
				}
				catch (CoreException e)
				{			
				}
				
				// Get the system connection from the model for the given connection name provided
				connection = UniversalLaunchUtil.getSystemConnection(systemConnectionProfileName, systemConnectionAliasName);		
	        	_classpathEntryForm.setConnection(connection);
	        	
	        	// Defaults to true, matching the default isValid uses for the same attribute.
	        	boolean includeWorkingDirectory = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectoryInClassPath", true);
	        	if (includeWorkingDirectory)
	        	{
	        		workingDirIncludeButton.setSelection(true);
	        		// The working directory comes straight from this configuration, so this path
	        		// does not need currentWorkingCopy.
	        		toggleWorkingDirectoryClasspath
	        		(
	        			configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", ""),
	        			true
	        		);	        		
	        		updateLaunchConfigurationDialog();
	        	}	        	
	        	// The table is refreshed once, after all entries, including any added working
	        	// directory, are in place.
	        	_classpathEntryForm.refreshEntriesTableViewer();
	        } 
	        catch (CoreException excp) 
	        {   
	        	// Any read failure stops initialization at that point, leaving the form partly
	        	// filled and an error shown.
	        	setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_EXCEPTION);
				RemoteJavaLaunchPlugin.logError("Failed to retrieve information from launch configuration", excp);
	        	return;
	        }
	    }
	    
	    /**
	     * Makes the new configuration look like the one defined by the launch configuration dialog
	     */    
	    public void performApply(ILaunchConfigurationWorkingCopy configuration)
	    {
	    	List mementos   = _classpathEntryForm.getEntries();	    	
	    	List entriesList = new Vector();
	    	// The entries are copied into a new Vector, so the stored attribute is a separate list
	    	// from the form's own.
	    	entriesList.addAll(mementos);	    	
	        configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, entriesList); 
	        // The checkbox state is saved so initializeFrom can restore it and isValid can read
	        // it.
	        configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectoryInClassPath", workingDirIncludeButton.getSelection()); 
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#activated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	     */
	    public void activated(ILaunchConfigurationWorkingCopy workingCopy) 
	    {
	    	// The working copy is saved for the checkbox handler, and the form is reloaded from it
	    	// each time the tab is activated.
	    	currentWorkingCopy = workingCopy;
	    	initializeFrom(workingCopy);
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	     */
	    public boolean isValid(ILaunchConfiguration launchConfig)
	    {
	    	// Clean up error messages
	    	setErrorMessage(null);
			// Clears any earlier message, so a fixed problem stops being reported.
			setMessage(null);
	    	try 
	    	{
	    		// Validity is judged from the configuration's stored attributes, not from the
	    		// form's current contents.
	    		classpathEntries = launchConfig.getAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, new Vector());
	        	if (classpathEntries == null || classpathEntries.size() == 0)
	        	{
	        		// An empty classpath passes while the working directory is included; with no
	        		// entries and the flag set to false, an error is shown and false is returned.
	        		boolean includeWorkingDirectory = launchConfig.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectoryInClassPath", true);
					if (includeWorkingDirectory)
					{
						return true;
					}					
	        		setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_ERR_INVALID_CLASSPATH);
	        		return false;
	        	}
			}	        		
	        catch (CoreException excp) 
	        {
	        	setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_EXCEPTION);
				RemoteJavaLaunchPlugin.logError("Failed to retrieve information from launch configuration", excp);
				// An unreadable configuration counts as invalid.
				return false;
			}
			return true;
	    }	
	    	   	   
	    /* (non-Javadoc)
	     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	     */
	    public String getName() 
	    {
	        return RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_LABEL;
	    }    
	    	    	    
	    /* (non-Javadoc)
	     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	     */
	    public Image getImage() 
	    {
	        return RemoteJavaLaunchPlugin.getDefault().getImage("com.ibm.etools.systems.launch.remoteJava.full/obj16/tab_classpath.icon");
	    }					
}
