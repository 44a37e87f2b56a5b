package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds one style model per page part of a theme. The setters that guard against null store a
 * null-object model from newNull() instead of null, so getters on those fields return a model
 * rather than null.
 */
public class ThemeModel extends StyleComponent {
	private Document doc = null;

	private String title = "";
	private String description = "";

	/**
	 * Every component starts as its null-object model, so a new theme needs no setter calls before
	 * its getters or toFormattedString are used.
	 */
	private LogoModel logo = LogoModel.newNull();
	private NavigationModel navigation = NavigationModel.newNull();
	private NavigationModel naviLeft = NavigationModel.newNull();
	private NavigationModel naviBottom = NavigationModel.newNull();
	private FillerModel filler = FillerModel.newNull();
	private FillerModel fillerLeft = FillerModel.newNull();
	private FillerModel fillerBottom = FillerModel.newNull();
	private ListModel list = ListModel.newNull();
	private TextModel text = TextModel.newNull();
	private HorizontalRuleModel rule = HorizontalRuleModel.newNull();
	private BackgroundModel background = BackgroundModel.newNull();
	private TableModel table = TableModel.newNull();

	private SitemapModel sitemap = SitemapModel.newNull();

	private H1Model h1 = H1Model.newNull();
	private H2Model h2 = H2Model.newNull();
	private H3Model h3 = H3Model.newNull();
	private H4Model h4 = H4Model.newNull();
	private H5Model h5 = H5Model.newNull();
	private H6Model h6 = H6Model.newNull();

	private LinkModel link = LinkModel.newNull();
	private VisitedLinkModel visited = VisitedLinkModel.newNull();
	private HoverModel hover = HoverModel.newNull();

	private ArrayList sitemapList;
	private ArrayList fillerList;

