/*
 * Wraps a DataStore DataElement as a remote file or folder. A constructor derives any missing
 * directory or existence flags from the element, then init builds the absolute path from the
 * element's value and name and marks existence as known. Hidden, read, write, length and
 * last-modified values are fetched only on first access, through a blocking query whose reply is
 * parsed from attribute 4 of the element.
 */
package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.dstore.core.model.DataElement;
import com.ibm.dstore.core.model.DataStore;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.IRemoteFileContext;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.impl.RemoteFileImpl;
import com.ibm.etools.systems.universal.miners.IUniversalDataStoreConstants;
import com.ibm.etools.systems.universal.util.StatusChangeListener;

import java.util.Date;
import java.util.StringTokenizer;

/**
 * Remote file backed by a DataStore element; attributes are queried lazily.
 */
public class UniversalFileImpl extends RemoteFileImpl implements IRemoteFile, IUniversalDataStoreConstants {
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

	private static final String CLASSNAME = "UniversalFileImpl";

	/**
	 * True once a basic-property reply with at least one token has been parsed; until then every
	 * attribute getter re-runs the query.
	 */
	protected boolean attrsRetrieved;
	/**
	 * Set by init and by a completed existence query, after which internalExists returns the
	 * stored value instead of asking the host.
	 */
	protected boolean existsRetrieved;
	protected boolean attcanWriteRetrieved;
	/**
	 * Field initializers run after super(context) returns, so the separator is read before any
	 * constructor body calls init.
	 */
	protected char sep = getSeparatorChar();
	

	/**
	 * Constructor for UniversalFileImpl.
	 */
	public UniversalFileImpl(IRemoteFileContext context, DataElement dataElementObj, boolean isRoot) {
		// Existence here costs a remote round trip, since existsRetrieved is still false when
		// internalExists runs.
		super(context);
		boolean isDir = internalIsDirectory(dataElementObj);
		boolean exists = internalExists(dataElementObj);
		init(context, dataElementObj, isRoot, exists, isDir);
	}

	/**
	 * Constructor for UniversalFileImpl.
	 */
	public UniversalFileImpl(
		IRemoteFileContext context,
		DataElement dataElementObj,
		boolean isRoot,
		boolean exists) {
		super(context);		
		boolean isDir = internalIsDirectory(dataElementObj);
		init(context, dataElementObj, isRoot, exists, isDir);
	}

	/**
	 * Constructor for UniversalFileImpl.
	 */
	public UniversalFileImpl(
		IRemoteFileContext context,
		DataElement dataElementObj,
		boolean isRoot,
		boolean exists,
		boolean isDir) {
		super(context);
		init(context, dataElementObj, isRoot, exists, isDir);
	}

