/*
 * Describes a folder whose viewer is made by loading the class named at construction and calling
 * its no-argument constructor.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.support.attrview.FolderSpec;
import com.ibm.etools.jsf.support.attrview.PageSpec;

public class ODCFolderSpec extends FolderSpec 
{
	String fClassName;
	public ODCFolderSpec(String id, PageSpec[] pages, String className)
	{
		super(id, pages, className);
		fClassName = className;
	}
	
	protected Object instanciateViewer()
	{
		try
		{
			// Any lookup, access or instantiation failure returns null rather than throwing.
			return Class.forName(fClassName).newInstance();		
		}
		catch (InstantiationException ex)
		{
			return null;
		}
		catch (IllegalAccessException ex)
		{
			return null;
		}
		catch (ClassNotFoundException ex)
		{
			return null;
		}
	}
}
