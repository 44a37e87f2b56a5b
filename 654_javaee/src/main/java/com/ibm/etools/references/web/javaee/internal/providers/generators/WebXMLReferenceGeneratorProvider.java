/*
 * Creates references from links found in web.xml. Servlet classes become Java type references,
 * JSP-backed servlets become workspace path references, and servlet names become name references
 * that carry the trimmed name. The link's servlettype parameter decides between the first two, so
 * a servlet entry yields at most one of them. Rename text and rename checks for Java types,
 * servlet names and servlet mappings are answered here; other types go to the
 * full-web-app-relative superclass.
 */
package com.ibm.etools.references.web.javaee.internal.providers.generators;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.javaee.providers.resolvers.JDTReferenceResolver;
import com.ibm.etools.references.web.providers.generators.WebLinkFullWebAppRelativeGeneratorProvider;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WebXMLReferenceGeneratorProvider extends WebLinkFullWebAppRelativeGeneratorProvider {

    @Override
    public String getBrokenReferenceMessage(Reference reference) {
        if ("javaee.javatype.nodeid".equals(reference.getReferenceType())) {
            return JDTReferenceResolver.getBrokenReferenceMessage(reference);
        } else {
            return super.getBrokenReferenceMessage(reference);
        }
    } 
    
    public List<Reference> generateReferences(ILink link, String referenceType, String transformResult,
            ReferenceManager manager, IProgressMonitor monitor) {
        
        // Quotes are stripped once at the start, so every branch, including the stored servlet
        // name, sees the bare value.
        transformResult = WebReferencesUtil.trimQuotes(transformResult);

        Reference reference = null;
        
        if("javaee.javatype.nodeid".equals(referenceType)) {
            // Only entries whose javaee.param.servlettype is "class" get a Java type reference; an
            // entry of any other servlet type yields nothing here.
            String servletType = link.getParameter("javaee.param.servlettype");
            if (!"class".equals(servletType)) //$NON-NLS-1$
                return Collections.emptyList();
            reference = JDTReferenceResolver.createReference(link, transformResult, null );
        } else if ("web.reference.workspacePath".equals(referenceType)) {
        	String servletType = link.getParameter("javaee.param.servlettype");
            // In the same way, the workspace path reference is created only for entries whose
            // servlet type is "jsp".
            if (!"jsp".equals(servletType)) //$NON-NLS-1$
                return Collections.emptyList();
        	reference = createReference(link, transformResult, referenceType);
        } else if ("javaee.webxml.servlet.name.reference".equals(referenceType)) {
            reference = new Reference(link,referenceType);
            // The name is stored under "javaee.webxml.servlet.name.id", the same key that
            // renameReference looks up in the rename parameters.
            reference.addParameter("javaee.webxml.servlet.name.id", transformResult);
            reference.setFragmentLocation(WebReferencesUtil.createTrimmedRange(link));
        } 
        
        // Unknown reference types, and resolver or createReference calls that return null, all end
        // as an empty list.
        if (reference == null){
            return Collections.emptyList();
        }

        return Collections.singletonList(reference);
    }




    /**
     * Each handled type takes its new text straight from one rename parameter: "typeName.id",
     * "javaee.webxml.servlet.name.id" or "javaee.param.servleturlpattern.id", in that order of
     * branches.
     */
    @Override
	public String renameReference(RefactoringGeneratorParameters parameters) {
    	if ("javaee.javatype.nodeid".equals(parameters.reference.getReferenceType())){
    		return (String) parameters.renameParameters.get("typeName.id");
    	}else if ("javaee.webxml.servlet.name.reference".equals(parameters.reference.getReferenceType())){
            return (String) parameters.renameParameters.get("javaee.webxml.servlet.name.id");
    	}else if ("javaee.servletmapping.ref".equals(parameters.reference.getReferenceType())){
			return (String) parameters.renameParameters.get("javaee.param.servleturlpattern.id");
        }else
    		return super.renameReference(parameters);        
	}
    @Override
	public IStatus checkRenameReference(RefactoringGeneratorParameters parameters) {
		// The three handled types are always accepted, and any other type defers to the superclass
		// check.
		if ("javaee.javatype.nodeid".equals(parameters.reference.getReferenceType())){
			return Status.OK_STATUS;
		} else if ("javaee.webxml.servlet.name.reference".equals(parameters.reference.getReferenceType())){
			return Status.OK_STATUS;
		}else if ("javaee.servletmapping.ref".equals(parameters.reference.getReferenceType())){
			return Status.OK_STATUS;
        } else
			return super.checkRenameReference(parameters);
	}
    

}
