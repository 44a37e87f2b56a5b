package com.ibm.etools.pac.export.common;
import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.kernel.DataAggregateDescription;
import com.ibm.pdp.mdl.kernel.DataCall;
import com.ibm.pdp.mdl.kernel.DataComponent;
import com.ibm.pdp.mdl.kernel.DataElementDescription;
import com.ibm.pdp.mdl.kernel.DataUnit;
import com.ibm.pdp.mdl.kernel.Filler;
import com.ibm.pdp.mdl.kernel.KernelFactory;
import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.pdp.mdl.pacbase.PacAbstractDialog;
import com.ibm.pdp.mdl.pacbase.PacBlockBase;
import com.ibm.pdp.mdl.pacbase.PacBlockBaseTypeValues;
import com.ibm.pdp.mdl.pacbase.PacCobolRecordLevelValues;
import com.ibm.pdp.mdl.pacbase.PacCommonLineDescription;
import com.ibm.pdp.mdl.pacbase.PacDRLine;
import com.ibm.pdp.mdl.pacbase.PacDataElementDescription;
import com.ibm.pdp.mdl.pacbase.PacFormatTypeValues;
import com.ibm.pdp.mdl.pacbase.PacGeneratedDescriptionTypeValues;
import com.ibm.pdp.mdl.pacbase.PacGeneratedTransactionTypeValues;
import com.ibm.pdp.mdl.pacbase.PacKLine;
import com.ibm.pdp.mdl.pacbase.PacKLineOrderValues;
import com.ibm.pdp.mdl.pacbase.PacKeyTypeValues;
import com.ibm.pdp.mdl.pacbase.PacLibrary;
import com.ibm.pdp.mdl.pacbase.PacOrganizationValues;
import com.ibm.pdp.mdl.pacbase.PacSQLRecordTypeValues;
import com.ibm.pdp.mdl.pacbase.PacSegmentCall;
import com.ibm.pdp.mdl.pacbase.PacStructuredLanguageEntity;
import com.ibm.pdp.mdl.pacbase.PacWLineF;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.pdp.mdl.pacbase.impl.PacbaseFactoryImpl;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.blockbase.BlockBase;
import com.ibm.vap.metamodel.blockbase.RelationalDescription;
import com.ibm.vap.metamodel.blockbase.RelationalDescriptionKey;
import com.ibm.vap.metamodel.datastructure.DataStructure;
import com.ibm.vap.metamodel.lang.StructuredLanguageEntity;
import com.ibm.vap.metamodel.lang.WLine;
import com.ibm.vap.metamodel.lang.WLineF;
import java.util.Enumeration;
import java.util.Iterator;
import org.eclipse.emf.common.util.EList;

public class ModelTransformation {

