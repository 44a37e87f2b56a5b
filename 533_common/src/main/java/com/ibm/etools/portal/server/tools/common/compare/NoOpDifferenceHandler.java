/*
 * Supplies a difference handler that ignores every comparison event. Each void callback has an
 * empty body, so matched, changed, added and absent notifications for titles, the about page,
 * parameters, application and layout trees, elements, requires, navigation, containers and windows
 * are dropped, as are the three PAA and application ID difference reports. A Comparator built on
 * it still computes its boolean results, because compareELists, compareTitleElements and
 * compareDescriptionElements set their return values themselves, whatever the handler does. The
 * only answers it gives are true from continueProcessing, so Comparator loops never stop early,
 * and true from isVerbose.
 */
package com.ibm.etools.portal.server.tools.common.compare;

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

/**
 * The class has no fields and every callback ignores its arguments, so calls have no side effects
 * and one instance can be shared by any number of Comparator objects or threads. Because the class
 * is public and not final, a subclass can override only the events it cares about and inherit
 * empty bodies for the rest. For example, overriding only addedWindow gives a handler that
 * collects added windows, while matchedWindow, changedWindow and absentWindow keep doing nothing.
 * The constructor is the implicit no-argument one, so no setup is needed before it is passed to a
 * Comparator.
 */
