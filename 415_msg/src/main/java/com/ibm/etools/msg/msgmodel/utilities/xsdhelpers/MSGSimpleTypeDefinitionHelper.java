package com.ibm.etools.msg.msgmodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Extends the SimpleTypeDefinitionHelper with message model specific
 * lookups.
 */
public class MSGSimpleTypeDefinitionHelper extends SimpleTypeDefinitionHelper {

	// Copyright
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static MSGSimpleTypeDefinitionHelper eInstance = new MSGSimpleTypeDefinitionHelper();

	/**
	 * Gets the correct simple type definition from a XSDTypeDefinition.
	 * <p>
	 * If the definition is an instance of XSDSimpleTypeDefinition, then it is cast
	 * and returned. If the definition is an instance of XSDComplexTypeDefinition,
	 * then its simple base type is retrieved by the
	 * ComplexTypeDefinitionHelper.
	 * <p>
	 * If no simple base type is found and the complex type has an element
	 * container (i.e. it is used inside of an element), then the type of the MRM
	 * base type element is retrieved by
	 * getMRMBaseTypeUnderElementWithMRMBaseType() in WMQI21Helper.
	 * 
	 * @param definition - the XSDTypeDefinition to get the base simple type
	 *                   definition of.
	 * @return the base simple type definition of the passed in definition, null if
	 *         not found.
	 */
	public XSDSimpleTypeDefinition getSimpleTypeDefinition(XSDTypeDefinition definition) {

		XSDSimpleTypeDefinition simpleTypeDefinition = null;
		if (definition instanceof XSDSimpleTypeDefinition) {

			simpleTypeDefinition = (XSDSimpleTypeDefinition) definition;

		} else if (definition instanceof XSDComplexTypeDefinition) {

			XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) definition;
			simpleTypeDefinition = XSDHelper.getComplexTypeDefinitionHelper()
					.getSimpleBaseType(complexTypeDefinition);

			// When no simple base type is found, the only fallback is a complex type declared
			// inline within an element.
			if (simpleTypeDefinition == null) {

				// This is a complex type under an element
				if (definition.eContainer() instanceof XSDElementDeclaration) {

					XSDElementDeclaration element = (XSDElementDeclaration) definition.eContainer();

					XSDElementDeclaration baseTypeElement = WMQI21Helper.getInstance()
							.getMRMBaseTypeUnderElementWithMRMBaseType(element);

					if (baseTypeElement != null) {

						// The cast assumes the MRM base type element has a simple type; a complex
						// type there would throw ClassCastException.
						simpleTypeDefinition = (XSDSimpleTypeDefinition) baseTypeElement.getTypeDefinition();

					}

				}

			}

		}

		return simpleTypeDefinition;

	}

}
