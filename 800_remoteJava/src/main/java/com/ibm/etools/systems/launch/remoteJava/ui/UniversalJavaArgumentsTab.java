/*
 * Builds a launch-configuration tab with two multi-line text areas, one for program arguments and
 * one for JVM arguments, each with a button that inserts a chosen string-variable expression into
 * its text. Any edit calls updateLaunchConfigurationDialog so the surrounding dialog can refresh.
 * initializeFrom copies the ATTR_PROGRAM_ARGUMENTS and ATTR_VM_ARGUMENTS attributes into the
 * fields, performApply writes the trimmed text back, and setDefaults seeds both attributes with
 * empty strings. createControl must run before initializeFrom or performApply, because those
 * methods use the text widgets it creates.
 */
package com.ibm.etools.systems.launch.remoteJava.ui;

import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchPlugin;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.StringVariableSelectionDialog;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * This class is the main class of the launch configuration tab that 
 * assists the user in specifying arguments for the program and 
 * the JVM. 
 */

public class UniversalJavaArgumentsTab extends AbstractLaunchConfigurationTab implements IUniversalJavaLaunchConstants
{
	    /**
	     * Both fields stay null until createControl builds the widgets; initializeFrom and
	     * performApply dereference them without checks.
	     */
	    private Text          pgmArgumentsText = null;
	    private Text          VMArgumentsText  = null;	    	    
	    
	    /**
	     *------------------------------------------------------------
	     * GUI creation methods
	     *------------------------------------------------------------
	     */
	        
