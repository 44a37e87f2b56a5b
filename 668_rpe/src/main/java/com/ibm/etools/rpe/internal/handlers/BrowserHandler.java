/*
 * Command handler for the browser radio menu of RichPageEditor, mapping the radio state strings
 * ie, ff and sf to the browser codes 2, 1 and 4 and back. execute switches the active editor's
 * design pane to the chosen browser, then updates the radio state and the split pane's browser
 * selection. toggleMenuStatus moves only the radio state, to match a code chosen elsewhere.
 * updateElement relabels the ff entry as WebKit on Linux when the live browser is WebKit.
 */
package com.ibm.etools.rpe.internal.handlers;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.RPEPreferenceConstants;
import com.ibm.etools.rpe.browser.BrowserUtil;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import java.util.Locale;
import java.util.Map;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.browser.Browser;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.commands.IElementUpdater;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.menus.UIElement;

public class BrowserHandler extends AbstractHandler implements IElementUpdater {

	public static final QualifiedName BROWSER_PROP_KEY = new QualifiedName(
			"Browser", "Browser"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Does nothing unless the active editor is a RichPageEditor and the chosen state differs from
	 * the current one.
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {

		IEditorPart editorPart = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getActiveEditor();

		if (editorPart != null && editorPart instanceof RichPageEditor) {
			RichPageEditor editor = (RichPageEditor) editorPart;

			// extra check to avoid unnecessary work
			if (HandlerUtil.matchesRadioState(event))
				return null;

			String currentState = event.getParameter("org.eclipse.ui.commands.radioStateParameter"); //$NON-NLS-1$
			// Unknown states keep 0; for example "ff" gives 1, and BrowserUtil then decides
			// whether that code may be used.
			int browser = 0;
			if (currentState.compareTo("ie") == 0) //$NON-NLS-1$
				browser = 2;
			else if (currentState.compareTo("ff") == 0) //$NON-NLS-1$
				browser = 1;
			else if (currentState.compareTo("sf") == 0) //$NON-NLS-1$
				browser = 4;

			// The radio state, the browser switch and the split pane selection change only for a
			// supported code, so an unsupported choice leaves the command's radio state as it was.
			if (BrowserUtil.isSupportedBrowserType(browser)) {
				HandlerUtil.updateRadioState(event.getCommand(), currentState);

				doWork(editor, browser);

				editor.getSplitPane()
						.changeBrowserUISelection(browser);
			}
		}

		return null;
	}

	/**
	 * Marks the split pane as loading before the design browser is switched and reloaded. When the
	 * remember_settings preference is on, it then stores the code as a decimal string, e.g. "4"
	 * for sf.
	 */
	public void doWork(final RichPageEditor editor, int browser) {
		editor.getSplitPane().setLoadingStatus(true);

		editor.getDesignPaneController().switchBrowser(browser);
		editor.getDesignPaneController().reloadBrowser();

		// remember persistent settings
		final IPreferenceStore preferenceStore = RPEPlugin.getDefault()
				.getPreferenceStore();
		if (preferenceStore
				.getBoolean("remember_settings")) { //$NON-NLS-1$
			editor.setPersistentProperty(RPEPreferenceConstants.WEB_BROWSER_PROP_KEY,
					Integer.toString(browser));
		}
	}

	/**
	 * Sets the radio state from a code without running doWork; codes other than 1, 2 and 4 leave
	 * the string null, and an ExecutionException from the update is ignored.
	 */
	public void toggleMenuStatus(int browser) {
		ICommandService commandService = (ICommandService) PlatformUI
				.getWorkbench().getService(ICommandService.class);
		Command radioCommand = commandService
				.getCommand("com.ibm.etools.rpe.internal.handlers.BrowserHandler"); //$NON-NLS-1$
		try {
			String browserStr = null;
			if (browser == 2)
				browserStr = "ie"; //$NON-NLS-1$
			else if (browser == 1)
				browserStr = "ff"; //$NON-NLS-1$
			else if (browser == 4)
				browserStr = "sf"; //$NON-NLS-1$

			HandlerUtil.updateRadioState(radioCommand, browserStr);
		} catch (ExecutionException eex) {
		}
	}

	public void updateElement(UIElement element, Map map) {

		// Reskin the menu item on Linux if the active browser is WebKit
		String state = (String) map.get("org.eclipse.ui.commands.radioStateParameter"); //$NON-NLS-1$
		// Only the ff entry on Linux is reskinned; the browser type is lower-cased with Locale.US,
		// so the default locale does not affect the match.
		if ("ff".equals(state) //$NON-NLS-1$
				&& "linux".equals(Platform.getOS())) { //$NON-NLS-1$
			IEditorPart editorPart = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor();
			if (editorPart instanceof RichPageEditor) {
				RichPageEditor editor = (RichPageEditor) editorPart;
				Browser browser = editor
						.getDesignPaneController().getActiveBrowser();
				// With no active browser, the entry keeps its declared text, tooltip and icon.
				if (browser != null
						&& "webkit".equals(browser //$NON-NLS-1$
								.getBrowserType().toLowerCase(Locale.US))) {
					element.setText(Messages.SplitPane_WebKit);
					element.setTooltip(Messages.SplitPane_WebKit);
					element.setIcon(ImageDescriptor.createFromURL(RPEPlugin
							.getDefault().getBundle()
							.getEntry("icons/obj16/webkit_obj.gif"))); //$NON-NLS-1$					
				}
			}
		}
	}
}
