package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;

/**
 * <p>
 *  Widget for holding a button control.
 * </p>
 * <p>
 *  This widget does not allow the user to disable, enable, or change the values used for validation and tracking of the parent widget/wizard.	
 * </p>
 * <p>
 * This widget contains a EouButton which simplifies buttons for the wizards
 * 
 * @see org.eclipse.swt.widgets.Button
 */
public final class EouButton extends EouControl implements IEouControl {

	/**
	 * Wraps a single SWT Button, registered with the page under its control name.
	 */
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * <p>
	 *   Constructs a new instance of a EouButton which is attached to component <code>parent</code> and has the style <code>style</code>.
	 * </p>
	 * 
	 * @param	parent		a non-null Composite object.
	 * @param	style		any of the SWT style constants (BORDER, PUSH, CHECK, RADIO, etc).
	 * @param   controlKey  the ID reference resource bundle key containing the messages to be displayed or written to the dialogue log.
	 * @parem   eouPage     the page containing the input control.
	 *
	 */
	public EouButton(Composite parent, int style, String controlKey, IEouPage eouPage) {
		// The superclass builds the control key and name, which must exist before addPageControl
		// below.
		super(parent, controlKey, eouPage);

		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		// A zero margin keeps the button aligned with sibling controls that have no wrapper
		// composite.
		gridLayout.marginWidth = 0;
		this.setLayout(gridLayout);
		this.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
	
		// Create the full button
		this.setControl(new Button(this, style));
		this.getControl().setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		
		// The page keys controls by name, so two controls with the same composed name overwrite
		// each other.
		eouPage.addPageControl(this.getControlName(), this);
		//Enforce correct selection behaviour for grouped buttons
		if (parent instanceof Group && (style & SWT.RADIO) == SWT.RADIO) {
			// Each radio button shares this handler with the enclosing group, so selecting one
			// button clears the others even though each sits in its own composite.
			Listener selectionHandler = new Listener(){
				
				public void handleEvent(Event event) {
					if ((event.widget.getStyle() & SWT.RADIO) == SWT.RADIO){
						if (getControl().equals(event.widget)){
							// Make this button the tab stop and remember it as the selected one
							getParent().getParent().setTabList(new Control[] { getParent() });	
							getParent().setTabList(new Control[]{getControl().getParent()});		
							// The group's data holds the selected radio, which lets the other
							// handlers tell it apart from the rest.
							getParent().setData(event.widget);		
							// Pass the event on to the other buttons of the group
							getParent().notifyListeners(event.type, event);
						}else if (getControl().equals(event.widget.getData())){	
							// This button is the selected one, keep it
						}else{
							((Button)getControl()).setSelection(false);
						}	
					}
				}
			};
			this.getControl().addListener(SWT.Selection, selectionHandler);
			// Focus also triggers selection handling, so moving to a radio with the keyboard
			// applies the same exclusivity.
			this.getControl().addListener(SWT.FocusIn, selectionHandler);
			((Group) parent).addListener(SWT.Selection, selectionHandler);
		}
	}
	/**
	 * 
	 * @see org.eclipse.swt.widgets.Button#setSelection(boolean)
	 */
	public void setSelection(boolean bSelected) {
		// checkWidget throws if the wrapper is disposed or used from a non-UI thread.
		super.checkWidget();
		((Button) getControl()).setSelection(bSelected);
	}
	/**
	 * 
	 * @see org.eclipse.swt.widgets.Button#getSelection()
	 */
	public boolean getSelection() {
		super.checkWidget();
		// The result reflects the wrapped Button, not this composite.
		return ((Button) getControl()).getSelection();
	}
	/**
	 * 
	 * @see org.eclipse.swt.widgets.Button.addSelectionListener(SelectionListener)
	 */
	public void addSelectionListener(SelectionListener listener) {
		// Listeners are added to the inner Button, because the composite itself never fires
		// selection events.
		super.checkWidget();
		((Button) getControl()).addSelectionListener(listener);
	}
}
