/*
 * Builds, when the class loads, a map from file extension to a contributor record taken from the
 * dndContributor extension point, and answers drag-and-drop lookups against it. Each record keeps
 * the executable contributor created for the first usable element with that extension, plus the
 * node type ids gathered from every later element with the same extension. The Object overloads
 * take the text after the last dot as the extension, then return the contributor, a single node
 * type id or a membership test.
 */
package com.ibm.etools.fcb.contributors;

import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class DNDContributorUtils
{
	public static final String CONTRIBUTOR_ID = "com.ibm.etools.mft.fcb.dndContributor";
	public static final String NODE_EXTENSION = "dndResourceExtension";
	public static final String NODE_TYPE_ID = "dndNodeTypeId";

	/**
	 * Maps an extension string to a DndContributor; filled only in the static block below and only
	 * read afterwards.
	 */
	private static HashMap extensionMap = new HashMap();
	
	static
	{
		IExtensionPoint ep = Platform.getExtensionRegistry().getExtensionPoint(CONTRIBUTOR_ID);
		IConfigurationElement[] elements = ep.getConfigurationElements();
		for (int i =0; i < elements.length;i++)
		{
			IConfigurationElement contribution = elements[i];
			String fileExt = contribution.getAttribute(NODE_EXTENSION);
			String nodeId = contribution.getAttribute(NODE_TYPE_ID);
			// A later element with an extension already seen only adds its node id; its class
			// attribute is never instantiated, so the first contributor recorded keeps the key.
			if (extensionMap.containsKey(fileExt))
			{
				((DndContributor)extensionMap.get(fileExt)).addNodeId(nodeId);
			}
			else
			{
				try
				{
					Object exe = contribution.createExecutableExtension("class");
					// If the created object is not an IDNDContributor, or creation throws, nothing
					// is stored, so a later element with the same extension gets its own attempt.
					if (exe instanceof IDNDContributor)
					{
						extensionMap.put(fileExt,new DndContributor(fileExt, nodeId,(IDNDContributor)exe));
					}
				}
				catch (CoreException ce)
				{
					FCBUtils.writeToLog(Status.ERROR,0,ce.getMessage(),ce);
				}
			}
		}
	}
	
	public static final IDNDContributor retrieveExecutableExtension(Object extension)
	{
		String ext = trim(extension);
		
		if (isContributedExtension(ext))
		{
			return ((DndContributor)extensionMap.get(ext)).getExecutable();
		}
		else
		{
			return null;
		}
	}
	
	public static final boolean isContributedExtension(String extension)
	{
		return extensionMap.containsKey(extension);
	}
	
	public static final boolean isContributedExtension(Object extension)
	{
		return isContributedExtension(trim(extension));
	}
	
	public static final String getExtensionType(Object extension)
	{
		String ext = trim(extension);
		
		if (isContributedExtension(ext))
		{
			// For msgflow the whole original text is returned instead of a node id.
			if (ext.equals("msgflow")) return extension.toString();
			HashSet nodeIds = ((DndContributor)extensionMap.get(ext)).getNodeIds();
			// A single id is returned only when exactly one was registered; with several the type
			// is ambiguous and with none (all ids were null) the result is null too.
			if (nodeIds.size() == 1)
			{
				return nodeIds.toArray()[0].toString();
			}
			else
			{
				return null;
			}
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * The extension must already be trimmed, because this String form does not strip a path or
	 * name before the last dot.
	 */
	public static final boolean isContributedType(String nodeId,String extension)
	{
		if (isContributedExtension(extension))
		{
			HashSet nodes = ((DndContributor)extensionMap.get(extension)).getNodeIds();
			if (nodes.contains(nodeId))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Keeps the text after the last dot, e.g. "dir/a.subflow" gives "subflow"; with no dot
	 * lastIndexOf is -1, so the whole string comes back.
	 */
	private static final String trim(Object extension)
	{
		int index = extension.toString().lastIndexOf(".");
		return extension.toString().substring(index+1);
	}
	
	/**
	 * Per-extension record: the contributor built for the first element plus every non-null node
	 * id contributed for that extension.
	 */
	private static class DndContributor
	{
		private String extension;
		private HashSet ids = new HashSet(4);
		private IDNDContributor exe;
		
		protected DndContributor(String extension, String nodeId,IDNDContributor exe)
		{
			this.extension = extension;
			addNodeId(nodeId);
			this.exe = exe;
		}
		
		protected void addNodeId(String id)
		{
			// Null ids are dropped, so an element without a node type id adds nothing to the set.
			if (id != null)
			{
				ids.add(id);
			}
		}
		
		protected HashSet getNodeIds()
		{
			return ids;
		}
		
		protected String getExtension()
		{
			return extension;
		}
		
		protected IDNDContributor getExecutable()
		{
			return exe;
		}
	}
}
