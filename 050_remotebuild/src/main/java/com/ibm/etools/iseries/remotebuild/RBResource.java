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

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;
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
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;

/**
 * This class implements an AS/400 Remote Build Resource.
 *
 * RBResources are of two types:
 *
 * "real" resources are connected to AS/400 objects that
 * are accessible via other perspectives.  The link from
 * real resources back into these other perspectives' models
 * is provided by the model property of each RBResource.
 *
 * "snapshot" resources are exactly that, a snapshot of a
 * group of real resources, taken at a certain point in time.
 * Snapshot resources allow a client to save RBResources for
 * later use.  Snapshot resources do not link back into other
 * models.  (Some methods provide special handling to mask this
 * fact, attempting to be as opaque to the resource's type as
 * possible.)
 *
 * Snapshot resources are modifiable, and can be
 * arranged in hierarchies.
 */
public abstract class RBResource implements IAdaptable {
    public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

    static final String TAG_SYSTEM      = "system";
    static final String TAG_LIBRARY     = "library";
    static final String TAG_SOURCEFILE  = "source-file";
    static final String TAG_SAVEFILE    = "save-file";
    static final String TAG_MEMBER      = "member";

    static final String ATTR_NAME = "name";
    static final String ATTR_LOCALSTAMP = "localstamp";
    static final String ATTR_TARGETSTAMP = "targetstamp";
    static final String VALUE_UNKNOWN = "unknown";

    /**
     * Constant indicating a name space type.
     */
    public static final int NS_UNKNOWN = 0;
    /**
     * Constant indicating a name space type.
     */
    public static final int NS_LOCAL = 1, NS_QSYS = 2, NS_NETWORK = 4;
    /**
     * Constant indicating a gender type.
     */
    public static final int G_UNKNOWN = 0, G_PROJECT = 1, G_SOURCEFILE = 2, G_SAVEFILE = 4, G_MEMBER = 6,
                                G_LIBRARY = 7, G_METADATA = 99;

    /**
     * An RBResource property key for the source type of an iSeries object.
     */
    public static final String PID_SourceType = "com.ibm.etools.iseries.remotebuild.SourceType"; //$NON-NLS-1$

    static int getGender(final String tagName) {
        if (tagName.equals(TAG_SYSTEM)) return G_PROJECT;
        if (tagName.equals(TAG_LIBRARY)) return G_LIBRARY;
        if (tagName.equals(TAG_SOURCEFILE)) return G_SOURCEFILE;
        if (tagName.equals(TAG_MEMBER)) return G_MEMBER;
        if (tagName.equals(TAG_SAVEFILE)) return G_SAVEFILE;
        return G_UNKNOWN;
    }

    /**
     * Holds only the genders that a resource may take here; G_UNKNOWN and G_METADATA are excluded,
     * so checkGender rejects them.
     */
    private static final int[] genders = { G_PROJECT, G_LIBRARY, G_SAVEFILE, G_SOURCEFILE, G_MEMBER };

    private static void checkGender(final int gender) {
        for (int i=0; i<genders.length; i++) {
            if (gender == genders[i]) return;
        }
        // Thrown with no message for any gender outside the genders table.
        throw new IllegalArgumentException();
    }

    /**
     * Returns the model parent of the given resource, skipping
     * native root resources.
     */
    private static AbstractISeriesResource getModelParent(final AbstractISeriesResource resource) {
        final AbstractISeriesResource parent = (AbstractISeriesResource)resource.getParent();
        // Recurses so that a chain of native roots is skipped and the first non-root ancestor is
        // returned; returns null when the resource has no parent.
        if (parent instanceof AbstractISeriesNativeRoot) return getModelParent(parent);
        return parent;
    }

    private static List getModelChildren(final AbstractISeriesResource resource) {
        // Synchronizes the model resource first so the children read below are current.
        resource.synchronize();
        final List result = new Vector(20);

        if (resource instanceof AbstractISeriesProject) {
            final AbstractISeriesResource[] children = ((AbstractISeriesProject)resource).getChildren();
            // A project contributes no children of its own; it returns the local children of each
            // of its child containers instead, flattened into one list.
            for (int i=0; i<children.length; i++) result.addAll(getModelChildren(children[i]));
            return result;
        }
        else if (resource instanceof AbstractISeriesContainer) {
            final AbstractISeriesResource[] children = ((AbstractISeriesContainer)resource).getChildren();
            for (int i=0; i<children.length; i++) {
                final AbstractISeriesResource child = children[i];
                // Children that are not local are left out, so counts and lookups cover only local
                // members.
                if (child.getIsLocal()) result.add(child);
            }
        }
        return result;
    }

