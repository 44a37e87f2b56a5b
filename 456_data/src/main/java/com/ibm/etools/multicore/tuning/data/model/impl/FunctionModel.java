/*
 * Collects everything known about one function from a stream of provider objects passed to
 * updateDataModel, where each provider sets whichever fields match the provider interfaces it
 * implements. Most scalar fields keep the first value they receive. Owner, module offset,
 * offset-to-line map, inline model, source info and annotated lines are filled lazily on first
 * access by builders taken from the DataContext. Boolean flags set before each builder runs keep
 * that builder from being started again. A name-keyed field API built on Dictionary entries
 * (getFieldByName, setFieldByName, getValidFields) lets models copy from each other and lets
 * correlateFunction score whether two models describe the same function.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.adapter.rdrdump.RdrdumpEntryProvider;
import com.ibm.etools.multicore.tuning.data.adapter.vpa.VpaFunctionEntryProvider;
import com.ibm.etools.multicore.tuning.data.adapter.xmlreports.XMLReportFunctionEntryProvider;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollectionMember;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceDetail;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineNodeModel;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.CompilationUnitModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.FunctionSourceInfoBuilder;
import com.ibm.etools.multicore.tuning.data.provider.api.ICallCountProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICallGraphEntryProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICodeLengthProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompilationUnitNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionOffsetFromModuleProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionOffsetSourceLineProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionPotentialSourceFilenameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionPrologSizeProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionSourceInfoProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ISourceLineMappingProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IVPANodeProvider;
import com.ibm.etools.multicore.tuning.data.provider.impl.FunctionEntryProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.vpa.common.util.UnsignedLong;
import com.ibm.vpa.profile.core.model.ISymbolData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Implementation of IFunctionModel. Aggregates function information from
 * various providers.
 */
public class FunctionModel implements IFunctionModel, IDataModelCollectionMember {

	/**
	 * Ranking used by keepTrackBestOldProvider: XLTRANSFORM outranks RDRDUMP, which outranks VPA.
	 */
	public enum OldProviderType {XLTRANSFORM, RDRDUMP, VPA}
	
	/**
	 * Snapshot of the filename and line range offered by a potential-source-filename provider,
	 * taken once at construction. As an inner class, each instance also holds a reference to its
	 * enclosing FunctionModel.
	 */
	public class OldProvider {
        
        public final OldProviderType type;
        public final IFunctionSourceInfo info;
        
        /**
         * A null provider leaves info null. A line range is read only when the provider also
         * implements ISourceLineMappingProvider; otherwise start and end stay null. The info is
         * built with correlation 0.0f and a null last argument.
         */
        public OldProvider(OldProviderType type, IFunctionPotentialSourceFilenameProvider p) {
            this.type=type;
            if (p==null) {
                this.info=null;
                return;
            }
            // Integer rather than int, so an unknown range stays null instead of becoming 0.
            Integer start=null, end=null;
            if (p instanceof ISourceLineMappingProvider) {
                ISourceLineMappingProvider p2=(ISourceLineMappingProvider) p;
                start=p2.getStartSourceLineNumber();
                end=p2.getEndSourceLineNumber();
            }
            String fileName=p.getPotentialSourceFilename();
            info=new FunctionSourceInfo(fileName, start, end, 0.0f, null);
        }
	    
	    
	}
	
	
    /**
     * The function name, as typically used by the profiled application and the
     * rest of the tooling.
     */
    private FunctionName functionName;

    /**
     * Call count according to the profiler that was used
     */
    private Long callCount;

    /**
     * Possible paths to the source for the function. Possibly unknown (set to
     * null).
     */    
    protected Set<IPath> possibleSourceFilePaths;           
    
    /**
     * Replaced only by a provider of equal or higher rank. It serves as the fallback source in
     * getFunctionSourceInfo and as the reference that candidates are scored against in
     * getBestFunctionSourceDetail.
     */
    private OldProvider bestOldProvider;                                //best potential source filename provided by "old" providers.

    /**
     * Parsable function/source details for the source code of this function.
     */
    protected Set<IFunctionSourceDetail> functionSourceDetails;    

    /**
     * Cached result of getFunctionSourceInfo. updateDataModel resets it to null whenever a
     * filename or source-info provider arrives, so the next read recomputes it.
     */
    private IFunctionSourceInfo bestFunctionSourceInfo;                 //best source details for the function.
    
    /**
     * The compilation unit that "owns" the function. Typically a .o file or a
     * library, depending on the build system. Note that in this context a
     * compilation unit represents a build rule for the purpose of this
     * discussion. As a result, if the exact compilation unit could not be
     * identified, a guess is used or some other doubtful method.
     * <p>
     * In general, you should not assume this is correct.
     */
    private ICompilationUnitModel owner;

    /**
     * Keeps the first provider value and is used as the lookup key into the system model's
     * compilation unit collection when resolving owner.
     */
    private String compilationUnitName;

    /**
     * Overwritten by every FunctionEntryProvider or ModuleNameStartingAddressPairProvider, unlike
     * most fields, which keep their first value.
     */
    private ModuleNameStartingAddressPair moduleNameStartingAddressPair;

    /**
     * Position of the function entry point in the owner module
     */
    private UnsignedLong functionOffsetFromModule;

    /**
     * Annotated source lines of this function, built lazily.
     */
    private AnnotatedLineModelCollection sourceLines;

    /**
     * VPA profile object according to which this model was transformed.
     */
    private ISymbolData vpaRepresentation;

    /**
     * May be null; buildCompilationUnitInformation and buildSourceInfo then skip their builders
     * but still mark their work as done.
     */
    protected DataContext dataContext;
    
    /**
     * Cached by getSystemModel once a non-null system model is found.
     */
    private SystemModel systemModel;

    /**
     * Keeps the first call graph model supplied by an ICallGraphEntryProvider.
     */
    private CallGraphModel callGraphModel;

    private IInlineNodeModel inlineModel;

    /**
     * Keeps the first value from an ICodeLengthProvider; setFieldByName can still overwrite it.
     */
    private Long codeLength;
    
