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

/**
 * This visitor, as it visits each source mappable component, adds a 
 * mappable reference expression that represents that source mappable 
 * component to the list of mappable references.
 */
public class GetXSDLeafMappablesVisitor extends BaseGetXSDMappablesVisitor {

	/**
	 * Checked by every handler; once it is cancelled the walker's abort flag is set and nothing
	 * further is added.
	 */
	private final IProgressMonitor monitor;
	/**
	 * Holds the path components of the complex-typed ancestors between the root tree node and the
	 * current element, outermost first. handleNonAbstractElement pushes and pops it around each
	 * recursion.
	 */
	private final Stack segments; // <MsgPathComponent>
	
	/**
	 * Creates a visitor that collects references to leaf mappables at any depth below
	 * rootTreeNode.
	 */
	GetXSDLeafMappablesVisitor(EditDomain editDomain,
							   AbstractMappableTreeNode rootTreeNode,
							   IProgressMonitor monitor,
							   boolean isTargetDomain)
	{
		super(editDomain, rootTreeNode, isTargetDomain);
		this.monitor = monitor;
		segments = new Stack(); // <MsgPathComponent>
	}
	
	/**
	 * Rebuilds each stacked ancestor as a new component, so pushed components are never linked
	 * into a reference. For example, a stack holding A then B with leaf c gives prefix/A/B/c.
	 */
	private void addLeafMappableReference(MsgPathComponent elementPathComponent)
	{
		MappableReferenceExpression mappableRef =
			createMappableReference(treeNode);
		MapPathSegment seg = mappableRef.getLastSegment(); 
		
		// Append all the complex type path segments collected on the stack.
		for (Iterator iter = segments.iterator(); iter.hasNext(); ) {
			MsgPathComponent segment = (MsgPathComponent) iter.next();
			MsgMappable firstMappable = segment.getFirstMappable();
			// An entry with no first mappable is skipped, leaving that level out of the path.
			if (firstMappable != null) {
				// Get the XSD element and name it by its resolved declaration.
				XSDElementDeclaration elementDecl = (XSDElementDeclaration)
					firstMappable.getXsdComponent();
				String elementName = namespaceProvider.getQName(
					elementDecl.getResolvedElementDeclaration());
				// Passing the xsi type keeps an abstract ancestor that was replaced by a derived
				// type in the rebuilt path.
				XSDTypeDefinition xsdType = firstMappable.getXsiType();
				String typeName = namespaceProvider.getQName(xsdType);
				XSDElementDeclaration headElementDecl = firstMappable.getHeadElement();
				MsgPathComponent parentPathComponent = 
					MsgFactory.eINSTANCE.createMsgPathComponent(
						elementName, elementDecl, typeName, xsdType, headElementDecl);
				// Append the current parent path segment to the mapping expression.
				seg.setNextSegment(parentPathComponent);
				parentPathComponent.setPreviousSegment(seg);
				seg = parentPathComponent;
			}
		}
		
		// Finally append the specified element path component to the end;  
		// then we don't have just an intial prefix but a fully qualified
		// mappable reference expression path.
		seg.setNextSegment(elementPathComponent);
		elementPathComponent.setPreviousSegment(seg);			
		mappableRef.setText(mappableRef.getPath());

		// If isTarget is true, we only care about targets which are not
		// mapped already.
		boolean addToList = true;
		// The already-mapped check applies to the full path, so the same leaf under a different
		// ancestor is tested separately.
		if (isTarget) {
			boolean mapped = treeNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(mappableRef);
			if (mapped) {
				addToList = false;
			}
		}
		if (addToList) {
			mappableRefs.add(mappableRef);
		} 
	}
	
