package com.ibm.etools.systems.editor.cobol;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public interface ICobolParserResolver
{
    /**
     * Do not support the given file and/or project.
     *
     * Used as a return value of supportLevel().
     */
    int NONE = 0;
 
    /**
     * Weakly support the given file and/or project (e.g. by file name).
     *
     * Used as a return value of supportLevel().
     */
    int WEAK = 1;

    /**
     * Strongly support the given file and/or project (e.g. by contents or project property).
     *
     * Used as a return value of supportLevel().
     */
    int STRONG = 2;

    /**
     * Name of the parser this resolver supplies; getParserName returns it as is.
     */
    String getParserName();

    /**
     * Determine an association's level of support for the given file and/or project.
     *
     * <p>The return value should be one of {@link #NONE},
     * {@link #WEAK}, or {@link #STRONG}.
     *
     * @param prj the project
     * @param file the file in the project
     * @return the association's level of support
     */
    int supportLevel(IProject prj, IFile file);
}
