/*
 * Clears the repeat count on the custom wire format inclusion reps of the schema component that a
 * problem marker points to. run() finds or opens the editor for the marked file and stops unless
 * it is an MXSDEditor. It then resolves the marker's href through the editor's resource set and
 * maps the resulting element declaration, model group or group definition to its message model
 * object. It unsets the repeat count on that object's matching inclusion reps and tells the
 * editor's domain model that the model was updated.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.impl.MRCWFInclusionRepImpl;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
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
    private XSDElementDeclaration fXSDElemDecl = null;
    private XSDModelGroup fXSDModelGroup = null;
    private XSDModelGroupDefinition fXSDModelGroupDef = null;

    public String getLabel() {

        // NLS.bind with a null binding leaves the message pattern as it is; the label has no
        // placeholders filled in.
        return NLS.bind(IMSGNLConstants.UNSET_REPEAT_COUNT, null);
    }

    /**
     * If repeat count exists then unset it
     */
    public void run(IMarker marker) {

        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (window == null) {
            return;
        }

        IWorkbenchPage page = window.getActivePage();
        if (page == null) {
            return;
        }

        IFile mrmsgFile = (IFile) marker.getResource();
        // An editor already open on the marked file is reused, so the change goes into its
        // in-memory model; only when there is none is the file opened.
        IEditorPart editor = page.findEditor(new FileEditorInput(mrmsgFile));

        if (editor == null) {
            try {
                // If opening fails, editor stays null and the check below ends the resolution
                // without any further message.
                editor = IDE.openEditor(page, mrmsgFile, true);
            } catch (PartInitException e) {
                // NUll means the IDE could not open an editor and IDE already
                // show the error so we just ignore the exception
            }
        }

        if (editor == null || !(editor instanceof MXSDEditor)) {
            return;
        }

        try {
            MXSDEditor mEditor = (MXSDEditor) editor;
            // Get href attribute from the marker
            EObject xsdComponent = null;
            try {
                this.href = (String) marker.getAttribute("href"); //$NON-NLS-1$
                if (null != this.href) {
                    if (editor instanceof MXSDEditor) {
                        URI uri = URI.createURI(this.href);
                        // The href is resolved, with loading, through the editor's own resource
                        // set, so the component found is the instance that editor is showing, not
                        // a separate copy.
                        xsdComponent = mEditor.getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
                    }
                }
            } catch (CoreException e) {
                return;
            }

            // Only the three supported component kinds go on; a missing href or any other kind
            // leaves xsdComponent unmatched and returns. The matched component is also stored in
            // the field for its kind.
            if (xsdComponent instanceof XSDElementDeclaration) {
                this.fXSDElemDecl = (XSDElementDeclaration) xsdComponent;
                XSDHelper.getElementDeclarationHelper().getMaxOccurs(this.fXSDElemDecl);

            } else if (xsdComponent instanceof XSDModelGroup) {
                this.fXSDModelGroup = (XSDModelGroup) xsdComponent;
                XSDHelper.getModelGroupHelper().getMaxOccurs(this.fXSDModelGroup);

            } else if (xsdComponent instanceof XSDModelGroupDefinition) {
                this.fXSDModelGroupDef = (XSDModelGroupDefinition) xsdComponent;
                XSDHelper.getModelGroupDefinitionHelper().getMaxOccurs(this.fXSDModelGroupDef);
            } else {
                return;
            }

            MRBaseModelElement fMRObject = this.getMRObject((XSDComponent) xsdComponent);
            // The mapped object is cast to MRBaseInclude; if it is not one, the resulting
            // exception is caught below and the resolution ends silently.
            EList inclusionList = ((MRBaseInclude) fMRObject).getMRInclusionRep();
            MRCWFInclusionRepImpl repCountInclusionRep = null;
            // Every custom wire format inclusion rep in the list is unset, not only the first; the
            // variable ends up holding the last one found.
            for (Object str : inclusionList) {
                if (str instanceof MRCWFInclusionRepImpl) {
                    repCountInclusionRep = (MRCWFInclusionRepImpl) str;
                    repCountInclusionRep.getRepeatCount();
                    repCountInclusionRep.unsetRepeatCount();
                }
            }
            if (null != repCountInclusionRep) {
                // The domain model is notified only when at least one rep was changed, so an
                // object with no such rep leaves the editor untouched.
                mEditor.getDomainModel().modelUpdateWithoutCommand();
            }
        } catch (Exception ex) {
            return;
        }
    }

    protected MRBaseModelElement getMRObject(XSDComponent component) {
        // The message collection is taken from the adapter of the component's schema, and the
        // mapper looks up the model object that corresponds to the XSD component.
        MRMsgCollection mrMsgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(component.getSchema()).getMRMsgCollection();
        MRMapperHelper mapperHelper = new MRMapperHelper(mrMsgCollection);
        return (MRBaseModelElement) mapperHelper.getMRObject(component);
    }

}
