package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.mapping.actions.ReusableSubroutineHelper;
import com.ibm.etools.mft.esql.parser.ConstantDefinition;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.BaseMessageMappingRoot;
import com.ibm.etools.mft.model.mfmap.BaseMessageStatement;
import com.ibm.etools.mft.model.mfmap.BuilderSymbol;
import com.ibm.etools.mft.model.mfmap.CallArgument;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.DataDeleteMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataInsertMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataUpdateMappingRoot;
import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.ExtractMappingRoot;
import com.ibm.etools.mft.model.mfmap.GlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.InputGlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.InputMessageResource;
import com.ibm.etools.mft.model.mfmap.InputRDBResource;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.MessageMappingRoot;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageResource;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapFactory;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.NamespaceDefinition;
import com.ibm.etools.mft.model.mfmap.OutputGlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.OutputMessageBody;
import com.ibm.etools.mft.model.mfmap.OutputMessageResource;
import com.ibm.etools.mft.model.mfmap.OutputRDBResource;
import com.ibm.etools.mft.model.mfmap.PropagatedMessage;
import com.ibm.etools.mft.model.mfmap.RDBResource;
import com.ibm.etools.mft.model.mfmap.RDBRootTreeNode;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;
import com.ibm.etools.mft.model.mfmap.RoutineNamespace;
import com.ibm.etools.mft.model.mfmap.Schema;
import com.ibm.etools.mft.model.mfmap.SchemaNamespace;
import com.ibm.etools.mft.model.mfmap.SchemaOptions;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMapping;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.UpdateStatement;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;
import com.ibm.etools.mft.namespace.NamespaceURI;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.impl.MRMessageImpl;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.rdbschema.RDBAbstractColumn;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBCommonTable;
import com.ibm.etools.rdbschema.RDBNamedGroup;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;

/**
 * Factory implementation for the <code>MfmapFactory</code> model.
 */
public class MfmapFactoryImpl extends EFactoryImpl implements MfmapFactory {

  public static final String UNDEFINED_OPERATION = "undefined"; //$NON-NLS-1$

  /**
   * Mapping types returned by identifyMappingType.
   */
  private static final int ONE_SIDED_LOOP = 5;
  private static final int ONE_SIDED = 4;
  private static final int ASSIGNMENT_LOOP = 3;
  private static final int THROUGHPUT_LOOP = 2;
  private static final int AGGREGATE_LOOP = 1;
  private static final int DEFAULT_ASSIGNMENT = 0;

  private static final String NULL_TEST_TEXT = " IS NOT NULL"; //$NON-NLS-1$
  private static final String EQUALS_CONDITION_TEXT = " = "; //$NON-NLS-1$
  private static final String AND_CONDITION_TEXT = " AND "; //$NON-NLS-1$

  /**
   * @param isMessage
   *          boolean
   * @param name
   *          String
   * @return BaseMFTTreeNode
   */
  private BaseMFTTreeNode createTreeNode(boolean isMessage, String name) {

    if (isMessage) {

      int openBracketPosition = name.indexOf('[');

      if (openBracketPosition > -1) {

        int closeBracketPosition = name.lastIndexOf(']');
        if (closeBracketPosition > openBracketPosition) {

          // Get the text in between the brackets
          String subText = name.substring(openBracketPosition + 1,
              closeBracketPosition).trim();

          // Empty brackets denote a repeatable node
          if (subText.length() == 0) {
            return createMessageRepeatableTreeNode();
          }

          // Attempt to parse the text into an integer.
          boolean isANumber = true;
          try {
            // A numerical entry was specified
            Integer.parseInt(subText);
          } catch (NumberFormatException nfe) {
            isANumber = false;
          }

          // integer value, is an instance
          if (isANumber) {
            return createMessageRepeatInstanceTreeNode();
          }

          return createMessageRepeatForAllTreeNode();

        }

        else if (closeBracketPosition > -1) {
          // The closing bracket comes before the opening one.
          return createMessageTreeNode();
        }
      }

      // Happy path, the name is just fine.
      return createMessageTreeNode();
    }

    // RDB mapping Tree Node
    return createRDBTreeNode();
  }

  /**
   * Determine if the given collection and tree node correspond to an item that
   * should have Arrays Left and/or Right
   * 
   * @param originalNodes
   * @param targetNode
   * @param hasRepeatForAllParent
   * @return int
   */
  private int identifyMappingType(Collection originalNodes,
      BaseMFTTreeNode targetNode, boolean hasRepeatForAllParent) {
    // Mapping generates a looping assignment if and only if
    // - the target node is in a repeat for all group,
    // - or already has a repeat for all ancestor.

    boolean looping = false;
    if (targetNode instanceof MessageTreeNode) {
      looping = ((MessageTreeNode) targetNode).hasRepeatForAllAncestor()
          || targetNode instanceof MessageRepeatForAllTreeNode;
    }

    // create the casting table map entry:
    int mappingType = 0;
    if (originalNodes.isEmpty()) {
      // One sided: no source nodes
      if (looping) {
        mappingType = ONE_SIDED_LOOP;
      } else {
        mappingType = ONE_SIDED;
      }
    } else {

      // Following are for these cases:
      // - Drag & Drop
      // - Paste targets
      if (looping) {
        if (hasRepeatForAllParent) {
          // Pasted onto a RepeatForAll parent
          mappingType = THROUGHPUT_LOOP;
        } else {
          // Un-related assignment
          mappingType = ASSIGNMENT_LOOP;
        }
      } else {
        if (hasRepeatForAllParent) {
          mappingType = AGGREGATE_LOOP;
        } else {
          mappingType = DEFAULT_ASSIGNMENT;
        }
      }
    }
    return mappingType;
  }

  /**
   * @param original
   *          TableAssignment
   * @return TableAssignment
   */
  public TableAssignment createTableAssignment(TableAssignment original) {
    TableAssignment tableAssignment = createTableAssignment();
    tableAssignment.setExpression(original.getExpression());

    TransformMappingItem oldItem = original.getTarget();
    tableAssignment.setTarget(createTransformMappingItem(oldItem));
    return tableAssignment;
  }

  /**
   * Create an InsertStatement object which will be placed on the data
   * warehouse mapping root.
   * 
   * @param sourceNodes
   * @param targetNodes
   * @return InsertStatement
   */
  private InsertStatement createDefaultDataWarehouseStatement(
      Collection sourceNodes, Collection targetNodes) {
    InsertStatement insertStatement = createInsertStatement();
    BaseMFTTreeNode targetNode = (BaseMFTTreeNode) targetNodes.iterator()
        .next();
    TableAssignment statementAssignment = createTableAssignment();
    statementAssignment.setTarget(createTransformMappingItem(targetNode));
    if (sourceNodes.isEmpty()) {
      statementAssignment.setExpression(""); //$NON-NLS-1$
    } else {
      statementAssignment.setExpression(((BaseMFTTreeNode) sourceNodes
          .iterator().next()).getEsqlPath());
    }
    insertStatement.getAssignments().add(statementAssignment);
    return insertStatement;
  }

  /**
   * Create an DeleteStatement object which will be placed on the data delete
   * mapping root.
   * 
   * @param sourceNodes
   * @param targetNodes
   * @return DeleteStatement
   */
  private DeleteStatement createDefaultDataDeleteStatement(
      Collection sourceNodes, Collection targetNodes) {
    DeleteStatement deleteStatement = createDeleteStatement();
    String undefinedFunction;

    // Populate the WHERE CLAUSE
    if (sourceNodes.size() > 0) {
      // Input arguments
      undefinedFunction = generateUndefinedFunction(sourceNodes);
    } else {
      undefinedFunction = UNDEFINED_OPERATION;
    }

    Iterator targetsIterator = targetNodes.iterator();
    BaseMFTTreeNode targetNode = (BaseMFTTreeNode) targetsIterator.next();
    String whereClause = new StringBuffer().append("\"#T\"") //$NON-NLS-1$
        .append('.').append(targetNode.getItemName()).append(EQUALS_CONDITION_TEXT).append(
            undefinedFunction).toString();
    while (targetsIterator.hasNext()) {
      targetNode = (BaseMFTTreeNode) targetsIterator.next();
      whereClause = new StringBuffer().append(whereClause).append(
          AND_CONDITION_TEXT).append("\"#T\"") //$NON-NLS-1$
          .append('.').append(targetNode.getItemName()).append(
              EQUALS_CONDITION_TEXT).append(undefinedFunction).toString();
    }

    deleteStatement.setWhereClause(whereClause);

    MfmapFactoryImpl modelFactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE
        .getMfmapFactory();

    // Populate the targets
    for (Iterator t = targetNodes.iterator(); t.hasNext();) {
      TransformMappingItem stmtTarget = modelFactory
          .createTransformMappingItem((BaseMFTTreeNode) t.next());
      deleteStatement.getTargets().add(stmtTarget);
    }

    return deleteStatement;
  }