    /**
     * This is the factory method to turn model resources into RBResources.
     */
    public static RBResource makeFrom(final AbstractISeriesResource modelResource, final RBResourceContext context) {
        RBResource result = null;
        // With a context, the same model resource always yields the same RBResource; a new one is
        // registered and given the context so its own children are made in that context too.
        if (context != null) {
            result = context.get(modelResource);
            if (result == null) {
              result = makeFrom(modelResource);
              context.add(result);
              result.setContext(context);
            }
        }
        else
          result = makeFrom(modelResource);
        return result;
    }

    /**
     * Returns null for a model resource of any other type; callers that dereference the result
     * assume the type is one of these four.
     */
    public static RBResource makeFrom(final AbstractISeriesResource modelResource) {
        RBResource result = null;
        if (modelResource instanceof AbstractISeriesProject) {
            final AbstractISeriesProject project = (AbstractISeriesProject)modelResource;
            result = new RBProject(project);
        }
        else if (modelResource instanceof AbstractISeriesNativeLibrary) {
            final AbstractISeriesNativeLibrary library = (AbstractISeriesNativeLibrary)modelResource;
            result = new RBLibrary(library);
        }
        else if (modelResource instanceof AbstractISeriesNativeObject) {
            final AbstractISeriesNativeObject object = (AbstractISeriesNativeObject)modelResource;
            // Any native object that is not a source file becomes a save file.
            if (object.isSourceFile())
                result = new RBSourceFile(object);
            else
                result = new RBSaveFile(object);
        }
        else if (modelResource instanceof AbstractISeriesNativeMember) {
            final AbstractISeriesNativeMember member = (AbstractISeriesNativeMember)modelResource;
            result = new RBMember(member);
        }
        return result;
    }

    public static RBResource makeFrom(final int gender, final String snapshotName, final long localStamp, final long targetStamp) {
        switch (gender) {
        case G_PROJECT: return new RBProject(snapshotName, localStamp, targetStamp);
        case G_LIBRARY: return new RBLibrary(snapshotName, localStamp, targetStamp);
        case G_SOURCEFILE: return new RBSourceFile(snapshotName, localStamp, targetStamp);
        case G_MEMBER: return new RBMember(snapshotName, localStamp, targetStamp);
        case G_SAVEFILE: return new RBSaveFile(snapshotName, localStamp, targetStamp);
        // Unknown genders yield null rather than an exception, which copy() passes back to its
        // caller.
        default: return null;
        }
    }

    /**
     * Set by attach(); wasDeleted, wasCreated and wasModified all test whether it is null.
     */
    private RBResource companion = null; // snapshot or equivalent resource
    private BitSet marks = new BitSet(32);

    private String name = null;
    private long localStamp = -1, targetStamp = -1;
    private RBResource parent = null;
    private Map children = null;
    private AbstractISeriesResource modelResource = null;
    private IResource baseResource = null;
    private RBResourceContext context = null;

    /**
     * RBResource constructor for "real" resources which keep track of
     * model resources and related stamps.
     *
     * @param resource The model resource this resource is connected to.
     */
    protected RBResource(final AbstractISeriesResource resource) {
        this.modelResource = resource;
        this.baseResource = resource.getBaseIResource();
        // A model resource with no base IResource is remote, and its local stamp stays at -1.
        if (this.baseResource != null)
            this.localStamp = baseResource.getModificationStamp();
        else
            this.localStamp = -1L;
        this.targetStamp = -1L;
        this.parent = null;
        this.children = null;
    }
    /**
     * RBResource constructor for "snapshot" resources.
     *
     * @param snapshotName The short name of the resource, for example a member name.
     * @param localStamp Local stamp, for example, from the Metadata file
     * @param targetStamp Target stamp, for example, from the Metadata file
     */
    protected RBResource(final String snapshotName, final long localStamp, final long targetStamp) {
        // A null model resource is what isSnapshot tests; only snapshots own a children map, so
        // addChild and removeChild do nothing on real resources.
        this.modelResource = null; // #null# resource distinguishes snapshot resources
        this.baseResource = null;
        this.localStamp = localStamp;
        this.targetStamp = targetStamp;
        this.name = snapshotName;
        this.parent = null;
        this.children = new TreeMap();
    }

    public abstract int getNameSpace();
    public abstract int getGender();
    public abstract String getTagName();
    public abstract String getIFSName();
    public abstract String getQSYSName();
    public String getSystemName() {
      RBProject project = getProject();
      if (project == null) return "";
      return project.getSystemName();
    }
    public abstract IPath getProjectRelativePath();

