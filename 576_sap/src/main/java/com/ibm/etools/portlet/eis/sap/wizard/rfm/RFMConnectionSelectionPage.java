/*
 * Wizard page that searches an SAP connection for remote function modules, either by function
 * group or by function name, and lets the user pick one from the inherited tree.
 * createAreaAboveTree builds the radio buttons, label, editable search combo and Search button,
 * and handleEvent routes their events. A Search click fetches the connection and passes it to
 * handleConnectionSelection, which records the combo text in its history before the superclass
 * runs discovery. getDiscoveryInput turns the radio choice into the discovery type and the combo
 * text into the search info. When an existing mediator is edited, the search is locked to the main
 * function name and that function is selected in the tree. The combo history is kept in the
 * plug-in dialog settings.
 */
package com.ibm.etools.portlet.eis.sap.wizard.rfm;

import com.ibm.etools.portlet.eis.codebehind.model.NamingConventionForMethods;
import com.ibm.etools.portlet.eis.sap.SAPPlugin;
import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.SAPEISDiscoveryAgent;
import com.ibm.etools.portlet.eis.sap.wizard.SAPTreeLabelProvider;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryInput;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.portlet.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.pagedataview.ui.internal.SingleObjectStructuredSelection;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

/**
 * Connection selection page that searches the RFM functions of an SAP system
 * by function group or by function name.
 */
public  class RFMConnectionSelectionPage extends EISConnectionSelectionPage {
    // Main BO type data
	private Button searchByName;
	private Button searchByGroup;
	private Label inputLabel;
	/**
	 * Editable combo holding the search text; its item list serves as the search history that is
	 * saved and restored through dialog settings.
	 */
	private Combo searchInput;
	/**
	 * Starts the search; kept disabled while the combo text is empty.
	 */
	private Button search;
    
	/**
	 * @param pageName
	 */
	public RFMConnectionSelectionPage(String pageName) {
		super(pageName);
	}

	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public RFMConnectionSelectionPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		// Registered after the superclass has built the page, so the help context attaches to that
		// page's control.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.portlet.eis.sap.sapRfmConnectSelect"); //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage#getPageDimension()
	 */
	protected Point getPageDimension() {
		// Fixed page size of 500 by 500.
		return new Point(500, 500);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage#createAreaAboveTree(org.eclipse.swt.widgets.Composite)
	 */
	protected void createAreaAboveTree(Composite parent) {
        // The group is added to the parent's parent rather than to parent, and it spans three
        // columns of that container's grid.
        Group searchType = new Group(parent.getParent(), SWT.NONE);
        searchType.setLayout(new GridLayout(1, false));
        GridData gData = new GridData(GridData.FILL_HORIZONTAL);
        gData.horizontalSpan = 3;
        searchType.setLayoutData(gData);

        Composite radioComposite = new Composite(searchType, SWT.NONE);
        radioComposite.setLayout(new GridLayout(3, false));

        searchByGroup = new Button(radioComposite, SWT.RADIO);
        searchByGroup.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_group_search);
        searchByGroup.addListener(SWT.Selection, this);
        // Group search is the default mode, which matches the group label set on the input label
        // and the group type chosen in getDiscoveryInput.
        searchByGroup.setSelection(true);
        searchByName = new Button(radioComposite, SWT.RADIO);
        searchByName.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_name_search);
        searchByName.addListener(SWT.Selection, this);
        
