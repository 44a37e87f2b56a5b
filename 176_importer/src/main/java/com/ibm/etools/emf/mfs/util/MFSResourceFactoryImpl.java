/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): the resource of MFS source files,
 * written for 177_mfseditor (MfsModelFunctions).
 */
package com.ibm.etools.emf.mfs.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

import com.ibm.etools.mfs.importer.MFSParser;

/** Makes resources that load MFS source with the MFS parser and save it with MFSSave. */
public class MFSResourceFactoryImpl extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		return new MFSResourceImpl(uri);
	}
}
