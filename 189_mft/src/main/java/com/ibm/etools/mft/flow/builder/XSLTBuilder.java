package com.ibm.etools.mft.flow.builder;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.BuilderReferentialErrorMarker;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * XML document builder that looks for import/include elements in XSLT stylesheets in order to build
 * a dependency graph
 */
public class XSLTBuilder extends AbstractBuilder {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Acme."; //$NON-NLS-1$

	public final static String FILE_PROTOCOL = "file:"; //$NON-NLS-1$

	public final static String XSL_EXTENSION = "xsl"; //$NON-NLS-1$

	public final static String XSLT_EXTENSION = "xslt"; //$NON-NLS-1$

	public static final String XSL_CACHE_DIR = ".xsl"; //$NON-NLS-1$

	public static final String XSL_IMPORT_STATEMENT = "xsl:import"; //$NON-NLS-1$

	public static final String XSL_INCLUDE_STATEMENT = "xsl:include"; //$NON-NLS-1$

	public static final String HREF_ATTRIBUTE = "href"; //$NON-NLS-1$

	public static final String RELATIVE_PATH = "../"; //$NON-NLS-1$

	/*--- Fields ------------------------------------------------- */

	/** IFile for work resource */
	protected IFile changedFile = null;

	/** canonical output */
	boolean fCanonical = false;

	public static final String BUILDERID = "com.ibm.etools.mft.flow.msgflowxsltbuilder"; //$NON-NLS-1$

	/**
	 * References are kept across a full build, so the tables are not cleared here.
	 */
	protected void clearTablesOnFullBuild(IProgressMonitor monitor) {
		// this builder is not releasing references on a full build
	}

	/*--- Methods ------------------------------------------------ */

	/**
	 * Check if the file is supported by this builder
	 */
	public boolean isBuildable(IFile targetFile) {

		// These are supported only ATM
		if (targetFile.getFileExtension() != null
				&& (targetFile.getFileExtension()
						.equalsIgnoreCase(XSL_EXTENSION) || targetFile
						.getFileExtension().equalsIgnoreCase(XSLT_EXTENSION)))
			return true;
		else
			return false;
	}

	protected void processAddedFile(IFile resource, IProgressMonitor monitor)
			throws CoreException {
		monitor.beginTask("", 1); //$NON-NLS-1$

		handleChangedFile(resource);

		monitor.worked(1);
		monitor.done();
	}

	protected void processChangedFile(IFile resource, IProgressMonitor monitor)
			throws CoreException {
		monitor.beginTask("", 1); //$NON-NLS-1$

		handleChangedFile(resource);

		monitor.worked(1);
		monitor.done();
	}

	/**
	 * The deleted path mirrors the layout used by putDocument2Metadata: state location, then
	 * ".xsl", then the project-relative path.
	 */
	protected void processRemovedFile(IFile resource, IProgressMonitor monitor)
			throws CoreException {
		monitor.beginTask("", 1); //$NON-NLS-1$

		IPath resourceRelPath = resource.getProjectRelativePath();

		// Delete copy of original stylesheet
		File metadataXSLT = MsgFlowToolingPlugin.getInstance().getStateLocation().append(
				XSL_CACHE_DIR).append(resourceRelPath).toFile();
		metadataXSLT.delete();

		monitor.worked(1);
		monitor.done();
	}

	public String getBuilderId() {
		return BUILDERID;
	}

	public boolean isPassive() {
		return false;
	}

	/*--- Core methods ------------------------------------------ */

	/* Responses for add and changes to resources */
	private void handleChangedFile(IFile targetFile) throws CoreException {

		Document doc = null;
		String symbol = null;

		// Set before parsing because writeNode, called from putDocument2Metadata, resolves hrefs
		// against this field.
		changedFile = targetFile;

		// clear the markers from a previous build
		BuilderReferentialErrorMarker.removeAllBuildReferentialErrorMarkers(targetFile);
		MessageFlowMarkers.deleteContentProblemMarkers(targetFile);

		// The symbol is the project-relative path. It is entered as both a symbol and a reference
		// of the file itself.
		symbol = buildSymbol(null, targetFile.getProjectRelativePath());
		SYMBOL_TABLE.addSymbol(targetFile, symbol, ""); //$NON-NLS-1$
		REFERENCED_TABLE.addReference(targetFile, symbol, ""); //$NON-NLS-1$

		// parse the XML
		InputSource input = new InputSource(targetFile.getContents());
		input.setSystemId(targetFile.getName());
		String encoding = targetFile.getCharset();
		input.setEncoding(encoding);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		DocumentBuilder builder;

		try {
			builder = factory.newDocumentBuilder();
			doc = builder.parse(input);
			// drop a copy of the stylesheet into the metadata area
			putDocument2Metadata(targetFile, doc);
		} catch (ParserConfigurationException ex) {
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.flow", 0, "", ex); //$NON-NLS-1$ //$NON-NLS-2$
			throw new CoreException(status);
		} catch (SAXException ex) {
			// Stays 0 when the SAX error carries no position.
			int lineNo = 0;
			if (ex instanceof SAXParseException) {
				SAXParseException sax = (SAXParseException) ex;
				lineNo = sax.getLineNumber();
			}
			// Malformed XML becomes a problem marker instead of failing the build. No metadata
			// copy is written in that case.
			MessageFlowMarkerHelper.addFlowErrorMarker(targetFile,
					"MessageFlowMarkers.error17", null, lineNo); //$NON-NLS-1$
		} catch (IOException ex) {
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.flow", 0, "", ex); //$NON-NLS-1$ //$NON-NLS-2$
			throw new CoreException(status);
		}
	}

