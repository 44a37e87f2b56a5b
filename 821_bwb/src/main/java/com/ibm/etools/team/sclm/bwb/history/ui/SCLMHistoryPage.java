/*
 * Shows the SCLM version history of a workspace file or SclmMember in a table inside the Team
 * history view. inputSet picks the input, wraps it in an SCLMFileHistory and hands it to a single
 * reusable background job. The job refreshes the history off the UI thread, then sets it as the
 * table input on the UI thread. The content provider caches the revisions array until the input
 * changes. createControl must run before inputSet, since both inputSet and the job use
 * tableViewer. The five context-menu actions follow the table selection and hold this page, which
 * RecoverVersionAction uses to call refresh after a recovery.
 */
package com.ibm.etools.team.sclm.bwb.history.ui;

import com.ibm.etools.team.sclm.bwb.history.SCLMFileHistory;
import com.ibm.etools.team.sclm.bwb.history.SCLMFileRevision;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.provider.SCLMProvider;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.team.core.RepositoryProvider;
import org.eclipse.team.internal.ui.Utils;
import org.eclipse.team.ui.history.HistoryPage;
import org.eclipse.team.ui.history.IHistoryPageSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PlatformUI;

public class SCLMHistoryPage extends HistoryPage {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private SCLMFileHistory fileHistory;
	/**
	 * Cache filled by getElements and cleared by inputChanged, so one fetch from the history
	 * serves repeated viewer refreshes.
	 */
	private SCLMFileRevision[] revisions;
	private IFile file;
	private SclmMember member;
	private TableViewer tableViewer;
	private RefreshFileHistory refreshFileHistory;
	/**
	 * Read by the refresh job; when true, the job returns without fetching.
	 */
	private boolean shutdown = false;
	private Composite localComposite;
	private HistoryViewProvider historyViewProvider;
	private OpenRevisionAction openRevisionAction;
	private CompareVersionAction compareVersionAction;
	private RecoverVersionAction recoverVersionAction;
	private DeleteVersionAction deleteVersionAction;
	private OpenVersionInformationAction openInfoAction;
	
	/**
	 * Background job that fetches revisions; refreshHistory reuses one instance of it.
	 */
	private class RefreshFileHistory extends Job {
		SCLMFileHistory fileHistory;
		public RefreshFileHistory() {
			super(NLS.getString("SCLM.VersionFetch"));
		}
		public void setFileHistory(SCLMFileHistory fileHistory) {
			this.fileHistory = fileHistory;
		}
		public IStatus run(IProgressMonitor monitor) {
			IStatus status = Status.OK_STATUS;
			if (fileHistory != null && !shutdown) {
				// Fetches on the job's worker thread so the UI does not block. The table is
				// touched only in the posted runnable, since SWT widgets must be used on the UI
				// thread.
				fileHistory.refresh(monitor);
				Utils.asyncExec(new Runnable() {
					public void run() {
						tableViewer.setInput(fileHistory);
					}
				}, tableViewer);
			}
			return status;
		}
	}

	public boolean inputSet() {
		// A file input wins. The member is looked up only when the input is not an IFile, and with
		// neither the page rejects the input.
		file = getFile();
		if (file == null) {
			member = getMember();
			if (member == null) {
				return false;
			}
		}
		// Clears the table, and through inputChanged the cached revisions, so old rows are not
		// shown while the new history is fetched.
		tableViewer.setInput(null);
		if (file != null) {
			fileHistory = new SCLMFileHistory(file);
		} else {
			fileHistory = new SCLMFileHistory(member);
		}
		refreshHistory();
		return true;
	}
	
	/**
	 * Returns null when the page site has no part; the result is passed to Utils.schedule.
	 */
	private IWorkbenchPartSite getWorkbenchSite(IHistoryPageSite parentSite) {
		IWorkbenchPart part = parentSite.getPart();
		if (part != null) {
			return part.getSite();
		}
		return null;	
	}
	
	private IFile getFile() {
		Object obj = getInput();
		if (obj instanceof IFile) {
			return (IFile)obj;
		}
		return null;
	}
	
	private SclmMember getMember() {
		Object obj = getInput();
		if (obj instanceof SclmMember) {
			return (SclmMember)obj;
		}
		return null;
	}

	public void createControl(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.showHistory");
		localComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		localComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessVerticalSpace = true;
		localComposite.setLayoutData(data);
		// The table must exist before addActions, which attaches listeners and a menu to it.
		tableViewer = createTable(localComposite);
		addActions();
	}
	
