/*
 * Expands one XSD element declaration of a message model into an ElementMsgStatement under the
 * parent map statement. doExpand either takes the element itself or, when the substitution
 * provider reports substituting elements, takes one member of its substitution group. That member
 * is picked by name order and by the current path item. handleSingleElementDeclaration then sets
 * the mappable and any xsi:type, adds a map-from, and places the statement in a qualify or
 * directly in the parent block. Several protected helpers read the handler's PathExpansionHelper,
 * which may be absent, to inspect the current path segment and its occurrence limits.
 */
package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.IDerivedTypeProvider;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.xsd.XSDElementDeclarationNameComparator;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ModelGroupHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

public class ElementDeclarationExpansion extends AbstractMsgExpansionStrategy
{
  public ElementDeclarationExpansion(final ParentMsgExpansionHandler expansionHandler, final EObject expansionParam, final EObject mappable,
    final MapStructureStatement parentStatement)
  {
    super(expansionHandler, expansionParam, mappable, parentStatement);
  }

  public void expand()
  {
    doExpand();
  }

  /**
   * Root-level expansions (mappable is an IMsgMapRoot) and handler-less ones skip the substitution
   * lookup, so they always take the single-element path. An abstract element without substitutes
   * produces no statement at all. An abstract element with substitutes still expands, to one of
   * its substitutes, because obtainSubstitutionElement leaves an abstract head out of the
   * candidates.
   */
  private void doExpand()
  {
    final XSDElementDeclaration element = (XSDElementDeclaration) expansionNode;
    XSDElementDeclaration resolved = element.getResolvedElementDeclaration();
    boolean isRootLevel = mappable instanceof IMsgMapRoot;
    boolean isAbstract = resolved.isAbstract();
    boolean hasSubstitutions = false;
    if (expansionHandler != null && (!isRootLevel))
    {
      // The lookup is made with the declaration as given, not with the resolved one.
      hasSubstitutions = expansionHandler.getEditDomain().getSubstitutionProvider().hasSubstitutingElement(element);
    }
    if (!hasSubstitutions)
    {
      if (!isAbstract)
      {
        // The unresolved declaration is passed on, so a reference stays the statement's mappable
        // while updateDerivedTypeMappable resolves it for name and type.
        this.handleSingleElementDeclaration(element, false);
      }
    }
    else
    {
      this.handleSubstitutionGroup(resolved, isAbstract);
    }
  }

  /**
   * Removes from the parent statement another child which is a substitution and substitution head of the same path component
   * 
   * @param currentStmt
   */
  protected void removeObsoleteSibling(final MapStructureStatement currentStmt)
  {
    // Nothing is removed unless the current statement maps an element declaration, the path helper
    // has a current MsgPathComponent with a head element, and that head has at least one
    // substituting element.
    List substitutions = null;
    MapStructureStatement obsoleteStmt = null;
    EList siblings = this.parentStatement.getBlockContents();

    // the mappable of the currentStmt must be element declaration.
    EObject mappable = currentStmt.getMappable();
    if (!(mappable instanceof XSDElementDeclaration))
    {
      return;
    }

    XSDElementDeclaration element = (XSDElementDeclaration) mappable;

    // Get the path component of the current statement that is being
    // processed.
    MapPathSegment pathComponent = this.getCurrentMreItem();
    if (pathComponent == null)
    {
      return;
    }

    // Get the head element declaration of the current path component
    // if the path component is a MsgPathComponent.
    // It must be an element declaration so the next comparison can be made against a resolved element declaration
    XSDElementDeclaration headElement = null;
    if (pathComponent instanceof MsgPathComponent)
    {
      headElement = ((MsgPathComponent) pathComponent).getHeadElement();
    }

    if (headElement == null)
    {
      return;
    }

    if (!(headElement instanceof XSDElementDeclaration))
    {
      return;
    }

    headElement = ((XSDElementDeclaration) headElement).getResolvedElementDeclaration();

    substitutions = expansionHandler.getEditDomain().getSubstitutionProvider().getSubstitutingElements((XSDElementDeclaration) headElement);

    if (substitutions.isEmpty())
    {
      return;
    }

    // Add the current path component to the list of substitutions so that
    // when we go through the siblings of the current statement we dont
    // remove the other substitutions
    substitutions.add(headElement);

    // The head is added to the candidates, so a sibling mapping the head also counts. A sibling
    // qualifies only if its resolved element is one of the candidates and also equals the current
    // statement's element. The break leaves only the inner loop, so when several siblings qualify,
    // the last one wins. Example: head H with substitutes A and B, current element A, siblings
    // mapping H and A: only the sibling mapping A is removed.
    Iterator siblingsIter = siblings.iterator();
    while (siblingsIter.hasNext())
    {
      EObject child = (EObject) siblingsIter.next();
      if (!(child instanceof MapStructureStatement))
      {
        continue;
      }
      MapStructureStatement sibling = (MapStructureStatement) child;
      EObject siblingMappable = sibling.getMappable();
      if (!(siblingMappable instanceof XSDElementDeclaration))
      {
        continue;
      }
      XSDElementDeclaration siblingElement = ((XSDElementDeclaration) siblingMappable).getResolvedElementDeclaration();
      Iterator substitutionsIter = substitutions.iterator();
      while (substitutionsIter.hasNext())
      {
        EObject substitution = (EObject) substitutionsIter.next();
        if (siblingElement.equals(substitution))
        {
          if (element.equals(substitution))
          {
            obsoleteStmt = sibling;
            break;
          }
        }
      }
    }

    if (obsoleteStmt != null)
    {
      // At most one statement is removed per call.
      siblings.remove(obsoleteStmt);
    }
  }

