/*
 * Builds function models inside the system's module models from function-related data streams, and
 * links each function to a per-thread timing model. Streams are first registered with
 * connectToDataStreams. populateAllFunctions then drains every registered stream, while
 * populateModuleChildren reads one module's child elements from the random-access streams and also
 * creates timing models. Each element is resolved either to a concrete function model, found
 * through filters or created, or to a partial model. A partial model is linked by weighted edges
 * to similar models in the same module's function collection.
 */
package com.ibm.etools.multicore.tuning.data.model.builder.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionNameBuilder;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilationUnitModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.FilterException;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionModel;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionModelProvider;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionTimingModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionTimingModelProvider;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleModel;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleNameStartingAddressPair;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.data.model.impl.ThreadFunctionModelPair;
import com.ibm.etools.multicore.tuning.data.model.util.ModelFilter;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompilationUnitNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionOffsetFromModuleProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleNameStartingAddressPairProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamRandomAccess;
import com.ibm.etools.multicore.tuning.data.stream.api.IFunctionEntryDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IFunctionLocationDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IFunctionTimingDataStream;
import com.ibm.vpa.common.util.UnsignedLong;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

public class FunctionModelBuilder extends ExtensibleBuilder implements IDataModelBuilder
{
	/**
	 * Shared system model; the module, compilation-unit and function-timing collections are all
	 * reached through it.
	 */
	SystemModel _systemModel;
	DataContext dataContext;
	/**
	 * Holds only function entry, location or timing streams, each at most once; both populate
	 * methods iterate over this list.
	 */
	List<IDataStream> _dataStreams;
	FunctionTimingModelCollection functionTimingModelCollection;

	/**
	 * Private monitor type, so populateModuleChildren can synchronize on an object that no outside
	 * code can lock.
	 */
	private static class Lock
	{
	}
	private final Lock _lockPopulateModuleChildren = new Lock();

	public FunctionModelBuilder(DataContext dataContext, SystemModel _modelCurrentSystem,
			HashSet<DataSourceType> initialDataSourceTypes, DataModelType primaryDataModelType)
	{
		super(initialDataSourceTypes, primaryDataModelType);
		_systemModel = _modelCurrentSystem;
		this.dataContext = dataContext;
		_dataStreams = new ArrayList<IDataStream>();
		// Must follow the assignment of _systemModel; every timing model this builder creates goes
		// into this one cached collection.
		functionTimingModelCollection = _systemModel.getFunctionTimingModelCollection();
	}

	public void connectToDataStreams(List<IDataStream> dataStreams)
	{
		// Streams of any other kind are silently ignored, and a stream already in the list (by
		// equals) is not added again, so repeated calls are harmless.
		for (IDataStream stream : dataStreams)
		{
			if (((stream instanceof IFunctionEntryDataStream)
							|| (stream instanceof IFunctionLocationDataStream) || (stream instanceof IFunctionTimingDataStream))
							&& !(_dataStreams.contains(stream)))
				_dataStreams.add(stream);
		}
	}

	// Function Model Builder should never require more data
	public HashSet<DataSourceType> getDerivativeDataSourceTypes()
	{
		// Returns null rather than an empty set.
		return null;
	}

	/**
	 * Process the given data stream element and update the function model and the function timing model
	 * belonging to the given module timing model.
	 * 
	 * @param dataStreamElement
	 *            IDataStreamElement
	 * @param moduleTimingModel 
	 * @throws BuilderException
	 * 
	 */
	private void processDataStreamElement(IDataStreamElement dataStreamElement, ModuleTimingModel moduleTimingModel) throws BuilderException
	{
		// Called once per child element by populateModuleChildren; the module comes from the
		// timing model, not from the element.
		Object provider = dataStreamElement.getDataProvider();
		ModuleModel moduleModel = (ModuleModel) moduleTimingModel.getModule();
		FunctionModel functionModel = processDataStreamElementStatic(moduleModel, provider);
		// The resolved model is refreshed from the provider even when it already existed.
		functionModel.updateDataModel(provider);
		
		// Now update FunctionTimingModel with data from the data stream element.
		IThreadModel parent = moduleTimingModel.getParentThread();
		// Timing models are keyed by the (thread, function) pair: the first element for a pair
		// creates and registers one, and later elements reuse it.
		ThreadFunctionModelPair threadFunctionModelPair = new ThreadFunctionModelPair(parent, functionModel);
		FunctionTimingModel functionTimingModel = (FunctionTimingModel) functionTimingModelCollection
			.getDataModel(threadFunctionModelPair);
		if (functionTimingModel == null)
		{
			functionTimingModel = new FunctionTimingModel(threadFunctionModelPair, dataContext);
		    functionTimingModelCollection
		       .updateDataModel(new FunctionTimingModelProvider(functionTimingModel));
		}
		
		// Set the moduleTimingModel as the parent of the functionTimingModel
		try
		{
			// If the owner field is missing the error is only logged, and the timing model is
			// still updated below without an owner.
			functionTimingModel.setFieldByName(Dictionary.ownerModuleTimingModel.getFieldName(), moduleTimingModel);
		} catch (NoSuchFieldException e)
		{
	        Activator.logError(e.getLocalizedMessage(), e);
		}
		functionTimingModel.updateDataModel(provider);
	}

