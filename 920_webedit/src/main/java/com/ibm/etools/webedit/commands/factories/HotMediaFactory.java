/*
 * Builds an APPLET element that embeds a HotMedia player for one MVR file. The constructor turns a
 * path string into the shared url field. createNode then resolves that URL against the active
 * editor's model and reads the MVR file into memory. It runs an extractor over it to get the
 * window size and script tokens, copies the player jar into the MVR's folder, and assembles the
 * element with its PARAM children. Without a usable URL it still builds an applet, sized 50 by 50
 * with codebase ".".
 */
package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.webedit.commands.utils.OneURLFixup;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.hotmedia.HotMediaPlayer;
import com.ibm.etools.webtools.hotmedia.core.MVR;
import com.ibm.etools.webtools.hotmedia.tools.AppletParameterExtracter;
import com.ibm.sed.model.xml.XMLModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Node factory whose createNode returns null after reporting a failure, so callers get either a
 * complete APPLET element or nothing.
 */
public class HotMediaFactory implements NodeFactory {
	// master class name
	private static final String MASTER_CLASS = "hm35.class"; //$NON-NLS-1$
	// HotMedia player jar
	private static final String PLAYER_JAR = "hm35player.jar"; //$NON-NLS-1$
	// applet name
	private static final String NAME = "HotMedia"; //$NON-NLS-1$

	// parameter name for mvr file name
	private static final String PARAM_NAME_MVR_FILE = "mvrfile"; //$NON-NLS-1$
	// parammeter name for showing HotMedia logo
	private static final String PARAM_NAME_SHOW_A_LINK = "ShowALink"; //$NON-NLS-1$
	// parameter value for showing HotMedia logo
	private static final String PARAM_VALUE_SHOW_A_LINK = "y"; //$NON-NLS-1$

	/**
	 * Used for both width and height whenever no MVR is read.
	 */
	private static final int DEFAULT_SIZE = 50;

	// javascript token value if avaialble
	private static final String JAVA_SCRIPT_TOKEN_VALUE = ""; //$NON-NLS-1$
	// value of the mayscript attribute
	private static final String MAY_SCRIPT_VALUE = ""; //$NON-NLS-1$

	/**
	 * Null when the constructor got null or an invalid string; createNode replaces it with the
	 * resolved URL, and the mvrfile PARAM later reads that replaced value.
	 */
	private FileURL url;