  /**
   * gets the substitution element
   * 
   * @param element
   * @param isAbstract
   * @return
   */
  private XSDElementDeclaration obtainSubstitutionElement(final XSDElementDeclaration element, final boolean isAbstract)
  {
    // Candidates are the substitutes sorted with XSDElementDeclarationNameComparator, with the
    // head put first when it is not abstract. The first candidate is the default, and a candidate
    // equal to the resolved current path item overrides it. Example: non-abstract head H with
    // substitutes B and A gives [H, A, B]; with no matching path item H is returned, and with a
    // path item resolving to B, B is returned. For an abstract head the list is [A, B] and A is
    // the default. An empty list returns null.
    XSDElementDeclaration substitutionElement = null;
    XSDElementDeclaration currentElement = null;

    List substitutions = expansionHandler.getEditDomain().getSubstitutionProvider().getSubstitutingElements(element);
    ArrayList elementsToInsert = new ArrayList(substitutions.size() + 1);
    // Sorting and inserting act on this copy, not on the list the provider returned.
    elementsToInsert.addAll(substitutions);

    XSDElementDeclarationNameComparator comparator = new XSDElementDeclarationNameComparator(expansionHandler.getEditDomain());
    Collections.sort(elementsToInsert, comparator);

    if (!isAbstract)
    {
      elementsToInsert.add(0, element);
    }

    // work out what can be selected via the E.P.H (existing path expansion helper)
    EObject currentPathItem = null;
    PathExpansionHelper existingPathExpansionHelper = expansionHandler.getPathExpansionHelper();
    if (existingPathExpansionHelper != null)
    {
      currentPathItem = existingPathExpansionHelper.getCurrentPathItem();
    }
    // A path item that is an element reference is resolved so it can equal a resolved candidate.
    if (currentPathItem instanceof XSDElementDeclaration)
    {
      XSDElementDeclaration currentPathItemElementDecl = (XSDElementDeclaration) currentPathItem;
      currentPathItem = currentPathItemElementDecl.getResolvedElementDeclaration();
    }

    int index = 0;
    Iterator substIter = elementsToInsert.iterator();
    while (substIter.hasNext())
    {
      currentElement = (XSDElementDeclaration) substIter.next();
      if (index == 0)
      {
        substitutionElement = currentElement;
      }
      index++;
      if (currentElement.equals(currentPathItem))
      {
        substitutionElement = currentElement;
      }
    }
    return substitutionElement;
  }

