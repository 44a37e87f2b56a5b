/*
 * Stand-in for the maker's development-center build utilities (com.ibm.db2.tools.dev.dc.svc.util), outside code
 * that is not fetched: a routine's source text. The routine is the routine model's, as an EObject (stubs/ sits
 * below the model). Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.svc.util;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class BuildUtilities
{
    /** The main source's body, else the text of its file; null when the routine has no source. */
    public static String getSource(EObject routine) throws Exception
    {
        List sources = (List) routine.eGet(routine.eClass().getEStructuralFeature("source"));
        if (sources.isEmpty()) return null;
        EObject s = (EObject) sources.get(0);
        String body = (String) s.eGet(s.eClass().getEStructuralFeature("body"));
        if (body != null) return body;
        String file = (String) s.eGet(s.eClass().getEStructuralFeature("fileName"));
        return file == null ? null : new String(Files.readAllBytes(new File(file).toPath()));
    }

    /**
     * The DB2 package name given in SQLJ customizer options: the value of -rootpkgname or -singlepkgname (the
     * db2sqljcustomize options that name the packages), or null when the options name none.
     */
    public static String extractDb2PackageName(String options)
    {
        if (options == null) return null;
        String[] t = options.trim().split("\\s+");
        for (int i = 0; i + 1 < t.length; i++)
            if (t[i].equalsIgnoreCase("-rootpkgname") || t[i].equalsIgnoreCase("-singlepkgname"))
                return t[i + 1];
        return null;
    }
}
