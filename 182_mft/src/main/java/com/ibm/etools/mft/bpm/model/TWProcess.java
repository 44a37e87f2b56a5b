package com.ibm.etools.mft.bpm.model;

import com.ibm.etools.mft.bpm.integration.BPMIntegrationMessages;
import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.model.twx.TWXPackage;
import com.ibm.etools.mft.bpm.utils.TWXJDOMUtils;
import com.lombardisoftware.client.persistence.common.ID;
import com.lombardisoftware.client.persistence.common.POType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.osgi.util.NLS;
import org.jdom.Element;

public class TWProcess extends TWObjectImpl {

	public static final String SEPARATOR_COMMA = ", ";

	public static final String OPEN_BRACKET = "("; //$NON-NLS-1$

	public static final String CLOSE_BRACKET = ")"; //$NON-NLS-1$

	public static final String NL = "\n"; //$NON-NLS-1$

	public enum ServiceType {

		/** Regular Service */
		REGULAR(BigDecimal.valueOf(0), "Regular Service"), //$NON-NLS-1$
		/** Rule Service */
		RULE(BigDecimal.valueOf(1), "Rule Service"), //$NON-NLS-1$
		/** Ajax Service */
		AJAX(BigDecimal.valueOf(2), "Ajax Service"), //$NON-NLS-1$
		/** Human Service */
		HUMAN(BigDecimal.valueOf(3), "Human Service"), //$NON-NLS-1$
		/** Integration Service */
		INTEGRATION(BigDecimal.valueOf(4), "Integration Service"), //$NON-NLS-1$
		/** Installation Service */
		INSTALLATION(BigDecimal.valueOf(5), "Installation Service"), //$NON-NLS-1$
		/** General System Service */
		BACKGROUND(BigDecimal.valueOf(6), "General System Service"), //$NON-NLS-1$
		/** SCA Service */
		SCA(BigDecimal.valueOf(7), "SCA Service"), //$NON-NLS-1$
		/** Case Manager Integration Service */
		ICM(BigDecimal.valueOf(8), "Case Manager Integration Service"), //$NON-NLS-1$
		/** Undercover Agent Passthrough Service */
		UCA(BigDecimal.valueOf(9), "Undercover Agent Passthrough Service"); //$NON-NLS-1$

		private BigDecimal type;
		/**
		 * User readable name
		 */
		private String name;
		/**
		 * Allows reverse lookup of BigDecimal values to service type
		 */
		private static final Map<BigDecimal, ServiceType> typesByDbValue;

		static {
			// Built once, when the enum class is loaded. Lookups go through BigDecimal.equals,
			// which compares scale as well, so 4 and 4.0 are different keys.
			typesByDbValue = new HashMap<BigDecimal, ServiceType>();
			for (ServiceType type : ServiceType.values()) {
				typesByDbValue.put(type.getType(), type);
			}
		}

		ServiceType(BigDecimal type, String name) {
			this.type = type;
			this.name = name;
		}

		public BigDecimal getType() {
			return type;
		}

		public static ServiceType fromDbValue(BigDecimal db) {
			if (db == null) {
				return null;
			} else {
				// Returns null for a value that is not in the table, as well as for a null
				// argument.
				return typesByDbValue.get(db);
			}
		}

		/**
		 * @return the user readable name
		 */
		public String getName() {
			return name;
		}

	}

	protected String description = null;
	protected BigDecimal processType;
	protected List<TWProcessParameter> processParameters;
	protected List<TWProcessItem> processItems;
	protected List<TWProcessLink> processLinks;
	protected TWProcessItem startingProcessItem = null;

	protected ID<POType.ProcessItem> startingProcessItemId;

	private String errorMessage = null;

