/*
 * Resolves a marker by finding the editor for the marked file (opening it if needed), requiring an
 * MXSDEditor, and resolving the marker's "href" attribute to a model object in that editor's
 * resource set. The schema that owns that object becomes the target, and the user then picks
 * resources from the same project in a selection dialog. Each picked .mxsd file is loaded, and an
 * include is added when the schema helper allows one, otherwise an import with a namespace prefix.
 * Each new directive is inserted at the front of the schema contents, followed by a domain-model
 * update. The marker is deleted once the loop finishes without an exception or early return.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.validation.logical.mxsd.SimpleTypeDefinitionValidator;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.eclipse.ui.dialogs.ResourceSelectionDialog;

/**
 * Quick fix that lets the user pick other .mxsd files in the marker's project. For each file
 * picked, it adds an xsd:include or an xsd:import to the schema that holds the marked object.
 */
public class AddIncludeOrImportResolution implements IMarkerResolution{

	private SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator = XSDValidatorHelper.getSimpleTypeDefinitionValidator();
	private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();
	private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	/**
	 * Holds the href attribute of the last marker run, a URI string that is resolved against the
	 * editor's resource set.
	 */
	private String href = null;
	

	public AddIncludeOrImportResolution() {
	}

	/**
	 * The quick-fix label is read from the plugin's message bundle under this key.
	 */
	public String getLabel() {
		return MSGEditorPlugin.getMSGString("Messages.Autofix.AddIncludeImport"); //$NON-NLS-1$	
	}

