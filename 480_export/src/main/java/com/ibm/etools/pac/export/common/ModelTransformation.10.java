package com.ibm.etools.pac.export.common;
import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.kernel.DataAggregateDescription;
import com.ibm.pdp.mdl.kernel.DataCall;
import com.ibm.pdp.mdl.kernel.DataComponent;
import com.ibm.pdp.mdl.kernel.DataElementDescription;
import com.ibm.pdp.mdl.kernel.DataUnionDescription;
import com.ibm.pdp.mdl.kernel.Filler;
import com.ibm.pdp.mdl.kernel.KernelFactory;
import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.pdp.mdl.pacbase.PacAbstractDialog;
import com.ibm.pdp.mdl.pacbase.PacCPLine;
import com.ibm.pdp.mdl.pacbase.PacDataElementDescription;
import com.ibm.pdp.mdl.pacbase.PacLibrary;
import com.ibm.pdp.mdl.pacbase.PacMacro;
import com.ibm.pdp.mdl.pacbase.PacMacroComment;
import com.ibm.pdp.mdl.pacbase.PacMacroParameter;
import com.ibm.pdp.mdl.pacbase.PacPresenceValidationValues;
import com.ibm.pdp.mdl.pacbase.PacPresentationOptionValues;
import com.ibm.pdp.mdl.pacbase.PacProgram;
import com.ibm.pdp.mdl.pacbase.PacProgramStructureValues;
import com.ibm.pdp.mdl.pacbase.PacStructuredLanguageEntity;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.vap.generated.programme._xpProgrammeData;
import com.ibm.vap.generated.segments.RubriqueD_unSegmentData;
import com.ibm.vap.metamodel.Entity;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.dataelement.DataElement;
import com.ibm.vap.metamodel.lang.AbstractMacroDocumentationLine;
import com.ibm.vap.metamodel.lang.CPLine;
import com.ibm.vap.metamodel.lang.MacroParameter;
import com.ibm.vap.metamodel.lang.MacroWLine;
import com.ibm.vap.metamodel.lang.Program;
import com.ibm.vap.metamodel.lang.StructuredLanguageEntity;
import com.ibm.vap.metamodel.lang.WLine;
import com.ibm.vap.metamodel.segment.AbstractSegment;
import com.ibm.vap.metamodel.segment.DataElementCompositionLine;
import com.ibm.vap.metamodel.segment.GeneralCompositionLine;
import com.ibm.vap.metamodel.segment.GroupCompositionLine;
import com.ibm.vap.metamodel.segment.PredefinedCompositionLine;
import com.ibm.vap.metamodel.segment.SegmentCompositionLine;
import com.ibm.vap.metamodel.segment.SegmentStructure;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class ModelTransformation {

	/**
	 * Transform the composition line.
	 * @param compositionLine the composition line
	 * @param segmentStructure the structure which own the composition line 
	 * @param exportContext
	 * @param resultContext 
	 * @return a DataComopnent
	 */
	static DataComponent transformCompositionLine(GeneralCompositionLine compositionLine, SegmentStructure segmentStructure, CommonExportContext exportContext, Library[] resultContext) {
		
		// track context library
		if (compositionLine.getStorageLibrary().isInferiorTo(resultContext[0])) {
			resultContext[0] = compositionLine.getStorageLibrary();
		}
		
		// Data Element composition line
		if (compositionLine instanceof DataElementCompositionLine) {
			DataCall dataCall = KernelFactory.eINSTANCE.createDataCall();
			DataElementCompositionLine dataElementCompositionLine = (DataElementCompositionLine)compositionLine;
			// An element unknown in the export library cannot be referenced, so it is described
			// inline as a DataElementDescription instead of becoming a DataCall to a shared
			// DataElement.
			if (dataElementCompositionLine.isUnknown(exportContext.getLibrary())) {
				// Add a DataElementDescription
				DataElementDescription dataElementDescription = KernelFactory.eINSTANCE.createDataElementDescription();
				dataElementDescription.setName(exportContext.getCodeWithoutSpecialCharacters(dataElementCompositionLine.getDataElementCode()));
				dataElementDescription.setLabel(dataElementCompositionLine.getLabel());
				dataCall.setDataDescription(dataElementDescription);
				PacDataElementDescription pacDataElementDescription = PacbaseFactory.eINSTANCE.createPacDataElementDescription();
				dataElementDescription.getExtensions().add(pacDataElementDescription);
				// PICTI, from the first internal data that has one
				Enumeration internalData = dataElementCompositionLine.getInternalDatas().elements();
				// Only the first internal data that has a PICTI sets the internal format. Later
				// entries are ignored, and if none has a PICTI the format stays unset.
				while ( internalData.hasMoreElements()){
					RubriqueD_unSegmentData segmentData = (RubriqueD_unSegmentData)internalData.nextElement();
					if ( segmentData.isPictiPresent()){
						pacDataElementDescription.setInternalFormat(segmentData.getPicti());
						break;
					}
				}
				char internalUsage = getInternalUsage(dataElementCompositionLine.getFormat());
				if ( internalUsage != '\u00a3'){
					pacDataElementDescription.setInternalUsage(getPacDataElementInternalUsageValues(internalUsage));
				}
			}
			else {
				// Search if the related Data Element is already transformed
				TransformedEntities alreadyTransformedEntities = exportContext.getAlreadyTransformedEntities();
				String key = exportContext.getCodeWithoutSpecialCharacters(dataElementCompositionLine.getDataElementCode());
				TransformedRadicalEntity transformedRadicalEntity = alreadyTransformedEntities.searchDataElementTranformedRadicalEntity(key);
				com.ibm.pdp.mdl.kernel.DataElement dataElement = null;
				// A cached transformation still has to lower resultContext to the library it was
				// packaged in. Otherwise the caller's context would miss a dependency that was
				// recorded earlier.
				if (transformedRadicalEntity != null) {
					// dataElement was already transformed
					Library library = transformedRadicalEntity.getPackageLibrary();
					if (library != null && library.isInferiorTo(resultContext[0])) {
						resultContext[0] = library;
					}
					dataElement = (com.ibm.pdp.mdl.kernel.DataElement)transformedRadicalEntity.getRadicalEntity();
				} else {
					// Need to convert dataElement
					dataElement = (com.ibm.pdp.mdl.kernel.DataElement)transformDependentEntity(dataElementCompositionLine.getDataElement(exportContext.getLibrary()),key,exportContext,resultContext);
				}
				dataCall.setDataDefinition(dataElement);
			}
			// update cardinalities
			updateDataComponentFromCompositionLine(dataCall, dataElementCompositionLine, resultContext, exportContext.getLibrary(), exportContext);

			return dataCall;
		}

		// Segment composition line
		if (compositionLine instanceof SegmentCompositionLine) {
			TransformedEntities alreadyTransformedEntities = exportContext.getAlreadyTransformedEntities();
			DataCall dataCall = KernelFactory.eINSTANCE.createDataCall();
			SegmentCompositionLine segmentCompositionLine = (SegmentCompositionLine)compositionLine;
			// Search if the related Abstract Segment is already transformed
			String key = exportContext.getCodeWithoutSpecialCharacters(segmentCompositionLine.getAbstractSegmentCode());
			TransformedRadicalEntity transformedRadicalEntity = alreadyTransformedEntities.searchAbstractSegmentTransformedRadicalEntity(key);
			DataAggregate segment = null;
			if (transformedRadicalEntity != null) {
				// segment was already transformed
				Library library = transformedRadicalEntity.getPackageLibrary();
				if (library != null && library.isInferiorTo(resultContext[0])) {
					resultContext[0] = library;
				}
				segment = (DataAggregate)transformedRadicalEntity.getRadicalEntity();
				// Check the abstract segment structure (not necessary in the same structure)
				transformDependentEntity(segmentCompositionLine.getSegment(exportContext.getLibrary()).getDataStructure(exportContext.getLibrary()), key.substring(0, 2), exportContext, resultContext);
			} else {
				// Need to convert segment
				String structureCode = ((AbstractSegment)segmentCompositionLine.getParentEntity()).getDataStructureCode();
				// The first two characters of the segment code identify its structure. A segment
				// from another structure is transformed first and then looked up in the cache.
				if (!segmentCompositionLine.getAbstractSegmentCode().substring(0, 2).equals(structureCode)) {
					// The abstract segment is not located in the same structure than the parent structure : we have to build it before
					transformDependentEntity(segmentCompositionLine.getSegment(exportContext.getLibrary()), key, exportContext, resultContext);
					segment = alreadyTransformedEntities.searchAbstractSegment(segmentCompositionLine.getAbstractSegmentCode(), resultContext);
				} else {
					segment = alreadyTransformedEntities.searchAbstractSegment(segmentCompositionLine.getAbstractSegmentCode(), resultContext);
					// A segment in the same structure may still be missing from the cache, for
					// example an orphan segment. In that case it is transformed on demand and the
					// lookup is retried.
					if (segment == null) {
						// The abstract segment was not found : it may be an orphelin segment in the same structure : we have to build it before
						transformDependentEntity(segmentCompositionLine.getSegment(exportContext.getLibrary()), key, exportContext, resultContext);
						segment = alreadyTransformedEntities.searchAbstractSegment(key, resultContext);
					}
				}
			}
			dataCall.setDataDefinition(segment);
			// update cardinalities
			updateDataComponentFromCompositionLine(dataCall, segmentCompositionLine, resultContext, exportContext.getLibrary(), exportContext);

			return dataCall;
		}

		// Group composition line
		if (compositionLine instanceof GroupCompositionLine) {
			DataCall dataCall = KernelFactory.eINSTANCE.createDataCall();
			GroupCompositionLine groupCompositionLine = (GroupCompositionLine)compositionLine;
			// Add a DataAggregateDescription
			DataAggregateDescription dataAggregateDescription = KernelFactory.eINSTANCE.createDataAggregateDescription();
			dataAggregateDescription.setLabel(groupCompositionLine.getLabel());
			dataAggregateDescription.setName(groupCompositionLine.getCode());
			dataCall.setDataDescription(dataAggregateDescription);
			// set Data Element reference
			DataElement dataElement = groupCompositionLine.getDataElement(exportContext.getLibrary());
			if (dataElement != null) {
				// Search if the related Data Element is already transformed
				TransformedEntities alreadyTransformedEntities = exportContext.getAlreadyTransformedEntities();
				String key = exportContext.getCodeWithoutSpecialCharacters(groupCompositionLine.getCode());
				TransformedRadicalEntity transformedRadicalEntity = alreadyTransformedEntities.searchDataElementTranformedRadicalEntity(key);
				// When a data element is attached, the group name is replaced by the code with
				// special characters removed, overriding the raw code set above.
				dataAggregateDescription.setName(key);
				if (transformedRadicalEntity != null) {
					// dataElement was already transformed
					Library library = transformedRadicalEntity.getPackageLibrary();
					if (library != null && library.isInferiorTo(resultContext[0])) {
						resultContext[0] = library;
					}
				} else {
					// Need to convert dataElement
					transformDependentEntity(dataElement,key,exportContext,resultContext);
				}
			}
			// Add children composition lines
			Vector childCompositionLines = segmentStructure.getChildCompositionLines(groupCompositionLine);
			transformChildrenCompositionLines(childCompositionLines, segmentStructure, dataAggregateDescription, exportContext, resultContext);
			// update cardinalities
			updateDataComponentFromCompositionLine(dataCall, groupCompositionLine, resultContext, exportContext.getLibrary(), exportContext);

			return dataCall;
		}

		// Predefined composition line
		if (compositionLine instanceof PredefinedCompositionLine) {
			PredefinedCompositionLine predefinedCompositionLine = (PredefinedCompositionLine)compositionLine;
			// Only predefined lines of type 'F' are handled and become Fillers. Any other
			// predefined type, and any unrecognised line class, falls through to null.
			if (predefinedCompositionLine.getPredifinedCLType() == 'F') {
				// filler composition line
				Filler f = KernelFactory.eINSTANCE.createFiller();
				f.setLength(predefinedCompositionLine.getFormat().getTotalLength());
				updateDataComponentFromCompositionLine(f, predefinedCompositionLine, resultContext, exportContext.getLibrary(), exportContext);
				return f;
			}
		}

		return null;
	}

	/**
	 * Transform children composition lines.
	 * @param childCompositionLines the children composition lines
	 * @param segmentStructure
	 * @param dataDescription the parent dataDescription
	 * @param exportContext
	 * @param resultContext 
	 */
	private static void transformChildrenCompositionLines(Vector childCompositionLines, SegmentStructure segmentStructure, DataAggregateDescription dataDescription, CommonExportContext exportContext, Library[] resultContext) {
		// Add children composition lines
		for (int i = childCompositionLines.size()-1; i >= 0; i--) {
			GeneralCompositionLine childCompositionLine = (GeneralCompositionLine)childCompositionLines.elementAt(i);
			if (childCompositionLine instanceof DataElementCompositionLine) {
				// don't keep DataElementCompositionLine empty
				DataElementCompositionLine dataElementCompositionLine = (DataElementCompositionLine)childCompositionLine;
				// Data element lines with a blank code are dropped entirely, so they never reach
				// transformCompositionLine.
				if (dataElementCompositionLine.getDataElementCode().trim().length() == 0) {
					continue;
				}
			}
			// A redefined line at index 0 has no earlier sibling to join with, so it is
			// transformed as a plain component and no union is built.
			if (childCompositionLine.isRedefined() && i > 0) {
				// get all redefined composition lines
				DataCall dataCall = KernelFactory.eINSTANCE.createDataCall();
				dataCall.setMinimumCardinality(1);
				dataCall.setMaximumCardinality(1);
				DataUnionDescription dataUnionDescription = KernelFactory.eINSTANCE.createDataUnionDescription();
				dataCall.setDataDescription(dataUnionDescription);
				// The redefining line itself is the last member of the union. Inserting at 0 keeps
				// the members in source order as the earlier lines are prepended.
				DataComponent union = transformCompositionLine(childCompositionLine,segmentStructure,exportContext,resultContext);
				dataUnionDescription.getRedefines().add(0, union);
				// The inner loop moves i down and the outer loop decrements it again, so the line
				// that ends the union is consumed here and not transformed a second time.
				i--;
				for (;i >= 0;i--) {
					GeneralCompositionLine redefinedCompositionLine = (GeneralCompositionLine)childCompositionLines.elementAt(i);
					union = transformCompositionLine(redefinedCompositionLine,segmentStructure,exportContext,resultContext);
					dataUnionDescription.getRedefines().add(0, union);
					// The first line that is not itself redefined is the base of the union. It is
					// included, and then the union is closed.
					if (!redefinedCompositionLine.isRedefined()) {
						break;
					}
				}
				// The union is wrapped in a DataCall with cardinality exactly 1, taking the place
				// of the group of redefining lines in the parent.
				dataDescription.getComponents().add(0, dataCall);
			} else {
				DataComponent component = transformCompositionLine(childCompositionLine,segmentStructure,exportContext,resultContext);
				dataDescription.getComponents().add(0, component);
			}
		}
	}

	/**
	 * Transform Macro XP lines
	 * @param program macro 
	 * @param macro model transformed macro
	 * @param exportContext
	 * @param resultContext 
	 */
	private static void transformMacroXPLines(Program program, PacMacro macro, CommonExportContext exportContext, Library[] resultContext){
		// only C lines are saved
		Enumeration macroDocumentationLines = PacbaseDomainModel.filterStoredObjectsEnum(program.getMacroDocumentationLines().elements(), exportContext.getLibrary(), 'C', true);
		while (macroDocumentationLines.hasMoreElements()) {
			AbstractMacroDocumentationLine lines = (AbstractMacroDocumentationLine) macroDocumentationLines.nextElement();
			// track context library
			if (resultContext != null && lines.getStorageLibrary().isInferiorTo(resultContext[0])) {
					resultContext[0] = lines.getStorageLibrary();
			}
			_xpProgrammeData vapLine = lines.getInternalData();
			PacMacroComment pacLine = PacbaseFactory.eINSTANCE.createPacMacroComment();
			pacLine.setCommentLine(vapLine.getZopar());
			macro.getComments().add(pacLine);
		}
	}

	/**
	 * Transform a program or a macro 
	 * @param program
	 * @param code
	 * @param exportContext
	 * @param resultContext 
	 * 
	 * @return the equivalent PacStructuredLanguageEntity
	 */
	public static PacStructuredLanguageEntity transformProgram(Program program, String code,CommonExportContext exportContext, Library[] resultContext) {
		TransformedEntities alreadyTransformedEntities = exportContext.getAlreadyTransformedEntities();
		TransformedRadicalEntity transformedRadicalEntity = alreadyTransformedEntities.searchProgramTransformedRadicalEntity(code);
		if (transformedRadicalEntity == null) {
			PacStructuredLanguageEntity pacProgram;
			// create program or macro
			boolean isMacro = program.isMacro();
			// A blank program classification is always treated as a macro, whatever isMacro
			// reports.
			if (program.getProgramClassification() == ' ') {
				isMacro = true; // default
			}
			if (isMacro) {
				pacProgram = PacbaseFactory.eINSTANCE.createPacMacro();
			} else {
				pacProgram = PacbaseFactory.eINSTANCE.createPacProgram();
				String programID = program.getGeneratedProgramCode();
				// When the generated program code equals the program code, the code passed in is
				// used instead, so the ID matches the exported name.
				if (programID.equals(program.getCode())){
					programID = code;
				}
				((PacProgram)pacProgram).setProgramID(programID);
				((PacProgram)pacProgram).setVariante(getPacProgramVariantValue(program.getGenerationVariant()));
				((PacProgram)pacProgram).setSQLIndicator(program.getSQLIndicator());
				((PacProgram)pacProgram).setPresenceValidation(PacPresenceValidationValues.get("_"+program.getPresenceValidation()));
				((PacProgram)pacProgram).setPresentationOption(PacPresentationOptionValues.get("_"+program.getPresentationOption()));
				((PacProgram)pacProgram).setProgramStructure(PacProgramStructureValues.get("_"+program.getProgramStructure()));
			}
			// set name and a label
			pacProgram.setLocation(exportContext.getLocation().getName());
			pacProgram.setName(code);
			pacProgram.setLabel(program.getLabel());
			// The entity is registered in the program list before its library and lines are
			// transformed. Recursive references, such as a macro called through CP lines that
			// leads back to this program, then find this entry and do not transform it again.
			transformedRadicalEntity = new TransformedRadicalEntity((RadicalEntity)pacProgram, false);
			alreadyTransformedEntities.getProgramList().add(transformedRadicalEntity);

			// Each program tracks its own context, starting from its storage library. It is merged
			// into resultContext only at the end.
			Library[] context = new Library[]{program.getStorageLibrary()};
			// set the generation parameter
			String libraryCode = exportContext.getCodeWithoutSpecialCharacters(program.getStorageLibrary().getCode());
			PacLibrary pacLibrary = alreadyTransformedEntities.searchLibrary(libraryCode);
			if (pacLibrary == null) {
				pacLibrary = (PacLibrary)transformDependentEntity(program.getStorageLibrary(), libraryCode, exportContext, context);
			}
			pacProgram.setGenerationParameter(pacLibrary);
			// set the package name and the generation parameter
			transformedRadicalEntity.setPackageLibrary(context[0]);
			transformedRadicalEntity.getRadicalEntity().setPackage(getPackageNameFromLibrary(context[0]));
			// update program
			try {
				HashMap parameters = new HashMap();
				parameters.put(StructuredLanguageEntity.DESCRIPTIONS, getAllDescriptionsExceptPLine(program.getAllDescriptionsExceptPLines()));			
				program.complete(parameters);
			}
			catch (Throwable e) {
				throw new ADWException(e);
			}
			// transform local elements
			if (pacProgram instanceof PacProgram) {
				transformCDLines(program, pacProgram, exportContext, context);
				transformCPLines(program, exportContext, alreadyTransformedEntities, (RadicalEntity)pacProgram, context);
				transformGOLines(program.getOptionLines(), ((PacProgram)pacProgram).getGOLines(), context, exportContext.getLibrary());
			} else {
				transformMacroXPLines(program, (PacMacro)pacProgram, exportContext, context);
			}
			transformWLines(program, (RadicalEntity)pacProgram, exportContext, context);
			transformGCLines(program.getAbstractComments(), ((PacStructuredLanguageEntity)pacProgram).getGCLines(), context, exportContext.getLibrary());

			// transform information : some properties must be completed 
			transformCommunInformations(program, (RadicalEntity)pacProgram, context, exportContext);
			
			// update context library
			transformedRadicalEntity.setPackageLibrary(context[0]);
			if (context[0].isInferiorTo(resultContext[0])) {
				resultContext[0] = context[0];
			}
			return pacProgram;
		}
		Library library = transformedRadicalEntity.getPackageLibrary();
		if (library != null && library.isInferiorTo(resultContext[0])) {
			resultContext[0] = library;
		}
		return (PacStructuredLanguageEntity)transformedRadicalEntity.getRadicalEntity();
	}

	/**
	 * Transform CP lines
	 * @param structuredLanguageEntity the program or dialog which contains the CP lines
	 * @param exportContext
	 * @param alreadyTransformedEntities
	 * @param transformedStructuredLanguageEntity the program model
	 * @param resultContext 
	 */
	private static void transformCPLines(StructuredLanguageEntity structuredLanguageEntity, CommonExportContext exportContext, TransformedEntities alreadyTransformedEntities, RadicalEntity transformedStructuredLanguageEntity, Library[] resultContext) {
		Enumeration cpLines = PacbaseDomainModel.filterStoredObjectsEnum(structuredLanguageEntity.getCPLines().elements(), exportContext.getLibrary(), 'C', true);
		while (cpLines.hasMoreElements()) {
			CPLine cpl = (CPLine) cpLines.nextElement();
			// lines
			PacCPLine pacCPL = PacbaseFactory.eINSTANCE.createPacCPLine();
			pacCPL.setLineNumber(cpl.getLineNumber());
			// called macro
			Program macro = cpl.getProgram();
			String libraryCode = exportContext.getCodeWithoutSpecialCharacters(macro.getCode());
			PacStructuredLanguageEntity model = null;
			// get already transformed entities
			TransformedRadicalEntity transformedEntity = alreadyTransformedEntities.searchProgramTransformedRadicalEntity(libraryCode);
			if (transformedEntity != null) {
				Library library = transformedEntity.getPackageLibrary();
				if (library != null && library.isInferiorTo(resultContext[0])) {
					resultContext[0] = library;
				}
				model = (PacStructuredLanguageEntity)transformedEntity.getRadicalEntity();
			} else {
				// Search the macro model
				model = (PacStructuredLanguageEntity)transformDependentEntity(macro, libraryCode, exportContext, resultContext);
			}
			pacCPL.setMacro(model);
			// parameters
			String[] datas = cpl.getInternalDatas();
			// A CP line with no internal data, or with both of its first two fields blank, is
			// treated as a UTILITY call. For these calls only the first ten parameters are
			// exported. The check reads datas[0] and datas[1], so a non-null array must hold at
			// least two entries.
			boolean macroUtility = datas == null || (datas[0].trim().length() == 0 && datas[1].trim().length() == 0);
			int index = 0;
			boolean cancelXREF = false;
			for (Iterator iter = cpl.getParams().iterator(); iter.hasNext();) {
				MacroParameter parameter = (MacroParameter) iter.next();
				PacMacroParameter pacMacroParameter = PacbaseFactory.eINSTANCE.createPacMacroParameter();
				pacMacroParameter.setId(MacroParameter.getParameterString(index));
				String value = parameter.getValue();
				String encodedValue = exportContext.getCodeWithoutSpecialCharacters(value);
				// Cross-reference parameters get a type prefix in front of the encoded code. For
				// example, a segment reference "AB10" becomes "S=AB10". Other values keep their
				// raw text.
				if (parameter.getCrossRefType() == MacroParameter.XREF_ELEMENT) {
					value = "E="+encodedValue;
				} else if (parameter.getCrossRefType() == MacroParameter.XREF_SEGMENT) {
					value = "S="+encodedValue;
				} else if (parameter.getCrossRefType() == MacroParameter.XREF_STRUCTURE) {
					value = "D="+encodedValue;
				}
				// cancelXREF becomes true as soon as any parameter value is non-empty. Only then
				// are the macro's W lines scanned to pull in the referenced elements and
				// structures.
				if (!cancelXREF && value.length() != 0) {
					cancelXREF = true;
				}
				pacMacroParameter.setValue(value);
				pacCPL.getParameters().add(pacMacroParameter);
				index++;
				if (index == 10 && macroUtility) {
					// Only ten parameters can be transformed for UTILITY macro
					break;
				}
			}
			if (transformedStructuredLanguageEntity instanceof PacProgram) {
				((PacProgram)transformedStructuredLanguageEntity).getCPLines().add(pacCPL);
			} else if (transformedStructuredLanguageEntity instanceof PacAbstractDialog) {
				((PacAbstractDialog)transformedStructuredLanguageEntity).getCPLines().add(pacCPL);
			}
			if(cancelXREF){
				Enumeration srcFiltEnum = StructuredLanguageEntity.filterStructuredLanguageLineInterface(
					macro, macro.getWLines().vector(), exportContext.getLibrary(), 'C').elements();
				while(srcFiltEnum.hasMoreElements()){
					WLine wLine = (WLine) srcFiltEnum.nextElement();
					char type = wLine.getDeclarationType();
					switch(type){
						case 'I' :
						case 'E' :
						case 'S' :
							// For 'I', 'E' and 'S' W lines, the line is expanded with this CP
							// line's parameters before the data element code is read, so
							// substituted codes are the ones resolved.
							MacroWLine macroWLine = new MacroWLine(wLine, cpl, structuredLanguageEntity.getWLines());
							String elementCode = getDataElementCodeForWLineDescription(macroWLine.getContents());
							if(elementCode != null){
								getDataElement(elementCode, exportContext.getCodeWithoutSpecialCharacters((elementCode)), resultContext, 
									exportContext, macro.getPDM(), true);
							}
							break;
						case 'F' :
							macroWLine = new MacroWLine(wLine, cpl, structuredLanguageEntity.getWLines());
							String structureCode = macroWLine.getDataStructureCodeInLibrary();
							String encodedStructureCode = exportContext.getCodeWithoutSpecialCharacters(structureCode);
							if(structureCode != null){
								Entity dataStructure = null;
								try {
									// Any failure while looking up the structure is rethrown
									// wrapped in an ADWException.
									dataStructure = structuredLanguageEntity.getPDM().getViewableEntityHelper(
										true, false, 
										"DATA_STRUCTURE", 
										structureCode, 
										exportContext.getLibrary(), exportContext.getLibrary());
								} catch (Throwable e) {
									throw new ADWException(e);
								}
								// need to convert all segments of a structure
								boolean oldValue = exportContext.isConvertAllSegments();
								exportContext.setConvertAllSegments(true);
								if(dataStructure != null){
									transformDependentEntity(dataStructure, encodedStructureCode, exportContext, resultContext);
								}
								exportContext.setConvertAllSegments(oldValue);
							}
							break;
					}
				}
				macro.getWLines();
			}
		}
	}

}
