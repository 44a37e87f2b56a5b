/*
 * Static helpers for cooperative (C2A) portlet tooling. They decide whether the cooperative-enable
 * action applies to a workbench selection by checking project facets, the portlet type and the
 * active editor. They collect WSDL files from a module, feed their schema info into a data-type
 * selection dialog and return the user's pick. They build unique names for parameters, data types
 * and property keys by scanning existing names for numeric suffixes. Other helpers inspect c2a
 * tags in an editor DOM, map EMF model objects to DOM nodes and back through EMF2DOMAdapter, and
 * pick tree icons from a portlet's C2A type. The class holds no mutable state; methods that open
 * artifact edit models for read dispose them in finally blocks.
 */
package com.ibm.etools.portlet.cooperative.utils;

import com.ibm.etools.j2ee.common.ui.ResourceShortcutNode;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.IConstants;
import com.ibm.etools.portlet.cooperative.dialogs.C2ADataTypeSelectionDialog;
import com.ibm.etools.portlet.cooperative.navigator.C2AActionNode;
import com.ibm.etools.portlet.cooperative.navigator.C2ADatatypeNode;
import com.ibm.etools.portlet.cooperative.project.AbstractC2APortletEnabler;
import com.ibm.etools.portlet.cooperative.project.C2ADataTypeInfo;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2AModelUtil;
import com.ibm.etools.portlet.cooperative.project.C2APortletInfo;
import com.ibm.etools.portlet.cooperative.project.C2ASchemaInfo;
import com.ibm.etools.portlet.cooperative.project.C2ASchemaUtil;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.portlet.navigator.PortletItem;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class C2AUtil
{
    /**
     * Compared with a DOM node name in getImage(Node, String) to decide whether the node can be
     * converted to a ConcretePortlet.
     */
    private static final String CONCRETE_PORTLET = "concrete-portlet";

    /**
     * Name of the config parameter that getWSDLDef looks for among a concrete portlet's config
     * params.
     */
    public static final String C2AACTIONDESCRIPTOR = "c2a-action-descriptor";

    public static final String C2AWSDLLOCATION = "com.ibm.portal.propertybroker.wsdllocation";

    public static final String IBM_BRIDGE = "IBM Bridge";

    /**
     * Index of the C2ADataTypeInfo in the array returned by getDataType(Shell, IVirtualComponent).
     */
    public static final int DATA_TYPE = 0;

    /**
     * Index of the C2ASchemaInfo in the same two-element array.
     */
    public static final int SCHEMA_INFO = 1;

    /**
     * Returns true only when the module's project has either the "ibmportlet.base" or the
     * "jsr.portal" facet. A null module, a null project or a CoreException from the facet lookup
     * all give false.
     */
    public static boolean isTargetWP(IVirtualComponent module)
    {
        if (module == null)
            return false;

        IProject project = module.getProject();

        if (project == null)
            return false;

        try
        {
            IFacetedProject fProject = ProjectFacetsManager.create(project);
            if (fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("ibmportlet.base")) ||
                fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal")))
                return true;
        }
        catch (CoreException ce)
        {
            return false;
        }

        return false;
    }

    /**
     * True only if every element passes the single-object check. It stops at the first false,
     * returns true for an empty list and needs a non-null list.
     */
    public static boolean getEnableStateForSelection(List selectedObjects)
    {
        Iterator iter = selectedObjects.iterator();
        while (iter.hasNext())
        {
            boolean result = getEnableStateForSelection(iter.next());
            if (!result)
                return result;
        }
        return true;
    }

    /**
     * Resolves the selection to a virtual component and delegates the real test to
     * canEnableCooperativePortlet. C2A datatype and action nodes are enabled without any project
     * check. A selection of any other type leaves module null, so the delegate returns false.
     */
    public static boolean getEnableStateForSelection(Object selectedObject)
    {
        IVirtualComponent module = null;
        if (selectedObject instanceof PortletItem)
            module = ComponentCore.createComponent(ProjectUtilities.getProject((EObject)((PortletItem)selectedObject).getObject()));
        else if (selectedObject instanceof ConcretePortlet || selectedObject instanceof PortletType)
            module = ComponentCore.createComponent(ProjectUtilities.getProject((EObject)selectedObject));
        else if (selectedObject instanceof PortletAppType || selectedObject instanceof PortletAppDef)
        {
            module = ComponentCore.createComponent(ProjectUtilities.getProject((EObject)selectedObject));
        }
        else if (selectedObject instanceof ResourceShortcutNode)
        {
            // test if the selection represents portlet.xml
            ResourceShortcutNode shortcut = (ResourceShortcutNode)selectedObject;
            IResource resource = shortcut.getResource();
            // Only a shortcut to a file named exactly portlet.xml yields a module; any other
            // resource leaves module null and disables the action.
            if ("portlet.xml".equals(resource.getName()))
                module = ComponentCore.createComponent(resource.getProject());
        }
        else if (selectedObject instanceof C2ADatatypeNode)
        {
            return true;
        }
        else if (selectedObject instanceof C2AActionNode)
        {
            return true;
        }
        // Reached for all portlet model selections and for portlet.xml shortcuts; a null module is
        // handled there and gives false.
        return canEnableCooperativePortlet(module);
    }

    // return true for WP4 projects, and for JSR168 projects that are not JSF 2.0 and are not editing an .html page.
    public static boolean canEnableCooperativePortlet(IVirtualComponent module)
    {
        // The module must exist, and its project must carry a portal facet (see isTargetWP),
        // before the portlet edit model is opened.
        if (module == null || !module.exists())
            return false;
        IProject project = module.getProject();
        if (project == null)
            return false;

        if (!isTargetWP(module))
            return false;

        // now verify portlet type.
        com.ibm.etools.portlet.PortletArtifactEdit editModel = null;
        try
        {
            editModel = com.ibm.etools.portlet.PortletArtifactEdit.getPortletArtifactEditForRead(module);

            // The active HTML editor, if any, supplies the name of the page being edited, which
            // the JSR168 branch uses to exclude .html pages.
            HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
            String portlet = null;
            if (domain != null)
            {
                portlet = getTargetIFile(domain).getName();
            }

            // A module without a readable portlet edit model is never enabled; the finally block
            // then has nothing to dispose.
            if (editModel == null)
                return false;
            if ("WP4".equals(editModel.getPortletType()))
                return true;
            else if ("JSR168".equals(editModel.getPortletType()))
            {
                // Example: a JSR168 project with the JSF 2.0 facet gives false, and so does a
                // JSR168 project while the active editor shows "view.html"; a JSR168 project
                // editing "view.jsp" without JSF 2.0 gives true.
                if (!isJSF20(module) && !(portlet != null && portlet.endsWith(".html")))
                    return true;
            }
        }
        finally
        {
            // Runs on every exit, including the early returns above, so the read-only edit model
            // is always released.
            if (editModel != null)
            {
                editModel.dispose();
            }
        }
        return false;
    }

    /**
     * Maps the active model's base location to a workspace resource through the workspace root;
     * null target gives null, and so does a location with no matching member.
     */
    public static IFile getTargetIFile(HTMLCommandTarget target)
    {
        if (target == null)
            return null;
        String currentFileLoc = target.getActiveModel().getBaseLocation();
        IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(currentFileLoc);
        return (IFile)file;
    }

    /**
     * Depth-first walk that appends every file with the extension "wsdl" (exact, case-sensitive
     * match) to the caller's list and returns that same list. A null list returns null without
     * walking; a null resource returns the list unchanged. Folders and projects recurse into their
     * members.
     */
    public static List getWSDLFiles(IResource resource, List wsdlFiles)
    {
        if (wsdlFiles == null)
            return null;
        if (resource == null)
            return wsdlFiles;

        switch (resource.getType())
        {
            case IResource.FILE:
                if ("wsdl".equals(resource.getFileExtension()))
                {// only count file with wsdl extension.
                    wsdlFiles.add(resource);
                }
                break;
            case IResource.FOLDER:
                {
                    try
                    {
                        // If members() fails, the error is logged and this folder's subtree is
                        // skipped, while the rest of the walk carries on.
                        IResource[] children = ((IFolder)resource).members();
                        for (int i = 0; i < children.length; i++)
                        {
                            getWSDLFiles(children[i], wsdlFiles);
                        }
                    }
                    catch (CoreException e)
                    {
                        PortletDesignTimePlugin.getLogger().log(e);
                    }
                }
                break;
            case IResource.PROJECT:
                {
                    try
                    {
                        IResource[] children = ((IProject)resource).members();
                        for (int i = 0; i < children.length; i++)
                        {
                            getWSDLFiles(children[i], wsdlFiles);
                        }
                    }
                    catch (CoreException e)
                    {
                        PortletDesignTimePlugin.getLogger().log(e);
                    }
                }
                break;

            // Other resource types, such as the workspace root, add nothing.
            default:
                break;
        }

        return wsdlFiles;
    }

    /**
     * Let the user select a data type from the WSDL files of the module.
     * Return Array has two elements.
     * return value [DATA_TYPE] C2ADataTypeInfo, selected C2ADataTypeInfo [SCHEMA_INFO] C2ASchemaInfo.
     * 
     * @param shell
     * @param module
     * @return an empty array if no datatype was selected, else return Object Array containing [C2ADataTypeInfo,
     *         C2ASchemaInfo]
     */
    public static Object[] getDataType(Shell shell, IVirtualComponent module)
    {
        // Gathers every .wsdl file below the module's root folder and turns each into schema info
        // for the selection dialog. The result is either empty or holds two elements at the
        // DATA_TYPE and SCHEMA_INFO indexes.
        List files = new ArrayList();
        getWSDLFiles(module.getRootFolder().getUnderlyingResource(), files);
        List schemaInfos = new ArrayList();
        C2ASchemaInfo schemaInfo;
        C2ADataTypeSelectionDialog.SchemaInfoDataTypePair dataPair;
        for (Iterator ite = files.iterator(); ite.hasNext();)
        {
            IFile file = null;
            try
            {
                // Entries that are not IFile instances are skipped rather than aborting the loop.
                file = ((IFile)ite.next());
            }
            catch (ClassCastException cce)
            {
                continue;
            }
            // Files for which no schema info can be built are left out of the dialog input.
            schemaInfo = C2ASchemaUtil.getSchemaInfo(file);
            if (schemaInfo == null)
                continue;
            schemaInfos.add(schemaInfo);
        }

        // Opens the selection dialog; a null pair means the user cancelled or picked nothing.
        dataPair = getDataType(shell, schemaInfos);
        if (dataPair == null)
        {
            return new Object[0];
        }
        return new Object[] {dataPair.getDataInfo(), dataPair.getSchemaInfo()};
    }

    /**
     * @param util
     * @param id
     * @param isTarget input params are target params if this parameter is true, else output params.
     * @return
     */
    public static String getUniquePropertyParam(C2AWizardUtil util, String id, boolean isTarget)
    {
        // Builds "inputProperty" or "outputProperty" plus a suffix larger than any numeric suffix
        // already used by the message parameters of the WSDL linked to id. Example: parameters
        // "inputProperty" and "inputProperty3" give suffix 2 from the exact match, then 4 from the
        // "3", so the result is "inputProperty4". With no matching parameter the bare base name is
        // returned.
        String baseName = "";
        if (isTarget)
            baseName = "inputProperty";
        else
            baseName = "outputProperty";

        int suffix = 1;
        StringBuffer result = new StringBuffer(baseName);
        String str_suffix;
        // The schema info is found through the WSDL file name registered for this id, and its
        // message infos supply the existing parameter names.
        C2ASchemaInfo sInfo = util.getC2APortletEnabler().getSchemaInfo(util.getWSDLFileName(id));

        List infos = util.getC2APortletEnabler().getMessageInfos(sInfo);
        Iterator infoIter = infos.iterator();
        while (infoIter.hasNext())
        {
            C2AMessageInfo info = (C2AMessageInfo)infoIter.next();
            // compare parametername, change suffix accordingly
            if ((suffix == 1) && baseName.equals(info.getParameter()))
                suffix++;
            else if (info.getParameter().startsWith(result.toString()))
            {
                int old = suffix;
                try
                {
                    // The text after the base name must parse as an integer. A remainder such as
                    // "X" in "inputPropertyX" throws, and the catch restores the previous suffix.
                    str_suffix = info.getParameter().substring(result.toString().length());
                    int tmp = Integer.valueOf(str_suffix).intValue();
                    // The suffix only ever grows: a parsed 2 when suffix is already 4 is ignored,
                    // while a parsed 5 makes it 6.
                    if (tmp - suffix >= 0)
                        suffix = tmp + 1;
                }
                catch (Exception e)
                {
                    suffix = old;
                }
            }

        }
        // Suffix 1 means no clash was found, so no number is appended.
        return (suffix == 1 ? result.toString() : result.append(suffix).toString());
    }

    /**
     * Return unique data type through iterating all datatypes in the given WSDL files. A unique datatype is
     * dataTypeString + n, where n is one more than the largest suffix already in use.
     * 
     * @param wsdlFiles
     * @return
     */
    public static String getUniqeDataTypeString(List wsdlFiles)
    {
        // Same suffix scan as getUniquePropertyParam, with the base "MyDatatype" and run over
        // every data type of every WSDL file in the list. A null or empty list returns
        // "MyDatatype" at once. Example: types "MyDatatype" and "MyDatatype7" give "MyDatatype8".
        String baseName = "MyDatatype";
        int suffix = 1;
        StringBuffer result = new StringBuffer(baseName);
        C2ASchemaInfo schemaInfo;
        String str_suffix;
        if (wsdlFiles == null || wsdlFiles.isEmpty())
            return result.toString();

        for (Iterator ite = wsdlFiles.iterator(); ite.hasNext();)
        {
            IFile file = null;
            try
            {
                file = ((IFile)ite.next());
            }
            catch (ClassCastException cce)
            {
                continue;
            }
            // Each file's schema info is read afresh from the file; its data-type list supplies
            // the names compared below.
            schemaInfo = C2ASchemaUtil.getSchemaInfo(file);

            List types = schemaInfo.getDataTypes();
            for (Iterator ite2 = types.iterator(); ite2.hasNext();)
            {
                C2ADataTypeInfo typeInfo = (C2ADataTypeInfo)ite2.next();
                // compare data type, change suffix accordingly
                if ((suffix == 1) && baseName.equals(typeInfo.getDataType()))
                    suffix++;
                else if (typeInfo.getDataType().startsWith(result.toString()))
                {
                    int old = suffix;
                    try
                    {
                        str_suffix = typeInfo.getDataType().substring(result.toString().length());
                        int tmp = Integer.valueOf(str_suffix).intValue();
                        if (tmp - suffix >= 0)
                            suffix = tmp + 1;
                    }
                    catch (Exception e)
                    {
                        suffix = old;
                    }
                }

            }

        }
        return (suffix == 1 ? result.toString() : result.append(suffix).toString());
    }

    /**
     * @param startKey valid key, return directly if there is not map entry for this key and value. Otherwise startKey +
     *            n, which is the smallest number.
     * @param props
     * @return
     */
    public static String getUniqueKeyValue(String startKey, Properties props)
    {
        // A null Properties object, or a startKey not yet present, returns startKey unchanged.
        // Otherwise this returns the smallest startKey+n with n starting at 1 that is absent.
        // Example: "k" and "k1" present, "k2" absent, gives "k2".
        if (props == null)
            return startKey;

        int suffix = 1;
        String result = startKey;
        if (!props.containsKey(result))
            return result;

        while (props.containsKey(result + suffix))
        {
            suffix++;
        }

        return result + suffix;
    }

    /**
     * Opens the data-type selection dialog for any non-null list, empty or not, and returns the
     * first selected schema/data-type pair. It returns null when the list is null, the dialog is
     * not closed with OK, or nothing was selected.
     */
    public static C2ADataTypeSelectionDialog.SchemaInfoDataTypePair getDataType(Shell shell, List schemaInfos)
    {

        C2ADataTypeSelectionDialog.SchemaInfoDataTypePair dataPair = null;
        Object[] selectedDataTypes;
        if (schemaInfos != null && schemaInfos.size() >= 0)
        {
            C2ADataTypeSelectionDialog dataTypeDialog = new C2ADataTypeSelectionDialog(shell);
            dataTypeDialog.setInput(schemaInfos);
            if (dataTypeDialog.open() == Window.OK)
            {
                selectedDataTypes = dataTypeDialog.getResult();
                if (selectedDataTypes.length > 0)
                {
                    dataPair = (C2ADataTypeSelectionDialog.SchemaInfoDataTypePair)selectedDataTypes[0];
                }
            }
        }

        return dataPair;
    }

    public static boolean isC2ATag(IDOMNode node)
    {
        // this method does not take nesting into account, it only compares the prefix
        String prefix = node.getPrefix();
        // Nodes without a namespace prefix are never treated as c2a tags.
        if (prefix == null || prefix.length() == 0)
            return false;
        final String URI_IN_EAR = "/WEB-INF/tld/c2a.tld";
        final String URI_IN_JSF = "http://www.ibm.com/jsf/portlet_c2a";
        // JSF pages declare the c2a taglib by its JSF URI, other pages by the TLD path, so the
        // prefix is resolved against the URI that fits the page type.
        final String URI = DesignTimeUtil.isJSF(node.getModel()) ? URI_IN_JSF : URI_IN_EAR;
        final String C2APREFIX = DesignTimeUtil.getPrefixForURI(URI, node.getModel());

        return prefix.equals(C2APREFIX);
    }

    public static boolean isEncodePropertiesTag(Node node)
    {
        // The node must be an IDOMNode, because it is cast before the prefix check; only its local
        // name is compared, so any prefix bound to the c2a URI matches.
        if (isC2ATag((IDOMNode)node))
        {
            String tagName = node.getLocalName();
            if (tagName.equals("encodeProperties"))
                return true;
        }
        return false;
    }

    /**
     * Sets a string key and string value into the given properties object.
     * <p>
     * No action is taken when both newKey and newValue are null.
     * </p>
     * <p>
     * No action is taken when a valid key is given for which the existing mapped value is identical to the given value.
     * </p>
     * 
     * @param props an existing properties object to modify which must not be null.
     * @param newKey the key to set.
     * @param newValue the value to set.
     */
    public static void setPropertyKey(Properties props, String newKey, String newValue)
    {
        if (newKey == null && newValue == null)
            return;

        // An empty key skips the duplicate check but still reaches setProperty below.
        if (newKey != null && !newKey.equals(""))
        {
            String existingValue = props.getProperty(newKey);
            // Writing is skipped only when the key already maps to a non-empty value equal to
            // newValue; an empty existing value is always overwritten.
            if (existingValue != null && existingValue.length() > 0)
            {
                if (existingValue.equals(newValue))
                    return; // old value same as new no op
            }
        }
        props.setProperty(newKey, newValue);
    }

    /**
     * Tries "key", then "key0", "key1" and so on, and returns the first name not in props.
     * Example: with "key" and "key0" present the result is "key1". Needs a non-null props.
     */
    public static String getNewKey(Properties props)
    {
        int n = 0;
        String key = "key";
        String newKey = key;
        while (props.containsKey(newKey))
        {
            newKey = key + Integer.toString(n);
            n++;
        }
        return newKey;
    }

    /**
     * Scans the whole owner document of props and returns, in document order, the encodeProperty
     * elements that must be encoded alongside it. Elements whose nearest encodeProperties ancestor
     * is props itself are excluded. The owner document must be an SSE IDOMDocument so that the
     * model and tag prefix can be resolved.
     */
    public static Object[] collectEncodeProperty(final Element props)
    {
        Document doc = props.getOwnerDocument();
        DocumentTraversal tdoc = (DocumentTraversal)doc;

        // use DesignTimeUtil to handle NS prefix
        // this code assumes base c2a tlds
        IDOMModel model = ((IDOMDocument)doc).getModel();
        boolean isJSF = DesignTimeUtil.isJSF(model);
        // The prefix comes from the page's taglib declarations, so tag names are rebuilt from it
        // rather than hard-coded.
        final String URI = isJSF ? "http://www.ibm.com/jsf/portlet_c2a" : "/WEB-INF/tld/c2a.tld";
        final String prefix = DesignTimeUtil.getPrefixForURI(URI, model);
        NodeFilter filter = new NodeFilter()
        {
            public short acceptNode(Node arg0)
            {
                // The cast holds because the iterator below is created with SHOW_ELEMENT, so only
                // elements reach the filter.
                Element ele = (Element)arg0;
                String propName = DesignTimeUtil.getTagName(prefix, "encodeProperty");
                if (ele.getNodeName().equals(propName))
                {
                    String propsName = DesignTimeUtil.getTagName(prefix, "encodeProperties");
                    // findAncestor checks the element itself first and then its parents, so this
                    // finds the closest encodeProperties container, or null when there is none.
                    Node encodeProperties = C2AUtil.findAncestor(arg0, propsName);
                    if (props.equals(encodeProperties))
                        return NodeFilter.FILTER_REJECT; // belongs to the given encodeProperties, not collected
                    // accept it when it is not nested in an encodeProperties, or when the nested one
                    // does not set generateMarkupWhenNested to false
                    if (ele.hasAttribute("generateMarkupWhenNested") && !ele.getAttribute("generateMarkupWhenNested").equals("false") || encodeProperties == null)
                        return NodeFilter.FILTER_ACCEPT;
                    else
                        return NodeFilter.FILTER_REJECT;
                }
                return NodeFilter.FILTER_REJECT; // all other nodes
            }

        };
        // For a NodeIterator, FILTER_REJECT only skips the node itself, so the children of
        // rejected elements are still visited and nested encodeProperty tags are found.
        NodeIterator nodes = tdoc.createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, filter, false);
        List result = new ArrayList();
        Node node = nodes.nextNode();
        while (node != null)
        {
            result.add(node);
            node = nodes.nextNode();
        }
        return result.toArray();
    }

    /**
     * Test if the portlet, which is in a JSR168 portlet project, is JSF/JSR168.
     * Returns false for WP portlet projects.
     * 
     * @param module
     * @param portletId
     * @return
     */
    public static boolean isJSRFacesPortlet(IVirtualComponent module, String portletId)
    {
        // The type id is compared per portlet, so one JSR168 project may hold both JSF and non-JSF
        // portlets.
        if (DesignTimeUtil.isWPPortletProject(module)) // there is no JSF/JSR168 for WP portlets
            return false;

        PortletArtifactEdit portletModel = null;
        // Opened for read here and released in the finally block on every return path.
        portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);

        try
        {
            if (portletModel == null)
                return false;
            String portletType = com.ibm.etools.portlet.ibm.util.PortletUtil.getPortletType(portletModel, module, portletId);
            return "com.ibm.etools.portal.designtime.portlet.jsf".equals(portletType);

        }
        finally
        {
            if (portletModel != null)
                portletModel.dispose();
        }
    }

    /**
     * Get correct image for Portlets icon which is essentially the "PortletXYZ" elements
     * 
     * @param portlet, return default image value if passed element is null.
     * @param defaultValue
     * @return
     */
    public static Image getImage(PortletType portlet, String defaultValue)
    {
        // Falls back to defaultValue when the portlet, its name or its C2A info is missing, or
        // when the C2A type is not 1, 2 or 3. Example: a portlet whose info reports type 3 gets
        // "c2a_source_target".
        String imageName = defaultValue;
        if (portlet != null)
        {
            PortletNameType portletNameType = portlet.getPortletName();
            if (portletNameType != null)
            {
                String id = portletNameType.getValue();
                // The portlet's name value serves as the id for looking up its C2A info in the
                // owning project's component.
                C2APortletInfo info = AbstractC2APortletEnabler.getPortletInfo(ComponentCore.createComponent(ProjectUtilities.getProject(portlet)), id);
                if (info != null)
                {
                    // 1: source, 2: target, 3: source and target
                    switch (info.getC2AType())
                    {
                        case 1:
                            imageName =
                                        "c2a_source";
                            break;
                        case 2:
                            imageName =
                                        "c2a_target";
                            break;
                        case 3:
                            imageName =
                                        "c2a_source_target";
                            break;
                    }
                }
            }
        }

        return C2aPlugin.getPlugin().getImage(imageName);
    }

    /**
     * Get correct image for Portlet Element, ConcretePortlet
     * 
     * @param element, must not be null.
     * @param defaultValue
     * @return
     */
    public static Image getImage(ConcretePortlet element, String defaultValue)
    {
        // The element's container's container is cast to PortletAppDef, so the element must sit
        // inside a portlet application definition. The C2A info is keyed by the concrete portlet
        // id that C2AModelUtil derives, and only a concrete portlet with a matching Portlet gets a
        // C2A icon.
        String imageName = defaultValue;
        EObject parent = element.eContainer();
        if (parent != null)
        {
            // parent is PortletAppDef
            PortletAppDef appDef = (PortletAppDef)parent.eContainer();
            Portlet portlet = PortletUtil.getPortlet(element, appDef);
            if (portlet != null)
            {
                String id = C2AModelUtil.getConcretePortletId(element, appDef);
                C2APortletInfo info = AbstractC2APortletEnabler.getPortletInfo(ComponentCore.createComponent(ProjectUtilities.getProject(element)), id);
                if (info != null)
                {
                    // 1: source, 2: target, 3: source and target
                    switch (info.getC2AType())
                    {
                        case 1:
                            imageName =
                                        "c2a_source";
                            break;
                        case 2:
                            imageName =
                                        "c2a_target";
                            break;
                        case 3:
                            imageName =
                                        "c2a_source_target";
                            break;
                    }
                }
            }
        }

        return C2aPlugin.getPlugin().getImage(imageName);
    }

    /**
     * Get correct image for component on UI tree menu.
     * 
     * @param element, must be a valid C2AActionNode. Input/Output property.
     * @return
     */
    public static Image getImage(C2AActionNode element)
    {
        // Input actions get the target icon and output actions the source icon; the element and
        // its action info must not be null.
        String imageName = null;
        if (element.getActionInfo().isInput())
        {
            imageName = "dialogs/c2a_enable_action_target";
        }
        else
        {
            imageName = "dialogs/c2a_enable_action_source";
        }

        return C2aPlugin.getPlugin().getImage(imageName);
    }

    /**
     * return def value if the node is not a concrete portlet that can be converted.
     * 
     * @param concretePortlet
     * @param defaultValue
     * @return
     */
    public static Image getImage(Node concretePortlet, String defaultValue)
    {
        // Only a node named exactly "concrete-portlet" whose EMF object can be resolved gets the
        // C2A-aware icon; every other node gets defaultValue.
        String imageName = defaultValue;
        if (concretePortlet.getNodeName().equals(CONCRETE_PORTLET))
        {
            ConcretePortlet p = (ConcretePortlet)C2AUtil.convertToEObject(concretePortlet);
            if (p != null)
                return C2AUtil.getImage(p, imageName);
        }

        return C2aPlugin.getPlugin().getImage(imageName);
    }

    /**
     * Returns the first config param named c2a-action-descriptor, or null when the portlet is null
     * or has no such param.
     */
    public static ConfigParam getWSDLDef(ConcretePortlet concretePortlet)
    {
        if (concretePortlet == null)
            return null;

        Iterator itr = concretePortlet.getConfigParams().iterator();
        ConfigParam param;
        while (itr.hasNext())
        {
            param = (ConfigParam)itr.next();
            if (C2AACTIONDESCRIPTOR.equals(param.getParamName()))
            {
                return param;
            }
        }
        return null;
    }

    /**
     * Return the servlet associated portlet.
     * 
     * @param concretePortlet
     * @return null if can not find matched one.
     */
    public static Servlet getServlet(ConcretePortlet concretePortlet)
    {
        // Walks from the concrete portlet to its PortletAppDef and matching Portlet, then reads
        // the servlet from the project's web.xml model. It returns null if any step finds nothing.
        if (concretePortlet == null)
            return null;

        // parent is PortletAppDef
        EObject parent = concretePortlet.eContainer();
        if (parent == null)
            return null;
        PortletAppDef appDef = (PortletAppDef)parent.eContainer();
        Portlet portlet = PortletUtil.getPortlet(concretePortlet, appDef);
        if (portlet == null)
            return null;

        IVirtualComponent module = ComponentCore.createComponent(ProjectUtilities.getProject(concretePortlet));
        WebArtifactEdit webModel = null;

        // The web edit model is opened for read and disposed in the finally block, including after
        // the early return for a null WebApp.
        webModel = WebArtifactEdit.getWebArtifactEditForRead(module);

        try
        {
            if (webModel == null)
                return null;
            WebApp webApp = webModel.getWebApp();
            if (webApp == null)
                return null;
            return PortletUtil.getServlet(portlet, webApp);

        }
        finally
        {
            if (webModel != null)
                webModel.dispose();
        }
    }

    /**
     * convert a Node to EObject, return null on error.
     * 
     * @param node
     * @return
     */
    public static EObject convertToEObject(Node node)
    {
        // Non-SSE nodes give null. Any exception, such as a node without an EMF2DOMAdapter, is
        // logged and also gives null.
        try
        {
            if (!(node instanceof IDOMNode))
                return null;

            IDOMNode xnode = (IDOMNode)node;
            EMF2DOMAdapter domAdapter = (EMF2DOMAdapter)xnode.getAdapterFor(EMF2DOMAdapter.class);
            return domAdapter.getEObject();
        }
        catch (Exception e)
        {
            C2aPlugin.getLogger().logError("Error occurred updating removed resources: " + e);
            return null;
        }
    }

    public static Node convertToDOMObject(EObject node)
    {
        // Returns null when the EMF object has no EMF2DOMAdapter attached, that is when it is not
        // bound to a DOM node.
        EMF2DOMAdapter idomAdapter = (EMF2DOMAdapter)EcoreUtil.getAdapter(node.eAdapters(), EMF2DOMAdapter.ADAPTER_CLASS);
        if (idomAdapter != null)
        {
            return idomAdapter.getNode();
        }
        return null;
    }

    /**
     * Starts with e itself and walks up the parent chain, comparing node names case-insensitively
     * with containerTag, which must include any prefix. A null tag or no match gives null.
     */
    public static Node findAncestor(Node e, String containerTag)
    {
        if (containerTag == null)
            return null;
        Node element = e;
        while (element != null)
        {
            if (containerTag.equalsIgnoreCase(element.getNodeName()))
                return element;
            element = element.getParentNode();
        }
        return null;
    }

    /**
     * Maps null to the empty string so callers can use the text without a null check.
     */
    public static String convertNull(String text)
    {
        return text == null ? "" : text;
    }

    /**
     * Decides whether a JSF page node can act as a cooperative binding target. Pages that are not
     * JSF always give false. Layout and container tags from the JSF core, html and extension
     * taglibs are excluded by URI plus tag name, while dataTable and column are excluded by local
     * name alone, whatever their taglib.
     */
    public static boolean isJSFBindableTarget(Node target)
    {
        if (!DesignTimeUtil.isJSF(((IDOMNode)target).getModel()))
            return false;
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(target));
        String uri = mapper.getUriForPrefix(target.getPrefix());
        String tagName = target.getLocalName();
        if ("http://java.sun.com/jsf/core".equals(uri) && "view".equals(tagName))
            return false;
        if ("http://java.sun.com/jsf/html".equals(uri) && "form".equals(tagName))
            return false;
        if ("http://java.sun.com/jsf/html".equals(uri) && "panelGrid".equals(tagName))
            return false;
        if ("http://www.ibm.com/jsf/html_extended".equals(uri) && "panelBox".equals(tagName))
            return false;
        if ("http://www.ibm.com/jsf/BrowserFramework".equals(uri) && "bfPanel".equals(tagName))
            return false;
        if ("http://www.ibm.com/jsf/html_extended".equals(uri) && "jspPanel".equals(tagName))
            return false;
        if ("http://www.ibm.com/jsf/html_extended".equals(uri) && "scriptCollector".equals(tagName))
            return false;

        // data tables and columns are not bindable
        if ("dataTable".equals(target.getLocalName()) || "column".equals(target.getLocalName()))
            return false;

        // encode properties always allowed
        if (C2AUtil.isEncodePropertiesTag((IDOMNode)target))
            return true;

        if (C2AUtil.isC2ATag((IDOMNode)target))
            return false;

        // finally, ensure regular JSF tag
        if (JsfComponentUtil.isJsfTag(target))
            return true;
        return false;
    }

    /**
     * Matches the extension case-insensitively against every entry of IConstants.WSDL_EXTENSIONS;
     * a null file gives false.
     */
    public static boolean isWSDLFile(IFile file)
    {
        if (file == null)
            return false;
        String ext = file.getFileExtension();
        String[] wsdls = IConstants.WSDL_EXTENSIONS;
        for (int i = 0; i < wsdls.length; i++)
        {
            if (ext.equalsIgnoreCase(wsdls[i]))
                return true;
        }
        return false;
    }

    /**
     * True only for a JSF page whose active editor selection is a collapsed range, that is a caret
     * position with no text selected.
     */
    public static boolean canUsePortalCommand(IDOMModel model)
    {
        if (model == null)
            return false;

        if (!JsfComponentUtil.isJsfPage(model.getDocument()))
            return false;

        HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
        Range range = domain.getSelectionMediator().getRange();
        if (range == null || !range.getCollapsed())
            return false;
        return true;
    }

    /**
     * @param module
     * @return true if the project has the JSF 2.0 facet.
     */
    public static boolean isJSF20(IVirtualComponent module)
    {
      if (module == null)
        return false;
      IProject project = module.getProject();
      if (project == null)
        return false;

      try
      {
        IFacetedProject fProject = ProjectFacetsManager.create(project);
        if (fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.jsf"))) {
            if (!fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.jsf").getVersion("2.0")))
            return false;
        } else {
            return false;
        }
      }
      catch (CoreException ce)
      {
        return false;
      }

      return true;
    }
}
