package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesContainer;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesMember;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeLibrary;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeMember;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeRoot;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;
import com.ibm.etools.iseries.remotebuild.internal.RBPlugin;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Provides an in-memory representation of a resource on the local system, iSeries system or both.
 */
public abstract class RBResource
{
    /** Copyright notice. */
    public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

    static final String TAG_SYSTEM = "system";
    static final String TAG_LIBRARY = "library";
    static final String TAG_SOURCEFILE = "source-file";
    static final String TAG_SAVEFILE = "save-file";
    static final String TAG_MEMBER = "member";

    static final String ATTR_NAME = "name";
    static final String ATTR_LOCALSTAMP = "localstamp";
    static final String ATTR_TARGETSTAMP = "targetstamp";

    static final String VALUE_UNKNOWN = "unknown";

    /*
     * Possible name spaces for a resource.
     */
    
    /** This resources name space is unknown. */
    public static final int NS_UNKNOWN = 0;

    /** This resource resides within the Workbench file system. */
    public static final int NS_LOCAL = 1 << 0;

    /** This resource resides within the QSYS.LIB file system. */
    public static final int NS_QSYS = 1 << 1;

    /** Network name space. */
    public static final int NS_NETWORK = 1 << 2;

    /*
     * Possible genders for a resource.
     */

    /** This resources gender is unknown. */
    public static final int G_UNKNOWN = 0;

    /** This resource is a compilation project. */
    public static final int G_PROJECT = 1 << 0;

    /** This resource is an iSeries source file. */
    public static final int G_SOURCEFILE = 1 << 1;

    /** This resource is an iSeries save file. */
    public static final int G_SAVEFILE = 1 << 2;

    /** This resource is an iSeries member. */
    public static final int G_MEMBER = G_SOURCEFILE + G_SAVEFILE;

    /** This resource is an iSeries library. */
    public static final int G_LIBRARY = (1 << 2) + (1 << 1) + (1 << 0);

    /** This resource is a meta data reserved to the remote build package. */
    public static final int G_METADATA = 99;

    /** Various properties used by the remote builder. */
    public static final String PID_SourceType = "com.ibm.etools.iseries.remotebuild.SourceType";

    /** 
     * Qualifier used when storing properties in the iSeries resources property set. 
     * @see org.eclipse.core.resources.IResource
     */
    private static final String Qualifier = "com.ibm.etools.iseries.remotebuild";

    /** @see org.eclipse.core.resources.IResource */
    private static QualifiedName getKey(String id)
    {
        return new QualifiedName(Qualifier, id);
    }

    /** The resource genders. */
    private static final int[] genders = new int[] {
        G_PROJECT, G_LIBRARY, G_MEMBER, G_SOURCEFILE, G_SAVEFILE,
};

    /**
     * Returns the gender for an environment tag.
     */
    static int getGender(String tagName)
    {
        if (tagName.equals(TAG_SYSTEM)) return G_PROJECT;
        else if (tagName.equals(TAG_LIBRARY)) return G_LIBRARY;
        else if (tagName.equals(TAG_SOURCEFILE)) return G_SOURCEFILE;
        else if (tagName.equals(TAG_MEMBER)) return G_MEMBER;
        else if (tagName.equals(TAG_SAVEFILE)) return G_SAVEFILE;
        else return G_UNKNOWN;
    }

    /*----------------------------------------------------------------*\
     * Static access methods.
    \*----------------------------------------------------------------*/

    private static void checkGender(int gender)
    {
        for (int index = 0; index < genders.length; index++)
        {
            if (gender == genders[index]) return;
        }
        throw new IllegalArgumentException();
    }
    
    /**
     * Returns the parent of an abstract
     * model resource.
     */
    private static AbstractISeriesResource getModelParent(AbstractISeriesResource aModelResource)
    {
        AbstractISeriesResource temp = aModelResource.getParent();
        /*
         * Skip past abstract model root (which is merely
         * used as a container for the model projects).
         */
        if (temp instanceof AbstractISeriesNativeRoot)
        {
            // The parent lookup recurses past any number of stacked native roots, so the result is
            // never an AbstractISeriesNativeRoot. It can still be null when the chain ends there.
            temp = getModelParent(temp);
        }
        return temp;
    }

    /**
     * Returns a vector of the model children for a 
     * given model resource.
     */
    private static List getModelChildren(AbstractISeriesResource aModelResource)
    {
        // The model is refreshed before its children are read, so every call can touch the model
        // and may be costly on large trees.
        aModelResource.synchronize();
        
        /*
         * Determine the children of the model resource.
         */
        List children = new Vector(20);
        if (aModelResource instanceof AbstractISeriesProject)
        {
            AbstractISeriesProject aModelProject = (AbstractISeriesProject)aModelResource;
            AbstractISeriesResource aModelChildren[] = aModelProject.getChildren();
            for (int index = 0; index < aModelChildren.length; index++)
            {
                // A project contributes no entries of its own. Each project child is expanded one
                // level further, so the returned list holds that child's children, not the child
                // itself.
                List grandChildren = getModelChildren(aModelChildren[index]);
                children.addAll(grandChildren);
            }
        }
        else if (aModelResource instanceof AbstractISeriesContainer)
        {
            AbstractISeriesContainer aModelContainer = (AbstractISeriesContainer)aModelResource;
            AbstractISeriesResource aModelChildren[] = aModelContainer.getChildren();
            for (int index = 0; index < aModelChildren.length; index++)
            {
                AbstractISeriesResource aModelChild = aModelChildren[index];
                // Only resources with a local copy are kept. Children for which getIsLocal() is
                // false are left out of the list.
                boolean isImportedNativeObject = !aModelChild.getIsLocal();
                if (!isImportedNativeObject)
                {
                    children.add(aModelChild);
                }
            }
        }
        return children;
    }

