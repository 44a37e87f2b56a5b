package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IResourcePropertyConstants;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * This is an abstract class to hold the name  
 * of the item that goes in the Tree view and a reference 
 * back to its parent or container and a list of its 
 * children.
 */
public abstract class TreeElement implements Serializable, IAdaptable, 
	IPropertySource, IResourcePropertyConstants {

	//-----------------------------------------------
    public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-T07(C) Copyright Example Vendor 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	//-----------------------------------------------
	
	// These are the keys to the properties map fo a PropertyDescriptor
    // Any values set in property descriptors should have one of these values
    // as the key.
    public static final String PROPERTY_ACCESSKEY = 
            "sclm.view.acckey"; //$NON-NLS-1$
    public static final String PROPERTY_AUDITDATE = 
            "sclm.view.adate"; //$NON-NLS-1$
    public static final String PROPERTY_AUTHCODE = 
            "sclm.view.authcode"; //$NON-NLS-1$
    public static final String PROPERTY_BLDMAPAVAIL = 
            "sclm.view.bmapav"; //$NON-NLS-1$
    public static final String PROPERTY_CHANGE_CODE = 
            "sclm.member.ccode"; //$NON-NLS-1$
    public static final String PROPERTY_CHGDATE = 
            "sclm.view.cdate"; //$NON-NLS-1$
    public static final String PROPERTY_DELETED = 
            "sclm.view.deleted"; //$NON-NLS-1$
    public static final String PROPERTY_GROUP = 
            "sclm.view.group"; //$NON-NLS-1$
	public static final String PROPERTY_HOST_BIDI_ATTRS = 
			"sclm.member.hostattrs"; //$NON-NLS-1$
	public static final String PROPERTY_FILENAME = 
			"sclm.member.filename"; //$NON-NLS-1$
	public static final String PROPERTY_MODIFIED = 
			"sclm.member.modified"; //$NON-NLS-1$
    public static final String PROPERTY_LABEL = 
            "sclm.view.label"; //$NON-NLS-1$
    public static final String PROPERTY_LANGUAGE = 
            "sclm.view.lang"; //$NON-NLS-1$
	 public static final String PROPERTY_LOCAL_BIDI_ATTRS = 
			"sclm.member.localattrs"; //$NON-NLS-1$
	public static final String PROPERTY_LOCATION = 
            "sclm.view.location"; //$NON-NLS-1$
    public static final String PROPERTY_LONGNAME = 
            "sclm.view.longname"; //$NON-NLS-1$
    public static final String PROPERTY_MEMBER = 
            "sclm.view.member"; //$NON-NLS-1$
    public static final String PROPERTY_NAME = 
            "sclm.view.name"; //$NON-NLS-1$
    public static final String PROPERTY_STATUS = 
            "sclm.view.status"; //$NON-NLS-1$
    public static final String PROPERTY_TYPE = 
            "sclm.view.type"; //$NON-NLS-1$
    public static final String PROPERTY_USERNAME = 
            "sclm.view.user"; //$NON-NLS-1$
    public static final String PROPERTY_VERSIONID = 
            "sclm.view.verid"; //$NON-NLS-1$
    public static final String PROPERTY_SECURITYSUBPROJ = 
        "sclm.view.subproj"; //$NON-NLS-1$
    
    public static final String NO = NLS.getString("TreeMember.No");
    public static final String YES = NLS.getString("TreeMember.Yes");
    public static final String ONLY = NLS.getString("TreeMember.Only");
    
	protected String name;
	protected String label;

	/*
	 * Extra information that does not show up in the Tree view by default.
	 * However, it is useful as a description of the node for searches.
	 */
	protected String extraInfoDetail = ""; //$NON-NLS-1$
    
	/**
	 * The image shown for this type of item
	 */
	transient Image defaultImage;
	transient Image memberImage;


	protected TreeElement parent;
	protected ArrayList<TreeElement> children;
	
	protected transient PropertyDescriptor[] propertyDescriptors;

	/**
	 * Constructor for a Tree Element
	 * @param name the id or short name for this element
	 * @param label the long description or label for this element
	 */
	public TreeElement(String name, String label) {
		this.name = name;
		this.label = label;
	}
	
	/**
	 * Returns the unique name of this tree element
	 * @return the name of this tree element
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the label for this tree element
	 * @return the label for this tree element
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets the Label for this Tree Element
	 * @param label the label for this member
	 */
	public void setLabel(String label) {
		this.label = label;
	}
    
	/**
	 * Set the parent of this Tree Element
	 * @param parent the TreeElement to set as the parent
	 */
	public void setParent(TreeElement parent) {
		this.parent = parent;
	}
	/**
	 * Returns the parent of this tree element
	 * @return the parent of this tree element
	 */
	public TreeElement getParent() {
		return parent;
	}

	/**
	 * Adds the member to the end of the list of subprojects
	 * @param child a subproject to add as sub
	 */
	public void addChild(TreeElement child) {
		if (children == null)
			children = new ArrayList<TreeElement>();
		children.add(child);
		child.setParent(this);
	}
    
	/**
	 * Adds the member as a child of this element
	 * at the specified index
	 * @param child the subproject to add as sub
	 * @param index the index position to add it to
	 */
	public void addChild(TreeElement child, int index) {
		if (children == null)
			children = new ArrayList<TreeElement>();
		children.add(index, child);
		child.setParent(this);
	}	

	/**
	 * Adds the child if this element does not already have
	 * an equal child present.  Returns the child that is
	 * present as either parameter or pre-existing.
	 * @param child the child to add if not already present
	 * @param index position within the children to try adding it
	 * @return the child if added, or an equal child that was
	 * already present
	 */
	public TreeElement addIfNew(TreeElement child, int index) {
		
		// The snapshot from getChildren() is searched, not the live list, and it is never null: a
		// childless element yields an empty array, so the first child is always added.
		List<Object> list = Arrays.asList(getChildren());
		boolean foundMatch = false;
		int i = 0;
		// The scan stops at the first equal child. Equality is class plus toString(), so name and
		// label. The loop index then points at that child for the return below.
		for (; i < list.size(); i++) {
			TreeElement elt = (TreeElement) list.get(i);
			if (elt.equals(child)) {
				foundMatch = true;
				break;
			}
		}
		if (!foundMatch) {
			// The index is used only when no match exists. It must lie between 0 and the current
			// child count, or ArrayList throws IndexOutOfBoundsException.
			addChild(child, index);
			return child;
		} else {
			return (TreeElement) list.get(i);
		}
		
	}

	/**
	 * Adds the child if this element does not already have
	 * a member that has the same child's Member property
	 * value.  Returns the child that is already present as
	 * a member, or if not present, the child.
	 * 
	 * @param child the child to add if not already present
	 * @param index position within the children to try adding it
	 * @return the child if added, or the child already present
	 * as a member
	 */
	public TreeElement addIfDifferentMember(
		TreeElement child, 
		int index) {
		
		// Same scan as addIfNew, but children match on their Member property value instead of on
		// equals().
		List<Object> list = Arrays.asList(getChildren());
		boolean foundMatch = false;
		int i = 0;
		for (; i < list.size(); i++) {
			TreeElement elt = (TreeElement) list.get(i);
			// The existing child's Member value is the receiver of equals(), so every child
			// scanned must return a non-null value for PROPERTY_MEMBER.
			if (elt.getPropertyValue(PROPERTY_MEMBER).equals(
					child.getPropertyValue(PROPERTY_MEMBER))) {
				foundMatch = true;
				break;
			}
		}
		if (!foundMatch) {
			addChild(child, index);
			return child;
		} else {
			return (TreeElement) list.get(i);
		}
		
	}

	
	/**
	 * Removes the specified child from this element.  Note
	 * that it does not remove any children of the specified
	 * child.  Use removeAllChildren() first to guarantee a completely
	 * emptied branch.
	 * 
	 * @param child the child to remove
	 */
	public void removeChild(TreeElement child) {
		if (children == null)
			return;
		if (child != null) {
			children.remove(child);
			child.setParent(null);
		}
	}
    
	/**
	 * Removes all of this element's children so that at the
	 * end, this object has no children.
	 */
	public void removeAllChildren() {
		// Children are cleared depth first, so each grandchild is detached before its own parent
		// is detached from this element.
		if (hasChildren()) {
			Object[] children = getChildren();
			for (int i = 0; i < children.length; i++) {
				Object childNode = children[i];
				if (childNode != null) {
					if ((childNode instanceof TreeElement) && 
                            ((TreeElement) childNode).hasChildren()) {
						    // Ensure that anything off this child is gone
						((TreeElement) childNode).removeAllChildren();
					}					
					// removeChild also sets the child's parent to null, so a removed branch no
					// longer reaches getRoot() or getLocation() through this element.
					removeChild((TreeElement) childNode);
				}
			}
			children = null;
		}
	}
    
	/** 
	 * Returns all the children that this either has (or knows about)
	 */	
	public Object[] getChildren() {
		if (hasChildren())
			return children.toArray();
		return new Object[0];
	}


	/**
	 * Returns a list of all the descendants belonging to this element
	 * which are an instance of the specified class.
	 * 
	 * @param clas the class to check for
	 * @return a list containing all the descendants belonging to
	 * this element which are an instance of the class argument
	 */
	public ArrayList getChildrenInstancesOf(
		Class clas) {

		// Descendants are gathered depth first. A child's matching descendants go into the list
		// before the child itself.
		ArrayList result = new ArrayList();
		if (hasChildren()) {
			Object[] children = getChildren();
			for (int i = 0; i < children.length; i++) {
				Object childNode = children[i];
				if (childNode != null) {
					if ((childNode instanceof TreeElement) && 
                            ((TreeElement) childNode).hasChildren()) {
						ArrayList grandChildren = 
                            ((TreeElement) childNode).getChildrenInstancesOf(
                                clas);
						if (grandChildren.size() > 0)
							result.addAll(grandChildren);
					}
					Class childClass = childNode.getClass();
					// Only the superclass chain is checked, so asking for an interface never
					// matches any child.
					if (classInheritsFrom(childClass, clas)) {
						result.add(childNode);
					}
				}
			}
			// The list is trimmed because callers such as findChild only read it.
			result.trimToSize();
			return result;
		}
		return result;
	}

    /**
     * Searches to find a child of this which is
     * an instance of the specified class whose name
     * is as specified.
     * 
     * @param childClass the class of the child to find
     * @param childName the name of the child to find
     * @return the child class that matches the name
     * and is an instance of childClass.
     */
    public TreeElement findChild(Class childClass, String childName) {
        
        // This searches all descendants of the given class, not just direct children. The first
        // one whose name equals childName wins, in the order getChildrenInstancesOf returns them.
        if (!hasChildren()) {
            return null;
        }
        
        TreeElement result = null;
        ArrayList childrenOfClass = getChildrenInstancesOf(childClass);
        Iterator kids = childrenOfClass.iterator();
        while (kids.hasNext()) {
            TreeElement nextKid = (TreeElement) kids.next();
            // Each matching descendant must have a non-null name, or equals() here throws.
            if (nextKid.getName().equals(childName)) {
                result = nextKid;
                break;
            }
        }
        return result;
    }

	/**
	 * Returns whether the Tree Element has any children
	 * @return whether the Tree Element has any children
	 */
	public boolean hasChildren() {
		return children==null ? false : children.size() > 0;
	}
	
	
	/**
	 * Returns the highest level element in this object's ancestry
	 * @return the highest level element in this object's ancestry
	 */
	public ITreeRootElement getRoot() {
		TreeElement element = this;
		// The climb stops at the first ITreeRootElement or at the topmost ancestor. The cast below
		// then requires that element to be an ITreeRootElement, or a ClassCastException is thrown.
		while (!(element instanceof ITreeRootElement) && 
				element.getParent() != null) {
			element = element.getParent();
		}
		return (ITreeRootElement) element;
	}

	/**
	 * Returns the project view this element belongs to: the nearest TreeProjectView among this
	 * element and its parents; null if there is none.
	 * @return the project view of this element
	 */
	public TreeProjectView getProject() {
		TreeElement element = this;
		while (element != null && !(element instanceof TreeProjectView)) {
			element = element.getParent();
		}
		return (TreeProjectView) element;
	}

	/**
	 * Returns the ISCLMLocation that is applicable for this element.
	 * Searches up the chain of this element's parents to find 
	 * the latest root tree element for the SCLM Location.  If none is found, 
	 * returns null.
	 * @return the ISCLMLocation that is applicable for this element
	 */
	public ISCLMLocation getLocation() {
		ISCLMLocation result = null;
		ITreeRootElement myRoot = getRoot();
		// getRoot() can return null only if this element is itself a null-valued root, which
		// cannot happen, so result is set whenever getRoot() returns normally.
		if (myRoot != null) {
			result = myRoot.getLocation();
		}
		return result;
	}

	/**
	 * Returns a string to represent this Tree Element
	 * @return a string to represent this Tree Element
	 */
	public String toString() {
		String result = getName();
		// A null, empty or blank label is left out. For example, name "DEV" with label
		// "Development" gives "DEV (Development)", and a blank label gives just "DEV".
		if (isNonEmptyString(label)) {
			result += " (" + label + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return result;
	}


	/**
	 * Returns extra information about this object.
	 * @return string containing whatever info we have about this object
	 */
	public String extraInfo() {
		return extraInfoDetail;
	}

	
	/**
	 * Sets the extra detail, replacing any existing info
	 * @param detail
	 */
	public void setExtraInfoDetail(String detail) {
		this.extraInfoDetail = detail;
	}

	/**
	 * Two elements are equal when they are the same runtime class and their toString() output
	 * matches, that is name plus non-blank label. Parent and children are not compared.
	 */
	public boolean equals(Object o) {
		
		if (this == o) {
			return true;
		}
		
		if (this == null && o == null) {
			return true;
		}
		
			// Only if they are the same class and
			// they represent the same object
		if (this == null || o == null || 
                !(getClass().equals(o.getClass()))) {
			return false;
		}
		
		// hashCode is inherited from Object, so equal elements can have different hash codes in
		// hash-based collections.
		return toString().equals(o.toString());
		
	}
    
	/**
	 * Returns the image associated with this tree element
	 * @return an image to use in the tree view
	 */
	public Image getImage() {
		
		// The image is looked up once and cached. It is transient, so it is fetched again after
		// deserialization.
		if (defaultImage == null) {
			defaultImage = 
				SCLMImages.getSharedImage("IMG_TOOL_UP"); //$NON-NLS-1$
		}
		return defaultImage;
	}
	
    @Override
	public Object getAdapter(Class adapter) {
		// An exact class match is checked first, then the TreeRoot request, then any supertype of
		// this class. Anything else returns null.
		if (adapter.equals(this.getClass())) {
			return this;
		}
		// Asking for TreeRoot returns the root of this element's tree, not this element.
		if (adapter.equals(TreeRoot.class)) {
			return this.getRoot();
		}
		if (adapter.isAssignableFrom(this.getClass())) {
			return this;
		}
		return null;
	}
    
	/**
	 * Returns true if and only if the property
	 * value requested was previously set
     * @param id the key to the property value to check
	 * @return true if a property was set to the specified
	 * key, false otherwise
	 */
    public boolean isPropertySet(Object id) {
        
        // A property counts as set only when getPropertyValue returns non-null for its id.
        Object val = getPropertyValue(id);
        if (val != null) {
            return true;
        }
        return false;
    }


    /**
     * Properties are read only, so reset and set are left empty.
     */
    public void resetPropertyValue(Object id) {
        // Nothing to do here
    }


    public void setPropertyValue(Object id, Object value) {
        // Nothing to do here
    }


    public Object getEditableValue() {
        // Always return null - property editing
        // is not supported
        return null;
    }


	/**
	 * Perform cleanup necessary for disposal.
	 * 
	 */
	public void dispose() {
		// Failures while clearing children are swallowed so the image references below are always
		// dropped.
		if (hasChildren()) {
			try {
				removeAllChildren();
			} catch (RuntimeException e) {
				// If removeAllChildren throws a runtime exception,
				// ignore it and continue
			}
		}
		// Dropping the references lets a disposed element be garbage collected without holding the
		// shared images.
		defaultImage = null;
		memberImage = null;
	}
	
	/**
	 * Returns true if and only if the supplied string
	 * is null or empty after trimming.  This is a convenience method that
	 * user can use instead of the Util method simply to 
	 * reduce the visual clutter by not needing to import 
	 * Util.
	 * @param str the string to check for emptiness
	 * @return true if this string is null, or is of length 0 after trimming
	 */
	public static final boolean isEmptyString(String str) {
		return !isNonEmptyString(str);
	}     


	/**
	 * Returns true if and only if the supplied string has
	 * contents (ie. trimmed length > 0).  Returns false if the string
	 * is null or zero length after trimming.
	 * @param str the string to check for non-emptiness
	 * @return true if this string is non-null and non-zero
	 * length after trimming
	 */
	public static final boolean isNonEmptyString(String str) {
		// Whitespace-only strings count as empty, for example "   ".
		if (str == null || str.trim().length() <= 0) {
			return false;
		}
		return true;
	}


	/**
	 * @param clazz one class to check
	 * @param otherClass another class to check
	 * @return true if one of the ancestor classes
	 * in clazz's ancestry is equal to otherClass
	 */
	public static boolean classInheritsFrom (
		Class clazz,
		Class otherClass) {
		Class cls;
		// Walks clazz and each of its superclasses up to Object. Interfaces are never visited, so
		// an interface as otherClass always yields false.
		for (cls = clazz; cls != null; cls = cls.getSuperclass()) {
			if (cls == otherClass) {
				return true;
			}
		}
		return false;
	}

    public IPropertyDescriptor[] getPropertyDescriptors() {
        
        // Descriptors are built once per instance and cached. The array is transient, so it is
        // rebuilt after deserialization.
        if (propertyDescriptors == null) {
            // The base class describes only the name. Subclasses extend this cached array by
            // length.
            propertyDescriptors = new PropertyDescriptor[1];

            propertyDescriptors[0] = 
                new PropertyDescriptor(PROPERTY_NAME, 
                        NLS.getString("TreeMember.NameInformation")); //$NON-NLS-1$
            
            propertyDescriptors[0].setCategory(NLS.getString("SCLM.Information")); //$NON-NLS-1$
        }
        return propertyDescriptors;
    }


    public Object getPropertyValue(Object id) {
        // The id must be non-null. Only PROPERTY_NAME has a value here, and every other id gives
        // null.
        if (id.equals(PROPERTY_NAME))
            return getName();
        return null;
    }
}
