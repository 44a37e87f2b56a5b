/*
 * Collects GEF child commands into one compound command that can be built up by chained calls.
 */
package com.ibm.etools.mft.adapters.ui.propertygroup.commands;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

public class ChainedCompoundCommand extends CompoundCommand {
    
    public ChainedCompoundCommand(Command childCmd){
        add(childCmd);
    }
    
    public ChainedCompoundCommand(){
        
    }

    /**
     * Returns this, not a new command.
     */
    public Command chain(Command command){
        add(command);
        return this;
    }
}
