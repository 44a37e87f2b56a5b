package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.w3c.dom.Document;

/**
 * Deployable entry for a .NET app domain zip. It lists the names of the zip entries it contains.
 */
public class BrokerArchiveDotNETAppDomain extends BrokerArchiveDeployableEntry {
	
	public class Entry {
		private String name;

		public Entry(String name) {
			this.name = name;
		}
		
		public String getName(){
			return name;
		}
	}
		
	private List<Entry>files = null;
		
	/**
	 * Constructor.
	 * @param fname file name of the app domain archive
	 * @param fContents file contents
	 * @param timestamp
	 * @param entryData
	 * @param document
	 */
	public BrokerArchiveDotNETAppDomain(String fname, byte[] fContents, long timestamp, String entryData, Document document,
										BrokerArchiveIOFile archiveFile) {
		super(fname, fContents, timestamp, entryData, document, archiveFile);
		load(fContents);
	}
	
	/**
	 * Load the file children
	 */
	private void load(byte[] fContents){
		// Only entry names are read, never their contents. If an IOException occurs part way
		// through, the list holds the names read up to that point.
		ZipInputStream zip;
		ZipEntry entry;
		
		zip = new ZipInputStream(new ByteArrayInputStream(fContents));
		entry = null;
		try {
			files = new ArrayList<Entry>();
			while( (entry= zip.getNextEntry()) != null){
				files.add(new Entry(entry.getName()));
			}
		} catch (IOException e) {}
	}
	
	/**
	 * Get the zip entries contained in this deployable
	 */
	public List getChildren(){
		return files;
	}
}
