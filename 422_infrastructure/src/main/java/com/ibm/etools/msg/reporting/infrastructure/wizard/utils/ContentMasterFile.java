/*
 * Saves the report inputs chosen in the wizard to an XML master file, or loads them back as a
 * ReportInputList plus a Properties of master-file attributes. The constructor's action argument
 * picks the path. READ parses the file, rebuilds one ReportInput per reportInput element, and
 * reads the includeReferencedFiles flag. WRITE builds a new DOM with one reportInput element per
 * input and a masterFileAttributes element, then serializes it to the file. Every helper works on
 * the static document field, and when a saved resource, unit or type cannot be found, new units
 * and types built from the saved names take its place.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizardBean;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInputList;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportType;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportTypeSet;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportUnit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ContentMasterFile {

	static final String COPYRIGHT = "Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2004, 2011.";
	/**
	 * Static, so one document is shared by every instance and replaced by each constructor call;
	 * all read and write helpers operate on whichever document it holds at that moment.
	 */
	static Document document;

	/**
	 * Action codes for the constructor; with any other value the constructor only creates a
	 * builder, and reportInputList and attributes stay null.
	 */
	public static final int READ = 0;
	public static final int WRITE = 1;

	final String DOCUMENT_ROOT = "documentationContentMaster";
	final String ELEMENT_REPORT_INPUT = "reportInput";
	final String ELEMENT_WORKSPACE = "workspace";
	final String ELEMENT_RESOURCE_DISPLAY_NAME = "displayName";
	final String ELEMENT_RELATIVE_PATH = "relativePath";
	final String ELEMENT_LOCATION = "location";
	final String ELEMENT_UNIT = "unit";
	final String ELEMENT_TYPE = "type";
	final String MASTER_FILE_ATTRIBUTES_ELEMENT = "masterFileAttributes";

	public static final String ATTRIBUTE_INCLUDE_REFERENCED_FILES = "includeReferencedFiles";

	private File masterFile = null;
	private ReportWizardBean wizardBean = null;
	private ReportInputList reportInputList = null;
	private Properties attributes = null;

	/**
	 * Does all of its work at construction time: after READ the getters return what was loaded,
	 * after WRITE the file has already been written and both getters return null.
	 */
	public ContentMasterFile(int action, File masterFile, ReportWizardBean wizardBean) {
		this.masterFile = masterFile;
		this.wizardBean = wizardBean;

		DocumentBuilder documentBuilder = getDocumentBuilder();

		if (action == READ) {
			// Must come first, because both readers below query the static document assigned here
			// rather than taking it as an argument.
			document = openContentMasterFileForReading(documentBuilder, masterFile);
			reportInputList = readReportInputList();
			attributes = readAttributes();
		}
		else if (action == WRITE) {
			document = openContentMasterFileForWriting(documentBuilder);
			// The root is appended before the helpers run because they normalize through
			// document.getDocumentElement(), which needs it in place; writeContent runs last so
			// the whole tree is serialized.
			Element rootElement = document.createElement(DOCUMENT_ROOT);
			document.appendChild(rootElement);
			addReportInputElements(rootElement, wizardBean.getReportInputList());
			addAttributes(rootElement);
			writeContent();
		}
	}

	/**
	 * On a parse or I/O failure the stack trace is printed and the static document keeps its
	 * previous value, which is then returned; that may be null or a tree left by an earlier
	 * instance.
	 */
	private Document openContentMasterFileForReading(DocumentBuilder documentBuilder, File masterFile) {
		try {
			document = documentBuilder.parse(masterFile);
		}
		catch (SAXException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return document;
	}

	private Document openContentMasterFileForWriting(DocumentBuilder documentBuilder) {
		document = documentBuilder.newDocument();
		return document;
	}

	/**
	 * A failure to set the feature is only printed and a builder is still requested; if the
	 * factory cannot create one, null is returned.
	 */
	private DocumentBuilder getDocumentBuilder() {
		DocumentBuilder documentBuilder = null;
		DocumentBuilderFactory documentBuilderFac = DocumentBuilderFactory.newInstance();
		try {
			// Master files never carry a DOCTYPE, so refuse one to keep external entities out
			documentBuilderFac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}
		catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		try {
			documentBuilder = documentBuilderFac.newDocumentBuilder();
		}
		catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		return documentBuilder;
	}

	/**
	 * Public, so it can add elements to a root other than the one built in the constructor, but it
	 * still creates nodes through and normalizes the static document.
	 */
	public void addReportInputElements(Element rootElement, ReportInputList reportInputList) {

		// Copies the inputs into a typed array so they are written in the list's own iteration
		// order.
		Object[] inputs = reportInputList.getReportInputs().toArray();
		ReportInput[] reportInputArray = new ReportInput[inputs.length];

		for (int i = 0; i < inputs.length; i++) {
			reportInputArray[i] = (ReportInput) inputs[i];
		}

		for (int i = 0; i < reportInputArray.length; i++) {
			Element reportInputElement = createReportInputXMLElement(reportInputArray[i], rootElement);
			// createReportInputXMLElement has already appended the element to rootElement;
			// appending an existing child in DOM first detaches it, so each input still appears
			// exactly once, at the end.
			rootElement.appendChild(reportInputElement);
		}
		// Merges adjacent text nodes so readers that take a single child text node see one value
		// per element.
		document.getDocumentElement().normalize();
	}

	/**
	 * Writes each property as a child element named after its key, for example
	 * <includeReferencedFiles>true</includeReferencedFiles> inside masterFileAttributes; only that
	 * one key is set here.
	 */
	private void addAttributes(Element rootElement)  {
		Properties propertyList = new Properties();
		String propertyValue = "";

		if (wizardBean.getIncludeReferencedFiles()) {
			propertyValue = "true";
		} else {
			propertyValue = "false";
		}
		propertyList.setProperty(ATTRIBUTE_INCLUDE_REFERENCED_FILES,propertyValue);
		
		Element attributesElement = document.createElement(MASTER_FILE_ATTRIBUTES_ELEMENT);
		rootElement.appendChild(attributesElement);

		for (Enumeration<Object> e = propertyList.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			Element keyElement = document.createElement(key);
			keyElement.appendChild(document.createTextNode(propertyList.get(key).toString()));
			attributesElement.appendChild(keyElement);
		}
		rootElement.appendChild(attributesElement);
		
		
		document.getDocumentElement().normalize();
	}


	/**
	 * Finds the flag element anywhere in the document by tag name and stores its text only when
	 * the element has exactly one child node; an empty element leaves the key absent, so
	 * getProperty returns null, and with several such elements the last one wins.
	 */
	private Properties readAttributes() {
		Properties propertyList = new Properties();
		NodeList nodeList = document.getElementsByTagName(ATTRIBUTE_INCLUDE_REFERENCED_FILES);
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node.getNodeType() ==  Node.ELEMENT_NODE) {
				Element element = (Element) node;
				NodeList labels = element.getChildNodes();
				if ( labels.getLength() == 1 ) {
					propertyList.setProperty(ATTRIBUTE_INCLUDE_REFERENCED_FILES, labels.item(0).getNodeValue());
				}
			}
		}
		return propertyList;
	}

	/**
	 * Serializes the document unchanged through a default transformer straight into masterFile;
	 * errors are printed, not rethrown, so the constructor still returns normally.
	 */
	private void writeContent() {
		TransformerFactory transformerFactory;
		javax.xml.transform.Transformer transformer;
		try {
			transformerFactory = TransformerFactory.newInstance();
			transformer = transformerFactory.newTransformer();
			transformer.transform(new DOMSource(document), new StreamResult(masterFile));
		}
		catch (TransformerConfigurationException e) {
			// For configuration errors the wrapped cause, when present, is printed instead of the
			// wrapper; transform errors print both.
			Throwable t = e;
			if (e.getException() != null) {
				t = e.getException();
			}
			t.printStackTrace();
		}
		catch (TransformerException e) {
			e.printStackTrace();
			Throwable t = e;
			if (e.getException() != null) {
				t = e.getException();
			}
			t.printStackTrace();
		}
	}

	/**
	 * Stores six values per input: the workspace root location, display name, workspace full path,
	 * file system location, selected unit display name and selected type name. Keeping both paths
	 * lets reading check the disk location first and then resolve the resource in the workspace.
	 */
	private Element createReportInputXMLElement(ReportInput reportInput, Element rootElement) {
		String workspace = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString();
		String reportResourceDisplayName = reportInput.getDisplayName();
		String reportResourceRelativePath = reportInput.getIResource().getFullPath().toString();
		String reportResourceLocation = reportInput.getIResource().getLocation().toString();
		String unit = reportInput.getSelectedReportUnit().getDisplayName();
		String type = reportInput.getSelectedReportType().getReportTypeName();

		Element reportInputElement = document.createElement(ELEMENT_REPORT_INPUT);
		rootElement.appendChild(reportInputElement);

		Element workspaceElement = document.createElement(ELEMENT_WORKSPACE);
		workspaceElement.appendChild(document.createTextNode(workspace));
		reportInputElement.appendChild(workspaceElement);

		Element reportResourceDisplayNameElement = document.createElement(ELEMENT_RESOURCE_DISPLAY_NAME);
		reportResourceDisplayNameElement.appendChild(document.createTextNode(reportResourceDisplayName));
		reportInputElement.appendChild(reportResourceDisplayNameElement);

		Element reportResourceRelativePathElement = document.createElement(ELEMENT_RELATIVE_PATH);
		reportResourceRelativePathElement.appendChild(document.createTextNode(reportResourceRelativePath));
		reportInputElement.appendChild(reportResourceRelativePathElement);

		Element reportResourceLocationElement = document.createElement(ELEMENT_LOCATION);
		reportResourceLocationElement.appendChild(document.createTextNode(reportResourceLocation));
		reportInputElement.appendChild(reportResourceLocationElement);

		Element unitElement = document.createElement(ELEMENT_UNIT);
		unitElement.appendChild(document.createTextNode(unit));
		reportInputElement.appendChild(unitElement);

		Element typeElement = document.createElement(ELEMENT_TYPE);
		typeElement.appendChild(document.createTextNode(type));
		reportInputElement.appendChild(typeElement);
		return reportInputElement;

	}

	/**
	 * getElementsByTagName returns matching descendants in document order, so inputs come back in
	 * the order they were written.
	 */
	private ReportInputList readReportInputList() {

		NodeList nodeList = document.getElementsByTagName(ELEMENT_REPORT_INPUT);
		ReportInputList reportInputList = new ReportInputList();

		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) node;
				reportInputList.addReportInput(createReportInput(element));
			}
		}
		return reportInputList;
	}

	/**
	 * Returns the value of the first child node of the single matching descendant; when the tag
	 * occurs zero times or more than once the result is null.
	 */
	private String getNodeValue(Element element, String tag) {
		String value = null;
		NodeList labels = element.getElementsByTagName(tag);
		if (labels.getLength() == 1) {
			value = labels.item(0).getFirstChild().getNodeValue();
		}
		return value;
	}

	/**
	 * A resource counts as live only if its stored location exists on disk and its stored
	 * workspace path resolves to a member; for example, a file deleted outside the workspace fails
	 * the first check, so the input is rebuilt from stored names only.
	 */
	private ReportInput createReportInput(Element reportInputElement) {
		IResource reportResource;
		ReportInput reportInput;
		String location = getNodeValue(reportInputElement, ELEMENT_LOCATION);
		File existanceCheck = new File(location);

		if (existanceCheck.exists()) {
			IPath relativePath = new Path(getNodeValue(reportInputElement, ELEMENT_RELATIVE_PATH));
			reportResource = ResourcesPlugin.getWorkspace().getRoot().findMember(relativePath);
		}
		else {
			reportResource = null;
		}

		if (reportResource != null) {
			reportInput = createReportInputFromExistingResource(reportInputElement, reportResource);
		}
		else {
			reportInput = createReportInputFromNonExistingResource(reportInputElement);
		}
		return reportInput;
	}

	/**
	 * Wraps the live resource, then restores the saved unit and type selection against what the
	 * new ReportInput offers.
	 */
	private ReportInput createReportInputFromExistingResource(Element reportInputElement, IResource reportResource) {
		ReportResource customReportResource = new ReportResource(reportResource);
		ReportInput reportInput = new ReportInput(customReportResource, wizardBean);
		setReportUnits(reportInputElement, reportInput);
		return reportInput;
	}

	/**
	 * Uses only the stored text: the unit is built from the unit and type names, and the type from
	 * the type name with false as its second argument.
	 */
	private ReportInput createReportInputFromNonExistingResource(Element reportInputElement) {
		ReportInput reportInput;

		String displayName = getNodeValue(reportInputElement, ELEMENT_RESOURCE_DISPLAY_NAME);
		String unitName = getNodeValue(reportInputElement, ELEMENT_UNIT);
		String typeName = getNodeValue(reportInputElement, ELEMENT_TYPE);

		ReportUnit reportUnit = new ReportUnit(unitName, typeName);
		ReportType reportType = new ReportType(typeName, false);
		reportInput = new ReportInput(displayName, reportUnit, reportType, wizardBean);
		return reportInput;
	}

	private void setReportUnits(Element reportInputElement, ReportInput reportInput) {
		String selectedReportUnitDisplayName = getNodeValue(reportInputElement, ELEMENT_UNIT);
		String selectedReportTypeDisplayName = getNodeValue(reportInputElement, ELEMENT_TYPE);
		// A null result means the saved unit name is not among the input's available units, and a
		// new unit is created for it instead.
		ReportUnit selectedReportUnit = ReportWizardUtils.findUnitByName(reportInput.getAvailableReportUnits(),
				selectedReportUnitDisplayName);

		if (selectedReportUnit != null) {
			setExistingReportUnit(reportInput, selectedReportUnit, selectedReportTypeDisplayName);
		}
		else {
			setNonExistingReportUnit(reportInput, selectedReportUnitDisplayName, selectedReportTypeDisplayName);
		}
	}

	/**
	 * The scan keeps going after a match, which does not change the outcome. On a match the unit's
	 * type set becomes the input's available types and the matching type is selected; otherwise a
	 * new type is created. In both cases the unit is selected last.
	 */
	private void setExistingReportUnit(ReportInput reportInput, ReportUnit selectedReportUnit,
			String selectedReportTypeDisplayName) {
		ReportTypeSet typeSet = selectedReportUnit.getReportTypeSet();
		ArrayList<ReportType> reportTypes = typeSet.getReportTypes();
		boolean reportTypeExists = false;
		for ( ReportType reportType : reportTypes) {
			if (reportType.getReportTypeName().equals(selectedReportTypeDisplayName)) {
				reportTypeExists = true;
			}
		}

		if (reportTypeExists) {
			reportInput.setAvailableReportTypes(typeSet);
			ReportType selectedReportType;
			selectedReportType = ReportWizardUtils.findTypeByName(reportInput.getAvailableReportTypes(),
					selectedReportTypeDisplayName);
			if (selectedReportType != null) {
				reportInput.setSelectedReportType(selectedReportType);
			}
		}
		else {
			createNonExistantReportType(selectedReportTypeDisplayName, reportInput);
		}
		reportInput.setSelectedReportUnit(selectedReportUnit);

	}

	/**
	 * The new unit is added to the input's units and selected before its type is created and
	 * selected.
	 */
	private void setNonExistingReportUnit(ReportInput reportInput, String selectedReportUnitDisplayName,
			String selectedReportTypeDisplayName) {
		ReportUnit reportUnit;
		reportUnit = new ReportUnit(selectedReportUnitDisplayName, selectedReportTypeDisplayName);
		reportInput.addReportUnit(reportUnit);
		reportInput.setSelectedReportUnit(reportUnit);
		createNonExistantReportType(selectedReportTypeDisplayName, reportInput);
	}

	/**
	 * The new type is added only when no available type has the same name, so repeated loads do
	 * not duplicate it, but the new object is selected even when a same-named type was already
	 * listed.
	 */
	private void createNonExistantReportType(String reportTypeDisplayName, ReportInput reportInput) {
		ReportType selectedReportType;
		selectedReportType = new ReportType(reportTypeDisplayName, false);
		boolean reportTypeExists = false;
		for ( ReportType reportType : reportInput.getAvailableReportTypes()) {
			if (reportType.getReportTypeName().equals(selectedReportType.getReportTypeName())) {
				reportTypeExists = true;
			}
		}
		if ( !reportTypeExists ) {
			reportInput.addReportType(selectedReportType);
		}
		
		reportInput.setSelectedReportType(selectedReportType);
	}

	/**
	 * Null unless the instance was constructed with READ.
	 */
	public ReportInputList getReportInputList() {
		return reportInputList;
	}
	
	/**
	 * Null unless the instance was constructed with READ.
	 */
	public Properties getAttributes() {
		return attributes;
	}

}
