/*
 * Keeps a fixed vocabulary of named entries, each pairing a field name with the Java class its
 * value is expected to hold. The entries are public constants, so code can refer to them directly.
 * A single shared Dictionary also indexes them by name, so a caller holding only a string can get
 * back the same constant object. The index is built once while the class initializes and is only
 * read afterwards. Two entries count as equal only when both the name and the class match.
 */
package com.ibm.etools.multicore.tuning.data.api;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.CallGraphModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineEdgeModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineNodeModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CallGraphModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CommandLineOptionModelList;
import com.ibm.etools.multicore.tuning.data.model.impl.CommonlyUsedOptionCombinationModelList;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilerModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilerOptionNegationPatternModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilerVersionModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilerVersionModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionModel;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionSourceLineInfo;
import com.ibm.etools.multicore.tuning.data.model.impl.ImpliedOptionModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.InlineEdgeListModel;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleNameStartingAddressPair;
import com.ibm.etools.multicore.tuning.data.model.impl.OptimizationLevelModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.OptionMappingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.OptionsMappingModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.ThreadFunctionModelPair;
import com.ibm.vpa.common.util.UnsignedLong;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.NavigableMap;

public class Dictionary {
    
    
    /**
     * Immutable pair of a field name and a value class. The constructor is package-private, so
     * entries are only created from this package, in practice by the constants below. The
     * constructor does not check for null, and equals and hashCode dereference both fields.
     */
    public static final class DictionaryEntry {
        final String fieldName;
        final Class<?> classType;
        
        DictionaryEntry(String fieldName, Class<?> className) {
            this.fieldName = fieldName;
            classType = className;
        }
        
        /**
         * Both parts must match. Two entries with the same name but different classes are unequal,
         * and so are two entries with the same class but different names, such as compiler and
         * compilerModel.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof DictionaryEntry))
                return false;
            
            DictionaryEntry ode = (DictionaryEntry) o;
            if (classType.equals(ode.classType) && fieldName.equals(ode.fieldName))
                return true;
            else
                return false;
                
        }
        
        @Override
        public int hashCode() {
            // XOR of the two hashes stays consistent with equals, because equal entries have equal
            // names and equal classes. Swapping the operands would not change the result.
            return classType.hashCode() ^ fieldName.hashCode();
        }
        
        /**
         * Compares only the name and ignores the class. This lets a caller test a raw field name
         * against an entry without building a second entry to pass to equals.
         */
        public boolean nameEquals(String s) {
            return fieldName.equals(s);
        }
        
        /**
         * Only the name is printed, so two entries that differ only by class look the same in
         * logs.
         */
        @Override
        public String toString() {
        	return fieldName;
        }
        
        public String getFieldName() {
            return fieldName;
        }
        
        /**
         * Class.getName gives the binary name, so nested types keep their dollar-sign form. For
         * example, bestOldProvider reports FunctionModel$OldProvider rather than
         * FunctionModel.OldProvider.
         */
        public String getClassName() {
        	return classType.getName();
        }
        
        public Class<?> getClassType() {
        	return classType;
        }
        
        /**
         * A plain string prefix test on the fully qualified class name. For example, FunctionModel
         * in the model.impl package and IThreadModel in the model.api package pass. String,
         * HashSet and FunctionName, which lives in the functionname package, fail. Nested types
         * such as IProcessModel.ProcessType pass, because their binary name still starts with the
         * outer package.
         */
        boolean isDataModel() {
            return classType.getName().startsWith("com.ibm.etools.multicore.tuning.data.model");
        }
    }
    
