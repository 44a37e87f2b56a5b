package com.ibm.msl.mapping.xml.ui.properties;

import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

import com.ibm.msl.mapping.xml.ui.messages.XMLUIMessages;

/**
 * Stand-in for the mapping engine's "Join" property section (com.ibm.msl.mapping, not available):
 * a description text followed by a "more" link that subclasses create.
 */
public class JoinSection extends AbstractPropertySection {

	protected Composite fComposite;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		super.createControls(parent, page);
		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		fComposite = factory.createFlatFormComposite(parent);
		FormText text = factory.createFormText(fComposite, false);
		text.setText(XMLUIMessages.JoinSection_DESCRIPTION, false, false);
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		text.setLayoutData(data);
		createMoreLink(factory, parent, text);
	}

	/** Creates the link shown after the description; none by default. */
	protected Hyperlink createMoreLink(TabbedPropertySheetWidgetFactory factory, Composite parent, FormText compositeText) {
		return null;
	}
}
