/*
 * Builds a jar from a folder, writing a manifest with only the manifest version. The public method
 * works out how many leading characters of each absolute path to drop and opens the jar stream.
 * The private method then walks the tree depth first, adding a directory entry ending in "/"
 * before each folder's children, then each file's entry. writeContent copies the bytes of each
 * file.
 */
package com.ibm.etools.portal.server.tools.common.core.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.IPath;

/**
 * Utility class to generate jar file from a folder
 *
 */
public class JarUtil 
{
	public static void addContenttoJar(IPath folderAbsolutePath, IPath jarAbsolutePath) throws IOException {
		JarOutputStream jarStream = null;
		try{
			File sourceFile = folderAbsolutePath.toFile();
			if ((sourceFile != null) && (sourceFile.exists())) {
				int baseIndex = 0;
				if (sourceFile.isDirectory()){
					// Skips the folder path plus its separator, so for folder /a/b (baseIndex 5)
					// the file /a/b/c/d.txt becomes entry "c/d.txt".
					baseIndex = sourceFile.getAbsolutePath().length() + 1;
				}else{
					baseIndex = sourceFile.getAbsolutePath().length();
				}
				Manifest manifest = new Manifest();
				manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
				jarStream = new JarOutputStream(new FileOutputStream(jarAbsolutePath.toFile()), manifest);
				addContenttoJar(sourceFile, jarStream, baseIndex);
			}
		} finally{
			if(jarStream != null){
				// Closing the stream also finishes the jar's central directory, so this runs even
				// when a write fails.
				jarStream.close();
			}
		}
	}
	
	private static void addContenttoJar(File source, JarOutputStream target, int baseIndex) throws IOException {
		BufferedInputStream in = null;
		try {
			if (source.isDirectory()) {
				String name = source.getPath().replace("\\", "/");
				if (!name.isEmpty()) {
					if (!name.endsWith("/"))
						name += "/";
					int currentIndex = name.length();

					// For the root folder, "/a/b/" has length 5, which is not greater than 5, so
					// the root gets no entry.
					if (currentIndex > baseIndex) {
						JarEntry entry = new JarEntry(name.substring(baseIndex));
						entry.setTime(source.lastModified());
						target.putNextEntry(entry);
						target.closeEntry();
					}
				}
				// Each child reuses the same baseIndex, so every name stays relative to the root
				// folder.
				for (File nestedFile : source.listFiles())
					addContenttoJar(nestedFile, target, baseIndex);
				return;
			}

			String name = source.getPath().replace("\\", "/");
			int currentIndex = name.length();
			JarEntry entry = new JarEntry(name.substring(baseIndex));
			entry.setTime(source.lastModified());
			target.putNextEntry(entry);
			writeContent(target, source);
		} finally {
			if(in != null){
				in.close();
			}
		}
	}
	
	/**
	 * Writes into the entry that the caller has already opened.
	 */
	protected static void writeContent(JarOutputStream zout, File file)
			throws IOException {
		BufferedInputStream in = null;
		byte[] buffer = new byte[1024];
		try {
			if (file != null) {
				in = new BufferedInputStream(new FileInputStream(file));
				int length = 0;
				// Copies until read returns -1 at end of file.
				while ((length = in.read(buffer)) > -1) {
					zout.write(buffer, 0, length);
				}
			}
		} finally {
			if(in != null){
				in.close();
			}
		}
	}


}