    //Dictionary Entries.  
    //  Rules: The name stored as a string must be unique and match the name of the field exactly.
    public static final DictionaryEntry aliases =                      new DictionaryEntry("aliases", HashSet.class);
    /**
     * The recorded class can be a nested type, and getClassName then returns its dollar-sign
     * binary name.
     */
    public static final DictionaryEntry bestOldProvider =              new DictionaryEntry("bestOldProvider", FunctionModel.OldProvider.class);
    public static final DictionaryEntry bestFunctionSourceInfo =       new DictionaryEntry("bestFunctionSourceInfo", IFunctionSourceInfo.class);
    public static final DictionaryEntry callCount =                    new DictionaryEntry("callCount", Long.class);
    public static final DictionaryEntry calleeRegionId =               new DictionaryEntry("calleeRegionId", String.class);
    public static final DictionaryEntry callerRegionId =               new DictionaryEntry("callerRegionId", String.class);
    /**
     * callGraph records a model class, while callGraphNodes records a raw Hashtable, so neither
     * the key type nor the value type of that table is captured.
     */
    public static final DictionaryEntry callGraph =                    new DictionaryEntry("callGraph", CallGraphModel.class); 
    public static final DictionaryEntry callGraphNodes =               new DictionaryEntry("callGraphNodes", Hashtable.class);
    public static final DictionaryEntry callGraphType =                new DictionaryEntry("callGraphType", CallGraphModelType.class);
    public static final DictionaryEntry callsiteColumnNumber =         new DictionaryEntry("callsiteColumnNumber", String.class);
    public static final DictionaryEntry callsiteFileId =               new DictionaryEntry("callsiteFileId", String.class);
    public static final DictionaryEntry callsiteLineNumber =           new DictionaryEntry("callsiteLineNumber", String.class);
    public static final DictionaryEntry cmdLineArgs =                  new DictionaryEntry("cmdLineArgs", String.class);
    public static final DictionaryEntry codeLength =                   new DictionaryEntry("codeLength", Long.class);
    public static final DictionaryEntry commonlyUsedOptionCombinations = new DictionaryEntry("commonlyUsedOptionCombinations", CommonlyUsedOptionCombinationModelList.class);
    public static final DictionaryEntry compilationUnitName =          new DictionaryEntry("compilationUnitName", String.class);
    public static final DictionaryEntry compilationUnitSourceFiles =   new DictionaryEntry("compilationUnitSourceFiles", HashSet.class);
    public static final DictionaryEntry compileCommand =               new DictionaryEntry("compileCommand", String.class);
    /**
     * compiler and compilerModel record the same class. They remain distinct entries and distinct
     * map keys because their names differ.
     */
    public static final DictionaryEntry compiler =                     new DictionaryEntry("compiler", CompilerModel.class);
    public static final DictionaryEntry compilerModel =                new DictionaryEntry("compilerModel", CompilerModel.class);
    public static final DictionaryEntry compilerName =                 new DictionaryEntry("compilerName", String.class);
    public static final DictionaryEntry compilerOption =               new DictionaryEntry("compilerOption", String.class);
    public static final DictionaryEntry compilerVersion =              new DictionaryEntry("compilerVersion", CompilerVersionModel.class);
    public static final DictionaryEntry compilerVersions =             new DictionaryEntry("compilerVersions", CompilerVersionModelCollection.class);
    public static final DictionaryEntry compilerVersionString =        new DictionaryEntry("compilerVersionString", String.class);
    /**
     * Unlike callGraph, controlFlowGraph records String, so the two graph entries do not share a
     * value type.
     */
    public static final DictionaryEntry controlFlowGraph =             new DictionaryEntry("controlFlowGraph", String.class);
    public static final DictionaryEntry controlFlowGraphNodes =        new DictionaryEntry("controlFlowGraphNodes", Hashtable.class);
    /**
     * Collection entries such as this one record the raw HashSet, so the element type is not part
     * of the entry.
     */
    public static final DictionaryEntry functionSourceDetail =         new DictionaryEntry("functionSourceDetail", HashSet.class);
    public static final DictionaryEntry fullName =                     new DictionaryEntry("fullName", String.class);
    public static final DictionaryEntry function =                     new DictionaryEntry("function", FunctionModel.class);
    public static final DictionaryEntry functionModelCollection =      new DictionaryEntry("functionModelCollection", FunctionModelCollection.class);
    public static final DictionaryEntry functionName =                 new DictionaryEntry("functionName", FunctionName.class);
    public static final DictionaryEntry functionOffsetFromModule =     new DictionaryEntry("functionOffsetFromModule", UnsignedLong.class);
    public static final DictionaryEntry functionPrologSize =           new DictionaryEntry("functionPrologSize", Integer.class);
    public static final DictionaryEntry functionSourceLineInfo =       new DictionaryEntry("functionSourceLineInfo", FunctionSourceLineInfo.class);
    public static final DictionaryEntry hasDebugInfo =                 new DictionaryEntry("hasDebugInfo", Boolean.class);
    public static final DictionaryEntry impactedOptimizationLevels =   new DictionaryEntry("impactedOptimizationLevels", HashSet.class);
    public static final DictionaryEntry impliedOptions =               new DictionaryEntry("impliedOptions", ImpliedOptionModelCollection.class);
    public static final DictionaryEntry inlineEdge =                   new DictionaryEntry("inlineEdge", IInlineEdgeModel.class);
    public static final DictionaryEntry inlineEdgeList =               new DictionaryEntry("inlineEdgeList", InlineEdgeListModel.class);
    public static final DictionaryEntry inlineModel =                  new DictionaryEntry("inlineModel", IInlineNodeModel.class);
    public static final DictionaryEntry inlineParentEdge =             new DictionaryEntry("inlineParentEdge", IInlineEdgeModel.class);
    public static final DictionaryEntry isCompilerVersionPattern =     new DictionaryEntry("isCompilerVersionPattern", Boolean.class);
    public static final DictionaryEntry isStripped =                   new DictionaryEntry("isStripped", Boolean.class);
    public static final DictionaryEntry listingAttribute =             new DictionaryEntry("listingAttribute", String.class);
    public static final DictionaryEntry moduleFileOffset =             new DictionaryEntry("moduleFileOffset", UnsignedLong.class);
    public static final DictionaryEntry moduleName =                   new DictionaryEntry("moduleName", String.class);
    public static final DictionaryEntry moduleNameStartingAddressPair =            new DictionaryEntry("moduleNameStartingAddressPair", ModuleNameStartingAddressPair.class);
    public static final DictionaryEntry moduleStartingAddress =        new DictionaryEntry("moduleStartingAddress", UnsignedLong.class);
    /**
     * The recorded class is a single UnsignedLong, the same class as moduleStartingAddress.
     */
    public static final DictionaryEntry moduleStartingAddressAlternates =    new DictionaryEntry("moduleStartingAddressAlternates", UnsignedLong.class);
    /**
     * The recorded class can be an interface, such as NavigableMap here, so the value's runtime
     * class may be any implementation.
     */
    public static final DictionaryEntry offsetLineMap =                new DictionaryEntry("offsetLineMap", NavigableMap.class);
    public static final DictionaryEntry optimizationLevel =            new DictionaryEntry("optimizationLevel", Double.class);
    public static final DictionaryEntry optimizationLevels =           new DictionaryEntry("optimizationLevels", OptimizationLevelModelCollection.class);
    /**
     * OptimizationType is in this package, so its nested entry class needs no import.
     */
    public static final DictionaryEntry optimizationType =             new DictionaryEntry("optimizationType", OptimizationType.OptimizationTypeEntry.class);
    public static final DictionaryEntry optionList =                   new DictionaryEntry("optionList", CommandLineOptionModelList.class);
    
