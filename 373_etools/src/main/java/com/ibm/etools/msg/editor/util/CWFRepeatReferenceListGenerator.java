/*
 * Collects the integer-typed fields that a node in the message-model editor tree may refer to, as
 * label/value pairs whose label is a slash-separated path. The public entry first builds the chain
 * of ancestors from the node up to just below the file node. It then walks the tree breadth-first
 * with a queue, starting from the top of that chain. Each dequeued node is matched by its node
 * type to a schema component, and the helpers append pairs to one result list that is threaded
 * through every call. When a child lies on the ancestor chain, its schema construct is remembered
 * so that model-group scanning can stop before the sibling that leads down to the starting node.
 */
package com.ibm.etools.msg.editor.util;

import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.elements.IMSGElement;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractLocalAndElementRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractSimpleTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.ElementRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.MRMessageNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

/**
 *
 * This is a class that builds a List of references for a particular field that can be repeated.
 *
 */
public class CWFRepeatReferenceListGenerator {
	/**
	 * generateReferenceListOnMXSD
	 * 
	 * Method to generate a List of label/value references to the Integer fields of the model
	 * that can be referenced from the given element.
	 * 
	 * @param mxsdElementImpl the element the references are generated for
	 * @return the list of references
	 */
	public static List generateReferenceListOnMXSD(MXSDElementImpl mxsdElementImpl) {
		List rList = new MyList();
		rList = depthFirstTraversalOnMXSDChildren(mxsdElementImpl);

		return rList;
	}
	
