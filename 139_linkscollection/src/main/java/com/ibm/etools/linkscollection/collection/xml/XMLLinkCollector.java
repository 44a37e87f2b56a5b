package com.ibm.etools.linkscollection.collection.xml;

import com.ibm.etools.linkscollection.Logger;
import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.ILinkFactory;
import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.collection.IXMLJSPLinkTag;
import com.ibm.etools.linkscollection.linksmodel.LinkException;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linkscollection.parser.tagparser.AttributeRules;
import com.ibm.etools.linkscollection.parser.tagparser.LinkFactoryContainer;
import com.ibm.etools.linkscollection.parser.tagparser.Tag;
import com.ibm.etools.linkscollection.parser.tagparser.TagParserConfig;
import com.ibm.etools.linkscollection.parser.tagparser.TagParserConfigManager;
import com.ibm.etools.linkscollection.parser.tagparser.TagRules;
import com.ibm.etools.linkscollection.parser.tagparser.TagRulesMap;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorListener;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.sse.core.internal.parser.ContextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegionList;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.sse.core.internal.util.URIResolver;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;
import org.osgi.framework.Bundle;

/**
 * Link collector of XML documents, and the base of the JSP, HTML and CSS collectors. It reads a
 * file into a links model (its structured document), walks the document's regions and makes the
 * links of the tags, attributes and tag texts that the links rules of the collector (the
 * extension point com.ibm.etools.links.collection.&lt;collectorID&gt;, per file pattern) name,
 * through the link factories the rules give. The models of the files read are kept until the
 * links builder ends or the file is cleaned up.
 */
public class XMLLinkCollector implements ILinkCollector, ILinkCollectorListener, ILinksProcessor {

	private static final String LINK_COLLECTOR_ID = "XMLLinkCollector"; //$NON-NLS-1$

	/** The id of the links rules this collector reads (the extension point's name). */
	protected String collectorID = LINK_COLLECTOR_ID;

	/** The content type of the documents this collector reads. */
	protected String collectorContentTypeID = "org.eclipse.core.runtime.xml"; //$NON-NLS-1$

	/** The tag being read, whose text may still hold a link. */
	protected Tag lastTag;

	/** The encoder of the file being read, or null. */
	protected IUrlEncoder encoder;

	/** The links models read, by the location of their file. */
	protected Hashtable linksModels = new Hashtable();

	protected ILinkCollectorNotifier linkCollectorNotifier;

	/** Off while the document being read changes: its offsets are no longer those of the links. */
	protected boolean linksCollectionEnabled = true;

	protected ILinkFactory defaultLinkFactory;

	protected ILinkCollectorManager linkCollectorManager;

	/** The comment type (TagParserConfig comment masks) of the comment being read, or 0. */
	private int commentType;

	private boolean cacheLinks = true;

	/** The link factories made, by bundle and class name. */
	private Hashtable linkFactories = new Hashtable();

	private IDocumentListener changeListener = new IDocumentListener() {
		public void documentAboutToBeChanged(DocumentEvent event) {
			linksCollectionEnabled = false;
		}

		public void documentChanged(DocumentEvent event) {
		}
	};

	public XMLLinkCollector() {
		super();
	}

	/** Reads the links rules of the collector. */
	public void initialize() {
		TagParserConfigManager.getTagParserConfig(collectorID);
	}

	public void setLinkCollectorManager(ILinkCollectorManager linkCollectorManager) {
		this.linkCollectorManager = linkCollectorManager;
	}

	public ILinkTag[] getLinks(IFile file, ILinkCollectorNotifier notifier, IUrlEncoder urlEncoder) {
		return getLinks(null, file, notifier, urlEncoder);
	}