	@Override
	public void run(IMarker marker) {
		// Without an active window and page there is nowhere to show the editor or dialog, so the
		// fix does nothing and the marker stays.
		IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow(); 
		if (w == null)
			return;

		IWorkbenchPage page = w.getActivePage();
		if (page == null)
			return;

		// The marker's resource is cast to IFile, so the marker must sit on a file. An editor
		// already open on that file is reused; otherwise one is opened, and a failure to open
		// leaves editorPart null, which ends the run.
		IFile inputFile = (IFile) marker.getResource();
		IEditorPart editorPart = page.findEditor(new FileEditorInput(inputFile));
		if (editorPart == null) {
			try {
				editorPart = IDE.openEditor(page, inputFile, true);
			} catch (PartInitException e) {
				//can't open file
			}
		}

		if ((editorPart == null) || !(editorPart instanceof MXSDEditor))
			return;	//can't find the file, or it is not an MXSD file
		
		// Any exception thrown inside this block ends the run without deleting the marker.
		try{
			//Get the XSDSchema containing the error
			MXSDEditor editor = (MXSDEditor)editorPart;
	   	 	EObject object = null;
	   	 	
	   	 	try {
	   	 		// getEObject with loadOnDemand true loads the resource named by the URI if needed;
	   	 		// a missing attribute leaves object null and the run returns.
	   	 		href = (String) marker.getAttribute("href"); //$NON-NLS-1$

	   	 		if((href != null) && (editor instanceof MXSDEditor)) {
	   	 			MXSDEditor mxsdEditor = (MXSDEditor)editor;
	   	 			URI uri = URI.createURI(href);
	   	 			object = mxsdEditor.getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
	   	 		}
	   	 	} catch (CoreException e) {
	   	 		return;
	   	 	}
	   	 	  	 	
	   	 	XSDSchema editedSchema = null;
	   	 	
	   	 	if(object == null){
	   	 		return;
	   	 	}
	   	 
	   	 	// The resolved object must be an XSDSchemaContent, otherwise the cast throws and the
	   	 	// outer catch ends the run.
	   	 	editedSchema = ((XSDSchemaContent)object).getSchema();
	   	 	
	   	 	IProject root = ((IFile)marker.getResource()).getProject();

	   	 	// The dialog is rooted at the marked file's project, so only resources there can be
	   	 	// picked.
	   	 	ResourceSelectionDialog dialog = new ResourceSelectionDialog( 
	   	 			w.getShell(), 
	   	 			root,
	   	 			""); 						//$NON-NLS-1$
	   	 	dialog.setTitle("Add Missing Include/Import Statement");									//$NON-NLS-1$

	   	 	dialog.open();
	   	 	Object[] result = dialog.getResult();
	   	 	
	   	 	List selection = new ArrayList(result.length);
  	 	
	   	 	if (result != null) {
	   	 		for (int i= 0; i < result.length; i++)
	   	 		{
	   	 			if ( result[i] instanceof IFile )
	   	 			{
	   	 				IFile res  = (IFile)result[i];
	   	 				// Only .mxsd files count. The file being edited is dropped by comparing
	   	 				// file-system locations, so a schema is never offered to itself.
	   	 				if (res.getFileExtension() != null && res.getFileExtension().equals("mxsd")) { //$NON-NLS-1$
	   	 					// skip the file being edited
	   	 					if(!((IFile)result[i]).getLocation().toString().equals(inputFile.getLocation().toString()))					
	   	 						selection.add(result[i]);
	   	 				}
	   	 			}
	   	 		}
	   	 	} 
	   	 	
	   	 Iterator iter = selection.iterator();
	   	 	
	   	 while(iter.hasNext()){
	   		IFile selectedFile = (IFile)iter.next();
	   	 	new FileEditorInput(selectedFile);
	   	 	IPath selectedProjectRelativePath = selectedFile.getProjectRelativePath();
	   	 	String selectedFileURI = selectedProjectRelativePath.toString();
	   	 	// Project "P" and path "a/b.mxsd" give "platform:/resource/P/a/b.mxsd". The same
	   	 	// string is written as schemaLocation and used to find an existing include or import.
	   	 	selectedFileURI = "platform:/resource/" + selectedFile.getProject().getName() + "/" + selectedFileURI;

	   	 	URI selectedURI = URI.createURI(selectedFileURI);
	   	 
	   	 	// The selected file is loaded through its own resource set helper rather than the
	   	 	// editor's, so its schema object comes from that set.
	   	 	ResourceSet rset = MSGResourceSetHelperFactory.getResourceSetHelper(selectedFile).getResourceSet();	   	 		
		   	 Resource selectedRes = rset.getResource(selectedURI, true); 
		   	 XSDSchema selectedSchema = null;
		   	 
		   	 // If a selected resource does not load as an XSD resource, the whole run returns:
		   	 // remaining selections are skipped and the marker is kept.
		   	 if(!(selectedRes instanceof XSDResourceImpl)){
		   		 return;
		   	 }
		   	 selectedSchema = ((XSDResourceImpl)selectedRes).getSchema();
		   	 
			   	// An include is tried first, and an import only when an include is not allowed.
			   	// isIncludedSchema and isImportedSchema look up existing directives by the same
			   	// location string, so running the fix again with the same file adds nothing.
			   	if(XSDHelper.getSchemaHelper().canAddInclude(editedSchema, selectedSchema)){
		   	 			XSDInclude include = XSDHelper.getSchemaHelper().isIncludedSchema(editedSchema, selectedFileURI);
		   	 			if(include == null){
		   	 				include = EMFUtil.getXSDFactory().createXSDInclude();
		   	 				include.setSchemaLocation(selectedFileURI);
		   	 				// Index 0 places the directive before all other schema content; the
		   	 				// domain model is then told of the change so the editor reflects it.
		   	 				editedSchema.getContents().add(0, include);
		   	 				((MXSDEditor)editor).getDomainModel().modelUpdateWithoutCommand();
		   	 			}
		   	 		
		   	 	}
		   	 	else if(XSDHelper.getSchemaHelper().canAddImport(editedSchema, selectedSchema)){
		   	 			XSDImport xsdInclude = XSDHelper.getSchemaHelper().isImportedSchema(editedSchema, selectedFileURI);
		   	 			if(xsdInclude == null){
		   	 				XSDImport xsdImport = EMFUtil.getXSDFactory().createXSDImport();
		   	 				xsdImport.setSchemaLocation(selectedFileURI);
		   	 			
		   	 				Map qNamePrefixToNamespaceMap = editedSchema.getQNamePrefixToNamespaceMap();
		   				
		   	 				String includedSchemaNS = selectedSchema.getTargetNamespace();
		   	 				// Example: if the selected schema's target-namespace prefix is "t" and
		   	 				// the edited schema already maps "t" to a different URI, a prefix from
		   	 				// getUniquePrefix is used instead; if "t" is unmapped or already maps
		   	 				// to the same namespace, "t" is kept.
		   	 				String prefix = XSDHelper.getSchemaHelper().getTargetNamespacePrefix(selectedSchema);
		   	 				String uri = (String)qNamePrefixToNamespaceMap.get(prefix);
		   				
		   	 				if (uri != null && uri.equals(includedSchemaNS) == false) {
		   	 					// Current schema already maps this prefix to another URI
		   	 					prefix = XSDHelper.getSchemaHelper().getUniquePrefix(editedSchema);
		   	 				}
		   				
		   		 			xsdImport.setNamespace(includedSchemaNS);
		  	 			
		   	 				// Putting the prefix into the edited schema's map declares the
		   	 				// imported namespace there, so names from that schema can be written
		   	 				// with it; when the mapping already matches, the put just rewrites the
		   	 				// same entry.
		   	 				qNamePrefixToNamespaceMap.put(prefix, includedSchemaNS);
		   	 				editedSchema.getContents().add(0, xsdImport);
		   	 			
		   	 				((MXSDEditor)editor).getDomainModel().modelUpdateWithoutCommand();
		   	 			}
		   	 		}
		   	}
		} 
		catch ( Exception e )
		{
			return;
		}
		// Reached only after every selection is processed without error; a failed delete is
		// ignored, leaving the fix applied while the marker remains.
		try{//then delete the problem marker
			marker.delete();
		}catch (CoreException e){
			//ignore
		}
		
	}


}