    public final void setMark(final int n) {
        marks.set(n);
    }
    public final void clearMarks() {
        // ANDing with an empty BitSet clears every bit; length() is the index of the highest set
        // bit plus one, and is zero when nothing is set.
        marks.and(new BitSet(marks.length()));
    }
    public final void clearMark(final int n) {
        marks.clear(n);
    }
    public final boolean isMarked() {
        // True when any mark is set, since length() is nonzero exactly when at least one bit is
        // set.
        if (marks.length() > 0) return true;
        return false;
    }
    public final boolean hasMark(final int n) {
        return marks.get(n);
    }

    /**
     * Get an adapter for this object from the platform adapter manager.
     */
    public final Object getAdapter(final Class targetType) {
        Object result = Platform.getAdapterManager().getAdapter(this, targetType);
        return result;
    }
    /**
     * If this resource is real, get the underlying eclipse resource
     * (e.g. File).
     */
    public final IResource getBaseResource() {
        return baseResource;
    }
    /**
     * If this resource is the result of a model convergence, get the underlying
     * model resource.
     */
    public final AbstractISeriesResource getModelResource() {
        return modelResource;
    }
    /**
     * Gets the local stamp.
     */
    public final long getLocalStamp() {
        // Real resources read the live modification stamp, so the value can change between calls,
        // while snapshots return the stored field.
        if (isSnapshot()) return localStamp;
        if (baseResource == null) return -1L; // project is not real
        return baseResource.getModificationStamp();
    }
    public final void setLocalStamp(final long stamp) {
        if (isSnapshot()) localStamp = stamp;
    }
    /**
     * Gets the target stamp.
     */
    public final long getTargetStamp() {
        if (isSnapshot()) return targetStamp;

        final String PID = "com.ibm.etools.iseries.perspective.last-remote-edit-time";
        final String stringValue = this.getModelProperty(PID);
        // A missing, empty or unparsable property all give -1.
        if (stringValue == null || stringValue.length() == 0) return -1L;

        long stamp = -1L;
        try {
          stamp = Long.parseLong(stringValue);
        }
        catch (Exception e) { /* ignored */ }
        return stamp;
    }
    public final void setTargetStamp(final long stamp) {
        // A real resource writes the stamp into its model property, clears its modified flag and
        // saves it at once; it does not update the targetStamp field.
        if (isSnapshot()) targetStamp = stamp;
        else {
            final String propertyName = "com.ibm.etools.iseries.perspective.last-remote-edit-time";
            final String propertyValue = Long.toString(stamp);
            setModelProperty(propertyName, propertyValue);
            commitModelProperty(propertyName);
            saveModelProperties();
        }
    }
    /**
     * Returns my name
     */
    public String getName() {
        if (modelResource == null) return name;
        // Assumes a real resource has a base IResource; a remote resource would fail here with a
        // null pointer.
        return modelResource.getBaseIResource().getName();
    }
    /**
     * Returns my saved source type
     */
    public String getSourceType() {
      return null;
    }
    protected final void setName(final String name) {
        this.name = name;
    }
	/**
	 * Sets the resource context in which I create child resources.
	 * If I create children, this attribute is required in order to guarantee that related
	 * RBResources gain knowledge of each other.
	 */
    public void setContext(final RBResourceContext context) {
      this.context = context;
    }
    public RBResourceContext getContext() {
      return this.context;
    }
    public boolean hasContext() {
      if (this.context != null) return true;
      return false;
    }
    /**
     * A key is a hashable relative name within the context of the parent.
     */
    public String getShortKey() {
        return getName();
    }
    /**
     * Returns a global key for this resource, built from the
     * parent's key and my short key.
     */
    public final String getLongKey() {
        String result = null;
        // Only local resources have a long key; snapshots and remote resources get null.
        if (isLocal()) {
          if (getParent() == null)
            result = getShortKey();
          else
            result = getParent().getLongKey() + "/" + getShortKey();
        }
        return result;
    }
    /**
     * Returns the path of this resource built from the short keys
     * of its ancestors and itself.
     */
    public final IPath getKeyPath() {
        IPath keyPath = null;
        // The key path, like the long key, is null for non-local resources.
        if (isLocal()) {
          if (getParent() == null)
            keyPath = new Path("");
          else
            keyPath = getParent().getKeyPath();
          keyPath = keyPath.append(getShortKey());
        }
        return keyPath;
    }
    /**
     * Ensures that this resource has a valid name
     *
     * Actually, currently it's only an opportunity to audit
     * the new resource before establishing its name.  AS400
     * has no additional constraints.
     */
    public RBStatus checkName() {
        return RBStatus.OK;
    }

