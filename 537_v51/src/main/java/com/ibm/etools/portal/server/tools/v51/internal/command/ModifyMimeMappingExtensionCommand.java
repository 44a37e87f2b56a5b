/*
 * Replaces the extension list of one MIME entry, chosen by index in the configuration model, with
 * the values of a comma-separated string, and restores the list on undo. execute first saves the
 * current extensions as one comma-joined string, then clears the list and adds the parsed new
 * values. undo parses that saved string and refills the list the same way. undo depends on execute
 * having found the entry, since only then is oldExtension set.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.websphere.models.config.host.MimeEntry;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;
import com.ibm.ws.ast.st.core.internal.provisional.WasToolsUtils;
import com.ibm.ws.ast.st.core.internal.util.FileUtil;

import java.util.Vector;

import org.eclipse.emf.common.util.EList;

/**
 * This command is used to modify the extensions of a mime entry in the WebSphere configuration.
 * 
 */
public class ModifyMimeMappingExtensionCommand extends ConfigurationCommand {
    /**
     * Position of the MIME entry in the model; execute and undo each look the entry up again by
     * this index.
     */
    protected int index;
    /**
     * New extensions as one comma-separated string, for example "htm,html", which is split on
     * commas before being stored.
     */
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

    @Override
    public void execute() {
        MimeEntry mimeEntry = config.getConfigModel().getMimeEntry(index);
        if (mimeEntry != null) {
            EList mimeExtensions = mimeEntry.getExtensions();
            Object[] oldMimeExtensionLst = mimeExtensions.toArray();
            // Saved in the same comma-separated form that parseObjectArrayStr reads back in undo.
            oldExtension = FileUtil.getObjectArrayStr(oldMimeExtensionLst, ",", false);
            Vector mimeExtensionLst = WasToolsUtils.parseObjectArrayStr(extension, ",", false);
            // Clearing before addAll makes the new values replace the list rather than extend it.
            mimeExtensions.clear();
            mimeExtensions.addAll(mimeExtensionLst);
        }
    }

    @Override
    public void undo() {
        MimeEntry mimeEntry = config.getConfigModel().getMimeEntry(index);
        if (mimeEntry != null) {
            EList mimeExtensions = mimeEntry.getExtensions();
            Vector oldMimeExtensionLst = WasToolsUtils.parseObjectArrayStr(oldExtension, ",", false);
            mimeExtensions.clear();
            mimeExtensions.addAll(oldMimeExtensionLst);
        }
    }
}
