package com.ibm.etools.jsf.client.pagedata.model;

import com.ibm.etools.jsf.client.ODCBFToolsPlugin;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ContainedTypePageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Abstract superclass for client data PageData nodes.
 */
public abstract class ODCPageDataNode 
        extends PageDataNode 
        implements IODCPageDataNode {
    
    /**
     * Label returned by getLogicalName when the node has no structural feature; it also heads
     * getUIName in that case.
     */
    public static final String LABEL_UNBOUND = 
                    ResourceHandler.getString("_UI_ODC_TOOLS_ODCPageDataNode.Unbound_1"); //$NON-NLS-1$
    public static final String LABEL_UNKNOWN = 
                    ResourceHandler.getString("_UI_ODC_TOOLS_ODCPageDataNode.Unknown_2"); //$NON-NLS-1$

    /**
     * Shared code generation model factory.
     */
    private static ODCCodeGenModelFactory codeGenModelFactory;

    /**
     * Updated flag.
     */
    private boolean updated;
    /**
     * This node's EStructuralFeature.
     */
    protected EStructuralFeature eStrFeature;
    /**
     * Reference to the featureMap associated with this node.
     */
    protected Element sfMap;

    /**
     * The child list the subclasses fill (the old base's children field): the base node's live child list.
     */
    protected List children = super.getChildren();

    /**
     * Cached runtime class name.
     */
    private String classNameCache;

    /**
     * Constructor that sets the parent PageData node during initialization.
     * @param pageDataModel
     * @param parent
     * @param node
     * @param eStrFeature
     * @param classMap
     */
    public ODCPageDataNode(IPageDataModel pageDataModel, IPageDataNode parent, IDOMNode node, EStructuralFeature eStrFeature, Element classMap) {
        super(pageDataModel, parent, node);
        // Children are built on the first getChildren or hasChildren call, not here; updated stays
        // false until populateChildren reports success.
        this.updated = false; // lazy initialization of children
        this.eStrFeature = eStrFeature;
        // Null when classMap or eStrFeature is null or no EFeatureMap matches, which makes
        // isExported false and sends isPrimary to the collection-type rule.
        this.sfMap = findAttrMap(classMap, eStrFeature);
        this.classNameCache = null;
        
        this.setSelected(false);
    }

    /**
     * Constructor that sets the parent PageData node during initialization.
     * @param pageDataModel
     * @param parent
     * @param featureMap
     */
    public ODCPageDataNode(IPageDataModel pageDataModel, IPageDataNode parent, Element featureMap) {
        super(pageDataModel, parent, null);
        // A node built straight from a featureMap has no eStrFeature, so it has nothing to
        // populate lazily; it reads as unbound and single-valued.
        this.updated = true; // lazy initialization of children not needed
        this.sfMap = featureMap;
        this.classNameCache = null;
    }

    public Object getAdapter(Class clazz) {
        if (clazz.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
            // Non-exported nodes get no UI attribute here and fall through to the superclass
            // lookup.
            if (this.isExported()) {
                return ODCDataUIAttribute.getInstance();
            }
        } else if (clazz.equals(IBindingAttribute.ADAPTER_KEY)) {
            return ODCBindingAttribute.getInstance();
        }
        return super.getAdapter(clazz);
    }

    /**
     * @see IPageDataNode#copy()
     */
    public IPageDataNode copy() {
        // Always yields an ODCModelPageDataNode sharing this node's model, parent and DOM node,
        // whatever the concrete subclass is.
        return new ODCModelPageDataNode(getPageDataModel(), getParent(), (IDOMNode) getDOMNode());
    }

    /**
     * @see IPageDataNode#refresh(IDOMNode,Object,Object,Object)
     */
    public boolean refresh(IDOMNode docNode, Object parentData, Object data, Object moreData) {
        // Client data nodes never refresh from the document in place; false is always reported.
        return false;
    }

    public EList getChildren() {
        if (!this.updated) {
            // If populateChildren returns false, the flag stays false and the next call tries
            // again.
            this.updated = this.populateChildren();
            // Only getChildren marks the node selected; hasChildren populates without selecting.
            this.setSelected(true);
        }
        return super.getChildren();
    }

    public boolean hasChildren() {
        if (!this.updated) {
            this.updated = this.populateChildren();
        }
        return super.hasChildren();
    }

    /**
     * @see IPageDataNode#getDataCategory()
     */
    public String getDataCategory() {
        return "Client Side";
    }

    /**
     * @see IPageDataNode#getUIName()
     */
    public String getUIName() {
        StringBuffer displayName = new StringBuffer();
        // For example, a feature "name" of short type "String" with upper bound -1 shows as "name
        // (String[])".
        displayName.append(this.getLogicalName()).append(" (");
        displayName.append(getShortTypeName());
        if (getCollectionType() != 0) {
            displayName.append("[]");
        }
        displayName.append(')');
        return displayName.toString();
    }

    /**
     * @return The logical feature name.  Returns LABEL_UNBOUND if this
     * node is not associated with a logical feature.
     */
    public String getLogicalName() {
        if (this.eStrFeature != null) {
            return this.eStrFeature.getName();
        }
        return LABEL_UNBOUND;
    }
    
    public Image getIcon() {
        // Type 1 and 2 pick distinct icons; any other value, including the 0 from a root without a
        // client parent, uses the model icon.
        int type = this.getServerDataType();
        if (type == 1) {
            return ODCBFToolsPlugin.getDefault().getImage("obj16/jbproperty"); //$NON-NLS-1$
        }
        if (type == 2) {
            return ODCBFToolsPlugin.getDefault().getImage("obj16/recordfield"); //$NON-NLS-1$
        }
        return ODCBFToolsPlugin.getDefault().getImage("obj16/model_obj"); //$NON-NLS-1$
    }
    
    public String getRuntimeClass() {
        // A null result is not cached, so the server lookup repeats until a runtime type is found;
        // setDirty does not clear this cache.
        if (this.classNameCache == null) {
            IPageDataNode serverData = ODCPDUtil.findServerDataNode(this);
            if (serverData != null) {
                IBindingAttribute adapter = (IBindingAttribute) serverData.getAdapter(IBindingAttribute.ADAPTER_KEY);
                this.classNameCache = adapter.getRuntimeType(serverData);
            }
        }
        return this.classNameCache;
    }

    /**
     * @return The collection type of this node: 1 if the underlying
     * {@link org.eclipse.emf.ecore.EStructuralFeature} is multi-valued (upper bound
     * greater than one or unbounded), otherwise 0.
     */
    public int getCollectionType() {
        int result = 0;
        if (this.eStrFeature != null) {
            int ubound = this.eStrFeature.getUpperBound();
            // EMF uses -1 for an unbounded upper bound, so both that and values above one count as
            // collections; bound 1 or 0 does not.
            if (ubound > 1 || ubound < 0) {
                result = 1;
            }
        }
        return result;
    }

    /**
     * @return This node's EObject, which is the EStructuralFeature of this node.
     */
    public EObject getEObject() {
        return (EObject) this.eStrFeature;
    }

    /**
     * @return This node's EStructuralFeature, which can be null.
     */
    public EStructuralFeature getEFeature() {
        return this.eStrFeature;
    }

    /**
     * @return If this node has a featureMap, true when its "iD" attribute is "true".
     * Without a featureMap, true only if this node is not a collection.
     */
    public boolean isPrimary() {
        if (this.sfMap != null) {
            // With a featureMap present, only the attribute decides; a missing attribute gives ""
            // and so false.
            return "true".equals(this.sfMap.getAttribute("iD"));
        } else if (getCollectionType() == 0) {
            return true;
        } 
        return false;
    }

    /**
     * @return True if this node has a featureMap that is attached to a parent node.
     */
    public boolean isExported() {
        // A featureMap detached from its document tree no longer counts as exported.
        return (this.sfMap != null && sfMap.getParentNode() != null);
    }

    public String getExpression() {
        return "";
    }

    protected abstract boolean populateChildren();

    /**
     * Returns the treat-as type.
     * @return int The server data type of the parent client data node, or 0 if the
     * parent is not a client data node.
     */
    public int getServerDataType() {
        IPageDataNode parentNode = getParent();
        if (parentNode instanceof ODCPageDataNode) {
            // Recurses up the parent chain; a subclass at the top must override this to supply a
            // non-zero type.
            return ((ODCPageDataNode) parentNode).getServerDataType();
        }
        return 0;
    }
    
    /**
     * Returns the server-side data associated with this (client-side) node.
     * @return Server-side data or null if there is no server-side data.
     */
    public IPageDataNode getServerData() {
        IPageDataNode result = null;
        
        IPageDataNode parentNode = getParent();
        // Recursion ends at a non-client parent; the matching chain must come from a subclass
        // override higher up.
        if (!(parentNode instanceof ODCPageDataNode)) {
            return null;
        }
        
        IPageDataNode serverContainer = ((ODCPageDataNode) parentNode).getServerData();
        List fields = null;
        if (serverContainer != null) {
            fields = serverContainer.getChildren();
        }
        if (fields == null) {
            return null;
        }
        int fieldCount = fields.size();
        // a contained type node wraps the actual fields
        if (fieldCount > 0 && fields.get(0) instanceof ContainedTypePageDataNode) {
            fields = ((IPageDataNode) fields.get(0)).getChildren();
            fieldCount = fields.size();
        }
        String containerFieldName = this.getLogicalName();
        for (int i = 0; i < fieldCount; i++) {
            IPageDataNode pdn = (IPageDataNode) fields.get(i);
            // Matches by logical name, so an unbound node looks for a field named LABEL_UNBOUND;
            // the first match wins.
            if (containerFieldName.equals(ODCPDUtil.getNodeName(pdn))) {
                result = pdn;
                break;
            }
        }
        
        return result;
    }

    /**
     * Searches only grandchildren of gModel, not deeper; returns the first EClassMap whose
     * eclass_name equals the class name.
     */
    protected Element findClassMap(Element gModel, EClass eClass) {
        if (gModel == null || eClass == null) {
            return null;
        }
        String eClassName = eClass.getName();
        Node kid = gModel.getFirstChild();
        // iterate through all top-level children
        while (kid != null) {
            // we're only interested in element nodes
            if (kid.getNodeType() != Node.ELEMENT_NODE) {
                kid = kid.getNextSibling();
                continue;
            }
            Node child = kid.getFirstChild();
            // iterate through all children of the root grandchild
            while (child != null) {
                if ("EClassMap".equals(child.getNodeName()) && (child.getNodeType() == Node.ELEMENT_NODE)) {
                    Element candidate = (Element) child;
                    String candidateName = candidate.getAttribute("eclass_name");
                    if (eClassName.equals(candidateName)) {
                        return candidate;
                    }
                }
                child = child.getNextSibling();
            }
            kid = kid.getNextSibling();
            
        }

        return null;
    }

    protected Element findAttrMap(Element classMap, EStructuralFeature eFeature) {

        if (classMap == null || eFeature == null) {
            return null;
        }

        String eFeatureName = eFeature.getName();

        Node child = classMap.getFirstChild();
        while (child != null) {
            if ("EFeatureMap".equals(child.getNodeName()) && (child.getNodeType() == Node.ELEMENT_NODE)) {
                Element candidate = (Element) child;
                String candidateName = candidate.getAttribute("efeature_name");
                // matches either the plain name or the name followed by '('
                if (eFeatureName.equals(candidateName) || (candidateName.startsWith(eFeatureName) && (candidateName.charAt(eFeatureName.length()) == '('))) {
                    return candidate;
                }
            }
            child = child.getNextSibling();
        }
        
        return null;
    }

    public void setDirty() {
        // Forces children to be rebuilt on the next getChildren or hasChildren call.
        this. updated = false;
    }
    
    public ICodeGenModelFactory getCodeGenModelFactory() {
        // Created lazily and shared by all nodes through a static field with no synchronization.
        if (codeGenModelFactory == null) {
            codeGenModelFactory = new ODCCodeGenModelFactory();
        }
        return codeGenModelFactory;
    }

    public abstract int getDataType();

    /**
     * @return The short name for the type of this node.
     */
    public abstract String getShortTypeName();

    /**
     * @return The type of this node.
     */
    public abstract String getType();
    
}