	/**
	 * Writes the serialised stylesheet under the plugin state area, creating any missing folders
	 * first.
	 */
	private void putDocument2Metadata(IFile targetFile, Document doc)
			throws IOException, CoreException {

		FileOutputStream fo = null;
		File metadataDir = null;

		File metadataXSLT = null;
		// from the target file get the target resource path
		IPath targetPath = targetFile.getProjectRelativePath()
				.removeLastSegments(1);

		// Save document to PlugIn state area with same resource path as target document
		IPath state = MsgFlowToolingPlugin.getInstance().getStateLocation()
				.append(XSL_CACHE_DIR).append(targetPath);

		metadataDir = state.toFile();
		if (!metadataDir.exists()) {
			metadataDir.mkdirs();
		}

		// and build copy of the new XSLT
		IPath metadataPath = state.append(changedFile.getName());

		metadataXSLT = metadataPath.toFile();
		if (!metadataXSLT.exists())
			metadataXSLT.createNewFile();
		fo = new FileOutputStream(metadataXSLT);
		// The file's charset is passed on so the declaration and the bytes use the same encoding.
		writeDOM(fo, targetFile.getCharset(), doc);
		fo.close();
	}

	private void writeDOM(FileOutputStream output, String encoding, Node node)
			throws UnsupportedEncodingException {
		// A file with no charset is written and declared as UTF-8.
		if (encoding == null) {
			encoding = "UTF-8"; //$NON-NLS-1$
		}

		OutputStreamWriter osw = new OutputStreamWriter(output, encoding);
		PrintWriter writer = new PrintWriter(osw);

		// recursively write out the DOM tree
		writeNode(writer, encoding, node);
	}

