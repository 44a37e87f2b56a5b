package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSCompileSingleProgramAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiProgram;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSProgram;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the support organizing, navigating, and viewing
 *  remote programs in the RSE GUI.
 */
public class SystemViewQSYSRemoteProgramAdapter extends AbstractSystemViewQSYSObjectAdapter
{
  public static String copyright = "\u00a9 Copyright Sample Vendor 2008.";

  /**
   * Constructor
   */
  public SystemViewQSYSRemoteProgramAdapter()
  {
    super();
  }

  // ----------------------------
  // SYSTEMOBJECTADAPTER METHODS
  // ----------------------------

  /**
   * Add program-specific actions to the popup menu.
   */
  public void addActions(SystemMenuManager menu, IStructuredSelection selection, 
                         Shell parent, String menuGroup)
  {
	// The compile action uses the adapter's shell field, not the parent argument; it is added on
	// every call, in every viewer.
	menu.add(menuGroup, new QSYSCompileSingleProgramAction(IBMiUIResources.RESID_ACTION_NFS_PROGRAM_LABEL, IBMiUIResources.RESID_ACTION_NFS_PROGRAM_TOOLTIP, null, shell)); 
    Viewer viewer = getViewer();
    // The show-in-table action is added only when the menu is built for the object table viewer.
    if (viewer instanceof ObjectTableViewer) {
	   menu.appendToGroup("group.open", getShowInTableAction(parent));
    }
    appendCommonObjectActions(menu, selection, menuGroup); 
  }	

  /**
   * Return the object category within nfsFilter.
   */
  public String getRemoteTypeCategory(Object element)
  {
    // Programs share the "OBJECTS" category with service programs, while file-like objects use
    // "OBJECTFILES".
    return "OBJECTS";
  }

  /**
   * Return the nested children specific to this object.
   *  That is, return the program's module list.
   */
  public Object[] getChildren(IAdaptable object, IProgressMonitor monitor)
  {
	try {
	    // The element must be an IQSYSProgram, or this cast fails; its modules become its
	    // children.
	    return ((IQSYSProgram)object).getModuleList();
	} catch (SystemMessageException e) {
		// A host message error becomes child message nodes, so expanding a program never throws
		// SystemMessageException.
		return getChildrenResultsFromException(object, e);
	}
  }

  /**
   * Programs always report children (their modules).
   */
   public boolean hasChildren(IAdaptable object)
  {
    // Always true without a host call, so expanding a program with no modules shows an empty list.
    return true;
  }

  /**
   * Return the image descriptor for the graphic to display in the tree to represent the given
   * nested object in a remote system.
   * @param object The nfs file object to return an icon for
   */
  public ImageDescriptor getImageDescriptor(Object object)
  {
    return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_PROGRAM_ID);
  }

  /**
   * Return the validator to use
   */
  public ISystemValidator getNameValidator(Object element)
  {
    return ValidatorIBMiProgram.DEFAULT_SINGLETON;
  }


}
