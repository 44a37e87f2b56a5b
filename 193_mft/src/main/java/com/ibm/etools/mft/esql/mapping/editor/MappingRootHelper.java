/*
 * Builds the tree views and EMF mappings that an editor shows for one mapping routine. Each input
 * and output resource is loaded through the resource set and turned into a root tree node. Each
 * transform mapping of the routine then becomes an EMF Mapping whose inputs and outputs are nodes
 * of those trees. Roots, namespace prefixes and mappings are built on first request and cached in
 * fields. Mapping items are resolved by dotted tree path against a table of every node. Missing
 * segments are filled in with repeat instances, recursive copies, pseudo branches or pseudo roots,
 * which are then indexed so that later items can find them.
 */
package com.ibm.etools.mft.esql.mapping.editor;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.RDBResource;
import com.ibm.etools.mft.model.mfmap.SchemaOptions;
import com.ibm.etools.mft.model.mfmap.TransformMapping;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.impl.MessageRepeatableTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.MessageTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingPackage;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Each instance caches what it builds for one routine, and the caches are never rebuilt once set,
 * so a changed routine needs a new helper.
 */
public class MappingRootHelper {
   public static final String            copyright                  = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	private MappingRoutine                routine;
	private ResourceSet                   resourceSet;
	/**
	 * Root lists per side; handleRootPseudoNode appends pseudo roots to them while mappings are
	 * resolved, so they can grow after getMappings runs.
	 */
	private Vector                        inputTreeRoots             = null;
	private Vector                        outputTreeRoots            = null;
	/**
	 * One EMF Mapping per routine mapping, in the order that getAllMappings yields them.
	 */
	private Vector                        mappings                   = null;
	/**
	 * Passed to the factory calls that build roots and repeat instances; createTreeRoots replaces
	 * it with a new empty Vector each time it runs.
	 */
	private Vector                        namespacePrefixes          = null;

	public MappingRootHelper(MappingRoutine mappingRoutine, ResourceSet resourceSet) {
		this.routine = mappingRoutine;
		this.resourceSet = resourceSet;
	}

	/**
	 * Both root lists are built together, so a null in either rebuilds both and also resets
	 * namespacePrefixes.
	 */
	public Vector getInputTreeRoots(IProject project) {
		if (inputTreeRoots == null || outputTreeRoots == null) {
			createTreeRoots(project);
		}
		return inputTreeRoots;
	}

	public Vector getOutputTreeRoots(IProject project) {
		if (inputTreeRoots == null || outputTreeRoots == null) {
			createTreeRoots(project);
		}
		return outputTreeRoots;
	}

	/**
	 * Prefixes are gathered while the root nodes are built, so a null value triggers root creation
	 * rather than a separate pass.
	 */
	public Vector getNamespacePrefixes(IProject project) {
		if (namespacePrefixes == null) {
			createTreeRoots(project);
		}
		return namespacePrefixes;
	}
	
	/**
	 * Mappings look nodes up by tree path, so the roots must exist first; resolving the mappings
	 * may add pseudo roots and new child nodes to the cached trees.
	 */
	public Vector getMappings(IProject project) {
		if (mappings == null) {
			if (inputTreeRoots == null || outputTreeRoots == null) {
				createTreeRoots(project);
			}
			createMappingsOfTreeNodes();
		}
		return mappings;
	}

	private void createTreeRoots(IProject project) {
		// Create mapping's input and output tree roots.
		Collection allNamespaces = routine.getAllVisibleNamespaces();
		// The prefix vector is reset before any roots are built because the factory calls for both
		// sides receive it; input roots are built first.
		namespacePrefixes = new Vector();
		inputTreeRoots = createRootTreeNodes(routine.getInputResources(), true, allNamespaces, project);
		outputTreeRoots = createRootTreeNodes(routine.getOutputResources(), false, allNamespaces, project);
	}

	/**
	 * A resource whose root cannot be built yields null and is skipped, so the result can be
	 * shorter than mappingResources and its positions need not match the resource list.
	 */
	private Vector createRootTreeNodes(EList mappingResources, boolean isInput, Collection allNamespaces, IProject project) {
		Vector treeRoots = new Vector(mappingResources.size());
		MappingResource mappingResource;
		BaseMFTTreeNode treeRoot;
		for (Iterator resourceItr = mappingResources.iterator(); resourceItr.hasNext();) {
			mappingResource = (MappingResource) resourceItr.next();

			treeRoot = createRootTreeNode(mappingResource, isInput, allNamespaces, project);

			if (treeRoot != null) {
				treeRoots.add(treeRoot);
			}
		}
		return treeRoots;
	}

