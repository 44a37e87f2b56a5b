/*
 * Holds what is recorded about one COBOL procedure: its name, the element index where it starts,
 * whether it is a section, declarative or dummy, and the COBOLProcedure block it maps to. The end
 * index is not set by the constructor and reads 0 until setLastElement is called.
 */
package com.ibm.etools.iseries.application.collector.cobol;

import com.ibm.etools.iseries.app.model.src.COBOLProcedure;

import java.util.ArrayList;
import java.util.List;

public class CobolProcedureModel 
{	
	private int _currentElement;
	private int _lastElement;
	private boolean _isSection;
	private boolean _isDeclarative;
	private boolean _isDummy;
	private COBOLProcedure _procedureBlock;
	private String _procedureName;
	private List _staticlyBoundProcedures;
	
	public CobolProcedureModel(String sectionName, COBOLProcedure cobolCallableBlock, int elementIndex, boolean isSection, boolean isDeclarative, boolean isDummy)
	{
		_staticlyBoundProcedures = new ArrayList();
		_procedureName = sectionName;
		_currentElement = elementIndex;
		_isSection = isSection;
		_procedureBlock = cobolCallableBlock;
		_isDeclarative = isDeclarative;
		_isDummy = isDummy;
	}
	
	public String getProcedureName()
	{
		return _procedureName;
	}
	

	public int getCurrentElement() {
		return _currentElement;
	}
	

	public int getLastElement() {
		return _lastElement;
	}
	

	public void setLastElement(int lastElement) {
		_lastElement = lastElement;
	}
	
	public boolean isSection()
	{
		return _isSection;
	}
	
	public boolean isDeclarative()
	{
		return _isDeclarative;
	}
	
	public boolean isDummy() 
	{
		return _isDummy;
	}
	
	/**
	 * Returns the list itself rather than a copy, and it starts empty, so callers fill it in place
	 * and every later caller sees their additions.
	 */
	public List getStaticlyBoundProcedures()
	{
		return _staticlyBoundProcedures;
	}
	
	public COBOLProcedure getCOBOLProcedureCallableBlock()
	{
		return _procedureBlock;
	}	
	
}
