/*
 * Rewrites the project's beans.xml root element when the CDI facet version changes, so that its
 * namespace, schema location and bean-discovery-mode match the new version. execute sets three
 * version flags from the incoming facet version and locates the beans file. If the file exists,
 * updateNamespace parses it with external entities and DTD loading turned off, has
 * updateAttributes rewrite the root, and saves the document back. The flags are instance state
 * read by updateAttributes, getSchemaLocation and getXML_NS, so they must be set before
 * updateNamespace runs. Parse or save failures are logged and do not stop the facet change.
 */
package com.ibm.etools.javaee.cdi.ui;

import com.ibm.etools.j2ee.J2EEProjectUtilities;
import com.ibm.etools.javaee.cdi.ui.internal.actions.ResourceUtils;
import com.ibm.etools.javaee.cdi.ui.internal.quickfix.CDIUtils;
import com.ibm.etools.javaee.internal.cdi.ui.CDIUIExtPlugin;
import com.ibm.etools.javaee.project.facet.IJavaEEFacetConstants;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class CDIFacetVersionChangeDelegate implements IDelegate
{
	/**
	 * Overwritten on every execute call; together they pick the namespace, the schema file and the
	 * bean-discovery-mode handling used by the helper methods below.
	 */
	private boolean isJEE6 = true;
	private boolean isJEE7 = false;
	private boolean isJEE8 = false;
	/**
	 * Used as literal attribute names, which works because the parser factory is left
	 * non-namespace-aware and createAttribute makes plain attributes with exactly these names.
	 */
	private final String XML_NS_XSI = "xmlns:xsi"; //$NON-NLS-1$
	private final String XML_NS = "xmlns"; //$NON-NLS-1$

	private final String XSI_SCHEMA_LOCATION = "xsi:schemaLocation"; //$NON-NLS-1$

	// Namespace URLs

	// Namespace for the XML Schema-instance namespace.
	private final String XSI_NS_URL = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$

	// Java EE 6 namespace
	private final String JAVAEE_NS_URL = "http://java.sun.com/xml/ns/javaee"; //$NON-NLS-1$

	// Java EE 7 and later namespace
	private final String JAVAEE7_NS_URL = "http://xmlns.jcp.org/xml/ns/javaee"; //$NON-NLS-1$

	public void execute(IProject project, IProjectFacetVersion projectFacetVersion,
			Object cfg, IProgressMonitor monitor)
					throws CoreException
	{
		// Each flag is an equality test against one facet constant, so at most one of them is true
		// after these three lines.
		isJEE6 = projectFacetVersion.equals(IJavaEEFacetConstants.CDI_1);
		isJEE7 = projectFacetVersion.equals(IJavaEEFacetConstants.CDI_12);
		isJEE8 = projectFacetVersion.equals(IJavaEEFacetConstants.CDI_20);
		if (monitor != null)
		{
			// A single-unit task; the finally block below ends it even when locating the file
			// throws.
			monitor.beginTask("", 1); //$NON-NLS-1$
		}

		try
		{
			IFile beansFile = CDIUtils.getBeansFile(project,
					ResourceUtils.getContainer(project));

			// When there is no beans.xml, nothing is created and the facet change goes ahead
			// untouched.
			if (beansFile.exists())
			{
				try
				{
					updateNamespace(beansFile);
				}
				catch (Exception exception)
				{
					// The failure is logged instead of rethrown, so a malformed beans.xml cannot
					// abort the facet version change.
					CDIUIExtPlugin.logError("Failed to update the CDI beans.xml during facet change.",
							exception);
				}
			}
		}
		finally
		{
			if (monitor != null)
			{
				monitor.done();
			}
		}

	}

	private void updateNamespace(IFile file)
			throws Exception
	{

		// The default factory is not namespace-aware, which lets the xmlns attributes be looked up
		// and created by their literal qualified names.
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or DTDs
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document document;
		// The stream is closed as soon as parsing ends; the in-memory document is edited and saved
		// afterwards.
		try (InputStream inputStream = file.getContents())
		{
			document = dBuilder.parse(inputStream);
		}
		updateAttributes(document);

		J2EEProjectUtilities.saveXMLFileContent(file, document);
	}

	/**
	 * Sets xmlns:xsi, xmlns and xsi:schemaLocation on the root, creating any that are missing and
	 * overwriting existing values. For example, after a change to CDI 1.2, xmlns holds the newer
	 * namespace and schemaLocation holds that namespace, a space and the beans_1_1.xsd location.
	 */
	private void updateAttributes(Document document)
	{
		Element root = document.getDocumentElement();
		// create each attribute if it does not exist
		Attr attrXML_NS_XSI = root.getAttributeNode(XML_NS_XSI);
		if (attrXML_NS_XSI == null) {
			attrXML_NS_XSI = document.createAttribute(XML_NS_XSI);
			root.setAttributeNode(attrXML_NS_XSI);
		}
		attrXML_NS_XSI.setNodeValue(getattrXML_NS_XSI());

		Attr attrXML_NS = root.getAttributeNode(XML_NS);
		if (attrXML_NS == null) {
			attrXML_NS = document.createAttribute(XML_NS);
			root.setAttributeNode(attrXML_NS);
		}
		attrXML_NS.setNodeValue(getXML_NS());

		Attr attrXSI_SCHEMA_LOCATION = root.getAttributeNode(XSI_SCHEMA_LOCATION);
		if (attrXSI_SCHEMA_LOCATION == null) {
			attrXSI_SCHEMA_LOCATION = document.createAttribute(XSI_SCHEMA_LOCATION);
			root.setAttributeNode(attrXSI_SCHEMA_LOCATION);

		}
		attrXSI_SCHEMA_LOCATION.setNodeValue(getSchemaLocation());

		// For the later versions, bean-discovery-mode is added as "annotated" only when it is
		// absent, so a value already in the file is kept; for CDI 1.0 the attribute is removed.
		if (!isJEE6)
		{
			Attr attrDiscoveryMode = root.getAttributeNode(
					"bean-discovery-mode"); //$NON-NLS-1$

			if (attrDiscoveryMode == null)
			{
				attrDiscoveryMode = document.createAttribute(
						"bean-discovery-mode"); //$NON-NLS-1$
				root.setAttributeNode(attrDiscoveryMode);
				attrDiscoveryMode.setNodeValue("annotated"); //$NON-NLS-1$
			}

		}

		else
		{
			Attr attrDiscoveryMode = root.getAttributeNode(
					"bean-discovery-mode"); //$NON-NLS-1$

			if (attrDiscoveryMode != null)
			{
				root.removeAttributeNode(attrDiscoveryMode);
			}

		}
	}

	/**
	 * Builds the "namespace space schema-file" pair. isJEE8 is tested first, and the 1.0 schema
	 * file is the fallback whenever neither later flag is set.
	 */
	private String getSchemaLocation()
	{
		if (isJEE8)
		{
			return new StringBuilder().append(getXML_NS()).append(' ').
					append("http://xmlns.jcp.org/xml/ns/javaee/beans_2_0.xsd").toString(); //$NON-NLS-1$
		}
		else if (isJEE7)
		{
			return new StringBuilder().append(getXML_NS()).append(' ').
					append("http://xmlns.jcp.org/xml/ns/javaee/beans_1_1.xsd").toString(); //$NON-NLS-1$
		}
		return new StringBuilder().append(getXML_NS()).append(' ').
				append("http://java.sun.com/xml/ns/javaee/beans_1_0.xsd").toString(); //$NON-NLS-1$

	}

	private String getattrXML_NS_XSI()
	{
		return XSI_NS_URL;

	}

	/**
	 * Only the CDI 1.0 flag selects the older namespace; every other flag state yields the newer
	 * one.
	 */
	private String getXML_NS()
	{
		if (isJEE6)
		{
			return JAVAEE_NS_URL;

		}
		return JAVAEE7_NS_URL;
	}

}
