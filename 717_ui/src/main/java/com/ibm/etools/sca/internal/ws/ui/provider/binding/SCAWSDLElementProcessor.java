package com.ibm.etools.sca.internal.ws.ui.provider.binding;

import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;

/**
 * Class to parse and process the wsdlElement String
 * This class parses the wsdlElement String from a 
 * WebServiceBinding to extract the wsdlURI and the elementType.
 * <p>
 * The elementType and the WSDlURI will be used in the properties view
 * to determine which element is being pointed to in the WSDL.
 * 
 * 
 */
public class SCAWSDLElementProcessor {
	
	public static String SERVICE_ELEMENT_TYPE = "wsdl.service";//$NON-NLS-1$
	public static String BINDING_ELEMENT_TYPE = "wsdl.binding";//$NON-NLS-1$
	public static String PORT_ELEMENT_TYPE = "wsdl.port";//$NON-NLS-1$
	private WebServiceBinding binding;
	private String wsdlURI = ""; //$NON-NLS-1$
	private String elementType = ""; //$NON-NLS-1$
	private String elementName = ""; //$NON-NLS-1$

	/**
	 * Constructor for SCAWSDLElementProcessor
	 * 
	 * @param binding
	 */
	public SCAWSDLElementProcessor(WebServiceBinding binding) {
		this.binding=binding;
	}
	
	/**
	 * Return the wsdlURI
	 * @return String
	 */
	public String getWSDLURI() {
		return wsdlURI;
	}

	/**
	 * Return the elementType
	 * @return String
	 */
	public String getElementType() {
		return elementType;
	}
	
	/**
	 * Return the elementName
	 * @return String
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	 * Process the WSDL element string.
	 * 
	 * @return boolean
	 */
	public boolean process(){
		String wsdlElement = binding.getWsdlElement();
		if (wsdlElement==null){
			return false;
		}
		
		// The last '#' is used, so a URI that itself contains '#' is still split correctly.
		int lastPound = wsdlElement.lastIndexOf("#");
		if (lastPound>-1){
			wsdlURI = wsdlElement.substring(0, lastPound);
			String[] eleTypes = getElementTypes();
			for (int i=0, j=eleTypes.length;i<j;i++){
				// For example, "a.wsdl#wsdl.port(S/P)" gives the type "wsdl.port" and the name
				// "S/P".
				int eleTypeIdx=wsdlElement.lastIndexOf(eleTypes[i]);
				// A type string found only before the '#' belongs to the URI, so it is ignored.
				if (eleTypeIdx>lastPound){
					elementType = eleTypes[i];
					int nameStart = eleTypeIdx+elementType.length();
					int nameEnd=wsdlElement.length()-1;
					// Needs at least one character between the parentheses; "wsdl.port()" fails
					// the check.
					if (nameStart<nameEnd&&wsdlElement.charAt(nameStart)=='('&&wsdlElement.charAt(nameEnd)==')'){
						// The fields that have already been set stay set even when process later
						// returns false.
						elementName =wsdlElement.substring(nameStart+1,nameEnd);
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Get the set of known element types.
	 *  
	 * @return String[] 
	 */
	public static String[] getElementTypes(){
		String[] eleTypes = new String[]{
			SERVICE_ELEMENT_TYPE,
			BINDING_ELEMENT_TYPE,
			PORT_ELEMENT_TYPE
		};
		return eleTypes;
	}
	
	/**
	 * Construct a new wsdlElement String from the given arguments.
	 * 
	 * @param elementType
	 * @param elementName
	 * @param wsdlURI
	 * @param serviceName
	 * @return String
	 */
	public static String constructwsdlElementString(String elementType, String elementName, String wsdlURI, String serviceName){
		String newString="";
		if (serviceName!=null && !serviceName.equals("")){
			// Gives a "service/element" name, such as "S/P" for the service S and the port P.
			elementName=serviceName+"/"+elementName;
		}
		// Produces strings of the form process() parses, for example "a.wsdl#wsdl.port(S/P)".
		newString =wsdlURI+"#"+elementType+"("+elementName+")";
		return newString;
	}
}