	public static final String TAG_PROCESS_TYPE = "processType"; //$NON-NLS-1$
	public static final String TAG_PROCESS_PARAMETER = "processParameter"; //$NON-NLS-1$
	public static final String TAG_PROCESS_VARIABLE = "processVariable"; //$NON-NLS-1$
	public static final String TAG_START_LINK = "startLink"; //$NON-NLS-1$
	public static final String TAG_GLOBAL_EXCEPTION_LINK = "globalExceptionLink"; //$NON-NLS-1$
	public static final String TAG_GLOBAL_EXCEPTION_HANDLER = "globalExceptionHandler"; //$NON-NLS-1$
	public static final String TAG_STARTING_PROCESS_ITEM_ID = "startingProcessItemId"; //$NON-NLS-1$
	public static final String TAG_IS_ERROR_HANDLER_ENABLED = "isErrorHandlerEnabled"; //$NON-NLS-1$
	public static final String TAG_ERROR_HANDLER_ITEM_ID = "errorHandlerItemId"; //$NON-NLS-1$
	public static final String TAG_IS_LOGGING_VARIABLES = "isLoggingVariables"; //$NON-NLS-1$
	public static final String TAG_IS_TRANSACTIONAL = "isTransactional"; //$NON-NLS-1$
	public static final String TAG_PROCESS_TIMING_LEVEL = "processTimingLevel";	//$NON-NLS-1$
	public static final String TAG_PARTICIPANT_REF = "participantRef"; //$NON-NLS-1$
	public static final String TAG_EXPOSED_TYPE = "exposedType"; //$NON-NLS-1$
	public static final String TAG_IS_TRACKING_ENABLED = "isTrackingEnabled"; //$NON-NLS-1$
	public static final String TAG_TO_PORT = "toPort"; //$NON-NLS-1$

	/**
	 * Check if the supplied process element refers to an integrated service
	 * 
	 * @param processElement
	 *            to check
	 * @return whether this service is an integrated service
	 */
	public static boolean isIntegratedService(Element processElement) {
		// Throws NullPointerException when the element has no processType value, because equals is
		// called on the result of getProcessType.
		return getProcessType(processElement).equals(
				ServiceType.INTEGRATION.getType());
	}

	/**
	 * Get the service type information from this process element
	 * 
	 * @param process
	 * @return the service type
	 */
	public static BigDecimal getProcessType(Element process) {
		return TWXJDOMUtils.getBigDecimal(process, TAG_PROCESS_TYPE);
	}

	public TWProcess(TWXPackage pk) {
		super(pk);

		// A new process gets fresh IDs and the REGULAR type, so isIntegratedService has a non-null
		// type to compare.
		generateIDs((POType.WithUUID) POType.TWProcess);

		this.processType = ServiceType.REGULAR.getType();
		this.processParameters = new ArrayList<TWProcessParameter>();
		this.processItems = new ArrayList<TWProcessItem>();
		this.processLinks = new ArrayList<TWProcessLink>();
	}

	public TWProcess(TWXPackage pk, Element ele) {
		super(pk, ele);

		this.processParameters = new ArrayList<TWProcessParameter>();
		this.processItems = new ArrayList<TWProcessItem>();
		this.processLinks = new ArrayList<TWProcessLink>();

		// A load or validation failure does not escape the constructor. The message is stored, so
		// callers must check isValid before using the object.
		try {
			loadXML(ele);
			validate();
		} catch (TWXException e) {
			this.errorMessage = e.getMessage();
		}
	}

	/**
	 * Validate this process. Must have 1 item: end event.
	 * 
	 * @throws TWXException
	 */
	protected void validate() throws TWXException {
		// A process passes only when it holds exactly one item, that item is an end event and not
		// a WS connector, and the process has no single link.
		if (processItems != null) {
			int size = processItems.size();
			if (size == 0) {
				throw new TWXException(NLS.bind(
						BPMIntegrationMessages.TWXError_UnableToResolveEndEvent,
						getName()));
			} else if (size == 1) {
				TWProcessItem it = (TWProcessItem) processItems.get(0);
				if (it.isWSConnector()) {
					throw new TWXException(
							NLS.bind(
									BPMIntegrationMessages.TWXError_ProcessContainsWSConnector,
									getName()));
				} else if (!it.isEndEvent()) {
					throw new TWXException(
							NLS.bind(
									BPMIntegrationMessages.TWXError_UnableToResolveEndEvent,
									getName()));
				}
			} else {
				// size > 1, hence not empty
				if (hasWSConnector()) {
					throw new TWXException(
							NLS.bind(
									BPMIntegrationMessages.TWXError_ProcessContainsWSConnector,
									getName()));
				}
				
				throw new TWXException(NLS.bind(
						BPMIntegrationMessages.TWXError_ProcessNotEmpty,
						getName()));
			}
		}

		// Only a link count of exactly one fails here; zero links or two or more links pass this
		// check.
		if (hasLink()) {
			throw new TWXException(NLS.bind(
					BPMIntegrationMessages.TWXError_ProcessNotEmpty, getName()));
		}
	}

	/**
	 * Returns a list of the process parameters
	 */
	public List<TWProcessParameter> getProcessParameters() {
		return processParameters;
	}

