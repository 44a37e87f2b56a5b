package com.ibm.etools.struts.staticanalyzer;

import com.ibm.etools.struts.staticanalyzer.util.CFGReachability;
import com.ibm.etools.struts.staticanalyzer.util.StringUsedValues;
import com.ibm.toad.analyses.usedvalues.UVNewObject;
import com.ibm.toad.analyses.usedvalues.UsePoint;
import com.ibm.toad.analyses.usedvalues.UsedValue;
import com.ibm.toad.analyses.usedvalues.utils.CodePoint;
import com.ibm.toad.analyses.usedvalues.utils.FixedSet;
import com.ibm.toad.cfparse.ClassFile;
import com.ibm.toad.cfparse.MethodInfo;

import java.util.Vector;

/**
 * 
 * This class contains information on a call to
 * ActionErrors.add() in a method in the action
 * form class.
 * 
 */
class ActionErrorsData
{
	/**
	 * Full method id of ActionErrors.add(String, ActionError), matched exactly against each
	 * invoke's methodId.
	 */
	static final String METHOD_ACTIONERRORS_ADD_STRING_ACTIONERROR =
	"org.apache.struts.action.ActionErrors.add(Ljava/lang/String;Lorg/apache/struts/action/ActionError;)V";
	
	/**
	 * Only a prefix, so any ActionError constructor whose first argument is a String matches,
	 * whatever follows it.
	 */
	static final String CTOR_ACTIONERROR_STRING_prefix =
	"org.apache.struts.action.ActionError.<init>(Ljava/lang/String;";
	
	boolean isNull;
	/**
	 * Collects error names only from add() calls on this ActionErrors value that can reach
	 * usageBlockId; isNull is true only when the value is the constant null.
	 */
	ActionErrorsData (UsedValue actionErrorsValue,
					  int usageBlockId,
					  InvokesData[] invokes,
	                  CFGReachability reachability,
	                  ClassFile classFile,
	                  MethodInfo methodInfo)
	{
		isNull = false;
		this.classFile = classFile;
		this.methodInfo = methodInfo;
		int numInvokes = invokes.length;
		
		if(actionErrorsValue.getCategory() == UsedValue.Category.CONSTANT_NULL)
			isNull = true;
		else
		{
			// A value not created here leaves isNull false and no names recorded.
			if(!actionErrorsValue.isCreated())
			{
				// Can just stop here...we won't adjust
				// any info if the ActionErrors are
				// not created in this method (i.e. they
				// come from outside of the method)
				
				return;
			}
			
			for(int i = 0; i < numInvokes; i++)
			{
				if(invokes[i].methodId.equals(METHOD_ACTIONERRORS_ADD_STRING_ACTIONERROR))
				{
					
					// Make sure the add() is invoked on this
					// same ActionErrors value
					
					if(((FixedSet)invokes[i].target).contains(actionErrorsValue))
					{
						// Only keep the add() calls that can reach
						// the block where the value is used
						
						if(reachability.canReach(invokes[i].blockId,usageBlockId))
						{
							// Operand 2 is the ActionError argument, since operand 1 is the String
							// key of add(String, ActionError).
							addErrorNames(invokes[i].point.getOperand(2));
							addBlockIds.add(new Integer(invokes[i].blockId));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Block ids of the matching add() calls and the error names they save
	 */
	Vector addBlockIds = new Vector();
	Vector errorNames = new Vector();
	ClassFile classFile;
	MethodInfo methodInfo;
	
	/**
	 * Only values that are new objects built by a String-first ActionError constructor add names;
	 * other values are skipped.
	 */
	void addErrorNames(UsedValue.Set actionErrorUsedValues)
	{
		for(UsedValue.Iterator iter = actionErrorUsedValues.getUVIterator(); iter.hasNext(); )
		{
			UsedValue value = (UsedValue) iter.next();
			if(value instanceof UVNewObject)
			{
				UVNewObject actionErrorValue = (UVNewObject) value;
				UsePoint ctorUsePoint = actionErrorValue.getConstructor();
				String ctorId = CodePoint.ContextParser.getInvokedMethodId(ctorUsePoint);
				
				// Check it's the right constructor (one with a String arg)
				
				if(ctorId.startsWith(CTOR_ACTIONERROR_STRING_prefix))
				{
					Location ctorLocation = Location.fromOffset(
					classFile,methodInfo,((CodePoint) ctorUsePoint).getOffset());
				
					// Operand 1 of the constructor is its first String argument, the message key;
					// each possible constant value found becomes one StringData.
					StringData[] stringValues =
						StringUsedValues.getValues(ctorUsePoint.getOperand(1),ctorLocation);
				
					int num = stringValues.length;
					for(int i = 0; i < num; i++)
					{
						// There may be duplicates but duplicate suppression
						// is done at a higher level
						
						errorNames.add(stringValues[i]);
					}
				}
			}
		}
	}
}
