package com.ibm.etools.siteedit.sitetags.model;

import com.ibm.etools.siteedit.internal.builder.common.TagNode;

import org.w3c.dom.Node;

/**
 * This class creates SiteTagModel corresponds to the node given.
 */
public class SiteTagModelFactory {


    /**
     * Creates model core of SiteTag with nodename.
     * @param nodeName name of the tag.
     * @return a new model, or null if the name is not a SiteEdit tag.
     */
    static protected SiteTagModel createModelCore(String nodeName) {
        if (nodeName == null) {
            return null;
        }
        if (nodeName.equalsIgnoreCase("siteedit:navbar")) { //$NON-NLS-1$
            return new NavBarModel();
        } else if (nodeName.equalsIgnoreCase("siteedit:navtab")) { //$NON-NLS-1$
            return new NavTabModel();
        } else if (nodeName.equalsIgnoreCase("siteedit:navtrail")) { //$NON-NLS-1$
            return new NavTrailModel();
        } else if (nodeName.equalsIgnoreCase("siteedit:sitemap")) { //$NON-NLS-1$
            return new NavSiteMapModel();
        } else if (nodeName.equalsIgnoreCase("siteedit:navmenu")) { //$NON-NLS-1$
            return new NavMenuModel();
        }
        return null;
    }

    /**
     * Creates model corresponds to the node given.
     * SiteTagModel will have getAttribute interface that gets Attribute values in several ways.
     * @param node DOM nodes which represens an existing SiteEdit tag.
     * @return model class for the input node.
     */
    public static SiteTagModel createModel(Node node) {
        if (node == null) {
            return null;
        }
        // The node name picks the subclass, so a Node whose name matches is wrapped even if it is
        // not an IDOMElement; setNode skips the assertion in the Node constructor.
        SiteTagModel model = createModelCore(node.getNodeName());
        if (model != null) {
            model.setNode(node);
            return model;
        }
        return null;
    }

    /**
     * Creates model corresponds to the node given.
     * SiteTagModel will have getAttribute interface that gets Attribute values in several ways.
     * @param node a TagNode which represens an existing SiteEdit tag.
     * @return model class for the input node.
     */
    public static SiteTagModel createModel(TagNode node) {
        if (node == null) {
            return null;
        }
        // TagNode models are bound through setTagNode, so their Node stays null and
        // getNavigationTagType reports UNKNOWN for them.
        SiteTagModel model = createModelCore(node.getTagName());
        if (model != null) {
            model.setTagNode(node);
            return model;
        }
        return null;
    }
}
