package com.ibm.etools.systems.universal;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemRegistry;
import com.ibm.etools.systems.subsystems.ISystem;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.SubSystemFactory;

import java.util.Hashtable;

import org.eclipse.swt.widgets.Shell;

/**
 * This concrete "factory" class is responsible for managing the singleton instance(s) of 
 *  the "System" objects associated with subsystems, one per connection.
 */
public class UniversalSystemFactory 
{
	
	
	public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Created on the first call to getUniversalSystemFactory. isInstantiated tests it without
	 * creating it.
	 */
	private static UniversalSystemFactory inst = null;
	/**
	 * Keyed by SystemConnection, so all subsystems of one connection share a single
	 * UniversalSystem.
	 */
	private Hashtable systemRegistry = new Hashtable();

	
	
	/**
	 * Constructor for UniversalSystemFactory
	 */
	private UniversalSystemFactory()
	{	
	}
	
	/**
	 * Return the singleton instance, creating it on first use.
	 */
	public static UniversalSystemFactory getUniversalSystemFactory()
	{
		if (inst == null)
		  inst = new UniversalSystemFactory();
		return inst;			
	}
	
	
	/**
	 * Answer whether this singleton instance has been instantiated or not.
	 */
	public static boolean isInstantiated()
	{
		if (inst != null)
		   return true;
		else 
		   return false;
	}

	
	/**
	 * Factory method to return the singleton System object for given SubSystem object.
	 * If it has already been created, we return the one that was created.
	 * If not, we create a new one here.
	 * @param subsystem SubSystem object that is associated with the system object to return.
	 * @return ISystem object of the given system.
	 */
	public ISystem getSystemObject(SubSystem subsystem)
	{
      ISystem system = (ISystem)systemRegistry.get(subsystem.getSystemConnection());
      
      if (system == null)
      {
      	system = new UniversalSystem(subsystem);
      	// The first subsystem to ask for a given connection is the one passed to the shared
      	// UniversalSystem's constructor.
      	systemRegistry.put(subsystem.getSystemConnection(), system);
      }
      return system;
	}
	
	/**
	 * Update the user id and/or port in all other subsystems for given connection
	 *  whose factory implements IUniversalSubSystemFactory.
	 */
	public void updateSubSystems(Shell shell, SubSystem thisSubSystem, boolean updateUserId, String userId, boolean updatePort, Integer port)
	{
		SystemRegistry _sr = SystemPlugin.getDefault().getSystemRegistry();
		SystemConnection conn = thisSubSystem.getSystemConnection();
		SubSystem[] subs = _sr.getSubSystems(conn);
		// A null subsystem array means no subsystem is updated.
		if (subs != null)
		{
			for (int s = 0; s < subs.length; s++)
			{
				SubSystem sub = subs[s];
				SubSystemFactory subFactory = sub.getParentSubSystemFactory();
				// This skips the subsystem that triggered the update and any whose factory is not
				// an IUniversalSubSystemFactory.
				if ((sub != thisSubSystem) &&
				    (subFactory instanceof IUniversalSubSystemFactory))
				{
					subFactory.updateSubSystem(shell, sub, updateUserId, userId, updatePort, port);
				}		
			}
		}
	}

}
