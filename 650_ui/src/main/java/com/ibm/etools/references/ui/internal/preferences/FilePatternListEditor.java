package com.ibm.etools.references.ui.internal.preferences;

import com.ibm.etools.references.InternalAPI;

/**
 * The list of ignored file patterns as the preferences keep it: each pattern an enabled path entry,
 * in the form the links indexer reads back ({@link InternalAPI#deserializeResourceApprovalPrefs}).
 */
public class FilePatternListEditor {

	private FilePatternListEditor() {
	}

	/** The preference string for the patterns. */
	public static String createList(String[] patterns) {
		InternalAPI.ResourceApprovalEntry[] entries = new InternalAPI.ResourceApprovalEntry[patterns.length];
		for (int i = 0; i < patterns.length; i++) {
			entries[i] = new InternalAPI.ResourceApprovalEntry();
			entries[i].stringItem = patterns[i];
			entries[i].type = InternalAPI.ResourceApprovalEntry.PATH;
			entries[i].enabled = true;
		}
		return InternalAPI.serializeResourceApprovalPrefs(entries);
	}

	/** The patterns of a preference string (path entries only). */
	public static String[] parseList(String list) {
		InternalAPI.ResourceApprovalEntry[] entries = InternalAPI.deserializeResourceApprovalPrefs(list);
		java.util.List<String> patterns = new java.util.ArrayList<String>();
		for (InternalAPI.ResourceApprovalEntry entry : entries) {
			if (entry.type == InternalAPI.ResourceApprovalEntry.PATH && entry.stringItem.length() > 0) {
				patterns.add(entry.stringItem);
			}
		}
		return patterns.toArray(new String[patterns.size()]);
	}
}
