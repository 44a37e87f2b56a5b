package com.ibm.etools.team.sclm.bwb.archwiz.model;

import com.ibm.etools.team.sclm.bwb.archwiz.model.validate.ArchdefValidator;
import com.ibm.etools.team.sclm.bwb.archwiz.ui.IArchdefStatementListener;

import java.util.ArrayList;

/**
 * Archdef represents a build architecture definition in SCLM as in memory object.
 * The Archdef class is an implementation of the Model in the MVC (Model,
 * View, Controller) design pattern.
 * 
 * Archdef consists of general information (category, name, type, change code 
 * and authorization code) and the list of statements in the architecture 
 * definition (ArchdefStatementList).
 * 
 */
public class Archdef {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";
	
	// instance variables
	private String name;
	private String type;
	private String authCode;
	private String changeCode;
	private ArchdefCategory category;
	private ArchdefStatementList statementList;
	private ArchdefValidator validator;
	
	
	/**
	 * Default constructor for Archdef creates the Archdef with 
	 * all string instance variables set to empty strings.
	 *
	 * @pre true
	 * @post this.name.equals("")
	 *		 this.type.equals("")
	 * 		 this.authCode.equals("")
	 * 		 this.changeCode.equals("")
	 * 		 this.category == Generic
	 * 		 statementList != null
	 * 		
	 */
	public Archdef() {
		
		// Starts as a Generic archdef with empty strings and an empty, non-null statement list, so
		// list delegation never meets a null list.
		this("", "", "", "", ArchdefCategory.GENERIC, new ArchdefStatementList());
	}
	
