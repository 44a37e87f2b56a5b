package com.ibm.etools.struts.index.webtools.collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Similar to a ClassLink, a ResourceBundleLink must perform different validation
 * than resolution.
 *
 */
public class ResourceBundleLink extends StrutsLink {
	/**
	 * Constructor for ResourceBundleLink.
	 * @param tagName
	 * @param attributeName
	 * @param rawLink
	 */
	public ResourceBundleLink(String tagName, String attributeName, String rawLink) {
		super(tagName, attributeName, rawLink);
	}

	/**
	 * A missing Java project counts as a missing target.
	 */
	public boolean targetExists() {

		  // See if it is a class.
		  IJavaProject javaProject = JavaCore.create(getContainerProject());
		  if (javaProject==null) return false;
		  try {
	  
			   // A class named by the link also satisfies the check; a properties file is looked
			   // for only when no such class exists.
			   IPath path = new Path(getFullRawLink() + ".class").makeRelative();
		    IJavaElement je = javaProject.findElement(path);
		    if(je != null && je.exists()){
		  	  return true;
		    }
		    
				// The bundle name is dotted like a class name, so the text after the last dot is
				// the file base name and the rest is the package; "foo.Bar" becomes Bar.properties
				// in package foo.
				String resourceBundleString = getFullRawLink();
		    
				String packageName = "";
				// An index of 0 (a leading dot) or -1 (no dot) leaves packageName empty, so the
				// whole string is searched for in the root package.
				int index = resourceBundleString.lastIndexOf('.');
				if( index == resourceBundleString.length()-1)
				{	//We have something like: foo.bar.
					return false;
				}
				else if( index > 0)
				{	//fileName was not in the root package; parse it out
					packageName = resourceBundleString.substring(0, index);
					resourceBundleString = resourceBundleString.substring(index+1);
				}
				
				return propertiesFileExists(resourceBundleString+".properties", packageName, javaProject);
		  }
		  catch(JavaModelException jme) {
		  	return false;
		  }
	  }

	private boolean propertiesFileExists(String resourceBundleString, String packageName, IJavaProject javaProject) throws JavaModelException
	{
		if( packageName != null && !packageName.equals(""))
		{	//The Resource bundle is in a non root package
			// Every fragment with a matching name is checked, because the same package can occur
			// in several source folders and jars.
			IPackageFragment packageFragments[] = javaProject.getPackageFragments();
			for(int i=0; i < packageFragments.length; i++)
			{
				if(packageFragments[i].getElementName().equals(packageName))
				{	//We found the correct package fragment
					Object[] nonJavaResources = packageFragments[i].getNonJavaResources();
					if(match(resourceBundleString, nonJavaResources))
					{
						return true;
					}
				}
			}
			//We did not find the correct package; consequently we return false
			return false;
		}
		else{	//The resource bundle is contained in the root package
			// Root-package bundles are looked for among the non-Java resources of every package
			// fragment root, jars included.
			IPackageFragmentRoot[] packageFragmentRoot = javaProject.getAllPackageFragmentRoots();
			for(int i=0; i < packageFragmentRoot.length; i++)
			{
				Object[] nonJavaResources = packageFragmentRoot[i].getNonJavaResources();
				if(match(resourceBundleString, nonJavaResources))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Names are compared exactly and with their case, including the ".properties" suffix that the
	 * caller appends.
	 */
	private boolean match(String resourceBundleString, Object[] nonJavaResources) {
		for(int j=0; j < nonJavaResources.length; j++)
		{
			if(nonJavaResources[j] instanceof IFile)
			{
				IFile file = (IFile)nonJavaResources[j];
				if(file.getName().equals(resourceBundleString))
				{
					return true;
				}
			}
			//The following branch is in place to catch any non-handled cases for properties files located in a jar
			else if( nonJavaResources[j] instanceof IStorage){
				IStorage storage = (IStorage)nonJavaResources[j];
				if( storage.getName().equals(resourceBundleString))
					return true;
			}
		}
		return false;
	}


}
