package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.ArrayList;

/**
 * Represents an entry in the path view that is used to express a query for profile 
 * data within an associated model.
 */
public interface IProfileQueryResultItem extends ITimingModel, IDataModel, INamedDataModel {
	/**
	 * Constant copied into every implementing class.
	 */
	public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$
	
	/**
	 * The parent item; the root has none.
	 */
	public IProfileQueryResultItem getParent();
	
	/**
	 * Direct children only; deeper items are reached by walking down.
	 */
	public ArrayList<IProfileQueryResultItem> getChildren();	
	
	/**
	 * Profile model this item queries.
	 */
	public IDataModel getProfileData();
	
	/**
	 * True for the top item of the hierarchy.
	 */
	public boolean isRoot();
	
	/**
	 * Appends a child under this item.
	 */
	public void addChild(IProfileQueryResultItem queryResultItem);
	
    /**
     * Marks whether timing for this item has been computed, so it need not be computed again.
     */
    public void setTimingComputed(boolean timingComputed);
    
	/**
	 * Clean the hierarchy of the profile query result item from the bottom
	 */
	public void clean();
}
