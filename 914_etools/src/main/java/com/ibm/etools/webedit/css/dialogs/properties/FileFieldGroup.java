/*
 * Provides a CSS property field for a file URL: a single-line text box plus a browse button whose
 * pop-up menu offers two choices, picking an image from the workspace or importing a file from the
 * local file system. Either choice turns the chosen location into a URL, runs a link fixup against
 * basePath under a busy cursor, and on success stores the result with setValue and fires a value
 * change. getValue wraps non-empty text with CSSLinkConverter.addFunc, and update strips it again
 * for display. isValidValue checks that the path exists, and validateValue asks the user to
 * confirm when it does not. createField must run before getShell, getValue or getFile, because
 * they read textFile.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webedit.common.internal.utils.AccessibleUtil;
import com.ibm.etools.webedit.css.edit.preview.CSSPrevFileSelectionDialog;
import com.ibm.etools.webedit.css.edit.util.BrowseButtonUtil;
import com.ibm.etools.webedit.css.edit.util.CSSLinkUtil;
import com.ibm.etools.webedit.css.edit.util.OneURLFixup;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.util.WebFileViewerFilter;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.navigator.ResourceSorter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.CSSLinkConverter;

/**
 * Implementing ModifyListener lets every edit of textFile fire a value change through modifyText.
 */