	/**
	 * The links of the file, read from its model (made once and kept while links are cached); for
	 * a file moved from oldFile, the links resolve against the old location. Null when the file
	 * cannot be read.
	 */
	public ILinkTag[] getLinks(IFile oldFile, IFile file, ILinkCollectorNotifier notifier, IUrlEncoder urlEncoder) {
		if (notifier != null) {
			notifier.addListener(this);
			linkCollectorNotifier = notifier;
		}
		String sourceURL = file.getLocation().toString();
		LinksModel linksModel = (LinksModel) linksModels.get(sourceURL);
		if (linksModel == null || !cacheLinks) {
			String oldSourceURL = oldFile != null ? oldFile.getLocation().toString() : sourceURL;
			try {
				linksModel = new LinksModel(oldFile, file, oldSourceURL, file.getProject());
			} catch (LinkException e) {
				Logger.log(4, e.getMessage());
				return null;
			}
			collectLinks(linksModel, urlEncoder);
			linksModels.put(sourceURL, linksModel);
		}
		return linksModel.getLinksArray();
	}

	/**
	 * The links model of the file, the one its links were read from (kept by getLinks), so that
	 * links changed by the caller can be written back into it.
	 */
	public LinksModel getLinksModel(IFile file, ILinkCollectorNotifier notifier, IUrlEncoder urlEncoder) {
		if (getLinks(null, file, notifier, urlEncoder) == null)
			return null;
		return (LinksModel) linksModels.get(file.getLocation().toString());
	}

	public LinksModel getLinksModel(IStructuredDocument flatModel, URIResolver resolver, String sourceLoc, IProject project,
			ILinkCollectorNotifier notifier, IUrlEncoder urlEncoder) {
		return getLinksModel(flatModel, resolver, sourceLoc, sourceLoc, project, notifier, urlEncoder);
	}

	public LinksModel getLinksModel(IStructuredDocument flatModel, URIResolver resolver, String sourceLoc, String destLoc,
			IProject project, ILinkCollectorNotifier notifier, IUrlEncoder urlEncoder) {
		if (notifier != null) {
			notifier.addListener(this);
			linkCollectorNotifier = notifier;
		}
		LinksModel linksModel;
		try {
			linksModel = new LinksModel(flatModel, resolver, sourceLoc, destLoc, project);
		} catch (LinkException e) {
			Logger.log(4, e.getMessage());
			return null;
		}
		collectLinks(linksModel, urlEncoder);
		return linksModel;
	}

	/** Writes the links of the file, changed since they were read, back to the file. */
	public void update(IFile file) {
		LinksModel linksModel = (LinksModel) linksModels.get(file.getLocation().toString());
		if (linksModel != null) {
			linksModel.updateModels();
		}
	}

	public void cleanup(IFile file) {
		LinksModel linksModel = (LinksModel) linksModels.remove(file.getLocation().toString());
		if (linksModel != null) {
			linksModel.cleanUp();
		}
	}

	public void setCacheLinks(boolean cache) {
		cacheLinks = cache;
	}

	/** The links builder has ended: the models read are released. */
	public void end() {
		for (Enumeration en = linksModels.elements(); en.hasMoreElements();) {
			((LinksModel) en.nextElement()).cleanUp();
		}
		linksModels.clear();
		if (linkCollectorNotifier != null) {
			linkCollectorNotifier.removeListener(this);
			linkCollectorNotifier = null;
		}
		cacheLinks = true;
	}

	public ILinkTag[] createNewLink(String tagName, LinkTagAttribute[] attributesTable, String content,
			LinkLocation contentLocation, int linkType, String location) {
		return createNewLink(tagName, null, attributesTable, content, contentLocation, linkType, location, null);
	}

	public ILinkTag[] createNewLink(String tagName, LinkTagAttribute[] attributesTable, String content,
			LinkLocation contentLocation, int linkType, String location, IProject project) {
		return createNewLink(tagName, null, attributesTable, content, contentLocation, linkType, location, project);
	}

	public ILinkTag[] createNewLink(String tagName, String tagLibrary, LinkTagAttribute[] attributesTable, String content,
			LinkLocation contentLocation, int linkType, String location) {
		return createNewLink(tagName, tagLibrary, attributesTable, content, contentLocation, linkType, location, null);
	}