	// Walks the tree breadth-first from the top of the parental path, collecting integer references.
	private static List depthFirstTraversalOnMXSDChildren(MXSDElementImpl mxsdElementImpl) {
		// This list is handed to every helper and reassigned from its return value; the helpers
		// shown return the list they were given, so all pairs build up in this one object.
		MyList rList = new MyList();
		// These two hold the most recently seen child on the parental path and its schema
		// construct. They are never reset, so each later node is processed with the latest values.
		MXSDElementImpl pathImpl = null;
		XSDConcreteComponent pathComponent = null;
		// Example: for a starting node C whose parent is B, under A, under a file node, the path
		// is [A, B, C] and get(0) below is A. If C's parent is the file node, the path is just
		// [C].
		List parentalPath = generateParentalPath(mxsdElementImpl);
		List visited = new ArrayList();
		
		// Initialize all the objects that will be used in the loop
		// below.
		LinkedList queue   = new LinkedList();
		IMSGElement v;
		
		// Add the starting point to the linked queue
		MXSDElementImpl root = (MXSDElementImpl)parentalPath.get(0);
		visited.add(root);
	    queue.add(root);
	    Object previous = null;
	    
	    while (!queue.isEmpty()) {
			v = (IMSGElement) queue.removeFirst();
			previous = null;

			// Children are queued before the visited check, so a node reached twice is queued
			// twice but handled once. The loop breaks at the first child that is on the parental
			// path, so that child's later siblings are never queued.
			for (Iterator it = v.getCachedChildren().iterator(); it.hasNext(); ) {
				Object mImpl = it.next();
				queue.addLast(mImpl);
				if (parentalPath.contains(mImpl)) {
					pathImpl = (MXSDElementImpl)mImpl;
					pathComponent = getXSDConstruct(pathImpl);
					break;
				}
			}
				
			// Visited membership uses List.contains, so it follows the nodes' equals.
			if (!visited.contains(v)) {
				visited.add(v);
			} else {
				continue;
			}
			
			// A complex-typed local element passes its type's particle. A simple-typed one goes to
			// the simple-type helper, except the starting node itself, which is kept out of its
			// own list.
			if (v instanceof LocalElementNode) {
				XSDParticle xParticle = ((LocalElementNode) v).getElementDeclaration().getTypeDefinition().getComplexType();
				if (xParticle != null) {
					rList = (MyList)generateReferenceListOnXSDConcreteComponent(((LocalElementNode) v).getElementDeclaration(), xParticle, (MXSDElementImpl) v, pathComponent, pathImpl,
							parentalPath, rList, buildXPath((LocalElementNode) v));
				} else {
					XSDSimpleTypeDefinition xSimpleType = ((LocalElementNode) v).getElementDeclaration().getTypeDefinition().getSimpleType();
					if (! mxsdElementImpl.equals(v)) {
						rList = (MyList) generateReferenceListOnXSDSimpleType(((LocalElementNode) v).getElementDeclaration(), xSimpleType, (LocalElementNode) v,	pathComponent, pathImpl, parentalPath, rList,
							buildXPath((LocalElementNode) v));
					}
				}
			} else if (v instanceof ElementRefNode) {
				// Only handled when the reference has a schema object and its resolved declaration
				// is simple-typed. The object's container is passed on. When that container is a
				// particle, the helper appends the referenced element's qualified name itself, so
				// the label starts from the parent's path.
				XSDComponent xdo = ((ElementRefNode) v).getMRElementRef().getSchemaObject();

				if ( xdo != null && ((ElementRefNode) v).getResolvedElementDeclaration().getTypeDefinition().getSimpleType() != null) {
					XSDConcreteComponent xConcrete = xdo.getContainer();
					rList = (MyList) generateReferenceListOnXSDConcreteComponent(((ElementRefNode) v).getElementDeclaration(), xConcrete, (MXSDElementImpl) v, pathComponent, pathImpl, parentalPath,
							rList, buildXPath(((ElementRefNode) v).getParent()));
				}
			} else if (v instanceof GlobalElementNode) {
				// A complex type passes its particle's content, which is a model group or
				// definition. A simple type passes its base type, which the helper checks for an
				// INTEGER mapping.
				XSDParticle xParticle = null;
				xParticle = ((GlobalElementNode) v).getElementDeclaration().getTypeDefinition().getComplexType();
				if (xParticle != null) {
					XSDParticleContent xConcrete = xParticle.getContent();
					if (xConcrete != null && (xConcrete instanceof XSDParticleContent)) {
						rList = (MyList)generateReferenceListOnXSDConcreteComponent(((GlobalElementNode) v).getElementDeclaration(), (XSDParticleContent)xConcrete, (MXSDElementImpl) v, pathComponent, pathImpl,
								parentalPath, rList, buildXPath((GlobalElementNode) v));
						}
				}
				else {
					XSDTypeDefinition xTypeDef = null;
					xTypeDef = ((GlobalElementNode) v).getElementDeclaration().getTypeDefinition().getBaseType();
					rList = (MyList)generateReferenceListOnXSDConcreteComponent(((GlobalElementNode) v).getElementDeclaration(), xTypeDef, (MXSDElementImpl) v, pathComponent, pathImpl,
							parentalPath, rList, buildXPath((GlobalElementNode) v));
				}
			} else if (v instanceof AbstractComplexTypeNode) {
				// Only particle content is examined; complex types with simple content add nothing
				// here.
				XSDComplexTypeContent xc = ((AbstractComplexTypeNode) v).getComplexType().getContent();
				if (xc instanceof XSDParticle) {
					rList = (MyList)generateReferenceListOnXSDConcreteComponent( null, (XSDParticle)xc, (MXSDElementImpl) v, pathComponent, pathImpl,
							parentalPath, rList, buildXPath((AbstractComplexTypeNode)v));
				}
			} else if (v instanceof AbstractSimpleTypeNode) {
				// All three varieties make the same call; any other variety is not passed on.
				XSDSimpleTypeDefinition xSimpleType = ((AbstractSimpleTypeNode) v).getSimpleType();
				if (xSimpleType.getVariety() == XSDVariety.ATOMIC_LITERAL) {
					rList = (MyList) generateReferenceListOnXSDSimpleType( null, xSimpleType, (MXSDElementImpl) v, pathComponent, pathImpl,
							parentalPath, rList, buildXPath((AbstractSimpleTypeNode)v));
				} else if (xSimpleType.getVariety() == XSDVariety.UNION_LITERAL) {
					rList = (MyList) generateReferenceListOnXSDSimpleType( null, xSimpleType, (MXSDElementImpl) v, pathComponent, pathImpl,
							parentalPath, rList, buildXPath((AbstractSimpleTypeNode)v));
				} else if (xSimpleType.getVariety() == XSDVariety.LIST_LITERAL) {
					rList = (MyList) generateReferenceListOnXSDSimpleType( null, xSimpleType, (MXSDElementImpl) v, pathComponent, pathImpl,
							parentalPath, rList, buildXPath((AbstractSimpleTypeNode) v));
				}
			} else if (v instanceof LocalGroupNode) {
				XSDParticle xParticle = ((LocalGroupNode) v).getParticle();
				if (xParticle != null && (xParticle instanceof XSDParticle)) {
					rList = (MyList)generateReferenceListOnXSDConcreteComponent( null, (XSDParticle)xParticle, (MXSDElementImpl) v, pathComponent, pathImpl,
							parentalPath, rList, buildXPath((LocalGroupNode)v));
					}
			} else if (v instanceof GroupRefNode) {
				XSDParticle xParticle = ((GroupRefNode)v).getParticle();
				if (xParticle != null && (xParticle instanceof XSDParticle)) {
					rList = (MyList)generateReferenceListOnXSDConcreteComponent( null, (XSDParticle)xParticle, (MXSDElementImpl) v, pathComponent, pathImpl,
							parentalPath, rList, buildXPath((GroupRefNode)v));
					}
			} else if (v instanceof GlobalGroupNode) {
				XSDConcreteComponent xConcrete = ((GlobalGroupNode)v).getModelGroupDefinition().getModelGroup();
				if (xConcrete != null && (xConcrete instanceof XSDModelGroup)) {
					rList = (MyList)generateReferenceListOnXSDConcreteComponent( null, (XSDModelGroup)xConcrete, (MXSDElementImpl) v, pathComponent, pathImpl,
							parentalPath, rList, buildXPath((GlobalGroupNode)v));
					}
			}


			if (parentalPath.contains(v)) {
				continue;
			}
		}
		return rList;
		}
	
