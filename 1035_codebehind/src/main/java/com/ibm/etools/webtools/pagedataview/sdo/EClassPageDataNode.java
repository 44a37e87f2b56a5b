package com.ibm.etools.webtools.pagedataview.sdo;

import java.util.Iterator;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypedElement;

/**
 * Page data node for an SDO (EMF) feature: an attribute, or a reference whose EClass gives the node's
 * children (one per attribute and reference, built on first request). Children are made through the
 * createXxx hooks, so subclasses can put their own node types and bindings in the tree.
 */
public class EClassPageDataNode extends PageDataNode {

	/** The attribute or reference this node stands for (null for a list's row node: see its parent). */
	private final ETypedElement feature;
	/** The binding set for this node; answered for IBindingAttribute.ADAPTER_KEY when set. */
	private IBindingAttribute attributeBinding;
	private boolean childrenPopulated;

	public EClassPageDataNode(IPageDataNode parent, ETypedElement feature) {
		super(parent == null ? null : parent.getPageDataModel(), parent);
		this.feature = feature;
	}

	/** The attribute or reference of this node; a row node of a list has none and answers its list's. */
	public ETypedElement getFeature() {
		if (feature == null && getParent() instanceof EClassPageDataNode)
			return ((EClassPageDataNode) getParent()).getFeature();
		return feature;
	}

	/** The EClass whose features are this node's children: the type of its reference, or null for an attribute. */
	public EClass getEClass() {
		ETypedElement f = getFeature();
		return f instanceof EReference ? ((EReference) f).getEReferenceType() : null;
	}

	public void setAttributeBinding(IBindingAttribute binding) {
		this.attributeBinding = binding;
	}

	public Object getAdapter(Class key) {
		if (key == IBindingAttribute.ADAPTER_KEY && attributeBinding != null)
			return attributeBinding;
		return super.getAdapter(key);
	}

	public EList getChildren() {
		if (!childrenPopulated) {
			childrenPopulated = true;
			populateChildren();
		}
		return super.getChildren();
	}

	public boolean hasChildren() {
		return !getChildren().isEmpty();
	}

	/** Adds one child per attribute and reference of the node's EClass (none for an attribute node). */
	protected void populateChildren() {
		EClass eClass = getEClass();
		if (eClass == null)
			return;
		for (Iterator it = eClass.getEAllAttributes().iterator(); it.hasNext();)
			addChildWithoutNotification(createChildNode(this, (EAttribute) it.next()));
		for (Iterator it = eClass.getEAllReferences().iterator(); it.hasNext();)
			addChildWithoutNotification(createChildNode(this, (EReference) it.next()));
	}

	/** A row node under parent: it stands for one element of the parent's feature. */
	protected EClassPageDataNode createChildNode(IPageDataNode parent) {
		return new EClassPageDataNode(parent, null);
	}

	protected EClassPageDataNode createChildNode(IPageDataNode parent, EAttribute att) {
		return new EClassPageDataNode(parent, att);
	}

	/** A list node for a many-valued reference, a data object node for a single-valued one. */
	protected EClassPageDataNode createChildNode(IPageDataNode parent, EReference ref) {
		return ref.isMany() ? (EClassPageDataNode) createDataListPageDataNode(parent, ref)
				: createDataObjectPageDataNode(parent, ref);
	}

	protected DataListPageDataNode createDataListPageDataNode(IPageDataNode node, EReference reference) {
		return new DataListPageDataNode(node, reference);
	}

	protected DataObjectPageDataNode createDataObjectPageDataNode(IPageDataNode node, EReference reference) {
		return new DataObjectPageDataNode(node, reference);
	}
}
