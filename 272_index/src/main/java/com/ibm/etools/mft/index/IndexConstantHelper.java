/*
 * Static helpers that sort workspace projects by the nature IDs in their project descriptions, and
 * map an XSD type definition to the index QName used for it. Both workspace scans run a
 * per-project check on every project the workspace root returns. Each check reads the project
 * description, and a CoreException from that read is logged through the plugin and counted as no
 * match.
 */
package com.ibm.etools.mft.index;

import com.ibm.bpm.index.util.QName;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class IndexConstantHelper {
	/**
	 * Simple and complex definitions both give the same type-definition QName. Any other subclass,
	 * and null (instanceof is false for null), falls through to the unknown-type QName.
	 */
	public static QName determineXSDTypeDataQName(XSDTypeDefinition xsdType)
	{
		if(xsdType instanceof XSDSimpleTypeDefinition)
		{
			return MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF;
		}
		else if(xsdType instanceof XSDComplexTypeDefinition)
		{
			return MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF;
		}
		
		return MBIndexConstants.INDEX_QNAME_XSD_UNKNOWNTYPE;
	}
	
	/**
	 * True when either the message flow nature or the message set nature is present; a project
	 * with neither, or whose description cannot be read, gives false.
	 */
	public static boolean isMBProject(IProject proj)
	{
		try
		{
			String[] natureIDs = proj.getDescription().getNatureIds();
			for(int n=0;n<natureIDs.length;n++)
			{
				if (natureIDs[n].equals(MBIndexConstants.MESSAGE_FLOW_PROJECT_NATURE))
					return true;
				else if (natureIDs[n].equals(MBIndexConstants.MESSAGE_SET_PROJECT_NATURE))
					return true;
			}
		}
		catch(CoreException ex)
		{
			MBIndexPlugin.log(ex);
		}
		return false;
	}
	
	/**
	 * Whether the project has the MBIndexConstants.MESSAGE_SET_PROJECT_NATURE nature.
	 */
	public static boolean isMessageSetProject(IProject proj)
	{
		try
		{
			String[] natureIDs = proj.getDescription().getNatureIds();
			for(int n=0;n<natureIDs.length;n++)
			{
				if (natureIDs[n].equals(MBIndexConstants.MESSAGE_SET_PROJECT_NATURE))
					return true;
			}
		}
		catch(CoreException ex)
		{
			MBIndexPlugin.log(ex);
		}
		return false;
	}

	/**
	 * Unlike isMBProject, only the message flow nature counts here, so a project with just the
	 * message set nature returns false; a closed project returns false before its description is
	 * read.
	 */
	public static boolean canMBProjectHaveInReferences(IProject proj)
	{
		if(!proj.isOpen()) 
			return false;
		
		try
		{
			IProjectDescription desc = proj.getDescription();
			if(desc!=null) //desc may be null
			{
				String natureIDs[] = desc.getNatureIds();
				for(int n=0;n<natureIDs.length;n++)
				{
					if (MBIndexConstants.MESSAGE_FLOW_PROJECT_NATURE.equals(natureIDs[n]))
						return true;
				}
			}
		}
		catch(CoreException ex)
		{
			MBIndexPlugin.log(ex);
		}
		return false;
	}
	
	public static IProject[] getAllMessageSetProjectsInWorkspace()
	{
		IProject allProjects[] = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		List<IProject> validProjs = new ArrayList<IProject>();
		for(int i=0;i<allProjects.length;i++)
		{
			if(isMessageSetProject(allProjects[i]))
				validProjs.add(allProjects[i]);
		}
		// The list holds only matching projects, so with none the result is an empty array, not
		// null.
		return (IProject[])validProjs.toArray(new IProject[0]);
	}

	
	public static IProject[] getAllMBProjectsInWorkspace()
	{
		IProject allProjects[] = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		List<IProject> validProjs = new ArrayList<IProject>();
		for(int i=0;i<allProjects.length;i++)
		{
			if(isMBProject(allProjects[i]))
				validProjs.add(allProjects[i]);
		}
		return (IProject[])validProjs.toArray(new IProject[0]);
	}
}
