/*
 * Wraps a single SWT text field in a composite that inherits the character checks of
 * AbstractValidatingText. Typing in the field raises Modify and Verify events that are re-sent
 * from the wrapper, which is where addModifyListener registers, and validateControl checks the
 * field's current contents.
 */
package com.ibm.etools.mft.admin.wizards.local.validating;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class ValidatingText extends AbstractValidatingText implements IValidatingControl {
	
	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26" + " (c)Copyright Example Corp. 2002, 2003" + " - All Rights Reserved. US Government Users Restricted" +  " Rights - Use,duplication or disclosure restricted by" + " GSA ADP Schedule Contract with Example Corp.";

	public Text text = null;
		
	public ValidatingText(
			Composite parent,
			int style,
			String name,
			ValidatingPage pi_wizPage){
		super(parent, style, name, pi_wizPage);
		
		Listener listener = new Listener(){
			
			public void handleEvent(Event event) {
				// Events from any other widget are ignored.
				if(ValidatingText.this.text == event.widget){
					textEvent(event);
				}
			}
		};
		
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 1;
		setLayout(gLayout);

		GridData gData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		setLayoutData(gData);
	
		text = new Text(this, style);
		
		gData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		text.setLayoutData(gData);
		// Hint of 48 mean character widths; it is 0 unless the page's createComposite ran first.
		gData.widthHint = pi_wizPage.meanCharWidth * 48;
		
		text.addListener (SWT.Modify, listener);
		text.addListener (SWT.Verify, listener);
	}
	
	public void setToolTipText(String toolTip){
		text.setToolTipText(toolTip);
	}
 	
 	/**
 	 * @see IValidatingControl#validateControl()
 	 */
 	public int validateControl(){
 		
 		// Disabled fields pass with 0; otherwise the result is -1 for blank input, the code of an
 		// offending character, or 0. With the default allowed set, "a#b" returns the code of '#'.
 		if(!text.isEnabled()) return 0;
 		
 		return validateText(text.getText());
 	}
 	
 	public String getText(){
 		
 		return text.getText();
 	}
 	
 	public boolean setFocus(){
 		return text.setFocus();
 	}

	public void setText(String theText) {
		text.setText(theText);
	}

	private void textEvent(Event event) {
		switch (event.type) {
			case SWT.Modify:
			case SWT.Verify:
				// Only the time is copied into a new event before it is fired on the wrapper.
				Event newEvent = new Event ();
				newEvent.time = event.time;
				newEvent.widget = event.widget;
				notifyListeners (event.type, newEvent);
				break;
		}
	}
	


}
