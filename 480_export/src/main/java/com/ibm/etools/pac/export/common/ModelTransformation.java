/*
 * Converts source repository entities into target model elements: data elements, data structures,
 * segments, libraries, programs and macros, reports, block bases, dialogs and screens, and texts.
 * transformEntity dispatches on the entity class to one transform method per kind. Most of those
 * methods first look in the context's TransformedEntities pool and register the new element there
 * before they follow references, so repeated or circular references reuse one instance. References
 * are resolved through transformDependentEntity, which returns an empty shell, runs a full
 * transform, or loads the element from an existing workspace project, depending on the context
 * flags. A one-element Library array travels in and out of every transform and is lowered to the
 * deepest storage library met, which later gives the package name. The progress monitor is shared
 * static state, and each entity's complete() call runs before its lines are read.
 */
package com.ibm.etools.pac.export.common;

import com.ibm.etools.pac.model.PACElement;
import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.kernel.DataElementDescription;
import com.ibm.pdp.mdl.kernel.DataUnit;
import com.ibm.pdp.mdl.kernel.KernelFactory;
import com.ibm.pdp.mdl.kernel.Keyword;
import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.pdp.mdl.pacbase.PacAbstractDialog;
import com.ibm.pdp.mdl.pacbase.PacBlockBase;
import com.ibm.pdp.mdl.pacbase.PacDataElement;
import com.ibm.pdp.mdl.pacbase.PacDataElementDescription;
import com.ibm.pdp.mdl.pacbase.PacLibrary;
import com.ibm.pdp.mdl.pacbase.PacReport;
import com.ibm.pdp.mdl.pacbase.PacStructuredLanguageEntity;
import com.ibm.pdp.mdl.pacbase.PacText;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.vap.generated.rubriques.RubriqueData;
import com.ibm.vap.metamodel.Entity;
import com.ibm.vap.metamodel.InterLibrary;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.blockbase.BlockBase;
import com.ibm.vap.metamodel.dataelement.DataElement;
import com.ibm.vap.metamodel.datastructure.DataStructure;
import com.ibm.vap.metamodel.dialog.AbstractOnLine;
import com.ibm.vap.metamodel.dialog.DialogEntity;
import com.ibm.vap.metamodel.lang.Program;
import com.ibm.vap.metamodel.report.Report;
import com.ibm.vap.metamodel.segment.AbstractSegment;
import com.ibm.vap.metamodel.text.Text;
import java.util.StringTokenizer;
import org.eclipse.core.runtime.IProgressMonitor;
import com.ibm.pdp.mdl.pacbase.PacCobolTypeValues;
import com.ibm.pdp.mdl.pacbase.PacColorAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacDialog;
import com.ibm.pdp.mdl.pacbase.PacDialogTypeValues;
import com.ibm.pdp.mdl.pacbase.PacErrorFileOrganizationValues;
import com.ibm.pdp.mdl.pacbase.PacGLine;
import com.ibm.pdp.mdl.pacbase.PacIntensityAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacLabelPresentationValues;
import com.ibm.pdp.mdl.pacbase.PacMapTypeValues;
import com.ibm.pdp.mdl.pacbase.PacPresentationAttributeValues;
import com.ibm.pdp.mdl.pacbase.PacScreen;
import com.ibm.vap.generated.dialogue.CommentaireDialogueEcranData;
import com.ibm.vap.generated.dialogue.ComplementDialogueData;
import com.ibm.vap.generated.dialogue.DialogueEcranData;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.dialog.DialogTransactionalContext;
import com.ibm.vap.metamodel.dialog.PhysicalScreen;
import com.ibm.vap.metamodel.lang.StructuredLanguageEntity;
import java.util.HashMap;
import java.util.Iterator;
import com.ibm.pdp.mdl.pacbase.PacAbstractCELine;
import com.ibm.pdp.mdl.pacbase.PacCELineCategory;
import com.ibm.pdp.mdl.pacbase.PacCELineField;
import com.ibm.pdp.mdl.pacbase.PacCELineFieldComplement;
import com.ibm.pdp.mdl.pacbase.PacCELineLabel;
import com.ibm.pdp.mdl.pacbase.PacCELineScreenCall;
import com.ibm.pdp.mdl.pacbase.PacScreenActionCodeValues;
import com.ibm.pdp.mdl.pacbase.PacScreenCategoryNatureValues;
import com.ibm.pdp.mdl.pacbase.PacScreenFieldNatureValues;
import com.ibm.pdp.mdl.pacbase.PacScreenFieldTypeValues;
import com.ibm.pdp.mdl.pacbase.PacScreenLabelNatureValues;
import com.ibm.pdp.mdl.pacbase.PacScreenPositionTypeValues;
import com.ibm.pdp.mdl.pacbase.PacScreenPresenceCheckValues;
import com.ibm.pdp.mdl.pacbase.PacScreenSourceTypeValues;
import com.ibm.pdp.mdl.pacbase.PacScreenUpdateOptionValues;
import com.ibm.vap.generated.dialogue.RubriquesEcranData;
import com.ibm.vap.metamodel.dialog.CategoryDefinition;
import com.ibm.vap.metamodel.dialog.DataElementLabel;
import com.ibm.vap.metamodel.dialog.DataElementType;
import com.ibm.vap.metamodel.dialog.FixedLabel;
import com.ibm.vap.metamodel.dialog.LabelType;
import com.ibm.vap.metamodel.dialog.RepetitiveDefinition;
import com.ibm.vap.metamodel.dialog.Screen;
import com.ibm.vap.metamodel.dialog.ScreenCall;
import com.ibm.vap.metamodel.dialog.ScreenDescription;
import com.ibm.vap.metamodel.dialog.ScreenElementDefinition;
import com.ibm.vap.metamodel.dialog.ScreenTitle;
import com.ibm.vap.pif.PifConverter;
import java.util.ArrayList;
import java.util.Enumeration;
import com.ibm.pdp.mdl.pacbase.PacAbstractCSLine;
import com.ibm.pdp.mdl.pacbase.PacCSLineSegmentCall;
import com.ibm.pdp.mdl.pacbase.PacDataElementInternalUsageValues;
import com.ibm.pdp.mdl.pacbase.PacScreenControlBreakValues;
import com.ibm.pdp.mdl.pacbase.PacScreenDescriptionTypeValues;
import com.ibm.pdp.mdl.pacbase.PacScreenDisplayUseValues;
import com.ibm.pdp.mdl.pacbase.PacScreenGenerationLimitValues;
import com.ibm.pdp.mdl.pacbase.PacScreenOrganizationValues;
import com.ibm.pdp.mdl.pacbase.PacScreenReceptionUseValues;
import com.ibm.pdp.mdl.pacbase.PacScreenSubSchemaValues;
import com.ibm.vap.generated.dialogue.SegmentsEcranData;
import com.ibm.etools.pac.export.wizard.CommonExportWizardLabel;
import com.ibm.pdp.mdl.pacbase.PacBlockBaseGenerationElement;
import com.ibm.pdp.mdl.pacbase.PacGenerationElementFromGuide;
import com.ibm.pdp.mdl.pacbase.PacGenerationElementFromVirtual;
import com.ibm.pdp.mdl.pacbase.PacProgramVariantValues;
import com.ibm.pdp.mdl.pacbase.PacTextLineTypeValues;
import com.ibm.vap.metamodel.AbstractComment;
import com.ibm.vap.metamodel.Comment;
import com.ibm.vap.metamodel.DescriptionStoredObjectTalkingVector;
import com.ibm.vap.metamodel.InputAidCall;
import com.ibm.vap.metamodel.OptionLine;
import com.ibm.vap.metamodel.SpecialLibrary;
import com.ibm.vap.metamodel.blockbase.GenerationElement;
import com.ibm.vap.metamodel.blockbase.GenerationElementFromGuide;
import com.ibm.vap.metamodel.blockbase.GenerationElementFromVirtual;
import com.ibm.vap.metamodel.blockbase.GenerationElementGuide;
import com.ibm.vap.metamodel.blockbase.GenerationElementVirtual;
import com.ibm.vap.metamodel.dialog.GenerationParameter;
import com.ibm.vap.metamodel.pia.ConstantDescriptionLine;
import com.ibm.vap.metamodel.pia.InputAid;
import com.ibm.vap.metamodel.pia.SymbolicValueLine;
import com.ibm.vap.metamodel.pia.VariableDescriptionLine;
import com.ibm.vap.metamodel.segment.OrderSQLLine;
import com.ibm.vap.util.ExceptionWrapper;
import com.ibm.vap.util.Util;
import java.text.MessageFormat;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import com.ibm.pdp.mdl.kernel.DataCall;
import com.ibm.pdp.mdl.pacbase.PacDLine;
import com.ibm.pdp.mdl.pacbase.PacDataUnit;
import com.ibm.pdp.mdl.pacbase.converter.PacTypeConverter;
import com.ibm.vap.metamodel.GELine;
import com.ibm.vap.metamodel.dataelement.AlphanumericFormat;
import com.ibm.vap.metamodel.dataelement.DLine;
import com.ibm.vap.metamodel.dataelement.DateFormat;
import com.ibm.vap.metamodel.dataelement.Format;
import com.ibm.vap.metamodel.dataelement.LOBFormat;
import com.ibm.vap.metamodel.dataelement.NumericFormat;
import com.ibm.vap.metamodel.dataelement.UnicodeFormat;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import com.ibm.pdp.mdl.kernel.DataAggregateDescription;
import com.ibm.pdp.mdl.pacbase.PacAbstracttextLine;
import com.ibm.pdp.mdl.pacbase.PacDataAggregate;
import com.ibm.pdp.mdl.pacbase.PacPresenceCheck;
import com.ibm.pdp.mdl.pacbase.PacPresenceCheckValues;
import com.ibm.pdp.mdl.pacbase.PacTextAssignmentLine;
import com.ibm.pdp.mdl.pacbase.PacTextAssignmentText;
import com.ibm.pdp.mdl.pacbase.PacTextLine;
import com.ibm.pdp.mdl.pacbase.PacTextSection;
import com.ibm.vap.generated.segments.SegmentData;
import com.ibm.vap.metamodel.segment.MonoStructureSegment;
import com.ibm.vap.metamodel.segment.Segment;
import com.ibm.vap.metamodel.segment.SegmentStructure;
import com.ibm.vap.metamodel.text.TextLine;
import java.util.Vector;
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
import com.ibm.pdp.mdl.pacbase.PacReportCall;
import com.ibm.pdp.mdl.pacbase.PacSegmentCall;
import com.ibm.pdp.mdl.pacbase.PacUnitTypeValues;
import com.ibm.pdp.mdl.pacbase.PacUsageValues;
import com.ibm.vap.metamodel.lang.cd.AbstractCDLineSelection;
import com.ibm.vap.metamodel.lang.cd.CDLine;
import com.ibm.vap.metamodel.lang.cd.CDLineArgumentList;
import com.ibm.vap.metamodel.lang.cd.CDLineComment;
import com.ibm.vap.metamodel.lang.cd.CDLineComposition;
import com.ibm.vap.metamodel.lang.cd.CDLineDataStructureInfo;
import com.ibm.vap.metamodel.lang.cd.CDLineSelectedCode;
import com.ibm.pdp.mdl.kernel.DataComponent;
import com.ibm.pdp.mdl.kernel.DataUnionDescription;
import com.ibm.pdp.mdl.kernel.Filler;
import com.ibm.pdp.mdl.pacbase.PacCPLine;
import com.ibm.pdp.mdl.pacbase.PacMacro;
import com.ibm.pdp.mdl.pacbase.PacMacroComment;
import com.ibm.pdp.mdl.pacbase.PacMacroParameter;
import com.ibm.pdp.mdl.pacbase.PacPresenceValidationValues;
import com.ibm.pdp.mdl.pacbase.PacPresentationOptionValues;
import com.ibm.pdp.mdl.pacbase.PacProgramStructureValues;
import com.ibm.vap.generated.programme._xpProgrammeData;
import com.ibm.vap.generated.segments.RubriqueD_unSegmentData;
import com.ibm.vap.metamodel.lang.AbstractMacroDocumentationLine;
import com.ibm.vap.metamodel.lang.CPLine;
import com.ibm.vap.metamodel.lang.MacroParameter;
import com.ibm.vap.metamodel.lang.MacroWLine;
import com.ibm.vap.metamodel.lang.WLine;
import com.ibm.vap.metamodel.segment.DataElementCompositionLine;
import com.ibm.vap.metamodel.segment.GeneralCompositionLine;
import com.ibm.vap.metamodel.segment.GroupCompositionLine;
import com.ibm.vap.metamodel.segment.PredefinedCompositionLine;
import com.ibm.vap.metamodel.segment.SegmentCompositionLine;
import com.ibm.pdp.mdl.pacbase.PacCategory;
import com.ibm.pdp.mdl.pacbase.PacCategoryTypeValues;
import com.ibm.pdp.mdl.pacbase.PacEditionLine;
import com.ibm.pdp.mdl.pacbase.PacEditionLineJumpTypeValues;
import com.ibm.pdp.mdl.pacbase.PacEditionLineTotalisationTypeValues;
import com.ibm.pdp.mdl.pacbase.PacGeneratedLanguageValues;
import com.ibm.pdp.mdl.pacbase.PacLabel;
import com.ibm.pdp.mdl.pacbase.PacLabelJumpTypeValues;
import com.ibm.pdp.mdl.pacbase.PacReportNatureValues;
import com.ibm.pdp.mdl.pacbase.PacReportTypeValues;
import com.ibm.pdp.mdl.pacbase.PacStructure;
import com.ibm.pdp.mdl.pacbase.PacWriteOptionValues;
import com.ibm.vap.generated.etats.CategorieEtatData;
import com.ibm.vap.generated.etats.EtatData;
import com.ibm.vap.metamodel.report.Category;
import com.ibm.vap.metamodel.report.EditionLine;
import com.ibm.vap.metamodel.report.ReportLabel;
import java.util.Comparator;
import com.ibm.pdp.mdl.pacbase.PacSourceLine;
import com.ibm.pdp.mdl.pacbase.PacSpoolStructure;
import com.ibm.pdp.mdl.pacbase.PacTarget;
import com.ibm.pdp.mdl.pacbase.PacWLineDataElement;
import com.ibm.pdp.mdl.pacbase.PacWLineF;
import com.ibm.pdp.mdl.pacbase.PacWLineTypeValues;
import com.ibm.vap.core.PacbaseTypesConverter;
import com.ibm.vap.generated.etats.StructureEtatData;
import com.ibm.vap.metamodel.EBCDICCompare;
import com.ibm.vap.metamodel.lang.WLineB;
import com.ibm.vap.metamodel.lang.WLineF;
import com.ibm.vap.metamodel.report.Target;
import com.ibm.pdp.mdl.pacbase.PacBlockBaseTypeValues;
import com.ibm.pdp.mdl.pacbase.PacDRLine;
import com.ibm.pdp.mdl.pacbase.PacGeneratedTransactionTypeValues;
import com.ibm.pdp.mdl.pacbase.PacKLine;
import com.ibm.pdp.mdl.pacbase.PacKLineOrderValues;
import com.ibm.pdp.mdl.pacbase.PacKeyTypeValues;
import com.ibm.pdp.mdl.pacbase.PacSQLRecordTypeValues;
import com.ibm.pdp.mdl.pacbase.impl.PacbaseFactoryImpl;
import com.ibm.vap.metamodel.blockbase.RelationalDescription;
import com.ibm.vap.metamodel.blockbase.RelationalDescriptionKey;
import com.ibm.pdp.mdl.pacbase.PacClassControlValues;
import com.ibm.pdp.mdl.pacbase.PacCodasylRecordTypeValues;
import com.ibm.pdp.mdl.pacbase.PacDCLine;
import com.ibm.pdp.mdl.pacbase.PacDHLine;
import com.ibm.pdp.mdl.pacbase.PacDataCall;
import com.ibm.pdp.mdl.pacbase.PacDataCallMore;
import com.ibm.pdp.mdl.pacbase.PacDataComponent;
import com.ibm.pdp.mdl.pacbase.PacFiller;
import com.ibm.pdp.mdl.pacbase.PacSQLDataBaseElement;
import com.ibm.vap.metamodel.blockbase.CodasylDescription;
import com.ibm.vap.metamodel.blockbase.HierarchicalDescription;
import com.ibm.vap.metamodel.blockbase.HierarchicalDescriptionAbstract;
import com.ibm.vap.metamodel.blockbase.PsbDescription;
import com.ibm.vap.metamodel.segment.DBEView;
import com.ibm.etools.pac.model.PACModelLabel;
import com.ibm.pdp.mdl.kernel.DataUnion;
import com.ibm.vap.metamodel.AbstractLibrary;
import com.ibm.vap.metamodel.text.EntityCodeListModel;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Converts export entities into model elements: type mapping, empty element creation,
 * data element code extraction and the transfer of common information such as keywords,
 * namespace and package.
 */
public class ModelTransformation {

	/**
	 * counter for the number of exported entities
	 */
	public static int exportedEntities = 0;

	/**
	 * ID for data elements
	 */
	public final static String DATA_ELEMENT = "dataelement"; //$NON-NLS-1$
	/**
	 * ID for data structures
	 */
	public final static String DATA_STRUCTURE = "dataunit"; //$NON-NLS-1$
	/**
	 * ID for segments
	 */
	public final static String SEGMENT = "dataaggregate"; //$NON-NLS-1$
	/**
	 * ID for libraries
	 */
	public final static String LIBRARY = "paclibrary"; //$NON-NLS-1$
	/**
	 * ID for programs
	 */
	public final static String PROGRAM = "pacprogram"; //$NON-NLS-1$
	/**
	 * ID for macros
	 */
	public final static String MACRO = "pacmacro"; //$NON-NLS-1$
	/**
	 * ID for reports
	 */
	public final static String REPORT = "pacreport"; //$NON-NLS-1$
	/**
	 * ID for screens
	 */
	public final static String SCREEN = "pacscreen"; //$NON-NLS-1$
	/**
	 * ID for dialogs
	 */
	public final static String DIALOG = "pacdialog"; //$NON-NLS-1$
	/**
	 * ID for block bases
	 */
	public final static String BLOCKBASE = "pacblockbase"; //$NON-NLS-1$
	/**
	 * ID for texts
	 */
	public final static String TEXT = "pactext"; //$NON-NLS-1$

	/**
	 * progress monitor of the export
	 */
	public static IProgressMonitor _monitor;

	/**
	 * transforms the pac element type id into the equivalence pacbase id
	 * @param pacType pac element type id
	 * @return the equivalence pacbase id
	 */
	public static String getPacbaseTypeEquivalenceForPacElement(String pacType) {
		// Several source kinds share one target id: both data structure kinds give DATA_STRUCTURE,
		// every block base variant gives BLOCKBASE, segments, root segments and tables give
		// SEGMENT, and macros give PROGRAM rather than MACRO. The caller must not pass null,
		// because equals is called on pacType itself.
		if (pacType.equals(PACElement._DATA_ELEMENT))
			return DATA_ELEMENT;
		else if (pacType.equals(PACElement._DATA_STRUCTURE) || pacType.equals(PACElement._TABLE_DATA_STRUCTURE))
			return DATA_STRUCTURE;
		else if (pacType.equals(PACElement._BLOCK_BASE))
			return BLOCKBASE;
		else if (pacType.equals(PACElement._CODASYL_BLOCK_BASE) || pacType.equals(PACElement._HIERARCHICAL_BLOCK_BASE) || pacType.equals(PACElement._PSB_BLOCK_BASE) || pacType.equals(PACElement._TURBOIMAGE_BLOCK_BASE) || pacType.equals(PACElement._RELATIONAL_BLOCK_BASE))
			return BLOCKBASE;
		else if (pacType.equals(PACElement._DIALOG))
			return DIALOG;
		else if (pacType.equals(PACElement._LIBRARY))
			return LIBRARY;
		else if (pacType.equals(PACElement._MACRO))
			return PROGRAM;
		else if (pacType.equals(PACElement._PROGRAM))
			return PROGRAM;
		else if (pacType.equals(PACElement._REPORT))
			return REPORT;
		else if (pacType.equals(PACElement._SCREEN))
			return SCREEN;
		else if (pacType.equals(PACElement._SEGMENT) || pacType.equals(PACElement._SEGMENT00) || pacType.equals(PACElement._TABLE))
			return SEGMENT;
		else if (pacType.equals(PACElement._TEXT))
			return TEXT;
		// Any type id not listed above, for example one that is unknown to PACElement, gives null,
		// and callers have to handle that case.
		return null;
	}

	/**
	 * create an empty radical entity without any export traces
	 * @param entity the entity
	 * @param context the export context
	 * @return the new empty radical entity
	 */
	public static RadicalEntity createEmptyRadicalEntity(Entity entity, CommonExportContext context) {
		// Builds a bare element that carries only its name and location. It is not registered in
		// the pool and none of its lines are transformed. transformDependentEntity uses it when
		// the context asks for first-level dependents only, so an exported entity can point at its
		// dependents without their content.
		String code=entity.getCode();
		if (entity instanceof DataElement) {
			// A data element gets the same shape that transformDataElement builds: a kernel
			// DataElement, a PacDataElement extension with the code as alias, and a
			// DataElementDescription with name and label.
			com.ibm.pdp.mdl.kernel.DataElement newEntity = KernelFactory.eINSTANCE
					.createDataElement();
			newEntity.setLocation(context.getLocation().getName());
			newEntity.setName(code);

			PacDataElement pacDataElement = PacbaseFactory.eINSTANCE.createPacDataElement();
			pacDataElement.setAlias(code);
			newEntity.getExtensions().add(pacDataElement);

			DataElementDescription description = KernelFactory.eINSTANCE.createDataElementDescription();
			description.setName(code);
			description.setLabel(entity.getLabel());
			newEntity.setDataDescription(description);

			// case of data element (Specific management of the internal data)
			RubriqueData dataElementInternalData = ((DataElement) entity).getInternalData();

			// create pacbase specific data
			PacDataElementDescription pacDataElementDescription = PacbaseFactory.eINSTANCE
					.createPacDataElementDescription();

			// format (management of null)
			if (((DataElement) entity).getFormat() != null) {
				// The picture text is read only when the source element has a Format, and it comes
				// from the internal data record rather than from the Format object.
				String format = dataElementInternalData.getPicti();
				pacDataElementDescription.setInternalFormat(format);
			}
			return newEntity;
		} else if (entity instanceof DataStructure) {
			DataUnit newEntity = KernelFactory.eINSTANCE.createDataUnit();
			newEntity.setLocation(context.getLocation().getName());
			newEntity.setName(code);
			return newEntity;
		} else if (entity instanceof AbstractSegment) {
			// Segments are named by their four-character code. In other parts of this class the
			// first two characters of such a code are used as the data structure code.
			String segmentCode = ((AbstractSegment) entity).get4charsCode();
			DataAggregate newEntity = KernelFactory.eINSTANCE.createDataAggregate();
			newEntity.setLocation(context.getLocation().getName());
			newEntity.setName(segmentCode);
			return newEntity;
		} else if (entity instanceof Library) {
			PacLibrary newEntity = PacbaseFactory.eINSTANCE.createPacLibrary();
			newEntity.setLocation(context.getLocation().getName());
			newEntity.setName(code);
			return newEntity;
		} else if (entity instanceof Program) {
			Program program = (Program)entity;
			// A blank program classification forces a macro even when isMacro is false.
			// transformProgram and getResourceType apply the same rule, so the shell, the full
			// transform and the resource type all agree on the kind.
			boolean isMacro = program.isMacro();
			char programClassification = program.getProgramClassification();
			if (programClassification==' ') 
				isMacro = true;
			PacStructuredLanguageEntity newEntity;
			if (isMacro)
				newEntity = PacbaseFactory.eINSTANCE.createPacMacro();
			else 
				newEntity = PacbaseFactory.eINSTANCE.createPacProgram();
			newEntity.setLocation(context.getLocation().getName());
			newEntity.setName(code);
			return newEntity;
		} else if (entity instanceof Report) {
			PacReport newEntity = PacbaseFactory.eINSTANCE.createPacReport();
			newEntity.setLocation(context.getLocation().getName());
			newEntity.setName(code);
			return newEntity;
		} else if (entity instanceof BlockBase) {
			PacBlockBase newEntity = PacbaseFactory.eINSTANCE.createPacBlockBase();
			newEntity.setLocation(context.getLocation().getName());
			newEntity.setName(code);
			return newEntity;
		} else if (entity instanceof AbstractOnLine) {
			// A DialogEntity becomes a PacDialog, and any other online entity, such as a physical
			// screen, becomes a PacScreen.
			PacAbstractDialog newEntity;
			if (entity instanceof DialogEntity) {
				newEntity = PacbaseFactory.eINSTANCE.createPacDialog();
			} else {
				newEntity = PacbaseFactory.eINSTANCE.createPacScreen();
			}
			newEntity.setLocation(context.getLocation().getName());
			newEntity.setName(code);
			return newEntity;
		} else if (entity instanceof Text) {
			// create PacText
			PacText newEntity = PacbaseFactory.eINSTANCE.createPacText();
			newEntity.setName(code);
			newEntity.setLocation(context.getLocation().getName());
			return newEntity;
		}
		// Any other entity kind gives null, so callers that cast the result must be ready for it.
		return null;
	}