	private BaseMFTTreeNode createRootTreeNode(
		MappingResource mappingResource,
		boolean isInput,
		Collection allNamespaces,
		IProject project
	) {
		BaseMFTTreeNode treeRoot = null;
		MfmapFactoryImpl factory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE.getMfmapFactory();
		// The URI without its fragment selects the file loaded through the shared resource set,
		// and the fragment selects the object inside that file.
		URI uri = URI.createURI(mappingResource.getUri());

		Resource resource = null;
		try {
			// Errors are logged, not thrown: if getResource fails, resource stays null and no root
			// is built; if only the explicit load fails, the already returned resource is still
			// used.
			resource = resourceSet.getResource(uri.trimFragment(), true);
			resource.load(new HashMap());
		} catch (Exception safeToIgnore) {
			EsqlUtil.logError(safeToIgnore);
		}

		if (resource != null) {
			// A column fragment gives a column root; otherwise the fragment is matched by name
			// against the top-level RDBTable contents, the first match wins, and no match leaves
			// the root null.
			if (mappingResource instanceof RDBResource) {
				SchemaOptions schemaOption = ((RDBResource) mappingResource).getSchemaOption();
				String schemaName = ((RDBResource) mappingResource).getUserDefinedSchema();
				EObject rootEObject = resource.getEObject(uri.fragment());
				if (rootEObject instanceof RDBColumn) {
					treeRoot = factory.createRDBMappingTreeNode((RDBColumn) rootEObject, schemaOption, schemaName);
				} else {
					// Mapping resource is a table.
					String tableName = uri.fragment();
					if (tableName != null) {
						EObject rdbTable;
						for (Iterator rdbObjects = resource.getContents().iterator(); rdbObjects.hasNext();) {
							rdbTable = (EObject) rdbObjects.next();
							if (rdbTable instanceof RDBTable && tableName.equals(((RDBTable) rdbTable).getName())) {
								treeRoot = factory.createRDBMappingTreeNode((RDBTable) rdbTable, schemaOption, schemaName);
								break;
							}
						}
					}
				}
			} else {
				// The object's type picks the factory overload, and an element with an associated
				// logical message is built from that message instead; any other type leaves the
				// root null.
				EObject rootEObject = resource.getEObject(uri.fragment().toString());

				if (rootEObject instanceof MRMessage) {
					// Message resource is a logical message.
					treeRoot = factory.createMsgMappingTreeNode((MRMessage) rootEObject, isInput, allNamespaces, namespacePrefixes, project);
				} else if (rootEObject instanceof XSDElementDeclaration) {
					// Message resource is an XML element.
					MRMessage logicalMessage = MappingUtil.getMRMessage((XSDElementDeclaration) rootEObject);
					if (logicalMessage != null) {
						treeRoot = factory.createMsgMappingTreeNode(logicalMessage, isInput, allNamespaces, namespacePrefixes, project);
					} else {
						treeRoot = factory.createMsgMappingTreeNode((XSDElementDeclaration) rootEObject, isInput, allNamespaces, namespacePrefixes, project);
					}
 				} else if (rootEObject instanceof XSDAttributeDeclaration) {
					// Message resource is an XML attribute.
					treeRoot = factory.createMsgMappingTreeNode((XSDAttributeDeclaration) rootEObject, isInput, allNamespaces, namespacePrefixes, project);
				} else if (rootEObject instanceof XSDAttributeGroupDefinition) {
					// Message resource is an XML attribute group.
					treeRoot = factory.createMsgMappingTreeNode((XSDAttributeGroupDefinition) rootEObject, isInput, allNamespaces, namespacePrefixes, project);
				} else if (rootEObject instanceof XSDComplexTypeDefinition) {
					// Message resource is an XML complex type.
					treeRoot = factory.createMsgMappingTreeNode((XSDComplexTypeDefinition) rootEObject, isInput, allNamespaces, namespacePrefixes, project);
				}
			}
		}
		return treeRoot;
	}

