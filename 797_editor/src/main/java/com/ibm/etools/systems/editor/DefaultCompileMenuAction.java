/*
 * Defines the editor's compile action, whose label and related text come from the plugin's
 * resource bundle under keys starting with the compile prefix, and gives it a fixed id.
 */
package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemPlugin;

import java.util.ResourceBundle;

import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

public class DefaultCompileMenuAction extends TextEditorAction 
{
    public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";         
    
    /**
     * Loaded once when the class loads and shared by every instance.
     */
    protected static ResourceBundle _bundle = SystemPlugin.getResourceBundle();    
    
    public static final String STRID = "action.compile"; //$NON-NLS-1$
    
    private static final String STRPREFIX = "compile."; //$NON-NLS-1$
    
    public DefaultCompileMenuAction (ITextEditor editor)
    {
    	super(_bundle, STRPREFIX, editor);
    	setId(STRID);
    }
}
