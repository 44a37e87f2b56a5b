/*
 * Demo provider whose content is a single checkbox bound to a DataModel's valid flag. doInitialize
 * caches the provider's model object, and getContents builds the checkbox from that cached model.
 * Each toggle writes the new selection back to the model and triggers revalidation, and
 * getValidationState turns the flag into an OK or ERROR status.
 */
package com.ibm.etools.slickui.internal.demo;

import com.ibm.etools.slickui.SlickControlProvider;
import com.ibm.etools.slickui.internal.SlickUIActivator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * This class provides the implementation for the DemoControlDescriptor test
 */
public class DemoControlProviderA extends SlickControlProvider implements SelectionListener {

	public static final String CHECKBOX_TEXT = "Controls are valid";
	/**
	 * Set only by doInitialize and null until then; BizzaroControlProviderA also reads it when
	 * building its status.
	 */
	protected DataModel localDataModel;
	private Button validButton;
	
	/**
	 * Constructor
	 */
	public DemoControlProviderA() {
		super();
	}
	
	/**
	 * Caches data model object in <var>localDataModel</var>
	 * 
	 * @see com.ibm.etools.slickui.SlickControlProvider#doInitialize(org.eclipse.swt.widgets.Composite)
	 */
	public void doInitialize(Composite parent) {
	
		// The cast throws ClassCastException if the model object is not a DataModel.
		localDataModel = (DataModel)modelObject;
	}
	
	/**
	 * @see com.ibm.etools.slickui.SlickControlProvider#getContents(org.eclipse.swt.widgets.Composite)
	 */
	public Composite getContents(Composite parent) {
		Composite baseComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		baseComposite.setLayout(layout);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		baseComposite.setLayoutData(layoutData);
		
		validButton = new Button(baseComposite, SWT.CHECK);
		validButton.setText(CHECKBOX_TEXT);
		validButton.addSelectionListener(this);
		// Needs doInitialize to have run first; with no cached model this call throws a
		// NullPointerException.
		validButton.setSelection(localDataModel.isValid());
		layoutData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_BOTH);
		validButton.setLayoutData(layoutData);
		
		// Run after the checkbox shows the model's value, so the status matches the initial
		// checked state.
		updateValidationState();
		
		return baseComposite;
	}
	
	/**
	 * @see com.ibm.etools.slickui.SlickControlProvider#getValidationState()
	 */
	public IStatus getValidationState() {
		
		IStatus state = null;
		
		// A missing model is treated like an invalid one and yields the ERROR status.
		if ((localDataModel != null) && localDataModel.isValid()) {
			state = new Status(IStatus.OK, SlickUIActivator.PLUGIN_ID, "Okey dokey");			
		} else {
			state = new Status(IStatus.ERROR, SlickUIActivator.PLUGIN_ID, "The \"" + CHECKBOX_TEXT + "\" checkbox must be checked! (Don't ask why...)");
		}
		
		return state;
		
	}
	
	/**
	 * @see SlickControlProvider#shouldShow(Object)
	 */
	public boolean shouldShow(Object model) {
		return true;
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
		// The model is updated before revalidating because getValidationState reads the flag from
		// the model, not from the button.
		localDataModel.setValid(validButton.getSelection());
		updateValidationState();
	}

}