	    public void createControl(Composite parent)
	    {        	        
	        // A single column stacks the spacers and both argument groups vertically.
	        int layoutCompositeNumberOfColumns = 1; 
	        Composite layoutComposite          = SystemWidgetHelpers.createComposite(parent, layoutCompositeNumberOfColumns);
	        ((GridData)layoutComposite.getLayoutData()).horizontalAlignment = GridData.FILL;
	        ((GridData)layoutComposite.getLayoutData()).verticalAlignment   = GridData.BEGINNING;
	        // Registers the outer composite as the tab's top-level control, which the launch
	        // dialog displays for this tab.
	        setControl(layoutComposite);     
	        
	        // Create the vertical spacer
			createVerticalSpacer(layoutComposite, 3);
			
			// Create the program arguments group
			Composite pgmArgumentsComposite = new Composite(layoutComposite, SWT.NONE);
			// Zero margins keep the group flush with the outer composite's edges.
			GridLayout myLayout = new GridLayout();
			myLayout.numColumns = 2;
			myLayout.marginHeight = 0;
			myLayout.marginWidth = 0;
			pgmArgumentsComposite.setLayout(myLayout);		
			GridData gd 		= new GridData(GridData.FILL_HORIZONTAL);
			pgmArgumentsComposite.setLayoutData(gd);
			
			// The group's default GridLayout has one column, so the text area sits above its
			// variables button.
			Group group = new Group(pgmArgumentsComposite, SWT.NONE);
			GridLayout layout = new GridLayout();
			group.setLayout(layout);
			group.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH ));
			group.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_ARGUMENTS_PGMARGUMENTS_LABEL);
			
			// MULTI, WRAP and V_SCROLL let long argument strings wrap onto several lines and
			// scroll rather than widen the tab.
			pgmArgumentsText = new Text(group, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);			
			pgmArgumentsText.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_ARGUMENTS_PGMARGUMENTS_TOOLTIP);						
			
			// The hints give a preferred size of 100 by 80; FILL_BOTH with the grab flags lets the
			// area grow past that when the dialog is resized.
			gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH );
			gd.heightHint = 80;
			gd.widthHint = 100;
			gd.grabExcessHorizontalSpace = true;
			gd.grabExcessVerticalSpace = true;
			pgmArgumentsText.setLayoutData(gd);															
			pgmArgumentsText.addModifyListener(
				new ModifyListener()
				{
					public void modifyText(ModifyEvent evt) 
					{
						// Each keystroke asks the dialog to re-query its tabs, so validity and
						// button states track the text as it is typed.
						updateLaunchConfigurationDialog();
					}
				}
			);
			
			// The same label is reused for the JVM arguments button further down.
			String buttonLabel = RemoteJavaLaunchResources.REMOTEJAVA_TABS_ARGUMENTS_VARIABLES;
			Button pgrmArgVariableButton = createPushButton(group, buttonLabel, null);
			pgrmArgVariableButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));			
			pgrmArgVariableButton.addSelectionListener(
				new SelectionAdapter() 
				{					
					public void widgetSelected(SelectionEvent e) 
					{					
						// The dialog is modal, so getVariableExpression is read only after the
						// user closes it.
						StringVariableSelectionDialog dialog= new StringVariableSelectionDialog(getShell());
						dialog.open();
						String variable= dialog.getVariableExpression();
						// A null expression means no variable was chosen, and the text is left
						// untouched.
						if (variable != null) 
						{
							// Text.insert replaces the current selection, or inserts at the caret
							// when nothing is selected.
							pgmArgumentsText.insert(variable);
						}									
					}
				}
			);			
						
			// Create the vertical spacer
			createVerticalSpacer(layoutComposite, 3);
			
			// Create VM arguments group
			Composite VMArgumentsComposite = new Composite(layoutComposite, SWT.NONE);
			// New layout and layout-data objects are created instead of reusing the earlier ones,
			// because SWT layout data must not be shared between controls.
			myLayout = new GridLayout();
			myLayout.numColumns = 2;
			myLayout.marginHeight = 0;
			myLayout.marginWidth = 0;
			VMArgumentsComposite.setLayout(myLayout);		
			gd 		= new GridData(GridData.FILL_HORIZONTAL);
			VMArgumentsComposite.setLayoutData(gd);
						
			group = new Group(VMArgumentsComposite, SWT.NONE);
			layout = new GridLayout();
			group.setLayout(layout);
			group.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH ));
			group.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_ARGUMENTS_VMARGUMENTS_LABEL);
			
			VMArgumentsText = new Text(group, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);	
			VMArgumentsText.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_ARGUMENTS_VMARGUMENTS_TOOLTIP);						
			
			gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH );
			gd.heightHint = 80;
			gd.widthHint = 100;
			gd.grabExcessHorizontalSpace = true;
			gd.grabExcessVerticalSpace = true;
			VMArgumentsText.setLayoutData(gd);															
			VMArgumentsText.addModifyListener(
				new ModifyListener()
				{
					public void modifyText(ModifyEvent evt) 
					{
						updateLaunchConfigurationDialog();
					}
				}
			);			
			
			Button vmArgVariableButton = createPushButton(group, buttonLabel, null);
			vmArgVariableButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));					
			vmArgVariableButton.addSelectionListener(
				new SelectionAdapter() 
				{					
					public void widgetSelected(SelectionEvent e) 
					{					
						StringVariableSelectionDialog dialog= new StringVariableSelectionDialog(getShell());
						dialog.open();
						String variable= dialog.getVariableExpression();
						if (variable != null) 
						{
							VMArgumentsText.insert(variable);
						}		
					}
				}
			);
			
			// Set context-sensitive help Id here !!!
			SystemWidgetHelpers.setCompositeHelp(layoutComposite, "com.ibm.etools.systems.launch.remoteJava.remotejava_tab_arguments"); 			
		}				
		
	    /**
	     * Sets the initial default values on the specified launch configuration.
	     */
	    public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
	    {	    	
	        // Empty strings are stored so both attributes exist with a blank value from the start.
	        configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, "");
	        configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, "");	   
	    }
	    
	    /**
	     * Initializes the display to reflect the specified launch configuration.
	     */
	    public void initializeFrom(ILaunchConfiguration configuration)
	    {
	    	// Null here stands for an attribute that is absent or could not be read.
	    	String pgmArguments = null;
	    	String VMArguments  = null;
	    	
	    	try 
	        {
	    		// The cast selects the String overload of getAttribute, which returns null when
	    		// the attribute is missing.
	    		pgmArguments = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, (String) null);
	        } 
	        catch (CoreException e) 
	        {
	        	// A read failure is treated like a missing attribute, so the field is shown blank
	        	// and no error is reported.
	        	pgmArguments = null;
	        }	     
	        
	        try 
	        {
	        	VMArguments = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, (String) null);
	        } 
	        catch (CoreException e) 
	        {
	        	VMArguments = null;
	        }
	        	        
	        // Text.setText rejects null, so a missing value is shown as an empty string.
	        if (pgmArguments == null)
	        {
	        	pgmArgumentsText.setText("");
	        }
	        else
	        {
	        	pgmArgumentsText.setText(pgmArguments);
	        }
	        
	        if (VMArguments == null)
	        {
	        	VMArgumentsText.setText("");
	        }
	        else
	        {
	        	VMArgumentsText.setText(VMArguments);
	        }
	    }
	    
	    /**
	     * Makes the new configuration look like the one defined by the launch configuration dialog
	     */    
	    public void performApply(ILaunchConfigurationWorkingCopy configuration)
	    {	    	
	        // Trimming drops surrounding whitespace and newlines; for example, "  -verbose \n" is
	        // stored as "-verbose".
	        String pgmArguments = this.pgmArgumentsText.getText().trim();
	        String VMArguments  = this.VMArgumentsText.getText().trim();	        	            	        
	        
	        configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, pgmArguments);
	        configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, VMArguments);
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#activated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	     */
	    public void activated(ILaunchConfigurationWorkingCopy workingCopy) 
	    {
	    	
	    }

	    /* (non-Javadoc)
	     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#deactivated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	     */
	    public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) 
	    {
	    	    	
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	     */
	    public boolean isValid(ILaunchConfiguration launchConfig)
	    {
	    	// No argument string is checked, so this tab never blocks a launch.
	    	return true;
	    }	
	    	   	   
	    /* (non-Javadoc)
	     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	     */
	    public String getName() 
	    {
	        return RemoteJavaLaunchResources.REMOTEJAVA_TABS_ARGUMENTS_LABEL;
	    }    
	    	    	    
	    /* (non-Javadoc)
	     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	     */
	    public Image getImage() 
	    {
	        return RemoteJavaLaunchPlugin.getDefault().getImage("com.ibm.etools.systems.launch.remoteJava.full/obj16/tab_arguments.icon");
	    }					
}
