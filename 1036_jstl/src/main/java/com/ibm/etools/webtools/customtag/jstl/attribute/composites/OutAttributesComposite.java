/*
 * Edits the value, default and escapeXml attributes of the DOM element held in fElement through
 * one tab of widgets. createTabComposite builds the widgets and attaches a shared modify listener,
 * which writes each edit straight back to the element. Two radio buttons choose between the tag
 * body and a typed expression as the default, and they toggle the default-value widgets.
 * updateAttributeView runs the other way: it copies the element's attributes into the widgets with
 * the modify listener detached, so filling the fields is not written back as an edit. The widget
 * fields must exist before either direction runs, so createTabComposite has to come first.
 */
package com.ibm.etools.webtools.customtag.jstl.attribute.composites;

import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ObjectBrowseListener;
import com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite;

import java.util.EventObject;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

public class OutAttributesComposite extends WTAttributesComposite {

	/**
	 * Reacts to one of the two default-value radio buttons. fType is fixed at construction to
	 * TAG_BODY_DEFAULT_BUTTON or EXPRESSION_DEFAULT_BUTTON and says which button it serves.
	 */
	private class OutTagRadioListener implements Listener {
		public static final int TAG_BODY_DEFAULT_BUTTON = 0;
		public static final int EXPRESSION_DEFAULT_BUTTON = 1;
		private int fType;
		private OutAttributesComposite fOutAttributesComposite;

		//default value radio button listeners
		public OutTagRadioListener(
			OutAttributesComposite attr,
			int type) {
			fOutAttributesComposite = attr;
			fType = type;
		}

		public void handleEvent(Event event) {
			if (event.widget instanceof Button) {
				// SWT sends a Selection event to the radio button being deselected as well as to
				// the one being selected, so only the now-selected button acts; without this check
				// both branches would run on one click.
				if (((Button) event.widget).getSelection()){
					switch (fType) {
						case TAG_BODY_DEFAULT_BUTTON :
							tagBodyAsDefaultPressed();
							break;
						case EXPRESSION_DEFAULT_BUTTON :
							expressionAsDefaultPressed();
							break;
						default :
							break;
					}
				}
			}
		}

		/**
		 * Tag body as default: disables the default-value widgets and drops the default attribute
		 * from the element.
		 */
		private void tagBodyAsDefaultPressed() {
			fOutAttributesComposite.expressionAsDefaultPressed(false);
			fOutAttributesComposite.setDefaultAttribute(null);
		}
		
		/**
		 * Expression as default: enables the default-value widgets and copies the current text of
		 * the default field into the attribute, so text typed earlier is kept. If the field is
		 * disposed, getDefaultValue yields null and the attribute is removed instead.
		 */
		private void expressionAsDefaultPressed() {
			fOutAttributesComposite.expressionAsDefaultPressed(true);
			fOutAttributesComposite.setDefaultAttribute(fOutAttributesComposite.getDefaultValue());
		}
	}	

