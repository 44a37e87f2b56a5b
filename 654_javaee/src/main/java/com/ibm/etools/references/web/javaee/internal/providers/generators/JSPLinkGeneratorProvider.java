/*
 * Turns link text found in JSP content into at most one reference, for two reference types: Java
 * types named by a JDT handle, and servlet mappings resolved through the web.xml resolver.
 * generateReferences picks the path by the reference type string. Java types go straight to
 * JDTReferenceResolver. Servlet mappings run through createReference, which drops dynamic links,
 * links with markup and links with a non-file scheme before resolving the path. Broken-reference
 * messages, rename text and rename checks for these two types are answered here; every other type
 * falls through to WebLinkGeneratorProvider.
 */
package com.ibm.etools.references.web.javaee.internal.providers.generators;

import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.javaee.providers.resolvers.JDTReferenceResolver;
import com.ibm.etools.references.web.javaee.providers.resolvers.WebXMLResolverProvider;
import com.ibm.etools.references.web.providers.generators.WebLinkGeneratorProvider;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class JSPLinkGeneratorProvider extends WebLinkGeneratorProvider {

    @Override
    public String getBrokenReferenceMessage(Reference reference) {
        // Only Java type references take their message from the JDT resolver; every other type,
        // servlet mappings included, uses the inherited message.
        if ("javaee.javatype.nodeid".equals(reference.getReferenceType())) {
            return JDTReferenceResolver.getBrokenReferenceMessage(reference);
        } else {
            return super.getBrokenReferenceMessage(reference);
        }
    }

    /**
     * Returns an empty list for a reference type other than the two handled here, for a blank
     * servlet name, or when building the reference yields null; otherwise it returns a one-element
     * list.
     */
    public List<Reference> generateReferences(ILink link, String referenceType, String transformResult, ReferenceManager manager, IProgressMonitor monitor) {
        Reference reference = null;

        if("javaee.javatype.nodeid".equals(referenceType)) {
            // The quoted attribute value is stripped before use as a JDT handle, and the resolver
            // gets null as its third argument.
            String handle = WebReferencesUtil.trimQuotes(transformResult);
            reference = JDTReferenceResolver.createReference(link, handle, null);
        }else if ("javaee.servletmapping.ref".equals(referenceType)) {
            String servletName = WebReferencesUtil.trimQuotes(transformResult);
            // A null or empty name after quote trimming yields no reference at all, rather than a
            // broken one.
            if (servletName == null || servletName.length() == 0) {
                return Collections.emptyList();
            }
            // The untrimmed value is passed on, because createReference trims quotes again itself.
            reference = createReference(link, transformResult, referenceType);
        }


        if (reference == null){
            return Collections.emptyList();
        }


        return Collections.singletonList(reference);
    }

    /**
     * Returns null for links that cannot be resolved statically, a BROKEN reference when no
     * workspace path can be derived, and otherwise the servlet-mapping reference built by
     * WebXMLResolverProvider.
     */
    protected Reference createReference(ILink link, String lhref, String referenceType) {
        Reference reference = null;
        String href = WebReferencesUtil.trimQuotes(lhref);
        // Dynamic links are rejected with null before any parsing takes place.
        if (WebReferencesUtil.isDynamicLink(href))
            return reference;
        // if the link contains "<" or ">" ignore it
        if (href != null && ((href.indexOf('<') >= 0) || (href.indexOf('>') >= 0))) {
            return reference;
        }
        URIUtil.ParsedURI parsedURI = URIUtil.parse(href);
        // if the URI contains a scheme or starts with "//" ignore it
        if (((parsedURI.scheme != null) && !parsedURI.scheme.equals("file")) || (href.indexOf("//") == 0)) { //$NON-NLS-1$
            return reference;
        }
        // A null path means the link could not be mapped to a workspace location, which is
        // reported as broken rather than ignored.
        IPath absPath = getAbsolutePathFromLink(parsedURI, link);
        if (absPath == null) {
            //return a broken reference
            reference = new Reference(link, referenceType);
            // The broken reference's fragment spans the whole link, from offset 0 to the link
            // location's length, on the link's own line number.
            reference.setFragmentLocation(new TextRange(0, link.getLinkLocation().getLength(), link.getLinkLocation().getLinenumber()));
            reference.setBrokenStatus(BrokenStatus.BROKEN);
        } else {
                reference = WebXMLResolverProvider.createServletMappingReference(link, parsedURI, absPath);                

        }
        return reference;
    }

    @Override
    public String renameReference(RefactoringGeneratorParameters parameters) {
        // For a Java type, the new text is the value stored under "typeName.id" in the rename
        // parameters.
        if ("javaee.javatype.nodeid".equals(parameters.reference.getReferenceType())){
            return (String) parameters.renameParameters.get("typeName.id");
        } else if("javaee.servletmapping.ref".equals(parameters.reference.getReferenceType())){
            // A servlet mapping keeps its current value: the existing transform result is returned
            // with only its quotes trimmed.
            String servletName = WebReferencesUtil.trimQuotes(parameters.transformResult);
            return servletName;
        }
        return super.renameReference(parameters);
    }
    @Override
    public IStatus checkRenameReference(RefactoringGeneratorParameters parameters) {
        // Both types handled here always report OK, so this provider never blocks renaming them;
        // other types defer to the superclass check.
        if ("javaee.javatype.nodeid".equals(parameters.reference.getReferenceType())){
            return Status.OK_STATUS;
        }else if("javaee.servletmapping.ref".equals(parameters.reference.getReferenceType())){
            return Status.OK_STATUS;
        }
        return super.checkRenameReference(parameters);
    }

}