  /**
   * Creates a new complex map statement based on the element's resolved declaration.
   * 
   * @param element
   */
  private void handleSubstitutionGroup(final XSDElementDeclaration element, boolean isAbstract)
  {
    boolean hasNamedSelection = false;
    PathExpansionHelper existingPathExpansionHelper = expansionHandler.getPathExpansionHelper();
    if (existingPathExpansionHelper != null)
    {
      hasNamedSelection = true;
    }
    // Candidates are looked up for the resolved declaration, so a reference uses the substitution
    // group of the global element it refers to.
    XSDElementDeclaration substitutionElement = obtainSubstitutionElement(element, isAbstract);
    this.handleSingleElementDeclaration(substitutionElement, hasNamedSelection);
  }

  private void handleSingleElementDeclaration(final XSDElementDeclaration element, boolean hasNamedSelection)
  {
    XSDElementDeclaration newElement = element.getResolvedElementDeclaration();
    ElementMsgStatement statement = MsgFactory.eINSTANCE.createElementMsgStatement();
    if (null != statement)
    {
      String rhsLiteral = null;
      // A fixed value constraint becomes a string literal wrapped in double quotes for the
      // map-from; for example, a fixed lexical value of 10 gives "10" with the quotes included.
      // Otherwise rhsLiteral stays null.
      XSDConstraint xsdConst = newElement.getConstraint();
      if (XSDConstraint.FIXED_LITERAL.equals(xsdConst))
      {
        String lexicalValue = newElement.getLexicalValue();
        rhsLiteral = new StringBuffer().append("\"").append(lexicalValue).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
      }

      // Order matters here. updateDerivedTypeMappable first sets the mappable and any xsi:type
      // taken from the path or a target root. handleAbstractType only fills xsi:type while it is
      // still null, so those choices win over the abstract-type default.
      updateDerivedTypeMappable(statement, element);

      handleAbstractType(statement, newElement);

      addMapFrom(statement, rhsLiteral);
      // When the parent is a choice, the statement goes through findOrComposeQualify instead of
      // straight into the parent block.
      if (this.isAdditionRequired(statement))
      {
        if (this.isChoice())
        {
          findOrComposeQualify(statement, false);
        }
        else
        {
          addStatementToBlock(statement, false);
        }
      }
    }
  }

  private void handleAbstractType(ElementMsgStatement statement, XSDElementDeclaration newElement)
  {
    // Applies only to complex types, and only when the element or its type is abstract. A missing
    // handler, edit domain or derived type provider, or an empty derived type list, leaves the
    // statement unchanged.
    XSDTypeDefinition type = newElement.getTypeDefinition();
    if (!(type instanceof XSDComplexTypeDefinition))
    {
      return;
    }
    boolean isAbstract = newElement.isAbstract();
    if (!isAbstract)
    {
      isAbstract = ((XSDComplexTypeDefinition) type).isAbstract();
    }
    if (!isAbstract)
    {
      return;
    }
    if (expansionHandler == null)
    {
      return;
    }
    EditDomain editDomain = expansionHandler.getEditDomain();
    if (editDomain == null)
    {
      return;
    }
    IDerivedTypeProvider derivedTypeProvider = editDomain.getDerivedTypeProvider();
    if (derivedTypeProvider == null)
    {
      return;
    }

    List derivedTypes = derivedTypeProvider.getDerivedTypes(type);

    if (derivedTypes == null || derivedTypes.isEmpty())
    {
      return;
    }
    XSDTypeDefinition derivedType = null;
    Iterator derivedTypesIter = derivedTypes.iterator();
    // The loop keeps overwriting derivedType, so the last XSDTypeDefinition in the provider's list
    // becomes the default; derived types [T1, T2] give T2.
    while (derivedTypesIter.hasNext())
    {
      Object currentObj = derivedTypesIter.next();
      if (currentObj != null && currentObj instanceof XSDTypeDefinition)
      {
        derivedType = (XSDTypeDefinition) currentObj;
      }

    }

    if (statement.getXsiType() == null)
    {
      statement.setXsiType(derivedType);
      statement.setXsiTypeName(derivedType.getQName());
    }
  }

