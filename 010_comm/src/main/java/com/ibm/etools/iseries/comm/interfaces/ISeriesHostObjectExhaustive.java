/*
 * Holds the full set of host object attributes on top of what ISeriesHostObjectBasic already
 * keeps, as plain mutable fields filled through setters and read back through matching getters. A
 * producer creates the object with the no-argument constructor and then calls the setters.
 * Consumers read the values later. No setter is required before any getter, so unset fields return
 * null, 0, false or the zero char. Only setDomain changes its input, by turning null and the short
 * codes into full values before storing them. writeObjectInfo writes the superclass output
 * followed by one labeled line per attribute.
 */
package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;
import java.util.Date;

public class ISeriesHostObjectExhaustive extends ISeriesHostObjectBasic implements IISeriesHostObjectExhaustive
{
  
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; 
  
  /**
   * Text attributes start as null and stay null until their setter runs; each getter hands back
   * whatever string was last stored, including null.
   */
  protected String    owner;
  protected String    domain;
  protected String    srcFile;
  protected String    srcLib;
  protected String    srcMbr;
  protected String    profile;
  protected String    systemCreated;
  protected String    storage;
  /**
   * The save command, volume, device, save file, library and label are kept apart from saveDate,
   * saveSize and saveSeqNbr below; each has its own setter, and none is checked against the
   * others.
   */
  protected String    saveCmd;
  protected String    saveVolumeId;
  protected String    saveDevice;
  protected String    saveFile;
  protected String    saveLib;
  protected String    saveLabel;
  protected String    systemLevel;
  protected String    compiler;
  protected String    level;
  protected String    licPgm;
  protected String    ptf;
  protected String    apar;
  protected String    userDefinedAttribute;
  protected String    auditingValue;
  protected String    primaryGroup;
  /**
   * Date fields keep the reference passed to their setter, and their getters return that same
   * object, so a caller that later mutates the Date changes what this object reports.
   */
  protected Date      srcDate;
  protected Date      saveDate;
  protected Date      restoredDate;
  protected Date      resetDate;
  protected Date      lastUsedDate;
  protected Date      activeDate;
  /**
   * Numeric fields default to 0 until set, and no range is enforced, so negative counts or sizes
   * are stored as given.
   */
  protected int       auxPool;
  protected int       saveSeqNbr;
  protected int       daysUsed;
  protected long      saveSize;
  /**
   * Defaults to the zero char, which writeObjectInfo prints as that control character rather than
   * as a letter or digit.
   */
  protected char      compressionStatus;
  /**
   * Flags default to false until their setters are called, so a stored false cannot be told apart
   * from a flag that was never set.
   */
  protected boolean   userChanged;
  protected boolean   usageInfoUpdated;
  protected boolean   allowChgByPgm;
  protected boolean   changedByPgm;
  protected boolean   overflowedASP;
  

public ISeriesHostObjectExhaustive()
{
    // Only delegates to the superclass constructor; every field declared here keeps its Java
    // default until a setter runs.
    super();
}
// ============== Setters ===========================


   public void setAuxiliaryStoragePool(int auxPool)
   {
     // Stores the pool number as given; the overloaded getter below returns this same value
     // whatever flag it receives.
     this.auxPool = auxPool;
   }
   
   public void setOwner(String owner)
   {
     this.owner = owner;
   }
   
   public void setDomain(String domain)
   {
     // Null becomes "*SYSTEM", and the short codes "*U" and "*S" expand to "*USER" and "*SYSTEM";
     // any other value, including "*USER" itself, is stored unchanged. For example,
     // setDomain("*U") makes getDomain() return "*USER", while setDomain("*u") keeps "*u" because
     // equals is case-sensitive.
     if (domain == null) this.domain = "*SYSTEM";
     else if (domain.equals("*U")) this.domain = "*USER";
     else if (domain.equals("*S")) this.domain = "*SYSTEM";
     else                          this.domain = domain;
   }
   
   public void setSourceFile(String srcFile)
   {
     this.srcFile = srcFile;
   }
   
   public void setSourceLibrary(String srcLib)
   {
     this.srcLib = srcLib;
   }
   
   public void setSourceMember(String srcMbr)
   {
     this.srcMbr = srcMbr;
   }
   
   public void setSourceChangedDate(Date srcDate)
   {
     this.srcDate = srcDate;
   }
   
   public void setSavedDate(Date saveDate)
   {
     this.saveDate = saveDate;
   }
   
   public void setRestoredDate(Date restoredDate)
   {
     this.restoredDate = restoredDate;
   }
   
   public void setCreatorUserProfile(String profile)
   {
     this.profile = profile;
   }
   
   public void setSystemWhereCreated(String systemCreated)
   {
     this.systemCreated = systemCreated;
   }
   
   public void setResetDate(Date resetDate)
   {
     this.resetDate = resetDate;
   }
   
