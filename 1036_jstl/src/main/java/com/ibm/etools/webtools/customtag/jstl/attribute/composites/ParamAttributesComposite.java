/*
 * Edits the name and value attributes of the element in fElement through two text fields, each
 * with a browse button. A shared modify listener writes every edit to the element and then passes
 * the same event on to listeners registered through addModifyListener, so an enclosing component
 * can react to edits. updateAttributeView refills the fields from the element with that listener
 * detached, so neither the element nor the outside listeners see the refill.
 */
package com.ibm.etools.webtools.customtag.jstl.attribute.composites;

import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ObjectBrowseListener;
import com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

public class ParamAttributesComposite extends WTAttributesComposite  {

	private class TextModifyListener implements ModifyListener {

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) {
			Object selected = ((EventObject) e).getSource();

			if (selected instanceof Text) {
				Text changed = (Text) selected;
				String text = changed.getText();

				if (changed == fNameText) {
					setNameAttribute(text);
				} else if (changed == fValueText) {
					// An emptied value field removes the value attribute, while an emptied name
					// field is still written, as name="".
					if (text.equals("")) //$NON-NLS-1$
						text = null;

					setValueAttribute(text);
				}
				
				//issue change to outside parties
				Iterator iter = listeners.iterator();
				while(iter.hasNext()) {
					ModifyListener listener = (ModifyListener) iter.next();
					listener.modifyText(e);
				}
			}
		}
	}

	public ParamAttributesComposite(Composite parent, int style) {
		super(parent,style);
	}	

	public ParamAttributesComposite(Composite parent, int style, boolean addComposite) {
		super(parent, style, addComposite);
	}
	
	/**
	 * Constructor for ParamAttributesComposite.
	 * 
	 * @param parent
	 * @param style
	 */
	public ParamAttributesComposite(Composite parent, int style, boolean addComposite, boolean display) {
		super(parent, style, addComposite, display);
	}

	protected String[] getTabLabels() {
		return new String[] {ResourceHandler.getString("param_tag.Parameter_1")}; //$NON-NLS-1$
	}

	Text fNameText;
	Text fValueText;

	protected void createTabComposite(int tabIndex, int style, Composite fFolder) {
		/* Create our own sub-composite in order to use grid layout functionality. */
		
		Composite subComposite = DialogUtil.createComposite(fFolder, 3);
		
		DialogUtil.createLabel(subComposite, ResourceHandler.getString("param_tag.Name__2")); //$NON-NLS-1$
		
		fNameText = DialogUtil.createTextField(subComposite);
		
		Button nameButton = DialogUtil.createPushButton(subComposite, ResourceHandler.getString("browse_string")); //$NON-NLS-1$		
		nameButton.addListener(SWT.Selection, new ObjectBrowseListener(fNameText));
		
		DialogUtil.createLabel(subComposite, ResourceHandler.getString("param_tag.Value__3")); //$NON-NLS-1$
		
		fValueText = DialogUtil.createTextField(subComposite);
		
		Button valueButton = DialogUtil.createPushButton(subComposite, ResourceHandler.getString("browse_string")); //$NON-NLS-1$
		valueButton.addListener(SWT.Selection, new ObjectBrowseListener(fValueText));
		
		//get notifications from text fields
		addListeners();
	}
	
	/**
	 * Outside parties registered by addModifyListener. Duplicates are kept, and each copy is
	 * notified.
	 */
	List listeners = new ArrayList(1);
	/**
	 * Created on first use and reused, so removeListeners can detach the same instance.
	 */
	private ModifyListener fTextModifyListener;
	
	private void addListeners() {
		if(fTextModifyListener == null)
			fTextModifyListener = new TextModifyListener();

		fNameText.addModifyListener(fTextModifyListener);
		fValueText.addModifyListener(fTextModifyListener);
	}

	private void removeListeners() {
		fNameText.removeModifyListener(fTextModifyListener);
		fValueText.removeModifyListener(fTextModifyListener);
	}
	
	public void updateAttributeView() {
		// Refresh the fields from the element's attributes.
		if (fElement != null) {
			// Detached first so that filling the fields below is not treated as a user edit.
			removeListeners();
			
			Attr attr = fElement.getAttributeNode("value"); //$NON-NLS-1$
			updateTextField(fValueText, attr, ""); //$NON-NLS-1$
			
			attr = fElement.getAttributeNode("name"); //$NON-NLS-1$
			updateTextField(fNameText, attr, ""); //$NON-NLS-1$
			
			addListeners();
		}
	}

	/**
	 * Disabling clears both fields while the modify listener is still attached, so the clearing
	 * goes through it like an edit: name is written as "", value is removed from any current
	 * element, and outside listeners are notified.
	 */
	public void setEnabled(boolean enabled) {
		/* Enable/disable widgets. */
		fNameText.setEnabled(enabled);
		fValueText.setEnabled(enabled);

		if (!enabled) {
			fNameText.setText(""); //$NON-NLS-1$
			fValueText.setText(""); //$NON-NLS-1$
		}
		super.setEnabled(enabled);
	}

	public void setNameAttribute(String text) {
		if (fElement != null) {
			if (text != null)
				fElement.setAttribute("name", text); //$NON-NLS-1$
			else {
				fElement.removeAttribute("name"); //$NON-NLS-1$
			}
		}
	}

	public void setValueAttribute(String text) {
		if (fElement != null) {
			if (text != null)
				fElement.setAttribute("value", text); //$NON-NLS-1$
			else {
				fElement.removeAttribute("value"); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Registers a listener for edits forwarded from the two fields by the loop in
	 * TextModifyListener.
	 */
	public void addModifyListener(ModifyListener listener) {
		listeners.add(listener);
	}
	
	public void removeModifyListener(ModifyListener listener) {		
		listeners.remove(listener);
	}
}
