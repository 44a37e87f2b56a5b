/*
 * A type-selection page for one SDO data object: a default-UI checkbox above a stack panel showing
 * one of two radio groups. When UI is generated, the display, update and new radios set the fields
 * model control type to 0, 1 or 2, its submit and delete button flags, and the ISDOData action
 * FILL or CREATE. When it is not, fetch and create radios set only the button flags. Choosing an
 * existing SDO from scope disables creating a new record in the group that is showing.
 */
package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenUtil;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.CodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.wizards.Util;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wdotags.IWdoTagConstants;
import com.ibm.etools.webtools.wdotags.util.internal.DialogUtil;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;

public class SDODataObjectTypeSelectionPage extends AbstractSDOTypeSelectionPage {  
	protected Label fControlLabel;
	
	/**
	 * Holds both radio panels; its StackLayout shows only fCreateUIComposite or
	 * fSetActionComposite.
	 */
	protected Composite fStackComposite;
	protected StackLayout fStackLayout;
	protected Composite fCreateUIComposite;
	protected Composite fSetActionComposite;
	
	protected Button fGenerateUI = null;

	protected Button fDisplayButton;
	protected Button fNewButton;
	protected Button fUpdateButton;
	private Label fActionLabel;

	/**
	 * Constructor for SDODataObjectTypeSelectionPage.
	 * @param pageName
	 */
	public SDODataObjectTypeSelectionPage( String pageName ) {
		super( pageName );
	}

	/**
	 * Constructor for SDODataObjectTypeSelectionPage.
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public SDODataObjectTypeSelectionPage( String pageName, String title, ImageDescriptor titleImage ) {
		super( pageName, title, titleImage );
	}

	/**
	 * Constructor for SDODataObjectTypeSelectionPage.  
	 * 
	 */
	public SDODataObjectTypeSelectionPage() {
		super();
	}
	
