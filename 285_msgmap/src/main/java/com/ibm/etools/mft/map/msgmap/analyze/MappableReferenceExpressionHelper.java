package com.ibm.etools.mft.map.msgmap.analyze;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.INamespaceProvider;
import com.ibm.etools.mapping.emf.ReferenceFactory;
import com.ibm.etools.mapping.emf.SetMappableExpressionVisitor;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.mft.builder.xsi.xsdwalker.XSDContentWalker;
import com.ibm.etools.mft.map.msgmap.utils.IteratedSources;
import com.ibm.etools.mft.map.msgmap.utils.MappableReferenceLengthComparator;
import com.ibm.etools.mft.map.msgmap.visitor.FindMappableReferenceExpsVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Utilities for manipulating MappableReferenceExpressions.
 * 
 */
public class MappableReferenceExpressionHelper {

    /**
     * Percentage threshold for the number of simpleContent CMD expressions
     * that will trigger markup of the parent.
     */
    private static final int CONSOLIDATE_THRESHOLD = 80;

    /**
     * Extracts multiple qnames corresponding to an XSDComplexTypeDefinition's
     * contents.
     * 
     */
    private static class GetTypeChildrenVisitor implements IXSDModelHandler {

        private XSDContentWalker walker;

        private INamespaceProvider nsProvider;

        private Set<String> childrenQNames;

        /**
         * Each call replaces the walker, namespace provider and result set, so one visitor
         * instance must not be shared between concurrent calls.
         */
        Set<String> getChildrenQNames(XSDComplexTypeDefinition ctype,
                INamespaceProvider nsp) {
            nsProvider = nsp;
            walker = new XSDContentWalker(this);
            childrenQNames = new HashSet<String>();

            walker.walkComplexTypeDefinition(ctype);
            return childrenQNames;
        }

        public void handleAttributeDeclaration(XSDAttributeDeclaration decl) {
            childrenQNames
                    .add(nsProvider.getQName(decl
                            .getResolvedAttributeDeclaration()));
        }

        public void handleAttributeUse(XSDAttributeUse use) {
            childrenQNames.add(nsProvider.getQName(use.getAttributeDeclaration()));
        }

        public void handleAttributeWildcard(XSDWildcard wildcard) {
            // Wildcards have no single qname, so a shared literal stands for every attribute
            // wildcard; any number of them add only one entry to the set.
            childrenQNames.add(MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL
                    .toString());
        }

        public void handleElementDeclaration(XSDElementDeclaration decl) {
            childrenQNames
                    .add(nsProvider.getQName(decl
                            .getResolvedElementDeclaration()));
        }

        public void handleElementWildcard(XSDWildcard wildcard) {
            childrenQNames.add(MsgTypeCast.WILDCARD_ELEMENT_LITERAL.toString());
        }

        /**
         * Groups and particles are walked recursively so that elements nested in sequences,
         * choices and group references still count as direct children of the type.
         */
        public void handleModelGroupDefinition(XSDModelGroupDefinition group) {
            walker.walkModelGroupDefinition(group);
        }

        public void handleModelGroup(XSDModelGroup group) {
            walker.walkModelGroup(group);
        }

        public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition group) {
            walker.walkAttributeGroupDefinition(group);
        }

        public void handleParticle(XSDParticle particle) {
            walker.walkParticle(particle);
        }

        /**
         * Reaching a nested type definition stops the whole walk, so the children of nested types
         * are never collected as children of this type.
         */
        public void handleComplexTypeDefinition(XSDComplexTypeDefinition type) {
            walker.setAbortFlag(true);
        }

