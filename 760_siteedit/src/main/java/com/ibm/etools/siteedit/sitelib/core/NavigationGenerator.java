/*
 * Collects AnchorPair entries in insertion order and renders them as navigation HTML built from
 * TABLE markup. The plain layouts put each anchor in a single cell whose class is the label class
 * plus a highlighted or normal suffix. The fine layouts wrap each anchor in its own three-row
 * table framed by images and classed cells. Those values come from one of two Parts objects,
 * chosen per anchor by its highlight flag. All output is built by string concatenation through
 * small helpers: the td methods build cells, tr wraps a row, and the table methods add an outer
 * TABLE with fixed spacing attributes.
 */
package com.ibm.etools.siteedit.sitelib.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NavigationGenerator {
    /**
     * Every generator walks this list from the start, so the order of addAnchor calls is the
     * display order, left to right or top to bottom.
     */
    private List anchors = new ArrayList();

    public void addAnchor (AnchorPair anchorPair) {
        anchors.add(anchorPair);
    }

    /**
     * Every public generator except generateVerticalFineVariant returns an empty string when this
     * count is zero.
     */
    public int length () {
        return anchors.size();
    }

    /**
     * Builds one centered cell per anchor. The suffix is joined with no separator, so a
     * pageLabelClass of "nav" gives "navhighlighted" or "navnormal".
     */
    public String generateHorizontal (String pageLabelClass) {
        if (length() == 0) return "";

        String source = "";

        Iterator iterator = (anchors.listIterator());
        while (iterator.hasNext()) {
            AnchorPair anchorPair = (AnchorPair)iterator.next();
            String compClass = new StringBuffer().append(pageLabelClass).append(anchorPair.isHighlighted() ? "highlighted" : "normal").toString();
            source += td(compClass , anchor(anchorPair));
        }

        // tr wraps all the cells once, so every anchor sits in the same row.
        return horizontalTable(tr(source));
    }

    /**
     * Uses the same per-anchor classes as generateHorizontal. Here each anchor gets its own row
     * with a left-aligned cell, and the outer table takes full width.
     */
    public String generateVertical (String pageLabelClass) {
        if (length() == 0) return "";

        String source = "";

        Iterator iterator = (anchors.listIterator());
        while (iterator.hasNext()) {
            AnchorPair anchorPair = (AnchorPair)iterator.next();
            String compClass = new StringBuffer().append(pageLabelClass).append(anchorPair.isHighlighted() ? "highlighted" : "normal").toString();
            source += tr(vtd(compClass , anchor(anchorPair)));
        }

        return normalTable(source);
    }

    /**
     * Gives each anchor a row holding a full-width nested table with three rows: image and class
     * cells on top, the left-aligned link in the middle, and image and class cells at the bottom.
     */
    public String generateVerticalFine (Parts normalParts , Parts highlightedParts) {

        if (length() == 0) return "";

        // Only normalParts.nw is tested. When it is empty, the whole menu uses the variant layout,
        // including the highlighted anchors.
        if (normalParts.nw.equals("")) {
            return generateVerticalFineVariant(normalParts , highlightedParts);
        }
        String source = "";

        Iterator iterator = (anchors.listIterator());
        while (iterator.hasNext()) {
            AnchorPair anchorPair = (AnchorPair)iterator.next();
            String cell = "";
            if (anchorPair.isHighlighted()) {
                cell += topRow(highlightedParts);
                cell += vmiddleRow(anchorPair , highlightedParts);
                cell += bottomRow(highlightedParts);
            }
            else {
                cell += topRow(normalParts);
                cell += vmiddleRow(anchorPair , normalParts);
                cell += bottomRow(normalParts);
            }
            // An empty class gives a plain centered cell, and that cell holds the anchor's nested
            // table.
            source += tr(td("" , (table(cell))));
        }

        return fineTable(source);
    }

    /**
     * Builds the vertical layout without the nw, ne, sw and se images. It has no length check, so
     * with no anchors it returns an empty TABLE element rather than an empty string.
     */
    public String generateVerticalFineVariant (Parts normalParts , Parts highlightedParts) {

        String source = "";

        Iterator iterator = (anchors.listIterator());
        while (iterator.hasNext()) {
            AnchorPair anchorPair = (AnchorPair)iterator.next();
            String cell = "";
            if (anchorPair.isHighlighted()) {
                cell += topRowVariant(highlightedParts);
                cell += vmiddleRowVariant(anchorPair , highlightedParts);
                cell += bottomRowVariant(highlightedParts);
            }
            else {
                cell += topRowVariant(normalParts);
                cell += vmiddleRowVariant(anchorPair , normalParts);
                cell += bottomRowVariant(normalParts);
            }
            source += tr(td("" , (table(cell))));
        }

        // Wrapped with table rather than fineTable, so the outer cellpadding is 0 instead of 1.
        return table(source);
    }

    /**
     * Builds the horizontal form of the framed layout: each anchor's nested table becomes one cell
     * of a single row, and the link cell is centered. nw is never tested here, so the corner image
     * cells are always emitted.
     */
    public String generateHorizontalFine (Parts normalParts , Parts highlightedParts) {

        if (length() == 0) return "";

        String source = "";

        Iterator iterator = (anchors.listIterator());
        while (iterator.hasNext()) {
            AnchorPair anchorPair = (AnchorPair)iterator.next();
            String cell = "";
            if (anchorPair.isHighlighted()) {
                cell += topRow(highlightedParts);
                cell += middleRow(anchorPair , highlightedParts);
                cell += bottomRow(highlightedParts);
            }
            else {
                cell += topRow(normalParts);
                cell += middleRow(anchorPair , normalParts);
                cell += bottomRow(normalParts);
            }
            source += td("" , (table(cell)));
        }
        // horizontalFineTable sets no width, so the menu is only as wide as its cells.
        return horizontalFineTable(tr(source));
    }

    /**
     * Builds one row holding the top cells of every anchor, choosing Parts by each highlight flag.
     * The middle and bottom helpers below use the same pattern.
     */
    private String horizontalTopRow (Parts normalParts , Parts highlightedParts) {
        String source = "";

        Iterator iterator = (anchors.listIterator());
        while (iterator.hasNext()) {
            AnchorPair anchorPair = (AnchorPair)iterator.next();
            if (anchorPair.isHighlighted()) {
                source += top(highlightedParts);
            }
            else {
                source += top(normalParts);
            }
        }

        return tr(source);
    }

    private String horizontalMiddleRow (Parts normalParts , Parts highlightedParts) {
        String source = "";

        Iterator iterator = (anchors.listIterator());
        while (iterator.hasNext()) {
            AnchorPair anchorPair = (AnchorPair)iterator.next();
            if (anchorPair.isHighlighted()) {
                source += middle(anchorPair , highlightedParts);
            }
            else {
                source += middle(anchorPair , normalParts);
            }
        }

        return tr(source);
    }

    private String horizontalBottomRow (Parts normalParts , Parts highlightedParts) {
        String source = "";

        Iterator iterator = (anchors.listIterator());
        while (iterator.hasNext()) {
            AnchorPair anchorPair = (AnchorPair)iterator.next();
            if (anchorPair.isHighlighted()) {
                source += bottom(highlightedParts);
            }
            else {
                source += bottom(normalParts);
            }
        }

        return tr(source);
    }

    private String topRow (Parts parts) {
        return tr(top(parts));
    }

    private String topRowVariant (Parts parts) {
        return tr(topVariant(parts));
    }

    private String middleRow (AnchorPair anchorPair , Parts parts) {
        return tr(middle(anchorPair , parts));
    }

    private String vmiddleRow (AnchorPair anchorPair , Parts parts) {
        return tr(vmiddle(anchorPair , parts));
    }

    private String middleRowVariant (AnchorPair anchorPair , Parts parts) {
        return tr(middleVariant(anchorPair , parts));
    }

    private String vmiddleRowVariant (AnchorPair anchorPair , Parts parts) {
        return tr(vmiddleVariant(anchorPair , parts));
    }

    private String bottomRow (Parts parts) {
        return tr(bottom(parts));
    }

    private String bottomRowVariant (Parts parts) {
        return tr(bottomVariant(parts));
    }

    /**
     * Produces three cells: an IMG from nw in a width-1 cell, a height-1 cell classed with n, and
     * an IMG from ne in a width-1 cell.
     */
    private String top (Parts parts) {
        String source = "";
        source += tdForImage("" , img(parts.nw));
        source += tdForClass(parts.n , "");
        source += tdForImage("" , img(parts.ne));
        return source;
    }

    /**
     * The w and e images go into cells with rowspan 3, so they also fill the side columns of the
     * middle and bottom rows. n classes the center cell.
     */
    private String topVariant (Parts parts) {
        String source = "";
        source += tdVariant("" , img(parts.w));
        source += td(parts.n , "");
        source += tdVariant("" , img(parts.e));
        return source;
    }

    /**
     * Empty cells classed w and e surround the centered link cell classed m.
     */
    private String middle (AnchorPair anchorPair , Parts parts) {
        String source = "";
        source += td(parts.w , "");
        source += td(parts.m , anchor(anchorPair));
        source += td(parts.e , "");
        return source;
    }

    /**
     * Same as middle, except vtd left-aligns the link cell.
     */
    private String vmiddle (AnchorPair anchorPair , Parts parts) {
        String source = "";
        source += td(parts.w , "");
        source += vtd(parts.m , anchor(anchorPair));
        source += td(parts.e , "");
        return source;
    }

    /**
     * Emits only the full-width link cell classed m, because the rowspan cells from topVariant
     * already cover both sides.
     */
    private String middleVariant (AnchorPair anchorPair , Parts parts) {
        String source = "";
        source += tdVariant2(parts.m , anchor(anchorPair));
        return source;
    }

    private String vmiddleVariant (AnchorPair anchorPair , Parts parts) {
        String source = "";
        source += vtdVariant2(parts.m , anchor(anchorPair));
        return source;
    }

    /**
     * Mirrors top with sw, s and se. The s cell uses td, so unlike the n cell it has no height-1
     * attribute.
     */
    private String bottom (Parts parts) {
        String source = "";
        source += tdForImage("" , img(parts.sw));
        source += td(parts.s , "");
        source += tdForImage("" , img(parts.se));
        return source;
    }

    /**
     * A single cell classed s is enough, since the rowspan cells above fill the side columns.
     */
    private String bottomVariant (Parts parts) {
        String source = td(parts.s , "");
        return source;
    }


    /**
     * Full width with zero spacing and padding. It serves each anchor's nested table and the
     * variant's outer table.
     */
    private String table (String source) {
        return new StringBuffer().append("<TABLE width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n").append(source).append("</TABLE>").toString();
    }

    private String horizontalFineTable (String source) {
        return new StringBuffer().append("<TABLE cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n").append(source).append("</TABLE>").toString();
    }

    private String fineTable (String source) {
        return new StringBuffer().append("<TABLE width=\"100%\" cellspacing=\"0\" cellpadding=\"1\" border=\"0\">\n").append(source).append("</TABLE>").toString();
    }

    private String normalTable (String source) {
        return new StringBuffer().append("<TABLE width=\"100%\" cellspacing=\"1\" cellpadding=\"0\" border=\"0\">\n").append(source).append("</TABLE>").toString();
    }

    private String horizontalTable (String source) {
        return new StringBuffer().append("<TABLE cellspacing=\"1\" cellpadding=\"0\" border=\"0\">\n").append(source).append("</TABLE>").toString();
    }

    /**
     * Each row is followed by a newline, so multi-row output has one row per line.
     */
    private String tr (String s) {
        return new StringBuffer().append("<TR>").append(s).append("</TR>").append("\n").toString();
    }

    /**
     * The td helpers differ only in their opening tag, and all of them close with </TD>.
     */
    private String td (String compClass , String source) {
        return new StringBuffer().append(tdStart(compClass)).append(source).append("</TD>").toString();
    }

    private String vtd (String compClass , String source) {
        return new StringBuffer().append(vtdStart(compClass)).append(source).append("</TD>").toString();
    }

    private String tdForImage (String compClass , String source) {
        return new StringBuffer().append(tdStartForImage(compClass)).append(source).append("</TD>").toString();
    }

    private String tdForClass (String compClass , String source) {
        return new StringBuffer().append(tdStartForClass(compClass)).append(source).append("</TD>").toString();
    }

    private String tdVariant (String compClass , String source) {
        return new StringBuffer().append(tdStartVariant(compClass)).append(source).append("</TD>").toString();
    }

    private String tdVariant2 (String compClass , String source) {
        return new StringBuffer().append(tdStartVariant2(compClass)).append(source).append("</TD>").toString();
    }

    private String vtdVariant2 (String compClass , String source) {
        return new StringBuffer().append(vtdStartVariant2(compClass)).append(source).append("</TD>").toString();
    }

    /**
     * An empty compClass drops the class attribute. For example, "" gives <TD align="center"
     * nowrap>, and "x" adds class="x" to that same tag. The other start helpers apply this rule to
     * their own attributes.
     */
    private String tdStart (String compClass) {
        return compClass.equals("") ? "<TD align=\"center\" nowrap>" : new StringBuffer().append("<TD align=\"center\" nowrap class=\"").append(compClass).append("\">").toString();
    }

    private String vtdStart (String compClass) {
        return compClass.equals("") ? "<TD align=\"left\" nowrap>" : new StringBuffer().append("<TD align=\"left\" nowrap class=\"").append(compClass).append("\">").toString();
    }

    private String tdStartForImage (String compClass) {
        return compClass.equals("") ? "<TD width=\"1\" align=\"center\" nowrap>" : new StringBuffer().append("<TD width=\"1\" align=\"center\" nowrap class=\"").append(compClass).append("\">").toString();
    }

    private String tdStartForClass (String compClass) {
        return compClass.equals("") ? "<TD height=\"1\" align=\"center\" nowrap>" : new StringBuffer().append("<TD height=\"1\" align=\"center\" nowrap class=\"").append(compClass).append("\">").toString();
    }

    private String tdStartVariant2 (String compClass) {
        return compClass.equals("") ? "<TD width=\"100%\" align=\"center\" nowrap>" : new StringBuffer().append("<TD width=\"100%\" align=\"center\" nowrap class=\"").append(compClass).append("\">").toString();
    }

    private String vtdStartVariant2 (String compClass) {
        return compClass.equals("") ? "<TD width=\"100%\" align=\"left\" nowrap>" : new StringBuffer().append("<TD width=\"100%\" align=\"left\" nowrap class=\"").append(compClass).append("\">").toString();
    }

    /**
     * rowspan 3 lets this cell cover the top, middle and bottom rows of the variant table.
     */
    private String tdStartVariant (String compClass) {
        return compClass.equals("") ? "<TD rowspan=\"3\" align=\"center\" nowrap>" : new StringBuffer().append("<TD rowspan=\"3\" align=\"center\" nowrap class=\"").append(compClass).append("\">").toString();
    }

    /**
     * The name and link are inserted exactly as stored. For example, Home with index.html gives <A
     * href="index.html">Home</A>.
     */
    private String anchor (AnchorPair anchorPair) {
        return new StringBuffer().append("<A href=\"").append(anchorPair.getLink()).append("\">").append(anchorPair.getName()).append("</A>").toString();
    }

    private String img (String source) {
        return new StringBuffer().append("<IMG border=\"0\" src=\"").append(source).append("\">").toString();
    }
}
