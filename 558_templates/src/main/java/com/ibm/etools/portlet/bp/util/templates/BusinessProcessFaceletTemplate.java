/*
 * Builds a Facelet snippet with two JSF command buttons, Submit and Cancel, whose actions bind to
 * methods on a named bean, using a caller-chosen or system line separator.
 */
package com.ibm.etools.portlet.bp.util.templates;

public class BusinessProcessFaceletTemplate  implements IBusinessProcessTemplate { 
    /**  
	 * Creates a template that uses the given line separator.
     */
	public synchronized static BusinessProcessFaceletTemplate create(String lineSeparator) {
		// The static nl is set before construction so the NL field initializer picks it up, then
		// cleared; synchronized keeps concurrent create calls from sharing a separator.
		nl = lineSeparator;
		BusinessProcessFaceletTemplate result = new BusinessProcessFaceletTemplate();
		nl = null;
		return result;
	}
	/**
	 * Line separator
	 */
    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

	/**
	 * Line separator handed to the instance being created; null otherwise.
	 */
    protected static String nl;
    /**
     * These fragments read NL, so they depend on NL being declared, and thus initialized, above
     * them.
     */
    protected final String TEXT_1 = NL + "<h:commandButton id=\"buttonProcessTaskAndClosePage1\"" + NL + "\t\t\t\tstyleClass=\"commandButton\" type=\"submit\" value=\"Submit\"" + NL + "\t\t\t\taction=\"#{";
    protected final String TEXT_2 = ".processTaskAndClosePage}\">" + NL + "</h:commandButton>" + NL + NL + "<h:commandButton id=\"buttonCancelProcessing1\"" + NL + "\t\t\t\tstyleClass=\"commandButton\" type=\"submit\" value=\"Cancel\"" + NL + "\t\t\t\taction=\"#{";
    protected final String TEXT_3 = ".cancelProcessing}\">" + NL + "</h:commandButton>";
    
    public BusinessProcessFaceletTemplate()
    {
        super();
    }
    
	@Override
	public String generate(String codeBehindBeanName)
	{
		StringBuffer stringBuffer = new StringBuffer();
		
    	// The bean name goes in twice: "myBean" yields action="#{myBean.processTaskAndClosePage}"
    	// and action="#{myBean.cancelProcessing}", inserted without escaping.
    	stringBuffer.append(TEXT_1);
    	stringBuffer.append(codeBehindBeanName);
    	stringBuffer.append(TEXT_2);
    	stringBuffer.append(codeBehindBeanName);
    	stringBuffer.append(TEXT_3);

    	return stringBuffer.toString();
	}
}
