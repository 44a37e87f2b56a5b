package com.ibm.etools.mft.admin.subscriptions.ui;

import com.ibm.etools.mft.admin.model.artifacts.Subscription;
import com.ibm.etools.mft.admin.util.MbdaDateUtil;

import java.text.DateFormat;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * SubscriptionsLabelProvider for the viewer.
 */
public class SubscriptionsLabelProvider 
	extends LabelProvider 
	implements ITableLabelProvider
{

	/**
	 * These indexes must match the order of the column names in
	 * SubscriptionsListViewer.initViewer; reordering one without the other puts data under the
	 * wrong heading.
	 */
	private static final int INDEX_COLUMN_TOPIC = 0;
	private static final int INDEX_COLUMN_USER = 1;
	private static final int INDEX_COLUMN_BROKER = 2;
	private static final int INDEX_COLUMN_SUBPOINT = 3;
	private static final int INDEX_COLUMN_REGISTRATION = 4;
	private static final int INDEX_COLUMN_CLIENT = 5;
	private static final int INDEX_COLUMN_CONTENT = 6;
	
	/**
	 * Return the image to show for this element.
	 * 
	 * @param obj Object for which the image is requested.
	 * @param index Column index.
	 * 
	 * @return Image.
	 */
	public Image getColumnImage(Object obj, int index)
	{
		return null;
	}

	/**
	 * Return the text to show for a particular column of the specified element.
	 * 
	 * @param obj Object for which the text is requested.
	 * @param index Column index.
	 * 
	 * @return Text.
	 */
	public String getColumnText(Object obj, int index)
	{
		if (obj instanceof Subscription)
		{
			Subscription subscription = (Subscription)obj;
			String text = null;

			switch (index)
			{
				case(INDEX_COLUMN_TOPIC):
					text = subscription.getTopic();
					break;
				case(INDEX_COLUMN_USER):
					text = subscription.getUser();
					break;
				case(INDEX_COLUMN_BROKER):
					text = subscription.getBrokerPrm(); 
					break;
				case(INDEX_COLUMN_SUBPOINT):
					text = subscription.getSubscriptionPoint();
					break;
				case(INDEX_COLUMN_REGISTRATION):
					// A missing registration date is shown as an empty cell instead of failing in
					// the formatter.
					if (subscription.getRegistrationDate() == null)
					{
						text = "";
					}
					else
					{
						// Uses the same long date format as the editor's date fields, so a value
						// shown here can be typed back in as a criterion.
						DateFormat formatter = MbdaDateUtil.getLongDateFormatter();
						text = formatter.format(subscription.getRegistrationDate());
					}
					break;
				case(INDEX_COLUMN_CLIENT):
					text = subscription.getClient();
					break;
				case(INDEX_COLUMN_CONTENT):
					text = subscription.getContentFilter();
					break;
			}
			
			return text;
		}
		
		// Non-subscription elements, and column indexes outside 0 to 6, give null text.
		return null;
	}
}
