/*
 * Declares a getter and setter pair for each job-level editing value. Edit descriptions are held
 * as one untyped list beside single separator characters and job and user names.
 */
package com.ibm.etools.iseries.comm.interfaces;

import java.util.List;

/**
 * The edit descriptions and the date, time and number editing values of an IBM i job.
 */
public interface IISeriesEditDescriptionsInfo {

	char getCurrencySymbol();

	void setCurrencySymbol(char currencySymbol);

	String getDateFormat();

	void setDateFormat(String systemDateFormat);

	char getDateSeparator();

	void setDateSeparator(char dateSeparator);

	char getDecimalSeparator();

	void setDecimalSeparator(char decimalSeparator);

	char getTimeSeparator();

	void setTimeSeparator(char timeSeparator);

	/**
	 * This is a raw List, so the element type is not fixed here and callers must cast each element
	 * they read.
	 */
	List getEditDescriptions();

	void setEditDescriptions(List editDescriptions);

	String getJobDescription();

	void setJobDescription(String jobDescription);

	String getJobDescriptionLibrary();

	void setJobDescriptionLibrary(String jobDescriptionLibrary);

	String getUserID();

	void setUserID(String userID);
}