   public void setSaveSize(long saveSize)
   {
     // Held as a long, so values above Integer.MAX_VALUE are kept intact, unlike the int counters
     // in this class.
     this.saveSize = saveSize;
   }
   
   public void setSaveSequenceNumber(int saveSeqNbr)
   {
     this.saveSeqNbr  = saveSeqNbr;
   }
   
   public void setStorage(String storage)
   {
     this.storage = storage;
   }
   
   public void setSaveCommand(String saveCmd)
   {
     this.saveCmd = saveCmd;
   }
   
   public void setSaveVolumeId(String saveId)
   {
     this.saveVolumeId = saveId;
   }
   
   public void setSaveDevice(String saveDevice)
   {
     this.saveDevice = saveDevice;
   }
   
   public void setSaveFileName(String saveFile)
   {
     this.saveFile = saveFile;
   }
   
   public void setSaveLibrary(String saveLibrary)
   {
     this.saveLib = saveLibrary;
   }
   
   public void setSaveLabel(String saveLabel)
   {
     this.saveLabel = saveLabel;
   }
   
   public void setSystemLevel(String systemLevel)
   {
     this.systemLevel = systemLevel;
   }
   
   public void setCompiler(String compiler)
   {
     this.compiler = compiler;
   }
   
   public void setObjectLevel(String level)
   {
     this.level = level;
   }
   
   public void setUserChanged(boolean userChanged)
   {
     this.userChanged = userChanged;
   }
   
   public void setLicensedProgram(String licPgm)
   {
     this.licPgm = licPgm;
   }
   
   public void setPTF(String ptf)
   {
     this.ptf = ptf;
   }
   
   public void setAPAR(String apar)
   {
     this.apar = apar;
   }
   
   public void setLastUsedDate(Date lastUsedDate)
   {
     this.lastUsedDate = lastUsedDate;
   }
   
   public void setUsageInformationUpdated(boolean usageInfoUpdated)
   {
     this.usageInfoUpdated = usageInfoUpdated;
   }
   
   public void setDaysUsedCount(int daysUsed)
   {
     this.daysUsed = daysUsed;
   }
   
   /**
    * Any single char is accepted; nothing checks it against a fixed set of codes.
    */
   public void setCompressionStatus(char compressionStatus)
   {
     this.compressionStatus = compressionStatus;
   }
  
   public void setAllowChangeByProgram(boolean allowChgByPgm)
   {
     this.allowChgByPgm = allowChgByPgm;
   }

   public void setChangedByProgram(boolean changedByPgm)
   {
     this.changedByPgm = changedByPgm;
   }
   
   public void setUserDefinedAttribute(String userDefinedAttribute)
   {
     this.userDefinedAttribute = userDefinedAttribute;
   }
   
   public void setObjectOverflowedASP(boolean overflowedASP)
   {
     this.overflowedASP = overflowedASP;
   }
   
   public void setSaveActiveDate(Date activeDate)
   {
     this.activeDate = activeDate;
   }
   
   public void setObjectAuditingValue(String auditingValue)
   {
     this.auditingValue = auditingValue;
   }
   
   public void setPrimaryGroup(String primaryGroup)
   {
     this.primaryGroup = primaryGroup;
   }

// ============== Getters ===========================

   public int getAuxiliaryStoragePool()
   {
     return auxPool;
   }
   
   public int getAuxiliaryStoragePool(boolean checkCacheFirst)
   {
     // The cache flag is ignored; the stored value is always returned.
     return getAuxiliaryStoragePool();
   }
   
   
   public String getOwner()
   {
     return owner;
   }
   
   public String getDomain()
   {
     // Returns the value as setDomain normalized it, or null if setDomain was never called,
     // because the null-to-"*SYSTEM" mapping happens only inside the setter.
     return domain;
   }
   
   public String getSourceFile()
   {
     return srcFile;
   }
   
   public String getSourceLibrary()
   {
     return srcLib;
   }
   
   public String getSourceMember()
   {
     return srcMbr;
   }
   
   public Date getSourceChangedDate()
   {
     // Returns the stored reference itself, so edits to the returned Date alter this object's
     // state.
     return srcDate;
   }
   
   public Date getSavedDate()
   {
     return saveDate;
   }
   
   public Date getRestoredDate()
   {
     return restoredDate;
   }
   
   public String getCreatorUserProfile()
   {
     return profile;
   }
   
   public String getSystemWhereCreated()
   {
     return systemCreated;
   }
   
   public Date getResetDate()
   {
     return resetDate;
   }
   
   public long getSaveSize()
   {
     return saveSize;
   }
   
   public int getSaveSequenceNumber()
   {
     return saveSeqNbr;
   }
   
   public String getStorage()
   {
     return storage;
   }
   
   public String getSaveCommand()
   {
     return saveCmd;
   }
   
   public String getSaveVolumeId()
   {
     return saveVolumeId;
   }
   
   public String getSaveDevice()
   {
     return saveDevice;
   }
   
