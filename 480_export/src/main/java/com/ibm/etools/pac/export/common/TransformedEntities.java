/*
 * Collects entities loaded from files into one lazily created list per kind, and lets callers find
 * them again by kind and name. addRadicalEntityFromFile wraps each entity with its package library
 * and files the wrapper by type. The package library is resolved from the entity's namespace
 * through the storage library's inter-library lookup. A data unit also files a wrapper for each
 * component's data definition in the segment list. Each search walks one list in insertion order
 * and returns the first name match, or null. The variants that take a Library array also lower its
 * first slot to the found entity's package library when that library is inferior, so a caller can
 * accumulate the lowest library across several lookups.
 */
package com.ibm.etools.pac.export.common;

import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.kernel.DataCall;
import com.ibm.pdp.mdl.kernel.DataDefinition;
import com.ibm.pdp.mdl.kernel.DataElement;
import com.ibm.pdp.mdl.kernel.DataUnit;
import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.pdp.mdl.pacbase.PacAbstractDialog;
import com.ibm.pdp.mdl.pacbase.PacBlockBase;
import com.ibm.pdp.mdl.pacbase.PacLibrary;
import com.ibm.pdp.mdl.pacbase.PacReport;
import com.ibm.pdp.mdl.pacbase.PacStructuredLanguageEntity;
import com.ibm.pdp.mdl.pacbase.PacText;
import com.ibm.vap.metamodel.AbstractLibrary;
import com.ibm.vap.metamodel.Entity;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.blockbase.BlockBase;
import com.ibm.vap.metamodel.dialog.AbstractOnLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Container class for all converted entities.
 *
 */
public class TransformedEntities {

	/**
	 * One list per entity kind; each stays null until its getter is first called. The search
	 * methods test the field itself, so a lookup on a kind that was never added allocates nothing.
	 */
	private List<TransformedRadicalEntity> dataElementList;
	private List<TransformedRadicalEntity> dataStructureList;
	/**
	 * Holds both DataAggregate entities added directly and the data definitions taken from every
	 * added data unit's components.
	 */
	private List<TransformedRadicalEntity> segmentList;
	private List<TransformedRadicalEntity> libraryList;
	private List<TransformedRadicalEntity> programList;
	private List<TransformedRadicalEntity> reportList;
	private List<TransformedRadicalEntity> blockBaseList;
	private List<TransformedRadicalEntity> dialogList;
	private List<TransformedRadicalEntity> textList;

	/**
	 * Wraps one entity read from a file, marks it as loaded from file, and appends it to the list
	 * for its type. An entity of none of the tested types is dropped without error. Nothing checks
	 * for duplicates, so adding the same name twice keeps both, and searches return the earlier
	 * one.
	 */
	public void addRadicalEntityFromFile(RadicalEntity radicalEntity, Entity entity)	{
		String libName = CommonModelUtil.getNamespace(radicalEntity);
		// The library is looked up by the entity's namespace within the inter-library of the given
		// entity's storage library, so both arguments must belong to the same export context.
		AbstractLibrary abstractLibrary = entity.getStorageLibrary().getInterLibrary().findLibrary(libName);
		TransformedRadicalEntity transformedRadicalEntity = new TransformedRadicalEntity(radicalEntity, true);
		// The cast narrows the AbstractLibrary result because the wrapper stores a Library.
		transformedRadicalEntity.setPackageLibrary((Library) abstractLibrary);
		// The instanceof tests run in this order, so an entity matching several of these types
		// goes only to the first list tested.
		if(radicalEntity instanceof DataElement)	{
			getDataElementList().add(transformedRadicalEntity);
		} else if (radicalEntity instanceof DataUnit)	{
			getDataStructureList().add(transformedRadicalEntity);
			// Each component is read as a DataCall. Its data definition is wrapped separately,
			// with the library of its own namespace, which can differ from the unit's library. The
			// wrapper is added to the segment list so later segment lookups find it.
			EList components = ((DataUnit)radicalEntity).getComponents();
			for(int i=0; i<components.size();i++){
				DataCall dc = (DataCall)components.get(i);
				DataDefinition dataDef = dc.getDataDefinition();
				String segLibName = CommonModelUtil.getNamespace(dataDef);
				AbstractLibrary segLib = entity.getStorageLibrary().getInterLibrary().findLibrary(segLibName);
				// The variable is reused for each component; the unit's own wrapper was already
				// added to the data structure list above, so overwriting it loses nothing.
				transformedRadicalEntity = new TransformedRadicalEntity(dataDef, true);
				transformedRadicalEntity.setPackageLibrary((Library) segLib);
				getSegmentList().add(transformedRadicalEntity);
			}
		} else if (radicalEntity instanceof PacLibrary)	{
			getLibraryList().add(transformedRadicalEntity);
		} else if (radicalEntity instanceof PacStructuredLanguageEntity)	{
			getProgramList().add(transformedRadicalEntity);
		} else if (radicalEntity instanceof DataAggregate)	{
			getSegmentList().add(transformedRadicalEntity);
		} else if (radicalEntity instanceof PacReport)	{
			getReportList().add(transformedRadicalEntity);
		} else if (radicalEntity instanceof BlockBase)	{
			getBlockBaseList().add(transformedRadicalEntity);
		} else if (radicalEntity instanceof AbstractOnLine)	{
			getDialogList().add(transformedRadicalEntity);
		}
	}

