/*
 * Loads a message map file into an EMF resource and renders it as an XSL-FO report chapter listing
 * the map's target namespace, its source and target names, and a source-to-target row for each
 * refinement. setMainSource must run first: it stores the file, the map root and the first mapping
 * declaration, which createReportChapter then reads. createReportChapter parses the report type,
 * builds the document, and writes the formatted text and a status code into a single ReportChapter
 * held by the instance. Page size and chapter settings come from the base class and are applied
 * through generateReportLayoutSettings.
 */
package com.ibm.etools.msg.reporting.reportunit.msgmap;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportChapter;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITable;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.XslFoDocument;
import com.ibm.etools.msg.reporting.reportunit.common.ReportUnitBase;
import com.ibm.etools.msg.reporting.reportunit.msgmap.messages.Messages;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.RefinableComponent;
import com.ibm.msl.mapping.SemanticRefinement;
import com.ibm.msl.mapping.impl.MappingRootImpl;
import com.ibm.msl.mapping.util.MappingResourceImpl;
import com.ibm.msl.mapping.util.ModelUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;

/**
 * Wrapper class for a message map, which provides low level infrastructure API
 * for handling XSL-FO Documents and Tables. <br>
 */

public class MapReportUnit extends ReportUnitBase {

	static final String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \ufffd Copyright Acme Inc. 2004, 2011."; //$NON-NLS-1$

	// Document parameters
	private String pageHeightString;
	private String pageWidthString;

	// Internal properties
	private IFile resource = null;
	/**
	 * Set by setMainSource; createReportChapter reads the namespace, primary inputs and outputs
	 * from it.
	 */
	private MappingRootImpl curRoot = null;
	/**
	 * First mapping declaration of the loaded root; its nested components drive the Mappings
	 * table.
	 */
	MappingDeclaration mapDecl = null;
	private MappingResourceImpl curResource = null;

	// Variables
	private ReportType reportType = ReportType.DEFAULT;

	/**
	 * One chapter per instance: each createReportChapter call updates and returns this same
	 * object, so its type, status and contents carry over between calls unless overwritten.
	 */
	private ReportChapter reportChapter = new ReportChapter();

	/** ************************************** MAP WRAPPER METHODS **************************************************** */
	/**
	 * Add resource
	 * 
	 * @param res
	 *            IResource
	 * @return true if the resource is a file and was loaded
	 */
	public boolean setMainSource(IResource res) {
		IFile addResource;
		Resource addResource1;

		// A null resource logs fault "_12" with an empty name and returns false, leaving any
		// earlier loaded state unchanged.
		if (res == null) {

			ReportingManager
					.handleFault(
							MapReportUnit.class.getName() + "_12", //$NON-NLS-1$
							1,
							2,
							MsgmapPlugin.getDefault(),
							NLS.bind(Messages.InvalidResource, ""), //$NON-NLS-1$
							NLS.bind(Messages.getString_en("InvalidResource"), ""), null, null); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		} else {
			// Only files are accepted; a folder or project logs fault "_11" with its name and
			// returns false.
			if (res instanceof IFile) {
				addResource = (IFile) res;
			} else {
				ReportingManager
						.handleFault(
								MapReportUnit.class.getName() + "_11", //$NON-NLS-1$
								1,
								2,
								MsgmapPlugin.getDefault(),
								NLS.bind(Messages.InvalidResource,
										res.getName()),
								NLS.bind(
										Messages
												.getString_en("InvalidResource"), //$NON-NLS-1$
										res.getName()), null, null);
				return false;

			}

		}
		if (addResource != null) {

			// The file is stored before loading, so a failed load still leaves it set and
			// createReportChapter will not take the status -1 path.
			this.resource = addResource;

			ResourceSetImpl resourceSet;
			Resource resource;

			resourceSet = new ResourceSetImpl();
			// The URI is built from the workspace full path; the content itself is read from the
			// file's stream on the next step.
			resource = resourceSet.createResource(URI
					.createFileURI(this.resource.getFullPath().toFile()
							.toString()));

			try {
				// Load errors are ignored here; the instanceof check below decides whether a map
				// root is taken.
				resource.load(this.resource.getContents(), null);
			} catch (Exception e) {
			}
			addResource1 = resource;

			// curResource and curRoot are only updated when the loaded resource is a mapping
			// resource.
			if (addResource1 instanceof MappingResourceImpl) {
				curResource = (MappingResourceImpl) addResource1;

				curRoot = (MappingRootImpl) curResource.getMap();

			}

			// Only the first declaration is reported; any further declarations in the map are left
			// out.
			mapDecl = (MappingDeclaration) ModelUtils.getMappingDeclarations(
					this.curRoot).get(0);

			return true;
		} else {
			return false;
		}

	}

