package com.ibm.etools.pac.export.common;
import com.ibm.pdp.mdl.kernel.DataUnit;
import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.pdp.mdl.pacbase.PacAbstractDialog;
import com.ibm.pdp.mdl.pacbase.PacCobolTypeValues;
import com.ibm.pdp.mdl.pacbase.PacColorAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacDialog;
import com.ibm.pdp.mdl.pacbase.PacDialogTypeValues;
import com.ibm.pdp.mdl.pacbase.PacErrorFileOrganizationValues;
import com.ibm.pdp.mdl.pacbase.PacGLine;
import com.ibm.pdp.mdl.pacbase.PacIntensityAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacLabelPresentationValues;
import com.ibm.pdp.mdl.pacbase.PacLibrary;
import com.ibm.pdp.mdl.pacbase.PacMapTypeValues;
import com.ibm.pdp.mdl.pacbase.PacPresentationAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacScreen;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.vap.generated.dialogue.CommentaireDialogueEcranData;
import com.ibm.vap.generated.dialogue.ComplementDialogueData;
import com.ibm.vap.generated.dialogue.DialogueEcranData;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.datastructure.DataStructure;
import com.ibm.vap.metamodel.dialog.AbstractOnLine;
import com.ibm.vap.metamodel.dialog.DialogEntity;
import com.ibm.vap.metamodel.dialog.DialogTransactionalContext;
import com.ibm.vap.metamodel.dialog.PhysicalScreen;
import com.ibm.vap.metamodel.lang.StructuredLanguageEntity;
import java.util.HashMap;
import java.util.Iterator;

public class ModelTransformation {