    /**
     * Creates a new resource based on a COU resource.
     */
    public static RBResource makeFrom(AbstractISeriesResource aModelResource)
    {
        RBResource aResource = null;

        /*
         * Create a resource to represent this model resource.
         */
        if (aModelResource instanceof AbstractISeriesProject)
        {
            AbstractISeriesProject aModelProject = (AbstractISeriesProject)aModelResource;
            aResource = new RBProject(aModelProject);
        }
        else if (aModelResource instanceof AbstractISeriesNativeLibrary)
        {
            AbstractISeriesNativeLibrary aModelLibrary = (AbstractISeriesNativeLibrary)aModelResource;
            aResource = new RBLibrary(aModelLibrary);
        }
        else if (aModelResource instanceof AbstractISeriesNativeObject)
        {
            AbstractISeriesNativeObject aModelObject = (AbstractISeriesNativeObject)aModelResource;
            if (aModelObject.isSourceFile())
            {
                aResource = new RBSourceFile(aModelObject);
            }
            else
            {
                aResource = new RBSaveFile(aModelObject);
            }            
        }
        else if (aModelResource instanceof AbstractISeriesNativeMember)
        {
            AbstractISeriesNativeMember aModelMember = (AbstractISeriesNativeMember)aModelResource;
            aResource = new RBMember(aModelMember);
        }
        
        // This returns null when the model resource matches none of the types tested above.
        // Callers that add the result as a child must not pass such resources.
        return aResource;
    }

    /**
     * Creates a new resource based on a given gender.
     */
    static RBResource makeFrom(int gender, String name, long localStamp, long targetStamp)
    {
        RBResource aResource = null;
        switch (gender)
        {
            case G_LIBRARY:
            {
                aResource = new RBLibrary(name, localStamp, targetStamp);
                break;
            }
            case G_SAVEFILE:
            {
                aResource = new RBSaveFile(name, localStamp, targetStamp);
                break;
            }
            case G_SOURCEFILE:
            {
                aResource = new RBSourceFile(name, localStamp, targetStamp);
                break;
            }
            case G_PROJECT:
            {
                aResource = new RBProject(name, localStamp, targetStamp);
                break;
            }
            case G_MEMBER:
            {
                aResource = new RBMember(name, localStamp, targetStamp);
                break;
            }
            case G_UNKNOWN:
            default:
            {
            }
        }
        // Unknown or unrecognised genders yield null, which includes G_UNKNOWN from
        // getGender(String) and G_METADATA.
        return aResource;
    }

    /*----------------------------------------------------------------*\
     * Protected constructors.
    \*----------------------------------------------------------------*/

    /**
     * Constructs a local resource.
     * @param aModelResource the model resource
     */
    protected RBResource(AbstractISeriesResource aModelResource)
    {
        /*
         * Setup the resource.
         */
        name = null;
        localStamp = -1;
        targetStamp = -1;
        parent = null;
        children = null;
        
        modelResource = aModelResource;
         // A model resource without a workbench resource becomes a remote resource. Its name stays
         // null and its local stamp stays -1 unless a subclass sets them.
         baseResource = aModelResource.getBaseIResource();
         if (baseResource != null)
         {
             name = baseResource.getName();
             localStamp = baseResource.getModificationStamp();             
        }
    }

    /**
     * Constructs a a resource from a snapshot.
     */
    protected RBResource(String name, long localStamp, long targetStamp)
    {
        /*
         * Setup the resource.
         */
        modelResource = null;
        baseResource = null;
        this.name = name;    
        this.localStamp = localStamp;
        this.targetStamp = targetStamp;
        parent = null;
        children = null;
    }

    /*----------------------------------------------------------------*\
     * Public access methods.
    \*----------------------------------------------------------------*/

    public abstract int getNameSpace();

    public abstract int getGender();

    public abstract String getTagName();

    public abstract String getIFSName();

    public abstract String getQSYSName();

    public abstract IPath getProjectRelativePath();

    public final void setMark(int position)
    {
        // Positions outside 0..31 are ignored, because 1 << n only uses the low five bits of n in
        // Java. Without this check, position 33 would silently set bit 1. For example, setMark(3)
        // ORs in 8.
        if (position < 0 || position > 31) return;
        marks = marks | (1 << position);
    }

    public final boolean isMarked()
    {
        return marks != 0;
    }

    public final boolean hasMark(int position)
    {
        // This uses the same 0..31 range as setMark, so an out-of-range position always reports as
        // unmarked.
        if (position < 0 || position > 31) return false;
        return (marks & (1 << position)) != 0;
    }

    /*----------------------------------------------------------------*\
     * Public generic access methods.
    \*----------------------------------------------------------------*/