    private Integer prologSize;
    
    
    /**
     * Static, so it is shared by all instances; getApplicableFields fills it on first call.
     */
    private static HashSet<DictionaryEntry> applicableFields=null;

    private boolean partialModel=false;

    /**
     * A TreeMap keyed by line offset, so iteration runs in ascending offset order; the first entry
     * recorded for a given offset is kept.
     */
    private NavigableMap<Long, OffsetSourceTimingModel> offsetLineMap;

    /**
     * Each *Built flag records that a lazy builder has already run or that a provider or setter
     * supplied the data directly, so the corresponding getter does not start the builder again.
     */
    private boolean offsetLineMapBuilt;

    private boolean sourceInformationBuilt;

    private boolean ownerInformationBuilt;

    private boolean functionOffsetBuilt;

    private boolean sourceLinesBuilt;

    private boolean inlineModelBuilt;
    
    //cached result of mayContainInlinedCode(), null until computed
    private Boolean _mayContainInlinedCode=null;
    
    
    /**
     * @param functionName
     *            the unique name of this function, used to index/identify this
     *            function.
     */
    public FunctionModel(FunctionName functionName, DataContext context) {
        // The key returned by getKey is this name, and updateDataModel or setFieldByName can later
        // replace it.
        this.functionName = functionName;
        this.dataContext = context;
        this.sourceLines = null;
        offsetLineMapBuilt=false;
        
        sourceInformationBuilt=false;
        ownerInformationBuilt=false;
        functionOffsetBuilt=false;
        sourceLinesBuilt=false;
        inlineModelBuilt=false;
    }
    
    
    @Override
	public Object getKey() {
    	return functionName;
	}

    /**
     * A single provider may implement several interfaces, so every instanceof check below runs
     * independently and one call can set many fields. A null provider is ignored.
     */
    public void updateDataModel(Object provider) {
        if (provider == null)
            return;

        // A FunctionEntryProvider overwrites the name and the module pair unconditionally; other
        // providers set the name only while it is still unknown.
        if (provider instanceof FunctionEntryProvider) {
            FunctionEntryProvider func = (FunctionEntryProvider) provider;
            functionName = func.getFunctionName();
            moduleNameStartingAddressPair = func.getModuleNameStartingAddressPair();
        } else {
            if (provider instanceof IFunctionNameProvider && this.functionName == null)
                functionName = ((IFunctionNameProvider) provider).getFunctionName();
            if (provider instanceof ModuleNameStartingAddressPairProvider)
                moduleNameStartingAddressPair = ((ModuleNameStartingAddressPairProvider) provider)
                        .getModuleNameStartingAddressPair();
        }

        // The first call count received wins.
        if (callCount == null && provider instanceof ICallCountProvider)
            this.callCount = ((ICallCountProvider) provider).getCallCount();

        // Adds the filename to the candidate path set and updates the ranked fallback provider. It
        // then clears the cached best source info so it is reselected.
        if (provider instanceof IFunctionPotentialSourceFilenameProvider) {
            
            IFunctionPotentialSourceFilenameProvider p=(IFunctionPotentialSourceFilenameProvider) provider;
            addPossibleSourceFileNames(p.getPotentialSourceFilename());
            keepTrackBestOldProvider(p);
            
            bestFunctionSourceInfo=null;
        }
        
        
        // Each source-info provider adds one detail scored by how well its function name
        // correlates with this model's name, so functionName must already be non-null here.
        // Marking sourceInformationBuilt keeps buildSourceInfo from later running the source
        // builder on top of details that were supplied directly.
        if (provider instanceof IFunctionSourceInfoProvider) {
            IFunctionSourceInfoProvider p = (IFunctionSourceInfoProvider) provider;
            if (this.functionSourceDetails == null)
                functionSourceDetails = new HashSet<IFunctionSourceDetail>();
            float correlation = this.functionName.correlate(p.getFunctionName());
            IFunctionSourceDetail detail = new FunctionSourceDetail(p.getSourceDetail(), p.getStartLineNumber(), p.getEndLineNumber(),
                    correlation, p.getFunctionName());
            functionSourceDetails.add(detail);
            sourceInformationBuilt=true;
            bestFunctionSourceInfo=null;
        }

        if (codeLength == null && provider instanceof ICodeLengthProvider)
            this.codeLength = ((ICodeLengthProvider) provider).getCodeLength();

        if (prologSize == null && provider instanceof IFunctionPrologSizeProvider)
        	this.prologSize = ((IFunctionPrologSizeProvider) provider).getPrologSize();
        
        // The VPA node's profile object is cast to ISymbolData; the latest such provider replaces
        // the earlier representation.
        if (provider instanceof IVPANodeProvider) {
            IVPANodeProvider vpaNodeProvider = (IVPANodeProvider) provider;
            ISymbolData vpaSymbol = (ISymbolData) vpaNodeProvider.getVPANode().getProfileObject();
            this.setVPARepresentation(vpaSymbol);
        }

        // The name keeps its first value, and the owner is resolved from the SystemModel's
        // compilation unit collection only while owner is null. A NullPointerException from a
        // missing system model or collection is swallowed, leaving owner null for getOwner to
        // retry.
        if (provider instanceof ICompilationUnitNameProvider) {
            if (this.compilationUnitName == null)
                compilationUnitName = ((ICompilationUnitNameProvider) provider).getCompilationUnitName();
            try {
                if (this.owner == null) {
                    SystemModel systemModel = (SystemModel) dataContext.retrieveDataModel(DataModelType.SystemModel);
                    CompilationUnitModelCollection compilationUnitModelCollection = systemModel
                            .getCompilationUnitModelCollection();
                    this.owner = (ICompilationUnitModel) compilationUnitModelCollection.getDataModel(compilationUnitName);
                }
            } catch (NullPointerException e) {
                // best-effort attempt at getting the owner compilation unit.
            }
        }

        // Marks the offset as supplied so getFunctionOffsetFromModule does not run the
        // compilation-unit builder. Apart from rdrdump data, the first offset stays.
        if (provider instanceof IFunctionOffsetFromModuleProvider) {
            functionOffsetBuilt=true;
            //an rdrdump offset replaces any offset already known
            if (this.functionOffsetFromModule == null
                    || ((IFunctionOffsetFromModuleProvider) provider).getDataSourceType(IFunctionOffsetFromModuleProvider.class)==DataSourceType.RdrdumpDataSource ){
                this.functionOffsetFromModule = ((IFunctionOffsetFromModuleProvider) provider).getFunctionOffsetFromModule();
            }
        }
        // Each provider adds one offset-to-line entry; a later entry for an offset already present
        // is dropped, so if two providers both report offset 16 the first file and line stay.
        if (provider instanceof IFunctionOffsetSourceLineProvider) {
            offsetLineMapBuilt=true;
            if (this.offsetLineMap == null)
                this.offsetLineMap = new TreeMap<Long, OffsetSourceTimingModel>();

            IFunctionOffsetSourceLineProvider p = (IFunctionOffsetSourceLineProvider) provider;
            long offset = p.getLineOffset();
            Long key = offset;

            if (!this.offsetLineMap.containsKey(key)) {
                String sourceFileName = p.getSourceFileName();
                int lineNumber = p.getLineNumber();
                this.offsetLineMap.put(offset, new OffsetSourceTimingModel(offset, sourceFileName, lineNumber));
            }
        }

        // A provider that is itself a function model is merged field by field. Because this step
        // runs after the checks above, its non-null values overwrite what those checks just set.
        if (provider instanceof IFunctionModel) {
            IFunctionModel functionModel = (IFunctionModel) provider;
            copyFromFunctionModel(functionModel);
        }

        // The first call graph model wins.
        if (callGraphModel == null && provider instanceof ICallGraphEntryProvider) {
            this.callGraphModel = ((ICallGraphEntryProvider) provider).getModel();
        }
    }

    
    /**
     * Records the given provider as the fallback source filename provider if it
     * ranks at least as high as the current one.
     */
    private void keepTrackBestOldProvider(IFunctionPotentialSourceFilenameProvider p) {
        
        // An XML report provider replaces any current holder, including an earlier XML one. An
        // rdrdump provider replaces anything except XLTRANSFORM, and a VPA provider only fills an
        // empty slot or replaces another VPA. For example, VPA, then rdrdump, then VPA leaves the
        // rdrdump provider in place; other provider classes are ignored.
        if (p instanceof XMLReportFunctionEntryProvider) {
            this.bestOldProvider=new OldProvider(OldProviderType.XLTRANSFORM, p);
        }
        else
            if (p instanceof RdrdumpEntryProvider) {
                if (bestOldProvider==null || bestOldProvider.type!=OldProviderType.XLTRANSFORM) //XLTRANSFORM always wins
                    bestOldProvider=new OldProvider(OldProviderType.RDRDUMP, p);
            }
            else
                if (p instanceof VpaFunctionEntryProvider) {
                    if (bestOldProvider==null || (bestOldProvider.type!=OldProviderType.XLTRANSFORM && bestOldProvider.type!=OldProviderType.RDRDUMP) )
                        bestOldProvider=new OldProvider(OldProviderType.VPA, p);
                }
        
    }


