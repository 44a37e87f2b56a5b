/*
 * Keeps string name-value pairs for one repository directory in a UTF-8 properties file named
 * metadata.properties. The file is loaded lazily, once, on the first getValue, and every setValue
 * rewrites the whole file from memory. updateValue reads the current value first and writes only
 * when it differs. IO failures are logged rather than thrown, so callers continue with whatever
 * entries were loaded.
 */
package com.ibm.etools.performance.indexer.core;

import com.ibm.etools.performance.indexer.core.internal.Activator;
import com.ibm.etools.performance.indexer.core.internal.Trace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Properties;

import org.eclipse.core.runtime.IStatus;

/**
 * This class provides a simple metadata mechanism to store some simple
 * name-value pairs of information.
 */
public class IndexMetadata {

	// Common metadata entries
	public static final String METADATA_FILE_NAME = "metadata.properties";
	public static final String METADATA_INSTALL_LOCATION = "install_location";
	public static final String METADATA_REPOSITORY_TYPE = "repository_type";

	/**
	 * In-memory entries, filled from disk at most once, on the first getValue.
	 */
	private final Properties metadata;
	private final File metadataFile;

	public IndexMetadata(File repositoryLocation) {
		super();
		
		this.metadata = new Properties();
		this.metadataFile = new File(repositoryLocation, METADATA_FILE_NAME);
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EarlyIndexMetadata [metadata=");
		builder.append(metadata);
		builder.append(", metadataFile=");
		builder.append(metadataFile);
		builder.append("]");
		return builder.toString();
	}
	
	public final File getMetadataFile(){
		return this.metadataFile;
	}

	/**
	 * Set after the first read attempt even when the file is missing or loading fails, so read is
	 * never retried.
	 */
	private boolean initialized = false;

	public final String getValue(String key) {
		if(!initialized ) {
			read();
			initialized = true;
		}
		
		return metadata.getProperty(key);
	}

	public final void setValue(String key, String value) {
		this.metadata.setProperty(key, value);
		if (Trace.TRACE)
			Activator.getTrace().trace(null, "setting new value: " + key + "=" + value);
		save();
	}

	public final void updateValue(String key, String value) {
		String currentValue = getValue(key);
		if (Trace.TRACE) {
			Activator.getTrace().trace(null, "current value: " + currentValue);
			Activator.getTrace().trace(null, "new value: " + value);
		}
		
		// A null current value (key absent) is written; an equal value skips the disk write.
		if(currentValue == null || !currentValue.equals(value)) {
			setValue(key, value);
		}
	}
		
	private static final String FILE_ENCODING = "UTF-8";
	/**
	 * Load from disk
	 */
	private final void read() {
		// With no file the properties stay empty, so getValue returns null for every key.
		boolean success = metadataFile.exists();
		if (success) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(metadataFile), Charset.forName(FILE_ENCODING)));
			    // Properties.load adds to entries already in memory, and keys from the file
			    // replace those with the same name.
			    metadata.load(reader);
			} catch (IOException e) {
				Activator.log(e, IStatus.ERROR);
			} finally {
				if(reader != null) try {
						reader.close();
				} catch (IOException e) {
					Activator.log(e, IStatus.WARNING);
				}
			}
		}
	}

	/**
	 * Save metadata to disk
	 */
	private final void save() {
		BufferedWriter writer = null;
		try {
			// FileOutputStream truncates the file, so store rewrites it with only the in-memory
			// entries; before any getValue, entries that exist only on disk are dropped.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(metadataFile), Charset.forName(FILE_ENCODING)));
			metadata.store(writer, null);
		} catch (IOException e) {
			Activator.log(e, IStatus.ERROR);
		} finally {
			if(writer != null) try {
					writer.close();
			} catch (IOException e) {
				Activator.log(e, IStatus.WARNING);
			}
		}
	}
}
