package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * This helper can be called with an XSDSchema and a String name and returns a list of all
 * the element references and local elements in the scope of the XSD that have that name
 */
public class XSDLocalAndElementRefSearchHelper extends AbstractMXSDShallowModelListener {
	public static final String copyright = "Licensed Material - Property of Example Ltd. 5724-E11, 5724-E26 (c)Copyright Example Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Ltd.";

	/**
	 * Name to find in the XSDSchema
	 */
	private String fName;
	
	/**
	 * Result to be returned upon completion of the search
	 */
	private List fResult;
	
	/** 
	 * Instantiation of the class 
	 */
	public XSDLocalAndElementRefSearchHelper(XSDSchema schema) {
		super(schema);
	}
	
	/**
	 * Entry point for finding the searched for name
	 */
	 public List getAllLocalAndElementRefs(String name) {
		// The result list and name are reset per call, so each search starts empty; an instance
		// should not run two searches at once, since both share these fields.
		fResult = new ArrayList();
		fName = name;
		// The walker calls back into handleElementRef and handleLocalElement for each reference
		// and local element it visits.
		MXSDShallowModelWalker walker = new MXSDShallowModelWalker(fRootMsgCollection);
		walker.register(this);
		walker.walk();
		return fResult;
	}



	/**
	 * We've encountered an xsdElementRef. See if it's the name we're looking for
	 */
	public Object handleElementRef(XSDElementDeclaration element, MRElementRef mrElementRef) {
		// References are matched on the name of the declaration they resolve to, since the
		// reference itself carries that name.
		if (fName != null && fName.equals(element.getResolvedElementDeclaration().getName())) {
				fResult.add(element);
		}
		// The super handler still runs whether or not the name matches.
		return super.handleElementRef(element, mrElementRef);
	}

	/**
	 * We've encountered an xsdLocalElement. See if it's the name we're looking for
	 */
	public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
		// A null search name matches nothing, so the walk then returns an empty list.
		if (fName != null && fName.equals(element.getName())) {
				fResult.add(element);
		}
		return super.handleLocalElement(element, mrLocalElement);
	}
	
}
