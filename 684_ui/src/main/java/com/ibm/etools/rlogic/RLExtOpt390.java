package com.ibm.etools.rlogic;

/** The build options of a routine built on a mainframe server. */
public interface RLExtOpt390 extends RLExtendedOptions {
	String getColid();
	void setColid(String value);
	void setAsuTimeLimit(int value);
	void setBindOpts(String value);
	void setBuildName(String value);
	void setBuildSchema(String value);
	void setCommitOnReturn(boolean value);
	void setExternalSecurity(int value);
	void setPrelinkOpts(String value);
	void setRunTimeOpts(String value);
	void setStayResident(boolean value);
	void setWlm(String value);
	String getBindOpts();
	String getBuildName();
	String getBuildSchema();
	int getExternalSecurity();
	String getPrelinkOpts();
	String getRunTimeOpts();
	boolean isStayResident();
	String getWlm();
	/** The owner of the build and of the bound package (OS/390 build options). */
	String getBuildOwner();
	void setBuildOwner(String value);
	String getPackageOwner();
	void setPackageOwner(String value);
	/** Whether the build reports verbosely. */
	boolean isVerbose();
	void setVerbose(boolean value);
}
