package com.ibm.etools.tui.models;

/**
 * TUI Text Presentation Attributes model object.
 *
 */
public class TuiTextPresentationAttributes implements Cloneable {

  /**
   * Flag indicating no special attributes. 
   */
  public final static int ATTR_OFF = 0x00;

  /**
   * Flag indicating blink attribute. 
   */
  public final static int ATTR_BLINK = 0x01;

  /**
   * Flag indicating reverse attribute. 
   */
  public final static int ATTR_REVERSE = 0x02;

  /**
   * Flag indicating underline attribute. 
   */
  public final static int ATTR_UNDERLINE = 0x04;

  /**
   * Flag indicating top outline attribute. 
   */
  public final static int ATTR_OUTLINE_TOP = 0x08;

  /**
   * Flag indicating bottom outline attribute. 
   */
  public final static int ATTR_OUTLINE_BOTTOM = 0x10;

  /**
   * Flag indicating left outline attribute. 
   */
  public final static int ATTR_OUTLINE_LEFT = 0x20;

  /**
   * Flag indicating right outline attribute. 
   */
  public final static int ATTR_OUTLINE_RIGHT = 0x40;

  /**
   * Flag indicating column separator attribute. 
   */
  public final static int ATTR_COLUMN_SEPARATOR = 0x80;

  /**
   * The presentation attributes value.
   */
  private int value;

  /**
   * The color for this TUI presentation attributes objects.
   */
  private TuiColor color;

  /**
   * The text intensity for this TUI presentation attributes objects.
   */
  private TuiTextIntensity textIntensity;

  /**
   * Creates a default TUI presentation
   * attributes object. By default, no attributes
   * are set.
   */
  public TuiTextPresentationAttributes() {
    // Starts from ATTR_OFF (0), so every flag getter returns false and isOff() returns true until
    // a flag is set.
    this(ATTR_OFF);
  }

  /**
   * Constructor.
   *
   * @param value the flag representing the presentation
   * attributes of this object.
   */ 
  public TuiTextPresentationAttributes(int value) {
    // Goes through setValue so a subclass override also sees the initial value; no masking is
    // done, so bits outside the eight defined flags are kept as given.
    setValue(value);
  }

  /**
   * Sets the presentation attributes for this
   * TUI presentation objects. The attributes are
   * represented by an integer. The individual
   * flags of the attributes can be OR ed and 
   * are defined in this class as constants. 
   *
   * @param value Presentation attribute value
   * @see #getValue()
   */
  public void setValue(int value) {
    // Stored as is, with no check against the defined flags; any int is accepted, and undefined
    // bits make isOff() false.
    this.value = value;
  }

  /**
   * Returns the presentation attributes of this
   * TUI presentation object. The attributes are
   * represented by an integer. The individual
   * flags of the attributes can be OR ed and 
   * are defined in this class as constants. 
   *
   * @return the object's presentation attributes 
   * @see #setValue(int)
   */
  public int getValue() {
    return this.value;
  }
  
  /**
   * Returns the color of this TUI presentation attributes model
   * object. <code>null</code> is returned if no color is defined.
   * 
   * @return the color. 
   */
  public TuiColor getColor() {
    return this.color;
  }
  
  /**
   * Sets a TUI model color object for this TUI presentation attributes
   * model object. <code>null</code> removed the configured color if
   * defined.
   * 
   * @param color the TUI color
   */
  public void setColor(TuiColor color) {
    this.color = color;
  }
  
  /**
   * Returns the text intensity of this TUI presentation attributes model
   * object. <code>null</code> is returned if no intensity is defined.
   * 
   * @return the text intensity. 
   */
  public TuiTextIntensity getTextIntensity() {
    return this.textIntensity;
  }
  
  /**
   * Sets a TUI model text intensity object for this TUI presentation attributes
   * model object. <code>null</code> removed the configured text intensity if
   * defined.
   * 
   * @param textIntensity the TUI text intensity
   */
  public void setTextInsensity(TuiTextIntensity textIntensity) {
    this.textIntensity = textIntensity;
  } 
  
  /**
   * Returns whether the display attribute is off.
   *
   * @return true if off, otherwise false.
   * @see #setOff(boolean)
   */
  public boolean isOff() {
    // True only when no bit at all is set, defined or not; color and text intensity are not
    // considered.
    return this.value == ATTR_OFF;
  }

  /**
   * Sets the off attribute.
   *
   * @param off true for off, otherwise false.
   * @see #isOff()
   */
  public void setOff(boolean off) {
    // Passing false leaves the value unchanged, because "not off" names no particular flag to set.
    if (off) {
      this.value = ATTR_OFF;
    }
  }

  /**
   * Returns whether the blink attribute is set.
   *
   * @return true if set, otherwise false.
   * @see #setBlink(boolean)
   */
  public boolean isBlink() {
    return getAttr(ATTR_BLINK);
  }

  /**
   * Sets the blink attribute.
   *
   * @param blink true to set, otherwise false.   
   * @see #isBlink()
   */
  public void setBlink(boolean blink) {
    setAttr(ATTR_BLINK, blink);
  }

  /**
   * Returns whether the reverse attribute is set.
   *
   * @return true if set, otherwise false.
   * @see #setReverse(boolean)
   */
  public boolean isReverse() {
    return getAttr(ATTR_REVERSE);
  }

