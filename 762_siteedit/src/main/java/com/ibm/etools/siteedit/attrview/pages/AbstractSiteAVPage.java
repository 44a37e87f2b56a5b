/*
 * Base for the site-model attribute pages: it builds a two-column grid, tracks the data and part
 * objects that subclasses register, and turns user edits into GEF commands over the selected site
 * components. Subclasses fill the grid in createCustomControls and register each AVData and AVPart
 * through addAVData and addAVPart; those two lists drive refreshing and disposal. updateData must
 * run before any edit, because it stores the editor context that launchCommand needs, and without
 * that context edits are dropped. After a command that cannot be undone, the page refreshes its
 * own data and parts.
 */
package com.ibm.etools.siteedit.attrview.pages;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.attrview.SiteEditorSelection;
import com.ibm.etools.siteedit.attrview.SiteEditorWatcher;
import com.ibm.etools.siteedit.attrview.util.PageComponents;
import com.ibm.etools.siteedit.attrview.util.SiteComponentRelationUtil;
import com.ibm.etools.siteedit.site.commands.ChangePageSrcCommand;
import com.ibm.etools.siteedit.site.commands.EditTitleCommand;
import com.ibm.etools.siteedit.site.commands.NavigationRootSwitchCommand;
import com.ibm.etools.siteedit.site.commands.NavigationSwitchCommand;
import com.ibm.etools.siteedit.site.commands.RenameCommand;
import com.ibm.etools.siteedit.site.commands.SetServleturlCommand;
import com.ibm.etools.siteedit.site.commands.SitemapSwitchCommand;
import com.ibm.etools.siteedit.site.model.NavItemSiteComponent;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModelProperty;
import com.ibm.etools.siteedit.site.model.WebprojectModel;
import com.ibm.etools.siteedit.site.model.command.ModifySitePropertyCommand;
import com.ibm.etools.siteedit.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public abstract class AbstractSiteAVPage extends AVPage implements ISiteAVPage, IAVPageStrings {

	private Class associatedModelClass;

	/**
	 * The selected site components that the edit helpers act on and that updateData asks the
	 * editor watcher to watch; it is set from outside and may be null.
	 */
	private SiteComponent[] associatedModels;

	private String tabTitle;

	/**
	 * Set by updateData and cleared by reset; launchCommand does nothing while it is null.
	 */
	private AVEditorContextProvider editorContext;

	/**
	 * The registered data and parts, held without duplicates; updateData and updateControl refresh
	 * them, and dispose disposes and empties them.
	 */
	private List dataList;
	private List partList;

	public AbstractSiteAVPage() {
		super();
		dataList = new ArrayList(0);
		partList = new ArrayList(0);
	}

	/**
	 * it creates the common page layout for Site model page (2 column layout).
	 *  
	 */
	protected final void create() {
		// The page container gets a two-column grid whose columns have equal width and are
		// PAGE_COMPOSITE_SPACING apart.
		Composite pagetab = createComposite(getPageContainer(), 2);
		GridLayout layout = (GridLayout) pagetab.getLayout();
		layout.makeColumnsEqualWidth = true;
		layout.marginHeight = PAGE_COMPOSITE_MARGIN;
		layout.marginWidth = PAGE_COMPOSITE_MARGIN;
		layout.horizontalSpacing = PAGE_COMPOSITE_SPACING;
		pagetab.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Subclasses add their controls only after the grid layout is configured.
		createCustomControls(pagetab);
	}

	/**
	 * Create control
	 * 
	 * @parameter composite - this created parent ( 2 columns grid layout )
	 *            Composite;
	 */
	abstract protected void createCustomControls(Composite pagetab);

	protected final int PAGE_COMPOSITE_MARGIN = 8;
	protected final int PAGE_COMPOSITE_SPACING = 16;
	protected final int PAGE_COMPOSITE_WIDTH_PERCENTAGE = 80;

	/**
	 * It creates a composite with FormLayout. Under this composite, a grid
	 * composite with the given number of columns is created, spanning the
	 * given percentage of the width.
	 * 
	 * @param parent
	 * @param numColumn
	 * @param percentage
	 * @return Composite
	 */
	protected Composite createComposite(Composite parent, int numColumn, int percentage) {
		// The outer composite uses a FormLayout so the inner grid can be attached from the left
		// edge (0%) to the given percentage of the width; for example, percentage 80 leaves the
		// right fifth of the row empty.
		FormLayout formLayout = new FormLayout();
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		Composite compositeParent = WidgetUtil.createComposite(getWidgetFactory(), parent, SWT.NULL, formLayout, gridData);

		Composite composite = createComposite(compositeParent, numColumn);
		FormData formData = new FormData();
		formData.left = new FormAttachment(0, 0);
		formData.right = new FormAttachment(percentage, 0);
		composite.setLayoutData(formData);

		return composite;
	}

	/**
	 * When passing in a control,this method returns the direct child widget of
	 * the parameter which is included this passed in control.
	 * 
	 * @param control
	 * @param parent
	 */
	protected Control getDirectChildWidget(Control control, Composite parent) {
		// Walks up the parent chain starting with control itself, so control is returned if it is
		// already a direct child. It stops with null at a Shell or a null parent, which means
		// control does not lie under parent inside its shell.
		Control c = control;
		while (c != null && !(c instanceof Shell)) {
			if (c.getParent() == parent) {
				return c;
			}
			c = c.getParent();
		}
		return null;
	}

	/**
	 * Align the width of the labels and of the containers of the given parts.
	 */
	protected final void alignWidth(AVPart[] parts) {
		// Labels and containers are aligned as two separate groups.
		Control[] labels = PageComponents.getLabels(parts);
		Control[] containers = PageComponents.getContainers(parts);
		alignWidth(labels);
		alignWidth(containers);
	}

	private void disposeAVDatas() {
		if (dataList != null) {
			for (Iterator it = dataList.iterator(); it.hasNext();) {
				AVData data = (AVData) it.next();
				dispose(data);
			}
			dataList.clear();
		}
	}

	private void disposeAVParts() {
		if (partList != null) {
			for (Iterator it = partList.iterator(); it.hasNext();) {
				AVPart part = (AVPart) it.next();
				dispose(part);
			}
			partList.clear();
		}
	}

	/**
	 * Disposing the page container also disposes its child widgets. Then every registered data and
	 * part is disposed and both lists are emptied, so a second call finds nothing left to dispose.
	 */
	public final void dispose() {
		Composite pageComposite = getPageContainer();
		if (pageComposite != null && !pageComposite.isDisposed()) {
			pageComposite.dispose();
			pageComposite = null;
		}
		disposeAVDatas();
		disposeAVParts();
	}

	/**
	 * @return Returns the associated model class.
	 */
	public Class getAssociatedModelClass() {
		return associatedModelClass;
	}

	/**
	 * @param modelClass
	 *            The associated model class to set.
	 */
	public void setAssociatedModelClass(Class modelClass) {
		this.associatedModelClass = modelClass;
	}

	public SiteComponent[] getAssociatedModels() {
		return associatedModels;
	}
	
	public void setAssociatedModels(SiteComponent[] models) {
		this.associatedModels = models;
	}
	
	/**
	 * @return Returns the tabTitle.
	 */
	public String getTabTitle() {
		return tabTitle;
	}

	/**
	 * @param name
	 *            The tabTitle to set.
	 */
	public void setTabTitle(String name) {
		this.tabTitle = name;
	}

	/**
	 * Null is ignored, and a data object already in the list (by equals) is not added again, so
	 * each one is refreshed and disposed once.
	 */
	protected void addAVData(AVData data) {
		if (data == null) {
			return;
		}
		if (dataList == null) {
			dataList = new ArrayList(0);
		}
		if (!dataList.contains(data)) {
			dataList.add(data);
		}
	}

	protected void removeAVData(AVData data) {
		if (data == null) {
			return;
		}
		if (dataList != null) {
			dataList.remove(data);
		}
	}


	/**
	 * Same rules as addAVData: null is ignored and duplicates are kept out.
	 */
	protected void addAVPart(AVPart part) {
		if (part == null) {
			return;
		}
		if (partList == null) {
			partList = new ArrayList(0);
		}
		if (!partList.contains(part)) {
			partList.add(part);
		}
	}
	
	protected void removeAVPart(AVPart part) {
		if (part == null) {
			return;
		}
		if (partList != null) {
			partList.remove(part);
		}
	}
	
	/**
	 * You should NOT directly call command.execute() but launchCommand(command)
	 * 
	 * @param command
	 */
	protected final void launchCommand(Command command) {
		// With no editor context, before updateData or after reset, the command is dropped and
		// nothing is refreshed.
		if (editorContext == null) {
			return;
		}
		AVCommandLauncher commandLauncher = editorContext.getCommandLauncher();
		// With no launcher the command is not run, yet a non-undoable command still triggers the
		// refresh below.
		if (commandLauncher != null) {
			commandLauncher.launch(command);
		}
		if (!command.canUndo()) {
			// the command cannot be undone, so refresh data and controls
			// directly
			updateData(editorContext);
			updateControl();
		}
	}

	/**
	 * Invoke EditTitleCommand
	 */
	protected final void editNavigationLabel(SiteComponent[] selection, String newNavigationLabel) {
		if (selection == null) {
			return;
		}

		CompoundCommand cc = new CompoundCommand();
		for (int i = 0; i < selection.length; i++) {
			// A component whose TITLE is derived within this selection, as
			// SiteComponentRelationUtil judges it, gets no command of its own.
			if (!SiteComponentRelationUtil.isDerivedModelProperty(selection[i], SiteModelProperty.TITLE, selection)) {
				EditTitleCommand command = new EditTitleCommand();
				command.setTarget(selection[i]);
				command.setValue(newNavigationLabel);
				cc.add(command);
			}
		}
		// All the edits go through one launchCommand call as a single compound command.
		launchCommand(cc);
	}

	/**
	 * Invoke NavigationSwitchCommand
	 */
	protected final void editShowInNavigation(SiteComponent[] selection, boolean isShow) {
		showInCommand(selection, isShow, NavigationSwitchCommand.class);
	}

	/**
	 * Invoke SitemapSwitchCommand
	 */
	protected final void editShowInSiteMap(SiteComponent[] selection, boolean isShow) {
		showInCommand(selection, isShow, SitemapSwitchCommand.class);
	}

	/**
	 * Creates one command per NavItemSiteComponent by reflection from commandClazz, which must
	 * have an accessible no-argument constructor and be a ModifySitePropertyCommand. Other
	 * components are skipped. If creating or casting fails, the exception is logged and only that
	 * item is skipped.
	 */
	private final void showInCommand(SiteComponent[] selection, boolean isShow, Class commandClazz) {
		if (selection == null) {
			return;
		}

		CompoundCommand cc = new CompoundCommand();
		for (int i = 0; i < selection.length; i++) {
			if (selection[i] instanceof NavItemSiteComponent) {
				try {
					ModifySitePropertyCommand command = (ModifySitePropertyCommand) commandClazz.newInstance();
					command.setTarget(selection[i]);
					command.setValue(isShow);
					cc.add(command);
				} catch (Exception e) {
					Logger.log(e);
				}
			}
		}
		launchCommand(cc);
	}

	/**
	 * Invoke NavigationRootSwitchCommand
	 *  
	 */
	protected final void editNavigationRoot(SiteComponent[] selection, boolean isRoot) {
		if (selection == null) {
			return;
		}

		CompoundCommand cc = new CompoundCommand();
		for (int i = 0; i < selection.length; i++) {
			// Only PageModel entries get a command; for example, a selection of one page and one
			// group yields a compound holding one command.
			if (selection[i] instanceof PageModel) {
				NavigationRootSwitchCommand command = new NavigationRootSwitchCommand();
				command.setTarget(selection[i]);
				command.setValue(isRoot);
				cc.add(command);
			}
		}
		launchCommand(cc);
	}

	/**
	 * Invoke SetServleturlCommand
	 *  
	 */
	protected final void editServletURL(SiteComponent[] selection, String newServletURL) {
		if (selection == null) {
			return;
		}

		CompoundCommand cc = new CompoundCommand();
		for (int i = 0; i < selection.length; i++) {
			if (selection[i] instanceof PageModel) {
				SetServleturlCommand command = new SetServleturlCommand();
				command.setTarget(selection[i]);
				command.setRawValue(newServletURL);
				cc.add(command);
			}
		}
		launchCommand(cc);
	}

	/**
	 * Invoke RenameCommand
	 *  
	 */
	protected final void editFileName(IVirtualComponent component, SiteComponent selection, String newFileName) {
		if (selection == null) {
			return;
		}

		// A web project is renamed through the virtual component and is skipped when that is null.
		// A page changes its source file instead. Any other component type is ignored.
		if (selection instanceof WebprojectModel) {
			if (component == null) {
				return;
			}
			RenameCommand command = new RenameCommand(component);
			command.setTarget(selection);
			command.setValue(newFileName);
			launchCommand(command);
		} else if (selection instanceof PageModel) {
			PageModel p = (PageModel) selection;
			ChangePageSrcCommand command = new ChangePageSrcCommand();
			command.setTarget(p);
			command.setValue(newFileName);
			launchCommand(command);
		}
	}

	public AVEditorContextProvider getEditorContext() {
		return editorContext;
	}

	/**
	 * Returns the context's selection only when it is a SiteEditorSelection, and null otherwise,
	 * including before updateData has run.
	 */
	public AVSelection getSelection() {
		if (editorContext != null) {
			AVSelection sel = editorContext.getSelection();
			if (sel instanceof SiteEditorSelection) {
				return sel;
			}
		}
		return null;
	}

	public void reset() {
		editorContext = null;
	}
	
	/**
	 * Refreshes the widgets of every registered part in the order they were registered.
	 */
	public void updateControl() {
		if (partList != null) {
			for (Iterator it = partList.iterator(); it.hasNext();) {
				AVPart part = (AVPart) it.next();
				part.updateContents();
			}
		}
	}
	
	public void updateData(AVEditorContextProvider editor) {
		reset();

		// The new context is stored before the data are refreshed.
		editorContext = editor;

		if (dataList != null) {
			for (Iterator it = dataList.iterator(); it.hasNext();) {
				AVData data = (AVData) it.next();
				data.updateContents();
			}
		}

		// editor must not be null here. The associated models are handed to the watcher only when
		// it is a SiteEditorWatcher.
		AVEditorWatcher watcher = editor.getEditorWatcher();
		if (watcher instanceof SiteEditorWatcher) {
			((SiteEditorWatcher) watcher).watch(getAssociatedModels());
		}
	}
	
	abstract public String getHelpId();

}