    /**
     * Returns the base Workbench resource this resource depends on.
     */
    public final IResource getBaseResource()
    {
        return baseResource;
    }

    /**
     * Returns the model resource this resource depends on.
     */
    protected final AbstractISeriesResource getModelResource()
    {
        return modelResource;
    }

    /**
     * Returns the modification timestamp of this resource.
     */
    public final long getLocalStamp()
    {
        return localStamp;
    }

    /**
     * Returns the modification timestamp of this resource.
     */
    public final long getTargetStamp()
    {
        return targetStamp;
    }

    /**
     * Returns the resource's name.
     */
    public final String getName()
    {
        return name;
    }

    /**
     * Sets the resource's name.
     */
    protected final void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns part of a human readable key value. The full key
     * path is built by getLongKey.
     * @see RBResource#getLongKey()
     */
    public String getShortKey()
    {
        return getName();
    }
    
    /**
     * Returns a human readable key value.
     */
    public final String getLongKey()
    {    
        /*
         * This must be a local resource.
         */
        if (!isLocal()) return null;

        /*
         * Create the element key.
         */
        String elementKey = getShortKey();
        RBResource aParent = getParent();
        if (aParent == null)
        {
            return elementKey;
        }
        else
        {
            // The key is built from the root downward, with the parent's key first. For example, a
            // project P, a library L and a member M give "P/L/M".
            String aParentKey = aParent.getLongKey();
            StringBuffer aBuffer = new StringBuffer();
            aBuffer.append(aParentKey);
            aBuffer.append("/");
            aBuffer.append(elementKey);
            return aBuffer.toString();
        }
    }

    /**
     * Entry point for validation checks.
     * @return the validation status
     */
    public RBStatus checkName()
    {
        return new RBStatus(0);
    }

    /*----------------------------------------------------------------*\
     * Public specialized access methods.
    \*----------------------------------------------------------------*/
    public final int hashCode()
    {
        return name.hashCode();
    }
    
    /**
     * Reports if this resource represents a
     * compilation project.
     */
    public final boolean isProject()
    {
        boolean isProject = false;        
        int gender = getGender();        
        isProject = (gender == G_PROJECT);     
        return isProject;
    }

    /**
     * Reports if this resource represents the 
     * compilation units home environment.
     */
    public final boolean isHome()
    {
        RBResource aParent = getParent();
        if (aParent == null) return false;
        return aParent.isProject();
    }

    /**
     * Reports if this resource is a native local resource.
     */
    public final boolean isLocal()
    {
        // Local, remote and snapshot are mutually exclusive states. Local has both a model and a
        // base resource. Remote has a model but no base resource. Snapshot has no model resource
        // at all.
        if (modelResource == null) return false;
        if (baseResource == null) return false;
        return true;
    }

    /**
     * Reports if this resource is a source snapshot. 
     */
    public final boolean isSnapshot()
    {
        if (modelResource == null) return true;
        return false;
    }

    /**
     * Reports if this is a native remote resource.
     */
    public final boolean isRemote()
    {
        if (modelResource == null) return false;
        if (baseResource == null) return true;
        return false;
    }

    /**
     * Reports if this was deleted.
     * @return the deletion status. 
     */
    public final boolean wasDeleted()
    {
        /*
         * A deleted resource appears only in the source snapshot
         * and so has no companion.
         */
        boolean wasDeleted = isSnapshot() && (companion == null);
        return wasDeleted;
    }
    
    /**
     * Reports if this was created.
     * @return the creation status. 
     */
    public final boolean wasCreated()
    {
        /*
         * A created resource does not appear in the source snapshot
         * and so has no companion.
         */
        boolean wasCreated = isLocal() && (companion == null);        
        return wasCreated;
    }

    /**
     * Reports if this was modified.
     * @return the modification status. 
     */
    public final boolean wasModified()
    {
        if (companion == null)
        {
            return false;
        }
        else
        {
            // Only local stamps are compared, so a change in the target stamp alone does not count
            // as a modification.
            long newStamp = getLocalStamp();
            long oldStamp = companion.getLocalStamp();
            boolean isModified = (newStamp != oldStamp);
            return isModified;
        }
    }

    /*----------------------------------------------------------------*\
     * Public generic hierarchical access methods.
    \*----------------------------------------------------------------*/

    /**
     * Returns the model project this model resource belongs to.
     */
    public final AbstractISeriesProject getModelProject()
    {
        /*
         * Ascend the model hierarchy looking for
         * the model project.
         */
        AbstractISeriesResource aModelParent = getModelResource();
        // The loop stops at the first project on the way up, or at null when there is none. The
        // cast below then yields null rather than failing.
        while (!(aModelParent instanceof AbstractISeriesProject) && (aModelParent != null))
        {
            aModelParent = aModelParent.getParent();
        }
        AbstractISeriesProject aModelProject = (AbstractISeriesProject)aModelParent;
        return aModelProject;
    }

