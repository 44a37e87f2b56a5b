package com.ibm.etools.sca.internal.server.websphere.core.bla.command;

import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLACommandDelegateFactory;
import com.ibm.ws.bla.management.core.CommandsDelegate;

import org.eclipse.core.runtime.CoreException;

/**
 *
 * This class defines the superclass to use when creating new BLA commands.
 */
public abstract class AbstractBLACommand implements IBLACommand {
	
	/** Delegate to the BLA API */
	protected CommandsDelegate delegate;
	
	/**
	 * Create a new instance of AbstractBLACommand and 
	 * initialize the delegate property of the class.
	 */
	public AbstractBLACommand() throws CoreException{
		// The delegate is fetched once per command, so a failure here surfaces as a CoreException
		// from every subclass constructor.
		delegate = BLACommandDelegateFactory.getCommandsDelegate();
		if(Trace.BLA_COMMAND) 
			Activator.getTrace().trace(null, "CommandsDelegate created");
	}
	
}
