package com.ibm.etools.umlx.udp.log.data;

/**
 * This class implements the concept of model updates. Three things define
 * a model update:
 * - the type of modification (create, read, update, delete)
 * - the kind of element on the modification was performed (it could have 
 * been the model, a package, a class operation a diagram etc)
 * - the location of the updated element (partial path)
 * 
 * More information could have been added too (like the specialized type).
 * 
 *
 */
public abstract class ModelUpdate extends LogData {

	protected String elementName;
	protected String elementType;
	protected String elementOwner;

	public String getElementName(){
		return this.elementName;
	}
	
	public String getElementType(){
		return this.elementType;
	}
	
	public String getElementOwner(){
		return this.elementOwner;
	}

	/**
	 * Returns the same field as the inherited getter.
	 */
	public int getSequence() {
		return this.sequence;
	}
	
	/**
	 * The text always says "created", even for reads, updates and deletes; the message field holds
	 * the wording for each kind.
	 */
	public String toString(){
		return new StringBuilder("the ").
		  append((elementType==null)?" no type provided ":elementType).
		  append(" ").
		  append((elementName==null)?" no name provided ":elementName).
		  append(" has been created in ").
		  append((elementOwner==null)?" ":elementOwner).
		  append(".").toString();
	}	
}
