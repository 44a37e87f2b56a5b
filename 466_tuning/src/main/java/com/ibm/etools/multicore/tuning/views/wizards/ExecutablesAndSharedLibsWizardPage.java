/*
 * Lets the user build lists of executables and shared libraries for a remote runtime host. The
 * host, build context, starting values and browse path all come from an IInfoProvider.
 * createControl lays out a host label and two list areas, then fills both lists from the provider.
 * The host label and the Find button's state are refreshed each time the container reports this
 * page as selected. Entries come from a remote file dialog or, for executables, from a
 * FindExecutablesRunnable run in the wizard container, and both paths skip entries already listed.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.model.ui.util.ResourceDisposeListener;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IPageChangeProvider;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.files.ui.dialogs.SystemRemoteFileDialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

public class ExecutablesAndSharedLibsWizardPage extends WizardPage implements IPageChangedListener {

	private IInfoProvider infoProvider;
	/**
	 * These are SWT List widgets; java.util.List is written out in full in this class because the
	 * two names clash.
	 */
	private List executablesList;
	private List sharedLibsList;
	private CLabel hostLabel;
	/**
	 * Created only by the executables list area. pageChanged enables it only when the build and
	 * runtime hosts are the same.
	 */
	private Button findButton = null;

	public ExecutablesAndSharedLibsWizardPage(IInfoProvider infoProvider) {
		super(""); //$NON-NLS-1$
		Assert.isNotNull(infoProvider);
		setTitle(Messages.NL_ExecutablesAndSharedLibsWizardPage_title);
		setMessage(Messages.NL_ExecutablesAndSharedLibsWizardPage_infoLabel);
		this.infoProvider = infoProvider;
	}

	@Override
	public void createControl(Composite parent) {
		((IPageChangeProvider)getContainer()).addPageChangedListener(this);
		
		Composite parentPage = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		parentPage.setLayout(gridLayout);

		// The outer composite is the page control that subclasses fetch with getControl. The inner
		// composite holds the content, with 10 pixels between rows.
		setControl(parentPage);

		Composite page = new Composite(parentPage, SWT.NONE);
		gridLayout = GridLayoutFactory.swtDefaults().spacing(0, 10).create();
		page.setLayout(gridLayout);

        page.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		hostLabel = new CLabel(page, SWT.WRAP);

		// An empty label serves as a spacer row between the host label and the first list.
		new Label(page, SWT.NONE).setText(""); //$NON-NLS-1$

		executablesList = createListArea(page, Messages.NL_ExecutablesAndSharedLibsWizardPage_executablesList, true);
		sharedLibsList = createListArea(page, Messages.NL_ExecutablesAndSharedLibsWizardPage_sharedLibsList, false);

		initializeList(executablesList, infoProvider.getInitialExecutables());
		initializeList(sharedLibsList, infoProvider.getInitialSharedLibraries());

		ContextHelp.setHelp(parentPage, ContextHelp.NEW_SESSION_WIZARD);	
	}

	/**
	 * Builds a title label and a two-column row: a multi-select list with a 100-pixel height hint,
	 * and a button column with Add, Remove and, when showFindButton is true, Find. Returns the
	 * list so callers can fill and read it.
	 */
	private List createListArea(Composite parent, String title, boolean showFindButton) {
		Label exeLabel = new Label(parent, SWT.NONE);
		exeLabel.setText(title);

		Composite exeArea = new Composite(parent, SWT.NONE);
		exeArea.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).margins(0, 0).create());
		exeArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		final List exeList = new List(exeArea, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData data;
		exeList.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		data.heightHint = 100;

		Composite exeButtonArea = new Composite(exeArea, SWT.NONE);
		exeButtonArea.setLayout(GridLayoutFactory.swtDefaults().margins(0, 0).create());
		exeButtonArea.setLayoutData(data = new GridData(SWT.LEFT, SWT.TOP, false, false));

		if (showFindButton) {
			findButton = new Button(exeButtonArea, SWT.PUSH);
			findButton.setText(Messages.NL_ExecutablesAndSharedLibsWizardPage_search);
			findButton.setToolTipText(Messages.NL_ExecutablesAndSharedLibsWizardPage_searchToolTip);
			findButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			findButton.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					preFillExecutables();
					validatePage();
				}
			});
		}
		
		Button addButton = new Button(exeButtonArea, SWT.PUSH);
		addButton.setText(Messages.NL_ExecutablesAndSharedLibsWizardPage_add);
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				browseForFile(exeList);
				validatePage();
			}
		});

		Button removeButton = new Button(exeButtonArea, SWT.PUSH);
		removeButton.setText(Messages.NL_ExecutablesAndSharedLibsWizardPage_remove);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Removes all selected items at once. With nothing selected, the index array is
				// empty and the list is unchanged.
				exeList.remove(exeList.getSelectionIndices());
			}
		});

		return exeList;
	}

	/**
	 * Opens a multi-select remote file dialog on the runtime host and appends the absolute path of
	 * each chosen file not already in exeList. When the provider gives a browse path, that file is
	 * preselected. If it cannot be resolved, the error is logged and the dialog opens without a
	 * preselection.
	 */
	private void browseForFile(List exeList) {
		IHost host = infoProvider.getRuntimeHost();
		String location = infoProvider.getInitialBrowsePath();

		SystemRemoteFileDialog dialog = new SystemRemoteFileDialog(getShell());
		dialog.setDefaultSystemConnection(host, true);
		dialog.setMessage(host.getHostName());
		dialog.setMultipleSelectionMode(true);
		if (location != null) {
			IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(host);
			try {
				IRemoteFile remoteFile = ss.getRemoteFileObject(location, new NullProgressMonitor());
				dialog.setPreSelection(remoteFile);
			} catch (SystemMessageException ex) {
				Activator.logError(ex.getMessage(), ex);
			}
		}
		dialog.open();
		Object[] selectedObjects = dialog.getSelectedObjects();

		// nothing was selected
		if (selectedObjects == null) {
			return;
		}
		for (Object output : selectedObjects) {
			// A filter reference is swapped for its target when its subsystem configuration
			// supports drop-in filters. Any selection that is still not an IRemoteFile is skipped.
			if (output instanceof ISystemFilterReference) {
				ISystemFilterReference ref = (ISystemFilterReference) output;
				ISubSystem targetSubSystem = ref.getSubSystem();
				ISubSystemConfiguration factory = targetSubSystem.getSubSystemConfiguration();
				if (factory.supportsDropInFilters()) {
					output = targetSubSystem.getTargetForFilter(ref);
				}
			}
			String folderName = null;
			if (output instanceof IRemoteFile) {
				IRemoteFile rmtFile = (IRemoteFile)output;
				folderName = rmtFile.getAbsolutePath();
			}
			if (folderName != null) {
				boolean duplicate = false;
				// Duplicates are found by exact string match, so a file chosen again is not listed
				// twice.
				for (String item : exeList.getItems()) {
					if (item.equals(folderName)) {
						duplicate = true;
						break;
					}
				}
				if (!duplicate) {
					exeList.add(folderName);
				}
			}
		}
	}

	/**
	 * Find is offered only when the build context's host equals the runtime host.
	 */
	private boolean canPreFillExecutables() {
		IHost buildHost = infoProvider.getBuildContext().getHost();
		IHost runtimeHost = infoProvider.getRuntimeHost();
		return runtimeHost.equals(buildHost);
	}

	/**
	 * Runs the search forked and cancelable in the wizard container. The callback hands the result
	 * to updateExecutablesList through syncExec, so the list changes on the UI thread. Failures
	 * and cancellation are logged.
	 */
	private void preFillExecutables() {

		FindExecutablesRunnable runnable = new FindExecutablesRunnable(getShell(), infoProvider);

		runnable.setCallback(new FindExecutablesRunnable.Callback() {
			@Override
			public void done(final java.util.List<String> executables) {
				getShell().getDisplay().syncExec(new Runnable() {
					@Override
					public void run() {
						updateExecutablesList(executables);
					}
				});
			}
		});

		try {
			this.getWizard().getContainer().run(true, true, runnable);
		} catch (InvocationTargetException e) {
			Activator.logError(e.getMessage(), e);
		} catch (InterruptedException e) {
			Activator.logError(e.getMessage(), e);
		}
	}

	/**
	 * Keeps the current entries and their order and appends found paths that were not listed
	 * before the merge. For example, with [a, b] listed and [b, c] found, the list becomes [a, b,
	 * c].
	 */
	private void updateExecutablesList(java.util.List<String> executables) {
		//Combine the found list with the wizard list.  
	    //First get all the values in the wizard list
	    Set<String> existing = new HashSet<String>(Arrays.asList(executablesList.getItems())); 
	    //Now add any found values that aren't already there
        for (String e : executables) {
        	if (!existing.contains(e)) {
				executablesList.add(e);
			}
        }
	}

	/**
	 * Callback when page is displayed.
	 */
	@Override
	public void pageChanged(PageChangedEvent event) {
		// Only this page's own activation triggers a refresh; changes to other pages are ignored.
		if (event.getSelectedPage() == this) {
			IHost runtimeHost = infoProvider.getRuntimeHost();
			// The host must be IAdaptable. Its view adapter supplies the icon, and the created
			// image is disposed together with the label.
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) ((IAdaptable) runtimeHost).getAdapter(ISystemViewElementAdapter.class);
			if (adapter != null) {
				ImageDescriptor imageDescriptor = adapter.getImageDescriptor(runtimeHost);
				if (imageDescriptor != null) {
					Image image = imageDescriptor.createImage();
					hostLabel.setImage(image);
					hostLabel.addDisposeListener(new ResourceDisposeListener(image));
				}
			}
			hostLabel.setText(runtimeHost.getAliasName());
			hostLabel.getParent().layout();

			findButton.setEnabled(canPreFillExecutables());
		}
	}

	private void initializeList(List list, java.util.List<String> values) {
		for (String s : values) {
			list.add(s);
		}
	}

	/**
	 * True only when at least one executable is listed; shared libraries may stay empty.
	 */
	public boolean canFinish() {
		if (executablesList.getItemCount() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Clears the message and marks the page complete, returning true in every case.
	 */
	private boolean validatePage() {
		setMessage(""); //$NON-NLS-1$
		setPageComplete(true);
		return true;
	}

	/**
	 * Reads the SWT widget, so callers must be on the UI thread; ConfigureSessionWizard calls it
	 * through syncExec.
	 */
	public String[] getExecutables() {
		return executablesList.getItems();
	}

	public String[] getSharedLibraries() {
		return sharedLibsList.getItems();
	}

	/**
	 * Supplies the page's hosts, starting lists and browse path. getInitialBrowsePath may return
	 * null to skip preselection in the file dialog.
	 */
	public interface IInfoProvider {
		IHost getRuntimeHost();

		IRemoteContext getBuildContext();

		java.util.List<String> getInitialExecutables();

		java.util.List<String> getInitialSharedLibraries();

		String getInitialBrowsePath();
	}
}