	/**
	 * Constructor for Archdef creates an Archdef with the specified
	 * category, name, type, authCode, changeCode and statementList.
	 *
	 * @pre  Input parameter category must be a valid archdef category
	 * @post the archdef will be created with the supplied properties as input
	 * 		
	 * 		 
	 */
	public Archdef(String name, String type, String authCode, String changeCode, 
				   ArchdefCategory category, ArchdefStatementList statementList) {
		
		this.name = name;
		this.type = type;
		this.authCode = authCode;
		this.changeCode = changeCode;
		this.category = category;
		this.statementList = statementList;
		
		// The validator depends on the category, so it is chosen here and must be chosen again
		// whenever the category changes.
		this.validator = ArchdefValidator.getArchdefValidator(category);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	public void setChangeCode(String changeCode) {
		this.changeCode = changeCode;
	}
	public void setCategory(ArchdefCategory category) {
		this.category = category;
		// Keeps the validator in step with the new category; setting the field without this line
		// would validate against the old category's rules.
		this.validator = ArchdefValidator.getArchdefValidator(category);
	}
	/**
	 * Removes all statements in this archdef
	 * 
	 * @pre true
	 * @post this.getTotalStatements() == 0
	 */
	public void clear() {
		
		this.statementList.clear();
	}
	/**
	 * Returns true if s is in this archdef, false otherwise.
	 * 
	 * @pre s != null
	 * @post true
	 * @param s is the statement to look for
	 * 
	 * @return true if s is in this archdef
	 */
	public boolean contains(ArchdefStatement s) {
		
		return this.statementList.contains(s);
	}
	/**
	 * replaces the statement list of this archdef
	 * 
	 * @param statementList is the new statement list
	 */
	public void setStatementList(ArchdefStatementList statementList) {
		
		// Listeners were registered on the previous list, so they stay on that list and do not
		// follow the new one.
		this.statementList = statementList;
	}
	/**
	 * adds the supplied listener to the list of registered listeners
	 * for this archdef
	 * 
	 * @pre listener != null
	 * @post listener was added to the listener list
	 * @param listener is the listener to add to the list of listeners
	 * 
	 */
	public void addChangeListener(IArchdefStatementListener listener) {
		
		// Listeners live on the statement list, not on the archdef, so replacing the list through
		// setStatementList leaves them behind.
		this.statementList.addChangeListener(listener);
	}
	/**
	 * removes the supplied listener from the list of registered listeners
	 * for this archdef
	 * 
	 * @pre listener is in the list of listeners
	 * @post listener was removed from the list of listeners
	 * @param listener is the listener to remove from the list of listeners
	 * 
	 */
	public void removeChangeListener(IArchdefStatementListener listener) {
		
		this.statementList.removeChangeListener(listener);
	}
	/**
	 * Adds the supplied statement to the statement list of the archdef.
	 * 
	 * @param s is the ArchdefStatement to be added
	 */
	public void addStatement(ArchdefStatement s) {
		
		this.statementList.addStatement(s);
	}
	/**
	 * Removes the supplied ArchdefStatement from the archdef.
	 * 
	 * @pre this.contains(s)
	 * 
	 * @param s is the ArchdefStatement to be removed
	 */
	public void removeStatement(ArchdefStatement s) {
		
		this.statementList.removeStatement(s);
	}
	/**
	 * inserts the supplied statement at the specified index.
	 * 
	 * @pre s != null
	 * 		  
	 * @param index is the position into which to insert the statement
	 * @param s is the statement to insert
	 * 
	 */
	public void insertStatement(int index, ArchdefStatement s) {
		
		this.statementList.insertStatement(index, s);
	}
	/**
	 * Replaces the supplied old statement with the supplied new statement.
	 * 
	 * @pre this.contains(oldie)
	 * @post true
	 * 
	 * @param oldie is the statement to be replaced by newie
	 * @param newie is the statement to replace oldie
	 */
	public void replace(ArchdefStatement oldie, ArchdefStatement newie) {
		
		this.statementList.replace(oldie, newie);
	}
	/**
	 * moves the supplied statement up one position in the statement list.
	 * 
	 * @pre this.contains(s) 
	 * 
	 * @param s is the statement to move
	 */
	public void moveUp(ArchdefStatement s) {
		
		// Moves by object identity; moveStatementUp does the same move by position.
		this.statementList.moveUp(s);
	}
	/**
	 * moves the supplied statement down one position in the statement list.
	 * 
	 * @pre this.contains(s) 
	 * @post true
	 * 
	 * @param s is the statement to move down
	 */
	public void moveDown(ArchdefStatement s) {
		
		this.statementList.moveDown(s);
	}
	/**
	 * moves the statement at the specified index up one position 
	 * in the statement list.
	 *    
	 * @post true 
	 *  
	 * @param index is the index of the statement to move
	 */
	public void moveStatementUp(int index) {
		
		// Moves by position instead of by object; what happens at index 0 or out of range is up to
		// the statement list.
		this.statementList.moveUp(index);
	}
	/**
	 * moves the statement at the specified index down one position 
	 * in the statement list.
	 *   
	 * @post true 
	 * 
	 * @param index is the index of the statement to move
	 */
	public void moveStatementDown(int index) {
		
		this.statementList.moveDown(index);
	}
	/**
	 * creates a text representation of this Archdefs statements
	 * 
	 * @pre true
	 * @post true
	 * 
	 * @return the dataset text 
	 */
	public String createArchdefText() {
		
		return this.statementList.createArchdefText();
	}
	/**
	 * gets the statement at the specified index
	 * 
	 * @pre 0 <= index < this.getTotalStatements()
	 * @post true
	 * 
	 * @return the statement at the specified index
	 */
	public ArchdefStatement getStatement(int index) {
		
		return this.statementList.getStatement(index);
	}
	/**
	 * Returns the total number of statements in the archdef
	 * 
	 * @pre true
	 * @post true
	 * 
	 * @return the total number of statements in the statement list
	 */
	public int getTotalStatements() {
		
		return this.statementList.getTotalStatements();
	}
	/**
	 * gets the statement list for this archdef object
	 * 
	 * @pre true
	 * @post true
	 * 
	 * @return the statement list for this archdef object
	 */
	public ArrayList<ArchdefStatement> getStatementList() {
		
		// Returns whatever list the statement list gives back, so a caller may be holding the live
		// list.
		return this.statementList.getStatementList();
	}
	/**
	 * gets an array of the statements for this archdef
	 * 
	 * @pre true
	 * @post true
	 * 
	 * @return an array of the statements for this archdef
	 */
	public Object[] getStatements() {
		
		return this.statementList.getStatements();
	}
	/**
	 * validates this Archdef with the validator of its category.
	 * 
	 * @pre true
	 * @post true
	 * 
	 * @return true if this archdef is valid
	 */
	public boolean validate() {
		// Uses the validator of the current category; its error text can be read afterwards
		// through getLastValidationMessage.
		return this.validator.validateArchdef(this);
	}
	/**
	 * gets the last validation error message
	 * 
	 * @pre true
	 * @post true
	 * 
	 * @return the last validation error message
	 */
	public String getLastValidationMessage() {
		// Only meaningful after validate has run on the same validator, because a category change
		// swaps in a different validator.
		return this.validator.getLastErrorMessage();
	}
 	/**
	 * getter method for instance variable name
	 * 
	 * @return the name of the archdef
	 */
	public String getName() {
		return this.name;
	}
	/**
	 * getter method for instance variable type
	 * 
	 * @return the type of the archdef
	 */
	public String getType() {
		return this.type;
	}
	/**
	 * getter method for instance variable authCode
	 * 
	 * @return the authCode of the archdef
	 */
	public String getAuthCode() {
		return this.authCode;
	}
	/**
	 * getter method for instance variable changeCode
	 * 
	 * @return the changeCode of the archdef
	 */
	public String getChangeCode() {
		return this.changeCode;
	}
	/**
	 * getter method for instance variable category
	 * 
	 * @return the category of the archdef
	 */
	public ArchdefCategory getCategory() {
		return this.category;
	}

}
