package com.ibm.etools.rpe.worklight.internal.extension;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.extension.AbstractToolbarContributor;
import com.ibm.etools.rpe.worklight.internal.WorklightProjectUtil;
import com.ibm.etools.rpe.worklight.internal.css.WorklightCssChangeUtil;
import com.ibm.etools.rpe.worklight.internal.model.WorklightPageTransformer;
import com.ibm.etools.rpe.worklight.internal.nls.Messages;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class WorklightToolbarContributor extends
		AbstractToolbarContributor {

	/**
	 * Weak keys let an editor context that is no longer referenced elsewhere drop out of the map
	 * even if dispose is not called.
	 */
	private static Map<IEditorContext, WorklightToolbarContributor> contributorsMap = new WeakHashMap<IEditorContext, WorklightToolbarContributor>();
	
	private IEditorContext context;
	private ToolBar toolbar;
	private ToolItem environmentDropDown;
	private Menu environmentMenu;
	private IResource fileResource;
	private String selectedEnvironment;
	
	public WorklightToolbarContributor() {
	}
	
	/**
	 * Sets up the top portion of the toolbar in the design area of the editor.
	 * It specifically contributes a drop down to select the skin to show in the
	 * preview and also uses a weak hash map to allow other classes to access it
	 * when necessary.
	 */
	@Override
	public void contributeToolbarItems(ToolBar toolbar, IEditorContext context) { 
		this.toolbar = toolbar;
		this.context = context;
		
		// used for getting the skin that is being previewed when the HTML changes
		contributorsMap.put(context, this);

		IPath filePath = context.getFilePath();
		fileResource = ResourcesPlugin.getWorkspace().getRoot().findMember(filePath);
		if (fileResource != null) {
			IProject project = fileResource.getProject();
			
			if (WorklightProjectUtil.isWorklightProject(project) &&
				WorklightProjectUtil.getEnvironmentOrSkinFolder(filePath) != null) {
				// Only pages in a Worklight project that sit inside an environment or skin folder
				// take part in CSS change tracking and get the skin drop-down.
				WorklightCssChangeUtil.registerEditor(context);

				addWorklightEnvironmentToolbarItem();
			}
			
		}
	}

	/**
	 * Contributes a label and a drop down to the preview area in the top left. This
	 * code is specific to Worklight (hence it being in this class).
	 */
	private void addWorklightEnvironmentToolbarItem() {
		new ToolItem(toolbar, SWT.SEPARATOR);
		final ToolItem groupSeparator2 = new ToolItem(toolbar, SWT.SEPARATOR);
		final Composite labelContainer = new Composite(toolbar, SWT.NONE);
		final GridLayout layout = new GridLayout();
		labelContainer.setLayout(layout);

		Label label = new Label(labelContainer, SWT.NONE);
		label.setText(Messages.WorklightToolbarContributor_SkinLabel);
		GridData data = new GridData();
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = true;
		label.setLayoutData(data);

		labelContainer.pack();
		// The separator is widened to the packed label size and then hosts the label, which is how
		// a plain control is placed in a toolbar.
		groupSeparator2.setWidth(labelContainer.getSize().x);
		groupSeparator2.setControl(labelContainer);
		environmentDropDown = new ToolItem(toolbar, SWT.DROP_DOWN);
		
		// Non-null here because the caller already checked that this path lies in an environment
		// or skin folder.
		selectedEnvironment = WorklightProjectUtil.getEnvironmentOrSkinFolder(fileResource.getFullPath()).getName();
		environmentDropDown.setText(selectedEnvironment);
		environmentDropDown
				.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						// Any earlier menu is disposed so each click builds a fresh menu
						// reflecting the current choices.
						if (environmentMenu != null) {
							environmentMenu.dispose();
							environmentMenu = null;
						}
						environmentMenu = new Menu(toolbar);
						if (environmentMenu != null) {
							buildMenu(environmentMenu, fileResource);
							Rectangle b = environmentDropDown.getBounds();
							Point p = environmentDropDown.getParent()
									.toDisplay(
											new Point(b.x, b.y + b.height));
							environmentMenu.setLocation(p.x, p.y);
							environmentMenu.setVisible(true);
						}
					}
				});
	}

	/**
	 * This is called from a SelectionListener when the dropdown portion of the toolbar
	 * item is clicked. It will get a list of valid menu options for the current resource
	 * and will then render them all. Processing to also disable items not in the
	 * filtered list happens here.
	 * 
	 * @param environmentMenu
	 * @param resource
	 */
	public void buildMenu(Menu environmentMenu, IResource resource) {
		List<String> potentialChoices = WorklightProjectUtil
				.getAvailablePreviewChoicesForLocation(resource.getFullPath());

		List<String> availableChoices = WorklightProjectUtil.filterPreviewChoices(potentialChoices, resource.getFullPath());
		
		for (int i = 0; i < potentialChoices.size(); i++) {
			MenuItem mi = new MenuItem(environmentMenu, SWT.RADIO);
			
			String choice = potentialChoices.get(i);
			mi.setText(choice);
			
			// mark as selected if this is the current selection
			mi.setSelection(selectedEnvironment != null && selectedEnvironment.equals(choice));
			// Every potential choice is listed, but only those that pass the filter can be picked.
			mi.setEnabled(availableChoices.contains(choice));
			
			mi.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					MenuItem sourceItem = (MenuItem) e.getSource();
					
					// when the selection is cleared in a radio, it is called again, but with
					// a "getSelection" call that returns false, so we can just handle the
					// post-selection case and ignore the other ones
					if (sourceItem.getSelection() == false)
						return;
					
					selectedEnvironment = sourceItem.getText();
					environmentDropDown.setText(selectedEnvironment);
					
					String skinPath = WorklightProjectUtil.getFolderNameForSkin(resource.getFullPath(), selectedEnvironment);
					
					// hook up the dictionary used for environment asset mapping
					WorklightPageTransformer.setupEnvironmentMapping(resource.getFullPath(), skinPath);
					
					context.refreshPage(0);
					
					// redo layout to deal with potential size change in label
					toolbar.getParent().getParent().layout(true);
				}
			});
		}
	}
	
	/**
	 * Getter to supply the current environment name to any consumers of this
	 * class's results
	 * 
	 * @return
	 */
	protected String getSelectedEnvironment() {
		return selectedEnvironment;
	}
	
	/**
	 * Called when the page is disposed of. All of our widgets and menus need to be
	 * disposed of and we also need to release the hold we have on the dictionary used
	 * to map asset paths in the environment folder to those in the skin folder itself.
	 */
	public void dispose() {
		if (environmentMenu != null)
			environmentMenu.dispose();
		if (environmentDropDown != null)
			environmentDropDown.dispose();
		
		// Called for every editor, including ones that never registered; removing an absent editor
		// is harmless but may still stop the listener if the list is empty.
		WorklightCssChangeUtil.unregisterEditor(context);
		
		// get rid of the asset map so that we don't keep an extra master HashMap around
		if (fileResource != null) {
			WorklightProjectUtil.purgeSkinData(fileResource.getFullPath());
			// Passing null clears the environment mapping kept for this page.
			WorklightPageTransformer.setupEnvironmentMapping(fileResource.getFullPath(), null);
		}

		contributorsMap.remove(context);
	}
	
	/**
	 * Supplies the selected environment for the editor represented by the given
	 * IEditorContext.
	 * 
	 * @param _context
	 * @return
	 */
	public static String getCurrentPreviewEnvironment(IEditorContext _context) {
		WorklightToolbarContributor contributor = contributorsMap.get(_context);
		if (contributor != null)
			return contributor.getSelectedEnvironment();
		
		// Null means this context has no contributor, so callers fall back to the unmapped path.
		return null;
	}		
	
	public static WorklightToolbarContributor getContributor(IEditorContext context) {
		return contributorsMap.get(context);
	}
}