	/**
	 * The links of a tag given by its parts, made by the factories the rules of the file at
	 * location name for the tag (or the default factory): with linkType 0 one for each attribute,
	 * with 1 for the content, with 2 for the content and the attributes together.
	 */
	public ILinkTag[] createNewLink(String tagName, String tagLibrary, LinkTagAttribute[] attributesTable, String content,
			LinkLocation contentLocation, int linkType, String location, IProject project) {
		Tag tag = new Tag(tagName);
		TagRules rules = getTagRules(tagName, tagLibrary, location, project);
		tag.setTagRules(rules);
		if (attributesTable != null) {
			for (int i = 0; i < attributesTable.length; i++) {
				if (attributesTable[i] != null)
					tag.addAttribute(attributesTable[i]);
			}
		}
		ArrayList links = new ArrayList();
		if (linkType == 0) {
			for (int i = 0; i < tag.getAttributes().size(); i++) {
				LinkTagAttribute attribute = (LinkTagAttribute) tag.getAttributes().get(i);
				tag.setAttributeName(attribute.name);
				addNewLinks(links, tag, rules, project, createLinkBasedOnType(location, project, tag, attribute.value,
						attribute.valueCouldBeDynamic, attribute.location, 0));
			}
		} else {
			String text = content != null ? content : ""; //$NON-NLS-1$
			addNewLinks(links, tag, rules, project, createLinkBasedOnType(location, project, tag, text,
					LinkRefactorUtil.checkLinkJSPAll(text), contentLocation, linkType));
		}
		return (ILinkTag[]) links.toArray(new ILinkTag[links.size()]);
	}

	private void addNewLinks(ArrayList links, Tag tag, TagRules rules, IProject project, IGeneralLinkTag[] newLinks) {
		for (int i = 0; i < newLinks.length; i++) {
			if (newLinks[i] instanceof IXMLJSPLinkTag)
				setLinkExtensionProperties(tag, rules, project, (IXMLJSPLinkTag) newLinks[i]);
			links.add(newLinks[i]);
		}
	}

	/** Reads the links of the model, unless the document changes meanwhile. */
	private void collectLinks(LinksModel linksModel, IUrlEncoder urlEncoder) {
		IStructuredDocument flatModel = linksModel.getFlatModel();
		encoder = urlEncoder;
		flatModel.addDocumentListener(changeListener);
		try {
			getLinksFromModel(linksModel);
		} finally {
			flatModel.removeDocumentListener(changeListener);
			encoder = null;
		}
	}

	/** Adds to the model the links of its document's tags, tag texts and comments. */
	protected void getLinksFromModel(LinksModel linksModel) {
		linksCollectionEnabled = true;
		lastTag = null;
		IStructuredDocument flatModel = linksModel.getFlatModel();
		IStructuredDocumentRegionList nodes = flatModel.getRegionList();
		int length = nodes.getLength();
		for (int index = 0; index < length; index++) {
			IStructuredDocumentRegion node = nodes.item(index);
			String nodeType = node.getType();
			if (DOMRegionContext.XML_TAG_NAME == nodeType) {
				handleXmlTag(node, linksModel, 0, false, index == length - 1);
			} else if (DOMRegionContext.XML_CONTENT == nodeType) {
				handleXmlTagContent(node, linksModel, 0, index, flatModel);
			} else if (DOMRegionContext.XML_COMMENT_TEXT == nodeType) {
				handleXmlCommentText(node, linksModel, 0);
			}
		}
		lastTag = null;
	}