	/**
	 * Status codes set on the chapter: -1 when no file was set, 1 for an unrecognised report type,
	 * 0 after the document is formatted; an exception prints its trace and returns the chapter
	 * with whatever status was already set.
	 */
	public ReportChapter createReportChapter(String reportType) {

		setReportType(reportType);
		reportChapter.setReportType(getReportType().toString());

		if (this.resource == null) {
			reportChapter.setCreationStatus(-1);
			return reportChapter;
		}

		try {

			ReportLayoutSettings layoutSettings = generateReportLayoutSettings();
			XslFoDocument doc = new XslFoDocument(layoutSettings);

			// For a file named orders.map this gives the localized "Mapping" text followed by
			// "orders.map" in quotes.
			StringBuffer nameBuf = new StringBuffer(Messages.Mapping);
			nameBuf.append(" \""); //$NON-NLS-1$
			nameBuf.append(resource.getName());
			nameBuf.append("\""); //$NON-NLS-1$
			IChapter mainChapter = doc.createChapter(nameBuf.toString());

			mainChapter.createText(DocumentTextType.PLAIN_TEXT,
					resource.getFullPath().toString());

			IChapter namespaceChapter = mainChapter
					.createChapter(Messages.MessageNamespace);
			namespaceChapter.createText(DocumentTextType.PLAIN_TEXT,
					this.curRoot.getTargetNamespace());
			// Sources
			IChapter sourceC = mainChapter.createChapter(Messages.MapSources);
			ITable sourceTable = sourceC.createTable();

			// One column of width 25, reused for both the sources and the targets table.
			float colwidths[] = { 25 };

			sourceTable.createTableColumns(colwidths);
			sourceTable.createTableHeader(new String[] { Messages.Name });
			List lsrc = this.curRoot.getPrimaryInputs();

			for (int j = 0; j < lsrc.size(); j++) {

				MappingDesignator inElm = (MappingDesignator) lsrc.get(j);
				sourceTable.createTableBody(new String[] { inElm.getRefName() });

			}

			// Targets
			IChapter targetC = mainChapter.createChapter(Messages.MapTargets);
			ITable targetTable = targetC.createTable();

			targetTable.createTableColumns(colwidths);
			targetTable.createTableHeader(new String[] { Messages.Name });
			EList ltarg = this.curRoot.getOutputs();

			for (int j = 0; j < ltarg.size(); j++) {

				MappingDesignator trElm = (MappingDesignator) ltarg.get(j);
				targetTable.createTableBody(new String[] { trElm.getRefName() });

			}

			// Mappings
			IChapter mappingsC = mainChapter.createChapter(Messages.Mappings);
			ITable mappingTable = mappingsC.createTable();

			// Two equal columns, source names and target names.
			float colwidths2[] = { 50, 50 };

			mappingTable.createTableColumns(colwidths2);
			mappingTable.createTableHeader(new String[] { Messages.Source,
					Messages.Target });

			// Each refinement of each nested component becomes one row; refinements for which no
			// Mapping is found are skipped.
			Iterator it = mapDecl.getNested().iterator();
			while (it.hasNext()) {

				RefinableComponent refComp = (RefinableComponent) it.next();

				Iterator it2 = refComp.getRefinements().iterator();
				while (it2.hasNext()) {

					SemanticRefinement sRef = (SemanticRefinement) it2.next();

					Mapping m = ModelUtils.getMappingForRefinement(sRef);
					if (m == null) {
						continue;
					}
					EList ins = m.getInputs();
					EList outs = m.getOutputs();

					// Each cell holds one name per line with a trailing newline, so inputs a and b
					// give "a\nb\n".
					StringBuffer sb1 = new StringBuffer();
					StringBuffer sb2 = new StringBuffer();

					Iterator it3 = ins.iterator();
					while (it3.hasNext()) {
						MappingDesignator desig = (MappingDesignator) it3.next();

						sb1.append(desig.getRefName() + "\n"); //$NON-NLS-1$ 

					}
					it3 = outs.iterator();
					while (it3.hasNext()) {
						MappingDesignator desig = (MappingDesignator) it3.next();

						sb2.append(desig.getRefName() + "\n"); //$NON-NLS-1$ 

					}
					mappingTable.createTableBody(new String[] {
							sb1.toString(), sb2.toString() });
				}
			}

			// Status 0 is set only after the whole document has been built, replacing a 1 left by
			// setReportType.
			reportChapter.setChapterContents(doc.asFormattedString());
			reportChapter.setCreationStatus(0);
		} catch (Exception e1) {

			e1.printStackTrace();

		}
		return reportChapter;
	}

