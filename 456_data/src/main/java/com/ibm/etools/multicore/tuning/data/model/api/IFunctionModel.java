package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.impl.AnnotatedLineModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.CallGraphModel;
import com.ibm.vpa.common.util.UnsignedLong;

import java.util.Set;

/**
 * Interface for a model representing a function of a process
 *
 * IFunctionModel processes may receive an
 * request to determine if they "correlate" to another
 * IFunctionModel.
 * 
 * The method that is  defined by this interface is  
 * correlateFunction().
 * 
 * Correlation indicates that
 * two functions may represent the same
 * function.
 */
public interface IFunctionModel extends IDataModel, IDataModelCollectionMember {

	/**
	 * Get owning compilation unit if it is known
	 */
	public ICompilationUnitModel getOwner();
	
	/**
	 * Check whether the function knows its compilation unit					   
	 */
	public boolean isOwnerKnown();
	
	/**
	 * Set owning compilation unit
	 */
	public void setOwner(ICompilationUnitModel owner);
	

	/**
	 * Accesses source info if available.
	 */
	public AnnotatedLineModelCollection getSourceLineInfo();
	
	/**
	 * Get the set of possible source file containing this
	 * function.
	 */
	public Set<String> getPossibleSourceFileNames();
	
	
	/**
	 * Get the models source info 
	 */
	public IFunctionSourceInfo getFunctionSourceInfo();
	
	/**
	 * Get updated function source info in the case
	 * we could not make correlations with the original
	 * source function name
	 */
	public IFunctionSourceInfo rebuildFunctionSourceInfo();
	
	/**
	 * Get the source function name 
	 */
	public FunctionName getFunctionName();
	 
	
	/**
	 * Return the function body of the inline model if any
	 */
	public IInlineNodeModel getInlineModel();
	
	/** Call Graph information for this function */  
	public CallGraphModel getCallGraph();

	/**
	 * A IFunctionModel is partial if it does not have an 
	 * actual source key mapped onto its model.
	 */
	public boolean isPartial();

	
	/**
	 * Marks whether the function has a source key mapped onto it. This changes what isPartial
	 * reports.
	 */
	public void setIsPartial(boolean isPartial);
	
	/**
     * Determines if this IFunctionModel object should correlate with otherFunction,
     * and how strong the correlation if they should correlate.
     * @param  otherFunction a function which may or may not correlate with this IFunctionModel.
     * @return the strength of correlation between the two objects.  The precise value is not as important as the representation
     * of being positive or negative, indicating that there may potentially be a correlation (positive return value) 
     * or that there is not.
     * @throws NoSuchFieldException when a field is requested by a name that is not supported.
     */  
	public short correlateFunction(IFunctionModel otherFunction) throws NoSuchFieldException;
	
   /**
     * @return boolean value which should be true if this function model has line data
     */
	public boolean hasLineInfo();
	
	/**
	 * Set the annotated source model collection
	 */
	public void setAnnotatedLineModelCollection(AnnotatedLineModelCollection model);

	/**
	 * Get the annotated source model collection 
	 */
	public AnnotatedLineModelCollection getAnnotatedLineModelCollection();	
	
	/**
	 * Get the source lines as an annotated source model collection 
	 */
	public AnnotatedLineModelCollection getSourceLines();
	
	/**
	 * Get the system model this function belongs to.
	 */
	public ISystemModel getSystemModel();
	
	/**
	 * Get this method's offset from the enclosing module.
	 */
	public UnsignedLong getFunctionOffsetFromModule();
	
	/** Returns the name of the compilation unit that this Function resides in.
	 *  Can be null if getOwner() does not return a non-null object.
	 */
	public String getCompilationUnitName();
	
	/** 
	 * Returns the name of the module containing this function.
	 */
	public String getModuleName();
	
	/**
	 * Check whether the given function has the same function info as this one.
	 * 
	 * @param superFunc the function to compare with
	 */
	public boolean hasSameFunctionInfo(IFunctionModel superFunc);
	
		/**
	 * Determine if this function might contain inline fragments.
	 * 
	 * @return false if this is certain to not contain offsets that were inlined, true
	 * if it may contain them.
	 */
	public boolean mayContainInlinedCode();

}