	/**
	 * Return the data element list for initialization if necessary.
	 *
	 */
	public List<TransformedRadicalEntity> getDataElementList() {
		// Creates the list on first call and keeps it in the field, so anything a caller adds to
		// the returned list stays in this container and is seen by later searches.
		if(dataElementList == null)
			dataElementList = new ArrayList<TransformedRadicalEntity>();
		return dataElementList;
	}

	/**
	 * Return the data structure list for initialization if necessary.
	 *
	 */
	public List<TransformedRadicalEntity> getDataStructureList() {
		if(dataStructureList == null)
			dataStructureList = new ArrayList<TransformedRadicalEntity>();
		return dataStructureList;
	}
	
	/**
	 * Return the dialog list for initialization if necessary.
	 *
	 */
	public List<TransformedRadicalEntity> getDialogList() {
		if(dialogList == null)
			dialogList = new ArrayList<TransformedRadicalEntity>();
		return dialogList;
	}
	
	/**
	 * Return the pac library list for initialization if necessary.
	 *
	 */
	public List<TransformedRadicalEntity> getLibraryList() {
		if(libraryList == null)
			libraryList = new ArrayList<TransformedRadicalEntity>();
		return libraryList;
	}
	
	/**
	 * Return the program list for initialization if necessary.
	 *
	 */
	public List<TransformedRadicalEntity> getProgramList() {
		if(programList == null)
			programList = new ArrayList<TransformedRadicalEntity>();
		return programList;
	}

	/**
	 * Return the report list for initialization if necessary.
	 *
	 */
	public List<TransformedRadicalEntity> getReportList() {
		if(reportList == null)
			reportList = new ArrayList<TransformedRadicalEntity>();
		return reportList;
	}
	
	/**
	 * Return the block base list for initialization if necessary.
	 *
	 */
	public List<TransformedRadicalEntity> getBlockBaseList() {
		if(blockBaseList == null)
			blockBaseList = new ArrayList<TransformedRadicalEntity>();
		return blockBaseList;
	}
	
	/**
	 * Return the segment list for initialization if necessary.
	 *
	 */
	public List<TransformedRadicalEntity> getSegmentList() {
		if(segmentList == null)
			segmentList = new ArrayList<TransformedRadicalEntity>();
		return segmentList;
	}

	/**
	 * Return the text list for initialization if necessary.
	 *
	 */
	public List<TransformedRadicalEntity> getTextList() {
		if(textList == null)
			textList = new ArrayList<TransformedRadicalEntity>();
		return textList;
	}

	/**
	 * Search for a DataElement entity by name and update the lowest library in the given library array.
	 *
	 */
	public DataElement searchDataElement(String deName, Library[] access){
		// Finds the wrapper first so its package library is available for the access update, and
		// only then unwraps the entity.
		TransformedRadicalEntity transformedDataElement = searchDataElementTranformedRadicalEntity(deName);
		if(transformedDataElement != null){
			modifyLowestLib(access, transformedDataElement);
			return (DataElement) transformedDataElement.getRadicalEntity();
		}
		return null;
	}
	
