package com.ibm.etools.msg.msgmodel.utilities;

import com.ibm.etools.msg.coremodel.utilities.ConsoleWriter;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.Messages;
import com.ibm.etools.msg.coremodel.utils.MSGModelResolver;
import com.ibm.etools.msg.msgmodel.utilities.resource.IMSGResourceChangedListener;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceChanged;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Plugin class for the utilities; on startup it registers the model resolver, the workspace
 * resource listener and the save participant.
 */
public class MSGUtilitiesPlugin extends MSGAbstractPlugin
{
  public static final String copyright =
    "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  // trace component for this class
  private static final MsgModelTraceComponent fTc = 
    MsgModelTraceComponentFactory.register(MSGUtilitiesPlugin.class, "WBIMessageModel");

  // singleton instance
  private static MSGUtilitiesPlugin fPlugin;

  // plugin-id
  public static final String _PLUGIN_ID = "com.ibm.etools.msg.msgmodel.utilities";

  // add a resource changed listener for the messageset project
  private MSGResourceChanged fMSGResourceChanged = new MSGResourceChanged();

  // prefix of the resource keys of EMF enum values
  public static final String MESSAGES_ENUM_PREFIX = "Messages.EnumValue.";

  /**
   * Create the plugin
   * @param descriptor
   */
  public MSGUtilitiesPlugin(IPluginDescriptor descriptor)
  {
    super(descriptor);
  }

  /**
   * Add the resource changed listener of the MessageDefinition.
   */
  public void addMSGResourceChangedListener(IMSGResourceChangedListener listener)
  {
    fMSGResourceChanged.addSelectionChangedListener(listener);
  }

  /**
   * Remove the resource changed listener of the MessageDefinition.
   */
  public void removeMSGResourceChangedListener(IMSGResourceChangedListener listener)
  {
    fMSGResourceChanged.removeSelectionChangedListener(listener);
  }

  /**
   * Returns the shared instance.
   */
  public static MSGUtilitiesPlugin getPlugin()
  {
    // Filled lazily from the superclass registry by plugin id; the cast fails if that id maps to
    // another plugin class.
    if (fPlugin == null)
    {
      // call to a superclass static to set the plugin and return MSGAbstractPlugin
      fPlugin = (MSGUtilitiesPlugin) MSGAbstractPlugin.getPlugin(_PLUGIN_ID);
    }

    return fPlugin;
  }

  /**
   * 
   * Gets a string from the property resource bundle.
   * 
   * @param key
   *          the key of the string in the resource
   * @return the resource string
   *  
   */
  public static String getMSGString(String key)
  {
    return getPlugin().getString(key);
  }

  /**
   * Gets a string from the property resource bundle that are from EMF enum's
   * 
   * @param key
   *          the key of the enum in the resource without the MESSAGES_ENUM_PREFIX
   *          e.g. Messages.EnumValue.
   * @return the resource string - if the key is not found then the key is returned as is.
   *  
   */
  public static String getMSGEMFEnumString(String key)
  {
    String messageFound;
    String enumKeyNameLookUp = MESSAGES_ENUM_PREFIX + key;
    String msgDetailsKey =  getPlugin().getString(enumKeyNameLookUp);
    if (msgDetailsKey.equals(enumKeyNameLookUp))
      messageFound = key;
    else
      messageFound = msgDetailsKey;
    return messageFound;
  }
  
  /**
   * Posts an error message to the console or a pop-up window. Note that if the message is to go to
   * the console, your must first terminate your output line (e.g. using out.println() ) or the
   * messages may not line up to the current output. The message will be retreived using the passed
   * key and inserts.
   * 
   * @param msgDetailsKey
   *          the key of the details in the message catalog
   * @param situation
   *          the message that describes the situation in which the error occured
   * @param situationInserts
   *          the inserts to be used to format the situation message
   * @param messageDetailsInserts
   *          the inserts to be used to format the details message
   * @param t
   *          the Throwable attached to the error status
   * @return if a pop-up window is used, returns the dialog's return code (e.g.
   * OK,CANCEL,PROCEED...), or 0 if no dialog is shown.
   *  
   */
  public int postError(int msgDetailsKey, String situation, Object[] situationInserts, Object[] messageDetailsInserts, Throwable t)
  {
    // rc stays 0 on the console path, so 0 also means no dialog was shown.
    int rc = 0;
    String formattedSituation = Messages.getInstance().getSituation(msgDetailsKey, situationInserts);
    String formattedMessageDetails = Messages.getInstance().getReason(msgDetailsKey, messageDetailsInserts);

    IStatus status = new Status(IStatus.ERROR, _PLUGIN_ID, msgDetailsKey, formattedMessageDetails, t);
    // The console is used whenever there is no active shell or the calling thread has no Display,
    // since a dialog needs both.
    Shell parent = WorkbenchUtil.getActiveWorkbenchShell();

    // Always log the error message to the baseline trace for serviceability.
    fTc.error(status.getMessage(), new Object[]{status});

    if (parent == null || Display.getCurrent() == null)
    {
      ConsoleWriter.out.println(formattedSituation);
      ConsoleWriter.out.println(formattedMessageDetails);
      ConsoleWriter.out.println(""); // space between now and the next error
    }
    else
    {
      rc = ErrorDialog.openError(parent, situation, formattedSituation, status);
    }
    return rc;
  }
  /**
   * Unlike postError, this is not traced and has no return code; only the situation text is
   * formatted.
   */
  public void postMessage(int msgDetailsKey, String situation, Object[] messageDetailsInserts)
  {
    String formattedInformation = Messages.getInstance().getSituation(msgDetailsKey, messageDetailsInserts);
    Shell parent = WorkbenchUtil.getActiveWorkbenchShell();
    if (parent == null || Display.getCurrent() == null)
    {
      ConsoleWriter.out.println(formattedInformation); 
      ConsoleWriter.out.println(); 
    }
    else
    {
      MessageDialog.openInformation(parent, situation, formattedInformation);
    }
  }

