package com.ibm.etools.pac.export.common;
import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.kernel.DataElementDescription;
import com.ibm.pdp.mdl.kernel.KernelFactory;
import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.pdp.mdl.pacbase.PacAbstractDialog;
import com.ibm.pdp.mdl.pacbase.PacBlockBase;
import com.ibm.pdp.mdl.pacbase.PacDataElementDescription;
import com.ibm.pdp.mdl.pacbase.PacReport;
import com.ibm.pdp.mdl.pacbase.PacSourceLine;
import com.ibm.pdp.mdl.pacbase.PacSpoolStructure;
import com.ibm.pdp.mdl.pacbase.PacStructure;
import com.ibm.pdp.mdl.pacbase.PacStructuredLanguageEntity;
import com.ibm.pdp.mdl.pacbase.PacTarget;
import com.ibm.pdp.mdl.pacbase.PacWLineDataElement;
import com.ibm.pdp.mdl.pacbase.PacWLineF;
import com.ibm.pdp.mdl.pacbase.PacWLineTypeValues;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.vap.core.PacbaseTypesConverter;
import com.ibm.vap.generated.etats.CategorieEtatData;
import com.ibm.vap.generated.etats.StructureEtatData;
import com.ibm.vap.metamodel.EBCDICCompare;
import com.ibm.vap.metamodel.InterLibrary;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.blockbase.BlockBase;
import com.ibm.vap.metamodel.dataelement.DataElement;
import com.ibm.vap.metamodel.lang.StructuredLanguageEntity;
import com.ibm.vap.metamodel.lang.WLine;
import com.ibm.vap.metamodel.lang.WLineB;
import com.ibm.vap.metamodel.lang.WLineF;
import com.ibm.vap.metamodel.report.Target;
import com.ibm.vap.metamodel.segment.AbstractSegment;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class contains the methods to transform pacbase elements into model elements.
 */