  /**
   * @param node
   *          Object
   * @return String
   */
  public String getInputArgument(Object node) {
    if (node instanceof MessageTreeNode) {
      return ((MessageTreeNode) node).getEsqlPath();
    }
    if (node instanceof RDBTreeNode) {
      return generateSelectStatement((RDBTreeNode) node);
    }
    return ""; //$NON-NLS-1$
  }

  /**
   * Generates the condition for the assignment case.
   * Leaf nodes are tested with IS NOT NULL and repeat instance nodes with
   * CARDINALITY(<array>) >= <instance>; the tests are joined with AND.
   * MessageRepeatForAllTreeNodes add no test.
   * 
   * @param sourceNodes
   * @return String
   */
  private String generateAssignmentCondition(Collection sourceNodes) {
    Iterator nodes = sourceNodes.iterator();
    String condition = ""; //$NON-NLS-1$
    boolean prependAND = false;
    while (nodes.hasNext()) {
      Object currentNode = nodes.next();
      if (currentNode instanceof MessageTreeNode) {
        MessageTreeNode messageNode = (MessageTreeNode) currentNode;
        // There is no leaf node representing for a repeat for all
        if (!(messageNode instanceof MessageRepeatForAllTreeNode)) {
          boolean isLeaf = !messageNode.isRecursive()
              && (((TreeNode) messageNode).getChildren().size() == 0);
          boolean isRepeatedInstance = (messageNode instanceof MessageRepeatInstanceTreeNode);
          if (isLeaf) {
            condition += (prependAND ? AND_CONDITION_TEXT : ""); //$NON-NLS-1$
            condition += ((BaseMFTTreeNode) messageNode).getEsqlPath();
            condition += NULL_TEST_TEXT;
            prependAND = true;
          } else if (isRepeatedInstance) {
            MessageRepeatInstanceTreeNode messageRepeatInstanceNode = (MessageRepeatInstanceTreeNode) messageNode;
            BaseMFTTreeNode repeatableMessageNode = messageRepeatInstanceNode
                .getInstanceFor();
            int instance = messageRepeatInstanceNode.getInstanceLocation();

            condition += (prependAND ? AND_CONDITION_TEXT : ""); //$NON-NLS-1$
            // The syntax for cardinality in ESQL is:
            // CARDINALITY ( <CollectionVariable> )
            // 
            // Note that the CARDINALITY function takes exactly one argument
            condition += "CARDINALITY"; //$NON-NLS-1$
            condition += '(';
            condition += repeatableMessageNode.getEsqlPath();
            condition += ") >= "; //$NON-NLS-1$
            condition += Integer.toString(instance);
            prependAND = true;
          }
        }
      }
    }
    return condition;
  }

  /**
   * A single argument that is not a repeat-for-all node is returned as is,
   * with no other "wrapping". Otherwise all arguments are wrapped in the
   * undefined function.
   * 
   * If there are no callStatements then return empty string.
   * 
   * @param callStatements
   * @return String
   */
  public String generateUndefinedFunction(Collection callStatements) {
    int collectionSize = callStatements.size();

    // Are there any arguments?
    if (collectionSize == 0) {
      return "";
    } //$NON-NLS-1$

    // Is there just one and the generating parameter is itself an array?
    if (collectionSize == 1) {
      Object node = callStatements.iterator().next();
      // An exception for repeat-for-all nodes which takes
      // precedence
      boolean specialNonLeafCase = false;
      if (node instanceof MessageRepeatForAllTreeNode) {
        specialNonLeafCase = true;
      }
      if (!specialNonLeafCase) {
        return getInputArgument(callStatements.iterator().next());
      }
    }

    // More than one argument, or the single argument is a repeat-for-all node:
    // wrap the arguments in the undefined function.
    Iterator argumentIterator = callStatements.iterator();
    String paramString = "undefined"; //$NON-NLS-1$

    paramString = paramString + '('
        + getInputArgument(argumentIterator.next());
    while (argumentIterator.hasNext()) {
      paramString = paramString + ','
          + getInputArgument(argumentIterator.next());
    }
    return paramString + ')';
  }

  /** Generate a WHERE clause based on the primary keys. */
  private String generateWhereClauseExpressionForPrimaryKeys(
      Collection primaryKeys) {
    Iterator primaryKeyIters;
    String clause = ""; //$NON-NLS-1$
    if (primaryKeys.size() > 0) {
      primaryKeyIters = primaryKeys.iterator();
      Object colName = primaryKeyIters.next();
      clause += ("undefined(\"#T\"" + '.' + colName.toString()); //$NON-NLS-1$
      while (primaryKeyIters.hasNext()) {
        colName = primaryKeyIters.next();
        clause += (',' + "\"#T\"" + '.' + colName.toString()); //$NON-NLS-1$
      }
      clause += ')';
    }
    return clause;
  }

  /**
   * Create an UpdateStatement object which will be placed on the data update
   * mapping root.
   * 
   * @param sourceNodes
   * @param targetNodes
   * @return UpdateStatement
   */
  private UpdateStatement createDefaultDataUpdateStatement(
      Collection sourceNodes, Collection targetNodes) {
    UpdateStatement updateStatement = createUpdateStatement();
    Iterator targetNodesIterator = targetNodes.iterator();
    BaseMFTTreeNode targetNode = (BaseMFTTreeNode) targetNodesIterator.next();

    Collection primaryKeys = Collections.EMPTY_SET;
    TreeNode rdbRootTreeNode = ((TreeNode) targetNode).getParent();

    if (rdbRootTreeNode != null && rdbRootTreeNode instanceof RDBRootTreeNode) {
      primaryKeys = ((RDBRootTreeNode) rdbRootTreeNode).getPrimaryKeyColumns();
    }

    String undefinedFunction;

    // Choose the undefined() function or the esql path.
    if (sourceNodes.size() > 0) {
      // Input arguments
      undefinedFunction = generateUndefinedFunction(sourceNodes);
    } else {
      undefinedFunction = UNDEFINED_OPERATION;
    }
    TableAssignment statementAssignment = createTableAssignment();
    statementAssignment.setTarget(createTransformMappingItem(targetNode));
    statementAssignment.setExpression(undefinedFunction);
    updateStatement.getAssignments().add(statementAssignment);
    while (targetNodesIterator.hasNext()) {
      targetNode = (BaseMFTTreeNode) targetNodesIterator.next();
      statementAssignment = createTableAssignment();
      statementAssignment.setTarget(createTransformMappingItem(targetNode));
      statementAssignment.setExpression(undefinedFunction);
      updateStatement.getAssignments().add(statementAssignment);
    }
    String whereClause = generateWhereClauseExpressionForPrimaryKeys(primaryKeys);
    if (whereClause.length() > 0) {
      updateStatement.setWhereClause(whereClause); 
    }
    return updateStatement;
  }

  /**
   * Create an InsertStatement object which will be placed on the data insert
   * mapping root.
   * 
   * @param sourceNodes
   * @param targetNodes
   * @return InsertStatement
   */
  private InsertStatement createDefaultDataInsertStatement(
      Collection sourceNodes, Collection targetNodes) {
    InsertStatement insertStatement = createInsertStatement();
    Iterator targetNodesIterator = targetNodes.iterator();
    BaseMFTTreeNode targetNode = (BaseMFTTreeNode) targetNodesIterator.next();
  
    String undefinedFunction;
  
    // Choose the undefined() function or the esql path.
    if (sourceNodes.size() > 0) {
      // Input arguments
      undefinedFunction = generateUndefinedFunction(sourceNodes);
    } else {
      undefinedFunction = UNDEFINED_OPERATION;
    }
    TableAssignment statementAssignment = createTableAssignment();
    statementAssignment.setTarget(createTransformMappingItem(targetNode));
    statementAssignment.setExpression(undefinedFunction);
    insertStatement.getAssignments().add(statementAssignment);
    while (targetNodesIterator.hasNext()) {
      targetNode = (BaseMFTTreeNode) targetNodesIterator.next();
      statementAssignment = createTableAssignment();
      statementAssignment.setTarget(createTransformMappingItem(targetNode));
      statementAssignment.setExpression(undefinedFunction);
      insertStatement.getAssignments().add(statementAssignment);
    }
    return insertStatement;
  }

