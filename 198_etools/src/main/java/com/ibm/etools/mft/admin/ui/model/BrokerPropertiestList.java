/*
 * Keeps fixed, ordered lists of broker property keys, grouped as the field comments say: the
 * multicast keys that BrokerMulticastSetAdapter reads and writes, agent keys that need a deploy,
 * and keys that do not. Each list is filled once, in a static initializer, when the class loads.
 */
package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.ui.IPropertiesConstants;

import java.util.Vector;

public class BrokerPropertiestList implements IPropertiesConstants {
	public static final String copyright = "Licensed Material - " + "Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
	+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Example Corp.";
	
	/**
	 * Twenty keys, in the order the adapter handles them. The initial capacity of 20 matches the
	 * count, so the vector does not grow while it is filled.
	 */
	public static final Vector MULTICAST; // multicast properties
	static {

		MULTICAST = new Vector(20);

		MULTICAST.add("broker.multicast.enable");
		MULTICAST.add("broker.multicast.addressrange");
		MULTICAST.add("broker.multicast.dataport");
		MULTICAST.add("broker.multicast.packetsize");
		MULTICAST.add("broker.multicast.hbtimeout");
		MULTICAST.add("broker.multicast.ttl");
		MULTICAST.add("broker.multicast.interface");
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
	}	
	
	/**
	 * Eight keys, which fill the initial capacity of 8 exactly.
	 */
	public static final Vector NEED_DEPLOY; // agent properties that need deploy
	static {

		NEED_DEPLOY = new Vector(8);

		NEED_DEPLOY.add("broker.temptopicqop");
		NEED_DEPLOY.add("broker.sysqop");
		NEED_DEPLOY.add("broker.isysqop");
		NEED_DEPLOY.add("broker.sslkeyring");
		NEED_DEPLOY.add("broker.sslpassword");
		NEED_DEPLOY.add("broker.interbrokerhost");
		NEED_DEPLOY.add("broker.interbrokerport");
		NEED_DEPLOY.add("broker.authprotocols");
	}

	/**
	 * Holds a single key, the broker's queue manager property.
	 */
	public final static Vector NO_DEPLOY; // agent properties that do not
	// need deploy
	static {

		NO_DEPLOY = new Vector(1);

		NO_DEPLOY.add("broker.qmgr");
	}

	
}
