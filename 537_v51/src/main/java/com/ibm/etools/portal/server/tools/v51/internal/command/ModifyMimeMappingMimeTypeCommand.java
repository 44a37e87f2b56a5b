/*
 * Sets the MIME type of the entry at a given index in the configuration model and remembers the
 * previous type, so undo can put it back. Both execute and undo fetch the entry by index again and
 * do nothing if it is absent.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.websphere.models.config.host.MimeEntry;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * This command is used to modify the type of a mime entry in the WebSphere configuration.
 * 
 */
public class ModifyMimeMappingMimeTypeCommand extends ConfigurationCommand {
    /**
     * Position of the MIME entry in the model, used for the lookup in both execute and undo.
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

    @Override
    public void execute() {
        MimeEntry mimeEntry = config.getConfigModel().getMimeEntry(index);
        if (mimeEntry != null) {
            // Captured before the set, so undo restores exactly the value that was replaced.
            oldMimeType = mimeEntry.getType();
            mimeEntry.setType(mimeType);
        }
    }

    @Override
    public void undo() {
        MimeEntry mimeEntry = config.getConfigModel().getMimeEntry(index);
        if (mimeEntry != null) {
            mimeEntry.setType(oldMimeType);
        }
    }
}
