package com.ibm.etools.mft.admin.actions;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigObject;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaUtil;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 *         This class is the common ancestor for MBDA Actions. It extends the
 *         standard Action class and implements the IApplicableAction class.
 *  
 */
public abstract class ApplicableAction extends Action implements
    IApplicableAction, IActionsConstants, IMBDANavigObjectConstants
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * This variable is the context within which the action is created.
   */
  private BAActionContext ivActionContext;

  /**
   * Constructor.
   * 
   * @param id
   *          the id of the action.
   */
  public ApplicableAction(String id)
  {
    setId(id);
  }

  /** An action of the given style (IAction.AS_CHECK_BOX ...). */
  public ApplicableAction(String id, int style)
  {
    super(null, style);
    setId(id);
  }

  /**
   * Get the structured selection for the action context.
   */
  public IStructuredSelection getStructuredSelection()
  {
    return (IStructuredSelection) getActionContext().getSelection();
  }

  /**
   * This is the method that is called to enable/disable the action.
   */
  public void contextChanged(BAActionContext context)
  {
    ivActionContext = context;
    // The context must be stored before the check, because isApplicableForContext reads the
    // selection through getActionContext().
    setEnabled(isApplicableForContext());
  }

  /**
   * Compute if the actions as to be enabled or not according to the object
   * selected in the Administration Console
   */
  public final boolean isApplicableForContext()
  {
    boolean b = isValid();
    if (b == true)
    {
      // changeId runs only when the action is valid, so label, tooltip and icon are updated just
      // for selections the action can act on.
      changeId();
    }
    return b;
  }

  /**
   * This method returns if the action is applicable for the current selection.
   */
  protected boolean isValid()
  {
    if (getStructuredSelection() != null)
    {
      if (isMultiSelection())
      {
        // An empty selection falls through to the final false, so a multi-select action is
        // disabled when nothing is selected.
        if (!getStructuredSelection().isEmpty())
        {
          if (isSelectionHomogeneous())
          {
            Domain commonDomain = null;
            Iterator it = getStructuredSelection().iterator();
            while (it.hasNext())
            {
              MBDANavigObject object = (MBDANavigObject) it.next();
              IMBDAElement element = (IMBDAElement) object
                  .getAdapter(IMBDAElement.class);
              // Items of type 1 or 12, and items with no IMBDAElement adapter, skip both the
              // restriction and the domain test.
              int type = object.getType();
              // types 1 and 12 are not checked for restriction or domain
              if (element != null && type != 1
                  && type != 12)
              {
                if (element.hasBeenRestrictedByConfigManager())
                {
                  return false;
                }
                if (commonDomain == null)
                {
                  commonDomain = element.getDomain();
                }                
                else if (commonDomain != element.getDomain()){
                  return false;
                }
              }
            }
            // Reached when every checked item is unrestricted and shares one domain, or when no
            // item was checked at all.
            return true;
          }
        }
      }
      else
      {
        if (!getStructuredSelection().isEmpty())
        {
          // Single-selection actions are disabled when more than one item is selected.
          if (getStructuredSelection().size() == 1)
          {
            MBDANavigObject navigObj = (MBDANavigObject) getStructuredSelection()
                .getFirstElement();
            IMBDAElement element = (IMBDAElement) navigObj
                .getAdapter(IMBDAElement.class);
            if (element != null)
            {
              return !element.hasBeenRestrictedByConfigManager();
            }
            // An item with no IMBDAElement adapter cannot be restricted, so it counts as
            // applicable.
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Are we working in multi selection mode.
   * 
   * @return true for the multi selection.
   */
  protected boolean isMultiSelection()
  {
    // Subclasses override this to accept several items; the default limits the action to exactly
    // one.
    return false;
  }

  /**
   * This method is used to change the path, tooltip, label and other infos of
   * the action according to the selection.
   */
  protected void changeId()
  {
    
  }

  /**
   * Gets an object which is an instance of the given class associated with this
   * object. Returns <code>null</code> if no such object can be found.
   * 
   * @param adapter
   *          - the adapter class to look up
   * @return a object castable to the given class, or <code>null</code> if
   *         this object does not have an adapter for the given class. It will
   *         be necessary to override this for actions that depend on the adapter.
   */
   
  public Object getAdapter(Class adapter){
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.action.Action#setId(java.lang.String)
   */
  public void setId(String id)
  {
    super.setId(id);

    // Text, tooltip and icon come from message keys built from the id, so calling setId again, as
    // changeId does, relabels the action.
    setText(MBDAActionsMessages.getInstance().getString(id + ".text"));
    setToolTipText(MBDAActionsMessages.getInstance().getString(id + ".tooltip"));
    setImageDescriptor(AdminConsolePluginUtil
        .getIconImageDescriptor(MBDAActionsMessages.getInstance().getString(
            id + ".icon")));
    String disabledIcon = MBDAActionsMessages.getInstance().getString(
        id + ".icon" + ".disabled");
    // The disabled icon is optional; with no entry the action keeps its current disabled image.
    if (disabledIcon != null)
    {
      setDisabledImageDescriptor(AdminConsolePluginUtil
          .getIconImageDescriptor(disabledIcon));
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.action.IAction#run()
   */
  public void run()
  {
    // Default implementation reports that the operation is not available.
    MbdaUtil.displayOperationNotAvailable();
  }

  /**
   * Method getActionContext.
   * 
   * @return BAActionContext
   */
  public BAActionContext getActionContext()
  {
    return ivActionContext;
  }

  /**
   * Method setActionContext.
   * 
   * @param actionContext
   */
  public void setActionContext(BAActionContext actionContext)
  {
    ivActionContext = actionContext;
  }
  
  /**
   * Checks if the selection is homogeneous. This should be used by
   * multiselect actions to verify if the items are all the same type.
   * 
   * @return true if all the items in the selection are all the same type
   *         otherwise false
   *  
   */
  protected boolean isSelectionHomogeneous(){
    // Throws if no context has been set, so this is only meaningful after contextChanged or
    // setActionContext.
    return getActionContext().hasSameType();
  }

}
