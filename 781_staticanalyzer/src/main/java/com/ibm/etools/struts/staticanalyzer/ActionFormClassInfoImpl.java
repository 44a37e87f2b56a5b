/*
 * Collects facts about a Struts ActionForm class from its bytecode. It finds which properties have
 * a matching public getter and setter, and whether each reset overload calls a property's setter
 * on its paths. For each return in a method named validate, it also works out whether the returned
 * ActionErrors may be empty and which error names may have been added. build() is the entry point:
 * it runs collectPropertiesInfo over all methods, then analyzes every validate method. For each
 * return, a RichReturnStatementInfo holds the CFG, reachability and used-value context while
 * collectActionErrorsInfo runs, then becomes a plain ReturnStatementInfo that keeps only location,
 * clearance and names.
 */
package com.ibm.etools.struts.staticanalyzer;

import com.ibm.etools.struts.staticanalyzer.util.BasicBlockFinder;
import com.ibm.etools.struts.staticanalyzer.util.CFGReachability;
import com.ibm.etools.struts.staticanalyzer.util.MethodFilter;
import com.ibm.toad.analyses.usedvalues.MethodUVInfo;
import com.ibm.toad.analyses.usedvalues.UVInfoBuilder;
import com.ibm.toad.analyses.usedvalues.UsePoint;
import com.ibm.toad.analyses.usedvalues.UsedValue;
import com.ibm.toad.analyses.usedvalues.utils.CodePoint;
import com.ibm.toad.analyses.usedvalues.utils.OpcodeFilter;
import com.ibm.toad.cfparse.ClassFile;
import com.ibm.toad.cfparse.ConstantPool;
import com.ibm.toad.cfparse.MethodInfo;
import com.ibm.toad.cfparse.MethodInfoList;
import com.ibm.toad.jan.coreapi.MID;
import com.ibm.toad.jan.jbc.CFG;
import com.ibm.toad.jan.jbc.JBCVisitor;
import com.ibm.toad.jan.jbc.cfgimpl.CFGFactory;
import com.ibm.toad.jan.jbc.utils.JBCUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

/**
 * 
 * This class contains useful
 * information on the action form
 * class.
 * It contains information on the
 * setters/getters of the action form
 * properties.
 * 
 * 
 */

class ActionFormClassInfoImpl implements ActionFormClassInfo
{
	// IMPLEMENTATION OF PUBLIC INTERFACE
	
	public List getProperties()
	{
		// Returns the field itself, not a copy, so later addProperty calls show through to callers
		// holding the list.
		return properties;
	}
	
	public List getReturnStatements()
	{
		return returnStatements;
	}
	
	// END OF IMPLEMENTATION OF PUBLIC INTERFACE
	
	private List properties;
	/**
	 * Both lists are filled only by build(); they stay empty until it is called, and each further
	 * call to build() appends another set of entries.
	 */
	private List returnStatements;
	
	/**
	 * Method ids are written as class name, method name and JVM descriptor, the same form as the
	 * add() id held in ActionErrorsData.
	 */
	static final String METHOD_ACTIONERRORS_CLEAR =
	"org.apache.struts.action.ActionErrors.clear()V";
	
	static final String CTOR_ACTIONERROR_STRING =
	"org.apache.struts.action.ActionError.<init>(Ljava/lang/String;)V";
	
	static final String METHOD_ACTIONERRORS_VALIDATE_ACTIONMAPPING_HTTPSERVLETREQUEST =
	"org.apache.struts.action.ActionForm.validate(Lorg/apache/struts/action/ActionMapping;Ljavax/servlet/http/HttpServletRequest;)Lorg/apache/struts/action/ActionErrors;";
	
	static final String METHOD_ACTIONERRORS_VALIDATE_ACTIONMAPPING_SERVLETREQUEST =
	"org.apache.struts.action.ActionForm.validate(Lorg/apache/struts/action/ActionMapping;Ljavax/servlet/ServletRequest;)Lorg/apache/struts/action/ActionErrors;";
	
	/**
	 * These descriptors are compared exactly with MethodInfo.getDesc() in collectPropertiesInfo to
	 * tell the two reset overloads apart; a reset method with any other descriptor is ignored.
	 */
	static final String DESC_ACTIONFORM_RESET_ACTIONMAPPING_SERVLETREQUEST =
	"(Lorg/apache/struts/action/ActionMapping;Ljavax/servlet/ServletRequest;)V";
	
