package com.ibm.etools.msg.dictionary.util;

import com.ibm.etools.msg.coremodel.MRMessage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Maps dictionary entities to numbers.
 * 
 */
public class IdentifierSet {

	public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$
	
	// The next available id.
	private int nextId = 1; // The ID generator starts from 1.

	// Map that remembers assigned entity ids.
	private Map entityIdMap = new HashMap();
	
	// Map that remembers assigned member ids.
	private Map memberIdMap = new HashMap();

	/**
	 * Accessor.
	 * 
	 * @param message The message to find the id for.
	 * @return The id for the message. If an id has not yet been allocated, one is
	 *         allocated.
	 */
	public int getId(MRMessage message) {
		// All entity kinds share one map and one counter, so an id is unique across messages,
		// types, groups and features, and asking twice for the same object returns the same id.
		Integer messageId = (Integer) entityIdMap.get(message);
		if (messageId == null) {
			// Ids start at 1 and rise by one per new allocation; nothing is ever removed, so an id
			// is never reused within one set.
			messageId = new Integer(nextId++);
			entityIdMap.put(message, messageId);
		}
		return messageId.intValue();
	}

	/**
	 * Accessor. If the type definition references a group definition, then the id
	 * of the group definition is returned.
	 * 
	 * @param complexType The type Definition to find the id for.
	 * @return The id for the type. If an id has not yet been allocated, one is
	 *         allocated.
	 */
	public int getId(XSDComplexTypeDefinition complexType) {
		// A complex type that references a group definition shares the group's id, so both resolve
		// to one entity and no id is allocated for the type itself.
		XSDModelGroupDefinition group = DictionaryHelper.getInstance().getGroupRef(complexType);
		if (group != null) {
			return getId(group);
		}

		Integer typeId = (Integer) entityIdMap.get(complexType);
		if (typeId == null) {
			typeId = new Integer(nextId++);
			entityIdMap.put(complexType, typeId);
		}
		return typeId.intValue();
	}

	/**
	 * Accessor.
	 * 
	 * @param simpleType The type Definition to find the id for.
	 * @return The id for the type. If an id has not yet been allocated, one is
	 *         allocated.
	 */
	public int getId(XSDSimpleTypeDefinition simpleType) {
		Integer typeId = (Integer) entityIdMap.get(simpleType);
		if (typeId == null) {
			typeId = new Integer(nextId++);
			entityIdMap.put(simpleType, typeId);
		}
		return typeId.intValue();
	}

	/**
	 * Accessor.
	 * 
	 * @param type The type Definition to find the id for.
	 * @return The id for the type. If an id has not yet been allocated, one is
	 *         allocated.
	 */
	public int getId(XSDTypeDefinition type) {
		// Anything that is not a complex type is cast to a simple type; another subtype would
		// raise a ClassCastException here.
		if (type instanceof XSDComplexTypeDefinition)
			return getId((XSDComplexTypeDefinition) type);
		return getId((XSDSimpleTypeDefinition) type);
	}

	/**
	 * Accessor.
	 * 
	 * @param modelGroup The model group definition to find the id for.
	 * @return The id for the model group definition. If an id has not yet been
	 *         allocated, one is allocated.
	 */
	public int getId(XSDModelGroupDefinition modelGroup) {
		Integer modelGroupId = (Integer) entityIdMap.get(modelGroup);
		if (modelGroupId == null) {
			modelGroupId = new Integer(nextId++);
			entityIdMap.put(modelGroup, modelGroupId);
		}
		return modelGroupId.intValue();
	}

	/**
	 * Accessor.
	 * 
	 * @param modelGroup The model group to find the id for.
	 * @return The id for the model group. If an id has not yet been allocated,
	 *         one is allocated.
	 */
	public int getId(XSDModelGroup modelGroup) {
		Integer modelGroupId = (Integer) entityIdMap.get(modelGroup);
		if (modelGroupId == null) {
			modelGroupId = new Integer(nextId++);
			entityIdMap.put(modelGroup, modelGroupId);
		}
		return modelGroupId.intValue();
	}

	/**
	 * Accessor.
	 * 
	 * @param feature The message feature to find the id for.
	 * @return The id for the feature. If an id has not yet been allocated, one is
	 *         allocated.
	 */
	public int getId(XSDFeature feature) {
		Integer featureId = (Integer) entityIdMap.get(feature);
		if (featureId == null) {
			featureId = new Integer(nextId++);
			entityIdMap.put(feature, featureId);
		}
		return featureId.intValue();
	}