	/**
	 * this routine serialises the XML DOM tree, and carries out the link resolution as we go for
	 * XSL stylsheets
	 */
	private void writeNode(PrintWriter writer, String encoding, Node node) {

		if (node == null) {
			return;
		}

		int type = node.getNodeType();

		switch (type) {
			case Node.DOCUMENT_NODE: {
				Document doc = (Document) node;
				// The declared encoding is the one the writer was built with, so a reader decodes
				// the copy correctly.
				writer.println("<?xml version=\"1.0\" encoding=\"" //$NON-NLS-1$
						+ encoding + "\"?>"); //$NON-NLS-1$
				writer.flush();
				writeNode(writer, encoding, doc.getDoctype());
				writeNode(writer, encoding, doc.getDocumentElement());
				break;
			}

			case Node.DOCUMENT_TYPE_NODE: {
				DocumentType doctype = (DocumentType) node;
				writer.print("<!DOCTYPE "); //$NON-NLS-1$
				writer.print(doctype.getName());
				String publicId = doctype.getPublicId();
				String systemId = doctype.getSystemId();
				if (publicId != null) {
					writer.print(" PUBLIC '"); //$NON-NLS-1$
					writer.print(publicId);
					writer.print("' '"); //$NON-NLS-1$
					writer.print(systemId);
					writer.print('\'');
				} else if (systemId != null) {
					writer.print(" SYSTEM '"); //$NON-NLS-1$
					writer.print(systemId);
					writer.print('\'');
				}
				String internalSubset = doctype.getInternalSubset();
				if (internalSubset != null) {
					writer.println(" ["); //$NON-NLS-1$
					writer.print(internalSubset);
					writer.print(']');
				}
				writer.println('>');
				break;
			}

			case Node.ELEMENT_NODE: {
				String name = node.getNodeName();
				NamedNodeMap attrs = node.getAttributes();
				writer.print('<');
				writer.print(name);
				// Hrefs are resolved and rewritten before the attribute loop below prints them.
				// The cached copy therefore holds the parent-relative reference, while the table
				// holds the project-relative symbol. Swapping the two loops would write the
				// original href.
				if (name.equals(XSL_INCLUDE_STATEMENT)
						|| name.equals(XSL_IMPORT_STATEMENT)) {
					for (int i = 0; i < attrs.getLength(); i++) {
						Node attr = attrs.item(i);
						String aname = attr.getNodeName();

						if (aname.equals(HREF_ATTRIBUTE)) {
							IPath hrefPath = makeValidPath(attr.getNodeValue());
							// changedFile must already be set by handleChangedFile, because this
							// serialiser reads the field and not a parameter.
							String projectRelativeSymbol = makeProjectRelativeSymbol(
									changedFile, hrefPath);
							// add reference for the import/include to the table
							REFERENCED_TABLE.addReference(changedFile,
									projectRelativeSymbol, ""); //$NON-NLS-1$
							attr.setNodeValue(makeParentRelativeReference(
									changedFile, hrefPath));
						}

					}
				}
				for (int i = 0; i < attrs.getLength(); i++) {
					Node attr = attrs.item(i);
					writer.print(' ');
					writer.print(attr.getNodeName());
					writer.print("=\""); //$NON-NLS-1$
					normalizeAndPrint(writer, attr.getNodeValue(), true);
					writer.print('\"');
				}
				writer.print('>');
				writer.flush();

				for (Node child = node.getFirstChild(); child != null; child = child
						.getNextSibling()) {
					writeNode(writer, encoding, child);
				}
				break;
			}

			case Node.ENTITY_REFERENCE_NODE: {
				// In canonical mode, entity references are expanded into their content instead of
				// being printed as &name;.
				if (fCanonical) {
					for (Node child = node.getFirstChild(); child != null; child = child
							.getNextSibling()) {
						writeNode(writer, encoding, child);
					}
				} else {
					writer.print('&');
					writer.print(node.getNodeName());
					writer.print(';');
					writer.flush();
				}
				break;
			}

			case Node.CDATA_SECTION_NODE: {
				if (fCanonical) {
					normalizeAndPrint(writer, node.getNodeValue(), false);
				} else {
					writer.print("<![CDATA["); //$NON-NLS-1$
					writer.print(node.getNodeValue());
					writer.print("]]>"); //$NON-NLS-1$
				}
				writer.flush();
				break;
			}

			case Node.TEXT_NODE: {
				normalizeAndPrint(writer, node.getNodeValue(), false);
				writer.flush();
				break;
			}

			case Node.PROCESSING_INSTRUCTION_NODE: {
				writer.print("<?"); //$NON-NLS-1$
				writer.print(node.getNodeName());

				String data = node.getNodeValue();
				if (data != null && data.length() > 0) {
					writer.print(' ');
					writer.print(data);
				}
				writer.print("?>"); //$NON-NLS-1$
				writer.flush();
				break;
			}

			case Node.COMMENT_NODE: {
				// comments are only written for non-canonical output
				if (!fCanonical) {
					writer.print("<!--"); //$NON-NLS-1$

					String comment = node.getNodeValue();
					if (comment != null && comment.length() > 0) {
						writer.print(comment);
					}

					writer.print("-->"); //$NON-NLS-1$
					writer.flush();
				}
				break;
			}
			default:

		}

		// The closing tag is written after the switch, once all children have been serialised by
		// the recursion above.
		if (type == Node.ELEMENT_NODE) {
			writer.print("</"); //$NON-NLS-1$
			writer.print(node.getNodeName());
			writer.print('>');
			writer.flush();
		}
	}

