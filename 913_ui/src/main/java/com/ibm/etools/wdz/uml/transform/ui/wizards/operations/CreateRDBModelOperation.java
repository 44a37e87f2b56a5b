/*
 * Builds a UML model in memory from the database tables selected in the shared configuration. When
 * the configuration asks to persist the intermediate model, it also saves that model to a .uml
 * file in the project's models folder. Each schema becomes a nested package, each table a class,
 * and each supported column a single-valued attribute typed by a data type named after its SQL
 * type. Results go back into the configuration: the generated model always, and the target model
 * name and file location when saved, which CreateTPModelOperation reads later. createRDBModel must
 * run before persistRDBModel, because the save step writes the model the first step stored.
 */
package com.ibm.etools.wdz.uml.transform.ui.wizards.operations;

import com.ibm.etools.wdz.uml.transform.ui.util.DBUtil;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.transform.ui.wizards.ZapgProjectConfiguration;
import com.ibm.etools.wdz.uml.util.Debug;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * This operation creates a UML model from the selected RDB tables. It
 * optionally persists the model.
 * 
 * 
 */
@SuppressWarnings("restriction")
public class CreateRDBModelOperation extends WorkspaceModifyOperation {

	private static final String PERIOD = "."; //$NON-NLS-1$

	private static final String DATALINK_TYPE = "DATALINK"; //$NON-NLS-1$

	private static final String TIMESTAMP_TYPE = "TIMESTAMP"; //$NON-NLS-1$

	public static final String TIME_TYPE = "TIME"; //$NON-NLS-1$

	public static final String DATE_TYPE = "DATE"; //$NON-NLS-1$

	public static final String VARGRAPHIC_TYPE = "VARGRAPHIC"; //$NON-NLS-1$

	public static final String GRAPHIC_TYPE = "GRAPHIC"; //$NON-NLS-1$

	public static final String DBCLOB = "DBCLOB"; //$NON-NLS-1$

	public static final String CLOB_TYPE = "CLOB"; //$NON-NLS-1$

	public static final String BLOB_TYPE = "BLOB"; //$NON-NLS-1$

	public static final String VARCHAR_TYPE = "VARCHAR"; //$NON-NLS-1$

	public static final String CHAR_TYPE = "CHAR"; //$NON-NLS-1$

	public static final String NUMERIC_TYPE = "NUMERIC"; //$NON-NLS-1$

	public static final String DECIMAL_TYPE = "DECIMAL"; //$NON-NLS-1$

	public static final String REAL_TYPE = "REAL"; //$NON-NLS-1$

	public static final String DOUBLE_TYPE = "DOUBLE"; //$NON-NLS-1$

	public static final String FLOAT_TYPE = "FLOAT"; //$NON-NLS-1$

	public static final String BIGINT_TYPE = "BIGINT"; //$NON-NLS-1$

	public static final String SMALLINT_TYPE = "SMALLINT"; //$NON-NLS-1$

	public static final String UNLIMITEDNATURAL_TYPE = "UNLIMITEDNATURAL"; //$NON-NLS-1$

	public static final String STRING_TYPE = "STRING"; //$NON-NLS-1$

	public static final String INT_TYPE = "INT"; //$NON-NLS-1$

	public static final String INTEGER_TYPE = "INTEGER"; //$NON-NLS-1$

	public static final String BOOLEAN_TYPE = "BOOLEAN"; //$NON-NLS-1$

	/**
	 * Progress ticks per step; counting in thousands lets nested sub-monitors split one step into
	 * finer parts.
	 */
	private static final int PROGRESS_SCALE = 1000;

	private static final String CREATE_UML_TASK = "EGLMDDProjectWizard.createUML2ModelSetTaskText"; //$NON-NLS-1$

	private static final String SAVE_UML_TASK = "EGLMDDProjectWizard.saveUML2ModelSetTaskText"; //$NON-NLS-1$

	private ZapgProjectConfiguration configuration;

	protected static final ResourceSet RESOURCE_SET = new ResourceSetImpl();

	/**
	 * Create an operation to create an RDB model for the given configuration.
	 * 
	 * @param configuration project configuration
	 */
	public CreateRDBModelOperation(ZapgProjectConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		// One unit covers building the model and one more covers saving it, so with persistence on
		// the task is 2 * 1000 = 2000 ticks.
		int work = 1;
		if (configuration.isPersistIntermediateModel()) {
			++work;
		}

		try {
			monitor.beginTask(
					ZapgMessages.ZAPGProjectWizardCreateRDBModelSetTaskText,
					work * PROGRESS_SCALE);
			createRDBModel(new SubProgressMonitor(monitor, 2 * PROGRESS_SCALE));
			monitor.worked(PROGRESS_SCALE);
			// The save step runs only on request; otherwise the model lives only in memory, in the
			// configuration.
			if (configuration.isPersistIntermediateModel()) {
				persistRDBModel(new SubProgressMonitor(monitor,
						PROGRESS_SCALE));
			}
		} finally {
			monitor.done();
		}
	}