	/**
	 * Accessor.
	 * 
	 * @param feature The message feature to find the id for.
	 * @param parentMessageForNamespace the message that owns the feature. An id
	 *        is allocated for it too if it does not have one yet.
	 * @return The id for the feature. If an id has not yet been allocated, one is
	 *         allocated.
	 */
	public int getId(XSDFeature feature, MRMessage parentMessageForNamespace) {
		if (parentMessageForNamespace != null) {
			// The returned message id is discarded; the call only makes sure the owning message is
			// numbered before the feature.
			getId(parentMessageForNamespace);
		}
		return getId(feature);
	}

	/**
	 * Accessor.
	 * 
	 * @param parentId The id of the parent model group of the member.
	 * @param particle The group member to find the id for.
	 * @return The id for the group member. If an id has not yet been allocated,
	 *         one is allocated.
	 */
	public int getMemberId(int parentId, XSDParticle particle) {
		// Members are keyed by parent id plus child, so the same particle under two parents gets
		// two distinct ids.
		Pair pair = new Pair(parentId, particle);
		Integer memberId = (Integer) memberIdMap.get(pair);
		if (memberId == null) {
			memberId = new Integer(nextId++);
			memberIdMap.put(pair, memberId);
		}
		return memberId.intValue();
	}

	/**
	 * Accessor.
	 * 
	 * @param parentId The id of the parent complexType of the member.
	 * @param element The group member to find the id for.
	 * @return The id for the group member. If an id has not yet been allocated,
	 *         one is allocated.
	 */
	public int getMemberId(int parentId, XSDElementDeclaration element) {
		Pair pair = new Pair(parentId, element);
		Integer memberId = (Integer) memberIdMap.get(pair);
		if (memberId == null) {
			memberId = new Integer(nextId++);
			memberIdMap.put(pair, memberId);
		}
		return memberId.intValue();
	}

	/**
	 * Accessor.
	 * 
	 * @param parentId The id of the parent complexType of the member.
	 * @param complexType The complexType of the member to find the id for.
	 * @return The id for the group member. If an id has not yet been allocated,
	 *         one is allocated.
	 */
	public int getMemberId(int parentId, XSDComplexTypeDefinition complexType) {
		Pair pair = new Pair(parentId, complexType);
		Integer memberId = (Integer) memberIdMap.get(pair);
		if (memberId == null) {
			memberId = new Integer(nextId++);
			memberIdMap.put(pair, memberId);
		}
		return memberId.intValue();
	}

	/**
	 * Accessor.
	 * 
	 * @param parentId The id of the parent complexType of the member.
	 * @param use The attribute use to find the id for.
	 * @return The id for the group member. If an id has not yet been allocated,
	 *         one is allocated.
	 */
	public int getMemberId(int parentId, XSDAttributeUse use) {
		Pair pair = new Pair(parentId, use);
		// Member ids come from the same counter as entity ids, so they never collide with any
		// entity id.
		Integer typeId = (Integer) memberIdMap.get(pair);
		if (typeId == null) {
			typeId = new Integer(nextId++);
			memberIdMap.put(pair, typeId);
		}
		return typeId.intValue();
	}

	/**
	 * Internal helper.
	 * 
	 * @param parentId The id of the parent message or complexType.
	 * @param key      The key value to use to generate a unique wrapper type.
	 * @return The Id for the attribute wrapper of the data type or message or
	 *         group. If an id has not yet been allocated, one is allocated.
	 */
	private int getExtraTypeId(int parentId, int key) {
		// The Integer key is kept in the entity map, so wrapper and wildcard types are numbered as
		// entities of the given parent.
		Pair pair = new Pair(parentId, new Integer(key));
		Integer typeId = (Integer) entityIdMap.get(pair);
		if (typeId == null) {
			typeId = new Integer(nextId++);
			entityIdMap.put(pair, typeId);
		}
		return typeId.intValue();
	}

