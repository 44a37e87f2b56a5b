package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 * This class represents the DataMapping CMM Wizard Page, which lets the
 * user choose the kind of data mapping and enter the type ID.
 */
public class DataMappingPage extends WizardPage implements Listener {

	private static final String copyright = "(c) Copyright Example Ltd 2002.";
	/** 
	 * The wizard this page belongs to.
	 */
	protected CMMWizard wizard;

	protected Text IDText;
	protected Label idLabel;
	/**
	 * The data mapping radio buttons
	 */
	protected Button cmmButton;
	protected Button cmiButton;
	/**
	 * Simple construcotr
	 *
	 */
	public DataMappingPage() {
		super(CmmPlugin.getString("add_sending_method"));
		this.setTitle(CmmPlugin.getString("dm_title"));
		this.setDescription(CmmPlugin.getString("dm_description"));
	}

	/**
	 * create the Button blocks ans surrounding GUI stuff
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);

		// cmm button
		cmmButton = new Button(composite, SWT.RADIO);
		// The CMM option starts selected and the CMI option is disabled, so with the current code
		// getNextPage always has a page to return.
		cmmButton.setSelection(true);
		cmmButton.setText(CmmPlugin.getString("cmm_data_mapping"));
		cmmButton.addListener(SWT.Selection, this);
		WorkbenchHelp.setHelp(cmmButton,"com.ibm.etools.websphere.ems.comn0008");
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		cmmButton.setLayoutData(data);

		idLabel = new Label(composite, SWT.NONE);
		idLabel.setText(CmmPlugin.getString("type_id"));

		// id from page
		IDText = new Text(composite, SWT.BORDER);
		IDText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// cmi button
		cmiButton = new Button(composite, SWT.RADIO);
		cmiButton.setText(CmmPlugin.getString("cmi_data_mapping"));
		cmiButton.addListener(SWT.Selection, this);
		cmiButton.setEnabled(false);

		Label placeHolder = new Label(composite, SWT.NONE);

		// Must run before the model is read below, because it sets the wizard field.
		setWizard();

		// model.ID starts empty, so the text field shows no ID until one is entered.
		IDText.setText(wizard.model.ID);
		WorkbenchHelp.setHelp(this.IDText,"com.ibm.etools.websphere.ems.comn0009");

		this.setControl(composite);
		WorkbenchHelp.setHelp(this.getControl(),"com.ibm.etools.websphere.ems.comn0007");
		// The page is marked complete even with no ID; canFlipToNextPage is what blocks moving on.
		this.setPageComplete(true);
	}
	/* Set the wizard for this page. */
	public void setWizard() {
		// The cast means this page works only inside an SBRBDialog; in any other wizard it throws
		// ClassCastException.
		wizard = (SBRBDialog) this.getWizard();

	}

	/**
	 * Rreturn the next page
	 */
	public IWizardPage getNextPage() {
		if(cmmButton.getSelection()){
			SBRBDialog ip1=(SBRBDialog) this.wizard;
			// The next page is told to fill in its fields before it is returned.
			ip1.page1r.onEnterPage();
			return ip1.page1r;
			
		}else{
			// With CMI selected there is no next page.
			return null;	
		}
	}

	/**
	 * Flip only if an ID was entered
	 */
	public boolean canFlipToNextPage() {
		if(!CMMUtils.isTextNonEmpty(IDText)) return false;
			return true;
	}

	// the listener that handles the radio button events
	public void handleEvent(Event event) {
		// The ID field applies only to CMM mapping, so it is disabled when CMI is chosen.
		if (cmmButton.getSelection()) {
			idLabel.setEnabled(true);
			IDText.setEnabled(true);
		}
		else
		{
			idLabel.setEnabled(false);
			IDText.setEnabled(false);
		}
	}

}