	/**
	 * Copies a W line of type F into a PacWLineF and adds it to the W lines of the owner, which
	 * must be a PacStructuredLanguageEntity or a PacAbstractDialog; any other owner receives
	 * nothing. Referenced data structures and segments are converted on demand when they are not
	 * already transformed.
	 */
	private static void transformWLineF(StructuredLanguageEntity sle, RadicalEntity radicalEntity, CommonExportContext context, Library[] libraryOfTheEntity, TransformedEntities alreadyTransformedEntities, WLine wLine, PacWLineF pacWLine) {
		WLineF wLineF = (WLineF) wLine;
		PacWLineF copy = PacbaseFactory.eINSTANCE.createPacWLineF();
		PacCommonLineDescription cl = PacbaseFactory.eINSTANCE.createPacCommonLineDescription();

		cl.setCobolRecordLevel(PacCobolRecordLevelValues.get("_" + wLineF.getLevel()));
		cl.setCodeInProgram(wLineF.getDataStructureCodeInPgm());
		cl.setFormatType(PacFormatTypeValues.get("_" + wLineF.getFormat()));
		// ' ' and '_' both mean no value; any other character is looked up by the literal name "_"
		// plus that character.
		switch (wLineF.getDescription()) {
		case ' ':
		case '_':
			cl.setGeneratedDescriptionType(PacGeneratedDescriptionTypeValues._NONE_LITERAL);
			break;
		default:
			cl.setGeneratedDescriptionType(PacGeneratedDescriptionTypeValues.get("_" + wLineF.getDescription()));
			break;
		}
		switch (wLineF.getOrganization()) {
		case ' ':
		case '_':
			cl.setOrganization(PacOrganizationValues._NONE_LITERAL);
			break;
		default:
			cl.setOrganization(PacOrganizationValues.get("_" + wLineF.getOrganization()));
			break;
		}
		cl.setSubScheme(new StringBuilder().append(wLineF.getSubSchemeChar()).toString());

		copy.setCobolPosition(wLine.getLineBegining());
		copy.setGroupSegments(wLineF.isSegmentEmplacement());
		copy.setLineNumber(wLine.getLineNumber());
		copy.setCommonDescription(cl);

		boolean wlinefostructure = true;

		String dataStructureCode = wLineF.getDataStructureCodeInLibrary();
		String dataStructureCodeAbsolute = context.getCodeWithoutSpecialCharacters(dataStructureCode);

		TransformedRadicalEntity transformedDataStructure = alreadyTransformedEntities.searchDataStructureTransformedRadicalEntity(dataStructureCodeAbsolute);
		DataUnit dataUnit = null;
		if (transformedDataStructure != null) {
			Library tmp = transformedDataStructure.getPackageLibrary();
			// libraryOfTheEntity is a one-element holder; it is lowered to the library of any
			// dependency stored in a lower library, so the entity ends up in the lowest library it
			// depends on.
			if (tmp != null && tmp.isInferiorTo(libraryOfTheEntity[0]))
				libraryOfTheEntity[0] = tmp;

			dataUnit = (DataUnit) transformedDataStructure.getRadicalEntity();
		} else {
			DataStructure dataStructure = getDataStructure(dataStructureCode, sle.getPDM(), context.getLibrary());
			if (dataStructure != null) {
				// Converting the data structure with all segments enabled makes its segments
				// available to later selections on this line; the previous flag is restored
				// afterwards.
				boolean oldValueConvertAllSegments = context.isConvertAllSegments();
				context.setConvertAllSegments(true);
				dataUnit = (DataUnit) transformDependentEntity(dataStructure, dataStructureCodeAbsolute, context, libraryOfTheEntity);

				context.setConvertAllSegments(oldValueConvertAllSegments);
			}
		}

		if (dataUnit != null) {
			copy.setDataStructure((DataUnit)dataUnit);
		} else {
			copy.setNativeCall(dataStructureCodeAbsolute);
			String nativeCall = wLineF.getSelection();
			// Only the text before the first '_' counts, so "AB_C" becomes "AB".
			if (nativeCall.indexOf("_") != -1)
				nativeCall = (String)nativeCall.substring(0, nativeCall.indexOf("_"));
			copy.setNativeSelection(nativeCall);
			wlinefostructure = false;
		}

		// A W line with no resolvable data structure keeps only its native call and selection, is
		// attached to the owner and skips segment handling.
		if (!wlinefostructure) {
			if ((radicalEntity instanceof PacStructuredLanguageEntity)) {
				PacStructuredLanguageEntity ce = (PacStructuredLanguageEntity) radicalEntity;
				ce.getWLines().add(copy);
				return;
			}
			if ((radicalEntity instanceof PacAbstractDialog)) {
				PacAbstractDialog ce = (PacAbstractDialog) radicalEntity;
				ce.getWLines().add(copy);
				return;
			}
		}
		String selection = null;

		selection = wLineF.getSelection();
		if (selection.indexOf("_") != -1) {
			selection = (String)selection.substring(0, selection.indexOf("_"));
		}

		// The selection is either native ($), a list of two-character segment codes,
		// or a single segment with its code in the program ("XX=YY")
		if (selection.indexOf("$") != -1) {
			copy.setNativeSelection(selection);
		} else if ((selection.indexOf('=') != 2) || (selection.length() != 5)) {
			int i = 0;
			// Reads the selection two characters at a time; an odd trailing character is dropped,
			// so "AABBC" yields the calls AA and BB only.
			while ((i < selection.length()) && (i + 2 <= selection.length())) {
				PacSegmentCall call = null;
				String substring = (String)selection.substring(i, i + 2);
				// "__" marks an empty slot in the list and produces no segment call, though the
				// position still advances by two.
				if (!substring.equals("__")) {
					call = PacbaseFactory.eINSTANCE.createPacSegmentCall();
					// The abstract segment code is the data structure code followed by the
					// two-character segment code, with special characters stripped, so "DS" and
					// "01" give the lookup key for "DS01".
					String abstractSegmentCodeAbsolute = context.getCodeWithoutSpecialCharacters(new StringBuilder(String.valueOf(dataStructureCode)).append(substring).toString());
					DataAggregate segment = null;

					TransformedRadicalEntity transformedAbstractSegment = alreadyTransformedEntities.searchAbstractSegmentTransformedRadicalEntity(abstractSegmentCodeAbsolute);
					if (transformedAbstractSegment == null) {
						DataStructure dataStructureAbstract = getDataStructure(dataStructureCode, wLineF.getPDM(), wLineF.getStorageLibrary());
						if (dataStructureAbstract != null) {
							// Segments are created only while conversion of all segments is
							// switched on, so the flag is forced to true for the dependent
							// transformation and then put back so the caller's setting is kept.
							boolean oldValueConvertAllSegments = context.isConvertAllSegments();
							context.setConvertAllSegments(true);
							transformDependentEntity(dataStructureAbstract, dataStructureCodeAbsolute, context, libraryOfTheEntity);

							context.setConvertAllSegments(oldValueConvertAllSegments);

							// The segment is read back from the transformed entities after the
							// data structure is converted, because the transformation registers
							// its segments rather than returning them.
							segment = alreadyTransformedEntities.searchAbstractSegment(abstractSegmentCodeAbsolute, libraryOfTheEntity);
						}
					} else {
						Library tmp = transformedAbstractSegment.getPackageLibrary();
						if (tmp != null && tmp.isInferiorTo(libraryOfTheEntity[0]))
							libraryOfTheEntity[0] = tmp;
						segment = (DataAggregate) transformedAbstractSegment.getRadicalEntity();
					}
					// A segment code that cannot be resolved is silently left out of the segment
					// calls.
					if (segment != null) {
						call.setSegment((DataAggregate)segment);
						copy.getSegmentCalls().add(call);
					}
				}
				i += 2;
			}
		} else {
			PacSegmentCall call = PacbaseFactory.eINSTANCE.createPacSegmentCall();
			// For "XX=YY" the part after '=' becomes the code in the program, and the first two
			// characters name the segment.
			call.setCodeInProgram(selection.substring(3));

			String abstractSegmentCode = context.getCodeWithoutSpecialCharacters(new StringBuilder(String.valueOf(dataStructureCode)).append(selection.substring(0, 2)).toString());

			TransformedRadicalEntity transformedAbstractSegment = alreadyTransformedEntities.searchAbstractSegmentTransformedRadicalEntity(abstractSegmentCode);
			DataAggregate segment = null;
			if (transformedAbstractSegment != null) {
				Library tmp = transformedAbstractSegment.getPackageLibrary();
				if (tmp != null && tmp.isInferiorTo(libraryOfTheEntity[0]))
					libraryOfTheEntity[0] = tmp;
				segment = (DataAggregate) transformedAbstractSegment.getRadicalEntity();
			} else {
				DataStructure dataStructureAbstract = getDataStructure(dataStructureCode, wLineF.getPDM(), wLineF.getStorageLibrary());

				boolean oldValueConvertAllSegments = context.isConvertAllSegments();
				context.setConvertAllSegments(true);
				transformDependentEntity(dataStructureAbstract, dataStructureCodeAbsolute, context, libraryOfTheEntity);

				context.setConvertAllSegments(oldValueConvertAllSegments);

				segment = alreadyTransformedEntities.searchAbstractSegment(abstractSegmentCode, libraryOfTheEntity);
			}
			if (segment != null) {
				call.setSegment((DataAggregate)segment);
				copy.getSegmentCalls().add(call);
			} else {
				// If the single segment cannot be resolved, the whole selection, stripped of
				// special characters, is kept as a native selection.
				copy.setNativeSelection(context.getCodeWithoutSpecialCharacters(selection));
			}
		}

		if (pacWLine != null) {
			copy.setPacBlockBase(pacWLine.getPacBlockBase());
		}
		if ((radicalEntity instanceof PacStructuredLanguageEntity)) {
			PacStructuredLanguageEntity ce = (PacStructuredLanguageEntity) radicalEntity;
			ce.getWLines().add(copy);
			return;
		}
		if ((radicalEntity instanceof PacAbstractDialog)) {
			PacAbstractDialog ce = (PacAbstractDialog) radicalEntity;
			ce.getWLines().add(copy);
			return;
		}
	}