  /**
   * @param statement
   * @param newElement
   */
  private void updateDerivedTypeMappable(ElementMsgStatement statement, XSDElementDeclaration newElement)
  {
    // The mappable is the declaration as passed, possibly a reference, while its QName and
    // declared type come from the resolved declaration.
    XSDElementDeclaration element = newElement.getResolvedElementDeclaration();
    statement.setMappable(newElement);
    statement.setMappableName(expansionHandler.getEditDomain().getNamespaceProvider().getQName(element));

    XSDTypeDefinition declaredType = element.getTypeDefinition();

    String entityTypeName = null;
    MapPathSegment currentMreItem = this.getCurrentMreItem();

    if (currentMreItem != null)
    {
      if (currentMreItem instanceof MsgPathComponent)
      {
        entityTypeName = ((MsgPathComponent) currentMreItem).getEntityTypeName();
      }
    }

    // An entity type name on the current MsgPathComponent selects the derived type of the declared
    // type whose QName equals it; if none matches, no xsi:type is set here. Without an entity type
    // name, handleDerivedTypeSubmap may take the type from the path item's enclosing complex type.
    if (entityTypeName != null)
    {

      List derivedTypeList = expansionHandler.getEditDomain().getDerivedTypeProvider().getDerivedTypes(declaredType);

      Iterator dIter = derivedTypeList.iterator();
      while (dIter.hasNext())
      {
        Object currNext = dIter.next();
        if (!(currNext instanceof XSDTypeDefinition))
        {
          continue;
        }
        XSDTypeDefinition currType = (XSDTypeDefinition) currNext;
        String currQName = expansionHandler.getEditDomain().getNamespaceProvider().getQName(currType);
        if (currQName.equals(entityTypeName))
        {
          statement.setXsiTypeName(entityTypeName);
          statement.setXsiType(currType);
          break;
        }
      }
    }
    else
    {
      this.handleDerivedTypeSubmap(statement, declaredType);
    }

    // Next, the target maps are scanned for a root whose mappable is this element, either as
    // passed or resolved. The first such root with a derived type handle supplies the xsi:type,
    // overwriting anything handleDerivedTypeSubmap set. If no root qualifies, the statement keeps
    // its current type.
    if (entityTypeName == null)
    {
      // if xsi:type has not already been determined, then look at the message handle derivedTypeHandle property
      EObject derivedTypeSpot = null;
      EditDomain editDomain = expansionHandler.getEditDomain();
      List targetMaps = editDomain.getMapOperation().getMsgTargetMaps();
      Iterator iter = targetMaps.iterator();
      while (iter.hasNext())
      {
        Object obj = iter.next();
        if (!(obj instanceof MsgTargetMapStatement))
        {
          continue;
        }
        MsgTargetMapStatement statementTargetMap = (MsgTargetMapStatement) obj;
        IMsgMapRoot root = (IMsgMapRoot) statementTargetMap.getMappable();
        EObject rootMappable = editDomain.getMappable(root);
        if (rootMappable == null)
        {
          continue;
        }
        if (rootMappable.equals(newElement) || rootMappable.equals(element))
        {
          // OK - found it.
          MessageHandle rootHandle = root.getHandle();
          if (rootHandle == null)
          {
            continue;
          }
          MessageHandle derivedTypeHandle = rootHandle.getDerivedTypeHandle();
          if (derivedTypeHandle != null)
          {
            // OK. We've got it
            derivedTypeSpot = editDomain.getMappable(derivedTypeHandle);
            break;
          }
        }
      }

      if (derivedTypeSpot == null)
      {
        return;
      }

      statement.setXsiType((XSDTypeDefinition) derivedTypeSpot);
      statement.setXsiTypeName(((XSDTypeDefinition) derivedTypeSpot).getQName());
    }
  }

