package com.ibm.etools.logging.adapter.sensors;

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
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.Sensor;
import org.eclipse.hyades.logging.adapter.impl.SensorStatus;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

/*
 * Implementation of SNMP sensor
 * This sensor is based on the SNMP TrapReceiver.
 * 
 */


public class SNMPSensor extends Sensor {
    
    // variable to hold noif receiving thread
    private SNMPTrapReceiver receiver = null;

    // Keep a copy of latest block of messages received
    private CommonBaseEvent[] lastLine = null;

    // Constants
    private final int DEFAULT_SNMP_PORT = 162;

    // The port from which SNMP messages are being received
    private int snmpPort = DEFAULT_SNMP_PORT;

    // CBE message
    private CommonBaseEvent cbeMessage = null;

    // variables to hold SNMP parameters to be retrieved from the SMP message
    private String oid = "";
    private String type = "";
    private String value = "";
    private String localHostId = "";
    private String localHostIdFormat = "";
    /**
     * Unknown Host constant.
     */
    protected static final String UNKNOWN_HOST = "Unknown Host";
    /**
     * Hostname.
     */
    private String localHostName = "";
    private String outstr = "";
    
    HashMap mapVarBindingTypes = new HashMap(); 
    
    /**
     * EventFactory
     */
    protected static EventFactory eventFactory = new SimpleEventFactoryHomeImpl().getEventFactory("org.eclipse.hyades.logging.parsers.Parser");

    /**
     * Fires the stop method in super class, then cleans.
     */
    public void stop() {
        super.stop();
        clean();
     
    }

    /**
     * Retrieve settings from the Properties if they are available, otherwise
     * retrieve them from the configuration.  Some of the settings are common 
     * to all sensors.
     */
    public void update() throws AdapterInvalidConfig {
        super.update();    

        ((SensorStatus) status).setTotalSize(Long.MAX_VALUE);
        
        Hashtable props = getProperties();

        if (props != null && !props.isEmpty()) {
            String port = (String) props.get(Messages
                    .getString("IBMGASNMPSensorSNMPPort"));
            if (port != null) {
                try {
                    snmpPort = Integer.parseInt(port);
                } catch (NumberFormatException e) {
                    snmpPort = DEFAULT_SNMP_PORT;
                }
                // Zero, negative and unparsable port values all fall back to the standard trap
                // port 162.
                if (snmpPort <= 0)
                    snmpPort = DEFAULT_SNMP_PORT;
            }

        }

        // The block array is sized from maximumBlocking only after super.update() has set it;
        // getNext fills and returns this same array on every call, so callers must copy entries
        // they keep.
        lastLine = new CommonBaseEvent[maximumBlocking];
        
        // Each update starts a new receiver and listening thread on the configured port; nothing
        // here stops the previous one.
        receiver = new SNMPTrapReceiver(snmpPort);
        receiver.startReceiver();
    }


  
    /**
     * Test method for development set up test only.  The getNext method is used
     * during runtime.
     */
    public Object[] testGetNext() {
        CommonBaseEvent[] testMessages = new CommonBaseEvent[1];
        testMessages[0] = eventFactory.createCommonBaseEvent();
        return testMessages;
    }

    
    /**
     * Checks if new messages have arrived.  Each received message is put into
     * a CBE object and the block is returned.  If no message has arrived, this
     * method waits 5 seconds and returns a block of nulls.
     */
    public Object[] getNext() {
       // Messages are drained from the head of the shared Vector while the receiver thread may
       // still append to its tail; each entry is read before it is removed so none is skipped.
       if (receiver.getMessages().size() > 0) {
            int i = 0;
            SnmpMetaPDU pdu = null;
            
            for (; i < maximumBlocking; i++) {
                if (receiver.getMessages().size() == 0) {
                    break;
                }
                
                pdu = (SnmpMetaPDU) receiver.getMessages().get(0);
                // Reset first so a null PDU yields a null slot rather than the previous message's
                // event.
                cbeMessage = null;
                if (pdu != null) {
                    cbeMessage = createCbeMessage(pdu);
                }
                
                // The per-type grouping map is emptied after every PDU so bindings of one trap are
                // never attached to the next.
                mapVarBindingTypes.clear();
                lastLine[i] = cbeMessage;
                receiver.getMessages().remove(0);
                incrementItemsProcessedCount();
            }
            
            // Slots left over from an earlier, larger block are nulled so old events are not
            // returned twice.
            if (i < maximumBlocking) {
                for (; i < maximumBlocking; i++) {
                    lastLine[i] = null;
                }
            }
            
            return lastLine;
        }
        // delay 5 sec before returning null
        try {
            // With no traps waiting, the sensor sleeps five seconds and returns an all-null block,
            // which keeps the polling loop from spinning.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            // ignore this
        }
        
        for (int i = 0; i < maximumBlocking; i++){
            lastLine[i] = null;
        }
        
        return lastLine;
    }

