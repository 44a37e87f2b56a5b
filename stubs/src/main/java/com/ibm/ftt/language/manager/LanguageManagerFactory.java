/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.language.manager;

import com.ibm.ftt.core.language.manager.ILanguage;
import com.ibm.ftt.core.language.manager.ILanguageManager;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;

/** The language manager: the languages of the usual z/OS source extensions. */
public class LanguageManagerFactory
{
    private static final Map<String, String> EXTENSIONS = new HashMap<String, String>();
    static
    {
        for (String e : new String[] { "cbl", "cob", "cobol", "cpy", "ccp" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            EXTENSIONS.put(e, "COBOL"); //$NON-NLS-1$
        for (String e : new String[] { "pli", "pl1", "inc" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            EXTENSIONS.put(e, "PLI"); //$NON-NLS-1$
        for (String e : new String[] { "asm", "mac" }) //$NON-NLS-1$ //$NON-NLS-2$
            EXTENSIONS.put(e, "ASM"); //$NON-NLS-1$
        EXTENSIONS.put("jcl", "JCL"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static final ILanguageManager SINGLETON = new ILanguageManager()
    {
        public String getExtensionLanguage(Object resource)
        {
            String name = resource instanceof IResource ? ((IResource) resource).getName() : String.valueOf(resource);
            int dot = name.lastIndexOf('.');
            return dot < 0 ? null : getExtensionLanguage(name.substring(dot + 1), true);
        }

        public String getExtensionLanguage(String extension, boolean ignoreCase)
        {
            return extension == null ? null : EXTENSIONS.get(ignoreCase ? extension.toLowerCase() : extension);
        }

        public ILanguage getLanguage(Object resource)
        {
            final String name = getExtensionLanguage(resource);
            if (name == null)
                return null;
            return new ILanguage()
            {
                public String getName()
                {
                    return name;
                }
            };
        }

        public boolean matches(String language, String group)
        {
            return language != null && group != null && language.equalsIgnoreCase(group);
        }
    };

    public static ILanguageManager getSingleton()
    {
        return SINGLETON;
    }
}
