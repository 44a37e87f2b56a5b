package com.ibm.etools.mft.bar.model;

import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;

import com.ibm.broker.config.common.KeywordSearchHelper;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;

import org.w3c.dom.Document;

/**
 * An entry in a broker archive file.
 * Each entity has a name and the raw contents of the item (from that
 * items original file in the workspace.
 */
public class BrokerArchiveEntry {

	/**
	 * Entry key inside the archive; it is also the key used in the archive model.
	 */
	protected String fName;
	protected byte[] fFileContents;
	private long fDate;
	private String fComments;
	private Document fBrokerFragment;
	protected String fVersion;
	private long fSize = -1;
	private String fParentName;
	private BrokerArchiveIOFile fArchive;
	
	/**
	 * Constructor for BrokerArchiveEntry.
	 */
	public BrokerArchiveEntry(
		String name, 
		byte[] contents, 
		long date, 
		String comments,
		Document brokerFration,
		BrokerArchiveIOFile BarArchive
		) {
		super();
		this.fName = name;
		this.fFileContents = contents;
	    this.fDate = date;
        this.fComments = comments;
		this.fBrokerFragment = brokerFration;
		this.fArchive = BarArchive;
	}
	
	public BrokerArchiveIOFile getArchive(){
		return this.fArchive;
	}

	/**
     * Returns the comments.
     * @return String
     */
    public String getComments() {
        return fComments;
    }

	/**
	 * Returns the date.
	 * @return long
	 */
	public long getDate() {
		return fDate;
	}

	/**
	 * Returns an empty string when the date is 0; otherwise medium date and time in the default
	 * locale, separated by two spaces.
	 */
	public String getFormattedDate() {
		String d = ""; //$NON-NLS-1$
		if( getDate() != 0 ) {
			final DateFormat sdf1 = DateFormat.getDateInstance( DateFormat.MEDIUM );
			final DateFormat sdf2 = DateFormat.getTimeInstance( DateFormat.MEDIUM );
			Date date = new Date( getDate() );
		
			d = sdf1.format( date );
			d += "  "; //$NON-NLS-1$
			d += sdf2.format( date );
		}
		return d;
	}

	/**
	 * Returns the file contents.
	 * @return byte[]
	 */
	public byte[] getFileContents() {
		return fFileContents;
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName() {
		return fName;
	}

	/**
	 * Returns the size.
	 * @return long
	 */
	public long getSize() {
		// The size read from the archive (compressed) when set; else the contents' length, which
		// throws NullPointerException when the entry has no contents.
		if (fSize >= 0) return fSize;
		return fFileContents.length;
	}

	public void setSize(long size) {
		this.fSize = size;
	}

	/** The name of the pattern (or other parent) the entry was generated from, if any. */
	public String getParentName() {
		return fParentName;
	}

	public void setParentName(String parentName) {
		this.fParentName = parentName;
	}

	/** Brings the contents up to date before the archive is written; entries built from a model override it. */
	public void syncFileContents() {
	}

	/**
     * Sets the comments.
     * @param comments The comments to set
     */
    public void setComments( String comments ) {
        this.fComments = comments;
    }

	/**
	 * Sets the date.
	 * @param date The date to set
	 */
	public void setDate( long date ) {
		this.fDate = date;
	}


	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	public void setName( String name ) {
		this.fName = name;
	}

	/**
	 * Returns the brokerFragment.
	 * @return Document
	 */
	public Document getBrokerFragment() {
		return fBrokerFragment;
	}

	/**
	 * Sets the brokerFragment.
	 * @param brokerFragment The brokerFragment to set
	 */
	public void setBrokerFragment( Document brokerFragment ) {
		this.fBrokerFragment = brokerFragment;
	}
	
	/**
	 * Get version of this entry. If none is known, 
	 * it may be obtained from the underlying resource (i.e. jar).
	 * 
	 * @return String version or empty string
	 */
	public String getVersion(){
		// Computed lazily and cached. Every failure path stores "", so the lookup runs only once
		// per entry.
		if ( this.fVersion == null ){
			if ( this.fFileContents != null ){
				InputStream is = null;
				// For names ending in "jar", the version is read from the keywords file inside the
				// archive. For other entries it is read from the raw bytes.
				if ( this.getName().endsWith( "jar" ) ){ //$NON-NLS-1$
					is = BrokerArchiveUtil.getJARKeywordsFileContent( new ByteArrayInputStream( this.fFileContents )  );
				} else {
					is = new ByteArrayInputStream( this.fFileContents );
				}
				
				if ( is != null ){
					try {
						this.fVersion = KeywordSearchHelper.getVersion( is );
						if ( this.fVersion == null ){
							this.fVersion = ""; //$NON-NLS-1$
						}
					} catch ( IOException e ) {
						this.fVersion = ""; //$NON-NLS-1$
					}
				} else {
					this.fVersion = ""; //$NON-NLS-1$
				}
				
			} else {
				this.fVersion = ""; //$NON-NLS-1$
			}
		}
		return this.fVersion;
	}
	
	public String convertToString() {
		String content;
		try {
			// Decodes with the platform default charset; null contents give "".
			content = new String(this.getFileContents());
		}
		catch (Exception ex) {
			content = ""; //$NON-NLS-1$
		}
		
		return content;
	}

	
}
