/*
 * Attribute-view field for an element's class value, with a browse button that opens a three-entry
 * menu: pick a class from a dialog, add a new class rule, or edit the existing rule for the
 * current value. Adding and editing go through a CSS action manager taken from the HTML editor's
 * adapter when the edit domain is that editor, or otherwise built over the domain's style
 * container provider and active model. The edit entry is enabled only when the typed value matches
 * a class name collected from the active model's style container. Successful picks and additions
 * write the text, mark it modified and fire a value change.
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManagerBase;
import com.ibm.etools.webedit.css.edit.util.ClassesCollector;
import com.ibm.etools.webedit.editor.internal.attrview.SelectClassDialogBase;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;
import com.ibm.etools.webtools.webedit.common.utils.TypeVerifierUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.util.CSSSelectorListFactory;
import org.w3c.dom.Node;

public class ClassPart extends FileMultiBrowsePart {

	/**
	 * Entry order must match the index constants below, which browse and enableMenuItems use to
	 * address menu items.
	 */
	private static final String[] MENU_ITEMS = {ResourceHandler._UI_CPM_0, ResourceHandler._UI_CPM_1, ResourceHandler._UI_CPM_2};
	private static final int BROWSE_CLASS = 0;
	private static final int ADD_CLASS = 1;
	private static final int EDIT_CLASS = 2;
	/**
	 * Matched by name through TypeVerifierUtil instead of an instanceof test.
	 */
	private static final String HTMLEDITOR_CLASS_NAME = "com.ibm.etools.webedit.editor.HTMLEditor"; //$NON-NLS-1$

	public ClassPart(AVData data, Composite parent, String label) {
		super(data, parent, label, MENU_ITEMS);
		// Width hint fits about eight 'X' characters in the parent's font.
		WidgetUtil.setWidthHint(getText(), 8 * WidgetUtil.getTextExtent(parent, "X").x); //$NON-NLS-1$
	}

	/*
	 * @see FileBrowsePart#browse()
	 */
	protected void browse(int index) {
		HTMLEditDomain editDomain = SubModelContextUtil.getHTMLEditDomain(getDataComponent());
		String value = getString();
		switch (index) {
			case BROWSE_CLASS :
				// The dialog starts from the current text, or from an empty string when it is
				// null.
				SelectClassDialogBase selectDialog = new SelectClassDialogBase(getParent().getShell(), getString() != null ? getString() : "", true, editDomain); //$NON-NLS-1$
				if (selectDialog.open() == Dialog.OK) {
					setString(selectDialog.getClassName());
					setModified(true);
					fireValueChange();
					if (text != null) {
						if (button != null)
							button.setFocus();
						text.setFocus();
					}
				}
				break;

			case ADD_CLASS :
				// The action manager works with selectors, so a bare name gets a leading dot:
				// "foo" becomes ".foo"; an empty or null value is passed unchanged.
				if (value != null && value.length() > 0 && !value.startsWith(".")) { //$NON-NLS-1$
					value = "." + value; //$NON-NLS-1$
				}
				CSSActionManager mgr = getCSSActionManager(editDomain);
				if (mgr instanceof CssHtmlActionManagerBase) {
					CssHtmlActionManagerBase className = (CssHtmlActionManagerBase) mgr;
					Shell dialogParent = null;
					if (editDomain != null) {
						dialogParent = editDomain.getDialogParent();
					}
					if (dialogParent != null) {
						// A null result leaves the field untouched; otherwise the returned
						// selector is written back.
						value = className.actionAddClassDeclaration(dialogParent, new Node[0], value, false);
						if (value != null) {
							// The dot is stripped only when something follows it, so ".foo"
							// becomes "foo" but "." stays as is.
							if (value.length() > 1 && value.startsWith(".")) { //$NON-NLS-1$
								value = value.substring(1);
							}
							setString(value);
							setModified(true);
							fireValueChange();
							if (text != null) {
								if (button != null)
									button.setFocus();
								text.setFocus();
							}
						}
					}
				}
				break;
			case EDIT_CLASS :
				if (value != null && value.length() != 0) {
					// Editing proceeds only when the value parses to at least one selector.
					ICSSSelectorList selectorList = CSSSelectorListFactory.getInstance().createSelectorList(value);
					if (selectorList != null && selectorList.getLength() != 0) {
						// Reuses the mgr variable declared in the ADD_CLASS case, since all cases
						// of the switch share one scope.
						mgr = getCSSActionManager(editDomain);
						if (mgr instanceof CssHtmlActionManagerBase) {
							CssHtmlActionManagerBase className = (CssHtmlActionManagerBase) mgr;
							Shell dialogParent = null;
							if (editDomain != null) {
								dialogParent = editDomain.getDialogParent();
							}
							if (dialogParent != null) {
								className.actionEditClassDeclaration(dialogParent, new Node[0], value, false);
							}
						}
					}
				}
				break;
		}
	}

	/*
	 * @see AVBrowsePart#createBrowseButton()
	 */
	protected Button createBrowseButton() {
		return WidgetUtil.createImageButton(getWidgetFactory(), getContainer(), ImageDescriptorUtil.createFullEView16ImageDescriptor("attr_class.gif").createImage()); // $NON-NLS-1$
	}

	/*
	 * @see AVMultiBrowsePart#enableMenuItems()
	 */
	protected void enableMenuItems() {
		String value = getString();

		// Edit is disabled for an empty value or one not found among the collected class names;
		// setEnabled(true) is called only when the item is currently disabled.
		if (value == null || value.length() == 0 || !isDefinedClassStyleRule(value)) {
			menuItems[EDIT_CLASS].setEnabled(false);
		} else {
			if (!menuItems[EDIT_CLASS].isEnabled()) {
				menuItems[EDIT_CLASS].setEnabled(true);
			}
		}
	}

	private CSSActionManager getCSSActionManager(HTMLEditDomain editDomain) {
		CSSActionManager ret = null;

		// Outside the HTML editor a new manager is built on every call, bound to the domain's
		// active model.
		if (TypeVerifierUtil.IsInstanceOf(editDomain, HTMLEDITOR_CLASS_NAME)) {
			IEditorPart editor = (IEditorPart) editDomain;
			ret = (CSSActionManager) editor.getAdapter(CSSActionManager.class);
		} else {
			StyleContainerProvider provider = editDomain.getStyleContainerProvider();
			ret = new CssHtmlActionManagerBase(provider, null);
			ret.setModel(editDomain.getActiveModel());
		}
		return ret;
	}

	/**
	 * Check if a given className is defined in style rule
	 */
	private boolean isDefinedClassStyleRule(String className) {
		String selector = className;
		if (!selector.startsWith(".")) { //$NON-NLS-1$
			selector = "." + selector; //$NON-NLS-1$
		}

		// Class names are collected afresh from the active model's style container on every call,
		// which happens each time the menu is enabled.
		HTMLEditDomain editDomain = SubModelContextUtil.getHTMLEditDomain(getDataComponent());
		StyleContainerProvider provider = editDomain.getStyleContainerProvider();
		String[] names = ClassesCollector.getClassNames(provider.getStyleContainer(editDomain.getActiveModel()));

		// Compares against the value exactly as given, case-sensitively.
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(className))
				return true;
		}
		return false;
	}
}
