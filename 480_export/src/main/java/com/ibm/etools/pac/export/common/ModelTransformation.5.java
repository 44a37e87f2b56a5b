package com.ibm.etools.pac.export.common;
import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.pacbase.PacAbstractCSLine;
import com.ibm.pdp.mdl.pacbase.PacAbstractDialog;
import com.ibm.pdp.mdl.pacbase.PacBlockBase;
import com.ibm.pdp.mdl.pacbase.PacCELineField;
import com.ibm.pdp.mdl.pacbase.PacCSLineSegmentCall;
import com.ibm.pdp.mdl.pacbase.PacColorAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacDataElementInternalUsageValues;
import com.ibm.pdp.mdl.pacbase.PacIntensityAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacPresentationAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacScreenCategoryNatureValues;
import com.ibm.pdp.mdl.pacbase.PacScreenControlBreakValues;
import com.ibm.pdp.mdl.pacbase.PacScreenDescriptionTypeValues;
import com.ibm.pdp.mdl.pacbase.PacScreenDisplayUseValues;
import com.ibm.pdp.mdl.pacbase.PacScreenGenerationLimitValues;
import com.ibm.pdp.mdl.pacbase.PacScreenOrganizationValues;
import com.ibm.pdp.mdl.pacbase.PacScreenReceptionUseValues;
import com.ibm.pdp.mdl.pacbase.PacScreenSubSchemaValues;
import com.ibm.pdp.mdl.pacbase.PacText;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.vap.generated.dialogue.SegmentsEcranData;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.dialog.AbstractOnLine;
import com.ibm.vap.metamodel.dialog.ScreenElementDefinition;
import com.ibm.vap.metamodel.text.Text;
import java.util.Iterator;

public class ModelTransformation {

	/**
	 * Sets the data element only when the key is present and resolves to a data element. A null
	 * key or a failed lookup leaves the line unchanged.
	 */
	private static void transformDialogCeLinesSpecificLine(CommonExportContext context, Library[] libraries,
			ScreenElementDefinition dialogueLine, PacCELineField line, String keyUsed) {
		if (keyUsed != null) {
			String code = context.getCodeWithoutSpecialCharacters(keyUsed);
			com.ibm.pdp.mdl.kernel.DataElement keyUsedDataElement = getDataElement(keyUsed, code, libraries, context,
					dialogueLine.getPDM(), true);
			if (keyUsedDataElement != null) {
				line.setDataElement(keyUsedDataElement);
			}
		}
	}

