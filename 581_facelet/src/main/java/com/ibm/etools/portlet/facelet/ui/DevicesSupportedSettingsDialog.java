/*
 * Shows a dialog that lets the user pick which device classes (smartphone, tablet) a facelet
 * portlet supports, and writes those choices into the shared IDataModel. The checkboxes are bound
 * to model properties through a DataModelSynchHelper, and each selection event refreshes the
 * title-area message and the OK button state. When the portlet is a JSF portlet whose class is one
 * of the two default FacesPortlet classes, an extra group for custom class generation is shown;
 * otherwise GENERATE_CUSTOM is forced to false. On OK, the user agent names taken from the
 * selected mobile device profiles are stored in the model. A hyperlink opens the device profile
 * preference page in its own preference dialog.
 */
package com.ibm.etools.portlet.facelet.ui;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.util.DeviceProfileUtil;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.facelet.internal.nls.PortletFaceletUI;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.window.Window;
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

public class DevicesSupportedSettingsDialog extends TitleAreaDialog implements SelectionListener,IHyperlinkListener {
	
	/**
	 * Bound to the TABLET property, and read again by okPressed and handleOkButton, which treat it
	 * together with mobileButton as the dialog's only required input.
	 */
	private Button tabletButton;
	private Button mobileButton;
	private List userAgentStringList;
	private Button addButton;
	private Button removeButton;
	/**
	 * Backing list for the user agent list widget, re-sorted after every add or remove so that the
	 * widget items can be replaced wholesale from it.
	 */
	private java.util.List<String> userAgentList = new ArrayList<String>();
	/**
	 * The user agent array most recently handed to the model by okPressed.
	 */
	private String[] agentArr;
	/**
	 * With DEFAULT_SUPERJSF20_CLASS, these are the only portlet class names for which
	 * createDialogArea offers the custom class generation group.
	 */
	private static String DEFAULT_SUPER_CLASS = "com.ibm.faces.portlet.FacesPortlet"; //$NON-NLS-1$
	private static String DEFAULT_SUPERJSF20_CLASS = "com.ibm.faces20.portlet.FacesPortlet"; //$NON-NLS-1$
	private IDataModel model;
	private Combo portletName;
	private Hyperlink linkToDevicePref;
	/**
	 * Created with the model in the constructor, and disposed and set to null in close, so it must
	 * not be used after the dialog closes.
	 */
	private DataModelSynchHelper synchHelper;
	/**
	 * @param parentShell
	 * @param model
	 */
	public DevicesSupportedSettingsDialog(Shell parentShell,IDataModel model) {
		super(parentShell);
		this.model = model;
		synchHelper = new DataModelSynchHelper(model);
		
	}
	
	/**
	 * See if this portlet is a JSR 127 portlet or not
	 * 
	 * @param module
	 * @param portletId
	 * @return
	 */
	public static boolean isJSRFacesPortlet(IVirtualComponent module, String portletId){

		// if it is a WP component, then it can't be a faces portlet
		if (DesignTimeUtil.isWPPortletProject(module))
			return false;

		// Opened for read; the finally block disposes it on every return path, including the early
		// returns for an empty portlet list.
		PortletArtifactEdit portletModel = null;
		try {
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
			if (portletModel == null)
				return false;
			String portletType = null;
			// A 2.0 application model takes this branch and any other model is cast to the 1.0
			// type. The two arms differ only in which utility resolves the portlet type, and both
			// return true only for the JSF designtime type id.
			if(portletModel.getPortletAppModel() instanceof PortletAppType){
				PortletAppType appType =(PortletAppType)portletModel.getPortletAppModel();
			    EList portlets = appType.getPortlet();
    			// With no portlets declared, the method returns false without looking up the
    			// portlet id.
    			if (portlets == null || portlets.isEmpty())
	    			return false;
  			    portletType = Portlet20Util.getPortletType(portletModel, module, portletId);
  			    return "com.ibm.etools.portal.designtime.portlet.jsf".equals(portletType); //$NON-NLS-1$

			}else{
				com.ibm.etools.portal.model.app10.PortletAppType appType =(com.ibm.etools.portal.model.app10.PortletAppType)portletModel.getPortletAppModel();
			    EList portlets = appType.getPortlet();
    			if (portlets == null || portlets.isEmpty())
	    			return false;
  			    portletType = PortletUtil.getPortletType(portletModel, module, portletId);
  			    return "com.ibm.etools.portal.designtime.portlet.jsf".equals(portletType); //$NON-NLS-1$
			}
		}
		finally {
			if (portletModel != null)
				portletModel.dispose();
		}
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(WizardUI.Devices_DialogMsg);
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite)super.createDialogArea(parent);
	
