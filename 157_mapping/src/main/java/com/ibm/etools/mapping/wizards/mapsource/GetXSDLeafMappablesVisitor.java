/*
 * Walks an XSD structure through the inherited walker and collects one mappable reference
 * expression for each leaf reachable under the tree node: attributes, wildcards, and elements
 * whose type is simple, has simple content or is empty. Elements with other complex content become
 * intermediate path components. Each one is pushed on a stack while the walker descends into it
 * and popped afterwards, so a leaf's path is the tree node's reference, then the stacked
 * components, then the leaf. On the target side, leaves that are already mapped are skipped, and
 * intermediate elements that are already mapped are not descended into. Each public handler first
 * polls the progress monitor; if it is cancelled, the handler sets the walker's abort flag instead
 * of descending.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.SetMappableExpressionVisitor;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.model.gplang.Expression;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDConstants;

public class GetXSDLeafMappablesVisitor extends BaseGetXSDMappablesVisitor
{
  // the path segments used in constructing the path expression
  // this is a stack becuase as we walk the tree and encounter non-mappable
  // nodes, we'll push the component and then need to pop it after walking the subtree
  private final Stack<MsgPathComponent> segments;
  /**
   * Polled by every public handler, and also checked after an element's own reference is added but
   * before the walker descends into it.
   */
  private final IProgressMonitor monitor;

  GetXSDLeafMappablesVisitor(EditDomain editDomain, AbstractMappableTreeNode treeNode, IProgressMonitor monitor, boolean isTarget)
  {
    super(editDomain, treeNode, isTarget);
    this.monitor = monitor;
    this.segments = new Stack<MsgPathComponent>();
  }

  /**
   * Builds a new reference rooted at treeNode. It appends a copy of each stacked component, from
   * the bottom of the stack (outermost element) upward, and then appends newPathSegment as the
   * last segment. Copies are made because the stacked objects stay on the stack and are reused by
   * every leaf below them; linking them directly would rewrite their next segments.
   */
  private void addLeafMappableReference(MsgPathComponent newPathSegment)
  {
    MappableReferenceExpression mappableReference = createMappableReference(treeNode);
    MapPathSegment currentPathSegment = mappableReference.getLastSegment();

    for (MsgPathComponent pc : segments){
      // add all the intermediate path segments as MsgMappables
      MsgMappable parentMappable = pc.getFirstMappable();
      // A stacked component without a first mappable adds nothing, so the path skips that level.
      if (parentMappable != null){
        // Stacked components are only built from element declarations in handleNonAbstractElement,
        // and this cast relies on that.
        XSDElementDeclaration xsdDecl = (XSDElementDeclaration)parentMappable.getXsdComponent();
        String parentSegmentName = namespaceProvider.getQName(xsdDecl.getResolvedElementDeclaration());        
        XSDTypeDefinition parentMappableXsiType = parentMappable.getXsiType();
        String parentMappableXsiTypeQName = namespaceProvider.getQName(parentMappableXsiType);
        XSDElementDeclaration xsdSubstitutionHead = parentMappable.getHeadElement();
        // The copy carries the qualified name, the declaration, the xsi type chosen for an
        // abstract type (if any) and the substitution head, so the rebuilt path selects the same
        // concrete element.
        MsgPathComponent parentPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(parentSegmentName, xsdDecl, parentMappableXsiTypeQName, parentMappableXsiType, xsdSubstitutionHead);        
				currentPathSegment.setNextSegment(parentPathComponent);
        parentPathComponent.setPreviousSegment(currentPathSegment);
				currentPathSegment = parentPathComponent;
			}	  	
    }

    currentPathSegment.setNextSegment(newPathSegment);
    newPathSegment.setPreviousSegment(currentPathSegment);
    // The text is set only once the chain is complete, so it covers every segment including the
    // leaf.
    mappableReference.setText(mappableReference.getPath());

    // add the reference unless the target node has already been mapped
    if (!(isTarget && treeNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(mappableReference))){
      mappableRefs.add(mappableReference);
    }
  }

  /**
   * Adds the element itself as a leaf. Simple types and non-abstract complex types get a plain
   * component. For an abstract complex type, the first type returned by derivedTypeProvider
   * becomes the xsi type; if that list is empty, no reference is added.
   */
  private void addNonAbstractElementMappableReference(XSDElementDeclaration decl, XSDElementDeclaration xsdSubstitutionHead){
    XSDElementDeclaration resolvedDecl = decl.getResolvedElementDeclaration();
    XSDTypeDefinition xsdDeclType = resolvedDecl.getTypeDefinition();
    
    if (xsdDeclType instanceof XSDSimpleTypeDefinition){
      String qName = namespaceProvider.getQName(resolvedDecl);
      addLeafMappableReference(MsgFactory.eINSTANCE.createMsgPathComponent(qName, decl, xsdSubstitutionHead));
    } else {
	    // it's a non-abstract complex type
      if (!((XSDComplexTypeDefinition)xsdDeclType).isAbstract()){
	      String qName = namespaceProvider.getQName(resolvedDecl);
	      addLeafMappableReference(MsgFactory.eINSTANCE.createMsgPathComponent(qName, decl, xsdSubstitutionHead));
      }
	    else {
        // TODO: if abstract, use first derived type found so far
        List derivedTypeList = derivedTypeProvider.getDerivedTypes(xsdDeclType);
        if (!derivedTypeList.isEmpty()){
          XSDTypeDefinition realComplexType = (XSDTypeDefinition)derivedTypeList.get(0);		      
          String elementName = namespaceProvider.getQName(resolvedDecl);
          String typeName = namespaceProvider.getQName(realComplexType);
          addLeafMappableReference(MsgFactory.eINSTANCE.createMsgPathComponent(elementName, decl, typeName, realComplexType, xsdSubstitutionHead));        
        }
	    }
    }
  }

  /**
   * Prohibited attributes are skipped. Others become leaves named by the resolved declaration's
   * qualified name, so an attribute reference takes the referenced attribute's name.
   */
  public void handleAttributeDeclaration(XSDAttributeDeclaration decl)
  {
    if (monitor.isCanceled())
      walker.setAbortFlag(true);
    else {
      if (!xsdHelper.isProhibited(decl)) {
	  	  String qName = namespaceProvider.getQName(decl.getResolvedAttributeDeclaration());
	      addLeafMappableReference(MsgFactory.eINSTANCE.createMsgPathComponent(qName, decl));
      }
    }
  }

  public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition group){
    if (monitor.isCanceled())
      walker.setAbortFlag(true);
    else
      walker.walkAttributeGroupDefinition(group);
  }

  public void handleAttributeUse(XSDAttributeUse xsdAttributeUse){
    if (monitor.isCanceled())
      walker.setAbortFlag(true);
    else
      walker.walkAttributeUse(xsdAttributeUse);
  }

  /**
   * A wildcard has nothing beneath it to walk, so it becomes a leaf directly.
   */
  public void handleAttributeWildcard(XSDWildcard wildcard){
    if (monitor.isCanceled())
      walker.setAbortFlag(true);
    else
      addLeafMappableReference(MsgFactory.eINSTANCE.createMsgPathComponent(wildcard));
  }

  /**
   * For a type derived by extension from another complex type, the base is handled first through
   * this same method. Inherited content is therefore collected before the type's own, and a whole
   * chain of bases is followed. Bases that are anyType are excluded, and circular types skip the
   * base step so the recursion cannot loop on itself.
   */
  public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexType)
  {
    if (monitor.isCanceled())
      walker.setAbortFlag(true);
    else
    {
      // handle base type
      // skip circular types
      if (!complexType.isCircular()){
          if (complexType.getDerivationMethod() == XSDDerivationMethod.EXTENSION_LITERAL){
            XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
            // Comparing eClass matches exact complex type definitions only, not subclasses of that
            // class.
            if (baseType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition() &&
                    !XSDConstants.isAnyType(baseType)) {
              handleComplexTypeDefinition((XSDComplexTypeDefinition)baseType);
            }
          }
      }
      walker.walkComplexTypeDefinition(complexType);
    }
  }

  /**
   * The declaration itself is handled only if its resolved form is not abstract, and it is passed
   * with no substitution head. Then every element the substitution provider returns for it is
   * handled with this declaration as its head, so each member of the substitution group yields its
   * own paths.
   */
  public void handleElementDeclaration(XSDElementDeclaration declaration)
  {
    if (monitor.isCanceled()){
      walker.setAbortFlag(true);
      return;
    }

    // handle non-abstract head in a substitution group
    if (!declaration.getResolvedElementDeclaration().isAbstract()){
      handleNonAbstractElement(declaration, null);
    }
    
    // handle non-abstract element in substitution group
    List substitutionElements = substitutionProvider.getSubstitutingElements(declaration);
    Iterator elems = substitutionElements.iterator();
    while (elems.hasNext()){
      XSDElementDeclaration xsdElem = (XSDElementDeclaration)elems.next();
      handleNonAbstractElement(xsdElem, declaration);
    }    
  }

  /**
   * Classifies the element by its resolved type. A simple type or empty complex content makes it
   * only a leaf. Simple content makes it both a leaf and an intermediate, so an element with
   * simple content and attributes gets its own reference and then one for each attribute under its
   * path. Any other content makes it only an intermediate.
   */
  private void handleNonAbstractElement(XSDElementDeclaration decl, XSDElementDeclaration xsdSubstitutionHead){
    boolean bIsTerminal = false;
    boolean bIsIntermediate = false;

    // if simple type def or complexType w/ simpleType def as expr content
    // it's a leaf (decl), which may be intermediary in path
    // if empty CT, it's only a leaf (decl)
    // if anything else, it's an intermediate
    XSDElementDeclaration resolvedDecl = decl.getResolvedElementDeclaration();
    XSDTypeDefinition xsdDeclType = resolvedDecl.getTypeDefinition();
    if (xsdDeclType instanceof XSDSimpleTypeDefinition){
      bIsTerminal = true;
    } else {
      XSDComplexTypeDefinition xsdDeclComplexType = (XSDComplexTypeDefinition)xsdDeclType;
      XSDContentTypeCategory category = xsdDeclComplexType.getContentTypeCategory();
      if (category == XSDContentTypeCategory.SIMPLE_LITERAL){
        bIsTerminal = true;
        bIsIntermediate = true;
      } else if (category == XSDContentTypeCategory.EMPTY_LITERAL){
        bIsTerminal = true;
      } else {
        bIsIntermediate = true;
      }
    }

    if (bIsTerminal){
      addNonAbstractElementMappableReference(decl, xsdSubstitutionHead);
    }

    // If cancelled after the leaf was added, return without descending into the element.
    if (monitor.isCanceled())
      return;

    if (bIsIntermediate){
      MsgPathComponent newPathComponent = null;
      // TODO: for abstract type, use the first constructable type found so far
      if (!((XSDComplexTypeDefinition)xsdDeclType).isAbstract()){
        String elementName = namespaceProvider.getQName(resolvedDecl);
        newPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(elementName, decl, xsdSubstitutionHead);	
      }
      else {
        List derivedTypeList = derivedTypeProvider.getDerivedTypes(xsdDeclType);
        // An abstract type with no known derived type leaves newPathComponent null, and the
        // element's content is then not walked.
        if (!derivedTypeList.isEmpty()){
          XSDTypeDefinition realComplexType = (XSDTypeDefinition)derivedTypeList.get(0);		      
          String elementName = namespaceProvider.getQName(resolvedDecl);
          String typeName = namespaceProvider.getQName(realComplexType);
          newPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(elementName, decl, typeName, realComplexType, xsdSubstitutionHead);
        }
      }

      if (newPathComponent != null){
        // Pushed before walking so every leaf found beneath this element includes it in its path.
        // The pop afterwards restores the stack for the element's siblings.
        segments.push(newPathComponent); 
        // On the target side, an element whose own path is already mapped is not descended into,
        // so none of its leaves are offered again.
        if (isTarget){
          // don't walk the complex type if it's already been mapped 
          if (!isComplexTypeElementMapped()){
            walker.walkElementDeclaration(decl);
          }
        }
        else
          walker.walkElementDeclaration(decl);
        segments.pop(); 
      }
    }
  }

  public void handleElementWildcard(XSDWildcard wildcard){
    if (monitor.isCanceled())
      walker.setAbortFlag(true);
    else {
      addLeafMappableReference(MsgFactory.eINSTANCE.createMsgPathComponent(wildcard));
    }
  }

  public void handleModelGroup(XSDModelGroup group)
  {
    if (monitor.isCanceled())
      walker.setAbortFlag(true);
    else
      walker.walkModelGroup(group);
  }

  public void handleModelGroupDefinition(XSDModelGroupDefinition groupDefn)
  {
    if (monitor.isCanceled())
      walker.setAbortFlag(true);
    else
      walker.walkModelGroupDefinition(groupDefn);
  }

  public void handleParticle(XSDParticle particle)
  {
    if (monitor.isCanceled())
      walker.setAbortFlag(true);
    else
      walker.walkParticle(particle);
  }

  /**
   * Rebuilds the path text to the innermost stacked element: the tree node's path, followed by
   * each stacked component's separator and path from outermost to innermost. It parses that text,
   * resolves its mappables with SetMappableExpressionVisitor, and asks the mapping table whether
   * that target is mapped. The caller has just pushed the element, so the element is the last
   * segment checked.
   */
  private boolean isComplexTypeElementMapped()
  {
    String pathText = createMappableReference(treeNode).getPath();

    for (int i = 0; i < segments.size(); i++){
    	MsgPathComponent p = segments.get(i);
      pathText += p.getSeparator() +  p.getPath();
    }
    
    MappingExpressionParser mappingExpressionParser = new MappingExpressionParser(pathText);
    Expression pathExpr = mappingExpressionParser.getExpression();
    SetMappableExpressionVisitor visitor = new SetMappableExpressionVisitor(editDomain);
    pathExpr.accept(visitor.getExpressionVisitor());
 
    return editDomain.getMappingTable().isTargetMapped((MappableReferenceExpression)pathExpr);
  }
}
