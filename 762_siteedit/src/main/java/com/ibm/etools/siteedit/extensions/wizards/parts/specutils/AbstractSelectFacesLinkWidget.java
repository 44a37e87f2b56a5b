/*
 * Shows a titled group with one checkbox for hyperlink use, initially checked according to the
 * constructor argument. Each toggle calls fireCheckFacesLinkButton or fireUncheckFacesLinkButton,
 * which subclasses implement to react to the new state.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.specutils;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public abstract class AbstractSelectFacesLinkWidget {

	
	private Group groupUse = null;
	private Button hyperLinkButton = null;
	private boolean useFaces = true;

	/**
	 * The flag only sets the checkbox's initial state; later changes are reported through the
	 * callbacks, not stored here.
	 */
	public AbstractSelectFacesLinkWidget(boolean isJsfSpec){
		this.useFaces = isJsfSpec;
	}
	
	public void createControls(Composite parent) {
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		groupUse = new Group(composite,SWT.NONE);
		
		// Two equal-width columns, although the group holds only the checkbox.
		GridLayout layoutInfo= new GridLayout(2, true);
		layoutInfo.marginHeight=10;
		layoutInfo.marginWidth=10; 
		groupUse.setLayout(layoutInfo);
		groupUse.setText(InsertNavString.NAVIGATION_TYPE);
		GridData gdgroupType = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING);
		groupUse.setLayoutData(gdgroupType);
	    
		hyperLinkButton = new Button(groupUse,SWT.CHECK);
	    hyperLinkButton.setText(InsertNavString.HYPERLINK);
	    GridData gdHyperLinkButton = new GridData();
		hyperLinkButton.setLayoutData(gdHyperLinkButton);
		hyperLinkButton.setSelection(useFaces);
		hyperLinkButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			   // The new checked state is read from the event source after the toggle, so the
			   // matching callback always reflects what the user now sees.
			   if (e.getSource() instanceof Button) {
			      if (((Button)e.getSource()).getSelection()){	
			    	  fireCheckFacesLinkButton();
			      } else {
			    	  fireUncheckFacesLinkButton();
			      }

			   }
			}});
	}
	
	/**
	 * Has no effect before createControls has built the group and checkbox.
	 */
	public void setEnabled(boolean enabled) {
		if (groupUse == null || hyperLinkButton ==null) {
			return;
		}
		groupUse.setEnabled(enabled);
		hyperLinkButton.setEnabled(enabled);
	}
	
	protected abstract void fireCheckFacesLinkButton();
	
	protected abstract void fireUncheckFacesLinkButton();
}