    public static final DictionaryEntry optionMapping =                new DictionaryEntry("optionMapping", OptionMappingModel.class);
    public static final DictionaryEntry optionName =                   new DictionaryEntry("optionName", String.class);
    public static final DictionaryEntry optionNegationMatchPattern =   new DictionaryEntry("optionNegationMatchPattern", String.class);
    public static final DictionaryEntry optionNegationPattern =        new DictionaryEntry("optionNegationPattern", CompilerOptionNegationPatternModel.class);
    /**
     * The name string must still match the field exactly, even though the initializer continues on
     * the next line.
     */
    public static final DictionaryEntry optionNegationSubstitutionPattern = 
                                                                       new DictionaryEntry("optionNegationSubstitutionPattern", String.class);
    public static final DictionaryEntry optionsMapping =               new DictionaryEntry("optionsMapping", OptionsMappingModelCollection.class);
    public static final DictionaryEntry optionSuboptions =             new DictionaryEntry("optionSuboptions", String.class);
    public static final DictionaryEntry optionValue =                  new DictionaryEntry("optionValue", String.class);
    
    public static final DictionaryEntry ownerCompilationUnit =         new DictionaryEntry("ownerCompilationUnit", ICompilationUnitModel.class);
    public static final DictionaryEntry ownerModuleTimingModel =       new DictionaryEntry("ownerModuleTimingModel", IModuleTimingModel.class);
    public static final DictionaryEntry ownerProcessModel =            new DictionaryEntry("ownerProcessModel", IProcessModel.class);
    public static final DictionaryEntry ownerThreadModel =             new DictionaryEntry("ownerThreadModel", IThreadModel.class);
    public static final DictionaryEntry parentProcessId =              new DictionaryEntry("parentProcessId", Integer.class);
    public static final DictionaryEntry percentTimeSelf =              new DictionaryEntry("percentTimeSelf", Double.class);
    public static final DictionaryEntry percentTimeTotal =             new DictionaryEntry("percentTimeTotal", Double.class);
    public static final DictionaryEntry possibleSourceFileNames =      new DictionaryEntry("possibleSourceFileNames", HashSet.class);
    public static final DictionaryEntry phase =                        new DictionaryEntry("phase", String.class);
    public static final DictionaryEntry processId =                    new DictionaryEntry("processId", Integer.class);
    public static final DictionaryEntry processName =                  new DictionaryEntry("processName", String.class);
    public static final DictionaryEntry processType =                  new DictionaryEntry("processType", IProcessModel.ProcessType.class);
    public static final DictionaryEntry sourceEndLineNumber =          new DictionaryEntry("sourceEndLineNumber", Integer.class);
    public static final DictionaryEntry sourceFileName =               new DictionaryEntry("sourceFileName", String.class);
    public static final DictionaryEntry sourceStartLineNumber =        new DictionaryEntry("sourceStartLineNumber", Integer.class);
    public static final DictionaryEntry startingAddress =              new DictionaryEntry("startingAddress", UnsignedLong.class);
    public static final DictionaryEntry system =                       new DictionaryEntry("system", ISystemModel.class);
    public static final DictionaryEntry systemReference =              new DictionaryEntry("systemReference", Integer.class);
    public static final DictionaryEntry threadFunctionModelPair =      new DictionaryEntry("threadFunctionModelPair", ThreadFunctionModelPair.class);
    public static final DictionaryEntry threadId =                     new DictionaryEntry("threadId", Integer.class);
    public static final DictionaryEntry timeDescendents =              new DictionaryEntry("timeDescendents", Double.class);
    public static final DictionaryEntry timePerCall =                  new DictionaryEntry("timePerCall", Double.class);
    public static final DictionaryEntry timeSelf =                     new DictionaryEntry("timeSelf", Double.class);
    public static final DictionaryEntry timeStamp =                    new DictionaryEntry("timeStamp", String.class);
    public static final DictionaryEntry timeTotal =                    new DictionaryEntry("timeTotal", Double.class);
    public static final DictionaryEntry userName =                     new DictionaryEntry("userName", String.class);

