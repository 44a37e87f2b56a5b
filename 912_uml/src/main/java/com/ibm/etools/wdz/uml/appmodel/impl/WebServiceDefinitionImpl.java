/*
 * Holds the settings of one web service definition as an EMF model object: nine string attributes
 * and two references to BidiAttributes objects. Each typed setter stores the new value and, only
 * while listeners are attached, sends a SET notification carrying the old and new values. The
 * reflective eGet, eSet, eUnset and eIsSet methods route feature IDs from AppmodelPackage to those
 * typed accessors, so callers that work by feature ID read and write the same fields. The two
 * reference getters resolve a stored proxy the first time it is read and keep the resolved object
 * in its place.
 */
package com.ibm.etools.wdz.uml.appmodel.impl;

import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.WebServiceDefinition;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Extends EObjectImpl, so listener checks (eNotificationRequired, eNotify) and proxy resolution
 * (eIsProxy, eResolveProxy) come from the EMF base class.
 */
public class WebServiceDefinitionImpl extends EObjectImpl implements WebServiceDefinition {
	/**
	 * A null default means a new object starts with this attribute unset, and eIsSet reports it as
	 * set only once it holds a non-null value.
	 */
	protected static final String SERVICE_NAME_EDEFAULT = null;

	protected String serviceName = SERVICE_NAME_EDEFAULT;

	protected static final String DRIVER_FILENAME_EDEFAULT = null;

	protected String driverFilename = DRIVER_FILENAME_EDEFAULT;

	protected static final String WSDL_FILENAME_EDEFAULT = null;

	protected String wsdlFilename = WSDL_FILENAME_EDEFAULT;

	protected static final String WSBIND_FILENAME_EDEFAULT = null;

	protected String wsbindFilename = WSBIND_FILENAME_EDEFAULT;

	protected static final String FULL_CONNECTION_URI_EDEFAULT = null;

	protected String fullConnectionUri = FULL_CONNECTION_URI_EDEFAULT;

	/**
	 * Unlike the other strings, this one starts as "WS-INPUT" without any setter call, and eUnset
	 * puts "WS-INPUT" back rather than null.
	 */
	protected static final String INPUT_STRUCTURE_NAME_EDEFAULT = "WS-INPUT";

	protected String inputStructureName = INPUT_STRUCTURE_NAME_EDEFAULT;

	/**
	 * Same rule as the input name, with "WS-OUTPUT" as the starting and unset value.
	 */
	protected static final String OUTPUT_STRUCTURE_NAME_EDEFAULT = "WS-OUTPUT";

	protected String outputStructureName = OUTPUT_STRUCTURE_NAME_EDEFAULT;

	protected static final String WSDL_LOCATION_EDEFAULT = null;

	protected String wsdlLocation = WSDL_LOCATION_EDEFAULT;

	protected static final String URI_PATH_EDEFAULT = null;

	protected String uriPath = URI_PATH_EDEFAULT;

	/**
	 * May hold an unresolved proxy until getHostBidiAttributes replaces it; with no default
	 * constant, null is the unset state.
	 */
	protected BidiAttributes hostBidiAttributes = null;

	protected BidiAttributes bidiAttributes = null;