	/**
	 * Reads a start or end tag: the tag's rules, an attribute link for each attribute whose rules
	 * say so, and at the end of the tag the link of its text. offset places the node in the
	 * model's document (a node of a comment is read from a document of its own).
	 */
	protected void handleXmlTag(IStructuredDocumentRegion node, LinksModel linksModel, int offset, boolean isMetaData,
			boolean lastNode) {
		TagRules tagRules = null;
		String attributeName = null;
		boolean startTag = false;
		ITextRegionList regions = node.getRegions();
		int size = regions.size();
		for (int i = 0; i < size; i++) {
			ITextRegion region = regions.get(i);
			String regionType = region.getType();
			if (DOMRegionContext.XML_TAG_OPEN == regionType) {
				startTag = true;
				if (lastTag != null && !lastTag.isTagBodyTextProcessed() && lastTag.getTagRules() != null
						&& lastTag.getTagRules().isTagTextLink() && !lastTag.getTagRules().getUseFullText()) {
					createNonProcessedTagBodyLink(node, linksModel, offset, isMetaData, lastTag.getTagRules(), region);
					lastTag.setTagBodyTextProcessed(true);
				}
			} else if (startTag && DOMRegionContext.XML_TAG_NAME == regionType) {
				String tagName = node.getText(region);
				lastTag = new Tag(tagName);
				tagRules = getTagRules(tagName, null, linksModel.getDestinationSourceLocation(), linksModel.getProject());
				lastTag.setTagRules(tagRules);
			} else if (startTag && DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == regionType) {
				attributeName = node.getText(region);
				lastTag.setAttributeName(attributeName);
			} else if (startTag && DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == regionType && attributeName != null) {
				String regionText = node.getText(region);
				String value = trimQuotes(regionText);
				int colStart = node.getStartOffset(region) + offset;
				if (regionText.length() != value.length())
					colStart++;
				int line = linksModel.getFlatModel().getLineOfOffset(colStart);
				lastTag.addAttribute(new LinkTagAttribute(attributeName, value, LinkRefactorUtil.couldBeDynamic(region),
						new LinkLocation(line, colStart, colStart + value.length() - 1)));
				if (getAttributeRules(tagRules, attributeName, linksModel.getProject()) != null)
					createLink(linksModel, lastTag, node, region, isMetaData, true, offset, 0);
				attributeName = null;
			} else if (DOMRegionContext.XML_TAG_CLOSE == regionType) {
				if (lastNode && i == size - 1 && lastTag != null && !lastTag.isTagBodyTextProcessed()
						&& lastTag.getTagRules() != null && lastTag.getTagRules().isTagTextLink()) {
					createNonProcessedTagBodyLink(node, linksModel, offset, isMetaData, lastTag.getTagRules(), region);
				}
			} else if (DOMRegionContext.XML_END_TAG_OPEN == regionType || DOMRegionContext.XML_EMPTY_TAG_CLOSE == regionType) {
				if (lastTag != null && !lastTag.isTagBodyTextProcessed() && lastTag.getTagRules() != null
						&& lastTag.getTagRules().isTagTextLink()) {
					createNonProcessedTagBodyLink(node, linksModel, offset, isMetaData, lastTag.getTagRules(), region);
				}
				startTag = false;
				lastTag = null;
			}
		}
	}

	/**
	 * Reads the text of a tag: when the tag's rules make its text a link, the link is made here,
	 * or, for a full-text rule, the text is kept for the link made at the end of the tag. Text of
	 * white space only that nested tags follow is no link.
	 */
	protected void handleXmlTagContent(IStructuredDocumentRegion node, LinksModel linksModel, int offset, int index,
			IStructuredDocument flatModel) {
		if (lastTag == null || lastTag.isTagBodyTextProcessed())
			return;
		TagRules rules = lastTag.getTagRules();
		if (rules == null || !rules.isTagTextLink())
			return;
		String text = node.getText();
		if (rules.getUseFullText()) {
			String bodyText = lastTag.getTagBodyText();
			lastTag.setTagBodyText(bodyText != null ? bodyText + text : text);
			return;
		}
		if (text.trim().length() == 0) {
			IStructuredDocumentRegionList nodes = flatModel.getRegionList();
			if (index + 1 < nodes.getLength() && isStartTag(nodes.item(index + 1)))
				return;
		}
		lastTag.setTagBodyText(text);
		ContextRegion region = new ContextRegion(DOMRegionContext.XML_CONTENT, 0, node.getLength(), node.getLength());
		createLink(linksModel, lastTag, node, region, false, true, offset, rules.isAttributeLink() ? 2 : 1);
		lastTag.setTagBodyTextProcessed(true);
	}