	static final String DESC_ACTIONFORM_RESET_ACTIONMAPPING_HTTPSERVLETREQUEST =
	"(Lorg/apache/struts/action/ActionMapping;Ljavax/servlet/http/HttpServletRequest;)V";
	
	ActionFormClassInfoImpl()
	{
		properties = new Vector();
		returnStatements = new Vector();
	}
	
	void addProperty(PropertyData property)
	{
		properties.add(property);
	}
	
	void addReturnStatement(ReturnStatementInfo returnStatement)
	{
		returnStatements.add(returnStatement);
	}
	
	/**
	 * 
	 * Information on about an action
	 * form property.
	 * Name, type and resetness (if the property
	 * is always reset to its default value) are
	 * registered.
	 * 
	 *   
	 */
	static class PropertyData implements ActionFormClassInfo.PropertyData
	{
		/**
		 * Both reset states start as UNKNOWN in the constructor and are overwritten by
		 * collectPropertiesInfo before the property is added.
		 */
		private String name;
		private TypeData type;
		private BooleanState setByReset;
		private BooleanState setByHttpReset;
		
		public String getName()
		{
			return name;
		}
		
		public TypeData getType()
		{
			return type;
		}
		
		public BooleanState isSetByReset()
		{
			return setByReset;
		}
		
		public BooleanState isSetByHttpReset()
		{
			return setByHttpReset;
		}
		
		void setName(String name)
		{
			this.name = name;
		}
		
		void setType(TypeData type)
		{
			this.type = type;
		}
		
		void setIsSetByReset(BooleanState setByReset)
		{
			this.setByReset = setByReset;
		}
		
		void setIsSetByHttpReset(BooleanState setByHttpReset)
		{
			this.setByHttpReset = setByHttpReset;
		}
		
		PropertyData(String name, TypeData type)
		{
			setName(name);
			setType(type);
			setIsSetByReset(BooleanState.UNKNOWN);
			setIsSetByHttpReset(BooleanState.UNKNOWN);
		}
		
		/**
		 * Prints to standard output; called from the outer dump() for each property.
		 */
		void dump()
		{
			System.out.println(" Property: " + name + " (type: " + type + ")");
			System.out.println("  Set by reset: " + isSetByReset());
			System.out.println("  Set by httpReset: " + isSetByHttpReset());
		}
	}
	
	/**
	 * 
	 * Information on a return statement of the validate() method:
	 * its location, whether the errors are cleared and the
	 * names of the errors that may have been saved.
	 */
	static class ReturnStatementInfo implements ActionFormClassInfo.ReturnStatementInfo
	{
		/**
		 * errorNames is a Vector copied from the rich form's TreeSet, so it holds distinct names
		 * in the set's sorted order.
		 */
		private Location location;
		private BooleanState errorsCleared;
		private List errorNames;
		
		public Location getLocation()
		{
			return location;
		}
		public BooleanState getErrorsCleared()
		{
			return errorsCleared;
		}
		
		public List getErrorNames()
		{
			return errorNames;
		}
		
		
		/**
		 * The cast picks the Location overload; a bare null would otherwise match both
		 * single-argument constructors.
		 */
		ReturnStatementInfo()
		{
			this((Location)null);
		}
		
		/**
		 * errorsCleared stays UNKNOWN and errorNames stays empty unless the caller fills them in.
		 */
		ReturnStatementInfo(Location location)
		{
			this.location = location;
			errorsCleared = BooleanState.UNKNOWN;
			errorNames = new Vector();
		}
		
		/**
		 * Copies the names into a new Vector so the result does not share storage with the rich
		 * object.
		 */
		ReturnStatementInfo(RichReturnStatementInfo rich)
		{
			this.location = rich.location;
			this.errorNames = new Vector(rich.errorNames);
			this.errorsCleared = rich.errorsCleared;
		}
		
		void dump()
		{
			System.out.println();
			System.out.println(" Return statement at " + location + ":");
			
			int numErrors = errorNames.size();
			if(numErrors != 0)
			{
				for(int i = 0; i < numErrors; i++)
				{
					System.out.println("  Error possibly saved: " + errorNames.get(i));
				}
			}
			else
				System.out.println("  No known errors saved.");
			
			System.out.println("  Errors cleared: " + errorsCleared);
		}
		
	}
	
