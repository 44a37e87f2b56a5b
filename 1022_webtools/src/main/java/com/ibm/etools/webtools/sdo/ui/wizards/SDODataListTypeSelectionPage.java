/*
 * A type-selection page for SDO data lists that adds one checkbox choosing whether default UI is
 * generated. The checkbox state is copied into the ISDOData generate-default-UI flag when it is
 * created and on each click. This page builds no default-action radio group.
 */
package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wdotags.IWdoTagConstants;
import com.ibm.etools.webtools.wdotags.util.internal.DialogUtil;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;

public class SDODataListTypeSelectionPage extends AbstractSDOTypeSelectionPage { 
	protected Button fGenerateUI = null;

	/**
	 * Constructor for SDODataListTypeSelectionPage.
	 * 	 
	 */
	public SDODataListTypeSelectionPage() {
		super();
	}

	/**
	 * Constructor for SDODataListTypeSelectionPage.
	 * @param pageName
	 */
	public SDODataListTypeSelectionPage( String pageName ) {
		super( pageName );
	}

	/**
	 * Constructor for SDODataListTypeSelectionPage.
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public SDODataListTypeSelectionPage( String pageName, String title, ImageDescriptor titleImage ) {
		super( pageName, title, titleImage );
	}

	protected void createInputOutputComposite(Composite container) {
		GridData gd;
		Label label;
		// An empty label spanning three columns acts as a spacer; the cast assumes DialogUtil
		// gives its widgets GridData.
		label = DialogUtil.createLabel( container, "" ); //$NON-NLS-1$
		gd = (GridData) label.getLayoutData();
		gd.horizontalSpan = 3;
		
		label = DialogUtil.createLabel( container, ResourceHandler.getString("SDODataListTypeSelectionPage.ABOVE_THE_CHECKBOX_PHRASE"));
		gd = (GridData) label.getLayoutData();
		gd.horizontalSpan = 3;
		
		fGenerateUI =  DialogUtil.createCheckBox(container, IWdoTagConstants.DATA_LIST_DEFAULT_UI_LABEL);
		gd = (GridData) fGenerateUI.getLayoutData();
		gd.horizontalSpan = 3;
		// SWT's setSelection sends no Selection event, so the initial checked state is copied into
		// the data explicitly below.
		fGenerateUI.addListener( SWT.Selection, this );
		fGenerateUI.setSelection( true );
		getSDOData().setGenerateDefaultUI(fGenerateUI.getSelection());

	}

	/**
	 * Left empty so data lists offer no fetch or create action choice.
	 */
	protected void createDefaultActionComposite(Composite container, int nColumnCount, boolean bNeedSeparator) {
	}
	
	
	public void handleEvent( Event event ) {
		// The base page handles its own widgets first; this page then tracks the checkbox and
		// recomputes completeness.
		super.handleEvent( event );
		Widget widget = event.widget;
		if(widget == fGenerateUI){
			getSDOData().setGenerateDefaultUI(fGenerateUI.getSelection());
		}
		setPageComplete( validatePage() );
		// Only unchecking the checkbox shows the information message.
		if( widget == fGenerateUI && !fGenerateUI.getSelection()){
			setMessage( ResourceHandler.getString("SDODataListTypeSelectionPage.DataControlInfo"),IMessageProvider.INFORMATION);//$NON-NLS-1$
		}
	}

	/**
	 * Supplies the data-list wording for the base page's reference warning.
	 */
	protected String getRefrenceWarningMessage() {
		return ResourceHandler.getString("SDODataListTypeSelectionPage.RefrenceStringMessage");
	}
}
