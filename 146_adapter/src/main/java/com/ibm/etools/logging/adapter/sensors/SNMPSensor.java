package com.ibm.etools.logging.adapter.sensors;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;
import com.ibm.etools.icu.wrapper.util.Calendar;
import com.ibm.etools.icu.wrapper.util.TimeZone;
import com.ibm.etools.logging.adapter.util.Messages;
import com.tivoli.snmp.GenericFilter;
import com.tivoli.snmp.GenericListener;
import com.tivoli.snmp.SnmpAPI;
import com.tivoli.snmp.SnmpMetaPDU;
import com.tivoli.snmp.SnmpPDU;
import com.tivoli.snmp.SnmpTrap;
import com.tivoli.snmp.SnmpVarBind;
import com.tivoli.snmp.TrapReceiver;
import com.tivoli.snmp.data.Counter64;
import com.tivoli.snmp.data.OID;
import com.tivoli.snmp.data.OctetString;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.Sensor;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * Implementation of the agent for monitoring SNMP traps
 * @see org.eclipse.hyades.logging.adapter.impl.Sensor
 */
public class SNMPSensor extends Sensor {
	
	private SNMPTrapReceiver receiver = null; 
	private CommonBaseEvent[] lastLine = null;    
	private final int DEFAULT_SNMP_PORT = 162;
	private int snmpPort = DEFAULT_SNMP_PORT; 
	private CommonBaseEvent cbeMessage= null; 
	private String oid = "";
	private String type = "";
	private String value = "";
	private String localHostId = "";
	private String localHostIdFormat= "";	
    protected static final String UNKNOWN_HOST = "Unknown Host";	
	HashMap mapVarBindingTypes = new HashMap();
	private String snmpPortStr = null;
	public static String PORTVARIABLE = "IBMGASNMPSensorSNMPPort"; //$NON-NLS-1$
	protected static SimpleDateFormat cbeDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"); //$NON-NLS-1$
    protected static EventFactory eventFactory = new SimpleEventFactoryHomeImpl().getEventFactory("org.eclipse.hyades.logging.parsers.Parser"); //$NON-NLS-1$

	
	/**
	 * default constructor
	 */
	public SNMPSensor(){
		super();

		this.localHostId=ParserConstants.LOCALHOST_ID;
		this.localHostIdFormat=ParserConstants.LOCALHOST_ID_FORMAT;	

	}	


	
	/************************************************************************
	 *  (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#stop()
	 */
	public void stop(){
		super.stop();
		clean();  
		 
		
	}

	
	/************************************************************************
	 *  (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#update()
	 */
	public void update() throws AdapterInvalidConfig {
		super.update();

        //check for configuration properties
        snmpPortStr = null; 
	    Hashtable sensorProperties= this.getProperties(); 

		if(sensorProperties!=null && !sensorProperties.isEmpty()){		    	    	
		    snmpPortStr = (String)sensorProperties.get(Messages.getString("IBMGASNMPSensorSNMPPort")); //$NON-NLS-1$
		    if (snmpPortStr != null){
		        try {
					snmpPort = Integer.parseInt(snmpPortStr); 
				} catch (NumberFormatException e) {
					snmpPort = DEFAULT_SNMP_PORT; 
				}
		        if (snmpPort <= 0) {
			        snmpPort = DEFAULT_SNMP_PORT; 

		        }
		    }
		}
		lastLine = new CommonBaseEvent[maximumBlocking];
	
		if (receiver != null) {
			receiver = null; 
		}
		receiver = new SNMPTrapReceiver(snmpPort);
		receiver.startReceiver();

	}


	
	/************************************************************************
	 *  (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#testGetNext()
	 */
	public Object[] testGetNext() {
		CommonBaseEvent[] eventArray = new CommonBaseEvent[1];
		eventArray[0] = eventFactory.createCommonBaseEvent();
		return eventArray;
	}

	
	/************************************************************************
	 *  (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#getNext()
	 */
	public Object[] getNext() {

		if (receiver.getMessages().size() > 0) {
			int i = 0;
			for (i = 0; i < maximumBlocking && receiver.getMessages().size()!= 0; i++) {				
				SnmpMetaPDU trap = (SnmpMetaPDU) receiver.getMessages().get(0);
				cbeMessage = null; 
				if (trap != null) {
					cbeMessage = createCbeMessage(trap);
				}
				mapVarBindingTypes.clear();

				lastLine[i] = cbeMessage;
				receiver.getMessages().remove(0);
			}	
			if (i < maximumBlocking) {
				for (;i < maximumBlocking; i++) {
					lastLine[i]=null; 
				}
			}			
			return lastLine;	
		}
		else {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
			}
			
			for (int i = 0; i < maximumBlocking; i++ ) {
				lastLine[i]= null; 
			}
			return lastLine;


		}		
	}

	
	/************************************************************************
	 *  (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#clean()
	 */
	public void clean() {
		
	}

	
	/************************************************************************
	 *  (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#getDirectory()
	 */
	public final String getDirectory() {
		return null;
	}

	
	/************************************************************************
	 *  (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#getFileName()
	 */
	public final String getFileName() {
		return null;
	}

	
	/************************************************************************
	 *  (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#getConverterCommand()
	 */
	public final String getConverterCommand() {
		return null;
	}

	
	/************************************************************************
	 *  (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#setDirectory(java.lang.String)
	 */
	public final void setDirectory(String directory) {
		
	}

	
	/************************************************************************
	 *  (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#setFileName(java.lang.String)
	 */
	public final void setFileName(String fileName) {
		
	}

	
	/************************************************************************
	 *  (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.Sensor#setConverterCommand(java.lang.String)
	 */
	public final void setConverterCommand(String converterCmd) {
		
	}

	
	
	/************************************************************************
	 * 
	 * Method that converts an SnmpMetaPDU to a CBE 
	 * 
	 * @param trap [SnmpMetaPDU] The trap to be converted
	 * 
	 * @return [CommonBaseEvent]
	 */
	private CommonBaseEvent createCbeMessage(SnmpMetaPDU trap) {

		CommonBaseEvent cbEvent = eventFactory.createCommonBaseEvent();
		//create the source component identification. This component is the
		//SNMP Agent
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.setComponent("SNMP Agent"); //$NON-NLS-1$
		sourceComponentId.setComponentIdType("Application"); //$NON-NLS-1$
		sourceComponentId.setComponentType("SNMPAgent"); //$NON-NLS-1$
		sourceComponentId.setSubComponent("Unknown"); //$NON-NLS-1$
		
		//create the report component identification. This component is the
		//SNMP Manager
		ComponentIdentification reporterComponentId = eventFactory.createComponentIdentification();
		reporterComponentId.setComponent("SNMP Manager"); //$NON-NLS-1$
		reporterComponentId.setComponentIdType("Application"); //$NON-NLS-1$
		reporterComponentId.setComponentType("SNMPManager"); //$NON-NLS-1$
		reporterComponentId.setSubComponent("Unknown"); //$NON-NLS-1$
		reporterComponentId.setLocation(this.localHostId); 
		reporterComponentId.setLocationType(this.localHostIdFormat); 

		ExtendedDataElement cbeVarBindings = eventFactory.createExtendedDataElement();
		cbeVarBindings.setName("variable-bindings"); //$NON-NLS-1$
		cbeVarBindings.setTypeAsInt(0);
	    
		try {
			// Create creation date in CBE format yyyy-MM-dd'T'HH:mm:ss.SSS[+|-]HH:MM
            Calendar rightNow = (Calendar) Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("GMT");//Assign timezone //$NON-NLS-1$
            rightNow.setTimeZone(tz); 
            Date creationDateObj = new Date(rightNow.getTimeInMillis());  
			StringBuffer cbeCreationDate = new StringBuffer(cbeDateFormat.format(creationDateObj));
			cbeCreationDate.insert(26, ":"); //$NON-NLS-1$
	
			//Append all the extended data elements to the CBE
			cbEvent.addExtendedDataElement("snmp-version", 7, new StringBuffer().append(trap.version).toString()); //$NON-NLS-1$
			cbEvent.addExtendedDataElement("sender-port", 3, new StringBuffer().append(trap.senderPort).toString()); //$NON-NLS-1$

			if(trap.communityString.isDisplayString()){
				cbEvent.addExtendedDataElement("community", 7, trap.communityString.toDisplayString()); //$NON-NLS-1$				
			}else{
				cbEvent.addExtendedDataElement("community", 7, trap.communityString.toString()); //$NON-NLS-1$	
			}
			
			if (trap.senderAddr != null) {				
				cbEvent.addExtendedDataElement("sender-address", 7, trap.senderAddr.getIpAddress()); //$NON-NLS-1$
				sourceComponentId.setLocation(trap.senderAddr.getIpAddress()); 
				if (trap.senderAddr.getIpAddress().indexOf(':') != -1) {
					sourceComponentId.setLocationType("IPV6"); //$NON-NLS-1$
				}
				else {
					sourceComponentId.setLocationType("IPV4"); //$NON-NLS-1$
				}
			}
			else {
				sourceComponentId.setLocation("Unknown"); //$NON-NLS-1$
				sourceComponentId.setLocationType("Unknown"); //$NON-NLS-1$
			}
			// Adding the variable bindings
			if(trap.varBindList!=null){
				int varBindCount = trap.get_vb_count();

				if(varBindCount>0){
					cbEvent.addExtendedDataElement(cbeVarBindings);
					for(int i=0; i<varBindCount;i++){
						SnmpVarBind varBind = trap.get_vb(i);
						parseVarBind(varBind);
					}
					Collection exElements = mapVarBindingTypes.values();
					Iterator iterator = exElements.iterator();
					while (iterator.hasNext())
					   cbeVarBindings.addChild((ExtendedDataElement)iterator.next());        
				}
			}
			
			
			try {
				SnmpPDU pdu = (SnmpPDU) (Object) trap;
				if (pdu.valid()) {

					// attributes to keep track of a given SNMP request
					cbEvent.addExtendedDataElement("correlator", 3, new StringBuffer().append(pdu.getCorrelatorValue()).toString()); //$NON-NLS-1$

					// attributes specific to a response or confirmed set request
					cbEvent.addExtendedDataElement("error-index", 3, new StringBuffer().append(pdu.get_error_index()).toString());  //$NON-NLS-1$
					cbEvent.addExtendedDataElement("error-status", 7, pdu.getErrorStatusString()); //$NON-NLS-1$
					cbEvent.addExtendedDataElement("request-id", 7, new StringBuffer().append(pdu.get_request_id()).toString()); //$NON-NLS-1$

					// String information
					
					cbEvent.addExtendedDataElement("operation", 7, pdu.getOperationString()); //$NON-NLS-1$
					
				}
			}//try SnmpPdu
			catch (ClassCastException e) {
				
			}
			// Trap specific data
			try {
				SnmpTrap pdu = (SnmpTrap) (Object) trap;
				cbEvent.addExtendedDataElement("specific-trap", 3, new StringBuffer().append(pdu.get_specific_id()).toString()); //$NON-NLS-1$
				int generic_trap = pdu.get_generic_id();
				cbEvent.setSeverity(getSeverityFromGenericTrap(generic_trap));				
				cbEvent.addExtendedDataElement("generic-trap", 3, new StringBuffer().append(generic_trap).toString()); //$NON-NLS-1$
				if (pdu.get_notify_enterprise() != null) {
					cbEvent.addExtendedDataElement("enterprise", 7, pdu.get_notify_enterprise().toString()); //$NON-NLS-1$
				}
				if (pdu.agentAddr != null) {
					cbEvent.addExtendedDataElement("agent-address", 7, pdu.agentAddr.toString()); //$NON-NLS-1$
				}
				if (pdu.get_notify_timestamp() != null) {
					cbEvent.addExtendedDataElement("time-trap", 7, pdu.get_notify_timestamp().toString()); //$NON-NLS-1$
				}				
			}	
			catch (ClassCastException e) {
				
			}
			cbEvent.setGlobalInstanceId(Guid.generate());
			cbEvent.setCreationTime(cbeCreationDate.toString());        
			cbEvent.setSourceComponentId(sourceComponentId);        
			cbEvent.setReporterComponentId(reporterComponentId);
			cbEvent.setSituation(getCbeSituation());
			cbEvent.setExtensionName("CommonBaseEvent"); //$NON-NLS-1$
		} catch (Exception ex) {
            ex.printStackTrace();
        }
        EventFormatter.toCanonicalXMLString(cbEvent, false);
		return cbEvent;
	}

	
	/************************************************************************
	 * 
	 *  Based on the generic-trap value, returns the CBE severity level
	 * 
	 * @param generic_trap - the value of the generic-trap
	 * 
	 * @return [short] the severity level.
	 */
	private short getSeverityFromGenericTrap(int generic_trap){
		switch(generic_trap){
		case 0: return 30;
		case 1: return 30;
		case 2: return 60;
		case 3: return 20;
		case 4: return 30;
		case 5: return 50;
		default : return 0;		
		}

	}
	
	/************************************************************************
	 * 
	 *  parses the variable bindings info
	 * 
	 * @param varBind [SnmpVarBind]
	 *
	 */
	private void parseVarBind(SnmpVarBind varBind){
		ExtendedDataElement exElement = null; 
		Serializable variable;
		int syntax = varBind.get_syntax();
		int extendedDataType = 7;
		variable = varBind.getVar(); 
		if (variable != null) {
			value = variable.toString();
		}
		else {
			value = "null"; 
		}
		switch(syntax){
		case 2:
			type ="Integer"; //$NON-NLS-1$
			extendedDataType=3;
			break;
		case 4: 
			type ="OctetString"; //$NON-NLS-1$
			if((variable != null) && ((OctetString)variable).isDisplayString()){
				value= ((OctetString)variable).toDisplayString(); 
			}
			break;
		case 5:
			type="Null"; //$NON-NLS-1$
			break;
		case 6: 
			type="OID"; //$NON-NLS-1$
			break;
		case 64 :
			type ="IPAddress"; //$NON-NLS-1$
			break;
		case 65: 
			type="Counter"; //$NON-NLS-1$
			extendedDataType=4;  
			break;
		case 66: 
			type="Gauge"; //$NON-NLS-1$
			break;
		case 67:
			type="TimeTicks"; //$NON-NLS-1$
			extendedDataType=4;  
			break;
		case 68: 
			type="Opaque"; //$NON-NLS-1$
			break;
		case 70: 
			if (varBind.getVar() instanceof Counter64) {
				type="Counter64"; //$NON-NLS-1$
				
			} else {
				type="FullCounter64"; //$NON-NLS-1$
			}
			break;
		case -128:
			type ="NoSuchObject"; //$NON-NLS-1$
			break;
		case -127:
			type ="NoSuchInstance"; //$NON-NLS-1$
			break;
		case -126: 
			type ="EndOfMibView"; //$NON-NLS-1$
			break;
		}
		OID objectId = varBind.get_oid();
		if (objectId == null) {
			oid = "null"; //$NON-NLS-1$
		}
		else {
			oid = objectId.toString(); 
		}
		
		//The variable bindings all belong to the same extended data element but they are separated
		//by type.Now check if a extended data element was allready created for this type.
		exElement = (ExtendedDataElement)mapVarBindingTypes.get(type);
		if (exElement == null) {
			exElement = eventFactory.createExtendedDataElement();
			exElement.setName(type);
			exElement.setTypeAsInt(0);
			mapVarBindingTypes.put(type, exElement);
		}
		exElement.addChild(oid, extendedDataType, value);

	}
	
	/************************************************************************
	 * 
	 * Returns the <code>Situation</code> of the <code>CommonBaseEvent<code/>
	 * 
	 * @return the situation
	 */
	private Situation getCbeSituation(){
		Situation cbeSituation = eventFactory.createSituation(); 
		ReportSituation cbeReportSituation = eventFactory.createReportSituation(); 
		cbeReportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
		cbeReportSituation.setReportCategory("LOG"); //$NON-NLS-1$
		cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$
		cbeSituation.setSituationType(cbeReportSituation);
		return cbeSituation; 
	}

	
	
	/*******************************************************************************
	 * 
	 * Nested class SNMPTrapReceiver
	 *
	 */
	class SNMPTrapReceiver  implements GenericListener, GenericFilter {	
		private static final long serialVersionUID = 1L;
		private Vector messagesVector = null;
		private int port = DEFAULT_SNMP_PORT; 

		/************************************************************************
		 * 
		 * Gets a reference to the <code>messageVector<code/>
		 * 
		 * @return the Vector
		 */
		public Vector getMessages() {
			return this.messagesVector;
		}
		
		/************************************************************************
		 * 
		 * Constructor 
		 * 
		 * @param port [int] - the port on which the traps will be received
		 */
		public SNMPTrapReceiver(int port){
			super();			
			this.messagesVector = new Vector();
			this.port = port; 
		}

		/************************************************************************
		 * 
		 * Method to start up the receiver 
		 *
		 */
		public void startReceiver(){
			try{
				System.out.println("Initializing SNMP API");//$NON-NLS-1$
				SnmpAPI.initialize(-1);
				TrapReceiver t= new TrapReceiver(this.port);
				Thread tr=new Thread(t);
				tr.start();
				t.subscribeGeneric(this, this);
				System.out.println("Receiver thread started"); //$NON-NLS-1$
			}catch(Exception e){

			}
		}

		/************************************************************************
		 * 
		 * Method defined in GenericListener and must be implemented 
		 * 
		 * @param trap  [SnmpMetaPDU]
		 *
		 */
		public void handle(SnmpMetaPDU trap){
			messagesVector.add(trap);
		}

		/************************************************************************
		 * 
		 * Method defined in GenericFilter and must be implemented 
		 * 
		 * @param trap [SnmpMetaPDU]		 
		 * @return [boolean]
		 */
		public boolean filter(SnmpMetaPDU trap) {

			return true;
		}	

	} // End nested class SNMPTrapReceiver


	/************************************************************************
	 * 
	 * Method to set a variable defining the port on which to snmp traps will be 
	 * received
	 * @param snmpPortStr
	 */
	public final void setsnmpPort(String snmpPortStr) {
		 snmpPort = Integer.parseInt(snmpPortStr); 
		 this.updateConfigurationPropertyChild(PORTVARIABLE, snmpPortStr);
	}

	/************************************************************************
	 * 
	 * Method to get the port on which to snmp traps will be received
	 * @return snmpPort
	 */
	public final Integer getsnmpPort() {
		return new Integer(snmpPort);
	}

}
