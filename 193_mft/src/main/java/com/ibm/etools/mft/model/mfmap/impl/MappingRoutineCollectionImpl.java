/*
 * Holds a node schema string plus three containment lists (mapping routines, schema paths and
 * namespaces) that are created on first access. Typed getters and EMF's reflective eGet, eSet,
 * eUnset and eIsSet expose the same data, switching on feature IDs 0 to 3. Each list updates its
 * children's inverse feature, and eInverseAdd and eInverseRemove route updates started from the
 * other end into the same lists. Query methods walk the routine list to build ESQL routine
 * descriptors, merge inline schema references and referenced resources, or find a routine by name,
 * while schema paths are reduced to their names.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.builder.MappingBuilderUtil;
import com.ibm.etools.mft.esql.parser.RoutineInfo;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.Schema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.MappingRoutineCollectionImpl#getNodeSchema <em>Node Schema</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.MappingRoutineCollectionImpl#getRoutines <em>Routines</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.MappingRoutineCollectionImpl#getSchemaPaths <em>Schema Paths</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.MappingRoutineCollectionImpl#getNamespaces <em>Namespaces</em>}</li>
 * </ul>
 * </p>
 * Feature IDs: 0 = nodeSchema, 1 = routines, 2 = schemaPaths, 3 = namespaces.
 */