	/**
	 * Sets the title of theme.
	 * <p>
	 * @param title the name of theme.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Returns the title of theme.
	 * <p>
	 * @return the name of theme.
	 */
	public String getTitle() {
		return this.title;
	}
	/**
	 * Sets the description of theme.
	 * <p>
	 * @param description the description of theme.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Returns the description of theme.
	 * <p>
	 * @return the description of theme.
	 */
	public String getDescription() {
		return this.description;
	}
	/**
	 * Set the logo model to this theme.
	 * <p>
	 * @param logo logo model
	 */
	public void setLogo(LogoModel logo) {
		// A null argument is replaced by the null-object logo, which keeps the field non-null. The
		// other guarded setters follow the same rule.
		this.logo = (logo == null) ? LogoModel.newNull() : logo;
	}
	/**
	 * Returns the logo model of this theme.
	 * <p>
	 * @return a logo model
	 */
	public LogoModel getLogo() {
		return this.logo;
	}
	/**
	 * Set the navigation model to this theme.
	 * <p>
	 * @param navigation navigation model
	 */
	public void setNavigation(NavigationModel navigation) {
		this.navigation = (navigation == null) ? NavigationModel.newNull() : navigation;
	}
	/**
	 * Returns the navigation top model of this theme.
	 * <p>
	 * @return a navigation model
	 */
	public NavigationModel getNavigation() {
		return this.navigation;
	}
	/**
	 * Set the filler models to this theme, chosen by their id attribute.
	 * <p>
	 * @param filler list of filler models
	 */
	public void setFiller(ArrayList filler) {
		if (filler == null)
			return;
		int size = filler.size();
		for (int i = 0; i < size; i++) {
			Object object = filler.get(i);
			if ((object != null) && (object instanceof FillerModel)) {
				FillerModel fm = (FillerModel) object;
				if (fm.getIdAttribute().equals("0"))
					this.filler = fm;
				else if (fm.getIdAttribute().equals("1"))
					this.fillerLeft = fm;
				else if (fm.getIdAttribute().equals("2"))
					this.fillerBottom = fm;
			}
		}
	}
	/**
	 * Set the filler model to this theme.
	 * <p>
	 * @param filler filler model
	 */
	public void setFiller(FillerModel filler) {
		this.filler = (filler == null) ? FillerModel.newNull() : filler;
	}
	/**
	 * Set the filler left model to this theme.
	 * <p>
	 * @param fillerLeft filler left model
	 */
	public void setFillerLeft(FillerModel fillerLeft) {
		this.fillerLeft = (fillerLeft == null) ? FillerModel.newNull() : fillerLeft;
	}
	public void setFillerBottom(FillerModel fillerBottom) {
		this.fillerBottom = fillerBottom;
	}
	/**
	 * Returns the filler top model of this theme.
	 * <p>
	 * @return a filler top model
	 */
	public FillerModel getFiller() {
		return this.filler;
	}
	/**
	 * Returns the filler left model of this theme.
	 * <p>
	 * @return a filler left model
	 */
	public FillerModel getFillerLeft() {
		return this.fillerLeft;
	}
	/**
	 * Returns the filler bottom model of this theme.
	 * <p>
	 * @return a filler bottom model
	 */
	public FillerModel getFillerBottom() {
		return this.fillerBottom;
	}
	/**
	 * Set the list model to this theme.
	 * <p>
	 * @param list list model
	 */
	public void setList(ListModel list) {
		this.list = (list == null) ? ListModel.newNull() : list;
	}
	/**
	 * Returns the list model of this theme.
	 * <p>
	 * @return a list model
	 */
	public ListModel getList() {
		return this.list;
	}
	/**
	 * Set the text model to this theme.
	 * <p>
	 * @param text text model
	 */
	public void setText(TextModel text) {
		this.text = (text == null) ? TextModel.newNull() : text;
	}
	/**
	 * Returns the text model of this theme.
	 * <p>
	 * @return a text model
	 */
	public TextModel getText() {
		return this.text;
	}
	/**
	 * Set the horizontal rule model to this theme.
	 * <p>
	 * @param rule horizontal rule model
	 */
	public void setHorizontalRule(HorizontalRuleModel rule) {
		this.rule = (rule == null) ? HorizontalRuleModel.newNull() : rule;
	}
	/**
	 * Returns the horizontal rule model of this theme.
	 * <p>
	 * @return a horizontal rule model
	 */
	public HorizontalRuleModel getHorizontalRule() {
		return this.rule;
	}
	/**
	 * Set the background model to this theme.
	 * <p>
	 * @param background background model
	 */
	public void setBackground(BackgroundModel background) {
		this.background = (background == null) ? BackgroundModel.newNull() : background;
	}
	/**
	 * Returns the background model of this theme.
	 * <p>
	 * @return a background model
	 */
	public BackgroundModel getBackground() {
		return this.background;
	}
	/**
	 * Set the table model to this theme.
	 * <p>
	 * @param table table model
	 */
	public void setTable(TableModel table) {
		this.table = (table == null) ? TableModel.newNull() : table;
	}
	/**
	 * Returns the table model of this theme.
	 * <p>
	 * @return a table model
	 */
	public TableModel getTable() {
		return this.table;
	}
	/**
	 * Set the sitemap model to this theme.
	 * <p>
	 * @param sitemap sitemap model
	 */
	public void setSitemap(SitemapModel sitemap) {
		this.sitemap = (sitemap == null) ? SitemapModel.newNull() : sitemap;
	}
	/**
	 * Returns the sitemap model of this theme.
	 * <p>
	 * @return a sitemap model
	 */
	public SitemapModel getSitemap() {
		return this.sitemap;
	}
	/**
	 * Set the H1 model to this theme.
	 * <p>
	 * @param h1 H1 model
	 */
	public void setH1(H1Model h1) {
		this.h1 = (h1 == null) ? H1Model.newNull() : h1;
	}
	/**
	 * Returns the H1 model of this theme.
	 * <p>
	 * @return a H1 model
	 */
	public H1Model getH1() {
		return this.h1;
	}
	/**
	 * Set the H2 model to this theme.
	 * <p>
	 * @param h2 H2 model
	 */
	public void setH2(H2Model h2) {
		this.h2 = (h2 == null) ? H2Model.newNull() : h2;
	}
	/**
	 * Returns the H2 model of this theme.
	 * <p>
	 * @return a H2 model
	 */
	public H2Model getH2() {
		return this.h2;
	}
	/**
	 * Set the H3 model to this theme.
	 * <p>
	 * @param h3 H3 model
	 */
	public void setH3(H3Model h3) {
		this.h3 = (h3 == null) ? H3Model.newNull() : h3;
	}
	/**
	 * Returns the H3 model of this theme.
	 * <p>
	 * @return a H3 model
	 */
	public H3Model getH3() {
		return this.h3;
	}
	/**
	 * Set the H4 model to this theme.
	 * <p>
	 * @param h4 H4 model
	 */
	public void setH4(H4Model h4) {
		this.h4 = (h4 == null) ? H4Model.newNull() : h4;
	}
	/**
	 * Returns the H4 model of this theme.
	 * <p>
	 * @return a H4 model
	 */
	public H4Model getH4() {
		return this.h4;
	}
	/**
	 * Set the H5 model to this theme.
	 * <p>
	 * @param h5 H5 model
	 */
	public void setH5(H5Model h5) {
		this.h5 = (h5 == null) ? H5Model.newNull() : h5;
	}
	/**
	 * Returns the H5 model of this theme.
	 * <p>
	 * @return a H5 model
	 */
	public H5Model getH5() {
		return this.h5;
	}
	/**
	 * Set the H6 model to this theme.
	 * <p>
	 * @param h6 H6 model
	 */
	public void setH6(H6Model h6) {
		this.h6 = (h6 == null) ? H6Model.newNull() : h6;
	}
	/**
	 * Returns the H6 model of this theme.
	 * <p>
	 * @return a H6 model
	 */
	public H6Model getH6() {
		return this.h6;
	}
	/**
	 * Set the link model to this theme.
	 * <p>
	 * @param link link model
	 */
	public void setLink(LinkModel link) {
		this.link = (link == null) ? LinkModel.newNull() : link;
	}
	/**
	 * Returns the link model of this theme.
	 * <p>
	 * @return a link model
	 */
	public LinkModel getLink() {
		return this.link;
	}
	/**
	 * Set the visited link model to this theme.
	 * <p>
	 * @param link visited link model
	 */
	public void setVisitedLink(VisitedLinkModel link) {
		this.visited = (link == null) ? VisitedLinkModel.newNull() : link;
	}
	/**
	 * Returns the visited link model of this theme.
	 * <p>
	 * @return a visited link model
	 */
	public VisitedLinkModel getVisitedLink() {
		return this.visited;
	}
	/**
	 * Set the hover model to this theme.
	 * <p>
	 * @param hover hover model
	 */
	public void setHover(HoverModel hover) {
		this.hover = (hover == null) ? HoverModel.newNull() : hover;
	}
	/**
	 * Returns the hover model of this theme.
	 * <p>
	 * @return a hover model
	 */
	public HoverModel getHover() {
		return this.hover;
	}
	/**
	 * Set the navigation left model to this theme.
	 * <p>
	 * @param naviLeft navigation left model
	 */
	public void setNavigationLeft(NavigationModel naviLeft) {
		this.naviLeft = (naviLeft == null) ? NavigationModel.newNull() : naviLeft;
	}
	/**
	 * Set the navigation bottom model to this theme.
	 * <p>
	 * @param naviBottom navigation bottom model
	 */
	public void setNavigationBottom(NavigationModel naviBottom) {
		this.naviBottom = (naviBottom == null) ? NavigationModel.newNull() : naviBottom;
	}
	/**
	 * Returns the navigation left model of this theme.
	 * <p>
	 * @return a navigation left model
	 */
	public NavigationModel getNavigationLeft() {
		return this.naviLeft;
	}
	/**
	 * Returns the navigation bottom model of this theme.
	 * <p>
	 * @return a navigation bottom model
	 */
	public NavigationModel getNavigationBottom() {
		return this.naviBottom;
	}
	/**
	 * Set the navigation models to this theme, chosen by their id attribute.
	 * <p>
	 * @param navi list of navigation models
	 */
	public void setNavigation(ArrayList navi) {
		if (navi == null)
			return;
		int size = navi.size();
		for (int i = 0; i < size; i++) {
			Object object = navi.get(i);
			if ((object != null) && (object instanceof NavigationModel)) {
				NavigationModel nm = (NavigationModel) object;
				if (nm.getIdAttribute().equals("0"))
					this.navigation = nm;
				else if (nm.getIdAttribute().equals("1"))
					this.naviLeft = nm;
				else if (nm.getIdAttribute().equals("2"))
					this.naviBottom = nm;
			}
		}
	}
	/**
	 * Builds the theme as indented markup. Child components are written one level deeper than the
	 * theme tags, in a fixed order: hover, link, visited, description, title, background, logo,
	 * the three navigations, filler, rule, h1 to h6, list, table, text, sitemap. For example, at
	 * level 0 the theme opens with "<theme>" and each child is indented at level 1.
	 */
	public String toFormattedString(int level) {
		String result = "";
		if (hover != null) {
			result += hover.toFormattedString(level + 1);
		}
		if (link != null) {
			result += link.toFormattedString(level + 1);
		}
		if (visited != null) {
			result += visited.toFormattedString(level + 1);
		}
		// Description and title are written only when they are neither null nor empty, so a theme
		// with an empty title emits no title element. Their text is inserted as is, with no
		// escaping.
		if ((description != null) && (!description.equals("")))
			result +=
				StyleUtility.indent("<description>" + description + "</description>\r\n", level + 1);
		if ((title != null) && (!title.equals("")))
			result += StyleUtility.indent("<title>" + title + "</title>\r\n", level + 1);
		if (background != null) {
			result += background.toFormattedString(level + 1);
		}

		if (logo != null) {
			result += logo.toFormattedString(level + 1);
		}

		if (navigation != null) {
			result += navigation.toFormattedString(level + 1);
		}

		if (naviLeft != null) {
			result += naviLeft.toFormattedString(level + 1);
		}

		if (naviBottom != null) {
			result += naviBottom.toFormattedString(level + 1);
		}

		if (filler != null) {
			result += filler.toFormattedString(level + 1);
		}

		if (rule != null) {
			result += rule.toFormattedString(level + 1);
		}
		
		if (h1 != null) {
			result += h1.toFormattedString(level + 1);
		}

		if (h2 != null) {
			result += h2.toFormattedString(level + 1);
		}
		
		if (h3 != null) {
			result += h3.toFormattedString(level + 1);
		}
		
		if (h4 != null) {
			result += h4.toFormattedString(level + 1);
		}
		
		if (h5 != null) {
			result += h5.toFormattedString(level + 1);
		}
		
		if (h6 != null) {
			result += h6.toFormattedString(level + 1);
		}
		
		if (list != null) {
			result += list.toFormattedString(level + 1);
		}

		if (h1 != null) {
			result += table.toFormattedString(level + 1);
		}
		
		if (text != null) {
			result += text.toFormattedString(level + 1);
		}
		
		if (sitemap != null) {
			result += sitemap.toFormattedString(level + 1);
		}
		
		return StyleUtility.indent("<theme>\r\n", level) + result + StyleUtility.indent("</theme>", level);
	}
	/**
	 * Type code 6 identifies a theme among StyleComponent types. Other code may compare against
	 * this number, so changing it changes how themes are recognized.
	 */
	public int getType() {
		return 6;
	}
	/**
	 * Each call rebuilds the document from the current models, so the result reflects the latest
	 * setter calls.
	 */
	public Document getDocument() {
		return createDocument();
	}
	/**
	 * Rebuilds the stored document in place. Every child of the root element is removed, then one
	 * element per component is appended, so repeated calls never duplicate content. The document
	 * must have been given through setDocument first. The same Document instance is returned and
	 * changed, not a copy.
	 */
	private Document createDocument() {
		Element root = doc.getDocumentElement();
		NodeList nodes = root.getChildNodes();
		// Children are removed from the last index down to 0. The NodeList is live, so removing
		// while counting upward would shift later nodes to lower indexes and skip every other one.
		for (int i = nodes.getLength() - 1; i >= 0 ; i--) {
			root.removeChild(nodes.item(i));
		}
		addChildrenTo(root);
		return doc;
	}
	/**
	 * Appends one element per component returned by StyleComponentIterator for this theme. Each
	 * element is created against the stored document, so it can be appended to that document's
	 * root.
	 */
	private void addChildrenTo(Element root) {
		StyleComponentIterator iterator = new StyleComponentIterator(this);
		while (iterator.hasNext()) {
			StyleComponent component = (StyleComponent)iterator.next();
			root.appendChild(component.getElement(doc));
		}
	}
	/**
	 * The document given here is the one createDocument clears and refills. Any content already
	 * under its root element is discarded on the next getDocument call.
	 */
	public void setDocument(Document doc) {
		this.doc = doc;
	}
	/**
	 * The list is stored as given, and later changes to it by the caller are visible through
	 * getSitemapList.
	 */
	public void setSitemapList(ArrayList list) {
		this.sitemapList = list;
	}
	public ArrayList getSitemapList() {
		return this.sitemapList;
	}
}
