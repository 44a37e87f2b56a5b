/*
 * Quick fix that unsets the repeat count on the custom wire format inclusion representations of an
 * element declaration, model group or model group definition. run finds or opens an MXSDEditor on
 * the marker's file and resolves the marker's "href" attribute through the editor's resource set.
 * It maps the XSD component to its message model object through getMRObject. It then unsets the
 * repeat count on each MRCWFInclusionRepImpl in that object's inclusion list. The marker is
 * deleted only if the run completes without an exception or early return.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.impl.MRCWFInclusionRepImpl;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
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
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;

public class UnsetRepeatCount implements IMarkerResolution {
	private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	private MSGModelPackage fMRMSGPackage = EMFUtil.getMSGModelPackage();
	private String href = null;
	/**
	 * Each run assigns at most one of these three fields and leaves the others as earlier runs set
	 * them.
	 */
	private XSDElementDeclaration fXSDElemDecl = null;
	private XSDModelGroup fXSDModelGroup = null;
	private XSDModelGroupDefinition fXSDModelGroupDef = null;
	public UnsetRepeatCount() {

	}

	public String getLabel() {

		return MSGEditorPlugin
				.getMSGString("Messages.Autofix.UnsetRepeatCounts"); //$NON-NLS-1$
	}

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
						// A missing href leaves object null, which fails every type check below
						// and ends the run.
						href = (String) marker.getAttribute("href"); //$NON-NLS-1$
						if(href != null && editor instanceof MXSDEditor){
						MXSDEditor mxsdEditor = (MXSDEditor)editor;
						URI uri = URI.createURI(href);
					
						object = mxsdEditor.getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
					}
					}catch(CoreException e){
						return;
					}
					// Only these three component kinds are accepted; the getMaxOccurs calls do not
					// change the model, and their results are discarded.
					if (object instanceof XSDElementDeclaration) {
						fXSDElemDecl = (XSDElementDeclaration) object;
						XSDHelper.getElementDeclarationHelper().getMaxOccurs(fXSDElemDecl);

					} else if (object instanceof XSDModelGroup) {
						fXSDModelGroup = (XSDModelGroup) object;
						XSDHelper.getModelGroupHelper().getMaxOccurs(fXSDModelGroup);

					} else if (object instanceof XSDModelGroupDefinition) {
						fXSDModelGroupDef = (XSDModelGroupDefinition) object;
						XSDHelper.getModelGroupDefinitionHelper().getMaxOccurs(fXSDModelGroupDef);

					}else{
						return;
					}
					// Casts the mapped object to MRBaseInclude; a null result or another type
					// throws, and the catch below returns without deleting the marker.
					MRBaseInclude mrObject = (MRBaseInclude)getMRObject((XSDComponent)object);
					EList repList= mrObject.getMRInclusionRep();
					MRCWFInclusionRepImpl cwfRep = null;
					// Every custom wire format representation is unset, not only the first; cwfRep
					// ends up holding the last one found.
					for (Iterator iter = repList.iterator(); iter.hasNext();) {
						Object rep = iter.next();
						if (rep instanceof MRCWFInclusionRepImpl) {
							cwfRep = (MRCWFInclusionRepImpl)rep;
							cwfRep.getRepeatCount();
							cwfRep.unsetRepeatCount();
						}
					}
					// The model is updated once, and only if at least one such representation was
					// found. The marker below is deleted either way.
					if(cwfRep != null)editor.getDomainModel().modelUpdateWithoutCommand();
				} catch (Exception e) {
				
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
	/**
	 * Builds a new MRMapperHelper from the message collection adapted from the component's schema,
	 * then asks it for the model object paired with the component.
	 */
	protected MRBaseModelElement getMRObject(XSDComponent comp) {

		MRMsgCollection msgCol = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(comp.getSchema()).getMRMsgCollection();
		MRMapperHelper mrMapperHelper = new MRMapperHelper(msgCol);
		MRBaseModelElement mrObject = (MRBaseModelElement)mrMapperHelper.getMRObject(comp);
		return mrObject;
	}

}
