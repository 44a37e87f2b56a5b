/*
 * Receives the callbacks of a portal topology comparison and only records whether any difference
 * was reported. Most added, absent and changed callbacks set a single flag through foundChange,
 * after which continueProcessing returns false so a caller that polls it can stop early;
 * changesFound gives the result. changedIbmPortalTopology, changedApplicationTree and
 * changedLayoutTree count nothing, while added or absent application and layout trees do count.
 */
package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Requires;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler;

public class CurrentServerToPreviousHandler extends NoOpDifferenceHandler {
	
	/**
	 * Starts false and is never reset, so one instance serves one comparison.
	 */
	private boolean bChangesFound = false;

	/**
	 * Left empty, so a change reported on the topology root alone does not count.
	 */
	public void changedIbmPortalTopology(IbmPortalTopology ref,
			IbmPortalTopology test) {
	}

	public void changedTitle(Title ref, Title test) {
		foundChange();
	}

	public void addedTitle(Title title) {
		foundChange();
	}

	public void absentTitle(Title title) {
		foundChange();
	}

	public void changedAboutPage() {
		foundChange();
	}

	public void addedAboutPage() {
		foundChange();
	}

	public void absentAboutPage() {
		foundChange();
	}

	public void changedApplicationElement(ApplicationElement ref,
			ApplicationElement comp) {
		foundChange();
	}

	public void addedApplicationElement(ApplicationElement ae) {
		foundChange();
	}

	public void absentApplicationElement(ApplicationElement ae) {
		foundChange();
	}

	public void absentApplicationTree(ApplicationTree at) {
		foundChange();
	}

	public void addedApplicationTree(ApplicationTree at) {
		foundChange();
	}

	/**
	 * Left empty, unlike added and absent application trees, so a changed tree counts only if some
	 * other callback is also reported.
	 */
	public void changedApplicationTree(ApplicationTree refat,
			ApplicationTree compat) {
	}

	public void absentParameter(Parameter param) {
		foundChange();
	}

	public void addedParameter(Parameter param) {
		foundChange();
	}

	public void changedParameter(Parameter ref, Parameter test) {
		foundChange();
	}

	/**
	 * Left empty for the same reason as changedApplicationTree.
	 */
	public void changedLayoutTree(LayoutTree ref, LayoutTree test) {
	}

	public void addedLayoutTree(LayoutTree tree) {
		foundChange();
	}

	public void absentLayoutTree(LayoutTree tree) {
		foundChange();
	}

	public void changedLayoutElement(LayoutElement a, LayoutElement b) {
		foundChange();
	}

	public void addedLayoutElement(LayoutElement le) {
		foundChange();
	}

	public void absentLayoutElement(LayoutElement le) {
		foundChange();
	}

	public void changedRequires(Requires a, Requires b) {
		foundChange();
	}

	public void addedRequires(Requires r) {
		foundChange();
	}

	public void absentRequires(Requires r) {
		foundChange();
	}

	public void changedNavigationElement(NavigationElement ref,
			NavigationElement test) {
		foundChange();
	}

	public void addedNavigationElement(NavigationElement ne) {
		foundChange();
	}

	public void absentNavigationElement(NavigationElement ne) {
		foundChange();
	}

	public void changedNavigationContent(NavigationContent ref,
			NavigationContent test) {
		foundChange();
	}

	public void addedNavigationContent(NavigationContent nc) {
		foundChange();
	}

	public void absentNavigationContent(NavigationContent nc) {
		foundChange();
	}

	public void changedContainer(Container ref, Container test) {
		foundChange();
	}
	
	public void addedContainer(Container c) {
		foundChange();
	}

	public void absentContainer(Container c) {
		foundChange();
	}

	public void changedWindow(Window a, Window b) {
		foundChange();
	}

	public void addedWindow(Window le) {
		foundChange();
	}

	public void absentWindow(Window le) {
		foundChange();
	}

	/**
	 * Differences in PAA version, application ID or PAA reference count as changes, just as model
	 * elements do.
	 */
	public void differentPAAVersion(String ref, String test) {
		foundChange();
	}

	public void differentAppID(String ref, String test) {
		foundChange();
	}
	
	public void differentPAARef(String ref, String test) {
		foundChange();
	}
	
	/**
	 * Returns false as soon as any change has been seen, because further comparison cannot change
	 * a yes-or-no result.
	 */
	public boolean continueProcessing() {
		return !bChangesFound;
	}

	/**
	 * Verbose reporting stays off; this handler needs only a yes or no.
	 */
	public boolean isVerbose() {
		return false;
	}
	
	public boolean changesFound() {
		return bChangesFound;
	}
	
	/**
	 * Every counting callback goes through here, so the flag only ever moves from false to true.
	 */
	private void foundChange() {
		bChangesFound = true;
	}
	
}
