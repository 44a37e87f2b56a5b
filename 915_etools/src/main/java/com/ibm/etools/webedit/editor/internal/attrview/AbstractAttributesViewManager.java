/*
 * Supplies the attributes-view managers with shared helpers: building an HTML folder from a page
 * descriptor, asking whether the event came from the editor, and deciding whether a
 * text-formatting page applies to a node. The two cached emphasize commands are created on first
 * use, pointed at the provider's selection mediator each time, and released by dispose together
 * with the view.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.webedit.commands.EmphasizeRangeCommand;
import com.ibm.etools.webedit.commands.factories.TextAttributeFactory;
import com.ibm.etools.webedit.common.attrview.EditorNavigationItem;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.editor.WMLEditDomain;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.PageBook;
import org.w3c.dom.Node;

public abstract class AbstractAttributesViewManager {

	protected AttributesView view;
	private RangeCommand textCommandB;
	private RangeCommand textCommandU;

	public AbstractAttributesViewManager(AttributesView view) {
		this.view = view;
	}

	/**
	 * Returns null when the page or its folder descriptor is missing, and otherwise whatever the
	 * factory built, which may itself be null.
	 */
	protected HTMLFolder createFolder(AVEditorContextProvider provider, HTMLPageDescriptor pageDesc) {
		if (pageDesc != null) {
			HTMLFolderDescriptor folderDesc = pageDesc.getFolder();
			if (folderDesc != null) {
				HTMLFolder folder = HTMLAttributesViewFactory.createFolder(folderDesc);
				if (folder != null) {
					folder.setEditorContext(provider);
					folder.setFolderDescriptor(folderDesc);
					folder.setPageDescriptor(pageDesc);
					folder.setView(view);
					// Contents are created only after the context, descriptors and view are set,
					// and the new container is then brought to the front of its page book.
					folder.createContents();
					Composite container = folder.getContainer();
					Composite parent = container.getParent();
					if (parent instanceof PageBook) {
						PageBookUtil.showPage((PageBook)parent, container);
					}
				}
				return folder;
			}
		}
		return null;
	}

	public void dispose() {
		textCommandB = null;
		textCommandU = null;
		view = null;
	}

	protected boolean isEditorEvent() {
		if (view instanceof AbstractAttributesView) {
			return ((AbstractAttributesView)view).isEditorEvent();
		}
		return false;
	}

	/**
	 * A text page applies only when bold or underline emphasis could run on the current selection.
	 */
	protected boolean hasTextPage(AVEditorContextProvider provider, Node node) {
		if (provider != null && node != null) {
			if (provider instanceof AbstractEditorContextProvider) {
				IWorkbenchPart part = ((AbstractEditorContextProvider)provider).getWorkbenchPart();
				if (part != null) {
					WMLEditDomain domain = (WMLEditDomain)part.getAdapter(WMLEditDomain.class);
					// WML documents never get a text page.
					if (domain != null && domain.isWML()) {
						return false;
					}
					EditorNavigationProvider navProvider = (EditorNavigationProvider)part.getAdapter(EditorNavigationProvider.class);
					if (navProvider != null) {
						EditorNavigationItem[] items = navProvider.getNavigationItems();
						// If the last navigation item is null or not selected, no text page is
						// offered.
						if (items != null && (items.length > 0 && (items[items.length-1] == null || !items[items.length-1].isSelected()))) {
							return false;
						}
					}
				}
			}
			if (textCommandB == null) {
				textCommandB = new EmphasizeRangeCommand(new TextAttributeFactory("B")); //$NON-NLS-1$
			}
			if (textCommandU == null) {
				textCommandU = new EmphasizeRangeCommand(new TextAttributeFactory("U")); //$NON-NLS-1$
			}
			if (textCommandB != null && textCommandU != null) {
				// The selection mediator is set again on every call, so the cached commands check
				// the current provider's selection.
				if (provider instanceof IHTMLEditorContextManager) {
					textCommandB.setSelectionMediator(((IHTMLEditorContextManager)provider).getHTMLSelectionMediator());
					textCommandU.setSelectionMediator(((IHTMLEditorContextManager)provider).getHTMLSelectionMediator());
				}
				if (textCommandB.canExecute() || textCommandU.canExecute()) {
					return true;
				}
			}
		}
		return false;
	}
}
