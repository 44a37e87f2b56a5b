package com.ibm.etools.pac.export.common;
import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.kernel.DataAggregateDescription;
import com.ibm.pdp.mdl.kernel.DataElementDescription;
import com.ibm.pdp.mdl.kernel.KernelFactory;
import com.ibm.pdp.mdl.pacbase.PacAbstracttextLine;
import com.ibm.pdp.mdl.pacbase.PacDataAggregate;
import com.ibm.pdp.mdl.pacbase.PacPresenceCheck;
import com.ibm.pdp.mdl.pacbase.PacPresenceCheckValues;
import com.ibm.pdp.mdl.pacbase.PacText;
import com.ibm.pdp.mdl.pacbase.PacTextAssignmentLine;
import com.ibm.pdp.mdl.pacbase.PacTextAssignmentText;
import com.ibm.pdp.mdl.pacbase.PacTextLine;
import com.ibm.pdp.mdl.pacbase.PacTextLineTypeValues;
import com.ibm.pdp.mdl.pacbase.PacTextSection;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.vap.generated.segments.SegmentData;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.dataelement.DataElement;
import com.ibm.vap.metamodel.segment.AbstractSegment;
import com.ibm.vap.metamodel.segment.MonoStructureSegment;
import com.ibm.vap.metamodel.segment.Segment;
import com.ibm.vap.metamodel.segment.SegmentStructure;
import com.ibm.vap.metamodel.text.Text;
import com.ibm.vap.metamodel.text.TextLine;
import com.ibm.vap.pif.PifConverter;
import java.util.Enumeration;
import java.util.Vector;

// Converts segments, texts and text lines from the Pacbase model into kernel and Pacbase model objects.
public class ModelTransformation {

