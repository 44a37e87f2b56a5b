/*
 * Opens a workspace file in an Eclipse editor chosen by its extension, and can move an open XSD
 * editor to a named top-level element or type. For XSD and WSDL files, the plug-in's default page
 * and default editor mode preferences are switched for the moment of opening, then the saved
 * values are written back. Other files use the first editor the workbench registry lists for the
 * path, or the default text editor. All work goes through one lazily created instance.
 */
package com.ibm.etools.mft.wizard.editor.model;

import com.ibm.etools.mft.wizard.editor.internal.Activator;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.wsdl.ui.internal.WSDLEditorPlugin;
import org.eclipse.wst.xsd.ui.internal.editor.InternalXSDMultiPageEditor;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditorPlugin;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class ModelHelper {

    public static final String copyright =
        "Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " + 
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$
        
	/**
	 * Created by the first getInstance call and returned by every later one.
	 */
	private static ModelHelper fInstance;
	public static ModelHelper getInstance() {
		if (fInstance == null) {
			fInstance = new ModelHelper();
		}
		return fInstance;
	}

	private ModelHelper() {
	}

	/**
	 * Returns null when the file is null or missing, or when opening fails. The extension match
	 * ignores case, so "XSD" also takes the schema branch.
	 */
	public IEditorPart openFileInExternalEditor(IFile file) {
	
		IEditorPart result = null;
		if (file != null && file.exists()) {
			String extension = file.getFileExtension();
			if ("xsd".equalsIgnoreCase(extension)) { //$NON-NLS-1$
				// Records whether the design page was not the default, so the source page can be
				// made default again afterwards.
				boolean isSrcDefault = false;
				String mode = XSDEditorPlugin.getPlugin().getDefaultPage();
				if (!XSDEditorPlugin.DESIGN_PAGE.equals(mode)) {
					isSrcDefault = true;
				}
				// Saved before the overwrite below so it can be written back once the editor is
				// open.
				String curDefault = XSDEditorPlugin.getPlugin().getPreferenceStore().getString("org.eclipse.wst.xsd.ui.defaultEditorModeId"); //$NON-NLS-1$
				XSDEditorPlugin.getPlugin().setDesignPageAsDefault();				
				XSDEditorPlugin.getPlugin().getPreferenceStore().setValue("org.eclipse.wst.xsd.ui.defaultEditorModeId", "com.ibm.xwt.xsd.ui.typeviz"); //$NON-NLS-1$ //$NON-NLS-2$
				
				// Opened while the design page and the mode id set just above are the defaults, so
				// the new editor starts with them.
				IEditorPart editorPart = openEditor("org.eclipse.wst.xsd.ui.internal.editor.InternalXSDMultiPageEditor", file);  //$NON-NLS-1$
				
				// Runs only when the source page was the default before; otherwise the design-page
				// setting made above already matches the old state.
				if (isSrcDefault) {
					XSDEditorPlugin.getPlugin().setSourcePageAsDefault();
				}				
				XSDEditorPlugin.getPlugin().getPreferenceStore().setValue("org.eclipse.wst.xsd.ui.defaultEditorModeId", curDefault); //$NON-NLS-1$

				result = editorPart;

			} else if ("wsdl".equalsIgnoreCase(extension)) { //$NON-NLS-1$
				// Both the default page and the editor mode are saved here and put back after the
				// WSDL editor opens.
				String mode = WSDLEditorPlugin.getInstance().getDefaultPage();
				String curDefault = WSDLEditorPlugin.getInstance().getPreferenceStore().getString("org.eclipse.wst.wsdl.ui.defaultEditorModeId"); //$NON-NLS-1$
				WSDLEditorPlugin.getInstance().setDefaultPage("org.eclipse.wst.wsdl.ui.internal.designpage");  //$NON-NLS-1$
				WSDLEditorPlugin.getInstance().getPreferenceStore().setValue("org.eclipse.wst.wsdl.ui.defaultEditorModeId", "com.ibm.xwt.xsd.ui.typeviz"); //$NON-NLS-1$ //$NON-NLS-2$
				
				IEditorPart editorPart = openEditor("org.eclipse.wst.wsdl.ui.internal.WSDLEditor", file); //$NON-NLS-1$ 
				
				// Restores both values even when no editor opened, since openEditor returns null
				// instead of throwing a PartInitException.
				WSDLEditorPlugin.getInstance().setDefaultPage(mode);
				WSDLEditorPlugin.getInstance().getPreferenceStore().setValue("org.eclipse.wst.wsdl.ui.defaultEditorModeId", curDefault); //$NON-NLS-1$
				
				result = editorPart;
				
			} else {
				IEditorRegistry editorreg = PlatformUI.getWorkbench().getEditorRegistry();
				// Only editors[0], the first descriptor listed for the full path, is tried.
				IEditorDescriptor[] editors = editorreg.getEditors(file.getFullPath().toPortableString());
				if (editors != null && editors.length > 0) {
					result = openEditor(editors[0].getId(), file);
				} else {
					result = openEditor("org.eclipse.ui.DefaultTextEditor", file); //$NON-NLS-1$
				}
			}
		}
		return result;
	}

	/**
	 * Opens the file in the active page of the active workbench window. Returns null without
	 * opening when id or file is null or the file is missing; a PartInitException is logged as an
	 * error and also gives null.
	 */
	private IEditorPart openEditor(String id, IFile file) {

		IEditorPart target = null;
		if (id != null && file != null && file.exists()) {
			FileEditorInput fet = new FileEditorInput(file);
			try {
				target = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(fet, id);
			} catch (PartInitException e) {
				Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor", e.getMessage())); //$NON-NLS-1$
			}
		}
		return target;
	}

	
	public void focusXSDEditorOnGlobalElement(IEditorPart editorPart, String elementName) {
		
		
		// Does nothing unless the part is the XSD multi-page editor, or when no top-level element
		// matches.
		if (editorPart instanceof InternalXSDMultiPageEditor) {
			InternalXSDMultiPageEditor xsdEditor = (InternalXSDMultiPageEditor)editorPart;
			XSDElementDeclaration element = getGlobalElement(xsdEditor.getXSDSchema(), elementName);
			if (element != null) {
				xsdEditor.openOnGlobalReference(element);
			}		
		}

	}		
	
	/**
	 * Scans the schema's top-level contents in order and returns the first element declaration
	 * whose name equals elementName exactly, or null for a null schema, a null name or no match.
	 */
	private XSDElementDeclaration getGlobalElement(XSDSchema schema, String elementName) {
		
		XSDElementDeclaration result = null;
		
		if (schema != null && elementName != null) {
			@SuppressWarnings("rawtypes")
	    	List contents = schema.getContents();
	    	for (Object o : contents) {
	    		if (o instanceof XSDElementDeclaration) {
					XSDElementDeclaration element = (XSDElementDeclaration)o;
	    			String name = element.getName();
	    			if (elementName.equals(name)) {
						result = element;
	    				break;    				
	    			}
	    		}
	    	}   		
		}
		return result;		
	}
	public void focusXSDEditorOnGlobalType(IEditorPart editorPart, String typeName) {

		
		if (editorPart instanceof InternalXSDMultiPageEditor) {
			InternalXSDMultiPageEditor xsdEditor = (InternalXSDMultiPageEditor)editorPart;
			XSDTypeDefinition type = getGlobalType(xsdEditor.getXSDSchema(), typeName);
			if (type != null) {
				xsdEditor.openOnGlobalReference(type);
			}		
		}
		
	}
	/**
	 * Searches getTypeDefinitions rather than getContents. Entries that are not type definitions
	 * are skipped, and the first exact name match is returned.
	 */
	private XSDTypeDefinition getGlobalType(XSDSchema schema, String typeName) {
		
		XSDTypeDefinition result = null;
		
		if (schema != null && typeName != null) {
			@SuppressWarnings("rawtypes")
	    	List contents = schema.getTypeDefinitions();
	    	for (Object o : contents) {
	    		if (o instanceof XSDTypeDefinition) {
					XSDTypeDefinition type = (XSDTypeDefinition)o;
	    			String name = type.getName();
	    			if (typeName.equals(name)) {
						result = type;
	    				break;    				
	    			}
	    		}
	    	}   		
		}
		return result;
	}
}
