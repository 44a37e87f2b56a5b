/*
 * Builds the wizard page that shows the product label and version, takes a serial number from a
 * spinner and works out the remote archive name from them. The name follows
 * "{productId}-{version}-{serial}.cfg" and is joined to the remote location held in the shared
 * LocationInfo, which the location page fills in when it validates. The name is rebuilt when the
 * page is created, on each spinner change and each time the page is shown, so it follows a host
 * change made on the earlier page. The export wizard's performFinish then reads getFilename,
 * getSerialNumber and forceUpdate.
 */
package com.ibm.etools.systems.pushtoclient.ui.wizards;

import com.ibm.etools.systems.pushtoclient.core.util.ConfigurationUtils;
import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.PlatformUI;

/**
 * This wizard page shows the product name and version,
 * and asks for a serial number to write.
 */
public class PushToClientExportWizardVersionPage extends WizardPage implements ModifyListener {

	private Label _productVersionText;
	/**
	 * Its text, a whole number, becomes the serial part of the filename and the update level saved
	 * on finish.
	 */
	private Spinner _serialNumberText; 
	private Label _productIdText;

	private Label _destinationFileName;
	private String _productLabel;
	private String _productId;
	private String _version;
	private String _serialNumber;
	/**
	 * Stays null until a remote location is known, and a null value keeps both this page and
	 * performFinish from going ahead.
	 */
	private String _filename;
	private PushToClientExportWizard.LocationInfo _locationInfo;
	private Button _forceUpdateCheckbox;
	/**
	 * Mirrors the checkbox through its selection listener, so it starts false like the unchecked
	 * box.
	 */
	private boolean _forceUpdate = false;

