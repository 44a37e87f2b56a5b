package com.ibm.etools.msg.c2msg.command;

import com.ibm.etools.ctc.plugin.types.api.IServiceTypesImportCommand;
import com.ibm.etools.ctc.plugin.types.ServiceTypesExtension;
import com.ibm.etools.ctc.resources.api.IServiceResourceCommand;

import org.eclipse.core.runtime.CoreException;

/**
 * Service types extension that creates the C to message import command.
 */
public class C2XSDTypesAndMessageExtension extends ServiceTypesExtension {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
  	/**
     * Creates the extension
     */
    public C2XSDTypesAndMessageExtension() {
        super();
    }
    
    public void initialize() throws CoreException {
    }
    

    /**
     * Create a new instance of the command registered
     * to provide the interface represented by <code>iface</code>.
     *
     * @param iface the interface represented by the command to create
     * @return a new command instance
     * @exception CoreException if this method fails.
     */
    public IServiceResourceCommand createCommand(Class iface) throws CoreException {
    	// Override the command that is created
        if (iface == IServiceTypesImportCommand.class)
        {
            // Requests for the import command get the subclass instead, so C imports also build
            // the message model; all other interfaces fall through unchanged.
            return super.createCommand(C2XSD2MessageCommand.class);
        }
        else
            return super.createCommand(iface);
    }

  
}
