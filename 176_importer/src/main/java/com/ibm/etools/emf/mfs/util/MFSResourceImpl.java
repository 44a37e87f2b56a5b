/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for the MFS editor (179_ui).
 */
package com.ibm.etools.emf.mfs.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

import com.ibm.etools.mfs.importer.MFSParser;

/** Loads MFS source with the MFS parser and saves it with MFSSave. */
public class MFSResourceImpl extends ResourceImpl implements MFSResource {

	public MFSResourceImpl(URI uri) {
		super(uri);
	}

	protected void doLoad(InputStream in, Map options) throws IOException {
		String directory = getURI() != null && getURI().isFile() ? new File(getURI().toFileString()).getAbsoluteFile().getParent() : null;
		try {
			new MFSParser(in).parse(this, in, options, directory);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	protected void doSave(OutputStream out, Map options) throws IOException {
		new MFSSave(this).save(out, options);
	}
}
