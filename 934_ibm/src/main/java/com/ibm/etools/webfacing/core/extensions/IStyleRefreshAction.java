/*
 * Runnable style refresh from styleaction elements; setIProject supplies the target project.
 */
package com.ibm.etools.webfacing.core.extensions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.operation.IRunnableWithProgress;

public interface IStyleRefreshAction extends IRunnableWithProgress{
	
	public void setIProject(IProject ip);
}
