/*
 * Turns one XML log entry into a Common Base Event and adds it to the agent's default events. Each
 * XML attribute is routed by name through a cached reflective lookup to a setter that stores the
 * raw text in a string field. When addYourselfInContext runs, a fresh event is built and each
 * stored field is mapped by a label onto event properties, the source component, the message text,
 * the creation time or a named extended element. Because the loader reports itself reusable,
 * initialize must clear every field before the next entry is read.
 */
package com.ibm.etools.pd.utils.loaders;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.loaders.hierarchy.IgnoredXMLFragmentLoader;
import org.eclipse.hyades.loaders.util.HierarchyContext;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.cbe.CBEComponentIdentification;
import org.eclipse.hyades.models.cbe.CBEExtendedDataElement;
import org.eclipse.hyades.models.cbe.CBEFactory;
import org.eclipse.hyades.models.cbe.CBEMsgDataElement;

public class XMLWASActivityLogEntryLoader extends IgnoredXMLFragmentLoader {
	
	/**
	 * Event being built for the current entry; it is created in addYourselfInContext and dropped
	 * by cleanUp.
	 */
	private CBECommonBaseEvent message;
	/**
	 * Cache from attribute name to the public one-String setter found for it, filled lazily by
	 * getMethod.
	 */
	private Map methods = new HashMap();
	/**
	 * Raw attribute text for the current entry; null means the attribute was not supplied, and
	 * null or empty values are skipped when mapped onto the event.
	 */
	private String _category;
	private String _className;
	private String _clientHostName;
	private String _clientUserId;
	private String _componentId;
	private String _extendedMessage;
	private String _formatWarning;
	private String _functionName;
	private String _manufacturer;
	private String _methodName;
	private String _primaryMessage;
	private String _probeId;
	private String _processId;
	private String _product;
	private String _rawData;
	private String _rawDataLen;
	private String _recordId;
	private String _serverName;
	private String _severity;
	private String _somProcessType;
	private String _sourceId;
	private String _threadId;
	private String _timeStamp;
	private String _unitOfWork;
	private String _version;
	
	/**
	 * Returning true lets the same instance load many entries, which is why initialize resets all
	 * the captured fields; without that reset, values would carry over from one entry to the next.
	 */
	public boolean isReuseable() {
		return true;
	}
	
	/**
	 * The capitalised setters exist so that attribute names starting with an upper-case letter
	 * also resolve through getMethod; each one just forwards to the lower-case setter.
	 */
	public void Category(String arg) {
		
		category(arg);
	}
	
	public void ClassName(String arg) {
		
		className(arg);
	}
	
	public void ClientHostName(String arg) {
		
		clientHostName(arg);
	}
	
	public void ClientUserId(String arg) {
		
		clientUserId(arg);
	}
	
	public void ComponentId(String arg) {
		
		componentId(arg);
	}
	
	public void ExtendedMessage(String arg) {
		
		extendedMessage(arg);
	}
	
	public void FormatWarning(String arg) {
		
		formatWarning(arg);
	}
	
	public void FunctionName(String arg) {
		
		functionName(arg);
	}
	
	public void Manufacturer(String arg) {
		
		manufacturer(arg);
	}
	
	public void MethodName(String arg) {
		
		methodName(arg);
	}
	
	public void PrimaryMessage(String arg) {
		
		primaryMessage(arg);
	}
	
	public void ProbeId(String arg) {
		
		probeId(arg);
	}
	
	public void ProcessId(String arg) {
		
		processId(arg);
	}
	
	public void Product(String arg) {
		
		product(arg);
	}
	
	public void RawData(String arg) {
		
		rawData(arg);
	}
	
	public void RawDataLen(String arg) {
		
		rawDataLen(arg);
	}
	
	public void RecordId(String arg) {
		
		recordId(arg);
	}
	
	public void ServerName(String arg) {
		
		serverName(arg);
	}
	
	public void Severity(String arg) {
		
		severity(arg);
	}
	
	public void SomProcessType(String arg) {
		
		somProcessType(arg);
	}
	
	public void SourceId(String arg) {
		
		sourceId(arg);
	}
	
	public void ThreadId(String arg) {
		
		threadId(arg);
	}
	
	public void TimeStamp(String arg) {
		
		timeStamp(arg);
	}
	
	public void UnitOfWork(String arg) {
		
		unitOfWork(arg);
	}
	
	public void Version(String arg) {
		
		version(arg);
	}
	
