/*
 * Stand-in for the maker's development-center stored procedure property view assistant
 * (com.ibm.db2.tools.dev.dc.cm.view.sp), outside code that is not fetched: copies a procedure's model data into
 * the view's panels and tells the target server family. Routine-model objects are EObjects read by feature name
 * (stubs/ sits below the model). Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.db2.tools.dev.dc.cm.model.DB2Version;
import com.ibm.db2.tools.dev.dc.util.Utility;

public class SpPropertyViewAssist
{
    private final EObject sp;
    private final ISpPropertyView view;
    private boolean initDataLoaded, hasChanged;

    public SpPropertyViewAssist(boolean create, EObject sp, boolean viewOnly, Object owner, ISpPropertyView view)
    {
        this.sp = sp;
        this.view = view;
    }

    private static Object get(EObject o, String feature)
    {
        return o == null || o.eClass().getEStructuralFeature(feature) == null ? null : o.eGet(o.eClass().getEStructuralFeature(feature));
    }

    @SuppressWarnings("unchecked")
    public <T> T getTheSP() { return (T) sp; }

    public void setInitDataLoaded(boolean loaded) { initDataLoaded = loaded; }

    public void setHasChanged(boolean changed) { hasChanged = changed; }

    private DB2Version version()
    {
        EObject con = (EObject) get((EObject) get((EObject) get(sp, "schema"), "database"), "rlCon");
        return con == null ? null : new DB2Version(con);
    }

    /** 1 OS/390, 2 AS/400, 3 any other server (also when the procedure has no connection). */
    public int getOs()
    {
        DB2Version v = version();
        return v != null && v.isDB390() ? 1 : v != null && v.isDB400() ? 2 : 3;
    }

    public boolean isUNOV8()
    {
        DB2Version v = version();
        return v != null && v.getVersion() == 8;
    }

    /** A Java procedure whose main source is an .sqlj file. */
    public boolean isSQLJ()
    {
        return Utility.isSQLJ2(sp);
    }

    public void copyNameDataToPanel(EObject proc)
    {
        ISpNamePanel panel = view.getNamePanel();
        panel.setDefaultValue((String) get(proc, "name"));
        String schema = (String) get((EObject) get(proc, "schema"), "name");
        panel.addComboBoxItem(schema);
        panel.setSelectedComboBoxItem(schema);
        panel.setPreviousValues();
    }

    /** Each parameter goes to the panel's setTableData (found by name: it takes a model type). */
    public void copyParametersDataToPanel(EObject proc)
    {
        ISpParametersPanel panel = view.getParametersPanel();
        List parms = (List) get(proc, "parms");
        if (parms == null) return;
        Method[] methods = panel.getClass().getMethods();
        for (int m = 0; m < methods.length; m++)
            if (methods[m].getName().equals("setTableData") && methods[m].getParameterTypes().length == 1) {
                for (int i = 0; i < parms.size(); i++)
                    try {
                        methods[m].invoke(panel, new Object[] { parms.get(i) });
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                return;
            }
    }

    /** The file name of the procedure's main source. */
    public void copyFilesDataToPanel(EObject proc)
    {
        List sources = (List) get(proc, "source");
        if (sources != null && !sources.isEmpty())
            view.getFilesPanel().setNameText((String) get((EObject) sources.get(0), "fileName"));
    }

    /**
     * The procedure's build options (its first extended options) go to the fields the page builds: compile
     * options for Java on a workstation server (precompile too for SQLJ) and on OS/390, where link (SQL) and
     * bind options follow.
     */
    public void copyBuildOptionsDataToPanel(EObject proc)
    {
        List opts = (List) get(proc, "extOptions");
        if (opts == null || opts.isEmpty()) return;
        EObject o = (EObject) opts.get(0);
        ISpBuildOptionsPanel panel = view.getBuildOptionsPanel();
        String lang = (String) get(proc, "language");
        int os = getOs();
        if (os == 3 && "Java".equalsIgnoreCase(lang)) {
            panel.setTCompileOpts((String) get(o, "compileOpts"));
            if (isSQLJ()) panel.setTPrecompileOpts((String) get(o, "preCompileOpts"));
        } else if (os == 1) {
            panel.setTCompileOpts((String) get(o, "compileOpts"));
            if ("SQL".equalsIgnoreCase(lang)) panel.setTLinkOpts((String) get(o, "linkOpts"));
            panel.setTBindOpts((String) get(o, "bindOpts"));
        }
    }

    /** Deterministic is shown (and its box built) only for OS/390 servers. */
    public void copyOptionsDataToPanel(EObject proc)
    {
        ISpOptionsPanel panel = view.getOptionsPanel();
        String specific = (String) get(proc, "specificName");
        if (specific != null) panel.setSpecificNameText(specific);
        panel.setLanguageText((String) get(proc, "language"));
        panel.setParameterStyleText((String) get(proc, "parmStyle"));
        String fenced = (String) get(proc, "fenced");
        panel.setFencedSelected(fenced == null || !fenced.trim().equalsIgnoreCase("NOT FENCED"));
        if (getOs() == 1) panel.setDeterministicSelected(Boolean.TRUE.equals(get(proc, "deterministic")));
        String access = (String) get(proc, "sqlDataAccess");
        String a = access == null ? "" : access.trim().toUpperCase();
        panel.setReadsSQLSelected(a.startsWith("READS"));
        panel.setModifiesSQLSelected(a.startsWith("MODIFIES") || a.length() == 0); // a procedure's default
        panel.setNoSQLSelected(a.equals("NO SQL"));
        panel.setContainsSQLSelected(a.startsWith("CONTAINS"));
        panel.setPreviousValues();
    }
}
