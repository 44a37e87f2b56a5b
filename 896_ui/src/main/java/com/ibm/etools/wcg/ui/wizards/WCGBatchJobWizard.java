/*
 * A wizard for creating a batch job, with every choice held in data models. init creates one step
 * model, three stream models (input, output, error) and a substitution-properties model, and adds
 * them to the job model's lists. doAddPages reads those lists back by index to build the pages, so
 * init must run first. When the user leaves a page, getNextPage copies the project, job type and
 * step class into the child models and picks the next page. A listener on the substitution model
 * keeps each child's SUB_PROPS set in step with its keys. After finish, the file held in a job
 * model property is opened in an editor.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.datamodel.PatternUtil;
import com.ibm.etools.wcg.core.datamodel.WCGJobDataModelProvider;
import com.ibm.etools.wcg.core.datamodel.WCGStepDataModelProvider;
import com.ibm.etools.wcg.core.datamodel.WCGStreamDataModelProvider;
import com.ibm.etools.wcg.core.datamodel.WCGSubstitutionPropsDataModelProvider;
import com.ibm.etools.wcg.ui.Messages;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;
import org.osgi.framework.Bundle;

public class WCGBatchJobWizard extends DataModelWizard implements INewWizard {

	/**
	 * These page names are used both when the pages are added in doAddPages and when getNextPage
	 * routes between them, so the two must stay in step.
	 */
	private static final String PAGE_ONE = "pageOne";

	private static final String PAGE_STEP = "pageStep";

	private static final String PAGE_INSTREAM = "inStream";

	private static final String PAGE_OUTSTREAM = "outStream";

	private static final String PAGE_ERRORSTREAM = "errorStream";

	/**
	 * Created in init, then set again in doAddPages to entry 0 of the job model's STEPS list;
	 * getNextPage and the two step-type checks read it.
	 */
	private IDataModel stepModel;

	private IDataModel inputStream;

	private IDataModel outputStream;

	private IDataModel errorStream;

	public WCGBatchJobWizard(IDataModel model) {
		super(model);
		setWindowTitle(Messages.WCGBatchJobWizard_0);
		setDefaultPageImageDescriptor(getDefaultPageImageDescriptor());
	}

	public WCGBatchJobWizard() {
		this(null);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		getDataModel();

		// This may be null if nothing in the workbench selection is a project; getNextPage
		// replaces it with the project named on the first page.
		IProject project = getProject();

		// set up the first step page
		stepModel = DataModelFactory
				.createDataModel(new WCGStepDataModelProvider());

		stepModel.setProperty("project", project);

		// The list is changed in place, so the job model holds the new step without a setProperty
		// call. If the property holds any other type, the cast throws ClassCastException.
		ArrayList<IDataModel> stepList = (ArrayList<IDataModel>) getDataModel()
				.getProperty("IWCGBatchStepDataModelProperties.STEPS");

		stepList.add(stepModel);

		// get the streams data model list from framework
		ArrayList<IDataModel> stremsList = (ArrayList<IDataModel>) getDataModel()
				.getProperty("IWCGBatchStepDataModelProperties.STREAMS");

		// create the input stream model
		inputStream = DataModelFactory.createDataModel(new WCGStreamDataModelProvider());
		inputStream.setProperty("project",
				project);
		inputStream.setProperty("StreamTyp",
				PatternUtil.StreamType.INPUT);

		// doAddPages takes entry 0 as input, 1 as output and 2 as error, so these three adds must
		// stay in this order.
		stremsList.add(inputStream);

		// create the output stream model

		outputStream = DataModelFactory.createDataModel(new WCGStreamDataModelProvider());
		outputStream.setProperty("project",
				project);
		outputStream.setProperty("StreamTyp",
				PatternUtil.StreamType.OUTPUT);

		stremsList.add(outputStream);

		// create the error stream model
		errorStream = DataModelFactory.createDataModel(new WCGStreamDataModelProvider());
		errorStream.setProperty("project",
				project);
		errorStream.setProperty("StreamTyp",
				PatternUtil.StreamType.ERROR);

		stremsList.add(errorStream);

		// set up the substitute page
		IDataModel subProps = DataModelFactory
				.createDataModel(new WCGSubstitutionPropsDataModelProvider());
		subProps.setProperty("project", project);

		getDataModel()
				.setProperty(
						"IWCGBatchStepDataModelProperties.SUBSTITUTION_PROPS",
						subProps);

		HashMap<String, String> property = (HashMap<String, String>) subProps
				.getProperty("props");

		// These sets are captured for the listener below, which changes them in place; that is why
		// the listener must call notifyPropertyChange itself.
		final HashSet<String> stepModelSubPropsSet = (HashSet<String>) stepModel
				.getProperty("SUB_PROPS");

		final HashSet<String> inputStreamModelSubPropsSet = (HashSet<String>) inputStream
				.getProperty("SUB_PROPS");

		final HashSet<String> outputStreamModelSubPropsSet = (HashSet<String>) outputStream
				.getProperty("SUB_PROPS");

		final HashSet<String> errorStreamModelSubPropsSet = (HashSet<String>) errorStream
				.getProperty("SUB_PROPS");
		// Each change to the substitution "props" map rebuilds all four SUB_PROPS sets from that
		// map's keys.
		subProps.addListener(new IDataModelListener() {
			public void propertyChanged(DataModelEvent event) {
				if ("props"
						.equals(event.getPropertyName())) {
					HashMap<String, String> subProperties = (HashMap<String, String>) event
							.getDataModel()
							.getProperty(
									"props");

					// update the step model sub props
					stepModelSubPropsSet.clear();
					inputStreamModelSubPropsSet.clear();
					outputStreamModelSubPropsSet.clear();
					errorStreamModelSubPropsSet.clear();

					Iterator<String> iterator = subProperties.keySet()
							.iterator();
					while (iterator.hasNext()) {
						String key = iterator.next();

						// Each key is marshalled once and the same value goes to all four sets;
						// keys that marshal to the same string fall into one entry.
						String marshalledKey = BatchProjectUtilities
								.marshalSubstitutionProperty(key);

						stepModelSubPropsSet.add(marshalledKey);
						inputStreamModelSubPropsSet.add(marshalledKey);
						outputStreamModelSubPropsSet.add(marshalledKey);
						errorStreamModelSubPropsSet.add(marshalledKey);

					}
					/*
					 * notify the step and stream models that their
					 * substitution properties changed
					 */
					stepModel
							.notifyPropertyChange(
									"SUB_PROPS",
									4);
					// Flag 4 is one of the two flag values, 1 or 4, on which
					// WCGBatchStepPage.propertyChanged refreshes its value combos.
					inputStream
							.notifyPropertyChange(
									"SUB_PROPS",
									4);
					outputStream
							.notifyPropertyChange(
									"SUB_PROPS",
									4);
					errorStream
							.notifyPropertyChange(
									"SUB_PROPS",
									4);

				}
				return;
			}
		});

	}

	/**
	 * The pages are added in this order: job, step, input, output, error. Which of them are shown
	 * is decided by getNextPage.
	 */
	public void doAddPages() {
		addPage(new WCGBatchJobWizardPage(getDataModel(), PAGE_ONE));

		ArrayList<IDataModel> stepList = (ArrayList<IDataModel>) getDataModel()
				.getProperty("IWCGBatchStepDataModelProperties.STEPS");
		stepModel = stepList.get(0);

		addPage(new BatchStepPageEx(getDataModel(),
				stepModel, PAGE_STEP));

		ArrayList<IDataModel> stremsList = (ArrayList<IDataModel>) getDataModel()
				.getProperty("IWCGBatchStepDataModelProperties.STREAMS");

		// The stream pages rely on the order of the adds in init: entry 0 is input, 1 is output, 2
		// is error.
		addPage(new InputStreamPage(stremsList.get(0), PAGE_INSTREAM));
		addPage(new OutputStreamPage(stremsList.get(1),
				PAGE_OUTSTREAM));
		addPage(new ErrorStreamPage(stremsList.get(2),
				PAGE_ERRORSTREAM));
	}

	protected boolean runForked() {
		return false;
	}

	/**
	 * Finish depends only on the job model's own validation, whichever page is showing.
	 */
	public boolean canFinish() {
		if (!getDataModel().isValid())
			return false;
		return true;
	}

	protected IDataModelProvider getDefaultProvider() {
		return new WCGJobDataModelProvider();
	}

	protected ImageDescriptor getDefaultPageImageDescriptor() {
		Bundle bundle = WCGUIPlugin.getDefault().getBundle();
		URL url = bundle.getEntry("icons/wizban/batch_compute_grid_wizban.png"); //$NON-NLS-1$;
		return ImageDescriptor.createFromURL(url);
	}

	/**
	 * Example with job type Batch, a step type other than NONE, and a step that is not error
	 * tolerant: pageOne, then pageStep, inStream, outStream, then null. An error-tolerant step
	 * adds errorStream at the end. For any other job type the flow stops after pageStep.
	 */
	@Override
	public String getNextPage(String currentPageName,
			String expectedNextPageName) {
		if (currentPageName == null) {
			// if the next page hasn't been defined
			// use the default implementation
			return super.getNextPage(currentPageName, expectedNextPageName);
		}

		if (currentPageName.equals(PAGE_ONE)) {
			// The project name typed on the first page takes the place of the selection-based
			// project that init set on all four child models.
			String projectName = getDataModel()
					.getStringProperty(
							"IWCGBatchStepDataModelProperties.PROJECT");

			IProject project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(projectName);

			stepModel.setProperty("project", project);
			inputStream.setProperty("project", project);

			outputStream.setProperty("project",
					project);

			errorStream.setProperty("project", project);

			// The step model's jobType decides which step patterns
			// WCGBatchStepPage.getPatternsName offers.
			stepModel.setStringProperty(
					"jobType",
					getDataModel().getStringProperty(
							"IWCGBatchStepDataModelProperties.BATCH_JOB_TYPE"));

			return PAGE_STEP;

		} else if (currentPageName.equals(PAGE_STEP)) {

			// Every stream model gets the step's class name.
			String stepClass = stepModel
					.getStringProperty("classname");

			inputStream.setStringProperty(
					"StepClass",
					stepClass);

			outputStream.setStringProperty(
					"StepClass",
					stepClass);

			errorStream.setStringProperty(
					"StepClass",
					stepClass);

			// Returning null ends forward navigation, so stream pages appear only for the Batch
			// job type with a step type other than NONE.
			if (isJobTypeofBatch() && !isStepNameNone()) {
				return PAGE_INSTREAM;
			} else {
				return null;
			}
		} else if (currentPageName.equals(PAGE_INSTREAM)) {
			return PAGE_OUTSTREAM;
		} else if (currentPageName.equals(PAGE_OUTSTREAM)) {
			if (isErrorTolerantStep()) {
				return PAGE_ERRORSTREAM;
			}
		}
		return null;
	}

	/**
	 * This matches only the exact string "Batch", so a "Mixed" job gets no stream pages. The
	 * isPropertySet check keeps an unset property from being read.
	 */
	private boolean isJobTypeofBatch() {
		if (getDataModel().isPropertySet(
				"IWCGBatchStepDataModelProperties.BATCH_JOB_TYPE")) {
			String batchJobtype = getDataModel()
					.getStringProperty(
							"IWCGBatchStepDataModelProperties.BATCH_JOB_TYPE");
			if (batchJobtype.equals("Batch"))
				return true;
		}
		return false;
	}

	/**
	 * This reads the same step "type" property as isStepNameNone but compares it with the
	 * error-tolerant constant.
	 */
	private boolean isErrorTolerantStep() {
		if (stepModel
				.isPropertySet("type")) {
			String type = stepModel
					.getStringProperty("type");
			if (type.equals(PatternUtil.STEP_TYPE_ERROR_TOLERANT))
				return true;
		}
		return false;
	}

	private boolean isStepNameNone() {
		if (stepModel
				.isPropertySet("type")) {
			String name = stepModel.getStringProperty(
					"type");
			if (name.equals(Messages.NONE_PATTERN))
				return true;
		}
		return false;
	}

	/**
	 * Returns the selected project
	 */
	protected IProject getProject() {
		// The result is null when there is no active window, when the selection is empty or not
		// structured, or when its first element is not itself a project; a file inside a project
		// also gives null.
		IProject p = null;
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();

		ISelection selection = null;
		IStructuredSelection structuresSel = null;
		if (window != null) {
			selection = window.getSelectionService().getSelection();

			if (selection != null && selection instanceof IStructuredSelection) {
				structuresSel = (IStructuredSelection) selection;
			} else {
				structuresSel = new StructuredSelection();
			}
		}
		Object object = structuresSel != null ? structuresSel.getFirstElement() : null;
		if (object != null && object instanceof IProject) {
			p = (IProject) object;
		}
		return p;
	}

	/**
	 * An editor opens only when the job model holds a resource under that property.
	 */
	public void postPerformFinish() {
		IResource resource = (IResource) getDataModel()
				.getProperty(
						"IWCGBatchStepDataModelProperties.com.ibm.websphere.batch.simulator.xjcldir");
		if (resource != null) {
			openResource((IFile) resource);
		}

	}

	/**
	 * Nothing opens if there is no active page or display.
	 */
	protected void openResource(final IFile resource) {
		final IWorkbenchPage activePage = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		if (activePage != null) {
			final Display display = getShell().getDisplay();
			if (display != null) {
				// asyncExec queues the open to run on the UI thread later, after the current call
				// returns. A PartInitException is logged, not thrown.
				display.asyncExec(new Runnable() {

					public void run() {

						try {
							IDE.openEditor(activePage, resource, true);
						} catch (PartInitException e) {
							WCGUIPlugin.logError(e);
						}
					}
				});
			}

		}
	}

}
