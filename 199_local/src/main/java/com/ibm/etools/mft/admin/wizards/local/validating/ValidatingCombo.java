/*
 * Wraps an SWT combo in a composite that inherits the character checks of AbstractValidatingText.
 * Modify and Verify events from the combo are re-sent from the wrapper, so modify listeners added
 * to the wrapper hear typing, and validateControl runs the inherited check against the combo's
 * current text.
 */
package com.ibm.etools.mft.admin.wizards.local.validating;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ValidatingCombo extends AbstractValidatingText implements IValidatingControl {
	
	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26" + " (c)Copyright Example Corp. 2002, 2003" + " - All Rights Reserved. US Government Users Restricted" +  " Rights - Use,duplication or disclosure restricted by" + " GSA ADP Schedule Contract with Example Corp.";

	public Combo combo = null;
		
	public ValidatingCombo(
			Composite parent,
			int style,
			String name,
			ValidatingPage wizPage){
		super(parent, style, name, wizPage);
		
		Listener listener = new Listener(){
			
			public void handleEvent(Event event) {
				// Only events whose source is the inner combo are relayed.
				if(ValidatingCombo.this.combo == event.widget){
					textEvent(event);
				}
			}
		};
		
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 1;
		setLayout(gLayout);

		GridData gData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		setLayoutData(gData);
	
		combo = new Combo(this, style);
		
		gData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		combo.setLayoutData(gData);
		// Width of 48 average characters; meanCharWidth is set in the page's createComposite, so
		// that composite must be built before this control.
		gData.widthHint = wizPage.meanCharWidth * 48;
		
		combo.addListener (SWT.Modify, listener);
		combo.addListener (SWT.Verify, listener);
	}
	
	public void setToolTipText(String toolTip){
		combo.setToolTipText(toolTip);
	}
	
 	public int validateControl(){
 		
 		// A disabled combo always passes, whatever it holds.
 		if(!combo.isEnabled()) return 0;
 		
 		return validateText(combo.getText());
 	}
 	
 	public String getText(){
 		
 		return combo.getText();
 	}
 	
 	public boolean setFocus(){
 		return combo.setFocus();
 	}

	public void setText(String theText) {
		combo.setText(theText);
	}

	private void textEvent(Event event) {
		switch (event.type) {
			case SWT.Modify:
			case SWT.Verify:
				// A fresh event carrying only the time is sent, so listeners on the wrapper do not
				// share the combo's event object.
				Event newEvent = new Event ();
				newEvent.time = event.time;
				newEvent.widget = event.widget;
				notifyListeners (event.type, newEvent);
				break;
		}
	}
	


}
