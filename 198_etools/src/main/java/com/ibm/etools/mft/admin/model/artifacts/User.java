/*
 * Describes a user principal. It adds its own adapter type, icon path, CMP type "User" and tag
 * "user" to the shared Principal behaviour.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A user principal.
 * 
 */
public class User extends Principal implements IAdaptable {
  
  public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
  
  /**
   * @param pName
   *          The name of the user.
   * @param pParent
   *          The parent element.
   */
  public User(String pName, PrincipalElement pParent) {
    super(pName, pParent);
  }
  
  /**
   * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
   */
  public Object getAdapter(Class adapter) {
    // Adapting to User returns this object, and any other type is passed up to Principal.
    if(adapter == User.class)
      return this;
    return super.getAdapter(adapter);
  }

  public String getImageLocation() {
	return "full/obj16/user_obj"; //$NON-NLS-1$
  }

  public boolean isUser() {
    return true;
  }

  /**
   * @see com.ibm.etools.mft.admin.model.artifacts.Principal#clone()
   */
  public Object clone() {
    // The clone gets the same name and parent references but no other Principal state.
    User clone = new User(name, parent);
    return clone;
  }

	@Override
	public String getCMPType() {
		return "User";
	}

	@Override
	protected String getTagName() {
		return "user";
	}
	
	
}
