/*
 * Supplies the element-specific callbacks used to compare lists of application elements.
 * matchObjects decides whether a reference and a test element are the same item, compareObjects
 * checks the content of a matched pair, and the found methods forward absent, added, matched and
 * changed results to the difference handler. Identity is tried in a fixed order: OID parameter,
 * unique-name parameter, portlet handle, then the global settings name. Wires on both sides are
 * matched by matchWire instead. Content comparison stops at the first difference unless the
 * handler is verbose.
 */
package com.ibm.etools.portal.server.tools.common.compare.impl;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LinkType;
import com.ibm.etools.portal.internal.model.topology.ResourceLink;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.server.tools.common.compare.Comparator;
import com.ibm.etools.portal.server.tools.common.compare.IDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.IEListCompareWorker;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This compare worker walks EMF Application Element lists indentifying the items to be matched and
 * finally compared if found in both reference and test models.
 * 
 *
 */
public class ApplicationElementListWorker extends Comparator implements IEListCompareWorker {

	public ApplicationElementListWorker( IDifferenceHandler actionObject) {
        super(actionObject);
	}

    /**
     * Application elements of type wire are matched by their OID or unique name parameter.
     * Otherwise the source-property, target-action and target-param parameter values, the
     * source and target content node references and the source and target portlet instance
     * references must not conflict where present in both elements.
     * 
     * @param refObject ApplicationElement
     * @param testObject ApplicationElement
     * @return true if matched otherwise false
     */
    public boolean matchWire( EObject refObject, EObject testObject ) {
    	// The casts require both objects to be ApplicationElements; any other type throws
    	// ClassCastException.
    	ApplicationElement ref = (ApplicationElement)refObject;
    	ApplicationElement test = (ApplicationElement)testObject;

    	// Equal OID parameters are conclusive, and the remaining checks are skipped.
    	String refStr = getOIDParameterValue(ref.getParameter());
    	String testStr = getOIDParameterValue(test.getParameter());
    	if ( refStr != null && testStr != null && refStr.equals( testStr)) {
    		return true;
    	}

    	refStr = getUniqueNameParameterValue(ref.getParameter());
    	testStr = getUniqueNameParameterValue(test.getParameter());
    	// A reference unique name of "undefined" never counts as identity, so two wires both
    	// carrying it fall through to the parameter checks.
    	if ( refStr != null && testStr != null && !refStr.equals("undefined") && refStr.equals( testStr)) {
    		return true;
    	}

    	// From here matching works by elimination. A parameter rejects the pair only when both
    	// sides have it and the values differ. For example, ref source-property "a" with no test
    	// source-property passes, so two wires with none of these parameters match.
    	refStr = getParameterValueByName( ref.getParameter(), "source-property");
    	testStr = getParameterValueByName( test.getParameter(), "source-property");
    	if ( refStr != null && testStr != null ) {
    		if ( !refStr.equals( testStr) ) {
    			return false;
    		}
    	}

    	refStr = getParameterValueByName( ref.getParameter(), "target-action");
    	testStr = getParameterValueByName( test.getParameter(), "target-action");
    	if ( refStr != null && testStr != null ) {
    		if ( !refStr.equals( testStr) ) {
    			return false;
    		}
    	}

    	refStr = getParameterValueByName( ref.getParameter(), "target-param");
    	testStr = getParameterValueByName( test.getParameter(), "target-param");
    	if ( refStr != null && testStr != null ) {
    		if ( !refStr.equals( testStr) ) {
    			return false;
    		}
    	}

    	refStr = getParameterValueByName( ref.getParameter(), "source-content-node-ref");
       	testStr = getParameterValueByName( test.getParameter(), "source-content-node-ref");
    
    	// Content node references are resolved to layout elements, and the pair is judged by
    	// LayoutElementListWorker's identity rule rather than by comparing the reference strings.
    	// The check applies only when both lookups yield an element.
    	LayoutElement refLayoutElement = ModelUtil.getLayoutElement(ref, refStr);
    	LayoutElement testLayoutElement = ModelUtil.getLayoutElement(test, testStr);
    	if ( refLayoutElement != null && testLayoutElement != null) {
    		LayoutElementListWorker appElListWorker = new LayoutElementListWorker(actioner);
    		if ( !appElListWorker.matchObjects(refLayoutElement, testLayoutElement) ) {
    			return false;
    		}
    	}

    	refStr = getParameterValueByName( ref.getParameter(), "target-content-node-ref");
        testStr = getParameterValueByName( test.getParameter(), "target-content-node-ref");
    	
     	refLayoutElement = ModelUtil.getLayoutElement(ref, refStr);
    	testLayoutElement = ModelUtil.getLayoutElement(test, testStr);
    	if ( refLayoutElement != null && testLayoutElement != null) {
    		LayoutElementListWorker appElListWorker = new LayoutElementListWorker(actioner);
    		if ( !appElListWorker.matchObjects(refLayoutElement, testLayoutElement) ) {
    			return false;
    		}
    	}

    	refStr = getParameterValueByName( ref.getParameter(), "source-portletinstanceref");
       	testStr = getParameterValueByName( test.getParameter(), "source-portletinstanceref");

    	// Portlet instance references are resolved to windows and judged by WindowListWorker's
    	// identity rule, again only when both lookups yield a window.
    	Window refWindow = ModelUtil.getWindow(ref, refStr);
    	Window testWindow = ModelUtil.getWindow(test, testStr);
    	if ( refWindow != null && testWindow != null) {
    		WindowListWorker appElListWorker = new WindowListWorker(actioner);
    		if ( !appElListWorker.matchObjects( refWindow, testWindow ) ) {
    			return false;
    		}
    	}

    	refStr = getParameterValueByName( ref.getParameter(), "target-portletinstanceref");
       	testStr = getParameterValueByName( test.getParameter(), "target-portletinstanceref");

    	refWindow = ModelUtil.getWindow(ref, refStr);
    	testWindow = ModelUtil.getWindow(test, testStr);
    	if ( refWindow != null && testWindow != null) {
    		WindowListWorker appElListWorker = new WindowListWorker(actioner);
    		if ( !appElListWorker.matchObjects( refWindow, testWindow ) ) {
    			return false;
    		}
    	}

    	// No check rejected the pair, so the wires are treated as the same item.
    	return true;
    }

    
    
