/*
 * Builds an attribute-view page for editing styles. A style table fed by a NodeStyleItemProvider
 * sits beneath a two-column filter row that holds a tag pair and a property pair. create lays
 * these widgets out inside a FormLayout composite and registers all three pairs with the page.
 * dispose releases the pairs and the page's own 16-pixel image. Value changes reported to this
 * page launch no command, and node picking is not limited to a tag list.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.StylePropertyPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.StyleTablePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.StyleTagPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.AllNodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.style.NodeStyleItemProvider;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemProvider;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class StylePage extends HTMLPage {
	private StyleTagPair tagPair;
	private StylePropertyPair propertyPair;

	private StyleTablePair stylePair;

	/**
	 * Created per page instance in the field initializer and handed to setImage by the
	 * constructor, so this page owns the image and has to dispose it itself.
	 */
	private Image styleImage =
		ImageDescriptorUtil.createFullEView16ImageDescriptor("s.gif")
			.createImage();

	public StylePage() {
		super(ResourceHandler._UI_StylePage_0);
		setImage(styleImage);
	}

	public boolean canUseStyleButton() {
		return false;
	}

	protected boolean canUseStylePair() {
		return false;
	}
	protected void create() {
		// The provider reads both its content provider and its edit domain from the editor
		// context, so getEditorContext must already return a usable context when create runs.
		StyleItemProvider styleprovider =
			new NodeStyleItemProvider(
				StyleItemUtil.getStyleContentProvider(getEditorContext()),
				getHTMLEditDomain());

		FormLayout layout = new FormLayout();

		GridData data = new GridData(GridData.FILL_BOTH);

		Composite comp =
			WidgetUtil.createComposite(
				getWidgetFactory(),
				getPageContainer(),
				SWT.NONE,
				layout,
				data);

		Composite composite = createComposite(comp, 1);
		FormData data1 = new FormData();
		// With FormAttachment's default denominator of 100, the left edge lands at 10% of the
		// parent's width, the right edge at the parent's right edge and the top at the parent's
		// top.
		data1.left = new FormAttachment(10);
		data1.right = new FormAttachment(100);
		data1.top = new FormAttachment(0);
		composite.setLayoutData(data1);

		// Two columns put the tag pair and the property pair side by side in one row.
		Composite filterComp = createComposite(composite, 2);
		tagPair = new StyleTagPair(this, filterComp);
		propertyPair = new StylePropertyPair(this, filterComp);

		// The table goes on the outer FormLayout composite, not inside the filter row.
		stylePair = new StyleTablePair(this, comp, styleprovider);

		addPairComponent(stylePair);
		addPairComponent(tagPair);
		addPairComponent(propertyPair);
	}

	public void dispose() {
		super.dispose();
		dispose(tagPair);
		tagPair = null;

		dispose(propertyPair);
		propertyPair = null;

		dispose(stylePair);
		stylePair = null;

		// The null and isDisposed checks let dispose run again without disposing the image a
		// second time, since the field is cleared right after.
		if (styleImage != null && !styleImage.isDisposed())
			styleImage.dispose();
		styleImage = null;
	}

	/**
	 * Left empty, so no command is launched here for any pair's value change.
	 */
	public void fireValueChange(AVData data) {
	}

	private HTMLEditDomain getHTMLEditDomain() {
		return SubModelContextUtil.getHTMLEditDomain(getEditorContext());
	}

	/**
	 * The tag names are ignored; every call returns a new AllNodeListPicker.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new AllNodeListPicker();
	}
}
