package com.ibm.etools.portlet.jaxrs.internal.project.facet;

import com.ibm.ast.ws.jaxrs.v7.plugin.Messages;
import com.ibm.etools.portlet.jaxrs.util.WAS7JAXRSLibraryDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/**
 * <code>JAXRSLibraryClasspathContainer</code> is the Classpath Container that
 * is to be used in creating JAX-RS module in a project
 * 
 *
 */
public class JAXRSLibraryClasspathContainer implements IClasspathContainer {

    /**
     * Single-segment container ID. Installed entries, the initializer, and the uninstall match
     * must all use this exact string.
     */
    public static final String JAXRS_LIBRARY_CP_CONTAINER_ID              = "com.ibm.etools.portlet.jaxrs.internal.project.facet.v7.jaxrslibrarycontainer"; //$NON-NLS-1$

  //variable to store the JAX-RS version from the project primary runtime
    private int jaxrsVersion;
    
    /**
     * Constructor for <code>JAXRSLibraryClasspathContainer<code>
     */
 	public JAXRSLibraryClasspathContainer(int jaxrsVersion) {
 	    	this.jaxrsVersion = jaxrsVersion; //get the JAX-RS Version passed in from constructor
	 	}
    
	/**
	 * Returns the list of IClasspathEntry of this container
	 * @see org.eclipse.jdt.core.IClasspathContainer#getClasspathEntries()
	 */
	public IClasspathEntry[] getClasspathEntries() {
		
		List<String> jars = null;
		// The jar list depends on the JAX-RS version given to the constructor.
		WAS7JAXRSLibraryDefinition definedJars = new WAS7JAXRSLibraryDefinition(jaxrsVersion);
		jars = definedJars.getJars();
		 
		IClasspathEntry[] entries = (IClasspathEntry[])null;
		
		// With no jars defined this returns null, not an empty array.
		if ((null == jars) || (jars.size() == 0)) {
			return entries;
		} else {
			
			ArrayList<IClasspathEntry> res = new ArrayList<IClasspathEntry>(jars.size());
			for (Iterator<String> it = jars.iterator(); it.hasNext();) {
				IClasspathEntry entry = getClasspathEntry(it.next());
				if (entry != null) {
					res.add(entry);
				}
			}
			entries = res.toArray(new IClasspathEntry[res.size()]);
		   
			
			return entries;
		}
	}
	


  /**
	 * Returns an IClasspathEntry defined by the specified path
	 * 
	 * @return IClasspathEntry
	 */
	public IClasspathEntry getClasspathEntry(String path) {
		IClasspathEntry entry = null;
		// Each jar is added with no source attachment.
		entry = JavaCore.newLibraryEntry(new Path(path), null, null);
		return entry;
	}

	/**
	 * @see org.eclipse.jdt.core.IClasspathContainer#getDescription()
	 */
	public String getDescription() {
        StringBuffer buf = new StringBuffer();
       	buf.append(Messages.JAXRS_LIBRARY_FOR_WAS7);
        return buf.toString();
	}

	/**
	 * @see org.eclipse.jdt.core.IClasspathContainer#getKind()
	 */
	public int getKind() {
		//K_APPLICATION         The container references a set of libraries and projects that
		// should not be exported to client projects.
		return IClasspathContainer.K_APPLICATION;
	}

	/**
	 * @see org.eclipse.jdt.core.IClasspathContainer#getPath()
	 */
	public IPath getPath() {
		// A new Path is returned on each call, built from the same ID used to register the
		// container.
		return new Path(JAXRS_LIBRARY_CP_CONTAINER_ID);
	}

}