	/**
	 * Maps a node to the schema object that stands for it in its parent's content list. The
	 * model-group scan then finds that object with indexOf. Local elements, element references and
	 * group nodes give their particle; a complex type node gives the type. Node types not listed
	 * give null, and the scan then does no cut-off.
	 */
	private static XSDConcreteComponent getXSDConstruct(MXSDElementImpl impl) {
		XSDConcreteComponent xConcrete = null;
		if (impl instanceof LocalElementNode) {
			xConcrete = (((LocalElementNode) impl).getParticle());
		} else if (impl instanceof ElementRefNode) {
			xConcrete = (((ElementRefNode) impl).getParticle());
		} else if (impl instanceof GlobalElementNode) {
			xConcrete = (((GlobalElementNode) impl).getElementDeclaration().getTypeDefinition().getComplexType());
		} else if (impl instanceof AbstractComplexTypeNode) {
			xConcrete = (((AbstractComplexTypeNode) impl).getComplexType());
		} else if (impl instanceof LocalGroupNode) {
			xConcrete = (((LocalGroupNode) impl).getParticle());
		} else if (impl instanceof GroupRefNode) {
			xConcrete = (((GroupRefNode) impl).getParticle());
		} else if (impl instanceof GlobalGroupNode) {
			xConcrete = (((GlobalGroupNode) impl).getModelGroupDefinition());
		}
		
		return  xConcrete;
	}
	
		/**
		 * Appends pairs for one node's schema construct to rList and returns rList. For a particle
		 * it adds the integer elements of its content, plus the referenced element itself for
		 * element references. For a simple type it adds the node's own path.
		 */
		private static List generateReferenceListOnXSDConcreteComponent(XSDElementDeclaration xElementDecl, XSDConcreteComponent xConcrete, MXSDElementImpl mmxsds, XSDConcreteComponent pathComponent, 
																		MXSDElementImpl pathMxds, List parentalPath, MyList rList, String xPath) {

			List integerList = new ArrayList();

			if (xConcrete instanceof XSDParticle) {
				// local (anonymous) complex types are not referenced
				if ( mmxsds instanceof LocalElementNode ) {
					XSDTypeDefinition xTypeDef = ((LocalElementNode) mmxsds).getElementDeclaration().getTypeDefinition();
					if ( xTypeDef != null ) {
						if ( xTypeDef instanceof XSDComplexTypeDefinition ) {
							if ( !XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType((XSDComplexTypeDefinition)xTypeDef) )
								return rList;
						}
					}
				}
				XSDParticleContent xParticleContent = ((XSDParticle) xConcrete).getContent();
				List xList = getAllIntegerElementsOnParticleContent(xParticleContent, mmxsds, pathMxds, pathComponent, parentalPath);
				for (Iterator it = xList.iterator(); it.hasNext(); ) {
					XSDElementDeclaration xDecl = (XSDElementDeclaration)it.next();
					// Example: with xPath "/Msg/Body", a local integer child "count" gives
					// "/Msg/Body/count". References use the resolved declaration's qualified name
					// in the particle's schema instead of a plain name.
					if ( xDecl.isElementDeclarationReference() )
						rList.addOnce(new LabelValuePair(xPath + "/" + xDecl.getResolvedElementDeclaration().getQName(((XSDParticle) xConcrete).getSchema()),xDecl));
					else
						rList.addOnce(new LabelValuePair(xPath + "/" + xDecl.getName(),xDecl));
				}
				
				if ( mmxsds instanceof ElementRefNode ) {
					// xElementDecl is dereferenced here; the ElementRefNode branch of the
					// traversal passes the node's own declaration.
					if ( "INTEGER".equals(MRSimpleTypeMapper.getInstance().getMRMSimpleType(xElementDecl.getResolvedElementDeclaration().getTypeDefinition())) )
					{
						rList.addOnce(new LabelValuePair(xPath + "/" + xElementDecl.getResolvedElementDeclaration().getQName(((XSDParticle) xConcrete).getSchema()),xElementDecl));
					}
				}


			} else if (xConcrete instanceof XSDModelGroup) {
				EList aList = ((XSDModelGroup) xConcrete).getContents();
				int xSize = aList.size();
				int pIndex = 0;
				if (pathComponent != null && parentalPath.contains(mmxsds)) {
			    	pIndex = aList.indexOf(pathComponent);
			    	xSize = pIndex;
			    }
			}
			else {
				// Any other construct adds a pair only when it is a simple type mapped to INTEGER.
				// The label is xPath alone, because that path already ends at the element.
				if (xConcrete instanceof XSDSimpleTypeDefinition) {
					if ( "INTEGER".equals(MRSimpleTypeMapper.getInstance().getMRMSimpleType((XSDSimpleTypeDefinition)xConcrete)) ) {
						rList.addOnce(new LabelValuePair(xPath,xElementDecl));
					}
				}
			}

			return rList;
		}

