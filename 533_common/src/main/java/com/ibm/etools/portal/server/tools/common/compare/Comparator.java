package com.ibm.etools.portal.server.tools.common.compare;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.NlsRef;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.server.tools.common.compare.impl.ApplicationElementListWorker;
import com.ibm.etools.portal.server.tools.common.compare.impl.ContainerListWorker;
import com.ibm.etools.portal.server.tools.common.compare.impl.LayoutElementListWorker;
import com.ibm.etools.portal.server.tools.common.compare.impl.WindowListWorker;

import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Base for topology comparisons. It reports each difference to an IDifferenceHandler and keeps
 * per-call state in a list of matched names, so one instance should not run two list comparisons
 * at the same time.
 */
public class Comparator {
	
	/**
	 * Receives every match, change, add and absent event. Its continueProcessing() is polled
	 * between elements so a caller can stop a long comparison early.
	 */
	protected IDifferenceHandler actioner;
	
	/**
	 * Holds the toString() of each reference element matched during the current compareELists
	 * call. It is cleared at the end of that call.
	 */
	private Vector matchedItemsByUniqueName = new Vector();
	
	
	public Comparator(IDifferenceHandler actionObject) {
		actioner = actionObject;
	}
		
	/**
	 * Matches each element of listB (test) against listA (reference) using the worker. It reports
	 * matched, changed, added and absent events and returns true only when nothing differs. If
	 * either list is null, nothing is compared and the result is true.
	 */
	protected boolean compareELists( EList listA, EList listB, IEListCompareWorker worker ) {
		boolean returnValue = true;
		if (listA != null && listB != null) {
			// Check if both are empty
			if (listA.size() == 0 && listB.size() == 0) {
				// If both are empty, return true
				return true;
			} 
			// The outer loop walks the test list so that unmatched test elements can be reported
			// as added. The first matching reference element wins, and later candidates are not
			// tried.
			ListIterator li = listB.listIterator();
			// If the handler asks to stop here, the remaining test elements are neither matched
			// nor reported.
			while (li.hasNext() && actioner.continueProcessing()) {
				// Find out if the test element matches any
				// of the reference elements
				EObject testObject = (EObject) li.next();
				boolean bContinue = true;	// Keeps track
				ListIterator rli = listA.listIterator();
				while (bContinue && rli.hasNext()) {
					EObject refObject = (EObject) rli.next();
					// The worker decides whether the two elements match
					if (worker.matchObjects(refObject, testObject)) {
						// Matched
						worker.foundMatched(refObject, testObject);
						// The deep compare runs only after a match, so a changed event always
						// follows a matched event for the same pair.
						if (!worker.compareObjects(refObject, testObject)) {
							worker.foundChanged(refObject, testObject);
							returnValue = false;
						}
						// Matched reference elements are recorded by toString(). Two reference
						// elements with the same string are treated alike, so a duplicate is never
						// reported as absent.
						addMatchedItem(refObject.toString());
						bContinue = false;
					}
				}
				if (bContinue == true) {
					// added
					worker.foundAdded(testObject);
					returnValue = false;
				}
			}
			// Now check if there are any elements from the reference list that
			// were not part of the testing list
			ListIterator rli = listA.listIterator();
			// Second pass. Any reference element whose string was never recorded had no test
			// counterpart and is reported as absent.
			while (rli.hasNext() && actioner.continueProcessing()) {
				EObject refObject = (EObject) rli.next();
				if (checkMatchedItems(refObject.toString()) == false) {
					// absent
					worker.foundAbsent(refObject);
					returnValue = false;
				}
			}
			// Clear the match list
			matchedItemsByUniqueName.clear();
		}

		return returnValue;		
	}
	
