/*
 * Plugs portlet-window comparison into Comparator's list comparison. matchObjects pairs a window
 * of the reference list with one of the test list. compareObjects decides whether a matched pair
 * differs. The found* methods pass absent, added, matched and changed windows to the window
 * methods of the shared difference handler, actioner. Parameter lists are compared by a nested
 * ParameterListWorker on the same handler.
 */
package com.ibm.etools.portal.server.tools.common.compare.impl;

import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.IEListCompareWorker;

import org.eclipse.emf.ecore.EObject;

/**
 * Compares two lists of portlet windows: matching is by oid or uniqueName (as the layout elements),
 * comparison covers the referenced layout and application elements, title, description and parameters.
 */
public class WindowListWorker extends Comparator implements IEListCompareWorker {

	public WindowListWorker(IDifferenceHandler actionObject) {
		super(actionObject);
	}

	public boolean matchObjects(EObject object1, EObject object2) {
		Window ref = (Window) object1;
		Window test = (Window) object2;
		// Equal oid parameters decide the match first, even when the unique names differ.
		String refStr = getOIDParameterValue(ref.getParameter());
		String testStr = getOIDParameterValue(test.getParameter());
		if (refStr != null && testStr != null && refStr.equals(testStr)) return true;
		// Without equal oids, the uniqueName attribute is used, with the uniqueName parameter as
		// the fallback when the attribute is null.
		refStr = ref.getUniqueName() != null ? ref.getUniqueName() : getUniqueNameParameterValue(ref.getParameter());
		testStr = test.getUniqueName() != null ? test.getUniqueName() : getUniqueNameParameterValue(test.getParameter());
		// Only the reference name is checked against "undefined", but equality is also required,
		// so two windows both named "undefined" never match, and neither do two windows without
		// names.
		return refStr != null && testStr != null && !refStr.equals("undefined") && refStr.equals(testStr); //$NON-NLS-1$
	}

	public boolean compareObjects(EObject obj1, EObject obj2) {
		Window ref = (Window) obj1;
		Window test = (Window) obj2;
		boolean retValue = true;
		if (!same(ref.getLayoutElementRef(), test.getLayoutElementRef())
				|| !same(ref.getApplicationElementRef(), test.getApplicationElementRef())
				|| !compareTitleElements(ref.getTitle(), test.getTitle(), true)
				|| !compareDescriptionElements(ref.getDescription(), test.getDescription())) {
			// In non-verbose mode the first difference ends the comparison; verbose mode goes on
			// so that parameter differences are still reported, and it answers false at the end.
			if (!actioner.isVerbose()) return false;
			retValue = false;
		}
		// The nested worker reports parameter differences through the same actioner.
		if (!compareELists(ref.getParameter(), test.getParameter(), new ParameterListWorker(actioner))) {
			if (!actioner.isVerbose()) return false;
			retValue = false;
		}
		return retValue;
	}

	/**
	 * Null-safe string equality: null equals only null, e.g. the layout refs null and "x" differ.
	 */
	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public void foundAbsent(EObject obj) {
		actioner.absentWindow((Window) obj);
	}

	public void foundAdded(EObject obj) {
		actioner.addedWindow((Window) obj);
	}

	public void foundMatched(EObject object1, EObject object2) {
		actioner.matchedWindow((Window) object1, (Window) object2);
	}

	public void foundChanged(EObject object1, EObject object2) {
		actioner.changedWindow((Window) object1, (Window) object2);
	}
}
