package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesLibrary;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeLibrary;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * An RBLibrary represents a library on the host. Its name is taken from the library
 * associated with the project.
 */
public class RBLibrary extends RBQSYSResource
{
    
    // Copyright
    public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
    
    /**
     * Constructor with an instance of AbstractISeriesNativeLibrary
     * @param nativeLibrary
     */
    public RBLibrary(AbstractISeriesNativeLibrary nativeLibrary)
    {
        super(nativeLibrary);
        // The name passed to super is replaced by the project's associated library name.
        setName(getProjectProperty("com.ibm.etools.iseries.perspective.associated-library-name")); //$NON-NLS-1$
    }
    
    public RBLibrary(String name, long size, long timeStamp)
    {
        super(name, size, timeStamp);
    }
    
    /** @see RBResource#getGender() */
    public int getGender()
    {
        return 7;
    }
    
    /** 
     * @see RBResource#getTagName()
     */
    public String getTagName()
    {
        return "library"; //$NON-NLS-1$
    }
    
    /**
     * The name of this RBLibrary on the host.
     * @see RBQSYSResource#getLibraryName()
     */
    public String getLibraryName()
    {
        return getName();
    }
    
    /**
     * The simple object type of all libraries are "LIB"
     * @see RBQSYSResource#getSimpleObjectType()
     */
    public String getSimpleObjectType()
    {
        return "LIB"; //$NON-NLS-1$
    }
    
    /**
     * @see RBResource#getQualifiedName()
     */
    public CLQualifiedName getQualifiedName()
    {
        CLQualifiedName result = new CLQualifiedName();
        result.add(getName());
        return result;
    }
    
    /**
     * The project-relative path is ""
     * @see RBResource#getProjectRelativePath()
     */
    public IPath getProjectRelativePath()
    {
        return new Path(""); //$NON-NLS-1$
    }
    
    /**
     * The IFS name of a library is "/QSYS.LIB/<lib>.LIB"
     * @see RBResource#getIFSName()
     */
    public String getIFSName()
    {
        String name = getName().toUpperCase();
        // QSYS is the root library itself, so it has no ".LIB" entry under /QSYS.LIB.
        if (name.equals("QSYS")) //$NON-NLS-1$
            return "/QSYS.LIB"; //$NON-NLS-1$
        else
            return "/QSYS.LIB/" + name + ".LIB"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * The QSYS name of a library is simply the library name
     * @see RBResource#getQSYSName()
     */
    public String getQSYSName()
    {
        return getName();
    }
    
    /**
     * Returns an array of RBSourceFiles belonging to this library.
     * Parent-child relationships have already been established at this point.
     */
    public RBSourceFile[] getSourceFiles()
    {
        // a vector of source files
        List files = new Vector(30);
        //
        // collect the source file children
        Iterator piggy = getChildIterator();
        while (piggy.hasNext())
        {
            Object resource = piggy.next();
            if (resource instanceof RBSourceFile)
                files.add(resource);
        }
        // ... and now transfer all source files to the returned array
        RBSourceFile[] result = new RBSourceFile[files.size()];
        for (int i = 0; i < result.length; ++i)
        {
            // Removing index 0 each time keeps the order but shifts the Vector, so the copy costs
            // quadratic time in the number of source files.
            result[i] = (RBSourceFile) files.remove(0);
        }
        return result;
    }
    
    /**
     * Checks if the name of this RBLibrary is a valid name.
     */
    public RBStatus checkName()
    {
        // RBLibrary: Library/project name
        RBStatus status = RBStatus.OK;
        String name = getLibraryName();
        // isValid returns null for a valid name and a message otherwise.
        boolean valid = (new ValidatorISeriesLibrary(false, false)).isValid(name) == null; // no special names for libraries
        if (!valid)
            status = new RBStatus(3111, name);
        return status;
    }
    
    /**
     * Checks if this library exists on the given host
     */
    public boolean existsOn(RBSystem system)
    {
        return system.checkLibrary(this);
    }
    
    /** 
     * Creates this library on the given host. Overrides this method in RBResource
     */
    public RBStatus createOn(RBSystem system)
    {
        // pass through to the system
        return system.createLibrary(this);
    }
    
    /**
     * Nothing needs to be pushed for library contents.
     */
    public RBStatus pushContentsTo(RBSystem system)
    {
        // Libraries have no content or properties to push, so both methods report status 0.
        return new RBStatus(0);
    }
    
    /**
     * Nothing needs to be pushed for library properties.
     */
    public RBStatus pushPropertiesTo(RBSystem system, Set properties)
    {
        return new RBStatus(0);
    }
    
}