  private String generateMessageAssignment(Collection sInput) {
    final String NO_TABLE = ""; //$NON-NLS-1$

    // Message fields are formulated as a comma separated list of arguments,
    // database fields are grouped by table.
    String generatedArguments = ""; //$NON-NLS-1$

    boolean prependComma = false;

    Hashtable tableMap = MappingUtil.groupByTable(sInput, NO_TABLE);

    // The undefined function is left out only for a single database table group.
    boolean includeFunction = (tableMap.size() > 1) || tableMap.keys().nextElement()
        .equals(NO_TABLE);
    if (includeFunction) {
      generatedArguments = "undefined("; //$NON-NLS-1$
    }

    // message fields
    if (tableMap.containsKey(NO_TABLE)) {
      Iterator normalFields = ((Collection) tableMap.get(NO_TABLE))
          .iterator();
      generatedArguments += (((BaseMFTTreeNode) normalFields.next())
          .getEsqlPath());
      while (normalFields.hasNext()) {
        generatedArguments += ", " //$NON-NLS-1$
            + ((BaseMFTTreeNode) normalFields.next()).getEsqlPath();
      }
      prependComma = true;
    }

    Enumeration databaseFields = tableMap.keys();
    while (databaseFields.hasMoreElements()) {
      Object currentKey = databaseFields.nextElement();
      if (!currentKey.equals(NO_TABLE)) {
        generatedArguments += (prependComma ? ", " : "") //$NON-NLS-1$ //$NON-NLS-2$
            + generateSelectStatement((Collection) tableMap
                .get(currentKey));
        prependComma = true;
      }
    }

    // If needed close parenthesis.
    if (includeFunction) {
      generatedArguments += ")"; //$NON-NLS-1$
    }

    return generatedArguments;
  }

  private String generateSelectStatement(RDBTreeNode ac) {
    // Return a SELECT statement for just one argument.
    // This argument will then be included in the enclosing undefinedStatement
    RDBColumn column = (RDBColumn) ((TreeNode) ac).getData();
    RDBTable tabName = (RDBTable) ((RDBAbstractColumn) column)
        .getOwningTable();
    // Get the primary key
    Collection primaryKeys = Collections.EMPTY_SET;
    TreeNode rdbRootTreeNode = ((TreeNode) ac).getParent();
    String schemaName = ""; //$NON-NLS-1$

    if (rdbRootTreeNode != null && rdbRootTreeNode instanceof RDBRootTreeNode) {
      primaryKeys = ((RDBRootTreeNode) rdbRootTreeNode)
          .getPrimaryKeyColumns();
      schemaName = ((RDBRootTreeNode) rdbRootTreeNode)
          .getSchemaNamedInTableReference();
      if (schemaName.length() > 0) {
        schemaName += "."; //$NON-NLS-1$
      }
    }

    // THE ( SELECT ITEM <selectListItem> FROM Database.<schema.><tableName>
    // AS "#T" <where clause> )
    String selectListItem = "\"#T\"" + '.' + (new MappingItemNameHelper().getNameForRDBColumn(column));
    String courrentTableName = "Database."
        + (schemaName.length() > 0 ? schemaName : "") //$NON-NLS-1$
        + (new MappingItemNameHelper().getDatabaseMappingRootName(tabName));
    String selectAlias = "\"#T\""; //$NON-NLS-1$
    String whereClause = primaryKeys.size() > 0 ? generateWhereClauseExpressionForPrimaryKeys(primaryKeys)
        : UNDEFINED_OPERATION;

    String sFullStatement = "THE ( SELECT ITEM "
        + selectListItem
        + " FROM "
        + courrentTableName
        + " AS " + selectAlias //$NON-NLS-1$
        + (whereClause.length() > 0 ? " WHERE " + whereClause : "") //$NON-NLS-1$ //$NON-NLS-2$
        + " ) ";

    return sFullStatement;
  }

  private String generateSelectStatement(Collection inputColumn) {
    int typeCount = inputColumn.size();
    String generatedStatement = ""; //$NON-NLS-1$
    if (typeCount == 1) {
      generatedStatement = generateSelectStatement((RDBTreeNode) inputColumn
          .iterator().next());
    } else if (typeCount > 1) {
      String argumentList = null;
      // Several columns are wrapped in the undefined function.
      generatedStatement = "undefined("; //$NON-NLS-1$
      // create all the arguments.
      Iterator arguments = inputColumn.iterator();
      argumentList = '\n' + generateSelectStatement((RDBTreeNode) arguments
          .next());
      while (arguments.hasNext()) {
        argumentList += ",\n" //$NON-NLS-1$
            + generateSelectStatement((RDBTreeNode) arguments.next());
      }
      generatedStatement += (argumentList + '\n' + ')');
    }
    return generatedStatement;

  }

  /**
   * @param picked
   *          Collection
   * @param target
   *          Collection
   * @param isComplexTypeIncluded
   *          boolean
   * @return CallStatement
   */
  private CallStatement createDefaultCallStatement(Collection picked,
      Collection target, boolean isComplexTypeIncluded) {
    MfmapFactoryImpl modelFactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE
        .getMfmapFactory();
    CallStatement callStatement = modelFactory.createCallStatement();

    // Populate the outputs
    for (Iterator t = target.iterator(); t.hasNext();) {
      TransformMappingItem stmtTarget = modelFactory
          .createTransformMappingItem((BaseMFTTreeNode) t.next());
      callStatement.getOutputs().add(stmtTarget);
    }

    return callStatement;
  }

  /**
   * @param originalSelectedNodes
   * @param targetNode
   * @param isComplexTypeIncluded
   * @param mappingRoot
   * @return BaseMessageStatement
   */
  private BaseMessageStatement createDefaultMessageStatement(
      Collection originalSelectedNodes, MessageTreeNode targetNode,
      boolean isComplexTypeIncluded, BaseMessageMappingRoot mappingRoot) {

    boolean isTargetRepeatForAll = targetNode instanceof MessageRepeatForAllTreeNode;

    Collection selectedNodes = originalSelectedNodes;
    int mappingType = identifyMappingType(selectedNodes, targetNode,
        isComplexTypeIncluded);
    if (isComplexTypeIncluded) {
      selectedNodes = new Vector(originalSelectedNodes.size() + 1);
      selectedNodes.addAll(originalSelectedNodes);
      selectedNodes.add(targetNode);
    }
    
    String generatedStatement;
    switch (mappingType) {
    case AGGREGATE_LOOP:
      generatedStatement = generateMessageAssignment(selectedNodes);
      break;
    case ASSIGNMENT_LOOP:
    case DEFAULT_ASSIGNMENT:
    case THROUGHPUT_LOOP:
      if (originalSelectedNodes.size() > 1) {
        generatedStatement = generateMessageAssignment(originalSelectedNodes);
      } else {
        generatedStatement = getInputArgument(selectedNodes.iterator().next());
      }
      break;
    case ONE_SIDED:
    case ONE_SIDED_LOOP:
    default:
      generatedStatement = UNDEFINED_OPERATION;
      break;
    }

    TransformMappingItem stmtTarget = createTransformMappingItem(targetNode);
    
    String condition = generateAssignmentCondition(originalSelectedNodes);
    BaseMessageStatement newBaseMessageStatement;
    if (condition.length() > 0) {
      ConditionalAssignmentStatement condAssignmentStmt = createConditionalAssignmentStatement();
      newBaseMessageStatement = condAssignmentStmt;
      condAssignmentStmt.setTarget(stmtTarget);
      condAssignmentStmt.setExpression(generatedStatement);
      condAssignmentStmt.setCondition(condition);
    } else {
      // Default statement creation
      AssignmentStatement msgAssignmentStmt = createAssignmentStatement();
      newBaseMessageStatement = msgAssignmentStmt;
      msgAssignmentStmt.setTarget(stmtTarget);
      msgAssignmentStmt.setExpression(generatedStatement);
    }
    return newBaseMessageStatement;
  }

  /**
   * @param picked
   * @param target
   * @param mappingRoot
   * @param hasChildren
   * @return TransformStatement
   */
  public TransformStatement createDefaultStatement(Collection picked,
      Collection target, TransformMappingRoot mappingRoot, boolean hasChildren) {

    TransformStatement stmDefaultTransformStatement = null;

    if ((!MappingUtil.hasComplexType(picked) && !MappingUtil
        .hasComplexType(target))
        || new ReusableSubroutineHelper().createPassthruMap(picked,
            target)//Must create pass through call to ESQL
      ) {
      if (mappingRoot instanceof BaseMessageMappingRoot) {
        stmDefaultTransformStatement = createDefaultMessageStatement(picked,
            (MessageTreeNode) target.iterator().next(), hasChildren,
            (BaseMessageMappingRoot) mappingRoot);
      } else if (mappingRoot instanceof DataInsertMappingRoot) {
        stmDefaultTransformStatement = createDefaultDataInsertStatement(
            picked, target);
      } else if (mappingRoot instanceof DataUpdateMappingRoot) {
        stmDefaultTransformStatement = createDefaultDataUpdateStatement(
            picked, target);
      } else if (mappingRoot instanceof DataDeleteMappingRoot) {
        stmDefaultTransformStatement = createDefaultDataDeleteStatement(
            picked, target);
      } else if (mappingRoot instanceof WarehouseMappingRoot) {
        stmDefaultTransformStatement = createDefaultDataWarehouseStatement(
            picked, target);
      }
    }

    else {
      // Complex types without a pass-through map: create a call statement.
      stmDefaultTransformStatement = createDefaultCallStatement(picked,
          target, hasChildren);
    }

    return stmDefaultTransformStatement;
  }

