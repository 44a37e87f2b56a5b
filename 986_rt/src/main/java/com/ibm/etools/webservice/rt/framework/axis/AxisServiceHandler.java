/*
 * Serves one request per invoke call as an Axis handler: it finds the group, service and operation
 * that the request names, runs the operation through a fresh AxisServiceProvider, and sets a
 * response message on the message context. locate fills the provider with the operation, RPC
 * payload, request envelope and group, and invoke reads them back, so locate must run first. The
 * response body holds one element named after the method plus "Response", carrying either the
 * operation's return value or the parameters the operation filled in.
 */
package com.ibm.etools.webservice.rt.framework.axis;

import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Operation;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.AttachmentWrapper;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.util.Vector;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.message.RPCElement;
import org.apache.axis.message.RPCParam;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.utils.Mapping;

/**
  *  Axis handler that dispatches incoming requests to WORF operations
  *  and builds the response message.
  */
public class AxisServiceHandler extends BasicHandler {

    /**
     * Backs into a RPC element representation of the payload
     * Retrieves the methodName and uses that to obtain the Operation
     */
    private void locate(MessageContext msgContext, AxisServiceProvider provider) {

        Operation operation = null;
        SOAPEnvelope inbound = null;
        RPCElement payload = null;
        Group serviceGroup = null;

        WORFLogger.getLogger().log((short) 4, this, "locate(MessageContext)", "trace entry");

        try {
            boolean localInvocation = false;
            // The group name and context path are options on the Axis definition of the target
            // service.
            String groupName = (String) msgContext.getService().getOption("group.name");
            String contextPath = (String) msgContext.getService().getOption("contextPath");
            inbound = msgContext.getRequestMessage().getSOAPEnvelope();
            try {
                // Passes a null base URL, so a group manager created by this call has none.
                serviceGroup = Factory.getInstance().createGroupManager(contextPath, null).getGroup(groupName);
            } catch (Exception ex) {
                // the group is not available through the manager; load it from the service options
                serviceGroup = null;
                // Marks a group built outside the manager, so prepareService is run on the service
                // class before its operation is looked up.
                localInvocation = true;
                String groupPath = (String) msgContext.getService().getOption("group.path");
                String groupClassName = (String) msgContext.getService().getOption("group.class.name");
                String groupLocation = (String) msgContext.getService().getOption("group.location");
                serviceGroup = AxisGroupManager.getFromContext(contextPath, groupLocation, groupName, groupPath, groupClassName);
            }
            String serviceID = msgContext.getTargetService();
            java.util.Vector v = msgContext.getRequestMessage().getSOAPEnvelope().getBodyElements();
            // Only the first body element is read, cast to RPCElement; its name selects the
            // operation.
            payload = (RPCElement) v.get(0);
            String methodName = payload.getName();
            // The Axis target service name is looked up as a service ID in the group, and the
            // service's resource descriptor names the class whose operation is then found by
            // method name.
            Service service = serviceGroup.getServiceFromID(serviceID);
            String serviceClass = service.getResourceDescriptor().getResource();
            if (localInvocation){
                serviceGroup.prepareService(serviceClass);
            }
            operation = serviceGroup.getService(serviceClass).findOperation(methodName);
        } catch (Exception ex) {
            // Failures are logged at level 7 and not rethrown; the provider still gets whatever
            // was found, and a null operation makes invoke fail inside its own catch, which raises
            // an AxisFault.
            WORFLogger.getLogger().log((short) 7, this, "locate(MessageContext)", ex);
        }

        provider.setOperation(operation);
        provider.setCall(payload);
        provider.setEnvelope(inbound);
        provider.setGroup(serviceGroup);
    }

