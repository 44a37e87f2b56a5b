/*
 * Holds fixed lists of broker property key strings as shared static Vectors filled in static
 * initializers. The lists are the multicast keys, the keys whose change needs an undeploy and
 * redeploy, and the key whose change needs neither. Each Vector keeps its keys in insertion order.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;

import java.util.Vector;

public class BrokerPropertiestList implements IPropertiesConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
	"(c)Copyright IBM Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted " +
	"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.";

	/**
	 * Holds 28 keys in insertion order; the constructor argument is only an initial capacity, and
	 * the Vector grows to fit. Every key except broker.multicast.qos and broker.multicast.security
	 * is handled by BrokerMulticastSet.getEditedProperty and setEditedProperty.
	 */
	public static final Vector MULTICAST = new Vector(20);
	static {
		MULTICAST.add("broker.multicast.enable");
		MULTICAST.add("broker.multicast.addressrange");
		MULTICAST.add("broker.multicast.addressrange.ipv4.minimum");
		MULTICAST.add("broker.multicast.addressrange.ipv4.maximum");
		MULTICAST.add("broker.multicast.addressrange.ipv6.minimum");
		MULTICAST.add("broker.multicast.addressrange.ipv6.maximum");
		MULTICAST.add("broker.multicast.dataport");
		MULTICAST.add("broker.multicast.packetsize");
		MULTICAST.add("broker.multicast.hbtimeout");
		MULTICAST.add("broker.multicast.ttl");
		MULTICAST.add("broker.multicast.interface");
		MULTICAST.add("broker.multicast.interface.ipv4");
		MULTICAST.add("broker.multicast.interface.ipv6");
		MULTICAST.add("broker.multicast.qos");
		MULTICAST.add("broker.multicast.security");
		MULTICAST.add("broker.multicast.overlappingtopic");
		MULTICAST.add("broker.multicast.maxkeyage");
		MULTICAST.add("broker.multicast.limittransrate");
		MULTICAST.add("broker.multicast.transratelimitkbp");
		MULTICAST.add("broker.multicast.backofftime");
		MULTICAST.add("broker.multicast.nackcheckperiod");
		MULTICAST.add("broker.multicast.packetbuffers");
		MULTICAST.add("broker.multicast.socketbuffersize");
		MULTICAST.add("broker.multicast.historycleaningtime");
		MULTICAST.add("broker.multicast.minimalhistorysize");
		MULTICAST.add("broker.multicast.nackaccumulationtime");
		MULTICAST.add("broker.multicast.protocoltype");
		MULTICAST.add("broker.multicast.maxmemoryallowedkbytes");
	}
	
	/**
	 * Collection of String names of the properties
	 * which need to undeploy & redeploy.
	 */
	public static final Vector NEED_DEPLOY = new Vector( 8 ) ;
	static {
		// Nine keys are added in blank-line-separated groups, which is more than the initial
		// capacity of 8, so the Vector grows as needed.
		NEED_DEPLOY.add( "broker.temptopicqop" ) ;
		NEED_DEPLOY.add( "broker.sysqop" ) ;		
		NEED_DEPLOY.add( "broker.isysqop" ) ;	
		
		NEED_DEPLOY.add( "broker.sslconnectorenabled" ) ;		
		NEED_DEPLOY.add( "broker.sslkeyring" ) ;		
		NEED_DEPLOY.add( "broker.sslpassword" ) ;
		
		NEED_DEPLOY.add( "broker.interbrokerhost" );
		NEED_DEPLOY.add( "broker.interbrokerport" );
		
		NEED_DEPLOY.add( "broker.authprotocols" );
	}
	
	/**
	 * Collection of String names of the properties which
	 * should have no undeploy & redeploy.
	 */
	public static final Vector NO_DEPLOY = new Vector( 1 ) ;
	static {
		NO_DEPLOY.add( "broker.qmgr" ) ;	
	}
}