	/**
	 * Builds one CS line for each viewable segment data row and appends it to the dialog, in
	 * iteration order. Each attribute is decoded from the first character of its source field.
	 */
	private static void transformDialogCSLines(AbstractOnLine dialogueScreenLine, CommonExportContext context,
			TransformedEntities trsInfo, PacAbstractDialog abstractDialog, Library[] libraries) {

		// A null viewable collection means there are no lines to add. The collection is fetched
		// again for the loop below, so both calls must take the same arguments.
		if (getViewableSegmentEcranData(dialogueScreenLine.getInternalSegmentEcranDatas(), context.getLibrary(),
				libraries) == null) {
			return;
		}
		for (Iterator iter = getViewableSegmentEcranData(dialogueScreenLine.getInternalSegmentEcranDatas(),
				context.getLibrary(), libraries).iterator(); iter.hasNext();) {
			SegmentsEcranData data = (SegmentsEcranData) iter.next();
			PacAbstractCSLine pacCsLine;
			// A line number of zero marks a segment call. Any other value produces a data element
			// call, and only segment calls try to resolve a segment aggregate.
			if (data.getNulim() == 0) {
				pacCsLine = PacbaseFactory.eINSTANCE.createPacCSLineSegmentCall();

				// First we try a call using the segment name :
				String segmentName = String.valueOf(data.getCofim()) + data.getNuenm();
				String segmentNameCode = context.getCodeWithoutSpecialCharacters(segmentName);
				if (segmentNameCode != null && segmentNameCode.trim().length() != 0) {
					// segment call by name
					DataAggregate extendedSegment = getDataAggregate(segmentName, segmentNameCode, libraries, context,
							dialogueScreenLine.getPDM(), true);

					context.getAlreadyTransformedEntities().searchAbstractSegment(segmentNameCode, libraries);
					if (extendedSegment != null) {
						((PacCSLineSegmentCall) pacCsLine).setSegment(extendedSegment);
					}
				}
			} else {
				pacCsLine = PacbaseFactory.eINSTANCE.createPacCSLineDataElementCall();
			}

			// Category nature is a char
			String categoryNature = data.getIcat();
			// Blank or null sets NONE. A first character outside the listed cases leaves the
			// attribute unset rather than NONE. The same rule holds for every character switch
			// below.
			if ((categoryNature != null) && (categoryNature.trim().length() != 0)) {
				switch (categoryNature.charAt(0)) {
				case 'R':
					pacCsLine.setCategoryNature(PacScreenCategoryNatureValues._R_LITERAL);
					break;
				case 'Z':
					pacCsLine.setCategoryNature(PacScreenCategoryNatureValues._Z_LITERAL);
					break;
				}

			} else {
				pacCsLine.setCategoryNature(PacScreenCategoryNatureValues._NONE_LITERAL);
			}

			String key = String.valueOf(data.getCofcb()) + data.getNuenr();
			// String.valueOf plus concatenation never yields null, so only the blank test matters
			// here. A blank key is stored as an empty string.
			if ((key != null) && (key.trim().length() != 0)) {
				pacCsLine.setSegmentCode(key);
			} else {
				pacCsLine.setSegmentCode("");
			}

			// Set for both line kinds, so segment-call lines always carry zero.
			pacCsLine.setLineNumber(data.getNulim());

			String generationLimit = data.getAccess();
			if ((generationLimit != null) && (generationLimit.trim().length() != 0)) {
				switch (generationLimit.charAt(0)) {
				case 'P':
					pacCsLine.setGenerationLimit(PacScreenGenerationLimitValues._P_LITERAL);
					break;
				case 'U':
					pacCsLine.setGenerationLimit(PacScreenGenerationLimitValues._U_LITERAL);
					break;
				}
			} else {
				pacCsLine.setGenerationLimit(PacScreenGenerationLimitValues._NONE_LITERAL);
			}

			String receptionUse = data.getUtfir();
			if ((receptionUse != null) && (receptionUse.trim().length() != 0)) {
				switch (receptionUse.charAt(0)) {
				case 'E':
					pacCsLine.setReceptionUse(PacScreenReceptionUseValues._E_LITERAL);
					break;
				case 'L':
					pacCsLine.setReceptionUse(PacScreenReceptionUseValues._L_LITERAL);
					break;
				case 'M':
					pacCsLine.setReceptionUse(PacScreenReceptionUseValues._M_LITERAL);
					break;
				case 'N':
					pacCsLine.setReceptionUse(PacScreenReceptionUseValues._N_LITERAL);
					break;
				case 'T':
					pacCsLine.setReceptionUse(PacScreenReceptionUseValues._T_LITERAL);
					break;
				case 'U':
					pacCsLine.setReceptionUse(PacScreenReceptionUseValues._U_LITERAL);
					break;
				case 'X':
					pacCsLine.setReceptionUse(PacScreenReceptionUseValues._X_LITERAL);
					break;
				}
			} else {
				pacCsLine.setReceptionUse(PacScreenReceptionUseValues._NONE_LITERAL);
			}

			String displayUse = data.getUtfia();
			if ((displayUse != null) && (displayUse.trim().length() != 0)) {
				switch (displayUse.charAt(0)) {
				case ' ':
					pacCsLine.setDisplayUse(PacScreenDisplayUseValues._NONE_LITERAL);
					break;
				case 'A':
					pacCsLine.setDisplayUse(PacScreenDisplayUseValues._A_LITERAL);
					break;
				case 'N':
					pacCsLine.setDisplayUse(PacScreenDisplayUseValues._N_LITERAL);
					break;
				}
			} else {
				pacCsLine.setDisplayUse(PacScreenDisplayUseValues._NONE_LITERAL);
			}

			String previousSegmentCode = data.getCosegr();
			if (previousSegmentCode.trim().length() != 0) {
				pacCsLine.setPreviousSegmentCode(previousSegmentCode);
			}

			String accessKeySource = data.getZacle();
			String accessKeySourceWithoutSC = context.getCodeWithoutSpecialCharacters(accessKeySource);
			PacbaseDomainModel pdm = dialogueScreenLine.getPDM();

			// Prise en compte des directives dans la ZACLE
			if ((accessKeySource != null) && (!accessKeySource.equals(accessKeySourceWithoutSC))) {
				String oldAccessKey = getDataElementCodeForWLineDescription(accessKeySource);
				String oldAccessKeyWithoutSC = context.getCodeWithoutSpecialCharacters(oldAccessKey);
				if (oldAccessKeyWithoutSC != null
						&& getDataElement(oldAccessKey, oldAccessKeyWithoutSC, libraries, context, pdm, true) != null) {
					// Only the first occurrence of the old key is replaced.
					int posOldKey = accessKeySource.indexOf(oldAccessKey);
					String start = accessKeySource.substring(0, posOldKey);
					String end = accessKeySource.substring(posOldKey + oldAccessKey.length());
					pacCsLine.setAccessKeySource(start + oldAccessKeyWithoutSC + end);
				} else {
					pacCsLine.setAccessKeySource(accessKeySource);
				}
			} else {
				pacCsLine.setAccessKeySource(accessKeySource);
			}

			String accessKey = data.getClenm();
			String accessKeyWithoutSC = context.getCodeWithoutSpecialCharacters(accessKey);
			// A resolvable access key is linked as a data element. Otherwise the raw text is kept
			// as the access key, so the value is not lost.
			if ((accessKey != null) && (accessKey.trim().length() != 0)) {

				com.ibm.pdp.mdl.kernel.DataElement keyElement = getDataElement(accessKey, accessKeyWithoutSC, libraries,
						context, pdm, true);
				if (keyElement == null) {
					pacCsLine.setAccessKey(accessKey);
				} else {
					pacCsLine.setDataElement(keyElement);
				}
			}

			String controlBreak = data.getToprup();
			if ((controlBreak != null) && (controlBreak.trim().length() != 0)) {
				switch (controlBreak.charAt(0)) {
				case 'C':
					pacCsLine.setControlBreak(PacScreenControlBreakValues._C_LITERAL);
					break;
				case 'E':
					pacCsLine.setControlBreak(PacScreenControlBreakValues._E_LITERAL);
					break;
				}
			} else {
				pacCsLine.setControlBreak(PacScreenControlBreakValues._NONE_LITERAL);
			}

			String organization = data.getOrga();
			if ((organization != null) && (organization.trim().length() != 0)) {
				switch (organization.charAt(0)) {
				case '2':
					pacCsLine.setOrganization(PacScreenOrganizationValues._2_LITERAL);
					break;
				case '4':
					pacCsLine.setOrganization(PacScreenOrganizationValues._4_LITERAL);
					break;
				case '7':
					pacCsLine.setOrganization(PacScreenOrganizationValues._7_LITERAL);
					break;
				case 'A':
					pacCsLine.setOrganization(PacScreenOrganizationValues._A_LITERAL);
					break;
				case 'C':
					pacCsLine.setOrganization(PacScreenOrganizationValues._C_LITERAL);
					break;
				case 'D':
					pacCsLine.setOrganization(PacScreenOrganizationValues._D_LITERAL);
					break;
				case 'G':
					pacCsLine.setOrganization(PacScreenOrganizationValues._G_LITERAL);
					break;
				case 'I':
					pacCsLine.setOrganization(PacScreenOrganizationValues._I_LITERAL);
					break;
				case 'M':
					pacCsLine.setOrganization(PacScreenOrganizationValues._M_LITERAL);
					break;
				case 'N':
					pacCsLine.setOrganization(PacScreenOrganizationValues._N_LITERAL);
					break;
				case 'O':
					pacCsLine.setOrganization(PacScreenOrganizationValues._O_LITERAL);
					break;
				case 'P':
					pacCsLine.setOrganization(PacScreenOrganizationValues._P_LITERAL);
					break;
				case 'Q':
					pacCsLine.setOrganization(PacScreenOrganizationValues._Q_LITERAL);
					break;
				case 'R':
					pacCsLine.setOrganization(PacScreenOrganizationValues._R_LITERAL);
					break;
				case 'S':
					pacCsLine.setOrganization(PacScreenOrganizationValues._S_LITERAL);
					break;
				case 'T':
					pacCsLine.setOrganization(PacScreenOrganizationValues._T_LITERAL);
					break;
				case 'U':
					pacCsLine.setOrganization(PacScreenOrganizationValues._U_LITERAL);
					break;
				case 'V':
					pacCsLine.setOrganization(PacScreenOrganizationValues._V_LITERAL);
					break;
				case 'W':
					pacCsLine.setOrganization(PacScreenOrganizationValues._W_LITERAL);
					break;
				case 'Y':
					pacCsLine.setOrganization(PacScreenOrganizationValues._Y_LITERAL);
					break;
				}
			} else {
				pacCsLine.setOrganization(PacScreenOrganizationValues._NONE_LITERAL);
			}

			String descriptionType = data.getDescr();
			if ((descriptionType != null) && (descriptionType.trim().length() != 0)) {
				switch (descriptionType.charAt(0)) {
				case '1':
					pacCsLine.setDescriptionType(PacScreenDescriptionTypeValues._1_LITERAL);
					break;
				case '2':
					pacCsLine.setDescriptionType(PacScreenDescriptionTypeValues._2_LITERAL);
					break;
				case 'E':
					pacCsLine.setDescriptionType(PacScreenDescriptionTypeValues._E_LITERAL);
					break;
				}
			} else {
				pacCsLine.setDescriptionType(PacScreenDescriptionTypeValues._NONE_LITERAL);
			}

			// désignation de l'entité
			String organizationForEntity = "CIMNOPQRS247";
			String entityName = data.getNomext();
			if (organizationForEntity.contains(organization)) {
				PacBlockBase base = getPacBlockBase(entityName, context.getCodeWithoutSpecialCharacters(entityName),
						libraries, context, pdm, true);
				// If no block base is found, the name falls back to a plain external name. A blank
				// name is not stored.
				if (base != null) {
					pacCsLine.setBlockBase(base);
				} else {
					if (entityName.trim().length() != 0) {
						pacCsLine.setExternalName(entityName);
					}
				}
			} else {
				if (entityName.trim().length() != 0) {
					pacCsLine.setExternalName(entityName);
				}
			}

			String subSchemaCode = data.getNussc();
			if ((subSchemaCode != null) && (subSchemaCode.trim().length() != 0)) {
				switch (subSchemaCode.charAt(0)) {
				case '0':
					pacCsLine.setSubSchema(PacScreenSubSchemaValues._0_LITERAL);
					break;
				case '1':
					pacCsLine.setSubSchema(PacScreenSubSchemaValues._1_LITERAL);
					break;
				case '2':
					pacCsLine.setSubSchema(PacScreenSubSchemaValues._2_LITERAL);
					break;
				case '3':
					pacCsLine.setSubSchema(PacScreenSubSchemaValues._3_LITERAL);
					break;
				case '4':
					pacCsLine.setSubSchema(PacScreenSubSchemaValues._4_LITERAL);
					break;
				case '5':
					pacCsLine.setSubSchema(PacScreenSubSchemaValues._5_LITERAL);
					break;
				case '6':
					pacCsLine.setSubSchema(PacScreenSubSchemaValues._6_LITERAL);
					break;
				case '7':
					pacCsLine.setSubSchema(PacScreenSubSchemaValues._7_LITERAL);
					break;
				case '8':
					pacCsLine.setSubSchema(PacScreenSubSchemaValues._8_LITERAL);
					break;
				case '9':
					pacCsLine.setSubSchema(PacScreenSubSchemaValues._9_LITERAL);
					break;
				}
			} else {
				pacCsLine.setSubSchema(PacScreenSubSchemaValues._NONE_LITERAL);
			}

			// Integer.parseInt does not trim. The value must be digits only, or a
			// NumberFormatException escapes and stops the transformation of the remaining lines.
			String generateLevel = data.getNivst();
			if ((generateLevel != null) && (generateLevel.trim().length() != 0)) {
				pacCsLine.setGenerateLevel(Integer.parseInt(data.getNivst()));
			}
			abstractDialog.getCSLines().add(pacCsLine);
		}
	}