    /**
     * Copy all available fields to this function model. Empty (i.e., null)
     * fields are not copied.
     */
    private void copyFromFunctionModel(IFunctionModel functionModel) {
        // Copying a model onto itself is skipped.
        if (this == functionModel)
            return;

        // Reads each of the source's valid keys through getFieldByName, which on a FunctionModel
        // may start its lazy builders, and writes the value through setFieldByName. Keys that
        // setFieldByName rejects, such as moduleName, bestOldProvider or sourceStartLineNumber,
        // throw NoSuchFieldException and are skipped, as are null values.
        final Collection<DictionaryEntry> validFieldsCollection = functionModel.getValidFields().keySet();
        Iterator<DictionaryEntry> validFields = validFieldsCollection.iterator();
        while (validFields.hasNext()) {
            try {
                DictionaryEntry dictionaryEntry = validFields.next();
                String fieldName = dictionaryEntry.getFieldName();
                Object obj = functionModel.getFieldByName(fieldName);
                if (obj == null)
                    continue;
                this.setFieldByName(fieldName, obj);
            } catch (NoSuchFieldException e) {
            }
        }

    }

    /**
     * Dispatches on Dictionary names. Some entries read raw fields, while owner, compilation unit
     * name, module offset, offset map and inline model go through lazy getters that may run the
     * compilation-unit builder. Unknown names throw NoSuchFieldException.
     */
    public Object getFieldByName(String name) throws NoSuchFieldException {
        if (Dictionary.functionName.nameEquals(name))
            return this.functionName;
        if (Dictionary.callCount.nameEquals(name))
            return this.callCount;
        if (Dictionary.possibleSourceFileNames.nameEquals(name))
            return getPossibleSourceFileNames();
        // Uses getFunctionSourceInfo(false), so the source builder is not started, although the
        // cached best info may be computed from data already present; the file name is reduced to
        // its base name through UNIXPathUtils.
        if (Dictionary.sourceFileName.nameEquals(name)) {
            IFunctionSourceInfo detail = getFunctionSourceInfo(false);
            String sourcename=null;
            if (detail!=null) {
                sourcename=detail.getFileName();
                if (sourcename!=null)
                    sourcename=UNIXPathUtils.baseName(sourcename);
            }
            return sourcename;
        }

        if (Dictionary.sourceStartLineNumber.nameEquals(name)) {
            IFunctionSourceInfo detail = getFunctionSourceInfo(false);
            if (detail!=null)
                return detail.getSourceStartLineNumber();
            else return null;
        }

        if (Dictionary.sourceEndLineNumber.nameEquals(name)) {
            IFunctionSourceInfo detail = getFunctionSourceInfo(false);
            if (detail!=null)
                return detail.getSourceEndLineNumber();
            else return null;
        }

        
        // Unlike the source file and line entries above, this entry runs the source builder before
        // returning the raw set, which may still be null.
        if (Dictionary.functionSourceDetail.nameEquals(name)) {
        	buildSourceInfo();
            return this.functionSourceDetails;
        }
        
        if (Dictionary.moduleNameStartingAddressPair.nameEquals(name))
            return this.moduleNameStartingAddressPair;
        if (Dictionary.ownerCompilationUnit.nameEquals(name))
            return getOwner();
        if (Dictionary.codeLength.nameEquals(name))
            return this.codeLength;
        if (Dictionary.functionPrologSize.nameEquals(name))
            return this.prologSize;
        if (Dictionary.compilationUnitName.nameEquals(name))
            return getCompilationUnitName();
        if (Dictionary.functionOffsetFromModule.nameEquals(name))
            return getFunctionOffsetFromModule();
        if (Dictionary.offsetLineMap.nameEquals(name))
            return getOffsetLineMap();
        if (Dictionary.moduleName.nameEquals(name))
            return getModuleName();
        if (Dictionary.moduleStartingAddress.nameEquals(name)) {
            if (this.moduleNameStartingAddressPair == null)
                return null;
            else
                return this.moduleNameStartingAddressPair.getModuleStartingAddress();
        }

        if (Dictionary.inlineModel.nameEquals(name)) {
            return getInlineModel();
        }
        // Both of these entries return raw fields; bestFunctionSourceInfo is null until a
        // source-info lookup has cached it.
        if(Dictionary.bestOldProvider.nameEquals(name)) {
            return bestOldProvider;
        }
        if(Dictionary.bestFunctionSourceInfo.nameEquals(name)) {
            return bestFunctionSourceInfo;
        }

        throw new NoSuchFieldException(name);
    }
    
