/*
 * Builds a launch configuration tab with one multi-line text box for the program arguments and a
 * button that inserts a string variable expression into it. The text is stored in the
 * ProgramArguments attribute: setDefaults writes an empty string, initializeFrom shows the stored
 * value, and performApply stores the trimmed text. createControl has to run before initializeFrom
 * or performApply, because both use the text widget it creates. Every edit calls
 * updateLaunchConfigurationDialog, and isValid accepts any content.
 */
package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.unix.launch.pdt.IUniversalPDTLaunchConstants;
import com.ibm.etools.unix.launch.pdt.PDTLaunchPlugin;
import com.ibm.etools.unix.launch.pdt.RSEPDTResources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.StringVariableSelectionDialog;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/*******************************************************************************
 * Universal run/debug support.
 *******************************************************************************/

public class UniversalPDTArgumentsTab extends AbstractLaunchConfigurationTab implements IUniversalPDTLaunchConstants
{
	/**
	 * Stays null until createControl runs; initializeFrom and performApply dereference it without
	 * a check.
	 */
	private Text pgmArgumentsText = null;	


    /**
     * Create the composite with the program arguments
     */
    public void createControl(Composite parent) {
    	
        // A single column stacks the spacer and the argument area vertically.
        int layoutCompositeNumberOfColumns = 1;
    	Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, layoutCompositeNumberOfColumns);
        ((GridData)layoutComposite.getLayoutData())
            .horizontalAlignment = GridData.FILL;
        ((GridData)layoutComposite.getLayoutData())
            .verticalAlignment = GridData.BEGINNING;
        // Registering the outer composite as the tab's control is what lets getControl return it
        // for the mnemonics step at the end of this method.
        setControl(layoutComposite);
        
        createVerticalSpacer(layoutComposite, 3);
         
        // get font for group labels
        Font font = parent.getFont();
        
        /////////////////////////////////////////////////////////////////
        // program arguments
        /////////////////////////////////////////////////////////////////
        Composite pgmArgumentsComposite = new Composite(layoutComposite, SWT.NONE);
        // Zero margins keep the group flush with the outer composite's edges.
        GridLayout myLayout = new GridLayout();
        myLayout.numColumns = 2;
        myLayout.marginHeight = 0;
        myLayout.marginWidth = 0;
        pgmArgumentsComposite.setLayout(myLayout);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        pgmArgumentsComposite.setLayoutData(gd);

        Group group = new Group(pgmArgumentsComposite, SWT.NONE);
        group.setFont(font);
        GridLayout layout = new GridLayout();
        group.setLayout(layout);
        group.setLayoutData(new GridData(GridData.FILL_BOTH));
        group.setText(RSEPDTResources.REMOTEPDT_TABS_ARGUMENTS_PGMARGUMENTS_LABEL);

        // program arguments text box
        pgmArgumentsText = new Text(group, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER
        		| SWT.WRAP);
        pgmArgumentsText.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_ARGUMENTS_PGMARGUMENTS_TOOLTIP);
        gd = new GridData(GridData.FILL_BOTH);
                
        // The 80 by 100 hints are only the preferred size; grabbing excess space in both
        // directions lets the box grow with the dialog.
        gd.heightHint = 80;
        gd.widthHint = 100;
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        pgmArgumentsText.setLayoutData(gd);
        pgmArgumentsText.setFont(font);
        // Each keystroke notifies the dialog, so its buttons and messages refresh while the user
        // types.
        pgmArgumentsText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent evt) {
                updateLaunchConfigurationDialog();
            }
        });
        
        // variables button
        String buttonLabel = RSEPDTResources.REMOTEPDT_TABS_ARGUMENTS_VARIABLES; 
        Button pgrmArgVariableButton = createPushButton(group, buttonLabel, null);
        pgrmArgVariableButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
        pgrmArgVariableButton.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		// The variable dialog opens modally, so the expression is read only after the user
        		// closes it.
        		StringVariableSelectionDialog dialog= new StringVariableSelectionDialog(getShell());
        		dialog.open();
        		String variable= dialog.getVariableExpression();
        		// A null expression leaves the text unchanged; otherwise insert puts it at the
        		// caret, replacing any selected text.
        		if (variable != null) {
        			pgmArgumentsText.insert(variable);
        		}          
        	}
        });
 
        
        SystemWidgetHelpers.setCompositeHelp(layoutComposite, "com.ibm.etools.unix.launch.pdt.remotepdt_tab_arguments");
        // Runs last so every label and button created above is covered.
        new Mnemonics().setMnemonics( (Composite) getControl() );                
    }

    /**
     * An empty string is the default, so a new configuration passes no arguments.
     */
    public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
        // program arguments
        configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.ProgramArguments", "");

    }
	
	public void initializeFrom(ILaunchConfiguration configuration) {

		String pgmArguments = null;
		try {
			// A null default lets a missing attribute be told apart from a stored value.
			pgmArguments = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.ProgramArguments", (String)null);							
		} catch  (CoreException e) {
			pgmArguments = null;
		}
		// A missing attribute and a failed read both end up as an empty text box.
		if (pgmArguments == null) {
			pgmArgumentsText.setText("");
		} else {
			pgmArgumentsText.setText(pgmArguments); 			
		}

	}


    /**
     * Trimming means that "  -v file  " is stored as "-v file", and text made only of spaces is
     * stored as an empty string.
     */
    public void performApply(ILaunchConfigurationWorkingCopy configuration) {
        // program arguments
        String pgmArguments = pgmArgumentsText.getText().trim();
    	configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.ProgramArguments", pgmArguments);         
        
    }
    
	public void activated(ILaunchConfigurationWorkingCopy workingCopy) {
	}
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
	}
	
    /**
     * All entries are valid
     */
    public boolean isValid(ILaunchConfiguration launchConfig) {
    	// Any arguments text is accepted, so this tab never blocks saving or launching.
    	return true;
    }   

    public String getName() {
        return RSEPDTResources.REMOTEPDT_TABS_ARGUMENTS;
    }

    public Image getImage() {
        // The icon is looked up by its path inside the plugin.
        return PDTLaunchPlugin.getDefault().getImage("icons/full/obj16/tab_arguments.gif");
    }

	
}
