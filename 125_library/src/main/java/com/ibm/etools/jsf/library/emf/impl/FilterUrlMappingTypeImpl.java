package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.FilterPatternType;
import com.ibm.etools.jsf.library.emf.FilterUrlMappingType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Filter Url Mapping Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.FilterUrlMappingTypeImpl#getPattern <em>Pattern</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class FilterUrlMappingTypeImpl extends EObjectImpl implements FilterUrlMappingType
{
	/**
	 * The cached value of the '{@link #getPattern() <em>Pattern</em>}' containment reference list
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPattern()
	 * @generated
	 * @ordered
	 */
	protected EList<FilterPatternType> pattern;

	protected FilterUrlMappingTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return FacesLibraryPackage.Literals.FILTER_URL_MAPPING_TYPE;
	}

	public EList<FilterPatternType> getPattern()
	{
		if (pattern == null)
		{
			pattern = new EObjectContainmentEList<FilterPatternType>(FilterPatternType.class, this, FacesLibraryPackage.FILTER_URL_MAPPING_TYPE__PATTERN);
		}
		return pattern;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case FacesLibraryPackage.FILTER_URL_MAPPING_TYPE__PATTERN:
				return ((InternalEList<?>)getPattern()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case FacesLibraryPackage.FILTER_URL_MAPPING_TYPE__PATTERN:
				return getPattern();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case FacesLibraryPackage.FILTER_URL_MAPPING_TYPE__PATTERN:
				getPattern().clear();
				getPattern().addAll((Collection<? extends FilterPatternType>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case FacesLibraryPackage.FILTER_URL_MAPPING_TYPE__PATTERN:
				getPattern().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case FacesLibraryPackage.FILTER_URL_MAPPING_TYPE__PATTERN:
				return pattern != null && !pattern.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //FilterUrlMappingTypeImpl
