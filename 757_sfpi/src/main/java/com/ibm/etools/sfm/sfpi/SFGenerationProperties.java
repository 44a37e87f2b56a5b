package com.ibm.etools.sfm.sfpi;

import com.ibm.etools.sfm.generator.CreateNonterminalOpsOperation;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.wst.wsdl.Operation;
import org.w3c.dom.Element;

/**
 * A superclass used to represent the generation-specific properties of an operation.
 * 
 */
public abstract class SFGenerationProperties {

	/** Copyright statement. */
	public static final String copyright = "Licensed Materials - Property of Acme Software" //$NON-NLS-1$
			+ " AIMCSFM00" //$NON-NLS-1$
			+ " (C) Copyright Acme Software 2008 All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/** The XML string for the runtime property. */
	public static final String Runtime = "runtime"; //$NON-NLS-1$
	/** Constant identifying the CSFR31 runtime. */
	public static final String Runtime_CSFR31 = "ciaz"; //$NON-NLS-1$
	/** Constant identifying the CSFR32 runtime. */
	public static final String Runtime_CSFR32 = "csfr"; //$NON-NLS-1$

	/** The XML string for the invokeType property. */
	public static final String InvokeType = "invokeType"; //$NON-NLS-1$
	/** Constant indicating DPL invocation. */
	public static final String InvokeType_COMMAREA = "DPL"; //$NON-NLS-1$
	/** Constant indicating Channel invocation. */
	public static final String InvokeType_Channel = "CHANNEL"; //$NON-NLS-1$
	/** Constant indicating MQ Series invocation. */
	public static final String InvokeType_MQSeries = "MQ"; //$NON-NLS-1$

	/** The hashmap used to store the getter/setter items. */
	protected HashMap<String, Object> genProperties = new HashMap<String, Object>();

	/** A reference to the parent operation. */
	protected SFOperation operation;

	/** The list of runtimes supported by a given subclass. */
	protected String[] supportedRuntimes;

	/**
	 * Initializes the list of supported runtimes. Each subclass must
	 * implement this method.
	 */
	protected abstract void initSupportedRuntimes();
	
