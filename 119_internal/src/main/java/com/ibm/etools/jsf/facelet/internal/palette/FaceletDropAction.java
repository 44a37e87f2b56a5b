/*
 * Guards the JSF drop action so that palette items are dropped only onto Facelet pages. run reads
 * the document of the active edit domain. If that document is neither a Facelet nor an XHTML
 * document whose file extension is registered for the "jsf.facelet" content type, run shows an
 * information dialog and stops. Otherwise it hands off to JsfDropAction.run.
 */
package com.ibm.etools.jsf.facelet.internal.palette;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.actions.JsfDropAction;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Additional behavior for the Drop action.
 *
 *
 */
public class FaceletDropAction extends JsfDropAction {
    /**
     * @see Action#run()
     */
    @Override
    public void run() {
        // With no active HTML editor there is nothing to drop onto, so the action ends silently.
        HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
        if (actionTarget == null) {
            return;
        }
        IDOMDocument doc = null;
        IDOMModel model = actionTarget.getModel();
        if (model != null) {
            doc = model.getDocument();
        }

        // Only drop onto pages that are or can become Facelets
        if (!JsfComponentUtil.isFacelet(doc) && !canBecomeFacelet(doc)) {
            // The dialog is parented on the active workbench window's shell, and the drop is
            // abandoned without calling super.
            MessageDialog.openInformation(PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getShell(), Messages.FaceletDropAction_RequiresFaceletTitle,
                    Messages.FaceletDropAction_RequiresFaceletMessage);
            return;
        }
        super.run();
    }

    /**
     * Returns true if the current page could be a Facelet
     *
     * @param doc
     * @return
     */
    private boolean canBecomeFacelet(IDOMDocument doc) {
        // Each missing piece below (document, model, content type, doc type, project, workspace,
        // root, file, extension) returns false.
        if (doc == null) {
            return false;
        }

        IDOMModel model = doc.getModel();
        if (model == null) {
            return false;
        }

        IContentType fConType = Platform.getContentTypeManager()
                .getContentType("jsf.facelet"); //$NON-NLS-1$
        String docType = doc.getDocumentTypeId();

        if (fConType == null || docType == null) {
            return false;
        }
        // Only document type ids containing "xhtml", in any case, can qualify; the file's
        // extension must then exactly equal one of the content type's registered extensions.
        if (docType.toLowerCase().contains("xhtml")) { //$NON-NLS-1$
            String[] fileSpecs = fConType.getFileSpecs(IContentType.FILE_EXTENSION_SPEC);
            IPath path = new Path(model.getBaseLocation());
            IProject project = JsfProjectUtil.getProjectForPage(doc);

            if (fileSpecs == null || path == null || project == null) {
                return false;
            }

            IWorkspace workspace = project.getWorkspace();
            if (workspace == null) {
                return false;
            }
            IWorkspaceRoot wsRoot = workspace.getRoot();
            if (wsRoot == null) {
                return false;
            }

            // findMember resolves the model's base location as a workspace path and returns null
            // when no such resource exists.
            IFile resource = (IFile)wsRoot.findMember(path);
            if (resource != null) {
                String extension = resource.getFileExtension();
                if (extension != null) {
                    for (int i = 0; i < fileSpecs.length; i++) {
                        if (extension.equals(fileSpecs[i])) {
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }

        }
        // Reached when the doc type is not XHTML or when no registered extension matched.
        return false;
    }
}