    /**
     * Initializes the list of children.
     */
    private final void initializeChildren()
    {
        /*
         * The children are built from the model once, on first use.
         */
        if (children != null) return;
        // The map is created before the model is read. This ensures the addChild calls below,
        // which call back into this method, return early instead of recursing.
        children = new TreeMap();
        // A snapshot has no model, so its children come only from explicit addChild calls.
        if (modelResource == null) return;
        List modelChildren = getModelChildren(modelResource);
        for (Iterator iter = modelChildren.iterator(); iter.hasNext();)
        {
            AbstractISeriesResource aModelChild = (AbstractISeriesResource)iter.next();
            RBResource aChild = makeFrom(aModelChild);
            addChild(aChild);
        }
    }

    /**
     * Adds an child to the list of children.
     */
    public final void addChild(RBResource aResource)
    {
        initializeChildren();
        String key = aResource.getShortKey();
        // Children are keyed by short key, so adding a second child with the same key replaces the
        // first. The replaced child keeps its parent reference.
        children.put(key, aResource);
        aResource.setParent(this);
    }

    /**
     * Removes an child from the list of children.
     */
    public final void removeChild(String key)
    {
        initializeChildren();
        RBResource aChild = (RBResource)children.remove(key);
        aChild.setParent(null);
    }

    /**
     * Returns the number of children.
     */
    public final int getNumberOfChildren()
    {
        initializeChildren();
        int number = children.size();
        return number;
    }

    /**
     * Returns the child iterator.
     */
    protected final Iterator getChildIterator()
    {
        initializeChildren();
        Iterator iter = children.values().iterator();
        return iter;
    }

    /**
     * Reports if this has children.
     */
    public final boolean hasChildren()
    {
        initializeChildren();
        boolean hasChildren = (getNumberOfChildren() > 0);
        return hasChildren;
    }

    /**
     * Returns the children of this resource.
     */
    public final RBResource[] getChildren()
    {
        initializeChildren();
        RBResource children[] = new RBResource[getNumberOfChildren()];
        int index = 0;
        for (Iterator iter = getChildIterator(); iter.hasNext();)
        {
            RBResource aChild = (RBResource)iter.next();
            children[index++] = aChild;
        }
        return children;
    }

    /**
     * Returns the child of this resource.
     */
    public final RBResource getChild(String name)
    {
        initializeChildren();
        RBResource aChild = (RBResource)children.get(name);
        return aChild;
    }

    /**
     * Connects this object to its parent.
     */
    private final void setParent(RBResource aParent)
    {
        parent = aParent;
    }

    /**
     * Returns this resources parent.
     */
    public final RBResource getParent()
    {
        /*
         * Return if the parent as already been generated.
         */
        if (parent != null) return parent;

        /*
         * Don't go any further, if this resource is a snapshot
         * or if it is a project.
         */
        if (modelResource == null) return null;
        // Projects are roots. getRoot and getProject depend on the upward walk ending at a
        // project.
        boolean isProject = isProject();
        if (isProject) return null;
        
        /*
         * Retrieve the model parent of this resource. If it has no parent then
         * return a null.
         */
        AbstractISeriesResource aModelParent = getModelParent(modelResource);
        if (aModelParent == null) return null;
        
        /*
         * Make a generic resource from the model resource.
         */
        parent = makeFrom(aModelParent);

        /*
         * Link the parent and child
         */
        parent.addChild(this);

        /*
         * Return the parent.
         */
        return parent;
    }

    /**
     * Sets the companion resource. The companion resource is used by the 
     * analysis logic to determine which entries were added to the source 
     * archive and which entries were deleted.
     */
    public final void setCompanion(RBResource companion)
    {
        this.companion = companion;
    }

    /**
     * Returns the companion resource. The companion resource is used by the 
     * analysis logic to determine which entries were added to the source 
     * archive and which entries were deleted.
     */
    public final RBResource getCompanion()
    {
        return companion;
    }

    /**
     * Attachs a resource to its equivalent companion resource. This method returns true,
     * if this attachment was successful, otherwise it returns false.
     */
    public final boolean attach(RBResource holdingCompanion)
    {
        /*
         * Break the recursion if the holding compnion is not equivalent
         * to this resource. 
         */
        boolean isEquivalent = this.isEquivalentTo(holdingCompanion);
        // The comparison covers the whole ancestor chain through isEquivalentTo, not just the
        // names.
        if (!isEquivalent) return isEquivalent;

        /*
         * Attach in the companion resource.
         */
        setCompanion(holdingCompanion);
        
        /*
         * Continue recursion through the nested compilation unit heirarchy.
         */
        for (Iterator iter = this.getChildIterator(); iter.hasNext();)
        {
            RBResource currentResource = (RBResource)iter.next();
            // Children are paired by short key. Children with no counterpart in the other tree
            // keep a null companion, which is how wasCreated and wasDeleted find them.
            RBResource companion = holdingCompanion.getChild(currentResource.getShortKey());
            if (companion != null)
            {
                // The result of the nested attach is ignored. A child that is not equivalent
                // simply stays unpaired.
                currentResource.attach(companion);
            }
        }
        
        /*
         * Return the state of equivalence with the holding
         * companion.
         */
        return isEquivalent;
    }

    /**
     * Returns all of the ancestors of this resource.
     */
    public final List getAncestors()
    {
        List ancestors = new Vector();
        
        /*
         * Don't traverse up the hierarchy, if this is not a local
         * resource.
         */
        if (!isLocal()) return ancestors;

        /*
         * Traverse up the hierarchy collecting the resources.
         */
        for (RBResource aResource = getParent(); aResource != null; aResource = aResource.getParent())
        {
            ancestors.add(aResource);
        }
        
        /*
         * Return the collection of ancestor objects.
         */
        return ancestors;
    }