    /**
     * Hashes the short name.
     *
     * This is less general than hashing the global name,
     * but is convenient, because it allows hashed retrieval
     * in the context of a parent, without generating a
     * global path.
     */
    public final int hashCode() {
        // Hashes only the short name, so resources with the same name in different parents share a
        // hash; getName() must not be null.
        return getName().hashCode();
    }
    /**
     * Returns true if, and only if, this resource is a project.
     */
    public final boolean isProject() {
        if (getGender() == G_PROJECT) return true;
        return false;
    }
    /**
     * Returns true if, and only if, the parent of this resource
     * is a project.
     */
    public final boolean isHome() {
        RBResource p = getParent();
        if (p == null) return false;
        return p.isProject();
    }
    /**
     * Returns true if, and only if, this resource has both a model
     * resource and an underlying eclipse resource.
     */
    public final boolean isLocal() {
        if (modelResource == null || baseResource == null) return false;
        return true;
    }
    /**
     * Returns true if, and only if, this resource is a snapshot,
     * i.e. has no model resource.
     */
    public final boolean isSnapshot() {
        if (modelResource == null) return true;
        return false;
    }
    /**
     * Returns true if, and only if, this resource has a model
     * resource but no underlying eclipse resource.
     */
    public final boolean isRemote() {
      if (modelResource == null || baseResource != null) return false;
      return true;
    }
    /**
     * Returns true if, and only if, this snapshot resource has been
     * deleted from the real resource.
     */
    public final boolean wasDeleted() {
        boolean result = (isSnapshot()) && (companion == null);
        return result;
    }
    /**
     * Returns true if, and only if, this real resource has been
     * added since its corresponding snapshot was generated.
     */
    public final boolean wasCreated() {
        boolean result = (isLocal()) && (companion == null);
        return result;
    }
    /**
     * Returns true if, and only if, the underlying data resource has
     * been updated since its corresponding snapshot was generated.
     */
    public final boolean wasModified() {
        if (companion == null) return false;
        // Compares local stamps only; a change shown by the target stamp alone does not count as
        // modified.
        if (getLocalStamp() != companion.getLocalStamp()) return true;
        return false;
    }
    /**
     * Return a new list containing the model children of my model resource.
     */
    public final List getModelChildren() {
        // A snapshot returns null, not an empty list.
        if (isSnapshot()) return null;
        return getModelChildren(modelResource);
    }
    /**
     * Return the model parent of my model resource.
     */
    public final AbstractISeriesResource getModelParent() {
        if (isSnapshot()) return null;
        return getModelParent(modelResource);
    }
    /**
     * Return the model project containing my model resource.
     */
    public final AbstractISeriesProject getModelProject() {
        AbstractISeriesResource resource = getModelResource();
        while (resource != null && !(resource instanceof AbstractISeriesProject)) {
            resource = resource.getParent();
        }
        // Null when no project lies above the model resource, or when this is a snapshot.
        return  (AbstractISeriesProject) resource;
    }
    /**
     * Associates the input child object to myself.
     */
    public final void addChild(final RBResource child) {
        if (isSnapshot()) {
            // A child with the same short key replaces the earlier one, but the replaced child
            // keeps this resource as its parent.
            children.put(child.getShortKey(), child);
            child.setParent(this);
        }
    }
    /**
     * Disassociates the child from myself.
     */
    public final void removeChild(final String key) {
        if (isSnapshot()) {
            RBResource child = (RBResource) children.remove(key);
            if (child != null) child.setParent(null);
        }
    }
    /**
     * Returns myNumberOfChildren
     */
    public final int getNumberOfChildren() {
        if (isSnapshot())
          return children.size();
        else {
          List modelChildren = getModelChildren();
          return modelChildren.size();
        }
    }
    /**
     * Get whether I have children
     */
    public final boolean hasChildren() {
      if (getNumberOfChildren() > 0) return true;
      return false;
    }
    /**
     * Returns my children sorted by short keys
     */
    public final RBResource[] getChildren() {
        // For real resources the model children are fetched twice, here and below; if they change
        // between the two calls, the loop can overrun or leave trailing nulls.
        final int n = getNumberOfChildren();
        RBResource[] result = new RBResource[n];

        if (isSnapshot()) {
          // The TreeMap already iterates in short-key order, so snapshots need no sort.
          final Iterator iterator = children.values().iterator();
          for (int i=0; i<n; i++) {
            final RBResource child = (RBResource)iterator.next();
            result[i] = child;
          }
        }
        else {
          List modelChildren = getModelChildren();
          Iterator iterator = modelChildren.iterator();
          for (int i=0; i<n; i++) {
            final AbstractISeriesResource modelChild = (AbstractISeriesResource)iterator.next();
            // Each call builds new wrappers unless a context is set, in which case earlier
            // wrappers are reused.
            result[i] = makeFrom(modelChild, this.context);
          }
          final Comparator comp = new Comparator() {
            public int compare(Object arg0, Object arg1) {
              String key0 = ((RBResource)arg0).getShortKey();
              String key1 = ((RBResource)arg1).getShortKey();
              return key0.compareTo(key1);
            }
          };
          // A null short key in any child would throw during the sort.
          Arrays.sort(result, comp);
        }
        return result;
    }
    /**
     * Get the child with the given key
     */
    public final RBResource getChild(final String key) {
      if (isSnapshot()) return (RBResource)children.get(key);
      List modelChildren = getModelChildren();
      Iterator iterator = modelChildren.iterator();
      while (iterator.hasNext()) {
        AbstractISeriesResource modelChild = (AbstractISeriesResource)iterator.next();
        // Lookup is linear over the model children, and without a context it wraps every child it
        // visits.
        RBResource r = makeFrom(modelChild, this.context);
        if (r.getShortKey().equals(key)) return r;
      }
      return null;
    }
    /**
     * Associates the input parent object to myself.
     */
    private final void setParent(final RBResource parent) {
        if (isSnapshot()) this.parent = parent;
    }
    /**
     * Returns my parent
     */
    public final RBResource getParent() {
        RBResource parent = null;
        if (isSnapshot()) parent = this.parent;
        else if (!isProject()) parent = makeFrom(getModelParent(), this.context);
        return parent;
    }
    /**
     * Sets the input companion object as my own.
     */
    public final void setCompanion(final RBResource companion) {
        this.companion = companion;
    }
    /**
     * Returns my companion
     */
    public final RBResource getCompanion() {
        return companion;
    }
    /**
     * Attaches the companion to me and the companion's matching
     * children to my children.
     */
    public final boolean attach(final RBResource companion) {
        // Equivalence compares short keys along the whole parent chain; children are matched by
        // key only after their parents match.
        boolean result = isEquivalentTo(companion);
        if (result) {
          setCompanion(companion);
          RBResource[] children = getChildren();
          for (int i=0; i<children.length; i++) {
            RBResource myChild = children[i];
            RBResource yourChild = companion.getChild(myChild.getShortKey());
            if (yourChild != null) myChild.attach(yourChild);
          }
        }
        return result;
    }
    /**
     * Return the list of ancestors, with my parent first and root last.
     */
    public final List getAncestors() {
        final List result = new Vector();
        // Non-local resources report no ancestors, even when they have a parent.
        if (!isLocal()) return result;
        final RBResource parent = getParent();
        RBResource ancestor;
        for (ancestor = parent; ancestor != null; ancestor = ancestor.getParent()) result.add(ancestor);
        return result;
    }
    /**
     * Return the list of descendents, in no particular order.
     */
    public final List getDescendents() {
        final List result = new Vector();
        if (!isLocal()) return result;
        final RBResource[] children = getChildren();
        for (int i=0; i<children.length; i++) {
            final RBResource child = children[i];
            // Non-local children and everything below them are left out.
            if (child.isLocal()) {
                result.add(child);
                result.addAll(child.getDescendents());
            }
        }
        return result;
    }
    /**
     * Returns the home of this resource
     */
    public final RBResource getHome() {
        if (this.isHome()) return this;
        if (this.isProject()) {
            RBResource[] children = getChildren();
            // A project counts as having a home only when it has exactly one child.
            if (children.length == 1)
                return children[0];
            return (RBResource)null;
        }
        final RBResource parent = this.getParent();
        if (parent == null) return null;
        return parent.getHome();
    }
    /**
     * Returns the first home of the given name space in my project.
     */
    public final RBResource getHome(final int nameSpace) {
        final RBResource project = getProject();
        if (project != null) {
            RBResource[] children = project.getChildren();
            for (int i=0; i<children.length; i++)
                if (children[i].getNameSpace() == nameSpace)
                    return children[i];
            return null;
        }
        return null;
    }
    private RBResource getRoot() {
        RBResource root = this;
        // Climbs until getParent returns null; for real resources each step may create a new
        // wrapper.
        while (true) {
            final RBResource parent = root.getParent();
            if (parent == null) return root;
            root = parent;
        }
    }
    /**
     * Returns the parent project of this resource, if any
     */
    public final RBProject getProject() {
        RBProject result = null;
        RBResource root = getRoot();
        if (root.isProject()) result = (RBProject)root;
        return result;
    }
    /**
     * Returns the system this resource is on, if any
     */
    public RBSystem getSystem() {
      RBSystem system = null;
      RBProject project = getProject();
      if (project != null) system = project.getSystem();
      return system;
    }
    /**
     * Finds a descendent resource by a segmented path of short keys.
     * The path list is consumed.
     */
    public final RBResource findResource(final LinkedList resourcePath) {
      // An empty path resolves to this resource, and the list is emptied as keys are matched.
      if (resourcePath.size() == 0) return this;
      final String key = (String)resourcePath.removeFirst();
      final RBResource child = getChild(key);
      if (child == null) return null;
      return child.findResource(resourcePath);
    }
    /**
     * Returns a list of keys representing the path from the root
     * down to me.
     */
    public final LinkedList getResourcePath() {
      final LinkedList result = new LinkedList();
      // The root's own key is left out, so a root gets an empty list and a resource directly under
      // it gets its key alone.
      for (RBResource r = this; r.getParent() != null; r = r.getParent()) result.addFirst(r.getShortKey());
      return result;
    }
    /**
     * Updates my stamps from the snapshot.
     */
    public final void updateFrom(final RBResource r) {
        // Reads the fields directly, so a real source contributes its construction-time stamps,
        // not its live ones.
        localStamp = r.localStamp;
        targetStamp = r.targetStamp;
    }
    /**
     * Expires the cache of my children
     */
    public final void synchronize() {
        final AbstractISeriesResource modelResource = getModelResource();
        if (modelResource != null) {
            modelResource.synchronize();
            // Dropping the map only happens on real resources, which never use it; snapshots keep
            // their children.
            this.children = null;
        }
    }
    /**
     * Get a string pointing to me in my current physical location.
     */
    public final String getLocation() {
        if (baseResource == null) return null;
        return baseResource.getLocation().toString();
    }
    /**
     * Create a snapshot equivalent of me.
     */
    public RBResource copy() {
        // The copy takes the stored stamp fields, so a real resource copies its construction-time
        // local stamp and a target stamp of -1.
        return makeFrom(getGender(), getName(), localStamp, targetStamp);
    }
    public final boolean isEquivalentTo(final Object o) {
        if (!(o instanceof RBResource)) return false;
        final RBResource that = (RBResource)o;
        if (!this.getShortKey().equals(that.getShortKey())) return false;

        final RBResource p1 = getParent();
        final RBResource p2 = that.getParent();
        if ((p1 == null) && (p2 == null)) return true;
        if (p1 == null) return false;
        if (p2 == null) return false;
        return p1.isEquivalentTo(p2);
    }
    /**
     * Method for learning process-specific quirks of the resource.
     */
    public abstract boolean existsOn(final RBSystem system);
    public abstract RBStatus createOn(final RBSystem system);

