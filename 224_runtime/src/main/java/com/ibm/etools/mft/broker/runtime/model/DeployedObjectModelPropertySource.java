/*
 * Supplies the read-only Properties view rows for a deployed object: the proxy's keywords, then
 * its name, modification time and deploy time, plus service operations and URLs when the model is
 * a ServiceModel. The owning model sets itself through setModel before the view asks for
 * descriptors. getPropertyValue then maps each descriptor id back to a proxy call and falls back
 * to a keyword lookup for any id it does not recognize.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.ApplicationProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ServiceOperation;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DeployedObjectModelPropertySource implements IPropertySource{
	/**
	 * A keyword with this id gets the localized BAR file label instead of its raw name.
	 */
	protected static final String PROPERTY_BARFILE = "PROPERTY_BARFILE"; //$NON-NLS-1$
	protected static final String PROPERTY_NAME = "PROPERTY_NAME"; //$NON-NLS-1$
	protected static final String PROPERTY_MODIFICATION_TIME = "PROPERTY_MODIFICATION_TIME"; //$NON-NLS-1$
	protected static final String PROPERTY_DEPLOYED_TIME = "PROPERTY_DEPLOYED_TIME"; //$NON-NLS-1$
	
	protected List<IPropertyDescriptor> propertyDescriptorsKeys;
	protected DeployedObjectModel deployedObjectModel;
	
	/*(non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
	 */
	public Object getEditableValue() {
		return null;
	}

	/*(non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// Descriptors are rebuilt on each call from the model's current proxy.
		if (deployedObjectModel != null) {
		    propertyDescriptorsKeys = new ArrayList<IPropertyDescriptor>();
		    
		    String[] keywords = null;
		    try{
		    	// If the proxy's keywords are not yet initialized, the exception is swallowed and
		    	// only the fixed information rows are listed.
		    	keywords = deployedObjectModel.getProxy().getKeywords();
		    }catch ( ConfigManagerProxyPropertyNotInitializedException e ){
		    }

		    if (keywords != null) {
			    for (int hh = 0; hh < keywords.length; hh++) {
			    	String key = keywords[hh];
			    	// Each keyword's id is the keyword itself, which getPropertyValue later passes
			    	// to getKeywordValue; only PROPERTY_BARFILE gets a translated display name.
			    	PropertyDescriptor pd = new PropertyDescriptor(key, PROPERTY_BARFILE.equals(key) ? BrokerRuntimeMessages.propertyBarFile : key);
			    	// Keyword rows go under their own category and, like every row here, are
			    	// hidden when several items are selected.
			    	pd.setCategory(BrokerRuntimeMessages.propertyCatKeywords);
			    	pd.setAlwaysIncompatible(true);
			    	propertyDescriptorsKeys.add(pd);
			    }
		    }
		    // The three information rows use fixed ids that getPropertyValue checks before it
		    // falls back to keywords.
		    PropertyDescriptor pd = new PropertyDescriptor(PROPERTY_NAME, BrokerRuntimeMessages.propertyFullName);
		    pd.setAlwaysIncompatible(true);
		    pd.setCategory(BrokerRuntimeMessages.propertyCatInfo);
		    propertyDescriptorsKeys.add(pd);
		    pd = new PropertyDescriptor(PROPERTY_MODIFICATION_TIME, BrokerRuntimeMessages.propertyLastModified);
		    pd.setAlwaysIncompatible(true);
		    pd.setCategory(BrokerRuntimeMessages.propertyCatInfo);
		    propertyDescriptorsKeys.add(pd);
		    pd = new PropertyDescriptor(PROPERTY_DEPLOYED_TIME, BrokerRuntimeMessages.propertyDeployTime);
		    pd.setAlwaysIncompatible(true);
		    pd.setCategory(BrokerRuntimeMessages.propertyCatInfo);
		    propertyDescriptorsKeys.add(pd);
		    // Only services get the three extra rows, and their string ids must match the ones
		    // tested in getPropertyValue.
		    if (deployedObjectModel instanceof ServiceModel) {
			    pd = new PropertyDescriptor("PROPERTY_SERVICE_OPERATIONS", BrokerRuntimeMessages.propertyServiceOperations); //$NON-NLS-1$
			    pd.setAlwaysIncompatible(true);
			    pd.setCategory(BrokerRuntimeMessages.propertyCatInfo);
			    propertyDescriptorsKeys.add(pd);
			    pd = new PropertyDescriptor("PROPERTY_SERVICE_URL", BrokerRuntimeMessages.propertyServiceURL); //$NON-NLS-1$
			    pd.setAlwaysIncompatible(true);
			    pd.setCategory(BrokerRuntimeMessages.propertyCatInfo);
			    propertyDescriptorsKeys.add(pd);
			    pd = new PropertyDescriptor("PROPERTY_SERVICE_QUERY_URL", BrokerRuntimeMessages.propertyServiceQueryURL); //$NON-NLS-1$
			    pd.setAlwaysIncompatible(true);
			    pd.setCategory(BrokerRuntimeMessages.propertyCatInfo);
			    propertyDescriptorsKeys.add(pd);
		    }
		}
	    return (IPropertyDescriptor[])propertyDescriptorsKeys.toArray(new IPropertyDescriptor[propertyDescriptorsKeys.size()]);
	}

	/*(non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
	 */
	public Object getPropertyValue(Object id) {
		if (deployedObjectModel != null) {
			if (PROPERTY_NAME.equals(id)) {
			  // Message flows show the bare name, while other objects get the proxy's file
			  // extension appended; for example, name orders with extension xsl gives orders.xsl.
			  if (deployedObjectModel instanceof MessageFlowModel){
				  return deployedObjectModel.getName();
			  }else{
				  return deployedObjectModel.getName()+"."+deployedObjectModel.getProxy().getFileExtension();
			  }
			} else if (PROPERTY_DEPLOYED_TIME.equals(id)) {
				return deployedObjectModel.getProxy().getDeployTime();
			} else if (PROPERTY_MODIFICATION_TIME.equals(id)) {
				return deployedObjectModel.getProxy().getModifyTime();
			}
			try {
				// Service ids are checked next, and anything not matched falls through to the
				// keyword lookup.
				if (deployedObjectModel instanceof ServiceModel) {
					ApplicationProxy app = ((ServiceModel) deployedObjectModel).getProxy();
					if ("PROPERTY_SERVICE_OPERATIONS".equals(id)) { //$NON-NLS-1$
						// Operation names are joined with commas and no spaces; for example,
						// operations get and put give get,put, and no operations give an empty
						// string.
						Enumeration e = app.getServiceOperations();
						String ops = ""; //$NON-NLS-1$
						while (e.hasMoreElements()) {
							ops += ((ServiceOperation) e.nextElement()).getName();
							if (e.hasMoreElements())
								ops += ","; //$NON-NLS-1$
						}
						return ops;
					} else if ("PROPERTY_SERVICE_URL".equals(id)) { //$NON-NLS-1$
						return app.getServiceURL();
					} else if ("PROPERTY_SERVICE_QUERY_URL".equals(id)) { //$NON-NLS-1$
						return app.getServiceQueryURL();
					}
				}
				// Any other id is treated as a keyword name, and an uninitialized proxy property
				// ends up as null.
				return deployedObjectModel.getProxy().getKeywordValue((String) id);
			} catch (ConfigManagerProxyPropertyNotInitializedException ex) {
			}
		}
		// With no model, or after that exception, the row shows null.
		return null;
	}

	/*(non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}

	/*(non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
	 */
	public void resetPropertyValue(Object id) {
	}

	/*(non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
	 */
	public void setPropertyValue(Object id, Object value) {
	}
	
	/**
	 * Set the DeployedObjectModel for this PS
	 * @param model
	 */
	public void setModel(DeployedObjectModel model) {
		this.deployedObjectModel = model;
	}
}
