package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.util.ModelFilter;
import com.ibm.etools.multicore.tuning.data.nl.Messages;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Standard Implementation of ICategory.
 */
public class Category extends SimpleTimingModel implements ICategory, Cloneable
{
	public static final String copyright = "(c) Copyright Sample Vendor 2011."; //$NON-NLS-1$

	/**
	 * The fields below are copied across by clone and copy.
	 */
	private boolean _isPredefined;					///< Is this a predefined category or a user defined one
	private String _name;							///< The user's name for the category
	private String _description;					///< A short description of the category
	private EnumMap<DataModelType, ArrayList<IModelFilter>> _modelFilters;	///< a map to store type of modelFilter to list of filters
	private IProfileQueryResultItem _queryResult;	///< The most recent query results
	private DataModelType _type;					///< The type of this category (app or proc)
	private boolean _isEnabled;						///< Is this category relevant to the user right now
	
	
	/**
	 * Built from name and type alone to match equals; the name can change through setName, which
	 * moves a category already held in a hash-based set to a different bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_name == null) ? 0 : _name.hashCode());
		result = prime * result + ((_type == null) ? 0 : _type.hashCode());
		return result;
	}


	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 * 
	 * Equality is defined as having the same name and type. This method must be
	 * overridden so that category collections equality / containment (collection.contains(cat))
	 * works properly.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof Category))
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof Category))
			return false;
		Category other = (Category) obj;
		if (_name == null) {
			if (other._name != null)
				return false;
		} else if (!_name.equals(other._name))
			return false;
		// Enum constants are compared by identity, which is enough for the type.
		if (_type != other._type)
			return false;
		return true;
	}




    /**
	 * 
	 *   The ID value is the index in the ICategoryCollection lists that the Category is partially persisted with.
	 * The actual category is not removed from the list so the ID value doesn't need updating but does need to
	 * be tracked so that it can be removed from the collection when Categories are bulk removed.
	 *    A value of -1 implies the category is in a transient state and doesn't represent a persisted category in the
	 * UI. 
	 */
 
	private int _id = -1;							
	/**
	 * A new category starts stale, as no query has run for it yet.
	 */
	private boolean _isStale;						///< Is the category data stale or not (has the category had a query run to match latest info)

	/**
	 * <p>
	 * Constructs a <code>Category</code> with just a name. The Category has no filters and no description. It is a process category (DataModelType).
	 * </p>
	 * 
	 * @param name	The name of the category.
	 */
	public Category(final String name)
	{
		this(name, DataModelType.ProcessModel, false, "", true);
	}
	
	/**
	 * <p>Constructs a <code>Category</code> with just a name a description
	 * The Category has no filters. It is a process category (DataModelType).</p>
	 *  
	 *	\param name The name of the category.
	 *	\param description	The Description of the category.
	 */
	public Category(final String name, final String description)
	{
		this(name, DataModelType.ProcessModel, false, description, true);
	}

	/**
	 * <p>Constructs a <code>Category</code> with a name and a data model type
	 * The Category has no filters and a null description.
	 *  
	 *	\param name The name of the category.
	 *	\param type The type of data model (application or system).
	 */
	public Category(final String name, final DataModelType type)
	{
		// Unlike the name-only constructors, this one leaves the description null rather than
		// empty.
		this(name, type, false, null, true);		
	}

	/**
	 * Constructs a <code>Category</code> with a all members.
	 * 
	 *  \param name The name of the category.
	 *  \param type The type of data model (application or system).
	 *  \param isPredefined True if this is a predefined category.
	 * 	\param description	The Description of the category.
	 * 	\param isEnabled True if this Category is on by default.
	 */
	public Category(final String name, final DataModelType type, final boolean isPredefined, final String description, final boolean isEnabled)
	{
		_isPredefined = isPredefined;
		_name = name;
		_modelFilters = new EnumMap<DataModelType, ArrayList<IModelFilter>>(DataModelType.class);	
		_type = type;
		_description = description;
		_isEnabled = isEnabled;
		_isStale = true;	
	}	

	/**
	 * {@inheritDoc}
	 */
	
	public String getName()
	{
		return _name; 
	}
	
	/**
	 * {@inheritDoc}
	 */
	
	public void setName(String name)
	{
		_name = name;
	}

	/**
	 * {@inheritDoc}
	 */	
	public void clearQueryResult()
	{
		_queryResult = null;
		// The superclass timing data is reset along with the stored result.
		super.reset();
	}
	/**
	 * {@inheritDoc}
	 */	
	public boolean isPredefined()
	{
		return _isPredefined;
	}

