package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.adapter.rdrdump.RdrdumpCompilationUnitEntryProvider;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModelList;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollectionMember;
import com.ibm.etools.multicore.tuning.data.model.api.IEndOfInlineEdgeListProvider;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineNodeModel;
import com.ibm.etools.multicore.tuning.data.provider.api.IAliasProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICalleeRegionIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICallerRegionIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompilationUnitSourceFilesProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompileOptionsProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompilerVersionStringProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IDebugInfoProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFullNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionOffsetFromModuleProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IRegionIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ISourceFileIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ISourceLineMappingProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ITimeStampProvider;
import com.ibm.vpa.common.util.UnsignedLong;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * Model of one compilation unit, keyed by its name; it collects function models, compiler and
 * option data, source files and the inline tree from a stream of providers.
 */
public class CompilationUnitModel implements ICompilationUnitModel, IDataModelCollectionMember
{

   // needed for model to compare providers for check up
   FunctionModelCollection functionModelCollection;
   
   // this map is used to look up mapping information without knowing the function model
   private HashMap<String /* regionId */, FunctionName /* name to look up Function mode */> regionIdToFunctionName = new HashMap<String, FunctionName>();   
   
   // the HashMap used to record file path and file id
   private HashMap<String /*fileId*/, String /*fileName*/> fileIdToFileName = new HashMap<String, String>();
   
   // Contains entries for just the invocations captured from each caller's perspective.  Functions which have not been a caller will not have a function model here.  Do not use to save the map to persistent store, this is the unsimplified (non-recursive) model.
   private HashMap<FunctionName,IInlineNodeModel> map = new HashMap<FunctionName,IInlineNodeModel>();

   /**
    * Callees seen in the current inline edge batch; a caller found here gets a fresh node instead
    * of reusing its callee node.
    */
   private HashSet<FunctionName> inlined = new HashSet<FunctionName>();

   // The name of the compilation unit.  By convention, the key to this object.
   String name;

   // Could get this from the dataContext passed at construction, but it's convenient to keep a local copy.
   DataContext dataContext;

   // For future investigation:  does this need to be a collection?
   CommandLineOptionModelList commandLineOptionModelList;

   // Compiler whose options are used to build this sub model.
   CompilerModel compilerModel;

   // This compilation unit starts at the following module/startingaddress
   private ModuleNameStartingAddressPair moduleNameStartingAddressPair;

   // Doesn't seem to be used at all.
   // This cache contains the baseOptions and compilationUnitOptions that belong to OptimizationLevels of this CompilationUnit
   private OptimizationLevelModelCollection _optimizationLevelsCache;
   
   private HashSet<DictionaryEntry> applicableFields=null;
   
   // A cu may exist in multiple modules and therefore may have multiple aliases due to when the cu is merged
   private HashSet<String> aliases;

   private String timeStamp;
   
   private Boolean hasDebugInfo = null;

   protected HashSet<String> sourceFiles;

   // source file that was used to build this compilation unit
   private String rootFile;
   
   // full path of source file of cu
   private String fullName;
   
   // version string from the compiler, may differ from compiler name or options
   private String compilerVersionString = null;

   /**
    * Aliases start as an empty set so getValidFields and alias updates never meet null.
    */
   public CompilationUnitModel(DataContext dataContext, String name)
   {
      this.name = name;
      this.dataContext = dataContext;
      this.functionModelCollection = new FunctionModelCollection(dataContext);
      this.aliases = new HashSet<String>();
   }

   /**
    * This method returns the Object which is the value of the given field
    * @throws NoSuchFieldException
    */
   @Override
   public Object getFieldByName(String name) throws NoSuchFieldException
   {
      if(Dictionary.compilationUnitName.nameEquals(name))
         return this.name;
      else if(Dictionary.optionList.nameEquals(name))
         return this.commandLineOptionModelList;
      else if(Dictionary.compiler.nameEquals(name))
         return this.compilerModel;
      else if(Dictionary.moduleNameStartingAddressPair.nameEquals(name))
         return this.moduleNameStartingAddressPair;
      else if(Dictionary.functionModelCollection.nameEquals(name))
         return this.functionModelCollection;
      else if(Dictionary.fullName.nameEquals(name))
         return this.fullName;
      else if(Dictionary.compilationUnitSourceFiles.nameEquals(name))
         return this.sourceFiles;
      else if(Dictionary.hasDebugInfo.nameEquals(name))
         return this.hasDebugInfo;
      else if(Dictionary.timeStamp.nameEquals(name))
         return this.timeStamp;
      else if(Dictionary.aliases.nameEquals(name))
         return this.aliases;
      else
      {
         throw new NoSuchFieldException(name);
      }
   }

