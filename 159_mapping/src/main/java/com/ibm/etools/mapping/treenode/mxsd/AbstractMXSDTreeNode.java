/*
 * Builds, for a node in an XML-schema tree, a maplang reference expression whose chain of path
 * segments spells out where the node sits. createMappableReference walks from this node up through
 * its parents and calls createMappableSegment for each one. That method creates a message path
 * component and links it in front of the segment built on the step before, so the finished chain
 * runs from the topmost ancestor down to this node. The walk stops at the first IMappableRoot
 * ancestor that has a map root; that root becomes the expression's mappable, and the expression is
 * linked in front of the chain. Folder nodes add no segment.
 */
package com.ibm.etools.mapping.treenode.mxsd;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.IMappableRoot;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public abstract class AbstractMXSDTreeNode extends AbstractMappableTreeNode {

	public AbstractMXSDTreeNode(MXSDTreeNodeHelper helper) {
		super(helper);
	}

	/**
	 * Example: this node C, its parent B and a root A that has a map root. The walk builds C, then
	 * builds B and links B to C, then links the expression to B, giving expression, B, C. If no
	 * ancestor has a map root, the loop ends at a null parent and the expression has no mappable
	 * and no linked segments.
	 */
	public MappableReferenceExpression createMappableReference() {
		MappableReferenceExpression mre = MaplangFactory.eINSTANCE.createMappableReferenceExpression();

		// Head of the chain built so far; each new segment is placed in front of it.
		MapPathSegment nextPathSegment = null;

		AbstractMappableTreeNode node = this;

		while (node != null) {
			if (node instanceof IMappableRoot) {
				MapRoot mapRoot = ((IMappableRoot) node).getMapRoot();
				if (mapRoot != null) {
					mre.setMappable(mapRoot);
					mre.setName(mapRoot.getRootName());

					// The break below stops the walk, so nodes above the map root add nothing to
					// the path.
					if (nextPathSegment != null) {
						mre.setNextSegment(nextPathSegment);
						nextPathSegment.setPreviousSegment(mre);
					}
					break;
				}
				else { // root node without a map root
					// A root that has no map root yet is handled like an ordinary node: it adds
					// its own segment and the walk goes on upward.
					MapPathSegment mapPathSegment = createMappableSegment(node, nextPathSegment);
					// A null segment leaves the chain as it was, so that node is simply left out
					// of the path. This happens for a null model object or classifier ids 32 and
					// 33.
					if (mapPathSegment != null) {
						nextPathSegment = mapPathSegment;
					}
				}
			}
			else if (node instanceof IMXSDFolderNode) {
				// folder nodes add no path segment
			}
			else {
				MapPathSegment mapPathSegment = createMappableSegment(node, nextPathSegment);
				if (mapPathSegment != null) {
					nextPathSegment = mapPathSegment;
				}
			}
			// The cast requires every ancestor to be a mappable tree node.
			node = (AbstractMappableTreeNode) node.getParent();
		}
		// The text is taken only after all linking is done, so it covers the whole chain.
		String text = mre.getPath();
		mre.setText(text);

		return mre;
	}

	/**
	 * Creates the segment for one node from its model object and links it before nextPathSegment.
	 * The kind of component is chosen from the node's interfaces and the EMF classifier id.
	 * Returns null for a null model object and for classifier ids 32 and 33.
	 */
	private MapPathSegment createMappableSegment(AbstractMappableTreeNode node, MapPathSegment nextPathSegment) {
		MapPathSegment mapPathSegment = null;
		EObject element = (EObject) node.getModelObject();
		if (element != null) {
			switch (element.eClass().getClassifierID()) {
				case 32 :
					break;
				case 33 :
					break;
				default :
					String prefixedTypeName = null;
					// Substituting nodes record the head element as well. A node that is also a
					// derived-type node adds the base element and the type name; any other
					// substituting node uses the referenced element.
					if (node instanceof ISubstitutingElementNode) {
						if (node instanceof IDerivedTypeElementNode) {
							XSDTypeDefinition typeDefinition = (XSDTypeDefinition) element;
							XSDElementDeclaration headElementDeclaration = ((IDerivedTypeElementNode) node).getBaseTypeElement();
							XSDElementDeclaration currentElementDeclaration = ((ISubstitutingElementNode) node).getHeadElement();
							// Names are qualified names from the edit domain's namespace provider,
							// taken from the resolved declaration so that an element reference
							// yields the declared element's name.
							String elementName = getHelper().getEditDomain().getNamespaceProvider().getQName(
											headElementDeclaration.getResolvedElementDeclaration());
							String typeName = getHelper().getEditDomain().getNamespaceProvider().getQName(typeDefinition);
							mapPathSegment = MsgFactory.eINSTANCE.createMsgPathComponent(elementName,
											headElementDeclaration, typeName, typeDefinition,
											currentElementDeclaration);
						}
						else {
							XSDElementDeclaration referencedElementDeclaration = (XSDElementDeclaration) element;
							XSDElementDeclaration headElementDeclaration = ((ISubstitutingElementNode) node).getHeadElement();
							String elementName = getHelper().getEditDomain().getNamespaceProvider().getQName(
											referencedElementDeclaration.getResolvedElementDeclaration());
							mapPathSegment = MsgFactory.eINSTANCE.createMsgPathComponent(elementName,
											referencedElementDeclaration, headElementDeclaration);
						}
					}
					else if (node instanceof IDerivedTypeElementNode) {
						// Here the model object is a type definition, not an element, so the
						// element name comes from the node's base type element.
						XSDTypeDefinition typeDefinition = (XSDTypeDefinition) element;
						XSDElementDeclaration baseElementDeclaration = ((IDerivedTypeElementNode) node).getBaseTypeElement();
						String elementName = getHelper().getEditDomain().getNamespaceProvider().getQName(
										baseElementDeclaration.getResolvedElementDeclaration());
						String typeName = getHelper().getEditDomain().getNamespaceProvider().getQName(typeDefinition);
						mapPathSegment = MsgFactory.eINSTANCE.createMsgPathComponent(elementName, baseElementDeclaration,
										typeName, typeDefinition);
					}
					else {
						// Plain nodes are told apart only by classifier id, as marked on each
						// case.
						switch (element.eClass().getClassifierID()) {
							case 1 : // attribute declaration
								prefixedTypeName = getHelper().getEditDomain().getNamespaceProvider().getQName(
												((XSDAttributeDeclaration) element)
																.getResolvedAttributeDeclaration());
								mapPathSegment = MsgFactory.eINSTANCE.createMsgPathComponent(prefixedTypeName,
												(XSDAttributeDeclaration) element);
								break;
							case 13 : // element declaration
								prefixedTypeName = getHelper().getEditDomain().getNamespaceProvider().getQName(
												((XSDElementDeclaration) element).getResolvedElementDeclaration());
								mapPathSegment = MsgFactory.eINSTANCE.createMsgPathComponent(prefixedTypeName,
												(XSDElementDeclaration) element);
								break;
							case 55 : // wildcard
								// A wildcard has no name, so the component is built from the
								// wildcard alone.
								mapPathSegment = MsgFactory.eINSTANCE.createMsgPathComponent((XSDWildcard) element);
								break;
						}
					}
					// link the new segment in front of the following one
					if (nextPathSegment != null) {
						mapPathSegment.setNextSegment(nextPathSegment);
						nextPathSegment.setPreviousSegment(mapPathSegment);
					}
					break;
			}
		}

		return mapPathSegment;
	}

}
