package com.ibm.etools.webservice.consumption.url.model;

import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.BasicProperty;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The URL service model's entry in the web service model: it holds the view model the URL service
 * is described in (its ServiceElement with URLs, operations and parameters) and the schema
 * namespace table (namespace URI to NamespaceTableEntry). Written for the URL tasks that read it
 * (UpdateModelWithURLInfoTask, BuildWSDLModelTask) and the URL configuration page that fills it
 * (create, setViewModel, setNamespaces).
 */
public class URLRootElement extends BasicElement {

	// Name of the element
	public static final String urlRootName = "urlRootElement"; //$NON-NLS-1$
	// Relationship names of the element under the model's root (containment)
	public static final String urlRootRelName = "urlRootRel"; //$NON-NLS-1$
	public static final String urlRootParentRel = "urlRootParentRel"; //$NON-NLS-1$

	private static final String VIEW_MODEL = "viewModel"; //$NON-NLS-1$
	private static final String NAMESPACES = "namespaces"; //$NON-NLS-1$

	public URLRootElement(String name, Model model) {
		super(name, model);
	}

	/**
	 * The URL root element of the model, created under the model's root (the web service element
	 * when the model is empty) if there is none yet.
	 */
	public static URLRootElement create(Model model) {
		Element modelRoot = model.getRootElement();
		if (modelRoot == null)
			modelRoot = WebServiceElement.getWebServiceElement(model);
		URLRootElement root = getRootElement(model);
		if (root != null)
			return root;
		root = new URLRootElement(urlRootName, model);
		root.connect(modelRoot, urlRootParentRel, urlRootRelName);
		return root;
	}

	/**
	 * The URL root element of the model, or null if there is none.
	 */
	public static URLRootElement getRootElement(Model model) {
		Element modelRoot = model.getRootElement();
		if (modelRoot == null)
			return null;
		Enumeration e = modelRoot.getElements(urlRootRelName);
		return e.hasMoreElements() ? (URLRootElement) e.nextElement() : null;
	}

	public void setViewModel(Model viewModel) {
		setProperty(new BasicProperty(VIEW_MODEL, viewModel));
	}

	public Model getViewModel() {
		return (Model) getPropertyAsObject(VIEW_MODEL);
	}

	/**
	 * @param namespaces namespace URI (String) to its NamespaceTableEntry
	 */
	public void setNamespaces(Hashtable namespaces) {
		setProperty(new BasicProperty(NAMESPACES, namespaces));
	}

	public Hashtable getNamespaces() {
		return (Hashtable) getPropertyAsObject(NAMESPACES);
	}
}