	/**
	 * Search for a DataElement entity by name.
	 *
	 */
	public TransformedRadicalEntity searchDataElementTranformedRadicalEntity(String deName){
		// Returns null at once when no data element was ever added, without creating the list
		// through the getter.
		if(dataElementList == null)
			return null;
		Iterator<TransformedRadicalEntity> dataElementIterator = getDataElementList().iterator();
		while(dataElementIterator.hasNext()){
			TransformedRadicalEntity de = dataElementIterator.next();
			// The comparison is exact and case-sensitive. A null search name never matches, and
			// when names repeat, the first one added wins.
			if(((DataElement)de.getRadicalEntity()).getName().equals(deName)){
				return de;
			}
		}
		return null;
	}

	/**
	 * Search for a DataUnit entity by name and update the lowest library in the given library array.
	 *
	 */
	public DataUnit searchDataStructure(String dsName, Library[] access){
		TransformedRadicalEntity transformedDataUnit = searchDataStructureTransformedRadicalEntity(dsName);
		if(transformedDataUnit != null){
			modifyLowestLib(access, transformedDataUnit);
			return (DataUnit) transformedDataUnit.getRadicalEntity();
		}
		return null;
	}

	/**
	 * Same linear first-match search as for data elements, applied to the data structure list and
	 * reading names through DataUnit.
	 */
	public TransformedRadicalEntity searchDataStructureTransformedRadicalEntity(String dsName) {
		if(dataStructureList == null)
			return null;
		Iterator<TransformedRadicalEntity> dsIterator = getDataStructureList().iterator();
		while(dsIterator.hasNext()){
			TransformedRadicalEntity ds = dsIterator.next();
			if(((DataUnit)ds.getRadicalEntity()).getName().equals(dsName)){
				return ds;
			}
		}
		return null;
	}

	/**
	 * Search for an entity by type and name.
	 *
	 */
	public RadicalEntity searchEntity(String entityType, String entityName) {
		// Passing null for the library array means no library state is tracked, since
		// modifyLowestLib ignores a null array.
		return searchEntity(entityType, entityName, null);
	}
	
	/**
	 * Search for an entity by type and name and update the lowest library in the given library array.
	 *
	 */
	public RadicalEntity searchEntity(String entityType, String entityName, Library[] access)	{
		// Dispatches on the type keyword to the typed search, and an unknown keyword returns null.
		// The paclibrary branch drops access because searchLibrary takes none. Both pacscreen and
		// pacdialog lead to the dialog list.
		if("dataelement".equals(entityType))
			return searchDataElement(entityName, access);
		else if("dataunit".equalsIgnoreCase(entityType))
			return searchDataStructure(entityName, access);
		else if("dataaggregate".equalsIgnoreCase(entityType))
			return searchAbstractSegment(entityName, access);
		else if("paclibrary".equalsIgnoreCase(entityType))
			return searchLibrary(entityName);
		else if("pacprogram".equalsIgnoreCase(entityType))
			return searchProgram(entityName, access);
		else if("pacreport".equalsIgnoreCase(entityType))
			return searchReport(entityName, access);
		else if("pacblockbase".equalsIgnoreCase(entityType))
			return searchBlockBase(entityName, access);
		else if("pacscreen".equalsIgnoreCase(entityType) || "pacdialog".equalsIgnoreCase(entityType))
			return searchDialog(entityName, access);
		else if("pactext".equalsIgnoreCase(entityType))
			return searchText(entityName, access);
		return null;
	}

	/**
	 * Mirrors the keyword dispatch of searchEntity but returns the wrapper itself, giving callers
	 * the package library and load flag without changing any library array.
	 */
	public TransformedRadicalEntity searchTransformedRadicalEntity(String entityType, String entityName) {
		if("dataelement".equals(entityType))
			return searchDataElementTranformedRadicalEntity(entityName);
		else if("dataunit".equalsIgnoreCase(entityType))
			return searchDataStructureTransformedRadicalEntity(entityName);
		else if("dataaggregate".equalsIgnoreCase(entityType))
			return searchAbstractSegmentTransformedRadicalEntity(entityName);
		else if("paclibrary".equalsIgnoreCase(entityType))
			return searchLibraryTransformedRadicalEntity(entityName);
		else if("pacprogram".equalsIgnoreCase(entityType))
			return searchProgramTransformedRadicalEntity(entityName);
		else if("pacreport".equalsIgnoreCase(entityType))
			return searchReportTransformedRadicalEntity(entityName);
		else if("pacblockbase".equalsIgnoreCase(entityType))
			return searchBlockBaseTransformedRadicalEntity(entityName);
		else if("pacscreen".equalsIgnoreCase(entityType) || "pacdialog".equalsIgnoreCase(entityType))
			return searchDialogTransformedRadicalEntity(entityName);
		else if("pactext".equalsIgnoreCase(entityType))
			return searchTextTransformedRadicalEntity(entityName);
		return null;
	}

