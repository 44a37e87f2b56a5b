package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.helpers.MSGLogicalModelExtensionHelper;
import com.ibm.etools.msg.msgmodel.impl.MSGModelFactoryImpl;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.validation.logical.mxsd.SimpleTypeDefinitionValidator;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;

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
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;

/**
 * Marker resolution that replaces a TDS interpret element value of 'message key'.
 */
public class ReplaceInterpretElementValue implements IMarkerResolution {

  /**
   * These validator, helper and package fields are initialized but not read by run; they only fix
   * which helpers are created with the resolution.
   */
  private SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator = XSDValidatorHelper
	  .getSimpleTypeDefinitionValidator();
  private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();
  private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
  private MSGModelPackage fMRMSGPackage = EMFUtil.getMSGModelPackage();
  private XSDElementDeclaration fXSDElemDecl = null;
  private XSDAttributeDeclaration fXSDAttrDecl = null;
  /**
   * href and the resolved declarations are kept in fields, so a reused instance carries state from
   * the previous run until it is overwritten.
   */
  private String href = null;
  private EList repList = null;
  private MRMSGLogicalModelExtension extension = null;

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IMarkerResolution#getLabel()
   */
  public String getLabel() {

	return MSGEditorPlugin.getMSGString("Messages.Autofix.ReplaceInterpretElementValue"); //$NON-NLS-1$
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
   */
  public void run(IMarker marker) {

	// The job of this resolution is to replace the 'message key' TDS interpret element value
	// of the selected logical element or attribute with 'none', and to set the logical
	// extension's interpret value as 'message identity' instead.

    // NOTE: the XML representing a logical field or component may have more than one TDS
    // specific extensions!!!!
    IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	// Without an active workbench window or page there is nowhere to open the editor, so the
	// resolution does nothing and the marker stays.
	if (w == null)
	  return;

	IWorkbenchPage page = w.getActivePage();
	if (page == null)
	  return;

	// The marker must sit on a file; a marker on a folder or project would fail this cast before
	// any model change.
	IFile inputFile = (IFile) marker.getResource();
	IEditorPart editorPart = page.findEditor(new FileEditorInput((inputFile)));

	// if the editorpart is not open, open it
	if (editorPart == null) {
	  try {
		  // A PartInitException leaves editorPart null, and the check below then returns, so the
		  // marker is kept for a later attempt.
		  editorPart = IDE.openEditor(page, inputFile, true);
	  }
	  catch (PartInitException e) {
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
			  // Passing true loads the resource if needed, so the href may point into a schema not
			  // yet in the editor's resource set.
			  object = ((MXSDEditor) editor).getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
			}

		} catch (CoreException e) {
			// ignore
			return;
			}

		// Only element and attribute declarations carry the TDS representation lists; any other
		// resolved object, or a null href, leaves the model and marker untouched.
		if (object instanceof XSDElementDeclaration) {
			// this is an element declaration
			this.fXSDElemDecl = (XSDElementDeclaration)object;
			// The MR object is assumed to exist for the declaration; a null here throws, is
			// swallowed by the outer catch, and the marker is not deleted.
			MRBaseElement mrObject = (MRBaseElement)getMRObject((XSDComponent)object);
			this.repList = mrObject.getMRElementRep();
			this.extension = 
				MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(this.fXSDElemDecl);
		} else if (object instanceof XSDAttributeDeclaration) {
			// this is an attribute declaration
			this.fXSDAttrDecl = (XSDAttributeDeclaration)object;
			MRBaseAttribute mrObject = (MRBaseAttribute)getMRObject((XSDComponent)object);
			this.repList = mrObject.getMRAttributeRep();
			this.extension = 
				MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(this.fXSDAttrDecl);

		} else {
			// punt
			return;
		}

		//Get the TDS specific extension(s) from the representation list
		MRTDSInterpretElementValueKind interpretElemValue = null;
		MRBaseTDSElementRep tdsRep = null;
		Iterator iter = this.repList.iterator();
		// The loop stops at the first TDS representation whose value is 'message key', so if
		// several TDS extensions hold it, only that one is changed.
		while (iter.hasNext() && interpretElemValue == null) {
			Object rep = iter.next();
			if (rep instanceof MRBaseTDSElementRep) {
			  tdsRep = (MRBaseTDSElementRep)rep;
			  // tdsRep is reassigned for every TDS representation, so it is meaningful below only
			  // when interpretElemValue was found, which is exactly when it is used.
			  if (tdsRep.getInterpretElementValue() != null &&
				  tdsRep.getInterpretElementValue().equals(MRTDSInterpretElementValueKind.MESSAGE_KEY_LITERAL)) {
				interpretElemValue = tdsRep.getInterpretElementValue();
			  }
			}
		}

		if (interpretElemValue != null) {

		  // The extension is created and attached only when absent, so an existing extension keeps
		  // its other settings and only its interpret value changes.
		  if (this.extension == null) {
			this.extension = new MSGModelFactoryImpl().createMRMSGLogicalModelExtension();
			// Exactly one of the two declaration fields was set above, so the element check
			// decides where the new extension is attached.
			if (this.fXSDElemDecl != null)
				MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(this.fXSDElemDecl, extension);
			else
				MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(this.fXSDAttrDecl, extension);
		  }

		  this.extension.setInterpretValueAs(MRInterpretValueAsKind.MESSAGE_IDENTITY_LITERAL);
		  
		  tdsRep.setInterpretElementValue(MRTDSInterpretElementValueKind.NONE_LITERAL);
		  
		  // The model is refreshed without a command, so this change is not placed on the editor's
		  // undo stack.
		  editor.getDomainModel().modelUpdateWithoutCommand();
		}

	}
	catch (Exception e) {
	  // ignore exceptions.
	  return;
	}

	// Reached even when no 'message key' value was found, so the marker is removed whether or not
	// anything changed.
	try {
	  marker.delete();
	} catch (CoreException e) {
	  // ignore exceptions.
	}
  }

  
  /**
   * We need to get the corresponding MRObject from the DomainModelSet.
   * @param component
   * @return the corresponding MRObject constituents
   */
  protected MRBaseModelElement getMRObject(XSDComponent component) {
	// The MR object is looked up through the message collection of the schema that owns the
	// component.
	MRMsgCollection msgCol = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(component.getSchema()).getMRMsgCollection();
	MRMapperHelper mrMapperHelper = new MRMapperHelper( msgCol );
	MRBaseModelElement mrObject	= (MRBaseModelElement)mrMapperHelper.getMRObject(component);
	return mrObject;
  }

}
