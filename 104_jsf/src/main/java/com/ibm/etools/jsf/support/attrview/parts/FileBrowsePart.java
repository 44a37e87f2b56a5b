/*
 * Presents a string attribute value as a text field with a browse button beside it, with an
 * optional title label before them. Subclasses create the button and decide what browsing does.
 * update() stores the document utility, tag name and attribute name from the first editor DOM node
 * behind the data, so browse implementations have that context, and then loads the value. Enter in
 * the field, or a completed browse, reports the change to the validation listener first and then
 * to the value listener. Empty text counts as no value.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.data.AttributeData;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IStringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyTextSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.EventObject;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class FileBrowsePart extends PropertyPart implements IStringData {

	protected Text text;
	protected Button button;
	protected DocumentUtil docUtil;
	protected String tagName, attrName;

	/**
	 * A title adds one more grid column, so the root gets three columns instead of two.
	 */
	public FileBrowsePart(Composite parent, String name) {
		super(parent);
		if (name != null) {
			createRoot(3, 4, 1);
			createTitleLabel(name);
		} else
			createRoot(2, 4, 1);
		text = PartsUtil.createTextField(getRoot(), true);
		// A subclass's createBrowseButton runs here, inside this constructor, so the subclass's
		// own field initializers and constructor body have not run yet.
		button = createBrowseButton(getRoot());
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);
		button.addFocusListener(this);
		button.addSelectionListener(this);
		// Only the text field is passed to setControls; the button is kept separately in the
		// button field.
		setControls(new Control[]{text});
	}

	protected abstract void browse(TypedEvent e);

	public boolean compare(IAttributeData data) {
		return PropertyDataUtil.compare(this, data);
	}

	protected abstract Button createBrowseButton(Composite parent);

	public void dispose() {
		super.dispose();
		PropertyPart.dispose(text);
		text = null;
		PropertyPart.dispose(button);
		button = null;
	}

	/**
	 * The ambiguous flag is cleared first, so an explicit edit replaces any earlier mixed state
	 * before listeners see the change. The validation listener is notified before the value
	 * listener.
	 */
	public void fireValueChange(EventObject e) {
		if (isAmbiguous())
			setAmbiguous(false);
		if (validationListener != null)
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		if (valueListener != null)
			valueListener.valueChanged(new PropertyValueStringEvent(e, this, getString()));
	}

	public Button getBrowseButton() {
		return button;
	}

	/**
	 * Checks the text field first, then the button, and otherwise falls back to the superclass.
	 */
	public Control getFocusControl() {
		if (text.isFocusControl())
			return text;
		if (button.isFocusControl())
			return button;
		return super.getFocusControl();
	}

	/**
	 * Empty text becomes null, so a field reset to "" reads as unspecified.
	 */
	public String getString() {
		String s = text.getText();
		return s != null && s.length() > 0 ? s : null;
	}

	public Text getText() {
		return text;
	}

	public String getValue() {
		return getString();
	}

	public boolean isSpecified() {
		return getString() != null;
	}

	/**
	 * Enter ('\r') commits the value. Every key press, Enter included, then reports the current
	 * text selection to the value listener.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.character == '\r')
			fireValueChange(e);
		if (valueListener != null)
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
	}

	public void mouseDoubleClick(MouseEvent e) {
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
		}
	}

	public void mouseUp(MouseEvent e) {
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
		}
	}

	/**
	 * Clears the field through setString, so a subclass that overrides setString also sees resets.
	 */
	public void reset() {
		setString("");
	}

	/**
	 * The superclass state, the text field and the button are all enabled or disabled together.
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		text.setEnabled(b);
		button.setEnabled(b);
	}

	/**
	 * Null is written as "", because the text widget is always given a string.
	 */
	public void setString(String string) {
		text.setText(string != null ? string : "");
	}

	/**
	 * Null data, or data with no value, clears the field. The ambiguous flag is copied only when a
	 * value is present.
	 */
	public void setValue(IStringData data) {
		if (data != null && data.isSpecified()) {
			setString(data.getString());
			setAmbiguous(data.isAmbiguous());
		} else
			reset();
	}

	public void setValue(String string) {
		setString(string);
	}

	/**
	 * The context fields are cleared first, so a browse after selecting a node with no DOM model
	 * finds docUtil null instead of using the previous node's document.
	 */
	public void update(IStringData data) {
		docUtil = null;
		tagName = null;
		attrName = null;
		if (data instanceof AttributeData) {
			NodeList nl = ((AttributeData)data).getNodeList();
			Node node = null;
			if (nl != null) {
				// Stops at the first IDOMNode in the list and skips other node types. If none is
				// found, all three context fields stay null.
				for (int i = 0; i < nl.getLength(); i++) {
					if (nl.item(i) instanceof IDOMNode) {
						node = (IDOMNode)nl.item(i);
						break;
					}
				}
			}
			if (node != null) {
				docUtil = DocumentUtilFactory.create(((IDOMNode)node).getModel());
				tagName = node.getNodeName();
				if (data instanceof AttributeData)
					attrName = ((AttributeData)data).getAttributeName();
			}
		}
		// The value is loaded after the context is captured, whether or not a DOM node was found.
		setValue(data);
		super.update();
	}

	/**
	 * Only the browse button starts a browse. Selection events from other widgets are ignored
	 * here.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == button)
			browse(e);
	}
}