	/**
	 * Maps an internal usage character to its enum literal. Any unlisted character returns null,
	 * so callers must handle null.
	 */
	private static PacDataElementInternalUsageValues getPacDataElementInternalUsageValues(char internalType) {
		switch (internalType) {
		case '0':
			return PacDataElementInternalUsageValues._0_LITERAL;
		case '1':
			return PacDataElementInternalUsageValues._1_LITERAL;
		case '2':
			return PacDataElementInternalUsageValues._2_LITERAL;
		case '3':
			return PacDataElementInternalUsageValues._3_LITERAL;
		case '4':
			return PacDataElementInternalUsageValues._4_LITERAL;
		case '5':
			return PacDataElementInternalUsageValues._5_LITERAL;
		case '6':
			return PacDataElementInternalUsageValues._6_LITERAL;
		case '7':
			return PacDataElementInternalUsageValues._7_LITERAL;
		case '8':
			return PacDataElementInternalUsageValues._8_LITERAL;
		case '9':
			return PacDataElementInternalUsageValues._9_LITERAL;
		case 'B':
			return PacDataElementInternalUsageValues._B_LITERAL;
		case 'C':
			return PacDataElementInternalUsageValues._C_LITERAL;
		case 'D':
			return PacDataElementInternalUsageValues._D_LITERAL;
		case 'F':
			return PacDataElementInternalUsageValues._F_LITERAL;
		case 'G':
			return PacDataElementInternalUsageValues._G_LITERAL;
		case 'H':
			return PacDataElementInternalUsageValues._H_LITERAL;
		case 'I':
			return PacDataElementInternalUsageValues._I_LITERAL;
		case 'J':
			return PacDataElementInternalUsageValues._J_LITERAL;
		case 'K':
			return PacDataElementInternalUsageValues._K_LITERAL;
		case 'M':
			return PacDataElementInternalUsageValues._M_LITERAL;
		case 'N':
			return PacDataElementInternalUsageValues._N_LITERAL;
		case 'O':
			return PacDataElementInternalUsageValues._O_LITERAL;
		case 'P':
			return PacDataElementInternalUsageValues._P_LITERAL;
		case 'Q':
			return PacDataElementInternalUsageValues._Q_LITERAL;
		case 'R':
			return PacDataElementInternalUsageValues._R_LITERAL;
		case 'T':
			return PacDataElementInternalUsageValues._T_LITERAL;
		case 'U':
			return PacDataElementInternalUsageValues._U_LITERAL;
		case 'W':
			return PacDataElementInternalUsageValues._W_LITERAL;
		case 'X':
			return PacDataElementInternalUsageValues._X_LITERAL;
		case 'Y':
			return PacDataElementInternalUsageValues._Y_LITERAL;
		}
		return null;
	}

