/*
 * Walks one map's statement tree when the object is built and collects every outside item the map
 * refers to: XSD elements, attributes and global types, databases, ESQL routines and other maps.
 * The constructor makes the map's own index entry, then sends the visitor into the map operation.
 * visit(MapOperation) first records each map root and registers it in srcTargetMappable, and only
 * then descends into the statements. Later element and attribute paths that begin with "$" depend
 * on that order to be redirected to their root. Statements that carry expressions hand them to the
 * inner MappingExpressionIndexer, and all references meet in recordReference, which merges them
 * into resolved. getReferenceIndices turns resolved into ElementInfo objects.
 */
package com.ibm.etools.mft.mapping.index;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QName;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.MaplangPluginMessages;
import com.ibm.etools.mapping.emf.ReferenceFactory;
import com.ibm.etools.mapping.lib.LibraryFunctionHelper;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.MBIndexPlugin;
import com.ibm.etools.mft.index.composer.EsqlRoutineIndexComposer;
import com.ibm.etools.mft.index.composer.MapIndexComposer;
import com.ibm.etools.mft.index.composer.RdbDatabaseIndexComposer;
import com.ibm.etools.mft.index.properties.MappingReferenceInfo;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.datatools.modelbase.sql.routines.Routine;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A client must call {@link #getMapIndex()} to retrieve the index generated for the Map, and call {@link #getReferenceIndices()} to fetch the
 * list of indices which are used in the Map.
 */
public class MappingIndexer extends AbstractMsgRdbStatementVisitor {
    /**
     * Private inner class within this MappingIndexer, a NameTypePair associates an index name and a type
     */
    private class NameTypePair {
        /**
         * Index name of a map root's mappable, such as the QName built by getIndexQName or a
         * database index name.
         */
        private QName name;

        /**
         * Index category that becomes the first half of the QNamePair when a "$"-rooted path is
         * redirected, for example INDEX_QNAME_XSD_ELEMENT or INDEX_QNAME_DB_DATABASE.
         */
        private QName type;

        NameTypePair(QName name, QName type) {
            this.name = name;
            this.type = type;
        }

        QName getName() {
            return name;
        }

        QName getType() {
            return type;
        }
    }

    /**
     * Private inner class, for each mapping expression, instantiate this class and call processExpression()
     */
    private class MappingExpressionIndexer extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {
        /**
         * Label stored as the mappable name of every reference this indexer records, taken from
         * the statement's root name, a statement label plus expression text, or a mappable name.
         */
        private String referencedBy;

        /**
         * Root of the expression tree to walk; its container also supplies the offset used for
         * function call references.
         */
        private Expression referenceExp;

        MappingExpressionIndexer(String referencedBy, Expression referenceExp) {
            this.referencedBy = referencedBy;
            this.referenceExp = referenceExp;
        }

        /**
         * Starts the walk at the root expression, so the visit methods below fire for the function
         * calls, for-expressions and mappable references found under it.
         */
        void processExpression() {
            this.referenceExp.accept(this);
        }

        /**
         * Records a reference for a function call: an "esql:" name that is not a built-in becomes
         * an ESQL routine reference, a name with no colon becomes a map reference, and "java:" or
         * any other prefix records nothing. Afterwards the call goes back to the base visitor to
         * be handled as usual.
         */
        public void visit(FunctionCallExpression functionCallExpression) {
            String callName = functionCallExpression.getName();
            // a prefix before ':' marks an esql or java function
            int prefixColon = callName.indexOf(':');
            int startOffset = functionCallExpression.getStartOffset();
            // if the expression is contained within a syntax node, use the syntax node's startOffset
            if (referenceExp != null) {
                EObject parent = referenceExp.eContainer();
                if (parent instanceof SyntaxNode) {
                    startOffset = ((SyntaxNode) parent).getStartOffset();
                }
            }
            // A colon anywhere in the name counts as a prefix; for "esql:proc", prefixColon is 4
            // and ns is "esql".
            if (prefixColon > -1) {
                // pull out the namespace prefix
                String ns = callName.substring(0, prefixColon);
                if ("esql".equals(ns)) {
                    // if this is in the list of built-in functions, ignore
                    if (!LibraryFunctionHelper.getAllEsqlFuncitonNames().contains(callName)) {
                        // if the name has a '.', then it's a schema reference, otherwise
                        // it's just a module reference
                        int schemaSep = callName.lastIndexOf('.');
                        EsqlRoutineIndexComposer routineIndex;
                        // Example: "esql:a.b.proc" has its last dot at 8, so the schema is "a.b"
                        // (characters 5 to 7) and the routine is "proc"; "esql:proc" has no dot
                        // and takes the single-argument composer.
                        if(schemaSep >= 1) {
                            routineIndex = new EsqlRoutineIndexComposer(
                                    callName.substring(prefixColon + 1, schemaSep),
                                    callName.substring(schemaSep + 1));
                        } else {
                            routineIndex = new EsqlRoutineIndexComposer(callName.substring(prefixColon + 1));
                        }
                        // Indexed under the ESQL routine category with the full call text as path,
                        // so each call site keeps its own text and offset.
                        recordReference(MBIndexConstants.INDEX_QNAME_ESQL_ROUTINE, routineIndex.getIndex(), referencedBy, functionCallExpression.getText(), startOffset);
                    }
                } else if (ns.equals("java")) {
                    // Java function calls are not indexed
                }
            } else {
                // this is a Map reference
                // if the name has a '.' then it has a namespace, otherwise, there is no namespace
                int ns = callName.lastIndexOf('.');
                String namespace;
                String name;
                if (ns >= 1) {
                    namespace = callName.substring(0, ns);
                    name = callName.substring(ns+1);
                } else {
                    namespace = "";
                    name = callName;
                }
                // Built with the same MapIndexComposer that the constructor uses for this map's
                // own entry, so map-to-map references share one key scheme.
                MapIndexComposer referencedMapIndex = new MapIndexComposer(namespace, name);
                recordReference(MBIndexConstants.INDEX_QNAME_MAP, referencedMapIndex.getIndex(), referencedBy, functionCallExpression.getText(), startOffset);
            }
            super.visit(functionCallExpression);
        }

        /**
         * Records the mappable references of the for-expression's return expression through
         * visitMappableReference; both passes read getReturnExpressionMappableReferences.
         */
        public void visit(ForExpression expression) {
            Set mappableReferences = expression.getReturnExpressionMappableReferences();
            for (Iterator i = mappableReferences.iterator(); i.hasNext();) {
                MappableReferenceExpression expr = (MappableReferenceExpression) i.next();
                visitMappableReference(expr);
            }
            mappableReferences = expression.getReturnExpressionMappableReferences();
            for (Iterator i = mappableReferences.iterator(); i.hasNext();) {
                MappableReferenceExpression expr = (MappableReferenceExpression) i.next();
                visitMappableReference(expr);
            }
        }

        /**
         * Plain mappable references take the same path as those collected from for-expressions.
         */
        public void visit(MappableReferenceExpression expression) {
            visitMappableReference(expression);
        }

        /**
         * Resolves the expression's root to its mappable and records nothing when that mappable is
         * null or outside the workspace. For message roots it walks every path segment and records
         * each element or attribute. For other roots it looks only at the first segment, and acts
         * only when that segment is a Database.
         */
        private void visitMappableReference(MappableReferenceExpression expression) {
            MapRoot mapRoot = expression.getMapRoot();
            EObject mappable = editDomain.getMappable(mapRoot);
            // If the mapRoot is assembly mode, the mapping root cannot be used as the mappable here.
            // Get the message body first.
            if (mapRoot instanceof IMsgMapRoot && ((IMsgMapRoot) mapRoot).getHandle().getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
                mappable = editDomain.getMessageBody((IMsgMapRoot) mapRoot);
            }
            if (!isDefinedInWorkspace(mappable)) {
                return;
            }
            if (mapRoot instanceof IMsgMapRoot) {
                // Segments under a message root are taken to be MsgPathComponent; each loop pass
                // moves one segment further along the path.
                MsgPathComponent segment = (MsgPathComponent) expression.getNextSegment();
                while (segment != null) {
                    MsgMappable msgMappable = segment.getFirstMappable();
                    // The first segment without a mappable ends the whole walk, so later segments
                    // of the same path are not recorded.
                    if (msgMappable == null) {
                        // segment has no valid mappable
                        return;
                    }
                    XSDConcreteComponent xsdComponent = msgMappable.getXsdComponent();
                    EClass eClass = xsdComponent.eClass();
                    // Climbs through SyntaxNode containers to the nearest MapFromStatement and
                    // uses its offset; if the climb reaches a non-SyntaxNode first, the
                    // expression's own offset is kept. The result is the same on every pass of the
                    // segment loop.
                    int startOffset = expression.getStartOffset();
                    EObject parent = expression.eContainer();
                    while (parent != null && parent instanceof SyntaxNode) {
                        if (parent instanceof MapFromStatement) {
                            startOffset = ((MapFromStatement)parent).getStartOffset();
                            break;
                        }
                        parent = parent.eContainer();
                    }
                    // processType is false, so only the declaration is recorded and not its type
                    // definition; every segment records the expression's full path rather than its
                    // own part. Components other than elements and attributes record nothing.
                    if (eClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
                        processMappable(referencedBy, expression.getPath(), (XSDElementDeclaration) xsdComponent,
                                msgMappable.getXsiType(), false, startOffset);
                    } else if (eClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
                        processMappable(referencedBy, expression.getPath(), (XSDAttributeDeclaration) xsdComponent,
                                false,
                                // searchOffset is the offset of the map-from statement containing the expression
                                startOffset
                                );
                    }
                    segment = (MsgPathComponent) segment.getNextSegment();
                }
            } else {
                MapPathSegment nextSegment = expression.getNextSegment();
                if (nextSegment != null) {
                    EObject nextMappable = nextSegment.getMappable();
                    if (nextMappable instanceof Database) {
                        // It's a Database.Schema reference, so record
                        // the database reference
                        Database db = (Database)nextMappable;
                        // Only the database is indexed for a Database.Schema reference; the schema
                        // part of the path is not used for the key.
                        RdbDatabaseIndexComposer dbIndex = new RdbDatabaseIndexComposer(db.getName());
                        QName dbQName = dbIndex.getIndex();
                        NameTypePair name = new NameTypePair(dbQName, MBIndexConstants.INDEX_QNAME_DB_DATABASE);

                        // Registers the root under the database index, replacing any earlier entry
                        // for the same root name.
                        srcTargetMappable.put(mapRoot.getRootName(), name);
                        // The path is the expression's full path and the offset is that of the
                        // segment, not of the whole expression.
                        processMappable(referencedBy, expression.getPath(), dbQName, nextSegment.getStartOffset());
                    }
                }
            }
        }
    }

    public static final String copyright = "Licensed Material - Property of Acme " + "5724-E11, 5724-E26 "
            + "(c)Copyright Acme Corporation 2002, 2012 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Used to turn map roots into their mappables and assembly roots into their message bodies.
     */
    private EditDomain editDomain;

    /**
     * Key for the map itself, made up of the map category and the index name built from the
     * message set and map name; it carries no reference properties.
     */
    private ElementInfo mapIndex;

    // holds the set of all the ElementInfos for references used by the Map
    // irrespective of the offsets
    private Set<ElementInfo> refedIndices;

    // holds the references of the Map, with the MappingReferenceInfo of equal keys merged
    private Map<QNamePair, Properties> resolved;

    // maps a source or target root name to the index name and type of its mappable
    private Map<String, NameTypePair> srcTargetMappable;

    /**
     * Builds the map's own entry and then indexes the whole operation at once; the object is
     * complete when the constructor returns.
     */
    public MappingIndexer(String mapMessageSet, String mapName, EditDomain editDomain, MapOperation mapOperation) {
        this.editDomain = editDomain;
        MapIndexComposer mapIndexComposer = new MapIndexComposer(mapMessageSet, mapName);
        this.mapIndex = new ElementInfo(new QNamePair(MBIndexConstants.INDEX_QNAME_MAP, mapIndexComposer.getIndex()));

        refedIndices = new HashSet<ElementInfo>();
        resolved = new HashMap<QNamePair, Properties>();
        srcTargetMappable = new HashMap<String, NameTypePair>();

        // Any Throwable from the walk is logged and swallowed, so the indexer keeps whatever
        // references were recorded before the failure and the caller gets no exception.
        try {
            mapOperation.accept(this);
        } catch (Throwable t) {
            MBIndexPlugin.log(t);
        }
    }

    /*
     * return the map's message set name
     */
    public String getMapNamspace() {
        // Reads the namespace of the map's index name and returns "" instead of null.
        String namespace = mapIndex.getElement().name.getNamespace();
        return (namespace == null ? "" : namespace);
    }

    /*
     * @return the Map ElementInfo.
     */
    public ElementInfo getMapIndex() {
        return mapIndex;
    }

    /**
     * The first call with references converts resolved into ElementInfos, and later calls return
     * that same set. When there are no references the empty conversion runs again on every call.
     */
    public Set<ElementInfo> getReferenceIndices() {
        if (refedIndices.isEmpty()) {
            refedIndices = createElementInfos(resolved);
        }

        return refedIndices;
    }

    public void visit(AttributeMsgStatement attributeMsgStatement) {
        // Records the attribute under its mappable name with the path built by ReferenceFactory,
        // without its type, and then visits the nested statements.
        processMappable(attributeMsgStatement.getMappableName(),
                new ReferenceFactory(attributeMsgStatement).getReferenceExpression().getPath(),
                (XSDAttributeDeclaration) attributeMsgStatement.getMappable(),
                false, attributeMsgStatement.getStartOffset());
        expandBlockContent(attributeMsgStatement);
    }

    /**
     * Indexes the call expression under the statement's root name; nested block contents are not
     * visited here.
     */
    public void visit(CallOperationStatement callOperationStatement) {
        // Assume this will be an ESQL function call, although we
        // could enforce this with namespace prefixing. We don't really care if this
        // is an ESQL function or an extended mapping function
        Expression expression = callOperationStatement.getExpression();
        if (expression != null) {
            MappingExpressionIndexer meir = new MappingExpressionIndexer(callOperationStatement.getRootName(), expression);
            meir.processExpression();
        }
    }

    public void visit(ColumnStatement columnStatement) {
        expandBlockContent(columnStatement);
    }

    public void visit(ComplexTypeMsgStatement complexTypeMsgStatement) {
        expandBlockContent(complexTypeMsgStatement);
    }

    /**
     * Only the where clause of a delete is indexed, and there are no nested contents to descend
     * into.
     */
    public void visit(DeleteStatement deleteStatement) {
        Expression expression = deleteStatement.getWhereClause();
        if (expression != null) {
            MappingExpressionIndexer meir = new MappingExpressionIndexer(deleteStatement.getRootName(), expression);
            meir.processExpression();
        }
    }

    public void visit(ElementMsgStatement elementMsgStatement) {
        // Same as the attribute case, but also passes the statement's xsi type; because
        // processType is false only the element declaration is recorded.
        processMappable(elementMsgStatement.getMappableName(),
                new ReferenceFactory(elementMsgStatement).getReferenceExpression().getPath(),
                (XSDElementDeclaration) elementMsgStatement.getMappable(),
                elementMsgStatement.getXsiType(), false, elementMsgStatement.getStartOffset());
        expandBlockContent(elementMsgStatement);
    }

    /**
     * Statements like this one carry no reference of their own and are only descended into.
     */
    public void visit(InsertStatement insertStatement) {
        expandBlockContent(insertStatement);
    }

    public void visit(MsgTargetMapStatement msgTargetMapStatement) {
        expandBlockContent(msgTargetMapStatement);
    }

    public void visit(SelectStatement selectStatement) {
        expandBlockContent(selectStatement);
    }

    public void visit(SimpleTypeMsgStatement simpleTypeMsgStatement) {
        expandBlockContent(simpleTypeMsgStatement);
    }

    public void visit(StoredProcedureParameterStatement storedProcedureParameterStatement) {
        expandBlockContent(storedProcedureParameterStatement);
    }

    public void visit(StoredProcedureStatement storedProcedureStatement) {
        expandBlockContent(storedProcedureStatement);
    }

    public void visit(UpdateStatement updateStatement) {
        // Indexes the where clause first, then the column statements inside the update.
        Expression expression = updateStatement.getWhereClause();
        if (expression != null) {
            MappingExpressionIndexer meir = new MappingExpressionIndexer(updateStatement.getRootName(), expression);
            meir.processExpression();
        }

        expandBlockContent(updateStatement);
    }

    public void visit(WildcardAttributeMsgStatement wildcardAttributeMsgStatement) {
        expandBlockContent(wildcardAttributeMsgStatement);
    }

    public void visit(WildcardMsgStatement wildcardMsgStatement) {
        expandBlockContent(wildcardMsgStatement);
    }

    // map expression or gp expression visitor

    public void visit(ConditionStatement conditionStatement) {

        // A condition with no expression records nothing, but its nested block is still descended
        // into.
        Expression expression = conditionStatement.getCondition();
        if (expression != null) {

            // the first statement of its block is labelled as a qualify statement
            String label;
            BlockOpenStatement blockOpenStatement = conditionStatement.getBlockOpen();
            // A condition at position 0 in its block is labelled as a qualify, for example
            // "<qualify label> x > 1"; any later position gets the condition label. The block
            // opener is assumed to be present.
            if (blockOpenStatement.getBlockContents().indexOf(conditionStatement) == 0) {
                label = MaplangPluginMessages.StmtLabel_QualifyStatement + ' ' + expression.getText();
            } else {
                label = MaplangPluginMessages.StmtLabel_ConditionStatement + ' ' + expression.getText();
            }
            MappingExpressionIndexer meir = new MappingExpressionIndexer(label, expression);
            meir.processExpression();
        }

        expandBlockContent(conditionStatement);
    }

    public void visit(DefaultStatement defaultStatement) {
        expandBlockContent(defaultStatement);
    }

    public void visit(ForEachStatement forEachStatement) {
        // The label joins the for-each label, a space and the source expression text, so
        // references from different loops keep apart in the index.
        Expression expression = forEachStatement.getSource();
        if (expression != null) {
            MappingExpressionIndexer meir = new MappingExpressionIndexer(MaplangPluginMessages.StmtLabel_ForEachStatement
                    + ' ' + expression.getText(), expression);
            meir.processExpression();
        }

        expandBlockContent(forEachStatement);
    }

    /**
     * Indexes the value expression of a map-from statement, labelled by what kind of statement
     * encloses it; nested blocks are not visited.
     */
    public void visit(MapFromStatement mapFromStatement) {
        // The expression is labelled by its enclosing stored procedure parameter,
        // named map structure or map structure statement; other enclosing statements are ignored.
        Expression expression = mapFromStatement.getValue();
        if (expression != null) {
            String label;
            BlockOpenStatement statement = mapFromStatement.getBlockOpen();
            // Checked in this order, so an enclosing statement that matched both the named and the
            // plain structure test would take its mappable name rather than the wildcard label.
            if (statement instanceof StoredProcedureParameterStatement) {
                label = ((StoredProcedureParameterStatement) statement).getName();
            } else if (statement instanceof NamedMapStructureStatement) {
                label = ((NamedMapStructureStatement) statement).getMappableName();
            } else if (statement instanceof MapStructureStatement) {
                label = MaplangPluginMessages.StmtLabel_WildcardStatement;
            } else {
                // A map-from inside any other statement kind is left out of the index.
                return;
            }
            MappingExpressionIndexer meir = new MappingExpressionIndexer(label, expression);
            meir.processExpression();
        }
    }

    /**
     * Roots are registered before the contents are visited, because the element and attribute
     * statements visited later redirect "$root" paths through srcTargetMappable.
     */
    public void visit(MapOperation mapOperation) {
        // process the mappables referenced in the map roots
        for (Iterator it = mapOperation.getMapRoots().iterator(); it.hasNext();) {
            MapRoot mapRoot = (MapRoot) it.next();
            EObject mappable = editDomain.getMappable(mapRoot);
            String rootName = mapRoot.getRootName();
            // Only an assembly-mode message root is still considered when its mappable fails the
            // workspace check. Its body is registered in srcTargetMappable even though the body
            // itself is only tested for the workspace later, inside processMappable.
            if (!isDefinedInWorkspace(mappable)) {
                // If the mapRoot is assembly mode, the mapping root cannot be used as the mappable here.
                // Get the message body first.
                if (mapRoot instanceof IMsgMapRoot 
                        && ((IMsgMapRoot) mapRoot).getHandle().getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
                    // The message body is taken to be an element declaration; the index name comes
                    // from the resolved global declaration while the path uses the body's own
                    // QName.
                    XSDElementDeclaration messageBody = (XSDElementDeclaration) editDomain.getMessageBody((IMsgMapRoot) mapRoot);
                    if (messageBody != null) {
                        XSDElementDeclaration resolved = messageBody.getResolvedElementDeclaration();
                        NameTypePair name = new NameTypePair(getIndexQName(resolved), MBIndexConstants.INDEX_QNAME_XSD_ELEMENT);
                        srcTargetMappable.put(rootName, name);
    
                        processMappable(rootName, messageBody.getQName(), messageBody,  null, false, mapOperation.getStartOffset());
                    }
                }
                continue;
            }
            // Compared by exact EClass, so each case matches only objects whose class is exactly
            // that XSD class; any other mappable falls through to the database checks.
            EClass eClass = mappable.eClass();
            if (eClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
                // A referring element declaration is resolved to its global target so the index
                // name is the declaration actually defined.
                XSDElementDeclaration resolved = ((XSDElementDeclaration) mappable).getResolvedElementDeclaration();

                NameTypePair name = new NameTypePair(getIndexQName(resolved), MBIndexConstants.INDEX_QNAME_XSD_ELEMENT);
                srcTargetMappable.put(rootName, name);

                processMappable(rootName, ((XSDElementDeclaration) mappable).getQName(), (XSDElementDeclaration) mappable,
                        null, false, mapOperation.getStartOffset());
            } else if (eClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
                // Type definitions are used as they are, with no resolution step.
                XSDComplexTypeDefinition resolved = (XSDComplexTypeDefinition) mappable;

                NameTypePair name = new NameTypePair(getIndexQName(resolved), MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF);
                srcTargetMappable.put(rootName, name);

                processMappable(rootName, ((XSDComplexTypeDefinition) mappable).getQName(), (XSDComplexTypeDefinition) mappable,
                        mapOperation.getStartOffset());
            } else if (eClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
                XSDAttributeDeclaration resolved = ((XSDAttributeDeclaration) mappable).getResolvedAttributeDeclaration();
                NameTypePair name = new NameTypePair(getIndexQName(resolved),
                        MBIndexConstants.INDEX_QNAME_XSD_ATTRIBUTE);
                srcTargetMappable.put(rootName, name);

                processMappable(rootName, ((XSDAttributeDeclaration) mappable).getQName(),
                        (XSDAttributeDeclaration) mappable, false, mapOperation.getStartOffset());
            } else if (eClass == XSDPackage.eINSTANCE.getXSDSimpleTypeDefinition()) {
                XSDSimpleTypeDefinition resolved = (XSDSimpleTypeDefinition) mappable;

                NameTypePair name = new NameTypePair(getIndexQName(resolved), MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF);
                srcTargetMappable.put(rootName, name);

                processMappable(rootName, ((XSDSimpleTypeDefinition) mappable).getQName(), (XSDSimpleTypeDefinition) mappable,
                        mapOperation.getStartOffset());
            } else {
                // Databases, routines and tables all register under their database's index; a
                // routine or table reaches its database through its schema, and the database name
                // is the recorded path.
                if (mappable instanceof Database) {
                    RdbDatabaseIndexComposer dbIndex = new RdbDatabaseIndexComposer(((Database) mappable).getName());
                    QName dbQName = dbIndex.getIndex();
                    NameTypePair name = new NameTypePair(dbQName, MBIndexConstants.INDEX_QNAME_DB_DATABASE);
                    srcTargetMappable.put(rootName, name);

                    processMappable(rootName, ((Database) mappable).getName(), dbQName, mapOperation.getStartOffset());
                } else if (mappable instanceof Routine) {
                    Routine routine = (Routine)mappable;
                    Database db = routine.getSchema().getDatabase();
                    RdbDatabaseIndexComposer dbIndex = new RdbDatabaseIndexComposer(db.getName());
                    QName dbQName = dbIndex.getIndex();
                    NameTypePair name = new NameTypePair(dbQName, MBIndexConstants.INDEX_QNAME_DB_DATABASE);
                    srcTargetMappable.put(rootName, name);

                    processMappable(rootName, db.getName(), dbQName, mapOperation.getStartOffset());
                } else if (mappable instanceof Table) {
                    Database db = ((Table) mappable).getSchema().getDatabase();
                    RdbDatabaseIndexComposer dbIndex = new RdbDatabaseIndexComposer(db.getName());
                    QName dbQName = dbIndex.getIndex();
                    NameTypePair name = new NameTypePair(dbQName, MBIndexConstants.INDEX_QNAME_DB_DATABASE);
                    srcTargetMappable.put(rootName, name);

                    processMappable(rootName, db.getName(), dbQName, mapOperation.getStartOffset());
                }
            }
        }

        // process the map operation contents
        expandBlockContent(mapOperation);
    }

    public void visit(QualifyStatement qualifyStatement) {
        expandBlockContent(qualifyStatement);
    }

    /**
     * Returns false for null, for an object with no resource, and for a resource with no URI;
     * otherwise PlatformProtocol decides from the URI.
     */
    private boolean isDefinedInWorkspace(EObject anObject) {
        if (anObject == null) {
            return false;
        }
        Resource resource = anObject.eResource();
        if (resource == null) {
            return false;
        }
        org.eclipse.emf.common.util.URI uri = resource.getURI();
        if (uri == null) {
            return false;
        }
        return PlatformProtocol.isInWorkspace(uri);
    }

    /**
     * A type held directly by the schema counts as global; an anonymous type nested inside a
     * declaration does not.
     */
    private boolean isGlobal(XSDTypeDefinition xsdTypeDef) {
        return (xsdTypeDef.eContainer() instanceof XSDSchema);
    }

    private void processMappable(String referencedBy, String path, XSDAttributeDeclaration xsdAttrDecl,
                                    boolean processType, int searchOffset) {
        if (xsdAttrDecl != null) {
            xsdAttrDecl = xsdAttrDecl.getResolvedAttributeDeclaration();
            // resolve the resolved mappable to its index properties
			QName indexName = getIndexQName(xsdAttrDecl);
			QName indexType = MBIndexConstants.INDEX_QNAME_XSD_ATTRIBUTE;
			
			// Example: "$source/a/b" has its first "/" at 7, so "$source" is looked up; a path
			// with no "/" is looked up whole. If no root of that name is registered, the
			// attribute's own key is kept.
			if (path.startsWith("$")) {
				// check whether this path is rooted at the input/target, if it is, use the xsd element decl or
				// complex type definition for the source or target instead of the path mapped to the xsd instance
				
				String srcTarName = path;
				int indexPos = path.indexOf("/");
				
				if (indexPos > 0) 
					srcTarName = path.substring(0, indexPos);
				
				if (srcTargetMappable.containsKey(srcTarName)) {
					NameTypePair name = (NameTypePair) srcTargetMappable.get(srcTarName);
					indexName = name.getName();
					indexType = name.getType();
				}
			
			}
            
            if (isDefinedInWorkspace(xsdAttrDecl)) {
                if (xsdAttrDecl.isGlobal()) {
                    recordReference(indexType, indexName, referencedBy, path, searchOffset);
                }
                // The type is checked for itself after the global check, so a local attribute can
                // still record its global type.
                if (processType) {
                    XSDTypeDefinition typeDef = xsdAttrDecl.getTypeDefinition();
                    processMappable(referencedBy, path, typeDef, searchOffset);
                }
            }
        }
    }

    private void processMappable(String referencedBy, String path, XSDElementDeclaration xsdElementDecl,
                                    XSDTypeDefinition prototypeType, boolean processType, int searchOffset) {
        if (xsdElementDecl != null) {
            xsdElementDecl = xsdElementDecl.getResolvedElementDeclaration();
            
			// resolve the resolved mappable to its index properties
			QName indexName = getIndexQName(xsdElementDecl);
			QName indexType = MBIndexConstants.INDEX_QNAME_XSD_ELEMENT;
			
			if (path.startsWith("$")) {
				// check whether this path is rooted at the input/target, if it is, use the xsd element decl or
				// complex type definition for the source or target instead of the path mapped to the xsd instance
				
				String srcTarName = path;
				int indexPos = path.indexOf("/");
				
				if (indexPos > 0) 
					srcTarName = path.substring(0, indexPos);
				
				if (srcTargetMappable.containsKey(srcTarName)) {
					NameTypePair name = (NameTypePair) srcTargetMappable.get(srcTarName);
					indexName = name.getName();
					indexType = name.getType();
				}
			
			}
            
            if (isDefinedInWorkspace(xsdElementDecl)) {
                if (xsdElementDecl.isGlobal()) {
                    recordReference(indexType, indexName, referencedBy, path, searchOffset);	
                }
                if (processType) {
                    // if prototypeType is null, then use the type definition of the element, otherwise
                    // use the passed in prototypeType (used for xsi:type overrides)
                    XSDTypeDefinition typeDef = ( prototypeType != null ? prototypeType : (XSDTypeDefinition)xsdElementDecl.getTypeDefinition());
                    processMappable(referencedBy, path, typeDef, searchOffset);
                }
            }
        }
    }

    /**
     * Anything not complex is treated as simple; a null type takes the simple branch, where the
     * workspace check returns false and nothing is recorded.
     */
    private void processMappable(String referencedBy, String path, XSDTypeDefinition xsdTypeDef, int searchOffset) {
        if (xsdTypeDef instanceof XSDComplexTypeDefinition) {
            processMappable(referencedBy, path, (XSDComplexTypeDefinition) xsdTypeDef, searchOffset);
        } else {
            processMappable(referencedBy, path, (XSDSimpleTypeDefinition) xsdTypeDef, searchOffset);
        }
    }

    /**
     * Records a complex type only if it is in the workspace and global; anonymous types are
     * skipped.
     */
    private void processMappable(String mappableName, String path, XSDComplexTypeDefinition xsdTypeDef, int searchOffset) {
        if (isDefinedInWorkspace(xsdTypeDef) && isGlobal(xsdTypeDef)) {
            XSDComplexTypeDefinition resolved = xsdTypeDef;
            QName typeIndex = getIndexQName(resolved);
            recordReference(MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF, typeIndex, mappableName, path, searchOffset);
        }
    }

    /**
     * Same rule as the complex form, under the same type-definition category.
     */
    private void processMappable(String mappableName, String path, XSDSimpleTypeDefinition xsdTypeDef, int searchOffset) {
        if (isDefinedInWorkspace(xsdTypeDef) && isGlobal(xsdTypeDef)) {
            XSDSimpleTypeDefinition resolved = xsdTypeDef;
            QName typeIndex = getIndexQName(resolved);
            recordReference(MBIndexConstants.INDEX_QNAME_XSD_TYPEDEF, typeIndex, mappableName, path, searchOffset);
        }
    }

    /**
     * Database references are recorded with no workspace check, since the QName is composed from
     * the name only.
     */
    private void processMappable(String mappableName, String path, QName qName, int searchOffset) {
        recordReference(MBIndexConstants.INDEX_QNAME_DB_DATABASE, qName, mappableName, path, searchOffset);
    }

    /**
     * Wraps one reference in a single-entry map and merges it into resolved; a second reference
     * with the same category and name joins the first one's Properties instead of adding a new
     * key.
     */
    private void recordReference(QName type, QName reference, String mappableName, String path, int searchOffset) {
        QNamePair index = new QNamePair(type, reference);
        MappingReferenceInfo mappingReferenceInfo = new MappingReferenceInfo(mappableName, path, searchOffset);
        Map<QNamePair, Properties> rfs = new HashMap<QNamePair, Properties>();
        rfs.put(index, mappingReferenceInfo);
        resolved = merge(resolved, rfs);
    }

    /*
     * builds an ElementInfo for each resolved reference
     */
    private Set<ElementInfo> createElementInfos(Map<QNamePair, Properties> resolved) {
        // Makes one ElementInfo per distinct key, carrying the merged Properties of every
        // reference to that item.
        Set<ElementInfo> elementInfos = new HashSet<ElementInfo>(resolved.size());
        for (QNamePair index : resolved.keySet()) {
            Properties prop = resolved.get(index);
            elementInfos.add(new ElementInfo(index, prop));
        }

        return elementInfos;
    }

    /**
     * Merges two rawIndexInfos.
     * 
     * @param m
     *		the first rawIndexInfo
     * @param n
     * 		the second rawIndexInfo
     * 
     * @return a consolidated rawIndexInfo with the MappingReferenceInfo glued together.
     */
    private Map<QNamePair, Properties> merge(Map<QNamePair, Properties> m, Map<QNamePair, Properties> n) {
        // Writes into m directly and returns it, so the reassignment of resolved in
        // recordReference keeps the same map object.
        Set<QNamePair> indexes = n.keySet();
        for (QNamePair index : indexes) {
            m = merge(m, index, n.get(index));
        }
        return m;
    }

    /**
     * Merges a MappingReferenceInfo and a rawIndexInfo.
     * 
     * @param m
     *		the first rawIndexInfo
     * @param index
     * 		a QNamePair
     * @param info
     * 		Properties
     * 
     * @return a consolidated rawIndexInfo with info merged.
     */
    private Map<QNamePair, Properties> merge(Map<QNamePair, Properties> m, QNamePair index, Properties info) {
        // A null info leaves m unchanged; a key whose stored value is null takes info; otherwise
        // the result of addProperties on the stored value is put back under the key.
        if (info == null) {
            return m;
        }
        if (m.containsKey(index)) {
            Properties info1 = m.get(index);
            if (info1 == null) {
                m.put(index, info);
            } else {
                m.put(index, info1.addProperties(info));
            }
        } else {
            m.put(index, info);
        }
        return m;
    }

    private QName getIndexQName(XSDNamedComponent component) {
    	// A null or empty target namespace becomes "[null]", so an item with no namespace named
    	// "Order" gets the key ("[null]", "Order") from any path that reaches it.
    	String ns = component.getTargetNamespace();
    	if (ns == null || ns.length() == 0) ns = "[null]";
   	
        return new QName(ns, component.getName());
    }
}
