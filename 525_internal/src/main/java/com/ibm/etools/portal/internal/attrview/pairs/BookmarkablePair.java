/*
 * Pairs a BookmarkableData model for the page with a BookmarkableCheckButtonPart, a check button
 * specific to this attribute.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.contributor.BookmarkableCheckButtonPart;
import com.ibm.etools.portal.internal.attrview.data.BookmarkableData;

import org.eclipse.swt.widgets.Composite;

public class BookmarkablePair extends PortalPair {

	public BookmarkablePair(AVPage page, Composite parent, String string) {
		data = new BookmarkableData(page);
		// Unlike AVCheckButtonPart uses elsewhere, this part takes no trailing numeric argument.
		part = new BookmarkableCheckButtonPart(data,parent,null,string,false);
	}

}
