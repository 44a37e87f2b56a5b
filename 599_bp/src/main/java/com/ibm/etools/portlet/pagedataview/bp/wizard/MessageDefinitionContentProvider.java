/*
 * Builds a tree from a WSDL message reference. getElements lists the parts of the referenced
 * message, and getChildren and hasChildren descend into each part's XSD type through adapters from
 * XSDAdapterFactory. Children are returned as the adapters' underlying model objects, so when the
 * viewer asks about them next they take the non-Part branches and are adapted again. getParent
 * returns null, so the viewer cannot walk from a node up to its parent. One shared instance is
 * handed out by getInstance.
 */
package com.ibm.etools.portlet.pagedataview.bp.wizard;

import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAdapterFactory;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDBaseAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Tree content provider for the parts of a message reference and their schema contents.
 * 
 */
public class MessageDefinitionContentProvider implements ITreeContentProvider {

	/**
	 * Created on the first getInstance call; the provider keeps no other state, so one instance
	 * can serve any viewer.
	 */
	private static MessageDefinitionContentProvider instance = null;

	public static MessageDefinitionContentProvider getInstance() {
		if (instance == null)
			instance = new MessageDefinitionContentProvider();

		return instance;
	}

	private MessageDefinitionContentProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof Part) {
			Part part = (Part) parentElement;
			// A part declared with a type uses it directly; otherwise the type of its element
			// declaration is used, and if neither resolves the part has no children.
			XSDTypeDefinition typeDef = part.getTypeDefinition();
			if (typeDef == null) {
				XSDElementDeclaration xsdEl = ((Part) parentElement)
						.getElementDeclaration();
				if (xsdEl != null) {
					typeDef = xsdEl.getTypeDefinition();
				}
			}

			if (typeDef != null) {
				ITreeElement adapter = (ITreeElement) XSDAdapterFactory
						.getInstance().adapt(typeDef);
				ITreeElement[] children = adapter.getChildren();
				return children != null ? getTargetArray(children) : null;
			}
			return null;
		} else {
			// Every non-Part element must be an EMF Notifier, or this cast throws.
			Adapter adapter = XSDAdapterFactory.getInstance().adapt(
					(Notifier) parentElement);
			ITreeElement[] children = ((ITreeElement) adapter).getChildren();
			return children != null ? getTargetArray(children) : null;
		}

	}

	/**
	 * Unwraps each adapter to the model object it adapts, keeping length and order; every element
	 * must be an XSDBaseAdapter.
	 */
	private Notifier[] getTargetArray(ITreeElement[] elements) {
		Notifier[] targets = new Notifier[elements.length];
		for (int j = 0; j < targets.length; j++) {
			XSDBaseAdapter xsdAdapter = (XSDBaseAdapter) elements[j];
			targets[j] = xsdAdapter.getTarget();
		}
		return targets;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {

		// Messages are reported as expandable without looking at their parts.
		if (element instanceof Message) {
			return true;
		} else if (element instanceof Part) {
			Part part = (Part) element;
			XSDTypeDefinition typeDef = part.getTypeDefinition();
			if (typeDef == null) {
				XSDElementDeclaration xsdEl = part.getElementDeclaration();
				if (xsdEl != null) {
					typeDef = xsdEl.getTypeDefinition();
				}
			}
			// Only complex types expand here, so a part whose type is simple shows as a leaf even
			// though getChildren would still adapt that type and may return children.
			if (typeDef instanceof XSDComplexTypeDefinition) {
				return true;
			}
			return false;

		} else {
			Adapter adapter = XSDAdapterFactory.getInstance().adapt(
					(Notifier) element);
			return ((ITreeElement) adapter).hasChildren();

		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// The input must be a MessageReference; its message's parts are returned in list order.
		MessageReference ref = (MessageReference) inputElement;
		List parts = ref.getEMessage().getEParts();
		return parts.toArray();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

}
