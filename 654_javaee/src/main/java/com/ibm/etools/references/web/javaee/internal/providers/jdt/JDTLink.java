/*
 * Represents a Java element, identified by its JDT handle string, as a link in the reference
 * model, so Java types and methods can take part in link searches. Apart from the handle, fields
 * are package-private and have no setters here; equality depends only on the handle. Outgoing
 * resolution turns the link text, read as a type name, into a type link through JDTUtils. Incoming
 * resolution searches references of a matching type and keeps those whose stored type, method or
 * property name equals this link's name.
 */
package com.ibm.etools.references.web.javaee.internal.providers.jdt;

import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.Signature;

public final class JDTLink implements ILink {

    /**
     * Resource node that holds the element. When it is null, getPath and toString use extPath
     * instead and resolveReference searches system types.
     */
    LinkNode<? extends IResource> container;
    /**
     * Its id switches resolution, incoming search and getReferenceTypes between type-link and
     * other behaviour, so it must be set before any of them is called.
     */
    public SpecializedType specializedType;
    TextRange contextLocation;
    TextRange location;
    /**
     * Read as a type name when resolving outward; the value "void" yields no resolution.
     */
    String text;
    String contextText;
    boolean endpoint;
    /**
     * Compared with the type, method or property name stored on references in
     * resolveIncomingReference.
     */
    String name;
    /**
     * The only field compared by equals, and the source from which the Java element is rebuilt.
     */
    private final String handleId;

    /**
     * When set, getPath and toString use it in place of the container's path.
     */
    String extPath;  //for external type

    public int getId() {
        return -99; // ie, not set
    }

    public JDTLink(String handleId) {
        this.handleId = handleId;
    }

    /**
     * JavaCore.create rebuilds the element from the handle on every call; nothing is cached.
     */
    public IJavaElement getJavaElement() {
        return JavaCore.create(handleId);
    }

    /**
     * A set external path takes priority; otherwise the container must be non-null.
     */
    public IPath getPath() {
        if (extPath != null) {
            return new Path(extPath);
        }
        
        return getContainer().getResource().getFullPath();
    }

    /**
     * Links are equal exactly when their handles are equal; name, text and locations are ignored.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof JDTLink) {
            return handleId.equals(((JDTLink)obj).handleId);
        } else {
            return false;
        }
    }

    public final IReferenceElement.ElementType getElementType() {
        return IReferenceElement.ElementType.LINK;
    }

    public LinkNode<IResource> getContainer() {
       return (LinkNode<IResource>) container;
    }

    /**
     * Adapters come only from the platform adapter manager, whose loadAdapter may activate a
     * plug-in to supply one.
     */
    public Object getAdapter(Class adapter) {
        return Platform.getAdapterManager().loadAdapter(this, adapter.getName());
    }
    
    public TextRange getContextLocation() {
        return contextLocation;
    }

    public String getContextText() {
        return contextText;
    }

    public TextRange getLinkLocation() {
        return location;
    }

    public ILink getOriginal() {
        return this;
    }

    public String getLinkText() {
        return text;
    }

    public boolean isEndPoint() {
        return false;
    }

    public SpecializedType getSpecializedType() {
        return specializedType;
    }

    /**
     * Type links resolve to nothing. With no container, only a METHOD element with non-void text
     * is resolved, by searching system types. With a container, any non-void text becomes a type
     * link in that project's Java project. Either result is one "jdt.reference" resolution; the
     * type argument is not used.
     */
    @SuppressWarnings("deprecation")
    public Collection<IResolvedReference> resolveReference(String type, IProgressMonitor monitor) {
        if(getSpecializedType().getId().equals("javaee.javatype.nodeid")) {
            return Collections.emptyList();
        }
        if (getContainer() == null) {
            IJavaElement element = JavaCore.create(handleId);
            // For example, a method link whose text is "java.lang.String" is looked up as that
            // system type; a null search result falls through to the empty list.
            if (element.getElementType() == IJavaElement.METHOD &&
                !"void".equals(this.text) ) {

                IType referencedJavaType = JDTUtils.searchSystemType( this.text );
                if (referencedJavaType != null) {
                    JDTLink targetLink = JDTUtils.createTypeLink(referencedJavaType);
                    JDTResolvedReference resolvedRef = new JDTResolvedReference(this,
                                                                                targetLink,
                                                                                "jdt.reference");
                    return Collections.singleton((IResolvedReference)resolvedRef);
                }
            }
        } else {
            IProject project = this.getContainer().getResource().getProject();
            // A void return type has no type to link to.
            if ("void".equals(this.text) ) return Collections.emptyList(); //$NON-NLS-1$
            JDTLink targetLink = JDTUtils.createJDTTypeLink(JavaCore.create(project),this.text, null );
            JDTResolvedReference resolvedRef = new JDTResolvedReference(this,
                                                                        targetLink,
                                                                        "jdt.reference");
            return Collections.singleton((IResolvedReference)resolvedRef);

        }

        return Collections.emptyList();

    }

    /**
     * The scope is ignored, because outward resolution does not search.
     */
    public Collection<IResolvedReference> resolveReference(String resolverId, SearchScope scope, IProgressMonitor pm) throws ReferenceException {
        return resolveReference(resolverId, pm);
    }

