/*
 * Validates a mapping operation's statement tree, creating problem markers on the map file for
 * several cases: unresolved target or source paths, malformed or out-of-scope references, inserts
 * or updates with unmapped columns, and selects never used as a mapping source. During the same
 * walk it records references from the file to every XSD and RDB model object the map touches.
 * `validate` seeds the scope stack with source root names, and the map operation's visit publishes
 * root symbols before recursing into nested statements through `expandBlockContent`. Statement
 * visits push and pop the in-scope root names and the enclosing message target. Expressions go to
 * `ExpressionVisitor`, which follows each path segment and sends resolved components to the XSD or
 * RDB walker. Both publishers write through the shared reference table keyed by `file`.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgPathComponent;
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
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.mft.builder.xsi.xsdwalker.XSDModelVisitor;
import com.ibm.etools.mft.mapping.rdbwalker.IRDBModelHandler;
import com.ibm.etools.mft.mapping.rdbwalker.RDBModelVisitor;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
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
import org.eclipse.xsd.XSDWildcard;

/**
 * Each visit method handles one statement kind; nested statements are reached only through
 * `expandBlockContent`, so a visit that does not call it stops the walk below that statement.
 */
public class MapPathValidationVisitor extends AbstractMsgRdbStatementVisitor {
	/**
	 * Every marker and every dependency reference is recorded against this file; when it is null,
	 * `validate` does nothing at all.
	 */
	private IFile file;
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	
	/**
	 * Looked up once per instance from the dependency graph schema; each publisher writes rows of
	 * (file, uri, fragment, "") into it.
	 */
	protected ReferencedTable BUILDER_REFERENCE_TABLE =
	    (ReferencedTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable");

	private boolean isMainWithHeadersAndProperties;
	private boolean isMainWithProperties;
	private EditDomain ed;
	private XSDMapReferenceSymbolPublisher xsdPublisher;
	private RDBMapReferenceSymbolPublisher rdbPublisher;
	private XSDModelVisitor xsdModelVisitor;
	private RDBModelVisitor rdbModelVisitor;
	/**
	 * Set per message target statement to the component that counts as the target root; an element
	 * statement whose resolved declaration equals it publishes a global element symbol instead of
	 * being walked.
	 */
	private XSDConcreteComponent targetRootMappable;
	/**
	 * Set by `visit(MapOperation)` and needed later by `getMapRoot(mo)` calls, so the map
	 * operation must be visited before any statement that resolves its map root.
	 */
	private MapOperation mo;
	/**
	 * Enclosing message target statements, innermost on top; `getMsgTargetRootName` peeks it, so
	 * with an empty stack it throws `EmptyStackException`.
	 */
	private final Stack msgTargetRoot = new Stack();
	/**
	 * Root names visible to expressions: source roots from `validate`, plus select, update and
	 * delete root names pushed only while their where clause and body are visited.
	 */
	private final Stack inScopeLocalVars = new Stack();
	/**
	 * A single expression visitor is reused for every expression; it reads this visitor's scope
	 * stack, walkers and file through its owner.
	 */
	private final ExpressionVisitor exprVisitor = new ExpressionVisitor(this);

	/**
	 * Each walker is built around its publisher, so visiting a component with a walker ends in the
	 * publisher's handler methods writing references.
	 */
	public MapPathValidationVisitor(IFile file, EditDomain ed) {
		this.file = file;
		this.ed = ed;
		this.xsdPublisher = new XSDMapReferenceSymbolPublisher();
		this.rdbPublisher = new RDBMapReferenceSymbolPublisher();
		this.xsdModelVisitor = new XSDModelVisitor(xsdPublisher);
		this.rdbModelVisitor = new RDBModelVisitor(rdbPublisher);
		this.isMainWithHeadersAndProperties = false;
		this.isMainWithProperties = false;
	}

	/**
	 * Runs only for a non-null file; source roots are put in scope only when the file has no error
	 * markers yet, but the walk itself runs either way.
	 */
	public void validate(MapOperation op) {		
		if (file != null) {
			// Source roots are only put in scope when the map has no errors yet.
			if (!MappingProblemMarker.fileContainsErrors(file)) {
				// Clearing drops names left over from an earlier `validate` on the same instance.
				inScopeLocalVars.clear();
				final List msgRoots = op.getSourceMapRoots();
				for (Iterator iter = msgRoots.iterator(); iter.hasNext(); ) {
					Object root = iter.next();
					if (root instanceof MsgSourceMapRoot) {
						MsgSourceMapRoot msgRoot = (MsgSourceMapRoot)root;
						// Only message source roots add names here; duplicate names are harmless
						// because scope checks use `contains`.
						inScopeLocalVars.push(msgRoot.getRootName());
					}
				}
			}
			// Starts the walk at the map operation, which publishes root-level symbols before
			// expanding its statements.
			op.accept(this);
		}
	}

	/**
	 * A null mappable gives an error naming the attribute and the enclosing target's message set;
	 * otherwise only attribute declarations are walked, but children are expanded for any resolved
	 * component.
	 */
	public void visit(AttributeMsgStatement statement) {
		XSDComponent mappable = (XSDComponent) statement.getMappable();
		if (mappable == null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.unresolvedTargetAttribute", IMarker.SEVERITY_ERROR, statement, new Object[] { statement.getMappableName(), getMsgTargetRootName() }); //$NON-NLS-1$
		} else {
			if (mappable instanceof XSDAttributeDeclaration) {
				xsdModelVisitor.visitConcreteComponent((XSDAttributeDeclaration) mappable);						
			}
			expandBlockContent(statement);
		}
	}

	/**
	 * Only the call's expression is checked; call statements have no children expanded here.
	 */
	public void visit(CallOperationStatement statement) {
		Expression expr = statement.getExpression();
		if (expr != null) {			
			expr.accept(exprVisitor);
		}
	}

	/**
	 * Same pattern as attributes: error on an unresolved column, walk only real columns, then
	 * expand children.
	 */
	public void visit(ColumnStatement statement) {
		if (statement.getMappable() == null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.unresolvedTargetColumn", IMarker.SEVERITY_ERROR, statement, new Object[] { statement.getMappableName() }); //$NON-NLS-1$
		} else {
			if (statement.getMappable() instanceof RDBColumn) {
				rdbModelVisitor.visitEObject(statement.getMappable());
			}
			expandBlockContent(statement);		
		}
	}

	/**
	 * The condition expression is validated before the guarded body, so its markers come first.
	 */
	public void visit(ConditionStatement statement) {
		Expression expr = statement.getCondition();
		if (expr != null) {			
			expr.accept(exprVisitor);			
		}
		expandBlockContent(statement);
	}
	
	public void visit(DefaultStatement statement) {
		expandBlockContent(statement);
	}

	/**
	 * Resolved element declarations take one of three paths: nothing is published inside local
	 * environment, properties or headers; a global element symbol is published for the target
	 * root; any other element is walked.
	 */
	public void visit(ElementMsgStatement statement) {
		XSDComponent mappable = (XSDComponent) statement.getMappable();
		if (mappable == null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.unresolvedTargetElement", IMarker.SEVERITY_ERROR, statement, new Object[] { statement.getMappableName(), getMsgTargetRootName() }); //$NON-NLS-1$
		} else {
			if (mappable instanceof XSDElementDeclaration) {
				XSDElementDeclaration ed = (XSDElementDeclaration) mappable;
				XSDElementDeclaration resolvedMappable = ed.getResolvedElementDeclaration();
				if (MapValidationHelper.isInLocalEnvironment(statement) || MapValidationHelper.isInProperties(statement) || MapValidationHelper.isInMessageHeader(statement)) {
					// Local environment, properties and headers publish no symbols.
				}
				else if (resolvedMappable.equals(targetRootMappable)) {
					// Target RootType - special symbol
					xsdPublisher.addGlobalElementSymbol(resolvedMappable);
				}
				else {
					// The unresolved declaration is passed, so the handler can tell an element
					// reference from an element with its own definition.
					xsdModelVisitor.visitConcreteComponent((XSDElementDeclaration) mappable);				
				}
			} else {
				// Non-element components such as model groups go straight to the XSD walker.
				xsdModelVisitor.visitConcreteComponent((XSDConcreteComponent) mappable);
			}
			expandBlockContent(statement);
		}
	}

	/**
	 * The root name is in scope only for the where clause and body; the `finally` pop keeps the
	 * stack balanced even when a visit throws.
	 */
	public void visit(DeleteStatement statement) {
		if (statement.getMappable() == null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.unresolvedTargetRdbRoot", IMarker.SEVERITY_ERROR, statement, new Object[] { statement.getTargetMapName() }); //$NON-NLS-1$
		} else {
			inScopeLocalVars.push(statement.getRootName());
			try {
				Expression expr = statement.getWhereClause();
				if (expr != null) {			
					expr.accept(exprVisitor);			
				}
				expandBlockContent(statement);
			} finally {
				inScopeLocalVars.pop();
			}
		}
	}

	/**
	 * The source expression is checked before the loop body is expanded.
	 */
	public void visit(ForEachStatement statement) {
		Expression expr = statement.getSource();
		if (expr != null) {			
			expr.accept(exprVisitor);
		}		
		expandBlockContent(statement);
	}
	
	/**
	 * Children are expanded first so column markers are raised, then a separate walk checks for
	 * mapped columns and gives only a warning; no root name is pushed for inserts.
	 */
	public void visit(InsertStatement statement) {
		if (statement.getMappable() == null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.unresolvedTargetRdbRoot", IMarker.SEVERITY_ERROR, statement, new Object[] { statement.getTargetMapName() }); //$NON-NLS-1$
		} else {
			expandBlockContent(statement);
			FindMappingVisitor solver = new FindMappingVisitor();
			if (!solver.isMapped(statement)) {
				MappingProblemMarker.createMappingMarker(file, "MappingMarkers.InsertColumnUnmapped", IMarker.SEVERITY_WARNING, statement, new Object[] { statement.getTargetMapName() });				
			}
		}
	}
	
	/**
	 * Only the value expression is validated; a map-from statement has no children expanded here.
	 */
	public void visit(MapFromStatement statement) {
		Expression expr = statement.getValue();
		if (expr != null) {
			expr.accept(exprVisitor);
		}
	}

	/**
	 * Publishes references for every map root before any nested statement is visited, then expands
	 * the body.
	 */
	public void visit(MapOperation op) {
		this.mo = op;
		MXSDPublicGlobalSymbolsAdapter symAdapter = new MXSDPublicGlobalSymbolsAdapter();
		
		List mapRootList = mo.getMapRoots();
		for (Iterator mapRootIt = mapRootList.iterator(); mapRootIt.hasNext();) {
			Object mapRoot = mapRootIt.next();
			// RDB targets publish their table, schema and database; an unresolved one publishes
			// nothing here.
			if (mapRoot instanceof AbstractRdbTargetStatement) {
				if ( ((AbstractRdbTargetStatement) mapRoot).getMappable() != null )
					publishRdbSymbols( ((AbstractRdbTargetStatement) mapRoot).getMappable() );
			}
			else if (mapRoot instanceof SelectStatement) {
				// Select roots are resolved through the edit domain rather than read from the
				// statement.
				if (ed.getMappable ((SelectStatement) mapRoot) != null )
					publishRdbSymbols(ed.getMappable( (SelectStatement) mapRoot) );
			}
			else {							
				MessageHandle handle = null;
				XSDComponent component = null;
				// Both message root kinds supply a handle for the URI and a root component for
				// symbol publishing; other roots leave both null.
				if (mapRoot instanceof MsgSourceMapRoot) {
					MsgSourceMapRoot msr = (MsgSourceMapRoot) mapRoot;
					handle = msr.getHandle();
					component = MapValidationHelper.getRootMappable(ed, (MsgSourceMapRoot)msr);				
				} else if (mapRoot instanceof MsgTargetMapRoot) {
					MsgTargetMapRoot mtr = (MsgTargetMapRoot) mapRoot;
					handle = mtr.getHandle();
					component = MapValidationHelper.getRootMappable(ed, (MsgTargetMapRoot)mtr);				
				}
				if (handle != null) {
					String msName = handle.getMessageSetName();
					String nsName = handle.getNamespaceName();
					String comName = handle.getSimpleName();
					String uri = null;
					// Values of the message kind
					switch (handle.getMessageKind().getValue()) {
						case 0:
							uri = symAdapter.composeUriForGlobalElement(msName, nsName, comName);
							break;
						case 1:
							uri = symAdapter.composeUriForGlobalAttribute(msName, nsName, comName);
							break;
						case 2:
							uri = symAdapter.composeUriForGlobalSimpleType(msName, nsName, comName);
							break;
						case 3:
							uri = symAdapter.composeUriForGlobalComplexType(msName, nsName, comName);
							break;
						case 4:
						case 5:
							uri = symAdapter.composeUriForMessage(msName, comName);
							break;
						default:
							// Other kinds add nothing to the dependency graph.
							break;					
					}
					// No reference is added for kinds outside 0 to 5.
					if (uri != null) {
						// The empty fragment makes the reference point at the global symbol as a
						// whole rather than at an object inside a resource.
						BUILDER_REFERENCE_TABLE.addReference(file, uri, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				
				// For headers-and-body or properties-and-body messages only the root element's
				// global symbol is added; other element roots are walked through the XSD model.
				if (component != null) {
					if (component instanceof XSDElementDeclaration) {
						if ((handle.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL) || (handle.getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL)) {
							xsdPublisher.addGlobalElementSymbol((XSDElementDeclaration)component);
						}
						else {
							xsdModelVisitor.visitConcreteComponent((XSDElementDeclaration)component);
						}						
					}				
					else {
						xsdModelVisitor.visitConcreteComponent((XSDConcreteComponent) component);
					}
				}
			}
		}
		// Body statements are visited only after all root symbols are published.
		expandBlockContent(op);
	}

	/**
	 * An unresolved root gives an error; otherwise the target root component is chosen by message
	 * kind and this statement is pushed so nested markers can name its message set.
	 */
	public void visit(MsgTargetMapStatement statement) {
		if (statement.getMappable() == null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.unresolvedTargetMsgRoot", IMarker.SEVERITY_ERROR, statement, new Object[] { statement.getTargetMapName() }); //$NON-NLS-1$
		} else {
			// The cast assumes this statement's map root is a message target root.
			MessageHandle handle = ((MsgTargetMapRoot)statement.getMapRoot(mo)).getHandle();
			if ((handle.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL) || (handle.getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL)) {
				// For messages with headers or properties the body is the target root.
				targetRootMappable = (XSDConcreteComponent)ed.getMessageBody(statement);
				if (handle.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL) {
					isMainWithHeadersAndProperties = true;
				}
				else {
					isMainWithProperties = true;
				}
			}
			else {
				// For other message kinds the statement's own mappable is the target root.
				targetRootMappable = (XSDConcreteComponent)(ed.getMappable(statement));
			}
			// Push and pop bracket the body with no `finally`, so an exception from a child leaves
			// this entry on the stack.
			msgTargetRoot.push(statement);
			expandBlockContent(statement);
			msgTargetRoot.pop();
		}
	}

	/**
	 * Qualify statements carry nothing to check themselves; only their children are visited.
	 */
	public void visit(QualifyStatement statement) {
		expandBlockContent(statement);
    }

	/**
	 * The select's root name is in scope for its where clause and body; the unused-select check
	 * runs after the pop, over the select's own subtree.
	 */
	public void visit(SelectStatement statement) {
		inScopeLocalVars.push(statement.getRootName());
		boolean found;
		try {
			Expression expr = statement.getWhereClause();
			if (expr != null) {			
				expr.accept(exprVisitor);			
			}
			
			// Get the database (RDBDatabase object with URI fragment).
			Object mappable = ed.getMappable(statement);
			if (mappable instanceof RDBDatabase) {
				RDBDatabase database = (RDBDatabase)mappable;
				// The database reference uses the statement's DSN name for the URI and the
				// resolved database object for the fragment.
				String databaseName = statement.getDsnName();
				RDBProtocol protocol = new RDBProtocol();
				String databaseUri = protocol.composeUriForDatabase(databaseName);
				rdbPublisher.addReferenceSymbol(databaseUri, rdbPublisher.getURIFragment(database));
			}
			
			expandBlockContent(statement);		
		} finally {
			inScopeLocalVars.pop();
		}
				
		// A fresh sub-visitor walks only this select and its children looking for a reference back
		// to it.
		MapFromSelectStatementVisitor visitor = new MapFromSelectStatementVisitor(this, statement);
		found = visitor.isUsedAsMappingSource();
		
		// If this select is not used as a mapping source anywhere, provide a Warning.
		if (!found) {
			// A select never referenced inside itself only raises a warning.
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.SelectUnmappedFrom", IMarker.SEVERITY_WARNING, statement, new Object[] {statement.getSelectName()});
		}
	}

	/**
	 * Marks a select as used when any map-from value or call-operation expression inside it refers
	 * to that select; only those two expression kinds are inspected, not where clauses or
	 * conditions.
	 */
	static class MapFromSelectStatementVisitor extends AbstractMsgRdbStatementVisitor {
		private boolean foundAsMappingSource;
		private SelectStatement select;
		private final MapPathValidationVisitor owner;
		
		static class MapFromSelectExpressionVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {			
			private final MapFromSelectStatementVisitor statementVisitor;
			MapFromSelectExpressionVisitor(MapFromSelectStatementVisitor visitor) { this.statementVisitor = visitor; }	
			/**
			 * Identity comparison: only a reference whose mappable is this exact select object
			 * counts.
			 */
			public void visit(MappableReferenceExpression expr) {
				if (statementVisitor.select == expr.getMappable()) {
					statementVisitor.foundAsMappingSource = true;
				}
			}
		}		
		
		MapFromSelectStatementVisitor(MapPathValidationVisitor owner, SelectStatement select) {
			super();
			this.owner = owner;
			// A null select fails here instead of during the later walk.
			Assert.isNotNull(select);			
			this.select = select;
			this.foundAsMappingSource = false;
		}
		
		/**
		 * The flag is meaningful only after this walk; the same instance keeps a true result if
		 * called again.
		 */
		boolean isUsedAsMappingSource() {
			select.accept(this);
			return foundAsMappingSource;
		}
		
		/**
		 * This and the other structural visits below recurse only while nothing is found, so
		 * descent stops once a reference is seen.
		 */
		public void visit(AttributeMsgStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);
			}
		}

		public void visit(CallOperationStatement statement) {
			if (!foundAsMappingSource) {
				Expression expr = statement.getExpression();
				if (expr != null) {			
					// A new expression visitor per expression; it sets the flag on this statement
					// visitor directly.
					expr.accept(new MapFromSelectExpressionVisitor(this));
				}
			}
		}
	
		public void visit(ColumnStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);		
			}
		}	
	
		public void visit(ElementMsgStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);
			}
		}	
	
		public void visit(InsertStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);
			}
		}	
		
		public void visit(MsgTargetMapStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);
			}
		}
	
		public void visit(SelectStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);
			}
		}
	
		public void visit(UpdateStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);
			}
		}
	
		public void visit(WildcardAttributeMsgStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);
			}
		}

		 public void visit(WildcardMsgStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);
			}
		 }
		 
		 public void visit(ConditionStatement statement) {
			 if (!foundAsMappingSource) {
				 expandBlockContent(statement);
			 }
		 }
			
		public void visit(DefaultStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);
			}
		}
			
		public void visit(ForEachStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);
			}
		}
		
		public void visit(MapFromStatement statement) {
			if (!foundAsMappingSource) {
				Expression expr = statement.getValue();
				if (expr != null) {
					// Map-from values are the main place a select is referenced as a source.
					expr.accept(new MapFromSelectExpressionVisitor(this));
				}
			}
		}
		
		public void visit(QualifyStatement statement) {
			if (!foundAsMappingSource) {
				expandBlockContent(statement);
			}
		}
	}

	/**
	 * Like delete, plus a warning for unmapped columns raised after the scope is popped and the
	 * body is validated.
	 */
	public void visit(UpdateStatement statement) {
		if (statement.getMappable() == null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.unresolvedTargetRdbRoot", IMarker.SEVERITY_ERROR, statement, new Object[] { statement.getTargetMapName() }); //$NON-NLS-1$
		} else {
			inScopeLocalVars.push(statement.getRootName());
			try {
				Expression expr = statement.getWhereClause();
				if (expr != null) {			
					expr.accept(exprVisitor);			
				}
				expandBlockContent(statement);
			} finally {
				inScopeLocalVars.pop();
			}
			
			FindMappingVisitor solver = new FindMappingVisitor();
			if (!solver.isMapped(statement)) {
				MappingProblemMarker.createMappingMarker(file, "MappingMarkers.UpdateColumnUnmapped", IMarker.SEVERITY_WARNING, statement, new Object[] { statement.getTargetMapName() }); //$NON-NLS-1$				
			}
		}
	}

	/**
	 * An unresolved wildcard attribute names only the target's message set, since a wildcard has
	 * no name of its own.
	 */
	public void visit(WildcardAttributeMsgStatement statement) {
		XSDComponent mappable = (XSDComponent) statement.getMappable();
		if (mappable == null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.unresolvedTargetWildcardAttribute", IMarker.SEVERITY_ERROR, statement, new Object[] { getMsgTargetRootName() }); //$NON-NLS-1$
		} else {
			if (mappable instanceof XSDWildcard) {
				xsdModelVisitor.visitConcreteComponent((XSDWildcard) mappable);
			}
			expandBlockContent(statement);
		}
	}

	/**
	 * Element wildcards are walked here, but the publisher skips those that the wildcard helper
	 * reports as message wildcards.
	 */
	public void visit(WildcardMsgStatement statement) {
		XSDComponent mappable = (XSDComponent) statement.getMappable();
		if (mappable == null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.unresolvedTargetWildcardElement", IMarker.SEVERITY_ERROR, statement, new Object[] { getMsgTargetRootName() }); //$NON-NLS-1$
		} else {
			if (mappable instanceof XSDWildcard) {
				xsdModelVisitor.visitConcreteComponent((XSDWildcard) mappable);
			}
			expandBlockContent(statement);
		}
	}
	
	/**
	 * A table adds three references (table, its schema, its database), a database adds one, and
	 * any other object adds none; table names are read through the table's own database and
	 * schema.
	 */
	private void publishRdbSymbols(Object mappable) {
		if ( mappable instanceof RDBTable ) {		
			RDBTable table = (RDBTable) mappable;
			RDBDatabase database = table.getDatabase();
			RDBSchema schema = table.getSchema();
			String tableUri = new RDBProtocol().composeUriForTable(database.getName(), schema.getName(), table.getName() );
			rdbPublisher.addReferenceSymbol(tableUri, rdbPublisher.getURIFragment(table));
			
			// Add references to containing schema and database
			String schemaUri = new RDBProtocol().composeUriForSchema(database.getName(), schema.getName());
			rdbPublisher.addReferenceSymbol(schemaUri, rdbPublisher.getURIFragment(schema));			
			String databaseUri = new RDBProtocol().composeUriForDatabase(database.getName());
			rdbPublisher.addReferenceSymbol(databaseUri, rdbPublisher.getURIFragment(database));
		}

		if ( mappable instanceof RDBDatabase ) {		
			RDBDatabase database = (RDBDatabase) mappable;
			
			String databaseUri = new RDBProtocol().composeUriForDatabase(database.getName());
			rdbPublisher.addReferenceSymbol(databaseUri, rdbPublisher.getURIFragment(database));
		}
	}	
	
	/**
	 * Gives the message set name of a message root, or "" for any other object, including null.
	 */
	private String getMsgRootName(Object mapRoot) {
		if (mapRoot instanceof MsgTargetMapRoot) {
			return ((MsgTargetMapRoot) mapRoot).getHandle().getMessageSetName();
		} else if (mapRoot instanceof MsgSourceMapRoot) {
			return ((MsgSourceMapRoot)mapRoot).getHandle().getMessageSetName();
		} 
		return ""; //$NON-NLS-1$
	}

	/**
	 * Requires a message target statement on the stack, so it is valid only while visiting inside
	 * one.
	 */
	private String getMsgTargetRootName() {
		MsgTargetMapStatement tmrs = (MsgTargetMapStatement) msgTargetRoot.peek();
		return getMsgRootName( tmrs.getMapRoot(mo));
	}
	
	/**
	 * Inner, non-static class so references go to the outer visitor's file and reference table.
	 */
	public class XSDMapReferenceSymbolPublisher implements IXSDModelHandler {
		private XSDPublicSymbolComposer composer = new XSDPublicSymbolComposer();
		
		/**
		 * Requires the object to belong to a resource; the fragment identifies it within that
		 * resource.
		 */
		protected String getURIFragment(EObject eob) {
			Resource resource = eob.eResource();
			String frag = resource.getURIFragment(eob);
			return frag;
		}
		
		/**
		 * Used both for target-root and message-root elements and for global elements reached by
		 * the walker.
		 */
		public void addGlobalElementSymbol(XSDElementDeclaration elem) {
			addReferenceSymbol(composer.getGlobalElementSymbol(elem), getURIFragment(elem));
		}

		private void addReferenceSymbol(String uri, String fragment) {
			BUILDER_REFERENCE_TABLE.addReference(file, uri, fragment, ""); //$NON-NLS-1$			
		}

		///////////////////////
		// IXSDModelHandler API
		public void handleAttributeUse(XSDAttributeUse attributeUse) {
		}

		/**
		 * This and the other empty handlers publish nothing for their component kind; the walker
		 * may still visit their contents.
		 */
		public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition definition) {
		}

		/**
		 * Three cases: a global attribute with its own definition, a local one, or a reference to
		 * another attribute; the fragment always points at the declaration passed in.
		 */
		public void handleAttributeDeclaration(XSDAttributeDeclaration decl) {
			XSDAttributeDeclaration resolved = decl.getResolvedAttributeDeclaration();

			String uri = null;
			if (decl.equals(resolved))
			{	// Has own definition
				if (decl.isGlobal()) {
					uri = composer.getGlobalAttributeSymbol(decl);
				}
				else {
					uri = composer.getLocalAttributeSymbol(decl);
				}
			} 
			else
			{	// Has Ref to other attribute
				uri = composer.getAttributeRefSymbol(decl);
			}

			this.addReferenceSymbol(uri, getURIFragment(decl));
		}

		/**
		 * Attribute wildcards are always published, unlike element wildcards.
		 */
		public void handleAttributeWildcard(XSDWildcard wildCard) {
			String uri = composer.getWildCardAttributeSymbol(wildCard);
			addReferenceSymbol(uri, getURIFragment(wildCard));
		}

		public void handleModelGroupDefinition(XSDModelGroupDefinition definition) {
		}

		public void handleModelGroup(XSDModelGroup modelGroup) {
		}

		public void handleParticle(XSDParticle particle) {
		}

		/**
		 * A global element with its own definition goes through `addGlobalElementSymbol`, a local
		 * one gets a local symbol, and a reference gets a ref symbol anchored at the referring
		 * declaration.
		 */
		public void handleElementDeclaration(XSDElementDeclaration decl) {
			XSDElementDeclaration resolved = decl.getResolvedElementDeclaration();

			if (decl.equals(resolved))
			{	// Has own definition
				if (decl.isGlobal()) {
					addGlobalElementSymbol(resolved);
				}
				else {
					String uri = composer.getLocalElementSymbol(resolved);
					addReferenceSymbol(uri, getURIFragment(decl));
				}
			} 
			else
			{	// Has Ref to other element
				String uri = composer.getElementRefSymbol(decl);
				addReferenceSymbol(uri, getURIFragment(decl));
			}						
		}

		/**
		 * Wildcards the helper reports as message wildcards are skipped.
		 */
		public void handleElementWildcard(XSDWildcard wildCard) {
			if (!MXSDMessageWildcardHelper.getInstance().isMessageWildcard(wildCard)) {
				String uri = composer.getWildCardElementSymbol(wildCard);
				addReferenceSymbol(uri, getURIFragment(wildCard));
			}
		}

		public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition definition) {
		}

		/**
		 * Whether a type is global is decided by the helper, not by the type itself.
		 */
		public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition stDef) {
			String uri = null;
			if (MapValidationHelper.isGlobalType(stDef)) {
				uri = composer.getGlobalSimpleTypeSymbol(stDef);
			}
			else {
				uri = composer.getLocalSimpleTypeSymbol(stDef);
			}

			addReferenceSymbol(uri, getURIFragment(stDef));
		}

		public void handleComplexTypeDefinition(XSDComplexTypeDefinition ctDef) {
			String uri = null;
			if (MapValidationHelper.isGlobalType(ctDef)) {
				uri = composer.getGlobalComplexTypeSymbol(ctDef);
			}
			else {
				uri = composer.getLocalComplexTypeSymbol(ctDef);
			}

			addReferenceSymbol(uri, getURIFragment(ctDef));
		}
	}
	
	/**
	 * Publishes database, schema, table and column references; each URI is composed from the names
	 * of the object and its containers.
	 */
	public class RDBMapReferenceSymbolPublisher implements IRDBModelHandler {
		
		public String getURIFragment(EObject eob) {
			Resource resource = eob.eResource();
			String frag = resource.getURIFragment(eob);
			return frag;
		}
		
		public void addReferenceSymbol(String uri, String fragment) {
			BUILDER_REFERENCE_TABLE.addReference(file, uri, fragment, ""); //$NON-NLS-1$
		}
						
		/**
		 * Database references carry only the database name in the URI.
		 */
		public void handleDatabase(RDBDatabase database) {
			String databaseUri = new RDBProtocol().composeUriForDatabase(database.getName());
			RDBMapReferenceSymbolPublisher.this.addReferenceSymbol(databaseUri, RDBMapReferenceSymbolPublisher.this.getURIFragment(database));						
		}

		public void handleSchema(RDBSchema schema) {			
			RDBDatabase database = schema.getDatabase();
			String schemaUri = new RDBProtocol().composeUriForSchema(database.getName(), schema.getName());
			RDBMapReferenceSymbolPublisher.this.addReferenceSymbol(schemaUri, RDBMapReferenceSymbolPublisher.this.getURIFragment(schema));
		}
		
		/**
		 * The database is reached through the schema here, while `publishRdbSymbols` reads it from
		 * the table.
		 */
		public void handleTable(RDBTable table) {
			RDBSchema schema = table.getSchema();
			RDBDatabase database = schema.getDatabase();
			String tableUri = new RDBProtocol().composeUriForTable(database.getName(), schema.getName(), table.getName());
			RDBMapReferenceSymbolPublisher.this.addReferenceSymbol(tableUri, RDBMapReferenceSymbolPublisher.this.getURIFragment(table));			
		}

		/**
		 * The schema and the database are both read from the owning table; the column name
		 * completes a four-part URI.
		 */
		public void handleColumn(RDBColumn column) {				
			RDBAbstractTable table = column.getOwningTable();
			RDBSchema schema = table.getSchema();
			RDBDatabase database = table.getDatabase();
			String columnUri = new RDBProtocol().composeUriForColumn(database.getName(), schema.getName(), table.getName(), column.getName());
			RDBMapReferenceSymbolPublisher.this.addReferenceSymbol(columnUri, RDBMapReferenceSymbolPublisher.this.getURIFragment(column));
		}
	}

		 

	/**
	 * Validates expressions for the owner, raising markers on the statement containing each
	 * expression and walking every resolved path segment.
	 */
	public static class ExpressionVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {
		private final MapPathValidationVisitor owner;
		public ExpressionVisitor(MapPathValidationVisitor owner) {
			super();
			this.owner = owner;
		}

		/**
		 * The error text is parsed again; if it still fails, the first parser value is the marker
		 * key and the remaining values are the message arguments, and if it parses, no marker is
		 * raised.
		 */
		public void visit(ErrorInExpression errorExpr) {						
			MappingExpressionParser parser = new MappingExpressionParser(errorExpr.getText());
			Expression e = parser.getExpression();
			if (e instanceof ErrorInExpression) {
				Object[] args = parser.getParserErrValues();
				Object[] unresolvedArgs = null;				
				if (args.length > 1) {
					// For example, values {key, a, b} give arguments {a, b}; with only the key,
					// the arguments stay null.
					unresolvedArgs = Arrays.asList(args).subList(1, args.length).toArray();  
				}
				
				// Walk back up the expression tree until we hit the statement
				Expression expr = errorExpr;
				// Climbs through nested expressions so the marker lands on the owning statement.
				while (expr.eContainer() instanceof Expression) {
					expr = (Expression)expr.eContainer();
				}
				
				MappingProblemMarker.createMappingMarker(owner.file, (String) args[0], IMarker.SEVERITY_ERROR, (Statement)expr.eContainer(), unresolvedArgs  );
			}						
		}
		
		
		/**
		 * Four outcomes: empty text, text without a leading '$', an unresolved root, or a resolved
		 * root whose name is checked for scope and whose path is then walked.
		 */
		public void visit(MappableReferenceExpression mre) {								
			if (mre.getText() == null) {
				// Add markers for empty MREs.
				MappingProblemMarker.createMappingMarker(owner.file, "MappingMarkers.invalidMre", IMarker.SEVERITY_ERROR, this.getStatement(mre), new Object[] {""});
				
			} else if (!mre.getText().startsWith("$")) { //$NON-NLS-1$
				// Missing the '$' is invalid.
				MappingProblemMarker.createMappingMarker(owner.file, "MappingMarkers.invalidMre", IMarker.SEVERITY_ERROR, this.getStatement(mre), new Object[] {mre.getText()});
			} else {
				Object mappable = mre.getMappable();
	
				XSDConcreteComponent primaryQualifiedType = null;
				if (mappable == null) {
					MappingProblemMarker.createMappingMarker(owner.file, "MappingMarkers.unresolvedMapRoot", IMarker.SEVERITY_ERROR, this.getStatement(mre), new Object[] { mre.getText() }); //$NON-NLS-1$
				} else {
					String name = mre.getName();
					
					// A resolved root not in scope is flagged, but the path is still walked and
					// its symbols still published.
					if (!owner.inScopeLocalVars.contains(name)) 
					{
						MappingProblemMarker.createMappingMarker(owner.file, "MappingMarkers.Select", IMarker.SEVERITY_ERROR, this.getStatement(mre), new Object[] { name }); //$NON-NLS-1$
					}
					
					Object fromRoot = null;
					
					// Only message roots set the root used in markers and the primary type; for
					// other mappables the type stays null, so no element compares equal to it.
					if (mappable instanceof MsgSourceMapRoot) {
						fromRoot = (MsgSourceMapRoot)mappable;
						primaryQualifiedType = MapValidationHelper.getRootMappable(owner.ed, (MsgSourceMapRoot) mappable);
					} 
					if (mappable instanceof MsgTargetMapRoot)
					{
						fromRoot = (MsgTargetMapRoot)mappable;
						primaryQualifiedType = MapValidationHelper.getRootMappable(owner.ed, (MsgTargetMapRoot) mappable);
					}
					
					MapPathSegment pcpn = mre.getNextSegment();
					
					// The first segment's kind decides whether the whole path is treated as a
					// message or an RDB path.
					if (pcpn instanceof MsgPathComponent) {
						// Paths through filtered elements publish no element symbols.
						boolean isFiltered = false;
						// Filtering is decided from the first segment alone and applies to every
						// element along the path.
						if (pcpn.getMappable() instanceof XSDElementDeclaration) {
							isFiltered = MapValidationHelper.isFiltered(((XSDElementDeclaration)pcpn.getMappable()).getResolvedElementDeclaration());
						}
						// Stops at the first unresolved segment after one marker, so a broken path
						// gives exactly one error.
						while (pcpn != null) {
							Object mapped = pcpn.getMappable();
							if (mapped == null) {
								MappingProblemMarker.createMappingMarker(owner.file, "MappingMarkers.unresolvedSourceElement", IMarker.SEVERITY_ERROR, this.getStatement(mre), new Object[] { mre.getText(), owner.getMsgRootName(fromRoot) }); //$NON-NLS-1$
								break; // Rest of path will just get errors too
							} else if (mapped instanceof XSDElementDeclaration) {
								if (!isFiltered) {
									XSDElementDeclaration fm = (XSDElementDeclaration) mapped;
									XSDElementDeclaration resolved = fm.getResolvedElementDeclaration();
									// An element equal to the root type publishes only its global
									// symbol instead of a walk through its content.
									if (resolved.equals(primaryQualifiedType)) {
										owner.xsdPublisher.addGlobalElementSymbol(resolved);
									}
									else {
										owner.xsdModelVisitor.visitConcreteComponent((XSDElementDeclaration) mapped);		
									}
								}
							} else {
								// Non-element segments such as attributes are walked even on
								// filtered paths.
								owner.xsdModelVisitor.visitConcreteComponent((XSDConcreteComponent) mapped);
							}
							pcpn = pcpn.getNextSegment();
						}
					}
					else if (pcpn instanceof RdbPathComponent) {
						// Each resolved segment is walked in turn until the end of the path or the
						// first unresolved segment.
						while (pcpn != null) {
							Object mapped = pcpn.getMappable();
							if (mapped == null) {
								MappingProblemMarker.createMappingMarker(owner.file, "MappingMarkers.unresolvedTargetColumn", IMarker.SEVERITY_ERROR, this.getStatement(mre), new Object[] { mre.getText() }); //$NON-NLS-1$
								break; // Rest of path will just get errors too
							}
							owner.rdbModelVisitor.visitEObject(pcpn.getMappable());
							pcpn = pcpn.getNextSegment();
						}
					}
				}
			}
		}
		
		/**
		 * Walks up the model to the nearest Statement container.
		 */
		private Statement getStatement(MappableReferenceExpression mre) {
			Expression expr = mre;
			while (expr.eContainer() instanceof Expression) {
				expr = (Expression)expr.eContainer();
			}
			// The cast assumes the outermost expression sits directly in a `Statement`.
			return (Statement)expr.eContainer();			
		}		
	}
	
}