	/**
	 * Entry point for each XML attribute: for example, attribute "ServerName" resolves to
	 * ServerName(String), which stores the value in _serverName.
	 */
	public void addAttribute(
		String attributeName,
		String attributeValue) {
		
		try {
			getMethod(attributeName).invoke(this, new Object[] { attributeValue });
		} catch (Exception e) {
			// Any failure lands here, whether the name has no matching public setter
			// (NoSuchMethodException) or the invoked setter throws, and the attribute then goes to
			// the superclass handling instead.
			super.addAttribute(attributeName, attributeValue);
		}
	}
	
	public void addYourselfInContext() {
		
		// An agent is created on demand so that the add into its default events at the end has a
		// target.
		if (context.getAgent() == null)
			LoadersUtils.createAgent(context);
		
		message = CBEFactory.eINSTANCE.createCBECommonBaseEvent();
		message.setGlobalInstanceId(new Guid().toString());
		message.setExtensionName("CBECommonBaseEvent");
		// The component identification and message data element must be attached before the
		// mapping below, because setMessageInstanceVariable writes into both without null checks.
		CBEComponentIdentification source = CBEFactory.eINSTANCE.createCBEComponentIdentification();
		message.setSourceComponentId(source);
		CBEMsgDataElement msgDataElement = CBEFactory.eINSTANCE.createCBEMsgDataElement();
		message.setMsgDataElement(msgDataElement);
		
		// Call order shapes the result: ComponentId runs before SourceId, so the subcomponent
		// reads "comp:source", and before Product, so the component reads "Product comp";
		// PrimaryMessage runs before ExtendedMessage, so the message text is primary then
		// extended, and the message id comes from the primary text when it has one.
		setMessageInstanceVariable("Version:", _version);
		setMessageInstanceVariable("Severity:", _severity);
		setMessageInstanceVariable("Category:", _category);
		setMessageInstanceVariable("ProcessId:", _processId);
		setMessageInstanceVariable("RawData:", _rawData);
		setMessageInstanceVariable("ThreadId:", _threadId);
		setMessageInstanceVariable("ComponentId:", _componentId);
		setMessageInstanceVariable("FunctionName:", _functionName);
		setMessageInstanceVariable("ProbeId:", _probeId);
		setMessageInstanceVariable("SourceId:", _sourceId);
		setMessageInstanceVariable("Manufacturer:", _manufacturer);
		setMessageInstanceVariable("Product:", _product);
		setMessageInstanceVariable("ServerName:", _serverName);
		setMessageInstanceVariable("ClientHostName:", _clientHostName);
		setMessageInstanceVariable("ClientUserId:", _clientUserId);
		setMessageInstanceVariable("TimeStamp:", _timeStamp);
		setMessageInstanceVariable("UnitOfWork:", _unitOfWork);
		setMessageInstanceVariable("FormatWarning:", _formatWarning);
		setMessageInstanceVariable("PrimaryMessage:", _primaryMessage);
		setMessageInstanceVariable("ExtendedMessage:", _extendedMessage);
		setMessageInstanceVariable("RawDataLen:", _rawDataLen);
		setMessageInstanceVariable("SOMProcessType:", _somProcessType);
		setMessageInstanceVariable("ClassName:", _className);
		setMessageInstanceVariable("MethodName:", _methodName);
		
		// This must follow all the mapping calls, since it reads the manufacturer and version
		// extended elements they add.
		createMessageSourceIDInstanceVariable();
		createMessageArtifactEncodingFormatInstanceVariable();
		createMessageTypeIDFormatInstanceVariable();
		context.getAgent().getDefaultEvents().add(message);
	}
	
	public void category(String arg) {
		
		_category = arg;
	}
	
	public void className(String arg) {
		
		_className = arg;
	}
	
	/**
	 * Only the event reference is released; the captured fields stay set until the next
	 * initialize.
	 */
	public void cleanUp() {
		
		message = null;
	}
	
	public void clientHostName(String arg) {
		
		_clientHostName = arg;
	}
	
	public void clientUserId(String arg) {
		
		_clientUserId = arg;
	}
	
	public void componentId(String arg) {
		
		_componentId = arg;
	}
	
	public void createMessageArtifactEncodingFormatInstanceVariable() {
	}
	
