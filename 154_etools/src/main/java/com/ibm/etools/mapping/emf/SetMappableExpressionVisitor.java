/*
 * Resolves each mappable reference in a map operation, recording on every path segment the schema
 * object it names: an XSD component for message paths, or a relational or stored-procedure object
 * for database paths. The statement visits hand conditions, sources, values and where clauses to
 * one shared ExpressionVisitor, and most pass the statement to expandBlockContent. The
 * ExpressionVisitor finds a reference's MapRoot by root name through a cache filled from the edit
 * domain. It then gives message paths to MsgSegmentHandler, which walks XSD components, and
 * database paths to RdbSegmentHandler, which walks the relational model. In a for-expression, a
 * later reference that begins with a bound variable is resolved from the scope of that binding's
 * last segment. Both handlers keep the segment being resolved in a field that their walker
 * callbacks read, and they set the walker abort flag once a match is recorded.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.emf.MapXSDHandler;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.rdb.emf.MapRDBHandler;
import com.ibm.etools.mapping.rdb.util.RdbUtil;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.Expression;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.datatools.modelbase.sql.routines.Routine;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Computes the EObjects represented by the MapPathSegments occurring in the
 * MappableReferenceExpressions.
 */
public class SetMappableExpressionVisitor extends AbstractMsgRdbStatementVisitor {

    /**
     * Visits expressions and, for each MappableReferenceExpression, sets its MapRoot and the
     * mappables of its segments. Instances read the enclosing visitor's editDomain and mapCache,
     * so one created to visit a predicate resolves against the same roots.
     */
    public class ExpressionVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {

        /**
         * Collects the MappableReferenceExpressions in an expression without resolving them, so
         * the for-expression visit can check each one against its variable bindings before
         * resolving it.
         */
        private class MappableReferenceCollector extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {
            /**
             * Replaced by a new set on every getMappableRefences call, and a set, so a reference
             * object that is reached twice is kept once.
             */
            private Set<MappableReferenceExpression> mres;

            /**
             * Starts a fresh set, runs this collector over the expression and returns what it
             * gathered.
             */
            Set<MappableReferenceExpression> getMappableRefences(Expression startExpr) {
                mres = new HashSet<MappableReferenceExpression>(2);
                startExpr.accept(this);
                return mres;
            }

            /**
             * Does nothing, so references inside a nested for-expression are left out of the
             * collected set.
             */
            public void visit(ForExpression expr) {
            }

            /**
             * Adds the reference and then, for message paths only, visits each segment's
             * predicate, so references used inside predicates are collected as well. Database
             * paths are not searched for predicates.
             */
            public void visit(MappableReferenceExpression expr) {
                mres.add(expr);
                MapPathSegment next = expr.getNextSegment();
                if (next instanceof MsgPathComponent) {
                    while (next != null) {
                        Expression expression = ((MsgPathComponent) next).getPredicate();
                        if (expression != null) {
                            expression.accept(this);
                        }
                        next = next.getNextSegment();
                    }
                }
            }

        }

        /**
         * A standalone reference is resolved from its own map root, with its predicates visited.
         */
        public void visit(MappableReferenceExpression expr) {
            setMappable(expr, true);
        }

