/*
 * Presents a DOM document as the root content of a layout editor. setModel stores the document
 * and, when it is a structured-model node, makes sure the model's factory registry holds both the
 * sub-model adapter factory and the attribute view provider factory. getModelChildren offers
 * either the first "layout" element alone or, if there is none, the children of the document
 * element. createChild wraps text nodes in TextEditPart and every other node in LayoutEditPart. A
 * LayoutModelEditPolicy is installed under the "input char" role.
 */
package com.ibm.etools.siteedit.layout.editpart;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.editparts.AbstractEditPart;
import com.ibm.etools.siteedit.layout.proppage.LayoutAttributeViewProviderFactory;
import com.ibm.etools.webedit.editpart.DocumentEditPart;
import com.ibm.etools.webedit.editpart.TextEditPart;
import com.ibm.sed.model.FactoryRegistry;
import com.ibm.sed.model.IFactoryRegistry;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayoutModelEditPart extends DocumentEditPart {
	private Document document;

	/**
	 * The part is chosen by DOM node type. The cast assumes each model child is a Node, which
	 * holds for everything getModelChildren returns.
	 */
	protected EditPart createChild(Object element) {
		EditPart child = null;
		Node node = (Node) element;
		if (node.getNodeType() == Node.TEXT_NODE) {
			child = new TextEditPart();
		}
		else {
			child = new LayoutEditPart();
		}
		child.setModel(element);
		
		return child;
	}

	protected void createEditPolicies() {
		EditPolicy policy = new LayoutModelEditPolicy();
		policy.setHost(this);
		((AbstractEditPart) this).installEditPolicy("input char", policy);
	}

	/**
	 * Returns the field set by setModel, so getModelChildren sees the document cast there; it
	 * stays null until setModel runs.
	 */
	public Object getModel() {
		return document;
	}

	/**
	 * Example: a document with two layout elements yields a one-item list holding the first one. A
	 * document with none yields every direct child of its root element. The result is null only
	 * when the child list itself is null.
	 */
	protected List getModelChildren() {
		List ret = null;
		Document doc = (Document) getModel();
		NodeList bl = doc.getElementsByTagName(getBodyElementName());
		if (bl != null && bl.getLength() > 0) {
			Node body = bl.item(0);
			ret = new Vector(1);
			ret.add(body);
		}
		else {
			Node de = doc.getDocumentElement();
			// A document without a root element falls back to the document node's own children.
			if (de == null) de = doc;
			NodeList list = de.getChildNodes();
			if (list == null) return null;
			int size = list.getLength();
			ret = new ArrayList(size);
			for (int i = 0; i < size; i++) {
				ret.add(list.item(i));
			}
		}
		return ret;
	}

	/**
	 * Each factory is added only when getFactoryFor finds none for its class, so repeated calls on
	 * one model add no duplicates. A document that is not an XMLNode is stored without touching
	 * any registry. The sub-model factory gets the model's base location, against which areapart
	 * content paths are resolved later.
	 */
	public void setModel(Object document) {
		this.document = (Document) document;
		if (document instanceof XMLNode) {
			StructuredModel model = ((XMLNode) document).getModel();
			IFactoryRegistry fr = model.getFactoryRegistry();
			// A model without a registry gets a new one attached, so the factories have a place to
			// live.
			if (fr == null) {
				fr = new FactoryRegistry();
				model.setFactoryRegistry(fr);
			}
			if (fr.getFactoryFor(layoutSubModelAdapterClass != null ? layoutSubModelAdapterClass : (layoutSubModelAdapterClass = loadClass("com.ibm.etools.siteedit.layout.editpart.LayoutSubModelAdapter"))) == null) { //$NON-NLS-1$
				fr.addFactory(new LayoutSubModelAdapterFactory(model.getBaseLocation()));
			}
			if (fr.getFactoryFor(layoutAttributeViewProviderClass != null ? layoutAttributeViewProviderClass : (layoutAttributeViewProviderClass = loadClass("com.ibm.etools.siteedit.layout.proppage.LayoutAttributeViewProvider"))) == null) { //$NON-NLS-1$
				fr.addFactory(new LayoutAttributeViewProviderFactory());
			}
		}
	}
	
	public void updateVisualPart(boolean needChildren, boolean useDirtyFlag) {
		super.updateVisual(needChildren, useDirtyFlag);
	}
	
	/**
	 * Names the element that becomes the single top child; override to change it.
	 */
	protected String getBodyElementName() {
		return "layout";
	}
	static Class layoutSubModelAdapterClass;
	static Class layoutAttributeViewProviderClass;
	/**
	 * Resolves a class by name for the lazily filled static fields and turns a missing class into
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
