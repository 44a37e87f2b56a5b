package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This class provides validation that is common to concrete components
 */
public class ConcreteComponentValidator {
   /**
    * Holds the validation steps shared by validators of concrete schema components.
    */
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * performs integrity check on the base xsd type of <code>type</code> 
	 * @param type XSDSimpleTypeDefinition or XSDComplexTypeDefinition
	 * @return List of integrity diagnostics
	 */
	protected List validateBaseTypeIntegrity(XSDTypeDefinition type) {		
		ArrayList result = new ArrayList();
		// A missing base type, or one that belongs to no container, means the reference could not
		// be resolved. Both cases produce TASK156, and the second also gives the base type's URI.
		XSDTypeDefinition baseType = type.getBaseType();
        // The root version passed here is null, unlike the other calls to getTypeDisplayName.
        String typeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(null, type, false); 

		if (baseType == null) {
			Object[] parms = new Object[]{typeName, ""};//$NON-NLS-1$
			result.add(DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(type, "TASK156", parms)); //$NON-NLS-1$
		} else if (baseType.getContainer() == null) {
			Object[] parms = new Object[]{typeName, baseType.getURI()};//$NON-NLS-1$
			result.add(DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(type, "TASK156", parms)); //$NON-NLS-1$
		}
		return result;
	}


	
    /*
     * Checks minOccurs/maxOccurs validity of the particle.
     * Returns an error message, or null if both are valid.
     */
    protected String validateMinAndMaxOccurs(XSDParticle particle) {
       // The maxOccurs message comes first. isValidMinOccurs is checked only when maxOccurs is
       // valid, so at most one message is returned.
       String error = XMLUtilityValidation.getInstance().isValidMaxOccurs(particle.getContent(), particle.getMinOccurs(), particle.getMaxOccurs());
       if (error == null) {
          error = XMLUtilityValidation.getInstance().isValidMinOccurs(particle.getContent(), particle.getMinOccurs(), particle.getMaxOccurs());
       }
       return error;
    }    


}
