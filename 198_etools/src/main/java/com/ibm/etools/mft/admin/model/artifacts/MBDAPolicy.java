package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.broker.config.proxy.TopicProxy;
import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.cmp.PolicyAdapter;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;

/**
 * A topic security policy or acl entry
 */
public class MBDAPolicy extends MBDAElement implements ITopicsConstants, ICMPModelConstants, IAdminConsoleConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Principal ivPrincipal;
	private TopicAccessControl ivTopicAccessControl;
	
	public MBDAPolicy(PolicyAdapter policyAdapter) {
		super(12);
		initPrincipal(policyAdapter);
		// The three access values are copied from the adapter as strings, so the display columns
		// and the memento show exactly what the adapter held.
		ivTopicAccessControl = new TopicAccessControl(policyAdapter.getPublish(), policyAdapter.getSubscribe(), policyAdapter.getPersistent());
	}
	
	public MBDAPolicy(Principal principal, TopicAccessControl topicAccessControl) {
		super(12);
		setPrincipal(principal);
		setTopicAccessControl(topicAccessControl);
	}
	
	/**
	 * An unrecognised principal type leaves ivPrincipal null, which isValidPolicy reports; the
	 * type string is dereferenced, so a null type throws here.
	 */
	private void initPrincipal(PolicyAdapter policyAdapter) {
		String type = policyAdapter.getPrincipalType();
		if (type.equals("PublicGroup")) {
			ivPrincipal = new PublicGroup(policyAdapter.getPrincipalName(), null);
		} else if (type.equals("Group")) {
			ivPrincipal = new Group(policyAdapter.getPrincipalName(), null);
		} else if (type.equals("User")) {
			ivPrincipal = new User(policyAdapter.getPrincipalName(), null);			
		}
	}
	
	/**
	 * A policy has no key of its own; identity comes from getId, which delegates to the principal.
	 */
	public String getKey() {
		return null;
	}
	
	/**
	 * Throws if the principal is null, so only call this on a policy that passes isValidPolicy.
	 */
	public String getId() {
		return getPrincipal().getId();
	}


	public CMPArtifactObjectType getCMPAdapterType() {
		return CMPArtifactObjectType.policy;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.artifacts.IMBDAElement#hasChild(com.ibm.etools.mft.admin.model.artifacts.IMBDAElement)
	 */
	public boolean hasChild(IMBDAElement element) {
		return false;
	}
	
	public Principal getPrincipal() {
		return ivPrincipal;
	}
	
	public TopicAccessControl getTopicAccessControl() {
		return ivTopicAccessControl;
	}
	
    /**
     * Equality is by principal only, never by access settings, so two policies for the same
     * principal with different permissions compare equal.
     */
    public boolean equals(Object obj) {
    	boolean retVal = false;
		if ((obj != null) && (obj instanceof MBDAPolicy)) {
			retVal = getId().equals(((MBDAPolicy)obj).getId());
		} else if ((obj != null) && (obj instanceof TopicProxy.Policy)) {
			TopicProxy.Policy cmpPolicy = (TopicProxy.Policy)obj;
			retVal = (cmpPolicy.getPrincipalName().equals(getPrincipal().getName()) && cmpPolicy.getPrincipalType().equals(getPrincipal().getCMPType()));
		} else {
			retVal = super.equals(obj);
		}
				
		return retVal;
    }

	private void setPrincipal(Principal principal) {
		ivPrincipal = principal;
	}

	private void setTopicAccessControl(TopicAccessControl topicAccessControl) {
		ivTopicAccessControl = topicAccessControl;
	}
	
	/**
	 * False only when the adapter supplied an unrecognised principal type.
	 */
	public boolean isValidPolicy() {
		return (getPrincipal() != null);
	}
	
	public boolean isDefaultPolicy() {
		// By definition, a valid policy is always not a default policy
		return false;
	}
	
	/**
	 * Only column 0 has an image; the access columns and any non-Integer key give null.
	 */
	public Image getImage(Object element) {
		Image image = null;
		
		if ((element != null) && (element instanceof Integer)) {
			Integer columnKey = (Integer)element;
			switch (columnKey.intValue()) {
				case 0:
					image = getPrincipal().getImage(element);
					break;
				case 1:
					break;
				case 2:
					break;
				case 3:
					break;						
			}
		}
		
		return image;
	}
	
	/**
	 * Columns 1 to 3 map to publish, subscribe and persistent; any other column or a non-Integer
	 * key yields null.
	 */
	public String getText(Object element) {
		String text = null;
		
		if ((element != null) && (element instanceof Integer)) {
			Integer columnKey = (Integer)element;
			switch (columnKey.intValue()) {
				case 0:
					text = getPrincipal().getText(element);
					break;
				case 1:
					text = getTopicAccessControl().getPublish();
					break;
				case 2:
					text = getTopicAccessControl().getSubscribe();
					break;
				case 3:
					text = getTopicAccessControl().getPersistent();
					break;
			}
		}
		
		return text;
	}
	
	public void addListener(ILabelProviderListener listener) {
		// Not implemented because it is always null and never changes
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		// As this is null it never changes
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
		// Not implemented, always null, never changes
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	static Class mbdaPolicyClass; /* = com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy.class */

	/**
	 * The class is resolved once by name and cached in a static field; a concurrent first call
	 * only repeats the lookup harmlessly.
	 */
	public Object getAdapter(Class adapter) {
		Object retVal = null;
		
	    Class targetClass = mbdaPolicyClass;
	    if (targetClass == null) {
	        try {
	            targetClass = Class.forName("com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy");
	        } catch (ClassNotFoundException e) {
	            throw new NoClassDefFoundError(e.getMessage());
	        }
	        mbdaPolicyClass = targetClass;
	    }
	    
	    if (adapter == targetClass) {
	    	retVal = this;
	    } else {
	    	retVal = super.getAdapter(adapter);
	    }
	    
	    return retVal;
	}

    /**
     * Deep enough that editing the clone's access control leaves this policy untouched, provided
     * the principal and access control clones are independent.
     */
    public Object clone() {
		MBDAPolicy clone = new MBDAPolicy((Principal)getPrincipal().clone(), (TopicAccessControl)getTopicAccessControl().clone());
		
		return clone;
	}

	/**
	 * Returns null when category or value is null; otherwise returns a modified copy and never
	 * changes this policy.
	 */
	public MBDAPolicy cloneAndUpdatePolicy(String category, Object value) {
		MBDAPolicy clonedPolicy = null;			

		// Only update the clone with changed values
		if ((category != null) && (value != null)) {
			// Create a copy of this MBDAPolicy
			MBDAPolicy updatePolicy = (MBDAPolicy)clone();
			
			// Category must be defined
			String stringValue = "";
			// A non-Integer value throws ClassCastException here; callers are expected to pass an
			// Integer.
			Integer intValue = (Integer)value;
			// Publish and subscribe share one set of constants, so subscribe is compared against
			// the PUBLISH_INTERNAL values.
			if ("publish".equals(category) || "subscribe".equals(category)) {
				if (intValue.equals(PUBLISH_INTERNAL_TRUE)) {
					stringValue = "ALLOW";
				} else if (intValue.equals(PUBLISH_INTERNAL_FALSE)) {
					stringValue = "DENY";
				} else if (intValue.equals(PUBLISH_INTERNAL_INHERIT)) {
					stringValue = "INHERIT";
				}
			} else if ("persistent".equals(category)) {
				if (intValue.equals(PERSISTENT_INTERNAL_TRUE)) {
					stringValue = "YES";
				} else if (intValue.equals(PERSISTENT_INTERNAL_FALSE)) {
					stringValue = "NO";
				} else if (intValue.equals(PERSISTENT_INTERNAL_INHERIT)) {
					stringValue = "INHERIT";
				}
			}
			
			// The category property is the key for matching a value name with the modelled topic property
			// and synchronising a change to a model property with the contained list value
			TopicAccessControl tac = updatePolicy.getTopicAccessControl();
			// The stringValue holds the new value of the property

			// To save unnessesary updates, check the value that needs updating against the current property
			// for this topic object type
			String value2check = "";
			// An Integer that matches none of the constants leaves stringValue empty, and that
			// empty string is then stored on the clone.
			if ("publish".equals(category)) { 
				if (!tac.getPublish().equals(stringValue)) {
					tac.setPublish(stringValue);
				}
				
			} else if ("subscribe".equals(category)) {
				if (!tac.getSubscribe().equals(stringValue)) {
					tac.setSubscribe(stringValue);
				}
				
			} else if ("persistent".equals(category)) {
				if (!tac.getPersistent().equals(stringValue)) {
					tac.setPersistent(stringValue);
				}
			}
			
			clonedPolicy = updatePolicy;
		}
		
		return clonedPolicy;
	}

	/**
	 * Non-Integer values are never treated as modifications; the comparison itself is done by the
	 * access control.
	 */
	public boolean hasBeenModified(String name, Object value) {
		boolean retVal = false;
		
		// Use the property name (in any view context) and the value to determine if the policy
		// or acl entry has been modified
		if ((name != null) && (value != null) && (value instanceof Integer)) {
			retVal = getTopicAccessControl().hasBeenModified(name, value);
		}
		
		return retVal;
	}

	/**
	 * Order matters: the principal writes first and returns the child memento that the access
	 * control writes beneath.
	 */
	public final void write(IMemento memento) {
		// Get the policy attributes
		IMemento imPrincipal = getPrincipal().write(memento);
	
		// Use the imPrincipal returned from the principal write as a base for writing the topic access control
		getTopicAccessControl().write(imPrincipal);
	}

	public String getLabel() {
		String label = getPrincipal().getName();
		// A principal with an empty name falls back to the superclass label.
		return ("".equals(label) ? super.getLabel() : label);
	}

	/**
	 * Indicates if the user has restricted this policy or acl entry
	 * by setting some combination of permissions to deny
	 *  
	 * @return boolean - true if restricted by manager, false if not
	 */
	public boolean hasBeenRestrictedByConfigManager() {
		return false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		
		// Produces name_type_access, for example "bob_User_" followed by the access control's own
		// text.
		StringBuffer buffer = new StringBuffer();

		buffer.append(getPrincipal().getName());
		buffer.append("_");
		buffer.append(getPrincipal().getCMPType());
		buffer.append("_");
		buffer.append(getTopicAccessControl().toString());
				
		return buffer.toString();
		
	}

}
