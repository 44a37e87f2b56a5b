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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.BundleContext;

public class MSGUtilitiesPlugin extends MSGAbstractPlugin {

    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private static final MsgModelTraceComponent fTc = MsgModelTraceComponentFactory.register(MSGUtilitiesPlugin.class, "WBIMessageModel");

    private static MSGUtilitiesPlugin fPlugin;
    private MSGResourceChanged fMSGResourceChanged = new MSGResourceChanged();
    public final static String _PLUGIN_ID = "com.ibm.etools.sfm.msg.msgmodel.utilities";

    public static final String MESSAGES_ENUM_PREFIX = "Messages.EnumValue."; //$NON-NLS-1$

    public MSGUtilitiesPlugin() {
        fPlugin = this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi .framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        // fPlugin is set again here because stop nulls it. This keeps getDefault valid after a
        // restart of the bundle.
        super.start(context);
        fPlugin = this;
        // The listener and save participant are registered only after super.start, so the plugin
        // is initialised before workspace callbacks can reach it.
        doStartup();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework .BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        // The shared instance is cleared before super.stop, so getDefault returns null during and
        // after shutdown. Static helpers such as getMSGString would then fail.
        fPlugin = null;
        super.stop(context);
        // This runs after super.stop. doShutdown checks for a null workspace, so it tolerates the
        // workspace already being gone.
        doShutdown();
    }

    /**
     * Returns the shared instance.
     */
    public static MSGUtilitiesPlugin getDefault() {
        return fPlugin;
    }

    /**
     * Add a resource changed listener
     * 
     * @param listener
     *            IMSGResourceChangedListener
     */
    public void addMSGResourceChangedListener(IMSGResourceChangedListener listener) {
        // The add call is passed straight through to MSGResourceChanged's listener list.
        fMSGResourceChanged.addSelectionChangedListener(listener);
    }

    /**
     * Remove a resource changed listener
     * 
     * @param listener
     *            IMSGResourceChangedListener
     */
    public void removeMSGResourceChangedListener(IMSGResourceChangedListener listener) {
        fMSGResourceChanged.removeSelectionChangedListener(listener);
    }

    /**
     * @return the singleton instance.
     */
    public static MSGUtilitiesPlugin getPlugin() {
        return (MSGUtilitiesPlugin.getDefault());
    }

    /**
     * Returns a string from the resource bundle.
     * 
     * @param key
     *            Key into a property file
     * @return String The text associated with key value
     */
    public static String getMSGString(String key) {
        
        // This fails if called while the plugin is not started, because getPlugin then returns
        // null.
        return getPlugin().getString(key);
    }

    /**
     * Returns the UI translated enumeration string, or the enumeration string itself if no
     * translation exists.
     * 
     * @param enumer
     *            English string of enumeration, typically a getName() result.
     * @return String The text associated with enumeration
     */
    public static String getMSGEMFEnumString(String enumer) {
        // The lookup key is the fixed prefix plus the enum name, e.g. "Messages.EnumValue." +
        // "SEQUENCE". When getString hands back the key text itself, no translation was found and
        // the plain enum name is returned instead.
        String emfEnum = MESSAGES_ENUM_PREFIX + enumer;
        String translation = getPlugin().getString(MESSAGES_ENUM_PREFIX + enumer);
        return emfEnum.equals(translation) ? enumer : translation;
    }

    /**
     * Post stub error message given context and/or reason and/or a system exception.
     * 
     * @param msgNum
     *            The reference number for the message
     * @param title
     *            The exception title
     * @param sParms
     *            The substitution parms for the context message
     * @param rParms
     *            The substitution parms for the reason message
     * @param exception
     *            The exception object
     * @return buttonPressed The button responsible for closing this dialog
     */
    public int postError(int msgNum, String title, Object[] sParms, Object[] rParms, Throwable exception) {
        // This stays 0 when no dialog is shown. Callers cannot tell a console post apart from a
        // dialog that returned 0.
        int rc = 0;
        String situation = Messages.getInstance().getSituation(msgNum, sParms);
        String reason = Messages.getInstance().getReason(msgNum, rParms);
        IStatus status = new Status(IStatus.ERROR, _PLUGIN_ID, msgNum, reason, exception);
        Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
        //
        // Invoke Trace
        //
        fTc.error(status.getMessage(), new Object[] { status });
        //
        // Did we make it to the workbench?
        //
        if (shell != null && Display.getCurrent() != null) {
            rc = ErrorDialog.openError(shell, title, situation, status);
        }
        //
        // No, post to the console
        //
        else {
            ConsoleWriter.out.println(situation);
            ConsoleWriter.out.println(reason);
            ConsoleWriter.out.println("");
        }

        return (rc);
    }
    
