/*
 * Validates the paths and structure used in a mapping operation, raises problem markers on the
 * mapped file, and records which schema, message and database symbols the file refers to. The
 * visitor walks the operation's statement tree. For each child statement, expandBlockContent
 * stores the child's source offset, checks the child's integrity record, and then dispatches the
 * child back into the matching visit method. Message statements pass XSD components to an XSD
 * walker, and database statements pass tables, columns and similar objects to an RDB walker. The
 * handlers of both walkers write into one builder reference table, tagged with the current offset.
 * Expressions go to an inner visitor that checks references against a stack of in-scope names,
 * while a stack of target maps and two flags decide which assembly elements are referenced.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.emf.MaplangPluginMessages;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IIntegrity;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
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
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.msg.emf.MessageHeaderConstants;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.mft.builder.xsi.xsdwalker.XSDModelVisitor;
import com.ibm.etools.mft.mapping.rdbwalker.IRDBModelHandler;
import com.ibm.etools.mft.mapping.rdbwalker.RDBModelVisitor;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.model.gplang.VariableReferenceExpression;
import com.ibm.etools.model.gplang.resource.AbstractConstantResource;
import com.ibm.etools.model.gplang.resource.ESQLConstantResource;
import com.ibm.etools.model.gplang.resource.MQConstantResource;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Walks the mapRoots of a {@link com.ibm.etools.mapping.maplang.MapOperation} and validates all of the paths used in
 * it. If a badly formed path is found a marker will be put on the validated file.
 */
public class MapPathValidationVisitor extends AbstractMsgRdbStatementVisitor {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$

    /**
     * These labels stand in for a statement's name in marker text. getStatementMarkerInsert
     * chooses one by the statement's EMF class, for statement kinds that have no mappable or
     * target name of their own.
     */
    private final static String _markerInsertWildcardElement = MaplangPluginMessages.StmtLabel_Wildcard_Element;

    private final static String _markerInsertWildcardAttribute = MaplangPluginMessages.StmtLabel_Wildcard_Attribute;

    private final static String _markerInsertForEach = MaplangPluginMessages.StmtLabel_ForEachStatement;

    private final static String _markerInsertQualify = MaplangPluginMessages.StmtLabel_QualifyStatement;

    private final static String _markerInsertCondition = MaplangPluginMessages.StmtLabel_ConditionStatement;

    private static final String _markerInsertDefault = MaplangPluginMessages.StmtLabel_DefaultStatement;

    /**
     * Both paths are compared with the full URI string of a schema's resource in
     * isDefinedInPluginSpace. A schema loaded from either path is treated like a plugin-space
     * schema, so it gets no references.
     */
    private static final String _v8LocalEnvironmentFilePath = "com/ibm/etools/mft/map/xsds/assembly/LocalEnvironment.xsd"; //$NON-NLS-1$

    private static final String _v8BlobFilePath = "com/ibm/etools/mft/map/xsds/predefined/BlobMessage.xsd"; //$NON-NLS-1$

    /**
     * Answers whether anything inside a given select refers back to that select as its map root.
     * It walks the same statement kinds as the outer visitor but only inspects expressions: where
     * clauses, conditions, for-each sources, map-from values and call expressions. Every visit
     * method tests foundAsMappingSource first, so once a match is seen the rest of the walk does
     * no further work. It publishes no references and creates no markers.
     */
    class SelectReferenceStatementVisitor extends AbstractMsgRdbStatementVisitor {
        /**
         * The select being looked for. It is compared by object identity with the map root of each
         * mappable reference found.
         */
        private SelectStatement select;

        /**
         * Set to true at the first reference to the select and never cleared afterwards. Each
         * instance therefore answers for one walk only.
         */
        private boolean foundAsMappingSource;

        /**
         * Marks a hit when a mappable reference resolves to the select being checked. Every other
         * expression kind is handled by the base expression visitor.
         */
        class SelectReferenceExpressionVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {
            public void visit(MappableReferenceExpression expression) {
                if (select == expression.getMapRoot()) {
                    foundAsMappingSource = true;
                }
            }

            /**
             * Only the path of each clause item is searched, and the loop stops at the first hit.
             * This method does not search the for expression's return expression.
             */
            public void visit(ForExpression expression) {
                Iterator it = expression.getClause().iterator();
                while (!foundAsMappingSource && it.hasNext()) {
                    SimpleForClauseItem item = (SimpleForClauseItem) it.next();
                    item.getPath().accept(this);
                }
            }
            
        }

        /**
         * The select must be non-null, because isUsedAsMappingSource dispatches on it straight
         * away.
         */
        SelectReferenceStatementVisitor(SelectStatement select) {
            Assert.isNotNull(select);
            this.select = select;
            foundAsMappingSource = false;
        }

        /**
         * The walk starts at the select itself, so it first lands in visit(SelectStatement): the
         * select's own where clause is searched, then its block contents. Call this once per
         * instance, because the flag is never reset.
         */
        boolean isUsedAsMappingSource() {
            select.accept(this);
            return foundAsMappingSource;
        }

        public void visit(AttributeMsgStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }

        /**
         * Only the call expression is searched. A call statement has no block contents that this
         * visitor expands.
         */
        public void visit(CallOperationStatement statement) {
            if (!foundAsMappingSource) {
                Expression expression = statement.getExpression();
                if (expression != null)
                    expression.accept(new SelectReferenceExpressionVisitor());
            }
        }

        public void visit(ComplexTypeMsgStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);

        }

        /**
         * Only the delete's where clause is searched. Its block contents are not expanded, unlike
         * update and select.
         */
        public void visit(DeleteStatement statement) {
            if (!foundAsMappingSource) {
                Expression expression = statement.getWhereClause();
                if (expression != null)
                    expression.accept(new SelectReferenceExpressionVisitor());
            }
        }

        public void visit(ColumnStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }

        public void visit(ElementMsgStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }

        public void visit(InsertStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }

        public void visit(MsgTargetMapStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }

        /**
         * The where clause is searched before the contents. The second flag test skips the block
         * walk once the clause has already referred to the select. For the select passed to the
         * constructor, this is the first method reached.
         */
        public void visit(SelectStatement statement) {
            if (!foundAsMappingSource) {
                Expression expression = statement.getWhereClause();
                if (expression != null)
                    expression.accept(new SelectReferenceExpressionVisitor());
                if (!foundAsMappingSource)
                    expandBlockContent(statement);
            }
        }

        public void visit(SimpleTypeMsgStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }

        public void visit(StoredProcedureStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }

        public void visit(StoredProcedureParameterStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }

        public void visit(UpdateStatement statement) {
            if (!foundAsMappingSource) {
                Expression expression = statement.getWhereClause();
                if (expression != null)
                    expression.accept(new SelectReferenceExpressionVisitor());
                if (!foundAsMappingSource)
                    expandBlockContent(statement);
            }
        }

        public void visit(WildcardAttributeMsgStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }

        public void visit(WildcardMsgStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }

        /**
         * Same order as select and update: the condition is searched first, and the block is
         * expanded only if no hit was found there.
         */
        public void visit(ConditionStatement statement) {
            if (!foundAsMappingSource) {
                Expression expression = statement.getCondition();
                if (expression != null)
                    expression.accept(new SelectReferenceExpressionVisitor());
                if (!foundAsMappingSource)
                    expandBlockContent(statement);
            }
        }

        public void visit(DefaultStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }

        /**
         * The for-each source is searched before the block, so a hit in the source skips the
         * contents.
         */
        public void visit(ForEachStatement statement) {
            if (!foundAsMappingSource) {
                Expression expression = statement.getSource();
                if (expression != null)
                    expression.accept(new SelectReferenceExpressionVisitor());
                if (!foundAsMappingSource)
                    expandBlockContent(statement);
            }
        }

