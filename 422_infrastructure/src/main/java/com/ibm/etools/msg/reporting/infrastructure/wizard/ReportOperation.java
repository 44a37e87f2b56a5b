/*
 * Turns the report wizard's settings into a ReportGeneratorBean and runs a ReportGenerator on it
 * as a workspace-modifying operation. execute first calls setReportGenData. That method copies
 * author, title, output path, one ReportResource per selected input, page size and TOC depth, then
 * hands the layout object to generateLayoutSetting, which adds one LayoutAttribute per style
 * element. The finished bean is stored in repGenData and passed with the progress monitor to
 * ReportGenerator.generateReport. A non-empty result message or a ReportException goes to
 * ReportingManager.handleFault instead of being rethrown. Both builders read the wizardBean set in
 * the constructor, so execute needs a non-null bean.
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
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ReportOperation extends WorkspaceModifyOperation {
	static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Vendor 2004, 2011."; //$NON-NLS-1$
	/**
	 * Set once by the constructor; both builder methods read it each time execute runs.
	 */
	private ReportWizardBean wizardBean = null;
	/**
	 * Rebuilt at the start of every execute call, so a repeated run reflects the wizard bean's
	 * current values.
	 */
	private ReportGeneratorBean repGenData = null;

	public ReportOperation(ReportWizardBean inputBean) {
		wizardBean = inputBean;
		// A null bean is accepted here and only skips the trace.
		if (wizardBean != null) {
			ReportingManager.handleTrace(500,
					this.getClass().getName(), "ReportOperation()", //$NON-NLS-1$
					"Print Report Wizard Bean Data: \r\n" //$NON-NLS-1$
							+ wizardBean.printFormattedValues());
		}
	}

	/**
	 * Entry point for the ReportOperation.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		// Built outside the try, so failures while building, such as a NumberFormatException from
		// the font size, propagate out of execute rather than reaching the ReportException
		// handler.
		repGenData = setReportGenData();

		String resultMessage = null;
		try {
			ReportGenerator reportGenerator = new ReportGenerator();
			// The boolean returned by generateReport is ignored here; only the result message and
			// the exception decide what is reported.
			reportGenerator.generateReport(monitor, repGenData);
			resultMessage = reportGenerator.getResultMessage();
			
			// A non-empty message is reported as a fault even though generation returned normally.
			if (resultMessage != null && resultMessage.length() > 0) {
				ReportingManager.handleFault(ReportOperation.class.getName()
						+ "_1", //$NON-NLS-1$
						1,
						3, ReportPlugin
								.getDefault(), null, resultMessage,null, resultMessage);
			}
		} catch (IReportGenerator.ReportException rexception) {
			// The failure is reported twice under the same "_2" id: first with the exception
			// attached and both localized and English texts, then through a second handleFault
			// form without the exception.
			ReportingManager
					.handleFault(ReportOperation.class.getName() + "_2", //$NON-NLS-1$
							1,
							3,
							null,
							ReportPlugin.getDefault(),
							Messages.ReportOperation_generateReportFailure,Messages.getString_en("ReportOperation_generateReportFailure"), //$NON-NLS-1$
							Messages.FaultHandler_RestartSolution,Messages.getString_en("FaultHandler_RestartSolution"), rexception); //$NON-NLS-1$
			ReportingManager
					.handleFault(ReportOperation.class.getName() + "_2", //$NON-NLS-1$
							1,
							6,
							ReportPlugin.getDefault(),Messages.ReportOperation_generateReportFailure,Messages.getString_en("ReportOperation_generateReportFailure"), //$NON-NLS-1$
							Messages.FaultHandler_RestartSolution,Messages.getString_en("FaultHandler_RestartSolution")); //$NON-NLS-1$
		}
	}

	/**
	 * Walks the wizard's style elements and skips entries that are not DocumentationStyleElements.
	 * It builds one LayoutAttribute per remaining element, stores the list in the given settings
	 * object and returns that same instance.
	 */
	private ReportLayoutSettings generateLayoutSetting(ReportLayoutSettings reportLayoutSettings) {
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
				
				// red, green and blue stay 0, so every attribute gets colour 0,0,0.
				layoutattribute.setColor(red, green, blue);

				// never true while the default colour is black
				if (red != 0) {
					if (element.getElementName().equals(Messages.ReportingConstants_Label1)) {
						layoutattribute.setColor(255, 255, 128);
					} else if (element.getElementName().equals(Messages.ReportingConstants_Label2)) {
						layoutattribute.setColor(160, 240, 120);
					} else if (element.getElementName().equals(Messages.ReportingConstants_Label3)) {
						layoutattribute.setColor(64, 128, 128);
					} else if (element.getElementName().equals(Messages.ReportingConstants_Label4)) {
						layoutattribute.setColor(192, 192, 192);
					} else if (element.getElementName().equals(Messages.ReportingConstants_Label5)) {
						layoutattribute.setColor(255, 0, 0);
					} else if (element.getElementName().equals(Messages.ReportingConstants_Label6)) {
						layoutattribute.setColor(183, 183, 255);
					} else if (element.getElementName().equals(Messages.ReportingConstants_Label7)) {
						layoutattribute.setColor(0, 255, 0);
					}
				}
				layoutattribute.setFont(element.getSelectedFont());
				// The size string must parse as an int, for example "12" gives 12; a non-numeric
				// value throws NumberFormatException and aborts building the whole bean.
				layoutattribute.setFontSize(Integer.parseInt(element.getSelectedFontSize()));
				
				// The constant is the receiver of equals, so a null style is not dereferenced and
				// falls to the final else, giving NORMAL like any unrecognised style.
				if (Messages.DocumentationStyleSettings_Regular.equals(element.getSelectedFontStyle())) { 
					layoutattribute.setFontStyle(DocumentFontStyle.NORMAL.toString());
				} else if (Messages.DocumentationStyleSettings_Italic.equals(element.getSelectedFontStyle())) { 
					layoutattribute.setFontStyle(DocumentFontStyle.ITALIC.toString());
				} else if (Messages.DocumentationStyleSettings_Bold.equals(element.getSelectedFontStyle())) { 
					layoutattribute.setFontStyle(DocumentFontStyleAndWeight.NORMAL_BOLD.toString());
				} else if (Messages.DocumentationStyleSettings_BoldItalic.equals(element.getSelectedFontStyle())) { 
					layoutattribute.setFontStyle(DocumentFontStyleAndWeight.ITALIC_BOLD.toString());
				} else {
					layoutattribute.setFontStyle(DocumentFontStyle.NORMAL.toString());
				}

				// Maps the seven display labels to fixed internal names; an element matching none
				// keeps no name but is still added to the list.
				if (element.getElementName().equals(Messages.ReportingConstants_Label1)) {
					layoutattribute.setName("PlainText" ); //$NON-NLS-1$
				} else if (element.getElementName().equals(Messages.ReportingConstants_Label2)) {
					layoutattribute.setName("ChapterTopLevelText"); //$NON-NLS-1$
				} else if (element.getElementName().equals(Messages.ReportingConstants_Label3)) {
					layoutattribute.setName("SourceCodeText"); //$NON-NLS-1$
				} else if (element.getElementName().equals(Messages.ReportingConstants_Label4)) {
					layoutattribute.setName("CaptionText"); //$NON-NLS-1$
				} else if (element.getElementName().equals(Messages.ReportingConstants_Label5)) {
					layoutattribute.setName("DefinitionText"); //$NON-NLS-1$
				} else if (element.getElementName().equals(Messages.ReportingConstants_Label6)) {
					layoutattribute.setName("SubHeader"); //$NON-NLS-1$
				} else if (element.getElementName().equals(Messages.ReportingConstants_Label7)) {
					layoutattribute.setName("TableOfContentsChapter"); //$NON-NLS-1$
				}

				settings.add(layoutattribute);
				
			}
		}

		// Stores the list on the settings object passed in by setReportGenData.
		reportLayoutSettings.setReportLayout(settings);
		
		return reportLayoutSettings;
	}

	/**
	 * Copies wizard values into a new ReportGeneratorBean; called once per execute.
	 */
	private ReportGeneratorBean setReportGenData() {
		ReportGeneratorBean bean = new ReportGeneratorBean();

		bean.setAuthor(wizardBean.getAuthorName());
		bean.setReportTitle(wizardBean.getReportTitle());
		// toOSString yields the output path in the platform's native separator form.
		bean.setOutputLocation(wizardBean.getCurrentReport().toOSString());

		ReportResource reportResource;
		Vector<ReportResource> reportResources = new Vector<ReportResource>();
		// Each entry is cast to ReportInput, so an entry of any other type throws
		// ClassCastException.
		Object[] obArray = wizardBean.getReportInputList().getReportInputs()
				.toArray();
		for (int i = 0; i < obArray.length; i++) {
			ReportInput in = (ReportInput) obArray[i];

			// Left as the empty string when no report type is selected.
			String reportType = ""; //$NON-NLS-1$
			if (in.getSelectedReportType() != null) {
				reportType = in.getSelectedReportType().getReportTypeName();
			}
			reportResource = new ReportResource();
			reportResource.setResource(in.getIResource());
			// The selected report unit is dereferenced without a check, so every input must have
			// one.
			reportResource.setReportUnitName(in.getSelectedReportUnit()
					.getDisplayName());
			reportResource.setReportType(reportType);

			// The logical name is set only when an artifact class name exists; the artifact type
			// is always set, possibly to null.
			if(in.getArtifactClassName() != null){
				reportResource.setLogicalArtifactName(in.getDisplayName());
			}
			reportResource.setArtifactType(in.getArtifactClassName());
			reportResources.add(reportResource);
		}
		bean.setReportResources(reportResources);
		bean.setIncludeReferencedFiles(wizardBean.getIncludeReferencedFiles());

		ReportLayoutSettings reportLayoutSettings = new ReportLayoutSettings();
		// Orientation 1 keeps the page size as given; 2 swaps the sides, so width 210 and height
		// 297 become width 297 and height 210. Any other value leaves the layout's page size
		// unset.
		if (wizardBean.getPageOrientation().getOrientation() == 1) {
			// portrait
			reportLayoutSettings.setPageWidth(wizardBean.getPageSize()
					.getWidth());
			reportLayoutSettings.setPageHeight(wizardBean.getPageSize()
					.getHeight());
		} else if (wizardBean.getPageOrientation().getOrientation() == 2) {
			// landscape
			reportLayoutSettings.setPageWidth(wizardBean.getPageSize()
					.getHeight());
			reportLayoutSettings
					.setPageHeight(wizardBean.getPageSize().getWidth());
		}
		
		reportLayoutSettings.setTocLevel(wizardBean.getTocNestingValue());
		// The page size and TOC level are set before this call, and generateLayoutSetting adds the
		// style list to the same object.
		bean.setTotalLayoutSettings(generateLayoutSetting(reportLayoutSettings));

		bean.setPreview(false);

		// The root project comes only from the first resource; with no inputs, or when its
		// resource is null, it stays unset.
		if (reportResources != null && reportResources.size() > 0) {
			ReportResource resource = reportResources.get(0);
			if (resource.getResource() != null) {
				bean.setRootProject(resource.getResource().getProject());
			}
		}

		return bean;
	}
}