    /**
     * Post information message given context. 
     * 
     * @param msgNum
     *            The reference number for the message
     * @param title
     *            The message title
     * @param sParms
     *            The substitution parms for the context message
     */
    public void postMessage(int msgNum, String title, Object[] sParms) {
        String situation = Messages.getInstance().getSituation(msgNum, sParms);
        Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
        // The same rule as postError applies: a dialog is used only with a shell on the UI thread,
        // otherwise the text goes to the console.
        if (shell != null && Display.getCurrent() != null) {
            MessageDialog.openInformation(shell, title, situation);
        } else {
            ConsoleWriter.out.println(situation);
            ConsoleWriter.out.println();
        }

    }

    /**
     * Post stub error message given context and/or reason and/or a system exception.
     * 
     * @param msgNum
     *            The reference number for the message
     * @param title
     *            The exception title
     * @param sParms
     *            The substitution parms for the context message
     * @param rParms
     *            The substitution parms for the reason message
     * @param exception
     *            The exception object
     * @param children
     *            A status object to show up in the details
     * @return buttonPressed The button responsible for closing this dialog
     */
    public int postError(int msgNum, String title, Object[] sParms, Object[] rParms, Throwable exception, IStatus children) {
        int rc = 0;
        // With no children this is the plain error case, so it goes to the five-argument overload
        // and shows a single Status.
        if (children == null) {
            rc = postError(msgNum, title, sParms, rParms, exception);
            return (rc);
        }
        String situation = Messages.getInstance().getSituation(msgNum, sParms);
        String reason = Messages.getInstance().getReason(msgNum, rParms);
        // The children status goes both into the constructor and through merge below. The dialog's
        // details area shows the children, and merge lifts the MultiStatus severity to the worst
        // child severity.
        MultiStatus multiStatus = new MultiStatus(_PLUGIN_ID, msgNum, new IStatus[] { children }, reason, exception);

        multiStatus.merge(children);

        Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
        //
        // Invoke Trace
        //
        fTc.error(multiStatus.getMessage(), new Object[] { multiStatus });
        //
        // Did we make it to the workbench?
        //
        if (shell != null && Display.getCurrent() != null) {
            rc = ErrorDialog.openError(shell, title, situation, multiStatus);
        }
        //
        // No, post to the console
        //
        else {
            ConsoleWriter.out.println(situation);
            ConsoleWriter.out.println(reason);
            ConsoleWriter.out.println();
            // In console mode only the top-level message of children is printed. Its own nested
            // children are not listed.
            ConsoleWriter.out.println(children.getMessage());
        }

        return (rc);
    }

    /**
     * Sets the default preference values.
     */

    protected void initializeDefaultPreferences(IPreferenceStore store) {
        store.setDefault("_SERIALIZATION_MSD_", false);
        store.setDefault("_SERIALIZATION_MXSD_", false);
        store.setDefault("_COMPOSITOR_ENABLED_", true);
        // The wizards default to MXSD serialisation, matching the name of that value.
        store.setDefault("_WIZARDS_SERIALIZATION_", "_WIZARDS_SERIALIZATION_MXSD_");
        store.setDefault("_MSET_VERSION_TAG_", "");
    }

    /**
     * The plugin is being shut down. Stop listening for resource changes.
     */

    public void doShutdown() throws CoreException {
        IWorkspace workspace = WorkbenchUtil.getWorkspace();
        if (workspace != null && fMSGResourceChanged != null)
            workspace.removeResourceChangeListener(fMSGResourceChanged);
    }

    /**
     * Unlike doShutdown, this does not check the workspace for null.
     */
    public void doStartup() throws CoreException {
        //
        // Register a ModelResolver with MSGModelResolver
        //
        MSGModelResolver.getInstance().registerMSGModelResolverProvider(new MSGModelResolverProvider());
        // The same fMSGResourceChanged instance is later removed in doShutdown. Replacing this
        // field between start and stop would leave the original listener registered.
        WorkbenchUtil.getWorkspace().addResourceChangeListener(fMSGResourceChanged);
        // The workspace keys save participants by this plugin, and MSGUtilitiesSaveParticipant is
        // the participant it hands saves to.
        WorkbenchUtil.getWorkspace().addSaveParticipant(this, new MSGUtilitiesSaveParticipant());
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin#getPluginID()
     */
    @Override
    public String getPluginID() {
        return _PLUGIN_ID;
    }
}
