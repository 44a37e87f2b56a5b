/*
 * Keeps the session's categories in memory, indexed first by data model type and then by name, and
 * tells registered listeners when categories are added, removed, edited, enabled or disabled. The
 * constructor resolves the category XML file inside the session's resource and calls
 * initializeCategories. That method builds the two built-in process-model categories, appends
 * whatever the parser loads from the file, and registers them all. Registration, removal, refresh
 * and the lookups all work on the shared _categories map, and each new ID is derived from the
 * highest ID already stored there. save writes the current state back through the same parser.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryChangeEvent;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryChangeListener;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.util.ModelFilter;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.model.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * 
 *class to manage Category. It can be used to add,edit and remove category 
 * 
 */
public class CategoryManager implements ICategoryManager {
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	public static final String APPNAME ="%APPNAME";
	
	public static final String SESSION_CATEGORY_FILE_NAME = "session_category.xml"; // $NON-NLS-N$ //$NON-NLS-1$

	
	/**
	 * The outer key is the category's type and the inner key its name; a name is unique only
	 * within one type, so the same name can appear under two types.
	 */
	private EnumMap<DataModelType,HashMap<String, ICategory>> _categories = new EnumMap<DataModelType,HashMap<String, ICategory>>(DataModelType.class);

	/**
	 * registerListener keeps this list free of duplicates, and fireEvent notifies the listeners in
	 * the order they were added.
	 */
	private ArrayList<ICategoryChangeListener> _listeners = new ArrayList<ICategoryChangeListener>();

	/**
	 * Set by initializeCategories, and set again by registerCategory whenever a category in the
	 * list it is given carries the matching built-in name.
	 */
	private ICategory _myAppCategory;
	
	private ICategory _otherAppsCategory;
	
	private IFile _persistFile;
	 /**
	  * Listeners can only be added after construction, so the registration done here fires no
	  * event.
	  */
	 public CategoryManager(Session session) {		 
	    _persistFile = session.getResource().getFile(SESSION_CATEGORY_FILE_NAME);
	    initializeCategories();
	}

	public void initializeCategories(){
		ArrayList<ICategory> categories = new ArrayList<ICategory>();
		
		
		// If building the filter throws, the error is logged and neither built-in is put in the
		// list, but categories loaded from the file are still registered.
		try {
		
		_myAppCategory = new Category(Messages.NL_Category_My_App, DataModelType.ProcessModel, true,
				Messages.NL_Category_My_App_Description, true);
		ModelFilter myAppFilter = new ModelFilter();
		myAppFilter.setDataModelType(DataModelType.ProcessModel);
		myAppFilter.addVariable(Dictionary.processType, "processType");
		
		_myAppCategory.addFilter(myAppFilter);
			
		_otherAppsCategory = new Category(Messages.NL_Category_Others, DataModelType.ProcessModel, true,
				Messages.NL_Category_Others_Description, true);
		
		categories.add(_myAppCategory);
		categories.add(_otherAppsCategory);
		
		
		} catch(FilterException ex){
			Activator.logError(ex.getLocalizedMessage(),ex);
			
		}
		
	
		// Loaded categories come after the built-ins, so when the file holds a category of the
		// same type and name, registerCategory keeps the built-in and skips the loaded copy.
		categories.addAll(CategoryXMLParser.loadCategories(_persistFile,
				new NullProgressMonitor()));
		registerCategory(categories);                //_categories is now loaded
	}
	
	
	/**
	 * Adding categories to model
	 * 
	 * @param categories
	 * 
	 */
	public void registerCategory(ArrayList<ICategory> categories) {
	    
	    	    
		// A category whose name is already a key in its type's map is neither stored nor given an
		// ID, so the first one in the list wins. The ADD event below still carries the whole list
		// that was passed in.
		for (ICategory category : categories) {
			try {
               
			DataModelType key = category.getType();
				// retrieve the data collection, it may not exist yet
				HashMap<String, ICategory> value = _categories.get(key);
                if(value == null) {
                		value = new HashMap<String,ICategory>();
                		// The ID is assigned before the put, so getAvailableCategoryID counts only
                		// categories already stored, and each new category gets a higher value
                		// than any of them.
                		assignID(category);
    					value.put(category.getName(), category);
    					_categories.put(key, value);
    					
    				} else {   					
    					if(value.get(category.getName())==null)	{	
    						assignID(category);
        					value.put(category.getName(), category);        					
        				}
    				}
		  	
			//We need to get the category by name to make sure we have the myapp and otherapps categories      
			 String name = category.getName();      
		     // Any category in the list whose name matches a built-in name becomes the object
		     // returned by getMyAppCategory or getOtherAppsCategory.
		     if(name.equals(Messages.NL_Category_My_App))
		     {
		    
		    	 _myAppCategory = category;
		     }
		     else if(name.equals(Messages.NL_Category_Others)) {
		    	 
		    	 _otherAppsCategory = category;
		     }		        	        
            
            }catch(NullPointerException npe){
				  // A NullPointerException raised by one category is logged, and the loop
				  // continues with the next one.
				  Activator.logError(Messages.NL_Error_Add_Category, npe); //$NON-NLS-1$
			  }
			}
			if(!_listeners.isEmpty() && categories != null && categories.size()>0)
		      {
		    	ICategoryChangeEvent changeEvent = new CategoryChangeEvent(ICategoryChangeEvent.EventType.ADD,categories);  
		        fireEvent(changeEvent);
		      }
		}
	
	
	// make sure we assign a unique and positive ID for the category
	protected void assignID(ICategory category) 
	{	
		// -1 marks a category that has no ID yet; any other value, including one read from the
		// file, is kept unchanged.
		if(category.getID() != -1) 
			return;
		else 
			category.setID(getAvailableCategoryID());
	}
	