	private void createRDBModel(IProgressMonitor monitor) {
		// One unit for creating the model plus one per selected table, so three tables give (1 +
		// 3) * 1000 = 4000 ticks.
		int work = (1 + configuration.getSelectedTables().size())
				* PROGRESS_SCALE;
		try {
			monitor.beginTask(CREATE_UML_TASK, work);
			org.eclipse.uml2.uml.Model model = UMLFactory.eINSTANCE.createModel();
			ConnectionInfo info = configuration.getDatabaseConnection();
			model.setName(info.getDatabaseName());
			monitor.worked(PROGRESS_SCALE);
			ListIterator<Table> iterator = configuration.getSelectedTables()
					.listIterator();
			while (iterator.hasNext()) {
				// Cancellation is checked before each table; throwing here leaves the
				// configuration's generated model untouched, since it is assigned only after the
				// loop.
				if (monitor.isCanceled())
					throw new OperationCanceledException();
				Table table = iterator.next();

				addTable(model, table);
				monitor.worked(PROGRESS_SCALE);
			}
			configuration.setGeneratedUMLModel(model);
		} finally {
			monitor.done();
		}
	}

	private void addTable(org.eclipse.uml2.uml.Model model, Table table) {
		Schema schema = table.getSchema();
		// Tables whose schemas share a name end up as classes in the same package.
		org.eclipse.uml2.uml.Package pkg = getSchemaPackage(model, schema
				.getName());
		org.eclipse.uml2.uml.Class tableClass = pkg.createOwnedClass(table.getName(),
				false);
		// Only columns that DBUtil reports as supported for this connection become attributes; the
		// rest are left out of the class.
		Collection<Column> columns = DBUtil.getSupportedColumns(table, configuration
				.getDatabaseConnection());
		Iterator<Column> cols = columns.iterator();
		while (cols.hasNext()) {
			Column column = cols.next();
			// For every column a new data type named after the column's SQL type is created on the
			// model, and the attribute gets multiplicity exactly 1..1.
			tableClass
					.createOwnedAttribute(column.getName(), model
							.createOwnedType(column.getDataType().getName(),
									UMLFactory.eINSTANCE.createDataType()
											.eClass()), 1, 1);
		}
	}

	private org.eclipse.uml2.uml.Package getSchemaPackage(
			org.eclipse.uml2.uml.Model model, String name) {
		// Get or create a UML package with the same name as this RDB Schema
		org.eclipse.uml2.uml.Package pkg = model.getNestedPackage(name);
		// Looking the package up first lets a second table from the same schema reuse it instead
		// of creating a second package with the same name.
		if (pkg == null) {
			pkg = model.createNestedPackage(name);
		}
		return pkg;
	}

	private void persistRDBModel(IProgressMonitor monitor) throws CoreException {
		try {
			monitor.beginTask(SAVE_UML_TASK, 5 * PROGRESS_SCALE);

			// The name comes from the database name in lower case and is relative to the project,
			// e.g. database "SAMPLE" gives "models/sample.uml".
			String fileName = "models/" //$NON-NLS-1$
					+ configuration.getDatabaseConnection()
							.getDatabaseName().toLowerCase() + PERIOD
					+ "uml"; //$NON-NLS-1$

			String containerName = configuration.getProjectLocation();

			try {
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				// Only the last segment of the project location is used, as a top-level member of
				// the workspace root, e.g. "/home/ws/Proj" resolves to the project "Proj".
				IResource resource = root.findMember(new Path(containerName)
						.lastSegment());
				if (resource == null || !resource.exists() || !(resource instanceof IContainer)) {
					throw new CoreException(new Status(IStatus.ERROR,
							"com.ibm.etools.wdz.uml.transform", //$NON-NLS-1$
							IStatus.OK,
							NLS
									.bind(
											ZapgMessages.NewTPModelWizardErrorContainerDoesNotExist,
											containerName), null));
				}

				IContainer container = (IContainer) resource;
				final IFile file = container.getFile(new Path(fileName));
				// The file is created or overwritten first so that it exists as a workspace
				// resource with a raw location on disk; EMF then saves the model to that file
				// path.
				final InputStream stream = new ByteArrayInputStream(new String(
						"").getBytes()); //$NON-NLS-1$
				if (file.exists()) {
					file.setContents(stream, true, true, monitor);
				} else {
					file.create(stream, true, monitor);
				}
				stream.close();
				URI fileURI = URI.createFileURI(file.getRawLocation().toOSString());

				// Each save uses a fresh resource set, not the shared static one.
				Resource modelResource = new ResourceSetImpl()
						.createResource(fileURI);
				monitor.worked(PROGRESS_SCALE);

				// Adding the model to the resource contents attaches it to this resource, so the
				// save below writes it into the file.
				modelResource.getContents().add(
						configuration.getGeneratedUMLModel());
				monitor.worked(2 * PROGRESS_SCALE);

				modelResource.save(null);
				// The project-relative name and the absolute OS path are recorded for the TPM
				// step, which derives the .tpm name from the first and finds the UML file from the
				// second.
				configuration.setTargetModelName(fileName);
				configuration.setTargetModelLocation(file.getRawLocation()
						.toOSString());
				monitor.worked(2 * PROGRESS_SCALE);
				// The configuration is pointed at the model as held by the saved resource, its
				// first root object.
				configuration.setGeneratedUMLModel((Model) modelResource.getContents().get(0));
			} catch (IOException ioe) {
				// IO failures are only traced; the operation then ends without an error, and the
				// target name and location keep their earlier values.
				Debug.trace(this, "Failure while creating UML model.", ioe);
			}
		} finally {
			monitor.done();
		}
	}

}
