/*
 * Lets the user pick an existing ESQL routine and map it as a call from the selected source
 * references to the selected target. run counts the message sources, asks getValidEsqlFunctions
 * for routines whose argument count matches, and shows them in a dialog. On OK it adds the
 * routine's required projects as references, then has createCommand build the call expression and
 * wrap it in a command chosen by the kind of target mappable. The isValid… methods judge whether a
 * selected message or RDB tree node may serve as a source or target argument.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.command.mapfrom.CallMsgFunctionCommand;
import com.ibm.etools.mapping.command.mapfrom.CallRdbFunctionCommand;
import com.ibm.etools.mapping.command.mapfrom.CallRdbOperationCommand;
import com.ibm.etools.mapping.dialogs.callfunc.CallFunctionTreeDialog;
import com.ibm.etools.mapping.dialogs.callfunc.ValidEsqlRoutine;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.mxsd.AbstractMXSDTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.IDerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.IMXSDFolderNode;
import com.ibm.etools.mapping.treenode.rdb.AbstractRDBTreeNode;
import com.ibm.etools.mapping.treenode.rdb.RDBColumnNode;
import com.ibm.etools.mapping.treenode.rdb.RDBDatabaseNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.model.gplang.Expression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class CallEsqlRoutineAction
  extends AbstractCallSelectionAction
{
  /**
   * The same value is used as both the action id and the action definition id.
   */
  public static final String ACTION_ID = "com.ibm.etools.mft.mapping.callEsqlRoutine";

  /**
   * Prefix put before the routine call text so that MappingExpressionParser reads the whole string
   * as an ESQL call expression.
   */
  private static final String ESQL_FUNCTION_SCHEMA = "esql:";

  /**
   * Compared with a parameter mode after trimming and lowercasing, so "INOUT" and " InOut " both
   * match.
   */
  private static final String ESQL_INOUT = "inout"; //$NON-NLS-1$

  private static final String ESQL_OUT = "out"; //$NON-NLS-1$

  public CallEsqlRoutineAction()
  {
    super();
    // The action starts disabled.
    setEnabled(false);
    setText(bundle.getString("EditorAction.Map.Commands.CallEsqlRoutine.label")); //$NON-NLS-1$
    setId(ACTION_ID);
    setActionDefinitionId(ACTION_ID);
  }

  /**
   * Puts the source references in the routine's argument order, applies wildcard replacements, and
   * parses "esql:" plus the call text into an expression. It then picks a command class from the
   * target's mappable: message root, call-operation statement, or another RDB target statement.
   */
  private Command createCommand(EList mres, MappableReferenceExpression mre, ICalledFunction func)
  {
    Command command = null;

    // The expression text and the command both receive this reordered list, so the arguments in
    // the call agree with the references the command records.
    EList orderedMres = setWildcardMreReplacements(func.getOrderedArguments(mres), func);

    String exp = ESQL_FUNCTION_SCHEMA + getFunctionExpressText(func, orderedMres);
    Expression funcCallExpression = new MappingExpressionParser(exp).getExpression();

    // This is a resource key, not display text. Each command receives the key unchanged.
    String undoRedoText = "EditorAction.Map.Commands.CallEsqlRoutine.undoRedo";

    EObject targetMappable = mre.getMappable();
    if (targetMappable instanceof IMsgMapRoot)
    {
      command = new CallMsgFunctionCommand(getEditDomain(), orderedMres, mre, funcCallExpression,
        undoRedoText);
    }
    else if (targetMappable instanceof CallOperationStatement)
    {
      // CallOperationStatement is tested before AbstractRdbTargetStatement, so a target that
      // matched both would get the operation command.
      command = new CallRdbOperationCommand(getEditDomain(), orderedMres,
        (CallOperationStatement) targetMappable, funcCallExpression, undoRedoText);
    }
    else if (targetMappable instanceof AbstractRdbTargetStatement)
    {
      command = new CallRdbFunctionCommand(getEditDomain(), orderedMres, mre, funcCallExpression,
        undoRedoText);
    }
    else
    {
      // Any other target gets the shared unexecutable command, which reports that it cannot
      // execute.
      command = UnexecutableCommand.INSTANCE;
    }

    return command;
  }

  /**
   * Builds the routine list for the dialog. Functions are offered only for column targets;
   * procedures are considered for every target. A routine is kept only when its argument count
   * equals msgSourceCount and its schema does not start with "sql.". For example, with two message
   * sources, only two-argument routines appear. The flag on ValidEsqlRoutine is true for functions
   * and false for procedures.
   */
  private List getValidEsqlFunctions(int msgSourceCount, boolean targetIsRdbColumn)
  {
    List functions = new ArrayList();
    EsqlProtocolHelper esqlProtocolHelper = new EsqlProtocolHelper();

    // Add all the esql functions
    if (targetIsRdbColumn)
    {
      Collection collection = esqlProtocolHelper.getAllFunctions();

      for (Iterator iter = collection.iterator(); iter.hasNext();)
      {
        EsqlRoutineProxy proxy = (EsqlRoutineProxy) iter.next();

        proxy.getFilePath();
        if (msgSourceCount == proxy.getArgumentCount())
        {
          String returnType = proxy.getReturnType();
          // A function with a null or empty return type is skipped.
          if (returnType != null && !returnType.equals("")) //$NON-NLS-1$
          {
            String schema = proxy.getSchema();

            // Routines in a schema starting with "sql." are skipped, and so are their entries in
            // the procedure loop below.
            if (schema != null && schema.startsWith("sql.")) //$NON-NLS-1$
            {
              continue;
            }
            IProject moduleProject = proxy.getProject();
            String routineName = proxy.getName();
            ValidEsqlRoutine ver = new ValidEsqlRoutine(moduleProject, schema, routineName, true);
            functions.add(ver);
          }
        }
      }
    }

    // Add all the esql procedures

    Collection collection = esqlProtocolHelper.getAllProcedures();

    for (Iterator iter = collection.iterator(); iter.hasNext();)
    {
      EsqlRoutineProxy proxy = (EsqlRoutineProxy) iter.next();
      proxy.getFilePath();
      if (msgSourceCount == proxy.getArgumentCount())
      {
        // For a call-operation target, every procedure with a matching count qualifies. For a
        // column target, the procedure must also pass isProcedureWithFunctionBehavior.
        if (!targetIsRdbColumn || isProcedureWithFunctionBehavior(proxy))
        {
          String schema = proxy.getSchema();
          if (schema != null && schema.startsWith("sql.")) //$NON-NLS-1$
          {
            continue;
          }
          IProject moduleProject = proxy.getProject();
          String routineName = proxy.getName();
          ValidEsqlRoutine vep = new ValidEsqlRoutine(moduleProject, schema, routineName, false);
          functions.add(vep);
        }
      }
    }

    return functions;
  }

  /**
   * The rdb can only call a esql procedure with "function" like behavior
   * 
   * A esql procedure with "proc" like behavior.
   * 
   * 1. has no return type (function will have)
   * 
   * 2. out and inout only occur in the left expression.
   * 
   * If either is true the full semantics of the proc cannot map to a function and therefore cannot be
   * called from a column mapping expression. So we return "false".
   */

  private boolean isProcedureWithFunctionBehavior(EsqlRoutineProxy proxy)
  {
    String returnType = proxy.getReturnType();
    if (returnType == null || returnType.equals("")) //$NON-NLS-1$
    {
      return false;
    }
    Vector args = proxy.getArguments();
    Iterator i = args.iterator();
    while (i.hasNext())
    {
      EsqlParamDeclProxy paramDeclProxy = (EsqlParamDeclProxy) i.next();

      String mode = paramDeclProxy.getMode();
      mode = mode.trim().toLowerCase();
      // A single out or inout parameter rejects the procedure; parameters with any other mode
      // pass. For example, return type INTEGER with parameters (IN a, OUT b) gives false.
      if (mode.equals(ESQL_INOUT) || mode.equals(ESQL_OUT))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Folder nodes, and nodes whose model object is not an XSD component, are rejected. Other nodes
   * are judged by the classifier ID of their XSD component, and any ID not listed is invalid.
   */
  protected boolean isValidMsgSourceArgument(AbstractMXSDTreeNode node)
  {
    boolean isValid = false;

    if (!(node instanceof IMXSDFolderNode))
    {
      Object obj = node.getModelObject();
      if (obj instanceof XSDConcreteComponent)
      {
        XSDConcreteComponent xsdComponent = (XSDConcreteComponent) obj;
        XSDApiHelper xsdApiHelper = XSDApiHelper.getInstance();

        // Classifier IDs of the XSD model
        switch (xsdComponent.eClass().getClassifierID())
        {
          // The attribute is checked through its resolved declaration, so an attribute reference
          // is judged by the declaration it refers to.
          case 1:
            // If attribute is not prohibited, it is valid.
            isValid = !xsdApiHelper.isProhibited(((XSDAttributeDeclaration) xsdComponent)
              .getResolvedAttributeDeclaration());
            break;
          // A complex type is valid only on a derived-type element node. Both the complex type and
          // the base element it derives from must be non-abstract.
          case 8:
            // If a derived element and abstract, then not allowed.
            if (node instanceof IDerivedTypeElementNode)
            {
              XSDElementDeclaration elemDecl = ((IDerivedTypeElementNode) node).getBaseTypeElement()
                .getResolvedElementDeclaration();
              if (!((XSDComplexTypeDefinition) xsdComponent).isAbstract())
              {
                isValid = !elemDecl.isAbstract();
              }
            }
            break;
          case 13:
            // Resolving first means an element reference is judged by its target declaration's
            // type and abstractness.
            XSDElementDeclaration elemDecl = ((XSDElementDeclaration) xsdComponent)
              .getResolvedElementDeclaration();

            // If it is a simple type
            XSDTypeDefinition typeDef = elemDecl.getTypeDefinition();
            // A null type definition leaves the node invalid. A simple type, or a non-abstract
            // complex type, still needs a non-abstract element.
            if (typeDef != null)
            {
              if ((typeDef instanceof XSDSimpleTypeDefinition)
                || ((typeDef instanceof XSDComplexTypeDefinition) && !((XSDComplexTypeDefinition) typeDef)
                  .isAbstract()))
              {
                isValid = !elemDecl.isAbstract();
              }
            }
            break;
          case 50:
            // If it is derived type element and not abstract.
            if (node instanceof IDerivedTypeElementNode)
            {
              // The base element of the derived node is resolved and must be non-abstract.
              isValid = !((IDerivedTypeElementNode) node).getBaseTypeElement()
                .getResolvedElementDeclaration().isAbstract();
            }
            break;
          case 55:
            // Components with this classifier ID are accepted without further checks.
            isValid = true;
            break;
          default:
            isValid = false;
        }
      }
    }

    return isValid;
  }

  /**
   * Test the specified tree node for valid selection as a target structrure for esql procedure call
   * action.
   * 
   * @param node
   *              The tree node to test
   * @return <code>true</code> if the selection is valid, <code>false</code> if selection is not valid.
   */
  protected boolean isValidMsgTargetArgument(AbstractMXSDTreeNode node)
  {
    boolean isValid = false;

    Object obj = node.getModelObject();

    if (!(node instanceof IMXSDFolderNode) && (obj instanceof XSDConcreteComponent))
    {
      XSDConcreteComponent xsdComponent = (XSDConcreteComponent) obj;
      XSDApiHelper xsdApiHelper = XSDApiHelper.getInstance();

      // Classifier IDs of the XSD model
      switch (xsdComponent.eClass().getClassifierID())
      {
        case 1:
          // If attribute is not prohibited and not a fixed value, it is valid.
          XSDAttributeDeclaration attrDecl = (XSDAttributeDeclaration) xsdComponent;
          // Target rules add a fixed-value exclusion to the source rules. The prohibited test here
          // uses the declaration as given, while the fixed-value test uses the resolved one.
          isValid = !xsdApiHelper.isProhibited(attrDecl)
            && !xsdApiHelper.hasFixedValue(attrDecl.getResolvedAttributeDeclaration());
          break;
        case 8:
          // If a derived element and (not abstract and not a fixed value), then valid.
          if (node instanceof IDerivedTypeElementNode)
          {
            XSDElementDeclaration elemDecl = ((IDerivedTypeElementNode) node).getBaseTypeElement()
              .getResolvedElementDeclaration();
            if (!((XSDComplexTypeDefinition) xsdComponent).isAbstract())
            {
              // All three conditions must hold: the complex type is not abstract, the base element
              // is not abstract, and the base element has no fixed value.
              isValid = !elemDecl.isAbstract() && !xsdApiHelper.hasFixedValue(elemDecl);
            }
          }
          break;
        case 13:
          XSDElementDeclaration elemDecl = ((XSDElementDeclaration) xsdComponent)
            .getResolvedElementDeclaration();

          // If it is a simple type
          XSDTypeDefinition typeDef = elemDecl.getTypeDefinition();
          if (typeDef != null)
          {
            if ((typeDef instanceof XSDSimpleTypeDefinition)
              || ((typeDef instanceof XSDComplexTypeDefinition) && !((XSDComplexTypeDefinition) typeDef)
                .isAbstract()))
            {
              isValid = !elemDecl.isAbstract() && !xsdApiHelper.hasFixedValue(elemDecl);
            }
          }
          break;
        case 50:
          // If it is derived type element and (not abstract and not a fixed value), then valid.
          if (node instanceof IDerivedTypeElementNode)
          {
            // Reuses the elemDecl variable declared in the case 13 block; the switch shares one
            // scope, and the variable is assigned fresh here.
            elemDecl = ((IDerivedTypeElementNode) node).getBaseTypeElement()
              .getResolvedElementDeclaration();
            isValid = !elemDecl.isAbstract() && !xsdApiHelper.hasFixedValue(elemDecl);
          }
          break;
        case 55:
          isValid = true;
          break;
        default:
          isValid = false;
      }
    }

    return isValid;
  }

  protected boolean isValidRdbSourceArgument(AbstractRDBTreeNode node)
  {
    // Every RDB source node is accepted.
    return true;
  }

  protected boolean isValidRdbTargetArgument(AbstractRDBTreeNode node)
  {
    // A database node is valid only when its mappable's EClass is exactly CallOperationStatement.
    // This compares classes for equality and does not test instanceof.
    if (node instanceof RDBDatabaseNode)
    {
      EObject targetMappable = node.getMappableReference().getMappable();
      return targetMappable != null
        && targetMappable.eClass() == RdbPackage.eINSTANCE.getCallOperationStatement();
    }
    else if (node instanceof RDBColumnNode)
    {
      // A column is valid only under an insert or update statement. A column with a null mappable,
      // or any other node type, falls through to false.
      EObject targetMappable = node.getMappableReference().getMappable();
      if (targetMappable != null)
      {
        EClass targetMappableClass = targetMappable.eClass();
        return targetMappableClass == RdbPackage.eINSTANCE.getInsertStatement()
          || targetMappableClass == RdbPackage.eINSTANCE.getUpdateStatement();
      }
    }

    return false;
  }

  public void run()
  {
    // Used by the mapping commands to create the command
    EList mres = getValidatedSourceMREs();
    MappableReferenceExpression mre = getValidatedTargetMRE();

    // Any target other than a call-operation statement is treated as a column. This limits the
    // list to functions and function-like procedures.
    boolean targetIsRdbColumn = !(mre.getMappable() instanceof CallOperationStatement);
    // Only sources whose mappable is a message root are counted, and RDB sources do not count. For
    // example, one message root plus one RDB column gives a count of 1, so only one-argument
    // routines are listed.
    int msgSourceCount = 0;
    Iterator iter = mres.iterator();
    while (iter.hasNext())
    {
      MappableReferenceExpression mre1 = (MappableReferenceExpression) iter.next();
      if (mre1.getMappable() instanceof IMsgMapRoot)
      {
        msgSourceCount++;
      }
    }

    List functions = getValidEsqlFunctions(msgSourceCount, targetIsRdbColumn);

    // The dialog is parented to the active workbench window's shell.
    Shell parent = MappingPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();

    CallFunctionTreeDialog dialog = new CallFunctionTreeDialog(parent, bundle
      .getString("CallFunctionDialog.esql.title"), //$NON-NLS-1$
      bundle.getString("CallFunctionDialog.esql.message"), //$NON-NLS-1$
      "com.ibm.etools.mft.mapping.CallExistingEsqlDialog", functions); //$NON-NLS-1$
    dialog.create();
    int ret = dialog.open();
    // If the dialog is cancelled, nothing is changed.
    if (ret == Window.OK)
    {
      ICalledFunction func = dialog.getSelectedFunction();
      Collection<IProject> requiredProjects = func.getRequiredProjects();
      // Project references are updated before the command is built and executed.
      updateProjectReference(new ArrayList<IProject>(requiredProjects));

      Command cmd = createCommand(mres, mre, func);
      // The command runs through the editor's command stack, carrying the undo/redo key passed to
      // it in createCommand.
      getCommandStack().execute(cmd);
    }
  }
}
