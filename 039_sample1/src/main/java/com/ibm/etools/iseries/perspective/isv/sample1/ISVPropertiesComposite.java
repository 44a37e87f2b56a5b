package com.ibm.etools.iseries.perspective.isv.sample1;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The class creates the Composite and the GUI controls placed on the Composite.
 */
public class ISVPropertiesComposite extends Composite {
	
	private Text stringTextField = null;
	private Button checkBoxButton = null;

	
	public ISVPropertiesComposite(Composite parent) {
		super(parent, SWT.NONE);
		
        GridLayout layout = new GridLayout();
        // Two columns pair each label with its control: a label and the text field on the first
        // row, a label and the check box on the second.
        layout.numColumns = 2;
        setLayout(layout);
    
        GridData data = new GridData();
        data.verticalAlignment = GridData.FILL;
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        setLayoutData(data);       		
		   
        // Both fields are null until this runs, so the getters return null only if called from
        // inside the superclass constructor.
        createGUIArea(this);
			    
	}
	
	/**
	 * Fetches the Text field which allows the user to modify the String 
	 * properties.
	 * @return the Text field used for capturing the String property value.
	 */
	public Text getStringTextField() {
		return stringTextField;
	}

	/**
	 * Fetches the Button used to control the Boolean property value.
	 * @return the Button used to control the Boolean property value.
	 */
	public Button getCheckBoxButton() {
		return checkBoxButton;
	}

	/**
	 * Creates the labels, the Text field for the String property and the
	 * check box Button for the Boolean property.
	 */
	private void createGUIArea(Composite propertiesComposite) {
		
		// The creation order sets the grid order, so each label must be created just before the
		// control it describes.
		Label descriptionLabel = new Label(propertiesComposite, SWT.NONE);
		
		descriptionLabel.setText(ISeriesPerspectiveISVSamplesPlugin.getResourceString("ISVPropertiesComposite.StringProperty.label")); //$NON-NLS-1$
			
		stringTextField = new Text(propertiesComposite, SWT.BORDER | SWT.SINGLE);
				
		Label checkBoxLabel = new Label(propertiesComposite, SWT.NONE);
		
		checkBoxLabel.setText(ISeriesPerspectiveISVSamplesPlugin.getResourceString("ISVPropertiesComposite.BooleanProperty.label")); //$NON-NLS-1$
		
		checkBoxButton = new Button(propertiesComposite, SWT.CHECK | SWT.RIGHT);
				
	}

}
