package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.PlatformUI;

/**
 * This page is used to select one or more Development Groups.
 */
public class DevelopmentGroupSelectionPage extends SCLMPage {

    public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    private String projectName;
    private String projectDefinition;
    private ISCLMLocation location;
    private String defaultGroup;
    private List devGrpList;
    private ArrayList selectedDevGrps; // the selected list
    private Button addNewButton;
    private Button removeButton;
    private Combo devGroupCombo;

    /**
     * Constructs the new DevelopmentGroupSelectionPage
     */
    public DevelopmentGroupSelectionPage(String projectName, String projectDefinition, 
                                         String defaultGroup, ISCLMLocation location){
        super(DevelopmentGroupSelectionPage.class.getName(), null, null);
        this.projectName = projectName;
        this.projectDefinition = projectDefinition;
        this.defaultGroup = defaultGroup;
        this.location = location;
        setTitle(NLS.getString("DevelopmentGroupSelectionPage.Title")); //$NON-NLS-1$
        setDescription(NLS.getString("DevelopmentGroupSelectionPage.Description")); //$NON-NLS-1$
    }


    /**
     * Create the UI controls.
     * @param parent the parent composite
     */
    @Override
    public void createControl(Composite parent){
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Dev_Grp_Select"); //$NON-NLS-1$

        // Create main composite [table/buttons]
        Composite main = createComposite(parent, 1);

        // Create table of selected development groups
        createListComposite(main);

        // Buttons
        createButtonComposite(main);

        // Apply
        setControl(main);
    }


    /**
     * Creates the UI controls for the table of selected development groups.
     * @param parent the parent composite
     */
    private void createListComposite(Composite parent){
        Composite listComposite = createComposite(parent, 1);
        devGrpList = new List(listComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SIMPLE);
        selectedDevGrps = new ArrayList();
        // The default group is seeded as the first entry, so the returned list always starts with
        // it unless the user removes it.
        selectedDevGrps.add(defaultGroup);
        devGrpList.setItems(getGroups(selectedDevGrps));

        // Set widths & heights
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // Sizes scale with the font height so the list keeps roughly 20 by 50 character cells
        // regardless of font; e.g. a 10-point font gives a 200 by 500 hint.
        data.heightHint = devGrpList.getFont().getFontData()[0].getHeight() * 20;
        data.widthHint = devGrpList.getFont().getFontData()[0].getHeight() * 50;
        devGrpList.setLayoutData(data);
    }


    /**
     * Creates the UI controls for the buttons.
     * @param parent the parent composite
     */
    private void createButtonComposite(Composite parent){
        Composite buttonComposite = createComposite(parent, 2);

        // Add button
        addNewButton = new Button(buttonComposite, SWT.PUSH);
        addNewButton.setText(NLS.getString("DevelopmentGroupSelectionPage.AddNew")); //$NON-NLS-1$
        addNewButton.addSelectionListener(new SelectionListener(){ public void widgetSelected(SelectionEvent e){
            // Assumes the combo has a selection; with no group names, getSelectionIndex returns -1
            // and getItem throws.
            String newGroup = devGroupCombo.getItem(devGroupCombo.getSelectionIndex());
            // A group already in the list is rejected and reported as an error rather than added
            // twice.
            if (add(selectedDevGrps, newGroup)){
                devGrpList.setItems(getGroups(selectedDevGrps));
                devGrpList.redraw();
                // Resetting the message to the description clears any earlier error shown on the
                // page.
                setMessage(getDescription());
            }
            else {
                setMessage(NLS.getString("DevelopmentGroupSelectionPage.AddFailureMsg"), IMessageProvider.ERROR); //$NON-NLS-1$
            }
        } public void widgetDefaultSelected(SelectionEvent e){} });

        // Get the group names
        SclmProject projInfo = SclmResourceManager.getProjectInformation(projectName, projectDefinition, location);

        // Combo
        devGroupCombo = createCombo(buttonComposite);
        // The combo is filled from the project information fetched just above, and index 0 is
        // preselected so an Add press has an item to take.
        devGroupCombo.setItems(projInfo.getGroupNames());
        devGroupCombo.select(0);

        // Set buttons widths
        GridData addNewButtonData = new GridData();
        // Button width is ten times the font height, matching the remove button below.
        addNewButtonData.widthHint = buttonComposite.getFont().getFontData()[0].getHeight() * 10;
        addNewButton.setLayoutData(addNewButtonData);

        // Remove button
        removeButton = new Button(buttonComposite, SWT.PUSH);
        removeButton.setText(NLS.getString("SCLM.Remove")); //$NON-NLS-1$
        removeButton.addSelectionListener(new SelectionListener() { public void widgetSelected(SelectionEvent e) {
            // The list is single-select, so one index identifies the entry; -1 means nothing is
            // selected.
            int removeIndex = devGrpList.getSelectionIndex();
            if (removeIndex == -1) {
                setMessage(NLS.getString("DevelopmentGroupSelectionPage.RemoveFailureMsg"), IMessageProvider.ERROR); //$NON-NLS-1$
                return;
            }
            setMessage(getDescription());
            // List rows and selectedDevGrps share the same order, so the row index removes the
            // matching group.
            selectedDevGrps.remove(removeIndex);
            devGrpList.setItems(getGroups(selectedDevGrps));
            devGrpList.redraw();
        } public void widgetDefaultSelected(SelectionEvent e) {} });
        GridData removeButtonData = new GridData();
        removeButtonData.widthHint = buttonComposite.getFont().getFontData()[0].getHeight() * 10;
        removeButton.setLayoutData(removeButtonData);
        // An empty label fills the grid cell beside the remove button in the two-column layout.
        createLabel(buttonComposite, "");
    }


    /**
     * Get the strings associated with the current list
     * @param currentList the list of strings to be returned
     * @return a <code>String[]</code> of the groups in the list
     */
    private String[] getGroups(ArrayList currentList){
        // Copies the list into an array for List.setItems; an empty list gives an empty array.
        String[] list = new String[currentList.size()];
        for (int i=0 ; i < list.length ; i++)
            list[i] = (String) currentList.get(i);
        return list;
    }


    /**
     * Adds the item to the list unless it is already there.
     * @return true if the new item was added to the list; false, otherwise
     */
    private boolean add(ArrayList currentList, String newItem){
        // Uses equals, so groups differing only in case count as distinct.
        if (!currentList.contains(newItem)){
            currentList.add(newItem);
            return true;
        }
        return false;
    }


    /**
     * Get the list of development groups selected by the user (includes the initial default group).
     * @return an <code>ArrayList</code>
     */
    public ArrayList getGroups(){
        // Returns the live list, so changes made by the caller also affect this page.
        return selectedDevGrps;
    }
}
