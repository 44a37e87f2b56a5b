/*
 * Implements a sink element that holds a list of input parameters and a single behavior reference,
 * and exposes the parameters as terminals. Reflective accessors cast the feature and look up its
 * id in the operation-sink class, where 0 is input parameters and 1 is behavior. Every other id
 * goes to SinkImpl. The behavior field and its set flag change together only in refBasicSetValue
 * and refBasicUnsetValue, each of which builds a notification. The typed setters hand off to the
 * superclass multi-valued reference helpers. getTerminal and getInTerminals map each input
 * parameter to a terminal through ParameterTerminalImpl.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EParameter;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.ECollections;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.OperationBehavior;
import com.ibm.etools.ocm.OperationSink;
import com.ibm.etools.ocm.Sink;
import com.ibm.etools.ocm.Terminal;

import java.util.Iterator;
import java.util.List;

public class OperationSinkImpl extends SinkImpl implements OperationSink, Sink
{

	public static final String copyright = "(c) Copyright Example Co. 2002.";
	/**
	 * Created by getInputParameters on first request; refBasicValue returns it raw, so it reads
	 * null until then.
	 */
	protected EList inputParameters = null;
	/**
	 * May hold a proxy; getBehavior replaces it with the resolved object.
	 */
	protected OperationBehavior behavior = null;

	/**
	 * Becomes true after refBasicSetValue, even for a null value; it is cleared by unset, by a
	 * null resolution result, and when a deleted target is seen in refBasicValue.
	 */
	protected boolean setBehavior = false;

	protected OperationSinkImpl()
	{
		super();
	}

	/**
	 * Sets the metaclass before initializing delegates and returns this.
	 */
	public RefObject initInstance()
	{
		refSetMetaObject(eClassOperationSink());
		initInstanceDelegates();
		return this;
	} // initInstance

	public EClass eClassOperationSink()
	{
		return (EClass)ePackageOCM().getOperationSink();
	}

	public OCMPackage ePackageOCM()
	{
		return (OCMPackage)RefRegister.getPackage("OCM.xmi");
	}


	public EList getInputParameters()
	{
		if( inputParameters == null  )
		{
			// The list is bound to the delegate owner and the input-parameters feature.
			inputParameters = newCollection( refDelegateOwner(), ePackageOCM().getOperationSink_InputParameters() );
		}
		return inputParameters;
	}


	public OperationBehavior getBehavior()
	{
		try
		{
			if (behavior == null)
			{
				return null;
			}
			// Resolves on every read and overwrites the field with the result; a null result also
			// clears the set flag.
			behavior = (OperationBehavior)((InternalProxy)behavior).resolve(this, ePackageOCM().getOperationSink_Behavior());
			if (behavior == null)
				setBehavior = false;
			return (OperationBehavior)behavior;
		}
		catch (Exception e)
		{
			// Resolution failures are swallowed and reported as no behavior.
			return null;
		}
	}


	public void setBehavior(OperationBehavior newValue)
	{
		// Calls the multi-valued reference helper with the current field as the old value; the
		// field is not assigned here.
		refSetValueForMVReference(ePackageOCM().getOperationSink_Behavior(), behavior, newValue);
	}

	public void unsetBehavior()
	{
		refUnsetValueForMVReference(ePackageOCM().getOperationSink_Behavior(), behavior);
	}

	public boolean isSetBehavior()
	{
		return setBehavior;
	}

	public Object refValue( RefStructuralFeature sf )
	{
		Object result = null;

		EStructuralFeature eSF;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			return super.refValue( sf );
		}

		// Id 0 is input parameters and 1 is behavior; any other id is handled by the supertype.
		switch( ((InternalEClassifier)eClassOperationSink()).getEFeatureId( eSF ) )
		{
			case    0: result = getInputParameters();
			break;
			case    1: result = getBehavior();
			break;
			default: result = super.refValue( sf );
			break;
		}
		return result;
	}

	public Object refBasicValue( RefStructuralFeature sf )
	{
		Object result = null;

		EStructuralFeature eSF;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			return super.refBasicValue( sf );
		}

		switch( ((InternalEClassifier)eClassOperationSink()).getEFeatureId( eSF ) )
		{
			case    0: result = inputParameters;
			break;
			// Reads without resolving: a stored target that reports itself deleted is dropped,
			// clearing the field and the flag, and null comes back.
			case    1: if(setBehavior && behavior != null){ if( ((InternalProxy)behavior).refIsDeleted() ){ behavior = null; setBehavior = false; } return (OperationBehavior)behavior;} else return null;
			default: result = super.refBasicValue( sf );
			break;
		}
		return result;
	}

	public boolean refIsSet( RefStructuralFeature sf )
	{
		boolean result = false;

		EStructuralFeature eSF;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			return super.refIsSet( sf );
		}

		switch( ((InternalEClassifier)eClassOperationSink()).getEFeatureId( eSF ) )
		{
			// Only behavior tracks a set flag; input parameters, id 0, get the superclass answer.
			case    1: result = isSetBehavior();
			break;
			default: result = super.refIsSet( sf );
			break;
		}
		return result;
	}


	public void refSetValue( RefStructuralFeature sf, Object newValue )
	{
		EStructuralFeature eSF = null;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			super.refSetValue( sf, newValue );
		}
		switch( ((InternalEClassifier)eClassOperationSink()).getEFeatureId( eSF ) )
		{
			// The cast is unchecked, so a value of another type throws ClassCastException.
			case    1: setBehavior((OperationBehavior)newValue);
			break;
			default: super.refSetValue( sf, newValue );
			break;
		}
	}


	public Notification refBasicSetValue( RefStructuralFeature sf, Object newValue )
	{
		Notification result = null;

		EStructuralFeature eSF;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			return super.refBasicSetValue( sf, newValue );
		}

		switch( ((InternalEClassifier)eClassOperationSink()).getEFeatureId( eSF ) )
		{
			case    1:
			{
				// The old value is kept for the notification before the field is overwritten, and
				// the flag is set even when the new value is null.
				OperationBehavior oldValue = behavior;
				behavior = (OperationBehavior)newValue;
				setBehavior = true;
				result = new NotificationImpl( refDelegateOwner(),
											   1,
											   ePackageOCM().getOperationSink_Behavior(),
											   oldValue,
											   newValue );
			}
			break;
			default: result = super.refBasicSetValue( sf, newValue );
			break;
		}
		return result;
	}


	public void refUnsetValue(RefStructuralFeature sf)
	{
		EStructuralFeature eSF = null;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			super.refUnsetValue( sf );
		}
		switch( ((InternalEClassifier)eClassOperationSink()).getEFeatureId( eSF ) )
		{
			case    1: unsetBehavior();
			break;
			default: super.refUnsetValue( sf );
			break;
		}
	}


	public Notification refBasicUnsetValue(RefStructuralFeature sf)
	{
		Notification result = null;

		EStructuralFeature eSF;
		try
		{
			eSF = (EStructuralFeature)sf;
		}
		catch (ClassCastException cc)
		{
			return super.refBasicUnsetValue( sf );
		}

		switch( ((InternalEClassifier)eClassOperationSink()).getEFeatureId( eSF ) )
		{
			case    1:
			{
				// Clears the field and the flag together; the notification has event type 2 and
				// carries the old value and null.
				OperationBehavior oldValue = behavior;
				behavior = null;
				setBehavior = false;
				result = new NotificationImpl( refDelegateOwner(),
											   2,
											   ePackageOCM().getOperationSink_Behavior(),
											   oldValue,
											   null );
			}
			break;
			default: result = super.refBasicUnsetValue( sf );
			break;
		}
		return result;
	}


	/**
	 * Searches the parameters in list order and returns the terminal of the first one whose name
	 * matches, or null if none does. A null name throws NullPointerException once the list is not
	 * empty.
	 */
	public Terminal getTerminal(String terminalName)
	{
		for (Iterator it = getInputParameters().iterator(); it.hasNext();)
		{
			EParameter p = (EParameter)it.next();
			if (terminalName.equals(((RefBaseObject)p).refName()))
			{
				return ParameterTerminalImpl.getTerminal(p);
			}
		}
		return null;
	}

	public EList getInTerminals()
	{
		List parameters = getInputParameters();
		// An empty parameter list returns the shared empty list instead of allocating a new one.
		if (parameters.isEmpty())
		{
			return NodeImpl.EMPTY_LIST;
		}
		// Presized to the parameter count, with terminals kept in parameter order; parameters a
		// and b give the terminal for a, then the one for b.
		EListImpl terminals = new EListImpl(parameters.size());
		for (Iterator it = parameters.iterator(); it.hasNext();)
		{
			terminals.add(ParameterTerminalImpl.getTerminal((EParameter)it.next()));
		}
		// Returned as a read-only view, so the terminal list changes only when the parameters
		// change.
		return ECollections.unmodifiableEList(terminals);
	}
}
