package com.ibm.etools.pac.export.common;
import com.ibm.pdp.mdl.pacbase.PacAbstractCELine;
import com.ibm.pdp.mdl.pacbase.PacCELineCategory;
import com.ibm.pdp.mdl.pacbase.PacCELineField;
import com.ibm.pdp.mdl.pacbase.PacCELineFieldComplement;
import com.ibm.pdp.mdl.pacbase.PacCELineLabel;
import com.ibm.pdp.mdl.pacbase.PacCELineScreenCall;
import com.ibm.pdp.mdl.pacbase.PacColorAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacIntensityAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacLabelPresentationValues;
import com.ibm.pdp.mdl.pacbase.PacPresentationAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacScreen;
import com.ibm.pdp.mdl.pacbase.PacScreenActionCodeValues;
import com.ibm.pdp.mdl.pacbase.PacScreenCategoryNatureValues;
import com.ibm.pdp.mdl.pacbase.PacScreenFieldNatureValues;
import com.ibm.pdp.mdl.pacbase.PacScreenFieldTypeValues;
import com.ibm.pdp.mdl.pacbase.PacScreenLabelNatureValues;
import com.ibm.pdp.mdl.pacbase.PacScreenPositionTypeValues;
import com.ibm.pdp.mdl.pacbase.PacScreenPresenceCheckValues;
import com.ibm.pdp.mdl.pacbase.PacScreenSourceTypeValues;
import com.ibm.pdp.mdl.pacbase.PacScreenUpdateOptionValues;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.vap.generated.dialogue.RubriquesEcranData;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.dialog.CategoryDefinition;
import com.ibm.vap.metamodel.dialog.DataElementLabel;
import com.ibm.vap.metamodel.dialog.DataElementType;
import com.ibm.vap.metamodel.dialog.FixedLabel;
import com.ibm.vap.metamodel.dialog.LabelType;
import com.ibm.vap.metamodel.dialog.PhysicalScreen;
import com.ibm.vap.metamodel.dialog.RepetitiveDefinition;
import com.ibm.vap.metamodel.dialog.Screen;
import com.ibm.vap.metamodel.dialog.ScreenCall;
import com.ibm.vap.metamodel.dialog.ScreenDescription;
import com.ibm.vap.metamodel.dialog.ScreenElementDefinition;
import com.ibm.vap.metamodel.dialog.ScreenTitle;
import com.ibm.vap.pif.PifConverter;
import java.util.ArrayList;
import java.util.Enumeration;

public class ModelTransformation {

