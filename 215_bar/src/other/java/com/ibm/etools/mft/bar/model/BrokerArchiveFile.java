package com.ibm.etools.mft.bar.model;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.trace.TraceFactory;

import org.eclipse.core.resources.IFile;

/**
 * Represents a Broker Archive file storage model.
 */
public class BrokerArchiveFile extends BrokerArchiveIOFile implements BARConstants {

	public static final String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The handle to the Eclipse model element associated with this storage object.
	 */
	private IFile fFileHandle;

	/**
	 * Creates a new instance of this class.
	 */
	public BrokerArchiveFile() {
		// With no handle, load does nothing and no bar file name is set.
		this(null);
	}
	
	/**
	 * Create a new instance of this class with the specified Eclipse
	 * project resource handle.
	 */
	public BrokerArchiveFile(IFile fileHandle) {
		super();
		if (fileHandle != null) {
			// The base class keeps the bar file name; it is only set when a handle is given.
			setBarFileName(fileHandle.getName());
		}
		fFileHandle = fileHandle;
	}

	/**
	 * Open the Bar file for reading from the Eclipse resource system.
	 */
	public void load() {
		TraceFactory.eINSTANCE.entry(getClass(), "load"); //$NON-NLS-1$
		// A missing or nonexistent resource leaves the model unloaded without an error; exit is
		// traced on both paths.
		if (fFileHandle!=null && fFileHandle.exists())
		{
			try {
				super.load(fFileHandle.getContents());
			} catch (Exception e) {
				// Load failures are logged and swallowed, so callers cannot tell a failed load
				// from a successful one.
				TraceFactory.eINSTANCE.FFDC(
					getClass(),
					"Could not load bar file: ", //$NON-NLS-1$
					e);
			}
			TraceFactory.eINSTANCE.exit(getClass(), "load"); //$NON-NLS-1$
		}
		else{
			TraceFactory.eINSTANCE.exit(getClass(), "load"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Return the Eclipse file handle of the file we are reading or writing to.
	 */
	public IFile getFileHandle() {
		return fFileHandle;
	}
	
}
