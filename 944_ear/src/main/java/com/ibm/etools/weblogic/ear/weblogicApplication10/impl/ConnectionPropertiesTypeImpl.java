/*
 * Models a connection-properties element as an EMF object with three string attributes (user name,
 * URL and driver class name) and a contained list of connection-parameter objects. Each typed
 * setter stores its value and sends a SET notification carrying the feature's index (0 to 3), but
 * only when adapters are listening. The reflective eGet, eSet, eUnset and eIsSet methods map a
 * feature to the same indices and forward to the typed accessors. The parameter list is created
 * lazily on first access, and eInverseRemove lets a contained child detach itself from that list
 * or clears this object's own container link.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ConnectionPropertiesTypeImpl
    extends EObjectImpl
    implements ConnectionPropertiesType
{
    
    
    protected ConnectionPropertiesTypeImpl()
    {
        super();
    }

    /**
     * Ties this instance to its metamodel class in the package singleton; the reflective methods
     * below translate features of that class into the indices 0 to 3 used in their switches.
     */
    protected EClass eStaticClass()
    {
        return WeblogicApplication10Package.eINSTANCE.getConnectionPropertiesType();
    }

    /**
     * With a null default, eIsSet counts the user name as set as soon as it holds any non-null
     * value.
     */
    protected static final String USER_NAME_EDEFAULT = null;
    protected String userName = USER_NAME_EDEFAULT;
    public String getUserName()
    {
        return userName;
    }
        
    public void setUserName(String newUserName)
    {
        String oldUserName = userName;
        userName = newUserName;
        // Notification is skipped when no adapter is attached, so a plain set then costs only the
        // assignment; index 0 must match the user-name case in the reflective switches.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 
                                          Notification.SET, 
                                          0, 
                                          oldUserName, 
                                          userName));
    }

    protected static final String URL_EDEFAULT = null;
    protected String url = URL_EDEFAULT;
    public String getUrl()
    {
        return url;
    }
    
    public void setUrl(String newUrl)
    {
        String oldUrl = url;
        url = newUrl;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 
                                          Notification.SET, 
                                          1, 
                                          oldUrl, 
                                          url));
    }

    protected static final String DRIVER_CLASS_NAME_EDEFAULT = null;
    protected String driverClassName = DRIVER_CLASS_NAME_EDEFAULT;
    public String getDriverClassName()
    {
        return driverClassName;
    }
    
    public void setDriverClassName(String newDriverClassName)
    {
        String oldDriverClassName = driverClassName;
        driverClassName = newDriverClassName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 
                                          Notification.SET, 
                                          2, 
                                          oldDriverClassName, 
                                          driverClassName));
    }

    /**
     * Stays null until getConnectionParams is first called, which lets eIsSet report the feature
     * unset without allocating a list.
     */
    protected EList connectionParams = null;
    /**
     * Shared by all instances, so the element class is looked up by name only once; classForName
     * turns a missing class into NoClassDefFoundError.
     */
    static Class connectionParamsTypeClass = null;    
    public EList getConnectionParams()
    {
        if (connectionParams == null) {
            // The containment list is bound to this object and feature index 3, so objects added
            // to it get this object as their container.
            connectionParams = new EObjectContainmentEList((connectionParamsTypeClass == null) ? (connectionParamsTypeClass = classForName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType")) : connectionParamsTypeClass, this, 3);
        }
        return connectionParams;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // A non-negative ID names a feature of this object, here a child leaving the parameter
        // list; a negative ID refers to this object's own container link, which is cleared
        // instead.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 3:
                    return ((InternalEList)getConnectionParams()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }


    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getUserName();
            case 1:
                return getUrl();
            case 2:
                return getDriverClassName();
            case 3:
                return getConnectionParams();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setUserName((String)newValue);
                return;
            case 1:
                setUrl((String)newValue);
                return;
            case 2:
                setDriverClassName((String)newValue);
                return;
            case 3:
                // Clearing first makes the call a replacement rather than an append: passing a
                // collection of two parameters leaves exactly those two in the list.
                getConnectionParams().clear();
                getConnectionParams().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setUserName(USER_NAME_EDEFAULT);
                return;
            case 1:
                setUrl(URL_EDEFAULT);
                return;
            case 2:
                setDriverClassName(DRIVER_CLASS_NAME_EDEFAULT);
                return;
            case 3:
                getConnectionParams().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Because the default is null, the test reduces to a null check: after
                // setUserName("x") it returns true, and after setUserName(null) or eUnset it
                // returns false.
                return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
            case 1:
                return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
            case 2:
                return DRIVER_CLASS_NAME_EDEFAULT == null ? driverClassName != null : !DRIVER_CLASS_NAME_EDEFAULT.equals(driverClassName);
            case 3:
                // An empty list counts as unset, so merely calling getConnectionParams, which
                // creates an empty list, does not change the result.
                return connectionParams != null && !connectionParams.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        // A proxy stands in for an unresolved object, so only the base description is printed for
        // it.
        if (eIsProxy()) return super.toString();

        // The parameter list is left out; only the three string attributes are appended, and a
        // null attribute prints as "null".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (userName: ");
        result.append(userName);
        result.append(", url: ");
        result.append(url);
        result.append(", driverClassName: ");
        result.append(driverClassName);
        result.append(')');
        return result.toString();
    }
    
    static Class classForName(String className) {
        try {
            // Rethrowing as an Error lets the list initializer in getConnectionParams call this
            // without a checked-exception clause.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    

}
