/*
 * Ties a DOM node of a navigation rule to a navigation-rule model object from the faces-config
 * package. createMaps pairs each child element name with a NavigationRule feature, and for
 * description, display-name, icon and navigation-case also with the adapter class for that child.
 * getMaps builds this table once and stores it in a static field shared by every instance.
 * createMOFObject makes a fresh NavigationRule from the factory of the package registered under
 * the resource URI.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class NavigationRuleNodeAdapter extends AbstractDOMNodeAdapter {

	public NavigationRuleNodeAdapter(Node element) {
		super(element);
	}
	public NavigationRuleNodeAdapter(EObject target, Node element) {
		super(target, element);
	}

private static MapInfo[] fMaps;


protected MapInfo[] createMaps() {
  FacesConfigPackage fcp = (FacesConfigPackage)FacesConfigFactoryImpl.getPackage();
  // Each adapter class is loaded by name only while its static field is still null, then reused
  // from that field.
  return new MapInfo[] {		
  	new MapInfo("description", fcp.getNavigationRule_Description(), descriptionNodeAdapterClass == null ? descriptionNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.DescriptionNodeAdapter") : descriptionNodeAdapterClass)       ,
	new MapInfo("display-name", fcp.getNavigationRule_DisplayName(), displayNameNodeAdapterClass == null ? displayNameNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.DisplayNameNodeAdapter") : displayNameNodeAdapterClass)       ,
	new MapInfo("icon", fcp.getNavigationRule_Icon(), iconNodeAdapterClass == null ? iconNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.IconNodeAdapter") : iconNodeAdapterClass)       ,
	new MapInfo("from-view-id", fcp.getNavigationRule_FromViewId())       ,
	new MapInfo("navigation-case", fcp.getNavigationRule_NavigationCase(), navigationCaseNodeAdapterClass == null ? navigationCaseNodeAdapterClass = loadClass ("com.ibm.etools.jsf.facesconfig.mof2dom.NavigationCaseNodeAdapter") : navigationCaseNodeAdapterClass)      
  };
}

protected EObject createMOFObject() {
  String ns = "platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd";
  // getEPackage returns null if no package is registered under ns, and the factory call on the
  // next line would then throw NullPointerException.
  FacesConfigPackage fcp = (FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage(ns);
  return fcp.getFacesConfigFactory().createNavigationRule();
}

	protected MapInfo[] getMaps() {
		if (fMaps == null)
			fMaps = createMaps();
		return fMaps;
	}
	
		static Class descriptionNodeAdapterClass;
	
		static Class displayNameNodeAdapterClass;
	
		static Class iconNodeAdapterClass;
	
		static Class navigationCaseNodeAdapterClass;
	
		/**
		 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so
		 * createMaps needs no throws clause.
		 */
		static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		}
}
