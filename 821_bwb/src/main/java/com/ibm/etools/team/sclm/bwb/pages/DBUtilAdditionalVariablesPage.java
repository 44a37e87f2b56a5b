/*
 * Shows one check box per supplied variable inside a scrolled four-column group and tracks their
 * states in a parallel boolean array. init restores states from a Y/N string in the dialog
 * settings, the check box listeners keep the array current, and the Deselect All button clears
 * both. finish rejects more than MAX_SELECTION_COUNT selections; otherwise it writes the Y/N
 * string back and saves the settings.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;

/**
*  DBUtil additional variables page.
*  
*/
public class DBUtilAdditionalVariablesPage extends SCLMPage {

    /**
     * buttonPressed acts only on id 0, and getButtons supplies a single button label.
     */
    private final int DESELECT_ALL_BUTTON_ID = 0;
    private final int MAX_SELECTION_COUNT = 17;
    private final String ADDL_VARIABLES = "DButilAddlVariables"; //$NON-NLS-1$
    
    private String[] variables;
    private Button[] buttons;
    /**
     * selection[i] mirrors buttons[i]; both arrays are sized from variables in the constructor, so
     * all three share indexes.
     */
    private boolean[] selection;
    private Composite mainComposite;
    
    private Group variableButtonsGroup;

    /**
     * Constructor.
     * @param variables the names of the selectable variables.
     */
    public DBUtilAdditionalVariablesPage(String[] variables) {
        super(DBUtilAdditionalVariablesPage.class.getName(), null, null);
        setTitle(NLS.getString("DBUtilAddlVariablesPage.Title"));   //$NON-NLS-1$
        setDescription(NLS.getString("DBUtilVariableSelectionPage.Description"));        //$NON-NLS-1$
        resizable = true;

        this.variables = variables;
        this.buttons = new Button[variables.length];
        this.selection = new boolean[variables.length];
        for (int i = 0; i < variables.length; i++) selection[i] = false;        
    }

    /** 
     * Creates one check box per variable.
     */
    @Override
    public void createControl(Composite parent) {
        //The content of this page may be too large to fit everything on a single screen.
        //Use a ScrolledComposite to allow the user to scroll down for the rest of the
        //UI.
        ScrolledComposite scrollComposite = new ScrolledComposite(parent, SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL);
        GridData data = new GridData(GridData.FILL_BOTH);
        scrollComposite.setLayoutData(data);
        
        mainComposite = createComposite(scrollComposite, 1);
        scrollComposite.setContent(mainComposite);

        variableButtonsGroup = createGroup(mainComposite, 4, NLS.getString("DBUtilVariableSelectionPage.IndVars")); //$NON-NLS-1$
        for (int i = 0; i < variables.length; i++) {
            buttons[i] = createCheckBox(variableButtonsGroup, variables[i]);
            buttons[i].addSelectionListener(new SelectionListener() {
               @Override
               public void widgetSelected(SelectionEvent e) {
                   setSelection((Button)e.getSource());
               }
               @Override
			    public void widgetDefaultSelected(SelectionEvent e) {
			    }
            });
        }
        
        // The size is computed after every check box exists, so the scrolled content covers the
        // whole group.
        mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        PlatformUI.getWorkbench().getHelpSystem()
                .setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Dbutil_Var_Select");//$NON-NLS-1$
    }

    @Override
    public void init() {
        // Stored as one character per variable, e.g. YNY checks the first and third of three; a
        // missing string or one whose length differs from the button count is ignored, and all
        // boxes stay clear.
        String settings = getSettings().get(ADDL_VARIABLES);
        if (null == settings || settings.length() != buttons.length) return;
        for (int i = 0; i < buttons.length; i++) {
            boolean isSelected = settings.charAt(i) == 'Y';
            buttons[i].setSelection(isSelected);
            selection[i] = isSelected;
        }
    }

    /**
     * Finds the clicked button's index by identity and copies its state; a button not in the array
     * changes nothing.
     */
    public void setSelection(Button b) {
        for (int i = 0; i < variables.length; i++) {
            if (this.buttons[i] == b) {
                selection[i] = b.getSelection();
                break;
            }
        }
    }
    
    /**
     * Returns the field itself, so later clicks show through in the caller's array.
     */
    public boolean[] getSelections() {
        return selection;
    }

    @Override
    public ArrayList getButtons() {
        ArrayList<String> btns = new ArrayList<String>();
        btns.add(NLS.getString("MemberSelectionPage.DeselectAll")); //$NON-NLS-1$
        return btns;
    }

    @Override
    public void buttonPressed(int id) {
        
        switch (id) {
        case DESELECT_ALL_BUTTON_ID:
            // deselect all variables
            for (int i = 0; i < variables.length; i++) {
                selection[i] = false;
                buttons[i].setSelection(false);
            }
            break;
        }
    }

    @Override
    public boolean finish() {
        // The limit is counted from the selection array, while the saved string is read from the
        // buttons directly.
        int totalSelection = 0;
        StringBuffer settings = new StringBuffer(100);
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) totalSelection++;
        }
        // Exactly 17 selections are accepted; 18 or more shows the error and keeps the page open.
        if (totalSelection > MAX_SELECTION_COUNT) {
            setMessage(NLS.getString("DBUtilVariableSelectionPage.TooManySelection"),WizardPage.ERROR); //$NON-NLS-1$
            return false;
        }

        setMessage(getDescription());
        for (int i = 0; i < variables.length; i++) {
            settings.append(buttons[i].getSelection() ? "Y" : "N"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        getSettings().put(ADDL_VARIABLES, settings.toString());
        saveDialogSettings();
        return true;
    }

}
