/*
 * Type picker for user-defined mapping elements that narrows the inherited types list to what the
 * current context may use. The constructor drops JSON types unless the edit part lies under a JSON
 * message. It also drops types whose schema belongs to a shared library project unless the edited
 * map is itself in a shared library project. The two isInSharedLibrary overloads make these
 * project checks, one from the editor input and one from the schema resource URI.
 */
package com.ibm.etools.mft.map.ui.dialogs;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.map.predefined.JSONUtils;
import com.ibm.etools.mft.map.ui.domain.MBMapDomainUIHandler;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.xml.ui.dialogs.UserDefinedDataTypeSelectionDialog;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class MBUserDefinedDataTypeSelectionDialog extends UserDefinedDataTypeSelectionDialog {
	
    /**
     * Constructor.
     *
     * @param editor The mapping editor.
     * @param multiSelect <code>true</code> if multiple selection is allowed; otherwise, only a single selection
     * @param editPart The user-defined edit part.
     */
    public MBUserDefinedDataTypeSelectionDialog(MappingEditor editor, boolean multiSelect, UserDefinedEditPart editPart) {
        super(editor, multiSelect, editPart, new MBXSDNamedComponentInfoLabelProvider(16),
        		new MBXSDNamedComponentInfoLabelProvider(32));

        // JSON types are only offered under a JSON message; shared library types only within a shared library
        boolean removeJson = !MBMapDomainUIHandler.isUnderJSONMessage(editPart);
        boolean removeFromSharedLibrary = !isInSharedLibrary(editor);
        
        if (removeJson || removeFromSharedLibrary) {
            // Matches are gathered first and removed after the loop, because removing from types
            // while iterating over it would break the iteration.
            Set<XSDTypeDefinition> itemsToRemove = new HashSet<XSDTypeDefinition>(1);
            for (XSDTypeDefinition type : (List<XSDTypeDefinition>) (List) types) {
            	if (removeJson && JSONUtils.isJSONType(type))
            		itemsToRemove.add(type);
            	else if (removeFromSharedLibrary && isInSharedLibrary(type))
            		itemsToRemove.add(type);
            }
            types.removeAll(itemsToRemove);
        }
        
    }
    
    private boolean isInSharedLibrary(MappingEditor editor) {
    	IEditorInput input = editor.getEditorInput();
    	// Only file-based editor inputs have a project. Any other input counts as outside a shared
    	// library, so shared library types are removed.
    	if (input instanceof FileEditorInput) {
			return ApplicationLibraryHelper.isSharedLibraryProject(((FileEditorInput)input).getFile().getProject());
    	}
    	return false;
    }

    private boolean isInSharedLibrary(XSDTypeDefinition type) {
    	
    	XSDSchema schema = type.getSchema();
    	if (schema != null) {
    		URI schemaURI = schema.eResource().getURI();
            // For a platform resource URI with the segments resource, Lib and a.xsd, at least two
            // segments are needed before segment(1) yields Lib.
            if (schemaURI != null && schemaURI.segments().length > 1) {
            	// project name is the second segment
                String projectName = schemaURI.segment(1);
                
                IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
                // getProject returns a handle even for a project that does not exist, so exists
                // makes the decision. A type from a schema outside any existing project stays in
                // the list.
                if (project != null && project.exists())
                {
                	return ApplicationLibraryHelper.isSharedLibraryProject(project);
                }
            }    		
    	}
    	return false;

    }

}
