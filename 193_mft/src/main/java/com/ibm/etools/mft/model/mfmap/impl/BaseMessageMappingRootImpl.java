package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.BaseMessageMappingRoot;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputMessageBody;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Base Message Mapping Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.BaseMessageMappingRootImpl#getMessageBody <em>Message Body</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.BaseMessageMappingRootImpl#getWireFormat <em>Wire Format</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class BaseMessageMappingRootImpl extends TransformMappingRootImpl implements BaseMessageMappingRoot
{
	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public static final String copyright = "Licensed Material - Property of ExampleCo "
											+ "5724-E11, 5724-E26 (c)Copyright ExampleCo 2002, 2004 - All Rights Reserved. "
											+ "US Government Users Restricted Rights - Use,duplication or "
											+ "disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";
	/**
	 * The default value of the '{@link #getMessageBody() <em>Message Body</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageBody()
	 * @generated
	 * @ordered
	 */
	protected static final String MESSAGE_BODY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageBody() <em>Message Body</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageBody()
	 * @generated
	 * @ordered
	 */
	protected String messageBody = MESSAGE_BODY_EDEFAULT;

	/**
	 * This is true if the Message Body attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean messageBodyESet = false;

	/**
	 * The default value of the '{@link #getWireFormat() <em>Wire Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWireFormat()
	 * @generated
	 * @ordered
	 */
	protected static final String WIRE_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWireFormat() <em>Wire Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWireFormat()
	 * @generated
	 * @ordered
	 */
	protected String wireFormat = WIRE_FORMAT_EDEFAULT;

	/**
	 * This is true if the Wire Format attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean wireFormatESet = false;

	// Cached base classes for the inverse feature IDs, loaded on first use.
	static Class mappingRoutineClass;
	static Class mappingClass;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected BaseMessageMappingRootImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return MfmapPackage.eINSTANCE.getBaseMessageMappingRoot();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMessageBody()
	{
		return messageBody;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMessageBody(String newMessageBody)
	{
		String oldMessageBody = messageBody;
		messageBody = newMessageBody;
		boolean oldMessageBodyESet = messageBodyESet;
		messageBodyESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__MESSAGE_BODY, oldMessageBody, messageBody, !oldMessageBodyESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetMessageBody()
	{
		String oldMessageBody = messageBody;
		boolean oldMessageBodyESet = messageBodyESet;
		messageBody = MESSAGE_BODY_EDEFAULT;
		messageBodyESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__MESSAGE_BODY, oldMessageBody, MESSAGE_BODY_EDEFAULT, oldMessageBodyESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetMessageBody()
	{
		return messageBodyESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getWireFormat()
	{
		return wireFormat;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWireFormat(String newWireFormat)
	{
		String oldWireFormat = wireFormat;
		wireFormat = newWireFormat;
		boolean oldWireFormatESet = wireFormatESet;
		wireFormatESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__WIRE_FORMAT, oldWireFormat, wireFormat, !oldWireFormatESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetWireFormat()
	{
		String oldWireFormat = wireFormat;
		boolean oldWireFormatESet = wireFormatESet;
		wireFormat = WIRE_FORMAT_EDEFAULT;
		wireFormatESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__WIRE_FORMAT, oldWireFormat, WIRE_FORMAT_EDEFAULT, oldWireFormatESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetWireFormat()
	{
		return wireFormatESet;
	}

	/**
	 * Returns the mappings of the given node, except transform mapping roots,
	 * followed by the mappings of its descendants that are not already included.
	 */
	public Vector getOrderedMappingsToDescendantsOf(BaseMFTTreeNode messageTreeNode)
	{
		Vector mappings = new Vector();
		Iterator iterator = getMappings( messageTreeNode).iterator();
		while (iterator.hasNext())
		{
			Object obj = iterator.next();
			if (!(obj instanceof TransformMappingRoot))
			{
				mappings.add(obj);
			}
		}
		// check descendants of messageTreeNode.
		Vector descendants = messageTreeNode.getAllDescendants();
		for (int i = 0; i < descendants.size(); i++)
		{
			Iterator iter = getMappings( descendants.get(i)).iterator();
			while (iter.hasNext())
			{
				Object obj = iter.next();
				if (!mappings.contains(obj))
					mappings.add(obj);
			}
		}
		return mappings;

	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__HELPER:
					if (helper != null)
						msgs = ((InternalEObject)helper).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__HELPER, null, msgs);
					return basicSetHelper((MappingHelper)otherEnd, msgs);
				case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED:
					return ((InternalEList)getNested()).basicAdd(otherEnd, msgs);
				case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED_IN:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED_IN, msgs);
				case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__ROUTINE:
					if (routine != null)
						msgs = ((InternalEObject)routine).eInverseRemove(this, 6, mappingRoutineClass != null ? mappingRoutineClass : (mappingRoutineClass = loadClass("com.ibm.etools.mft.model.mfmap.MappingRoutine")), msgs);
					return basicSetRoutine((MappingRoutine)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else
		{
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__HELPER:
					return basicSetHelper(null, msgs);
				case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED:
					return ((InternalEList)getNested()).basicRemove(otherEnd, msgs);
				case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED_IN:
					return eBasicSetContainer(null, MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED_IN, msgs);
				case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__ROUTINE:
					return basicSetRoutine(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else
		{
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED_IN:
					return eContainer.eInverseRemove(this, 1/*nested*/, mappingClass != null ? mappingClass : (mappingClass = loadClass("org.eclipse.emf.mapping.Mapping")), msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		else
		{
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__HELPER:
				return getHelper();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED:
				return getNested();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED_IN:
				return getNestedIn();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__INPUTS:
				return getInputs();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__OUTPUTS:
				return getOutputs();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__TYPE_MAPPING:
				if (resolve) return getTypeMapping();
				return basicGetTypeMapping();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__OUTPUT_READ_ONLY:
				return isOutputReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__TOP_TO_BOTTOM:
				return isTopToBottom() ? Boolean.TRUE : Boolean.FALSE;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__COMMAND_STACK:
				return getCommandStack();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__ROUTINE:
				if (resolve) return getRoutine();
				return basicGetRoutine();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__MESSAGE_BODY:
				return getMessageBody();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__WIRE_FORMAT:
				return getWireFormat();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__HELPER:
				setHelper((MappingHelper)newValue);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED:
				getNested().clear();
				getNested().addAll((Collection)newValue);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED_IN:
				setNestedIn((Mapping)newValue);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__INPUTS:
				getInputs().clear();
				getInputs().addAll((Collection)newValue);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__OUTPUTS:
				getOutputs().clear();
				getOutputs().addAll((Collection)newValue);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__TYPE_MAPPING:
				setTypeMapping((Mapping)newValue);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__OUTPUT_READ_ONLY:
				setOutputReadOnly(((Boolean)newValue).booleanValue());
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__TOP_TO_BOTTOM:
				setTopToBottom(((Boolean)newValue).booleanValue());
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__COMMAND_STACK:
				setCommandStack((String)newValue);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__ROUTINE:
				setRoutine((MappingRoutine)newValue);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__MESSAGE_BODY:
				setMessageBody((String)newValue);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__WIRE_FORMAT:
				setWireFormat((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__HELPER:
				setHelper((MappingHelper)null);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED:
				getNested().clear();
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED_IN:
				setNestedIn((Mapping)null);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__INPUTS:
				getInputs().clear();
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__OUTPUTS:
				getOutputs().clear();
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__TYPE_MAPPING:
				setTypeMapping((Mapping)null);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__OUTPUT_READ_ONLY:
				setOutputReadOnly(OUTPUT_READ_ONLY_EDEFAULT);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__TOP_TO_BOTTOM:
				setTopToBottom(TOP_TO_BOTTOM_EDEFAULT);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__COMMAND_STACK:
				setCommandStack(COMMAND_STACK_EDEFAULT);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__ROUTINE:
				setRoutine((MappingRoutine)null);
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__MESSAGE_BODY:
				unsetMessageBody();
				return;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__WIRE_FORMAT:
				unsetWireFormat();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__HELPER:
				return helper != null;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED:
				return nested != null && !nested.isEmpty();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__NESTED_IN:
				return getNestedIn() != null;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__INPUTS:
				return inputs != null && !inputs.isEmpty();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__OUTPUTS:
				return outputs != null && !outputs.isEmpty();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__TYPE_MAPPING:
				return typeMapping != null;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__OUTPUT_READ_ONLY:
				return outputReadOnly != OUTPUT_READ_ONLY_EDEFAULT;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__TOP_TO_BOTTOM:
				return topToBottom != TOP_TO_BOTTOM_EDEFAULT;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__COMMAND_STACK:
				return (COMMAND_STACK_EDEFAULT == null ? commandStack != null : !COMMAND_STACK_EDEFAULT.equals(commandStack));
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__ROUTINE:
				return routine != null;
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__MESSAGE_BODY:
				return isSetMessageBody();
			case MfmapPackage.BASE_MESSAGE_MAPPING_ROOT__WIRE_FORMAT:
				return isSetWireFormat();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageBody: ");
		if (messageBodyESet) result.append(messageBody); else result.append("<unset>");
		result.append(", wireFormat: ");
		if (wireFormatESet) result.append(wireFormat); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	/**
	 * @generated NOT
	 */
	public Collection getAllMappings()
	{
		Vector mappings = new Vector();		
		Iterator iter = getOutputs().iterator();
		while (iter.hasNext())
		{
			BaseMFTTreeNode node = (BaseMFTTreeNode)iter.next();
			mappings.addAll(getOrderedMappingsToDescendantsOf(node));
		}
		
		return mappings;
	}

	/**
	 * @generated NOT
	 */
	public void initialize()
	{
		super.initialize();

		Iterator iter = getRoutine().getOutputResources().iterator();
		while (iter.hasNext())
		{
			MappingResource outputResource = (MappingResource) iter.next();

			if (outputResource instanceof OutputMessageBody)
			{
				OutputMessageBody om = (OutputMessageBody)outputResource;
				if (om.isSetNameInMappings())
				{
					setMessageBody(om.getNameInMappings());
				}
				
				if (om.isSetWireFormat())
				{
					setWireFormat(om.getWireFormat());
				}
				break;
			}
		}
	}


	/**
	 * Returns true if a mapping or decoration link may be created between the
	 * selected Mappables.  Enablement flags for the mapping domain ultimately
	 * determine whether links may be created for various cases.
	 * 
	 * @param leftSide the selected left items
	 * @param rightSide the selected right items
	 * @param decoration the mapping the link would belong to
	 * @return true if a mapping may be created
	 * @see org.eclipse.emf.mapping.MappingRoot#canCreateMapping(Collection, Collection, Mapping)
	 */
	public boolean canCreateMapping(Collection leftSide, Collection rightSide, Mapping decoration)
	{
		if (decoration == this)
		{
			return true;
		}

		int flags = domain.getMappingEnablementFlags();
		// check the domain's enablement flags
		if ((flags & 0x40) == 0 && leftSide.isEmpty() ||
		    (flags & 0x80) == 0 && rightSide.isEmpty() ||
		    leftSide.isEmpty() && rightSide.isEmpty() ||
		    (flags & 1)    == 0 && leftSide.size() > 1 ||
		    (flags & 2)    == 0 && rightSide.size() > 1 ||
		    (flags & 4)   == 0 && isMapped(leftSide, decoration) ||
		    (flags & 8)  == 0 && isMapped(rightSide, decoration) ||
		    (flags & 0x100)  == 0 && ! hasMappedParents(leftSide, rightSide) ||
		    (flags & 0x10)   == 0 && ! hasCompatibleMetaObjects(leftSide, rightSide) ||
		    (flags & 0x20) == 0 &&  ! hasCompatibleTypes(leftSide, rightSide) )
		{
			return false;
		}

		// unattached message tree nodes must be associated with a message definition.

		Iterator iterator = leftSide.iterator();
		while (iterator.hasNext())
		{
			Object obj = iterator.next();
			if (!isAttachedObject(obj) && obj instanceof MessageTreeNode)
			{
				MessageTreeNode treeNode = (MessageTreeNode) obj;
				if (!treeNode.isAssociatedWithMessageDefinition())
				{
					return false;
				}
			}
		}
		
		iterator = rightSide.iterator();
		while (iterator.hasNext())
		{
			Object obj = iterator.next();
			if (!isAttachedObject(obj) && obj instanceof MessageTreeNode)
			{
				MessageTreeNode treeNode = (MessageTreeNode) obj;
				if (!treeNode.isAssociatedWithMessageDefinition())
				{
					return false;
				}
			}
			
		}

		if (leftSide != null && rightSide != null)
			if (!hasBrokenReferences(leftSide) && !hasBrokenReferences(rightSide) && !hasWildcard(leftSide) && !hasWildcard(rightSide) && !hasRepeatableNode(leftSide) && !hasRepeatableNode(rightSide) && !hasRepeatableAncestor(leftSide) && !hasRepeatableAncestor(rightSide) && !hasUnmappableTypes(leftSide) && !hasUnmappableTypes(rightSide))
				if (MappingUtil.hasComplexType(leftSide) || MappingUtil.hasComplexType(rightSide) || rightSide.size() == 1)
					return true;
		return false;
	}
	
	/**
	 * Returns the message of the output message root whose name matches the
	 * message body, or null if the message body is unset, empty or not found.
	 */
	public MRMessage getValidatedMessageBody()
	{
		if (!isSetMessageBody())
			return null;
		
		String msgBodyString = getMessageBody();
		if (msgBodyString == null || msgBodyString.length() == 0)
			return null;
		
		MRMessageHelper helper = MRMessageHelper.getInstance();
        
        Iterator iter = getOutputs().iterator();
        while (iter.hasNext())
        {
        	Object obj = iter.next();
        	
        	if (obj instanceof MessageRootTreeNode)
        	{
        		EObject data = ((MessageRootTreeNode)obj).getData();
        		if (data instanceof MRMessage && msgBodyString.equals( helper.getMRMessageName( (MRMessage)data)))
        		{
        			return ((MessageRootTreeNode)obj).getMrMessage();
        		}
        	}        	
        }
        
        return null;
	}

   static Class loadClass (String className)
   {   	
     try        
    { return java.lang.Class.forName (className);}     
     catch (java.lang.ClassNotFoundException ex)
    { throw new java.lang.NoClassDefFoundError(ex.getMessage());}    
   }
} //BaseMessageMappingRootImpl
