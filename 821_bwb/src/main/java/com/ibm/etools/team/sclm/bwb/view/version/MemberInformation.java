package com.ibm.etools.team.sclm.bwb.view.version;

import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;

/**
 * Information about an SCLM member along with its version information
 *
 */
public class MemberInformation
{
	/**
	 * MemberInformation pairs a workspace file with the version records gathered for it. The
	 * group, type, member and long name are read from the persistent properties of the file on
	 * every call, not cached.
	 */
	private ArrayList versionInfoList; // VersionInformation objects
	private IFile file;

	/**
	 * Creates the member information for the given file
	 */
	public MemberInformation(IFile file)
	{
		super();
		this.versionInfoList = new ArrayList();
		this.file = file;
	}

	/**
	 * Adds a VersionInformation object to the list
	 * @param info
	 */
	public void addVersionInfo(VersionInformation info)
	{
		this.versionInfoList.add(info);
	}
	
	/**
	 * Sets the VersionInformation objects list
	 * @param list
	 */
	public void setVersionInfo(ArrayList list)
	{
		// The given list replaces the current one as is; later changes to it show here.
		this.versionInfoList = list;
	}

	public ArrayList getVersionInfoList()
	{
		return this.versionInfoList;
	}
	
	public String getGroup()
	{
		return PrptyMng.getPersistentProperty(file, PrptyMng.Qgroup);
	}

	public String getType()
	{
		return PrptyMng.getPersistentProperty(file, PrptyMng.Qtype);
	}

	public String getMember()
	{
		return PrptyMng.getPersistentProperty(file, PrptyMng.Qmember);
	}
	
	public String getLongName()
	{
		return PrptyMng.getPersistentProperty(file, PrptyMng.QlongName);
	}
	
	/**
	 * A file extension on the file wins and is returned with a leading dot, e.g. "cbl" gives
	 * ".cbl". Without one, the extension is looked up from the language property of the file, and
	 * that value is returned unchanged.
	 */
	public String getExtension()
	{
		String extension = file.getFileExtension();
		if (extension != null)
		{
			return new StringBuilder(".").append(extension).toString();
		}

		extension =
			ExtensionPreferences.getExtension(
				PrptyMng.getPersistentProperty(file, PrptyMng.Qlanguage));	

		return extension;
		
	}
	
	/**
	 * Returns the file.
	 * @return IFile
	 */
	public IFile getFile()
	{
		return file;
	}

}
