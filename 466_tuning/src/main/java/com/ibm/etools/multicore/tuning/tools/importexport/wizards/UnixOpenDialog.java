package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.files.ui.dialogs.SystemRemoteFileDialog;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.SystemActionViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Remote file dialog that provides for filtering based on file extension.
 */
public class UnixOpenDialog extends SystemRemoteFileDialog {
	
	/**
	 * Constant specifically for use with the {@link #UnixOpenDialog(Shell, String[][])}.
	 * This signifies that *all* file extensions can be chosen.
	 */
	public static final String[] ALL_EXTENSIONS = new String[0];
	
	/**
	 * Extension types.
	 */
	private final String[][] fileExtensions;
	
	/**
	 * The constructor.
	 * @param parent parent shell.
	 * @param fileExtensions file extensions to be shown.
	 * @param title title for the dialog.
	 */
	public UnixOpenDialog(Shell parent, String fileExtensions[][], String title, IHost preselectSystemConnection) {
		super(parent, title, preselectSystemConnection);
		this.fileExtensions = ensureDefault(fileExtensions);
	}
	
	public UnixOpenDialog(Shell parent, String[][] fileExtensions, String title) {
		super(parent, title);
		this.fileExtensions = ensureDefault(fileExtensions);
	}
	
	public UnixOpenDialog(Shell parent, String[][] fileExtensions) {
		super(parent);
		this.fileExtensions = ensureDefault(fileExtensions);
	}
	
	/**
	 * A null or empty list becomes a single all-extensions entry, so fileExtensions[0] always
	 * exists for getViewerFilter and the combo always has a first item.
	 */
	private static String[][] ensureDefault(String fileExtensions[][]) {
		if (fileExtensions == null || fileExtensions.length == 0) {
			fileExtensions = new String[][] { ALL_EXTENSIONS };
		}
		return fileExtensions;
	}

	/**
	 * Creates the content of the remote file dialog.
	 * 
	 * This method adds a combo box that lets
	 * you filter by type of file, as defined by the file extensions.
	 */
	@Override
	protected Control createInner(Composite parent) {
		Control control = super.createInner(parent);

		// Always true after the ensureDefault call in the constructor, so the extension combo is
		// always added.
		if (fileExtensions != null && fileExtensions.length > 0) {
			Composite comp = new Composite(parent, SWT.NONE);
			GridLayout gl = new GridLayout(3, false);
			gl.marginWidth = 10;
			
			comp.setLayout(gl);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			comp.setLayoutData(gd);
			Label ll = new Label(comp, SWT.NONE); // First col as filler
			ll.setText(""); //$NON-NLS-1$
			gd = new GridData(GridData.FILL_HORIZONTAL);
			ll.setLayoutData(gd);
			
			Label lbl = new Label(comp, SWT.NONE);
			lbl.setText(Messages.NL_UnixOpenDialog_extension);
			
			Combo combo = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
			for (String[] extensions : fileExtensions) {
				combo.add(createComboLabel(extensions));
			}
			// Item 0 matches the filter that getViewerFilter builds from fileExtensions[0].
			combo.select(0);
			combo.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					Combo c = (Combo) e.widget;
					int ix = c.getSelectionIndex();
					// The combo items were added in the same order as fileExtensions, so the
					// selection index picks the matching extension group.
					String[] extensions = fileExtensions[ix];
					applyExtensionFilter(extensions);
				}
			});
		}
		return control;
	}
	
	/**
	 * An empty group shows as *.*; otherwise each extension is joined with commas, e.g.
	 * {"zip","jar"} gives *.zip,*.jar.
	 */
	private String createComboLabel(String[] extensions) {
		if (extensions.length == 0) {
			return "*.*"; //$NON-NLS-1$
		}
		else {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < extensions.length; i++) {
				sb.append("*." + extensions[i]); //$NON-NLS-1$
				if (i < extensions.length - 1) {
					sb.append(','); 
				}
			}
			return sb.toString();
		}
	}
	
	/**
	 * Filter that's currently applied,
	 * or {@code null} if none has been applied yet.
	 */
	private SystemActionViewerFilter currentFilter = null;
	
	/**
	 * Apply the given extensions to the file list.
	 * Note: it is calling code's responsibility to first check this parameter for {@code null}.
	 * @param extensions the permissible file extensions.
	 */
	private void applyExtensionFilter(String[] extensions) {
		// first add the new filter
		final SystemActionViewerFilter newFilter = createFilter(extensions);
		// The new filter is added before the old one is removed, so the tree never shows a moment
		// with only the directory rule or with no filter.
		StructuredViewer viewer = getTreeViewer();
		viewer.addFilter(newFilter);
		
		// then remove the old filter
		if (currentFilter != null) {
			viewer.removeFilter(currentFilter);
		}
		currentFilter = newFilter;
	}

	private StructuredViewer getTreeViewer() {
		StructuredViewer systemView = (StructuredViewer)getSystemTree();
		return systemView;
	}
	
	/**
	 * Initializes and returns the filter used to determine which files can
	 * be selected from the dialog box.
	 * 
	 * @return The filter used for selecting files.
	 */
	public SystemActionViewerFilter getViewerFilter() {
		// Records the initial filter as the current one so the first combo change removes it
		// instead of stacking on top of it.
		final SystemActionViewerFilter viewerFilter = currentFilter = createFilter(fileExtensions[0]);
		return viewerFilter;
	}
	
	/**
	 * Creates a viewer filter that accepts files of the given extension only.
	 * @param extensions the acceptable extensions
	 * @return the viewer filter.
	 */
	private SystemActionViewerFilter createFilter(String[] extensions) {
		// Only directories and certain file types will be shown in the tree viewer
		final SystemActionViewerFilter viewerFilter = new SystemActionViewerFilter();
		
		final Class[] objectTypes = new Class[] {IRemoteFile.class};
		// always allow traversing directories
		viewerFilter.addFilterCriterion(objectTypes, "isDirectory", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// An empty group allows every file; otherwise each extension is added as its own
		// criterion, so a file with any listed extension is shown.
		if (extensions.length == 0) {
			viewerFilter.addFilterCriterion(objectTypes, "isFile", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
			for (String extension : extensions) {
				viewerFilter.addFilterCriterion(objectTypes, "extension", extension); //$NON-NLS-1$
			}
		}
		
		return viewerFilter;
	}
	
}