    /**
     * Returns all of the descendants of this resource.
     */
    public final List getDescendents()
    {
        List descendents = new Vector();

        /*
         * Don't traverse down the hierarchy, if this is not a local resource.
         */
        if (!isLocal()) return descendents;

        /*
         * Traverse down the hierarchy collecting the resources. However, do not
         * descend down a non-local resource.
         */
        for (Iterator iter = this.getChildIterator(); iter.hasNext();)
        {
            RBResource aResource = (RBResource)iter.next();
            // Non-local children are skipped together with their whole subtree. The result is a
            // pre-order list of local descendants in key order.
            if (aResource.isLocal())
            {
                descendents.add(aResource);
                descendents.addAll(aResource.getDescendents());
            }
        }
        
        /*
         * Return the collection of descendent objects.
         */
        return descendents;
    }

    /**
     * Returns this resource's home environment.
     */
    public final RBResource getHome()
    {
        /*
         * The resource is a valid home if:
         * 
         *    - it is the home resource.
         *    - a project containing only one child.
         *    - the parent is a valid home resource.
         */
        if (isHome()) return this;
        // A project is a valid home only when it has exactly one child, which is then that home.
        // Projects with zero or several children give null.
        if (isProject())
        {
            RBResource children[] = getChildren();
            if (children.length == 1)
            {
                return children[0];
            }
            else
            {
                return null;
            }
        }
        // Any other resource climbs until it finds a resource whose parent is a project.
        RBResource parent = getParent();
        if (parent == null) return null;
        return parent.getHome();
    }

