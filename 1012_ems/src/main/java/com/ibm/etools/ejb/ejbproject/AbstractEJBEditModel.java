/*
 * Reads the project's ejb-jar.xml into a DOM document on the first getEJBJar call and caches it as
 * an EJBJarImpl. It registers that model in the resource set inside a new resource. On save, after
 * the superclass's own save, it asks the model to write pending changes into the document and
 * serializes the document back into the same file. dispose drops the cache, so a later model reads
 * the file again.
 */
package com.ibm.etools.ejb.ejbproject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Document;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.impl.EJBJarImpl;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;

/**
 * The edit model of an EJB project: also holds its deployment descriptor (META-INF/ejb-jar.xml
 * of the source folder), read on first request; references added to its beans are written back
 * on save.
 */
public abstract class AbstractEJBEditModel extends J2EEEditModel {

	public static final String EJBJAR_DD_URI = "META-INF/ejb-jar.xml"; //$NON-NLS-1$

	protected EJBJarImpl ejbJar;

	public AbstractEJBEditModel(J2EENature nature) {
		super(nature);
	}

	public IFile getDeploymentDescriptorFile() {
		return getFile(EJBJAR_DD_URI);
	}

	/** The deployment descriptor; null when the project has none or it cannot be read. */
	public EJBJar getEJBJar() {
		// A cached model is returned as is; a failed or absent read leaves the field null, so the
		// next call tries again.
		if (ejbJar != null)
			return ejbJar;
		IFile file = getDeploymentDescriptorFile();
		if (!file.exists())
			return null;
		try {
			InputStream in = file.getContents(true);
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				// This Xerces feature stops the parser from loading the DTD named in the DOCTYPE.
				// A parser without it throws here, which is caught below and yields null.
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.parse(in);
				ejbJar = new EJBJarImpl(document, getNature().getJavaProject());
				// The model is put in a resource registered with the resource set, so beans that
				// ask for eResource find the descriptor's resource.
				Resource resource = new ResourceImpl(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
				resource.getContents().add(ejbJar);
				resourceSet.getResources().add(resource);
			} finally {
				// The stream is closed even when parsing or model creation throws.
				in.close();
			}
		} catch (Exception e) {
			log(e);
			ejbJar = null;
		}
		return ejbJar;
	}

	public void saveIfNecessary() {
		super.saveIfNecessary();
		// writeTo must run on every save because it resets the "beans added" flag and writes
		// pending references; the file is rewritten only when it answers true.
		if (ejbJar != null && ejbJar.writeTo()) {
			try {
				Document document = ejbJar.getDocument();
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				// The DOCTYPE's public and system ids are passed to the transformer, so a 1.1 or
				// 2.0 descriptor keeps its DOCTYPE line when written back.
				if (document.getDoctype() != null) {
					if (document.getDoctype().getPublicId() != null)
						transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, document.getDoctype().getPublicId());
					if (document.getDoctype().getSystemId() != null)
						transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, document.getDoctype().getSystemId());
				}
				transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				transformer.transform(new DOMSource(document), new StreamResult(out));
				// The whole serialized document replaces the file's contents, forcing the write
				// and keeping local history.
				getDeploymentDescriptorFile().setContents(new ByteArrayInputStream(out.toByteArray()), true, true, null);
			} catch (CoreException e) {
				log(e);
			} catch (Exception e) {
				log(e);
			}
		}
	}

	protected void dispose() {
		// Clearing the cache makes a new model read the descriptor from the file again.
		ejbJar = null;
		super.dispose();
	}
}