    /**
     * Final clean up; nothing to release.
     */
    public void clean() {
     }

    /**
     * Directory getter; not used by this sensor.
     */
    public final String getDirectory() {
        return null;
    }

    /**
     * File name getter; not used by this sensor.
     */
    public final String getFileName() {
        return null;
    }

    /**
     * Converter command getter; not used by this sensor.
     */
    public final String getConverterCommand() {
        return null;
    }

    /**
     * Directory setter, reserved to avoid abstract method.
     * 
     * @param arg
     */
    public final void setDirectory(String arg) {
    }

    /**
     * File name setter, reserved to avoid abstract method.
     * 
     * @param arg
     */
    public final void setFileName(String arg) {
    }

    /**
     * Converter setter, reserved to avoid abstract method.
     * 
     * @param arg
     */
    public final void setConverterCommand(String arg) {
    }

    /**
     * Creates the CBE message from SNMP PDU.
     */
    private CommonBaseEvent createCbeMessage(SnmpMetaPDU pdu) {
        CommonBaseEvent cbeMsg = eventFactory.createCommonBaseEvent();
        
        ComponentIdentification agent = (ComponentIdentification) eventFactory.createComponentIdentification();
        agent.setComponent("SNMP Agent");
        agent.setComponentIdType("Application");
        agent.setComponentType("SNMPAgent");
        agent.setSubComponent("Unknown");
        
        ComponentIdentification reporter = (ComponentIdentification) eventFactory.createComponentIdentification();
        reporter.setComponent("SNMP Manager");
        reporter.setComponentIdType("Application");
        reporter.setComponentType("SNMPManager");
        reporter.setSubComponent("Unknown");
        
        // Refreshes localHostId and localHostIdFormat, which are instance fields read on the next
        // two lines.
        getLocalHostId();
        reporter.setLocation(localHostId);
        reporter.setLocationType(localHostIdFormat);
        
        
        ExtendedDataElement varBindElem = (ExtendedDataElement) eventFactory.createExtendedDataElement();
        varBindElem.setName("variable-bindings");
        // Type 0 is used for container elements whose content is held in child elements.
        varBindElem.setTypeAsInt(0);
        
        try {
            Calendar cal = Calendar.getInstance();
            // Setting a zone on the Calendar does not change the formatter, which still uses the
            // default zone; the offset printed by Z comes from the formatter.
            cal.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = new Date(cal.getTimeInMillis());

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            StringBuffer timestamp = new StringBuffer(formatter.format(date));
            // turn the zone offset "+hhmm" into "+hh:mm"
            timestamp.insert(26, ":");
            
            // data element types: 3 = int, 7 = string
            cbeMsg.addExtendedDataElement("snmp-version", 7, "" + pdu.version);
            cbeMsg.addExtendedDataElement("sender-port", 3, "" + pdu.senderPort);
            if (pdu.communityString.isDisplayString()) {
                cbeMsg.addExtendedDataElement("community", 7, pdu.communityString.toDisplayString());
            } else {
                cbeMsg.addExtendedDataElement("community", 7, pdu.communityString.toString());
            }
            if (pdu.senderAddr != null) {
                cbeMsg.addExtendedDataElement("sender-address", 7, pdu.senderAddr.getIpAddress()); 
                agent.setLocation(pdu.senderAddr.getIpAddress());
                // A colon in the sender address marks it as IPv6, otherwise IPv4.
                if (pdu.senderAddr.getIpAddress().indexOf(':') != -1) {
                    agent.setLocationType("IPV6");
                } else {
                    agent.setLocationType("IPV4");
                }
                
            } else {
                agent.setLocation("Unknown");
                agent.setLocationType("Unknown");
            }


            if (pdu.varBindList != null) {
                int count = pdu.get_vb_count(); 
                // The variable-bindings element is attached only when at least one binding exists;
                // its children come from the type groups built by parseVarBind.
                if (count > 0) {
                   
                   cbeMsg.addExtendedDataElement(varBindElem);
                    SnmpVarBind vb;
                    for (int i=0; i < count; i++) {
                        vb = pdu.get_vb(i); 
                        parseVarBind(vb);
                    }
                    
                    for (Iterator it = mapVarBindingTypes.values().iterator(); it.hasNext(); ) {
                        ExtendedDataElement ede = (ExtendedDataElement)it.next(); 
                        varBindElem.addChild(ede);
                    }
                }
            }
             
            
            // A PDU may be a plain request PDU or a trap, so each cast is tried and a
            // ClassCastException just skips that group of fields.
            try {
                // Trying to see if the pdu is a SnmpPDU         
                SnmpPDU p = (SnmpPDU) pdu;
                if (p.valid()) {
                    cbeMsg.addExtendedDataElement("correlator", 3, "" + p.getCorrelatorValue());
                    cbeMsg.addExtendedDataElement("error-index", 3, "" + p.get_error_index() );
                    cbeMsg.addExtendedDataElement("error-status", 7, p.getErrorStatusString());
                    cbeMsg.addExtendedDataElement("request-id", 7, "" +  p.get_request_id());
                    cbeMsg.addExtendedDataElement("operation", 7,  p.getOperationString());
                }            
              } catch (ClassCastException ex99) {
              }
                try {
                   // Trying to see if the pdu is a SnmpTrap  
                    SnmpTrap t = (SnmpTrap) pdu;                    
                    cbeMsg.addExtendedDataElement("specific-trap", 3, "" + t.get_specific_id());
                    
                    // Also setting the generic trap and setting the cbe's severity accordingly
                    int gen = t.get_generic_id();
                    // Severity is mapped from the generic trap number; see
                    // getSeverityFromGenericTrap.
                    cbeMsg.setSeverity(getSeverityFromGenericTrap(gen));
                    cbeMsg.addExtendedDataElement("generic-trap", 3, "" + gen);
                    
                    if (t.get_notify_enterprise() != null)
                        cbeMsg.addExtendedDataElement("enterprise", 7, t.get_notify_enterprise().toString());
                    if (t.agentAddr != null)
                        cbeMsg.addExtendedDataElement("agent-address", 7, t.agentAddr.toString());
                    if (t.get_notify_timestamp() != null)
                        cbeMsg.addExtendedDataElement("time-trap", 7, t.get_notify_timestamp().toString());
                } catch (ClassCastException ex) {
                }
                // Any exception above is printed and the partially filled event is still returned.
                cbeMsg.setGlobalInstanceId(Guid.generate());
                cbeMsg.setCreationTime(timestamp.toString());
                cbeMsg.setSourceComponentId(agent);
                cbeMsg.setReporterComponentId(reporter);
                cbeMsg.setSituation(getCbeSituation());
                cbeMsg.setExtensionName("CommonBaseEvent");
                }
                catch (Exception e) {
                    e.printStackTrace();        
                }
        // The canonical XML is stored in outstr but not returned.
        outstr =  EventFormatter.toCanonicalXMLString(cbeMsg, false);
        return(cbeMsg);
    }
    

    
    /**
     * Sets the value of the severity depending on the type of the generic trap
     * @param type Type of the generic trap received
     */
    private short getSeverityFromGenericTrap(int type) {
        // Maps generic trap numbers 0 to 5 to event severities; any other value, such as
        // enterprise-specific traps, gives 0.
        short severity;
        switch(type) {
            case 0: // cold start
                severity = 30;
                break;
            case 1: // warm start
                severity = 30;
                break;
            case 2: // link down
                severity = 60;
                break;
            case 3: // link up
                severity = 20;
                break;
            case 4: // authentication failure
                severity = 30;
                break;
            case 5: // EGP neighbor loss
                severity = 50;
                break;
            default:
                severity = 0;
                break;
        }
        
        return severity;
    }
       
