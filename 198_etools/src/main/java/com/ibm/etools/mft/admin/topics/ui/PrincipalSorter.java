/*
 * Ranks elements for a JFace viewer sorter so that the groups collection comes before the users
 * collection. Principals, and policies through their principal, rank public group first, then
 * group, then user. Elements within the same category are then ordered by the sorter's usual label
 * comparison.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.Principal;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalCollection;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts the tree elements for Policies
 */
public class PrincipalSorter extends ViewerSorter {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	private static final int CATEGORY_GROUPS_COLLECTION = 1;
	private static final int CATEGORY_USERS_COLLECTION = CATEGORY_GROUPS_COLLECTION + 1;
	/**
	 * Principal ranks 1 to 3 reuse the same numbers as the collection ranks 1 and 2.
	 */
	private static final int CATEGORY_PUBLIC_GROUP = 1;
	private static final int CATEGORY_GROUP = 2;
	private static final int CATEGORY_USER = 3;
	
	public int category(Object element) {

		if (element != null && element instanceof IAdaptable) {
			IAdaptable adaptableElement = (IAdaptable)element;
			
			// Adapters are tried in order (collection, then principal, then policy), and the first
			// one that yields a category decides it.
			PrincipalCollection collection = (PrincipalCollection)adaptableElement.getAdapter(PrincipalCollection.class);
			
			if (collection != null) {
				// A collection that is neither the groups nor the users collection falls through
				// to the principal and policy checks.
				if (collection.isGroupsCollection())
					return CATEGORY_GROUPS_COLLECTION;
				if (collection.isUsersCollection())
					return CATEGORY_USERS_COLLECTION;
			}

			Principal principal = (Principal)adaptableElement.getAdapter(Principal.class);
			
			if (principal != null)
				return principalCategory(principal);

			MBDAPolicy policy = (MBDAPolicy)adaptableElement.getAdapter(MBDAPolicy.class);
			
			if (policy != null) {
				Principal p = policy.getPrincipal();
				if (p != null)
					return principalCategory(p);
			}
		}

		// Non-adaptable elements, and those matching none of the three types or a policy without a
		// principal, get the default category.
		return super.category(element);

	}

	private int principalCategory(Principal principal) {
		// Public group is tested first, so a principal that is both a public group and a group
		// ranks 1.
		if (principal.isPublicGroup())
			return CATEGORY_PUBLIC_GROUP;
		if (principal.isGroup())
			return CATEGORY_GROUP;
		else
			return CATEGORY_USER;
	}
}
