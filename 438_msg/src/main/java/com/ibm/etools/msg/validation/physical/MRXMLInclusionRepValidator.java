/*
 * Flags an element declaration when two things hold together: its resolved declaration lists more
 * than one substitution-group member, and its inclusion rep's render is named anything other than
 * XMLElement. The helper supplies the inclusion rep, and the message set rep only names the
 * diagnostic. The result is a new list holding zero or one diagnostic.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.TaskListMessages;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation class for the MRXMLInclusionRep of a physical property namespace.
 *
 *
 */
public class MRXMLInclusionRepValidator {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
	
	static  List validate(XSDElementDeclaration elemDecl, MRXMLInclusionRepHelper mrBDERHelper, 
			MRXMLMessageSetRep mrxmlMessageSetRep){
		List resultList = new ArrayList();
	
		
		// Resolving follows an element reference to its target, so the substitution group checked
		// is the target's. The diagnostic is still attached to the original elemDecl.
		XSDElementDeclaration resolvedDecl = elemDecl.getResolvedElementDeclaration();
		if (null == resolvedDecl) {
			// Nothing to validate without a resolved element declaration
			return resultList;
		}
				
		MRXMLInclusionRep inclRep = mrBDERHelper.getMRXMLInclusionRep();
		// The inclusion rep and its render must both be non-null here, because neither is checked
		// before use.
		String namedRender = inclRep.getRender().getName();

		List subsGroups = resolvedDecl.getSubstitutionGroup();
		
		// A group of size 0 or 1 never triggers a diagnostic, whatever the render. With three
		// members and any render name other than XMLElement, exactly one diagnostic is added.
		if (subsGroups.size() > 1 && (!namedRender.equals("XMLElement"))) { //$NON-NLS-1$
			String resolvedDeclName = ((XSDNamedComponent)resolvedDecl).getName();
			TaskListMessages msgs = TaskListMessages.getInstance();
			// The third message argument is localized text looked up by key, not the name of the
			// current render.
			String render = msgs.getString("TASK500.1"); //$NON-NLS-1$
			resultList.add(DiagnosticFactory.createPhysicalRepDiagnostic(elemDecl, 2, 
					mrxmlMessageSetRep.getName(), "TASK613", //$NON-NLS-1$
					new Object[]{mrxmlMessageSetRep.getName(), resolvedDeclName, render}));
		}
		return resultList;
	}
}