public class NoOpDifferenceHandler implements IDifferenceHandler {

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedIbmPortalTopology(com.ibm.etools.portal.internal.model.topology.IbmPortalTopology, com.ibm.etools.portal.internal.model.topology.IbmPortalTopology)
	 */
	public void changedIbmPortalTopology(IbmPortalTopology ref, IbmPortalTopology test) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedTitle(com.ibm.etools.portal.internal.model.base.Title, com.ibm.etools.portal.internal.model.base.Title)
	 */
	public void matchedTitle(Title ref, Title test) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedTitle(com.ibm.etools.portal.internal.model.base.Title, com.ibm.etools.portal.internal.model.base.Title)
	 */
	public void changedTitle(Title ref, Title test) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedTitle(com.ibm.etools.portal.internal.model.base.Title)
	 */
	public void addedTitle(Title title) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentTitle(com.ibm.etools.portal.internal.model.base.Title)
	 */
	public void absentTitle(Title title) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedAboutPage()
	 */
	public void matchedAboutPage() {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedAboutPage()
	 */
	public void changedAboutPage() {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedAboutPage()
	 */
	public void addedAboutPage() {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentAboutPage()
	 */
	public void absentAboutPage() {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedApplicationElement(com.ibm.etools.portal.internal.model.topology.ApplicationElement, com.ibm.etools.portal.internal.model.topology.ApplicationElement)
	 */
	public void matchedApplicationElement(ApplicationElement ref, ApplicationElement comp) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedApplicationElement(com.ibm.etools.portal.internal.model.topology.ApplicationElement, com.ibm.etools.portal.internal.model.topology.ApplicationElement)
	 */
	public void changedApplicationElement(ApplicationElement ref, ApplicationElement comp) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedApplicationElement(com.ibm.etools.portal.internal.model.topology.ApplicationElement)
	 */
	public void addedApplicationElement(ApplicationElement ae) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentApplicationElement(com.ibm.etools.portal.internal.model.topology.ApplicationElement)
	 */
	public void absentApplicationElement(ApplicationElement ae) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentApplicationTree(com.ibm.etools.portal.internal.model.topology.ApplicationTree)
	 */
	public void absentApplicationTree(ApplicationTree at) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedApplicationTree(com.ibm.etools.portal.internal.model.topology.ApplicationTree)
	 */
	public void addedApplicationTree(ApplicationTree at) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedApplicationTree(com.ibm.etools.portal.internal.model.topology.ApplicationTree, com.ibm.etools.portal.internal.model.topology.ApplicationTree)
	 */
	public void matchedApplicationTree(ApplicationTree refat, ApplicationTree compat) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedApplicationTree(com.ibm.etools.portal.internal.model.topology.ApplicationTree, com.ibm.etools.portal.internal.model.topology.ApplicationTree)
	 */
	public void changedApplicationTree(ApplicationTree refat, ApplicationTree compat) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentParameter(com.ibm.etools.portal.internal.model.base.Parameter)
	 */
	public void absentParameter(Parameter param) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedParameter(com.ibm.etools.portal.internal.model.base.Parameter)
	 */
	public void addedParameter(Parameter param) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedParameter(com.ibm.etools.portal.internal.model.base.Parameter, com.ibm.etools.portal.internal.model.base.Parameter)
	 */
	public void matchedParameter(Parameter ref, Parameter test) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedParameter(com.ibm.etools.portal.internal.model.base.Parameter, com.ibm.etools.portal.internal.model.base.Parameter)
	 */
	public void changedParameter(Parameter ref, Parameter test) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedLayoutTree(com.ibm.etools.portal.internal.model.topology.LayoutTree, com.ibm.etools.portal.internal.model.topology.LayoutTree)
	 */
	public void matchedLayoutTree(LayoutTree ref, LayoutTree test) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedLayoutTree(com.ibm.etools.portal.internal.model.topology.LayoutTree, com.ibm.etools.portal.internal.model.topology.LayoutTree)
	 */
	public void changedLayoutTree(LayoutTree ref, LayoutTree test) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedLayoutTree(com.ibm.etools.portal.internal.model.topology.LayoutTree)
	 */
	public void addedLayoutTree(LayoutTree tree) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentLayoutTree(com.ibm.etools.portal.internal.model.topology.LayoutTree)
	 */
	public void absentLayoutTree(LayoutTree tree) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedLayoutElement(com.ibm.etools.portal.internal.model.topology.LayoutElement, com.ibm.etools.portal.internal.model.topology.LayoutElement)
	 */
	public void matchedLayoutElement(LayoutElement a, LayoutElement b) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedLayoutElement(com.ibm.etools.portal.internal.model.topology.LayoutElement, com.ibm.etools.portal.internal.model.topology.LayoutElement)
	 */
	public void changedLayoutElement(LayoutElement a, LayoutElement b) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedLayoutElement(com.ibm.etools.portal.internal.model.topology.LayoutElement)
	 */
	public void addedLayoutElement(LayoutElement le) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentLayoutElement(com.ibm.etools.portal.internal.model.topology.LayoutElement)
	 */
	public void absentLayoutElement(LayoutElement le) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedRequires(com.ibm.etools.portal.internal.model.topology.Requires, com.ibm.etools.portal.internal.model.topology.Requires)
	 */
	public void matchedRequires(Requires a, Requires b) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedRequires(com.ibm.etools.portal.internal.model.topology.Requires, com.ibm.etools.portal.internal.model.topology.Requires)
	 */
	public void changedRequires(Requires a, Requires b) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedRequires(com.ibm.etools.portal.internal.model.topology.Requires)
	 */
	public void addedRequires(Requires r) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentRequires(com.ibm.etools.portal.internal.model.topology.Requires)
	 */
	public void absentRequires(Requires r) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedNavigationElement(com.ibm.etools.portal.internal.model.topology.NavigationElement, com.ibm.etools.portal.internal.model.topology.NavigationElement)
	 */
	public void matchedNavigationElement(NavigationElement ref, NavigationElement test) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedNavigationElement(com.ibm.etools.portal.internal.model.topology.NavigationElement, com.ibm.etools.portal.internal.model.topology.NavigationElement)
	 */
	public void changedNavigationElement(NavigationElement ref, NavigationElement test) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedNavigationElement(com.ibm.etools.portal.internal.model.topology.NavigationElement)
	 */
	public void addedNavigationElement(NavigationElement ne) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentNavigationElement(com.ibm.etools.portal.internal.model.topology.NavigationElement)
	 */
	public void absentNavigationElement(NavigationElement ne) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedNavigationContent(com.ibm.etools.portal.internal.model.topology.NavigationContent, com.ibm.etools.portal.internal.model.topology.NavigationContent)
	 */
	public void matchedNavigationContent(NavigationContent ref, NavigationContent test) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedNavigationContent(com.ibm.etools.portal.internal.model.topology.NavigationContent, com.ibm.etools.portal.internal.model.topology.NavigationContent)
	 */
	public void changedNavigationContent(NavigationContent ref, NavigationContent test) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedNavigationContent(com.ibm.etools.portal.internal.model.topology.NavigationContent)
	 */
	public void addedNavigationContent(NavigationContent nc) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentNavigationContent(com.ibm.etools.portal.internal.model.topology.NavigationContent)
	 */
	public void absentNavigationContent(NavigationContent nc) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedContainer(com.ibm.etools.portal.internal.model.topology.Container, com.ibm.etools.portal.internal.model.topology.Container)
	 */
	public void matchedContainer(Container ref, Container test) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedContainer(com.ibm.etools.portal.internal.model.topology.Container, com.ibm.etools.portal.internal.model.topology.Container)
	 */
	public void changedContainer(Container ref, Container test) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedContainer(com.ibm.etools.portal.internal.model.topology.Container)
	 */
	public void addedContainer(Container c) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentContainer(com.ibm.etools.portal.internal.model.topology.Container)
	 */
	public void absentContainer(Container c) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#matchedWindow(com.ibm.etools.portal.internal.model.topology.Window, com.ibm.etools.portal.internal.model.topology.Window)
	 */
	public void matchedWindow(Window a, Window b) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#changedWindow(com.ibm.etools.portal.internal.model.topology.Window, com.ibm.etools.portal.internal.model.topology.Window)
	 */
	public void changedWindow(Window a, Window b) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#addedWindow(com.ibm.etools.portal.internal.model.topology.Window)
	 */
	public void addedWindow(Window le) {
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#absentWindow(com.ibm.etools.portal.internal.model.topology.Window)
	 */
	public void absentWindow(Window le) {
	}

	
	/**
	 * Drops a report that the PAA version of the reference and test documents differs. Neither
	 * string is dereferenced, so null for either argument, or for both, is accepted without an
	 * exception. Unlike the other callbacks, this method and the two after it have no comment
	 * pointing back to the interface, but they implement IDifferenceHandler in the same way and
	 * must keep these exact signatures. Removing any one of them would leave the class abstract,
	 * and it could no longer be instantiated.
	 */
	public void differentPAAVersion(String ref, String test){}
	
	/**
	 * Drops a report that the application IDs differ. As in the PAA version callback, both strings
	 * are ignored, so an empty string, a null value or identical values on both sides all have the
	 * same result: nothing happens and control returns at once to the caller. A subclass that
	 * needs to record changed IDs overrides this method alone and keeps every other event silent.
	 */
	public void differentAppID(String ref, String test){}
	
	/**
	 * Drops a report that the PAA references differ. The two strings are passed in reference, test
	 * order, matching the other difference callbacks. Since nothing is stored, calling this any
	 * number of times, with duplicate or conflicting values, leaves no trace and does not affect
	 * any later callback or the continueProcessing answer.
	 */
	public void differentPAARef(String ref, String test){}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#continueProcessing()
	 */
	public boolean continueProcessing() {
		// Returning true lets Comparator.compareELists visit every element of both lists. The call
		// sits after hasNext in each while condition, so it runs once per element. For example,
		// with a test list of 3 and a reference list of 2, it is called 3 times in the added and
		// matched loop and 2 times in the absent loop, 5 in all. When both lists are empty, the
		// early return means it is never called. A handler that returned false would cut both
		// loops short, leaving unvisited elements unreported.
		return true;
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler#isVerbose()
	 */
	public boolean isVerbose() {
		// Asks for a verbose difference report, as the interface defines true to mean. No event is
		// ever reported by this handler, so the flag shapes no output here. It matters to callers
		// that consult isVerbose, and a subclass that produces a report can override it to false
		// to get the non verbose form.
		return true;
	}


}