	/**
	 * Transforms a dialog or a screen into a Pacbase dialog or screen,
	 * reusing the already transformed one when there is one.
	 */
	private static PacAbstractDialog transformDialog(AbstractOnLine iAbstractOnLine, String iLocalName, CommonExportContext iExportContext, Library[] iLibrarys) {
		
		TransformedEntities transformedEntities = iExportContext.getAlreadyTransformedEntities();

		// We search the transformed enity in the context
		TransformedRadicalEntity transformedRadicalEntity = transformedEntities.searchDialogTransformedRadicalEntity(iLocalName);
		if (transformedRadicalEntity!= null) {
			Library packageLibrary = transformedRadicalEntity.getPackageLibrary();
			// Library arrays of length one act as in/out parameters: the caller's slot is lowered
			// to the most inferior library seen, so a cached hit still propagates its package
			// library upward.
			if (packageLibrary != null && packageLibrary.isInferiorTo(iLibrarys[0])) {
				iLibrarys[0] = packageLibrary;
			}
			return (PacAbstractDialog)transformedRadicalEntity.getRadicalEntity();
		}
		PacAbstractDialog abstractDialog = null;
		// Tracks the lowest library reached while transforming this entity and its dependents;
		// every transformDependentEntity call below may lower privateLibrarys[0], and the final
		// value becomes the package.
		Library[] privateLibrarys = new Library[]{iAbstractOnLine.getStorageLibrary()};
		// Create Pacbase object
		if (iAbstractOnLine instanceof DialogEntity) {				
			abstractDialog = PacbaseFactory.eINSTANCE.createPacDialog();
			// The first character of the variant drives the COBOL type and the rest the map type;
			// a one-character variant leaves the map type unset, and an empty one fails inside
			// transformDialogCobolType or here.
			String varia = iAbstractOnLine.getGenerationVariant(iAbstractOnLine.getStorageLibrary());
			transformDialogCobolType(varia, abstractDialog);
			if (varia.length()>1) {
				transformDialogMapType(varia.substring(1),abstractDialog);
			}
			abstractDialog.setTransactionCode(iAbstractOnLine.getTransactionCode(iAbstractOnLine.getStorageLibrary()));
			// Dialog fields are read unconditionally, so a non-numeric line, column or tab count
			// throws NumberFormatException and an empty attribute string throws on charAt(0).
			abstractDialog.setScreenLineNumber(Integer.parseInt(iAbstractOnLine.getLinesNumber(iAbstractOnLine.getStorageLibrary())));
			abstractDialog.setScreenColumnNumber(Integer.parseInt(iAbstractOnLine.getColumnsNumber(iAbstractOnLine.getStorageLibrary())));
			abstractDialog.setTabs(Integer.parseInt(iAbstractOnLine.getTabsNumber(iAbstractOnLine.getStorageLibrary())));
			abstractDialog.setLabelPresentation(transformDialogLabelType(iAbstractOnLine.getDataElementLabelType(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setInitialCharacter(iAbstractOnLine.getInitCharacter(iAbstractOnLine.getStorageLibrary()));
			abstractDialog.setHelpCharacterScreen(iAbstractOnLine.getScreenHelpTrigger(iAbstractOnLine.getStorageLibrary()));
			abstractDialog.setHelpCharacterElement(iAbstractOnLine.getDataElementHelpTrigger(iAbstractOnLine.getStorageLibrary()));

			abstractDialog.setLabelIntensityAtt(getDialogPacIntensityAttributeValue(iAbstractOnLine.getLabelIntensity(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setDisplayIntensityAtt(getDialogPacIntensityAttributeValue(iAbstractOnLine.getDisplayIntensity(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setInputIntensityAtt(getDialogPacIntensityAttributeValue(iAbstractOnLine.getInputIntensity(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setErrMessIntensityAtt(getDialogPacIntensityAttributeValue(iAbstractOnLine.getErrorLabelIntensity(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setErrFieldIntensityAtt(getDialogPacIntensityAttributeValue(iAbstractOnLine.getErrorIntensity(iAbstractOnLine.getStorageLibrary()).charAt(0)));

			abstractDialog.setLabelPresentationAtt(getDialogPacPresentationAttributeValue(iAbstractOnLine.getLabelPresentation(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setDisplayPresentationAtt(getDialogPacPresentationAttributeValue(iAbstractOnLine.getDisplayPresentation(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setInputPresentationAtt(getDialogPacPresentationAttributeValue(iAbstractOnLine.getInputPresentation(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setErrMessPresentationAtt(getDialogPacPresentationAttributeValue(iAbstractOnLine.getErrorLabelPresentation(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setErrFieldPresentationAtt(getDialogPacPresentationAttributeValue(iAbstractOnLine.getErrorPresentation(iAbstractOnLine.getStorageLibrary()).charAt(0)));

			abstractDialog.setLabelColorAtt(getDialogPacColorAttributeValue(iAbstractOnLine.getLabelColor(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setDisplayColorAtt(getDialogPacColorAttributeValue(iAbstractOnLine.getDisplayColor(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setInputColorAtt(getDialogPacColorAttributeValue(iAbstractOnLine.getInputColor(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setErrMessColorAtt(getDialogPacColorAttributeValue(iAbstractOnLine.getErrorLabelColor(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setErrFieldColorAtt(getDialogPacColorAttributeValue(iAbstractOnLine.getErrorColor(iAbstractOnLine.getStorageLibrary()).charAt(0)));

		} else if (iAbstractOnLine instanceof PhysicalScreen) {
			PhysicalScreen physicalScreen = (PhysicalScreen) iAbstractOnLine;
			abstractDialog = PacbaseFactory.eINSTANCE.createPacScreen();

			// The dialog is looked up or transformed before the screen's own fields so the screen
			// can point at it; a screen whose dialog cannot be found keeps no dialog reference.
			String dialogCode = iExportContext.getCodeWithoutSpecialCharacters(physicalScreen.getCode().substring(0, 2));
			PacDialog dialog = (PacDialog)iExportContext.getAlreadyTransformedEntities().searchDialog(dialogCode, privateLibrarys);
			if (dialog == null) {
				DialogEntity dialogEntity  = null;
				try {																		 
					// The parent dialog code is the first two characters of the screen code, so a
					// code shorter than two characters throws here and any lookup failure is
					// rethrown as ADWException.
					dialogEntity = (DialogEntity) physicalScreen.getPDM().getViewableEntityHelper(true,false,"SCREEN",physicalScreen.getCode().substring(0, 2), iExportContext.getLibrary(), iExportContext.getLibrary());
				} catch (Throwable e) {							
					throw new ADWException(e);
				}
				dialog = (PacDialog)transformDependentEntity(dialogEntity, dialogCode, iExportContext, privateLibrarys); 
			}

			if (dialog != null) { 
				((PacScreen)abstractDialog).setDialog(dialog);
			}
			DialogueEcranData dialogueEcranData = physicalScreen.getInternalData();
			String varia = dialogueEcranData.getVaria();
			// Blank or missing variants on a screen fall back to the NONE literals instead of
			// being parsed.
			if (varia != null && varia.trim().length() != 0) {
				transformDialogCobolType(varia, abstractDialog);
			} else {
				abstractDialog.setCobolType(PacCobolTypeValues._NONE_LITERAL);
			}
			String varib = dialogueEcranData.getVarib();
			if (varib != null && varib.trim().length() != 0) {
				transformDialogMapType(varib, abstractDialog);
			} else {
				abstractDialog.setMapType(PacMapTypeValues._NONE_LITERAL);
			}
			// Each screen attribute is copied only when marked present; absent ones get an empty
			// string, zero or the NONE literal so they are not inherited values read from the
			// storage library.
			if (physicalScreen.isTransactionCodePresent() == false) {
				abstractDialog.setTransactionCode("");
			} else {
				abstractDialog.setTransactionCode(iAbstractOnLine.getTransactionCode(iAbstractOnLine.getStorageLibrary()));
			}
			if (physicalScreen.isLinesNumberPresent() == false) {
				abstractDialog.setScreenLineNumber(0);
			} else {
				abstractDialog.setScreenLineNumber(Integer.parseInt(iAbstractOnLine.getLinesNumber(iAbstractOnLine.getStorageLibrary())));
			}
			if (physicalScreen.isColumnsNumberPresent() == false) {
				abstractDialog.setScreenColumnNumber(0);
			} else {
				abstractDialog.setScreenColumnNumber(Integer.parseInt(iAbstractOnLine.getColumnsNumber(iAbstractOnLine.getStorageLibrary())));
			}
			if (physicalScreen.isTabsNumberPresent() == false) {
				abstractDialog.setTabs(0);
			} else {
				abstractDialog.setTabs(Integer.parseInt(iAbstractOnLine.getTabsNumber(iAbstractOnLine.getStorageLibrary())));
			}
			if (physicalScreen.isDataElementLabelTypePresent() == false) {
				abstractDialog.setLabelPresentation(PacLabelPresentationValues._NONE_LITERAL);
			} else {
				abstractDialog.setLabelPresentation(transformDialogLabelType(iAbstractOnLine.getDataElementLabelType(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isInitCharacterPresent() == false) {
				abstractDialog.setInitialCharacter("");
			} else {
				abstractDialog.setInitialCharacter(iAbstractOnLine.getInitCharacter(iAbstractOnLine.getStorageLibrary()));
			}
			if (physicalScreen.isScreenHelpTriggerPresent() == false) {
				abstractDialog.setHelpCharacterScreen("");
			} else {
				abstractDialog.setHelpCharacterScreen(iAbstractOnLine.getScreenHelpTrigger(iAbstractOnLine.getStorageLibrary()));
			}
			if (physicalScreen.isDataElementHelpTriggerPresent() == false) {
				abstractDialog.setHelpCharacterElement("");
			} else {
				abstractDialog.setHelpCharacterElement(iAbstractOnLine.getDataElementHelpTrigger(iAbstractOnLine.getStorageLibrary()));
			}
			if (physicalScreen.isLabelIntensityPresent() == false) {
				abstractDialog.setLabelIntensityAtt(PacIntensityAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setLabelIntensityAtt(getDialogPacIntensityAttributeValue(iAbstractOnLine.getLabelIntensity(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isDisplayIntensityPresent() == false) {
				abstractDialog.setDisplayIntensityAtt(PacIntensityAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setDisplayIntensityAtt(getDialogPacIntensityAttributeValue(iAbstractOnLine.getDisplayIntensity(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isInputIntensityPresent() == false) {
				abstractDialog.setInputIntensityAtt(PacIntensityAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setInputIntensityAtt(getDialogPacIntensityAttributeValue(iAbstractOnLine.getInputIntensity(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isErrorLabelIntensityPresent() == false) {
				abstractDialog.setErrMessIntensityAtt(PacIntensityAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setErrMessIntensityAtt(getDialogPacIntensityAttributeValue(iAbstractOnLine.getErrorLabelIntensity(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isErrorIntensityPresent() == false) {
				abstractDialog.setErrFieldIntensityAtt(PacIntensityAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setErrFieldIntensityAtt(getDialogPacIntensityAttributeValue(iAbstractOnLine.getErrorIntensity(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isLabelPresentationPresent() == false) {
				abstractDialog.setLabelPresentationAtt(PacPresentationAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setLabelPresentationAtt(getDialogPacPresentationAttributeValue(iAbstractOnLine.getLabelPresentation(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isDisplayPresentationPresent() == false) {
				abstractDialog.setDisplayPresentationAtt(PacPresentationAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setDisplayPresentationAtt(getDialogPacPresentationAttributeValue(iAbstractOnLine.getDisplayPresentation(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isInputPresentationPresent() == false) {
				abstractDialog.setInputPresentationAtt(PacPresentationAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setInputPresentationAtt(getDialogPacPresentationAttributeValue(iAbstractOnLine.getInputPresentation(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isErrorLabelPresentationPresent() == false) {
				abstractDialog.setErrMessPresentationAtt(PacPresentationAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setErrMessPresentationAtt(getDialogPacPresentationAttributeValue(iAbstractOnLine.getErrorLabelPresentation(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isErrorPresentationPresent() == false) {
				abstractDialog.setErrFieldPresentationAtt(PacPresentationAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setErrFieldPresentationAtt(getDialogPacPresentationAttributeValue(iAbstractOnLine.getErrorPresentation(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isLabelColorPresent() == false) {
				abstractDialog.setLabelColorAtt(PacColorAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setLabelColorAtt(getDialogPacColorAttributeValue(iAbstractOnLine.getLabelColor(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isDisplayColorPresent() == false) {
				abstractDialog.setDisplayColorAtt(PacColorAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setDisplayColorAtt(getDialogPacColorAttributeValue(iAbstractOnLine.getDisplayColor(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isInputColorPresent() == false) {
				abstractDialog.setInputColorAtt(PacColorAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setInputColorAtt(getDialogPacColorAttributeValue(iAbstractOnLine.getInputColor(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isErrorLabelColorPresent() == false) {
				abstractDialog.setErrMessColorAtt(PacColorAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setErrMessColorAtt(getDialogPacColorAttributeValue(iAbstractOnLine.getErrorLabelColor(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			if (physicalScreen.isErrorColorPresent() == false) {
				abstractDialog.setErrFieldColorAtt(PacColorAttributeValues._NONE_LITERAL);
			} else {
				abstractDialog.setErrFieldColorAtt(getDialogPacColorAttributeValue(iAbstractOnLine.getErrorColor(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			}
			((PacScreen)abstractDialog).setScreenExternalName(physicalScreen.getScreenCode());
		} else {
			return null;
		}
		String dialogType = iAbstractOnLine.getOnLineType();
		// Unrecognized non-blank online types leave the dialog type at its default; an empty or
		// all-space type maps to NONE.
		if (dialogType.trim().length() == 0) {
			abstractDialog.setDialogType(PacDialogTypeValues._NONE_LITERAL);
		} else if ("MW".equals(dialogType)) {
			abstractDialog.setDialogType(PacDialogTypeValues._MW_LITERAL);	
		} else if ("C".equals(dialogType)) {
			abstractDialog.setDialogType(PacDialogTypeValues._C_LITERAL);
		} else if ("MC".equals(dialogType)) {
			abstractDialog.setDialogType(PacDialogTypeValues._MC_LITERAL);
		} else if ("SC".equals(dialogType)) {
			abstractDialog.setDialogType(PacDialogTypeValues._SC_LITERAL);
		}
		String generationCode = iAbstractOnLine.getGenerationCode();
		// When the generation code equals the entity code, the local name is used instead, so a
		// renamed export keeps a matching program name.
		if (generationCode.equals(iAbstractOnLine.getCode())) {
			generationCode = iLocalName;
		}
		abstractDialog.setProgramExternalName(generationCode);
		abstractDialog.setLocation(iExportContext.getLocation().getName());
		abstractDialog.setName(iLocalName);
		abstractDialog.setLabel(iAbstractOnLine.getLabel());


		// Register the new transformed entity in the context
		transformedRadicalEntity = new TransformedRadicalEntity((RadicalEntity) abstractDialog, false);
		// The entity is registered before its dependents are transformed, so a recursive reference
		// back to this dialog (e.g. from its first screen or help screen) finds it in the cache
		// rather than recursing forever.
		transformedEntities.getDialogList().add(transformedRadicalEntity);

		String localName = iExportContext.getCodeWithoutSpecialCharacters(iAbstractOnLine.getStorageLibrary().getCode());
		PacLibrary radicalEntity = transformedEntities.searchLibrary(localName);
		if (radicalEntity == null) {
			// The storage library is transformed once and reused as the generation parameter;
			// later dialogs in the same library hit the cache.
			radicalEntity = (PacLibrary) transformDependentEntity(iAbstractOnLine.getStorageLibrary(), localName, iExportContext, privateLibrarys);
		}
		abstractDialog.setGenerationParameter(radicalEntity);

		// Set the pacbase package number
		transformedRadicalEntity.setPackageLibrary(privateLibrarys[0]);
		// The package is set now from the storage library and reset at the end, since the
		// dependents below can lower privateLibrarys[0].
		transformedRadicalEntity.getRadicalEntity().setPackage(getPackageNameFromLibrary(privateLibrarys[0]));

		try {
			HashMap map = new HashMap();
			// Descriptions without P lines are loaded into the on-line entity before its lines are
			// read, so the line transformations below see completed data.
			map.put(StructuredLanguageEntity.DESCRIPTIONS,getAllDescriptionsExceptPLine(iAbstractOnLine.getAllDescriptionsExceptPLines()));
			iAbstractOnLine.complete(map);
		} catch (Throwable throwable) {
			throw new ADWException(throwable);
		}
		PacDialog pacDialog = null;	 
		DialogTransactionalContext dialogTransactionalContext = null;
		if(iAbstractOnLine instanceof DialogEntity) {
			dialogTransactionalContext = ((DialogEntity)iAbstractOnLine).getTransactionContext(iExportContext.getLibrary());
			if (dialogTransactionalContext != null) {
				// A transactional context stored in a lower library pulls the package down to that
				// library.
				if (dialogTransactionalContext.getStorageLibrary().isInferiorTo(privateLibrarys[0])) {
					privateLibrarys[0] = dialogTransactionalContext.getStorageLibrary();
				}
				pacDialog = (PacDialog) abstractDialog;
				ComplementDialogueData complementDialogueData = dialogTransactionalContext.getInternalDatas();
				pacDialog.setOptions(complementDialogueData.getOpt());
				// Only D, S, U, V and Y are mapped; any other first character leaves the error
				// message file organization unset, and an empty string throws.
				switch(dialogTransactionalContext.getErrorLabelsType().charAt(0)) {
				case 'D':
					pacDialog.setErrorMessageFileOrganization(PacErrorFileOrganizationValues._D_LITERAL);
					break;
				case 'S':
					pacDialog.setErrorMessageFileOrganization(PacErrorFileOrganizationValues._S_LITERAL);
					break;
				case 'U':
					pacDialog.setErrorMessageFileOrganization(PacErrorFileOrganizationValues._U_LITERAL);
					break;
				case 'V':
					pacDialog.setErrorMessageFileOrganization(PacErrorFileOrganizationValues._V_LITERAL);
					break;
				case 'Y':
					pacDialog.setErrorMessageFileOrganization(PacErrorFileOrganizationValues._Y_LITERAL);
					break;
				}
				pacDialog.setErrorMessageFileExternalName(complementDialogueData.getNomext());
				pacDialog.setComplementCommonAreaLength(complementDialogueData.getLoconv());
				pacDialog.setPsbOrSubSchemaCode(complementDialogueData.getCobloc());

				String code = dialogTransactionalContext.getConversationDataStructure();
				String localName2 = iExportContext.getCodeWithoutSpecialCharacters(code);
				// A blank conversation data structure code means no common area is set.
				if (localName2 != null && localName2.trim().length() != 0) {
					DataUnit dataUnit = iExportContext.getAlreadyTransformedEntities().searchDataStructure(localName2,privateLibrarys);
					if (dataUnit == null) {						
						DataStructure dataStructure = (DataStructure) PacbaseDomainModel.getViewableEntity(code,iAbstractOnLine.getPif().getDataStructures().elements(),iExportContext.getLibrary());
						dataUnit = (DataUnit)transformDependentEntity(dataStructure, localName2, iExportContext, privateLibrarys); 
					}
					if (dataUnit != null) {
						pacDialog.setCommonArea(dataUnit);
					}
				}
			}
		} else if (iAbstractOnLine instanceof PhysicalScreen) {
			transformDialogCELines((PhysicalScreen)iAbstractOnLine, iExportContext, transformedEntities, (PacScreen)abstractDialog, privateLibrarys);


		}

		transformCPLines(iAbstractOnLine, iExportContext, transformedEntities, abstractDialog, privateLibrarys);
		transformGOLines(iAbstractOnLine.getOptionLines(), abstractDialog.getGOLines(), privateLibrarys, iExportContext.getLibrary());

		transformWLines(iAbstractOnLine, abstractDialog, iExportContext, privateLibrarys);
		transformGCLines(iAbstractOnLine.getAbstractComments(), abstractDialog.getGCLines(), privateLibrarys, iExportContext.getLibrary());


		// Only comments viewable from the export library become GE lines, in iteration order.
		Iterator iterator = getViewableCommentaireDialogueEcranData(iAbstractOnLine.getInternalCommentaireDialogEcranDatas(),iExportContext.getLibrary(),privateLibrarys).iterator();
		while (iterator.hasNext()) {
			CommentaireDialogueEcranData commentaireDialogueEcranData = (CommentaireDialogueEcranData)iterator.next();
			PacGLine pacGELine = PacbaseFactory.eINSTANCE.createPacGLine();
			pacGELine.setDescription(commentaireDialogueEcranData.getSyngr());
			pacGELine.setLineType(commentaireDialogueEcranData.getDocap());
			updateGELineTextCall(iExportContext,privateLibrarys,pacGELine,iAbstractOnLine.getPDM());
			abstractDialog.getGELines().add(pacGELine);
		}
		transformGGLines(iAbstractOnLine.getGenerationParameters(), abstractDialog.getGGLines(), privateLibrarys, iExportContext.getLibrary());
		transformDialogCSLines(iAbstractOnLine, iExportContext, transformedEntities, abstractDialog, privateLibrarys);


		// The first screen code is appended to the dialog code to build the full screen code; the
		// screen is transformed only when it is not already cached.
		if(dialogTransactionalContext != null && dialogTransactionalContext.getFirstScreenCode().trim().length() != 0) {
			String firstScreenCode = new StringBuilder(String.valueOf(iAbstractOnLine.getCode())).append(dialogTransactionalContext.getFirstScreenCode()).toString();
			String localName2 = iExportContext.getCodeWithoutSpecialCharacters(firstScreenCode);
			if (iExportContext.getAlreadyTransformedEntities().searchDialog(localName2, privateLibrarys) == null) {
				AbstractOnLine screen = null;
				try {																						
					screen = (AbstractOnLine) iAbstractOnLine.getPDM().getViewableEntityHelper(true,false,"SCREEN",firstScreenCode, iExportContext.getLibrary(), iExportContext.getLibrary());
				} catch (Throwable e) {							
					throw new ADWException(e);
				}
				if (screen != null) {
					// Updated before recursing so the cached dialog carries the current package if
					// the screen transformation looks it up.
					transformedRadicalEntity.setPackageLibrary(privateLibrarys[0]);
					PacAbstractDialog screenPacAbstractDialog = (PacAbstractDialog)transformDependentEntity(screen, localName2, iExportContext, privateLibrarys); 
				}
			}

			if(dialogTransactionalContext != null && dialogTransactionalContext.getFirstScreenCode().trim().length() != 0) {
				pacDialog.setFirstScreenCode(dialogTransactionalContext.getFirstScreenCode());
			}

		}

		// Dialogs without a transactional context, and screens, also pull in the matching HELP
		// screen; entities whose code already ends in HELP skip this so the help screen does not
		// look for itself.
		if (dialogTransactionalContext == null && iAbstractOnLine.getCode().endsWith("HELP") == false) {
			String dialogName = iAbstractOnLine.getCode().substring(0, 2);
			String helpName = new StringBuilder(String.valueOf(dialogName)).append("HELP").toString();
			AbstractOnLine screen = null;
			try {																						
				screen = (AbstractOnLine) iAbstractOnLine.getPDM().getViewableEntityHelper(true,false,"SCREEN",helpName, iExportContext.getLibrary(), iExportContext.getLibrary());
			} catch (Throwable e) {							
				throw new ADWException(e);
			}
			if (screen != null) {
				// The help screen's local name is built from the first two characters of the local
				// name, not the entity code, so it matches the exported dialog prefix.
				dialogName = new StringBuilder(String.valueOf(iLocalName.substring(0, 2))).append("HELP").toString();
				transformDependentEntity(screen, dialogName, iExportContext, privateLibrarys); 
			}
		}

		transformCommunInformations(iAbstractOnLine, abstractDialog, privateLibrarys, iExportContext);

		// Final package reflects every dependent transformed above; the caller's library slot is
		// lowered only if this one is inferior.
		transformedRadicalEntity.setPackageLibrary(privateLibrarys[0]);
		if (privateLibrarys[0].isInferiorTo(iLibrarys[0])) {
			iLibrarys[0] = privateLibrarys[0];
		}
		return abstractDialog;
	}

}
