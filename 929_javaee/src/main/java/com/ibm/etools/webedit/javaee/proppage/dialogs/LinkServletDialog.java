/*
 * Lists the project's servlets in a single-selection table and turns the chosen one into a link
 * URL for the tag attribute being edited. Selecting a row stores its descriptor in sd and calls
 * refreshPreviewAndEnablement. That method enables the replacement field only for wildcard URL
 * patterns, builds the preview through getServletMapping and copies it into result, which the
 * caller reads after the dialog closes. The canModify flag stops the refresh from clearing the
 * replacement field while that field's own modify listener is running. The OK button starts
 * disabled, and each refresh enables it unless a wildcard is still waiting for its replacement
 * text.
 */
package com.ibm.etools.webedit.javaee.proppage.dialogs;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.viewer.internal.utils.IWebComponentContributor;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponentContributorRegistry;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * The dialog is also the table's selection listener, so row selections arrive in widgetSelected
 * and widgetDefaultSelected.
 */
public class LinkServletDialog extends Dialog implements SelectionListener {
	static final String TITLE = ResourceHandler.UI_PROPPAGE_DLG_Select_Servlet_1; // @jve:decl-index=0:
	static final String LABEL = ResourceHandler.UI_PROPPAGE_DLG_Servlet__2; // @jve:decl-index=0:
	/**
	 * Header texts in column order: name, display name, URL mapping; createLabelsGroup fills each
	 * row's three cells in the same order.
	 */
	static final String[] COLUMNS = {
		/* @res */ResourceHandler.UI_PROPPAGE_DLG_Servlet_name_3, /* @res */ResourceHandler.UI_PROPPAGE_DLG_Display_name_4, /* @res */ResourceHandler.UI_PROPPAGE_DLG_URL_mapping_5
	};
	
	/**
	 * Descriptor of the selected row, or null; both getServletMapping and
	 * refreshPreviewAndEnablement read it.
	 */
	private ServletDescriptor sd = null;
	private Table table;
	private Button buttonOK = null;
	private DocumentUtil docUtil;
	
	private Text previewText, replacementText;
	private final String tagName;
	private final String attrName;
	/**
	 * False only while the replacement field's modify listener runs, so the setText("") inside the
	 * refresh cannot fire that listener again and recurse.
	 */
	private boolean canModify = true;
	
	/**
	 * The last preview text, copied on every refresh; the public getServletMapping() hands it to
	 * the caller after the dialog closes.
	 */
	private String result;

	/**
	 * @param parentShell
	 */
	public LinkServletDialog(Shell parentShell, DocumentUtil docUtil, String tagName, String attrName) {
		super(parentShell);
		this.tagName = tagName;
		this.attrName = attrName;
		// Adds SWT.RESIZE to the default shell style so the user can resize the dialog.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.docUtil = docUtil;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(TITLE);
	}

