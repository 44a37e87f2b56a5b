/*
 * Builds a transformation parameters model (TPM) that points at the UML target model recorded in
 * the shared configuration and holds the configured applied transform. Source type 0 selects the
 * database path. On that path, once the TPM exists, the UML model is reloaded from its file, and
 * the model plus each table class and column attribute built by CreateRDBModelOperation get a
 * parameter entry with database details. The TPM is then saved next to the UML file and linked to
 * it by a marker. Any other source type only creates the TPM in memory. The tpmModel field carries
 * the model between steps, so createTPMFromUML must run first.
 */
package com.ibm.etools.wdz.uml.transform.ui.wizards.operations;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.ui.utilities.UMLModelUtil;
import com.ibm.etools.wdz.uml.transform.ui.util.DBUtil;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.transform.ui.wizards.ZapgProjectConfiguration;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ColumnParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.TableParms;
import com.ibm.etools.wdz.uml.util.Debug;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Property;

/**
 * This operation creates a TPModel.
 * 
 * 
 */
@SuppressWarnings("restriction")
public class CreateTPModelOperation extends WorkspaceModifyOperation {

	private ZapgProjectConfiguration configuration;

	/**
	 * Set by createTPMFromUML and read by every later step; it stays null until then.
	 */
	private TransformModel tpmModel = null;

	private static final int PROGRESS_SCALE = 1000;

	/**
	 * Create an operation to create a TPM for the given configuration.
	 * 
	 * @param configuration
	 *            project configuration
	 */
	public CreateTPModelOperation(ZapgProjectConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		if (configuration.getSourceType() == 0)
			createTPMFromRDB(monitor);
		else
			createTPMFromUML(monitor);
	}

	/**
	 * Parameters are attached before the TPM is saved, so they are written into the file.
	 */
	private void createTPMFromRDB(IProgressMonitor monitor)
			throws CoreException {
		// Create the TPM
		createTPMFromUML(monitor);

		// Configure the transform parameters
		configureTransformParameters(monitor);

		// Persist the TPM
		persistTPModel(monitor);
	}

	private void createTPMFromUML(IProgressMonitor monitor)
			throws CoreException {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		tpmModel = ModelFactory.eINSTANCE
				.createTransformModel();
		// The stored target location is an absolute file-system path; getFileForLocation maps it
		// back to the workspace file so the TPM can record its workspace full path.
		IResource targetModelResource = root.getFileForLocation(new Path(
				configuration.getTargetModelLocation()));
		tpmModel.setTargetModelFile(targetModelResource.getFullPath()
				.toOSString());
		monitor.worked(1);
		addAppliedTransform(tpmModel);
	}

	private void addAppliedTransform(TransformModel model) {
		// Add the configured AppliedTransform
		AppliedTransform transform = configuration.getAppliedTransform();
		// Without an applied transform the TPM lists none, but createTransformFor still reads the
		// transform ID from the configuration's applied transform.
		if (transform != null) {
			model.getAppliedTransforms().add(transform);
		}
	}

