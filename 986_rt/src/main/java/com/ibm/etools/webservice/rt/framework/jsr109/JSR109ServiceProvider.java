package com.ibm.etools.webservice.rt.framework.jsr109;

import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Operation;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider;
import com.ibm.etools.webservice.rt.framework.abstraction.WSCall;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;

/**
 * A service provider for a JSR109 environment.
 *  
 */
public class JSR109ServiceProvider implements ServiceProvider {
    
    public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
    
    private SOAPElement elt;
    private JSR109WSCall call;

    private Group group;
    
    private Operation operation;
    
    /**
     * Initialize the <code>ServiceProvider</code>.
     * 
     * @param servlet the HttpServlet that is associated with this
     *            ServiceProvider.
     */
    public void init(HttpServlet servlet) {
        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("init(HttpServlet, HttpServletRequest)"),
            "trace entry");
    }
    
    public WSCall getCall() {
        WORFLogger.getLogger().log((short) 4, this, ("getCall()"), "trace entry");
        return call;
    }
    /**
     * @return Group
     */
    public Group getGroup() {
        return group;
    }
    
    /**
     * @param group
     */
    public void setGroup(Group group) {
        this.group = group;
    }
    
    /**
     * Method getInputParameters. If there are issues with a particular
     * parameter, the exception may be DADXRuntimeException.
     * If there are issues with the contract between the
     * <code>ServiceProvider</code> and the
     * <code>com.ibm.etools.webservice.rt.framework.Group</code> with regard
     * to the ability to retrieve information, then the exception may be
     * WORFRuntimeException.
     * 
     * @return Parameter[]
     * @throws DADXRuntimeException
     * @throws WORFRuntimeException
     */
    public Parameter[] getInputParameters() throws DADXRuntimeException, WORFRuntimeException {
        
        WORFLogger.getLogger().log((short) 4, this, ("getInputParameters()"), "trace entry");
        JSR109Parameter retval[] = null;
        Vector parms = null;
        // getCall must have been set via setCall first, or this throws a NullPointerException.
        parms = this.getCall().getParams();
        // With no parameters, an empty array is returned rather than null.
        if(parms  == null)
            retval = new JSR109Parameter[0];
        else
        {
            retval = new JSR109Parameter[parms.size()];
            parms.copyInto(retval);
        }
        return retval;
    }
    
    /**
     * Method getInputHeaders. Retrieve the canonical headers for the
     * ServiceProvider. If there are issues with the contract between the
     * <code>ServiceProvider</code> and the
     * <code>com.ibm.etools.webservice.rt.framework.Group</code> with regard
     * to the ability to retrieve information, then the exception may be
     * WORFRuntimeException.
     * 
     * @return Header[], or null if there is no SOAP header
     * @throws DADXRuntimeException
     * @throws WORFRuntimeException
     */
    public Header[] getInputHeaders() throws DADXRuntimeException, WORFRuntimeException {
        WORFLogger.getLogger().log((short) 4, this, ("getInputHeaders()"), "trace entry");
        JSR109Header[] retval = null;
        SOAPEnvelope env = null;
        SOAPBody body = null;
        SOAPHeaderElement curHE = null;
        Iterator headerIter = null;
        try
        {
            // The headers are reached by walking up from the RPC element: it must sit directly in
            // a SOAPBody, which must sit directly in a SOAPEnvelope. Otherwise the result is null,
            // not an empty array.
            if(this.elt.getParentElement() instanceof SOAPBody)
                body = (SOAPBody) this.elt.getParentElement();
            
            
            if(body!= null && body.getParentElement() instanceof SOAPEnvelope)
                env = (SOAPEnvelope) (body.getParentElement());
            
            if(env != null) 
            {
                SOAPHeader theHeader = env.getHeader();
                if(theHeader != null)
                    headerIter = theHeader.examineHeaderElements(null);
            }
            if(headerIter != null) 
            {
                Vector v = new Vector();
                int j = 0;
                while(headerIter.hasNext())
                {
                    curHE = (SOAPHeaderElement) headerIter.next();
                    JSR109Header jh = new JSR109Header(curHE);
                    v.add(jh);
                    j++;
                }
                // ok, create the array
                retval = new JSR109Header[j];
                v.copyInto(retval);
            }
        }
        catch(SOAPException se)
        {
            throw new WORFRuntimeException(se.toString());
        }
        return retval;    }
    /**
     * @param operation
     */
    public void setOperation(Operation operation) {
        this.operation = operation;
    }
    
    /**
     * @return Operation
     */
    public Operation getOperation() {
        return operation;
    }
    
    public void setCall(JSR109WSCall e)
    {
        call = e;
    }
    
    public SOAPElement getRPCElementCall()
    {
        return elt;
    }
    
    /**
     * This element is what getInputHeaders starts from; it must be set before that method is
     * called.
     */
    public void setSOAPElement(SOAPElement e)
    {
        elt = e;
    }
}
