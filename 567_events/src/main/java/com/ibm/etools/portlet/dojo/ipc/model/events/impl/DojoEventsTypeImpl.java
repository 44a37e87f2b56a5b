package com.ibm.etools.portlet.dojo.ipc.model.events.impl;

import com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType;
import com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage;
import com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.DojoEventsTypeImpl#getJavaScriptFile <em>Java Script File</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DojoEventsTypeImpl extends EObjectImpl implements DojoEventsType
{
	/**
	 * The cached value of the '{@link #getJavaScriptFile() <em>Java Script File</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJavaScriptFile()
	 * @generated
	 * @ordered
	 */
	protected EList<JavaScriptFileType> javaScriptFile;

	protected DojoEventsTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return EventsPackage.Literals.DOJO_EVENTS_TYPE;
	}

	public EList<JavaScriptFileType> getJavaScriptFile()
	{
		if (javaScriptFile == null)
		{
			javaScriptFile = new EObjectContainmentEList<JavaScriptFileType>(JavaScriptFileType.class, this, EventsPackage.DOJO_EVENTS_TYPE__JAVA_SCRIPT_FILE);
		}
		return javaScriptFile;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case EventsPackage.DOJO_EVENTS_TYPE__JAVA_SCRIPT_FILE:
				return ((InternalEList<?>)getJavaScriptFile()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case EventsPackage.DOJO_EVENTS_TYPE__JAVA_SCRIPT_FILE:
				return getJavaScriptFile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case EventsPackage.DOJO_EVENTS_TYPE__JAVA_SCRIPT_FILE:
				getJavaScriptFile().clear();
				getJavaScriptFile().addAll((Collection<? extends JavaScriptFileType>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case EventsPackage.DOJO_EVENTS_TYPE__JAVA_SCRIPT_FILE:
				getJavaScriptFile().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case EventsPackage.DOJO_EVENTS_TYPE__JAVA_SCRIPT_FILE:
				return javaScriptFile != null && !javaScriptFile.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DojoEventsTypeImpl
