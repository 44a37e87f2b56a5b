/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.projects.local.builders.utils;

public class ZOSLocalBuildUtil
{
    private static final ZOSLocalBuildUtil BUILD_UTIL = new ZOSLocalBuildUtil();

    public static ZOSLocalBuildUtil getBuildUtil()
    {
        return BUILD_UTIL;
    }

    private static String key(boolean cobol, String cobolKey, String pliKey)
    {
        return "com.ibm.ftt.ui.views.navigator." + (cobol ? cobolKey : pliKey); //$NON-NLS-1$
    }

    /** The file's local compile options (its property); "" when it has none. */
    public String getCompileOptions(org.eclipse.core.resources.IFile file, boolean cobol, boolean pli, boolean withDefaults)
    {
        return com.ibm.ftt.core.impl.utils.LocalResourcePropertyUtils.getPropertyOrOverride(file,
                key(cobol, "PRE_PBBLDLOCALCOMPILEOPTS", "PRE_PBPLIBLDLOCALCOMPILEOPTS"), null); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The file's local build environment variables (NAME=value, separated by ';' or new lines). */
    public java.util.Vector<String> getEnvVars(org.eclipse.core.resources.IFile file, boolean cobol, boolean pli, Object context)
    {
        java.util.Vector<String> vars = new java.util.Vector<String>();
        String value = com.ibm.ftt.core.impl.utils.LocalResourcePropertyUtils.getPropertyOrOverride(file,
                key(cobol, "PRE_PBBLDLOCALENVIRONMENTVARIABLES", "PRE_PBPLIBLDLOCALENVIRONMENTVARIABLES"), null); //$NON-NLS-1$ //$NON-NLS-2$
        for (String v : value.split("[;\\r\\n]+")) //$NON-NLS-1$
            if (v.trim().length() > 0)
                vars.add(v.trim());
        return vars;
    }

    public String getPreProcessorOptions(org.eclipse.core.resources.IFile file, boolean cobol, boolean pli)
    {
        return com.ibm.ftt.core.impl.utils.LocalResourcePropertyUtils.getPropertyOrOverride(file,
                key(cobol, "PRE_PBBLDPREPROC", "PRE_PBPLIBLDPREPROC"), null); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getPLICICSSyntaxSelectionFromProperties(org.eclipse.core.resources.IFile file)
    {
        return com.ibm.ftt.core.impl.utils.LocalResourcePropertyUtils.getPropertyOrOverride(file,
                "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDPROCESSCICS", null); //$NON-NLS-1$
    }

    /** The variables for the compile and link steps: the file's variables as they are. */
    public java.util.Vector adjustEnvVarsForCompileAndLink(org.eclipse.core.resources.IFile file, java.util.Vector<String> vars)
    {
        return new java.util.Vector<String>(vars);
    }

    /** The variables without those whose value still holds an unresolved %NAME% reference. */
    public java.util.Vector removePercentVarsFromEnv(java.util.Vector vars, String[] systemEnvironment)
    {
        java.util.Vector<Object> kept = new java.util.Vector<Object>();
        for (Object v : vars)
            if (String.valueOf(v).indexOf('%') < 0)
                kept.add(v);
        return kept;
    }
}