	private void persistTPModel(IProgressMonitor monitor) throws CoreException {
		// The text after the last period of the UML name is replaced, e.g. "models/sample.uml"
		// becomes "models/sample.tpm"; a name with no period makes lastIndexOf return -1 and
		// substring throw.
		String fileName = configuration.getTargetModelName().substring(0,
				configuration.getTargetModelName().lastIndexOf(".")) //$NON-NLS-1$
				+ ".tpm"; //$NON-NLS-1$
		String containerName = configuration.getProjectLocation();
		monitor.beginTask(NLS.bind(
				ZapgMessages.NewTPModelWizardCreateTPMTaskText, fileName), 5);

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// As in CreateRDBModelOperation, the last segment of the project location is looked up as
		// a top-level workspace member.
		IResource resource = root.findMember(new Path(containerName)
				.lastSegment());
		if (resource == null || !resource.exists() || !(resource instanceof IContainer)) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.wdz.uml.transform.ui", IStatus.OK, NLS.bind( //$NON-NLS-1$
							ZapgMessages.NewTPModelWizardErrorContainerDoesNotExist,
							containerName), null));
		}

		IContainer container = (IContainer) resource;
		final IFile file = container.getFile(new Path(fileName));

		/*
		 * Use the default TPM file location unless one has been set before.
		 */
		if (configuration.getTpmFileLocation() == null) {
			configuration.setTpmFileLocation(file.getRawLocation());
		}

		try {
			monitor.setTaskName(ZapgMessages.NewTPModelWizardCreateResourceTaskText);
			// Writing the file first makes it exist as a workspace resource before EMF saves to
			// its raw location.
			final InputStream stream = new ByteArrayInputStream(new String(
					"").getBytes()); //$NON-NLS-1$
			if (file.exists()) {
				file.setContents(stream, true, true, monitor);
			} else {
				file.create(stream, true, monitor);
			}
			stream.close();
			monitor.worked(1);

			/*
			 * Open a resource set.
			 */
			monitor
					.setTaskName(ZapgMessages.NewTPModelWizardCreateResourceSetTaskText);
			ResourceSet resourceSet = new ResourceSetImpl();
			URI fileURI = URI.createFileURI(file.getRawLocation().toOSString());
			Resource modelResource = resourceSet.createResource(fileURI);
			monitor.worked(1);

			/*
			 * Create the root element
			 */
			monitor.setTaskName(ZapgMessages.NewTPModelWizardCreateModelTaskText);
			monitor.worked(1);
			// Adding the TPM, which already holds its applied transform and any parameters, makes
			// this the resource that eResource returns at the save below.
			modelResource.getContents().add(tpmModel);
			/*
			 * Mark the UML file with the location of the TPM
			 */
			monitor.setTaskName(ZapgMessages.NewTPModelWizardCreateMarkerTaskText);
			IPath originalPath = new Path(configuration
					.getTargetModelLocation());
			IResource targetModelResource = ResourcesPlugin.getWorkspace()
					.getRoot().getFileForLocation(originalPath);

			// The marker on the UML file records the TPM location as an OS path under
			// "transformationParametersModel"; a location set in the configuration beforehand wins
			// over this file's own path.
			IMarker targetModelMarker = targetModelResource
					.createMarker("com.ibm.etools.tpm.framework.ui.modelMarker"); //$NON-NLS-1$
			targetModelMarker.setAttribute(
					"transformationParametersModel", //$NON-NLS-1$
					configuration.getTpmFileLocation().toOSString());
			monitor.worked(1);

			/*
			 * Save the contents of the resource to the file system.
			 */
			Map<String, String> options = new HashMap<String, String>();
			// The save options ask EMF to write the TPM with UTF-8 encoding.
			options.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
			tpmModel.eResource().save(options);
		} catch (IOException e) {
			// IO failures are only traced; no error reaches the caller.
			Debug.trace(this, "Failure creating TPM model.", e);
		}
	}

	private void configureTransformParameters(IProgressMonitor monitor) {
		// The UML model is reloaded from the workspace path stored in the TPM rather than taken
		// from the configuration, so all parameters target elements of this loaded copy.
		Model umlModel = UMLModelUtil.loadModel(tpmModel
				.getTargetModelFile());
		parameterizeModel(configuration.getDatabaseConnection(), umlModel);
		ListIterator<Table> iterator = configuration
				.getSelectedTables().listIterator();
		while (iterator.hasNext()) {
			if (monitor.isCanceled())
				throw new OperationCanceledException();
			Table table = iterator.next();
			// The package and class are found by the schema and table names that addTable used
			// when it built the model.
			org.eclipse.uml2.uml.Package pkg = umlModel
					.getNestedPackage(table.getSchema().getName());
			org.eclipse.uml2.uml.Class umlClass = (org.eclipse.uml2.uml.Class) pkg
					.getOwnedMember(table.getName());
			parameterizeTable(table, umlClass);
			monitor.worked(PROGRESS_SCALE);
		}
	}

	private void parameterizeModel(ConnectionInfo connection, Model umlModel) {
		// add model transform parameters to the tpm
		Transform transform = createTransformFor(umlModel);
		ModelParms modelParms = com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory.eINSTANCE
				.createModelParms();
		modelParms.setHostCodepage(configuration.getCodepage());
		// Only the single character at index 1 of the database definition's version string is kept
		// as the DB2 version.
		modelParms.setDb2Version(connection.getDatabaseDefinition().getVersion()
				.substring(1, 2));
		transform.setTransformParameter(modelParms);
	}

	@SuppressWarnings("unchecked")
	private void parameterizeTable(Table table,
			org.eclipse.uml2.uml.Class umlClass) {
		// add table transform parameters to the tpm
		Transform transform = createTransformFor(umlClass);
		TableParms tableParms = com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory.eINSTANCE
				.createTableParms();
		tableParms.setTableSchema(table.getSchema().getName());
		tableParms.setTableName(table.getName());
		tableParms.setGenerateWebClient(configuration
				.isWebType());
		Collection<Column> cols = DBUtil.getSupportedColumns(table,
				configuration.getDatabaseConnection());
		Iterator<Column> colIter = cols.iterator();
		while (colIter.hasNext()) {
			Column column = colIter.next();
			// Passing a null type matches by name only, which finds the attribute that addTable
			// created for this column.
			Property property = umlClass.getAttribute(column.getName(), null);
			parameterizeColumn(column, property);
		}
		transform.setTransformParameter(tableParms);
	}

	private void parameterizeColumn(Column column, Property property) {
		// add Column transform parameters to the tpm
		Transform transform = createTransformFor(property);
		ColumnParms columnParms = com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory.eINSTANCE
				.createColumnParms();
		columnParms.setKey(column.isPartOfPrimaryKey());
		columnParms.setNullable(column.isNullable());
		columnParms.setColumnType(DBUtil.getSqlType(column,
				configuration.getDatabaseConnection()));
		transform.setTransformParameter(columnParms);
	}

	/**
	 * Each call appends a new ModelObjectParameters entry for the element, holding one Transform,
	 * so the model, every table class and every column property each get their own entry; the
	 * transform ID is copied from the configuration's applied transform.
	 */
	private Transform createTransformFor(EModelElement element) {
		ModelObjectParameters mop = ModelFactory.eINSTANCE
				.createModelObjectParameters();
		mop.setTargetModelObject(element);
		tpmModel.getModelObjectParameters().add(mop);
		Transform newTransform = ModelFactory.eINSTANCE
				.createTransform();
		newTransform.setTransformID(configuration.getAppliedTransform()
				.getTransformID());
		mop.getTransform().add(newTransform);
		return newTransform;
	}

}
