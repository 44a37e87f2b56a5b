/*
 * Helpers that locate JDT types and turn types and methods into JDTLink reference elements.
 * searchType looks a type up by name in one project and traces timing when enabled.
 * createJDTTypeLink chains that lookup into createTypeLink. createTypeLink and createMethodLink
 * fill in each link's name, its container or external path, and its link type. Method links also
 * get source ranges, source text and return-type text. The nested requestors collect the results
 * of the SearchEngine calls used here.
 */
package com.ibm.etools.references.web.javaee.internal.providers.jdt;

import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.web.javaee.internal.nls.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;
import org.eclipse.jdt.core.search.TypeNameMatch;
import org.eclipse.jdt.core.search.TypeNameMatchRequestor;
import org.eclipse.jdt.core.search.TypeNameRequestor;

@SuppressWarnings("nls")
public class JDTUtils {
    
    /**
     * Chooses the lookup in searchType. While false, searchType uses IJavaProject.findType rather
     * than searchAllTypeNames.
     */
    private static boolean USE_SEARCH_ENGINE = false;

    /**
     * Collects every match. beginReporting clears the list, so each search starts empty, and
     * getMatches returns a read-only view.
     */
    public static final class MySearchRequestor extends SearchRequestor {

        private final List<SearchMatch> matches = new ArrayList<SearchMatch>();

        public void acceptSearchMatch(final SearchMatch match) throws CoreException {
            matches.add(match);
        }

        public void beginReporting() {
            matches.clear();
        }

        public void endReporting() {
        }

        public List<SearchMatch> getMatches() {
            return Collections.unmodifiableList(matches);
        }
    }
    
    public static class MyTypeNameRequestor extends TypeNameRequestor {

        private final List<String> matches = new ArrayList<String>();

        @Override
        public void acceptType(final int modifiers, final char[] packageName,
                final char[] simpleTypeName, final char[][] enclosingTypeNames,
                final String path) {

            // Enclosing type names are ignored, so nested type B in p.A yields "p.B". A type in
            // the default package yields ".B".
            String name = new String(packageName);
            name = name + "." + new String(simpleTypeName); //$NON-NLS-1$
            matches.add(name);
        }
        
        public List<String> getMatches() {
            return matches;
        }
    }
    
    /**
     * Used as a TypeNameMatchRequest to look for java types (class and interfaces) 
     *
     */
    public static class MyTypeNameMatchRequestor extends TypeNameMatchRequestor {

        private final List<IType> matches = new ArrayList<IType>();

        @Override
        public void acceptTypeNameMatch(final TypeNameMatch match) {
            matches.add(match.getType());
        }
        
        public List<IType> getMatches() {
            return matches;
        }
    }

    /**
     * Exact declaration search over the application and system libraries of the whole workspace,
     * excluding sources. It returns the first match, or null if there is none. A CoreException is
     * rethrown wrapped in a RuntimeException.
     */
    public static IType searchSystemType(final String typeName) {
        final IJavaElement root = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot());