	/**
	 * Same selection rules as the child visitor, but it builds the full leaf path from the
	 * ancestor stack instead of a one-level reference.
	 */
	private void addNonAbstractElementMappableReference(XSDElementDeclaration elementDecl,
														XSDElementDeclaration headElementDecl)
	{
		XSDElementDeclaration resolvedElementDecl =
			elementDecl.getResolvedElementDeclaration(); 
		// If isTarget is true, we only care about element declarations 
		// that do not have a fixed value.
		if (!isTarget || !xsdHelper.hasFixedValue(resolvedElementDecl)) {

			Object type = resolvedElementDecl.getTypeDefinition();
			if (type instanceof XSDSimpleTypeDefinition) {
				String elementName = namespaceProvider.getQName(resolvedElementDecl);
				MsgPathComponent elementPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
					elementName, elementDecl, headElementDecl);
				addLeafMappableReference(elementPathComponent);
			} else {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
				
				if (!complexType.isAbstract()) {
					String elementName = namespaceProvider.getQName(resolvedElementDecl);
					MsgPathComponent elementPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
						elementName, elementDecl, headElementDecl);
					addLeafMappableReference(elementPathComponent);
				} 
				else { // complex type is abstract - pick the first derived type
					List<XSDTypeDefinition> derivedTypes = derivedTypeProvider.getDerivedTypes(complexType); 
					if (!derivedTypes.isEmpty()) {
						XSDTypeDefinition derivedType = (XSDTypeDefinition) derivedTypes.get(0);
						String elementName = namespaceProvider.getQName(resolvedElementDecl);
						String typeName = namespaceProvider.getQName(derivedType);
						MsgPathComponent elementPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
							elementName, elementDecl, typeName, derivedType, headElementDecl);
						addLeafMappableReference(elementPathComponent);
					}
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleAttributeDeclaration(org.eclipse.xsd.XSDAttributeDeclaration)
	 */
	public void handleAttributeDeclaration(XSDAttributeDeclaration o) {
		// Cancellation only sets the abort flag; an element already being handled still finishes.
		if (monitor.isCanceled()) {
			walker.setAbortFlag(true);
		}
		else {
			if (!xsdHelper.isProhibited(o)) {
				// If isTarget is true, we only care about attribute declarations 
				// that do not have a fixed value.
				if (!isTarget || !xsdHelper.hasFixedValue(o)) {
					String attrName = namespaceProvider.getQName(o.getResolvedAttributeDeclaration());
					MsgPathComponent attrPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
						attrName, o);
					addLeafMappableReference(attrPathComponent);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleAttributeGroupDefinition(org.eclipse.xsd.XSDAttributeGroupDefinition)
	 */
	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition o) {
		if (monitor.isCanceled()) {
			walker.setAbortFlag(true);
		}
		else {
			walker.walkAttributeGroupDefinition(o);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleAttributeUse(org.eclipse.xsd.XSDAttributeUse)
	 */
	public void handleAttributeUse(XSDAttributeUse o) {
		if (monitor.isCanceled()) {
			walker.setAbortFlag(true);
		}
		else {
			walker.walkAttributeUse(o);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleAttributeWildcard(org.eclipse.xsd.XSDWildcard)
	 */
	public void handleAttributeWildcard(XSDWildcard o) {
		if (monitor.isCanceled()) {
			walker.setAbortFlag(true);
		}
		else {
			MsgPathComponent wildcardPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
				o);
			addLeafMappableReference(wildcardPathComponent);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleComplexTypeDefinition(org.eclipse.xsd.XSDComplexTypeDefinition)
	 */
	public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexType) {
		if (monitor.isCanceled()) {
			walker.setAbortFlag(true);
		}
		else {
			// The base type of an extension is handled before the derived type
			// itself is walked.
			if (!complexType.isCircular()) {
				XSDDerivationMethod derivationMethod = complexType.getDerivationMethod();
				if (derivationMethod == XSDDerivationMethod.EXTENSION_LITERAL) {
					XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
					if (baseType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
						// We have to check this condition because we don't want to process
						// the anyType, which obviously is a including the completely derivable
						// world! 
						if (!XSDConstants.isAnyType(baseType)) {
							// The base goes through this handler too, so it checks cancellation
							// and follows the base's own extension chain first.
							handleComplexTypeDefinition((XSDComplexTypeDefinition)baseType);
						}
					}
				}
			}
			walker.walkComplexTypeDefinition(complexType);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleElementDeclaration(org.eclipse.xsd.XSDElementDeclaration)
	 */
	public void handleElementDeclaration(XSDElementDeclaration elementDecl) {
		if (monitor.isCanceled()) {
			walker.setAbortFlag(true);
		} 
		else {
			XSDElementDeclaration resolvedElementDecl =
				elementDecl.getResolvedElementDeclaration();
			// An abstract head is skipped, but its substitutes are still handled with elementDecl
			// as their head.
			if (!resolvedElementDecl.isAbstract()) {
				handleNonAbstractElement(elementDecl, null);
			}
			List substitutionClosure = substitutionProvider.getSubstitutingElements(elementDecl);
			for (Iterator iter = substitutionClosure.iterator(); iter.hasNext();) {
				XSDElementDeclaration element =  (XSDElementDeclaration) iter.next();
				handleNonAbstractElement(element, elementDecl);
			}
		}
	}
	
	/**
	 * Classifies an element: simple type or empty content is a leaf. Simple content is a leaf and
	 * is also recursed into, which reaches its attributes. Element or mixed content is only
	 * recursed into.
	 */
	private void handleNonAbstractElement(XSDElementDeclaration elementDecl,
										  XSDElementDeclaration headElementDecl)
	{
		boolean isLeaf = false;
		boolean needToRecurse = false;
        XSDElementDeclaration resolvedElementDecl =
            elementDecl.getResolvedElementDeclaration();  
        XSDTypeDefinition typeDef = resolvedElementDecl.getTypeDefinition();
		if (typeDef instanceof XSDSimpleTypeDefinition) {
			isLeaf = true;
		}
		else { 
			XSDContentTypeCategory contentTypeCategory =
				((XSDComplexTypeDefinition)typeDef).getContentTypeCategory();
			// If the complex type is a simple type with attributes or empty, 
			// it's really a leaf, but it can also have a child.
			if (contentTypeCategory == XSDContentTypeCategory.SIMPLE_LITERAL) {
				isLeaf = true;
				needToRecurse = true;
			}
			else if (contentTypeCategory == XSDContentTypeCategory.EMPTY_LITERAL) {
				isLeaf = true;
			}
			else {
				needToRecurse = true;
			}
		}
		// A leaf is added before recursing, so with simple content the element comes before its
		// attributes.
		if (isLeaf) {
			addNonAbstractElementMappableReference(elementDecl, headElementDecl);
		}
		// Even though we know this is not a leaf node, we don't want to recurse
		// if we met the monitor cancel criisteria.
		if (!monitor.isCanceled() && needToRecurse) {
			MsgPathComponent elementPathComponent = null;
			// Create a MsgPathComponent for this element to save into our
			// path segment stack.
			if (!((XSDComplexTypeDefinition)typeDef).isAbstract()) {
				String elementName = namespaceProvider.getQName(resolvedElementDecl);
				elementPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
					elementName, elementDecl, headElementDecl);
			} else {
				List<XSDTypeDefinition> derivedTypes = derivedTypeProvider.getDerivedTypes(typeDef); 
				// An abstract type with no derived types gets no component, so its subtree is not
				// walked at all.
				if (!derivedTypes.isEmpty()) {
					XSDTypeDefinition derivedType = (XSDTypeDefinition) derivedTypes.get(0);
					String elementName = namespaceProvider.getQName(resolvedElementDecl);
					String typeName = namespaceProvider.getQName(derivedType);
					elementPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
						elementName, elementDecl, typeName, derivedType, headElementDecl);
				}
			}
			
			// Only a non-null path component is pushed, and it is popped
			// again after the recursion so the stack stays balanced.
			if (elementPathComponent != null) {
				segments.push(elementPathComponent);
				// Now it's time to recurse
				if (isTarget) {
					// if the entire complex type element is already mapped 
					// inner mappables are not possible and we don't want neither
					// check its descendants nor show them
					boolean mapped = isComplexTypeElementMapped();
					// recurse only if the type is not mapped
	                if (!mapped) {						
	                	// If the whole complex element is already mapped as a target, its
	                	// descendants are neither checked nor listed.
	                	walker.walkElementDeclaration(elementDecl);	
	                }
				}
				else {	
					walker.walkElementDeclaration(elementDecl);
				}
				// Runs whether or not the walk took place, so the stack matches the nesting depth
				// again after each element.
				segments.pop();			
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleElementWildcard(org.eclipse.xsd.XSDWildcard)
	 */
	public void handleElementWildcard(XSDWildcard o) {
		if (monitor.isCanceled()) {
			walker.setAbortFlag(true);
		}
		else {
			MsgPathComponent wildcardPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
				o);
			addLeafMappableReference(wildcardPathComponent);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleModelGroup(org.eclipse.xsd.XSDModelGroup)
	 */
	public void handleModelGroup(XSDModelGroup modelGroup) {
		if (monitor.isCanceled()) {
			walker.setAbortFlag(true);
		}
		else {
			walker.walkModelGroup(modelGroup);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleModelGroupDefinition(org.eclipse.xsd.XSDModelGroupDefinition)
	 */
	public void handleModelGroupDefinition(XSDModelGroupDefinition modelGroupDef) {
		if (monitor.isCanceled()) {
			walker.setAbortFlag(true);
		}
		else {
			walker.walkModelGroupDefinition(modelGroupDef);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleParticle(org.eclipse.xsd.XSDParticle)
	 */
	public void handleParticle(XSDParticle particle) {
		if (monitor.isCanceled()) {
			walker.setAbortFlag(true);
		}
		else {
			walker.walkParticle(particle);
		}
	}
	
	// This is a special version of check mapped. We need to get the XPath for just the complex type part
	private boolean isComplexTypeElementMapped() {
		// first of all fixup the parent path
		String xpath = createMappableReference(treeNode).getPath();
		for (int i=0; i<segments.size(); i++) {
			MsgPathComponent comp = (MsgPathComponent) segments.get(i);
			String pathSegment = comp.getPath();
			String pathSeparator = comp.getSeparator();
			xpath = xpath + pathSeparator + pathSegment;
		}	
		MappingExpressionParser parser = new MappingExpressionParser(xpath);
		Expression xpathExp = parser.getExpression();
		// validate and fix the path				
		SetMappableExpressionVisitor cloneVisitor = new SetMappableExpressionVisitor(editDomain);
		// The parsed expression is bound to the model through this visitor before the mapping
		// table lookup. The cast below assumes the parser returns a mappable reference.
		xpathExp.accept(cloneVisitor.getExpressionVisitor());		
		MappableReferenceExpression mappableRef = (MappableReferenceExpression) xpathExp;
		boolean mapped = editDomain.getMappingTable().isTargetMapped(mappableRef); 		
		return mapped;		
	}
	
}
