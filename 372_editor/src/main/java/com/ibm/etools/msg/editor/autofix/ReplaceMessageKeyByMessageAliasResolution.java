package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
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
import org.eclipse.xsd.XSDPackage;

/**
 * Marker resolution that replaces a TDS message key by a message alias.
 */
public class ReplaceMessageKeyByMessageAliasResolution implements IMarkerResolution {

  /**
   * These validator, helper and package fields are initialized but not read by run.
   */
  private SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator = XSDValidatorHelper.getSimpleTypeDefinitionValidator();
  private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();
  private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
  private MSGModelPackage fMRMSGPackage = EMFUtil.getMSGModelPackage();
  private MRMessage fMRMessage = null;
  private String href = null;

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IMarkerResolution#getLabel()
   */
  public String getLabel() {

    return MSGEditorPlugin.getMSGString("Messages.Autofix.ReplaceMessageByMessageAlias"); //$NON-NLS-1$
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
   */
  public void run(IMarker marker) {

    // The job of this resolution is to remove the
    // 'message key' TDS string of the selected message and replace it with a 'message alias'

    // NOTE: the XML representing a logical message may have many TDS specific extensions!!!!
    IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    if (w == null)
      return;

    IWorkbenchPage page = w.getActivePage();
    if (page == null)
      return;

    // The marker must sit on a file; any other resource fails this cast first.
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
          // Passing true loads the target resource on demand; only an MRMessage is handled below.
          object = ((MXSDEditor) editor).getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
        }

      } catch (CoreException e) {
        // ignore
        return;
      }

      if (object instanceof MRMessage) {

        // this is a message
        this.fMRMessage = (MRMessage) object;
        String messageKey = null;

        // we'll just gather all interesting representation from the logical object here
        EList repList = this.fMRMessage.getMRMessageRep();
        MRTDSMessageRep tdsRep = null;

        // Get the TDS specific extensions from the representation list
        Iterator iter = repList.iterator();

        // first encountered message key only
        while (iter.hasNext() && messageKey == null) {
          Object rep = iter.next();
          if (rep instanceof MRTDSMessageRep) {
            tdsRep = (MRTDSMessageRep) rep;
            if (tdsRep.getMessageKey() != null && !tdsRep.getMessageKey().equals("")) //$NON-NLS-1$
            {
              messageKey = tdsRep.getMessageKey();
            }
          }
        }

        // tdsRep is the representation that supplied the key only when a key was found, which is
        // the only case where it is used.
        if (messageKey != null) {

          // get or create the logical model extension of the message
          MRMSGLogicalModelExtension extension = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(
              this.fMRMessage);
          // The extension is created and attached only when absent, so an existing one keeps its
          // other settings and any previous alias is overwritten.
          if (extension == null) {

            extension = new MSGModelFactoryImpl().createMRMSGLogicalModelExtension();

            MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(this.fMRMessage, extension);

          }

          // move the message key to the message alias
          extension.setMessageAlias(messageKey);

          // and clear the TDS message key
          tdsRep.setMessageKey(null);

          // The model is refreshed without a command, so the move is not undoable through the
          // editor's command stack.
          editor.getDomainModel().modelUpdateWithoutCommand();
        }

      } else {
        // punt
        return;
      }

    } catch (Exception e) {
      // ignore exceptions.
      return;
    }

    // Reached even when no message key was found, so the marker is removed whether or not the
    // message changed.
    try {
      marker.delete();
    } catch (CoreException e) {
      // ignore exceptions.
    }
  }
}
