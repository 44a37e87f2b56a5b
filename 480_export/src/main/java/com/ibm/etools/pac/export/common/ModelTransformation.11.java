package com.ibm.etools.pac.export.common;
import com.ibm.pdp.mdl.pacbase.PacCategory;
import com.ibm.pdp.mdl.pacbase.PacCategoryTypeValues;
import com.ibm.pdp.mdl.pacbase.PacEditionLine;
import com.ibm.pdp.mdl.pacbase.PacEditionLineJumpTypeValues;
import com.ibm.pdp.mdl.pacbase.PacEditionLineTotalisationTypeValues;
import com.ibm.pdp.mdl.pacbase.PacGeneratedLanguageValues;
import com.ibm.pdp.mdl.pacbase.PacLabel;
import com.ibm.pdp.mdl.pacbase.PacLabelJumpTypeValues;
import com.ibm.pdp.mdl.pacbase.PacLibrary;
import com.ibm.pdp.mdl.pacbase.PacReport;
import com.ibm.pdp.mdl.pacbase.PacReportNatureValues;
import com.ibm.pdp.mdl.pacbase.PacReportTypeValues;
import com.ibm.pdp.mdl.pacbase.PacStructure;
import com.ibm.pdp.mdl.pacbase.PacWriteOptionValues;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.vap.generated.dialogue.CommentaireDialogueEcranData;
import com.ibm.vap.generated.etats.CategorieEtatData;
import com.ibm.vap.generated.etats.EtatData;
import com.ibm.vap.metamodel.InterLibrary;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.lang.StructuredLanguageEntity;
import com.ibm.vap.metamodel.report.Category;
import com.ibm.vap.metamodel.report.EditionLine;
import com.ibm.vap.metamodel.report.Report;
import com.ibm.vap.metamodel.report.ReportLabel;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 *	Class used to do transformations from model to PAC XML.
 *
 *	This class provides services for exporting local models or service models
 *
 *
 */
public class ModelTransformation {



	/**
	 * CommentaireDialogueEcranData  comparator
	 */
	static class CommentaireDialogueEcranDataComparator implements LibraryDataComparator {

		public int compare(Object object1, Object object2) {
			CommentaireDialogueEcranData data1 = (CommentaireDialogueEcranData) object1;
			CommentaireDialogueEcranData data2 = (CommentaireDialogueEcranData) object2;
			// Plain subtraction of line numbers; this is only correct while the difference fits in
			// an int, for example 5 - 12 gives -7 and orders line 5 first.
			return data1.getNulig() - data2.getNulig();
		}

		public String getLibraryCode(Object object) {
			return ((CommentaireDialogueEcranData) object).getBiblw();
		}

	}



	/**
	 * Convert a <code>Library</code> ADW model entity to a PAC entity
	 * @param library - input : library entity to be transformed
	 * @param packageName - input : package name defined for the library
	 * @param context - context of the export
	 * @return the pac Library corresponding to the ADW Library, or null if the library was already transformed
	 */
	static PacLibrary transformLibrary(Library library, String packageName, CommonExportContext context) {
		TransformedEntities transformedEntities = context.getAlreadyTransformedEntities();
		// A library already in the transformed list is not transformed again. A null return means
		// "already done", not a failure.
		if (transformedEntities.searchLibrary(library.getCode()) != null) {
			return null;
		}

		// Create the pac library
		PacLibrary pacLibrary = PacbaseFactory.eINSTANCE.createPacLibrary();
		pacLibrary.setLocation(context.getLocation().getName());
		pacLibrary.setName(library.getCode());
		pacLibrary.setLabel(library.getLabel());

		pacLibrary.setAlphanumericDelimiter(String.valueOf(library.getAlphanumericDelimiter()));
		pacLibrary.setCenturySystemDate(String.valueOf(library.getCenturySystemDate()));
		pacLibrary.setCobolType(getPacProgramVariantValue(library.getCobolType()));
		pacLibrary.setCommentsInsertionOption(String.valueOf(library.getCommentsInsertionOption()));
		pacLibrary.setGeneratedDateFormat(String.valueOf(library.getCountryDateFormat()));
		pacLibrary.setDecimalPointDelimiter(String.valueOf(library.getDecimalPointDelimiter()));
		// Only the exact value "Y" turns formatting on. Null, blank or any other value gives
		// false.
		pacLibrary.setCobolFormatting("Y".equals(library.getInternalData().getCofor()));

		// Generated language values other than 'C' and 'D' leave the PAC attribute unset.
		switch(library.getGeneratedLanguage()) {
			case 'C' :
				pacLibrary.setGeneratedLanguage(PacGeneratedLanguageValues._C_LITERAL);
			break;
			case 'D' :
				pacLibrary.setGeneratedLanguage(PacGeneratedLanguageValues._D_LITERAL);
			break;
		}

		pacLibrary.setMapType(String.valueOf(library.getMapType()));
		pacLibrary.setCenturyReferenceYear(library.getWindowingYearValue());


		Library[] libraries = new Library[] {library};
		// The library is registered before the common information and the GC and GO lines are
		// converted, so a lookup made during those steps finds it and does not start a second
		// transformation.
		transformedEntities.getLibraryList().add(new TransformedRadicalEntity(pacLibrary, false));
		transformCommunInformations(library, pacLibrary, libraries, context);
		try {
			// Any failure while completing the library, including Errors, is rethrown wrapped in
			// ADWException.
			library.complete();
		} catch (Throwable e) {
			throw new ADWException(e);
		}
		transformGCLines(library.getAbstractComments(), pacLibrary.getGCLines(), null, library);
		transformGOLines(library.getOptionLines(), pacLibrary.getGOLines(), null, library);

		return pacLibrary;
	}