	/**
	 * Every node of every tree is indexed by its tree path, and a later node with the same path
	 * replaces the earlier entry; the two sides use separate tables so equal paths on input and
	 * output do not collide.
	 */
	private Vector createMappingsOfTreeNodes() {
		// Index the input and output tree nodes.
		Iterator roots;

		Hashtable inputTreeNodes = new Hashtable();
		for (roots = inputTreeRoots.iterator(); roots.hasNext();) {
			addDescendantsToTable(inputTreeNodes, (BaseMFTTreeNode) roots.next());
		}

		Hashtable outputTreeNodes = new Hashtable();
		for (roots = outputTreeRoots.iterator(); roots.hasNext();) {
			addDescendantsToTable(outputTreeNodes, (BaseMFTTreeNode) roots.next());
		}

		// Each routine mapping adds exactly one Mapping, so the result matches getAllMappings in
		// size and order.
		mappings = new Vector();
		Collection mfsMappings = routine.getAllMappings();
		Iterator iter = mfsMappings.iterator();
		while (iter.hasNext()) {
			TransformMapping mfsMapping = (TransformMapping) iter.next();
			mappings.add(createEMFMappingOfTreeNodes(mfsMapping, inputTreeNodes, outputTreeNodes));
		}

		return mappings;
	}

	private void addDescendantsToTable(Hashtable table, BaseMFTTreeNode treeNode) {
		// Add treeNode to the hashtable.
		table.put(treeNode.getTreePath(), treeNode);
		// Add treeNode's descendants to the hashtable.
		for (Iterator children = ((TreeNode) treeNode).getChildren().iterator(); children.hasNext();) {
			addDescendantsToTable(table, (BaseMFTTreeNode) children.next());
		}
	}

	/**
	 * Resolves the mapping's input and output items to tree nodes, creating missing nodes as
	 * needed, flags the helper when any pseudo node was required, and returns a new EMF Mapping
	 * carrying a deep copy of that helper.
	 */
	private Mapping createEMFMappingOfTreeNodes(TransformMapping mapping, Hashtable inputMappingTreeNodes, Hashtable outputMappingTreeNodes) {
		Collection allNamespaces = routine.getAllVisibleNamespaces();
		List inputTransformMappingItems = mapping.getInputItems();
		List outputTransformMappingItems = mapping.getOutputItems();
		
		// With no output items, a call statement's outputs stand in; tree-node outputs are
		// shallow-cloned and added to the list returned by getOutputItems, while outputs that are
		// already mapping items add nothing.
		if (outputTransformMappingItems.isEmpty()) {
			TransformMappingHelper mappingHelper = mapping.getHelper();
			if (mappingHelper != null) {
				TransformStatement statement = mappingHelper.getStatement();
				if (statement != null) {
					if (statement instanceof CallStatement) {
						for (Object outputObject : ((CallStatement) statement).getOutputs()) {
							if (outputObject instanceof BaseMFTTreeNode) {
								outputTransformMappingItems.add(((BaseMFTTreeNode) outputObject).shallowClone());
							} else if (outputObject instanceof TransformMappingItem) {
								// Already a mapping item; nothing to add.
							}
						}
					}
				}
			}
		}
		
		List inputItemTreeNodes = new ArrayList(inputTransformMappingItems.size());
		List outputItemTreeNodes = new ArrayList(outputTransformMappingItems.size());
		// Both calls may add nodes to the tables and to the cached root lists, and they share
		// namespacePrefixes with repeat-instance creation.
		boolean inputContainsPseudoNodes = getMappingTreeNodes(inputTransformMappingItems, inputMappingTreeNodes, inputItemTreeNodes, true, allNamespaces, namespacePrefixes);
		boolean outputContainsPseudoNodes = getMappingTreeNodes(outputTransformMappingItems, outputMappingTreeNodes, outputItemTreeNodes, false, allNamespaces, namespacePrefixes);
		TransformMappingHelper helper = mapping.getHelper();
		if (helper != null) {
			helper.setContainsPseudoNode(inputContainsPseudoNodes || outputContainsPseudoNodes);
		}

		// The helper is deep-cloned so that the EMF mapping does not hold the routine mapping's
		// own helper object.
		Mapping mappingEMFObject = MappingPackage.eINSTANCE.getMappingFactory().createMapping();
		((List) mappingEMFObject.getInputs()).addAll(inputItemTreeNodes);
		((List) mappingEMFObject.getOutputs()).addAll(outputItemTreeNodes);
		if (helper != null) {
			mappingEMFObject.setHelper(helper.deepClone());
		}

		return mappingEMFObject;
	}

