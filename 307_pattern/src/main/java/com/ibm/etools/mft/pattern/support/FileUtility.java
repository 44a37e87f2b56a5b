package com.ibm.etools.mft.pattern.support;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.jet.JET2Context;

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

	/**
	 * Copies a folder with all its files and folders into the output folder (made when missing),
	 * replacing files that are there.
	 *
	 * @throws IOException when a file cannot be read or written
	 */
	public static void copyDirectories(JET2Context context, String inputDirName, String outputDirName) throws IOException {
		File inputDir = new File(inputDirName);
		File outputDir = new File(outputDirName);
		if (!outputDir.isDirectory() && !outputDir.mkdirs()) {
			throw new IOException("Cannot create directory [" + outputDirName + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		File[] children = inputDir.listFiles();
		if (children == null) {
			throw new IOException("Cannot list directory [" + inputDirName + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (File child : children) {
			File target = new File(outputDir, child.getName());
			if (child.isDirectory()) {
				copyDirectories(context, child.getPath(), target.getPath());
			} else {
				context.logInfo("Copying file [" + child + "] to [" + target + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				copyFile(child, target);
			}
		}
	}
}