	/**
	 * Wraps the component name with the first manufacturer and first version extended values. For
	 * example, component "Prod Comp", manufacturer "Maker" and version "2.1" give "Maker Prod Comp
	 * 2.1".
	 */
	public void createMessageSourceIDInstanceVariable() {
		
		String component = message.getSourceComponentId().getComponent();
		StringBuffer sourceId = new StringBuffer();
		
		if (component != null) {
			sourceId.append(component.trim());
		}
		
		List extendedProperties = message.getExtendedProperties();
		// With no extended properties the component is left exactly as the mapping produced it.
		if (extendedProperties != null && extendedProperties.size() > 0) {
			for (int i = 0; i < extendedProperties.size(); i++) {
				CBEExtendedDataElement extDataElem = (CBEExtendedDataElement) extendedProperties.get(i);
				if (extDataElem.getName().equals("manufacturer")) {
					// Inserting the space and then the value at index 0 puts the value before the
					// space, ahead of any existing text.
					sourceId.insert(0, " ");
					sourceId.insert(0, extDataElem.getValues().get(0));
					break;
				}
			}
			for (int i = 0; i < extendedProperties.size(); i++) {
				CBEExtendedDataElement extDataElem = (CBEExtendedDataElement) extendedProperties.get(i);
				if (extDataElem.getName().equals("version")) {
					sourceId.append(" ");
					sourceId.append(extDataElem.getValues().get(0));
					break;
				}
			}
			// The trim removes the dangling space left when the component was null or empty.
			message.getSourceComponentId().setComponent(sourceId.toString().trim());
		}
	}
	
	public void createMessageTypeIDFormatInstanceVariable() {
		// Every event built here gets the same fixed message id type label.
		message.getMsgDataElement().setMsgIdType("IBM4.4.1");
	}
	
	public void extendedMessage(String arg) {
		
		_extendedMessage = arg;
	}
	
	public void formatWarning(String arg) {
		
		_formatWarning = arg;
	}
	
	public void functionName(String arg) {
		
		_functionName = arg;
	}
	
	/**
	 * Stores the hierarchy context and clears all captured fields so a reused instance starts each
	 * entry empty.
	 */
	public void initialize(HierarchyContext source, String name) {
		
		context = source;
		_category = null;
		_className = null;
		_clientHostName = null;
		_clientUserId = null;
		_componentId = null;
		_extendedMessage = null;
		_formatWarning = null;
		_functionName = null;
		_manufacturer = null;
		_methodName = null;
		_primaryMessage = null;
		_probeId = null;
		_processId = null;
		_product = null;
		_rawData = null;
		_rawDataLen = null;
		_recordId = null;
		_serverName = null;
		_severity = null;
		_somProcessType = null;
		_sourceId = null;
		_threadId = null;
		_timeStamp = null;
		_unitOfWork = null;
		_version = null;
	}
	
	public void manufacturer(String arg) {
		
		_manufacturer = arg;
	}
	
	public void methodName(String arg) {
		
		_methodName = arg;
	}
	
	public void primaryMessage(String arg) {
		
		_primaryMessage = arg;
	}
	
	public void probeId(String arg) {
		
		_probeId = arg;
	}
	
	public void processId(String arg) {
		
		_processId = arg;
	}
	
	public void product(String arg) {
		
		_product = arg;
	}
	
	public void rawData(String arg) {
		
		_rawData = arg;
	}
	
	public void rawDataLen(String arg) {
		
		_rawDataLen = arg;
	}
	
	public void recordId(String arg) {
		
		_recordId = arg;
	}
	
	public void serverName(String arg) {
		
		_serverName = arg;
	}
	
	public void severity(String arg) {
		
		_severity = arg;
	}
	
	public void somProcessType(String arg) {
		
		_somProcessType = arg;
	}
	
	public void sourceId(String arg) {
		
		_sourceId = arg;
	}
	
	public void threadId(String arg) {
		
		_threadId = arg;
	}
	
	public void timeStamp(String arg) {
		
		_timeStamp = arg;
	}
	
	public void unitOfWork(String arg) {
		
		_unitOfWork = arg;
	}
	
	public void version(String arg) {
		
		_version = arg;
	}
	
