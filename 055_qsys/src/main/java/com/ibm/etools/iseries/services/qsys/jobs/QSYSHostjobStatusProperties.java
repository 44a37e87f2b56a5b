/*
 * Holds the status details of one job as plain values. A caller fills it through the setters, and
 * readers get each value back unchanged through the matching getter. No setter checks or converts
 * its argument, so null and any string are accepted. The two Date values are kept and returned as
 * the same objects the caller passed in.
 */
package com.ibm.etools.iseries.services.qsys.jobs;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJobStatusProperties;

import java.util.Date;

public  class QSYSHostjobStatusProperties  implements IQSYSJobStatusProperties  
	{
	public static String copyright = "(C) Copyright Example Corp 2008."; 

	private String activeStatus;
	private String controlledEnd;
	private String currentUser;
	private String subsystem;
	/**
	 * Read and written through getJobDescription and setJobDescription.
	 */
	private String jobd;
	private String subtype;
	private String type;
	/**
	 * Stays 0 until setSystemPool is called, since an int field cannot be null.
	 */
	private int    systemPool;
	private String submittedName;
	private String submittedNumber;
	private String submittedUser;
	/**
	 * Both date fields stay null until their setters run, so readers must handle null.
	 */
	private Date   dateEntered;
	private Date   dateStarted;
	
	public QSYSHostjobStatusProperties() {
	}
	
	
	public String getActiveStatus() {
		return activeStatus;
	}

	
	public String getControlledEnd() {
		return controlledEnd;
	}

	
	public String getCurrentUser() {
		return currentUser;
	}

	
	public Date getDateEntered() {
		return dateEntered;
	}

	
	public Date getDateStarted() {
		return dateStarted;
	}

	
	public String getJobDescription() {
		return jobd;
	}

	
	public String getSubSystem() {
		return subsystem;
	}

	
	public String getSubType() {
		return subtype;
	}

	
	public String getSubmittedJobName() {
		return submittedName;
	}

	
	public String getSubmittedJobNumber() {
		return submittedNumber;
	}

	
	public String getSubmittedJobUser() {
		return submittedUser;
	}

	
	public int getSystemPool() {
		return systemPool;
	}

	
	public String getType() {
		return type;
	}

	
	public void setActiveStatus(String status) {
		activeStatus = status;
	}

	
	public void setControlledEnd(String status) {
		controlledEnd = status;
	}

	
	public void setCurrentUser(String user) {
		currentUser = user;
	}

	
	public void setDateEntered(Date date) {
		dateEntered = date;
	}

	
	public void setDateStarted(Date date) {
		dateStarted = date;
	}

	
	/**
	 * The parameter shadows the field, so this is needed; without it the assignment would only
	 * change the parameter.
	 */
	public void setJobDescription(String jobd) {
		this.jobd = jobd;
	}

	
	public void setSubSystem(String subsystem) {
		this.subsystem = subsystem;
	}

	
	public void setSubType(String subtype) {
		this.subtype = subtype;
	}

	
	public void setSubmittedJobName(String job) {
		submittedName = job;
	}

	
	public void setSubmittedJobNumber(String job) {
		submittedNumber = job; 
	}

	
	public void setSubmittedJobUser(String job) {
		submittedUser = job;
	}

	
	public void setSystemPool(int pool) {
		systemPool = pool;
	}

	
	public void setType(String type) {
		this.type = type;
	}

	
}