	private void fireEvent(ICategoryChangeEvent changeEvent)
	{
		  for(ICategoryChangeListener listener : _listeners)
			  listener.handleCategoryChangeEvent(changeEvent);
	}
	/**
	 * Remove Category from the categories
	 * 
	 * @param categories
	 */
	public void  removeCategory(ArrayList<ICategory> categories) {	
		for (ICategory category : categories) {
			 try {
			        DataModelType key = category.getType();
					HashMap<String, ICategory> value = _categories.get(key);					
					if(value == null) {											
					      continue; 		
					} else {	
							
						// Removal goes by name within the category's type, so whatever is stored
						// under that name is removed even if it is a different object. Types that
						// have no map are skipped.
						value.remove(category.getName());						
					}
               }catch(NullPointerException npe){
				   Activator.logError(Messages.NL_Error_Remove_Category, npe); //$NON-NLS-1$
			   }
		}
		 // The DELETE event lists every category passed in, whether or not it was found.
		 if(!_listeners.isEmpty() && categories != null && categories.size()>0)
	      {
	    	ICategoryChangeEvent changeEvent = new CategoryChangeEvent(ICategoryChangeEvent.EventType.DELETE,categories);  
	        fireEvent(changeEvent);
	      }

	}

	
	
	

	/**
	 * Get the "my application" category
	 * 
	 * @return
	 */
	public ICategory getMyAppCategory() {

		return _myAppCategory;

	}
	
	
	public ICategory getOtherAppsCategory() {
		
		return _otherAppsCategory;

		
	}
	
	
	/**
	 * Registers a ICategoryChangeListener with the Category Manager
	 * 
	 * @param listener
	 */
	public void registerListener(ICategoryChangeListener listener) {
		// contains compares with equals, so a listener equal to one already registered is not
		// added again.
		if (_listeners.contains(listener))
			return;

		_listeners.add(listener);
	}
	
	/**
	 * Removes a ICategoryChangeListener from the Category Manager
	 * 
	 * @param listener
	 */
	public void removeListner(ICategoryChangeListener listener) {
		_listeners.remove(listener);
	}
	
	/**
	 * Flattens all the type maps into one list, ordered by the enum declaration order of the types
	 * and then by HashMap order within each type.
	 */
	public ArrayList<ICategory> getCategories(){
		Collection<HashMap<String, ICategory>> categories = _categories.values();
		Iterator<HashMap<String, ICategory>> iter = categories.iterator();
		ArrayList<ICategory> result = new ArrayList<ICategory>();
		while (iter.hasNext())
		{
			HashMap<String,ICategory> hash = iter.next();
			Collection<ICategory> values= hash.values();
			Iterator<ICategory> iter2 = values.iterator();
			while(iter2.hasNext())
			{
				ICategory category = iter2.next();
				result.add(category);
			}
		}
		return result;
	}
	
	/**
	 * Searches the type maps in enum order and returns the first match, so a name stored under
	 * several types yields only one of them; returns null when no map has the name.
	 */
	public ICategory getCategory(String categoryName) {
		Collection<HashMap<String, ICategory>> categories = _categories.values();
		Iterator<HashMap<String, ICategory>> iter = categories.iterator();
		while (iter.hasNext())
		{
			HashMap<String,ICategory> hash = iter.next();
			ICategory category = hash.get(categoryName);
			if(category!=null) {
				return category;
			}
		}
		return null;
	}
	
	public ArrayList<ICategory> getCategories(boolean isPredefined){
		Collection<HashMap<String, ICategory>> categories = _categories.values();
		Iterator<HashMap<String, ICategory>> iter = categories.iterator();
		ArrayList<ICategory> result = new ArrayList<ICategory>();
		while (iter.hasNext())
		{
			HashMap<String,ICategory> hash = iter.next();
			Collection<ICategory> values= hash.values();
			Iterator<ICategory> iter2 = values.iterator();
			while(iter2.hasNext())
			{ 
				ICategory category = iter2.next();
				// Keeps only categories whose predefined flag equals the argument, across all
				// types.
				if(category.isPredefined() == isPredefined)
					result.add(category);
			}
		}
		return result;
    }
	
