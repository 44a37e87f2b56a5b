/*
 * Orders the top-level principal collections in a JFace viewer by adapting each element to a
 * PrincipalCollection. The groups collection gets category 1 and the users collection gets 2.
 * ViewerSorter compares these numbers before labels, so groups are listed above users.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.artifacts.PrincipalCollection;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ViewerSorter;

public class UsersSorter extends ViewerSorter {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	private static final int CATEGORY_GROUPS_COLLECTION = 1;
	private static final int CATEGORY_USERS_COLLECTION = 2;

	/**
	 * Class object for the collection type. It is resolved through loadClass the first time
	 * category runs and cached in this static field afterwards.
	 */
	static Class principalCollectionClass;
	
	/**
	 * @see ViewerSorter#category(Object)
	 */
	public int category(Object element) {

		if(element != null && element instanceof IAdaptable){
			PrincipalCollection buddycoll = (PrincipalCollection)((IAdaptable)element).getAdapter(principalCollectionClass == null?(principalCollectionClass = loadClass("com.ibm.etools.mft.admin.topics.model.PrincipalCollection")):principalCollectionClass);
						
			if(buddycoll != null){
			  if(buddycoll.isGroupsCollection())
					return CATEGORY_GROUPS_COLLECTION;
				else if(buddycoll.isUsersCollection())
					return CATEGORY_USERS_COLLECTION;
			}
		}
		
		// Elements without a PrincipalCollection adapter, or collections that are neither kind,
		// get the inherited category 0 and therefore sort first.
		return super.category(element);
	}
	
	static Class loadClass(String nm){
		try {
			return Class.forName(nm);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	
}
