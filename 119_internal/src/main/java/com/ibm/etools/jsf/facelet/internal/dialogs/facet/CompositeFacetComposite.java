/*
 * Lays out the facet form: a three-column grid with name, display name and description fields and
 * their labels, followed by required, preferred and expert check boxes. Each text row ends with an
 * empty label, and each check-box row begins and ends with one, so the boxes line up under the
 * text fields. All widgets are created once in the constructor and exposed through getters. The
 * form keeps no values of its own; the dialogs read and write the widgets directly.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs.facet;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CompositeFacetComposite extends Composite {
    
	private Label nameLabel;
    private Text name;
    private Label displayNameLabel;
    private Text displayName;
    private Label descriptionLabel;
    private Text description;
    /**
     * Check boxes whose selection the dialogs write as the required, preferred and expert
     * attributes, with value true when checked.
     */
    private Button required;
    private Button preferred;
    private Button expert;

    public CompositeFacetComposite(Composite parent, int style) {
        super(parent, style);
        // A one-column outer layout holds the single three-column area built in createControls.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.verticalAlignment = GridData.FILL;

        setLayout(gridLayout);
        setLayoutData(gridData);

        createControls();
    }

    /**
	 * create all the visual widget 
	 */
	private void createControls() {
		// Every widget below takes one cell of the three-column area, so the order of creation
		// defines the rows, and each row must be filled with three widgets or the later ones
		// shift.
		Composite partsParent = PartsUtil.createAreaComposite(this, 3, GridData.FILL, 1);
		
		nameLabel = new Label(partsParent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 1;
		nameLabel.setLayoutData(gridData);
		nameLabel.setText(Messages.CompositeFacetDialog_Name);
		
		name = new Text(partsParent, SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        // The 400-pixel width hint widens the field column so the dialog opens wide enough for
        // typical values.
        gridData.widthHint = 400;
        name.setLayoutData(gridData);
        
        // Empty filler for the third column, ending the name row.
        Label emptyLabel1 = new Label(partsParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel1.setLayoutData(gridData);
        
        displayNameLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		displayNameLabel.setLayoutData(gridData);
		displayNameLabel.setText(Messages.CompositeFacetDialog_DisplayName);
		
		displayName = new Text(partsParent, SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.widthHint = 400;
        displayName.setLayoutData(gridData);
        
        Label emptyLabel2 = new Label(partsParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel2.setLayoutData(gridData);
        
        descriptionLabel = new Label(partsParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		descriptionLabel.setLayoutData(gridData);
		descriptionLabel.setText(Messages.CompositeFacetDialog_ShortDescription);
		
		// SWT.MULTI lets the description span several lines; the dialogs trim it and save it as
		// shortDescription.
		description = new Text(partsParent, SWT.MULTI | SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.widthHint = 400;
        description.setLayoutData(gridData);
        
        Label emptyLabel3 = new Label(partsParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel3.setLayoutData(gridData);
        
        // Check-box rows start with a filler in the label column so each box sits under the text
        // fields.
        Label emptyLabel4 = new Label(partsParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel4.setLayoutData(gridData);
        
        // The check box takes the middle column, the same one as the text fields.
        required = new Button(partsParent, SWT.CHECK);
        required.setText(Messages.CompositeFacetDialog_Required);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.widthHint = 400;
        required.setLayoutData(gridData);
        
        Label emptyLabel5 = new Label(partsParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel5.setLayoutData(gridData);
        
        Label emptyLabel6 = new Label(partsParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel6.setLayoutData(gridData);
        
        preferred = new Button(partsParent, SWT.CHECK);
        preferred.setText(Messages.CompositeFacetDialog_Preferred);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.widthHint = 400;
        preferred.setLayoutData(gridData);
        
        Label emptyLabel7 = new Label(partsParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel7.setLayoutData(gridData);
        
        Label emptyLabel8 = new Label(partsParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel8.setLayoutData(gridData);
        
        expert = new Button(partsParent, SWT.CHECK);
        expert.setText(Messages.CompositeFacetDialog_Expert);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.widthHint = 400;
        expert.setLayoutData(gridData);
        
        // The last filler completes the expert row, giving six full rows of three cells.
        Label emptyLabel9 = new Label(partsParent, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        emptyLabel9.setLayoutData(gridData);        
	}
	 
	/**
     * Get the name text field 
     */
    public Text getNameTextField() {
        // The same Text instance is returned on every call, so the dialog's modify listener stays
        // on the field the user edits.
        return name;
    }
    
    /**
     * Get the display name text field 
     */
    public Text getDisplayName() {
        return displayName;
    }
    
    /**
     * Get the description text area 
     */
    public Text getDescription() {
        return description;
    }
    
    /**
     * Get the required check box 
     */
    public Button getRequired() {
        return required;
    }
    
    /**
     * Get the preferred check box 
     */
    public Button getPreferred() {
        return preferred;
    }
    
    /**
     * Get the expert check box 
     */
    public Button getExpert() {
        return expert;
    }
}
