package com.ibm.etools.mft.navigator.internal.wizards;

import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.resource.actions.GenerateJAXBAction;
import com.ibm.etools.mft.util.ui.UIPlugin;

import org.eclipse.jface.wizard.Wizard;

/**
 * Single-page wizard that hands the project, source folder and package chosen on its page to a
 * GenerateJAXBAction when it finishes.
 */
public class GenerateJAXBWizard extends Wizard {
    
    /**
     * The copyright statement.
     */
    public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
        "5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright IBM Corp. 2002, 2012 " + //$NON-NLS-1$
        "- All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - " + //$NON-NLS-1$
        "Use,duplication or disclosure restricted by " + //$NON-NLS-1$
        "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    private GenerateJAXBWizardPage page = null;           
    /**
     * Starts empty so the page receives a non-null string until the constructor stores the
     * caller's selection.
     */
    private String selected = "";
    
   
    // Receives the project, source folder and package chosen on the page when the wizard finishes
    private GenerateJAXBAction action;    
    
    /**
     * Constructor for the GenerateJAXBWizard.
     * @param selection
     */
    public GenerateJAXBWizard(String selection) {
        // Stored so addPages can pass it on to the page, which is only built later.
        selected = selection;
        setDefaultPageImageDescriptor(
              UIPlugin.getDefault().getImageDescriptor("icons/full/wizban/newjcn_wiz.gif"));
        setWindowTitle(NavigatorPluginMessages.JaxbWizard_MainTitle);
    } 
    
    /**
     * Constructor for the GenerateJAXBWizard
     * @param currentSelection
     * @param genAction 
     */
    public GenerateJAXBWizard(String currentSelection, GenerateJAXBAction genAction) {
        // Delegates so the banner image and title are set the same way for both constructors.
        this(currentSelection);
        action = genAction;
    }    

    /**
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    @Override
    public void addPages() {
	    // The page name is the page class's canonical name.
	    page = new GenerateJAXBWizardPage(GenerateJAXBWizardPage.class.getCanonicalName(),selected);
        addPage(page);
    }
        
    /**
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        // A false result keeps the wizard open and leaves the action untouched.
        if (!page.finishPage()) return false;
        
        // Pass the project and directory which jaxb should be run over to the GenerateJAXBAction
        action.setNewResourceInfo(page.getJavaProject(), page.getJavaSrcFolder(), page.getJavaPackageName());
        return true;
    }
}