    @Override
    public boolean matchObjects( EObject refObject, EObject testObject ) {
    	ApplicationElement ref = (ApplicationElement)refObject;
    	ApplicationElement test = (ApplicationElement)testObject;


    	// Only a pair of two wires takes the wire path; a wire paired with a non-wire falls
    	// through to the generic identity checks. Each element's type must be non-null here.
    	if ( (ref.getType().getName().equals("wire")) && 
    		 (test.getType().getName().equals("wire")) ) {
    		return matchWire( refObject, testObject );
    	}
    	
    	String refStr = getOIDParameterValue(ref.getParameter());
    	String testStr = getOIDParameterValue(test.getParameter());
    	if ( refStr != null && testStr != null && refStr.equals( testStr)) {
    		return true;
    	}

    	refStr = getUniqueNameParameterValue(ref.getParameter());
    	testStr = getUniqueNameParameterValue(test.getParameter());
    	if ( refStr != null && testStr != null && !refStr.equals("undefined") && refStr.equals( testStr)) {
    		return true;
    	}

    	
    	// Equal portlet handle parameters are conclusive when the OID and unique-name checks did
    	// not decide.
    	refStr = getPortletHandlePramaterValue(ref.getParameter());
    	testStr = getPortletHandlePramaterValue(test.getParameter());
    	if ( refStr != null && testStr != null && refStr.equals( testStr)) {
    		return true;
    	}

    	// Two elements that both have this unique name match regardless of their parameters.
    	if ( (refStr = ref.getUniqueName()) != null && refStr.equals("wps.any.globalsettings") && 
   			(testStr = test.getUniqueName()) != null && testStr.equals("wps.any.globalsettings") ) {
    		return true;
    	}

    	// No identifier agreed, so the pair is not treated as the same element.
    	return false;
    }