	/**
	 * Routes each text change to the attribute of the widget it came from, matched by identity
	 * against the three editor fields.
	 */
	private class OutTagModifyListener implements ModifyListener {

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) {
			Object selected = ((EventObject) e).getSource();

			if (selected instanceof Text) {
				Text changed = (Text) selected;
				String text = changed.getText();

				// The value text is written as it is, so an emptied field leaves value="" on the
				// element rather than removing it.
				if (changed == fValueText) {
					setValueAttribute(text);
				} else if (changed == fDefaultText) {
					setDefaultAttribute(text);
				}
			} else if (selected instanceof CCombo) {
				CCombo changed = (CCombo) selected;
				String text = changed.getText();
				
				// An empty escapeXml choice, which is the first combo item, removes the attribute;
				// anything else is written as typed, for example choosing "false" sets
				// escapeXml="false".
				if (text.equals(""))
					text = null;

				if (changed == fEscapeXMLText) {
					setEscapeXMLAttribute(text);
				} 
			}
		}
	}
	
	private static final String BROWSE_BUTTON_LABEL = ResourceHandler.getString("browse_string"); //$NON-NLS-1$

	private static final String BROWSE_TOOL_TIP = ResourceHandler.getString("out_tag.tooltip"); //$NON-NLS-1$
	private static final String DEFAULT_LABEL = ResourceHandler.getString("out_tag.defaultValue"); //$NON-NLS-1$
	private static final String DEFAULT_TOOL_TIP = ResourceHandler.getString("out_tag.defaultValueToolTip"); //$NON-NLS-1$
	private static final String ESCAPEXML_LABEL = ResourceHandler.getString("out_tag.EscapeXML"); //$NON-NLS-1$
	private static final String ESCAPEXML_TOOL_TIP = ResourceHandler.getString("out_tag.EscapeXMLToolTip"); //$NON-NLS-1$
	private static final String OUT_TAB_LABEL = ResourceHandler.getString("out_tag.Out_6"); //$NON-NLS-1$
	private static final String VALUE_LABEL = ResourceHandler.getString("out_tag.ValueLabel"); //$NON-NLS-1$	
	private static final String VALUE_TOOL_TIP = ResourceHandler.getString("out_tag.ValueLabelToolTip"); //$NON-NLS-1$
	
	/**
	 * Package-private so the inner modify listener can compare event sources against it; the same
	 * holds for fDefaultText and fEscapeXMLText.
	 */
	Text fValueText;
	/**
	 * Created on the first addListeners call and reused, so removeListeners detaches the very
	 * instance that was attached.
	 */
	private OutTagModifyListener textModifyListener;
	private Button fValueButton;

	private Button fUseTagBodyAsDefaultRadioButton;
	private Button fExpressionAsDefaultRadioButton;
	Text fDefaultText;
	private Label fDefaultLabel;
	private Button fDefaultButton;
	
	CCombo fEscapeXMLText;
	private Button fEscapeXMLButton;
	

	public OutAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	public String[] getTabLabels() {
		return new String[] {OUT_TAB_LABEL};
 	}

 	/**
 	 * Lays out three groups on the given composite: the value text with a browse button, the two
 	 * default radio buttons above a label/text/browse row, and the escapeXml combo with a browse
 	 * button. Listeners are added last because addListeners dereferences all three editor fields.
 	 */
 	protected void createTabComposite(int tabIndex, int style, Composite fFolder) {
 		/* Create our own sub-composite in order to use grid layout functionality. */			 	
		//Value fields
		Label label = DialogUtil.createLabel(fFolder, VALUE_LABEL);
		label.setToolTipText(VALUE_TOOL_TIP);
		
		Composite valueComposite = DialogUtil.createCompositeField(fFolder, 2, 1);

		fValueText = DialogUtil.createTextField(valueComposite);		
		fValueButton = DialogUtil.createPushButton(valueComposite, BROWSE_BUTTON_LABEL);
		fValueButton.setToolTipText(BROWSE_TOOL_TIP);
		// The browse listener is bound to its own field, so a chosen object lands in that field
		// and then reaches the element through the modify listener.
		fValueButton.addListener(SWT.Selection, new ObjectBrowseListener(fValueText));		

		//Default value fields
        fUseTagBodyAsDefaultRadioButton = DialogUtil.createRadioButton(fFolder, ResourceHandler.getString("out_tag.tagBodyDefaultValue")); //$NON-NLS-1$
		fUseTagBodyAsDefaultRadioButton.addListener(SWT.Selection, new OutTagRadioListener(this, OutTagRadioListener.TAG_BODY_DEFAULT_BUTTON));

        fExpressionAsDefaultRadioButton = DialogUtil.createRadioButton(fFolder, ResourceHandler.getString("out_tag.exprDefaultValue")); //$NON-NLS-1$
        fExpressionAsDefaultRadioButton.addListener(SWT.Selection, new OutTagRadioListener(this, OutTagRadioListener.EXPRESSION_DEFAULT_BUTTON));

        Composite c = DialogUtil.createCompositeField(fFolder, 3, 1, true);

		fDefaultLabel = DialogUtil.createLabel(c, DEFAULT_LABEL);
		fDefaultLabel.setToolTipText(DEFAULT_TOOL_TIP);

		fDefaultText = DialogUtil.createTextField(c);

		fDefaultButton = DialogUtil.createPushButton(c, BROWSE_BUTTON_LABEL);
		fDefaultButton.setToolTipText(BROWSE_TOOL_TIP);
		fDefaultButton.addListener(
			SWT.Selection,
			new ObjectBrowseListener(fDefaultText));

		//EscapeXML fields
		Label escapeXMLLabel = DialogUtil.createLabel(fFolder, ESCAPEXML_LABEL);
		escapeXMLLabel.setToolTipText(ESCAPEXML_TOOL_TIP);
		
		Composite escapecomposite = DialogUtil.createCompositeField(fFolder, 2, 1);
		
		fEscapeXMLText = DialogUtil.createCCombo(escapecomposite, SWT.BORDER);
		// The leading empty item lets the user clear escapeXml, which the modify listener turns
		// into removal of the attribute.
		fEscapeXMLText.add("");
	    fEscapeXMLText.add("true");
	    fEscapeXMLText.add("false");

		fEscapeXMLButton = DialogUtil.createPushButton(escapecomposite, BROWSE_BUTTON_LABEL);
		fEscapeXMLButton.setText(BROWSE_BUTTON_LABEL);
		fEscapeXMLButton.setToolTipText(BROWSE_TOOL_TIP);
		fEscapeXMLButton.addListener(SWT.Selection, new ObjectBrowseListener(fEscapeXMLText));		
		
		addListeners();
	}
	
	private void addListeners() {
		if (textModifyListener == null) {
			textModifyListener = new OutTagModifyListener();
		}

		fValueText.addModifyListener(textModifyListener);
		fDefaultText.addModifyListener(textModifyListener);
		fEscapeXMLText.addModifyListener(textModifyListener);
	}

	private void removeListeners() {
		fValueText.removeModifyListener(textModifyListener);
		fDefaultText.removeModifyListener(textModifyListener);
		fEscapeXMLText.removeModifyListener(textModifyListener);
	}
	
	/**
	 * Returns the default field text, or null before the field is created or after it is disposed.
	 */
	public String getDefaultValue() {
		String value = null;
	 	if( fDefaultText != null && !fDefaultText.isDisposed() )	{
		     value = fDefaultText.getText();
		}
		return value;
	}
	
	/**
	 * Keeps the two radio buttons opposite one another and enables the default label, text and
	 * browse button only in expression mode. It changes widgets only and never touches the
	 * element.
	 */
	public void expressionAsDefaultPressed(boolean enable) {
		fExpressionAsDefaultRadioButton.setSelection(enable);
		fDefaultLabel.setEnabled(enable);
		fDefaultText.setEnabled(enable);
		fDefaultButton.setEnabled(enable);
		fUseTagBodyAsDefaultRadioButton.setSelection(!enable);
	}
	
	/**
	 * Null removes the default attribute; any other string, the empty one included, is stored.
	 * Nothing happens while no element is set.
	 */
	public void setDefaultAttribute(String text) {
		// Set the attribute value.
		if (fElement != null) {
			if (text != null)
				fElement.setAttribute("default", text); //$NON-NLS-1$
			else {
				fElement.removeAttribute("default"); //$NON-NLS-1$
			}
		}
	}

	
	public void setEscapeXMLAttribute(String value) {
		// Set the attribute value.
		if (fElement != null) {
			if (value != null)
				fElement.setAttribute("escapeXml", value); //$NON-NLS-1$
			else {
				fElement.removeAttribute("escapeXml"); //$NON-NLS-1$
			}
		}
	}
	/**
	 * Unlike the default and escapeXml setters, this one always calls setAttribute and never
	 * removes value.
	 */
	public void setValueAttribute(String value) {
		// Set the attribute value.
		if (fElement != null)
			fElement.setAttribute("value", value); //$NON-NLS-1$
	}
	
	/**
	 * Copies the element's attributes into the widgets, and does nothing while no element is set.
	 */
	public void updateAttributeView() {
			
	 	if( fElement != null )	{
			// remove listeners so we don't get into infinite loop.
			removeListeners();

			Attr attr = fElement.getAttributeNode("value"); //$NON-NLS-1$
			updateTextField(fValueText, attr, ""); //$NON-NLS-1$

			Attr escapeAttr = fElement.getAttributeNode("escapeXml"); //$NON-NLS-1$
			// When escapeXml is absent the combo keeps its current text; when it is present, the
			// text is set only if it differs.
			if (escapeAttr != null){
				if (!(escapeAttr.getValue().equals(fEscapeXMLText.getText()))){
						fEscapeXMLText.setText(escapeAttr.getValue());
				}
			}

	        // The presence of a default attribute alone decides the radio state. If it is present,
	        // expression mode is selected and the field is filled; if it is absent, the tag body
	        // is selected and the field text is left as it was.
	        attr = fElement.getAttributeNode("default");//default value //$NON-NLS-1$
			if (attr != null){
					updateTextField(fDefaultText, attr, null);
					expressionAsDefaultPressed(true);
			}
			else {
				expressionAsDefaultPressed(false);
			}
				
			// Reattached only after all fields are filled, so the updates above are not written
			// back to the element.
			addListeners();
		}
	}
 
}
