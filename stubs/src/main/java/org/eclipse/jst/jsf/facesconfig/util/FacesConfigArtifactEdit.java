// Stand-in for JSF Tools' faces-config edit facade (org.eclipse.jst.jsf.facesconfig.util, which no registry
// serves): the file read from the web module's content root into the faces-config model (the elements
// its callers walk and change), and on save the model's changes written back into the same document,
// leaving the elements the model does not hold as they were.
package org.eclipse.jst.jsf.facesconfig.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FacesConfigArtifactEdit {

	private final IFile file;
	private final Document document;
	private final FacesConfigType facesConfig;
	private final URI facesConfigURI;
	/** The element each model object was read from or last written to. */
	private final Map<EObject, Element> elements = new HashMap<EObject, Element>();
	private boolean dirty;

	private FacesConfigArtifactEdit(IFile file, String sFileURI) {
		this.file = file;
		this.facesConfigURI = URI.createURI(sFileURI);
		Document doc = null;
		FacesConfigType config = null;
		try {
			InputStream in = file.getContents(true);
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// the DOCTYPE of JSF 1.x files names a DTD on the web; it is not fetched
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
				doc = factory.newDocumentBuilder().parse(in);
				config = (FacesConfigType) read(doc.getDocumentElement(), FacesConfigPackage.eINSTANCE.getFacesConfigType());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			doc = null;
			config = null;
		}
		this.document = doc;
		this.facesConfig = config;
		if (config != null) {
			config.eAdapters().add(new EContentAdapter() {
				public void notifyChanged(Notification notification) {
					super.notifyChanged(notification);
					if (!notification.isTouch())
						dirty = true;
				}
			});
		}
	}

	/**
	 * A read-only edit of the faces-config file at sFileURI (relative to the web content root, e.g.
	 * "WEB-INF/faces-config.xml"), or null when the project has no web module or no such file.
	 */
	public static FacesConfigArtifactEdit getFacesConfigArtifactEditForRead(IProject project, String sFileURI) {
		IFile file = getFile(project, sFileURI);
		return file == null ? null : new FacesConfigArtifactEdit(file, sFileURI);
	}

	/**
	 * An edit of the faces-config file at sFileURI (relative to the web content root) whose changes
	 * {@link #save(IProgressMonitor)} writes back, or null when the project has no web module or no
	 * such file.
	 */
	public static FacesConfigArtifactEdit getFacesConfigArtifactEditForWrite(IProject project, String sFileURI) {
		return getFacesConfigArtifactEditForRead(project, sFileURI);
	}

	private static IFile getFile(IProject project, String sFileURI) {
		IVirtualComponent component = project == null ? null : ComponentCore.createComponent(project);
		IFile file = component == null ? null : component.getRootFolder().getFile(sFileURI).getUnderlyingFile();
		return file == null || !file.exists() ? null : file;
	}

	/** The root <faces-config> element, or null when the file could not be read. */
	public FacesConfigType getFacesConfig() {
		return facesConfig;
	}

	/** The faces-config file this edit reads (and on save writes). */
	public IFile getFile() {
		return file;
	}

	/** The URI of the file this edit reads, as given (relative to the web content root). */
	public URI getFacesConfigURI() {
		return facesConfigURI;
	}

	public void dispose() {
	}

	/** Writes the model into the file when it changed since it was read or last saved. */
	public void saveIfNecessary(IProgressMonitor monitor) {
		if (dirty)
			save(monitor);
	}

	/** Writes the model into the file. */
	public void save(IProgressMonitor monitor) {
		if (facesConfig == null)
			return;
		try {
			write(facesConfig, document.getDocumentElement());
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			DocumentType doctype = document.getDoctype();
			if (doctype != null) {
				if (doctype.getPublicId() != null)
					transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, doctype.getPublicId());
				if (doctype.getSystemId() != null)
					transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doctype.getSystemId());
			}
			if (document.getXmlEncoding() != null)
				transformer.setOutputProperty(OutputKeys.ENCODING, document.getXmlEncoding());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(document), new StreamResult(out));
			file.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, monitor);
			dirty = false;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The XML element name a feature stands for. */
	private static String elementName(EStructuralFeature feature) {
		return feature.getEAnnotation(FacesConfigPackage.Impl.ELEMENT).getDetails().get("name"); //$NON-NLS-1$
	}

	/** The XML attribute name an attribute feature stands for, or null for the element's text. */
	private static String attributeName(EStructuralFeature feature) {
		org.eclipse.emf.ecore.EAnnotation annotation = feature.getEAnnotation(FacesConfigPackage.Impl.ATTRIBUTE);
		return annotation == null ? null : annotation.getDetails().get("name"); //$NON-NLS-1$
	}

	private EObject read(Element element, EClass eClass) {
		EObject object = FacesConfigFactory.eINSTANCE.create(eClass);
		elements.put(object, element);
		for (Iterator it = eClass.getEAllStructuralFeatures().iterator(); it.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) it.next();
			if (feature instanceof EAttribute) {
				String attribute = attributeName(feature);
				if (attribute == null)
					object.eSet(feature, element.getTextContent().trim());
				else if (element.hasAttribute(attribute))
					object.eSet(feature, EcoreUtil.createFromString(((EAttribute) feature).getEAttributeType(), element.getAttribute(attribute).trim()));
				continue;
			}
			EReference reference = (EReference) feature;
			for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && elementName(reference).equals(((Element) n).getTagName())) {
					EObject child = read((Element) n, reference.getEReferenceType());
					if (reference.isMany()) {
						((EList) object.eGet(reference)).add(child);
					} else {
						object.eSet(reference, child);
						break;
					}
				}
			}
		}
		return object;
	}

	/** Brings the element (and its children the model holds) in line with the object. */
	private void write(EObject object, Element element) {
		EClass eClass = object.eClass();
		List features = eClass.getEAllStructuralFeatures();
		for (Iterator it = features.iterator(); it.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) it.next();
			if (feature instanceof EAttribute) {
				String attribute = attributeName(feature);
				if (attribute == null) {
					Object text = object.eGet(feature);
					element.setTextContent(text == null ? "" : text.toString()); //$NON-NLS-1$
				} else if (object.eIsSet(feature)) {
					element.setAttribute(attribute, EcoreUtil.convertToString(((EAttribute) feature).getEAttributeType(), object.eGet(feature)));
				} else {
					element.removeAttribute(attribute);
				}
				continue;
			}
			EReference reference = (EReference) feature;
			String name = elementName(reference);
			List children = new ArrayList();
			if (reference.isMany())
				children.addAll((List) object.eGet(reference));
			else if (object.eGet(reference) != null)
				children.add(object.eGet(reference));
			List<Element> kept = new ArrayList<Element>();
			for (Iterator c = children.iterator(); c.hasNext();) {
				EObject child = (EObject) c.next();
				Element childElement = elements.get(child);
				if (childElement == null || childElement.getParentNode() != element) {
					if (childElement == null) {
						childElement = document.createElement(name);
						elements.put(child, childElement);
					}
					element.insertBefore(childElement, followingSibling(element, features, features.indexOf(reference)));
				}
				kept.add(childElement);
				write(child, childElement);
			}
			for (Node n = element.getFirstChild(); n != null;) {
				Node next = n.getNextSibling();
				if (n instanceof Element && name.equals(((Element) n).getTagName()) && !kept.contains(n))
					element.removeChild(n);
				n = next;
			}
		}
	}

	/**
	 * The child before which an element of the feature at index goes: the first child standing for a
	 * later feature, or null (append) when there is none.
	 */
	private static Node followingSibling(Element element, List features, int index) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			for (int i = index + 1; i < features.size(); i++) {
				EStructuralFeature later = (EStructuralFeature) features.get(i);
				if (later instanceof EReference && elementName(later).equals(((Element) n).getTagName()))
					return n;
			}
		}
		return null;
	}
}
