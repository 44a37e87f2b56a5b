package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesMember;
import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeMember;

import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * An RBMember represents a member on the host. RBMembers may live in source files only;
 * they have a source type. 
 */
public class RBMember extends RBQSYSResource
{
    /**
     * Variable <code>sourceType</code> is the source type of the RBMember, taken from the name's extension
     */
    private String sourceType;
    
    /**
     * Variable <code>memberName</code> is the name of the RBMember without its extension
     */
    private String memberName;
    
    /**
     * Variable <code>text</code> is the text associated with the RBMember. This is informational only
     */
    private String text;
    
    // Copyright
    public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
    
    /**
     * This method <code>makeKey</code> is used by RB internals to form a properly formatted key string.
     * @param name a <code>String</code>, in the form "name"
     * @return a <code>String</code>, in the form "NAME-6" 
     */
    public static String makeKey(String name)
    {
        // Example: "abc" gives "ABC-6"; 6 is the value RBMember.getGender returns.
        return name.toUpperCase() + "-" + 6; //$NON-NLS-1$
    }
    
    /**
     * Constructor with an instance of AbstractISeriesNativeMember
     * @param nativeMember
     */
    public RBMember(AbstractISeriesNativeMember nativeMember)
    {
        super(nativeMember);
        // Splits a name such as "PGM.RPGLE" into member name "PGM" and source type "RPGLE". A name
        // with no extension has a null source type.
        IPath memberPath = new Path(getName());
        sourceType = memberPath.getFileExtension();
        memberName = memberPath.removeFileExtension().toString();
    }
    
    /**
     * Constructor with name, size and time stamp
     * @param name
     * @param size
     * @param timeStamp
     */
    public RBMember(String name, long size, long timeStamp)
    {
        super(name, size, timeStamp);
        IPath memberPath = new Path(getName());
        sourceType = memberPath.getFileExtension();
        memberName = memberPath.removeFileExtension().toString();
    }
    
    /** @see RBResource#getGender() */
    public int getGender()
    {
        return 6;
    }
    
    /** @see RBResource#getTagName() */
    public String getTagName()
    {
        return "member"; //$NON-NLS-1$
    }
    
    /**
     * The object name of a member is the name of its parent source file
     * @see RBQSYSResource#getObjectName()
     */
    public final String getObjectName()
    {
        // The parent must be an RBSourceFile, or the cast throws ClassCastException.
        return ((RBSourceFile) getParent()).getObjectName();
    }
    
    /**
     * The qualified name of a member is the library name followed by the object name
     * @see RBResource#getQualifiedName()
     */
    public CLQualifiedName getQualifiedName()
    {
        CLQualifiedName result = new CLQualifiedName();
        result.add(getLibraryName());
        result.add(getObjectName());
        return result;
    }
    
    /**
     * @see RBQSYSResource#getSimpleObjectType()
     */
    public String getSimpleObjectType()
    {
        return "FILE"; //$NON-NLS-1$
    }
    
    /**
     * @return the name of this RBMember without its source type extension.
     */
    public String getMemberName()
    {
        return memberName;
    }
    
    /**
     * Returns the source type of this RBMember, taken from its name's extension.
     */
    public String getSourceType()
    {
        return sourceType;
    }
    
    /**
     * The name of the RBMember appended to the path of its parent
     * @see RBResource#getProjectRelativePath()
     */
    public IPath getProjectRelativePath()
    {
        return getParent().getProjectRelativePath().append(new Path(getName()));
    }
    
    /**
     * The IFS name of a member is "/QSYS.LIB/<lib>.LIB/<obj>.FILE/<member>.MBR". 
     * @see RBResource#getIFSName()
     */
    public String getIFSName()
    {
        // Example: member "pgm" under "/QSYS.LIB/L.LIB/SRC.FILE" gives
        // "/QSYS.LIB/L.LIB/SRC.FILE/PGM.MBR".
        String memPath = getMemberName().toUpperCase() + ".MBR"; //$NON-NLS-1$
        String ownPath = getParent().getIFSName();
        return ownPath + "/" + memPath; //$NON-NLS-1$
    }
    
    /**
     * The QSYS name of a member is "lib/<obj>(<member>)"
     * @see RBResource#getQSYSName()
     */
    public String getQSYSName()
    {
        String memPath = getMemberName();
        String ownPath = getParent().getQSYSName();
        // Example: member "pgm" with parent QSYS name "L/SRC" gives "L/SRC(pgm)". Unlike the IFS
        // name, the case is not changed.
        return ownPath + "(" + memPath + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * get the key for this member. 
     * @return the upper case name followed by the member gender -- a unique key for short names in a library
     */
    public String getShortKey()
    {
        // The key comes from the member name without its extension, so members differing only in
        // source type or case get the same key.
        return makeKey(memberName);
    }
    
    /**
     * Checks if the name of this RBMember is a valid name.
     */
    public RBStatus checkName()
    {
        // RBMember: Member name (nominal case)
        RBStatus status = RBStatus.OK;
        String name = getMemberName();
        boolean valid = ((ValidatorISeriesObject) new ValidatorISeriesMember(false, false)).isValid(name) == null; // no special names for member names;
        if (!valid)
            status = new RBStatus(3111, name);
        return status;
    }
    
    public Set getAllProperties()
    {
        // Adds the source type property to the set returned by the superclass.
        Set result = super.getAllProperties();
        result.add("com.ibm.etools.iseries.remotebuild.SourceType"); //$NON-NLS-1$
        return result;
    }
    
    /**
     * Checks if the member exists on the given system. Callback for RBSystem
     * @see RBResource#existsOn(RBSystem)
     */
    public boolean existsOn(RBSystem system)
    {
        return system.checkMember(this);
    }
    
    /**
     * Creates the member with the given system. Callback for RBSystem
     * @see RBResource#createOn(RBSystem)
     */
    public RBStatus createOn(RBSystem system)
    {
        return system.createMember(this);
    }
    
    /**
     * Checks the contents of this member on the given system
     * @see RBResource#checkContentsOn(RBSystem)
     */
    public RBStatus checkContentsOn(RBSystem system)
    {
        return system.checkMemberContents(this);
    }
    
    /**
     * Copies the member to the system. Callback for RBSystem
     * @see RBResource#pushContentsTo(RBSystem)
     */
    public RBStatus pushContentsTo(RBSystem system)
    {
        return system.writeMember(this);
    }
    
    /**
     * Copies the member properties to the system. Callback for RBSystem
     * @see RBResource#pushPropertiesTo(RBSystem, java.util.Set)
     */
    public RBStatus pushPropertiesTo(RBSystem system, Set theProperties)
    {
        return system.modifyMemberProperties(this, theProperties);
    }
}