	protected void createInputOutputComposite(Composite container) {
		GridData gd;
		Label label;
		label = DialogUtil.createLabel( container, "" ); //$NON-NLS-1$
		gd = (GridData) label.getLayoutData();
		gd.horizontalSpan = 3;
		
		label = DialogUtil.createLabel( container, ResourceHandler.getString("SDODataObjectTypeSelectionPage.ABOVE_THE_CHECKBOX_PHRASE"));
		gd = (GridData) label.getLayoutData();
		gd.horizontalSpan = 3;
		
		fGenerateUI =  DialogUtil.createCheckBox(container, IWdoTagConstants.DATA_OBJECT_DEFAULT_UI_LABEL);
		gd = (GridData) fGenerateUI.getLayoutData();
		gd.horizontalSpan = 3;
		fGenerateUI.addListener( SWT.Selection, this );
		// setSelection fires no event, so the initial checked state is copied to the data by hand.
		fGenerateUI.setSelection( true );
		getSDOData().setGenerateDefaultUI(fGenerateUI.getSelection());

		fStackComposite = new Composite(container, SWT.NONE);
		fStackLayout = new StackLayout();
		fStackComposite.setLayout(fStackLayout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		gd.verticalAlignment = GridData.BEGINNING;
		fStackComposite.setLayoutData(gd);
		
		fCreateUIComposite = Util.cc( fStackComposite, GridData.FILL_HORIZONTAL );
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		gd.horizontalIndent = 10;
		fCreateUIComposite.setLayoutData( gd );
		
		fControlLabel = new Label( fCreateUIComposite, SWT.NONE );
		fControlLabel.setText( com.ibm.etools.webtools.pagedatamodel.wizards.nls.ResourceHandler.getString( "Create_controls_for__3" ) );
		gd = new GridData( GridData.FILL_HORIZONTAL );
		gd.horizontalSpan = 3;
		fControlLabel.setLayoutData(gd);

		fDisplayButton = Util.cb( fCreateUIComposite, SWT.RADIO, com.ibm.etools.webtools.pagedatamodel.wizards.nls.ResourceHandler.getString( "Displaying_an_existing_record_(read-only)_4" ), this );
		fUpdateButton = Util.cb( fCreateUIComposite, SWT.RADIO, com.ibm.etools.webtools.pagedatamodel.wizards.nls.ResourceHandler.getString( "Updating_an_existing_record_5" ), this );
		fNewButton = Util.cb( fCreateUIComposite, SWT.RADIO, com.ibm.etools.webtools.pagedatamodel.wizards.nls.ResourceHandler.getString( "Creating_a_new_record_6" ), this );

		// The control-type panel is shown first to match the checked checkbox.
		fStackLayout.topControl = fCreateUIComposite; 

		// Runs after the radios exist because it reads their enabled state.
		initInputOutputComposite();

		// The action panel is the second stack child, hidden until the checkbox is cleared.
		createDefaultActionComposite(fStackComposite, 1, false);
	}
	
	protected void createDefaultActionComposite(Composite container, int numColumns, boolean addIndent) {
		fSetActionComposite = DialogUtil.createComposite(container, 1);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numColumns;
		gd.grabExcessVerticalSpace = false;
		gd.verticalAlignment = GridData.BEGINNING;
		fSetActionComposite.setLayoutData(gd);

        // With addIndent an empty spacer label is added and each radio is indented 10 pixels;
        // otherwise each radio gets fresh FILL_HORIZONTAL layout data.
        if(addIndent){
			DialogUtil.createLabel(fSetActionComposite, "");
		}
		fActionLabel = DialogUtil.createLabel(fSetActionComposite, ResourceHandler.getString("SDODataObjectTypeSelectionPage.what_Action"));

		fFecthActionChoice =  DialogUtil.createRadioButton(fSetActionComposite, ResourceHandler.getString("SDODataObjectTypeSelectionPage.fill_Record"));
		if(addIndent){
			((GridData)fFecthActionChoice.getLayoutData()).horizontalIndent=10;
		}else{
			gd = new GridData(GridData.FILL_HORIZONTAL);
			fFecthActionChoice.setLayoutData(gd);
		}		
		// Fetch is preselected, which matches the default FILL action.
		fFecthActionChoice.setSelection( true );
		fFecthActionChoice.addListener( SWT.Selection, this );

		fCreateActionChoice =  DialogUtil.createRadioButton(fSetActionComposite, ResourceHandler.getString("SDODataObjectTypeSelectionPage.create_Record"));
		if(addIndent){
			((GridData)fCreateActionChoice.getLayoutData()).horizontalIndent=10;
		}else{
			gd = new GridData(GridData.FILL_HORIZONTAL);
			fCreateActionChoice.setLayoutData(gd);
		}
		fCreateActionChoice.addListener( SWT.Selection, this );
		// Brings the submit and delete flags in line with the current action.
		initDefaultActionComposite() ;
	}
	
	
	public void handleEvent( Event event ) {
		super.handleEvent( event );
		Widget widget = event.widget;
		if(widget == fGenerateUI){
			getSDOData().setGenerateDefaultUI(fGenerateUI.getSelection());
			// The control-type radios are enabled only while UI generation is on.
			fControlLabel.setEnabled(fGenerateUI.getSelection());
			fDisplayButton.setEnabled(fGenerateUI.getSelection());
			fUpdateButton.setEnabled(fGenerateUI.getSelection());
			fNewButton.setEnabled(fGenerateUI.getSelection());
			if(fGenerateUI.getSelection()){
				fStackLayout.topControl = fCreateUIComposite;
			}else{
				fStackLayout.topControl = fSetActionComposite;
			}
			// The stack must be laid out again for a new top control to show.
			fStackComposite.layout();
			
			// Reapplies the scope restriction to whichever panel is now showing.
			if(isAllowScopeComposite()){
				handleUseExistingSDOFromScopeButton();
			}			
		}
		if( widget == fUseExistingSDOFromScopeButton ) {
			handleUseExistingSDOFromScopeButton();		
		}
		// Called for every widget; it ignores widgets other than the five radios.
		handleInputOutputChoices(widget);
		setPageComplete( validatePage() );
		if( widget == fGenerateUI && !fGenerateUI.getSelection()){
			setMessage( ResourceHandler.getString("SDODataObjectTypeSelectionPage.DataControlInfo"),IMessageProvider.INFORMATION);//$NON-NLS-1$	    
		}
	}
	
	private void handleUseExistingSDOFromScopeButton() {
		// While generating UI, an existing SDO from scope cannot be paired with a new record. A
		// selected "new" is replaced by "display", and the choice handler reruns so the model
		// follows; otherwise the action radios are disabled instead.
		if(getSDOData().isGenerateDefaultUI()){			
			if(fUseExistingSDOFromScopeButton.getSelection() && fNewButton.getSelection()){
				fNewButton.setSelection(false);
				fDisplayButton.setSelection(true);
				handleInputOutputChoices(fDisplayButton);
			}
			fNewButton.setEnabled(!fUseExistingSDOFromScopeButton.getSelection());
		}else{
			if( fActionLabel != null ) {
				fActionLabel.setEnabled( !fUseExistingSDOFromScopeButton.getSelection() );
			}
			if( fFecthActionChoice != null ){
				fFecthActionChoice.setEnabled( !fUseExistingSDOFromScopeButton.getSelection() );
			}
			if( fCreateActionChoice != null ) {
				fCreateActionChoice.setEnabled( !fUseExistingSDOFromScopeButton.getSelection() );
			}
		}		
	}

	/**
	 * @param widget
	 */
	private void handleInputOutputChoices(Widget widget) {
		if(getSDOData().getFieldsDataModel() != null){
			// Radio buttons also send Selection when deselected, so model settings change only for
			// the button now selected. Display maps to 0, update to 1, otherwise 2; update, for
			// example, gets type 1 with submit and delete. The action is set on any event from
			// these three. For fetch or create, submit follows either choice and delete follows
			// fetch.
			if(widget == fNewButton || widget ==fUpdateButton || widget ==fDisplayButton) {
				if(((Button)widget).getSelection()) {
					((SDODataObjectData)getSDOData()).getFieldsDataModel().setControlType( fDisplayButton.getSelection() ? 0 : ( fUpdateButton.getSelection() ? 1: 2 ) );
					((SDODataObjectData)getSDOData()).getFieldsDataModel().setCreateSubmitButton( ( widget == fNewButton || widget ==fUpdateButton ) );
					((SDODataObjectData)getSDOData()).getFieldsDataModel().setCreateDeleteButton( ( widget == fUpdateButton ) );
					
					// Control types are reinitialised only once the fields model has a root.
					if(getSDOData().getFieldsDataModel().getRoot() != null ) {
						CodeGenUtil.initializeControlTypes((CodeGenModel)getSDOData().getFieldsDataModel());
					}
				}
				if(widget == fNewButton){
					getSDOData().setAction(ISDOData.CREATE);
				}else{
					getSDOData().setAction(ISDOData.FILL);
				}
			}else if(widget == fFecthActionChoice || widget == fCreateActionChoice){
				((SDODataObjectData)getSDOData()).getFieldsDataModel().setCreateSubmitButton( ( fFecthActionChoice.getSelection() || fCreateActionChoice.getSelection() ) );
				((SDODataObjectData)getSDOData()).getFieldsDataModel().setCreateDeleteButton( ( fFecthActionChoice.getSelection() ) );
			}
		}
	}

	protected void initDefaultActionComposite() {
		if(getSDOData().getFieldsDataModel() != null){
			// FILL yields submit and delete, CREATE yields submit only, any other action neither.
			getSDOData().getFieldsDataModel().setCreateSubmitButton( ( getSDOData().getAction() == ISDOData.FILL || getSDOData().getAction() == ISDOData.CREATE ) );
			getSDOData().getFieldsDataModel().setCreateDeleteButton( ( getSDOData().getAction() == ISDOData.FILL) );
		}
	}

	protected void initInputOutputComposite() {
		if(getSDOData().getFieldsDataModel() != null){
			int type = getSDOData().getFieldsDataModel().getControlType();
			// Selects the radio matching the model's type only if it is enabled, setting the
			// action to match. The button flags follow the type even when no radio is selected.
			if( type == 0 && fDisplayButton.getEnabled()) {
				fDisplayButton.setSelection( true );
				getSDOData().setAction(ISDOData.FILL);
			} else if( type == 1 && fUpdateButton.getEnabled()) {
				fUpdateButton.setSelection( true );
				getSDOData().setAction(ISDOData.FILL);
			} else if( type == 2 && fNewButton.getEnabled()){
				fNewButton.setSelection( true );
				getSDOData().setAction(ISDOData.CREATE);
			}
			((SDODataObjectData)getSDOData()).getFieldsDataModel().setCreateSubmitButton( ( type == 1 || type == 2 ) );
			((SDODataObjectData)getSDOData()).getFieldsDataModel().setCreateDeleteButton( ( type == 1 ) );
		}
	}

	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.sdo.ui.wizards.AbstractSDOTypeSelectionPage#getRefrenceWarningMessage()
	 */
	protected String getRefrenceWarningMessage() {
		// Supplies the data-object wording for the base page's reference warning.
		return ResourceHandler.getString("SDODataObjectTypeSelectionPage.RefrenceStringMessage");
	}
}
