/*
 * Locates an externally installed tool through ClientUtil and checks its modification level. It
 * starts the tool's frame by loading classes from the install directory with a URLClassLoader and
 * calling them through reflection. Install details are fetched once into static fields and then
 * cached. The single shared instance keeps the loaded frame, its two reflected methods and the
 * loader. Callers check isVEInstalled, then call launchVE for each statement and closeVE when
 * done; a launch after closeVE builds a new loader and frame.
 */
package com.ibm.etools.visualexplain;

import com.ibm.etools.rdblib.ClientUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.util.ArrayList;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class VEzOSLaunch 
{
    private static String VEPath = null;
    private static String VEVersion = null;
    private static String VERelease = null;
    private static String VEModification = null;
    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    static VEzOSLaunch singleton = null;
    /**
     * Non-null once a frame has been built; launchVE reuses it and closeVE clears it, and while it
     * is null each launch rebuilds the loader.
     */
    Object veInstance = null;
    Method launchMethod = null;
    Method closeMethod = null;
    URLClassLoader loader = null;

    public static VEzOSLaunch getInstance()
    {
        if(singleton == null)
            singleton = new VEzOSLaunch();
        return singleton;
    }

    private VEzOSLaunch()
    {
    }

    /**
     * Returns true only when an install path exists and its modification level parses to 2 or
     * more; for example "1", "" or "abc" all yield false, with the version-conflict message when
     * showMsg is set.
     */
    public static boolean isVEInstalled(boolean showMsg)
    {
        if(getVEPath().equals(""))
        {
            if(showMsg)
            {
                VEMsgDialog msgDialog = new VEMsgDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                        VisualExplainPlugin.getString("VE_TITLE"), VisualExplainPlugin.getString("VE_NOT_INSTALLED"));
                msgDialog.open();
            }
            return false;
        }
        // Stays 0 if the string is empty or not a number, so the level check below fails.
        int m = 0;
        try
        {
            m = (new Integer(getVEModification())).intValue();
        }
        catch(Exception e) { }
        if(m < 2)
        {
            if(showMsg)
            {
                VEMsgDialog msgDialog = new VEMsgDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                        VisualExplainPlugin.getString("VE_TITLE"), VisualExplainPlugin.getString("VE_VERSION_CONFLICT"));
                msgDialog.open();
            }
            return false;
        }
        return true;
    }

    public static String getVEPath()
    {
        // The result, including the empty-string fallback, is cached in the static field, so
        // ClientUtil is asked at most once and an empty path is never retried.
        if(VEPath == null)
        {
            VEPath = ClientUtil.getVEPath();
            if(VEPath == null)
                VEPath = "";
        }
        return VEPath;
    }

    public static String getVEVersion()
    {
        if(VEVersion == null)
        {
            VEVersion = ClientUtil.getVEVersion();
            if(VEVersion == null)
                VEVersion = "";
        }
        return VEVersion;
    }

    public static String getVERelease()
    {
        if(VERelease == null)
        {
            VERelease = ClientUtil.getVERelease();
            if(VERelease == null)
                VERelease = "";
        }
        return VERelease;
    }

    public static String getVEModification()
    {
        if(VEModification == null)
        {
            VEModification = ClientUtil.getVEModification();
            if(VEModification == null)
                VEModification = "";
        }
        return VEModification;
    }

    /**
     * Collects URLs of each file ending in .jar directly inside the directory, without descending
     * into subdirectories; a non-directory gives an empty list, and a file whose URL cannot be
     * formed is skipped.
     */
    private ArrayList getJarFiles(URL dirUrl)
    {
        ArrayList jarfiles = new ArrayList();
        String dir = dirUrl.toExternalForm();
        // Drops the five-character "file:" scheme so the rest is used as a file path.
        File pwd = new File(dir.substring(5));
        if(!pwd.isDirectory())
            return jarfiles;
        File files[] = pwd.listFiles();
        for(int k = 0; k < files.length; k++)
            if(files[k].getName().endsWith(".jar"))
                try
                {
                    jarfiles.add(files[k].toURL());
                }
                catch(MalformedURLException exception)
                {
                }

        return jarfiles;
    }

    public void launchVE(String sqlStmt, Connection con, String sqlid, int queryno)
    {
        // The loader is rebuilt each time no frame exists, including after closeVE; failures here
        // are only logged, and the second block still runs.
        if(veInstance == null)
            try
            {
                VEPath = getVEPath();
                if(VEPath == null || VEPath.length() == 0)
                {
                    VEMsgDialog msgDialog = new VEMsgDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                            VisualExplainPlugin.getString("VE_TITLE"), VisualExplainPlugin.getString("VE_NOT_INSTALLED"));
                    msgDialog.open();
                    return;
                }
                // Points at the "jar" subdirectory of the install path, whose jars come first on
                // the search path.
                String vesPath = (new StringBuffer("file:///")).append(VEPath).append(File.separator).append("jar").append(File.separator).toString();
                ArrayList JarsURL = getJarFiles(new URL(vesPath));
                // the jar directory contents, followed by four fixed entries
                URL vesURL[] = new URL[JarsURL.size() + 4];
                // With three jars found, the array holds seven URLs: indices 0 to 2 for the jars
                // and 3 to 6 for the entries below.
                int i = 0;
                for(; i < JarsURL.size(); i++)
                    vesURL[i] = (URL)JarsURL.get(i);

                vesURL[i++] = new URL((new StringBuffer("file:///")).append(VEPath).append(File.separator).append("msgs").append(File.separator).append("en_US\\").toString());
                vesURL[i++] = new URL((new StringBuffer("file:///")).append(VEPath).append(File.separator).append("help").append(File.separator).append("ive\\").toString());
                vesURL[i++] = new URL((new StringBuffer("file:///")).append(VEPath).append(File.separator).append("lib").append(File.separator).append("xerces.jar").toString());
                vesURL[i++] = new URL((new StringBuffer("file:///")).append(VEPath).append(File.separator).append("lib").append(File.separator).append("common.jar").toString());
                // Uses this class's loader as parent, so classes it can already find are taken
                // from there before the install URLs.
                loader = new URLClassLoader(vesURL, getClass().getClassLoader());
            }
            catch(Exception e)
            {
                VisualExplainPlugin.getPlugin().writeLog(4, 0, e.getMessage(), e);
            }
        try
        {
            // The connection is only handed over here, when the frame is built; while a frame
            // exists, later calls reuse it and their con argument is ignored.
            if(veInstance == null)
            {
                Class veStart = Class.forName("com.ibm.db2os390.ive.st.data.DB2VisualExplainSqlTuningFrame", true, loader);
                Constructor veConst = veStart.getConstructor(new Class[] {
                    Class.forName("java.lang.String"), Class.forName("java.sql.Connection"), Class.forName("java.lang.String")
                });
                // The constructor takes a string, the connection and the install path, in that
                // order, matching the parameter types looked up above.
                veInstance = veConst.newInstance(new Object[] {
                    "STLEC1", con, VEPath
                });
                launchMethod = veStart.getMethod("showSqlTuningFrame", new Class[] {
                    Class.forName("java.lang.Integer"), Class.forName("java.lang.String"), Class.forName("java.lang.String")
                });
                // Looked up now so closeVE can call it later without the class in hand.
                closeMethod = veStart.getMethod("closeFrame", new Class[0]);
            }
            // The query number is boxed because the reflected method takes an Integer, followed by
            // the SQL id and the statement text.
            launchMethod.invoke(veInstance, new Object[] {
                new Integer(queryno), sqlid, sqlStmt
            });
        }
        catch(Exception e)
        {
            // Severity 4 is the value of IStatus.ERROR; the exception message is also shown to the
            // user in a dialog.
            VisualExplainPlugin.getPlugin().writeLog(4, 0, e.getMessage(), e);
            MessageDialog.openInformation(Display.getCurrent().getActiveShell(), VisualExplainPlugin.getString("VE_EXCEPTION"), e.getMessage());
        }
    }

    /**
     * Closes the frame through the reflected closeFrame and drops the reference so the next launch
     * builds a new one; if the call throws, the reference is kept.
     */
    public void closeVE()
    {
        try
        {
            if(veInstance != null)
            {
                closeMethod.invoke(veInstance, new Object[0]);
                veInstance = null;
            }
        }
        catch(Exception e)
        {
            VisualExplainPlugin.getPlugin().writeLog(4, 0, e.getMessage(), e);
            MessageDialog.openInformation(Display.getCurrent().getActiveShell(), VisualExplainPlugin.getString("VE_EXCEPTION"), e.getMessage());
        }
    }

}
