package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.IIncrementalDataModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Abstract base class for DataModels.
 * Provides automatic implementation of buildFields, getFields, getApplicableFields,
 *  getValidFields, getFieldValue, setFieldValue, getFieldByName, and setFieldByName for 
 *  derived classes that implement getters and setters and follow naming conventions specified 
 *  below. Note that IDataModel methods that read or write files or run remote commands are not
 *  implemented.
 * 
 * The derived class must either have a dictionary field list determined by the class
 * of E, either using {@link #dictionaryNameOf(Enum)} to calculate dictionary names from 
 * E values or overriding that method to specify different names.
 * It must also implement a getter for each identifier in E, named "get" followed by the 
 * identifier. The return type of the getter must match the type specified by the corresponding 
 * Dictionary entry. An optional setter named "set" followed by the identifier can also be
 * provided.
 * The derived class may also provide additional getters and setters that are not dictionary
 * fields.
 */
public abstract class AbstractIncrementalDataModel<E extends Enum<E>> implements IIncrementalDataModel<E> {
	/** the class implementing E; captured for internal use */
	protected final Class<E> fieldClass;
	/** the set of field identifiers (same as EnumSet.allOf(fieldClass)) */
	protected final EnumSet<E> fields;
	/** the cached set of dictionary entries converted to by this class */
	protected HashSet<DictionaryEntry> applicableFields;

	protected AbstractIncrementalDataModel(Class<E> fieldClass) {
		this.fieldClass = fieldClass;
		fields = EnumSet.allOf(fieldClass);
	}

	// Builds each of the given fields in turn, splitting the progress evenly.
	public void buildFields(EnumSet<E> build, IProgressMonitor progress) {
		// Ten ticks for each field keeps the split even; three fields give 30 ticks, 10 per
		// buildField call.
		SubMonitor pm = SubMonitor.convert(progress, build.size() * 10);
		for (E field : build)
			buildField(field, pm.newChild(10));
	}

	/**
	 * Create the list of fields to be converted to a table
	 * 
	 * The default expectation is that there are corresponding dictionary entries like "fxxxx"
	 *  for each "Fxxxx" in the field class derived from the enum class. This may be overridden
	 *  by derived classes.
	 *  
	 * @return a HashSet containing table field descriptions
	 */
	protected HashSet<DictionaryEntry> createApplicableFields() {
		// Sized so that all fields fit below the 0.75 load factor; 6 fields give a capacity of 9.
		HashSet<DictionaryEntry> fieldEntries = new HashSet<DictionaryEntry>(fields.size() * 4 / 3 + 1);
		for (E field : fields) {
			DictionaryEntry entry = Dictionary.instance().getEntry(dictionaryNameOf(field));
			// Fails fast on the first field with no dictionary entry instead of returning a
			// partial set.
			if (entry == null)
				throw new RuntimeException("Missing dictionary entry for " + field.name());
			fieldEntries.add(entry);
		}
		return fieldEntries;
	}

	/**
	 * Convert a String into a field name.
	 * 
	 * @param name the field name
	 * @return an E corresponding to the name
	 */
	protected E fieldOf(String name) throws NoSuchFieldException {
		// Turns the first character to uppercase, so "fooBar" finds the constant FooBar. An empty
		// name throws StringIndexOutOfBoundsException rather than NoSuchFieldException.
		StringBuilder buf = new StringBuilder(name.length());
		buf.append(Character.toUpperCase(name.charAt(0)));
		buf.append(name.substring(1));
		try {
			return Enum.valueOf(fieldClass, buf.toString());
		} catch (IllegalArgumentException e) {
			throw new NoSuchFieldException(name);
		}
	}

	/**
	 * Convert a enum field name into a dictionary name string
	 * 
	 * The dictionary name is identical, but starts with a lowercase character.
	 * This may be overridden, e.g. if the dictionary has substitute names for 
	 *  various fields.
	 * 
	 * @param field the enum field name
	 * @return the corresponding dictionary name
	 */
	protected String dictionaryNameOf(E field) {
		String fname = field.name();
		StringBuilder buf = new StringBuilder(fname.length());
		// Reverse of fieldOf: FooBar becomes "fooBar". Assumes no constant name is empty.
		buf.append(Character.toLowerCase(fname.charAt(0)));
		buf.append(fname.substring(1));
		return buf.toString();
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		// Built on first use and cached for later calls. There is no locking, so two threads may
		// each build the set.
		if (applicableFields == null)
			applicableFields = createApplicableFields();
		return applicableFields;
	}

	/**
	 * Only fields whose getter returns non-null are included; Hashtable could not store a null
	 * value anyway.
	 */
	public Hashtable<DictionaryEntry, Object> getValidFields() {
		Hashtable<DictionaryEntry, Object> valid = new Hashtable<DictionaryEntry, Object>(fields.size() * 4 / 3 + 1);
		for (E field : fields) {
			Object value = getFieldValue(field);
			if (value != null) {
				DictionaryEntry entry = Dictionary.instance().getEntry(dictionaryNameOf(field));
				if (entry == null)
					throw new RuntimeException("Missing dictionary entry for " + field.toString());
				valid.put(entry, value);
			}
		}
		return valid;
	}

	public Set<E> getFields() {
		Set<E> set = Collections.unmodifiableSet(fields);
		return set;
	}

	public Object getFieldValue(E field) {
		String methodName = "get" + field.toString();
		try {
			// Getter is looked up by name on the runtime class and must be public with no
			// parameters, e.g. Fxxxx needs getFxxxx().
			Method method = getClass().getMethod(methodName, (Class<?>[]) null);
			return method.invoke(this, (Object[]) null);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException("missing getter " + methodName + " in " + getClass().getName(), e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	public void setFieldValue(E field, Object value) {
		String methodName = "set" + field.toString();
		try {
			// Matches the setter on the exact runtime class of the value, so a setter whose
			// parameter is a supertype or a primitive is not found. A null value throws
			// NullPointerException here.
			Method method = getClass().getMethod(methodName, value.getClass());
			method.invoke(this, value);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException("missing setter " + methodName + " in " + getClass().getName(), e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		return getFieldValue(fieldOf(name));
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		setFieldValue(fieldOf(name), value);
	}
}
