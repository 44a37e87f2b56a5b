/*
 * Merges a selected *.pattern.merge XML file into the *.pattern file beside it and builds a
 * pattern from the result. run parses the merge file and collects its parameter elements by
 * parameterId. It then reads and patches the pattern file text, swaps in each collected parameter
 * and the merge file's schema, and serializes the result to a *.output file. Finally it loads that
 * file as a capture model and passes it to PatternGenerator.buildPattern. selectionChanged must
 * run first, because every step reads the file held in selectedFile.
 */
package com.ibm.etools.mft.pattern.support.tools;

import com.ibm.etools.mft.pattern.capture.transform.PatternGenerator;
import com.ibm.etools.mft.pattern.support.FileHandler;
import com.ibm.etools.mft.pattern.support.MigrationUtility;
import com.ibm.patterns.capture.DocumentRoot;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.PluginType;
import com.ibm.patterns.capture.util.CaptureResourceFactoryImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionDelegate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Action on a *.pattern.merge file: merges its parameters and schema into the
 * *.pattern file of the same name in the same project, writes the result to
 * a *.output file and builds the pattern from it.
 * 
 * Each parameter element of the merge file replaces the parameter element
 * with the same parameterId in the pattern file.
 */
public class MergeGeneratePattern extends ActionDelegate implements
		IObjectActionDelegate {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Set by selectionChanged from the first element of a tree selection, and read by run and
	 * readPatternDocument; it stays null until a tree selection arrives.
	 */
	private IFile selectedFile = null;

	public MergeGeneratePattern() {
		super();
	}

	/**
	 * Read all the parameter elements from the root XML document and return
	 * them in a map, keyed by the parameterId.
	 */
	private Map<String, Element> getParameters(Document patternDocument)
			throws XPathExpressionException {
		XPathFactory factory = XPathFactory.newInstance();
		XPath xpath = factory.newXPath();
		xpath.setNamespaceContext(new MergeNamespaceContextImpl());
		// Selects every parameter element whose parent is a parameters element, at any depth in
		// the document.
		XPathExpression expr = xpath.compile("//parameters/parameter");

		Map<String,Element> parameters = new HashMap<String, Element>();
		NodeList paramEntries = (NodeList) expr.evaluate(patternDocument,
				XPathConstants.NODESET);
		for (int i = 0; i < paramEntries.getLength(); i++) {
			Element e = (Element) paramEntries.item(i);
			XPath xpathFindParamId = factory.newXPath();
			xpathFindParamId.setNamespaceContext(new MergeNamespaceContextImpl());
			XPathExpression exprParamId = xpathFindParamId
					.compile("parameterId/text()");
			String paramId = (String) exprParamId.evaluate(e,
					XPathConstants.STRING);
			// With XPathConstants.STRING the expression yields the text of the first parameterId
			// child. When ids repeat, the later element in document order replaces the earlier one
			// in the map.
			if (paramId != null) {
				parameters.put(paramId, e);
				System.out
						.println(Messages.FoundParameter + " " + paramId);
			}
		}
		return parameters;
	}

	/**
	 * Replace the schema element of the target document with the one from
	 * the source document, if the source document has one.
	 */
	private void mergeSchema(Document patternModelDocument,
			Document patternDocument) throws XPathExpressionException {
		XPathFactory factory = XPathFactory.newInstance();
		XPath xpath = factory.newXPath();
		xpath.setNamespaceContext(new MergeNamespaceContextImpl());
		// The schema is read from the first argument, which run passes as the parsed merge file;
		// when it has no pattern/schema element, the target document is left unchanged.
		XPathExpression expr = xpath.compile("//pattern/schema");

		Node patternSchemaElement = (Node) expr.evaluate(
				patternModelDocument, XPathConstants.NODE);
		Node oldPatternSchemaElement;

		if (patternSchemaElement != null) {
			xpath = factory.newXPath();
			xpath.setNamespaceContext(new MergeNamespaceContextImpl());
			// The target schema is located under patterns/pattern. The deep import copies the
			// source schema and all its descendants into the target document, so replaceChild
			// accepts the new node.
			expr = xpath.compile("//patterns/pattern/schema");

			oldPatternSchemaElement = (Node) expr.evaluate(patternDocument,
					XPathConstants.NODE);
			Node newPatternSchemaElement = patternDocument.importNode(
					patternSchemaElement, true);
			oldPatternSchemaElement.getParentNode().replaceChild(
					newPatternSchemaElement, oldPatternSchemaElement);
		}
	}

	/**
	 * Do the work of updating the doc with the new parameters.
	 */
	private void mergeParameters(Document patternDocument,
			Map<String, Element> parameters) throws XPathExpressionException {
		Element e;
		Node n;
		XPath xpath;
		XPathExpression expr;
		Node importedNode;
		XPathFactory factory = XPathFactory.newInstance();

		// The map is a HashMap, so parameters are replaced in no fixed order; each key is looked
		// up among the parameters already present in patternDocument.
		for (String p : parameters.keySet()) {
			e = parameters.get(p);
			// A deep import is needed because the element belongs to the merge document, and DOM
			// replaceChild rejects a node owned by another document.
			importedNode = patternDocument.importNode(e, true);

			xpath = factory.newXPath();
			xpath.setNamespaceContext(new MergeNamespaceContextImpl());
			// The parameterId is bound as a variable, not pasted into the expression
			xpath.setXPathVariableResolver(variableName -> p);
			// The resolver returns the current key for whatever variable is requested, so
			// $parameterId compares each parameterId text against p as a plain string. With key
			// "timeout", the expression finds the parameter whose parameterId is exactly
			// "timeout".
			expr = xpath
					.compile("//parameters/parameter[./parameterId/text()=$parameterId]");

			n = (Node) expr.evaluate(patternDocument, XPathConstants.NODE);
			if (n == null) {
				System.err.println(Messages.NoParameterFound
						+ " " + p);
			}
			// Replacing in place keeps the new parameter at the old one's position among its
			// siblings.
			n.getParentNode().replaceChild(importedNode, n);

			System.out
					.println(Messages.FinishedReplacing
							+ " " + p);
		}
	}

	/**
	 * Refresh the workspace to deal with the new pattern file we created.
	 */
	public void refreshWorkspace() {
		try {
			NullProgressMonitor nullProgressMonitor = new NullProgressMonitor();
			// Refreshes the whole workspace tree to infinite depth, so files written through
			// java.io, such as the *.output file, become visible as workspace resources; failures
			// are only printed.
			ResourcesPlugin.getWorkspace().getRoot()
					.refreshLocal(IResource.DEPTH_INFINITE, nullProgressMonitor);
		} catch (Exception e) {
			System.err
					.println(Messages.ExceptionRefreshingWorkspace
							+ " " + e.getMessage());
		}
	}

	/**
	 * Loads the model from the specified file and returns the Plugin element,
	 * or null if it cannot be loaded.
	 */
	public PluginType loadModel(IFile modelFromFile) {
		CaptureResourceFactoryImpl resourceFactory = new CaptureResourceFactoryImpl();
		// The resource is created from the file's absolute file-system location, not from its
		// workspace path.
		Resource resource = resourceFactory.createResource(URI
				.createFileURI(modelFromFile.getLocation().toString()));
		try {
			resource.load(Collections.EMPTY_MAP);

			// Treats the first root object as a DocumentRoot and returns its first plugin. An
			// empty contents list, a different type or a load error all end in the catch and give
			// null.
			DocumentRoot docRoot = (DocumentRoot) resource.getContents()
					.get(0);
			MigrationUtility.migrateModel(docRoot);
			return (PluginType) docRoot.getPlugins().getPlugin().get(0);
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
		return null;
	}

	/**
	 * Read the XML document for the main pattern file, which is the
	 * *.pattern.merge minus ".merge".
	 */
	private Document readPatternDocument() {
		Document document = null;
		try {
			// The pattern file is the selected path with ".merge" removed, so
			// /p/order.pattern.merge becomes /p/order.pattern; its charset is detected before it
			// is read.
			String patternFileName = selectedFile.getLocation().toString()
					.replace(".merge", "");
			String patternFileContents = FileHandler.readFileContents(patternFileName,
					FileHandler.determineCharset(patternFileName));
			int pluginStartIdx = patternFileContents.indexOf("capture:plugins");
			int pluginEndIdx = patternFileContents.indexOf(">", pluginStartIdx);
			if (!patternFileContents.substring(pluginStartIdx, pluginEndIdx)
					.contains("xmlns:xsd")) {
				patternFileContents = patternFileContents.substring(0,
						pluginEndIdx)
						+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
						+ patternFileContents.substring(pluginEndIdx);
			}
			
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// External general and parameter entities are turned off, so the parser does not fetch
			// external content that the file refers to.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder domBuilder = factory.newDocumentBuilder();
			StringReader sr = new StringReader(patternFileContents);
			document = domBuilder.parse(new InputSource(sr));
		} catch (Exception e) {
			System.err
					.println(Messages.ExceptionReadingPatternFile
							+ " " + e.getMessage());
			e.printStackTrace();
		}
		// Null when any step fails, after the message and stack trace are printed.
		return document;
	}

	/**
	 * An exception anywhere in the try block skips the rest of the merge and build and is printed
	 * with its stack trace; refreshWorkspace still runs afterwards.
	 */
	public void run(IAction action) {
		if (selectedFile == null) {
			System.err
					.println(Messages.NoFileSelectedAction);
		}
		try {
			IProject proj = selectedFile.getProject();
			if (proj == null || !proj.exists()) {
				System.err
						.println(Messages.PatternDoesNotHaveProject);
			}
			// Read the *.pattern.merge XML document
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder domBuilder = factory.newDocumentBuilder();
			String pathToFile = selectedFile.getLocation().toString();
			// The merge file is parsed directly from its file-system location, whereas the pattern
			// file is first read as text and patched.
			Document patternDocument = domBuilder.parse(pathToFile);
			System.out
					.println(Messages.MergingFile
							+ " " + pathToFile);

			// Find the parameters in the merge file
			Map<String, Element> parameters = getParameters(patternDocument);

			// Read the *.pattern file
			Document patternModelDocument = readPatternDocument();

			// Merge the parameter settings from the first file into the second
			mergeParameters(patternModelDocument, parameters);

			// Merge the schema into the pattern document
			mergeSchema(patternDocument, patternModelDocument);

			// Write out the file.
			String outputPath = pathToFile.replace(".pattern.merge", ".output");
			// The output name swaps the ".pattern.merge" suffix for ".output", so
			// /p/order.pattern.merge is written to /p/order.output.
			FileOutputStream fos = new FileOutputStream(outputPath);
			Charset cs = Charset.forName("UTF-8");
			OutputStreamWriter stringWriter = new OutputStreamWriter(fos, cs);
			// Writes indented XML declared as UTF-8, matching the writer's charset. The writer is
			// closed before the stream so that its buffered text is flushed.
			OutputFormat outputFormat = new OutputFormat("xml", "UTF-8", true);
			XMLSerializer serializer = new XMLSerializer(stringWriter,
					outputFormat);
			serializer.serialize(patternModelDocument);
			stringWriter.close();
			fos.close();

			// Build the pattern from the output file.
			System.out.println(Messages.WritingOutput
					+ " " + outputPath);
			// The workspace file is looked up by bare file name, so it resolves directly under the
			// project.
			IFile f = proj.getFile(new File(outputPath).getName());

			IWorkbench wb = PlatformUI.getWorkbench();
			// The current display's active shell is preferred. If there is none, the first
			// workbench window's shell is used, and with no windows the shell stays null.
			Shell shell = Display.getCurrent().getActiveShell();
			if (shell == null) {
				IWorkbenchWindow[] windows = wb.getWorkbenchWindows();
				if (windows.length > 0) {
					shell = windows[0].getShell();
				}
			}
			// The output file just written is reloaded and migrated through the capture model, so
			// the build works on that model rather than on the DOM.
			PluginType pluginModel = loadModel(f);
			if (pluginModel == null) {
				System.err
						.println(Messages.NoPluginFoundOutputFile);
			}
			// The build uses the first pattern of the first plugin in the output model.
			PatternType pattern = (PatternType) pluginModel.getPatterns()
					.getPattern().get(0);
			if (pattern == null) {
				System.err
						.println(Messages.NoPatternFoundOutputFile);
			}
			PatternGenerator.buildPattern(pluginModel, pattern, shell, f);

		} catch (Exception e) {
			System.err.println(Messages.FileException
					+ " " + e.getMessage());
			e.printStackTrace();
		}
		// Runs whether or not the try block completed, so an output file that was written appears
		// in the workspace.
		refreshWorkspace();

	}

	/**
	 * Only tree selections update selectedFile, and the first element is cast to IFile; other
	 * selection types leave the previous file in place.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof TreeSelection) {
			selectedFile = (IFile) ((TreeSelection) selection)
					.getFirstElement();
		}
	}

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {

	}
}
