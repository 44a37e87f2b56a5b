package com.ibm.etools.team.sclm.bwb.view.version;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.Serializable;

/**
 * 
 * Stores version info of an SCLM member from different outputs of SCLM services
 *
 */
public class VersionInformation implements Serializable
{
	/**
	 * Type selects the heading in toPrintableString: AUDIT_INFO prints the audit label, any other
	 * value prints the version label. New objects start as AUDIT_INFO.
	 */
	public static final int AUDIT_INFO = 0;
	public static final int VERSION_INFO = 1;

	private int type = AUDIT_INFO;

	/**
	 * Text fields start empty rather than null, so the string builders never print "null" unless a
	 * setter is given null.
	 */
	private String memberName = "";
	private String group = ""; // current group
	private String language = ""; // current language
	private String auditDate = "";
	private String auditTime = "";
	private String userName = "";
	private String changeDate = "";
	private String changeTime = "";
	private String versionID = "";

	/**
	 * Detail buffers only grow through the add methods; nothing clears them. The getters return
	 * the live buffers, so callers can change the content.
	 */
	private StringBuffer includeDetails = new StringBuffer();
	private StringBuffer changeCodeDetails = new StringBuffer();
	private StringBuffer userEntryDetails = new StringBuffer();

	private StringBuffer auditData = new StringBuffer();
	private StringBuffer versionData = new StringBuffer();
	private StringBuffer accountDetails = new StringBuffer();
	private StringBuffer statsDetails = new StringBuffer();

	private boolean deletedMember = false;

	/**
	 * Builds a file name from the member name and the audit date and time
	 * @return the member name, the audit date with '/' replaced by '.' and the audit time
	 *         with ':' replaced by '-', separated by blanks
	 */
	public String toFileName()
	{
		// start with member name
		String fileName = this.memberName;
		String tmpAuditDate = this.auditDate.replace('/', '.');
		String tmpAuditTime = this.auditTime.replace(':', '-');
		fileName = new StringBuilder(String.valueOf(fileName)).append(' ').append(tmpAuditDate).append(
						' ').append(tmpAuditTime).toString();	
		return fileName;
	}

	@Override
	public String toString()
	{
		// Leaves out the language, type and the audit, version, account and stats data;
		// toPrintableString covers those.
		return new StringBuilder(String.valueOf(this.memberName))
			 .append(" ")
			 .append(this.group)
			 .append(" ")
			 .append(this.auditDate)
			 .append(" ")
			 .append(this.auditTime)
			 .append(" ")
			 .append(this.userName)
			 .append(" ")
			 .append(this.changeDate)
			 .append(" ")
			 .append(this.changeTime)
			 .append(" ")
			 .append(this.versionID)
			 .append(" ")
			 .append(this.includeDetails)
			 .append(" ")
			 .append(this.changeCodeDetails)
			 .append(" ")
			 .append(this.userEntryDetails)
			 .append(" ")
			 .append(this.deletedMember)
			 .toString();
	}
	
