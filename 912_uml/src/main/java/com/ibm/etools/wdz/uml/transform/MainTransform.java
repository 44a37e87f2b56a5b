package com.ibm.etools.wdz.uml.transform;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.local.contributors.LocalADMFileResource;
import com.ibm.etools.adm.resources.ADMDeployment;
import com.ibm.etools.adm.resources.ADMDeploymentManifest;
import com.ibm.etools.adm.resources.ADMOrigination;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.jes.JESADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.IMVSADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMMember;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMStatus;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMDestination;
import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.wdz.uml.appmodel.AppmodelFactory;
import com.ibm.etools.wdz.uml.appmodel.SourceElement;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.SqlTable;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.LocalDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions;
import com.ibm.etools.wdz.uml.util.AppModelUtility;
import com.ibm.etools.wdz.uml.util.Debug;
import com.ibm.etools.wdz.uml.util.SqlQueryUtility;
import com.ibm.etools.wdz.uml.util.XseGenerator;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformElement;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ITransformationProperty;
import com.ibm.xtools.transform.core.RootTransform;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.core.TransformationServiceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jem.util.emf.workbench.WorkbenchResourceHelperBase;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Root transform for the legacy project generation
 * 
 */
public class MainTransform extends RootTransform {

	/**
	 * Identifier under which this root transform is registered with the transformation service.
	 */
	public static final String TRANSFORM_ID = "com.ibm.etools.wdz.uml.transform.MainTransform"; //$NON-NLS-1$

	// ADM Deployment Contributor Categories
	private final String mvsSystemCategoryName = "WDZ-MVS"; //$NON-NLS-1$
	/**
	 * Category names passed to ApplicationDeploymentManager.getDeploymentSystem together with a
	 * target system name; the MVS, USS and JES lookups each use their own category.
	 */
	private final String ussSystemCategoryName = "WDZ-USS"; //$NON-NLS-1$
	private final String jesSystemCategoryName = "WDZ-JES"; //$NON-NLS-1$
	private final String cicsSystemCategoryName = "CICS"; //$NON-NLS-1$
	/**
	 * Assigned only in runDeployment; saveDeploymentManifest reads it, so it must not run before a
	 * deployment has been built.
	 */
	private ApplicationDeploymentManager deploymentManager = null;
	/**
	 * Built once per instance from the descriptor; preExecute clears and refills its
	 * sub-transforms on every run, so elements never carry over between executions.
	 */
	Transform mainTransform = initialize(null, true);
	
	/**
	 * Set by getModelResource and read by saveModel, so saveModel is only valid after
	 * getModelResource has run.
	 */
	IFile file;

	/**
	 * Constructor
	 * 
	 * @param descriptor
	 *            Transformation descriptor for this transform
	 */
	public MainTransform(ITransformationDescriptor descriptor) {
		// Sub-transforms are not added here; they are rebuilt from the transform model in
		// preExecute on every run.
		super(descriptor);
	}

	/**
	 * Triggered before execution of transforms
	 * @throws Exception 
	 */
	public void preExecute(WDzTransformContextWrapper context) throws Exception {
		Debug.trace(this, "preExecute of " + this.getClass().toString()); //$NON-NLS-1$
		
		// create a new model if necessary
		ZapgModel model = context.getModel();
		// A model already in the context is reused as is, so anything a caller put into it
		// survives into generation.
		if (model == null ) {
			model = AppmodelFactory.eINSTANCE.createZapgModel();
			Debug.trace(this, "Creating new model in MainTransform"); //$NON-NLS-1$
			context.setModel(model);
		}
		
		// set the project name in the model
		model.setProjectName(((IProject)context.getTargetContainer()).getName());

		// load the transform model if necessary
		TransformModel tmodel = context.getTransformModel();
		// An empty context falls back to loading the TPM from disk; loadTPM returns null on
		// failure, and addSubTransforms then fails on that null.
		if (tmodel == null) {
			String transformModelFilename = context.getTPMFilename();
			if (transformModelFilename == null) {
				// A relative name is made absolute against the process working directory in
				// loadTPM, not against the workspace or project.
				transformModelFilename = "model.tpm"; //$NON-NLS-1$
			}
			Debug.trace(this, "No TPM provided, loading TPM dynamically from " + transformModelFilename); //$NON-NLS-1$
			tmodel = loadTPM(transformModelFilename);
			context.setTransformModel(tmodel);
		}
		
		// configure the sub-transformations
		clearSubTransforms();
		addSubTransforms(tmodel);
	}

