/*
 * Abstract base for outline elements of SQL script source. Its default accessors store nothing:
 * getters return null or false and setters do nothing, so subclasses must override whichever they
 * rely on.
 */
package com.ibm.etools.sqlscripteditor.model;

import com.ibm.etools.sqlsource.gui.utils.ISQLOutlineElement;

import java.util.List;

import org.eclipse.jface.text.Position;

/**
 * Base class for representing syntactic elements of SQL script source.
 *
 */

public abstract class SQLScriptElement implements ISQLOutlineElement
{

    public static final String copyright = "(c) Copyright Acme Works 2002.";

	private List fChildren = null;
	
	// base constructor
	public SQLScriptElement() 
	{
	}

	// accessors
	public SQLScriptElement getParent() {return null;}
	public String getLabel() {return null;}
	public String getType() {return null;}
	public void setLabel(String newLabel) {}
	public void setType(String newType) {}
	public void setValid(boolean newValid) {}
	public Position getPosition() {return null;}
	/**
	 * The default is false, so a subclass that does not override isValid reports every element as
	 * invalid.
	 */
	public boolean isValid() {return false;}
	public void setPosition(Position position) {}

	public String toString()
	{
		return super.toString();
	}
}