	/**
	 * Returns a list of the process items
	 */
	public List<TWProcessItem> getProcessItems() {
		return processItems;
	}

	/**
	 * Returns the starting process item of this process
	 */
	public TWProcessItem getStartingProcessItem() {
		return startingProcessItem;
	}

	public TWProcessItem getEndingProcessItem() throws TWXException {
		TWProcessItem rltPi = null;

		// Returns the first end event in load order, and throws if none is present.
		for (Object obj : processItems) {
			TWProcessItem pi = (TWProcessItem) obj;
			if (pi.isEndEvent()) {
				rltPi = pi;
				break;
			}
		}

		if (rltPi == null) {
			throw new TWXException(NLS.bind(
					BPMIntegrationMessages.TWXError_UnableToResolveEndEvent,
					getName()));
		}

		return rltPi;
	}

	@Override
	public ID<POType.TWProcess> getId() {
		return POType.TWProcess.cast(super.getId());
	}

	public String getDisplayName() {
		String n = getName();
		return n;
	}

	public boolean isValid() {
		return errorMessage == null;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Check if this is a mediation flow service
	 * 
	 * @return true if the service type is integration
	 */
	public boolean isIntegratedService() {
		// Throws NullPointerException when the loaded element had no processType value.
		return processType.equals(ServiceType.INTEGRATION.getType());
	}

	/**
	 * Check if this process has a WS Connector
	 * 
	 * @return true if this process has a WS Connector
	 */
	public boolean hasWSConnector() {
		boolean retVal = false;
		if (processItems != null) {
			Iterator iter = processItems.iterator();
			while (iter.hasNext()) {
				TWProcessItem pi = (TWProcessItem) iter.next();
				if (pi.isWSConnector()) {
					retVal = true;
					break;
				}
			}
		}
		return retVal;
	}

	/**
	 * Check if this process has a link
	 * 
	 * @return true if this process has a link
	 */
	public boolean hasLink() {
		boolean retVal = false;

		if (processLinks != null) {
			// True only for exactly one link; an empty list or two or more links both give false.
			if (processLinks.size() == 1) {
				retVal = true;
			}
		}

		return retVal;
	}

	@SuppressWarnings("rawtypes")
	public TWProcessParameter getParameterById(ID<POType.ProcessParameter> id) {

		if (processParameters != null) {
			Iterator iter = processParameters.iterator();
			while (iter.hasNext()) {
				TWProcessParameter param = (TWProcessParameter) iter.next();
				// Throws NullPointerException if any parameter has a null ID before a match is
				// found.
				if (param.getId().equals(id)) {
					return param;
				}
			}
		}
		return null;
	}

	private boolean isProcessParameter(Object param) {
		return (param instanceof TWProcessParameter);
	}

	private boolean isInputParameter(Object param) {
		if (isProcessParameter(param)) {
			return ((TWProcessParameter) param).isInputParameter();
		}
		return false;
	}

	private boolean isOutputParameter(Object param) {
		if (isProcessParameter(param)) {
			return ((TWProcessParameter) param).isOutputParameter();
		}
		return false;
	}

	private boolean isFaultParameter(Object param) {
		if (isProcessParameter(param)) {
			return ((TWProcessParameter) param).isFaultParameter();
		}
		return false;
	}

	/**
	 * Get all the input process parameters of the TWProcess
	 * 
	 * @return List of input parameters
	 */
	public List<TWProcessParameter> getAllInputParameters() {
		List<TWProcessParameter> inputParams = new ArrayList<TWProcessParameter>();
		// Items are kept in list order; entries that are not TWProcessParameter are skipped.
		Iterator iter = processParameters.iterator();
		while (iter.hasNext()) {
			Object nextObject = iter.next();
			if (isInputParameter(nextObject)) {
				inputParams.add((TWProcessParameter) nextObject);
			}
		}
		return inputParams;
	}

	/**
	 * Get all the output process parameters of the TWProcess
	 * 
	 * @return List of output parameters
	 */
	public List<TWProcessParameter> getAllOutputParameters() {
		List<TWProcessParameter> outputParams = new ArrayList<TWProcessParameter>();
		Iterator iter = processParameters.iterator();
		while (iter.hasNext()) {
			Object nextObject = iter.next();
			if (isOutputParameter(nextObject)) {
				outputParams.add((TWProcessParameter) nextObject);
			}
		}
		return outputParams;
	}

	/**
	 * Get all the fault process parameters of the TWProcess
	 * 
	 * @return List of fault parameters
	 */
	public List<TWProcessParameter> getAllFaultParameters() {
		List<TWProcessParameter> faultParams = new ArrayList<TWProcessParameter>();
		Iterator iter = processParameters.iterator();
		while (iter.hasNext()) {
			Object nextObject = iter.next();
			if (isFaultParameter(nextObject)) {
				faultParams.add((TWProcessParameter) nextObject);
			}
		}
		return faultParams;
	}

	@Override
	public void toXML(Element parent) {

		// Writes only the element this process was loaded from. A process built with the
		// no-element constructor adds nothing to the parent.
		if (thisElement != null) {
			parent.addContent(thisElement);
			return;
		}
	}

	@Override
	public void loadXML(Element element) throws TWXException {

		super.loadXML(element);

		this.description = TWXJDOMUtils.getString(element, "description"); //$NON-NLS-1$
		this.processType = TWProcess.getProcessType(element);

		String tmp = TWXJDOMUtils.getString(element,
				TAG_STARTING_PROCESS_ITEM_ID);
		// The starting item ID is parsed and kept, but startingProcessItem itself is not resolved
		// here, so getStartingProcessItem stays null.
		this.startingProcessItemId = POType.ProcessItem
				.cast(ID.fromExternalString(tmp));

		List<Element> parameterElements = element
				.getChildren(TAG_PROCESS_PARAMETER);
		// Parameters are added before items and links so that children can look back to this
		// process. Lists keep document order.
		for (Iterator<Element> iter = parameterElements.iterator(); iter
				.hasNext();) {
			Element parameterElement = iter.next();
			TWProcessParameter tmpParameter = new TWProcessParameter(this,
					parameterElement);
			this.processParameters.add(tmpParameter);
		}

		List<Element> itemElements = element.getChildren("item"); //$NON-NLS-1$
		for (Iterator<Element> iter = itemElements.iterator(); iter.hasNext();) {
			Element itemElement = iter.next();
			TWProcessItem tmpProcessItem = new TWProcessItem(this, itemElement);
			this.processItems.add(tmpProcessItem);
		}

		Element linkItemElement = null;
		TWProcessLink tmpProcessLink = null;
		List<Element> linkElements = element.getChildren("link"); //$NON-NLS-1$

		for (Iterator<Element> iter = linkElements.iterator(); iter.hasNext();) {
			linkItemElement = iter.next();
			tmpProcessLink = new TWProcessLink(this, linkItemElement);
			this.processLinks.add(tmpProcessLink);
		}
	}

	/**
	 * Get the process details: description, inputs and outputs
	 * 
	 * @return a formatted string of the details
	 */
	public String getDetails() {
		StringBuffer details = new StringBuffer();

		details.append(BPMIntegrationMessages.Description);
		details.append(this.description == null ? BPMIntegrationMessages.None
				: this.description);
		details.append(NL);

		details.append(BPMIntegrationMessages.Inputs);
		String inputs = getParametersAsString(getAllInputParameters());
		// An empty string from getParametersAsString is shown as the None text.
		details.append(inputs.length() == 0 ? BPMIntegrationMessages.None
				: inputs);
		details.append(NL);
		details.append(BPMIntegrationMessages.Outputs);
		String outputs = getParametersAsString(getAllOutputParameters());
		details.append(outputs.length() == 0 ? BPMIntegrationMessages.None
				: outputs);
		details.append(NL);

		return details.toString();
	}

	/**
	 * Convert params to a nice string
	 * 
	 * @param params
	 * @return formatted param string
	 */
	public String getParametersAsString(List<TWProcessParameter> params) {
		StringBuffer result = new StringBuffer();

		for (TWProcessParameter param : params) {
			result.append(param.getName());
			result.append(OPEN_BRACKET);
			TWClass referencedClass = param.getReferencedTWClass();
			if (referencedClass != null) {
				result.append(referencedClass.getName());
			}
			result.append(CLOSE_BRACKET);
			result.append(SEPARATOR_COMMA);
		}

		// Every entry ends with ", ", so the last one is trimmed. For example, "a(T), b(), " has
		// length 11 and becomes "a(T), b()" after removing 2 characters.
		int length = result.length();
		if (length == 0) {
			return "";
		}
		// data not empty
		int delLength = SEPARATOR_COMMA.length();
		result.delete(length - delLength, length);

		return result.toString();
	}

}
