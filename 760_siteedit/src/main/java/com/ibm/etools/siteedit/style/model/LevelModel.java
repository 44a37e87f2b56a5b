package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * level model for style editor.
 * 
 * 
 */

public class LevelModel extends StyleComponent {

	/**
	 * Every child starts as a null-object model, not null, so toFormattedString and getElement can
	 * always call into it.
	 */
	private TextModel text = TextModel.newNull();
	private BackgroundModel background = BackgroundModel.newNull();
	private LinkModel link = LinkModel.newNull();
	private VisitedLinkModel visited = VisitedLinkModel.newNull();
	private HoverModel hover = HoverModel.newNull();

	private String state = ""; //$NON-NLS-1$

	public boolean isNull() {
		return false;
	}
	
	static LevelModel newNull() {
		return new NullLevelModel();
	}

	/**
	 * Sets the text
	 * 
	 * @param text
	 *            The text to set
	 */
	public void setText(TextModel text) {
		// Unlike setLink, setVisitedLink and setHover, this setter stores null as given, and then
		// the child is left out of both outputs.
		this.text = text;
	}

	/**
	 * Returns the text
	 * 
	 * @return TextModel
	 */
	public TextModel getText() {
		return text;
	}

	/**
	 * Sets the background
	 * 
	 * @param background
	 *            The background to set
	 */
	public void setBackground(BackgroundModel background) {
		this.background = background;
	}

	/**
	 * Returns the background
	 * 
	 * @return BackgroundModel
	 */
	public BackgroundModel getBackground() {
		return background;
	}

	/**
	 * Sets the link; null sets a null link model
	 * 
	 * @param model
	 *            The link to set
	 */
	public void setLink(LinkModel model) {
		// A null argument is turned into a null object, so link is never null after construction.
		link = (model == null) ? LinkModel.newNull() : model;
	}

	/**
	 * Returns the link
	 * 
	 * @return LinkModel
	 */
	public LinkModel getLink() {
		return link;
	}

	/**
	 * Sets the visited link; null sets a null visited link model
	 * 
	 * @param model
	 *            The visited link to set
	 */
	public void setVisitedLink(VisitedLinkModel model) {
		visited = (model == null) ? VisitedLinkModel.newNull() : model;
	}

	/**
	 * Returns the visited link
	 * 
	 * @return VisitedLinkModel
	 */
	public VisitedLinkModel getVisitedLink() {
		return visited;
	}

	/**
	 * Sets the hover; null sets a null hover model
	 * 
	 * @param model
	 *            The hover to set
	 */
	public void setHover(HoverModel model) {
		hover = (model == null) ? HoverModel.newNull() : model;
	}

	/**
	 * Returns the hover
	 * 
	 * @return HoverModel
	 */
	public HoverModel getHover() {
		return hover;
	}

	public void setStateAttribute(String result) {
		state = result;
	}
	public String getStateAttribute() {
		return state;
	}

	/**
	 * Writes <level type="..."> on its own line, then the children one level deeper in this order:
	 * background, text, link, visited, hover. Then it writes </level>. Example: at indentLevel 1,
	 * each child is written at 2. The type attribute is left out when state is empty.
	 */
	public String toFormattedString(int indentLevel) {
		String line = ""; //$NON-NLS-1$
		// Start tag
		String level = "<level"; //$NON-NLS-1$

		if ((state != null) && !state.equals("")) { //$NON-NLS-1$
			level += (" type=\"" + state + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		level += ">\r\n"; //$NON-NLS-1$

		if (background != null) {
			line += background.toFormattedString(indentLevel + 1);
		}
		if (text != null) {
			line += text.toFormattedString(indentLevel + 1);
		}
		if (link != null) {
			line += link.toFormattedString(indentLevel + 1);
		}
		if (visited != null) {
			line += visited.toFormattedString(indentLevel + 1);
		}
		if (hover != null) {
			line += hover.toFormattedString(indentLevel + 1);
		}

		line = StyleUtility.indent(level, indentLevel) + line
				+ StyleUtility.indent("</level>\r\n", indentLevel); //$NON-NLS-1$

		return line;
	}

	/**
	 * Fixed type code for level.
	 */
	public int getType() {
		return 18;
	}

	/**
	 * The DOM form holds only the background and text children; link, visited and hover are never
	 * added here.
	 */
	public Element getElement(Document doc) {

		Element result = doc.createElement("level");

		addAttributes(result);

		if (background != null) {
			Element bg = doc.createElement("background");
			StyleUtility.addBgAttributes(bg, background);
			result.appendChild(bg);
		}

		if (text != null) {

			Element txt = doc.createElement("text");
			StyleUtility.addTextAttributes(txt, text);
			result.appendChild(txt);
		}

		return result;
	}

	/**
	 * Unlike toFormattedString, this sets type even when state is "" or null, so the attribute may
	 * be present but empty.
	 */
	private void addAttributes(Element element) {

		String state = getStateAttribute();
		element.setAttribute("type", state);
	}

}