    /**
     * Method to ensure process-specific authority.
     */
    public RBStatus checkAuthorities(final String[] authorities) {
      // Only QSYS resources are checked, and a resource with no system passes.
      if (this.getNameSpace() != RBResource.NS_QSYS) return RBStatus.OK;
      final RBSystem system = this.getSystem();
      if (system == null) return RBStatus.OK;
      final RBStatus status = system.checkAuthorities(this, authorities);
      return status;
    }

  	/**
  	 * Check for resource's remote existence
  	 */
    public RBStatus checkExistence() {
      RBStatus status = RBStatus.OK;
      RBSystem system = getSystem();
      boolean exists = existsOn(system);
      // Status code 3212 carries the QSYS name and system name for the message.
      if (!exists) status = new RBStatus(3212, getQSYSName(), getSystemName());
      return status;
    }
    /**
     * Method to validate local metadata on the remote system.
     */
    public RBStatus checkPropertiesOn(final RBSystem system) {
        return RBStatus.OK;
    }
    /**
     * Method to validate local content (e.g. source file members) on the remote system
     */
    public RBStatus checkContentsOn(final RBSystem system) {
        return RBStatus.OK;
    }
    /**
     * Pushes all of my properties to the given system.
     */
    public final RBStatus pushPropertiesTo(final RBSystem system) {
        return pushPropertiesTo(system, getAllProperties());
    }
    /**
     * Method to publish local source contents on the remote system
     */
    public RBStatus pushContentsTo(final RBSystem system) {
        return RBStatus.OK;
    }
    /**
     * Method to copy local metadata to the remote system.
     */
    public RBStatus pushPropertiesTo(final RBSystem system, final Set properties) {
        return RBStatus.OK;
    }

