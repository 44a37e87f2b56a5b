/*
 * Integer cell editor for a particle's maxOccurs that acts as its own validator. It checks the new
 * value against the particle's current minOccurs and content through the shared validation
 * utility.
 */
package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDParticle;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.widgets.Composite;

public class MaxOccursCellEditor extends IntegerCellEditor implements ICellEditorValidator {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public MaxOccursCellEditor(Composite parent, DomainModel theModel, XSDParticle particle) {
        super(parent, theModel, particle);
        // Registering itself means isValid below judges every value the editor checks.
        setValidator(this);
    }
    
    public String isValid(Object value) {
        
        // The value must not be null, since toString runs before any other check.
        String maxOccurs = value.toString().trim();
        
        // With no selected object, nothing is compared and the value is accepted.
        if(fSelectedObject != null) {
	        XSDParticle particle = (XSDParticle)fSelectedObject;     
	        
	        String minOccurs = particle.getMinOccurs().toString().trim();
	        // The edited maxOccurs is paired with the stored minOccurs, both as trimmed strings; a
	        // non-null result is the error shown.
	        String particleMsg = XMLUtilityValidation.getInstance().isValidMaxOccurs(particle.getContent(), minOccurs, maxOccurs);
	        if(particleMsg != null) {
	            return particleMsg;
	        }
	    }
        
        return null;
    }
}
