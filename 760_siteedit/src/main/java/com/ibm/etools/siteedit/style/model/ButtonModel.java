/*
 * Models a button style with a state string and six child models for text, background, link,
 * visited link, hover and border. Each child starts as its Null placeholder, and each setter swaps
 * a null argument for a fresh placeholder, so the child fields stay non-null after any setter
 * call. toFormattedString nests all six children inside button tags, while getElement emits only
 * the type attribute.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ButtonModel extends StyleComponent {
	/**
	 * Any string is accepted; it appears as the type attribute in both output forms.
	 */
	private String state = "";
	private TextModel text = TextModel.newNull();
	private BackgroundModel background = BackgroundModel.newNull();
	private LinkModel link = LinkModel.newNull();
	private VisitedLinkModel visited = VisitedLinkModel.newNull();
	private HoverModel hover = HoverModel.newNull();
	private BorderModel border = BorderModel.newNull();


	public boolean isNull(){ return false; }
	static ButtonModel newNull() { return new NullButtonModel(); }


	public void setStateAttribute(String state) {
		this.state = state;
	}

	public String getStateAttribute() {
		return state;
	}


	public void setText(TextModel textModel) {
		text = textModel!=null ? textModel : (TextModel)TextModel.newNull();
	}

	public TextModel getText() {
		return text;
	}


	public void setBackground(BackgroundModel bgModel) {
		background = bgModel!=null ? bgModel : (BackgroundModel)BackgroundModel.newNull();
	}

	public BackgroundModel getBackground() {
		return background;
	}


	public void setLink(LinkModel linkModel) {
		link = linkModel!=null ? linkModel : (LinkModel)LinkModel.newNull();
	}

	public LinkModel getLink() {
		return link;
	}
	

	public void setVisitedLink(VisitedLinkModel visitedLinkModel) {
		visited = visitedLinkModel!=null ? visitedLinkModel : (VisitedLinkModel)VisitedLinkModel.newNull();
	}

	public VisitedLinkModel getVisitedLink() {
		return visited;
	}


	public void setHover(HoverModel hoverModel) {
		hover = hoverModel!=null ? hoverModel : (HoverModel)HoverModel.newNull();
	}

	public HoverModel getHover() {
		return hover;
	}


	public void setBorder(BorderModel borderModel) {
		border = borderModel!=null ? borderModel : (BorderModel)BorderModel.newNull();
	}

	public BorderModel getBorder() {
		return border;
	}


	/**
	 * Generate a string representation of the button
	 */
    public String toFormattedString(int indentValue) {
    	String formattedString = "";

		String attributes = "";

		// A null or empty state leaves the type attribute out: state "hover" gives <button
		// type="hover">, while an empty state gives <button>.
		if (state != null && !state.equals(""))	 {
			attributes += " type=\"" + state + "\"";
		}

		formattedString = "<button" + attributes + ">\r\n";
		formattedString = StyleUtility.indent(formattedString, indentValue);
		
		String child = "";
			
		// Children are appended one level deeper in a fixed order: background, text, link, visited
		// link, hover, border.
		if (background != null) {
			child += background.toFormattedString(indentValue + 1); 
		}
		
		if (text != null) {
			child += text.toFormattedString(indentValue + 1); 
		}

		if (link != null) {
			child += link.toFormattedString(indentValue + 1); 
		}

		if (visited != null) {
			child += visited.toFormattedString(indentValue + 1); 
		}

		if (hover != null) {
			child += hover.toFormattedString(indentValue + 1); 
		}

		if (border != null) {
			child += border.toFormattedString(indentValue + 1); 
		}
		
		String end = StyleUtility.indent("</button>\r\n", indentValue);
		formattedString = formattedString + child + end;		

		return formattedString;
    }
	

	public Element getElement(Document doc) {
		Element element = doc.createElement("button");
		// Unlike toFormattedString, this sets the type attribute even when the state is empty, and
		// it adds no child elements.
		element.setAttribute("type", getStateAttribute());
		return element;
	}


    public int getType() {
    	return 17;
    }	
}