	private boolean isStartTag(IStructuredDocumentRegion node) {
		ITextRegionList regions = node.getRegions();
		return regions.size() > 0 && DOMRegionContext.XML_TAG_OPEN == regions.get(0).getType();
	}

	/** Reads the links of the tags written in an XML comment (those whose rules allow XML comments). */
	protected void handleXmlCommentText(IStructuredDocumentRegion node, LinksModel linksModel, int offset) {
		ITextRegionList regions = node.getRegions();
		for (int i = 0; i < regions.size(); i++) {
			ITextRegion region = regions.get(i);
			if (DOMRegionContext.XML_COMMENT_TEXT == region.getType()) {
				createCommentLink(node, region, linksModel, offset, TagParserConfig.PARSER_EXTENSION_COMMENT_TYPE_XML_MASK);
			}
		}
	}

	/**
	 * Reads the tags written in the text of a comment (region of node) as a document of their own
	 * and makes the links of those whose rules allow the comment's type (a mask of
	 * TagParserConfig's comment types).
	 */
	protected void createCommentLink(IStructuredDocumentRegion node, ITextRegion region, LinksModel linksModel, int preOffset,
			int commentMask) {
		String text = node.getText(region);
		if (text.indexOf('<') == -1)
			return;
		int offset = node.getStartOffset(region) + preOffset;
		IStructuredDocument commentModel = linksModel.getFlatModel().newInstance();
		commentModel.setText(null, text);
		IStructuredDocumentRegionList nodes = commentModel.getRegionList();
		int length = nodes.getLength();
		Tag outerTag = lastTag;
		lastTag = null;
		commentType = commentMask;
		try {
			for (int index = 0; index < length; index++) {
				IStructuredDocumentRegion commentNode = nodes.item(index);
				String nodeType = commentNode.getType();
				if (DOMRegionContext.XML_TAG_NAME == nodeType) {
					handleXmlTag(commentNode, linksModel, offset, false, index == length - 1);
				} else if (DOMRegionContext.XML_CONTENT == nodeType) {
					handleXmlTagContent(commentNode, linksModel, offset, index, commentModel);
				}
			}
		} finally {
			commentType = 0;
			lastTag = outerTag;
		}
	}

	/**
	 * Makes the link of a tag's text that was not read (the tag has no text, or the next tag
	 * starts): an empty link at the place of region, the region that ends the text.
	 */
	protected void createNonProcessedTagBodyLink(IStructuredDocumentRegion node, LinksModel linksModel, int offset,
			boolean isMetaData, TagRules tagRules, ITextRegion region) {
		if (lastTag == null)
			return;
		int blankLoc = node.getStartOffset(region) - node.getStart();
		ContextRegion reg = new ContextRegion("", blankLoc, 0, 0); //$NON-NLS-1$
		createLink(linksModel, lastTag, node, reg, isMetaData, true, offset, tagRules.isAttributeLink() ? 2 : 1);
	}