	/**
	 * Stringifies its content
	 * @return a comprehensive printable representation of this VersionInfo
	 */
	public String toPrintableString()
	{
		StringBuffer sb = new StringBuffer();
		if (this.type == AUDIT_INFO)
		{
			sb.append(new StringBuilder(String.valueOf(NLS.getString("SCLM.Type")))
							.append(" = ")
							.append(NLS.getString("SCLM.AuditInfo"))
							.append("\n")
							.toString());
		}
		else
		{
			sb.append(new StringBuilder(String.valueOf(NLS.getString("SCLM.Type")))
								.append(" = ")
								.append(NLS.getString("SCLM.VersionInfo"))
								.append("\n")
								.toString());
		}
		sb.append(new StringBuilder(String.valueOf(NLS.getString("SCLM.MemName")))
								.append(" = ")
								.append(this.memberName)
								.append("\n")
								.toString());
		sb.append(new StringBuilder(String.valueOf(NLS.getString("SCLM.Group")))
								.append(" = ")
								.append(this.group)
								.append("\n")
								.toString());			
		sb.append(new StringBuilder(String.valueOf(NLS.getString("SCLM.Language")))
								.append(" = ")
								.append(this.language)
								.append("\n")
								.toString());	
		sb.append(new StringBuilder(String.valueOf(NLS.getString("VersionView.auditDate")))
								.append(" = ")
								.append(this.auditDate)
								.append("\n")
								.toString());	
		sb.append(new StringBuilder(String.valueOf(NLS.getString("VersionView.auditTime")))
								.append(" = ")
								.append(this.auditTime)
								.append("\n")
								.toString());				
		sb.append(new StringBuilder(String.valueOf(NLS.getString("SCLM.UserName")))
								.append(" = ")
								.append(this.userName)
								.append("\n")
								.toString());					
		sb.append(new StringBuilder(String.valueOf(NLS.getString("SCLM.ChangeDate")))
								.append(" = ")
								.append(this.changeDate)
								.append("\n")
								.toString());					
		sb.append(new StringBuilder(String.valueOf(NLS.getString("SCLM.ChangeTime")))
								.append(" = ")
								.append(this.changeTime)
								.append("\n")
								.toString()); 	
		sb.append(new StringBuilder(String.valueOf(NLS.getString("VersionView.versionID")))
								.append(" = ")
								.append(this.versionID)
								.append("\n")
								.toString()); 						
		sb.append(new StringBuilder(String.valueOf(NLS.getString("SCLM.DeletedMem")))
								.append(" = ")
								.append(this.deletedMember)
								.append("\n")
								.toString());
		sb.append(new StringBuilder("##### ")
								.append(NLS.getString("SCLM.AuditData"))
								.append(" #####\n")
								.toString());
		sb.append(new StringBuilder(this.auditData.toString()).append("\n").toString());
		
		sb.append(new StringBuilder("##### ")
								.append(NLS.getString("SCLM.VersionData"))
								.append(" #####\n")
								.toString());	
		sb.append(new StringBuilder(this.versionData.toString()).append("\n").toString());	

		sb.append(new StringBuilder("##### ")
								.append(NLS.getString("SCLM.AccountDetails"))
								.append(" #####\n")
								.toString());
		sb.append(new StringBuilder(this.accountDetails.toString()).append("\n").toString());

		sb.append(new StringBuilder("##### ")
								.append(NLS.getString("SCLM.StatsDetails"))
								.append(" #####\n")
								.toString());
		sb.append(new StringBuilder(this.statsDetails.toString()).append("\n").toString());
		
		sb.append(new StringBuilder("##### ")
								.append(NLS.getString("SCLM.IncDetails"))
								.append(" #####\n")
								.toString());
		sb.append(new StringBuilder(this.includeDetails.toString()).append("\n").toString());
		
		sb.append(new StringBuilder("##### ")
								.append(NLS.getString("SCLM.ChangeCodeDetails"))
								.append(" #####\n")
								.toString());
		sb.append(new StringBuilder(this.changeCodeDetails.toString()).append("\n").toString());
		
		sb.append(new StringBuilder("##### ")
								.append(NLS.getString("SCLM.UserEntryDetails"))
								.append(" #####\n")
								.toString());
		sb.append(new StringBuilder(this.userEntryDetails.toString()).append("\n").toString());
		return sb.toString();
	}

	/**
	 * Returns the type.
	 * @return int
	 */
	public int getType()
	{
		return this.type;
	}

	/**
	 * Returns the date.
	 * @return String
	 */
	public String getAuditDate()
	{
		return this.auditDate;
	}

	/**
	 * Returns the time.
	 * @return String
	 */
	public String getAuditTime()
	{
		return this.auditTime;
	}

	public StringBuffer getChangeCodeDetails()
	{
		return this.changeCodeDetails;
	}

	/**
	 * Returns the date.
	 * @return String
	 */
	public String getChangeDate()
	{
		return this.changeDate;
	}

	/**
	 * Returns the time.
	 * @return String
	 */
	public String getChangeTime()
	{
		return this.changeTime;
	}

	/**
	 * Returns the group.
	 * @return String
	 */
	public String getGroup()
	{
		return this.group;
	}

	/**
	 * Returns the language.
	 * @return String
	 */
	public String getLanguage()
	{
		return this.language;
	}

	/**
	 * Returns the includes.
	 * @return StringBuffer
	 */
	public StringBuffer getIncludeDetails()
	{
		return this.includeDetails;
	}

	/**
	 * Returns the memberName.
	 * @return String
	 */
	public String getMemberName()
	{
		return this.memberName;
	}