	/**
	 * default routine to handle the characters processing should this be inherited
	 * 
	 */
	protected void normalizeAndPrint(PrintWriter writer, String s,
			boolean isAttValue) {

		// A null string prints nothing.
		int len = (s != null) ? s.length() : 0;
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			normalizeAndPrint(writer, ch, isAttValue);
		}

	}

	protected void normalizeAndPrint(PrintWriter writer, char ch,
			boolean isAttValue) {
		switch (ch) {
			case '<':
				writer.print("&lt;"); //$NON-NLS-1$
				break;
			case '>':
				writer.print("&gt;"); //$NON-NLS-1$
				break;
			case '&':
				writer.print("&amp;"); //$NON-NLS-1$
				break;
			case '"':
				// A '"' that appears in character data does not need to be escaped.
				if (isAttValue) {
					writer.print("&quot;"); //$NON-NLS-1$
				} else {
					writer.print("\""); //$NON-NLS-1$
				}
				break;
			// Carriage returns are always escaped, so they survive a reparse instead of being
			// normalised away.
			case '\r':
				writer.print("&#xD;"); //$NON-NLS-1$
				break;
			// When output is not canonical, a newline falls through and is printed as it is.
			case '\n':
				// escaped only for canonical output
				if (fCanonical) {
					writer.print("&#xA;"); //$NON-NLS-1$
					break;
				} // else fall through...
			default:
				writer.print(ch);
		}
	}

	private String buildSymbol(IPath containingPath, IPath subPath) {
		StringBuffer symbol = new StringBuffer();
		IPath path = null;

		if (containingPath != null) {
			path = containingPath.append(subPath);
			symbol.append(path.toString());
		} else {
			symbol.append(subPath.toString());
		}

		return symbol.toString();
	}

	/**
	 * Builds the reference-table symbol for an href. A relative href is appended to the source's
	 * folder: a/b/s.xsl with "../c/t.xsl" gives "a/c/t.xsl".
	 */
	private String makeProjectRelativeSymbol(IFile sourceFile, IPath resolvePath) {
		IPath sourcePath = sourceFile.getProjectRelativePath()
				.removeLastSegments(1);

		String symbol = resolvePath.toString();

		// while the symbol may not resolve, we still need to know whether we have a common src
		// target
		if (resolvePath.isAbsolute()) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();

			IPath locationPath = resolvePath;
			// A path with no drive borrows the source file's drive, so that it can be matched to a
			// workspace location.
			if (locationPath.getDevice() == null) {
				locationPath = locationPath.setDevice(sourceFile.getLocation()
						.getDevice());
			}
			IFile file = root.getFileForLocation(locationPath);
			// the location may not resolve to a workspace file
			if (file != null) {
				// If the location is not a workspace file, the raw path string is kept as the
				// symbol, so the reference is still recorded.
				symbol = file.getProjectRelativePath().toString();
			}
			return symbol;
		} else {
			symbol = buildSymbol(sourcePath, resolvePath);
		}

		return symbol;
	}

	/**
	 * Turns a "file:" URL href into a plain path. For example, "file:/C:/x/y.xsl" loses the
	 * "file:" device, and its first segment "C:" becomes the device, giving "C:/x/y.xsl".
	 */
	private IPath makeValidPath(String filePath) {

		IPath path = new Path(filePath);

		if (path.isAbsolute()) {
			// dump the file: prefix in the path if present
			String device = path.getDevice();
			if (device != null && device.equals(FILE_PROTOCOL)) {
				path = path.setDevice(null);
				// need now to relocate the first segment as a Windows style
				// device
				String[] segments = path.segments();
				if (segments[0].indexOf(':') != -1) {
					path = path.removeFirstSegments(1);
					path = path.setDevice(segments[0]);
					path = path.makeAbsolute();
				}
			}
		}
		return path;
	}

	/**
	 * Rewrites an import/include href as a path relative to the stylesheet's own folder. For
	 * example, with source /ws/p/a/b/s.xsl and target /ws/p/a/c/t.xsl, three leading segments
	 * match, one "../" is stacked (5 - 3 - 1), and the result is "../c/t.xsl".
	 */
	private String makeParentRelativeReference(IFile sourceFile,
			IPath resolvePath) {

		IPath sourcePath = sourceFile.getLocation();
		String existingReference = resolvePath.toString();
		// use string buffer, as we only support Strings, or char[]
		StringBuffer filePath = new StringBuffer();

		String outputSymbol = null;

		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		IWorkspaceRoot root = workspace.getRoot();
		IFile file = null;

		IPath targetPath = resolvePath;

		if (targetPath.getDevice() == null) {
			targetPath = targetPath.setDevice(sourceFile.getLocation()
					.getDevice());
		}
		if (targetPath.getDevice() == null) {
			targetPath = targetPath.setDevice(sourceFile.getLocation()
					.getDevice());
		}

		file = root.getFileForLocation(targetPath);

		// An href that stays relative or is outside the workspace is written back unchanged.
		if (file == null || !targetPath.isAbsolute()) {
			return existingReference;
		}

		resolvePath = targetPath.setDevice(null);
		sourcePath.setDevice(null);

		// get the common segments of the source and target
		int fm = sourcePath.matchingFirstSegments(resolvePath);
		// dump all the common stuff
		resolvePath = resolvePath.removeFirstSegments(fm);
		// now stack as many relative path indicators as required to go from source to target
		for (int j = 0; j < (sourcePath.segmentCount() - fm - 1); j++) {
			filePath.append(RELATIVE_PATH);
		}

		if (filePath.length() != 0) {
			IPath path = new Path(filePath.toString());
			outputSymbol = path.append(resolvePath).toString();
		} else {
			outputSymbol = resolvePath.toString();
		}
		return outputSymbol;
	}

}
