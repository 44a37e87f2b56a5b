package com.ibm.etools.weblogic.common.util;

import com.ibm.etools.weblogic.common.internal.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

/**
 * Utility to update the contents of a jar file by
 * spawning a temp jar, copying in the changed files,
 * then replacing the original jar with the temp.
 */
public class JarUpdater {

	public interface JarUpdaterDelegate {
		public boolean shouldUpdate(JarEntry entry);
		public void update(JarFile jar, JarOutputStream jos, JarEntry entry) throws IOException;
	}
	
	private File jarFile;
	
	public JarUpdater(File jarFile) {
		this.jarFile = jarFile;
	}
	
	public void updateArchive(String[] newPaths, File[] newFiles) throws IOException {
		updateArchive(newPaths, newFiles, new JarUpdaterDelegate[0]);
	}
	
	public void updateArchive(JarUpdaterDelegate[] delegates) throws IOException {
		updateArchive(null, null, delegates);
	}
	
	/**
	 * New files, then the existing entries, are streamed into a temp jar. The original is replaced
	 * only if something changed.
	 */
	public void updateArchive(String[] newPaths, File[] newFiles, JarUpdaterDelegate[] delegates) throws IOException {
		File tmpjar = File.createTempFile(jarFile.getName(), ".tmp");
		JarFile jar = new JarFile(jarFile);
		boolean jarUpdated = false;
		
		try {
			// this will output a temporary jar file to disk
			JarOutputStream tmpjos =
				new JarOutputStream(new FileOutputStream(tmpjar));

			// copy existing jar files to new jar
			try {
				// keeps track of what has been added to the temp jar
				HashSet uriSet = new HashSet();

				// write out any files first
				if (newPaths != null && newFiles != null && newPaths.length == newFiles.length) {
					// Files are added only when both arrays are non-null and the same length;
					// otherwise none are added.
					for (int i = 0; i < newFiles.length; i++) {
						FileInputStream fis = new FileInputStream(newFiles[i]);
						try {
							JarEntry entry = new JarEntry(newPaths[i]);
							tmpjos.putNextEntry(entry);
							FileUtil.writeStreamToStream(fis, tmpjos);
							// Paths recorded here take precedence over entries of the same name in
							// the old jar, which are skipped below.
							uriSet.add(newPaths[i]);
		
							// something changed
							jarUpdated = true;
						}
						finally {
							FileUtil.safeClose(fis);
							tmpjos.closeEntry();
						}
					}
				}

				Enumeration entries = jar.entries();
				while (entries.hasMoreElements()) {
					JarEntry entry = (JarEntry) entries.nextElement();
					
					// don't overwrite any of the newly added files
					if (uriSet.contains(entry.getName()))
						continue;
						
					// see if delegates want to update this file
					int delegateLength = (delegates == null ? 0 : delegates.length);
					int i = 0;
					// The first delegate that claims an entry writes it, and later delegates are
					// not asked. An unclaimed entry is copied unchanged.
					for (i = 0; i < delegateLength; i++) {
						if (delegates[i].shouldUpdate(entry))
							break;
					}						
					
					// update via delegate
					if (i < delegateLength) {
						delegates[i].update(jar, tmpjos, entry);
						jarUpdated = true;
					}
					else {
						// add the existing entry in to the temp jar
						JarEntry newEntry = new JarEntry(entry.getName()); 
						tmpjos.putNextEntry(newEntry);
						InputStream entryStream = jar.getInputStream(entry);
						FileUtil.writeStreamToStream(entryStream, tmpjos);
		
						tmpjos.closeEntry();					
					}
				}
			}
			catch (Exception e) {
				Log.trace("Unable to update archive.", e);
				// A placeholder entry is written so the jar stream has at least one entry when it
				// closes. The original jar is still replaced if jarUpdated was already set.
				tmpjos.putNextEntry(new JarEntry("stub"));	
			}
			finally {
				FileUtil.safeClose(tmpjos);				
			}
		}
		finally {
			jar.close();
			
			if (!jarUpdated)
				FileUtil.safeDelete(tmpjar);
		}

		// replace original jar and delete tmp jar
		if (jarUpdated) {
			// The rename result is not checked. If it fails after the delete, the original jar is
			// gone.
			FileUtil.safeDelete( jarFile );
			tmpjar.renameTo( jarFile );
		}
	}

}
