/*
 * Artifact wrapper around one JDT element, created by JdtWrapperResolver for each type or package
 * it finds. The parent is the element's owning project, and the resource is the element's
 * underlying resource.
 */
package com.ibm.etools.sca.internal.java.core.model.impl;

import com.ibm.etools.sca.internal.core.model.SCAArtifact;
import com.ibm.etools.sca.internal.java.core.model.ISCAJdtWrapper;

import org.eclipse.jdt.core.IJavaElement;

public class SCAJdtWrapper extends SCAArtifact<IJavaElement> implements ISCAJdtWrapper {

	private IJavaElement element;

	public SCAJdtWrapper(IJavaElement element) {
	  super(element.getJavaProject().getProject(), element.getResource());
		this.element = element;
	}

	@Override
	protected IJavaElement getInternalModel() {
		return this.element;
	}
	
	@Override
  public String toString(){
	  StringBuffer sb = new StringBuffer();
	  sb.append("Parent project: ");
	  sb.append(this.parent.getFullPath().toString());
	  sb.append(" JDT element: ");
	  sb.append(element.getHandleIdentifier());
	  return sb.toString();
	}
}
