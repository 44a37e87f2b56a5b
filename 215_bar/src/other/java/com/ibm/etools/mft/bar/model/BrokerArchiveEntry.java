package com.ibm.etools.mft.bar.model;

import com.ibm.broker.config.common.KeywordSearchHelper;
import com.ibm.etools.mft.bar.util.BARUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * Represents an entry ( a file ) contained within a Broker Archive.
 */
public class BrokerArchiveEntry {

	public static final String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The file name and relative path within this broker archive
	 */
	private String fName;

	/**
	 * The raw file contents
	 */
	private byte[] fFileContents;

	/**
	 * The date of this entry as a standard long value
	 */
	private long fDate;

	/**
	 * A text comments string associated with this entry
	 */
	private String fComments;

	/**
	 * The BrokerFragment document associated with this entry.
	 */
	private Document fBrokerFragment;
	
	
	/**
	 *  Version of file if available.
	 */
	private String fVersion;

	/**
	 * Creates a new BARFileElement
	 */
	BrokerArchiveEntry(String name, byte[] fileContents, long date, String comments, Document brokerFragment) {
		// Arrays and documents are stored as passed, so later changes by the caller show through
		// this entry.
		fName = name;
		fFileContents = fileContents;
		fDate = date;
		fComments = comments;
		fBrokerFragment = brokerFragment;
	}

	/**
	 * Returns the text comments associated with this file.
	 */
	public String getComments() {
		return fComments;
	}

	/**
	 * Returns the date of this file as the standard J2SE long time value.
	 */
	public long getDate() {
		return fDate;
	}

	/**
	 * Returns the raw byte file contents of this file as a byte array
	 */
	public byte[] getFileContents() {
		return fFileContents;
	}


	/**
	 * Returns the name of this file including any relative path
	 * within the Broker Archive file
	 */
	public String getName() {
		return fName;
	}

	/**
	 * Returns the size of this file as the length of its byte array representation
	 */
	public long getSize() {
		// Throws NullPointerException when the entry was built with null contents, unlike
		// getVersion, which handles null.
		return fFileContents.length;
	}

	/**
	 * Sets the comments for this file
	 */
	public void setComments(String comments) {
		fComments = comments;
	}

	/**
	 * Sets the date of this file.
	 */
	public void setDate(long date) {
		fDate = date;
	}

	/**
	 * Sets the file path of this file entry.
	 * The name may include a relative path within the Broker Archive.
	 */
	public void setName(String name) {
		fName = name;
	}

	public Document getBrokerFragment() {
		return fBrokerFragment;
	}
	
	/**
	 * Reads the version keyword from the contents once (from the keywords file
	 * for jars) and caches it; the empty string if none is found.
	 */
	public String getVersion(){
		// An empty string, not null, marks "looked and found nothing", so a failed lookup is never
		// repeated. setName does not reset this cache.
		if (fVersion == null) {
			if (fFileContents != null) {
				InputStream is = null;
				// Any name ending in "jar" is read through its keywords file. The match ignores
				// dots, so a name like "myjar" also counts.
				if(getName().endsWith("jar")) {
					is = BARUtil.getJARKeywordsFileContent(new ByteArrayInputStream(fFileContents)); 
				} else {
					is = new ByteArrayInputStream(fFileContents);
				}
				// A null stream means the jar had no keywords file. This is cached as no version.
				if(is != null) {
					try {
						fVersion = KeywordSearchHelper.getVersion(is);
						if (fVersion==null){
							fVersion="";
						}
					} catch (IOException e) {
						// A read failure is treated as no version rather than passed on to the
						// caller.
						fVersion="";
					}
				}
				else {
					fVersion="";
				}
			} else {
				fVersion="";
			}
		}
		return fVersion;
	}

	/**
	 * Sets the broker fragment doc
	 * 
	 * @param brokerFragment
	 */
	public void setBrokerFragment(Document brokerFragment) {
		fBrokerFragment = brokerFragment;
	}

}
