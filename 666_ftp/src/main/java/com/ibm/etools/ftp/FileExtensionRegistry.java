package com.ibm.etools.ftp;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;

/**
 * Which file extensions are sent in ASCII (text) mode over FTP: those set here, else those whose
 * content type is text (when the platform runs), else the usual web text extensions. Everything
 * else goes in binary mode.
 */
public class FileExtensionRegistry {
	private static final String[] TEXT_EXTENSIONS = { "txt", "htm", "html", "shtml", "xhtml", "css", "js", "jsp", "jspf", "xml", "xsl", "xsd", "dtd", "tld", "properties", "sql", "java", "csv", "wml", "mf" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$

	private final Map modes = new HashMap();

	public FileExtensionRegistry() {
		for (int i = 0; i < TEXT_EXTENSIONS.length; i++) {
			modes.put(TEXT_EXTENSIONS[i], Boolean.TRUE);
		}
	}

	/** Sets the mode of an extension (case is ignored). */
	public synchronized void setFtpAsciiMode(String extension, boolean ascii) {
		if (extension != null) {
			modes.put(extension.toLowerCase(), Boolean.valueOf(ascii));
		}
	}

	/** Whether files with this extension (null: none) go in ASCII mode. */
	public synchronized boolean getFtpAsciiMode(String extension) {
		if (extension == null || extension.length() == 0) {
			return false;
		}
		Boolean mode = (Boolean) modes.get(extension.toLowerCase());
		if (mode != null) {
			return mode.booleanValue();
		}
		IContentTypeManager manager = Platform.isRunning() ? Platform.getContentTypeManager() : null;
		if (manager != null) {
			IContentType type = manager.findContentTypeFor("file." + extension); //$NON-NLS-1$
			IContentType text = manager.getContentType(IContentTypeManager.CT_TEXT);
			return type != null && text != null && type.isKindOf(text);
		}
		return false;
	}
}
