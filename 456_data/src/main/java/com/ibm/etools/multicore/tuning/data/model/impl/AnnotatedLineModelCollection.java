/*
 * Holds the annotated line models of one function, indexed by SourceLineKey. getDataModel creates
 * a model lazily the first time a key is asked for. addMember inserts models directly or through
 * an AnnotatedLineModelProvider passed to updateDataModel, and it replaces any model already
 * stored under the same key. The collection has no dictionary fields: its field getter and setter
 * throw, and the generic member accessors return null. Callers read lines through getModels or
 * getModelsAsMap instead.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollectionMember;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

/**
 * AnnotatedLineModelCollection is a collection of models representing source lines
 *
 */
public class AnnotatedLineModelCollection extends ValidatableModel implements IDataModelCollection
{
	DataContext dataContext;
	/**
	 * The function each lazily created line is bound to.
	 */
	IFunctionModel function;
	/**
	 * One model per key. Both lazy creation and addMember write here.
	 */
	Map<SourceLineKey,AnnotatedLineModel> sourceLines;
	
	/**
	 * Cached per instance and always empty.
	 */
	private HashSet<DictionaryEntry> applicableFields=null;

	public AnnotatedLineModelCollection(DataContext _dataContext, IFunctionModel _function) {
		this.dataContext=_dataContext;
		this.function=_function;
		this.sourceLines=new HashMap<SourceLineKey,AnnotatedLineModel>();
	}

	/**
	 * Return whether this collection contains no source lines.
	 */	
	public boolean isEmpty()
	{
		return sourceLines.isEmpty();
	}

	/*---------------------------------------------------------------------------------------------------------*/
	/* IDataModelCollection																					   */
	/* --------------------																					   */
	/*---------------------------------------------------------------------------------------------------------*/

	/**
	 * {@inheritDoc}
	 * 
	 */	
	@Override
	public IDataModel getDataModel(Object key)
	{
		AnnotatedLineModel lineRequested=sourceLines.get(key);	
		if (lineRequested == null)
		{
			// A missing key that is not a SourceLineKey gives null rather than a new model.
			if (!(key instanceof SourceLineKey)) return null;
			SourceLineKey sourceLineKey = (SourceLineKey)key;
			
			// The new line gets line info built from this collection's function and the requested
			// key.
			lineRequested = new AnnotatedLineModel(new FunctionSourceLineInfo(function, sourceLineKey));
			// Storing it makes later requests with an equal key return this same instance.
			sourceLines.put(sourceLineKey, lineRequested);
		}
		return lineRequested;
	}

	/*---------------------------------------------------------------------------------------------------------*/
	/* IDataModel																							   */
	/* ---------																							   */
	/*---------------------------------------------------------------------------------------------------------*/

	/**
	 * {@inheritDoc}
	 * 
	 */
    public Object getFieldByName(String name) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	/**
	 * {@inheritDoc}	 
	 */
    @Override
	public Hashtable<DictionaryEntry, Object> getValidFields()
	{
		  // A new empty table on each call, since the collection reports no fields.
		  Hashtable<DictionaryEntry, Object> validFields = new Hashtable<DictionaryEntry, Object>();
		  return validFields;
	}

	/**
	 * {@inheritDoc}	 
	 */
    @Override
	public HashSet<DictionaryEntry> getApplicableFields()
	{
          if (applicableFields == null)
			  applicableFields = new HashSet<DictionaryEntry>();
          return applicableFields;
	}

	/**
	 * {@inheritDoc}	 
	 */
    public void setFieldByName(String name, Object value) throws NoSuchFieldException  {
    	throw new NoSuchFieldException(name);
    }	

	/**
	 * {@inheritDoc}	 
	 */
    public void updateDataModel(Object provider) {
    	// Only the wrapped model is added. Any other provider type is ignored.
    	if (provider instanceof AnnotatedLineModelProvider)
    		addMember(((AnnotatedLineModelProvider)provider).getAnnotatedLineModel());
    }

	/*---------------------------------------------------------------------------------------------------------*/
	/* IDataModelCollectionMember																			   */
	/* --------------------------																			   */
	/*---------------------------------------------------------------------------------------------------------*/

	/**
	 * {@inheritDoc}	 
	 */
	public void addMember(IDataModel member)
	{
		// Models that are not collection members are ignored. Others are cast to
		// AnnotatedLineModel and stored under their own key, replacing any model already there.
		if (member instanceof IDataModelCollectionMember)
		{
			AnnotatedLineModel annotatedLineModel = (AnnotatedLineModel)member;
			sourceLines.put((SourceLineKey)annotatedLineModel.getKey(), annotatedLineModel);
		}
	}

	/**
	 * {@inheritDoc}	 
	 */
	public DictionaryEntry getMemberDictionaryEntry()
	{
		// Returns null, because members are reached through getDataModel and getModels.
		return null;	
	}

	/**
	 * {@inheritDoc}	 
	 */
	public IDataModel newMemberInstance()
	{
		// Returns null, because new lines are created only inside getDataModel.
		return null;
	}

	/**
	 * {@inheritDoc}	 
	 */
	public ArrayList<? extends IDataModel> getMembers()
	{
		// Returns null, so use getModels to list the lines.
		return null;
	}

	/**
	 * Return just the models without keys
	 * 
	 * @return {@link Collection}
	 */
	public Collection<AnnotatedLineModel> getModels()
	{
		// HashMap.values() is a live view: later additions show through it, and removals made
		// through it change the collection.
		return this.sourceLines.values();
	}
	
	/**
	 * Return this collection as a map rather than just a collection of values
	 * 
	 * @return {@link Map}
	 */
	public Map<Integer, AnnotatedLineModel> getModelsAsMap()
	{
		// Re-keyed by line number. If two models share a line number, only the one visited last in
		// HashMap order is kept.
		Map<Integer, AnnotatedLineModel> map = new HashMap<Integer, AnnotatedLineModel>();
		for (AnnotatedLineModel model : getModels())
		{
			map.put(model.getLineNumber(), model);
		}
		return map;
	}
}