	/**
	 * Appends one node per resolved item to mappingItemTreeNodes, in item order, and returns
	 * whether any pseudo node was created. The first path segment names a root and later segments
	 * are walked one by one. Each missing segment becomes a recursive copy, a set of repeat
	 * instances, or a pseudo branch that covers the rest of the path.
	 */
	private boolean getMappingTreeNodes(
		List transformMappingItems,
		Hashtable mappingTreeNodes,
		List mappingItemTreeNodes,
		boolean isInput,
		Collection allNamespaces,
		Collection namespacePrefixes) {
		boolean containsPseudoNodes = false;
		BaseMFTTreeNode mappingTreeNode = null;
		for (Iterator items = transformMappingItems.iterator(); items.hasNext();) {
			String fullPath = ((TransformMappingItem) items.next()).getTreePath();
			// Indexed paths are used directly, including nodes created for earlier items in this
			// same call.
			if (!mappingTreeNodes.containsKey(fullPath)) {
				int dotPos = fullPath.indexOf('.');
				// A path with no child part, such as "Msg" or "Msg.", gets a pseudo root named by
				// the whole path.
				if (dotPos == -1 || dotPos == fullPath.length() - 1) {
					// Tree node with root as parent does not exist.
					handleRootPseudoNode(fullPath, mappingTreeNodes, isInput);
					containsPseudoNodes = true;
				} else {
					// Consider the item's child hierarchy as a path.
					String path = fullPath.substring(0, dotPos);
					mappingTreeNode = (BaseMFTTreeNode) mappingTreeNodes.get(path);
					if (mappingTreeNode != null) {
						// Root exists.
						StringTokenizer tokenizer = new StringTokenizer(fullPath.substring(dotPos + 1), ".");
						String nextElement = null;
						String childPath = null;
						MessageTreeNode recursionPoint = null;
						boolean isRecursive = false;
						while (tokenizer.hasMoreTokens()) {
							nextElement = tokenizer.nextToken();
							// Walk the path until we encounter a child node that does not exist.
							childPath = path + "." + nextElement;
							if (mappingTreeNodes.containsKey(childPath)) {
								mappingTreeNode = (BaseMFTTreeNode) mappingTreeNodes.get(childPath);
								path = childPath;
							} else {
								isRecursive = false;
								int openIndex = TreeNodeLabel.NOT_REPEAT;
								String elemName = nextElement;
								// Segment codes: "name" is NOT_REPEAT, "name[]" is
								// UNSPECIFIED_INDEX, "name[x]" with non-numeric x is ALL_INDEX,
								// and "name[3]" has index 3.
								TreeNodeLabel treeNodeLabel = new TreeNodeLabel(nextElement);
								if (treeNodeLabel != null) {
									elemName = treeNodeLabel.elementName;
									openIndex = treeNodeLabel.index;
								}
								// Check to see if the element is recursive.
								recursionPoint = null;
				
								// Recursion is checked only under message nodes, by searching the
								// ancestor chain for a node with the same element name.
								if (mappingTreeNode instanceof MessageTreeNode) {
									recursionPoint = getRecursionAncestor((MessageTreeNode) mappingTreeNode, elemName, mappingTreeNodes);
								}
								if (recursionPoint != null) {
									isRecursive = true;
								}
								
								if (isRecursive) {
									// The element is recursive.
									if ((openIndex > 0 && recursionPoint instanceof MessageRepeatableTreeNode)
										|| (openIndex < 1 && !(recursionPoint instanceof MessageRepeatableTreeNode))) {
										// The copies are indexed by their paths, and the walk goes
										// on only if childPath now maps to a node; otherwise the
										// loop stops, and an item whose fullPath is still unmapped
										// is logged below.
										Collection recursiveCopy = handleRecursiveNode(recursionPoint, elemName, openIndex, (MessageTreeNode) mappingTreeNode, allNamespaces);
										Iterator iter = recursiveCopy.iterator();
										while (iter.hasNext()) {
											addNodesToRecord((BaseMFTTreeNode) iter.next(), mappingTreeNodes);
										}
										path = childPath;
										mappingTreeNode = (BaseMFTTreeNode) mappingTreeNodes.get(path);
										if (mappingTreeNode == null) {
											break;
										}
									} else {
										// Suffix does not match recursion type (i.e., repeat versus branch).
										handlePseudoBranch(nextElement, tokenizer, mappingTreeNode, path, mappingTreeNodes);
										containsPseudoNodes = true;
										break;
									}
								} else {
									// Element is not recursive.
									if (openIndex == TreeNodeLabel.NOT_REPEAT) {
										handlePseudoBranch(nextElement, tokenizer, mappingTreeNode, path, mappingTreeNodes);
										containsPseudoNodes = true;
										break;
									} else if (openIndex == TreeNodeLabel.UNSPECIFIED_INDEX) {
										handlePseudoBranch(nextElement, tokenizer, mappingTreeNode, path, mappingTreeNodes);
										containsPseudoNodes = true;
										break;
									} else  if (openIndex == TreeNodeLabel.ALL_INDEX) {
										handlePseudoBranch(nextElement, tokenizer, mappingTreeNode, path, mappingTreeNodes);
										containsPseudoNodes = true;
										break;
									} else {
										// Check to see if the repeatable node exists and create the missing instances.
										String repPath = path + "." + elemName + "[]";
										if (mappingTreeNodes.containsKey(repPath)) {
											Object repeatObj = mappingTreeNodes.get(repPath);
											if (repeatObj instanceof MessageRepeatableTreeNode) {
												Collection instances = handleRepeatInstance((MessageRepeatableTreeNode) repeatObj, openIndex, path, elemName, mappingTreeNodes, allNamespaces);
												((List) ((TreeNode) mappingTreeNode).getChildren()).addAll(instances);
												Iterator iter = instances.iterator();
												while (iter.hasNext()) {
													addNodesToRecord((BaseMFTTreeNode) iter.next(), mappingTreeNodes);
												}
												path = childPath;
												mappingTreeNode = (BaseMFTTreeNode) mappingTreeNodes.get(path);
												if (mappingTreeNode == null) {
													break;
												}
											} else {
												handlePseudoBranch(nextElement, tokenizer, mappingTreeNode, path, mappingTreeNodes);
												containsPseudoNodes = true;
												break;
											}
										} else {
											handlePseudoBranch(nextElement, tokenizer, mappingTreeNode, path, mappingTreeNodes);
											containsPseudoNodes = true;
											break;
										}
									}
								}
							}
						}
					} else {
						handleRootPseudoNode(fullPath, mappingTreeNodes, isInput);
						containsPseudoNodes = true;
					}
				}

				// Add the new item's tree node to the results.
				if (mappingTreeNodes.containsKey(fullPath)) {
					mappingItemTreeNodes.add(mappingTreeNodes.get(fullPath));
				} else 	{
					EsqlUtil.logError(new Exception(getClass().toString()+"getMappingTreeNodes(..)"));	
				}
			} else {
				mappingItemTreeNodes.add(mappingTreeNodes.get(fullPath));
			}
		}
		return containsPseudoNodes;
	}