   public String getSaveFileName()
   {
     return saveFile;
   }
   
   public String getSaveLibrary()
   {
     return saveLib;
   }
   
   public String getSaveLabel()
   {
     return saveLabel;
   }
   
   public String getSystemLevel()
   {
     return systemLevel;
   }
   
   public String getCompiler()
   {
     return compiler;
   }
   
   public String getObjectLevel()
   {
     return level;
   }
   
   public boolean getUserChanged()
   {
     return userChanged;
   }
   
   public String getLicensedProgram()
   {
     return licPgm;
   }
   
   public String getPTF()
   {
     return ptf;
   }
   
   public String getAPAR()
   {
     return apar;
   }
   
   public Date getLastUsedDate()
   {
     return lastUsedDate;
   }
   
   public boolean getUsageInformationUpdated()
   {
     return usageInfoUpdated;
   }
   
   public int getDaysUsedCount()
   {
     return daysUsed;
   }
   
   public char getCompressionStatus()
   {
     return compressionStatus;
   }
   
   public boolean getAllowChangeByProgram()
   {
     return allowChgByPgm;
   }
   
   public boolean getChangedByProgram()
   {
     return changedByPgm;
   }
   
   public String getUserDefinedAttribute()
   {
     return userDefinedAttribute;
   }
   
   public boolean getObjectOverflowedASP()
   {
     return overflowedASP;
   }
   
   public Date getSaveActiveDate()
   {
     return activeDate;
   }
   
   public String getObjectAuditingValue()
   {
     return auditingValue;
   }
   
   public String getPrimaryGroup()
   {
     return primaryGroup;
   }
   
 // ============== Miscellaneous ===========================
   
   
   public void writeObjectInfo(PrintWriter writer)
   {
     // The superclass output comes first, so the attribute lines below follow whatever the base
     // class writes to the same writer.
     super.writeObjectInfo(writer);
     // getDateCreated is inherited, so this value depends on state set in the superclass rather
     // than on any field of this class.
     writer.println(" : dateCreated = "+getDateCreated());
     writer.println(" : auxPool = "+getAuxiliaryStoragePool());
     // Reads the field directly rather than through getOwner, so a subclass that overrides
     // getOwner does not change this line, while every other line here goes through a getter.
     writer.println(" : owner   = "+owner);
     writer.println(" : domain  = "+getDomain());
     writer.println(" : srcFile = "+getSourceFile());
     writer.println(" : srcLib  = "+getSourceLibrary());
     writer.println(" : srcMbr  = "+getSourceMember());
     // String concatenation turns unset Date or String values into the text "null", and turns set
     // Dates into Date.toString output in the default time zone.
     writer.println(" : srcChgDt= "+getSourceChangedDate());
     writer.println(" : saveDate= "+getSavedDate());
     writer.println(" : restDate= "+getRestoredDate());
     writer.println(" : createPf= "+getCreatorUserProfile());
     writer.println(" : sysWCrtd= "+getSystemWhereCreated());
     writer.println(" : resetDat= "+getResetDate());
     writer.println(" : saveSize= "+getSaveSize());
     writer.println(" : saveSeq#= "+getSaveSequenceNumber());
     writer.println(" : storage = "+getStorage());
     writer.println(" : saveCmd = "+getSaveCommand());
     writer.println(" : saveVolId="+getSaveVolumeId());
     writer.println(" : saveDev = "+getSaveDevice());
     writer.println(" : saveFile= "+getSaveFileName());
     writer.println(" : saveLib = "+getSaveLibrary());
     writer.println(" : saveLabel="+getSaveLabel());
     writer.println(" : saveSys = "+getSystemLevel());
     writer.println(" : compiler= "+getCompiler());
     writer.println(" : objLevel= "+getObjectLevel());
     writer.println(" : usrChgd = "+getUserChanged());
     writer.println(" : licPgm  = "+getLicensedProgram());
     writer.println(" : ptf     = "+getPTF());
     writer.println(" : apar    = "+getAPAR());
     writer.println(" : lastUsed= "+getLastUsedDate());
     writer.println(" : usgIUpdtd="+getUsageInformationUpdated());
     writer.println(" : daysUsed= "+getDaysUsedCount());
     // An unset compression status prints as the zero char, not as a digit.
     writer.println(" : comprSts= "+getCompressionStatus());
     writer.println(" : allowCBP= "+getAllowChangeByProgram());
     writer.println(" : ChgdByPgm="+getChangedByProgram());
     writer.println(" : usrDefAtr="+getUserDefinedAttribute());
     writer.println(" : oflwdASP= "+getObjectOverflowedASP());
     writer.println(" : activeDat="+getSaveActiveDate());
     writer.println(" : audgValue="+getObjectAuditingValue());
     writer.println(" : primGroup="+getPrimaryGroup());
     // Flushes so the dump appears even when the writer buffers and the caller never flushes it.
     writer.flush();
   }
}