	/**
	 * Set-style equality of two string lists in which order and duplicates are ignored. For
	 * example, [x, x, y] equals [y, x]. Each direction is checked with a nested scan, so the cost
	 * grows with the product of the two sizes.
	 */
	protected boolean compareValueStringList(EList a, EList b) {	
		// Find out if every item in a is found in b
		ListIterator lia = a.listIterator();
		while (lia.hasNext() ) {
			String refStr = (String)lia.next();
			ListIterator lib = b.listIterator();
			boolean bFound = false;
			while (lib.hasNext() && bFound == false) {
				String compStr = (String)lib.next();
				if (refStr.equals(compStr) == true) {
					bFound = true;
				}
			}
			if (bFound == false) {
				return false;
			}
		}
		// Find out if every item in b is found in a
		ListIterator lib = b.listIterator();
		while (lib.hasNext() ) {
			String refStr = (String)lib.next();
			ListIterator lia2 = a.listIterator();
			boolean bFound = false;
			while (lia2.hasNext() && bFound == false) {
				String compStr = (String)lia2.next();
				if (refStr.equals(compStr) == true) {
					bFound = true;
				}
			}
			if (bFound == false) {
				return false;
			}
		}
		return true;
	}

	
	/**
	 * Two null titles are equal, and exactly one null is a difference with no event. The handler
	 * is notified only when bCallHandler is true. The NLS strings are compared only when the refs
	 * already agree.
	 */
	protected boolean compareTitleElements(Title ref, Title test, boolean bCallHandler) {
		boolean returnValue = true;
		// Check if both are undefined
		if (ref == null && test == null) {
			// If both are undefined, return true
			return true;
		} 
		else if (ref == null || test == null) {
			// If one is  undefined and the other is not,
			// the elements are different
			return false;
		} 
		else {
			// matchedTitle is sent before the check, so a changed title reports both matched and
			// changed.
			if (bCallHandler == true)	actioner.matchedTitle(ref, test);
			if (compareNlsRefs(ref.getNlsRef(), test.getNlsRef()) == false) {
				if (bCallHandler == true)	actioner.changedTitle(ref, test);
				returnValue = false;
			} 
			else {
				if (compareNlsStrings(ref.getNlsString(), test.getNlsString()) == false) {
					if (bCallHandler == true)	actioner.changedTitle(ref, test);
					returnValue = false;
				}
			}
		}
		return returnValue;		
	}
	
	/**
	 * Same rules as compareTitleElements, but no handler events are sent.
	 */
	protected boolean compareDescriptionElements(Description ref, Description test) {
		boolean returnValue = true;
		// Check if both are undefined
		if (ref == null && test == null) {
			// If both are undefined, return true
			return true;
		} 
		else if (ref == null || test == null) {
			// If one is  undefined and the other is not,
			// the elements are different
			return false;
		} 
		else {
			if (compareNlsRefs(ref.getNlsRef(), test.getNlsRef()) == false) {
				returnValue = false;
			} 
			else {
				if (compareNlsStrings(ref.getNlsString(), test.getNlsString()) == false) {
					returnValue = false;
				}
			}
		}
		return returnValue;		
	}

	/**
	 * Two null refs are equal, and one null is not. When both are present, the key and location
	 * name must both match.
	 */
	protected boolean compareNlsRefs(NlsRef ref1, NlsRef ref2) {
		if (ref1 != null && ref2 != null) {
			if (ref1.getKey().equals(ref2.getKey()) == false || ref1.getLocationName().equals(ref2.getLocationName()) == false) {
				return false;
			}
		} 
		else {
			// Only one side can be null here, since the both-present case is handled above.
			if ((ref1 == null && ref2 != null) || (ref1 != null && ref2 == null)) {
				return false;
			}
		}
		return true;		
	}

