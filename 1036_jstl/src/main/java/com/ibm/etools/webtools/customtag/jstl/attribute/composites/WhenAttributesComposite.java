/*
 * Provides the attribute editor for a JSTL when tag: a single tab with a condition text area bound
 * to the element's test attribute and an Insert button that feeds that text area. Each user edit
 * writes the test attribute and then passes a modify event to every listener registered through
 * addModifyListener. updateAttributeView detaches the internal listener while it loads the
 * attribute, so loading neither writes back nor notifies those outside listeners.
 */
package com.ibm.etools.webtools.customtag.jstl.attribute.composites;

import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ObjectInsertBrowseListener;
import com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

public class WhenAttributesComposite extends WTAttributesComposite {

	/**
	 * Resolved once, when the class loads.
	 */
	private static final String WHEN_LABEL = ResourceHandler.getString("WhenTag.When_1"); //$NON-NLS-1$
	private static final String CONDITION_LABEL = ResourceHandler.getString("WhenTag.cond_Stmt"); //$NON-NLS-1$
	private static final String INSERT_LABEL = ResourceHandler.getString("WhenTag.insert_label"); //$NON-NLS-1$

	// UI Fields
	Text fConditionTextArea;
	// Buttons
	private Button fInsertButton;

	/**
	 * External modify listeners, kept in the order they were added and called in that order;
	 * adding the same listener twice makes it run twice.
	 */
	private List list = new ArrayList();

	private ModifyListener textModifyListener;
	private class TextModifyListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			Object source = e.getSource();
			if (source instanceof Text) {
				Text text = (Text) source;
				// Only the condition text area reacts, and the attribute is written before outside
				// listeners are told of the change.
				if (source == fConditionTextArea) {
					modifyTest(text.getText());
					fireModifyListener();
				}
			}
		}

		/**
		 * A null value becomes "", so the test attribute is always set and never removed, even
		 * when the text is cleared.
		 */
		private void modifyTest(String value) {
			if (value == null)
				setTestAttribute(""); //$NON-NLS-1$
			else
				setTestAttribute(value);
		}
	}

	public WhenAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	public WhenAttributesComposite(Composite parent, int style, boolean fullForm) {
		super(parent, style, fullForm);
	}

	public void addModifyListener(ModifyListener listener) {
		list.add(listener);
	}
	
	public void fireModifyListener(){
		Iterator listeners = list.iterator();
		while(listeners.hasNext()){
			ModifyListener listener = (ModifyListener)listeners.next();
			// A fresh SWT event whose widget is the condition text area is built for each
			// listener, so each ModifyEvent reports that text area as its source.
			Event event = new Event();
			event.widget = fConditionTextArea;
			listener.modifyText(new ModifyEvent(event));
		}
	}
	
	public String[] getTabLabels() {
		return new String[]{getTabItemText()};
	}
	
	protected void createTestConditionComposite(Composite parent) {
		textModifyListener = new TextModifyListener();
		DialogUtil.createLabel(parent, CONDITION_LABEL, 2);
		fConditionTextArea = DialogUtil.createTextArea(parent, 2);
		fConditionTextArea.addModifyListener(textModifyListener);

		fInsertButton = DialogUtil.createPushButton(parent, INSERT_LABEL, 2, true);
		// The insert listener is given the condition text area, so whatever it inserts goes into
		// that field and fires the modify listener.
		fInsertButton.addListener(SWT.Selection, new ObjectInsertBrowseListener(fConditionTextArea));
	}

	/**
	 * Create the composite for the given tab.  
	 * 
	 * @see com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite#createTabComposite(int, int, Composite)
	 */
	protected void createTabComposite(int tabIndex, int style, Composite tabComposite) {
		createTestConditionComposite(tabComposite);
	}

	/**
	 * Display the values corresponding to this tag's attributes in the 
	 * appropriate fields.
	 */

	public void updateAttributeView() {
		if (fElement != null) {
			// Detaching the listener keeps the load from writing the test attribute again and from
			// notifying the outside listeners.
			fConditionTextArea.removeModifyListener(textModifyListener);
			Attr attr = fElement.getAttributeNode("test");//$NON-NLS-1$
			updateTextField(fConditionTextArea, attr, ""); //$NON-NLS-1$
			fConditionTextArea.addModifyListener(textModifyListener);
		}
	}

	public void setTestAttribute(String value) {
		// With no element bound, the edit is dropped.
		if (fElement != null)
			fElement.setAttribute("test", value); //$NON-NLS-1$
	}



public String getTabItemText() {
	return WHEN_LABEL;
}

public void setEnabled(boolean state){
	super.setEnabled(state);
	
	// The widgets exist only after createTabComposite has run and may already be disposed, so each
	// one is checked before it is enabled or disabled.
	if(fConditionTextArea != null && !fConditionTextArea.isDisposed()){
		fConditionTextArea.setEnabled(state);
	}
	if(fInsertButton != null && !fInsertButton.isDisposed()){
		fInsertButton.setEnabled(state);
	}
}
}