    /**
     * Builds a new set of portable path strings on every call, so changes made by callers do not
     * reach the model; when no path is known it returns an empty set rather than null.
     */
    public Set<String> getPossibleSourceFileNames() {
        if (possibleSourceFilePaths == null)
            return new HashSet<>();
        List<String> fullNames =new ArrayList<>();
        Iterator <IPath> iter=possibleSourceFilePaths.iterator();
        while (iter.hasNext())
            fullNames.add(iter.next().toPortableString());
        return new HashSet<>(fullNames);
    }

    /**
     * @return the the best function source info found so far, or the "best
     *         known" source information if it couln't be computed yet.
     */
    public IFunctionSourceInfo getFunctionSourceInfo() {
        return getFunctionSourceInfo(true);
    }

    /**
     * Selection order: the cached value; otherwise the best of functionSourceDetails; otherwise
     * the info of the best old provider; otherwise the owner's root file with no line range. The
     * result is cached. A null result leaves the cache empty, so the search is repeated on the
     * next call.
     */
    public IFunctionSourceInfo getFunctionSourceInfo(boolean build) {
        if (build)
            buildSourceInfo();

        if (bestFunctionSourceInfo!=null)
            return bestFunctionSourceInfo;
        
        if (functionSourceDetails!=null && functionSourceDetails.size()!=0) {
            // getBestFunctionSourceDetail also writes the cache itself.
            bestFunctionSourceInfo = getBestFunctionSourceDetail(build);
        }
        else 
            if (bestOldProvider!=null) {
                // May still be null when that old provider was built from a null provider.
                bestFunctionSourceInfo=bestOldProvider.info;
            }
            else {
                // Reads the owner field directly, so no lookup by name happens here; with build
                // set, buildSourceInfo has already called getOwner.
                if (owner!=null) {
                    String fileName=owner.getRootFile();
                    bestFunctionSourceInfo=new FunctionSourceInfo(fileName, null, null, 0.0f, null);
                }
            }
        return bestFunctionSourceInfo;
    }
    
    /**
     * Runs the source info builder again and returns the function source info
     */
    public IFunctionSourceInfo rebuildFunctionSourceInfo() {
        // Only the builder flag is cleared. A cached bestFunctionSourceInfo is still returned
        // unless something the builder triggers, such as updateDataModel with a source provider,
        // resets it.
        this.sourceInformationBuilt=false;
        return getFunctionSourceInfo();
    }

    /**
     * Runs the source builder once; the result is null when no detail was ever supplied.
     */
    public Set<IFunctionSourceDetail> getFunctionSourceDetails() {
    	buildSourceInfo();
        return functionSourceDetails;
    }

    public boolean isOwnerKnown() {
        if (this.owner == null)
            return false;
        return true;
    }

    /**
     * Tries three steps in turn: the stored owner, a fresh lookup by compilation unit name that
     * swallows NullPointerException, and a single run of the compilation-unit builder. The result
     * may still be null.
     */
    public ICompilationUnitModel getOwner() {
        if (this.owner != null)
            return this.owner;

        /*
         * might have been previous unknown but we might be able to find the
         * owner now via its name.
         */
        if (compilationUnitName != null) {
            try {
                SystemModel systemModel = (SystemModel) dataContext.retrieveDataModel(DataModelType.SystemModel);
                CompilationUnitModelCollection compilationUnitModelCollection = systemModel
                        .getCompilationUnitModelCollection();
                this.owner = (ICompilationUnitModel) compilationUnitModelCollection.getDataModel(compilationUnitName);
                if (this.owner!=null)
                    return this.owner;
            } catch (NullPointerException e) {
                // best-effort attempt to find the owner CU.
            }
        }
        
        if (!ownerInformationBuilt)
            buildCompilationUnitInformation();
        
        return this.owner;
    }

    /**
     * Falls back to running the compilation-unit builder once and then caches the owner's name.
     */
    public String getCompilationUnitName() {
        if (compilationUnitName != null) {
            return compilationUnitName;
        }
        if (!ownerInformationBuilt)
            buildCompilationUnitInformation();
        
        if (owner != null) {
            compilationUnitName = owner.getCompilationUnitName();
            return compilationUnitName;
        }
        return null;
    }

    /**
     * Returns the annotated source lines of this function, building them on
     * first use.
     */
    public AnnotatedLineModelCollection getAnnotatedLineModelCollection() {
        if (!sourceLinesBuilt) {
            sourceLinesBuilt=true;
            sourceLines=new AnnotatedLineModelCollection(dataContext, this);
            this.sourceLines.setValid(true);
            dataContext.getFunctionSourceTicksMappingBuilder().populateSingleFunction(this);
        }
        return this.sourceLines;
    }

