/*
 * Groups a logo, a navigation and a filler model, each starting as its Null placeholder, and
 * renders them nested inside banner tags.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

public class BannerModel extends StyleComponent {

	private LogoModel logo = LogoModel.newNull();
	private NavigationModel navi = NavigationModel.newNull();
	private FillerModel filler = FillerModel.newNull();

	
	/*
	 * The constructor
	 */
	protected BannerModel() {
		super();
	}

	public boolean isNull() { return false; }
	/**
	 * Returns the NullBannerModel placeholder variant.
	 */
	static BannerModel newNull() { return new NullBannerModel(); }
	
	public LogoModel getLogo() {
		return logo;
	}

	public NavigationModel getNavigation() {
		return navi;
	}

	public FillerModel getFiller() {
		return filler;
	}

	public void setFiller(FillerModel model) {
		filler = model;
	}

	public void setLogo(LogoModel model) {
		logo = model;
	}

	public void setNavigation(NavigationModel model) {
		navi = model;
	}

	/**
	 * Generate a string representation for the banner
	 */
	public String toFormattedString(int indent) {
		String content = "";
		String start, end;
		
		// Children are written one indent level deeper in the order filler, logo, navigation,
		// whatever order they were set in; a child set to null is skipped.
		if (filler != null) {
			content += filler.toFormattedString(indent + 1); 
		}
		if (logo != null) {
			content += logo.toFormattedString(indent + 1); 
		}
		if (navi != null) {
			content += navi.toFormattedString(indent + 1);
		}
		start = StyleUtility.indent("<banner>\r\n", indent) + content;
		end = StyleUtility.indent("</banner>\r\n", indent);
		
		return start + end;
	}
		
    public int getType() {
    	return 4;
    }
}