	/**
	 * Returns null for any character other than the listed colour codes.
	 */
	private static PacColorAttributeValues getDialogPacColorAttributeValue(char value) {
		switch (value) {
		case 'B':
			return PacColorAttributeValues._B_LITERAL;
		case 'G':
			return PacColorAttributeValues._G_LITERAL;
		case 'P':
			return PacColorAttributeValues._P_LITERAL;
		case 'R':
			return PacColorAttributeValues._R_LITERAL;
		case 'T':
			return PacColorAttributeValues._T_LITERAL;
		case 'W':
			return PacColorAttributeValues._W_LITERAL;
		case 'Y':
			return PacColorAttributeValues._Y_LITERAL;
		}
		return null;
	}

	/**
	 * Returns null for any character other than the listed intensity codes.
	 */
	private static PacIntensityAttributeValues getDialogPacIntensityAttributeValue(char value) {
		switch (value) {
		case 'B':
			return PacIntensityAttributeValues._B_LITERAL;
		case 'D':
			return PacIntensityAttributeValues._D_LITERAL;
		case 'N':
			return PacIntensityAttributeValues._N_LITERAL;
		}
		return null;
	}

	/**
	 * Returns null for any character other than the listed presentation codes.
	 */
	private static PacPresentationAttributeValues getDialogPacPresentationAttributeValue(char value) {
		switch (value) {
		case 'B':
			return PacPresentationAttributeValues._B_LITERAL;
		case 'N':
			return PacPresentationAttributeValues._N_LITERAL;
		case 'R':
			return PacPresentationAttributeValues._R_LITERAL;
		case 'U':
			return PacPresentationAttributeValues._U_LITERAL;
		}
		return null;
	}

	/**
	 * Find an PacText matching an Text entity in the model, transform it if not
	 * yet done.
	 */
	private static PacText getPacText(String textName, String textNameWithoutSC, Library[] libraries,
			CommonExportContext context, PacbaseDomainModel pdm, boolean fullAnalyse) {
		// The cache is checked first by the stripped name. An already transformed text is returned
		// without consulting the model again, so each text is transformed at most once.
		PacText text = context.getAlreadyTransformedEntities().searchText(textNameWithoutSC, libraries);
		if (text == null) {
			Text textEntity = null;
			try {
				// The lookup uses the original name, while the cache and the transformation use
				// the stripped name.
				textEntity = (Text) pdm.getViewableEntityHelper(true, false, "TEXT", textName,
						context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				// In a partial analysis, a failed lookup is ignored and the method returns null.
				// In a full analysis, any Throwable, including errors, is rethrown wrapped in
				// ADWException.
				if (fullAnalyse) throw new ADWException(e);
			}
			if (textEntity != null) {
				text = (PacText) transformDependentEntity(textEntity, textNameWithoutSC, context, libraries);
			}
		} 
		return text;
	}
}
