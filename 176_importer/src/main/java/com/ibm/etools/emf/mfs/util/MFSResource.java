/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for the MFS editor (179_ui).
 */
package com.ibm.etools.emf.mfs.util;

import org.eclipse.emf.ecore.resource.Resource;

/** A resource holding MFS source: its first content is the MFSFile (loaded with the MFS parser, saved with MFSSave). */
public interface MFSResource extends Resource {
}
