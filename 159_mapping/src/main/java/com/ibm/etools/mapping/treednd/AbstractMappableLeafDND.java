/*
 * Drag-and-drop delegate for mappable leaf nodes in a mapping tree: canLinkOn decides whether a
 * list of dragged tree nodes may be linked onto the target node, and performLinkOn creates the
 * link. When bit 1 of the target's tree usage is set, both methods pass the target as a one-item
 * list to each dragged item's own delegate, so the decision and the action are made from the other
 * side. Otherwise the target must have an unmapped mappable reference and be a drop site, and each
 * dragged item is checked by node ID against the abstract canLinkFrom overloads that subclasses
 * implement, between the itemsVisitStart and itemsVisitEnd hooks.
 */
package com.ibm.etools.mapping.treednd;

import com.ibm.etools.mapping.command.mapfrom.MapFromSourceCommand;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.DerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.SubstitutingDerivedTypeElementNode;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class AbstractMappableLeafDND extends AbstractLeafDND
{
  public AbstractMappableLeafDND(AbstractMappableTreeNode targetNode)
  {
    super(targetNode);
  }
  
  public abstract boolean canLinkFrom(RDBColumn column);
  public abstract boolean canLinkFrom(XSDAttributeDeclaration attribute);
  public abstract boolean canLinkFrom(XSDComplexTypeDefinition complexType, XSDContentTypeCategory complexTypeCategory);
  public abstract boolean canLinkFrom(XSDElementDeclaration element, XSDComplexTypeDefinition complexType, XSDContentTypeCategory complexTypeCategory);
  public abstract boolean canLinkFrom(XSDElementDeclaration element, XSDSimpleTypeDefinition simpleType);
  public abstract boolean canLinkFrom(XSDSimpleTypeDefinition simpleType);
  
  public boolean canLinkOn(List list)
  {
    // An empty drag list never links, and nodes dragged within the same viewer are rejected before
    // any other check.
    if (list.isEmpty()) return false;
    if (isFromSameViewer(list, getTargetNode())) return false;
    boolean result;
    // Keeps only bit 1: usage 3 gives 1 and takes the delegating branch, while usage 2 gives 0.
    int usage = getTargetNode().getHelper().getTreeUsage() & 1;
    if (usage > 0)
    {
      result = true;
      // The loop stops at the first item whose own delegate refuses, leaving result false.
      for (Iterator iter = list.iterator(); iter.hasNext() && result; )
      {
        AbstractTreeNode item = (AbstractTreeNode)iter.next();
        result = item.getDNDDelegate().canLinkOn(Collections.singletonList(getTargetNode()));
      }
    }
    else
    {
      MappableReferenceExpression mappableRef = ((AbstractMappableTreeNode)getTargetNode()).getMappableReference();
      // A target without a mappable reference, or one the mapping table already reports as mapped,
      // cannot accept a drop.
      if (mappableRef == null) return false;
      if
      (
        getTargetNode().
          getHelper().
          getEditDomain().
          getMappingTable().
          isTargetMapped(mappableRef)
      )
      {
        return false;
      }
      result = true;
      // If the target is not a drop site, the list is rejected without visiting items; the visit
      // hooks run only here.
      if (isDropSite())
      {
        itemsVisitStart();
        for (Iterator iter = list.iterator(); iter.hasNext() && result; )
        {
          AbstractTreeNode item = (AbstractTreeNode)iter.next();
          // Node IDs not listed below make result false and end the loop.
          switch (item.getNodeID())
          {
          case 101: // derived type element
            result = elementMayLinkFrom(((DerivedTypeElementNode)item).getBaseTypeElement(), (XSDTypeDefinition)item.getModelObject());
            break;
          case 107: // element
            {
              XSDElementDeclaration element = (XSDElementDeclaration)item.getModelObject();
              // The type comes from the resolved declaration, so an element reference uses the
              // referenced element's type; a missing type rejects the item.
              XSDTypeDefinition typeDef = element.getResolvedElementDeclaration().getTypeDefinition();
              result = 
                typeDef != null &&
                elementMayLinkFrom(element, typeDef);
            }
            break;
          case 112: // substituting derived type element
            result = elementMayLinkFrom(((SubstitutingDerivedTypeElementNode)item).getBaseTypeElement(), (XSDTypeDefinition)item.getModelObject());
            break;
          case 113: // substituting element
            {
              XSDElementDeclaration element = (XSDElementDeclaration)item.getModelObject();
              XSDTypeDefinition typeDef = element.getResolvedElementDeclaration().getTypeDefinition();
              result = 
                typeDef != null &&
                elementMayLinkFrom(element, typeDef);
            }
            break;
          case 110: // simple type
            result = canLinkFrom((XSDSimpleTypeDefinition)item.getModelObject());
            break;
          case 105: // attribute
            result = canLinkFrom((XSDAttributeDeclaration)item.getModelObject());
            break;
          case 106: // complex type
            {
              XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)item.getModelObject();
              result = canLinkFrom(complexType, complexType.getContentTypeCategory());
            }
            break;
          case 202: // database column
            result = canLinkFrom((RDBColumn)item.getModelObject());
            break;
          
          default:
            result = false;
          }
        }
        itemsVisitEnd();
      }
      else
      {
        result = false;
      }
    }
    return result;
  }

  private boolean elementMayLinkFrom(XSDElementDeclaration element, XSDTypeDefinition baseType)
  {
    boolean result = true;
    // The EClass is compared exactly, so only objects whose EClass is the complex type definition
    // take this branch; every other type is cast to a simple type.
    if (baseType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) 
    {
      XSDComplexTypeDefinition baseComplexType = (XSDComplexTypeDefinition)baseType;
      if (!canLinkFrom(element, baseComplexType, baseComplexType.getContentTypeCategory()))
      	return false;
    }
    else if (!canLinkFrom(element, (XSDSimpleTypeDefinition)baseType))
      return false;
    // result is never changed, so the method returns true unless the matching canLinkFrom overload
    // refuses.
    return result;
  }

  private boolean isFromSameViewer(List list, AbstractTreeNode target)
  {
    if (list.isEmpty()) return false;
    // Only the first item is tested: the two usages are ANDed with 3, so usages 1 and 1 give 1
    // (same viewer, rejected), while 1 and 2 give 0.
    return (int)(((AbstractTreeNode)list.get(0)).getHelper().getTreeUsage() & target.getHelper().getTreeUsage() & 3) != 0;
  }

  public abstract boolean isDraggable();

  protected abstract boolean isDropSite();

  protected void itemsVisitEnd()
  {
  }

  protected void itemsVisitStart()
  {
  }

  public boolean performLinkOn(List list)
  {
    AbstractMappableTreeNode targetNode = (AbstractMappableTreeNode)getTargetNode();
    EditDomain editDomain = targetNode.getHelper().getEditDomain();
    boolean result = true;
    int usage = targetNode.getHelper().getTreeUsage() & 1;
    if (usage > 0)
    {
      // Unlike canLinkOn, every item is tried even after one fails; any failure makes the result
      // false.
      for (Iterator iter = list.iterator(); iter.hasNext(); )
      {
        AbstractTreeNode item = (AbstractTreeNode)iter.next();
        if (!item.getDNDDelegate().performLinkOn(Collections.singletonList(targetNode)))
        	result = false;
      }
    }
    else
    {
      Command cmd = UnexecutableCommand.INSTANCE;
      try
      {
        // The references of the dragged nodes and a newly created target reference feed one
        // MapFromSourceCommand, which is executed through the edit domain's command stack.
        EList nodeReferences = createNodeReferences(list);
        MappableReferenceExpression targetRef = targetNode.createMappableReference();
        cmd = new MapFromSourceCommand(editDomain, nodeReferences, targetRef);
        editDomain.getCommandStack().execute(cmd);
        SelectionProviderMediator viewSelectionProvider = 
          getTargetNode().getHelper().getSelectionProvider();
        // Revealing the target needs a selection provider; without one the link is still made.
        if (viewSelectionProvider != null)
        {
          viewSelectionProvider.selectReveal(targetRef, 4);
        }
      }
      catch (Exception ex)
      {
        // Any exception is logged and reported as false; steps already done are not reversed here.
        UtilityPlugin.getInstance().getMsgLogger().write(ex);
        result = false;
      }
    }
    return result;
  }

  private EList createNodeReferences(List list)
  {
    EList result = new BasicEList(list.size());
    for (Iterator it = list.iterator(); it.hasNext(); )
    {
      Object obj = it.next();
      // One node that is not mappable, or that yields no reference, empties the whole list rather
      // than dropping just that node.
      if (!(obj instanceof AbstractMappableTreeNode))
      {
        result = new BasicEList(0);
        break;
      }
      AbstractMappableTreeNode nodeItem = (AbstractMappableTreeNode)obj;
      MappableReferenceExpression expr = nodeItem.createMappableReference();
      if (expr == null)
      {
        result = new BasicEList(0);
        break;
      }
      result.add(expr);
    }
    // Returns an unmodifiable list holding the collected references.
    return new BasicEList.UnmodifiableEList(result.size(), result.toArray());
  }
}
