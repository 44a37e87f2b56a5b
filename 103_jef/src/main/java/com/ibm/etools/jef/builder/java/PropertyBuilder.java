package com.ibm.etools.jef.builder.java;

import com.ibm.etools.jef.engine.Builder;

/**
 * Constructs a java attribute/field builder
 */
public final class PropertyBuilder implements Builder{

 	public static final String copyright = "(c) Copyright Bluefield Labs 2002, 2003, 2004."; //$NON-NLS-1$

 	private String declaration;
 	private String comment;
 	private String javadoc; 
 	/**
 	 * Defaults to NUD unless changed through setUpdateRule.
 	 */
 	private String updateRule; // update rule for the member field
	
	/**
	 * Defaults match MethodBuilder: rule NUD and empty strings, so the getters return "" rather
	 * than null until set.
	 */
	public PropertyBuilder() {
		setUpdateRule("NUD"); //$NON-NLS-1$
 		setComment(""); //$NON-NLS-1$
 		setJavadoc(""); //$NON-NLS-1$
 		setDeclaration(""); //$NON-NLS-1$
	}
	
//Navigate *****************************************

	/**
	 * Returns the comment part.
	 * <br>
	 * @return the comment part.
	 */
	public String getComment() {
		return comment;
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
	 * Returns the attribute/field declaration.
	 * <br>
	 * @return the attribute/field declaration.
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
	 * Sets the comment part.
	 * <br>
	 * @param The comment part.
	 */		
	public void setComment (String theComment) {
		this.comment = theComment;
	}

	/**
	 * Sets the javadoc part.
	 * <br>
	 * @param The javadoc part.
	 */		
	public void setJavadoc (String theJavadoc) {
		this.javadoc = theJavadoc;
	}

	/**
	 * Sets the declaration part.
	 * <br>
	 * @param The declaration part.
	 */		
	public void setDeclaration (String theDeclaration) {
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