    /**
     * Returns the home environment of this resource's project
     * for the given name space.
     */
    public final RBResource getHome(int nameSpace)
    {
        RBProject aSystem = getProject();
        if (aSystem != null)
        {
            RBResource children[] = aSystem.getChildren();
            for (int index = 0; index < children.length; index++)
            {
                // This returns the first project child whose name space is exactly equal to the
                // argument. Combined flags such as NS_LOCAL | NS_QSYS match only a child with that
                // same combination.
                if (children[index].getNameSpace() == nameSpace) return children[index];
            }
            return null;
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the root of this resource.
     */
    private RBResource getRoot()
    {
        RBResource root = this;
        while (true)
        {
            RBResource parent = root.getParent();
            if (parent == null) return root;
            root = parent;
        }
    }

    /**
     * Returns the project of this resource if it has one. 
     * The project is the root when there is one.
     * @return the system resource
     */
    public final RBProject getProject()
    {
        RBProject aProject = null;
        RBResource root = getRoot();
        // When the topmost resource is not a project, for example a snapshot subtree or a model
        // chain without a project, the result is null.
        if (root.isProject())
        {
            aProject = (RBProject)root;
        }
        return aProject;
    }

    /*----------------------------------------------------------------*\
     * Public package access methods.
    \*----------------------------------------------------------------*/

    /**
     * Returns the resource with the given path.
     * @param resourcePath the collection of resources to follow.
     */
    public final RBResource findResource(LinkedList resourcePath)
    {
        /*
         * Return with a hit.
         */
        if (resourcePath.size() == 0) return this;

        /*
         * Continue from a given child.
         */
        String childName = (String)resourcePath.removeFirst();
        RBResource aChild = getChild(childName);
        
        /*
         * Return with a miss.
         */
        if (aChild == null) return null;

        /*
         * Continue from the child.
         */
        aChild = aChild.findResource(resourcePath);
        return aChild;
    }

    /**
     * Returns the path used to locate a resource.
     */
    public final LinkedList getResourcePath()
    {
        LinkedList path = new LinkedList();
        RBResource root = this;
        // The root's own key is not included, so the path is relative to the root and fits
        // findResource called on that root. For example, member M under L under project P gives
        // [L, M].
        while (root.getParent() != null)
        {
            path.addFirst(root.getShortKey());
            root = root.getParent();
        }
        return path;
    }

    /**
     * Synchronizes this resource.
     * @param resource the source resource.
     */
    public final void updateFrom(RBResource resource)
    {
        // Only the stamps are copied. Name, parent, children and companion stay as they are.
        this.localStamp = resource.localStamp;
        this.targetStamp = resource.targetStamp;
    }
    
    /**
     * Synchronizes this resource.
     */
    public final void synchronize()
    {
        AbstractISeriesResource aResource = getModelResource();
        if (aResource == null) return;

        // Dropping the child map makes the next child access rebuild it from the freshly
        // synchronised model. Children added by hand, and the parent links of old children, are
        // not carried over.
        aResource.synchronize();
        children = null;
    }

    /**
     * Returns the location in the workbench file system
     */
    public final String getLocation()
    {
        if (baseResource == null) return null;
        return baseResource.getLocation().toString();
    }

    /**
     * Returns a copy of this class, without a parent reference or children.
     */
    public RBResource copy()
    {
        // The copy is made by gender, so it is always a snapshot with no model or base resource,
        // even when this resource is local.
        return makeFrom(getGender(), name, localStamp, targetStamp);
    }

    /**
     * Reports if another resource represents the same resource.
     */
    public final boolean isEquivalentTo(Object o)
    {
        /*
         * Must be a resource.
         */
        if (!(o instanceof RBResource)) return false;
        RBResource resource = (RBResource)o;

        /*
         * Must have the same name. First check the current resources. If
         * they match check against the parent of the resource.
         */
        boolean isEquivalent = this.getShortKey().equals(resource.getShortKey());
        if (isEquivalent)
        {
            /*
             * Compare the parents. If they are equivalent to each other, then 
             * return true.
             */
            RBResource parent1 = this.getParent();
            RBResource parent2 = resource.getParent();
            // Two resources are equivalent only when their whole key chains up to the root match.
            // Both chains must also have the same depth.
            if (parent1 == null && parent2 == null) return true;
            if (parent1 == null) return false;
            if (parent2 == null) return false;
            return parent1.isEquivalentTo(parent2);
        }
        else
        {
            /*
             * The two resources did not match.
             */
            return false;
        }
    }

    /**
     * Reports if this resource exists on the iSeries system.
     * @param system the iSeries system.
     * @return true if it exists.
     */
    public abstract boolean existsOn(RBSystem system);

    /**
     * Creates this resource on the iSeries system.
     * @param system the iSeries system.
     * @return the status.
     */
    public abstract RBStatus createOn(RBSystem system);

    /**
     * Checks if this resource properties match those of an
     * existing object with the same name on a target remote system.
     * @param system the iSeries system.
     * @return the status. OK means the resource can be checked, a severity 
     * higher than 0 means the properties do not match, and therefore needs 
     * to be handled differently.
     */
    public RBStatus checkPropertiesOn(RBSystem system)
    {
        return RBStatus.OK;
    }

    /**
     * Checks if this resources may be copied to the iSeries system.
     * @param system the iSeries system.
     * @return the status. OK means the resource can be copied, a severity higher
     * than 0 means it cannot.
     */
    public RBStatus checkContentsOn(RBSystem system)
    {
        return RBStatus.OK;
    }

    /**
     * Writes all properties of this resource to the iSeries system.
     * @param system the iSeries system.
     * @return the status.
     */
    public final RBStatus pushPropertiesTo(RBSystem system)
    {
        Set properties = getAllProperties();
        return pushPropertiesTo(system, properties);
    }

    /**
     * Copies this resources contents to the iSeries system.
     * @param system the iSeries system.
     * @return the status. OK means the transfer message was accepted, a severity 
     * greater than 0 means it was not.
     */
    public abstract RBStatus pushContentsTo(RBSystem system);

    /**
     * Requests that properties for this resource be written to an iSeries system.
     * @param system the iSeries system.
     * @return the status.
     */
    public abstract RBStatus pushPropertiesTo(RBSystem system, Set properties);

    /**
     * Returns a name for the remote remote system.
     */
    public final String getRemoteName()
    {
        String remoteName = getQSYSName();
        // A resource with an empty QSYS name falls back to its IFS name.
        if (remoteName.length() == 0)
        {
            remoteName = getIFSName(); 
        }
        return remoteName;
    }

    /*----------------------------------------------------------------*\
     * Properties storage access methods.
    \*----------------------------------------------------------------*/

    /**
     * Returns the session property corresponding to this name.
     */
    public final Object getSessionProperty(String propertyName)
    {
        IResource baseResource = getBaseResource();
        if (baseResource == null) return null;
        // All properties live under this plugin's qualifier, so names cannot clash with other
        // plugins' properties on the same workbench resource.
        QualifiedName aKey = getKey(propertyName);

        Object property = null; 
        try
        {
            property = baseResource.getSessionProperty(aKey);
        }
        catch (CoreException exception)
        {
            // Failures are logged and reported as null, so null means either unset or unreadable.
            RBPlugin.logInternalError(exception,
                                      "Could not retrieve the session property " + propertyName);
        }
        
        return property;
    }

    /**
     * Sets the session property corresponding to the given name.
     */
    public final void setSessionProperty(String propertyName, Object propertyValue)
    {
        IResource baseResource = getBaseResource();
        if (baseResource == null) return;
        QualifiedName aKey = getKey(propertyName);
        try
        {
            baseResource.setSessionProperty(aKey, propertyValue);
        }
        catch (CoreException exception)
        {
            RBPlugin.logInternalError(exception,
                                      "Could not set the session property " + propertyName);
        }
    }

    /**
     * Returns a persistent property corresponding to a 
     * given name.
     */
    public final String getPersistentProperty(String propertyName)
    {
        IResource baseResource = getBaseResource();
        if (baseResource == null) return null;
        QualifiedName aKey = getKey(propertyName);
        
        String property = null;
        try
        {
            property = baseResource.getPersistentProperty(aKey);
        }
        catch (CoreException exception)
        {
            RBPlugin.logInternalError(exception,
                                      "Could not retrieve the persistent property " + propertyName);
        }
        
        return property;
    }

    /**
     * Sets the persistent property corresponding to the given name.
     */
    public final void setPersistentProperty(String propertyName, String propertyValue)
    {
        IResource baseResource = getBaseResource();
        if (baseResource == null) return;
        QualifiedName key = getKey(propertyName);
        try
        {
            baseResource.setPersistentProperty(key, propertyValue);
        }
        catch (CoreException exception)
        {
            RBPlugin.logInternalError(exception,
                                      "Could not set the persistent property " + propertyName);
        }
    }

    /*----------------------------------------------------------------*\
     * Property model access methods.
    \*----------------------------------------------------------------*/

    /**
     * Stores a property into the properties model corresponding to this element.
     */
    public final void setModelProperty(String propertyName, String propertyValue)
    {
        IISeriesPropertiesModel propertiesModel = getPropertiesModel();
        if (propertiesModel != null)
        {
            propertiesModel.setProperty(propertyName, propertyValue);
        }
    }

    /**
     * Clears the modified flag corresponding to a given property.
     */
    public final void commitModelProperty(String propertyName)
    {
        IISeriesPropertiesModel propertiesModel = getPropertiesModel();
        if (propertiesModel != null)
        {
            propertiesModel.clearModifiedProperty(propertyName);
        }
    }

    /**
     * Returns a collection of modified property names.
     */
    public final List getModifiedPropertyNames()
    {
        List collection = new Vector();
        IISeriesPropertiesModel propertiesModel = getPropertiesModel();
        if (propertiesModel != null)
        {
            for (Enumeration theProperties = propertiesModel.getModifiedProperties(); 
                             theProperties.hasMoreElements();)
            {
                String property = (String)theProperties.nextElement();
                collection.add(property);
            }
        }
        return collection;
    }

    /**
     * Reports if this container has any modified properties.
     */
    public final boolean hasModifiedProperties()
    {
        boolean hasModifiedProperties = false;
        IISeriesPropertiesModel propertiesModel = getPropertiesModel();
        if (propertiesModel != null)
        {
            hasModifiedProperties = propertiesModel.hasModifiedProperties();
        }
        return hasModifiedProperties;
    }

    /**
     * Returns a property from the properties model for this
     * native object.
     */
    public final String getModelProperty(String propertyName)
    {
        String propertyValue = null;
        IISeriesPropertiesModel propertiesModel = getPropertiesModel();
        if (propertiesModel != null)
        {
            propertyValue = propertiesModel.getProperty(propertyName);
        }
        
        return propertyValue;
    }

    /**
     * Saves the properties corresponding to this resource.
     */
    public final void saveModelProperties()
    {
        IISeriesPropertiesModel propertiesModel = getPropertiesModel();
        if (propertiesModel != null)
        {
            // This saves with a null progress monitor.
            propertiesModel.save(null);
        }        
    }

    /**
     * Sets a property onto this compilation units compilation unit.
     */
    public final void setProjectProperty(String propertyName, String propertyValue)
    {
        /*
         * The property is stored in the model of the project.
         */
        RBProject aProject = (RBProject)RBResource.makeFrom(getModelProject());
        if (aProject != null)
        {
            aProject.setModelProperty(propertyName, propertyValue);
        }        
    }

    /**
     * Returns a property value from this compilation units compilation unit.
     */
    public final String getProjectProperty(String propertyName)
    {
        /*
         * Get the system project, and its model.
         */
        String propertyValue = "";
        RBProject aProject = (RBProject)RBResource.makeFrom(getModelProject());
        if (aProject != null)
        {
            propertyValue = aProject.getModelProperty(propertyName);        
        }
        
        // When there is no project this returns an empty string, but it can still be null when the
        // project's model lacks the property.
        return propertyValue;
    }

    /**
     * Returns the propertie model corresponding to this element.
     */
    public final IISeriesPropertiesModel getPropertiesModel()
    {
        /*
         * Retrieve the properties from the
         * appropriate COU abstract model. 
         */
        AbstractISeriesResource aModelResource = getModelResource();
        IISeriesPropertiesModel propertiesModel = null;
        if (aModelResource instanceof AbstractISeriesProject)
        {
            AbstractISeriesProject aModelProject = (AbstractISeriesProject)aModelResource;
           propertiesModel = aModelProject.getPropertiesModel();
        }
        // These checks are not exclusive, and a later match overwrites an earlier one. A native
        // object that is not a source file leaves the value from the earlier checks unchanged.
        if (aModelResource instanceof AbstractISeriesMember)
        {
            AbstractISeriesMember aModelMember = (AbstractISeriesMember)aModelResource;
            propertiesModel = aModelMember.getPropertiesModel();
        }
        if (aModelResource instanceof AbstractISeriesNativeObject)
        {
            AbstractISeriesNativeObject aModelObject = (AbstractISeriesNativeObject)aModelResource;
            if (aModelObject.isSourceFile())
            {
                propertiesModel = aModelObject.getPropertiesModel();
            }
        }
        return propertiesModel;
    }

    /**
     * Returns the names of the properties associated with this resoure.
     */
    public Set getAllProperties()
    {
        IISeriesPropertiesModel propertiesModel = getPropertiesModel();
        Set keys = new HashSet();
        if (propertiesModel == null) return keys;
        Enumeration theProperties = propertiesModel.getProperties();
        while (theProperties.hasMoreElements())
        {
            String propertyName = (String)theProperties.nextElement();
            // The returned value is discarded. Only the property names are collected.
            propertiesModel.getProperty(propertyName);
            keys.add(propertyName);
        }
        return keys;
    }

    /*----------------------------------------------------------------*\
     * Metadata access methods.
    \*----------------------------------------------------------------*/

    /**
     * Saves the metadata for a given element to an output stream.
     */
    public final void save(int depth, OutputStream os)
    {
        // A writer is created per level on the same stream with auto-flush. Each println is
        // flushed before the children write, which keeps the nested output in order.
        PrintWriter writer = new PrintWriter(os, true);

        /*
         * Write out the children of the element.
         */
        RBResource aResource = this;
        // Resources with children are written as start tag, children, end tag. Leaves are written
        // as one self-closing tag.
        if (aResource.hasChildren())
        {
            /*
             * Write start tag.
             */
            String startTag = aResource.getStartTag(depth);
            writer.println(startTag);

            /*
             * Write children elements.
             */
            for (Iterator iter = aResource.getChildIterator(); iter.hasNext();)
            {
                RBResource aSubResource = (RBResource)iter.next();
                // Children are written one level deeper, which adds two spaces of indent per
                // level.
                aSubResource.save(depth + 1, os);
            }

            /*
             * Write end tag.
             */
            String endTag = aResource.getEndTag(depth);
            writer.println(endTag);
        }
        else
        {
            /*
             * Write start.
             */
            String startAndEndTag = aResource.getStartEndTag(depth);
            writer.println(startAndEndTag);
        }
    }

    private String quoteXML(String value)
    {
        final String quote = "\"";
        final String escapedQuote = "&quot;";

        // The result is wrapped in double quotes, and only double quotes inside the value are
        // escaped. For example, a"b becomes "a&quot;b".
        StringWriter stringWriter = new StringWriter(value.length());
        stringWriter.write(quote);
        int position = 0;
        int matchPoint = value.indexOf(quote);
        while (matchPoint != -1)
        {
            stringWriter.write(value.substring(position, matchPoint));
            stringWriter.write(escapedQuote);
            position = matchPoint + 1;
            matchPoint = value.indexOf(quote, position);
        }

        stringWriter.write(value.substring(position, value.length()));
        stringWriter.write(quote);
        String quotedValue = stringWriter.toString();
        return quotedValue;
    }

    /**
     * The indent is two spaces per level. For example, depth 3 gives six spaces.
     */
    private String getIndent(int depth)
    {
        String indent = "";
        for (int index = 0; index < depth; index++)
        {
            indent += "  ";
        }
        return indent;
    }

    private String getStartTag(int depth)
    {
        String indent = getIndent(depth);
        String tagContents = getTagContents();
        String tag = indent + "<" + tagContents + ">";
        return tag;
    }

    private String getStartEndTag(int depth)
    {
        String indent = getIndent(depth);
        String tagContents = getTagContents();
        String tag = indent + "<" + tagContents + "/>";
        return tag;
    }

    private String getEndTag(int depth)
    {
        String indent = getIndent(depth);
        String tag = getTagName();
        String endTag = indent + "</" + tag + ">";
        return endTag;
    }

    private String getTagContents()
    {
        String name = this.getName();
        if (isProject())
        {
            // A project is written under its system name rather than its resource name.
            RBProject aProject = (RBProject)this;
            name = aProject.getSystemName();
        }
        String type = getTagName();
        // For example, a library named L with stamps 5 and -1 gives: library name="L"
        // localstamp="5" targetstamp="-1".
        String value = type + " " + ATTR_NAME + "=" + quoteXML(name);
        value += " " + ATTR_LOCALSTAMP + "=" + quoteXML(Long.toString(localStamp));
        value += " " + ATTR_TARGETSTAMP + "=" + quoteXML(Long.toString(targetStamp));
        return value;
    }

    /*----------------------------------------------------------------*\
     * Visitor access methods.
    \*----------------------------------------------------------------*/

    /**
     * Applies a visitor to this resources hierarchy.
     */
    public final void accept(RBResourceVisitor visitor)
    {
        // When the visitor returns false, this resource's whole subtree is skipped. Children are
        // visited in key order.
        boolean recurse = visitor.visit(this);
        if (recurse)
        {
            for (Iterator iter = this.getChildIterator(); iter.hasNext();)
            {
                RBResource aResource = (RBResource)iter.next();
                aResource.accept(visitor);
            }
        }
    }

    /*----------------------------------------------------------------*\
     * Private member variables.
    \*----------------------------------------------------------------*/

    /**
     * This resources name.
     */
    private String name = null;

    /**
     * Local modification timestamp. This is set to
     * -1 if the timestamp is unknown at the time of instantiation.
     */
    private long localStamp = -1;

    /**
     * Target modification timestamp. This is set to
     * -1 if the timestamp is unknown at the time of instantiation.
     */
    private long targetStamp = -1;

    /**
     * Parent of this resource.
     */
    private RBResource parent = null;

    /**
     * The children of this resource.
     */
    private Map children = null;

    /**
     * The model resource this resource depends on.
     */
    private AbstractISeriesResource modelResource = null;

    /**
     * The workspace resource this resource depends on
     */
    private IResource baseResource = null;

    /**
     * The companion of this resource.
     */
    private RBResource companion = null;

    /**
     * The in line marks.
     */
    private int marks = 0;
}
