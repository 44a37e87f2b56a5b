/*
 * Builds EMF adapters for objects of the JSRPortletPackage model. createAdapter casts its target
 * to EObject and passes it to modelSwitch, whose case methods each call the create*Adapter hook
 * for that model type; an object with no specific case reaches defaultCase and
 * createEObjectAdapter. isFactoryForType decides which objects the factory claims: the package
 * object itself, or an EObject whose EClass belongs to that package. The package reference sits in
 * a static field that the first constructor call fills, so every instance compares against the
 * same object.
 */
package com.ibm.etools.portal.model.app10.util;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.ExpirationCacheType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.KeywordsType;
import com.ibm.etools.portal.model.app10.MimeTypeType;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletApp;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletCollectionType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.RoleLinkType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app10.ShortTitleType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.TitleType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app10.UserDataConstraintType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app10.WindowStateType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class JSRPortletAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Shared by all instances and compared by identity (==), so it must be the same package object
	 * that model EClasses report as their EPackage.
	 */
	protected static JSRPortletPackage modelPackage;

	public JSRPortletAdapterFactory() {
		// Set only on the first construction; later instances keep the value already stored.
		if (modelPackage == null) {
			modelPackage = JSRPortletPackage.eINSTANCE;
		}
	}

	/**
	 * Returns true for the package itself or for an EObject whose class is defined in it; for
	 * example, a PortletType instance gives true, while a String or an EObject from another
	 * package gives false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Compares the package of the object's concrete EClass, so an object whose class is
			// declared in a different package gives false here even if that class extends a type
			// from this model.
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	// Dispatches each model object to its matching create*Adapter method.
	protected JSRPortletSwitch modelSwitch = new JSRPortletSwitch() {
		// The matched object is not passed on; each case picks its adapter from the object's type
		// alone, so one hook serves every instance of that type.
		public Object caseDescriptionType(DescriptionType object) {
			return createDescriptionTypeAdapter();
		}

		public Object casePortletNameType(PortletNameType object) {
			return createPortletNameTypeAdapter();
		}

		public Object caseDisplayNameType(DisplayNameType object) {
			return createDisplayNameTypeAdapter();
		}

		public Object caseNameType(NameType object) {
			return createNameTypeAdapter();
		}

		public Object caseValueType(ValueType object) {
			return createValueTypeAdapter();
		}

		public Object caseInitParamType(InitParamType object) {
			return createInitParamTypeAdapter();
		}

		public Object caseExpirationCacheType(ExpirationCacheType object) {
			return createExpirationCacheTypeAdapter();
		}

		public Object caseMimeTypeType(MimeTypeType object) {
			return createMimeTypeTypeAdapter();
		}

		public Object casePortletModeType(PortletModeType object) {
			return createPortletModeTypeAdapter();
		}

		public Object caseSupportsType(SupportsType object) {
			return createSupportsTypeAdapter();
		}

		public Object caseSupportedLocaleType(SupportedLocaleType object) {
			return createSupportedLocaleTypeAdapter();
		}

		public Object caseResourceBundleType(ResourceBundleType object) {
			return createResourceBundleTypeAdapter();
		}

		public Object caseTitleType(TitleType object) {
			return createTitleTypeAdapter();
		}

		public Object caseShortTitleType(ShortTitleType object) {
			return createShortTitleTypeAdapter();
		}

		public Object caseKeywordsType(KeywordsType object) {
			return createKeywordsTypeAdapter();
		}

		public Object casePortletInfoType(PortletInfoType object) {
			return createPortletInfoTypeAdapter();
		}

		public Object casePreferenceType(PreferenceType object) {
			return createPreferenceTypeAdapter();
		}

		public Object casePortletPreferencesType(PortletPreferencesType object) {
			return createPortletPreferencesTypeAdapter();
		}

		public Object caseRoleLinkType(RoleLinkType object) {
			return createRoleLinkTypeAdapter();
		}

		public Object caseSecurityRoleRefType(SecurityRoleRefType object) {
			return createSecurityRoleRefTypeAdapter();
		}

		// PortletType and PortletAppType have their own cases and hooks, separate from the
		// collection and app types further down.
		public Object casePortletType(PortletType object) {
			return createPortletTypeAdapter();
		}

		public Object caseCustomPortletModeType(CustomPortletModeType object) {
			return createCustomPortletModeTypeAdapter();
		}

		public Object caseWindowStateType(WindowStateType object) {
			return createWindowStateTypeAdapter();
		}

		public Object caseCustomWindowStateType(CustomWindowStateType object) {
			return createCustomWindowStateTypeAdapter();
		}

		public Object caseUserAttributeType(UserAttributeType object) {
			return createUserAttributeTypeAdapter();
		}

		public Object casePortletCollectionType(PortletCollectionType object) {
			return createPortletCollectionTypeAdapter();
		}

		public Object caseUserDataConstraintType(UserDataConstraintType object) {
			return createUserDataConstraintTypeAdapter();
		}

		public Object caseSecurityConstraintType(SecurityConstraintType object) {
			return createSecurityConstraintTypeAdapter();
		}

		public Object casePortletAppType(PortletAppType object) {
			return createPortletAppTypeAdapter();
		}

		// PortletApp has a case distinct from PortletAppType, so each can be given a different
		// adapter.
		public Object casePortletApp(PortletApp object) {
			return createPortletAppAdapter();
		}

		// Reached for an EObject that matches none of the specific cases above, and routes it to
		// the generic EObject hook.
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * The target must be an EObject or the cast throws ClassCastException; whatever the chosen
	 * hook returns, including null, comes back as the adapter.
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	// The create*Adapter methods return null by default; subclasses override them to supply adapters.
	public Adapter createDescriptionTypeAdapter() {
		return null;
	}

	public Adapter createPortletNameTypeAdapter() {
		return null;
	}

	public Adapter createDisplayNameTypeAdapter() {
		return null;
	}

	public Adapter createNameTypeAdapter() {
		return null;
	}

	public Adapter createValueTypeAdapter() {
		return null;
	}

	public Adapter createInitParamTypeAdapter() {
		return null;
	}

	public Adapter createExpirationCacheTypeAdapter() {
		return null;
	}

	public Adapter createMimeTypeTypeAdapter() {
		return null;
	}

	public Adapter createPortletModeTypeAdapter() {
		return null;
	}

	public Adapter createSupportsTypeAdapter() {
		return null;
	}

	public Adapter createSupportedLocaleTypeAdapter() {
		return null;
	}

	public Adapter createResourceBundleTypeAdapter() {
		return null;
	}

	public Adapter createTitleTypeAdapter() {
		return null;
	}

	public Adapter createShortTitleTypeAdapter() {
		return null;
	}

	public Adapter createKeywordsTypeAdapter() {
		return null;
	}

	public Adapter createPortletInfoTypeAdapter() {
		return null;
	}

	public Adapter createPreferenceTypeAdapter() {
		return null;
	}

	public Adapter createPortletPreferencesTypeAdapter() {
		return null;
	}

	public Adapter createRoleLinkTypeAdapter() {
		return null;
	}

	public Adapter createSecurityRoleRefTypeAdapter() {
		return null;
	}

	public Adapter createPortletTypeAdapter() {
		return null;
	}

	public Adapter createCustomPortletModeTypeAdapter() {
		return null;
	}

	public Adapter createWindowStateTypeAdapter() {
		return null;
	}

	public Adapter createCustomWindowStateTypeAdapter() {
		return null;
	}

	public Adapter createUserAttributeTypeAdapter() {
		return null;
	}

	public Adapter createPortletCollectionTypeAdapter() {
		return null;
	}

	public Adapter createUserDataConstraintTypeAdapter() {
		return null;
	}

	public Adapter createSecurityConstraintTypeAdapter() {
		return null;
	}

	public Adapter createPortletAppTypeAdapter() {
		return null;
	}

	/**
	 * Overriding this hook affects only PortletApp objects, which reach it through casePortletApp.
	 */
	public Adapter createPortletAppAdapter() {
		return null;
	}

	/**
	 * Fallback hook, reached only through defaultCase; overriding it gives an adapter to objects
	 * that have no type-specific hook.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
