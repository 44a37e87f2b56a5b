/*
 * Builds a ThemeModel object tree from a theme XML document, given either as a URL read through
 * SiteParseUtil or as a DOM Document that is already parsed. The root builder first fills the
 * theme's named slots, mostly from the first child element of each kind that the case-insensitive
 * findNode finds. It then walks every child element again and appends a new model for each tag
 * that StyleUtility.isTagforstyle accepts. Each create method maps one element to one model: it
 * copies attributes through getValue and recurses into nested text, background, link, visited and
 * hover elements. The class keeps no state, and every method is static and works only on the nodes
 * passed to it.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;
import com.ibm.etools.siteedit.util.SiteParseUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds only constants and static builders, so no instance is needed. The element and attribute
 * names below are the exact strings looked for in theme XML.
 */
public class ThemeMaker {

	/**
	 * Element names. findNode and findNodes compare them ignoring case, and the component loop in
	 * createTheme lowercases the element name before an exact match, so both accept, for example,
	 * H1 as h1.
	 */
	private static final String TEXT_TAG = "text";
	private static final String BACKGROUND_TAG = "background";

	private static final String TITLE_TAG = "title";
	private static final String DESCRIPTION_TAG = "description";
	private static final String BANNER_TAG = "banner";
	private static final String LOGO_TAG = "logo";
	private static final String NAVIGATION_TAG = "navigation";
	private static final String FILLER_TAG = "filler";

	private static final String BUTTON_TAG = "button";
	private static final String LIST_TAG = "list";
	private static final String HORIZONTAL_RULE_TAG = "hr";
	private static final String TABLE_TAG = "table";
	private static final String H1_TAG = "h1";
	private static final String H2_TAG = "h2";
	private static final String H3_TAG = "h3";
	private static final String H4_TAG = "h4";
	private static final String H5_TAG = "h5";
	private static final String H6_TAG = "h6";
	private static final String SITEMAP_TAG = "sitemap";

	private static final String LINK_TAG = "link";
	private static final String VISITEDLINK_TAG = "visited";
	private static final String HOVER_TAG = "hover";
	private static final String BORDER_TAG = "border";
	private static final String LOGOSRC_TAG = "logosrc";

	/**
	 * Attribute names passed to getValue, which reads them with Element.getAttribute. For XML
	 * documents that lookup is case-sensitive, unlike the element-name matching.
	 */
	private static final String COLOR_ATTR = "color";
	private static final String TYPE_ATTR = "type";
	private static final String FONT_SIZE_ATTR = "font-size";
	private static final String FONT_FAMILY_ATTR = "font-family";
	private static final String FONT_WEIGHT_ATTR = "font-weight";
	private static final String VERTICAL_ALIGN_ATTR = "vertical-align";
	private static final String ROTATION_ANGLE_ATTR = "rotation-angle";
	private static final String LINK_COLOR_ATTR = "a:link";
	private static final String VISITED_COLOR_ATTR = "a:visited";
	private static final String ACTIVE_COLOR_ATTR = "a:active";
	private static final String IMAGE_ATTR = "image";
	private static final String ALIGN_ATTR = "align";
	/**
	 * The horizontal rule's size is read from the height attribute.
	 */
	private static final String SIZE_ATTR = "height";
	private static final String WIDTH_ATTR = "width";
	private static final String ALT_COLOR_ATTR = "alt-color";
	private static final String BACKGROUND_COLOR_ATTR = "background-color";
	private static final String ALT_BACKGROUND_COLOR_ATTR = "alt-background-color";
	private static final String BACKGROUND_IMAGE_ATTR = "background-image";
	private static final String ALT_BACKGROUND_IMAGE_ATTR = "alt-background-image";
	private static final String TEXT_DECORATION_ATTR = "text-decoration";
	private static final String LIST_STYLE_TYPE_ATTR = "list-style-type";
	private static final String LIST_STYLE_IMAGE_ATTR = "list-style-image";
	private static final String ID_ATTR = "id";
	private static final String HEADER_COLOR_ATTR = "header-color";
	private static final String HEADER_BACKGROUND_COLOR_ATTR = "header-background-color";
	private static final String HEADER_BACKGROUND_IMAGE_ATTR = "header-background-image";
	private static final String SRC_ATTR = "src";
	private static final String FONT_STYLE_ATTR = "font-style";
	private static final String STYLE_ATTR = "style";