	/**
	 * extracts the data element code of the specified description of a data in a working line
	 * @param description the data description
	 * @return the extracted data element code 
	 */
	public static String getDataElementCodeForWLineDescription(String description) {
		// Finds the first hyphen, then cuts the token that starts there and ends at the next
		// whitespace or period, and returns the part after the last hyphen in that token. Example:
		// "05 W-CL-NOM PIC X." gives the token "-CL-NOM", so the result is "NOM". Text without any
		// hyphen gives null.
		String result = null;
		int startPos = description.indexOf('-');
		if (startPos == -1)
			return null;
		int endPos = -1;
		// The scan starts at the hyphen itself, so the first character is never a stop character.
		// When no whitespace or period follows, the token runs to the end of the string.
		for (int i = startPos; i < description.length(); i++) {
			char currentChar = description.charAt(i);
			if (Character.isWhitespace(currentChar) || '.' == currentChar) { 
				endPos = i;
				break;
			}
		}
		String dataName = null;
		if (endPos != -1) {
			dataName = description.substring(startPos, endPos);
		} else {
			dataName = description.substring(startPos);
		}
		// The token always begins with a hyphen, so lastIndexOf finds at least that one, and
		// startPos is 1 or more.
		startPos = dataName.lastIndexOf('-') + 1;
		int length = dataName.length() - startPos;
		// Only codes of 1 to 6 characters are accepted. A token ending in a hyphen gives length 0
		// and "-ABCDEFG" gives length 7, and both return null.
		if (length < 1 || length > 6)
			return null;
		result = dataName.substring(startPos);
		if (result == null)
			return null;
		// The result is upper-cased, so callers that look for it inside the original text must
		// upper-case that text as well, as transformWLines does.
		return result.toUpperCase();
	}

	/**
	 * transform common informations (from the entity code to the radical entity destination)
	 * @param entity the entity
	 * @param newEntity the radical entity
	 * @param librarys the entity librarys
	 * @param context the export context
	 */
	public static void transformCommunInformations(Entity entity,RadicalEntity newEntity,Library[] librarys,CommonExportContext context) {
		// Keywords are split on whitespace by StringTokenizer, and each token becomes its own
		// Keyword in token order. Null or blank keyword text adds none. Duplicates are not
		// removed, so "A A" adds two Keyword objects.
		if (entity.getKeywords() != null && entity.getKeywords().trim().length()!=0) {
			final String entityKeywords = entity.getKeywords().trim();
			StringTokenizer st = new StringTokenizer(entityKeywords);
			while (st.hasMoreTokens()) {
				String keywordValue = st.nextToken();
				Keyword newKeyword = KernelFactory.eINSTANCE.createKeyword();
				newKeyword.setName(keywordValue);
				newEntity.getKeywords().add(newKeyword);
			}
		}
		// add namespace
		TransformedEntities alreadyTransformedEntities = context.getAlreadyTransformedEntities();
		// librarys[0] is read on entry, so callers pass their running deepest library, not
		// necessarily the storage library. The namespace library is looked up by its code without
		// special characters and is transformed on demand if the pool lacks it.
		Library library = librarys[0];
		PacLibrary newLibrary = alreadyTransformedEntities.searchLibrary(context.getCodeWithoutSpecialCharacters(library.getCode()));
		if (newLibrary == null) {
			Library[] newLibrarys = new Library[] { library };
			newLibrary = (PacLibrary)transformDependentEntity(library, library.getCode(), context, newLibrarys);			
		}
		CommonModelUtil.setNamespace(newEntity, newLibrary);
		// add namespaces according to its parent libraries
		library =  (Library) library.getParentLibrary();
		InterLibrary interLibrary = library.getInterLibrary();
		while (library != interLibrary) {
			String code = context.getCodeWithoutSpecialCharacters(library.getCode());
			if (alreadyTransformedEntities.searchLibrary(code)==null) {
				Library[] newLibrarys = new Library[] { library };
				PacLibrary newLibrary2 = (PacLibrary)transformDependentEntity(library, code, context, newLibrarys);
			}
			library =  (Library) library.getParentLibrary();
		}
		// The package is computed from librarys[0] once the ancestors are done. This call
		// overwrites any provisional package that a transform set earlier.
		newEntity.setPackage(getPackageNameFromLibrary(librarys[0]));
	}


