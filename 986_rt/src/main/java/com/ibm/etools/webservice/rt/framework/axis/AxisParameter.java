/*
 * Wraps an Axis RPCParam built from a name and value and hands the raw RPCParam to the Axis layer
 * through getEngineParameter.
 */
package com.ibm.etools.webservice.rt.framework.axis;

import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import javax.xml.namespace.QName;

import org.apache.axis.message.RPCParam;

/**
 * Wrapper for Axis implementation of Parameter object
 */
public class AxisParameter extends Parameter
{


	RPCParam	theParm	= null;

	AxisParameter( QName name, Object o )
	{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"AxisParameter(QName, Object)", "trace entry" );
		theParm = new RPCParam( name, o );
		// Stops Axis from writing an xsi:type attribute when this parameter is serialized.
		theParm.setXSITypeGeneration( new Boolean( false ) );
	}
	
	public String getName()
	{
		return theParm.getName();
	}
	
	public Object getValue(){
		return theParm.getValue();
	}
	
	public Object getEngineParameter()
	{
		return theParm;
	}
	
}