	/**
	 * 
	 * Return statement information used during the analysis,
	 * converted to a ReturnStatementInfo once collected.
	 * 
	 * 
	 */
	static class RichReturnStatementInfo
	{
		/**
		 * location, errorsCleared and errorNames become the public result; the remaining fields
		 * are analysis context shared by all returns of one validate method.
		 */
		private Location location;
		private BooleanState errorsCleared;
		/**
		 * A TreeSet keeps names in order and drops ones that compare equal, so a name added by
		 * several add() calls or several returned values appears once.
		 */
		private TreeSet errorNames; // contains StringData objects
		
		private UsePoint returnPoint;
		private int returnBlockId;
		private BasicBlockFinder finder;
		private ClassFile classFile;
		private MethodInfo methodInfo;
		private CFG cfg;
		
		private CFGReachability reachability;
		
		private MethodUVInfo validateMethod;
		
		
		RichReturnStatementInfo(UsePoint returnPoint,ClassFile classFile,MethodInfo methodInfo,CFG cfg,
								CFGReachability reachability,BasicBlockFinder finder,MethodUVInfo validateMethod)
		{
			this.returnPoint = returnPoint;
			this.classFile = classFile;
			this.methodInfo = methodInfo;
			this.cfg = cfg;
			this.reachability = reachability;
			this.finder = finder;
			this.validateMethod = validateMethod;
			errorNames = new TreeSet();
			errorsCleared = BooleanState.UNKNOWN;
			
			// The return's bytecode offset gives both its basic block, used as the target for
			// reachability, and its source Location.
			int returnOffset = ((CodePoint) returnPoint).getOffset();
			returnBlockId = finder.findBlockId(returnOffset);
			setLocation(Location.fromOffset(classFile,methodInfo,returnOffset));
		}
		
		/**
		 * Sets errorsCleared for this return. If validate contains no add() calls at all, the
		 * result is TRUE outright. Otherwise each value the return may yield is checked on its
		 * own, and the empty and non-empty outcomes are combined by
		 * BooleanState.fromPossibilities.
		 */
		private void collectActionErrorsInfo(InvokesData[] saveErrorsInvokes)
		{
			if(saveErrorsInvokes.length == 0)
			{
				setErrorsCleared(BooleanState.TRUE);
			}
			else
			{
				// Check if there is sufficient evidence to conclude that
				// the ActionErrors are never empty
				
				boolean hasEmpty = false, hasNonEmpty = false;
				
				int startBlockId = cfg.getStartBlock().getID();
				UsePoint.Set addErrorInvokesSet;
				UsedValue.Iterator returnedValues =
				returnPoint.getOperand(0).getUVIterator();
				// Example: if the returned operand may be either a constant null or an
				// ActionErrors created with new and filled by an add() that can reach the return,
				// the loop sets both hasEmpty and hasNonEmpty.
				while(returnedValues.hasNext())
				{
					UsedValue returnedValue = (UsedValue) returnedValues.next();
					
					// Analyse this error
					MethodFilter addErrorInvokesFilter = new MethodFilter();
					addErrorInvokesFilter.registerMethod(ActionErrorsData.METHOD_ACTIONERRORS_ADD_STRING_ACTIONERROR);
					addErrorInvokesSet = validateMethod.getUsePointsByFilter(addErrorInvokesFilter);
					// Each InvokesData carries the call's target values, block id and use point,
					// which ActionErrorsData matches against the returned value and the return's
					// block.
					InvokesData[] addErrorInvokes = InvokesData.fromUsePoints(addErrorInvokesSet,finder);
					
					// With no add() calls the returned errors cannot have gained an entry in this
					// method, so the value counts as empty.
					if(addErrorInvokes.length > 0)
					{
						ActionErrorsData actionErrorsData = new ActionErrorsData(
						returnedValue,returnBlockId,addErrorInvokes,reachability,classFile,methodInfo);
						
						// ActionErrorsData sets isNull only for a constant null; a value not
						// created in this method falls into the else branch with no names and
						// still counts as non-empty.
						if(actionErrorsData.isNull)
							hasEmpty = true;
						else
						{
							addErrorNames(actionErrorsData.errorNames);
							hasNonEmpty = true;
						}
					}
					else
						hasEmpty = true;
				}
				
				setErrorsCleared(BooleanState.fromPossibilities(hasEmpty,hasNonEmpty));
			}
		}
		