	/**
	 * Chooses between three paths: a concrete lookup by compilation unit and function name, a
	 * concrete lookup by offset within the module, or a partial model when neither key is fully
	 * available.
	 */
	private FunctionModel processDataStreamElementStatic(ModuleModel moduleModel, Object provider)
			throws BuilderException
	{
		FunctionModel functionModel = null;
		FunctionName functionName = null;

		FunctionModelCollection functionModelCollectionInModuleModel = moduleModel.getFunctionModelCollection();
		
		// If the provider simultaneously supports the functionname and the ability to
		// retrieve a compilation unit name or the function offset from module then try to
		// correlate the information. Otherwise a partial function model is created.
		if ((provider instanceof IFunctionNameProvider 
				&& provider instanceof ICompilationUnitNameProvider)
				|| provider instanceof IFunctionOffsetFromModuleProvider)
		{
			ModelFilter filter = new ModelFilter();
			
			IFunctionNameProvider functionNameProvider = (IFunctionNameProvider) provider;
	        functionName = functionNameProvider.getFunctionName();
	        
			try
			{
				// A failure to set the model type is ignored and the filter is still used.
				filter.setDataModelType(DataModelType.FunctionModel);
			} catch (FilterException e1)
			{
			}

			String filter_string = "";

			if (provider instanceof IFunctionNameProvider 
					&& provider instanceof ICompilationUnitNameProvider)
			{
				ICompilationUnitNameProvider compilationUnitNameProvider = (ICompilationUnitNameProvider) provider;
				String compilationUnitName = compilationUnitNameProvider.getCompilationUnitName();
				
				// Both names are needed for the exact match; if either is null the element only
				// yields a partial model.
				if (functionName != null && compilationUnitName != null)
				{
					try
					{
						filter.addVariable(Dictionary.compilationUnitName,
								Dictionary.compilationUnitName.getFieldName());
						filter.addVariable(Dictionary.functionName, Dictionary.functionName.getFieldName());

						// For compilation unit "a.c" and function "f" this builds: <cu field> ==
						// "a.c" && <name field> == "f", with the field names taken from the
						// Dictionary.
						filter_string += Dictionary.compilationUnitName.getFieldName() + " == \""
								+ compilationUnitName + "\"" + " && ";
						filter_string += Dictionary.functionName.getFieldName() + " == \""
								+ functionName.getName() + "\"";
						filter.setFilterString(filter_string);
					} catch (FilterException e)
					{
						throw new BuilderException(1,
								Messages.NL_FunctionModelBuilder_Error_while_searching_for_existing_model);
					}
					
					// Look for an existing concrete function model matching the filter.
					functionModel = findConcreteFunctionModel(filter, moduleModel, functionName, provider);
				} else
				{
					// Create or get a partial function model.
					functionModel = createPartialFunctionModel(provider,
							functionModelCollectionInModuleModel);					
				}
			} else if (provider instanceof IFunctionOffsetFromModuleProvider)
			{
				IFunctionOffsetFromModuleProvider functionOffsetFromModuleProvider = 
					(IFunctionOffsetFromModuleProvider) provider;
				UnsignedLong functionOffsetFromModule = functionOffsetFromModuleProvider.getFunctionOffsetFromModule();
				
				// A zero offset or a module without a name leads to a partial model instead of a
				// concrete lookup.
				if (functionOffsetFromModule.compareTo(UnsignedLong.valueOf(0L)) != 0 && moduleModel.getName() != null)
				{
					try
					{
						filter.addVariable(Dictionary.functionOffsetFromModule,
								Dictionary.functionOffsetFromModule.getFieldName());

						// Gives, for example, <offset field> == 4096, using the string form of the
						// UnsignedLong.
						filter_string += Dictionary.functionOffsetFromModule.getFieldName() + " == "
								+ functionOffsetFromModule;
						filter.setFilterString(filter_string);
					} catch (FilterException e)
					{
						throw new BuilderException(1, "FunctionModelBuilder.0");
					}
					
					// Look for an existing concrete function model matching the filter.
					functionModel = findConcreteFunctionModel(filter, moduleModel, functionName, provider);
				} else
				{
					// Create or get a partial function model.
					functionModel = createPartialFunctionModel(provider,
							functionModelCollectionInModuleModel);					
				}
			}
			
		} else
		{
			// Create or get a partial function model.
			functionModel = createPartialFunctionModel(provider,
					functionModelCollectionInModuleModel);
		}
		return functionModel;
	}

