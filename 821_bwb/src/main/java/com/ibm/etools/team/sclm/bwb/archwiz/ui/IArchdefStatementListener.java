package com.ibm.etools.team.sclm.bwb.archwiz.ui;

import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;

/**
 * Interface that enables listening to changes for
 * ArchdefStatement model objects.
 *
 */
public interface IArchdefStatementListener {

	/**
	 * Add a statement that has been selected
	 */
	public void addStatement(ArchdefStatement stmt);

	/**
	 * Remove an already selected statement
	 */
	public void removeStatement(ArchdefStatement stmt);

	/**
	 * Insert a statement into the given 0-based position.  If 
	 * the statement having that same position exists, the inserted
	 * statement will have that position and the previous statements
	 * will have their positions shifted to the following position. 
	 */
	public void insertStatement(int pos, ArchdefStatement stmt);

	/**
	 * Move the specified statement position up by 1.  If there
	 * is no statement having the specified position, or 
	 * the statement is already at the top, or there is 
	 * another statement having the requested target position, 
	 * then nothing is done and action is disabled.
	 */
	public void moveUp(int pos);

	/**
	 * Move the specified statement position down by 1.  If there
	 * is no statement having the specified position, or 
	 * the statement is already at the bottom, or there is 
	 * another statement having the requested target position, 
	 * then nothing is done and action is disabled.
	 */
	public void moveDown(int pos);
}