  /**
   * Create prefix-NameSpace pairs from a ESQL constant definition.
   * 
   * @param declareCst
   * @return Collection of NamespaceDefinition
   */
  public Collection createNamespaceDefinition(ConstantDefinition declareCst) {
    // Skip if this is not a NameSpace definition.
    if (!declareCst.isNamespaceConstant()) {
      return Collections.EMPTY_SET;
    }
    // String Namespace
    String stringNamespace = declareCst.getNamespaceString();
    // If the constant is empty, then by definition the URI is empty.
    if (stringNamespace == null) {
      stringNamespace = ""; //$NON-NLS-1$
    }
    // prefix
    String prefixes[] = declareCst.getIds();

    // Create the namespaces.
    Collection namespaces = new Vector(prefixes.length);
    for (int index = 0; index < prefixes.length; index++) {
      NamespaceDefinition nameSpace = createSchemaNamespace();
      nameSpace.setPrefix(prefixes[index]);
      nameSpace.setUri(stringNamespace);
      namespaces.add(nameSpace);
    }

    return namespaces;
  }

  /**
   * Create a BuilderSymbol.
   * 
   * @param nameWithPrefix
   *          Text which contain the prefix name.
   * @return BuilderSymbol
   */
  public BuilderSymbol createBuilderSymbol(String nameWithPrefix) {
    BuilderSymbol builderSymbol = createBuilderSymbol();
    builderSymbol.setUri(nameWithPrefix);
    return builderSymbol;
  }

  /**
   * Create a TransformMappingItem for a message / database field.
   * 
   * @param node
   * @return TransformMappingItem
   */
  public TransformMappingItem createTransformMappingItemForRepeatBounds(BaseMFTTreeNode node) {
    return createTransformMappingItem(node);
  }

  /**
   * Create a TransformMappingItem for a constant. Where index value is represented as a string.
   * 
   * @param index
   * @return TransformMappingItem
   */
  public TransformMappingItem createTransformMappingItemForRepeatBounds(int index) {
    // This is a constant. No parent, 
    // the name is the index value. No esql path.
    TransformMappingItem item = 
      MfmapPackage.eINSTANCE.getMfmapFactory().createTransformMappingItem();
    item.setParentPath("");
    item.setName(Integer.toString(index));
    item.setEsqlPath("");

    return item;
  }

  /**
   * Create a TransformMappingItem for a different TransformMappingItem.
   * 
   * @param original
   * @return TransformMappingItem
   */
  public TransformMappingItem createTransformMappingItem(TransformMappingItem original) {
    TransformMappingItem newTransformMappingItem = createTransformMappingItem();
    newTransformMappingItem.setParentPath(original.getParentPath());
    newTransformMappingItem.setName(original.getName());
    newTransformMappingItem.setEsqlPath(original.getEsqlPath());
    return newTransformMappingItem;
  }

  /**
   * Create a TransformMappingItem for a message / database field.
   * 
   * @param node
   * @return TransformMappingItem
   */
  public TransformMappingItem createTransformMappingItem(BaseMFTTreeNode node) {

    TransformMappingItem newTransformMappingItem = createTransformMappingItem();
    newTransformMappingItem.setName(node.getItemName());

    // First get the parent. Then get the tree path.
    TreeNode parentNode = ((TreeNode) node).getParent();
    if (parentNode != null && parentNode instanceof BaseMFTTreeNode) {
      String parentPath = ((BaseMFTTreeNode) parentNode).getTreePath();
      if (parentPath != null && parentPath.length() > 0) {
        newTransformMappingItem.setParentPath(parentPath);
      }
    }

    // Set the esql path
    // Database & message items are set the same way
    String esqlPath = node.getEsqlPath();

    // For database root columns the esql path is prefixed with the
    // owning table name
    if (node instanceof RDBRootTreeNode) {
      EObject n = (EObject) ((TreeNode) node).getData();
      if (n instanceof RDBColumn) {
        RDBColumn col = (RDBColumn) n;
        esqlPath=col.getOwningTable().getName() + '.' +  esqlPath;
      }
    }
    newTransformMappingItem.setEsqlPath(esqlPath);

    return newTransformMappingItem;
  }

  /**
   * Creates a new TransformMapping based upon an existing Mapping.
   * 
   * @param mapping
   * @return TransformMapping
   */
  public TransformMapping createTransformMapping(Mapping mapping) {
    TransformMapping newTransformMapping = createTransformMapping();

    MappingHelper helper = mapping.getEffectiveHelper();
    if (helper instanceof TransformMappingHelper) {
      TransformMappingHelper mappingHelper = (TransformMappingHelper) helper;
      TransformMappingHelper mappingHelperClone = mappingHelper.deepClone();
      MfmapFactoryImpl modelFactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE
          .getMfmapFactory();

      // Add attributes to the transform mapping.
      newTransformMapping.setHelper(mappingHelperClone);

      for (Iterator i = mapping.getInputs().iterator(); i.hasNext();) {
        BaseMFTTreeNode node = (BaseMFTTreeNode) i.next();
        TransformMappingItem item = modelFactory.createTransformMappingItem(node);
        newTransformMapping.getInputItems().add(item);
      }
    }

    return newTransformMapping;
  }

  /**
   * Create an output message body descriptor for a branch in a message tree.
   * 
   * @param messageTree
   * @param mappingProject
   * @param wireFormat
   * @return OutputMessageBody
   */
  public OutputMessageBody createOutputMessageBody(MessageTreeNode messageTree,
      IProject mappingProject, String wireFormat) {
    OutputMessageBody result = createOutputMessageBody();

    setMessageResource(result, messageTree, mappingProject, wireFormat);

    return result;
  }

  /**
   * Return the URI of the given object, without a leading slash.
   * 
   * @param child
   * @return a string that represents the URI of the object.
   */
  private String getTypeURI(EObjectImpl child) {
    String typeURI = org.eclipse.emf.ecore.util.EcoreUtil.getURI(child)
        .toString();

    if (typeURI.charAt(0) == '/') {
      typeURI = typeURI.substring(1, typeURI.length());
    }

    return typeURI;
  }

  /**
   * For both InputRDBResource and OutputRDBResource, handle the same for table and column setting. The <code>resource</code> to set.
   * 
   * @param resource
   * @param node
   */
  private void setRDBResource(RDBResource resource, RDBTreeNode node) {
    String typeURI = ""; //$NON-NLS-1$

    Object data = ((TreeNode) node).getData();
    if (data instanceof EObjectImpl) {
      EObjectImpl child = (EObjectImpl) data;
      URI uri = org.eclipse.emf.ecore.util.EcoreUtil.getURI(child);
      if (uri != null) {
        typeURI = uri.toString();
        //if the tree node represents a table object, replace the corresponding table URI with the table name;
        //if it represents a column object, remove the forward slash from the name of the URI.
        if (data instanceof RDBTable) {
          // find last "#" in typeURI ...
          int lastIndexOfSharpSymbol = typeURI.lastIndexOf('#');
          if (lastIndexOfSharpSymbol > -1) { // ... & use table name instead!
            typeURI = typeURI.substring(0, lastIndexOfSharpSymbol + 1)
                + ((RDBTable) data).getName();
          }
        } else if (data instanceof RDBColumn) {
          if (typeURI.charAt(0) == '/') {
            typeURI = typeURI.substring(1, typeURI.length());
          }
        }
        if (!typeURI.equals("")) { //$NON-NLS-1$
          ((MappingResource) resource).setUri(typeURI);
        }
      }
    }
    ((MappingResource) resource).setNameInMappings(node.getItemName());

    // Get the table name and schema (if there is one)
    RDBAbstractTable parent = null;
    if (data instanceof RDBTable) {
      parent = (RDBTable) data;
    } else if (data instanceof RDBColumn) {
      parent = (RDBTable) ((RDBColumn) data).getOwningTable();
    }

    if (parent != null) {
      resource.setTableName(parent.getName());
      RDBSchema schema = parent.getSchema();
      if (schema != null) {
        resource.setSchemaName(schema.getName());
      }
    }

    if (node instanceof RDBRootTreeNode) {
      // Get the Schema option and set it
      RDBRootTreeNode rnt = (RDBRootTreeNode) node;
      SchemaOptions schemaOption = rnt.getSchemaOption();
      if (SchemaOptions.BROKER_DEFAULT_SCHEMA_LITERAL == schemaOption) {
        resource.unsetSchemaOption();
        resource.unsetUserDefinedSchema();
      } else {
        resource.setSchemaOption(rnt.getSchemaOption());
        resource.setUserDefinedSchema(rnt.getUserDefinedSchema());
      }
    }

  }