    /**
     * Returns the raw field without building; it is null until built or set.
     */
    public AnnotatedLineModelCollection getSourceLines() {
        return this.sourceLines;
    }
    
    /**
     * Setting null leaves sourceLinesBuilt unchanged, so after an earlier build the lazy getter
     * goes on returning null.
     */
    public void setAnnotatedLineModelCollection(AnnotatedLineModelCollection collection) {
        sourceLines=collection;
        if (collection!=null)
            sourceLinesBuilt=true;
    }

    public AnnotatedLineModelCollection getSourceLineInfo() {
        return this.getAnnotatedLineModelCollection();
    }

    /**
     * The first call runs the compilation-unit builder, which also marks the owner, offset and
     * offset-map flags, and links a resulting model back to this function; this relies on it being
     * an InlineNodeModel.
     */
    public IInlineNodeModel getInlineModel() {
        if (!inlineModelBuilt) {
            inlineModelBuilt=true;
            buildCompilationUnitInformation();
            if (inlineModel!=null)
                ((InlineNodeModel)inlineModel).setFunction(this);
        }
        
        return this.inlineModel;
    }

    /**
     * Runs the compilation-unit builder on first call unless a provider or setFieldByName already
     * supplied the offset.
     */
    public UnsignedLong getFunctionOffsetFromModule() {
        if (!functionOffsetBuilt) {
            functionOffsetBuilt=true;
            buildCompilationUnitInformation();
        }
        return this.functionOffsetFromModule;
    }

    /**
     * Values are cast directly, so a wrong type raises ClassCastException. Setting the offset,
     * offset map or inline model marks it as built so no lazy builder overwrites it. Derived
     * read-only names such as moduleName throw NoSuchFieldException.
     */
    public void setFieldByName(String name, Object value) throws NoSuchFieldException {
        if (Dictionary.functionName.nameEquals(name))
            this.functionName = (FunctionName) value;
        else if (Dictionary.callCount.nameEquals(name))
            this.callCount = (Long) value;

        else if (Dictionary.possibleSourceFileNames.nameEquals(name)) {
            // Accepts either a Set of filename strings or a single string; values of any other
            // type are ignored.
            if (value instanceof Set)
                for (String fileName : (Set<String>)value)
                    addPossibleSourceFileNames(fileName);
            else
                if (value instanceof String)
                    addPossibleSourceFileNames((String) value);
        }

        else if (Dictionary.sourceFileName.nameEquals(name)) {
            // A source file name only adds a candidate path; it does not change the selected best
            // source info.
            addPossibleSourceFileNames((String) value);
        }

        else if (Dictionary.moduleNameStartingAddressPair.nameEquals(name))
            this.moduleNameStartingAddressPair = (ModuleNameStartingAddressPair) value;
        else if (Dictionary.ownerCompilationUnit.nameEquals(name))
            this.owner = (ICompilationUnitModel) value;
        else if (Dictionary.codeLength.nameEquals(name))
            this.codeLength = (Long) value;
        else if (Dictionary.compilationUnitName.nameEquals(name))
            this.compilationUnitName = (String) value;
        else if (Dictionary.functionOffsetFromModule.nameEquals(name)) {
            functionOffsetBuilt=true;
            this.functionOffsetFromModule = (UnsignedLong) value;
        }
        else if (Dictionary.offsetLineMap.nameEquals(name)){
            this.offsetLineMap = (NavigableMap<Long, OffsetSourceTimingModel>) value;
            offsetLineMapBuilt=true;
        }
        else if (Dictionary.inlineModel.nameEquals(name)) {
            // Unlike setInlineModel, this path does not link the inline model back to this
            // function.
            inlineModelBuilt=true;
            inlineModel=(IInlineNodeModel)value;
        }
        else if (Dictionary.functionPrologSize.nameEquals(name))
            this.prologSize = (Integer) value;
        
        else
            throw new NoSuchFieldException(name);
    }

    /**
     * Builds a snapshot holding only non-null values, because Hashtable rejects null values. Apart
     * from getInlineModel, it reads fields as populated so far without running builders.
     */
    public Hashtable<DictionaryEntry, Object> getValidFields() {
        Hashtable<DictionaryEntry, Object> validFields = new Hashtable<DictionaryEntry, Object>();
        if (this.functionName != null)
            validFields.put(Dictionary.functionName, functionName);
        if (this.callCount != null)
            validFields.put(Dictionary.callCount, callCount);
        if (this.possibleSourceFilePaths != null)
            validFields.put(Dictionary.possibleSourceFileNames, getPossibleSourceFileNames());
        if (functionSourceDetails != null) {
            validFields.put(Dictionary.functionSourceDetail, functionSourceDetails);
        }
        if (moduleNameStartingAddressPair != null) {
            validFields.put(Dictionary.moduleNameStartingAddressPair, moduleNameStartingAddressPair);
            // Module name and starting address are derived from the pair and appear only when the
            // pair is known.
            validFields.put(Dictionary.moduleName, this.moduleNameStartingAddressPair.getModuleName());
            validFields.put(Dictionary.moduleStartingAddress, this.moduleNameStartingAddressPair.getModuleStartingAddress());
        }
        if (this.owner != null)
            validFields.put(Dictionary.ownerCompilationUnit, owner);
        if (codeLength != null)
            validFields.put(Dictionary.codeLength, codeLength);
        if (compilationUnitName != null)
            validFields.put(Dictionary.compilationUnitName, compilationUnitName);
        if (functionOffsetFromModule != null)
            validFields.put(Dictionary.functionOffsetFromModule, functionOffsetFromModule);
        if (offsetLineMap != null)
            validFields.put(Dictionary.offsetLineMap, offsetLineMap);
        if (inlineModel != null)
            validFields.put(Dictionary.inlineModel, getInlineModel());
        if (this.prologSize != null)
            validFields.put(Dictionary.functionPrologSize, prologSize);
        if (bestOldProvider!=null)
            validFields.put(Dictionary.bestOldProvider, bestOldProvider);
        if (bestFunctionSourceInfo!=null)
            validFields.put(Dictionary.bestFunctionSourceInfo, bestFunctionSourceInfo);
        
        // The source file name, reduced to its base name, and the line range come from
        // getFunctionSourceInfo(false): no source builder runs, but the cached best info may be
        // computed here.
        IFunctionSourceInfo sourceInfo=getFunctionSourceInfo(false);
        if (sourceInfo!=null){
            String sourcename=sourceInfo.getFileName();
            if (sourcename!=null) {
                sourcename=UNIXPathUtils.baseName(sourcename);
                validFields.put(Dictionary.sourceFileName, sourcename);
            }
            
            Integer startLine=sourceInfo.getSourceStartLineNumber();
            if (startLine!=null)
                validFields.put(Dictionary.sourceStartLineNumber, startLine);
            
            Integer endLine=sourceInfo.getSourceEndLineNumber();
            if (endLine!=null)
                validFields.put(Dictionary.sourceEndLineNumber, endLine);
        }

        return validFields;
    }