	/**
	 * Triggered after execution of transforms
	 * @throws Exception 
	 */
	public void postExecute(WDzTransformContextWrapper context) throws Exception {
		Debug.trace(this, "postExecute of " + this.getClass().toString()); //$NON-NLS-1$
		
		// Ensure there is at least one key field
		ZapgModel zapgModel = context.getModel();
		EList tables = zapgModel.getTables();
		Iterator titer = tables.iterator();
		// Every table leaves this loop with at least one key column unless it has no columns at
		// all, because later generation depends on a key.
		while (titer.hasNext()) {
			boolean hasKey = false;
			SqlTable sqlTable = (SqlTable)titer.next();
			EList columns = sqlTable.getColumns();
			Iterator citer = columns.iterator();
			// Stops at the first key column found; the remaining columns are not checked.
			while (citer.hasNext() && !hasKey) {
				SqlColumn sqlColumn = (SqlColumn)citer.next();
				if (sqlColumn.isKey()) {
					hasKey = true;
				}
			}

			// If there is no key, default first column to key
			if (!hasKey && columns.size() > 0) {
				SqlColumn firstColumn = (SqlColumn)columns.get(0);
				firstColumn.setKey(true);
			}
		}
		
		// getModelResource must run before runJET2, since JET2 reads the model through this
		// resource and the same call also sets the file field.
		IProject targetProject = (IProject)context.getTargetContainer();
		
		// Obtain the target save location information
		Resource modelResource = getModelResource(zapgModel, targetProject);
		
		// Run the JET2 transform to produce the zapg wizard artifacts
		runJET2(modelResource, context.getTransformModel(), targetProject, context.getProgressMonitor());
		
		// Run the XSE generation to obtain wsdl, wsbinds and driver program
		runXseGeneration(zapgModel, targetProject, context.getProgressMonitor());
		
		// Build the deployments and publish them if automatic deployment is enabled
		runDeployment(zapgModel, targetProject, context);
	}
	
