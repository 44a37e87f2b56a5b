package com.ibm.etools.emf.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.ibm.etools.emf.ref.Extent;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a file of model objects; its extent
 * holds the top-level objects.
 */
public interface Resource {

	Extent getExtent();

	/** The resource's URI (a file path, absolute or relative to the resource set's converter). */
	String getURI();

	void setURI(String uri);

	ResourceSet getResourceSet();

	void setResourceSet(ResourceSet resourceSet);

	boolean isModified();

	void setModified(boolean modified);

	/** Marks the extent modified or not (as setModified). */
	default void setExtentModified(boolean modified) {
		setModified(modified);
	}

	/** Writes the extent's objects as XMI to the resource's file. */
	void save() throws Exception;

	/** As save(); the options (e.g. an XMISaveOptions) are not needed by this writer. */
	void save(Object options) throws Exception;

	void save(OutputStream out) throws IOException;

	/** Reads the resource's file into the extent. */
	void load() throws IOException;

	void load(InputStream in) throws IOException;
}