    /**
     * Parses the SNMP VarBind
     * 
     * @param b the SNMPVarBind to be parsed into CBE message
     */
    private void parseVarBind(SnmpVarBind b) {
       
       // Get the syntax type
       int type = b.get_syntax();
       // Defaults to string (7); only Integer uses int (3), and Counter and TimeTicks use long
       // (4).
       int valueType = 7; // string

       // Get the value
       Serializable object = b.getVar();       
       if (object != null) {
           // The value string is set from toString first and may be replaced by the display form
           // for octet strings.
           value = object.toString();
       } else {
           value = "null";
       }              
       
       // Parse the type
       switch (type) {
            case 2:
                this.type = "Integer";
                valueType = 3; // int
                break;
            case 4:
                this.type = "OctetString";
                // Octet strings are shown as text only when they hold displayable characters;
                // otherwise the toString form is kept.
                if ((object != null)) {
                    if (((OctetString)object).isDisplayString())
                        value = (String) (((OctetString)object).toDisplayString());
                }
                break;
            case 5:
                this.type = "Null";
                break;
             
            case 6:
                this.type = "OID";
                break;
                               
            case 64:
                this.type = "IPAddress";
                break;

            case 65:
                this.type = "Counter";
                valueType = 4; // long
                break;

            case 66:
                this.type = "Gauge";
                break;

            case 67:
                this.type = "TimeTicks";
                valueType = 4; // long
                break;

            case 68:
                this.type = "Opaque";
                break;

            case 70:
                // Syntax 70 may carry either a Counter64 object or another value class, recorded
                // under two type names.
                if (b.getVar() instanceof Counter64) {
                    this.type = "Counter64";
                } else {
                    this.type = "FullCounter64";
                } 
                break;

            case -128:
                this.type = "NoSuchObject";
                break;

            case -127:
                this.type = "NoSuchInstance";
                break;

            case -126:
                this.type = "EndOfMibView";
                break;

        }
        
        // Parse the OID
        OID o = b.get_oid();
        // A missing OID is recorded as the text "null" so the child element still gets a name.
        if (o ==  null)
            this.oid = "null";
        else    
            this.oid = o.toString();
        
        
        // Group the bindings by their type name
        ExtendedDataElement varbindType = (ExtendedDataElement)mapVarBindingTypes.get(this.type);
        // One container element per type name; repeated types share it, so a trap with two Integer
        // bindings gives one "Integer" element with two children.
        if (varbindType == null) {            
            varbindType = (ExtendedDataElement) eventFactory.createExtendedDataElement();
            varbindType.setName(this.type);
            varbindType.setTypeAsInt(0);
            mapVarBindingTypes.put(this.type, varbindType);
        }
        // Unmatched syntax codes leave this.type holding the previous binding's type name, so such
        // bindings join that group.
        varbindType.addChild(this.oid, valueType, value);
        
    }


