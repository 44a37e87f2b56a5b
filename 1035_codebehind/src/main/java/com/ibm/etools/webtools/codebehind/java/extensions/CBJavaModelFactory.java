/*
 * Chooses the model class for a code-behind file. Projects with a Java project get a JavaCBModel;
 * all others get a MockJavaCBModel, whose operations do nothing.
 */
package com.ibm.etools.webtools.codebehind.java.extensions;

import com.ibm.etools.javamodel.model.IJavaModelFactory;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;

public class CBJavaModelFactory implements IJavaModelFactory {

	public JavaModel createModel( IProject project, IPath javaFile ) {

		JavaModel ret = null;

		if ( JemProjectUtilities.getJavaProject( project ) != null ) {
			ret = new JavaCBModel( project, javaFile );
		}
		else {
			ret = new MockJavaCBModel( project, javaFile );
		}

		return ret;
	}

}
