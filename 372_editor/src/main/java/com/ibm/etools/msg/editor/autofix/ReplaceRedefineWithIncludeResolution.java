/*
 * Quick fix that replaces an XSD redefine with an include of the same schema location. run finds
 * the marker's file in the active workbench page, reusing an open editor or opening one, and acts
 * only when that editor is an MXSDEditor. It resolves the marker's "href" attribute through the
 * editor's resource set to reach the redefine and removes it from its schema. It then adds an
 * include at the front unless one for that location already exists, calling
 * modelUpdateWithoutCommand after each change. If the redefine has no location, the user confirms
 * plain removal in a warning dialog.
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class ReplaceRedefineWithIncludeResolution implements
		IMarkerResolution {
	
	@SuppressWarnings("unused")
	private SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator = XSDValidatorHelper.getSimpleTypeDefinitionValidator();
	private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();
	private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	/**
	 * Set from the marker on each run; it holds the last href read by this instance.
	 */
	private String href = null;
	public ReplaceRedefineWithIncludeResolution(){
		
	}
	public String getLabel() {
		
		return MSGEditorPlugin.getMSGString("Messages.Autofix.ReplaceRedefineWithInclude"); //$NON-NLS-1$
	}

	/**
	 * The marker is deleted only when every step runs without an early return or exception, so a
	 * skipped or failed fix leaves the problem listed.
	 */
	public void run(IMarker marker) {
		IWorkbenchWindow w = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (w == null) {
			return;
		}
		IWorkbenchPage page = w.getActivePage();
		if (page == null) {
			return;
		}
		IFile inputFile = (IFile) marker.getResource();
		// Looks for an editor already open on the marker's file so that the fix edits the same
		// model the user sees; opening one is the fallback.
		IEditorPart editorPart = page.findEditor(new FileEditorInput(inputFile));
		if (editorPart == null) {
			try {
				editorPart = IDE.openEditor(page, inputFile, true);
			} catch (PartInitException e) {
				// editor could not be opened; nothing to fix
			}
		}
		if (editorPart != null) {
			if (editorPart instanceof MXSDEditor) {
				try {
					MXSDEditor editor = (MXSDEditor)editorPart;
					EObject object = null;
					try{
						// The href is an EMF URI naming the flagged component; getEObject with
						// true loads its resource if needed.
						href = (String) marker.getAttribute("href"); //$NON-NLS-1$
						if(href != null && editor instanceof MXSDEditor){
						MXSDEditor mxsdEditor = (MXSDEditor)editor;
						URI uri = URI.createURI(href);
					
						object = mxsdEditor.getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
					}
					}catch(CoreException e){
						return;
					}
					// Any other object, including null from a missing href, ends the run without
					// touching the model.
					if (!(object instanceof XSDRedefine)) {
						return;
					}
					XSDSchema editedSchema = null;
					if(object == null){
						return;
					}else{
						// The redefine's owning schema is the one that gets edited.
						editedSchema = (XSDSchema) ((XSDSchemaContent) object).getSchema();
					String schemaLocation =((XSDRedefine) object).getSchemaLocation();
					// With no location there is nothing to include, so the only possible fix is to
					// drop the redefine after the user agrees.
					if (schemaLocation == null) {
						MessageDialog dialog = new MessageDialog(w.getShell(),
								"Warning", //$NON-NLS-1$
								null,
								MSGEditorPlugin.getMSGString("Messages.Autofix.RemoveUnresolvedRedefinedSchema"),  //$NON-NLS-1$
								MessageDialog.WARNING,
								new String[] { MSGEditorPlugin.getMSGString("Messages.Autofix.Ok"), //$NON-NLS-1$
										MSGEditorPlugin.getMSGString("Messages.Autofix.Cancel") }, //$NON-NLS-1$
								0);
						dialog.open();
						// Button 1 is Cancel; button 0 (Ok, also the default) falls through to the
						// removal.
						if (dialog.getReturnCode() == 1)
							return;
						((XSDSchema) editedSchema).getContents().remove(object);
						editor.getDomainModel().modelUpdateWithoutCommand();
					} else {
					// The redefine is removed and the model updated before the include lookup, so
					// the lookup sees the schema without it.
					String selectedFileURI = schemaLocation;
					((XSDSchema) editedSchema).getContents().remove(object);
					editor.getDomainModel().modelUpdateWithoutCommand();
					// Returns an include already in the schema for this location, or null, which
					// prevents a duplicate include.
					XSDInclude include = XSDHelper.getSchemaHelper()
							.isIncludedSchema((XSDSchema) editedSchema,
									selectedFileURI);
					if (include == null) {
						// The new include goes to index 0 of the schema contents, ahead of the
						// existing components.
						include = EMFUtil.getXSDFactory().createXSDInclude();
						include.setSchemaLocation(selectedFileURI);
						((XSDSchema) editedSchema).getContents().add(0, include);
						editor.getDomainModel().modelUpdateWithoutCommand();
					}
					}
					
					}
					
				} catch (Exception e) {
					// Any runtime failure during the edit ends the run here, skipping the marker
					// deletion below.
					return;
				}
				try {
					marker.delete();
				} catch (CoreException e) {
					// marker could not be deleted; ignore
				}
			}
			

		}

	}

}
