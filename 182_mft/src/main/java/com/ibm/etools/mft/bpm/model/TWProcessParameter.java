/*
 * Represents an input, output or fault parameter of a process read from a TWX package. loadXML
 * reads the parameter's type code, array flag, sequence, default value, description and class ID.
 * It then resolves the class ID against the owning process's package and fails the load with a
 * detailed message if that lookup fails. getReferencedTWClass returns the resolved class and
 * retries the lookup whenever none is cached. A parameter built with only a process gets generated
 * IDs and no type, so none of the three type checks returns true.
 */
package com.ibm.etools.mft.bpm.model;

import com.ibm.etools.mft.bpm.integration.BPMIntegrationMessages;
import com.ibm.etools.mft.bpm.integration.BPMIntegrationPlugin;
import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.utils.TWXJDOMUtils;
import com.lombardisoftware.client.persistence.common.ID;
import com.lombardisoftware.client.persistence.common.POType;

import java.math.BigDecimal;

import org.eclipse.osgi.util.NLS;
import org.jdom.Element;

/**
 * Java representation for process parameter
 */
public class TWProcessParameter extends TWObjectImpl implements TWModelConstants {

	/**
	 * These type codes are compared against parameterType. BigDecimal.equals also compares scale,
	 * so a parsed value of 1 matches INPUT, but 1.0 matches none of them.
	 */
	public static final BigDecimal PARAMETER_TYPE_INPUT = BigDecimal.valueOf(1L);

	public static final BigDecimal PARAMETER_TYPE_OUTPUT = BigDecimal.valueOf(2L);

	public static final BigDecimal PARAMETER_TYPE_FAULT = BigDecimal.valueOf(3L);

	public static final String TAG_PROCESS_PARAMETER_ID = "processParameterId"; //$NON-NLS-1$

	public static final String TAG_PARAMETER_TYPE = "parameterType"; //$NON-NLS-1$

	public static final String TAG_IS_ARRAY_OF = "isArrayOf"; //$NON-NLS-1$

	public static final String TAG_SEQ = "seq"; //$NON-NLS-1$

	public static final String TAG_HAS_DEFAULT = "hasDefault"; //$NON-NLS-1$

	public static final String TAG_DEFAULT_VALUE = "defaultValue"; //$NON-NLS-1$

	public static final String TAG_CLASS_ID = "classId"; //$NON-NLS-1$

	private TWProcess process;

	// value matches static variable
	private BigDecimal parameterType; 

	private boolean isArrayOf;

	@SuppressWarnings("unused")
	private Integer seq;

	@SuppressWarnings("unused")
	private boolean hasDefault;

	private String defaultValue;
	
	private String description;

	/**
	 * classIdString keeps the raw ID so the class can be resolved again later, and classRef caches
	 * the result.
	 */
	private String classIdString;
	private TWClass classRef;
		
	public TWProcessParameter(TWProcess process) {
		super(process.getParentPackage());
		this.process = process;
		generateIDs(POType.ProcessParameter);
	}

	public TWProcessParameter(TWProcess twProcess, Element parameterElement) throws TWXException {
		super(twProcess.getParentPackage(), parameterElement);
		this.process = twProcess;
		loadXML(parameterElement);
	}

	@Override
	public ID<?> getId(Element data) {
		return ID.fromExternalString(TWXJDOMUtils.getString(data, TAG_PROCESS_PARAMETER_ID));
	}

	@Override
	public ID<POType.ProcessParameter> getId() {
		return POType.ProcessParameter.cast(super.getId());
	}

	@Override
	public void setId(Element data) {
		data.addContent(TWXJDOMUtils.createElementWithContent(TAG_PROCESS_PARAMETER_ID, getId()));
	}
	
	public String getDefaultValue() {
		return defaultValue;
	}
	
	public boolean isArray() {
		return isArrayOf;
	}	
	
	public BigDecimal getParameterType() {
		return parameterType;
	}
	
	/**
	 * A null parameterType yields false here and in the two checks below, because equals on a
	 * non-null constant returns false for null.
	 */
	public boolean isInputParameter() {
		return (PARAMETER_TYPE_INPUT.equals(getParameterType()));
	}

	public boolean isOutputParameter() {
		return (PARAMETER_TYPE_OUTPUT.equals(getParameterType()));
	}

	public boolean isFaultParameter() {
		return (PARAMETER_TYPE_FAULT.equals(getParameterType()));
	}
	
	public TWClass getReferencedTWClass() {
		// Resolves on first use, or again after an earlier failure. A failing lookup is logged and
		// null is returned, so callers must handle null.
		if (classRef == null) {
			try {
				classRef = resolveTWClass(classIdString);
			}
			catch (TWXException e) {
				BPMIntegrationPlugin.logError("Unable to resolve " + name, e); //$NON-NLS-1$
			}			
		}
		return classRef;
	}

	@Override
	public void loadXML(Element parameterElement) throws TWXException {
		super.loadXML(parameterElement);
		
		parameterType = TWXJDOMUtils.getBigDecimal(parameterElement, TAG_PARAMETER_TYPE);
		
		isArrayOf = TWXJDOMUtils.getBoolean(parameterElement, TAG_IS_ARRAY_OF);
		seq = TWXJDOMUtils.getInteger(parameterElement, TAG_SEQ);
		
		hasDefault = TWXJDOMUtils.getBoolean(parameterElement, TAG_HAS_DEFAULT);
		
		defaultValue = TWXJDOMUtils.getString(parameterElement, TAG_DEFAULT_VALUE);
		 
		description = TWXJDOMUtils.getString(parameterElement, "description"); //$NON-NLS-1$
		
		classIdString = TWXJDOMUtils.getString(parameterElement, TAG_CLASS_ID);
		
		// Unlike in getReferencedTWClass, a failed lookup here is not swallowed. The exception
		// gets a detailed message naming this parameter and is rethrown, which aborts construction
		// from XML.
		try {
			classRef = resolveTWClass(classIdString);
		}
		catch (TWXException e) {			
			e.setDetailedMessage(NLS.bind(BPMIntegrationMessages.TWXError_UnableToResolveVariableType, name));
			throw e;
		}	
	}
	
	protected TWClass resolveTWClass(String classId) throws TWXException {
		// Looks the class up by its ID string in the package that owns the process. Because the
		// method is protected, a subclass can override it.
		return process.getParentPackage().getTWClass(classId);
	}	
}
