/*
 * Resolves mapping designators to model objects and builds path strings back from them, on top of
 * the relational path resolver. resolve hands message assemblies found directly below a top-level
 * designator to resolveAssembly, which creates an assembly node under the schema root node. Every
 * other designator goes to the superclass, and resolved mxsd roots then pass through
 * handleMessageGroupAnnotations, which replaces choices whose annotations mark their content open
 * with unbounded wildcard particles. Path generation is shortened for assembly designators, and
 * variable base names are forced into valid NCNames.
 */
package com.ibm.etools.mft.map;

import com.ibm.etools.mft.map.api.IMapConstants;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.node.IMBNodeFactory;
import com.ibm.etools.mft.map.node.MBDataContentNode;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;
import com.ibm.etools.mft.map.util.MBDesignatorPathHelper;
import com.ibm.etools.mft.map.util.MBDesignatorSwitchUtil;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.api.MapException;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.node.INodeFactory;
import com.ibm.msl.mapping.node.RootNode;
import com.ibm.msl.mapping.rdb.RDBPathResolver;
import com.ibm.msl.mapping.resolvers.IPathResolver;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.XMLRootNode;

import java.util.LinkedList;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MBMapPathResolver extends RDBPathResolver {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	@Override
	public EObject resolve(MappingDesignator designator, MappingDesignator parent) {
		// message assemblies directly below a top level designator are resolved here
		if (designator != null && parent != null && parent.getParent() == null) {
			String refName = designator.getRefName();
			if (MBDesignatorSwitchUtil.isMessageAssembly(refName)) {
				return resolveAssembly(designator, parent);
			}
		}
		EObject supResult = super.resolve(designator,  parent);
		
		if ( designator != null ) {
			String refName = designator.getRefName();
			// A refName such as "msgs.mxsd" qualifies. The rewrite edits the schema objects in the
			// root node's resource in place and returns the same root node.
			if ( refName != null && refName.endsWith("mxsd") && supResult instanceof XMLRootNode ) {
				supResult = handleMessageGroupAnnotations((XMLRootNode)supResult);
			}
		}
		
		return supResult;
	}

	/**
	 * Returns null when the parent's object is not a RootNode wrapping an XSDSchema, when the
	 * parent has no resource, or when node creation throws MapException. In each case the
	 * designator still gets the parent attached at the end. The node factory found for the parent
	 * must be an IMBNodeFactory and must return an MBDataContentNode, or the casts below throw.
	 */
	private EObject resolveAssembly(MappingDesignator designator, MappingDesignator parent) {
		// Since this an assembly we assume that the parent of the assembly node will be the
		// root node of that message instance.
		
		MBDataContentNode result = null;
		INodeFactory ridNodeFactory = ModelUtils.getNodeFactory(parent);
		
		MBMessageProxy mProxy = MBDesignatorPathHelper.createMessageProxy(designator);
		
		EObject parentObject = parent.getObject();

		if (parentObject instanceof RootNode) {
			MappingRoot mRoot = ModelUtils.getMappingRoot(parent); 
			Resource resource = parent.eResource();
			if (resource != null) {
				ResourceSet resourceSet = getResourceSet(resource, mRoot);
				EObject rootElement = ((RootNode)parentObject).getObject();
				if (rootElement instanceof XSDSchema) {
					String targetNS = ((XSDSchema)rootElement).getTargetNamespace();
					
					// The handle pairs the parent's refName with the proxy built from the
					// designator and with the schema's target namespace.
					MessageHandle assemblyHandle = new MessageHandle(parent.getRefName(), mProxy, targetNS);
					if (assemblyHandle != null) {
						try {
							DataContentNode assemblyNode = ((IMBNodeFactory)ridNodeFactory).createRootChildNode(resourceSet, assemblyHandle, mRoot);
							if (assemblyNode != null) {
								// The new node is linked both ways: its parent is set to the root
								// node and it is appended to the root's content. It is fixed to
								// occur exactly once (min 1, max 1, not repeatable) while not
								// being marked required.
								assemblyNode.setParent((RootNode)parentObject);
								assemblyNode.setRequired(false);
								assemblyNode.setRepeatable(false);
								assemblyNode.setMinOccurs(1);
								assemblyNode.setMaxOccurs(1);
								((RootNode)parentObject).getContent().add(assemblyNode);
							}
							// The designator is bound to whatever the factory returned, so later
							// lookups through this designator reach the new node.
							designator.setObject(assemblyNode);
							result = (MBDataContentNode)assemblyNode;
						} catch (MapException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// Stick the parent in place
		if (designator.getParent() == null) {
		    // This runs on success and failure alike, and never overwrites a parent that is
		    // already set.
		    designator.setParent(parent);
		}
		return result;
	}
	
	@Override
	protected String getNodePathForDesignator(com.ibm.msl.mapping.MappingDesignator designator, IPathResolver.PathType pathType) {

		// For assembly designators in the top map the path is the refName itself, trimmed when it
		// begins with $. For example "$set1/Body" becomes "Body", while "$set1" with no slash, and
		// any refName not starting with $, are returned unchanged.
		if ( MBDesignatorSwitchUtil.isAssemblyDesignatorInTopMap(designator) ) {
			String refName = designator.getRefName();
			if ( refName != null ) {
				// a refName starting with $ holds the full message spec ($set/node$);
				// keep only the part after the first slash
				if ( refName.startsWith("$")) {
					int firstSlash = refName.indexOf("/");
					if ( firstSlash > -1 ) {
						refName = refName.substring(firstSlash + 1);
					}
				}
				return refName;
			}
			// This is reached only when the refName is null. A path is then rebuilt by serialising
			// a fresh proxy from the node's message handle, but only for a message kind whose
			// value is 4; other kinds and other objects fall through to the superclass.
			EObject dcObject = designator.getObject();
			if (dcObject instanceof MBDataContentNode) {
				MessageHandle currentMessageHandle = ((MBDataContentNode)dcObject).getMessageHandle();
				if (4 == currentMessageHandle.getMessageKind().getValue()) {
					MBMessageProxy proxy = new MBMessageProxy(currentMessageHandle.getSimpleName(),
																					  currentMessageHandle.getMessageKind().getLiteral(),
																					  currentMessageHandle.getDomainName(),
																					  currentMessageHandle.getHeaders());
					return proxy.serialize();
				}
			}
		}
		
		return super.getNodePathForDesignator(designator, pathType);
	}

	@Override
	protected String getVariableBaseName(MappingDesignator dNode) {
		// Strips every space and falls back to "var" when the superclass gave null or the result
		// is not a valid XML NCName. For example "Order Item" becomes "OrderItem", while "2nd",
		// which starts with a digit, becomes "var".
		String name = super.getVariableBaseName(dNode);
		if (name != null) {
			if (name.indexOf(' ') > -1) {
				name = name.replaceAll(" ", "");
			}
			if (!XMLTypeValidator.INSTANCE.validateNCName(name, null, null)) {
				name = "var";
			}
		} else {
			name = "var";
		}
		return name;
	}
	
	@SuppressWarnings("unchecked")
	private XMLRootNode handleMessageGroupAnnotations ( XMLRootNode topNode ) {
		// Acts only when the root node's resource is an XSDResourceImpl and otherwise returns the
		// node untouched. It first walks every object in the resource to collect the two kinds of
		// open choice, and edits the schema only after the walk, so the tree is not changed while
		// the iterator is traversing it.
		Resource resource = topNode.eResource();

		if ( resource instanceof XSDResourceImpl ) {
			TreeIterator<EObject> iter = ((XSDResourceImpl)resource).getAllContents();
			LinkedList<XSDModelGroup> openLocalGroups = new LinkedList<XSDModelGroup>(); 
			LinkedList<XSDComplexTypeDefinition> openComplexTypes = new LinkedList<XSDComplexTypeDefinition>(); 
			while ( iter.hasNext() ) {
				EObject next = iter.next();
				if ( next instanceof XSDAnnotation ) {
					XSDAnnotation annotation = (XSDAnnotation)next;
						
					XSDConcreteComponent container = annotation.getContainer();
					// A model-group annotation counts only when the group's DOM element is a
					// choice and the annotation marks its content open; groups with other
					// compositors are left as they are.
					if ( container instanceof XSDModelGroup ) {
						if ( checkAnnotationIsOpenGroup(annotation) ) {
							if ( IMapConstants.CHOICE.equals( ((XSDModelGroup)container).getElement().getLocalName() ) ) {
							    openLocalGroups.add((XSDModelGroup)container);
							}
						}
					} else if ( container instanceof XSDComplexTypeDefinition ) {
						// record the type so that its entire content can be replaced
						XSDComplexTypeDefinition typedef = (XSDComplexTypeDefinition)container;

						// A complex type qualifies when its content is a particle whose DOM
						// element is a choice and its own annotation is open; simple or absent
						// content is skipped.
						XSDComplexTypeContent content = typedef.getContent();
						if ( content instanceof XSDParticle ) {
							Element nestedContent = ((XSDParticle)content).getElement();
							if ( IMapConstants.CHOICE.equals( nestedContent.getLocalName() ) ) {
								if ( checkAnnotationIsOpenGroup(annotation) ) {
									openComplexTypes.add(typedef);
								}
							}
						}
					}
				}				
			}
			
			// Post fix the model: open choices are replaced by a wildcard particle.
			XSDFactory factory = XSDFactory.eINSTANCE;
			
			if ( !openLocalGroups.isEmpty() ) {
				for( XSDModelGroup group: openLocalGroups ) {
					// The annotated group sits inside a particle, whose container is the enclosing
					// group. The swap happens only when that enclosing group holds just this one
					// particle, so a choice that shares its parent with siblings is kept.
					XSDConcreteComponent particle = group.getContainer();
					XSDConcreteComponent parent = particle.getContainer();
					if ( parent instanceof XSDModelGroup ) {
					    XSDModelGroup pGroup = (XSDModelGroup)parent;
						if ( pGroup.getContents().size() == 1 ) {
							// remove the choice model group particle
							pGroup.getContents().remove(particle);
							// The wildcard particle (minOccurs 0, maxOccurs unbounded) accepts any
							// number of elements, including none, in place of the removed choice.
							XSDParticle choiceParticle = factory.createXSDParticle();
							choiceParticle.setContent(factory.createXSDWildcard());
							choiceParticle.setMinOccurs(0);
							choiceParticle.setMaxOccurs(XSDParticle.UNBOUNDED);
							pGroup.getContents().add(choiceParticle);
						}
					}
				}
			}
			
			if ( !openComplexTypes.isEmpty() ) {
				for( XSDComplexTypeDefinition typeDef: openComplexTypes ) {
					// create a new model group containing the wild card
					XSDModelGroup newChoice = factory.createXSDModelGroup();

					XSDParticle choiceParticle = factory.createXSDParticle();
					choiceParticle.setContent(factory.createXSDWildcard());
					choiceParticle.setMinOccurs(0);
					choiceParticle.setMaxOccurs(XSDParticle.UNBOUNDED);
					newChoice.getContents().add(choiceParticle);
					
					// put the new model group in place of the current one
					XSDParticle particle = factory.createXSDParticle();
					particle.setContent(newChoice);
		
					// Replacing the content drops the type's original choice particle entirely, so
					// the elements declared inside it are no longer reached through this type.
					typeDef.setContent(particle);
				}
			}
	
		}
		
		return topNode;
	}

	/**
	 * Returns true when the first MRComplexType, MRLocalGroup or MRGlobalGroup element found under
	 * the annotation's DOM element has an open content attribute. Only the first match of each tag
	 * is examined, and once one check succeeds the later ones are skipped by the short-circuiting
	 * or.
	 */
	private boolean checkAnnotationIsOpenGroup(XSDAnnotation annotation) {
		boolean result = false;
		
		Element doc = annotation.getElement();
		NodeList mrComplexTypes = doc.getElementsByTagName(IMapConstants.MRCOMPLEXTYPE);
		if ( mrComplexTypes.getLength() > 0 ) {
			result = result || checkAttribsForOpen(mrComplexTypes.item(0));
		}
		
		NodeList mrLocalGroups = doc.getElementsByTagName(IMapConstants.MRLOCALGROUP);
		if ( mrLocalGroups.getLength() > 0 ) {
			result = result || checkAttribsForOpen(mrLocalGroups.item(0));
		}
		
		NodeList mrGlobalGroups = doc.getElementsByTagName(IMapConstants.MRGLOBALGROUP);
		if ( mrGlobalGroups.getLength() > 0 ) {
			result = result || checkAttribsForOpen(mrGlobalGroups.item(0));
		}
		
		return result;
	}
	
	private boolean checkAttribsForOpen(Node mrComplexTypeNode) {
		// The comparison is exact and case-sensitive, so only "open" or "openDefined" qualify; a
		// missing attribute gives false.
		Node contentNode = mrComplexTypeNode.getAttributes().getNamedItem(IMapConstants.CONTENT);
		if ( contentNode != null ) {
			String contentValue = contentNode.getNodeValue();
			if ( IMapConstants.OPEN.equals(contentValue) || IMapConstants.OPENDEFINED.equals(contentValue) ) {
				return true;
			}	
		}
		return false;
	}
}