	/**
	 * {@inheritDoc}
	 */	
	public DataModelType getType()
	{
		return _type;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void addFilter(IModelFilter modelFilter)
	{	try{
			// A null filter throws NullPointerException here, which is caught and logged so the
			// call has no effect.
			DataModelType key  = modelFilter.getDataModelType();			
			ArrayList<IModelFilter> value = _modelFilters.get(key);
			// A list is created on first use of each type, so a key present in the map always has
			// at least one filter added.
			if (value == null) // the value doesn't exist
			{
				value = new ArrayList<IModelFilter>();
				value.add(modelFilter);
				_modelFilters.put(key, value);
			}
			else if (!value.contains(modelFilter)) // the value exists but that content of the Arraylist doesn't contain the filter
			{
				value.add(modelFilter);
			}		
		}
		catch(NullPointerException npe){
			Activator.logError(Messages.NL_Error_Add_Category, npe);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void removeFilter(IModelFilter modelFilter)
	{	/// First check to see if there is a list of IModelFilter Objects for this key
		try{
			DataModelType key  = modelFilter.getDataModelType();
			ArrayList<IModelFilter> value = _modelFilters.get(key);
			if (value != null) // at least one filter exists 
			{
				// The list stays in the map even when it becomes empty.
				value.remove(modelFilter);
			}		
		}
		catch(NullPointerException npe){
			Activator.logError(Messages.NL_Error_Add_Category, npe);
		}
	}
		
	/**
	 * {@inheritDoc}
	 */	
	public int getID()
	{
		return _id;
	}
	
	/**
	 * {@inheritDoc}
	 */	
	public void setID(int id)
	{
		_id=id;
	}
	

	/**
	 * {@inheritDoc}
	 */
	public ArrayList<IModelFilter> getFilters(DataModelType filterModelType)
	{
		// A NULL can be returned
		return _modelFilters.get(filterModelType);
	}
	
	/**
	 * {@inheritDoc}
	 * @return an ArrayList of <IModelFilter> filters. The ArrayList can be empty but will never be NULL.
	 */
	public ArrayList<IModelFilter> getAllFilters()
	{
		ArrayList<IModelFilter> allFilters=new ArrayList<IModelFilter>();		
		/// loop over each key and add all filters to a temporary filter which is ultimately returned 
		Set<DataModelType> keys = _modelFilters.keySet();		
		Iterator<DataModelType> iter = keys.iterator();
		while(iter.hasNext())
		{
			DataModelType modelType=iter.next();
			// Filters are gathered in DataModelType declaration order, since EnumMap iterates its
			// keys that way.
			allFilters.addAll(_modelFilters.get(modelType));		
		}
		return allFilters;
	}


	
	/**
	 * {@inheritDoc}
	 */
	public String getDescription()
	{
		return _description;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setDescription(String description)
	{
		_description=description;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public boolean isEnabled()
	{
		return _isEnabled;
	}
	
	/**
	 * {@inheritDoc}
	 * @param enablement
	 */
	public void setEnable(boolean enablement)
	{
		_isEnabled=enablement;
	}

	/**
	 * {@inheritDoc}
	 */
	public Double getTimeSelf( )
	{
		// With no query result the time is 0.0, not null.
		return _queryResult != null ? _queryResult.getTimeSelf().doubleValue() : 0.0;
	}

	/**
	 * {@inheritDoc}
	 */
	public Double getTimeTotal()
	{
		return _queryResult != null ? _queryResult.getTimeTotal().doubleValue() : 0.0;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setStale(boolean isStale)
	{
		_isStale = isStale;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isStale()
	{
		return _isStale;
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeFilter(DataModelType filterModelType)
	{
		_modelFilters.remove(filterModelType);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Object clone()
	{
		// The filters are deep-copied below, so edits to the copy leave this category's filters
		// alone.
		Category copy = new Category(_name,_type, _isPredefined, _description, _isEnabled);
		copy.setID(_id);
		copy.setEnable(_isEnabled);
		// The copy is marked stale because the query result is not carried over.
		copy.setStale(true);

		// loop over each key and add all filters to the new category 
		Set<DataModelType> keys = _modelFilters.keySet();		
		Iterator<DataModelType> iter = keys.iterator();
		while(iter.hasNext())
		{
			ArrayList<IModelFilter> filterList = _modelFilters.get(iter.next());
			// now copy all the filters in this list to the new category
			for (IModelFilter filter : filterList) {
				// Every filter must be a ModelFilter, or the cast throws ClassCastException; a
				// null clone is skipped.
				ModelFilter copyFilter = (ModelFilter)((ModelFilter)filter).clone();
				if (copyFilter != null) {
					copy.addFilter(copyFilter);
				}
			}
		}	
		return copy;
	}
	/**
	 * {@inheritDoc}
	 */
	public ICategory copy(ICategory category)
	{
		_isEnabled = category.isEnabled();
		_name = category.getName();
		_description = category.getDescription();
		_isPredefined = category.isPredefined();
		_type = category.getType();	
		_isStale = true;
		// The old filters are cleared first, so filters are replaced rather than merged; the ID
		// and query result are kept.
		_modelFilters.clear();
		ArrayList<IModelFilter> filters = category.getAllFilters();
		for (IModelFilter filter : filters) {
			ModelFilter copyFilter = (ModelFilter)((ModelFilter)filter).clone();
			if (copyFilter != null) {
				addFilter(copyFilter);
			}
		}
		
		return this;
	}
}
