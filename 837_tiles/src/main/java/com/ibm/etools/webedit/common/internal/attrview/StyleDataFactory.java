package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/** Makes the data a page's style button edits (the style of the page's tags). */
public interface StyleDataFactory {
	AttributeData createStyleData(HTMLPage page);
}
