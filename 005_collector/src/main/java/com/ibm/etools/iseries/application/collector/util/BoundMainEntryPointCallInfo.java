/*
 * Records a call from a main entry point to a bound callable block, keeping the callee name, an
 * invoking-element int and the caller, all set once by the constructor and only read back
 * afterwards.
 */
package com.ibm.etools.iseries.application.collector.util;

import com.ibm.etools.systems.app.model.src.MainEntryPoint;

public class BoundMainEntryPointCallInfo {
	private String _boundName;
	private int _invokingElement;
	private MainEntryPoint _invokingBlock;
	
	public BoundMainEntryPointCallInfo(String boundName, int invokingElement, MainEntryPoint invokingBlock)
	{
		_boundName = boundName;
		_invokingElement = invokingElement;
		_invokingBlock = invokingBlock;
	}
	
	public String getBoundCallableBlockName()
	{
		return _boundName;
	}
	
	public int getInvokingElement()
	{
		return _invokingElement;
	}
	
	public MainEntryPoint getInvokingCallableBlock()
	{
		return _invokingBlock;
	}
}
