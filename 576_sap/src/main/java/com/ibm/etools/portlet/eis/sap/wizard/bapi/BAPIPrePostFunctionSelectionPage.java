/*
 * Builds the BAPI version of the pre/post function page's search area: an editable object-type
 * combo and a search button that is enabled only while the combo text is non-empty. A search first
 * adds the typed type to the combo items if it is missing. It then gives the inherited tree a
 * SAPDiscoveryInput built from the selected connection, with type "discovery.bapi.busObj" and the
 * combo text. The combo items are saved to and restored from the "prePostBOType" dialog-settings
 * section. On the first showing, when existing data is being reused, the object type from the
 * stored pre function (else the post function) is filled in and searched.
 */
package com.ibm.etools.portlet.eis.sap.wizard.bapi;

import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.PrePostFunctionSelectionPage;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryInput;
import com.ibm.etools.portlet.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;

/**
 * This page is to select pre/post function for a BAPI business object type
 */
public class BAPIPrePostFunctionSelectionPage extends PrePostFunctionSelectionPage{

	/**
	 * Editable combo whose text is the search term and whose items are the search history kept in
	 * dialog settings.
	 */
	private Combo boType;
	private Button search;
		
	/**
	 * @param pageName  the page name
	 */
	public BAPIPrePostFunctionSelectionPage(String pageName) {
		super(pageName);
	}
	/**
	 * 
	 * @param pageName  the page name
	 * @param title     the page title
	 * @param titleImage the page title image
	 */
	public BAPIPrePostFunctionSelectionPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	/**
	 * Overrida createPrePostSearchArea in PrePostFunctionSelectionPage
	 */
	protected void createPrePostSearchArea(Composite parent) {
		// Spans two columns of the parent grid and holds three of its own: label, combo and search
		// button.
		Composite prePostSearchArea = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(3, false);
		layout.marginWidth = 0;
		prePostSearchArea.setLayout(layout);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.horizontalSpan = 2;
		prePostSearchArea.setLayoutData(gData);
		
		// Create the object type label, combo and search button
		Label prePostBOTypeLabel = new Label(prePostSearchArea, SWT.NULL);
		prePostBOTypeLabel.setText(UIResourceHandler.BAPIConnectionSelectionPage_UI_object_type);
		boType = new Combo(prePostSearchArea, SWT.BORDER);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		boType.setLayoutData(gData);
		// Modify events go to handleEvent, which turns the search button on or off.
		boType.addListener(SWT.Modify, this);
		search  = new Button(prePostSearchArea, SWT.PUSH);
		search.setText(UIResourceHandler.BAPIConnectionSelectionPage_UI_prepost_search);
		gData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		search.setLayoutData(gData);
		search.addListener(SWT.Selection, this);
		// Disabled at first because the combo starts with no text; restoreWidgetValues sets only
		// the items, not the text.
		search.setEnabled(false);
		
		
	}
	public void handleEvent(Event event) {
		// The superclass handles its own widgets first, then this page acts on its two widgets.
		super.handleEvent(event);
		if (event.widget == boType) {
			handlePrePostBOTypeModified();
		}else if (event.widget == search) {
			handleSearchPrePostBO(true);
		}
	}
	/**
	 * Update the button enable when prePostBOType Modified
	 */
	protected void handlePrePostBOTypeModified() {
		String type = boType.getText();
		// For example, "" disables the button and "BUS1001" enables it.
		if (type != null && !type.equals("")) {//$NON-NLS-1$
			search.setEnabled(true);
		} else
			search.setEnabled(false);
	}
	/**
	 * After search button clicked, add the boType into the list and call the internal Search routine
	 */
	protected void handleSearchPrePostBO(boolean createHourGlass) {
		String type = boType.getText();
		if (type != null && !type.equals("")) {//$NON-NLS-1$
			String items[] = boType.getItems();
			String text = boType.getText();
			if (items == null || items.length == 0)
				boType.add(text);
			else {
				int i;
				// Breaks on a match and adds only when the last index is reached without one; with
				// items {A,B}, text C is added at i=1, while text A breaks at i=0.
				for(i=0; i<items.length; i++) {
					if (items[i].equals(text))
						break;
					if (i == items.length - 1)
						boType.add(text);
				}
			}
			// Only the button path shows the hourglass; the prefill in setVisible passes false.
			if(createHourGlass) {
				Cursor hourglass = new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT);
				getShell().setCursor(hourglass);
	
				// The finally block resets the cursor and disposes it even if the search throws,
				// since a Cursor holds a native resource.
				try {
					internalSearchPrePost();
				} finally {
					getShell().setCursor(null);
					hourglass.dispose();
				}
			}
			else
			{
				internalSearchPrePost();
			}
		}
	}
	/**
	 * Passes a SAPDiscoveryInput for the selected connection and boType to the tree
	 */
	private void internalSearchPrePost(){
		SAPRegionDataContrib rcontrib = getRContrib();
		// The connection comes from the shared region data contrib, so it must be chosen before
		// searching.
		Connection conn = rcontrib.getSelectedConnection();
		if (conn != null) {
			SAPDiscoveryInput treeInput = new SAPDiscoveryInput(conn);
			treeInput.setType("discovery.bapi.busObj"); //$NON-NLS-1$
			treeInput.setSearchInfo(boType.getText());
			// Setting the tree's input makes the tree show results for the new discovery input.
			tree.setInput(treeInput);
		} else
			setErrorMessage(UIResourceHandler.BAPIConnectionSelectionPage_UI_E_connection);
	}
	/**
	 * get the region data contrib
	 * @return SAPRegionDataContrib
	 */
	private SAPRegionDataContrib getRContrib() {
		// The cast assumes the current code-generation model carries an SAP region data contrib.
		SAPRegionDataContrib rcontrib = (SAPRegionDataContrib) getRegionData()
				.getCurrentCodeGenModel().getRegion_data_contrib();
		return rcontrib;
	}
	/**
	 * Store the boType into dialog settings
	 * 
	 */
	public void saveWidgetValues() {
		super.saveWidgetValues();
		IDialogSettings storedSettings = getPluginSpecificDialogSettings();
		if (storedSettings != null) {
			IDialogSettings settings = storedSettings
					.getSection("prePostBOType");
			if (settings == null) {
				settings = storedSettings.addNewSection("prePostBOType");
			}
			// All combo items are stored, not only the current text, so the type history survives
			// to later wizard runs.
			settings.put("boType", boType.getItems()); //$NON-NLS-1$
		}
	}
	/**
	 * Restore the boType from the dialog settings
	 * 
	 */
	public void restoreWidgetValues() {
		super.restoreWidgetValues();
		IDialogSettings storedSettings = getPluginSpecificDialogSettings();
		if (storedSettings != null) {
			// A missing section means nothing was saved yet, so the combo is left empty.
			if ( storedSettings.getSection("prePostBOType") != null) {
				IDialogSettings settings = storedSettings
						.getSection("prePostBOType");
				String[] items = settings.getArray("boType"); //$NON-NLS-1$
				if (items != null && items.length > 0) {
					// Only the items are restored; the text stays empty, so the search button
					// stays disabled.
					boType.setItems(items);
				}
			}
		}
	}
	
	/**
	 * Makes the prefill from existing metadata run once, so later visits do not overwrite the
	 * user's edits.
	 */
	private boolean firstTimeVisible = true;
	/**
	 * Restores the page state before calling it's super class
	 */
	public void setVisible(boolean visible) {
		
		if (visible){
			
			EISRegionData rdata = (EISRegionData) getRegionData();
			if ((rdata.isUseExistingFile() || rdata
					.isConfigureExistingData()) && firstTimeVisible) {
				firstTimeVisible = false;
				SAPMediatorMetaData md = (SAPMediatorMetaData)getRContrib().getMediatorMetaData();
				if (md != null) {
					SAPCommandMetaData cmd = md
							.getSAPCommandMetaData();
					String objectType = null;
					// The pre function's object type wins; the post function is checked only when
					// the pre function is absent or gives null.
					FunctionMetaData pre = cmd.getPreFunctionMetaData();
					if (pre != null)
						objectType = pre.getObjectType();
					if (objectType == null) {
						FunctionMetaData post = cmd
								.getPostFunctionMetaData();
						if (post != null)
							objectType = post.getObjectType();
					}
					if (objectType != null && !objectType.equals(""))//$NON-NLS-1$ 
					{
						boType.setText(objectType);
						// Runs the search with no hourglass before super.setVisible, so the tree
						// already has its input when the page shows.
						handleSearchPrePostBO(false);
					}
				}
			}
		}
		super.setVisible(visible);
	}

}
