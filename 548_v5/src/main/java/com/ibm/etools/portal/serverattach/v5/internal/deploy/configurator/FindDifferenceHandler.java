/*
 * Records whether a model comparison reported any difference of the kinds it was told to count.
 * Each added, absent and changed callback checks its matching flag and, when that flag is set,
 * calls foundChange, which latches bChangesFound to true. Nothing resets the latch, so one
 * instance serves one comparison. The PAA version, application ID and PAA reference callbacks
 * ignore the flags and always count. From the first counted difference on, continueProcessing
 * reports false, and changesFound exposes the same latch as the result.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler;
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

public class FindDifferenceHandler extends NoOpDifferenceHandler {
	/**
	 * Flags that choose which kinds of difference count; all three default to true, so the
	 * no-argument constructor counts every kind.
	 */
	private boolean bAdded = true;
	private boolean bAbsent = true;
	private boolean bChanged = true;
	/**
	 * Latched result, set only by foundChange and never cleared, so a reused instance keeps
	 * reporting the earlier outcome.
	 */
	private boolean bChangesFound = false;

	public FindDifferenceHandler() {}
	
	/**
	 * Each argument only enables its own kind and does not exclude the others, whatever the
	 * parameter names suggest. For example, (true, false, false) counts additions only, while
	 * (true, true, false) counts additions and removals but not modifications.
	 */
	public FindDifferenceHandler(boolean addedOnly, boolean absentOnly, boolean changedOnly) {
		bAdded = addedOnly;
		bAbsent = absentOnly;
		bChanged = changedOnly;
	}
	
	/**
	 * Every changed callback follows this pattern: it counts only when bChanged is set, and it
	 * ignores both the old and the new object.
	 */
	public void changedIbmPortalTopology(IbmPortalTopology oldIbmPortalTopology, IbmPortalTopology newIbmPortalTopology) {
		if(bChanged)
			foundChange();
	}
	public void changedTitle(Title oldTitle, Title newTitle){
		if(bChanged)
			foundChange();
	}
	/**
	 * Added and absent callbacks likewise count only when bAdded or bAbsent is set; the element
	 * passed in is never inspected.
	 */
	public void addedTitle(Title addedTitle){
		if(bAdded)
			foundChange();
	}
	public void absentTitle(Title absentTitle) {
		if(bAbsent)
			foundChange();
	}
	/**
	 * The about page callbacks take no element but follow the same flag rules as the typed
	 * callbacks.
	 */
	public void changedAboutPage(){
		if(bChanged)
			foundChange();
	}
	public void addedAboutPage(){
		if(bAdded)
			foundChange();
	}
	public void absentAboutPage(){
		if(bAbsent)
			foundChange();
	}
	public void changedApplicationElement(ApplicationElement oldApplicationElement, ApplicationElement newApplicationElement) {
		if(bChanged)
			foundChange();
	}
	public void addedApplicationElement(ApplicationElement addedApplicationElement){
		if(bAdded)
			foundChange();
	}
	public void absentApplicationElement(ApplicationElement absentApplicationElement) {
		if(bAbsent)
			foundChange();
	}
	public void absentApplicationTree(ApplicationTree absentApplicationTree) {
		if(bAbsent)
			foundChange();
	}
	public void addedApplicationTree(ApplicationTree addedApplicationTree) {
		if(bAdded)
			foundChange();
	}
	public void changedApplicationTree(ApplicationTree oldApplicationTree, ApplicationTree newApplicationTree) {
		if(bChanged)
			foundChange();
	}
	public void absentParameter(Parameter absentParameter) {
		if(bAbsent)
			foundChange();
	}
	public void addedParameter(Parameter addedParameter) {
		if(bAdded)
			foundChange();
	}
	public void changedParameter(Parameter oldParameter, Parameter newParameter) {
		if(bChanged)
			foundChange();
	}
	public void changedLayoutTree(LayoutTree oldLayoutTree, LayoutTree newLayoutTree){
		if(bChanged)
			foundChange();
	}
	public void addedLayoutTree(LayoutTree addedLayoutTree) {
		if(bAdded)
			foundChange();
	}
	public void absentLayoutTree(LayoutTree absentLayoutTree)	{
		if(bAbsent)
			foundChange();
	}
	public void changedLayoutElement(LayoutElement oldLayoutElement, LayoutElement newLayoutElement){
		if(bChanged)
			foundChange();
	}
	public void addedLayoutElement(LayoutElement addedLayoutElement) {
		if(bAdded)
			foundChange();
	}
	public void absentLayoutElement(LayoutElement absentLayoutElement) {
		if(bAbsent)
			foundChange();
	}
	public void changedRequires(Requires oldRequires, Requires newRequires) {
		if(bChanged)
			foundChange();
	}
	public void addedRequires(Requires addedRequires) {
		if(bAdded)
			foundChange();
	}
	public void absentRequires(Requires absentRequires) {
		if(bAbsent)
			foundChange();
	}
	public void changedNavigationElement(NavigationElement oldNavigationElement, NavigationElement newNavigationElement){
		if(bChanged)
			foundChange();
	}
	public void addedNavigationElement(NavigationElement addedNavigationElement) {
		if(bAdded)
			foundChange();
	}
	public void absentNavigationElement(NavigationElement absentNavigationElement) {
		if(bAbsent)
			foundChange();
	}
	public void changedNavigationContent(NavigationContent oldNavigationContent, NavigationContent newNavigationContent){
		if(bChanged)
			foundChange();
	}
	public void addedNavigationContent(NavigationContent addedNavigationContent) {
		if(bAdded)
			foundChange();
	}
	public void absentNavigationContent(NavigationContent absentNavigationContent) {
		if(bAbsent)
			foundChange();
	}
	public void changedContainer(Container oldContainer, Container newContainer) {
		if(bChanged)
			foundChange();
	}
	public void addedContainer(Container addedContainer) {
		if(bAdded)
			foundChange();
	}
	public void absentContainer(Container absentContainer) {
		if(bAbsent)
			foundChange();
	}
	public void changedWindow(Window oldWindow, Window newWindow) {
		if(bChanged)
			foundChange();
	}
	public void addedWindow(Window addedWindow) {
		if(bAdded)
			foundChange();
	}
	public void absentWindow(Window absentWindow) {
		if(bAbsent)
			foundChange();
	}
	/**
	 * These three differences count regardless of the flags, so even (false, false, false) reports
	 * a change when the version, application ID or reference differs.
	 */
	public void differentPAAVersion(String oldPAAVersion, String newPAAVersion) {
		foundChange();
	}
	public void differentAppID(String oldAppId, String newAppId) {
		foundChange();
	}
	public void differentPAARef(String oldPAARef, String newPAARef) {
		foundChange();
	}
	/**
	 * Returns false once any counted difference has been seen; before that, and when none is ever
	 * seen, it stays true.
	 */
	public boolean continueProcessing() {
		return !bChangesFound;
	}
	/**
	 * Fixed at false, because this handler keeps no detail of what differed, only the latch.
	 */
	public boolean isVerbose() {
		return false;
	}
	public boolean changesFound(){
		return bChangesFound;
	}
	/**
	 * The single place that sets the latch; repeated calls leave the result true.
	 */
	private void foundChange(){
		bChangesFound = true;
	}
}