	/**
	 * Returns the cached conversion when this block code has already been transformed; otherwise
	 * it builds the PacBlockBase and lowers libraryOfTheEntity to the block's library when that
	 * library is lower.
	 */
	public static PacBlockBase transformBlock(BlockBase blockBase, String blockCodeAbsolute, CommonExportContext context, Library[] libraryOfTheEntity) {
		TransformedEntities alreadyTransformedEntities = context.getAlreadyTransformedEntities();
		TransformedRadicalEntity transformedBlock = alreadyTransformedEntities.searchBlockBaseTransformedRadicalEntity(blockCodeAbsolute);
		if (transformedBlock != null) {
			Library tmp = transformedBlock.getPackageLibrary();
			if (tmp != null && tmp.isInferiorTo(libraryOfTheEntity[0]))
				libraryOfTheEntity[0] = tmp;
			return (PacBlockBase)transformedBlock.getRadicalEntity();
		}

		PacBlockBase pacBlockBase = PacbaseFactory.eINSTANCE.createPacBlockBase();
		pacBlockBase.setName(blockCodeAbsolute);
		pacBlockBase.setLabel(blockBase.getLabel());
		pacBlockBase.setBlockType(PacBlockBaseTypeValues.get("_" + blockBase.getBlockType()));
		pacBlockBase.setExternalName(blockBase.getExternalName());
		pacBlockBase.setSchemaName(blockBase.getSchemaName());
		pacBlockBase.setVersion(blockBase.getVersion());
		pacBlockBase.setLocation(context.getLocation().getName());

		// The block is registered before its libraries and lines are converted, so any nested
		// reference back to this block finds it and no second copy is built.
		transformedBlock = new TransformedRadicalEntity(pacBlockBase, false);
		alreadyTransformedEntities.getBlockBaseList().add(transformedBlock);

		// The block's own library holder starts at its storage library and is lowered as its lines
		// and dependencies are converted.
		Library[] librariesOfThePacBlockBase = new Library[]{blockBase.getStorageLibrary()};

		PacLibrary existingLibrary = alreadyTransformedEntities.searchLibrary(blockBase.getStorageLibrary().getCode());

		if (existingLibrary == null) {
			String libraryNameAbsolute = context.getCodeWithoutSpecialCharacters(blockBase.getStorageLibrary().getCode());

			existingLibrary = (PacLibrary)transformDependentEntity(blockBase.getStorageLibrary(), libraryNameAbsolute, context, librariesOfThePacBlockBase);
		}
		pacBlockBase.setGenerationParameter(existingLibrary);
		pacBlockBase.setLocation(context.getLocation().getName());

		// The package library is set now so the package name is available during line conversion,
		// then set again once all lines may have lowered it.
		transformedBlock.setPackageLibrary(librariesOfThePacBlockBase[0]);
		transformedBlock.getRadicalEntity().setPackage(getPackageNameFromLibrary(librariesOfThePacBlockBase[0]));
		try {
			// Any failure while completing the block is rethrown wrapped in an ADWException.
			blockBase.complete();
		} catch (Throwable t) {
			throw new ADWException(t);
		}

		if (blockBase.is_DRBlock()) {
			transformBlockBaseDRLines(blockBase, pacBlockBase, librariesOfThePacBlockBase, context);
		}

		if ((blockBase.is_DHBlock()) || (blockBase.is_DHBlockNoPSB()) || (blockBase.is_DHBlockPSB())) {
			transformBlockBaseDHLines(blockBase, pacBlockBase, librariesOfThePacBlockBase, context);
		}

		// DC lines are converted for DC blocks and also for blocks whose type is "DB", in any
		// letter case.
		if ((blockBase.is_DCBlock()) || (blockBase.getType().equalsIgnoreCase("DB"))) {
			transformBlockBaseDCLines(blockBase, pacBlockBase, librariesOfThePacBlockBase, context);
		}

		if (blockBase.is_DTBlock()) {
			transformBlockBaseDTLines(blockBase, pacBlockBase, librariesOfThePacBlockBase, context);
		}

		transformGCLines(blockBase.getAbstractComments(), pacBlockBase.getGCLines(), librariesOfThePacBlockBase, context.getLibrary());

		transformGOLines(blockBase.getOptionLines(), pacBlockBase.getGOLines(), librariesOfThePacBlockBase, context.getLibrary());

		transformGGLines(blockBase.getGenerationElements(), pacBlockBase.getGGLines(), librariesOfThePacBlockBase, context.getLibrary());

		transformCommunInformations(blockBase, pacBlockBase, librariesOfThePacBlockBase, context);

		transformedBlock.setPackageLibrary(librariesOfThePacBlockBase[0]);

		if (librariesOfThePacBlockBase[0].isInferiorTo(libraryOfTheEntity[0])) {
			libraryOfTheEntity[0] = librariesOfThePacBlockBase[0];
		}

		return pacBlockBase;
	}

