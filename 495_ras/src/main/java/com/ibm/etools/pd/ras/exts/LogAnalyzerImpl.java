package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.pd.core.util.TString;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.actions.analysis.engine.AnalysisEngine;
import com.ibm.etools.waslog.TRCAnalysisEvent;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Image;

/**
 * This class is the implementation of the optional Log Analyzer extension. It will analyze objects in
 * conjunction with a symptom database and return any relevant information
 */
public class LogAnalyzerImpl implements ILogAnalyzer
{
    //==============================================================================
    // Member fields
    //==============================================================================
    protected ArrayList _analysisEngine = new ArrayList();
    protected String errorMessage;

    //==============================================================================
    // public Constructors
    //==============================================================================
    /**
     * Default Constructor
     */
    public LogAnalyzerImpl()
    {
    }

    //==============================================================================
    // Methods
    //==============================================================================
    /**
     * Analyze returns the concatenated analysis results of the selected events
     */
    public String analyze(Object struct)
    {
        // Also reloads engines when none are left, so it must run before the loop uses
        // _analysisEngine.
        if (!checkSymptomDBList()) {
            return "";
        }
        StringBuffer analysisBuffer = new StringBuffer();

        // iterate through each object in this structure and analyze the events
        for (Iterator iter = ((IStructuredSelection) struct).iterator();
            iter.hasNext();
            ) {
            Object obj = iter.next();

            // Items that are not TRCAnalysisEvent are skipped without adding text.
            if (obj instanceof TRCAnalysisEvent) {
                analysisBuffer.append(analyze((TRCAnalysisEvent) obj));
            }
        }

        return analysisBuffer.toString();
    } // analyze

    /**
     * Analyze a given object. 
     */
    protected String analyze(TRCAnalysisEvent obj)
    {
        return "";
    }

    /**
     * Get Image/Icon for analyzed object
     */
    public Image getAnalyzedImage()
    {
        return null;
    }

    /**
     * change the attributes of the project perspective
     */
    public boolean useDefaultImage()
    {
        return false;
    }

    /**
     * return any error message
     */
    public String errorMsg()
    {
        return errorMessage;
    }

    /**
     * Load symptom database. Error Message will be updated if required
     */
    public void loadDatabase(boolean showError)
    {
        // Existing engines release their databases before the list is rebuilt from the
        // preferences.
        errorMessage = null;

        for (int i = 0; i < _analysisEngine.size(); i++) {
            ((AnalysisEngine) _analysisEngine.get(i)).removeSymptomDatabase();
        }
        _analysisEngine.clear();

        ArrayList list = getSymptomDBPathList();

        for (int i = 0; i < list.size(); i++) {
            _analysisEngine.add(
                AnalysisEngine.getInstance(list.get(i).toString()));
        }

        // Only with showError does an empty path list set an error; otherwise errorMessage stays
        // null.
        if (showError) {
            if (list.size() == 0) {
                errorMessage =
                    RASPlugin.getResourceString("STR_NO_SYMPTOM_DB_LOAD");
            }
        }
    }

    /**
    * Get the checked symptom db paths from the preference store
    * (entries "path,flag" separated by ";", flag "1" meaning selected)
    */
    protected ArrayList getSymptomDBPathList()
    {
        ArrayList list = new ArrayList();
        String path =
            RASPlugin
                .getDefault()
                .getPreferenceStore()
                .getString("symptom_db_path");

        if (path == null || path.equals("")) {
            return list;
        }

        // Format "path,flag;path,flag"; e.g. "a.db,1;b.db,0;c.db,1" yields a.db and c.db if both
        // exist in the workspace.
        int index = path.indexOf(";");

        while (index != -1) {
            String str = path.substring(0, index);
            int index2 = str.indexOf(",");
            if ((index2 != -1)
                && str.substring(index2 + 1).equals("1")) {
                String dbpath = str.substring(0, index2);

                IWorkspace workspace = ResourcesPlugin.getWorkspace();
                Path workspacePath = new Path(dbpath);

                IResource member =
                    ((IContainer) workspace.getRoot()).findMember(workspacePath);
                if (member != null && member.exists()) {
                    list.add(dbpath);
                }
            }
            path = path.substring(index + 1);
            index = path.indexOf(";");
        }

        // The last entry has no trailing ";", so it is handled after the loop.
        index = path.indexOf(",");
        if ((index != -1)
            && path.substring(index + 1).equals("1")) {
            String dbpath = path.substring(0, index);
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            Path workspacePath = new Path(dbpath);

            IResource member =
                ((IContainer) workspace.getRoot()).findMember(workspacePath);
            if (member != null && member.exists()) {
                list.add(dbpath);
            }
        }

        return list;
    }

    /**
     * Check if the database file exists
     *
     * @param path database file path
     */
    protected boolean databaseExists(String path)
    {
        if (path == null) {
            return false;
        }
        // The path is treated as a URI and mapped to a workspace resource path before lookup.
        String newPath = TString.resourcePath(URI.createURI(path));

        IResource file =
            ((IContainer) ResourcesPlugin.getWorkspace().getRoot()).findMember(
                newPath);

        if (file == null || file.exists() == false) {
            return false;
        }

        return true;
    }

    /**
     * Check if there is a proper require symptom db path list
     */
    protected boolean checkSymptomDBList()
    {
        errorMessage = null;

        ArrayList list = getSymptomDBPathList();

        int i = 0;

        // After a removal the scan restarts from zero.
        while (i < _analysisEngine.size()) {
            AnalysisEngine ae = (AnalysisEngine) _analysisEngine.get(i);
            String dbPath = ae.getSymptomDatabasePath();

            if (!databaseExists(dbPath)) {
                _analysisEngine.remove(i);
                i = 0;
            } else {
                i++;
            }
        }
        // Engines are added only when none remain, so they are not doubled up.
        if (_analysisEngine.size() == 0 || list.size() == 0) {

            if (list.size() == 0) {
                errorMessage =
                    RASPlugin.getResourceString("STR_NO_SYMPTOM_DB_ERROR");
                return false;
            }

            // add to the collection list
            for (int i2 = 0; i2 < list.size(); i2++) {
                _analysisEngine.add(
                    AnalysisEngine.getInstance(list.get(i2).toString()));
            }
        }

        return true;
    }
}
