/*
 * Quick fix that removes facets from the simple type a marker points to: facets the helper says
 * the type cannot have, plus the duplicates the validator reports. Both sets are collected into
 * one list and one compound command, the list is shown in a confirmation dialog, and the command
 * runs on the editor's command stack only when the user confirms. The marker is deleted after a
 * confirmed removal or when nothing was found; a cancel, an unresolved target or an exception
 * keeps it.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.DeleteNAValueConstraintsDialog;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.validation.logical.mxsd.SimpleTypeDefinitionValidator;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class AddRemoveIllegalFacetResolution implements IMarkerResolution {


	private SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator = XSDValidatorHelper.getSimpleTypeDefinitionValidator();
	private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();
	private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	/**
	 * Both fields are set on each run and keep the last run's values.
	 */
	private XSDSimpleTypeDefinition fSimpleType = null;
	private String href = null;
	

	public AddRemoveIllegalFacetResolution() {
	}

	public String getLabel() {
		return MSGEditorPlugin.getMSGString("Messages.Autofix.RemoveIllegalFacets"); //$NON-NLS-1$	
	}

	@Override
	public void run(IMarker marker) {
		IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow(); 
		if (w == null)
			return;

		IWorkbenchPage page = w.getActivePage();
		if (page == null)
			return;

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
		
		try{
			//Get the XSDSimpleTypeDefinition containing the error
			MXSDEditor editor = (MXSDEditor)editorPart;
	   	 	EObject object = null;
	   	 	
	   	 	try {
	   	 		href = (String) marker.getAttribute("href"); //$NON-NLS-1$

	   	 		if((href != null) && (editor instanceof MXSDEditor)) {
	   	 			MXSDEditor mxsdEditor = (MXSDEditor)editor;
	   	 			URI uri = URI.createURI(href);
	   	 			object = mxsdEditor.getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
	   	 		}
	   	 	} catch (CoreException e) {
	   	 		return;
	   	 	}
	   	 	   	 	
	   	 	// A null object (no href or nothing resolved) or any non-simple-type target ends the
	   	 	// run and keeps the marker.
	   	 	if(!(object instanceof XSDSimpleTypeDefinition)){
	   	 		return;
	   	 	}
	   	 	
	  	 	fSimpleType = (XSDSimpleTypeDefinition)object;
	  	 	
	   	 	// collect facets that are 1) not allowed on this type
	   	 	//			2) duplicates
	  	 	List naFacets = new ArrayList();
	   	 	// A single compound command makes all removals one step on the editor's command stack.
	   	 	MSGCompoundCommand cmd = ((MXSDEditor)editor).getDomainModel().getCommandFactory().createMSGCompoundCmd();	
	  	 	// Removals are only appended to the command here, so the facet list is not changed
	  	 	// while it is being iterated.
	  	 	for (Iterator facets = fSimpleType.getFacetContents().iterator(); facets.hasNext();) {
	  	 		XSDConstrainingFacet facet = (XSDConstrainingFacet)facets.next();

	  	 		// 1) Remove illegal Facets
	   	 		if (!fSimpleTypeDefinitionHelper.canHaveXSDFacet(facet, fSimpleType)) {
	   	 			naFacets.add(facet);
	   	 			cmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);
		  		}   
	   
	  	 	}
	   
	  	 	// 2) Remove duplicate facets
	  	 	for (Iterator dups = fSimpleTypeDefinitionValidator.getDuplciateFacets(fSimpleType).iterator(); dups.hasNext();) {
	  	 		// Duplicates are appended to the same list and command after the illegal facets.
	  	 		XSDConstrainingFacet facet = (XSDConstrainingFacet)dups.next();
  	  			naFacets.add(facet);
  	  			cmd.appendRemoveCmd(fSimpleType, fXSDPackage.getXSDSimpleTypeDefinition_FacetContents(), facet);

	  	 	}

	  	 	// With nothing to remove, no dialog is shown and the run goes on to delete the marker.
	  	 	if (!naFacets.isEmpty()) {
	  	 		DeleteNAValueConstraintsDialog dialog = 
	  	 			new DeleteNAValueConstraintsDialog(WorkbenchUtil.getActiveWorkbenchShell(),
	  	 					naFacets, 
	  	 					((MXSDEditor)editor).getDomainModel().getDialogWidgetFactory());
	  	 		// Cancelling returns before the command runs, so the model and the marker are both
	  	 		// left as they were.
	  	 		if (dialog.open() != Dialog.OK)
	  	 			return;
	  	 		
	  	 		((MXSDEditor)editor).getDomainModel().getCommandStack().execute(cmd);
	  	 	}
		} 
		catch ( Exception e )
		{
			// Any failure ends the run and keeps the marker.
			return;
		}
		try{//then delete the problem marker
			// Failure to delete the marker is ignored.
			marker.delete();
		}catch (CoreException e){
			//ignore
		}
		
	}

}
