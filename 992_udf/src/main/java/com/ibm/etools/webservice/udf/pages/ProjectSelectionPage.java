/*
 * Builds the wizard page where the user picks the data development project whose database
 * connection the generated functions will use. addControls lays out a project combo with a New
 * button and a two-column properties table, fills the combo from getDataProjects4WSUDF, preselects
 * a project from the current workbench selection, and shows that project's connection details. The
 * projects Vector and the combo items are kept in the same order, so a project's index in one is
 * its index in the other. Selection events on the combo refresh the table, the New button appends
 * a newly created project, and externalize copies the selected project into the model.
 */
package com.ibm.etools.webservice.udf.pages;

import com.ibm.datatools.common.util.DB2Version;
import com.ibm.datatools.project.dev.DevPlugin;
import com.ibm.datatools.project.dev.node.IDatabaseDevelopmentProject;
import com.ibm.datatools.project.dev.node.IQuery;
import com.ibm.datatools.project.dev.node.IVirtual;
import com.ibm.datatools.project.dev.util.ProjectHelper;
import com.ibm.datatools.project.internal.dev.project.wizard.DDPCreationWizard;
import com.ibm.datatools.project.internal.dev.util.ResourceLoader;
import com.ibm.datatools.routines.core.util.Utility;
import com.ibm.etools.webservice.udf.WSUDFGeneratorModel;
import com.ibm.etools.webservice.udf.WSUDFPlugin;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;
import org.eclipse.wst.rdb.connection.internal.ui.wizards.ConnectionDisplayProperty;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

public class ProjectSelectionPage extends SimpleWidgetDataContributor implements Listener, SelectionListener {

	private Button btnNewProject;
	private Combo cbProject = null;
	private Table projectPropertiesTable;
	/**
	 * Projects offered in the combo, in combo order; null until populateProjects runs, and grown
	 * only by the New button handler.
	 */
	private Vector projects;
	/**
	 * Set only by the one-argument constructor; externalize and the SQL error dialog in
	 * areDBPrerequisitesPresent both read it.
	 */
	private WSUDFGeneratorModel model;

	public ProjectSelectionPage() {

	}

	public ProjectSelectionPage(WSUDFGeneratorModel model) {
		this.model = model;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
	}

	/**
	 * The order matters: the combo and the table must exist before populateProjects fills the
	 * combo and updateProjectProperties fills the table from the combo's text.
	 */
	public WidgetDataEvents addControls(Composite parent, Listener statusListener) {
		Composite projComposite = new Composite(parent, SWT.NONE);

		createParentComposite(projComposite);
		createProjectSection(projComposite);
		createPropertySection(projComposite);

		populateProjects();
		updateProjectProperties();

		return this;
	}