	/**
	 * Converts the relational description lines that the filter keeps for the current library,
	 * together with their key lines and GG lines, and lowers the library holder to each line's
	 * storage library when it is lower.
	 */
	private static void transformBlockBaseDRLines(BlockBase blockBase, PacBlockBase pacBlockBase, Library[] libraryOfTheEntity, CommonExportContext context) {
		Enumeration drEnum = PacbaseDomainModel.filterStoredObjectsEnum(blockBase.getRelationalDescriptionLines().elements(), context.getLibrary(), 'C', true);

		while (drEnum.hasMoreElements()) {
			RelationalDescription desc = (RelationalDescription)drEnum.nextElement();
			if (desc.getStorageLibrary().isInferiorTo(libraryOfTheEntity[0])) {
				libraryOfTheEntity[0] = desc.getStorageLibrary();
			}
			PacDRLine drLine = PacbaseFactoryImpl.eINSTANCE.createPacDRLine();

			pacBlockBase.getDRLines().add(drLine);

			drLine.setDataBaseObjectExternalName(desc.getExternalName());

			char objectKey = desc.getObjectKey();
			// ' ' and '*' map to fixed key types; 'B' maps according to the object type, 'J' or
			// 'R'; any other key is looked up by the name "_" plus the key character.
			if (objectKey == ' ') {
				drLine.setKeyType(PacKeyTypeValues._BLANK_LITERAL);
			} else if (objectKey == '*') {
				drLine.setKeyType(PacKeyTypeValues._ALL_LITERAL);
			} else if ((objectKey == 'B') && (desc.getObjectType() == 'J')) {
				drLine.setKeyType(PacKeyTypeValues._BODY_LITERAL);
			} else if ((objectKey == 'B') && (desc.getObjectType() == 'R')) {
				drLine.setKeyType(PacKeyTypeValues._B_LITERAL);
			} else {
				drLine.setKeyType(PacKeyTypeValues.getByName("_" + objectKey));
			}

			drLine.setSqlRecordType(PacSQLRecordTypeValues.getByName("_" + desc.getDescriptionType()));
			drLine.setCommandGenerationType(PacGeneratedTransactionTypeValues.getByName("_" + desc.getObjectCodeGen()));

			String code = desc.getSegmentCode();
			String segmentCodeAbsolute = context.getCodeWithoutSpecialCharacters(code);
			// Only a line with a non-blank segment code receives a segment; the segment is looked
			// up first and converted only when it is not found.
			if ((code != null) && (code.trim().length() != 0)) {
				DataAggregate segAbs = context.getAlreadyTransformedEntities().searchAbstractSegment(segmentCodeAbsolute, libraryOfTheEntity);

				if (segAbs == null) {
					segAbs = (DataAggregate)transformDependentEntity(desc.getSegment(), segmentCodeAbsolute, context, libraryOfTheEntity);
				}

				drLine.setSegment(segAbs);
			}

			Enumeration e2 = desc.getDescriptionKeyLines().elements();
			while (e2.hasMoreElements()) {
				RelationalDescriptionKey key = (RelationalDescriptionKey)e2.nextElement();
				PacKLine kLine = PacbaseFactoryImpl.eINSTANCE.createPacKLine();

				if (key.getSortCriteria() == ' ') {
					kLine.setOrder(PacKLineOrderValues._NONE_LITERAL);
				} else {
					kLine.setOrder(PacKLineOrderValues.getByName("_" + key.getSortCriteria()));
				}

				// Key elements are matched against the components of the line's segment, so this
				// requires a segment to be set; a line with a blank segment code that has key
				// lines would fail here.
				DataComponent d = getMatchingElementCodeKey(context.getCodeWithoutSpecialCharacters(key.getDataElementCode()), ((DataAggregateDescription) drLine.getSegment().getDataDescription()).getComponents().iterator());
				if (d != null) {
					if ((d instanceof DataCall)) {
						// A key that refers to a data element is linked directly; otherwise a new
						// copy of the local element description and its Pac extensions is attached
						// to the K line.
						if ((((DataCall)d).getDataDefinition() != null) && ((((DataCall)d).getDataDefinition() instanceof com.ibm.pdp.mdl.kernel.DataElement))) {
							kLine.setDataElement((com.ibm.pdp.mdl.kernel.DataElement)((DataCall)d).getDataDefinition());
						}
						else if (((DataElementDescription)((DataCall)d).getDataDescription() != null) && ((((DataCall)d).getDataDescription() instanceof DataElementDescription))) {
							DataElementDescription desd = (DataElementDescription)((DataCall)d).getDataDescription();
							DataElementDescription dataElementdesdescription = KernelFactory.eINSTANCE.createDataElementDescription();
							dataElementdesdescription.setName(desd.getName());
							dataElementdesdescription.setInitialValue(desd.getInitialValue());
							dataElementdesdescription.setLabel(desd.getLabel());
							dataElementdesdescription.setType(desd.getType());
							kLine.setDataElementDescription(dataElementdesdescription);
							EList elist = desd.getExtensions();
							Iterator i = elist.iterator();
							while (i.hasNext()) {
								Object obj = i.next();
								if ((obj instanceof PacDataElementDescription)) {
									PacDataElementDescription pa = (PacDataElementDescription)obj;
									PacDataElementDescription paDesc = PacbaseFactory.eINSTANCE.createPacDataElementDescription();
									paDesc.setBlankWhenZero(pa.isBlankWhenZero());
									paDesc.setInputFormat(pa.getInputFormat());
									paDesc.setInternalFormat(pa.getInternalFormat());
									paDesc.setInternalUsage(pa.getInternalUsage());
									paDesc.setOutputFormat(pa.getOutputFormat());
									paDesc.setType(pa.getType());
									paDesc.setParent(pa.getParent());
									dataElementdesdescription.getExtensions().add(paDesc);
								}
							}
						}
					} else {
						boolean isFiller = d instanceof Filler;
					}
				}

				drLine.getKLines().add(kLine);
			}
			transformGGLines(desc.getGenerationElements(), drLine.getGGLines(), libraryOfTheEntity, context.getLibrary());
		}
	}
}
