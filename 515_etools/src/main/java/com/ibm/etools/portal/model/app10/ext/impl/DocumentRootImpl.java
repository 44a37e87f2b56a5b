/*
 * Implements the root object of the portlet extension model's XML document. The anonymous session,
 * portlet, portlet app, remote cache dynamic and remote cache scope values have no fields of their
 * own; their getters and setters read and write entries for package features inside the lazily
 * built mixed feature map. The two namespace maps are separate lazily built string-to-string
 * lists. The reflective eGet, eSet, eUnset and eIsSet methods switch on a feature ID and delegate
 * to the typed methods. Any ID they do not handle falls through to the dynamic versions.
 */
package com.ibm.etools.portal.model.app10.ext.impl;

import com.ibm.etools.portal.model.app10.ext.DocumentRoot;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app10.ext.PortletAppType;
import com.ibm.etools.portal.model.app10.ext.PortletType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.portal.model.app10.ext.impl.DocumentRootImpl#getMixed
 * <em>Mixed</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.ext.impl.DocumentRootImpl#getXMLNSPrefixMap
 * <em>XMLNS Prefix Map</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.ext.impl.DocumentRootImpl#getXSISchemaLocation
 * <em>XSI Schema Location</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.ext.impl.DocumentRootImpl#isAnonymousSession
 * <em>Anonymous Session</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.ext.impl.DocumentRootImpl#getPortlet
 * <em>Portlet</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.ext.impl.DocumentRootImpl#getPortletApp
 * <em>Portlet App</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.ext.impl.DocumentRootImpl#isRemoteCacheDynamic
 * <em>Remote Cache Dynamic</em>}</li>
 * <li>{@link com.ibm.etools.portal.model.app10.ext.impl.DocumentRootImpl#getRemoteCacheScope
 * <em>Remote Cache Scope</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute
	 * list.
	 * 
	 * @see #getMixed()
	 */
	protected FeatureMap mixed = null;
	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap()
	 * <em>XMLNS Prefix Map</em>}' map.
	 * 
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap xMLNSPrefixMap = null;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation()
	 * <em>XSI Schema Location</em>}' map.
	 * 
	 * @see #getXSISchemaLocation()
	 */
	protected EMap xSISchemaLocation = null;

	/**
	 * Flag for whether the '{@link #isAnonymousSession() <em>Anonymous Session</em>}' attribute has been set.
	 * 
	 * @see #isAnonymousSession()
	 */
	protected boolean anonymousSessionESet = false;

	/**
	 * Flag for whether the '{@link #isRemoteCacheDynamic() <em>Remote Cache Dynamic</em>}'
	 * attribute has been set.
	 * 
	 * @see #isRemoteCacheDynamic()
	 */
	protected boolean remoteCacheDynamicESet = false;

	/**
	 * The default value of the '{@link #getRemoteCacheScope()
	 * <em>Remote Cache Scope</em>}' attribute.
	 * 
	 * @see #getRemoteCacheScope()
	 */
	protected static final String REMOTE_CACHE_SCOPE_EDEFAULT = null;

	/**
	 * Protected, so outside this package and its subclasses instances come from
	 * JSRPortletExtFactoryImpl.createDocumentRoot.
	 */
	protected DocumentRootImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		// The feature IDs 0 to 7 used by the switches below are counted against this class.
		return JSRPortletExtPackage.eINSTANCE.getDocumentRoot();
	}

	@Override
	public FeatureMap getMixed()
	{
		// Built on first access, so a root that is never read or written costs no map.
		if (mixed == null)
		{
			// The feature ID 0 passed here tells the map which feature of this object it is.
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	@Override
	public EMap getXMLNSPrefixMap()
	{
		if (xMLNSPrefixMap == null)
		{
			// Each entry is an EStringToStringMapEntryImpl, and the list registers as feature 1 of
			// this object.
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	@Override
	public EMap getXSISchemaLocation()
	{
		if (xSISchemaLocation == null)
		{
			// Same structure as the prefix map, registered as feature 2.
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	@Override
	public boolean isAnonymousSession()
	{
		// The value is read from the mixed map on every call, so a value stored through
		// setAnonymousSession or eSet is seen here.
		return ((Boolean) getMixed().get(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_AnonymousSession(), true)).booleanValue();
	}

	@Override
	public void setAnonymousSession(boolean newAnonymousSession)
	{
		((FeatureMap.Internal) getMixed()).set(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_AnonymousSession(), new Boolean(newAnonymousSession));
	}

	@Override
	public void unsetAnonymousSession()
	{
		((FeatureMap.Internal) getMixed()).clear(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_AnonymousSession());
	}

	@Override
	public boolean isSetAnonymousSession()
	{
		// The attribute counts as set only while the mixed map holds an entry for it;
		// unsetAnonymousSession removes that entry, so this turns false.
		return !((FeatureMap.Internal) getMixed()).isEmpty(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_AnonymousSession());
	}

	@Override
	public PortletType getPortlet()
	{
		// The portlet is stored as a mixed entry under the portlet feature, and resolve is passed
		// as true.
		return (PortletType) getMixed().get(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_Portlet(), true);
	}

	public NotificationChain basicSetPortlet(PortletType newPortlet, NotificationChain msgs)
	{
		// Adds through the internal basicAdd and returns its notification chain; eInverseRemove
		// calls this with null when the contained portlet is detached.
		return ((FeatureMap.Internal) getMixed()).basicAdd(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_Portlet(), newPortlet, null);
	}

	@Override
	public void setPortlet(PortletType newPortlet)
	{
		((FeatureMap.Internal) getMixed()).set(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_Portlet(), newPortlet);
	}

	@Override
	public PortletAppType getPortletApp()
	{
		return (PortletAppType) getMixed().get(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_PortletApp(), true);
	}

	public NotificationChain basicSetPortletApp(PortletAppType newPortletApp, NotificationChain msgs)
	{
		// Same pattern as basicSetPortlet, for the portlet app entry.
		return ((FeatureMap.Internal) getMixed()).basicAdd(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_PortletApp(), newPortletApp, null);
	}

	@Override
	public void setPortletApp(PortletAppType newPortletApp)
	{
		((FeatureMap.Internal) getMixed()).set(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_PortletApp(), newPortletApp);
	}

	@Override
	public boolean isRemoteCacheDynamic()
	{
		// Read from the mixed map like isAnonymousSession, and unboxed from a Boolean.
		return ((Boolean) getMixed().get(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_RemoteCacheDynamic(), true)).booleanValue();
	}

	@Override
	public void setRemoteCacheDynamic(boolean newRemoteCacheDynamic)
	{
		((FeatureMap.Internal) getMixed()).set(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_RemoteCacheDynamic(), new Boolean(newRemoteCacheDynamic));
	}

	@Override
	public void unsetRemoteCacheDynamic()
	{
		((FeatureMap.Internal) getMixed()).clear(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_RemoteCacheDynamic());
	}

	@Override
	public boolean isSetRemoteCacheDynamic()
	{
		// True only while the mixed map holds a remote cache dynamic entry.
		return !((FeatureMap.Internal) getMixed()).isEmpty(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_RemoteCacheDynamic());
	}

	@Override
	public String getRemoteCacheScope()
	{
		// Returns the stored string; the declared default for this attribute is null.
		return (String) getMixed().get(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_RemoteCacheScope(), true);
	}

	@Override
	public void setRemoteCacheScope(String newRemoteCacheScope)
	{
		((FeatureMap.Internal) getMixed()).set(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_RemoteCacheScope(), newRemoteCacheScope);
	}

	/**
	 * Feature IDs used in the switches below: 0 mixed, 1 XMLNS prefix map,
	 * 2 XSI schema location, 3 anonymous session, 4 portlet, 5 portlet app,
	 * 6 remote cache dynamic, 7 remote cache scope.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// A negative ID denotes this object's container link rather than one of its own features,
		// so that case detaches the container instead.
		if (featureID >= 0)
		{
			// The ID is first mapped from baseClass's numbering to this class's numbering, so
			// callers that use an inherited ID still reach the right case.
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				// Feature 3 is a plain boolean holding no object, so of the single-valued features
				// only 4 and 5 need an inverse removal; each clears its slot by passing null.
				case 4:
					return basicSetPortlet(null, msgs);
				case 5:
					return basicSetPortletApp(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getMixed();
			case 1:
				return getXMLNSPrefixMap();
			case 2:
				return getXSISchemaLocation();
			case 3:
				// The boolean is boxed to the shared Boolean constants, so no new object is
				// allocated.
				return isAnonymousSession() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getPortlet();
			case 5:
				return getPortletApp();
			case 6:
				return isRemoteCacheDynamic() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return getRemoteCacheScope();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
			{
				// The whole list is replaced: it is cleared and then refilled, so eSet with a
				// two-entry collection leaves those two entries; newValue must be a Collection or
				// the cast fails.
				getMixed().clear();
				getMixed().addAll((Collection) newValue);
				return;
			}
			case 1:
			{
				getXMLNSPrefixMap().clear();
				getXMLNSPrefixMap().addAll((Collection) newValue);
				return;
			}
			case 2:
			{
				getXSISchemaLocation().clear();
				getXSISchemaLocation().addAll((Collection) newValue);
				return;
			}
			case 3:
				// A null newValue throws NullPointerException when it is unboxed here and for
				// feature 6.
				setAnonymousSession(((Boolean) newValue).booleanValue());
				return;
			case 4:
				setPortlet((PortletType) newValue);
				return;
			case 5:
				setPortletApp((PortletAppType) newValue);
				return;
			case 6:
				setRemoteCacheDynamic(((Boolean) newValue).booleanValue());
				return;
			case 7:
				setRemoteCacheScope((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				unsetAnonymousSession();
				return;
			case 4:
				// Unsetting the portlet or portlet app stores null rather than clearing the entry.
				setPortlet((PortletType) null);
				return;
			case 5:
				setPortletApp((PortletAppType) null);
				return;
			case 6:
				unsetRemoteCacheDynamic();
				return;
			case 7:
				// Unsetting the scope writes its null default back through the setter.
				setRemoteCacheScope(REMOTE_CACHE_SCOPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				// The field is tested directly rather than through getMixed, so calling eIsSet
				// never creates the map.
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				return isSetAnonymousSession();
			case 4:
				// The portlet counts as set whenever it is non-null.
				return getPortlet() != null;
			case 5:
				return getPortletApp() != null;
			case 6:
				return isSetRemoteCacheDynamic();
			case 7:
				// Because the default is null, the first branch applies, and any non-null scope
				// counts as set.
				return REMOTE_CACHE_SCOPE_EDEFAULT == null ? getRemoteCacheScope() != null : !REMOTE_CACHE_SCOPE_EDEFAULT.equals(getRemoteCacheScope());
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString()
	{
		// A proxy shows only the base description, since its values are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Only the mixed map is appended, because it carries all the attribute and element values;
		// the namespace maps are left out.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

}