	/**
	 * Convert a <code>Report</code> ADW model entity to a PAC entity
	 * @param report - input : report entity to be transformed
	 * @param reportName - input : name of the PAC report
	 * @param context - context of the export
	 * @param libraries - input/output : the lowest library found so far
	 * @return the PAC Report corresponding to the ADW report
	 */
	public static PacReport transformReport(Report report, String reportName, CommonExportContext context, Library[] libraries) {
		TransformedEntities transformedEntities = context.getAlreadyTransformedEntities();
		TransformedRadicalEntity transformedEntity = transformedEntities.searchReportTransformedRadicalEntity(reportName);
		// A report already transformed is reused as it is. Only the caller's lowest library is
		// updated from the package library it was stored with.
		if (transformedEntity != null) {
			// Verifying the package library of the existing report against the report to transform
			Library packageLibrary = transformedEntity.getPackageLibrary();
			if (packageLibrary != null) {
				if (packageLibrary.isInferiorTo(libraries[0])) {
					libraries[0] = packageLibrary;
				}
			}
			return (PacReport) transformedEntity.getRadicalEntity();
		}

		// Create the pac report
		PacReport pacReport = PacbaseFactory.eINSTANCE.createPacReport();

		// Report type
		if (report.getReportType() == 'L') {
			pacReport.setReportType(PacReportTypeValues._L_LITERAL);
		} else if (report.getReportType() == 'S') {
			pacReport.setReportType(PacReportTypeValues._S_LITERAL);
		} else if (report.getReportType() == 'P') {
			pacReport.setReportType(PacReportTypeValues._P_LITERAL);
		}
		pacReport.setLabelLength(report.getGenerationLineLength());
		pacReport.setIntegerPartLength(report.getIntegerPartLength());
		pacReport.setDecimalPartLength(report.getDecimalPartLength());
		pacReport.setReportComment(report.getReportComment());

		EtatData internalEtatData = report.getInternalData();

		// The nature is read from the first character of Natecb. A null or empty value, or a
		// character outside E, I, K and L, leaves the nature unset.
		if (internalEtatData != null && internalEtatData.getNatecb() != null && internalEtatData.getNatecb().length() >= 1) {
			switch(internalEtatData.getNatecb().charAt(0)) {
				case 'E' :
					pacReport.setReportNature(PacReportNatureValues._E_LITERAL);
				break;
				case 'I' :
					pacReport.setReportNature(PacReportNatureValues._I_LITERAL);
				break;
				case 'K' :
					pacReport.setReportNature(PacReportNatureValues._K_LITERAL);
				break;
				case 'L' :
					pacReport.setReportNature(PacReportNatureValues._L_LITERAL);
				break;
			}
		}

		try {
			report.complete();
		} catch (Throwable e) {
			throw new ADWException(e);
		}

		Library[] storageLibraries = new Library[] { report.getStorageLibrary()};

		Vector data = report.getInternalCategoriesDatas();

		// A null category id selects the report-level edition parameter lines, as opposed to the
		// per-category call further down.
		ArrayList viewablesListPartCat = getViewableEditionParameterCategoryData(data, context.getLibrary(), storageLibraries, null);

		if (null != viewablesListPartCat) {
			if (0 != viewablesListPartCat.size()) {
				CategorieEtatData part = (CategorieEtatData) viewablesListPartCat.get(0);
				// Line length, page size, table size, write option and section are read only when
				// the first viewable line is line 0. The comment and condition below are gathered
				// whatever that line number is.
				if (part.getNulig() == 0) {
					// Integer.parseInt throws on a blank or non-numeric Carac value, and that
					// exception is not caught here.
					pacReport.setLineLength(Integer.parseInt((part.getCarac().trim())));
					pacReport.setLinesPerPage(part.getLimax());
					// The table size is the concatenation of Perff and Perfs. For example, "1" and
					// "20" give 120. When both are blank, the size is not set.
					String TableSize = new StringBuilder().append(part.getPerff()).append(part.getPerfs()).toString().trim(); //$NON-NLS-1$
					if (!"".equals(TableSize)) {
						pacReport.setTableSize(Integer.parseInt((TableSize.trim())));
					}
					if (" ".equals(part.getTysau())) { //$NON-NLS-1$
						pacReport.setWriteOption(PacWriteOptionValues._NONE_LITERAL);
					} else if ("N".equals(part.getTysau())) { //$NON-NLS-1$
						pacReport.setWriteOption(PacWriteOptionValues._N_LITERAL);
					} else if ("*".equals(part.getTysau())) { //$NON-NLS-1$
						pacReport.setWriteOption(PacWriteOptionValues._STAR_LITERAL);
					}
					if (part.isSectiPresent() && !"".equals(part.getSecti().trim())) {
						pacReport.setSectionPriority(Integer.parseInt(part.getSecti().trim()));
					}
				}
				StringBuilder part_globalComment = new StringBuilder(); // put global edition comment and condition together
				StringBuilder part_globalCondition = new StringBuilder();
				for (int i = 0; i < viewablesListPartCat.size(); i++) {
					CategorieEtatData Limittabledata = (CategorieEtatData) viewablesListPartCat.get(i);
					if (Limittabledata.isBlanc3Present()) {
						// Comment parts are joined with single spaces, and no space is put before
						// the first part.
						if (part_globalComment.length() != 0) {
							part_globalComment.append(' ');
						}
						part_globalComment.append(Limittabledata.getBlanc3());
					}
					if (Limittabledata.isCondiPresent()) {
						String condition = Limittabledata.getCondi().trim();
						if (condition.length() != 0) {
							// CRLF goes only between non-blank conditions, so blank conditions add
							// neither text nor empty lines.
							if (part_globalCondition.toString().trim().length() != 0) {
								part_globalCondition.append("\r\n");
							}
							part_globalCondition.append(Limittabledata.getCondi());
						}
					}
				}
				pacReport.setEditionComment(part_globalComment.toString());
				pacReport.setEditionCondition(part_globalCondition.toString());
			}
		}
		pacReport.setLocation(context.getLocation().getName());
		pacReport.setName(reportName);
		pacReport.setLabel(report.getLabel());

		// The report is registered before its labels, categories and foreign total reports are
		// transformed. A report reached again through a foreign total structure is therefore
		// returned from the list and not transformed a second time.
		transformedEntity = new TransformedRadicalEntity(pacReport, false);
		transformedEntities.getReportList().add(transformedEntity);
		transformedEntity.setPackageLibrary(storageLibraries[0]);
		transformedEntity.getRadicalEntity().setPackage(getPackageNameFromLibrary(storageLibraries[0]));

		// Transforms the labels
		Enumeration elements = PacbaseDomainModel.filterStoredObjectsEnum(report.getLabels().elements(), context.getLibrary(), 'C', true);

		while (elements.hasMoreElements()) {
			ReportLabel reportLabel = (ReportLabel) elements.nextElement() ;
			Library storageLibrary = reportLabel.getStorageLibrary();
			if (storageLibrary.isInferiorTo(storageLibraries[0])) {
				storageLibraries[0] = storageLibrary;
			}
			PacLabel pacLabel = PacbaseFactory.eINSTANCE.createPacLabel();
			int id = reportLabel.getLabelId();
			// A label id of -1 is exported as 0.
			if (id == -1) {
				id = 0;
			}
			pacLabel.setLabelID(id);

			switch (reportLabel.getJump()) {
				case '*' : pacLabel.setJumpType(PacLabelJumpTypeValues._STAR_LITERAL); break;
				case '0' : pacLabel.setJumpType(PacLabelJumpTypeValues._0_LITERAL); break;
				case '1' : pacLabel.setJumpType(PacLabelJumpTypeValues._1_LITERAL); break;
				case '2' : pacLabel.setJumpType(PacLabelJumpTypeValues._2_LITERAL); break;
				case '3' : pacLabel.setJumpType(PacLabelJumpTypeValues._3_LITERAL); break;
				case '4' : pacLabel.setJumpType(PacLabelJumpTypeValues._4_LITERAL); break;
				case '5' : pacLabel.setJumpType(PacLabelJumpTypeValues._5_LITERAL); break;
				case '6' : pacLabel.setJumpType(PacLabelJumpTypeValues._6_LITERAL); break;
				case '7' : pacLabel.setJumpType(PacLabelJumpTypeValues._7_LITERAL); break;
				case '8' : pacLabel.setJumpType(PacLabelJumpTypeValues._8_LITERAL); break;
				case '9' : pacLabel.setJumpType(PacLabelJumpTypeValues._9_LITERAL); break;
			}
			pacLabel.setLabel(StructuredLanguageEntity.trimRight(reportLabel.getText()));
			pacLabel.setFontCode(reportLabel.getFontCode());
			pacReport.getLLines().add(pacLabel);
		}

		// Transforms the target directives
		transformReportTarget(pacReport, PacbaseDomainModel.filterStoredObjectsEnum(report.getTargets().elements(), context.getLibrary(), 'C', true), context, storageLibraries, false);
		transformReportTarget(pacReport, PacbaseDomainModel.filterStoredObjectsEnum(report.getSpoolTargets().elements(), context.getLibrary(), 'C', true), context, storageLibraries, false);

		// Transforms the categories
		elements = PacbaseDomainModel.filterStoredObjectsEnum(report.getCategories().elements(), context.getLibrary(), 'C', true);

		while (elements.hasMoreElements()) {
			Category edCategory = (Category) elements.nextElement();
			Library storageLibrary = edCategory.getStorageLibrary();
			if (storageLibrary.isInferiorTo(storageLibraries[0])) {
				storageLibraries[0] = storageLibrary;
			}
			PacCategory pacCategory = PacbaseFactory.eINSTANCE.createPacCategory();

			pacCategory.setCategoryID(edCategory.getCategoryId());

			switch (edCategory.getCategoryType()) {
				case ' ' : pacCategory.setCategoryType(PacCategoryTypeValues._NONE_LITERAL); break;
				case 'A' : pacCategory.setCategoryType(PacCategoryTypeValues._A_LITERAL); break;
				case 'I' : pacCategory.setCategoryType(PacCategoryTypeValues._I_LITERAL); break;
				case 'Z' : pacCategory.setCategoryType(PacCategoryTypeValues._Z_LITERAL); break;
			}
			pacCategory.setComment(edCategory.getCategoryComment());

			String repetitions = edCategory.getRepetitions();
			if (repetitions != null) {
				repetitions = repetitions.trim();
				if (repetitions.length() != 0) {
					// A repetition count that is not numeric is skipped and leaves the repetition
					// unset. It does not abort the export.
					try {
						pacCategory.setRepetition(Integer.parseInt(repetitions));
					} catch (NumberFormatException e) {}
				}
			}

			viewablesListPartCat = getViewableEditionParameterCategoryData(data, context.getLibrary(), storageLibraries, edCategory.getCategoryId());
			if (null != viewablesListPartCat) {
				StringBuilder part_globalCondition = new StringBuilder();
				for (int i = 0; i < viewablesListPartCat.size(); i++) {
					CategorieEtatData Limittabledata = (CategorieEtatData) viewablesListPartCat.get(i);
					if (Limittabledata.isCondiPresent()) {
						String condition = Limittabledata.getCondi().trim();
						if (condition.length() != 0) {
							if (part_globalCondition.toString().trim().length() != 0) {
								part_globalCondition.append("\r\n");
							}
							part_globalCondition.append(Limittabledata.getCondi());
						}
					}
				}
				pacCategory.setCategoryCondition(part_globalCondition.toString());
			}

			// Transforms the edition lines
			Enumeration editionLines = edCategory.getEditionLines().elements();
			while (editionLines.hasMoreElements()) {
				EditionLine edEditionLine = (EditionLine) editionLines.nextElement();
				PacEditionLine pacEditionLine = PacbaseFactory.eINSTANCE.createPacEditionLine();

				pacEditionLine.setJump(edEditionLine.getGenerationJump());
				switch (edEditionLine.getJumpType()) {
					case ' ' : pacEditionLine.setJumpType(PacEditionLineJumpTypeValues._NONE_LITERAL); break;
					case '*' : pacEditionLine.setJumpType(PacEditionLineJumpTypeValues._STAR_LITERAL); break;
				}

				boolean hasForeignTotalStructure = false;
				PacEditionLineTotalisationTypeValues totalisationTypeValues = null;
				switch (edEditionLine.getTotalisationType()) {
					case ' ' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._NONE_LITERAL; break;
					case '*' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._STAR_LITERAL; break;
					case '0' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._0_LITERAL; hasForeignTotalStructure = true; break;
					case '1' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._1_LITERAL; hasForeignTotalStructure = true; break;
					case '2' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._2_LITERAL; hasForeignTotalStructure = true; break;
					case '3' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._3_LITERAL; hasForeignTotalStructure = true; break;
					case '4' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._4_LITERAL; hasForeignTotalStructure = true; break;
					case '5' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._5_LITERAL; hasForeignTotalStructure = true; break;
					case '6' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._6_LITERAL; hasForeignTotalStructure = true; break;
					case '7' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._7_LITERAL; hasForeignTotalStructure = true; break;
					case '8' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._8_LITERAL; hasForeignTotalStructure = true; break;
					case '9' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._9_LITERAL; hasForeignTotalStructure = true; break;
					case 'T' : totalisationTypeValues = PacEditionLineTotalisationTypeValues._T_LITERAL; break;
				}
				pacEditionLine.setTotalisationType(totalisationTypeValues);

				pacEditionLine.setFunctionToPerform(edEditionLine.getFunctionCode());
				pacEditionLine.setForeignTotalStructure(edEditionLine.getTotalisationStructureCall());

				int labelId = edEditionLine.getLabelId();
				// Id 0 means no label. An id that matches no label already added leaves the link
				// unset, so labels must be converted before categories.
				if (labelId != 0) {
					Iterator iteratorLabels = pacReport.getLLines().iterator();
					while (iteratorLabels.hasNext()) {
						PacLabel pacLabel = (PacLabel) iteratorLabels.next();
						if (pacLabel.getLabelID() == labelId) {
							pacEditionLine.setLabel(pacLabel);
							break;
						}
					}
				}

				int structureId = edEditionLine.getStructureId();
				if (structureId != 0) {
					// Structures are looked up in the CE lines as they are at this point. An id
					// with no match leaves the edition line without a structure.
					Iterator iteratorStructures = pacReport.getCELines().iterator();
					while (iteratorStructures.hasNext()) {
						PacStructure pacStructure = (PacStructure) iteratorStructures.next();
						if (pacStructure.getStructureID() == structureId) {
							pacEditionLine.setStructure(pacStructure);
							break;
						}
					}
				}


				pacCategory.getEditionLines().add(pacEditionLine);

				// Transforms the report referenced by the foreign total structure
				if (hasForeignTotalStructure) {
					String foreignTotalStructure = pacEditionLine.getForeignTotalStructure().trim();
					if (foreignTotalStructure != null && foreignTotalStructure.length() != 0) {
						String directCode = foreignTotalStructure.substring(0, 1);
						// The referenced report code is built from the first two characters of
						// this report code followed by the first character of the foreign total
						// structure. For example, "AB" with structure "C12" gives "ABC". This
						// assumes the report code has at least two characters.
						String code = new StringBuilder().append(report.getCode().substring(0,2)).append(directCode).toString();
						String pacCode = context.getCodeWithoutSpecialCharacters(code);
						Report directReport = null;
						try {
							directReport = (Report) report.getPDM().getViewableEntityHelper(true, false, "REPORT", code, context.getLibrary() ,context.getLibrary());
						} catch (Exception e) {
							throw new ADWException(e);
						}
						if (directReport != null) {
							transformDependentEntity(directReport, pacCode, context, storageLibraries);
							// The foreign total structure is rewritten only when the special
							// character replacement changed the code. Its first character is then
							// swapped for the converted one, and the rest is kept.
							if (!pacCode.equals(code)) {
								// Replace the direct structure by the transformed pacCode
								String transformedDirectCode = context.getCodeWithoutSpecialCharacters(directCode);
								if (!transformedDirectCode.equals(directCode)) {
									pacEditionLine.setForeignTotalStructure(new StringBuilder().append(transformedDirectCode).append(pacEditionLine.getForeignTotalStructure().substring(1)).toString());
								}
							}
						}
					}
				}
			}
			pacReport.getDLines().add(pacCategory);
		}


		// Transforms the GC data
		transformGCLines(report.getAbstractComments(), pacReport.getGCLines(), storageLibraries, context.getLibrary());
		transformCommunInformations(report, pacReport, storageLibraries, context);

		// The package library is set again here because labels, categories, targets and GC lines
		// may have lowered it since it was first recorded. The package name, however, was set from
		// the earlier value.
		transformedEntity.setPackageLibrary(storageLibraries[0]);
		if (storageLibraries[0].isInferiorTo(libraries[0])) {
			libraries[0] = storageLibraries[0];
		}
		return pacReport;
	}

