/*
 * EMF factory contract with one create method per model type, so callers get model objects without
 * naming implementation classes.
 */
package com.ibm.etools.portal.model.wps;

import com.ibm.etools.portal.model.wps.impl.PortletapplicationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface PortletapplicationFactory extends EFactory {
    /**
     * Shared singleton built from PortletapplicationFactoryImpl when the interface loads; callers
     * use it rather than constructing another factory.
     */
    PortletapplicationFactory eINSTANCE = new PortletapplicationFactoryImpl();

    Allows createAllows();
    
    Cache createCache();
    
    ConcretePortlet createConcretePortlet();
    
    ConcretePortletApp createConcretePortletApp();
    
    ConfigParam createConfigParam();
    
    Configure createConfigure();

	ContextParam createContextParam();
	
	Edit createEdit();
	
	Help createHelp();
	
	Language createLanguage();
	
	Markup createMarkup();
    
    Portlet createPortlet();
    
    PortletApp createPortletApp();
    
    PortletAppDef createPortletAppDef();
    
    Supports createSupports();

	View createView();
	
	/**
	 * Returns the package whose metadata describes the created objects.
	 */
	PortletapplicationPackage getPortletapplicationPackage();
} // PortletapplicationFactory