	/**
	 * Makes the links of the tag for the value in region (the attribute value, or the text for
	 * linkType 1 and 2) and adds them to the model.
	 */
	protected void createLink(LinksModel linksModel, Tag tag, IStructuredDocumentRegion node, ITextRegion region,
			boolean isMetaData, boolean setProperties, int offset, int linkType) {
		if (!linksCollectionEnabled)
			return;
		TagRules rules = tag.getTagRules();
		int colStart = node.getStartOffset(region) + offset;
		String linkValue;
		if (linkType != 0 && rules != null && rules.getUseFullText()) {
			linkValue = tag.getTagBodyText() != null ? tag.getTagBodyText() : ""; //$NON-NLS-1$
		} else {
			String regionText = node.getText(region);
			linkValue = trimQuotes(regionText);
			if (regionText.length() != linkValue.length())
				colStart++;
		}
		int line = linksModel.getFlatModel().getLineOfOffset(colStart);
		LinkLocation location = new LinkLocation(line, colStart, colStart + linkValue.length() - 1);
		IGeneralLinkTag[] links = createLinkBasedOnType(linksModel.getDestinationSourceLocation(), linksModel.getProject(), tag,
				linkValue, LinkRefactorUtil.couldBeDynamic(region), location, linkType);
		for (int i = 0; i < links.length; i++) {
			if (links[i] instanceof IXMLJSPLinkTag) {
				IXMLJSPLinkTag link = (IXMLJSPLinkTag) links[i];
				if (setProperties)
					link.setMetaData(isMetaData);
				if (encoder != null)
					link.setEncoder(encoder);
				setLinkExtensionProperties(tag, rules, linksModel.getProject(), link);
			}
			linksModel.addLink(links[i]);
		}
	}

	/**
	 * The links the factories of the tag's rules make for the value: for linkType 0 the value of
	 * the tag's current attribute (the factories of its attribute rules), for 1 the tag's text and
	 * for 2 its text with all its attributes (the factories of the tag rules). The first factory
	 * that makes links gives them; without rules the collector's default factory makes them.
	 */
	protected IGeneralLinkTag[] createLinkBasedOnType(String sourceLocation, IProject project, Tag tag, String linkValue,
			boolean couldBeDynamic, LinkLocation location, int linkType) {
		TagRules rules = tag.getTagRules();
		String tagName = tag.getTagName();
		tagName = tagName.substring(tagName.lastIndexOf('/') + 1);
		LinkFactoryContainer[] factories = null;
		LinkTagAttribute[] attributes;
		String text = null;
		LinkLocation textLocation = null;
		if (linkType == 0) {
			AttributeRules attRules = getAttributeRules(rules, tag.getAttributeName(), project);
			if (attRules != null)
				factories = attRules.getLinkFactories();
			attributes = new LinkTagAttribute[] { new LinkTagAttribute(tag.getAttributeName(), linkValue, couldBeDynamic, location) };
		} else {
			if (rules != null)
				factories = rules.getLinkFactories();
			text = linkValue;
			textLocation = location;
			if (linkType == 2)
				attributes = (LinkTagAttribute[]) tag.getAttributes().toArray(new LinkTagAttribute[tag.getAttributes().size()]);
			else
				attributes = new LinkTagAttribute[0];
		}
		if (factories == null || factories.length == 0)
			return getDefaultLinkFactory().getLinks(tagName, attributes, text, textLocation);
		IGeneralLinkTag[] links = new IGeneralLinkTag[0];
		for (int i = 0; i < factories.length && links.length == 0; i++) {
			ILinkFactory factory = getLinkFactory(factories[i], sourceLocation);
			IGeneralLinkTag[] made = factory.getLinks(tagName, attributes, text, textLocation);
			if (made != null)
				links = made;
		}
		return links;
	}

	/** The factory a rule names (the default factory when it names no class or it cannot be made). */
	private ILinkFactory getLinkFactory(LinkFactoryContainer container, String sourceLocation) {
		String className = container != null ? container.getClassName() : null;
		if (className == null || className.length() == 0)
			return getDefaultLinkFactory();
		String key = container.getBundleName() + '/' + className;
		ILinkFactory factory = (ILinkFactory) linkFactories.get(key);
		if (factory == null) {
			try {
				Bundle bundle = container.getBundleName() != null ? Platform.getBundle(container.getBundleName()) : null;
				Class factoryClass = bundle != null ? bundle.loadClass(className) : Class.forName(className);
				factory = (ILinkFactory) factoryClass.newInstance();
			} catch (Exception e) {
				Logger.log(4, "Link factory " + className + " of " + container.getBundleName() + " cannot be made for " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ sourceLocation + ": " + e); //$NON-NLS-1$
				factory = getDefaultLinkFactory();
			}
			linkFactories.put(key, factory);
		}
		return factory;
	}

