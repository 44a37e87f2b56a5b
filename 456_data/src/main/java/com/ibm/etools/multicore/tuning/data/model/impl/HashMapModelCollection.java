/*
 * Keeps data-model members in a hash map so that callers can look them up by key, add them and
 * list them. The key class and member class passed to the constructor guard every entry point:
 * getDataModel, updateDataModel and addMember quietly ignore arguments of any other class. A
 * member that exposes several keys is stored once under each key. The map can therefore hold the
 * same member many times, and getMembers removes those repeats. Reading or writing fields by name
 * is not supported and always throws NoSuchFieldException.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollectionMember;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollectionMemberWithMultipleKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * A model collection backed by a HashMap from keys to collection members.
 * Members with multiple keys are stored once under each of their keys.
 */
public class HashMapModelCollection<K, V extends IDataModelCollectionMember> extends ValidatableModel 
	implements IDataModelCollection
{
	/**
	 * Several keys may map to one member, so the number of entries counts keys, not distinct
	 * members.
	 */
	HashMap<K, V> values = new HashMap<K, V>();
	private Class<V> _memberClass;
	private Class<K> _keyClass;
	private DictionaryEntry _memberDictionaryEntry;

	/**
	 * HashMapModelCollection provides a general collection provider for CollectionMember
	 * instances.
	 * @param keyClass
	 * @param memberClass
	 * @param memberDictionaryEntry
	 */	
	public HashMapModelCollection(Class<K> keyClass, Class<V> memberClass, DictionaryEntry memberDictionaryEntry) {
		_keyClass = keyClass;
		_memberClass = memberClass;
		_memberDictionaryEntry = memberDictionaryEntry;
	}
	public IDataModel getDataModel(Object key) {
		// A key of another class, or a null key, returns null instead of throwing
		// ClassCastException.
		if (_keyClass.isInstance(key)) {
			return values.get(_keyClass.cast(key));
		}
		return null;
	}
	public Object getFieldByName(String name) throws NoSuchFieldException
	{
		throw new NoSuchFieldException(name);
	}
	public Hashtable<DictionaryEntry, Object> getValidFields() {
		return null;
	}
	public HashSet<DictionaryEntry> getApplicableFields() {
		if (applicableFields == null) {
    		applicableFields = new HashSet<DictionaryEntry>();
		}
		return applicableFields;
	}	
	private HashSet<DictionaryEntry> applicableFields = null;
	public void setFieldByName(String name, Object value) throws NoSuchFieldException
	{
		throw new NoSuchFieldException(name);
	}
	public void updateDataModel(Object provider) {
		if (_memberClass.isInstance(provider)) {
			addMember((IDataModel)provider);
		}
	}
	@SuppressWarnings("unchecked")
	public void addMember(IDataModel member) {
		if (_memberClass.isInstance(member)) {
			V v = _memberClass.cast(member);
			// Each key from getKeys is cast to the key class, so a key of another class throws
			// ClassCastException, and entries already put for earlier keys stay in the map. A
			// later member that shares a key replaces the earlier one under that key only.
			if (v instanceof IDataModelCollectionMemberWithMultipleKeys) {
				Object[] keys = ((IDataModelCollectionMemberWithMultipleKeys)v).getKeys();
				for (int i = 0; i < keys.length; i++) {
					K key = _keyClass.cast(keys[i]);
					values.put(key, v);
				}
			} else {
    			K key = _keyClass.cast(v.getKey());
	    		values.put(key, v);
			}
		}
	}
	public DictionaryEntry getMemberDictionaryEntry() {
		return _memberDictionaryEntry;
	}
	public ArrayList<? extends IDataModel> getMembers() {
		ArrayList<IDataModel> list = new ArrayList<IDataModel>();
		// A member stored under keys a and b is seen twice in the map but added to the list once,
		// as decided by its equals and hashCode. The order follows the map's iteration and is not
		// fixed.
		HashSet<V> visited = new HashSet<V>();
		for (K key : values.keySet()) {
			V value = values.get(key);
    		if (!visited.contains(value)) {
    			list.add(value);
    			visited.add(value);
    		}
		}
		return list;
	}
	public IDataModel newMemberInstance()
	{
		try {
			// Reflection failures are logged and turned into a null result rather than an
			// exception.
			return _memberClass.newInstance();
		} catch (IllegalAccessException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		} catch (InstantiationException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		}
		return null;
	}
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("{");
		boolean first = true;
		for (K key : values.keySet()) {
			if (!first) {
				b.append(", ");
			} else {
				first = false;
			}
			V value = values.get(key);
			// One member stored under keys k1 and k2 prints as {k1 => m, k2 => m}, because the
			// dump is per key and not per member.
			b.append(key.toString()).append(" => ").append(value.toString());
		}
		b.append("}");
		return b.toString();
	}
}
