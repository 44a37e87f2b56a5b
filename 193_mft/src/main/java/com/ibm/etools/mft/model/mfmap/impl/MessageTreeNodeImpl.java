/*
 * Builds a tree of mapping nodes from an XML Schema model and exposes the node's own EMF features.
 * Each addDescendants overload handles one kind of schema component (element, model group, group
 * definition, particle, attribute, attribute group, wildcard, complex type): it creates a child
 * node through the factory and recurses into that new child. The recursion threads two pieces of
 * shared state: a running count of nodes added, and a set of item names already found to be
 * recursive. A node that repeats an ancestor is still created, but it is marked recursive and left
 * unexpanded; repeatable nodes then get repeat-for-all and instance siblings through
 * addRepeatSiblings. The remaining methods cover EMF access to features 5 to 7, lazy lookup of the
 * parser domain from the message set cache, cloning, and upward walks for repeat bounds and
 * ancestor checks.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.utilities.xsdhelpers.ComplexTypeDefinitionHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MessageTreeNodeImpl extends BaseMFTTreeNodeImpl implements MessageTreeNode
{
	public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	/**
	 * Threshold for the cheap recursion check. Once the count passes 1000, a node whose name is
	 * already in recursiveNames is marked recursive without walking its ancestors. For example,
	 * the 1001st node named after an earlier recursive element is not expanded.
	 */
	private static final int MAX_NODES = 1000;
	protected static final boolean RECURSIVE_EDEFAULT = false;
	/**
	 * True when the node was judged to repeat an ancestor, so its children were never built. This
	 * is EMF feature 5.
	 */
	protected boolean recursive = RECURSIVE_EDEFAULT;
	protected static final boolean ASSOCIATED_WITH_MESSAGE_DEFINITION_EDEFAULT = false;
	protected boolean associatedWithMessageDefinition = ASSOCIATED_WITH_MESSAGE_DEFINITION_EDEFAULT;
	protected static final String DOMAIN_PARSER_EDEFAULT = null;
	protected String domainParser = DOMAIN_PARSER_EDEFAULT;
	/**
	 * Separates "explicitly set" (even to null) from "never set". getDomainParser(IProject) relies
	 * on this flag to decide whether a lookup is still needed.
	 */
	protected boolean domainParserESet = false;

	protected MessageTreeNodeImpl()
	{
		super();
	}
	
	
	/**
	 * Creates a repeatable node carrying the occurrence bounds and this node's tree path, then
	 * appends it to this node's children. Unlike addMessageTreeNode, it does not copy this node's
	 * domain parser onto the child.
	 */
	private MessageRepeatableTreeNode addMessageRepeatableTreeNode(EObject data, String itemName, int minOccurs, int maxOccurs)
	{
		MfmapFactoryImpl factory = (MfmapFactoryImpl)MfmapPackage.eINSTANCE.getMfmapFactory();
		MessageRepeatableTreeNode newNode = factory.createMessageRepeatableTreeNode(data, itemName, minOccurs, maxOccurs, getTreePath());
		((List)getChildren()).add(newNode);
		return newNode;
	}
	
	/**
	 * Walks from this node (the parent of the item being added) up through every ancestor,
	 * comparing helper-generated names. A match counts only when the names are equal and
	 * non-empty, both objects are element declarations, and both resolved types are complex types
	 * with equal helper names. For any other kind of data, such as model groups or attribute
	 * groups, the result is therefore false.
	 */
	private boolean isRecursive(EObject data, Collection subSchemas, Collection subPrefixes)
	{
		TreeNode node = this;
		boolean isRecursive = false;
		
		MappingItemNameHelper nameHelper = new MappingItemNameHelper();
		String name = nameHelper.getNameForXSDObject(data, subSchemas, subPrefixes);
		
		while (node!=null && !isRecursive) {
						
			EObject compare = (EObject)node.getData();
			
			String compareToName = nameHelper.getNameForXSDObject(compare, subSchemas, subPrefixes);
		
			// An empty name is never treated as a match, so unnamed items cannot make a node
			// recursive.
			if (name.equals(compareToName) && !name.equals("")) {

				if (data instanceof XSDElementDeclaration && compare instanceof XSDElementDeclaration) {
				
					XSDElementDeclaration decl = ((XSDElementDeclaration)data).getResolvedElementDeclaration();
					
					XSDElementDeclaration compareDecl = ((XSDElementDeclaration)compare).getResolvedElementDeclaration();

					XSDTypeDefinition dataType = decl.getTypeDefinition();												
					XSDTypeDefinition compareToType = compareDecl.getTypeDefinition();
					boolean sameTypes = false;

					// If either type is simple or not complex, sameTypes stays false, so an
					// element with a simple type is never considered recursive.
					if (dataType instanceof XSDComplexTypeDefinition && compareToType instanceof XSDComplexTypeDefinition)
					{											
						XSDComplexTypeDefinition xsdType1 = (XSDComplexTypeDefinition)dataType;
						XSDComplexTypeDefinition xsdType2 = (XSDComplexTypeDefinition)compareToType;
						
						String dataTypeName = nameHelper.getNameForComplexTypeDefinition(xsdType1, subSchemas, subPrefixes);
						String compareToTypeName = nameHelper.getNameForComplexTypeDefinition(xsdType2, subSchemas, subPrefixes);
						
						sameTypes =  dataTypeName.equals(compareToTypeName);
					}
			
					if (sameTypes)
					{							
						isRecursive = true;
					}
				}
			}	
			// The walk ends at the top of the tree, where getParent returns null, or at the first
			// match.
			node = node.getParent();
		}
		
		return isRecursive;		
		
	}
	
	/**
	 * The child inherits this node's domain parser, which getAttributeTypeCast later reads when
	 * the child names its own attributes. Because setDomainParser is called, the child's parser
	 * counts as set even when the copied value is null.
	 */
	private MessageTreeNode addMessageTreeNode(EObject data, String itemName)
	{		
		MfmapFactoryImpl factory = (MfmapFactoryImpl)MfmapPackage.eINSTANCE.getMfmapFactory();
		MessageTreeNode newNode = factory.createMessageTreeNode(data, itemName, getTreePath());
		newNode.setDomainParser(getDomainParser());
		((List)getChildren()).add(newNode);
		return newNode;
	}
	
	/**
	 * The repeat-for-all node is added only when the new node has neither a repeat-for-all
	 * ancestor nor a repeatable ancestor. Instance nodes are added only when there is no
	 * repeatable ancestor and fewer than minOccurs instances exist. The count grows by fixed
	 * amounts: for example, with minOccurs 3 at top level, 10 becomes 11 before the repeat-for-all
	 * call and 14 after the instances.
	 */
	private int addRepeatSiblings(MessageRepeatableTreeNode newNode, int minOccurs, Collection subSchemas, Collection subPrefixes, Set recursiveNames, int nodesAdded) 
	{
		boolean hasRepeatableAncestor = newNode.hasRepeatableAncestor();
			
		if (!newNode.hasRepeatForAllAncestor() && !hasRepeatableAncestor) {
			nodesAdded++;			
			newNode.createRepeatForAllTreeNode(subSchemas, subPrefixes, recursiveNames, nodesAdded);
		}
			
		if (!hasRepeatableAncestor && newNode.getInstances().size()<minOccurs) {
			newNode.createRepeatInstanceTreeNode(minOccurs, subSchemas, subPrefixes, recursiveNames, nodesAdded);
			nodesAdded += minOccurs;
		}
				
		return nodesAdded;
	}
		
	/**
	 * Attribute uses are expanded through their attribute declaration, and attribute group
	 * definitions through the group overload. Any other entry in the contents list is ignored.
	 */
	private int addChildrenForAttributeContents(EList contents, Collection subSchemas, Collection subPrefixes, Set recursiveNames, int nodesAdded) {
		for (Iterator iter = contents.iterator(); iter.hasNext();)
		{
			Object child = iter.next();
						
			if (child instanceof XSDAttributeUse) {
				XSDAttributeDeclaration attributeDecl = ((XSDAttributeUse)child).getAttributeDeclaration();
				nodesAdded = addDescendants(attributeDecl, subSchemas, subPrefixes,nodesAdded);
			}
			else if (child instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition attributeGroupDef = (XSDAttributeGroupDefinition) child;
				nodesAdded = addDescendants(attributeGroupDef, subSchemas, subPrefixes, recursiveNames, nodesAdded);
			}
		}
		return nodesAdded;
	}

	/**
	 * A wildcard becomes a single leaf node named by the helper. No recursion check applies and
	 * the count rises by one.
	 */
	protected int addDescendants(XSDWildcard wildcard, int nodesAdded) {
		String wildcardText = new MappingItemNameHelper().getNameForWildcard(wildcard);
		addMessageTreeNode(wildcard, wildcardText);
		nodesAdded++;
		return nodesAdded;
	}
		
	/**
	 * Dispatches on the particle's content. The bounds come from the caller, not from this
	 * particle, so callers choose whether the particle's own occurrence values apply. Content of
	 * an unsupported kind adds no node and only logs an error.
	 */
	protected int addDescendants(XSDParticle particle, int minOccurs, int maxOccurs, Collection subSchemas, Collection subPrefixes, Set recursiveNames, int nodesAdded)
	{
		XSDParticleContent content = particle.getContent();

		if (content instanceof XSDModelGroupDefinition) {
			nodesAdded = addDescendants((XSDModelGroupDefinition)content, minOccurs, maxOccurs, subSchemas, subPrefixes, recursiveNames, nodesAdded);
		} 
		else if (content instanceof XSDElementDeclaration) {
			XSDElementDeclaration decl = (XSDElementDeclaration)content;
			nodesAdded = addDescendants(decl, minOccurs, maxOccurs, subSchemas, subPrefixes, recursiveNames, nodesAdded);
		} 
		else if (content instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup)content;
			nodesAdded = addDescendants(modelGroup, minOccurs, maxOccurs, subSchemas, subPrefixes, recursiveNames, nodesAdded);
		}
		else if (content instanceof XSDWildcard) {
			XSDWildcard wildcard = (XSDWildcard)content;
			nodesAdded = addDescendants(wildcard, nodesAdded);
		} 
		else if (content instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attributeGroupDef = (XSDAttributeGroupDefinition)content;
			nodesAdded = addDescendants(attributeGroupDef, subSchemas, subPrefixes, recursiveNames, nodesAdded);
		}
		else if (content instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attributeDecl = (XSDAttributeDeclaration)content;
			nodesAdded = addDescendants(attributeDecl, subSchemas, subPrefixes, nodesAdded);
		}
		else {
			// The message text comes from the plugin resource bundle. The error is logged rather
			// than thrown, so tree building continues with the next particle.
			EsqlUtil.logError(new InternalError(((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle().getString("Error.unsupportedNode")));
		}
		return nodesAdded;		
	}	
	
	/**
	 * Convenience form that reads minOccurs and maxOccurs from the particle itself before
	 * dispatching.
	 */
	protected int addDescendants(XSDParticle particle, Collection subSchemas, Collection subPrefixes, Set recursiveNames, int nodesAdded)
	{	
		int minOccurs = particle.getMinOccurs();
		int maxOccurs = particle.getMaxOccurs();		
		return addDescendants(particle, minOccurs, maxOccurs, subSchemas, subPrefixes, recursiveNames, nodesAdded);			
	}

	/**
	 * The count is incremented before the node is created. Repeatability depends only on maxOccurs
	 * as judged by MappingUtil.isRepeatable.
	 */
	protected int addDescendants(XSDModelGroupDefinition definition, int minOccurs, int maxOccurs, Collection subSchemas, Collection subPrefixes, Set recursiveNames, int nodesAdded) {

		String itemName;
		MessageTreeNode newNode;
		boolean repeatable = MappingUtil.isRepeatable(maxOccurs);
		itemName = new MappingItemNameHelper().getNameForModelGroupDefinition(definition, subSchemas, subPrefixes);
		++nodesAdded;
		
		if (repeatable) {
			newNode = addMessageRepeatableTreeNode(definition, itemName, minOccurs, maxOccurs);				
		} 
		else {
			newNode = addMessageTreeNode(definition, itemName);
		}	
		
		// After the limit, a name match against recursiveNames alone stops expansion. Before the
		// limit, the full ancestor walk in isRecursive decides.
		if (nodesAdded > MAX_NODES && recursiveNames.contains(itemName))
		{
			newNode.setRecursive(true);
		}
		else if (isRecursive(definition, subSchemas, subPrefixes))
		{
			newNode.setRecursive(true);
			recursiveNames.add(itemName);			
		}
		else {
			
			// Resolving first means a group reference expands to the particles of the group it
			// refers to.
			XSDModelGroupDefinition modelGroupDef = definition.getResolvedModelGroupDefinition();
			
			XSDModelGroup modelGroup = modelGroupDef.getModelGroup();
			
			List particles = modelGroup.getParticles();
				
			for (Iterator iter = particles.iterator(); iter.hasNext();)
			{
				XSDParticle particle = (XSDParticle)iter.next();
				
				int nextMinOcc = particle.getMinOccurs();
				int nextMaxOcc = particle.getMaxOccurs();
				
				// Children are added through the new node, so they attach beneath it and their own
				// recursion checks start their walk from it. Each child particle uses its own
				// occurrence bounds.
				nodesAdded = ((MessageTreeNodeImpl)newNode).addDescendants(particle,nextMinOcc, nextMaxOcc, subSchemas, subPrefixes, recursiveNames, nodesAdded);
			}		
		}
		
		// Repeat siblings are added only after the node's own subtree has been built or skipped.
		if (repeatable) {
			nodesAdded = addRepeatSiblings((MessageRepeatableTreeNode) newNode, minOccurs,subSchemas, subPrefixes, recursiveNames, nodesAdded);
		}	
		return nodesAdded;
	}
	
	/**
	 * Same three-way outcome as for group definitions (limit hit, recursive, or expand), but for
	 * an inline sequence, choice or all group. Its name comes from the helper without schema
	 * prefixes, and no resolution step is needed.
	 */
	protected int addDescendants(XSDModelGroup modelGroup, int minOccurs, int maxOccurs, Collection subSchemas, Collection subPrefixes, Set recursiveNames, int nodesAdded) {

		String itemName;
		MessageTreeNode newNode;

		boolean repeatable = MappingUtil.isRepeatable(maxOccurs);
		itemName = new MappingItemNameHelper().getNameForModelGroup(modelGroup);
		++nodesAdded;
		if (repeatable) {
			newNode = addMessageRepeatableTreeNode(modelGroup, itemName, minOccurs, maxOccurs);				
		} 
		else {
			newNode = addMessageTreeNode(modelGroup, itemName);
		}	
		
		if (nodesAdded > MAX_NODES && recursiveNames.contains(itemName))
		{
			newNode.setRecursive(true);
		}
		else if (isRecursive(modelGroup, subSchemas, subPrefixes))
		{
			newNode.setRecursive(true);
			recursiveNames.add(itemName);			
		}
		else {
				
			List particles = modelGroup.getParticles();
				
			for (Iterator iter = particles.iterator(); iter.hasNext();) {
				XSDParticle particle = (XSDParticle)iter.next();
				
				int nextMinOcc = particle.getMinOccurs();
				int nextMaxOcc = particle.getMaxOccurs();
				
				nodesAdded = ((MessageTreeNodeImpl)newNode).addDescendants(particle,nextMinOcc, nextMaxOcc, subSchemas, subPrefixes, recursiveNames, nodesAdded);
			}		
		}
		
		if (repeatable) {
			nodesAdded = addRepeatSiblings((MessageRepeatableTreeNode) newNode, minOccurs,subSchemas, subPrefixes, recursiveNames, nodesAdded);
		}	
		return nodesAdded;
	}
	
	protected int addDescendants(XSDElementDeclaration decl, int minOccurs, int maxOccurs, Collection subSchemas, Collection subPrefixes, Set recursiveNames, int nodesAdded)
	{	
		
		// The name includes any schema prefixes from subSchemas and subPrefixes. That same name is
		// what recursiveNames stores and checks.
		String itemName = new MappingItemNameHelper().getNameForElementDeclaration(decl, subSchemas, subPrefixes);					
		
		++nodesAdded;
		
		MessageTreeNode newNode;
			
		if (MappingUtil.isRepeatable(maxOccurs)) 
		{		
			newNode = addMessageRepeatableTreeNode(decl, itemName, minOccurs, maxOccurs);						
		}
		else {
			newNode = addMessageTreeNode(decl, itemName);
		}	
		
		if (nodesAdded > MAX_NODES && recursiveNames.contains(itemName))
		{
			newNode.setRecursive(true);
		}
		else if (isRecursive(decl, subSchemas, subPrefixes))
		{
			newNode.setRecursive(true);
			recursiveNames.add(itemName);
		}
		else 
		{ 
			// Resolving handles element references: the type comes from the referenced global
			// element. A simple type yields no children.
			XSDElementDeclaration decl2 = decl.getResolvedElementDeclaration();	
			XSDTypeDefinition definition = decl2.getTypeDefinition();									
			
			if (definition instanceof XSDComplexTypeDefinition) 
			{
				XSDComplexTypeDefinition xsdType = (XSDComplexTypeDefinition)definition;
				// This calls the public overload, which reads each nested particle's own bounds
				// rather than this element's bounds.
				nodesAdded = ((MessageTreeNodeImpl)newNode).addDescendants(xsdType, subSchemas, subPrefixes, recursiveNames, nodesAdded);
			}		
		}
		
		// The instanceof test matches the repeatable decision made above, so repeat siblings
		// follow only repeatable elements.
		if (newNode instanceof MessageRepeatableTreeNode) {
			nodesAdded = addRepeatSiblings((MessageRepeatableTreeNode) newNode, minOccurs,subSchemas, subPrefixes, recursiveNames, nodesAdded);					
		}	
		return nodesAdded;
	}

	/**
	 * Expands a complex type in a fixed order: attributes first, then the attribute wildcard, then
	 * content particles. Every content particle receives the caller's minOccurs and maxOccurs
	 * instead of its own, so the caller's maxOccurs decides repeatability for all of them.
	 */
	protected int addDescendants(XSDComplexTypeDefinition definition, int minOccurs, int maxOccurs, Collection subSchemas, Collection subPrefixes, Set recursiveNames, int nodesAdded) {
		
		EList contents = definition.getAttributeContents();
		
		nodesAdded = addChildrenForAttributeContents(contents, subSchemas, subPrefixes, recursiveNames, nodesAdded);
		
		XSDWildcard wildcard = definition.getAttributeWildcard();
		if (wildcard != null)
		{
			nodesAdded = addDescendants(wildcard, nodesAdded);
		}
		
		ComplexTypeDefinitionHelper helper = ComplexTypeDefinitionHelper.getInstance();
		// When the helper finds no model group, the content type is used instead, but only if it
		// is a particle. Simple content adds nothing more.
		XSDModelGroup modelGroup = helper.getXSDModelGroup(definition);
		
		if (modelGroup != null) {
			List particles = modelGroup.getParticles();
			for (Iterator iter = particles.iterator(); iter.hasNext();)
			{
				XSDParticle particle = (XSDParticle)iter.next();
				
				nodesAdded = addDescendants(particle,minOccurs,maxOccurs, subSchemas, subPrefixes, recursiveNames, nodesAdded);
			}
		} else {
			XSDComplexTypeContent xctc = definition.getContentType();
			if (xctc instanceof XSDParticle) {
				XSDParticle xsdParticle = (XSDParticle) xctc;
				nodesAdded = addDescendants(xsdParticle, minOccurs, maxOccurs, subSchemas, subPrefixes, recursiveNames, nodesAdded);
			} 
		}
		
		return nodesAdded;
	}

	/**
	 * Contents are read from the resolved definition, so a group reference lists the referenced
	 * group's attributes. The node is never repeatable. Here the count is incremented after
	 * creating the node, which gives the same total as the other overloads.
	 */
	protected int addDescendants(XSDAttributeGroupDefinition definition, Collection subSchemas, Collection subPrefixes, Set recursiveNames, int nodesAdded) {
		
		EList contents = definition.getResolvedAttributeGroupDefinition().getContents();							
		
		String objectName = new MappingItemNameHelper().getNameForAttributeGroupDefinition(definition, subSchemas, subPrefixes);					
		
		MessageTreeNode newNode = addMessageTreeNode(definition, objectName);					
		
		++nodesAdded;
						
		if (nodesAdded > MAX_NODES && recursiveNames.contains(objectName))
		{
			newNode.setRecursive(true);
		}
		else if (isRecursive(definition, subSchemas, subPrefixes))
		{
			newNode.setRecursive(true);
			recursiveNames.add(objectName);
		}
		else  
		{
			// Attributes and the wildcard are added beneath the group node rather than beside it.
			nodesAdded = ((MessageTreeNodeImpl)newNode).addChildrenForAttributeContents(contents, subSchemas, subPrefixes, recursiveNames, nodesAdded);
			
			XSDWildcard wildcard = definition.getResolvedAttributeGroupDefinition().getAttributeWildcardContent();
			if (wildcard != null)
			{
				nodesAdded = ((MessageTreeNodeImpl)newNode).addDescendants(wildcard, nodesAdded);
			}
		}		

		return nodesAdded;
	}

	/**
	 * The attribute name is prefixed with a type cast chosen from this node's (the parent's)
	 * domain parser. For example, under domain "XMLNS", a helper name N becomes
	 * "(XML.Attribute)N". Under any other domain or null, N is used unchanged.
	 */
	protected int addDescendants(XSDAttributeDeclaration attributeDecl, Collection subSchemas, Collection subPrefixes, int nodesAdded) 
	{
		MappingItemNameHelper helper = new MappingItemNameHelper();
		String typeCast = getAttributeTypeCast(getDomainParser());
		String itemName = typeCast + helper.getNameForAttributeDeclaration(attributeDecl, subSchemas, subPrefixes);
		addMessageTreeNode(attributeDecl, itemName);
		nodesAdded++;
		return nodesAdded;
	}
	protected EClass eStaticClass() 
	{
		return MfmapPackage.eINSTANCE.getMessageTreeNode();
	}
	
	public boolean isRecursive() {
		return recursive;
	}
		
	/**
	 * Feature ID 5 in the notification matches the case number used for this feature in eGet,
	 * eSet, eUnset and eIsSet.
	 */
	public void setRecursive(boolean newRecursive) {
		boolean oldRecursive = recursive;
		recursive = newRecursive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldRecursive, recursive));
	}
	
	public boolean isAssociatedWithMessageDefinition() {
		return associatedWithMessageDefinition;
	}
	
	public void setAssociatedWithMessageDefinition(boolean newAssociatedWithMessageDefinition) {
		boolean oldAssociatedWithMessageDefinition = associatedWithMessageDefinition;
		associatedWithMessageDefinition = newAssociatedWithMessageDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAssociatedWithMessageDefinition, associatedWithMessageDefinition));
	}
	
	public String getDomainParser() {
		return domainParser;
	}
	
	/**
	 * Marks the feature as set even when the new value is null. The notification's final argument
	 * reports whether the feature was unset before this call.
	 */
	public void setDomainParser(String newDomainParser) {
		String oldDomainParser = domainParser;
		domainParser = newDomainParser;
		boolean oldDomainParserESet = domainParserESet;
		domainParserESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDomainParser, domainParser, !oldDomainParserESet));
	}
	
	/**
	 * Restores null and clears the set flag, so the next getDomainParser(IProject) call with a
	 * project looks the parser up again.
	 */
	public void unsetDomainParser() {
		String oldDomainParser = domainParser;
		boolean oldDomainParserESet = domainParserESet;
		domainParser = DOMAIN_PARSER_EDEFAULT;
		domainParserESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldDomainParser, DOMAIN_PARSER_EDEFAULT, oldDomainParserESet));
	}
	
	public boolean isSetDomainParser() {
		return domainParserESet;
	}
	
	/**
	 * Always creates a plain MessageTreeNode through the factory, even when this node is a
	 * subclass. Because each child is cloned through its own shallowClone, the whole subtree of
	 * MessageTreeNode children is copied.
	 */
	public BaseMFTTreeNode shallowClone()
	{			
		MessageTreeNode newNode = MfmapPackage.eINSTANCE.getMfmapFactory().createMessageTreeNode();
		setCloneData(this, newNode);
		return newNode;
	}
	
	protected void setCloneData(MessageTreeNode original, MessageTreeNode destination)
	{
		// The destination refers to the same data object as the original.
		destination.setData(original.getData());					
		if (original.isAssociatedWithMessageDefinition())
			destination.setAssociatedWithMessageDefinition(original.isAssociatedWithMessageDefinition());
		// Children that are not MessageTreeNode instances are skipped and do not appear in the
		// copy.
		if (!original.getChildren().isEmpty())
		{
			List children = destination.getChildren();
			for (Iterator iter = original.getChildren().iterator(); iter.hasNext();)
			{
				Object child = iter.next();
				if (child instanceof MessageTreeNode)
				{
					children.add(((MessageTreeNode)child).shallowClone());
				}
			}									
		}
		// The item name and domain parser are copied only when set, so an unset state stays unset
		// on the copy instead of becoming an explicit null.
		if(original.isSetItemName())
		{
			destination.setItemName(original.getItemName());
		}			
		destination.setRepresentBrokenReference(original.isRepresentBrokenReference());	
		
		destination.setRecursive(original.isRecursive());			
		
		if(original.isSetDomainParser())
		{
			destination.setDomainParser(original.getDomainParser());					
		}
	}
	
	/**
	 * Returns null for a node not tied to a message definition. An explicitly set value, or a call
	 * with no project, returns the stored field. Otherwise the parser is looked up through the
	 * chain element or MRMessage, then message set folder, then cache, then parser domain. Any
	 * missing link gives null.
	 */
	public String getDomainParser(IProject project) 
	{
		if (!isAssociatedWithMessageDefinition())
		{
			return null;
		}
		
		if (project == null || isSetDomainParser())
		{
			return getDomainParser();
		}
		else
		{
			EObject obj = (EObject)getData();
			MRMessage msg = null;
			IFolder messageSetFolder = null;
			String parser = null;
			if (obj instanceof XSDElementDeclaration)
			{
				msg = MappingUtil.getMRMessage((XSDElementDeclaration)obj);
			}
			else if (obj instanceof MRMessage)
			{
				msg = (MRMessage)obj;
			}
			if (msg != null)
			{
				messageSetFolder = MappingUtil.getMessageSetFolder(project, msg);
			}
			IMessageSetCache messageSetCache = null;
			if (messageSetFolder != null)
			{
				messageSetCache = MessageSetCacheManager.getInstance().getMessageSetCache(messageSetFolder);
			}
			if (messageSetCache != null)
			{
				parser = messageSetCache.getMessageSetParserDomain();
			}
			// The lookup result is stored even when null, which sets the flag. A second call with
			// the same or any project therefore returns the stored value without searching again.
			setDomainParser(parser);
			return parser;
		}
	}

	/**
	 * Unlike the protected overload, each content particle here uses its own occurrence bounds.
	 */
	public int addDescendants(XSDComplexTypeDefinition definition, Collection subSchemas, Collection subPrefixes, Set recursiveNames, int nodesAdded) {
		EList contents = definition.getAttributeContents();
		
		nodesAdded = addChildrenForAttributeContents(contents, subSchemas, subPrefixes, recursiveNames, nodesAdded);
		
		XSDWildcard wildcard = definition.getAttributeWildcard();
		if (wildcard != null)
		{
			nodesAdded = addDescendants(wildcard, nodesAdded);
		}
		
		XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(definition);
		
		if (modelGroup != null) {
			List particles = modelGroup.getParticles();
			for (Iterator iter = particles.iterator(); iter.hasNext();)
			{
				XSDParticle particle = (XSDParticle)iter.next();
				
				int maxOccurs = particle.getMaxOccurs();
				
				nodesAdded = addDescendants(particle, particle.getMinOccurs(), maxOccurs, subSchemas, subPrefixes, recursiveNames, nodesAdded);
			}
		} else {
			// The complexTypeDefinition doesn't have a modelGroup
			// We may have a simpleType or a mixed content
			XSDComplexTypeContent xctc = definition.getContentType();
			if (xctc instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle) xctc;
				XSDParticleContent xpc = particle.getContent();
				// When the content particle holds a group reference, the referenced group's
				// particles are expanded directly under this node, with no node created for the
				// group itself.
				if (xpc instanceof XSDModelGroupDefinition) {
					List particles = ((XSDModelGroupDefinition)xpc).getResolvedModelGroupDefinition().getModelGroup().getParticles();
					for (Iterator iter = particles.iterator(); iter.hasNext();)
					{
						XSDParticle p = (XSDParticle)iter.next();					
						nodesAdded = addDescendants(p,subSchemas, subPrefixes, recursiveNames, nodesAdded);
					}
				} else {
					nodesAdded = addDescendants(particle, subSchemas, subPrefixes, recursiveNames, nodesAdded);
				}
			}
		}
		
		return nodesAdded;
	}

	/**
	 * Group-like data (model group, group definition, attribute group) has no repeat bound and
	 * yields null. A repeat-for-all node is bounded by its own repeatFor item. Otherwise the
	 * method walks upward until it reaches a repeat-for-all ancestor, or returns null at the top.
	 */
	public TransformMappingItem getRepeatBound() {
		EObject data = (EObject)getData();		
		
		if (data instanceof XSDModelGroup || data instanceof XSDModelGroupDefinition || data instanceof XSDAttributeGroupDefinition) {
			return null;
		}	

		MfmapFactoryImpl factory = (MfmapFactoryImpl)MfmapPackage.eINSTANCE.getMfmapFactory();
		
		if (this instanceof MessageRepeatForAllTreeNode) {
			return factory.createTransformMappingItem(((MessageRepeatForAllTreeNode)this).getRepeatFor());
		}
		BaseMFTTreeNode predecessor = this;
		BaseMFTTreeNode ancestor = (BaseMFTTreeNode)getParent();
		
		while (ancestor != null) {		
			EObject ancData = (EObject)ancestor.getData();
			// Group-like ancestors that are not repeat-for-all are passed over without updating
			// predecessor. Predecessor therefore stays the nearest non-group node on the path.
			if (ancData instanceof XSDModelGroup || ancData instanceof XSDModelGroupDefinition || ancData instanceof XSDAttributeGroupDefinition) {
				if (ancestor instanceof MessageRepeatForAllTreeNode) {
					
					TransformMappingItem mappingItem = factory.createTransformMappingItem(predecessor);
					
					String predecessorName = mappingItem.getName();
			
					// Replaces the last subscript with an empty one, or appends one. For example,
					// "Item[3]" becomes "Item[]" and "Item" becomes "Item[]". Everything after the
					// last '[' is dropped.
					int subscriptIndex = predecessorName.lastIndexOf('[');
					if (subscriptIndex > -1) {
						mappingItem.setName(predecessorName.substring(0,subscriptIndex)+"[]");
					}
					else {
						mappingItem.setName(predecessorName + "[]");
					}
			
					String esqlName = mappingItem.getEsqlPath();
			
					int esqlIndex = esqlName.lastIndexOf('[');
					if (esqlIndex > -1) {
						mappingItem.setEsqlPath(esqlName.substring(0,esqlIndex)+"[]");					
					}
					else {
						mappingItem.setEsqlPath(esqlName + "[]");
					}
					
					return mappingItem;
				}
			} 
			else if (ancestor instanceof MessageRepeatForAllTreeNode) {
				return factory.createTransformMappingItem(((MessageRepeatForAllTreeNode)ancestor).getRepeatFor());
			}	
			else {
				predecessor = ancestor;
			}
			ancestor = (BaseMFTTreeNode)ancestor.getParent();
		}
		
		return null;		
		
	}

	/**
	 * The check starts with this node itself but only considers nodes that have a parent. This
	 * node is returned if it is a repeat-for-all node, while a parentless root is never returned.
	 */
	public MessageRepeatForAllTreeNode getRepeatForAllAncestor() 
	{
		MessageTreeNode node = this;
		MessageTreeNode parent = (MessageTreeNode)node.getParent();
		
		while (parent != null) {
			if (node instanceof MessageRepeatForAllTreeNode) {				
				return (MessageRepeatForAllTreeNode)node;
			}			
			node = parent;
			parent = (MessageTreeNode)node.getParent();
		}
		return null;
	}

	/**
	 * This node itself is not checked. The walk stops at the MessageRootTreeNode without testing
	 * it, and every ancestor below it is cast to MessageTreeNode.
	 */
	public boolean hasRecursiveAncestor() {
		boolean hasRecursiveAncestor = false;
		MessageTreeNode ancestor = (MessageTreeNode)getParent();
		while (ancestor != null && !(ancestor instanceof MessageRootTreeNode) &&!hasRecursiveAncestor) {
			hasRecursiveAncestor = ancestor.isRecursive();
			ancestor = (MessageTreeNode)ancestor.getParent();
		}
		return hasRecursiveAncestor;
	}

	/**
	 * Only true ancestors below the root count; this node's own type is ignored. This is why
	 * addRepeatSiblings can ask a freshly created repeatable node about its ancestors without that
	 * node counting itself.
	 */
	public boolean hasRepeatableAncestor() 
	{
		boolean hasRepeatableAncestor = false;
		TreeNode ancestor = getParent();
		while (ancestor != null && !(ancestor instanceof MessageRootTreeNode) && !hasRepeatableAncestor) {
			hasRepeatableAncestor = ancestor instanceof MessageRepeatableTreeNode;
			ancestor = ancestor.getParent();
		}
		return hasRepeatableAncestor;
	}

	/**
	 * Depth-first search over all descendants, returning at the first repeatable child found.
	 * Every child is cast to MessageTreeNode.
	 */
	public boolean hasRepeatableDescendant() {
		boolean hasRepeatableDescendant = false;
		Iterator iter = getChildren().iterator();
		while (!hasRepeatableDescendant && iter.hasNext()) {
			MessageTreeNode child = (MessageTreeNode)iter.next();
			if (child instanceof MessageRepeatableTreeNode) {
				return true;
			}
			hasRepeatableDescendant = child.hasRepeatableDescendant();
		}
		return hasRepeatableDescendant;
	}

	/**
	 * Same walk as getRepeatForAllAncestor, and like it, this node counts only when it has a
	 * parent.
	 */
	public boolean hasRepeatForAllAncestor() {
		MessageTreeNode node = this;
		MessageTreeNode parent = (MessageTreeNode)node.getParent();
		
		while (parent != null) {
			if (node instanceof MessageRepeatForAllTreeNode) {
				return true;
			}
			node = parent;
			parent = (MessageTreeNode)node.getParent();
		}
		return false;
	}
	
	/**
	 * Compares against four domain names, ignoring case. Any other value, or null, gives the empty
	 * prefix.
	 */
	private String getAttributeTypeCast(String domainParser)
	{
		String typeCast = "";
		if (domainParser != null && ("XML".equalsIgnoreCase(domainParser) || "XMLNS".equalsIgnoreCase(domainParser) || "JMSMap".equalsIgnoreCase(domainParser) || "JMSStream".equalsIgnoreCase(domainParser)))
		
		{
			typeCast = "(XML.Attribute)";
		}
		return typeCast;
	}
	
	/**
	 * Feature 0 is the parent container: re-parenting first detaches the node from its old
	 * container. Feature 1 adds the node to the children list without triggering another inverse
	 * update. A negative ID means containment through an opposite feature of the other object.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * When the node is contained through feature 0, the container is asked to remove it from its
	 * feature 1 (children) list, which keeps both ends consistent.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID() >= 0) {
			switch (eContainerFeatureID()) {
				case 0:
					return eInternalContainer().eInverseRemove(this, 1, TreeNode.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eInternalContainer().eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID(), null, msgs);
	}

	/**
	 * Feature IDs 0 to 7 map to parent, children, data, item name, broken-reference flag,
	 * recursive, associated-with-definition and domain parser. Boolean features are returned
	 * boxed.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				if (resolve) return getData();
				return basicGetData();
			case 3:
				return getItemName();
			case 4:
				return isRepresentBrokenReference() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return isRecursive() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isAssociatedWithMessageDefinition() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return getDomainParser();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Setting the children feature replaces the whole list: it is cleared first, then filled from
	 * the given collection.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((TreeNode)newValue);
				return;
			case 1:
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2:
				setData((EObject)newValue);
				return;
			case 3:
				setItemName((String)newValue);
				return;
			case 4:
				setRepresentBrokenReference(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setRecursive(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setAssociatedWithMessageDefinition(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setDomainParser((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Feature 7 is unset through unsetDomainParser so the set flag is cleared; setting null would
	 * instead leave the feature marked as set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((TreeNode)null);
				return;
			case 1:
				getChildren().clear();
				return;
			case 2:
				setData((EObject)null);
				return;
			case 3:
				unsetItemName();
				return;
			case 4:
				setRepresentBrokenReference(false);
				return;
			case 5:
				setRecursive(RECURSIVE_EDEFAULT);
				return;
			case 6:
				setAssociatedWithMessageDefinition(ASSOCIATED_WITH_MESSAGE_DEFINITION_EDEFAULT);
				return;
			case 7:
				unsetDomainParser();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Features 5 and 6 count as set only when they differ from false. Feature 7 uses the flag, so
	 * an explicit null counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return data != null;
			case 3:
				return isSetItemName();
			case 4:
				return representBrokenReference;
			case 5:
				return recursive != RECURSIVE_EDEFAULT;
			case 6:
				return associatedWithMessageDefinition != ASSOCIATED_WITH_MESSAGE_DEFINITION_EDEFAULT;
			case 7:
				return isSetDomainParser();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * An unset domain parser prints as "<unset>", while one explicitly set to null prints as
	 * "null".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (recursive: ");
		result.append(recursive);
		result.append(", associatedWithMessageDefinition: ");
		result.append(associatedWithMessageDefinition);
		result.append(", domainParser: ");
		if (domainParserESet) result.append(domainParser); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //MessageTreeNodeImpl
