/*
 * Creates and recognizes message wildcards, which are XSD wildcard particles whose annotation
 * carries an appinfo entry with the ComIbmMessageWildcard source. Each append method adds a new
 * particle at the end of a model group, one with no namespace limit and one limited to the local
 * namespace and those of a message set; the check methods detect such a particle by its appinfo
 * marker.
 */
package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDWildcard;
import org.w3c.dom.Element;

@SuppressWarnings("all")
public class MXSDMessageWildcardHelper {

	// <xsd:wildcard>
	// 	<xsd:annotation>
	// 		<xsd:appinfo source="ComIbmMessageWildcard">
	// 		</xsd:appinfo>
	// 	</xsd:annotation>
	// </xsd:wildcard>
	private static final String MESSAGEWILDCARD_APPINFO_SOURCE = "ComIbmMessageWildcard";

	private static MXSDMessageWildcardHelper instance = null;

	private MXSDMessageWildcardHelper() {
		super();
	}

	/**
	 * Creates the single shared instance on first call; the class holds no other state.
	 */
	public static MXSDMessageWildcardHelper getInstance() {
		if (instance == null) {
			instance = new MXSDMessageWildcardHelper();
		}

		return instance;
	}

	public boolean isMessageWildcard(XSDWildcard wildcard) {
		boolean result = false;

		XSDAnnotation wildcardAnnotation = wildcard.getAnnotation();
		if (wildcardAnnotation != null) {
			List appInfo = wildcardAnnotation.getApplicationInformation(MESSAGEWILDCARD_APPINFO_SOURCE);
			// Any appinfo with the marker source makes this a message wildcard; a wildcard without
			// an annotation never counts as one.
			result = (appInfo.size() > 0);
		}

		return result;
	}

	public boolean containsMessageWildcard(XSDModelGroup modelGroup) {
		boolean result = false;

		Iterator i = modelGroup.getContents().iterator();
		// Scans particles until one holding a marked wildcard is found; wildcards without the
		// marker do not end the scan.
		while ((!result) && (i.hasNext())) {
			Object xsdParticle = i.next();
			if (xsdParticle instanceof XSDParticle) {
				XSDParticleContent content = ((XSDParticle) xsdParticle).getContent();
				if (content.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()) {
					XSDWildcard wildcard = (XSDWildcard) content;
					result = isMessageWildcard(wildcard);
				}
			}
		}

		return result;
	}

	public void appendMessageWildcardForOpenContent(XSDModelGroup modelGroup) {
		XSDFactory xsdFactory = XSDPackage.eINSTANCE.getXSDFactory();
		XSDWildcard wildcard = xsdFactory.createXSDWildcard();

		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(wildcard);
		modelGroup.getContents().add(particle);

		XSDAnnotation annotation = xsdFactory.createXSDAnnotation();
		wildcard.setAnnotation(annotation);
		Element appInfo = annotation.createApplicationInformation(MESSAGEWILDCARD_APPINFO_SOURCE);
		// The appinfo element is attached under the annotation's DOM element here; this marker is
		// what isMessageWildcard later looks for.
		annotation.getElement().appendChild(appInfo);
	}

	public void appendMessageWildcardForOpenDefinedContent(String messageSetName, IFile contextFile,
			XSDModelGroup modelGroup) {
		XSDFactory xsdFactory = XSDPackage.eINSTANCE.getXSDFactory();
		XSDWildcard wildcard = xsdFactory.createXSDWildcard();

		ISearchPath searchPath = new MessagingSearchPath();
		searchPath.setContextResource(contextFile);
		List data = MessageSetXsiHelper.getInstance().getNamespaceNames(messageSetName, searchPath);

		// Builds a whitespace-separated namespace list that starts with ##local; for example,
		// namespaces urn:a and urn:b give ##local, newline, urn:a, newline, urn:b.
		StringBuffer nameSpaces = new StringBuffer("##local");
		Iterator i = data.iterator();
		while (i.hasNext()) {
			String namespace = (String) i.next();
			nameSpaces.append("\n");
			nameSpaces.append(namespace);
		}

		wildcard.setStringLexicalNamespaceConstraint(nameSpaces.toString());

		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(wildcard);
		modelGroup.getContents().add(particle);

		XSDAnnotation annotation = xsdFactory.createXSDAnnotation();
		wildcard.setAnnotation(annotation);
		Element appInfo = annotation.createApplicationInformation(MESSAGEWILDCARD_APPINFO_SOURCE);
		annotation.getElement().appendChild(appInfo);
	}
}
