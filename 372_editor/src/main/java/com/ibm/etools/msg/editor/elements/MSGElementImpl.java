package com.ibm.etools.msg.editor.elements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDFactory;

import com.ibm.etools.msg.editor.commands.CommandFactory;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MSGEditingDomain;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;
import com.ibm.etools.msg.editor.properties.provider.PhysicalFormatExtensionPropertyPagesProvider;

/**
 * A node of the element tree a message set editor shows: it wraps one model object (its data),
 * builds its child nodes from the model's children on demand, and gives the editor its label,
 * image, property pages and the commands that act on it.
 */
public abstract class MSGElementImpl implements IMSGElement, IAdaptable {

    /** Factory of new schema components for the nodes' add commands. */
    protected XSDFactory fXSDFactory = XSDFactory.eINSTANCE;
    private final DomainModel fDomainModel;
    private Object fData;
    private MSGElementImpl fParent;
    private final List fChildren = new ArrayList();
    private final Map fAdapters = new HashMap();

    protected MSGElementImpl(DomainModel domainModel) {
        fDomainModel = domainModel;
    }

    /** A number naming the kind of node; property page providers choose pages by it. */
    public int getNodeID() {
        return -1;
    }

    public DomainModel getDomainModel() {
        return fDomainModel;
    }

    public CommandFactory getCommandFactory() {
        return fDomainModel.getCommandFactory();
    }

    public MSGEditingDomain getEditingDomain() {
        return fDomainModel.getEditingDomain();
    }

    public Object getData() {
        return fData;
    }

    public void setData(Object data) {
        fData = data;
    }

    public IMSGElement getParent() {
        return fParent;
    }

    public MSGElementImpl getParentMSGElement() {
        return fParent;
    }

    public void setParent(MSGElementImpl parent) {
        fParent = parent;
    }

    /** The root of the tree this node hangs in. */
    public MSGElementImpl getRoot() {
        MSGElementImpl node = this;
        while (node.fParent != null) {
            node = node.fParent;
        }
        return node;
    }

    /** The model objects under this node; instanceChildren asks for references to be followed. */
    public List getModelChildren(boolean instanceChildren) {
        return Collections.EMPTY_LIST;
    }

    /** Makes the node for a child model object, or null when the object gets no node. */
    protected MSGElementImpl createChildMSGElement(Object object) {
        return null;
    }

    /** The child nodes, built on first use and kept until removed. */
    public List getChildren() {
        return getRawChildren(false);
    }

    /**
     * Builds the child nodes from the model children while none are cached; instanceChildren asks
     * for references to be followed.
     */
    public List getRawChildren(boolean instanceChildren) {
        if (fChildren.isEmpty()) {
            for (Iterator it = getModelChildren(instanceChildren).iterator(); it.hasNext();) {
                Object child = it.next();
                MSGElementImpl node = child instanceof MSGElementImpl ? (MSGElementImpl) child
                        : child instanceof MXSDElementProxy ? ((MXSDElementProxy) child).createElement() : createChildMSGElement(child);
                if (node != null) {
                    addChild(node);
                }
            }
        }
        return fChildren;
    }

    public List getCachedChildren() {
        return fChildren;
    }

    public boolean hasChildren() {
        return !getChildren().isEmpty();
    }

    public void addChild(MSGElementImpl child) {
        child.setParent(this);
        fChildren.add(child);
        MSGElementImpl root = getRoot();
        if (root instanceof IMSGElementRoot) {
            ((IMSGElementRoot) root).getElementMap().associate(child);
        }
    }

    /** Shows child under this node (e.g. a table root) while it keeps its own parent. */
    public void addParentLessChild(MSGElementImpl child) {
        fChildren.add(child);
    }

    /** Adapters (table tree row, drag and drop ...) come from the factories registered for this class; one per kind is kept. */
    public Object getAdapter(Class adapter) {
        Object result = fAdapters.get(adapter);
        if (result == null) {
            result = Platform.getAdapterManager().getAdapter(this, adapter.getName());
            if (result != null) {
                fAdapters.put(adapter, result);
            }
        }
        return result;
    }

    public void addChildren(List children) {
        for (Iterator it = children.iterator(); it.hasNext();) {
            addChild((MSGElementImpl) it.next());
        }
    }

    public void removeChild(MSGElementImpl child) {
        if (fChildren.remove(child)) {
            child.removeAllChildren();
            MSGElementImpl root = getRoot();
            if (root instanceof IMSGElementRoot) {
                ((IMSGElementRoot) root).getElementMap().disassociate(child);
            }
            child.setParent(null);
        }
    }

    /** Forgets the child nodes; they are built again from the model when next asked for. */
    public void removeAllChildren() {
        for (Iterator it = new ArrayList(fChildren).iterator(); it.hasNext();) {
            removeChild((MSGElementImpl) it.next());
        }
    }

    /** Rebuilds the child nodes from the model. */
    public void refreshChildren() {
        removeAllChildren();
        getChildren();
    }

    protected Image getImageDelegate() {
        return null;
    }

    protected String getTextDelegate() {
        return null;
    }

    public Image getImage() {
        return getImageDelegate();
    }

    public String getText() {
        String text = getTextDelegate();
        return text != null ? text : ""; //$NON-NLS-1$
    }

    public String toString() {
        return getText();
    }

    /** Nodes of a file that cannot be written are read-only. */
    public boolean isEditable() {
        return fDomainModel == null || fDomainModel.getModelFile() == null || !fDomainModel.getModelFile().isReadOnly();
    }

    /** The property pages the given provider has for this kind of node. */
    protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
        return provider.getPropertyPages(this);
    }

    /** Adds this node's property pages under root. */
    public void createPropertyPages(PropertiesPage root) {
        PhysicalFormatExtensionPropertyPagesProvider provider = new PhysicalFormatExtensionPropertyPagesProvider();
        provider.initialize(fDomainModel, "com.ibm.etools.msg.editor.propertyPagesProvider"); //$NON-NLS-1$
        List pages = getPropertyPages(provider);
        for (Iterator it = pages.iterator(); it.hasNext();) {
            root.addChild((PropertiesPage) it.next());
        }
    }

    public List createAddCommands() {
        return Collections.EMPTY_LIST;
    }

    public Object createDeleteActionDelegate() {
        return null;
    }

    public Object createCopyActionDelegate() {
        return null;
    }

    public Object createPasteActionDelegate() {
        return null;
    }
}