public class ModelTransformation {

	
	static class CategorieEtatDataComparator implements LibraryDataComparator {
		public String getLibraryCode(Object obj) {
			return ((CategorieEtatData) obj).getBiblio();
		}
		public int compare(Object o1, Object o2) {
			CategorieEtatData t1 = (CategorieEtatData) o1;
			CategorieEtatData t2 = (CategorieEtatData) o2;
			int ret = EBCDICCompare.stringCompare(t1.getCateg(), t2.getCateg());
			if (ret!=0) return ret;
			return t1.getNulig()- t2.getNulig();
		}
	}
	/**
	 * Returns the category lines visible from the reference library for one parameter code, or
	 * null if none match. A null code selects only lines whose category is blank.
	 */
	private static ArrayList<CategorieEtatData> getViewableEditionParameterCategoryData(Vector<?> v, Library reference, Library[] biblios, String parameterCode) {
		// Sorting a copy leaves the caller's vector in its original order.
		Object[] tab = v.toArray();
		LibraryComparator comparator = new LibraryComparator();
		comparator.setInterLibrary(reference.getInterLibrary());
		comparator.setLibraryMap(new HashMap<>());
		comparator.setComparator(new CategorieEtatDataComparator());
		// The comparator orders by library, then by category code compared as EBCDIC, then by line
		// number.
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
		// Callers get null, not an empty list, when no line has the requested category.
		if (nbData == 0) return null;
		Library lib = reference;
		ArrayList<CategorieEtatData> ret = new ArrayList<CategorieEtatData>();
		// Line numbers are compared only with the last line kept, so duplicate numbers must sit
		// next to each other in the sorted list.
		int previousCodeLevel = Integer.MAX_VALUE;
		// Walking backwards keeps one line per line number, the first one reached whose library
		// lies in the reference library's ancestry. Inserting at index 0 restores ascending order.
		for (int i=nbData-1; i>=0; i--) {
			CategorieEtatData categ = (CategorieEtatData) list.get(i);
			if (categ.getNulig()!=previousCodeLevel) {
				InterLibrary interLib = lib.getInterLibrary();
				Library l = lib;
				// The walk climbs parent libraries from the reference library and stops at its
				// inter-library. A line stored outside that chain is dropped.
				while (l!=interLib) {
					String libCode = l.getCode();
					if (categ.getBiblio().equals(libCode)) {
						// biblios[0] is an in/out slot that tracks the lowest library any exported
						// item came from. The same rule is applied in the other methods.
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
	
	/**
	 * Consecutive targets that share a structure id are grouped into one structure. A change of id
	 * closes the current structure and opens a new one.
	 */
	private static void transformReportTarget(PacReport pacReport, Enumeration en, CommonExportContext context, Library[] biblios, boolean spool) {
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
				// The finished structure is added to the report only when the id changes. The last
				// open structure is added after the loop.
				if (pacStructure.getStructureID()!=target.getStructureId()) {
					pacReport.getCELines().add(pacStructure);
					pacStructure = PacbaseFactory.eINSTANCE.createPacStructure();
					pacStructure.setStructureID(target.getStructureId());
				}
			}
				
			PacTarget pacTarget = PacbaseFactory.eINSTANCE.createPacTarget();
			pacTarget.setColumn(target.getPosColumn());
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
				// The source is built from fixed-width columns of 2, 2, 6 and 3 characters, padded
				// and then trimmed as a whole.
				StringBuffer source = new StringBuffer(10);
				String rusouf = internalData.getRusouf();
				source.append(PacbaseTypesConverter.StringToPaddedString(rusouf, 2));
				source.append(PacbaseTypesConverter.StringToPaddedString(internalData.getRusoue(), 2));
				String rusour = trimRight(internalData.getRusour());
				source.append(PacbaseTypesConverter.StringToPaddedString(internalData.getRusour(), 6));
				source.append(PacbaseTypesConverter.StringToPaddedString(internalData.getRusoui(), 3));
				pacSourceLine.setSource(source.toString().trim());
				// A field that starts with a quote is a literal, so no data element is looked up
				// for it.
				if (rusouf!=null && rusouf.length()>0 && rusouf.charAt(0)!='\'') {
					String name = context.getCodeWithoutSpecialCharacters(rusour);
					com.ibm.pdp.mdl.kernel.DataElement pacDataElement = null;
					pacDataElement = getDataElement(rusour, name, biblios, context, target.getPDM(), true);
					// The source is rebuilt with the cleaned name only when the code changed and
					// its data element was found.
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
				// Only the first occurrence of the code in the condition is replaced. A lookup
				// failure here is ignored because the flag is false.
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
		if (pacStructure != null) {
			if (spool) pacReport.setSpoolStructure((PacSpoolStructure) pacStructure);
			else pacReport.getCELines().add(pacStructure);
		}
	}	
	
	/**
	 * W lines are exported in stored order, filtered for the context library.
	 */
	private static void transformWLines(StructuredLanguageEntity inputEntity, RadicalEntity outputEntity, CommonExportContext context, Library[] biblios) {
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
			
			// A B line starts a pending F line. It records the current list size as its insert
			// position, but the line is not added yet.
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
					position = ((PacStructuredLanguageEntity)outputEntity).getWLines().size();
				}
				if (outputEntity instanceof PacAbstractDialog) {
					position = ((PacAbstractDialog)outputEntity).getWLines().size();
				}
				
			} else if ((Object) wLine instanceof WLineF) {
				// An F line consumes the pending line, so the position and the pending line are
				// reset. The pending line is not added in this loop.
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
					String initialWLineCode = getDataElementCodeForWLineDescription(wLineCode);
					String transformedWLineCode = context.getCodeWithoutSpecialCharacters(initialWLineCode);
					PacbaseDomainModel pdm = wLine.getPDM();
					// If the embedded data element resolves, the line is split into text before
					// and after the code. Otherwise the whole text is kept as a native call.
					if (transformedWLineCode != null) {
						com.ibm.pdp.mdl.kernel.DataElement pacDataElement = getDataElement(initialWLineCode, transformedWLineCode, biblios, context, pdm, true);
						if (pacDataElement != null) {
							pacWLineDataElement.setDataElement(pacDataElement);
							// The search runs on the upper-cased text, so the extracted code is
							// assumed to be in upper case.
							int index = wLineCode.toUpperCase().indexOf(initialWLineCode);
							pacWLineDataElement.setTextAfter(wLineCode.substring(index+initialWLineCode.length()));
							pacWLineDataElement.setTextBefore(wLineCode.substring(0,index));
							if (outputEntity instanceof PacStructuredLanguageEntity) {
								((PacStructuredLanguageEntity)outputEntity).getWLines().add(pacWLineDataElement);
							}
							if (outputEntity instanceof PacAbstractDialog) {
								((PacAbstractDialog)outputEntity).getWLines().add(pacWLineDataElement);
							}
							// The line has already been added, so the native-call path below is
							// skipped.
							continue;
						}
					}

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
		// A B line with no F line after it leaves a pending line. That line is inserted at the
		// position recorded when the B line was read.
		if (position!=-1) {
			if (outputEntity instanceof PacStructuredLanguageEntity) {
				((PacStructuredLanguageEntity)outputEntity).getWLines().add(position, pacWlineF);
			}
			if (outputEntity instanceof PacAbstractDialog) {
				((PacAbstractDialog)outputEntity).getWLines().add(position, pacWlineF);
			}
		}
	}
	
	/**
	 * The transformed-entity cache is checked first, so each block base is transformed once per
	 * context. A lookup error is rethrown only when the flag is set; otherwise null is returned.
	 */
	private static PacBlockBase getPacBlockBase(String initialEntityCode,String entityCode, Library[] biblios, CommonExportContext context, PacbaseDomainModel pdm, boolean throwExceptionIfNotFound) {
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
	
	/**
	 * Same lookup pattern as for block bases: cache first, then the domain model. Any Throwable
	 * becomes null unless the flag asks for an exception.
	 */
	private static com.ibm.pdp.mdl.kernel.DataElement getDataElement(String initialEntityCode,String entityCode, Library[] biblios, CommonExportContext context, PacbaseDomainModel pdm, boolean throwExceptionIfNotFound) {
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
	
	/**
	 * A segment code is two characters followed by a suffix. For a suffix other than "00", the
	 * root "XX00" is resolved first, for example "AB00" before "AB10". The root lookup always
	 * throws if the root is not found. Codes shorter than two characters fail in substring.
	 */
	private static DataAggregate getDataAggregate(String initialEntityCode, String entityCode, Library[] biblios, CommonExportContext context, PacbaseDomainModel pdm, boolean throwExceptionIfNotFound) {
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
				segment= (AbstractSegment) pdm.getViewableEntityHelper
					(true, false, "SEGMENT", initialEntityCode, context.getLibrary(), context.getLibrary());
				// A plain segment is tried first, then a table segment with the same code.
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
}