	/**
	 * Transforms a dialog or a screen into a Pacbase dialog or screen,
	 * reusing the already transformed one when there is one.
	 */
	private static PacAbstractDialog transformDialog(AbstractOnLine iAbstractOnLine, String iLocalName, CommonExportContext iExportContext, Library[] iLibrarys) {
		
		// When the dialog or screen is already in the pool, its recorded package library lowers
		// the caller's library and the pooled instance is returned without any further work.
		TransformedEntities transformedEntities = iExportContext.getAlreadyTransformedEntities();

		// We search the transformed enity in the context
		TransformedRadicalEntity transformedRadicalEntity = transformedEntities.searchDialogTransformedRadicalEntity(iLocalName);
		if (transformedRadicalEntity!= null) {
			Library packageLibrary = transformedRadicalEntity.getPackageLibrary();
			if (packageLibrary != null && packageLibrary.isInferiorTo(iLibrarys[0])) {
				iLibrarys[0] = packageLibrary;
			}
			return (PacAbstractDialog)transformedRadicalEntity.getRadicalEntity();
		}
		PacAbstractDialog abstractDialog = null;
		// privateLibrarys starts at the entity's storage library and is lowered by every line
		// transformed below. It is copied back to iLibrarys only at the end, and only when it is
		// deeper.
		Library[] privateLibrarys = new Library[]{iAbstractOnLine.getStorageLibrary()};
		// Create Pacbase object
		if (iAbstractOnLine instanceof DialogEntity) {				
			abstractDialog = PacbaseFactory.eINSTANCE.createPacDialog();
			// The first character of the variant gives the COBOL type, and the second character,
			// when present, gives the map type. Example: "X2" gives COBOL type X and map type 2,
			// while "X" alone leaves the map type unset.
			String varia = iAbstractOnLine.getGenerationVariant(iAbstractOnLine.getStorageLibrary());
			transformDialogCobolType(varia, abstractDialog);
			if (varia.length()>1) {
				transformDialogMapType(varia.substring(1),abstractDialog);
			}
			abstractDialog.setTransactionCode(iAbstractOnLine.getTransactionCode(iAbstractOnLine.getStorageLibrary()));
			// Line, column and tab counts are parsed with Integer.parseInt. A blank or non-numeric
			// value throws NumberFormatException, which transformEntity catches as a general
			// error: it logs the error and returns null for this dialog.
			abstractDialog.setScreenLineNumber(Integer.parseInt(iAbstractOnLine.getLinesNumber(iAbstractOnLine.getStorageLibrary())));
			abstractDialog.setScreenColumnNumber(Integer.parseInt(iAbstractOnLine.getColumnsNumber(iAbstractOnLine.getStorageLibrary())));
			abstractDialog.setTabs(Integer.parseInt(iAbstractOnLine.getTabsNumber(iAbstractOnLine.getStorageLibrary())));
			// Each attribute string gives only its first character to the mapper. An empty string
			// throws at charAt(0), and a character the mapper does not list gives null.
			abstractDialog.setLabelPresentation(transformDialogLabelType(iAbstractOnLine.getDataElementLabelType(iAbstractOnLine.getStorageLibrary()).charAt(0)));
			abstractDialog.setInitialCharacter(iAbstractOnLine.getInitCharacter(iAbstractOnLine.getStorageLibrary()));
			abstractDialog.setHelpCharacterScreen(iAbstractOnLine.getScreenHelpTrigger(iAbstractOnLine.getStorageLibrary()));
			abstractDialog.setHelpCharacterElement(iAbstractOnLine.getDataElementHelpTrigger(iAbstractOnLine.getStorageLibrary()));

			// Intensity, presentation and colour each follow the same pattern for label, display,
			// input, error message and error field. Each value is the first character of the
			// stored string mapped through the matching get…AttributeValue method.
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
			// A physical screen belongs to the dialog named by the first two characters of its
			// code. That dialog is taken from the pool or fetched as a "SCREEN" entity and
			// transformed, and lookup failures are wrapped in ADWException.
			PhysicalScreen physicalScreen = (PhysicalScreen) iAbstractOnLine;
			abstractDialog = PacbaseFactory.eINSTANCE.createPacScreen();

			String dialogCode = iExportContext.getCodeWithoutSpecialCharacters(physicalScreen.getCode().substring(0, 2));
			PacDialog dialog = (PacDialog)iExportContext.getAlreadyTransformedEntities().searchDialog(dialogCode, privateLibrarys);
			if (dialog == null) {
				DialogEntity dialogEntity  = null;
				try {																		 
					dialogEntity = (DialogEntity) physicalScreen.getPDM().getViewableEntityHelper(true,false,"SCREEN",physicalScreen.getCode().substring(0, 2), iExportContext.getLibrary(), iExportContext.getLibrary());
				} catch (Throwable e) {							
					throw new ADWException(e);
				}
				dialog = (PacDialog)transformDependentEntity(dialogEntity, dialogCode, iExportContext, privateLibrarys); 
			}

			if (dialog != null) { 
				((PacScreen)abstractDialog).setDialog(dialog);
			}
			// Screens read their COBOL and map types from two separate fields. A blank varia gives
			// the NONE COBOL type and a blank varib gives the NONE map type, instead of leaving
			// them unset.
			DialogueEcranData dialogueEcranData = physicalScreen.getInternalData();
			String varia = dialogueEcranData.getVaria();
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
			// Every screen attribute below is read only when its presence flag is set. Absent
			// values are written as an empty string, 0 or the matching NONE literal rather than
			// being read from the entity.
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
		// The online type is matched against "MW", "C", "MC" and "SC" exactly. A blank type gives
		// NONE, and any other value leaves the dialog type unset.
		String dialogType = iAbstractOnLine.getOnLineType();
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
		// A generation code equal to the source code is replaced by the local name, so the default
		// external name follows the code the element receives in the target model when the two
		// differ.
		if (generationCode.equals(iAbstractOnLine.getCode())) {
			generationCode = iLocalName;
		}
		abstractDialog.setProgramExternalName(generationCode);
		abstractDialog.setLocation(iExportContext.getLocation().getName());
		abstractDialog.setName(iLocalName);
		abstractDialog.setLabel(iAbstractOnLine.getLabel());


		// Register the new transformed entity in the context
		transformedRadicalEntity = new TransformedRadicalEntity((RadicalEntity) abstractDialog, false);
		transformedEntities.getDialogList().add(transformedRadicalEntity);

		// The generation parameter is the PacLibrary of the storage library. It is looked up by
		// its code without special characters and transformed when it is missing.
		String localName = iExportContext.getCodeWithoutSpecialCharacters(iAbstractOnLine.getStorageLibrary().getCode());
		PacLibrary radicalEntity = transformedEntities.searchLibrary(localName);
		if (radicalEntity == null) {
			radicalEntity = (PacLibrary) transformDependentEntity(iAbstractOnLine.getStorageLibrary(), localName, iExportContext, privateLibrarys);
		}
		abstractDialog.setGenerationParameter(radicalEntity);

		// Set the pacbase package number
		transformedRadicalEntity.setPackageLibrary(privateLibrarys[0]);
		// This package is provisional. transformCommunInformations sets it again near the end from
		// the library lowered by the lines.
		transformedRadicalEntity.getRadicalEntity().setPackage(getPackageNameFromLibrary(privateLibrarys[0]));

		try {
			HashMap map = new HashMap();
			// complete() receives the description list minus the "titlesList" entry. It has to run
			// before the CP, W and G line transforms below, because they read what complete()
			// loads.
			map.put(StructuredLanguageEntity.DESCRIPTIONS,getAllDescriptionsExceptPLine(iAbstractOnLine.getAllDescriptionsExceptPLines()));
			iAbstractOnLine.complete(map);
		} catch (Throwable throwable) {
			throw new ADWException(throwable);
		}
		PacDialog pacDialog = null;	 
		DialogTransactionalContext dialogTransactionalContext = null;
		if(iAbstractOnLine instanceof DialogEntity) {
			// Only dialogs have a transactional context. Its storage library can lower
			// privateLibrarys, and its data fills the options, the error-file settings and the
			// common area.
			dialogTransactionalContext = ((DialogEntity)iAbstractOnLine).getTransactionContext(iExportContext.getLibrary());
			if (dialogTransactionalContext != null) {
				if (dialogTransactionalContext.getStorageLibrary().isInferiorTo(privateLibrarys[0])) {
					privateLibrarys[0] = dialogTransactionalContext.getStorageLibrary();
				}
				pacDialog = (PacDialog) abstractDialog;
				ComplementDialogueData complementDialogueData = dialogTransactionalContext.getInternalDatas();
				pacDialog.setOptions(complementDialogueData.getOpt());
				// Only the first character of the error labels type is used. D, S, U, V and Y are
				// mapped, and any other character leaves the organization unset.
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

				// The common area data structure code is stripped of special characters. When the
				// result is non-blank it is taken from the pool, or found among the PIF's viewable
				// data structures and transformed.
				String code = dialogTransactionalContext.getConversationDataStructure();
				String localName2 = iExportContext.getCodeWithoutSpecialCharacters(code);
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
			// Only physical screens have CE lines. Dialogs skip this step and keep only the
			// dialog-level data above.
			transformDialogCELines((PhysicalScreen)iAbstractOnLine, iExportContext, transformedEntities, (PacScreen)abstractDialog, privateLibrarys);


		}

		// Lines are transformed in a fixed order: CP, GO, W, GC, then documentation lines as GE
		// lines, then GG, then CS. Each step appends to its own list and lowers privateLibrarys.
		transformCPLines(iAbstractOnLine, iExportContext, transformedEntities, abstractDialog, privateLibrarys);
		transformGOLines(iAbstractOnLine.getOptionLines(), abstractDialog.getGOLines(), privateLibrarys, iExportContext.getLibrary());

		transformWLines(iAbstractOnLine, abstractDialog, iExportContext, privateLibrarys);
		transformGCLines(iAbstractOnLine.getAbstractComments(), abstractDialog.getGCLines(), privateLibrarys, iExportContext.getLibrary());


		// Documentation lines are reduced to one "E" line per line number, taken from a library on
		// the export library's chain. Each becomes a GE line whose text reference, if it has one,
		// is resolved through updateGELineTextCall.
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


		if(dialogTransactionalContext != null && dialogTransactionalContext.getFirstScreenCode().trim().length() != 0) {
			// The first screen's full code is the dialog code followed by the first screen code.
			// Example: dialog "AB" with first screen "01" gives "AB01".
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
					// The package library is refreshed before the first screen is transformed, so
					// if that transform meets this dialog in the pool it uses the library lowered
					// so far.
					transformedRadicalEntity.setPackageLibrary(privateLibrarys[0]);
					PacAbstractDialog screenPacAbstractDialog = (PacAbstractDialog)transformDependentEntity(screen, localName2, iExportContext, privateLibrarys); 
				}
			}

			if(dialogTransactionalContext != null && dialogTransactionalContext.getFirstScreenCode().trim().length() != 0) {
				// pacDialog is non-null here, because a non-null transactional context only arises
				// in the dialog branch, which assigned it.
				pacDialog.setFirstScreenCode(dialogTransactionalContext.getFirstScreenCode());
			}

		}

		// Every screen, and every dialog without a transactional context, whose code does not end
		// in "HELP" also pulls in its help screen. Its code is the first two characters followed
		// by "HELP", for example "ABHELP" for "AB01".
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
				// The help screen is named from the local name's first two characters, not from
				// the source code, so it matches the naming of this entity in the target model.
				dialogName = new StringBuilder(String.valueOf(iLocalName.substring(0, 2))).append("HELP").toString();
				transformDependentEntity(screen, dialogName, iExportContext, privateLibrarys); 
			}
		}

		// Common information comes last so the namespace and package reflect every library the
		// lines lowered privateLibrarys to.
		transformCommunInformations(iAbstractOnLine, abstractDialog, privateLibrarys, iExportContext);

		transformedRadicalEntity.setPackageLibrary(privateLibrarys[0]);
		// The deepest library found for this entity lowers the caller's library, which is how
		// package depth propagates up through nested transforms.
		if (privateLibrarys[0].isInferiorTo(iLibrarys[0])) {
			iLibrarys[0] = privateLibrarys[0];
		}
		return abstractDialog;
	}



	/**
	 * Only "T" lines longer than five characters carry a text reference. The code starts at offset
	 * 5 and keeps at most six characters after trimming. Example: a description of five prefix
	 * characters followed by "TXT001 more" gives the code "TXT001".
	 */
	private static void updateGELineTextCall(CommonExportContext context, Library librarys[], PacGLine pacGLine, PacbaseDomainModel pacbase) {
		if(pacGLine.getLineType().equals("T")) {
			if(pacGLine.getDescription().length() > 5) {
			String textCode = pacGLine.getDescription().substring(5).trim();
			if(textCode.length() > 6) {
				textCode = textCode.substring(0, 6).trim();
			}
			String validTextCode = context.getCodeWithoutSpecialCharacters(textCode);
			// When stripping special characters changes the code, the stripped code is spliced in
			// at offset 5, replacing as many characters as the stripped code has.
			if(!validTextCode.equals(textCode)) {
				pacGLine.setDescription(pacGLine.getDescription().substring(0, 5)+validTextCode+pacGLine.getDescription().substring(5+validTextCode.length()));
			}

			// getPacText is called with fullAnalyse true, so a failing repository lookup raises
			// ADWException. A text that simply is not found leaves the reference null.
			pacGLine.setPacText(getPacText(textCode, validTextCode, librarys, context, pacbase, true));
		}

		}
	}



	private static void transformDialogCELines(PhysicalScreen screen,CommonExportContext context, TransformedEntities alreadyTransformedDialogs,PacScreen pacScreen, Library[] librarys) {
			// Each CE line visible from the export library becomes exactly one PacAbstractCELine:
			// a category, a screen call, a label or a field. Its position is set and it is
			// appended to the screen in the order the filter returns the lines.
			Enumeration ceLinesEnum = 
				PacbaseDomainModel.filterStoredObjectsEnum(
					screen.getCELines().elements(),context.getLibrary(),'C',true);
			while (ceLinesEnum.hasMoreElements()) {
				ScreenDescription dialogCELine = (ScreenDescription)ceLinesEnum.nextElement();
				// extraction des données de l'écran
				ScreenElementDefinition data = dialogCELine.getScreenElementDefinition();
				PacAbstractCELine pacCELine = null;
				// transformation en catégorie
				if (data instanceof CategoryDefinition) {
					CategoryDefinition dialogCategory = (CategoryDefinition)data;
					PacCELineCategory pacCategory = 
						PacbaseFactory.eINSTANCE.createPacCELineCategory();
					pacCELine = pacCategory;
					// A RepetitiveDefinition gives category nature R, and any other category gives
					// Z.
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
					// The called screen is taken from the pool by its stripped code, or else
					// transformed from the ScreenCall's own screen reference.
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
					if (data instanceof DataElementLabel) {
						// recherche de la donnée déjà extraite
						String code = context.getCodeWithoutSpecialCharacters(data.getElementCode());
						// The labelled data element is taken from the pool, or transformed from
						// the label's referenced data element. Label nature defaults to O.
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
						// A title naming the screen being transformed reuses pacScreen directly,
						// because that screen is not yet in the pool and a lookup would transform
						// it again.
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
					// Label attributes test only for blank text, and a blank value gives the NONE
					// literal. Otherwise the first character goes through the same mappers the
					// dialog attributes use.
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
					// The repeated character is copied only when it is not a space.
					if (dialogLabelType.getRepeatedCharacter() != ' ')
						pacCELineLabel.setRepeatedCharacter(
							dialogLabelType.getRepeatedCharacter()+"");
				} else {
					// zone
					// récupération du code
					String code = data.getElementCode();
					PacCELineField pacCELineField = PacbaseFactory.eINSTANCE.createPacCELineField();
					pacCELine = pacCELineField;
					// The codes PFKEY, ERMSG, LIERR and *PASWD are matched ignoring case. The last
					// three also link the data element whose code is the keyword itself.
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
					// Field attributes come from the first viewable line only. Later lines
					// contribute just complements.
					if (rub.size() != 0) {
						// attributs de la zone pris sur la première ligne
						RubriquesEcranData dialogRub = rub.get(0);
						// nature de zone
						char c = dialogRub.getNarue().charAt(0);
						// Field nature is mapped for F, P and V only. Any other character,
						// including a blank, leaves the nature unset.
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
						// A line whose only present value is the level is skipped, so complements
						// are built only from lines that carry a check, action, update, source or
						// display value.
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
						// Update options G and S mark the update target as a screen. Every other
						// option treats the target as a segment plus data element.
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
						// The target is fienr fixed to four characters by
						// PifConverter.smartFixedSizeString, followed by corum, with trailing
						// blanks removed. Example: "AB10" and "NOM" give "AB10NOM".
						String fullName = trimRight(PifConverter.smartFixedSizeString(fienr,4)+corum);
						if (fullName.trim().length() != 0) {
							if (!isScreenRef) {
								// ruptures de contrôles
								if (fullName != null && fullName.trim().length()!=0) {
									complement.setUpdateSegmentCode(fullName);
									// recherche de la donnée 
									String rubToCheck = context.getCodeWithoutSpecialCharacters(corum);
									// When corum contains special characters, the data element is
									// resolved first. The code is rewritten with the stripped
									// element code only when that element is found.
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
							// Unlike the other codes, tysour is trimmed before its first character
							// is read, so leading blanks do not hide the source type.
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
						// The display segment is built the same way as the update target, from
						// cosega fixed to four characters followed by coruba, and coruba is
						// rewritten the same way when it contains special characters.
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
				// A blank position type gives NONE and 'A' gives A. Any other character leaves the
				// type at its model default.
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



	private static void transformDialogCeLinesSpecificLine(CommonExportContext context, Library[] libraries,
			ScreenElementDefinition dialogueLine, PacCELineField line, String keyUsed) {
		// Resolves the data element named by the keyword itself, for example "ERMSG".
		// getDataElement is told to throw on lookup failure, and an element that is simply missing
		// leaves the field without a data element.
		if (keyUsed != null) {
			String code = context.getCodeWithoutSpecialCharacters(keyUsed);
			com.ibm.pdp.mdl.kernel.DataElement keyUsedDataElement = getDataElement(keyUsed, code, libraries, context,
					dialogueLine.getPDM(), true);
			if (keyUsedDataElement != null) {
				line.setDataElement(keyUsedDataElement);
			}
		}
	}

	private static void transformDialogCSLines(AbstractOnLine dialogueScreenLine, CommonExportContext context,
			TransformedEntities trsInfo, PacAbstractDialog abstractDialog, Library[] libraries) {

		// This first call only detects a screen with no segment data, which returns null. The list
		// is computed again for the loop, and both calls lower libraries[0] in the same way.
		if (getViewableSegmentEcranData(dialogueScreenLine.getInternalSegmentEcranDatas(), context.getLibrary(),
				libraries) == null) {
			return;
		}
		for (Iterator iter = getViewableSegmentEcranData(dialogueScreenLine.getInternalSegmentEcranDatas(),
				context.getLibrary(), libraries).iterator(); iter.hasNext();) {
			SegmentsEcranData data = (SegmentsEcranData) iter.next();
			PacAbstractCSLine pacCsLine;
			// Line number 0 makes a segment call line, and any other line number makes a data
			// element call line.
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

			// String.valueOf never yields null, so the null test always passes. A blank key is
			// stored as an empty string.
			String key = String.valueOf(data.getCofcb()) + data.getNuenr();
			if ((key != null) && (key.trim().length() != 0)) {
				pacCsLine.setSegmentCode(key);
			} else {
				pacCsLine.setSegmentCode("");
			}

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
			// The previous segment code is copied only when non-blank. A null value would throw at
			// trim().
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
			if ((accessKey != null) && (accessKey.trim().length() != 0)) {

				// A resolvable access key links the data element. An unresolved one is kept as
				// plain key text instead.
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

			String generateLevel = data.getNivst();
			if ((generateLevel != null) && (generateLevel.trim().length() != 0)) {
				// The generate level is parsed as an integer, so a non-numeric value throws
				// NumberFormatException.
				pacCsLine.setGenerateLevel(Integer.parseInt(data.getNivst()));
			}
			abstractDialog.getCSLines().add(pacCsLine);
		}
	}

	private static PacDataElementInternalUsageValues getPacDataElementInternalUsageValues(char internalType) {
		// Maps a usage character to its enum. Characters missing from the list, for example 'A',
		// 'E' or the '£' marker from getInternalUsage, give null.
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

	private static PacColorAttributeValues getDialogPacColorAttributeValue(char value) {
		// Only B, G, P, R, T, W and Y are mapped, and any other character gives null, which leaves
		// the attribute null on the target.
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

	private static PacIntensityAttributeValues getDialogPacIntensityAttributeValue(char value) {
		// Only B, D and N are mapped, and any other character gives null.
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

	private static PacPresentationAttributeValues getDialogPacPresentationAttributeValue(char value) {
		// Only B, N, R and U are mapped, and any other character gives null.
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
		// The pool is searched by the stripped name, while the repository is searched by the
		// original name under the "TEXT" type. A lookup failure is rethrown only when fullAnalyse
		// is set, and a text that is not found gives null.
		PacText text = context.getAlreadyTransformedEntities().searchText(textNameWithoutSC, libraries);
		if (text == null) {
			Text textEntity = null;
			try {
				textEntity = (Text) pdm.getViewableEntityHelper(true, false, "TEXT", textName,
						context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				if (fullAnalyse) throw new ADWException(e);
			}
			if (textEntity != null) {
				text = (PacText) transformDependentEntity(textEntity, textNameWithoutSC, context, libraries);
			}
		} 
		return text;
	}

	
	
	private static PacTextLineTypeValues getTextLineType(char vapTextLineType)
	{
		// Maps the text line type character. Every character not listed gives null, so callers may
		// receive a line without a type.
		switch (vapTextLineType)
		{
			case '=' : return PacTextLineTypeValues._EQUAL_LITERAL;
			case '-' : return PacTextLineTypeValues._MINUS_LITERAL;
			case '+' : return PacTextLineTypeValues._PLUS_LITERAL;
			case '_' : return PacTextLineTypeValues._UNDER_LITERAL;
			case '*' : return PacTextLineTypeValues._STAR_LITERAL;
			case ' ' : return PacTextLineTypeValues._NONE_LITERAL;
			case '1' : return PacTextLineTypeValues._1_LITERAL;
			case '2' : return PacTextLineTypeValues._2_LITERAL;
			case '3' : return PacTextLineTypeValues._3_LITERAL;
			case '4' : return PacTextLineTypeValues._4_LITERAL;
			case '5' : return PacTextLineTypeValues._5_LITERAL;
			case '6' : return PacTextLineTypeValues._6_LITERAL;
			case '7' : return PacTextLineTypeValues._7_LITERAL;
			case '8' : return PacTextLineTypeValues._8_LITERAL;
			case '9' : return PacTextLineTypeValues._9_LITERAL;
			case 'B' : return PacTextLineTypeValues._B_LITERAL;
			case 'D' : return PacTextLineTypeValues._D_LITERAL;
			case 'E' : return PacTextLineTypeValues._E_LITERAL;
			case 'F' : return PacTextLineTypeValues._F_LITERAL;
			case 'I' : return PacTextLineTypeValues._I_LITERAL;
			case 'J' : return PacTextLineTypeValues._J_LITERAL;
			case 'K' : return PacTextLineTypeValues._K_LITERAL;
			case 'L' : return PacTextLineTypeValues._L_LITERAL;
			case 'Y' : return PacTextLineTypeValues._Y_LITERAL;
			default : return null;
		}
	}
	
	
	
	
	private static PacProgramVariantValues getPacProgramVariantValue(char vapProgramVariant)
	{
		// Maps the generation variant. Characters not listed, such as '2' or '6', give null. The
		// dialog COBOL type mapper accepts a different set of characters.
		switch (vapProgramVariant)
		{
		 	case 'F' : return PacProgramVariantValues._F_LITERAL;
		 	case 'I' : return PacProgramVariantValues._I_LITERAL;
		 	case 'N' : return PacProgramVariantValues._N_LITERAL;
		 	case 'K' : return PacProgramVariantValues._K_LITERAL;
		 	case 'U' : return PacProgramVariantValues._U_LITERAL;
		 	case 'O' : return PacProgramVariantValues._O_LITERAL;
		 	case 'C' : return PacProgramVariantValues._C_LITERAL;
		 	case 'X' : return PacProgramVariantValues._X_LITERAL;
		 	case 'Q' : return PacProgramVariantValues._Q_LITERAL;
		 	case '0' : return PacProgramVariantValues._0_LITERAL;
		 	case '1' : return PacProgramVariantValues._1_LITERAL;
		 	case '3' : return PacProgramVariantValues._3_LITERAL;
		 	case '4' : return PacProgramVariantValues._4_LITERAL;
		 	case '5' : return PacProgramVariantValues._5_LITERAL;
		 	case '8' : return PacProgramVariantValues._8_LITERAL;
		}
		return null;
	}

	
	private static PacLabelPresentationValues transformDialogLabelType(char labelType) 
	{
		// Maps a label presentation character, and any unlisted character gives null.
		switch (labelType)
		{
			case 'U' : return PacLabelPresentationValues._U_LITERAL;
			case 'R' : return PacLabelPresentationValues._R_LITERAL;
			case 'N' : return PacLabelPresentationValues._N_LITERAL;
			case 'F' : return PacLabelPresentationValues._F_LITERAL;
			case 'M' : return PacLabelPresentationValues._M_LITERAL;
			case 'S' : return PacLabelPresentationValues._S_LITERAL;
			case 'T' : return PacLabelPresentationValues._T_LITERAL;
			case 'L' : return PacLabelPresentationValues._L_LITERAL;
			case '1' : return PacLabelPresentationValues._1_LITERAL;
			case '2' : return PacLabelPresentationValues._2_LITERAL;
			case '3' : return PacLabelPresentationValues._3_LITERAL;
		}
		return null;
	}

 	private static void transformDialogMapType(String code, PacAbstractDialog dialog) 
 	{
 		// Reads only the first character and leaves the map type unset for an unlisted character.
 		// An empty string throws StringIndexOutOfBoundsException.
 		switch (code.charAt(0))
		{
			case '2' : dialog.setMapType(PacMapTypeValues._2_LITERAL);
					   break;
			case 'S' : dialog.setMapType(PacMapTypeValues._S_LITERAL);
		   			   break;
			case 'N' : dialog.setMapType(PacMapTypeValues._N_LITERAL);
	   			   	   break;
			case 'R' : dialog.setMapType(PacMapTypeValues._R_LITERAL);
	   			   	   break;
			case '0' : dialog.setMapType(PacMapTypeValues._0_LITERAL);
	   			   	   break;
			case '1' : dialog.setMapType(PacMapTypeValues._1_LITERAL);
	   				   break;		
			case '3' : dialog.setMapType(PacMapTypeValues._3_LITERAL);
			  		   break;					   
			case '4' : dialog.setMapType(PacMapTypeValues._4_LITERAL);
	   			       break;
			case '5' : dialog.setMapType(PacMapTypeValues._5_LITERAL);
	   			       break;
			case 'C' : dialog.setMapType(PacMapTypeValues._C_LITERAL);
	                   break;
			case 'F' : dialog.setMapType(PacMapTypeValues._F_LITERAL);
	                   break;
		}	 	 
 	}

	private static void transformDialogCobolType(String code, PacAbstractDialog dialog) 
	{
		// Reads only the first character and leaves the COBOL type unset for an unlisted
		// character. An empty string throws StringIndexOutOfBoundsException.
		switch (code.charAt(0))
		{
			case 'F' : dialog.setCobolType(PacCobolTypeValues._F_LITERAL);
			   		   break;
			case 'N' : dialog.setCobolType(PacCobolTypeValues._N_LITERAL);
		   			   break;
			case 'I' : dialog.setCobolType(PacCobolTypeValues._I_LITERAL);
	   			   	   break;
			case 'K' : dialog.setCobolType(PacCobolTypeValues._K_LITERAL);
	   				   break;
			case 'U' : dialog.setCobolType(PacCobolTypeValues._U_LITERAL);
	   			   	   break;						
			case 'O' : dialog.setCobolType(PacCobolTypeValues._O_LITERAL);
			  		   break;	
			case 'X' : dialog.setCobolType(PacCobolTypeValues._X_LITERAL);
	                   break;					   
			case 'Q' : dialog.setCobolType(PacCobolTypeValues._Q_LITERAL);
	                   break;
			case  '0' : dialog.setCobolType(PacCobolTypeValues._0_LITERAL);
	                   break;					
			case  '1' : dialog.setCobolType(PacCobolTypeValues._1_LITERAL);
	                   break;
			case '3' : dialog.setCobolType(PacCobolTypeValues._3_LITERAL);
			  break;					   
			case '4' : dialog.setCobolType(PacCobolTypeValues._4_LITERAL);
	                   break;
			case '5' : dialog.setCobolType(PacCobolTypeValues._5_LITERAL);
					  break;
			case '6' : dialog.setCobolType(PacCobolTypeValues._6_LITERAL);
	                  break;						
            case '8' : dialog.setCobolType(PacCobolTypeValues._8_LITERAL);
	                  break;
            case 'R' : dialog.setCobolType(PacCobolTypeValues._R_LITERAL);
	                  break;
		}
	}
	
	
	
	//transformEntity
	//    |__transformSegment
	//    |__transformDataElement
	//	  |__transformDataStructure
	//    |__transformLibrary 
	//	  |__transformProgram
	//	  |__transformReport  
	//	  |__transformBlock
	//	  |__transformDialog
	//	  |__transformText
	/**
	 * Transforms a VAP entity into the corresponding Pacbase model entity.
	 */
	public static RadicalEntity transformEntity(Entity entity, String logicalName,
			final CommonExportContext context, Library[] appLibrary)
	{
		// Stays null when the entity matches none of the listed kinds, so the method returns null
		// for such entities without raising an error.
		RadicalEntity radicalEntity = null;		
		try
		{
			if (entity instanceof AbstractSegment)
			{
				radicalEntity = transformSegment((AbstractSegment)entity, logicalName, context, appLibrary);	
			}
			else if (entity instanceof DataElement) 
			{
				radicalEntity = transformDataElement((DataElement)entity, logicalName, context, appLibrary);	
			}	
			else if (entity instanceof DataStructure) 
			{
				radicalEntity = transformDataStructure((DataStructure)entity, logicalName, context, appLibrary);
			} 
			else if (entity instanceof Library) 
			{
				radicalEntity = transformLibrary((Library)entity, logicalName, context);
			}
			else if (entity instanceof Program) 
			{
				radicalEntity = transformProgram((Program)entity, logicalName, context, appLibrary);
			}	
			else if (entity instanceof Report) 
			{
				radicalEntity = transformReport((Report)entity, logicalName, context, appLibrary);
			}	
			else if (entity instanceof BlockBase) 
			{
				radicalEntity = transformBlock((BlockBase)entity, logicalName, context, appLibrary);
			}	
			else if (entity instanceof AbstractOnLine) 
			{
				radicalEntity = transformDialog((AbstractOnLine)entity, logicalName, context, appLibrary);
			}	
			else if (entity instanceof Text) 
			{
				radicalEntity = transformText((Text)entity, logicalName, context, appLibrary);
			}	
		}
		catch (Exception e)
		{
			// Wraps a failure together with the entity so the message names its type and code.
			// There is one local class for all calls, so a wrapper thrown by a nested
			// transformEntity matches the test below and passes outward unchanged, still naming
			// the innermost entity.
			class CurrentEntityException extends ExceptionWrapper
			{
				private static final long serialVersionUID = 8690990222269094976L;
				Entity ent;
				public CurrentEntityException(Throwable t, Entity e)
				{
					super(t);
					ent = e;
				}
				@Override
				public String	getLocalizedMessage() 
				{
					// The message is the entity type, the code, three spaces, then the wrapped
					// throwable.
					return ent.getType()+": "+ent.getPacbaseCode() + "   " + realThrowable;
				}
			} ;
			
			// Cancellation, and errors already wrapped by a nested call, are rethrown as they are
			// so that each outer level does not wrap them again.
			if (e instanceof CancelException || e instanceof CurrentEntityException)	
			{
				Util.rethrow(e);
			}	
			else if(e instanceof ADWException)		
			{
				// An ADWException is logged first. Under a UI plugin, an error dialog is queued
				// and the whole export is cancelled with CancelException. Without a UI plugin, the
				// error is rethrown wrapped with this entity.
				Plugin plugin = context.getExportQuery().getPlugin();
				logError(plugin, "com.ibm.etools.pac.export.common", entity.getType()+": "+entity.getPacbaseCode(), e);
				if (plugin instanceof AbstractUIPlugin) {
					String message = MessageFormat.format(CommonExportWizardLabel.getString("_CONVERT_ERROR"),entity.getType()+": "+entity.getPacbaseCode());
					MultiStatus status = new MultiStatus("com.ibm.etools.pac.export.common", 0, message, null);
					status.add(new Status(IStatus.INFO, "com.ibm.etools.pac.export.common", 0, e.getMessage(), null));	
					handleErrors((AbstractUIPlugin) plugin, status);
					Util.rethrow(new CancelException("cancel"));			
					// Util.rethrow is an ordinary method call from the compiler's point of view,
					// so these returns are needed for the method to compile.
					return null;
				} 
				else 
				{
					Util.rethrow(new CurrentEntityException(e, entity));	
					return null;
				}
				
			}
			else // other errors such as npe
			{
				// Any other exception, such as NumberFormatException or NullPointerException, is
				// logged and the method returns null, so the export goes on without this entity.
				String message = MessageFormat.format(CommonExportWizardLabel.getString("_CONVERT_ERROR"),entity.getType()+": "+entity.getPacbaseCode());
				logError(context.getExportQuery().getPlugin(), "com.ibm.etools.pac.export.common", message, e);
				return null;
			}		
		} 

		return radicalEntity;
	}

	public static void logError(Plugin plugin, String pluginId, String errorMsg, Exception exception) 
	{
		// A null plugin disables logging, and the error is silently dropped.
		if(plugin == null ){
			return;
		}
		
		ILog log = plugin.getLog();
		// The exception message is appended after ": " only when it exists, and the exception
		// itself is always attached to the logged ERROR status.
		String msg = null;
		if(exception != null && exception.getMessage() != null){
			msg = errorMsg + ": " + exception.getMessage();
		}else{
			msg = errorMsg;
		}
		log.log(new Status(IStatus.ERROR, pluginId, 0, msg, exception));
	}
	
	
	private static void transformGCLines(DescriptionStoredObjectTalkingVector descSOTV, EList lines, Library[] appLibrary, Library srcAppli) 
	{
		// Keeps only Comment objects among the filtered lines. Each internal data pair gives line
		// type at index 0 and description at index 1 of a PacGLine. A null appLibrary, as passed
		// by transformLibrary, turns off library lowering.
		Enumeration element = PacbaseDomainModel.filterStoredObjectsEnum(
				descSOTV.elements(), srcAppli, 'C', true);

		while(element.hasMoreElements()) 
		{
			AbstractComment comment = (AbstractComment)element.nextElement();
			if(comment instanceof Comment) 
			{
				// keep the lowest storage library in appLibrary[0]
				if (appLibrary != null)
					if (comment.getStorageLibrary().isInferiorTo(appLibrary[0]))
						appLibrary[0] = comment.getStorageLibrary();
			
				String[] data = ((Comment)comment).getInternalData();
				if(data != null) 
				{
					PacGLine pacLine = PacbaseFactory.eINSTANCE.createPacGLine();
					
					pacLine.setLineType(data[0]);
					pacLine.setDescription(data[1]);
					
					lines.add(pacLine);
				}
			}
		}
	}

	private static void transformGOLines(DescriptionStoredObjectTalkingVector descSOTV, EList lines, Library[] appLibrary, Library srcAppli) {
		// Same shape as the GC transform, applied to OptionLine objects: every option line with
		// internal data becomes one PacGLine in filter order.
		Enumeration element = PacbaseDomainModel.filterStoredObjectsEnum(
				descSOTV.elements(), srcAppli, 'C', true);

		while(element.hasMoreElements())
		{
			Object option = element.nextElement();
			if(option instanceof OptionLine) 
			{
				OptionLine optionLine = (OptionLine)option;
				if (appLibrary != null)
					if (optionLine.getStorageLibrary().isInferiorTo(appLibrary[0]))
						appLibrary[0] = optionLine.getStorageLibrary();
			
				String[] data = optionLine.getInternalData();
				if(data != null) 
				{
					PacGLine pacLine = PacbaseFactory.eINSTANCE.createPacGLine();
					
					pacLine.setLineType(data[0]);
					pacLine.setDescription(data[1]);
					
					lines.add(pacLine);
				}
			}
		}
	}

		private static void transformGGLines(DescriptionStoredObjectTalkingVector descSOTV, EList lines, Library[] appLibrary, Library srcAppli) 
		{
			Enumeration element = PacbaseDomainModel.filterStoredObjectsEnum(
					descSOTV.elements(), srcAppli, 'C', true);

			while(element.hasMoreElements()) 
			{
				Object node = element.nextElement();
				if (node instanceof OrderSQLLine) 
				{
					OrderSQLLine orderSQL = (OrderSQLLine)node;
					if (appLibrary != null)
						if (orderSQL.getStorageLibrary().isInferiorTo(appLibrary[0]))
							appLibrary[0] = orderSQL.getStorageLibrary();
				
					String[] data = orderSQL.getInternalData();
					if(data != null) 
					{
						PacGLine pacLine = PacbaseFactory.eINSTANCE.createPacGLine();
					
						pacLine.setLineType(data[0]);
						pacLine.setDescription(data[1]);
					
						lines.add(pacLine);
					}
				}
				else if (node instanceof GenerationParameter) 
				{
					GenerationParameter parameter = (GenerationParameter)node;
					if (appLibrary != null)
						if (parameter.getStorageLibrary().isInferiorTo(appLibrary[0]))
							appLibrary[0] = parameter.getStorageLibrary();
				
					String[] data = parameter.getInternalData();
					if(data != null) 
					{
						PacGLine pacLine = PacbaseFactory.eINSTANCE.createPacGLine();
					
						pacLine.setLineType(data[0]);
						pacLine.setDescription(data[1]);
					
						lines.add(pacLine);
					}
				}
				else if (node instanceof GenerationElement
						&& !(node instanceof GenerationElementVirtual)
						&& !(node instanceof GenerationElementGuide)
						&& !(node instanceof GenerationElementFromGuide)
						&& !(node instanceof GenerationElementFromVirtual)) 
				{
					GenerationElement addLine = (GenerationElement)node;
					// Generation elements stored in a SpecialLibrary never lower the package
					// library, whereas the other node kinds do.
					if (!(addLine.getStorageLibrary() instanceof SpecialLibrary) && appLibrary != null) {
						if (addLine.getStorageLibrary().isInferiorTo(appLibrary[0])){							
							appLibrary[0] = addLine.getStorageLibrary();
						}
					}									
					String[] data = {String.valueOf(addLine.getGenerationType()), addLine.getContent(), String.valueOf(addLine.getId())};
					if(data != null) 
					{
						PacBlockBaseGenerationElement pacGenEle = PacbaseFactory.eINSTANCE.createPacBlockBaseGenerationElement();
						pacGenEle.setLineType(data[0]);
						pacGenEle.setDescription(data[1]);
						pacGenEle.setLineNumber(addLine.getNumeroLigne());
						pacGenEle.setSubLineNumber(0);
					
						lines.add(pacGenEle);
					}
				} else if (node instanceof GenerationElementFromGuide) {
					GenerationElementFromGuide addLine = (GenerationElementFromGuide) node;
					if (!(addLine.getStorageLibrary() instanceof SpecialLibrary) && appLibrary != null) {
						if (addLine.getStorageLibrary().isInferiorTo(appLibrary[0])) {
							appLibrary[0] = addLine.getStorageLibrary();
						}
					}
					String[] data = { String.valueOf(addLine.getGenerationType()), addLine.getContent() };
					if (data != null) {
						PacGenerationElementFromGuide pacGenEle = PacbaseFactory.eINSTANCE.createPacGenerationElementFromGuide();
						pacGenEle.setLineType(data[0]);
						pacGenEle.setDescription(data[1]);
						pacGenEle.setLineNumber(addLine.getNumeroLigne());
						pacGenEle.setSubLineNumber(0);

						lines.add(pacGenEle);
					}
				} else if (node instanceof GenerationElementFromVirtual) {
					GenerationElementFromVirtual addLine = (GenerationElementFromVirtual) node;
					if (!(addLine.getStorageLibrary() instanceof SpecialLibrary) && appLibrary != null) {
						if (addLine.getStorageLibrary().isInferiorTo(appLibrary[0])) {
							appLibrary[0] = addLine.getStorageLibrary();
						}
					}
					String[] data = { String.valueOf(addLine.getGenerationType()), addLine.getContent() };
					if (data != null) {
						PacGenerationElementFromVirtual pacGenEle = PacbaseFactory.eINSTANCE.createPacGenerationElementFromVirtual();
						pacGenEle.setLineType(data[0]);
						pacGenEle.setDescription(data[1]);
						pacGenEle.setLineNumber(addLine.getNumeroLigne());
						pacGenEle.setSubLineNumber(0);

						lines.add(pacGenEle);
					}
				}
					

				else if (node instanceof InputAidCall) 
				{
					InputAidCall call = (InputAidCall)node;
					InputAid inputAidReference = call.getInputAid();
					if (inputAidReference != null) 
					{
						if (appLibrary != null)
							if (call.getStorageLibrary().isInferiorTo(appLibrary[0]))
								appLibrary[0] = call.getStorageLibrary();
					
						int counter = 0;
						
						Enumeration dataElements = call.getPropertyDataElements().elements();
						while (dataElements.hasMoreElements()) 
						{
							DataElement dataElement = (DataElement)dataElements.nextElement();
							char generationOption = ' ';
							StringBuffer line = new StringBuffer();
							// label padded to 20 characters, followed by the value
							line.append(dataElement.getLabel());
							for(int i=dataElement.getLabel().length(); i<20; i++)
								line.append(" ");

							String value = call.getPropertyValue(dataElement.getCode()).toString();
							// The generation option is the one from the last description line that
							// matches: a variable line for this data element, or any constant
							// line, so a later constant line overrides an earlier variable line.
							Enumeration descriptionLines = inputAidReference.getDescriptionLines().elements();
							while (descriptionLines.hasMoreElements()) 
							{
								Object aDescription = descriptionLines.nextElement();
								if (aDescription instanceof VariableDescriptionLine) 
								{
									VariableDescriptionLine variablePia = (VariableDescriptionLine)aDescription;
									if (dataElement == variablePia.getDataElement())
										generationOption = variablePia.getGenerationOption();
								} 
								else if (aDescription instanceof ConstantDescriptionLine)
									generationOption = ((ConstantDescriptionLine)aDescription).getGenerationOption();
							}
							// A value starting with "$" is replaced by the symbolic value whose
							// parameter equals the rest of the value, ignoring case. Example:
							// "$SIZE" takes the value of parameter SIZE, and the last match wins.
							if (value.startsWith("$")) 
							{
								for (Iterator symbValIter = inputAidReference.getSymbolicValueLines().iterator();symbValIter.hasNext();) 
								{
									SymbolicValueLine symbVal = (SymbolicValueLine)symbValIter.next();
									if (value.substring(1).equalsIgnoreCase(symbVal.getSymbolicParameter())) 
									{
										value = symbVal.getSymbolicValue();
									}
								}	
							} 
							line.append(value);

							String lineType = " ";
							// The line type is "G" only for generation option G with a non-empty
							// value. Otherwise it is a blank.
							if (generationOption == 'G') 
							{
								if (value.length() > 0)
									lineType = "G";
							}
							
							String[] data = {lineType , line.toString()};
							if(data != null) 
							{
								PacBlockBaseGenerationElement pacGenEle = PacbaseFactory.eINSTANCE.createPacBlockBaseGenerationElement();
								
								pacGenEle.setLineType(data[0]);
								pacGenEle.setDescription(data[1]);
								pacGenEle.setLineNumber(call.getNumeroLigne());
								counter+=1;
								pacGenEle.setSubLineNumber(counter);

								lines.add(pacGenEle);
							}
						}
					}		
				}
			}
		}


    // Transforms the error message lines (GE lines) of a Pacbase entity
    private static void transformGELines(DescriptionStoredObjectTalkingVector abstractGErrorMessages, EList errorMessages, Library[] topLibrary, CommonExportContext context) {
        // Every filtered error line yields a PacGLine, even when its internal data is null, in
        // which case the line is added empty. Lines with data also get their text reference
        // resolved.
        Enumeration filtered = PacbaseDomainModel.filterStoredObjectsEnum(abstractGErrorMessages.elements(), context.getLibrary(), 'C', true);

        while (filtered.hasMoreElements()) {
            GELine abstractGELine = (GELine) filtered.nextElement();
            Library storageLibrary = abstractGELine.getStorageLibrary();
            // Unlike the G line helpers, this one also accepts a null library array without
            // lowering anything.
            if (topLibrary != null && storageLibrary.isInferiorTo(topLibrary[0]))
                topLibrary[0] = storageLibrary;
            String[] internalData = abstractGELine.getInternalData();
            PacGLine literal = PacbaseFactory.eINSTANCE.createPacGLine();
            if (internalData != null) {
                literal.setLineType(internalData[0]);
                literal.setDescription(internalData[1]);
                updateGELineTextCall(context, topLibrary, literal, context.getLibrary().getPDM());
            }
            errorMessages.add(literal);
        }
    }

    /**
     * Transforms a Pacbase DataElement into a MDE DataElement
     *
     * @param pacbaseDataElement a Pacbase DataElement
     * @param pacbaseKey         the key of the DataElement
     * @param context            context
     * @param topLibrary         the top library
     * @return new MDE DataElement
     */
    static public com.ibm.pdp.mdl.kernel.DataElement transformDataElement(DataElement pacbaseDataElement,
                                                                          String pacbaseKey, CommonExportContext context, Library[] topLibrary) {
        TransformedEntities alreadyTransformedEntities = context.getAlreadyTransformedEntities();
        // A pool entry is reused only when it holds an element. An entry with a null element falls
        // through and a new element is built.
        TransformedRadicalEntity transformedDataElement = alreadyTransformedEntities.searchDataElementTranformedRadicalEntity(pacbaseKey);
        if (transformedDataElement != null) {
            Library packageLibrary = transformedDataElement.getPackageLibrary();
            if (packageLibrary != null && packageLibrary.isInferiorTo(topLibrary[0])) {
                topLibrary[0] = packageLibrary;
            }
            com.ibm.pdp.mdl.kernel.DataElement radicalDataElement = (com.ibm.pdp.mdl.kernel.DataElement) transformedDataElement.getRadicalEntity();
            if (radicalDataElement != null) {
                return radicalDataElement;
            }
        }

        Library pacbaseLibrary = pacbaseDataElement.getStorageLibrary();
        // currentLibrary starts at the storage library and is lowered by the parent, the D lines,
        // the G lines and the common information, before being propagated to topLibrary at the
        // end.
        Library[] currentLibrary = new Library[]{pacbaseLibrary};
        com.ibm.pdp.mdl.kernel.DataElement radicalDataElement = KernelFactory.eINSTANCE.createDataElement();
        radicalDataElement.setLocation(context.getLocation().getName());
        radicalDataElement.setName(pacbaseKey);
        radicalDataElement.setLabel(pacbaseDataElement.getLabel());

        PacDataElement pacDataElement = PacbaseFactory.eINSTANCE.createPacDataElement();
        pacDataElement.setAlias(pacbaseKey);
        // The PacDataElement is stored as an extension of the kernel data element
        radicalDataElement.getExtensions().add(pacDataElement);

        // Add in the pool of transformed data elements
        transformedDataElement = new TransformedRadicalEntity(radicalDataElement, false);
        // The element is pooled right after its creation and before its parent is transformed, so
        // a parent chain that leads back to this code ends on the pooled instance.
        alreadyTransformedEntities.getDataElementList().add(transformedDataElement);

        DataElementDescription description = KernelFactory.eINSTANCE.createDataElementDescription();
        description.setName(pacbaseKey);
        description.setLabel(pacbaseDataElement.getLabel());
        radicalDataElement.setDataDescription(description);

        transformedDataElement.setPackageLibrary(currentLibrary[0]);
        // This package is provisional until the lines have lowered currentLibrary, and
        // transformCommunInformations sets it again.
        transformedDataElement.getRadicalEntity().setPackage(getPackageNameFromLibrary(currentLibrary[0]));

        RubriqueData specificPart = pacbaseDataElement.getInternalData();
        // Description
        PacDataElementDescription dataElementDescription = PacbaseFactory.eINSTANCE.createPacDataElementDescription();
        if (specificPart != null) {
            // format issu de la specific part
            String outPutFormat = specificPart.getPictua();
            // The output format is copied only when non-blank. Blank-when-zero is true only when
            // supic starts with 'Z', and any other non-blank value sets it false.
            if (outPutFormat != null && outPutFormat.trim().length() != 0) {
                dataElementDescription.setOutputFormat(outPutFormat);
            }
            // traitement du format des zeros
            String supic = specificPart.getSupic();
            if (supic != null && supic.trim().length() != 0) {
                dataElementDescription.setBlankWhenZero(supic.charAt(0) == 'Z');
            }
        }
        // Traitement de la partie description (parent ou typeNum)
        boolean immediateUseHasChangedOrLonelyDataElement = false;
        boolean immediateFormatHasChangedOrLonelyDataElement = false;
        // With a format, the internal picture and usage come from the source. Without one, the
        // usage is flagged for inheritance, which takes effect only when a parent exists below.
        if (pacbaseDataElement.getFormat() != null) {
            dataElementDescription.setInternalFormat(pacbaseDataElement.getInternalData().getPicti());
            Format pacbaseInternalFormat = pacbaseDataElement.getFormat();
            dataElementDescription.setInternalUsage(manageInternalUsage(pacbaseInternalFormat));
        } else {
            // le datElement n'a pas de format il est peut donc etre rattaché à son parent
            immediateUseHasChangedOrLonelyDataElement = true;
        }


        dataElementDescription.setType(pacbaseDataElement.getDataElementType() + ""); //$NON-NLS-1$


        // Gestion du parent s'il y en a un
        DataElement pacbaseDataElementParent = pacbaseDataElement.getParentDataElement(context.getLibrary());
        if (pacbaseDataElementParent != null) {
            // The parent is keyed by its code without special characters. A pooled parent is
            // reused and lowers currentLibrary, otherwise it is transformed as a dependent.
            String parentKey = context.getCodeWithoutSpecialCharacters(pacbaseDataElement.getParentDataElementCode());
            TransformedRadicalEntity radicalDataElementParent = alreadyTransformedEntities.searchDataElementTranformedRadicalEntity(parentKey);
            if (radicalDataElementParent != null) {
                Library packageLibrary = radicalDataElementParent.getPackageLibrary();
                if (packageLibrary != null && packageLibrary.isInferiorTo(currentLibrary[0])) {
                    currentLibrary[0] = packageLibrary;
                }
                com.ibm.pdp.mdl.kernel.DataElement radicalParent = (com.ibm.pdp.mdl.kernel.DataElement) radicalDataElementParent.getRadicalEntity();
                if (radicalParent != null) {
                    dataElementDescription.setParent(radicalParent);
                }
            } else {
                com.ibm.pdp.mdl.kernel.DataElement radicalParent = (com.ibm.pdp.mdl.kernel.DataElement) transformDependentEntity(pacbaseDataElementParent, parentKey, context, currentLibrary);
                dataElementDescription.setParent(radicalParent);
            }
        }


        if (dataElementDescription.getParent() != null) {
            // Compare with the first Pacbase description of the parent
            for (Object o : dataElementDescription.getParent().getDataDescription().getExtensions()) {
                if (o instanceof PacDataElementDescription) {
                    PacDataElementDescription parentDescription = (PacDataElementDescription) o;

                    if (parentDescription.getInternalUsage() == dataElementDescription.getInternalUsage()) {
                        immediateUseHasChangedOrLonelyDataElement = true;
                    }

                    if (parentDescription.getInternalFormat() != null && parentDescription.getInternalFormat().equals(dataElementDescription.getInternalFormat())) {
                        immediateFormatHasChangedOrLonelyDataElement = true;
                    }

                    break;
                }
            }
            if (immediateFormatHasChangedOrLonelyDataElement) {
                // self format inherited of parent => internal format empty
                dataElementDescription.setInternalFormat(""); //$NON-NLS-1$
            }

            if (immediateUseHasChangedOrLonelyDataElement) {
                // self format inherited of parent => internal usage inherited
                dataElementDescription.setInternalUsage(PacDataElementInternalUsageValues._INHERITED_LITERAL);
            }
        }

        if (specificPart != null) {
            // format saisie issu de la specific part
            String inputFormat = specificPart.getPicte();
            if (inputFormat != null && inputFormat.trim().length() != 0) {
                dataElementDescription.setInputFormat(inputFormat);
            }
        }
        radicalDataElement.getDataDescription().getExtensions().add(dataElementDescription);
        // The type is normalized from the finished Pac description, so this call has to follow
        // every format and usage update, including the input format just above.
        description.setType(PacTypeConverter.normalize(dataElementDescription));

        try {
            // complete() loads the D, G and error lines read below. Any failure is wrapped in
            // ADWException and handled by transformEntity.
            pacbaseDataElement.complete();
        } catch (Throwable throwable) {
            throw new ADWException(throwable);
        }


        // DLine : dictionnary lines
        Enumeration listeDLines = PacbaseDomainModel.filterStoredObjectsEnum(pacbaseDataElement.getDLines().elements(), context.getLibrary(), 'C', true);
        while (listeDLines.hasMoreElements()) {
            DLine pacbaseDLine = (DLine) listeDLines.nextElement();
            Library library = pacbaseDLine.getStorageLibrary();
            if (library.isInferiorTo(currentLibrary[0])) {
                currentLibrary[0] = library;
            }

            // Add a DLine in the radicalDLines
            PacDLine radicalDLine = PacbaseFactory.eINSTANCE.createPacDLine();
            // Each D line copies its type and action characters as strings, plus its value and
            // text, in filter order.
            radicalDLine.setLineType(String.valueOf(pacbaseDLine.getDLineType()));
            radicalDLine.setMore(String.valueOf(pacbaseDLine.getDLineAction()));
            radicalDLine.setAllowedValues(pacbaseDLine.getDLineValue());
            radicalDLine.setDescription(pacbaseDLine.getDLineText());

            // add in the radicalDLines list
            pacDataElement.getDLines().add(radicalDLine);
        }

        // GCLines
        transformGCLines(pacbaseDataElement.getAbstractComments(), pacDataElement.getGCLines(), currentLibrary, context.getLibrary());

        // GELines
        transformGELines(pacbaseDataElement.getErrorMessages(), pacDataElement.getGELines(), currentLibrary, context);

        transformCommunInformations(pacbaseDataElement, radicalDataElement, currentLibrary, context);

        transformedDataElement.setPackageLibrary(currentLibrary[0]);
        if (currentLibrary[0].isInferiorTo(topLibrary[0])) {
            topLibrary[0] = currentLibrary[0];
        }
        return radicalDataElement;
    }

    /**
     * Maps a Pacbase format to its internal usage value
     */
    private static PacDataElementInternalUsageValues manageInternalUsage(Format format) {
        if (format instanceof NumericFormat) {
            return getPacDataElementInternalUsageValues(((NumericFormat) format).getUsage());
        } else if (format instanceof AlphanumericFormat) {
            return PacDataElementInternalUsageValues._D_LITERAL;
        } else if (format instanceof DateFormat) {
            return PacDataElementInternalUsageValues._D_LITERAL;
        } else if (format instanceof UnicodeFormat) {
            UnicodeFormat unicodeFormat = (UnicodeFormat) format;
            if (unicodeFormat.isNumeric())
                return getPacDataElementInternalUsageValues(unicodeFormat.getNumericFormat().getUsage());
            else
                return PacDataElementInternalUsageValues._N_LITERAL;
        } else if (format instanceof LOBFormat) {
            String attribute = String.valueOf(((LOBFormat) format).getLOBType());
            if ("B".equals(attribute)) //$NON-NLS-1$
                return PacDataElementInternalUsageValues._1_LITERAL;
            else if ("C".equals(attribute))
                return PacDataElementInternalUsageValues._2_LITERAL;
            else if ("D".equals(attribute))
                return PacDataElementInternalUsageValues._3_LITERAL;
            else if ("E".equals(attribute))
                return PacDataElementInternalUsageValues._4_LITERAL;
            else if ("F".equals(attribute))
                return PacDataElementInternalUsageValues._5_LITERAL;
            else if ("G".equals(attribute))
                return PacDataElementInternalUsageValues._6_LITERAL;
            else if ("H".equals(attribute))
                return PacDataElementInternalUsageValues._7_LITERAL;
            else if ("I".equals(attribute))
                return PacDataElementInternalUsageValues._8_LITERAL;
            else
                return PacDataElementInternalUsageValues._9_LITERAL;
        } else {
            return PacDataElementInternalUsageValues._D_LITERAL;
        }

    }

    /**
     * Get internal usage as a Pacbase usage character
     */
    private static char getInternalUsage(Format format) {
        // Same mapping as manageInternalUsage but returns characters. An unrecognised format gives
        // the '£' marker instead of D, so callers can skip setting any usage.
        if (format instanceof NumericFormat) {
            return ((NumericFormat) format).getUsage();
        } else if (format instanceof AlphanumericFormat) {
            return 'D';
        } else if (format instanceof DateFormat) {
            return 'D';
        } else if (format instanceof UnicodeFormat) {
            UnicodeFormat unicodeFormat = (UnicodeFormat) format;
            if (unicodeFormat.isNumeric())
                return unicodeFormat.getNumericFormat().getUsage();
            else
                return 'N';
        } else if (format instanceof LOBFormat) {
            char attribute = ((LOBFormat) format).getLOBType();
            switch (attribute) {
                case 'B':
                    return '1';
                case 'C':
                    return '2';
                case 'D':
                    return '3';
                case 'E':
                    return '4';
                case 'F':
                    return '5';
                case 'G':
                    return '6';
                case 'H':
                    return '7';
                case 'I':
                    return '8';
                default:
                    return '9';
            }
        } else {
            return '\u00a3';
        }

    }

    /**
     * Transforms a Pacbase entity on which another one depends, or loads it
     * from its existing file when dependent entities are not exported
     *
     * @param pacbaseEntity a Pacbase entity
     * @param pacbaseKey    the key of the entity
     * @param context       context
     * @param topLibrary    the top library
     * @return new MDE radical entity
     */
    static public RadicalEntity transformDependentEntity(Entity pacbaseEntity, String pacbaseKey,
                                                         CommonExportContext context, Library[] topLibrary) {

        // First-dependent-only mode returns a bare, unpooled shell. The full transform runs when
        // dependents are exported, or for a data structure while all segments are being converted.
        // Otherwise the element is looked up in the pool or loaded from its file.
        if (context.isOnlyFirstDependent()) {
            // No needs to load more
            return createEmptyRadicalEntity(pacbaseEntity, context);
        } else if (context.isDependentEntitiesExport() || (pacbaseEntity instanceof DataStructure && context.isConvertAllSegments())) {
            // Create new radical entity

        } else {
            // Check if file exists
            String type = getResourceType(pacbaseEntity);

            TransformedEntities alreadyTransformedEntities = context.getAlreadyTransformedEntities();
            RadicalEntity transformedRadicalEntity = alreadyTransformedEntities.searchEntity(type, pacbaseKey, topLibrary);
            if (transformedRadicalEntity == null) {
                try {
                    IProject project = context.getProject();
                    if (project == null) {
                        // Without a context project, the project name is the location name, a dot,
                        // and the last part of the package. Example: location "LOC" with package
                        // "ROOT.APP" gives project "LOC.APP", which is opened if it exists.
                        String packageName = getPackageName(pacbaseEntity);
                        int indexPoint = packageName.lastIndexOf("."); //$NON-NLS-1$
                        String shortPackageName = indexPoint < 0 ? packageName : packageName.substring(indexPoint + 1);
                        String projectName = context.getLocation().getName() + "." + shortPackageName; //$NON-NLS-1$
                        project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
                        if (project.exists()) {
                            project.open(null);
                        }
                    }

                    // A loaded element is recorded in the pool with its source entity and
                    // returned. If it is pooled already, or if loading returns null, control falls
                    // through to transformEntity.
                    RadicalEntity radicalEntity = context.getExportQuery().load(project, getPackageName(pacbaseEntity), type, pacbaseKey);
                    if (radicalEntity != null) {
                        context.getAlreadyTransformedEntities().addRadicalEntityFromFile(radicalEntity, pacbaseEntity);
                        return radicalEntity;
                    }
                } catch (Exception e) {
                    Util.rethrow(e);
                }
            }
        }

        // Display the loading dependent entity
        if (getMonitor() != null) {
            // Cancellation is checked before every dependent transform. Each dependent adds one
            // unit of work and shows its code and label as the sub-task.
            if (getMonitor().isCanceled()) {
                throw new CancelException("");
            }

            if (pacbaseEntity != null) {
                String nameAndType = "'" + pacbaseEntity.getPacbaseCode() + " " + pacbaseEntity.getLabel() + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                String msg = CommonExportWizardLabel.getString(CommonExportWizardLabel._EXPORT_INSTANCE, new String[]{nameAndType});
                getMonitor().subTask(msg);
                getMonitor().worked(1);
            }

        }
        return transformEntity(pacbaseEntity, pacbaseKey, context, topLibrary);
    }

    /**
     * detect resource type to map with model transformation
     *
     * @param pacbaseEntity a Pacbase entity
     * @return the resource type, or an empty string when unknown
     */
    public static String getResourceType(Entity pacbaseEntity) {
        // The strings match the ID constants, but a macro gives "pacmacro" here, while the
        // PACElement mapping gives the program id. Texts, dialogs, screens and block bases give an
        // empty string.
        String type = "";
        if (pacbaseEntity instanceof DataElement) {
            type = "dataelement";
        } else if (pacbaseEntity instanceof DataStructure) {
            type = "dataunit";
        } else if (pacbaseEntity instanceof AbstractSegment) {
            type = "dataaggregate";
        } else if (pacbaseEntity instanceof Library) {
            type = "paclibrary";
        } else if (pacbaseEntity instanceof Program) {
            if (((Program) pacbaseEntity).isMacro() || ((Program) pacbaseEntity).getProgramClassification() == ' ') {
                type = "pacmacro";
            } else {
                type = "pacprogram";
            }
        } else if (pacbaseEntity instanceof Report) {
            type = "pacreport";
        }
        return type;
    }

    /**
     * Transforms a Pacbase DataStructure into a MDE DataUnit
     *
     * @param pacbaseDataStructure a Pacbase DataStructure
     * @param pacbaseKey           the key of the DataUnit
     * @param context              context
     * @param topLibrary           the top library
     * @return new MDE DataUnit
     */
    static public DataUnit transformDataStructure(DataStructure pacbaseDataStructure, String pacbaseKey,
                                                  CommonExportContext context, Library[] topLibrary) {
        TransformedEntities alreadyTransformedEntities = context.getAlreadyTransformedEntities();
        DataUnit radicalDataStructure = null;
        TransformedRadicalEntity transformedDataStructure = alreadyTransformedEntities.searchDataStructureTransformedRadicalEntity(pacbaseKey);
        // A pooled structure is returned directly only when it was built with all its segments. A
        // structure pooled without segments is reused below and has its segment calls added to the
        // same DataUnit.
        if (transformedDataStructure != null && transformedDataStructure.isConvertAllSegment()) {
            // Search the transformed data structure in the pool
            if (transformedDataStructure != null) {
                Library packageLibrary = transformedDataStructure.getPackageLibrary();
                if (packageLibrary != null && packageLibrary.isInferiorTo(topLibrary[0])) {
                    topLibrary[0] = packageLibrary;
                }
                radicalDataStructure = (DataUnit) transformedDataStructure.getRadicalEntity();
                if (radicalDataStructure != null) {
                    return radicalDataStructure;
                }
            }
        }
        Library pacbaseLibrary = pacbaseDataStructure.getStorageLibrary();
        Library[] currentLibrary = new Library[]{pacbaseLibrary};
        // Search in the pool
        PacDataUnit radicalDataUnit = null;


        // A pooled DataUnit is reused together with its PacDataUnit extension. Only a new one gets
        // name, label, alias, pool entry and provisional package below.
        radicalDataStructure = (transformedDataStructure == null) ? KernelFactory.eINSTANCE.createDataUnit() : (DataUnit) transformedDataStructure.getRadicalEntity();

        if (transformedDataStructure != null) {
            for (Iterator iter = ((DataUnit) transformedDataStructure.getRadicalEntity()).getExtensions().iterator(); iter.hasNext(); ) {
                Object object = iter.next();
                if (object instanceof PacDataUnit) {
                    radicalDataUnit = (PacDataUnit) object;
                    break;
                }
            }
        }


        if (transformedDataStructure == null) {
            radicalDataStructure.setLocation(context.getLocation().getName());
            radicalDataStructure.setName(pacbaseKey);
            radicalDataStructure.setLabel(pacbaseDataStructure.getLabel());

            radicalDataUnit = PacbaseFactory.eINSTANCE.createPacDataUnit();
            radicalDataUnit.setAlias(pacbaseKey);
            // The PacDataUnit is stored as an extension of the kernel data structure
            radicalDataStructure.getExtensions().add(radicalDataUnit);

            // Add in the pool of transformed radical entities
            transformedDataStructure = new TransformedRadicalEntity(radicalDataStructure, false);
            alreadyTransformedEntities.getDataStructureList().add(transformedDataStructure);

            transformedDataStructure.setPackageLibrary(currentLibrary[0]);
            transformedDataStructure.getRadicalEntity().setPackage(getPackageNameFromLibrary(currentLibrary[0]));
        }


        try {
            // complete() has to run before getSegments is read for the segment calls.
            pacbaseDataStructure.complete();
        } catch (Throwable throwable) {
            throw new ADWException(throwable);
        }

        if (context.isConvertAllSegments()) {
            // The pool entry is marked complete before its segments are transformed, so a segment
            // that refers back to this structure finds it and gets it back directly.
            transformedDataStructure.setConvertAllSegment(true);
            // Segments : add data calls
            Enumeration segments = PacbaseDomainModel.filterStoredObjectsEnum(pacbaseDataStructure.getSegments().elements(), context.getLibrary(), 'C');

            while (segments.hasMoreElements()) {
                // Get the child Pacbase segment
                AbstractSegment pacbaseSegment = (AbstractSegment) segments.nextElement();
                // Each segment is keyed by its four-character code stripped of special characters.
                // A pooled segment is reused, and a new one is transformed as a dependent before a
                // DataCall is added.
                String segmentKey = context.getCodeWithoutSpecialCharacters(pacbaseSegment.get4charsCode());

                TransformedRadicalEntity tansformedSegment = alreadyTransformedEntities.searchAbstractSegmentTransformedRadicalEntity(segmentKey);
                DataAggregate dataDefinition = null;
                if (tansformedSegment != null) {
                    Library packageLibrary = tansformedSegment.getPackageLibrary();
                    if (packageLibrary != null && packageLibrary.isInferiorTo(currentLibrary[0])) {
                        currentLibrary[0] = packageLibrary;
                    }
                    dataDefinition = (DataAggregate) tansformedSegment.getRadicalEntity();
                    if (dataDefinition != null && radicalDataStructure.getComponents().contains(dataDefinition)) {
                        // data definition already added
                        continue;
                    }
                } else {
                    dataDefinition = (DataAggregate) transformDependentEntity(pacbaseSegment, segmentKey, context, currentLibrary);
                }

                // Add in the radical data structure
                DataCall radicalCall = KernelFactory.eINSTANCE.createDataCall();
                radicalCall.setDataDefinition(dataDefinition);

                radicalDataStructure.getComponents().add(radicalCall);
            }
        }

        // GCLines
        transformGCLines(pacbaseDataStructure.getAbstractComments(), radicalDataUnit.getGCLines(), currentLibrary, context.getLibrary());


        transformCommunInformations(pacbaseDataStructure, radicalDataStructure, currentLibrary, context);


        transformedDataStructure.setPackageLibrary(currentLibrary[0]);
        if (currentLibrary[0].isInferiorTo(topLibrary[0])) {
            topLibrary[0] = currentLibrary[0];
        }

        return radicalDataStructure;
    }



	/**
	 * Traiter les segments et reconstruire les DataAggregates ainsi que les DataAggregateDescriptions associées.
	 * @param segment
	 * @param segmentName
	 * @param currentLocalContext
	 * @param calledEntities
	 * @return
	 */
	public static DataAggregate transformSegment(AbstractSegment segment, String segmentName, CommonExportContext currentLocalContext, Library[] calledEntities) {
		// Does not consult the pool. Every call builds and registers a new aggregate, so it relies
		// on callers that already looked the code up.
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
		// The aggregate is registered before complete() and before its composition lines, so a
		// segment that is referenced again while its own lines are being built finds this
		// instance.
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
			
			
			// The structure code and update code are stored as written. When they contain special
			// characters and the named data element resolves, that element is transformed under
			// the stripped code and the stripped code is stored instead.
			String datacode = monoStructureSegment.getStructureCodeDataElementCode();
			String savedCode = datacode;
			datacode = currentLocalContext.getCodeWithoutSpecialCharacters(datacode);
			pacDataAggregate.setStructureCode(savedCode);
			if (!savedCode.equals(datacode)) {
				DataElement entityD = monoStructureSegment.getStructureCodeDataElement(currentLocalContext.getLibrary());
				if (entityD != null) {
					// A fresh array holding the export library is passed, so these data elements
					// do not lower this segment's package library.
					transformDependentEntity(entityD, datacode, currentLocalContext, new Library[] {currentLocalContext.getLibrary()});
					pacDataAggregate.setStructureCode(datacode);
				}
			}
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
		if (segment instanceof Segment) {
			// Seuls les Segments ont des checks de présence...
			PacPresenceCheck presenceCheck = PacbaseFactory.eINSTANCE.createPacPresenceCheck();
			Segment _segment = (Segment) segment;
			// Each presence check character is looked up as "_" followed by the character in the
			// enum.
			presenceCheck.setInCreation(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInCreation()));
			presenceCheck.setInDeletion(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInDeletion()));
			presenceCheck.setInModification(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInModification()));
			presenceCheck.setInType4(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInType4()));
			presenceCheck.setInType5(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInType5()));
			presenceCheck.setInType6(PacPresenceCheckValues.get("_" + _segment.getPresenceCheck().getInType6()));
			pacDataAggregate.setPresenceCheck(presenceCheck);
			
			// Maintenant on essaie de vois si on arrive à identifier le porteur si il y en a un.
			SegmentData internalData = _segment.getInternalData();
			if (internalData != null) {
				if (internalData.getValst() != null) {
					// Trailing blanks are removed from the structure code value before it is
					// stored.
					pacDataAggregate.setStructureCodeValue(trimRight(internalData.getValst()));
				}
			}
		}
		
		// La valeur de TableSize
		pacDataAggregate.setTableSize(segment.getTableSize());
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
		// SegmentStructure builds the composition tree, and the children of its pseudo-root become
		// the top-level components of the description.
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
		
		// A pooled text lowers the caller's library and is returned unchanged.
		TransformedRadicalEntity transformedText = alreadyTransformedEntities.searchTextTransformedRadicalEntity(textName);
		if (transformedText != null) {
			// La transformée est retrouvée, il est donc déjà connu. Inutile de continuer.
			Library packageLibrary = transformedText.getPackageLibrary();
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
			// The text is pooled before its lines are read, so assignment lines that name another
			// text can recurse without rebuilding this one.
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
				// A new section starts each time the division code differs from the previous
				// line's code. Example: codes AA, AA, BB, AA give three sections, AA, BB and AA.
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
			// The first six characters, right-trimmed, name the text, and characters 6 and 7 give
			// the section when the field is at least eight long. Example: "TXT01 AB" gives text
			// "TXT01" and section "AB".
			String textuel = PifConverter.smartFixedSizeString(textField, 6);
			textuel = trimRight(textuel);
			
			// Prendre les deux charactères suivant
			String divisionCode = "";
			if (textField.length() >= 6+2) {
				divisionCode = textField.substring(6, 6+2);
			}
			
			String textuelWithoutSpecialCharacters = currentLocalContext.getCodeWithoutSpecialCharacters(textuel);
			PacText _text = null;
			if (textuel.equals(pacText.getName())) {
				// Ce cas de figure arrive dans le cas ou l'on se mord la queue.
				_text = pacText;
			} else {
				// Récupérer le texte cible de la ligne.
				_text = getPacText(textuel, textuelWithoutSpecialCharacters, calledEntities, currentLocalContext, textLine.getPDM(), true);
			}
			if (_text != null) {
				pacTextAssignmentLine.setReferencedText(_text);
				pacTextAssignmentLine.setSectionCode(divisionCode);
			} else {
				// An unresolved referenced text keeps the whole raw field as unknown text, and no
				// section code is set.
				pacTextAssignmentLine.setUnknownText(textField);
			}
			break;
		case 'E':
			PacTextAssignmentLine pacTextAssignmentLine_E = PacbaseFactory.eINSTANCE.createPacTextAssignmentLine();
			// Appelé en assignation ?
			pacTextLine = pacTextAssignmentLine_E;
			pacTextAssignmentLine_E.setLineType(PacTextLineTypeValues._E_LITERAL);
			// The raw field is stored first. transformTextLine_ replaces it only when at least one
			// token stays unresolved.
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
		default:
			PacTextLine pacSimpleTextLine = PacbaseFactory.eINSTANCE.createPacTextLine();
			pacSimpleTextLine.setLineText(textLine.getTextField());
			pacTextLine = pacSimpleTextLine;
			pacSimpleTextLine.setLineType(getTextLineType(textLine.getLineType()));
			break;
		}
		//  Doit-on récupérer une dépendance ?
		String de = textLine.getDataElementCode();
		// A data element code resolves to a data definition. When it does not resolve, it becomes
		// a local description named by the stripped code.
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


	private static void transformCDLines(Program program,
			PacStructuredLanguageEntity pacProgramOrElementList,
			CommonExportContext context, Library[] minPackageLibrary) {
		// Each CD line becomes a report or data structure CD line on the PacProgram, with its
		// common description filled from the line's characters.
		for (Enumeration enumCDLines = PacbaseDomainModel
				.filterStoredObjectsEnum(
						program.getCDLines().elements(),
						context.getLibrary(), 'C', true); enumCDLines
				.hasMoreElements();) {
			CDLine cdLine = (CDLine) enumCDLines.nextElement();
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
			commonDescription.setCobolRecordLevel(PacCobolRecordLevelValues
					.get("_" + cdLine.getCobolRecordLevel())); //$NON-NLS-1$
			commonDescription.setCodeInProgram(cdLine.getDataStructureName());
			commonDescription.setFormatType(PacFormatTypeValues.get("_" //$NON-NLS-1$
					+ cdLine.getFormatType()));

			// A blank or underscore description type gives NONE. A blank or underscore
			// organization leaves the organization unset.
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
			// For the organizations listed here the external name is tried as a block base, and
			// the name is replaced by its stripped form only when the block base is found.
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
					// A composition with no selections lists every report of that data structure
					// through the accessor. Each report becomes a call whose suffix is the report
					// code without its first two characters.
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
							// Example: report "AB1" gives the suffix "1".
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
								// A selected code names the report as data structure code plus
								// selected code, for example "AB" and "1" giving "AB1", and the
								// code in program becomes the suffix. A report that cannot be
								// found leaves the call without a report.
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
				// Levels are digit characters minus '0', so '3' gives 3. A blank level gives -16,
				// since a space is 32 and '0' is 48.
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
						if (alreadyTransformedDataStructurePackageLibrary
								.isInferiorTo(minPackageLibrary[0]))
							minPackageLibrary[0] = alreadyTransformedDataStructurePackageLibrary;
						dataStructure = (DataUnit) alreadyTransformedDataStructure
								.getRadicalEntity();
					} else {
						// An unpooled structure is fetched and transformed with
						// convert-all-segments forced on, so the segment calls below find its
						// segments. The previous setting is restored afterwards.
						DataStructure struct = getDataStructure(topCompositionCode, program.getPDM(), context.getLibrary());
						boolean convertAllSegments = context.isConvertAllSegments();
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
							// An argument list is skipped when there is no common part or when its
							// segment code is "**". Otherwise its arguments are concatenated into
							// the sort keys, and a later list overwrites an earlier one.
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
							// The code in program is stored only when it differs from the selected
							// code, ignoring case.
							if (!selection.getSelectedCode()
									.equalsIgnoreCase(
											selection.getCodeInProgram()))
								pacSegmentCall.setCodeInProgram(selection
										.getCodeInProgram());

							String topCompoCodeWithSpecialCharacters = topCompositionCode;
							String topSelectionCodeWithSpecialCharacters = selection.getSelectedCode();
							String partialSegmentCode = topCompoCodeWithSpecialCharacters + topSelectionCodeWithSpecialCharacters;

							String partialSegmentCodeWithoutSpecialCharacters = context.getCodeWithoutSpecialCharacters(partialSegmentCode);
							// The segment code is the structure code plus the selected code,
							// stripped. An unresolved segment adds no call.
							DataAggregate dataAggregate = getDataAggregate(partialSegmentCodeWithoutSpecialCharacters, partialSegmentCodeWithoutSpecialCharacters, minPackageLibrary, context, program.getPDM(), true);
							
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
			// Lowers resultContext with the line's own storage library, then builds the component
			// according to the line's class. Lines of any other class give null.
			resultContext[0] = compositionLine.getStorageLibrary();
		}
		
		// Data Element composition line
		if (compositionLine instanceof DataElementCompositionLine) {
			DataCall dataCall = KernelFactory.eINSTANCE.createDataCall();
			DataElementCompositionLine dataElementCompositionLine = (DataElementCompositionLine)compositionLine;
			// An unknown data element becomes a local description with the stripped code, the
			// label, the first PICTI found, and a usage unless getInternalUsage returned the '£'
			// marker.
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
				// A known data element is taken from the pool, which lowers resultContext, or else
				// transformed as a dependent.
				String key = exportContext.getCodeWithoutSpecialCharacters(dataElementCompositionLine.getDataElementCode());
				TransformedRadicalEntity transformedRadicalEntity = alreadyTransformedEntities.searchDataElementTranformedRadicalEntity(key);
				com.ibm.pdp.mdl.kernel.DataElement dataElement = null;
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
				// A segment from another structure is transformed first and then searched by its
				// raw code. A segment of the same structure is searched first and transformed only
				// when the search misses, and is then searched by the stripped key.
				if (!segmentCompositionLine.getAbstractSegmentCode().substring(0, 2).equals(structureCode)) {
					// The abstract segment is not located in the same structure than the parent structure : we have to build it before
					transformDependentEntity(segmentCompositionLine.getSegment(exportContext.getLibrary()), key, exportContext, resultContext);
					segment = alreadyTransformedEntities.searchAbstractSegment(segmentCompositionLine.getAbstractSegmentCode(), resultContext);
				} else {
					segment = alreadyTransformedEntities.searchAbstractSegment(segmentCompositionLine.getAbstractSegmentCode(), resultContext);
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
			// A group becomes an aggregate description named by its code, renamed to the stripped
			// code when the group has a data element, and that data element is made to exist in
			// the target model.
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
			// Group children are built recursively with the same redefine handling as the top
			// level.
			transformChildrenCompositionLines(childCompositionLines, segmentStructure, dataAggregateDescription, exportContext, resultContext);
			// update cardinalities
			updateDataComponentFromCompositionLine(dataCall, groupCompositionLine, resultContext, exportContext.getLibrary(), exportContext);

			return dataCall;
		}

		// Predefined composition line
		if (compositionLine instanceof PredefinedCompositionLine) {
			PredefinedCompositionLine predefinedCompositionLine = (PredefinedCompositionLine)compositionLine;
			// Only filler predefined lines produce a component, sized by the format's total
			// length. Other predefined types give null.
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
			// Walks from the last line to the first and inserts each result at index 0, so the
			// final order is the source order.
			GeneralCompositionLine childCompositionLine = (GeneralCompositionLine)childCompositionLines.elementAt(i);
			if (childCompositionLine instanceof DataElementCompositionLine) {
				// don't keep DataElementCompositionLine empty
				DataElementCompositionLine dataElementCompositionLine = (DataElementCompositionLine)childCompositionLine;
				// A data element line with a blank code is skipped. This test applies only to the
				// line that starts an entry, not to lines gathered into a union.
				if (dataElementCompositionLine.getDataElementCode().trim().length() == 0) {
					continue;
				}
			}
			// A redefining line that is not first is gathered into a union together with the lines
			// before it, up to and including the first line that is not itself redefining.
			// Example: A, B(r), C(r) gives one union [A, B, C] with cardinality 1..1.
			if (childCompositionLine.isRedefined() && i > 0) {
				// get all redefined composition lines
				DataCall dataCall = KernelFactory.eINSTANCE.createDataCall();
				dataCall.setMinimumCardinality(1);
				dataCall.setMaximumCardinality(1);
				DataUnionDescription dataUnionDescription = KernelFactory.eINSTANCE.createDataUnionDescription();
				dataCall.setDataDescription(dataUnionDescription);
				DataComponent union = transformCompositionLine(childCompositionLine,segmentStructure,exportContext,resultContext);
				dataUnionDescription.getRedefines().add(0, union);
				i--;
				for (;i >= 0;i--) {
					GeneralCompositionLine redefinedCompositionLine = (GeneralCompositionLine)childCompositionLines.elementAt(i);
					union = transformCompositionLine(redefinedCompositionLine,segmentStructure,exportContext,resultContext);
					dataUnionDescription.getRedefines().add(0, union);
					if (!redefinedCompositionLine.isRedefined()) {
						break;
					}
				}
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
		// Each XP documentation line becomes one macro comment holding its zopar text. A null
		// resultContext leaves the library untouched.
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
		// A pooled program or macro only lowers resultContext and is returned.
		TransformedRadicalEntity transformedRadicalEntity = alreadyTransformedEntities.searchProgramTransformedRadicalEntity(code);
		if (transformedRadicalEntity == null) {
			PacStructuredLanguageEntity pacProgram;
			// create program or macro
			boolean isMacro = program.isMacro();
			if (program.getProgramClassification() == ' ') {
				isMacro = true; // default
			}
			if (isMacro) {
				pacProgram = PacbaseFactory.eINSTANCE.createPacMacro();
			} else {
				pacProgram = PacbaseFactory.eINSTANCE.createPacProgram();
				String programID = program.getGeneratedProgramCode();
				// A generated program code equal to the source code is replaced by the local code,
				// so the default program id follows the name the program receives in the target
				// model.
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
			transformedRadicalEntity = new TransformedRadicalEntity((RadicalEntity)pacProgram, false);
			// The program is pooled before its generation parameter and complete(), so a CP line
			// that calls this code, directly or through other macros, gets this instance back.
			alreadyTransformedEntities.getProgramList().add(transformedRadicalEntity);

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
				// complete() receives the descriptions minus "titlesList" and has to run before
				// the CD, CP, GO, W and GC lines are read.
				program.complete(parameters);
			}
			catch (Throwable e) {
				throw new ADWException(e);
			}
			// transform local elements
			if (pacProgram instanceof PacProgram) {
				// Only programs get CD, CP and GO lines. Macros get their XP comment lines
				// instead, and both kinds then get W and GC lines.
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
			// Each visible CP line becomes a PacCPLine pointing at its macro, which is taken from
			// the pool or transformed, followed by its parameters in order.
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
			// A CP line with no internal data, or whose first two values are blank, is treated as
			// a utility call, and only its first ten parameters are kept.
			boolean macroUtility = datas == null || (datas[0].trim().length() == 0 && datas[1].trim().length() == 0);
			int index = 0;
			boolean cancelXREF = false;
			for (Iterator iter = cpl.getParams().iterator(); iter.hasNext();) {
				MacroParameter parameter = (MacroParameter) iter.next();
				PacMacroParameter pacMacroParameter = PacbaseFactory.eINSTANCE.createPacMacroParameter();
				pacMacroParameter.setId(MacroParameter.getParameterString(index));
				String value = parameter.getValue();
				String encodedValue = exportContext.getCodeWithoutSpecialCharacters(value);
				// Cross-reference parameters get a prefix before their stripped value: E= for an
				// element, S= for a segment, D= for a structure. Example: element "NOM" gives
				// "E=NOM".
				if (parameter.getCrossRefType() == MacroParameter.XREF_ELEMENT) {
					value = "E="+encodedValue;
				} else if (parameter.getCrossRefType() == MacroParameter.XREF_SEGMENT) {
					value = "S="+encodedValue;
				} else if (parameter.getCrossRefType() == MacroParameter.XREF_STRUCTURE) {
					value = "D="+encodedValue;
				}
				// The flag turns on as soon as any parameter value is non-empty after prefixing,
				// and it triggers the scan of the macro's W lines below.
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
			// Only programs and dialogs receive CP lines. For any other target entity the line is
			// built but not attached.
			if (transformedStructuredLanguageEntity instanceof PacProgram) {
				((PacProgram)transformedStructuredLanguageEntity).getCPLines().add(pacCPL);
			} else if (transformedStructuredLanguageEntity instanceof PacAbstractDialog) {
				((PacAbstractDialog)transformedStructuredLanguageEntity).getCPLines().add(pacCPL);
			}
			if(cancelXREF){
				// The macro's W lines are read in the context of this CP line. I, E and S lines
				// make their data element exist in the target model, and F lines make their data
				// structure exist with all its segments.
				Enumeration srcFiltEnum = StructuredLanguageEntity.filterStructuredLanguageLineInterface(
					macro, macro.getWLines().vector(), exportContext.getLibrary(), 'C').elements();
				while(srcFiltEnum.hasMoreElements()){
					WLine wLine = (WLine) srcFiltEnum.nextElement();
					char type = wLine.getDeclarationType();
					switch(type){
						case 'I' :
						case 'E' :
						case 'S' :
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








	/**
	 * Convert a <code>Library</code> ADW model entity to a PAC entity
	 * @param library - input : library entity to be transformed
	 * @param packageName - input : package name defined for the library
	 * @param context - context of the export
	 * @return the pac Library corresponding to the ADW Library, or null if the library was already transformed
	 */
	static PacLibrary transformLibrary(Library library, String packageName, CommonExportContext context) {
		TransformedEntities transformedEntities = context.getAlreadyTransformedEntities();
		// Returns null, not the pooled instance, when a library with this raw code is already
		// pooled, so callers must handle null.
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
		// COBOL formatting is true only when the internal cofor value equals "Y".
		pacLibrary.setCobolFormatting("Y".equals(library.getInternalData().getCofor()));

		// Only C and D are mapped, and other generated languages leave the value unset.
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
		// The library is pooled before its common information, because transformCommunInformations
		// looks up this library and its parents in the pool.
		transformedEntities.getLibraryList().add(new TransformedRadicalEntity(pacLibrary, false));
		transformCommunInformations(library, pacLibrary, libraries, context);
		try {
			library.complete();
		} catch (Throwable e) {
			throw new ADWException(e);
		}
		// A null library array is passed, so these lines lower nothing, and the library itself is
		// the filter library.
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
		// A pooled report lowers the caller's library and is returned.
		TransformedRadicalEntity transformedEntity = transformedEntities.searchReportTransformedRadicalEntity(reportName);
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
			// complete() has to run before the category data, labels, targets and categories are
			// read.
			report.complete();
		} catch (Throwable e) {
			throw new ADWException(e);
		}

		Library[] storageLibraries = new Library[] { report.getStorageLibrary()};

		Vector data = report.getInternalCategoriesDatas();

		// General parameters are the viewable category records with a blank category code. When
		// none is viewable, these report settings stay unset.
		ArrayList viewablesListPartCat = getViewableEditionParameterCategoryData(data, context.getLibrary(), storageLibraries, null);

		if (null != viewablesListPartCat) {
			if (0 != viewablesListPartCat.size()) {
				CategorieEtatData part = (CategorieEtatData) viewablesListPartCat.get(0);
				// Only a first record with line number 0 gives the line length, page size, table
				// size, write option and section priority. The line length is parsed from carac
				// and throws NumberFormatException if it is not numeric.
				if (part.getNulig() == 0) {
					pacReport.setLineLength(Integer.parseInt((part.getCarac().trim())));
					pacReport.setLinesPerPage(part.getLimax());
					// The table size is perff followed by perfs, trimmed, and it is set only when
					// something remains.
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
				// Comments from all records are joined with single spaces. Non-blank conditions
				// are joined with CRLF, for example "A>1" and "B<2" giving "A>1\r\nB<2".
				for (int i = 0; i < viewablesListPartCat.size(); i++) {
					CategorieEtatData Limittabledata = (CategorieEtatData) viewablesListPartCat.get(i);
					if (Limittabledata.isBlanc3Present()) {
						if (part_globalComment.length() != 0) {
							part_globalComment.append(' ');
						}
						part_globalComment.append(Limittabledata.getBlanc3());
					}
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
				pacReport.setEditionComment(part_globalComment.toString());
				pacReport.setEditionCondition(part_globalCondition.toString());
			}
		}
		pacReport.setLocation(context.getLocation().getName());
		pacReport.setName(reportName);
		pacReport.setLabel(report.getLabel());

		transformedEntity = new TransformedRadicalEntity(pacReport, false);
		// The report is pooled after complete() but before its labels, targets and categories,
		// which can pull in other reports through foreign totals.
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
			// A label id of -1 is stored as 0.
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

			// The repetition is parsed after trimming, and a non-numeric value is ignored without
			// an error.
			String repetitions = edCategory.getRepetitions();
			if (repetitions != null) {
				repetitions = repetitions.trim();
				if (repetitions.length() != 0) {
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
				// Digits 0 to 9 mark a foreign total structure. A blank, '*' or 'T' does not, and
				// other characters leave the totalisation type null.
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
				// Labels and structures are matched by id among the L lines and CE lines already
				// built. An id with no match leaves the link unset.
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
						// The first character of the foreign total structure is appended to the
						// report's first two characters to name another report. Example: report
						// "AB1" with foreign total "C…" gives report "ABC", which is transformed.
						String directCode = foreignTotalStructure.substring(0, 1);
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
							if (!pacCode.equals(code)) {
								// Replace the direct structure by the transformed pacCode
								String transformedDirectCode = context.getCodeWithoutSpecialCharacters(directCode);
								// When stripping changes that first character, it is replaced by
								// its stripped form and the rest of the foreign total text is
								// kept.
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
		// Sorts by line number and then by library position. Entries other than "E" are dropped.
		// Walking backwards, the last entry of each line number whose library lies on the chain
		// from originLibrary to the root is kept, and the kept entries are returned in ascending
		// order.
		Object[] listPartCat = data.toArray();
		LibraryComparator libraryComparator = new LibraryComparator();
		libraryComparator.setInterLibrary(originLibrary.getInterLibrary());
		libraryComparator.setLibraryMap(new HashMap());
		libraryComparator.setComparator(new CommentaireDialogueEcranDataComparator());
		sort(listPartCat, libraryComparator);
		int sz = data.size();
		for (int i = 0; i < sz; i++) {
			if (!"E".equals(((CommentaireDialogueEcranData) listPartCat[i]).getLgdoc())) { //$NON-NLS-1$
				listPartCat[i] = null;
			}
		}
		Library newLibrary = originLibrary;
		ArrayList listData = new ArrayList();
		int lastId = Integer.MAX_VALUE;
		for (int i = sz -1; i >= 0; i--) {
			CommentaireDialogueEcranData commentaireDialogueEcranData = (CommentaireDialogueEcranData) listPartCat[i];
			// lastId changes only when an entry is kept, so an entry whose library is off the
			// chain lets an earlier entry with the same line number be considered.
			if (commentaireDialogueEcranData != null && commentaireDialogueEcranData.getNulig() != lastId) {
				Library currentLibrary = newLibrary;
				InterLibrary interLibrary = currentLibrary.getInterLibrary();
				while (currentLibrary != interLibrary) {
					String libraryCode = currentLibrary.getCode();
					if (commentaireDialogueEcranData.getBiblw().equals(libraryCode)) {
						if (currentLibrary.isInferiorTo(libraries[0])) {
							libraries[0] = currentLibrary;
						}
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
		// Bubble sort in place, stable and quadratic. Arrays of zero or one element return at
		// once, and each pass shrinks the unsorted range by one.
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



	
	/**
	 * Keeps the records whose category code is blank when parameterCode is null, or equal to
	 * parameterCode otherwise. No match gives null rather than an empty list, and the rest follows
	 * the same keep-one-per-line-number rule as the documentation lines.
	 */
	private static ArrayList<CategorieEtatData> getViewableEditionParameterCategoryData(Vector<?> v, Library reference, Library[] biblios, String parameterCode) {
		Object[] tab = v.toArray();
		LibraryComparator comparator = new LibraryComparator();
		comparator.setInterLibrary(reference.getInterLibrary());
		comparator.setLibraryMap(new HashMap<>());
		comparator.setComparator(new CategorieEtatDataComparator());
		sort(tab, comparator);
		int nbData = v.size();
		ArrayList<CategorieEtatData> list = new ArrayList<CategorieEtatData>();
		if (parameterCode==null) {
			for (int i=0; i<nbData; i++) {
				CategorieEtatData categ = (CategorieEtatData) tab[i];
				if (categ.getCateg().trim().length()==0) {
					list.add(categ);
				}
			}
		} else {
			for (int i=0; i<nbData; i++) {
				CategorieEtatData categ = (CategorieEtatData) tab[i];
				if (categ.getCateg().equals(parameterCode)) {
					list.add(categ);
				}
			}
		}
		nbData = list.size();
		if (nbData == 0) return null;
		Library lib = reference;
		ArrayList<CategorieEtatData> ret = new ArrayList<CategorieEtatData>();
		int previousCodeLevel = Integer.MAX_VALUE;
		for (int i=nbData-1; i>=0; i--) {
			CategorieEtatData categ = (CategorieEtatData) list.get(i);
			if (categ.getNulig()!=previousCodeLevel) {
				InterLibrary interLib = lib.getInterLibrary();
				Library l = lib;
				while (l!=interLib) {
					String libCode = l.getCode();
					if (categ.getBiblio().equals(libCode)) {
						if (l.isInferiorTo(biblios[0])) biblios[0] = l;
						ret.add(0, categ);
						previousCodeLevel = categ.getNulig();
						break;
					}
					l = (Library) l.getParentLibrary();
				}
			}
		}
		return ret;
	}
	
	private static void transformReportTarget(PacReport pacReport, Enumeration en, CommonExportContext context, Library[] biblios, boolean spool) {
		// Consecutive targets with the same structure id share one structure. When the id changes,
		// the previous structure goes to the CE lines and a new plain PacStructure starts, even
		// when spool is set.
		PacStructure pacStructure = null;
		while (en.hasMoreElements()) {
			Target target = (Target) en.nextElement();
			Library newBiblio = target.getStorageLibrary();
			if (newBiblio.isInferiorTo(biblios[0])) biblios[0]=newBiblio;
			if (pacStructure==null) {
				if (spool) pacStructure = PacbaseFactory.eINSTANCE.createPacSpoolStructure();
				else pacStructure = PacbaseFactory.eINSTANCE.createPacStructure();
				pacStructure.setStructureID(target.getStructureId());
				
			} else {
				if (pacStructure.getStructureID()!=target.getStructureId()) {
					pacReport.getCELines().add(pacStructure);
					pacStructure = PacbaseFactory.eINSTANCE.createPacStructure();
					pacStructure.setStructureID(target.getStructureId());
				}
			}
				
			PacTarget pacTarget = PacbaseFactory.eINSTANCE.createPacTarget();
			pacTarget.setColumn(target.getPosColumn());
			// A known target data element is transformed under its stripped code. An unknown one
			// becomes a local description whose three formats all take pictus followed by pictuc
			// from the first internal record.
			DataElement topProgrammerDataElement = target.getTargetDataElement(context.getLibrary());
			if (topProgrammerDataElement != null) {
				String name = context.getCodeWithoutSpecialCharacters(topProgrammerDataElement.getCode());
				RadicalEntity pacDataElement = transformDependentEntity(topProgrammerDataElement, name, context, biblios);
				pacTarget.setDataDefinition((com.ibm.pdp.mdl.kernel.DataElement) pacDataElement);
			} else {
				DataElementDescription dataDescription = KernelFactory.eINSTANCE.createDataElementDescription();
				dataDescription.setName(target.getTargetDataElementCode());
				pacTarget.setDataDescription(dataDescription);
				
				PacDataElementDescription pde = PacbaseFactory.eINSTANCE.createPacDataElementDescription();
				dataDescription.getExtensions().add(pde);
				if (target.getInternalDatas().elements().hasMoreElements()) {
					StructureEtatData internal = (StructureEtatData) target.getInternalDatas().elements().nextElement();
					String desc = internal.getPictus() + internal.getPictuc();
					pde.setInternalFormat(desc);
					pde.setInputFormat(desc);
					pde.setOutputFormat(desc);
				}
			}
			
			Vector internalDatas = target.getInternalDatas();
			Enumeration internalEnum = internalDatas.elements();
			String previousSource = null;
			while (internalEnum.hasMoreElements()) {
				StructureEtatData internalData = (StructureEtatData) internalEnum.nextElement();
				PacSourceLine pacSourceLine = PacbaseFactory.eINSTANCE.createPacSourceLine();
				pacSourceLine.setContinued(internalData.getSucon().trim());
				pacSourceLine.setOperation(internalData.getOpera().trim());
				pacSourceLine.setWsPrefix(internalData.getRusouw().trim());
				// The source is rusouf and rusoue padded to 2 characters each, rusour padded to 6
				// and rusoui to 3, which makes 13 characters before trimming.
				StringBuffer source = new StringBuffer(10);
				String rusouf = internalData.getRusouf();
				source.append(PacbaseTypesConverter.StringToPaddedString(rusouf, 2));
				source.append(PacbaseTypesConverter.StringToPaddedString(internalData.getRusoue(), 2));
				String rusour = trimRight(internalData.getRusour());
				source.append(PacbaseTypesConverter.StringToPaddedString(internalData.getRusour(), 6));
				source.append(PacbaseTypesConverter.StringToPaddedString(internalData.getRusoui(), 3));
				pacSourceLine.setSource(source.toString().trim());
				// A source whose rusouf does not start with a quote names a data element. When its
				// stripped name differs and the element resolves, the source is rebuilt with the
				// stripped name.
				if (rusouf!=null && rusouf.length()>0 && rusouf.charAt(0)!='\'') {
					String name = context.getCodeWithoutSpecialCharacters(rusour);
					com.ibm.pdp.mdl.kernel.DataElement pacDataElement = null;
					pacDataElement = getDataElement(rusour, name, biblios, context, target.getPDM(), true);
					if (!name.equals(rusour) && pacDataElement!=null) {
						source = new StringBuffer(10);
						source.append(PacbaseTypesConverter.StringToPaddedString(rusouf, 2));
						source.append(PacbaseTypesConverter.StringToPaddedString(internalData.getRusoue(), 2));
						source.append(PacbaseTypesConverter.StringToPaddedString(name, 6));
						source.append(PacbaseTypesConverter.StringToPaddedString(internalData.getRusoui(), 3));
						pacSourceLine.setSource(source.toString().trim());
					}
				}
				String condition = internalData.getCondie().trim();
				pacSourceLine.setCondition(condition);
				// The data element code in the condition is looked up without throwing. When the
				// code has special characters, it is replaced in the text whether or not the
				// lookup succeeded.
				String initialDataElementCode = getDataElementCodeForWLineDescription(condition);
				if (initialDataElementCode != null) {
					String name = context.getCodeWithoutSpecialCharacters(initialDataElementCode);
					com.ibm.pdp.mdl.kernel.DataElement pacDataElement = null;
					pacDataElement = getDataElement(initialDataElementCode, name, biblios, context, target.getPDM(), false);
					if (!name.equals(initialDataElementCode)) {
						StringBuilder newCondition = new StringBuilder();
						int ind = condition.indexOf(initialDataElementCode);
						newCondition.append(condition.substring(0,ind));
						newCondition.append(name);
						newCondition.append(condition.substring(ind+initialDataElementCode.length()));
						pacSourceLine.setCondition(newCondition.toString());
					}
				}
				pacTarget.getSourceLines().add(pacSourceLine);
			}
			pacStructure.getTargets().add(pacTarget);
		}
		// The last open structure is attached after the loop: as the spool structure when spool is
		// set, otherwise to the CE lines.
		if (pacStructure != null) {
			if (spool) pacReport.setSpoolStructure((PacSpoolStructure) pacStructure);
			else pacReport.getCELines().add(pacStructure);
		}
	}	
	
	private static void transformWLines(StructuredLanguageEntity inputEntity, RadicalEntity outputEntity, CommonExportContext context, Library[] biblios) {
		// A B line only records its block base and position. The next F line takes that block base
		// and cancels the record. I, E and S lines become data element lines. A B line with no F
		// line after it is inserted at its recorded position at the end.
		Enumeration en = PacbaseDomainModel.filterStoredObjectsEnum(inputEntity.getWLines().elements(), context.getLibrary(), 'C', true);
		TransformedEntities entitiesMap = context.getAlreadyTransformedEntities();
		PacWLineF pacWlineF = null;
		int position = -1;
		while (en.hasMoreElements()) {
			WLine wLine = (WLine) en.nextElement();
			
			Library wLineBiblio = wLine.getStorageLibrary();
			if (wLineBiblio.isInferiorTo(biblios[0])) {
				biblios[0] = wLineBiblio;
			}
			
			if ((Object) wLine instanceof WLineB) {
				WLineB wLineB = (WLineB) (Object) wLine;
				String initialBlockBaseCode = wLineB.getBlocCode();
				String blockBaseCode = context.getCodeWithoutSpecialCharacters(initialBlockBaseCode);
				PacBlockBase pacBlockBase = null;
				pacBlockBase = (PacBlockBase)transformDependentEntity(PacbaseDomainModel.getViewableEntity(initialBlockBaseCode, inputEntity.getPif().getBlockBaseAccessor().getEntities().elements(), context.getLibrary()), blockBaseCode, context, biblios);
				pacWlineF = PacbaseFactory.eINSTANCE.createPacWLineF();
				pacWlineF.setCobolPosition(wLine.getLineBegining());
				pacWlineF.setLineNumber(wLine.getLineNumber());
				pacWlineF.setPacBlockBase(pacBlockBase);
				
				if (outputEntity instanceof PacStructuredLanguageEntity) {
					// The position is the current W line count, so the B line is later placed
					// where it appeared among the lines already output.
					position = ((PacStructuredLanguageEntity)outputEntity).getWLines().size();
				}
				if (outputEntity instanceof PacAbstractDialog) {
					position = ((PacAbstractDialog)outputEntity).getWLines().size();
				}
				
			} else if ((Object) wLine instanceof WLineF) {
				transformWLineF(inputEntity, outputEntity, context, biblios, entitiesMap, wLine, pacWlineF);
				position = -1;
				pacWlineF = null;
			} else if ((wLine.getDeclarationType() == 'I') || (wLine.getDeclarationType() == 'E') || (wLine.getDeclarationType() == 'S')) {
				String wLineCode = wLine.getDescriptionString();
				PacWLineDataElement pacWLineDataElement = null;
				if (wLineCode!=null && wLineCode.length()!=0) {
					pacWLineDataElement = PacbaseFactory.eINSTANCE.createPacWLineDataElement();
					pacWLineDataElement.setLineNumber(wLine.getLineNumber());
					pacWLineDataElement.setCobolPosition(wLine.getLineBegining());
					switch (wLine.getDeclarationType()) {
					case 'I':
						pacWLineDataElement.setType(PacWLineTypeValues._I_LITERAL);
						break;
					case 'E':
						pacWLineDataElement.setType(PacWLineTypeValues._E_LITERAL);
						break;
					case 'S':
						pacWLineDataElement.setType(PacWLineTypeValues._S_LITERAL);
						break;	
					}
					pacWLineDataElement.setOccurs(wLine.getTabSize());
					// The data element code is extracted with the hyphen rule and stripped. When
					// that code resolves, the line text is split around it into text before and
					// text after.
					String initialWLineCode = getDataElementCodeForWLineDescription(wLineCode);
					String transformedWLineCode = context.getCodeWithoutSpecialCharacters(initialWLineCode);
					PacbaseDomainModel pdm = wLine.getPDM();
					if (transformedWLineCode != null) {
						com.ibm.pdp.mdl.kernel.DataElement pacDataElement = getDataElement(initialWLineCode, transformedWLineCode, biblios, context, pdm, true);
						if (pacDataElement != null) {
							pacWLineDataElement.setDataElement(pacDataElement);
							// The code is upper-case, so the search runs on upper-cased text.
							// Example: "05 w-cl-nom pic x." gives code "NOM", text before "05
							// w-cl-" and text after " pic x.".
							int index = wLineCode.toUpperCase().indexOf(initialWLineCode);
							pacWLineDataElement.setTextAfter(wLineCode.substring(index+initialWLineCode.length()));
							pacWLineDataElement.setTextBefore(wLineCode.substring(0,index));
							if (outputEntity instanceof PacStructuredLanguageEntity) {
								((PacStructuredLanguageEntity)outputEntity).getWLines().add(pacWLineDataElement);
							}
							if (outputEntity instanceof PacAbstractDialog) {
								((PacAbstractDialog)outputEntity).getWLines().add(pacWLineDataElement);
							}
							continue;
						}
					}

					// An unresolved code keeps the whole description as a native call.
					pacWLineDataElement.setNativeCall(wLineCode);
					if (outputEntity instanceof PacStructuredLanguageEntity) {
						((PacStructuredLanguageEntity)outputEntity).getWLines().add(pacWLineDataElement);
					}
					if (outputEntity instanceof PacAbstractDialog) {
						((PacAbstractDialog)outputEntity).getWLines().add(pacWLineDataElement);
					}
				}
			}
		}
		if (position!=-1) {
			if (outputEntity instanceof PacStructuredLanguageEntity) {
				((PacStructuredLanguageEntity)outputEntity).getWLines().add(position, pacWlineF);
			}
			if (outputEntity instanceof PacAbstractDialog) {
				((PacAbstractDialog)outputEntity).getWLines().add(position, pacWlineF);
			}
		}
	}
	
	private static PacBlockBase getPacBlockBase(String initialEntityCode,String entityCode, Library[] biblios, CommonExportContext context, PacbaseDomainModel pdm, boolean throwExceptionIfNotFound) {
		// The pool is searched by the stripped code and the repository by the original code. A
		// lookup failure is rethrown only when the flag is set, and null means the block base was
		// not found.
		PacBlockBase pacEntity = context.getAlreadyTransformedEntities().searchBlockBase(entityCode, biblios);
		if (pacEntity==null) {
			BlockBase entity = null;
			try {
				entity = (BlockBase) pdm.getViewableEntityHelper(true, false, "BLOCK_BASE", initialEntityCode, context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				if (throwExceptionIfNotFound) {
					throw new ADWException(e);
				}
			}
			if (entity != null) {
				pacEntity = (PacBlockBase) transformDependentEntity(entity, entityCode, context, biblios);
			}
		}
		return pacEntity;
	}
	
	private static com.ibm.pdp.mdl.kernel.DataElement getDataElement(String initialEntityCode,String entityCode, Library[] biblios, CommonExportContext context, PacbaseDomainModel pdm, boolean throwExceptionIfNotFound) {
		// Same lookup order as getPacBlockBase, for data elements of type "DATA_ELEMENT".
		com.ibm.pdp.mdl.kernel.DataElement pacEntity = context.getAlreadyTransformedEntities().searchDataElement(entityCode, biblios);
		if (pacEntity==null) {
			DataElement entity = null;
			try {
				entity = (DataElement) pdm.getViewableEntityHelper
					(true, false, "DATA_ELEMENT", initialEntityCode, context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				if (throwExceptionIfNotFound) {
					throw new ADWException(e);
				}
			}
			if (entity != null) {
				pacEntity = (com.ibm.pdp.mdl.kernel.DataElement) transformDependentEntity(entity, entityCode, context, biblios);
			}
		}
		return pacEntity;
	}
	
	private static DataAggregate getDataAggregate(String initialEntityCode, String entityCode, Library[] biblios, CommonExportContext context, PacbaseDomainModel pdm, boolean throwExceptionIfNotFound) {
		// A segment code that does not end in "00" first loads its structure's root segment.
		// Example: "CL10" first loads "CL00", and that inner call always throws on failure.
		String root = initialEntityCode.substring(2);
		if (!root.equals("00")) {
			String rootCode = initialEntityCode.substring(0,2) + "00";
			String transformedRootCode = entityCode.substring(0,2) + "00";
			getDataAggregate(rootCode, transformedRootCode, biblios, context, pdm, true);
		}
		AbstractSegment segment= null;
		DataAggregate pacEntity = context.getAlreadyTransformedEntities().searchAbstractSegment(entityCode, biblios);
		if (pacEntity==null) {
			try {
				// The segment is tried as "SEGMENT" and then as "TABLE_SEGMENT".
				segment= (AbstractSegment) pdm.getViewableEntityHelper
					(true, false, "SEGMENT", initialEntityCode, context.getLibrary(), context.getLibrary());
				if (segment == null) {
					segment= (AbstractSegment) pdm.getViewableEntityHelper
						(true, false, "TABLE_SEGMENT", initialEntityCode, context.getLibrary(), context.getLibrary());
				}
			} catch (Throwable e) {
				if (throwExceptionIfNotFound) {
					throw new ADWException(e);
				}
			}
			if (segment != null) {
				pacEntity = (DataAggregate) transformDependentEntity(segment, entityCode, context, biblios);
			}
		}
		return pacEntity;
	}


	private static void transformWLineF(StructuredLanguageEntity sle, RadicalEntity radicalEntity, CommonExportContext context, Library[] libraryOfTheEntity, TransformedEntities alreadyTransformedEntities, WLine wLine, PacWLineF pacWLine) {
		WLineF wLineF = (WLineF) wLine;
		PacWLineF copy = PacbaseFactory.eINSTANCE.createPacWLineF();
		PacCommonLineDescription cl = PacbaseFactory.eINSTANCE.createPacCommonLineDescription();

		cl.setCobolRecordLevel(PacCobolRecordLevelValues.get("_" + wLineF.getLevel()));
		cl.setCodeInProgram(wLineF.getDataStructureCodeInPgm());
		cl.setFormatType(PacFormatTypeValues.get("_" + wLineF.getFormat()));
		// A blank or underscore description or organization gives NONE here, whereas the CD line
		// transform leaves the organization unset.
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

		// The data structure is taken from the pool, or fetched and transformed with all segments
		// forced on. Without one, the line becomes a native call with the selection cut at the
		// first underscore, and it is added at once.
		TransformedRadicalEntity transformedDataStructure = alreadyTransformedEntities.searchDataStructureTransformedRadicalEntity(dataStructureCodeAbsolute);
		DataUnit dataUnit = null;
		if (transformedDataStructure != null) {
			Library tmp = transformedDataStructure.getPackageLibrary();
			if (tmp != null && tmp.isInferiorTo(libraryOfTheEntity[0]))
				libraryOfTheEntity[0] = tmp;

			dataUnit = (DataUnit) transformedDataStructure.getRadicalEntity();
		} else {
			DataStructure dataStructure = getDataStructure(dataStructureCode, sle.getPDM(), context.getLibrary());
			if (dataStructure != null) {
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
			if (nativeCall.indexOf("_") != -1)
				nativeCall = (String)nativeCall.substring(0, nativeCall.indexOf("_"));
			copy.setNativeSelection(nativeCall);
			wlinefostructure = false;
		}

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
		// Everything from the first underscore on is ignored in the selection.
		if (selection.indexOf("_") != -1) {
			selection = (String)selection.substring(0, selection.indexOf("_"));
		}

		// The selection is either native ($), a list of two-character segment codes,
		// or a single segment with its code in the program ("XX=YY")
		if (selection.indexOf("$") != -1) {
			copy.setNativeSelection(selection);
		} else if ((selection.indexOf('=') != 2) || (selection.length() != 5)) {
			int i = 0;
			while ((i < selection.length()) && (i + 2 <= selection.length())) {
				PacSegmentCall call = null;
				String substring = (String)selection.substring(i, i + 2);
				if (!substring.equals("__")) {
					call = PacbaseFactory.eINSTANCE.createPacSegmentCall();
					String abstractSegmentCodeAbsolute = context.getCodeWithoutSpecialCharacters(new StringBuilder(String.valueOf(dataStructureCode)).append(substring).toString());
					DataAggregate segment = null;

					TransformedRadicalEntity transformedAbstractSegment = alreadyTransformedEntities.searchAbstractSegmentTransformedRadicalEntity(abstractSegmentCodeAbsolute);
					if (transformedAbstractSegment == null) {
						// A segment missing from the pool makes its whole data structure get
						// transformed, and the segment is then searched again. It is silently left
						// out when it is still missing.
						DataStructure dataStructureAbstract = getDataStructure(dataStructureCode, wLineF.getPDM(), wLineF.getStorageLibrary());
						if (dataStructureAbstract != null) {
							boolean oldValueConvertAllSegments = context.isConvertAllSegments();
							context.setConvertAllSegments(true);
							transformDependentEntity(dataStructureAbstract, dataStructureCodeAbsolute, context, libraryOfTheEntity);

							context.setConvertAllSegments(oldValueConvertAllSegments);

							segment = alreadyTransformedEntities.searchAbstractSegment(abstractSegmentCodeAbsolute, libraryOfTheEntity);
						}
					} else {
						Library tmp = transformedAbstractSegment.getPackageLibrary();
						if (tmp != null && tmp.isInferiorTo(libraryOfTheEntity[0]))
							libraryOfTheEntity[0] = tmp;
						segment = (DataAggregate) transformedAbstractSegment.getRadicalEntity();
					}
					if (segment != null) {
						call.setSegment((DataAggregate)segment);
						copy.getSegmentCalls().add(call);
					}
				}
				i += 2;
			}
		} else {
			PacSegmentCall call = PacbaseFactory.eINSTANCE.createPacSegmentCall();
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
				// An unresolved XX=YY selection is kept as a native selection with special
				// characters stripped.
				copy.setNativeSelection(context.getCodeWithoutSpecialCharacters(selection));
			}
		}

		if (pacWLine != null) {
			// A block base recorded by a preceding B line is carried onto this F line.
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

	public static PacBlockBase transformBlock(BlockBase blockBase, String blockCodeAbsolute, CommonExportContext context, Library[] libraryOfTheEntity) {
		TransformedEntities alreadyTransformedEntities = context.getAlreadyTransformedEntities();
		// A pooled block base lowers the caller's library and is returned.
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

		transformedBlock = new TransformedRadicalEntity(pacBlockBase, false);
		// The block base is pooled before its library, complete() and its lines, so segment and
		// PSB references back to it find this instance.
		alreadyTransformedEntities.getBlockBaseList().add(transformedBlock);

		Library[] librariesOfThePacBlockBase = new Library[]{blockBase.getStorageLibrary()};

		// The pool is searched by the raw library code, and a missing library is transformed under
		// its stripped code.
		PacLibrary existingLibrary = alreadyTransformedEntities.searchLibrary(blockBase.getStorageLibrary().getCode());

		if (existingLibrary == null) {
			String libraryNameAbsolute = context.getCodeWithoutSpecialCharacters(blockBase.getStorageLibrary().getCode());

			existingLibrary = (PacLibrary)transformDependentEntity(blockBase.getStorageLibrary(), libraryNameAbsolute, context, librariesOfThePacBlockBase);
		}
		pacBlockBase.setGenerationParameter(existingLibrary);
		pacBlockBase.setLocation(context.getLocation().getName());

		transformedBlock.setPackageLibrary(librariesOfThePacBlockBase[0]);
		transformedBlock.getRadicalEntity().setPackage(getPackageNameFromLibrary(librariesOfThePacBlockBase[0]));
		try {
			blockBase.complete();
		} catch (Throwable t) {
			throw new ADWException(t);
		}

		// A block base can match several kinds, and each matching kind's lines are transformed in
		// the order DR, DH, DC, DT.
		if (blockBase.is_DRBlock()) {
			transformBlockBaseDRLines(blockBase, pacBlockBase, librariesOfThePacBlockBase, context);
		}

		if ((blockBase.is_DHBlock()) || (blockBase.is_DHBlockNoPSB()) || (blockBase.is_DHBlockPSB())) {
			transformBlockBaseDHLines(blockBase, pacBlockBase, librariesOfThePacBlockBase, context);
		}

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

	private static void transformBlockBaseDRLines(BlockBase blockBase, PacBlockBase pacBlockBase, Library[] libraryOfTheEntity, CommonExportContext context) {
		// Each visible relational line becomes a DR line that is attached at once and then filled
		// in, followed by its K lines and GG lines.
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
			// A blank key gives BLANK and '*' gives ALL. 'B' gives BODY for object type J and B
			// for object type R. Any other key is looked up by the name "_" followed by the key.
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

				// A K line's data element is found by stripped code in the DR segment's
				// components, searched depth-first. A known element is linked, and a
				// description-only element is copied with its Pac extension.
				DataComponent d = getMatchingElementCodeKey(context.getCodeWithoutSpecialCharacters(key.getDataElementCode()), ((DataAggregateDescription) drLine.getSegment().getDataDescription()).getComponents().iterator());
				if (d != null) {
					if ((d instanceof DataCall)) {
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


  public static IProgressMonitor _monitor;

  /**
   * Transform DH lines
   */
  private static void transformBlockBaseDHLines(BlockBase pacBlockBase, PacBlockBase block, Library[] libraectoryfResult, CommonExportContext context) {
    // <DataHierarchy/> Hierarchical data

    Enumeration DHEnumeration = PacbaseDomainModel.filterStoredObjectsEnum(pacBlockBase.getHierarchicalDescriptionLines().elements(), context.getLibrary(), 'C', true);
    // Each hierarchical line adds a DH line, and a line that is not a HierarchicalDescription
    // still adds an empty DH line.
    while (DHEnumeration.hasMoreElements()) {
      HierarchicalDescriptionAbstract DHlineBase = (HierarchicalDescriptionAbstract)DHEnumeration.nextElement();
      if (DHlineBase.getStorageLibrary().isInferiorTo(libraectoryfResult[0])) {
        libraectoryfResult[0] = DHlineBase.getStorageLibrary();
      }
      PacDHLine DHlinePac = PacbaseFactoryImpl.eINSTANCE.createPacDHLine();
      block.getDHLines().add(DHlinePac);
      if ((Object)DHlineBase instanceof HierarchicalDescription) {
        HierarchicalDescription DHLineDH = (HierarchicalDescription)(Object)DHlineBase;
 
        DHlinePac.setRelationCode(DHLineDH.getRelationCode());

        DHlinePac.setCommentRelatKeyLength(DHLineDH.getComments());

        DHlinePac.setEstimatedNumberOfLinks(DHLineDH.getOccurences());

        // The key character is stored as a one-character string, and the segment and parent are
        // taken from the pool or transformed by stripped code.
        DHlinePac.setKeyIndicatorOrOption(new String(DHLineDH.getKey() +"") );

        // <Segment/>
        String segmentName = DHLineDH.getSegmentCode();
        String segmentNameSC = context.getCodeWithoutSpecialCharacters(segmentName);
        DataAggregate segment = null;
        if (segmentName != null && segmentName.trim().length() != 0) {
          segment = context.getAlreadyTransformedEntities().searchAbstractSegment(segmentNameSC, libraectoryfResult);
          if (segment == null) {
            segment = (DataAggregate)transformDependentEntity(DHLineDH.getSegment(), segmentNameSC, context, libraectoryfResult);
          } 
          DHlinePac.setSegment(segment);
        }

        // <Parent/>
        String parentSegmentName = DHLineDH.getFatherSegmentCode();
        String parentSegmentNameSC = context.getCodeWithoutSpecialCharacters(parentSegmentName);
        if (parentSegmentName != null && parentSegmentName.trim().length() != 0) {
          segment = context.getAlreadyTransformedEntities().searchAbstractSegment(parentSegmentNameSC, libraectoryfResult);
          if (segment == null) {
            segment = (DataAggregate)transformDependentEntity(DHLineDH.getFatherSegment(), parentSegmentNameSC, context, libraectoryfResult);
          } 
          DHlinePac.setParent(segment);
        }
        
        transformGGLines(DHLineDH.getGenerationElements(), DHlinePac.getGGLines(), libraectoryfResult, context.getLibrary());
      }

    }

    // <PSBAndPCBRoot/>

    DHEnumeration = PacbaseDomainModel.filterStoredObjectsEnum(pacBlockBase.getPsbDescriptionLines().elements(), context.getLibrary(), 'C', true);
    // PSB lines add DH lines too. Their PCB is searched in the block base pool by the raw code and
    // transformed under the stripped code.
    while (DHEnumeration.hasMoreElements()) {
      HierarchicalDescriptionAbstract DHlineBase = (HierarchicalDescriptionAbstract)DHEnumeration.nextElement();
      if (DHlineBase.getStorageLibrary().isInferiorTo(libraectoryfResult[0])) {
        libraectoryfResult[0] = DHlineBase.getStorageLibrary();
      }
      PacDHLine DHlinePac = PacbaseFactoryImpl.eINSTANCE.createPacDHLine();
      block.getDHLines().add(DHlinePac);
      if ((Object)DHlineBase instanceof PsbDescription) {
        PsbDescription DHLineDH = (PsbDescription)(Object)DHlineBase;

        DHlinePac.setCommentRelatKeyLength(DHLineDH.getComments());

        DHlinePac.setKeyIndicatorOrOption(new String(DHLineDH.getProcoptValue() + "") );

        // <Segment/>
        String segmentName = DHLineDH.getPCBCode();
        String segmentNameSC = context.getCodeWithoutSpecialCharacters(segmentName);
        PacBlockBase segment = null;
        if (segmentName != null && segmentName.trim().length() != 0) {
          segment = context.getAlreadyTransformedEntities().searchBlockBase(segmentName, libraectoryfResult);
          if (segment == null) {
            segment = (PacBlockBase)transformDependentEntity(DHLineDH.getPCB(), segmentNameSC, context, libraectoryfResult);
          } 
          DHlinePac.setPsbOrPcb(segment);
        }

        transformGGLines(DHLineDH.getGenerationElements(), DHlinePac.getGGLines(), libraectoryfResult, context.getLibrary());
      }

    }
  }

  /**
   * Transform DC lines
   */
  private static void transformBlockBaseDCLines(BlockBase pacBlockBase, PacBlockBase block, Library[] libraectoryfResult, CommonExportContext context) {
    // <DataCodasylDBDLine/> 

    Enumeration DCEnumeration = PacbaseDomainModel.filterStoredObjectsEnum(pacBlockBase.getCodasylDescriptionLines().elements(), context.getLibrary(), 'C', true);
    // Each Codasyl line becomes a DC line. A relation code starting with "=" names the from
    // segment after the "=", and the full relation code is kept as the method code.
    while (DCEnumeration.hasMoreElements()) {
      CodasylDescription DClineBase = (CodasylDescription)DCEnumeration.nextElement();
      if (DClineBase.getStorageLibrary().isInferiorTo(libraectoryfResult[0])) {
        libraectoryfResult[0] = DClineBase.getStorageLibrary();
      }
      PacDCLine DClinePac = PacbaseFactoryImpl.eINSTANCE.createPacDCLine();
      block.getDCLines().add(DClinePac);

      DClinePac.setCommentOrName(DClineBase.getComments());
      DClinePac.setDataBaseObjectName(DClineBase.getSetCode());

      String fromName = null;
      if (DClineBase.getRelationCode().trim().startsWith("=")) {
        fromName = DClineBase.getRelationCode().trim().substring(1);
        String fromNameSC = context.getCodeWithoutSpecialCharacters(fromName);
        DataAggregate from = context.getAlreadyTransformedEntities().searchAbstractSegment(fromNameSC, libraectoryfResult);
        if (from == null) {
          from = (DataAggregate)transformDependentEntity(DClineBase.getFatherSegment(), fromNameSC, context, libraectoryfResult);
        }
        DClinePac.setFromSegment(from);
      }
      
      DClinePac.setMethodCode(DClineBase.getRelationCode());

      String drt = DClineBase.getDescriptionType();
      // A "*" description type is looked up under the name "_STAR".
      if ("*".equalsIgnoreCase(drt))
        drt = "STAR";
      DClinePac.setNetworkRecordType(PacCodasylRecordTypeValues.getByName("_" + drt));

      DClinePac.setNumberOccurrencesSet(DClineBase.getOccurences());
      
      // <Segment/>
      String segmentName = DClineBase.getFatherSegmentCode();
      String segmentNameSC = context.getCodeWithoutSpecialCharacters(segmentName);
      DataAggregate segment = null;
      if (segmentName != null && segmentName.trim().length() != 0) {
        segment = context.getAlreadyTransformedEntities().searchAbstractSegment(segmentNameSC, libraectoryfResult);
        if (segment == null) {
          segment = (DataAggregate)transformDependentEntity(DClineBase.getFatherSegment(), segmentNameSC, context, libraectoryfResult);
        }
        DClinePac.setSegment(segment);
      }

      String childSegmentName = DClineBase.getChildSegmentCode();
      String childSegmentNameSC = context.getCodeWithoutSpecialCharacters(childSegmentName);
      if (childSegmentName != null && childSegmentName.trim().length() != 0) {
        segment = context.getAlreadyTransformedEntities().searchAbstractSegment(childSegmentNameSC, libraectoryfResult);
        if (segment == null) {
          segment = (DataAggregate)transformDependentEntity(DClineBase.getChildSegment(), childSegmentNameSC, context, libraectoryfResult);
        }
        DClinePac.setChild(segment);
      }

      transformGGLines(DClineBase.getGenerationElements(), DClinePac.getGGLines(), libraectoryfResult, context.getLibrary());
      transformGCLines(DClineBase.getAbstractComments(), DClinePac.getGGLines(), libraectoryfResult, context.getLibrary());
      
    }
  }

  /**
   * Transform DT lines
   */
  private static void transformBlockBaseDTLines(BlockBase pacBlockBase, PacBlockBase block, Library[] libraectoryfResult, CommonExportContext context) {
    // <BlockBaseDTLine/> 
    // DT lines are filtered but not transformed
    PacbaseDomainModel.filterStoredObjectsEnum(pacBlockBase.getDescriptionLines().elements(), context.getLibrary(), 'C', true);
  }

  static DataStructure getDataStructure(String name, PacbaseDomainModel context, Library library) {
    // Tries "DATA_STRUCTURE", then "TABLE_DATA_STRUCTURE", then "LOGICAL_VIEW_DATA_STRUCTURE", and
    // returns the first hit or null. Every repository failure is wrapped in ADWException whatever
    // the caller asked for.
    return getDataStructure(name, context, library, true);
  }

  static DataStructure getDataStructure(String name, PacbaseDomainModel context, Library library, boolean sectioned) {
    DataStructure ds = null;
    try {
      ds = (DataStructure)context.getViewableEntityHelper(true, false, "DATA_STRUCTURE", name, library, library);
    } catch (Throwable cause) {
      throw new ADWException(cause);
    }

    if (ds == null) {
      try {
        ds = (DataStructure)context.getViewableEntityHelper(true, false, "TABLE_DATA_STRUCTURE", name, library, library);
      } catch (Throwable cause) {
        throw new ADWException(cause);
      }
    }

    if (ds == null) {
      try {
        ds = (DataStructure)context.getViewableEntityHelper(true, false, "LOGICAL_VIEW_DATA_STRUCTURE", name, library, library);
      } catch (Throwable cause) {
        throw new ADWException(cause);
      }
    }

    return ds;
  }

  /**
   * Copy a PACBASE general composition line into a MDL data component
   * 
   * @param dataComponent component to update
   * @param dcl PACBASE composition line
   * @param libraectoryfResult result update field
   * @param library location of the parent
   */
  private static void updateDataComponentFromCompositionLine(DataComponent dataComponent, GeneralCompositionLine dcl, Library[] libraectoryfResult, Library library, CommonExportContext context) {
    // <CallControlLine/>

    PacDataComponent dataComponentPac = null;

    // update common parts : cardinalities
    dataComponent.setMinimumCardinality(dcl.getOccurs());
    // The minimum and maximum cardinality are both set to the occurs count, so a line occurring 5
    // times gives 5..5.
    dataComponent.setMaximumCardinality(dcl.getOccurs());

    if (dcl instanceof PredefinedCompositionLine) {
      // A predefined line gets a PacFiller with the first PICTI found and the usage of its format.
      // Any other line gets a PacDataCall with its sort key.
      PacFiller dataComponentPredPac = PacbaseFactory.eINSTANCE.createPacFiller();
      Enumeration datas = dcl.getInternalDatas().elements();
      while(datas.hasMoreElements()) {
        RubriqueD_unSegmentData data = (RubriqueD_unSegmentData)datas.nextElement();
        if (data.isPictiPresent()) {
          dataComponentPredPac.setFormat(data.getPicti());
          break;
        }
      }
      dataComponentPredPac.setUsage(manageInternalUsage(((PredefinedCompositionLine)dcl).getFormat()));
      dataComponentPac = dataComponentPredPac;
    }
    else {
      PacDataCall dataComponentNonPredPac = PacbaseFactory.eINSTANCE.createPacDataCall();
      dataComponentNonPredPac.setSortKey(dcl.getSortKey() + "");
      dataComponentPac = dataComponentNonPredPac;

      if (dcl instanceof DataElementCompositionLine) {
        transformGELines(((DataElementCompositionLine)dcl).getAbstractBatchErrors(), dataComponentPac.getGELines(), libraectoryfResult, context);
        
        // update specific fields / subparts
        DataElementCompositionLine dcelPac = (DataElementCompositionLine)dcl; 
        // A blank class control gives NONE, and any other character is looked up as "_" followed
        // by the character.
        switch (dcelPac.getClassControl()) {
          case ' ':
            dataComponentNonPredPac.setClassControl(PacClassControlValues._NONE_LITERAL);
            break;
          default:
            dataComponentNonPredPac.setClassControl(PacClassControlValues.get("_" + dcelPac.getClassControl()));
        }
        PacPresenceCheck presenceCheck = PacbaseFactory.eINSTANCE.createPacPresenceCheck();
        presenceCheck.setInCreation(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInCreation()));
        presenceCheck.setInDeletion(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInDeletion()));
        presenceCheck.setInModification(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInModification()));
        presenceCheck.setInType4(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInType4()));
        presenceCheck.setInType5(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInType5()));
        presenceCheck.setInType6(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInType6()));
        dataComponentNonPredPac.setPresenceCheck(presenceCheck);

        // DBE line
        if (dcelPac.getDbeView() != null) {
          PacSQLDataBaseElement dbeLinePac = PacbaseFactory.eINSTANCE.createPacSQLDataBaseElement();
          DBEView dbeViewBase = dcelPac.getDbeView();
          dbeViewBase.getSegment();
          dbeViewBase.getDataElement();

          // SEGMENT
          String segmentName = dbeViewBase.getSegmentCode();
          String segmentNameSC = context.getCodeWithoutSpecialCharacters(segmentName);
          DataAggregate segment = null;
          if (segmentName != null && segmentName.trim().length() != 0) {
            segment = context.getAlreadyTransformedEntities().searchAbstractSegment(segmentNameSC, libraectoryfResult);
            if (segment == null && dbeViewBase.getSegment() != null) {
              segment = (DataAggregate)transformDependentEntity(dbeViewBase.getSegment(), segmentNameSC, context, libraectoryfResult);
            }
            dbeLinePac.setSegment(segment);
          }

          // DATA ELEMENT
          DataElementCompositionLine dataElementLine = findDECLInSegment(dbeViewBase, libraectoryfResult,
              library,
              context);
          if (dataElementLine != null) {
            // An unknown view element becomes a local description named after this composition
            // line's code, with the first PICTI and the usage unless the '£' marker came back.
            if (dataElementLine.isUnknown(context.getLibrary())) {
              // unknown data element : a local description is built
              DataElementDescription de = KernelFactory.eINSTANCE.createDataElementDescription();
              de.setName(context.getCodeWithoutSpecialCharacters(dcelPac.getDataElementCode()));
              de.setLabel(dcelPac.getLabel());
              dbeLinePac.setDataElementDescription(de);

              PacDataElementDescription deExt = PacbaseFactory.eINSTANCE.createPacDataElementDescription();
              de.getExtensions().add(deExt);

              Enumeration datas = dataElementLine.getInternalDatas().elements();
              while(datas.hasMoreElements()) {
                RubriqueD_unSegmentData data = (RubriqueD_unSegmentData)datas.nextElement();
                if (data.isPictiPresent()) {
                  deExt.setInternalFormat(data.getPicti());
                  break;
                }
              }

              char internalUsage = getInternalUsage(dataElementLine.getFormat());
              if (internalUsage != '£')
                deExt.setInternalUsage(getPacDataElementInternalUsageValues(internalUsage));
            }
            else {
              com.ibm.pdp.mdl.kernel.DataElement dataElement = null;
              String dataElementName = context.getCodeWithoutSpecialCharacters(dataElementLine.getDataElementCode());
              TransformedRadicalEntity localDataElement =
                context.getAlreadyTransformedEntities().searchDataElementTranformedRadicalEntity(dataElementName);
              if (localDataElement != null) {
                Library packageLibrary = localDataElement.getPackageLibrary(); 
                if (packageLibrary != null && packageLibrary.isInferiorTo(libraectoryfResult[0])) {
                  libraectoryfResult[0] = packageLibrary;
                }
                dataElement = (com.ibm.pdp.mdl.kernel.DataElement)localDataElement.getRadicalEntity();
              }
              else {
                dataElement = (com.ibm.pdp.mdl.kernel.DataElement)transformDependentEntity(dataElementLine.getDataElement(context.getLibrary()), dataElementName, context, libraectoryfResult);
              }
              dbeLinePac.setDataElement(dataElement);
            }
          }
          dataComponentPac.setDbeLine(dbeLinePac);
        }
      }
    }

    // update comments
    transformGCLines(dcl.getAbstractComments(), dataComponentPac.getGCLines(), libraectoryfResult, library);

    // more line ...
    Enumeration datas = dcl.getInternalDatas().elements();
    while(datas.hasMoreElements()) {
      RubriqueD_unSegmentData data = (RubriqueD_unSegmentData)datas.nextElement();
      PacDataCallMore moreLine = PacbaseFactory.eINSTANCE.createPacDataCallMore();
      boolean ok = false;
      if (data.isLcontPresent()) {
        // A more line is kept only when one of its fields is non-blank or it has a non-empty
        // update target.
        if (!ok && data.getLcont().trim().length() != 0) ok = true;
        moreLine.setOperator(data.getLcont());
      }
      if (data.isNegatPresent()) {
        if (!ok && data.getNegat().trim().length() != 0) ok = true;
        moreLine.setNegation(data.getNegat());
      }
      if (data.isScontPresent()) {
        if (!ok && data.getScont().trim().length() != 0) ok = true;
        moreLine.setControlType(data.getScont());
      }
      if (data.isVcontPresent()) {
        if (!ok && data.getVcont().trim().length() != 0) ok = true;
        moreLine.setControlValue(data.getVcont());
      }
      // The update target is cofim and nuenm fixed to two characters each, followed by corum.
      // Example: "CL", "10", "NOM" give "CL10NOM".
      String updateTarget = PifConverter.smartFixedSizeString((data.isCofimPresent() ? data.getCofim() : null), 2) + 
                            PifConverter.smartFixedSizeString((data.isNuenmPresent() ? data.getNuenm() : null), 2) + 
                            (data.isCorumPresent() ? data.getCorum() : "");
      // A "D" description type with cofim and corum present clears the update target.
      if (data.isTdescrPresent() && data.getTdescr().trim().equals("D") && data.isCofimPresent() && data.isCorumPresent()) {
        updateTarget = "";
      }
      if (updateTarget.trim().length() != 0) {
      
        // the update target holds special characters
        String updateTargetSC = context.getCodeWithoutSpecialCharacters(updateTarget);
        if (!updateTargetSC.equals(updateTarget)) {

          // segment part
          StringBuilder tmp = null;
          String segment = updateTarget.substring(0, 4);
          String segmentSC = context.getCodeWithoutSpecialCharacters(segment);
          if (!segmentSC.equals(segment)) {
            // When the segment part has special characters, its structure is found from the first
            // two characters and the segment from the next two among that structure's segments,
            // and the segment is transformed under its stripped code.
            DataStructure otherDS = getDataStructure(segment.substring(0, 2), dcl.getPDM(), context.getLibrary(), false);
            if (otherDS == null) {
              otherDS = getDataStructure(segment.substring(0, 2), dcl.getPDM(), context.getLibrary(), true);
            }
            AbstractSegment otherSegment = null;
            if (otherDS != null) {
              try {
                otherDS.complete();
              } catch (Throwable e) {
                throw new ADWException(e);
              }
              otherSegment = (AbstractSegment)PacbaseDomainModel.getViewableEntity(segment.substring(2), otherDS.getSegments().elements(), context.getLibrary());
              if (otherSegment != null) {
                transformDependentEntity(otherSegment, segmentSC, context, new Library[]{context.getLibrary()});
                tmp = new StringBuilder(segmentSC);
              }
            }
          }

          // data element part
          String element = updateTarget.substring(4);
          String elementSC = context.getCodeWithoutSpecialCharacters(element);
          // The data element part is rewritten with its stripped code only when it resolves, and
          // the target is left unchanged when neither part could be rewritten.
          if (!elementSC.equals(element)) {
            com.ibm.pdp.mdl.kernel.DataElement de = getDataElement(element, elementSC, libraectoryfResult, context, dcl.getPDM(), true);
            if (de != null) {
              if (tmp == null)
                tmp = new StringBuilder(updateTarget.substring(0, 4));
              tmp.append(elementSC);
            }
          }
          
          if (tmp != null) {
            updateTarget = tmp.toString();
          }
        }

        ok = true;
      }
      moreLine.setUpdateTarget(updateTarget);
      if (ok) dataComponentPac.getMoreLines().add(moreLine);
    }
 
    // in any case we add the data component...
    dataComponent.getExtensions().add(dataComponentPac);
  }

  static public IProgressMonitor getMonitor() {
    // The static monitor is shared by every transform. setMonitor has to be called before an
    // export for dependents to report progress and honour cancellation, and null turns both off.
    return _monitor;
  }

  static public void setMonitor(IProgressMonitor monitor) {
    _monitor = monitor;
  }

  static public String getPackageName(Entity entity) {
    return getPackageNameFromLibrary(entity.getStorageLibrary());
  }

  static private String getPackageNameFromLibrary(Library lib) {
    // Builds a dotted path from the topmost library below the InterLibrary down to lib. Example:
    // chain ROOT, APP, DEV gives "ROOT.APP.DEV", and a library directly under the root gives its
    // own code.
    InterLibrary interLibrary = lib.getInterLibrary();
    Library libTmp = lib;
    StringBuilder packageName = new StringBuilder();
    packageName.append(lib.getCode());
    while (libTmp.getParentLibrary() != interLibrary) {
      libTmp = (Library)libTmp.getParentLibrary();
      packageName.insert(0, libTmp.getCode() + '.');
    }
    
    return packageName.toString();
  }



	interface LibraryDataComparator extends Comparator<Object> {
		String getLibraryCode(Object data);
	}

	/**
	 * Orders records by the data comparator first, then breaks ties by the position of each
	 * record's library in the tree. Libraries are resolved through the InterLibrary and cached in
	 * libMap, which has to be set before compare runs.
	 */
	static class LibraryComparator implements Comparator<Object> {
		private InterLibrary iLib;
		private HashMap<String, AbstractLibrary> libMap;
		private LibraryDataComparator dataComp;

		public void setInterLibrary(InterLibrary iLib) {
			this.iLib = iLib;
		}

		public void setLibraryMap(HashMap<String, AbstractLibrary> map) {
			libMap = map;
		}

		public void setComparator(LibraryDataComparator comparator) {
			dataComp = comparator;
		}

		public int compare(Object o1, Object o2) {
			int c = dataComp.compare(o1, o2);
			if (c != 0) {
				return c;
			}
			String code1 = dataComp.getLibraryCode(o1);
			String code2 = dataComp.getLibraryCode(o2);
			// Equal library codes compare as equal, so the stable bubble sort keeps their original
			// order.
			if (code1.equals(code2)) {
				return 0;
			}

			AbstractLibrary l1 = libMap.get(code1);
			if (l1 == null) {
				l1 = iLib.findLibrary(code1);
				libMap.put(code1, l1);
			}

			AbstractLibrary l2 = libMap.get(code2);
			if (l2 == null) {
				l2 = iLib.findLibrary(code2);
				libMap.put(code2, l2);
			}
			// Position difference in the library tree. The keep-one-per-line-number walk, which
			// goes from the end, therefore meets larger positions first.
			return l1.getPositionInLibraryTree() - l2.getPositionInLibraryTree();
		}
	}



	static class RubriquesEcranDataComparator implements LibraryDataComparator {

		public String getLibraryCode(Object data) {
			return ((RubriquesEcranData) data).getBiblio();
		}

		/**
		 * Records are ordered by line number only, and the library decides ties.
		 */
		public int compare(Object o1, Object o2) {
			RubriquesEcranData c1 = (RubriquesEcranData) o1;
			RubriquesEcranData c2 = (RubriquesEcranData) o2;

			return c1.getNulig() - c2.getNulig();
		}
	}

	static class SegmentsEcranDataComparator implements LibraryDataComparator {

		public String getLibraryCode(Object data) {
			return ((SegmentsEcranData) data).getBiblio();
		}

		/**
		 * A blank icat sorts first and other icats compare by first character. Then cofcb followed
		 * by nuenr is compared in EBCDIC order, and then the line number.
		 */
		public int compare(Object o1, Object o2) {
			SegmentsEcranData c1 = (SegmentsEcranData) o1;
			SegmentsEcranData c2 = (SegmentsEcranData) o2;
			String icat1 = c1.getIcat();
			String icat2 = c2.getIcat();
			if (!icat1.equals(icat2)) {
				if (icat1.trim().length() == 0) {
					return -1;
				}
				if (icat2.trim().length() == 0) {
					return 1;
				}
				return icat1.charAt(0) - icat2.charAt(0);
			}

			int c = EBCDICCompare.stringCompare(c1.getCofcb() + c1.getNuenr(), c2.getCofcb() + c2.getNuenr());
			if (c != 0) {
				return c;
			}

			return c1.getNulim() - c2.getNulim();

		}
	}

	static class CommentaireDialogueEcranDataComparator implements LibraryDataComparator {

		public String getLibraryCode(Object data) {
			return ((CommentaireDialogueEcranData) data).getBiblw();
		}

		/**
		 * Records are ordered by line number only, and the biblw library decides ties.
		 */
		public int compare(Object o1, Object o2) {
			CommentaireDialogueEcranData c1 = (CommentaireDialogueEcranData) o1;
			CommentaireDialogueEcranData c2 = (CommentaireDialogueEcranData) o2;

			return c1.getNulig() - c2.getNulig();
		}

	}

	static class CategorieEtatDataComparator implements LibraryDataComparator {

		public String getLibraryCode(Object data) {
			return ((CategorieEtatData) data).getBiblio();
		}

		/**
		 * Records are ordered by category code in EBCDIC order, then by line number.
		 */
		public int compare(Object o1, Object o2) {
			CategorieEtatData c1 = (CategorieEtatData) o1;
			CategorieEtatData c2 = (CategorieEtatData) o2;

			int c = EBCDICCompare.stringCompare(c1.getCateg(), c2.getCateg());
			if (c != 0) {
				return c;
			}
			return c1.getNulig() - c2.getNulig();

		}

	}

	private static ArrayList<RubriquesEcranData> getViewableRubriquesEcranData(Vector<?> rubriquesEcranData, Library lib, Library[] minEclibBiblio) {
		// An empty input gives null, not an empty list. Otherwise the result is sorted and one
		// record per line number is kept, from a library on the chain of lib, with minEclibBiblio
		// lowered to the deepest such library.
		if (rubriquesEcranData.size() == 0) {
			return null;
		}
		Object[] data = rubriquesEcranData.toArray();

		LibraryComparator c = new LibraryComparator();
		c.setInterLibrary(lib.getInterLibrary());
		c.setLibraryMap(new HashMap<String, AbstractLibrary>());
		c.setComparator(new RubriquesEcranDataComparator());
		sort(data, c);

		ArrayList<RubriquesEcranData> viewables = new ArrayList<RubriquesEcranData>();

		int nulig = Integer.MAX_VALUE;
		Library minLib = lib;

		for (int i = rubriquesEcranData.size() - 1; i >= 0; i--) {
			RubriquesEcranData r = (RubriquesEcranData) data[i];
			if (r.getNulig() == nulig) { // filter to avoid duplicate entries
				continue;
			}
			// 3-1. Look at library code
			// 3-1-1) Check library hierarchy
			Library l = minLib;
			InterLibrary top = l.getInterLibrary();
			while (l != top) {
				String libCode = l.getCode();
				// 3-1-2) verify r belongs to viewable library
				if (r.getBiblio().equals(libCode)) {
					viewables.add(0, r);
					// 3-1-3) compute minimal library
					if (l.isInferiorTo(minEclibBiblio[0])) {
						minEclibBiblio[0] = l;
					}
					nulig = r.getNulig();
					break;
				}
				l = (Library) l.getParentLibrary();
			}
		}
		return viewables;
	}

	private static ArrayList<SegmentsEcranData> getViewableSegmentEcranData(Vector<?> segmentsEcranData, Library lib, Library[] minEclibBiblio) {
		// Same walk as for field data, but a duplicate here is a record whose line number, icat
		// and cofcb plus nuenr all equal those of the last kept record. The "END" starting values
		// cannot match a real record before the first one is kept.
		if (segmentsEcranData.size() == 0) {
			return null;
		}

		Object[] data = segmentsEcranData.toArray();

		LibraryComparator c = new LibraryComparator();
		c.setInterLibrary(lib.getInterLibrary());
		c.setLibraryMap(new HashMap<String, AbstractLibrary>());
		c.setComparator(new SegmentsEcranDataComparator());
		sort(data, c);

		ArrayList<SegmentsEcranData> viewables = new ArrayList<SegmentsEcranData>();

		int nulim = Integer.MAX_VALUE;
		String icat = "END";
		String cofcb_nuenr = "END" + "ZZZZ";
		Library minLib = lib;

		for (int i = segmentsEcranData.size() - 1; i >= 0; i--) {
			SegmentsEcranData r = (SegmentsEcranData) data[i];
			if (r.getNulim() == nulim && r.getIcat().equals(icat) && cofcb_nuenr.equals(r.getCofcb() + r.getNuenr())) { // filter to avoid duplicate entries
				continue;
			}
			// 3-1. Look at library code
			// 3-1-1) Check library hierarchy
			Library l = minLib;
			InterLibrary top = l.getInterLibrary();
			while (l != top) {
				String libCode = l.getCode();
				// 3-1-2) verify r belongs to viewable library
				if (r.getBiblio().equals(libCode)) {
					viewables.add(0, r);
					// 3-1-3) compute minimal library
					if (l.isInferiorTo(minEclibBiblio[0])) {
						minEclibBiblio[0] = l;
					}
					nulim = r.getNulim();
					icat = r.getIcat();
					cofcb_nuenr = r.getCofcb() + r.getNuenr();
					break;
				}
				l = (Library) l.getParentLibrary();
			}
		}
		return viewables;
	}

	/**
	 * Remove trailing spaces, not leading spaces
	 */
	public static String trimRight(String s) {
		// Removes trailing characters up to and including the space, so control characters go as
		// well, and leading ones stay. Example: "AB  " gives "AB" and "   " gives "". The same
		// string is returned when nothing is removed.
		final int length = s.length();
		int i = length - 1;
		// find last non blank char
		while (i >= 0 && s.charAt(i) <= ' ')
			--i;
		if (i == length - 1) { return s; }
		return s.substring(0, i + 1);
	}

	// Splits a text line into tab separated entity columns
	public static String readTextLine(String line) {
		// Cuts a text line into tab-terminated fixed-width tokens: 9 characters for a "$" token,
		// 33 for a "Y" token, 7 otherwise. A "." skips seven columns without output, and scanning
		// stops past column 60. Example: "ECLIENTPPROG01" gives "ECLIENT\tPPROG01\t".
		int column = 0;
		char maxLength = 60;
		int length = 0;
		int txtPos = 0;

		StringBuffer buf = new StringBuffer();
		length = line.length();
		while (column <= maxLength && column < length) {
			int pos;

			// Compute the increment between the two column positions
			if (line.charAt(column) == '$') {
				pos = 9;
			} else if (line.charAt(column) == 'Y') {
				pos = 33;
			} // special variable
			else {
				pos = 7;
			}

			// Compute the next column position
			if (line.charAt(column) == '.') {
				column += pos;
			}
			else {
				// The last token is cut at the end of the line, or at column 60.
				if (column + pos <= maxLength && column + pos < length) {
					txtPos = column + pos;
				} else {
					txtPos = length;
				}
				String text = line.substring(column, txtPos);
				buf.append(text); // allows trailing spaces for special variables
				buf.append('\t');

				column = txtPos;
			}
		}
		return buf.toString();

	}

	private static void transformTextLine_(TextLine textLine, PacTextAssignmentLine assignmentLine, CommonExportContext context, Library[] minEclibBiblio) {

		// Splits the line with readTextLine. Each token's first character, or first three
		// characters for a "Y" token, is the entity code, and the trimmed rest is the name. Tokens
		// with a "$" or Y code, unlisted codes and unresolved entities are appended raw to the
		// unknown text.
		StringTokenizer st = new StringTokenizer(readTextLine(textLine.getTextField()), "\t");
		String entityCode;
		String entityName;
		StringBuilder unknownEntities = new StringBuilder();
		while (st.hasMoreElements()) {
			String token = (String) st.nextElement();
			entityCode = "";
			entityName = "";

			if (token.length() > 1) {
				entityCode = token.substring(0, 1);
				if (entityCode.equals("Y") && token.length() >= 3) {
					entityCode = token.substring(0, 3);
					entityName = token.substring(3, token.length()).trim();// remove spaces
				} else {
					entityName = token.substring(1, token.length()).trim();// remove spaces
				}
			}

			boolean foundEntityCode = false;
			for (int i = 0; i < EntityCodeListModel.entityTypesPacbaseCodes.length; i++) {
				if (EntityCodeListModel.entityTypesPacbaseCodes[i].toString().equals(entityCode)) {
					foundEntityCode = true;
					if (entityCode.equals("$") || entityCode.startsWith("Y")) {
						unknownEntities.append(token);
					} else {
						RadicalEntity re = getRadicalEntity(entityCode, entityName, context.getCodeWithoutSpecialCharacters(entityName), minEclibBiblio, context, textLine.getPDM(),
								true);
						if (re != null) {
							assignmentLine.getAssignedEntities().add(re);
						} else {
							unknownEntities.append(token);
						}
					}
					break;
				}
			}
			if (!foundEntityCode) {
				unknownEntities.append(token);
			}
		}
		// The unknown text is set only when some token stayed unresolved, so a preset raw field
		// from the caller survives when every token resolves.
		if (unknownEntities.length() != 0) {
			assignmentLine.setUnknownEntities(trimRight(unknownEntities.toString()));
		}
	}

	private static RadicalEntity getRadicalEntity(String entityCode, String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context,
			PacbaseDomainModel domain, boolean logIfNotFound) {

		// Entity codes B, D, E, O, P, R, S, T and * each pick a getter, and any other code gives
		// null. The flag decides whether lookup failures are rethrown.
		if ("B".equals(entityCode)) {
			return getPacBlockBase(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("D".equals(entityCode)) {
			return getDataUnit(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("E".equals(entityCode)) {
			return getDataElement(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("O".equals(entityCode)) {
			return getPacAbstractDialog(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("P".equals(entityCode)) {
			return getPacStructuredLanguageEntity(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("R".equals(entityCode)) {
			return getPacReport(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("S".equals(entityCode)) {
			return getDataAggregate(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("T".equals(entityCode)) {
			return getPacText(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		if ("*".equals(entityCode)) {
			return getPacLibrary(entityName, entityInternalName, minEclibBiblio, context, domain, logIfNotFound);
		}
		return null;
	}

	private static DataUnit getDataUnit(String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context, PacbaseDomainModel domain, boolean logIfNotFound) {
		// first look in already transformed entities
		DataUnit dataUnit = context.getAlreadyTransformedEntities().searchDataStructure(entityInternalName, minEclibBiblio);
		if (dataUnit == null) {
			// if not found, look in repository
			DataStructure ds = getDataStructure(entityName, domain, context.getLibrary());
			// dependent DataStructure
			if (ds != null) {
				dataUnit = (DataUnit) transformDependentEntity(ds, entityInternalName, context, minEclibBiblio);
			}
		}
		return dataUnit;
	}

	private static PacReport getPacReport(String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context, PacbaseDomainModel domain, boolean logIfNotFound) {
		// The report, program and dialog getters all search the pool by internal name, look the
		// repository up by original name, and transform what they find.
		PacReport report = context.getAlreadyTransformedEntities().searchReport(entityInternalName, minEclibBiblio);
		if (report == null) {
			Report d = null;
			try {
				d = (Report) domain.getViewableEntityHelper(true, false, "REPORT", entityName, context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				if (logIfNotFound) {
					throw new ADWException(e);
				}
			}
			if (d != null) {
				report = (PacReport) transformDependentEntity(d, entityInternalName, context, minEclibBiblio);
			}
		}
		return report;
	}

	private static PacStructuredLanguageEntity getPacStructuredLanguageEntity(String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context,
			PacbaseDomainModel domain, boolean logIfNotFound) {
		PacStructuredLanguageEntity pacLang = context.getAlreadyTransformedEntities().searchProgram(entityInternalName, minEclibBiblio);
		if (pacLang == null) {
			Program d = null;
			try {
				d = (Program) domain.getViewableEntityHelper(true, false, "PROGRAM", entityName, context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				if (logIfNotFound) {
					throw new ADWException(e);
				}
			}
			if (d != null) {
				pacLang = (PacStructuredLanguageEntity) transformDependentEntity(d, entityInternalName, context, minEclibBiblio);
			}
		}
		return pacLang;
	}

	private static PacAbstractDialog getPacAbstractDialog(String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context, PacbaseDomainModel domain,
			boolean logIfNotFound) {
		PacAbstractDialog pacDialog = context.getAlreadyTransformedEntities().searchDialog(entityInternalName, minEclibBiblio);
		if (pacDialog == null) {
			AbstractOnLine d = null;
			try {
				d = (AbstractOnLine) domain.getViewableEntityHelper(true, false, "SCREEN", entityName, context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				if (logIfNotFound) {
					throw new ADWException(e);
				}
			}
			if (d != null) {
				pacDialog = (PacAbstractDialog) transformDependentEntity(d, entityInternalName, context, minEclibBiblio);
			}
		}
		return pacDialog;
	}

	private static PacLibrary getPacLibrary(String entityName, String entityInternalName, Library[] minEclibBiblio, CommonExportContext context, PacbaseDomainModel domain,
			boolean logIfNotFound) {
		// The library pool is searched by the raw name, not by the internal name.
		PacLibrary pacLibrary = context.getAlreadyTransformedEntities().searchLibrary(entityName);
		if (pacLibrary == null) {
			Library d = null;
			try {
				d = (Library) domain.getViewableEntityHelper(true, false, "LIBRARY", entityName, context.getLibrary(), context.getLibrary());
			} catch (Throwable e) {
				if (logIfNotFound) {
					throw new ADWException(e);
				}
			}
			if (d != null) {
				pacLibrary = (PacLibrary) transformDependentEntity(d, entityInternalName, context, minEclibBiblio);
			}
		}
		return pacLibrary;
	}

	private static String[] getAllDescriptionsExceptPLine(String[] descriptions) {
		if (descriptions == null) {
			return null;
		}
		// Expects exactly one "titlesList" entry, since the copy is one shorter. Without one, the
		// last copy throws ArrayIndexOutOfBoundsException. A null input gives null.
		String[] newDescriptions = new String[descriptions.length - 1];// minus 1 for titlesList
		int j = 0;
		for (int i = 0; i < descriptions.length; i++) {
			if (!descriptions[i].equals("titlesList")) {
				newDescriptions[j++] = descriptions[i];
			}
		}
		return newDescriptions;
	}

	private static DataComponent getMatchingElementCodeKey(String el3Name, Iterator<DataComponent> components) {
		DataComponent dataComponent = null;
		// Depth-first search comparing trimmed names without regard to case. Defined data elements
		// and description names are compared, aggregates and unions are searched recursively, and
		// the first match is returned. Components that are not data calls are skipped.
		while (components.hasNext()) {
			DataComponent component = components.next();
			if (!(component instanceof DataCall)) {
				continue;
			}
			DataCall call = (DataCall) component;
			if (call.getDataDefinition() != null) {
				if (call.getDataDefinition() instanceof com.ibm.pdp.mdl.kernel.DataElement) {
					if (call.getDataDefinition().getName().trim().equalsIgnoreCase(el3Name)) {
						dataComponent = component;
						break;
					}
				} else if (call.getDataDefinition() instanceof DataAggregate) {
					dataComponent = getMatchingElementCodeKey(el3Name, ((DataAggregateDescription) ((DataAggregate) call.getDataDefinition()).getDataDescription()).getComponents().iterator());
					if (dataComponent != null) {
						break;
					}
				} else if (call.getDataDefinition() instanceof DataUnion) {
					dataComponent = getMatchingElementCodeKey(el3Name, ((DataUnionDescription) ((DataUnion) call.getDataDefinition()).getDataDescription()).getRedefines().iterator());
					if (dataComponent != null) {
						break;
					}
				}
			} else if (call.getDataDescription() == null && component instanceof Filler) {
				if ("FILLER".equalsIgnoreCase(el3Name)) {
					dataComponent = component;
					break;
				}
			} else if (call.getDataDescription() instanceof DataElementDescription) {
				if (call.getDataDescription().getName().trim().equalsIgnoreCase(el3Name)) {
					dataComponent = component;
					break;
				}
			} else if (call.getDataDescription() instanceof DataAggregateDescription) {
				dataComponent = getMatchingElementCodeKey(el3Name, ((DataAggregateDescription) call.getDataDescription()).getComponents().iterator());
				if (dataComponent != null) {
					break;
				}
			} else if (call.getDataDescription() instanceof DataUnionDescription) {
				dataComponent = getMatchingElementCodeKey(el3Name, ((DataUnionDescription) call.getDataDescription()).getRedefines().iterator());
				if (dataComponent != null) {
					break;
				}
			}
		}
		return dataComponent;
	}

	// return the composition line of the view's segment that holds the view's data element
	private static DataElementCompositionLine findDECLInSegment(DBEView dv, Library[] minEclibBiblio, Library lib, CommonExportContext context) {

		// Collects all composition lines of the view's segment and returns the first whose data
		// element is the same object as the view's. A view without a segment gives null.
		Vector v = new Vector();
		Segment segment = dv.getSegment();
		if (segment == null) {
			return null;
		}
		((AbstractSegment) (Object) segment).getAllCompositionLines(v, lib);
		for (Iterator iterator = v.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof DataElementCompositionLine) {
				DataElementCompositionLine declSegment = (DataElementCompositionLine) obj;
				if (declSegment.getDataElement() == dv.getDataElement()) {
					return declSegment;
				}
			}
		}
		return null;
	}

	private static void showError() {

	}

	public static void handleError(AbstractUIPlugin activePlugin, String message) {
		String title = PACModelLabel.getString(PACModelLabel._ERROR_TITLE);
		String errorMsg = PACModelLabel.getString(PACModelLabel._ERROR_MSG) + message;
		// MessageDialog opens directly, so this has to run on the UI thread.
		MessageDialog.openError(getActiveWorkbenchShell(activePlugin), title, errorMsg);
	}

	public static void handleErrors(AbstractUIPlugin activePlugin, final MultiStatus statusList) {
		final String dialogTitle = PACModelLabel.getString(PACModelLabel._ERROR_TITLE);
		// The shell is taken on the calling thread, but the dialog opens later on the display
		// thread. transformEntity therefore throws its CancelException right after queuing it.
		final Shell shell = getActiveWorkbenchShell(activePlugin);
		Runnable runnable = new Runnable() {
			public void run() {
				ErrorDialog.openError(shell, dialogTitle, null, statusList);
			}
		};
		Display.getDefault().asyncExec(runnable);
	}

	public static IWorkbenchWindow getActiveWorkbenchWindow(AbstractUIPlugin activePlugin) {
		// The workbench gives no active window off the UI thread, so the fallback searches on the
		// display thread: first up from the active shell through its parents, then through all
		// shells, for one whose data is a workbench window.
		IWorkbenchWindow activeWorkbenchWindow = activePlugin.getWorkbench().getActiveWorkbenchWindow();
		if (activeWorkbenchWindow == null) {
			WindowRef windowRef = new WindowRef();
			final WindowRef ref = windowRef;
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ref.window = null;
					Display display = Display.getCurrent();
					if (display == null) {
						return;
					}
					Control shell = display.getActiveShell();
					while (shell != null) {
						Object data = shell.getData();
						if (data instanceof IWorkbenchWindow) {
							ref.window = (IWorkbenchWindow) data;
							return;
						}
						shell = shell.getParent();
					}
					Shell[] shells = display.getShells();
					for (int i = 0; i < shells.length; i++) {
						Object data = shells[i].getData();
						if (data instanceof IWorkbenchWindow) {
							ref.window = (IWorkbenchWindow) data;
							return;
						}
					}
				}
			});
			// syncExec blocks until the runnable has finished, so the holder's value is complete
			// when read. It is null when no shell holds a workbench window.
			return windowRef.window;
		}
		return activeWorkbenchWindow;
	}

	public static IWorkbenchPage getActivePage(AbstractUIPlugin activePlugin) {
		// Unlike getActiveWorkbenchWindow there is no fallback here, so a call off the UI thread
		// gets null.
		IWorkbenchWindow window = activePlugin.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}
		return window.getActivePage();
	}

	public static Shell getActiveWorkbenchShell(AbstractUIPlugin activePlugin) {
		IWorkbenchWindow workBenchWindow = getActiveWorkbenchWindow(activePlugin);
		return workBenchWindow.getShell();
	}

	/**
	 * A mutable holder that lets the anonymous Runnable hand its result back, since it can only
	 * capture final locals.
	 */
	private static class WindowRef {
		public IWorkbenchWindow window;
	}
}