	/**
	 * Tries the collection's name index first and keeps the hits that pass the filter. With no
	 * hits it adds an =~ name filter and queries with both filters; with no name it queries with
	 * the given filter alone. Zero results fall back to the compilation units of the same module
	 * and then to a new concrete model. One result is reused, and more than one raises error code
	 * 2.
	 */
	private FunctionModel findConcreteFunctionModel(ModelFilter filter, ModuleModel moduleModel, FunctionName functionName,
			Object provider) throws BuilderException
	{
		FunctionModelCollection functionModelCollectionInModuleModel = moduleModel
				.getFunctionModelCollection();
		ArrayList<IModelFilter> filters = new ArrayList<IModelFilter>();
		filters.add(filter);
		Collection<IFunctionModel> tempFilteredFunctions = null;
		ArrayList<IFunctionModel> filteredFunctions;
		if (functionName != null)
		{
			tempFilteredFunctions = (Collection<IFunctionModel>) functionModelCollectionInModuleModel
					.retrieveDataModel(functionName);
			if (tempFilteredFunctions == null || tempFilteredFunctions.isEmpty())
			{
				ModelFilter filterName = new ModelFilter();
				if (functionName != null)
				{
					try
					{
						filterName.setDataModelType(DataModelType.FunctionModel);
						filterName.addVariable(Dictionary.functionName, Dictionary.functionName.getFieldName());
						String filter_string = Dictionary.functionName.getFieldName() + " =~ \""
								+ functionName.getName() + "\"";
						filterName.setFilterString(filter_string);
						filters.add(filterName);
					} catch (FilterException e)
					{
						return null;
					}
				}
				filteredFunctions = functionModelCollectionInModuleModel.getFunctions(filters);
			} else
			{
				filteredFunctions = new ArrayList<IFunctionModel>(tempFilteredFunctions.size());
				for (IFunctionModel function : tempFilteredFunctions)
				{
					try
					{
						if (filter.match(function))
						{
							filteredFunctions.add(function);
						}
					} catch (FilterException e)
					{
						return null;
					}
				}				
			}
		} else
		{
			filteredFunctions = functionModelCollectionInModuleModel.getFunctions(filters);
		}
		
		FunctionModel functionModel;	     
		if (filteredFunctions.size() == 0)
		{
			String moduleName = moduleModel.getName();
			
			// Now attempt to find the functionModel for this module in the compilationUnitModel
			// collection.
			functionModel = findFunctionModelInCompilationUnitModels(functionName, moduleName);
			
			if (functionModel == null)
			{
				functionModel = new FunctionModel(functionName, dataContext);
				functionModelCollectionInModuleModel
						.updateDataModel(new FunctionModelProvider(
								functionModel));
			}
		} else if (filteredFunctions.size() == 1)
		{
			// Exactly one match is reused, so repeated elements for the same function update a
			// single model.
			functionModel = (FunctionModel) filteredFunctions.iterator().next();
		} else
		{
			// Several matches mean the key is not unique, and no model is chosen.
			throw new BuilderException(2,
					Messages.NL_FunctionModelBuilder_Multiple_matches_for_unique_model);
		}
		return functionModel;
	}

	/**
	 * Uses the provider's function name, or an empty name if the provider has none. The model is
	 * filled from the provider before createEdges runs, because edge matching reads its valid
	 * fields.
	 */
	private FunctionModel createPartialFunctionModel(Object provider,
			FunctionModelCollection functionModelCollectionInModuleModel)
			throws BuilderException
	{
		FunctionModel functionModel = null;
		FunctionName functionName = null;

		if (provider instanceof IFunctionNameProvider)
		{
			IFunctionNameProvider functionNameProvider = (IFunctionNameProvider) provider;
			functionName = functionNameProvider.getFunctionName();
		} else
			functionName = FunctionNameBuilder.emptyFunctionName();

		functionModel = new FunctionModel(functionName, dataContext);
		// Marked partial before createEdges, which picks the edge direction from this flag.
		functionModel.setIsPartial(true);
		functionModelCollectionInModuleModel.addPartialMember(functionModel);
		functionModel.updateDataModel(provider);
		createEdges(functionModelCollectionInModuleModel, functionModel);
		return functionModel;
	}

