package com.ibm.etools.sca.internal.ejb.core.util;

import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;

/**
 * Splits an EJB link name of the form "jar#bean" into its jar and bean parts.
 */
public class EJBLinkNameProcessor {

    private static final char CHAR_SEPARATOR = '#';

    private EJBSessionBeanBinding binding;

    private String jarName = ""; //$NON-NLS-1$

    private String name = ""; //$NON-NLS-1$

    /**
     * @param binding
     */
    public EJBLinkNameProcessor(EJBSessionBeanBinding binding) {
        this.binding = binding;
    }

    /**
     * @return <code>true</code> if successful
     */
    public boolean process() {
        if (binding == null)
            return false;
        String ejbLinkName = binding.getEjbLinkName();
        if (ejbLinkName == null)
            return false;
        // The last '#' is used, so "a#b.jar#Bean" gives jar "a#b.jar" and bean "Bean".
        int separatorIndex = ejbLinkName.lastIndexOf(CHAR_SEPARATOR);
        // With no '#' the fields keep their earlier values, which are empty strings unless a
        // previous call set them.
        if (separatorIndex > -1) {
            jarName = ejbLinkName.substring(0, separatorIndex);
            name = ejbLinkName.substring(separatorIndex + 1, ejbLinkName.length());
            return true;
        }
        return false;
    }

    /**
     * Gets the jar name.
     * @return Returns a String
     */
    public String getJarName() {
        return jarName;
    }

    /**
     * Gets the bean name.
     * @return Returns a String
     */
    public String getName() {
        return name;
    }

    /**
     * @param jarName
     * @param name
     */
    public static String getEJBLinkNameString(String jarName, String name) {
        return jarName + '#' + name;
    }
}
