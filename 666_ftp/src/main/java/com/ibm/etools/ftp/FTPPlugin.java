package com.ibm.etools.ftp;

/**
 * The FTP support of the first remote file transfer version: holds the registry that says which
 * file extensions go in ASCII mode. One instance for the running program.
 */
public class FTPPlugin {
	private static FTPPlugin plugin;

	private final FileExtensionRegistry fileExtensionRegistry = new FileExtensionRegistry();

	public static synchronized FTPPlugin getDefault() {
		if (plugin == null) {
			plugin = new FTPPlugin();
		}
		return plugin;
	}

	public FileExtensionRegistry getFileExtensionRegistry() {
		return fileExtensionRegistry;
	}
}
