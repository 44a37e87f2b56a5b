package com.ibm.etools.multicore.tuning.views.scorecard.view;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard;

import org.eclipse.swt.graphics.Image;

/**
 * Returns Images associated with the given object.
 */
public interface IScoreCardImageProvider {
	/**
	 * Retrieve image associated with given score range
	 * @param range
	 * @return Image
	 */
	Image getScoreImage(IAppScoreCard.ScoreRange range);
	/**
	 * Retrieve image associated with given OS
	 * @param operatingSystem
	 * @return Image
	 */
	Image getOSImage(String operatingSystem);
}