	/**
	 * Create a theme from a url.
	 *
	 * @param url a resolvable URL
	 * @return a populated ThemeModel
	 */
	public static ThemeModel createTheme(String url) throws ParsingStyleException, IOException {
		// The parser is built outside the try block, so anything its constructor throws reaches
		// the caller unchanged rather than being wrapped.
		SiteParseUtil parser = new SiteParseUtil(url);

		try {
			// Any exception from getting the document or building the model is turned into a
			// ParsingStyleException whose message names only the url. This includes runtime
			// exceptions, such as a NullPointerException if getDocument returns null.
			return createTheme(parser.getDocument().getDocumentElement());
		} catch (Exception e) {
			throw new ParsingStyleException("Could not parse " + url);
		}
	}

	/**
	 * Create a theme from a parsed theme XML document
	 * @param xml a theme.xml document
	 * @return a populated ThemeModel
	 */
	public static ThemeModel createTheme(Document xml) {
		// Delegates with the root element. The returned theme is null only when the document has
		// no root element.
		return createTheme(xml.getDocumentElement());
	}

	/**
	 * Create a Theme from a DOM node hierarchy.
	 * 
	 * @param node A node representing a theme
	 */
	private static ThemeModel createTheme(Node node) {
		// A missing root yields null rather than an empty theme.
		if (node == null)
			return null;

		ThemeModel theme = new ThemeModel();

		// theme title
		theme.setTitle(getText(findNode(node, TITLE_TAG)));

		// theme description
		theme.setDescription(getText(findNode(node, DESCRIPTION_TAG)));

		// theme filler(s)
		theme.setFiller(createAllFiller(node));

		// theme logo
		theme.setLogo(createLogo(findNode(node, LOGO_TAG)));

		// theme navigations(s)
		theme.setNavigation(createAllNavigation(node));

		// theme background
		theme.setBackground(createBackground(findNode(node, BACKGROUND_TAG)));

		// theme list
		theme.setList(createList(findNode(node, LIST_TAG)));

		// theme text
		theme.setText(createText(findNode(node, TEXT_TAG)));

		// hr 
		theme.setHorizontalRule(createHorizontalRule(findNode(node, HORIZONTAL_RULE_TAG)));

		// theme table
		theme.setTable(createTable(findNode(node, TABLE_TAG)));

		// theme headings (h1 - h6)
		theme.setH1(createH1(findNode(node, H1_TAG)));
		theme.setH2(createH2(findNode(node, H2_TAG)));
		theme.setH3(createH3(findNode(node, H3_TAG)));
		theme.setH4(createH4(findNode(node, H4_TAG)));
		theme.setH5(createH5(findNode(node, H5_TAG)));
		theme.setH6(createH6(findNode(node, H6_TAG)));

		// theme site map
		theme.setSitemap(createSitemap(findNode(node, SITEMAP_TAG)));

		// theme link
		theme.setLink(createLink(findNode(node, LINK_TAG)));

		// theme visited link
		theme.setVisitedLink(createVisitedLink(findNode(node, VISITEDLINK_TAG)));

		// theme hover
		theme.setHover(createHover(findNode(node, HOVER_TAG)));

		// add components
		NodeList components = node.getChildNodes();
		if (components != null) {
			for (int i = 0; i < components.getLength(); i++) {
				Node child = components.item(i);
				// Non-element children, such as whitespace text between tags or comments, are
				// skipped.
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					String name = child.getNodeName().toLowerCase();
					// Only names that StyleUtility.isTagforstyle accepts are considered. An
					// accepted name that matches none of the branches below adds nothing.
					if (StyleUtility.isTagforstyle(name)) {
						if (name.equals(LIST_TAG)) {
							theme.appendChild(createList(child));
						} else if (name.equals(TEXT_TAG)) {
							theme.appendChild(createText(child));
						} else if (name.equals(HORIZONTAL_RULE_TAG)) {
							theme.appendChild(createHorizontalRule(child));
						} else if (name.equals(BACKGROUND_TAG)) {
							theme.appendChild(createBackground(child));
						} else if (name.equals(TABLE_TAG)) {
							theme.appendChild(createTable(child));
						} else if (name.equals(H1_TAG)) {
							theme.appendChild(createH1(child));
						} else if (name.equals(H2_TAG)) {
							theme.appendChild(createH2(child));
						} else if (name.equals(H3_TAG)) {
							theme.appendChild(createH3(child));
						} else if (name.equals(H4_TAG)) {
							theme.appendChild(createH4(child));
						} else if (name.equals(H5_TAG)) {
							theme.appendChild(createH5(child));
						} else if (name.equals(H6_TAG)) {
							theme.appendChild(createH6(child));
						} else if (name.equals(SITEMAP_TAG)) {
							theme.appendChild(createSitemap(child));
						} else if (name.equals(LINK_TAG)) {
							theme.appendChild(createLink(child));
						} else if (name.equals(VISITEDLINK_TAG)) {
							theme.appendChild(createVisitedLink(child));
						} else if (name.equals(HOVER_TAG)) {
							theme.appendChild(createHover(child));
						} else if (name.equals(LOGO_TAG)) {
							theme.appendChild(createLogo(child));
						} else if (name.equals(NAVIGATION_TAG)) {
							// Navigation goes to appendButtons, which appends the navigation and
							// then nests its buttons beneath it, instead of appending a single
							// model here.
							appendButtons(child, theme);
						} else if (name.equals(FILLER_TAG)) {
							theme.appendChild(createFiller(child));
						}
					}
				}
			}
		}