	private void addActions() {
		openRevisionAction = new OpenRevisionAction(NLS.getString("SCLM.Browse"));
		// Each action gets its own listener that forwards the current table selection, so its
		// enablement tracks every click. setPage lets the action reach this page.
		tableViewer.getTable().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				openRevisionAction.selectionChanged((IStructuredSelection) tableViewer.getSelection());
			}});
		openRevisionAction.setPage(this);
		
		compareVersionAction = new CompareVersionAction(NLS.getString("SCLM.Compare"));
		tableViewer.getTable().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				compareVersionAction.selectionChanged((IStructuredSelection) tableViewer.getSelection());
			}});
		compareVersionAction.setPage(this);

		openInfoAction = new OpenVersionInformationAction(NLS.getString("SCLM.VersionBrowse"));
		tableViewer.getTable().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				openInfoAction.selectionChanged((IStructuredSelection) tableViewer.getSelection());
			}});
		openInfoAction.setPage(this);
		
		recoverVersionAction = new RecoverVersionAction(NLS.getString("SCLM.VersionRecover"));
		tableViewer.getTable().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				recoverVersionAction.selectionChanged((IStructuredSelection) tableViewer.getSelection());
			}});
		recoverVersionAction.setPage(this);

		deleteVersionAction = new DeleteVersionAction(NLS.getString("SCLM.VersionDelete"));
		tableViewer.getTable().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deleteVersionAction.selectionChanged((IStructuredSelection) tableViewer.getSelection());
			}});
		deleteVersionAction.setPage(this);

		MenuManager menuMgr = new MenuManager();
		Menu menu = menuMgr.createContextMenu(tableViewer.getTable());
		menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager menuMgr) {
         		menuMgr.add(new Separator("group.file")); //$NON-NLS-1$
         		menuMgr.add(openRevisionAction);
				menuMgr.add(compareVersionAction);
				menuMgr.add(openInfoAction);
         		menuMgr.add(new Separator("group.file")); //$NON-NLS-1$
				menuMgr.add(recoverVersionAction);
				menuMgr.add(deleteVersionAction);
            }
        });
        // The menu is emptied before each showing, so the listener rebuilds it with the current
        // actions; without this, items would pile up on each open.
        menuMgr.setRemoveAllWhenShown(true);
        tableViewer.getTable().setMenu(menu);
	}
	
	private TableViewer createTable(Composite parent) {
		historyViewProvider = new HistoryViewProvider();
		TableViewer viewer = historyViewProvider.createTable(parent);
		viewer.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				// Example: the first paint after setInput(history) finds revisions null, reads
				// history.getFileRevisions() and caches the result. Later calls return the cache
				// until inputChanged resets it.
				if (revisions != null) return revisions;
				SCLMFileHistory fileHistory = (SCLMFileHistory)inputElement;
				revisions = (SCLMFileRevision[]) fileHistory.getFileRevisions();
				return revisions;
		   }
			public void dispose() {
				//Nothing to dispose
			}
			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
				revisions = null;
			}
		});
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent dce) {
				// A double-click pushes its own selection into the open action before running it,
				// so it does not depend on the table's selection listener having fired first.
				openRevisionAction.selectionChanged((IStructuredSelection) dce.getSelection());
				openRevisionAction.run();
			}
		});
		return viewer;
	}

	public Control getControl() {
		return localComposite;
	}

	public void setFocus() {
		localComposite.setFocus();
	}

	public String getDescription() {
		// Full path for a file, long name for a member, and an empty string before any input is
		// set.
		if (file != null) return file.getFullPath().toString();
		if (member != null) return member.getLongName();
		return ""; //$NON-NLS-1$
	}

	public String getName() {
		// Short counterparts of the getDescription values.
		if (file != null) return file.getName();
		if (member != null) return member.getShortName();
		return ""; //$NON-NLS-1$
	}

	/**
	 * Accepts only an IFile whose project is mapped to SCLMProvider; an SclmMember or a folder
	 * returns false here.
	 */
	public boolean isValidInput(Object object) {
		if (object instanceof IResource) {
			if(((IResource) object).getType() == IResource.FILE){ 
				RepositoryProvider provider = RepositoryProvider.getProvider(((IFile)object).getProject());
				if(provider != null){
					if (provider instanceof SCLMProvider) return true;			
				} 
			} 
		} 
		return false;
	}

	public void refresh() {
		refreshHistory();
	}
	
	private void refreshHistory() {
		if(refreshFileHistory == null) {
			refreshFileHistory = new RefreshFileHistory();
		}
		// Any state other than NONE (waiting, sleeping or running) means an earlier fetch is
		// pending. That fetch is cancelled before the job is pointed at the current history and
		// scheduled again.
		if(refreshFileHistory.getState() != Job.NONE) {
			refreshFileHistory.cancel();
		}
		refreshFileHistory.setFileHistory(fileHistory);
		IHistoryPageSite parentSite = getHistoryPageSite();
		Utils.schedule(refreshFileHistory, getWorkbenchSite(parentSite));
	}

	/**
	 * No adapters are offered for this page.
	 */
	public Object getAdapter(Class adapter) {
		return null;
	}

}
