package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.Principal;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.wizards.IWizardsConstants;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.Display;

/**
 * ICellModifier implementation for the User ACL Tree Viewer in the Advanced 
 * Topic Wizard or Properties Dialog for Topic.  
 *
 */
public class UserACLCellModifier implements ICellModifier, ITopicsConstants, ICMPModelConstants,IAdminConsoleConstants
{
	public static final String copyright =
		"Licensed Material - Property of IBM " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright IBM Corp. 2002, 2006" + //$NON-NLS-1$
		" - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	
	/**
	 * The TopicsModel
	 */
	private TopicsModel	topicsModel;
	
	/**
	 * The Topic currently selected
	 */
	private Topic topic;
	
    /**
     * Current Principal
     */
    private Principal principal;
    	
	public UserACLCellModifier (TopicsModel model)
	{
		this.topicsModel = model;
	}

	/**
	 * @see ICellModifier#canModify(Object,String)
   * @param element the object that is doing the modifying
	 * @param property - id of property
	 */
	public boolean canModify(Object element, String property)
	{
			
		// Whether editing is allowed depends on the topic field set through setTopic, not on the
		// element passed in. If that check fails, every cell is read-only.
		if (MbdaModelUtil.canInitiateCMPChangeOn(topic))
		{	
		// Only the publish, subscribe and persistent columns can be edited. They are editable only
		// on topic rows, and only when the current principal already has a policy on the current
		// topic.
		if ("publish".equals(property) ||
			"subscribe".equals(property)|| 
			"persistent".equals(property))
			{
				if ((element instanceof TopicsModel) )
				{
					return(false);
				}
				else if((getTopic() == null) || (getPrincipal() == null))
				{
				 return (false);
				}
				else if(getTopic().getPolicy(getPrincipal()) != null)
				{
					return true; 
				}
	
			}

		}
				return (false);
	}

	/**
	 * @see ICellModifier#getValue(Object, String)
   * @param element the element in the tree viewer (i.e., the tree node)
	 * @param property - column id
	 */
	public Object getValue(Object element, String property)
	{
		// The TopicsModel row returns the root topic's name instead of an access code.
		if (element instanceof TopicsModel)
		{
			TopicsModel model = (TopicsModel) element;
			if (model != null)
			{
				Topic topic = model.getTopicsRoot();
				if (topic != null)
				{
					return topic.getName();
				}
			}
		}
		else if(element instanceof Topic)
		{
			if((getTopic() == null) || (getPrincipal() == null))
			{
				// -1 is returned whenever there is no topic, no principal or no policy, or when
				// the stored value is not recognised.
				return new Integer(-1);
			}
			
			MBDAPolicy policy = getTopic().getPolicy(getPrincipal());
			String returnValue = "";
			
			if(policy != null)
			{	
			// The returned code comes from the topic field rather than from the element. Every
			// topic row therefore shows the policy of the selected topic.
			if ("publish".equals(property))
			{
				returnValue = policy.getTopicAccessControl().getPublish();
			}
			else if ("subscribe".equals(property))
			{
				returnValue = policy.getTopicAccessControl().getSubscribe();
			}
			else if ("persistent".equals(property))
			{
				returnValue = policy.getTopicAccessControl().getPersistent();
				// A persistent value other than YES, NO or INHERIT falls through to the ALLOW/DENY
				// checks below, and ends up as -1 unless it matches one of them.
				if(returnValue.equals("YES"))
				{
					return PERSISTENT_INTERNAL_TRUE;
				}
				else if(returnValue.equals("NO"))
				{
					return PERSISTENT_INTERNAL_FALSE;
				}
				else if (returnValue.equals("INHERIT"))
				{
					return PERSISTENT_INTERNAL_INHERIT;
				}
			}
		
			if(returnValue.equals("ALLOW"))
			{
				return PUBLISH_INTERNAL_TRUE;
			}
			else if(returnValue.equals("DENY"))
			{
				return PUBLISH_INTERNAL_FALSE;
			}
			else if (returnValue.equals("INHERIT"))
			{
				return PUBLISH_INTERNAL_INHERIT;
			}
			}
		
		}
			return new Integer(-1);
	}