	/**
	 * Traiter les segments et reconstruire les DataAggregates ainsi que les DataAggregateDescriptions associées.
	 * @param segment
	 * @param segmentName
	 * @param currentLocalContext
	 * @param calledEntities
	 * @return
	 */
	public static DataAggregate transformSegment(AbstractSegment segment, String segmentName, CommonExportContext currentLocalContext, Library[] calledEntities) {
		// The storage library is the starting package. The sub-transformations below may replace
		// it through pckglib.
		Library packageLibrary = segment.getStorageLibrary();
		// Mise à jour du package lu en paramètre.
		Library[] pckglib = new Library[1];
		pckglib[0] = packageLibrary;
		// Création de la structure sans la nommer.
		DataAggregate kernelDataAggregate = KernelFactory.eINSTANCE.createDataAggregate();

		// Ne pas circuler dans les DataEntity Kernels...
		// On ajoute donc l'information de localisation.
		kernelDataAggregate.setLocation(currentLocalContext.getLocation().getName());
		
		// label...
		kernelDataAggregate.setLabel(segment.getLabel());
		
		// On appose immédiatement le nom. Car il est nécessaire dans le cas de l'utilisation des SegmentValue
		// qui ont besoin du nom du segment pour savoir si il est un FAKE... Le nom est donc reporté au plus tôt.
		kernelDataAggregate.setName(segmentName);

		// Prenons notre avance pour voir cette PifStructureData comme transformée...
		// Cela va bloquer la testé dans la circulation. 
		TransformedEntities alreadyTransformedEntities = currentLocalContext.getAlreadyTransformedEntities();
		// The aggregate is registered as transformed before its children are processed, so any
		// recursive reference to this segment met during the traversal finds this entry and does
		// not transform it again.
		TransformedRadicalEntity pac = new TransformedRadicalEntity(kernelDataAggregate, false);
		alreadyTransformedEntities.getSegmentList().add(pac);
		
		// Ajout du package à la transformation
		pac.setPackageLibrary(packageLibrary);
		pac.getRadicalEntity().setPackage(getPackageNameFromLibrary(packageLibrary));
		
		// Construction de l'extension des champs particuliers relatifs aux agrégats.
		PacDataAggregate pacDataAggregate = PacbaseFactory.eINSTANCE.createPacDataAggregate();
		pacDataAggregate.setAlias(segmentName);
		// Ajout de l'extension
		kernelDataAggregate.getExtensions().add(pacDataAggregate);

		// Traitement des champs particuliers
		if (segment instanceof MonoStructureSegment) {
			MonoStructureSegment monoStructureSegment = (MonoStructureSegment) segment;
			
			// Les codes d'action...
			// En création...
			pacDataAggregate.setCreationCode(monoStructureSegment.getCreationCodeValue().getValue());
			// En suppression...
			pacDataAggregate.setDeletionCode(monoStructureSegment.getDeletionCodeValue().getValue());
			// En modification...
			pacDataAggregate.setModificationCode(monoStructureSegment.getModificationCodeValue().getValue());
			// Les valeurs de Type4, Type5 et Type6
			pacDataAggregate.setInType4Code(monoStructureSegment.getType4CodeValue().getValue());
			pacDataAggregate.setInType5Code(monoStructureSegment.getType5CodeValue().getValue());
			pacDataAggregate.setInType6Code(monoStructureSegment.getType6CodeValue().getValue());
			
			
			// The structure code is first stored as read. It is replaced by the cleaned code only
			// when cleaning changed it and the data element resolves in the current library, so an
			// unresolved element keeps its original code.
			String datacode = monoStructureSegment.getStructureCodeDataElementCode();
			String savedCode = datacode;
			datacode = currentLocalContext.getCodeWithoutSpecialCharacters(datacode);
			pacDataAggregate.setStructureCode(savedCode);
			if (!savedCode.equals(datacode)) {
				DataElement entityD = monoStructureSegment.getStructureCodeDataElement(currentLocalContext.getLibrary());
				if (entityD != null) {
					transformDependentEntity(entityD, datacode, currentLocalContext, new Library[] {currentLocalContext.getLibrary()});
					pacDataAggregate.setStructureCode(datacode);
				}
			}
			// The same rule applies to the update code: the cleaned code is used only when the
			// dependent data element was found and transformed.
			datacode = monoStructureSegment.getUpdateCodeDataElementCode();
			savedCode = datacode;
			datacode = currentLocalContext.getCodeWithoutSpecialCharacters(datacode);
			pacDataAggregate.setActionCode(savedCode);
			if (!savedCode.equals(datacode)) {
				DataElement entityU = monoStructureSegment.getUpdateCodeDataElement(currentLocalContext.getLibrary());
				if (entityU != null) {
					transformDependentEntity(entityU, datacode, currentLocalContext, new Library[] {currentLocalContext.getLibrary()});
					pacDataAggregate.setActionCode(datacode);
				}
			}
		}
		// A MonoStructureSegment may also be a Segment, so both blocks can run for the same
		// segment.
		if (segment instanceof Segment) {
			// Seuls les Segments ont des checks de présence...
			PacPresenceCheck presenceCheck = PacbaseFactory.eINSTANCE.createPacPresenceCheck();
			Segment _segment = (Segment) segment;
			// Each check value is looked up by its literal name, which is the raw value with "_"
			// prefixed, for example "_" + 'O' gives "_O".
			presenceCheck.setInCreation(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInCreation()));
			presenceCheck.setInDeletion(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInDeletion()));
			presenceCheck.setInModification(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInModification()));
			presenceCheck.setInType4(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInType4()));
			presenceCheck.setInType5(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInType5()));
			presenceCheck.setInType6(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInType6()));
			pacDataAggregate.setPresenceCheck(presenceCheck);
			
			// Maintenant on essaie de vois si on arrive à identifier le porteur si il y en a un.
			SegmentData internalData = _segment.getInternalData();
			// The structure code value is set only when internal data and its value exist.
			// Trailing spaces are trimmed.
			if (internalData != null) {
				if (internalData.getValst() != null) {
					pacDataAggregate.setStructureCodeValue(trimRight(internalData.getValst()));
				}
			}
		}
		
		// La valeur de TableSize
		pacDataAggregate.setTableSize(segment.getTableSize());
		// complete() must run before the structure is computed and the comment, error and SQL
		// lines are read. Any failure, including Errors, is wrapped in ADWException.
		try {
			// Complétion snriche du segment (Force les objectifs)
			segment.complete();
		} catch (Throwable e) {
			throw new ADWException(e);
		}

		// Traitement des descriptions de données
		DataAggregateDescription dataDescription = KernelFactory.eINSTANCE.createDataAggregateDescription();
		kernelDataAggregate.setDataDescription(dataDescription); // Ajout de la description à la structure.
		
		// Le lien vers les compositions...
		SegmentStructure structure = new SegmentStructure();
		// Demander à la structure de se calculer
		structure.computeStructure(segment, currentLocalContext.getLibrary());
		// Only the children of the pseudo-root are passed. A null vector leaves the description
		// empty.
		Vector structVector = structure.getChildCompositionLines(structure.getPseudoRootCompositionLine());
		if (structVector != null) {
			// Ajouter à la description les éléments de composition associés...
			transformChildrenCompositionLines(structVector, structure, dataDescription, currentLocalContext, pckglib);
		}
		
		// Maintenant on transforme aussi le reste...
		
		// Le GC...
		transformGCLines(segment.getAbstractComments(), pacDataAggregate.getGCLines(), pckglib, currentLocalContext.getLibrary());
		
		// Le GE...
		transformGELines(segment.getErrorMessages(), pacDataAggregate.getGELines(), pckglib, currentLocalContext);
		
		// Le GO...
		transformGOLines(segment.getOptionSQLLines(), pacDataAggregate.getGOLines(), pckglib, currentLocalContext.getLibrary());
		// Le GG.
		transformGGLines(segment.getOrderSQLLines(), pacDataAggregate.getGGLines(), pckglib, currentLocalContext.getLibrary());
		
		// Il reste les informations communes (responsable, création, modification, privilèges, etc...)
		transformCommunInformations(segment, kernelDataAggregate, pckglib, currentLocalContext);
		
		// Mise à jour du package CIBLE...
		pac.setPackageLibrary(pckglib[0]);
		// pckglib and calledEntities are one-element arrays used as in/out parameters. The nested
		// transformations may replace pckglib[0], and the caller's calledEntities[0] is lowered
		// here only when the resulting package is inferior to it.
		if (pckglib[0].isInferiorTo(calledEntities[0])) {
			calledEntities[0] = pckglib[0];
		}
		return kernelDataAggregate;
	}

	/**
	 * Transforme un Text en PacText et mémorise la transformation.
	 * @param text
	 * @param textName
	 * @param currentLocalContext
	 * @param calledEntities
	 * @return
	 */
	public static PacText transformText(Text text, String textName, CommonExportContext currentLocalContext, Library[] calledEntities) {
		TransformedEntities alreadyTransformedEntities = currentLocalContext.getAlreadyTransformedEntities();
		
		// Texts are cached by name. A cached text still contributes its package to calledEntities
		// but is returned without being rebuilt.
		TransformedRadicalEntity transformedText = alreadyTransformedEntities.searchTextTransformedRadicalEntity(textName);
		if (transformedText != null) {
			// La transformée est retrouvée, il est donc déjà connu. Inutile de continuer.
			Library packageLibrary = transformedText.getPackageLibrary();
			// A cached entry may have no package library, and in that case calledEntities is left
			// unchanged.
			if (packageLibrary != null && packageLibrary.isInferiorTo(calledEntities[0])) {
				calledEntities[0] = packageLibrary;
			}			
			return (PacText) transformedText.getRadicalEntity();
		} else {
			// Création de l'objet de référence.
			PacText pacText = PacbaseFactory.eINSTANCE.createPacText();
			// Nom...
			pacText.setName(textName);
			
			pacText.setLocation(currentLocalContext.getLocation().getName());
			
			// label..
			pacText.setLabel(text.getLabel());
			
			// section
			pacText.setSectionType(text.getParagraphType());
			
			// Type
			pacText.setTextType(text.getTextType());

			// Accrocher l'objet en référence.
			transformedText = new TransformedRadicalEntity(pacText, false);
			// The text is registered before its lines are transformed, so a Y line that refers
			// back to this text, directly or through another text, finds it instead of recursing
			// forever.
			alreadyTransformedEntities.getTextList().add(transformedText);

			// Package library....
			Library[] pckglib = new Library[1];
			pckglib[0] = text.getStorageLibrary();
			transformedText.setPackageLibrary(pckglib[0]);

            // Nom du package
            transformedText.getRadicalEntity().setPackage(getPackageNameFromLibrary(pckglib[0]));
			
			try {
				// Complétion snriche du texte (Force les objectifs)
				text.complete();
			} catch (Throwable e) {
				throw new ADWException(e);
			}

			// Il reste les informations communes (responsable, création, modification, privilèges, etc...)
			transformCommunInformations(text, pacText, pckglib, currentLocalContext);
			
			// Récupérer la liste des lignes valides du Text.
			Enumeration filterStoredObjectsEnum = PacbaseDomainModel.filterStoredObjectsEnum(text.getDescriptionLines().elements(), currentLocalContext.getLibrary(), 'C', true);
			String currentDivision = null;
			PacTextSection section = null;
			while(filterStoredObjectsEnum.hasMoreElements()) {
				TextLine nextElement = (TextLine) filterStoredObjectsEnum.nextElement();
				// A new section starts whenever the division code differs from that of the
				// previous line. Non-adjacent lines with the same division therefore give separate
				// sections.
				if (currentDivision == null || !currentDivision.equals(nextElement.getDivisionCode())) {
					// Nouvelle division, ajout d'une section.
					// Memoriser le code division
					currentDivision = nextElement.getDivisionCode();
					// Création d'une nouvelle section.
					section = PacbaseFactory.eINSTANCE.createPacTextSection();
					section.setSectionCode(currentDivision);
					// Ajout de la section à la liste du texte.
					pacText.getSections().add(section);
				}
				// Ajout de la ligne du texte à la section.
				PacAbstracttextLine pacTextLine = transformTextLine(pacText, nextElement, currentLocalContext, pckglib);
				// transformTextLine may return null, and such a line is skipped.
				if (pacTextLine != null) {
					// La ligne a été produite, nous l'ajoutons à la section.
					section.getLines().add(pacTextLine);
				}
			}

			// Mettre à jour dans le cas où le texte as impacté le package...
			transformedText.setPackageLibrary(pckglib[0]);
			if (pckglib[0].isInferiorTo(calledEntities[0])) {
				// Mettre à jour le package calculé avant de sortir.
				calledEntities[0] = pckglib[0];
			}
			return pacText;
		}
	}

	/**
	 * Transforme une ligne de Text en ligne de PacText selon son type.
	 * @param pacText
	 * @param textLine
	 * @param currentLocalContext
	 * @param calledEntities
	 * @return
	 */
	public static PacAbstracttextLine transformTextLine(PacText pacText, TextLine textLine,
			CommonExportContext currentLocalContext, Library[] calledEntities) {
		PacAbstracttextLine pacTextLine = null;
		// Créer une ligne texte de recalage PAC (neutre)
		switch (textLine.getLineType()) {
		case 'Y':
			PacTextAssignmentText pacTextAssignmentLine = PacbaseFactory.eINSTANCE.createPacTextAssignmentText();
			// Appelé en assignation ?
			pacTextLine = pacTextAssignmentLine;
			pacTextAssignmentLine.setLineType(PacTextLineTypeValues._Y_LITERAL);
			String textField = textLine.getTextField();
			// The referenced text name is the first 6 characters of the field, taken at a fixed
			// size and right-trimmed.
			String textuel = PifConverter.smartFixedSizeString(textField, 6);
			textuel = trimRight(textuel);
			
			// Prendre les deux charactères suivant
			String divisionCode = "";
			// The division code is characters 6 and 7 of the field. For "ABC   10", the name is
			// "ABC" and the division is "10". A field shorter than 8 characters gives an empty
			// division.
			if (textField.length() >= 6+2) {
				divisionCode = textField.substring(6, 6+2);
			}
			
			String textuelWithoutSpecialCharacters = currentLocalContext.getCodeWithoutSpecialCharacters(textuel);
			PacText _text = null;
			// This is a self-reference, so the text under construction is used directly instead of
			// being looked up.
			if (textuel.equals(pacText.getName())) {
				// Ce cas de figure arrive dans le cas ou l'on se mord la queue.
				_text = pacText;
			} else {
				// Récupérer le texte cible de la ligne.
				_text = getPacText(textuel, textuelWithoutSpecialCharacters, calledEntities, currentLocalContext, textLine.getPDM(), true);
			}
			// When the target text is not found, the whole raw field is kept as an unknown text
			// and no section code is set.
			if (_text != null) {
				pacTextAssignmentLine.setReferencedText(_text);
				pacTextAssignmentLine.setSectionCode(divisionCode);
			} else {
				pacTextAssignmentLine.setUnknownText(textField);
			}
			break;
		case 'E':
			PacTextAssignmentLine pacTextAssignmentLine_E = PacbaseFactory.eINSTANCE.createPacTextAssignmentLine();
			// Appelé en assignation ?
			pacTextLine = pacTextAssignmentLine_E;
			pacTextAssignmentLine_E.setLineType(PacTextLineTypeValues._E_LITERAL);
			pacTextAssignmentLine_E.setUnknownEntities(textLine.getTextField());
			transformTextLine_(textLine, pacTextAssignmentLine_E, currentLocalContext, calledEntities);
			break;
		case 'B':
			PacTextAssignmentLine pacTextAssignmentLine_B = PacbaseFactory.eINSTANCE.createPacTextAssignmentLine();
			// Appelé en assignation ?
			pacTextLine = pacTextAssignmentLine_B;
			pacTextAssignmentLine_B.setLineType(PacTextLineTypeValues._B_LITERAL);
			pacTextAssignmentLine_B.setUnknownEntities(textLine.getTextField());
			transformTextLine_(textLine, pacTextAssignmentLine_B, currentLocalContext, calledEntities);
			break;
		case 'J':
			PacTextAssignmentLine pacTextAssignmentLine_J = PacbaseFactory.eINSTANCE.createPacTextAssignmentLine();
			// Appelé en assignation ?
			pacTextLine = pacTextAssignmentLine_J;
			pacTextAssignmentLine_J.setLineType(PacTextLineTypeValues._J_LITERAL);
			transformTextLine_(textLine, pacTextAssignmentLine_J, currentLocalContext, calledEntities);
			break;
		case 'I':
			PacTextAssignmentLine pacTextAssignmentLine_I = PacbaseFactory.eINSTANCE.createPacTextAssignmentLine();
			// Appelé en assignation ?
			pacTextLine = pacTextAssignmentLine_I;
			pacTextAssignmentLine_I.setLineType(PacTextLineTypeValues._I_LITERAL);
			transformTextLine_(textLine, pacTextAssignmentLine_I, currentLocalContext, calledEntities);
			break;
		// All other line types become plain text lines, with the type mapped by getTextLineType.
		default:
			PacTextLine pacSimpleTextLine = PacbaseFactory.eINSTANCE.createPacTextLine();
			pacSimpleTextLine.setLineText(textLine.getTextField());
			pacTextLine = pacSimpleTextLine;
			pacSimpleTextLine.setLineType(getTextLineType(textLine.getLineType()));
			break;
		}
		//  Doit-on récupérer une dépendance ?
		String de = textLine.getDataElementCode();
		// A code that is null or only blanks means the line has no data element.
		if (de != null && de.trim().length() != 0) {
			// DE présent.
			String savedCode = de;
			de = currentLocalContext.getCodeWithoutSpecialCharacters(de);
			// On essaie de trouver la rubrique associée.
			com.ibm.pdp.mdl.kernel.DataElement dataDefinitionReference = getDataElement(savedCode, de, calledEntities, currentLocalContext, textLine.getPDM(), true);
			if (dataDefinitionReference != null) {
				// Ajout en référence à la rubrique localement connue.
				pacTextLine.setDataDefinition(dataDefinitionReference);
			} else {
				// Ajout descriptive à la visibilité de la rubrique.
				DataElementDescription dataElementDescription = KernelFactory.eINSTANCE.createDataElementDescription();
				dataElementDescription.setName(currentLocalContext.getCodeWithoutSpecialCharacters(savedCode));
				pacTextLine.setDataDescription(dataElementDescription);
			}
		}
		return pacTextLine;
	}
}