	protected String generateChapterContents() {
		return null;
	}

	// Description:
	// Generates ReportLayoutSettings
	// Input:
	// Output: ReportLayoutSettings
	//
	protected ReportLayoutSettings generateReportLayoutSettings() {

		// Combines the page height and width and chapter settings held by the base class.
		ReportLayoutSettings layoutSettings = new ReportLayoutSettings();

		// set page height and width
		layoutSettings.setPageHeight(this.pageheight);
		layoutSettings.setPageWidth(this.pagewidth);

		// get layoutSettings from superclass
		layoutSettings.setReportLayout(this.chapterSettings);

		return layoutSettings;
	}

	@Override
	public void setReportPageLayout(float pageHeight, float pageWidth) {
		super.setReportPageLayout(pageHeight, pageWidth);

		// A page height of 297 gives "297.0mm", since Float.toString always includes a decimal
		// part.
		pageHeightString = new Float(super.pageheight).toString() + "mm"; //$NON-NLS-1$
		pageWidthString = new Float(super.pagewidth).toString() + "mm"; //$NON-NLS-1$

	}

	/** ************************************** PRIVATE OPERATOR METHODS **************************************************** */

	// Description:
	// Getter for ReportType
	// Input:
	// Output: ReportType
	//

	private ReportType getReportType() {
		return this.reportType;
	}

	/** ************************************** PRIVATE SETTER METHODS **************************************************** */

	private void setReportType(String reportType) {

		// Reset on every call so that DETAILED from an earlier call does not persist.
		this.reportType = ReportType.DEFAULT;

		if (reportType != null) {

			// Only an exact match with DETAILED's string selects it; null silently keeps DEFAULT,
			// and any other string, including DEFAULT's own, takes the fault branch.
			if (reportType.equals(ReportType.DETAILED.toString())) {
				this.reportType = ReportType.DETAILED;

			} else {

				// Status 1 is later replaced by -1 when no file is set or by 0 when generation
				// succeeds.
				reportChapter.setCreationStatus(1);
				// Log an error
				ReportingManager
						.handleFault(
								MapReportUnit.class.getName() + "_41", //$NON-NLS-1$
								2,
								2,
								MsgmapPlugin.getDefault(),
								NLS.bind(Messages.WrongReportType,
										this.getReportType().toString()),
								NLS.bind(
										Messages
												.getString_en("WrongReportType"), //$NON-NLS-1$
										this.getReportType().toString()), null,
								null);
			}

		}

	}

}