  /**
   * Create an OutputRDBResource descriptor for the RDB mapping tree branch.
   * 
   * @param aRdbBranch
   * @return OutputRDBResource
   */
  public OutputRDBResource createOutputRDBResource(RDBTreeNode aRdbBranch) {
    OutputRDBResource result = createOutputRDBResource();
    setRDBResource(result, aRdbBranch);
    return result;
  }

  /**
   * Create an OutputMessageResource descriptor for a specific message tree branch.
   * 
   * @param mappingTreeNode
   * @param mappingProject
   */
  public OutputMessageResource createOutputMessageResource(
      MessageTreeNode mappingTreeNode, IProject mappingProject) {

    OutputMessageResource result = createOutputMessageResource();

    setMessageResource(result, mappingTreeNode, mappingProject, null);

    return result;
  }

  /**
   * Create an InputRDBResource descriptor for the RDB mapping tree branch.
   * 
   * @param rdbMappingTreeNode
   * @return InputRDBResource
   */
  public InputRDBResource createInputRDBResource(RDBTreeNode rdbMappingTreeNode) {

    InputRDBResource result = createInputRDBResource();
    setRDBResource(result, rdbMappingTreeNode);
    return result;
  }

  /**
   * For InputGlobalTypeResource and OutputGlobalTypeResource, set the resource from message trees in the same manner. The resource to set.
   * 
   * @param resource
   * @param branch
   * @param mappingProject
   *          the project that contains the whole model
   * @param declaredNamespaces
   */
  private void setTypeResource(GlobalTypeResource resource,
      MessageTreeNode branch, IProject mappingProject, Collection declaredNamespaces) {

    EObject xtd = (EObject) ((TreeNode) branch).getData();
    if (xtd instanceof XSDElementDeclaration) {
      xtd = ((XSDElementDeclaration) xtd).getResolvedElementDeclaration();
    } else if (xtd instanceof XSDAttributeDeclaration) {
      xtd = ((XSDAttributeDeclaration) xtd).getResolvedAttributeDeclaration();
    }

    MRMessage referenced = null;

    if (xtd instanceof MRMessage) {
      referenced = (MRMessage) xtd;
    } else if (xtd instanceof XSDElementDeclaration) {
      referenced = MappingUtil.getMRMessage((XSDElementDeclaration) xtd);
    }

    // If we have a referenced message, use its URI.
    Object resolved = referenced != null ? EcoreUtil.getURI(referenced)
        .toString() : EcoreUtil.getURI(xtd).toString();
    ((MappingResource) resource).setUri((String) resolved);

    // Use a Helper to return the Name and Type Strings
    // Check to see if there's an associated Message, set if true
    String messageName = ""; //$NON-NLS-1$
    String messageType = ""; //$NON-NLS-1$
    MappingItemNameHelper mappingItemNameHelper = new MappingItemNameHelper();
    if (referenced != null) {
      messageName = mappingItemNameHelper.getMessageMappingRootName(referenced);
    } else {
      if (xtd instanceof XSDElementDeclaration) {
        messageName = ((XSDNamedComponent) ((XSDElementDeclaration) xtd)
            .getResolvedElementDeclaration()).getName();
      } else if (xtd instanceof XSDAttributeDeclaration) {
        messageName = ((XSDNamedComponent) ((XSDAttributeDeclaration) xtd)
            .getResolvedAttributeDeclaration()).getName();
      } else {
        messageName = mappingItemNameHelper.getNameForXSDObject(xtd,
            declaredNamespaces, declaredNamespaces);
      }
    }
    ((MappingResource) resource).setNameInMappings(messageName);
    resource.setMessageName(messageName);

    if (referenced != null) {
      messageType = mappingItemNameHelper.getTypeForMRMessage(referenced,
          declaredNamespaces, declaredNamespaces);
    } else {
      messageType = mappingItemNameHelper.getTypeForXSDObject(xtd,
          declaredNamespaces, declaredNamespaces);
    }
    resource.setMessageType(messageType);
  }

  /**
   * Create an output message resource descriptor for a message output tree which refers to a global type.
   * 
   * @param branch
   *          the tree branch.
   * @param mappingProject
   *          the project containing the whole model.
   * @param namespaces
   * @return OutputGlobalTypeResource
   */
  public OutputGlobalTypeResource createOutputGlobalTypeResource(
      MessageTreeNode branch, IProject mappingProject, Collection namespaces) {

    OutputGlobalTypeResource result = createOutputGlobalTypeResource();

    setTypeResource(result, branch, mappingProject, namespaces);

    return result;
  }

  /**
   * Creates an input resource descriptor for an input message  
   * whose type is defined in a global model  
   * based on the branch of the tree from which the user has created a model.
   * @param branch
   * @param mappingProject
   * @param namespaces
   * @return InputGlobalTypeResource
   */
  public InputGlobalTypeResource createInputGlobalTypeResource(
      MessageTreeNode branch, IProject mappingProject, Collection namespaces) {

    InputGlobalTypeResource result = createInputGlobalTypeResource();

    setTypeResource(result, branch, mappingProject, namespaces);

    return result;
  }

  /**
   * A helper function which sets OutputMessageBody and InputMessageResource. The message resource to set.
   * 
   * @param resource
   * @param branch
   * @param project
   * @param wireFormat
   */
  private void setMessageResource(final MessageResource resource,
      final MessageTreeNode branch, final IProject project, String wireFormat) {

    MRMessageImpl message;
    String typeURI = ""; //$NON-NLS-1$

    if (branch instanceof MessageRootTreeNode) {
      MessageRootTreeNode rootBranch = (MessageRootTreeNode) branch;
      message = (MRMessageImpl) rootBranch.getData();

      // And the TypeName/URI
      typeURI = rootBranch.getType();

    } else {
      Object data = ((TreeNode) branch).getData();
      if (data instanceof XSDElementDeclaration) {
        EObject root = (EObject) data;
        message = (MRMessageImpl) MappingUtil.getMRMessage((XSDElementDeclaration) root);
        if (message == null) {
          // Something else down the tree, nothing to do
          return;
        } // There is a message reference in the tree.

        MappingItemNameHelper mappingItemNameHelper = new MappingItemNameHelper();
        typeURI = mappingItemNameHelper.getTypeForMRMessage(message,
            new Vector(), new Vector());

      } else {
        return;
      }
    }

    ((MappingResource) resource).setUri(EcoreUtil.getURI(message).toString());

    // Now set the name
    MappingItemNameHelper mappingItemNameHelper = new MappingItemNameHelper();
    String msgName = mappingItemNameHelper.getMessageMappingRootName(message);
    ((MappingResource) resource).setNameInMappings(msgName);
    ((GlobalTypeResource) resource).setMessageName(mappingItemNameHelper
        .getNameForMRMessage(message));

    // Set the domain
    resource.setParserDomain(branch.getDomainParser());
    ((GlobalTypeResource) resource).setMessageType(typeURI);

    // For OutputMessageBody, we have to set the message set Id and the wire
    // format
    if (resource instanceof OutputMessageBody) {
      // Set the message set name
      IFolder messageSet = MappingUtil.getMessageSetFolder(project, message);

      IMessageSetCache cache = null;
      if (messageSet != null) {
        cache = MessageSetCacheManager.getInstance().getMessageSetCache(messageSet);
      }

      if (cache != null) {
        ((OutputMessageBody) resource).setMessageSetID(cache.getMessageSetName());
      }

      // Set the wire format, provided it is declared
      if (wireFormat != null && wireFormat.length() > 0) {
        ((OutputMessageBody) resource).setWireFormat(wireFormat);
      }

    }
  }

  /**
   * Create an InputMessageResource descriptor for message resources of type Message.
   * 
   * @param mappingTreeNode
   * @param mappingProject
   * @return InputMessageResource
   */
  public InputMessageResource createInputMessageResource(
      MessageTreeNode mappingTreeNode, IProject mappingProject) {

    InputMessageResource result = createInputMessageResource();

    setMessageResource(result, mappingTreeNode, mappingProject, null);

    return result;
  }

  /*
   * Sets the data and item name of a mapping tree node.
   */
  private void setTreeNode(BaseMFTTreeNode bfmntn, EObject eobj,
      String itemName, String parentPath) {
    ((TreeNode) bfmntn).setData(eobj);
    bfmntn.setItemName(itemName);

    // Message nodes record whether they refer to a message definition.
    if (bfmntn instanceof MessageTreeNode) {
      MessageTreeNode numt = (MessageTreeNode) bfmntn;
      MRMessage mrMessage = null;
      if (eobj instanceof XSDElementDeclaration) {
        mrMessage = MappingUtil
            .getMRMessage((XSDElementDeclaration) eobj);
        numt.setAssociatedWithMessageDefinition(mrMessage != null);
      } else if (eobj instanceof MRMessage) {
        numt.setAssociatedWithMessageDefinition(true);
      }
    }
  }

