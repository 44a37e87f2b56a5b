/*
 * Wraps a single EObject reached through one reference from the parent container's object, forming
 * the inner nodes of a container tree. setParentObject binds objects top-down, passing each object
 * to every child. getContainerObject creates a missing object with the reference type's factory
 * and attaches it through the parent, so writing an attribute deep in the tree builds every
 * missing ancestor. Setting an attribute to empty or to its default unsets it and asks the parent
 * whether this whole object can now be removed. That check can cascade upward for as long as each
 * level's isDeleteAble holds.
 */
package com.ibm.etools.sca.internal.ui.controls.common.emf.data;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * EMFReferenceContainer holds the EMFModelElement referenced by its parent
 * container.
 */
public class EMFReferenceContainer implements EMFContainer {

	private EMFContainer parentContainer;
	private EReference reference;
	private EObject containerObject;
	private List<EMFContainer> children;
    private TransactionalEditingDomain domain;

	public EMFReferenceContainer(EMFContainer parent, EReference reference,
			TransactionalEditingDomain domain) {
		this.parentContainer = parent;
		this.reference = reference;
		this.children = new ArrayList<EMFContainer>();
        this.domain = domain;
        if(parent != null) {
		    parent.addChild(this);
        }
	}

	protected EClass getEClass() {
		// Objects created on demand are always of the reference's declared type.
		return reference.getEReferenceType();
	}

	// Always set up the parent on the way down.
	public void setParentObject(Object parentObject, boolean reset) {
		// With reset, the argument is this container's own object; otherwise it is the parent's
		// object, and the referenced child is read from it, or null when the parent is null.
		if (reset) {
			this.containerObject = (EObject) parentObject;
		} else {
			if (parentObject != null) {
				this.containerObject = (EObject) ((EObject) parentObject)
						.eGet(reference);
			} else {
				this.containerObject = null;
			}
		}
		for (EMFContainer child : children) {
			// Children always get false, so each reads its own reference from this object.
			child.setParentObject(containerObject, false);
		}
	}

	public Object getContainerObject(boolean canCreate) {
		if (containerObject == null && canCreate) {
			EClass eClass = getEClass();
			EFactory factory = eClass.getEPackage().getEFactoryInstance();
			containerObject = factory.create(eClass);
			// The parent's setReference calls getContainerObject(true) on the parent, so missing
			// ancestors are created first, up the chain.
			parentContainer.setReference(reference, containerObject, this);
		}
		return containerObject;
	}

	public void setReference(EReference childReference, Object value,
			EMFContainer childContainer) {
			EObject parentObject = (EObject) getContainerObject(true);   
			parentObject.eSet(childReference, value);       
	}

	public Object getAttribute(EAttribute attribute) {
		return getAttribute(attribute, false);
	}

	public boolean isValueSet(EAttribute attribute) {
		// Returns false when no object is bound, without creating one.
		return containerObject == null ? false : containerObject.eIsSet(attribute); 
	}
	
	/**
	 * When noDefaultValue is true, an unset attribute or a missing object gives null instead of
	 * the default. For example, with no object bound, getAttribute(a) returns a's default but
	 * getAttribute(a, true) returns null.
	 */
	public Object getAttribute(EAttribute attribute, boolean noDefaultValue) {

		Object result = null;
		if (containerObject == null) {
			if (!noDefaultValue) {
				result = attribute.getDefaultValue();
			}
		} else {
			if (!noDefaultValue || containerObject.eIsSet(attribute)) {
				result = containerObject.eGet(attribute);
			}
		}
		return result;
	}

	public void setAttribute(EAttribute attribute, Object value) {
		setAttribute(attribute, value, true);
	}
	
	public void setAttribute(EAttribute attribute, Object value, boolean removeDefault) {
		String defaultVal = attribute.getDefaultValueLiteral();
		String val = value == null ? null : value.toString();
        
        // Example: a null or empty value deletes. With removeDefault true, a value whose toString
        // equals the default literal, say "false" against a default of false, also deletes.
        boolean deleteAttr = val == null || val.isEmpty(); 
        if (val != null) {
            if (val.equals(defaultVal) && removeDefault) {
                deleteAttr = true;
            }
        }
		// The object is created even when the attribute is only being unset, and the delete check
		// that follows may remove it again.
		EObject obj = (EObject) getContainerObject(true);
		if (deleteAttr) {
			obj.eUnset(attribute);
			if (parentContainer != null) {
				parentContainer.deleteContainerIfNecessary(this, reference);
			}
		} else {
			obj.eSet(attribute, value);
		}
	}

	public boolean isDeleteAble() {
		// It is deletable if all attributes are blank.
		// and all children are deletable (recursive call)
		if (containerObject == null) {
			return true; // it is deletable if empty.
		}
		boolean deleteable = true;
		boolean foundNonDefault = false;
		EClass eClass = getEClass();
		EList<EAttribute> attributes = eClass.getEAllAttributes();
		// An attribute counts as non-default when its value is non-null and its string differs
		// from the default's string; the first such attribute stops the scan.
		for (EAttribute attribute : attributes) {
			Object defaultVal = attribute.getDefaultValue();
			String defaultLiteral = defaultVal == null ? null : defaultVal.toString();
			Object value = containerObject.eGet(attribute);
			if (value != null) {
				if (!value.toString().equals(defaultLiteral)) {
					foundNonDefault = true;
					break;
				}
			}
		}
		deleteable = !foundNonDefault;
		if (deleteable) {
			// only check if we have all default attributes.
			for (EMFContainer child : children) {
				if (!child.isDeleteAble()) {
					deleteable = false;
					break;
				}
			}
		}
		return deleteable;

	}

	public void addChild(EMFContainer child) {
		children.add(child);
	}

	public void deleteContainerIfNecessary(EMFContainer container,
			EReference childReference) {
		// see if the containerobject can be removed and still set
		// everything sensible.
		// The container must be deletable.
		EObject object = (EObject) getContainerObject(false);
		if (object != null) {
			// Unsets the child's reference on this object, unbinds the child with a null object,
			// then repeats the check one level up, so a chain of emptied objects collapses toward
			// the root.
			if (container.isDeleteAble()) {

				// remove the child container.
				object.eUnset(childReference);
				// remove the container from the child. This stuff has changed.
				container.setParentObject(null, true);

				// now see if we can remove the parent.
				if (parentContainer != null) {
					parentContainer.deleteContainerIfNecessary(this, reference);
				}
			}
		}
	}
	
	public boolean hasNonDefaultValues() {
		// we return true if containerObject is not null.
		if (containerObject != null) {
			return true;
		}
		return false;
	}
    
    public TransactionalEditingDomain getDomain() {
        return domain;
    }
	
	public EReference getEReference() {
		return reference;
	}
}
