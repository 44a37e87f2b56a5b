/*
 * A property page for an MVS file resource that lists index directories, each with the date its
 * index for that file was created, and lets the user build an index in a chosen directory. The
 * first row is a default directory under the connection's home directory, followed by any
 * directories stored in the subsystem's vendor attribute. createContents builds the table and
 * button and then calls updateTable, which gets each date through getIndexDate from the
 * connection's Lucene search subsystem. Selecting a row enables the button. Pressing it opens a
 * CreateIndexDialog and schedules an UpdateTableJob, which refreshes the table on the UI thread
 * when indexing succeeds.
 */
package com.ibm.etools.mvs.remote.search.ui.propertypages;

import com.ibm.etools.mvs.remote.search.subsystem.MVSLuceneSearchSubSystem;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.etools.remote.search.ui.actions.ContainerObject;
import com.ibm.etools.remote.search.ui.actions.CreateIndexDialog;
import com.ibm.etools.remote.search.ui.actions.CreateIndexJob;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.progress.IProgressConstants;

public class MVSLastIndexedPropertyPage extends PropertyPage implements SelectionListener {

	protected Label _lastIndexedLabel;
	protected Label _lastIndexed;
	protected Label _dateLabel;
	protected Link _indexLink;
	protected Table _indexTable;
	protected TableColumn _locationColumn;
	protected TableColumn _dateColumn;
	protected TableColumn _searchOrderColumn;
	protected Button _createIndexButton;
	/**
	 * Set once in createContents. When false, widgetSelected ignores both table and button events,
	 * so the button never becomes enabled.
	 */
	protected boolean _createIndexButtonVisible;

	public MVSLastIndexedPropertyPage() {
		super();
	}

	/**
	 * Runs the inherited indexing, then uses syncExec to reach the display thread, because it
	 * touches SWT widgets. On Status.OK_STATUS it rebuilds the table and disables the button. Any
	 * other result sets KEEP_PROPERTY so the finished job stays in the progress view.
	 */
	private class UpdateTableJob extends CreateIndexJob {

		private MVSFileResource file;

		public UpdateTableJob(String name, ContainerObject container, String filter, String indexDirectory, boolean verbose, MVSFileResource file) {
			super(name, container, filter, indexDirectory, verbose);
			this.file = file;
		}