	/**
	 * @see ICellModifier#modify(Object, String, Object)
   * @param element the element in the tree viewer (i.e., the tree node)
	 * @param property - column id
   * @param value the value to change to
	 */	
	public void modify(Object element, String property, Object value) 
	{
		// don't do anything if the element is null
		if (element == null)
			return;

		// The edit is applied to the current topic field and principal, not to the element the
		// cell belongs to.
		Topic topic = getTopic();
		 if(topic!=null)
		{
			MBDAPolicy policy=topic.getPolicy(getPrincipal());
			// hasBeenModified skips the model update when the value written back equals the stored
			// one.
			if (policy != null && policy.hasBeenModified(property, value))
			{
			 	if (isUpdateValid(policy, property,value))
				{

					topicsModel.updateSinglePolicy(topic, policy, property, value);
				}
				else
				{
	
					// The error dialog is posted asynchronously so it opens after the cell editor
					// has finished, not from inside modify.
					Display.getDefault().asyncExec(new Runnable()
					{
						public void run (){MessageDialog.openError(Display.getDefault().getActiveShell(), DIALOG_ERROR,IWizardsConstants.ALL_INHERIT_ERROR);}
					});
				}
			}
		}
	}
 /**
   * This returns the current principal.
   * @return current principal
   * @see Principal
   */
	public Principal getPrincipal ( ) {return (this.principal);}
	  

  /**
   * Sets the current principal.
   * @param current the principal to set
   */
	public void setPrincipal (final Principal current) {this.principal = current;}
		
	private Topic getTopic ()	{ return(this.topic); }
	  
	  /**
	   * Sets the current topic
	   * @param topic the topic value to set
	   */
	  public void setTopic (final Topic topic) { this.topic = topic; }
  /**
   * This checks whether or not the change will be valid.  It is 
   * invalid to have all three persistent, subscribe and publish = inherit.  At least 
   * one of them must be set to another value.
	 * @param policy the current MBDAPolicy 
   * @param property the column value to be changed
   * @param value the value to change to
   * @return whether or not the update is valid.  If the update is invalid returns false.
   */
  protected boolean isUpdateValid(MBDAPolicy policy,String property, Object value)
{
	// Example: if subscribe and persistent are both INHERIT, setting publish to the INHERIT code
	// is rejected, because at least one of the three must differ from INHERIT.
	String newvalue=getInternalValue(property,value);
	if ("publish".equals(property) && newvalue.equals("INHERIT") && 
		"INHERIT".equals(policy.getTopicAccessControl().getSubscribe())
		 && "INHERIT".equals(policy.getTopicAccessControl().getPersistent()))
	{	
		return(false);
	}
	else if ("subscribe".equals(property) && newvalue.equals("INHERIT") && 
		"INHERIT".equals(policy.getTopicAccessControl().getPublish())
		 && "INHERIT".equals(policy.getTopicAccessControl().getPersistent()))
	{	
		return(false);
	}
	else if ("persistent".equals(property) && newvalue.equals("INHERIT") && 
		"INHERIT".equals(policy.getTopicAccessControl().getPublish())
		 && "INHERIT".equals(policy.getTopicAccessControl().getSubscribe()))
	{	
		return(false);
	}
	return(true);
  }
  
  /**
   * This converts the int code of the cell to the corresponding internal attribute value.
	 * @param property the column property value to be changed
   * @param value the value to change to
   * @return the new internal attribute String value
   */
  protected String getInternalValue(String property, Object value)
{
	String newValue="";
	// value must be an Integer; any other type throws ClassCastException. A code that matches no
	// constant yields "", which isUpdateValid then treats as valid.
	Integer intValue=(Integer) value;

	// Publish and subscribe share the ALLOW/DENY/INHERIT codes. Persistent uses its own
	// YES/NO/INHERIT codes.
	if ("publish".equals(property) || "subscribe".equals(property))
	{
		if(intValue.equals(PUBLISH_INTERNAL_TRUE))
		{
			newValue="ALLOW";
		}
		else if(intValue.equals(PUBLISH_INTERNAL_FALSE))
		{	
			newValue="DENY";
		}
		else if(intValue.equals(PUBLISH_INTERNAL_INHERIT))
		{
			newValue="INHERIT";
		}
	}
	else if ("persistent".equals(property) )
	{
		if(intValue.equals(PERSISTENT_INTERNAL_TRUE))
		{
			newValue="YES";
		}
		else if(intValue.equals(PERSISTENT_INTERNAL_FALSE))
		{
			newValue="NO";
		}
		else if(intValue.equals(PERSISTENT_INTERNAL_INHERIT))
		{
			newValue="INHERIT";
		}
	}
	return newValue;
  }
}
