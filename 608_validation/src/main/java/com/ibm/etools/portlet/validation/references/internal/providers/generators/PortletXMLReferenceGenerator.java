/*
 * Turns a detected link into reference objects for the references framework, choosing the kind by
 * referenceType. JDT type and properties resource references are built by JDTReferenceResolver;
 * any other type yields a reference marked broken, so such a link still gets a reference.
 */
package com.ibm.etools.portlet.validation.references.internal.providers.generators;

import com.ibm.etools.portlet.validation.references.internal.PortletXMLConstants;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.IReferenceGeneratorProvider;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.javaee.providers.resolvers.JDTReferenceResolver;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

public class PortletXMLReferenceGenerator implements IReferenceGeneratorProvider {
    
    public List<Reference> generateReferences(ILink link, String referenceType, String transformResult) {
        // Surrounding quotes are stripped before the value is used as a type or resource name.
        transformResult = AbstractWebProvider.trimQuotes(transformResult);
        Reference reference = null;
        if(PortletXMLConstants.REFTYPE_JDTTYPE.equals(referenceType)) {
            reference = JDTReferenceResolver.createReference(link, transformResult, null);
        } else if("javaee.propertiesresource".equals(referenceType)) { //$NON-NLS-1$
            transformResult = AbstractWebProvider.trimQuotes(transformResult);
            // This branch returns directly, so its result is wrapped without the null check below.
            Reference ref = JDTReferenceResolver.createPropertiesResourceReference(link, transformResult);
            return Collections.singletonList(ref);           	
		} else {
            // if we need to create a reference, we should return at least a
            // broken one
            reference = new Reference(link, referenceType);
            // the reference could not be resolved
            reference.setBrokenStatus(BrokenStatus.BROKEN);
            
            // The broken reference's fragment spans the whole link text: offset 0, the link's
            // length, on the link's line.
            reference.setFragmentLocation(new TextRange(0, link.getLinkLocation().getLength(), link.getLinkLocation().getLinenumber()));
        }
        // Only the JDT branch can leave this null, when createReference returns null, giving an
        // empty list.
        if(reference == null) {
            return Collections.emptyList();
        }
        
        return Collections.singletonList(reference);
    }
    /**
     * Both rename hooks return null and produce no status or replacement text.
     */
    public IStatus checkRenameReference(RefactoringGeneratorParameters params) {
        return null; 
    }
    public String renameReference(RefactoringGeneratorParameters params) {
        return null;    
    }
}
