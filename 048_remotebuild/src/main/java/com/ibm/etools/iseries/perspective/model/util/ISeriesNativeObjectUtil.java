package com.ibm.etools.iseries.perspective.model.util;

import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesFile;
import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.iseries.perspective.internal.model.impl.ISeriesPropertiesModel;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeLibrary;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;

/** Native object helpers. */
public class ISeriesNativeObjectUtil
{
    /** The application-development extensions plug-in, which handles save files, is installed. */
    public static final String AE_PLUGIN_ID = "com.ibm.etools.iseries.ae"; //$NON-NLS-1$

    /** Whether every selected element is a save file of the workspace. */
    public static boolean hasAllLocalSavfSelection(IStructuredSelection selection)
    {
        if (selection == null || selection.isEmpty())
            return false;
        for (Iterator i = selection.iterator(); i.hasNext();)
        {
            Object o = i.next();
            if (!(o instanceof AbstractISeriesNativeObject) || !((AbstractISeriesNativeObject) o).isLeafObject()
                || !((AbstractISeriesNativeObject) o).getIsLocal())
                return false;
        }
        return true;
    }

    /**
     * Makes a source file (a folder of the project) with the given properties; with no properties it gets
     * {@link ISeriesNativeObjectBasicUtil#getDefaultSourceFileProperties()}, otherwise they must hold the record length and CCSID.
     * @param shell where the failure is shown; null: it is only thrown
     * @throws CoreException for a name that is no file name, a required property missing, or when the folder cannot be made
     */
    public static IFolder createSRCPF(String name, IProject project, Properties properties, IProgressMonitor monitor, Shell shell) throws CoreException
    {
        String error = new ValidatorISeriesFile(true, false).isValid(name);
        if (properties.isEmpty())
            properties = ISeriesNativeObjectBasicUtil.getDefaultSourceFileProperties();
        else if (error == null && properties.getProperty(ISeriesNativeObjectBasicUtil.RECORD_LENGTH) == null)
            error = "Required property missing: " + ISeriesNativeObjectBasicUtil.RECORD_LENGTH; //$NON-NLS-1$
        else if (error == null && properties.getProperty(ISeriesNativeObjectBasicUtil.CCSID) == null)
            error = "Required property missing: " + ISeriesNativeObjectBasicUtil.CCSID; //$NON-NLS-1$
        if (error != null)
            throw fail(error, shell);
        IFolder folder = project.getFolder(name);
        if (!folder.exists())
            folder.create(true, true, monitor);
        store(folder, properties);
        return folder;
    }

    /** Sets the properties on the resource's properties model and saves them. */
    public static void store(IResource resource, Properties properties)
    {
        ISeriesPropertiesModel model = new ISeriesPropertiesModel(resource);
        for (Iterator i = properties.stringPropertyNames().iterator(); i.hasNext();)
        {
            String key = (String) i.next();
            model.setProperty(key, properties.getProperty(key));
        }
        model.save(null);
    }

    static CoreException fail(String message, Shell shell)
    {
        if (shell != null)
            MessageDialog.openError(shell, ISeriesPerspectivePlugin.PLUGIN_ID, message);
        return new CoreException(new Status(IStatus.ERROR, ISeriesPerspectivePlugin.PLUGIN_ID, message));
    }

    /** A save file: a file with the save file extension directly in an iSeries project (its library). */
    public static boolean isSaveFile(IFile file)
    {
        return file != null && file.getParent() instanceof IProject
            && AbstractISeriesNativeLibrary.SAVE_FILE_EXTENSION.equalsIgnoreCase(file.getFileExtension());
    }

    public static boolean aePluginEnabled()
    {
        return Platform.isRunning() && Platform.getBundle(AE_PLUGIN_ID) != null;
    }
}