    public void setOwner(ICompilationUnitModel owner) {
        this.owner = owner;
    }

    private void setVPARepresentation(ISymbolData symbol) {
        this.vpaRepresentation = symbol;
    }

    public ISymbolData getVPARepresentation() {
        return this.vpaRepresentation;
    }

    public FunctionName getFunctionName() {
        return this.functionName;
    }

    public ModuleNameStartingAddressPair getModuleNameStartingAddressPair() {
        return this.moduleNameStartingAddressPair;
    }

    public CallGraphModel getCallGraph() {
        return this.callGraphModel;
    }

    public void setInlineModel(IInlineNodeModel inlineModel) {
        this.inlineModel = inlineModel;
        if (inlineModel!=null) {
            inlineModelBuilt=true;
            ((InlineNodeModel)inlineModel).setFunction(this);
        }
        else
            inlineModelBuilt=false;
        
    }
    
  
    public Long getCodeLength() {
        return codeLength;
    }
    

    public NavigableMap<Long, OffsetSourceTimingModel> getOffsetLineMap() {
        if (!offsetLineMapBuilt) {
            offsetLineMapBuilt=true;
            buildCompilationUnitInformation();
        }
        return offsetLineMap;
    }
    
    /**
     * All four flags are set before the builder runs, so getters called from inside
     * populateDetailedInformation return current fields instead of starting it again. The builder
     * therefore runs at most once unless setInlineModel(null) clears inlineModelBuilt. With no
     * context or builder, the flags are still set and nothing is retried.
     */
    private void buildCompilationUnitInformation () {
        offsetLineMapBuilt=true;
        ownerInformationBuilt=true;
        functionOffsetBuilt=true;
        inlineModelBuilt=true;
        if (dataContext!=null) {
            CompilationUnitModelBuilder cuBuilder=dataContext.getCompilationUnitModelBuilder();
            if (cuBuilder!=null)
                cuBuilder.populateDetailedInformation(this);
        }
    }

    /**
     * Runs at most once, and is skipped entirely if a source-info provider already marked the
     * flag. getOwner may itself run the compilation-unit builder.
     */
    private void buildSourceInfo () {
        if (sourceInformationBuilt)
            return;
        sourceInformationBuilt=true;
        if (dataContext!=null) {
            FunctionSourceInfoBuilder builder=dataContext.getFunctionSourceInfoBuilder();
            if (builder!=null) {
            	getOwner(); //look up the owner before the builder runs
                builder.populateSourceInfo(this);
            }
        }
        
    }

    /**
     * Returns the shared static set itself, not a copy.
     */
    public HashSet<DictionaryEntry> getApplicableFields() {
        if (applicableFields==null) {
            applicableFields=new HashSet<DictionaryEntry>();
            applicableFields.add(Dictionary.functionName);
            applicableFields.add(Dictionary.callCount);
            applicableFields.add(Dictionary.possibleSourceFileNames);
            applicableFields.add(Dictionary.functionSourceDetail);
            applicableFields.add(Dictionary.sourceFileName);
            applicableFields.add(Dictionary.sourceStartLineNumber);
            applicableFields.add(Dictionary.sourceEndLineNumber);
            applicableFields.add(Dictionary.moduleNameStartingAddressPair);
            applicableFields.add(Dictionary.moduleName);
            applicableFields.add(Dictionary.moduleStartingAddress);
            applicableFields.add(Dictionary.ownerCompilationUnit);
            applicableFields.add(Dictionary.codeLength);
            applicableFields.add(Dictionary.compilationUnitName);
            applicableFields.add(Dictionary.functionOffsetFromModule);
            applicableFields.add(Dictionary.offsetLineMap);
            applicableFields.add(Dictionary.inlineModel);
            applicableFields.add(Dictionary.functionPrologSize);
            applicableFields.add(Dictionary.bestOldProvider);
            applicableFields.add(Dictionary.bestFunctionSourceInfo);
        }
        
        return applicableFields;
    }

    public boolean isPartial() {
        return partialModel;
    }

    public void setIsPartial(boolean isPartial) {
        partialModel=isPartial;
    }

