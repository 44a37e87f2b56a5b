/*
 * Command that sets the MIME type of the MIME entry at a given index in the configuration's
 * domain, and can restore the previous type. If no entry exists at that index, both methods do
 * nothing.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.config.applicationserver.gen.MimeEntryGen;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

/** 
 * Modifies the MIME type of a MIME entry.
 */
public class ModifyMimeMappingMimeTypeCommand extends ConfigurationCommand {
	protected int index;
	protected String mimeType;
	protected String oldMimeType;

	public ModifyMimeMappingMimeTypeCommand(ServerConfiguration config, int index, String mimeType) {
		super(config);
		this.index = index;
		this.mimeType = mimeType;
	}

	public boolean execute() {
		MimeEntryGen mimeEntry = WASConfigurationModifier.getMimeEntry(config.getDomain(), index);
		if (mimeEntry != null) {
			// The current type is read before the set so that undo can write it back.
			oldMimeType = mimeEntry.getType();
			mimeEntry.setType(mimeType);
		}
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-ModifyMimeTypeCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ModifyMimeTypeCommandLabel", mimeType);
	}

	/**
	 * Looks the entry up again by index, so this restores the right entry only if the entry list
	 * has not been reordered since execute.
	 */
	public void undo() {
		MimeEntryGen mimeEntry = WASConfigurationModifier.getMimeEntry(config.getDomain(), index);
		if (mimeEntry != null) {
			mimeEntry.setType(oldMimeType);
		}
	}
}
