/*
 * Undoable command that appends a batch of entries to a server instance's ws.ext.dirs list and
 * removes them again on undo; the instance is cast to WsExtDirsServerInstance.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WsExtDirsServerInstance;

import org.eclipse.jdt.core.IClasspathEntry;

public class AddWsExtDirsEntryCommand extends InstanceCommand 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Held as passed; both execute and undo walk this same array.
	 */
	protected IClasspathEntry[] paths;
	

	/**
	 * @param instance com.ibm.etools.websphere.tools.UnitTestServerInstance
	 * @param paths org.eclipse.jdt.core.IClasspathEntry[]
	 */	
	public AddWsExtDirsEntryCommand(UnitTestServerInstance instance, IClasspathEntry[] paths) 
	{
		super(instance);
		this.paths = paths;
	}
	
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() 
	{
		// Each entry goes through the one-argument add, which appends, so the batch lands at the
		// end in array order. Null elements are skipped by the instance, and a null array still
		// returns true.
		if (paths != null) 
		{
			int length = paths.length;
			for (int i = 0; i < length; i++) 
			{
				((WsExtDirsServerInstance)instance).addWsExtDirsEntry(paths[i]);
			}
			return true;
		} 
		else 
			return true;
	}
	
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() 
	{
		return WebSpherePlugin.getResourceStr("L-AddWsExtDirsEntryCommandDescription"); //$NON-NLS-1$ 
	}
	
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() 
	{
		return WebSpherePlugin.getResourceStr("L-AddWsExtDirsEntryCommandLabel"); //$NON-NLS-1$
	}
	
	/**
	 * @see ICommand#undo()
	 */
	public void undo() 
	{
		// Each entry is removed by equality rather than by position, once per array element, and
		// each removal fires its own remove event.
		if (paths != null) 
		{
			int length = paths.length;
			for (int i = 0; i < length; i++) 
			{
				((WsExtDirsServerInstance)instance).removeWsExtDirsEntry(paths[i]);
			}
		} 
	}
}