	/**
	 * Maps one labelled value onto the event. Labels with no branch of their own become a string
	 * extended element named by the label itself, colon included.
	 */
	protected void setMessageInstanceVariable(String instanceVariableName, String instanceVariableValue) {
		if (instanceVariableValue==null || instanceVariableValue.length()==0) {
			return;
		}
		else if (instanceVariableName.equals("ComponentId:")) {
			String subComponent = message.getSourceComponentId().getSubComponent();
			if (subComponent!=null && subComponent.trim().length()>0) {
				message.getSourceComponentId().setSubComponent(instanceVariableValue.concat(":").concat(subComponent.trim()));
			}
			else {
				message.getSourceComponentId().setSubComponent(instanceVariableValue.concat(":"));
			}
			String component = message.getSourceComponentId().getComponent();
			if (component!=null && component.trim().length()>0) {
				message.getSourceComponentId().setComponent(component.trim().concat(" ").concat(instanceVariableValue));
			}
			else {
				message.getSourceComponentId().setComponent(instanceVariableValue);
			}
		}
		else if (instanceVariableName.equals("ProcessId:")) {
			message.getSourceComponentId().setProcessId(instanceVariableValue);
		}
		else if (instanceVariableName.equals("ThreadId:")) {
			message.getSourceComponentId().setThreadId(instanceVariableValue);
		}
		else if (instanceVariableName.equals("FunctionName:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("functionName", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("ProbeId:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("probeId", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("SourceId:")) {
			// SourceId is appended to the existing subcomponent with no separator, since
			// ComponentId has already added the colon.
			String subComponent = message.getSourceComponentId().getSubComponent();
			if (subComponent!=null && subComponent.trim().length()>0) {
				message.getSourceComponentId().setSubComponent(subComponent.trim().concat(instanceVariableValue));
			}
			else {
				message.getSourceComponentId().setSubComponent(instanceVariableValue);
			}
		}
		else if (instanceVariableName.equals("ClassName:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("className", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("MethodName:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("methodName", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("Manufacturer:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("manufacturer", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("Product:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("product", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
			// Product is placed in front of whatever component text exists, and also kept as an
			// extended element.
			String component = message.getSourceComponentId().getComponent();
			if (component!=null && component.trim().length()>0) {
				message.getSourceComponentId().setComponent(instanceVariableValue.concat(" ").concat(component.trim()));
			}
			else {
				message.getSourceComponentId().setComponent(instanceVariableValue);
			}
		}
		else if (instanceVariableName.equals("Version:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("version", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("SOMProcessType:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("SOMProcessType", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("ServerName:")) {
			// Backslashes are turned into slashes, and the text before the first slash is taken as
			// a host name. For "host\srv", "host" is resolved through InetAddress; on success the
			// resolved address becomes the location, otherwise the raw value is kept with location
			// type "Other". A value with no slash is never resolved.
			String serverName = instanceVariableValue.replace('\\','/');
			String address = null;
			int n = serverName.indexOf('/');
			if (n!=-1) {
				try {
					InetAddress rawAddress = InetAddress.getByName(serverName.substring(0,n).trim());
					address = rawAddress.getHostAddress();
				}
				catch (UnknownHostException uhe) {
					// Just not use the IP address
				}
			}
			if (address!=null) {
				message.getSourceComponentId().setLocation(address);
				message.getSourceComponentId().setLocationType("IPV4");
			}
			else {
				message.getSourceComponentId().setLocation(instanceVariableValue);
				message.getSourceComponentId().setLocationType("Other");
			}
		}
		else if (instanceVariableName.equals("ClientHostName:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("clientHostName", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("ClientUserId:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("clientUserId", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("TimeStamp:")) {
			// Expects "yyyy-MM-dd HH:mm:ss", a dot, three fraction digits, one separator character
			// and then an integer sequence number. The output is an ISO-style stamp: the space
			// becomes "T", the dot and three digits are kept, "000" pads the fraction to six
			// digits, and the local offset is appended as plus or minus hh:mm.
			try {
				int n = instanceVariableValue.indexOf('.');
				Date localTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(instanceVariableValue.substring(0,n),new ParsePosition(0));
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(localTime);
				// The offset comes from the JVM default time zone at the parsed instant, daylight
				// saving included, so the stamp is read as local time. For example, -18000000 ms
				// is -300 minutes, which becomes "-05:00", and 330 minutes becomes "+05:30".
				int timezone = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
				int totalMinutesDiff = timezone / 60000;
				
				SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				StringBuffer time = new StringBuffer(timeFormatter.format(localTime));
				time.replace(10, 11, "T");
				time.append(instanceVariableValue.substring(n,n+4));
				time.append("000");
				// The text after the separator that follows the fraction must parse as an int; if
				// it does not, the catch below takes over.
				message.setSequenceNumber(Integer.parseInt(instanceVariableValue.substring(n+5)));
				if (totalMinutesDiff<0) {
					time.append("-");
				}
				else {
					time.append("+");
				}
					
				int minuteDiff = Math.abs(totalMinutesDiff);
				String hourDif = String.valueOf(minuteDiff/60);
				if (hourDif.length()==1) {
					time.append("0");
				}
				time.append(hourDif);
				time.append(":");
				String minuteDiffStr = String.valueOf(minuteDiff % 60);
				if (minuteDiffStr.length()==1) {
					time.append("0");
				}
				time.append(minuteDiffStr);
				message.setCreationTime(LoadersUtils.convertCreationTime(time.toString()));
			} catch (Exception e) {
				// If the formatting of the string is incorrect, just assign creation time to this
				message.setCreationTime(LoadersUtils.convertCreationTime(instanceVariableValue));
			}
		}
		else if (instanceVariableName.equals("UnitOfWork:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("unitOfWork", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("Severity:")) {
			// Severity "3" maps to 10, "2" to 30 and "1" to 50; any other value leaves the event
			// severity unset.
			if (instanceVariableValue.compareTo("3")==0) {
				message.setSeverity((short) 10);
			}
			else if (instanceVariableValue.compareTo("2")==0) {
				message.setSeverity((short) 30);
			}
			else if (instanceVariableValue.compareTo("1")==0) {
				message.setSeverity((short) 50);
			}
		}
		else if (instanceVariableName.equals("Category:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("category", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("FormatWarning:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("formatWarning", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else if (instanceVariableName.equals("PrimaryMessage:")) {
			// Message text is appended with a single space after any text already present.
			String componentName = message.getMsg();
			if (componentName!=null && componentName.trim().length()>0) {
				message.setMsg(componentName.trim().concat(" ").concat(instanceVariableValue));
			}
			else {
				message.setMsg(instanceVariableValue);
			}
			// A message id is only derived while none is set or the id is "NONE". The text before
			// the colon is used when the first colon comes before the first space, so "ABC1: text"
			// gives "ABC1". A value with no space gets "NONE", because -1 is never greater than
			// the colon index.
			String msgid = message.getMsgDataElement().getMsgId();
			if (msgid==null || msgid.equals("NONE")) {
				int colonIndex = instanceVariableValue.indexOf(':');
				int spaceIndex = instanceVariableValue.indexOf(' ');
				if (colonIndex!=-1 && colonIndex < spaceIndex) {
					message.getMsgDataElement().setMsgId(instanceVariableValue.substring(0,colonIndex).trim());
				}
				else {
					// Setting "NONE" rather than leaving the id null still allows the
					// ExtendedMessage branch to derive an id later.
					message.getMsgDataElement().setMsgId("NONE");
				}
			}
		}
		else if (instanceVariableName.equals("ExtendedMessage:")) {
			// Same appending and id rule as for PrimaryMessage; since this label is mapped later,
			// its text follows the primary text.
			String componentName = message.getMsg();
			if (componentName!=null && componentName.trim().length()>0) {
				message.setMsg(componentName.trim().concat(" ").concat(instanceVariableValue));
			}
			else {
				message.setMsg(instanceVariableValue);
			}
			String msgid = message.getMsgDataElement().getMsgId();
			if (msgid==null || msgid.equals("NONE")) {
				int colonIndex = instanceVariableValue.indexOf(':');
				int spaceIndex = instanceVariableValue.indexOf(' ');
				if (colonIndex!=-1 && colonIndex < spaceIndex) {
					message.getMsgDataElement().setMsgId(instanceVariableValue.substring(0,colonIndex).trim());
				}
				else {
					message.getMsgDataElement().setMsgId("NONE");
				}
			}
		}
		else if (instanceVariableName.equals("RawDataLen:")) {
			CBEExtendedDataElement extDataElem = createStringEDE("rawDataLength", instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
		else {
			CBEExtendedDataElement extDataElem = createStringEDE(instanceVariableName, instanceVariableValue);
			message.getExtendedProperties().add(extDataElem);
		}
	}

	/**
	 * Builds an extended element with value1 as the name, type "string" and value2 as its only
	 * value.
	 */
	protected static CBEExtendedDataElement createStringEDE(String value1, String value2) {
		CBEExtendedDataElement extDataElem = CBEFactory.eINSTANCE.createCBEExtendedDataElement();
		extDataElem.setName(value1);
		extDataElem.setType("string");
		extDataElem.getValues().add(value2);
		return extDataElem;
	}

	// Looks up (and caches) the public single-String-argument setter named after the attribute
	private Method getMethod(String name) throws NoSuchMethodException {
		Method method = (Method) methods.get(name);
		// Only successful lookups are cached, so an unknown attribute name is searched for again,
		// and fails again, on every call; getMethod finds only public methods.
		if (method == null) {
			method = getClass().getMethod(name, new Class[] { String.class });
			methods.put(name, method);
		}
		return method;
	}

private static void initialize() {
}
}
