package com.ibm.etools.websphere.tools;

import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page to allow users to modify a WebSphere server configuration
 */
public class EditConfigurationWizardPage extends WizardPage implements Listener, IActionWizardPage {
		
		public final static String copyright = "(c) Copyright Sample Works 2001.";
		
		/** The server configuration being edited */
		protected ServerConfiguration config;
		
		
		/** page widgets */
		// server port number
		private Text portNumTextField = null;
		
		// attribute values
		protected Integer portNum;
		
		/** page validation */
		protected static final int PORT_NUM_VALID_INDEX     = 0;
		/**
		 * One slot per validated field, indexed by PORT_NUM_VALID_INDEX; null means the field is
		 * valid.
		 */
		protected String [] validationErrors               = new String [1]; 
		
	
	
		/**
	 * Constructor for the server configuration wizard page.
	 */
	public EditConfigurationWizardPage(String pageId, ServerConfiguration configuration) {
		super(pageId);
		
		setPageComplete(false);
		setTitle(WebSpherePlugin.getResourceStr("L-InputWebSphereConfigInfoWizardTitle"));
		setDescription(WebSpherePlugin.getResourceStr("L-InputWebSphereConfigInfoWizardDescription"));
		setMessage(WebSpherePlugin.getResourceStr("L-InputWebSphereConfigInfoWizardDescription"));
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("configWiz"));
		

		config = configuration;
	}



	/**
	 * creates a composite which will be the parent of a group of controls
	*/
	private Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NULL);

		//GridLayout
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);

		// GridData
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);
		return composite;
	}


	/**
	 * Creates the controls for the wizard page.
	 */
	public void createControl(Composite parent) {
		// The port must be read before the text field is built, because its presence decides
		// whether the field is filled in or disabled.
		initializeValues();
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		WorkbenchHelp.setHelp(composite, new String[] {"com.ibm.etools.websphere.tools.cowi0000"} );

		// server port num group
		createLabel(composite, WebSpherePlugin.getResourceStr("L-ServerPortNum"));
		
		portNumTextField = createTextField(composite);
		if ( portNum != null ) {
			portNumTextField.setText(portNum.toString());
		} else {
			// When the port could not be read from the configuration, the field is disabled and
			// validation then treats it as valid.
			portNumTextField.setEnabled(false);
		}
		portNumTextField.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					validatePortNum();
				}
			}
		);
		WorkbenchHelp.setHelp(portNumTextField, new String[]{"com.ibm.etools.websphere.tools.cowi0001", "com.ibm.etools.websphere.tools.cowi0000"});

		setControl(composite);		
	}



	/**
	 * Creates a label widget, sets its text, and sets its layout data
	*/
	private Label createLabel(Composite composite, String text) {
		Label label = new Label(composite, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(data);
		return label;
	}


	/**
	 * Creates a text field, sets its option, and sets its layout data.
	*/
	private Text createTextField(Composite parent) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		text.addListener(SWT.Modify, this);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		text.setLayoutData(data);
		return text;
	}



	/**
	 * Invoked when the user reaches this page.
	*/ 
	protected void enter(int dir) {
		setPageComplete(validatePage());
	}


	/**
	 * Called when text criteria changes
	 * @param Event
	 */
	public void handleEvent(Event event) {
		setPageComplete(validatePage());
	}
	
	
	// initialize values for the page
	protected void initializeValues() {
		try {
			// Any failure while reading the domain, including a null config, leaves portNum null.
			portNum = WASConfigurationModifier.getPortNum(config.getDomain());
		} catch (Exception e) {
			portNum = null;
		}
	}




	/**
	 * Returns whether this page is complete or not.  A page is complete when all attributes have valid values.
	 * @return boolean
	 */
	public boolean isPageComplete() {
		boolean complete = true;
		// The loop stops at the first error; the &= keeps complete false once it turns false.
		for (int i=0; complete && i < validationErrors.length; i++) {
			complete &= (validationErrors[i] == null);
		}
		return complete;
	}

	
	/**
	 * Perform finish on this page
	 *
	 * @return boolean true if finish was completed, false otherwise
	 */
	public boolean performFinish() {
		boolean finish = false;
			if (portNumTextField !=null ) {
				// if the widget is not enabled, it does not need to be valid 
				if ( ! portNumTextField.getEnabled() ) {
					validationErrors[PORT_NUM_VALID_INDEX] = null;
					// A disabled field means the port was never read, so finishing succeeds
					// without writing a port back.
					return true;
				}
				
				String portNumText = portNumTextField.getText();
				// Empty text leaves finish false, so the wizard does not complete with a blank
				// port.
				if (portNumText != null && portNumText.length() > 0) {
					try {
						// Integer.decode also accepts hex and octal forms such as "0x1F" (31),
						// unlike the parseInt check in validatePortNum, so more text is accepted
						// here than during validation.
						Integer portNumObject = Integer.decode( portNumText );
						
						WASConfigurationModifier.setPortNum(config.getDomain(), portNumObject);
						// portNum is updated only after setPortNum returns without throwing.
						portNum = portNumObject;

						finish = true;
					} catch (Exception e) {
						// on error finish returns false, meaning NOT completed
					}
				}
			} else {
				// if the page controls were never created then we consider it done
				finish = true;
			}
		return finish;		
	}
	
	
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (portNumTextField != null) {
			portNumTextField.setFocus();
		}
	}



	/**
	 * Common point for validating on the page
	 * @return boolean
	 */
	protected boolean validatePage() {
		return validatePortNum();
		
	}


	/**
	 * Clears the error message when no field has a validation error.
	 *
	 * @param index index of the field that was just validated
	 */
	protected void validatePage(int index) {
		
		// If this page has errors and they are from anything other than the parameter
		//    then do nothing.
		if ((index >= 0) && (validationErrors[index] != null)) {
			// The error for the field just validated stays on show, so its message is not cleared
			// here.
			return;
		}

		// If there are no validation errors then clear the error message.
		int length = validationErrors.length;
		for (int i = 0; i < length; i++) {
			if (validationErrors[i] != null) {
				return;
			}
		}
		
		// The error message is cleared only when every slot is null.
		setErrorMessage(null);
	}

	
	/**
	 * Validates the user input for length and contents.
	 * Sets an error message if there is a problem.
	 *
	 * @return boolean
	 */
	private boolean validatePortNum() {
		boolean result = false;
		// Called from the modify listener, so portNumTextField is always created by this point.
		if ( ! portNumTextField.getEnabled() ) {
			// if field is not enabled, they don't need to provide a value
			validationErrors[PORT_NUM_VALID_INDEX] = null;
			result = true;
		} else {
			String portNumStr = portNumTextField.getText();
			
			// Verify that the port number entered is not empty and is a number.
			if (portNumStr == null || portNumStr.length() <= 0)
				validationErrors[PORT_NUM_VALID_INDEX] = WebSpherePlugin.getResourceStr("E-InvalidPortNum");
			else { 	
				try {
					// parseInt accepts any int, including zero and negative values; no port range
					// is checked.
					Integer.parseInt(portNumStr);
					validationErrors[PORT_NUM_VALID_INDEX] = null;
					result=true;
				} catch (NumberFormatException e) {
					validationErrors[PORT_NUM_VALID_INDEX] = WebSpherePlugin.getResourceStr("E-InvalidPortNum");
				}
			}
		}

		// Runs in every branch so a fixed field can clear a message left from an earlier failure.
		validatePage(PORT_NUM_VALID_INDEX);
		return result;
	}	
}
