package com.ibm.etools.jef.builder.java;

import com.ibm.etools.jef.engine.Builder;

/**
 * Constructs a java method builder
 */

public final class MethodBuilder implements Builder{

	public static final String copyright = "(c) Copyright Bluefield Labs 2002, 2003, 2004."; //$NON-NLS-1$
	
 	private String declaration;
 	private String comment;
 	private String javadoc;
 	/**
 	 * The body text is built up with _append, __ and _cr.
 	 */
 	private StringBuffer implementation = new StringBuffer();
 	private String updateRule; // update rule for the type member
 	
	/**
	 * All parts start as "" and the rule as NUD, so the equals("") checks in store() never see
	 * null.
	 */
	public MethodBuilder() {
 		setUpdateRule("NUD"); //$NON-NLS-1$
 		setJavadoc(""); //$NON-NLS-1$
 		setComment(""); //$NON-NLS-1$
 		setDeclaration(""); //$NON-NLS-1$
	}

	
    /**
     * Appends the text and then the platform line separator.
     */
    public void __(String string) {
        _append(string);
        _cr();
    }
    
    public void _append(String string) {
    	implementation.append(string); 
    }

    public void _cr() {
        // Uses the system line separator; this may differ from the builder's lineSeparator.
        _append(System.getProperty("line.separator")); //$NON-NLS-1$
    }
		
	/**
	 * Returns the javadoc part.
	 * <br>
	 * @return the javadoc part.
	 */
	public String getJavadoc() {
		return javadoc; 
	}
	
	/**
	 * Returns the implementation part.
	 * <br>
	 * @return the implementation part
	 */
	public String getImplementation() {
		return implementation.toString(); 
	}

	/**
	 * Returns the comment part.
	 * <br>
	 * @return the comment part.
	 */
	public String getComment() {
		return comment;
	}
	
	/**
	 * Returns the complete declaration part.
	 * <br>
	 * @return the declaration part.
	 */
	public String getDeclaration() {
		return declaration;
	}

	/**
	 * Returns the update rule as String.
	 * <br>
	 * @return the update rule.
	 */
	public String getUpdateRule() {
		return updateRule;
	}

// Operations *****************************************	
	
	/**
	 * Sets the javadoc part.
	 * <br>
	 * @param The javadoc part.
	 */
	public void setJavadoc(String newJavadoc) {
		this.javadoc = newJavadoc;
	}
		
	/**
	 * Sets the comment part.
	 * <br>
	 * @param The comment part.
	 */		
	public void setComment(String theComment) {
		this.comment = theComment;
	}
	
	/**
	 * Sets the declaration part.
	 * <br>
	 * @param The declaration part.
	 */		
	public void setDeclaration(String theDeclaration) {
		this.declaration = theDeclaration;
	}

	/**
	 * Sets the update rule as String.
	 * <br>
	 * @param The String name of the update rule.
	 */	
	public void setUpdateRule(String newUpdateRule) {
		this.updateRule = newUpdateRule;
	}
		
}
