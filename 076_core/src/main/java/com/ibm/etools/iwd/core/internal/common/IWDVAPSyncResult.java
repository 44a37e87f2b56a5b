package com.ibm.etools.iwd.core.internal.common;

import java.util.ArrayList;

/**
 * IWD Vap Sync Result class.
 */
public class IWDVAPSyncResult extends IWDSyncResult {

	/**
	 * Stays null until a component is added or a list is set, so getComponentResults may return
	 * null.
	 */
	protected ArrayList<IWDSyncResult> components_;

	/**
	 * Constructor
	 */
	public IWDVAPSyncResult(String newID) {
		super(newID);
	}

	/**
	 * Constructor
	 */
	public IWDVAPSyncResult(String newID, String newLastModified) {
		super(newID, newLastModified);
	}

	/**
	 * Get the value of componentResults
	 * 
	 * @return the value of componentResults
	 */
	public ArrayList<IWDSyncResult> getComponentResults() {
		return components_;
	}

	/**
	 * Set the value of componentResults
	 * 
	 * @param newResults The value of componentResults to be set to
	 */
	public void setComponentResults(ArrayList<IWDSyncResult> newResults) {
		components_ = newResults;
	}

	/**
	 * Set the value of componentResults by appending the argument to the collection.
	 * 
	 * @param newResult The value of componentResults to be added to
	 */
	public void setComponentResult(IWDSyncResult newResult) {
		// Created lazily on the first add.
		if (components_ == null) {
			components_ = new ArrayList<IWDSyncResult>(6);
		}
		// Duplicates are skipped using equals; IWDSyncResult does not override it, so only the
		// same instance counts as a duplicate.
		if (!components_.contains(newResult)) {
			components_.add(newResult);
		}
	}
}
