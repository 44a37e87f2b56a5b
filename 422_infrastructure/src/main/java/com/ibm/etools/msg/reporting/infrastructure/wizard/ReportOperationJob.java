/*
 * Runs report generation as an Eclipse background Job built from the wizard's settings. The
 * two-argument constructor converts the wizard bean through setReportGenData and
 * generateLayoutSetting, then checks it with ReportGeneratorCmdValidator. It throws
 * ReportException before the job can be scheduled if the check fails, and only then creates the
 * ReportGenerator. run calls generateReport and branches on the outcome and on PROPERTY_IN_DIALOG.
 * Inside the progress dialog it posts a result dialog to the UI thread; otherwise it keeps the job
 * in the progress view with a clickable action attached. The one-argument constructor leaves
 * generator and repGenData null, so run and generateReport rely on the two-argument form.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard;

import com.ibm.etools.msg.reporting.infrastructure.IReportGenerator;
import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.LayoutAttribute;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportGeneratorBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyle;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyleAndWeight;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.DocumentationStyleElements;
import com.ibm.etools.msg.reporting.infrastructure.generator.ReportGenerator;
import com.ibm.etools.msg.reporting.infrastructure.generator.ReportGeneratorCmdValidator;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressConstants;

public class ReportOperationJob extends Job {
	static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Vendor 2004, 2015."; //$NON-NLS-1$
	private ReportWizardBean wizardBean = null;
	private ReportGeneratorBean repGenData = null;
	/**
	 * Written by convertAndValidate; a false value always ends in the thrown ReportException.
	 */
	private boolean isCMDValid;
	/**
	 * Package-private and created only by the two-argument constructor; getReportGenerator and
	 * getGenerator both return it.
	 */
	ReportGenerator generator = null;

	/**
	 * Creates neither the bean nor the generator.
	 */
	public ReportOperationJob(String name) throws IReportGenerator.ReportException {
		
		super(name);
	}

	public ReportOperationJob(String name, ReportWizardBean inputBean) throws IReportGenerator.ReportException {
		super(name);

		// Validation runs before the generator is created, so an invalid bean leaves this job
		// unconstructed.
		repGenData = convertAndValidate(inputBean);
		generator = new ReportGenerator();
	}

	public ReportGenerator getReportGenerator() {

		return generator;
	}

	public ReportGeneratorBean getReportGeneratorBean() {

		return repGenData;
	}

	/**
	 * The local repGenData shadows the field; the constructor assigns the returned bean to the
	 * field.
	 */
	private ReportGeneratorBean convertAndValidate(ReportWizardBean inputBean) throws IReportGenerator.ReportException {

		ReportGeneratorBean repGenData = null;
		wizardBean = inputBean;
		// A null bean only skips the trace; setReportGenData then dereferences wizardBean.
		if (wizardBean != null) {
			ReportingManager.handleTrace(500,
					this.getClass().getName(), "ReportOperation()", //$NON-NLS-1$
					"Print Report Wizard Bean Data: \r\n" //$NON-NLS-1$
							+ wizardBean.printFormattedValues());
		}

		repGenData = setReportGenData();

		// Checks the fully built bean, including resources and layout, not the raw wizard values.
		isCMDValid = ReportGeneratorCmdValidator.isValid(repGenData);

		if (!isCMDValid) {
			ReportingManager.handleFault(this.getClass().getName() +
					"_1", //$NON-NLS-1$
					1,
					3, ReportPlugin
							.getDefault(), null, Messages.ReportGenerator_ReportCommandInvalid, null, Messages.ReportGenerator_ReportCommandInvalid);
			// The exception carries the same localized text that was just reported, with an empty
			// second argument.
			throw new IReportGenerator.ReportException(Messages.ReportGenerator_ReportCommandInvalid,"",null); //$NON-NLS-1$
		}
		
		return repGenData;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		if (generateReport(monitor)) {
			if (runInWindow(this)) {
				showCompleteDialog();
			} else {
				// KEEP_PROPERTY keeps the finished job listed in the progress view so the user can
				// open its ACTION_PROPERTY later instead of receiving a popup.
				setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
				setProperty(IProgressConstants.ACTION_PROPERTY,
						getReportgenerationCompleteAction());
			}

		} else {
			// isHasUnsupportedChars is read from the same generator that just ran, so it reflects
			// this run.
			if (getGenerator().isHasUnsupportedChars()) {
				if (runInWindow(this)) {
					showErrorDialog();
				} else {
					setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
					setProperty(IProgressConstants.ACTION_PROPERTY, getReportGenerationInfoAction());
				}
				return Status.CANCEL_STATUS;
			}
		}
		return Status.OK_STATUS;
	}

	/**
	 * Reads PROPERTY_IN_DIALOG from the given job; when the property was never set it returns
	 * false, meaning the progress-view path.
	 */
	public boolean runInWindow(Job theJob) {
		Boolean result = (Boolean) theJob
				.getProperty(IProgressConstants.PROPERTY_IN_DIALOG);
		if (result == null) {
			return false;
		}
		return result;
	}

	protected void showCompleteDialog() {
		// run executes on a worker thread, so the dialog is posted to the display thread with
		// asyncExec, and this method returns without waiting for it.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				getReportgenerationCompleteAction().run();
			}
		});
	}

	protected void showErrorDialog() {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				getReportGenerationInfoAction().run();
			}
		});
	}

	/**
	 * Asks whether to open the report; on yes, Program.launch opens the output path with the
	 * program the operating system associates with it. repGenData is read when the action runs,
	 * not when it is created.
	 */
	protected Action getReportgenerationCompleteAction() {
		Action reportAction = new Action(
				Messages.ReportOpertaionJob_View_Status) {
			public void run() {
				boolean myTest = MessageDialog
						.openQuestion(
								getShell(),
								Messages.ReportOpertaionJob_MessageDialog_Headline,
								Messages.ReportOpertaionJob_MessageDialog_Description);
				if (myTest) {
					Program.launch(repGenData
							.getOutputLocation());
				}
			}
		};
		return reportAction;
	}

	/**
	 * Builds an action showing a fixed information message about unsupported characters; it has
	 * the same label as the completion action.
	 */
	protected Action getReportGenerationInfoAction() {
		Action reportAction = new Action(
				Messages.ReportOpertaionJob_View_Status) {
			public void run() {
				MessageDialog.open(MessageDialog.INFORMATION, getShell(),Messages.FaultHandler_Information,Messages.ReportMessage_unsupportedCharError, SWT.SHEET
						);
			}
		};
		return reportAction;
	}

	/**
	 * Used from the actions' run methods, which run on the UI thread through asyncExec or the
	 * progress view.
	 */
	public Shell getShell() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	/**
	 * Runs the generator with the bean built at construction and returns its boolean result. The
	 * result stays false when a ReportException occurs, and that failure is reported here rather
	 * than thrown.
	 */
	public boolean generateReport(IProgressMonitor monitor) {

		boolean result = false;
		try {
			result = generator.generateReport(monitor, repGenData);
			String resultMessage = generator.getResultMessage();
			// A non-empty message is reported even when generation returned true.
			if (resultMessage != null && resultMessage.length() > 0) {
				ReportingManager.handleFault(ReportOperationJob.class.getName()
						+ "_1", //$NON-NLS-1$
						1,
						3, ReportPlugin
						.getDefault(), null, resultMessage,null, resultMessage);
			}
		} catch (IReportGenerator.ReportException rexception) {
			// Reported twice under the same "_2" id: once with the exception and both localized
			// and English texts, then through a second handleFault form without it.
			ReportingManager
					.handleFault(ReportOperationJob.class.getName()
							+ "_2", //$NON-NLS-1$
							1,
							3,
							null,
							ReportPlugin.getDefault(),
							Messages.ReportOperation_generateReportFailure,Messages.getString_en("ReportOperation_generateReportFailure"), //$NON-NLS-1$
							Messages.FaultHandler_RestartSolution,Messages.getString_en("FaultHandler_RestartSolution"), rexception); //$NON-NLS-1$
			ReportingManager
					.handleFault(ReportOperationJob.class.getName()
							+ "_2", //$NON-NLS-1$
							1,
							6,
							ReportPlugin.getDefault(),Messages.ReportOperation_generateReportFailure,Messages.getString_en("ReportOperation_generateReportFailure"), //$NON-NLS-1$
							Messages.FaultHandler_RestartSolution,Messages.getString_en("FaultHandler_RestartSolution")); //$NON-NLS-1$
		}
		return result;
	}


	/**
	 * Builds one LayoutAttribute per DocumentationStyleElements entry and skips other objects. It
	 * stores the list in the given settings and returns the same instance.
	 */
	private ReportLayoutSettings generateLayoutSetting(
			ReportLayoutSettings reportLayoutSettings) {
		LayoutAttribute layoutattribute;
		DocumentationStyleElements element;
		int red = 0;
		int blue = 0;
		int green = 0;

		Vector settings = new Vector();
		for (Object ob : wizardBean.getLayoutStyleElements()) {
			if (ob instanceof DocumentationStyleElements) {
				element = (DocumentationStyleElements) ob;
				layoutattribute = new LayoutAttribute();

				layoutattribute.setActive(wizardBean.isLayoutSettingsActive());

				// All three components stay 0, so every attribute is coloured 0,0,0.
				layoutattribute.setColor(red, green, blue);

				// never true while the default colour is black
				if (red != 0) {
					if (element.getElementName().equals(
							Messages.ReportingConstants_Label1)) {
						layoutattribute.setColor(255, 255, 128);
					} else if (element.getElementName().equals(
							Messages.ReportingConstants_Label2)) {
						layoutattribute.setColor(160, 240, 120);
					} else if (element.getElementName().equals(
							Messages.ReportingConstants_Label3)) {
						layoutattribute.setColor(64, 128, 128);
					} else if (element.getElementName().equals(
							Messages.ReportingConstants_Label4)) {
						layoutattribute.setColor(192, 192, 192);
					} else if (element.getElementName().equals(
							Messages.ReportingConstants_Label5)) {
						layoutattribute.setColor(255, 0, 0);
					} else if (element.getElementName().equals(
							Messages.ReportingConstants_Label6)) {
						layoutattribute.setColor(183, 183, 255);
					} else if (element.getElementName().equals(
							Messages.ReportingConstants_Label7)) {
						layoutattribute.setColor(0, 255, 0);
					}
				}
				layoutattribute.setFont(element.getSelectedFont());
				// A non-numeric size throws NumberFormatException, which escapes
				// convertAndValidate and the constructor.
				layoutattribute.setFontSize(Integer.parseInt(element
						.getSelectedFontSize()));

				// Constant-first equals sends a null or unknown style to the NORMAL default.
				if (Messages.DocumentationStyleSettings_Regular.equals(element
						.getSelectedFontStyle())) {
					layoutattribute.setFontStyle(DocumentFontStyle.NORMAL
							.toString());
				} else if (Messages.DocumentationStyleSettings_Italic
						.equals(element.getSelectedFontStyle())) {
					layoutattribute.setFontStyle(DocumentFontStyle.ITALIC
							.toString());
				} else if (Messages.DocumentationStyleSettings_Bold
						.equals(element.getSelectedFontStyle())) {
					layoutattribute
							.setFontStyle(DocumentFontStyleAndWeight.NORMAL_BOLD
									.toString());
				} else if (Messages.DocumentationStyleSettings_BoldItalic
						.equals(element.getSelectedFontStyle())) {
					layoutattribute
							.setFontStyle(DocumentFontStyleAndWeight.ITALIC_BOLD
									.toString());
				} else {
					layoutattribute.setFontStyle(DocumentFontStyle.NORMAL
							.toString());
				}

				// An element name matching none of the seven labels leaves the attribute unnamed
				// but still added.
				if (element.getElementName().equals(
						Messages.ReportingConstants_Label1)) {
					layoutattribute.setName("PlainText"); //$NON-NLS-1$
				} else if (element.getElementName().equals(
						Messages.ReportingConstants_Label2)) {
					layoutattribute.setName("ChapterTopLevelText"); //$NON-NLS-1$
				} else if (element.getElementName().equals(
						Messages.ReportingConstants_Label3)) {
					layoutattribute.setName("SourceCodeText"); //$NON-NLS-1$
				} else if (element.getElementName().equals(
						Messages.ReportingConstants_Label4)) {
					layoutattribute.setName("CaptionText"); //$NON-NLS-1$
				} else if (element.getElementName().equals(
						Messages.ReportingConstants_Label5)) {
					layoutattribute.setName("DefinitionText"); //$NON-NLS-1$
				} else if (element.getElementName().equals(
						Messages.ReportingConstants_Label6)) {
					layoutattribute.setName("SubHeader"); //$NON-NLS-1$
				} else if (element.getElementName().equals(
						Messages.ReportingConstants_Label7)) {
					layoutattribute.setName("TableOfContentsChapter"); //$NON-NLS-1$
				}

				settings.add(layoutattribute);

			}
		}

		reportLayoutSettings.setReportLayout(settings);

		return reportLayoutSettings;
	}

	/**
	 * Copies wizard values into a new bean; called once from convertAndValidate.
	 */
	private ReportGeneratorBean setReportGenData() {
		ReportGeneratorBean bean = new ReportGeneratorBean();

		bean.setAuthor(wizardBean.getAuthorName());
		bean.setReportTitle(wizardBean.getReportTitle());
		bean.setOutputLocation(wizardBean.getCurrentReport().toOSString());

		ReportResource reportResource;
		Vector<ReportResource> reportResources = new Vector<ReportResource>();
		Object[] obArray = wizardBean.getReportInputList().getReportInputs()
				.toArray();
		for (int i = 0; i < obArray.length; i++) {
			// A non-ReportInput entry throws ClassCastException.
			ReportInput in = (ReportInput) obArray[i];

			String reportType = ""; //$NON-NLS-1$
			if (in.getSelectedReportType() != null) {
				reportType = in.getSelectedReportType().getReportTypeName();
			}
			reportResource = new ReportResource();
			reportResource.setResource(in.getIResource());
			// Requires a selected report unit on every input; it is dereferenced without a check.
			reportResource.setReportUnitName(in.getSelectedReportUnit()
					.getDisplayName());
			reportResource.setReportType(reportType);

			// The logical artifact name is set only when a class name exists; the type is always
			// copied, possibly null.
			if (in.getArtifactClassName() != null) {
				reportResource.setLogicalArtifactName(in.getDisplayName());
			}
			reportResource.setArtifactType(in.getArtifactClassName());
			reportResources.add(reportResource);
		}
		bean.setReportResources(reportResources);
		bean.setIncludeReferencedFiles(wizardBean.getIncludeReferencedFiles());

		ReportLayoutSettings reportLayoutSettings = new ReportLayoutSettings();
		// Orientation 1 keeps width and height; 2 swaps them, so 210 by 297 becomes 297 by 210.
		// Other values leave the page size unset.
		if (wizardBean.getPageOrientation().getOrientation() == 1) {
			// portrait
			reportLayoutSettings.setPageWidth(wizardBean.getPageSize()
					.getWidth());
			reportLayoutSettings.setPageHeight(wizardBean.getPageSize()
					.getHeight());
		} else if (wizardBean.getPageOrientation().getOrientation() == 2) {
			// landscape
			reportLayoutSettings
					.setPageWidth(wizardBean.getPageSize().getHeight());
			reportLayoutSettings.setPageHeight(wizardBean.getPageSize()
					.getWidth());
		}

		reportLayoutSettings.setTocLevel(wizardBean.getTocNestingValue());
		// Called after the page and TOC values are set, so the same settings object carries all
		// layout data.
		bean.setTotalLayoutSettings(generateLayoutSetting(reportLayoutSettings));

		bean.setPreview(false);

		// The root project is taken from the first resource only and stays unset for an empty
		// input list or a null resource.
		if (reportResources != null && reportResources.size() > 0) {
			ReportResource resource = reportResources.get(0);
			if (resource.getResource() != null) {
				bean.setRootProject(resource.getResource().getProject());
			}
		}

		return bean;
	}

	public ReportGenerator getGenerator() {
		return generator;
	}
}
