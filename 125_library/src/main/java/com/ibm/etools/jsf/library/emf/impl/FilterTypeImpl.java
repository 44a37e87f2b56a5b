package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.FilterServletMappingType;
import com.ibm.etools.jsf.library.emf.FilterType;
import com.ibm.etools.jsf.library.emf.FilterUrlMappingType;
import com.ibm.etools.jsf.library.emf.ParamType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Filter Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.FilterTypeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.FilterTypeImpl#getUrlMappings <em>Url Mappings</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.FilterTypeImpl#getServletMappings <em>Servlet Mappings</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.FilterTypeImpl#getInitParam <em>Init Param</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.FilterTypeImpl#getClass_ <em>Class</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.FilterTypeImpl#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class FilterTypeImpl extends EObjectImpl implements FilterType
{
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getUrlMappings() <em>Url Mappings</em>}' containment reference
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUrlMappings()
	 * @generated
	 * @ordered
	 */
	protected FilterUrlMappingType urlMappings;

	/**
	 * The cached value of the '{@link #getServletMappings() <em>Servlet Mappings</em>}' containment reference
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getServletMappings()
	 * @generated
	 * @ordered
	 */
	protected FilterServletMappingType servletMappings;

	/**
	 * The cached value of the '{@link #getInitParam() <em>Init Param</em>}' containment reference list
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitParam()
	 * @generated
	 * @ordered
	 */
	protected EList<ParamType> initParam;

	/**
	 * The default value of the '{@link #getClass_() <em>Class</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClass_()
	 * @generated
	 * @ordered
	 */
	protected static final String CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClass_() <em>Class</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClass_()
	 * @generated
	 * @ordered
	 */
	protected String class_ = CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	protected FilterTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return FacesLibraryPackage.Literals.FILTER_TYPE;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String newDescription)
	{
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.FILTER_TYPE__DESCRIPTION, oldDescription, description));
		}
	}

	public FilterUrlMappingType getUrlMappings()
	{
		return urlMappings;
	}

	public NotificationChain basicSetUrlMappings(FilterUrlMappingType newUrlMappings, NotificationChain msgs)
	{
		FilterUrlMappingType oldUrlMappings = urlMappings;
		urlMappings = newUrlMappings;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.FILTER_TYPE__URL_MAPPINGS, oldUrlMappings, newUrlMappings);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setUrlMappings(FilterUrlMappingType newUrlMappings)
	{
		if (newUrlMappings != urlMappings)
		{
			NotificationChain msgs = null;
			if (urlMappings != null)
				msgs = ((InternalEObject)urlMappings).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.FILTER_TYPE__URL_MAPPINGS, null, msgs);
			if (newUrlMappings != null)
				msgs = ((InternalEObject)newUrlMappings).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.FILTER_TYPE__URL_MAPPINGS, null, msgs);
			msgs = basicSetUrlMappings(newUrlMappings, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.FILTER_TYPE__URL_MAPPINGS, newUrlMappings, newUrlMappings));
	}

	public FilterServletMappingType getServletMappings()
	{
		return servletMappings;
	}

	public NotificationChain basicSetServletMappings(FilterServletMappingType newServletMappings, NotificationChain msgs)
	{
		FilterServletMappingType oldServletMappings = servletMappings;
		servletMappings = newServletMappings;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.FILTER_TYPE__SERVLET_MAPPINGS, oldServletMappings, newServletMappings);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setServletMappings(FilterServletMappingType newServletMappings)
	{
		if (newServletMappings != servletMappings)
		{
			NotificationChain msgs = null;
			if (servletMappings != null)
				msgs = ((InternalEObject)servletMappings).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.FILTER_TYPE__SERVLET_MAPPINGS, null, msgs);
			if (newServletMappings != null)
				msgs = ((InternalEObject)newServletMappings).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - FacesLibraryPackage.FILTER_TYPE__SERVLET_MAPPINGS, null, msgs);
			msgs = basicSetServletMappings(newServletMappings, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.FILTER_TYPE__SERVLET_MAPPINGS, newServletMappings, newServletMappings));
	}

	public EList<ParamType> getInitParam()
	{
		if (initParam == null)
		{
			initParam = new EObjectContainmentEList<ParamType>(ParamType.class, this, FacesLibraryPackage.FILTER_TYPE__INIT_PARAM);
		}
		return initParam;
	}

	public String getClass_()
	{
		return class_;
	}

	public void setClass(String newClass)
	{
		String oldClass = class_;
		class_ = newClass;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.FILTER_TYPE__CLASS, oldClass, class_));
		}
	}

	public String getName()
	{
		return name;
	}

	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, FacesLibraryPackage.FILTER_TYPE__NAME, oldName, name));
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case FacesLibraryPackage.FILTER_TYPE__URL_MAPPINGS:
				return basicSetUrlMappings(null, msgs);
			case FacesLibraryPackage.FILTER_TYPE__SERVLET_MAPPINGS:
				return basicSetServletMappings(null, msgs);
			case FacesLibraryPackage.FILTER_TYPE__INIT_PARAM:
				return ((InternalEList<?>)getInitParam()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case FacesLibraryPackage.FILTER_TYPE__DESCRIPTION:
				return getDescription();
			case FacesLibraryPackage.FILTER_TYPE__URL_MAPPINGS:
				return getUrlMappings();
			case FacesLibraryPackage.FILTER_TYPE__SERVLET_MAPPINGS:
				return getServletMappings();
			case FacesLibraryPackage.FILTER_TYPE__INIT_PARAM:
				return getInitParam();
			case FacesLibraryPackage.FILTER_TYPE__CLASS:
				return getClass_();
			case FacesLibraryPackage.FILTER_TYPE__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case FacesLibraryPackage.FILTER_TYPE__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case FacesLibraryPackage.FILTER_TYPE__URL_MAPPINGS:
				setUrlMappings((FilterUrlMappingType)newValue);
				return;
			case FacesLibraryPackage.FILTER_TYPE__SERVLET_MAPPINGS:
				setServletMappings((FilterServletMappingType)newValue);
				return;
			case FacesLibraryPackage.FILTER_TYPE__INIT_PARAM:
				getInitParam().clear();
				getInitParam().addAll((Collection<? extends ParamType>)newValue);
				return;
			case FacesLibraryPackage.FILTER_TYPE__CLASS:
				setClass((String)newValue);
				return;
			case FacesLibraryPackage.FILTER_TYPE__NAME:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case FacesLibraryPackage.FILTER_TYPE__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case FacesLibraryPackage.FILTER_TYPE__URL_MAPPINGS:
				setUrlMappings((FilterUrlMappingType)null);
				return;
			case FacesLibraryPackage.FILTER_TYPE__SERVLET_MAPPINGS:
				setServletMappings((FilterServletMappingType)null);
				return;
			case FacesLibraryPackage.FILTER_TYPE__INIT_PARAM:
				getInitParam().clear();
				return;
			case FacesLibraryPackage.FILTER_TYPE__CLASS:
				setClass(CLASS_EDEFAULT);
				return;
			case FacesLibraryPackage.FILTER_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case FacesLibraryPackage.FILTER_TYPE__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case FacesLibraryPackage.FILTER_TYPE__URL_MAPPINGS:
				return urlMappings != null;
			case FacesLibraryPackage.FILTER_TYPE__SERVLET_MAPPINGS:
				return servletMappings != null;
			case FacesLibraryPackage.FILTER_TYPE__INIT_PARAM:
				return initParam != null && !initParam.isEmpty();
			case FacesLibraryPackage.FILTER_TYPE__CLASS:
				return CLASS_EDEFAULT == null ? class_ != null : !CLASS_EDEFAULT.equals(class_);
			case FacesLibraryPackage.FILTER_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", class: ");
		result.append(class_);
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //FilterTypeImpl
