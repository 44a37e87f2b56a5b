/*
 * Lets the user pick one type name from a project identified by name, definition and location.
 * createControl loads that project's type names into a sorted combo with the first entry selected.
 * finish captures the combo text and rejects an empty value with an error message, and
 * getSelectedType returns what was captured.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class TypeSelectionPage extends SCLMPage
{

    public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private Combo typeCombo;

    // User's selected type name
    private String selectedType;
    /**
     * Together with projectDefinition and location, this identifies the project whose types are
     * listed.
     */
    private String projectName;
    private String projectDefinition;
    private ISCLMLocation location;
    
    /**
     * 
     * Constructor for TypeSelectionPage.
     */
    public TypeSelectionPage(String projectName, String projectDefinition, ISCLMLocation location)
    {
        super(TypeSelectionPage.class.getName(), null, null);
        this.projectName = projectName;
        this.projectDefinition = projectDefinition;
        this.location = location;
        setTitle(NLS.getString("TypeSelectionPage.Title")); //$NON-NLS-1$
        setDescription(NLS.getString("TypeSelectionPage.Description")); //$NON-NLS-1$
    }

    /**
     * createControl
     *
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    @Override
    public void createControl(Composite parent)
    {
		// set F1 help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Type_Select_Pg");

		///////////////////////////////////////////////////////////////////////////////////////
        // Obtain the project information holding the type names
        ///////////////////////////////////////////////////////////////////////////////////////
        SclmProject projInfo; 
        // The project information is fetched each time the controls are built, and the type list
        // comes only from it.
        projInfo = SclmResourceManager.getProjectInformation(projectName, projectDefinition, location);
        
        Composite composite = createComposite(parent, 3);
        createLabel(composite, NLS.getString("SCLM.Type")); //$NON-NLS-1$

        typeCombo = createCombo(composite, SCLMTeamConstants.EightCharWidthHint);
        typeCombo.setItems(projInfo.getTypeNames());
        sort(typeCombo);
        // Picks the first sorted name. With no types, SWT ignores the out-of-range index, the
        // combo stays empty and finish reports the error.
        typeCombo.select(0);
        setControl(composite);        
    }

    @Override
    public boolean finish()
    {
        // selectedType is set even when empty, so getSelectedType can return "" after a failed
        // finish. It is null before finish runs.
        selectedType = typeCombo.getText();
        if(selectedType.length() == 0) 
        {
            setMessage(NLS.getString("TypeSelectionPage.SelError"), IMessageProvider.ERROR); //$NON-NLS-1$
            return false;
        }
        return true;
    }

    public String getSelectedType()
    {
        return selectedType;
    }
}
