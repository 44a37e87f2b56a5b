/*
 * Wraps a deployed object proxy together with its execution group and container, caching the
 * proxy's name for display and sorting. It adapts to a property source so the Properties view can
 * show the object's details.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.DeployedObject;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.views.properties.IPropertySource;

public class DeployedObjectModel implements Comparable<DeployedObjectModel>, IAdaptable {
  protected DeployedObject proxy;
	protected String name;
	private ExecutionGroupModel executionGroup;
	protected DeployedObjectModelPropertySource deployedObjPS;
	private Object container;

	public DeployedObjectModel(ExecutionGroupModel eg, DeployedObject proxy, Object container) throws ConfigManagerProxyPropertyNotInitializedException{
		this.proxy = proxy;
		this.executionGroup = eg;
		this.container = container;
		// The name is read once here, so later changes on the proxy are not seen.
		if (proxy != null)
			this.name = proxy.getName();
	}
	
	public Object getContainer(){
		return this.container;
	}
	
	public DeployedObject getProxy() {
		return proxy;
	}
	
	public String getName() {
		return name;
	}

	public ExecutionGroupModel getExecutionGroup() {
		return executionGroup;
	}

	/*(non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(DeployedObjectModel other) {
		// Ordering ignores case; for example, Beta and alpha sort as alpha, Beta.
		return name.toLowerCase().compareTo(other.name.toLowerCase());
	}

	/*(non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IPropertySource.class) {
			// One property source is created lazily and reused, and setModel is called on every
			// request so it points at this object.
			if (deployedObjPS == null) {
				deployedObjPS = new DeployedObjectModelPropertySource();
			}
			
			if (deployedObjPS != null) {
				deployedObjPS.setModel(this);
			}
			return deployedObjPS;
		}
		return null;
	}
}
