/*
 * Quick fix for a marker on a simple type, element or attribute declaration. It resolves the
 * marker's href to a simple type and asks the helper to turn that type's effective length facet
 * into a maxLength facet, reporting a model update when it does. The marker is deleted when a
 * change is made or a maxLength facet already applies; otherwise it is kept.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.validation.logical.mxsd.SimpleTypeDefinitionValidator;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class ChangeLengthFacetToMatchDefault implements IMarkerResolution{

	private SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator = XSDValidatorHelper.getSimpleTypeDefinitionValidator();
	private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();
	private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	private XSDSimpleTypeDefinition fSimpleType = null;
	private String href = null;
	

	public ChangeLengthFacetToMatchDefault() {
	}

	public String getLabel() {
		return MSGEditorPlugin.getMSGString("Messages.Autofix.ChangeLengthFacet"); //$NON-NLS-1$	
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
	   	 	  	 	
	   	 	// Element and attribute declarations are mapped to a simple type through their type
	   	 	// definition; when the helper returns null, the check below ends the run.
	   	 	if(object instanceof XSDSimpleTypeDefinition){
	   	 		fSimpleType = (XSDSimpleTypeDefinition)object;
	   	 	}
	   	 	else if(object instanceof XSDElementDeclaration){
	   	 		fSimpleType = fSimpleTypeDefinitionHelper.getSimpleTypeDefinition(((XSDElementDeclaration)object).getTypeDefinition());
	   	 	}
	   	 	else if(object instanceof XSDAttributeDeclaration){
	   	 		fSimpleType = fSimpleTypeDefinitionHelper.getSimpleTypeDefinition(((XSDAttributeDeclaration)object).getTypeDefinition());
	   	 	}
	   	 	
	   	 	if(fSimpleType == null){
	   	 		return;
	   	 	}
	   	 	
  	 	
  	 		// A non-null result means the change was made; null means the helper changed nothing.
  	 		XSDMaxLengthFacet maxLengthFacet = fSimpleTypeDefinitionHelper.changeEffectiveLengthFacetToMaxLengthFacet(fSimpleType);
	   	 	if(maxLengthFacet == null){
	   	 		//nothing was changed, look for an existing max length facet
	   	 		maxLengthFacet = fSimpleTypeDefinitionHelper.getEffectiveMaxLengthFacet(fSimpleType);
	   	 		if(maxLengthFacet == null){
	   	 			return;
	   	 	 	}
	   	 	}
	   	 	else{
	   	 		((MXSDEditor)editor).getDomainModel().modelUpdateWithoutCommand();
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
