/*
 * Presents a dialog where the user ticks smartphone and tablet support for a portlet, sets custom
 * class generation for JSF portlets, and can open the workbench device profile preference page.
 * Checkbox and text widgets are bound to model properties through a shared DataModelSynchHelper.
 * Selection events keep the title-area message and the OK button in step with the two device
 * checkboxes. On OK, the device flags and a deduplicated list of platform names read from the
 * selected device profiles are written to the model, and closing the dialog disposes the helper.
 */
package com.ibm.etools.portlet.jsp.ui;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.util.DeviceProfileUtil;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.portlet.jsp.internal.nls.PortletJspUI;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;

/**
 * Dialog for selecting the devices supported by a portlet
 * 
 *
 */
public class DevicesSupportedSettingsDialog extends TitleAreaDialog implements
		SelectionListener, IHyperlinkListener {

	private Button tabletButton;

	private Button mobileButton;

	private List userAgentStringList;

	private Button addButton;

	private Button removeButton;

	private Hyperlink linkToDevicePref;

	private DataModelSynchHelper synchHelper;

	/**
	 * Sorted copy of the strings shown in userAgentStringList; add and remove rebuild the widget
	 * from this list so both stay in the same order.
	 */
	private java.util.List<String> userAgentList = new ArrayList<String>();

	/**
	 * Last user agent array written to the model by okPressed.
	 */
	private String[] agentArr;
	
	/**
	 * Portlet class name that, together with the JSF check, decides whether the custom class
	 * generation group is shown.
	 */
	private static String DEFAULT_SUPER_CLASS = "com.ibm.faces.portlet.FacesPortlet";

	private IDataModel model;
	
	private Combo portletName;

	/**
	 * @param parentShell
	 * @param model the portlet model
	 */
	public DevicesSupportedSettingsDialog(Shell parentShell, IDataModel model) {
		super(parentShell);
		this.model = model;
		// The helper binds widgets to model properties for the dialog's lifetime; close disposes
		// it.
		synchHelper = new DataModelSynchHelper(model);
	}
	
	/**
	 * @return true if the portlet is a JSR faces portlet and is not from a websphere portlet project.
	 */
	public static boolean isJSRFacesPortlet(IVirtualComponent module,String portletId) {
		// Gives false for WebSphere portlet projects, when no portlet artifact can be read, or
		// when the descriptor lists no portlets; otherwise it compares the portlet's type id with
		// the JSF type.
		if (DesignTimeUtil.isWPPortletProject(module))
			return false;

		PortletArtifactEdit portletModel = PortletArtifactEdit
				.getPortletArtifactEditForRead(module);

		// The finally block disposes the read-only artifact on every return path, including the
		// early returns below.
		try {

			if (portletModel == null) {
				return false;
			}

			String portletType = null;
			// A 2.0 descriptor model is read through Portlet20Util; any other model is cast to the
			// 1.0 type and read through PortletUtil.
			if(portletModel.getPortletAppModel() instanceof PortletAppType) {
				com.ibm.etools.portal.model.app20.PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
				EList portlets = appType.getPortlet();
				if(portlets == null || portlets.isEmpty()){
					return false;
				}
				portletType = Portlet20Util.getPortletType(portletModel, module, portletId);
				return "com.ibm.etools.portal.designtime.portlet.jsf".equals(portletType);
			}else {
				com.ibm.etools.portal.model.app10.PortletAppType appType = (com.ibm.etools.portal.model.app10.PortletAppType) portletModel.getPortletAppModel();
				EList portlets = appType.getPortlet();
				if(portlets == null || portlets.isEmpty()){
					return false;
				}
				portletType = PortletUtil.getPortletType(portletModel, module, portletId);
				return "com.ibm.etools.portal.designtime.portlet.jsf".equals(portletType);
			}
		} finally {
			if (portletModel != null) {
				portletModel.dispose();
			}
		}
	}

	/**
	 * @param newShell
	 *            the shell for the dialog
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell
				.setText(WizardUI.Devices_DialogMsg);
	}

	/**
	 * @param parent
	 * @return the dialog area
	 */
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		setTitle(WizardUI.PortletComponent_DevicesSupport_Settings);
		initializeDialogUnits(dialogArea);
		setMessage(WizardUI.PortletComponent_DevicesSupport_Message);

		// create the wizard banner image by reading
		// devices_wizban.png under the PortletWizardPlugin
		Image image = PortletWizardPlugin.getImageDescriptor(
				"icons/wizban/devices_wizban.png").createImage();
		setTitleImage(image);
		
		IProject project = (IProject) model
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");//$NON-NLS-1$
		String portletID = model.getStringProperty("IPortletJspDataModelProperties.PORTLET_ID");
		IVirtualComponent module = ComponentCore.createComponent(project);
		// The artifact read below is used only to tell 2.0 from 1.0 descriptors before looking up
		// the class name.
		boolean isJSF = isJSRFacesPortlet(module,portletID);
		PortletArtifactEdit portletModel = PortletArtifactEdit
				.getPortletArtifactEditForRead(module);
		String portletClassName = null;
		if(portletModel.getPortletAppModel() instanceof PortletAppType){
			portletClassName = Portlet20Util.getPortletClassName(module,portletID);
		} else {
			portletClassName = PortletUtil.getPortletClassName(module,portletID);
		}
		
		// Only a JSF portlet whose class is the default faces portlet class gets the generate
		// checkbox and the package, class prefix and superclass fields; any other portlet has
		// GENERATE_CUSTOM forced to false so no custom class is generated.
		if(isJSF && portletClassName.equals(DEFAULT_SUPER_CLASS)) {

			Composite codegenGroup = UIPartsUtil.createGroup(parent, 1, 1,
					false,
					PortletJspUI.PortletJspAdvancedOptionProvider_CustomClsProp);

			UIPartsUtil.createLabel(codegenGroup, "", 1); //$NON-NLS-1$
			Button checkBox = UIPartsUtil.createCheckBox(codegenGroup,
					WizardUI.PortletCodeGenGroup_Generate, null, 2);

			synchHelper.synchCheckbox(checkBox,
					"IPortletJspDataModelProperties.GENERATE_CUSTOM", null);
			createClassGenGroup(synchHelper, codegenGroup);
		} else{
			//If the portlet is not JSF Portlet then we need not to check for custom class
			model.setBooleanProperty("IPortletJspDataModelProperties.GENERATE_CUSTOM",false);
		}

		// The devices group is the control returned as the dialog area.
		return createDevicesGroup(dialogArea);
	}

	/*
	 * Creates a UI group for selecting the tablet and mobile devices
	 */
	private Composite createDevicesGroup(Composite parent) {
		final Group smartPhoneGroup = new Group(parent, SWT.NONE);
		// Three columns; the checkboxes and the link each span all three, so each sits on its own
		// row.
		smartPhoneGroup.setLayout(new GridLayout(3, false));
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);

		smartPhoneGroup.setLayoutData(gd);
		smartPhoneGroup.setVisible(true);

		// Create a checkbox button for the mobile device
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		gd1.horizontalSpan = 3;
		mobileButton = new Button(smartPhoneGroup, SWT.CHECK);
		mobileButton.setText("&SmartPhone");
		mobileButton.setLayoutData(gd1);
		mobileButton.addSelectionListener(this);
		// Binding to MOBILE means the checkbox starts from the model value and writes its changes
		// back.
		synchHelper.synchCheckbox(mobileButton,
				"IPortletJspDataModelProperties.MOBILE", null);

		// Create a checkbox button for the tablet device
		tabletButton = new Button(smartPhoneGroup, SWT.CHECK);
		tabletButton.setText("&Tablet");
		tabletButton.setLayoutData(gd1);
		tabletButton.addSelectionListener(this);
		synchHelper.synchCheckbox(tabletButton,
				"IPortletJspDataModelProperties.TABLET", null);

		// The toolkit is needed only to create the hyperlink; disposing it with the group ties its
		// resources to the widgets' lifetime.
		final FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		toolkit.setBackground(parent.getBackground());
		smartPhoneGroup.addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});

		// Link to open device preference page for selecting the mobile and
		// tablet devices
		linkToDevicePref = toolkit
				.createHyperlink(smartPhoneGroup,
						"Click here to select the devices to be supported",
						SWT.WRAP);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		data.horizontalSpan = 3;
		linkToDevicePref.setLayoutData(data);
		linkToDevicePref
				.setText(WizardUI.DevicesSupportedSettings_Link);
		linkToDevicePref.addHyperlinkListener(this);
		// This information message replaces the one set in createDialogArea, because the group is
		// built after that call.
		setMessage(WizardUI.DevicesSupportedSettings_Info,
				IMessageProvider.INFORMATION);
		return smartPhoneGroup;
	}

	/**
	 * call when the default selection is made
	 * 
	 * @param e
	 *            the selection event
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * @param e
	 *            the selection event.
	 */
	public void widgetSelected(SelectionEvent e) {
		// to handle those situation that Remove button should be disabled for
		// delete
		// not selecting from the list situation
		if (e.widget == userAgentStringList) {
			// Remove is enabled only while a list item is selected, so the remove branch below has
			// an index to work with.
			if (userAgentStringList.getSelectionIndex() != -1) {
				removeButton.setEnabled(true);
			} else {
				removeButton.setEnabled(false);
			}
		}
		if (e.widget == addButton) {
			/* open the user agent dialog */
			UserAgentDialog dlg = UserAgentDialog.openNew(this);
			if (dlg != null) {
				// The list is re-sorted and the widget refilled from it rather than appending one
				// item, keeping widget and list in alphabetical order.
				userAgentList.add(dlg.getVariableUserAgent().toString());
				Collections.sort(userAgentList);
				String[] userAgentarr = userAgentList
						.toArray(new String[userAgentList.size()]);
				userAgentStringList.setItems(userAgentarr);
			}
		}
		if (e.widget == removeButton) {
			// Removes the string from the backing list by its text, then from the widget, then
			// refills the widget from the sorted list, which clears any selection.
			int i = userAgentStringList.getSelectionIndex();
			userAgentList.remove(userAgentStringList.getItem(i));
			userAgentStringList.remove(userAgentStringList.getSelectionIndex());
			Collections.sort(userAgentList);
			String[] userAgentarr = userAgentList
					.toArray(new String[userAgentList.size()]);
			userAgentStringList.setItems(userAgentarr);
			if (userAgentStringList.getItemCount() == 0
					|| userAgentStringList.getSelectionCount() == 0) {
				removeButton.setEnabled(false);
			}
		}
		
		// Runs for every event: with no device ticked the plain prompt is shown, otherwise the
		// informational portlet class message.
		if (!mobileButton.getSelection() && !tabletButton.getSelection()) {
			setMessage(WizardUI.PortletComponent_DevicesSupport_Message);
		} else {
			setMessage(WizardUI.Devices_PortletClassMessage,
					IMessageProvider.INFORMATION);
		}
		
		// Each selection rechecks the OK button, so after any event it is enabled only while at
		// least one device is ticked.
		handleOkButton();
	}

	/**
	 * Stores the selected devices and user agents in the model when OK is pressed
	 */
	protected void okPressed() {
		// Device flags are copied straight from the checkboxes, in addition to the synch helper
		// binding.
		model.setBooleanProperty("IPortletJspDataModelProperties.TABLET",
				tabletButton.getSelection());
		model.setBooleanProperty("IPortletJspDataModelProperties.MOBILE",
				mobileButton.getSelection());

		/*
		 * Read the user agent strings from the devices selected in the
		 * devices preference page.
		 */
		Iterator profiles = DeviceProfileUtil.getSelectedMobileDevices()
				.iterator();
		// The profiles come from the device preference page selection, not from the dialog's own
		// list.
		java.util.List<String> userAgent = new ArrayList<String>(20);

		String userAgentString = null;

		while (profiles.hasNext()) {
			DeviceProfileEntry entry = (DeviceProfileEntry) profiles.next();

			userAgentString = entry.getItem().getProperty(
					"platform");

			/*Keep only the part of the platform String after the last dot and
			 * add it to the list if it doesn't exist in the list, so that
			 * the list holds unique strings.
			 * 
			 * example : Windows.Mozilla.IE9 => IE9
			 */

			int index = userAgentString.lastIndexOf(".");
			// If the platform string has no dot, lastIndexOf gives -1 and the substring starts at
			// 0, so the whole string is kept.
			userAgentString = userAgentString.substring(index + 1,
					userAgentString.length());

			// The contains check keeps only the first occurrence, so two devices whose platforms
			// end in the same segment add it once, in profile iteration order.
			if (!userAgent.contains(userAgentString)) {
				userAgent.add(userAgentString);
			}
		}

		agentArr = userAgent.toArray(new String[userAgent.size()]);

		// An empty array is stored when no mobile devices are selected.
		model.setProperty(
				"IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST",
				agentArr);

		// super.okPressed closes the dialog with the OK return code only after the model is
		// updated.
		super.okPressed();
	}

	private void handleOkButton() {
		// Keeps OK disabled while both device checkboxes are clear.
		if (tabletButton.getSelection() || mobileButton.getSelection())
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		else
			getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The OK button exists only after super creates the bar, so its initial state is set here
		// from the model flags; widgetSelected then keeps it current.
		if (! model.getBooleanProperty("IPortletJspDataModelProperties.MOBILE")
				&& !model.getBooleanProperty("IPortletJspDataModelProperties.TABLET"))
			getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/**
	 * @param userAgent
	 *            the String user agent string
	 * @return return true if userAgent String is already present else return false
	 */
	boolean isDuplicate(String userAgent) {
		// The comparison ignores case, so "iPhone" counts as a duplicate of "IPHONE";
		// UserAgentDialog calls this on each edit of its text field.
		String arr[] = userAgentStringList.getItems();
		if (arr == null || arr.length < 0)
			return false;
		for (String agent : arr) {
			if (agent.equalsIgnoreCase(userAgent))
				return true;
		}
		return false;
	}

	public boolean close() {
		// Nulling the field makes a second close skip disposal.
		if (synchHelper != null) {
			synchHelper.dispose();
			synchHelper = null;
		}
		return super.close();
	}

	public void linkActivated(HyperlinkEvent e) {
		// Change notifications for MOBILE and TABLET are sent only when the preference dialog
		// ended with OK, so listeners on those properties can react to the new device selection.
		if(showDevicePreferencePage(((Hyperlink)e.getSource()).getShell())){
			model.notifyPropertyChange("IPortletJspDataModelProperties.MOBILE", 4 );
			model.notifyPropertyChange("IPortletJspDataModelProperties.TABLET", 1 );
		}
	}

	public void linkEntered(HyperlinkEvent event) {
	}

	public void linkExited(HyperlinkEvent event) {
	}

	private boolean showDevicePreferencePage(Shell shell) {
		PreferenceManager manager = PlatformUI.getWorkbench()
				.getPreferenceManager();
		IPreferenceNode node = null;
		// The device profile page is looked up by its full path under the web preferences node.
		node = manager
				.find("org.eclipse.wst.html.ui.preferences.web/com.ibm.etools.deviceprofile.preference.DeviceProfilePreferencePage");
		// A separate manager holding only that node makes the preference dialog show just the
		// device page.
		PreferenceManager manager2 = new PreferenceManager();
		manager2.addToRoot(node);
		final PreferenceDialog dialog = new PreferenceDialog(shell, manager2);
		// A one-element array lets the anonymous Runnable hand its result back, since it cannot
		// assign a local variable.
		final boolean[] result = new boolean[1];
		// open blocks until the preference dialog closes, so result is set before it is read
		// below.
		BusyIndicator.showWhile(shell.getDisplay(), new Runnable() {
			public void run() {
				dialog.create();
				if(dialog.open() == IDialogConstants.OK_ID)
					result[0] = true;
			}
		});
		return result[0];
	}
	
	/**
	 * Builds a two-column grid of label and text pairs bound to package prefix, class prefix and
	 * superclass name, each written to the model by the helper passed in.
	 */
	private void createClassGenGroup(DataModelSynchHelper synchHelper,
			Composite comp) {
		Composite  area = new Composite(comp,SWT.NONE);
		area.setLayout(new GridLayout(2,false));
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.horizontalIndent=5;
		data.horizontalSpan = 2;
		area.setLayoutData(data);
		
		Label pkgLabel = new Label(area,SWT.NONE);
		pkgLabel.setText(PortletJspUI.PortletJspAdvancedOptionProvider_pkgPrefix);
		pkgLabel.setLayoutData(new GridData());
		Text pkgText = new Text(area,SWT.SINGLE|SWT.BORDER);
		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		pkgText.setLayoutData(data3);
		synchHelper
				.synchText(
						pkgText,
						"IPortletJspDataModelProperties.PACKAGE_PREFIX",
						null);
		
		Label clsLabel = new Label(area,SWT.NONE);
		clsLabel.setText(PortletJspUI.PortletJspAdvancedOptionProvider_clsPrefix);
		clsLabel.setLayoutData(new GridData());
		Text classText = new Text(area,SWT.SINGLE|SWT.BORDER);
		GridData data4 = new GridData(GridData.FILL_HORIZONTAL);
		classText.setLayoutData(data4);
		synchHelper
				.synchText(
						classText,
						"IPortletJspDataModelProperties.CLASS_PREFIX",
						null);
		
		Label sClsLabel = new Label(area,SWT.NONE);
		sClsLabel.setText(PortletJspUI.PortletJspAdvancedOptionProvider_superClsName);
		sClsLabel.setLayoutData(new GridData());
		Text superText = new Text(area,SWT.SINGLE|SWT.BORDER);
		GridData data5 = new GridData(GridData.FILL_HORIZONTAL);
		superText.setLayoutData(data5);
		synchHelper
				.synchText(
						superText,
						"IPortletJspDataModelProperties.SUPER_CLASS_NAME",
						null);
	}
}
