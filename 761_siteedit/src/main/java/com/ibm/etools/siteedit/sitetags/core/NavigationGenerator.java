/*
 * Builds HTML navigation bars as table markup from an ordered list of link entries, each rendered
 * as an anchor inside a cell. Callers add entries with addAnchor, then call one of the generate
 * methods, which walk the list in insertion order and choose styling per entry from its
 * highlighted flag. The plain layouts look up a style string in a map, while the "fine" layouts
 * wrap each entry in a nested three-row table built from the border parts of a Parts object. Every
 * cell comes from a start-tag helper that drops the style attribute when the style is null or
 * empty.
 */
package com.ibm.etools.siteedit.sitetags.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NavigationGenerator {
	/**
	 * Raw list of AnchorPair; entries are rendered in the order they were added, and nothing here
	 * removes them.
	 */
	private List anchors = new ArrayList();
	
	public void addAnchor(AnchorPair anchor) {
		anchors.add(anchor);
	}
	
	public int length() {
		return anchors.size();
	}
	
	/**
	 * Puts every entry in one row, one cell each. The map key is the prefix plus a state suffix:
	 * with styleName "nav", a highlighted entry reads key "navhighlighted". A missing key gives
	 * null, so that cell gets no style attribute.
	 */
	public String generateHorizontal(String styleName, Map styles) {
		if (length() == 0)
			return "";
		String tds = "";
		Iterator itr = anchors.listIterator();
		while (itr.hasNext()) {
			AnchorPair anchor = (AnchorPair)itr.next();
			String tdStyle = (String)styles.get(styleName + ((anchor.isHighlighted()) ? "highlighted" : "normal"));
			tds += td(tdStyle, anchor(anchor));
		}
		return horizontalTable(tr(tds));
	}
	
	/**
	 * Same key lookup as the horizontal form, but each entry gets its own row with a left-aligned
	 * cell, inside a full-width table.
	 */
	public String generateVertical(String styleName, Map styles) {
		if (length() == 0)
			return "";
		String trs = "";
		Iterator itr = anchors.listIterator();
		while (itr.hasNext()) {
			AnchorPair anchor = (AnchorPair)itr.next();
			String tdStyle = (String)styles.get(styleName + ((anchor.isHighlighted()) ? "highlighted" : "normal"));
			trs += tr(vtd(tdStyle , anchor(anchor)));
		}
		return normalTable(trs);
	}

	/**
	 * Only normal.nw is checked: when it is the empty string, both states are drawn with the
	 * variant layout. Otherwise each entry becomes a nested table of three rows (nw/n/ne,
	 * w/link/e, sw/s/se), placed in its own outer row.
	 */
	public String generateVerticalFine(Parts normal, Parts highlighted) {
		if (length() == 0)
			return "";
		if (normal.nw.equals(""))
			return generateVerticalFineVariant(normal, highlighted);
		String trs = "";
		Iterator itr = anchors.listIterator();
		while (itr.hasNext()) {
			AnchorPair anchor = (AnchorPair)itr.next();
			String tds = "";

			if (anchor.isHighlighted()) {
				tds += topRow(highlighted);
				tds += vmiddleRow(anchor, highlighted);
				tds += bottomRow(highlighted);
			} else {
				tds += topRow(normal);
				tds += vmiddleRow(anchor, normal);
				tds += bottomRow(normal);
			}
			trs += tr(td("", table(tds)));
		}
		return fineTable(trs);
	}
	/**
	 * Unlike the other generators, this has no empty-list check, so with no anchors it returns an
	 * empty TABLE element rather than "". The w and e images sit in cells spanning three rows,
	 * which is why the middle and bottom rows each hold a single cell.
	 */
	public String generateVerticalFineVariant(Parts normal, Parts highlighted) {
		String trs = "";
		Iterator itr = anchors.listIterator();
		while (itr.hasNext()) {
			AnchorPair anchor = (AnchorPair)itr.next();
			String tds = "";

			if (anchor.isHighlighted()) {
				tds += topRowVariant(highlighted);
				tds += vmiddleRowVariant(anchor, highlighted);
				tds += bottomRowVariant(highlighted);
			} else {
				tds += topRowVariant(normal);
				tds += vmiddleRowVariant(anchor, normal);
				tds += bottomRowVariant(normal);
			}
			trs += tr(td("", table(tds)));
		}
		return table(trs);
	}
	
	/**
	 * Each entry's nested three-row table goes into one cell of a single outer row, so entries sit
	 * side by side. The link cell is centered here, where the vertical form aligns it left.
	 */
	public String generateHorizontalFine(Parts normal, Parts highlighted) {
		if (length() == 0)
			return "";
		String tds = "";
		Iterator itr = anchors.listIterator();
		while (itr.hasNext()) {
			AnchorPair anchor = (AnchorPair)itr.next();
			String tds2 = "";

			if (anchor.isHighlighted()) {
				tds2 += topRow(highlighted);
				tds2 += middleRow(anchor, highlighted);
				tds2 += bottomRow(highlighted);
			} else {
				tds2 += topRow(normal);
				tds2 += middleRow(anchor, normal);
				tds2 += bottomRow(normal);
			}
			tds += td("", table(tds2));
		}
		return horizontalFineTable(tr(tds));
	}
	
	/**
	 * Collects the top cells of every entry into a single shared row, picking highlighted or
	 * normal parts per entry.
	 */
	private String horizontalTopRow(Parts normal, Parts highlighted) {
		String tds = "";
		Iterator itr = anchors.listIterator();
		while (itr.hasNext()) {
			AnchorPair anchor = (AnchorPair)itr.next();
			// top
			if (anchor.isHighlighted()) {
				tds += top(highlighted);
			} else {
				tds += top(normal);
			}
		}
		return tr(tds);
	}
	
	/**
	 * Same per-entry choice as the top row, producing the middle cells, which hold the links.
	 */
	private String horizontalMiddleRow(Parts normal, Parts highlighted) {
		String tds = "";
		Iterator itr = anchors.listIterator();
		while (itr.hasNext()) {
				AnchorPair anchor = (AnchorPair)itr.next();
			// middle
			if (anchor.isHighlighted()) {
				tds += middle(anchor, highlighted);
			} else {
				tds += middle(anchor, normal);
			}
		}
		return tr(tds);
	}
	
	private String horizontalBottomRow(Parts normal, Parts highlighted) {
		String tds = "";
		Iterator itr = anchors.listIterator();
		while (itr.hasNext()) {
			AnchorPair anchor = (AnchorPair)itr.next();
			// bottom
			if (anchor.isHighlighted()) {
				tds += bottom(highlighted);
			} else {
				tds += bottom(normal);
			}		
		}
		return tr(tds);
	}
	
	/**
	 * The row helpers below each wrap one set of cells from the part builders in a TR.
	 */
	private String topRow(Parts parts) {
		return tr(top(parts));
	}
	
	private String topRowVariant(Parts parts) {
		return tr(topVariant(parts));
	}
	
	private String middleRow(AnchorPair anchor, Parts parts) {
		return tr(middle(anchor, parts));
	}
	
	private String vmiddleRow(AnchorPair anchor, Parts parts) {
		return tr(vmiddle(anchor, parts));
	}
	
	private String middleRowVariant(AnchorPair anchor, Parts parts) {
		return tr(middleVariant(anchor, parts));
	}
	
	private String vmiddleRowVariant(AnchorPair anchor, Parts parts) {
		return tr(vmiddleVariant(anchor, parts));
	}
	
	private String bottomRow(Parts parts) {
		return tr(bottom(parts));
	}
	
	private String bottomRowVariant(Parts parts) {
		return tr(bottomVariant(parts));
	}
	
	/**
	 * The nw and ne fields are image sources in width-1 cells, while n is an inline style for an
	 * empty height-1 cell between them.
	 */
	private String top(Parts img) {
		return tdForImage("", img(img.nw)) + tdForClass(img.n, "") + tdForImage("", img(img.ne));
	}

	/**
	 * Here w and e are used as image sources for the rowspan-3 side cells, not as styles.
	 */
	private String topVariant(Parts img) {
		return tdVariant("", img(img.w)) + td(img.n, "") + tdVariant("", img(img.e));
	}

	
	/**
	 * The w and e fields are styles for empty side cells around the centered link cell styled by
	 * m.
	 */
	private String middle(AnchorPair anchor, Parts parts) {
		return	td(parts.w, "") + 
					td(parts.m, anchor(anchor)) + 
					td(parts.e, "");
	}

	private String vmiddle(AnchorPair anchor, Parts parts) {
		return	td(parts.w, "") + 
					vtd(parts.m, anchor(anchor)) + 
					td(parts.e, "");
	}

	/**
	 * Only the link cell, stretched to full width, because the side columns are already covered by
	 * the rowspan cells of the top row.
	 */
	private String middleVariant(AnchorPair anchor, Parts parts) {
		return	tdVariant2(parts.m, anchor(anchor));
	}

	private String vmiddleVariant(AnchorPair anchor, Parts parts) {
		return vtdVariant2(parts.m, anchor(anchor));
	}
	
	private String bottom(Parts img) {
		return tdForImage("", img(img.sw)) + td(img.s, "") + tdForImage("",img(img.se));
	}

	/**
	 * Just the s cell; the side columns are still filled by the top row's rowspan cells.
	 */
	private String bottomVariant(Parts img) {
		return td(img.s, "");
	}

	/**
	 * The table wrappers differ only in width, cellspacing and cellpadding; table is full width
	 * with no spacing and is used for the nested per-entry tables.
	 */
	private String table(String tds) {
		return "<TABLE width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n" + tds + "</TABLE>";
	}
	
	private String horizontalFineTable(String trs) {
		return "<TABLE cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n" + trs + "</TABLE>";
	}
	
	private String fineTable(String trs) {
		return "<TABLE width=\"100%\" cellspacing=\"0\" cellpadding=\"1\" border=\"0\">\n" + trs + "</TABLE>";
	}

	private String normalTable(String trs) {
		return "<TABLE width=\"100%\" cellspacing=\"1\" cellpadding=\"0\" border=\"0\">\n" + trs + "</TABLE>";
	}

	private String horizontalTable(String tds) {
		return "<TABLE cellspacing=\"1\" cellpadding=\"0\" border=\"0\">\n" + tds + "</TABLE>";
	}


	
	/**
	 * The trailing newline puts each row on its own line in the output.
	 */
	private String tr(String tds) {
		return "<TR>" + tds + "</TR>" + "\n";
	}

	private String td(String style, String str) {
		return tdStart(style) + str + "</TD>";		
	}
	
	private String vtd(String style, String str) {
		return vtdStart(style) + str + "</TD>";		
	}
	
	private String tdForImage(String style, String str) {
		return tdStartForImage(style) + str + "</TD>";		
	}
	private String tdForClass(String style, String str) {
		return tdStartForClass(style) + str + "</TD>";		
	}

	private String tdVariant(String style, String str) {
		return tdStartVariant(style) + str + "</TD>";		
	}
	
	private String tdVariant2(String style, String str) {
		return tdStartVariant2(style) + str + "</TD>";		
	}
	
	private String vtdVariant2(String style, String str) {
		return vtdStartVariant2(style) + str + "</TD>";		
	}

	/**
	 * The style value is written as an inline style attribute, not a class name, even though
	 * classIsEmpty is the check.
	 */
	private String tdStart(String style) {
		return (classIsEmpty(style)) ?
			"<TD align=\"center\" nowrap>" : "<TD align=\"center\" nowrap style=\"" + style + "\">";		
	}

	private String vtdStart(String style) {
		return (classIsEmpty(style)) ?
			"<TD align=\"left\" nowrap>" : "<TD align=\"left\" nowrap style=\"" + style + "\">";		
	}
		
	private String tdStartForImage(String style) {
		return (classIsEmpty(style)) ?
			"<TD width=\"1\" align=\"center\" nowrap>" : "<TD width=\"1\" align=\"center\" nowrap style=\"" + style + "\">";		
	}

	private String tdStartForClass(String style) {
		return (classIsEmpty(style)) ?
			"<TD height=\"1\" align=\"center\" nowrap>" : "<TD height=\"1\" align=\"center\" nowrap style=\"" + style + "\">";		
	}

	private String tdStartVariant2(String style) {
		return (classIsEmpty(style)) ?
			"<TD width=\"100%\" align=\"center\" nowrap>" : "<TD width=\"100%\" align=\"center\" nowrap style=\"" + style + "\">";		
	}

	private String vtdStartVariant2(String style) {
		return (classIsEmpty(style)) ?
			"<TD width=\"100%\" align=\"left\" nowrap>" : "<TD width=\"100%\" align=\"left\" nowrap style=\"" + style + "\">";		
	}

	/**
	 * rowspan 3 lets this cell fill the side column of the top, middle and bottom rows of a
	 * variant entry table.
	 */
	private String tdStartVariant(String style) {
		return (classIsEmpty(style)) ?
			"<TD rowspan=\"3\" align=\"center\" nowrap>" : "<TD rowspan=\"3\" align=\"center\" nowrap style=\"" + style + "\">";		
	}

	/**
	 * Builds the link from the entry's getLink and getName values, placed between the quotes and
	 * tags as returned.
	 */
	private String anchor(AnchorPair anchor) {
		return "<A href=\"" + anchor.getLink() + "\">" + anchor.getName() + "</A>";
	}

	private String img(String src) {
		return "<IMG border=\"0\" src=\"" + src + "\">";
	}	

	/**
	 * Treats null and "" alike, so both produce a start tag with no style attribute.
	 */
	private boolean classIsEmpty(String _class) {
		return _class == null || _class.equals("");
	}
}
