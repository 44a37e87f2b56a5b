/*
 * Generates the source of a serveResource method for insertion into a portlet class. The
 * addFacesMethod flag decides the extras: a call to super.serveResource, a FacesContext lookup
 * before the resource check, and the release of that context at the end. In every case the body
 * reads the request's resource ID and compares it with the handleResource string. The generated
 * code uses unqualified type names, so the class that receives it needs the matching imports.
 */
package com.ibm.etools.portlet.resource.serving.templates;

public class ServeResourceMethodTemplate implements IGenerationJSRResourceTemplate {

	public ServeResourceMethodTemplate(){
			
	}

	protected static String nl;
	/**
	 * Swaps in the separator only for the duration of construction, so that the NL initializer
	 * sees it; synchronized keeps concurrent callers from mixing separators.
	 */
	public static synchronized ServeResourceMethodTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		ServeResourceMethodTemplate result = new ServeResourceMethodTemplate();
		nl = null;
		return result;
	}
	
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * Method header with its javadoc; the two parameters are joined without a separator, so they
	 * appear on one line.
	 */
	protected final String TEXT_1 = NL + "/** Process a serve Resource request." + NL + "* * @see javax.portlet.Portlet#serveResource(javax.portlet.ResourceRequest, javax.portlet.ResourceResponse)*/" + NL + "" + NL + "public void serveResource(ResourceRequest request," +
            		"ResourceResponse response) throws PortletException, IOException{" + NL + "	";
	protected final String TEXT_2 = NL + "	super.serveResource(request,response);" + NL + "	";
	protected final String TEXT_3 = NL + "	FacesContext facesContext = FacesContext.getCurrentInstance();" + NL + "	";
	 protected final String TEXT_4 = NL+	"	String resourceID= request.getResourceID();" + NL+"	if(resourceID.equals(\"";
	protected final String TEXT_5 = "\" )){" + NL + "	// Insert code for serving the resource " + NL + "	}" + NL + "	";
	protected final String TEXT_6 = NL + "	if(facesContext != null)" + NL + "		facesContext.release();" + NL + "	";
	protected final String TEXT_7 = NL + "	";
	protected final String TEXT_8 = NL + "}";
	protected final String TEXT_9 = NL;
	/**
	 * Both conditions around TEXT_4 and TEXT_8 hold for either flag value, so those fragments are
	 * always appended. For example, generate(s, false, "r1") gives the header, then resourceID =
	 * request.getResourceID(), then if(resourceID.equals("r1" )){ with the placeholder, then the
	 * closing brace. With true, the super call and the FacesContext lookup come before that check,
	 * and the null-guarded release comes after it.
	 */
	public  String generate(String superClassForGeneratingResourceServingMehthods, boolean addFacesMethod,String handleResource){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		if (addFacesMethod) {
			stringBuffer.append(TEXT_2);
		}
		if (addFacesMethod) {
			stringBuffer.append(TEXT_3);
		}
		 if(!addFacesMethod || addFacesMethod)
		{
				stringBuffer.append(TEXT_4);
		}			
		stringBuffer.append(handleResource);
		stringBuffer.append(TEXT_5);
		
		if (addFacesMethod) {
			stringBuffer.append(TEXT_6);
		}
		stringBuffer.append(TEXT_7);
		 if(!addFacesMethod || addFacesMethod)
		{				
			stringBuffer.append(TEXT_8);
		}
		stringBuffer.append(TEXT_9);
		return stringBuffer.toString();		
	}
}
