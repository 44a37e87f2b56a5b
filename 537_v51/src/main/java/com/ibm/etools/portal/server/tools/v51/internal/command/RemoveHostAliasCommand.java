/*
 * Removes one host alias, chosen by its list position, from a server configuration, and can put it
 * back. execute() saves the alias before deleting it. undo() re-adds the saved alias and keeps the
 * position the configuration returns.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.util.HostAliasInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * This command is used to remove a host alias from the WebSphere configuration.
 * 
 */
public class RemoveHostAliasCommand extends ConfigurationCommand {
    protected int hostAliasIndex;
    protected HostAliasInfo hostAlias;

    /**
     * RemoveHostAliasCommand constructor.
     * 
     * @param config
     * @param index
     */
    public RemoveHostAliasCommand(WASServerConfiguration config, int index) {
        super(config, WebSphereCorePlugin.getResourceStr("L-RemoveHostAliasCommandDescription"));
        hostAliasIndex = index;
    }

    @Override
    public void execute() {
        // The alias is read before removal, because afterwards this position may hold a different
        // alias or none.
        hostAlias = (HostAliasInfo) config.getHostAliases().get(hostAliasIndex);
        config.removeHostAlias(hostAliasIndex);
    }

    @Override
    public void undo() {
        // The returned position replaces the old one, so a later execute() removes the re-added
        // alias wherever it landed.
        hostAliasIndex = config.addHostAlias(hostAlias);
    }

}
