package com.ibm.etools.emf.resource.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.URIConverter;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the base of resources that keep
 * their extent in a format of their own. The file is found through the resource set's URI
 * converter; by default the extent is read and written as XMI.
 */
public class ResourceImpl implements Resource {

	protected String uri;
	protected Extent extent;
	protected ResourceSet resourceSet;

	public ResourceImpl() {
		this(null, new ExtentImpl());
	}

	public ResourceImpl(String uri) {
		this(uri, new ExtentImpl());
	}

	public ResourceImpl(String uri, Extent extent) {
		this.uri = uri;
		this.extent = extent;
		extent.setResource(this);
	}

	public Extent getExtent() {
		return extent;
	}

	public String getURI() {
		return uri;
	}

	public void setURI(String uri) {
		this.uri = uri;
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	public void setResourceSet(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}

	public boolean isModified() {
		return extent.isModified();
	}

	public void setModified(boolean modified) {
		extent.setModified(modified);
	}

	protected URIConverter converter() {
		return resourceSet != null ? resourceSet.getURIConverter() : null;
	}

	public void save() throws Exception {
		save((Object) null);
	}

	public void save(Object options) throws Exception {
		String path = converter() != null ? converter().getOutputPath(uri) : uri;
		File file = new File(path);
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			save(out, options);
		} finally {
			out.close();
		}
	}

	public void save(OutputStream out) throws IOException {
		try {
			save(out, null);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
	}

	/** Writes the extent; the base writes it as XMI. */
	public void save(OutputStream out, Object options) throws Exception {
		new XMIResourceImpl(uri, extent).save(out);
		extent.setResource(this);
	}

	public void load() throws IOException {
		String path = converter() != null ? converter().getInputPath(uri) : uri;
		InputStream in = new FileInputStream(path);
		try {
			load(in);
		} finally {
			in.close();
		}
	}

	/** Reads the extent; the base reads it as XMI. */
	public void load(InputStream in) throws IOException {
		new XMIResourceImpl(uri, extent).load(in);
		extent.setResource(this);
	}
}
