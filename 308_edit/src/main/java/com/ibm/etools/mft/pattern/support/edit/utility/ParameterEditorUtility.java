package com.ibm.etools.mft.pattern.support.edit.utility;

import com.ibm.broker.pattern.api.PackagePattern;
import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternParameter;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.ResourcesPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Packages a parameter editor into a pattern plug-in: the editor contribution in the plug-in's
 * plugin.xml, naming the plug-in that holds the editor's class, and the editor id on the
 * parameter in the pattern's parameter metadata.
 */
public final class ParameterEditorUtility {

	private ParameterEditorUtility() {
	}

	/**
	 * Adds to the plugin.xml of the pattern plug-in project an extension of extensionPoint with an
	 * EditorContributor of the parameter's editor id, the editor class, its arguments and the id of
	 * the plug-in that loads the class. A failure is logged on the pattern and the file is left as
	 * it was.
	 * 
	 * @return the editor id of the parameter
	 */
	public static String addExtensionPoint(PackagePattern ppattern, PatternParameter param, String projectName, String extensionPoint,
			String editorImpl, String extensionArguments, String editorPluginId) {
		final String id = FileFolderUtility.createEditorExtensionPointId(param);
		try {
			ppattern.logInformation(new StringBuilder("Editor Id [").append(id).append("]").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			File file = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(projectName).append("plugin.xml").toFile(); //$NON-NLS-1$

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities while reading the plug-in manifest
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(file);

			Element extension = document.createElement("extension"); //$NON-NLS-1$
			extension.setAttribute("id", id); //$NON-NLS-1$
			extension.setAttribute("point", extensionPoint); //$NON-NLS-1$
			Element contributor = document.createElement("EditorContributor"); //$NON-NLS-1$
			contributor.setAttribute("EditorId", id); //$NON-NLS-1$
			contributor.setAttribute("EditorImpl", editorImpl); //$NON-NLS-1$
			contributor.setAttribute("arguments", extensionArguments); //$NON-NLS-1$
			contributor.setAttribute("argSeparator", ","); //$NON-NLS-1$ //$NON-NLS-2$
			if (editorPluginId != null) {
				contributor.setAttribute("PluginId", editorPluginId); //$NON-NLS-1$
			}
			extension.appendChild(contributor);
			document.getDocumentElement().appendChild(extension);

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.transform(new DOMSource(document), new StreamResult(file));
		} catch (Exception e) {
			ppattern.logError(new StringBuilder("Exception packaging editor [").append(e.getMessage()).append("]").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return id;
	}

	/** Sets the editor id of the parameter in the pattern's parameter metadata (paramsmeta.xml). */
	public static void configureParameterEditor(PackagePattern ppattern, Pattern pattern, PatternParameter param, String projectName, String editorID) {
		FileFolderUtility.configureParameterEditor(ppattern, pattern, param, projectName, editorID);
	}
}
