/*
 * Shows the mini welcome pages in one embedded browser editor, reusing it where it can, and adds a
 * strip holding a checkbox bound to the "miniwelcome.open.on.proj.create" preference. The static
 * open method either re-initializes an existing editor of this id with new input or opens a new
 * one. createPartControl builds the strip and registers a location listener that carries the
 * input's project context, and a later init re-reads the "showToolBar" option for the existing
 * strip. Both lifecycle methods cast the editor input to MiniWelcomeBrowserEditorInput, so only
 * that input type may be passed in.
 */
package com.ibm.etools.miniwelcome.browser.internal;

import com.ibm.etools.miniwelcome.Activator;
import com.ibm.etools.miniwelcome.model.internal.TabOptions;
import com.ibm.etools.miniwelcome.nls.internal.ResourceHandler;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.browser.WebBrowserEditor;
import org.eclipse.ui.internal.browser.WebBrowserEditorInput;

@SuppressWarnings("restriction")
public class MiniWelcomeBrowserEditor extends WebBrowserEditor {

	/**
	 * Used both to open the editor and to find an existing instance among the page's editor
	 * references.
	 */
	public final static String EDITOR_ID = "com.ibm.etools.miniwelcome.browser.editor"; //$NON-NLS-1$
	/**
	 * Null until createPartControl runs, which lets init tell a first initialization from a
	 * re-initialization.
	 */
	private Composite toggleBar;

	public static void open(WebBrowserEditorInput value) {

		IWorkbenchWindow workbenchWindow = Activator.getDefault()
				.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = workbenchWindow.getActivePage();

		// Any exception here, including one from a missing active window or page, is caught and
		// printed, and no editor is opened.
		try {
			// check for an already running editor, don't make a new one if we
			// already have one
			IEditorReference[] editors = page.getEditorReferences();
			for (int i = 0, size = editors.length; i < size; i++) {
				if (EDITOR_ID.equals(editors[i].getId())) {
					// Passing true restores a part that has not been created yet, so a lazily
					// restored editor can still be reused.
					IEditorPart part = editors[i].getEditor(true);
					if (part != null && part instanceof MiniWelcomeBrowserEditor) {
						MiniWelcomeBrowserEditor webEditorPart = (MiniWelcomeBrowserEditor) part;
						WebBrowserEditorInput editorInput = webEditorPart.getWebBrowserEditorInput();
						// Reuse happens when the existing editor has no input or the new input
						// accepts replacing it; otherwise the loop goes on, and with no match a
						// new editor is opened below.
						if (editorInput == null || value.canReplaceInput(editorInput)) {
							// Running init again with the new input triggers the strip visibility
							// update in init.
							part.init(part.getEditorSite(), value);
							return;
						}
					}
				}
			}
			page.openEditor(value, EDITOR_ID);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		MiniWelcomeBrowserEditorInput input = (MiniWelcomeBrowserEditorInput) this
				.getEditorInput();
		boolean show = true;
		// The strip is hidden only when the option is exactly "false"; a missing options object or
		// attribute leaves it shown.
		if (input.getOptions() != null) {
			String attr = input.getOptions().getOption("showToolBar"); //$NON-NLS-1$
			if (attr != null && attr.equals("false")) //$NON-NLS-1$
				show = false;
		}
		// The strip is created inside webBrowser, which super.createPartControl has just built.
		createToggleBar(this.webBrowser, show);

		// Hookup any location listeners needed.
		MiniWelcomeLocationListener listener = new MiniWelcomeLocationListener();
		if (input.getProjectContext() != null) {
			listener.setProjectContext(input.getProjectContext());
		}
		// register the location listener with the browser
		if (this.webBrowser.getBrowser() != null)
			this.webBrowser.getBrowser().addLocationListener(listener);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse
	 * .ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		super.init(site, input);

		// if the toggle bar already exists, update its visibility for the
		// new input
		MiniWelcomeBrowserEditorInput miniWelcomeInput = (MiniWelcomeBrowserEditorInput) this
				.getEditorInput();
		// On the first init the strip is still null, so only a re-init such as the one from open
		// reaches this block, and the new input may carry a different setting.
		if (this.toggleBar != null) {
			boolean showToolBar = true;
			if (miniWelcomeInput.getOptions() != null) {
				TabOptions options = miniWelcomeInput.getOptions();
				if (options != null) { 
					String attr = miniWelcomeInput.getOptions().getOption("showToolBar"); //$NON-NLS-1$
					if (attr != null) {
						// Any value other than a case-insensitive "true" hides the strip; a
						// missing attribute keeps it shown.
						showToolBar = Boolean.valueOf(attr);
					}
				}
			}
			GridData toggleBarData = getToggleBarData();
			// With exclude set, the strip takes no space in the grid, and layout() on the parent
			// applies the change at once.
			toggleBarData.exclude = !showToolBar;
			this.toggleBar.setLayoutData(toggleBarData);
			this.toggleBar.getParent().layout();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#getTitle()
	 */
	public String getTitle() {
		return ResourceHandler.TechQuickstarts;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#getTitleToolTip()
	 */
	public String getTitleToolTip() {
		return ResourceHandler.TechQuickstarts;
	}

	/**
	 * Create the toggle bar.
	 */
	private void createToggleBar(Composite parent, boolean show) {
		this.toggleBar = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 1;
		this.toggleBar.setLayout(gl);
		GridData gd = getToggleBarData();
		gd.exclude = !show;
		this.toggleBar.setLayoutData(gd);

		Button toggleButton = new Button(toggleBar, SWT.CHECK);
		toggleButton.setText(ResourceHandler.AutoOpen);
		boolean showOnProjectCreation = Activator.getDefault()
				.getPreferenceStore()
				.getBoolean("miniwelcome.open.on.proj.create"); //$NON-NLS-1$
		// The box starts from the stored preference, and each selection writes the new checked
		// state back to the same key.
		toggleButton.setSelection(showOnProjectCreation);
		toggleButton.addSelectionListener(new SelectionListener() {
			/*
			 * (non-Javadoc)
			 * @seeorg.eclipse.swt.events.SelectionListener#
			 * widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
				// A default selection is handled the same way as a normal click.
				widgetSelected(e);
			}

			/*
			 * (non-Javadoc)
			 * @see
			 * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				IPreferenceStore store = Activator.getDefault()
						.getPreferenceStore();
				store
						.setValue(
								"miniwelcome.open.on.proj.create", //$NON-NLS-1$
								toggleButton.getSelection());
			}
		});
	}

	/**
	 * Returns a new GridData on each call, so each caller can set exclude on its own instance.
	 */
	private GridData getToggleBarData() {
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.END;
		gd.verticalAlignment = GridData.CENTER;
		return gd;
	}

}
