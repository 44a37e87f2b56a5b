/*
 * Renders each suggestion section in a summary viewer as its name, underlined in blue, beside the
 * priority icon of its rule's result. The styler is built once in the constructor from the given
 * display and reused for every cell; update fills the cell's text, image and style ranges and then
 * hands the cell to the base class to draw.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.OptimizeResultPriority;
import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.SuggestionSection;

import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.StyledString.Styler;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.TextStyle;
import org.eclipse.swt.widgets.Display;

/**
 * A summary (yet informative and descriptive) label provider. Will display the
 * rule name using a small icon.
 */
public class SummaryLabelProvider extends StyledCellLabelProvider {

    /** Displays section names underlined in blue */
    private final Styler sectionStyler;

    public SummaryLabelProvider(final Display display) {
        super();

        sectionStyler = new Styler() {
            @Override
            public void applyStyles(TextStyle textStyle) {
                textStyle.underline = true;
                // System colors belong to the display and are not disposed here.
                textStyle.foreground = display.getSystemColor(SWT.COLOR_BLUE);
            }
        };
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.StyledCellLabelProvider#update(org.eclipse.jface
     * .viewers.ViewerCell)
     */
    @Override
    public void update(ViewerCell cell) {

        Object element = cell.getElement();

        StyledString styledString = null;
        Image image = null;
        if (element instanceof SuggestionSection) {
            SuggestionSection section = (SuggestionSection) element;

            styledString = new StyledString(section.getName(), sectionStyler);
            // A section whose rule has no result keeps its styled name but shows no icon.
            IOptimizeWorkspaceResult result = section.getRule().getResult();
            if (result != null) {
                OptimizeResultPriority priority =
                        result.getPriority();
                if (priority.isPassPriority()) {
                    image =
                            FrameworkUI.getSharedImages().getImage("priority.pass.image");
                } else if (priority.isLowPriority()) {
                    image =
                            FrameworkUI.getSharedImages().getImage("priority.low.image");
                } else if (priority.isAveragePriority()) {
                    image =
                            FrameworkUI.getSharedImages().getImage("priority.medium.image");
                } else if (priority.isHighPriority()) {
                    image =
                            FrameworkUI.getSharedImages().getImage("priority.high.image");
                } else {
                    // A priority that matches none of the four levels falls back to the unknown
                    // icon.
                    image =
                            FrameworkUI.getSharedImages().getImage("priority.unknown.image");
                }
            }
        } else {
            // Anything other than a section is shown as plain, unstyled toString text with no
            // icon.
            styledString = new StyledString(element.toString());
        }

        cell.setText(styledString.getString());
        cell.setImage(image);
        // The style ranges come from the styled string, so a section's whole name is one
        // underlined blue range and plain text has none.
        cell.setStyleRanges(styledString.getStyleRanges());
        // Called last, after text, image and ranges are set, so the base class redraws the cell
        // with them.
        super.update(cell);
    }

}
