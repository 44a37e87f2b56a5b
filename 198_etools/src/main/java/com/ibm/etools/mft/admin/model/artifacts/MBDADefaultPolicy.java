/*
 * Marks a policy as the default: isDefaultPolicy always returns true, and both constructors pass
 * their arguments straight to MBDAPolicy.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.PolicyAdapter;

/**
 * Default Policy
 */
public class MBDADefaultPolicy extends MBDAPolicy
{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public MBDADefaultPolicy(PolicyAdapter adapter)
  {
    super(adapter);
  }

  public MBDADefaultPolicy(Principal principal, TopicAccessControl topicAccessControl)
  {
    super(principal, topicAccessControl);
  }

  public boolean isDefaultPolicy()
  {
    return true;
  }

	/**
	 * Builds the copy through the two-argument constructor from clones of the principal and the
	 * topic access control; a null principal or access control throws NullPointerException.
	 */
	public Object clone()
	{
		return new MBDADefaultPolicy ((Principal) getPrincipal().clone(), (TopicAccessControl) getTopicAccessControl().clone());
	}
}

// End of File
