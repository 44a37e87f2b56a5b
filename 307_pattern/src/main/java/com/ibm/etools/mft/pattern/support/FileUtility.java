package com.ibm.etools.mft.pattern.support;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies the files a pattern's generation puts into the generated projects.
 */
public final class FileUtility {

	private FileUtility() {
	}

	/**
	 * Copies a file byte for byte, replacing the target, whose folder must exist.
	 *
	 * @throws IOException when the source cannot be read or the target written
	 */
	public static void copyFile(File source, File target) throws IOException {
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
