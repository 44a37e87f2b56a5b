/*
 * Shared base for the editor's HTML attribute pages: it adds an optional style and class section,
 * composite helpers and dispatch of attribute changes to the common HTMLPage. preCreate builds the
 * style and class pairs only when canUseStylePair allows. postCreate hands those pairs the page's
 * tagNames after a subclass's create() has set them. fireValueChange sends the class pair to
 * ClassAttributeCommand and every other data item to HTMLSimpleAttributeCommand. Two debug
 * options, read once when the class loads, gate the style button and section, and WML documents
 * switch both off.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorComponent;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberComponent;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.attrview.sdk.AVStringComponent;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.WMLEditDomain;
import com.ibm.etools.webedit.editor.attrview.pairs.ClassPair;
import com.ibm.etools.webedit.editor.attrview.pairs.StylePair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ClassAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;

public abstract class HTMLPage extends com.ibm.etools.webedit.common.attrview.pages.HTMLPage {

	private static final boolean STYLE_BUTTON_IN_PAGE;
	private static final boolean STYLE_IN_PAGE;
	private static int COMPOSITE_LONG_PERCENTAGE;

	static {
		String s;

		s = Platform.getDebugOption("com.ibm.etools.webedit.editor/debug/stylebuttoninpage"); //$NON-NLS-1$
		// An unset option gives true, "false" in any case (for example "FALSE") gives false, and
		// any other text gives true.
		STYLE_BUTTON_IN_PAGE = (s == null || !s.equalsIgnoreCase("false")); //$NON-NLS-1$

		s = Platform.getDebugOption("com.ibm.etools.webedit.editor/debug/styleinpage"); //$NON-NLS-1$
		STYLE_IN_PAGE = (s == null || !s.equalsIgnoreCase("false")); //$NON-NLS-1$

		// Used as a FormAttachment numerator out of 100, so long composites end at 80 percent of
		// the row's width.
		COMPOSITE_LONG_PERCENTAGE = 80;
	}

	/**
	 * These three stay null unless canUseStylePair returned true when preCreate ran.
	 */
	private AVSeparatedContainer styleContainer;
	private StylePair propertyPair;
	private ClassPair classPair;

	public HTMLPage(String name) {
		super(name);
	}

	protected void addPartComponent(AVPart part) {
		//! 即時更新は、外しておく。
		if (part instanceof AVStringComponent ||
			part instanceof AVNumberComponent ||
			part instanceof AVColorComponent) {
			part.setForceUpdate(false);
		}
		

		// widen the label by the width of one character
		Label label = part.getAccLabel();
		if(label != null) {
			int baseValue = label.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
			
			int hint = WidgetUtil.getWidthHint(label);
			
			// The larger of the natural width and any existing hint is used, so a hint set
			// elsewhere is never shrunk. A natural width of 60, a hint of 70 and an "X" 8 pixels
			// wide give a hint of 78.
			if(baseValue < hint)
				baseValue = hint;
			
			WidgetUtil.setWidthHint(label, baseValue + WidgetUtil.getTextExtent(label, "X").x);//$NON-NLS-1$
		}

		// The label is resized before registration, so the superclass works with the widened hint.
		super.addPartComponent(part);
	}

	/**
	 * style button is enabled or not.
	 * @return true:enable / false:unable
	 */
	public boolean canUseStyleButton() {
		if (STYLE_BUTTON_IN_PAGE) {
			HTMLEditDomain editDomain = SubModelContextUtil.getHTMLEditDomain(getEditorContext());
			// Pages for WML content hide the style button even when the debug option allows it.
			if (editDomain instanceof WMLEditDomain && ((WMLEditDomain)editDomain).isWML()) {
				return false;
			}
			return true;
		}
		return false;
	}
	
	
	/**
	 * style pair is enabled or unable.
	 * @return true:enable / false:unable
	 */
	protected boolean canUseStylePair() {
		if (STYLE_IN_PAGE) {
			HTMLFolderDescriptor fdesc = ((HTMLFolder)getFolder()).getFolderDescriptor();
			HTMLPageDescriptor[] pdescs = fdesc.getPages();
			// this page is first page.
			if (pdescs[0] == getPageDescriptor()) {
				HTMLEditDomain editDomain = SubModelContextUtil.getHTMLEditDomain(getEditorContext());
				if (editDomain instanceof WMLEditDomain && ((WMLEditDomain)editDomain).isWML()) {
					return false;
				}
				return true;
			}
		}
		return false;
	}
	
	protected Composite createComposite(Composite parent, int columns) {
		Composite composite = super.createComposite(parent, columns);
		setHorizontalSpacing(composite);
		return composite;
	}

	protected Composite createComposite(Composite parent, int columns, boolean makeEqualWidth) {
		Composite composite = super.createComposite(parent, columns, makeEqualWidth);
		setHorizontalSpacing(composite);
		return composite;
	}

	/**
	 * width is a percentage of the surrounding row, not pixels. The composite sits in a FormLayout
	 * base that fills the row horizontally.
	 */
	protected Composite createComposite(Composite parent, int columns, int width) {
		FormLayout fl = new FormLayout();
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		Composite base = WidgetUtil.createComposite(
			getWidgetFactory(), parent, SWT.NONE, fl, gd);
		// Goes through the two-argument overload so the fixed horizontal spacing is applied to the
		// inner composite as well.
		Composite composite = createComposite(base, columns);
		FormData fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		// With width 80 the composite spans from the left edge to 80 percent of the base.
		fd.right = new FormAttachment(width, 0);
		composite.setLayoutData(fd);
		
		return composite;
	}

	protected Composite createCompositeLong(Composite parent, int columns) {
		return createComposite(parent, columns, COMPOSITE_LONG_PERCENTAGE);
	}

	protected Composite createCompositeLong(Composite parent, int columns, boolean makeEqualWidth) {
		Composite composite = createCompositeLong(parent, columns);
		// Equal-width columns are set after the long composite is built, on the inner grid
		// composite.
		WidgetUtil.setMakeColumnsEqualWidth(composite, makeEqualWidth);

		return composite;
	}

	/**
	 * Releases the style pairs before the superclass and clears them, so later null checks in
	 * fireValueChange and postCreate see them gone.
	 */
	public void dispose() {
		dispose(propertyPair);
		propertyPair = null;

		dispose(classPair);
		classPair = null;

		super.dispose();
	}

	public void fireValueChange(AVData data) {
		// classPair exists only when the style section was built, hence the null check before
		// comparing data.
		if (classPair != null && data == classPair.getData()) {
			launchCommand(new ClassAttributeCommand(data, getNodeListPicker(data)));
		} else {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}

	protected void postCreate() {
		// Both pairs are created together in preCreate, so checking classPair covers propertyPair.
		// They are built with null tag names and get the tagNames that subclasses assign in
		// create().
		if (classPair != null) {
			((AttributeData)propertyPair.getData()).setTagNames(tagNames);
			((AttributeData)classPair.getData()).setTagNames(tagNames);
		}
		super.postCreate();
	}

	protected void preCreate(Composite parent) {
		super.preCreate(parent);

		if (canUseStylePair()) {
			styleContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_HP_0, true);//$NON-NLS-1$
			Composite styleComposite = createComposite(styleContainer.getContainer(), 2, true);
			// A null tag-name array here is replaced in postCreate.
			propertyPair = new StylePair(this, null, "style", styleComposite, ResourceHandler._UI_HP_1);//$NON-NLS-1$
			classPair =new ClassPair(this, null, "class", styleComposite, ResourceHandler._UI_HP_2);//$NON-NLS-1$
			addPairComponent(propertyPair);
			addPairComponent(classPair);
		}
	}

	protected void setHorizontalSpacing(Composite composite) {
		if (composite != null) {
			Layout layout = composite.getLayout();
			// Only grid layouts get the 13-pixel spacing; other layouts are left unchanged.
			if (layout instanceof GridLayout) {
				((GridLayout)layout).horizontalSpacing = 13;
			}
		}
	}

	/**
	 * set composite's horizontal indent.
	 * @param composite
	 */
	protected void setHorizontalIndent(Composite composite) {
		// Applies a fixed 18-pixel indent through the inherited array form.
		setHorizontalIndent(new Control[] { composite }, 18);
	}
}
