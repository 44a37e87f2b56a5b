package com.ibm.etools.jsf.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;

import org.eclipse.swt.widgets.Composite;

/**
 * Written for the build (in no part; only what the accessibility pages of the JSF tags use): the
 * accessibility page of a JSF tag, with access key, tab index, title and alt fields in one area.
 * A page sets tagName in its constructor and leaves a field out by overriding its create method
 * with an empty one.
 */
public class AccessibilityPageBase extends JsfPage {
	protected static final String ACCESSKEY = Messages.UI_PROPPAGE_Others_Access_key__1;
	protected static final String TABINDEX = Messages.UI_PROPPAGE_Others_Tab_display_order__2;
	protected static final String TITLE = Messages.UI_PROPPAGE_Others_Title_3;
	protected static final String ALT = Messages.UI_PROPPAGE_Others_Alt__4;

	protected Composite parent = null;
	protected AccessKeysPair accessKeyPair = null;
	protected TabPair tabIndexPair = null;
	protected StringPair titleTextPair = null;
	protected StringPair altPair = null;

	public AccessibilityPageBase() {
		this(Messages.AccessibilityPageBase_Accessibility_2);
	}

	public AccessibilityPageBase(String name) {
		super(name);
	}

	protected void create() {
		parent = createAreaComposite(createPageContainer(2), 7);
		createAccessKey();
		createTabIndex();
		createTitle();
		createAlt();
		align();
	}

	protected void createAccessKey() {
		accessKeyPair = new AccessKeysPair(this, new String[] { tagName }, "accesskey", parent, ACCESSKEY); //$NON-NLS-1$
		add(accessKeyPair);
	}

	protected void createTabIndex() {
		tabIndexPair = new TabPair(this, new String[] { tagName }, "tabindex", parent, TABINDEX); //$NON-NLS-1$
		add(tabIndexPair);
	}

	protected void createTitle() {
		titleTextPair = new StringPair(this, new String[] { tagName }, "title", parent, TITLE); //$NON-NLS-1$
		add(titleTextPair);
	}

	protected void createAlt() {
		altPair = new StringPair(this, new String[] { tagName }, "alt", parent, ALT); //$NON-NLS-1$
		add(altPair);
	}

	private void add(HTMLPair pair) {
		resetPairContainer(pair, 1, 3);
		addPairComponent(pair);
	}

	/** Lines up the labels of the fields that were made (left-out ones are null and skipped). */
	protected void align() {
		alignWidth(new HTMLPair[] { accessKeyPair, tabIndexPair, titleTextPair, altPair });
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	public void dispose() {
		dispose(accessKeyPair);
		dispose(tabIndexPair);
		dispose(titleTextPair);
		dispose(altPair);
		accessKeyPair = null;
		tabIndexPair = null;
		titleTextPair = null;
		altPair = null;
		super.dispose();
	}
}
