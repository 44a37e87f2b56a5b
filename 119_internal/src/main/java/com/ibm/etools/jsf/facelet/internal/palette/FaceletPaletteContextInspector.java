/*
 * Decides whether the Facelet palette context is active for an editor. isContextActive needs a
 * domain, an active model, a document and a document type id. Either the type id must contain
 * "xhtml" or the model's content type id must contain "jsf.facelet". Then isValidFaceletExtension
 * must find the backing workspace file's extension among those registered for the "jsf.facelet"
 * content type.
 */
package com.ibm.etools.jsf.facelet.internal.palette;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.PaletteContextInspector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 *
 *         This inspector will activate the facelet context when needed.
 *
 */
public class FaceletPaletteContextInspector implements PaletteContextInspector {
    public boolean isContextActive(HTMLEditDomain domain) {
        IDOMDocument doc;
        String docType;
        if (domain != null) {
            IDOMModel model = domain.getActiveModel();
            if (model != null) {
                doc = model.getDocument();
                if (doc != null) {
                    docType = doc.getDocumentTypeId();
                    if (docType != null) {
                        // The content type test is reached only when the doc type id is non-null,
                        // so a page with no doc type id returns false even under the "jsf.facelet"
                        // content type.
                        if (docType.toLowerCase().contains("xhtml") || //$NON-NLS-1$
                                   model.getContentTypeIdentifier().contains("jsf.facelet")) { //$NON-NLS-1$
                            return isValidFaceletExtension(doc, model);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same extension test as FaceletDropAction.canBecomeFacelet, applied once the doc type or
     * content type check has passed.
     */
    private boolean isValidFaceletExtension(IDOMDocument doc, IDOMModel model) {
        IContentType fConType = Platform.getContentTypeManager()
        .getContentType("jsf.facelet"); //$NON-NLS-1$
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

        // The later comparison uses equals, so it is case-sensitive: an extension "XHTML" does not
        // match a registered "xhtml".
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
        return false;
    }
}