	/**
	 * Search for a Segment entity by name and update the lowest library in the given library array.
	 *
	 */
	public DataAggregate searchAbstractSegment(String segmentName, Library[] access){
		// The access array is updated only on a match; a miss leaves it as it was.
		TransformedRadicalEntity trSegment = searchAbstractSegmentTransformedRadicalEntity(segmentName);
		if(trSegment != null){
			modifyLowestLib(access, trSegment);
			return (DataAggregate) trSegment.getRadicalEntity();
		}
		return null;
	}

	/**
	 * Replace the first library of the given array with the entity's package library
	 * when the package library is inferior to it.
	 *
	 */
	private void modifyLowestLib(Library[] access, TransformedRadicalEntity trSegment) {
		// A null or empty array is left alone, so callers that do not track libraries can pass
		// null.
		if(access != null && access.length != 0){
			Library accessLib = access[0];
			Library trLib = trSegment.getPackageLibrary();
			// Only slot 0 is read and written. For example, with access = {L1} and a found entity
			// whose package library L2 is inferior to L1, access becomes {L2}. A later lookup
			// whose library is not inferior to L2 leaves L2 in place, so slot 0 ends as the lowest
			// library seen. A wrapper with no package library changes nothing.
			if(trLib != null && trLib.isInferiorTo(accessLib)){
				access[0] = trSegment.getPackageLibrary();
			}
		}
	}

	/**
	 * search for a Segment entity by name.
	 *
	 */
	public TransformedRadicalEntity searchAbstractSegmentTransformedRadicalEntity(String segmentName){
		// Each entry's entity is cast to DataAggregate to read its name, including entries added
		// from data unit components.
		if(segmentList == null)
			return null;
		Iterator<TransformedRadicalEntity> segmentIterator = getSegmentList().iterator();
		while(segmentIterator.hasNext()){
			TransformedRadicalEntity segment = segmentIterator.next();
			if(((DataAggregate)segment.getRadicalEntity()).getName().equals(segmentName)){
				return segment;
			}
		}
		return null;
	}

	/**
	 * Search for a Library entity by name.
	 *
	 */
	public PacLibrary searchLibrary(String libName){
		// Unlike the other typed searches, this one takes no library array and never updates one.
		TransformedRadicalEntity transformedLibrary = searchLibraryTransformedRadicalEntity(libName);
		if(transformedLibrary != null)
			return (PacLibrary) transformedLibrary.getRadicalEntity();
		return null;
	}
	
	public TransformedRadicalEntity searchLibraryTransformedRadicalEntity(String libName){
		if(libraryList == null)
			return null;
		Iterator<TransformedRadicalEntity> libIterator = getLibraryList().iterator();
		while(libIterator.hasNext()){
			TransformedRadicalEntity lib = libIterator.next();
			if(((PacLibrary)lib.getRadicalEntity()).getName().equals(libName)){
				return lib;
			}
		}
		return null;
	}

	/**
	 * Search for a Program entity by name and update the lowest library in the given library array.
	 *
	 */
	public PacStructuredLanguageEntity searchProgram(String pgmName, Library[] access){
		TransformedRadicalEntity transformedProgram = searchProgramTransformedRadicalEntity(pgmName);
		if(transformedProgram != null){
			modifyLowestLib(access, transformedProgram);
			return (PacStructuredLanguageEntity) transformedProgram.getRadicalEntity();
		}
		return null;
	}
	
	/**
	 * Programs are matched by name through PacStructuredLanguageEntity, the type they were filed
	 * under when added.
	 */
	public TransformedRadicalEntity searchProgramTransformedRadicalEntity(String pgmName){
		if(programList == null)
			return null;
		Iterator<TransformedRadicalEntity> pgmIterator = getProgramList().iterator();
		while(pgmIterator.hasNext()){
			TransformedRadicalEntity pgm = pgmIterator.next();
			if(((PacStructuredLanguageEntity)pgm.getRadicalEntity()).getName().equals(pgmName)){
				return pgm;
			}
		}
		return null;
	}

