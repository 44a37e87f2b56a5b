/*
 * Supplies no command before an action and a new SubviewIncludeCommand after it, whatever the
 * context or action id.
 */
package com.ibm.etools.jsf.palette.commands.override;

import com.ibm.etools.jsf.palette.commands.SubviewIncludeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.extension.override.CommandExtensionContext;
import com.ibm.etools.webedit.extension.override.CommandExtensionProvider;

public class IncludeCommandExtensionProvider implements
        CommandExtensionProvider {
    
    public HTMLCommand getPreExecuteCommand(CommandExtensionContext context,
            String actionId) {
        
        return null;
    }
    
    public HTMLCommand getPostExecuteCommand(CommandExtensionContext context,
            String actionId) {
        
        return new SubviewIncludeCommand();
    }

}
