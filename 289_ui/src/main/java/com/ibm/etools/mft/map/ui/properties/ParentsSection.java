/*
 * Parents property section that hides the parent link for an element named Environment directly
 * under an assembly message, and otherwise returns whatever the inherited lookup finds. Returning
 * null here also makes ParentsSectionFilter drop the section for such designators.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.node.MBDataContentNode;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.node.EObjectNode;

import org.eclipse.xsd.XSDElementDeclaration;

public class ParentsSection extends com.ibm.msl.mapping.xml.ui.properties.ParentsSection {

    @Override
    protected MappingDesignator getParentDesignator(MappingDesignator md) {
        MappingDesignator parentDesignator = super.getParentDesignator(md);
        
        // An Environment element directly under an assembly message has no parent to show.
        Object parentPart = parentDesignator.getObject();
        if (parentPart instanceof MBDataContentNode) {
        	MBDataContentNode wmbParentPart = (MBDataContentNode) parentPart;
        	// Only assembly messages are checked; the name is read from the resolved declaration,
        	// so a reference to a global Environment element matches as well.
        	if (wmbParentPart.getMessageHandle().getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
        		Object part = ((EObjectNode)md.getObject()).getObject();
        		if (part instanceof XSDElementDeclaration) { 
        			XSDElementDeclaration xsdDec = (XSDElementDeclaration)part;
        			String elementDecName = xsdDec.getResolvedElementDeclaration().getName();
        			if ("Environment".equals(elementDecName)) { //$NON-NLS-1$
        				return null;
        			}
        		}
        	}
        }
        
        return parentDesignator;
    }
}