		ReturnStatementInfo toReturnStatementInfo()
		{
			return new ReturnStatementInfo(this);
		}
		
		void setLocation(Location location)
		{
			this.location = location;
		}
		
		void setErrorsCleared(BooleanState errorsCleared)
		{
			this.errorsCleared = errorsCleared;
		}
		
		void addErrorName(StringData errorName)
		{
			errorNames.add(errorName);
		}
		
		void addErrorNames(List names)
		{
			errorNames.addAll(names);
		}
		
	}
	
	/**
	 * Returns FALSE when the reset method is absent or never calls the setter. Otherwise it builds
	 * a reachability over the reset CFG from the setter call blocks. It returns EITHER if a
	 * normal-exit block other than the start can be reached from the start there, and TRUE if none
	 * can.
	 */
	private BooleanState checkIfSetByReset(MethodUVInfo resetMethod,CFG resetCFG,String setterSignature,
										   BasicBlockFinder finder)
	{
		if(resetMethod == null)
			return BooleanState.FALSE;
		
		// If there are no use points calling the setter method, no chance to reset
		// the property
		MethodFilter setInvokesFilter = new MethodFilter();
		setInvokesFilter.registerMethod(setterSignature);
		
		UsePoint.Set setInvokesSet = resetMethod.getUsePointsByFilter(setInvokesFilter);
		InvokesData[] setInvokes = InvokesData.fromUsePoints(setInvokesSet,finder);
		if(setInvokes.length == 0)
			return BooleanState.FALSE;
		
		CFGReachability reachabilityWithoutSetter = new CFGReachability(resetCFG,
		InvokesData.blockIdsArray(setInvokes));
		
		int numBlocks = resetCFG.numBasicBlocks();
		int startBlock = resetCFG.getStartBlock().getID();
		for(int i = 0; i < numBlocks; i++)
		{
			// block type 3: normal exit
			if(i != startBlock && reachabilityWithoutSetter.canReach(startBlock,i) &&
				resetCFG.getBasicBlock(i).getType() == 3)
				return BooleanState.EITHER;
		}
		
		return BooleanState.TRUE;
	}
	
