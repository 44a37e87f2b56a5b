/*
 * Attribute page for the extended scriptCollector tag that builds only a single label carrying the
 * no-attributes message. It registers no pairs, so it has nothing to apply when a value changes,
 * and getHelpId supplies its own help ID.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

import org.eclipse.swt.widgets.Composite;

public class ScriptCollectorPage extends JsfPage {

	Composite container = null;

	/**
	 * Constructor for ScriptCollectorPage
	 */
	public ScriptCollectorPage() {
		super("");
		tagName = EXTENDED_PREFIX + "scriptCollector"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(2);
		JsfWidgetUtil.createLabel(getWidgetFactory(), container, Messages.AttributePage_NoAttributes);
	}


		/**
		 * The body is empty because no pairs are registered, so any change reaching this page is
		 * dropped.
		 */
		public void fireValueChange(AVData data) {
		}

		public String getHelpId() {
			return "scriptCollector"; //$NON-NLS-1$
		}

	}
