/*
 * Holds editor rendering state in static fields shared by every caller: the current theme, a
 * previous page node list, and a counter with a divisor used to hand out node ids. The counter and
 * step keep their values until reset or set explicitly, so ids only restart from zero after
 * resetsetNodeIdListCnt.
 */
package com.ibm.etools.portal.internal.vct;

import org.w3c.dom.NodeList;

public class VisualizerStatus {
	private static String currentTheme = null;
	private static NodeList pagePreviousNodeList = null;	
	private static int nodeIdListCnt = 0;
	private static int nodeIdListStep = 0;

	public static void resetsetNodeIdListStep() {
		setNodeIdListStep(0);
	}
	
	public static int getNodeIdListStep() {
		return nodeIdListStep;
	}
	
	public static void setNodeIdListStep(int id) {
		nodeIdListStep = id;
	}

	/**
	 * Returns the counter divided by the step, then advances the counter. With step 3, counts 0 to
	 * 8 yield 0,0,0,1,1,1,2,2,2; with step 0 the raw count is returned.
	 */
	public static int getNodeId() {
		int id = 0;
		int cnt = getNodeIdListCnt();
		int stp = getNodeIdListStep();
		if (stp != 0) {
			if (cnt >= stp) {
				id = cnt / stp;
			}
		} else {
			id = cnt;
		}
		increaseNodeIdListCnt();
		return id;
	}

	public static void resetsetNodeIdListCnt() {
		setNodeIdListCnt(0);
	}

	public static int getNodeIdListCnt() {
		return nodeIdListCnt;
	}

	public static void setNodeIdListCnt(int id) {
		nodeIdListCnt = id;
	}

	public static void increaseNodeIdListCnt() {
		int id = getNodeIdListCnt();
		setNodeIdListCnt(id+1);
	}

	public static String getCurrentTheme() {
		return currentTheme;
	}
	
	public static void setCurrentTheme(String theme) {		
		currentTheme = theme;		
	}
	public static NodeList getPagePreviousNodeList() {
		return pagePreviousNodeList;
	}
	
	public static void setPagePreviousNodeList(NodeList list) {		
		VisualizerStatus.pagePreviousNodeList = list;		
	}
	
	public static void resetPagePreviousNodeList() {
		VisualizerStatus.pagePreviousNodeList = null;
	}
}
