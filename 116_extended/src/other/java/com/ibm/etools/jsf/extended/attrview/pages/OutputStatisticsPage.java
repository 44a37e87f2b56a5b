/*
 * Property page for the outputStatistics tag, using PagerBasePage's controls.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class OutputStatisticsPage extends PagerBasePage {
	
	public OutputStatisticsPage() {
		super();
		tagName = EXTENDED_PREFIX + "outputStatistics"; //$NON-NLS-1$
	}
}
