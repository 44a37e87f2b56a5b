/*
 * Inserts script tags into a portlet JSP for a per-JSP helper script under portlethelper/, and for
 * non-external portlets also for Portlet.js, skipping each one whose src is already present. The
 * document comes from the workspace JSP set through setPortletJsp, or else from the active model
 * of the edit domain or the command target. The JSP path is still read afterwards to name the
 * helper script. Tag insertion goes through PortletjQuerySourceUtil, and for the workspace JSP the
 * model is then formatted and saved.
 */
package com.ibm.etools.portlet.wizard.jQuery.codegen.commands;

import com.ibm.etools.portlet.wizard.jQuery.util.PortletjQuerySourceUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortletInsertjQueryIncludeScriptCommand extends SimpleEditRangeCommand {
    /**
     * Namespace handed to the script insertion helper for each inserted tag.
     */
    private String namespace;
    private HTMLEditDomain targetDomain;
    private boolean isIBMProject;
    private String tagLibPrefix;
    private String portletJsp;
    /**
     * When true, the helper script is inserted with the prefix include and the Portlet.js tag is
     * not added.
     */
    private boolean isExternal;

    public PortletInsertjQueryIncludeScriptCommand(String ns, boolean isIBMProject, String prefix) {
        super("");
        namespace = ns;
        this.isIBMProject = isIBMProject;
        this.tagLibPrefix = prefix;
    }

    /**
     * Leaves isIBMProject false and tagLibPrefix null; the domain's active model supplies the
     * document when no portlet JSP is set.
     */
    public PortletInsertjQueryIncludeScriptCommand(HTMLEditDomain domain, String ns) {
        super("");
        namespace = ns;
        targetDomain = domain;
    }

    public void setPortletJsp(String jsp) {
        portletJsp = jsp;
    }

    public void setIsExternal(boolean b) {
        isExternal = b;
    }

    protected void doExecute() {
        IStructuredDocument sdoc;
        Document doc;
        IFile currFile = null;
        IDOMModel model = null;
        // if a portlet jsp has been passed in, use that to get the
        // structuredDoc and DOM
        if (portletJsp != null) {
            IPath path = new Path(portletJsp);
            IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
            model = DocumentUtil.getModel(targetIFile);
            sdoc = (model != null) ? model.getStructuredDocument() : null;

            // otherwise create a new sdoc
            if (sdoc == null) {
                // A structured document built from the file is attached to the model so formatting
                // below works on the edited text.
                sdoc = DocumentUtil.createStructuredDocument(targetIFile);
                if (model != null)
                    model.setStructuredDocument(sdoc);

            }

            // Without a model there is no DOM, and the check below ends the command.
            doc = (model != null) ? model.getDocument() : null;
            currFile = targetIFile;
        }
        // no portlet jsp supplied, grab the active model's details
        else {
            if (targetDomain != null) {
                sdoc = targetDomain.getActiveModel().getStructuredDocument();
                doc = targetDomain.getActiveModel().getDocument();
            } else {
                sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
                doc = getCommandTarget().getActiveModel().getDocument();
            }
        }

        if ((doc == null) || (sdoc == null)) {
            return;
        }

        doc.getElementsByTagName("jsp:directive.include"); //$NON-NLS-1$

        // check to see if the portlet helper script is already included
        IPath path = new Path(portletJsp);
        IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
        // Helper script name from the JSP base name up to the first dot, e.g. view.jsp gives
        // portlethelper/view.js.
        String jsFileName = targetIFile.getName().substring(0, targetIFile.getName().indexOf("."));
        String viewJsFileName = "portlethelper/" + jsFileName + ".js";
        // The check runs before the prefix override below, which affects only how tags are
        // inserted.
        boolean isIncludeViewExist = isIncludeSciptExist(doc, viewJsFileName);

        if (isExternal == true) {
            // The override is stored in the field, so it also applies to the Portlet.js insert and
            // to any later run of this command.
            this.tagLibPrefix = "include";
        }

        if (!isIncludeViewExist) {
            // insert the script tag for the portlet helper
            PortletjQuerySourceUtil.insertScript(sdoc, namespace, isIBMProject, tagLibPrefix, viewJsFileName);
        }

        boolean isPortletIncludeScriptExist = false;
        // Portlet.js is checked and inserted only for non-external portlets.
        if (isExternal == false) {
            String jsFile = "Portlet.js";
            // Substring match, so a src such as lib/Portlet.js or myPortlet.js also counts as
            // present.
            isPortletIncludeScriptExist = isIncludeSciptExist(doc, jsFile);
            if (!isPortletIncludeScriptExist) {
                PortletjQuerySourceUtil.insertScript(sdoc, namespace, isIBMProject, tagLibPrefix, jsFile);
            }
        }
        // format the model if it is the portlet jsp
        if (portletJsp != null) {

            // Formatting and saving apply only to the workspace JSP; the attach check covers a
            // model still lacking its structured document.
            HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();

            if (model.getStructuredDocument() == null)
                model.setStructuredDocument(sdoc);

            ((IStructuredFormatProcessor) impl).formatModel(model);
            DocumentUtil.saveModel(sdoc, currFile);
        }
    }

    /**
     * Scans SCRIPT elements for a src attribute containing the given name and stops at the first
     * hit; elements without attributes or src are skipped, and an empty list yields false.
     */
    private boolean isIncludeSciptExist(Document doc, String viewJsFileName) {

        NodeList scriptTags = doc.getElementsByTagName("SCRIPT");
        String content = "";
        String requiredJavaScript = viewJsFileName;
        boolean scriptExist = false;
        for (int i = 0; i < scriptTags.getLength(); i++) {
            Node scriptTag = scriptTags.item(i);
            if (scriptTag != null && scriptTag.getAttributes() != null && scriptTag.getAttributes().getNamedItem("src") != null) {
                content = scriptTag.getAttributes().getNamedItem("src").getNodeValue();
                if (content.contains(requiredJavaScript)) {
                    scriptExist = true;
                    break;
                }
            }
        }
        return scriptExist;
    }
}