  /**
   * Builds a MessageRepeatForAllTreeNode.
   * 
   * @param eobj
   * @param itemName
   * @param parentPath
   * @return MessageRepeatForAllTreeNode
   */
  public MessageRepeatForAllTreeNode createMessageRepeatForAllTreeNode(EObject eobj,
      String itemName, String parentPath) {
    MessageRepeatForAllTreeNode bfmntn = createMessageRepeatForAllTreeNode();
    setTreeNode(bfmntn, eobj, itemName, parentPath);

    return bfmntn;
  }

  /**
   * @param eobj
   * @param itemName
   * @param parentPath
   * @return MessageRepeatInstanceTreeNode
   */
  public MessageRepeatInstanceTreeNode createMessageRepeatInstanceTreeNode(EObject eobj,
      String itemName, String parentPath) {
    MessageRepeatInstanceTreeNode bfmntn = createMessageRepeatInstanceTreeNode();
    setTreeNode(bfmntn, eobj, itemName, parentPath);

    return bfmntn;
  }

  /**
   * @param eobj
   * @param itemName
   * @param minOccurs
   * @param maxOccurs
   * @param parentPath
   * @return MessageRepeatableTreeNode
   */
  public MessageRepeatableTreeNode createMessageRepeatableTreeNode(EObject eobj, String itemName,
      int minOccurs, int maxOccurs, String parentPath) {
    MessageRepeatableTreeNode bfmntn = createMessageRepeatableTreeNode();
    setTreeNode(bfmntn, eobj, itemName + "[]", parentPath); //$NON-NLS-1$
    bfmntn.setMinOccurs(new Integer(minOccurs));
    bfmntn.setMaxOccurs(new Integer(maxOccurs));
    return bfmntn;
  }

  /**
   * Create a pseudo tree branch of dummy nodes, one per dot-separated part of
   * the path. All nodes are marked as broken references.
   * 
   * @param path
   * @param parentPath
   *          its value should be like Source.[user defined array].
   * @return BaseMFTTreeNode
   */
  public BaseMFTTreeNode createPseudoTreeBranch(String path, String parentPath) {
    if (path.length() == 0) {
      return null;
    }

    StringTokenizer tokenizer = new StringTokenizer(path, "."); //$NON-NLS-1$
    String myPath = (parentPath.length() == 0 ? path : parentPath);

    boolean isMessage = EsqlUtil.isMessageSourcePrefixed(myPath)
        || EsqlUtil.isMessageTargetPrefixed(myPath);

    String token = tokenizer.nextToken();

    // Create an xsd object as the type in TreeNode.data
    XSDElementDeclaration xteRent = XSDPackage.eINSTANCE.getXSDFactory()
        .createXSDElementDeclaration();
    xteRent.setName(token);

    BaseMFTTreeNode bmntnRent = createTreeNode(isMessage, token);
    setTreeNode(bmntnRent, xteRent, token, parentPath);

    // Tell UI that this mapping branch represents a broken reference
    bmntnRent.setRepresentBrokenReference(true);
    BaseMFTTreeNode bmntnParent = bmntnRent;
    String treePath = bmntnParent.getTreePath();
    while (tokenizer.hasMoreTokens()) {
      token = tokenizer.nextToken();

      // Create an xsd object as the type in TreeNode.data
      final XSDElementDeclaration xteChild = XSDPackage.eINSTANCE
          .getXSDFactory().createXSDElementDeclaration();
      xteChild.setName(token);

      // Create sub node
      BaseMFTTreeNode bmntnChild = createTreeNode(isMessage, token);
      setTreeNode(bmntnChild, xteChild, token, treePath);

      // Tell UI that this mapping branch represents a broken reference
      bmntnChild.setRepresentBrokenReference(true);

      // Add sub node to parent
      ((List) ((TreeNode) bmntnParent).getChildren()).add(bmntnChild);

      // Change parent.
      bmntnParent = bmntnChild;
    }
    return bmntnRent;
  }

  /**
   * Create a pseudo root node, for a message or a database.
   * 
   * @param rootName
   * @return BaseMFTTreeNode
   */
  public BaseMFTTreeNode createPseudoRootNode(String rootName) {
    boolean isMessage = EsqlUtil.isMessageSourcePrefixed(rootName)
        || EsqlUtil.isMessageTargetPrefixed(rootName);
    BaseMFTTreeNode newNode = isMessage ? (BaseMFTTreeNode) createMessageRootTreeNode()
        : (BaseMFTTreeNode) createRDBRootTreeNode();

    XSDElementDeclaration xsdElement = XSDPackage.eINSTANCE.getXSDFactory()
        .createXSDElementDeclaration();
    xsdElement.setName(rootName);
    setTreeNode(newNode, xsdElement, rootName, ""); //$NON-NLS-1$
    newNode.setRepresentBrokenReference(true);
    return newNode;
  }

  /**
   * @param eobj
   * @param itemName
   * @param parentPath
   * @return MessageTreeNode
   */
  public MessageTreeNode createMessageTreeNode(EObject eobj, String itemName,
      String parentPath) {
    MessageTreeNode mtn = createMessageTreeNode();
    setTreeNode(mtn, eobj, itemName, parentPath);
    return mtn;
  }

  /**
   * Create a message root tree node for the given message definition and
   * add its descendants.
   * 
   * @param eObject
   * @param isSource
   * @param declaredNamespaces
   * @param typeURI
   * @param mappingProject
   * @return MessageRootTreeNode
   */
  public MessageRootTreeNode createMsgMappingTreeNode(EObject eObject, boolean isSource,
      Collection declaredNamespaces, Collection typeURI, IProject mappingProject) {
    MessageRootTreeNode rootNode = createMessageRootTreeNode();
    ((TreeNode) rootNode).setData(eObject);

    MRMessage msg = null;
    if (eObject instanceof MRMessage) {
      msg = (MRMessage) eObject;
    } else if (eObject instanceof XSDElementDeclaration) {
      msg = MappingUtil.getMRMessage((XSDElementDeclaration) eObject);
    }

    MappingItemNameHelper mappingItemNameHelper = new MappingItemNameHelper();
    String eName;
    if (msg == null) {
      // Not linked to a message definition
      if (eObject instanceof XSDElementDeclaration) {
        eName = ((XSDNamedComponent) ((XSDElementDeclaration) eObject)
            .getResolvedElementDeclaration()).getName();
      } else if (eObject instanceof XSDAttributeDeclaration) {
        eName = ((XSDNamedComponent) ((XSDAttributeDeclaration) eObject)
            .getResolvedAttributeDeclaration()).getName();
      } else {
        eName = mappingItemNameHelper.getNameForXSDObject(eObject,
            declaredNamespaces, typeURI);
      }
    } else {
      eName = mappingItemNameHelper.getMessageMappingRootName(msg);
    }

    String betweenBrackets = ""; //$NON-NLS-1$
    rootNode
        .setItemName(isSource ? (EsqlUtil.prependMessageSourcePrefix(eName))
            : (EsqlUtil.prependMessageTargetPrefix(eName)));

    // Mark that this node is associated with a message definition
    rootNode.setAssociatedWithMessageDefinition(msg != null);
    String msgType = ""; //$NON-NLS-1$
    if (eObject instanceof MRMessage) {
      msgType = mappingItemNameHelper.getTypeForMRMessage((MRMessage) eObject,
          declaredNamespaces, typeURI);
    } else {
      msgType = mappingItemNameHelper.getTypeForXSDObject(eObject,
          declaredNamespaces, typeURI);
    }
    rootNode.setType(msgType);
    rootNode.setDomainParser(getParserDomain(mappingProject, eObject));
    rootNode.setMrMessage(msg);

    // Now, the descendants
    Set esqlNames = new HashSet();
    int repeatForAllStart = 0;
    if (eObject instanceof MRMessage) {
      XSDComplexTypeDefinition xtd = MRMessageHelper.getInstance()
          .getXSDComplexTypeDefinition((MRMessage) eObject);
      if (xtd != null) {
        ((MessageTreeNodeImpl) rootNode).addDescendants(xtd, declaredNamespaces,
            typeURI, esqlNames, repeatForAllStart);
      }
    } else if (eObject instanceof XSDElementDeclaration) {
      XSDComplexTypeDefinition xtd = MRMessageHelper.getInstance()
          .getXSDComplexTypeDefinition((XSDElementDeclaration) eObject);
      if (xtd != null) {
        ((MessageTreeNodeImpl) rootNode).addDescendants(xtd, declaredNamespaces,
            typeURI, esqlNames, repeatForAllStart);
      }
    }

    return rootNode;
  }

