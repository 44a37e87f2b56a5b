/*
 * Deletes one HTTP transport from a server configuration by index, with undo support. execute()
 * must run before undo(), since undo() re-adds the transport object saved during execute().
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.HttpTransportInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * This command is used to remove an HTTP transport from the WebSphere configuration.
 * 
 */
public class RemoveHttpTransportCommand extends ConfigurationCommand {
    protected int index;
    protected HttpTransportInfo httpTransport;

    /**
     * RemoveHttpTransportCommand constructor.
     * 
     * @param config
     * @param index
     */
    public RemoveHttpTransportCommand(WASServerConfiguration config, int index) {
        super(config, WebSphereCorePlugin.getResourceStr("L-RemoveHttpTransportCommandDescription"));
        this.index = index;
    }

    @Override
    public void execute() {
        // The transport is fetched before removal, because removal can shift later entries into
        // this index.
        httpTransport = (HttpTransportInfo) config.getHttpTransports().get(index);
        config.removeHttpTransport(index);
    }

    @Override
    public void undo() {
        // undo() stores the index reported by the configuration rather than reusing the old one,
        // so a redo targets the restored transport.
        index = config.addHttpTransport(httpTransport);
    }

}