public class FileFieldGroup extends CSSFieldGroup implements ModifyListener {
	public static final boolean IMPORT_DIRECTLY = true;
	Text textFile;
	Control imageButton;
	/**
	 * Patterns for the local file dialog, matched by index with the three filter names set in
	 * getFile.
	 */
	String[] fExtensions = new String[] { "*.gif", "*.jpg", "*.*" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Workspace path that serves as the start selection in the workspace dialog, the filter
	 * directory of the file dialog, and the base for link fixup and validation.
	 */
	protected IPath basePath;

	public FileFieldGroup(PropCMProperty description, IPath base) {
		super(description);
		basePath = base;
	}

	/**
	 * Change the file
	 * @return String
	 */
	protected String change() {
		// Shows a single-selection workspace picker limited to the listed image extensions.
		CSSPrevFileSelectionDialog dialog = new CSSPrevFileSelectionDialog(getShell(), new String[] { "jpg", "gif", "png", "jpe", "jpeg", "wbmp" }, false, false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		dialog.setAllowMultiple(false);
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		IResource element = ResourcesPlugin.getWorkspace().getRoot().findMember(basePath);
		IVirtualComponent wc = null;
		if (element != null) {
			// When basePath names a file, the picker starts at its parent folder; when it resolves
			// to nothing, wc stays null and the viewer filter receives null.
			dialog.setInitialSelection(element.getType() == IResource.FILE ? (IResource) element.getParent() : element);
			wc = WebComponent.getComponent(element);
		}
		dialog.addFilter(new WebFileViewerFilter(wc));
		dialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));
		String[] urls;

		if (dialog.open() == Window.OK) {
			element = (IResource) dialog.getFirstResult();
		} else {
			element = null;
			// Returning null on cancel makes the menu action leave the current value alone.
			return null;
		}

		// A one-element array lets the anonymous Runnable write its result back to this method.
		urls = new String[] { FileURL.getURL(element.getLocation())};
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				OneURLFixup fixupper = new OneURLFixup();
				// Copying is turned off here for workspace files, while changeFromFileSystem
				// leaves the fixup at its default.
				fixupper.setDoCopy(false);
				// A failed fixup clears the slot, so the method returns null and nothing changes.
				if (!fixupper.performLinkFixup(urls, basePath, getShell())) {
					urls[0] = null;
				}
			}
		});
		return urls[0];
	}
	/**
	 * Change the file from local filesystem
	 * @return String
	 */
	protected String changeFromFileSystem() {
		File file = getFile();
		// getFile gives null when the dialog is cancelled or the path is blank.
		if (file == null)
			return null;

		String[] urls = new String[] { FileURL.getURL(new Path(file.getAbsolutePath()))};
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				OneURLFixup fixupper = new OneURLFixup();
				if (!fixupper.performLinkFixup(urls, basePath, getShell())) {
					urls[0] = null;
				}
			}
		});
		return urls[0];
	}

	/**
	 * Image created for each browse button and freed by the button's dispose listener.
	 */
	protected Image imageBrowse;
	public Control createBrowseButton(Composite parent) {
		final Button changeButton = new Button(parent, SWT.PUSH);
		// accessible
		String changeButtonText = JFaceResources.getString("openBrowse"); //$NON-NLS-1$
		AccessibleUtil.addAccessibleListener(changeButton, changeButtonText);
		imageBrowse = BrowseButtonUtil.createBrowseButtonImage(parent.getDisplay(), changeButton.getFont());
		changeButton.setImage(imageBrowse);

		changeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {

				Button but = (Button) evt.widget;

				// The menu is rebuilt on every click, so each open reflects the current state.
				MenuManager mgr = new MenuManager();
				mgr.add(new Action(JFaceResources.getString("openBrowse")) { //$NON-NLS-1$
					public void run() {
						String newValue = change();
						if (newValue != null) {
							setValue(newValue);
							fireValueChanged();
						}
					}
				});

				String actionName = ResourceHandler.DialogLabel_ImportFileSystem;

				mgr.add(new Action(actionName) {
					public void run() {
						String newValue = changeFromFileSystem();
						if (newValue != null) {
							setValue(newValue);
							fireValueChanged();
						}
					}
				});

				Menu m = mgr.createContextMenu(but);
				Rectangle b = but.getBounds();
				// Converts the button's bottom-left corner from parent to display coordinates so
				// the menu drops down directly under the button.
				Point p = but.getParent().toDisplay(new Point(b.x, b.y + b.height));
				m.setLocation(p.x, p.y);
				m.setVisible(true);
			}
		});

		// SWT images hold system resources that are not freed with the widget, so the image is
		// disposed together with the button.
		changeButton.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				if (imageBrowse != null && !imageBrowse.isDisposed())
					imageBrowse.dispose();
			}

		});



		return changeButton;

	}

	public Control createField(Composite parent) {
		Composite field = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Two columns with no margins: the text box, then the browse button beside it.
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		field.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		field.setLayoutData(data);
		createFieldText(field);
		imageButton = createBrowseButton(field);
		return field;
	}

	public Control createFieldText(Composite parent) {
		textFile = new Text(parent, SWT.SINGLE | SWT.BORDER);
		// The listener is added at creation, so text set later by update also fires a value
		// change.
		textFile.addModifyListener(this);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		textFile.setLayoutData(data);
		return textFile;
	}

	private java.io.File getFile() {
		FileDialog dialog = new FileDialog(textFile.getShell(), SWT.OPEN);
		if (basePath != null) {
			// Picks the file dialog's start directory from basePath as a folder, falling back to
			// the parent of a file; if no location is found, no filter path is set.
			IResource styleSheet = ResourcesPlugin.getWorkspace().getRoot().getFolder(basePath);
			if (styleSheet == null) {
				styleSheet = ResourcesPlugin.getWorkspace().getRoot().getFile(basePath);
				if (styleSheet != null)
					styleSheet = styleSheet.getParent();
			}
			if ((styleSheet != null) && (styleSheet.getLocation() != null)) {
				dialog.setFilterPath(styleSheet.getLocation().toOSString());
			}
		}
		if (fExtensions != null) {
			dialog.setFilterExtensions(fExtensions);
		}
		dialog.setFilterNames(new String[] {
			ResourceHandler.CSSImportDialog_FilterGIF,
			ResourceHandler.CSSImportDialog_FilterJPEG,
			ResourceHandler.CSSImportDialog_FilterAll });

		// open returns null on cancel; a name that is blank after trimming also yields null.
		String file = dialog.open();
		if (file != null) {
			file = file.trim();
			if (file.length() > 0)
				return new java.io.File(file);
		}

		return null;
	}

	public Shell getShell() {
		return textFile.getShell();
	}

	/**
	 * Reads the text box on each call and caches the result in value: blank text gives "",
	 * anything else is wrapped by addFunc.
	 */
	public String getValue() {
		if (textFile.getText().trim().length() > 0)
			value = CSSLinkConverter.addFunc(textFile.getText());
		else
			value = "";//$NON-NLS-1$
		return value;
	}

	public boolean isValidValue() {
		// Clears any earlier message so a stale error does not survive a valid value.
		fProblemMessage = ""; //$NON-NLS-1$
		String value = getValue();
		// An empty value counts as valid, since the property is simply unset.
		if (value == null || value.length() == 0)
			return true;
		value = CSSLinkConverter.stripFunc(value);
		// Resolves the stripped link against basePath; a null path cannot be checked and is
		// accepted at the end.
		IPath path = CSSLinkUtil.getPathFromWorkspaceRoot(value, basePath);

		// A path with no device and at least two segments, such as /proj/images/a.gif, is first
		// tried as a workspace file; otherwise it is tried as a file on disk.
		if (path != null) {

			// may be something like a project path, so check if that is true
			if ((path.getDevice() == null || path.getDevice().length() == 0) && path.segmentCount() > 1 && ResourcesPlugin.getWorkspace().getRoot().getFile(path).exists())
				return true;

			if (path.toFile().exists())
				return true;

			// The stored message names the unresolved value for the caller to show.
			Object[] args = new Object[] { value };
			fProblemMessage = MessageFormat.format(ResourceHandler.PropertyError_CannotFindFile, args);
			return false;
		}

		return true;
	}

	public void modifyText(ModifyEvent e) {
		fireValueChanged();
	}

	void setFocus() {
		if (textFile != null && !textFile.isDisposed()) {
			textFile.setFocus();
		}
	}

	/**
	 * Shows value in the text box without its function wrapper; an empty value leaves the existing
	 * text as it is.
	 */
	void update() {
		if (textFile == null || textFile.isDisposed())
			return;
		if (value != null && value.length() != 0) {
			textFile.setText(CSSLinkConverter.stripFunc(value));
		}
		// With an edit policy, the text box and button follow isDisabled; read-only then disables
		// only the text box, leaving the button enabled.
		if (fEditPolicy != null) {
			textFile.setEnabled(!isDisabled());
			imageButton.setEnabled(!isDisabled());
		}
		if (fReadOnly) {
			textFile.setEnabled(false);
		}
	}

	public boolean validateValue() {
		if (!isValidValue()) {
			String value = getValue();
			if (value == null || value.length() == 0)
				return true;
			value = CSSLinkConverter.stripFunc(value);
			Object[] args = new Object[] { value };
			String message = MessageFormat.format(ResourceHandler.PropertyError_ValidateCannotFindFile, args);
			// Returns the user's answer to the question, so true means keep the missing file
			// anyway.
			return MessageDialog.openQuestion(textFile.getShell(), "", message); //$NON-NLS-1$
		}
		return true;
	}
}