		@Override
		public IStatus run(IProgressMonitor monitor) {
			IStatus status = super.run(monitor);
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					if (status.equals(Status.OK_STATUS)) {
						updateTable(file);
						// The page may have been closed while the job ran, so the button can
						// already be disposed.
						if (!_createIndexButton.isDisposed())
							_createIndexButton.setEnabled(false);
					} else {
						setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
					}
				}
			});
			return status;
		}
	}

	/**
	 * Returns null when the page element is not an MVSFileResource. getFileSubSystem checks for
	 * this.
	 */
	public MVSFileResource getRemoteFile() {
		Object element = getElement();
		if (element instanceof MVSFileResource) {
			return (MVSFileResource) element;
		}
		return null;
	}

	public IRemoteFileSubSystem getFileSubSystem() {
		MVSFileResource file = getRemoteFile();
		if (file != null) {
			ISubSystem sub = file.getSubSystem();
			if (sub != null && (sub instanceof IRemoteFileSubSystem)) {
				return (IRemoteFileSubSystem) sub;
			}
		}
		return null;
	}

	/**
	 * Returns the first subsystem of the connection that is an MVSLuceneSearchSubSystem, or null
	 * if there is none.
	 */
	protected ISearchSubSystem getSearchSubSystem(IHost connection) {
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(connection);
		for (int i = 0; i < sses.length; i++) {
			if (sses[i] instanceof MVSLuceneSearchSubSystem) {
				return (MVSLuceneSearchSubSystem) sses[i];
			}
		}
		return null;
	}

	protected Control createContents(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.remote.search.indexingprop2"); //$NON-NLS-1$
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Three equal-width grid columns. The table and the button each span all three.
		comp.setLayout(new GridLayout(3, true));

		_indexTable = new Table(comp, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL);
		GridData fd = new GridData(GridData.FILL_HORIZONTAL);
		fd.heightHint = 150;
		fd.horizontalSpan = 3;
		// Hides Restore Defaults and Apply. It has to run before the page adds its buttons, which
		// happens after createContents returns.
		noDefaultAndApplyButton();
		_indexTable.setLayoutData(fd);
		_indexTable.setHeaderVisible(true);
		_indexTable.setLinesVisible(true);
		_indexTable.addSelectionListener(this);

		_locationColumn = new TableColumn(_indexTable, 1);
		_locationColumn.setText(Messages.PropertyPage_Index_location);
		_locationColumn.setWidth(250);
		_locationColumn.addSelectionListener(this);
		_locationColumn.setResizable(false);

		// The two fixed column widths add up to 425 pixels, and neither column can be resized.
		_dateColumn = new TableColumn(_indexTable, SWT.RIGHT);
		_dateColumn.setText(Messages.PropertyPage_Index_date);
		_dateColumn.setWidth(175);
		_dateColumn.addSelectionListener(this);
		_dateColumn.setResizable(false);

		_createIndexButton = new Button(comp, SWT.PUSH);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END);
		gd.horizontalSpan = 3;
		_createIndexButton.setLayoutData(gd);
		_createIndexButton.setText(Messages.PropertyPage_Index_create);
		_createIndexButton.addSelectionListener(this);
		_createIndexButton.setEnabled(false);

		_createIndexButtonVisible = false;
		// The button shows only for an MVSFileSubSystem whose file system does not disable remote
		// index search. A null or other subsystem leaves it hidden.
		ISubSystem fileSubSystem = (ISubSystem) getFileSubSystem();
		if (fileSubSystem instanceof MVSFileSubSystem) {
			_createIndexButtonVisible = !((MVSFileSubSystem) fileSubSystem).getFileSystem().getDisableRemoteIndexSearch();
		}
		_createIndexButton.setVisible(_createIndexButtonVisible);

		updateTable(getRemoteFile());
		return comp;
	}

	/**
	 * Rebuilds every row from scratch. It is called from createContents and, on the UI thread,
	 * from UpdateTableJob after a successful index.
	 */
	protected void updateTable(MVSFileResource file) {
		// The page may already be closed when an index job finishes
		if (_indexTable.isDisposed())
			return;
		_indexTable.deselectAll();
		_indexTable.removeAll();
		ISubSystem subsystem = (ISubSystem) getFileSubSystem();
		if (subsystem != null) {
			// For a home directory "/u/user", the default row becomes
			// "/u/user/.eclipse/RSE/INDEX".
			String homeDir = subsystem.getConnectorService().getHomeDirectory();
			String defaultDirectory = homeDir + "/.eclipse/RSE/INDEX"; //$NON-NLS-1$
			String defaultDate = getIndexDate(file, defaultDirectory);
			TableItem defaultTableItem = new TableItem(_indexTable, SWT.NONE);
			defaultTableItem.setText(new String[] { defaultDirectory, defaultDate });

			// Extra directories are split on '<' and '>'. "<a><b>" adds rows a and b after the
			// default, and StringTokenizer drops empty tokens.
			String indexDirs = subsystem.getVendorAttribute("com.ibm.etools.remote.search", "index.directory"); //$NON-NLS-1$ //$NON-NLS-2$
			if (indexDirs != null) {
				StringTokenizer tokenizer = new StringTokenizer(indexDirs, "<>"); //$NON-NLS-1$
				while (tokenizer.hasMoreTokens()) {
					String directory = tokenizer.nextToken();
					String date = getIndexDate(file, directory);
					TableItem tableItem = new TableItem(_indexTable, SWT.NONE);
					// Cell order matches the columns: location, then date.
					tableItem.setText(new String[] { directory, date });
				}
			}
		}
	}

	/**
	 * Asks the search subsystem for the creation date of "generic.index" for the file's absolute
	 * path in the given directory. The date is formatted with a long date and a medium time in the
	 * default locale. If there is no search subsystem or no date, it returns the not-indexed
	 * message.
	 */
	protected String getIndexDate(MVSFileResource file, String indexDirectory) {
		Date date = null;
		ISearchSubSystem sub = getSearchSubSystem(file.getSystemConnection());
		if (sub != null) {
			ISearchSubSystem ss = sub;
			date = ss.getIndexCreationDate(file.getAbsolutePath(), "generic.index", indexDirectory); //$NON-NLS-1$
		}
		if (date != null) {
			DateFormat dateFmt;
			dateFmt = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);
			return dateFmt.format(date);
		}
		return Messages.PropertyPage_Index_not_indexed;
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Column headers also send their clicks here, but they match neither branch. The table is
	 * created without SWT.MULTI, so the selection holds at most one row.
	 */
	public void widgetSelected(SelectionEvent event) {
		Object source = event.getSource();
		if (source.equals(_createIndexButton) && _createIndexButtonVisible) {
			TableItem[] items = _indexTable.getSelection();
			if (items != null && items.length > 0) {
				MVSFileResource file = getRemoteFile();
				for (int i = 0; i < items.length; i++) {
					// getText() with no index returns the first column, the location.
					String indexDirectory = items[i].getText();
					ContainerObject container = new ContainerObject(file.getAbsolutePath(), getSearchSubSystem(file.getSystemConnection()));
					CreateIndexDialog dlg = new CreateIndexDialog(getShell(), (ISubSystem) getSearchSubSystem(file.getSystemConnection()).getFileSubSystem(), file.getAbsolutePath(),
							indexDirectory, false);
					if (dlg.open() == Dialog.OK) {
						// The user may change the directory in the dialog, so the job uses the
						// dialog's choice, not the row text.
						indexDirectory = dlg.getSelectedIndexDirectory();
						boolean compact = dlg.isCompactIndexing();

						// Filter "*" covers all content. The dialog's compact choice goes into the
						// constructor's verbose argument.
						UpdateTableJob job = new UpdateTableJob("", container, "*", indexDirectory, compact, file); //$NON-NLS-1$ //$NON-NLS-2$
						job.schedule();
					}

				}
			}
		} else if (source.equals(_indexTable) && _createIndexButtonVisible) {
			// Keeps the button enabled exactly while a row is selected.
			if (_indexTable.getSelectionCount() > 0) {
				_createIndexButton.setEnabled(true);
			} else {
				_createIndexButton.setEnabled(false);
			}
		}
	}

}
