package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.IStringData;
import com.ibm.etools.webedit.proppage.core.PropertyDataUtil;
import com.ibm.etools.webedit.proppage.events.PropertyTextSelectionEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueStringEvent;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Labeled text field part; an empty field counts as no value.
 */
public class StringPart extends PropertyPart implements IStringData {

	protected Text text;	// string in the part 
	
	/**
	 * constructor. using single line text
	 * @param parent:  parent composite 
	 * @param title : title of the part
	 */	
	public StringPart(Composite parent, String title) {
		this(parent, title, false);
	}
	
	/**
	 * constructor
	 * @param parent : parent composite 
	 * @param title : title 
	 * @param multi : swith for multi line (true)/single line(false)
	 */
	public StringPart(Composite parent, String title, boolean multi) {
		super(parent);
		
		// With a title the root has two columns, label then text; without one the text takes the
		// only column.
		if(title != null) {
			this.createRoot(2, FILL, TOP);
			this.createTitleLabel(title);
		}
		else {
			this.createRoot(1, FILL, TOP);
		}

		this.text = PartsUtil.createTextField(getRoot(), true, multi);
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);
		// Registers the text as the group that setAmbiguous clears and reset un-grays.
		super.setControls(new Control[]{text});
	}
	
	public boolean compare(IStringData other) {
		return PropertyDataUtil.compare(this, other);
	}
	
	// dispose
	public void dispose() {
		super.dispose();
		// text is disposed after the base, and then set to null; later calls that use text will
		// fail.
		PropertyPart.dispose(text);
		text = null;
	}
	
	// getFocusControl 
	public Control getFocusControl() {
		if(this.text.isFocusControl())
			return text;
		return super.getFocusControl();
	}

	public String getString() {
		String string = this.text.getText();
		// Empty text is reported as null, so isSpecified is false for an empty field.
		return string == null || string.length() <= 0 ? null : string;
	}

	// getTextContorl
	public Text getTextControl() {
		return this.text;
	}
	
	public String getValue() {
		return getString();
	}

	public boolean isSpecified() {
		return getString() != null;
	}

	// 4. KeyListener methods
	public void keyPressed(KeyEvent e) {
		if(valueListener != null) {
			// Enter commits the value; every key press, Enter or not, also reports the current
			// text selection.
			if(e.character == KC_ENTER) 
				valueListener.valueChanged(new PropertyValueStringEvent(e, this, getString()));
			// for text selection
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
		}
	}
	
	/**
	 * <code>MouseListener</code> interface method
	 * notifies target page about text selection.
	 */
	public void mouseDoubleClick(MouseEvent e) {
		if(valueListener != null)
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
	}
	
	/* (non Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseUp(MouseEvent e) {
		if(valueListener != null)
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
	}

	// reset
	public void reset() {
		super.reset();
		text.setText("");
	}
	
	/**
	 * setter for attribute enabled/disabled.
	 * @param enabled: enabled switch. true for enabled, false for disabled
	 * This method also enables/disables the editting field.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
	}

	// set string
	public void setString(String string) {
		// Null is shown as an empty field.
		if(string == null)
			string ="";
		this.text.setText(string);
	}

	/**
	 * update data in the part 
	 * @param data IStringData data
	 */
	public void setValue(IStringData data) {
		// The value is set before ambiguity, because an ambiguous state then clears the text that
		// was just set.
		if(data.isSpecified()) {
			setString(data.getString());
			setAmbiguous(data.isAmbiguous());
			setEnabled(data.isEnabled());
		}
		else {
			reset();
		}
	}

	/**
	 * update data and execute validation 
	 * @param data IStringData data
	 */
	public void update(IStringData data) {
		setValue(data);
		super.update();
	}

}