	protected void createParentComposite(Composite parent) {
		GridLayout gl = new GridLayout();
		// Three columns: the label takes one, the combo-and-button composite spans two, and the
		// properties label and table each span all three.
		gl.numColumns = 3;
		parent.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gd);
	}

	protected void createProjectSection(Composite parent) {
		final Label lblProject = new Label(parent, SWT.LEFT);
		lblProject.setText(WSUDFMessages.PROJECT_SELECTION_PROJ);
		GridData gdLbl3 = new GridData();
		gdLbl3.horizontalSpan = 1;
		gdLbl3.horizontalAlignment = GridData.FILL;
		lblProject.setLayoutData(gdLbl3);

		// A nested two-column grid with zero margins keeps the combo and the New button on one row
		// that lines up with the outer grid.
		final Composite cmpCombo2 = new Composite(parent, SWT.NONE);
		GridData gdComp2 = new GridData(GridData.FILL_HORIZONTAL);
		gdComp2.horizontalSpan = 2;
		gdComp2.grabExcessHorizontalSpace = true;
		GridLayout gl2 = new GridLayout();
		gl2.numColumns = 2;
		gl2.marginHeight = 0;
		gl2.marginWidth = 0;
		cmpCombo2.setLayout(gl2);
		cmpCombo2.setLayoutData(gdComp2);

		GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
		gd3.grabExcessHorizontalSpace = true;
		// Read-only, so the text is always one of the listed names, which getSelectedProject turns
		// back into a workspace project.
		cbProject = new Combo(cmpCombo2, SWT.SINGLE | SWT.READ_ONLY);
		cbProject.setLayoutData(gd3);
		// Both the combo and the New button report to widgetSelected, which tells them apart by
		// event source.
		cbProject.addSelectionListener(this);
		cbProject.setLayoutData(gd3);

		btnNewProject = new Button(cmpCombo2, SWT.NONE);
		btnNewProject.setText(WSUDFMessages.PROJECT_SELECTION_NEW);
		GridData gdButton = new GridData(GridData.HORIZONTAL_ALIGN_END);
		btnNewProject.setLayoutData(gdButton);
		btnNewProject.addSelectionListener(this);
	}

	protected void createPropertySection(Composite parent) {
		Label propertiesLabel = new Label(parent, SWT.NONE);
		propertiesLabel.setText(WSUDFMessages.PROJECT_SELECTION_PROPERTIES);
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		propertiesLabel.setLayoutData(gd);

		projectPropertiesTable = new Table(parent, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		gd.horizontalSpan = 3;
		projectPropertiesTable.setLayoutData(gd);
		projectPropertiesTable.setLinesVisible(true);
		projectPropertiesTable.setHeaderVisible(true);

		TableColumn tc1 = new TableColumn(projectPropertiesTable, SWT.NONE);
		tc1.setText(ResourceLoader.DATATOOLS_PROJECT_DEV_SELECTPROJECT_PROPERTY);
		tc1.setResizable(true);
		tc1.setWidth(140);

		TableColumn tc2 = new TableColumn(projectPropertiesTable, SWT.NONE);
		tc2.setText(ResourceLoader.DATATOOLS_PROJECT_DEV_SELECTPROJECT_VALUE);
		tc2.setResizable(true);
		tc2.setWidth(350);
	}

	/**
	 * Checks that the SOAPHTTPV function is available in the connected database.
	 */
	protected boolean areDBPrerequisitesPresent(ConnectionInfo aConInfo) {

		// Reconnects first if the connection is down; if the shared connection is still null the
		// method returns false without showing any dialog.
		if (!Utility.isInConnectedState(aConInfo)) {
			Utility.reestablishConnection(aConInfo, false, true);
		}
		Connection sqlCon = aConInfo.getSharedConnection();
		if (sqlCon != null) {
			try {
				Statement stmt = sqlCon.createStatement();
				// Counts catalog rows for a function named SOAPHTTPV; the single count column is
				// read as a string.
				ResultSet rs = stmt
						.executeQuery("select count(name) from sysibm.sysfunctions where name = 'SOAPHTTPV'"); //$NON-NLS-1$
				rs.next();
				String s = rs.getString(1);
				rs.close();
				stmt.close();
				// Any count other than "0" counts as present, e.g. "1" returns true with no
				// dialog; "0" shows the missing-function error and returns false.
				if (!s.equals("0")) //$NON-NLS-1$
					return true;
				else {
					MessageDialog.openError(DevPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
							WSUDFMessages._UI_ERRORMSGTITLE, WSUDFMessages._UI_NOSOAP);
					return false;
				}
			}
			catch (SQLException ex) {
				// On a SQL failure the connection error, a nested-exception heading and the
				// exception text are shown in one dialog on the model's shell and then written to
				// the plugin log.
				String errMsg = WSUDFMessages._UI_CONNERROR + "\n\n" + WSUDFMessages._UI_NESTEDEXC + "\n" + ex.toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				MessageDialog.openError(model.getShell(), WSUDFMessages._UI_ERRORMSGTITLE, errMsg);
				WSUDFPlugin.getDefault().writeLog(IStatus.ERROR, 0, errMsg, null);
				return false;
			}
		}
		else {
			return false;
		}
	}

	public IStatus getStatus() {
		return super.getStatus();
	}

	public void externalize() {
		// Stores null in the model when the combo has no items.
		model.setProject(getSelectedProject());
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * @see SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {

		if (e.getSource().equals(btnNewProject)) {
			final Shell parent = DevPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
			// The DB2Function Class is loaded once and kept in the static db2FunctionClass; a
			// missing class is rethrown as NoClassDefFoundError rather than a checked exception.
			Class c = db2FunctionClass;
			if (c == null)
				try {
					c = Class.forName("com.ibm.db.models.db2.DB2Function");
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			db2FunctionClass = c;

			DDPCreationWizard newProjectWizard = new DDPCreationWizard(c);
			// Initialised with a null selection, so the wizard does not start from any workbench
			// selection.
			newProjectWizard.init(DevPlugin.getDefault().getWorkbench(), null);
			// Open the new project wizard
			WizardDialog dialog = new WizardDialog(parent, newProjectWizard);

			dialog.create();
			// Only an OK result changes anything; on cancel the list, combo and table stay as they
			// were.
			if (dialog.open() == WizardDialog.OK) {
				IProject newProject = newProjectWizard.getNewProject();
				// add the new project to the project list combo
				projects.add(newProject);
				// The combo is rebuilt from the Vector so indices stay aligned; the new project is
				// last, e.g. with three projects already listed indexOf gives 3 and that item is
				// selected.
				populateProjectCombo(projects);
				// select the new project
				cbProject.select(projects.indexOf(newProject));
				updateProjectProperties();

			}
		}
		else if (e.getSource().equals(cbProject)) {
			updateProjectProperties();

		}
	}

	/**
	 * Clears the combo, then adds each project name in the Vector's iteration order, which keeps
	 * combo index equal to Vector index.
	 */
	protected void populateProjectCombo(Vector projects) {
		cbProject.removeAll();

		for (Iterator iter = projects.iterator(); iter.hasNext();) {
			cbProject.add(((IProject)iter.next()).getName());
		}
	}

	/**
	 * Scans every data project, reads its connection info and keeps it only when DB2Version
	 * reports DB390 or UNO and at least version 8; for example a version 7 connection is left out.
	 * The result is a new Vector each call.
	 */
	public Vector getDataProjects4WSUDF() {
		Vector vec = new Vector();
		List projects = ProjectHelper.getDataProjects();
		for (int i = 0; i < projects.size(); i++) {
			IProject proj = (IProject)projects.get(i);
			ConnectionInfo conInfo = ProjectHelper.getConnectionInfo(proj);
			DB2Version db2Version = new DB2Version(conInfo);
			if (db2Version.isDB390() || db2Version.isUNO())
				if (db2Version.isAtLeast(8))
					vec.add(proj);
		}
		return vec;
	}

	protected void populateProjects() {
		// get the DB2 (V8 or later) data projects in the workspace
		projects = getDataProjects4WSUDF();
		populateProjectCombo(projects);

		String preSelectedProjName = null;
		// check if a selection is active when the wizard is invoked
		ISelection selection = DevPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getSelectionService()
				.getSelection();
		// Only a structured selection can name a project; other selection kinds leave
		// preSelectedProjName null.
		if ((selection != null) && (selection instanceof IStructuredSelection)) {
			Object obj = ((IStructuredSelection)selection).getFirstElement();
			IProject proj = null;

			// A selected query is replaced by its parent node, which then goes through the
			// IVirtual check below.
			if (obj instanceof IQuery) {
				obj = ((IQuery)obj).getParent();
			}
			if (obj instanceof IVirtual) {
				proj = ProjectHelper.getProject((IVirtual)obj);
			}
			else if (obj instanceof IDatabaseDevelopmentProject) {
				proj = ((IDatabaseDevelopmentProject)obj).getProject();
			}

			if (proj != null)
				preSelectedProjName = proj.getName();
		}

		// Nothing is selected when no project qualifies. A preselected name that was filtered out,
		// e.g. a project on an older database, falls back to the first item inside setProjectName.
		if (projects.size() > 0) {
			// if there is a selection, select this project in the combo's list
			if (preSelectedProjName != null)
				setProjectName(preSelectedProjName);
			else
				// Select the first project in the list
				cbProject.select(0);
		}
	}

	/**
	 * Set a projects name
	 * @param projName can be null
	 */
	public void setProjectName(String projName) {
		// A null name leaves the selection as it is; a name not in the combo selects index 0
		// instead.
		if (projName != null) {
			int selectedIndex = cbProject.indexOf(projName);
			if (selectedIndex == -1)
				selectedIndex = 0;
			cbProject.select(selectedIndex);
		}
	}

	/**
	 * Returns the userinput for the project
	 */
	public String getProjectName() {
		// Returns null when the combo is not built yet or is empty, otherwise the trimmed combo
		// text.
		if (cbProject != null && cbProject.getItemCount() > 0 && cbProject.getText() != null)
			return cbProject.getText().trim();
		else
			return null;
	}

	/**
	 * Resolves the name through the workspace root, which returns a project handle for the given
	 * name.
	 */
	public IProject getSelectedProject() {
		String prjName = getProjectName();
		if (prjName == null)
			return null;
		else
			return ResourcesPlugin.getWorkspace().getRoot().getProject(prjName);
	}

	/**
	 * The table is always cleared first, so with no selected project it is left empty.
	 */
	protected void updateProjectProperties() {
		projectPropertiesTable.removeAll();
		IProject selectedProject = getSelectedProject();
		if (selectedProject != null) {
			ConnectionDisplayProperty[] properties = getProjectDisplayProperties(selectedProject);
			if (properties != null) {
				int propertyCount = properties.length;
				for (int index = 0; index < propertyCount; index++) {
					// One row per property: the property name goes in the first column and its
					// value in the second.
					TableItem tableItem = new TableItem(projectPropertiesTable, SWT.NONE);
					tableItem.setText(new String[] { properties[index].getPropertyName(),
							properties[index].getValue() });
				}
			}
		}
	}

	/**
	 * @return		an array of properties for a selected project from the database development project
	 */
	protected ConnectionDisplayProperty[] getProjectDisplayProperties(IProject proj) {
		// Builds seven rows in a fixed order: project name, connection name, database product and
		// version, JDBC driver class, class location, URL and user id. Each value is read from a
		// fresh getConnectionInfo call on the project.
		ConnectionDisplayProperty[] properties = null;
		Vector propertiesCollection = new Vector();

		propertiesCollection.add(new ConnectionDisplayProperty(
				ResourceLoader.DATATOOLS_PROJECT_DEV_SELECTPROJECT_PROPERTIES_NAME, proj.getName()));
		propertiesCollection.add(new ConnectionDisplayProperty(
				ResourceLoader.DATATOOLS_PROJECT_DEV_SELECTPROJECT_PROPERTIES_CONNECTION,
				ProjectHelper.getConnectionInfo(proj).getName()));
		propertiesCollection.add(new ConnectionDisplayProperty(
				ResourceLoader.DATATOOLS_PROJECT_DEV_SELECTPROJECT_PROPERTIES_DATABASE,
				ProjectHelper.getConnectionInfo(proj).getDatabaseDefinition().getProductDisplayString() + " "
						+ ProjectHelper.getConnectionInfo(proj).getDatabaseDefinition().getVersionDisplayString()));
		propertiesCollection.add(new ConnectionDisplayProperty(
				ResourceLoader.DATATOOLS_PROJECT_DEV_SELECTPROJECT_PROPERTIES_JDBC, ProjectHelper.getConnectionInfo(
						proj).getDriverClassName()));
		propertiesCollection.add(new ConnectionDisplayProperty(
				ResourceLoader.DATATOOLS_PROJECT_DEV_SELECTPROJECT_PROPERTIES_CLASSLOCATION, ProjectHelper
						.getConnectionInfo(proj).getLoadingPath()));
		propertiesCollection.add(new ConnectionDisplayProperty(
				ResourceLoader.DATATOOLS_PROJECT_DEV_SELECTPROJECT_PROPERTIES_URL, ProjectHelper.getConnectionInfo(
						proj).getURL()));
		propertiesCollection.add(new ConnectionDisplayProperty(
				ResourceLoader.DATATOOLS_PROJECT_DEV_SELECTPROJECT_PROPERTIES_USERID, ProjectHelper
						.getConnectionInfo(proj).getUserName()));
		// convert the properties collection into an array
		properties = new ConnectionDisplayProperty[propertiesCollection.size()];
		propertiesCollection.copyInto(properties);
		return properties;
	}

	/**
	 * Cache for the DB2Function Class, shared by every instance; filled on the first New button
	 * click.
	 */
	static Class db2FunctionClass;

}