	/**
	 * Returns the userEntryDetails.
	 * @return StringBuffer
	 */
	public StringBuffer getUserEntryDetails()
	{
		return this.userEntryDetails;
	}

	/**
	 * Returns the userName.
	 * @return String
	 */
	public String getUserName()
	{
		return this.userName;
	}

	/**
	 * Returns the versionID.
	 * @return String
	 */
	public String getVersionID()
	{
		return this.versionID;
	}

	/**
	 * Returns the deletedMember field.
	 * @return boolean
	 */
	public boolean deletedMember()
	{
		return this.deletedMember;
	}

	/**
	 * Sets the type.
	 * @param type The type to set
	 */
	public void setType(int type)
	{
		this.type = type;
	}

	/**
	 * Sets the auditDate.
	 * @param auditDate The date to set
	 */
	public void setAuditDate(String auditDate)
	{
		this.auditDate = auditDate;
	}

	/**
	 * Sets the auditTime.
	 * @param auditTime The time to set
	 */
	public void setAuditTime(String auditTime)
	{
		this.auditTime = auditTime;
	}

	/**
	 * Sets the changeDate.
	 * @param date The date to set
	 */
	public void setChangeDate(String date)
	{
		this.changeDate = date;
	}

	/**
	 * Sets the changeTime.
	 * @param time The time to set
	 */
	public void setChangeTime(String time)
	{
		this.changeTime = time;
	}

	/**
	 * Sets the group.
	 * @param group The group to set
	 */
	public void setGroup(String group)
	{
		this.group = group;
	}

	/**
	 * Sets the language.
	 * @param language The language to set
	 */
	public void setLanguage(String language)
	{
		this.language = language;
	}

	/**
	 * Sets the memberName.
	 * @param memberName The memberName to set
	 */
	public void setMemberName(String memberName)
	{
		this.memberName = memberName;
	}

	/**
	 * Sets the userName.
	 * @param userName The userName to set
	 */
	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	/**
	 * Sets the versionID.
	 * @param versionID The versionID to set
	 */
	public void setVersionID(String versionID)
	{
		this.versionID = versionID;
	}

	/**
	 * Adds details to the changeCodeDetails field.
	 * @param newData
	 */
	public void addChangeCodeDetails(String newData)
	{
		this.changeCodeDetails.append(newData);
	}

	/**
	 * Adds details to the includes field.
	 * @param newData
	 */
	public void addIncludeDetails(String newData)
	{
		this.includeDetails.append(newData);
	}

	/**
	 * Adds details to the userEntryDetails field.
	 * @param newData
	 */
	public void addUserEntryDetails(String newData)
	{
		this.userEntryDetails.append(newData);
	}

	/**
	 * Adds details to the auditData field.
	 * @param newData
	 */
	public void addAuditData(String newData)
	{
		this.auditData.append(newData);
	}

	/**
	 * Adds details to the versionData field.
	 * @param newData
	 */
	public void addVersionData(String newData)
	{
		this.versionData.append(newData);
	}

	/**
	 * Adds details to the accountDetails field.
	 * @param newData
	 */
	public void addAccountDetails(String newData)
	{
		this.accountDetails.append(newData);
	}

	/**
	 * Adds details to the statsDetails field.
	 * @param newData
	 */
	public void addStatsDetails(String newData)
	{
		this.statsDetails.append(newData);
	}

	/**
	 * Sets the deletedMember field.
	 * @param deletedMember The deletedMember field to set
	 */
	public void setDeletedMember(boolean deletedMember)
	{
		this.deletedMember = deletedMember;
	}

	/**
	 * Returns the AuditData.
	 * @return StringBuffer
	 */
	public StringBuffer getAuditData()
	{
		return this.auditData;
	}

	/**
	 * Returns the versionData.
	 * @return StringBuffer
	 */
	public StringBuffer getVersionData()
	{
		return this.versionData;
	}

	/**
	 * Returns the accountDetails.
	 * @return StringBuffer
	 */
	public StringBuffer getAccountDetails()
	{
		return this.accountDetails;
	}

	/**
	 * Returns the statsDetails.
	 * @return StringBuffer
	 */
	public StringBuffer getStatsDetails()
	{
		return this.statsDetails;
	}

}