	/**
	 * Return the viewable "E" documentation lines, keeping for each line number the one stored in the nearest library.
	 * @param data - input : the documentation lines
	 * @param originLibrary - input : the library from which the lines are viewed
	 * @param libraries - input/output : the lowest library found so far
	 */
	private static ArrayList<CommentaireDialogueEcranData> getViewableCommentaireDialogueEcranData(Vector<?> data, Library originLibrary, Library[] libraries) {
		// Sorting is done on a copy of the data, so the caller's Vector keeps its order.
		Object[] listPartCat = data.toArray();
		LibraryComparator libraryComparator = new LibraryComparator();
		libraryComparator.setInterLibrary(originLibrary.getInterLibrary());
		// A fresh library map for each call means nothing cached by the comparator is shared
		// between calls.
		libraryComparator.setLibraryMap(new HashMap());
		libraryComparator.setComparator(new CommentaireDialogueEcranDataComparator());
		sort(listPartCat, libraryComparator);
		int sz = data.size();
		for (int i = 0; i < sz; i++) {
			// Non "E" entries are nulled after the sort rather than removed before it, so indexes
			// stay aligned with sz and the backward pass simply skips them.
			if (!"E".equals(((CommentaireDialogueEcranData) listPartCat[i]).getLgdoc())) { //$NON-NLS-1$
				listPartCat[i] = null;
			}
		}
		Library newLibrary = originLibrary;
		ArrayList listData = new ArrayList();
		// Integer.MAX_VALUE acts as "no line seen yet", so the first non-null entry is never
		// mistaken for a duplicate.
		int lastId = Integer.MAX_VALUE;
		// Walks from the end, so among entries with the same line number it meets first the one
		// that the sort placed last. Only one entry per line number is kept, and it must be stored
		// in a library on the parent chain of the origin. An entry whose library is off the chain
		// is skipped without updating lastId, so an earlier entry with the same number can still
		// be taken.
		for (int i = sz -1; i >= 0; i--) {
			CommentaireDialogueEcranData commentaireDialogueEcranData = (CommentaireDialogueEcranData) listPartCat[i];
			if (commentaireDialogueEcranData != null && commentaireDialogueEcranData.getNulig() != lastId) {
				Library currentLibrary = newLibrary;
				InterLibrary interLibrary = currentLibrary.getInterLibrary();
				// The walk stops when the current library is the inter-library itself, so the
				// inter-library is never matched as a storage library.
				while (currentLibrary != interLibrary) {
					String libraryCode = currentLibrary.getCode();
					if (commentaireDialogueEcranData.getBiblw().equals(libraryCode)) {
						if (currentLibrary.isInferiorTo(libraries[0])) {
							libraries[0] = currentLibrary;
						}
						// Inserting at index 0 while walking backwards keeps the result in the
						// sorted order.
						listData.add(0, commentaireDialogueEcranData);
						lastId =  commentaireDialogueEcranData.getNulig();
						break;
					}
					currentLibrary = (Library)currentLibrary.getParentLibrary();
				}
			}
		}
		return listData;
	}

	/**
	 * Sort the objects in place with a bubble sort.
	 * @param objects - input/output : the objects to sort
	 * @param comparator - the comparator to use
	 */
	private static void sort(Object[] objects, Comparator<Object> comparator) {
		// Bubble sort, stable: equal elements keep their input order. After each pass the largest
		// remaining element is in place, so the upper bound shrinks by one. It stops after the
		// first pass without a swap, so already sorted input costs one pass.
		int length = objects.length;
		if (length < 2) {
			return;
		}
		boolean swapped = true;
		int last = length - 1;
		while (swapped) {
			swapped = false;
			for (int i = 0; i < last; i++) {
				if (comparator.compare(objects[i], objects[i + 1]) > 0) {
					Object tmp = objects[i];
					objects[i] = objects[i + 1];
					objects[i + 1] = tmp;
					swapped = true;
				}
			}
			last--;
		}
	}

}
