/*
 * Decides whether a selected edit part should get binary content type handling. A NameEditPart's
 * wrapped EObject, or an XSDTypeDefinitionEditPart's wrapped Part, is reduced to a WSDL Part. The
 * Part's XSD type is then read from its element declaration if it has one, or else from its own
 * type definition. Only a simple type whose name is base64Binary or hexBinary passes.
 */
package com.ibm.etools.msg.wsdl.ui.internal.properties.attachment;

import com.ibm.etools.msg.wsdl.ui.internal.editparts.NameEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.XSDTypeDefinitionEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.model.NameWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.model.XSDTypeDefinitionWrapper;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Selects a NameEditPart or XSDTypeDefinitionEditPart if its part (for a fault, the first part of the fault's message)
 * has a simple type named "base64Binary" or "hexBinary".
 */
public class PartBinaryContentTypeFilter implements IFilter {

	private static final String copyright = "Licensed Material - Property of Example Corporation (C) Copyright Example Corporation 2005, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corporation."; //$NON-NLS-1$

	@SuppressWarnings("unchecked")
	public boolean select(Object toTest) {
		if (toTest instanceof NameEditPart) {
			Object o = ((NameEditPart) toTest).getModel();
			if (o instanceof NameWrapper) {
				NameWrapper wrapper = (NameWrapper) o;
				EObject eObj = wrapper.getEObject();
				if (eObj instanceof Fault) {
					/*Check the first part of fault (exception) */
					Fault fault = (Fault) eObj;
					Collection parts = fault.getMessage().getParts().values();
					if (parts != null) {
						Iterator it = parts.iterator();
						// Only the first part in the collection's iteration order is checked. A
						// fault whose message has no parts leaves eObj as the Fault, which fails
						// the Part test below, so the result is false.
						if (it.hasNext()) {
							eObj = (Part) it.next();
						}
					}
				}
				if (eObj instanceof Part) {
					XSDElementDeclaration xsdElement = null;
					XSDTypeDefinition xsdType = null;
					Part part = (Part) eObj;
					xsdElement = part.getElementDeclaration();
					// An element-declared part takes its type from the element. A complex type,
					// from either source, fails the simple type test and is rejected.
					if (xsdElement == null)
						xsdType = part.getTypeDefinition();
					else if (xsdElement instanceof XSDElementDeclaration)
						xsdType = xsdElement.getTypeDefinition();

					if (xsdType instanceof XSDSimpleTypeDefinition) {
						String type = ((XSDSimpleTypeDefinition) xsdType).getName();
						// Only the local name is compared, not the namespace, so a simple type
						// named hexBinary in any namespace matches.
						if (type != null && (type.equals(BinaryConstant.base64BinaryType) || type.equals(BinaryConstant.hexBinaryType)))
							return true;
					}
				}
			}

		} else if (toTest instanceof XSDTypeDefinitionEditPart) { // select the edit part with base64binary/hexbinary type
			Object o = ((XSDTypeDefinitionEditPart) toTest).getModel();
			if (o instanceof XSDTypeDefinitionWrapper) {
				XSDTypeDefinitionWrapper wrapper = (XSDTypeDefinitionWrapper) o;
				// Unlike the branch above, the part comes straight from the wrapper, with no fault
				// unwrapping.
				Part part = wrapper.getPart();
				XSDElementDeclaration xsdElement = null;
				XSDTypeDefinition xsdType = null;

				xsdElement = part.getElementDeclaration();
				if (xsdElement == null)
					xsdType = part.getTypeDefinition();
				else if (xsdElement instanceof XSDElementDeclaration)
					xsdType = xsdElement.getTypeDefinition();

				if (xsdType instanceof XSDSimpleTypeDefinition) {
					String type = ((XSDSimpleTypeDefinition) xsdType).getName();
					if (type != null && (type.equals(BinaryConstant.base64BinaryType) || type.equals(BinaryConstant.hexBinaryType)))
						return true;
				}
			}
		}

		// Reached for any other kind of object or model, for non-Part objects, and for parts whose
		// type is complex, unnamed or some other simple type.
		return false;
	}

}