   /**
    * This method set the Object as the value of the given field
    * @throws NoSuchFieldException
    */
   @Override
   public void setFieldByName(String name, Object value) throws NoSuchFieldException
   {
      if(Dictionary.compilationUnitName.nameEquals(name))
         this.name = (String) value;
      else if(Dictionary.optionList.nameEquals(name))
         commandLineOptionModelList = (CommandLineOptionModelList) value;
      else if(Dictionary.compiler.nameEquals(name))
         compilerModel = (CompilerModel) value;
      else if(Dictionary.moduleNameStartingAddressPair.nameEquals(name))
         moduleNameStartingAddressPair = (ModuleNameStartingAddressPair) value;
      else if(Dictionary.functionModelCollection.nameEquals(name))
         functionModelCollection = (FunctionModelCollection) value;
      else if(Dictionary.fullName.nameEquals(name))
            fullName = (String) value;
      else if(Dictionary.compilationUnitSourceFiles.nameEquals(name))
            this.sourceFiles = (HashSet<String>) value;
      else if(Dictionary.hasDebugInfo.nameEquals(name))
    	  this.hasDebugInfo = (Boolean) value;
      else if(Dictionary.timeStamp.nameEquals(name))
          this.timeStamp = (String) value;
      else if(Dictionary.aliases.nameEquals(name)){
          // Aliases are merged into the existing set, never replaced.
          this.aliases.addAll((List<String>) value);
      }
      else
         throw new NoSuchFieldException(name);
   }

