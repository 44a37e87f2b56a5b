package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the support organizing, navigating, and viewing
 *  remote printer files in the RSE GUI.
 */
public class SystemViewQSYSRemotePrinterFileAdapter extends AbstractSystemViewQSYSObjectAdapter
{
  public static String copyright = "\u00a9 Copyright Sample Vendor 2008.";

  /**
   * Constructor
   */
  public SystemViewQSYSRemotePrinterFileAdapter()
  {
    super();
  }

  // ----------------------------
  // SYSTEMOBJECTADAPTER METHODS
  // ----------------------------

  /**
   * Add printer-file-specific actions to the popup menu.
   */
  public void addActions(SystemMenuManager menu, IStructuredSelection selection, 
                         Shell parent, String menuGroup)
  {
    // The show-in-table action goes into the "group.open" group rather than menuGroup, so it sits
    // with the open actions; the shared object actions follow in menuGroup.
    menu.appendToGroup("group.open", getShowInTableAction(parent));
    appendCommonObjectActions(menu, selection, menuGroup); 
  }

  /**
   * Return the image descriptor for the graphic to display in the tree to represent the given
   * nested object in a remote system.
   * @param object The nfs file object to return an icon for
   */
  public ImageDescriptor getImageDescriptor(Object object)
  {
    return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_PRINTERFILE_ID);
  }

  /**
   * Return the object category within nfsFilter.
   */
  public String getRemoteTypeCategory(Object element)
  {
    // Printer files share the "OBJECTFILES" category with save files, while programs and service
    // programs use "OBJECTS".
    return "OBJECTFILES";
  }

  /**
   * For objects that can be expanded in table views
   */
  public boolean hasChildren(IAdaptable element)
  {
    // Always true without contacting the host, so the tree shows an expand arrow even when the
    // file turns out to have no records.
    return true;
  }

  public boolean showGenericShowInTableAction(Object element)
  {
    // Returning false keeps the generic show-in-table action off the menu; addActions adds its own
    // copy to "group.open" instead.
    return false;
  }

  /**
   * Return the validator to use
   */
  public ISystemValidator getNameValidator(Object element)
  {
    return ValidatorIBMiFile.DEFAULT_SINGLETON;
  }

  // ----------------------------
  // IREMOTECHILDRENCONTENTSTYPE
  // METHODS
  // ----------------------------

  /**
   * Resolve a record filter string for this printer file to get its children.
   */
  public Object[] getChildren(IAdaptable element, IProgressMonitor monitor)
  {
    // The element must be both an IRemoteObjectContextProvider and an IQSYSObject; any other type
    // fails the cast here.
    QSYSObjectSubSystem objectSubsystem = ((IRemoteObjectContextProvider)element).getRemoteObjectContext().getObjectSubsystem();
    // The filter names only this file's library and name, so resolving it lists this printer
    // file's contents.
    ISeriesRecordFilterString filterString = new ISeriesRecordFilterString();
    filterString.setLibrary(((IQSYSObject)element).getLibrary());
    filterString.setFile(((IQSYSObject)element).getName());
     
    try {
        return objectSubsystem.resolveFilterString(filterString.toString(), monitor);
    } catch (InvocationTargetException e) {
   	// A remote failure is turned into message objects for the tree instead of being thrown to the
   	// viewer.
   	return getChildrenResultsFromException(element, e);
    } catch (InterruptedException e) { // canceled by user
	   // On cancel the tree gets a single message node, and the cancel is only logged at debug
	   // level.
	   SystemMessageObject[] msg = new SystemMessageObject[1];
	   msg[0] = new SystemMessageObject(RSEUIPlugin.getPluginMessage("RSEG1067"), 1, element);
	   SystemBasePlugin.logDebugMessage(this.getClass().getName(), "Filter resolving cancelled by user."); //$NON-NLS-1$
	   return msg;
    } catch (Exception e) {
   	// Any other exception becomes a generic failure node and is not logged.
   	return getFailedMessageObject();
    }
  }
}