	/**
	 * The pseudo root is indexed and also appended to its side's cached root list, so it appears
	 * in later getInputTreeRoots or getOutputTreeRoots results.
	 */
	private void handleRootPseudoNode(String rootPseudoName, Hashtable mappingTreeNodes, boolean isInput) {
		MfmapFactoryImpl factory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE.getMfmapFactory();
		BaseMFTTreeNode pseudoNode = factory.createPseudoRootNode(rootPseudoName);
		mappingTreeNodes.put(rootPseudoName, pseudoNode);
		if (isInput) {
			inputTreeRoots.add(pseudoNode);
		} else {
			outputTreeRoots.add(pseudoNode);
		}
	}

	/**
	 * Joins the current segment with all remaining tokens, for example "b" followed by "c" and "d"
	 * gives "b.c.d". This empties the tokenizer, so the caller's loop ends. The branch is attached
	 * under the last existing node and indexed.
	 */
	private void handlePseudoBranch(String element, StringTokenizer elemTokens, BaseMFTTreeNode mappingTreeNode, String path, Hashtable mappingTreeNodes) {
		String pseudoBranchName = element;
		while (elemTokens.hasMoreTokens()) {
			pseudoBranchName += "." + elemTokens.nextToken();
		}
		MfmapFactoryImpl mfmapFactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE.getMfmapFactory();
		BaseMFTTreeNode pseudoBranch = mfmapFactory.createPseudoTreeBranch(pseudoBranchName, path);
		((List) ((TreeNode) mappingTreeNode).getChildren()).add(pseudoBranch);
		addNodesToRecord(pseudoBranch, mappingTreeNodes);
	}