	/**
	 * Protected, so outside this package only subclasses can call it.
	 */
	protected WebServiceDefinitionImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// EMF looks up this object's structural features from the returned metaclass, and the
		// feature IDs switched on below index into those features.
		return AppmodelPackage.Literals.WEB_SERVICE_DEFINITION;
	}

	public String getServiceName()
	{
		return serviceName;
	}

	public void setServiceName(String newServiceName)
	{
		// The old value is captured before assignment so the notification can report both values.
		// There is no equality check, so setting the current value again still notifies. The
		// notification object is built only when eNotificationRequired is true, so nothing is
		// allocated while no listener is attached.
		String oldServiceName = serviceName;
		serviceName = newServiceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.WEB_SERVICE_DEFINITION__SERVICE_NAME, oldServiceName, serviceName));
	}

	public String getDriverFilename()
	{
		return driverFilename;
	}

	public void setDriverFilename(String newDriverFilename)
	{
		String oldDriverFilename = driverFilename;
		driverFilename = newDriverFilename;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.WEB_SERVICE_DEFINITION__DRIVER_FILENAME, oldDriverFilename, driverFilename));
	}

	public String getWsdlFilename()
	{
		return wsdlFilename;
	}

	public void setWsdlFilename(String newWsdlFilename)
	{
		String oldWsdlFilename = wsdlFilename;
		wsdlFilename = newWsdlFilename;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.WEB_SERVICE_DEFINITION__WSDL_FILENAME, oldWsdlFilename, wsdlFilename));
	}

	public String getWsbindFilename()
	{
		return wsbindFilename;
	}

	public void setWsbindFilename(String newWsbindFilename)
	{
		String oldWsbindFilename = wsbindFilename;
		wsbindFilename = newWsbindFilename;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.WEB_SERVICE_DEFINITION__WSBIND_FILENAME, oldWsbindFilename, wsbindFilename));
	}

	public String getFullConnectionUri()
	{
		return fullConnectionUri;
	}

	public void setFullConnectionUri(String newFullConnectionUri)
	{
		String oldFullConnectionUri = fullConnectionUri;
		fullConnectionUri = newFullConnectionUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.WEB_SERVICE_DEFINITION__FULL_CONNECTION_URI, oldFullConnectionUri, fullConnectionUri));
	}

	public String getInputStructureName()
	{
		return inputStructureName;
	}

	public void setInputStructureName(String newInputStructureName)
	{
		String oldInputStructureName = inputStructureName;
		// Passing null stores null, and eIsSet then returns true, because null differs from the
		// "WS-INPUT" default.
		inputStructureName = newInputStructureName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.WEB_SERVICE_DEFINITION__INPUT_STRUCTURE_NAME, oldInputStructureName, inputStructureName));
	}

	public String getOutputStructureName()
	{
		return outputStructureName;
	}

	public void setOutputStructureName(String newOutputStructureName)
	{
		String oldOutputStructureName = outputStructureName;
		outputStructureName = newOutputStructureName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.WEB_SERVICE_DEFINITION__OUTPUT_STRUCTURE_NAME, oldOutputStructureName, outputStructureName));
	}

	public String getWsdlLocation()
	{
		return wsdlLocation;
	}

	public void setWsdlLocation(String newWsdlLocation)
	{
		String oldWsdlLocation = wsdlLocation;
		wsdlLocation = newWsdlLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.WEB_SERVICE_DEFINITION__WSDL_LOCATION, oldWsdlLocation, wsdlLocation));
	}

	public String getUriPath()
	{
		return uriPath;
	}

	public void setUriPath(String newUriPath)
	{
		String oldUriPath = uriPath;
		uriPath = newUriPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.WEB_SERVICE_DEFINITION__URI_PATH, oldUriPath, uriPath));
	}

	public BidiAttributes getHostBidiAttributes()
	{
		// Resolution is lazy and happens only here. If the field holds a proxy, eResolveProxy
		// tries to load the real object, the result overwrites the field, and later calls skip
		// this block because the stored object is no longer a proxy.
		if (hostBidiAttributes != null && hostBidiAttributes.eIsProxy())
		{
			InternalEObject oldHostBidiAttributes = (InternalEObject) hostBidiAttributes;
			hostBidiAttributes = (BidiAttributes) eResolveProxy(oldHostBidiAttributes);
			// Identity comparison: when the proxy cannot be resolved, eResolveProxy hands back the
			// same proxy, so no RESOLVE notification is sent, the field keeps the proxy, and the
			// next call tries again.
			if (hostBidiAttributes != oldHostBidiAttributes)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, AppmodelPackage.WEB_SERVICE_DEFINITION__HOST_BIDI_ATTRIBUTES, oldHostBidiAttributes, hostBidiAttributes));
			}
		}
		return hostBidiAttributes;
	}

	/**
	 * Returns the stored value without resolving it, so the result may be a proxy; eGet uses this
	 * when its resolve flag is false.
	 */
	public BidiAttributes basicGetHostBidiAttributes()
	{
		return hostBidiAttributes;
	}

	public void setHostBidiAttributes(BidiAttributes newHostBidiAttributes)
	{
		// The previous value is not resolved first, so the notification's old value can be a
		// proxy.
		BidiAttributes oldHostBidiAttributes = hostBidiAttributes;
		hostBidiAttributes = newHostBidiAttributes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.WEB_SERVICE_DEFINITION__HOST_BIDI_ATTRIBUTES, oldHostBidiAttributes, hostBidiAttributes));
	}

	public BidiAttributes getBidiAttributes()
	{
		// Same lazy proxy resolution as getHostBidiAttributes, applied to the second reference,
		// with its own feature ID in the RESOLVE notification.
		if (bidiAttributes != null && bidiAttributes.eIsProxy())
		{
			InternalEObject oldBidiAttributes = (InternalEObject) bidiAttributes;
			bidiAttributes = (BidiAttributes) eResolveProxy(oldBidiAttributes);
			if (bidiAttributes != oldBidiAttributes)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, AppmodelPackage.WEB_SERVICE_DEFINITION__BIDI_ATTRIBUTES, oldBidiAttributes, bidiAttributes));
			}
		}
		return bidiAttributes;
	}

	public BidiAttributes basicGetBidiAttributes()
	{
		return bidiAttributes;
	}

	public void setBidiAttributes(BidiAttributes newBidiAttributes)
	{
		BidiAttributes oldBidiAttributes = bidiAttributes;
		bidiAttributes = newBidiAttributes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.WEB_SERVICE_DEFINITION__BIDI_ATTRIBUTES, oldBidiAttributes, bidiAttributes));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		// Each case delegates to the typed getter, so reflective reads see exactly what direct
		// calls see. IDs not listed here fall through to the superclass.
		switch (featureID)
		{
			case AppmodelPackage.WEB_SERVICE_DEFINITION__SERVICE_NAME:
				return getServiceName();
			case AppmodelPackage.WEB_SERVICE_DEFINITION__DRIVER_FILENAME:
				return getDriverFilename();
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSDL_FILENAME:
				return getWsdlFilename();
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSBIND_FILENAME:
				return getWsbindFilename();
			case AppmodelPackage.WEB_SERVICE_DEFINITION__FULL_CONNECTION_URI:
				return getFullConnectionUri();
			case AppmodelPackage.WEB_SERVICE_DEFINITION__INPUT_STRUCTURE_NAME:
				return getInputStructureName();
			case AppmodelPackage.WEB_SERVICE_DEFINITION__OUTPUT_STRUCTURE_NAME:
				return getOutputStructureName();
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSDL_LOCATION:
				return getWsdlLocation();
			case AppmodelPackage.WEB_SERVICE_DEFINITION__URI_PATH:
				return getUriPath();
			case AppmodelPackage.WEB_SERVICE_DEFINITION__HOST_BIDI_ATTRIBUTES:
				// With resolve true the read may load a proxied object and replace the stored
				// field; with false the stored value comes back untouched.
				if (resolve)
					return getHostBidiAttributes();
				return basicGetHostBidiAttributes();
			case AppmodelPackage.WEB_SERVICE_DEFINITION__BIDI_ATTRIBUTES:
				if (resolve)
					return getBidiAttributes();
				return basicGetBidiAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case AppmodelPackage.WEB_SERVICE_DEFINITION__SERVICE_NAME:
				// Each cast assumes the caller passes the feature's own type; a value of another
				// type throws ClassCastException before any field changes.
				setServiceName((String) newValue);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__DRIVER_FILENAME:
				setDriverFilename((String) newValue);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSDL_FILENAME:
				setWsdlFilename((String) newValue);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSBIND_FILENAME:
				setWsbindFilename((String) newValue);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__FULL_CONNECTION_URI:
				setFullConnectionUri((String) newValue);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__INPUT_STRUCTURE_NAME:
				setInputStructureName((String) newValue);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__OUTPUT_STRUCTURE_NAME:
				setOutputStructureName((String) newValue);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSDL_LOCATION:
				setWsdlLocation((String) newValue);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__URI_PATH:
				setUriPath((String) newValue);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__HOST_BIDI_ATTRIBUTES:
				setHostBidiAttributes((BidiAttributes) newValue);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__BIDI_ATTRIBUTES:
				setBidiAttributes((BidiAttributes) newValue);
				return;
		}
		// Feature IDs not handled above belong to the superclass.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case AppmodelPackage.WEB_SERVICE_DEFINITION__SERVICE_NAME:
				// Unsetting goes through the setters, so listeners get a SET notification for the
				// return to the default, just as for any other change.
				setServiceName(SERVICE_NAME_EDEFAULT);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__DRIVER_FILENAME:
				setDriverFilename(DRIVER_FILENAME_EDEFAULT);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSDL_FILENAME:
				setWsdlFilename(WSDL_FILENAME_EDEFAULT);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSBIND_FILENAME:
				setWsbindFilename(WSBIND_FILENAME_EDEFAULT);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__FULL_CONNECTION_URI:
				setFullConnectionUri(FULL_CONNECTION_URI_EDEFAULT);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__INPUT_STRUCTURE_NAME:
				// Restores "WS-INPUT", after which eIsSet reports this feature as not set.
				setInputStructureName(INPUT_STRUCTURE_NAME_EDEFAULT);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__OUTPUT_STRUCTURE_NAME:
				setOutputStructureName(OUTPUT_STRUCTURE_NAME_EDEFAULT);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSDL_LOCATION:
				setWsdlLocation(WSDL_LOCATION_EDEFAULT);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__URI_PATH:
				setUriPath(URI_PATH_EDEFAULT);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__HOST_BIDI_ATTRIBUTES:
				// References have no default constant; unsetting stores null and notifies.
				setHostBidiAttributes((BidiAttributes) null);
				return;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__BIDI_ATTRIBUTES:
				setBidiAttributes((BidiAttributes) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case AppmodelPackage.WEB_SERVICE_DEFINITION__SERVICE_NAME:
				// Compares against the default instead of tracking an explicit set flag. The
				// ternary avoids calling equals on a null default. Example for inputStructureName:
				// "WS-INPUT" gives false, "REQ" gives true, and null gives true, because
				// "WS-INPUT".equals(null) is false.
				return SERVICE_NAME_EDEFAULT == null ? serviceName != null : !SERVICE_NAME_EDEFAULT.equals(serviceName);
			case AppmodelPackage.WEB_SERVICE_DEFINITION__DRIVER_FILENAME:
				return DRIVER_FILENAME_EDEFAULT == null ? driverFilename != null : !DRIVER_FILENAME_EDEFAULT.equals(driverFilename);
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSDL_FILENAME:
				return WSDL_FILENAME_EDEFAULT == null ? wsdlFilename != null : !WSDL_FILENAME_EDEFAULT.equals(wsdlFilename);
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSBIND_FILENAME:
				return WSBIND_FILENAME_EDEFAULT == null ? wsbindFilename != null : !WSBIND_FILENAME_EDEFAULT.equals(wsbindFilename);
			case AppmodelPackage.WEB_SERVICE_DEFINITION__FULL_CONNECTION_URI:
				return FULL_CONNECTION_URI_EDEFAULT == null ? fullConnectionUri != null : !FULL_CONNECTION_URI_EDEFAULT.equals(fullConnectionUri);
			case AppmodelPackage.WEB_SERVICE_DEFINITION__INPUT_STRUCTURE_NAME:
				return INPUT_STRUCTURE_NAME_EDEFAULT == null ? inputStructureName != null : !INPUT_STRUCTURE_NAME_EDEFAULT.equals(inputStructureName);
			case AppmodelPackage.WEB_SERVICE_DEFINITION__OUTPUT_STRUCTURE_NAME:
				return OUTPUT_STRUCTURE_NAME_EDEFAULT == null ? outputStructureName != null : !OUTPUT_STRUCTURE_NAME_EDEFAULT.equals(outputStructureName);
			case AppmodelPackage.WEB_SERVICE_DEFINITION__WSDL_LOCATION:
				return WSDL_LOCATION_EDEFAULT == null ? wsdlLocation != null : !WSDL_LOCATION_EDEFAULT.equals(wsdlLocation);
			case AppmodelPackage.WEB_SERVICE_DEFINITION__URI_PATH:
				return URI_PATH_EDEFAULT == null ? uriPath != null : !URI_PATH_EDEFAULT.equals(uriPath);
			case AppmodelPackage.WEB_SERVICE_DEFINITION__HOST_BIDI_ATTRIBUTES:
				// Checks only for non-null and does not resolve, so an unresolved proxy still
				// counts as set.
				return hostBidiAttributes != null;
			case AppmodelPackage.WEB_SERVICE_DEFINITION__BIDI_ATTRIBUTES:
				return bidiAttributes != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// A proxy has no loaded attribute values to show, so only the base description is
		// returned.
		if (eIsProxy())
			return super.toString();

		// Lists only the nine string attributes, in declaration order; the two BidiAttributes
		// references are left out, and null fields print as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (serviceName: ");
		result.append(serviceName);
		result.append(", driverFilename: ");
		result.append(driverFilename);
		result.append(", wsdlFilename: ");
		result.append(wsdlFilename);
		result.append(", wsbindFilename: ");
		result.append(wsbindFilename);
		result.append(", fullConnectionUri: ");
		result.append(fullConnectionUri);
		result.append(", inputStructureName: ");
		result.append(inputStructureName);
		result.append(", outputStructureName: ");
		result.append(outputStructureName);
		result.append(", wsdlLocation: ");
		result.append(wsdlLocation);
		result.append(", uriPath: ");
		result.append(uriPath);
		// Closes the parenthesised list opened by " (serviceName: ".
		result.append(')');
		return result.toString();
	}

} // WebServiceDefinitionImpl