  private void handleDerivedTypeSubmap(ElementMsgStatement statement, XSDTypeDefinition declaredType)
  {
    if (expansionHandler == null)
    {
      return;
    }

    PathExpansionHelper existingPathExpansionHelper = expansionHandler.getPathExpansionHelper();

    if (existingPathExpansionHelper == null)
    {
      return;
    }
    EObject currentPathItem = existingPathExpansionHelper.getCurrentPathItem();
    // Walks up containers from the current path item without testing the item itself. It stops at
    // the nearest enclosing XSDComplexTypeDefinition, or ends on null or on a container that is
    // not an XSD component.
    while (currentPathItem instanceof XSDConcreteComponent)
    {
      currentPathItem = ((XSDConcreteComponent) currentPathItem).getContainer();
      if (currentPathItem == null)
      {
        break;
      }
      else if (currentPathItem instanceof XSDComplexTypeDefinition)
      {
        break;
      }
    }
    if (currentPathItem == null)
    {
      return;
    }
    if (!(currentPathItem instanceof XSDComplexTypeDefinition))
    {
      return;
    }

    // That enclosing type becomes the xsi:type only if its QName equals that of a derived type of
    // declaredType, and the first match wins. Example: base type B with derived types [D1, D2] and
    // a path item inside D2 gives xsi:type D2.
    String typeQName = expansionHandler.getEditDomain().getNamespaceProvider().getQName((XSDTypeDefinition) currentPathItem);
    List derivedTypes = expansionHandler.getEditDomain().getDerivedTypeProvider().getDerivedTypes(declaredType);

    Iterator dIter = derivedTypes.iterator();
    while (dIter.hasNext())
    {
      Object currNext = dIter.next();
      if (!(currNext instanceof XSDTypeDefinition))
      {
        continue;
      }
      XSDTypeDefinition currType = (XSDTypeDefinition) currNext;
      String currQName = expansionHandler.getEditDomain().getNamespaceProvider().getQName(currType);
      if (currQName.equals(typeQName))
      {
        statement.setXsiTypeName(typeQName);
        statement.setXsiType(currType);
        return;
      }
    }
    return;
  }

  protected MapPathSegment getCurrentMreItem()
  {
    // Returns null when there is no handler or no path expansion helper; callers treat that as
    // having no current path segment.
    MapPathSegment currentMreItem = null;
    if (expansionHandler == null)
    {
      return null;
    }
    PathExpansionHelper existingPathExpansionHelper = expansionHandler.getPathExpansionHelper();
    if (existingPathExpansionHelper == null)
    {
      return null;
    }
    currentMreItem = existingPathExpansionHelper.getCurrentMreItem();
    return currentMreItem;
  }

  protected boolean isRepeating()
  {
    // The current path item is checked first. Failing that, the head element of the current
    // MsgPathComponent is checked, and without either the result is false.
    if (expansionHandler == null)
    {
      return false;
    }
    PathExpansionHelper existingPathExpansionHelper = expansionHandler.getPathExpansionHelper();
    if (existingPathExpansionHelper == null)
    {
      return false;
    }
    if (isRepeating(existingPathExpansionHelper.getCurrentPathItem()))
    {
      return true;
    }

    MapPathSegment currentMreItem = this.getCurrentMreItem();
    if (currentMreItem == null)
    {
      return false;
    }
    XSDElementDeclaration declaration = null;
    if (currentMreItem instanceof MsgPathComponent)
    {
      declaration = ((MsgPathComponent) currentMreItem).getHeadElement();
    }
    if (!(declaration instanceof XSDElementDeclaration))
    {
      return false;
    }
    return isRepeating(declaration);
  }

  protected boolean isRepeating(final EObject node)
  {
    if (node == null)
    {
      return false;
    }

    // Occurrence limits sit on the particle that contains the node. A maxOccurs of 0 or 1 is not
    // repeating, while any other value is, including XSDParticle.UNBOUNDED (-1); for example,
    // maxOccurs 5 returns true.
    EObject container = node.eContainer();
    if (container instanceof XSDParticle)
    {
      int maxOccurs = ((XSDParticle) container).getMaxOccurs();
      if ((maxOccurs != 1) && (maxOccurs != 0))
      {
        return true;
      }
    }
    return false;
  }

  protected final boolean isRepeatingGroup()
  {
    boolean result = false;

    // Only a minOccurs above 1 on the parent model group counts: 2 returns true, while 1 or a
    // missing parent group returns false.
    XSDModelGroup parent = expansionHandler.getParentGroup();
    if (parent == null)
    {
      return result;
    }

    int minOccurs = ModelGroupHelper.getInstance().getMinOccurs(parent);
    if (minOccurs > 1)
    {
      result = true;
    }
    return result;
  }
}
