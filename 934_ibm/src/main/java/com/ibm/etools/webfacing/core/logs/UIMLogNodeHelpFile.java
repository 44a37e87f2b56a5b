/*
 * Models one help-file entry: the server, library, source file and member that identify it, plus
 * its external references, modules and an optional conversion node for errors outside any module.
 * One constructor builds it from a UIMConversionStatus and the other from a parsed uimhelpfile
 * element; both fill the same vectors. write emits the element with its children, and the four
 * getters give UIMLogGenerator the key it uses to match entries.
 */
package com.ibm.etools.webfacing.core.logs;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.definition.XMLSpecialCharsXlate;
import com.ibm.etools.webfacing.uim.UIMConversionStatus;
import com.ibm.etools.webfacing.uim.UIMModuleInfo;

import java.io.FileOutputStream;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class UIMLogNodeHelpFile {

	public static String ELEM_uimhelpfile = "uimhelpfile";
	
	public static String ATTR_serverName = "serverName";
	public static String ATTR_libraryName = "libraryName";
	public static String ATTR_srcpfName = "srcpfName";
	public static String ATTR_memberName = "memberName";
	
	private String serverName;
	private String libraryName;
	private String srcpfName;
	private String memberName;
	
	/**
	 * Null unless there were errors outside modules or the parsed element had a conversion child;
	 * write skips it when null.
	 */
	private UIMLogNodeConversion conv;
	
	private Vector vUIMModules;
	private Vector vUIMExternalReferences;
	
	
	/**
	 * Copies the four identity names, then adds the externals and modules from the status; the
	 * externals vector must be non-null.
	 */
	public UIMLogNodeHelpFile(UIMConversionStatus uimConvStatus){
		
		vUIMModules = new Vector(10, 10);
		vUIMExternalReferences = new Vector(10, 10);
		
		this.serverName = uimConvStatus.getServerName();
		this.libraryName = uimConvStatus.getLibraryName();		
		this.srcpfName = uimConvStatus.getSrcpfName();
		this.memberName = uimConvStatus.getMemberName();			
				
		Vector vUIMExternals = new Vector(10, 10);
		vUIMExternals = uimConvStatus.getExternals();
		
		addExternals(vUIMExternals);
		
		// This local hides the field only inside the constructor; addModules still appends into
		// the field.
		Vector vUIMModules = new Vector(10, 10);
		vUIMModules = uimConvStatus.getModules();
				
		addModules(vUIMModules);	
				
	}
	
	public UIMLogNodeHelpFile(Node node){

		vUIMModules = new Vector(10, 10);
		vUIMExternalReferences = new Vector(10, 10);
		
		try{
			
			if (node != null){
				
	            NamedNodeMap nnm = node.getAttributes();
	            
				for (int iter = 0; iter < nnm.getLength(); iter++) {                         
					Node attribute = nnm.item(iter);
					// Literal names equal to the ATTR constants, compared ignoring case; a missing
					// attribute leaves its field null.
					if (attribute.getNodeName().equalsIgnoreCase("serverName")) 
						this.serverName = attribute.getNodeValue();
					else if (attribute.getNodeName().equalsIgnoreCase("libraryName")) 
						this.libraryName = attribute.getNodeValue();
					else if (attribute.getNodeName().equalsIgnoreCase("srcpfName"))
						this.srcpfName = attribute.getNodeValue();
					else if (attribute.getNodeName().equalsIgnoreCase("memberName")) 
						this.memberName = attribute.getNodeValue();								
				}	
				
				NodeList nl = node.getChildNodes();
				for (int iter = 0; iter < nl.getLength(); iter++) {
					Node childNode = nl.item(iter);
					// Child elements may come in any order; non-element nodes and unknown names
					// are ignored, and if there are several conversion elements the last one is
					// kept.
					if (childNode.getNodeType() == Node.ELEMENT_NODE){
						if (childNode.getNodeName().equalsIgnoreCase(UIMLogNodeModule.ELEM_module)) {															
							UIMLogNodeModule uimChildModule = new UIMLogNodeModule(childNode);
							vUIMModules.addElement(uimChildModule);
						}else if (childNode.getNodeName().equalsIgnoreCase(UIMLogNodeConversion.ELEM_conversion)){
							conv = new UIMLogNodeConversion(childNode);
						}else if (childNode.getNodeName().equalsIgnoreCase(UIMLogNodeExternalReference.ELEM_externalReference)){
							UIMLogNodeExternalReference extRef = new UIMLogNodeExternalReference(childNode);
							vUIMExternalReferences.addElement(extRef);
						}								
					}																
				}																										
			}					
		
		}catch(Exception e){
			// An exception stops parsing and keeps whatever fields and children were read before
			// it.
			WFTrace.logError("UIMHelpFile.UIMHelpFile(Node)", e);
		}
		
	}	
	
	private void addExternals(Vector vUIMExternals){
		
		for (int externalsIter = 0; externalsIter < vUIMExternals.size(); externalsIter++){
			
			String external = (String)vUIMExternals.elementAt(externalsIter);
			
			// Null and empty strings are skipped, so they produce no externalReference element.
			if (external != null){
				if (external.length() > 0) {
					UIMLogNodeExternalReference uimExtRef = new UIMLogNodeExternalReference(external);
					vUIMExternalReferences.addElement(uimExtRef);
				}												
			}																
		}		
		

	}
	
	/**
	 * Errors from every module named OUT_OF_MODULES, in any case, are pooled into one conversion
	 * node, and each other module becomes a UIMLogNodeModule. For modules A, OUT_OF_MODULES with 2
	 * errors, B, and OUT_OF_MODULES with 1 error, the result is modules A and B and a conversion
	 * holding 3 errors.
	 */
	private void addModules(Vector vUIMModuleInfos){
		UIMLogNodeModule uimModule;
		UIMModuleInfo uimModuleInfo;
		Vector vTotalOutofModuleErrors = new Vector(10, 10);
				
		// A null or empty list returns before conv is set, leaving it null.
		if (vUIMModuleInfos == null)
			return;
		
		if (vUIMModuleInfos.size() <= 0)
			return;		
									
		for (int moduleIter = 0; moduleIter < vUIMModuleInfos.size(); moduleIter++){		
			uimModuleInfo = (UIMModuleInfo)vUIMModuleInfos.elementAt(moduleIter);
			if (uimModuleInfo.getName().equalsIgnoreCase(UIMModuleInfo.OUT_OF_MODULES)){
				vTotalOutofModuleErrors.addAll(uimModuleInfo.getErrors());
			}else{
				uimModule = new UIMLogNodeModule(uimModuleInfo);
				vUIMModules.addElement(uimModule);				
			}																							
		}		
		
		// conv is set only when at least one error was pooled, so a status with no out-of-module
		// errors writes no conversion element.
		if (vTotalOutofModuleErrors.size() > 0){
			conv = new UIMLogNodeConversion(vTotalOutofModuleErrors);
		}		
	}
	
	public String getLibraryName(){
		return libraryName;
	}
	
	public String getMemberName(){
		return memberName;
	}
	
	public String getSrcpfName(){
		return srcpfName;
	}
	
	public String getServerName(){
		return serverName;
	}
	
	/**
	 * Writes the start tag with all four names escaped, then the external references, modules and
	 * conversion node in that fixed order, then the end tag; the stream stays open for the caller.
	 */
	public void write(FileOutputStream fos){

		try{	
						
			fos.write((new StringBuffer("<")
											.append(ELEM_uimhelpfile)
											.append(" ")
												.append(ATTR_serverName).append("=\"").append(XMLSpecialCharsXlate.replaceSpecialChars(serverName)).append("\" ")
												.append(ATTR_libraryName).append("=\"").append(XMLSpecialCharsXlate.replaceSpecialChars(libraryName)).append("\" ")
												.append(ATTR_srcpfName).append("=\"").append(XMLSpecialCharsXlate.replaceSpecialChars(srcpfName)).append("\" ")
												.append(ATTR_memberName).append("=\"").append(XMLSpecialCharsXlate.replaceSpecialChars(memberName)).append("\"")
												.append(">")															
											).toString().getBytes("UTF8"));
					
			for (int iter = 0; iter < vUIMExternalReferences.size(); iter++){
				UIMLogNodeExternalReference uimNodeExternalReference = (UIMLogNodeExternalReference)vUIMExternalReferences.elementAt(iter);
				uimNodeExternalReference.write(fos);
			}

			for (int iter = 0; iter < vUIMModules.size(); iter++){
				UIMLogNodeModule uimModule = (UIMLogNodeModule)vUIMModules.elementAt(iter);
				uimModule.write(fos);
			}
			
			if (conv != null){
				conv.write(fos);
			}
						
			fos.write((new StringBuffer("</")
											.append(ELEM_uimhelpfile)											
											.append(">")															
											).toString().getBytes("UTF8"));
					
		}catch(Exception e){
			WFTrace.logError("UIMHelpFile.write()", e);	
		}										
	}		
	
}
