package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.IMQHeaders;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Manages a table of MessageSetCaches based on the MQ Header String.
 * There can be one MessageSetCache used to parse one or more MQ Headers.
 */
public class MQHeadersCacheManager {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Static, so one tracer is shared by every instance.
	 */
	private static final MsgModelTraceComponent tc = (MsgModelTraceComponentFactory.register(MQHeadersCacheManager.class, "WBIMessageModel")); //$NON-NLS-1$

	/**
	 * Lazily created singleton; getInstance has no synchronization, so two threads calling it at
	 * the same time may each build an instance.
	 */
	private static MQHeadersCacheManager fMQHeadersCacheManager;

	private HashMap fMessageSetCacheTable;
	private HashMap fMQHeaderParsers;

	private MQHeadersCacheManager() {
		this.fMessageSetCacheTable = new HashMap();
	}

	/**
	 * Returns the single instance of the MQHeadersCacheManager.
	 * 
	 * @return MQHeadersCacheManager
	 */
	public static MQHeadersCacheManager getInstance() {
		// The instance is created on first use and then reused.
		if (fMQHeadersCacheManager == null)
			fMQHeadersCacheManager = new MQHeadersCacheManager();
		return fMQHeadersCacheManager;
	}

	/**
	 * Returns the HashMap of MQHeader/MessageSetParserDomain pairs.
	 * 
	 * @return HashMap
	 */
	public HashMap getMQHeaderParsers() {
		// Built once on first call by loading the cache of every known MQ header, so later changes
		// to those caches are not reflected here.
		if (fMQHeaderParsers == null) {
			fMQHeaderParsers = new HashMap();
			for (int i = 0; i < IMQHeaders.MQ_HEADERS.length; i++) {
				IMessageSetCache messageSetCache = getMessageSetCache(IMQHeaders.MQ_HEADERS[i]);
				fMQHeaderParsers.put(IMQHeaders.MQ_HEADERS[i], messageSetCache.getMessageSetParserDomain());
			}
		}
		return fMQHeaderParsers;
	}

	/**
	 * Returns a Collection of MQ Header Names for the give parserDomain. Note
	 * that a parser can represent more than one MQ Header.
	 * 
	 * @param parserDomain
	 * @return Collection of Headers.
	 */
	public Collection getMQHeaderNames(String parserDomain) {
		// Several headers may share one parser domain, so this can return more than one name, or
		// none when the domain is unknown.
		Collection headerNames = new ArrayList(1);
		Iterator headerNameItr = getMQHeaderParsers().keySet().iterator();
		while (headerNameItr.hasNext()) {
			String headerName = (String) headerNameItr.next();
			// Assumes every header has a non-null parser domain; a null value here throws
			// NullPointerException.
			if (((String) fMQHeaderParsers.get(headerName)).equals(parserDomain))
				headerNames.add(headerName);
		}
		return headerNames;
	}

	/**
	 * Returns an array of MessageSetCache for all of the MQHeaders.
	 * 
	 * @return MessageSetCache []
	 */
	public IMessageSetCache[] getAllMessageSetCaches() {
		Vector messageSetCachesVector = new Vector();
		Iterator domainItr = getMQHeaderParsers().keySet().iterator();
		while (domainItr.hasNext()) {
			String domain = (String) domainItr.next();
			// The outer loop runs once per header, yet for each one every header of the same
			// domain is collected again, so a domain with n headers adds its caches n times each.
			Iterator mqHeaderItr = getMQHeaderNames((String) getMQHeaderParsers().get(domain)).iterator();
			while (mqHeaderItr.hasNext()) {
				String nextMQHeader = (String) mqHeaderItr.next();
				IMessageSetCache messageSetCache = getMessageSetCache(nextMQHeader);
				if (messageSetCache != null)
					messageSetCachesVector.addElement(messageSetCache);
			}
		}
		IMessageSetCache[] messageSetCaches = new IMessageSetCache[messageSetCachesVector.size()];
		messageSetCachesVector.copyInto(messageSetCaches);
		return messageSetCaches;
	}

	/**
	 * Return the IMessageSetCache for an MQHeader.
	 * 
	 * @param mqHeaderName
	 * @return IMessageSetCache
	 */
	public IMessageSetCache getMessageSetCache(String mqHeaderName) {
		if (mqHeaderName == null)
			throw new IllegalArgumentException();

		// Header caches are loaded lazily and kept for the life of the singleton.
		MessageSetPluginCacheFile msgSetPluginCacheFile = (MessageSetPluginCacheFile) fMessageSetCacheTable.get(mqHeaderName);
		if (msgSetPluginCacheFile != null)
			return msgSetPluginCacheFile.getMessageSetCache();

		msgSetPluginCacheFile = initializeNewMQHeaderMessageSetCache(mqHeaderName);
		fMessageSetCacheTable.put(mqHeaderName, msgSetPluginCacheFile);
		return msgSetPluginCacheFile.getMessageSetCache();
	}

	private MessageSetPluginCacheFile initializeNewMQHeaderMessageSetCache(String mqHeaderName) {
		// Each header cache comes from a cache file of the mqheaders plugin, named after the
		// header.
		MessageSetPluginCacheFile msgSetPluginCacheFile = new MessageSetPluginCacheFile("com.ibm.etools.msg.mqheaders", mqHeaderName); //$NON-NLS-1$
		return msgSetPluginCacheFile;
	}

	/**
	 * Serialize the cache.
	 */
	public void serializeCache() {
		// Only caches that have been loaded are written.
		Iterator messageSetCacheItr = fMessageSetCacheTable.values().iterator();
		while (messageSetCacheItr.hasNext()) {
			// A failure on one cache is traced and the loop goes on with the rest.
			try {
				MessageSetPluginCacheFile msgSetPluginCacheFile = (MessageSetPluginCacheFile) messageSetCacheItr.next();
				msgSetPluginCacheFile.getMessageSetCache().serializeCache();
			} catch (Exception e) {
				tc.fatal("serializeCache() " + e.getMessage(), new Object[]{e}); //$NON-NLS-1$
			}
		}
	}

}
