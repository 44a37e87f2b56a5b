package com.ibm.etools.portal.internal.navigation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * Holds the state of the navigation tags of the page being rendered in Portal Designer: one
 * NavigationTagManagerData per navigation tag node (in registration order), the start level of
 * the navigation currently rendered and the stop level of the last one. reset() forgets it all
 * before the page is rendered again.
 */
public class NavigationTagManager {

	private final Map infos = new LinkedHashMap();
	private int currentStartLevel;
	private Node currentNavigationNode;
	private int lastStopLevel;

	public void reset() {
		infos.clear();
		currentStartLevel = 0;
		currentNavigationNode = null;
		lastStopLevel = 0;
	}

	public NavigationTagManagerData getNavigationInfo(Node navigationNode) {
		return (NavigationTagManagerData) infos.get(navigationNode);
	}

	/**
	 * Registers the navigation tag node with the levels and flags parsed from its attributes,
	 * replacing an earlier entry for the same node.
	 */
	public NavigationTagManagerData addNavigationInfo(Node navigationNode, NavigationTagInitializeData data) {
		NavigationTagManagerData info = new NavigationTagManagerData();
		info.setStartLevel(data.start);
		info.setStopLevel(data.stop);
		info.setPolicy(data.policy);
		info.setSideNav(data.sideNav);
		info.setScopeUniqueName(data.scopeUniqueName);
		infos.put(navigationNode, info);
		return info;
	}

	/** The registered entries, in registration order. */
	public List getValueList() {
		return new ArrayList(infos.values());
	}

	public int getCurrentStartLevel() {
		return currentStartLevel;
	}

	public void setCurrentStartLevel(int startLevel, Node navigationNode) {
		this.currentStartLevel = startLevel;
		this.currentNavigationNode = navigationNode;
	}

	public int getLastStopLevel() {
		return lastStopLevel;
	}

	public void setLastStopLevel(int stopLevel) {
		this.lastStopLevel = stopLevel;
	}

	/** Marks the entry of the navigation tag node as rendered inside a ForEach loop. */
	public void setForEach(Node navigationNode, boolean forEach) {
		NavigationTagManagerData info = getNavigationInfo(navigationNode);
		if (info != null) {
			info.setForEach(forEach);
		}
	}
}
