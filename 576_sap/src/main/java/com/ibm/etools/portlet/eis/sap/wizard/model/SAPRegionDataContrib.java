package com.ibm.etools.portlet.eis.sap.wizard.model;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.sap.SAPSDOToolsFactory;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the SAP-specific wizard state for a region: optional pre and post functions, one field
 * mapping for each, and the help value list.
 */
public class SAPRegionDataContrib extends RegionDataContrib {
	public static final String PROPERTY_NAME__PRE_FUNCTION = "eis.sap.pre"; //$NON-NLS-1$
	public static final String PROPERTY_NAME__POST_FUNCTION = "eis.sap.post"; //$NON-NLS-1$
	
	private SAPDiscoveryObject preFunction;
	private SAPDiscoveryObject postFunction;

	/**
	 * Hash map that matches ParamMetaData keys by their external name, name,
	 * parameter type and parameter name instead of by identity.
	 */
	private class ParamMetaDataKeyedHashMap extends HashMap {

		/**
		 * @param initialCapacity
		 */
		public ParamMetaDataKeyedHashMap(int initialCapacity) {
			super(initialCapacity);
		}

		/* (non-Javadoc)
		 * @see java.util.HashMap#containsKey(java.lang.Object)
		 */
		public boolean containsKey(Object key) {
			// Non-ParamMetaData keys fall back to the normal hash lookup.
			if (key instanceof ParamMetaData) {
				ParamMetaData mKey = (ParamMetaData) key;
				for (Iterator itr = keySet().iterator(); itr.hasNext();) {
					ParamMetaData eKey = (ParamMetaData)itr.next();
					if (sameKey(mKey,eKey))
						return true;
				}
				return false;
			} else
				return super.containsKey(key);
		}
		
		/**
		 * External name, name and parameter type value must match; parameter names must both be
		 * null or be equal. A null external name or name on the stored key throws
		 * NullPointerException.
		 */
		private boolean sameKey(ParamMetaData mKey, ParamMetaData eKey) {
			if (eKey.getExternalName().equals(mKey.getExternalName()) && 
					eKey.getName().equals(mKey.getName()) &&
					eKey.getParamType().getValue() == mKey.getParamType().getValue()) {
				if (eKey.getParamName()!=null && mKey.getParamName()!=null) {
					if (eKey.getParamName().equals(mKey.getParamName()))
						return true;
				} else if (eKey.getParamName()==null && mKey.getParamName()==null) {
					return true;
				}
			}
			return false;
		}
		
		/* (non-Javadoc)
		 * @see java.util.HashMap#get(java.lang.Object)
		 */
		public Object get(Object key) {
			// The stored key is passed first to sameKey, so a null lookup key throws
			// NullPointerException here rather than reaching super.get.
			for (Iterator itr = entrySet().iterator(); itr.hasNext();) {
				Map.Entry entry = (Map.Entry) itr.next();
				if (sameKey((ParamMetaData)entry.getKey(), (ParamMetaData)key)) {
					return entry.getValue();
				}
			}
			return super.get(key);
		}

		/* (non-Javadoc)
		 * @see java.util.HashMap#put(java.lang.Object, java.lang.Object)
		 */
		public Object put(Object key, Object value) {
			// An equivalent key already present keeps its original key object; only the value is
			// replaced and the previous value returned.
			if (!containsKey(key)) 
				return super.put(key, value);
			for (Iterator itr = entrySet().iterator(); itr.hasNext();) {
				Map.Entry entry = (Map.Entry) itr.next();
				if (sameKey((ParamMetaData)entry.getKey(), (ParamMetaData)key)) {
					Object old = entry.getValue();
					entry.setValue(value);
					return old;
				}
			}
			return null;
		}
	}
	
	/**
	 * Capacity 1 because each setter clears the map before adding, so it never holds more than one
	 * mapping.
	 */
	private Map preParamsMapping = new ParamMetaDataKeyedHashMap(1);
	private Map postParamsMapping = new ParamMetaDataKeyedHashMap(1);

	
	private List helpValues; /* list of HelpValueMetaData */
	
