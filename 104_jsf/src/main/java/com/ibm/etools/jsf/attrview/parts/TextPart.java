/*
 * Provides an abstract attribute-view part with one multi-line, wrapping text box bound to an
 * AVData value, with an optional label before it. Each full constructor stores layout flags and
 * then calls createContents. createContents builds the label and text, attaches this part as
 * listener and finally lets subclasses add controls through createAdditionalControls. update
 * pushes the data value through the converter into the text, and getValue converts the text back.
 * A plain Enter calls fireValueChange, while typing only marks the part modified. An optional
 * message acts as placeholder text and counts as no value.
 */
package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVStringComponent;
import com.ibm.etools.attrview.sdk.AVTextConverter;
import com.ibm.etools.attrview.utils.WidgetUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

abstract public class TextPart extends AVPart implements AVStringComponent, VerifyListener, KeyListener, ModifyListener, MouseListener {
	/**
	 * Character code 13 is carriage return, which keyPressed and verifyText compare against.
	 */
	static final int KC_ENTER = 13;
	protected Text text;
	private AVTextConverter converter;
	private boolean labelAlignLeft;
	private boolean noborder;
	private boolean fill;
	/**
	 * This is placeholder text: reset shows it, and getString treats any text containing it as
	 * unspecified.
	 */
	private String message = null;
	/**
	 * The number of text lines used for the height hint.
	 */
	private int numRows = 1;

	public TextPart(AVData data, Composite parent, String title, AVTextConverter converter) {
		this(data, parent, title, converter, false);
	}


	public TextPart(AVData data, Composite parent, String title, AVTextConverter converter, boolean labelAlignLeft) {
		this(data, parent, title, converter, labelAlignLeft, false, false);
	}

	public TextPart(AVData data, Composite parent, String title, AVTextConverter converter, boolean labelAlignLeft,boolean noborder, boolean fill) {
		super(data, parent, title, false);
		this.converter = converter;
		this.labelAlignLeft = labelAlignLeft;
		this.noborder = noborder;
		this.fill = fill;
		// createContents runs inside the superclass constructor chain, so when
		// createAdditionalControls is called a subclass's own fields are not yet initialized.
		createContents();
	}
	
	public TextPart(AVData data, Composite parent, String title, AVTextConverter converter, boolean labelAlignLeft,boolean noborder, boolean fill,int r) {
		this(data, parent, title, converter, labelAlignLeft, noborder, fill, r, null);
	}
	
	public TextPart(AVData data, Composite parent, String title, AVTextConverter converter, boolean labelAlignLeft,boolean noborder, boolean fill,int r, String msg) {
		super(data, parent, title, false);
		this.converter = converter;
		this.labelAlignLeft = labelAlignLeft;
		this.noborder = noborder;
		this.fill = fill;
		// r sets numRows, so the height hint equals r line heights.
		this.numRows = r;  
		this.message = msg;
		createContents();
	}

	protected void createContents() {
		if (getTitle() != null) {
			// With the label on the left, two columns put the label and text on one row. Otherwise
			// one column stacks them.
			initializeContainer(labelAlignLeft ? 2 : 1, fill);
			createLabel();
			if (labelAlignLeft) {
				// The label is pinned to the top beside a text that may span several rows.
				getAccLabel().setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
			}
		} else {
			initializeContainer(1, fill);
		}
		((GridLayout) getContainer().getLayout()).verticalSpacing = 8;

		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		if (fill) {
			gd.horizontalAlignment = GridData.FILL;
		} else {
			gd.horizontalAlignment = GridData.BEGINNING;
		}
		gd.verticalAlignment = GridData.BEGINNING;
		
		// Use the text's extent to determine the height of the widget
		gd.heightHint = WidgetUtil.getTextExtent(getContainer(), "X").y * numRows;
		
		// The text is always multi-line with wrap and a vertical scrollbar, even for one row.
		int multiAttribute = SWT.MULTI | SWT.WRAP | SWT.V_SCROLL; 
		int borderAttribute = SWT.BORDER;
		if(noborder) borderAttribute = SWT.NONE;
		
		text = getWidgetFactory().createText(getContainer(), "", multiAttribute | borderAttribute); //$NON-NLS-1$

		text.setLayoutData(gd);
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);
		text.addVerifyListener(this);
		// The listeners are already attached, so setting the message here reaches modifyText.
		if (message != null) text.setText(message);
		if (fill) {
			Object o = text.getLayoutData();
			// A zero width hint with FILL makes the text take its width from the layout rather
			// than from its content.
			if (o instanceof GridData) ((GridData) o).widthHint = 0;
		}
		
		setControls(new Control[] {text});
		
		createAdditionalControls(getContainer());
	}

	abstract protected void createAdditionalControls(Composite container);

	public void dispose () {
		dispose (text);
		text = null;
		super.dispose ();
	}

	public Control getFocusControl() {
		if (text.isFocusControl()) return text;
		return super.getFocusControl();
	}

	public String getString() {
		String string = text.getText();
		// Returns null for empty text or text containing the message anywhere, so with message
		// "Enter value" the text "Enter value here" yields null.
		if (string == null || string.length() <= 0 || (message != null && string.indexOf(message) != -1)) return null;
		return string;
	}
	public Text getTextControl() {
		return text;
	}
	public String getValue() {
		// When the text is unspecified, null is what gets passed to the converter.
		return converter.toValueString (getString ());
	}
	public boolean isSpecified() {
		if (getString () != null) return true;
		return false;
	}

	public void keyPressed(KeyEvent event) {
		// Only plain Enter hands the value to the data; Shift+Enter is ignored here and blocked in
		// verifyText.
		if (event.character == KC_ENTER && (event.stateMask & SWT.SHIFT) == 0) fireValueChange ();
	}
	public void keyReleased(KeyEvent event) {
	}
	public void modifyText(ModifyEvent event) {
		// Typing marks the part modified; Enter or leaving the text hands the value to the data.
		if (!isUpdating ()) setModified (true);
	}
	public void mouseDoubleClick(MouseEvent event) {
	}
	public void mouseUp(MouseEvent event) {
	}
	public void reset() {
		super.reset();
		// Reset restores the placeholder when a message is set, and empty text otherwise.
		if (message == null) text.setText("");
		else text.setText(message);
	}
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
	}
	private void setValue(String string) {
		String s = string;
		// The converter is applied only when both the string and the converter are non-null. A
		// null result is shown as empty text.
		if (string != null && converter != null) s = converter.toDisplayString (string);
		text.setText (s != null ? s : "");
	}
	protected void update () {
		AVData dc = getDataComponent ();
		// Missing data or an unspecified value resets the part instead of showing a value.
		if (dc != null && dc.isValueSpecified ()) {
			setValue (dc.getValue ());
			setAmbiguous (dc.isAmbiguous ());
			setEnabled (dc.isEditable ());
		} else {
			reset();
		}
	}

	public void verifyText (VerifyEvent event) {
		// block Shift+Enter insertion into the text widget
		if (event.character == KC_ENTER) {
			if ((event.stateMask & SWT.SHIFT) != 0) {
				// Cancelling the event keeps Shift+Enter from inserting a line break.
				event.doit = false;
			}
		}
	}


	public String getMessage() {
		return message;
	}


	public void setMessage(String string) {
		// Does not refresh the text, so the new message takes effect at the next reset or
		// getString.
		message = string;
	}
	
}