	/**
	 * Pairs getters and setters by the name after the prefix. For example, getFoo() returning int
	 * and setFoo(int) give property foo of type int, and isActive() returning boolean with
	 * setActive(boolean) gives active. A setter with no getter, or whose parameter type differs
	 * from the getter's return type, yields no property.
	 */
	private void collectPropertiesInfo(MethodInfoList methods,ClassFile actionFormClassFile,ConstantPool constPool)
	{
		Hashtable getters = new Hashtable();
		MethodInfo mi;
		int numMethods = methods.length();
		for(int i = 0; i < numMethods; i++)
		{
			mi = methods.get(i);
			
			boolean isGetter = false;
			String name = mi.getName();
			// The length checks reject a method named just get or is; is-getters must return
			// exactly boolean, while get-getters may return any non-void type.
			isGetter =
				((name.startsWith("get") && name.length() > 3 &&
				!mi.getReturnType().equals("void")) ||
				(name.startsWith("is") && name.length() > 2 &&
				mi.getReturnType().equals("boolean")));
			
			// If still getter, check that it has no parameter
			// and that it is public (access flags exactly ACC_PUBLIC)
			
			isGetter = isGetter &&
				mi.getParams().length == 0 && mi.getAccess() == 1;
			
			if(isGetter)
			{
				String capitalizedPropertyName,propertyTypeName;
				
				if(name.startsWith("get"))
					capitalizedPropertyName = name.substring(3);
				else
					capitalizedPropertyName = name.substring(2);
				
				propertyTypeName = (String) mi.getReturnType();
				// Keyed by the capitalized name, so if getActive and isActive both qualify, the
				// one later in the method list overwrites the other.
				getters.put(capitalizedPropertyName,propertyTypeName);
			}
		}
		
		// Check for reset(ActionMapping, ServletRequest) or
		// reset(ActionMapping, HttpServletRequest) method.
		
		MethodInfo resetMethodInfo = null,httpResetMethodInfo = null;
		MethodUVInfo resetUVInfo = null,httpResetUVInfo = null;
		CFG resetCFG = null,httpResetCFG = null;
		BasicBlockFinder resetFinder = null,httpResetFinder = null;
		String resetMID = null ,httpResetMID = null;
		// This builder keeps only the four invoke opcodes, which is enough to find setter calls
		// inside reset.
		UVInfoBuilder builder = new UVInfoBuilder();
		OpcodeFilter instFilter = new OpcodeFilter();
		instFilter.registerOpcode(182); // invokevirtual
		instFilter.registerOpcode(185); // invokeinterface
		instFilter.registerOpcode(184); // invokestatic
		instFilter.registerOpcode(183); // invokespecial
		builder.setInstructionFilter(instFilter);
		
		for(int i = 0; i < numMethods; i++)
		{
			mi = methods.get(i);
			String name = mi.getName();
			if(!name.equals("reset"))
				continue;
			
			String desc = mi.getDesc();
			if(desc.equals(DESC_ACTIONFORM_RESET_ACTIONMAPPING_SERVLETREQUEST))
			{
				resetMethodInfo = mi;
				
				// The used values, CFG and method id of the reset overload are kept here and
				// passed to checkIfSetByReset once per property.
				resetUVInfo = builder.buildMethodUVInfo(actionFormClassFile,resetMethodInfo);
				
				JBCVisitor.Iterator jbcIter = JBCUtils.makeIterator(constPool,resetMethodInfo);
				resetCFG = CFGFactory.makeNewGraph(jbcIter,true);
				resetMID = MID.getMID(actionFormClassFile,resetMethodInfo);
			}
			else if(desc.equals(DESC_ACTIONFORM_RESET_ACTIONMAPPING_HTTPSERVLETREQUEST))
			{
				httpResetMethodInfo = mi;
				httpResetUVInfo = builder.buildMethodUVInfo(actionFormClassFile,httpResetMethodInfo);
				JBCVisitor.Iterator jbcIter =
					JBCUtils.makeIterator(constPool,httpResetMethodInfo);
				httpResetCFG = CFGFactory.makeNewGraph(jbcIter,true);
				httpResetMID = MID.getMID(actionFormClassFile,httpResetMethodInfo);
			}
		}
		
		for(int i = 0; i < numMethods; i++)
		{
			mi = methods.get(i);
			String name = mi.getName();
			boolean isSetter = false;
			// A setter must be named set plus at least one character, return void and take exactly
			// one parameter.
			isSetter = isSetter || (name.startsWith("set") && name.length() > 3 &&
				mi.getReturnType().equals("void") && mi.getParams().length == 1);
			
			// If still setter, check that it is public
			
			isSetter = isSetter && (mi.getAccess() == 1);
			
			// Access must equal 1 exactly, so a public final or public synchronized setter (flags
			// 17 or 33) is skipped.
			if(isSetter)
			{
				String capitalizedPropertyName = name.substring(3);
				// Only the first character is lowercased: setFoo gives foo, and setURL gives uRL.
				String propertyName = capitalizedPropertyName.substring(0,1).toLowerCase()
					+ capitalizedPropertyName.substring(1);
				// It is then compared with getters.get(); a missing getter gives null, which never
				// equals a String, so that setter is dropped.
				String propertyTypeName = (String) mi.getParams()[0];
				
				// Add a new property to the action form class and
				// check the "resetness" of the property
				
				if(propertyTypeName.equals(getters.get(capitalizedPropertyName)))
				{
					TypeData propertyType = new TypeData(propertyTypeName,false);
					PropertyData property = new PropertyData(propertyName,propertyType);
					
					// The two overloads are checked independently, so a property can be reset by
					// one and not the other.
					property.setIsSetByReset(
						checkIfSetByReset(resetUVInfo,resetCFG,resetMID,resetFinder));
					property.setIsSetByHttpReset(
						checkIfSetByReset(httpResetUVInfo,httpResetCFG,httpResetMID,httpResetFinder));
					
					addProperty(property);
				}
			}
		}
	}
	