	/**
	 * Creates instances for indices 1 to max(index, minOccurs) whose path "element[i]" is not yet
	 * indexed. For example, index 2 and minOccurs 3 with "[1]" present give two new instances. The
	 * number passed to the factory counts only created instances from 1, and repeatSiblings is
	 * shared across them.
	 */
	private Collection handleRepeatInstance(
		MessageRepeatableTreeNode repeatable,
		int index,
		String tablePath,
		String element,
		Hashtable mappingTreeNodes,
		Collection allNamespaces) {
			int maxOccurs = Math.max(index, repeatable.getMinOccurs().intValue()); 
			String repeatPath = tablePath + "." + element;
			Collection repeatInstances = new Vector(maxOccurs);
			String currentIndexString;
			HashSet repeatSiblings = new HashSet();
			// Each generated variable name will differ from the variable names of all its siblings.
			int newIndex = 0;
			for (int i=1; i <= maxOccurs; i++) {
				currentIndexString = Integer.toString(i);  
				// Check for an existing mapping instance node.
				if (!mappingTreeNodes.containsKey(repeatPath + '[' + currentIndexString + ']')) {
					// Instance node does not exist.
					repeatInstances.add(((MessageRepeatableTreeNodeImpl) repeatable).createRepeatInstanceTreeNode(allNamespaces, namespacePrefixes, repeatSiblings, ++newIndex));
				}
			}
			return repeatInstances;
	}

	/**
	 * Walks up from treeNode itself through its parents and stops at the message root or a null
	 * parent. It returns the first node whose item name, up to any "[", equals element. A matching
	 * repeat-all or repeat-instance node is replaced by the repeatable it belongs to, and null
	 * means no recursion.
	 */
	private MessageTreeNode getRecursionAncestor(MessageTreeNode treeNode, String element, Hashtable mappingTreeNodes) {
		boolean isRecursive = false;
		TreeNode ancestorTreeNode = treeNode;
		TreeNode recursiveTreeNode = null;
		MessageTreeNode msgTreeNode = null;
		String ancestorNodeName = "";
		while (!isRecursive
			&& ancestorTreeNode != null
			&& !(ancestorTreeNode instanceof MessageRootTreeNode)) {
			msgTreeNode = (MessageTreeNode) ancestorTreeNode;
			ancestorNodeName = msgTreeNode.getItemName();
			// An ancestor named "Item[2]" is compared as "Item".
			int openIndex = ancestorNodeName.indexOf('[');
			if (openIndex > -1) {
				ancestorNodeName = ancestorNodeName.substring(0, openIndex);
			}
			if (element.equals(ancestorNodeName)) {
				if (ancestorTreeNode instanceof MessageRepeatForAllTreeNode) {
					ancestorTreeNode = ((MessageRepeatForAllTreeNode) ancestorTreeNode).getRepeatFor();
				} else if (ancestorTreeNode instanceof MessageRepeatInstanceTreeNode) {
					ancestorTreeNode = ((MessageRepeatInstanceTreeNode) ancestorTreeNode).getInstanceFor();
				}
				recursiveTreeNode = ancestorTreeNode;
				return (MessageTreeNode) recursiveTreeNode;
			} else {
				ancestorTreeNode = ancestorTreeNode.getParent();
		
			}
		}
		return null;
	}