		setTitle(WizardUI.PortletComponent_DevicesSupport_Settings);
		initializeDialogUnits(dialogArea);
		setMessage(WizardUI.PortletComponent_DevicesSupport_Message);
		Image image = PortletWizardPlugin.getImageDescriptor("icons/wizban/devices_wizban.png").createImage(); //$NON-NLS-1$
		setTitleImage(image);	
		
		// The project and portlet id come from the data model, so the model must already hold both
		// when the dialog area is built.
		IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
	    String portletID = model.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID"); //$NON-NLS-1$
	    IVirtualComponent module = ComponentCore.createComponent(project);
	    boolean isJSF = isJSRFacesPortlet(module, portletID);	    
	    PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
	    String portletClassName = null;
	    // The class name lookup follows the same 2.0/1.0 model split as isJSRFacesPortlet.
	    if(portletModel.getPortletAppModel() instanceof PortletAppType){
	         portletClassName = Portlet20Util.getPortletClassName(module, portletID);
		}else{
		      portletClassName = PortletUtil.getPortletClassName(module, portletID);
	    }
		// Example: a JSF portlet whose class is com.ibm.faces20.portlet.FacesPortlet gets the
		// generation group. A JSF portlet with a custom subclass, or any non-JSF portlet, takes
		// the else branch, and GENERATE_CUSTOM becomes false.
		if (isJSF && (portletClassName.equals(DEFAULT_SUPER_CLASS)||portletClassName.equals(DEFAULT_SUPERJSF20_CLASS))) {
		Composite codegenGroup = UIPartsUtil.createGroup(parent,1,1,false,
				PortletFaceletUI.PortletFaceletAdvancedOptionProvider_CustomClsProp);
		
		UIPartsUtil.createLabel(codegenGroup, "", 1); //$NON-NLS-1$
		
		Button checkBox = UIPartsUtil.createCheckBox(codegenGroup, WizardUI.PortletCodeGenGroup_Generate, null, 2);
		// Binds the checkbox to GENERATE_CUSTOM, so its state reaches the model without code in
		// okPressed.
		synchHelper.synchCheckbox(checkBox, "IPortletFaceletDataModelProperties.GENERATE_CUSTOM", null); //$NON-NLS-1$
		
		createClassGenGroup(synchHelper, codegenGroup);
		}else {
			model.setBooleanProperty("IPortletFaceletDataModelProperties.GENERATE_CUSTOM",false); //$NON-NLS-1$
		}
		// The devices group, not dialogArea, is what this method returns.
		return createDevicesGroup(dialogArea);
	
	}

	/**
	 * Creates the group with the device check boxes and the link to the device preferences
	 */
	private Composite createDevicesGroup(Composite parent) {
		
		// create the top level composite for the dialog area
		Group smartPhoneGroup =new Group(parent, SWT.NONE);
		// Three columns, but every checkbox and the link span all three, so each one sits on its
		// own row.
		smartPhoneGroup.setLayout(new GridLayout(3,false));
		GridData data3 = new GridData(SWT.FILL, SWT.FILL, true, true); 
		
		smartPhoneGroup.setLayoutData(data3);
		smartPhoneGroup.setVisible(true);
		
		// This one GridData instance is shared by both checkboxes.
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		gd1.horizontalSpan= 3;
		
		mobileButton = new Button(smartPhoneGroup, SWT.CHECK );
		mobileButton.setText("&SmartPhone"); //$NON-NLS-1$
		mobileButton.setLayoutData(gd1);
		// The listener re-evaluates the message and OK state, while synchCheckbox keeps the MOBILE
		// property in step with the box.
		mobileButton.addSelectionListener(this);
		synchHelper.synchCheckbox(mobileButton, "IPortletFaceletDataModelProperties.MOBILE", null); //$NON-NLS-1$
		
		tabletButton = new Button(smartPhoneGroup, SWT.CHECK );
		tabletButton.setText("&Tablet"); //$NON-NLS-1$
		tabletButton.setLayoutData(gd1);
		tabletButton.addSelectionListener(this);
		synchHelper.synchCheckbox(tabletButton, "IPortletFaceletDataModelProperties.TABLET", null); //$NON-NLS-1$
		// The toolkit exists only to build the hyperlink, and the dispose listener below releases
		// it when the group is disposed.
		final FormToolkit toolkit = new FormToolkit(parent.getDisplay());
	    toolkit.setBackground(parent.getBackground());

	    smartPhoneGroup.addDisposeListener(new DisposeListener() {
	      public void widgetDisposed(DisposeEvent e) {
	        toolkit.dispose();
	      }
	    });
	    // The text given here is replaced by the localized text set a few lines below.
	    linkToDevicePref =  
	        toolkit.createHyperlink(smartPhoneGroup, "Click here to select the devices to be supported", //$NON-NLS-1$
	            SWT.WRAP);
	    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
	    data.horizontalSpan = 3;
	    linkToDevicePref.setLayoutData(data);
	    linkToDevicePref.setText(WizardUI.DevicesSupportedSettings_Link);
	    // Activating the link routes to linkActivated, which opens the device preference page.
	    linkToDevicePref.addHyperlinkListener(this);   
		setMessage(WizardUI.DevicesSupportedSettings_Info,1);
		return smartPhoneGroup;		
	}		
	
	@Override
	public void widgetDefaultSelected(SelectionEvent e) {

	}
	
	@Override
	public void widgetSelected(SelectionEvent e) {
		
		// For the list widget, the remove button is enabled exactly when an item is selected,
		// because getSelectionIndex returns -1 when nothing is selected.
		if(e.widget == this.userAgentStringList){
		     if(userAgentStringList.getSelectionIndex()!= -1){
		          this.removeButton.setEnabled(true);
		     }else{
		    	  removeButton.setEnabled(false);
		     }
		}
		if(e.widget == this.addButton){
		    // openNew returns null on cancel, so only a confirmed string is appended. The backing
		    // list is then sorted and pushed back into the widget.
		    final UserAgentDialog dlg = UserAgentDialog.openNew(this);
		    if(dlg != null){
			    userAgentList.add(dlg.getVariableUserAgent().toString());
			    Collections.sort(userAgentList);
			    String[] userAgentarr = userAgentList.toArray(new String[userAgentList.size()]);
			    this.userAgentStringList.setItems(userAgentarr);
		    } 
		}
		if(e.widget == this.removeButton){
		     // The selected string is removed by value from the backing list, then by index from
		     // the widget. The widget items are then reset from the sorted list, which can leave
		     // no selection, so the remove button is disabled in that case.
		     int i = this.userAgentStringList.getSelectionIndex();
		     userAgentList.remove(userAgentStringList.getItem(i));
		     this.userAgentStringList.remove(userAgentStringList.getSelectionIndex());
		     Collections.sort(userAgentList);
		     String[] userAgentarr = userAgentList.toArray(new String[userAgentList.size()]);
		     this.userAgentStringList.setItems(userAgentarr);
		     if((this.userAgentStringList.getItemCount())==0 || 
		    	(this.userAgentStringList.getSelectionCount())==0){
		    	 removeButton.setEnabled(false);		    	 
		     }
		}
		// Runs after any selection event: the default prompt is shown while neither device is
		// checked, and the class message appears once at least one is.
		if(!mobileButton.getSelection() && !tabletButton.getSelection()){
			this.setMessage(WizardUI.PortletComponent_DevicesSupport_Message);
			
		}
		else{
			this.setMessage(WizardUI.Devices_PortletClassMessage,1);
		}
		handleOkButton();
	}
	@Override
    protected void okPressed() {
		   // Both checkbox states are written directly into the model, whatever the synch helper
		   // has already pushed.
		   model.setBooleanProperty("IPortletFaceletDataModelProperties.TABLET",this.tabletButton.getSelection()); //$NON-NLS-1$
		   model.setBooleanProperty("IPortletFaceletDataModelProperties.MOBILE", this.mobileButton.getSelection()); //$NON-NLS-1$
		      
		      // The user agents come from the device profiles selected in preferences, not from
		      // userAgentList. For each profile, the platform property is cut after its last dot;
		      // for example, "a.b.Android" becomes "Android", and a value with no dot is kept
		      // whole because lastIndexOf returns -1. Repeats are skipped, so names keep their
		      // first-seen order.
		      Iterator profiles = DeviceProfileUtil.getSelectedMobileDevices().iterator();
		      java.util.List<String> userAgent = new ArrayList(20);
		      String userAgentString = null;
		    
		      while(profiles.hasNext()) {
		    	  DeviceProfileEntry entry = (DeviceProfileEntry)profiles.next();
		    	  userAgentString = entry.getItem().getProperty("platform");  //$NON-NLS-1$
		    	  int index = userAgentString.lastIndexOf("."); //$NON-NLS-1$
		    	  userAgentString = userAgentString.substring(index+1, userAgentString.length());

	    		  if(!userAgent.contains(userAgentString)){
		    	             userAgent.add(userAgentString);
		    	  }
		    	  
		      }
		      this.agentArr = userAgent.toArray(new String[userAgent.size()]);
		      // The array is stored before super.okPressed closes the dialog.
		      model.setProperty("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST", this.agentArr); //$NON-NLS-1$
		   super.okPressed();
		}
     
	/**
	 * OK is enabled only while at least one of the two device checkboxes is checked.
	 */
	private void handleOkButton(){
		if(!tabletButton.getSelection() && !mobileButton.getSelection()){
    		getButton(IDialogConstants.OK_ID).setEnabled(false);
    	}else {
    		getButton(IDialogConstants.OK_ID).setEnabled(true);
    	}
	}
	
	@Override
    protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// This must follow super.createButtonsForButtonBar, because the OK button does not exist
		// before then. The initial state is read from the model, since no selection event has
		// fired yet.
		if(!model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE") &&  //$NON-NLS-1$
				!model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET") ){ //$NON-NLS-1$
    		getButton(IDialogConstants.OK_ID).setEnabled(false);
    	}
		
	}
	
	boolean isDuplicate(String userAgent){
		// The comparison ignores case, so "Android" and "android" count as duplicates.
		// UserAgentDialog calls this on every keystroke.
		String[] arr = userAgentStringList.getItems();
		if(arr == null || arr.length < 0 ) return false;
		for(String agent:arr){
			if(agent.equalsIgnoreCase(userAgent)){
				return true;
			}
		}
		return false;
		
	}
	public boolean close() {
		// The null check makes a repeated close skip disposing the helper a second time.
		if (synchHelper != null) {
			synchHelper.dispose();
			synchHelper = null;
		}
		return super.close();
	}

	@Override
	public void linkActivated(HyperlinkEvent e) {
		// Only when the preference dialog ends with OK are change notifications fired for MOBILE
		// and TABLET, so listeners bound to those properties, such as the synch helper, are told
		// to refresh.
		if (showDevicePreferencePage(((Hyperlink) e.getSource()).getShell())) {
			model.notifyPropertyChange("IPortletFaceletDataModelProperties.MOBILE", 4); //$NON-NLS-1$
			model.notifyPropertyChange("IPortletFaceletDataModelProperties.TABLET", 1); //$NON-NLS-1$
			
		}
	}

	@Override
	public void linkEntered(HyperlinkEvent e) {
		
	}

	@Override
	public void linkExited(HyperlinkEvent e) {
		
	}

	private boolean showDevicePreferencePage(Shell shell) {
		PreferenceManager manager = PlatformUI.getWorkbench().getPreferenceManager();
		IPreferenceNode node = null;
			
		// The page is looked up by its path in the workbench preference tree and put alone into a
		// new manager, so the dialog shows just that page.
		node = manager.find("org.eclipse.wst.html.ui.preferences.web/com.ibm.etools.deviceprofile.preference.DeviceProfilePreferencePage"); //$NON-NLS-1$

		PreferenceManager manager2 = new PreferenceManager();
		manager2.addToRoot(node); 		    
		final PreferenceDialog dialog = new PreferenceDialog(shell, manager2);
		
		final boolean [] result = new boolean[1];
		// The dialog is created and opened under a busy cursor, and the modal open blocks until it
		// closes. The one-element array carries the outcome out of the anonymous Runnable.
		BusyIndicator.showWhile(shell.getDisplay(), new Runnable() {
			public void run() {
				dialog.create();
		   
				if (dialog.open() == Window.OK) {
					result[0] = true;
				}

  
			}

		});

		// This is true only if the user pressed OK in the preference dialog.
		return result[0];
	}
	
	/**
	 * Creates the portlet class generation group
	 * 
	 * @param synchHelper the helper binding the fields to the data model
	 * @param comp the parent composite
	 */
	private void createClassGenGroup(DataModelSynchHelper synchHelper, Composite comp) {
	     // The group uses a two-column grid of label and text pairs, and each text field is bound
	     // to its own model property: package prefix, class prefix and superclass name.
	     Composite area = new Composite(comp, SWT.NONE);
		 area.setLayout( new GridLayout(2, false) );
		 GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		 data.horizontalIndent = 5;
		 data.horizontalSpan= 2;
		 area.setLayoutData(data);

		Label pkgLabel = new Label(area, SWT.NONE);
		pkgLabel.setText(PortletFaceletUI.PortletFaceletAdvancedOptionProvider_pkgPrefix);
		pkgLabel.setLayoutData(new GridData());
		
		Text pkgText = new Text(area, SWT.SINGLE | SWT.BORDER);
		pkgText.setLayoutData(new GridData( GridData.FILL_HORIZONTAL));
		synchHelper.synchText(pkgText, "IPortletFaceletDataModelProperties.PACKAGE_PREFIX", null); //$NON-NLS-1$
		
		Label clsLabel = new Label(area, SWT.NONE);
		clsLabel.setText(PortletFaceletUI.PortletFaceletAdvancedOptionProvider_clsPrefix);
		clsLabel.setLayoutData(new GridData());
		
		Text classText = new Text(area, SWT.SINGLE | SWT.BORDER);
		classText.setLayoutData(new GridData( GridData.FILL_HORIZONTAL));
		synchHelper.synchText(classText, "IPortletFaceletDataModelProperties.CLASS_PREFIX", null); //$NON-NLS-1$

		Label sClsLabel = new Label(area, SWT.NONE);
		sClsLabel.setText(PortletFaceletUI.PortletFaceletAdvancedOptionProvider_superClsName);
		sClsLabel.setLayoutData(new GridData());
		
		Text superText = new Text(area, SWT.SINGLE | SWT.BORDER);
		superText.setLayoutData(new GridData( GridData.FILL_HORIZONTAL));
		synchHelper.synchText(superText, "IPortletFaceletDataModelProperties.SUPER_CLASS_NAME", null); //$NON-NLS-1$
	}
	
}
