/*
 * Decorates suggestion section labels: the text gains a parenthesized note of how long ago the
 * section's rule last ran, and the icon gains a top-right quick-fix overlay when the section
 * offers an automatic fix and its result did not pass. getAgeLabel turns the last-run timestamp
 * into one unit, seconds, minutes, hours, days, months or years, picking the first whose range
 * holds the age. Overlay images are new SWT images tracked in a list that dispose frees.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.SuggestionSection;
import com.ibm.etools.performance.optimize.ui.internal.Messages;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

/**
 * A decorator for suggestions section labels. This will be used to add the
 * last-run time and quick fix bulb overlay images.
 */
public class SuggestionsLabelDecorator implements ILabelDecorator {

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface
     * .viewers.ILabelProviderListener)
     */
    @Override
    public void addListener(ILabelProviderListener listener) {
        // do nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    @Override
    public void dispose() {
        // Frees every overlay image built since the last dispose; a later decorateImage starts a
        // new list.
        if (decoratedImages != null) {
            for (Iterator<Image> decImageIterator = decoratedImages.iterator();
                    decImageIterator.hasNext();) {
                Image decImage = decImageIterator.next();
                decImage.dispose();
            }
            decoratedImages = null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang
     * .Object, java.lang.String)
     */
    @Override
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse
     * .jface.viewers.ILabelProviderListener)
     */
    @Override
    public void removeListener(ILabelProviderListener listener) {
        // do nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ILabelDecorator#decorateImage(org.eclipse.
     * swt.graphics.Image, java.lang.Object)
     */
    @Override
    public Image decorateImage(Image image, Object element) {
        if (decoratedImages == null) {
            decoratedImages = new LinkedList<Image>();
        }

        // Elements are cast without a type check, so this decorator expects only SuggestionSection
        // elements.
        SuggestionSection section = (SuggestionSection) element;

        IOptimizeWorkspaceResult result = section.getResults();
        boolean hasPassedResult = false;
        if (result != null) {
            // A section whose result has passed gets no quick-fix overlay even if a fix exists; a
            // section with no result at all is treated as not passed.
            hasPassedResult = section.getResults().getPriority().isPassPriority();
        }

        ImageDescriptor[] descriptors = null;
        if (section.hasAutomaticFix() && !hasPassedResult) {
            // Five slots, one per overlay position indexed by the IDecoration constants; only the
            // top-right one is filled.
            descriptors = new ImageDescriptor[5];
            descriptors[IDecoration.TOP_RIGHT] =
                    FrameworkUI.getSharedImages().getImageDescriptor(
                            "quickfix.overlay.image");
        }

        Image decoratedImage = null;
        if (descriptors != null) {
            DecorationOverlayIcon overlay = new DecorationOverlayIcon(image, descriptors);
            // A new image per call, kept in the list so dispose can free it; when no overlay
            // applies null is returned and the original image stays.
            decoratedImage = overlay.createImage();

            decoratedImages.add(decoratedImage);
        }

        return decoratedImage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ILabelDecorator#decorateText(java.lang.
     * String, java.lang.Object)
     */
    @Override
    public String decorateText(String text, Object element) {
        SuggestionSection section = (SuggestionSection) element;

        // get the human readable string for the time
        String ageLabel = getAgeLabel(section.getRule().getResult());

        // build and return the new text
        StringBuilder newText = new StringBuilder(text);
        // For example, a section labelled Rule A becomes Rule A followed by a space and the bound
        // last-run message in parentheses.
        newText.append(" ("); //$NON-NLS-1$
        // The age comes from the rule's own result through getAgeLabel, so a rule with no result
        // shows the never-run text.
        newText.append(NLS.bind(Messages.ResultsSectionLastRunLabel, ageLabel));
        newText.append(")"); //$NON-NLS-1$
        String result = newText.toString();

        return result;
    }

    /**
     * Gets a human readable string for the last time the rule for the
     * specified result has run.
     * 
     * @param result
     *        the result
     * @return a human readable string
     */
    public final String getAgeLabel(IOptimizeWorkspaceResult result) {
        // Returns the never-run text when there is no result or its last-run time is the -1
        // marker; otherwise one unit is chosen and the count is truncated down to a whole number.
        String ageLabel = null;

        // if result is not null and last run time was set
        if ((result != null) && (result.getLastRun() != -1)) {

            // get the difference between now and the last run time in
            // milliseconds
            long milliSecondDiff =
                    System.currentTimeMillis() - result.getLastRun();

            // get a relative time string for milliseconds
            if (milliSecondDiff < sixtySecondsInMilliseconds) {
                // Under one minute; a last-run time later than now makes the difference negative
                // and also lands here, giving a negative count.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(milliSecondDiff);

                ageLabel =
                        NLS.bind(Messages.ResultsSectionLastRunAgeSeconds,
                                String.valueOf(seconds));
            } else if (milliSecondDiff < sixtyMinutesInMilliseconds) {
                // For example, 90,000 ms is not under 60,000 but is under 3,600,000, so this gives
                // 1 minute.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(milliSecondDiff);

                ageLabel =
                        NLS.bind(Messages.ResultsSectionLastRunAgeMinutes,
                                String.valueOf(minutes));
            } else if (milliSecondDiff < twentyFourHoursInMilliseconds) {
                long hours = TimeUnit.MILLISECONDS.toHours(milliSecondDiff);

                ageLabel =
                        NLS.bind(Messages.ResultsSectionLastRunAgeHours,
                                String.valueOf(hours));
            } else {
                // A day or more; toDays truncates, so 47 hours gives 1 day.
                long days = TimeUnit.MILLISECONDS.toDays(milliSecondDiff);

                // Up to and including 30 days stays in days, so 30 days reads as 30 days.
                if (days <= 30) {
                    ageLabel =
                            NLS.bind(Messages.ResultsSectionLastRunAgeDays,
                                    String.valueOf(days));
                } else if (days <= 365) {
                    // Months are 30-day blocks: 31 to 59 days give 1 month, and 365 days give 12.
                    long numberMonths = days / 30;

                    ageLabel =
                            NLS.bind(Messages.ResultsSectionLastRunAgeMonths,
                                    String.valueOf(numberMonths));
                } else {
                    // Years are 365-day blocks: 366 days give 1, and 800 days give 2.
                    long numberYears = days / 365;

                    ageLabel =
                            NLS.bind(Messages.ResultsSectionLastRunAgeYears,
                                    String.valueOf(numberYears));
                }
            }
        } else {
            ageLabel = Messages.Never;
        }
        return ageLabel;
    }

    /**
     * Holds every overlay image created by decorateImage until dispose frees them; null before
     * first use and after dispose.
     */
    private List<Image> decoratedImages = null;

    /**
     * Upper bounds for the seconds, minutes and hours units: 60,000, 3,600,000 and 86,400,000 ms.
     */
    private static final long sixtySecondsInMilliseconds =
            TimeUnit.SECONDS.toMillis(60);
    private static final long sixtyMinutesInMilliseconds =
            TimeUnit.MINUTES.toMillis(60);
    private static final long twentyFourHoursInMilliseconds =
            TimeUnit.HOURS.toMillis(24);
}
