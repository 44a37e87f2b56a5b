/*
 * Provides an SWT widget that wraps a single Text control and keeps a numeric copy of its
 * contents. On each key press, keyPressed parses the current text as the type chosen at
 * construction and stores the result in the matching field, which the getter for that type
 * returns. Parse failures set the int field to -1 and leave the text as typed. For the long, short
 * and byte types, a failure stores 0 and rewrites the text to "0".
 */
package com.ibm.etools.subuilder.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NumberTextField extends Composite implements KeyListener {
	/**
	 * Compared by value in keyPressed; any other type value leaves every field unchanged.
	 */
	public static int TYPE_INT = 0;
	public static int TYPE_LONG = 1;
	public static int TYPE_BYTE = 2;
	public static int TYPE_SHORT = 3;
	private Text txt;
	private int type;
	private int intValue = 0;
	private long longValue = 0;
	private short shortValue = 0;
	private byte byteValue = 0;
	/**
	 * The given style goes to the inner Text, while the composite itself uses SWT.NONE; FillLayout
	 * makes the Text fill it.
	 */
	public NumberTextField(Composite parent, int style, int type) {
		super(parent, SWT.NONE);
		this.type = type;
		this.setLayout(new FillLayout());
		txt = new Text(this, style);
		txt.addKeyListener(this);
	}
	public void setEnabled(boolean enabled) {
		txt.setEnabled(enabled);
		super.setEnabled(enabled);	
	}
	public int getIntValue() {
		return intValue;
	}
	public long getLongValue(){
		return longValue;
	}
	public short getShortValue(){
		return shortValue;	
	}
	public byte getByteValue(){
		return byteValue;	
	}
	/**
	 * Only the int value has a setter that also updates the shown text.
	 */
	public void setIntValue(int intVal) {
		intValue = intVal;
		txt.setText(Integer.toString(intVal));
	}
	public void keyPressed(KeyEvent event) {
		if (event.getSource().equals(txt)) {

			Text source = (Text) event.getSource();
			if (type == TYPE_INT) {
				try {
					intValue = Integer.parseInt(source.getText());
				} catch (NumberFormatException nfe) {
					// The text is not rewritten here, so "12a" yields -1 and still shows "12a".
					int val = -1;
					intValue = val;
				}
			} else if (type == TYPE_LONG){
				try {
					longValue = Long.parseLong(source.getText());
				} catch (NumberFormatException nfe) {
					long val = 0;
					longValue = val;
					// Selecting the "0" makes the next typed character replace it.
					source.setText("0");
					source.setSelection(0, 1);
				}
			}
			else if (type == TYPE_SHORT){
				try {
					shortValue = Short.parseShort(source.getText());
				} catch (NumberFormatException nfe) {
					short val = 0;
					shortValue = val;
					source.setText("0");
					source.setSelection(0, 1);	
				}
			}
			else if (type == TYPE_BYTE){
				try {
					byteValue = Byte.parseByte(source.getText());
				} catch (NumberFormatException nfe) {
					byte val = 0;
					byteValue = val;
					source.setText("0");
					source.setSelection(0, 1);	
				}
			}
		}
	}
	public Text getText() {
		return txt;
	}
	public void keyReleased(KeyEvent arg0) {
	}
	/**
	 * Opens a shell holding one int field and runs the event loop until the shell is closed.
	 */
	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setLayout(new FillLayout());
		
		NumberTextField widget =new NumberTextField(shell, SWT.BORDER, NumberTextField.TYPE_INT);
		Text txt = widget.getText();
		  txt.addKeyListener(
		     new KeyAdapter()
		     {
		         public void keyPressed(KeyEvent event)
		         {
		         }
		     }); 
		shell.pack();

		shell.open();
		while (!shell.isDisposed()) {
		  if (!display.readAndDispatch()) {
		     display.sleep();
		  }
		}
		display.dispose();
	}
}
