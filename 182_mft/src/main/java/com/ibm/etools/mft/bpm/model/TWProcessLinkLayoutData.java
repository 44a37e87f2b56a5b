/*
 * Holds the diagram layout of a flow link: a list of control points plus two display flags, one
 * for showing the end state and one for showing the name. loadXML fills it from a layoutData
 * element. toXML always appends a controlPoints child, followed by the showEndState and showName
 * flags.
 */
package com.ibm.etools.mft.bpm.model;

import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.utils.JDOMUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;

/**
 * Design time layout data for a flow link
 */
public class TWProcessLinkLayoutData implements TWModelConstants {

	public static final String TAG_CONTROL_POINTS = "controlPoints"; //$NON-NLS-1$

	public static final String TAG_CONTROL_POINT = "controlPoint"; //$NON-NLS-1$

	public static final String TAG_SHOW_END_STATE = "showEndState"; //$NON-NLS-1$

	public static final String TAG_SHOW_NAME = "showName"; //$NON-NLS-1$

	/**
	 * This raw list is created only in the no-argument constructor, and callers see it only
	 * through a read-only view.
	 */
	private List controlPoints;

	private boolean showEndState = false;

	private boolean showName = false;

	public TWProcessLinkLayoutData() {
		controlPoints = new ArrayList();
	}

	public TWProcessLinkLayoutData(Element linkLayoutElement) throws TWXException {
		// The list must exist before loadXML runs, which is why this constructor calls the
		// no-argument constructor first.
		this();
		loadXML(linkLayoutElement);
	}

	public List getControlPoints() {
		return Collections.unmodifiableList(controlPoints);
	}

	public boolean isShowEndState() {
		return showEndState;
	}

	public void setShowEndState(boolean showEndState) {
		this.showEndState = showEndState;
	}

	public boolean isShowName() {
		return showName;
	}

	public void setShowName(boolean showName) {
		this.showName = showName;
	}

	public void loadXML(Element element) throws TWXException {
		// control points are not read
		List controlPointElements = element.getChildren(TAG_CONTROL_POINTS);
		for (Object controlPointElement : controlPointElements) {
		}
		// Both flags are read as child elements of the given element, matching the tags toXML
		// writes.
		showEndState = JDOMUtils.getBoolean(element, TAG_SHOW_END_STATE);
		showName = JDOMUtils.getBoolean(element, TAG_SHOW_NAME);
	}

	public void toXML(Element element) {		
		Element controlPointsElement = new Element(TAG_CONTROL_POINTS);
		for (Object controlPoint : controlPoints) {
		}
		element.addContent(controlPointsElement);
		element.addContent(JDOMUtils.createElementWithContent(TAG_SHOW_END_STATE, showEndState));
		element.addContent(JDOMUtils.createElementWithContent(TAG_SHOW_NAME, showName));
	}
}
