/*
 * Supplies the JAX-RS library's jars as a JDT classpath container. getClasspathEntries turns each
 * jar path from WAS8JAXRSLibraryDefinition into a library entry. getPath reports the container id
 * that the initializer and the install and uninstall operations match against. Its kind is
 * K_APPLICATION, and its description comes from Messages.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet;

import com.ibm.etools.portlet.jaxrs.util.WAS8JAXRSLibraryDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

public class JAXRSLibraryClasspathContainer implements IClasspathContainer {
    
    /**
     * Must stay equal to the literal id in JAXRSLibrariesContainerInitializer and in the provider
     * operations, which compare against that string rather than this constant.
     */
    public static final String JAXRS_LIBRARY_CP_CONTAINER_ID = "com.ibm.etools.portlet.jaxrs.internal.project.facet.jaxrslibrarycontainer";

    /**
     * A new library definition is read on every call. When it yields null or no jars, the method
     * returns null rather than an empty array. Otherwise there is one entry per jar, in the
     * definition's order.
     */
    public IClasspathEntry[] getClasspathEntries() {
        List<String> jars = null;
        
        // Read the definition of the library
        WAS8JAXRSLibraryDefinition definedJars = new WAS8JAXRSLibraryDefinition(2);
        
        jars = definedJars.getJars();
        
        IClasspathEntry[] entries = null;
        if (jars == null || jars.size() == 0) {
            return entries;
        }
        // Create and return then new entries
        final ArrayList<IClasspathEntry> res = new ArrayList<IClasspathEntry>(jars.size());
        final Iterator<String> it = jars.iterator();
        while (it.hasNext()) {

            final IClasspathEntry entry = getClasspathEntry(it.next());
            if (entry != null) {
                res.add(entry);
            }
        }
        entries = res.toArray(new IClasspathEntry[res.size()]);
        
        return entries;
    }
    
    /**
     * Each path string becomes a library entry with no source attachment.
     */
    public IClasspathEntry getClasspathEntry(final String path) {
        IClasspathEntry entry = null;
        entry = JavaCore.newLibraryEntry(
                new Path(path),
                null,  // source attachment path
                null   // src attachment root
        );
        return entry;
    }

    public String getDescription() {
        final StringBuffer buf = new StringBuffer();
        buf.append( Messages.JAXRS_LIBRARY_FOR_WAS8 );
        return buf.toString();
    }

    public int getKind() {
        // Must be K_APPLICATION if the classpath entries are meant to be exported in an EAR
        return IClasspathContainer.K_APPLICATION;
    }
    /**
     * A one-segment path built from the id, which is the shape that isJAXRSLibraryContainer in the
     * initializer and the uninstall delegate requires.
     */
    public IPath getPath() {
        return new Path( JAXRS_LIBRARY_CP_CONTAINER_ID );
    }

}
