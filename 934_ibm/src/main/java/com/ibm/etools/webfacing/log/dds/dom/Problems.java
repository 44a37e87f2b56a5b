/*
 * Root bean of the problems log: it holds a repeated list of File children and a projectName
 * attribute. Files are reached by index through the base class. They are also reached by the trio
 * of file name, server name and library name through a linear scan that the lookup and remove
 * methods share. ProblemsFactory creates or loads the Problems root.
 */
package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Problems extends ComplexType
{
	public final static String COPYRIGHT = "(c) Copyright IBM Corporation 2005.";
	
	public void addFile(File File)
	{
		setElementValue(sizeOfElement("File"), "File", File);
	}

	public void setFile(int index, File File)
	{
		setElementValue(index, "File", File);
	}

	public File getFile(int index)
	{
		return (File) getElementValue(
				"File", "File", index
				);
	}
	
	public File getFile(String filename, String serverName, String libraryName)
	{
		int index = getFileIndex(filename, serverName, libraryName);
		if (index != -1)
		{
			return getFile(index);
		}
		else
		{
			return null;
		}
	}
	
	//the stored server name is wrapped in angle brackets; pass in just the server name
	public int getFileIndex(String filename, String serverName, String libraryName)
	{
		File file = null;
		
		for (int i = 0; i < getFileCount(); i++)
		{
			file = getFile(i);
			// All three parts must match ignoring case; for example, a serverName argument of HOST
			// matches a stored value of <host>.
			if ((file.getFileName().equalsIgnoreCase(filename)) &&
				(file.getAttributeValue("serverName").equalsIgnoreCase("<" + serverName + ">")) &&
				(file.getAttributeValue("libraryName").equalsIgnoreCase(libraryName)))
			{
				return i;
			}	
		}
		
		return -1;
	}

	public int getFileCount()
	{
		return sizeOfElement("File");
	}

	public boolean removeFile(int index)
	{
		return removeElement(index, "File");
	}
	
	//PASS IN (for serverName): just the server name
	public boolean removeFile (String filename, String serverName, String libraryName)
	{
		// Only the first matching File is removed; false means no File matched.
		int index = getFileIndex(filename, serverName, libraryName);
		if (index != -1)
		{
			return removeFile(index);
		}
		else
		{
			return false;
		}
	}

	public void setProjectName(String projectName)
	{
		setAttributeValue("projectName", projectName);
	}

	public String getProjectName()
	{
		return (String) getAttributeValue(
				"projectName"
				);
	}

	public boolean removeProjectName()
	{
		return removeAttribute("projectName");
	}

}
