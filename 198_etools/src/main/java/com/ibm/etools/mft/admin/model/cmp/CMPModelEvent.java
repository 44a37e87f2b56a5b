package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;

import java.util.EventObject;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Carries the artifact command that caused a change in the CMP model to its listeners.
 */
public class CMPModelEvent extends EventObject implements IAdminConsoleConstants
{
	public static final String copyright = 
				"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	private IArtifactCommand command;

   /**
	* Constructs a CMPModelEvent object initializing it with an IArtifactCommand and the event source.
	* 
	* @param source is the event source.
	* @param command is the associated IArtifactCommand.
	* 
	*/
	public CMPModelEvent(Object source, IArtifactCommand command) {
		super(source);
		this.command = command;
	}

   /**
	* Obtains the IArtifactCommand. 
	* 
	* @return the IArtifactCommand. 
	* 
	*/
	public IArtifactCommand getCommand() {
		return command;
	}

   /**
	* Obtains the IArtifactElementCommand.  Returns this IArtifactCommand as an IArtifactElementCommand, 
	* if it is an instance of an IArtifactElementCommand.
	* 
	* @return the IArtifactElementCommand.  May be null.
	* 
	*/
	public IArtifactElementCommand getElementCommand()
	{
		// Commands that are not element commands fall through to null rather than throwing; a null
		// command also casts, returning null.
		try
		{
			IArtifactElementCommand aCommand = (IArtifactElementCommand)this.command;
			return aCommand;
		}
		catch(ClassCastException cce)
		{}
		return null;
	}

   /**
	* Returns the Class Name, the String representation of the IArtifactCommand and the source.
	* 
	* @return the Class Name, the String representation of the IArtifactCommand and the source. 
	* 
	*/
	public String toString() {
		// Only the simple class name is kept, e.g. a.b.CMPModelEvent gives
		// CMPModelEvent[command:source].
		IPath path = new Path(getClass().getName().replace('.', '/'));
		StringBuffer text = new StringBuffer(path.lastSegment());
		text.append('[');
		text.append(getCommand());
		text.append(":");
		text.append(getSource());
		text.append(']');
		return text.toString();
	}
}