    /**
     * Scores the pair over the union of both models' valid keys. A key present on only one side
     * counts as a weak match, and a definite mismatch on a name, string, number or function name
     * returns -1 at once. For example, matching function names (+10), equal source file names (+5)
     * and module names "libfoo.so" against "foo.so" (contains-match, +3) contribute 18.
     */
    public short correlateFunction(IFunctionModel f2) throws NoSuchFieldException {
        short weight = 0;
        double epsilon = 0.01;
        Hashtable<DictionaryEntry, Object> validFields1 = this.getValidFields();
        Hashtable<DictionaryEntry, Object> validFields2 = f2.getValidFields();
        HashSet<DictionaryEntry> mergedValidFields = new HashSet<DictionaryEntry>();
        mergedValidFields.addAll(validFields1.keySet());
        mergedValidFields.addAll(validFields2.keySet());

        Iterator<DictionaryEntry> iter = mergedValidFields.iterator();

        while (iter.hasNext()) {
            DictionaryEntry dic = iter.next();
            boolean match = false, weakmatch = false, containsmatch = false;

            // Module and source file names match exactly or by substring in either direction; any
            // other difference rejects the pair.
            if (dic.getFieldName().compareTo(Dictionary.moduleName.getFieldName()) == 0
                    || dic.getFieldName().compareTo(Dictionary.sourceFileName.getFieldName()) == 0) {
                if (validFields2.containsKey(dic) && validFields1.containsKey(dic)) {
                    Object obj1 = validFields1.get(dic);
                    Object obj2 = validFields2.get(dic);
                    if (((String)obj1).equals((String)obj2)) {
                        match = true;
                    }       
                    else if (((String)obj1).contains((String)obj2) || ((String)obj2).contains((String)obj1)) {
                    	containsmatch = true;
                    }
                    else return -1;
                } else {
                    weakmatch = true;
                }
            } else if (dic.getFieldName().compareTo(Dictionary.moduleStartingAddress.getFieldName()) == 0) {
                // Unequal starting addresses do not reject the pair; they only miss the match.
                if (validFields2.containsKey(dic) && validFields1.containsKey(dic)) {
                    if (((UnsignedLong) validFields1.get(dic)).equals((UnsignedLong) validFields2.get(dic))) {
                        match = true;
                    }
                } else {
                    weakmatch = true;
                }
            } else if (dic.getFieldName().compareTo(Dictionary.moduleNameStartingAddressPair.getFieldName()) == 0) {
                if (validFields2.containsKey(dic) && validFields1.containsKey(dic)) {
                    // Compares pair objects by reference, so distinct but equal pairs do not
                    // match, although they do not reject the pair either.
                    if ((ModuleNameStartingAddressPair) validFields1.get(dic) == (ModuleNameStartingAddressPair) validFields2.get(dic)) {
                        match = true;
                    }
                } else {
                    weakmatch = true;
                }
            } else if (dic.getClassName().compareTo("java.lang.Integer") == 0) {
                if (validFields2.containsKey(dic) && validFields1.containsKey(dic)) {
                    if (((Integer) validFields1.get(dic)).equals((Integer) validFields2.get(dic))) {
                        match = true;
                    } else
                        return -1;
                } else {
                    weakmatch = true;
                }
            } else if (dic.getClassName().compareTo("com.ibm.vpa.common.util.UnsignedLong") == 0) {
                if (validFields2.containsKey(dic) && validFields1.containsKey(dic)) {
                    if (((UnsignedLong) validFields1.get(dic)).equals((UnsignedLong) validFields2.get(dic))) {
                        match = true;
                    } else
                        return -1;
                } else {
                    weakmatch = true;
                }
            } else if (dic.getClassName().compareTo("java.lang.Long") == 0) {
                if (validFields2.containsKey(dic) && validFields1.containsKey(dic)) {
                    if (((Long) validFields1.get(dic)).equals((Long) validFields2.get(dic))) {
                        match = true;
                    } else
                        return -1;
                } else {
                    weakmatch = true;
                }
            } else if (dic.getClassName().compareTo("java.lang.Double") == 0) {
                if (validFields2.containsKey(dic) && validFields1.containsKey(dic)) {
                    // Doubles count as equal when they differ by less than epsilon, for example
                    // 1.004 against 1.0.
                    if (Math.abs(((Double) validFields1.get(dic)) - ((Double) validFields2.get(dic))) < epsilon) {
                        match = true;
                    } else
                        return -1;
                } else {
                    weakmatch = true;
                }
            } else if (dic.getClassName().compareTo("java.lang.String") == 0) {    
                if (validFields2.containsKey(dic) && validFields1.containsKey(dic)) {
                    if (((String) validFields1.get(dic)).equals((String) validFields2.get(dic))) {
                        match = true;
                    } else {                    	
                        return -1;
                    }
                } else {
                    weakmatch = true;
                }
            } 
            else if (dic.getClassName().compareTo("com.ibm.etools.multicore.tuning.data.functionname.FunctionName") == 0) {
                if (validFields2.containsKey(dic) && validFields1.containsKey(dic)) {
                    if (((FunctionName) validFields1.get(dic)).equals((FunctionName) validFields2.get(dic))) {
                        match = true;
                    } else
                        return -1;
                } else {
                    weakmatch = true;
                }
            } else if (dic.getClassName().compareTo("java.util.NavigableMap") == 0) {                 
                continue;
            } 
            else if (dic.getFieldName().compareTo(Dictionary.possibleSourceFileNames.getFieldName()) == 0) {   
                continue;
            } 
            else if (dic.getFieldName().compareTo(Dictionary.bestOldProvider.getFieldName()) == 0) {   
                continue;
            } 
            else {
                // Any other field present on both sides must be the very same object, otherwise
                // the pair is rejected.
                if (validFields2.containsKey(dic) && validFields1.containsKey(dic)) {
                    if (validFields1.get(dic) == validFields2.get(dic)) {
                        match = true;
                    } else {                    	                        
                        return -1;
                    }
                } else {
                    weakmatch = true;
                }
            }

            // finally give out the weight based on field type.
            if (dic.getFieldName().compareTo(Dictionary.functionName.getFieldName()) == 0) {
                if (match) {
                    weight += 10;
                } else if (weakmatch) {
                    weight += 1;
                }
            } 
            else if (dic.getFieldName().compareTo(Dictionary.sourceFileName.getFieldName()) == 0) {
                if (match) {
                    weight += 5;
                } else if (weakmatch) {
                    weight += 1;
                }
            }                 
            else if (dic.getFieldName().compareTo(Dictionary.moduleNameStartingAddressPair.getFieldName()) == 0) {
                if (match) {
                    weight += 5;
                } else if (weakmatch) {
                    weight += 1;
                }
            }     
            else if (dic.getFieldName().compareTo(Dictionary.compilationUnitName.getFieldName()) == 0) {
                if (match) {
                    weight += 5;
                } else if (weakmatch) {
                    weight += 1;
                }
            }     
            else {
                // Other fields score 3 for an exact or contains match and 1 otherwise; this
                // includes unequal starting addresses, which reach here with neither flag set.
                if (match) {
                    weight += 3;
                } else if(containsmatch) {
                    weight += 3;
                } else {
                    weight += 1;
                }
            }
        }

        return weight;
    }

