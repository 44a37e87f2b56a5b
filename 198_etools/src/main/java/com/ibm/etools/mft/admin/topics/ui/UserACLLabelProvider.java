package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.Principal;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.model.artifacts.TopicAccessControl;
import com.ibm.etools.mft.admin.model.artifacts.TopicsRoot;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * This is the implementation of an ITableLabel provider. It is used since the 
 * Label wants to change based on the Column.  This implementation also uses 
 * a TopicAccessControlLabelProvider, which is used to convert the data to a 
 * user-friendly version from the actual internal model data value.
 * @see TopicAccessControlLabelProvider
 */
public class UserACLLabelProvider
	extends LabelProvider
	implements ITableLabelProvider, ITopicsConstants
{
	public static final String copyright =
		"Licensed Material - Property of IBM " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright IBM Corp. 2002, 2006" + //$NON-NLS-1$
		" - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * The current Principal the user currently has selected
	 */
	private Principal principal;
	
		/**
		 * The TopicAccessControlLabelProvider used to convert the attribute value to a more 
		 * user-friendly version
		 * @see TopicAccessControlLabelProvider
		 */
	private TopicAccessControlLabelProvider ACLLabelProvider;

	/**
	 * create my label provider
	 */
	public UserACLLabelProvider()
	{
		ACLLabelProvider = new TopicAccessControlLabelProvider();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex)
	{
		if (element != null)
		{
			if (element instanceof IAdaptable)
			{
				IAdaptable ia = (IAdaptable)element;
				
				// handle adaption attempt to recover the first column element (if possible)
				switch (columnIndex)
				{
					// Only column 0 shows an image. The model row shows its root's image, and a
					// topic row shows the topic's own image.
					case 0:
						TopicsModel model = (TopicsModel)ia.getAdapter(TopicsModel.class);
						if (model != null)
						{
							TopicsRoot modelTopRoot = model.getTopicsRoot();
				     	  	if (modelTopRoot != null)
				     	  	{
					     	  	return modelTopRoot.getImage();
				     	  	}
						}
						Topic moduleGM = (Topic)ia.getAdapter(Topic.class);
						if (moduleGM != null)
						{
							return moduleGM.getImage();
						}
				}
			}
		}
		// For any other column or element, this falls back to the plain LabelProvider image.
		return super.getImage(element); // simply delegates to super class
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) 
	{
		if (element != null)
		{
			if (element instanceof IAdaptable)
			{
				IAdaptable ia = (IAdaptable)element;

				// handle adaption attempt to recover the topics model (if possible)
				TopicsModel model = (TopicsModel)ia.getAdapter(TopicsModel.class);
				// The model row shows the root topic's name in every column.
				if (model != null)
				{
					TopicsRoot modelTopRoot = model.getTopicsRoot();
		     	  	if (modelTopRoot != null)
		     	  	{
		     	  		return(modelTopRoot.getName());
		     	  	}
				}
				Topic topic = (Topic)ia.getAdapter(Topic.class);
				if(topic != null)
				{
					String returnString="";
					MBDAPolicy policy = null;
					if(getPrincipal() != null)
					{
					  policy = topic.getPolicy(getPrincipal());
					  if(policy != null)
					  {
						TopicAccessControl access =  policy.getTopicAccessControl();
						String value="";
						// Column 0 leaves value as "" and passes it to the converter. That result
						// is then discarded, because column 0 always shows the topic's name.
						switch(columnIndex)
						{
							case 0: break;	
							case 1: value=access.getPublish();break;
							case 2: value=access.getSubscribe();break;
							case 3: value=access.getPersistent();break;
						}
						returnString=ACLLabelProvider.getText(value);
					  }
					}
					switch(columnIndex)
					{
						case 0: return(topic.getName());
						// Access columns stay empty when there is no principal or no policy.
						default: return(returnString);
					}
				}	 			
			}
		}
		return ("");
	}
  /**
	 * This returns the current Principal the user has selected.
	 * @return current principal
	 */
	public Principal getPrincipal ()    { return(this.principal);}
	  
	  /**
	   * Sets the current Principal
	   * @param principal the principal to set
	   */
	public void setPrincipal (final Principal principal) { this.principal = principal; }



  /**
   * This will basically call the getColumnText() method.  It returns the Label for the first column
   * @param element the element in the table viewer
   * @see #getColumnText(Object, int)
   */
  public String getText(Object element)
  {
    // getText is the column 0 label, so it gives the topic or root name.
    return this.getColumnText(element, 0);
  }

}