	/**
	 * Search for a Report entity by name and update the lowest library in the given library array.
	 *
	 */
	public PacReport searchReport(String rptName, Library[] access){
		TransformedRadicalEntity transformedReport = searchReportTransformedRadicalEntity(rptName);
		if(transformedReport != null){
			modifyLowestLib(access, transformedReport);
			return (PacReport) transformedReport.getRadicalEntity();
		}
		return null;
	}
	
	/**
	 * Linear first-match search over reports, returning null when no report was ever added.
	 */
	public TransformedRadicalEntity searchReportTransformedRadicalEntity(String rptName){
		if(reportList == null)
			return null;
		Iterator<TransformedRadicalEntity> rptIterator = getReportList().iterator();
		while(rptIterator.hasNext()){
			TransformedRadicalEntity rpt = rptIterator.next();
			if(((PacReport)rpt.getRadicalEntity()).getName().equals(rptName)){
				return rpt;
			}
		}
		return null;
	}

	/**
	 * Search for a BlockBase entity by name and update the lowest library in the given library array.
	 *
	 */
	public PacBlockBase searchBlockBase(String entityName, Library[] access){
		// The access update happens before the cast and return, the same order as in the other
		// typed searches.
		TransformedRadicalEntity blockBase = searchBlockBaseTransformedRadicalEntity(entityName);
		if(blockBase != null){
			modifyLowestLib(access, blockBase);
			return (PacBlockBase) blockBase.getRadicalEntity();
		}
		return null;
	}

	public TransformedRadicalEntity searchBlockBaseTransformedRadicalEntity(String entityName) {
		if(blockBaseList == null)
			return null;
		Iterator<TransformedRadicalEntity> blockBaseIterator = getBlockBaseList().iterator();
		while(blockBaseIterator.hasNext()){
			TransformedRadicalEntity bb = blockBaseIterator.next();
			// Names are compared exactly; the block base entity is read through PacBlockBase.
			if(((PacBlockBase)bb.getRadicalEntity()).getName().equals(entityName)){
				return bb;
			}
		}
		return null;
	}

	/**
	 * Search for a Dialog entity by name and update the lowest library in the given library array.
	 *
	 */
	public PacAbstractDialog searchDialog(String pdName, Library[] access){
		// Serves both the pacscreen and the pacdialog keywords of searchEntity.
		TransformedRadicalEntity transformedDialog = searchDialogTransformedRadicalEntity(pdName);
		if(transformedDialog != null){
			modifyLowestLib(access, transformedDialog);
			return (PacAbstractDialog) transformedDialog.getRadicalEntity();
		}
		return null;
	}
	
	public TransformedRadicalEntity searchDialogTransformedRadicalEntity(String pdName){
		if(dialogList == null)
			return null;
		Iterator<TransformedRadicalEntity> pdIterator = getDialogList().iterator();
		while(pdIterator.hasNext()){
			TransformedRadicalEntity pd = pdIterator.next();
			if(((PacAbstractDialog)pd.getRadicalEntity()).getName().equals(pdName)){
				return pd;
			}
		}
		return null;
	}

	/**
	 * Search for a Text entity by name and update the lowest library in the given library array.
	 *
	 */
	public PacText searchText(String txtName, Library[] access){
		// Follows the same order as the other typed searches: find the wrapper, update access,
		// then unwrap. A miss returns null and leaves access untouched.
		TransformedRadicalEntity transformedText = searchTextTransformedRadicalEntity(txtName);
		if(transformedText != null){
			modifyLowestLib(access, transformedText);
			return (PacText) transformedText.getRadicalEntity();
		}
		return null;
	}
	
	public TransformedRadicalEntity searchTextTransformedRadicalEntity(String txtName){
		if(textList == null)
			return null;
		Iterator<TransformedRadicalEntity> pdIterator = getTextList().iterator();
		while(pdIterator.hasNext()){
			TransformedRadicalEntity pd = pdIterator.next();
			if(((PacText)pd.getRadicalEntity()).getName().equals(txtName)){
				return pd;
			}
		}
		return null;
	}
}