	/**
	 * Handles only providers that give both a function name and a module name/start address pair;
	 * other elements are ignored. These functions get no timing model.
	 */
	public void processDataStreamElement(IDataStreamElement dataStreamElement) throws BuilderException
	{
		Object provider = dataStreamElement.getDataProvider();

		// If the provider simultaneously supports both the functionName
		// as well as the modules name and the starting address where
		// the function was loaded then the module gets updated with a
		// function. The function is a model consisting of the function
		// name and all available fields from the provider.
		if (provider instanceof IFunctionNameProvider
				&& provider instanceof IModuleNameStartingAddressPairProvider)
		{
			// The module is chosen by matching the element against the module collection with the
			// value 0.4.
			ModuleModel moduleModel = (ModuleModel) _systemModel
					.getModuleModelCollection().getDataModel(dataStreamElement, 0.4);
			FunctionModel functionModel = processDataStreamElementStatic(moduleModel, provider);
			FunctionModelCollection functionModelCollection = moduleModel.getFunctionModelCollection();
			// The resolved model is handed back to the module's collection and then refreshed from
			// the provider.
			functionModelCollection
				.updateDataModel(new FunctionModelProvider(functionModel));
			functionModel.updateDataModel(provider);
		}

	}
	
	/**
	 * Linear scan of all compilation units; the first one loaded in the same module that holds the
	 * function wins. Units without a module pair are skipped, and a null moduleName never matches
	 * because equals(null) is false.
	 */
	private FunctionModel findFunctionModelInCompilationUnitModels(FunctionName functionName, String moduleName)
	{
		CompilationUnitModelCollection compilationUnitModelCollection = 
			_systemModel.getCompilationUnitModelCollection();
		Collection<? extends IDataModel> dataModels = compilationUnitModelCollection.getMembers();
		for (IDataModel dataModel : dataModels)
		{
			if (dataModel instanceof CompilationUnitModel)
			{
				CompilationUnitModel compilationUnitModel = (CompilationUnitModel) dataModel;
				ModuleNameStartingAddressPair moduleNameStartingAddressPair = compilationUnitModel.getModuleNameStartingAddressPair();
				if (moduleNameStartingAddressPair == null)
				{
					continue;
				}
				String moduleNameFromCompilationUnitModel = moduleNameStartingAddressPair.getModuleName();
				if (moduleNameFromCompilationUnitModel != null &&
						moduleNameFromCompilationUnitModel.equals(moduleName))
				{
					IFunctionModel iFunctionModel = compilationUnitModel.retrieveFunctionModel(functionName);
					if (iFunctionModel != null && iFunctionModel instanceof FunctionModel)
					{
						return (FunctionModel) iFunctionModel;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Read in the functions of the given module
	 * 
	 * @param _module
	 *            ModuleTimingModel
	 * @throws BuilderException 
	 * @throws RandomAccessStreamException 
	 */
	public void populateModuleChildren(ModuleTimingModel _module) throws RandomAccessStreamException, BuilderException
	{
	    
		// Get an index into the underlying vpa module to be used to obtain children (functions)
		ProfileModelNode vpaModule = _module.getUnderlyingRepresentation();
		
		// Checked before taking the lock, so a module without an underlying node fails at once.
		if (vpaModule == null)
		{
			throw new RandomAccessStreamException();
		}
		// The lock is held across all streams and the final correlation, so concurrent calls, even
		// for different modules, run one after another.
		synchronized (_lockPopulateModuleChildren)
		{
		    // Only random-access streams can list a module's children; sequential streams are
		    // skipped here.
		    for (IDataStream stream : _dataStreams)
		        if (stream instanceof IDataStreamRandomAccess)
		        {
		            List<IDataStreamElement> _functions = 
		                ((IDataStreamRandomAccess) stream).getChildElements(vpaModule);
		            // A stream with no children for this module is skipped.
		            if (_functions == null || _functions.isEmpty())
		                continue;
		            
		            // Add the functions to the function collection.
		            for (IDataStreamElement _function : _functions)
		            {
		                processDataStreamElement(_function, _module);
		            }
		        }
		    
	         ((ModuleModel)_module.getModule()).getFunctionModelCollection().correlate(0.3, (short) 40);			
		}
	}

	/**
	 * Read in all functions
	 */
	public void populateAllFunctions()
	{		
		// Each stream is locked while it is drained, so no other thread synchronizing on it reads
		// elements in between.
		for (IDataStream stream : _dataStreams)
		{
			synchronized (stream)
			{
				while (stream.hasNext())
				{
					try
					{
						processDataStreamElement(stream.getNext());
					} catch (BuilderException e)
					{
				        // A failing element is logged and skipped, so one bad element does not
				        // stop the rest of the stream.
				        Activator.logError(e.getLocalizedMessage(), e);
					}
				}
			}
		}
	}

	/**
	 * Builds an =~ filter from every valid field of f whose class name is one of the listed
	 * numeric or String types, joined by &&. For name "foo" and size 12 it gives: <name> =~ "foo"
	 * && <size> =~ 12. Fields of other classes are left out of the filter.
	 */
	private void createEdges(FunctionModelCollection functions, FunctionModel f) throws BuilderException
	{
		Hashtable<Dictionary.DictionaryEntry, Object> valid_fields = f
				.getValidFields();
		Enumeration<Dictionary.DictionaryEntry> fields = valid_fields.keys();
		short edge_weight = 0;
		ModelFilter filter = new ModelFilter();

		String filter_string;
		try
		{
			filter.setDataModelType(DataModelType.FunctionModel);

			filter_string = "";
		} catch (FilterException e1)
		{
			throw new BuilderException(1,
					Messages.NL_FunctionModelBuilder_Error_correlating_models);
		}

		while (fields.hasMoreElements())
		{
			Dictionary.DictionaryEntry dic = fields.nextElement();

			if (dic.getClassName().compareTo("java.lang.Integer") == 0
					|| dic.getClassName().compareTo("java.lang.Double") == 0
					|| dic.getClassName().compareTo("java.lang.Long") == 0
					|| dic.getClassName().compareTo("java.lang.UnsignedLong") == 0
					|| dic.getClassName().compareTo("java.lang.String") == 0)
			{
				// The separator is added only between terms, so the first term has no leading &&.
				if (filter_string.compareTo("") != 0) filter_string += " && ";
				try
				{
					filter.addVariable(dic, dic.getFieldName());
				} catch (FilterException e)
				{
					throw new BuilderException(1, "FunctionModelBuilder.3");
				}
				// String values are quoted in the filter; numeric values are written bare.
				if (dic.getClassName().compareTo("java.lang.String") == 0)
				{

					filter_string += dic.getFieldName() + " =~ \""
							+ (valid_fields).get(dic) + "\"";
				} else
				{
					filter_string += dic.getFieldName() + " =~ "
							+ (valid_fields).get(dic);
				}

			}
		}



		ArrayList<IFunctionModel> filteredFunctions;
		// If nothing was appended, filter_string is still the same interned "" literal, so this
		// reference check holds and every function is taken as a candidate.
		if (filter_string == "")
		{
			filteredFunctions = functions.getAllFunctions();
		} else
		{
			try
			{
				filter.setFilterString(filter_string);
			} catch (FilterException e)
			{
				throw new BuilderException(1, "FunctionModelBuilder.3");
			}
			ArrayList<IModelFilter> filters = new ArrayList<IModelFilter>();
			filters.add(filter);
			filteredFunctions = functions.getAllFunctions(filters);
		}

		// A null candidate list means no edges are made.
		if (filteredFunctions == null)
			return;

		for (IFunctionModel func : filteredFunctions)
		{
			try
			{
				// A negative weight means the pair does not correlate, and no edge is created.
				edge_weight = func.correlateFunction(f);
			} catch (NoSuchFieldException e)
			{
				throw new BuilderException(3, "FunctionModelBuilder.3");
			}

			if (edge_weight < 0)
				continue;

			// Edges always point toward a concrete model when one side is concrete. Only two
			// partial models get a plain edge. When called from createPartialFunctionModel, f is
			// always partial, so the first branch is not taken.
			if (!f.isPartial())
			{
				functions.createEdgeToConcrete(func, f, edge_weight);
			} else
			{
				if (!func.isPartial())
				{
					functions.createEdgeToConcrete(f, func, edge_weight);
				} else
				{
					functions.createEdge(func, f, edge_weight);
				}
			}

		}

	}

	
}