    public void invoke(MessageContext msgContext) throws AxisFault {

        WORFLogger.getLogger().log((short) 4, this, "invoke(MessageContext)", "trace entry");

        try {
            msgContext.getRequestMessage().getMessageContext();

            // parameters filled in by the operation
            Vector parameters = new Vector();
            AxisServiceProvider serviceProvider = new AxisServiceProvider();

            // locate the Operation
            locate(msgContext, serviceProvider);
            Operation operation = serviceProvider.getOperation();
            RPCElement payload = serviceProvider.getRPCElementCall();
            Group group = serviceProvider.getGroup();

            // invoke method
            Parameter returnValue = operation.invoke(serviceProvider, parameters);
            Service service = operation.getService();
            // The deployment descriptor's QName, as a string, becomes the namespace URI of the
            // response envelope.
            String operNs = service.getDeploymentDescriptor().getQName().toString();

            // create RPCElement return
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // With sendMultiRefs false, Axis writes values inline instead of as multi-reference
            // elements; the operation is also stored in the message context under
            // "OperationSupport".
            msgContext.setProperty("OperationSupport", operation);

            SOAPEnvelope responseSoapEnvelope = new SOAPEnvelope();
            responseSoapEnvelope.setNamespaceURI(operNs);

            String methodName = null;
            // RPC style takes the method name from the located payload; document style reads the
            // name of the first child of the request body.
            if (!service.getGroup().getDocumentStyle())
                methodName = payload.getMethodName();
            else {
                // take the method name from the incoming body element
                RPCElement soapElement = (RPCElement)msgContext.getRequestMessage().getSOAPEnvelope().getBody().getChildElements().next();
                methodName = soapElement.getName();
            }

            // A request element getRows, for example, produces a response element getRowsResponse.
            RPCElement returnPayload = new RPCElement(methodName + "Response");

            // create the message
            Message message = new Message(responseSoapEnvelope);

            //Set default namespace
            if (!group.getDocumentStyle()) {
                // In RPC style the response element uses prefix ns1, bound to the service ID as
                // namespace; document style sets the same namespace with no explicit prefix.
                returnPayload.setPrefix("ns1");
                returnPayload.addMapping(new Mapping(service.getID(), "ns1"));
                returnPayload.setNamespaceURI(service.getID());
            } else
                returnPayload.setNamespaceURI(service.getID());
                
            returnPayload.setEncodingStyle(operation.getEncodingStyleUri());
            // now check the return value for Attachments

            if (returnValue != null) {
                // A non-null return value becomes the single response parameter and is also set as
                // the element's object value.
                returnPayload.addParam((RPCParam) returnValue.getEngineParameter());
                returnPayload.setObjectValue(returnValue.getValue());
                if (returnValue.getValue() instanceof XMLString) {
                    // does this xml string have any attachments ?
                    XMLString string = (XMLString) returnValue.getValue();
                    // yes - then it must be converted into a message attachment
                    for (int i = 0; i < string.getAttachments().size(); i++) {
                        // Each attachment carried by an XMLString return value is added to the
                        // response message as a part with content type "binary".
                        message.createAttachmentPart(((AttachmentWrapper) string.getAttachments().get(i)).getStream(), "binary");
                    }
                }
            } else
                for (int y = 0; y < parameters.size(); y++) {
                    // With no return value, each parameter the operation placed in the vector is
                    // added to the response in order, cast to its Axis RPCParam.
                    RPCParam thisParm = (RPCParam) ((Parameter) parameters.get(y)).getEngineParameter();
                    if (thisParm.getObjectValue() instanceof XMLString) {
                    }
                    returnPayload.addParam(thisParm);
                }
            responseSoapEnvelope.addBodyElement(returnPayload);

            msgContext.setResponseMessage(message);

        } catch (Exception exp) {
            WORFLogger.getLogger().log((short) 7, this, "invoke", exp);
            // An AxisFault is rethrown unchanged; any other exception becomes a new AxisFault
            // holding only its toString text, so its stack trace is kept only in the log.
            if (exp instanceof AxisFault)
                throw (AxisFault) exp;
            else
                throw new AxisFault(exp.toString());
        }
    }
}
