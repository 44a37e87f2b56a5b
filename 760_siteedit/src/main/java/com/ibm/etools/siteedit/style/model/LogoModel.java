package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Model of a logo element holding up to three logosrc children (small, medium, large); children
 * default to null objects rather than Java null.
 */
public class LogoModel extends StyleComponent {
	private String id = "";
	private LogoSrcModel logosrc = LogoSrcModel.newNull();
	private LogoSrcModel smalllogosrc = LogoSrcModel.newNull();
	private LogoSrcModel mediumlogosrc = LogoSrcModel.newNull();

	/**
	 * @see StyleComponent#isNull()
	 */
	public boolean isNull() {
		return false;
	}

	/**
	 * @return LogoModel
	 */
	static LogoModel newNull() {
		return new NullLogoModel();
	}

	/**
	 * Sets the id attribute.
	 * @param id The id attribute to set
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
	 * Sets the smalllogo.
	 * @param smalllogo The smalllogo to set
	 */
	public void setSmallLogo(LogoSrcModel smalllogo) {
		this.smalllogosrc = smalllogo;
	}

	/**
	 * Returns the smalllogo.
	 * @return LogoSrcModel
	 */
	public LogoSrcModel getSmallLogo() {
		return smalllogosrc;
	}
	
	/**
	 * Sets the mediumlogo.
	 * @param mediumlogo The mediumlogo to set
	 */
	public void setMediumLogo(LogoSrcModel mediumlogo) {
		this.mediumlogosrc = mediumlogo;
	}

	/**
	 * Returns the mediumlogo.
	 * @return LogoSrcModel
	 */
	public LogoSrcModel getMediumLogo() {
		return mediumlogosrc;
	}

	/**
	 * Sets the largelogo.
	 * @param largelogo The largelogo to set
	 */
	public void setLargeLogo(LogoSrcModel largelogo) {
		this.logosrc = largelogo;
	}

	/**
	 * Returns the largelogo.
	 * @return LogoSrcModel
	 */
	public LogoSrcModel getLargeLogo() {
		return logosrc;
	}

	/**
	 * The large logo supplies the plain src; returns "" when the large logo is Java null.
	 */
	public String getSrcAttribute() {
		String src = "";
		if (logosrc != null) {
			src = logosrc.getSrcAttribute();
		}
		return src;
	}

	public String getLargeSrcAttribute() {
		return getSrcAttribute();
	}

	public String getSmallSrcAttribute() {
		String src = "";
		if (smalllogosrc != null) {
			src = smalllogosrc.getSrcAttribute();
		}
		return src;
	}

	public String getMediumSrcAttribute() {
		String src = "";
		if (mediumlogosrc != null) {
			src = mediumlogosrc.getSrcAttribute();
		}
		return src;
	}

	/**
	 * Children are written small, medium, then large, one indent deeper than the logo tag;
	 * null-object children contribute "" as their own toFormattedString returns nothing.
	 */
	public String toFormattedString(int indent) {
		String content = "";
		String openTag = "<logo";

		// The id attribute is written only when non-null and non-empty.
		if (id != null && !id.equals(""))
			openTag += " id=" + "\"" + id + "\"";

		if (smalllogosrc != null)
			content += smalllogosrc.toFormattedString(indent + 1);
		if (mediumlogosrc != null)
			content += mediumlogosrc.toFormattedString(indent + 1);
		if (logosrc != null)
			content += logosrc.toFormattedString(indent + 1);

		openTag += ">" + "\r\n";
		return StyleUtility.indent(openTag, indent)
			+ content
			+ StyleUtility.indent("</logo>" + "\r\n", indent);
	}
	/**
	 * Appends children in the same small, medium, large order as toFormattedString. Null-object
	 * children still produce a logosrc element here, since only Java null is skipped.
	 */
	public Element getElement(Document document) {
		Element element = document.createElement("logo");
		addAttributes(element);
		// logosrc
		if (smalllogosrc != null)
			element.appendChild(smalllogosrc.getElement(document));
			
		if (mediumlogosrc != null)
			element.appendChild(mediumlogosrc.getElement(document));
			
		if (logosrc != null)
			element.appendChild(logosrc.getElement(document));

		return element;
	}
	private void addAttributes(Element element) {
		// id
		String idAttribute = getIdAttribute();
		if (idAttribute != null && idAttribute.length() != 0) {
			element.setAttribute("id", idAttribute);
		}

	}

	/**
	 * @see StyleComponent#getType()
	 */
	public int getType() {
		return 5;
	}
}
