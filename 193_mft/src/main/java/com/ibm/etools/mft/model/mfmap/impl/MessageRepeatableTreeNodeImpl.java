/*
 * Models one node of a mapping tree that stands for a repeating XSD element or group, using the
 * EMF model framework. It keeps the occurrence bounds, a list of numbered instance nodes and an
 * optional "[All]" node, and keeps the two-way links to them in step through the inverse add and
 * remove handlers. The two create methods build those nodes as siblings placed right after this
 * node in the parent's children, then fill them from the XSD schema via createDescendants unless
 * the node is recursive. The reflective get, set, unset and is-set methods route each numeric
 * feature ID to the matching accessor.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.edit.tree.impl.TreeNodeImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

public class MessageRepeatableTreeNodeImpl extends MessageTreeNodeImpl implements MessageRepeatableTreeNode 
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Both bounds default to 1. eIsSet compares the current value with this default using equals,
	 * so a bound explicitly set to 1 still reports as not set.
	 */
	protected static final Integer MIN_OCCURS_EDEFAULT = new Integer(1);

	protected Integer minOccurs = MIN_OCCURS_EDEFAULT;

	protected static final Integer MAX_OCCURS_EDEFAULT = new Integer(1);

	protected Integer maxOccurs = MAX_OCCURS_EDEFAULT;

	/**
	 * Created on first call to getInstances; eIsSet and other code that must not create the list
	 * read this field directly.
	 */
	protected EList instances = null;

	protected MessageRepeatForAllTreeNode repeatAll = null;

	/**
	 * Records whether repeatAll has been set at all, even to null, so an explicit null can be told
	 * apart from never set. setRepeatAll and basicSetRepeatAll make it true; the unset methods
	 * make it false.
	 */
	protected boolean repeatAllESet = false;

	/**
	 * Constructor for MessageRepeatableTreeNodeImpl.
	 */
	protected MessageRepeatableTreeNodeImpl() 
	{
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() 
	{
		return MfmapPackage.eINSTANCE.getMessageRepeatableTreeNode();
	}

	/**
	 * @see com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode#getMinOccurs()
	 */
	public Integer getMinOccurs() 
	{
		return minOccurs;
	}

	/**
	 * @see com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode#setMinOccurs(Integer)
	 */
	public void setMinOccurs(Integer newMinOccurs) 
	{
		Integer oldMinOccurs = minOccurs;
		minOccurs = newMinOccurs;
		// The notification is built only when an adapter is listening. It carries the feature ID 8
		// and both the old and new values.
		if (eNotificationRequired())
			eNotify
				(new ENotificationImpl
					(this, Notification.SET, 8, oldMinOccurs, minOccurs));
	}

	/**
	 * @see com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode#getMaxOccurs()
	 */
	public Integer getMaxOccurs() 
	{
		return maxOccurs;
	}

	/**
	 * @see com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode#setMaxOccurs(Integer)
	 */
	public void setMaxOccurs(Integer newMaxOccurs) 
	{
		Integer oldMaxOccurs = maxOccurs;
		maxOccurs = newMaxOccurs;
		if (eNotificationRequired())
			eNotify
				(new ENotificationImpl
					(this, Notification.SET, 9, oldMaxOccurs, maxOccurs));
	}

	/**
	 * @see com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode#getInstances()
	 */
	public EList getInstances() 
	{
		if (instances == null) 
		{
			// The inverse list is typed to instance nodes, owned by this node as feature 10, and
			// paired with feature 8 on each instance. Adding to or removing from it therefore also
			// updates that back reference on the instance, and reading from it resolves proxies.
			instances =
				new EObjectWithInverseResolvingEList(MessageRepeatInstanceTreeNode.class, this, 10, 8);
		}
		return instances;
	}
	/**
	 * @see com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode#getRepeatAll()
	 */
	public MessageRepeatForAllTreeNode getRepeatAll() 
	{
		// A proxy is swapped for the real object the first time it is read. A RESOLVE notification
		// is sent only if resolution produced a different object.
		if (repeatAll != null && repeatAll.eIsProxy()) {
			MessageRepeatForAllTreeNode oldRepeatAll = repeatAll;
			repeatAll = (MessageRepeatForAllTreeNode)EcoreUtil.resolve(repeatAll, this);
			if (repeatAll != oldRepeatAll) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 11, oldRepeatAll, repeatAll));
			}
		}
		return repeatAll;
	}

	/**
	 * Returns the raw field without resolving a proxy; eGet uses this when resolve is false.
	 */
	public MessageRepeatForAllTreeNode basicGetRepeatAll() 
	{
		return repeatAll;
	}

	/**
	 * Sets the field without touching the other end's back reference. The notification is added to
	 * the caller's chain instead of being sent. The last flag is true only when the feature goes
	 * from unset to set.
	 */
	public NotificationChain basicSetRepeatAll(MessageRepeatForAllTreeNode newRepeatAll, NotificationChain msgs) 
	{
		MessageRepeatForAllTreeNode oldRepeatAll = repeatAll;
		repeatAll = newRepeatAll;
		boolean oldRepeatAllESet = repeatAllESet;
		repeatAllESet = true;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldRepeatAll, newRepeatAll, !oldRepeatAllESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @see com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode#setRepeatAll(MessageRepeatForAllTreeNode)
	 */
	public void setRepeatAll(MessageRepeatForAllTreeNode newRepeatAll) 
	{
		// For a new value, the old target is detached from its feature 8 and the new one is
		// attached. Then the local field is set, and everything is sent in one dispatch. All these
		// messages share one chain so listeners see them together.
		if (newRepeatAll != repeatAll) {
			NotificationChain msgs = null;
			if (repeatAll != null)
				msgs = ((InternalEObject)repeatAll).eInverseRemove(this, 8, MessageRepeatForAllTreeNode.class, msgs);
			if (newRepeatAll != null)
				msgs = ((InternalEObject)newRepeatAll).eInverseAdd(this, 8, MessageRepeatForAllTreeNode.class, msgs);
			msgs = basicSetRepeatAll(newRepeatAll, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			// Re-setting the same value changes no links but still marks the feature as set. It
			// sends a notification with equal old and new values.
			boolean oldRepeatAllESet = repeatAllESet;
			repeatAllESet = true;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 11, newRepeatAll, newRepeatAll, !oldRepeatAllESet));
		}
	}

	public NotificationChain basicUnsetRepeatAll(NotificationChain msgs) 
	{
		MessageRepeatForAllTreeNode oldRepeatAll = repeatAll;
		repeatAll = null;
		boolean oldRepeatAllESet = repeatAllESet;
		repeatAllESet = false;
		if (eNotificationRequired()) {
			// The is-set-change flag is the previous repeatAllESet, so unsetting a never-set
			// feature is not reported as a change of set state.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 11, oldRepeatAll, null, oldRepeatAllESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @see com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode#unsetRepeatAll()
	 */
	public void unsetRepeatAll() 
	{
		// With a current target, its back reference is removed first, then the field is cleared.
		// With none, only the set flag is cleared and announced.
		if (repeatAll != null) {
			NotificationChain msgs = null;
			msgs = ((InternalEObject)repeatAll).eInverseRemove(this, 8, MessageRepeatForAllTreeNode.class, msgs);
			msgs = basicUnsetRepeatAll(msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			boolean oldRepeatAllESet = repeatAllESet;
			repeatAllESet = false;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.UNSET, 11, null, null, oldRepeatAllESet));
		}
	}

	/**
	 * @see com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode#isSetRepeatAll()
	 */
	public boolean isSetRepeatAll() 
	{
		return repeatAllESet;
	}

	/**
	 * Create children for a repeating element.
	 *
	 * @param	parentNode	The node to add the children to.
	 * @param	data	The XSD component associated with this element.
	 * @param	minOccurs	The minOccurs for this element.
	 * @param	maxOccurs	The maxOccurs for this element.
	 * @param	typeCache  The types for all dependant components of the item.
	 * @param	elementCache  The XSD elements from the message definition, used for resolving XSD element references eg <xsd:element ref="aa"/>.
	 * @param	nodeCache	The nodes already created.
	 * @param	count	The count of the current nodes in the tree.
	 */
	public int createDescendants
		(MessageTreeNode parentNode,
		EObject data,
		Integer minOccurs,
		Integer maxOccurs,
		Collection typeCache,
		Collection elementCache,
		Set nodeCache,
		int count) 
	{
		// The count is threaded through every addDescendants call and returned, so the caller's
		// running node count includes whatever was added. For an element, the referenced
		// declaration is resolved first and its type is used. Only complex types add children; a
		// simple type returns the count unchanged.
		if (data instanceof XSDElementDeclaration) 
		{
			XSDTypeDefinition type = ((XSDElementDeclaration)data).getResolvedElementDeclaration().getTypeDefinition();
			if (type instanceof XSDComplexTypeDefinition)
				count = parentNode.addDescendants((XSDComplexTypeDefinition)type, typeCache, elementCache, nodeCache, count);
		}
		else 
		{
			// For a model group, each particle is expanded with its own bounds from getMinOccurs
			// and getMaxOccurs, not the bounds passed in.
			if (data instanceof XSDModelGroup) 
			{
				for (Iterator iter = ((XSDModelGroup)data).getParticles().iterator();
					iter.hasNext();
					) 
				{
					XSDParticle xsdParticle = (XSDParticle)iter.next();
					count =
						((MessageTreeNodeImpl)parentNode).addDescendants(
							xsdParticle,
							xsdParticle.getMinOccurs(),
							xsdParticle.getMaxOccurs(),
							typeCache,
							elementCache,
							nodeCache,
							count);
				}
			}
			else if (data instanceof XSDModelGroupDefinition)
			{
		        // A group definition may be a reference, so it is resolved before its model
		        // group's particles are walked, the same way as above.
		        XSDModelGroup mg = ((XSDModelGroupDefinition)data).getResolvedModelGroupDefinition().getModelGroup();
		        for (Iterator iter=mg.getParticles().iterator(); iter.hasNext();)
		        {
                    XSDParticle xsdParticle = (XSDParticle)iter.next();
                    count =
                    	((MessageTreeNodeImpl)parentNode).addDescendants(
                            xsdParticle,
                            xsdParticle.getMinOccurs(),
                            xsdParticle.getMaxOccurs(),
                            typeCache,
                            elementCache,
                            nodeCache,
                            count);
		        }
		        
			}
			else 
			{
				// Any other kind of data is logged as an internal error, and no children are
				// added.
				EsqlUtil.logError(new InternalError());
			}
		}
		return count;
	}

	/**
	 * Creates the "[All]" node for this repeatable node and inserts it right after this node in the parent's children.
	 */
	public MessageRepeatForAllTreeNode createRepeatForAllTreeNode(Collection typeCache, Collection elementCache, Set nodeCache, int count) 
	{
		// The new node takes the same XSD data as this node, the display name plus "[All]", and
		// the parent's tree path. So it sits at the same level as this repeatable node.
		MfmapFactoryImpl mfmapFactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE.getMfmapFactory();
		EObject dataObj = (EObject) getData();
		MessageRepeatForAllTreeNode repeatFor = mfmapFactory.createMessageRepeatForAllTreeNode(
				dataObj, 
				(new MappingItemNameHelper().getMappingNodeDisplayName(dataObj, typeCache, elementCache)) + "[All]", 
				((BaseMFTTreeNode)getParent()).getTreePath());
		count++;
		repeatFor.setRecursive(isRecursive());
		repeatFor.setRepeatFor(this);
		// Inserting at this node's index plus one places the "[All]" node directly after it. For
		// example, with children [A, R, B] and R at index 1, the result is [A, R, All, B].
		int index = getParent().getChildren().indexOf(this);
		((List)(getParent().getChildren())).add(index + 1, repeatFor);
		// A recursive node gets an empty "[All]" node; otherwise its children are built from the
		// same data and bounds as this node.
		if (!isRecursive()) 
		{
			createDescendants(repeatFor, dataObj, minOccurs, maxOccurs, typeCache, elementCache, nodeCache, count);
		}
		return repeatFor;
	}	

	/**
	 * Creates the next numbered instance node ("[n]") for this repeatable node.
	 */
	public MessageRepeatInstanceTreeNode createRepeatInstanceTreeNode(Collection typeCache, Collection elementCache, Set nodeCache, int count) 
	{
		MfmapFactoryImpl mfmapFactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE.getMfmapFactory();
		// The instance number in the name is the current instance count plus one, read before the
		// new node is linked. With two instances already present, the new name ends in "[3]".
		EObject dataObj = (EObject) getData();
		
		// Create the new instance tree node  as a child of this repeatable tree node's parent.
		MessageRepeatInstanceTreeNode repeatInstance = mfmapFactory.createMessageRepeatInstanceTreeNode(
				dataObj, 
				(new MappingItemNameHelper().getMappingNodeDisplayName(dataObj, typeCache, elementCache) +
				"["
				+ (getInstances().size()+1)
				+ "]"), 
				((BaseMFTTreeNode)getParent()).getTreePath());
		count++;
		repeatInstance.setRecursive(isRecursive());
		repeatInstance.setInstanceFor(this);
		
		// Add the new repeat instance node to this repeatable tree node's parent's children.
		int position=getInstances().indexOf(repeatInstance)+getParent().getChildren().indexOf(this)+1;
		if (isSetRepeatAll()){
			position++;
		}
		((List)(getParent().getChildren())).add(position, repeatInstance);
		
		// Add children of the new repeat instance node.
		if (!isRecursive()) 
		{
			// Children are built from the data field rather than the resolved dataObj used for the
			// name.
			createDescendants(repeatInstance, data, minOccurs, maxOccurs, typeCache, elementCache, nodeCache, count);
		}
		return repeatInstance;
	}

	/**
	 * Create some repeats instance nodes after the fact, and populate them with child nodes
	 * @param	size	The number of repeats
	 * @param	typeCache  The types for all dependant components of the item.
	 * @param	elementCache  The XSD elements from the message definition, used for resolving XSD element references eg <xsd:element ref="aa"/>.
	 * @param	nodeCache	The nodes already created.
	 * @param	count	The count of the current nodes in the tree.
	 */
	public Collection createRepeatInstanceTreeNode
		(int size,
		Collection typeCache,
		Collection elementCache,
		Set nodeCache,
		int count)
	{
		// Each iteration adds one to the local count and passes it on; the caller's count is not
		// changed. Nodes are returned in creation order and numbered one after another from the
		// current instance count. A size of zero or less returns an empty list.
		ArrayList newNodes = new ArrayList();
		
		for (int i = 0; i < size; i++){
			count++;
			newNodes.add(createRepeatInstanceTreeNode(typeCache, elementCache, nodeCache, count));
		}
		
		return newNodes;
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseAdd(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseAdd
		(InternalEObject otherEnd,
		int featureID,
		Class inverseClass,
		NotificationChain msgs) 
	{
		if (featureID >= 0) 
		{
			switch (eDerivedStructuralFeatureID(featureID, inverseClass)) 
			{
				// Setting the parent first removes this node from any previous container, so a
				// node never has two containers at once.
				case 0 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1 :
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 10 :
					return ((InternalEList)getInstances()).basicAdd(otherEnd, msgs);
				// A new "[All]" node replaces any existing one. The old one has its back reference
				// (feature 8) removed before the field is set.
				case 11 :
					if (repeatAll != null)
						msgs = ((InternalEObject)repeatAll).eInverseRemove(this, 8, MessageRepeatForAllTreeNode.class, msgs);
					return basicSetRepeatAll((MessageRepeatForAllTreeNode) otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, inverseClass, msgs);
		} 
		else 
		{
			// A negative ID means containment through a reference with no opposite feature on this
			// class; the container is still set up the same way.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseRemove
		(InternalEObject otherEnd,
		int featureID,
		Class inverseClass,
		NotificationChain msgs) 
	{
		if (featureID >= 0) 
		{
			switch (eDerivedStructuralFeatureID(featureID, inverseClass)) 
			{
				case 0 :
					return eBasicSetContainer(null, 0, msgs);
				case 1 :
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 10 :
					return ((InternalEList)getInstances()).basicRemove(otherEnd, msgs);
				// Removal clears repeatAll and its set flag without checking that otherEnd is the
				// current value.
				case 11 :
					return basicUnsetRepeatAll(msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, inverseClass, msgs);
		} 
		else 
		{
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eBasicRemoveFromContainer(NotificationChain)
	 */
	public NotificationChain eBasicRemoveFromContainer
		(NotificationChain msgs) 
	{
		if (eContainerFeatureID() >= 0) 
		{
			switch (eContainerFeatureID()) 
			{
				// Container feature 0 means this node is held as a child, so it is removed from
				// the container's children list (feature 1).
				case 0 :
					return eInternalContainer().eInverseRemove(this, 1, TreeNode.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		} 
		else 
		{
			// The negative container ID is mapped back to the container's own feature ID by
			// subtracting it from the framework's opposite-feature base.
			return eInternalContainer().eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID(), null, msgs);
		}
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{
		// Feature IDs 0-7 are inherited; 8 minOccurs, 9 maxOccurs, 10 instances, 11 repeatAll.
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0 :
				return getParent();
			case 1 :
				return getChildren();
			case 2 :
				if (resolve) return getData();
				return basicGetData();
			case 3 :
				return getItemName();
			case 4 :
				// Boolean features are returned as shared Boolean instances, as the reflective API
				// needs objects.
				return isRepresentBrokenReference() ? Boolean.TRUE : Boolean.FALSE;
			case 5 :
				return isRecursive() ? Boolean.TRUE : Boolean.FALSE;
			case 6 :
				return isAssociatedWithMessageDefinition() ? Boolean.TRUE : Boolean.FALSE;
			case 7 :
				return getDomainParser();
			case 8 :
				return getMinOccurs();
			case 9 :
				return getMaxOccurs();
			case 10 :
				return getInstances();
			case 11 :
				if (resolve) return getRepeatAll();
				return basicGetRepeatAll();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(EStructuralFeature, Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0 :
				setParent((TreeNode) newValue);
				return;
			// Many-valued features are replaced wholesale. Clearing first lets the inverse lists
			// detach the old members before the new ones are attached.
			case 1 :
				getChildren().clear();
				getChildren().addAll((Collection) newValue);
				return;
			case 2 :
				setData((EObject) newValue);
				return;
			case 3 :
				setItemName((java.lang.String) newValue);
				return;
			case 4 :
				setRepresentBrokenReference(((Boolean) newValue).booleanValue());
				return;
			case 5 :
				setRecursive(((Boolean) newValue).booleanValue());
				return;
			case 6 :
				setAssociatedWithMessageDefinition(((Boolean) newValue).booleanValue());
				return;
			case 7 :
				setDomainParser((String) newValue);
				return;
			case 8 :
				setMinOccurs((Integer) newValue);
				return;
			case 9 :
				setMaxOccurs((Integer) newValue);
				return;
			case 10 :
				getInstances().clear();
				getInstances().addAll((Collection) newValue);
				return;
			case 11 :
				setRepeatAll((MessageRepeatForAllTreeNode) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0 :
				setParent((TreeNode) null);
				return;
			case 1 :
				getChildren().clear();
				return;
			case 2 :
				setData((EObject) null);
				return;
			case 3 :
				unsetItemName();
				return;
			case 4 :
				setRepresentBrokenReference(false);
				return;
			case 5 :
				setRecursive(false);
				return;
			case 6 :
				setAssociatedWithMessageDefinition(false);
				return;
			case 7 :
				unsetDomainParser();
				return;
			// Unsetting a bound sets it back to 1 through the setter, so listeners are still told.
			case 8 :
				setMinOccurs(MIN_OCCURS_EDEFAULT);
				return;
			case 9 :
				setMaxOccurs(MAX_OCCURS_EDEFAULT);
				return;
			case 10 :
				getInstances().clear();
				return;
			case 11 :
				unsetRepeatAll();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0 :
				return getParent() != null;
			case 1 :
				return children != null && !children.isEmpty();
			case 2 :
				return data != null;
			case 3 :
				return isSetItemName();
			case 4 :
				return representBrokenReference;
			case 5 :
				return recursive;
			case 6 :
				return associatedWithMessageDefinition;
			case 7 :
				return isSetDomainParser();
			case 8 :
				// The null check on the default matters only if the constant were null. With
				// default 1, any non-null value other than 1, or null, reports as set.
				return MIN_OCCURS_EDEFAULT == null ? minOccurs != null : !MIN_OCCURS_EDEFAULT.equals(minOccurs);
			case 9 :
				return MAX_OCCURS_EDEFAULT == null ? maxOccurs != null : !MAX_OCCURS_EDEFAULT.equals(maxOccurs);
			case 10 :
				// Reads the field so that asking whether the list is set does not create an empty
				// list.
				return instances != null && !instances.isEmpty();
			case 11 :
				return isSetRepeatAll();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	public String toString() 
	{
		// A proxy prints only the base description, because its occurrence values are not loaded.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (minOccurs: ");
		result.append(minOccurs);
		result.append(", maxOccurs: ");
		result.append(maxOccurs);
		result.append(')');
		return result.toString();
	}

} //MessageRepeatableTreeNodeImpl