	/**
	 * Lists must have the same size, and each test entry needs a reference entry with the same
	 * language and value. Only the first reference entry with a matching language is examined.
	 */
	private boolean compareNlsStrings(EList ref, EList test) {
		// Compare sizes of the lists
		if (ref.size() != test.size()) {
			return false;
		}
		// Now for every item in the test list, search for a match in the reference list
		// If a match is found then do a deep compare
		ListIterator li = test.listIterator();
		while (li.hasNext()) {
			NlsString testNlsString = (NlsString)li.next();
			ListIterator rli = ref.listIterator();
			boolean bFound = false;
			while (rli.hasNext()) {
				NlsString refNlsString = (NlsString)rli.next();
				if (refNlsString.getLang().equals(testNlsString.getLang()) == true) {
					// Lang is the same do text compare
					bFound = true;
					if (refNlsString.getValue().equals(testNlsString.getValue()) == false) {
						return false;
					}
					break;
				}
			}
			if (bFound == false) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Like compareValueStringList, but each value pair is judged by compareReference. The reverse
	 * pass swaps the two parameters so that each value is resolved against its own parameter.
	 */
	protected boolean compareParameters(Parameter ref, Parameter test) {
		EList a = ref.getValue();
		EList b = test.getValue();
		// Find out if every item in a is found in b
		ListIterator lia = a.listIterator();
		while (lia.hasNext() ) {
			String refStr = (String)lia.next();
			ListIterator lib = b.listIterator();
			boolean bFound = false;
			while (lib.hasNext() && bFound == false) {
				String compStr = (String)lib.next();
				bFound = compareReference(ref, test, refStr, compStr);
			}
			if (bFound == false) {
				return false;
			}
		}
		// Find out if every item in b is found in a
		ListIterator lib = b.listIterator();
		while (lib.hasNext() ) {
			String refStr = (String)lib.next();
			ListIterator lia2 = a.listIterator();
			boolean bFound = false;
			while (lia2.hasNext() && bFound == false) {
				String compStr = (String)lia2.next();
				bFound = compareReference(test, ref, refStr, compStr);
			}
			if (bFound == false) {
				return false;
			}
		}
		return true;
	}

	/**
	 * For ordinary parameter names, values must be equal strings. For reference-type names, each
	 * value is resolved to its model element in its own document and matched by the corresponding
	 * worker, so differing identifiers can still count as equal.
	 */
	protected boolean compareReference(Parameter ref, Parameter test, String refStr, String compStr) {
		boolean ret = false;
		String name = ref.getName();
		// Any name not listed here is compared as a plain string.
		if (!DEFAULTSKINREFPARAM.equals(name)
				&& !ALLOWEDSKINPARAM.equals(name)
				&& !SKINREFPARAM.equals(name)
				&& !THEMEREFPARAM.equals(name)
				&& !ALLOWEDPORTLETPARAM.equals(name)
				&& !DERIVATIONPARENTREFPARAM.equals(name)
				&& !SHADOWREFPARAM.equals(name)
				&& !SHADOWPARENTREFPARAM.equals(name)
				&& !WIREREF.equals(name)
				&& !SOURCEPORTLETINSTANCEREF.equals(name)
				&& !TARGETPORTLETINSTANCEREF.equals(name)
				){
			if (refStr.equals(compStr)) {
				ret = true;
			}
			return ret;
		} else if (refStr == null
				|| compStr == null)
				return false;
		else if (refStr.equals(compStr)
				&& refStr.equals(UNDEFINED)){
				// Both sides holding the undefined marker count as equal without any lookup.
				return true;
		}
		else if (DERIVATIONPARENTREFPARAM.equals(name)) {
			LayoutElement refLayoutEl = ModelUtil
					.getLayoutElement(ref, refStr);
			LayoutElement testLayoutEl = ModelUtil.getLayoutElement(
					test, compStr);
			if (refLayoutEl != null && testLayoutEl != null) {
				LayoutElementListWorker lelw = new LayoutElementListWorker(actioner);	
				ret = lelw.matchObjects(refLayoutEl, testLayoutEl);
			}
		} else if (SHADOWREFPARAM.equals(name)
				|| SHADOWPARENTREFPARAM.equals(name)) {
			Container refContainer = ModelUtil.getContainer(ref, refStr);
			Container compContainer = ModelUtil.getContainer(test,
					compStr);
			if (refContainer != null && compContainer != null) {
				// Only matchObjects is used here, and it is given a null handler.
				ContainerListWorker clw = new ContainerListWorker(null);
				ret = clw.matchObjects(refContainer, compContainer);
			}
			// A shadow reference may name a container or a window. Container resolution is tried
			// first, and window resolution is tried only if that does not match.
			if (!ret) {
				Window refWindow = ModelUtil.getWindow(ref, refStr);
				Window compWindow = ModelUtil.getWindow(test, compStr);
				if (refWindow != null && compWindow != null) {
					WindowListWorker wlw = new WindowListWorker(null);
					ret = wlw.matchObjects(refWindow, compWindow);
				}
			}
		} else if (WIREREF.equals(name)) {
			ApplicationElement refAppEl = ModelUtil
					.getApplicationElement(ref, refStr);
			ApplicationElement testAppEl = ModelUtil
					.getApplicationElement(test, compStr);
			if (refAppEl != null && testAppEl != null) {
				ApplicationElementListWorker appElListWorker = new ApplicationElementListWorker(
						actioner);
				ret = appElListWorker.matchObjects(refAppEl, testAppEl);
				// Wire references also need the deep compare to agree, not just a match.
				if (ret) {
					ret = appElListWorker.compareObjects(refAppEl,
							testAppEl);
				}
			}
		} else if (SOURCEPORTLETINSTANCEREF.equals(name)
				|| TARGETPORTLETINSTANCEREF.equals(name)) {
			Window refWindow = ModelUtil.getWindow(ref, refStr);
			Window compWindow = ModelUtil.getWindow(test, compStr);
			if (refWindow != null && compWindow != null) {
				WindowListWorker wlw = new WindowListWorker(null);
				ret = wlw.matchObjects(refWindow, compWindow);
			}
		} else {
			// Remaining reference names, for skins, themes and allowed portlets, resolve as
			// application elements.
			ApplicationElement refAppEl = ModelUtil
					.getApplicationElement(ref, refStr);
			ApplicationElement testAppEl = ModelUtil
					.getApplicationElement(test, compStr);
			if (refAppEl != null && testAppEl != null) {
				ApplicationElementListWorker appElListWorker = new ApplicationElementListWorker(
						actioner);
				ret = appElListWorker.matchObjects(refAppEl, testAppEl);
			}
		}
		return ret;
	}

	protected boolean addMatchedItem(String uniquename) {
		return matchedItemsByUniqueName.add(uniquename);
	}

	protected boolean checkMatchedItems(String uniquename) {
		return matchedItemsByUniqueName.contains(uniquename);
	}
	
	protected void clearMatchedItems() {
		matchedItemsByUniqueName.clear();
	}


	/**
	 * Convenience method to get the parameter value of the object id parameter.
	 * @param params - list of parameter elements to be searched for
	 * @return String - returns the value of the object id parameter
	 */
	public static String getOIDParameterValue(EList params) {
		if (params != null && params.size() > 0) {
			return getParameterValueByName(params, OBJECTIDPARAM);
		}
		return null;
	}
	
	/**
	 * Convenience method to get the parameter value of the unique name parameter.
	 * @param params - list of parameter elements to be searched for 
	 * @return String - returns the value of the unique name parameter
	 */
	public static String getUniqueNameParameterValue(EList params) {
		if (params != null && params.size() > 0) {
			return getParameterValueByName(params, UNIQUENAMEPARAM);
		}
		return null;
	}
	
	/**
	 * Convenience method to get the parameter value of the portlet-handle parameter.
	 * @param params - list of parameter elements to be searched for
	 * @return String - returns the value of portlet-handle parameter
	 */
	public static String getPortletHandlePramaterValue(EList params) {
		if (params != null && params.size() > 0) {
			return getParameterValueByName(params, PORLETHANDLE);
		}
		return null;
	}

	/**
	 * Convenience method to get the parameter value of a parameter with a given name.
	 * @param params - list of parameter elements to be searched for
	 * @param name - parameter name to be searched for 
	 * @return String - returns the value of the named parameter
	 */
	public static String getParameterValueByName(EList params, String name) {
		// The search stops with null at the first element that is not a Parameter, so later
		// entries are never examined.
		ListIterator li = params.listIterator();
		while (li.hasNext()) {
			EObject obj = (EObject)li.next();
			if (!(obj instanceof Parameter))
				return null;
			Parameter param = (Parameter)obj;
			if (param.getName().equals(name)) {
				// Match!
				EList values = param.getValue();
				// A named parameter with no values yields an empty string, which lets callers tell
				// it apart from a missing parameter, which yields null.
				if (values.size() == 0)
					return "";
				// Only the first value is returned.
				return (String)values.get(0);
			}
		}
		return null;
	}

	private static final String OBJECTIDPARAM = "objectid";
	
	private static final String UNIQUENAMEPARAM = "uniquename";
	
	private static final String DEFAULTSKINREFPARAM = "defaultskinref";
	
	private static final String ALLOWEDSKINPARAM = "allowed-skin";
	
	private static final String SKINREFPARAM = "skinref";
	
	private static final String THEMEREFPARAM = "themeref";
	
	private static final String DERIVATIONPARENTREFPARAM = "derivation-parentref";
	
	private static final String ALLOWEDPORTLETPARAM = "allowed-portlet";
	
	private static final String SHADOWREFPARAM = "shadowref";
	
	private static final String SHADOWPARENTREFPARAM = "shadow-parentref";
	
	private static final String WIREREF = "wireref";
	
	protected static final String SOURCEPORTLETINSTANCEREF = "source-portletinstanceref";
	
	protected static final String TARGETPORTLETINSTANCEREF = "target-portletinstanceref";
	
	private static final String PORLETHANDLE = "portlet-handle";
	
	protected static final String SOURCE_PROPERTY = "source-property";
	
	protected static final String TARGET_ACTION = "target-action";

	protected static final String TARGET_PARAM = "target-param";
	
	protected static final String SRC_CONTENT_NODE_REF = "source-content-node-ref";
	
	protected static final String TAR_CONTENT_NODE_REF = "target-content-node-ref";
	
	protected static final String UNDEFINED = "undefined";

}