   /**
    * This method receives a provider and updates the model. It returns nothing.
    */
   @Override
   public void updateDataModel(Object provider)
   {
      // A provider may implement several interfaces, so every matching block below runs in turn.
      if(provider == null)
         return;

      if(provider instanceof IFunctionNameProvider)
      {
         FunctionModel functionModel = null;
         IFunctionNameProvider functionNameProvider = (IFunctionNameProvider) provider;
         FunctionName functionName = functionNameProvider.getFunctionName();

         // update FunctionModel
         functionModel = (FunctionModel) getFunctionModel(provider);
         // No matching function model yet, so a new one is created and registered before the
         // provider data is applied.
         if(functionModel == null)
         {
            functionModel = new FunctionModel(functionName, dataContext);
            functionModelCollection.updateDataModel(new FunctionModelProvider(functionModel));
         }
                 
         functionModel.updateDataModel(provider);
         functionModel.setOwner(this);
         
         // cache so that we can recover quickly the functionName when all we know is the regionId
         if(provider instanceof IRegionIdProvider)
        	 regionIdToFunctionName.put( ((IRegionIdProvider)provider).getRegionId(), functionName);

         // record file id -- file name information
         if(provider instanceof ISourceLineMappingProvider && provider instanceof ISourceFileIdProvider)
        	 fileIdToFileName.put( ((ISourceFileIdProvider)provider).getSourceFileId(), ((ISourceLineMappingProvider) provider).getSourceFileName() );
      }
      // The first version string sets the compiler; later ones replace it only when the family
      // matches and the new supported version is nonzero, and either the current one is 0 or the
      // provider is an rdrdump provider. Example: current 0 and new 2 replaces; current 1 and new
      // 2 from another provider keeps 1.
      if (provider instanceof ICompilerVersionStringProvider)
      {
    	  // compare compiler name to see if CU needs update
    	  DataManager dataManager = DataManager.instance();
    	  if (compilerModel == null) //this CU has yet to be initialized with compiler model for version data
    	  {
    		  compilerVersionString = ( (ICompilerVersionStringProvider) provider).getCompilerVersionString();
    		  compilerModel = (CompilerModel) dataManager.getCompilerModel(compilerVersionString);
    	  }
    	  else {
    		  String newCompilerVersionString = ((ICompilerVersionStringProvider) provider).getCompilerVersionString();
    		  CompilerModel newCompilerModel = (CompilerModel) dataManager.getCompilerModel(newCompilerVersionString);
    		  
    		  // criteria for replacing existing compiler model:
    		  //  - new string/model is not NULL
    		  //  - old/new compiler family are the same
    		  //  - supported version of new string is not 0, and existing version is 0 or the provider is an rdrdump provider (it overrides)
    		  if (newCompilerVersionString != null && newCompilerModel != null &&
    				  newCompilerModel.getFamily().getName().equals(compilerModel.getFamily().getName()))
    		  {
	    		  int curCompilerVersion = compilerModel.supportedVersion();
	    		  int newCompilerVersion = newCompilerModel.supportedVersion();
	    		  
	    		  if (newCompilerVersion != 0 && 
	    				  (curCompilerVersion == 0 || provider instanceof RdrdumpCompilationUnitEntryProvider)
						  )
	    		  {
	    			  compilerVersionString = newCompilerVersionString;
	    			  compilerModel = newCompilerModel;
	    		  }
	    	  }
    	  }
    	  
      }// end compiler model updating
      
      // Each options provider replaces the whole option list rather than appending to it.
      if( provider instanceof ICompileOptionsProvider ){
         ArrayList<String> options = ( (ICompileOptionsProvider) provider ).getCompileOptions();
         this.commandLineOptionModelList = new CommandLineOptionModelList();
         for(String optionString: options)
         {
            CommandLineOptionModel option = new CommandLineOptionModel();
            option.setOption(optionString);
            commandLineOptionModelList.addMember(option);
         }
      }

      // callee region id provider is used to construct the inline model
      if(provider instanceof ICallerRegionIdProvider && provider instanceof ICalleeRegionIdProvider)
      {
    	  String callerRegionId = ((ICallerRegionIdProvider)provider).getCallerRegionId();
    	  String calleeRegionId = ((ICalleeRegionIdProvider)provider).getCalleeRegionId();

          // edges without any region id are ignored
          if(callerRegionId != null || calleeRegionId != null)
          {
             FunctionName callerFunctionName = getFunctionNamefromRegionId(callerRegionId);
             FunctionName calleeFunctionName = getFunctionNamefromRegionId(calleeRegionId);
             // Both names come from regionIdToFunctionName, so the function name providers for
             // these regions must arrive first, or the caller lookup gives null here.
             if(callerFunctionName.equals(calleeFunctionName))
             {
                // this is a recursive edge
                return;
             }
             
             // update the caller node of the edge under handling
             IInlineNodeModel currentNode = null;
             // A caller that so far appeared only as a callee gets a new root node, so its own
             // edges form a separate tree from the node hanging under its caller.
             if (map.containsKey(callerFunctionName) && !inlined.contains(callerFunctionName)) {
           	  currentNode = map.get(callerFunctionName);
             } else {
                 // start building a new node for this caller
                 currentNode = new InlineNodeModel();
                 map.put(callerFunctionName, currentNode);
                 if (inlined.contains(callerFunctionName))
               	  inlined.remove(callerFunctionName);
             }

             // create new edge
             InlineEdgeModel edge = new InlineEdgeModel();
             edge.updateDataModel(provider);  // sets caller and callee inline function names and site information
             edge.setCallerNode(currentNode);

             // update caller node
             currentNode.setOwner(this);
             currentNode.setRegionId(callerRegionId);

             // create callee node (if we don't have it already)
             IInlineNodeModel calleeNode = map.get(calleeFunctionName);
             // The callee node is shared by name, so later edges from this callee extend the same
             // node.
             if (calleeNode==null) {
           	  calleeNode = new InlineNodeModel();
                 map.put(calleeFunctionName, calleeNode);
             }
             edge.setCalleeNode(calleeNode); //sets parent edge of callee and caller
             edge.setOwner(this);
             calleeNode.setOwner(this);
             calleeNode.setRegionId(calleeRegionId);
             ((InlineNodeModel)calleeNode).setFunction(edge.getCallee());
             
             //update the caller node with the edge
             currentNode.addChildEdge(edge); //sets parent edge of callee (if different from last call)

             // Marks the callee so that when it later shows up as a caller it starts a new node.
             inlined.add(calleeFunctionName);
          }
      }
      
      // End of an edge batch: each collected tree is disambiguated and set on its function model,
      // which must already exist.
      if (provider instanceof IEndOfInlineEdgeListProvider){
	       // all inline nodes are built; disambiguate them and attach them to their function models
          for (FunctionName functionName : map.keySet()){
              if(functionName != null)
              {
		          FunctionModel functionModel = (FunctionModel) this.getFunctionModel_single(functionName);
		          functionModel.setOwner(this);
		          
		          IInlineNodeModel root = map.get(functionName);
		          IInlineNodeModel disambiguated = root.getDisambiguatedModel();
		          
		          functionModel.setInlineModel(disambiguated);	
              }
          }//clean up caller nodes
          
          // The maps are reset so the next batch of edges builds fresh trees.
          map = new HashMap<FunctionName,IInlineNodeModel>();//flush the map
          inlined = new HashSet<FunctionName>();

      }
      
      if(provider instanceof ModuleNameStartingAddressPairProvider)
      { 
    	  this.moduleNameStartingAddressPair = ( (ModuleNameStartingAddressPairProvider) provider ).getModuleNameStartingAddressPair();
      }
      if( provider instanceof IDebugInfoProvider )
      {
          this.hasDebugInfo = ((IDebugInfoProvider)provider).hasDebugInfo();
      }
      if(provider instanceof IAliasProvider){
    	  this.aliases.addAll(((IAliasProvider)provider).getAliases());
      }
      if (provider instanceof ICompilationUnitSourceFilesProvider)
      { // set the source files of this compilation unit
    	  // Source files add up across providers; the set is created on first use.
    	  if (sourceFiles==null) 
    		  sourceFiles = new HashSet<String>();
          ICompilationUnitSourceFilesProvider sourceFilesProvider = (ICompilationUnitSourceFilesProvider)provider;
          // Drains the provider, so it yields its files only once.
          while (sourceFilesProvider.hasSourceFile())
          {
        	  sourceFiles.add(sourceFilesProvider.getSourceFile());
          }
          // get the root file from the sourceFiles provider
          rootFile = sourceFilesProvider.getRootFile();       	  
      }
      if (provider instanceof ITimeStampProvider)
      {// get the time stamp for CU
    	  timeStamp = ((ITimeStampProvider)provider).getTimeStamp();
      }
      if (provider instanceof IFullNameProvider)
      { // get full path of the source file of CU
    	  fullName = ((IFullNameProvider)provider).getFullName();
      }
   }// end updateDataModel()