  /**
   * Create a RDBRootTreeNode object for a single column.
   * 
   * @param eDatabaseColumn
   * @param schemaOption
   * @param userDefinedSchema
   * @return RDBRootTreeNode
   */
  public RDBRootTreeNode createRDBMappingTreeNode(RDBColumn eDatabaseColumn,
      SchemaOptions schemaOption, String userDefinedSchema) {
    RDBRootTreeNode tableRoot = createRDBRootTreeNode();
    tableRoot.setData(eDatabaseColumn);
    tableRoot.setItemName((new MappingItemNameHelper()).getNameForRDBColumn(eDatabaseColumn));

    // Set the type URI
    String typeURI = org.eclipse.emf.ecore.util.EcoreUtil.getURI(eDatabaseColumn).toString();
    tableRoot.setFullUri(typeURI);

    // Set schema name
    RDBSchema schema = eDatabaseColumn.getSchema();
    String schemaName = (schema != null ? schema.getName() : ""); //$NON-NLS-1$
    if (schemaName == null) {
      schemaName = ""; //$NON-NLS-1$
    }
    tableRoot.setSchemaName(schemaName);
    tableRoot.setSchemaOption(schemaOption);
    if (userDefinedSchema != null) {
      tableRoot.setUserDefinedSchema(userDefinedSchema);
    }

    // No children, just the column object
    return tableRoot;
  }

  /**
   * Create a RDBRootTreeNode object which has the whole pre-built children.
   * 
   * @param eDatabaseTable
   * @param schemaOption
   * @param userDefinedSchema
   * @return RDBRootTreeNode
   */
  public RDBRootTreeNode createRDBMappingTreeNode(RDBTable eDatabaseTable,
      SchemaOptions schemaOption, String userDefinedSchema) {
    RDBRootTreeNode tableRoot = createRDBRootTreeNode();
    tableRoot.setData(eDatabaseTable);
    tableRoot.setItemName(new MappingItemNameHelper().getDatabaseMappingRootName(eDatabaseTable));

    // Set the type URI
    String typeURI = org.eclipse.emf.ecore.util.EcoreUtil.getURI(eDatabaseTable)
        .toString();
    // find last "#" in typeURI ...
    int lastIndexOfSharpSymbol = typeURI.lastIndexOf('#');
    if (lastIndexOfSharpSymbol > -1) { // ... & use table name instead!
      typeURI = typeURI.substring(0, lastIndexOfSharpSymbol + 1)
          + eDatabaseTable.getName();
    }
    tableRoot.setFullUri(typeURI);

    // Set schema name
    RDBSchema schema = eDatabaseTable.getSchema();
    String schemaName;
    if (schema != null) {
      schemaName = schema.getName();
    } else {
      schemaName = ""; //$NON-NLS-1$
    }
    if (schemaName == null) {
      schemaName = ""; //$NON-NLS-1$
    }
    tableRoot.setSchemaName(schemaName);
    tableRoot.setSchemaOption(schemaOption);
    if (userDefinedSchema != null) {
      tableRoot.setUserDefinedSchema(userDefinedSchema);
    }

    /*
     * Primary Key information
     */
    Set c = new HashSet(1);
    RDBNamedGroup pkeys = ((RDBCommonTable) eDatabaseTable).getPrimaryKey();
    if (pkeys != null) {
      Iterator i = pkeys.getMembers().iterator();
      while (i.hasNext()) {
        Object member = i.next();
        if (member instanceof RDBColumn) {
          c.add(((RDBColumn) member).getName());
        }
      }
    }
    tableRoot.setPrimaryKeyColumns(c);

    /*
     * Mapping Tree
     */
    Iterator cit = eDatabaseTable.getColumns().iterator();
    while (cit.hasNext()) {
      RDBColumn cl = (RDBColumn) cit.next();

      RDBTreeNode mco = createRDBTreeNode();
      mco.setData(cl);
      mco.setItemName(new MappingItemNameHelper().getNameForRDBColumn(cl));

      ((List) ((TreeNode) tableRoot).getChildren()).add(mco);
    }
    return tableRoot;
  }

  /**
   * @generated NOT
   */
  public EObject create(EClass eClass) {
    switch (eClass.getClassifierID()) {
    case 1:
      return createTransformMappingHelper();
    case 2:
      return createMessageTreeNode();
    case 3:
      return createTableAssignment();
    case 4:
      return createMappingRoutineCollection();
    case 5:
      return createSchema();
    case 6:
      return createTransformMappingRoot();
    case 7:
      return createMessageRootTreeNode();
    case 11:
      return createMessageMappingRoot();
    case 9:
      return createWarehouseMappingRoot();
    case 12:
      return createExtractMappingRoot();
    case 13:
      return createDataInsertMappingRoot();
    case 14:
      return createDataUpdateMappingRoot();
    case 15:
      return createDataDeleteMappingRoot();
    case 16:
      return createRDBRootTreeNode();
    case 17:
      return createRDBTreeNode();
    case 20:
      return createMessageRepeatableTreeNode();
    case 21:
      return createMessageRepeatInstanceTreeNode();
    case 22:
      return createTransformMappingItem();
    case 24:
      return createMappingRoutine();
    case 25:
      return createTransformMapping();
    case 26:
      return createOutputMessageBody();
    case 28:
      return createInputRDBResource();
    case 29:
      return createOutputMessageResource();
    case 27:
      return createInputGlobalTypeResource();
    case 32:
      return createUpdateStatement();
    case 33:
      return createInsertStatement();
    case 34:
      return createDeleteStatement();
    case 36:
      return createAssignmentStatement();
    case 37:
      return createConditionalAssignmentStatement();
    case 38:
      return createSwitchStatement();
    case 39:
      return createSchemaNamespace();
    case 40:
      return createRoutineNamespace();
    case 41:
      return createMessageRepeatForAllTreeNode();
    case 43:
      return createCallStatement();
    case 44:
      return createCallArgument();
    case 46:
      return createOutputGlobalTypeResource();
    case 47:
      return createOutputRDBResource();
    case 42:
      return createBuilderSymbol();
    case 48:
      return createInputMessageResource();
    case 51:
      return createPropagatedMessage();
    default:
      throw new IllegalArgumentException("The class '" + eClass.getName() //$NON-NLS-1$
          + "' is not a valid classifier"); //$NON-NLS-1$
    }
  }

  /**
   * @param eDataType
   * @param initialValue
   * @return Object
   */
  public Object createFromString(EDataType eDataType, String initialValue) {
    switch (eDataType.getClassifierID()) {
    case 57:
      return MappingRoutineType.get(initialValue);
    case 58:
      return SchemaOptions.get(initialValue);
    default:
      throw new IllegalArgumentException("The datatype '" + eDataType.getName() //$NON-NLS-1$
          + "' is not a valid classifier"); //$NON-NLS-1$
    }
  }

  /**
   * @param eDataType
   * @param instanceValue
   * @return String
   */
  public String convertToString(EDataType eDataType, Object instanceValue) {
    switch (eDataType.getClassifierID()) {
    case 57:
      return instanceValue == null ? null : instanceValue.toString();
    case 58:
      return instanceValue == null ? null : instanceValue.toString();
    default:
      throw new IllegalArgumentException("The datatype '" + eDataType.getName() //$NON-NLS-1$
          + "' is not a valid classifier"); //$NON-NLS-1$
    }
  }

  /**
   * @return TransformMappingHelper
   */
  public TransformMappingHelper createTransformMappingHelper() {
    TransformMappingHelperImpl transformMappingHelper = new TransformMappingHelperImpl();
    return transformMappingHelper;
  }

  /**
   * @return MessageTreeNode
   */
  public MessageTreeNode createMessageTreeNode() {
    MessageTreeNodeImpl messageTreeNode = new MessageTreeNodeImpl();
    return messageTreeNode;
  }

  /**
   * @return TableAssignment
   */
  public TableAssignment createTableAssignment() {
    TableAssignmentImpl tableAssignment = new TableAssignmentImpl();
    return tableAssignment;
  }

  /**
   * @return MappingRoutineCollection
   */
  public MappingRoutineCollection createMappingRoutineCollection() {
    MappingRoutineCollectionImpl mappingRoutineCollection = new MappingRoutineCollectionImpl();
    return mappingRoutineCollection;
  }

  /**
   * @return Schema
   */
  public Schema createSchema() {
    SchemaImpl schema = new SchemaImpl();
    return schema;
  }

  /**
   * @return TransformMappingRoot
   */
  public TransformMappingRoot createTransformMappingRoot() {
    TransformMappingRootImpl transformMappingRoot = new TransformMappingRootImpl();
    return transformMappingRoot;
  }

  /**
   * @return MessageRootTreeNode
   */
  public MessageRootTreeNode createMessageRootTreeNode() {
    MessageRootTreeNodeImpl messageRootTreeNode = new MessageRootTreeNodeImpl();
    return messageRootTreeNode;
  }

  /**
   * @return WarehouseMappingRoot
   */
  public WarehouseMappingRoot createWarehouseMappingRoot() {
    WarehouseMappingRootImpl warehouseMappingRoot = new WarehouseMappingRootImpl();
    return warehouseMappingRoot;
  }

  /**
   * @return MessageMappingRoot
   */
  public MessageMappingRoot createMessageMappingRoot() {
    MessageMappingRootImpl messageMappingRoot = new MessageMappingRootImpl();
    return messageMappingRoot;
  }

