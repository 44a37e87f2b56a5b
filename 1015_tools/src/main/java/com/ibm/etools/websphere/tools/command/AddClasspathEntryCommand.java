/*
 * Undoable command that adds a batch of classpath entries to a server instance and removes the
 * same entries on undo; the instance is cast to JavaServerInstance.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

import org.eclipse.jdt.core.IClasspathEntry;

public class AddClasspathEntryCommand extends InstanceCommand 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * Held as passed, not copied, so execute and undo both work on whatever the array holds when
	 * they run.
	 */
	protected IClasspathEntry[] paths;
	

	/**
	 * @param instance com.ibm.etools.websphere.tools.UnitTestServerInstance
	 * @param paths org.eclipse.jdt.core.IClasspathEntry[]
	 */	
	public AddClasspathEntryCommand(UnitTestServerInstance instance, IClasspathEntry[] paths) 
	{
		super(instance);
		this.paths = paths;
	}
	
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() 
	{
		// Entries are added in array order; a null array does nothing yet still reports success.
		if (paths != null) 
		{
			int length = paths.length;
			for (int i = 0; i < length; i++) 
			{
				((JavaServerInstance)instance).addClasspathEntry(paths[i]);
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
		return WebSpherePlugin.getResourceStr("L-AddClasspathEntryCommandDescription"); //$NON-NLS-1$ 
	}
	
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() 
	{
		return WebSpherePlugin.getResourceStr("L-AddClasspathEntryCommandLabel"); //$NON-NLS-1$
	}
	
	/**
	 * @see ICommand#undo()
	 */
	public void undo() 
	{
		// Removes each entry in the array, so it relies on the array still holding what execute
		// added.
		if (paths != null) 
		{
			int length = paths.length;
			for (int i = 0; i < length; i++) 
			{
				((JavaServerInstance)instance).removeClasspathEntry(paths[i]);
			}
		} 
	}
}