    @Override
	public boolean compareObjects( EObject refObject, EObject testObject ) {
       	// Every check below follows one pattern: if the handler is not verbose, the method returns
       	// false at the first difference; if it is verbose, it records false and keeps checking.
       	boolean retValue = true;

       	ApplicationElement ref = (ApplicationElement)refObject;
       	ApplicationElement test = (ApplicationElement)testObject;


		Title refTitle = ref.getTitle();
    	Title testTitle = test.getTitle();
		if (!compareTitleElements(refTitle, testTitle, true) ) {
			if ( !actioner.isVerbose() ) {
				return false;
			} else {
				retValue = false;
			}
		}
    	
		Description refDescription = ref.getDescription();
		Description testDescription = test.getDescription();
		// Only the description check reports changedApplicationElement itself; other differences
		// only affect the return value here.
		if (!compareDescriptionElements(refDescription, testDescription) ) {
			actioner.changedApplicationElement( ref, test);
			if ( !actioner.isVerbose() ) {
				return false;
			} else {
				retValue = false;
			}
		}

		ResourceLink refResourceLink = ref.getResourceLink();
		ResourceLink testResourceLink = test.getResourceLink();
		// With a link on both sides, uid, url and type are each checked. Exactly one null (the
		// XOR) is a difference, both present are compared, and both null is accepted. For example,
		// ref uid "x" with test uid null is a difference.
		if ( refResourceLink != null && testResourceLink != null ) {
			String refResLinkUid = refResourceLink.getUid();
			String testResLinkUid = testResourceLink.getUid();
			if ( (refResLinkUid == null) ^ (testResLinkUid == null) ) {
				if ( !actioner.isVerbose() ) {
					return false;
				} else {
					retValue = false;
				}
			}
			if ( (refResLinkUid != null) && (testResLinkUid != null) ) {
				if (!refResLinkUid.equals(testResLinkUid)) {
					if ( !actioner.isVerbose() ) {
						return false;
					} else {
						retValue = false;
					}
				}
			}

			String refResLinkUrl = refResourceLink.getUrl();
			String testResLinkUrl = testResourceLink.getUrl();
			if ( (refResLinkUrl == null) ^ (testResLinkUrl == null) ) {
			    if ( !actioner.isVerbose() ) {
			    	return false;
			    } else {
			    	retValue = false;
			    }
			}
			if ( (refResLinkUrl != null) && (testResLinkUrl != null) ) {
				if (!refResLinkUrl.equals(testResLinkUrl)) {
			    	if ( !actioner.isVerbose() ) {
			    		return false;
			    	} else {
			    		retValue = false;
			    	}
				}
			}
			LinkType refResLinkType = refResourceLink.getType();
			LinkType testResLinkType = testResourceLink.getType();
			if ( (refResLinkType == null) ^ (testResLinkType == null) ) {
			    if ( !actioner.isVerbose() ) {
			    	return false;
			    } else {
			    	retValue = false;
			    }
			}
			if (refResLinkType != null && testResLinkType != null) {
				// Link types are compared by their getValue results, not by object identity.
				if ( (refResLinkType.getValue()) != (testResLinkType.getValue() ) ) {
			    	if ( !actioner.isVerbose() ) {
			    		return false;
			    	} else {
			    		retValue = false;
			    	}
				}
			}
		} else if ( ( refResourceLink == null ) ^ ( testResourceLink == null ) ) {
			if ( !actioner.isVerbose() ) {
				return false;
			} else {
				retValue = false;
			}
		}

		EList refParamsList = ref.getParameter();
		EList compParamsList = test.getParameter();
		// Parameters are compared as a list, with ParameterListWorker deciding identity and
		// content for each parameter.
		if ( !compareELists(refParamsList, compParamsList, new ParameterListWorker(actioner) ) ) {
			if ( !actioner.isVerbose() ) {
				return false;
			} else {
				retValue = false;
			}			
			
		}


	
		return retValue;
	}

    @Override
	public void foundAbsent(EObject obj) {
		
    	// The cast assumes the list held ApplicationElements. Each of the four callbacks forwards
    	// its result as an application element event.
    	actioner.absentApplicationElement( (ApplicationElement)obj );

	}

    @Override
	public void foundAdded(EObject obj) {
		
    	actioner.addedApplicationElement( (ApplicationElement)obj );

	}

    @Override
	public void foundMatched( EObject refObject, EObject testObject ) {
		
    	actioner.matchedApplicationElement( (ApplicationElement)refObject, (ApplicationElement)testObject );

	}

    @Override
	public void foundChanged( EObject refObject, EObject testObject ) {
		
		actioner.changedApplicationElement( (ApplicationElement)refObject, (ApplicationElement)testObject );
		
	}

}
