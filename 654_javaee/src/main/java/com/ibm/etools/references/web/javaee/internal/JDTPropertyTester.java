/*
 * Answers two expression properties for workspace resources. withinSrcFolder is true when the
 * resource lies under the workspace resource of one of its project's package fragment roots.
 * isJavaLike is true when its extension is one that JDT treats as Java-like. Any other receiver or
 * property yields false.
 */
package com.ibm.etools.references.web.javaee.internal;

import java.util.Arrays;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class JDTPropertyTester extends PropertyTester {

	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {
		if (receiver instanceof IResource) {
			IResource rcv = (IResource) receiver;
			IPath rcvPath = rcv.getFullPath();
			if ("withinSrcFolder".equals(property)) {
				IJavaProject project = JavaCore.create(rcv.getProject());
				try {
					// Roots with no corresponding workspace resource are skipped. A Java model
					// error ends the search with false.
					for (IPackageFragmentRoot packageFragmentRoot : project.getPackageFragmentRoots()) {
						IResource resource = packageFragmentRoot.getCorrespondingResource();
						if (resource != null && resource.getFullPath() != null &&
								resource.getFullPath().isPrefixOf(rcvPath))
							return true;
					}
				} catch (JavaModelException e) {
					// intentionally blank
				}
				return false;
			} 
			else if("isJavaLike".equals(property))
			{
				String extension = ((IResource)receiver).getFileExtension();
				return Arrays.asList(JavaCore.getJavaLikeExtensions()).contains(extension);
			}
		}
		return false;
	}

}
