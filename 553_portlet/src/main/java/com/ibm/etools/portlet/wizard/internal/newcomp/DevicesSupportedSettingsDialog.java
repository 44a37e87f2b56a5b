/*
 * A title-area dialog for choosing which device kinds a portlet supports. It offers SmartPhone and
 * Tablet checkboxes bound to the data model, plus a link that opens the device profile preference
 * page and then sets the boxes from the devices chosen there. The dialog listens to its own
 * widgets, and every selection refreshes the message and enables OK only while at least one box is
 * checked. On OK it writes both flags and the de-duplicated platform names of the selected devices
 * into the model. Closing disposes the synch helper.
 */
package com.ibm.etools.portlet.wizard.internal.newcomp;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.util.DeviceProfileUtil;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;

public class DevicesSupportedSettingsDialog extends TitleAreaDialog implements
		SelectionListener, IHyperlinkListener {

	private Button tabletButton;

	private Button mobileButton;

	private List userAgentStringList;

	private Button addButton;

	private Button removeButton;

	private Hyperlink linkToDevicePref;

	/**
	 * Binds the two checkboxes to the MOBILE and TABLET model properties; it is disposed and set
	 * to null in close.
	 */
	private DataModelSynchHelper synchHelper;

	/**
	 * Sorted backing copy of the strings shown in userAgentStringList; add and remove re-sort it
	 * and reload the widget from it.
	 */
	private java.util.List<String> userAgentList = new ArrayList<String>();

	/**
	 * Platform names that okPressed writes to OTHERS_SUPPORT_LIST.
	 */
	private String[] agentArr;

	private IDataModel model;

	/**
	 * Constructor
	 * 
	 * @param parentShell
	 */
	public DevicesSupportedSettingsDialog(Shell parentShell,
			IDataModel model) {
		super(parentShell);
		this.model = model;
		synchHelper = new DataModelSynchHelper(model);
	}

	/**
	 * Configures the dialog shell
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(WizardUI.Devices_DialogMsg);
	}

	/**
	 * Creates the Dialog area and contained controls
	 */
	protected Control createDialogArea(Composite parent) {
		Composite parent1 = (Composite) super.createDialogArea(parent);
		setTitle(WizardUI.PortletComponent_DevicesSupport_Settings);
		initializeDialogUnits(parent1);
		this.setMessage(WizardUI.PortletComponent_DevicesSupport_Message);
		Image image = PortletWizardPlugin.getImageDescriptor(
				"icons/wizban/devices_wizban.png").createImage();//$NON-NLS-1$
		setTitleImage(image);
		// The returned group becomes the content of the dialog area below the title.
		return createDevicesGroup(parent1);
	}

	/**
	 * Creates the Group that contains the Smart Phone and Tablet options
	 * @param parent
	 * @return
	 */
	private Composite createDevicesGroup(Composite parent) {
		Group smartPhoneGroup = new Group(parent, SWT.NONE);
		smartPhoneGroup.setLayout(new GridLayout(3, false));
		smartPhoneGroup.setLayoutData((new GridData(SWT.FILL, SWT.FILL, true,
				true)));
		smartPhoneGroup.setVisible(true);

		// Both checkboxes use gd1, which spans all three grid columns, so each box sits on its own
		// row.
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		gd1.horizontalSpan = 3;
		mobileButton = new Button(smartPhoneGroup, SWT.CHECK);
		mobileButton.setText("&SmartPhone");
		mobileButton.setLayoutData(gd1);
		mobileButton.addSelectionListener(this);
		// The synch helper keeps the checkbox and the MOBILE property in step, so the box opens
		// showing the model's current value.
		synchHelper.synchCheckbox(mobileButton,
				"IPortletCreationDataModelProperties.MOBILE", //$NON-NLS-1$
				null);

		tabletButton = new Button(smartPhoneGroup, SWT.CHECK);
		tabletButton.setText("&Tablet");
		tabletButton.setLayoutData(gd1);
		tabletButton.addSelectionListener(this);
		synchHelper.synchCheckbox(tabletButton,
				"IPortletCreationDataModelProperties.TABLET", //$NON-NLS-1$
				null);
		// The toolkit is used only to create the hyperlink; the dispose listener frees it together
		// with the group.
		final FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		toolkit.setBackground(parent.getBackground());
		smartPhoneGroup.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});

		linkToDevicePref = toolkit
				.createHyperlink(
						smartPhoneGroup,
						"Click here to select the devices to be supported", SWT.WRAP); //$NON-NLS-1$
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		data.horizontalSpan = 3;
		linkToDevicePref.setLayoutData(data);
		linkToDevicePref.setText(WizardUI.DevicesSupportedSettings_Link);
		linkToDevicePref.addHyperlinkListener(this);
		// This information message replaces the one set earlier in createDialogArea, so it is what
		// the dialog first shows.
		this.setMessage(WizardUI.DevicesSupportedSettings_Info,IMessageProvider.INFORMATION);
		return smartPhoneGroup;
	}

	/**
	 * Creates Add and Remove buttons
	 * @param parent
	 */
	private void createButtons(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout());
		comp.setLayoutData(new GridData());

		addButton = new Button(comp, SWT.PUSH);
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.setText(WizardUI.PortletLocaleGroup_Add);
		addButton.addSelectionListener(this);

		removeButton = new Button(comp, SWT.PUSH);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeButton.setText(WizardUI.PortletLocaleGroup_Remove);
		// Remove starts disabled and is enabled only once a list item is selected.
		removeButton.setEnabled(false);
		removeButton.addSelectionListener(this);
	}

	/** 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/** 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {

		// Remove is enabled exactly while the list has a selection.
		if (e.widget == userAgentStringList) {
			if (userAgentStringList.getSelectionIndex() != -1) {
				removeButton.setEnabled(true);
			} else
				removeButton.setEnabled(false);
		}
		//If add button is clicked open the Dialog box for adding Custom User Agent
		if (e.widget == addButton) {
			// A null result leaves both the backing list and the widget unchanged.
			UserAgentDialog dlg = UserAgentDialog.openNew(this);
			if (dlg != null) {
				userAgentList.add(dlg.getVariableUserAgent().toString());
				Collections.sort(userAgentList);
				String[] userAgentarr = userAgentList
						.toArray(new String[userAgentList
								.size()]);
				userAgentStringList.setItems(userAgentarr);
			}
		}
		
		//If remove button selected get the selected Index and remove the item
		if (e.widget == removeButton) {
			// The backing list drops the first entry equal to the selected text. Reloading the
			// widget with setItems then clears its selection, so the check below normally disables
			// Remove.
			int i = userAgentStringList.getSelectionIndex();
			userAgentList.remove(userAgentStringList
					.getItem(i));
			userAgentStringList.remove(userAgentStringList
					.getSelectionIndex());
			Collections.sort(userAgentList);
			String[] userAgentarr = userAgentList.toArray(new String[userAgentList.size()]);
			userAgentStringList.setItems(userAgentarr);
			if (userAgentStringList.getItemCount() == 0
					|| userAgentStringList.getSelectionCount() == 0) {
				removeButton.setEnabled(false);
			}
		}
		// This runs for every event, including checkbox clicks, so the message tracks whether any
		// device kind is chosen.
		if (mobileButton.getSelection() || tabletButton.getSelection()) {
			setMessage(WizardUI.Devices_PortletClassMessage,IMessageProvider.INFORMATION);
		} else {
			setMessage(WizardUI.PortletComponent_DevicesSupport_Message);
		}
		handleOkButton();
	}

	/**
	 * When OK button pressed, set user Agent properties
	 */
	protected void okPressed() {
		model.setBooleanProperty(
				"IPortletCreationDataModelProperties.TABLET", //$NON-NLS-1$
				tabletButton.getSelection());
		model.setBooleanProperty(
				"IPortletCreationDataModelProperties.MOBILE", //$NON-NLS-1$
				mobileButton.getSelection());
		// The selected devices come from the device profile preferences, not from the dialog's own
		// list.
		Iterator profiles = (Iterator) DeviceProfileUtil
				.getSelectedMobileDevices().iterator();
		java.util.List<String> userAgent = new ArrayList<String>(20);
		String userAgentString = null;
		while (profiles.hasNext()) {
			DeviceProfileEntry entry = (DeviceProfileEntry) profiles.next();
			userAgentString = entry.getItem().getProperty("platform");
			// Keeps the text after the last dot. For example, "a.b.Phone" gives index 3 and then
			// "Phone"; with no dot the index is -1 and the whole string is kept. Each name is
			// added once, in first-seen order.
			int index = userAgentString.lastIndexOf(".");
			userAgentString = userAgentString.substring(index + 1,
					userAgentString.length());
			if (!userAgent.contains(userAgentString)) {
				userAgent.add(userAgentString);
			}
		}
		agentArr = userAgent.toArray(new String[userAgent.size()]);
		model.setProperty(
				"IPortletCreationDataModelProperties.OTHERS_SUPPORT_LIST", //$NON-NLS-1$
				agentArr); 
		// The model is updated before the superclass closes the dialog with the OK return code.
		super.okPressed();
	}

	/**
	 * 	Based on the selection set the OK button either enable or disable.
	 */
	private void handleOkButton() {
		// getButton must already return the OK button, so this can only run after the button bar
		// has been created.
		if (mobileButton.getSelection() || tabletButton.getSelection()) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		} else {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
	}
	
	/** 
	 * Disable OK button by default if no user Agent is selected
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// When neither flag is set in the model, the dialog opens with OK disabled, which matches
		// the rule in handleOkButton.
		if (!(model.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE")) //$NON-NLS-1$
				&& !(model
						.getBooleanProperty("IPortletCreationDataModelProperties.TABLET"))) { //$NON-NLS-1$
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
	}

	/**
	 * Check for duplicates in the 'userAgent' list
	 * @param userAgent
	 * @return
	 */
	boolean isDuplicate(String userAgent) {
		// Matches case-insensitively against the strings currently shown, and returns false when
		// the list is empty.
		String[] arr = userAgentStringList.getItems();
		if (arr != null && arr.length >= 0) {
			for (String agent : arr) {
				if (agent.equalsIgnoreCase(userAgent))
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#close()
	 */
	public boolean close() {
		// Release the model bindings before closing; setting the field to null makes a second
		// close skip this step.
		if (synchHelper != null) {
			synchHelper.dispose();
			synchHelper = null;
		}
		return super.close();
	}

	public void linkActivated(HyperlinkEvent e) {
		showDevicePreferencePage(((Hyperlink) e.getSource()).getShell());
	}

	public void linkEntered(HyperlinkEvent e) {
	}

	public void linkExited(HyperlinkEvent e) {
	}

	/**
	 * Open Device Profile Preference page 
	 * @param shell
	 * @return
	 */
	private boolean showDevicePreferencePage(Shell shell) {
		// Looks up the device profile page by its path under the web preferences node. It then
		// places that page alone in a fresh manager, so the dialog shows only that page.
		PreferenceManager manager = PlatformUI.getWorkbench()
				.getPreferenceManager();
		IPreferenceNode node = null;
		node = manager
				.find("org.eclipse.wst.html.ui.preferences.web/com.ibm.etools.deviceprofile.preference.DeviceProfilePreferencePage"); //$NON-NLS-1$
		PreferenceManager manager2 = new PreferenceManager();
		manager2.addToRoot(node);
		final PreferenceDialog dialog = new PreferenceDialog(shell, manager2);
		// A one-element array lets the anonymous runnable report whether the preference dialog
		// ended with OK.
		final boolean[] result = new boolean[1];
		// showWhile runs the runnable on the calling thread and the modal dialog blocks until it
		// is closed, so the code below sees the saved selection.
		BusyIndicator.showWhile(shell.getDisplay(), new Runnable() {
			public void run() {
				dialog.create();
				if (dialog.open() == PreferenceDialog.OK) {
					result[0] = true;
				}
			}
		});
		
		//Clear both selections before re-evaluating the selected devices
		tabletButton.setSelection(false);
		// Both boxes are cleared and rebuilt from the devices selected now, whether the dialog was
		// confirmed or cancelled.
		mobileButton.setSelection(false);

		DeviceProfileUtil.getSelectedMobileDevices();
		Iterator profiles = (Iterator) DeviceProfileUtil
								.getSelectedMobileDevices().iterator();
		java.util.List<String> userAgent = new ArrayList<String>(20);
		String userAgentString = null;
		
		//Select Tablet if any selected device is an iPad
		boolean isTabSelected = false;
		if(profiles!=null){
			while (profiles.hasNext()) {
				DeviceProfileEntry entry = (DeviceProfileEntry) profiles.next();
				// Tablet is checked when any selected device's UserAgent property contains "ipad"
				// in any letter case; the loop stops at the first match.
				userAgentString = entry.getItem().getProperty("UserAgent");
				 if ((userAgentString != null)
						 && (userAgentString.toLowerCase().contains("ipad"))) {
					 isTabSelected = true;
					 tabletButton.setSelection(true);				
					 break;
				 }
			}
		}
		// For example: one iPad checks only Tablet, and one other device checks only SmartPhone.
		// Two devices check SmartPhone, plus Tablet if one of them is an iPad.
		if((DeviceProfileUtil.getSelectedMobileDevices().size()==1)&&(!isTabSelected)){
			mobileButton.setSelection(true);
		}
		//Automatically selecting mobile if more than one device is selected
		if((DeviceProfileUtil.getSelectedMobileDevices().size()>1)){
				mobileButton.setSelection(true);
		}
		// Setting checkboxes in code fires no selection event, so OK enablement is refreshed here
		// directly.
		handleOkButton();
		// True only when the preference dialog was closed with OK.
		return result[0];
	}
}
