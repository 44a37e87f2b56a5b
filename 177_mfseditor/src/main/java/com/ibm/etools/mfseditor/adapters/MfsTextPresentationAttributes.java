package com.ibm.etools.mfseditor.adapters;

import com.ibm.etools.tui.models.TuiTextPresentationAttributes;

/**
 * Adds the three display-mode bits and a displayable string to the shared presentation attributes;
 * the bits share one value with the base class flags.
 */
public class MfsTextPresentationAttributes extends TuiTextPresentationAttributes implements Cloneable{
    /**
     * Starts empty rather than null so callers can use it without a check.
     */
    private String displayable = "";

     /**
     * Indicates that the data should be displayed at the time the message is put onto the screen.
     */
    public static final int ATTR_DISP_IMMEDIATE = 0x100;
    /**
     * Indicates that a tilde (~) is appended before the data field when the data is created on the screen.
     */
    public static final int ATTR_DISP_DEFERRED = 0x200;
    /**
     * Indicates that nothing is displayed on the screen when the message is put out.  The input to the program for
     * this field has the same characteristics as input from the BMS attribute.
     */
    public static final int ATTR_DISP_UNDETECTABLE = 0x400;

    public MfsTextPresentationAttributes() {
		super();
	}

    public MfsTextPresentationAttributes(int initialValue) {
		super();
		// The whole bit value is replaced, so the three display bits follow initialValue as given.
		setValue(initialValue);
	}

	public String getDisplayable() {
		return displayable;
	}

	public void setDisplayable(String displayable) {
		this.displayable = displayable;
	}

	/**
	 * Indicates that the data should be displayed at the time the message is put onto the screen.
	 */
	public boolean isDetectableImmediate(){
		return super.getAttr(ATTR_DISP_IMMEDIATE);
	}

	/**
	 * Indicates that the data should be displayed at the time the message is put onto the screen.
	 */
	public void setDetectableImmediate(boolean value){
		setAttr(ATTR_DISP_IMMEDIATE, value);
	}


	/**
	 * Indicates that an ~ is appended before the data field when the data is created on the screen.
	 */
	public boolean isDetectableDeferred(){
		return super.getAttr(ATTR_DISP_DEFERRED);
	}

	/**
	 * Indicates that a tilde (~) is appended before the data field when the data is created on the screen.
	 */
	public void setDetectableDeferred(boolean value){
		setAttr(ATTR_DISP_DEFERRED, value);
	}
	/**
	 * Indicates that nothing is displayed on the screen when the message is put out.  The input to the program for
	 * this field has the same characteristics as input from the BMS attribute.
	 */
	public boolean isDetectableUndetectable(){
		return super.getAttr(ATTR_DISP_UNDETECTABLE);
	}

	/**
	 * Indicates that nothing is displayed on the screen when the message is put out.  The input to the program for
	 * this field has the same characteristics as input from the BMS attribute.
	 */
	public void setDetectableUndetectable(boolean value){
		setAttr(ATTR_DISP_UNDETECTABLE, value);
	}
    }
