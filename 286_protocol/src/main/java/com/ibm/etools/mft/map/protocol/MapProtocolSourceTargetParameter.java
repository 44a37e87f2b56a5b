/*
 * Message parameter that also records its side of a map call; the composer's parseParameterList
 * sets the flag true for entries starting with "source" and false for all others.
 */
package com.ibm.etools.mft.map.protocol;

/**
 * this class represents source and the target parameter for MapCall
 *
 */
public class MapProtocolSourceTargetParameter extends MapProtocolMessageParameter {
	
	private final boolean sourceParameter;
	 public MapProtocolSourceTargetParameter(String paramName,String messageSetName,String itemKind, String namespaceName, String itemName, String typeNameSpace, String typeName, boolean sourceParameter){
		 super(paramName,messageSetName,itemKind,namespaceName,itemName,typeNameSpace,typeName);
		 this.sourceParameter = sourceParameter;
	 }

	 public boolean isSourceParameter(){
		 return sourceParameter;
	 }
	 /**
	  * Always the negation of the source flag, so exactly one of the two checks is true.
	  */
	 public boolean isTargetParameter(){
		 return !sourceParameter;
	 }

}