		/**
		 * A pair is added only when the type maps to INTEGER and a declaration is given. At that
		 * point qName is still empty, so the label is exactly xPath.
		 */
		private static List generateReferenceListOnXSDSimpleType(XSDElementDeclaration xElementDecl, XSDSimpleTypeDefinition xConcrete, MXSDElementImpl mxds, XSDConcreteComponent pathComponent,
																	MXSDElementImpl pathMxds, List parentalPath, MyList rList, String xPath) {
			String primitiveType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(xConcrete);
			String qName="";
			if ("INTEGER".equals(primitiveType)) {
				if (xElementDecl != null)  {
					rList.addOnce(new LabelValuePair(xPath + qName  ,xElementDecl));
				}
				else if (xConcrete.getName() != null && ! xConcrete.getName().equals(""))
					qName = "/" + xConcrete.getName();
				else
					qName = "/" + xConcrete.getBaseTypeDefinition().getName();
			}

			return rList;
		}


		/**
		 * @param mxds the element to build the path for
		 * @return the path from the top of the tree down to the element
		 */
		private static String buildXPath(IMSGElement mxds) {
			IMSGElement mxds1 = mxds;
			StringBuffer p = new StringBuffer();
			while ( mxds1 != null ) {
				// The first matching type in this chain decides the segment, so the order of these
				// checks affects the labels.
				if ( mxds1 instanceof AbstractLocalAndElementRefNode ) {
					AbstractLocalAndElementRefNode node1 = (AbstractLocalAndElementRefNode)mxds1;
					p.insert(0,"/" + node1.getElementDeclaration().getResolvedElementDeclaration().getName());
				}
				else if ( mxds1 instanceof MRMessageNode ) {
					MRMessageNode node1 = (MRMessageNode)mxds1;
					p.insert(0,"/" + MRMessageHelper.getInstance().getMRMessageName(node1.getMRMessage())); 
				}
				else if ( mxds1 instanceof AbstractComplexTypeNode ) {
					String cName = null;
					AbstractComplexTypeNode node1 = (AbstractComplexTypeNode)mxds1;
					cName = node1.getComplexType().getName();
					// An anonymous complex type falls back to its base type's name, or to
					// "LocalComplexType" when it has no base type.
					if ( cName == null ) {
						if ( node1.getComplexType().getBaseType() != null )
							cName = node1.getComplexType().getBaseType().getName();
						else 
							cName = "LocalComplexType";
					}
					p.insert(0,"/" + cName);
				}
				else if ( mxds1 instanceof GlobalElementNode ) {
					GlobalElementNode node1 = (GlobalElementNode)mxds1;
					p.insert(0,"/" + node1.getElementDeclaration().getName()) ;
				}
				else if ( mxds1 instanceof LocalGroupNode ) {
					LocalGroupNode node1 = (LocalGroupNode)mxds1;
					p.insert(0,"/" + node1.getMRLocalGroup().getSchemaObject().getElement().getLocalName());
				}
				else if ( mxds1 instanceof GroupRefNode ) {
					GroupRefNode node1 = (GroupRefNode)mxds1;
					p.insert(0,"/" + node1.getResolvedModelGroupDefinition().getName());
				}
				else if ( mxds1 instanceof GlobalGroupNode ) {
					GlobalGroupNode node1 = (GlobalGroupNode)mxds1;
					p.insert(0,"/" + ((XSDModelGroupDefinition)node1.getMRGlobalGroup().getSchemaObject()).getName());
				}
				mxds1 = mxds1.getParent();
			}
			return p.toString();
		}