	/* (non-javadoc)
	 * Method declared in Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		IWorkbench workbench = PlatformUI.getWorkbench();
		// Registers a help context for the dialog area with the workbench help system.
		workbench.getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.misc0160");
		
		GridLayoutFactory.swtDefaults().applyTo(composite);
		GridDataFactory.fillDefaults().applyTo(composite);

		createLabelsGroup(composite);
		
		
		// Created on parent rather than on composite, so it sits below the table as a sibling; it
		// holds the two label and text rows in a two-column grid with a 200-pixel width hint and
		// default height (-1).
		Composite c = new Composite(parent, 0);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(c);
		GridDataFactory.fillDefaults().hint(200, -1).applyTo(c);
		
		Label replacement = new Label(c, SWT.NONE);
		replacement.setText(ResourceHandler.LinkServletDialog_0);
		
		replacementText = new Text(c, SWT.BORDER);
		// Starts disabled; refreshPreviewAndEnablement enables it only when the selected servlet's
		// URL pattern contains '*'.
		replacementText.setEnabled(false);
		replacementText.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// Each edit recomputes the preview and the OK state; canModify is restored in
				// finally so an exception cannot leave it false.
				try {
					canModify = false;
					refreshPreviewAndEnablement();
				} finally {
					canModify = true;
				}
			}
		});
		GridDataFactory.fillDefaults().grab(true, false).applyTo(replacementText);

		Label preview = new Label(c, SWT.NONE);
		preview.setText(ResourceHandler.LinkServletDialog_1);
		
		previewText = new Text(c, SWT.BORDER);
		// Stays disabled and is written only by refreshPreviewAndEnablement, so the user sees the
		// URL but cannot edit it.
		previewText.setEnabled(false);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(previewText);
			
		return composite;
	}

	/**
	 * Creates the labels group
	 */
	private Composite createLabelsGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);

		table = new Table(parent,
				SWT.BORDER | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.SINGLE);
		
		// Height hint of 96 vertical dialog units; -1 leaves the width to the layout.
		GridDataFactory.fillDefaults().grab(true, true).hint(-1, convertVerticalDLUsToPixels(96)).applyTo(table);
		table.setHeaderVisible(true);
		table.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent event) {
				handleMouseDoubleClick(event);
			}
		});
		table.addSelectionListener(this);
		// One column per header, each 120 horizontal dialog units wide.
		for (int i = 0; i < getColumns().length; i++) {
			TableColumn col = new TableColumn(table, SWT.NONE);
			col.setText(getColumns()[i]);
			col.setWidth(convertHorizontalDLUsToPixels(120));
		}
		
		// A null result from getServlets (no project, no web app, or a logged error) leaves the
		// table empty. Each row keeps its descriptor as item data so widgetSelected can get it
		// back by index.
		ServletDescriptor[] servlets = ServletsForLink.getServlets(docUtil.getProject(), docUtil.getModel());
		if (servlets != null) {
			for (int i = 0; i < servlets.length; i++) {
				String[] item = new String[3];
				item[0] = servlets[i].getName();
				item[1] = servlets[i].getDisplayName();
				item[2] = servlets[i].getURL();
				TableItem tableItem = new TableItem(table, SWT.NONE);
				tableItem.setText(item);
				tableItem.setData(servlets[i]);
			}
		}
		return composite;
	}

	/**
	 * Returns the column header Strings.
	 * 
	 * @return Column headers format: String
	 */
	protected String[] getColumns() {
		return COLUMNS;
	}

	/**
	 * Retrieves the servletMapping
	 * 
	 * @return The servletMapping that was selected or null if no servlet
	 *         mapping was selected
	 */
	public String getServletMapping() {
		return result;
	}
	
	/**
	 * Returns the servlet mapping for the selected servlet or null if no servlet is selected.
	 * @param tag 
	 * @param attr 
	 * @return the servlet mapping for the selected servlet or null if no servlet is selected.
	 */
	private String getServletMapping(String tag, String attr) {
		// Declared servlets become '/' + server context root + mapped path; class-only entries are
		// passed to ServletsForLink.getURLforClass with the tag and attribute.
		if (sd == null) return null;
		if (sd.isServlet()) {
			IPath url = new Path("/");
			String urlPattern = sd.getURLPattern();
			String patterned = "";

			if (urlPattern != null && urlPattern.contains("*")) {
				patterned = getPatterned(urlPattern, replacementText.getText());
			} else {
				patterned = urlPattern;
			}
			WebComponentContributorRegistry reg = WebComponentContributorRegistry.getInstance();
			IWebComponentContributor jeeWebComponentContributor = reg.getWebComponentContributor();
			try {
				IResource resource = WebComponent.getFileForModel(docUtil.getModel());
				jeeWebComponentContributor.init(resource);
				// The contributor is initialised with the page's file to resolve the context root,
				// and it is disposed in finally even if that lookup throws.
				url = url.append(new Path(jeeWebComponentContributor.getServerContextRoot()));
			} finally {
				if (jeeWebComponentContributor != null)
					jeeWebComponentContributor.dispose();
			}
			// Example: context root 'shop' and patterned path '/app/list' give '/shop/app/list'.
			url = url.append(patterned);

			return url.toString();
		} 
		else {
			String className = sd.getFullyQualifiedName();
			return ServletsForLink.getURLforClass(docUtil.getModel(), docUtil.getProject(), docUtil.getFileUtil(), className, tag, attr, getParentShell());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		super.okPressed();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button but starts disabled; the first refresh after a selection
		// decides its state.
		buttonOK = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);

		buttonOK.setEnabled(false);
	}

	private void handleMouseDoubleClick(MouseEvent e) {
		// A double-click acts as OK only when OK is enabled, with the left button (1), exactly one
		// row selected and the point inside one of that row's cells.
		if (buttonOK.isEnabled() == false) {
			return;
		}
		TableItem[] items = table.getSelection();
		if (e.button != 1 || items.length != 1) {
			return;
		}
		TableItem tableItem = items[0];
		int columns = table.getColumnCount();
		for (int i = 0; i < columns; i++) {
			Rectangle bounds = tableItem.getBounds(i);
			// A click outside every cell, such as blank space below the last row, does nothing.
			if (bounds.contains(e.x, e.y)) {
				okPressed();
				return;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection is treated like a plain selection: it refreshes the preview and does
		// not close the dialog by itself.
		widgetSelected(e);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		int index = table.getSelectionIndex();
		if (index != -1) {
			// The item data is the ServletDescriptor stored by createLabelsGroup.
			sd = (ServletDescriptor) table.getItem(index).getData();
		} else {
			sd = null;
		}
		refreshPreviewAndEnablement();
	}
	
	/**
	 * Updates the replacement field, the preview and the OK button for the current selection.
	 */
	private void refreshPreviewAndEnablement() {
		// OK starts enabled and is disabled only when a wildcard pattern has an empty replacement.
		boolean okEnabled = true;
		boolean replacementEnabled = false;
		String pattern = null;
		if (sd != null) {
			if (sd.getURLPattern() != null && sd.getURLPattern().contains("*")) {
				replacementEnabled = true;
			}
		}
		
		replacementText.setEnabled(replacementEnabled);
		// Clears the replacement when it does not apply, except when the call comes from the
		// field's own modify listener.
		if (!replacementEnabled && canModify) {
			replacementText.setText("");
		}
		if (pattern == null) {
			pattern = "";
		}
		String preview = "";
		// With an empty replacement for a wildcard, the preview stays empty and getServletMapping
		// is skipped. Otherwise the full URL, including the context-root lookup, is rebuilt on
		// every selection or keystroke.
		if (replacementEnabled && replacementText.getText().equals("")) {
			okEnabled = false;
		} else {
			preview = getServletMapping(tagName, attrName);
		}
		previewText.setText(preview);
		// result mirrors the preview, so the caller receives exactly the text the user saw.
		result = previewText.getText();
		buttonOK.setEnabled(okEnabled);
	}

	/**
	 * Returns pattern * replaced with response.
	 * @param urlPattern
	 * @param response
	 * @return pattern * replaced with response.
	 */
	private String getPatterned(String urlPattern, String response) {
		String result = "";
		if (urlPattern.startsWith("*.")) { //$NON-NLS-1$
			result = response + "." + urlPattern.substring(2);
		} else if (urlPattern.startsWith("/") && urlPattern.endsWith("/*")) {
			result = urlPattern.substring(0, urlPattern.length() - 1) + response;
		} else {
			result = urlPattern;
		}
		return result;
	}
}
