/*
 * Models a navigation style entry that holds an id and two ButtonModel instances, one for the
 * normal state and one for the highlighted state. It can render as indented text or as a DOM
 * element. toFormattedString writes an opening navigation tag, then each button's own formatted
 * text one level deeper, then the closing tag. getElement builds each button element itself,
 * setting its type from the button's state attribute and appending background, text, link, visited
 * link, hover and border children in that order. Both paths handle the normal button before the
 * highlighted one.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NavigationModel extends StyleComponent {
	/**
	 * Both buttons start as NullButtonModel placeholders rather than null, so the null checks
	 * below pass unless a caller stores null through a setter.
	 */
	private ButtonModel normal = ButtonModel.newNull();
	private ButtonModel highlighted = ButtonModel.newNull();
	private String id = "";

	/**
	 * @see StyleComponent#isNull()
	 */
	public boolean isNull() {
		// A real navigation entry; NullNavigationModel overrides this to return true.
		return false;
	}

	/**
	 * @return NavigationModel
	 */
	static NavigationModel newNull() {
		// Package-private factory for the placeholder instance, which formats to an empty string.
		return new NullNavigationModel();
	}

	/**
	 * Sets the normalButton.
	 * @param normalButton The normalButton to set
	 */
	public void setNormalButton(ButtonModel normalButton) {
		this.normal = normalButton;
	}

	/**
	 * Returns the normalButton.
	 * @return ButtonModel
	 */
	public ButtonModel getNormalButton() {
		return normal;
	}
	/**
	 * Sets the highlightedButton.
	 * @param highlightedButton The highlightedButton to set
	 */
	public void setHighlightedButton(ButtonModel highlightedButton) {
		this.highlighted = highlightedButton;
	}

	/**
	 * Returns the highlightedButton.
	 * @return ButtonModel
	 */
	public ButtonModel getHighlightedButton() {
		return highlighted;
	}
	/**
	 * Sets the id attribute.
	 * @param id The id to set
	 */
	public void setIdAttribute(String id) {
		this.id = id;
	}

	/**
	 * Returns the id attribute.
	 * @return String
	 */
	public String getIdAttribute() {
		return id;
	}

	/**
	 * Example: id "nav" at indent 0 gives an opening tag with id="nav" and a CRLF, then the
	 * buttons' text at indent 1, then the closing tag. An empty or null id leaves the id attribute
	 * out, and a placeholder button adds an empty string.
	 */
	public String toFormattedString(int indent) {
		String content = "";
		String openTag = "<navigation";

		if (id != null && !id.equals(""))
			openTag += " id=" + "\"" + id + "\"";

		if (normal != null)
			content += normal.toFormattedString(indent + 1);
		if (highlighted != null)
			content += highlighted.toFormattedString(indent + 1);

		openTag += ">" + "\r\n";
		return StyleUtility.indent(openTag, indent)
			+ content
			+ StyleUtility.indent("</navigation>" + "\r\n", indent);
	}

	public Element getElement(Document document) {
		Element element = document.createElement("navigation");
		addAttributes(element);

		// normal button
		if (normal != null) {
			// Only a Java null skips this block, so the default placeholder button still yields a
			// button element.
			Element buttonelement = document.createElement("button");
			addButtonAttributes(buttonelement, normal);
			// background
			BackgroundModel backgroundModel = normal.getBackground();

			// Background and text children are built here through StyleUtility helpers, while the
			// anchors and the border below supply their own getElement.
			if (backgroundModel != null) {
				Element backelement = document.createElement("background");
				StyleUtility.addBgAttributes(backelement, backgroundModel);
				buttonelement.appendChild(backelement);
			}

			// text
			TextModel textModel = normal.getText();
			if (textModel != null) {
				Element textelement = document.createElement("text");
				StyleUtility.addTextAttributes(textelement, textModel);
				buttonelement.appendChild(textelement);
			}

			// link
			AnchorModel link = normal.getLink();
			if (link != null) {
				buttonelement.appendChild(link.getElement(document));
			}

			// visitedLink
			AnchorModel visited = normal.getVisitedLink();
			if (visited != null) {
				buttonelement.appendChild(visited.getElement(document));
			}

			// hover
			AnchorModel hover = normal.getHover();
			if (hover != null) {
				buttonelement.appendChild(hover.getElement(document));
			}

			// border
			BorderModel borderModel = normal.getBorder();
			if (borderModel != null) {
				buttonelement.appendChild(borderModel.getElement(document));
			}
			element.appendChild(buttonelement);
		}

		// highlighted button
		if (highlighted != null) {
			// Same steps as for the normal button, so both button elements share one child order.
			Element buttonelement = document.createElement("button");
			addButtonAttributes(buttonelement, highlighted);
			// background
			BackgroundModel backgroundModel = highlighted.getBackground();
			if (backgroundModel != null) {
				Element backelement = document.createElement("background");
				StyleUtility.addBgAttributes(backelement, backgroundModel);
				buttonelement.appendChild(backelement);
			}

			// text
			TextModel textModel = highlighted.getText();
			if (textModel != null) {
				Element textelement = document.createElement("text");
				StyleUtility.addTextAttributes(textelement, textModel);
				buttonelement.appendChild(textelement);
			}

			// link
			AnchorModel link = highlighted.getLink();
			if (link != null) {
				buttonelement.appendChild(link.getElement(document));
			}

			// visitedLink
			AnchorModel visited = highlighted.getVisitedLink();
			if (visited != null) {
				buttonelement.appendChild(visited.getElement(document));
			}

			// hover
			AnchorModel hover = highlighted.getHover();
			if (hover != null) {
				buttonelement.appendChild(hover.getElement(document));
			}

			// border
			BorderModel borderModel = highlighted.getBorder();
			if (borderModel != null) {
				buttonelement.appendChild(borderModel.getElement(document));
			}

			element.appendChild(buttonelement);
		}
		return element;
	}

	/**
	 * Sets id even when it is empty, whereas toFormattedString leaves out an empty id.
	 */
	private void addAttributes(Element element) {
		// id
		element.setAttribute("id", getIdAttribute());

	}

	/**
	 * The button's state attribute becomes the type attribute of the button element.
	 */
	private void addButtonAttributes(Element element, ButtonModel aButton) {
		element.setAttribute("type", aButton.getStateAttribute());
	}

	/**
	 * @see StyleComponent#getType()
	 */
	public int getType() {
		return 8;
	}
}
