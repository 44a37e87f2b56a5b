/*
 * Shows a property of a single child object as if it were a property of its parent. Each call
 * receives the parent, reads the child through eReference and hands the child to the wrapped
 * descriptor. When the child is missing, getPropertyValue returns an empty string. In that case
 * setPropertyValue creates a child of eClazz with the plugin's factory, sets the value on it and
 * then attaches it to the parent. isCompatibleWith, isMany, isMultiLine and isSortChoices pass
 * their arguments through unchanged, so those receive the parent rather than the child.
 */
package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

public class PortletApplicationItemPropertyDescriptorDecorator20  implements IItemPropertyDescriptor {

	/**
	 * Feature of the parent that holds the child object.
	 */
	protected EStructuralFeature eReference;
	/**
	 * Class used to create the child when the parent does not have one yet.
	 */
	protected EClass eClazz;
	/**
	 * Describes a feature of the child, so it must always be given the child and not the parent.
	 */
	protected IItemPropertyDescriptor itemPropertyDescriptor;

	/**
	 * Creates an instance.
	 */
	public PortletApplicationItemPropertyDescriptorDecorator20(EStructuralFeature eReference, EClass clazz, IItemPropertyDescriptor itemPropertyDescriptor) {
		super();
		this.eReference = eReference;
		this.eClazz = clazz;
		this.itemPropertyDescriptor = itemPropertyDescriptor;
	}

	/**
	 * This should answer the object based on the eReference
	 */
	private Object getObject(Object this_) {
		// Callers must pass an EObject parent, or this cast fails.
		EObject eObject = (EObject) this_;
		// eReference must be single-valued and hold an EObject or null, since the result is cast
		// to EObject.
		return (EObject) eObject.eGet(eReference);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getCategory(java.lang.Object)
	 */
	public String getCategory(Object this_) {
		// Like the other delegating getters, this passes the child, which is null when the parent
		// has none.
		return itemPropertyDescriptor.getCategory(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getDescription(java.lang.Object)
	 */
	public String getDescription(Object this_) {
		return itemPropertyDescriptor.getDescription(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getDisplayName(java.lang.Object)
	 */
	public String getDisplayName(Object this_) {
		return itemPropertyDescriptor.getDisplayName(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getFilterFlags(java.lang.Object)
	 */
	public String[] getFilterFlags(Object this_) {
		return itemPropertyDescriptor.getFilterFlags(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getId(java.lang.Object)
	 */
	public String getId(Object this_) {
		return itemPropertyDescriptor.getId(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getHelpContextIds(java.lang.Object)
	 */
	public Object getHelpContextIds(Object this_) {
		return itemPropertyDescriptor.getHelpContextIds(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getLabelProvider(java.lang.Object)
	 */
	public IItemLabelProvider getLabelProvider(Object this_) {
		return itemPropertyDescriptor.getLabelProvider(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#isCompatibleWith(java.lang.Object, java.lang.Object, org.eclipse.emf.edit.provider.IItemPropertyDescriptor)
	 */
	public boolean isCompatibleWith(Object object, Object anotherObject, IItemPropertyDescriptor anotherItemPropertyDescriptor) {
		// Gets the original objects unchanged, not the children read through eReference.
		return itemPropertyDescriptor.isCompatibleWith(object, anotherObject, anotherItemPropertyDescriptor);
	}
	/**
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getPropertyValue(java.lang.Object)
	 */
	public Object getPropertyValue(Object this_) {
		Object obj = getObject(this_);
		// A missing child reads as "", so the property sheet shows an empty value instead of
		// asking the wrapped descriptor about null.
		return obj != null ? itemPropertyDescriptor.getPropertyValue(obj) : "";
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#isPropertySet(java.lang.Object)
	 */
	public boolean isPropertySet(Object this_) {
		return itemPropertyDescriptor.isPropertySet(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#canSetProperty(java.lang.Object)
	 */
	public boolean canSetProperty(Object this_) {
		return itemPropertyDescriptor.canSetProperty(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#resetPropertyValue(java.lang.Object)
	 */
	public void resetPropertyValue(Object this_) {
		itemPropertyDescriptor.resetPropertyValue(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#setPropertyValue(java.lang.Object, java.lang.Object)
	 */
	public void setPropertyValue(Object this_, Object value) {
		boolean settingPropertyValue = false;
		EObject obj = (EObject) getObject(this_);
		if (!settingPropertyValue) {
			settingPropertyValue = true;
			// No child yet, so one is created and attached rather than delegating with null.
			if (obj == null) {
				// The plugin's portlet 2.0 factory builds the new child.
				JSRPortlet20Factory factory = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
				// The created object is of eClazz, which must own the feature returned by the
				// wrapped descriptor.
				obj = factory.create(eClazz);
				// The value is set directly with eSet on the new object. The child is filled in
				// before the parent refers to it.
				obj.eSet((EStructuralFeature) itemPropertyDescriptor.getFeature(null) , value);
				((EObject) this_).eSet(eReference, obj);
			} else
				itemPropertyDescriptor.setPropertyValue(obj, value);
			settingPropertyValue = false;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getFeature(java.lang.Object)
	 */
	public Object getFeature(Object this_) {
		// Returns the child's feature from the wrapped descriptor, not eReference.
		return itemPropertyDescriptor.getFeature(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getChoiceOfValues(java.lang.Object)
	 */
	public Collection getChoiceOfValues(Object this_) {
		return itemPropertyDescriptor.getChoiceOfValues(getObject(this_));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#isMany(java.lang.Object)
	 */
	public boolean isMany(Object object) {
		// Gets the parent as passed, like the other pass-through calls below.
		return itemPropertyDescriptor.isMany(object);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#isMultiLine(java.lang.Object)
	 */
	public boolean isMultiLine(Object object) {
		return itemPropertyDescriptor.isMultiLine(object);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#isSortChoices(java.lang.Object)
	 */
	public boolean isSortChoices(Object object) {
		return itemPropertyDescriptor.isSortChoices(object);
	}

}
