/*
 * Declares the full set of host object attributes on top of the basic object interface. Each
 * attribute has a setter and a matching getter, so an implementation fills it from host data and
 * callers read it back. Code values used by several attributes are kept here as constants. The
 * domain, storage and auditing codes are Strings, and the compression codes are single chars.
 */
package com.ibm.etools.iseries.comm.interfaces;

import java.util.Date;

/**
 * Extends the IISeriesHostObjectBasic interface with all the rest of the supported 
 * elements.
 */
public interface IISeriesHostObjectExhaustive extends IISeriesHostObjectBasic {

	static final public String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";  //$NON-NLS-1$

	/**
	 * The domain codes are Strings, matching the String parameter of setDomain and the return type
	 * of getDomain.
	 */
	static final public String DOMAIN_USER   = "*U"; //$NON-NLS-1$
	static final public String DOMAIN_SYSTEM = "*S"; //$NON-NLS-1$

	/**
	 * The storage codes are Strings, matching the parameter type of setStorage and the return type
	 * of getStorage.
	 */
	static final public String STORAGE_KEEP = "*KEEP"; //$NON-NLS-1$
	static final public String STORAGE_FREE = "*FREE"; //$NON-NLS-1$

	/**
	 * The compression codes are chars, not Strings, because setCompressionStatus and
	 * getCompressionStatus use a single char.
	 */
	static final public char COMPRESSION_COMPRESSED = 'Y';
	static final public char COMPRESSION_NOTCOMPRESSED = 'N';
	static final public char COMPRESSION_NOTCOMPRESSABLE = 'X';
	static final public char COMPRESSION_TEMPORARILYCOMPRESSED = 'T';
	static final public char COMPRESSION_SAVEDFREED = 'F';

	/**
	 * The auditing codes are Strings, matching the type used by setObjectAuditingValue and
	 * getObjectAuditingValue.
	 */
	static final public String AUDITING_NONE = "*NONE"; //$NON-NLS-1$
	static final public String AUDITING_USRPRF = "*USRPRF"; //$NON-NLS-1$
	static final public String AUDITING_CHANGE = "*CHANGE"; //$NON-NLS-1$
	static final public String AUDITING_ALL = "*ALL"; //$NON-NLS-1$

	/**
	 * The setters below come in the same order as the getters that follow, one getter per
	 * attribute.
	 */
	public void setAuxiliaryStoragePool(int auxiliaryStoragePool);
	public void setOwner(String owner);
	public void setDomain(String domain);
	public void setSourceFile(String sourceFile);
	public void setSourceLibrary(String sourceLibrary);
	public void setSourceMember(String sourceMember);
	/**
	 * Every date attribute is a java.util.Date object, so null is a possible value for these
	 * fields.
	 */
	public void setSourceChangedDate(Date sourceChangedDate);
	public void setSavedDate(Date savedDate);
	public void setRestoredDate(Date restoredDate);
	public void setCreatorUserProfile(String creatorUserProfile);
	public void setSystemWhereCreated(String systemWhereCreated);
	public void setResetDate(Date resetDate);
	/**
	 * Save size uses long, while the other counts use int, so save sizes beyond the int range
	 * still fit.
	 */
	public void setSaveSize(long saveSize);
	public void setSaveSequenceNumber(int saveSequenceNumber);
	public void setStorage(String storage);
	public void setSaveCommand(String saveCommand);
	public void setSaveVolumeId(String saveVolumeId);
	public void setSaveDevice(String saveDevice);
	public void setSaveFileName(String saveFileName);
	public void setSaveLibrary(String saveLibrary);
	public void setSaveLabel(String saveLabel);
	public void setSystemLevel(String systemLevel);
	public void setCompiler(String compiler);
	public void setObjectLevel(String objectLevel);
	/**
	 * Flag attributes are plain booleans, so an unset flag reads as false rather than null.
	 */
	public void setUserChanged(boolean userChanged);
	public void setLicensedProgram(String licensedProgram);
	public void setPTF(String ptf);
	public void setAPAR(String apar);
	public void setLastUsedDate(Date lastUsedDate);
	public void setUsageInformationUpdated(boolean usageInformationUpdated);
	public void setDaysUsedCount(int daysUsedCount);
	/**
	 * The argument is one of the char compression codes declared above.
	 */
	public void setCompressionStatus(char compressionStatus);
	public void setAllowChangeByProgram(boolean allowChangeByProgram);
	public void setChangedByProgram(boolean changedByProgram);
	public void setUserDefinedAttribute(String userDefinedAttribute);
	public void setObjectOverflowedASP(boolean objectOverflowedASP);
	public void setSaveActiveDate(Date saveActiveDate);
	public void setObjectAuditingValue(String objectAuditingValue);
	public void setPrimaryGroup(String primaryGroup);

	/**
	 * Boolean attributes are read through get-prefixed methods, not is-prefixed ones, so callers
	 * must use these names.
	 */
	public int getAuxiliaryStoragePool();
	/**
	 * This overload takes a flag and sits beside getAuxiliaryStoragePool(), so implementations
	 * must provide both forms.
	 */
	public int getAuxiliaryStoragePool(boolean overflowed);
	public String getOwner();
	public String getDomain();
	public String getSourceFile();
	public String getSourceLibrary();
	public String getSourceMember();
	public Date getSourceChangedDate();
	public Date getSavedDate();
	public Date getRestoredDate();
	public String getCreatorUserProfile();
	public String getSystemWhereCreated();
	public Date getResetDate();
	public long getSaveSize();
	public int getSaveSequenceNumber();
	public String getStorage();
	public String getSaveCommand();
	public String getSaveVolumeId();
	public String getSaveDevice();
	public String getSaveFileName();
	public String getSaveLibrary();
	public String getSaveLabel();
	public String getSystemLevel();
	public String getCompiler();
	public String getObjectLevel();
	public boolean getUserChanged();
	public String getLicensedProgram();
	public String getPTF();
	public String getAPAR();
	public Date getLastUsedDate();
	public boolean getUsageInformationUpdated();
	public int getDaysUsedCount();
	public char getCompressionStatus();
	public boolean getAllowChangeByProgram();
	public boolean getChangedByProgram();
	public String getUserDefinedAttribute();
	public boolean getObjectOverflowedASP();
	public Date getSaveActiveDate();
	public String getObjectAuditingValue();
	public String getPrimaryGroup();
}
