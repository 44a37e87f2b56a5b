package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * This command is used to remove a classpath entry from the WebSphere configuration.
 * 
 */
public class RemoveClasspathEntryCommand extends ConfigurationCommand {
    /**
     * Undo puts the path back at removedIndex so the classpath order is preserved.
     */
    protected String path;
    // the index of the entry in the old classpath
    private int removedIndex;

    /**
     * RemoveClasspathEntryCommand constructor.
     * 
     * @param config
     * @param path
     */
    public RemoveClasspathEntryCommand(WASServerConfiguration config, String path) {
        super(config, WebSphereCorePlugin.getResourceStr("L-RemoveClasspathEntryCommandLabel"));
        this.path = path;
    }

    @Override
    public void execute() {
        removedIndex = config.removeClasspathEntry(path);
    }

    @Override
    public void undo() {
        // -1 means execute() removed nothing, so there is nothing to restore.
        if (removedIndex != -1) {
            config.addClasspathEntry(removedIndex, path);
        }
    }
}
