/*
 * Command that replaces the whole extension list of the MIME entry at a given index in the
 * configuration's domain, taking the new list as one comma-separated string. execute saves the
 * current list as a string before replacing it, and undo parses that saved string back into the
 * list. If no entry is found at the index, neither method changes anything and execute still
 * returns true.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.config.applicationserver.gen.MimeEntryGen;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

import java.util.List;
import java.util.Vector;

/** 
 * Modifies the extensions for a MIME entry.
 */
public class ModifyMimeMappingExtensionCommand extends ConfigurationCommand {
	protected int index;
	protected String extension;
	protected String oldExtension;

	public ModifyMimeMappingExtensionCommand(ServerConfiguration config, int index, String extension) {
		super(config);
		this.index = index;
		this.extension = extension;
	}

	public boolean execute() {
		MimeEntryGen mimeEntry = WASConfigurationModifier.getMimeEntry(config.getDomain(), index);
		if (mimeEntry != null) {
			List exts = mimeEntry.getExtensions();
			// The old list is saved as a string joined with "," rather than as a list reference,
			// because the live list is cleared in place below; a saved reference would then see
			// the new contents.
			oldExtension = FileUtil.getObjectArrayStr(exts.toArray(), ",", false);
			Vector v = FileUtil.parseObjectArrayStr(extension, ",", false);
			// The list object held by the entry is cleared and refilled, not swapped for a new
			// one. Parsing happens before the clear, so the old contents stay in place until the
			// new values are ready.
			exts.clear();
			exts.addAll(v);
		}
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-ModifyMimeExtensionCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ModifyMimeExtensionCommandLabel", extension);
	}

	/**
	 * The entry is looked up again by index instead of reusing the one execute found. undo
	 * therefore relies on the same entry still being at that position.
	 */
	public void undo() {
		MimeEntryGen mimeEntry = WASConfigurationModifier.getMimeEntry(config.getDomain(), index);
		if (mimeEntry != null) {
			List exts = mimeEntry.getExtensions();
			Vector v = FileUtil.parseObjectArrayStr(oldExtension, ",", false);
			exts.clear();
			exts.addAll(v);
		}
	}
}
