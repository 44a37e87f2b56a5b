/*
 * Lets the user pick one group of an SCLM project. createControl asks SclmResourceManager for the
 * project's information by project name, definition and location, and fills a combo with its
 * sorted group names. finish turns the combo's text into the chosen group, which the caller then
 * reads with getSelectedGroup. finish reads the combo, so it needs createControl to have run
 * first.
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

/**
 * Picks one group of an SCLM project (the groups of its project definition) to add to the
 * SCLM view.
 */
public class GroupSelectionPage extends SCLMPage
{
    private Combo groupCombo;

    /**
     * Null until finish succeeds; kept trimmed and upper-cased, so " dev " is stored as "DEV".
     */
    private String selectedGroup;
    private String projectName;
    private String projectDefinition;
    private ISCLMLocation location;

    public GroupSelectionPage(String projectName, String projectDefinition, ISCLMLocation location)
    {
        super(GroupSelectionPage.class.getName(), null, null);
        this.projectName = projectName;
        this.projectDefinition = projectDefinition;
        this.location = location;
        setTitle(NLS.getString("GroupSelectionPage.Title")); //$NON-NLS-1$
        setDescription(NLS.getString("GroupSelectionPage.Description")); //$NON-NLS-1$
    }

    @Override
    public void createControl(Composite parent)
    {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Grp_Select_Pg"); //$NON-NLS-1$

        // Null information leaves the combo without items, and then select(0) has no item to pick.
        SclmProject projInfo = SclmResourceManager.getProjectInformation(projectName, projectDefinition, location);

        Composite composite = createComposite(parent, 3);
        createLabel(composite, NLS.getString("SCLM.Group")); //$NON-NLS-1$

        groupCombo = createCombo(composite, SCLMTeamConstants.EightCharWidthHint);
        if (projInfo != null)
            groupCombo.setItems(projInfo.getGroupNames());
        // Sorting comes before select(0), so the preselected group is the first one in sorted
        // order.
        sort(groupCombo);
        groupCombo.select(0);
        setControl(composite);
    }

    @Override
    public boolean finish()
    {
        // Blank text after trimming is refused with an error message, and the page stays open
        // because false is returned.
        selectedGroup = groupCombo.getText().trim().toUpperCase();
        if (selectedGroup.length() == 0)
        {
            setMessage(NLS.getString("GroupSelectionPage.SelError"), IMessageProvider.ERROR); //$NON-NLS-1$
            return false;
        }
        return true;
    }

    public String getSelectedGroup()
    {
        return selectedGroup;
    }
}
