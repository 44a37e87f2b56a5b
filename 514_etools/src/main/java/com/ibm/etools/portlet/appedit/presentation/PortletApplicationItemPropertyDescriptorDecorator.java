/*
 * Adapts an EMF item property descriptor so that a property held by a referenced object is shown
 * and edited on the object that owns the reference. Most methods first use getObject to follow a
 * single structural feature from the owner to its referenced object, then hand that object to the
 * wrapped descriptor. isCompatibleWith, isMany, isMultiLine and isSortChoices pass the owner
 * through unchanged. Reading gives an empty string when nothing is referenced. Writing in that
 * case creates an object of the configured EClass, sets the value on it and links it to the owner.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

/**
 * A descriptor that in general forwards the request to the real descriptor,
 * applied to the object referenced by a feature.
 */
public class PortletApplicationItemPropertyDescriptorDecorator implements IItemPropertyDescriptor {
	// The feature that links this descriptor to an EObject
	protected EStructuralFeature eReference;
	// The real item property descriptor
	protected IItemPropertyDescriptor itemPropertyDescriptor;
	// The type of item allowed
	protected EClass eClazz;

	/**
	 * The feature must be a single-valued reference on the owner objects this descriptor is called
	 * with. The clazz must be a class that the portlet application factory can create, because
	 * setPropertyValue creates it when the reference is empty.
	 */
	public PortletApplicationItemPropertyDescriptorDecorator(EStructuralFeature eReference, EClass clazz, IItemPropertyDescriptor itemPropertyDescriptor) {
		this.eReference = eReference;
		this.eClazz = clazz;
		this.itemPropertyDescriptor = itemPropertyDescriptor;
	}
	
	/**
	 * Return the correct component for the items.
	 */
	private Object getObject(Object thisObject) {
		// Callers must pass an EObject, and the referenced value is cast to EObject, so it may be
		// null but must not be any other kind of value.
		EObject eObject = (EObject) thisObject;
		return (EObject) eObject.eGet(eReference);
	}
	

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getCategory(java.lang.Object)
	 */
	public String getCategory(Object thisObject) {
		// The methods below follow one pattern: the wrapped descriptor describes the referenced
		// object, so the owner is swapped for that object first. Unlike getPropertyValue, these
		// calls pass null straight on when nothing is referenced.
		return itemPropertyDescriptor.getCategory(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getDescription(java.lang.Object)
	 */
	public String getDescription(Object thisObject) {
		return itemPropertyDescriptor.getDescription(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getDisplayName(java.lang.Object)
	 */
	public String getDisplayName(Object thisObject) {
		return itemPropertyDescriptor.getDisplayName(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getFilterFlags(java.lang.Object)
	 */
	public String[] getFilterFlags(Object thisObject) {
		return itemPropertyDescriptor.getFilterFlags(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getId(java.lang.Object)
	 */
	public String getId(Object thisObject) {
		return itemPropertyDescriptor.getId(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getHelpContextIds(java.lang.Object)
	 */
	public Object getHelpContextIds(Object thisObject) {
		return itemPropertyDescriptor.getHelpContextIds(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getLabelProvider(java.lang.Object)
	 */
	public IItemLabelProvider getLabelProvider(Object thisObject) {
		return itemPropertyDescriptor.getLabelProvider(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#isCompatibleWith(java.lang.Object, java.lang.Object, org.eclipse.emf.edit.provider.IItemPropertyDescriptor)
	 */
	public boolean isCompatibleWith(
		Object object,
		Object anotherObject,
		IItemPropertyDescriptor anotherItemPropertyDescriptor) {
		// Both objects are passed on unresolved, so compatibility is judged on the owners and not
		// on their referenced objects.
		return itemPropertyDescriptor.isCompatibleWith(object, anotherObject, anotherItemPropertyDescriptor);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getPropertyValue(java.lang.Object)
	 */
	public Object getPropertyValue(Object thisObject) {
		Object obj = getObject(thisObject);
		// Example: for an owner whose reference is unset, the property sheet shows an empty
		// string, and the wrapped descriptor is not called with null.
		Object returnObject = ""; //$NON-NLS-1$
		if (obj != null) {
			returnObject = itemPropertyDescriptor.getPropertyValue(obj);
		}
		return returnObject;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#isPropertySet(java.lang.Object)
	 */
	public boolean isPropertySet(Object thisObject) {
		return itemPropertyDescriptor.isPropertySet(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#canSetProperty(java.lang.Object)
	 */
	public boolean canSetProperty(Object thisObject) {
		return itemPropertyDescriptor.canSetProperty(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#resetPropertyValue(java.lang.Object)
	 */
	public void resetPropertyValue(Object thisObject) {
		itemPropertyDescriptor.resetPropertyValue(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#setPropertyValue(java.lang.Object, java.lang.Object)
	 */
	public void setPropertyValue(Object thisObject, Object value) {
		boolean settingPropertyValue = false;
		// When the referenced object is missing, this method creates it itself instead of
		// delegating, because the wrapped descriptor has no object to write to.
		EObject obj = (EObject) getObject(thisObject);
		if (!settingPropertyValue) {
			settingPropertyValue = true;
			// If the reference is not existing...
			if (obj == null) {
				// Create it and set the attribute
				com.ibm.etools.portal.model.app10.JSRPortletFactory f = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
				// The new object is an instance of eClazz made by the portlet application factory.
				// Its attribute is set before it is attached, so it already holds the value when
				// the owner starts referencing it.
				obj = f.create(eClazz);
				// The wrapped descriptor is asked for its feature with null, because no target
				// object exists yet. The result is used as the structural feature to set on the
				// new object.
				obj.eSet((EStructuralFeature)
					itemPropertyDescriptor.getFeature(null),value);
				((EObject) thisObject).eSet(eReference,obj);
			} else {
				// An existing target is updated through the wrapped descriptor, which decides how
				// the value is applied.
				itemPropertyDescriptor.setPropertyValue(obj, value);
			}
			settingPropertyValue = false;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getFeature(java.lang.Object)
	 */
	public Object getFeature(Object thisObject) {
		return itemPropertyDescriptor.getFeature(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#getChoiceOfValues(java.lang.Object)
	 */
	public Collection getChoiceOfValues(Object thisObject) {
		return itemPropertyDescriptor.getChoiceOfValues(getObject(thisObject));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IItemPropertyDescriptor#isMany(java.lang.Object)
	 */
	public boolean isMany(Object object) {
		// The owner itself is passed here, as in isMultiLine and isSortChoices below.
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
