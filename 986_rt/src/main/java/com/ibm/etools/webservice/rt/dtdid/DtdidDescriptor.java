package com.ibm.etools.webservice.rt.dtdid;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptorSupport;

import java.io.File;

//: Basic descriptor object for DTDs
//
public class
    DtdidDescriptor
    extends ResourceDescriptorSupport
{
    public static final String copyright="(c) Copyright IBM Corporation 2000, 2002.";

    //------------------------------------------------------------------------
    //--- Class main
    //------------------------------------------------------------------------

    // Whether the resource was last seen as a readable file
    private boolean isFile;

    // Last modification time of the resource file, when it is one
    private long lastModified;

    //------------------------------------------------------------------------
    //--- Class initalization
    //------------------------------------------------------------------------

    /**
     * Construct a descriptor for the indicated content.
     *
     * @param parm_resource The resource name
     * @param parm_loader The loader responsible for this descriptor
     */
    public
	DtdidDescriptor(String parm_resource, DtdidLoader parm_loader)
    {
	super(parm_resource, parm_loader);
	WORFLogger.getLogger().log((short) 4, this, 
				   "DtdidDescriptor(String, DtdidLoader)", 
				   "trace entry");
	isFile = false;
	lastModified = 0L;
	init();
    }

    /**
     * Reset the state of "last seen" so that future calls to update will be
     * evaluated against the current state.
     */
    private void
	init()
    {
	WORFLogger.getLogger().log((short) 4, this, "init()",
				   "trace entry");
	// Tracks file state only; for resources loaded from the database or the group loader, isFile
	// stays false and update() reports no change.
	resetLastUpdate();
	DtdidLoader myLoader = (DtdidLoader) getLoader();
	File file = myLoader.getResourceAsFile(getResource());
	// The assignment inside the condition records whether a readable file exists; lastModified
	// keeps its old value when it does not.
	if (isFile = (file != null)) {
	    lastModified = file.lastModified();
	}
    }

    /**
     * Return true if this resource has (probably) been updated since the last
     * time init() or update() was called.
     *
     * @return true if the resource is newer than the last seen version
     */
    public boolean
	update()
    {
	WORFLogger.getLogger().log((short) 4, this, "update()",
				   "trace entry");

	// The old state has to be saved first because init() overwrites both fields.
	boolean oldIsFile = isFile;
	long oldLastModified = lastModified;
	init();
	// A change from file to non-file or back counts as an update, whatever the timestamps are.
	if (isFile != oldIsFile) {
	    return true;
	}
	if (isFile) {
	    return (lastModified != oldLastModified);
	}
	return false;
    }

}
