/*
 * Opens the event publisher wizard for the element at the editor selection. getCommandForExec
 * first checks that a Dojo root exists and that the external JSPF is not the edited file. It then
 * walks up from the selection to the nearest Dojo-typed element and works out an id, creating or
 * encoding one when needed. It fills an IDataModel with object ids, helper functions, the
 * publisher map, unique function and topic names, used events and the JSPF target, then shows the
 * wizard. Both command hooks return null, so the wizard dialog is the only outcome of running the
 * action.
 */
package com.ibm.etools.portlet.dojo.ipc.actions;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ipc.DojoIPCConstants;
import com.ibm.etools.portlet.dojo.ipc.Logger;
import com.ibm.etools.portlet.dojo.ipc.internal.wizard.EventPublisherWizard;
import com.ibm.etools.portlet.dojo.ipc.internal.wizard.model.providers.EventPublisherDataModelProvider;
import com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType;
import com.ibm.etools.portlet.dojo.ipc.nls.DojoIPCMessages;
import com.ibm.etools.portlet.dojo.ipc.util.IPCJavaScriptUtil;
import com.ibm.etools.portlet.dojo.ipc.util.IPCModelUtil;
import com.ibm.etools.portlet.dojo.ipc.util.IPCUtil;
import com.ibm.etools.portlet.dojo.ui.nls.DojoUIMessages;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.document.CommentImpl;
import org.eclipse.wst.xml.core.internal.document.DocumentImpl;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.document.TextImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class InsertPublisherAction extends CommandAction {

    public InsertPublisherAction() {
        super(null, DojoIPCMessages.InsertPublisherAction_0); //$NON-NLS-1$
    }

    @Override
    protected Command getCommandForExec() {
        // The tag library prefix and the IBM-versus-JSR flag are read once here; every later id
        // encoding, check and unwrap uses the same pair.
        HTMLCommandTarget target = getTarget();
        IProject project = DocumentUtil.getTargetProject(getTarget());
        boolean isIBMProject = CodeGenUtil.isIBMproject(project);
        String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(target
                .getActiveModel().getDocument(), isIBMProject);

        Object dojoRoot = null;
        // A MalformedURLException is logged and leaves dojoRoot null, so it ends in the same
        // facet-required error as a project without a Dojo root.
        try {
            dojoRoot = PortletDojoSettings.getDojoRoot(project);
        } catch (MalformedURLException e1) {
            Logger.logException(e1);
        }

        if (dojoRoot == null) {
            // can be null if Dojo facet not installed
            MessageDialog.openError(Display.getDefault().getActiveShell(),
                    DojoIPCMessages.Dojo_Facet_Required,
                    DojoIPCMessages.InsertPublisherAction_DojoFacetNotInstalled);
            return null;
        }

        boolean generateInExternalJspf = false;

        String portlet = DocumentUtil.getTargetIFile(getTarget()).getName();

        String htmlName = null;
        // htmlName is the file name up to its first dot, so "view.page.html" gives "view"; it
        // stays null for JSP files and is only read on the .html branches.
        if(portlet != null && portlet.endsWith(".html")) { //$NON-NLS-1$
        	htmlName = portlet.substring(0, portlet.indexOf(".")); //$NON-NLS-1$
        }
        
        String extJspFilePath = PortletDojoSettings.getDojoInitJSP(project);
        boolean isExternal = CodeGenUtil.isExternalJspf(extJspFilePath);
        // makeRelativeTo yields an empty path only when the configured JSPF is the file being
        // edited, for example "/P/WebContent/a.jspf" against itself, which is rejected.
        if (isExternal) {
            // The external JSPF must not resolve to the current file itself.
            IFile currentFile = DocumentUtil.getTargetIFile(target);
            IPath path = new Path(extJspFilePath);
            String relPath = path.makeRelativeTo(currentFile.getFullPath())
                    .toString();
            if ("".equals(relPath)) { //$NON-NLS-1$
                MessageDialog
                        .openError(
                                Display.getDefault().getActiveShell(),
                                DojoUIMessages.PortletDojoDropActionCommand_DropErrorInvalidJspTitle,
                                DojoUIMessages.PortletDojoDropActionCommand_DropErrorInvalidJspMessage);
                return null;
            }
        }

        // insertIdVal asks the wizard to write an id onto requiredNode; isValid is true only once
        // the ancestor walk has accepted at least one element.
        boolean insertIdVal = false;
        boolean foundRequiredNode = false;
        boolean isValid = false;
        String idVal = ""; //$NON-NLS-1$
        String jsIdVal = "";
        ElementImpl requiredNode = null;

        Node node = target.getSelectionMediator().getRange()
                .getStartContainer();

        // A caret inside text gives a text node, so its element parent is used for the tag checks
        // and the id lookup.
        if (node instanceof TextImpl) {
            node = node.getParentNode();
        }

        Node parent = node;
        // Only the starting node is checked here: documents, comments, script, link, style and any
        // prefixed tag are refused before the walk starts.
        if(isInvalidTarget(parent)){
            MessageDialog.openError(Display.getDefault().getActiveShell(),
                    DojoIPCMessages.InsertPublisherAction_DropErrorTitle,
                    DojoIPCMessages.InsertPublisherAction_DropErrorMessage);
            return null;            
        }

        // The walk stops at the first element carrying dojoType or data-dojo-type, or at the first
        // non-element ancestor such as the document. Any prefixed ancestor other than f:view
        // aborts the whole action. If the start node is not an element, the loop never runs,
        // isValid stays false, and idVal and jsIdVal keep their empty defaults.
        while (!foundRequiredNode && parent != null
                && (parent instanceof ElementImpl)) {
            ElementImpl elemParent = (ElementImpl) parent;
            if (elemParent.getTagName().contains(":") //$NON-NLS-1$
                    && !elemParent.getTagName().equals("f:view")) { //$NON-NLS-1$
                isValid = false;
                MessageDialog.openError(Display.getDefault().getActiveShell(),
                        DojoIPCMessages.InsertPublisherAction_DropErrorTitle,
                        DojoIPCMessages.InsertPublisherAction_DropErrorMessage);
                return null;
            }
            isValid = true;
            if (elemParent.hasAttribute(DojoIPCConstants.DOJO_TYPE)
                    || elemParent.hasAttribute(DojoIPCConstants.DATA_DOJO_TYPE)) {
                requiredNode = elemParent;
                foundRequiredNode = true;
            }else {
            	parent = parent.getParentNode();
            }
        }

        if (isValid) {
        	
        	// With no Dojo ancestor, the selected element itself is used; the cast holds because
        	// isValid can only be true when the loop entered with node as an ElementImpl.
        	if(!foundRequiredNode) {
        		requiredNode = (ElementImpl) node;
        	}

            if (requiredNode instanceof ElementImpl) {
                idVal = getIdAttribute(requiredNode);
                jsIdVal = getJsIdAttribute(requiredNode);

                // With neither id nor jsId present, an id is created. In HTML it is tag plus file
                // stem, so a button in "view.html" gets "button_view"; in JSP it comes from the
                // tag name through the portlet-type-specific encoding.
                if (jsIdVal == null && idVal == null) {
                    insertIdVal = true;
                    if (portlet != null && portlet.endsWith(".html")) { //$NON-NLS-1$
                    	idVal = requiredNode.getTagName() + "_" + htmlName; //$NON-NLS-1$
                    } else {  // JSP
                        // Id not present for the node
                        idVal = CodeGenUtil.getPortletTypeSpecificId(
                            tagLibPrefix, isIBMProject, requiredNode.getTagName());
                    }
                } else if (portlet != null && portlet.endsWith(".html")) { //$NON-NLS-1$
                	// In HTML any existing id or jsId still sets insertIdVal. An id gets the file
                	// stem appended unless it already ends with it: "btn" becomes "btn_view",
                	// while "btn_view" stays as is. When only a jsId exists, idVal stays null.
                	insertIdVal = true;
                	if(idVal != null && !idVal.endsWith(htmlName)) {
                		idVal += "_" + htmlName; //$NON-NLS-1$
                	}
                } else if (idVal != null && !IPCUtil.isIDEncoded(idVal, isIBMProject, tagLibPrefix) && portlet != null && !portlet.endsWith(".html")) { //$NON-NLS-1$
                    // Existing ID is not encoded. We will force insert an id with
                    // the encoding.
                    // For html, we do not encode ID even if the ID is author created
                    insertIdVal = true;
                    // In JSP an author id that lacks the portlet encoding is replaced by its
                    // encoded form and marked for insertion, so the wizard gets the encoded id.
                    idVal = CodeGenUtil.getPortletTypeSpecificId(tagLibPrefix,
                            isIBMProject, idVal);
                }
            }
        }

        EventPublisherDataModelProvider provider = new EventPublisherDataModelProvider();
        IDataModel model = DataModelFactory.createDataModel(provider);
        // The element is handed to the wizard only when an id has to be inserted or changed;
        // otherwise the node property stays unset.
        if (insertIdVal) {
            model.setProperty(
                    "EventPublisherWizardProperties.element.node", //$NON-NLS-1$
                    requiredNode);
        }

        model.setProperty("IPCWizardProperties.project", project); //$NON-NLS-1$

        model.setProperty("IPCWizardProperties.command.target", //$NON-NLS-1$
                getTarget());
        // The candidate object expressions are the jsId first, then dojo.byId(id), then
        // dijit.byId(id). The dijit form is added only when a Dojo-typed element was found, since
        // only such an element is a widget.
        List<String> idList = new ArrayList<String>();
        if (jsIdVal != null) {
            idList.add(jsIdVal);
        }
        if (idVal != null) {
            idList.add(IPCUtil.getDojoById(idVal));
            if(foundRequiredNode){
            	idList.add(IPCUtil.getDijitById(idVal));
            }
        }

        model
                .setProperty(
                        "EventPublisherWizardProperties.list.object.id", //$NON-NLS-1$
                        idList);

        // The default object is the jsId when present, otherwise the dojo.byId expression built
        // from idVal.
        model
                .setProperty(
                        "EventPublisherWizardProperties.object.id", //$NON-NLS-1$
                        jsIdVal != null ? jsIdVal : IPCUtil
                                .getDojoById(idVal));

        boolean isGenerateJSClasses = true;
        String jsNamespace = ""; //$NON-NLS-1$
        IPath jsFilePath = null;
        IFile jsFile = null;

        // A CoreException while reading the setting counts as "do not generate JS classes"; the
        // IPC JS setting can still enable the namespace lookup.
        try {
            isGenerateJSClasses = PortletDojoSettings
                    .isGenerateJSClasses(project);
        } catch (CoreException e) {
            isGenerateJSClasses = false;
        }
        if (isGenerateJSClasses
                || PortletDojoSettings.isIPCJSSpecified(project)) {

            jsNamespace = PortletDojoSettings.getJSNamespace(project);

            // We will need the right funtions which are in the JS class.
            model.setStringProperty(
                    "IPCWizardProperties.js.namespace", jsNamespace); //$NON-NLS-1$
            // get the js file
            jsFilePath = IPCUtil.getJsPathForPortletJsp(target, jsNamespace);
            jsFile = ResourcesPlugin.getWorkspace().getRoot().getFile(
                    jsFilePath);

            // A JS file path that does not exist in the workspace is turned into null, so every
            // later lookup sees "no helper file" rather than a missing file.
            if (jsFile != null && !jsFile.exists()) {
                jsFile = null;
            }
        }

        // Both calls run even when jsFile is null, so the function list and class name are always
        // set in the model.
        String className = IPCUtil.getPortletHelperClassName(jsFile, jsNamespace);
        List<String> availablefunctionNames = IPCJavaScriptUtil
                .getAllFunctionsOfPortletHelperClass(jsFile != null ? jsFile : null,className);

        model.setProperty(
                "IPCWizardProperties.list.available.function", //$NON-NLS-1$
                availablefunctionNames);

        Resource resource = IPCModelUtil.getModelResource(project);

        DojoEventsType dojoEvents = IPCModelUtil
                .getDojoEvents(resource);

        // Update the model here.
        Map<String, String> mapPublisherFuncitonNamesToTopics = IPCModelUtil
                .getPublisherFunctionToTopicMap(dojoEvents,
                        jsFile != null ? jsFile.getName() : null);
        model
                .setProperty(
                        "EventPublisherWizardProperties.map.publish.function", //$NON-NLS-1$
                        mapPublisherFuncitonNamesToTopics);

        // Generate a unique function name
        String uniqueFunctionName = IPCUtil.getUniqueName(DojoIPCConstants.FUNCTION,
                availablefunctionNames.toArray(new String[availablefunctionNames.size()]));

        model
                .setProperty("IPCWizardProperties.function.name", //$NON-NLS-1$
                        uniqueFunctionName);

        // Set topic
        List<String> topicList = IPCModelUtil.getAllTopicNames(dojoEvents);

        model.setProperty("IPCWizardProperties.list.topic.name", //$NON-NLS-1$
                topicList);

        // The topic name likewise starts from the "topic" base and avoids every topic already
        // present in the events model.
        String uniqueTopicName = IPCUtil.getUniqueName(DojoIPCConstants.TOPIC, topicList.toArray(new String[topicList.size()]));

        model.setStringProperty("IPCWizardProperties.topic.name", //$NON-NLS-1$
                uniqueTopicName);

        // Events already published for this object are matched on the unwrapped id and jsId rather
        // than on the dojo.byId or dijit.byId wrapped forms.
        List<String> eventList = IPCModelUtil.getAllEventsOfObjectInPublishers(
                dojoEvents, jsFile != null ? jsFile.getName() : null, unwrap(idVal, isIBMProject, tagLibPrefix),
                unwrap(jsIdVal, isIBMProject, tagLibPrefix));

        model
                .setProperty(
                        "EventPublisherWizardProperties.event.list", //$NON-NLS-1$
                        eventList);

        // onclick is preselected only when this object does not already publish it; otherwise no
        // default event name is set.
        if (!eventList.contains("onclick")) { //$NON-NLS-1$
            model
                    .setProperty("EventPublisherWizardProperties.event.name", //$NON-NLS-1$
                            "onclick"); //$NON-NLS-1$
        }

        // JSPF related check
        String externalJspfFile = null;

        externalJspfFile = PortletDojoSettings.getDojoInitJSP(project);

        // With no init JSPF configured, the external-JSPF flag is set without a path. A configured
        // external JSPF passes both path and flag. Any other value routes generation into the
        // portlet itself with an empty JSPF path.
        if (externalJspfFile == null) {
            // no jspf

            generateInExternalJspf = true;
            model.setBooleanProperty(
                    "IPCWizardProperties.generate.in.external.jspf", //$NON-NLS-1$
                    generateInExternalJspf);

        } else {
            if (CodeGenUtil.isExternalJspf(externalJspfFile)) {

                generateInExternalJspf = true;
                model
                        .setStringProperty(
                                "IPCWizardProperties.external.jspf", //$NON-NLS-1$
                                externalJspfFile);
                model
                        .setBooleanProperty(
                                "IPCWizardProperties.generate.in.external.jspf", //$NON-NLS-1$
                                generateInExternalJspf);
            } else {
                // in portlet
                model.setStringProperty(
                        "IPCWizardProperties.external.jspf", ""); //$NON-NLS-1$ //$NON-NLS-2$

                model.setBooleanProperty(
                        "IPCWizardProperties.generate.in.portlet", //$NON-NLS-1$
                        true);
            }

        }

        // The dialog opens modally and its result is ignored; the action returns null in every
        // case, so the editor receives no command.
        EventPublisherWizard wiz = new EventPublisherWizard(model, portlet);

        WizardDialog dialog = new WizardDialog(Display.getCurrent()
                .getActiveShell(), wiz);

        dialog.open();

        return null;
    }
    
    /**
     * The start node is refused when it is a document or comment, any prefixed tag such as a JSP
     * or JSF tag, or a script, link or style element. Everything else, text included, passes.
     */
    boolean isInvalidTarget(Node node){
        
        if(node instanceof DocumentImpl || node instanceof CommentImpl){
            return true;
            
        }else if(node instanceof ElementImpl){
            
            ElementImpl element = (ElementImpl) node;
            String tagName =  element.getTagName();
                if (tagName.contains(":") //$NON-NLS-1$
                        || tagName.equalsIgnoreCase("script") //$NON-NLS-1$
                        || tagName.equalsIgnoreCase("link") //$NON-NLS-1$
                        || tagName.equalsIgnoreCase("style") //$NON-NLS-1$
                        || tagName.startsWith("jsp:")){ //$NON-NLS-1$                
                return true;
            }
        }
         return false;
    }

    /**
     * Null or empty ids become the empty string. Otherwise the wrapper names are removed first, so
     * "dojo.byId(\"btn\")" turns into "(\"btn\")" before the portlet-specific unwrapping is
     * applied.
     */
    private String unwrap(String objectId, boolean isIBMProject, String tagLibPrefix ) {
        String returnObjId = objectId;
        if(objectId != null && objectId != "") { //$NON-NLS-1$        
            returnObjId = returnObjId.replace("dojo.byId", DojoIPCConstants.EMPTY_STR) //$NON-NLS-1$
            .replace("dijit.byId", DojoIPCConstants.EMPTY_STR); //$NON-NLS-1$
            returnObjId = CodeGenUtil.getUnwrappedID(returnObjId, isIBMProject, tagLibPrefix);
        }else {
            returnObjId = DojoIPCConstants.EMPTY_STR;
        }
        return returnObjId;
        
    }

    /**
     * Returns null when the attribute is absent, as opposed to present but empty; the
     * id-generation branch depends on that null.
     */
    String getIdAttribute(ElementImpl element) {
        Attr attr = element.getAttributeNode(DojoIPCConstants.ATTR_ID);
        return attr != null ? attr.getValue() : null;
    }

    String getJsIdAttribute(ElementImpl element) {
        Attr attr = element.getAttributeNode(DojoIPCConstants.ATTR_JSID);
        return attr != null ? attr.getValue() : null;

    }

    /**
     * The action supplies no update command; null is returned.
     */
    @Override
    protected Command getCommandForUpdate() {
        return null;
    }
}
