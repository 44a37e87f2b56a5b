/*
 * Supplies the property pages for a domain element of type 1. propertyPages puts a
 * DomainPropertyPage, bound to the selected element and given the domain title, at the front of a
 * new list. The pages returned by the inherited propertyPages are appended after it.
 */
package com.ibm.etools.mft.admin.ui.actions;

import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.ui.DomainPropertyPage;
import com.ibm.etools.mft.admin.ui.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.preference.PreferenceNode;
import com.ibm.etools.mft.admin.navigators.actions.MBDAElementPropertyAction;

public class DomainPropertyDialogAction extends MBDAElementPropertyAction implements IPropertiesConstants, IMBDANavigObjectConstants{

	public static final String copyright = 
	    "Licensed Material - Property of Example Ltd. 5724-E11, 5724-E26 " +
	    "(c)Copyright Example Ltd. 2002, 2003 - All Rights Reserved. " +
	    "US Government Users Restricted Rights - Use," +
	    "duplication or disclosure restricted by GSA ADP" +
	    " Schedule Contract with Example Ltd.";

	/**
	 * Constructor for DomainPropertyDialogAction.
	 */
	public DomainPropertyDialogAction(BAActionContext actionContext) {
		super(actionContext);
	}

	protected ArtifactUpdatePropertiesCommand getUpdateCommand()
	{
		// No update command is built for this element; the inherited code receives null.
		return null;
	}
	
    protected List propertyPages()
    {
	  List           result = new Vector();
	  DomainPropertyPage     propertyPage = new DomainPropertyPage();
	  propertyPage.setElement(getMBDAElement());
	  propertyPage.setTitle(IPropertiesConstants.DOMAIN_PROPERTIES_PAGE_TITLE);
	  result.add(new PreferenceNode("Domain.property.page", propertyPage));  
	  result.addAll(super.propertyPages());
	  return result;
	}

    protected boolean isValid()
    {
      // Unlike the other actions here, super.isValid() is not consulted; the null check comes
      // first, so getType is reached only when an element is selected.
      return getMBDAElement() != null &&
         getType() == 1;
    }
}