        /**
         * Each clause binds its variable to a path. If the path begins with a variable bound by an
         * earlier clause, the path is resolved relative to that binding; otherwise it is resolved
         * from its map root. Because vars is filled while the loop runs, a clause can use only
         * variables from itself or earlier clauses. References in the clause predicates and in the
         * return expression are handled the same way.
         */
        public void visit(ForExpression expr) {
            int mappableSize = expr.getClause().size();
            // Keys are variable names and values are the bound path expressions. A clause that
            // reuses a name replaces the earlier binding for every later lookup.
            Map<String, MappableReferenceExpression> vars = new HashMap<String, MappableReferenceExpression>(mappableSize);
            Iterator clauseI = expr.getClause().iterator();
            while (clauseI.hasNext()) {
                SimpleForClauseItem clause = (SimpleForClauseItem) clauseI.next();
                String varName = clause.getVariable().getName();
                MappableReferenceExpression item = clause.getPath();
                String variable = item.getName();
                // Strips one leading "$", so a reference written "$item" is looked up under the
                // key "item".
                if (variable.startsWith("$")) {
                    variable = variable.substring(1);
                }
                if (vars.containsKey(variable)) {
                    // The reference begins with a bound variable, so it continues from the scope
                    // of the bound path's last segment rather than from a map root.
                    setMappable((MappableReferenceExpression) vars.get(variable), item);
                } else {
                    // False because this loop resolves the predicates itself below against vars;
                    // visiting them with this visitor would resolve them only from map roots.
                    setMappable(item, false);
                }
                // Stored after the clause path is resolved. The predicate references below can
                // therefore already see this clause's own variable.
                vars.put(varName, item);
                MapPathSegment next = item.getNextSegment();
                if (next instanceof MsgPathComponent) {
                    while (next != null) {
                        Expression expression = ((MsgPathComponent) next).getPredicate();
                        if (expression != null) {
                            // Each predicate's references go through the same bound-or-root choice
                            // as the clause path.
                            Set<MappableReferenceExpression> m = new MappableReferenceCollector().getMappableRefences(expression);
                            Iterator<MappableReferenceExpression> i = m.iterator();
                            while (i.hasNext()) {
                                MappableReferenceExpression item2 = (MappableReferenceExpression) i.next();
                                variable = item2.getName();
                                if (variable.startsWith("$")) {
                                    variable = variable.substring(1);
                                }
                                if (vars.containsKey(variable)) {
                                    setMappable((MappableReferenceExpression) vars.get(variable), item2);
                                } else {
                                    setMappable(item2, false);
                                }
                            }

                        }
                        next = next.getNextSegment();
                    }
                }
            }
            // Handled after every clause, so the return expression can use any variable bound by
            // the clauses.
            Expression returnExpression = expr.getReturnExpression();
            if (returnExpression != null) {
                Set<MappableReferenceExpression> mrs = new MappableReferenceCollector().getMappableRefences(returnExpression);
                Iterator i = mrs.iterator();
                while (i.hasNext()) {
                    MappableReferenceExpression item2 = (MappableReferenceExpression) i.next();
                    String variable = item2.getName();
                    if (variable.startsWith("$")) {
                        variable = variable.substring(1);
                    }
                    if (vars.containsKey(variable)) {
                        setMappable((MappableReferenceExpression) vars.get(variable), item2);
                    } else {
                        setMappable(item2, false);
                    }
                }
            }

        }

        /**
         * Uses the first dot-separated token of the name as the root key. On a cache miss, the
         * cache is refilled from every map root of the edit domain and the lookup is tried again,
         * so roots added after construction are found. When no root is found, the expression is
         * left unchanged. Message paths are resolved from the root's mappable, and database paths
         * by a new RdbSegmentHandler.
         */
        void setMappable(MappableReferenceExpression expr, boolean withPredicates) {
            String name = expr.getName();
            StringTokenizer t = new StringTokenizer(name, ".");
            // Example: the name "in.a" has two tokens, so the key becomes "in", while "in" alone
            // has one token and is used whole.
            if (t.countTokens() > 1) {
                name = t.nextToken();
            }
            MapRoot mapRoot = (MapRoot) mapCache.get(name);
            if (mapRoot == null) {
                Iterator i = editDomain.getMapOperation().getMapRoots().iterator();
                while (i.hasNext()) {
                    MapRoot root = (MapRoot) i.next();
                    mapCache.put(root.getRootName(), root);
                }
                mapRoot = (MapRoot) mapCache.get(expr.getName());
            }
            if (mapRoot != null) {
                expr.setMapRoot(mapRoot);
                MapPathSegment next = expr.getNextSegment();
                if (next instanceof MsgPathComponent) {
                    // A null mappable skips segment resolution. Predicates are still visited below
                    // when withPredicates is set.
                    EObject mappable = editDomain.getMappable(expr.getMapRoot());
                    if (mappable != null) {
                        MsgSegmentHandler handler = new MsgSegmentHandler();
                        handler.setMappables((MsgPathComponent) next, mappable);
                    }
                    // Visits the predicate of each message segment with this visitor, so
                    // references inside predicates are resolved from their own roots.
                    if (withPredicates) {
                        while (next != null) {
                            Expression expression = ((MsgPathComponent) next).getPredicate();
                            if (expression != null) {
                                expression.accept(this);
                            }
                            next = next.getNextSegment();
                        }
                    }
                } else if (next instanceof RdbPathComponent) {
                    RdbSegmentHandler handler = new RdbSegmentHandler();
                    handler.setMappables(expr);
                }
            }
        }

        /**
         * Resolves a reference that begins with a variable bound to root. It takes root's MapRoot,
         * and its message segments are searched in the scope of the mappable of root's last
         * segment. Example: after "$x" is bound to a path ending in segment b, "$x.c" finds c
         * among the children of b's mappable. Database segments are instead resolved from the
         * shared MapRoot by RdbSegmentHandler. Predicates are not visited here.
         */
        void setMappable(MappableReferenceExpression root, MappableReferenceExpression mrexp) {
            mrexp.setMapRoot(root.getMapRoot());
            MapPathSegment segment = root.getLastSegment();
            MapPathSegment next = mrexp.getNextSegment();
            if (next instanceof MsgPathComponent) {
                // Null when the bound path's last segment matched nothing; then the message
                // segments of mrexp are not resolved at all.
                EObject mappable = segment.getMappable();
                if (mappable != null) {
                    MsgSegmentHandler handler = new MsgSegmentHandler();
                    handler.setMappables((MsgPathComponent) next, mappable);
                }
            } else if (next instanceof RdbPathComponent) {
                RdbSegmentHandler handler = new RdbSegmentHandler();
                handler.setMappables(mrexp);
            }
        }
    }

