/*
 * Inserts Dojo loader and stylesheet references into the HEAD of the page being edited, skipping
 * any that the page already has. doExecute asks each find method whether the configured loader
 * script, the Dojo, theme and Dijit stylesheets, and each extra CSS import already appear between
 * the HEAD start and end tags. It then passes the missing ones to getDojoIncludes, which builds
 * one script tag and one style block of @import rules. That text is inserted right after the HEAD
 * start tag. File names and the widget root come from the settings of the project that holds the
 * edited file, and those settings are looked up again on every call.
 */
package com.ibm.etools.webtools.cea.library.internal.palette.dojo.actions;

import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.core.preview.LinkUtils;
import com.ibm.etools.webtools.cea.library.Logger;
import com.ibm.etools.webtools.cea.settings.CeaWidgetProjectSettings;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InsertDojoIncludesCommand extends SimpleEditRangeCommand {

	/**
	 * Extra stylesheet paths to import, each relative to the configured widget root. It is never
	 * null after construction. doExecute replaces it with only the entries not yet on the page,
	 * and getDojoIncludes reads that filtered set, so the filter must run first.
	 */
	private Set<String> requiredCSSImports;

	public InsertDojoIncludesCommand() {
		// No extra stylesheets; the other constructor turns the null into an empty set.
		this(null);
	}

	public InsertDojoIncludesCommand(Set<String> requiredCSSImports) {
		super(
				"");
		this.requiredCSSImports = requiredCSSImports;
		// A null set becomes an empty one, so later loops and isEmpty checks need no null test.
		if (this.requiredCSSImports == null)
		{
			this.requiredCSSImports = new HashSet<String>();
		}
	}

	/**
	 * Joins two path strings, dropping one trailing separator from the root only when both sides
	 * carry one at the join. For example "../dojo/" and "/dojo.js" give "../dojo/dojo.js", and
	 * "../dojo/" and "dojo.js" give the same by plain concatenation. No separator is ever added,
	 * so the root must already end with one. The separator is placed into a regular expression, so
	 * it must not be a regex metacharacter.
	 */
	private String concatStringPaths(String rootPath, String pathToAdd,
			char separator) {
		String separatorString = String.valueOf(separator);
		String concatenation = null;
		if (rootPath.endsWith(separatorString)
				&& pathToAdd.startsWith(separatorString)) {
			// Strips one trailing separator; the $ anchors the match to the end of the string.
			concatenation = rootPath.replaceAll(
					String.valueOf(separator) + "$", "");
		} else {
			concatenation = rootPath;
		}
		return concatenation.concat(pathToAdd);
	}

	@Override
	protected void doExecute() {
		// Returns without editing when there is no DOM, no HEAD could be found or made, or there
		// is no structured text model.
		Document doc = getDocument();
		if (doc == null) {
			return;
		}

		// getHead may add a HEAD element to the DOM when the page has none. Only its presence is
		// checked here; the insert below works on the text model.
		Node head = getHead(doc);
		if (head == null) {
			return;
		}

		boolean includeBootStrap = true;
		boolean includeDojoCSS = true;
		boolean includeThemeCSS = true;
		boolean includeDijitCSS = true;

		IStructuredDocument sdoc = getCommandTarget().getActiveModel()
				.getStructuredDocument();
		if (sdoc == null) {
			return;
		}

		// Each find method returns null both when the reference is absent and when the project or
		// its setting is missing, so in those cases the flag stays true. getDojoIncludes later
		// drops any stylesheet whose configured path is empty.
		includeBootStrap = findDojoBootStrap(sdoc) == null;
		includeDojoCSS = findDojoCSS(sdoc) == null;
		includeThemeCSS = findThemeCSS(sdoc) == null;
		includeDijitCSS = findDijitCSS(sdoc) == null;

		// Keeps only the extra imports not already linked or @imported in HEAD. The field is
		// replaced, so a later execute of the same command starts from this reduced set.
		HashSet<String> newIncludeList = new HashSet<String>();
		for (String include : requiredCSSImports) {
			boolean isPresent = findCSS(sdoc, include);
			if (!isPresent) {
				newIncludeList.add(include);
			}
		}
		requiredCSSImports = newIncludeList;

		if (!includeBootStrap && !includeDojoCSS && !includeThemeCSS
				&& !includeDijitCSS
				&& requiredCSSImports.isEmpty()
		) {
			return; // nothing to add
		}

		String sourceToInsert = getDojoIncludes(includeBootStrap,
				includeDojoCSS, includeThemeCSS, includeDijitCSS);

		// The insert point is the end of the first HEAD start tag in the text; findNodeRegion
		// returns null when the text has no such tag.
		IStructuredDocumentRegion headStartRegion = findNodeRegion(sdoc,
				"HEAD", true);

		InsertEdit insertEdit = new InsertEdit(
				headStartRegion.getEndOffset(), sourceToInsert);

		// Edit errors are logged rather than thrown, so the command ends normally.
		try {
			insertEdit.apply(sdoc);
		} catch (MalformedTreeException e) {
			Logger.logException(e);
		} catch (BadLocationException e) {
			Logger.logException(e);
		}

	}

	private boolean findCSS(IStructuredDocument doc, String cssImport) {
		IProject project = getTargetProject();

		if (project == null) {
			return false;
		}

		if (cssImport == null || cssImport.isEmpty()) {
			return false;
		}

		IPath cssImportPath = new Path(cssImport);
		String themeCSS = cssImportPath.lastSegment();

		// The scan covers only the text between the end of the HEAD start tag and the start of the
		// HEAD end tag, so both tags must exist.
		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD",
				true);

		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD",
				false);

		IStructuredDocumentRegion nodes[] = doc.getStructuredDocumentRegions(
				startHeadRegion.getEndOffset(), endHeadRegion
						.getStartOffset()
						- startHeadRegion.getEndOffset());

		// Only tag regions and block text, such as style content, are examined; other region types
		// are skipped.
		for (int i = 0; i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];

			if (DOMRegionContext.XML_TAG_NAME == node.getType()
					|| DOMRegionContext.BLOCK_TEXT == node.getType()) {

				boolean startTag = false;
				boolean linkTag = false;
				boolean hrefAttrName = false;

				ITextRegionList regions = node.getRegions();
				// The flags chain in order within one tag: a tag-open region, then the tag name
				// LINK, then an href attribute name, and only then is an attribute value tested.
				for (int j = 0; j < regions.size(); j++) {
					ITextRegion region = regions.get(j);

					if (DOMRegionContext.XML_TAG_OPEN == region.getType()) {
						startTag = true;
					}

					if (startTag) {
						if (DOMRegionContext.XML_TAG_NAME == region.getType()) {
							String tagName = node.getText(region);
							linkTag = tagName != null
									&& tagName.equalsIgnoreCase("LINK");
						}
					}

					if (linkTag) {
						if (DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == region
								.getType()) {
							String attrName = node.getText(region);
							hrefAttrName = attrName != null
									&& attrName.equalsIgnoreCase("href");
						}
					}

					if (hrefAttrName) {
						if (DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == region
								.getType()) {
							String attrValue = node.getText(region);
							// This is a substring test, so a longer file name such as
							// "my-claro.css" also matches "claro.css".
							if (attrValue.contains(themeCSS)) {
								return true;
							}
						}
					}

					// Block text counts only if it holds both the file name and "@import".
					if (DOMRegionContext.BLOCK_TEXT == region.getType()) {
						String blockText = node.getText(region);
						if (blockText.contains(themeCSS)) {
							if (blockText.contains("@import")) {
								return true;
							}
						}
					}

				}

			}

		}

		return false;
	}

	/**
	 * Returns the HEAD region that already references the configured Dijit stylesheet by file
	 * name. Returns null when none does, or when the project or setting is missing or cannot be
	 * read.
	 */
	protected IStructuredDocumentRegion findDijitCSS(IStructuredDocument doc) {
		IProject project = getTargetProject();
		if (project == null) {
			return null;
		}
		String dijitCSS = null;

		try {
			dijitCSS = getProjectSettings().getCeaWidgetDijitCSS();
		} catch (CoreException e) {
			return null;
		}

		if (dijitCSS == null || dijitCSS.isEmpty()) {
			return null;
		}

		// Only the last path segment is compared, so the same file name under a different folder
		// also matches.
		IPath dijitCSSPath = new Path(dijitCSS);
		dijitCSS = dijitCSSPath.lastSegment();

		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD",
				true);

		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD",
				false);

		IStructuredDocumentRegion nodes[] = doc.getStructuredDocumentRegions(
				startHeadRegion.getEndOffset(), endHeadRegion
						.getStartOffset()
						- startHeadRegion.getEndOffset());

		for (int i = 0; i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];

			if (DOMRegionContext.XML_TAG_NAME == node.getType()
					|| DOMRegionContext.BLOCK_TEXT == node.getType()) {

				boolean startTag = false;
				boolean linkTag = false;
				boolean hrefAttrName = false;

				ITextRegionList regions = node.getRegions();
				for (int j = 0; j < regions.size(); j++) {
					ITextRegion region = regions.get(j);

					if (DOMRegionContext.XML_TAG_OPEN == region.getType()) {
						startTag = true;
					}

					if (startTag) {
						if (DOMRegionContext.XML_TAG_NAME == region.getType()) {
							String tagName = node.getText(region);
							linkTag = tagName != null
									&& tagName.equalsIgnoreCase("LINK");
						}
					}

					if (linkTag) {
						if (DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == region
								.getType()) {
							String attrName = node.getText(region);
							hrefAttrName = attrName != null
									&& attrName.equalsIgnoreCase("href");
						}
					}

					if (hrefAttrName) {
						if (DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == region
								.getType()) {
							String attrValue = node.getText(region);
							if (attrValue.contains(dijitCSS)) {
								return node;
							}
						}
					}

					if (DOMRegionContext.BLOCK_TEXT == region.getType()) {
						String blockText = node.getText(region);
						if (blockText.contains(dijitCSS)) {
							if (blockText.contains("@import")) {
								return node;
							}
						}
					}

				}

			}

		}

		return null;
	}

	/**
	 * Returns the SCRIPT tag in HEAD whose src contains the configured loader path, or null.
	 * Unlike the stylesheet finders, it matches a path tail rather than a file name, and it does
	 * not look at block text.
	 */
	protected IStructuredDocumentRegion findDojoBootStrap(IStructuredDocument doc) {
		IProject project = getTargetProject();
		if (project == null) {
			return null;
		}
		CeaWidgetProjectSettings projectSettings = getProjectSettings();
		String bootstrapJS = null;

		try {
			bootstrapJS = projectSettings.getCeaWidgetLoaderJS();
		} catch (CoreException e) {
			return null;
		}

		if (bootstrapJS == null || bootstrapJS.isEmpty()) {
			return null;
		}

		// Joins the widget root with the loader path and keeps the last three segments. Root
		// "WebContent/dojo" plus "dojo/dojo.js" gives four segments; one is removed, leaving
		// "dojo/dojo/dojo.js", which a src of "../dojo/dojo/dojo.js" contains. If the root cannot
		// be read, the raw setting is matched instead.
		try {
			IPath projectRelateivePath = projectSettings.getCeaWidgetRoot();

			projectRelateivePath = projectRelateivePath
					.append(new Path(bootstrapJS));
			int segmentCount = projectRelateivePath.segmentCount();
			projectRelateivePath = projectRelateivePath
					.removeFirstSegments(segmentCount - 3);

			bootstrapJS = projectRelateivePath.toString();
		} catch (CoreException ce) {

		}

		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD",
				true);

		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD",
				false);

		IStructuredDocumentRegion nodes[] = doc.getStructuredDocumentRegions(
				startHeadRegion.getEndOffset(), endHeadRegion
						.getStartOffset()
						- startHeadRegion.getEndOffset());

		for (int i = 0; i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];

			// Only tag regions are scanned here, since a loader is referenced by a script src
			// rather than by text.
			if (DOMRegionContext.XML_TAG_NAME == node.getType()) {

				boolean startTag = false;
				boolean scriptTag = false;
				boolean srcAttrName = false;

				ITextRegionList regions = node.getRegions();
				for (int j = 0; j < regions.size(); j++) {
					ITextRegion region = regions.get(j);

					if (DOMRegionContext.XML_TAG_OPEN == region.getType()) {
						startTag = true;
					}

					if (startTag) {
						if (DOMRegionContext.XML_TAG_NAME == region.getType()) {
							String tagName = node.getText(region);
							scriptTag = tagName != null
									&& tagName.equalsIgnoreCase("SCRIPT");
						}
					}

					if (scriptTag) {
						if (DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == region
								.getType()) {
							String attrName = node.getText(region);
							srcAttrName = attrName != null
									&& attrName.equalsIgnoreCase("src");
						}
					}

					if (srcAttrName) {
						if (DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == region
								.getType()) {
							String attrValue = node.getText(region);
							if (attrValue.contains(bootstrapJS)) {
								return node;
							}
						}
					}

				}

			}

		}

		return null;
	}

	/**
	 * Same search as findDijitCSS, for the configured Dojo stylesheet.
	 */
	protected IStructuredDocumentRegion findDojoCSS(IStructuredDocument doc) {
		IProject project = getTargetProject();
		if (project == null) {
			return null;
		}
		String dojoCSS = null;

		try {
			dojoCSS = getProjectSettings().getCeaWidgetCSS();
		} catch (CoreException e) {
			return null;
		}

		if (dojoCSS == null || dojoCSS.isEmpty()) {
			return null;
		}

		IPath dojoCSSPath = new Path(dojoCSS);
		dojoCSS = dojoCSSPath.lastSegment();

		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD",
				true);

		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD",
				false);

		IStructuredDocumentRegion nodes[] = doc.getStructuredDocumentRegions(
				startHeadRegion.getEndOffset(), endHeadRegion
						.getStartOffset()
						- startHeadRegion.getEndOffset());

		for (int i = 0; i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];

			if (DOMRegionContext.XML_TAG_NAME == node.getType()
					|| DOMRegionContext.BLOCK_TEXT == node.getType()) {

				boolean startTag = false;
				boolean linkTag = false;
				boolean hrefAttrName = false;

				ITextRegionList regions = node.getRegions();
				for (int j = 0; j < regions.size(); j++) {
					ITextRegion region = regions.get(j);

					if (DOMRegionContext.XML_TAG_OPEN == region.getType()) {
						startTag = true;
					}

					if (startTag) {
						if (DOMRegionContext.XML_TAG_NAME == region.getType()) {
							String tagName = node.getText(region);
							linkTag = tagName != null
									&& tagName.equalsIgnoreCase("LINK");
						}
					}

					if (linkTag) {
						if (DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == region
								.getType()) {
							String attrName = node.getText(region);
							hrefAttrName = attrName != null
									&& attrName.equalsIgnoreCase("href");
						}
					}

					if (hrefAttrName) {
						if (DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == region
								.getType()) {
							String attrValue = node.getText(region);
							if (attrValue.contains(dojoCSS)) {
								return node;
							}
						}
					}

					if (DOMRegionContext.BLOCK_TEXT == region.getType()) {
						String blockText = node.getText(region);
						if (blockText.contains(dojoCSS)) {
							if (blockText.contains("@import")) {
								return node;
							}
						}
					}

				}

			}

		}

		return null;
	}

	/**
	 * Scans the whole document, not just HEAD, for the first tag region whose name equals tagName,
	 * ignoring case. It returns the start tag when returnStartTag is true and the end tag
	 * otherwise, or null when none is found. A tag-open region marks a start tag and an
	 * end-tag-open region marks an end tag. The returnStartTag test keeps a start tag from being
	 * returned when the end tag is wanted.
	 */
	protected IStructuredDocumentRegion findNodeRegion(
			IStructuredDocument doc, String tagName, boolean returnStartTag) {
		IStructuredDocumentRegion nodes[] = doc
				.getStructuredDocumentRegions();
		for (int i = 0; i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];

			if (DOMRegionContext.XML_TAG_NAME == node.getType()) {

				boolean startTag = false;
				boolean endTag = false;

				ITextRegionList regions = node.getRegions();
				for (int j = 0; j < regions.size(); j++) {
					ITextRegion region = regions.get(j);

					if (DOMRegionContext.XML_TAG_OPEN == region.getType()) {
						startTag = true;
					}

					if (DOMRegionContext.XML_END_TAG_OPEN == region.getType()) {
						endTag = true;
					}

					if (startTag) {
						if (DOMRegionContext.XML_TAG_NAME == region.getType()) {
							String foundTagName = node.getText(region);
							if (foundTagName != null
									&& foundTagName.equalsIgnoreCase(tagName) && returnStartTag) {
								return node;
							}
						}
					}

					if (endTag) {
						if (DOMRegionContext.XML_TAG_NAME == region.getType()) {
							String foundTagName = node.getText(region);
							if (foundTagName != null
									&& foundTagName.equalsIgnoreCase(tagName) && ! returnStartTag) {
								return node;
							}
						}
					}

				}

			}

		}
		return null;
	}

	/**
	 * Same search as findDijitCSS, for the configured theme stylesheet.
	 */
	protected IStructuredDocumentRegion findThemeCSS(IStructuredDocument doc) {
		IProject project = getTargetProject();
		if (project == null) {
			return null;
		}
		String themeCSS = null;

		try {
			themeCSS = getProjectSettings().getCeaWidgetThemeCSS();
		} catch (CoreException e) {
			return null;
		}

		if (themeCSS == null || themeCSS.isEmpty()) {
			return null;
		}

		IPath themeCSSPath = new Path(themeCSS);
		themeCSS = themeCSSPath.lastSegment();

		IStructuredDocumentRegion startHeadRegion = findNodeRegion(doc, "HEAD",
				true);

		IStructuredDocumentRegion endHeadRegion = findNodeRegion(doc, "HEAD",
				false);

		IStructuredDocumentRegion nodes[] = doc.getStructuredDocumentRegions(
				startHeadRegion.getEndOffset(), endHeadRegion
						.getStartOffset()
						- startHeadRegion.getEndOffset());

		for (int i = 0; i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];

			if (DOMRegionContext.XML_TAG_NAME == node.getType()
					|| DOMRegionContext.BLOCK_TEXT == node.getType()) {

				boolean startTag = false;
				boolean linkTag = false;
				boolean hrefAttrName = false;

				ITextRegionList regions = node.getRegions();
				for (int j = 0; j < regions.size(); j++) {
					ITextRegion region = regions.get(j);

					if (DOMRegionContext.XML_TAG_OPEN == region.getType()) {
						startTag = true;
					}

					if (startTag) {
						if (DOMRegionContext.XML_TAG_NAME == region.getType()) {
							String tagName = node.getText(region);
							linkTag = tagName != null
									&& tagName.equalsIgnoreCase("LINK");
						}
					}

					if (linkTag) {
						if (DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == region
								.getType()) {
							String attrName = node.getText(region);
							hrefAttrName = attrName != null
									&& attrName.equalsIgnoreCase("href");
						}
					}

					if (hrefAttrName) {
						if (DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == region
								.getType()) {
							String attrValue = node.getText(region);
							if (attrValue.contains(themeCSS)) {
								return node;
							}
						}
					}

					if (DOMRegionContext.BLOCK_TEXT == region.getType()) {
						String blockText = node.getText(region);
						if (blockText.contains(themeCSS)) {
							if (blockText.contains("@import")) {
								return node;
							}
						}
					}

				}

			}

		}

		return null;
	}

	protected String getDojoIncludes(boolean includeBootStrap,
			boolean includeDojoCSS, boolean includeThemeCSS,
			boolean includeDijitCSS) {

		HTMLCommandTarget target = getCommandTarget();
		if (target == null) {
			return ""; //$NON-NLS-1$
		}
		String currentFileLoc = target.
				getActiveModel().getBaseLocation();
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(
				currentFileLoc);
		if (file == null) {
			return ""; //$NON-NLS-1$
		}

		IProject proj = file.getProject();
		if (proj == null) {
			return ""; //$NON-NLS-1$
		}

		try {
			CeaWidgetProjectSettings projectSettings = getProjectSettings();
			// The root setting may be a workspace path or a URL; each is turned into a string
			// ending in the separator.
			Object dojoRoot = projectSettings.getCeaWidgetRoot();
			String pathToDojoBootStrap = new Path(
					projectSettings.getCeaWidgetLoaderJS()).toString();
			String pathToDojoCSS = new Path(
					projectSettings.getCeaWidgetCSS()).toString();
			String pathToThemeCSS = new Path(
					projectSettings.getCeaWidgetThemeCSS()).toString();
			String pathToDijitCSS = new Path(
					projectSettings.getCeaWidgetDijitCSS()).toString();

			IPath currentFilePath = file.getFullPath();

			String dojoRootString = null;
			// A path root is made into a file URL and passed to LinkUtils.makeRelative together
			// with the edited file's full path; an empty path is left empty.
			if (dojoRoot instanceof IPath) {
				dojoRootString = ((IPath) dojoRoot).toOSString();
				if (!dojoRootString.isEmpty()) {
					if (!dojoRootString.endsWith(Path.ROOT.toString())
							) {
						dojoRootString = dojoRootString.concat(Path.ROOT
								.toString());
					}
					dojoRootString = LinkUtils.makeRelative("file:///"
							+ dojoRootString, currentFilePath, false);
				}
			} else if (dojoRoot instanceof URL) {
				// A URL root is used as it is, with a trailing separator added.
				dojoRootString = ((URL) dojoRoot).toString();

				if (!dojoRootString.endsWith(Path.ROOT.toString())) {
					dojoRootString = dojoRootString.concat(Path.ROOT
							.toString());
				}
			} else {
				// Any other root type is only logged, leaving dojoRootString null.
				Logger.log(4,
						"Incorrect DOJO properties settings in the project");
			}

			// Empty settings stay empty, so the matching include is skipped below.
			if (!pathToDojoBootStrap.isEmpty()) {
				pathToDojoBootStrap = concatStringPaths(dojoRootString,
						pathToDojoBootStrap, Path.SEPARATOR);
			}
			if (!pathToDojoCSS.isEmpty()) {
				pathToDojoCSS = concatStringPaths(dojoRootString,
						pathToDojoCSS, Path.SEPARATOR);
			}
			if (!pathToThemeCSS.isEmpty()) {
				pathToThemeCSS = concatStringPaths(dojoRootString,
						pathToThemeCSS, Path.SEPARATOR);
			}
			if (!pathToDijitCSS.isEmpty()) {
				pathToDijitCSS = concatStringPaths(dojoRootString,
						pathToDijitCSS, Path.SEPARATOR);
			}

			StringBuffer includeToInsert = new StringBuffer();
			if (includeBootStrap) {
				includeToInsert
						.append(
								"<script type=\"text/javascript\" src=\"").append(
								pathToDojoBootStrap)
						.append(
								"\" djConfig=\"isDebug: false, parseOnLoad: true\"></script>"); //$NON-NLS-1$
			}

			// A requested stylesheet is dropped when its configured path is empty, so the style
			// block is written only if something will go in it.
			includeDojoCSS = includeDojoCSS && (pathToDojoCSS != null)
					&& !pathToDojoCSS.isEmpty();
			includeThemeCSS = includeThemeCSS && (pathToThemeCSS != null)
					&& !pathToThemeCSS.isEmpty();
			includeDijitCSS = includeDijitCSS && (pathToDijitCSS != null)
					&& !pathToDijitCSS.isEmpty();
			boolean includeStyleElement = (includeDojoCSS || includeThemeCSS || includeDijitCSS)
					|| !requiredCSSImports.isEmpty();
			if (includeStyleElement) {
				includeToInsert.append("<style type=\"text/css\">\n"); //$NON-NLS-1$
				if (includeDojoCSS) {
					includeToInsert.append(
							"@import \"").append(pathToDojoCSS)//$NON-NLS-1$
							.append("\";"); //$NON-NLS-1$
				}
				if (includeThemeCSS) {
					includeToInsert.append(
							"@import \"").append(pathToThemeCSS)//$NON-NLS-1$
							.append("\";"); //$NON-NLS-1$
				}
				if (includeDijitCSS) {
					includeToInsert.append(
							"@import \"").append(pathToDijitCSS)//$NON-NLS-1$
							.append("\";"); //$NON-NLS-1$
				}
				// Extra imports are trimmed and prefixed with the same root as the configured
				// stylesheets.
				for (String cssImport : requiredCSSImports) {
					includeToInsert
							.append(
									"@import \"").append(concatStringPaths(dojoRootString, cssImport.trim(), Path.SEPARATOR)).append("\";"); //$NON-NLS-1$
				}
				includeToInsert.append("</style>"); //$NON-NLS-1$
			}

			return includeToInsert.toString();
		} catch (CoreException e) {
			return ""; //$NON-NLS-1$
		}

	}

	/**
	 * Returns the first HEAD element. When there is none, it creates one and makes it the first
	 * child of the first HTML element, or returns it unattached if there is no HTML element
	 * either.
	 */
	protected Node getHead(Document doc) {
		NodeList heads = doc.getElementsByTagName("HEAD"); //$NON-NLS-1$
		Node head = null;
		if (heads == null || heads.getLength() == 0) {
			head = doc.createElement("HEAD"); //$NON-NLS-1$
			NodeList htmlList = doc.getElementsByTagName("HTML"); //$NON-NLS-1$
			if (htmlList != null && htmlList.getLength() > 0) {
				Node html = htmlList.item(0);
				Node firstChild = html.getFirstChild();
				html.insertBefore(head, firstChild);
			}
		} else {
			head = heads.item(0);
		}
		return head;
	}

	/**
	 * Each call creates new settings for the edited file's project; callers check that project for
	 * null first.
	 */
	protected CeaWidgetProjectSettings getProjectSettings() {
		return new CeaWidgetProjectSettings(getTargetProject());
	}

	/**
	 * Finds the workspace resource at the active model's base location and returns its project.
	 * Returns null when there is no command target or no such resource.
	 */
	protected IProject getTargetProject() {

		HTMLCommandTarget target = getCommandTarget();
		if (target == null) {
			return null;
		}
		String currentFileLoc = target.
				getActiveModel().getBaseLocation();
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(
				currentFileLoc);
		if (file == null) {
			return null;
		}
		return file.getProject();
	}
}