	public ArrayList<ICategory> getCategories(boolean isPredefined, boolean isEnabled){
		Collection<HashMap<String, ICategory>> categories = _categories.values();
		Iterator<HashMap<String, ICategory>> iter = categories.iterator();
		ArrayList<ICategory> result = new ArrayList<ICategory>();
		while (iter.hasNext())
		{
			HashMap<String,ICategory> hash = iter.next();
			Collection<ICategory> values= hash.values();
			Iterator<ICategory> iter2 = values.iterator();
			while(iter2.hasNext())
			{ 
				ICategory category = iter2.next();
				// A category is returned only when both flags match the arguments.
				if(category.isPredefined() == isPredefined && category.isEnabled() == isEnabled)
					result.add(category);
			}
		}
		return result;
    }
	
	/**
	 * Clears the category's query result and, if its name was changed,
	 * re-registers it under the new name
	 */
	public void refreshCategory(ICategory category) {
		if(category == null) 
			return;
		
		// The query result is cleared even when the category is not registered.
		category.clearQueryResult();
		try{
			DataModelType key = category.getType();
			HashMap<String, ICategory> values = _categories.get(key);					
					if(values != null){	
						Set<String> names = values.keySet();
						// If the current name is still a key, the category was not renamed and the
						// map needs no change.
						if(!names.contains(category.getName())) 
						{
							//This category got edited so the name was changed
							//need to refresh the category in the hashmap
							String existingName  = null;
							boolean found = false;
							Iterator<String> iter = names.iterator();
							// Matches by identity, not by name. For example, after a rename from
							// "A" to "B", the key "A" still maps to this object, so "A" is removed
							// and the object is put back under "B". The loop breaks before the
							// removal, so the key set is never changed during iteration.
							while(iter.hasNext()) 
							{
							    existingName = iter.next();
								if(values.get(existingName) == category){
								    found = true;
								    break;
								}		
						    }
							if(found)
							{
							   values.remove(existingName);
							   values.put(category.getName(), category);
							}
							 
						}
				}
		}catch(NullPointerException npe){
			  Activator.logError(Messages.NL_Error_Remove_Category, npe); //$NON-NLS-1$
		  }
        // The EDIT event is sent whenever listeners exist, even if the map was left unchanged.
        if(!_listeners.isEmpty())
	      {
	        ICategoryChangeEvent changeEvent = new CategoryChangeEvent(ICategoryChangeEvent.EventType.EDIT,category);  
	        fireEvent(changeEvent);
	      }
	}
	
	public ArrayList<String> getCategoryNames() {
      
       Collection<HashMap<String, ICategory>> categories = _categories.values();
       Iterator<HashMap<String, ICategory>> iter = categories.iterator();
       ArrayList<String> names = new ArrayList<String>();
       while (iter.hasNext())
       {
    	   HashMap<String,ICategory> hash = iter.next();
    	   // Names are not merged across types, so a name used under two types appears twice.
    	   names.addAll(hash.keySet());
       }
       return names;
	}
	
	public void enableCategory(ArrayList<ICategory> categories, boolean isEnabled)
	{
		for(ICategory category:categories) {
			category.setEnable(isEnabled);
		}
		
		if(!_listeners.isEmpty() && categories != null && categories.size()>0)
	      {
			ICategoryChangeEvent changeEvent;
			// The flag decides between ENABLE and DISABLE; either event carries the whole list.
			if(isEnabled) {
				 changeEvent = new CategoryChangeEvent(ICategoryChangeEvent.EventType.ENABLE,categories);
			}	
			else {
				 changeEvent = new CategoryChangeEvent(ICategoryChangeEvent.EventType.DISABLE,categories);
			}
		        fireEvent(changeEvent);
		}
	}
	
 	/**
 	 * Returns one more than the highest ID among all stored categories. With IDs 0, 3 and 1 it
 	 * returns 4, and with no categories it returns 0 because maxId starts at -1. The predefined
 	 * and user-defined lists together cover every stored category.
 	 */
 	public int getAvailableCategoryID()
 	{
 	    // The ID will always be the max ID + 1
 	    ArrayList<ICategory> predefined = getCategories(true);
 	    ArrayList<ICategory> userDefined = getCategories(false);
 	    int maxId = -1;
 	    for(ICategory category : predefined){
 			if(category.getID()>maxId) {
 				maxId = category.getID();
 			}
 		}
 	    for(ICategory category : userDefined) {
 			if(category.getID() > maxId) {
 				maxId = category.getID();
 			}
 		}
 		   return maxId+1;
 	}
    
    public void save(IProgressMonitor monitor) {
    	// Writes to the session file fixed at construction; the overload below writes the same
    	// state to another file and leaves that one untouched.
    	CategoryXMLParser.saveCategories(this, _persistFile, monitor);
    }

    public void save(IProgressMonitor monitor, IFile persistStore) {
        CategoryXMLParser.saveCategories(this, persistStore, monitor);
    }
}
