/*
 * EMF model object that holds editor metadata for one property. The metadata is a group name, a
 * property editor and a compiler given as strings, flags for read-only, hidden, configurable,
 * proxy and user-defined, and a name held as AbstractString. It points to a described EAttribute
 * and a described EReference.
 */
package com.ibm.etools.eflow;

import com.ibm.etools.gef.emf.utility.AbstractString;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public interface PropertyDescriptor extends EObject {

	public abstract String getGroupName();
	public abstract void setGroupName(String groupName);
	public abstract String getPropertyEditor();
	public abstract void setPropertyEditor(String propertyEditor);
	public abstract String getCompiler();
	public abstract void setCompiler(String compiler);
	public abstract boolean isReadOnly();
	public abstract void setReadOnly(boolean readOnly);
	public abstract boolean isHidden();
	public abstract void setHidden(boolean hidden);
	public abstract boolean isConfigurable();
	public abstract void setConfigurable(boolean configurable);
	public abstract boolean isProxy();
	public abstract void setProxy(boolean proxy);
	public abstract boolean isUserDefined();
	public abstract void setUserDefined(boolean userDefined);
	public abstract AbstractString getPropertyName();
	public abstract void setPropertyName(AbstractString name);
	/**
	 * Link to a further descriptor, so descriptors can be chained; PropertyOrganizer has the same
	 * accessor pair and so can point into such a chain.
	 */
	public abstract PropertyDescriptor getPropertyDescriptor();
	public abstract void setPropertyDescriptor(PropertyDescriptor descriptor);
	public abstract EAttribute getDescribedAttribute();
	public abstract void setDescribedAttribute(EAttribute attribute);
	/** The reference this descriptor describes, for properties that are references rather than attributes. */
	public abstract EReference getDescribedReference();
	public abstract void setDescribedReference(EReference reference);

}
