package com.ibm.etools.systems.core;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;

import com.ibm.etools.systems.subsystems.IRemoteFile;

/**
 * Whether a remote file is moved as text (its line ends and code page converted) or as binary:
 * text when the platform's content types know its name as a kind of text.
 */
public class SystemFileTransferModeRegistry {

	private static final SystemFileTransferModeRegistry INSTANCE = new SystemFileTransferModeRegistry();

	public static SystemFileTransferModeRegistry getDefault() {
		return INSTANCE;
	}

	/** Whether the file of that name or path is text. */
	public boolean isText(String fileName) {
		IContentTypeManager mgr = Platform.getContentTypeManager();
		IContentType text = mgr.getContentType(IContentTypeManager.CT_TEXT);
		IContentType type = mgr.findContentTypeFor(fileName);
		return type != null && text != null && type.isKindOf(text);
	}

	public boolean isText(IRemoteFile file) {
		return isText(file.getName());
	}

	public boolean isBinary(IRemoteFile file) {
		return !isText(file);
	}
}