    /**
     * Maps each entry's name to its constant. Lookups are exact and case-sensitive. The map is
     * filled only in the constructor and is never changed afterwards.
     */
    Map<String, DictionaryEntry> dictionaryEntries;
    
    
    /**
     * This field must stay below the entry constants. Static fields initialize in text order, so
     * the constructor only sees the entries because they are already assigned. If this line moved
     * above them, the array would hold nulls and getFieldName would throw a NullPointerException
     * during class initialization.
     */
    private static Dictionary dictionaryInstance = new Dictionary();
    
    /**
     * The array lists the constants to be indexed. Its order does not matter because keys are
     * names; for instance, phase comes before possibleSourceFileNames here but after it in the
     * declarations. A constant left out of the array still works as a field, but getEntry returns
     * null for its name.
     */
    private Dictionary() {
        DictionaryEntry[] entries = {
        	aliases, bestOldProvider, bestFunctionSourceInfo, callCount, calleeRegionId,
        	callerRegionId, callGraph, callGraphNodes, callGraphType, callsiteColumnNumber, 
        	callsiteFileId, callsiteLineNumber, cmdLineArgs, codeLength, commonlyUsedOptionCombinations,
        	compilationUnitName, compilationUnitSourceFiles, compileCommand, compiler, compilerModel,
        	compilerName, compilerOption, compilerVersion, compilerVersions, compilerVersionString,
        	controlFlowGraph, controlFlowGraphNodes, functionSourceDetail, fullName, function,
        	functionModelCollection, functionName, functionOffsetFromModule, functionPrologSize, functionSourceLineInfo,
        	hasDebugInfo, impactedOptimizationLevels, impliedOptions, inlineEdge, inlineEdgeList,
        	inlineModel, inlineParentEdge, isCompilerVersionPattern, isStripped, listingAttribute,
        	moduleFileOffset, moduleName, moduleNameStartingAddressPair, moduleStartingAddress, moduleStartingAddressAlternates,
        	offsetLineMap, optimizationLevel, optimizationLevels, optimizationType, optionList,
        	optionMapping, optionName, optionNegationMatchPattern, optionNegationPattern, optionNegationSubstitutionPattern,
        	optionsMapping, optionSuboptions, optionValue, ownerCompilationUnit, ownerModuleTimingModel,
        	ownerProcessModel, ownerThreadModel, parentProcessId, percentTimeSelf, percentTimeTotal,
        	phase, possibleSourceFileNames, processId, processName, 
        	            processType, sourceEndLineNumber, sourceFileName, sourceStartLineNumber, 
        	            startingAddress, system, systemReference, 
        	threadFunctionModelPair, threadId, 
        	        timeDescendents, timePerCall, timeSelf, timeStamp, timeTotal, userName 
        };
        
        // The capacity is sized so every entry fits under HashMap's default load factor of 0.75
        // without a rehash. With the 89 listed entries, 89*4/3 is 118 in integer division, plus 1
        // gives 119. HashMap rounds that up to 128 buckets with a resize threshold of 96, and 96
        // is at least 89.
        dictionaryEntries = new HashMap<String, DictionaryEntry>(entries.length * 4 / 3 +1 );
        for (int i = 0; i < entries.length; i++) {
            // Each entry is keyed by its own name, so the key and the entry's field name always
            // agree. If two entries shared a name, the later put would replace the earlier one,
            // which is why names must be unique.
            dictionaryEntries.put(entries[i].getFieldName(), entries[i]);
        }
        
    }
    
    /**
     * Returns the same object on every call. That object is created during class initialization,
     * so there is no lazy check here.
     */
    public static Dictionary instance() {
        return dictionaryInstance;
    }
    
    /**
     * Returns null for any name not in the map, including wrong case and null itself, because no
     * null key is stored. For example, "callCount" gives the callCount constant, while "CallCount"
     * gives null.
     */
    public DictionaryEntry getEntry(String fieldName) {
        return dictionaryEntries.get(fieldName);
    }
}
