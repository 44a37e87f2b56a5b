/*
 * Analyzes a log event against symptom databases chosen in the plugin preferences. It keeps one
 * AnalysisEngine per selected database. analyze prunes engines whose database is gone and rebuilds
 * the list when it is empty. It then runs every engine on the event's message text and replaces
 * the event's directives with the results. loadDatabase rebuilds the engine list from the
 * preferences on demand. errorMessage holds the outcome of the most recent analyze or loadDatabase
 * call, and errorMsg reports it.
 */
package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.analysis.engine.Directive;
import com.ibm.etools.analysis.engine.Incident;
import com.ibm.etools.pd.core.util.TString;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.actions.analysis.engine.AnalysisEngine;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.waslog.TRCWASLogEntry;
import com.ibm.etools.waslog.impl.TRCAnalysisEventImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SimpleLogAnalyzerImpl implements ILogAnalyzer {

    private final String PRIMARYMESSAGEATTRIBUTE = "PrimaryMessage";//$NON-NLS-1$
    /**
     * Holds AnalysisEngine instances, shared by analyze and loadDatabase. Engines are added only
     * from the checked paths that exist in the workspace.
     */
    private ArrayList _analysisEngine = new ArrayList();
    private String errorMessage;

    public String analyze(Object anEvent) {

        // Cleared on every call, so errorMsg only reports the failure of the latest analyze.
        errorMessage = null;
        ArrayList sdbPath = getSymptomDBPathList();

        // drop engines whose symptom database no longer exists, rescanning from the start after each removal
        for (int i = 0; i < _analysisEngine.size();) {
            if (!databaseExists(((AnalysisEngine) _analysisEngine.get(i)).getSymptomDatabasePath())) {

                _analysisEngine.remove(i);
                i = 0;
            } else
                i++;
        }

        // Engines are rebuilt only when the list is empty. If some engines survive pruning, newly
        // checked paths are not picked up until loadDatabase runs.
        if ((_analysisEngine.size() == 0) || (sdbPath.size() == 0)) {

            if (sdbPath.size() == 0) {
                // With no usable symptom database the event is not touched: its directives and
                // analyzed flag stay as they were.
                errorMessage = com.ibm.etools.pd.ras.RASPlugin.getResourceString("STR_NO_SYMPTOM_DB_ERROR");
                return "";
            }

            else {
                for (int j = 0; j < sdbPath.size(); j++) {
                    _analysisEngine.add(AnalysisEngine.getInstance(sdbPath.get(j).toString()));
                }
            }
        }

        String incidentText = "";

        // Only log entries provide text; any other event type is analyzed with an empty incident
        // string.
        if (anEvent instanceof com.ibm.etools.waslog.TRCWASLogEntry) {
            String primMsg = ((TRCWASLogEntry) anEvent).getPrimaryMessage();
            if (primMsg == null)
                primMsg = ""; //$NON-NLS-1$
            String extMsg = ((TRCWASLogEntry) anEvent).getExtendedMessage();
            if (extMsg == null)
                extMsg = ""; //$NON-NLS-1$
            // The trimmed parts are joined with no separator, so " Error A " and " detail" become
            // "Error Adetail".
            incidentText = primMsg.trim() + extMsg.trim();
        }

        // The event is cast unconditionally, so any object that is not a TRCAnalysisEventImpl
        // throws ClassCastException here.
        List directivesOnAnalysisEvent = ((TRCAnalysisEventImpl) anEvent).getDirectives();
        if (!directivesOnAnalysisEvent.isEmpty())
            directivesOnAnalysisEvent.clear();
        // Use java anaylzer
        for (int i = 0; i < _analysisEngine.size(); i++) {
            // Directives from all engines are added in engine order; the same directive found in
            // two databases appears twice.
            Directive[] directives = ((AnalysisEngine) _analysisEngine.get(i)).analyze(new Incident(incidentText));
            for (int j = 0; j < directives.length; j++) {
                TRCDirective directive = RASPlugin.getDefault().getSymptomDBFactory().createTRCDirective();
                directive.setDescription(directives[j].getDescription());
                directive.setDirectiveString(directives[j].getDirectiveString());
                directivesOnAnalysisEvent.add(directive);
            }
        }
        ((TRCAnalysisEventImpl) anEvent).setIsAnalyzed(true);

        return incidentText;
    }

    /**
     * Returns no image and asks for the default one through useDefaultImage.
     */
    public Image getAnalyzedImage() {
        return null;
    }

    public boolean useDefaultImage() {
        return true;
    }

    public String errorMsg() {
        return errorMessage;
    }

    /*
     * The preference holds entries "path,flag" separated by ';'; only paths flagged "1"
     * that exist in the workspace are returned.
     */
    private ArrayList getSymptomDBPathList() {

        ArrayList ret = new ArrayList();

        // For example, "a.xml,1;b.xml,0;c.xml,1" yields a.xml and c.xml, provided both exist in
        // the workspace. The loop handles each segment that ends in ';', and the code after the
        // loop handles the last segment.
        String path4 = ((AbstractUIPlugin) RASPlugin.getDefault()).getPreferenceStore().getString("symptom_db_path");//$NON-NLS-1$
        if ((path4 == null) || (path4.equals("")))
            return ret;
        int index = path4.indexOf(";");//$NON-NLS-1$
        while (index != -1) {
            String nextPath = path4.substring(0, index);
            int commaIndex = nextPath.indexOf(",");//$NON-NLS-1$
            // A segment without a comma is skipped. The flag is the text after the first comma and
            // must equal exactly "1".
            if (commaIndex != -1) {
                if (nextPath.substring(commaIndex + 1).equals("1"))//$NON-NLS-1$
                    { // if this path is checked
                    String sdbPath = nextPath.substring(0, commaIndex);

                    IWorkspace workspace = ResourcesPlugin.getWorkspace();
                    Path p = new Path(sdbPath);
                    // The path is resolved against the workspace root, so it must be
                    // workspace-relative for the existence check to pass.
                    IResource resource = workspace.getRoot().findMember(p);
                    if ((resource != null) && resource.exists()) {
                        ret.add(sdbPath);
                    }
                }
            }
            path4 = path4.substring(index + 1);
            index = path4.indexOf(";");//$NON-NLS-1$

        } // end of while

        // Handles the segment after the last ';', or the whole string when there is no ';' at all.
        int commaIndex = path4.indexOf(",");//$NON-NLS-1$
        if (commaIndex != -1) {
            if (path4.substring(commaIndex + 1).equals("1"))//$NON-NLS-1$
                { // if this path is checked
                String nextPath = path4.substring(0, commaIndex);

                String sdbPath = nextPath;
                IWorkspace workspace = ResourcesPlugin.getWorkspace();
                Path p = new Path(sdbPath);
                IResource resource = workspace.getRoot().findMember(p);
                if ((resource != null) && resource.exists()) {
                    ret.add(sdbPath);
                }
            }
        }

        return ret;
    }

    /*
     * Replaces the analysis engines with ones for the checked symptom db paths. If the
     * loadForNewData flag is set and no path is available, an error message is recorded.
     */
    public void loadDatabase(boolean loadForNewData) {

        errorMessage = null;
        // Each old engine is told to drop its database before the list is emptied, so no stale
        // engine keeps its data.
        for (int i = 0; i < _analysisEngine.size(); i++) {
            ((AnalysisEngine) _analysisEngine.get(i)).removeSymptomDatabase();
        }

        _analysisEngine.clear(); 

        ArrayList sdbPath = getSymptomDBPathList();
        for (int i = 0; i < sdbPath.size(); i++) {
            _analysisEngine.add(AnalysisEngine.getInstance(sdbPath.get(i).toString()));
        }
        // An empty selection is reported only when the caller requests it; otherwise loadDatabase
        // silently leaves no engines.
        if (loadForNewData && (sdbPath.size() == 0)) {
            errorMessage = com.ibm.etools.pd.ras.RASPlugin.getResourceString("STR_NO_SYMPTOM_DB_LOAD");
        }

    }

    private boolean databaseExists(String sdbPath) {
        if (sdbPath == null)
            return false;
        // The engine's stored path is parsed as an EMF URI and mapped to a workspace path by
        // TString.resourcePath. The result is true only when that member exists.
        URI resURI = URI.createURI(sdbPath);
        String filePath = TString.resourcePath(resURI);

        IWorkspace fWorkspace = ResourcesPlugin.getWorkspace();

        IResource resource = fWorkspace.getRoot().findMember(filePath);
        if ((resource != null) && resource.exists()) {
            return true;
        } else
            return false;

    }

}