   @Override
   public Hashtable<DictionaryEntry, Object> getValidFields()
   {
      // Only fields with a value are reported; empty aliases are left out.
      Hashtable<DictionaryEntry, Object> validFields = new Hashtable<DictionaryEntry, Object>(3);

      if(this.name != null)
         validFields.put(Dictionary.compilationUnitName, this.name);

      if(this.commandLineOptionModelList != null)
         validFields.put(Dictionary.optionList, this.commandLineOptionModelList);

      if(this.compilerModel != null)
         validFields.put(Dictionary.compiler, this.compilerModel);

      if(this.moduleNameStartingAddressPair != null)
         validFields.put(Dictionary.moduleNameStartingAddressPair, this.moduleNameStartingAddressPair);
      
      if(!this.aliases.isEmpty())
    	  validFields.put(Dictionary.aliases, this.aliases);
      
      if(this.sourceFiles != null)
         validFields.put(Dictionary.compilationUnitSourceFiles, this.sourceFiles);
      
      if(this.timeStamp != null)
          validFields.put(Dictionary.timeStamp, this.timeStamp);

      if(this.hasDebugInfo != null)
    	  validFields.put(Dictionary.hasDebugInfo, this.hasDebugInfo);
      
      if(this.fullName != null)
          validFields.put(Dictionary.fullName, this.fullName);
      
      return validFields;
   }

   /**
    * This method returns the set of fields applicable to this type of model.
    */
   @Override
   public HashSet<DictionaryEntry> getApplicableFields()
   {
      // Built once on first request and then reused.
      if(applicableFields == null)
      {
         applicableFields = new HashSet<DictionaryEntry>();

         applicableFields.add(Dictionary.compilationUnitName);
         applicableFields.add(Dictionary.optionList);
         applicableFields.add(Dictionary.compiler);
         applicableFields.add(Dictionary.moduleNameStartingAddressPair);
         applicableFields.add(Dictionary.fullName);
         applicableFields.add(Dictionary.hasDebugInfo);
         applicableFields.add(Dictionary.timeStamp);
         applicableFields.add(Dictionary.compilationUnitSourceFiles);
    	 applicableFields.add(Dictionary.aliases);

      }
      return this.applicableFields;
   }