    /**
     * Searches the scope for references of type "javaee.javatype.nodeid" for type links, or
     * "jdt.reference" otherwise, and resolves those whose stored name matches this link's name. A
     * non-null linkType then keeps only resolved references of that type.
     */
    public Collection<IResolvedReference> resolveIncomingReference(String linkType, SearchScope scope, IProgressMonitor monitor) throws ReferenceException {
        SearchPattern pattern = null;
        if(getSpecializedType().getId().equals("javaee.javatype.nodeid")) {
            pattern = SearchPattern.createPattern("javaee.javatype.nodeid", SearchType.BY_TYPE, IReferenceElement.ElementType.REFERENCE, 0);
        } else {        
            pattern = SearchPattern.createPattern("jdt.reference", SearchType.BY_TYPE, IReferenceElement.ElementType.REFERENCE, 0);
        }
        DefaultSearchRequestor<Reference> req = new DefaultSearchRequestor<Reference>();

        SearchEngine engine = new SearchEngine();
        engine.search(pattern, scope, req,  monitor);

        // Collected in a set, so equal resolved references from different matches are kept once.
        Set<IResolvedReference> references = new HashSet<IResolvedReference>();
        Set<Reference> matches = req.getMatches();
        for (Iterator<Reference> iter = matches.iterator(); iter.hasNext();) {
            Reference ref = (Reference) iter.next();
            // Type links match on "typeName.id". Other links match on "methodName.id", and only
            // references that lack that parameter are then tried on "propertyName.id".
            if(getSpecializedType().getId().equals("javaee.javatype.nodeid")) {
                String handle = (String)ref.getParameter("typeName.id");
                if(handle != null && handle.equals(this.name)) {
                    references.addAll(ref.resolve());
                }
            } else {
                String handle = (String)ref.getParameter("methodName.id");
                if(handle != null && handle.equals(this.name)) {
                    references.addAll(ref.resolve());
                }
                //if handle not found try searching as property
                if (handle == null){
                    handle = (String)ref.getParameter("propertyName.id");
                    if(handle != null && handle.equals(this.name)) {
                        references.addAll(ref.resolve());
                    }
                }
            }
        }

        if (linkType == null) {
            return references;
        }

        // Filtering runs after collection and removes entries through the iterator, so the set can
        // change while it is being walked.
        for (Iterator<IResolvedReference> iterator = references.iterator(); iterator.hasNext();) {
            final IResolvedReference ref = iterator.next();
            if(!linkType.equals(ref.getReferenceType())) {
                iterator.remove();
            }
        }

        return references;
    }

    public Collection<IResolvedReference> resolveIncomingReference(String resolverId, IProgressMonitor pm) throws ReferenceException {
        // Searches the whole workspace.
        return resolveIncomingReference(resolverId, SearchEngine.createWorkspaceScope(), pm);
    }

    /**
     * The non-type case matches the search type that resolveIncomingReference uses for such links.
     */
    public List<String> getReferenceTypes() {
        if(getSpecializedType().getId().equals("javaee.javatype.nodeid")) {
            return Collections.emptyList();
        } else {        
            return Collections.singletonList("jdt.reference");
        }
    }

    public boolean isValid() {
        return true;
    }

    @Override
    public String toString() {
        // Falls back to extPath when there is no container; the specialized type must be non-null
        // for this to work.
        String path = container == null ? extPath : container.getResource().getFullPath().toString();
        return getElementType().name() + " Type: [" + getSpecializedType().getId() + "] LinkText: [" + getLinkText() + "] " + //$NON-NLS-3$ //$NON-NLS-4$
        " Name: [" + getName() + "] Path: ["+ path  +"]" ; //$NON-NLS-1$ //$NON-NLS-2$

    }

    public String getName() {
        return name;
    }

    /**
     * Answers only two keys. "javaee.handle" returns the handle. "typeName.id" returns the fully
     * qualified name for a type, or the readable return type for a method, so the signature
     * "QString;" becomes "String". Any other key, another element kind, or a failed lookup returns
     * null.
     */
    public String getParameter(String paramName) {
        if ("javaee.handle".equals(paramName)) { //$NON-NLS-1$
            return this.handleId;
        }

        if ("typeName.id".equals(paramName)) {
            IJavaElement e = JavaCore.create(handleId);
            if (e.getElementType() == IJavaElement.TYPE) {
                return ((IType)e).getFullyQualifiedName();
            } else if (e.getElementType() == IJavaElement.METHOD) {
                try {
                    return Signature.toString(((IMethod)e).getReturnType());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }

        return null;
    }
    
    /**
     * JDT links never report broken references, whether or not cross-project references are
     * forced.
     */
    public Collection<BrokenReference> findBrokenReferences(IProgressMonitor monitor)
            throws ReferenceException {
        return Collections.emptyList();
    }

    public boolean isBroken(IProgressMonitor monitor) {
        return false;
    }

    /**
     * Elements with no workspace resource, such as those in external archives, can be addressed
     * from any project.
     */
    public boolean isCrossProjectAddressable() {
        IJavaElement element = JavaCore.create(handleId);
        if (element.getResource() == null) {
            return true;
        }
        return false;
    }

    public Collection<BrokenReference> findBrokenReferences(
            IProgressMonitor monitor, boolean forceCrossProjectReferences)
            throws ReferenceException {
        return Collections.emptyList();
    }

}
