/*
 * Resolves a class link by looking up the named type in the Java project created from the source
 * component's project, yielding a type target or a class-not-found failure.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.Logger;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class ClassLinkResolver implements LinkResolver {

	public ClassLinkResolver() {
		super();
	}
	
	public ResolutionResult resolve(Link link) {
		ResolutionResult ret = null;
		ClassLink classLink = (ClassLink)link;
		IProject project = classLink.getSourceComponent().getProject();
		IJavaProject javaProject = JavaCore.create(project);
		IType type = null;
		try {
			type = javaProject.findType(classLink.getFullyQualifiedClassName());
		} catch (JavaModelException jme) {
			// A lookup exception is logged and leaves type null, so it is reported as class not
			// found rather than thrown.
			Logger.logException(this.toString(), jme);
		}
		if (type == null) {
			ret = new ClassNotFound(classLink.getFullyQualifiedClassName());
		} else {
			ret = new ResolutionTarget(type);
		}
		return ret;
	}

}
