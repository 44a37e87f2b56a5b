/*
 * Records which web apps, keyed by uid, a server holds, together with the portlet app uids each
 * contains, plus a separate list of WSRP producer names. Callers fill it with addWebApp and
 * addWSRPProducer, may prune it with reduceWebAppsToStartingPoint or removeWebApp, then query
 * membership or flattened arrays and lists.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess;

import com.ibm.etools.portal.server.tools.common.internal.PlaceholderManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ServerAppContent {

	/**
	 * WeakHashMap holds its keys weakly, so an entry can vanish once no other strong reference to
	 * its key string remains.
	 */
	private WeakHashMap webAppsWithPortlets = null;
	private List wsrpProducers = null;

	public ServerAppContent() {
		this.webAppsWithPortlets = new WeakHashMap();
		this.wsrpProducers = new ArrayList();
	}

	/**
	 * Replaces any list already stored for the web app; the given list is kept by reference.
	 */
	public void addWebApp(String webApp, List portletApps) {
		webAppsWithPortlets.put(webApp, portletApps);
	}

	/**
	 * Appends to the existing list or starts a new LinkedList; duplicate portlet uids are not
	 * filtered.
	 */
	public void addWebApp(String webApp, String portletApp) {
		if (webAppsWithPortlets != null) {
			if (webAppsWithPortlets.containsKey(webApp)) {
				List portlets = (List) webAppsWithPortlets.get(webApp);
				portlets.add(portletApp);	
			} else {
				List portlets = new LinkedList();
				portlets.add(portletApp);
				webAppsWithPortlets.put(webApp, portlets);
			}
		}
	}

	/**
	 * Keys are collected first and removed afterwards, because removing entries while iterating
	 * the key set would break the iterator. E.g. a map holding A, B and C with startingApps [A, C]
	 * ends with B removed.
	 */
	public void reduceWebAppsToStartingPoint(List startingApps) {
		if (webAppsWithPortlets != null) {
			Set allUteWebApps = webAppsWithPortlets.keySet();
			Iterator uteWebAppIterator = allUteWebApps.iterator();
			List deletekeys = new LinkedList();
			while (uteWebAppIterator.hasNext()) {
				String uteWebApp = (String) uteWebAppIterator.next();
				if (!startingApps.contains(uteWebApp)) {
					deletekeys.add(uteWebApp);
				}
			} // while uteWeApp
			Iterator it = deletekeys.iterator();
			while (it.hasNext()) {
				webAppsWithPortlets.remove((String) it.next());
			}
		} // if map exists
	}

	public boolean containsWebApp(String webAppUid) {
		return webAppsWithPortlets.containsKey(webAppUid);
	}

	public boolean containsPortletApp(String portletAppUid) {
		if (portletAppUid == null) {
			return false;
		}
		for (Iterator it = webAppsWithPortlets.values().iterator(); it.hasNext();) {
			List portletApps = (List) it.next();
			for (int i = 0; i < portletApps.size(); i++) {
				if (portletAppUid.equals(portletApps.get(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the stored list itself, so changes by the caller alter this content; null when the
	 * web app is absent.
	 */
	public List getPortletApps(String webAppUid) {
		if (webAppsWithPortlets.containsKey(webAppUid)) {
			return (List) webAppsWithPortlets.get(webAppUid);
		} else {
			return null;
		}
	}

	public String[] getAllWebApps() {
		Set allUteWebApps = webAppsWithPortlets.keySet();
		return (String[]) allUteWebApps.toArray(new String[allUteWebApps.size()]);
	}

	/**
	 * Concatenates every web app's list into a new list; a portlet uid recorded under two web apps
	 * appears twice.
	 */
	public List getAllPortletApps() {
		List portletsList = new LinkedList();
		for (Iterator it = webAppsWithPortlets.values().iterator(); it.hasNext();) {
			portletsList.addAll((List) it.next());
		}
		return portletsList;
	}

	public void addWSRPProducer(String uniqueName) {
		this.wsrpProducers.add(uniqueName);
	}

	public String[] getWSRPProducers() {
		return (String[]) wsrpProducers.toArray(new String[wsrpProducers.size()]);
	}

	public void removeWebApp(String webAppUid) {
		if (!containsWebApp(webAppUid))
			return;
		this.webAppsWithPortlets.remove(webAppUid);
	}

	/**
	 * True when the placeholder web app uid supplied by PlaceholderManager is recorded as a web
	 * app.
	 */
	public boolean containsPlaceholder() {
		return containsWebApp(PlaceholderManager.getPlaceholderWebAppUid());
	}
}