        Composite inputComposite = new Composite(searchType, SWT.NONE);
        inputComposite.setLayout(new GridLayout(3, false));
        inputComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        inputLabel = new Label(inputComposite, SWT.NONE);
        inputLabel.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_group);
        searchInput = new Combo(inputComposite, SWT.BORDER);
        searchInput.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Each text change reaches handleMainSearchInputModified through handleEvent, which
        // enables or disables the Search button.
        searchInput.addListener(SWT.Modify, this);
        search = new Button(inputComposite, SWT.PUSH);
        search.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_search);
        search.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        search.addListener(SWT.Selection, this);
        // The combo starts empty, so searching is not possible yet.
        search.setEnabled(false);
	}
    /* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage#getTreeLabelProvider()
	 */
	protected ILabelProvider getTreeLabelProvider() {
		return new SAPTreeLabelProvider();
	}
	
		/**
		 * @see com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage#getPluginSpecificDialogSettings()
		 */
		protected IDialogSettings getPluginSpecificDialogSettings() {
			IDialogSettings settings = SAPPlugin.getDefault().getDialogSettings();
			return settings;
		}
		
	/**
	 * Returns the discovery agent
	 * @return the discovery agent
	 */
	protected IEISDiscoveryAgent getEISDiscoveryAgent() {
		return new SAPEISDiscoveryAgent();
	}
	
	public void handleEvent(Event event) {
		// The superclass handles its own widgets first; this method then dispatches by the widget
		// that raised the event.
		super.handleEvent(event);
		if (event.widget == search) {
            Connection conn = retrieveConnection();
            if (conn == null) {
                // With no connection available, no search runs and the superclass reports the
                // missing connection.
                handleMissingConnection();
            } else {
                handleConnectionSelection(conn);
            }
		} else if (event.widget == searchInput) {
			handleMainSearchInputModified();
		} else if (event.widget == searchByGroup) {
			handleSearchByGroup();
		} else if (event.widget == searchByName) {
			handleSearchByName();
		}
	}
	
	protected void handleConnectionSelection(Connection conn) {
        String type = searchInput.getText();
        // Empty text returns without searching and without adding anything to the history.
        if (type == null || type.equals("")) { //$NON-NLS-1$
            return;
        } else {
            String[] items = searchInput.getItems();
            String text = searchInput.getText();
            if (items==null || items.length==0) {
                searchInput.add(text);
            } else {
                // Adds the text to the history only if it is not already listed. For items
                // {"A","B"} and text "C", neither index matches and at i=1 (the last index) "C" is
                // added. For text "A", the loop breaks at i=0 and nothing is added.
                int i = 0;
                for (; i < items.length; i++) {
                    if (items[i].equals(text)) {
                        break;
                    }
                    if (i == items.length - 1) {
                        searchInput.add(text);
                    }
                }
            }
            // Discovery is delegated only after the text has been recorded in the combo history.
            super.handleConnectionSelection(conn);
        }
	}
	
	protected void handleMainSearchInputModified() {
        String type = searchInput.getText();
        if (type == null || type.equals("")) { //$NON-NLS-1$
            search.setEnabled(false);
        } else {
            search.setEnabled(true);
        }
	}
	public void handleSearchByGroup() {
        // Only the label changes; the selected radio button is read later by getDiscoveryInput.
        inputLabel.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_group);
	}
	public void handleSearchByName() {
        inputLabel.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_name);
	}
	/**
	 * Return the sap region data as is known for this page.
	 *
	 * @see com.ibm.etools.portlet.eis.sap.wizard.model.SAPRegionDataContrib
	 * @return SAPRegionDataContrib
	 */
	private SAPRegionDataContrib getRContrib() {
		// Assumes the current code-generation model's region contributor is a
		// SAPRegionDataContrib; any other type throws ClassCastException.
		return (SAPRegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
	}
	
	/**
	 * @see com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage#selectExistingTargetObject(org.eclipse.jface.viewers.TreeViewer)
	 */
	protected boolean selectExistingTargetObject(TreeViewer tree) {
		// Select the main function of the existing mediator in the tree
		SAPMediatorMetaData md = (SAPMediatorMetaData)getRContrib().getMediatorMetaData();
		// Selects the existing mediator's main function by name and returns true only if it is
		// found among the tree's items.
		SAPCommandMetaData cmd = md.getSAPCommandMetaData();
		SAPDiscoveryObject main = selectFunctionInTree(tree, cmd.getMainFunctionMetaData().getFunctionName());
		if (main != null)
			return true;
		return false;
	}
	
	private SAPDiscoveryObject selectFunctionInTree(TreeViewer tree, String function) {
		 // Only top-level tree items are scanned; child items are not searched.
		 TreeItem[] elements = tree.getTree().getItems();
		 TreeItem method = null;
		 if (elements!=null && elements.length >0) {
			 for (int i=0; i < elements.length; i++) {
				 // Every top-level item's data is cast to SAPDiscoveryObject. A match needs the
				 // function discovery type and an exact name, and the first match wins.
				 SAPDiscoveryObject data = (SAPDiscoveryObject)elements[i]. getData();
				 if(data.getType().equals("discovery.rfm.function") && data.getName().equals(function)) { //$NON-NLS-1$
						method = elements[i];
						break;
				 }
			 }
			 if (method!=null) {
				 // The selection is made on the item's data object, and that same object is
				 // returned.
				 tree.setSelection(new SingleObjectStructuredSelection(method.getData()));
				 return (SAPDiscoveryObject)method.getData();
			 } else
				 return null;
		 } else
			 return null;
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage#getDiscoveryInput(com.ibm.etools.webtools.eis.connect.Connection)
	 */
	protected DiscoveryInput getDiscoveryInput(Connection conn) {
		SAPDiscoveryInput input = new SAPDiscoveryInput(conn);
		// If neither radio button is selected, the type is left as SAPDiscoveryInput sets it.
		if (searchByGroup.getSelection()) {
			input.setType("discovery.rfm.group"); //$NON-NLS-1$
		} else if (searchByName.getSelection()) {
			input.setType("discovery.rfm.function"); //$NON-NLS-1$
		}
        input.setSearchInfo(searchInput.getText());
		return input;
	}
	
	/**
	 * Presets a search by name for the existing main function and locks the search input.
	 */
	protected void initSearchFieldsFromExistingData() {
		SAPMediatorMetaData metadata = (SAPMediatorMetaData)getRContrib().getMediatorMetaData();
		SAPCommandMetaData sapcmd = metadata.getSAPCommandMetaData();
		String existingTargetFunctionName = sapcmd.getMainFunctionMetaData().getFunctionName();
		// Forces name search with the existing function name and disables group search and the
		// combo, so the user cannot change the target function.
		searchByGroup.setEnabled(false);
		searchByGroup.setSelection(false);
		searchByName.setSelection(true);
		searchInput.setText(existingTargetFunctionName);
		searchInput.setEnabled(false);
		// Called directly because setting a button's selection from code does not fire a selection
		// event, so the label would otherwise still show the group text.
		handleSearchByName();
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage#getMediatorGetterName(java.lang.String)
	 */
	protected String getMediatorGetterName(String sdodatafield) {
		NamingConventionForMethods names = new NamingConventionForMethods(sdodatafield); 		
		return names.mediatorGetterName();
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.EISConnectionSelectionPage#isExistingTargetObject(com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject)
	 */
	protected boolean isExistingTargetObject(DiscoveryObject item) {
		// True only for a SAPDiscoveryObject of the function discovery type whose name equals the
		// main function name; any other item gives false.
		SAPCommandMetaData cmd = ((SAPMediatorMetaData)getRContrib().getMediatorMetaData()).getSAPCommandMetaData(); 
		if (item instanceof SAPDiscoveryObject && 
				((SAPDiscoveryObject)item).getType().equals("discovery.rfm.function") && //$NON-NLS-1$
				((SAPDiscoveryObject)item).getName().equals(cmd.getMainFunctionMetaData().getFunctionName()))
			return true;
		return false;		
	}
	/**
	 * Saves current state of widgets into dialog settings
	 */
	public void saveWidgetValues() {
		super.saveWidgetValues();
		IDialogSettings storedSettings = getPluginSpecificDialogSettings();
		if (storedSettings != null) {
			// Reuses the section if it exists; otherwise it is created on first save.
			IDialogSettings settings = storedSettings.getSection("mainBOType"); //$NON-NLS-1$
			if (settings == null)
				settings = storedSettings.addNewSection("mainBOType"); //$NON-NLS-1$
			// Stores the whole history list, not the current text.
			settings.put("searchInput", searchInput.getItems()); //$NON-NLS-1$
		}
	}
	/**
	 * Restores state of widgets from dialog settings
	 */
	public void restoreWidgetValues() {
		super.restoreWidgetValues();
		IDialogSettings storedSettings = getPluginSpecificDialogSettings();
		if (storedSettings != null && storedSettings.getSection("mainBOType") != null) { //$NON-NLS-1$
			IDialogSettings settings = storedSettings.getSection("mainBOType"); //$NON-NLS-1$
			// The combo items are replaced only when a non-empty array was stored; otherwise the
			// current list is kept.
			String[] items = settings.getArray("searchInput"); //$NON-NLS-1$
			if (items != null && items.length > 0)
				searchInput.setItems(items);
		}
	}


}
