/*
 * Supplies property-sheet rows for a broker in the topology view by placing 28 broker descriptors
 * ahead of those of TopologyElementArtifactPropertySource. getPropertyDescriptors builds one
 * static descriptor array on first use. getPropertyValue maps each descriptor id back to a getter
 * on the Broker or on its multicast settings. The id strings in initializeFileDescriptors and
 * getPropertyValue must therefore stay identical. Keys that are not broker ids, and elements that
 * are not a Broker, are passed to the superclass.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.topology.model.ITopologyEditPart;
import com.ibm.etools.mft.admin.ui.model.Broker;
import com.ibm.etools.mft.admin.ui.model.MBDAElement;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class BrokerArtifactPropertysource extends TopologyElementArtifactPropertySource {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	/**
	 * Descriptor array shared by every instance of this class. It stays null until the first
	 * getPropertyDescriptors call fills it, and the same array object is returned from then on.
	 * Its inherited part therefore comes from whichever instance asked first.
	 */
	private static IPropertyDescriptor[] icLocalDescriptors = null;

	public BrokerArtifactPropertysource(ITopologyEditPart editPart) {
		super(editPart);
	}
	
	public IPropertyDescriptor[] getPropertyDescriptors() {

		// Only the first call builds the array. Later calls return the stored object without
		// asking the superclass again.
		if(icLocalDescriptors == null){
			initializeFileDescriptors();
		}
		
		return icLocalDescriptors;
	}
	
	/**
	 * Returns the value of the given property.
	 */
	public Object getPropertyValue(Object key) {
		
		// getBroker yields null when the element is not a Broker. In that case every key, broker
		// ids included, goes to the superclass.
		if(getBroker() !=null ) {
			
			// Each key is compared against a string constant with equals, so a null or unknown key
			// matches nothing and falls through. If an id here differs from the one given to its
			// descriptor, that row gets the superclass value instead of the broker value.
			if("broker.qmgr".equals(key)) 
				return getBroker().getQueueMgrName();
				
			// Quality-of-protection values are returned as their display text rather than as the
			// model object, as are the other getDisplayValue results below.
			if("broker.temptopicqop".equals(key)) 
				return getBroker().getQoP().getDisplayValue();
				
			if("broker.sslkeyring".equals(key)) 
				return getBroker().getSslKeyRingFileName();
				
			if("broker.sslpassword".equals(key)) 
				return getBroker().getSslPasswordFileName();
				
			if("broker.interbrokerhost".equals(key)) 
				return getBroker().getInterbrkHostName();
				
			if("broker.interbrokerport".equals(key)) 
				return getBroker().getInterbrkPortNbr();				
				
			if("broker.sysqop".equals(key)) 
				return getBroker().getSysQoP().getDisplayValue();
				
			if("broker.isysqop".equals(key)) 
				return getBroker().getISysQoP().getDisplayValue();
				
			if("broker.authprotocols".equals(key)) 
				return getBroker().getAuthProtocol();
				
			// Every multicast key reads from the broker's multicast settings object, which is
			// fetched again for each test. The QoS, security, overlap and rate-limit choices go
			// through getDisplayValue, and the other values are returned exactly as the getters
			// give them.
			if("broker.multicast.enable".equals(key)) 
				return getBroker().getMulticastSet().getMulticastEnabled(); 
				
			if("broker.multicast.addressrange".equals(key)) 
				return getBroker().getMulticastSet().getMulticastAdRange();
				
			if("broker.multicast.dataport".equals(key)) 
				return getBroker().getMulticastSet().getMulticastDataPort();
				
			if("broker.multicast.packetsize".equals(key)) 
				return getBroker().getMulticastSet().getMulticastPacketSize();
				
			if("broker.multicast.hbtimeout".equals(key)) 
				return getBroker().getMulticastSet().getMulticastHbtTimeout();
				
			if("broker.multicast.ttl".equals(key)) 
				return getBroker().getMulticastSet().getMulticastTTL();
				
			if("broker.multicast.interface".equals(key)) 
				return getBroker().getMulticastSet().getMulticastInterface();
				
			if("broker.multicast.qos".equals(key)) 
				return getBroker().getMulticastSet().getMulticastQOS().getDisplayValue();
				
			if("broker.multicast.security".equals(key)) 
				return getBroker().getMulticastSet().getMulticastSecurity().getDisplayValue();
				
			if("broker.multicast.overlappingtopic".equals(key)) 
				return getBroker().getMulticastSet().getMulticastOverlap().getDisplayValue();
				
			if("broker.multicast.limittransrate".equals(key)) 
				return getBroker().getMulticastSet().getMulticastTRL().getDisplayValue();
				
			// Returned whatever the rate-limit choice at the previous key holds, so this row
			// always shows a value.
			if("broker.multicast.transratelimitkbp".equals(key)) 
				return getBroker().getMulticastSet().getMulticastTRLKbp();
				
			if("broker.multicast.backofftime".equals(key)) 
				return getBroker().getMulticastSet().getMulticastBackoffTime();
				
			if("broker.multicast.nackcheckperiod".equals(key)) 
				return getBroker().getMulticastSet().getMulticastCheckPeriod();
				
			if("broker.multicast.packetbuffers".equals(key)) 
				return getBroker().getMulticastSet().getMulticastPacketBuffer();
				
			if("broker.multicast.socketbuffersize".equals(key)) 
				return getBroker().getMulticastSet().getMulticastSocketBuffer();
		
			if("broker.multicast.historycleaningtime".equals(key)) 
				return getBroker().getMulticastSet().getMulticastCleanTime();
		
			if("broker.multicast.minimalhistorysize".equals(key)) 
				return getBroker().getMulticastSet().getMulticastHistoSize();
		
			if("broker.multicast.nackaccumulationtime".equals(key)) 
				return getBroker().getMulticastSet().getMulticastAccuTime();
				
		}
        // Reached for non-broker elements and for keys not tested above, such as the ids of the
        // inherited descriptors copied from index 28 onward.
        return super.getPropertyValue(key);	
	}
	
	/**
	 * Uses the broker's name, read through MBDAElement, as the text of this source.
	 */
	public String toString() {
		return ((MBDAElement)getBroker()).getName();
	}
	
	/**
	 * The cast is guarded by catching ClassCastException, so any element that is not a Broker
	 * gives null. getPropertyValue checks for that null before reading any broker field.
	 */
	protected Broker getBroker() {
		try {
			return (Broker)getMBDAElement();
		} catch(ClassCastException ce) {
			return null;
		}
	}

	/**
	 * Gives the superclass answer for every id, broker ids included.
	 */
	public boolean isPropertySet(Object id) {
	
		return super.isPropertySet(id);
	}
			
	/**
	 * Builds the shared descriptor array: the 28 broker descriptors first,
	 * followed by the inherited ones.
	 */
	private void initializeFileDescriptors() {

		// The inherited descriptors are fetched first because their count sizes the shared array.
		IPropertyDescriptor[] mofLocalDescriptors = super.getPropertyDescriptors();
		int localPropCount = mofLocalDescriptors.length;
		
		// The 28 is both the number of broker descriptors filled at indices 0 to 27 and the offset
		// used by the final arraycopy, so adding or removing a broker descriptor means changing
		// both. For example, with 5 inherited descriptors the array has 33 slots, and the
		// inherited ones land at 28 to 32.
		icLocalDescriptors = new IPropertyDescriptor[localPropCount + 28];

		// The first argument is the id that getPropertyValue tests. The label comes from
		// IPropertiesConstants.
		PropertyDescriptor qmgr = new PropertyDescriptor("broker.qmgr", 
		                                                 IPropertiesConstants.BROKER_QMGR_NAME_PROPERTY_LABEL);
														 	
		// An always-incompatible descriptor is left out of the property sheet when several
		// elements are selected, so this and every broker row below appear only for a single
		// selection.
		qmgr.setAlwaysIncompatible(true);
		// Indices 0 to 8, nine descriptors, are placed in the information category.
		qmgr.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
		icLocalDescriptors[0] = qmgr;
		
		// Host and port follow the queue manager here, unlike the order in which getPropertyValue
		// tests keys. Position in the array sets the row order, while only the id matters for
		// value lookup.
		PropertyDescriptor host = new PropertyDescriptor("broker.interbrokerhost", 
		                                                 IPropertiesConstants.BROKER_INTERBRK_HOST_PROPERTY_LABEL);
														 	
		host.setAlwaysIncompatible(true);
		host.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
		icLocalDescriptors[1] = host;

		PropertyDescriptor port = new PropertyDescriptor("broker.interbrokerport", 
		                                                 IPropertiesConstants.BROKER_INTERBRK_PORT_PROPERTY_LABEL);
														 	
		port.setAlwaysIncompatible(true);
		port.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
		icLocalDescriptors[2] = port;

		PropertyDescriptor temptopicqop = new PropertyDescriptor("broker.temptopicqop", 
		                                                 IPropertiesConstants.BROKER_TEMP_TOPIC_QOP_NAME_PROPERTY_LABEL);
														 	
		temptopicqop.setAlwaysIncompatible(true);
		temptopicqop.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
		icLocalDescriptors[3] = temptopicqop;

		PropertyDescriptor sysqop = new PropertyDescriptor("broker.sysqop", 
		                                                   IPropertiesConstants.BROKER_SYS_QOP_PROPERTY_LABEL);
														 	
		sysqop.setAlwaysIncompatible(true);
		sysqop.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
		icLocalDescriptors[4] = sysqop;

		PropertyDescriptor isysqop = new PropertyDescriptor("broker.isysqop", 
		                                                   IPropertiesConstants.BROKER_ISYS_QOP_PROPERTY_LABEL);
														 	
		isysqop.setAlwaysIncompatible(true);
		isysqop.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
		icLocalDescriptors[5] = isysqop;
		
		PropertyDescriptor sslkeyring = new PropertyDescriptor("broker.sslkeyring", 
		                                                 IPropertiesConstants.BROKER_SSLKEYRINGFILE_PROPERTY_LABEL);
														 	
		sslkeyring.setAlwaysIncompatible(true);
		sslkeyring.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
		icLocalDescriptors[6] = sslkeyring;

		PropertyDescriptor sslpassword = new PropertyDescriptor("broker.sslpassword", 
		                                                   IPropertiesConstants.BROKER_SSLPASSWORDFILE_PROPERTY_LABEL);
														 	
		sslpassword.setAlwaysIncompatible(true);
		sslpassword.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
		icLocalDescriptors[7] = sslpassword;
		
		// Index 8 is the last entry of the information category.
		PropertyDescriptor auth = new PropertyDescriptor("broker.authprotocols", 
		                                                   IPropertiesConstants.BROKER_AUTH_PROTOCOL_PROPERTY_LABEL);
														 	
		auth.setAlwaysIncompatible(true);
		auth.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
		icLocalDescriptors[8] = auth;
		
		// Indices 9 to 27, nineteen descriptors, use the multicast page title as their category.
		// The sheet therefore groups them apart from the information rows when categories are
		// shown.
		PropertyDescriptor mc_enable = new PropertyDescriptor ("broker.multicast.enable",
																	IPropertiesConstants.BROKER_MULTICAST_ENABLED_PROPERTY_LABEL);
																	
		mc_enable.setAlwaysIncompatible(true);
		mc_enable.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[9] = mc_enable;
		
		PropertyDescriptor mc_adrange = new PropertyDescriptor ("broker.multicast.addressrange",
																	IPropertiesConstants.BROKER_MULTICAST_ADRANGE_PROPERTY_LABEL);
		
		mc_adrange.setAlwaysIncompatible(true);
		mc_adrange.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[10] = mc_adrange;
		
		PropertyDescriptor mc_dataport = new PropertyDescriptor ("broker.multicast.dataport",
																	IPropertiesConstants.BROKER_MULTICAST_DATAPORT_PROPERTY_LABEL);
																										
		mc_dataport.setAlwaysIncompatible(true);
		mc_dataport.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[11] = mc_dataport;										
																
		PropertyDescriptor mc_packetsize = new PropertyDescriptor ("broker.multicast.packetsize",
																	IPropertiesConstants.BROKER_MULTICAST_PACKET_SIZE_PROPERTY_LABEL);
																	
		mc_packetsize.setAlwaysIncompatible(true);
		mc_packetsize.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[12] = mc_packetsize;
																	
		PropertyDescriptor mc_hbtiemout = new PropertyDescriptor ("broker.multicast.hbtimeout",
																	IPropertiesConstants.BROKER_MULTICAST_HBT_TIMEOUT_PROPERTY_LABEL);
																	
		mc_hbtiemout.setAlwaysIncompatible(true);
		mc_hbtiemout.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[13] = mc_hbtiemout;
																	
		PropertyDescriptor mc_ttl = new PropertyDescriptor ("broker.multicast.ttl",
																	IPropertiesConstants.BROKER_MULTICAST_TTL_PROPERTY_LABEL);
																	
		mc_ttl.setAlwaysIncompatible(true);
		mc_ttl.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[14] = mc_ttl;
		
		PropertyDescriptor mc_interface = new PropertyDescriptor ("broker.multicast.interface",
																	IPropertiesConstants.BROKER_MULTICAST_INTERFACE_PROPERTY_LABEL);
																	
		mc_interface.setAlwaysIncompatible(true);
		mc_interface.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[15] = mc_interface;
																	
		PropertyDescriptor mc_qos = new PropertyDescriptor ("broker.multicast.qos",
																	IPropertiesConstants.BROKER_MULTICAST_QOS_PROPERTY_LABEL);
																	
		mc_qos.setAlwaysIncompatible(true);
		mc_qos.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[16] = mc_qos;
		
		PropertyDescriptor mc_security = new PropertyDescriptor ("broker.multicast.security",
																	IPropertiesConstants.BROKER_MULTICAST_SECURITY_PROPERTY_LABEL);
																	
		mc_security.setAlwaysIncompatible(true);
		mc_security.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[17] = mc_security;
		
		PropertyDescriptor mc_overlap = new PropertyDescriptor ("broker.multicast.overlappingtopic",
																	IPropertiesConstants.BROKER_MULTICAST_OVERLAP_TOPIC_PROPERTY_LABEL);
																	
		mc_overlap.setAlwaysIncompatible(true);
		mc_overlap.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[18] = mc_overlap;
		
		// The rate-limit choice at index 19 and its amount at index 20 are separate rows, and each
		// is read independently in getPropertyValue.
		PropertyDescriptor mc_transratelimit = new PropertyDescriptor ("broker.multicast.limittransrate",
																	IPropertiesConstants.BROKER_MULTICAST_TRANSRATE_LIMIT_PROPERTY_LABEL);
																	
		mc_transratelimit.setAlwaysIncompatible(true);
		mc_transratelimit.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[19] = mc_transratelimit;
		
		PropertyDescriptor mc_transratelimitkbp = new PropertyDescriptor ("broker.multicast.transratelimitkbp",
																	IPropertiesConstants.BROKER_MULTICAST_TRANSRATE_LIMIT_KBP_PROPERTY_LABEL);
																	
		mc_transratelimitkbp.setAlwaysIncompatible(true);
		mc_transratelimitkbp.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[20] = mc_transratelimitkbp;
		
		PropertyDescriptor mc_backofftime = new PropertyDescriptor ("broker.multicast.backofftime",
																	IPropertiesConstants.BROKER_MULTICAST_BACKOFF_TIME_PROPERTY_LABEL);
																	
		mc_backofftime.setAlwaysIncompatible(true);
		mc_backofftime.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[21] = mc_backofftime;
		
		PropertyDescriptor mc_nackcheckperiod = new PropertyDescriptor ("broker.multicast.nackcheckperiod",
																	IPropertiesConstants.BROKER_MULTICAST_NACK_CHECK_PERIOD_PROPERTY_LABEL);
																	
		mc_nackcheckperiod.setAlwaysIncompatible(true);
		mc_nackcheckperiod.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[22] = mc_nackcheckperiod;

		PropertyDescriptor mc_packetbuffers = new PropertyDescriptor ("broker.multicast.packetbuffers",
																	IPropertiesConstants.BROKER_MULTICAST_PACKET_BUFFER_PROPERTY_LABEL);
																	
		mc_packetbuffers.setAlwaysIncompatible(true);
		mc_packetbuffers.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[23] = mc_packetbuffers;

		PropertyDescriptor mc_socketbuffer = new PropertyDescriptor ("broker.multicast.socketbuffersize",
																	IPropertiesConstants.BROKER_MULTICAST_SOCKET_BUFFER_PROPERTY_LABEL);
																	
		mc_socketbuffer.setAlwaysIncompatible(true);
		mc_socketbuffer.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[24] = mc_socketbuffer;

		PropertyDescriptor mc_histocleantime = new PropertyDescriptor ("broker.multicast.historycleaningtime",
																	IPropertiesConstants.BROKER_MULTICAST_HISTO_CLEAN_TIME_PROPERTY_LABEL);
																	
		mc_histocleantime.setAlwaysIncompatible(true);
		mc_histocleantime.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[25] = mc_histocleantime;		

		PropertyDescriptor mc_minihistosize = new PropertyDescriptor ("broker.multicast.minimalhistorysize",
																	IPropertiesConstants.BROKER_MULTICAST_MIN_HISTO_SIZE_PROPERTY_LABEL);
																	
		mc_minihistosize.setAlwaysIncompatible(true);
		mc_minihistosize.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[26] = mc_minihistosize;
		
		// Index 27 is the last broker slot. A new broker descriptor would need the next index and
		// a larger count in both the array size and the copy offset.
		PropertyDescriptor mc_accumulationtime = new PropertyDescriptor ("broker.multicast.nackaccumulationtime",
																	IPropertiesConstants.BROKER_MULTICAST_NACK_ACCUM_TIME_PROPERTY_LABEL);
																	
		mc_accumulationtime.setAlwaysIncompatible(true);
		mc_accumulationtime.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[27] = mc_accumulationtime;
											
		// Appends the inherited descriptors after the broker ones. Copying localPropCount entries
		// starting at 28 fills the array exactly, ending at index 27 + localPropCount. With no
		// inherited descriptors, nothing is copied and only the 28 broker rows remain.
		System.arraycopy(mofLocalDescriptors, 0, icLocalDescriptors, 28, localPropCount);
	}
	
}