        final IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { root }, IJavaSearchScope.APPLICATION_LIBRARIES | IJavaSearchScope.SYSTEM_LIBRARIES);

        final SearchPattern pattern = SearchPattern.createPattern(typeName, IJavaSearchConstants.TYPE, IJavaSearchConstants.DECLARATIONS, SearchPattern.R_EXACT_MATCH);

        final MySearchRequestor requestor = new MySearchRequestor();
        final SearchEngine engine = new SearchEngine();

        try {
            engine.search(pattern, new SearchParticipant[] { SearchEngine.getDefaultSearchParticipant() }, scope, requestor, null);
        } catch (final CoreException e) {
            throw new RuntimeException(Messages.errorMsg_error_searching_for_type, e);
        }
        
        if(requestor.getMatches().isEmpty())
            return null;

        // When several libraries declare the name, the first reported match wins.
        return (IType) requestor.getMatches().iterator().next().getElement();
    }
    
    public static IType searchType(final IJavaProject project, final String typeName, IProgressMonitor monitor) {
        
        // A null or blank name, or a null or missing project, returns null without searching.
        if(typeName == null || typeName.trim().length()==0){
        	return null;
        }
        if(project == null || !project.exists()){
        	return null;
        }

        long start = System.currentTimeMillis();
        try {
            if(USE_SEARCH_ENGINE)
                return findTypeUsingEngine(project, typeName, monitor);
            else
                return findTypeUsingProject(project, typeName, monitor);
            
        } finally {
            // This runs in finally, so the lookup is timed even when it throws. For example, 1500
            // ms is logged as "1.5s".
            long end = System.currentTimeMillis();
            if(Logger.SHOULD_TRACE_TIMING)
                Logger.trace(Logger.Category.TIMING, "Lookup "+typeName+" " + ((end-start)/1000f) + "s", new Throwable[] { null }); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    private static IType findTypeUsingProject(final IJavaProject project, final String typeName, final IProgressMonitor monitor) {
        try {
            return project.findType(typeName);
        } catch (final JavaModelException e) {
            // Lookup failures return null, the same as a type that does not exist.
            return null;
        }
    }

    @SuppressWarnings("unused")
    private static IType findTypeUsingEngine(final IJavaProject project, final String typeName, final IProgressMonitor monitor) {

        // For "java.util.List", the simple name is "List" and the qualifier is "java.util". Both
        // are then matched exactly across sources, libraries and referenced projects.
        String nonQualified = Signature.getSimpleName(typeName);
        String packName = Signature.getQualifier(typeName);

        IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] {project},IJavaSearchScope.SOURCES | IJavaSearchScope.APPLICATION_LIBRARIES | IJavaSearchScope.SYSTEM_LIBRARIES | IJavaSearchScope.REFERENCED_PROJECTS);

        MyTypeNameMatchRequestor typeNameReq = new MyTypeNameMatchRequestor();
        try {
            new SearchEngine().searchAllTypeNames(
            		packName.toCharArray(),
            		SearchPattern.R_EXACT_MATCH,
            		nonQualified.toCharArray(), 
            		SearchPattern.R_EXACT_MATCH,
            		IJavaSearchConstants.TYPE,
            		scope, 
            		typeNameReq, 
            		IJavaSearchConstants.WAIT_UNTIL_READY_TO_SEARCH,
            		monitor);
        } catch (final CoreException e) {
            // After a failure, the method still returns whatever matches were collected before it.
            e.printStackTrace();
        }
        
        IType foundType = null;

        List<IType> matches = typeNameReq.getMatches();
        if(!matches.isEmpty()){ 
            foundType = matches.iterator().next();
        }
        
        return foundType;
    }

    
    
    
    public static JDTLink createJDTTypeLink(final IJavaProject p, final String typeName, IProgressMonitor monitor) {

        IType type = searchType(p, typeName, monitor);
                
        if(type == null) 
            return null;

        return createTypeLink(type);
    }

    public static JDTLink createTypeLink(final IType type) {
        // The link is keyed by the type's handle identifier. A type that does not exist keeps only
        // its name and link type.
        final JDTLink link = new JDTLink(type.getHandleIdentifier());

        link.name = type.getFullyQualifiedName();
        link.specializedType = ReferenceManager.getReferenceManager().getLinkType("javaee.javatype.nodeid");

        try {
            if (type.exists()) {
                // Binary types with no workspace resource record their path, such as a jar, in
                // extPath. Source types get the resource's link node as container.
                if (type.getUnderlyingResource() == null) {
                    link.extPath = type.getPath().toString();
                } else {
                    link.container = ReferenceManager.getReferenceManager().getLinkNode(type.getUnderlyingResource());
                }
            }

        } catch (final JavaModelException e) {
            throw new RuntimeException(Messages.errorMsg_error_creating_type_link, e);
        }

        return link;
    }

    public static JDTLink createMethodLink(final IMethod method) {

        // Method links always use link type "javaee.jdt.publicmethod", except when an ambiguous
        // return type leaves specializedType unset.
        final JDTLink link = new JDTLink(method.getHandleIdentifier());

        link.name = method.getElementName();

        try {
            // The cast to IFile assumes a method's underlying resource is a file.
            final IResource underlying = method.getUnderlyingResource();
            if (underlying == null) {
                link.extPath = method.getPath().toString();
            } else {
                link.container = ReferenceManager.getReferenceManager()
                        .getLinkNode((IFile) underlying);
            }

            final ISourceRange sr = method.getSourceRange();

            // The same offset and length serve as both context and location. The third TextRange
            // argument is 0.
            link.contextLocation = new TextRange(sr.getOffset(), sr.getLength(), 0);
            link.location = new TextRange(sr.getOffset(), sr.getLength(), 0);

            // Binary methods have no compilation unit, so a marker string stands in for source
            // text.
            if (method.getCompilationUnit() == null) {
                link.contextText = "binaryType";//$NON-NLS-1$
            } else {
                link.contextText = method.getCompilationUnit().getBuffer().getText(sr.getOffset(), sr.getLength());
            }

            // Converts the return-type signature to readable form. For example, "I" becomes "int",
            // and the source signature "QList;" becomes "List".
            final String returnType = Signature.toString(method.getReturnType());

            if (isPrimitive(method.getReturnType())) {
                link.text = returnType;
                link.specializedType = ReferenceManager.getReferenceManager().getLinkType("javaee.jdt.publicmethod");

            } else if ("void".equals(returnType)) {
                link.text = returnType;
                link.specializedType = ReferenceManager.getReferenceManager().getLinkType("javaee.jdt.publicmethod");

            } else if (returnType != null && returnType.startsWith("java.lang.")) { //$NON-NLS-1$
                link.text = returnType;
                link.specializedType = ReferenceManager.getReferenceManager().getLinkType("javaee.jdt.publicmethod");

            } else {

                // Resolves the simple name against the declaring type's imports and package. For
                // example, "String" gives {{"java.lang","String"}}. The cast assumes the method's
                // parent is a type. Null means the name could not be resolved, and the raw name is
                // kept.
                final String[][] resolvedTypes = ((IType) method.getParent()).resolveType(returnType);

                if (resolvedTypes == null) {
                    link.text = returnType;
                    link.specializedType = ReferenceManager.getReferenceManager().getLinkType("javaee.jdt.publicmethod");
                    return link;
                }

                // ambiguous return types are left without text
                if (resolvedTypes.length > 1) { 
                } else {

                    // Joins the resolved parts, so {"java.util","List"} becomes "java.util.List".
                    final String qualified = Signature
                            .toQualifiedName(resolvedTypes[0]);
                    link.text = qualified;
                    link.specializedType = ReferenceManager.getReferenceManager().getLinkType("javaee.jdt.publicmethod");
                }
            }

        } catch (final JavaModelException e) {
            final String message = Messages.errorMsg_error_creating_method_link;
            throw new RuntimeException(message, e);
        }

        return link;

    }

    /**
     * Array dimensions are stripped first, so "[I" is tested as "I".
     */
    public final static boolean isPrimitive(String typeSignature) {
        typeSignature = Signature.getElementType(typeSignature);
        String packageName = Signature.getSignatureQualifier(typeSignature);
        String typeName = Signature.getSignatureSimpleName(typeSignature);

        // An empty simple name counts as not primitive.
        if (typeName == null || typeName.length() == 0)
            return false;

        if (packageName != null && !packageName.equals("")) //$NON-NLS-1$
            typeName = packageName + '.' + typeName;

        boolean isPrimitive = false;

        if (typeName.equals("java.lang.String") || typeName.equals("String")) //$NON-NLS-1$ //$NON-NLS-2$
            isPrimitive = true;

        int kind = Signature.getTypeSignatureKind(typeSignature);

        // The result is decided by the signature kind alone. For example, "I" is a base-type
        // signature and gives true, while "QString;" gives false.
        isPrimitive = kind == Signature.BASE_TYPE_SIGNATURE;
        
        return isPrimitive;
    }
}
