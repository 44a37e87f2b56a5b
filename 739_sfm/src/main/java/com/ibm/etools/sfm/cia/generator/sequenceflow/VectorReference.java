package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.model.MOF;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * This is the base class for all VectorReferences in a VectorFlow
 * <p>
 */
public class VectorReference extends VectorElement
{
	private static final String copyright =
		"Licensed Material - Property of ExampleVendor \n"
		+ "ExampleVendor MQSeries Integrator Agent for CICS TS "
		+ "Version 1.0 - 5655-F25 \n"
		+ "(C) Copyright ExampleVendor. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with ExampleVendor."; 
		
	//reference-specific stored data---------------------------------------
	private int vectorRowRef = -1;
	private VectorElement refElement = null;
	 /**
	  * VectorReference constructor
	  *
	  */
	public VectorReference()
	{
		// Builds a reference with a null id and a row of -1.
		super(VectorElement.REFERENCE);
	}
	 /**
	  * VectorReference constructor
	  *
	  * @param vectorRowRef int
	  */
	public VectorReference(int vectorRowRef)
	{
		super(
			VectorElement.REFERENCE,
			vectorRowRef + "");
		setVectorRowRef(vectorRowRef);
	
	}
	 /**
	  * VectorReference constructor
	  *
	  * @param vectorRowRef int
	  * @param refElement VectorElement
	  */
	public VectorReference(
		int vectorRowRef,
		VectorElement refElement)
	{
		this(vectorRowRef);
		// Repeats the setter already run by this(vectorRowRef); taking it out changes nothing.
		setVectorRowRef(vectorRowRef);
		setRefElement(refElement);
	}

	 /**
	  * Get the element that this VectorReference is pointing to.
	  *
	  * @return  a VectorElement
	  */
	public VectorElement getRefElement()
	{

		return (refElement);
	}
	/**
	 * Get the type of VectorElement
	 * 
	 * @return int
	 */
	public int getType() {
		return type;
	}
	 /**
	  * Get the row this reference points to.
	  *
	  * @return int row.
	  */
	public int getVectorRowRef()
	{
		return vectorRowRef;
	}
	 /**
	  * Set the element this VectorReference points to.
	  *
	  * @param refElement VectorElement
	  */
	public void setRefElement(VectorElement refElement)
	{
		this.refElement = refElement;
	}
	 /**
	  * Set the row this reference points to.
	  *
	  * @param vectorRowRef int The new row.
	  */
	public void setVectorRowRef(int vectorRowRef)
	{
		this.vectorRowRef = vectorRowRef;
	}


	public String toString()
	{
		String elem = null;

		if (null == getRefElement())
		{
			return "[REF:rowRef="+getVectorRowRef()+"]";
		}
		else
		{
			// Chooses the text by the target's element type, so a target of another type is shown
			// as unknown.
			switch (getRefElement().getType())
			{
				case VectorElement.NODE:
					// Any element of type NODE is cast to VectorNode; a plain VectorElement
					// constructed with type NODE would throw ClassCastException here.
					EObjectImpl wsdlElem = ((VectorNode) getRefElement()).getNode();
					if (null != wsdlElem)
					{
						elem = wsdlElem.toString()+"("+MOF.getID(wsdlElem)+")";
					} else {
						elem = "**no Element in ref'd VNode**";
					}
					break;
				case VectorElement.REFERENCE:
					if (null != getRefElement().getId())
					{
						elem = "ref ID="+getRefElement().getId();
					} else {
						elem = "**no VRef Id**";
					}
					break;
				default:
					elem = "**Unknown reference type**";
					break;
			}
		}
		return "[REF:rowRef="+getVectorRowRef()+",refEl="+elem+"]";
	}
	
}
