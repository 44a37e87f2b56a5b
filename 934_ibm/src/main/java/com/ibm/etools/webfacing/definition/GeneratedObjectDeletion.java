/*
 * Every method body is empty, so passing deleted DDS or UIM vectors and calling doIt has no
 * effect.
 */
package com.ibm.etools.webfacing.definition;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;

public class GeneratedObjectDeletion{

	public void setDeletedDDS(Vector vDeletedDDS) {
	}

	public void setDeletedUIM(Vector vDeletedUIM) {
	}
	
public void doIt(IProgressMonitor monitor) {
	}
}