	/**
	 * Fills properties first, then analyzes the return statements of every method named validate,
	 * whatever its descriptor.
	 */
	void build(ClassFile actionFormClassFile)
	{
		UVInfoBuilder builder = new UVInfoBuilder();
		OpcodeFilter instFilter = new OpcodeFilter();
		instFilter.registerOpcode(182); // invokevirtual
		instFilter.registerOpcode(185); // invokeinterface
		instFilter.registerOpcode(184); // invokestatic
		instFilter.registerOpcode(183); // invokespecial
		// new and areturn are kept alongside the invokes so that created ActionErrors and
		// ActionError objects appear as UVNewObject values and so that return use points exist for
		// analyzeValidateMethod.
		instFilter.registerOpcode(187); // new
		instFilter.registerOpcode(176); // areturn
		builder.setInstructionFilter(instFilter);
		
		ConstantPool constPool = actionFormClassFile.getCP();
		
		MethodInfoList methods = actionFormClassFile.getMethods();
		
		// There is a need to iterate through all the methods in order to resolve
		// whether the properties of this action form are reset by the reset() method
		
		collectPropertiesInfo(methods,actionFormClassFile,constPool);
		
		// Do analysis of the useful methods (only the validate method for now)
		
		int numMethods = methods.length();
		for(int i = 0; i < numMethods; i++)
		{
			MethodInfo methodInfo = methods.get(i);
			String name = methodInfo.getName();
			if(name.equals("validate"))
			{
				JBCVisitor.Iterator jbcIter = JBCUtils.makeIterator(constPool,methodInfo);
				CFG cfg = CFGFactory.makeNewGraph(jbcIter,true);
				analyzeValidateMethod(builder.buildMethodUVInfo(actionFormClassFile,methodInfo),
				actionFormClassFile,methodInfo,cfg);
			}
		}
	}
	
	/**
	 * Selects only ActionErrors.add(String, ActionError) calls; if there are none,
	 * collectActionErrorsInfo marks every return as cleared.
	 */
	private static MethodFilter invokesInValidateFilter()
	{
		MethodFilter invokesFilter = new MethodFilter();
		
		invokesFilter.registerMethod(ActionErrorsData.METHOD_ACTIONERRORS_ADD_STRING_ACTIONERROR);
		
		return invokesFilter;
	}
	
	/**
	 * Builds one BasicBlockFinder, one CFGReachability and one add() invoke list per validate
	 * method and shares them across all of its returns. Each return becomes one
	 * ReturnStatementInfo, added in the order the iterator yields them.
	 */
	private void analyzeValidateMethod(MethodUVInfo validateMethod,ClassFile classFile,MethodInfo methodInfo,
									   CFG cfg)
	{
		BasicBlockFinder finder = new BasicBlockFinder(cfg);
		
		UsePoint.Iterator returns = validateMethod
			.getUsePointsByFilter(OpcodeFilter.RETURNS_FILTER).getUsePointIterator();
		
		// Use the same CFGReachability for all the returns of this given graph
		
		CFGReachability reachability = new CFGReachability(cfg);
		
		
		UsePoint.Set invokesSet = validateMethod.getUsePointsByFilter(invokesInValidateFilter());
		InvokesData[] invokes =
			InvokesData.fromUsePoints(invokesSet,finder);
			
		while(returns.hasNext())
		{
			// Create new return information to add to the useful information
			
			UsePoint returnPoint = (UsePoint) returns.next();
			RichReturnStatementInfo returnInfo =
				new RichReturnStatementInfo(returnPoint,classFile,methodInfo,cfg,reachability,finder,validateMethod);
			
			// Analyse the ActionErrors in/out to augment the information
			
			returnInfo.collectActionErrorsInfo(invokes);
			
			// Now, convert the returns
			
			addReturnStatement(returnInfo.toReturnStatementInfo());
		}
	}
	
	/**
	 * Prints every property, then every validate return, to standard output, with a placeholder
	 * line when either list is empty.
	 */
	void dump()
	{
		List properties = getProperties();
		List returnStatements = getReturnStatements();
		int numProp = properties.size();
		if(numProp != 0)
		{
			for(int i = 0; i < numProp; i++)
			{
				((PropertyData)properties.get(i)).dump();
			}
		}
		else
		{
			System.out.println(" No properties.");
		}
		
		int numRet = returnStatements.size();
		if(numRet != 0)
		{
			for(int i = 0; i < numRet; i++)
			{
				((ReturnStatementInfo)returnStatements.get(i)).dump();
			}
		}
		else
		{
			System.out.println( " No return statements.");
		}
	}
}