  /**
   * @return ExtractMappingRoot
   */
  public ExtractMappingRoot createExtractMappingRoot() {
    ExtractMappingRootImpl extractMappingRoot = new ExtractMappingRootImpl();
    return extractMappingRoot;
  }

  /**
   * @return DataInsertMappingRoot
   */
  public DataInsertMappingRoot createDataInsertMappingRoot() {
    DataInsertMappingRootImpl dataInsertMappingRoot = new DataInsertMappingRootImpl();
    return dataInsertMappingRoot;
  }

  /**
   * @return DataUpdateMappingRoot
   */
  public DataUpdateMappingRoot createDataUpdateMappingRoot() {
    DataUpdateMappingRootImpl dataUpdateMappingRoot = new DataUpdateMappingRootImpl();
    return dataUpdateMappingRoot;
  }

  /**
   * @return DataDeleteMappingRoot
   */
  public DataDeleteMappingRoot createDataDeleteMappingRoot() {
    DataDeleteMappingRootImpl dataDeleteMappingRoot = new DataDeleteMappingRootImpl();
    return dataDeleteMappingRoot;
  }

  /**
   * @return RDBRootTreeNode
   */
  public RDBRootTreeNode createRDBRootTreeNode() {
    RDBRootTreeNodeImpl rdbRootTreeNode = new RDBRootTreeNodeImpl();
    return rdbRootTreeNode;
  }

  /**
   * @return RDBTreeNode
   */
  public RDBTreeNode createRDBTreeNode() {
    RDBTreeNodeImpl rdbTreeNode = new RDBTreeNodeImpl();
    return rdbTreeNode;
  }

  /**
   * @return MessageRepeatableTreeNode
   */
  public MessageRepeatableTreeNode createMessageRepeatableTreeNode() {
    MessageRepeatableTreeNodeImpl messageRepeatableTreeNode = new MessageRepeatableTreeNodeImpl();
    return messageRepeatableTreeNode;
  }

  /**
   * @return MessageRepeatInstanceTreeNode
   */
  public MessageRepeatInstanceTreeNode createMessageRepeatInstanceTreeNode() {
    MessageRepeatInstanceTreeNodeImpl messageRepeatInstanceTreeNode = new MessageRepeatInstanceTreeNodeImpl();
    return messageRepeatInstanceTreeNode;
  }

  /**
   * @return TransformMappingItem
   */
  public TransformMappingItem createTransformMappingItem() {
    TransformMappingItemImpl transformMappingItem = new TransformMappingItemImpl();
    return transformMappingItem;
  }

  /**
   * @return MappingRoutine
   */
  public MappingRoutine createMappingRoutine() {
    MappingRoutineImpl mappingRoutine = new MappingRoutineImpl();
    return mappingRoutine;
  }

  /**
   * @return TransformMapping
   */
  public TransformMapping createTransformMapping() {
    TransformMappingImpl transformMapping = new TransformMappingImpl();
    return transformMapping;
  }

  /**
   * @return OutputMessageBody
   */
  public OutputMessageBody createOutputMessageBody() {
    OutputMessageBodyImpl outputMessageBody = new OutputMessageBodyImpl();
    return outputMessageBody;
  }

  /**
   * @return InputGlobalTypeResource
   */
  public InputGlobalTypeResource createInputGlobalTypeResource() {
    InputGlobalTypeResourceImpl inputGlobalTypeResource = new InputGlobalTypeResourceImpl();
    return inputGlobalTypeResource;
  }

  /**
   * @return InputRDBResource
   */
  public InputRDBResource createInputRDBResource() {
    InputRDBResourceImpl inputRDBResource = new InputRDBResourceImpl();
    return inputRDBResource;
  }

  /**
   * @return OutputMessageResource
   */
  public OutputMessageResource createOutputMessageResource() {
    OutputMessageResourceImpl outputMessageResource = new OutputMessageResourceImpl();
    return outputMessageResource;
  }

  /**
   * @return UpdateStatement
   */
  public UpdateStatement createUpdateStatement() {
    UpdateStatementImpl updateStatement = new UpdateStatementImpl();
    return updateStatement;
  }

  /**
   * @return InsertStatement
   */
  public InsertStatement createInsertStatement() {
    InsertStatementImpl insertStatement = new InsertStatementImpl();
    return insertStatement;
  }

  /**
   * @return DeleteStatement
   */
  public DeleteStatement createDeleteStatement() {
    DeleteStatementImpl deleteStatement = new DeleteStatementImpl();
    return deleteStatement;
  }

  /**
   * @return AssignmentStatement
   */
  public AssignmentStatement createAssignmentStatement() {
    AssignmentStatementImpl assignmentStatement = new AssignmentStatementImpl();
    return assignmentStatement;
  }

  /**
   * @return ConditionalAssignmentStatement
   */
  public ConditionalAssignmentStatement createConditionalAssignmentStatement() {
    ConditionalAssignmentStatementImpl conditionalAssignmentStatement = new ConditionalAssignmentStatementImpl();
    return conditionalAssignmentStatement;
  }

  /**
   * @return SwitchStatement
   */
  public SwitchStatement createSwitchStatement() {
    SwitchStatementImpl switchStatement = new SwitchStatementImpl();
    return switchStatement;
  }

  /**
   * @return SchemaNamespace
   */
  public SchemaNamespace createSchemaNamespace() {
    SchemaNamespaceImpl schemaNamespace = new SchemaNamespaceImpl();
    return schemaNamespace;
  }

  /**
   * @return RoutineNamespace
   */
  public RoutineNamespace createRoutineNamespace() {
    RoutineNamespaceImpl routineNamespace = new RoutineNamespaceImpl();
    return routineNamespace;
  }

  /**
   * @return MessageRepeatForAllTreeNode
   */
  public MessageRepeatForAllTreeNode createMessageRepeatForAllTreeNode() {
    MessageRepeatForAllTreeNodeImpl messageRepeatForAllTreeNode = new MessageRepeatForAllTreeNodeImpl();
    return messageRepeatForAllTreeNode;
  }

  /**
   * @return BuilderSymbol
   */
  public BuilderSymbol createBuilderSymbol() {
    BuilderSymbolImpl builderSymbol = new BuilderSymbolImpl();
    return builderSymbol;
  }

  /**
   * @return CallStatement
   */
  public CallStatement createCallStatement() {
    CallStatementImpl callStatement = new CallStatementImpl();
    return callStatement;
  }

  /**
   * @return CallArgument
   */
  public CallArgument createCallArgument() {
    CallArgumentImpl callArgument = new CallArgumentImpl();
    return callArgument;
  }

  /**
   * @return OutputGlobalTypeResource
   */
  public OutputGlobalTypeResource createOutputGlobalTypeResource() {
    OutputGlobalTypeResourceImpl outputGlobalTypeResource = new OutputGlobalTypeResourceImpl();
    return outputGlobalTypeResource;
  }

  /**
   * @return OutputRDBResource
   */
  public OutputRDBResource createOutputRDBResource() {
    OutputRDBResourceImpl outputRDBResource = new OutputRDBResourceImpl();
    return outputRDBResource;
  }

  /**
   * @return InputMessageResource
   */
  public InputMessageResource createInputMessageResource() {
    InputMessageResourceImpl inputMessageResource = new InputMessageResourceImpl();
    return inputMessageResource;
  }

  /**
   * @return PropagatedMessage
   */
  public PropagatedMessage createPropagatedMessage() {
    PropagatedMessageImpl propagatedMessage = new PropagatedMessageImpl();
    return propagatedMessage;
  }

  /**
   * The package for the model.
   */
  public MfmapPackage getMfmapPackage() {
    return (MfmapPackage) getEPackage();
  }

  /**
   * Returns the package instance.
   */
  public static MfmapPackage getPackage() {
    return MfmapPackage.eINSTANCE;
  }

  /**
   * Returns the parser domain of the message set that contains the file of
   * the given object, or null if there is no single matching resource or no
   * message set.
   * 
   * @param referencingMessageSet
   * @param referencedMessage
   * @return String
   */
  private String getParserDomain(IProject referencingMessageSet,
      EObject referencedMessage) {
    IResource[] mappedResources = NamespaceURI.findMatchingResources(
        referencingMessageSet, MSGResourceHelper
            .getIFileFromEMFObject(referencedMessage).getProjectRelativePath());
    if (mappedResources.length == 1 && mappedResources[0] instanceof IFile) {
      IFolder ms = MessageSetUtils
          .getMessageSetFolder((IFile) mappedResources[0]);
      if (ms != null) {
        IMessageSetCache messageSet = MessageSetCacheManager.getInstance()
            .getMessageSetCache(ms);
        if (messageSet != null) {
          // Now, you have the message set, let's get the parser
          return messageSet.getMessageSetParserDomain();
        }
      }
    }
    return null;
  }
}