	/**
	 * An invalid string is only printed, leaving url null, so createNode falls back to the
	 * default-sized applet.
	 */
	public HotMediaFactory(String s) {
		try {
			if (s != null) {
				url = new FileURL(s);
			}
		} catch (InvalidURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.factories.NodeFactory#canCreateNode(Document)
	 */
	public boolean canCreateNode(Document document) {
		if (document == null)
			return false;
			
		EditModelQuery eq = EditQueryUtil.getEditQuery(document);
		if (eq == null)
			return false;

		// Offered only when the document's edit query reports that APPLET accepts an archive
		// attribute, since the element names the player jar through it.
		return eq.isAttributeAvailable("APPLET", "archive", document); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.factories.NodeFactory#createNode(Document, Range)
	 */
	public Node createNode(Document document, Range range) {
		short width = DEFAULT_SIZE;
		short height = DEFAULT_SIZE;
		String javaScriptTokens[] = new String[0];

		try {
			if (url != null) {
				// Assumes an active HTML edit domain whose model is an XMLModel.
				XMLModel currentModel = (XMLModel) ActionUtil.getActiveHTMLEditDomain().getModel();				
				// The string returned here replaces url, so the read, the base folder and the
				// mvrfile name all use the resolved location.
				String mvrURL = new OneURLFixup().addHotMediaFiles(currentModel, url.getURL(), null);
				url = new FileURL(mvrURL);
				InputStream in = getInputStreamFromFileURL(url);
				MVR mvr = new MVR();
				mvr.readEntity(in);
				in.close();

				AppletParameterExtracter extractor = new AppletParameterExtracter();
				mvr.accept(extractor);
				width = extractor.getWindowWidth();
				height = extractor.getWindowHeight();
				javaScriptTokens = extractor.getJavaScriptTokens();

				// The MVR's parent folder: the jar is copied there and its URL drives the
				// codebase.
				FileURL baseURL = getBaseURL(url);
				copyFilesToProject(baseURL.getPath());
				return createElementWithAttributesAndParameters(document, range, baseURL.getURL(), width, height, javaScriptTokens);
			}

			// Passing a null URL makes the codebase ".".
			return createElementWithAttributesAndParameters(document, range, null, width, height, javaScriptTokens);
		} catch (InvalidURLException e) {
			// An invalid URL is only printed and the method falls through to return null without a
			// dialog.
			e.printStackTrace();
		} catch (IOException e) {
			MessageFormat format = new MessageFormat(ResourceHandler.getString("UI_HOTMEDIA_ERR_DLG_MESSAGE")); //$NON-NLS-1$
			String message = format.format(new Object[] { getFileNameFromFileURL(url)});
			MessageDialog.openError(Display.getCurrent().getActiveShell(), ResourceHandler.getString("UI_HOTMEDIA_ERR_DLG_TITLE"), message); //$NON-NLS-1$
		}

		return null;
	}
	
	/**
	 * Only the player jar is copied, and copyFile never replaces an existing one.
	 */
	private void copyFilesToProject(IPath base) {
		copyFile(HotMediaPlayer.getInputStream(), base.append(PLAYER_JAR));
	}
	
	/**
	 * Returns without writing when the stream or path is null, when the location maps to no
	 * workspace file, or when the file already exists; once inside the try, the finally block
	 * closes the stream on every path.
	 */
	private void copyFile(InputStream in, IPath path) {
		if (in == null)
			return;
		if (path == null)
			return;

		try {
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
			if (file == null) 
				return;
			if (file.exists()) {
				return;
			}
			// The true flag forces the create even if the workspace is out of sync with the file
			// system.
			file.create(in, true, null);
		} catch (CoreException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Example: "/a/b/scene.mvr" yields "scene.mvr", while "/a/b/scene" has no extension and yields
	 * the whole "/a/b/scene"; null yields ".".
	 */
	private String getFileNameFromFileURL(FileURL url) {
		if (url == null)
			return "."; //$NON-NLS-1$

		IPath path = url.getPath();
		if (path.getFileExtension() != null)
			return path.lastSegment();
		return path.toString();
	}

	private FileURL getBaseURL(FileURL url) {
		IPath path = url.getPath();
		// Example: "/a/b/scene.mvr" becomes "/a/b".
		path = path.removeLastSegments(1);
		return new FileURL(path);
	}

	/**
	 * Loads the whole file into a buffer sized by its length and closes it, so the parser works on
	 * memory, not an open file.
	 */
	private InputStream getInputStreamFromFileURL(FileURL url) throws IOException, InvalidURLException {
		File mvrFile = url.getJavaIoFile();
		byte[] buf = new byte[(int) mvrFile.length()];
		FileInputStream in = new FileInputStream(mvrFile);
		in.read(buf);
		in.close();

		return new ByteArrayInputStream(buf);
	}

	private Element createElementWithAttributesAndParameters(Document document, Range wrapRange, String mvrURL, short width, short height, String[] scriptTokens) {
		Element applet = document.createElement("APPLET"); //$NON-NLS-1$
		//set applet name
		applet.setAttribute("name", NAME); //$NON-NLS-1$
		//set master class name
		applet.setAttribute("code", MASTER_CLASS); //$NON-NLS-1$
		//set codebase
		applet.setAttribute("codebase", getCodeBase(document, wrapRange, mvrURL)); //$NON-NLS-1$
		//set width
		applet.setAttribute("width", String.valueOf(width)); //$NON-NLS-1$
		//set height
		applet.setAttribute("height", String.valueOf(height)); //$NON-NLS-1$
		//set player jar file name
		applet.setAttribute("archive", PLAYER_JAR); //$NON-NLS-1$

		//create mvr file name parameter
		Element mvrPram = document.createElement("PARAM"); //$NON-NLS-1$
		mvrPram.setAttribute("name", PARAM_NAME_MVR_FILE); //$NON-NLS-1$
		// Takes the name from the url field rather than the mvrURL argument, so it is "." when no
		// URL was given.
		mvrPram.setAttribute("value", getFileNameFromFileURL(url)); //$NON-NLS-1$
		//createe showing logo parameter
		Element showALinkParam = document.createElement("PARAM"); //$NON-NLS-1$
		showALinkParam.setAttribute("name", PARAM_NAME_SHOW_A_LINK); //$NON-NLS-1$
		showALinkParam.setAttribute("value", PARAM_VALUE_SHOW_A_LINK); //$NON-NLS-1$
		//append parameters
		applet.appendChild(mvrPram);
		applet.appendChild(showALinkParam);
		//add the mayscript attribute if needed
		if (scriptTokens.length != 0)
			applet.setAttribute("mayscript", MAY_SCRIPT_VALUE); //$NON-NLS-1$

		//create java script tokens parameters
		Element param;
		// Each extracted token becomes its own PARAM, named by the token, after the two fixed
		// PARAMs.
		for (int i = 0; i < scriptTokens.length; i++) {
			param = document.createElement("PARAM"); //$NON-NLS-1$
			param.setAttribute("name", scriptTokens[i]); //$NON-NLS-1$
			param.setAttribute("value", JAVA_SCRIPT_TOKEN_VALUE); //$NON-NLS-1$
			applet.appendChild(param);
		}

		return applet;
	}

	/**
	 * Null gives "."; otherwise an IMG built by the Dummy factory carries src mvrURL +
	 * "/dummy.gif", and dropping the last segment of the src it ends up with leaves the folder as
	 * written there, e.g. "media/dummy.gif" gives "media".
	 */
	private String getCodeBase(Document document, Range wrapRange, String mvrURL) {
		if (mvrURL == null)
			return "."; //$NON-NLS-1$

		//create a dummy element to get the base URL
		AbstractNodeFactory dummy = new Dummy(mvrURL);
		Element img = (Element) dummy.createNode(document, wrapRange);
		IPath path = new Path(img.getAttribute("src")); //$NON-NLS-1$

		//get the parent's path
		return path.removeLastSegments(1).toString();
	}

	/**
	 * Appending a file name to the folder URL lets the inherited src handling treat it as a file
	 * path, and getCodeBase then strips that name.
	 */
	private class Dummy extends AbstractNodeFactory {
		Dummy(String mvrURL) {
			super("IMG"); //$NON-NLS-1$
			// create a dummy img element to get the base URL
			if (mvrURL != null)
				pushUrlAttribute("src", mvrURL + "/" + "dummy.gif"); //$NON-NLS-2$//$NON-NLS-1$
		}
	}
}
