/*
 * Chooses the COBOL parser for a file: it scores how well it supports a project and file by
 * delegating to a shared heuristic, and names its parser with a fixed string.
 */
package com.ibm.etools.unix.cobol.editor.lpex;

import com.ibm.etools.systems.editor.cobol.ICobolParserResolver;
import com.ibm.etools.unix.cobol.editor.UnixCobolEditorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class UnixCobolParserResolver implements ICobolParserResolver
{
    private static final String PARSER_NAME = "cobolUnix";
    
    
    public UnixCobolParserResolver()
    {
        super();
    }

    public int supportLevel(IProject project, IFile file)
    {
        // The score comes entirely from the shared heuristic; this class adds no checks of its
        // own.
        return UnixCobolEditorUtil.supportLevelHeuristic(project, file);
    }
    
    public String getParserName()
    {
        return PARSER_NAME;
    }
}
