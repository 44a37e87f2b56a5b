/*
 * Records whether a comparison of two portal topologies reported any difference of the kinds the
 * caller asked for. Each added, absent and changed callback counts only when its matching flag is
 * set, while differences in PAA version, application ID or PAA reference always count. Once a
 * difference is recorded, continueProcessing turns false, so a caller that checks it can stop
 * after the first hit. After the comparison, changesFound gives the answer; the flag is never
 * reset, so each instance serves one comparison.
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

public class FindDifferenceHandler  extends NoOpDifferenceHandler {

	/**
	 * Each flag gates one family of callbacks (added, absent, changed); all three default to true,
	 * so the no-argument constructor counts every kind of difference.
	 */
	private boolean bAdded = true;
	private boolean bAbsent = true;
	private boolean bChanged = true;

	/**
	 * Written only by foundChange, and only ever from false to true.
	 */
	private boolean bChangesFound = false;

	public FindDifferenceHandler() {
	}

	/**
	 * Selects which difference kinds count: for example, (true, false, false) makes only added
	 * callbacks register, so a comparison where elements merely went missing or changed leaves
	 * changesFound false.
	 */
	public FindDifferenceHandler(boolean added, boolean absent, boolean changed) {
		this.bAdded = added;
		this.bAbsent = absent;
		this.bChanged = changed;
	}

	/**
	 * Every changed callback follows this pattern: the reference and test objects are not
	 * inspected, and the call registers only when bChanged is set.
	 */
	@Override
	public void changedIbmPortalTopology(IbmPortalTopology ref,
			IbmPortalTopology test) {
		if (bChanged)
			foundChange();
	}

	@Override
	public void changedTitle(Title ref, Title test) {
		if (bChanged)
			foundChange();
	}

	/**
	 * Added callbacks register only when bAdded is set; the argument itself is ignored.
	 */
	@Override
	public void addedTitle(Title title) {
		if (bAdded)
			foundChange();
	}

	/**
	 * Absent callbacks register only when bAbsent is set; with bAbsent false, removals never stop
	 * processing.
	 */
	@Override
	public void absentTitle(Title title) {
		if (bAbsent)
			foundChange();
	}

	@Override
	public void changedAboutPage() {
		if (bChanged)
			foundChange();
	}

	@Override
	public void addedAboutPage() {
		if (bAdded)
			foundChange();
	}

	@Override
	public void absentAboutPage() {
		if (bAbsent)
			foundChange();
	}

	@Override
	public void changedApplicationElement(ApplicationElement ref,
			ApplicationElement comp) {
		if (bChanged)
			foundChange();
	}

	@Override
	public void addedApplicationElement(ApplicationElement ae) {
		if (bAdded)
			foundChange();
	}

	@Override
	public void absentApplicationElement(ApplicationElement ae) {
		if (bAbsent)
			foundChange();
	}

	@Override
	public void absentApplicationTree(ApplicationTree at) {
		if (bAbsent)
			foundChange();
	}

	@Override
	public void addedApplicationTree(ApplicationTree at) {
		if (bAdded)
			foundChange();
	}

	@Override
	public void changedApplicationTree(ApplicationTree refat,
			ApplicationTree compat) {
		if (bChanged)
			foundChange();
	}

	@Override
	public void absentParameter(Parameter param) {
		if (bAbsent)
			foundChange();
	}

	@Override
	public void addedParameter(Parameter param) {
		if (bAdded)
			foundChange();
	}

	@Override
	public void changedParameter(Parameter ref, Parameter test) {
		if (bChanged)
			foundChange();
	}

	@Override
	public void changedLayoutTree(LayoutTree ref, LayoutTree test) {
		if (bChanged)
			foundChange();
	}

	@Override
	public void addedLayoutTree(LayoutTree tree) {
		if (bAdded)
			foundChange();
	}

	@Override
	public void absentLayoutTree(LayoutTree tree) {
		if (bAbsent)
			foundChange();
	}

	@Override
	public void changedLayoutElement(LayoutElement ref, LayoutElement test) {
		if (bChanged)
			foundChange();
	}

	@Override
	public void addedLayoutElement(LayoutElement layoutElement) {
		if (bAdded)
			foundChange();
	}

	@Override
	public void absentLayoutElement(LayoutElement layoutElement) {
		if (bAbsent)
			foundChange();
	}

	@Override
	public void changedRequires(Requires ref, Requires test) {
		if (bChanged)
			foundChange();
	}

	@Override
	public void addedRequires(Requires r) {
		if (bAdded)
			foundChange();
	}

	@Override
	public void absentRequires(Requires r) {
		if (bAbsent)
			foundChange();
	}

	@Override
	public void changedNavigationElement(NavigationElement ref,
			NavigationElement test) {
		if (bChanged)
			foundChange();
	}

	@Override
	public void addedNavigationElement(NavigationElement ne) {
		if (bAdded)
			foundChange();
	}

	@Override
	public void absentNavigationElement(NavigationElement ne) {
		if (bAbsent)
			foundChange();
	}

	@Override
	public void changedNavigationContent(NavigationContent ref,
			NavigationContent test) {
		if (bChanged)
			foundChange();
	}

	@Override
	public void addedNavigationContent(NavigationContent nc) {
		if (bAdded)
			foundChange();
	}

	@Override
	public void absentNavigationContent(NavigationContent nc) {
		if (bAbsent)
			foundChange();
	}

	@Override
	public void changedContainer(Container ref, Container test) {
		if (bChanged)
			foundChange();
	}

	@Override
	public void addedContainer(Container c) {
		if (bAdded)
			foundChange();
	}

	@Override
	public void absentContainer(Container c) {
		if (bAbsent)
			foundChange();
	}

	@Override
	public void changedWindow(Window ref, Window test) {
		if (bChanged)
			foundChange();
	}

	@Override
	public void addedWindow(Window window) {
		if (bAdded)
			foundChange();
	}

	@Override
	public void absentWindow(Window window) {
		if (bAbsent)
			foundChange();
	}

	/**
	 * Unlike the element callbacks, these three identity differences are not gated by any flag and
	 * always count as a change.
	 */
	@Override
	public void differentPAAVersion(String ref, String test) {
		foundChange();
	}

	@Override
	public void differentAppID(String ref, String test) {
		foundChange();
	}

	@Override
	public void differentPAARef(String ref, String test) {
		foundChange();
	}

	/**
	 * Starts true and becomes false at the first counted difference; differences filtered out by
	 * the flags never stop processing.
	 */
	@Override
	public boolean continueProcessing() {
		return !bChangesFound;
	}
	
	@Override
	public boolean isVerbose() {
		return false;
	}

	/**
	 * Meaningful after the comparison finishes; true if any gated callback passed its flag check
	 * or an identity difference was reported.
	 */
	public boolean changesFound() {
		return bChangesFound;
	}

	/**
	 * Safe to call repeatedly, since later calls leave the already-true flag unchanged.
	 */
	private void foundChange() {
		bChangesFound = true;
	}
}
