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

/**
 * Marker resolution that replaces the maxOccurs of a declaration by its CWF repeat count.
 */
public class ReplaceMaxOccursByRepeatCount implements IMarkerResolution {

  /**
   * These package fields are initialized but not read in this class.
   */
  private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
  private MSGModelPackage fMRMSGPackage = EMFUtil.getMSGModelPackage();
  private String href = null;
  private XSDElementDeclaration fXSDElemDecl = null;
  private XSDModelGroup fXSDModelGroup = null;
  private XSDModelGroupDefinition fXSDModelGroupDef = null;

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IMarkerResolution#getLabel()
   */
  public String getLabel() {

	return MSGEditorPlugin.getMSGString("Messages.Autofix.MaxOccursByRepeatCounts"); //$NON-NLS-1$
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
   */
  public void run(IMarker marker) {

	// The job of this resolution is to set the maxOccurs property of the selected
	// element declaration, model group or model group definition from the corresponding
	// CWF repeat count property, and then to unset the repeat count.

	// NOTE: the XML representing a logical element may have many
	// inclusion representations!!!!
	IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	if (w == null)
	  return;

	IWorkbenchPage page = w.getActivePage();
	if (page == null)
	  return;

	// The marker must sit on a file; any other resource fails this cast before a change is made.
	IFile inputFile = (IFile) marker.getResource();
	IEditorPart editorPart = page.findEditor(new FileEditorInput((inputFile)));

	// if the editorpart is not open, open it
	if (editorPart == null) {
	  try {
		// If opening fails, editorPart stays null and the resolution returns with the marker
		// intact.
		editorPart = IDE.openEditor(page, inputFile, true);
	  } catch (PartInitException e) {
	  }
	}

	// only MXSD editors are handled by this resolution
	if (editorPart == null || !(editorPart instanceof MXSDEditor))
	  return;

	try {

	  MXSDEditor editor = (MXSDEditor) editorPart;
	  EObject object = null;

	  // this will be the resolved resource URI string from the marker attribute
	  try {
		this.href = (String) marker.getAttribute("href"); //$NON-NLS-1$
		// expect error markers that we work on to have URI resolved in the href attribute
		if (this.href != null && editor instanceof MXSDEditor) {
		  URI uri = URI.createURI(this.href);
		  // Passing true loads the target resource if it is not yet in the editor's resource set.
		  object = ((MXSDEditor) editor).getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
		}
	  } catch (CoreException e) {
		// ignore
		return;
	  }

	  // Starts at 1 but is always replaced by the declared value, since any other object type
	  // returns first.
	  int maxOccurs = 1; // default
	  Integer repeatCount = null;
	  if (object instanceof XSDElementDeclaration) {
		// this is an element declaration
		this.fXSDElemDecl = (XSDElementDeclaration) object;
		maxOccurs = XSDHelper.getElementDeclarationHelper().getMaxOccurs(this.fXSDElemDecl);
	  } else if (object instanceof XSDModelGroup) {
		this.fXSDModelGroup = (XSDModelGroup) object;
		maxOccurs = XSDHelper.getModelGroupHelper().getMaxOccurs(fXSDModelGroup);
	  } else if (object instanceof XSDModelGroupDefinition) {
		this.fXSDModelGroupDef = (XSDModelGroupDefinition) object;
		maxOccurs = XSDHelper.getModelGroupDefinitionHelper().getMaxOccurs(fXSDModelGroupDef);
	  } else
		return;

	  // The cast assumes every supported declaration maps to an MRBaseInclude; a failing cast or
	  // null is swallowed below and the marker is kept.
	  MRBaseInclude mrObject = (MRBaseInclude) getMRObject((XSDComponent) object);
	  EList repList = mrObject.getMRInclusionRep();
	  MRCWFInclusionRepImpl cwfRep = null;
	  // Update maxOccurs from the repeat count of each CWF inclusion representation, then reset the repeat count
	  Iterator iter = repList.iterator();
	  while (iter.hasNext()) {
		Object rep = iter.next();
		if (rep instanceof MRCWFInclusionRepImpl) {
		  cwfRep = (MRCWFInclusionRepImpl) rep;
		  // A CWF representation with no repeat count gives null here, the next line throws, and
		  // the outer catch skips the marker deletion.
		  repeatCount = cwfRep.getRepeatCount();
		  // maxOccurs is not refreshed after a set, so with several CWF representations each
		  // differing count is written in turn and the last one wins; for example counts 3 then 5
		  // against a declared 1 leave maxOccurs at 5.
		  if (repeatCount.intValue() != maxOccurs) {

			// If repeat count is different from the declared maxOccurs
			// then set maxOccurs value to reflect value of repeat count

			if (object instanceof XSDElementDeclaration)
			  XSDHelper.getElementDeclarationHelper().setMaxOccurs(this.fXSDElemDecl, repeatCount);
			else if (object instanceof XSDModelGroup)
			  XSDHelper.getModelGroupHelper().setMaxOccurs(this.fXSDModelGroup, repeatCount);
			else if (object instanceof XSDModelGroupDefinition)
			  XSDHelper.getModelGroupDefinitionHelper().setMaxOccurs(this.fXSDModelGroupDef, repeatCount);
		  }
		  // the repeat count is cleared on every CWF inclusion representation
		  cwfRep.unsetRepeatCount();
		}
	  }
	  // Only refreshes when at least one CWF representation was found; the marker is deleted in
	  // either case.
	  if (cwfRep != null)
		editor.getDomainModel().modelUpdateWithoutCommand();

	} catch (Exception e) {
	  // ignore
	  return;
	}

	try {
	  marker.delete();
	} catch (CoreException e) {
	  // ignore
	}

  }

  /**
   * We need to get the corresponding MRObject from the DomainModelSet.
   * 
   * @param component
   * @return the corresponding MRObject constituents
   */
  protected MRBaseModelElement getMRObject(XSDComponent component) {
	// The MR object is looked up through the message collection of the schema that owns the
	// component.
	MRMsgCollection msgCol = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(component.getSchema()).getMRMsgCollection();
	MRMapperHelper mrMapperHelper = new MRMapperHelper(msgCol);
	MRBaseModelElement mrObject = (MRBaseModelElement) mrMapperHelper.getMRObject(component);
	return mrObject;
  }

}
