/*
 * Walks a parsed mapping operation and does two jobs in one pass: it records a dependency
 * reference for each schema, database or message symbol the map uses, and it raises problem
 * markers on the file for unresolved, misplaced, missing or mistyped map content. The outer
 * visitor descends statement blocks through expandBlockContent, checking each child's integrity
 * record before visiting it. Expressions go to the nested ExpressionVisitor, which resolves path
 * segments. The two publisher inner classes write references into the builder reference table,
 * tagged with the statement offset held in referenceLocation. Scope stacks and message-assembly
 * flags are pushed and restored around nested statements, so each visit sees the state of its
 * enclosing blocks.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mapping.codegen.esql.IEsqlCodeGenConstants;
import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.BlockOpenIntegrity.MissingContentRecord;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.emf.MaplangPlugin;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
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
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.ParameterStatement;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.mft.builder.xsi.xsdwalker.XSDModelVisitor;
import com.ibm.etools.mft.mapping.rdbwalker.IRDBModelHandler;
import com.ibm.etools.mft.mapping.rdbwalker.RDBModelVisitor;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.model.gplang.VariableReferenceExpression;
import com.ibm.etools.model.gplang.resource.MQConstantResource;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLStoredProcedure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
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
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MapPathValidationVisitor extends AbstractMsgRdbStatementVisitor {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2006 - All Rights Reserved. US "
			+ "Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	/**
	 * Marker labels are read from the bundle once per class load; getStatementMarkerInsert returns
	 * them so marker text can name the kind of statement at fault.
	 */
	private static final ResourceBundle maplangBundle = MaplangPlugin.getInstance().getResourceBundle();	
	private static final String _markerInsertWildcardElement = maplangBundle.getString("StmtLabel.Wildcard_Element"); //$NON-NLS-1$
	private static final String _markerInsertWildcardAttribute = maplangBundle.getString("StmtLabel.Wildcard_Attribute"); //$NON-NLS-1$
	private static final String _markerInsertForEach = maplangBundle.getString("StmtLabel.ForEachStatement"); //$NON-NLS-1$
	private static final String _markerInsertQualify = maplangBundle.getString("StmtLabel.QualifyStatement"); //$NON-NLS-1$
	private static final String _markerInsertCondition = maplangBundle.getString("StmtLabel.ConditionStatement"); //$NON-NLS-1$
	private static final String _markerInsertDefault = maplangBundle.getString("StmtLabel.DefaultStatement"); //$NON-NLS-1$
	private static final String _markerInsertSelect = maplangBundle.getString("StmtLabel.Select"); //$NON-NLS-1$

	/**
	 * Every published symbol ends up here, keyed by the file being validated; both publisher inner
	 * classes and visit(MapOperation) add to this table.
	 */
	protected final ReferencedTable BUILDER_REFERENCE_TABLE = (ReferencedTable)URIPlugin.getInstance().getDependencyGraphSchema()
	.getTable("Builder.ReferenceTable"); //$NON-NLS-1$
	
	private final IFile file;
	private final EditDomain domain;
	private final XSDMapReferenceSymbolPublisher xsdPublisher;
	private final RDBMapReferenceSymbolPublisher rdbPublisher;
	private final XSDModelVisitor xsdModelVisitor;
	private final RDBModelVisitor rdbModelVisitor;
	private final ExpressionVisitor exprVisitor;
	/**
	 * Start offset of the statement now being walked; the publishers record it as the reference
	 * location and expression markers are placed at it. It is -1 until the first statement is
	 * reached.
	 */
	private int referenceLocation;
	/**
	 * Root names of the sources and of the enclosing select, delete and update statements;
	 * ExpressionVisitor reports a path whose root name is not on this stack.
	 */
	private final Stack inScopeLocalVars = new Stack();
	/**
	 * Enclosing message target map statements; only the top one decides whether isMessageAssembly
	 * is true.
	 */
	private final Stack msgTargetMaps = new Stack();
	private XSDElementDeclaration msgBody = null; // body of current message-assembly target map; null if not in message assembly
	/**
	 * True while inside the body element of an assembly target; visit(WildcardMsgStatement)
	 * descends only when this is set.
	 */
	private boolean visitingMsgBody = false;
	private boolean visitingAssemblyElem = false; // flag to indicate nested visiting inside a non-body element
	/**
	 * Built lazily by getAssemblyElementNames; only its keys are used, as a set.
	 */
	private Map assemblyElemNames = null;
	/**
	 * Caches the result of domain.getMessageBody per map root, null results included, so each root
	 * is resolved once.
	 */
	private Map msgBodies = null; //map from MapRoot to Body Element
	
	/**
	 * The publishers are inner classes, so the model visitors built on them write into this
	 * instance's file, offset and reference table.
	 */
	public MapPathValidationVisitor(EditDomain domain, IFile file) {
		super();
		exprVisitor = new ExpressionVisitor(this);
		this.file = file;
		this.domain = domain;
		this.xsdPublisher = new XSDMapReferenceSymbolPublisher();
		this.rdbPublisher = new RDBMapReferenceSymbolPublisher();
		this.xsdModelVisitor = new XSDModelVisitor(xsdPublisher);
		this.rdbModelVisitor = new RDBModelVisitor(rdbPublisher);
		referenceLocation = -1;
	}

	/**
	 * Does nothing without a file; markers and references both need one to attach to.
	 */
	public void validate(MapOperation mapOper) {
		if (file != null) {
			// Source root names are pushed only when the file has no error markers yet; otherwise
			// the stack stays as the last run left it while the walk below still runs.
			if (!MappingProblemMarker.fileContainsErrors(file)) {
				inScopeLocalVars.clear();
				Iterator sourceRootIter = mapOper.getSourceMapRoots().iterator();
				while (sourceRootIter.hasNext()) {
					Object next = sourceRootIter.next();
					if (next instanceof MsgSourceMapRoot) {
						MsgSourceMapRoot sourceMapRoot = (MsgSourceMapRoot)next;
						inScopeLocalVars.push(sourceMapRoot.getRootName());
					}
				}
			}
			// Dispatches to visit(MapOperation), which publishes root symbols and then expands the
			// whole statement tree.
			mapOper.accept(this);
		}
	}

	/**
	 * Children are handled in list order, and each child's integrity record is checked before the
	 * child itself is visited, so markers for a parent's missing or misplaced content come before
	 * those raised inside it.
	 */
	protected void expandBlockContent(BlockOpenStatement stmt) {
		List content = stmt.getBlockContents();
		for (int i = 0; i < content.size(); ++i) {
			Statement contentStatement = (Statement)content.get(i);
			// Set before the integrity check and the visit so markers and references produced for
			// this child carry its own offset.
			this.referenceLocation = contentStatement.getStartOffset();
			if (contentStatement instanceof IIntegrity) {
				ISchemaIntegrity integrity = ((IIntegrity)contentStatement).getIntegrity();
				if (integrity instanceof MapStructureIntegrity) {
					checkMapStructureIntegrity((MapStructureIntegrity)integrity, contentStatement);
				} else if (integrity instanceof BlockOpenIntegrity) {
					checkBlockOpenIntegrity((BlockOpenIntegrity)integrity, contentStatement);
				}
			}
			contentStatement.accept(this);				
		}
		// Restores the parent's offset, because callers such as the insert and select visits raise
		// markers or publish after expansion returns.
		this.referenceLocation = stmt.getStartOffset();
	}
	
	/**
	 * Only a resolved attribute declaration is walked for symbols; the block contents are expanded
	 * either way.
	 */
	public void visit(AttributeMsgStatement attrMsgStmt) {
		EObject mappable = attrMsgStmt.getMappable();
		if (mappable instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attDecl = (XSDAttributeDeclaration)mappable;
			xsdModelVisitor.visitConcreteComponent(attDecl);
		}
		expandBlockContent(attrMsgStmt);	
	}

	/**
	 * Only the call expression is checked; this statement has no block to expand.
	 */
	public void visit(CallOperationStatement stmt) {
		Expression expr = stmt.getExpression();
		if (expr != null)
			expr.accept(exprVisitor);
	}

	/**
	 * A column statement with no mappable is skipped together with its block; a mappable that is
	 * not an RDBColumn still has its block expanded.
	 */
	public void visit(ColumnStatement colStmt) {
		if(colStmt.getMappable() != null){
			if(colStmt.getMappable() instanceof RDBColumn)
				rdbModelVisitor.visitEObject(colStmt.getMappable());
			expandBlockContent(colStmt);
		}
	}

	/**
	 * The condition is checked before the block so its references carry the condition statement's
	 * offset.
	 */
	public void visit(ConditionStatement condStmt) {
		Expression condition = condStmt.getCondition();
		if (condition != null)
			condition.accept(exprVisitor);
		this.expandBlockContent(condStmt);	
	}

	public void visit(DefaultStatement defStmt) {
		expandBlockContent(defStmt);
		
	}

	/**
	 * A statement with no resolved mappable is skipped with its whole block, so nothing below it
	 * is published or checked.
	 */
	public void visit(ElementMsgStatement elemMsgStmt) {
		XSDComponent mappable = (XSDComponent) elemMsgStmt.getMappable();
		if(mappable == null)
			return;
		
		// Saved flags are restored after the block, so a body or assembly element entered here
		// does not leak into sibling statements.
		boolean savedInBody = visitingMsgBody;
		boolean savedInAssemblyElement = visitingAssemblyElem;
		// In an assembly, the body element publishes only its global element symbol, and
		// header-like elements are neither walked nor published. Their descendants inherit
		// visitingAssemblyElem and are skipped too, unless one of them is the body.
		if (isMessageAssembly() && mappable instanceof XSDElementDeclaration) {
			XSDElementDeclaration elemDecl = ((XSDElementDeclaration)mappable).getResolvedElementDeclaration();
			if (elemDecl == msgBody) {
				xsdPublisher.addGlobalElementSymbol(elemDecl);
				visitingMsgBody = true;
			}	
			else if (!visitingMsgBody && (visitingAssemblyElem || isAssemblyElementName(elemMsgStmt.getMappableName()))) {
				visitingAssemblyElem = true;
			}
			else  { //not inside an assembly element, so the mappable is visited
				xsdModelVisitor.visitConcreteComponent(mappable);
			}
		}
		else {
			xsdModelVisitor.visitConcreteComponent(mappable);
		}
		expandBlockContent(elemMsgStmt);
		visitingMsgBody = savedInBody;
		visitingAssemblyElem = savedInAssemblyElement;
	}

	/**
	 * A delete with no mappable is skipped together with its where clause and block.
	 */
	public void visit(DeleteStatement deleteStmt) {
		if (deleteStmt.getMappable() != null) {
			// Pushed so paths in the where clause and block that use the delete's root name count
			// as in scope; the finally pops it even when a visit throws.
			inScopeLocalVars.push(deleteStmt.getRootName());
			try {
				Expression condition = deleteStmt.getWhereClause();
				if (condition != null)
					condition.accept(exprVisitor);
				this.expandBlockContent(deleteStmt);
			} finally {					
				inScopeLocalVars.pop();
			}											
		}						
	}

	public void visit(ForEachStatement forEachStmt) {
		Expression expr = forEachStmt.getSource();
		if (expr != null)
			expr.accept(exprVisitor);
		expandBlockContent(forEachStmt);
	}

	/**
	 * Contents are expanded first, so markers from the columns come before the insert-level check
	 * below.
	 */
	public void visit(InsertStatement insertStmt) {
		if(insertStmt.getMappable() != null){
			expandBlockContent(insertStmt);
			//mapping marker for columns within insertStmt block, that don't have a mapping
			FindMappingVisitor vis = new FindMappingVisitor();
			if(!vis.isMapped(insertStmt)){
				MappingProblemMarker.createMappingMarker(file,"MappingMarkers.InsertColumnUnmapped",IMarker.SEVERITY_WARNING, insertStmt, new Object[] {insertStmt.getTargetMapName()}); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Only the value expression is checked; a map-from has no nested block to expand.
	 */
	public void visit(MapFromStatement mapFromStmt) {
		Expression expr = mapFromStmt.getValue();
		if (expr != null)
			expr.accept(exprVisitor);
	}

	/**
	 * Publishes one reference per map root before expanding the statement tree, so root references
	 * are in the table before any path inside the map is checked.
	 */
	public void visit(MapOperation map) {
		// Composes message-set URIs for the message roots in the else branch below.
		MXSDPublicGlobalSymbolsAdapter xsdSymbols = new MXSDPublicGlobalSymbolsAdapter();
		Iterator mapRoots = map.getMapRoots().iterator();
		while (mapRoots.hasNext()) {
			Object next = mapRoots.next();
			XSDComponent mappable = null;
			MessageHandle handle = null;
			if (next instanceof SyntaxNode)
				this.referenceLocation = ((SyntaxNode)next).getStartOffset();
			// Stored procedures publish only the procedure URI built from database, schema and
			// procedure name; the procedure's parameters are not walked here.
			if (next instanceof StoredProcedureStatement) {
				EObject stmtMappable = ((AbstractRdbTargetStatement)next).getMappable();
				if (stmtMappable instanceof RLStoredProcedure) {
					RDBSchema schema = ((RLStoredProcedure)stmtMappable).getSchema();
					RDBDatabase database = schema.getDatabase();
					String procName = ((StoredProcedureStatement)next).getProcedureName();
					final RDBSPProtocol parser = new RDBSPProtocol();
					String procUri = parser.composeUriForProcedure(database.getName(), schema.getName(), procName);
					rdbPublisher.addReferenceSymbol(procUri);
				}
			}
			else if (next instanceof AbstractRdbTargetStatement) {
				if (((AbstractRdbTargetStatement) next).getMappable() != null)
					publishRdbSymbols(((AbstractRdbTargetStatement) next).getMappable());
			}
			else if (next instanceof SelectStatement) {
				if (domain.getMappable((SelectStatement)next) != null)
					publishRdbSymbols(domain.getMappable((SelectStatement)next));
			}
			else {
				// Roots of any other type leave both handle and mappable null and fall through
				// without publishing.
				if (next instanceof IMsgMapRoot) {
					IMsgMapRoot msgMapRoot = (IMsgMapRoot) next;
					handle = msgMapRoot.getHandle();
					mappable = MapValidationHelper.getRootMappable(domain, msgMapRoot);
				}
				if (handle != null) {
					String uri = null;
					String msgSetName = handle.getMessageSetName();
					String nsName = handle.getNamespaceName();
					String name = handle.getSimpleName();
					// Each case picks the URI form for the root's kind: global element, global
					// attribute, global simple type, global complex type, or a message URI built
					// from the set and simple name for cases 4 to 6.
					switch (handle.getMessageKind().getValue()) {
						case 0:
							uri = xsdSymbols.composeUriForGlobalElement(msgSetName, nsName, name);
							break;
						case 2:
							uri = xsdSymbols.composeUriForGlobalSimpleType(msgSetName, nsName, name);
							break;
						case 3:
							uri = xsdSymbols.composeUriForGlobalComplexType(msgSetName, nsName, name);
							break;
						case 4:
							//fall through
						case 5:
							//fall through
						case 6:
							uri = xsdSymbols.composeUriForMessage(msgSetName, name);
							break;
						case 1:
							uri = xsdSymbols.composeUriForGlobalAttribute(msgSetName, nsName, name);
							break;
					}
					// uri stays null when the kind value matches no case, and then nothing is
					// added. These root references are stored with an empty location instead of
					// referenceLocation.
					if (uri != null)
						BUILDER_REFERENCE_TABLE.addReference(file, uri, "", ""); //$NON-NLS-1$ //$NON-NLS-2$ 
				}
				if (mappable != null) {
					// For the three assembly-style kinds, the root declaration publishes only its
					// global element symbol, and the body is handled when
					// visit(ElementMsgStatement) reaches it. Other element roots are walked in
					// full.
					if (mappable instanceof XSDElementDeclaration) {
						MessageKind kind = handle.getMessageKind();
						if (kind == MessageKind.ASSEMBLY_LITERAL
							|| kind == MessageKind.PROPERTY_AND_BODY_LITERAL
							|| kind == MessageKind.HEADERS_AND_BODY_LITERAL) {
							xsdPublisher.addGlobalElementSymbol((XSDElementDeclaration)mappable);
						}
						else {
							xsdModelVisitor.visitConcreteComponent((XSDConcreteComponent)mappable);	
						}
					}
					else 
						xsdModelVisitor.visitConcreteComponent((XSDConcreteComponent)mappable);
				}
			}
		}
		// Root symbols are done first; the statement tree is then expanded with each child's
		// offset applied.
		expandBlockContent(map);
	}

	/**
	 * A target map with no mappable is skipped together with its block.
	 */
	public void visit(MsgTargetMapStatement msgTargetMapStmt) {
		if (msgTargetMapStmt.getMappable() != null) {
			XSDElementDeclaration savedMsgBody = msgBody;
			boolean savedInBody = visitingMsgBody;
			boolean savedInAssemblyElement = visitingAssemblyElem;
			// Pushed before isMessageAssembly is asked, so the check below applies to this
			// statement's own target.
			msgTargetMaps.push(msgTargetMapStmt);
			
			if (isMessageAssembly()) {
				// Each assembly target starts with its own body and clear flags; a non-assembly
				// target keeps whatever the enclosing target set.
				msgBody = (XSDElementDeclaration)domain.getMessageBody(msgTargetMapStmt);
				visitingMsgBody = false;
				visitingAssemblyElem = false;
			}
				
			// After the block, all three fields and the stack are restored in reverse, so an outer
			// target resumes with its own body and flags.
			expandBlockContent(msgTargetMapStmt);
			msgBody = savedMsgBody;
			visitingMsgBody = savedInBody;
			visitingAssemblyElem = savedInAssemblyElement;
			msgTargetMaps.pop();
		}
	}

	/**
	 * Only missing-content records are checked here; map-structure records for parameters are
	 * checked in visit(StoredProcedureStatement).
	 */
	public void visit(ParameterStatement parameterStmt) {
		ISchemaIntegrity integrity = parameterStmt.getIntegrity();
		if (integrity instanceof BlockOpenIntegrity) {
			checkBlockOpenIntegrity((BlockOpenIntegrity)integrity, parameterStmt);
		}
		this.expandBlockContent(parameterStmt);
	}

	public void visit(QualifyStatement qualifyStmt) {
		expandBlockContent(qualifyStmt);
	}

	/**
	 * The select's root name is in scope only for its own where clause and block, and is popped
	 * before the usage check below.
	 */
	public void visit(SelectStatement select) {
		inScopeLocalVars.push(select.getRootName());
		try {
			Expression where = select.getWhereClause();
			if (where != null)
				where.accept(exprVisitor);
			expandBlockContent(select);
		} finally {
			inScopeLocalVars.pop();
		}
		// A select is searched only after it has been validated, and only its own where clause and
		// contents are scanned for references to it.
		SelectReferenceStatementVisitor referenceVisitor = new SelectReferenceStatementVisitor(this, select);
		if (!referenceVisitor.isUsedAsMappingSource()) {
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers.SelectUnmappedFrom", //$NON-NLS-1$
					IMarker.SEVERITY_WARNING, 
					select,
					new Object[] {select.getSelectName()});
		}
	}

	/**
	 * Parameters are handled here one by one and are never passed to accept, so
	 * visit(ParameterStatement) is not reached from a stored procedure and referenceLocation is
	 * not moved for them. A procedure with no parameters yields no markers.
	 */
	public void visit(StoredProcedureStatement storedProcedureStmt) {
		List parameters = storedProcedureStmt.getBlockContents();
		if (parameters.isEmpty())
			return;

		// Maps parameter name to the declared SQL type parsed from the procedure name; see
		// getParameterTypes.
		HashMap parameterTypes = getParameterTypes(storedProcedureStmt);
		Iterator icontent = parameters.iterator();
		while (icontent.hasNext()) {
			ParameterStatement psstmt = (ParameterStatement) icontent.next();
			// The mapped source of each parameter is the value of its map-from; only mappable
			// reference paths are type-checked, by the mappable of their last segment.
			Expression phsFrom = psstmt.getMapFrom().getValue();
			String parameterName = ""; //$NON-NLS-1$
			String sqlDataType = ""; //$NON-NLS-1$
			try {
				RLParameter parm = (RLParameter)psstmt.getMappable();
				// no type checking for unresolved parameters or parameters in mode 4
				if (parm != null && parm.getMode() != 4) {
					parameterName = parm.getName();
					sqlDataType = (String) parameterTypes.get(parameterName);
					if (phsFrom instanceof MappableReferenceExpression) {
						MapPathSegment ps = ((MappableReferenceExpression)phsFrom).getLastSegment();

						EObject parmLocation = ps.getMappable();
						if (parmLocation != null) {
							if (parmLocation instanceof XSDElementDeclaration) {
								XSDElementDeclaration xsdElem = (XSDElementDeclaration) parmLocation;
								// Element types are compared by the resolved declaration's type
								// name, so an element reference is checked against its target's
								// type.
								checkXSDType(storedProcedureStmt, parm, sqlDataType, xsdElem.getResolvedElementDeclaration().getTypeDefinition().getName());
							}
							else if (parmLocation instanceof XSDTypeDefinition) {
								checkXSDType(storedProcedureStmt, parm, sqlDataType, ((XSDTypeDefinition)parmLocation).getName());
							}
							else if (parmLocation instanceof XSDAttributeDeclaration) {
								checkXSDType(storedProcedureStmt, parm, sqlDataType, ((XSDAttributeDeclaration)parmLocation).getTypeDefinition().getName());
							}									
							else if (parmLocation instanceof RDBColumn) {
								// A database column is compared by the class of its member type
								// instead of a type name.
								checkRDBDataType(storedProcedureStmt, parm, sqlDataType, ((RDBColumn)parmLocation).getType());
							}
						}
					}
				}
			} catch (Exception e) {				
				// Any exception in the lookups or checks is printed, and the loop still goes on to
				// this parameter's integrity check.
				e.printStackTrace();
			}
			
			// Unresolved or misplaced parameter statements are reported here because
			// expandBlockContent is not used for them.
			if (psstmt instanceof IIntegrity) {
				ISchemaIntegrity integrity = ((IIntegrity)psstmt).getIntegrity();
				if (integrity instanceof MapStructureIntegrity) {
					checkMapStructureIntegrity((MapStructureIntegrity)integrity, psstmt);
				}
			}
		}
	}

	/**
	 * Parses the parameter list inside the parentheses of the procedure name. For example "P(IN
	 * INTEGER, OUT VARCHAR, INOUT CHAR)" yields the types INTEGER and CHAR, since a part whose
	 * first word is OUT is skipped and a part with one word adds nothing. If the procedure's
	 * parameters are a, b in mode 4, and c, then a maps to INTEGER and c to CHAR.
	 */
	private HashMap getParameterTypes(StoredProcedureStatement procStmt) {
		HashMap paramTypes = new HashMap();
		ArrayList types = new ArrayList();
		String procName = procStmt.getProcedureName();
		// A null name, or a name with no text after an opening parenthesis, gives an empty map,
		// and then no declared type is found for any parameter.
		if (procName == null) 
			return paramTypes;
		
		try {
			StringTokenizer tknr = new StringTokenizer(procName,"()"); //$NON-NLS-1$
			if (tknr.hasMoreTokens()) {
				tknr.nextToken(); //skip to next token
				if (tknr.hasMoreElements()) {
					StringTokenizer tknp = new StringTokenizer(tknr.nextToken(),","); //$NON-NLS-1$
					while (tknp.hasMoreTokens()) {
						String parm = tknp.nextToken();
						StringTokenizer tknt = new StringTokenizer(parm);
						String dir = tknt.nextToken();
						if (!dir.equals("OUT") && tknt.hasMoreTokens()) { //$NON-NLS-1$
							types.add(tknt.nextToken());
						}
					}
				}
			}
		} catch (NoSuchElementException e) {
			
		}		
		
		// Types are paired by position with the procedure's parameters, skipping mode 4 ones, so
		// the order of both lists must agree.
		if (types.size() > 0) {
			RLStoredProcedure sp = (RLStoredProcedure) procStmt.getMappable();
			if (sp != null) {
				int i = 0;
				Iterator parms = sp.getParms().iterator();
				while (parms.hasNext()) {
					com.ibm.etools.rlogic.RLParameter parm = (com.ibm.etools.rlogic.RLParameter) parms.next();
					if (parm.getMode() == 4) {
						continue; // parameters in mode 4 take no declared type
					}
					paramTypes.put(parm.getName(), types.get(i++));
				}
			}	
		}
		return paramTypes;
	}
	
	/**
	 * Checks whether the declared SQL type of a stored procedure parameter matches the XSD type mapped to it.
	 * If it does not, then a warning marker is added.
	 * @param sqlDataType the SQL type declared for the parameter
	 */
	private void checkXSDType(StoredProcedureStatement stmt, RLParameter parm, String sqlDataType, String xsdDataType) {
		// match stays 0 unless one pair below fits. For example SMALLINT with int matches, while
		// INTEGER with long does not and gets the mismatch warning. XSD types are compared by bare
		// type name only, without namespace.
		int match = 0;
		if ((sqlDataType.equals("CHAR") || sqlDataType.equals("CLOB") //$NON-NLS-1$ //$NON-NLS-2$
			|| sqlDataType.equals("VARCHAR")) && (xsdDataType.equals("string") //$NON-NLS-1$ //$NON-NLS-2$
			|| xsdDataType.equals("NMTOKEN"))) { //$NON-NLS-1$
			match = 1;
		}
		else if ((sqlDataType.equals("INTEGER") || sqlDataType.equals("BIGINT") || sqlDataType.equals("SMALLINT")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 && xsdDataType.equals("int")){ //$NON-NLS-1$
				match = 1;
		}
		else if ((sqlDataType.equals("FLOAT") || sqlDataType.equals("DOUBLE") || sqlDataType.equals("REAL")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 && xsdDataType.equals("float")){ //$NON-NLS-1$
				match = 1;
		}
		else if (sqlDataType.equals("DECIMAL") && xsdDataType.equals("decimal")){ //$NON-NLS-1$ //$NON-NLS-2$
			match = 1;
		}
		else if (sqlDataType.equals("DATE") && xsdDataType.equals("date")){ //$NON-NLS-1$ //$NON-NLS-2$
			match = 1;
		}	
		else if (sqlDataType.equals("TIME") && xsdDataType.equals("time")){ //$NON-NLS-1$ //$NON-NLS-2$
			match = 1;
		}
		else if (sqlDataType.equals("TIMESTAMP") && xsdDataType.equals("dateTime")){ //$NON-NLS-1$ //$NON-NLS-2$
			match = 1;
		}	
		else if (sqlDataType.equals("BIT") && xsdDataType.equals("boolean")){ //$NON-NLS-1$ //$NON-NLS-2$
			match = 1;
		}
		else if (sqlDataType.equals("BLOB") && xsdDataType.equals("hexBinary")){ //$NON-NLS-1$ //$NON-NLS-2$
			match = 1;
		}
		else if (sqlDataType.equals("DBCLOB") || sqlDataType.equals("GRAPHIC") || //$NON-NLS-1$ //$NON-NLS-2$
					sqlDataType.equals("VARGRAPHIC") || sqlDataType.equals("DATALINK")) { //$NON-NLS-1$ //$NON-NLS-2$
			// For these four SQL types the error is added, and because match is still 0 the
			// mismatch warning is added too.
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers.unsupportedDataType", //$NON-NLS-1$
			IMarker.SEVERITY_ERROR, 
			stmt,
			new Object[] {parm.getName()});
		}

		if (match == 0) {
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers.mismatchDataType", //$NON-NLS-1$
					IMarker.SEVERITY_WARNING, 
					stmt,
					new Object[] {parm.getName()});
		}
	}
	
	/**
	 * Checks whether the declared SQL type of a stored procedure parameter matches the type of the column mapped to it.
	 * If it does not, then a warning marker is added.
	 * @param sqlDataType the SQL type declared for the parameter
	 */
	private void checkRDBDataType(StoredProcedureStatement stmt, RLParameter parm, String sqlDataType, RDBMemberType rdbDataType) {
		int match = 0;
		// Reduces the member type's runtime class to its simple name by cutting off the
		// implementation package prefix, so for a class named SQLExactNumericImpl in that package
		// the compare below sees SQLExactNumericImpl.
		String rdbDataTypeClass = rdbDataType.getClass().getName().substring("com.ibm.etools.rdbschema.impl.".length()); //$NON-NLS-1$
		// Same layout as checkXSDType, except that CLOB is checked on its own against the
		// large-object class rather than grouped with CHAR and VARCHAR.
		if ((sqlDataType.equals("CHAR") || sqlDataType.equals("VARCHAR")) //$NON-NLS-1$ //$NON-NLS-2$
		    && rdbDataTypeClass.equals("SQLCharacterStringTypeImpl")) { //$NON-NLS-1$
			match = 1;
		}
		else if (sqlDataType.equals("CLOB") //$NON-NLS-1$
					&& rdbDataTypeClass.equals("SQLCharacterLargeObjectImpl")) { //$NON-NLS-1$
			match = 1;
		}
		else if ((sqlDataType.equals("INTEGER") || sqlDataType.equals("BIGINT") || sqlDataType.equals("SMALLINT")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 && rdbDataTypeClass.equals("SQLExactNumericImpl")){ //$NON-NLS-1$
				match = 1;
		}
		else if ((sqlDataType.equals("FLOAT") || sqlDataType.equals("DOUBLE") || sqlDataType.equals("REAL")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 && rdbDataTypeClass.equals("SQLApproximateNumericImpl")){ //$NON-NLS-1$
				match = 1;
		}
		else if (sqlDataType.equals("DECIMAL") && rdbDataTypeClass.equals("SQLNumericImpl")){ //$NON-NLS-1$ //$NON-NLS-2$
			match = 1;
		}
		else if (sqlDataType.equals("DATE") && rdbDataTypeClass.equals("SQLDateImpl")){ //$NON-NLS-1$ //$NON-NLS-2$
			match = 1;
		}	
		else if (sqlDataType.equals("TIME") && rdbDataTypeClass.equals("SQLTimeImpl")){ //$NON-NLS-1$ //$NON-NLS-2$
			match = 1;
		}
		else if (sqlDataType.equals("TIMESTAMP") && rdbDataTypeClass.equals("SQLTimestampImpl")){ //$NON-NLS-1$ //$NON-NLS-2$
			match = 1;
		}	
		else if (sqlDataType.equals("BLOB") && rdbDataTypeClass.equals("SQLBinaryLargeObjectImpl")){ //$NON-NLS-1$ //$NON-NLS-2$
			match = 1;
		}
		else if (sqlDataType.equals("DBCLOB") || sqlDataType.equals("GRAPHIC") || //$NON-NLS-1$ //$NON-NLS-2$
					sqlDataType.equals("VARGRAPHIC") || sqlDataType.equals("DATALINK")) { //$NON-NLS-1$ //$NON-NLS-2$
			// As in checkXSDType, these types get both the unsupported error and the mismatch
			// warning.
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers.unsupportedDataType", //$NON-NLS-1$
			IMarker.SEVERITY_ERROR, 
			stmt,
			new Object[] {parm.getName()});
		}
		
		if (match == 0) {
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers.mismatchDataType", //$NON-NLS-1$
					IMarker.SEVERITY_WARNING, 
					stmt,
					new Object[] {parm.getName()});
		}
	}
	
	/**
	 * An update with no mappable is skipped, along with its where clause, block and set-clause
	 * check.
	 */
	public void visit(UpdateStatement updateStmt) {
		if(updateStmt.getMappable() != null){		
			// The root name is in scope only for the where clause and block, and is popped before
			// the mapping check below.
			inScopeLocalVars.push(updateStmt.getRootName());
			try {
				Expression condition = updateStmt.getWhereClause();
				if (condition != null)
					condition.accept(exprVisitor);
			
				this.expandBlockContent(updateStmt);
			} finally {					
				inScopeLocalVars.pop();
			}
			
			//mapping marker for an update whose set clause is not fully mapped
			FindMappingVisitor vis = new FindMappingVisitor();
			if(!vis.isMapped(updateStmt)){
				MappingProblemMarker.createMappingMarker(file,"MappingMarkers.UpdateColumnUnmapped",IMarker.SEVERITY_WARNING, updateStmt, new Object[] {updateStmt.getTargetMapName()}); //$NON-NLS-1$
			}
		}	
	}

	/**
	 * Block contents are expanded only when the mappable resolves to a wildcard, so an unresolved
	 * wildcard attribute hides its whole block.
	 */
	public void visit(WildcardAttributeMsgStatement wildcardAttrMsg) {
		EObject mappable = wildcardAttrMsg.getMappable();
		if (mappable instanceof XSDWildcard) {
			xsdModelVisitor.visitConcreteComponent((XSDWildcard)mappable);
			expandBlockContent(wildcardAttrMsg);
		}								
	}

	/**
	 * Outside the body, and in any map that is not an assembly (where the flag is never set), the
	 * wildcard and its block are skipped.
	 */
	public void visit(WildcardMsgStatement wildcardMsgStmt) {
		if (visitingMsgBody) {
			EObject mappable = wildcardMsgStmt.getMappable();
			if (mappable instanceof XSDWildcard) {
				xsdModelVisitor.visitConcreteComponent((XSDWildcard)mappable);
				expandBlockContent(wildcardMsgStmt);
			}
		}
	}
	
	/**
	 * A table publishes three URIs, for the table, its schema and its database; a database
	 * publishes one. Any other mappable publishes nothing. All carry the current
	 * referenceLocation.
	 */
	private void publishRdbSymbols(Object mappable) {
		if (mappable instanceof RDBTable) {
			RDBTable table = (RDBTable)mappable;
			RDBDatabase database = table.getDatabase();
			RDBSchema schema = table.getSchema();
			String tableUri = new RDBProtocol().composeUriForTable(database.getName(), schema.getName(), table.getName());
			rdbPublisher.addReferenceSymbol(tableUri);
			String schemaUri = new RDBProtocol().composeUriForSchema(database.getName(), schema.getName());
			rdbPublisher.addReferenceSymbol(schemaUri);
			String dbUri = new RDBProtocol().composeUriForDatabase(database.getName());
			rdbPublisher.addReferenceSymbol(dbUri);
		}
		if (mappable instanceof RDBDatabase) {
			RDBDatabase database = (RDBDatabase)mappable;
			String dbUri = new RDBProtocol().composeUriForDatabase(database.getName());
			rdbPublisher.addReferenceSymbol(dbUri);
		}
	}
	
	/**
	 * Gives the message set name of a message root for the unresolved-element marker.
	 */
	private String getMsgRootName(Object msgTargetOrSource) {
		if (msgTargetOrSource instanceof MsgTargetMapRoot)
			return ((MsgTargetMapRoot)msgTargetOrSource).getHandle().getMessageSetName();
		else if (msgTargetOrSource instanceof MsgSourceMapRoot)
			return ((MsgSourceMapRoot)msgTargetOrSource).getHandle().getMessageSetName();
		else //Must not be named "null"; instead display nothing
			return ""; //$NON-NLS-1$
	}
	
	/**
	 * Raises one marker per missing-content record; an empty set raises none.
	 */
	private void checkBlockOpenIntegrity(BlockOpenIntegrity integrity, Statement stmt) {
		Set missingContent = integrity.getMissingContentRecords();
		if (!missingContent.isEmpty()) {
			processContentIntegrity(stmt, missingContent);
		}
	}	
	
	/**
	 * An unresolved mappable gets only the error, and its misplaced or missing-content state is
	 * not checked.
	 */
	private void checkMapStructureIntegrity(MapStructureIntegrity integrity, Statement stmt) {
		if (integrity.isMappableUnresolved()) {
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers.unresolvedTarget", //$NON-NLS-1$
					IMarker.SEVERITY_ERROR, 
					stmt,
					new Object[] {getStatementMarkerInsert(stmt), getParentMapStructureName(stmt)});
		}
		else {
			if (integrity.isStatementMisplaced()) {
				MappingProblemMarker.createMappingMarker(file,
						"MappingMarkers.misplacedTarget", //$NON-NLS-1$
						IMarker.SEVERITY_WARNING, 
						stmt,
						new Object[] {getStatementMarkerInsert(stmt), getParentMapStructureName(stmt)});
			}
			
			// A map-structure record is also a block-open record, so missing content is checked
			// once placement has been reported.
			checkBlockOpenIntegrity(integrity, stmt);
		}
	}
	
	/**
	 * Picks one of eight marker keys per record from three facts: whether a neighbour after the
	 * gap exists, whether one before it exists, and whether a name is known. For example, a gap
	 * after a ForEach with no statement before it and no name gives the start key with the parent
	 * and ForEach labels.
	 */
	private void processContentIntegrity(Statement stmt, Set contentIntegrity) {
		Iterator iter = contentIntegrity.iterator();
		while (iter.hasNext()) {
			MissingContentRecord record = (MissingContentRecord)iter.next();
			// The parent label is the same for every record, but it is recomputed on each pass.
			String parentMarkerInsert = getStatementMarkerInsert(stmt);
			Statement afterStmt = record.getMissingAfterStatement();
			String beforeMarkerInsert = null; 
			String afterMarkerInsert = afterStmt == null ? null : getStatementMarkerInsert(afterStmt);
			Statement beforeStmt = record.getMissingBeforeStatement();
			beforeMarkerInsert = beforeStmt == null ? null : getStatementMarkerInsert(beforeStmt);  
			String name = record.getMissedContentName();
			if (afterMarkerInsert != null && beforeMarkerInsert != null) { //is missing start and end
				if (name != null)
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers.missingTarget.start_end_name", //$NON-NLS-1$
							IMarker.SEVERITY_WARNING,
							stmt,
							new Object[] {parentMarkerInsert, afterMarkerInsert, beforeMarkerInsert, name});
				else
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers.missingTarget.start_end", //$NON-NLS-1$
							IMarker.SEVERITY_WARNING,
							stmt,
							new Object[] {parentMarkerInsert, afterMarkerInsert, beforeMarkerInsert});
			} else if (afterMarkerInsert != null) { //is missing start
				if (name != null)
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers.missingTarget.start_name", //$NON-NLS-1$
							IMarker.SEVERITY_WARNING,
							stmt,
							new Object[] {parentMarkerInsert, afterMarkerInsert, name});
				else
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers.missingTarget.start", //$NON-NLS-1$
							IMarker.SEVERITY_WARNING,
							stmt,
							new Object[] {parentMarkerInsert, afterMarkerInsert});
			} else if (beforeMarkerInsert != null) { //is missing end
				if (name != null)
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers.missingTarget.end_name", //$NON-NLS-1$
							IMarker.SEVERITY_WARNING,
							stmt,
							new Object[] {parentMarkerInsert, beforeMarkerInsert, name});
				else
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers.missingTarget.end", //$NON-NLS-1$
							IMarker.SEVERITY_WARNING,
							stmt,
							new Object[] {parentMarkerInsert, beforeMarkerInsert});
			} else { //insert inside parent-structure
				if (name != null)
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers.missingTarget.name", //$NON-NLS-1$
							IMarker.SEVERITY_WARNING,
							stmt,
							new Object[] {parentMarkerInsert, name});
				else
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers.missingTarget", //$NON-NLS-1$
							IMarker.SEVERITY_WARNING,
							stmt,
							new Object[] {parentMarkerInsert});
			}
		}
	}
	
	/**
	 * Compares exact EClasses, so a subclass of one of these statement types is not matched by
	 * these branches and falls to the named checks below. The order matters when a statement is
	 * both a target map and a named structure: the target map name wins.
	 */
	private String getStatementMarkerInsert(Statement stmt) {
		EClass statementClass = stmt.eClass();
		if (statementClass == MsgPackage.eINSTANCE.getWildcardMsgStatement())
			return _markerInsertWildcardElement;
		else if(statementClass == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement())
			return _markerInsertWildcardAttribute;
		else if(statementClass == MaplangPackage.eINSTANCE.getForEachStatement())
			return _markerInsertForEach; 
		else if(statementClass == MaplangPackage.eINSTANCE.getQualifyStatement())
			return _markerInsertQualify;
		else if(statementClass == MaplangPackage.eINSTANCE.getConditionStatement())
			return _markerInsertCondition; 
		else if(statementClass == MaplangPackage.eINSTANCE.getDefaultStatement())
			return _markerInsertDefault; 
		else if (stmt instanceof AbstractTargetMapStatement)
			return ((AbstractTargetMapStatement) stmt).getTargetMapName();
		else if (stmt instanceof NamedMapStructureStatement)
			return ((NamedMapStructureStatement) stmt).getMappableName();
		else 
			return ""; //$NON-NLS-1$
	}
	
	/**
	 * Walks outward from the immediate parent and returns the first target map name, mappable name
	 * or operation name found; null if no ancestor has one.
	 */
	private String getParentMapStructureName(Statement stmt) {
		BlockOpenStatement blockOpen = stmt.getBlockOpen();
		while (blockOpen != null) {
			if (blockOpen instanceof AbstractTargetMapStatement)
				return ((AbstractTargetMapStatement)blockOpen).getTargetMapName();
			if (blockOpen instanceof NamedMapStructureStatement)
				return ((NamedMapStructureStatement)blockOpen).getMappableName();
			if (blockOpen instanceof MapOperation)
				return ((MapOperation)blockOpen).getName();				
			blockOpen = blockOpen.getBlockOpen();
		}
		return null;
	}
	
	/**
	 * An exact, case-sensitive match on the whole name; the null values stored in the map do not
	 * matter.
	 */
	private boolean isAssemblyElementName(String elemName) {
		return getAssemblyElementNames().containsKey(elemName);
	}
	
	/**
	 * Built on first use from two fixed names plus every header name in the code-generation
	 * constants; later calls return the same map.
	 */
	private Map getAssemblyElementNames() {
		if (assemblyElemNames == null) {
			assemblyElemNames = new HashMap();
			assemblyElemNames.put("Properties", null); //$NON-NLS-1$
			assemblyElemNames.put("LocalEnvironment", null); //$NON-NLS-1$
			for (int i = 0; i < IEsqlCodeGenConstants.Headers.length; ++i) {
				assemblyElemNames.put(IEsqlCodeGenConstants.Headers[i], null);
			}
			return assemblyElemNames;
		}
		else {
			return assemblyElemNames;
		}
	}
	
	/**
	 * containsKey rather than a null test, so a root whose body resolves to null is still looked
	 * up only once.
	 */
	private XSDElementDeclaration getMsgBody(IMsgMapRoot root) {
		if (msgBodies == null)
			msgBodies = new HashMap();

		if (msgBodies.containsKey(root))
			return (XSDElementDeclaration)msgBodies.get(root);

		//not yet resolved so resolve once and store
		XSDElementDeclaration xsd = (XSDElementDeclaration)domain.getMessageBody(root);
		msgBodies.put(root, xsd);
		return xsd;
	}
	
	/**
	 * True only when the innermost target map is one of the three assembly-style kinds; with no
	 * target map on the stack, never.
	 */
	private boolean isMessageAssembly() {
		if (msgTargetMaps.isEmpty())
			return false;
			
		// Casts the top statement's mappable to a message root, so only message target maps may be
		// pushed.
		IMsgMapRoot tar = (IMsgMapRoot)((MsgTargetMapStatement)msgTargetMaps.peek()).getMappable();
		MessageKind kind = tar.getHandle().getMessageKind();
		if (   kind == MessageKind.ASSEMBLY_LITERAL
		    || kind == MessageKind.PROPERTY_AND_BODY_LITERAL
		    || kind == MessageKind.HEADERS_AND_BODY_LITERAL) {
			return true;
		}
		return false;
		
	}
    
    // validates map expressions and publishes the symbols they reference
    public static class ExpressionVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {
    	/**
    	 * Static nested class, so the owner's file, offset, scope stack, publishers and helpers
    	 * are all reached through this reference.
    	 */
    	final MapPathValidationVisitor owner;
    	
    	public ExpressionVisitor(MapPathValidationVisitor owner){
    		this.owner = owner;
    	}
    	
		/**
		 * Re-parses the text and reports only when the parse still fails; the first error value is
		 * the marker key and any others are its arguments.
		 */
		public void visit(ErrorInExpression errExpr) {
			MappingExpressionParser parser = new MappingExpressionParser(errExpr.getText());
			if (!(parser.getExpression() instanceof ErrorInExpression))
				return;

			Object[] valuesForMarker = parser.getParserErrValues();
			Object[] markerVal = null;
			// With one error value the arguments stay null; with more, the key is left out. For
			// example {key, a, b} gives key with arguments {a, b}.
			if (valuesForMarker.length > 1)
				markerVal = Arrays.asList(valuesForMarker).subList(1, valuesForMarker.length).toArray();
			
			// Climbs to the outermost expression, whose container is the statement the marker is
			// attached to.
			Expression expr = errExpr;
			while (expr.eContainer() instanceof Expression) {
				expr = (Expression)(expr.eContainer());		
			}
			
			MappingProblemMarker.createMappingMarker(owner.file,
					(String)valuesForMarker[0],
					IMarker.SEVERITY_ERROR,
					(Statement)expr.eContainer(),
					markerVal);
		}

		/**
		 * Checks a path in order: that it has text, that it starts with $, that its map root
		 * resolves, and then each segment. Each failure is one error at the current statement
		 * offset.
		 */
		public void visit(MappableReferenceExpression expr) {
			if (expr.getText() == null) {
				MappingProblemMarker.createMappingMarker(owner.file,
						"MappingMarkers.invalidMre", //$NON-NLS-1$
						IMarker.SEVERITY_ERROR,
						owner.referenceLocation,
						new Object[] {""}); //$NON-NLS-1$
			}
			else if (!expr.getText().startsWith("$")) { //$NON-NLS-1$
				MappingProblemMarker.createMappingMarker(owner.file,
						"MappingMarkers.invalidMre", //$NON-NLS-1$
						IMarker.SEVERITY_ERROR,
						owner.referenceLocation,
						new Object[] {expr.getText()});
			}
			else {
				MapRoot mapRoot = expr.getMapRoot();
				if (mapRoot != null) {
					// An out-of-scope root name is reported, but its segments are still resolved
					// and published below.
					if (!owner.inScopeLocalVars.contains(expr.getName())) {
						MappingProblemMarker.createMappingMarker(owner.file,
								"MappingMarkers.Select", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR,
								owner.referenceLocation,
								new Object[] {expr.getName()});						
					}	
					if (mapRoot instanceof IMsgMapRoot) {
						MessageKind kind = ((IMsgMapRoot)mapRoot).getHandle().getMessageKind();
						boolean isAssembly = (
								kind == MessageKind.ASSEMBLY_LITERAL
							 || kind == MessageKind.PROPERTY_AND_BODY_LITERAL
							 || kind == MessageKind.HEADERS_AND_BODY_LITERAL);
						// The body is looked up only for assembly-style roots; for others it stays
						// null, so no element can match it.
						XSDElementDeclaration body = isAssembly ? owner.getMsgBody((IMsgMapRoot)mapRoot) : null;
						MapPathSegment segment = expr.getNextSegment();
						boolean publishSymbols = true;
						// For example, in an assembly a path whose first segment is Properties,
						// which is not the body, turns publishing off for the whole path, though
						// each segment is still checked for resolution.
						if (segment != null && isAssembly
						    && segment.getMappable() instanceof XSDElementDeclaration) {	
							XSDElementDeclaration elem = 
								((XSDElementDeclaration)segment.getMappable()).getResolvedElementDeclaration();
							
							//no symbols are published for paths that start at an assembly element other than the body
							if (elem != body && owner.isAssemblyElementName(elem.getName()))
								publishSymbols = false;										
						}
						// Stops at the first unresolved segment with a single marker; segments
						// after it are neither checked nor published.
						while (segment != null) {
							EObject mappable = segment.getMappable();
							if (mappable != null) {
								if (publishSymbols) {
									if (mappable instanceof XSDElementDeclaration) {
										XSDElementDeclaration elem =
											((XSDElementDeclaration)mappable).getResolvedElementDeclaration();
										// The body publishes only its global element symbol,
										// matching what visit(ElementMsgStatement) does for it.
										if (elem == body)
											owner.xsdPublisher.addGlobalElementSymbol(elem);
										else
											owner.xsdModelVisitor.visitConcreteComponent((XSDConcreteComponent)mappable);
									}
									else
										owner.xsdModelVisitor.visitConcreteComponent((XSDConcreteComponent)mappable);
								}								
								segment = segment.getNextSegment();
							}
							else {
								MappingProblemMarker.createMappingMarker(owner.file,
										"MappingMarkers.unresolvedSourceElement", //$NON-NLS-1$
										IMarker.SEVERITY_ERROR,
										owner.referenceLocation,
										new Object[] {expr.getText(), owner.getMsgRootName(mapRoot)});
								break;
							}
						}
					}
					else {
						// A non-message root is taken as a database root, and each segment is cast
						// to a database path component.
						MapPathSegment segment = expr.getNextSegment();
						while (segment != null) {
							EObject mappable = ((RdbPathComponent)segment).getRdbMappable();
							if (mappable != null) {
								owner.rdbModelVisitor.visitEObject(mappable);
								segment = segment.getNextSegment();
							}
							else {
								MappingProblemMarker.createMappingMarker(owner.file,
										"MappingMarkers.unresolvedSourceColumn", //$NON-NLS-1$
										IMarker.SEVERITY_ERROR,
										owner.referenceLocation,
										new Object[] {expr.getText()});
								break;
							}
						}
					}
				}
				else {
					// No segments are checked when the root itself does not resolve.
					MappingProblemMarker.createMappingMarker(owner.file,
							"MappingMarkers.unresolvedMapRoot", //$NON-NLS-1$
							IMarker.SEVERITY_ERROR,
							owner.referenceLocation,
							new Object[] {expr.getText()});
				}
			}
		}
		
	    public void visit(VariableReferenceExpression varRefExpression) {
	    	// The default handling runs first; the declaration check and warning come after it.
	    	super.visit(varRefExpression);
	    	if(!isVarDeclarationExist(varRefExpression)){	    		
		    	MappingProblemMarker.createMappingMarker(owner.file, "MappingMarkers.invalidVariableReference", IMarker.SEVERITY_WARNING, owner.referenceLocation, new Object[] {varRefExpression.getText()}); //$NON-NLS-1$
	    	}
	    }
	    	    
	    /**
	     * Looks the name up in the sorted constant list. A text of $ followed by the prefix string
	     * and ABC is reduced to ABC, while any other text, leading $ included, is searched as is.
	     */
	    private boolean isVarDeclarationExist(VariableReferenceExpression varRefExpression){
			try {			
				List list = MQConstantResource.getInstance().getSortedContentArrayList();
				String varName = varRefExpression.getText();
				String varNameWithoutMQNameSpace = "mq:"; //$NON-NLS-1$
				if(varName.startsWith("$"+varNameWithoutMQNameSpace)){ //$NON-NLS-1$
					varName = varName.substring(varNameWithoutMQNameSpace.length()+1);
				}
				//binarySearch relies on the list being in lexical order
				return (Collections.binarySearch(list, varName) >=0); 
			} catch (Exception e) {
				// A load failure is logged and counted as undeclared, so the caller still adds its
				// warning.
				AbstractMessageLogger msgLogger = UtilityPlugin.getInstance().getMsgLogger();
				msgLogger.write("Exception occurs when loading MQ Constants XQuery file"); //$NON-NLS-1$
				msgLogger.write(e);
				return false;
			}
	    }
		
	}
    
    /**
     * Inner class, so each reference goes to the enclosing visitor's file and carries its current
     * referenceLocation.
     */
    public class RDBMapReferenceSymbolPublisher implements IRDBModelHandler {
		private void addReferenceSymbol(String value) {
			BUILDER_REFERENCE_TABLE.addReference(file, value, 
					Integer.toString(referenceLocation), ""); //$NON-NLS-1$
		}
		
		public void handleDatabase(RDBDatabase database) {
			final RDBProtocol parser = new RDBProtocol();
			String value = parser.composeUriForDatabase(database.getName());
			addReferenceSymbol(value);
		}
		
		/**
		 * Procedures and parameters publish nothing through the walker; visit(MapOperation) adds
		 * the procedure URI itself.
		 */
		public void handleParameter(RLParameter rlParameter) {
		}
		
		public void handleProcedure(RLStoredProcedure procedure) {
		}
		
		public void handleSchema(RDBSchema schema) {
			RDBDatabase database = schema.getDatabase();
			final RDBProtocol parser = new RDBProtocol();
			String value = parser.composeUriForSchema(database.getName(), schema.getName());
			addReferenceSymbol(value);
		}
		
		public void handleTable(RDBTable table) {
			RDBSchema schema = table.getSchema();
			RDBDatabase database = schema.getDatabase();
			final RDBProtocol parser = new RDBProtocol();
			String value = parser.composeUriForTable(database.getName(), schema.getName(), table.getName());
			addReferenceSymbol(value);
		}
		
		/**
		 * The schema is taken from the owning table, so a column's URI uses its table's schema and
		 * database.
		 */
		public void handleColumn(RDBColumn column) {
			RDBAbstractTable table = column.getOwningTable();
			RDBSchema schema = table.getSchema();
			RDBDatabase database = table.getDatabase();
			final RDBProtocol parser = new RDBProtocol();
			String value = parser.composeUriForColumn(database.getName(), schema.getName(), 
					table.getName(), column.getName());
			addReferenceSymbol(value);
		}
	}
    
    /**
     * Inner class that turns each schema component reached by the XSD walker into a reference URI
     * at the current offset; components with empty handlers add nothing.
     */
    public class XSDMapReferenceSymbolPublisher implements IXSDModelHandler {
		private XSDPublicSymbolComposer composer = new XSDPublicSymbolComposer();
		
		/**
		 * Used directly by the outer visitor and ExpressionVisitor for message bodies and assembly
		 * roots, bypassing the walker.
		 */
		public void addGlobalElementSymbol(XSDElementDeclaration elem) {
			addReferenceSymbol(composer.getGlobalElementSymbol(elem));
		}

    	private void addReferenceSymbol(String uri) {
    		BUILDER_REFERENCE_TABLE.addReference(file, uri, 
    					Integer.toString(referenceLocation), ""); //$NON-NLS-1$
    	}
    	
    	public void handleAttributeUse(XSDAttributeUse xsdAttributeUse) {
    	}

    	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition xsdAttributeGroupDefinition) {
    	}

    	/**
    	 * A declaration equal to its resolved form is a real declaration, global or local; any
    	 * other is an attribute reference and gets the reference symbol.
    	 */
    	public void handleAttributeDeclaration(XSDAttributeDeclaration xsdAttributeDeclaration) {
    		XSDAttributeDeclaration resolvedAttr = xsdAttributeDeclaration.getResolvedAttributeDeclaration();
    		String uri = null;
    		if (xsdAttributeDeclaration.equals(resolvedAttr)) {
    			if (xsdAttributeDeclaration.isGlobal()) {
    				uri = composer.getGlobalAttributeSymbol(xsdAttributeDeclaration);
    			}
    			else {
    				uri = composer.getLocalAttributeSymbol(xsdAttributeDeclaration);
    			}
    		} else {
    			uri = composer.getAttributeRefSymbol(xsdAttributeDeclaration);
    		}
			addReferenceSymbol(uri);	    		
    	}

    	public void handleAttributeWildcard(XSDWildcard xsdAttributeWildcard) {
    		String uri = composer.getWildCardAttributeSymbol(xsdAttributeWildcard);
    		addReferenceSymbol(uri);
    	}

    	public void handleModelGroupDefinition(XSDModelGroupDefinition xsdModelGroupDefinition) {
    	}

    	public void handleModelGroup(XSDModelGroup xsdModelGroup) {
    	}

    	public void handleParticle(XSDParticle xsdParticle) {
    	}

    	/**
    	 * The same three-way split as attributes, except that identity is used rather than equals,
    	 * and a global element goes through addGlobalElementSymbol.
    	 */
    	public void handleElementDeclaration(XSDElementDeclaration xsdElementDeclaration) {
    		XSDElementDeclaration resolvedElement = xsdElementDeclaration.getResolvedElementDeclaration();
    		if (xsdElementDeclaration == resolvedElement) {
    			if (xsdElementDeclaration.isGlobal()) {
    				addGlobalElementSymbol(resolvedElement);
    			}
    			else {
    				String uri = composer.getLocalElementSymbol(resolvedElement);
    				addReferenceSymbol(uri);	
    			}
    		}
    		else {
    			String uri = composer.getElementRefSymbol(xsdElementDeclaration);
    			addReferenceSymbol(uri);
    		}
    	}

    	public void handleElementWildcard(XSDWildcard xsdElementWildcard) {
    		// Wildcards that the helper identifies as message wildcards publish no reference.
    		if (!MXSDMessageWildcardHelper.getInstance().isMessageWildcard(xsdElementWildcard)) {
    			String uri = composer.getWildCardElementSymbol(xsdElementWildcard);
    			addReferenceSymbol(uri);
    		}
    	}

    	public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition xsdIdentityConstraintDefinition) {
    	}

    	/**
    	 * Global or local is decided by MapValidationHelper, not by the component itself.
    	 */
    	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
    		String uri = null;
    		if (MapValidationHelper.isGlobalType(xsdSimpleTypeDefinition)) {
    			uri = composer.getGlobalSimpleTypeSymbol(xsdSimpleTypeDefinition);
    		} else {
    			uri = composer.getLocalSimpleTypeSymbol(xsdSimpleTypeDefinition);
    		}
    		addReferenceSymbol(uri);
    	}

    	public void handleComplexTypeDefinition(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
    		String uri = null;
    		if (MapValidationHelper.isGlobalType(xsdComplexTypeDefinition)) {
    			uri = composer.getGlobalComplexTypeSymbol(xsdComplexTypeDefinition);
    		} else {
    			uri = composer.getLocalComplexTypeSymbol(xsdComplexTypeDefinition);
    		}
    		addReferenceSymbol(uri);
    	}    		
    }
    
    /**
     * Answers one question for visit(SelectStatement): does any expression inside the select refer
     * to it as its map root? Each visit checks the flag first and stops descending once it is set.
     */
    static class SelectReferenceStatementVisitor extends AbstractMsgRdbStatementVisitor {
    	/**
    	 * Set only by SelectReferenceExpressionVisitor; once true it is never reset, and every
    	 * later visit returns at once.
    	 */
    	private boolean foundAsMappingSource;
    	private SelectStatement select;
    	final MapPathValidationVisitor owner;
    	
    	SelectReferenceStatementVisitor(MapPathValidationVisitor owner, SelectStatement select) {
    		super();
    		this.owner = owner;
    		Assert.isNotNull(select);
    		this.select = select;
    		foundAsMappingSource = false;
    	}
    	
    	/**
    	 * The walk starts at the select itself, so only its where clause and block contents are
    	 * searched.
    	 */
    	boolean isUsedAsMappingSource() {
    		select.accept(this);
    		return foundAsMappingSource;
    	}
    	
    	public void visit(AttributeMsgStatement stmt) {
    		if (!foundAsMappingSource)
    			expandBlockContent(stmt);    			
    	}

    	/**
    	 * A fresh expression visitor is made for each expression; the only state they share is
    	 * this visitor's flag.
    	 */
    	public void visit(CallOperationStatement stmt) {
    		if (!foundAsMappingSource) {
				Expression exp = stmt.getExpression();
				if (exp != null)
	    			exp.accept(new SelectReferenceExpressionVisitor(this));
    		}
    	}
    	
    	public void visit(DeleteStatement delStmt) {
    		if (!foundAsMappingSource) {		
    			Expression condition = delStmt.getWhereClause();
    			if (condition != null)
    				condition.accept(new SelectReferenceExpressionVisitor(this));
    		}	
    	}

    	public void visit(ColumnStatement stmt) {
    		if (!foundAsMappingSource)
    			expandBlockContent(stmt);
    	}

    	public void visit(ElementMsgStatement stmt) {
    		if (!foundAsMappingSource)
    			expandBlockContent(stmt);
    	}

    	public void visit(InsertStatement stmt) {
    		if (!foundAsMappingSource)
    			expandBlockContent(stmt);
    	}

    	public void visit(MsgTargetMapStatement mapStmt) {
    		if (!foundAsMappingSource)
    			expandBlockContent(mapStmt);
    	}
    	
    	public void visit(ParameterStatement stmt) {
    		if (!foundAsMappingSource)
    			expandBlockContent(stmt);
    	}

    	public void visit(SelectStatement stmt) {
    		if (!foundAsMappingSource) {			
    			Expression condition = stmt.getWhereClause();
    			if (condition != null)
    				condition.accept(new SelectReferenceExpressionVisitor(this));
 
    			// Re-tested after the where clause so the block walk is skipped when the clause
    			// already referred to the select.
    			if (!foundAsMappingSource)
    				expandBlockContent(stmt);
    		}	
    	}	
    	
    	public void visit(StoredProcedureStatement stmt) {
    		if (!foundAsMappingSource)
    			expandBlockContent(stmt);
    	}
    	
    	public void visit(UpdateStatement upStmt) {
    		if (!foundAsMappingSource) {		
    			Expression condition = upStmt.getWhereClause();
    			if (condition != null)
    				condition.accept(new SelectReferenceExpressionVisitor(this));
    			
    			if (!foundAsMappingSource)
    				expandBlockContent(upStmt);
    		}	
    	}
    	
    	public void visit(WildcardAttributeMsgStatement stmt) {
    		if (!foundAsMappingSource)
    			expandBlockContent(stmt);
    	}

    	public void visit(WildcardMsgStatement stmt) {
    		if (!foundAsMappingSource)
    			expandBlockContent(stmt);
    	}
    	
    	public void visit(ConditionStatement stmt) {
    		if (!foundAsMappingSource) {
				Expression condition = stmt.getCondition();
				if (condition != null)
	    			condition.accept(new SelectReferenceExpressionVisitor(this));		
				if (!foundAsMappingSource)
					expandBlockContent(stmt);				
    		}		
    	}
    	
		public void visit(DefaultStatement stmt) {
    		if (!foundAsMappingSource)
    			expandBlockContent(stmt);
		}  

    	public void visit(ForEachStatement stmt) {
    		if (!foundAsMappingSource) {
    			Expression source = stmt.getSource();
    			if (source != null)
    				source.accept(new SelectReferenceExpressionVisitor(this));
    			if (!foundAsMappingSource)
    				expandBlockContent(stmt);
    		}
    	}
    	
    	/**
    	 * Map-from values are the mapping sources this search is after; a match here sets the
    	 * flag.
    	 */
    	public void visit(MapFromStatement stmt) {    			
    		if (!foundAsMappingSource) {
    			Expression expr = stmt.getValue();
    			if (expr != null)
    				expr.accept(new SelectReferenceExpressionVisitor(this));    				
    		}
    	}

    	public void visit(QualifyStatement stmt) {
    		if (!foundAsMappingSource)
    			this.expandBlockContent(stmt);
    	}   	
    	 	
    	// detects expressions that reference the select as their map root
        static class SelectReferenceExpressionVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {
        	/**
        	 * The expression visitor writes its result into this owner's flag, and the statement
        	 * visitor reads it between steps.
        	 */
        	final SelectReferenceStatementVisitor owner;
        	
        	SelectReferenceExpressionVisitor(SelectReferenceStatementVisitor owner) {
        		this.owner = owner;
        	}
        	
    		public void visit(MappableReferenceExpression expr) {
    			// An identity comparison, so only a path rooted at this exact select statement
    			// sets the flag.
    			if (owner.select == expr.getMapRoot())
    				owner.foundAsMappingSource = true;
    		}
        }
    }
}
