/*
 * Bean for a File entry of the problems log. It holds a Heading child element, a repeated list of
 * Member children, and string attributes for the server, library and file names, an error flag and
 * event data. Members are reached by position through the base class's indexed element calls. They
 * are also reached by name through a case-insensitive linear scan that the name-based get and
 * remove methods share. Problems looks up Files by fileName, serverName and libraryName.
 */
package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class File extends ComplexType
{
	public final static String COPYRIGHT = "(c) Copyright IBM Corporation 2005.";
	
	public void setHeading(String Heading)
	{
		setElementValue("Heading", Heading);
	}

	public String getHeading()
	{
		return (String) getElementValue(
				"Heading"
				);
	}

	public boolean removeHeading()
	{
		return removeElement("Heading");
	}

	public void addMember(Member Member)
	{
		// Appends by writing at the index equal to the current Member count, so with 2 members the
		// new one lands at index 2.
		setElementValue(sizeOfElement("Member"), "Member", Member);
	}

	public void setMember(int index, Member Member)
	{
		setElementValue(index, "Member", Member);
	}

	public Member getMember(int index)
	{
		return (Member) getElementValue(
				"Member", "Member", index
				);
	}
	
	public Member getMember (String membername)
	{
		// Returns null, not an exception, when no member name matches.
		int index = getMemberIndex(membername);
		if (index != -1)
		{
			return getMember(index);
		}
		else
		{
			return null;
		}
	}
	
	public int getMemberIndex (String membername)
	{
		Member member = null;
		
		// Scans from index 0 and returns the first match, so a later member with the same name is
		// never found. A null membername matches nothing because equalsIgnoreCase returns false
		// for null.
		for (int i = 0; i < getMemberCount(); i++)
		{
			member = getMember(i);
			if (member.getMemberName().equalsIgnoreCase(membername))
			{
				return i;
			}	
		}
		
		return -1;
	}

	public int getMemberCount()
	{
		return sizeOfElement("Member");
	}

	public boolean removeMember(int index)
	{
		return removeElement(index, "Member");
	}
	
	public boolean removeMember (String membername)
	{
		// Only the first member with a matching name is removed; with no match it returns false
		// and leaves the list as it was.
		int index = getMemberIndex(membername);
		if (index != -1)
		{
			return removeMember(index);
		}
		else
		{
			return false;
		}
	}

	public void setServerName(String serverName)
	{
		// Problems.getFileIndex compares this value against the server name wrapped in angle
		// brackets, so it must be stored in that form for lookups to succeed.
		setAttributeValue("serverName", serverName);
	}

	public String getServerName()
	{
		return (String) getAttributeValue(
				"serverName"
				);
	}

	public boolean removeServerName()
	{
		return removeAttribute("serverName");
	}

	public void setLibraryName(String libraryName)
	{
		setAttributeValue("libraryName", libraryName);
	}

	public String getLibraryName()
	{
		return (String) getAttributeValue(
				"libraryName"
				);
	}

	public boolean removeLibraryName()
	{
		return removeAttribute("libraryName");
	}

	public void setFileName(String fileName)
	{
		setAttributeValue("fileName", fileName);
	}

	public String getFileName()
	{
		return (String) getAttributeValue(
				"fileName"
				);
	}

	public boolean removeFileName()
	{
		return removeAttribute("fileName");
	}

	public void setHasErrors(String hasErrors)
	{
		setAttributeValue("hasErrors", hasErrors);
	}

	public String getHasErrors()
	{
		return (String) getAttributeValue(
				"hasErrors"
				);
	}

	public boolean removeHasErrors()
	{
		return removeAttribute("hasErrors");
	}

	public void setPreceedingEventData(String preceedingEventData)
	{
		setAttributeValue("preceedingEventData", preceedingEventData);
	}

	public String getPreceedingEventData()
	{
		return (String) getAttributeValue(
				"preceedingEventData"
				);
	}

	public boolean removePreceedingEventData()
	{
		return removeAttribute("preceedingEventData");
	}

	public void setTrailingEventData(String trailingEventData)
	{
		setAttributeValue("trailingEventData", trailingEventData);
	}

	public String getTrailingEventData()
	{
		return (String) getAttributeValue(
				"trailingEventData"
				);
	}

	public boolean removeTrailingEventData()
	{
		return removeAttribute("trailingEventData");
	}

}
