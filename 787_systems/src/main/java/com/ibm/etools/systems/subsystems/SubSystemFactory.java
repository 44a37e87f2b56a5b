package com.ibm.etools.systems.subsystems;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.subsystems.gen.SubSystemFactoryGen;

/**
 * A factory of subsystems of one kind (files, commands, jobs) for the connections of given system types.
 */
public interface SubSystemFactory extends SubSystemFactoryGen
{
	/** Sets the subsystem's user id and/or port (each only when its flag is set) and saves. */
	public void updateSubSystem(Shell shell, SubSystem subsystem, boolean updateUserId, String userId, boolean updatePort, Integer port);

	/** The validator of the user ids of the factory's systems; null when any is taken. */
	public IInputValidator getUserIdValidator();

	/** The factory's subsystems of the connection; made when there are none and force is set. */
	public SubSystem[] getSubSystems(com.ibm.etools.systems.model.SystemConnection connection, boolean force);

	/** The validator of the passwords of the factory's systems; null when any is taken. */
	public IInputValidator getPasswordValidator();

	/** The contribution (extension point subsystemfactory) the factory was made from; set when it is made. */
	public void setSubSystemFactoryProxy(ISubSystemFactoryProxy proxy);

	public ISubSystemFactoryProxy getSubSystemFactoryProxy();

	/** The id of the factory's contribution (null when it was not made from one). */
	public String getId();

	/** The system types the factory's contribution serves (null when it was not made from one). */
	public String[] getSystemTypes();

	/** Whether the subsystems of this factory offer user-defined actions (none by default). */
	default boolean supportsUserDefinedActions()
	{
		return false;
	}
}
