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
		// Several block base and segment variants collapse onto one pacbase id, and macros map to
		// the program id; a null pacType throws NullPointerException.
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
		// Unknown type ids give null instead of an exception.
		return null;
	}

	/**
	 * create an empty radical entity without any export traces
	 * @param entity the entity
	 * @param context the export context
	 * @return the new empty radical entity
	 */
	public static RadicalEntity createEmptyRadicalEntity(Entity entity, CommonExportContext context) {
		String code=entity.getCode();
		if (entity instanceof DataElement) {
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
				// The null test is on getFormat(), but the value copied comes from the internal
				// data picture, so getInternalData() must be non-null whenever a format is set.
				String format = dataElementInternalData.getPicti();
				// The pacbase description filled here is never attached to newEntity, so the
				// internal format does not reach the returned data element.
				pacDataElementDescription.setInternalFormat(format);
			}
			return newEntity;
		} else if (entity instanceof DataStructure) {
			DataUnit newEntity = KernelFactory.eINSTANCE.createDataUnit();
			newEntity.setLocation(context.getLocation().getName());
			newEntity.setName(code);
			return newEntity;
		} else if (entity instanceof AbstractSegment) {
			// Segments are named by their four-character code, not by getCode() like the other
			// entity kinds.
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
			boolean isMacro = program.isMacro();
			char programClassification = program.getProgramClassification();
			// A blank program classification forces creation of a macro even when isMacro()
			// reports false.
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
			PacAbstractDialog newEntity;
			// Dialogs and screens share AbstractOnLine; only DialogEntity becomes a dialog, every
			// other on-line entity becomes a screen.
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
		// Entity kinds not listed above yield null, which callers must handle.
		return null;
	}

	/**
	 * extracts the data element code of the specified description of a data in a working line
	 * @param description the data description
	 * @return the extracted data element code 
	 */
	public static String getDataElementCodeForWLineDescription(String description) {
		String result = null;
		// Without any hyphen there is no data element part, so null is returned; a null
		// description throws NullPointerException here.
		int startPos = description.indexOf('-');
		if (startPos == -1)
			return null;
		int endPos = -1;
		// The scan starts on the hyphen itself, so the extracted data name keeps its leading
		// hyphen; the first whitespace or period ends it, otherwise the name runs to the end of
		// the string.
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
		// If the name ends with a hyphen the computed length is 0 and null is returned.
		startPos = dataName.lastIndexOf('-') + 1;
		int length = dataName.length() - startPos;
		// Only the segment after the last hyphen, 1 to 6 characters long, counts as a data element
		// code; e.g. "W-CUST-NUMCL." yields "NUMCL", while "W-CUSTOMERNO" (10 characters) yields
		// null.
		if (length < 1 || length > 6)
			return null;
		result = dataName.substring(startPos);
		if (result == null)
			return null;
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
		// Keywords are split on whitespace; each token becomes one Keyword, duplicates included,
		// and a blank string adds none.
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
		// Only the first library sets the namespace and package, so librarys must hold at least
		// one element.
		Library library = librarys[0];
		// The already-transformed lookup uses the code stripped of special characters, so the
		// library is transformed once and reused afterwards.
		PacLibrary newLibrary = alreadyTransformedEntities.searchLibrary(context.getCodeWithoutSpecialCharacters(library.getCode()));
		if (newLibrary == null) {
			Library[] newLibrarys = new Library[] { library };
			// The library is transformed on demand when it has not been seen yet, so the namespace
			// always points to a PacLibrary.
			newLibrary = (PacLibrary)transformDependentEntity(library, library.getCode(), context, newLibrarys);			
		}
		CommonModelUtil.setNamespace(newEntity, newLibrary);
		// add namespaces according to its parent libraries
		library =  (Library) library.getParentLibrary();
		InterLibrary interLibrary = library.getInterLibrary();
		// The walk compares references, so it stops only when getParentLibrary() returns the very
		// InterLibrary instance; the direct parent must not be null.
		while (library != interLibrary) {
			String code = context.getCodeWithoutSpecialCharacters(library.getCode());
			if (alreadyTransformedEntities.searchLibrary(code)==null) {
				Library[] newLibrarys = new Library[] { library };
				// The result is only needed for its side effect of registering the ancestor
				// library in the context.
				PacLibrary newLibrary2 = (PacLibrary)transformDependentEntity(library, code, context, newLibrarys);
			}
			library =  (Library) library.getParentLibrary();
		}
		// The package is derived from the first library, the same one that set the namespace.
		newEntity.setPackage(getPackageNameFromLibrary(librarys[0]));
	}
}
