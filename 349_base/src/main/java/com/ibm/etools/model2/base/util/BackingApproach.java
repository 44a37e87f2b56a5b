package com.ibm.etools.model2.base.util;

/**
 * Accessor approach for methods that allow 3 fields or properties options: none, reusing
 * or generating them.
 */
public class BackingApproach {
  
	/**
	 * No selection.
	 */
	protected static final int NO_CHOICE = 0;
	
	/**
	 * Signals no fields are available and none will be generated.
	 */
	protected static final int NONE = 1;
	/**
	 * Signals existing fields or value objects will be used.
	 */
	protected static final int REUSE = 2;
	/** 
	 * Signals fields that are needs to generated. */
	protected static final int GENERATE = 3;

  /** 
	* The backing approach code {eg. <i>GENERATE</i>} */
  protected int backing = NO_CHOICE;  

	/**
	 * Creates and returns a BackingApproach of type <code>NO_CHOICE</code>.
	 */
	public BackingApproach() {
    set(NO_CHOICE);
	}

	/**
	 * Creates and returns a BackingApproach with the specified type.
	 * @param The backing type; one of <code>NONE, REUSE, NO_CHOICE, GENERATE</code>
	 */
	public BackingApproach(int b) {
    set(b);
	}

	/**
	 * Returns the backing code or type.
	 * @return int
	 */
	protected int get() {
		// Always one of the four constants, as set ignores other codes when assertions are off.
		return backing;
	}

	/**
	 * hasBacking
	 * @return boolean
	 */
	public boolean hasBacking(){
    // Any explicit choice counts as backing, including NONE; only NO_CHOICE gives false.
    return !noBacking();
	}

	/**
	 * isGenerate
	 * @return boolean
	 */
	public boolean isGenerate() {
    if ( backing == GENERATE )
      return true;
    return false;
	}

	/**
	 * isNothing
	 * @return boolean
	 */
	public boolean isNothing() {
    if ( backing == NONE )
      return true;
		return false;
	}

	/**
	 * isReuse
	 * @return boolean
	 */
	public boolean isReuse() {
    if ( backing == REUSE )
      return true;
		return false;
	}

	/**
	 * noBacking
	 * @return boolean
	 */
	public boolean noBacking() {
    if ( backing == NO_CHOICE )
      return true;
		return false;
	}

	/**
	 * Sets the backing type or code.
	 * @param b
	 */
	protected void set(int b) {
		// Unknown codes leave the current value unchanged, or fail when assertions are enabled.
		switch (b) {
			case NONE : {backing = NONE; break;}
			case REUSE : {backing = REUSE; break;}
			case NO_CHOICE : {backing = NO_CHOICE; break;}
			case GENERATE : {backing = GENERATE; break;}
			default : assert(false);
		}
	}


	/**
	 * setGenerate
	 */
	public void setGenerate() {
		set(GENERATE);
	}

	/**
	 * setNothing
	 */
	public void setNothing() {
		set(NONE);
	}

	/**
	 * setReuse
	 */
	public void setReuse() {
		set(REUSE);
	}

	/**
	 * toString
	 */
	public String toString(){
		StringBuffer ret = new StringBuffer(this.getClass().getName()).append(": ");
		
		if ( backing == NO_CHOICE )
			ret.append("NO_CHOICE");
		else if ( backing == NONE )
			ret.append("NONE");
		else if ( backing == REUSE )
			ret.append("REUSE");
		else if ( backing == GENERATE )
			ret.append("GENERATE");
		
		return ret.toString();
	}
}
