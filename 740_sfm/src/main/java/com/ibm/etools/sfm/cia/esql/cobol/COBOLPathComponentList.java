package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.IndexExpression;
import com.ibm.etools.mft.esql.parser.PathComponentList;
import com.ibm.etools.mft.esql.parser.PathElement;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;

import java.util.Vector;

/**
 * This class is an object model that represents a PathComponentList in esql
 * <P>
 * 
 */
public class COBOLPathComponentList extends PathComponentList {

	private static final String copyright = "Licensed Material - Property of IBM \n"
		+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a PathComponentList object model node.
	 * 
	 * @param   sc  Int start coordinate
	 * @param  ec  Int end coordinate
	 */
	public COBOLPathComponentList(int sc, int ec) {
		super(sc, ec);
	}
	/**
	 * Generates a source code representation of a path component list.
	 * 
	 * @return     The generated source code string representing the PathComponentList
	 */
	public String translate(){
		// turn on lookup, from here on
		Scopes.setLookupON(true);
		
		// Lookup is switched on before the base translation so that path names are resolved from
		// this point.
		return super.translate();
	}
	/**
	 * Generates a source code representation of a path component list.
	 * 
	 * @return     The generated source code string representing the PathComponentList
	 */
	public String toString() {
		
		//path components with array indices, name(index).name(index).name(index),
		//are written in COBOL using 'OF', with all indices collected at the end:
		//i.e.  'name OF name OF name (index, index, index)'
		
	    Vector fieldList = new Vector();
	    // Holds all indices in one "(a, b) " group; new ones are inserted before the trailing ")
	    // ".
	    StringBuffer bracketValue = new StringBuffer();
	    String info = "";

		for (int i=0;i<vec.size();i++){	
			SyntaxNode pathComponentNode = null;
			try{
				pathComponentNode =  (SyntaxNode)(vec.elementAt(i));
			}catch (ClassCastException e){
				//ignore
			}
			if(pathComponentNode != null){
				
				String nodeStr = pathComponentNode.toString();
				if(pathComponentNode instanceof PathElement){
					IndexExpression indExp = ((PathElement)pathComponentNode).getIndexExpression();
					String index = (indExp==null)?"":indExp.toString();
					if(!index.equals("")){
						if(index.startsWith("(")){
							// Strips the leading "(" and the last two characters of the index
							// text.
							index = index.substring(1,index.length()-2);
						}
						if(bracketValue.toString().endsWith(") ")){
							bracketValue.insert((bracketValue.length()-2), ", " +index);
						}else{
							bracketValue.append("(");
							bracketValue.append(index);
							bracketValue.append(") ");
						}

						// remove parts of name for correct output to support: Arrays of Attributes
						int loc = nodeStr.indexOf("(");
						// Removes the index from the element name for arrays of attributes; a "("
						// at position 0 is kept.
						if(loc > 0){
							nodeStr = nodeStr.substring(0, loc);
						}
					}	
				}
				fieldList.add(nodeStr);
			}
		}
		
		MDTHelper mdtHelper = MDTHelper.getInstance();
		boolean lb = mdtHelper.isLink3270Generation();
		boolean extAtt = mdtHelper.isExtendAttrib();
		
		// when not pre-3270 input and extended attributes then just display the root of the component list
		if(lb && extAtt){	
			for(int x=0; x < fieldList.size(); x++){
				// remove the 'I' for Root.IntIndicator to Root.Int
				if((lb && extAtt && x == 1) && info.endsWith("I")){
					info = info.substring(0,info.length()-1);
				}
				info += (String)fieldList.elementAt(x);
			}
			return info;
		}
		
		// otherwise create the string with qualifications as apporpriate
		for(int x=(fieldList.size()-1); x >= 0; x--){	
			if(x==0){
				info += (String)fieldList.elementAt(x)+bracketValue.toString();
			}else{	
				info += (String)fieldList.elementAt(x)+" OF ";
			}
		}			
		return info;
	}

}