	/**
	 * Create the wizard page.
	 * 
	 * @param pageName	The page title
	 */
	public PushToClientExportWizardVersionPage(String pageName, String productLabel, String productId, String version, PushToClientExportWizard.LocationInfo locationInfo)
	{
		super(pageName);

		setTitle(PushToClientResources.WizardPageVersionTitle);
		setDescription(PushToClientResources.WizardPageVersionDescription);

		_productId = productId;
		_version = version;
		_productLabel = productLabel;
		// Same LocationInfo instance the location page writes the chosen host and path into.
		_locationInfo = locationInfo;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		Composite versionComp = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(1, true);
		versionComp.setLayout(layout);
		versionComp.setLayoutData(new GridData(GridData.FILL_BOTH));

		Group productInfo = new Group(versionComp, SWT.NULL);
		productInfo.setText(PushToClientResources.ProductInfo);
		layout = new GridLayout(2, false);
		layout.numColumns = 2;
		productInfo.setLayout(layout);
		productInfo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label productIdLabel = new Label(productInfo, SWT.NULL);
		productIdLabel.setText(PushToClientResources.Product);

		_productIdText = new Label(productInfo, SWT.NULL);
		GridData ptextData = new GridData(GridData.FILL_HORIZONTAL);
		ptextData.horizontalSpan = 1;
		_productIdText.setLayoutData(ptextData);
		
		Label productVersionLabel = new Label(productInfo, SWT.NULL);
		productVersionLabel.setText(PushToClientResources.ProductVersion);

		_productVersionText = new Label(productInfo, SWT.NULL);
		GridData textData = new GridData();
		textData.widthHint = 100;
		textData.horizontalSpan = 1;
		_productVersionText.setLayoutData(textData);

		Label enterpriseVersionLabel = new Label(productInfo, SWT.NULL);
		enterpriseVersionLabel.setText(PushToClientResources.SerialNumber);

		_serialNumberText = new Spinner(productInfo, SWT.BORDER);
		// The page is its own listener, so every change to the spinner value rebuilds the
		// destination filename.
		_serialNumberText.addModifyListener(this);
		_serialNumberText.setLayoutData(textData);
		_serialNumberText.setTextLimit(10);
		
		Group destination = new Group(versionComp, SWT.NULL);
		destination.setText(PushToClientResources.DestinationArchive);
		layout = new GridLayout();
		layout.numColumns = 2;
		destination.setLayout(layout);
		destination.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_destinationFileName = new Label(destination, SWT.NULL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		_destinationFileName.setLayoutData(gd);

		// Define the force update button
		_forceUpdateCheckbox = new Button(versionComp, SWT.CHECK);
		_forceUpdateCheckbox.setText(PushToClientResources.ForceUpdate);
		_forceUpdateCheckbox.setToolTipText(PushToClientResources.ForceUpdateDescription);
		_forceUpdateCheckbox.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event)
			{
				_forceUpdate = _forceUpdateCheckbox.getSelection();
			}

			public void widgetDefaultSelected(SelectionEvent event)
			{
			}
		});

		// initialize fills the labels and spinner and builds a first filename, so the page is
		// filled in before it is handed to the wizard.
		initialize();

		setControl(versionComp);

		// If the remote location is not known yet, this leaves the page incomplete until
		// setVisible builds the filename.
		setPageComplete(validatePage());
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(versionComp, "com.ibm.etools.systems.pushtoclient.ui.version_wizard_page"); //$NON-NLS-1$
	}

	/**
	 * Initialize the fields on the page.
	 */
	private void initialize()
	{
		_productIdText.setText(_productLabel);
		_productVersionText.setText(_version);
		
		// Used when no update level is stored or the stored text is not a number; a stored "7"
		// gives 8.
		int initialValue = 1;
		
		// Try to automatically set the previous update level to older high + 1
		String previousUpdateStr = ConfigurationUtils.getConfigurationUpdateLevel();

		if (previousUpdateStr != null)
		{
			try
			{
				int previousUpdate = Integer.parseInt(previousUpdateStr);
				initialValue = previousUpdate + 1;
			}
			catch (Exception e)
			{
			}
		}
		// Arguments are selection, minimum 1, maximum 10000, zero decimal digits, step 1 and page
		// step 10.
		_serialNumberText.setValues(initialValue, 1, 10000, 0, 1, 10);
		
		updateDestinationFileName();
	}
	
	/**
	 * Validate the page and make sure we have everything we need.
	 * 
	 * @return	true if valid, false otherwise
	 */
	private boolean validatePage()
	{
		// Completeness depends only on a filename having been built.
		if (_filename != null)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * @return	Get the file we will export to
	 */
	public String getDestinationFileName()
	{
		// Returns the full path shown in the label, which stays empty until a remote location is
		// known.
		return _destinationFileName.getText();
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
		
		// Either source of change leads to the same rebuild of the filename.
		if (event.widget == _productVersionText)
		{
			updateDestinationFileName();
		}
		else if (event.widget == _serialNumberText)
		{
			updateDestinationFileName();
		}
	}
	
	/**
	 * Update the destination filename.
	 */
	private void updateDestinationFileName()
	{
		// Without a remote location the old filename and serial number are kept, or stay null.
		if (_locationInfo.getRemoteLocation() != null)
		{
			String destFilenameStr = "{0}-{1}-{2}.cfg";
			// With productId "HACLIP", version "3.3.2" and serial "5" this gives
			// "HACLIP-3.3.2-5.cfg".
			_filename = NLS.bind(destFilenameStr, new String[] { _productId, _productVersionText.getText(), _serialNumberText.getText()} );
			
			// Real fully qualified path
			String destPathStr = "{0}/{1}";
			// A location "/opt/cfg/" first gives "/opt/cfg//HACLIP-3.3.2-5.cfg", and the replace
			// below turns it into "/opt/cfg/HACLIP-3.3.2-5.cfg"; it also folds any other double
			// slash in the location.
			String result = NLS.bind(destPathStr, new String[] { _locationInfo.getRemoteLocation(), _filename});
			
			// Replace double // in case the location has a trailing /.
			result = result.replace("//", "/");

			_destinationFileName.setText(result);
			// Taken together with the filename so the saved update level matches the serial in the
			// archive name; the next export starts one above it.
			_serialNumber = _serialNumberText.getText();
		}

		// Recomputed even when the location is unknown, so the page is marked incomplete.
		setPageComplete(validatePage());
	}
	
	/**
	 * @return	Get the filename we will save to remotely
	 */
	public String getFilename()
	{
		return _filename;
	}
	
	public boolean forceUpdate()
	{
		return _forceUpdate;
	}
	
	/**
	 * @return	Get the serial number
	 */
	public String getSerialNumber()
	{
		return _serialNumber;
	}
	
	
	/**
	 * @see org.eclipse.jface.wizard.IWizardPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		// Each time this page is viewed we need to generate a new filename.
		if (visible)
		{
			// The host, and with it the remote location, may have changed on the previous page
			// since the last build.
			updateDestinationFileName();
		}
	}
}