    public String toString() {
        return functionName.toString();
    }

    /**
     * May run the compilation-unit builder; returns true for any non-null map, even an empty one.
     */
    public boolean hasLineInfo() {
        
        if (getOffsetLineMap()!=null) {
            return true;
        }
        
        return false;
    }
   
    @Override
   public ISystemModel getSystemModel() {
       // Falls back to getDataModel when retrieveDataModel yields null; only a non-null result
       // stays cached.
       if (systemModel!=null)
           return systemModel;
       
       systemModel=(SystemModel) dataContext.retrieveDataModel(DataModelType.SystemModel);
       if (systemModel==null)
           systemModel=(SystemModel) dataContext.getDataModel(DataModelType.SystemModel);
       return systemModel;
   }


    @Override
    public String getModuleName() {
        if (this.moduleNameStartingAddressPair == null)
            return null;
        return moduleNameStartingAddressPair.getModuleName();
    }

    
    /**
     * Requires equal, non-null names and owners. This model's owner field is read directly, while
     * the other model's getOwner may run its lookup or builder.
     */
    @Override
    public boolean hasSameFunctionInfo(IFunctionModel otherFunction) {        
        FunctionName otherFunctionName = otherFunction.getFunctionName();
        
        if ((this.functionName != null) && (otherFunctionName != null) && this.functionName.equals(otherFunctionName)) {
            ICompilationUnitModel otherFunctionOwner = otherFunction.getOwner();   
            if ((this.owner != null) && (otherFunctionOwner != null) && this.owner.equals(otherFunctionOwner)) {
                return true;
            }
        }
       
        return false;
    }
    
	@Override
	public boolean mayContainInlinedCode() {
		// The result is computed once and cached. When an inline model exists, the result is
		// false.
		if (_mayContainInlinedCode==null) {
			IInlineNodeModel inlineModel = getInlineModel();
			if (inlineModel==null) { //no inline model -- infer from the offset/line map
				//
				//compare each mapped line against the function's source file and line range
				//
				Integer functionStartLineNumber=null, functionEndLineNumber=null;
				// Runs the source builder; a null result leaves the file and line bounds null, so
				// only the file-name check applies.
				IFunctionSourceInfo fncSrcInfo=getFunctionSourceInfo();
				if (fncSrcInfo!=null) {
					functionStartLineNumber=fncSrcInfo.getSourceStartLineNumber();
					functionEndLineNumber=fncSrcInfo.getSourceEndLineNumber();
				}
				
				// Reads the field directly; getInlineModel above is what starts the
				// compilation-unit builder on first use.
				if (offsetLineMap!=null)
			        for (Long offset : offsetLineMap.navigableKeySet()) {
			            OffsetSourceTimingModel info = offsetLineMap.get(offset);
			            
			            String sourceFile=null;
			            if (fncSrcInfo!=null)
			            	sourceFile=fncSrcInfo.getFileName();
			            
			            if (!UNIXPathUtils.isCompatibleFileName(info.getSourceFileName(), sourceFile) ||
			            		(functionStartLineNumber!=null && info.getLineNumber()<functionStartLineNumber) ||
			            		(functionEndLineNumber!=null && info.getLineNumber()>functionEndLineNumber) ) {
			            	//source file mismatch or line out of source region -- function probably includes inlined code.
			            	_mayContainInlinedCode=Boolean.TRUE;
			            	return true;
			            }
			            
			        }
			}
			_mayContainInlinedCode=Boolean.FALSE;
			
		}
		return _mayContainInlinedCode;
	}
	
    /**
     * If name is not null, not empty and not a duplicate, convert to IPath and add to possibleSourceFilePaths
     * Otherwise simply return without doing anything.
     */
    private void addPossibleSourceFileNames(String name) {
        // The set drops a path equal to one it already holds.
        if (name!=null && !name.isEmpty()) {
            IPath path=new Path(name);
            if (possibleSourceFilePaths==null)
                possibleSourceFilePaths=new HashSet<IPath> ();
            possibleSourceFilePaths.add(path);
        }
    }

	
    /**
     * Returns the best IFunctionSourceDetail available
     */
    private IFunctionSourceDetail getBestFunctionSourceDetail(boolean build) {
    	// Each detail is scored by correlating it with the best old provider's info, which may be
    	// null, and the higher score wins. A tie goes to the candidate whose relativeOrder against
    	// the current best is -1. The starting candidate is the first element of an unordered
    	// HashSet, so ties that relativeOrder does not settle depend on iteration order.
    	if (build)
    		buildSourceInfo();
    	
    	if (functionSourceDetails==null || functionSourceDetails.size()==0)
            return null;
        
        Iterator<IFunctionSourceDetail> it = functionSourceDetails
                .iterator();
        IFunctionSourceDetail bestSoFar = (IFunctionSourceDetail) it.next();
        IFunctionSourceInfo bestOldProviderInfo=null;
        if (bestOldProvider!=null)
            bestOldProviderInfo=bestOldProvider.info;
        
        Iterator<IFunctionSourceDetail> iterDetails=functionSourceDetails.iterator();
        while (iterDetails.hasNext()) {
            IFunctionSourceDetail detail=iterDetails.next();
            
            
            // For example, scores 0.4, 0.7 and 0.7, with the third ordered before the second,
            // select the third.
            float candidateCompositeCorrel=detail.correlate(bestOldProviderInfo);
            float bestCompositeCorrel=bestSoFar.correlate(bestOldProviderInfo);
            
            if (candidateCompositeCorrel > bestCompositeCorrel) {
                bestSoFar=detail;
            }
            else if (    (bestSoFar!=detail) && 
                    (candidateCompositeCorrel==bestCompositeCorrel) &&
                    (detail.relativeOrder(bestSoFar)==-1)) {
                bestSoFar=detail;
            }
        }
        
        // Also fills the cache used by getFunctionSourceInfo.
        bestFunctionSourceInfo = bestSoFar;
        return bestSoFar;
    }

}