		return theme;
	}

	/** ========== Model Types ==================================== **/

	/**
	 * Create an ListModel from a DOM element
	 */
	private static ListModel createList(Node node) {
		if (node == null)
			return null;
		
		
		// Every attribute is copied as read. DOM getAttribute returns an empty string for an
		// absent attribute, so these setters receive "" rather than null for anything left out.
		ListModel list = new ListModel();	
		list.setColorAttribute(getValue(node,COLOR_ATTR));
		list.setFontFamilyAttribute(getValue(node,FONT_FAMILY_ATTR));
		list.setFontSizeAttribute(getValue(node,FONT_SIZE_ATTR));
		list.setFontWeightAttribute(getValue(node,FONT_WEIGHT_ATTR));
		list.setTextDecorationAttribute(getValue(node,TEXT_DECORATION_ATTR));
		list.setAlignAttribute(getValue(node,ALIGN_ATTR));
		list.setListstyletypeAttribute(getValue(node,LIST_STYLE_TYPE_ATTR));
		list.setListstyleimageAttribute(getValue(node,LIST_STYLE_IMAGE_ATTR));
		list.setFontStyleAttribute(getValue(node,FONT_STYLE_ATTR));

		return list;
	}
	/**
	 * Create an HorizontalRuleModel from a DOM element
	 */
	private static HorizontalRuleModel createHorizontalRule(Node node) {
		if (node == null)
			return null;

		HorizontalRuleModel hr = new HorizontalRuleModel();

		hr.setAlignAttribute(getValue(node, ALIGN_ATTR));
		hr.setSizeAttribute(getValue(node, SIZE_ATTR));
		hr.setWidthAttribute(getValue(node, WIDTH_ATTR));
		hr.setColorAttribute(getValue(node, COLOR_ATTR));
		hr.setImageAttribute(getValue(node, IMAGE_ATTR));
		return hr;
	}

	/**
	 * Create an TableModel from a DOM element
	 */
	private static TableModel createTable(Node node) {
		if (node == null)
			return null;

		TableModel table = new TableModel();

		// Each value is stored as the raw attribute string. Nothing is parsed or checked here, so
		// a malformed color reaches the TableModel unchanged.
		table.setIdAttribute(getValue(node, ID_ATTR));
		table.setTypeAttribute(getValue(node,TYPE_ATTR));
		table.setColorAttribute(getValue(node, COLOR_ATTR));
		table.setAltColorAttribute(getValue(node,ALT_COLOR_ATTR));
		table.setBackgroundColorAttribute(getValue(node,BACKGROUND_COLOR_ATTR));
		table.setAltBackgroundColorAttribute(getValue(node,ALT_BACKGROUND_COLOR_ATTR));
		table.setBackgroundImageAttribute(getValue(node,BACKGROUND_IMAGE_ATTR));
		table.setAltBackgroundImageAttribute(getValue(node,ALT_BACKGROUND_IMAGE_ATTR));
		table.setHeaderColorAttribute(getValue(node,HEADER_COLOR_ATTR));
		table.setHeaderBackgroundColorAttribute(getValue(node,HEADER_BACKGROUND_COLOR_ATTR));
		table.setHeaderBackgroundImageAttribute(getValue(node,HEADER_BACKGROUND_IMAGE_ATTR));
		return table;
	}

	/**
	 * Create an HeadingModel from a DOM element
	 */
	private static HeadingModel createHeading(Node node) {
		// Reads only the h1, h2 and h3 child elements of the given node, each the first match by
		// findNode.
		if (node == null)
			return null;

		HeadingModel heading = new HeadingModel();

		heading.setH1(createH1(findNode(node, H1_TAG)));
		heading.setH2(createH2(findNode(node, H2_TAG)));
		heading.setH3(createH3(findNode(node, H3_TAG)));
		return heading;
	}
	/**
	 * Create an H1Model from a DOM element
	 */
	private static H1Model createH1(Node node) {
		if (node == null)
			return null;
		
		
		// The six heading builders read the same nine attributes in the same order and differ only
		// in the model type they create.
		H1Model h1 = new H1Model();		
		
		h1.setBGColorAttribute(getValue(node,BACKGROUND_COLOR_ATTR));
		h1.setBGImageAttribute(getValue(node,BACKGROUND_IMAGE_ATTR));
		h1.setColorAttribute(getValue(node,COLOR_ATTR));
		h1.setFontFamilyAttribute(getValue(node,FONT_FAMILY_ATTR));
		h1.setFontSizeAttribute(getValue(node,FONT_SIZE_ATTR));
		h1.setFontWeightAttribute(getValue(node,FONT_WEIGHT_ATTR));
		h1.setTextDecorationAttribute(getValue(node,TEXT_DECORATION_ATTR));
		h1.setAlignAttribute(getValue(node,ALIGN_ATTR));
		h1.setFontStyleAttribute(getValue(node,FONT_STYLE_ATTR));
		
		return h1;
	}

	/**
	 * Create an H2Model from a DOM element
	 */
	private static H2Model createH2(Node node) {
		if (node == null)
			return null;
		
		
		H2Model h2 = new H2Model();		
		
		h2.setBGColorAttribute(getValue(node,BACKGROUND_COLOR_ATTR));
		h2.setBGImageAttribute(getValue(node,BACKGROUND_IMAGE_ATTR));
		h2.setColorAttribute(getValue(node,COLOR_ATTR));
		h2.setFontFamilyAttribute(getValue(node,FONT_FAMILY_ATTR));
		h2.setFontSizeAttribute(getValue(node,FONT_SIZE_ATTR));
		h2.setFontWeightAttribute(getValue(node,FONT_WEIGHT_ATTR));
		h2.setTextDecorationAttribute(getValue(node,TEXT_DECORATION_ATTR));
		h2.setAlignAttribute(getValue(node,ALIGN_ATTR));
		h2.setFontStyleAttribute(getValue(node,FONT_STYLE_ATTR));
		
		return h2;
	}

	/**
	 * Create an H3Model from a DOM element
	 */
	private static H3Model createH3(Node node) {
		if (node == null)
			return null;
		
		H3Model h3 = new H3Model();		
		
	h3.setBGColorAttribute(getValue(node,BACKGROUND_COLOR_ATTR));
	h3.setBGImageAttribute(getValue(node,BACKGROUND_IMAGE_ATTR));
	h3.setColorAttribute(getValue(node,COLOR_ATTR));
	h3.setFontFamilyAttribute(getValue(node,FONT_FAMILY_ATTR));
	h3.setFontSizeAttribute(getValue(node,FONT_SIZE_ATTR));
	h3.setFontWeightAttribute(getValue(node,FONT_WEIGHT_ATTR));
	h3.setTextDecorationAttribute(getValue(node,TEXT_DECORATION_ATTR));
	h3.setAlignAttribute(getValue(node,ALIGN_ATTR));
	h3.setFontStyleAttribute(getValue(node,FONT_STYLE_ATTR));
	
	return h3;
	}
	/**
	 * Create an H4Model from a DOM element
	 */
	private static H4Model createH4(Node node) {
		if (node == null)
			return null;
		
		H4Model h4 = new H4Model();		
		
		h4.setBGColorAttribute(getValue(node,BACKGROUND_COLOR_ATTR));
		h4.setBGImageAttribute(getValue(node,BACKGROUND_IMAGE_ATTR));
		h4.setColorAttribute(getValue(node,COLOR_ATTR));
		h4.setFontFamilyAttribute(getValue(node,FONT_FAMILY_ATTR));
		h4.setFontSizeAttribute(getValue(node,FONT_SIZE_ATTR));
		h4.setFontWeightAttribute(getValue(node,FONT_WEIGHT_ATTR));
		h4.setTextDecorationAttribute(getValue(node,TEXT_DECORATION_ATTR));
		h4.setAlignAttribute(getValue(node,ALIGN_ATTR));
		h4.setFontStyleAttribute(getValue(node,FONT_STYLE_ATTR));
		
		return h4;
	}
	/**
	 * Create an H5Model from a DOM element
	 */
	private static H5Model createH5(Node node) {
		if (node == null)
			return null;
		
		H5Model h5 = new H5Model();		
		
		h5.setBGColorAttribute(getValue(node,BACKGROUND_COLOR_ATTR));
		h5.setBGImageAttribute(getValue(node,BACKGROUND_IMAGE_ATTR));
		h5.setColorAttribute(getValue(node,COLOR_ATTR));
		h5.setFontFamilyAttribute(getValue(node,FONT_FAMILY_ATTR));
		h5.setFontSizeAttribute(getValue(node,FONT_SIZE_ATTR));
		h5.setFontWeightAttribute(getValue(node,FONT_WEIGHT_ATTR));
		h5.setTextDecorationAttribute(getValue(node,TEXT_DECORATION_ATTR));
		h5.setAlignAttribute(getValue(node,ALIGN_ATTR));
		h5.setFontStyleAttribute(getValue(node,FONT_STYLE_ATTR));
		
		return h5;
	}
	/**
	 * Create an H6Model from a DOM element
	 */
	private static H6Model createH6(Node node) {
		if (node == null)
			return null;
		
		H6Model h6 = new H6Model();		
		
		h6.setBGColorAttribute(getValue(node,BACKGROUND_COLOR_ATTR));
		h6.setBGImageAttribute(getValue(node,BACKGROUND_IMAGE_ATTR));
		h6.setColorAttribute(getValue(node,COLOR_ATTR));
		h6.setFontFamilyAttribute(getValue(node,FONT_FAMILY_ATTR));
		h6.setFontSizeAttribute(getValue(node,FONT_SIZE_ATTR));
		h6.setFontWeightAttribute(getValue(node,FONT_WEIGHT_ATTR));
		h6.setTextDecorationAttribute(getValue(node,TEXT_DECORATION_ATTR));
		h6.setAlignAttribute(getValue(node,ALIGN_ATTR));
		h6.setFontStyleAttribute(getValue(node,FONT_STYLE_ATTR));
		
		return h6;
	}
	/**
	 * Create an SitemapModel from a DOM element
	 */
	private static SitemapModel createSitemap(Node node) {
		if (node == null)
			return null;

		SitemapModel map = new SitemapModel();
		
		// The id comes from this element, but the level elements are searched in the whole owning
		// document. Level elements anywhere in the file, not only those inside this sitemap, are
		// passed to setLevel one after another in document order.
		map.setIdAttribute(getValue(node, ID_ATTR));
		
		Document doc = node.getOwnerDocument();
		NodeList level = doc.getElementsByTagName("level");
		for(int i=0;i<level.getLength(); i++){
			map.setLevel(createLevel(level.item(i)));
		}
		return map;
	}

	/**
	 * Create an LevelModel from a DOM element
	 */
	private static LevelModel createLevel(Node node) {
		if (node == null)
			return null;

		LevelModel level = new LevelModel();

		// The level's state comes from its type attribute. Its nested styles use the same
		// first-child lookup as buttons, each null when absent.
		level.setText(createText(findNode(node, TEXT_TAG)));
		level.setBackground(createBackground(findNode(node, BACKGROUND_TAG)));
		level.setStateAttribute(getValue(node,TYPE_ATTR));
		level.setLink(createLink(findNode(node, LINK_TAG)));
		level.setVisitedLink(createVisitedLink(findNode(node, VISITEDLINK_TAG)));
		level.setHover(createHover(findNode(node, HOVER_TAG)));
		return level;
	}

	/**
	 * Create an LogoModel from a DOM element
	 */
	private static LogoModel createLogo(Node node) {
		if (node == null)
			return null;

		LogoModel logo = new LogoModel();

		logo.setIdAttribute(getValue(node, ID_ATTR));
		// Only direct logosrc children are read. Each one is sorted into a size slot by its exact,
		// case-sensitive type value.
		NodeList components = node.getChildNodes();
		if (components != null) {
			for (int i = 0; i < components.getLength(); i++) {
				Node child = components.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					String name = child.getNodeName().toLowerCase();					
					if (name.equals(LOGOSRC_TAG)){
						LogoSrcModel src = createLogoSrc(child);
						// Example: type="small" goes to setSmallLogo, but "Small" or a missing
						// type (read as an empty string) matches no branch, and that source is
						// dropped. A later logosrc with the same type is passed to the same setter
						// again.
						if(src.getTypeAttribute().equals("small")) {
							logo.setSmallLogo(src);
						} else if(src.getTypeAttribute().equals("medium")) {
							logo.setMediumLogo(src);													
						} else if(src.getTypeAttribute().equals("large")) {
							logo.setLargeLogo(src);
						}
					}
				}
			}
		}
		return logo;
	}
	
	/**
	 * Create an TextModel from a DOM element
	 */
	private static TextModel createText(Node node) {
		if (node == null)
			return null;

		TextModel text = new TextModel();

		// The three link color attributes use names such as a:link, which are matched literally as
		// attribute names.
		text.setFontSizeAttribute(getValue(node,FONT_SIZE_ATTR));
		text.setFontFamilyAttribute(getValue(node,FONT_FAMILY_ATTR));
		text.setColorAttribute(getValue(node,COLOR_ATTR));
		text.setVerticalAlignAttribute(getValue(node,VERTICAL_ALIGN_ATTR));
		text.setLinkColorAttribute(getValue(node,LINK_COLOR_ATTR));
		text.setVisitedColorAttribute(getValue(node,VISITED_COLOR_ATTR));
		text.setActiveColorAttribute(getValue(node,ACTIVE_COLOR_ATTR));
		text.setFontWeightAttribute(getValue(node,FONT_WEIGHT_ATTR));
		text.setTextDecorationAttribute(getValue(node,TEXT_DECORATION_ATTR));
		text.setFontStyleAttribute(getValue(node,FONT_STYLE_ATTR));
		
		return text;
	}

	/**
	 * Create an BackgroundModel from a DOM element
	 */
	private static BackgroundModel createBackground(Node node) {
		if (node == null)
			return null;

		BackgroundModel bg = new BackgroundModel();

		// Besides the plain image and color, eight positional images are read from attributes
		// ending in compass points, nw through se. Each is stored as its raw string.
		bg.setImageAttribute(getValue(node,BACKGROUND_IMAGE_ATTR));
		bg.setColorAttribute(getValue(node,BACKGROUND_COLOR_ATTR));
		bg.setImageNWAttribute(getValue(node, "background-image-nw"));
		bg.setImageNAttribute(getValue(node, "background-image-n"));
		bg.setImageNEAttribute(getValue(node, "background-image-ne"));
		bg.setImageWAttribute(getValue(node, "background-image-w"));
		bg.setImageEAttribute(getValue(node, "background-image-e"));
		bg.setImageSWAttribute(getValue(node, "background-image-sw"));
		bg.setImageSAttribute(getValue(node, "background-image-s"));
		bg.setImageSEAttribute(getValue(node, "background-image-se"));
		return bg;
	}

	/**
	 * Create a NavigationModel from a DOM node hierarchy
	 */
	private static NavigationModel createNavigation(Node node) {
		if (node == null)
			return null;

		NavigationModel navigation = new NavigationModel();

		// Buttons are sorted by their type attribute, compared ignoring case with the string forms
		// of ButtonState.NORMAL and HIGHLIGHTED. A button of any other type, including one with no
		// type, is built but neither stored nor given a parent.
		navigation.setIdAttribute(getValue(node, ID_ATTR));
		NodeList components = node.getChildNodes();
		if (components != null) {
			for (int i = 0; i < components.getLength(); i++) {
				Node child = components.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					String name = child.getNodeName().toLowerCase();
					if (name.equals(BUTTON_TAG)) {
						ButtonModel button = createButton(child);
						if(button.getStateAttribute().equalsIgnoreCase(ButtonState.NORMAL.toString())) {
							navigation.setNormalButton(button);
							// The parent link is set only for buttons that are kept in a slot.
							button.setParent(navigation);
						} else if(button.getStateAttribute().equalsIgnoreCase(ButtonState.HIGHLIGHTED.toString())) {
							navigation.setHighlightedButton(button);
							button.setParent(navigation);						
						}
					}
				}
			}
		}
		return navigation;
	}

	/**
	 * Create a ButtonModel from a DOM node hierarchy
	 */
	private static ButtonModel createButton(Node node) {
		if (node == null)
			return null;

		ButtonModel button = new ButtonModel();

		// The state is read from the type attribute, and createNavigation compares it to choose
		// the button's slot. Border is read only for buttons among these builders.
		button.setStateAttribute(getValue(node, TYPE_ATTR));
		button.setText(createText(findNode(node, TEXT_TAG)));
		button.setBackground(createBackground(findNode(node, BACKGROUND_TAG)));
		button.setLink(createLink(findNode(node, LINK_TAG)));
		button.setVisitedLink(createVisitedLink(findNode(node, VISITEDLINK_TAG)));
		button.setHover(createHover(findNode(node, HOVER_TAG)));
		button.setBorder(createBorder(findNode(node, BORDER_TAG)));
		return button;
	}

	/**
	 * Create a FillerModel from a DOM node hierarchy
	 */
	private static FillerModel createFiller(Node node) {
		if (node == null)
			return null;

		FillerModel filler = new FillerModel();

		filler.setIdAttribute(getValue(node, ID_ATTR));
		filler.setText(createText(findNode(node, TEXT_TAG)));
		filler.setBackground(createBackground(findNode(node, BACKGROUND_TAG)));
		return filler;
	}

	/**
	 * Create all FillerModels from a DOM node hierarchy
	 */
	private static ArrayList createAllFiller(Node node) {
		if (node == null)
			return null;

		// DOM getChildNodes gives an empty list rather than null, so findNodes returns a list
		// here. With no filler children, the result is an empty list, not null.
		ArrayList nodeList = findNodes(node, FILLER_TAG);
		ArrayList modelList = new ArrayList();
		// Order is kept, so the first filler element becomes element 0 of the returned list.
		for (int i = 0; i < nodeList.size(); i++) {
			modelList.add(createFiller((Node) nodeList.get(i)));
		}

		return modelList;
	}

	/**
	 * Create all NavigationModels from a DOM node hierarchy
	 */
	private static ArrayList createAllNavigation(Node node) {
		if (node == null)
			return null;

		ArrayList nodeList = findNodes(node, NAVIGATION_TAG);
		ArrayList modelList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			modelList.add(createNavigation((Node) nodeList.get(i)));
		}

		return modelList;
	}

	/**
	 * create a BorderModel from a DOM node
	 */
	private static BorderModel createBorder(Node node) {
		if (node == null)
			return null;

		BorderModel border = new BorderModel();

		border.setColorAttribute(getValue(node, COLOR_ATTR));
		border.setStyleAttribute(getValue(node, STYLE_ATTR));
		border.setWidthAttribute(getValue(node, WIDTH_ATTR));
		return border;
	}
	/**
	 * create a LogoSrcModel from a DOM node
	 */
	private static LogoSrcModel createLogoSrc(Node node) {
		if (node == null)
			return null;

		LogoSrcModel logoSrc = new LogoSrcModel();
		// type decides the size slot in createLogo, and src holds the image location exactly as
		// written.
		logoSrc.setTypeAttribute(getValue(node, TYPE_ATTR));
		logoSrc.setSrcAttribute(getValue(node, SRC_ATTR));
		return logoSrc;
	}

	/**
	 * create all LogoSrcModels from a DOM node hierarchy
	 */
	private static ArrayList createAllLogoSrc(Node node) {
		if (node == null)
			return null;

		// Collects every direct logosrc child in document order, without sorting by type.
		ArrayList nodeList = findNodes(node, LOGOSRC_TAG);
		ArrayList modelList = new ArrayList();
		for (int i = 0; i < nodeList.size(); i++) {
			modelList.add(createLogoSrc((Node) nodeList.get(i)));
		}

		return modelList;
	}

	/** ========== XML Methods ==================================== **/

	private static Node findNode(Node node, String nodename) {
		// Returns the first direct child element whose name equals nodename ignoring case.
		// Grandchildren are not searched, and non-element children are skipped. Example: for a
		// button holding <TEXT/> then <text/>, looking up text returns the uppercase TEXT element.
		if (node == null)
			return null;

		NodeList components = node.getChildNodes();
		if (components != null) {
			int len = components.getLength();
			for (int i = 0; i < len; i++) {
				Node child = components.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					if (child.getNodeName().equalsIgnoreCase(nodename)) {
						return child;
					}
				}
			}
		} else {
			return null;
		}

		return null;
	}

	/**
	 * Matches the same way as findNode but collects every match in order. It returns an empty list
	 * when nothing matches, and null only for a null node or a null child list.
	 */
	private static ArrayList findNodes(Node node, String nodename) {
		if (node == null)
			return null;

		ArrayList nodeList = new ArrayList();
		NodeList components = node.getChildNodes();
		if (components != null) {
			int len = components.getLength();
			for (int i = 0; i < len; i++) {
				Node child = components.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					if (child.getNodeName().equalsIgnoreCase(nodename)) {
						nodeList.add(child);
					}
				}
			}
		} else {
			return null;
		}

		return nodeList;
	}

	/**
	 * Returns the value of the first direct text-node child only, without trimming or joining.
	 * Example: <title>Blue</title> gives "Blue", and "  Blue " keeps its spaces. A title holding
	 * only a CDATA section gives "", since CDATA is a different node type.
	 */
	private static String getText(Node node) {
		if (node == null)
			return "";

		NodeList children = node.getChildNodes();
		if (children != null) {
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child.getNodeType() == Node.TEXT_NODE)
					return child.getNodeValue();
			}
			return "";
		} else {
			return "";
		}
	}

	/* Get appropriate value */
	private static String getValue(Node node, String name) {
		// The node is cast to Element, so callers must pass element nodes. A missing node and a
		// missing attribute both produce an empty string.
		if (node != null) {
			Element e = (Element) node;
			return e.getAttribute(name);
		}
		return "";
	}

	/**
	 * Create an LinkModel from a DOM element
	 */
	private static LinkModel createLink(Node node) {
		if (node == null)
			return null;

		LinkModel link = new LinkModel();

		// Link, visited link and hover builders share one shape: the first text and background
		// children, each null when absent.
		link.setText(createText(findNode(node, TEXT_TAG)));
		link.setBackground(createBackground(findNode(node, BACKGROUND_TAG)));
		return link;
	}

	/**
	 * Create an VisitedLinkModel from a DOM element
	 */
	private static VisitedLinkModel createVisitedLink(Node node) {
		if (node == null)
			return null;

		VisitedLinkModel visited = new VisitedLinkModel();

		visited.setText(createText(findNode(node, TEXT_TAG)));
		visited.setBackground(createBackground(findNode(node, BACKGROUND_TAG)));
		return visited;
	}

	/**
	 * Create an HoverModel from a DOM element
	 */
	private static HoverModel createHover(Node node) {
		if (node == null)
			return null;

		HoverModel hover = new HoverModel();

		hover.setText(createText(findNode(node, TEXT_TAG)));
		hover.setBackground(createBackground(findNode(node, BACKGROUND_TAG)));
		return hover;
	}

	// append button to navigation
	private static void appendButtons(Node node, ThemeModel theme) {
		if (node == null)
			return;

		// The navigation is built once with its normal and highlighted buttons in slots, then
		// appended to the theme. Next, each button child is built again as a separate model and
		// appended as a child of that navigation, whatever its type.
		StyleComponent navigation = createNavigation(node);
		theme.appendChild(navigation);
		NodeList components = node.getChildNodes();
		if (components != null) {
			for (int i = 0; i < components.getLength(); i++) {
				Node child = components.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					String name = child.getNodeName().toLowerCase();
					if (name.equals(BUTTON_TAG)) {
						navigation.appendChild(createButton(child));
					}
				}
			}
		}
	}
}