	/**
	 * Converts each stored CE line of the dialog screen into a pacbase CE line and appends it to
	 * pacScreen, in the order the enumeration yields them. Referenced screens and data elements
	 * are looked up among already transformed entities first and only transformed as dependencies
	 * when missing.
	 */
	private static void transformDialogCELines(PhysicalScreen screen,CommonExportContext context, TransformedEntities alreadyTransformedDialogs,PacScreen pacScreen, Library[] librarys) {
			// Only CE lines kept by the library filter with the 'C' selector are converted; the
			// others never reach pacScreen.
			Enumeration ceLinesEnum = 
				PacbaseDomainModel.filterStoredObjectsEnum(
					screen.getCELines().elements(),context.getLibrary(),'C',true);
			while (ceLinesEnum.hasMoreElements()) {
				ScreenDescription dialogCELine = (ScreenDescription)ceLinesEnum.nextElement();
				// extraction des données de l'écran
				ScreenElementDefinition data = dialogCELine.getScreenElementDefinition();
				// Each branch below must assign pacCELine, because the positioning step after the
				// branches dereferences it for every line.
				PacAbstractCELine pacCELine = null;
				// transformation en catégorie
				if (data instanceof CategoryDefinition) {
					CategoryDefinition dialogCategory = (CategoryDefinition)data;
					PacCELineCategory pacCategory = 
						PacbaseFactory.eINSTANCE.createPacCELineCategory();
					pacCELine = pacCategory;
					// RepetitiveDefinition is tested before the general category case, so a
					// repetitive category gets nature R and any other category gets Z.
					if (dialogCategory instanceof RepetitiveDefinition) {
						pacCategory.setCategoryNature(
							PacScreenCategoryNatureValues._R_LITERAL);
					} else {
						pacCategory.setCategoryNature(
								PacScreenCategoryNatureValues._Z_LITERAL);
					}
					pacCategory.setHorizontalRepetition(
							dialogCategory.getHorizontalRepetition());
					pacCategory.setVerticalRepetition(
							dialogCategory.getVerticalRepetition());
					pacCategory.setCategoryName(data.getElementCode());
					String labelPresentation = 
						((CategoryDefinition)data).getPresentationType(); 
					// A null or blank presentation type maps to NONE; otherwise only its first
					// character selects the label type.
					if (labelPresentation == null || labelPresentation.trim().length()==0) {
						// valeur par défaut
						pacCategory.setLabelPresentation(
							PacLabelPresentationValues._NONE_LITERAL);
					} else {
						pacCategory.setLabelPresentation(
							transformDialogLabelType(labelPresentation.charAt(0)));
					}
				} else if (data instanceof ScreenCall) {
					// transformation en appel d'écran
					ScreenCall pacScreenCall = (ScreenCall)data;
					// recherche de l'écran associé
					String code = context.getCodeWithoutSpecialCharacters(data.getElementCode());
					// The lookup uses the code stripped of special characters, and the same
					// stripped code is passed on when the dependency has to be transformed.
					PacScreen screenToUse = (PacScreen)context.getAlreadyTransformedEntities().searchDialog(code, librarys);
					if (screenToUse == null)
						// transformation de la dépendance
						screenToUse = (PacScreen)transformDependentEntity(
							pacScreenCall.getScreen(context.getLibrary())
							,code,context,librarys);
					PacCELineScreenCall screenCall = 
						PacbaseFactory.eINSTANCE.createPacCELineScreenCall();
					pacCELine = screenCall;
					screenCall.setScreen(screenToUse);
				} else if (data instanceof LabelType) {
					// transformation en étiquette
					LabelType dialogLabelType = (LabelType) data;
					PacCELineLabel pacCELineLabel = 
						PacbaseFactory.eINSTANCE.createPacCELineLabel();
					pacCELine = pacCELineLabel;
					// Only the data element label and screen title branches resolve a referenced
					// entity; a fixed label carries its text directly.
					if (data instanceof DataElementLabel) {
						// recherche de la donnée déjà extraite
						String code = context.getCodeWithoutSpecialCharacters(data.getElementCode());
						com.ibm.pdp.mdl.kernel.DataElement dataElementToUse = (com.ibm.pdp.mdl.kernel.DataElement)context.getAlreadyTransformedEntities().searchDataElement(code, librarys);
						if (dataElementToUse == null)
							// transformation de la dépendance
							dataElementToUse = (com.ibm.pdp.mdl.kernel.DataElement)transformDependentEntity(
									((DataElementLabel)data).getReferencedDataElement(
											context.getLibrary()),code,context,librarys);
						pacCELineLabel.setDataElement(dataElementToUse);
						// par défaut
						pacCELineLabel.setLabelNature(PacScreenLabelNatureValues._O_LITERAL);
						String labelPresentation = data.getPresentationType(); 
						if (labelPresentation == null || labelPresentation.trim().length()==0) {
							// valeur par défaut
							pacCELineLabel.setLabelPresentation(
								PacLabelPresentationValues._NONE_LITERAL);
						} else {
							pacCELineLabel.setLabelPresentation(
									transformDialogLabelType(labelPresentation.charAt(0)));
						}
					} else if (data instanceof FixedLabel) {
						pacCELineLabel.setLabel(((FixedLabel)data).getLabelValue());
						pacCELineLabel.setLabelNature(PacScreenLabelNatureValues._L_LITERAL);
					} else if (data instanceof ScreenTitle) {
						String code = data.getElementCode();
						// recherche de l'enregistrement en base
						String rubToUse = context.getCodeWithoutSpecialCharacters(code);
						PacScreen internalScreen = null;
						// The raw title code, not the stripped one, is compared with the current
						// screen name, so a title pointing at the screen being built reuses
						// pacScreen instead of transforming it again.
						if (code.equals(pacScreen.getName())) {
							// récursivité de l'écran courant
							internalScreen = pacScreen;
						} else {
							internalScreen = (PacScreen)context.getAlreadyTransformedEntities().searchDialog(rubToUse,librarys);
							if (internalScreen == null) {
								// transformation de la dépendance
								Screen dialogScreen = null;
								try {
									dialogScreen = (Screen)data.getPDM().getViewableEntityHelper(true, false, "SCREEN", code,context.getLibrary(),context.getLibrary());
								}
								catch (Throwable e) {
									// Any failure while loading the referenced screen, including
									// errors, is rethrown as ADWException, which ends the whole
									// conversion.
									throw new ADWException(e);
								}
								internalScreen = (PacScreen)transformDependentEntity(dialogScreen ,rubToUse,context,librarys);
							}
						}
						pacCELineLabel.setScreen(internalScreen);
						pacCELineLabel.setLabelNature(PacScreenLabelNatureValues._T_LITERAL);
					} 
					// attributs étiquette
					String labelIntensity = dialogLabelType.getLabelIntensity(); 
					// Unlike the category and field attributes, these label attributes are not
					// checked for null, so a null intensity, presentation or color throws here.
					if (labelIntensity.trim().length() == 0) {
						// valeur par défaut
						pacCELineLabel.setIntensityAtt(
							PacIntensityAttributeValues._NONE_LITERAL);
					} else {
						pacCELineLabel.setIntensityAtt(
							getDialogPacIntensityAttributeValue(labelIntensity.charAt(0)));
					}
					String labelPresentation = dialogLabelType.getLabelPresentation();
					if (labelPresentation.trim().length() == 0) {
						// valeur par défaut
						pacCELineLabel.setPresentationAtt(
							PacPresentationAttributeValues._NONE_LITERAL);
					} else {
						pacCELineLabel.setPresentationAtt(
							getDialogPacPresentationAttributeValue(labelPresentation.charAt(0)));
					}
					String labelColor = dialogLabelType.getLabelColor();
					if (labelColor.trim().length() == 0) {
						// valeur par défaut
						pacCELineLabel.setColorAtt(
								PacColorAttributeValues._NONE_LITERAL);
					} else {
						pacCELineLabel.setColorAtt(
							getDialogPacColorAttributeValue(labelColor.charAt(0)));
					}
					// répétition 
					pacCELineLabel.setRepetition(dialogLabelType.getRepeatNumber());
					// A blank repeated character means none, so the character is set only when it
					// is not a space.
					if (dialogLabelType.getRepeatedCharacter() != ' ')
						pacCELineLabel.setRepeatedCharacter(
							dialogLabelType.getRepeatedCharacter()+"");
				} else {
					// zone
					// récupération du code
					String code = data.getElementCode();
					PacCELineField pacCELineField = PacbaseFactory.eINSTANCE.createPacCELineField();
					pacCELine = pacCELineField;
					// The codes PFKEY, ERMSG, LIERR and *PASWD are matched ignoring case and
					// become special field types. Only the last three go through the specific line
					// handler, and none of the four is linked to a data element.
					if (code.equalsIgnoreCase("PFKEY")) {
						pacCELineField.setFieldType(PacScreenFieldTypeValues._PF_KEY_LITERAL);
					} else if (code.equalsIgnoreCase("ERMSG")) {
						pacCELineField.setFieldType(PacScreenFieldTypeValues._ERR_MSG_LITERAL);
						transformDialogCeLinesSpecificLine(context, librarys, data, pacCELineField, "ERMSG");
					} else if (code.equalsIgnoreCase("LIERR")) {
						pacCELineField.setFieldType(PacScreenFieldTypeValues._LI_ERR_LITERAL);
						transformDialogCeLinesSpecificLine(context, librarys, data, pacCELineField, "LIERR");
					} else if (code.equalsIgnoreCase("*PASWD")) {
						pacCELineField.setFieldType(PacScreenFieldTypeValues._PASSWORD_LITERAL);
						transformDialogCeLinesSpecificLine(context, librarys, data, pacCELineField, "*PASWD");
					} else {
						// zone ordinaire
						// suppression des caractères spéciaux possibles
						String rubToUse = context.getCodeWithoutSpecialCharacters(code);
						pacCELineField.setFieldType(PacScreenFieldTypeValues._STANDARD_LITERAL);
						// recherche de la donnée dans dialog
						com.ibm.pdp.mdl.kernel.DataElement dataElement = (com.ibm.pdp.mdl.kernel.DataElement)context.getAlreadyTransformedEntities().searchDataElement(rubToUse,librarys);
						// A data element that is not yet transformed is fetched by its raw code
						// from the PIF data elements, while the stripped code is used for the
						// lookup and the dependency.
						if (dataElement == null) {							
							// extraction de la source de la donnée
							com.ibm.vap.metamodel.dataelement.DataElement dialogDataElement = 
									(com.ibm.vap.metamodel.dataelement.DataElement)PacbaseDomainModel.getViewableEntity(code, data.getPif().getDataElements().elements(), context.getLibrary());
							dataElement = (com.ibm.pdp.mdl.kernel.DataElement)transformDependentEntity(
							dialogDataElement,rubToUse,context,librarys);
						}
						pacCELineField.setDataElement(dataElement);
					}					
					// répétition
					DataElementType pacScreenElement = (DataElementType)data;
					pacCELineField.setVerticalRepetition(pacScreenElement.getVerticalRepetition());
					pacCELineField.setHorizontalRepetition(pacScreenElement.getHorizontalRepetition());
					// valeur initiale
					pacCELineField.setInitialValue(pacScreenElement.getInitialValue());
					// valeur de simulation
					pacCELineField.setSimulationValue(pacScreenElement.getPresentationValue());
					// curseur
					pacCELineField.setCursor(pacScreenElement.isCursor());
					ArrayList<RubriquesEcranData> rub = getViewableRubriquesEcranData(
								dialogCELine.getInternalDatas(), context.getLibrary(), librarys);
					// Nature and display attributes come from the first internal data row only;
					// later rows only add complements. With no rows, these attributes are never
					// set.
					if (rub.size() != 0) {
						// attributs de la zone pris sur la première ligne
						RubriquesEcranData dialogRub = rub.get(0);
						// nature de zone
						char c = dialogRub.getNarue().charAt(0);
						// Natures other than F, P and V leave the field nature unset.
						switch (c) {
							case 'F':
								pacCELineField.setFieldNature(PacScreenFieldNatureValues._F_LITERAL);
								break;
							case 'P':
								pacCELineField.setFieldNature(PacScreenFieldNatureValues._P_LITERAL);
								break;
							case 'V':
								pacCELineField.setFieldNature(PacScreenFieldNatureValues._V_LITERAL);
								break;
							default:
								break;
						}	
						String labelPresentation = dialogRub.getPrrub();
						if (labelPresentation == null || labelPresentation.trim().length()==0)
							// valeur par défaut
							pacCELineField.setLabelPresentation(
								PacLabelPresentationValues._NONE_LITERAL);
						else
							pacCELineField.setLabelPresentation(
								transformDialogLabelType(labelPresentation.charAt(0)));
						String presentationAttribute = dialogRub.getAttrpr();
						if (presentationAttribute == null || presentationAttribute.trim().length()==0)
							// valeur par défaut
							pacCELineField.setFieldPresentationAtt(
								PacPresentationAttributeValues._NONE_LITERAL);
						else
							pacCELineField.setFieldPresentationAtt(
								getDialogPacPresentationAttributeValue(presentationAttribute.charAt(0)));
						String labelPresentationAttribute = dialogRub.getAttrpl();
						if (labelPresentationAttribute == null || labelPresentationAttribute.trim().length()==0)
							// valeur par défaut
							pacCELineField.setLabelPresentationAtt(
								PacPresentationAttributeValues._NONE_LITERAL);
						else
							pacCELineField.setLabelPresentationAtt(
								getDialogPacPresentationAttributeValue(labelPresentationAttribute.charAt(0)));
						String intensityAttribute = dialogRub.getAttrir();
						if (intensityAttribute == null || intensityAttribute.trim().length()==0)
							// valeur par défaut
							pacCELineField.setFieldIntensityAtt(
								PacIntensityAttributeValues._NONE_LITERAL);
						else 
							pacCELineField.setFieldIntensityAtt(
								getDialogPacIntensityAttributeValue(intensityAttribute.charAt(0)));
						String labelIntensityAttribute = dialogRub.getAttril();
						if (labelIntensityAttribute == null || labelIntensityAttribute.trim().length()==0)
							// valeur par défaut
							pacCELineField.setLabelIntensityAtt(
								PacIntensityAttributeValues._NONE_LITERAL);
						else 
							pacCELineField.setLabelIntensityAtt(
								getDialogPacIntensityAttributeValue(labelIntensityAttribute.charAt(0)));
						String colorAttribute = dialogRub.getAttrcr();
						if (colorAttribute == null || colorAttribute.trim().length()==0)
							// valeur par défaut
							pacCELineField.setFieldColorAtt(
								PacColorAttributeValues._NONE_LITERAL);
						else 
							pacCELineField.setFieldColorAtt(
								getDialogPacColorAttributeValue(colorAttribute.charAt(0)));
						String labelColorAttribute = dialogRub.getAttrcl();
						if (labelColorAttribute == null || labelColorAttribute.trim().length()==0)
							// valeur par défaut
							pacCELineField.setLabelColorAtt(
								PacColorAttributeValues._NONE_LITERAL);
						else 
							pacCELineField.setLabelColorAtt(
								getDialogPacColorAttributeValue(labelColorAttribute.charAt(0)));
					}
					for (RubriquesEcranData infosField : rub) {
						// A row whose only present value is the level is skipped, so no complement
						// is created that carries just a generate level.
						if (infosField.isNivstPresent() && !infosField.isStrcePresent() &&
								!infosField.isOpepPresent() && !infosField.isOpmajPresent() &&
								!infosField.isFienrPresent() && !infosField.isCorumPresent() &&
								!infosField.isTysourPresent() && !infosField.isCosegaPresent() &&
								!infosField.isCorubaPresent())
								// on ignore les ruptures ne portant que le niveau
								continue;
						// ruptures
						PacCELineFieldComplement complement = PacbaseFactory.eINSTANCE.createPacCELineFieldComplement();
						if (infosField.isNivstPresent()) {
							// niveau 
							int level = Integer.parseInt(infosField.getNivst());
							complement.setGenerateLevel(level);
						}
						// vérification de non présence
						String strce = infosField.getStrce();
						if (strce == null || strce.trim().length()==0)
							// valeur par défaut
							complement.setPresenceCheck(PacScreenPresenceCheckValues._NONE_LITERAL);
						else {
							// Unlisted first characters set no value, not even NONE. The same
							// holds for the action code, update option and source type switches
							// below.
							switch (strce.charAt(0)) {
								case 'E' :
									complement.setPresenceCheck(PacScreenPresenceCheckValues._E_LITERAL);
									break;
								case 'F' :
									complement.setPresenceCheck(PacScreenPresenceCheckValues._F_LITERAL);
									break;
								case 'N' :
									complement.setPresenceCheck(PacScreenPresenceCheckValues._N_LITERAL);
									break;
								case 'P' :
									complement.setPresenceCheck(PacScreenPresenceCheckValues._P_LITERAL);
									break;
								case 'R' :
									complement.setPresenceCheck(PacScreenPresenceCheckValues._R_LITERAL);
									break;
								case 'S' :
									complement.setPresenceCheck(PacScreenPresenceCheckValues._S_LITERAL);
									break;
							}
						}				
						// code action
						String opep = infosField.getOpep();
						if (opep == null || opep.trim().length()==0)
							// valeur par défaut
							complement.setActionCode(PacScreenActionCodeValues._NONE_LITERAL);
						else {
							switch (opep.charAt(0)) {
								case 'A' :
									complement.setActionCode(PacScreenActionCodeValues._A_LITERAL);
									break;
								case 'I' :
									complement.setActionCode(PacScreenActionCodeValues._I_LITERAL);
									break;
								case 'O' :
									complement.setActionCode(PacScreenActionCodeValues._O_LITERAL);
									break;
								case 'T' :
									complement.setActionCode(PacScreenActionCodeValues._T_LITERAL);
									break;
								case 'X' :
									complement.setActionCode(PacScreenActionCodeValues._X_LITERAL);
									break;
							}
						}
						// update option
						String opmaj = infosField.getOpmaj();
						// Update options G and S make the FIENR/CORUM pair name a screen instead
						// of an update segment.
						boolean isScreenRef = false;
						if (opmaj != null && opmaj .trim().length()!=0) {
							switch (opmaj.charAt(0)) {
								case '+' :
									complement.setUpdateOption(PacScreenUpdateOptionValues._PLUS_LITERAL);
									break;
								case '-' :
									complement.setUpdateOption(PacScreenUpdateOptionValues._MINUS_LITERAL);
									break;
								case 'G' :
									complement.setUpdateOption(PacScreenUpdateOptionValues._G_LITERAL);
									isScreenRef = true;
									break;
								case 'M' :
									complement.setUpdateOption(PacScreenUpdateOptionValues._M_LITERAL);
									break;
								case 'P' :
									complement.setUpdateOption(PacScreenUpdateOptionValues._P_LITERAL);
									break;
								case 'S' :
									complement.setUpdateOption(PacScreenUpdateOptionValues._S_LITERAL);
									isScreenRef = true;
									break;
								case 'V' :
									complement.setUpdateOption(PacScreenUpdateOptionValues._V_LITERAL);
									break;
							}
						} 
						// segment de mise à jour ou écran à mettre à jour
						String fienr = infosField.getFienr();
						String corum = infosField.getCorum();
						// The segment code is padded or cut to 4 characters before the field code
						// is appended, then trailing blanks are trimmed. For example, "AB" and
						// "CODE" give "AB  CODE", and a blank field code gives just "AB".
						String fullName = trimRight(PifConverter.smartFixedSizeString(fienr,4)+corum);
						if (fullName.trim().length() != 0) {
							if (!isScreenRef) {
								// ruptures de contrôles
								if (fullName != null && fullName.trim().length()!=0) {
									complement.setUpdateSegmentCode(fullName);
									// recherche de la donnée 
									String rubToCheck = context.getCodeWithoutSpecialCharacters(corum);
									// The data element is looked up only when stripping special
									// characters changed the field code. If that element exists,
									// the stored code is rebuilt with the stripped field code.
									if (!corum.equals(rubToCheck)) {
										com.ibm.pdp.mdl.kernel.DataElement dataElement = getDataElement(corum,rubToCheck,librarys, context, screen.getPDM(),true);
										if (dataElement != null)
											complement.setUpdateSegmentCode(
												trimRight(PifConverter.smartFixedSizeString(fienr,4)+rubToCheck));
									}
								}						
							} else {
								// écran
								PacScreen internalScreen = (PacScreen)context.getAlreadyTransformedEntities().searchDialog(fullName, librarys);
								// For screen references, a blank stripped name or a screen that
								// cannot be found leaves the complement without a screen and
								// raises no error.
								if (internalScreen == null) {
									// suppression des caractères spéciaux possibles
									String rubToCheck = context.getCodeWithoutSpecialCharacters(fullName);
									if (rubToCheck != null && rubToCheck.trim().length() != 0) {
										Screen dialogScreen = null;
										try {
											dialogScreen = (Screen)data.getPDM().getViewableEntityHelper(true, false, "SCREEN", fullName,context.getLibrary(),context.getLibrary());
										}
										catch (Throwable e) {
											throw new ADWException(e);
										}
										if (dialogScreen != null) {
											// transformation de la dépendance
											internalScreen = (PacScreen)transformDependentEntity(dialogScreen 
												,rubToCheck,context,librarys);
										}
									}
								}
								if (internalScreen != null)
									complement.setScreen(internalScreen);
							}
						}
						// origine du champ
						String tysour = infosField.getTysour();
						if (tysour == null || tysour.trim().length()==0)
							// valeur par défaut
							complement.setSourceType(PacScreenSourceTypeValues._NONE_LITERAL);
						else {
							// The source type is trimmed before reading its first character, so
							// leading blanks are ignored here, unlike in the other attributes.
							switch (tysour.trim().charAt(0)) {
								case '*':
									complement.setSourceType(PacScreenSourceTypeValues._STAR_LITERAL);
									break;
								case 'D':
									complement.setSourceType(PacScreenSourceTypeValues._D_LITERAL);
									break;
								case 'M':
									complement.setSourceType(PacScreenSourceTypeValues._M_LITERAL);
									break;
								case 'S':
									complement.setSourceType(PacScreenSourceTypeValues._S_LITERAL);
									break;
							}
						}
						// segment d'affichage
						String cosega = infosField.getCosega(); 
						String coruba = infosField.getCoruba(); 
						// The display segment follows the same 4-character padding and
						// stripped-code rule as the update segment above.
						fullName = trimRight(PifConverter.smartFixedSizeString(cosega,4)+coruba);
						if (fullName != null && fullName.trim().length()!=0) {
							complement.setDisplaySegmentCode(fullName);
							// recherche de la donnée
							String rubToCheck = context.getCodeWithoutSpecialCharacters(coruba);
							if (!coruba.equals(rubToCheck)) {
								com.ibm.pdp.mdl.kernel.DataElement dataElement = getDataElement(coruba,rubToCheck,librarys, context, screen.getPDM(),true);
								if (dataElement != null)
									complement.setDisplaySegmentCode(trimRight(
											PifConverter.smartFixedSizeString(cosega,4)+rubToCheck));
							}
						}
						pacCELineField.getComplements().add(complement);
					}
				}				
				// positionnement
				pacCELine.setColumnPosition(data.getColumnPosition());
				pacCELine.setLinePosition(data.getLinePosition());
				// Position types other than a space or 'A' leave the position type unset.
				switch (data.getPositionType()) {
					case ' ':
						pacCELine.setPositionType(PacScreenPositionTypeValues._NONE_LITERAL);
						break;
					case 'A':
						pacCELine.setPositionType(PacScreenPositionTypeValues._A_LITERAL);
						break;
				}
			    // ajout à l'écran
				pacScreen.getCELines().add(pacCELine);
			}

    }

}
