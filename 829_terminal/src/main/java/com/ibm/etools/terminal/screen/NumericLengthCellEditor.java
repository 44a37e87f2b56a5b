/*
 * Text cell editor for the length of a ScreenRecoModel. doSetValue shows the model's length as
 * text and stores the model on the text widget. Each edit is then checked against bounds computed
 * by validate, and the parsed length is written back into that model, or the maximum when the text
 * is invalid. The modify event is then passed on to the screen model's container as a
 * ModifyListener.
 */
package com.ibm.etools.terminal.screen;

import com.ibm.etools.terminal.common.TerminalPlugin;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;

/**
 * NumericLengthCellEditor
 */
public class NumericLengthCellEditor extends TextCellEditor {
	
    public static final String copyright =
	"Licensed Materials - Property of IBM 5724-B75 AIMCSFM00 (C) Copyright IBM Corp. 2001, 2005" + 
	" All Rights Reserved. US Government Users Restricted Rights - Use,"  +
	" duplication or disclosure restricted by GSA ADP Schedule Contract"    + 
	" with IBM Corp.";
	
    /**
     * Bounds are recomputed only when validate receives a ScreenRecoModel. A String is checked
     * against whatever bounds the last such call left, and both bounds start at zero.
     */
    private int     minValue;
    private int 	maxValue;
        
    public NumericLengthCellEditor(Composite parent) {
		super(parent);
		setValidator( new ICellEditorValidator() {
			public String isValid(Object value) {
				return validate(value);
			}	
		});
		// Installs an empty popup menu on the text control in place of its default one.
		getControl().setMenu(new Menu(getControl()));
	}
    
    /**
     * editOccured calls this only after isValueValid succeeds, since parseInt throws
     * NumberFormatException on non-numeric text.
     */
    protected Object doGetValue() {
    	String val = (String)super.doGetValue();    	
    	return new Integer( Integer.parseInt(val));
    }
    
    protected void doSetValue(Object value) {
		// Values other than ScreenRecoModel are ignored, which leaves the text and the stored
		// model unchanged.
		if ( value instanceof ScreenRecoModel ) {
			ScreenRecoModel eValue = (ScreenRecoModel)value;
			super.doSetValue( String.valueOf( eValue.getLength() ));
			// save off model in case used later (editOccured)
			text.setData(value);			
		}
	}
	
	protected void editOccured(ModifyEvent e) {
		super.editOccured(e);
		// The model comes from the widget data set in doSetValue.
		ScreenRecoModel entry = (ScreenRecoModel)e.widget.getData();
		
		// when the editor contents is valid use the data in the
		// editor. When not valid update the model with the
		// maximum value
		Integer newLength;
		if ( isValueValid() ) {
			newLength = (Integer)doGetValue();
		}
		else {
			newLength = new Integer(getMaxValue());
		}
		entry.setLength(newLength);
		
		// Notify svp 
		ModifyListener svp = (ModifyListener)(entry.getScreenModel().getSVPContainer());
		svp.modifyText(e);		
	}
	
	
	public int getMaxValue() {
		return maxValue;
	}

	public int getMinValue() {
		return minValue;
	}

	public void setMaxValue(int i) {
		maxValue = i;
	}

	public void setMinValue(int i) {
		minValue = i;
	}

	public String validate(Object value) {
		final String prefix = "NumericLengthCellEditor.validate: ";
		final String invalid = "Invalid Length";

		String result = invalid; // invalid
    		    	
        if ( value instanceof ScreenRecoModel ) {
        	ScreenRecoModel entry = (ScreenRecoModel)value;
		    setMinValue(1); // minimum length is 1
		    
		    // Now subtract offset for new max valid field length
		    setMaxValue( entry.getPosition() + entry.getFieldLength()
		    		- entry.getFieldOffset() );
		    
		    if ( entry.getLength() >= getMinValue() &&
		    		entry.getLength() <= getMaxValue() ) {
		    	if ( TerminalPlugin.getPlugin().isDebugging() )
		    		TerminalPlugin.getLogger().write(
			    		this, "validate", 1, 
			    		prefix + "ScreenRecoModel, len ok");
			    result = null;	// numeric value valid		    
		    }		    
        }
        else if ( value instanceof String ) {
        	// get the numeric value, can't handle non numerics
        	int newValue = 0;
        	try {
        		// Non-numeric text such as '12a' fails to parse and returns the invalid message at
        		// once.
        		newValue = new Integer((String)value).intValue();
        	}
        	catch ( NumberFormatException e ) {
        		if ( TerminalPlugin.getPlugin().isDebugging() )
        			TerminalPlugin.getLogger().write(
			    		this, "validate", 1, 
			    		prefix + "String, number format exception");
        		return invalid;
        	}     		
       		if ( newValue >= getMinValue() && newValue <= getMaxValue() ) {
		    	if ( TerminalPlugin.getPlugin().isDebugging() )
		    		TerminalPlugin.getLogger().write(
		    				this, "validate", 1, 
			    		prefix + "String, len ok");
			    result = null;	// numeric value valid
       		}
        }
	
		if ( result != null && TerminalPlugin.getPlugin().isDebugging() )
				TerminalPlugin.getLogger().write(
		    	this, "validate", 1, 
				prefix + value.getClass().getName() +
		    	", error! value = " + value.toString());
		return result;
	}
}
