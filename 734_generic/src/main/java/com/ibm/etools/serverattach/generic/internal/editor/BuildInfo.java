/*
 * Exposes a fixed build-level string through two static accessors, the second simply delegating to
 * the first.
 */
package com.ibm.etools.serverattach.generic.internal.editor;

public class BuildInfo {

    public static final String copyright = "Licensed Materials -- Property of Examplesoft\n(c) Copyright Examplesoft, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$   

    /**
     * Returns the level of this build.
     * 
     * @return build level
     */
    public static String level() {
        return fgBuildLevel;
    }
    
    /**
     * Returns the same value as level(), which reads the fgBuildLevel constant.
     */
    public static String getWSABuildLevel() {
        return level();
    }

    public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";



}
