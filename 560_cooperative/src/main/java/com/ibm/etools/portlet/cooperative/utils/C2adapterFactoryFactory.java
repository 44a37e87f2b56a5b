package com.ibm.etools.portlet.cooperative.utils;

import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portlet.cooperative.internal.adapter.C2aAdapter;
import com.ibm.etools.portlet.cooperative.internal.adapter.C2aAdapterFactory;
import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The class is to be used when adding a property change listener to a 
 * Portlet Preference model object. The class returns a C2aAdapter which
 * gets added to the target model object.The adapter is implemented in the C2aAdapterFactory
 * 
 *
 */
public class C2adapterFactoryFactory {
	
	private C2aAdapterFactory adapterFactory;
	/**
	 * Single shared instance, created eagerly when the class loads; the private constructor keeps
	 * others from being created.
	 */
	private static final C2adapterFactoryFactory adapterFactoryFactory = new C2adapterFactoryFactory();
	
	private C2adapterFactoryFactory(){

	}
	
	public static C2adapterFactoryFactory getInstance(){
		return adapterFactoryFactory;
	}

	/**
	 * Adds the listener to the WSDL location definition of the given portlet.
	 * @param target
	 * @param object
	 */
	public void addAdapter(EObject target, PortletItemStateChangeListener object){
		// The adapter factory is created lazily on first add or remove and then shared by all
		// later calls.
		if(adapterFactory == null)
			adapterFactory = new C2aAdapterFactory();
		if(target instanceof ConcretePortlet){
			ConcretePortlet cp = (ConcretePortlet) target;
			// For a concrete portlet the WSDL definition config parameter is adapted; adapt
			// ignores a null result.
			ConfigParam param = C2AUtil.getWSDLDef(cp);
			adapt(param,object);
		}else if(target instanceof PortletType){
			PortletType pt = (PortletType) target;
			PortletPreferencesType ppt = pt.getPortletPreferences();
			if(ppt != null){
				List prefs = ppt.getPreference();
				if(prefs==null)
					return;
				// Only the first preference named with the property broker WSDL location key is
				// adapted; later duplicates are not visited.
				for (Iterator ite=prefs.iterator();ite.hasNext();) {
					PreferenceType pref = (PreferenceType) ite.next();
					NameType nameType = pref.getName();
					if(nameType!=null && "com.ibm.portal.propertybroker.wsdllocation".equals(nameType.getValue())){
						adapt(pref,object);
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * Removes the listener from the WSDL location preference of the given portlet.
	 * @param target
	 * @param object
	 */
	public void removeListener(EObject target, PortletItemStateChangeListener object){
		if(adapterFactory == null)
			adapterFactory = new C2aAdapterFactory();
		// Only standard portlets are handled here; a concrete portlet passed in is left with any
		// listener it already has.
		if(target instanceof PortletType){
			PortletType pt = (PortletType) target;
			PortletPreferencesType ppt = pt.getPortletPreferences();
			if(ppt != null){
				List prefs = ppt.getPreference();
				if(prefs==null)
					return;
				for (Iterator ite=prefs.iterator();ite.hasNext();) {
					PreferenceType pref = (PreferenceType) ite.next();
					NameType nameType = pref.getName();
					// Must match the same key used when adding, or the listener is never found for
					// removal.
					if(nameType!=null && "com.ibm.portal.propertybroker.wsdllocation".equals(nameType.getValue())){
						remove(pref,object);
						return;
					}
				}
			}
		}
	}

	
	/**
	 * Adapts the target with a C2aAdapter for the listener.
	 * @param target
	 * @param object
	 */
	private void adapt(Object target, PortletItemStateChangeListener object){
		if( target == null)
			return;
		adapterFactory.adapt(target,C2aAdapter.class,object);
	}
	
	private void remove(Object target, PortletItemStateChangeListener object){
		if( target == null)
			return;
		adapterFactory.remove(target,C2aAdapter.class,object);
	}
	
	
}
