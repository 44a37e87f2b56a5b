/*
 * Offers six fixed check boxes in one six-column row, labelled with the localized group word and
 * the numbers 1 to 6, and records each box's state in a boolean array. Each listener writes its
 * own fixed index, so index 0 belongs to box 1 and index 5 to box 6. Nothing is read from or
 * written to the dialog settings here, so each new page starts with all six cleared. Callers read
 * the result through getGroupSelection.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
*  DBUtil group selection page.
*  
*/
public class DBUtilGroupSelectionPage extends SCLMScrolledPage {

    /**
     * One flag per check box, indexed from 0 for group 1; all start false.
     */
    private boolean[] groupSelection;
    
    private Button group1Button;
    private Button group2Button;
    private Button group3Button;
    private Button group4Button;
    private Button group5Button;
    private Button group6Button;

    /**
     * Constructor.
     */
    public DBUtilGroupSelectionPage() {
        super(DBUtilGroupSelectionPage.class.getName(), null, null);
        setTitle(NLS.getString("DBUtilGroupSelectionPage.Title"));   //$NON-NLS-1$
        setDescription(NLS.getString("DBUtilGroupSelectionPage.Description"));        //$NON-NLS-1$

        // The length 6 matches the six buttons, whose listeners write indexes 0 through 5.
        this.groupSelection = new boolean[6];
        for (int i = 0; i < groupSelection.length; i++) groupSelection[i] = false;        
    }

    /** 
     * Creates one check box per group.
     */
    @Override
    public Composite createInnerControl(Composite parent) {
        PlatformUI
                .getWorkbench()
                .getHelpSystem()
                .setHelp(parent,
                         "com.ibm.etools.team.sclm.bwb.cshelp.Dbutil_Grp_Select");//$NON-NLS-1$
        Composite comp = createComposite(parent, 6);
        // The cast relies on createComposite having given the composite GridData; that object is
        // changed in place and set again, indenting the row by 20 and letting it take extra space
        // in both directions.
        GridData gd = (GridData)comp.getLayoutData();
        gd.horizontalIndent = 20;
        gd.verticalAlignment = GridData.FILL;
        gd.horizontalAlignment = 64;
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        comp.setLayoutData(gd);
        
        group1Button = createCheckBox(comp, NLS.getString("SCLM.Group") + " 1");
        // Each listener copies its box's state into its fixed index whenever the box is clicked,
        // so the array always reflects the last click on each box.
        group1Button.addSelectionListener(new SelectionListener() {
               @Override
               public void widgetSelected(SelectionEvent e) {
                   groupSelection[0] = group1Button.getSelection();
               }
               @Override
               public void widgetDefaultSelected(SelectionEvent e) {
               }
            });
        group2Button = createCheckBox(comp, NLS.getString("SCLM.Group") + " 2");
        group2Button.addSelectionListener(new SelectionListener() {
               @Override
               public void widgetSelected(SelectionEvent e) {
                   groupSelection[1] = group2Button.getSelection();
               }
               @Override
			    public void widgetDefaultSelected(SelectionEvent e) {
			    }
            });
        group3Button = createCheckBox(comp, NLS.getString("SCLM.Group") + " 3");
        group3Button.addSelectionListener(new SelectionListener() {
               @Override
               public void widgetSelected(SelectionEvent e) {
                   groupSelection[2] = group3Button.getSelection();
               }
               @Override
			    public void widgetDefaultSelected(SelectionEvent e) {
			    }
            });
        group4Button = createCheckBox(comp, NLS.getString("SCLM.Group") + " 4");
        group4Button.addSelectionListener(new SelectionListener() {
               @Override
               public void widgetSelected(SelectionEvent e) {
                   groupSelection[3] = group4Button.getSelection();
               }
               @Override
			    public void widgetDefaultSelected(SelectionEvent e) {
			    }
            });
        group5Button = createCheckBox(comp, NLS.getString("SCLM.Group") + " 5");
        group5Button.addSelectionListener(new SelectionListener() {
               @Override
               public void widgetSelected(SelectionEvent e) {
                   groupSelection[4] = group5Button.getSelection();
               }
               @Override
			    public void widgetDefaultSelected(SelectionEvent e) {
			    }
            });
        group6Button = createCheckBox(comp, NLS.getString("SCLM.Group") + " 6");
        group6Button.addSelectionListener(new SelectionListener() {
               @Override
               public void widgetSelected(SelectionEvent e) {
                   groupSelection[5] = group6Button.getSelection();
               }
               @Override
			    public void widgetDefaultSelected(SelectionEvent e) {
			    }
            });
        
        return comp;
    }

    /**
     * Returns the field itself, so it reflects clicks made after the call; entries stay false for
     * boxes never checked.
     */
    public boolean[] getGroupSelection() {
        return groupSelection;
    }

}
