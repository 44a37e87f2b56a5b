package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.util.MimeTypeInfo;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * This command is used to modify the type of a mime entry in the WebSphere configuration.
 * 
 */
public class ModifyMimeMappingMimeTypeCommand extends ConfigurationCommand {
    /**
     * Position of the mapping among the configuration's MIME mappings; execute() and undo() look up the same index.
     */
    protected int index;
    protected String mimeType;
    protected String oldMimeType;

    /**
     * ModifyMimeMappingMimeTypeCommand constructor.
     * 
     * @param config
     * @param index
     * @param mimeType
     */
    public ModifyMimeMappingMimeTypeCommand(WASServerConfiguration config, int index, String mimeType) {
        super(config, WebSphereCorePlugin.getResourceStr("L-ModifyMimeTypeCommandLabel", mimeType));
        this.index = index;
        this.mimeType = mimeType;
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
            // The previous type is captured only when the entry exists, so undo() restores
            // whatever execute() saw.
            oldMimeType = mimeEntry.getType();
            config.editMimeEntry(index, new MimeTypeInfo(mimeType, mimeEntry.getExtensionStr()));
        }
    }

    @Override
    public void undo() {
        MimeTypeInfo mimeEntry = entry();
        if (mimeEntry != null) {
            config.editMimeEntry(index, new MimeTypeInfo(oldMimeType, mimeEntry.getExtensionStr()));
        }
    }
}