	/** The factory of the links the rules give no factory for. */
	protected ILinkFactory getDefaultLinkFactory() {
		if (defaultLinkFactory == null) {
			defaultLinkFactory = new XMLLinkFactory();
		}
		return defaultLinkFactory;
	}

	/**
	 * Sets on the link what the rules of its attribute (or of its tag, for a text link or an
	 * attribute without rules of its own) say: whether it may be empty, whether its anchors are
	 * checked, and the tag library of the tag.
	 */
	protected void setLinkExtensionProperties(Tag tag, TagRules rules, IProject project, IXMLJSPLinkTag link) {
		if (rules == null)
			return;
		AttributeRules attRules = getAttributeRules(rules, link.getAttributeName(), project);
		if (attRules != null) {
			link.setEmptyAllowed(attRules.isEmptyAllowed());
			link.setAnchorsAllowed(attRules.isAllowAnchors());
		} else {
			link.setEmptyAllowed(rules.isEmptyAllowed());
			link.setAnchorsAllowed(rules.isAllowAnchors());
		}
		if (rules.getTldFilename() != null)
			link.setTaglibName(rules.getTldFilename());
	}

	/**
	 * The rules of the tag (of the tag library uri, or of no library when null) for the file at
	 * sourceLocation, or null when the collector's rules have none, they require facets the project
	 * lacks or, inside a comment, they do not allow the comment's type.
	 */
	protected TagRules getTagRules(String tagName, String uri, String sourceLocation, IProject project) {
		if (tagName == null || sourceLocation == null)
			return null;
		TagParserConfig config = TagParserConfigManager.getTagParserConfig(collectorID);
		TagRulesMap map = config.getTagActionMapMatchingFilter(sourceLocation, project);
		if (map == null)
			return null;
		TagRules rules = map.getTagActionWithWildcards(tagName, uri, true, sourceLocation, project);
		if (rules == null)
			return null;
		if (commentType != 0 && (rules.getCommentMask() & commentType) == 0)
			return null;
		if (!hasFacets(project, rules.getFacets()))
			return null;
		return rules;
	}

	/** The rules of the attribute of the tag, or null when it has none or they require facets the project lacks. */
	protected AttributeRules getAttributeRules(TagRules rules, String attributeName, IProject project) {
		if (rules == null || attributeName == null)
			return null;
		AttributeRules attRules = rules.getAttributeRules(attributeName);
		if (attRules != null && !hasFacets(project, attRules.getFacets()))
			return null;
		return attRules;
	}

	/** True when no facets are required, or the project has one of the facets (a comma-separated list of ids). */
	private boolean hasFacets(IProject project, String facets) {
		if (facets == null || facets.trim().length() == 0 || project == null)
			return true;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject == null)
				return false;
			StringTokenizer tokenizer = new StringTokenizer(facets, ","); //$NON-NLS-1$
			while (tokenizer.hasMoreTokens()) {
				String facet = tokenizer.nextToken().trim();
				if (ProjectFacetsManager.isProjectFacetDefined(facet)
						&& facetedProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet(facet)))
					return true;
			}
		} catch (CoreException e) {
			Logger.logException(e);
		}
		return false;
	}

	/** The value without the double or single quotes around it. */
	protected String trimQuotes(String val) {
		int length = (val != null) ? val.length() : 0;
		if (length > 1) {
			char first = val.charAt(0);
			if ((first == '"' || first == '\'') && val.charAt(length - 1) == first)
				return val.substring(1, length - 1);
		}
		return val;
	}
}