    /**
     * Resolves a chain of message path segments against XSD components. For each segment it walks
     * the current scope, and the walker calls the handle methods, which record declarations whose
     * QName and type cast match the segment. If none is recorded, a wildcard pass follows. The
     * result of each segment becomes the scope for the next one.
     */
    public class MsgSegmentHandler extends MapXSDHandler {

        /**
         * The segment being resolved. It is advanced as the chain is walked, and every callback,
         * including those of the nested wildcard handler, reads it.
         */
        private MsgPathComponent segment;

        /**
         * A fallback pass for a segment that matched no named declaration. It ignores declarations
         * and accepts only a wildcard whose kind matches the segment's type cast and whose
         * namespace constraint admits the segment's namespace. It descends into model groups so
         * that wildcards inside sequences or choices are reached.
         */
        class WildcardSegmentHandler extends MapXSDHandler {

            public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
            }

            public void handleAttributeWildcard(XSDWildcard attributeWildcard) {
                // Only a segment cast as an attribute may match an attribute wildcard here.
                if (segment.getTypeCast() == MsgTypeCast.ATTRIBUTE_LITERAL) {
                    handleWildcard(attributeWildcard);
                }
            }

            public void handleElementDeclaration(XSDElementDeclaration elementDeclaration) {
            }

            /**
             * Takes the namespace from the QName prefix of the segment's entity name. Category 1
             * accepts when the namespace is absent from the constraint list: with the list [A],
             * namespace B is accepted and A is rejected. Category 2 accepts only a listed
             * namespace. For both categories a null namespace is accepted, and any other category
             * value sets nothing. Each acceptance sets the abort flag, so the first admitting
             * wildcard wins.
             */
            private void handleWildcard(XSDWildcard wildcard) {
                String prefix = editDomain.getNamespaceProvider().getQNamePrefix(segment.getEntityName());
                String ns = editDomain.getNamespaceProvider().getNamespace(prefix);
                switch (wildcard.getNamespaceConstraintCategory().getValue()) {
                    case 0: { // any namespace
                        segment.setMappable(wildcard);
                        walker.setAbortFlag(true);
                        break;
                    }
                    case 1: { // any namespace not in the constraint
                        if (ns == null) {
                            segment.setMappable(wildcard);
                            walker.setAbortFlag(true);
                        } else {
                            boolean found = false;
                            Iterator i = wildcard.getNamespaceConstraint().iterator();
                            while (i.hasNext()) {
                                String item = (String) i.next();
                                if (ns.equals(item)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                segment.setMappable(wildcard);
                                walker.setAbortFlag(true);
                            }
                        }
                        break;
                    }
                    case 2: { // only namespaces in the constraint
                        if (ns == null) {
                            segment.setMappable(wildcard);
                            walker.setAbortFlag(true);
                        } else {
                            Iterator i = wildcard.getNamespaceConstraint().iterator();
                            while (i.hasNext()) {
                                String item = (String) i.next();
                                if (ns.equals(item)) {
                                    segment.setMappable(wildcard);
                                    walker.setAbortFlag(true);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }

            public void handleElementWildcard(XSDWildcard elementWildcard) {
                if (segment.getTypeCast() == MsgTypeCast.ELEMENT_LITERAL) {
                    handleWildcard(elementWildcard);
                }
            }

            public void handleModelGroup(XSDModelGroup modelGroup) {
                // Descends into the group so that wildcards nested in it are reached.
                walker.walkConcreteComponent(modelGroup);
            }

            public void handleModelGroupDefinition(XSDModelGroupDefinition modelGroupDefinition) {
                walker.walkConcreteComponent(modelGroupDefinition);
            }

            void setMappables(EObject mappable) {
                // Clear the abort flag before walking.
                walker.setAbortFlag(false);
                // The mappable must be an XSDConcreteComponent for this cast to succeed.
                walker.walkConcreteComponent((XSDConcreteComponent) mappable);
            }
        }

        /**
         * Tries only when the resolved declaration is global. It returns the first element of that
         * declaration's substitution group whose QName equals the segment's entity name, or null.
         */
        private XSDElementDeclaration getSubstitutingElement(XSDElementDeclaration elementDeclaration) {
            if (elementDeclaration.getResolvedElementDeclaration().isGlobal()) {
                Iterator i = editDomain.getSubstitutionProvider().getSubstitutingElements(elementDeclaration).iterator();
                while (i.hasNext()) {
                    XSDElementDeclaration item = (XSDElementDeclaration) i.next();
                    if (hasMatchingNames(item, segment)) {
                        return item;
                    }
                }
            }
            return null;
        }

        public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
            // Attribute declarations count only for segments cast as attributes. The first match
            // sets the abort flag, so at most one attribute is recorded per walk.
            if (segment.getTypeCast() == MsgTypeCast.ATTRIBUTE_LITERAL) {
                if (hasMatchingNames(attributeDeclaration, segment)) {
                    MsgMappable m = MsgFactory.eINSTANCE.createMsgMappable();
                    m.setXsdComponent(attributeDeclaration);
                    EList mappables = segment.getMsgMappables();
                    if (mappables == null) {
                        mappables = new BasicEList();
                    }
                    mappables.add(m);
                    walker.setAbortFlag(true); // No more to be found.
                }
            }
        }

        public void handleAttributeWildcard(XSDWildcard attributeWildcard) {
            // A segment cast as a wildcard attribute maps to the wildcard itself rather than to a
            // declaration.
            if (segment.getTypeCast() == MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL) {
                segment.setMappable(attributeWildcard);
                walker.setAbortFlag(true); // No more to be found.
            }
        }

        /**
         * Records an element that matches by QName, or else a member of its substitution group,
         * keeping the head element. No abort flag is set, so the walk continues and every matching
         * element in scope is appended to the list.
         */
        public void handleElementDeclaration(XSDElementDeclaration elementDeclaration) {
            MsgMappable m = null;
            if (segment.getTypeCast() == MsgTypeCast.ELEMENT_LITERAL) {
                if (hasMatchingNames(elementDeclaration, segment)) {
                    m = MsgFactory.eINSTANCE.createMsgMappable();
                    m.setXsdComponent(elementDeclaration);
                } else {
                    XSDElementDeclaration substitutingElement = getSubstitutingElement(elementDeclaration);
                    if (substitutingElement != null) {
                        m = MsgFactory.eINSTANCE.createMsgMappable();
                        m.setXsdComponent(substitutingElement);
                        m.setHeadElement(elementDeclaration);
                    }
                }
            }
            if (m != null) {
                EList mappables = segment.getMsgMappables();
                if (mappables == null) {
                    mappables = new BasicEList();
                }
                mappables.add(m);
                // After resolving the mappable element, let's check for an
                // instance-specific type
                String derivedTypeQName = segment.getEntityTypeName();
                // When the segment names an instance type, it is looked up among the types derived
                // from the element's resolved type and stored as the xsi type. If the provider
                // finds none, the mappable keeps no xsi type.
                if (derivedTypeQName != null) {
                    XSDTypeDefinition xsdType = ((XSDElementDeclaration) m.getXsdComponent()).getResolvedElementDeclaration().getType();
                    XSDTypeDefinition derived = editDomain.getDerivedTypeProvider().getQualifiedDerivedType(xsdType, derivedTypeQName);
                    if (derived != null) {
                        m.setXsiType(derived);
                    }
                }
            }
        }

        public void handleElementWildcard(XSDWildcard elementWildcard) {
            // Unlike the attribute wildcard case, this sets no abort flag, so the walk goes on.
            if (segment.getTypeCast() == MsgTypeCast.WILDCARD_ELEMENT_LITERAL) {
                segment.setMappable(elementWildcard);
            }
        }

        public void handleModelGroup(XSDModelGroup modelGroup) {
            // Descends into groups, so elements nested in sequences and choices are offered to
            // handleElementDeclaration.
            walker.walkConcreteComponent(modelGroup);
        }

        public void handleModelGroupDefinition(XSDModelGroupDefinition modelGroupDefinition) {
            walker.walkConcreteComponent(modelGroupDefinition);
        }

        /**
         * Compares the QName of the resolved feature, so an element or attribute reference is
         * matched by the name of the declaration it refers to. A null name on either side gives
         * false.
         */
        private boolean hasMatchingNames(XSDFeature feature, MsgPathComponent msgPathComponent) {
            String resolvedName = editDomain.getNamespaceProvider().getQName(feature.getResolvedFeature());
            if (msgPathComponent.getEntityName() != null && resolvedName != null && msgPathComponent.getEntityName().equals(resolvedName)) {
                return true;
            }
            return false;
        }

        /**
         * Resolves each segment in turn, then moves scope to its mappable. The loop stops when the
         * segments run out or a segment matched nothing, because inScope then becomes null. The
         * segments left over get emptied lists, so results from an earlier resolution do not
         * survive.
         */
        private void setMappables(EObject inScope) {
            while (segment != null && inScope != null) {
                // Cleared first because the handle methods append to this list rather than replace
                // it.
                segment.getMsgMappables().clear();
                if (inScope instanceof XSDConcreteComponent) {
                    walker.setAbortFlag(false);
                    walkConcreteComponent(inScope);
                }
                if (segment.getMappable() == null) {
                    // The wildcard pass runs only when the named pass left the segment without a
                    // mappable.
                    new WildcardSegmentHandler().setMappables(inScope);
                }
                Expression expression = segment.getPredicate();
                if (expression != null) {
                    // The predicate is resolved with a fresh ExpressionVisitor after its own
                    // segment, so references inside it start from their own map roots.
                    expression.accept(new ExpressionVisitor());
                }
                inScope = segment.getMappable();
                // Every segment after the first is cast to MsgPathComponent, so a message chain is
                // assumed to hold only message segments.
                segment = (MsgPathComponent) segment.getNextSegment();
            }
            while (segment != null) {
                segment.getMsgMappables().clear();
                segment = (MsgPathComponent) segment.getNextSegment();
            }
        }

        /**
         * The public entry point. It makes the given segment the current one and then resolves it
         * and every segment after it.
         */
        public void setMappables(MsgPathComponent segment, EObject inScope) {
            this.segment = segment;
            setMappables(inScope);
        }

        /**
         * Walks the children of an element whose instance type inScopeType is a complex type. With
         * extension derivation, the element's declared content is walked first; if nothing
         * matches, the instance type and its extension ancestors are walked in turn. With
         * restriction, only the instance type is walked. Example: element e declared with type
         * Base and instance type Derived extending Base. A child defined only in Derived is not
         * found in e's content, so the loop walks Derived, finds it and stops before Base.
         */
        private void walkBaseTypes(XSDTypeDefinition inScopeType, EObject mappable) {
            // The element's declared type. It is both the stopping point of the ancestor loop and
            // the condition for walking at all: when it is null nothing is walked.
            XSDTypeDefinition type = ((XSDElementDeclaration) mappable).getResolvedElementDeclaration().getTypeDefinition();
            if (type != null) {
                // The caller passes only complex instance types, so this cast holds.
                XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) inScopeType;
                XSDDerivationMethod derivationMethod = complexType.getDerivationMethod();
                if (derivationMethod == XSDDerivationMethod.EXTENSION_LITERAL) {
                    walker.setAbortFlag(false);
                    walker.walkElementDeclaration((XSDElementDeclaration) mappable);
                    if (segment.getMappable() == null) {
                        while (derivationMethod == XSDDerivationMethod.EXTENSION_LITERAL) {
                            // Only follow the type hierarchy through extension
                            // derivation; a restriction need not include the
                            // attributes/elements of its base type.
                            if ((complexType == type) || "anyType".equals(complexType.getName())) { //$NON-NLS-1$
                                // We've reached the start type so we're out of
                                // mappables
                                break;
                            }
                            walker.setAbortFlag(false);
                            // The abort flag is cleared before each ancestor walk because an
                            // earlier walk may have set it.
                            walker.walkComplexTypeDefinition(complexType);
                            if (segment.getMappable() != null) {
                                break;
                            }
                            XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
                            // If the base type is a simple type, then we've
                            // gone as far as we can.
                            if (baseType.eClass() != XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
                                break;
                            }
                            complexType = (XSDComplexTypeDefinition) baseType;
                            // A restriction step ends the loop on the next check, so ancestors
                            // above a restriction are not searched.
                            derivationMethod = complexType.getDerivationMethod();
                        }
                    }
                } else if (derivationMethod == XSDDerivationMethod.RESTRICTION_LITERAL) {
                    walker.setAbortFlag(false);
                    // Only the restricted type is walked, because its content need not match its
                    // base.
                    walker.walkComplexTypeDefinition(complexType);
                }
            }
        }

        /**
         * Dispatches the walk on the XSD classifier of the scope. For an element, it first looks
         * for an instance type recorded for it. At the first segment, the instance type comes from
         * the derived type handle of the root's message. Later, it comes from the previous
         * segment's mappable whose component is this same element. Classifiers not listed walk
         * nothing, which leaves only the wildcard pass.
         */
        private void walkConcreteComponent(EObject inScope) {
            switch (inScope.eClass().getClassifierID()) {
                case 8: { // complex type definition
                    handleComplexTypeDefinition((XSDComplexTypeDefinition) inScope);
                    break;
                }
                case 13: { // element declaration
                    MapPathSegment previousSegment = segment.getPreviousSegment();
                    XSDTypeDefinition inScopeType = null;
                    if (previousSegment instanceof MappableReferenceExpression) {
                        MapRoot previousRoot = ((MappableReferenceExpression) previousSegment).getMapRoot();
                        if (previousRoot != null) {
                            // The root of a message path is assumed to be an EParameter whose type
                            // is a MessageHandle.
                            MessageHandle messageHandle = (MessageHandle) ((EParameter) previousRoot).getEType();
                            MessageHandle derivedTypeHandle = messageHandle.getDerivedTypeHandle();
                            if (derivedTypeHandle != null) {
                                EObject type = editDomain.getMappable(derivedTypeHandle);
                                if (type instanceof XSDTypeDefinition) {
                                    inScopeType = (XSDTypeDefinition) type;
                                }
                            }
                        }
                    } else {
                        // The element is matched by identity against the previous segment's
                        // mappables, and the xsi type stored with it is used.
                        Iterator i = ((MsgPathComponent) previousSegment).getMsgMappables().iterator();
                        while (i.hasNext()) {
                            MsgMappable item = (MsgMappable) i.next();
                            // Stops at the first identical component, so if several entries hold
                            // the same element only the first one's xsi type counts.
                            if (item.getXsdComponent() == inScope) {
                                inScopeType = item.getXsiType();
                                break;
                            }
                        }
                    }
                    if (inScopeType != null) {
                        // Instance types other than complex or simple ones lead to no walk, so the
                        // segment can then match only through the wildcard pass.
                        switch (inScopeType.eClass().getClassifierID()) {
                            case 8: {
                                walkBaseTypes(inScopeType, inScope);
                                break;
                            }
                            case 50: {
                                walker.setAbortFlag(false);
                                // A simple instance type replaces the element's declared content,
                                // so the simple type is walked instead of the element.
                                walker.walkSimpleTypeDefinition((XSDSimpleTypeDefinition) inScopeType);
                                break;
                            }
                        }
                    } else {
                        // With no instance type, the element's declared content is searched
                        // directly.
                        walker.walkElementDeclaration((XSDElementDeclaration) inScope);
                    }
                    break;
                }
                case 1: { // attribute declaration
                    walker.walkAttributeDeclaration((XSDAttributeDeclaration) inScope);
                    break;
                }
                case 50: { // simple type definition
                    walker.walkSimpleTypeDefinition((XSDSimpleTypeDefinition) inScope);
                    break;
                }
                case 32: { // model group
                    walker.walkModelGroup((XSDModelGroup) inScope);
                    break;
                }
                case 33: { // model group definition
                    walker.walkModelGroupDefinition((XSDModelGroupDefinition) inScope);
                    break;
                }
            }
        }
    }

    /**
     * Resolves the segments of a database path. Each handle method records the object whose name
     * equals the current segment's entity name and sets the abort flag, so the first match wins.
     * For a stored procedure root, names are looked up in the procedure statement. Any other root
     * is assigned to the first segment, and each later segment is found by walking the previous
     * one's object.
     */
    public class RdbSegmentHandler extends MapRDBHandler {

        /**
         * The segment being resolved. It is advanced in setMappables and read by every handle
         * method.
         */
        private RdbPathComponent segment;

        public void handleColumn(Column column) {
            if (segment.getEntityName() != null && column.getName() != null && segment.getEntityName().equals(column.getName())) {
                segment.setRdbMappable(column);
                walker.setAbortFlag(true);
            }
        }

        public void handleDatabase(Database database) {
            if (segment.getEntityName() != null && database.getName() != null && segment.getEntityName().equals(database.getName())) {
                segment.setRdbMappable(database);
                walker.setAbortFlag(true);
            }
        }

        public void handleStoredProcedure(StoredProcedureStatement proc) {
            if (segment.getEntityName() != null && proc.getProcedureName() != null && segment.getEntityName().equals(proc.getProcedureName())) {
                segment.setRdbMappable(proc);
                walker.setAbortFlag(true);
            }
        }

        public void handleStoredProcedureParameter(StoredProcedureParameterStatement parameter) {
            if (segment.getEntityName() != null && parameter.getName() != null && segment.getEntityName().equals(parameter.getName())) {
                segment.setRdbMappable(parameter);
                walker.setAbortFlag(true);
            }
        }

        public void handleStoredProcedureReturnValue(StoredProcedureReturnValue returnValue) {
            if (segment.getEntityName() != null && returnValue.getName() != null && segment.getEntityName().equals(returnValue.getName())) {
                segment.setRdbMappable(returnValue);
                walker.setAbortFlag(true);
            }
        }

        public void handleStoredProcedureResultSet(StoredProcedureResultSet resultSet) {
            if (segment.getEntityName() != null && resultSet.getName() != null && segment.getEntityName().equals(resultSet.getName())) {
                segment.setRdbMappable(resultSet);
                walker.setAbortFlag(true);
            }
        }

        public void handleStoredProcedureResultSetColumn(StoredProcedureResultSetColumn resultSetColumn) {
            // Only here is the segment name passed through convertXPathNameWithDoubleQuote before
            // it is compared with the column name.
            if (segment.getEntityName() != null && resultSetColumn.getName() != null && RdbUtil.convertXPathNameWithDoubleQuote(segment.getEntityName()).equals(resultSetColumn.getName())) {
                segment.setRdbMappable(resultSetColumn);
                walker.setAbortFlag(true);
            }
        }

        public void handleSchema(Schema schema) {
            if (segment.getEntityName() != null && schema.getName() != null && segment.getEntityName().equals(schema.getName())) {
                segment.setRdbMappable(schema);
                walker.setAbortFlag(true);
            }
        }

        public void handleTable(Table table) {
            if (segment.getEntityName() != null && table.getName() != null && segment.getEntityName().equals(table.getName())) {
                segment.setRdbMappable(table);
                walker.setAbortFlag(true);
            }
        }

        public void setMappables(MappableReferenceExpression expr) {
            // A root with no mappable leaves every segment unchanged.
            EObject mappable = editDomain.getMappable(expr.getMapRoot());
            if (mappable != null) {
                if (mappable instanceof Table) { // assume database is previous
                    // segment
                    mappable = ((Table) mappable).getSchema().getDatabase();
                }
                // A routine root is resolved from the StoredProcedureStatement that is the map
                // root, not by walking the model.
                if (mappable instanceof Routine) {
                    segment = (RdbPathComponent) expr.getNextSegment();
                    StoredProcedureStatement rootBlock = (StoredProcedureStatement) expr.getMapRoot();
                    // Parameters are checked first, and a match returns at once. The parameter's
                    // mappable comes from the edit domain, and its name is converted before
                    // comparison.
                    Iterator contents = rootBlock.getBlockContents().iterator();
                    while (contents.hasNext()) {
                        Object statement = contents.next();
                        if (statement instanceof StoredProcedureParameterStatement) {
                            StoredProcedureParameterStatement parameter = (StoredProcedureParameterStatement) statement;
                            String convertXPathNameWithDoubleQuote = RdbUtil.convertXPathNameWithDoubleQuote(parameter.getName());
                            if (convertXPathNameWithDoubleQuote.equals(segment.getEntityName())) {
                                segment.setRdbMappable(editDomain.getMappable(parameter));
                                return;
                            }
                        }
                    }
                    RdbPathComponent nextPathComponent = (RdbPathComponent) segment.getNextSegment();
                    // With a single segment, the candidates are tried in order: return value by
                    // plain name, result sets by converted name, then bare result set columns. The
                    // first match ends the search.
                    if (nextPathComponent == null) {
                        StoredProcedureReturnValue returnValue = rootBlock.getReturnValue();
                        if (returnValue != null && returnValue.getName().equals(segment.getEntityName())) {
                            segment.setRdbMappable(returnValue);
                            return;
                        }
                        Iterator i = rootBlock.getResultSets().iterator();
                        while (i.hasNext()) {
                            StoredProcedureResultSet item = (StoredProcedureResultSet) i.next();
                            String convertXPathNameWithDoubleQuote = RdbUtil.convertXPathNameWithDoubleQuote(item.getName());
                            if (convertXPathNameWithDoubleQuote.equals(segment.getEntityName())) {
                                segment.setRdbMappable(item);
                                return;
                            }
                        }
                        // If the expression is just an element without a database
                        // or schema prefix, then can assume it is referencing a
                        // result set column by a single name.
                        if (!expr.getName().startsWith("$db:") && expr.getSegmentCount() == 1) { //$NON-NLS-1$
                            Iterator ir = rootBlock.getResultSets().iterator();
                            while (ir.hasNext()) {
                                StoredProcedureResultSet rs = (StoredProcedureResultSet) ir.next();
                                for (Iterator j = rs.getResultSetColumns().iterator(); j.hasNext();) {
                                    StoredProcedureResultSetColumn column = (StoredProcedureResultSetColumn) j.next();
                                    String convertXPathNameWithDoubleQuote2 = RdbUtil.convertXPathNameWithDoubleQuote(column.getName());
                                    if (convertXPathNameWithDoubleQuote2.equals(segment.getEntityName())) {
                                        segment.setRdbMappable(column);
                                        return;
                                    }
                                }
                            }
                        }
                        return;
                    } else {
                        // With two or more segments, the first must name a result set, compared
                        // unconverted, and the second a column in it. Segments beyond the second
                        // are not resolved. The result set is recorded even when no column
                        // matches, and the search then moves on to later result sets with the same
                        // name.
                        Iterator i = rootBlock.getResultSets().iterator();
                        while (i.hasNext()) {
                            StoredProcedureResultSet item = (StoredProcedureResultSet) i.next();
                            if (item.getName().equals(segment.getEntityName())) {
                                segment.setRdbMappable(item);
                                // Handle Column here.
                                for (Iterator colI = item.getResultSetColumns().iterator(); colI.hasNext();) {
                                    StoredProcedureResultSetColumn column = (StoredProcedureResultSetColumn) colI.next();
                                    String convertXPathNameWithDoubleQuote2 = RdbUtil.convertXPathNameWithDoubleQuote(column.getName());
                                    if (convertXPathNameWithDoubleQuote2.equals(nextPathComponent.getEntityName())) {
                                        nextPathComponent.setRdbMappable(column);
                                        return;
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
                // For every other root, the first segment takes the root's object (the database,
                // for a table root).
                segment = (RdbPathComponent) expr.getNextSegment();
                segment.setRdbMappable(mappable);
                segment = (RdbPathComponent) segment.getNextSegment();
                // Each pass walks the previous segment's object while segment points at the
                // current one, so the handle methods match against the current name. The current
                // segment's object then becomes the next scope. Example: with segments D, S, T, C,
                // walking D finds S, walking S finds T, and walking T finds C. Once a scope is
                // null, no later walk runs.
                while (segment != null) {
                    if (mappable != null) {
                        walker.setAbortFlag(false);
                        walker.walkEObject(mappable);
                    }
                    mappable = segment.getRdbMappable();
                    segment = (RdbPathComponent) segment.getNextSegment();
                }
            }
        }
    }

    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Supplies the map operation, the namespace, substitution and derived-type providers, and the
     * mappable of any root or handle.
     */
    private final EditDomain editDomain;

    /**
     * The one expression visitor that every statement visit uses, also returned by
     * getExpressionVisitor.
     */
    private final ExpressionVisitor exprVisitor;

    /**
     * Maps each root name to its MapRoot. It is filled here and refilled by setMappable on a miss.
     * A later root with the same name replaces an earlier one.
     */
    private final Hashtable<String, MapRoot> mapCache = new Hashtable<String, MapRoot>();

    /**
     * Fills the root cache up front, so most lookups in setMappable succeed without scanning the
     * map operation.
     */
    public SetMappableExpressionVisitor(EditDomain editDomain) {
        super();
        this.editDomain = editDomain;
        this.exprVisitor = new ExpressionVisitor();
        Iterator i = editDomain.getMapOperation().getMapRoots().iterator();
        while (i.hasNext()) {
            MapRoot root = (MapRoot) i.next();
            mapCache.put(root.getRootName(), root);
        }
    }

    public ExpressionVisitor getExpressionVisitor() {
        return exprVisitor;
    }

    public void visit(AttributeMsgStatement statement) {
        expandBlockContent(statement);
    }

    /**
     * Only the expression is visited, because no block content is expanded for this statement.
     */
    public void visit(CallOperationStatement statement) {
        Expression c = statement.getExpression();
        if (c != null) {
            c.accept(exprVisitor);
        }
    }

    public void visit(ColumnStatement statement) {
        expandBlockContent(statement);
    }

    public void visit(ComplexTypeMsgStatement statement) {
        expandBlockContent(statement);
    }

    /**
     * The condition is resolved before the nested block content.
     */
    public void visit(ConditionStatement statement) {
        Expression c = statement.getCondition();
        if (c != null) {
            c.accept(exprVisitor);
        }
        expandBlockContent(statement);
    }

    public void visit(DefaultStatement defaultStatement) {
        expandBlockContent(defaultStatement);
    }

    /**
     * Unlike select and update, the block content is expanded before the where clause is visited.
     */
    public void visit(DeleteStatement deleteStatement) {
        expandBlockContent(deleteStatement);
        Expression c = deleteStatement.getWhereClause();
        if (c != null) {
            c.accept(exprVisitor);
        }
    }

    public void visit(ElementMsgStatement statement) {
        expandBlockContent(statement);
    }

    /**
     * The source expression is resolved before the block content it feeds.
     */
    public void visit(ForEachStatement statement) {
        Expression c = statement.getSource();
        if (c != null) {
            c.accept(exprVisitor);
        }
        expandBlockContent(statement);
    }

    public void visit(InsertStatement statement) {
        expandBlockContent(statement);
    }

    /**
     * Only the value expression is visited.
     */
    public void visit(MapFromStatement statement) {
        Expression c = statement.getValue();
        if (c != null) {
            c.accept(exprVisitor);
        }
    }

    public void visit(MapOperation mapOperation) {
        expandBlockContent(mapOperation);
    }

    public void visit(MsgTargetMapStatement statement) {
        expandBlockContent(statement);
    }

    public void visit(QualifyStatement statement) {
        expandBlockContent(statement);
    }

    /**
     * The where clause is resolved before the block content is expanded.
     */
    public void visit(SelectStatement selectStatement) {
        Expression c = selectStatement.getWhereClause();
        if (c != null) {
            c.accept(exprVisitor);
        }
        expandBlockContent(selectStatement);
    }

    public void visit(SimpleTypeMsgStatement statement) {
        expandBlockContent(statement);
    }

    public void visit(StoredProcedureStatement statement) {
        expandBlockContent(statement);
    }

    public void visit(StoredProcedureParameterStatement statement) {
        expandBlockContent(statement);
    }

    /**
     * Like select, the where clause comes before the block content.
     */
    public void visit(UpdateStatement updateStatement) {
        Expression c = updateStatement.getWhereClause();
        if (c != null) {
            c.accept(exprVisitor);
        }
        expandBlockContent(updateStatement);
    }

    public void visit(WildcardAttributeMsgStatement statement) {
        expandBlockContent(statement);
    }

    public void visit(WildcardMsgStatement statement) {
        expandBlockContent(statement);
    }

}
