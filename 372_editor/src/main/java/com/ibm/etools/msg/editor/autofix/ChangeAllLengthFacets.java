/*
 * Quick fix that works on the whole edited file rather than on the object the marker points to. It
 * takes the root message collection from the editor's domain model, runs the
 * ChangeLengthFacetToMaxLengthFacet walker over it, reports the model update and saves the file at
 * once. The marker is deleted only when all of these steps succeed.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.utilities.quickfixes.ChangeLengthFacetToMaxLengthFacet;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.validation.logical.mxsd.SimpleTypeDefinitionValidator;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class ChangeAllLengthFacets implements IMarkerResolution{

	private SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator = XSDValidatorHelper.getSimpleTypeDefinitionValidator();
	private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();
	private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	private XSDSimpleTypeDefinition fSimpleType = null;
	private String href = null;
	

	public ChangeAllLengthFacets() {
	}

	public String getLabel() {
		return MSGEditorPlugin.getMSGString("Messages.Autofix.ChangeLengthFacetFileScope"); //$NON-NLS-1$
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
			//Get the message collection of the edited file
			MXSDEditor editor = (MXSDEditor)editorPart;
			// The root model object is cast to MRMsgCollection; a root of another type throws and
			// the outer catch returns.
			MRMsgCollection msgCollection = null;
	   	 	if((editor instanceof MXSDEditor)) {
	   	 		MXSDEditor mxsdEditor = (MXSDEditor)editor;
 	 			msgCollection = (MRMsgCollection) mxsdEditor.getDomainModel().getRootModelObject();
	   	 	}

	   	 	// A null root ends the run and keeps the marker.
	   	 	if(msgCollection == null){
	   	 		return;	
	   	 	}
	   	 
	   	 	ChangeLengthFacetToMaxLengthFacet walker = new ChangeLengthFacetToMaxLengthFacet(msgCollection);
	   	 	// The walker makes its changes over the whole collection; the lines after this report
	   	 	// the update and save with a NullProgressMonitor, so no progress is shown.
	   	 	walker.update();
	   	 	
	   	 	((MXSDEditor)editor).getDomainModel().modelUpdateWithoutCommand();
	   	 	((MXSDEditor)editor).getDomainModel().save(new NullProgressMonitor());
		} 
		catch ( Exception e )
		{
			// Any failure, including a failed save, ends the run and keeps the marker.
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
