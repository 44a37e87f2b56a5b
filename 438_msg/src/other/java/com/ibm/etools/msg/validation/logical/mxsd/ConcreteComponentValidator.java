/*
 * Holds checks shared by component validators. One reports an unresolved base type of a type
 * definition as an integrity error. The other checks a particle's occurrence bounds and returns
 * the first problem message.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.ITaskListMessages;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

public class ConcreteComponentValidator {
	
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	
	protected List validateBaseTypeIntegrity( XSDTypeDefinition type ) {
		
		final List diagnostics = new ArrayList();
		final XSDTypeDefinition baseTypeDef = type.getBaseType();		
		// The type's display name is the first message binding in both cases below.
		final String mrcomplexTypeDefKey = 
			XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(
					null, 
					type,					
					false);
		
		// A missing base type is reported with an empty string in place of the base type's URI.
		if ( baseTypeDef == null ) {
			
			
			diagnostics.add( 
					DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(
							type, 
							ITaskListMessages.UNRESOLVED_BASE_TYPE,
							new Object[] { 
									mrcomplexTypeDefKey, 
									"" }));
			
		} else if ( baseTypeDef.getContainer() == null ) {

			// A base type that is not contained in any schema component is treated as unresolved
			// and reported with its URI.
			diagnostics.add( 
					DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(
							type, 
							ITaskListMessages.UNRESOLVED_BASE_TYPE,
							new Object[] { mrcomplexTypeDefKey, baseTypeDef.getURI() }));
		}
		
		return diagnostics;
	}

	/**
	 * @param particle must be non-null 
	 * @return null if both minOccurs and maxOccurs are valid
	 */
	protected String validateMinAndMaxOccurs( XSDParticle particle ) {
			
		String message =  XMLUtilityValidation.getInstance().isValidMaxOccurs(particle.getContent(), particle.getMinOccurs(), 
				particle.getMaxOccurs());
			
		// minOccurs is checked only when maxOccurs passes, so a particle with both bounds wrong
		// reports only the maxOccurs problem.
		if ( message == null ) {
			message = 
				XMLUtilityValidation.getInstance().isValidMinOccurs(particle.getContent(), particle.getMinOccurs(), 
				particle.getMaxOccurs());
		}
		return message;		
	}	
}
