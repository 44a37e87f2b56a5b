package com.ibm.etools.pac.export.common;
import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.kernel.DataUnit;
import com.ibm.pdp.mdl.pacbase.PacAbstractCDLine;
import com.ibm.pdp.mdl.pacbase.PacAccessModeValues;
import com.ibm.pdp.mdl.pacbase.PacBlockModeValues;
import com.ibm.pdp.mdl.pacbase.PacBlockTypeValues;
import com.ibm.pdp.mdl.pacbase.PacCDLineDataStructure;
import com.ibm.pdp.mdl.pacbase.PacCDLineReport;
import com.ibm.pdp.mdl.pacbase.PacCobolRecordLevelValues;
import com.ibm.pdp.mdl.pacbase.PacCommonLineDescription;
import com.ibm.pdp.mdl.pacbase.PacDataStructureCall;
import com.ibm.pdp.mdl.pacbase.PacFormatTypeValues;
import com.ibm.pdp.mdl.pacbase.PacGeneratedDescriptionTypeValues;
import com.ibm.pdp.mdl.pacbase.PacIOModeValues;
import com.ibm.pdp.mdl.pacbase.PacOrganizationValues;
import com.ibm.pdp.mdl.pacbase.PacPhysicalUnitTypeComplementValues;
import com.ibm.pdp.mdl.pacbase.PacProgram;
import com.ibm.pdp.mdl.pacbase.PacReport;
import com.ibm.pdp.mdl.pacbase.PacReportCall;
import com.ibm.pdp.mdl.pacbase.PacSegmentCall;
import com.ibm.pdp.mdl.pacbase.PacStructuredLanguageEntity;
import com.ibm.pdp.mdl.pacbase.PacUnitTypeValues;
import com.ibm.pdp.mdl.pacbase.PacUsageValues;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.datastructure.DataStructure;
import com.ibm.vap.metamodel.lang.Program;
import com.ibm.vap.metamodel.lang.cd.AbstractCDLineSelection;
import com.ibm.vap.metamodel.lang.cd.CDLine;
import com.ibm.vap.metamodel.lang.cd.CDLineArgumentList;
import com.ibm.vap.metamodel.lang.cd.CDLineComment;
import com.ibm.vap.metamodel.lang.cd.CDLineComposition;
import com.ibm.vap.metamodel.lang.cd.CDLineDataStructureInfo;
import com.ibm.vap.metamodel.lang.cd.CDLineSelectedCode;
import com.ibm.vap.metamodel.report.Report;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class ModelTransformation {

	/**
	 * This turns each CD line of the program into a Pac CD line: a report line with its report
	 * calls, or a data structure line with its data structure and segment calls. The target is
	 * cast to PacProgram, so only a program can be passed here.
	 */
	private static void transformCDLines(Program program,
			PacStructuredLanguageEntity pacProgramOrElementList,
			CommonExportContext context, Library[] minPackageLibrary) {
		// Only CD lines stored for the context library under type 'C' are enumerated, so lines
		// from other libraries never reach the export.
		for (Enumeration enumCDLines = PacbaseDomainModel
				.filterStoredObjectsEnum(
						program.getCDLines().elements(),
						context.getLibrary(), 'C', true); enumCDLines
				.hasMoreElements();) {
			CDLine cdLine = (CDLine) enumCDLines.nextElement();
			// minPackageLibrary is a one-element array used as an in/out parameter. Every stored
			// CD line, reused report or data structure whose library is inferior lowers it, so the
			// caller ends with the lowest library any dependency needs.
			if (cdLine.getStorageLibrary().isInferiorTo(minPackageLibrary[0]))
				minPackageLibrary[0] = cdLine.getStorageLibrary();
			PacAbstractCDLine pacCDLine;
			if (cdLine.isReport())
				pacCDLine = PacbaseFactory.eINSTANCE.createPacCDLineReport();
			else
				pacCDLine = PacbaseFactory.eINSTANCE
						.createPacCDLineDataStructure();
			PacCommonLineDescription commonDescription = PacbaseFactory.eINSTANCE
					.createPacCommonLineDescription();
			// The Pac enumerations are looked up by literal names made of "_" plus the
			// one-character code, for example code 'S' gives "_S".
			commonDescription.setCobolRecordLevel(PacCobolRecordLevelValues
					.get("_" + cdLine.getCobolRecordLevel())); //$NON-NLS-1$
			commonDescription.setCodeInProgram(cdLine.getDataStructureName());
			commonDescription.setFormatType(PacFormatTypeValues.get("_" //$NON-NLS-1$
					+ cdLine.getFormatType()));

			// A blank or underscore means no generated description type, so it maps to the NONE
			// literal instead of a lookup of "_ " or "__".
			switch (cdLine.getGeneratedDescriptionType()) {
			case ' ':
			case '_':
				commonDescription
						.setGeneratedDescriptionType(PacGeneratedDescriptionTypeValues._NONE_LITERAL);
				break;
			default:
				commonDescription.setGeneratedDescriptionType(PacGeneratedDescriptionTypeValues
						.get("_" + cdLine.getGeneratedDescriptionType())); //$NON-NLS-1$
				break;
			}
			// For a blank or underscore organization, the organization is left at its default,
			// which is why the list of organizations below never matches.
			switch (cdLine.getOrganization()) {
			case ' ':
			case '_':
				break;
			default:
				commonDescription.setOrganization(PacOrganizationValues
						.get("_" + cdLine.getOrganization())); //$NON-NLS-1$
				break;
			}

			pacCDLine.setExternalName(cdLine.getExternalName());
			// For these organizations the external name is replaced by its form without special
			// characters, but only when a block base with that name can be found. Otherwise the
			// raw external name set just above is kept.
			if (commonDescription.getOrganization() == PacOrganizationValues._2_LITERAL
					|| commonDescription.getOrganization() == PacOrganizationValues._4_LITERAL
					|| commonDescription.getOrganization() == PacOrganizationValues._9_LITERAL
					|| commonDescription.getOrganization() == PacOrganizationValues._M_LITERAL
					|| commonDescription.getOrganization() == PacOrganizationValues._N_LITERAL
					|| commonDescription.getOrganization() == PacOrganizationValues._O_LITERAL
					|| commonDescription.getOrganization() == PacOrganizationValues._P_LITERAL
					|| commonDescription.getOrganization() == PacOrganizationValues._Q_LITERAL
					|| commonDescription.getOrganization() == PacOrganizationValues._R_LITERAL
					|| commonDescription.getOrganization() == PacOrganizationValues._C_LITERAL) {
				String externalName = cdLine.getExternalName();
				String externalNameWithoutSpecialCharacters = context
						.getCodeWithoutSpecialCharacters(externalName);
				boolean found = getPacBlockBase(externalName,
						externalNameWithoutSpecialCharacters, minPackageLibrary,
						context, cdLine.getPDM(), true) != null;
				if (found)
					pacCDLine.setExternalName(externalNameWithoutSpecialCharacters);
			}
			// Concatenating with "" turns the selected description into its String form, whatever
			// its type.
			commonDescription.setSubScheme(cdLine.getSelectedDescription()
					+ ""); //$NON-NLS-1$
			pacCDLine.setCommonDescription(commonDescription);
			pacCDLine.setCobolPosition(cdLine.getCobolPosition());
			pacCDLine.setUsage(PacUsageValues.get("_" + cdLine.getUsage())); //$NON-NLS-1$
			pacCDLine.setUnitType(PacUnitTypeValues.get("_" //$NON-NLS-1$
					+ cdLine.getUnitType()));
			pacCDLine.setIOMode(PacIOModeValues.get("_" + cdLine.getIoMode())); //$NON-NLS-1$
			pacCDLine.setAccessMode(PacAccessModeValues.get("_" //$NON-NLS-1$
					+ cdLine.getAccessMode()));
			if (pacCDLine instanceof PacCDLineReport) {
				PacCDLineReport pacCDLineReport = (PacCDLineReport) pacCDLine;
				for (Iterator iterTopCompositions = cdLine.getCompositions()
						.iterator(); iterTopCompositions.hasNext();) {
					CDLineComposition topComposition = (CDLineComposition) iterTopCompositions
							.next();
					// A composition with no selections calls every report of the data structure.
					// The accessor load is done first so that getReportsFromDataStructureCode can
					// see those reports. Any failure is rethrown as ADWException.
					if (topComposition.getSelections().isEmpty()) {
						try {
							cdLine
									.getParentEntity()
									.getAccessor()
									.selectFrom(
											topComposition
													.getDataStructureCode(),
											36,
											context.getLibrary(), 'C');
						} catch (Throwable exc) {
							throw new ADWException(exc);
						}
						for (Iterator iterReports = cdLine
								.getReportsFromDataStructureCode(
										topComposition.getDataStructureCode())
								.iterator(); iterReports.hasNext();) {
							Report report = (Report) iterReports.next();
							String reportCodeWithoutSpecialCharacters = context
									.getCodeWithoutSpecialCharacters(report.getCode());
							TransformedRadicalEntity alreadyTransformedReport = context
									.getAlreadyTransformedEntities()
									.searchReportTransformedRadicalEntity(
											reportCodeWithoutSpecialCharacters);
							PacReport pacReport = null;
							// A report already transformed is reused instead of transformed again.
							// Its package library still takes part in the minimum, but only when
							// it is known (non-null).
							if (alreadyTransformedReport != null) {
								Library alreadyTransformedReportPackageLibrary = alreadyTransformedReport
										.getPackageLibrary();
								if (alreadyTransformedReportPackageLibrary != null
										&& alreadyTransformedReportPackageLibrary
												.isInferiorTo(minPackageLibrary[0]))
									minPackageLibrary[0] = alreadyTransformedReportPackageLibrary;
								pacReport = (PacReport) alreadyTransformedReport
										.getRadicalEntity();
							} else
								pacReport = (PacReport) transformDependentEntity(
										report,
										reportCodeWithoutSpecialCharacters,
										context, minPackageLibrary);
							PacReportCall pacReportCall = PacbaseFactory.eINSTANCE
									.createPacReportCall();
							// The report suffix is the code with its first two characters removed,
							// which is the data structure code. For example, report "ABC" gets the
							// suffix "C". A code shorter than two characters throws
							// StringIndexOutOfBoundsException.
							pacReportCall.setSuffixInProgram(report.getCode()
									.substring(2));
							pacReportCall.setReport(pacReport);
							pacCDLineReport.getReportCalls().add(pacReportCall);
						}
					} else {
						for (Iterator iterSelections = topComposition
								.getSelections().iterator(); iterSelections
								.hasNext();) {
							AbstractCDLineSelection selection = (AbstractCDLineSelection) iterSelections
									.next();
							if (selection instanceof CDLineSelectedCode) {
								PacReportCall pacReportCall = PacbaseFactory.eINSTANCE
										.createPacReportCall();
								pacReportCall
										.setSuffixInProgram(((CDLineSelectedCode) selection)
												.getCodeInProgram());
								Report report = null;
								// With explicit selections the report code is the data structure
								// code followed by the selected code, for example "AB" + "C" =
								// "ABC". The call keeps the selection's code in program as its
								// suffix.
								String reportCode = topComposition
										.getDataStructureCode()
										+ ((CDLineSelectedCode) selection)
												.getSelectedCode();
								String reportCodeWithoutSpecialCharacters = context
										.getCodeWithoutSpecialCharacters(reportCode);
								TransformedRadicalEntity alreadyTransformedReport = context
										.getAlreadyTransformedEntities()
										.searchReportTransformedRadicalEntity(
												reportCodeWithoutSpecialCharacters);
								PacReport pacReport = null;
								if (alreadyTransformedReport != null) {
									Library alreadyTransformedReportPackageLibrary = alreadyTransformedReport
											.getPackageLibrary();
									if (alreadyTransformedReportPackageLibrary != null
											&& alreadyTransformedReportPackageLibrary
													.isInferiorTo(minPackageLibrary[0]))
										minPackageLibrary[0] = alreadyTransformedReportPackageLibrary;
									pacReport = (PacReport) alreadyTransformedReport
											.getRadicalEntity();
								} else {
									try {
										report = (Report) cdLine
												.getPDM()
												.getViewableEntityHelper(
														true,
														false,
														"REPORT", //$NON-NLS-1$
														reportCode,
														context.getLibrary(),
														context.getLibrary());
									} catch (Throwable exc) {
										throw new ADWException(exc);
									}
									// If no report is found under that code, the report call is
									// still added, with a null report.
									if (report != null)
										pacReport = (PacReport) transformDependentEntity(
												report,
												context.getCodeWithoutSpecialCharacters(report.getCode()),
												context, minPackageLibrary);
								}
								pacReportCall.setReport(pacReport);
								pacCDLineReport.getReportCalls().add(pacReportCall);
							}
						}
					}
				}
				((PacProgram) pacProgramOrElementList).getCDLines()
						.add(pacCDLineReport);
			} else {
				PacCDLineDataStructure pacCDLineDataStructure = (PacCDLineDataStructure) pacCDLine;
				pacCDLineDataStructure.setAccessKeyDataElementCode(cdLine
						.getAccessKeyDataElementCode());
				pacCDLineDataStructure.setBlockFactor(cdLine.getBlocFactor());
				pacCDLineDataStructure.setBlockMode(PacBlockModeValues
						.get("_" + cdLine.getBlocMode())); //$NON-NLS-1$
				pacCDLineDataStructure.setBlockType(PacBlockTypeValues
						.get("_" + cdLine.getBlocType())); //$NON-NLS-1$
				pacCDLineDataStructure.setFileStatus(cdLine.getFileStatus());
				pacCDLineDataStructure.setResultDataStructureCode(cdLine
						.getLinkedPRDataStructureName());
				pacCDLineDataStructure.setSourceDataStructureCode(cdLine
						.getLinkedCSDataStructureName());
				pacCDLineDataStructure.setPhysicalUnitType(cdLine
						.getPhysicalUnitType());

				switch (cdLine.getPhysicalUnitTypeComplement()) {
				case ' ':
				case '_':
					pacCDLineDataStructure
							.setPhysicalUnitTypeComplement(PacPhysicalUnitTypeComplementValues._NONE_LITERAL);
					break;
				default:
					pacCDLineDataStructure
							.setPhysicalUnitTypeComplement(PacPhysicalUnitTypeComplementValues
									.get("_" //$NON-NLS-1$
											+ cdLine.getPhysicalUnitTypeComplement()));
					break;
				}
				pacCDLineDataStructure.setRecordTypeDataElementCode(cdLine
						.getRecordTypeDataElementCode());
				// Break levels are stored as single digit characters, so subtracting '0' gives the
				// numeric level, for example '3' - '0' = 3. A blank ' ' would give -16, because
				// nothing checks the range.
				pacCDLineDataStructure.setTransactionBreakLevel(cdLine
						.getTransactionBreakLevel() - '0');
				pacCDLineDataStructure.setBreakLevel(cdLine.getBreakLevel()
						- '0');
				pacCDLineDataStructure
						.setSyncLevel(cdLine.getSyncLevel() - '0');
				for (Iterator iterTopCompositions = cdLine.getCompositions()
						.iterator(); iterTopCompositions.hasNext();) {
					CDLineComposition topComposition = (CDLineComposition) iterTopCompositions
							.next();
					String topCompositionCode = topComposition
							.getDataStructureCode();
					String topCompositionCodeWithoutSpecialCharacters = context
							.getCodeWithoutSpecialCharacters(topCompositionCode);
					TransformedRadicalEntity alreadyTransformedDataStructure = context
							.getAlreadyTransformedEntities()
							.searchDataStructureTransformedRadicalEntity(
									topCompositionCodeWithoutSpecialCharacters);
					DataUnit dataStructure = null;
					if (alreadyTransformedDataStructure != null) {
						Library alreadyTransformedDataStructurePackageLibrary = alreadyTransformedDataStructure
								.getPackageLibrary();
						// Unlike the report branch, this package library is not null-checked, so
						// an already transformed data structure must always carry a package
						// library.
						if (alreadyTransformedDataStructurePackageLibrary
								.isInferiorTo(minPackageLibrary[0]))
							minPackageLibrary[0] = alreadyTransformedDataStructurePackageLibrary;
						dataStructure = (DataUnit) alreadyTransformedDataStructure
								.getRadicalEntity();
					} else {
						DataStructure struct = getDataStructure(topCompositionCode, program.getPDM(), context.getLibrary());
						boolean convertAllSegments = context.isConvertAllSegments();
						// The flag is forced to true so the dependent data structure is converted
						// with all its segments, then restored right after the call. If the
						// transformation throws, the flag is not restored.
						context.setConvertAllSegments(true);
						dataStructure = (DataUnit) transformDependentEntity(
								struct,
								topCompositionCodeWithoutSpecialCharacters, context,
								minPackageLibrary);
						context.setConvertAllSegments(convertAllSegments);
					}
					PacDataStructureCall pacDataStructureCall = PacbaseFactory.eINSTANCE
							.createPacDataStructureCall();
					pacDataStructureCall.setDataStructure(dataStructure);
					pacCDLineDataStructure.getDataStructureCalls().add(
							pacDataStructureCall);
					Vector selections = topComposition.getSelections();
					// A composition may have a null selection vector. In that case the data
					// structure call is kept but has no segment calls and no sort keys.
					if (selections == null)
						continue;
					for (Iterator iterTopSelections = selections.iterator(); iterTopSelections
							.hasNext();) {
						AbstractCDLineSelection topSelection = (AbstractCDLineSelection) iterTopSelections
								.next();
						if (topSelection instanceof CDLineArgumentList) {
							CDLineArgumentList argumentList = (CDLineArgumentList) topSelection;
							CDLineDataStructureInfo dataStructureInfo = cdLine
									.getDataStructureCommonPart(true,
											context.getLibrary());
							// Sort keys are skipped when there is no common part or when its
							// segment code is "**". Otherwise all arguments are joined with no
							// separator, for example "A" and "B" give "AB". A later argument list
							// overwrites an earlier one.
							if (dataStructureInfo == null
									|| dataStructureInfo.getSegment().getCode()
											.equals("**")) //$NON-NLS-1$
								continue;
							String sortKeys = ""; //$NON-NLS-1$
							for (Iterator iterArguments = argumentList
									.getArguments().iterator(); iterArguments
									.hasNext();) {
								String argument = (String) iterArguments.next();
								sortKeys += argument;
							}
							pacCDLineDataStructure.setSortKeys(sortKeys);
						}
						if (topSelection instanceof CDLineSelectedCode) {
							CDLineSelectedCode selection = (CDLineSelectedCode) topSelection;
							PacSegmentCall pacSegmentCall = PacbaseFactory.eINSTANCE
									.createPacSegmentCall();
							// The code in program is only recorded when it differs from the
							// selected code, ignoring case. An equal code is left implicit.
							if (!selection.getSelectedCode()
									.equalsIgnoreCase(
											selection.getCodeInProgram()))
								pacSegmentCall.setCodeInProgram(selection
										.getCodeInProgram());

							String topCompoCodeWithSpecialCharacters = topCompositionCode;
							String topSelectionCodeWithSpecialCharacters = selection.getSelectedCode();
							// The segment code is the data structure code plus the selected code
							// with special characters kept. Special characters are removed only
							// from the combined string before the lookup.
							String partialSegmentCode = topCompoCodeWithSpecialCharacters + topSelectionCodeWithSpecialCharacters;

							String partialSegmentCodeWithoutSpecialCharacters = context.getCodeWithoutSpecialCharacters(partialSegmentCode);
							DataAggregate dataAggregate = getDataAggregate(partialSegmentCodeWithoutSpecialCharacters, partialSegmentCodeWithoutSpecialCharacters, minPackageLibrary, context, program.getPDM(), true);
							
							// If the segment cannot be resolved, the segment call is dropped
							// silently and is not added to the data structure call.
							if (dataAggregate == null)
								continue;
							pacSegmentCall.setSegment(dataAggregate);
							pacDataStructureCall.getSegmentCalls().add(pacSegmentCall);
						}
						if (topSelection instanceof CDLineComment) {
							// Comment selections are not transformed.
						}
					}
				}
				((PacProgram) pacProgramOrElementList).getCDLines().add(
						pacCDLineDataStructure);
			}
		}
	}

}