        public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition type) {
            walker.setAbortFlag(true);
        }

        public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition def) {
            // no op
        }

    }

    /**
     * Given an Expression, find consolidated references.
     * 
     * @param exp
     *            Expression with references
     * @param iSources
     *            IteratedSources - context info about which mappables are
     *            iterated.
     *            @param currentSideEdt The edit domain for the CURRENT side of the message map.
     */
    public static List<MappableReferenceExpression> getConsolidatedMappableReferences(
            Expression exp, IteratedSources iSources, EditDomain currentSideEdt) {

        FindMappableReferenceExpsVisitor visitor =
                new FindMappableReferenceExpsVisitor();
        Set<MappableReferenceExpression> refs = visitor.getReferences(exp, true);
        return consolidateMappableReferences(refs, iSources, currentSideEdt);
    }

    /**
     * Given a set of MappableReferences, perform consolidation to remove
     * descendants and create CMDs. CMDs are entities that explicitly refer to
     * parent elements that are themselves iterated, (for example within input
     * group boundaries). This consolidation is accomplished by removing
     * descendants, i.e. MappableReferenceExpressions that are descendants of
     * other MappableReferenceExpressions, and performing lowest common
     * ancestor(LCA) analysis to see if it is necessary to mark up a parent.
     * 
     * @param refs
     *            Set of MappableReferenceExpressions to consolidate
     * @param iSources
     *            IteratedSources, or null if no analysis of what is iterated
     *            should be done. Specifying null will result in that fewer CMD 
     *            entity references will be added to the analysis results
     * @param currentSideEdt The edit domain for the CURRENT side of the message map.
     */
    public static List<MappableReferenceExpression> consolidateMappableReferences(
            Set<MappableReferenceExpression> refs, IteratedSources iSources, 
            EditDomain currentSideEdt) {
        // remove descendants
        List<MappableReferenceExpression> reducedRefs =
                removeDescendants(refs, iSources);
        // create CMDs
        List<MappableReferenceExpression> consolidatedRefs =
                consolidateSiblings(reducedRefs, iSources, new HashSet<String>(), currentSideEdt);
        return consolidatedRefs;
    }

    /*
     * Remove descendants from the set of references
     */
    private static List<MappableReferenceExpression> removeDescendants(
            Set<MappableReferenceExpression> refs, IteratedSources iSources) {

        // sort references by length
        int refCount = refs.size();
        // The list is sorted by segment count, shortest first, so a possible ancestor always comes
        // before its descendants.
        List<MappableReferenceExpression> referenceList =
                new ArrayList<MappableReferenceExpression>(refCount);
        referenceList.addAll(refs);
        Collections.sort(referenceList, new MappableReferenceLengthComparator());

        // convert references to strings, adding a separator for each path to prevent
        // sibling paths with the same first
        // characters from being misinterpreted as children. e.g. paths Foo and
        // FooBar != Foo child/
        List<String> referencePaths = new ArrayList<String>(refCount);
        // Each path gets a trailing separator, so "Foo/" is a prefix of "Foo/Bar/" but not of
        // "FooBar/". Equal paths then match exactly.
        for (int i = 0; i < refCount; i++) {
            MappableReferenceExpression ref = referenceList.get(i);
            referencePaths.add(getPathWithSeparator(ref));
        }

        // use a list to store all selected (non-descendant) references
        List<MappableReferenceExpression> selectedRefs =
                new ArrayList<MappableReferenceExpression>(refCount);
        // start at the end of list
        for (int i = refCount - 1; i > -1; i--) {
            boolean descendantFound = false;
            // The outer loop runs from the longest reference down, and each result is inserted at
            // the front, so the shortest-first order is kept.
            String matchPath = referencePaths.get(i);
            // check reference against other references starting from beginning
            // of list
            for (int j = 0; j < i; j++) {
                String checkPath = referencePaths.get(j);

                // A duplicate path is dropped in favour of the earlier copy, so only one of two
                // equal references survives.
                if (matchPath.equals(checkPath)) {
                    descendantFound = true;
                    break;
                } else if (matchPath.startsWith(checkPath)) {
                    // if there are no iSources do not treat iterator 
                    // ancestor as parent
                    if (iSources != null) {
                        // This expression is a descendant either way
                        descendantFound = true; 
                        // if there is an intervening ancestor that is iterated,
                        // do not consider this a descendant
                        //  e.g. /Foo[mapFrom/]UID/Fname[reference/]
                        // ancestorPath does not have the matching match signature as does /Foo[] 
                        MappableReferenceExpression ref = referenceList.get(i);
                        // The inner loop looks only at the segments below the ancestor. For
                        // example, with a 5-segment reference and a 2-segment ancestor, it checks
                        // the last 3 segments from the end.
                        int refSegCount = ref.getSegmentCount(); 
                        int ancestorSegCount = referenceList.get(j).getSegmentCount(); 
                        // remove any segments that may be descendants from the match reference
                        int removeCount = refSegCount - ancestorSegCount; 
                        MapPathSegment currentSegment = ref.getLastSegment();
                        boolean foundIueratedElemSegment = false; 
                        for (int k = removeCount; k>0 && !foundIueratedElemSegment; k--) {
                            if (iSources.isIterated(currentSegment)){
                                foundIueratedElemSegment = true;
                            } else {
                                currentSegment = currentSegment.getPreviousSegment();
                            }
                        }
                        // An iterated segment between the ancestor and this reference puts it in a
                        // different iteration scope, so it is kept as a separate reference.
                        if (foundIueratedElemSegment){
                            descendantFound = false;
                        }
                    }
                    else{
                        descendantFound = true;
                    }
                    // Only the first, shortest matching ancestor is checked; any other ancestors
                    // are ignored.
                    break;
                }
            }
            if (!descendantFound) {
                selectedRefs.add(0, referenceList.get(i));
            }
        }
        return selectedRefs;
    }

    /*
     * Create CMDs for the set of MappableReferenceExpressions.
     */
    private static List<MappableReferenceExpression> consolidateSiblings(
            List<MappableReferenceExpression> refs, 
            IteratedSources iSources,
            Set<String> checkedRefs, 
            EditDomain currentSideEdt) {

        // none to consolidate
        if (refs.size() < 2) {
            // A single reference, or none, cannot form a sibling group, so the list is returned
            // unchanged.
            return refs;
        }
        MappableReferenceExpression lcaRef = null;
        String parentPath = null;

        // for each mapping reference...
        for (MappableReferenceExpression ref : refs) {
            // skip the root message reference
            if (ref.getSegmentCount() <= 1) {
                // A reference with one segment has no parent, so it is skipped.
                continue;
            }

            // look at the parent element
            parentPath = getParentPath(ref);

            if (parentPath == null) {
                // move to the next sibling
                continue;
            }
            // The parent paths already checked are carried through the recursion, so a parent is
            // never tested twice. This is also what ends the recursion.
            if (checkedRefs.contains(parentPath)) {
                // skip paths that are already checked
                continue;
            }
            // The parent is marked as checked before the test, so a parent that fails is not tried
            // again in a later pass.
            checkedRefs.add(parentPath);

            // are there references (siblings) that are NOT iterated?
            if (areUniteratedSiblingsPresent(refs, iSources, ref, currentSideEdt)) {
                // Only the first parent that qualifies is consolidated in this pass; the recursive
                // call at the end handles the others.
                lcaRef = ref;
                // break if one parent is found
                break;
            }
        }

        // no siblings were found that qualify for markup
        if (lcaRef == null) {
            return refs;
        }

        // Create a CMD that represents the parent element

        // add the new parent reference
        List<MappableReferenceExpression> consolidatedRefs =
                new ArrayList<MappableReferenceExpression>();
        // The trailing separator added by getParentPath is removed before parsing. For example,
        // "M/A/" becomes "M/A".
        String cmdPath = parentPath.substring(0, parentPath.length() - 1);
        // use a parser to create a new expression
        MappingExpressionParser parser = new MappingExpressionParser(cmdPath);
        MappableReferenceExpression parentRef =
                (MappableReferenceExpression) parser.getExpression();
        // The freshly parsed expression has no mappables bound yet; this visitor resolves them
        // against the current side's edit domain.
        parentRef
                .accept(new SetMappableExpressionVisitor(currentSideEdt).getExpressionVisitor());
        consolidatedRefs.add(parentRef);

        for (MappableReferenceExpression ref : refs) {
            // add all child paths to the consolidated ref list, do not add any
            // redundant descendant references

            String refPath = ref.getPath();
            // used for creating attribute delimiter tests for non-msgs
            int delimiter = (ref.getMapRoot() instanceof IMsgMapRoot) ? '/' : '.';

            // the parent == the new path, continue
            if (refPath.equals(cmdPath)
                    // the ref path is a descendant of the new element
                    || refPath.startsWith(
                            cmdPath + ((char)delimiter))) {
                continue;
            }
            consolidatedRefs.add(ref);
        }
        // continue looking for more CMD references that can be created
        consolidatedRefs =
                consolidateSiblings(consolidatedRefs, iSources, checkedRefs,
                        currentSideEdt);
        return consolidatedRefs;
    }

    /*
     * Perform LCA analysis to determine whether markup should be done for the
     * specified refenence
     */
    private static boolean areUniteratedSiblingsPresent(
            List<MappableReferenceExpression> matchRefs, 
            IteratedSources iSources,
            MappableReferenceExpression matchRef, 
            EditDomain currentSideEdt) {
        // get the mappable of the parent segment
        EObject parentMappable =
                matchRef.getLastSegment()
                        .getPreviousSegment().getMappable();

        // all child type qnames
        Set<String> childPaths =
                getChildMappablePaths(parentMappable, getParentPath(matchRef), 
                        currentSideEdt.getNamespaceProvider());
        // paths without the final '/'

        int minChildren = childPaths.size();

        if (minChildren == 0) {
            // not a complexType or has no resolvable children
            return false;
        }
        // if minChildren > 1
        // if all children were referenced then we should do the default markup
        // do not do default markup for an anyType reference
        if (minChildren == 1) {
            // A parent with a single possible child gains nothing from markup. This also covers a
            // type whose only child is a wildcard.
            return false;
        }

        // compare this collection against all mapping references
        int refsSize = matchRefs.size();
        boolean[] matchRefIteration = new boolean[refsSize];
        // save the reference paths
        List<String> refPaths = new ArrayList<String>(refsSize);

        // save iteration info and paths for all references
        for (int j = 0; j < refsSize; j++) {
            MappableReferenceExpression ref = matchRefs.get(j);
            // With no iteration context, no reference is treated as iterated.
            matchRefIteration[j] = (iSources != null)
                    && iSources.isIterated(ref.getLastSegment());
            refPaths.add(ref.getPath());
        }

        // count number of filled slots in the metrics
        int childrenWithReferences = 0;

        // see if all matchRefs paths match
        for (String childPath : childPaths) {
            // for each childName, look for a matching mappingReference
            // check reference against other references starting from beginning
            // of list
            for (int j = 0; j < refsSize; j++) {
                String checkPath = refPaths.get(j);
                // Each child counts at most once, whether it is referenced directly or through a
                // descendant, because of the break that follows.
                if (checkPath.equals(childPath)) {
                    // this reference matches the child path? then
                    // keep checking the next referenceName...
                    if (matchRefIteration[j]) {
                        // not a match, fail since matching sibling
                        // is iterated
                        return false;
                    } 
                    else {
                        childrenWithReferences++;
                        break;
                    }
                } else if (checkPath.startsWith(childPath + '/')) {
                    if (matchRefIteration[j]) {
                        // not a match, fail since matching sibling
                        // is iterated
                        return false;
                    } else {
                        childrenWithReferences++;
                        break;
                    }
                }
            }
        }
        // if we have children with references to cover enough children
        // then perform the markup (return true)
        int refCoverage = 100 * childrenWithReferences / childPaths.size();
        if (refCoverage > CONSOLIDATE_THRESHOLD) {
            return true;
        }
        return false;
    }

    /**
     * Get Set of all child paths for a complex type. If not a complex type or a
     * complex type with no children, an empty Set will be returned.
     * 
     * @param mappable
     *            element declaration or complex type of the parent
     * @param parentPath
     *            '/' delimited path suitable for addition to child names
     * @param nsProvider
     *            INamespaceProvider for qualifying names.
     */
    private static Set<String> getChildMappablePaths(EObject mappable,
            String parentPath, INamespaceProvider nsProvider) {
        // get all children mappables names for this type

        Set<String> childPaths = new HashSet<String>();

        // Only element declarations with a complex type, or complex types themselves, produce
        // children; everything else gives an empty set.
        if (mappable instanceof XSDElementDeclaration) {
            XSDTypeDefinition childType =
                    ((XSDElementDeclaration) mappable)
                            .getResolvedElementDeclaration().getTypeDefinition();
            if (childType instanceof XSDComplexTypeDefinition) {
                Set<String> childNames =
                        new GetTypeChildrenVisitor().getChildrenQNames(
                                (XSDComplexTypeDefinition) childType, nsProvider);

                for (String child : childNames) {
                    childPaths.add(parentPath + child);
                }

            }
        } else if (mappable instanceof XSDComplexTypeDefinition) {
            Set<String> childNames =
                    new GetTypeChildrenVisitor().getChildrenQNames(
                            (XSDComplexTypeDefinition) mappable, nsProvider);

            for (String child : childNames) {
                childPaths.add(parentPath + child);
            }

        }
        return childPaths;
    }

    /**
     * Get the path of the reference with a '/' or '.' appended to it, depending
     * on the map root, so that an absolute check for a descendant path indicates
     * that it is a child or descendant of this path. With no
     * slash, path 'Foo' erroneously shows a match with 'FooBar/Cake'
     */
    private static String getPathWithSeparator(MappableReferenceExpression ref) {
        return (ref.getMapRoot() instanceof IMsgMapRoot) ? (ref.getPath() + '/')
                :  (ref.getPath() + '.');
    }

    /**
     * Get the parent path for this element. if there is no parent path null is
     * returned
     * 
     * @param ref
     */
    private static String getParentPath(MappableReferenceExpression ref) {
        int parentSlash = -1;
        String refPath = ref.getPath();

        // Message roots use '/' as the separator and other roots use '.'. The separator stays on
        // the returned parent, so "M/A/B" gives "M/A/".
        parentSlash = (ref.getMapRoot() instanceof IMsgMapRoot) ? (refPath.lastIndexOf('/'))
                :  (refPath.lastIndexOf('.'));

        // A path with no separator, such as a root-only path, has no parent and gives null.
        if (parentSlash > -1) {
            return refPath.substring(0, parentSlash + 1);
        } else {
            return null;
        }
    }

    /**
     * Return the lowest common ancestor of the references, or the
     * consolidated references if there is none.
     * 
     * @param refs
     *            The references for which to determine the Lowest Common
     *            Ancestor
     */
    public static List<MappableReferenceExpression> getLowestCommonAncestor(
            Set<MappableReferenceExpression> refs, IteratedSources iSources, 
            EditDomain currentSideEdt) {
        if (refs.isEmpty()) {
            return Collections.emptyList();

        } else if (refs.size() == 1) {
            return Collections.singletonList(refs.iterator().next());
        }

        // use the first shortest path (length) for the common path
        MappableReferenceExpression commonAncestor = null;
        Iterator<MappableReferenceExpression> it = refs.iterator();
        // The first reference in set iteration order wins among equally short paths, so the choice
        // can vary when several share the shortest length.
        commonAncestor = it.next();
        int shortestPathSegCount = commonAncestor.getSegmentCount();
        while (it.hasNext()) {
            MappableReferenceExpression next = it.next();
            int nextSegCount = next.getSegmentCount();
            if (nextSegCount < shortestPathSegCount) {
                shortestPathSegCount = nextSegCount;
                //assign iniPath to be next if current common ancestor is greater 
                commonAncestor = next;
            }
        }

        // used for creating attribute delimiter tests for non-msgs
        int delimiter =  (commonAncestor.getMapRoot() instanceof IMsgMapRoot) ? '/' : '.';

        // mappingReference to perform truncations and common ancestor
        // comparison against
        MappingExpressionParser parser =
                new MappingExpressionParser(commonAncestor.getPath());
        commonAncestor = (MappableReferenceExpression) parser.getExpression();
        commonAncestor
                .accept(new SetMappableExpressionVisitor(currentSideEdt).getExpressionVisitor());

        // iterate through path, length - 1 times (common root is one element)
        while (commonAncestor.getSegmentCount() > 0) {

            String commonPath = commonAncestor.getPath();
            // Adding the delimiter keeps a sibling whose name merely starts the same from being
            // treated as a descendant.
            String matchingPath = commonPath + ((char)delimiter);
            boolean allPathsMatch = true;

            // and by path length, look at the all other paths and compare
            // stops at case where a single non-matching prefix is found

            Iterator<MappableReferenceExpression> i = refs.iterator();
            String currentPath = null;
            while (i.hasNext() && allPathsMatch) {
                MappableReferenceExpression next = i.next();
                currentPath = next.getPath();
                if (currentPath.equals(commonPath)) {
                    // currentPath matched commonPath continue to next in
                    // iterator
                    continue;
                } else if (currentPath.startsWith(matchingPath)) {
                    // all good, a descendant of commonPath
                    continue;
                }
                // end of the road for this commonPath...
                allPathsMatch = false;
            }

            // the paths matched, this must be the commonRoot
            if (allPathsMatch) {
                return Collections.singletonList(commonAncestor);

            } else {
                // truncate the last path to compare against
                commonAncestor.getLastSegment().getPreviousSegment()
                        .setNextSegment(null);
            }
        }

        // squeeze the references into common CMD & leaf paths
        List<MappableReferenceExpression> consolidatedRefs =
                consolidateMappableReferences(refs, iSources, currentSideEdt);
        return consolidatedRefs;
    }

    public static MappableReferenceExpression getMappableReference(
            BlockOpenStatement bos) {
        ReferenceFactory f = new ReferenceFactory(bos);
        return f.getReferenceExpression();
    }

    public static MappableReferenceExpression getMappableReference(
            MapFromStatement block) {
        ReferenceFactory f = new ReferenceFactory(block);
        return f.getReferenceExpression();
    }

    /**
     * Determine whether an <code>MappableReferenceExpression</code> is
     * scalar, meaning there is only a single entity that can be referenced.
     */
    public static boolean isScalar(MappableReferenceExpression ref) {
        boolean isScalar = false;
        MapPathSegment segment = ref.getLastSegment();
        if (segment instanceof MsgPathComponent) {
            EObject eTree = segment.getMappable();
            if (eTree instanceof XSDElementDeclaration) {
                XSDElementDeclaration decl = (XSDElementDeclaration) eTree;
                // An element is scalar only if its resolved type is simple. Complex types with
                // simple content are not treated as scalar here.
                isScalar = (decl.getResolvedElementDeclaration().getType() instanceof XSDSimpleTypeDefinition);
            } else if (eTree instanceof XSDAttributeDeclaration) {
                isScalar = true;
            }
        } else if (segment instanceof RdbPathComponent) {
            EObject eTree = segment.getMappable();
            isScalar = (eTree instanceof Column);
        }
        return isScalar;
    }

    /**
     * Determine the data type component (Mappable) for an
     * <code>MappableReferenceExpression</code>.
     * 
     * 
     */
    public static XSDTypeDefinition getMappableType(EditDomain editDomain,
            MappableReferenceExpression ref) {
        MapPathSegment segment = ref.getLastSegment();
        EObject type = null;
        // A last segment that is itself the whole reference expression stands for the map root, so
        // the root's mappable from the edit domain is used.
        if (segment instanceof MappableReferenceExpression) {
            type = editDomain.getMappable((MapRoot) ref.getMapRoot());

        } else if (segment instanceof MsgPathComponent) {
            type = segment.getMappable();
        }
        if (type != null) {
            if (type instanceof XSDElementDeclaration) {
                return ((XSDElementDeclaration) type)
                        .getResolvedElementDeclaration().getTypeDefinition();
            } else if (type instanceof XSDAttributeDeclaration) {
                return ((XSDAttributeDeclaration) type)
                        .getResolvedAttributeDeclaration().getTypeDefinition();
            } else if (type instanceof XSDTypeDefinition) {
                return (XSDTypeDefinition) type;
            }
        }
        return null;
    }

   

    /**
     * Get the text as displayed in tree column of this {@link MsgMappable}
     * */
    public static String getMsgmapDisplayName(MsgMappable mappable,
            INamespaceProvider namespaceProvider) {

        XSDConcreteComponent concreteDecl = mappable.getXsdComponent();
        String qname;
        if (concreteDecl instanceof XSDElementDeclaration) {
            XSDElementDeclaration elemDecl = (XSDElementDeclaration) concreteDecl;
            XSDElementDeclaration resolvedDecl =
                    elemDecl.getResolvedElementDeclaration();

            XSDTypeDefinition type = mappable.getXsiType();
            XSDElementDeclaration headElement = mappable.getHeadElement();
            // When an xsi type is set, it is shown as element(name,type), preferring the
            // substitution head over the resolved declaration.
            if (type != null && headElement != null) {
                qname =
                        "element(" + namespaceProvider.getQName(headElement) + "," + namespaceProvider.getQName(type) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            } else if (type != null) {
                qname =
                        "element(" + namespaceProvider.getQName(resolvedDecl) + "," + namespaceProvider.getQName(type) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            } else if (headElement != null) {
                qname = namespaceProvider.getQName(headElement);
            } else {
                qname = namespaceProvider.getQName(resolvedDecl);
            }
        } else if (concreteDecl instanceof XSDTypeDefinition) {
            qname = namespaceProvider.getQName((XSDTypeDefinition) concreteDecl);
        } else {
            // Components that are neither an element nor a type show as an empty name.
            qname = "";
        }
        return qname;
    }
    
    /**
     * Add reference expressions that use type specialization to the result. In other words,
     * do not add them if they are already in the result collection, or if the type 
     * specialization is 'deeper' in an array and therefore belongs in a different iteration. 
     * 
     * @param result result expressions
     * @param candidates Candidate refernece expressions to potentially add to the list
     */
    public static List<MappableReferenceExpression> addMreWithTypeSpecialization(List<MappableReferenceExpression> result,
            Collection<MappableReferenceExpression> candidates){
        
        Set<String> paths = null;
        
        for (MappableReferenceExpression c : candidates) {
            if (hasDeribvedTypeElement(c)) {
                // The result paths are built only when the first candidate with a derived type is
                // found, and then kept up to date as candidates are added.
                if (paths == null){
                    paths = getPaths(result); 
                }
                // is there a parent candidate that is iterated deeper or the same as this one, or the same path? 
                // then this turn through the loop is not necessary
                String cPath = c.getPath();
                boolean addCandidate = true; 
                for (Iterator<String> iter = paths.iterator(); iter.hasNext()&&addCandidate;){
                    String next = iter.next(); 
                    // If the candidate is equal to this one, don't add it again
                    if (next.equals(cPath)){
                        addCandidate = false; 
                    }
                    else {
                        // If the candidate is identical up to the point where this one adds a derived type
                        // special case. Don't add it
                        if (cPath.startsWith(next + '/')){
                            // A candidate below an existing result is skipped unless its extra
                            // path brings in its own element(...) type cast. That cast marks a
                            // deeper specialization, so it is added separately.
                            if (cPath.substring(next.length()).indexOf("element(") == -1){ //$NON-NLS-1$
                                addCandidate = false;
                            }
                        }
                    }
                }
                
                if (addCandidate) {
                    result.add(c); 
                    paths.add(cPath);
                }
            }
        }
        return result ; 
    }
    
    /**
     * Are there any message references used in this reference path that use a derived type definition?
     * If so, return true. 
     * @param ref 
     */
    private static boolean hasDeribvedTypeElement(MappableReferenceExpression ref){
        boolean hasDeribvedTypeReference = false; 
        // RDB references have no derived types
        if (ref.getNextSegment() instanceof RdbPathComponent){
            hasDeribvedTypeReference = false;
        }
        else {
            MapPathSegment currentSegment = ref.getNextSegment(); 
            for (; currentSegment != null;){
                MsgPathComponent mpc = (MsgPathComponent) currentSegment; 
                // only the first mappable of the segment is checked
                MsgMappable currentMap = mpc.getFirstMappable(); 
                if (currentMap != null){
                    if (currentMap.getXsiType() != null){
                        hasDeribvedTypeReference = true; 
                        break;
                    }
                }
                currentSegment = currentSegment.getNextSegment();
            }
        }

        return hasDeribvedTypeReference;  
    }
    
    /**
     * @param exps 
     * @return paths Build a result set based on the paths for this reference list
     */
    private static Set<String> getPaths(Collection<MappableReferenceExpression> exps){
        Set<String> pathSet = new HashSet<String>(exps.size()); 
        for (MappableReferenceExpression e : exps) {
           pathSet.add(e.getPath()); 
        }
        return pathSet;
    }
    
    /**
     * 
     * Get all expressions that could be considered containers. If the path of
     * a candidate matches the begining of the target path then the candidate is
     * a container. Use the absolute path here to check expressions
     * 
     * @param candidates the candidate list expressions in which to find containers
     * @param target the expression for which containers are found
     */
    public static Set<MappableReferenceExpression> getContainers(
            Collection<MappableReferenceExpression> candidates,
            MappableReferenceExpression target){
        
        Set<MappableReferenceExpression> results = new HashSet<MappableReferenceExpression>(); 
        String targetPath = target.getPath(); 
        int delimiter = target.getMapRoot() instanceof IMsgMapRoot ? '/' : '.'; 
        
        for (MappableReferenceExpression c : candidates) {
            String cPath = c.getPath(); 
            // A candidate with a path equal to the target's does not count as a container; only
            // strict ancestors, followed by the delimiter, are matched.
            if (targetPath.startsWith(cPath + ((char)delimiter))){
               results.add(c); 
            }
        }
        return results;
    }

    
    
}