    public RBStatus pushSourceTypeTo(final RBSystem system) {
        return RBStatus.OK;
    }

    /**
     * Get the remote name of this resource: the QSYS name, or the
     * IFS name if there is no QSYS name.
     *
     * @return The remote name, or the empty string if neither
     * name is available.
     */
    public final String getRemoteName() {
      String result = getQSYSName();
      // An empty QSYS name falls back to the IFS name; both names are assumed non-null.
      if (result.length() == 0) result = getIFSName();
      return result;
    }
    /**
     * Get a session property from my underlying IResource
     */
    public final Object getSessionProperty(final String name) {
      final IResource r = getBaseResource();
      if (r == null) return null;
      final QualifiedName key = RBPlugin.getDefault().qualify(name);
      Object property = null;
      try {
        property = r.getSessionProperty(key);
      }
      catch (CoreException e) {
        RBPlugin.logInternalError(e, "Could not retrieve the session property " + name); //$NON-NLS-1$
      }
      return property;
    }
    /**
     * Set a session property on my underlying IResource
     */
    public final void setSessionProperty(final String name, final Object property) {
      final IResource r = getBaseResource();
      if (r == null) return;
      final QualifiedName key = RBPlugin.getDefault().qualify(name);
      try {
        r.setSessionProperty(key, property);
      }
      catch (CoreException e) {
        RBPlugin.logInternalError(e, "Could not set the session property " + name); //$NON-NLS-1$
      }
    }
    /**
     * Get a persistent property from my underlying IResource
     */
    public final String getPersistentProperty(final String name) {
      final IResource r = getBaseResource();
      if (r == null) return null;
      final QualifiedName key = RBPlugin.getDefault().qualify(name);
      String property = null;
      try {
        property = r.getPersistentProperty(key);
      }
      catch (CoreException e) {
        RBPlugin.logInternalError(e, "Could not retrieve the persistent property " + name); //$NON-NLS-1$
      }
      return property;
    }
    /**
     * Set a persistent property on my underlying IResource
     */
    public final void setPersistentProperty(final String name, final String property) {
      final IResource r = getBaseResource();
      if (r == null) return;
      final QualifiedName key = RBPlugin.getDefault().qualify(name);
      try {
        r.setPersistentProperty(key, property);
      }
      catch (CoreException e) {
        RBPlugin.logInternalError(e, "Could not set the persistent property " + name); //$NON-NLS-1$
      }
    }
    /**
     * Set a property in my model resource's properties model.
     */
    public final void setModelProperty(final String name, final String value) {
      final IISeriesPropertiesModel properties = getPropertiesModel();
      if (properties != null) properties.setProperty(name, value);
    }
    public void setSourceType(final String type) {
    }
    public final void commitModelProperty(final String name) {
      final IISeriesPropertiesModel properties = getPropertiesModel();
      if (properties != null) properties.clearModifiedProperty(name);
    }
    public final List getModifiedPropertyNames() {
      final List modifiedProperties = new Vector();
      final IISeriesPropertiesModel properties = getPropertiesModel();
      if (properties != null) {
        final Enumeration e = properties.getModifiedProperties();
        while (e.hasMoreElements()) {
          final String name = (String)e.nextElement();
          modifiedProperties.add(name);
        }
        return modifiedProperties;
      }
      return modifiedProperties;
    }
    public final boolean hasModifiedProperties() {
      final IISeriesPropertiesModel properties = getPropertiesModel();
      if (properties != null) return properties.hasModifiedProperties();
      return false;
    }
    /**
     * Get a property from my model resource's properties model.
     */
    public final String getModelProperty(final String name) {
      String value = null;
      IISeriesPropertiesModel properties = getPropertiesModel();
      if (properties != null) value = properties.getProperty(name);
      return value;
    }
    public final void saveModelProperties() {
      IISeriesPropertiesModel properties = getPropertiesModel();
      if (properties != null) properties.save(null);
    }
    /**
     * Sets a property on my parent project
     */
    public final void setProjectProperty(final String name, final String value) {
      RBProject project = getProject();
      if (project != null) project.setModelProperty(name, value);
    }
    /**
     * Gets a property from my parent project
     */
    public final String getProjectProperty(final String name) {
      if (isSnapshot()) return null;
      // Snapshots give null, while a real resource without a project gives "".
      String value = "";
      RBProject project = getProject();
      if (project != null) value = project.getModelProperty(name);
      return value;
    }
    /**
     * Return the properties model of my model resource, if it is a
     * project, member or native object.
     */
    public final IISeriesPropertiesModel getPropertiesModel() {
      final AbstractISeriesResource resource = getModelResource();
      Object o = null;
      if (resource instanceof AbstractISeriesProject) {
        final AbstractISeriesProject project = (AbstractISeriesProject)resource;
        o = project.getPropertiesModel();
      }
      // These checks run in order without else, so if a resource matches more than one type, the
      // last match wins.
      if (resource instanceof AbstractISeriesMember) {
        final AbstractISeriesMember member = (AbstractISeriesMember)resource;
        o = member.getPropertiesModel();
      }
      if (resource instanceof AbstractISeriesNativeObject) {
        final AbstractISeriesNativeObject object = (AbstractISeriesNativeObject)resource;
        o = object.getPropertiesModel();
      }
      return (IISeriesPropertiesModel)o;
    }
    /**
     * @return the names of all properties in my properties model
     */
    public Set getAllProperties() {
      final Set properties = new HashSet();
      final IISeriesPropertiesModel propertiesModel = getPropertiesModel();
      if (propertiesModel == null) return properties;
      final Enumeration e = propertiesModel.getProperties();
      while (e.hasMoreElements()) {
        final String name = (String)e.nextElement();
        // The value read here is thrown away; only the names are collected.
        propertiesModel.getProperty(name);
        properties.add(name);
      }
      return properties;
    }
    /**
     * Save an XML description of the resource and its children.
     * @param indent The indentation level of the XML element, two spaces per level
     * @param stream An OutputStream in which to deposit an XML description of the RBResource.  By convention, this stream
     * should be closed by the caller.
     */
    public final void save(final int indent, final OutputStream stream) {
      // Writes nested children through the same stream with their own PrintWriter; each writer
      // autoflushes on println, which keeps a parent's start tag ahead of its children's output
      // and its end tag after them.
      final PrintWriter out = new PrintWriter(stream, true);
      if (hasChildren()) {
        out.println(getStartTag(indent));
        RBResource[] children = getChildren();
        for (int i=0; i<children.length; i++) {
          RBResource child = children[i];
          child.save(indent+1, stream);
        }
        out.println(getEndTag(indent));
      }
      else
        out.println(getStartEndTag(indent));
    }
    /**
     * Only double quotes are escaped; the result is wrapped in quotes, so "a\"b" becomes
     * "\"a&quot;b\"".
     */
    private String quoteXML(final String s) {
      final String quote = "\"";
      final String escapedQuote = "&quot;";
      final StringWriter out = new StringWriter(s.length());
      out.write(quote);
      int start = 0;
      int index = s.indexOf(quote);
      while (index != -1) {
        out.write(s.substring(start, index));
        out.write(escapedQuote);
        start = index + 1;
        index = s.indexOf(quote, start);
      }
      out.write(s.substring(start, s.length()));
      out.write(quote);
      return out.toString();
    }
    private String getIndent(final int n) {
      String result = "";
      for (int i=0; i<n; i++) result += "  ";
      return result;
    }
    private String getStartTag(final int indent) {
      return getIndent(indent) + "<" + getTagContents() + ">";
    }
    private String getStartEndTag(final int indent) {
      return getIndent(indent) + "<" + getTagContents() + "/>";
    }
    private String getEndTag(final int indent) {
      return getIndent(indent) + "</" + getTagName() + ">";
    }
    private String getTagContents() {
      String name = getName();
      // A project's name attribute is its system name rather than its resource name; this assumes
      // every resource whose gender is G_PROJECT is an RBProject, or the cast fails.
      if (this.isProject()) name = ((RBProject)this).getSystemName();

      String result = getTagName();
      result += " " + ATTR_NAME + "=" + quoteXML(name);
      // The raw fields are written, not getLocalStamp() or getTargetStamp(), so a real resource
      // saves the stamps captured at construction (target -1) rather than the live modification
      // stamp or model property.
      result += " " + ATTR_LOCALSTAMP + "=" + quoteXML(Long.toString(localStamp));
      result += " " + ATTR_TARGETSTAMP + "=" + quoteXML(Long.toString(targetStamp));
      return result;
    }
    public final void accept(final RBResourceVisitor visitor) {
      final boolean result = visitor.visit(this);
      if (result) {
        final RBResource[] children = getChildren();
        for (int i=0; i<children.length; i++) {
          final RBResource child = children[i];
          child.accept(visitor);
        }
      }
    }
}