  /**
   * Sets the reverse attribute.
   *
   * @param reverse true to set, otherwise false.   
   * @see #isReverse()
   */
  public void setReverse(boolean reverse) {
    setAttr(ATTR_REVERSE, reverse);
  }

  /**
   * Returns whether the underline attribute is set.
   *
   * @return true if set, otherwise false.
   * @see #setUnderline(boolean)
   */
  public boolean isUnderline() {
    return getAttr(ATTR_UNDERLINE);
  }

  /**
   * Sets the underline attribute.
   *
   * @param underline true to set, otherwise false.   
   * @see #isUnderline()
   */
  public void setUnderline(boolean underline) {
    setAttr(ATTR_UNDERLINE, underline);
  }

  /**
   * Returns whether the outline top attribute is set.
   *
   * @return true if set, otherwise false.
   * @see #setOutlineTop(boolean)
   */
  public boolean isOutlineTop() {
    return getAttr(ATTR_OUTLINE_TOP);
  }

  /**
   * Sets the outline top attribute.
   *
   * @param outlineTop true to set, otherwise false.   
   * @see #isOutlineTop()
   */
  public void setOutlineTop(boolean outlineTop) {
    setAttr(ATTR_OUTLINE_TOP, outlineTop);
  }

  /**
   * Returns whether the outline bottom attribute is set.
   *
   * @return true if set, otherwise false.
   * @see #setOutlineBottom(boolean)
   */
  public boolean isOutlineBottom() {
    return getAttr(ATTR_OUTLINE_BOTTOM);
  }

  /**
   * Sets the outline bottom attribute.
   *
   * @param outlineBottom true to set, otherwise false.   
   * @see #isOutlineBottom()
   */
  public void setOutlineBottom(boolean outlineBottom) {
    setAttr(ATTR_OUTLINE_BOTTOM, outlineBottom);
  }

  /**
   * Returns whether the outline left attribute is set.
   *
   * @return true if set, otherwise false.
   * @see #setOutlineLeft(boolean)
   */
  public boolean isOutlineLeft() {
    return getAttr(ATTR_OUTLINE_LEFT);
  }

  /**
   * Sets the outline left attribute.
   *
   * @param outlineLeft true to set, otherwise false.   
   * @see #isOutlineLeft()
   */
  public void setOutlineLeft(boolean outlineLeft) {
    setAttr(ATTR_OUTLINE_LEFT, outlineLeft);
  }

  /**
   * Returns whether the outline right attribute is set.
   *
   * @return true if set, otherwise false.
   * @see #setOutlineRight(boolean)
   */
  public boolean isOutlineRight() {
    return getAttr(ATTR_OUTLINE_RIGHT);
  }

  /**
   * Sets the outline right attribute.
   *
   * @param outlineRight true to set, otherwise false.   
   * @see #isOutlineRight()
   */
  public void setOutlineRight(boolean outlineRight) {
    setAttr(ATTR_OUTLINE_RIGHT, outlineRight);
  }

  /**
   * Returns whether the column separator attribute is set.
   *
   * @return true if set, otherwise false.
   * @see #setColumnSeparator(boolean)
   */
  public boolean isColumnSeparator() {
    return getAttr(ATTR_COLUMN_SEPARATOR);
  }

  /**
   * Sets the column separator attribute.
   *
   * @param columnSeparator true to set, otherwise false.   
   * @see #isColumnSeparator()
   */
  public void setColumnSeparator(boolean columnSeparator) {
    setAttr(ATTR_COLUMN_SEPARATOR, columnSeparator);
  }

  /**
   * @see java.lang.Object#equals(Object)
   */
  public boolean equals(Object obj) {
    // Identity comparison from Object, so two instances with the same value, color and intensity
    // are not equal.
    return super.equals(obj);
  } 

  /**
   * Sets the presentation attribute flag.
   *
   * @param attribute the attribute flag. Constants for the flags
   * are defined in this class. 
   * @param attributeSet true if set, otherwise false.
   */  
  protected void setAttr(int attribute, boolean attributeSet) {
    // Unset uses subtraction rather than a mask; the getAttr guard keeps this correct for
    // single-bit flags, e.g. value 0x05 minus UNDERLINE 0x04 gives 0x01, and 0x01 minus 0x04 is
    // skipped.
    if (attributeSet) {
      // Set the flag
      setValue(this.value | attribute);
    } else {
      // Unset the flag, int is only changed if the bit is set
      setValue(getAttr(attribute) ? this.value - attribute : this.value);
    }
  } 

  /**
   * Returns whether the attributes flag is set.
   *
   * @param attribute the attribute flag to check. Constants for 
   * the flags are defined in this class. 
   * @return true if set, otherwise false.
   */
  protected boolean getAttr(int attribute) {
    // Requires every bit of the argument, so for a multi-bit mask such as 0x06 it is true only if
    // both REVERSE and UNDERLINE are set.
    return (this.value & attribute) == attribute;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone() copies the int flags and the color and intensity references; the steps below
    // replace those references with copies so the clone shares no mutable state with this object.
    TuiTextPresentationAttributes clone = (TuiTextPresentationAttributes)super.clone();
    // Null color and intensity are kept as null in the clone, meaning "not defined".
    if (this.getColor() != null) {
      clone.setColor((TuiColor)this.getColor().clone());
    }
    if (this.getTextIntensity() != null) {
      clone.setTextInsensity((TuiTextIntensity)this.getTextIntensity().clone());
    }
    return clone;
  } 
}
