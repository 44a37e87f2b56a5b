/*
 * Builds a wizard page with two radio groups: one picks between mapping leaves and mapping
 * children, and one picks between exact and similar name matching. The constructor flags decide
 * which mapping radios are enabled. Selection listeners copy each choice into an int field, and
 * createControl sets the defaults. The wizard reads both fields through package-private getters on
 * Finish.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.plugin.MappingPluginMessages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class MappingOptionPage extends WizardPage {


    /**
     * Fixed at construction; createControl uses them only to enable the radios and to choose the
     * default.
     */
    private final boolean canMapLeaves;
    private final boolean canMapChildren;

    private Button radioMapLeaves;
    private Button radioMapChildren;

    private Button radioMatchExact;
    private Button radioMatchSimilar;

    /**
     * Both groups use the values 0 and 1, so each choice is kept in its own field.
     */
    public final static int MAP_LEAVES_BY_NAME = 0;
    public final static int MAP_CHILDREN_BY_NAME = 1;

    /**
     * Starts at 0, which is MAP_LEAVES_BY_NAME. If neither mode is allowed, it keeps that value
     * while no radio is selected.
     */
    private int mappingChoice;

    public final static int MATCH_EXACT = 0;
    public final static int MATCH_SIMILAR = 1;

    private int precisionChoice;

    private static final String description = MappingPluginMessages.MapByNameWizard_MappingOptionPage_description;

    public MappingOptionPage(String pageName, boolean allowLeaves, boolean allowChildren) {
        super(pageName);
        this.canMapLeaves = allowLeaves;
        this.canMapChildren = allowChildren;
        setTitle(MappingPluginMessages.MapByNameWizard_MappingOptionPage_title);
        setDescription(description);
    }

    /**
     * @see IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
    	
        Composite mainPane = new Composite(parent, SWT.NONE);
        mainPane.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout = new GridLayout();
        mainPane.setLayout(layout);
        
		// Each group gets its own composite because SWT radios with the same parent exclude each
		// other. Sharing one parent would merge the four buttons into a single group.
		Composite paneMappingChoice = new Composite(mainPane, SWT.NONE);
		paneMappingChoice.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        layout = new GridLayout();
        paneMappingChoice.setLayout(layout);
        
        radioMapLeaves = new Button(paneMappingChoice, SWT.RADIO);
        radioMapLeaves.setText(MappingPluginMessages.MapByNameWizard_MappingOptionPage_mapLeaves);
        radioMapLeaves.setEnabled(canMapLeaves);
        radioMapLeaves.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // SWT also notifies the radio that is losing its selection, so the check keeps
                // only the newly selected button writing the field.
                if (radioMapLeaves.getSelection())
                    mappingChoice = MAP_LEAVES_BY_NAME;
            }
            public void widgetDefaultSelected(SelectionEvent e) {}
        });
        
        radioMapChildren = new Button(paneMappingChoice, SWT.RADIO);
        radioMapChildren.setText(MappingPluginMessages.MapByNameWizard_MappingOptionPage_mapChildren);
        radioMapChildren.setEnabled(canMapChildren);
        radioMapChildren.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                if (radioMapChildren.getSelection())
                    mappingChoice = MAP_CHILDREN_BY_NAME;
            }
            public void widgetDefaultSelected(SelectionEvent e) {}
        });
        
        // blank label
        new Label(mainPane, SWT.NONE);
        
		Composite paneMatchChoice = new Composite(mainPane, SWT.NONE);
		paneMatchChoice.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        layout = new GridLayout();
        paneMatchChoice.setLayout(layout);
        
        radioMatchExact = new Button(paneMatchChoice, SWT.RADIO);
        radioMatchExact.setText(MappingPluginMessages.MapByNameWizard_MappingOptionPage_matchExact);
        radioMatchExact.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                if (radioMatchExact.getSelection())
                    precisionChoice = MATCH_EXACT;
            }
            public void widgetDefaultSelected(SelectionEvent e) {}
        });
        
        radioMatchSimilar = new Button(paneMatchChoice, SWT.RADIO);
        radioMatchSimilar.setText(MappingPluginMessages.MapByNameWizard_MappingOptionPage_matchSimilar);
        radioMatchSimilar.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                if (radioMatchSimilar.getSelection())
                    precisionChoice = MATCH_SIMILAR;
            }
            public void widgetDefaultSelected(SelectionEvent e) {}
        });

        // set default selections
        if (canMapLeaves) {
            radioMapLeaves.setSelection(true);
            mappingChoice = MAP_LEAVES_BY_NAME;
        }
        else if (canMapChildren) {
            radioMapChildren.setSelection(true);
            mappingChoice = MAP_CHILDREN_BY_NAME;
        }
        radioMatchExact.setSelection(true);
        precisionChoice = MATCH_EXACT;
        
        setControl(mainPane);
        // Marked complete immediately, so Finish is available with the defaults.
        setPageComplete(true);
    }

    /**
     * Meaningful only after createControl has run; before that it returns the field's initial 0.
     */
    int getMappingChoice() {
        return mappingChoice;
    }

    int getPrecisionChoice() {
        return precisionChoice;
    }
    
}
