/*
 * Holds a job's editing values in plain fields, with one getter and setter pair each. Setters
 * store their argument unchanged and getters return the stored value, with no checks or links
 * between fields. The edit description list is kept by reference, so it is shared with whoever
 * passed it in.
 */
package com.ibm.etools.iseries.comm.interfaces;

import java.util.List;

/**
 * The editing facts of a system: currency symbol, date format and separators, decimal and time
 * separators, the masks of the user-defined edit codes (IISeriesEditMask), job description and user.
 */
public class ISeriesEditDescriptionsInfo implements IISeriesEditDescriptionsInfo
{
	/**
	 * The separator and currency chars are the char value 0 until set, and the String fields and
	 * the list are null.
	 */
	private char currencySymbol;
	private String dateFormat;
	private char dateSeparator;
	private char decimalSeparator;
	private char timeSeparator;
	private List editDescriptions;
	private String jobDescription;
	private String jobDescriptionLibrary;
	private String userID;

	public char getCurrencySymbol()
	{
		return currencySymbol;
	}

	public void setCurrencySymbol(char currencySymbol)
	{
		this.currencySymbol = currencySymbol;
	}

	public String getDateFormat()
	{
		return dateFormat;
	}

	/**
	 * The date format string is stored as given, with no check of its form.
	 */
	public void setDateFormat(String dateFormat)
	{
		this.dateFormat = dateFormat;
	}

	public char getDateSeparator()
	{
		return dateSeparator;
	}

	public void setDateSeparator(char dateSeparator)
	{
		this.dateSeparator = dateSeparator;
	}

	public char getDecimalSeparator()
	{
		return decimalSeparator;
	}

	public void setDecimalSeparator(char decimalSeparator)
	{
		this.decimalSeparator = decimalSeparator;
	}

	public char getTimeSeparator()
	{
		return timeSeparator;
	}

	public void setTimeSeparator(char timeSeparator)
	{
		this.timeSeparator = timeSeparator;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it are seen through
	 * this object.
	 */
	public List getEditDescriptions()
	{
		return editDescriptions;
	}

	/**
	 * Keeps the caller's list without copying or checking element types. Later changes to that
	 * list show through getEditDescriptions, and null is stored as null.
	 */
	public void setEditDescriptions(List editDescriptions)
	{
		this.editDescriptions = editDescriptions;
	}

	public String getJobDescription()
	{
		return jobDescription;
	}

	public void setJobDescription(String jobDescription)
	{
		this.jobDescription = jobDescription;
	}

	public String getJobDescriptionLibrary()
	{
		return jobDescriptionLibrary;
	}

	public void setJobDescriptionLibrary(String jobDescriptionLibrary)
	{
		this.jobDescriptionLibrary = jobDescriptionLibrary;
	}

	public String getUserID()
	{
		return userID;
	}

	/**
	 * The user id is stored as given, with no trimming or case change, so comparisons must match
	 * its exact form.
	 */
	public void setUserID(String userID)
	{
		this.userID = userID;
	}
}