	/**
	 * Override the execute method of the RootTransform, to provide custom
	 * handling before and after transforms execute.
	 */
	@Override
	public void execute(ITransformContext rawContext) throws Exception {
		
		WDzTransformContextWrapper context = new WDzTransformContextWrapper(rawContext);
				
		Debug.trace(this, "Starting execution of " + this.getClass().toString()); //$NON-NLS-1$
	
		// Pre-execute processing
		preExecute(context);
		
		// Execute
		Collection coll = mainTransform.getElements();
		Debug.trace(this, "I have " + coll.size() + " transformation elements."); //$NON-NLS-1$ //$NON-NLS-2$
		// The wrapped context is passed on, so the sub-transforms see the model and the TPM that
		// preExecute stored.
		super.execute(context);
		
		// Post-execute processing
		postExecute(context);
		
		Debug.trace(this, "Execution of " + this.getClass().toString() + " completed."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns whether this transform can accept the specified source object as
	 * its input.
	 * 
	 * @return Whether this transform can accept the specified source object as
	 *         its input
	 */
	public boolean canAccept(ITransformContext context) {
		Debug.trace(this, "Main canAccept"); //$NON-NLS-1$
		boolean accepted = false;
		UMLPackage uml = UMLPackage.eINSTANCE;

		// The source is accepted if the selection contains a UML class,
		// package or model.
		if (context.getSource() instanceof List) {
			Iterator iter = ((List)context.getSource()).iterator();
			// Accepts as soon as any one element is a UML Class, Package or Model, so a mixed
			// selection still passes.
			while (!accepted && iter.hasNext()) {
				Object element = iter.next();
				
				if (element instanceof EObject) {
					EClass kind = ((EObject) element).eClass();
					// Compares the exact EClass, so a subclass of these metaclasses is not
					// accepted.
					accepted = (kind == uml.getClass_() || 
							    kind == uml.getPackage() ||
							    kind == uml.getModel());
				}
				
			}
		}
		
		return accepted;
	}

	/**
	 * Load the TPM
	 */
	private TransformModel loadTPM(String filename) {
		Debug.trace(this, "Trying to load resource from: " + filename); //$NON-NLS-1$
		TransformModel tmodel = null;
		try {
			// Create IPath of file
			IPath path = new Path(filename);
			
			// Create EMF URI from path
			URI inputURI = URI.createFileURI(path.makeAbsolute().toOSString());

			// Load EMF resource from URI
			Resource resource = WorkbenchResourceHelperBase.getResource(inputURI, true);
            
			if (resource != null) {
				// Only the first root object is used, and it must be a TransformModel or the cast
				// throws and is logged below.
				tmodel = (TransformModel)resource.getContents().get(0);
			} else {
				Debug.trace(this, "Failed to load resource using the URI " + inputURI.toString()); //$NON-NLS-1$
			}
		} catch (Exception e) {
			Debug.trace(this, "Error loading TPM file", e);
		}
		
		return tmodel;
	}
	
	/**
	 * Remove all sub transforms of the main transform
	 */
	private void clearSubTransforms() {
		// Clear all previous sub-transformations
		Collection coll = mainTransform.getElements();
		if (coll.size() > 0) {
			// The elements are copied first so that removing them does not change the collection
			// being walked.
			ArrayList elements = new ArrayList(coll);
			Iterator i = elements.iterator();
			while (i.hasNext()) {
				Object element = i.next();
				mainTransform.remove((AbstractTransformElement) element);
			}
		}
	}

	private void addSubTransforms(TransformModel tmodel) {

		Iterator i = tmodel.getAppliedTransforms().iterator();
		while (i.hasNext()) {
			AppliedTransform transform = (AppliedTransform) i.next();
			String id = transform.getTransformID();
			// Only this single sub-transform id is instantiated; every other applied transform in
			// the TPM is ignored.
			if (id.equals("com.ibm.etools.wdz.uml.transform.zapgdata.root")) {
				Debug.trace(this, "Adding transform: " + id);
				ITransformationDescriptor desc = TransformationServiceUtil.getTransformationDescriptor(id);
				AbstractTransform aTransform = TransformationServiceUtil.createTransformation(desc);
				mainTransform.add(aTransform);
			}
		}

	}

	/**
	 * Run the JET2 code generation
	 */
	private void runJET2(Resource modelResource, TransformModel tmodel, 
			 IProject targetProject, IProgressMonitor monitor) {
		Debug.trace(this, "Running JET2 for all transforms"); //$NON-NLS-1$

		// Initialize jet generator
		JET2Generator generator = new JET2Generator(modelResource);
		generator.setMonitor(monitor);
		generator.setTargetProject(targetProject);
		
		// Process all sub-transforms
		Iterator i = mainTransform.getElements().iterator();
		while (i.hasNext()) {
			AbstractTransform aTransform = (AbstractTransform)i.next();
			Debug.trace(this, "Running JET2 for transform: " + aTransform.getName() + "(" + aTransform.getId() + ")");
			
			// Run template if set in transform properties
			ITransformationProperty property = aTransform.getTransformationDescriptor().getProperty("TP_TEMPLATE_ID");
			if (property != null && property.getValue() != null) {
				generator.generate((String)property.getValue().toString());
			}
		}	
		
	}
	
	/**
	 * Run the web service driver generation
	 * 
	 */
	private void runXseGeneration(ZapgModel model, IProject localProject, IProgressMonitor monitor) {
			
		// Return if user did not select/enter all ws properties
		if (!AppModelUtility.isWebServiceInformationComplete(model)) {
			return;
		}
		
		List tables = model.getTables();
		for (int i = 0; i < tables.size(); i++) {

			// Calculate the base location of the cobol source
			SqlTable table = (SqlTable)tables.get(i);
			
			// Determine name of table to make filename from
			String codeLocation = ((table.getSchema() != null && !table.getSchema().equals("")) ? (table.getSchema() + "/") : "") + table.getName();
			codeLocation = codeLocation.toLowerCase();
			// This path must stay equal to cobolPath in runDeployment, which uploads the files
			// generated here.
			IPath cobolSourcePath = new Path(model.getProjectName() + model.getDeploymentOptions().getLocalDeployment().getRemoteSourcePath() + "/cobol/"  + codeLocation);
			
			// Create and configure the crud generator
			XseGenerator crudWsGenerator = new XseGenerator(table.getCrudWebServiceDefinition(), 
					cobolSourcePath);
			crudWsGenerator.setHostCodePage(model.getCodepage());
			crudWsGenerator.runGeneration(monitor);
			
			// Create and configure the list generator
			XseGenerator listWsGenerator = new XseGenerator(table.getListWebServiceDefinition(), 
					cobolSourcePath);
			listWsGenerator.setHostCodePage(model.getCodepage());
			listWsGenerator.runGeneration(monitor);
			
			if (table.isGenerateWebClient()) {
			}
				
		}
	}
	
	/**
	 * Run the eclipse ADM to copy and submit the generated COBOL application
	 * 
	 */
	private void runDeployment(ZapgModel model, IProject localProject, WDzTransformContextWrapper context) {
		
		// Warn user if there is no deployment information
		if (!AppModelUtility.isDeploymentInformationComplete(model)) {
			// Warn the user that there is no deployment information
			Display display = Display.getDefault();
			display.syncExec(new Runnable() {
				@Override
				public void run() {
					MessageDialog dialog = new MessageDialog(
							Display.getDefault().getActiveShell(),
							Messages.MainTransform_7,
							null,
							Messages.MainTransform_8, 
							MessageDialog.WARNING, new String[] { Messages.MainTransform_6 }, 
							0);
					dialog.setBlockOnOpen(true);
					dialog.open();
				}
			});
		}
		
		// Obtain all system target system names
		ProjectDeployment projectDeployment = model.getDeploymentOptions();

		// Create the deployment manager
		deploymentManager = new ApplicationDeploymentManager();
		MvsDeploymentOptions mvsDeploymentOptions = projectDeployment.getMvsDeployment();
		UssDeploymentOptions ussDeploymentOptions = projectDeployment.getUssDeployment();
		LocalDeploymentOptions localDeploymentOptions = projectDeployment.getLocalDeployment();
		
		// Local folder where code is deployed to before upload
		String remoteSourcePath = localDeploymentOptions.getRemoteSourcePath();
		
		// Get the MVS information
		String mvsTargetSystemName = mvsDeploymentOptions.getTargetSystem();
		String cobolDataset = mvsDeploymentOptions.getCobolDataset();
		String jclDataset = mvsDeploymentOptions.getJclDataset();
		
		// Get the USS information
		String ussTargetSystemName = ussDeploymentOptions.getTargetSystem();
		String wsBindFolderName = ussDeploymentOptions.getWsbindLocation();
		String wsdlFolderName = ussDeploymentOptions.getWsdlLocation();
		
		// Get the JES information
		String jesTargetSystemName = mvsDeploymentOptions.getTargetSystem();

		// Determine local codepage encoding
		String codePage = "CP1952";
		try {
			codePage = localProject.getDefaultCharset();
		} catch (CoreException e) {
			Debug.trace(this, "Could not load local project's codepage", e);
		}
		
		// Create a deployment manifest which will get filled with our deployment actions
		ADMDeploymentManifest deploymentManifest = new ADMDeploymentManifest();
				
		// Locate the MVS deployment system
		IADMDeploymentSystem mvsDeploymentSystem = deploymentManager.getDeploymentSystem(mvsTargetSystemName, mvsSystemCategoryName);		
		
		// Locate the USS deployment system
		IADMDeploymentSystem ussDeploymentSystem = deploymentManager.getDeploymentSystem(ussTargetSystemName, ussSystemCategoryName);
	
		// Locate the JES deployment system
		IADMDeploymentSystem jesDeploymentSystem = deploymentManager.getDeploymentSystem(jesTargetSystemName, jesSystemCategoryName);
		
		// Create each mvs deployment - one deployment for each cobol program 
		List tableList = model.getTables();
		Iterator tableIterator = tableList.iterator();

		// Upload each cobol program and execute the JCL generated for it
		while (tableIterator.hasNext()) {
			SqlTable table = (SqlTable)tableIterator.next();
			
			// Determine name of table to make filename from
			String tableSchema = table.getSchema();
			String codeLocation = ((tableSchema != null && !tableSchema.equals("")) ? (tableSchema + "/") : "") + table.getName();
			// Must match cobolSourcePath in runXseGeneration; for example, project "p", remote
			// path "/gen" and table "HR.EMP" give "p/gen/cobol/hr/emp".
			IPath cobolPath = new Path(localProject.getName() + remoteSourcePath + "/cobol/" + codeLocation.toLowerCase());
			
			// Calculate the path where the JCL lives
			IPath jclPath = new Path(localProject.getName() + remoteSourcePath + "/jcl/");
			
			if (mvsDeploymentSystem != null) {
				// Upload the CRUD cobol program
				deploymentManifest.addDeployment(
				    createMVSDeployment(
					    cobolDataset, 
					    cobolPath.append(table.getCrudProgramName() + ".CBL"), 
					    codePage, 
					    model.getCodepage(), 
					    deploymentManifest, 
					    mvsDeploymentSystem)
				);
				
				// Upload the CRUD driver program
				deploymentManifest.addDeployment(
					createMVSDeployment(
					    cobolDataset, 
					    cobolPath.append(table.getCrudWebServiceDefinition().getDriverFilename() + ".cbl"), 
					    codePage, 
					    model.getCodepage(), 
					    deploymentManifest, 
					    mvsDeploymentSystem)
				);
			}
			
			if (AppModelUtility.isWebServiceInformationComplete(model) && ussDeploymentSystem != null) {
				// Upload the CRUD wsdl
				deploymentManifest.addDeployment(
						createUSSDeployment(
								wsdlFolderName,
							    cobolPath.append(table.getCrudWebServiceDefinition().getWsdlFilename()), 
							    codePage, 
							    deploymentManifest, 
							    ussDeploymentSystem)
						);
						
				// Upload the CRUD wsbind
				deploymentManifest.addDeployment(
						createUSSDeployment(
								wsBindFolderName,
							    cobolPath.append(table.getCrudWebServiceDefinition().getWsbindFilename()),						 
							    null, 
							    deploymentManifest, 
							    ussDeploymentSystem)
						);
			}

			if (mvsDeploymentSystem != null) {
				// Upload the list cobol program
				deploymentManifest.addDeployment(
						createMVSDeployment(
								cobolDataset,
								cobolPath.append(table.getListProgramName() + ".CBL"),
								codePage,
								model.getCodepage(),
								deploymentManifest,
								mvsDeploymentSystem)
						);
						
				// Upload the list driver program
				deploymentManifest.addDeployment(
						createMVSDeployment(
								cobolDataset,
								cobolPath.append(table.getListWebServiceDefinition().getDriverFilename() + ".cbl"),
								codePage,
								model.getCodepage(),
								deploymentManifest,
								mvsDeploymentSystem)
						);
			}
			
			if (AppModelUtility.isWebServiceInformationComplete(model) && ussDeploymentSystem != null) {
				// Upload the list wsdl
				deploymentManifest.addDeployment(
					createUSSDeployment(
							wsdlFolderName,
						    cobolPath.append(table.getListWebServiceDefinition().getWsdlFilename()), 
						    codePage, 
						    deploymentManifest, 
						    ussDeploymentSystem)
				);
						
				// Upload the list wsbind
				deploymentManifest.addDeployment(
					createUSSDeployment(
							wsBindFolderName,
						    cobolPath.append(table.getListWebServiceDefinition().getWsbindFilename()), 
						    null, 
						    deploymentManifest, 
						    ussDeploymentSystem)
				);
			}
			
			// JCL is handled only when deployment information is complete, even though the MVS and
			// USS uploads above do not check it.
			if (AppModelUtility.isDeploymentInformationComplete(model) && model.isGenerateJCL()) {
				if (mvsDeploymentSystem != null) {
					// Upload the 5 jcl files
					deploymentManifest.addDeployment(
					   createMVSDeployment(
						jclDataset, 
						jclPath.append(model.getJclPrefix() + "BD.JCL"), 
						codePage, 
						model.getCodepage(), 
						deploymentManifest, 
						mvsDeploymentSystem)
					);
			
					deploymentManifest.addDeployment(
					   createMVSDeployment(
						jclDataset, 
						jclPath.append(model.getJclPrefix() + "CB.JCL"), 
						codePage, 
						model.getCodepage(), 
						deploymentManifest, 
						mvsDeploymentSystem)
					);
			
					deploymentManifest.addDeployment(
					   createMVSDeployment(
						jclDataset, 
						jclPath.append(model.getJclPrefix() + "BDDR.JCL"), 
						codePage, 
						model.getCodepage(), 
						deploymentManifest, 
						mvsDeploymentSystem)
					);
			
					deploymentManifest.addDeployment(
					   createMVSDeployment(
						jclDataset, 
						jclPath.append(model.getJclPrefix() + "CBDR.JCL"), 
						codePage, 
						model.getCodepage(), 
						deploymentManifest, 
						mvsDeploymentSystem)
					);
			
					deploymentManifest.addDeployment(
					   createMVSDeployment(
						jclDataset, 
						jclPath.append(model.getJclPrefix() + "RDO.JCL"), 
						codePage, 
						model.getCodepage(), 
						deploymentManifest, 
						mvsDeploymentSystem)
					);
				}
			
				// Submission takes the MVS system as the origin of the member, so it assumes the
				// JCL upload above with the same dataset and prefix.
				if (jesDeploymentSystem != null) {
					// Add the jcl submissions
					deploymentManifest.addDeployment(createJCLSubmitDeployment(
						jclDataset,
						model.getJclPrefix() + "RDO",
						deploymentManifest,
						mvsDeploymentSystem,
						jesDeploymentSystem)
					);
			
					deploymentManifest.addDeployment(createJCLSubmitDeployment(
						jclDataset,
						model.getJclPrefix() + "BD",
						deploymentManifest,
						mvsDeploymentSystem,
						jesDeploymentSystem)
					);
			
					deploymentManifest.addDeployment(createJCLSubmitDeployment(
						jclDataset,
						model.getJclPrefix() + "BDDR",
						deploymentManifest,
						mvsDeploymentSystem,
						jesDeploymentSystem)
					);
				}
			}
		}
		
		// Auto deploy if necessary 
		if (projectDeployment.isAutomaticDeployment()) {
			
			List responses = deploymentManager.publish(deploymentManifest);
			// Check the response
			for (int i = 0; i < responses.size(); i++) {
				ADMDeploymentResponse response = (ADMDeploymentResponse)responses.get(i);
				// Only return code 16 with EXCEPTION_THROWN is logged; every other failure code is
				// ignored silently.
				if (response.getReturnCode() == 16 && 
						response.getReasonCode() == MVSADMStatus.EXCEPTION_THROWN) 
				{
					
					Debug.trace(this, "Deployment failed: ", response.getStatus().getException());
				}
			}	
			
		}
	}

	/**
	 * Save the deployment manifest to the project.
	 * @param deploymentManifest
	 * @param context
	 */
	private void saveDeploymentManifest(ADMDeploymentManifest deploymentManifest,
			WDzTransformContextWrapper context) {
		
		// Calculate the deployment manifest filename
		IPath path = new Path(context.getTransformModel().getTargetModelFile());
		// Drops the first (project) segment and swaps the extension; for example,
		// "proj/models/app.tpmx" becomes "models/app.admp" inside the target project.
		String manifestFilename = path.removeFirstSegments(1).removeFileExtension().addFileExtension("admp").toString();

		// Write it to the project
		Debug.trace(this, "Trying to save the deployment manifest: " + manifestFilename);
		
		// Create resource
		IProject targetProject = (IProject)context.getTargetContainer();
		IFile file = targetProject.getFile(new Path(manifestFilename));
		
		try {
			InputStream stream = 
				deploymentManager.getManifestAsInputStream(deploymentManifest);
			// Overwrites an existing manifest rather than failing, and keeps local history.
			if (file.exists()) {
				file.setContents(stream, true, true, context.getProgressMonitor());
			} else {
				file.create(stream, true, context.getProgressMonitor());
			}
			stream.close();
			Debug.trace(this, "Done saving the deployment manifest: " + manifestFilename);	
		} catch (Exception e) {
			Debug.trace(this, "Error trying to save the deployment manifest: " + manifestFilename);
			e.printStackTrace();
			
			// Warn the user that the deployment manifest could not be saved
			MessageDialog dialog = new MessageDialog(
					Display.getDefault().getActiveShell(), 
					Messages.MainTransform_30, 
					null, 
					Messages.MainTransform_31, 
					MessageDialog.ERROR, 
					new String[] {Messages.MainTransform_32},
					0);
			dialog.setBlockOnOpen(true);
			dialog.open();
			
		}
		
	}

	/**
	 * Create an MVS ADM deployment
	 * 
	 * @param datasetDest
	 * @param file
	 * @param localCodepage
	 * @param remoteCodepage
	 * @param deploymentManifest
	 * @param mvsDeploymentSystem
	 * @return
	 */
	private ADMDeployment createMVSDeployment(String datasetDest, IPath file, String localCodepage, String remoteCodepage, ADMDeploymentManifest deploymentManifest, IADMDeploymentSystem mvsDeploymentSystem) {
		
		// Create a resource to copy to host
		String fileName = file.lastSegment().toString();
		// The parent path is the folder and the last segment is the file name, so the path must
		// point at a file.
		LocalADMFileResource fileResource = new LocalADMFileResource(file.removeLastSegments(1).toString(), fileName);
		fileResource.setCodePage(localCodepage);
		fileResource.setName(fileName);
		IADMOrigination origination = new ADMOrigination(fileResource);

		// Create destination
		IMVSADMDestination mvsDestination = new MVSADMDestination(
				mvsDeploymentSystem, 
				datasetDest,
				file.removeFileExtension().lastSegment().toString(),
				4);

		// Set the destination codepage
		mvsDestination.setCodePage("IBM-" + remoteCodepage);

		// Create the deployment
		ADMDeployment deployment = new ADMDeployment(origination, (IADMDestination) mvsDestination);
		return deployment;
	}

	/**
	 * JCL Submit on the host
	 * 
	 * @param dataset
	 * @param jclMemberName
	 * @param deploymentManifest
	 * @param mvsDeploymentSystem
	 * @param jesDeploymentSystem
	 * @return
	 */
	private ADMDeployment createJCLSubmitDeployment(String dataset, String jclMemberName, ADMDeploymentManifest deploymentManifest, IADMDeploymentSystem mvsDeploymentSystem, IADMDeploymentSystem jesDeploymentSystem) {
		MVSADMMember member = new MVSADMMember(dataset, jclMemberName);
		IADMOrigination origination = new ADMOrigination(mvsDeploymentSystem, member);
		// Submits the member to JES on the system found for the MVS target name.
		IADMDestination jesDestination = new JESADMDestination(jesDeploymentSystem, 0);
		ADMDeployment deployment = new ADMDeployment(origination, jesDestination);
		return deployment;
	}
	
	/**
	 * Create a USS destination
	 * 
	 * @param unixPath
	 * @param filePath
	 * @param codePage
	 * @param deploymentManifest
	 * @param ussDeploymentSystem
	 * @return
	 */
	private ADMDeployment createUSSDeployment(String unixPath, IPath filePath, String codePage, ADMDeploymentManifest deploymentManifest, IADMDeploymentSystem ussDeploymentSystem) {
		String fileName = filePath.lastSegment().toString();
		LocalADMFileResource fileResource = new LocalADMFileResource(filePath.removeLastSegments(1).toString(), fileName);
		fileResource.setCodePage(codePage);
		fileResource.setName(fileName);
		// Without a codepage the file is transferred as binary, otherwise as text
		if (codePage == null) {
			fileResource.setContentType(1);
		} else {
			fileResource.setContentType(0);
		}
		IADMOrigination origination = new ADMOrigination(fileResource);
		IADMDestination ussDestination = new USSADMDestination(ussDeploymentSystem, unixPath, fileName, 4);
		ADMDeployment deployment = new ADMDeployment(origination, ussDestination);
		return deployment;
	}
	
	private void saveModel(IProject targetProject,
			IProgressMonitor monitor,
			Resource modelResource) throws IOException,
			FileNotFoundException, CoreException {
		try {
			// Depends on the file field set by getModelResource; calling this first throws a
			// NullPointerException that the catch below only logs.
			File theFile = new File( file.getRawLocationURI());
			theFile.createNewFile();
			// The stream is never closed in this method.
			OutputStream os = new FileOutputStream(theFile);
			modelResource.save(os, new HashMap());
			targetProject.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (Exception e) {
			Debug.trace(this, "Error saving appmodel to project.", e);
		}
	}
	
	private Resource getModelResource(ZapgModel model, IProject targetProject) {
		Resource modelResource = null;
		// Guarantee model has a resource associated with it.
		try {

			// Now create a resource for the model to be stored in.
			file = targetProject.getFile("wdzGenModel.xmi");

			URI uri = URI.createPlatformResourceURI(file.getFullPath()
					.toString());
			modelResource = WorkbenchResourceHelperBase.createResource(uri);

			// Associate the model with the resource
			modelResource.getContents().add(model);
			// Add all source elements of the model to the resource as well
			Iterator it = model
					.getSourceMap().getSources().iterator();
			while (it.hasNext()) {
				// Source elements become extra roots of the resource, so they are saved next to
				// the model in the same file.
				modelResource.getContents().add((SourceElement) it.next());
			}
			return modelResource;
		}

		catch (Exception e) {
			Debug.trace(this, "Could not obtain appmodel EMF Resource.", e);
		}
		// Returns null when resource creation fails, and runJET2 then receives that null.
		return modelResource;
	}
	
	private void addDefaultQueries(ZapgModel model) {
		Iterator tables = model.getTables().iterator();
		while (tables.hasNext()) {
			SqlTable table = (SqlTable)tables.next();
			
			// Add default queries for a new SQL table
			table.getSqlQueries().add(SqlQueryUtility.createDefaultCreateQuery(table));
			table.getSqlQueries().add(SqlQueryUtility.createDefaultReadQuery(table));
			table.getSqlQueries().add(SqlQueryUtility.createDefaultUpdateQuery(table));
			table.getSqlQueries().add(SqlQueryUtility.createDefaultDeleteQuery(table));
			table.getSqlQueries().add(SqlQueryUtility.createDefaultListQuery(table));
		}
		
	}
}
