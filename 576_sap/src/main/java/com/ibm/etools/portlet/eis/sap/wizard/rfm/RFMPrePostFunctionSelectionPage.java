/*
 * Builds the RFM page for choosing pre and post functions. It offers a group-or-name radio pair, a
 * search combo that keeps a history, and a search button that passes an SAPDiscoveryInput for the
 * selected connection to the inherited tree. Widget events reach handleEvent after the superclass
 * has handled them: typing toggles the search button, the radios relabel the input, and the button
 * runs the search. The combo history is kept in a "prePostBOType" dialog-settings section through
 * saveWidgetValues and restoreWidgetValues. The first time the page is shown for an existing file
 * or existing data, it fills a name search with the stored pre and post function names and runs it
 * at once.
 */
package com.ibm.etools.portlet.eis.sap.wizard.rfm;

import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.PrePostFunctionSelectionPage;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryInput;
import com.ibm.etools.portlet.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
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
 * The page to choose the pre and post functions for the SAP RFM model
 */
public class RFMPrePostFunctionSelectionPage extends
		PrePostFunctionSelectionPage {
	
	/*
	 * Controls
	 */
	private Button searchPrePostByName;
	private Button searchPrePostByGroup;
    private Label prePostLabel;
    private Combo prePostSearchInput;
	private Button searchPrePost;
    /**
     * Cleared by the first qualifying call to setVisible, so the stored pre/post functions are
     * searched for at most once per page instance.
     */
    private boolean firstTimeVisible = true;

	public RFMPrePostFunctionSelectionPage(String pageName) {
		super(pageName);
	}

	public RFMPrePostFunctionSelectionPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
	}

	/**
	 * Lays out two columns with the radio buttons side by side. Below them, spanning both columns,
	 * is a three-column row holding the label, the combo and the search button.
	 */
	protected void createPrePostSearchArea(Composite parent) {
		Composite functionsArea = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
        layout.marginWidth = 0;
		functionsArea.setLayout(layout);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
        gData.horizontalSpan = 2;
		functionsArea.setLayoutData(gData);

		// Group Search radio button
		searchPrePostByGroup = new Button(functionsArea, SWT.RADIO);
		searchPrePostByGroup.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_group_search);
		gData = new GridData();
		searchPrePostByGroup.setLayoutData(gData);
		// Group search is the starting mode, which matches the group label set below; the radio
		// handlers change the label when the mode changes.
		searchPrePostByGroup.setSelection(true);
		searchPrePostByGroup.addListener(SWT.Selection, this);

		// Name Search radio button
		searchPrePostByName = new Button(functionsArea, SWT.RADIO);
		searchPrePostByName.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_name_search);
		gData = new GridData();
		searchPrePostByName.setLayoutData(gData);
		searchPrePostByName.addListener(SWT.Selection, this);

		// Function search Area
	    Composite inputArea = new Composite(functionsArea, SWT.NONE);
	    inputArea.setLayout(new GridLayout(3, false));
	    gData = new GridData(GridData.FILL_HORIZONTAL);
	    gData.horizontalSpan = 2;
	    inputArea.setLayoutData(gData);

		// label
		prePostLabel = new Label(inputArea, SWT.NONE);
		prePostLabel.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_group);

		// text field
		prePostSearchInput = new Combo(inputArea, SWT.BORDER);
		gData = new GridData();
		gData.horizontalAlignment = GridData.FILL;
		gData.grabExcessHorizontalSpace = true;
	    prePostSearchInput.setLayoutData(gData);
		prePostSearchInput.addListener(SWT.Modify, this);

	    searchPrePost = new Button(inputArea, SWT.PUSH);
		searchPrePost.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_search);
	    gData = new GridData(3);
	    searchPrePost.setLayoutData(gData);
	    searchPrePost.addListener(SWT.Selection, this);
	    // Starts disabled because the combo starts empty; handlePrePostSearchInputModified enables
	    // it once text is typed.
	    searchPrePost.setEnabled(false);
	}
	
    /**
     * The superclass handles the event first, then dispatch is by widget identity; events from any
     * other widget get only the superclass handling.
     */
    public void handleEvent(Event event) {
        super.handleEvent(event);
        if (event.widget == prePostSearchInput) {
            handlePrePostSearchInputModified();
        } else if (event.widget == searchPrePost) {
            handleSearchPrePost();
        } else if (event.widget == searchPrePostByGroup) {
        	handleSearchPrePostByGroup();
        } else if (event.widget == searchPrePostByName) {
        	handleSearchPrePostByName();
        }
    }

    /**
     * Method called when modifying the text in combo
     */
    protected void handlePrePostSearchInputModified() {
        String type = prePostSearchInput.getText();
        // Only the empty string disables search; text of spaces still counts as input and enables
        // the button.
        if (type != null && !type.equals("")) { //$NON-NLS-1$
            searchPrePost.setEnabled(true);
        }
        else {
            searchPrePost.setEnabled(false);
        }
    }

    /**
     * Method to handle the searching for functions when the search button is pressed
     */
    protected void handleSearchPrePost() {
        String type = prePostSearchInput.getText();
        if (type != null && !type.equals("")) { //$NON-NLS-1$
			// The finally block below resets the shell cursor and disposes this Cursor, because
			// SWT cursors hold OS resources until disposed.
			Cursor hourglass = new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT);  
			getShell().setCursor(hourglass);
			// Add the search input to the combo history if it is not there yet
			String[] items = prePostSearchInput.getItems();
			String text = prePostSearchInput.getText();
			
			// With no items the loop below would never run, so the first search text is added
			// directly.
			if ((items == null) || (items.length == 0)){
				prePostSearchInput.add(text);
			}else{
				// Text is appended only after the last item has been compared without a match. For
				// example, with items {A, B} and text C, i=0 and i=1 both miss and i=1 is the last
				// index, so C is added; text A breaks at i=0 and nothing is added.
				for (int i = 0; i < items.length; i++) {
					if (items[i].equals(text))
						break;
					if (i == items.length - 1)
						prePostSearchInput.add(text);
				}
			}
			
			try {
				Connection conn = getRContrib().getSelectedConnection();
				if (conn != null) {
					SAPDiscoveryInput rfmInput = new SAPDiscoveryInput(conn);
					// The discovery type string follows the selected radio; the search text is the
					// same in both modes.
					if (searchPrePostByGroup.getSelection()) {
						rfmInput.setSearchInfo(prePostSearchInput.getText());
						rfmInput.setType("discovery.rfm.group");
					} else if (searchPrePostByName.getSelection()) {
						rfmInput.setSearchInfo(prePostSearchInput.getText());
						rfmInput.setType("discovery.rfm.function");
					}
					// The tree is an inherited field; only this line changes what it shows.
					tree.setInput(rfmInput);
				}
				else {
	                // Without a selected connection no search runs, and the tree keeps its
	                // previous input.
	                setErrorMessage(UIResourceHandler.RFMConnectionSelectionPage_UI_E_connection); 
				}
			}
			finally {
				getShell().setCursor(null);  
				hourglass.dispose();
			}
        }
    }

	public void handleSearchPrePostByGroup() {
		prePostLabel.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_group); 
	}

	public void handleSearchPrePostByName() {
		prePostLabel.setText(UIResourceHandler.RFMConnectionSelectionPage_UI_name); 
	}

	protected boolean validatePage() {
		boolean valid = super.validatePage();
		
		return valid;
	}

    private SAPRegionDataContrib getRContrib() {
        // The region contribution is cast through Object to SAPRegionDataContrib, so a
        // contribution of another type throws ClassCastException here.
        return (SAPRegionDataContrib) (Object) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
    }

    public void saveWidgetValues() {
        super.saveWidgetValues();

        // get or create, and then get the history (combo contents) for
        // the search control.
        IDialogSettings storedSettings = getPluginSpecificDialogSettings();
        if (storedSettings != null) {
            IDialogSettings settings = storedSettings.getSection("prePostBOType"); //$NON-NLS-1$
            if (settings == null)
                settings = storedSettings.addNewSection("prePostBOType");
            settings.put("prePostSearchInput", prePostSearchInput.getItems()); //$NON-NLS-1$
        }
    }

    public void restoreWidgetValues() {
        super.restoreWidgetValues();

        // get the history (combo contents) for the search control.
        IDialogSettings storedSettings = getPluginSpecificDialogSettings();
        if (storedSettings != null) {
            if (storedSettings.getSection("prePostBOType") != null) { //$NON-NLS-1$
                IDialogSettings settings = storedSettings
                        .getSection("prePostBOType"); //$NON-NLS-1$
                String[] items = settings.getArray("prePostSearchInput"); //$NON-NLS-1$
                // A missing or empty stored array leaves the combo items as they are.
                if (items != null && items.length > 0) {
                    prePostSearchInput.setItems(items);
                }
            }
        }
    }

    public void setVisible(boolean visible) {
        // if existing data is used, then on the first call to this method, find out what the pre and post functions are, and search for them. 
        if (visible ) {
            // Prefill applies only when an existing file or existing data is being used, and only
            // on the first qualifying show.
            EISRegionData rdata = (EISRegionData) getRegionData();
            if ((rdata.isUseExistingFile() || rdata.isConfigureExistingData()) && firstTimeVisible) {
                firstTimeVisible = false;
                SAPMediatorMetaData md = (SAPMediatorMetaData) getRContrib().getMediatorMetaData();
                if (md != null) {
                    SAPCommandMetaData cmd = md.getSAPCommandMetaData();
                    // Builds the search text from the stored names. Pre ZPRE and post ZPOST give
                    // "ZPRE, ZPOST"; only a pre gives "ZPRE, "; only a post gives "ZPOST".
                    StringBuffer buf = new StringBuffer();
                    FunctionMetaData pre = cmd.getPreFunctionMetaData();
                    if (pre != null && pre.getFunctionName() != null ) {
                        buf.append(pre.getFunctionName());
                        buf.append(", ");
                    }
                    FunctionMetaData post = cmd.getPostFunctionMetaData();
                    if (post != null && post.getFunctionName() != null ) {
                        buf.append(post.getFunctionName());
                    }
                    // StringBuffer.toString never returns null, so only emptiness matters here;
                    // with no function names, nothing is searched.
                    if (buf.toString() != null && !buf.toString().equals("")) { //$NON-NLS-1$
                        // update fields
                        searchPrePostByGroup.setSelection(false);
                        // Name search is selected because the text holds function names, not a
                        // group.
                        searchPrePostByName.setSelection(true);
                        prePostSearchInput.setText(buf.toString());
                        // Runs the same search path as the button, so the prefilled text also
                        // joins the combo history.
                        handleSearchPrePost();
                    }
                }
            }
        }
        // Called after the prefill, so the page is shown with the search already started.
        super.setVisible(visible);
    }

}