		/**
		 * Collects the integer element declarations of a particle content, stopping before
		 * the path component when the element lies on the parental path.
		 */
		private static List getAllIntegerElementsOnParticleContent(XSDParticleContent xParticleContent, MXSDElementImpl impl, MXSDElementImpl pathMxds, XSDConcreteComponent pathComponent, List parentalPath) {
			List integerList = new ArrayList();
			int particleSize=0;
			int pIndex = 0;
			
			if ( xParticleContent instanceof XSDModelGroup ) {
				XSDModelGroup gp = (XSDModelGroup)xParticleContent;
				EList aList =gp.getContents();
				particleSize = aList.size();
				// indexOf is -1 when the path component is not a direct member, and in that case
				// the full list is scanned.
				if ( pathComponent != null && aList.indexOf(pathComponent) > -1 ) {
					if ( parentalPath.contains(impl) ) {
						pIndex = aList.indexOf(pathComponent);
						particleSize = (particleSize>pIndex)?pIndex:particleSize;
					}
				}
				// check to see if this node is our last path component
				if ( pathMxds == impl )
					return integerList;
				for (int cnt=0;cnt<particleSize;cnt++) {
					Object anObj = aList.get(cnt);
					if ( anObj instanceof XSDParticle ) {
						Object subObj = ((XSDParticle)anObj).getContent();
						if ( subObj instanceof XSDElementDeclaration ) {
							XSDElementDeclaration decl =(XSDElementDeclaration)subObj;
							if ( "INTEGER".equals(MRSimpleTypeMapper.getInstance().getMRMSimpleType(decl.getResolvedElementDeclaration().getTypeDefinition())) )
								integerList.add(decl);
						}
					}
				}
			}
			else if ( xParticleContent instanceof XSDModelGroupDefinition ) {
				if ( xParticleContent instanceof XSDModelGroupDefinition ) {
					XSDModelGroupDefinition gp = (XSDModelGroupDefinition)xParticleContent;
					// A group definition is resolved first, so references scan the referenced
					// group's contents, with the same cut-off rule.
					EList aList = gp.getResolvedModelGroupDefinition().getModelGroup().getContents();
					particleSize = aList.size();
					if ( pathComponent != null && aList.indexOf(pathComponent) > -1 ) {
						if ( parentalPath.contains(impl) ) {
							pIndex = aList.indexOf(pathComponent);
							particleSize = (particleSize>pIndex)?pIndex:particleSize;
						}
					}
					for (int cnt=0;cnt<particleSize;cnt++) {
						Object anObj = aList.get(cnt);
						if ( anObj instanceof XSDParticle ) {
							Object subObj = ((XSDParticle)anObj).getContent();
							if ( subObj instanceof XSDElementDeclaration ) {
								XSDElementDeclaration decl =(XSDElementDeclaration)subObj;
								if ( "INTEGER".equals(MRSimpleTypeMapper.getInstance().getMRMSimpleType(decl.getResolvedElementDeclaration().getTypeDefinition())) )
									integerList.add(decl);
							}
						}
					}
				}
			}
			
			return integerList;
		}

		/**
		 * @param mxds the element whose ancestors are collected
		 * @return the ancestors below the file node, outermost first, ending with the element itself
		 */
		private static LinkedList generateParentalPath(MXSDElementImpl mxds) {
			IMSGElement parent = null;
			LinkedList rList = new LinkedList();
			rList.add(mxds);
			parent = mxds.getParent();
			// addFirst places each ancestor in front, which keeps the outermost ancestor at index
			// 0.
			while (parent != null && !(parent instanceof MXSDFileNode)) {
				rList.addFirst(parent);
				parent = parent.getParent();
			}
			return rList;
		}
}
