/*
 * Creates resources as ApplicationDiagramResourceImpl, so files loaded through this factory get
 * the format check and the transient-aware modification tracking.
 */
package com.ibm.etools.systems.application.visual.editor.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResourceFactory;

public class ApplicationDiagramResourceFactoryImpl extends GMFResourceFactory {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2008."; //$NON-NLS-1$
	
	public Resource createResource(URI uri) {
		return new ApplicationDiagramResourceImpl(uri);
	}

}
