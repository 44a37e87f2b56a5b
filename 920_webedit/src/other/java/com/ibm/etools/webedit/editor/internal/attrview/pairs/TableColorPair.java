/*
 * Edits a colour attribute of the given tags with a colour menu, sharing one AVColorProvider
 * between the TableColorData and the AVColorMenuPart. By default the control fills its row.
 * Passing fill as false turns off horizontal space grabbing on the part's container once the part
 * is built.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVColorMenuPart;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TableColorData;

import org.eclipse.swt.widgets.Composite;

public class TableColorPair extends HTMLStylePair {
	private AVColorProvider colorProvider;

	private boolean fill;

	public TableColorPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVColorProvider colorProvider) {
		this(page, tagNames, attrName, parent, title, colorProvider, true);
	}

	public TableColorPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVColorProvider colorProvider, boolean fill) {
		super(page, tagNames, attrName, parent, title);
		this.colorProvider = colorProvider;
		this.fill = fill;
		createContents();
	}

	protected void create() {
		data = new TableColorData(page, tagNames, attrName, colorProvider);
		part = new AVColorMenuPart(data, parent, title, colorProvider, true);
		// This must run after the part is created, because the layout change is applied to the
		// part's container.
		if (!fill) {
			WidgetUtil.setGrabExcessHorizontalSpace(part.getContainer(), false);
		}
	}
}