	// TypeId "keys" (anything >= EXTRA_TYPE_KEY is a wildcard or substitution group type).
	private static final int ATTRIBUTE_TYPE_KEY = 1;
	/**
	 * Wrapper keys 1 and 2 stay below EXTRA_TYPE_KEY so that index 0 and above never reuse them.
	 */
	private static final int ELEMENT_TYPE_KEY = 2;
	private static final int EXTRA_TYPE_KEY = 3;

	/**
	 * Accessor.
	 * 
	 * @param parentId The id of the parent message or complexType.
	 * @return The id for the attribute wrapper of the data type or message or
	 *         group. If an id has not yet been allocated, one is allocated.
	 */
	public int getAttributeWrapperTypeId(int parentId) {
		return getExtraTypeId(parentId, ATTRIBUTE_TYPE_KEY);
	}

	/**
	 * Accessor.
	 * 
	 * @param parentId The id of the parent message or complexType.
	 * @return The id for the element wrapper of the data type or message or group.
	 *         If an id has not yet been allocated, one is allocated.
	 */
	public int getElementWrapperTypeId(int parentId) {
		return getExtraTypeId(parentId, ELEMENT_TYPE_KEY);
	}

	/**
	 * Accessor.
	 * 
	 * @param parentId The id of the parent message or complexType.
	 * @param index    The index of the wildcard type
	 * @return The id for the wildcard data type. If an id has not yet been
	 *         allocated, one is allocated.
	 */
	public int getWildcardTypeId(int parentId, int index) {
		// For a parent id 7, index 0 gives key 3 and index 2 gives key 5.
		return getExtraTypeId(parentId, EXTRA_TYPE_KEY + index);
	}

	/**
	 * Accessor.
	 * 
	 * @param parentId The id of the parent message or complexType.
	 * @param index    The index of the substitution of the substitution group type
	 * @return The id of the substitution group data type. If an id has not yet been
	 *         allocated, one is allocated.
	 */
	public int getSubstitutionGroupTypeId(int parentId, int index) {
		// This uses the same key range as wildcard types, so a wildcard and a substitution group
		// with the same parent id and index receive the same id.
		return getExtraTypeId(parentId, EXTRA_TYPE_KEY + index);
	}

	/**
	 * Internal helper.
	 * 
	 * @param parentId The id of the parent message or complexType.
	 * @param key      The key value to use to generate a unique member type.
	 * @return The value generated for the wrapper member.
	 */
	private int getExtraMemberId(int parentId, int key) {
		// These keys live in the member map, so key 1 here does not clash with ATTRIBUTE_TYPE_KEY
		// in the entity map.
		Pair pair = new Pair(parentId, new Integer(key));
		Integer memberId = (Integer) memberIdMap.get(pair);
		if (memberId == null) {
			memberId = new Integer(nextId++);
			memberIdMap.put(pair, memberId);
		}
		return memberId.intValue();
	}

	private static final int ATTRIBUTE_MEMBER_KEY = 1;
	private static final int ELEMENT_MEMBER_KEY = 2;

	/**
	 * Accessor.
	 * 
	 * @param parentId The id of the parent message or complexType.
	 * @return The Id for the member of the attribute wrapper of the data type or
	 *         message or group. If an id has not yet been allocated, one is
	 *         allocated.
	 */
	public int getAttributeWrapperMemberId(int parentId) {
		return getExtraMemberId(parentId, ATTRIBUTE_MEMBER_KEY);
	}

	/**
	 * Accessor.
	 * 
	 * @param parentId The id of the parent message or complexType.
	 * @return The value generated for the element wrapper of the data type or
	 *         message or group. If an id has not yet been allocated, one is
	 *         allocated.
	 */
	public int getElementWrapperMemberId(int parentId) {
		return getExtraMemberId(parentId, ELEMENT_MEMBER_KEY);
	}

	/**
	 * Hash key combining a parent id with a child object; the child must not be null, because
	 * equals and hashCode call methods on it.
	 */
	private class Pair {

		public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$
		
		int _parentId;
		Object _child;

		Pair(int parentId, Object child) {
			_parentId = parentId;
			_child = child;
		}

		public boolean equals(Object otherThing) {
			if (otherThing instanceof Pair) {
				Pair other = (Pair) otherThing;
				return (_parentId == other._parentId && _child.equals(other._child));
			}
			return false;
		}

		public int hashCode() {
			// The sum may overflow, which only wraps the hash; equality is still decided by
			// equals.
			return _parentId + _child.hashCode();
		}
	}
}
