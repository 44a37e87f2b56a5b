/*
 * Shows a modal, resizable dialog for choosing the replacement text for one broken link or a group
 * of them, and returns the result through getFixedLink and getExtraPath after OK. createDialogArea
 * builds all widgets first and only then attaches listeners, so preselecting the first suggestion
 * fills the text box without firing them. The text box and the sorted suggestion list are linked
 * both ways: selecting a list entry writes its resolved name into the text and stores its extra
 * path info, and each edit of the text selects the matching entry or clears the selection. The
 * Browse dropdown opens a menu whose File, Servlet and Class choices open pickers that write their
 * result into the same text box.
 */
package com.ibm.etools.linksfixup.ui;

import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksfixup.Candidate;
import com.ibm.etools.linksfixup.LinkFixupUtil;
import com.ibm.etools.linksfixup.Logger;
import com.ibm.etools.linksfixup.SuggestionManager;
import com.ibm.etools.linksfixup.nls.ResourceHandler;
import com.ibm.etools.linksfixup.ui.providers.SugListContentProvider;
import com.ibm.etools.linksfixup.ui.providers.SugListLabelProvider;

import java.util.EventObject;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class SuggestionsDialog extends Dialog
{

	/**
	 * Candidate whose broken link is being fixed, either a single link or a group as told by
	 * isGroup; it is also the input of the suggestion list viewer.
	 */
	protected Candidate canidate;
	protected org.eclipse.jface.viewers.TableViewer tView;
	// SuggestionGroup
	protected org.eclipse.swt.widgets.Label fSug; // suggestion text
	protected org.eclipse.swt.widgets.Label fFixup; // fixup group text
	protected org.eclipse.swt.widgets.Label fBroken; // broken link label
	protected org.eclipse.swt.widgets.Text fSugText; // text box containing
													 // suggestion
	protected org.eclipse.swt.widgets.List fSugList; // list with suggestions
	protected DropdownButton fSelectRes; // work bench selection button
	/**
	 * Viewer over fSugList; its elements are SuggestionManager.Suggestion objects, and every
	 * lookup casts to that type.
	 */
	protected org.eclipse.jface.viewers.ListViewer lView; 
	/**
	 * Stays empty unless OK is pressed, since only okPressed copies the text box into it.
	 */
	protected String fixedLink = ""; //$NON-NLS-1$
	protected String extraPath; // extra path info belonging to the chosen
								// fixed link
	protected SuggestionModifyListener sugModListener;

	public SuggestionsDialog(Shell parentShell, Candidate c)
	{
		super(parentShell);
		// Adds title and close trim, resizing and application modality to whatever style the base
		// dialog already uses.
		int shellStyle = (getShellStyle() | SWT.DIALOG_TRIM | SWT.RESIZE
			| SWT.APPLICATION_MODAL);
		setShellStyle(shellStyle);
		canidate = c;
	}

	protected void okPressed()
	{
		// The text is read before super.okPressed closes the dialog, because the widget is gone
		// after that; callers read getFixedLink once open has returned.
		fixedLink = fSugText.getText();
		super.okPressed();
	}

	public String getFixedLink()
	{
		return fixedLink;
	}

	public String getExtraPath()
	{
		return extraPath;
	}

	/**
	 * Selects the first list entry whose resolved name equals the given text, or clears the
	 * selection when none does. It returns early when the entry already selected matches, which is
	 * the case right after a list click has written that entry into the text box, so an equal name
	 * further down cannot take the selection. Example: entries a.html and b.html with b.html
	 * selected; typing a.html selects index 0, and typing c.html deselects all.
	 */
	protected void updateSugBasedOnText(String abslink)
	{
		int index = -1;

		int selected = lView.getList().getSelectionIndex();
		if (selected != -1)
		{
			SuggestionManager.Suggestion sug = (SuggestionManager.Suggestion) lView
				.getElementAt(selected);
			String res = sug.resolvedName;
			if (abslink.equals(res))
			{ 
				return;
			}
		}
		for (int i = 0; i < lView.getList().getItemCount();i++)
		{
			SuggestionManager.Suggestion sug = (SuggestionManager.Suggestion) lView
				.getElementAt(i);
			String res = sug.resolvedName;
			if (abslink.equals(res))
			{
				index = i;
				break;
			}
		}

		if (index > -1)
		{
			lView.getList().setSelection(index);
		}
		else
		{
			// Deselecting raises no selection event, so extraPath keeps the value of the last
			// suggestion or file chosen.
			lView.getList().deselectAll();
		}
	}

	/**
	 * Keeps the suggestion list selection in step with the typed link.
	 */

	public class SuggestionModifyListener
		implements
			org.eclipse.swt.events.ModifyListener
	{
		boolean updateCanidateStatus = false;

		public SuggestionModifyListener(boolean updateCanidateStatus)
		{

			this.updateCanidateStatus = updateCanidateStatus;

		}

		/**
		 * Runs on every change to the text box, whether the user typed it or a list selection or
		 * browse dialog set it.
		 */
		public void modifyText(org.eclipse.swt.events.ModifyEvent e)
		{
			Text t = (Text) e.getSource();
			String fixedlink = t.getText();
			updateSugBasedOnText(fixedlink);

		}

	}

	/**
	 * Lays out in one column, top to bottom: the broken-link label, a caption, the text box with
	 * the Browse button beside it, a caption and the suggestion list. It then preselects the first
	 * suggestion in sorted order.
	 */
	private void createSuggestionGroup(Composite parent)
	{

		Composite suggestionGroup = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 2;
		suggestionGroup.setLayout(layout);
		GridData gdata = new GridData(GridData.FILL_BOTH);
		suggestionGroup.setLayoutData(gdata);

		fBroken = new Label(suggestionGroup, SWT.NONE);
		gdata = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING
			| GridData.FILL_HORIZONTAL);
		gdata.widthHint = 400;
		fBroken.setLayoutData(gdata);

		if (!canidate.isGroup())
		{
			Link link = canidate.getBrokenLink();
			if (link != null)
			{
				// When the broken link is null the label stays blank.
				fBroken.setText(NLS.bind(ResourceHandler.Broken_link___1, new Object[] {
				        link.getRawLink()} ));
			}
		}
		else
		{
			// A group's label is based on its first grouped candidate: the raw link when the group
			// holds one candidate, otherwise its doc-root-relative path. The group must not be
			// empty, because LinkedList.getFirst throws on an empty list.
			LinkedList group = canidate.getGroupedLinks();
			Candidate can = (Candidate) group.getFirst();
			Link link = can.getBrokenLink();
			if (link != null)
			{
				if (group.size() == 1)
				{
					fBroken.setText(NLS.bind(ResourceHandler.Broken_link___2, new Object[] { link
						.getRawLink() }));
				}
				else
				{
					String docRoot = LinkFixupUtil.getDocRootRelative(link);
					fBroken.setText(NLS.bind(ResourceHandler.Broken_link___3, new Object[] {docRoot} ));
				}
			}
		}

		fFixup = new Label(suggestionGroup, SWT.NONE);
		fFixup.setText(ResourceHandler.Fixed_link__3); 

		// Text + Browse Composite

		Composite textBrowse = new Composite(suggestionGroup, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		textBrowse.setLayout(layout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		textBrowse.setLayoutData(data);

		fSugText = new Text(textBrowse, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fSugText.setLayoutData(data);

		// Its listener, which opens the File/Servlet/Class menu, is attached later in
		// setupSuggestionGroupListeners.
		fSelectRes = new DropdownButton(textBrowse, SWT.PUSH);

		fSelectRes.setText(ResourceHandler.Browse____4 );
		fSug = new Label(suggestionGroup, SWT.NONE);
		fSug.setText(ResourceHandler.Suggestions__5 ); 

		fSugList = new List(suggestionGroup, SWT.BORDER | SWT.V_SCROLL
			| SWT.H_SCROLL);
		data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 400;
		data.heightHint = 400;
		fSugList.setLayoutData(data);

		lView = new org.eclipse.jface.viewers.ListViewer(fSugList);

		lView.setContentProvider(new SugListContentProvider());
		lView.setLabelProvider(new SugListLabelProvider());
		lView.setInput(canidate);
		// Setting the sorter after the input refreshes the viewer, so index 0 below is the first
		// entry in sorted order, not in the order the content provider returned.
		lView.setSorter(new SuggestionSorter());

		List list = lView.getList();
		// With no suggestions the text box stays empty and extraPath stays null.
		if (list.getItemCount() > 0)
		{
			lView.getList().setSelection(0);

			SuggestionManager.Suggestion sug = (SuggestionManager.Suggestion) lView
				.getElementAt(0);
			String suggestion = sug.resolvedName;
			extraPath = sug.extraPathInfo;
			// No listeners are attached yet, so this setText does not run updateSugBasedOnText.
			fSugText.setText(suggestion);
		}
	}

	/**
	 * Opens the JDT type picker scoped to the Java project of the first candidate's broken link,
	 * or to the whole workspace when that link has no project. It writes the chosen type's fully
	 * qualified name into the text box and leaves extraPath unchanged. A JavaModelException from
	 * creating the picker is only logged.
	 */
	void browseClass()
	{
		IJavaSearchScope scope = null;
		org.eclipse.core.resources.IProject project = null;
		Iterator iter = canidate.getIterator();
		Candidate c = (Candidate) iter.next();
		Link link = c.getBrokenLink();
		project = link.getContainerProject();
		if (project != null)
		{
			scope = SearchEngine.createJavaSearchScope(new IJavaElement[]
			{ JavaCore.create(project) });
		}
		else
		{
			scope = SearchEngine.createWorkspaceScope();
		}
		try
		{
			// Single selection with an empty initial filter, so only result[0] is ever used.
			SelectionDialog dialog = JavaUI.createTypeDialog(getShell(),
				new ProgressMonitorDialog(getShell()),
				scope, 256, false,
				""); 
			dialog.setTitle(ResourceHandler.Select_Class_6);
			dialog.setMessage(ResourceHandler.Select_class_to_link_to__7);
			int retVal = dialog.open();
			if (retVal == dialog.OK)
			{
				Object[] result = dialog.getResult();
				if (result != null && result.length > 0)
				{
					IType type = (IType) result[0];
					if (type != null)
					{
						String name = type.getFullyQualifiedName();
						fSugText.setText(name);
					}
				}
			}
		}
		catch (JavaModelException e)
		{
			Logger.logException(e);
		}
	}

	/**
	 * Opens LinkServletDialog for the project of the first candidate's broken link and, on OK,
	 * writes the returned servlet mapping into the text box. Nothing opens when there is no
	 * candidate or the link is null, and a null mapping leaves the text as it was; extraPath is
	 * not touched.
	 */
	void browseServlets()
	{
		IProject webProject = null;
		Iterator iter = canidate.getIterator();
		Candidate c = null;
		if (iter.hasNext())
		{
			c = (Candidate) iter.next();
			//this gets a broken link from the candidate
			Link link = c.getBrokenLink();
			if (link != null)
			{
				//create a project object for the link object
				webProject = link.getContainerProject();
				LinkServletDialog lsd = new LinkServletDialog(getShell(),
					webProject);
				int retVal = lsd.open();
				if (retVal == lsd.OK)
				{
					//this method returns the servlet mapping selected from the
					// dialog
					String servletMapping = lsd.getServletMapping();
					if (servletMapping != null)
					{
						fSugText.setText(servletMapping);
					}
				}
			}
		}
	}

	/**
	 * Lets the user pick a workspace resource, filtered by WebFileViewerFilter, and turns its
	 * filesystem location into a link relative to the broken link. The filter is limited to the
	 * link's own project unless the link is server-context-root sensitive. A group uses its first
	 * candidate's link and falls back to an unrestricted filter when that link is null, while a
	 * single candidate with no link gets no filter at all.
	 */
	void browseFile()
	{
		WorkbenchLabelProvider provider = new WorkbenchLabelProvider();
		ITreeContentProvider contentprovider = new WorkbenchContentProvider();
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
			getShell(), provider, contentprovider);
		dialog.setMessage(ResourceHandler.Pick_a_resource_to_link_to__8);
		dialog.setTitle( ResourceHandler.Select_Workbench_Resource_9);
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());

		if (!canidate.isGroup())
		{
			Link link = canidate.getBrokenLink();
			if (link != null)
			{//filter the choice to web content, based on the project the
				// link lives in.
				dialog
					.addFilter(new WebFileViewerFilter(
						!link.isServerContextRootSensitive(), link
							.getContainerProject()));

			}
		}
		else
		{
			Candidate first = (Candidate) canidate.getGroupedLinks().get(0);
			Link link = first.getBrokenLink();
			if (link != null)
			{//filter the choice to web content, based on the project the
				// link lives in.
				dialog
					.addFilter(new WebFileViewerFilter(
						!link.isServerContextRootSensitive(), link
							.getContainerProject()));

			}
			else
			{
				dialog.addFilter(new WebFileViewerFilter(false, null));
			}

		}

		int retVal = dialog.open();
		if (retVal == dialog.OK)
		{
			Object[] o = dialog.getResult();
			if (o[0] instanceof IResource)
			{
				// Absolute filesystem location of the chosen resource, not its workspace path.
				String absPath = ((IResource) o[0]).getLocation().toString();
				// getFixedUpLinkForAbsolutePath fills this buffer with extra path info, which
				// becomes extraPath. It stays empty in the makeResourceAbsLink branch, so
				// extraPath is then an empty string.
				StringBuffer extra = new StringBuffer();
				String resolved;

				if (!canidate.isGroup())
				{
					resolved = LinkFixupUtil.getFixedUpLinkForAbsolutePath(
						canidate.getBrokenLink(), absPath,
						1, canidate, extra);
				}
				else if (canidate.getGroupedLinks().size() > 0)
				{
					Candidate first = (Candidate) canidate.getGroupedLinks()
						.get(0);
					resolved = LinkFixupUtil.getFixedUpLinkForAbsolutePath(
						first.getBrokenLink(), absPath,
						1, first, extra);
				}
				else
				{
					// With an empty group there is no broken link to resolve against, so the
					// resource's own absolute link is used.
					resolved = LinkFixupUtil.makeResourceAbsLink((IResource) o[0]);
				}
				extraPath = extra.toString();
				fSugText.setText(resolved);
			}
		}
	}

	/**
	 * Builds a new popup menu on each press, with File, Servlet and Class items that call the
	 * matching browse method.
	 */
	void browseSelected()
	{

		Menu menu = new Menu(fSelectRes);

		org.eclipse.swt.widgets.MenuItem menuItem = new org.eclipse.swt.widgets.MenuItem(
			menu, SWT.PUSH);
		menuItem.setText(ResourceHandler.File____10 );
		menuItem.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(org.eclipse.swt.events.SelectionEvent e)
			{
				browseFile();
			}
		});

		menuItem = new org.eclipse.swt.widgets.MenuItem(menu, SWT.PUSH);
		menuItem.setText(ResourceHandler.Servlet____11);
		menuItem.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(org.eclipse.swt.events.SelectionEvent e)
			{
				browseServlets();
			}
		});

		menuItem = new org.eclipse.swt.widgets.MenuItem(menu, SWT.PUSH);
		menuItem.setText(ResourceHandler.Class____12);
		menuItem.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(org.eclipse.swt.events.SelectionEvent e)
			{
				browseClass();
			}
		});

		// Places the menu just below the button. The location is relative to the parent, so the
		// height is added first and the point is then converted to display coordinates. Example: a
		// button at (300, 10) with height 25, in a parent whose origin is at (100, 200) on screen,
		// gives a menu at (400, 235).
		Point ptBrowse = fSelectRes.getLocation();
		Rectangle rcBrowse = fSelectRes.getBounds();
		ptBrowse.y += rcBrowse.height;
		ptBrowse = fSelectRes.getParent().toDisplay(ptBrowse);

		menu.setLocation(ptBrowse.x, ptBrowse.y);
		menu.setVisible(true);

	}

	private void setupSuggestionGroupListeners()
	{
		fSelectRes
			.addDropdownButtonEventListener(new DropdownButtonEventListener(){
				public void dropdownButtonSelected(EventObject evt)
				{
					browseSelected();
				}
			});

		sugModListener = new SuggestionModifyListener(false);
		fSugText.addModifyListener(sugModListener);
		// A list selection writes into the text box, which fires the modify listener.
		// updateSugBasedOnText then sees that the selected entry already matches and leaves the
		// selection alone, so the two listeners do not feed each other.
		lView
			.addSelectionChangedListener(new org.eclipse.jface.viewers.ISelectionChangedListener(){

				public void selectionChanged(
					org.eclipse.jface.viewers.SelectionChangedEvent e)
				{
					IStructuredSelection listselect = (IStructuredSelection) e
						.getSelection();
					// Empty selections leave both the text and extraPath unchanged.
					if (listselect != null && !listselect.isEmpty())
					{
						SuggestionManager.Suggestion sug = (SuggestionManager.Suggestion) listselect
							.getFirstElement();
						String suggestion = sug.resolvedName;
						extraPath = sug.extraPathInfo;
						fSugText.setText(suggestion);
					}

				}
			});
	}

	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		shell.setText(ResourceHandler.Suggestions_13);
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite p = (Composite) super.createDialogArea(parent);

		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(p, "com.ibm.etools.links.fixup.lnkut0004"); //$NON-NLS-1$

		// The widgets must exist before listeners are attached, because
		// setupSuggestionGroupListeners uses fSelectRes, fSugText and lView.
		createSuggestionGroup(p);
		setupSuggestionGroupListeners();
		return p;
	}

}
