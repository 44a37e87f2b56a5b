/*
 * Edits the var attribute of the current element on a single tab. A text field writes its contents
 * into that attribute as the user types, and updateAttributeView copies the attribute back into
 * the field. Clearing the field removes the attribute instead of storing an empty value.
 */
package com.ibm.etools.webtools.customtag.jstl.attribute.composites;

import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

public class CatchAttributesComposite extends WTAttributesComposite {

	private ModifyListener textModifyListener;

	private class TextModifyListener implements ModifyListener {

		public void modifyText(ModifyEvent event) {
			Object source = event.getSource();
			if (source instanceof Text) {
				Text text = (Text) source;

				// Only changes in the var field are acted on; any other Text source is ignored.
				if (source == fVarNameText) {
					modifyVar(text.getText());
				}
			}
		}

		private void modifyVar(String text) {
			// Null or empty text is mapped to null, so an empty field removes var rather than
			// leaving var="" in the markup.
			if (text != null && !text.equals("")) { //$NON-NLS-1$
				setVarAttribute(text);
			} else {
				setVarAttribute(null);
			}

		}

	}

	private static final String CATCH_LABEL = ResourceHandler.getString("Catch.Catch_1"); //$NON-NLS-1$
	private static final String VAR_NAME_LABEL = ResourceHandler.getString("Catch.exception_var"); //$NON-NLS-1$
	Text fVarNameText;

	public CatchAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	protected void createTabComposite(int index, int style, Composite composite) {
		
		DialogUtil.createLabel(composite, VAR_NAME_LABEL);
		// The listener instance is kept in a field so updateAttributeView can detach and reattach
		// this same object.
		textModifyListener = new TextModifyListener();
		fVarNameText = DialogUtil.createTextField((Composite)composite);
		
		fVarNameText.addModifyListener(textModifyListener);
	}
	protected String[] getTabLabels() {
		return new String[]{CATCH_LABEL};
	}

	public void setVarAttribute(String value){
		// With no element set, edits are dropped silently.
		if (fElement != null) {
			if (value != null) {
				fElement.setAttribute("var", value); //$NON-NLS-1$
			} else {
				fElement.removeAttribute("var"); //$NON-NLS-1$
			}

		}
	}

	public void updateAttributeView() {
		if (fElement != null) {
			
			// With the listener detached, any change updateTextField makes to the field is not
			// written back into the element it was just read from.
			fVarNameText.removeModifyListener(textModifyListener);
			Attr attr = fElement.getAttributeNode("var"); //$NON-NLS-1$
			updateTextField(fVarNameText, attr, ""); //$NON-NLS-1$
			fVarNameText.addModifyListener(textModifyListener);
		}
	}

}
