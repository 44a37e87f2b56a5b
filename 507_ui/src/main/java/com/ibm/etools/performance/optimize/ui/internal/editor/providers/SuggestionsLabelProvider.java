package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.OptimizeResultPriority;
import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.SuggestionSection;
import com.ibm.etools.performance.optimize.ui.internal.Messages;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * A label provider for the suggestions view. This will provide the section
 * names and the priority icons.
 */
public class SuggestionsLabelProvider extends LabelProvider {

    /**
     * Gets the tooltip text for the priority image of the specified section.
     * 
     * @param element
     *        the suggestion section
     * @return the tooltip text
     */
    public String getImageTooltip(Object element) {
        String tooltip = null;

        // The cast assumes the element is a SuggestionSection.
        SuggestionSection section = (SuggestionSection) element;

        // A missing rule or result gives the unknown tooltip, and so does a result with no
        // priority.
        if ((section.getRule() != null) && (section.getRule().getResult() != null)) {
            IOptimizeWorkspaceResult results = section.getRule().getResult();

            OptimizeResultPriority priority =
                    results.getPriority();
            if (priority != null) {
                if (priority.isPassPriority()) {
                    tooltip = Messages.TooltipPassPriority;
                } else {
                    // Passing results use a fixed tooltip, while every other priority supplies its
                    // own message.
                    tooltip = priority.getMessage();
                }
            } else {
                tooltip = Messages.TooltipUnknownPriority;
            }
        } else {
            tooltip = Messages.TooltipUnknownPriority;
        }
        return tooltip;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
     */
    @Override
    public Image getImage(Object element) {
        Image image = null;

        // only the suggestion section elements are added to this tree so we do
        // not need to check the instance of element.
        SuggestionSection section = (SuggestionSection) element;

        // Rule and result are null-checked before use, so sections never run still get the unknown
        // icon.
        if ((section.getRule() != null) && (section.getRule().getResult() != null)) {
            IOptimizeWorkspaceResult results = section.getRule().getResult();

            OptimizeResultPriority priority =
                    results.getPriority();

            // get the proper image for the results priority
            if (priority != null) {
                if (priority.isPassPriority()) {
                    image =
                            FrameworkUI.getSharedImages().getImage(
                                    "priority.pass.image");
                } else if (priority.isLowPriority()) {
                    image =
                            FrameworkUI.getSharedImages().getImage(
                                    "priority.low.image");
                } else if (priority.isAveragePriority()) {
                    image =
                            FrameworkUI.getSharedImages().getImage(
                                    "priority.medium.image");
                } else if (priority.isHighPriority()) {
                    image =
                            FrameworkUI.getSharedImages().getImage(
                                    "priority.high.image");
                }
            }
        }

        // This also covers a priority that is none of pass, low, average or high.
        if (image == null) {
            image =
                    FrameworkUI.getSharedImages().getImage(
                            "priority.unknown.image");
        }

        return image;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText(Object element) {
        SuggestionSection section = (SuggestionSection) element;
        return section.getName();
    }

}
