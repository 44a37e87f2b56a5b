package com.ibm.etools.multicore.tuning.data.model.builder.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.adapter.cpp.ParserInput;
import com.ibm.etools.multicore.tuning.data.adapter.cpp.SetStrings;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionSourceInfoProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamRandomAccess;
import com.ibm.etools.multicore.tuning.data.stream.api.IFunctionSourceInfoDataStream;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Path;

/**
 * It is responsible for stitching parsed hpc data and FunctionSourceInfos data into the functions. 
 *
 */
public class FunctionSourceInfoBuilder extends ExtensibleBuilder implements
		IDataModelBuilder
{
	SystemModel systemModel;
	List<IDataStream> _dataStreams;
	
	
	// Lock to protect source info population
	//
	private static class Lock
	{
	}
	
	private final Lock _lockPopulateSourceInfo = new Lock();

	/**
	 * This is the minimum FunctionName.correlate score for a fuzzy match, used by both the
	 * provider cache search and the function model search.
	 */
	final float CORRELATE_THRESHOLD = .575f;
	
	private FunctionModelBuilder functionModelBuilder;

	// Cache of data to speed up searches.  IFunctionSourceInfoProviders are organized by function name
	//
	private HashMap<String, LinkedList<IFunctionSourceInfoProvider>> cacheProviders;
	
	public FunctionSourceInfoBuilder(DataContext context, SystemModel _modelCurrentSystem,
			FunctionModelBuilder fmbuilder,
			HashSet<DataSourceType> initialDataSourceTypes,
			DataModelType primaryDataModelType)
	{
		super(initialDataSourceTypes, primaryDataModelType);
		systemModel = _modelCurrentSystem;
		functionModelBuilder = fmbuilder;
		_dataStreams = new ArrayList<IDataStream>();
		cacheProviders = new HashMap<String, LinkedList<IFunctionSourceInfoProvider>>();
	}

	@Override
	public void connectToDataStreams(List<IDataStream> dataStreams)
	{
		for (IDataStream stream : dataStreams)
		{
			// Only streams that are both source-info streams and random access are kept.
			// populateSourceInfo and findFunctionModels depend on getChildElements.
			if ((stream instanceof IFunctionSourceInfoDataStream) && (stream instanceof IDataStreamRandomAccess))
			{
				// Reconnecting the same stream is ignored, so elements are not read twice per
				// query.
				if(!_dataStreams.contains(stream))
					_dataStreams.add(stream);
			}
		}
	}

	@Override
	public HashSet<DataModelType> getDerivativeAssociatedDataModelTypes()
	{
		// We depend on FunctionModels to trigger our builder
		//
		return functionModelBuilder.getAssociatedDataModelTypes();
	}

	@Override
	public HashSet<DataModelType> getDerivativeDataModelTypes()
	{
		// In theory this builder could be defined as a plug in to the FunctionModel builder
		//  effectively adding its data source types as another kind of function model.
		//
		HashSet<DataModelType> dataModelTypes = new HashSet<DataModelType>();
		dataModelTypes.addAll(functionModelBuilder.getDataModelTypes());
		return dataModelTypes;
		
	}

	@Override
	public HashSet<DataSourceType> getDerivativeDataSourceTypes()
	{
		// In theory this builder could be defined as a plug in to the FunctionModel builder
		//  effectively adding its data source types as another kind of function model.
		//
		HashSet<DataSourceType> sourceTypes = new HashSet<DataSourceType>();
		sourceTypes.add(DataSourceType.FunctionSourceInfoDataSource);
		sourceTypes.addAll(functionModelBuilder.getDataSourceTypes());
		return sourceTypes;
	}

	public void populateSourceInfo(Iterable<IFunctionModel> funcs)
	{
		if(funcs == null)
			return;
		
	
		// Runs under a single lock, so populateSourceInfo calls never interleave. This covers
		// cache updates and traversal of the system model's function set.
		synchronized (_lockPopulateSourceInfo)
		{
			// 1. Get set of filenames that funcs contain
			//
			Set<String> fileNames = new HashSet<String>();  // using a HashSet grants us unique filenames
			for(IFunctionModel func : funcs)
			{ // loop 1: establish filenames from input functions
				Set<String> names;
			
				names = func.getPossibleSourceFileNames();
				if(names != null)
					fileNames.addAll(names);

				// We will also look at the compilation model for containing filenames
				if(func.isOwnerKnown())
				{
					ICompilationUnitModel cuModel = func.getOwner();
					if(cuModel != null){
						names = cuModel.getSourceFiles();
						if(names != null)
							fileNames.addAll(names);
					}
				}
				
				// 2. Use the cache of IFunctionSourceInfoProviders to try resolving ambiguities
				//
				List<IFunctionSourceInfoProvider> providers = searchCacheProviders(func.getFunctionName());	
				// Cached providers are applied before the streams are read. Each stream element
				// processed later is also cached by saveInfo, so a provider can reach a function
				// both ways.
				if(providers != null)
				{
					for(IFunctionSourceInfoProvider provider : providers)
					{
						func.updateDataModel(provider);
					}
				}
			}
			// The set returned by the system model is the one being extended below. The input
			// functions are added to it directly rather than to a copy.
			Set<IFunctionModel> functionModelsTemp = systemModel.getFunctions();
			if(functionModelsTemp == null)
				return;
			
			// make the input function models available for matching as well
			for(IFunctionModel functionModel : funcs)
			{
				// Adding the input functions lets stream elements match functions that the system
				// model does not yet hold.
				functionModelsTemp.add(functionModel);
			}

			
			// 3. Loop through the IFunctionSourceInfoDataStreams to find function data
			//
			for(IDataStream stream : _dataStreams)
			{   // loop 2: using random access data stream, find all elements that correspond to a given set of filenames
				if(stream instanceof IDataStreamRandomAccess)
				{
					// Every stream is queried with the union of file names gathered from all input
					// functions. An element may therefore update functions that came from other
					// files.
					SetStrings setStrings = new SetStrings(fileNames); // an input object needed for IDataStream calls
					List<IDataStreamElement> elements = ((IDataStreamRandomAccess)stream).getChildElements(setStrings);
					for(IDataStreamElement element : elements)
					{
						// process element, and pass in system model's list of functions so it can possibly be used to pick up more match
						processDataStreamElement(element, functionModelsTemp); 
					}
				}
			}
		}  // end synchronized
	}

	
	public void populateSourceInfo(IFunctionModel func)
	{
		if(func == null)
			return;
		
		// Wraps the single function so it takes the same locked path as the bulk overload.
		IFunctionModel[] array = {func};
		List<IFunctionModel> funcs = Arrays.asList(array);
		populateSourceInfo(funcs);
		}
	

	// Returns null for no providers
	//
	public List<IFunctionSourceInfoProvider> searchCacheProviders(FunctionName functionName)
	{
		List<IFunctionSourceInfoProvider> results = null;
		// functionName must not be null, because its name is read without a check.
		String name = functionName.getName();
		// The cache is keyed by the plain name string, so only providers sharing that string are
		// ever tested for fuzzy correlation. A name that differs in its string key is never found
		// here.
		LinkedList<IFunctionSourceInfoProvider> providers = cacheProviders.get(name);
		if(providers == null)
			return null;
		
		LinkedList<IFunctionSourceInfoProvider> resultsExact = new LinkedList<IFunctionSourceInfoProvider>();
		LinkedList<IFunctionSourceInfoProvider> resultsFuzzy = new LinkedList<IFunctionSourceInfoProvider>();
		for( IFunctionSourceInfoProvider provider : providers){
			FunctionName candidateName = provider.getFunctionName();
			if(functionName.equals(candidateName))
			{
				resultsExact.add(provider);
				continue;
			}
			// Fuzzy matches count only when the correlation score is at least CORRELATE_THRESHOLD
			// (0.575). A score of 0.6 is kept, 0.57 is dropped.
			if(functionName.correlate(candidateName) >= CORRELATE_THRESHOLD){
				resultsFuzzy.add(provider);
			}
		}
		// If there are exact compares, use them.  If not, then use the fuzzy ones
		if(!resultsExact.isEmpty())
			results = resultsExact;
		else
			results = resultsFuzzy;

		return results;
	}
	
	
	/**
	 * Each provider is cached first and then applied to every function that matches exactly or,
	 * failing that, fuzzily. A null funcsList from keepSimilarFunctions is tolerated by
	 * updateFunctionModels.
	 */
	private void processDataStreamElement(IDataStreamElement dataStreamElement, Set<IFunctionModel> functionModels){
		Object dataProvider = dataStreamElement.getDataProvider();
		if (dataProvider instanceof IFunctionSourceInfoProvider)
		{
			IFunctionSourceInfoProvider provider = (IFunctionSourceInfoProvider) dataProvider;

			saveInfo(provider);

			// For every function in the data stream, attempt to correlate with at least one function model
			//
			FunctionName nameTarget = provider.getFunctionName();
			List<IFunctionModel> funcsList = keepSimilarFunctions(functionModels, nameTarget);
			// matching functions, if any, get their updateDataModel() method called
			updateFunctionModels(funcsList, provider);
		}
	}

	@Override
	public void processDataStreamElement(IDataStreamElement dataStreamElement) throws BuilderException
	{
		// This overload matches against the system model's functions only, not against any extra
		// input functions.
		Set<IFunctionModel> functionModels = systemModel.getFunctions();
		processDataStreamElement(dataStreamElement, functionModels);
	}

	private List<IFunctionModel> keepSimilarFunctions(Set<IFunctionModel> funcs, FunctionName name)
	{
		// A null set or null name yields null. Otherwise the result is a possibly empty list,
		// exact matches first and fuzzy ones only as a fallback.
		if(funcs == null || name == null)
			return null;
		
		List<IFunctionModel> results = null;
        	LinkedList<IFunctionModel> resultsExact = new LinkedList<IFunctionModel>();
		LinkedList<IFunctionModel> resultsFuzzy = new LinkedList<IFunctionModel>();
		for(IFunctionModel functionModel : funcs)
		{
			FunctionName candidateName = functionModel.getFunctionName();
			// Functions without a name cannot be compared and are skipped.
			if(candidateName == null)
				continue;
			if(name.equals(candidateName))
			{
				resultsExact.add(functionModel);
				continue;
			}
			if(name.correlate(candidateName) >= CORRELATE_THRESHOLD)
				resultsFuzzy.add(functionModel);
		}
		if(!resultsExact.isEmpty())
			results = resultsExact;
		else
			results = resultsFuzzy;
		
		return results;
	}
	
	
	private void saveInfo( IFunctionSourceInfoProvider provider)
	{
		if((provider == null)||(provider.getFunctionName() == null))
			return;
		
		String symbolName = provider.getFunctionName().getName();
		// Providers without a usable name string are not cached, so searchCacheProviders never
		// finds them.
		if(symbolName == null || symbolName.isEmpty())
			return;
		
		LinkedList<IFunctionSourceInfoProvider>	list = cacheProviders.get(symbolName);
		if(list == null)
		{
			list = new LinkedList<IFunctionSourceInfoProvider>();
			// The list is created once per name. Later providers with the same name append to it,
			// duplicates included.
			cacheProviders.put(symbolName,list);
		}
		list.add(provider);
	}

	private void updateFunctionModels(List<IFunctionModel> funcs, IFunctionSourceInfoProvider provider )
	{
		if(funcs == null || provider == null)
			return;

		for(IFunctionModel func : funcs)
		{
			func.updateDataModel(provider);
		}
	}
	
	
	/**
	 * Gets a list of IFunctionModels that correspond to this file
	 * 
	 * Note: this intended ONLY for use by the UI.  .e.g A UI is trying to determine all function
	 *       models implied by the fact that there is a request to open an editor pointing at the file name.
	 *       This invokes the more expensive and fuzzy logic of FunctionName correlation making this group
	 *       of methods not suitable for internal use by the model
	 *
	 * @param filePath - Portable styled file path
	 * @return Set<IFunctionModel> - Set of function models that at least partially correlate with the portable filename.
	 */
	public Set<IFunctionModel> findFunctionModels(String filePath)
	{
		Set<IFunctionModel> results = null;
		// A null or empty path returns null rather than an empty set.
		if(filePath == null || filePath.isEmpty())
			return null;
		
		results = new HashSet<IFunctionModel>();
		ParserInput parserInput = new ParserInput(filePath);
		
		Set<IFunctionModel> functionModels = systemModel.getFunctions();
		
		// Use the random access data streams to get data
		for(IDataStream stream : _dataStreams)
		{
			if(stream instanceof IDataStreamRandomAccess)
			{
				List<IDataStreamElement> elements = ((IDataStreamRandomAccess) stream).getChildElements(parserInput);
				for(IDataStreamElement element : elements)
				{
					List<IFunctionModel> models = processDataStreamElementFunctionNames(element, functionModels);
					if(models != null)
						results.addAll(models);
				}
			}
		}
		
		// Strip off all models that have source names that don't compare closely enough
		//
		String baseName = new Path(filePath).lastSegment();
		Iterator<IFunctionModel> curr = results.iterator();
		while(curr.hasNext())
		{
			IFunctionModel function = curr.next();
			String sourceName = null;
			IFunctionSourceInfo info = function.getFunctionSourceInfo();
			if(info != null)
			{
				sourceName = info.getFileName();
			}
			// Functions with no source info or no file name are kept, because only a known,
			// incompatible name removes a model.
			if(sourceName != null && !(UNIXPathUtils.isCompatibleFileName(baseName, sourceName)))
			{
				curr.remove();
			}
		}
		
		return results;
	}


	private List<IFunctionModel> processDataStreamElementFunctionNames(IDataStreamElement element, Set<IFunctionModel> functionModels)
	{
		// An empty function set yields null, meaning nothing could match.
		if(element == null || functionModels == null || functionModels.size() == 0)
			return null;
		
		Object dataProvider = element.getDataProvider();
		if (!(dataProvider instanceof IFunctionNameProvider))
			return null;
		
		IFunctionNameProvider provider = (IFunctionNameProvider) dataProvider;
		// For every function name in the data stream, attempt to correlate with at least one function model
		//
		FunctionName nameTarget = provider.getFunctionName();
		List<IFunctionModel> funcsList = keepSimilarFunctions(functionModels, nameTarget);
		return funcsList;
	}
}
