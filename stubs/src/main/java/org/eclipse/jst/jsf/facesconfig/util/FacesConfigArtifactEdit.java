// Stand-in for JSF Tools' faces-config edit facade (org.eclipse.jst.jsf.facesconfig.util, which no registry
// serves): read access only, the file read from the web module's content root into the element types its
// callers walk (<converter> and <validator> with their ids).
package org.eclipse.jst.jsf.facesconfig.util;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FacesConfigArtifactEdit {

	private final FacesConfigType facesConfig;
	private final URI facesConfigURI;

	private FacesConfigArtifactEdit(FacesConfigType facesConfig, URI facesConfigURI) {
		this.facesConfig = facesConfig;
		this.facesConfigURI = facesConfigURI;
	}

	/**
	 * A read-only edit of the faces-config file at sFileURI (relative to the web content root, e.g.
	 * "WEB-INF/faces-config.xml"), or null when the project has no web module or no such file.
	 */
	public static FacesConfigArtifactEdit getFacesConfigArtifactEditForRead(IProject project, String sFileURI) {
		IVirtualComponent component = project == null ? null : ComponentCore.createComponent(project);
		IFile file = component == null ? null : component.getRootFolder().getFile(sFileURI).getUnderlyingFile();
		if (file == null || !file.exists())
			return null;
		return new FacesConfigArtifactEdit(read(file), URI.createURI(sFileURI));
	}

	/** The root <faces-config> element, or null when the file could not be read. */
	public FacesConfigType getFacesConfig() {
		return facesConfig;
	}

	/** The URI of the file this edit reads, as given (relative to the web content root). */
	public URI getFacesConfigURI() {
		return facesConfigURI;
	}

	public void dispose() {
	}

	private static FacesConfigType read(IFile file) {
		try {
			InputStream in = file.getContents(true);
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// the DOCTYPE of JSF 1.x files names a DTD on the web; it is not fetched
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
				Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
				FacesConfig config = new FacesConfig();
				NodeList list = root.getElementsByTagName("converter"); //$NON-NLS-1$
				for (int i = 0; i < list.getLength(); i++)
					config.converters.add(new Converter(childText((Element) list.item(i), "converter-id"))); //$NON-NLS-1$
				list = root.getElementsByTagName("validator"); //$NON-NLS-1$
				for (int i = 0; i < list.getLength(); i++)
					config.validators.add(new Validator(childText((Element) list.item(i), "validator-id"))); //$NON-NLS-1$
				return config;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** The trimmed text of the element's first child of that name, or null when there is none. */
	private static String childText(Element element, String name) {
		NodeList list = element.getElementsByTagName(name);
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}

	private static class FacesConfig extends EObjectImpl implements FacesConfigType {
		final EList converters = new BasicEList();
		final EList validators = new BasicEList();

		public EList getConverter() {
			return converters;
		}

		public EList getValidator() {
			return validators;
		}
	}

	private static class Id extends EObjectImpl implements ConverterIdType, ValidatorIdType {
		private final String text;

		Id(String text) {
			this.text = text;
		}

		public String getTextContent() {
			return text;
		}
	}

	private static class Converter extends EObjectImpl implements ConverterType {
		private final Id id;

		Converter(String id) {
			this.id = id == null ? null : new Id(id);
		}

		public ConverterIdType getConverterId() {
			return id;
		}
	}

	private static class Validator extends EObjectImpl implements ValidatorType {
		private final Id id;

		Validator(String id) {
			this.id = id == null ? null : new Id(id);
		}

		public ValidatorIdType getValidatorId() {
			return id;
		}
	}
}
