/*
 * Holds one component's settings in plain mutable fields: the composite, the component model
 * object, its name, a service name and two IDataBean values. Each setter stores its argument
 * unchanged and each getter returns it, with no checks, so every field stays null until set.
 */
package com.ibm.etools.sca.internal.java.creation.core.data;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.java.creation.core.interfaces.IDataBean;

/**
 * A data object holding the settings of a component.
 */
public class ComponentData {
	/**
	 * The composite, the component and componentName are set separately, and nothing here ties the
	 * component to this composite or to that name.
	 */
	private ISCAComposite composite;
	private Component component;
	private String componentName;
	private String serviceName;
	private IDataBean serviceInterface;
	private IDataBean implementation;
	
	public void setServiceName( String serviceName ) {
		this.serviceName = serviceName;
	}
	
	public String getServiceName() {
		return this.serviceName;
	}
	
	public String getComponentName() {
		return componentName;
	}
	
	public void setComponentName( String componentName ) {
		this.componentName = componentName;
	}
	
	public ISCAComposite getComposite() {
		return composite;
	}
	
	public void setComposite( ISCAComposite composite ) {
		this.composite = composite;
	}
	
	public IDataBean getServiceInterface() {
		return serviceInterface;
	}
	
	public void setServiceInterface( IDataBean serviceInterface ) {
		this.serviceInterface = serviceInterface;
	}
	
	public IDataBean getImplementation() {
		return this.implementation;
	}
	
	public void setImplementation( IDataBean dataBean ) {
		this.implementation = dataBean;
	}
	
	public Component getComponent() {
		return component;
	}
	
	public void setComponent( Component component ) {
		this.component = component;
	}
}
