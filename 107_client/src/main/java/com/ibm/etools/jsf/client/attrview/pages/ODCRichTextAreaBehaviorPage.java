/*
 * Builds an attribute-view page with a single read-only checkbox for the rich text input tag,
 * bound to its readOnly attribute. The constructor resolves the tag prefix once from the active
 * HTML document's taglib mappings and makes sure it ends with a colon. create() then uses that
 * prefix to name the tag the checkbox edits.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.client.attrview.namespace.pairs.CheckButtonPairNS;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;

public class ODCRichTextAreaBehaviorPage extends ODCPage {
	private static final int defaultNumCol = 1;
	private static final int numBaseCols = 3;

	CheckButtonPairNS fCheckReadOnly;
	String RTE_PREFIX;

	public ODCRichTextAreaBehaviorPage() {
		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
		if (editDomain != null) {
			Document doc = editDomain.getActiveModel().getDocument();
			TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
			RTE_PREFIX = util.getPrefixForUri("http://www.ibm.com/jsf/rte");
		}

		// The fallback "r" applies when there is no active edit domain or when no prefix is mapped
		// to the rich text URI.
		if (RTE_PREFIX == null) {
			RTE_PREFIX = "r";
		}

		// The colon is appended only when absent, so the prefix can be joined directly to a local
		// tag name. For example, "r" becomes "r:" and gives "r:inputRichText", while "r:" is left
		// as it is.
		if (RTE_PREFIX.indexOf(":") == -1) {
			RTE_PREFIX = RTE_PREFIX + ":";
		}

	}

	protected void create() {
		Composite fBackground = createCompositeEqualCols(getPageContainer(), numBaseCols,0,0);
		Composite fLeft = createCompositeEqualCols(fBackground, defaultNumCol, 0,0);

		WidgetUtil.createCLabel(getWidgetFactory(), fLeft,
				Messages._UI_ODC_TOOLS_ODCRichTextAreaBehaviorPage_0);
		fCheckReadOnly = new CheckButtonPairNS(this, new String[]{RTE_PREFIX + "inputRichText"} , "readOnly", fLeft, Messages._UI_ODC_TOOLS_ODCRichTextAreaBehaviorPage_1);
		addPairComponent(fCheckReadOnly);

	}

	public String getHelpId() {
		return	"richTextArea";

	}

}