public class MappingRoutineCollectionImpl extends EObjectImpl implements MappingRoutineCollection
{
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * The default value of the '{@link #getNodeSchema() <em>Node Schema</em>}' attribute.
	 * @see #getNodeSchema()
	 */
	protected static final String NODE_SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNodeSchema() <em>Node Schema</em>}' attribute.
	 * @see #getNodeSchema()
	 */
	protected String nodeSchema = NODE_SCHEMA_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRoutines() <em>Routines</em>}' containment reference list.
	 * @see #getRoutines()
	 */
	protected EList routines = null;

	/**
	 * The cached value of the '{@link #getSchemaPaths() <em>Schema Paths</em>}' containment reference list.
	 * @see #getSchemaPaths()
	 */
	protected EList schemaPaths = null;

	/**
	 * The cached value of the '{@link #getNamespaces() <em>Namespaces</em>}' containment reference list.
	 * @see #getNamespaces()
	 */
	protected EList namespaces = null;

	protected MappingRoutineCollectionImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return MfmapPackage.eINSTANCE.getMappingRoutineCollection();
	}

	public String getNodeSchema()
	{
		return nodeSchema;
	}

	public void setNodeSchema(String newNodeSchema)
	{
		// The old value is kept before assignment so the SET notification carries both old and new
		// values. It is built only when adapters are listening, and 0 is the nodeSchema feature
		// ID.
		String oldNodeSchema = nodeSchema;
		nodeSchema = newNodeSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldNodeSchema, nodeSchema));
	}

	public EList getRoutines()
	{
		// The list is created on first access, so a fresh object holds null here, and eIsSet
		// treats that the same as empty. Arguments 1 and 2 are this object's routines feature and
		// the inverse feature on MappingRoutine that the list sets whenever a routine is added or
		// removed.
		if (routines == null)
		{
			routines = new EObjectContainmentWithInverseEList(routineClass == null ? (routineClass = classForName("com.ibm.etools.mft.model.mfmap.MappingRoutine")) : routineClass, this, 1, 2);
		}
		return routines;
	}

	public EList getSchemaPaths()
	{
		if (schemaPaths == null)
		{
			// Feature 2 here, with inverse feature 1 on Schema. The Class lookup is stored in
			// schemaClass after the first call.
			schemaPaths = new EObjectContainmentWithInverseEList(schemaClass == null ? (schemaClass = classForName("com.ibm.etools.mft.model.mfmap.Schema")) : schemaClass, this, 2, 1);
		}
		return schemaPaths;
	}

	public EList getNamespaces()
	{
		if (namespaces == null)
		{
			// Feature 3 here, with inverse feature 2 on SchemaNamespace.
			namespaces = new EObjectContainmentWithInverseEList(schemaNamespaceClass == null ? (schemaNamespaceClass = classForName("com.ibm.etools.mft.model.mfmap.SchemaNamespace")) : schemaNamespaceClass, this, 3, 2);
		}
		return namespaces;
	}

	public Collection getESQLRoutineInfos(String tmpSchemaName)
	{
		// Produces one RoutineInfo per routine in list order, with arguments built from the
		// routine by MappingBuilderUtil.createArguments.
		ArrayList result = new ArrayList();
		String schemaName = "";
		Iterator itr = getRoutines().iterator();
		while (itr.hasNext())
		{
			MappingRoutine mr = (MappingRoutine)itr.next();
			String routineName = mr.getName();
			// When tmpSchemaName is null nothing is added, so the result is an empty list however
			// many routines exist.
			if (tmpSchemaName != null)
			{
				Vector params = MappingBuilderUtil.createArguments(mr);
				result.add(new RoutineInfo(routineName, tmpSchemaName, params, schemaName));
			}
		}
		return result;
	}

	public Collection getInlineSchemaRefStrings()
	{
		// A HashSet merges the per-routine strings, so a reference used by two routines appears
		// once and list order is not kept.
		Collection result = new HashSet();
		Iterator itr = getRoutines().iterator();
		while (itr.hasNext())
		{
			MappingRoutine ri = (MappingRoutine)itr.next();
			result.addAll(ri.getInlineSchemaRefStrings());
		}
		return result;
	}

	public MappingRoutine getMappingRoutine(String routineName)
	{
		// This is a linear scan returning the first routine whose name matches, or null if none
		// does. routineName must be non-null because equals is called on it, and a routine with a
		// null name never matches.
		Iterator itr = getRoutines().iterator();
		while (itr.hasNext())
		{
			MappingRoutine ri = (MappingRoutine)itr.next();
			if (routineName.equals(ri.getName()))
				return ri;		
		}
		return null;
	}

	public Set getReferencedResources()
	{	
		// This is a union over all routines, so duplicate resources collapse to one entry.
		HashSet result = new HashSet();
		Iterator itr = getRoutines().iterator();
		while (itr.hasNext())
		{
			MappingRoutine ri = (MappingRoutine)itr.next();
			result.addAll(ri.getReferencedResources());
		}
		return result;
	}

	public Collection getSchemaPathStrings()
	{
		EList sps = getSchemaPaths();
		// The result is sized to the list, keeps list order and keeps duplicate names.
		Collection result = new ArrayList(sps.size());
		Iterator itr = sps.iterator();
		while (itr.hasNext())
		{
			Schema sp = (Schema)itr.next();
			result.add(sp.getName());
		}
		return result;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Non-negative IDs name one of this object's own features. A negative ID means this object
		// is being placed into a new container.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
					// basicAdd inserts without sending the inverse update back, because the other
					// end started the change.
					return ((InternalEList)getRoutines()).basicAdd(otherEnd, msgs);
				case 2:
					return ((InternalEList)getSchemaPaths()).basicAdd(otherEnd, msgs);
				case 3:
					return ((InternalEList)getNamespaces()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// The object is detached from its current container first, so it is never held by two
		// containers at once.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
					return ((InternalEList)getRoutines()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getSchemaPaths()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getNamespaces()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID here means the container is letting go of this object, so the container
		// reference is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getNodeSchema();
			case 1:
				return getRoutines();
			case 2:
				return getSchemaPaths();
			case 3:
				return getNamespaces();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setNodeSchema((String)newValue);
				return;
			case 1:
				// The contents are replaced wholesale. Clearing removes and un-parents the current
				// children, and addAll then adopts each new element. For example, setting routines
				// to [a, b] on a list holding [c] leaves exactly [a, b].
				getRoutines().clear();
				getRoutines().addAll((Collection)newValue);
				return;
			case 2:
				getSchemaPaths().clear();
				getSchemaPaths().addAll((Collection)newValue);
				return;
			case 3:
				getNamespaces().clear();
				getNamespaces().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				// Unsetting restores the null default and still fires a SET notification through
				// the setter.
				setNodeSchema(NODE_SCHEMA_EDEFAULT);
				return;
			case 1:
				getRoutines().clear();
				return;
			case 2:
				getSchemaPaths().clear();
				return;
			case 3:
				getNamespaces().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				// With a null default this reduces to nodeSchema != null.
				return NODE_SCHEMA_EDEFAULT == null ? nodeSchema != null : !NODE_SCHEMA_EDEFAULT.equals(nodeSchema);
			case 1:
				// A list never accessed is still null and counts as unset, as does an empty list.
				return routines != null && !routines.isEmpty();
			case 2:
				return schemaPaths != null && !schemaPaths.isEmpty();
			case 3:
				return namespaces != null && !namespaces.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// A proxy prints only the base form without its attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (nodeSchema: ");
		result.append(nodeSchema);
		result.append(')');
		return result.toString();
	}

	/**
	 * These hold element classes for the three lists and are filled on first use by the list
	 * getters.
	 */
	static Class routineClass;
	static Class schemaClass;
	static Class schemaNamespaceClass;
	  
	/**
	 * This resolves a list element class by name. A missing class is rethrown as
	 * NoClassDefFoundError, an unchecked error, so the getters need no try block.
	 */
	static Class classForName(String typeName)
	{
	    try {
	        return Class.forName(typeName);
	    } catch (ClassNotFoundException ex) {
	        throw new NoClassDefFoundError(ex.getMessage());
	    }
	}
  
}