	/**
	 * For a positive index on a repeatable, the repeatable is copied with its repeat-all node and
	 * existing instances, and more instances are created until their count reaches index; for
	 * example, index 4 with 2 copied instances creates 2 more. Otherwise a single shallow copy is
	 * made. Every returned node is flagged recursive, and the original is flagged not recursive.
	 */
	private Collection handleRecursiveNode(MessageTreeNode recursiveNode, String element, int index, MessageTreeNode recursiveParent, Collection allNamespaces) {
		MfmapFactoryImpl mfmapFactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE.getMfmapFactory();
		Collection recursiveCopy = new Vector( (index > 0) ? index : 1);
		MessageTreeNode recursiveCopyRoot = null;
		MessageTreeNode newInstance = null;
		if (index > 0 && recursiveNode instanceof MessageRepeatableTreeNode) {
			recursiveCopyRoot = (MessageTreeNode)((MessageRepeatableTreeNodeImpl) recursiveNode).shallowClone();
			recursiveCopy.add(recursiveCopyRoot);
			((MessageTreeNode) recursiveCopyRoot).setRecursive(true);
			recursiveCopy.add(((MessageRepeatableTreeNode) recursiveCopyRoot).getRepeatAll());
			((MessageTreeNode) ((MessageRepeatableTreeNode) recursiveCopyRoot).getRepeatAll()).setRecursive(true);
			List instances = ((MessageRepeatableTreeNode) recursiveCopyRoot).getInstances();
			int i = 0;
			for (i = 0; i < instances.size(); i++) {
				newInstance = (MessageRepeatInstanceTreeNode) instances.get(i);
				recursiveCopy.add(newInstance);
				((MessageTreeNode) newInstance).setRecursive(true);
			}
			// Each generated variable name will differ from the variable names of all its siblings.
			HashSet repeatSiblings = new HashSet();
			int newIndex = 0;
			for (; i < index; i++) {
				newInstance = ((MessageRepeatableTreeNodeImpl) recursiveCopyRoot).createRepeatInstanceTreeNode(allNamespaces, namespacePrefixes, repeatSiblings, ++newIndex);
				recursiveCopy.add(newInstance);
				((MessageTreeNode) newInstance).setRecursive(true);
			}
		} else {
			recursiveCopyRoot = (MessageTreeNode)((MessageTreeNodeImpl) recursiveNode).shallowClone();
			recursiveCopy.add(recursiveCopyRoot);
			((MessageTreeNode) recursiveCopyRoot).setRecursive(true);
		}
		recursiveNode.setRecursive(false);
		return recursiveCopy;
	}

	/**
	 * Indexes the node and its whole subtree by tree path; an entry already present under the same
	 * path is replaced.
	 */
	private void addNodesToRecord(BaseMFTTreeNode mappingTreeNode, Hashtable mappingTreeNodes) {
		String path = mappingTreeNode.getTreePath();
		mappingTreeNodes.put(path, mappingTreeNode);
		for (Iterator children = ((TreeNode) mappingTreeNode).getChildren().iterator(); children.hasNext();) {
			addNodesToRecord((BaseMFTTreeNode) children.next(), mappingTreeNodes);
		}
	}
	/**
	 * Splits one path segment into its element name and an index code used by getMappingTreeNodes.
	 */
	static class TreeNodeLabel
	{  
	  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
 
		 /**
		  * These codes are all below 1, so any positive index names a specific 1-based instance.
		  */
		 static final int NOT_REPEAT = -2;
		 static final int ALL_INDEX  = -1;  
		 static final int UNSPECIFIED_INDEX = 0;  
	  String elementName; 
	  int    index;
	  
	  TreeNodeLabel(String elemName)
	  { 
		 elementName = elemName;
		 index       = NOT_REPEAT;
		 
		 // A segment counts as indexed only when it ends in "]" and its first "[" comes after the
		 // first character; "[2]" and "a[2]x" stay NOT_REPEAT with the whole text as the name.
		 if (elemName.endsWith("]"))
		 {
			int openIdx = elemName.indexOf("[");
			if (openIdx > 0) 
			{ 
			   // The text between the first "[" and the final "]" is trimmed, so "a[ ]" gives
			   // UNSPECIFIED_INDEX, "a[ 3 ]" gives 3 and "a[*]" gives ALL_INDEX; a numeric "a[0]"
			   // or "a[-1]" yields the same codes as "[]" and a non-numeric index.
			   String idx = (elemName.substring(openIdx+1, elemName.length()-1)).trim();
			   if (idx.length() == 0)
			   { 
				   elementName = elemName.substring(0, openIdx);
				   index = UNSPECIFIED_INDEX;
			   }
			   else   
			   {  
				   try
				   { 
					   int onextIdx = Integer.parseInt(idx);
					   elementName = elemName.substring(0, openIdx);
					   index = onextIdx;
				   }
				   catch (NumberFormatException ex) 
				   { 
					   elementName = elemName.substring(0, openIdx);
					   index = ALL_INDEX;
				   } 
			   } 
			} 
		 } 
	  } 
	} 
}
