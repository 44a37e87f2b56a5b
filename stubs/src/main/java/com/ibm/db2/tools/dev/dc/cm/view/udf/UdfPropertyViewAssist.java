/*
 * Stand-in for the maker's development-center user-defined function property view assistant
 * (com.ibm.db2.tools.dev.dc.cm.view.udf), outside code that is not fetched: copies a function's model data into
 * the view's panels and tells the target server family. Routine-model objects are EObjects read by feature name
 * (stubs/ sits below the model). Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.db2.tools.dev.dc.cm.model.DB2Version;

public class UdfPropertyViewAssist
{
    private final EObject udf;
    private final IUdfPropertyView view;
    private boolean initDataLoaded, hasChanged;

    public UdfPropertyViewAssist(boolean create, EObject udf, boolean loadInitData, Object owner, IUdfPropertyView view)
    {
        this.udf = udf;
        this.view = view;
        this.initDataLoaded = loadInitData;
    }

    private static Object get(EObject o, String feature)
    {
        return o == null || o.eClass().getEStructuralFeature(feature) == null ? null : o.eGet(o.eClass().getEStructuralFeature(feature));
    }

    @SuppressWarnings("unchecked")
    public <T> T getTheUDF() { return (T) udf; }

    public void setInitDataLoaded(boolean loaded) { initDataLoaded = loaded; }

    public void setHasChanged(boolean changed) { hasChanged = changed; }

    /** The server version of the function's database connection (schema → database → routine connection). */
    private DB2Version version()
    {
        EObject db = (EObject) get((EObject) get(udf, "schema"), "database");
        EObject con = (EObject) get(db, "rlCon");
        return con == null ? null : new DB2Version(con);
    }

    /** 1 OS/390, 2 AS/400, 3 any other server (also when the function has no connection). */
    public int getOs()
    {
        DB2Version v = version();
        return v != null && v.isDB390() ? 1 : v != null && v.isDB400() ? 2 : 3;
    }

    /** Whether the server's major version is 8. */
    public boolean isUNOV8()
    {
        DB2Version v = version();
        return v != null && v.getVersion() == 8;
    }

    public void copyNameDataToPanel(EObject function)
    {
        IUdfNamePanel panel = view.getNamePanel();
        panel.setNameText((String) get(function, "name"));
        String schema = (String) get((EObject) get(function, "schema"), "name");
        panel.addComboBoxItem(schema);
        panel.setSelectedComboBoxItem(schema);
        panel.setPreviousValues();
    }

    /** Each parameter of the function goes to the panel's setTableData (found by name: it takes a model type). */
    public void copyParametersDataToPanel(EObject function)
    {
        IUdfParametersPanel panel = view.getParametersPanel();
        List parms = (List) get(function, "parms");
        if (parms == null || parms.isEmpty()) return;
        Method[] methods = panel.getClass().getMethods();
        for (int m = 0; m < methods.length; m++) {
            if (methods[m].getName().equals("setTableData") && methods[m].getParameterTypes().length == 1) {
                for (int i = 0; i < parms.size(); i++) {
                    try {
                        methods[m].invoke(panel, new Object[] { parms.get(i) });
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
                return;
            }
        }
    }

    /** The routine model holds no return type (scalar type or returned columns): nothing to copy. */
    public void copyReturnTypeDataToPanel(EObject function)
    {
    }

    public void copyOptionsDataToPanel(EObject function)
    {
        IUdfOptionsPanel panel = view.getOptionsPanel();
        panel.setLanguageText((String) get(function, "language"));
        panel.setParameterStyleText((String) get(function, "parmStyle"));
        panel.setDtministicSelected(Boolean.TRUE.equals(get(function, "deterministic")));
        panel.setExtActionSelected(Boolean.TRUE.equals(get(function, "externalAction")));
        String access = (String) get(function, "sqlDataAccess");
        panel.setContainsSQLSelected(access != null && access.trim().length() > 0 && !access.trim().equalsIgnoreCase("NO SQL"));
        panel.setTScratchPadText((String) get(function, "scratchPadLength"));
        panel.setPreviousValues();
    }
}