	public SAPRegionDataContrib() {
		super();
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib#isForDataList()
	 */
	public boolean isForDataList() {
		// Only the BAPI creation model is treated as a single-record form; every other model id
		// counts as a data list. A null model id throws NullPointerException.
		if (regionData.getModelId().equals("SAPBAPICreationModel")) { //$NON-NLS-1$
			return false;
		} 
		return true;
	}
	
	
	/**
	 * Getter for postFunction on the region data contributor
	 * @return The post function
	 */
	public SAPDiscoveryObject getPostFunction() {
		return postFunction;
	}
	
	/**
	 * Set the post function, it will reset the post function field level mappings.
	 * 
	 * @param postFunction
	 */
	public void setPostFunction(SAPDiscoveryObject postFunction) {
		// Reference comparison: setting the same object again neither clears the mapping nor fires
		// an event. The mapping is cleared before the event so listeners never see mappings for
		// the old function.
		if (this.postFunction != postFunction) {
		    SAPDiscoveryObject old = this.postFunction;
			this.postFunction = postFunction;
			if (!this.postParamsMapping.isEmpty())
				this.postParamsMapping.clear();
			PropertyChangeEvent e = new PropertyChangeEvent(this, PROPERTY_NAME__POST_FUNCTION, old, this.postFunction);
			firePropertyChangeEvent(e);
		}
	}
	
	/**
	 * this getter accesses the pre function on the region data
	 * 
	 * @return pre function 
	 */	
	public SAPDiscoveryObject getPreFunction() {
		return preFunction;
	}
	/**
	 * This setter will set the pre function on the contributor and then clear 
	 * the function's internal field mapping and then fire a property change event. 
	 * 
	 * @param preFunction
	 */
	public void setPreFunction(SAPDiscoveryObject preFunction) {
		// Same rule as for the post function: clear the stale mapping first, then notify listeners
		// with old and new values.
		if (this.preFunction != preFunction) {
		    SAPDiscoveryObject old = this.preFunction;
			this.preFunction = preFunction;
			if (!this.preParamsMapping.isEmpty())
				this.preParamsMapping.clear();
			PropertyChangeEvent e = new PropertyChangeEvent(this, PROPERTY_NAME__PRE_FUNCTION, old, this.preFunction);
			firePropertyChangeEvent(e);
		}
	}


	/**
	 * Sets a mapping from the main function's metadata to the pre's metadata that indicates how 
	 * the main's value will be sent into the pre function. 
	 * 
	 * Use a NULL key or NULL value to clean the mapping.
	 * @param key
	 * @param value
	 */
	public void setPreFunctionFieldMappping(ParamMetaData key, ParamMetaData value) {
		// && binds tighter than ||: the map is cleared when value is null and either the key is
		// mapped or the key is null too. A non-null key with a null value that is not mapped, or a
		// null key with a non-null value, leaves the map unchanged.
		if (preParamsMapping.containsKey(key) && value == null || key == null && value == null)
			preParamsMapping.clear();
		else if (key != null && value != null) {
			// Only one mapping is kept; a new pair replaces any earlier one.
			preParamsMapping.clear();
			preParamsMapping.put(key, value);
		}
		
	}
	/**
	 * Getter for the mapping from the main function's metadata to pre function's metadata
	 * @return Map with a key = main function's meta data to value = pre function's meta data.
	 */
	public Map getPreFunctionFieldMapping() {
		// The live map is returned, so callers' changes affect this contributor directly.
		return preParamsMapping;
	}
	/**
	 * Sets a mapping from the main function's metadata to the post's metadata that indicates how 
	 * the main's value will be sent into the post function. 
	 * 
	 * Use a NULL key or NULL value to clean the mapping.
	 * @param key
	 * @param value
	 */
	public void setPostFunctionFieldMappping(ParamMetaData key, ParamMetaData value) {
		// Same precedence rules as setPreFunctionFieldMappping.
		if (postParamsMapping.containsKey(key) && value == null || key == null && value == null)
			postParamsMapping.clear();
		else if (key != null && value != null) {
			postParamsMapping.clear();
			postParamsMapping.put(key, value);
		}
		
	}
	/**
	 * Getter for the mapping from the main function's metadata to post function's metadata
	 * @return Map with a key = main function's meta data to value = post function's meta data.
	 */
	public Map getPostFunctionFieldMapping() {
		return postParamsMapping;
	}
	
	/**
	 * Get the HelpValueMetaData of the command
	 * @return the HelpValueMetaData of the command
	 */
	public List getHelpValues() {
		return helpValues;
	}
	
	/**
	 * Set the HelpValueMetaData of the command
	 * @param helpvalues the HelpValueMetaData of the command
	 */
	public void setHelpValues(List helpvalues) {
		helpValues = helpvalues;
	}

	/**
	 * Returns a sap tools factory
	 */
	public EISSDOToolsFactory createEISSDOToolsFactory() {
		return new SAPSDOToolsFactory();
	}

}
