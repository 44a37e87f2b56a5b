/*
 * Assigns sort categories to outline elements so the viewer orders them by category before
 * comparing labels. At the top level the order is topics, then the groups collection, then the
 * users collection, and principals rank as public groups, then groups, then users. Each element is
 * classified by asking it, as an IAdaptable, for adapters in a fixed order, and a policy is ranked
 * by the principal it belongs to.
 */
package com.ibm.etools.mft.admin.topics.outline;

import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.Principal;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalCollection;
import com.ibm.etools.mft.admin.model.artifacts.Topic;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts elements on the Topics Outline Page
 */
public class TopicsOutlineSorter extends ViewerSorter {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$


	private static final int CATEGORY_TOPIC             = 1;
    private static final int CATEGORY_GROUPS_COLLECTION = 2;
    private static final int CATEGORY_USERS_COLLECTION  = 3;

    /**
     * Principal ranks reuse the values 1 to 3, so a public group shares a rank with a topic if
     * both ever appear among the same siblings.
     */
    private static final int CATEGORY_PUBLIC_GROUP      = 1;
    private static final int CATEGORY_GROUP             = 2;
    private static final int CATEGORY_USER              = 3;



    /**
     * Constructor.
     */
    public TopicsOutlineSorter() {
        super();
    }




    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ViewerSorter#category(java.lang.Object)
     */
    public int category(Object obj) {
        if (obj != null && (obj instanceof IAdaptable)) {
            IAdaptable adaptable = (IAdaptable)obj;
            Topic topic = (Topic) adaptable.getAdapter(Topic.class);
            if (topic != null) {
                return CATEGORY_TOPIC;
            }
            // A collection that is neither a groups nor a users collection falls through to the
            // principal and policy checks, then to the default.
            PrincipalCollection prcoll = (PrincipalCollection) adaptable.getAdapter(PrincipalCollection.class);
            if (prcoll != null) {
                if (prcoll.isGroupsCollection()) {
                    return CATEGORY_GROUPS_COLLECTION;
                }
                if (prcoll.isUsersCollection()) {
                    return CATEGORY_USERS_COLLECTION;
                }
            }
            Principal pr = (Principal) adaptable.getAdapter(Principal.class);
            if (pr != null) {
                return principalCategory(pr);
            }
            // A policy takes the rank of its principal, so a policy whose principal is a plain
            // group gets 2 and sorts after public-group policies; a policy without a principal
            // gets the default.
            MBDAPolicy policy = (MBDAPolicy) adaptable.getAdapter(MBDAPolicy.class);
            if (policy != null) {
                pr = policy.getPrincipal();
                if (pr != null) {
                    return principalCategory(pr);
                }
            }
            // Otherwise fall back to the default category
        }
        // ViewerSorter's default category is 0, so null, non-adaptable or unrecognised elements
        // sort ahead of every classified one.
        return super.category(obj);
    }
    
    private int principalCategory(Principal pr) {
        if (pr.isPublicGroup()) {
            return CATEGORY_PUBLIC_GROUP;
        }
        if (pr.isGroup()) {
            return CATEGORY_GROUP;
        }
        return CATEGORY_USER;
    }


}
