/*
 * Builds form bean nodes for a page data model and reads an ID back out of a node tree.
 * createFormBeanPageDataNode makes a node that carries a class name, label and link, and falls
 * back to defaultPageDataNode when the model's file is missing. getPageModelId climbs from any
 * node to its nearest component node and returns that node's instance ID, which for nodes built
 * here equals the label.
 */
package com.ibm.etools.struts.pagedataview.formbean.util;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.pagedataview.formbean.FormBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import org.eclipse.core.resources.IFile;

public class FormBeanModelUtil {

    /**
     * Creates a form bean node under the root of the page data model, or a
     * default node if the model's resource does not exist.
     */
    public static FormBeanPageDataNode createFormBeanPageDataNode(IPageDataNode root, String formBeanType, String label, ILink formBeanHandle) {

        // A null formBeanType becomes an empty class name rather than stopping node creation.
        String className = "";
        if (formBeanType != null) {
            className = formBeanType;
        }
        if (className != null) {

            IFile currentFile = root.getPageDataModel().getResource();

            // A null resource, or one not yet on disk, skips down to the default node.
            if (currentFile != null && currentFile.exists()) {

                boolean existing = false;
                existing = true;
                if (existing) {

                    IPageDataModel pageDataModel = root.getPageDataModel();
                    if (pageDataModel != null) {
                        // The parent is the model's own root, which need not be the root argument
                        // passed in.
                        FormBeanPageDataNode ret = new FormBeanPageDataNode(pageDataModel, pageDataModel.getRoot(), true, formBeanHandle);
                        ret.setClassName(className);
                        ret.setLabel(label);
                        // The label doubles as the instance ID, so a node labelled "loginForm"
                        // later yields "loginForm" from getPageModelId.
                        ret.setInstanceID(label);
                        return ret;
                    }
                }
            }
        }
        return defaultPageDataNode(root);
    }
    
    /**
     * Builds a bare node with no class name, label or link, parented on the given root rather than
     * the model root.
     */
    public static FormBeanPageDataNode defaultPageDataNode(IPageDataNode root) {
        IPageDataModel model = root.getPageDataModel();
        FormBeanPageDataNode ret = new FormBeanPageDataNode(model, root, true);
        return ret;
    }
    
    public static String getPageModelId(IPageDataNode node) {
        // The starting node itself counts if PageDataModelUtil already treats it as a component
        // node.
        while (!PageDataModelUtil.isComponentNode(node)) {
            node = node.getParent();
        }
        
        // A component node of any other type yields null.
        if (node instanceof FormBeanPageDataNode) {
            return ((FormBeanPageDataNode)node).getInstanceID();
        }
        else return null;
    }
}