  /**
   * 
   * Posts an error message to the console or a pop-up window. Note that if the message is to go to
   * the console, your must first terminate your output line (e.g. using out.println() ) or the
   * messages may not line up to the current output. The message will be retreived using the passed
   * key and inserts. This forms include passing a previous status. The passed status is included
   * in the new status.
   * 
   * @param msgDetailsKey
   *          the key of the details in the message catalog
   * @param situation
   *          the message that describes the situation in which the error occured
   * @param situationInserts
   *          the inserts to be used to format the situation message
   * @param messageDetailsInserts
   *          the inserts to be used to format the details message
   * @param t
   *          the Throwable attached to the error status
   * @return if a pop-up window is used, returns the dialog's return code (e.g.
   * OK,CANCEL,PROCEED...), or 0 if no dialog is shown.
   *  
   */
  public int postError(int msgDetailsKey, String situation, Object[] situationInserts, Object[] messageDetailsInserts, Throwable t, IStatus statusToOuput)
  {
    int rc = 0;

    // A null status falls back to the plain overload, so behaviour matches calling it directly.
    if (statusToOuput == null)
    {
      rc = postError(msgDetailsKey, situation, situationInserts, messageDetailsInserts, t);
    }
    else
    {
      String formattedSituation = Messages.getInstance().getSituation(msgDetailsKey, situationInserts);
      String formattedMessageDetails = Messages.getInstance().getReason(msgDetailsKey, messageDetailsInserts);
      // The given status is both a child and merged in, so the multi status takes on its severity
      // when that is higher.
      IStatus[] chidren = { statusToOuput };
      MultiStatus status = new MultiStatus(_PLUGIN_ID, msgDetailsKey, chidren, formattedMessageDetails, t);
      status.merge(statusToOuput);

      Shell parent = WorkbenchUtil.getActiveWorkbenchShell();

      // Always log the error message to the baseline trace for serviceability.
      fTc.error(status.getMessage(), new Object[]{status});

      if (parent == null || Display.getCurrent() == null)
      {
        ConsoleWriter.out.println(formattedSituation);
        ConsoleWriter.out.println(formattedMessageDetails);
        ConsoleWriter.out.println(); // space between now and the next error
        // On the console only the top message of the given status is printed, not its children.
        ConsoleWriter.out.println(statusToOuput.getMessage());
      }
      else
      {
        rc = ErrorDialog.openError(parent, situation, formattedSituation, status);
      }
    }
    return rc;
  }

  /**
   * This method initializes default preferences.
   */
  protected void initializeDefaultPreferences(IPreferenceStore store)
  {
    // Defaults apply only where the store has no explicit value; the wizard default names the MXSD
    // serialization.
    store.setDefault("_SERIALIZATION_MSD_", false);
    store.setDefault("_SERIALIZATION_MXSD_", false);
    store.setDefault("_COMPOSITOR_ENABLED_", true);
    store.setDefault("_WIZARDS_SERIALIZATION_", 
      "_WIZARDS_SERIALIZATION_MXSD_");
  }

  /**
   * This method is called when the plug-in is stopped
   */
  public void shutdown() throws CoreException
  {
    super.shutdown();

    IWorkspace workspace = WorkbenchUtil.getWorkspace();

    // The listener is removed after super.shutdown; the save participant added at startup is not
    // removed here.
    if (workspace != null && fMSGResourceChanged != null)
    {
      workspace.removeResourceChangeListener(fMSGResourceChanged);
    }
  }

  /**
   * This method is called when the plug-in is started
   */
  public void startup() throws CoreException
  {

    // do the super
    super.startup();

    // The resolver provider is registered before the listeners so resolution is available once
    // resource events arrive.
    MSGModelResolver.getInstance().registerMSGModelResolverProvider(new MSGModelResolverProvider());
    
    // add a resource listerer to the workspace.
    WorkbenchUtil.getWorkspace().addResourceChangeListener(fMSGResourceChanged);
    // register this class as a participant to the workspace save process
    WorkbenchUtil.getWorkspace().addSaveParticipant(this, 
      new MSGUtilitiesSaveParticipant());

  }
}
