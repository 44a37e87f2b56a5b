/*
 * Implements the editor action that maps selected sources and an optional target through a call to
 * an existing Java method. When it runs, a dialog lists Java methods that fit the number of
 * validated sources and whether a target exists. The chosen method and the ordered source paths
 * become a "java:" call expression, which is then wrapped in a message or database command and run
 * on the editor's command stack. The isValid* overrides decide which message and database tree
 * nodes may serve as arguments. isValidArgumentCount requires exactly one database argument in
 * total.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.command.mapfrom.CallMsgFunctionCommand;
import com.ibm.etools.mapping.command.mapfrom.CallRdbFunctionCommand;
import com.ibm.etools.mapping.dialogs.mappable.SelectMappablesDialog;
import com.ibm.etools.mapping.dialogs.mappable.util.JavaSearchDescriptor;
import com.ibm.etools.mapping.dialogs.mappable.viewer.AbstractMappableDialogFolderNode;
import com.ibm.etools.mapping.dialogs.mappable.viewer.ISingleSelectionContainer;
import com.ibm.etools.mapping.dialogs.mappable.viewer.JavaFolderNode;
import com.ibm.etools.mapping.dialogs.mappable.viewer.JavaMethodNode;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.plugin.MappingPluginMessages;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.mxsd.AbstractMXSDTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.IDerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.IMXSDFolderNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDComplexTypeNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDSimpleTypeNode;
import com.ibm.etools.mapping.treenode.rdb.AbstractRDBTreeNode;
import com.ibm.etools.mapping.treenode.rdb.RDBColumnNode;
import com.ibm.etools.mapping.treenode.rdb.RDBStoredProcedureParameterNode;
import com.ibm.etools.mapping.treenode.rdb.RDBStoredProcedureResultSetColumnNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mft.uri.workingset.WorkingSetFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.window.Window;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class CallJavaMethodAction extends AbstractCallSelectionAction {
   public static final String copyright =
         "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2005, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Used both as the action id and as the action definition id in the constructor, so key
    * bindings and the action registry resolve to this one action.
    */
   public static final String ACTION_ID = "com.ibm.etools.mft.mapping.callJavaMethod"; //$NON-NLS-1$

   /**
    * Prefix added in createCommand to every generated call expression, so the result reads java:
    * followed by the method call text.
    */
   private static final String JAVA_METHOD_SCHEMA = "java:"; //$NON-NLS-1$

   /**
    * Invisible root handed to the selection dialog: it has no parent and no label, and its single
    * JavaFolderNode child carries the search descriptor. doCreateMappings uses this same instance
    * as the key when it reads the dialog's single selection.
    */
   private static class SelectionRoot extends AbstractMappableDialogFolderNode
         implements ISingleSelectionContainer {
      private final JavaSearchDescriptor fDesc;

      public SelectionRoot(JavaSearchDescriptor desc) {
         super(null);
         fDesc = desc;
      }

      /**
       * Builds one JavaFolderNode on each call and ignores the working-set filter, so the
       * descriptor alone decides which methods the folder offers.
       */
      protected List internalGetChildren(WorkingSetFilter workingSetFilter) {
         List list = new ArrayList(3);
         list.add(new JavaFolderNode(this, fDesc));
         return list;
      }

      public String getText() {
         return null;
      }

   }

   /**
    * Starts disabled, so the superclass's selection handling must enable it before it can run.
    */
   public CallJavaMethodAction() {
      setEnabled(false);
      this.setText(MappingPluginMessages.EditorAction_Map_Commands_CallJavaMethod_label);
      this.setId(ACTION_ID);
      setActionDefinitionId(ACTION_ID);
   }

   /**
    * Builds the call text from the method name and the argument paths. If the name contains '('
    * after its first character, it is cut just after that bracket; the paths are then joined with
    * ", " and a closing ")" is added. For example, "pkg.C.m(int,int)" with argument paths a and b
    * gives "pkg.C.m(a, b)".
    */
   protected String getFunctionExpressText(ICalledFunction function, List orderedArgs) {
      String path = function.getFunctionName();
      int index = path.indexOf('(');
      if (index > 0) {
         path = path.substring(0, index + 1);
      }

      boolean bComma = false;

      for (int i=0; i < orderedArgs.size(); i++) {
         MappableReferenceExpression a = (MappableReferenceExpression)orderedArgs.get(i);

         // Only arguments whose map root is a message root, a SELECT statement or a stored
         // procedure statement appear in the text. Other arguments are skipped without changing
         // the comma state, so no stray separator is written.
         MapRoot mapRoot = a.getMapRoot();
         if ((mapRoot instanceof IMsgMapRoot) || (mapRoot instanceof SelectStatement)
            || (mapRoot instanceof StoredProcedureStatement)) {
            // The comma goes before every accepted argument except the first, which only sets the
            // flag.
            if (bComma) {
               path += ", "; //$NON-NLS-1$
            } else {
               bComma = true;
            }

            path += a.getPath();
         }
      }
      path += ")"; //$NON-NLS-1$

      return path;
   }

   /**
    * Orders the sources for the chosen function, applies the wildcard replacements and prefixes
    * the text with "java:". The command type depends on the target's map root. A null target, or a
    * root that is neither a message root nor a database target statement, yields
    * UnexecutableCommand.INSTANCE.
    */
   private Command createCommand(
      List argsFuncFrom,
      MappableReferenceExpression targetFuncTo,
      ICalledFunction namespacePath) {

      List orderedArgs = setWildcardMreReplacements(namespacePath.getOrderedArguments(argsFuncFrom), namespacePath);

      final String callFunctionStatementText =
         JAVA_METHOD_SCHEMA + getFunctionExpressText(namespacePath, orderedArgs);

      // This is a message key rather than display text; it is passed on to the command for its
      // undo and redo label.
      String undoRedoLabelKey = "EditorAction_Map_Commands_CallJavaMethod_undoRedo"; //$NON-NLS-1$

      if (targetFuncTo != null) {
         final MapRoot mapRoot = targetFuncTo.getMapRoot();
         if (mapRoot instanceof IMsgMapRoot) {
            return new CallMsgFunctionCommand(
               getEditDomain(),
               orderedArgs,
               targetFuncTo,
               callFunctionStatementText,
               undoRedoLabelKey);
         } else if (mapRoot instanceof AbstractRdbTargetStatement) {
            return new CallRdbFunctionCommand(
               getEditDomain(),
               orderedArgs,
               targetFuncTo,
               callFunctionStatementText,
               undoRedoLabelKey);
         }
      }
      return UnexecutableCommand.INSTANCE;
   }

   /**
    * Folder nodes and model objects that are not XSD components are always rejected. The switch
    * then checks the component's EMF classifier ID; any ID not listed returns false.
    */
   protected boolean isValidMsgSourceArgument(AbstractMXSDTreeNode treeNode) {
      boolean bValid = false;
      if (!(treeNode instanceof IMXSDFolderNode)) {
         Object domainObject = treeNode.getModelObject();
         if (domainObject instanceof XSDConcreteComponent) {
            XSDConcreteComponent acContent = (XSDConcreteComponent) domainObject;
            XSDApiHelper xsdApiHelper = XSDApiHelper.getInstance();
            // switch on the classifier ID of the XSD model object
            switch (acContent.eClass().getClassifierID()) {
               // This branch casts to an attribute declaration and accepts it unless its resolved
               // declaration is prohibited.
               case 1 :
                  bValid =
                     !xsdApiHelper.isProhibited(((XSDAttributeDeclaration) acContent).getResolvedAttributeDeclaration());
                  break;
               // Simple type nodes are always accepted. Derived-type element nodes are accepted
               // only when their resolved base element is not abstract, and any other node kind
               // stays false.
               case 50 :
                  if (treeNode instanceof MXSDSimpleTypeNode) {
                     bValid = true;
                  } else if (treeNode instanceof IDerivedTypeElementNode) {
                     IDerivedTypeElementNode derivedNode = (IDerivedTypeElementNode) treeNode;
                     XSDElementDeclaration baseElement =
                        derivedNode.getBaseTypeElement().getResolvedElementDeclaration();
                     bValid = !baseElement.isAbstract();
                  }
                  break;
               // This branch casts to a complex type definition. A complex type node passes if the
               // type is not abstract; a derived-type element node also needs a base element that
               // is not abstract.
               case 8 :
                  if (treeNode instanceof MXSDComplexTypeNode) {
                     bValid = !((XSDComplexTypeDefinition) acContent).isAbstract();
                  } else if (treeNode instanceof IDerivedTypeElementNode) {
                     IDerivedTypeElementNode derivedNode = (IDerivedTypeElementNode) treeNode;
                     XSDElementDeclaration baseElement =
                        derivedNode.getBaseTypeElement().getResolvedElementDeclaration();
                     if (!((XSDComplexTypeDefinition) acContent).isAbstract()) {
                        bValid = !baseElement.isAbstract();
                     }
                  }
                  break;
               // The element is resolved first, so references are judged by the declaration they
               // point to. A missing type definition rejects it. A complex type must not be
               // abstract, and the element itself must not be abstract either.
               case 13 :
                  XSDElementDeclaration elementDecl =
                     ((XSDElementDeclaration) acContent).getResolvedElementDeclaration();
                  XSDTypeDefinition typeDef = elementDecl.getTypeDefinition();
                  if (typeDef != null) {
                     if ((typeDef instanceof XSDSimpleTypeDefinition) || !((XSDComplexTypeDefinition) typeDef).isAbstract()) {
                        bValid = !elementDecl.isAbstract();
                     }
                  }
                  break;
               case 55 :
                  bValid = true;
                  break;
               default :
                  bValid = false;
                  break;
            }
         }
      }
      return bValid;
   }

   /**
    * Stricter than the source check: declarations with a fixed value are rejected, since a fixed
    * value cannot take a mapped result. Complex types qualify only with simple content, which
    * means a type with element content can never be a target.
    */
   protected boolean isValidMsgTargetArgument(AbstractMXSDTreeNode treeNode) {
      boolean bValid = false;
      Object domainObject = treeNode.getModelObject();
      if (!(treeNode instanceof IMXSDFolderNode)) {
         if (domainObject instanceof XSDConcreteComponent) {
            XSDConcreteComponent acContent = (XSDConcreteComponent) domainObject;
            XSDApiHelper xsdApiHelper = XSDApiHelper.getInstance();
            // switch on the classifier ID of the XSD model object
            switch (acContent.eClass().getClassifierID()) {
               case 1 :
                  XSDAttributeDeclaration attributeDecl = (XSDAttributeDeclaration) acContent;
                  // Prohibition is checked on the declaration as given, while the fixed value is
                  // checked on the resolved declaration.
                  bValid =
                     !xsdApiHelper.isProhibited(attributeDecl)
                        && !xsdApiHelper.hasFixedValue(attributeDecl.getResolvedAttributeDeclaration());
                  break;
               case 50 :
                  if (treeNode instanceof MXSDSimpleTypeNode) {
                     bValid = true;
                  } else if (treeNode instanceof IDerivedTypeElementNode) {
                     IDerivedTypeElementNode derivedNode = (IDerivedTypeElementNode) treeNode;
                     XSDElementDeclaration baseElement =
                        derivedNode.getBaseTypeElement().getResolvedElementDeclaration();
                     bValid = !baseElement.isAbstract() && !xsdApiHelper.hasFixedValue(baseElement);
                  }
                  break;
               // The braces scope xsdComplexType to this case. Simple content and a non-abstract
               // type are checked first, and only then is the derived node's base element
               // examined.
               case 8 : {
                  XSDComplexTypeDefinition xsdComplexType = (XSDComplexTypeDefinition) acContent;
                  if (treeNode instanceof MXSDComplexTypeNode) {
                     bValid =
                        (XSDContentTypeCategory.SIMPLE_LITERAL == xsdComplexType.getContentTypeCategory())
                           && !xsdComplexType.isAbstract();
                  } else if (treeNode instanceof IDerivedTypeElementNode) {
                     if ((XSDContentTypeCategory.SIMPLE_LITERAL == xsdComplexType.getContentTypeCategory())
                        && !xsdComplexType.isAbstract()) {
                        IDerivedTypeElementNode derivedNode = (IDerivedTypeElementNode) treeNode;
                        XSDElementDeclaration baseElement =
                           derivedNode.getBaseTypeElement().getResolvedElementDeclaration();
                        bValid = !baseElement.isAbstract() && !xsdApiHelper.hasFixedValue(baseElement);
                     }
                  }
                  break;
               }
               case 13 :
                  XSDElementDeclaration elementDecl =
                     ((XSDElementDeclaration) acContent).getResolvedElementDeclaration();
                  XSDTypeDefinition typeDef = elementDecl.getTypeDefinition();
                  if (typeDef != null) {
                     // A simple-typed element needs only to be non-abstract and free of a fixed
                     // value. A complex-typed element must first have simple content and a
                     // non-abstract type.
                     if (typeDef instanceof XSDSimpleTypeDefinition) {
                        bValid =
                           !elementDecl.isAbstract() && !xsdApiHelper.hasFixedValue(elementDecl);
                     } else {
                        XSDComplexTypeDefinition xsdComplexType = (XSDComplexTypeDefinition) typeDef;
                        if ((XSDContentTypeCategory.SIMPLE_LITERAL == xsdComplexType.getContentTypeCategory())
                           && !xsdComplexType.isAbstract()) {
                           bValid =
                              !elementDecl.isAbstract() && !xsdApiHelper.hasFixedValue(elementDecl);
                        }
                     }
                  }
                  break;
               default :
                  bValid = false;
                  break;
            }
         }
      }
      return bValid;
   }

   /**
    * Is a column from the data base valid? Returns true for column nodes, stored procedure
    * parameters whose mode is not IN and stored procedure result set columns. Returns false
    * for all other nodes.
    * 
    * @param treeNode
    * @return true if the dropped column is valid
    */
   protected boolean isValidRdbSourceArgument(AbstractRDBTreeNode treeNode) {
      if (treeNode instanceof RDBColumnNode) {
         return true;
      } else if (treeNode instanceof RDBStoredProcedureParameterNode) {
         // The mode is compared case-sensitively with "IN", so any other mode string counts as a
         // usable source.
         if (!((StoredProcedureParameterStatement) treeNode.getModelObject()).getMode().equals(
            "IN")) { //$NON-NLS-1$
            return true;
         }
      } else if (treeNode instanceof RDBStoredProcedureResultSetColumnNode) {
         return true;
      }
      return false;
   }

   /**
    * Is a column from the database valid in the target context?
    * 
    * @param treeNode
    * @return true if the dropped column in this context is valid
    */
   protected boolean isValidRdbTargetArgument(final AbstractRDBTreeNode treeNode) {
      if (treeNode instanceof RDBColumnNode) {
         MapRoot root = treeNode.getMappableReference().getMapRoot();
         // Valid targets are columns whose map root is an INSERT or UPDATE statement
         if (root != null) {
            EClass eClass = root.eClass();
            // The EClasses are compared by identity, so only roots whose EClass is exactly the
            // INSERT or UPDATE statement class match; roots of other statement classes fall
            // through to false.
            if ((eClass == RdbPackage.eINSTANCE.getInsertStatement())
               || (eClass == RdbPackage.eINSTANCE.getUpdateStatement())) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * The message counts do not affect the result. For example, one database target and no database
    * source gives 0 + 1 = 1, which is true. Two database sources, or no database arguments at all,
    * give false whatever the message counts are.
    */
   protected boolean isValidArgumentCount(int sourceMsgCount, int targetMsgCount, int sourceRdbCount, int targetRdbCount) {
      // Exactly one database argument is accepted.
      if ((sourceRdbCount + targetRdbCount) == 1) {
         return true;
      }
      return false;
   }

   public boolean createMappings(List sources, List targets) {
      return doCreateMappings(sources, targets);
   }

   /**
    * Sources and target are validated before the dialog opens, because the descriptor needs the
    * source count and whether a target exists to filter the methods shown. On OK, project
    * references for the method are updated before the command is built, then the command runs and
    * the target mapping is revealed. Cancelling returns false and changes nothing.
    */
   private boolean doCreateMappings(List sources, List targets) {
      EList actualSources = getValidatedSourceMREs(sources);
      MappableReferenceExpression actualTarget = getValidatedTargetMRE(targets);

      boolean hasActualTarget = actualTarget != null;
      SelectMappablesDialog dlg =
         new SelectMappablesDialog(MappingPlugin.getInstance().getShell(), getEditDomain().getInputFile(), 1);
      dlg.setTitle(MappingPluginMessages.CallFunctionDialog_java_title);
      dlg.setInstructionText(MappingPluginMessages.CallFunctionDialog_java_message);
      dlg.setHelpContextID("com.ibm.etools.mft.mapping.CallExistingJavaDialog"); //$NON-NLS-1$
      dlg.setSourceLabelText(""); //$NON-NLS-1$
      JavaSearchDescriptor desc = new JavaSearchDescriptor(actualSources.size(), hasActualTarget);
      SelectionRoot selectionRoot = new SelectionRoot(desc);
      dlg.setSourceInput(selectionRoot);
      dlg.create();
      if (dlg.open() == Window.OK) {
         Map map = dlg.getSingleSelectionMap();
         // The selection map is keyed by the root node passed to setSourceInput, so this lookup
         // works only with that same selectionRoot instance.
         JavaMethodNode selection = (JavaMethodNode) map.get(selectionRoot);
         ICalledFunction namespacePath = (ICalledFunction) selection.getMappableHandle();
         updateProjectReference(namespacePath.getRequiredProjects());

         Command command = createCommand(actualSources, actualTarget, namespacePath);

         getCommandStack().execute(command);

         selectRevealMapping(actualTarget);
         return true;
      } else {
         return false;
      }
   }
}