   @Override
   public Object getKey()
   {
      return this.name;
   }

   public FunctionName getFunctionNamefromRegionId(String regionId)
   {
      return regionIdToFunctionName.get(regionId); // works for caller regionId or callee regionId
   }

   public Collection<IFunctionModel> getFunctionModel(FunctionName key)
   {
      Collection<? extends IDataModel> functionList = functionModelCollection.getDataModel(key);
      // Returns null rather than an empty collection when no model has this name.
      if(functionList.size() == 0)
         return null;
      return (Collection<IFunctionModel>) functionList;
   }
   // Use this when there should be at most one function model with this key.
   public IFunctionModel getFunctionModel_single(FunctionName key)
   {
      Collection<IFunctionModel> models = getFunctionModel(key);
      if ( models != null )
    	  return models.iterator().next();
      else
    	  return null;
   }

   public IFunctionModel getFunctionModel(Object provider)
   {
      if(provider instanceof IFunctionNameProvider)
      {
         FunctionName funcName = ((IFunctionNameProvider)provider).getFunctionName();
         Collection<IFunctionModel> functionList = (Collection<IFunctionModel>) functionModelCollection.getDataModel(funcName);
         if(functionList.isEmpty())
            return null;
         // With one candidate and a known offset on both sides, the offset alone decides: equal
         // gives that model, different gives null.
         if(functionList.size() == 1 && provider instanceof IFunctionOffsetFromModuleProvider)
         {
            IFunctionModel function = functionList.iterator().next();
            Hashtable<DictionaryEntry, Object> valids = function.getValidFields();
            if(valids.containsKey(Dictionary.functionOffsetFromModule))
            {
               UnsignedLong tempFunctionOffset = ((IFunctionOffsetFromModuleProvider)provider).getFunctionOffsetFromModule();
               if(((UnsignedLong)valids.get(Dictionary.functionOffsetFromModule)).equals(tempFunctionOffset))
                  return function;
               else
                  return null;
            }
         }

         // find the function that correlates best with the provider
         short bestMatchValue = 0;
         IFunctionModel bestMatch = null;
         FunctionModel temp = new FunctionModel(funcName, dataContext);
         temp.updateDataModel(provider);
         
         for(IFunctionModel function: functionList)
         {
            try
            {
               short tempMatchValue = temp.correlateFunction(function);
               if(tempMatchValue > bestMatchValue)
               {
                  bestMatchValue = tempMatchValue;
                  bestMatch = function;
               }
            }
            catch(NoSuchFieldException e)
            {}
         }
           
         // Null when no candidate scores above 0.
         return bestMatch;
      }
      return null;
   }

   // This does a local lookup only.
   public IFunctionModel retrieveFunctionModel(FunctionName functionName) {
      Collection<? extends IDataModel> functionList = functionModelCollection.retrieveDataModel(functionName);
      if(functionList == null || functionList.size() == 0)
         return null;
      return (IFunctionModel) functionList.iterator().next();
   }

   public String getSourceFileNameFromFileId(String fileId)
   {
      return fileIdToFileName.get(fileId);
   }

   public ModuleNameStartingAddressPair getModuleNameStartingAddressPair()
   {
      return this.moduleNameStartingAddressPair;
   }

   /**
    * Always returns 0.
    */
   public int replaceFunctionModel(IFunctionModel existingFunc, IFunctionModel newFunc)
   {
      functionModelCollection.replaceFunctionModel(existingFunc, newFunc); 
      
      return 0;
   }

   @Override
   public String getCompilationUnitName()
   {
      return this.name;
   }
   
   @Override
   public IFunctionModelCollection getFunctions()
   {
      return functionModelCollection;
   }
   
   @Override
   public ICompilerModel getCompiler()
   {
      return compilerModel;
   }
   
   @Override
   public ICommandLineOptionModelList getOptionList()
   {
      return commandLineOptionModelList;
   }
   @Override
   public Set<String> getSourceFiles()
   {
      return this.sourceFiles;
   }
   
   public String getVersionString()
   {
	   return compilerVersionString;
   }
   
   /**
    * Returns the name of the root source file, if available.
    */
   @Override
   public String getRootFile() {
       return rootFile;
   }
}
