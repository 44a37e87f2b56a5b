/*
 * Gathers what is needed to build an ARCHDEF member: a member name, a project type and a table of
 * referenced members, which are turned into text blocks. The table model, archdefRefs, holds
 * six-slot rows: short name, type, include type, long name, an ArchdefMemberInfo, and an IFile. A
 * row filled from the workspace has only the IFile, and a row added through the Add dialogs has
 * only the info object. finish validates the name, rejects a PROM entry for Java-type projects and
 * saves the name history. getHeaderLine, getProjDetails, getArchdefRefs and getIDEDetails then
 * render the header, the project-type block and the two kinds of rows.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.operations.ProjectStsOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.ArchdefMemberInfo;
import com.ibm.etools.team.sclm.bwb.util.CreateArchdefFile;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberNameVerifier;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.TableMng;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;

public class ArchdefNamePage extends SCLMPage {

	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Type codes held in projectType. Each one selects a different OUT1 line in getProjDetails,
	 * and finish treats every code except NON_JAVA_PROJECT as Java, which turns on the PROM check.
	 */
	public static final int JAVA_PROJECT = 0;
	public static final int WEB_PROJECT = 1;
	public static final int EJB_PROJECT = 2;
	public static final int EAR_PROJECT = 3;
	public static final int NON_JAVA_PROJECT = 4;

	/**
	 * The default matches the radio button that createProjectTypesComposite selects at start-up.
	 * After that, only the radio listeners change it.
	 */
	private int projectType = JAVA_PROJECT;

	private Combo archdefNameCombo;

	/**
	 * Set only when validateArchdefName accepts the text, so it stays null until a valid name has
	 * been typed or finish has succeeded.
	 */
	private String archdefName;

	/**
	 * Key under which the combo's history is stored in the dialog settings, and from which it is
	 * read back when the combo is built.
	 */
	private final String ARCHDEF_NAME_COMBO = "archdefCombo";

	/**
	 * Shared by the viewer, the Add and Remove buttons, memberExists, promExists and both render
	 * methods. Remove All swaps in a new list, so code that wants the current rows must read this
	 * field each time rather than keep a reference.
	 */
	private ArrayList<ArrayList> archdefRefs;

	private TableViewer viewer;

	private Table table;

	private IProject project;

	public ArchdefNamePage(IProject project) {
		super(ArchdefNamePage.class.getName(), null, null);
		setTitle(NLS.getString("ArchdefNamePage.Title"));
		setDescription(NLS.getString("ArchdefNamePage.Description"));
		this.project = project;
		this.archdefRefs = new ArrayList<ArrayList>();
	}

	/**
	 * The reference group is built last. Building it also walks the project, so the table already
	 * holds the workspace members when the page first appears.
	 */
	public void createControl(Composite parent) {

		Composite mainComposite = createComposite(parent, 1);

		// Create the Archdef Name group and the field group.
		Group archdefNameGroup = createGroup(mainComposite, 1,
				NLS.getString("SCLM.ArchdefDetails"));
		createArchdefNameComposite(archdefNameGroup);

		// Create the Project Radio button group and the field group.
		Group projTypeGroup = createGroup(mainComposite, 1, NLS
				.getString("SCLM.ProjType"));
		createProjectTypesComposite(projTypeGroup);

		// Create the Archdef references set group.
		Group archdefRefGroup = createGroup(mainComposite, 1, NLS
				.getString("SCLM.ArchdefRefDetails"));
		createArchdefRefComposite(archdefRefGroup);

		setControl(mainComposite);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.team.sclm.bwb.cshelp.Archdef_Name");

	}

	/**
	 * Creates the Archdef name.
	 * 
	 * @param parent The parent composite.
	 */
	private void createArchdefNameComposite(Composite parent) {

		Composite composite = createComposite(parent, 2);

		createLabel(composite, NLS.getString("SCLM.ArchdefName"));

		archdefNameCombo = createEditableCombo(composite,
				SCLMTeamConstants.EightCharWidthHint, true);
		// Eight characters is the member-name width. The MemberNameVerifier added below filters
		// individual keystrokes on top of this limit.
		archdefNameCombo.setTextLimit(8);
		archdefNameCombo.setItems(getStoredValues(ARCHDEF_NAME_COMBO));

		archdefNameCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Revalidating on every edit shows or clears the error message right away. It also
				// means archdefName always holds the last accepted value.
				validateArchdefName();
			}
		});

		archdefNameCombo.addVerifyListener(new MemberNameVerifier());

	}

	/**
	 * Creates the Project Types composite.
	 * 
	 * @param composite The composite to contain the radio button group.
	 */
	private void createProjectTypesComposite(Composite composite) {

		Composite buttonsComposite = createComposite(composite, 10);

		final Button javaProjButton = createRadioButton(buttonsComposite,
				NLS.getString("SCLM.JavaProj"), 2);
		javaProjButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// SWT sends a selection event to the radio button being deselected as well as the
				// one being selected, so only the button that is now selected updates projectType.
				if (javaProjButton.getSelection())
					projectType = JAVA_PROJECT;
			}
		});

		final Button webProjButton = createRadioButton(buttonsComposite,
				NLS.getString("SCLM.WebProj"), 2);
		webProjButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (webProjButton.getSelection())
					projectType = WEB_PROJECT;
			}
		});

		final Button ejbProjButton = createRadioButton(buttonsComposite,
				NLS.getString("SCLM.EjbProj"), 2);
		ejbProjButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (ejbProjButton.getSelection())
					projectType = EJB_PROJECT;
			}
		});

		final Button earProjButton = createRadioButton(buttonsComposite,
				NLS.getString("SCLM.EarProj"), 2);
		earProjButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (earProjButton.getSelection())
					projectType = EAR_PROJECT;
			}
		});

		final Button nonJavaProjButton = createRadioButton(buttonsComposite,
				NLS.getString("SCLM.NonJavaProj"), 2);
		nonJavaProjButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (nonJavaProjButton.getSelection())
					projectType = NON_JAVA_PROJECT;
			}
		});

		// setSelection does not fire a selection event, so projectType is assigned directly to
		// match the button shown as checked.
		javaProjButton.setSelection(true);
		projectType = JAVA_PROJECT;
	}

	/**
	 * Creates the Archdef references sub page.
	 * 
	 * @param parent The parent composite.
	 */
	private void createArchdefRefComposite(Composite parent) {

		Composite tableComposite = createComposite(parent, 1);

		table = createTable(tableComposite, 8);

		// Only four columns are defined, although each row has six slots; slots 4 and 5 only
		// record where the row came from.
		createTableColumn(table, 0, NLS.getString("SCLM.MemName"), 100);
		createTableColumn(table, 1, NLS.getString("SCLM.Type"), 100);
		createTableColumn(table, 2, NLS.getString("SCLM.IncldType"), 100);
		createTableColumn(table, 3, NLS.getString("SCLM.LongName"), 300);

		viewer = new TableViewer(table);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new TableMng());
		// The viewer is bound to the list instance itself. Adding or removing rows in place
		// therefore needs only a refresh, but replacing the list needs a new setInput.
		viewer.setInput(archdefRefs);

		prePopulateWithIDEInfo(project);
		viewer.refresh();

		Composite buttonsComposite = createComposite(parent, 3);
		buttonsComposite.setLayout(new FillLayout());

		Button addButton = new Button(buttonsComposite, SWT.PUSH);
		addButton.setText(NLS.getString("SCLM.Add"));

		addButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				String projName = PrptyMng.getPersistentProperty(project
						.getProject(), PrptyMng.QprojectName);
				String projDef = PrptyMng.getPersistentProperty(project
						.getProject(), PrptyMng.Qprojdef);
				String devGrp = PrptyMng.getPersistentProperty(project,
						PrptyMng.QdevGroup);

				SCLMFiltersPage page = new SCLMFiltersPage(project.getProject(),
						true);
				SCLMDialog dialog = new SCLMDialog(getShell(), page);

				// Cancelling either the filter dialog or the selection dialog leaves the table
				// unchanged.
				if (dialog.open() != Window.OK)
					return;

				ProjectStsOperation operation = new ProjectStsOperation(
						projName, projDef, devGrp, page.getGroupFilter(), page
								.getTypeFilter(), page.getMemberFilter(), page
								.getLanguageFilter(), page
								.getAuthorityCodeFilter(), page
								.getChangeCodeFilter(), page.getArchdef(), page
								.getArchdefGroup(), page.getArchdefType(),
						SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(
								project));

				// Execute the Project Listing operation.
				if (!executeOperation(operation))
					return;

				MemberInfoParser parser = new MemberInfoParser(
						operation.getProjectListing(), true, operation
								.getHostMajorVersion());
				parser.removeBuildMapInfo();

				MemberSelectionPage selectionPage = new MemberSelectionPage(
						parser);
				SCLMDialog selectionDialog = new SCLMDialog(getShell(),
						selectionPage);
				if (selectionDialog.open() != Window.OK)
					return;

				ArrayList newItems = selectionPage.getSelectedItems();
				// memberExists compares only against rows that came from this dialog. Workspace
				// rows have no info object and never match, so the same member can appear once
				// from each source.
				for (int i = 0; i < newItems.size(); i++) {

					ArchdefMemberInfo info = (ArchdefMemberInfo) newItems
							.get(i);

					// Skip the information if it already exists.
					if (memberExists(info))
						continue;

					addNewItem(info);
				}

				viewer.setInput(archdefRefs);
			}
		});

		Button removeButton = new Button(buttonsComposite, SWT.PUSH);
		removeButton.setText(NLS.getString("SCLM.Remove"));

		removeButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// getSelectionIndex returns -1 when nothing is selected, and the bounds check
				// turns that into a no-op. One row is removed per click, and its table index
				// equals its list index because no sorter is set.
				int selectionIndex = table.getSelectionIndex();
				if (selectionIndex >= 0
						&& selectionIndex < archdefRefs.size()) {
					archdefRefs.remove(selectionIndex);
					viewer.refresh();
				}
			}
		});

		Button removeAllButton = new Button(buttonsComposite, SWT.PUSH);
		removeAllButton.setText(NLS.getString("SCLM.RemoveAll"));

		removeAllButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (MessageDialog.openConfirm(getShell(), NLS
						.getString("ArchdefContentsPage.DeleteAllTitle"), NLS
						.getString("ArchdefContentsPage.DeleteAllMsg"))) {
					// A fresh list is created instead of clearing the old one, so the viewer has
					// to be rebound to it.
					archdefRefs = new ArrayList<ArrayList>();
					viewer.setInput(archdefRefs);
					viewer.refresh();
				}
			}
		});
	}

	/**
	 * Recursively navigates through the project and prepopulates the Archdef
	 * refs table with information from the IDE.
	 */
	private void prePopulateWithIDEInfo(IResource resource) {

		// Each recursive call has its own try block. An exception while reading one file is logged
		// as a warning, and its sibling files are still visited. A failure in members() skips only
		// that folder's contents.
		try {

			if (resource instanceof IFile) {

				IFile file = (IFile) resource;

				// A file without a member property is not treated as an SCLM member and adds no
				// row.
				if (PrptyMng.getPersistentProperty(file, PrptyMng.Qmember)
						.length() == 0)
					return;

				ArrayList<Object> row = new ArrayList<Object>();
				row.add(0, PrptyMng.getPersistentProperty(file,
						PrptyMng.Qmember));
				row.add(1, PrptyMng.getPersistentProperty(file, PrptyMng.Qtype));
				// For example, a file whose language property is ARCHDEF gets INCL, and any other
				// language gets INCLD. This means workspace rows never carry PROM.
				row.add(2, PrptyMng.getPersistentProperty(file,
						PrptyMng.Qlanguage).equals("ARCHDEF") ? "INCL" : "INCLD");
				row.add(3, PrptyMng.getPersistentProperty(file,
						PrptyMng.QlongName));
				// A null info object together with a non-null IFile is what marks this as a
				// workspace row for getIDEDetails and memberExists.
				row.add(4, null);
				row.add(5, file);
				archdefRefs.add(row);

			} else if (resource instanceof IFolder) {

				IFolder folder = (IFolder) resource;
				IResource[] members = folder.members();
				for (int i = 0; i < members.length; i++)
					prePopulateWithIDEInfo(members[i]);

			} else if (resource instanceof IProject) {

				IProject proj = (IProject) resource;
				IResource[] members = proj.members();
				for (int i = 0; i < members.length; i++)
					prePopulateWithIDEInfo(members[i]);
			}

		} catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.WARNING, e.getMessage(), e);
		}
	}

	/**
	 * Checks if the member already exists in the table or not.
	 * 
	 * @param info The member Info object to be checked.
	 * @return true if it exists, false otherwise.
	 */
	private boolean memberExists(ArchdefMemberInfo info) {

		for (int i = 0; i < archdefRefs.size(); i++) {

			ArrayList tableRow = archdefRefs.get(i);
			// Slot 4 holds the info object that addNewItem stored.
			ArchdefMemberInfo currentInfo = (ArchdefMemberInfo) tableRow.get(4);

			/*
			 * The current Info will be null, if we are navigating through the
			 * row consisting of IDE Info.
			 */
			if (currentInfo != null && currentInfo.equals(info))
				return true;
		}

		return false;
	}

	/**
	 * Adds the given item to the table.
	 * 
	 * @param info The new Member information.
	 */
	private void addNewItem(ArchdefMemberInfo info) {

		ArrayList<Object> row = new ArrayList<Object>();
		// Slot 2 takes the member's header, and that is the value promExists tests for PROM.
		row.add(0, info.getShortName());
		row.add(1, info.getType());
		row.add(2, info.getHeader());

		// A blank long name falls back to the short name. For example, a long name of "   " with
		// short name ABC shows ABC in the long-name column.
		if (info.getLongName().trim().length() == 0)
			row.add(3, info.getShortName());
		else
			row.add(3, info.getLongName());

		row.add(4, info);
		row.add(5, null); // No IFile
		archdefRefs.add(row);
	}

	/**
	 * Validates the Archdef name.
	 */
	private boolean validateArchdefName() {

		// The text is normalised before it is checked; for example, " myArch " becomes MYARCH, and
		// that is the value stored.
		String value = archdefNameCombo.getText().trim().toUpperCase();

		if (!InputValidator.validateMemberName(value)) {
			setMessage(NLS.getString("ArchdefNamePage.NoNameSpecified"),
					ERROR);
			return false;
		}

		// Setting the message back to the page description clears any earlier error.
		setMessage(getDescription());
		archdefName = value;
		return true;
	}

	/**
	 * Returns the Archdef Name as entered by the user.
	 * 
	 * @return The archdef Name.
	 */
	public String getArchdefName() {
		return archdefName;
	}

	/**
	 * Calling this method would indicate the user wants to create the project.
	 * The parameters entered by the user are validated and stored.
	 * 
	 * @return true if the parameters are valid, false otherwise.
	 */
	public boolean finish() {

		// The checks run in order: the name first, then PROM for Java-type projects. The history
		// is saved only when both pass, so a rejected finish stores nothing.
		if (!validateArchdefName())
			return false;

		if (projectType != NON_JAVA_PROJECT) {
			if (promExists()) {
				setMessage(NLS.getString("ArchdefNamePage.JavaPromErr"),
						ERROR);
				return false;
			}
		}

		archdefName = archdefNameCombo.getText().trim().toUpperCase();
		// The combo's item list, after addText, is what gets persisted, and getStoredValues reads
		// it back the next time the page is built.
		addText(archdefNameCombo, true);
		getSettings().put(ARCHDEF_NAME_COMBO, archdefNameCombo.getItems());
		saveDialogSettings();
		return true;
	}

	/**
	 * Returns the File Header entry.
	 * 
	 * @return The File header.
	 */
	public String getHeaderLine() {

		// The date is formatted at call time in the default locale's medium style. The initial
		// capacity of 20 only sizes the first buffer, which grows as text is appended.
		StringBuffer st = new StringBuffer(20);
		st.append("*\n");
		st
				.append("* Initially generated on "
						+ DateFormat.getDateInstance(DateFormat.MEDIUM).format(
								new Date(System.currentTimeMillis()))
						+ " by SCLM DT V3 client\n");
		st.append("*\n");
		st.append(" LKED  J2EEOBJ            * J2EE Build translator\n");

		return st.toString();
	}

	/**
	 * Returns the Linktime Info entries for the Archdef refs.
	 * 
	 * @return The Linktime Info entries.
	 */
	public StringBuffer getArchdefRefs() {

		// Only rows added through the Add dialogs have an info object. Because each row has
		// exactly one of slot 4 or slot 5 set, this method and getIDEDetails together cover every
		// row exactly once.
		ArrayList<ArchdefMemberInfo> archdefMemberList = new ArrayList<ArchdefMemberInfo>();

		for (int i = 0; i < archdefRefs.size(); i++) {

			ArrayList row = (ArrayList) archdefRefs.get(i);

			ArchdefMemberInfo info = (ArchdefMemberInfo) row.get(4);

			// Include the information only if there is no IFile Object for it.
			if (info != null)
				archdefMemberList.add(info);
		}

		return CreateArchdefFile.createArchDef(archdefMemberList);
	}

	/**
	 * Returns the Linktime Info entries for the IDE Artifacts.
	 * 
	 * @return The Linktime Info entries.
	 */
	public StringBuffer getIDEDetails() {

		ArrayList<IFile> ideFileList = new ArrayList<IFile>();

		for (int i = 0; i < archdefRefs.size(); i++) {

			ArrayList row = (ArrayList) archdefRefs.get(i);

			IFile file = (IFile) row.get(5);

			// Include the information only if there is an IFile Object for it.
			if (file != null)
				ideFileList.add(file);
		}

		// The project is passed along with the files, so workspace rows are rendered against this
		// page's project.
		return CreateArchdefFile.createArchDef(ideFileList, project);
	}

	/**
	 * Returns the Project Type details.
	 */
	public StringBuffer getProjDetails() {

		// Example: archdefName MYAPP with WEB_PROJECT gives the SINC line for MYAPP (through
		// fillWithSpaces with width 9) plus J2EEBLD, then OUT1 with J2EEWAR, then LIST with
		// J2EELIST. A non-Java project instead gets two non-Java comment lines and returns before
		// the LIST line.
		StringBuffer st = new StringBuffer();
		st.append("*\n");
		st.append("* Build script and generated outputs\n");
		st.append("* \n");
		if (projectType == NON_JAVA_PROJECT)
			st.append("* Non Java Project\n");
		else {
			st.append(" SINC  "
					+ CreateArchdefFile.fillWithSpaces(archdefName, 9)
					+ "J2EEBLD\n");
		}

		if (projectType == JAVA_PROJECT || projectType == EJB_PROJECT)
			st.append(" OUT1  *        J2EEJAR\n");
		else if (projectType == WEB_PROJECT)
			st.append(" OUT1  *        J2EEWAR\n");
		else if (projectType == EAR_PROJECT)
			st.append(" OUT1  *        J2EEEAR\n");
		else { // NON_JAVA PROJECT
			st.append("* Non Java project\n");
			return st;
		}

		st.append(" LIST  *        J2EELIST\n");

		return st;
	}

	/**
	 * Checks if a PROM exists in the References to be included.
	 */
	private boolean promExists() {

		for (int i = 0; i < archdefRefs.size(); i++) {

			ArrayList row = (ArrayList) archdefRefs.get(i);

			// Slot 2 is the include type. Workspace rows hold only INCL or INCLD, so a PROM can
			// only come from a member's header added through the Add dialogs.
			if (((String) row.get(2)).trim().equals("PROM"))
				return true;
		}
		return false;
	}

}