        /**
         * Map-from statements are leaves here. Only their value expression is searched.
         */
        public void visit(MapFromStatement statement) {
            if (!foundAsMappingSource) {
                Expression expression = statement.getValue();
                if (expression != null)
                    expression.accept(new SelectReferenceExpressionVisitor());
            }
        }

        public void visit(QualifyStatement statement) {
            if (!foundAsMappingSource)
                expandBlockContent(statement);
        }
    }

    /** The reference table to build up during the map validation */
    protected final ReferencedTable BUILDER_REFERENCE_TABLE = (ReferencedTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable");//$NON-NLS-1$

    // The file that is being validated
    private final IFile file;

    // The model edit domain - used to obtain the mapping information
    private final EditDomain domain;

    // Publishes XSD reference symbols
    private final XSDMapReferenceSymbolPublisher xsdPublisher;

    // Publishes RDB reference symbols
    private final RDBMapReferenceSymbolPublisher rdbPublisher;

    // The XSD model visitor
    private final XSDModelVisitor xsdModelVisitor;

    // The RDB model visitor
    private final RDBModelVisitor rdbModelVisitor;

    // The GP expression visitor
    private final ExpressionVisitor exprVisitor;

    // The current location within the map operation - used for maker creaction
    private int referenceLocation;

    // The current stack of in-scope local variables
    private final Stack<String> inScopeLocalVars = new Stack<String>();

    // The current stack of target map statements
    private final Stack<MsgTargetMapStatement> msgTargetMaps = new Stack<MsgTargetMapStatement>();

    /**
     * Body element of the assembly message of the innermost target map.
     * visit(MsgTargetMapStatement) sets it and restores it on exit. An element statement that
     * resolves to it is published as a global element symbol and turns visitingMsgBody on.
     */
    private XSDElementDeclaration msgBody = null;

    /**
     * True while visiting statements at or below the body element of an assembly target. Each
     * element statement and each target map restore the earlier value when they finish.
     */
    private boolean visitingMsgBody = false;
    
    /**
     * Set when, inside an assembly and outside the body, an element statement is reached whose
     * mappable name is listed in FOLDER_AND_HEADER_ROOT_ELEMENTS. While it is true and
     * visitingMsgBody is false, elements and attributes below that element get no references.
     */
    private boolean visitingAssemblyElem = false;

    /**
     * Creates an instances of the map path validation visitor
     * 
     * @param editDomain The model edit domain
     * @param file The file container the resources to address
     */
    public MapPathValidationVisitor(EditDomain editDomain, IFile file) {
    	// The two publishers must exist before the walkers that call back into them are built.
    	// referenceLocation starts at -1, so any reference published before a statement offset is
    	// known is tagged "-1".
    	super();
        this.exprVisitor = new ExpressionVisitor();
        this.file = file;
        this.domain = editDomain;
        this.xsdPublisher = new XSDMapReferenceSymbolPublisher();
        this.rdbPublisher = new RDBMapReferenceSymbolPublisher();
        this.xsdModelVisitor = new XSDModelVisitor(xsdPublisher);
        this.rdbModelVisitor = new RDBModelVisitor(rdbPublisher);
        this.referenceLocation = -1;
    }

    /**
     * Validates a map operation
     * 
     * @param operation The map operation to validate
     */
    public void validate(MapOperation operation) {
        // Nothing is validated or referenced when there is no file, or when
        // MappingProblemMarker.fileContainsErrors reports that the file already has errors.
        if ((this.file == null) || MappingProblemMarker.fileContainsErrors(this.file)) {
            return;
        }
        // push map root names - that's all that's on the stack initially.
        inScopeLocalVars.clear();
        // Only message source roots seed the scope, by their root names. Database roots are pushed
        // and popped later, as their statements are visited.
        for (Iterator it = operation.getSourceMapRoots().iterator(); it.hasNext();) {
            Object node = it.next();
            if (node instanceof MsgSourceMapRoot) {
                MsgSourceMapRoot root = (MsgSourceMapRoot) node;
                inScopeLocalVars.push(root.getRootName());
            }
        }
        // Dispatches to visit(MapOperation), which publishes the root references and then expands
        // the operation's block.
        operation.accept(this);
    }

    /**
     * Expands block contents and checks their integrity. Will call this class recursively.
     * 
     * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#expandBlockContent(com.ibm.etools.model.gplang.BlockOpenStatement)
     */
    protected void expandBlockContent(BlockOpenStatement statement) {
        // Replaces the base expansion so that each child is integrity-checked before it is
        // visited. Children are taken in block order, and each one is fully visited before the
        // next is checked.
        List statements = statement.getBlockContents();
        for (int i = 0; i < statements.size(); i++) {
            Statement sub = (Statement) statements.get(i);

            // The offset is set before checking and recursion so that markers and references made
            // for this child carry the child's start offset. Nested visits overwrite the offset,
            // so it is reset after the loop.
            referenceLocation = sub.getStartOffset();

            // check integrity
            if (sub instanceof IIntegrity) {
                // The MapStructureIntegrity test must come first. checkMapStructureIntegrity
                // passes the same object to checkBlockOpenIntegrity, so it is also a
                // BlockOpenIntegrity. If the tests were swapped, the unresolved and misplaced
                // checks would never run. Statements without an integrity record are only visited.
                ISchemaIntegrity integrity = ((IIntegrity) sub).getIntegrity();
                if (integrity instanceof MapStructureIntegrity) {
                    MapStructureIntegrity msi = (MapStructureIntegrity) integrity;
                    checkMapStructureIntegrity(msi, sub);
                } else if (integrity instanceof BlockOpenIntegrity) {
                    BlockOpenIntegrity boi = (BlockOpenIntegrity) integrity;
                    checkBlockOpenIntegrity(boi, sub);
                }
            }

            // Now recurse into the statement
            sub.accept(this);
        }
        // Restores the parent statement's offset so that anything the caller references or reports
        // after the expansion is not tagged with the last child's offset.
        referenceLocation = statement.getStartOffset();
    }

    public void visit(AttributeMsgStatement statement) {
        // reference this attribute
        EObject mappable = statement.getMappable();
        // Outside an assembly target, every attribute declaration is walked. Inside one, an
        // attribute is walked only in the message body or when no header or folder root element
        // has been entered. The contents are expanded in every case.
        if (mappable instanceof XSDAttributeDeclaration) {
        	if (!isMessageAssembly() || this.visitingMsgBody || (!this.visitingAssemblyElem)) {
        		xsdModelVisitor.visitConcreteComponent((XSDAttributeDeclaration) statement.getMappable());
        	}
        }
        // recurse
        expandBlockContent(statement);
    }

    /**
     * A call operation contributes only its expression. No block contents are expanded for it.
     */
    public void visit(CallOperationStatement statement) {
        Expression expression = statement.getExpression();
        if (expression != null) {
            expression.accept(exprVisitor);
        }
    }

    /**
     * Only Column mappables are passed to the RDB walker, but the contents are expanded for any
     * non-null mappable. A column statement with no mappable is neither referenced nor expanded.
     */
    public void visit(ColumnStatement statement) {
        // reference this column
        if (statement.getMappable() != null) {
            if ( statement.getMappable() instanceof Column ) {
            	rdbModelVisitor.visitEObject(statement.getMappable());
            }
            // recurse
            expandBlockContent(statement);
        }
    }

    public void visit(ComplexTypeMsgStatement statement) {
        // reference this type
        EObject mappable = statement.getMappable();
        // Only complex type definitions are walked. The contents are expanded whatever the
        // mappable is.
        if (mappable instanceof XSDComplexTypeDefinition) {
            xsdModelVisitor.visitConcreteComponent((XSDComplexTypeDefinition) mappable);
        }
        // recurse
        expandBlockContent(statement);
    }

    /**
     * The condition is checked before the block, so expression markers use the condition
     * statement's offset before the children change it.
     */
    public void visit(ConditionStatement statement) {
        Expression expression = statement.getCondition();
        if (expression != null) {
            expression.accept(exprVisitor);
        }
        // recurse
        expandBlockContent(statement);
    }

    public void visit(DefaultStatement statement) {
        // recurse
        expandBlockContent(statement);
    }

    /**
     * An element statement with no mappable is neither referenced nor expanded.
     */
    public void visit(ElementMsgStatement statement) {
        // reference this element
        XSDComponent mappable = (XSDComponent) statement.getMappable();
        // Supress errors for assembly messsage to see if this partially unresolved
        if (mappable != null) {
            // Both flags are saved and restored around the children. Changes made for this element
            // therefore apply only to its own subtree, and its siblings see the parent's state.
            boolean savedVisitingMsgBody = this.visitingMsgBody;
            boolean savedVisitingAssemblyElem = this.visitingAssemblyElem;
            // Inside an assembly, three cases apply. If the resolved element is the message body,
            // only its global element symbol is added and the body flag is turned on. If the walk
            // is already in the body, or no header element has been entered and the name is not a
            // folder or header root, the element is walked normally. Otherwise the assembly flag
            // is set and no reference is made. For example, a header root outside the body takes
            // the third case, and so do its descendants, because the body flag is still false and
            // the assembly flag is now true.
            if (isMessageAssembly() && (mappable instanceof XSDElementDeclaration)) {
                XSDElementDeclaration xsdElem = (XSDElementDeclaration) mappable;
                xsdElem = xsdElem.getResolvedElementDeclaration();
                if (xsdElem == msgBody) {
                    xsdPublisher.addGlobalElementSymbol(xsdElem);
                    visitingMsgBody = true;
                } else if ( (this.visitingMsgBody) || 
                		        (!this.visitingAssemblyElem) && (!MessageHeaderConstants.FOLDER_AND_HEADER_ROOT_ELEMENTS.contains(statement.getMappableName()))) {
                    xsdModelVisitor.visitConcreteComponent(mappable);
                } else {
                	this.visitingAssemblyElem = true;                	
                }
            } else {
                // Outside an assembly, and for mappables that are not element declarations, the
                // component is always walked.
                xsdModelVisitor.visitConcreteComponent(mappable);
            }
            // recurse
            expandBlockContent(statement);
            this.visitingMsgBody = savedVisitingMsgBody;
            this.visitingAssemblyElem = savedVisitingAssemblyElem;
        }
    }

    /**
     * A delete whose mappable is null is skipped entirely, including its where clause.
     */
    public void visit(DeleteStatement statement) {
        // Do database
        if (statement.getMappable() != null) {
            // The delete's root name is pushed so that its where clause and its children can refer
            // to it. The pop is in a finally block, so the scope stack stays balanced if a nested
            // visit throws.
            inScopeLocalVars.push(statement.getRootName());
            try {
                Expression expression = statement.getWhereClause();
                if (expression != null) {
                    expression.accept(exprVisitor);
                }
                // recurse
                expandBlockContent(statement);
            } finally {
                inScopeLocalVars.pop();
            }
        }
    }

    /**
     * The source expression is checked with the enclosing scope, before the for-each block is
     * expanded.
     */
    public void visit(ForEachStatement statement) {
        Expression expression = statement.getSource();
        if (expression != null) {
            expression.accept(exprVisitor);
        }
        // recurse
        expandBlockContent(statement);
    }

    /**
     * The contents are expanded first, and only then does FindMappingVisitor look for mappings. An
     * insert whose isMapped check is false gets a warning naming its target map. Inserts with a
     * null mappable are skipped.
     */
    public void visit(InsertStatement statement) {
        // Do databse
        if (statement.getMappable() != null) {
            // recurse into contents
            expandBlockContent(statement);
            // Now visit contents looking for mapFrom
            FindMappingVisitor fmv = new FindMappingVisitor();
            if (!fmv.isMapped(statement)) {
                MappingProblemMarker
                        .createMappingMarker(
                                this.file,
                                "MappingMarkers_InsertColumnUnmapped", IMarker.SEVERITY_WARNING, statement, new Object[] { statement.getTargetMapName() }); //$NON-NLS-1$
            }
        }
    }

    /**
     * Map-from statements have no block to expand. Only their value expression is validated.
     */
    public void visit(MapFromStatement statement) {
        Expression expression = statement.getValue();
        if (expression != null) {
            expression.accept(exprVisitor);
        }

    }

    public void visit(MapOperation operation) {
        // Publish references for the map roots of the operation.

        MXSDPublicGlobalSymbolsAdapter composer = new MXSDPublicGlobalSymbolsAdapter();
        // For each map root, the offset is set when the root is a syntax node, so references
        // published for that root carry its position.
        for (Iterator i = operation.getMapRoots().iterator(); i.hasNext();) {
        	Object target = i.next();
        	if (target instanceof SyntaxNode) {
        		referenceLocation = ((SyntaxNode)target).getStartOffset();
        	}
            // Database roots only publish database, schema and table symbols, then skip the
            // message handling below. Stored procedures and selects get their mappable from the
            // edit domain, and other RDB targets take it from the statement.
            if (target instanceof StoredProcedureStatement) {
                if (domain.getMappable((StoredProcedureStatement) target) != null) {
                    publishRdbSymbols(domain.getMappable((StoredProcedureStatement) target));
                }
                continue;
            } else if (target instanceof AbstractRdbTargetStatement) {
                if (((AbstractRdbTargetStatement) target).getMappable() != null) {
                    publishRdbSymbols(((AbstractRdbTargetStatement) target).getMappable());
                }
                continue;
            } else if (target instanceof SelectStatement) {
                if (domain.getMappable((SelectStatement) target) != null) {
                    publishRdbSymbols(domain.getMappable((SelectStatement) target));
                }
                continue;
            }

            XSDComponent mappable = null;
            MessageHandle handle = null;
            // Only message roots yield a handle. Any other root falls through, publishes nothing,
            // and relies on the final block expansion.
            if (target instanceof IMsgMapRoot) {
                IMsgMapRoot root = (IMsgMapRoot) target;
                handle = root.getHandle();
                mappable = MapValidationHelper.getRootMappable(domain, root);
            }
            // Create a reference for the root's message
            if (handle != null) {
                String messageSetName = handle.getMessageSetName();
                // Message sets that live in plugin space get no references, neither for the
                // set-level symbol nor for the root component.
                if (!PlatformProtocol.isInPlugin(messageSetName)) {
                    String symbol = null;
                    String namespaceName = handle.getNamespaceName();
                    String localName = handle.getSimpleName();
                    // message kind values: 0 element, 1 attribute, 2 simple type, 3 complex type, 4-6 message
                    switch (handle.getMessageKind().getValue()) {
                    case 0:
                    	if (!isV7SoapEnvelope(namespaceName, localName)) {
                            symbol = composer.composeUriForGlobalElement(messageSetName, namespaceName, localName);
                    	}
                        break;
                    case 1:
                        symbol = composer.composeUriForGlobalAttribute(messageSetName, namespaceName, localName);
                        break;
                    case 2:
                        symbol = composer.composeUriForGlobalSimpleType(messageSetName, namespaceName, localName);
                        break;
                    case 3:
                        symbol = composer.composeUriForGlobalComplexType(messageSetName, namespaceName, localName);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    	if (!isV7SoapEnvelope(namespaceName, localName)) {
                            symbol = composer.composeUriForMessage(messageSetName, namespaceName, localName);
                    	}
                        break;
                    }
                    if (symbol != null) {
                        BUILDER_REFERENCE_TABLE.addReference(file, symbol, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // The root component is published next. An assembly root element adds only its
                    // global element symbol, without walking its content. A SOAP 1.1 envelope
                    // element adds nothing. Every other mappable is walked by the XSD walker.
                    if (mappable != null) {
                        if (mappable instanceof XSDElementDeclaration) {
                            MessageKind messageKind = handle.getMessageKind();
                        	if (!isV7SoapEnvelope(handle.getNamespaceName(), handle.getSimpleName())) {
								if (messageKind == MessageKind.ASSEMBLY_LITERAL) {
									xsdPublisher.addGlobalElementSymbol((XSDElementDeclaration) mappable);
								} else {
									xsdModelVisitor.visitConcreteComponent((XSDConcreteComponent) mappable);
								}
                        	}
                        } else {
                            xsdModelVisitor.visitConcreteComponent((XSDConcreteComponent) mappable);
                        }
                    }
                }
            }
        }

        // recurse
        expandBlockContent(operation);
    }

    /**
     * Target maps with a null mappable are neither pushed nor expanded.
     */
    public void visit(MsgTargetMapStatement statement) {
        if (statement.getMappable() != null) {
            // The current body and both flags are saved so that a nested target map cannot leak
            // its assembly state to the statements that follow it.
            XSDElementDeclaration msgb = msgBody;
            boolean pVisitingMsgBody = visitingMsgBody;
            boolean pVisitingAssemblyElem = visitingAssemblyElem;
            // Pushed before the assembly test, because isMessageAssembly inspects the top of this
            // stack.
            this.msgTargetMaps.push(statement);
            // For an assembly target, the body is looked up from the edit domain and both flags
            // are cleared, so the nested message starts fresh. For any other target, the outer
            // values stay in force.
            if (isMessageAssembly()) {
                msgBody = (XSDElementDeclaration) domain.getMessageBody(statement);
                visitingMsgBody = false;
                visitingAssemblyElem = false;
            }
            // recurse into body
            expandBlockContent(statement);
            // Restores the outer target's state in the order it was saved, then pops this target
            // map from the stack.
            msgBody = msgb;
            visitingMsgBody = pVisitingMsgBody;
            visitingAssemblyElem = pVisitingAssemblyElem;
            this.msgTargetMaps.pop();
        }
    }

    public void visit(QualifyStatement statement) {
        // recurse
        expandBlockContent(statement);
    }

    public void visit(SelectStatement statement) {
        // Do database
        inScopeLocalVars.push(statement.getRootName());
        // The select's root name is in scope for its where clause and its contents. The finally
        // block pops it even if a nested visit throws.
        try {
            Expression expression = statement.getWhereClause();
            if (expression != null) {
                expression.accept(exprVisitor);
            }
            // recurse into contents
            expandBlockContent(statement);
        } finally {
            inScopeLocalVars.pop();
        }
        // The usage check runs after the scope has been popped. It warns, using the select's name,
        // when nothing inside the select refers back to it as a map root.
        SelectReferenceStatementVisitor refv = new SelectReferenceStatementVisitor(statement);
        if (!refv.isUsedAsMappingSource()) {
            MappingProblemMarker.createMappingMarker(file, "MappingMarkers_SelectUnmappedFrom",
                IMarker.SEVERITY_WARNING, statement, new Object[] { statement.getSelectName() });
        }
    }

    public void visit(SimpleTypeMsgStatement statement) {
        // reference this type
        EObject mappable = statement.getMappable();
        // Only simple type definitions are walked. The contents are expanded whatever the mappable
        // is.
        if (mappable instanceof XSDSimpleTypeDefinition) {
            xsdModelVisitor.visitConcreteComponent((XSDSimpleTypeDefinition) mappable);
        }
        // recurse
        expandBlockContent(statement);
    }

    public void visit(StoredProcedureStatement statement) {
        // The procedure's root name stays in scope for both passes below and is popped in a
        // finally block.
        inScopeLocalVars.push(statement.getRootName());
        try {
            // The map-from values of direct parameter children are checked first, within this
            // scope. The block expansion that follows then visits each parameter through its own
            // visit method.
            for (Iterator it = statement.getBlockContents().iterator(); it.hasNext();) {
                Statement s = (Statement) it.next();
                if (s instanceof StoredProcedureParameterStatement) {
                    StoredProcedureParameterStatement sp = (StoredProcedureParameterStatement) s;
                    MapFromStatement mstmt = sp.getMapFrom();
                    if (mstmt != null) {
                        Expression expression = mstmt.getValue();
                        if (expression != null)
                            expression.accept(exprVisitor);
                    }
                }
            }
            // recurse into target contents
            expandBlockContent(statement);
        } finally {
            inScopeLocalVars.pop();
        }
    }

    /**
     * Only a block-open integrity record is checked here. A record of any other kind is left
     * unchecked, and the contents are expanded either way.
     */
    public void visit(StoredProcedureParameterStatement statement) {
        // check parameter integrity
        ISchemaIntegrity integrity = statement.getIntegrity();
        if (integrity instanceof BlockOpenIntegrity) {
            checkBlockOpenIntegrity((BlockOpenIntegrity) integrity, statement);
        }
        // recurse
        expandBlockContent(statement);
    }

    private HashMap getParameterTypes(StoredProcedureStatement stmt) {
        HashMap result = new HashMap();
        ArrayList params = new ArrayList();
        String signature = stmt.getSignature();
        if (signature == null)
            return result;
        try {
            StringTokenizer tok1 = new StringTokenizer(signature, "()"); //$NON-NLS-1$
            if (!tok1.hasMoreTokens())
                return result;
            String token = tok1.nextToken();
            if (!tok1.hasMoreElements())
                return result;
            token = tok1.nextToken();
            tok1 = new StringTokenizer(token, ","); //$NON-NLS-1$
            while (tok1.hasMoreTokens()) {
                token = tok1.nextToken();
                StringTokenizer tok2 = new StringTokenizer(token);
                String dataType = tok2.nextToken();
                if (dataType.equals("OUT"))//$NON-NLS-1$
                    continue;
                if (!tok2.hasMoreTokens())
                    continue;
                params.add(tok2.nextToken());
            }
        } catch (NoSuchElementException exc) {
        }
        return result;
    }

    /**
     * An update whose mappable is null is skipped entirely. Otherwise it is handled like a delete,
     * and then, after its root name has been popped, it gets a warning when FindMappingVisitor
     * reports no mapping.
     */
    public void visit(UpdateStatement statement) {
        // Do database
        if (statement.getMappable() != null) {
            inScopeLocalVars.push(statement.getRootName());
            try {
                Expression expression = statement.getWhereClause();
                if (expression != null) {
                    expression.accept(exprVisitor);
                }
                // recurse
                expandBlockContent(statement);
            } finally {
                inScopeLocalVars.pop();
            }
            // Now visit contents looking for mapFrom
            FindMappingVisitor fmv = new FindMappingVisitor();
            if (!fmv.isMapped(statement)) {
                MappingProblemMarker
                        .createMappingMarker(
                                this.file,
                                "MappingMarkers_UpdateColumnUnmapped", IMarker.SEVERITY_WARNING, statement, new Object[] { statement.getTargetMapName() }); //$NON-NLS-1$
            }
        }
    }

    public void visit(WildcardAttributeMsgStatement statement) {
        // reference this wildcard
        EObject mappable = statement.getMappable();
        // Only a wildcard mappable is walked and expanded. An attribute wildcard statement with
        // any other mappable has no children visited.
        if (mappable instanceof XSDWildcard) {
            xsdModelVisitor.visitConcreteComponent((XSDWildcard) mappable);
            // recurse
            expandBlockContent(statement);
        }
    }

    public void visit(WildcardMsgStatement statement) {
        // Element wildcards are referenced and expanded only while visitingMsgBody is true. That
        // flag is set only below the body element of an assembly target.
        if (visitingMsgBody) {
	        // reference this wildcard
	        EObject mappable = statement.getMappable();
	        if (mappable instanceof XSDWildcard) {
	            xsdModelVisitor.visitConcreteComponent((XSDWildcard) mappable);
	            // recurse
	            expandBlockContent(statement);
	        }
        }
    }

    /**
     * A table publishes three symbols: the table, its schema and its database. For example, table
     * T in schema S of database D yields URIs built from (D,S,T), (D,S) and (D). A database
     * publishes only its own URI. Any other object is ignored.
     */
    private void publishRdbSymbols(Object t) {
        if (t instanceof Table) {
            Table table = (Table) t;
            Schema schema = table.getSchema();
            Database db = schema.getDatabase();
            String referenceURI = new RDBProtocol().composeUriForTable(db.getName(), schema.getName(), table.getName());
            this.rdbPublisher.addReferenceSymbol(referenceURI);
            String schemaURI = new RDBProtocol().composeUriForSchema(db.getName(), schema.getName());
            this.rdbPublisher.addReferenceSymbol(schemaURI);
            String dbURI = new RDBProtocol().composeUriForDatabase(db.getName());
            this.rdbPublisher.addReferenceSymbol(dbURI);
        }
        if (t instanceof Database) {
            Database db = (Database) t;
            String dbURI = new RDBProtocol().composeUriForDatabase(db.getName());
            this.rdbPublisher.addReferenceSymbol(dbURI);
        }
    }

    /**
     * Supplies the message set name for the unresolved-source-element marker text. It returns an
     * empty string for roots that are neither message target nor message source roots.
     */
    private String getMessageSetName(Object target) {
        MessageHandle handle = null;
        if (target instanceof MsgTargetMapRoot) {
            MsgTargetMapRoot root = (MsgTargetMapRoot) target;
            handle = root.getHandle();
            return handle.getMessageSetName();
        } else if (target instanceof MsgSourceMapRoot) {
            MsgSourceMapRoot root = (MsgSourceMapRoot) target;
            handle = root.getHandle();
            return handle.getMessageSetName();
        } else {
            return ""; //$NON-NLS-1$
        }
    }

    /**
     * Missing-content records produce markers only when the set is not empty.
     */
    private void checkBlockOpenIntegrity(BlockOpenIntegrity boi, Statement statement) {
        Set missingContent = boi.getMissingContentRecords();
        if (!missingContent.isEmpty()) {
            processContentIntegrity(statement, missingContent);
        }
    }

    /**
     * An unresolved mappable is reported as an error, and the misplacement and block checks are
     * skipped. A misplaced statement is reported as a warning, but its block contents are still
     * checked.
     */
    private void checkMapStructureIntegrity(MapStructureIntegrity msi, Statement statement) {
        // if statement missing target - report that and don't
        // check anything else.
        if (msi.isMappableUnresolved()) {
            MappingProblemMarker.createMappingMarker(file, "MappingMarkers_misplacedTarget",
                IMarker.SEVERITY_ERROR, statement, new Object[] {
                        getStatementMarkerInsert(statement), getParentMapStructureName(statement) });
        } else {
            // report that statement is in the wrong place if appropriate
            if (msi.isStatementMisplaced()) {
                MappingProblemMarker.createMappingMarker(file, "MappingMarkers_misplacedTarget",
                    IMarker.SEVERITY_WARNING, statement, new Object[] {
                            getStatementMarkerInsert(statement), getParentMapStructureName(statement) });
            }
            // check block integrity
            checkBlockOpenIntegrity(msi, statement);
        }
    }

    /**
     * Each missing-content record gets one warning on the source statement. The message key
     * depends on whether a preceding statement, a following statement and a missing content name
     * are present, which gives eight keys. For example, a record with a preceding statement, no
     * following statement and a name uses the start_name key with the source, start and name
     * labels.
     */
    private void processContentIntegrity(Statement srcStatement, Set records) {
        for (Iterator rit = records.iterator(); rit.hasNext();) {
            BlockOpenIntegrity.MissingContentRecord rec = (BlockOpenIntegrity.MissingContentRecord) rit.next();
            String srcMarkerInsert = getStatementMarkerInsert(srcStatement);
            Statement startStatement = rec.getMissingAfterStatement();
            String startMarkerInsert = (startStatement == null) ? null : getStatementMarkerInsert(startStatement);
            Statement endStatement = rec.getMissingBeforeStatement();
            String endMarkerInsert = (endStatement == null) ? null : getStatementMarkerInsert(endStatement);
            String targetName = rec.getMissedContentName();

            if (startMarkerInsert != null && endMarkerInsert != null) {
                if (targetName != null) {
                    MappingProblemMarker.createMappingMarker(file,
                        "MappingMarkers_missingTarget_start_end_name", IMarker.SEVERITY_WARNING, srcStatement,
                        new Object[] { srcMarkerInsert, startMarkerInsert, endMarkerInsert, targetName });
                } else {
                    MappingProblemMarker.createMappingMarker(file, "MappingMarkers_missingTarget_start_end",
                        IMarker.SEVERITY_WARNING, srcStatement, new Object[] {
                                srcMarkerInsert, startMarkerInsert, endMarkerInsert });
                }
            } else if (startMarkerInsert != null) {
                if (targetName != null) {
                    MappingProblemMarker
                            .createMappingMarker(file, "MappingMarkers_missingTarget_start_name",
                                IMarker.SEVERITY_WARNING, srcStatement, new Object[] {
                                        srcMarkerInsert, startMarkerInsert, targetName });
                } else {
                    MappingProblemMarker.createMappingMarker(file, "MappingMarkers_missingTarget_start",
                        IMarker.SEVERITY_WARNING, srcStatement, new Object[] {
                                srcMarkerInsert, startMarkerInsert });
                }
            } else if (endMarkerInsert != null) {
                if (targetName != null) {
                    MappingProblemMarker.createMappingMarker(file, "MappingMarkers_missingTarget_end_name",
                        IMarker.SEVERITY_WARNING, srcStatement, new Object[] {
                                srcMarkerInsert, endMarkerInsert, targetName });
                } else {
                    MappingProblemMarker.createMappingMarker(file, "MappingMarkers_missingTarget_end",
                        IMarker.SEVERITY_WARNING, srcStatement, new Object[] {
                                srcMarkerInsert, endMarkerInsert });
                }
            } else {
                if (targetName != null) {
                    MappingProblemMarker.createMappingMarker(file, "MappingMarkers_missingTarget_name",
                        IMarker.SEVERITY_WARNING, srcStatement, new Object[] { srcMarkerInsert, targetName });
                } else {
                    MappingProblemMarker.createMappingMarker(file, "MappingMarkers_missingTarget",
                        IMarker.SEVERITY_WARNING, srcStatement, new Object[] { srcMarkerInsert });
                }
            }

        }
    }

    /**
     * Exact class matches are tested before the instanceof checks, so these statement kinds always
     * get their dedicated label. Target-map statements use their target name, and named structures
     * use their mappable name. Anything else gets an empty label.
     */
    private String getStatementMarkerInsert(Statement statement) {
        EClass ec = statement.eClass();
        // check dedicated "miny languages" first:
        if (ec == MsgPackage.eINSTANCE.getWildcardMsgStatement())
            return _markerInsertWildcardElement;
        if (ec == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement())
            return _markerInsertWildcardAttribute;
        if (ec == MaplangPackage.eINSTANCE.getForEachStatement())
            return _markerInsertForEach;
        if (ec == MaplangPackage.eINSTANCE.getQualifyStatement())
            return _markerInsertQualify;
        if (ec == MaplangPackage.eINSTANCE.getConditionStatement())
            return _markerInsertCondition;
        if (ec == MaplangPackage.eINSTANCE.getDefaultStatement()) {
            return _markerInsertDefault;
        }
        if (statement instanceof AbstractTargetMapStatement) {
            return ((AbstractTargetMapStatement) statement).getTargetMapName();
        }
        if (statement instanceof NamedMapStructureStatement) {
            return ((NamedMapStructureStatement) statement).getMappableName();
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * Climbs the block-open chain and returns the name of the first target-map, named-structure or
     * operation ancestor. It returns null when the chain ends without one.
     */
    private String getParentMapStructureName(Statement statement) {
        Statement parent = statement.getBlockOpen();
        while (parent != null) {
            if (parent instanceof AbstractTargetMapStatement) {
                return ((AbstractTargetMapStatement) parent).getTargetMapName();
            } else if (parent instanceof NamedMapStructureStatement) {
                return ((NamedMapStructureStatement) parent).getMappableName();
            } else if (parent instanceof MapOperation) {
                return ((MapOperation) parent).getName();
            }
            parent = parent.getBlockOpen();
        }
        return null;
    }

    /**
     * Checks the expressions handed to it by the statement visits. It reads and changes the outer
     * visitor's state: the scope stack, the walkers, and the current offset that its markers use.
     */
    public class ExpressionVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {

        public ExpressionVisitor() {

        }

        public void visit(ErrorInExpression exp) {

            // The text is parsed again, and a marker is raised only if the new parse also yields
            // an error expression.
            MappingExpressionParser p = new MappingExpressionParser(exp.getText());
            if (p.getExpression() instanceof ErrorInExpression) {
                // parser error
                Object[] errInfo = p.getParserErrValues();
                // The first parser error value is used as the marker's message key. Any further
                // values become its arguments. When the key is the only value, the arguments stay
                // null.
                Object[] args = (Object[]) null;
                if (errInfo.length > 1)
                    args = Arrays.asList(errInfo).subList(1, errInfo.length).toArray();
                // Climbs to the outermost enclosing expression. The object that contains it is
                // taken to be the statement the marker is attached to.
                Expression root = exp;
                while (root.eContainer() instanceof Expression) {
                    root = (Expression) root.eContainer();
                }
                MappingProblemMarker.createMappingMarker(file, (String) errInfo[0], IMarker.SEVERITY_ERROR,
                    (Statement) root.eContainer(), args);
            }
        }

        public void visit(MappableReferenceExpression exp) {
            // Checks run in this order: null path, a path not starting with "$", and an unresolved
            // map root. Each of these raises an error and stops. A name not in scope is reported
            // but does not stop the segment checks.
            if (exp.getPath() == null) {
                MappingProblemMarker.createMappingMarker(file, "MappingMarkers_invalidMre", //$NON-NLS-1$
                        IMarker.SEVERITY_ERROR, referenceLocation, new Object[] { "" });//$NON-NLS-1$
                return;
            }
            if (!exp.getPath().startsWith("$")) { //$NON-NLS-1$
                MappingProblemMarker.createMappingMarker(file, "MappingMarkers_invalidMre", //$NON-NLS-1$
                        IMarker.SEVERITY_ERROR, referenceLocation, new Object[] { exp.getPath() });
                return;
            }
            MapRoot r = exp.getMapRoot();
            if (r == null) {
                MappingProblemMarker.createMappingMarker(file, "MappingMarkers_unresolvedMapRoot", //$NON-NLS-1$
                        IMarker.SEVERITY_ERROR, referenceLocation, new Object[] { exp.getPath() });
                return;
            }
            // Check that the mappable reference actually refers to something
            // that has been visited.
            if (!inScopeLocalVars.contains(exp.getName())) {
                MappingProblemMarker.createMappingMarker(file, "MappingMarkers_Select",
                    IMarker.SEVERITY_ERROR, referenceLocation, new Object[] { exp.getName() });
            }
            // Message references walk every segment. Each resolved segment is published unless
            // publishing has been turned off, and any predicate on the segment is validated. The
            // first unresolved segment raises an error that names the message set.
            if (r instanceof IMsgMapRoot) {

                // Message
                // Note we are relying on the type root to be the right kind;
                // no marker is created for the wrong kind.
                boolean isAssembly = (((IMsgMapRoot) r).getHandle().getMessageKind() == MessageKind.ASSEMBLY_LITERAL);
                XSDElementDeclaration msgBody = null;
                // The body element is looked up only for assembly roots. For any other kind of
                // root, msgBody stays null.
                if (isAssembly) { 
                    msgBody = getMsgBody((IMsgMapRoot) r);
                }
                MapPathSegment seg = exp.getNextSegment();
                // This applies to WSDL SOAP as well as to a folder in an
                // assembly.
                boolean registerReference = true;
                // In an assembly, a path whose first segment is a folder or header root other than
                // the body publishes no references at all. Its predicates and unresolved segments
                // are still checked.
                if ((seg != null) && isAssembly && (seg.getMappable() instanceof XSDElementDeclaration)) {
                    XSDElementDeclaration msgRoot = (XSDElementDeclaration) seg.getMappable();
                    XSDElementDeclaration msgRoot2 = msgRoot.getResolvedElementDeclaration();
                    if ((msgRoot2 != msgBody) && MessageHeaderConstants.FOLDER_AND_HEADER_ROOT_ELEMENTS.contains(msgRoot2.getName())) {
                    	registerReference = false;
                    }
                }

                while (seg != null) {
                    EObject target = seg.getMappable();
                    if (target != null) {
                        // A wildcard ends the whole check at that point, so later segments and
                        // their predicates are not examined.
                        if (target instanceof XSDWildcard) {
                            // Don't look farther as the rest of the expression
                            // is unresolvable pending getting the input at
                            // runtime.
                            return;
                        } else {
	                    	if (registerReference) {
                                if (target instanceof XSDElementDeclaration) {
                                    XSDElementDeclaration elem = (XSDElementDeclaration) target;
                                    XSDElementDeclaration resolved = elem.getResolvedElementDeclaration();
                            		// A segment that resolves to the body element adds only the
                            		// body's global element symbol, matching how element
                            		// statements treat the body.
                            		if (resolved != msgBody) {
                            			xsdModelVisitor.visitConcreteComponent((XSDConcreteComponent) target);
                            		} else {
                            			xsdPublisher.addGlobalElementSymbol(resolved);
                            		}
		                        } else {
		                            xsdModelVisitor.visitConcreteComponent((XSDConcreteComponent) target);
		                        }
	                    	}
                            Expression predicate = ((MsgPathComponent) seg).getPredicate();
                            if (predicate != null) {
                                predicate.accept(exprVisitor);
                            }
                        }
                    } else {
                        MappingProblemMarker.createMappingMarker(file,
                            "MappingMarkers_unresolvedSourceElement", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
                            referenceLocation, new Object[] { exp.getPath(), getMessageSetName(r) });
                        return;
                    }
                    seg = seg.getNextSegment();
                }
            } else if (r instanceof StoredProcedureStatement) {
                // Stored procedure references resolve only from the first segment onward. A
                // reference with no segment after the root is accepted without any check.
                boolean procedureFound = false;

                StoredProcedureStatement sp = (StoredProcedureStatement) r;
                String mappableName = exp.getName();
                MapPathSegment seg = exp.getNextSegment();
                if (seg != null) {
                    String mappableName2 = seg.getEntityName();
                    seg = seg.getNextSegment();
                    // With exactly one segment, the name is looked up among parameters, then
                    // result sets, then the return value. Result set columns are searched last,
                    // and only when the segment count is one and the reference's name differs from
                    // the procedure's node name.
                    if (seg == null) {
                        // Could be a parameter, a result set, or a column
                        // of a result set
                        Iterator it = sp.getBlockContents().iterator();
                        while (it.hasNext()) {
                            Statement s = (Statement) it.next();
                            if (s instanceof StoredProcedureParameterStatement) {
                                StoredProcedureParameterStatement p = (StoredProcedureParameterStatement) s;
                                if (p.getName().equals(mappableName2)) {
                                    procedureFound = true;
                                    break;
                                }
                            }
                        }
                        if (!procedureFound) {
                            it = sp.getResultSets().iterator();
                            while (it.hasNext()) {
                                StoredProcedureResultSet set = (StoredProcedureResultSet) it.next();
                                if (set.getName().equals(mappableName2)) {
                                    procedureFound = true;
                                    break;
                                }
                            }
                        }
                        if (!procedureFound) {
                            StoredProcedureReturnValue ret = sp.getReturnValue();
                            if (ret != null) {
                                if (ret.getName().equals(mappableName2)) {
                                    procedureFound = true;
                                }
                            }
                        }
                        if (!procedureFound) {
                            // search the result set columns,
                            // e.g. $sp1/Col1 might mean $sp1/RS1/Col1
                            if (exp.getSegmentCount() == 1) {
                                if (!mappableName.equals(sp.getNodeName())) {
                                    Iterator it0 = sp.getResultSets().iterator();
                                    while (it0.hasNext()) {
                                        StoredProcedureResultSet set = (StoredProcedureResultSet) it0.next();
                                        Iterator it1 = set.getResultSetColumns().iterator();
                                        while (it1.hasNext()) {
                                            StoredProcedureResultSetColumn col = (StoredProcedureResultSetColumn) it1.next();
                                            if (mappableName2.equals(col.getName())) {
                                                procedureFound = true;
                                                break;

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With more segments, the reference counts as found when the second
                        // segment has an RDB mappable. Deeper segments are not examined.
                        if (((RdbPathComponent) seg).getRdbMappable() != null) {
                            // Look for a result set or a column within a result
                            // set
                            procedureFound = true;
                        }
                    }
                    if (!procedureFound) {
                        MappingProblemMarker.createMappingMarker(file,
                            "MappingMarkers_unresolvedSPSourceElement", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
                            referenceLocation, new Object[] { exp.getPath() });
                        return;
                    }

                }

            } else {
                // Rdbase
                MapPathSegment seg = exp.getNextSegment();
                // Every segment of a database reference must resolve. Each resolved one is passed
                // to the RDB walker to publish its symbols, and the first unresolved one raises an
                // error and stops the walk.
                while (seg != null) {
                    EObject target = ((RdbPathComponent) seg).getRdbMappable();
                    if (target == null) {
                        MappingProblemMarker.createMappingMarker(file,
                            "MappingMarkers_unresolvedSourceColumn", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
                            referenceLocation, new Object[] { exp.getPath() });
                        return;
                    } else {
                        rdbModelVisitor.visitEObject(target);
                    }
                    seg = seg.getNextSegment();
                }
            }

        }

        public void visit(ForExpression exp) {
            Expression returnExpression = exp.getReturnExpression();
            // With no return expression nothing is checked, and the clause paths are not visited
            // either.
            if (returnExpression == null) {
                return;
            }
            int localVarCount = 0;
            // Each clause variable is pushed with a "$" prefix and counted, so exactly those
            // entries can be popped afterwards. For example, two clause items named a and b push
            // "$a" and "$b", and two pops follow.
            for (Iterator iterator = exp.getClause().iterator(); iterator.hasNext();) {
                SimpleForClauseItem item = (SimpleForClauseItem) iterator.next();
                VariableDeclarationExpression var = item.getVariable();
                // push list of in scope variables.
                inScopeLocalVars.push('$' + var.getName());
                localVarCount++;
            }

            // Inside the for expression we can reference the
            // declared local variables

            returnExpression.accept(this);
            // Pops only the variables this expression pushed, leaving outer scope entries in place
            // for sibling expressions.
            while (localVarCount > 0) {
                inScopeLocalVars.pop();
                localVarCount--;
            }
        }

        @Override
        public void visit(VariableReferenceExpression exp) {
            // The base visit runs first. Then a warning is raised, using the current offset, when
            // the name is not found as a known constant.
            super.visit(exp);
            if (!isVarDeclarationExist(exp)) {
                MappingProblemMarker.createMappingMarker(file, "MappingMarkers_invalidVariableReference",
                    IMarker.SEVERITY_WARNING, referenceLocation, new Object[] { exp.getText() });
            }

        }

        /**
         * Only names prefixed "$mq:" or "$esql:" can return true. The prefix is stripped, so
         * "$esql:X" becomes "X", and the remainder is binary-searched in that resource's sorted
         * list. Any other name returns false. A failure while loading the list is logged at severe
         * level and also returns false.
         */
        @SuppressWarnings("unchecked")
        private boolean isVarDeclarationExist(VariableReferenceExpression exp) {
            List consArray = null;
            AbstractConstantResource resource = null;
            String varName = exp.getText();
            if (varName.startsWith("$mq:")) { //$NON-NLS-1$
                varName = varName.substring(4);
                resource = MQConstantResource.getInstance();
            } else if (varName.startsWith("$esql:")) { //$NON-NLS-1$
                varName = varName.substring(6);
                resource = ESQLConstantResource.getInstance();
            }
            if (resource != null) {
                try {
                    consArray = resource.getSortedContentArrayList();
                    if (Collections.binarySearch(consArray, varName) < 0) {
                        return false;
                    }
                    return true;
                } catch (Exception e) {
                    UtilityPlugin.getLogger().log(Level.SEVERE,
                        "Exception occurs when loading MQ Constants XQuery file"); //$NON-NLS-1$
                    UtilityPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * An implementation of {@link com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler} that is used to construct
     * references for the various XSDModel objects to a {@link #BUILDER_REFERENCE_TABLE}
     */
    public class XSDMapReferenceSymbolPublisher implements IXSDModelHandler {
        // The composer that will be used to compose reference URI's
        private XSDPublicSymbolComposer composer = new XSDPublicSymbolComposer();

        /**
         * Returns whether the given XSDSchema is defined in plugin space and hence we should not add references for
         * symbols within it.
         * 
         * @param xsdSchema
         */
        private boolean isDefinedInPluginSpace(XSDSchema xsdSchema) {
            // A schema counts as plugin space when its resource URI is a plugin URI or equals one
            // of the two stored paths. Every handler below returns early for such schemas.
            URI xsdURI = xsdSchema.eResource().getURI();
            String xsdURIString = xsdURI.toString();
            if (PlatformProtocol.isInPlugin(xsdURI) || _v8LocalEnvironmentFilePath.equals(xsdURIString)
                    || _v8BlobFilePath.equals(xsdURIString)) {
                return true;
            }
            return false;
        }

        /**
         * Adds the global element symbol unless the element is defined in plugin space.
         * 
         * @param modelObject
         */
        public void addGlobalElementSymbol(XSDElementDeclaration modelObject) {
            // The plugin-space check uses the declaration's own schema, so a global element
            // declared in a plugin schema adds nothing.
            if (isDefinedInPluginSpace(modelObject.getSchema())) {
                return;
            }
            String referenceURI = composer.getGlobalElementSymbol(modelObject);
            addReferenceSymbol(referenceURI);
        }

        /**
         * Null symbols are dropped. Each reference is tagged with the current offset as a string,
         * for example "-1" before any statement has been visited.
         */
        private void addReferenceSymbol(String symbol) {
            if (symbol == null) {
                return;
            }
            BUILDER_REFERENCE_TABLE.addReference(file, symbol, Integer.toString(referenceLocation), ""); //$NON-NLS-1$
        }

        public void handleAttributeUse(XSDAttributeUse modelObject) {
            // There is no scenario where a URI is composed for attribute use.
        }

        public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition modelObject) {
            // Can't map to a group - so no references to create.
        }

        /**
         * Three kinds of symbol are possible: a ref symbol for a reference, a global symbol for a
         * resolved top-level declaration, or a local symbol for a resolved nested declaration.
         */
        public void handleAttributeDeclaration(XSDAttributeDeclaration modelObject) {
            if (isDefinedInPluginSpace(modelObject.getSchema())) {
                return;
            }
            XSDAttributeDeclaration resolvedDeclaration = modelObject.getResolvedAttributeDeclaration();
            String referenceURI = null;
            if (modelObject.equals(resolvedDeclaration)) {
                // This is a resolved declaration
                if (modelObject.isGlobal()) {
                    // Find the global declaration reference symbol
                    referenceURI = composer.getGlobalAttributeSymbol(modelObject);
                } else {
                    // Find the local declaration reference symbol
                    referenceURI = composer.getLocalAttributeSymbol(modelObject);
                }
            } else {
                // Find the id of the ref
                referenceURI = composer.getAttributeRefSymbol(modelObject);
            }
            addReferenceSymbol(referenceURI);
        }

        public void handleAttributeWildcard(XSDWildcard modelObject) {
            if (isDefinedInPluginSpace(modelObject.getSchema())) {
                return;
            }
            String referenceURI = composer.getWildCardAttributeSymbol(modelObject);
            addReferenceSymbol(referenceURI);
        }

        public void handleModelGroupDefinition(XSDModelGroupDefinition modelObject) {
            // Can't map to a group - so no references to create.
        }

        public void handleModelGroup(XSDModelGroup modelObject) {
            // Can't map to a group - so no references to create.
        }

        public void handleParticle(XSDParticle modelObject) {
            // Can't map to a particle - so no references to create.
        }

        public void handleElementDeclaration(XSDElementDeclaration modelObject) {
            if (isDefinedInPluginSpace(modelObject.getSchema())) {
                return;
            }
            XSDElementDeclaration resolvedDeclaration = modelObject.getResolvedElementDeclaration();
            String referenceURI = null;
            // The SOAP 1.1 envelope test uses the resolved declaration, so references to the
            // envelope are skipped as well as the envelope itself.
            if (isV7SoapEnvelope(resolvedDeclaration.getTargetNamespace(), resolvedDeclaration.getName())) {
            	return;
            }
            // Resolved global elements go through addGlobalElementSymbol, which checks plugin
            // space again. Local elements and references use the composer directly.
            if (modelObject == resolvedDeclaration) {
                // This is a resolved declaration
                if (modelObject.isGlobal()) {
                    // Find the global declaration reference symbol
                    addGlobalElementSymbol(resolvedDeclaration);
                } else {
                    // Find the local declaration reference symbol
                    referenceURI = composer.getLocalElementSymbol(resolvedDeclaration);
                    addReferenceSymbol(referenceURI);
                }
            } else {
                // Find the id of the ref
                referenceURI = composer.getElementRefSymbol(modelObject);
                addReferenceSymbol(referenceURI);
            }
        }

        public void handleElementWildcard(XSDWildcard modelObject) {
            if (isDefinedInPluginSpace(modelObject.getSchema())) {
                return;
            }
            // Wildcards recognised as message wildcards by the helper create no reference.
            if (MXSDMessageWildcardHelper.getInstance().isMessageWildcard(modelObject)) {
                return;
            }
            String referenceURI = composer.getWildCardElementSymbol(modelObject);
            addReferenceSymbol(referenceURI);
        }

        public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition modelObject) {
            // Identity constraints are not referenced.

        }

        public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition modelObject) {
            if (isDefinedInPluginSpace(modelObject.getSchema())) {
                return;
            }
            String referenceURI = null;

            // MapValidationHelper.isGlobalType decides between the global and local symbol for the
            // type.
            if (MapValidationHelper.isGlobalType(modelObject)) {
                // Find the global type reference symbol
                referenceURI = composer.getGlobalSimpleTypeSymbol(modelObject);
            } else {

                // Find the local type reference symbol
                referenceURI = composer.getLocalSimpleTypeSymbol(modelObject);
            }
            addReferenceSymbol(referenceURI);

        }

        public void handleComplexTypeDefinition(XSDComplexTypeDefinition modelObject) {
            if (isDefinedInPluginSpace(modelObject.getSchema())) {
                return;
            }
            String referenceURI = null;

            // Complex types make the same global or local choice as simple types.
            if (MapValidationHelper.isGlobalType(modelObject)) {
                // Find the global type reference symbol
                referenceURI = composer.getGlobalComplexTypeSymbol(modelObject);
            } else {

                // Find the local type reference symbol
                referenceURI = composer.getLocalComplexTypeSymbol(modelObject);
            }
            addReferenceSymbol(referenceURI);

        }
    }

    /**
     * An implementation of {@link com.ibm.etools.mft.mapping.rdbwalker.IRDBModelHandler} that is used to construct
     * references for the various RDB model objects to a {@link #BUILDER_REFERENCE_TABLE}
     */
    public class RDBMapReferenceSymbolPublisher implements IRDBModelHandler {
        /**
         * Symbols are passed straight to the shared table with the current offset. There is no
         * null filter here, unlike the XSD publisher.
         */
        private void addReferenceSymbol(String symbol) {
            BUILDER_REFERENCE_TABLE.addReference(file, symbol, Integer.toString(referenceLocation), ""); //$NON-NLS-1$
        }

        public void handleDatabase(Database database) {
            String uri = new RDBProtocol().composeUriForDatabase(database.getName());
            addReferenceSymbol(uri);
        }

        /**
         * Stored procedure objects and their parts create no references.
         */
        public void handleStoredProcedure(
                StoredProcedureStatement proc) {
        }
        
        public void handleStoredProcedureParameter(
                StoredProcedureParameterStatement param) {
        }
        
        public void handleStoredProcedureReturnValue(
                StoredProcedureReturnValue retVal) {
        }
        
        public void handleStoredProcedureResultSet(
                StoredProcedureResultSet rs) {
        }
        
        public void handleStoredProcedureResultSetColumn(
                StoredProcedureResultSetColumn rsc) {
        }              
        
        public void handleSchema(Schema schema) {
            Database database = (Database) schema.getDatabase();
            String uri = new RDBProtocol().composeUriForSchema(database.getName(), schema.getName());
            addReferenceSymbol(uri);
        }

        public void handleTable(Table table) {
            Schema schema = (Schema) table.getSchema();
            Database database = (Database) schema.getDatabase();
            String uri = new RDBProtocol().composeUriForTable(database.getName(), schema.getName(), table.getName());
            addReferenceSymbol(uri);
        }

        /**
         * A column URI is built from its full chain of database, schema, table and column names.
         */
        public void handleColumn(Column column) {
            Table table = column.getTable();
            Schema schema = (Schema) table.getSchema();
            Database database = (Database) schema.getDatabase();
            String uri = new RDBProtocol().composeUriForColumn(database.getName(), schema.getName(), table.getName(),
                    column.getName());
            addReferenceSymbol(uri);
        }

    }

    /**
     * Cache of body elements per message root, created on first use and keyed by the root object.
     */
    private Map<IMsgMapRoot, XSDElementDeclaration> msgBodies = null;
    
    private XSDElementDeclaration getMsgBody(IMsgMapRoot root) {
    	if (msgBodies == null) {    		
    		msgBodies = new HashMap<IMsgMapRoot, XSDElementDeclaration>();
    	}

    	// containsKey is used instead of a null test, so a root whose body lookup returned null is
    	// cached and not looked up again.
    	if (msgBodies.containsKey(root)) {
    		return msgBodies.get(root);
    	} else {
    		XSDElementDeclaration body = (XSDElementDeclaration) domain.getMessageBody(root);
    		msgBodies.put(root, body);
    		return body;
    	}
    	
    }
    
    /**
     * Only the innermost target map is inspected. Outside any target map the result is false, and
     * the target's mappable is assumed to be a message map root.
     */
    private boolean isMessageAssembly() {
        if (this.msgTargetMaps.isEmpty()) { return false; }
        MsgTargetMapStatement s = (MsgTargetMapStatement) msgTargetMaps.peek();
        if (((IMsgMapRoot) s.getMappable()).getHandle().getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
            return true;
        } else {
            return false;
        }
    }    

    // V7 SOAP envelope constants
	private static final String SOAP_ENVELOPE_1_1_NS = "http://schemas.xmlsoap.org/soap/envelope/"; //$NON-NLS-1$
	private static final String SOAP_ENVELOPE_NAME = "Envelope";

	/**
	 * True only for the exact SOAP 1.1 envelope namespace together with the local name Envelope.
	 * Such envelopes are kept out of the root message references and out of element references.
	 */
	private boolean isV7SoapEnvelope(String namespace, String name) {
		if (SOAP_ENVELOPE_1_1_NS.equals(namespace) && SOAP_ENVELOPE_NAME.equals(name)) {
			return true;
		} else {
			return false;
		}
    }   
    
}