	/**
	 * Indicates whether or not the specified runtime is supported by
	 * this properties object.
	 * 
	 * @param runtime The runtime to check.
	 * 
	 * @return true if supported, otherwise false.
	 */
	protected boolean isSupportedRuntime(String runtime) {
		// A subclass whose initSupportedRuntimes leaves the array null supports no runtime, so
		// every setRuntime call fails with 1402.
		if (supportedRuntimes != null) {
			for (String supportedRuntime : supportedRuntimes) {
				if (supportedRuntime.equals(runtime)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Constructs a new SFGenerationProperties object.
	 * 
	 * @param runtime A string identifying the target runtime. 
	 * 
	 * @throws SFException if a null value is passed or if the value is not 
	 * a supported runtime.
	 */
	protected SFGenerationProperties(String runtime) throws SFException {
		// Must run before setRuntime, because the supported list is read during validation;
		// subclass fields are not yet initialised at this point, so initSupportedRuntimes may only
		// assign supportedRuntimes.
		initSupportedRuntimes();
		setRuntime(runtime);
	}

	/**
	 * Returns the specified runtime.
	 * 
	 * @return A String that represents the name of the runtime.
	 */
	public String getRuntime() {
		return getStringProperty(Runtime);
	}

	/**
	 * Sets the specified runtime.
	 * 
	 * @param runtime A string representing the target runtime.
	 * 
	 * @throws SFException if the given target runtime is invalid, or if 
	 * no target runtime is provided.
	 */
	public void setRuntime(String runtime) throws SFException {
		if (runtime == null) {
			throw new SFException(1001);
		} else if (!(runtime.equals(Runtime_CSFR31) || runtime.equals(Runtime_CSFR32))) {
			throw new SFException(1401);
		} else if (!isSupportedRuntime(runtime)) {
			throw new SFException(1402);
		} else {
			// The runtime is kept in the same map as the other properties under the "runtime" key,
			// which save skips when writing attributes.
			setStringProperty(Runtime, runtime);
		}
	}

	/**
	 * Returns the InvokeType property for this operation.
	 * 
	 * @return A string representing the InvokeType (DPL, CHANNEL or MQ)
	 */
	public String getInvokeType() {
		return getStringProperty(InvokeType);
	}

	/**
	 * Sets the InvokeType property for this operation.
	 * 
	 * @param invokeType A string representing the InvokeType
	 * 
	 * @throws SFException if the InvokeType is invalid or is not provided 
	 */
	protected void setInvokeType(String invokeType) throws SFException {
		if (invokeType == null) {
			throw new SFException(1001);
		} else if (!(invokeType.equals(InvokeType_COMMAREA) 
				|| invokeType.equals(InvokeType_Channel) 
				|| invokeType.equals(InvokeType_MQSeries))) {
			throw new SFException(1400);
		} else {
			setStringProperty(InvokeType, invokeType);
		}
	}	

	/**
	 * Saves the generation properties associated with this operation into
	 * the specified operation object.
	 * 
	 * @param operation The WSDL operation object.
	 * 
	 * @throws SFException if the operation is null or the runtime is invalid.
	 */
	public void save(Operation operation) throws SFException {
		if (operation == null) {
			throw new SFException(1001);
		}
		String annotationElementName = null;
		// Throws NullPointerException rather than SFException if no runtime has been stored; the
		// constructor normally guarantees one.
		if (getRuntime().equals(Runtime_CSFR31)){
			annotationElementName = "genprops.ciaz"; //$NON-NLS-1$
		} else if (getRuntime().equals(Runtime_CSFR32)){
			annotationElementName = "genprops.csfr"; //$NON-NLS-1$		
		} else {
			throw new SFException(1401);
		}
		// The element name carries the runtime, so an operation saved for both runtimes gets two
		// separate annotation elements.
		Element element = CreateNonterminalOpsOperation.addOrCreateAnnotationElementOnOperationDocumentation(operation, annotationElementName);
		// HashMap iteration order is unspecified, so attribute order on the element is not stable
		// between runs.
		Iterator<String> keys = genProperties.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();

			// The runtime is already encoded in the annotation element
			// name, so it isn't stored as an attribute.
			if (!key.equals(Runtime)) {
				String strVal = null;
				Object value = genProperties.get(key);
				if (value instanceof Boolean) {
					// Booleans are written as "Y" or "N", not "true" or "false"; any reader of
					// these attributes must expect that form.
					strVal = ((Boolean) value).booleanValue() ? "Y" : "N"; //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					strVal = (value).toString();
				}
				element.setAttribute(key, strVal);
			}
		}
	}

	/**
	 * Returns a boolean property by its name.
	 * 
	 * @param name The property's name.
	 * 
	 * @return The boolean associated with the input name.
	 */
	protected boolean getBooleanProperty(String name) {
		// Unboxing throws NullPointerException when the property was never set, and
		// ClassCastException when it was stored with another type.
		return ((Boolean)genProperties.get(name)).booleanValue();
	}

	/**
	 * Adds a boolean property into the genProperties map.
	 * 
	 * @param name The property's name.
	 * @param value The boolean's value.
	 */
	protected void setBooleanProperty(String name, boolean value) {
		genProperties.put(name, new Boolean(value));
	}

	/**
	 * Returns an integer property by its name.
	 * 
	 * @param name The property's name. 
	 * 
	 * @return The integer associated with the input name. 
	 */
	protected int getIntegerProperty(String name) {
		// Same as the boolean getter: an unset property throws NullPointerException instead of
		// returning 0.
		return ((Integer)genProperties.get(name)).intValue();
	}

	/**
	 * Adds an integer property by its name.
	 * 
	 * @param name The property's name. 
	 * @param value The integer itself.
	 */
	protected void setIntegerProperty(String name, int value) {
		genProperties.put(name, new Integer(value));
	}

	/**
	 * Returns a string property by its name.
	 * 
	 * @param name The property's name.
	 * 
	 * @return A string, or null if no such property is set.
	 */
	protected String getStringProperty(String name) {
		return (String)genProperties.get(name);
	}

	/**
	 * Adds a string property by its name.
	 * 
	 * @param name The property's name.
	 * @param value The string itself.
	 */
	protected void setStringProperty(String name, String value) {
		genProperties.put(name, value);
	}
}
