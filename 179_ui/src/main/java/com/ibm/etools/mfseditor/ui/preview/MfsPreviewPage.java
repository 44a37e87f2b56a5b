/*
 * Adds a second preview mode to the editor's preview tab. A drop-down toolbar button chooses
 * between the inherited emulator view and an SWT browser that shows the presentation model
 * rendered as HTML. createPreviewArea stacks both controls in a StackLayout, and widgetSelected
 * swaps the top control and relabels the button when a menu item is chosen. Choosing the web view,
 * or pressing refresh while it is selected, regenerates a temporary HTML file from the editor's
 * presentation model and points the browser at it.
 */
package com.ibm.etools.mfseditor.ui.preview;

import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.gen.HtmlSourceGenerator;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiForm;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.pages.TuiPreviewPage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.internal.help.WorkbenchHelpSystem;

public class MfsPreviewPage extends TuiPreviewPage implements
		SelectionListener {

	protected org.eclipse.swt.browser.Browser browser;

	protected ToolItem htmlToggleButton;

	protected Composite stackedPreviewArea;

	protected Menu htmlToggleMenu;

	protected MenuItem emulatorMenuItem;

	protected MenuItem webMenuItem;

	protected MfsResourceBundle bundle = MfsUiPlugin.getInstance()
			.getMfsResourceBundle();

	/**
	 * Last generated HTML file; it stays null until the web view is first refreshed, and the
	 * previous file is deleted before each new one is created.
	 */
	protected File previewFile;

	protected ITuiEditor editor;

	public MfsPreviewPage(ITuiEditor editor) {
		super(editor);
		this.editor = editor;
	}

	/**
	 * Uses a two-column grid, so the toggle button built first takes the left cell and the
	 * inherited toolbar takes the right. Both creators read toolbarComposite, so it must be
	 * assigned before they run.
	 */
	protected Composite createToolBarComposite(
			Composite parent) {
		toolbarComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		toolbarComposite.setLayout(layout);
		toolbarComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END));
		createHtmlToggleButton();
		createToolBar();
		return toolbarComposite;
	}

	protected void createToolBar() {
		toolbar = new ToolBar(toolbarComposite, SWT.FLAT | SWT.HORIZONTAL);
		toolbar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		createToolBarItems();
	}

	protected void createToolBarItems() {
		// The separator spaces the inherited filter and refresh buttons away from the toolbar's
		// start.
		ToolItem spacer = new ToolItem(toolbar, SWT.SEPARATOR);
		createFilterSelectionButton();
		createRefreshButton();
	}

	protected ToolItem createHtmlToggleButton() {
		ToolBar toolBar = new ToolBar(toolbarComposite, SWT.FLAT);
		htmlToggleButton = new ToolItem(toolBar, SWT.DROP_DOWN);
		htmlToggleButton.setToolTipText(bundle
				.getString("MFS_Editor_Preview_Tooltip"));
		htmlToggleButton.addSelectionListener(this);
		// The menu must exist before the label is set below, because the label is read from its
		// radio items. Emulator starts selected, so the initial label is the normal-view text.
		htmlToggleMenu = createHtmlToggleMenu(toolBar);
		htmlToggleButton
				.setText(emulatorMenuItem.getSelection() ? emulatorMenuItem
						.getText() : webMenuItem.getText());
		return htmlToggleButton;
	}

	protected Menu createHtmlToggleMenu(Composite parent) {
		// The two radio items form the mode switch, and both report to this page's widgetSelected.
		Menu menu = new Menu(parent);
		emulatorMenuItem = new MenuItem(menu, SWT.RADIO);
		emulatorMenuItem.setText(bundle.getString("MFS_Editor_Normal_View"));
		emulatorMenuItem.setSelection(true);
		emulatorMenuItem.addSelectionListener(this);
		webMenuItem = new MenuItem(menu, SWT.RADIO);
		webMenuItem.setText(bundle.getString("MFS_Editor_Web_View"));
		webMenuItem.setSelection(false);
		webMenuItem.addSelectionListener(this);
		return menu;
	}

	protected Composite createPreviewArea(Composite parent) {
		// Emulator preview and web browser are stacked; the toggle menu picks the visible one
		stackedPreviewArea = new Composite(parent, 1);
		StackLayout layout = new StackLayout();
		stackedPreviewArea.setLayout(layout);
		stackedPreviewArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The superclass builds previewComposite inside the stack. This must run before
		// previewComposite is made the top control below.
		super.createPreviewArea(stackedPreviewArea);
		browser = new org.eclipse.swt.browser.Browser(stackedPreviewArea, SWT.BORDER);
		layout.topControl = previewComposite;
		stackedPreviewArea.layout();
		WorkbenchHelpSystem.getInstance().setHelp(stackedPreviewArea,
				"com.ibm.etools.mfseditor.ui.mfs_previewtab");
		return stackedPreviewArea;
	}

	public void widgetSelected(SelectionEvent e) {
		// A click on the drop-down button opens the mode menu just under it. The button's
		// bottom-left corner is converted from toolbar coordinates to display coordinates.
		if (e.getSource() == htmlToggleButton) {
			Rectangle rectangle = htmlToggleButton.getBounds();
			Point point = htmlToggleButton.getParent().toDisplay(
					new Point(rectangle.x, rectangle.y + rectangle.height));
			htmlToggleMenu.setLocation(point.x, point.y);
			htmlToggleMenu.setVisible(true);
			htmlToggleButton.setToolTipText(bundle
					.getString("MFS_Editor_Preview_Tooltip"));
		} else if (e.getSource() == webMenuItem) {
			// The HTML is regenerated and loaded before the browser is brought to the top, so the
			// web view never shows stale content.
			refreshWebPreview();
			((StackLayout) stackedPreviewArea.getLayout()).topControl = browser;
			stackedPreviewArea.layout();
			htmlToggleButton.setText(webMenuItem.getText());
			toolbarComposite.layout();
			// The parent is laid out again because the new label can change the button's width.
			toolbarComposite.getParent().layout();
		} else if (e.getSource() == emulatorMenuItem) {
			((StackLayout) stackedPreviewArea.getLayout()).topControl = previewComposite;
			stackedPreviewArea.layout();
			htmlToggleButton.setText(emulatorMenuItem.getText());
			htmlToggleButton.setToolTipText(bundle.getString(bundle
					.getString("MFS_Editor_Preview_Tooltip")));
			toolbarComposite.layout();
			toolbarComposite.getParent().layout();
			htmlToggleButton.setToolTipText(bundle
					.getString("MFS_Editor_Preview_Tooltip"));
		} else if (e.getSource() == refreshButton) {
			// Refresh follows the current mode: it rebuilds the HTML in web mode and otherwise
			// uses the inherited emulator refresh.
			if (webMenuItem.getSelection()) {
				refreshWebPreview();
			} else {
				refreshPreview();
			}
		} else {
			// Other sources, such as the inherited filter button, go to the superclass.
			super.widgetSelected(e);
		}
	}

	/**
	 * Builds a full HTML page in memory, with a header, one section per model element and a
	 * footer. It writes the page to a new temp file and returns the previewFile field. If creating
	 * or writing the file throws, the error is printed and the field's current value is returned.
	 */
	protected File generatePreviewFile(ITuiContainer mapContainer) {
				
		HtmlSourceGenerator generator = new com.ibm.etools.tui.gen.HtmlSourceGenerator();
		StringBuffer buffer = new StringBuffer();

		
		// When bidi is enabled, the generator is switched to bidi output. The visual-bidi
		// preference additionally passes the RTL, symmetric-swap and numeric-swap settings.
		if (editor.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.bidiDefEnable")) {
			generator.setBidi(true);
			
			if (editor.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.visualBidi")){
				generator.setBidiRTL(editor.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.rtlBidi"));
				generator.setBidiSymSwap(editor.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.symswapBidi"));
				generator.setBidiNumSwap(editor.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.numswapBidi"));
				generator.setBidiVisual(true);
			}
			
			buffer
					.append("<html");
			// The RTL preference adds dir='rtl' to the html tag. The utf-8 meta tag matches the
			// UTF8 writer used for bidi output further down.
			if (editor.getTuiEditorPreferences().getBoolean(
					"com.ibm.etools.biditools.rtlBidi"))
				buffer.append(" dir='rtl'>\n");
			else
				buffer.append(">\n");
			buffer.append("<meta http-equiv='content-type' content='text/html; charset=utf-8'>\n");
			buffer
					.append("<body><form><style>\n td, input { font-family: monospace; font-size: 10pt; padding: 0px; }\n");
			buffer
					.append(" h2 { font-family: tahoma, sans-serif; background-color: #ccccff }\n");
			buffer.append(" table { border: solid gray 1px }  \n");
			buffer.append(" </style>\n");
		} else {
			// The non-bidi header has the same styles but no dir attribute or charset declaration.
			buffer
					.append("<html><body><form><style>\n td, input { font-family: monospace; font-size: 10pt; padding: 0px; }\n");
			buffer
					.append(" h2 { font-family: tahoma, sans-serif; background-color: #ccccff }\n");
			buffer.append(" table { border: solid gray 1px }  \n");
			buffer.append(" </style>\n");
		}

		iterateChildren(mapContainer, buffer, generator);

		buffer.append("</form></body></html>");
		try {
			if (previewFile != null && previewFile.exists()
					&& previewFile.canWrite())
				try {
					previewFile.delete();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			// Each call creates a new uniquely named file with prefix mfs and suffix .html in the
			// default temp directory.
			previewFile = File.createTempFile("mfs", ".html");

			// Bidi pages are written explicitly as UTF-8. Other pages go through FileWriter, which
			// uses the platform default encoding.
			if (editor.getTuiEditorPreferences().getBoolean("com.ibm.etools.biditools.bidiDefEnable")) {
				FileOutputStream fos = new FileOutputStream(previewFile);				
				OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8");								
				Writer writer = new BufferedWriter(osw);		
				writer.write(buffer.toString());				
				writer.close();				
			}
			else
			{
				FileWriter writer = new FileWriter(previewFile);		
				writer.write(buffer.toString());				
				writer.close();				
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return previewFile;
	}

	/**
	 * Walks the model depth-first. For each ITuiElement child it appends an h2 heading when the
	 * name is non-empty, then the generator's fragment, then recurses unless the child is a form.
	 * For example, a form named A yields "<h2>A</h2>" followed by its generated markup, and its
	 * own children are not visited here. Any element that is not a form is cast to ITuiContainer.
	 */
	private void iterateChildren(ITuiContainer mapContainer,
			StringBuffer buffer, HtmlSourceGenerator generator) {
		Iterator it = mapContainer.getChildren().iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof ITuiElement) {
				if (((ITuiElement) o).getName() != null
						&& !((ITuiElement) o).getName().equals("")) {
					buffer.append('<').append("h2").append('>').append(
							((ITuiElement) o).getName()).append('<').append(
							'/').append("h2").append('>');
				}
				buffer.append((Object) generator.generate(o, null));
				if (!(o instanceof com.ibm.etools.tui.models.ITuiForm))
					iterateChildren((ITuiContainer) o, buffer, generator);
			}
		}
	}

	protected void refreshWebPreview() {
		// The browser is given the file's URL in external form. Any failure is only printed, and
		// the browser keeps its previous page.
		previewFile = generatePreviewFile(editor.getPresentationModel());
		try {
			browser.setUrl(previewFile.toURL().toExternalForm());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
