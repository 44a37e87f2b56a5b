/*
 * Property editor that puts a single test-connection hyperlink on a wizard page. When the link is
 * clicked, it asks the page's controller to test the connection and shows the returned status on
 * the page. It edits no value, and getValue returns null. A connector-specific subclass may be
 * created by reflection and given a configuration element string through setConfigElement before
 * its controls are built.
 */
package com.ibm.etools.mft.connector.ui.editor;

import com.ibm.etools.mft.connector.ui.editor.controller.Controller;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;
import com.ibm.etools.mft.wizard.editor.property.editors.AbstractPropertyEditor;

import java.util.Observer;

import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class TestConnectionButton extends AbstractPropertyEditor {
	
	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor " +
		"(C) Copyright Sample Vendor 2013, 2015 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Sample Vendor.";
	
	/**
	 * The link that acts as the button; it is assigned only in createControls.
	 */
	private Hyperlink fTestButton;
	
	/**
	 * Configuration element that ConnectionConfigStep sets when the editor class is registered by
	 * a connector; it stays null for the generic button.
	 */
	private String configElementValue;
	
	@Override
	public void createControls(Composite parent) {
		// A one-column composite holds a blank label above the link, so the link sits one row
		// lower and is aligned to the left.
		final Composite connBtnComponent = getToolkit().createComposite(parent);
		GridLayout connBtnLayout = new GridLayout(1, false);
		connBtnLayout.marginLeft = 0;
		connBtnLayout.marginRight = 1;
		connBtnComponent.setLayout(connBtnLayout);	
		GridData connBtnData = new GridData(SWT.LEFT, SWT.FILL, true, false);
		connBtnComponent.setLayoutData(connBtnData);
		getToolkit().createLabel(connBtnComponent," ").setLayoutData(connBtnData);
		fTestButton = getToolkit().createHyperlink(connBtnComponent, MessageResource.TEST_CONNECTION_BUTTON_LBL,SWT.FLAT);
		fTestButton.setLayoutData(connBtnData);
		fTestButton.addHyperlinkListener(new IHyperlinkListener(){
			@Override
			public void linkActivated(HyperlinkEvent e) {
				// The status is cleared to null first, so a result from an earlier test does not
				// stay shown while testConnection runs inside this listener.
				getPropertyEditorHelper().setPageStatus(TestConnectionButton.this, null);
				// The cast assumes the helper's controller is a Controller; any other type throws
				// ClassCastException when the link is clicked.
				Controller controller = (Controller) getPropertyEditorHelper().getController();
				
				Status s = controller.testConnection();
				// The status from testConnection is shown whatever its severity, including OK.
				getPropertyEditorHelper().setPageStatus(TestConnectionButton.this, s);
				
			}			
			@Override
			public void linkEntered(HyperlinkEvent e) {				
			}
			
			@Override
			public void linkExited(HyperlinkEvent e) {
				
			}
		});
	}

	@Override
	public void addObserver(Observer observer) {
		
	}

	@Override
	public Object getValue() {
		return null;
	}

	@Override
	public void setCurrentValue(Object value) {
		
	}

	@Override
	public void setEnable(boolean enable) {
		
	}
	
	public void setConfigElement(String configElement) {
		this.configElementValue = configElement;
	}
	
	public String getConfigElement() {
		return this.configElementValue;
	}


}
