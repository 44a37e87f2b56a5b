package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.EnumSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A model of optional model fields that can be built on demand, individually or
 * in groups.
 * 
 * The class represents a set of optional, settable attributes that can essentially
 * build which ones they can on their own.
 *
 * @param <E> the enum that lists the model fields
 */
public interface IIncrementalDataModel<E extends Enum<E>> extends IDataModel {

	/**
	 * Get the set of fields this model can provide. The returned set is
	 * unmodifiable.
	 * 
	 * @return the set of model field identifiers
	 */
	public Set<E> getFields();

	/**
	 * Build the given field in the model
	 * @param field the field to build
	 * @param pm the progress monitor
	 */
	public void buildField(E field, IProgressMonitor pm);

	/**
	 * Build one or more fields in the model
	 * 
	 * @param fields the fields to build
	 * @param pm	the progress monitor
	 */
	public void buildFields(EnumSet<E> fields, IProgressMonitor pm);
	
	/**
	 * get field's value
	 */
	
	public Object getFieldValue(E field);
	
	/**
	 *  set the value of a field
	 */
	public void setFieldValue(E field, Object value);


}
