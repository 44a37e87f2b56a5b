/*
 * Provides a class-name field with a three-item menu that browses existing classes, adds a class
 * declaration, or edits one. browse() receives the chosen item's index and works with the edit
 * domain found for the data component. The add and edit items go through a CSS action manager,
 * which comes either from the editor's adapter or from a new manager built on the domain's style
 * container. enableMenuItems() enables the edit item only when the current name matches a class
 * collected from the active model's style container.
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

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.util.CSSSelectorListFactory;
import org.w3c.dom.Node;

public class ClassPart extends FileMultiBrowsePart {
	/**
	 * The item order must match the three index constants below, since menuItems and browse() are
	 * indexed by them.
	 */
	private static final String[] MENU_ITEMS = {ResourceHandler._UI_CPM_0, ResourceHandler._UI_CPM_1, ResourceHandler._UI_CPM_2};
	private static final int BROWSE_CLASS = 0;
	private static final int ADD_CLASS = 1;
	private static final int EDIT_CLASS = 2;
	private static final String HTMLEDITOR_CLASS_NAME = "com.ibm.etools.webedit.editor.HTMLEditor"; //$NON-NLS-1$

	/**
	 * Constructor for ClassPart
	 * @param data
	 * @param parent
	 * @param labelString
	 */
	public ClassPart(AVData data, Composite parent, String labelString) {
		super(data, parent, labelString, MENU_ITEMS);
		// Sets the text field's width hint to eight times the width of "X", which is room for
		// about eight characters.
		WidgetUtil.setWidthHint(getText(), 8 * WidgetUtil.getTextExtent(parent, "X").x); //$NON-NLS-1$
	}

	/**
	 * id is an index into MENU_ITEMS; any other value matches no case and does nothing.
	 */
	protected void browse(int id) {
		HTMLEditDomain domain = (HTMLEditDomain) SubModelContextUtil.getHTMLEditDomain(getDataComponent());
		String currentClass = getString();
		switch (id) {
			case BROWSE_CLASS :
				// A null current value is passed to the dialog as an empty string.
				SelectClassDialogBase sdlg = new SelectClassDialogBase(getParent().getShell(), getString() != null ? getString() : "", true, domain); //$NON-NLS-1$
				if (sdlg.open() == Window.OK) {
					setString(sdlg.getClassName());
					setModified(true);
					fireValueChange();

					// Focus moves to the button first and then back to the text field, so the text
					// field ends up focused.
					if (text != null) {
						if (button != null) {
							button.setFocus();
						}
						text.setFocus();
					}
				}
				break;
			case ADD_CLASS :
				// The add action gets a selector with a leading dot, so "foo" becomes ".foo"; an
				// empty or null value is passed on unchanged.
				if (currentClass != null && currentClass.length() > 0 && !currentClass.startsWith(".")) { //$NON-NLS-1$
					currentClass = "." + currentClass; //$NON-NLS-1$
				}
				CSSActionManager manager = getCSSActionManager(domain);
				if (manager instanceof CssHtmlActionManagerBase) {
					CssHtmlActionManagerBase amanager = (CssHtmlActionManagerBase) manager;
					// Without a dialog parent the method returns before anything is modified.
					Shell shell = (domain != null) ? domain.getDialogParent() : null;
					if (shell != null) {
						currentClass = amanager.actionAddClassDeclaration(shell, new Node[] {}, currentClass, false);
					} else {
						return;
					}
					// A null result leaves the field and the modified state untouched.
					if (currentClass == null) {
						return;
					}
					// The dot is stripped again before storing, so ".foo" becomes "foo"; a lone
					// "." is kept because its length is not over 1.
					if (currentClass.length() > 1 && currentClass.startsWith(".")) { //$NON-NLS-1$
						currentClass = currentClass.substring(1);
					}
					setString(currentClass);
					setModified(true);
					fireValueChange();

					if (text != null) {
						if (button != null) {
							button.setFocus();
						}
						text.setFocus();
					}
				}
				break;
			case EDIT_CLASS :
				// Editing needs a name, so an empty or null value ends the method at once.
				if (currentClass == null || currentClass.length() == 0) {
					return;
				}
				// The value must parse into at least one selector, or nothing is edited.
				ICSSSelectorList sellist = CSSSelectorListFactory.getInstance().createSelectorList(currentClass);
				if (sellist == null || sellist.getLength() == 0) {
					return;
				}
				manager = getCSSActionManager(domain);
				if (manager instanceof CssHtmlActionManagerBase) {
					CssHtmlActionManagerBase amanager = (CssHtmlActionManagerBase) manager;
					Shell shell = (domain != null) ? domain.getDialogParent() : null;
					if (shell != null) {
						// Unlike the other two items, editing leaves the field's value unchanged
						// and fires no value change.
						amanager.actionEditClassDeclaration(shell, new Node[] {}, currentClass, false);
					}
				}
		}
	}
	protected Button createBrowseButton() {
		return WidgetUtil.createImageButton(getWidgetFactory(), getContainer(), ImageDescriptorUtil.createFullEView16ImageDescriptor("attr_class.gif").createImage()); //$NON-NLS-1$
	}

	/**
	 * The edit item is disabled for an empty or unknown class and enabled only when the class is
	 * found; it is re-enabled only if it is currently disabled.
	 */
	protected void enableMenuItems() {
		String currentClass = getString();
		if (currentClass == null || currentClass.length() == 0 || !isDefinedClassStyleRule(currentClass)) {
			menuItems[EDIT_CLASS].setEnabled(false);
		} else {
			if (!menuItems[EDIT_CLASS].isEnabled()) {
				menuItems[EDIT_CLASS].setEnabled(true);
			}
		}
	}

	/**
	 * The type check compares against a class name held as a string, so no compile-time link to
	 * that editor class is needed. In that case the manager comes from the editor's adapter;
	 * otherwise a new manager is built on the domain's style container provider and active model.
	 */
	private CSSActionManager getCSSActionManager(HTMLEditDomain domain) {
		CSSActionManager manager;
		if (TypeVerifierUtil.IsInstanceOf(domain, HTMLEDITOR_CLASS_NAME)) {
			manager = (CSSActionManager) ((IEditorPart) domain).getAdapter(CSSActionManager.class);
		} else {
			StyleContainerProvider provider = domain.getStyleContainerProvider();
			manager = new CssHtmlActionManagerBase(provider, null);
			manager.setModel(domain.getActiveModel());
		}
		return manager;
	}

	/**
	 * Collects every class name from the active model's style container and returns true as soon
	 * as one equals the given name.
	 */
	private boolean isDefinedClassStyleRule(String currentClass) {
		String finalName = currentClass;
		if (!finalName.startsWith(".")) { //$NON-NLS-1$
			finalName = "." + finalName; //$NON-NLS-1$
		}
		HTMLEditDomain domain = (HTMLEditDomain) SubModelContextUtil.getHTMLEditDomain(getDataComponent());
		String[] classes = ClassesCollector.getClassNames(domain.getStyleContainerProvider().getStyleContainer(domain.getActiveModel()));
		for (int i = 0; i < classes.length; i++) {
			if (classes[i].equals(currentClass))
				return true;
		}
		return false;
	}

}
