/*
 * Walks a map statement tree and binds each structural child statement, such as an element,
 * attribute or wildcard statement, to the XSD component it names. Each block-opening visit first
 * calls setMappables with the component of its nearest structural ancestor, or with its own, and
 * only then visits its children. This order gives a child element statement its component before
 * its own children are bound. Binding runs the inherited schema walker over that component; the
 * handler's callbacks compare each visited component with the current child statement and move on
 * to the next child on a match. One handler instance and its iteration state serve all these
 * calls.
 */
package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.IDerivedTypeProvider;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class SetMsgMappablesVisitor extends AbstractGpStatementVisitor implements IMapStatementVisitor,
    IMsgMapStatementVisitor {
  /**
   * Supplies the namespace, substitution and derived-type providers, the current map operation and
   * the mappable of a map root.
   */
  private EditDomain editDomain;

  /**
   * Holds the cursor over a parent's block contents, the child statement being matched, and a
   * table of components already matched, keyed by statement class ID plus name. All three are
   * reset at the start and end of each setMappables call.
   */
  class MsgMappableHandler extends MapXSDHandler {
    private MapStructureStatement childStatement;

    private Iterator childrenIterator;

    private Hashtable mappableTable;

    private XSDElementDeclaration getSubstitutingElement(XSDElementDeclaration element) {
      // Only a global head element can have substitutes. The current child must be a named
      // statement, and the first substitute whose resolved QName equals its mappable name is
      // returned, or null if none does.
      if (element.getResolvedElementDeclaration().isGlobal()) {
        Iterator subElements = editDomain.getSubstitutionProvider().getSubstitutingElements(element).iterator();
        while (subElements.hasNext()) {
          XSDElementDeclaration subElement = (XSDElementDeclaration) subElements.next();
          String subElementName = editDomain.getNamespaceProvider().getQName(
              subElement.getResolvedElementDeclaration());

          String stmtName = ((NamedMapStructureStatement) childStatement).getMappableName();

          if (stmtName != null && subElementName != null) {
            if (stmtName.equals(subElementName))
              return subElement;
          }
        }
      }
      return null;
    }

    private void gotoNextChild() {
      // Skips children that are not structure statements, recursing once per skipped child. When
      // the block is exhausted, cursor and child become null and the walker's abort flag is set,
      // so a walk stops as soon as every child has been handled.
      if (childrenIterator.hasNext()) {
        Object object = childrenIterator.next();
        if (object instanceof MapStructureStatement)
          childStatement = (MapStructureStatement) object;
        else
          gotoNextChild();
      }
      else {
        childrenIterator = null;
        childStatement = null;
        walker.setAbortFlag(true);
      }
    }

    public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
      // Only an attribute statement whose mappable name equals the resolved attribute's QName is
      // bound. The match is recorded in the table and the cursor advances, so the next component
      // in the walk is tested against the next child.
      if (childStatement != null && childStatement.eClass() == MsgPackage.eINSTANCE.getAttributeMsgStatement()) {
        String stmtName = ((NamedMapStructureStatement) childStatement).getMappableName();
        String attributeName = editDomain.getNamespaceProvider().getQName(
            attributeDeclaration.getResolvedAttributeDeclaration());
        if (stmtName != null && attributeName != null) {
          if (stmtName.equals(attributeName)) {
            childStatement.setMappable(attributeDeclaration);
            mappableTable.put(new StringBuilder(String.valueOf(childStatement.eClass().getClassifierID()))
                .append(attributeName).toString(), attributeDeclaration);
            gotoNextChild();
          }
        }
      }
    }

    public void handleAttributeWildcard(XSDWildcard attributeWildcard) {
      // A wildcard attribute statement is bound to the first attribute wildcard the walk reaches,
      // with no name check.
      if (childStatement != null && childStatement.eClass() == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement()) {
        childStatement.setMappable(attributeWildcard);
        gotoNextChild();
      }
    }

    private void handleDerivedType(ElementMsgStatement statement) {

      // Runs right after the element is bound, so the mappable is the element declaration. The xsi
      // type name is resolved as a type derived from the element's declared type, and the
      // statement's xsi type is left unchanged if no such type is found.
      String xsiTypeName = statement.getXsiTypeName();
      if (null != xsiTypeName) {
        EObject mappable = statement.getMappable();

        XSDElementDeclaration element = (XSDElementDeclaration) mappable;
        XSDTypeDefinition baseType = element.getResolvedElementDeclaration().getType();
        IDerivedTypeProvider dtProvider = editDomain.getDerivedTypeProvider();
        XSDTypeDefinition type = dtProvider.getQualifiedDerivedType(baseType, xsiTypeName);
        if (type != null) {
        	statement.setXsiType(type);
        }
      }
    }

    public void handleElementDeclaration(XSDElementDeclaration element) {
      // A name match binds the element directly. Otherwise a substitution group member with the
      // statement's name is bound, and the head element is recorded as well. In both cases the
      // table entry uses the bound element's own QName.
      if (childStatement != null && childStatement.eClass() == MsgPackage.eINSTANCE.getElementMsgStatement()) {
        ElementMsgStatement statement = (ElementMsgStatement) childStatement;
        String stmtName = statement.getMappableName();
        String elementName = editDomain.getNamespaceProvider().getQName(element.getResolvedElementDeclaration());
        if (stmtName != null && elementName != null) {
          if (stmtName.equals(elementName)) {
            statement.setMappable(element);
            mappableTable.put(new StringBuilder(String.valueOf(statement.eClass().getClassifierID()))
                .append(elementName).toString(), element);
            handleDerivedType(statement);
            gotoNextChild();
          }
          else {
            XSDElementDeclaration subElement = getSubstitutingElement(element);
            if (subElement != null) {
              String subElementName = editDomain.getNamespaceProvider().getQName(
                  subElement.getResolvedElementDeclaration());
              statement.setMappable(subElement);
              statement.setHeadElement(element);
              mappableTable.put(new StringBuilder(String.valueOf(statement.eClass().getClassifierID()))
                  .append(subElementName).toString(), subElement);
              handleDerivedType(statement);
              gotoNextChild();
            }
          }
        }
      }
    }

    public void handleElementWildcard(XSDWildcard elementWildcard) {
      // Like attribute wildcards, an element wildcard statement takes the first element wildcard
      // reached.
      if (childStatement != null && childStatement.eClass() == MsgPackage.eINSTANCE.getWildcardMsgStatement()) {
        childStatement.setMappable(elementWildcard);
        gotoNextChild();
      }
    }

    public void handleModelGroup(XSDModelGroup modelGroup) {
      // Groups are not matched against statements; the walker is asked to walk them so their
      // contents are reached.
      walker.walkModelGroup(modelGroup);
    }

    public void handleModelGroupDefinition(XSDModelGroupDefinition groupDefinition) {
      walker.walkModelGroupDefinition(groupDefinition);
    }

    void setMappables(BlockOpenStatement parentStatement, XSDConcreteComponent parentMappable) {
      // Clearing the state first means that a null parent component, an empty block or a missing
      // structural parent binds nothing.
      childrenIterator = null;
      childStatement = null;
      if (parentMappable != null) {
        childrenIterator = parentStatement.getBlockContents().iterator();
        gotoNextChild();
        if (childStatement != null) {
          MapStructureStatement structuralParent = getStructuralParent(parentStatement);
          if (structuralParent != null) {
            boolean root = false;
            // When the structural parent is the target map, the parent component itself is a
            // candidate, such as the message element a child names. Otherwise only the component's
            // contents are walked.
            if (structuralParent.eClass() == MsgPackage.eINSTANCE.getMsgTargetMapStatement())
              root = true;
            mappableTable = new Hashtable(parentStatement.getBlockContents().size());
            walker.setAbortFlag(false);
            // The first pass walks once and binds children in order, which works when statements
            // follow the schema's order.
            walkConcreteComponent(parentStatement, parentMappable, root);
            // The second pass restarts the walk for each child still unbound. If the walk did not
            // advance past that child, it is skipped by hand so the loop cannot repeat forever.
            childrenIterator = parentStatement.getBlockContents().iterator();
            gotoNextChild();
            while (childStatement != null) {
              if (childStatement.getMappable() == null) {
                MapStructureStatement preWalkerStatement = childStatement;
                walker.setAbortFlag(false);
                walkConcreteComponent(parentStatement, parentMappable, root);
                if (childStatement == preWalkerStatement)
                  gotoNextChild();
              }
              else {
                gotoNextChild();
              }
            }
            // The third pass gives each still unbound named child the component recorded by this
            // call for the same statement class and name. For example, a second element statement
            // naming an element already matched gets that same declaration.
            childrenIterator = parentStatement.getBlockContents().iterator();
            gotoNextChild();
            while (childStatement != null) {
              if (childStatement.getMappable() == null) {
                Object mappable = null;
                if (childStatement instanceof NamedMapStructureStatement) {
                  String key = new StringBuilder(String.valueOf(childStatement.eClass().getClassifierID()))
                      .append(((NamedMapStructureStatement) childStatement).getMappableName()).toString();
                  mappable = mappableTable.get(key);
                }
                if (mappable != null)
                  childStatement.setMappable((EObject) mappable);
              }
              gotoNextChild();
            }
          }
        }
      }
      childrenIterator = null;
      childStatement = null;
    }

    /**
     * Chooses what to walk from the parent component's class ID. In the root case the component is
     * offered to the handler callbacks; otherwise the walker descends into its contents.
     */
    private void walkConcreteComponent(BlockOpenStatement parentStatement,
        XSDConcreteComponent parentMappable, boolean root) {
      int classID = parentMappable.eClass().getClassifierID();
      switch (classID) {
      case 32: // model group
        if (root)
          handleModelGroup((XSDModelGroup) parentMappable);
        else
          walker.walkModelGroup((XSDModelGroup) parentMappable);
        break;
      case 13: // element declaration
        BlockOpenStatement structuralParent = getStructuralParent(parentStatement);
        // An element whose structural element statement carries an xsi type is walked through that
        // derived type instead of being handled only by its declared type.
        if (structuralParent instanceof ElementMsgStatement) {
          XSDTypeDefinition typeDef = ((ElementMsgStatement) structuralParent).getXsiType();
          if (typeDef != null) {
            int typeClassID = typeDef.eClass().getClassifierID();
            switch (typeClassID) {
            case 8: // complex type definition
              XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) typeDef;
              XSDDerivationMethod method = complexType.getDerivationMethod();
              // For a complex type derived by extension, the element's declared content is walked
              // first. The derived type is walked only if that first walk matched nothing, so a
              // child can bind to either base or extension content.
              MapStructureStatement preWalkerStatement = childStatement;
              if (method == XSDDerivationMethod.EXTENSION_LITERAL)
                walker.walkElementDeclaration((XSDElementDeclaration) parentMappable);
              if (preWalkerStatement == childStatement) {
                if (root)
                  handleComplexTypeDefinition((XSDComplexTypeDefinition) typeDef);
                else
                  walker.walkComplexTypeDefinition((XSDComplexTypeDefinition) typeDef);
              }
              return;
            case 50: // simple type definition
              if (root)
                handleSimpleTypeDefinition((XSDSimpleTypeDefinition) typeDef);
              else
                walker.walkSimpleTypeDefinition((XSDSimpleTypeDefinition) typeDef);
              return;
            default:
              // For xsi type kinds other than complex or simple, nothing is walked and the child
              // stays unbound.
              return;
            }
          }
          if (root)
            handleElementDeclaration((XSDElementDeclaration) parentMappable);
          else
            walker.walkElementDeclaration((XSDElementDeclaration) parentMappable);
        }
        else {
          if (root)
            handleElementDeclaration((XSDElementDeclaration) parentMappable);
          else
            walker.walkElementDeclaration((XSDElementDeclaration) parentMappable);
        }
        break;
      case 50: // simple type definition
        if (root)
          handleSimpleTypeDefinition((XSDSimpleTypeDefinition) parentMappable);
        else
          walker.walkSimpleTypeDefinition((XSDSimpleTypeDefinition) parentMappable);
        break;
      case 1: // attribute declaration
        if (root)
          handleAttributeDeclaration((XSDAttributeDeclaration) parentMappable);
        else
          walker.walkAttributeDeclaration((XSDAttributeDeclaration) parentMappable);
        break;
      case 33: // model group definition
        if (root)
          handleModelGroupDefinition((XSDModelGroupDefinition) parentMappable);
        else
          walker.walkModelGroupDefinition((XSDModelGroupDefinition) parentMappable);
        break;
      case 8: // complex type definition
        if (root)
          handleComplexTypeDefinition((XSDComplexTypeDefinition) parentMappable);
        else
          walker.walkComplexTypeDefinition((XSDComplexTypeDefinition) parentMappable);
      default:
        return;
      }
    }
  }

  /**
   * A single handler is reused for every statement. This holds because each setMappables call
   * finishes before expandBlockContent visits the children, which may call it again.
   */
  private final MsgMappableHandler msgHandler = new MsgMappableHandler();

  public SetMsgMappablesVisitor(EditDomain editDomain) {
    this.editDomain = editDomain;
  }

  private void expandBlockContent(BlockOpenStatement statement) {
    Iterator stmts = statement.getBlockContents().iterator();
    while (stmts.hasNext()) {
      Statement stmt = (Statement) stmts.next();
      stmt.accept(this);
    }
  }

  /**
   * A non-structural statement (condition, default, for-each, qualify or select) uses the
   * component of its nearest structural ancestor. For a target map, that is the mappable the edit
   * domain holds for its map root, and without such an ancestor it is null.
   */
  private EObject getXsdStructuralMappable(BlockOpenStatement nonStructuralParent) {
    MapStructureStatement structuralParent = getStructuralParent(nonStructuralParent);
    EObject mappable = null;
    if (structuralParent != null) {
      if (structuralParent.eClass() == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
        MapRoot mapRoot = ((MsgTargetMapStatement) structuralParent).getMapRoot(editDomain.getMapOperation());
        if (mapRoot != null)
          mappable = editDomain.getMappable(mapRoot);
      }
      else {
        mappable = structuralParent.getMappable();
      }
    }
    return mappable;
  }

  /**
   * The search starts at the statement itself, so a structure statement returns itself. Otherwise
   * it climbs through enclosing blocks and returns null at the top.
   */
  private MapStructureStatement getStructuralParent(BlockOpenStatement statement) {
    BlockOpenStatement stmt = statement;
    while (stmt != null) {
      if (stmt instanceof MapStructureStatement) {
        return (MapStructureStatement) stmt;
      }
      stmt = stmt.getBlockOpen();
    }
    return null;
  }

  public void visit(AttributeMsgStatement node) {
  }

  public void visit(ConditionStatement node) {
    msgHandler.setMappables(node, (XSDConcreteComponent) getXsdStructuralMappable(node));
    expandBlockContent(node);
  }

  public void visit(DefaultStatement node) {
    msgHandler.setMappables(node, (XSDConcreteComponent) getXsdStructuralMappable(node));
    expandBlockContent(node);
  }

  public void visit(ElementMsgStatement node) {
    // An element statement's own component was bound while its parent was processed. Its children
    // are bound against it before they are visited, so the tree is bound top-down.
    msgHandler.setMappables(node, (XSDConcreteComponent) node.getMappable());
    expandBlockContent(node);
  }

  public void visit(ForEachStatement node) {
    msgHandler.setMappables(node, (XSDConcreteComponent) getXsdStructuralMappable(node));
    expandBlockContent(node);
  }

  public void visit(MapFromStatement node) {
  }

  public void visit(MapOperation operation) {
    expandBlockContent(operation);
  }

  public void visit(MsgTargetMapStatement targetMap) {
    // The map root becomes the target statement's mappable. Its children are bound only when the
    // root's mappable is an XSD component, and without a map root they are not visited at all.
    MapRoot mapRoot = targetMap.getMapRoot(editDomain.getMapOperation());
    if (mapRoot != null) {
      targetMap.setMappable(mapRoot);
      EObject mappable = editDomain.getMappable(mapRoot);
      if (mappable instanceof XSDConcreteComponent)
        msgHandler.setMappables(targetMap, (XSDConcreteComponent) mappable);
      expandBlockContent(targetMap);
    }
  }

  public void visit(QualifyStatement node) {
    msgHandler.setMappables(node, (XSDConcreteComponent) getXsdStructuralMappable(node));
    expandBlockContent(node);
  }

  public void visit(SelectStatement select) {
    msgHandler.setMappables(select, (XSDConcreteComponent) getXsdStructuralMappable(select));
    expandBlockContent(select);
  }

  public void visit(WildcardAttributeMsgStatement node) {
  }

  public void visit(WildcardMsgStatement node) {
  }
}
