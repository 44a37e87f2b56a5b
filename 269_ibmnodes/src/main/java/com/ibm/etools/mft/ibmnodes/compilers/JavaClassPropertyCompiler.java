/*
 * Compiles a Java class name property by returning the name unchanged and recording the JAR files
 * that hold that class. At build time it validates the class through JCNUtil against the project.
 * The dependency set is replaced on every compile, so it reflects only the last class compiled.
 */
package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.jcn.java.protocol.ClassProtocolHelper;
import com.ibm.etools.mft.jcn.util.JCNUtil;
import com.ibm.etools.mft.jcn.util.JarFileHelper;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class JavaClassPropertyCompiler extends ExternalResourcePropertyCompiler {
	 public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	 /**
	  * Hides the base-class field; getDependencyFiles returns this one.
	  */
	 private Set dependencyFiles;
	 
	 public JavaClassPropertyCompiler(){
		 dependencyFiles=new HashSet();
	 }
	public String compile(Object value) throws CoreException {
		String className = value.toString();
		computeDependencyFiles(className);
		return className;
	}

	
	/*
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#isWhiteSpacePreserved()
	 */
	public boolean isWhiteSpacePreserved() {
		return true;
	}

	
	/**
	 * Status from JCNUtil.isValidMbJavaComputeClass, checked within the project set through
	 * setProject.
	 */
	public IStatus build(Object value, IProgressMonitor monitor) {
		String className = value.toString();
		
		IStatus status = JCNUtil.isValidMbJavaComputeClass(className, project, monitor);
		
		return status;
	}
	
	
	public String getReferencedSymbol(Object value){
		ClassProtocolHelper classProtocol=ClassProtocolHelper.getInstance();
		// Wraps the plain class name in the Java class symbol form used for symbol lookups.
		return classProtocol.composeJavaClassSymbol(value.toString());
	}
	public String getCompatibilityLevel(){
		return "";
	}
	
	public String getCompatibilityLevelReason(){
		 return "";
	}
	
	public Set getDependencyFiles(){
	  return dependencyFiles;	
	}
	private  void computeDependencyFiles( String className ) {
		// Assignment, not addAll, so results from earlier compiles are discarded.
		dependencyFiles=JarFileHelper.getInstance().getJarFileSet(className);			
	}
}
