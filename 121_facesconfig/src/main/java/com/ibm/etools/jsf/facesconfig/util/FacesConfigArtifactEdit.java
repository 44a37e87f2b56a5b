package com.ibm.etools.jsf.facesconfig.util;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An edit of one faces-config file of a web project: the file's model (read once and shared by all
 * edits of the file that are open, so an object found through one edit is the one another edit
 * changes), and on save the model's changes written back into the file, leaving the elements the
 * model does not break down as they were. Each edit must be disposed; the model is read anew once
 * the last edit of the file is disposed.
 */
public class FacesConfigArtifactEdit {

	/** The open models, by file. */
	private static final Map models = new HashMap();

	/** One file's model, its document and the element each model object stands for. */
	private static final class Model {
		final IFile file;
		final Document document;
		final Resource resource;
		final FacesConfigType facesConfig;
		final Map elements = new HashMap();
		int edits;
		boolean dirty;

		Model(IFile file) throws Exception {
			this.file = file;
			InputStream in = file.getContents(true);
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				// the DOCTYPE of JSF 1.x files names a DTD on the web; it is not fetched
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
				document = factory.newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
			facesConfig = (FacesConfigType) read(document.getDocumentElement(), FacesConfigPackage.eINSTANCE.getFacesConfigType());
			resource = new ResourceImpl(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
			resource.getContents().add(facesConfig);
			facesConfig.eAdapters().add(new EContentAdapter() {
				public void notifyChanged(Notification notification) {
					super.notifyChanged(notification);
					if (!notification.isTouch())
						dirty = true;
				}
			});
		}

		private EObject read(Element element, EClass eClass) {
			EObject object = FacesConfigFactory.eINSTANCE.create(eClass);
			elements.put(object, element);
			for (Iterator it = eClass.getEAllStructuralFeatures().iterator(); it.hasNext();) {
				EStructuralFeature feature = (EStructuralFeature) it.next();
				String name = FacesConfigPackage.Impl.getElementName(feature);
				for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (!isElement(n, name))
						continue;
					if (feature instanceof EReference) {
						((EList) object.eGet(feature)).add(read((Element) n, ((EReference) feature).getEReferenceType()));
					} else if (FacesConfigPackage.Impl.isKept(feature)) {
						((EList) object.eGet(feature)).add(n);
					} else {
						object.eSet(feature, n.getTextContent().trim());
						break;
					}
				}
			}
			return object;
		}

		/** Brings the element (and the children the model holds) in line with the object. */
		void write(EObject object, Element element) {
			String[] content = FacesConfigPackage.Impl.getContent(object.eClass());
			for (Iterator it = object.eClass().getEAllStructuralFeatures().iterator(); it.hasNext();) {
				EStructuralFeature feature = (EStructuralFeature) it.next();
				if (FacesConfigPackage.Impl.isKept(feature))
					continue;
				String name = FacesConfigPackage.Impl.getElementName(feature);
				List kept = new ArrayList();
				if (feature instanceof EReference) {
					for (Iterator c = ((List) object.eGet(feature)).iterator(); c.hasNext();) {
						EObject child = (EObject) c.next();
						Element childElement = (Element) elements.get(child);
						if (childElement == null) {
							childElement = createElement(element, name);
							elements.put(child, childElement);
						}
						// an element already in place stays there; a new one goes after the last one kept
						if (childElement.getParentNode() != element)
							element.insertBefore(childElement, following(element, content, name, kept));
						kept.add(childElement);
						write(child, childElement);
					}
				} else {
					Object value = object.eGet(feature);
					if (value != null) {
						Element text = null;
						for (Node n = element.getFirstChild(); n != null && text == null; n = n.getNextSibling())
							if (isElement(n, name))
								text = (Element) n;
						if (text == null) {
							text = createElement(element, name);
							element.insertBefore(text, following(element, content, name, kept));
						}
						text.setTextContent(value.toString());
						kept.add(text);
					}
				}
				for (Node n = element.getFirstChild(); n != null;) {
					Node next = n.getNextSibling();
					if (isElement(n, name) && !kept.contains(n))
						element.removeChild(n);
					n = next;
				}
			}
		}

		/** A new child element of the parent, in the parent's namespace and with its prefix. */
		private Element createElement(Element parent, String name) {
			String prefix = parent.getPrefix();
			return document.createElementNS(parent.getNamespaceURI(), prefix == null ? name : prefix + ':' + name);
		}

		/**
		 * The child before which the next element of the given name goes: the one after the last
		 * already placed, else the first child element the DTD puts after that name, else null
		 * (append).
		 */
		private static Node following(Element element, String[] content, String name, List placed) {
			if (!placed.isEmpty())
				return ((Node) placed.get(placed.size() - 1)).getNextSibling();
			List later = Arrays.asList(content).subList(Arrays.asList(content).indexOf(name) + 1, content.length);
			for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element && later.contains(localName(n)))
					return n;
			return null;
		}

		void save(IProgressMonitor monitor) {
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
	}

	private static String localName(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}

	private static boolean isElement(Node n, String name) {
		return n instanceof Element && name.equals(localName(n));
	}

	private Model model;

	private FacesConfigArtifactEdit(Model model) {
		this.model = model;
	}

	/**
	 * An edit of the faces-config file at sFileURI (relative to the web content root, e.g.
	 * "WEB-INF/faces-config.xml"), or null when the project has no web module, no such file, or the
	 * file cannot be read.
	 */
	public static FacesConfigArtifactEdit getFacesConfigArtifactEditForRead(IProject project, String sFileURI) {
		IVirtualComponent component = project == null ? null : ComponentCore.createComponent(project);
		IFile file = component == null ? null : component.getRootFolder().getFile(sFileURI).getUnderlyingFile();
		if (file == null || !file.exists())
			return null;
		synchronized (models) {
			Model model = (Model) models.get(file);
			if (model == null) {
				try {
					model = new Model(file);
				} catch (Exception e) {
					return null;
				}
				models.put(file, model);
			}
			model.edits++;
			return new FacesConfigArtifactEdit(model);
		}
	}

	/**
	 * Like {@link #getFacesConfigArtifactEditForRead(IProject, String)}; the changes made through
	 * the model are written by {@link #save(IProgressMonitor)}.
	 */
	public static FacesConfigArtifactEdit getFacesConfigArtifactEditForWrite(IProject project, String sFileURI) {
		return getFacesConfigArtifactEditForRead(project, sFileURI);
	}

	/** The root &lt;faces-config&gt; element of the file. */
	public FacesConfigType getFacesConfig() {
		return model.facesConfig;
	}

	/** The EMF resource holding the model (its URI is the file's platform URI). */
	public Resource getDeploymentDescriptorResource() {
		return model.resource;
	}

	/** The faces-config file. */
	public IFile getFile() {
		return model.file;
	}

	/** Writes the model into the file. */
	public void save(IProgressMonitor monitor) {
		model.save(monitor);
	}

	/** Writes the model into the file when it changed since it was read or last saved. */
	public void saveIfNecessary(IProgressMonitor monitor) {
		if (model.dirty)
			model.save(monitor);
	}

	/** Releases the edit; once no edit of the file is open, the model is dropped. */
	public void dispose() {
		if (model == null)
			return;
		synchronized (models) {
			if (--model.edits == 0)
				models.remove(model.file);
		}
		model = null;
	}
}
