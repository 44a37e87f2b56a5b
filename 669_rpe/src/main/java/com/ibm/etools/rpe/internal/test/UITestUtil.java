/*
 * Gives tests access to a rich page editor: its source document, design-pane selection, overlay
 * and palette, and control of its design-pane browser. Accessors delegate straight to the editor's
 * controllers, while reloading and switching the browser run synchronously on the display thread.
 */
package com.ibm.etools.rpe.internal.test;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.internal.ui.palette.PalettePage;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;

import java.util.List;

import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Util class for testcases in RPE.
 * 
 */
public class UITestUtil {

	/**
	 * Browser type codes handed to changeBrowser; the values are distinct powers of two.
	 */
	public static int BROWSER_TYPE_FIREFOX = 1;
	public static int BROWSER_TYPE_IE = 2;
	public static int BROWSER_TYPE_WEBKIT = 4;

	private RichPageEditor editor;

	public UITestUtil(IEditorPart editor) {
		// Any other kind of editor, or null, is rejected here, so the field is set for every later
		// call.
		if (editor != null && editor instanceof RichPageEditor)
			this.editor = (RichPageEditor) editor;
		else
			throw new IllegalArgumentException("not an instance of Rich Page Editor!");
	}

	/**
	 * Returns the source document for this editor.
	 */
	public Document getDocument() {
		return editor.getModelContainer().getPageModel().getDocument();
	}

	/**
	 * Returns the selected Nodes in the design pane.
	 */
	public List<Node> getSelectedNodes() {
		return editor.getSelectionManager().getSelectedNodes();
	}

	/**
	 * Returns the Overlay Composite.
	 */
	public Composite getOverlayComposite() {
		return editor.getDesignPaneController().getDesignPane().getOverlay();
	}

	/**
	 * Returns boundary rectangle of the specified node.
	 */
	public Rectangle getBoundingRectangle(Node node) {
		if (node == null)
			return null;
		String nodeId = editor.getModelContainer().getTransformerManager().getNodeId(node);
		if (nodeId != null) {
			// Loads the position script with the node's id filled in as its parameter.
			String getNodePosition = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/GatherNodePositionsDirect.js", new Object[] { nodeId });
			Object[] result;
			try {
				result = (Object[]) editor.getDesignPaneController().evaluateScript(getNodePosition);
			} catch (BrowserBusyException e1) {
				// A busy browser yields an empty result, which falls through to the null return
				// below.
				result = new Object[0];
			}
			// Only a four-element result is used, passed in order to Rectangle(x, y, width,
			// height); each value is a Double truncated to int, so 10.7 becomes 10.
			if (result.length == 4) {
				return new Rectangle(((Double) result[0]).intValue(), ((Double) result[1]).intValue(), ((Double) result[2]).intValue(), ((Double) result[3]).intValue());
			}
		}
		return null;
	}

	public PaletteViewer getPaletteViewer() {
		PalettePage page = editor.getPalettePage();
		return page.getViewer();
	}

	public void refreshBrowser() {
		// syncExec blocks the calling test thread until the reload has run on the UI thread.
		editor.getSite().getShell().getDisplay().syncExec(new Runnable() {
			public void run() {
				editor.getDesignPaneController().reloadBrowser();
			}
		});
	}

	public void changeBrowser(final int browserType) {
		editor.getSite().getShell().getDisplay().syncExec(new Runnable() {
			public void run() {
				editor.getDesignPaneController().switchBrowser(browserType);
			}
		});
	}

	/**
	 * Waits for the browser in Design mode to be completely loaded and then executes the supplied runnable.
	 */
	public void runWhenBrowserComplete(Runnable runnable) {
		editor.getDesignPaneController().runWhenBrowserComplete(runnable);
	}

}
