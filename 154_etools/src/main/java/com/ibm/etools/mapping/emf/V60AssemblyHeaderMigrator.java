/*
 * Upgrades an unversioned map operation so that its message source and target roots describe
 * assemblies with explicit headers, then rewrites the target map statements to match. migrate
 * scans the source roots first to learn the source Properties path and whether an MQCFH-bearing
 * source exists. It then scans the target roots, collecting statements whose handles carry a
 * Properties header and those carrying MQRFH2 or MQCFH headers. Each collected Properties
 * statement is walked by MigratePropertiesStatementVisitor, which requalifies MessageType and
 * MessageSet values and can append identity fields mapped from the source. Header statements are
 * walked by MigrateMQHdrStatementVisitor only when the source qualified, and both visitors change
 * the model in place.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AssemblyHeader;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.emf.MessageHeaderConstants;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class V60AssemblyHeaderMigrator {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	/**
	 * The eight identity field names appended to a target Properties folder that has none of them.
	 * The same list detects whether any already exist, and its order is the order
	 * addMandatoryFields appends them.
	 */
	private static List<String> mandatory61fields = new ArrayList<String>(9);
	static {
		mandatory61fields.add("IdentitySourceType");
		mandatory61fields.add("IdentitySourceToken");
		mandatory61fields.add("IdentitySourcePassword");
		mandatory61fields.add("IdentitySourceIssuedBy");
		mandatory61fields.add("IdentityMappedType");
		mandatory61fields.add("IdentityMappedToken");
		mandatory61fields.add("IdentityMappedPassword");
		mandatory61fields.add("IdentityMappedIssuedBy");
	}

	/**
	 * Names of Properties children whose map-from values are rewritten by setMessageType and
	 * setMessageSet.
	 */
	private static String propertyMessageType = "MessageType";
	private static String propertyMessageSet = "MessageSet";

	/**
	 * Walks one target map statement looking for a Properties element. Its per-instance state
	 * assumes one instance per statement, which is how migrate creates it.
	 */
	class MigratePropertiesStatementVisitor extends AbstractGpStatementVisitor
			implements IMapStatementVisitor, IMsgMapStatementVisitor {
		private final MessageHandle handle;
		private final String sourcePropertiesPath;
		/**
		 * Non-null only while the children of an accepted Properties element are being visited; it
		 * tells visit(ElementMsgStatement) that the current element sits inside Properties.
		 */
		private ElementMsgStatement propertiesFolder = null;
		/**
		 * Set once any child named in mandatory61fields is seen and never reset, so it covers
		 * every Properties element this instance visits.
		 */
		private boolean foundNewPropertieField = false;

		MigratePropertiesStatementVisitor(MessageHandle handle, String sourcePropertiesPath) {
			this.handle = handle;
			this.sourcePropertiesPath = sourcePropertiesPath;
		}

		/**
		 * Dispatches each child back to this visitor, so the walk descends only through statement
		 * kinds whose visit method calls this.
		 */
		private void visitBlockContent(BlockOpenStatement statement) {
			Iterator iter = statement.getBlockContents().iterator();
			while (iter.hasNext()) {
				final Statement content = (Statement) iter.next();
				content.accept(this);
			}
		}

		@Override
		public void visit(ConditionStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(DefaultStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(ForEachStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(MapFromStatement statement) {
			// Nothing to do
		}

		@Override
		public void visit(MapOperation operation) {
			// Nothing to do
		}

		@Override
		public void visit(QualifyStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(SelectStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(StoredProcedureStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(StoredProcedureParameterStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(AttributeMsgStatement statement) {
			// Nothing to do
		}

		@Override
		public void visit(ComplexTypeMsgStatement statement) {
			// Nothing to do
		}

		/**
		 * Element children of a non-Properties element are not descended into. Properties is
		 * therefore found only directly under the target statement or under condition, default,
		 * for-each, qualify, select or stored procedure blocks, and only its direct element
		 * children are examined.
		 */
		@Override
		public void visit(ElementMsgStatement statement) {
			String mappableName = statement.getMappableName();
			if ("Properties".equals(mappableName)) {
				MapFromStatement mapFrom = statement.getMapFrom();
				// If using a 'map from', then this not a normal assembly source message, so cant migrate it
				if (mapFrom == null || mapFrom.getValue() == null) {
					// Save the statement
					propertiesFolder = statement;
					// Children are visited first so foundNewPropertieField is settled before
					// deciding to add fields; new elements are appended only after this iteration
					// has finished.
					visitBlockContent(statement);
					if (sourcePropertiesPath != null && !foundNewPropertieField) {
						// The target has none of the new fields, so map them from the source properties
						addMandatoryFields(statement);
					}
				}
				// Clear saved properties statement regardless of above check
				propertiesFolder = null;
			} else if (propertiesFolder != null) {
				// Inside the Properties folder
				if (propertyMessageType.equals(mappableName)) {
					setMessageType(statement);
				} else if (propertyMessageSet.equals(mappableName)) {
					// The message set value is rewritten only when PlatformProtocol.isInPlugin
					// returns false for the handle's message set name.
					if (!PlatformProtocol.isInPlugin(handle.getMessageSetName())) {
						setMessageSet(statement);
					}
				} else if (mandatory61fields.contains(mappableName)) {
					foundNewPropertieField = true;
				}
			}
		}

		@Override
		public void visit(MsgTargetMapStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(SimpleTypeMsgStatement statement) {
			// Nothing to do
		}

		@Override
		public void visit(WildcardAttributeMsgStatement statement) {
			// Nothing to do
		}

		@Override
		public void visit(WildcardMsgStatement statement) {
			// Nothing to do
		}

		/**
		 * Rewrites a literal MessageType value that names this handle's message into braced
		 * namespace form. For example, literal 'order' with simple name order and namespace urn:a
		 * becomes the string literal {urn:a}:order. Non-literal values and non-matching names are
		 * left as they are.
		 */
		private void setMessageType(ElementMsgStatement statement) {
			MapFromStatement mapFrom = statement.getMapFrom();
			if (mapFrom == null)
				return;
			Expression expression = mapFrom.getValue();
			if (expression instanceof LiteralExpression) {
				String type = ((LiteralExpression) expression).getText();
				if (type == null)
					return;
				// Only a matching pair of double quotes or of single quotes is stripped; otherwise
				// the text is compared as written.
				if (type.startsWith("\"") && type.endsWith("\"")) {
					// Strip the outer set of quotes
					type = type.substring(1, type.length() - 1);
				} else if (type.startsWith("'") && type.endsWith("'")) {
					// Strip the outer set of quotes
					type = type.substring(1, type.length() - 1);
				}
				String namespaceName = handle.getNamespaceName();
				String simpleName = handle.getSimpleName();
				boolean migrate = false;
				if (type.equals(simpleName)) {
					migrate = true;
				} else if (type.endsWith(':' + simpleName) && namespaceName != null && namespaceName.length() > 0) {
					migrate = true;
				}
				if (migrate) {
					// Example: simple name order with a null or empty namespace yields the literal
					// {}:order.
					if (namespaceName == null || namespaceName.length() == 0) {
						// No namespace, so use an empty '{}' prefix
						expression = new MappingExpressionParser("\"{}:" + simpleName + '"').getExpression();
					} else {
						expression = new MappingExpressionParser("\"{" + namespaceName + "}:" + simpleName + '"')
								.getExpression();
					}
					mapFrom.setValue(expression);
				}
			}
		}

		private void setMessageSet(ElementMsgStatement statement) {
			MapFromStatement mapFrom = statement.getMapFrom();
			if (mapFrom == null)
				return;
			// Replaces the existing value, literal or not, with the handle's message set name as a
			// quoted string literal; an element without a map-from is left unchanged.
			Expression expression = new MappingExpressionParser('"' + handle.getMessageSetName() + '"').getExpression();
			mapFrom.setValue(expression);
		}

		/**
		 * Appends one element per mandatory field after the existing children, each mapping from
		 * the source path; a source root named src gives src/Properties/IdentitySourceType. The
		 * caller ensures sourcePropertiesPath is non-null before calling.
		 */
		private void addMandatoryFields(ElementMsgStatement propertiesStatement) {
			for (String name : mandatory61fields) {
				ElementMsgStatement element = MsgFactory.eINSTANCE.createElementMsgStatement();
				element.setMappableName(name);
				MapFromStatement mapFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
				mapFrom.setValue(new MappingExpressionParser(sourcePropertiesPath + '/' + name).getExpression());
				element.getBlockContents().add(mapFrom);
				propertiesStatement.getBlockContents().add(element);
			}
		}
	};

	/**
	 * Walks a target map statement renaming MQRFH2 and MQCFH element statements. When
	 * visitMQHdrExps is set, it also descends into message, database and stored procedure
	 * statements and rewrites MQCFH references in their expressions.
	 */
	class MigrateMQHdrStatementVisitor extends AbstractGpStatementVisitor
			implements IMapStatementVisitor, IMsgMapStatementVisitor, IRdbMapStatementVisitor {
		/**
		 * When false, only renames of elements reached at the top levels occur and no expression
		 * is changed; the single call in migrate passes true because it is guarded by the same
		 * flag.
		 */
		private boolean visitMQHdrExps = false;

		class MigrateMQHdrExpressionVisitor extends AbstractModifyMappableReferenceExpressionVisitor {
			@Override
			public Expression modifyMappableReference(MappableReferenceExpression expression) {
				if (expression.getSegmentCount() == 1) {
					MapPathSegment segment = expression.getLastSegment();
					if (segment instanceof MsgPathComponent) {
						MsgPathComponent pc = (MsgPathComponent) segment;
						if ("MQCFH".equals(pc.getEntityName())) {
							String pathString = expression.getPath();
							String newPathString = pathString.substring(0, pathString.lastIndexOf('/') + 1);
							newPathString += "MQPCF";
							return new MappingExpressionParser(newPathString).getExpression();
						}
					}
				}
				return expression;
			}
		};

		MigrateMQHdrStatementVisitor(boolean visitMQHdrExps) {
			this.visitMQHdrExps = visitMQHdrExps;
		}

		private void visitBlockContent(BlockOpenStatement statement) {
			Iterator iter = statement.getBlockContents().iterator();
			while (iter.hasNext()) {
				final Statement content = (Statement) iter.next();
				content.accept(this);
			}
		}

		@Override
		public void visit(ConditionStatement statement) {
			// Children are handled before the statement's own condition expression is rewritten.
			visitBlockContent(statement);
			if (visitMQHdrExps) {
				MigrateMQHdrExpressionVisitor visitor = new MigrateMQHdrExpressionVisitor();
				visitor.modify(statement.getCondition());
			}
		}

		@Override
		public void visit(DefaultStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(ForEachStatement statement) {
			visitBlockContent(statement);
			if (visitMQHdrExps) {
				MigrateMQHdrExpressionVisitor visitor = new MigrateMQHdrExpressionVisitor();
				visitor.modify(statement.getSource());
			}
		}

		@Override
		public void visit(MapFromStatement statement) {
			if (visitMQHdrExps) {
				MigrateMQHdrExpressionVisitor visitor = new MigrateMQHdrExpressionVisitor();
				visitor.modify(statement.getValue());
			}
		}

		@Override
		public void visit(MapOperation operation) {
			// Lets the walk start from a whole operation as well as from a single target
			// statement.
			visitBlockContent(operation);
		}

		@Override
		public void visit(QualifyStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(SelectStatement statement) {
			visitBlockContent(statement);
			if (visitMQHdrExps) {
				MigrateMQHdrExpressionVisitor visitor = new MigrateMQHdrExpressionVisitor();
				visitor.modify(statement.getWhereClause());
			}
		}

		@Override
		public void visit(AttributeMsgStatement statement) {
			if (visitMQHdrExps) {
				visitBlockContent(statement);
			}
		}

		@Override
		public void visit(ComplexTypeMsgStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(ElementMsgStatement statement) {
			// Renames apply to every element statement reached even when visitMQHdrExps is false;
			// MQRFH2C and MQPCF match the names migrate gives target headers.
			if ("MQRFH2".equals(statement.getMappableName())) {
				statement.setMappableName("MQRFH2C");
			} else if ("MQCFH".equals(statement.getMappableName())) {
				statement.setMappableName("MQPCF");
			}
			if (visitMQHdrExps) {
				visitBlockContent(statement);
			}
		}

		@Override
		public void visit(MsgTargetMapStatement statement) {
			visitBlockContent(statement);
		}

		@Override
		public void visit(SimpleTypeMsgStatement statement) {
			if (visitMQHdrExps) {
				visitBlockContent(statement);
			}
		}

		@Override
		public void visit(WildcardAttributeMsgStatement statement) {
			if (visitMQHdrExps) {
				visitBlockContent(statement);
			}
		}

		@Override
		public void visit(WildcardMsgStatement statement) {
			if (visitMQHdrExps) {
				visitBlockContent(statement);
			}
		}

		@Override
		public void visit(CallOperationStatement statement) {
			if (visitMQHdrExps) {
				MigrateMQHdrExpressionVisitor visitor = new MigrateMQHdrExpressionVisitor();
				visitor.modify(statement.getExpression());
			}
		}

		@Override
		public void visit(ColumnStatement statement) {
			if (visitMQHdrExps) {
				visitBlockContent(statement);
			}
		}

		@Override
		public void visit(DeleteStatement statement) {
			if (visitMQHdrExps) {
				MigrateMQHdrExpressionVisitor visitor = new MigrateMQHdrExpressionVisitor();
				visitor.modify(statement.getWhereClause());
			}
		}

		@Override
		public void visit(InsertStatement statement) {
			if (visitMQHdrExps) {
				visitBlockContent(statement);
			}
		}

		@Override
		public void visit(StoredProcedureStatement statement) {
			if (visitMQHdrExps) {
				visitBlockContent(statement);
			}
		}

		@Override
		public void visit(StoredProcedureParameterStatement statement) {
			if (visitMQHdrExps) {
				visitBlockContent(statement);
			}
		}

		@Override
		public void visit(UpdateStatement statement) {
			if (visitMQHdrExps) {
				MigrateMQHdrExpressionVisitor visitor = new MigrateMQHdrExpressionVisitor();
				visitor.modify(statement.getWhereClause());
				// Here the where clause is rewritten before the children, the reverse of the
				// condition, for-each and select cases.
				visitBlockContent(statement);
			}
		}
	};

	/**
	 * Runs only for operations with a null or empty version string; any operation with a version
	 * is left untouched. Sources are scanned before targets because the target visitors need
	 * sourcePropertiesPath and sourceMQHdrFound.
	 */
	void migrate(MapOperation operation) {
		String version = operation.getVersion();
		if (version == null || version.length() <= 0) {
			boolean sourceMQHdrFound = false;
			String sourcePropertiesPath = null;
			// With several qualifying sources, sourcePropertiesPath ends up holding the last one's
			// path. The labelled break stops the whole source scan at the first header that
			// already has a root element name, but headers changed earlier in the scan stay
			// changed.
			loop: for (Iterator iter = operation.getSourceMapRoots().iterator(); iter.hasNext();) {
				Object sourceMapRoot = iter.next();
				if (sourceMapRoot instanceof MsgSourceMapRoot) {
					MessageHandle handle = ((MsgSourceMapRoot) sourceMapRoot).getHandle();
					MessageKind kind = handle.getMessageKind();
					if (kind == MessageKind.ASSEMBLY_LITERAL) {
						Iterator headersIter = handle.getHeaders().iterator();
						while (headersIter.hasNext()) {
							AssemblyHeader header = (AssemblyHeader) headersIter.next();
							if (header.getRootElementName() != null) {
								// If the root element name has been set, the assembly has already been migrated
								// so we dont need to do anything
								break loop;
							} else if ("Properties".equals(header.getName())) {
								sourcePropertiesPath = ((MsgSourceMapRoot) sourceMapRoot).getRootName() + '/'
										+ "Properties";
							} else if ("MQRFH2".equals(header.getName())) {
								// Source MQRFH2 headers take the combined name while keeping
								// MQRFH2 as root element, the same pair
								// createHeadersAndBodyAssemblyHeaders(true) builds.
								header.setName("MQRFH2_or_MQRFH2C");
								header.setRootElementName("MQRFH2");
							} else if ("MQCFH".equals(header.getName())) {
								header.setRootElementName("MQPCF");
								sourceMQHdrFound = true;
							}
						}
					} else if (kind == MessageKind.PROPERTY_AND_BODY_LITERAL) {
						// Convert to an assembly with LocalEnvironment and Properties headers
						handle.setMessageKind(MessageKind.ASSEMBLY_LITERAL);
						// Converted roots get fresh headers appended to whatever list the handle
						// already holds.
						handle.getHeaders().addAll(createPropertyAndBodyAssemblyHeaders());
						sourcePropertiesPath = ((MsgSourceMapRoot) sourceMapRoot).getRootName() + '/' + "Properties";
					} else if (handle.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL) {
						// Convert to an assembly with the full set of headers
						handle.setMessageKind(MessageKind.ASSEMBLY_LITERAL);
						handle.getHeaders().addAll(createHeadersAndBodyAssemblyHeaders(true));
						sourceMQHdrFound = true;
						sourcePropertiesPath = ((MsgSourceMapRoot) sourceMapRoot).getRootName() + '/' + "Properties";
					}
				}
			}
			// statements and handles are parallel lists read by the same index below, and a
			// statement is added once per Properties header seen. mqHdrStatements is a set, so
			// each header statement is walked once.
			List<MsgTargetMapStatement> statements = new ArrayList<MsgTargetMapStatement>();
			List<MessageHandle> handles = new ArrayList<MessageHandle>();
			Set<MsgTargetMapStatement> mqHdrStatements = new HashSet<MsgTargetMapStatement>();
			// This labelled break ends only the target scan; statements collected before it are
			// still migrated below.
			loop: for (Iterator objectIter = operation.getMsgTargetMaps().iterator(); objectIter.hasNext();) {
				MsgTargetMapStatement statement = (MsgTargetMapStatement) objectIter.next();
				MapRoot mapRoot = statement.getMapRoot(operation);
				if (mapRoot instanceof MsgTargetMapRoot) {
					MessageHandle handle = ((MsgTargetMapRoot) mapRoot).getHandle();
					MessageKind kind = handle.getMessageKind();
					if (kind == MessageKind.ASSEMBLY_LITERAL) {
						Iterator headersIter = handle.getHeaders().iterator();
						while (headersIter.hasNext()) {
							AssemblyHeader header = (AssemblyHeader) headersIter.next();
							if (header.getRootElementName() != null) {
								// If the root element name has been set, the assembly has already been migrated
								// so we dont need to do anything
								break loop;
							} else if ("Properties".equals(header.getName())) {
								statements.add(statement);
								handles.add(handle);
							} else if ("MQRFH2".equals(header.getName())) {
								// Target MQRFH2 headers become MQRFH2C for both name and root
								// element, unlike the source side.
								header.setName("MQRFH2C");
								header.setRootElementName("MQRFH2C");
								mqHdrStatements.add(statement);
							} else if ("MQCFH".equals(header.getName())) {
								header.setRootElementName("MQPCF");
								mqHdrStatements.add(statement);
							}
						}
					} else if (kind == MessageKind.PROPERTY_AND_BODY_LITERAL) {
						// Convert to an assembly with LocalEnvironment and Properties headers
						handle.setMessageKind(MessageKind.ASSEMBLY_LITERAL);
						handle.getHeaders().addAll(createPropertyAndBodyAssemblyHeaders());
						statements.add(statement);
						handles.add(handle);
					} else if (handle.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL) {
						// Convert to an assembly with the full set of headers
						handle.setMessageKind(MessageKind.ASSEMBLY_LITERAL);
						handle.getHeaders().addAll(createHeadersAndBodyAssemblyHeaders(false));
						statements.add(statement);
						handles.add(handle);
						mqHdrStatements.add(statement);
					}
				}
			}
			if (!statements.isEmpty()) {
				for (int i = 0; i < statements.size(); i++) {
					MsgTargetMapStatement statement = (MsgTargetMapStatement) statements.get(i);
					MessageHandle handle = (MessageHandle) handles.get(i);
					// Each statement is walked with the handle it was collected with. A null
					// sourcePropertiesPath, meaning no source supplied Properties, suppresses the
					// appended identity fields.
					statement.accept(new MigratePropertiesStatementVisitor(handle, sourcePropertiesPath));
				}
			}
			// Header statements are rewritten only when a source had an MQCFH header or was
			// converted from headers-and-body; a source MQRFH2 alone does not qualify. Target
			// headers renamed above stay renamed either way.
			if (sourceMQHdrFound && !mqHdrStatements.isEmpty()) {
				Iterator iter = mqHdrStatements.iterator();
				while (iter.hasNext()) {
					MsgTargetMapStatement statement = (MsgTargetMapStatement) iter.next();
					statement.accept(new MigrateMQHdrStatementVisitor(sourceMQHdrFound));
				}
			}
		}
	}

	/**
	 * Minimal header set for a properties-and-body root: LocalEnvironment followed by Properties.
	 */
	private List<AssemblyHeader> createPropertyAndBodyAssemblyHeaders() {
		List<AssemblyHeader> result = new ArrayList<AssemblyHeader>(2);
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("LocalEnvironment"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("Properties"));
		return result;
	}

	/**
	 * Builds the full header list in a fixed order, with isSource picking which MQRFH2 name pair
	 * is used. The source pair is MQRFH2_or_MQRFH2C with MQRFH2, and the target pair is MQRFH2C
	 * twice, matching the pairs migrate assigns to existing headers. The capacity of 20 is only an
	 * initial size; HTTP header names and JMSTransport are appended after it.
	 */
	private List<AssemblyHeader> createHeadersAndBodyAssemblyHeaders(boolean isSource) {
		List<AssemblyHeader> result = new ArrayList<AssemblyHeader>(20);
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("LocalEnvironment"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("Properties"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("MQMD"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("MQCFH", "MQPCF"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("MQCIH"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("MQDLH"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("MQIIH"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("MQMDE"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("MQRFH"));
		// Can have different mappable names in source and target, one is RFH2 or RFHC and the other is always RFHC
		AssemblyHeader hdr = null;
		if (isSource)
			hdr = MsgFactory.eINSTANCE.createAssemblyHeader("MQRFH2_or_MQRFH2C", "MQRFH2");
		else
			hdr = MsgFactory.eINSTANCE.createAssemblyHeader("MQRFH2C", "MQRFH2C");
		result.add(hdr);
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("MQRMH"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("MQSAPH"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("MQWIH"));
		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("SMQ_BMH"));

		// Add a header for each HTTP header name
		Iterator iter = MessageHeaderConstants.HTTP_HEADER_NAMES.iterator();
		// Adds one single-name header per entry of MessageHeaderConstants.HTTP_HEADER_NAMES, in
		// that collection's iteration order, before JMSTransport.
		while (iter.hasNext())
			result.add(MsgFactory.eINSTANCE.createAssemblyHeader((String) iter.next()));

		result.add(MsgFactory.eINSTANCE.createAssemblyHeader("JMSTransport"));
		return result;
	}
}