    /**
     * Create a report <code>Situation</code> for the CBE messages.
     */
    private Situation getCbeSituation() {
        Situation situation = eventFactory.createSituation();
        ReportSituation reportSituation = eventFactory.createReportSituation();

        reportSituation.setReasoningScope("INTERNAL");
        reportSituation.setReportCategory("LOG");

        situation.setCategoryName("ReportSituation");
        situation.setSituationType(reportSituation);

        return situation;
    }   
    
    /**
     * Determines the IP address of the local machine.
     */
    protected void getLocalHostId() {
        // Determine the IP address of the local machine.
        try {
            // First try to get the actual IP address.
            localHostId = InetAddress.getLocalHost().getHostAddress();
            
            // Now we want to format the appropriate LocationType for this IP address.
            if (localHostId.indexOf(':') != -1) {
                // A colon in the local address marks it as IPv6.
                localHostIdFormat = "IPV6";
            } else {
                localHostIdFormat = "IPV4";
            }
        } catch (Exception e) {
            // If we can't get an IP address, set it to unknown.
            localHostId = UNKNOWN_HOST;
            // When the local address cannot be found, the location is set to the UNKNOWN_HOST text
            // with type "None".
            localHostIdFormat = "None";
        }
        
        try{
            // Now we distinguish the local hostname from the localhost via the IP address.
            localHostName = InetAddress.getByName(localHostId).getHostName();
        } catch (Exception e){
            // A failed lookup leaves the host name null.
            localHostName = (String)null;
        }
    }

    /*
     * Receives SNMP traps and buffers them for the sensor.
     */
    class SNMPTrapReceiver implements GenericListener, GenericFilter {

        private Vector messagesVector = null;
        private int port = DEFAULT_SNMP_PORT;
        
        /**
         * The same Vector is returned each time; it is filled by the trap thread and drained by
         * getNext.
         */
        public Vector getMessages() {
            return (messagesVector);
        }
        
        /**
         * Constructor
         * 
         * @param port <int> Port number through which the SNMP messages will be received
         */
        public SNMPTrapReceiver(int port) {
            messagesVector = new Vector();
            this.port = port; 
        }
        
        /**
         * Initiate the SNMP Trap receiver  
         */
        public void startReceiver() {
            try {
                System.out.println("Initializing SNMP API" );
                // The SNMP API is initialised before the TrapReceiver is created; any failure in
                // startup is swallowed and no traps will arrive.
                SnmpAPI.initialize(-1);
                TrapReceiver rcvr = new TrapReceiver(port);
                new Thread(rcvr).start();
                // Subscribes this object both as listener and as filter; handle receives each PDU
                // the filter accepts.
                rcvr.subscribeGeneric(this, this);
                System.out.println("Receiver thread started");
            } catch (Exception e) {
            }
        }
        
        /**
         * Adds received trap into a buffer
         * @param pdu The SNMPMetaPDU received
         */
        public void handle(SnmpMetaPDU pdu) {
            // Vector.add is synchronized, so the receiver thread can append while getNext reads.
            messagesVector.add(pdu);
        }

        // Filter to be used when SNMP messages are received  
        public boolean filter(SnmpMetaPDU pdu) {
            // Every received PDU is accepted.
            return true;
        }
    }
}
