package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.MfmapResourceImpl;
import com.ibm.etools.mft.esql.mapping.editor.TransformMappingDomain;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.emf.mapping.impl.MappingRootImpl;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDWildcard;

public class TransformMappingRootImpl extends MappingRootImpl implements TransformMappingRoot {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The cached value of the '{@link #getRoutine() <em>Routine</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRoutine()
	 * @generated
	 * @ordered
	 */
	protected MappingRoutine routine = null;
	
	/*
	 * Mapping categories as computed by determineMappingCategory.
	 */
	public static final int REPEATING_COMPLEX_TO_REPEATING_COMPLEX_MAP=15;
	public static final int REPEATING_COMPLEX_TO_COMPLEX_MAP=14;
	public static final int REPEATING_COMPLEX_TO_REPEATING_SIMPLE_MAP=13;
	public static final int REPEATING_COMPLEX_TO_SIMPLE_MAP=12;

	public static final int COMPLEX_TO_REPEATING_COMPLEX_MAP=11;
	public static final int COMPLEX_TO_COMPLEX_MAP=10;
	public static final int COMPLEX_TO_REPEATING_SIMPLE_MAP=9;
	public static final int COMPLEX_TO_SIMPLE_MAP=8;
	public static final int REPEATING_SIMPLE_TO_REPEATING_COMPLEX_MAP=7;
	public static final int REPEATING_SIMPLE_TO_COMPLEX_MAP=6;
	public static final int REPEATING_SIMPLE_TO_REPEATING_SIMPLE_MAP=5;
	public static final int REPEATING_SIMPLE_TO_SIMPLE_MAP=4;
	public static final int SIMPLE_TO_REPEATING_COMPLEX_MAP=3;
	public static final int SIMPLE_TO_COMPLEX_MAP=2;
	public static final int SIMPLE_TO_REPEATING_SIMPLE_MAP=1;
	public static final int SIMPLE_TO_SIMPLE_MAP=0;
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TransformMappingRootImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getTransformMappingRoot();
	}
	
	public MappingRoutine getRoutine() {
		if (routine != null && routine.eIsProxy()) {
			MappingRoutine oldRoutine = routine;
			routine = (MappingRoutine) EcoreUtil.resolve(routine, this);
			if (routine != oldRoutine) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 9, oldRoutine, routine));
			}
		}
		return routine;
	}
	
	public MappingRoutine basicGetRoutine() {
		return routine;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetRoutine(MappingRoutine newRoutine, NotificationChain msgs) {
		MappingRoutine oldRoutine = routine;
		routine = newRoutine;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldRoutine, newRoutine);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRoutine(MappingRoutine newRoutine) {
		if (newRoutine != routine) {
			NotificationChain msgs = null;
			if (routine != null)
				msgs = ((InternalEObject)routine).eInverseRemove(this, 6, MappingRoutine.class, msgs);
			if (newRoutine != null)
				msgs = ((InternalEObject)newRoutine).eInverseAdd(this, 6, MappingRoutine.class, msgs);
			msgs = basicSetRoutine(newRoutine, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newRoutine, newRoutine));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Collection getAllMappings() {
		return Collections.EMPTY_SET;
	}

	public EList getMappableSourcesForPalette(boolean includeRepeatForAll)
	{
		BasicEList sources = new BasicEList();
		Iterator it = getInputs().iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof TreeNode) {
				addAllDescendants(sources, ((TreeNode)next).getChildren(), includeRepeatForAll);
			}
		}
		return sources;
	}
	
	public EList getMappableTargetsForPalette()
	{
		BasicEList targets = new BasicEList();
		Iterator it = getOutputs().iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof TreeNode) {
				addAllDescendants(targets, ((TreeNode)next).getChildren(), false);
			}
		}
		return targets;
	}
	public boolean hasBrokenReferences(Collection nodes) {
		boolean result = false;

		if (nodes == null || nodes.isEmpty())
			return result;

		Iterator it = nodes.iterator();
		while (!result && it.hasNext()) {
			Object nextObj = it.next();
			if (nextObj instanceof BaseMFTTreeNode)
				result = ((BaseMFTTreeNode) nextObj).isRepresentBrokenReference();
		}
		return result;
	}
	
	public boolean hasRepeatableAncestor(Collection nodes)
	{
		Iterator it = nodes.iterator();
		boolean result = false;
		while (it.hasNext()&!result) 
		{
			Object node = it.next();
			if (node instanceof MessageTreeNode)
				result=((MessageTreeNode)node).hasRepeatableAncestor();
		}
		return result;
	}
	
	public boolean hasRepeatableChildren(Collection nodes)
	{
		boolean result = false;

		if (nodes != null)
		{
			Iterator it = nodes.iterator();
			while (!result & it.hasNext())
			{
				Object nextObj = it.next();
				if (nextObj instanceof MessageTreeNode)
					result = hasRepeatableChildren((MessageTreeNode) nextObj);
			}
		}
		return result;
	}
	
	public boolean hasRepeatableChildren(MessageTreeNode node)
	{
		boolean result = false;
		Iterator it = node.getChildren().iterator();
		while (!result & it.hasNext())
		{
			Object nextObj = it.next();
			if (nextObj instanceof MessageRepeatableTreeNode)
				result = true;
			else if (nextObj instanceof MessageTreeNode)
				result = hasRepeatableChildren((MessageTreeNode) nextObj);
		}
		return result;
	}
	
	public boolean hasRepeatingElement(Collection nodes)
	{
		boolean result = false;

		if (nodes != null) {
			Iterator it = nodes.iterator();
			while (!result & it.hasNext()) {
				Object node = it.next();
				if ((node instanceof MessageTreeNodeImpl) 
					&& (node instanceof MessageRepeatForAllTreeNode || ((MessageTreeNodeImpl) node).hasRepeatForAllAncestor())) 
				{
					result = true;
					break;
				}
			}
		}
		return result;
	}
	public boolean hasRepeatableNode(Collection nodes)
	{
		Iterator it = nodes.iterator();
		boolean result = false;
		while (it.hasNext()&!result) 
		{
			Object node = it.next();
			if (node instanceof MessageRepeatableTreeNode)
				result=true;
		}
		return result;
	}
	
	public boolean hasUnmappableType(BaseMFTTreeNode node)
	{
		boolean result = false;
		EObject data = (EObject)node.getData();
		if (data instanceof XSDSchema || 
				data instanceof XSDModelGroup || 
				data instanceof XSDModelGroupDefinition || 
				data instanceof XSDAttributeGroupDefinition)
		{				
			result = true;
		}
		if (!result & node instanceof MessageRepeatableTreeNode) 
		{
			result = true;
		}
		
		return result;
	}
	
	public boolean hasUnmappableTypes(Collection nodes)
	{
		Iterator it = nodes.iterator();
		boolean result=false;
		while (!result & it.hasNext()) 
		{
			Object node = it.next();
			if (node instanceof BaseMFTTreeNode) 
				result=hasUnmappableType((BaseMFTTreeNode)node);
		}
		return result;
	}
	
	public boolean hasWildcard(Collection nodes)
	{
		boolean result = false;
		if (nodes == null || nodes.isEmpty()) return result;

		for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
			Object nextObj = iterator.next();
			if (nextObj instanceof BaseMFTTreeNode) {
				// a broken reference reached before any wildcard gives false
				if (((BaseMFTTreeNode) nextObj).isRepresentBrokenReference()) return result;
				if (((BaseMFTTreeNode) nextObj).getData() instanceof XSDWildcard) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	public void initialize() {
	}
	
	public boolean isGlobalType(EObject c) {

		EObject comp = c;
		if (comp instanceof BaseMFTTreeNode) {
			comp = (EObject) ((BaseMFTTreeNode) comp).getData();
			if (comp instanceof XSDConcreteComponent) {
				XSDComplexTypeDefinition complex = XSDHelper.getXSDGeneralUtil().getParentComplexType((XSDConcreteComponent)comp);
				return XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(complex);
			}
		}
		comp.toString();
		
		return true;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0: // helper
				if (helper != null)
					msgs = ((InternalEObject) helper).eInverseRemove(this, EOPPOSITE_FEATURE_BASE, null, msgs);
				return basicSetHelper((MappingHelper) otherEnd, msgs);
			case 1: // nested
				return ((InternalEList) getNested()).basicAdd(otherEnd, msgs);
			case 2: // nestedIn
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 2, msgs);
			case 9: // routine
				if (routine != null)
					msgs = ((InternalEObject)routine).eInverseRemove(this, 6, MappingRoutine.class, msgs);
				return basicSetRoutine((MappingRoutine)otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0: // helper
				return basicSetHelper(null, msgs);
			case 1: // nested
				return ((InternalEList) getNested()).basicRemove(otherEnd, msgs);
			case 2: // nestedIn
				return eBasicSetContainer(null, 2, msgs);
			case 9: // routine
				return basicSetRoutine(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 2: // nestedIn
				return eContainer.eInverseRemove(this, 1, Mapping.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE- eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // helper
			return getHelper();
		case 1: // nested
			return getNested();
		case 2: // nestedIn
			return getNestedIn();
		case 3: // inputs
			return getInputs();
		case 4: // outputs
			return getOutputs();
		case 5: // typeMapping
			if (resolve) return getTypeMapping();
			return basicGetTypeMapping();
		case 6: // outputReadOnly
			return isOutputReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		case 7: // topToBottom
			return isTopToBottom() ? Boolean.TRUE : Boolean.FALSE;
		case 8: // commandStack
			return getCommandStack();
		case 9: // routine
			if (resolve) return getRoutine();
			return basicGetRoutine();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // helper
			setHelper((MappingHelper) newValue);
			return;
		case 1: // nested
			getNested().clear();
			getNested().addAll((Collection) newValue);
			return;
		case 2: // nestedIn
			setNestedIn((Mapping) newValue);
			return;
		case 3: // inputs
			getInputs().clear();
			getInputs().addAll((Collection) newValue);
			return;
		case 4: // outputs
			getOutputs().clear();
			getOutputs().addAll((Collection) newValue);
			return;
		case 5: // typeMapping
			setTypeMapping((Mapping) newValue);
			return;
		case 6: // outputReadOnly
			setOutputReadOnly(((Boolean) newValue).booleanValue());
			return;
		case 7: // topToBottom
			setTopToBottom(((Boolean) newValue).booleanValue());
			return;
		case 8: // commandStack
			setCommandStack((String) newValue);
			return;
		case 9: // routine
			setRoutine((MappingRoutine)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // helper
			setHelper((MappingHelper) null);
			return;
		case 1: // nested
			getNested().clear();
			return;
		case 2: // nestedIn
			setNestedIn((Mapping) null);
			return;
		case 3: // inputs
			getInputs().clear();
			return;
		case 4: // outputs
			getOutputs().clear();
			return;
		case 5: // typeMapping
			setTypeMapping((Mapping) null);
			return;
		case 6: // outputReadOnly
			setOutputReadOnly(false);
			return;
		case 7: // topToBottom
			setTopToBottom(false);
			return;
		case 8: // commandStack
			setCommandStack(COMMAND_STACK_EDEFAULT);
			return;
		case 9: // routine
			setRoutine((MappingRoutine)null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: // helper
			return helper != null;
		case 1: // nested
			return nested != null && !nested.isEmpty();
		case 2: // nestedIn
			return getNestedIn() != null;
		case 3: // inputs
			return inputs != null && !inputs.isEmpty();
		case 4: // outputs
			return outputs != null && !outputs.isEmpty();
		case 5: // typeMapping
			return typeMapping != null;
		case 6: // outputReadOnly
			return outputReadOnly;
		case 7: // topToBottom
			return topToBottom;
		case 8: // commandStack
			return COMMAND_STACK_EDEFAULT == null ? commandStack != null : !COMMAND_STACK_EDEFAULT.equals(commandStack);
		case 9: // routine
			return routine != null;
		}
		return eDynamicIsSet(eFeature);
	}

	protected void addAllDescendants(EList list, EList children,
			boolean includeRepeatForAll) {
		Collection c = new BasicEList();
		Iterator it = children.iterator();
		while (it.hasNext()) {
			TreeNode child = (TreeNode) it.next();
			if (child instanceof MessageRepeatableTreeNode)
				continue;
			else if (child instanceof MessageRepeatForAllTreeNode) {
				if (includeRepeatForAll) {
					c.add(child);
					addAllDescendants(list, child.getChildren(), includeRepeatForAll);
				}
			}
			else {
				c.add(child);
				addAllDescendants(list, child.getChildren(), includeRepeatForAll);
			}
		}
		list.addAll(c);
	}
	
	public int determineMappingCategory(boolean source1Complex,
										boolean source1Repeating,
										boolean target1Complex,
										boolean target1Repeating)
	{
		int result = SIMPLE_TO_SIMPLE_MAP;
		
		if(source1Complex)
			result += 8;
		if(source1Repeating)
			result += 4;
		if(target1Complex)
			result +=2;
		if(target1Repeating)
			result++;
			
		return result;
	}
	public boolean isGlobalType(Object c) {
		Object comp = c;
		if (comp instanceof BaseMFTTreeNode) {
			comp = ((BaseMFTTreeNode) comp).getData();
			if (comp instanceof XSDConcreteComponent) {
				XSDComplexTypeDefinition complex = XSDHelper.getXSDGeneralUtil().getParentComplexType((XSDConcreteComponent)comp);
				return XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(complex);
			}
		}
		comp.toString();

		return true;
	}
	
	protected int numComplexTypes(Collection nodes) {
		int result = 0;
		for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
			Object nextObj = iterator.next();

			if (nextObj instanceof TreeNode) {
				TreeNode node = (TreeNode)nextObj;
				
				if (node instanceof MessageRepeatableTreeNode) {
					// a repeatable node counts as a complex type
					result++;
				}
				
				EObject data = (EObject) node.getData();

				if (data instanceof XSDElementDeclaration) {
					XSDElementDeclaration ed = (XSDElementDeclaration) data;
					if (MappingUtil.isComplexTypeForMapping(ed)) {
						result++;
					}
				} else if (data instanceof XSDParticle) {
					XSDTerm term = ((XSDParticle) data).getTerm();
					if (term instanceof XSDElementDeclaration) {
						XSDElementDeclaration ed = (XSDElementDeclaration) term;
						if (MappingUtil.isComplexTypeForMapping(ed)) {
							result++;
						}
					} else {
						XSDParticleContent content = ((XSDParticle) data).getContent();
						if (content instanceof XSDModelGroup 
							|| content instanceof XSDModelGroupDefinition) 
						{
								result++;
						}
					}
				} else if (data instanceof MRMessage
						|| data instanceof XSDModelGroup
						|| data instanceof XSDModelGroupDefinition
						|| data instanceof RDBTable 
						|| data instanceof XSDAttributeGroupDefinition) 
				{
					result++;
				}
			}
		}
		return result;

	}
	public boolean canCreateMapping(Collection sources, Collection targets, Mapping m)
	{
		return true;
	}
	
	public boolean hasSchema(Collection nodes) {
		boolean result = false;

		for (Iterator iterator = nodes.iterator(); iterator.hasNext();) 
		{
			Object nextObj = iterator.next();
			if (nextObj instanceof TreeNode) 
			{
				TreeNode node = (TreeNode)nextObj;
				Object data = node.getData();
				if ((data instanceof XSDSchema || data instanceof RDBTable)) {
					return true;
				}
			}
		}
		return result;
	}
	private Collection getRepeatBounds(Collection sources)
	{
		MfmapFactoryImpl factory = ((MfmapFactoryImpl) MfmapPackage.eINSTANCE .getMfmapFactory());
		Collection result = new Vector();
		Iterator it = sources.iterator();
		while (it.hasNext()) 
		{
			BaseMFTTreeNode ftn = (BaseMFTTreeNode) it.next();
			if ((ftn instanceof MessageTreeNode)) {
				MessageTreeNode nt = (MessageTreeNode) ftn;
				TransformMappingItem repeatBound = nt.getRepeatBound();
				if(repeatBound!=null){
					result.add(repeatBound);
				}
			}
		}
		return result;
	}
	/**
	 * Returns the type mappings whose inputs contain all of the specified sources
	 * and whose outputs contain all of the specified targets.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected Collection getTypeMappings(Collection sources, Collection targets)
	{
		//sources and targets may be one to one, one to many, many to one or many to many
		//if target contains only one class, but sources contain a list and return a mapping for
		//the one class, then even if the mapping has additional mappings from classes not
		//in the list of sources, we still treat this as the mapping
		
		Collection typeMappings = super.getTypeMappings(sources, targets);
		Iterator it = typeMappings.iterator();
		while (it.hasNext())
		{
			Mapping next = (Mapping)it.next();
			if (!next.getInputs().containsAll(sources) || !next.getOutputs().containsAll(targets))
			{
				it.remove();
			}
		}
		return typeMappings;
	}
	
	public Mapping createMapping(Collection sources, Collection targets)
	{
		Mapping m = super.createMapping(sources, targets);
		
		Collection nt = getRepeatBounds(sources);
		
		MfmapFactoryImpl factory = ((MfmapFactoryImpl) MfmapPackage.eINSTANCE .getMfmapFactory());
		TransformStatement ts = (TransformStatement)factory.createDefaultStatement(sources, targets, this, (nt.size()>0));
		if(ts!=null)
		{
			TransformMappingHelper helper = factory.createTransformMappingHelper();
			helper.setStatement(ts);
			
			/* Attach the new statement to the resource so that it has an ID */
			try
			{
				Resource res = (Resource)((EditingDomain)getDomain()).getResourceSet().getResources().get(0);
				String sourceDescription = "";
				if(res instanceof MfmapResourceImpl)
				{
					((MfmapResourceImpl)res).attached(ts);
					sourceDescription = ((MfmapResourceImpl)res).getID(ts);
				}
			}
			catch(Exception ex)
			{
				/* Failures while attaching the statement are ignored */
			}
			
			Iterator it = nt.iterator();
			while(it.hasNext())
			{
				
				((List)ts.getRepeatBounds()).add(((TransformMappingItem)it.next()).deepClone());
			}
			
			helper.setContainsPseudoNode(false);
			
			m.setHelper(helper);
		}
		
		return m;
	}
	
	public Mapping getParentMapping(Collection selected)
	{
		return this;
	}
	
	public ResourceSet getResourceSet()
	{
		return ((EditingDomain) getDomain()).getResourceSet();
	}
	public MappingDomain getDomain()
	{
		TransformMappingDomain domain = (TransformMappingDomain) super.getDomain();
		// fall back to a new domain when none has been set
		if (domain == null)
		{
			domain = new TransformMappingDomain();

		}
		return domain;
	}
} //TransformMappingRootImpl
