package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.util.MimeTypeInfo;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * This command is used to modify the extensions of a mime entry in the WebSphere configuration.
 * 
 */
public class ModifyMimeMappingExtensionCommand extends ConfigurationCommand {
    /**
     * Position of the mapping among the configuration's MIME mappings; execute() and undo() look up the same index.
     */
    protected int index;
    protected String extension;
    protected String oldExtension;

    /**
     * ModifyMimeMappingExtensionCommand constructor.
     * 
     * @param config
     * @param index
     * @param extension
     */
    public ModifyMimeMappingExtensionCommand(WASServerConfiguration config, int index, String extension) {
        super(config, WebSphereCorePlugin.getResourceStr("L-ModifyMimeExtensionCommandLabel", extension));
        this.index = index;
        this.extension = extension;
    }

    /** The MIME mapping at index, null if there is none. */
    private MimeTypeInfo entry() {
        java.util.List entries = config.getMimeEntries();
        return index >= 0 && index < entries.size() ? (MimeTypeInfo) entries.get(index) : null;
    }

    @Override
    public void execute() {
        MimeTypeInfo mimeEntry = entry();
        if (mimeEntry != null) {
            // The current extensions (one comma-joined string) are kept for undo(); the type stays.
            oldExtension = mimeEntry.getExtensionStr();
            config.editMimeEntry(index, new MimeTypeInfo(mimeEntry.getType(), extension));
        }
    }

    @Override
    public void undo() {
        MimeTypeInfo mimeEntry = entry();
        if (mimeEntry != null) {
            config.editMimeEntry(index, new MimeTypeInfo(mimeEntry.getType(), oldExtension));
        }
    }
}