	protected void init(IRemoteFileContext context, DataElement dataElementObj, boolean isRoot, boolean exists, 	boolean isDir ) {
		setFile(dataElementObj);
		String root = dataElementObj.getValue();
		String name = dataElementObj.getName();
		String rootPart = null;
		
		// A name such as "/" on Unix or "C:" on Windows makes this a root folder even if the
		// caller passed isRoot false.
		if (isRoot || (nameIsRoot(name))) {
				isRoot = true;
				isDir = true;
				rootPart = null;
		}

		// normal usage - value starts with root and name is the tail of the path so make the complete path
		if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
			rootPart = root;
		}
		// an empty name is treated as the Unix root
		else if (name.equals("")) {
			rootPart = "/";
		}
		else {			
			rootPart = getRootPart(root);
		}
		// Filter objects carry the complete path in their value, so the name is not appended.
		if (dataElementObj.getType().equals("universal.FilterObject")) {
			setAbsolutePath(root,rootPart, isRoot, isDir);
		}
		else {
			// root value already ends with a separator
			if (root.endsWith("/") || root.endsWith("\\") ) {
				// Value "/home/" with name "docs" gives "/home/docs"; value "/home" takes the
				// branch below and gets sep inserted.
				setAbsolutePath(root + name,rootPart, isRoot, isDir);
			}
			else {
					if (name.length()==0) 
						setAbsolutePath(root,rootPart, isRoot, isDir);			
					else				
						setAbsolutePath(root + sep + name,rootPart, isRoot, isDir);			
			}
		}
		setExists(exists);
		existsRetrieved = true;
	
	}
	
	protected boolean nameIsRoot(String name) {
		
		if (name == null)
			return false;

		// UNIX case
		if (isUnix()) {
			return (name.equals("/") ? true : false);
		}
		// Windows case
		else {
			// On Windows any name whose second character is a colon, such as "C:" or "D:\", is a
			// drive root; names shorter than two characters never are.
			if (name.length() >=2) {
				if (name.charAt(1) == ':')
					return true;
				else
					return false;
			}
			else
				return false;				
		}
	}

	protected boolean internalIsDirectory(DataElement deObj) {
		// Only the type string "universal.FileObject" marks a plain file; every other value of
		// attribute 0 is treated as a directory.
		if (deObj.getAttribute(0).equals("universal.FileObject"))
			return false;
		else
			return true;
	}

	/**
	 * Remote query call to see if this file/folder exists.
	 */
	protected boolean internalExists(DataElement deObj) {
		if (existsRetrieved) {
			// might have been set locally by someone
			return super.exists();
		}

		DataStore ds = deObj.getDataStore();
		DataElement queryCmd = ds.localDescriptorQuery(deObj.getDescriptor(), "C_QUERY_EXISTS");
		boolean ok = false;
		if (queryCmd != null) {
			StatusChangeListener listener = new StatusChangeListener(((SubSystem)super.context.getParentRemoteFileSubSystem()).getSystem());
			ds.getDomainNotifier().addDomainListener(listener);
			DataElement status = ds.command(queryCmd, deObj, true);
			listener.setStatus(status);
			try {
				listener.waitForUpdate();
			}
			catch (InterruptedException e) {
				// An interrupted wait reports the file as missing and leaves existsRetrieved
				// false.
				SystemBasePlugin.logError("UniversalFileImpl InterruptedException while waiting for command", e);
				return false;
			}
			ds.getDomainNotifier().removeDomainListener(listener);
			existsRetrieved = true;
			// The host's answer is the string in attribute 4 of the status element; anything other
			// than "true" is stored as not existing.
			if (status.getAttribute(4).equals("true")) {
				setExists(true);
				ok = true;
			} else {
				setExists(false);
				ok = false;
			}
		}
		else {
			// Without a C_QUERY_EXISTS descriptor no query is sent and false is returned without
			// storing anything.
			SystemBasePlugin.logWarning("UniversalFileImpl queryCmd is null in internalExists");
		}
		
		return ok;
	}
	
	/**
	 * Returns the first character of the path as its root part.
	 */
	protected String getRootPart(String path) {
		// Example: "/usr/lib" gives "/"; an empty path makes substring throw
		// StringIndexOutOfBoundsException.
		String rootP = path.substring(0, 1);
		return rootP;
	}


	/**
	 * Set File dataelement pointed to.
	 */
	public void setFile(Object dataElementObj) {
		remoteObj = (DataElement) dataElementObj;
	}

	protected void getAttributes() {
		DataElement deObj = (DataElement) this.getFile();
		DataStore ds = deObj.getDataStore();
		DataElement queryCmd = ds.localDescriptorQuery(deObj.getDescriptor(), "C_QUERY_BASIC_PROPERTY");
		ds.synchronizedCommand(queryCmd, deObj, true);
		// the result comes back as a "+++"-separated attribute list
		String attributes = deObj.getAttribute(4);
		// StringTokenizer treats each '+' as a delimiter and skips runs of them, so
		// "x+++1700+++512+++false+++true+++true" yields six tokens: 1 is last-modified, 2 length,
		// 3 hidden, 4 writable, 5 readable; token 0 is unused.
		StringTokenizer tokenizer = new StringTokenizer(attributes, "+++");
		String[] parts = new String[6];
		int tokens = tokenizer.countTokens();
		for (int i = 0; i < tokens; i++) {
			parts[i] = tokenizer.nextToken();
		}
		// An empty reply stores nothing and leaves attrsRetrieved false, so the next getter
		// queries again; a malformed number below is logged and stored as 0.
		if (tokens != 0) {
			long lmodified = 0;
			try
			  {
			    lmodified = Long.parseLong(parts[1]);
			  }
			catch (NumberFormatException exc)
			  {
			    SystemBasePlugin.logError("Error in UniversalFileImpl.getAttributes() "+
			                            "parsing this last-modified date '"+parts[1]+"'", null);
			  }
			           
			setLastModified(lmodified);
			long lLength =0;
			try
			  {
				 lLength = Long.parseLong(parts[2]);
			  }
			catch (NumberFormatException exc)
			  {
			 	  SystemBasePlugin.logError("Error in UniversalFileImpl.getAttributes() "+
				                            "parsing this length '"+parts[2]+"'", null);				  
			  }
			setLength(lLength);
			// Boolean parsing yields true only for "true" ignoring case; any other text, including
			// a missing token, gives false.
			setIsHidden((new Boolean(parts[3])).booleanValue());
			setCanWrite((new Boolean(parts[4])).booleanValue());
			setCanRead((new Boolean(parts[5])).booleanValue());
			attrsRetrieved = true;	
			attcanWriteRetrieved = true;
		}
	}

	/* Queries only the can-write attribute of the file.
	 */
	protected void getcanWrite() {

		DataElement deObj = (DataElement) this.getFile();
		DataStore ds = deObj.getDataStore();
		DataElement queryCmd = ds.localDescriptorQuery(deObj.getDescriptor(), "C_QUERY_CAN_WRITE_PROPERTY");		
		ds.synchronizedCommand(queryCmd, deObj, true);
		String attributes = deObj.getAttribute(4);
		StringTokenizer tokenizer = new StringTokenizer(attributes, "+++");
		String[] parts = new String[2];
		int tokens = tokenizer.countTokens();
		for (int i = 0; i < tokens; i++) {
			parts[i] = tokenizer.nextToken();
		}
		if (tokens != 0) {				
			setCanWrite((new Boolean(parts[1])).booleanValue());
			attcanWriteRetrieved = true;
		}
	}

	/**
	 * @see IRemoteFile#isHidden()
	 */
	public boolean isHidden() {
		if (!attrsRetrieved) {
			this.getAttributes();
		}
		return super.isHidden();
	}

	/**
	 * @see IRemoteFile#canRead()
	 */
	public boolean canRead() {
		if (!attrsRetrieved) {
			this.getAttributes();
		}
		return super.canRead();
	}

	/**
	 * @see IRemoteFile#canWrite()
	 */
	public boolean canWrite() {
		// A first call uses the narrower can-write query; once that has run but the full set has
		// not, the next call runs the full attribute query.
		if (!attrsRetrieved) {
			if (!attcanWriteRetrieved)
				this.getcanWrite();
			else
				this.getAttributes();
		}
		return super.canWrite();
	}

	/**
	 * @see IRemoteFile#getLastModifiedDate()
	 */
	public Date getLastModifiedDate() {
		if (!attrsRetrieved) {
			this.getAttributes();
		}
		return super.getLastModifiedDate();
	}

	/**
	 * @see IRemoteFile#getLength()
	 */
	public long getLength() {
		if (!attrsRetrieved) {
			this.getAttributes();
		}
		return super.getLength();
	}

}
