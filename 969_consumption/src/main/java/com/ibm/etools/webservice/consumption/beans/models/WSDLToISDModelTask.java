package com.ibm.etools.webservice.consumption.beans.models;

import com.ibm.etools.ctc.wsdl.resources.WSDLHelper;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MappingElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ProviderElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ServiceElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.plugin.WebServicePlugin;
import com.ibm.etools.xsd.XSDAttributeDeclaration;
import com.ibm.etools.xsd.XSDComplexTypeDefinition;
import com.ibm.etools.xsd.XSDElementDeclaration;
import com.ibm.etools.xsd.XSDNamedComponent;
import com.ibm.etools.xsd.XSDSimpleTypeDefinition;
import com.ibm.etools.xsd.XSDTypeDefinition;
import com.ibm.etools.xsd.bean.XSDBeanGenerator;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.http.HTTPBinding;
import javax.wsdl.extensions.http.HTTPOperation;
import javax.wsdl.extensions.http.HTTPUrlEncoded;
import javax.wsdl.extensions.mime.MIMEContent;
import javax.wsdl.extensions.mime.MIMEMimeXml;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * This task reads the WSDL file to create the provider and deployment description
 * models.
 */
public class WSDLToISDModelTask extends ResourceTask
{

  public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";

  private static String LABEL = "%TASK_LABEL_WSDL_TO_ISD_MODEL"; //$NON-NLS-1$

  private static String DESCRIPTION = "%TASK_DESC_WSDL_TO_ISD_MODEL"; //$NON-NLS-1$

  public static final String USE_LITERAL = "literal";

  public static final String USE_ENCODED = "encoded";
  private String fResourceURI;

  private String fId;

  private String fUrl;

  private StringBuffer fMethods;

  private StringBuffer fReturnType;

  private Hashtable fLocationUri;

  private Hashtable fParamTypeNamespace;

  private Hashtable fEncodingAndVisibility;

  private Hashtable fXMLAndXSDType; // Hashtable<String,XSDNamedComponent>
  private Vector fXSDNestedTypesVector;

  private Hashtable fParamName;

  private Hashtable fSoapActionURI;

  private Hashtable fSoapOperationStyle;

  private Hashtable fSoapBodyNamespaceURI;

  private Hashtable fElementToXSDTypes; // <String,HashSet<XSDNamedComponent>>
  private WebServiceElement wse;

  private Vector fParamTypeNamespaceVector;

  private Vector fParamNameVector;
  
  private List fSOAPOperationInputPartList; //contains the input part names
  //in the order they should appear.
  private List fSOAPOperationOutputPartList; //contains the output part name
  //in the order they should appear.
  private boolean isSkeletonMode_ = false;
  private HashSet fXsdComponentsCollection; // Collection<XSDNamedComponent>
  private String fBindingInfoName;
  public WSDLToISDModelTask()
  {
    super(LABEL, DESCRIPTION);
  }

  public WSDLToISDModelTask(boolean isSkeleton)
  {
    // Unlike the default constructor, this one resolves the label and description through the
    // plugin's message lookup.
    super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
    isSkeletonMode_ = isSkeleton;
  }

  public WSDLToISDModelTask(Model model)
  {
    super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
    setModel(model);
  }

  public boolean hasCommandLine()
  {
    return false;
  }

  /**
   * Does not write parameters for command line.
   */
  public void writeCommandLine(OutputStream StringBufferOut)
  {
  }

  /**
   * Execute this object.
   */
  public void execute()
  {
    Log.write(this, "execute", 1, " Executing in WSDLToISDModelTask()");

    try
    {
      //always clear on each execute
      fXMLAndXSDType = new Hashtable();
      fXsdComponentsCollection = new HashSet();
      IProgressMonitor monitor = getProgressMonitor();
      ISDElement isd = ISDElement.getISDElement(getModel());
      wse = WebServiceElement.getWebServiceElement(getModel());
      MappingElement md = MappingElement.getMappingElement(isd);

      // If mapping element is not empty, empty it.
      if (md.getNumberOfMaps() > 0)
        md.disconnectAll();

      fResourceURI = wse.getWSDLServicePathname();
      // The resource is named by its path, then its URL, then an empty string. This value is used
      // only in error messages.
      if (fResourceURI == null)
        fResourceURI = wse.getWSDLServiceURL();

      if (fResourceURI == null)
        fResourceURI = "";

      loadModel(monitor);
      // check that loadmodel is successful
      if (!isSuccessful())
      {
        return;
      }

      // The model is built only when at least one binding passed the code generation check.
      if (selectedBinding != null)
        buildModel();
    } catch (CoreException e)
    {
      Log.write(this, "execute", 4, "Error encountered while analyzing the WSDL file.");
      Log.write(this, "execute", 4, e);
      getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_ERROR_WSDL_TO_ISD", new String[]
        { fResourceURI }), e));
    } catch (Exception e)
    {
      Log.write(this, "execute", 4, "Error encountered while analyzing the WSDL file.");
      Log.write(this, "execute", 4, e);
      getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_ERROR_WSDL_TO_ISD", new String[]
        { fResourceURI }), e));
    }
  }

  private BindingInfo selectedBinding = null; // set this field to the binding

  // info containing the entry that should
  // be used in the gen

  /**
   * Load model will read the WSDL file and import it into the model.
   */
  public void loadModel(IProgressMonitor monitor) throws CoreException
  {
    try
    {
      ISDElement isd = ISDElement.getISDElement(getModel());

      monitor.subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_BEGIN_LOADING_MODEL"));

      Log.write(this, "loadModel", 1, "Loading ISD model from WSDL");

      fReturnType = new StringBuffer();
      fParamTypeNamespace = new Hashtable();
      fEncodingAndVisibility = new Hashtable();
      fParamName = new Hashtable();
      fLocationUri = new Hashtable();
      fSoapActionURI = new Hashtable();
      fSoapOperationStyle = new Hashtable();
      fSoapBodyNamespaceURI = new Hashtable();

      fMethods = new StringBuffer();
      ServiceElement sd = ServiceElement.getServiceElement(isd);
      fUrl = sd.getUrl();
      fId = sd.getId();

      Enumeration allBindings = wse.getBindings();
      if (allBindings == null)
      {
        Log.write(this, "loadModel", 4, "Did not find any bindings");
        getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
          "%MSG_ERROR_SOAP_BINDING_NOT_FOUND", new String[]
          { wse.getWSDLServicePathname() }), null));
        return;
      }
      BindingOperation bOp = null;
      PortType portType = null;
      boolean reportedWSDLException = false;
      while (allBindings.hasMoreElements())
      {
        // loop through bindings
        BindingInfo binfo = (BindingInfo) allBindings.nextElement();
        fBindingInfoName = binfo.getName();
        // Unless in skeleton mode, bindings without code generation enabled are skipped.
        // selectedBinding ends up as the last binding that was processed.
        if (!binfo.codeGenEnabled() && !isSkeletonMode_)
        {
          continue;
        }

        Binding binding = (Binding) binfo.getBinding();
        this.selectedBinding = binfo; // retain a reference in case it's
        //needed

        // check to see if there's anything in the WSDL exception handler
        Exception handledException;
        // An exception already recorded before this binding is taken as reported. The later check
        // then reports only an exception that appears while the port type is being read.
        handledException = WSDLHelper.getInstance().getWSDLException();
        // set only if the WSDLHelper has not reported the error already
        if (handledException != null)
          reportedWSDLException = true;

        // Retrieve the port type(interface) for this binding.
        try
        {
          portType = (PortType) binding.getPortType();
        } catch (NullPointerException e)
        {
          Log.write(this, "loadModel", 4, "Unable to navigate to the binding");
          getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
            "%MSG_ERROR_WSDL_IMPORT", new String[]
            { "" }), e));
          return;
        }
        if (portType == null)
        {
          // if the port type is not there packaged up the binding name and
          // create the warning
          Log.write(this, "loadModel", 4, "Unable to get the port type from service binding " + binding);
          getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
            "%MSG_ERROR_WSDL_NO_PORTTYPE", new String[]
            { binding.getQName().getNamespaceURI() + ":" + binding.getQName().getLocalPart() }), (Exception) null));
          return;
        }

        // if the exception has been handled and reported before
        // no need to provide user with the wrong report
        if (((handledException = WSDLHelper.getInstance().getWSDLException()) != null) && (reportedWSDLException == false))
        {
          getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
            "%MSG_ERROR_WSDL_NO_PORTTYPE", new String[]
            { binding.getQName().getNamespaceURI() + ":" + binding.getQName().getLocalPart() }), handledException));
          // reset the flag for next file
          WSDLHelper.getInstance().setWSDLException(null);
          return;
        }

        Log.write(this, "loadModel", 1, "Binding = " + binding.getQName());

        Hashtable inputMimeTypes = new Hashtable();
        Hashtable outputMimeTypes = new Hashtable();
        Iterator bindingOpItr = binding.getBindingOperations().iterator();
        while (bindingOpItr.hasNext())
        {
          // for each bindingOperation in binding.
          bOp = (BindingOperation) bindingOpItr.next();

          boolean found = false;
          Iterator bindingExtIt = bOp.getExtensibilityElements().iterator();
          // Only the first SOAP or HTTP operation element of each binding operation is processed,
          // because found stops the loop.
          while (bindingExtIt.hasNext() && found == false)
          {
            // for each bindingExtension in bindingOperation.
            List parts = new ArrayList();
            List headers = new ArrayList();

            ExtensibilityElement ext = (ExtensibilityElement) bindingExtIt.next();
            if (ext instanceof SOAPOperation || ext instanceof HTTPOperation)
            {
              BindingInput bInput = bOp.getBindingInput();
              List exts = null;
              if (bInput != null)
                exts = bInput.getExtensibilityElements();
              BindingOutput bOutput = bOp.getBindingOutput();
              List outExts = null;
              if (bOutput != null)
                outExts = bOutput.getExtensibilityElements();

              String signature = new String();

              // If there is a name in the binding use it.
              if (bInput != null && bInput.getName() != null)
              {
                // The binding input name, when present, is used directly. Otherwise the signature
                // comes from the port type operation with the same name, ignoring case. If no
                // operation matches, the signature stays empty.
                signature = bOp.getName() + "(" + bInput.getName() + ")";
              }
              // else use the portType signature for it
              else
              {
                ListIterator portTypeOp = portType.getOperations().listIterator();
                boolean notFound = false;
                // for each portType operation in portType. Finds portType
                // signature given bindingOp signature.
                while (portTypeOp.hasNext() && notFound == false)
                {
                  Operation pOp = (Operation) portTypeOp.next();
                  // If bindingOp and portTypeOp match then get Signature
                  // from portTypeOp
                  if (bOp.getName().equalsIgnoreCase(pOp.getName()))
                  {
                    signature = getMethodSignatureFromOperation(pOp);
                    notFound = true;
                  }
                }
              }

              // The encoding must be recorded before the messages are processed, because
              // getNestedComplexTypes reads it through isInputSOAPEncoding and
              // isOutputSOAPEncoding. It also sets the part lists used by the message processing.
              setEncodingFromBindingOperation(bOp, signature, exts, outExts);

              if (ext instanceof SOAPOperation)
              {
                if (((SOAPOperation) ext).getSoapActionURI() != null)
                  fSoapActionURI.put(signature, ((SOAPOperation) ext).getSoapActionURI());
                if (((SOAPOperation) ext).getStyle() != null)
                  fSoapOperationStyle.put(signature, ((SOAPOperation) ext).getStyle());
              }

              if (ext instanceof HTTPOperation)
              {
                fLocationUri.put(signature, ((HTTPOperation) ext).getLocationURI());

                BindingInput bindingInput = (BindingInput) bOp.getBindingInput();
                ExtensibilityElement extElement = null;
                if (bindingInput != null)
                {
                  List bindingInputs = (List) bindingInput.getExtensibilityElements();
                  extElement = null;
                  String mimeType = new String();
                  // The HTTP verb is taken from the binding's first extensibility element. Any
                  // verb other than GET is treated as POST.
                  if (((HTTPBinding) binding.getExtensibilityElements().get(0)).getVerb().equals("GET"))
                  {
                    mimeType = processHTTPOperationInput(signature, "GET", bindingInputs);
                  } else
                  {
                    mimeType = processHTTPOperationInput(signature, "POST", bindingInputs);
                  }
                  inputMimeTypes.put(signature, mimeType);
                }
                BindingOutput bindingOutput = (BindingOutput) (bOp.getBindingOutput());
                if (bindingOutput != null)
                {
                  List bindingOutputs = (List) bindingOutput.getExtensibilityElements();
                  extElement = null;
                  outputMimeTypes.put(signature, processHTTPOperationOutput(signature, bindingOutputs));
                }
              }

              found = true;

              if (portType.getOperations().isEmpty())
              {
                // A false result from the status monitor means the warning was cancelled, and
                // loading stops with an error.
                if (!getStatusMonitor().reportStatus(new Status(Status.WARNING, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin
                  .getMessage("%MSG_WARN_NO_OPERATIONS", new String[0]), (Exception) null)))
                {
                  // Cancel button was pressed on the dialog.
                  Log.write(this, "loadModel", 4, "There were no operations in the portType. User canceled the warning dialog.");
                  getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin
                    .getMessage("%MSG_ERROR_WSDL_TO_ISD", new String[]
                    { "" }), (Exception) null));
                  return;
                }
              }

              ListIterator portTypeOps = portType.getOperations().listIterator();
              while (portTypeOps.hasNext())
              {
                // for each portTypeOperation, find the one that matches the
                // selected binding entry
                Operation operation = (Operation) portTypeOps.next();
                String sig = getMethodSignatureFromOperation(operation);
                // Signatures are compared ignoring case. Every matching port type operation is
                // processed, each with fresh nested type tables.
                if (sig.equalsIgnoreCase(signature))
                {
                  fXSDNestedTypesVector = new Vector();
                  fElementToXSDTypes = new Hashtable();
                  processMessageElementOutput(operation, sig);
                  processMessageElementInput(operation, sig);
                  fMethods.append(sig + " ");
                  // A WSDL exception recorded while the messages were processed is cleared without
                  // being reported.
                  if ((handledException = WSDLHelper.getInstance().getWSDLException()) != null)
                  {
                    // reset the value for next time
                    WSDLHelper.getInstance().setWSDLException(null);
                  }
                  processNestedComplexTypes(operation);

                  // The parameter tables are keyed by the trimmed signature, while the encoding,
                  // SOAP action, style and location tables use the untrimmed one.
                  fParamTypeNamespace.put(sig.trim(), fParamTypeNamespaceVector);
                  fParamName.put(sig.trim(), fParamNameVector);
                }
              }
            }
          }
        }
        // bOp carries over from earlier bindings, so this check fails only when no binding
        // processed so far has had an operation.
        if (bOp == null)
        {
          Log.write(this, "loadModel", 4, "Unable to get the soap operation from binding operations for binding " + binding);
          getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
            "%MSG_ERROR_WSDL_NO_SOAP_OPERATION", new String[]
            { binding.getQName().getNamespaceURI() + ":" + binding.getQName().getLocalPart() }), null));
          return;
        }
        // store the MIME type tables for this binding
        binfo.setInputOperationMIMEType(inputMimeTypes);
        binfo.setOutputOperationMIMEType(outputMimeTypes);
      } // end for each binding
    } catch (Exception e)
    {
      Log.write(this, "loadModel", 4, "Error in loading model from WSDL file");
      Status status = new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_ERROR_WSDL_TO_ISD", new String[]
        { fResourceURI }), e);
      throw new CoreException(status);
    }
  }

  public String getMethodSignatureFromOperation(Operation operation)
  {
    // Add name to signature
    StringBuffer signature = new StringBuffer(operation.getName() + "(");
    try
    {
      // If there is a name in the portType use it.
      if ((operation.getInput() != null) && (operation.getInput().getName() != null))
        signature.append(operation.getInput().getName());
    } catch (Exception e)
    {
      Log.write(this, "getMethodSignatureFromOperation", 4, "Error getMethodSignatureFromOperation");
    }
    signature.append(")");
    return signature.toString();
  }

  public void processMessageElementOutput(Operation operation, String methodSignature)
  {
    try
    {
      Log.write(this, "processMessageElementOutput", 1, "processing message output for operation = " + operation.getName());

      String outputLocalPart = new String();
      String outputNamespace = new String();;

      // For a given operation from a portType get the output message name.
      if (operation.getOutput() != null)
      {
        Message outputMessage = operation.getOutput().getMessage();
        Map map = outputMessage.getParts();
        Part apart = null;

        // If there is a map and it is non empty get it.
        if (map != null && !map.isEmpty())
        {
          //Get the parts matching the parameter order if any

          if (this.fSOAPOperationOutputPartList != null && 
              !fSOAPOperationOutputPartList.isEmpty())
          {
             // Only the first part named in the output body is used. Otherwise the first value in
             // the parts map is taken.
             if(fSOAPOperationOutputPartList.get(0) != null)
               apart = outputMessage.getPart(((String)fSOAPOperationOutputPartList.get(0)).trim());
          }
          if ( apart == null)
            apart = (Part) map.values().iterator().next();
          
          if (apart != null)
          {
            // Get the nested types of the part
            getNestedComplexTypes(apart, isOutputSOAPEncoding(methodSignature), false);

            // If part has a type get the name and the namespace.
            if (apart.getTypeName() != null)
            {
              outputLocalPart = apart.getTypeName().getLocalPart();
              outputNamespace = apart.getTypeName().getNamespaceURI();
              if (WebServicePlugin.getInstance().getCodeGenerationContext().isElementBaseMapping())
              {
                XSDTypeDefinition typedef = ((com.ibm.etools.ctc.wsdl.Part) apart).getType();
                addXSDTypeToElementTable(((Part) apart).getName(), typedef);
              }
            }
            // If part has an element get the name and namespace.
            else if (apart.getElementName() != null)
            {
              String pName = null;
              XSDElementDeclaration ed = ((com.ibm.etools.ctc.wsdl.Part) apart).getElement();
              if (ed != null)
                pName = getXSDElementQName(ed);

              if (pName != null)
              {
                // The qualified name is split at its last colon, because the namespace itself may
                // contain colons. For example, "urn:a:po" gives namespace "urn:a" and local part
                // "po".
                int index = pName.lastIndexOf(':');
                if (index != -1)
                {
                  outputLocalPart = pName.substring(index + 1);
                  outputNamespace = pName.substring(0, index);
                } else
                {
                  // With no colon, the namespace is a single space, matching the "void" case
                  // below.
                  outputNamespace = " ";
                  outputLocalPart = pName;
                }

              } else
              {
                outputLocalPart = apart.getElementName().getLocalPart();
                outputNamespace = apart.getElementName().getNamespaceURI();
              }
              if (WebServicePlugin.getInstance().getCodeGenerationContext().isElementBaseMapping())
              {
                XSDTypeDefinition typedef = ed.getTypeDefinition();
                addXSDTypeToElementTable(ed.getName(), ed);
              }
            }
            // If neither a type nor element exists report the error.
            else
            {
              Log.write(this, "processMessageElementOutput", 1, " ERR!!There are no parameter element or type values.");
            }
          }
          // There were no parts.
          else
          {
            Log.write(this, "processMessageElementOutput", 1, " No Message Parts were was found");
          }
        }
        // There was no parts map
        else
        {
          Log.write(this, "processMessageElementOutput", 1, " No outputMessageMAP was found.");
        }
      }

      // The vectors are created here, so the output must be processed before the input, which
      // appends to them. Element 0 of each vector is always the return type.
      fParamTypeNamespaceVector = new Vector();
      fParamNameVector = new Vector();

      // If there were no entries (aka an operation without and output). Fill the values with a void return.
      if (outputLocalPart == null || outputLocalPart.equalsIgnoreCase(""))
      {
        outputLocalPart = "void";
        outputNamespace = " ";
      }
      fParamTypeNamespaceVector.add(outputNamespace + ":" + outputLocalPart);
      fParamNameVector.add(outputLocalPart);
      fReturnType.append(outputLocalPart + " ");
    } catch (WrappedException e)
    {
      Log.write(this, "processMessageElementOutput", 4, "WrappedException encountered while navigating WSDL");
      Log.write(this, "processMessageElementOutput", 4, e);
      getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_ERROR_WSDL_TO_ISD", new String[]
        { fResourceURI }), e));
    }
  }

  public void processMessageElementInput(Operation operation, String methodSignature)
  {
    try
    {
      Log.write(this, "processMessageElementInput", 1, "processing message input for operation = " + operation.getName());
      
      List paramOrder = null;
      if (operation.getParameterOrdering() != null)
      {
        paramOrder = operation.getParameterOrdering();
      }
      // For a given operation from a portType get the input message name.
      if (operation.getInput() != null)
      {
        Message inputMessage = operation.getInput().getMessage();
        Map map = inputMessage.getParts();
        // If there is a map and it is non empty get it.
        if (map != null && !map.isEmpty())
        {
          Collection parts = new ArrayList();
          // The part list from the binding gives the order. Names not found in the message are
          // dropped.
          if (this.fSOAPOperationInputPartList != null)
          {  
            //Handle the case where parts are in non-standard order
            
            
            for (int i = 0; i < this.fSOAPOperationInputPartList.size(); i++)
            {
              if(fSOAPOperationInputPartList.get(i) != null){
                Part part = inputMessage.getPart(((String)fSOAPOperationInputPartList.get(i)).trim());
                if(part != null)
                {
                  parts.add(part);
                }
              }
            }  
          }  
          
          // A non-empty parameterOrder takes precedence over the binding part order.
          if(paramOrder != null && !paramOrder.isEmpty())
          {  
              parts = reorderParameters(parts, paramOrder);
          }

          // If no part was selected, or reordering failed and returned null, all message parts are
          // used in the map's own order.
          if (parts == null || parts.isEmpty()){
            //then we just have a straight array of parts, so use them
                parts = map.values();
          }

          // cnt is incremented on each pass but never read.
          int cnt = 0;
          for (Iterator it = parts.iterator(); it.hasNext(); cnt++)
          {
            Part apart = (Part) it.next();
            if (apart != null)
            {
              
              // Get the nested types of the part
              getNestedComplexTypes(apart, isInputSOAPEncoding(methodSignature), true);
              
              // If part has a type get the name and the namespace.
              if (apart.getTypeName() != null)
              {
                String inputLocalPart = apart.getTypeName().getLocalPart();
                String inputNamespace = apart.getTypeName().getNamespaceURI();
                fParamTypeNamespaceVector.add(inputNamespace + ":" + inputLocalPart);
                fParamNameVector.add(apart.getName());
                if (WebServicePlugin.getInstance().getCodeGenerationContext().isElementBaseMapping())
                {
                  XSDTypeDefinition typedef = ((com.ibm.etools.ctc.wsdl.Part) apart).getType();
                  addXSDTypeToElementTable(((Part) apart).getName(), typedef);
                }
              }
              // If part has anelement get the name and namespace.
              else if (apart.getElementName() != null)
              {
                XSDElementDeclaration ed = (XSDElementDeclaration) ((com.ibm.etools.ctc.wsdl.Part) apart).getElement();
                String pName = null;
                if (ed != null)
                  pName = getXSDElementQName(ed);

                if (pName == null)
                {
                 //if ed is null, we might have an unresolved Element reference
                  //so get the parts QNAME and build namespace:localName from it
                String inputLocalPart = apart.getElementName().getLocalPart();
                String inputNamespace = apart.getElementName().getNamespaceURI();
                pName = inputNamespace+":"+inputLocalPart;
                }
                 fParamTypeNamespaceVector.add(pName);
                 fParamNameVector.add(apart.getName());
                 if (WebServicePlugin.getInstance().getCodeGenerationContext().isElementBaseMapping())
                 {
                   XSDTypeDefinition typedef = ed.getTypeDefinition();
                 addXSDTypeToElementTable(ed.getName(), ed);
                 }
            
              }
              // If neither a type nor element exists report the error.
              else
              {
                Log.write(this, "processMessageElementInput", 1, " ERR!!There are no parameter element or type values.");
              }
            }
            // There were no parts.
            else
            {
              Log.write(this, "processMessageElementInput", 1, " No Message Parts were was found");
            }
          }
        }

        // There was no parts map
        else
        {
          Log.write(this, "processMessageElementInput", 1, " No inputMessageMAP was found.");
        }
      }
    } catch (WrappedException e)
    {
      Log.write(this, "processMessageElementInput", 4, "WrappedException encountered while navigating WSDL");
      Log.write(this, "processMessageElementInput", 4, e);
      getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_ERROR_WSDL_TO_ISD", new String[]
        { fResourceURI }), e));
    }
  }

  /**
   * rearrange the parameters so that they match the parameter order
   * @param parts
   * @param paramOrder
   */
  private Collection reorderParameters(Collection parts, List paramOrder) {
    // Returns parts in paramOrder order, followed by any parts not named there. Returns null after
    // reporting an error if anything fails.
    Collection result = null;
    try
    {
      result = new ArrayList();
      Hashtable h = new Hashtable();
      for (Iterator it = parts.iterator(); it.hasNext();)
      {
        Part part = (Part) it.next();
        // Parts are keyed by name, so two parts with the same name collapse into one entry.
        h.put(part.getName(), part);
      }
      
      for (int i=0; i < paramOrder.size(); i++)
      {
        if (h.containsKey(paramOrder.get(i)))
        {
          result.add( h.get(paramOrder.get(i)));
        }
      }
      // Leftover parts come from Hashtable key order, so their relative order is not fixed.
      if (result.size() != parts.size())
      {
        //then we have parts that weren't ordered in the paramOrder list, so just
        //stick them on the end of the collection.
        Enumeration ennum = h.keys();
        while (ennum.hasMoreElements())
        {
          String s = (String) ennum.nextElement();
          if (!paramOrder.contains(s))
          {
            //then its a part that wasn't accounted for
            result.add(h.get(s));
          }
        }
        
      }
      
    } catch (Exception e)
    {
       Log.write(this,"reorderParameters", 4, e );
       getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_ERROR_WSDL_TO_ISD", new String[]
        { fResourceURI }), e));
       return null;
    }
    
    
    return result;
    
  }

  private void getNestedComplexTypes(Part partArg, boolean isSoapEncoding, boolean isInput)
  {
    try
    {
      XSDNamedComponent typedef = null;
      Object lset = null;

      String qualifiedName = null;
      String componentName = null;
      String componentNamespace = null;
      Object jet = null;
      javax.xml.namespace.QName qname = null;
      Object lspawn = null;
      XSDBeanGenerator xsdBeanGen = wse.getXSDBeanGenerator(getStatusMonitor(), this.getResourceContext());

      Log.write(this, "getNestedComplexTypes", 1, "Getting nested complex types");
      if (partArg.getTypeName() != null)
      {
        typedef = (XSDNamedComponent) ((com.ibm.etools.ctc.wsdl.Part) partArg).getType();
        // if there is a handled exception then no type can be retrieved so it is
        //not possible to retrieve the expected object. Null means that there is
        // an exception so it is an error and it has to be reported. Report just
        // once though. Since we are reporting the exception we have to clear it
        if (typedef == null)
        {
          Exception e = WSDLHelper.getInstance().getWSDLException();
          getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin
            .getMessage("%MSG_ERROR_WSDL_TO_ISD_PART"), e));
          // reset it since it is reported
          WSDLHelper.getInstance().setWSDLException(null);
          return;
        } else
        {
          componentName = ((XSDNamedComponent) typedef).getName();
          componentNamespace = ((XSDNamedComponent) typedef).getTargetNamespace();
          if (componentNamespace == null)
          {
            // With no target namespace the qualified name is the bare local name; otherwise it is
            // "namespace:name". For example, a type po in urn:a becomes "urn:a:po".
            qualifiedName = componentName;
          } else
          {
            qualifiedName = componentNamespace + ":" + componentName;
          }
        }
        lset = typedef;
      } else if (partArg.getElementName() != null)
      {
        qname = partArg.getElementName();
        XSDElementDeclaration ed = (XSDElementDeclaration) ((com.ibm.etools.ctc.wsdl.Part) partArg).getElement();
        if (ed == null)
        {
          // if there is a handled exception no element can be retrieved so
          //it is not possible to retrieve the expected object. Null means that
          //there is an exception so it is an error and it has to be reported.
          //Report just once though. Since we are reporting the exception we
          //have to clear it
          Exception e = WSDLHelper.getInstance().getWSDLException();
          getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin
            .getMessage("%MSG_ERROR_WSDL_TO_ISD_PART"), e));
          // reset it since it is reported
          WSDLHelper.getInstance().setWSDLException(null);
          return;
        }
        typedef = (XSDNamedComponent) ed.getTypeDefinition();
        qualifiedName = getXSDElementQName(ed);
        if (qualifiedName == null)
        {
          String componentLocalPart = qname.getLocalPart();
          String componentNameSpace = qname.getNamespaceURI();
          qualifiedName = componentNameSpace + ":" + componentLocalPart;
        }

        //check to see if we have an array
        if (typedef != null && typedef instanceof XSDComplexTypeDefinition && isInput)
        {
          XSDTypeDefinition item = xsdBeanGen.getSOAPEncodingArrayItemTypeDefinition((XSDComplexTypeDefinition) typedef);
          if (item != null)
          {
            if (WebServicePlugin.getInstance().getCodeGenerationContext().isElementBaseMapping()
              && item instanceof XSDComplexTypeDefinition)
            {
              // register the element under its name
              fXSDNestedTypesVector.add(((XSDNamedComponent) ed).getName());
              fXMLAndXSDType.put(((XSDNamedComponent) ed).getName(), ed);
            }
          }
        }
        lset = ed;
      }
      //process all complexTypes if they are SOAP and not HTTP
      if (!isSoapEncoding || fBindingInfoName.equals(BindingInfo.DEFAULT_HTTPGET_BINDINGNAME)
        || fBindingInfoName.equals(BindingInfo.DEFAULT_HTTPPOST_BINDINGNAME))
      {
        // add to the map
        fXMLAndXSDType.put(qualifiedName, typedef);
        fXSDNestedTypesVector.add(qualifiedName);
      } else
      {
              
        // collect the component so that its closure is computed later
        Log.write(this,"getNestedComplexTypes",
      1, "Adding to compute closure collection:  "+qualifiedName);
        // This collection is reset only at the start of execute, so components gathered for
        // earlier operations are still present when later closures are computed.
        fXsdComponentsCollection.add(lset);
        
      }
    } catch (WrappedException e)
    {
      Log.write(this, "getNestedComplexTypes", 4, "WrappedException encountered while navigating WSDL ");
      Log.write(this, "getNestedComplexTypes", 4, e);
      getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_ERROR_WSDL_TO_ISD", new String[]
        { fResourceURI }), e));
    } catch (Exception e)
    {
      Log.write(this, "getNestedComplexTypes", 4, "Exception encountered while navigating WSDL ");
      Log.write(this, "getNestedComplexTypes", 4, e);
      getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_ERROR_WSDL_TO_ISD", new String[]
        { fResourceURI }), e));
    }
  }
  /**
   * This utility function can be used to determine top-level qualified
   * names of XSD Elements
   * @param ed - current element
   * @return the qualified name, or null if it has no name
   */
  private String getXSDElementQName(XSDElementDeclaration ed)
  {
    String qName = null;
    String elementName = null;;
    String elementNamespace = null;;
    // Without an anonymous type, the name comes from the element's named type. With an anonymous
    // type, it comes from the element itself. The result is null when there is no name.
    if (ed.getAnonymousTypeDefinition() == null)
    {
     XSDNamedComponent XSDType = (XSDNamedComponent) ed.getTypeDefinition();
      if (XSDType != null)
      {
        elementName = XSDType.getName();
        if (elementName != null)
        {
          elementNamespace = XSDType.getTargetNamespace();
          if (elementNamespace == null)
          {
            qName = elementName;
          } else
          {
            qName = elementNamespace + ":" + elementName;
          }

        }

      }

    } else
    {
      elementName = ((XSDNamedComponent) ed).getName();
      if (elementName != null)
      {
        elementNamespace = ((XSDNamedComponent) ed).getTargetNamespace();
        if (elementNamespace == null)
        {
          qName = elementName;
        } else
        {
          qName = elementNamespace + ":" + elementName;
        }
      }
   
    }
    return qName;
  }  
  /**
   * Get the nested or inner types from NestedComplextypes
   * 
   * 
   */
  private void processNestedComplexTypes(Operation operation)
  {

    String elementName = null;
    String elementNamespace = null;
    String qualifiedName = null;
    Object typeDef = null;;
    Object lset = null;
    Object xn = null;

    // deal with refs

    Log.write(this, "processNestedComplexTypes", 1, "Processing nested complex types");
    // Closure computation and element mapping run only when SOAP encoded components were
    // collected. The merge loop at the end runs in both cases.
    if (!fXsdComponentsCollection.isEmpty())
    {
      XSDBeanGenerator beanGen = (XSDBeanGenerator) wse.getXSDBeanGenerator(getStatusMonitor(), this.getResourceContext());
      Collection closure = beanGen.computeClosure(fXsdComponentsCollection);
      
      for (Iterator it = closure.iterator(); it.hasNext();)
      {
        XSDNamedComponent component = (XSDNamedComponent) it.next();
        
        // Named complex and simple types in the closure go straight into the type table. Types
        // without a name are skipped.
        if (component instanceof XSDComplexTypeDefinition || component instanceof XSDSimpleTypeDefinition)
        {
          elementName = null;;
          elementNamespace = null;;
          qualifiedName = null;
          elementName = component.getName();
          if (elementName != null)
          {
            elementNamespace = component.getTargetNamespace();
            if (elementNamespace == null)
            {
              qualifiedName = elementName;
            } else
            {
              qualifiedName = elementNamespace + ":" + elementName;
            }
            Log.write(this, "processNestedComplexTypes", 1,
              "Adding XSDTypeDefinition to XSDType table: " + qualifiedName);
            // Put the XSDTypeDefinition into a table using QName as index.
            fXMLAndXSDType.put(qualifiedName, component);
            fXSDNestedTypesVector.add(qualifiedName);

          }

        }
        else if (component instanceof XSDElementDeclaration)
        {
          XSDElementDeclaration ed = (XSDElementDeclaration) component;
          XSDTypeDefinition xsdType = (XSDTypeDefinition) ed.getTypeDefinition();
          elementName = ((XSDNamedComponent) ed).getName();
          if ((elementName != null) && (xsdType != null))
          {
            // special case for anon element types
            if (ed.getAnonymousTypeDefinition() != null)
            {
              //put in the XSDElementDeclaration as the type
              elementNamespace = xsdType.getTargetNamespace();
              if (elementNamespace == null)
              {
                qualifiedName = elementName;
              } else
              {
                qualifiedName = elementNamespace + ":" + elementName;
              }
              addXSDTypeToElementTable(qualifiedName, ed);

              if (WebServicePlugin.getInstance().getCodeGenerationContext().isElementBaseMapping())
              {

                elementNamespace = ((XSDNamedComponent) ed).getTargetNamespace();
                if (elementNamespace == null)
                {
                  qualifiedName = elementName;
                } else
                {
                  qualifiedName = elementNamespace + ":" + elementName;
                }
                addXSDTypeToElementTable(qualifiedName, ed);
              }

            } else
            {
              // For an element with a named type, the element is added to the element table only
              // under element based mapping.
              elementNamespace = ((XSDNamedComponent) ed).getTargetNamespace();
              if (elementNamespace == null)
              {
                qualifiedName = elementName;
              } else
              {
                qualifiedName = elementNamespace + ":" + elementName;
              }
              if (WebServicePlugin.getInstance().getCodeGenerationContext().isElementBaseMapping())
              {
                addXSDTypeToElementTable(qualifiedName, ed);

              }
            }

          }
        }
          if (component instanceof XSDAttributeDeclaration)
        {

        }
      }

      //**************************************************************************
      // This section of code processes XSD types from wsdl to resolve
      // ambiguity of the name.
      // Element is a one-to-one map to a name. But there can be more than one
      // XSDElements or XSDTypes with the same name, but different namespaces.
      // We cannot heve the same javaName have multiple XSDSchema neighbours.
      // Another problem is that same elements can have different types.
      // Another problem is when more than one element references the same
      // type. All of the above, is cases of possible ambiguity. Report and warningif it
      // exists.
      //**************************************************************************

      processElementMapping();
    }
    // After all the nested Complex types have been retrieved the were put in a
    // Hashtable and be retrieved later. If they do not exists as either
    // parameters or outputs however this data is not accessible. This code
    // should ensure that ALL complex types are made available as parameters
    // (and possibly return values?).
    for (int index = 0; index < fXSDNestedTypesVector.size(); index++)
    {
      if (fParamTypeNamespaceVector.contains(fXSDNestedTypesVector.elementAt(index)) == false)
      {
        fParamTypeNamespaceVector.addElement(fXSDNestedTypesVector.elementAt(index));
      }
    }
  }
  /**
   * Add each XSDTypeDefinition to a table using the element name as index.
   * This is to be able to correlate the element to what it was originally.
   * The element name is the top-most element name in a document. This will 
   * correlate to the XSDElementDeclaration.
   * @param elementName - name of element
   * @param type
   */
  
  private void addXSDTypeToElementTable(String elementName, XSDNamedComponent type)
  {
    if (elementName == null || type == null)
    {
      return;
    }     
    // Maps each element name to the set of components registered under it. Null names or
    // components are ignored.
    HashSet lset = (HashSet) fElementToXSDTypes.get(elementName);
    if (lset == null)
    {
      lset = new HashSet();
      fElementToXSDTypes.put(elementName,lset);
    }
    lset.add(type);
  }

  private void processElementMapping()
  {
    String elementName = null;
    HashSet lset = null;
    XSDNamedComponent xsdCompo = null;
    // this code resolves the ref name conflicts found in the WSDL. Between
    // parts, elements and types it is important to not have conflics with the
    // names coming from different namespaces. 
    StringBuffer s = new StringBuffer();
    for (Iterator it = fElementToXSDTypes.keySet().iterator(); it.hasNext();)
    {
      // iterate through all elements 
      elementName = (String) it.next();
      lset = (HashSet) fElementToXSDTypes.get(elementName);
    
      if (lset != null)
      {
        // Only one member of each set is used, and which one depends on HashSet iteration order.
        // Every set in the table holds at least one component, because addXSDTypeToElementTable
        // creates a set only when it adds to it.
        xsdCompo = (XSDNamedComponent) lset.iterator().next();
        if (xsdCompo instanceof XSDElementDeclaration)
        {
          //element          
          this.fXMLAndXSDType.put(elementName, (XSDElementDeclaration) xsdCompo);
        } else if (xsdCompo instanceof XSDTypeDefinition)
        {
          this.fXMLAndXSDType.put(elementName, (XSDTypeDefinition) xsdCompo);
         
        } 
        
        // Names are added to the nested type vector without checking for duplicates. Duplicates
        // are removed only when the vector is merged into the parameter list.
        this.fXSDNestedTypesVector.add(elementName);
      }
    }
    // The buffer is never filled in this method, so the ambiguity warning is not issued.
    if (s.length() != 0)
    {
      getStatusMonitor().reportStatus(new Status(Status.WARNING, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_WARN_ELEMENT_MAPPING_AMBIGUOUS_TYPE", new String[]
        { s.toString() }), null));

    }
  }

  /**
   * Build model will create the provider and deployment description. Provider
   * descriptions are used to store the extracted information from the WSDL
   * file. Deployment descriptons are used to store information about the
   * server and emitter environments. As items are extracted from the WSDL
   * there are logically two tyes of information these fall under:
   * <Ol type=a>
   * <Li>information that applies to both the skeleton and the proxy</Li>
   * <Li>info that applies only to the skeleton</Li>
   * </Ol>
   */
  public void buildModel()
  {
    ISDElement isd = ISDElement.getISDElement(getModel());
    ProviderElement pd = ProviderElement.getProviderElement(isd);
    // Methods and return types are space separated lists. Trimming removes the trailing space left
    // after the last entry.
    pd.setMethods(fMethods.toString().trim());
    pd.setReturnType(fReturnType.toString().trim());
    pd.setEncodingAndVisibility(fEncodingAndVisibility);
    pd.setParamNamespace(fParamTypeNamespace);
    pd.setParamName(fParamName);
    pd.setXMLandXSDType(fXMLAndXSDType);
    pd.setLocations(fLocationUri);
    pd.setSoapActionURI(fSoapActionURI);
    pd.setSoapOperationStyle(fSoapOperationStyle);
    pd.setSoapBodyNamespaceURI(fSoapBodyNamespaceURI);

    ServiceElement sd = ServiceElement.getServiceElement(isd);
    sd.setId(fId);

    // here we have to set the service url information. If we are in skeleton
    // mode, then we have to generate a string. If we are in emit client mode,
    // the value will come from the WSDL.
    if (isSkeletonMode_)
    {
      String url = ResourceUtils.getServletURL(wse.getServiceProject(), wse.getServiceServerTypeID(), wse.getServiceExistingServer());
      sd.setUrl(url);
    } else
    {
      sd.setUrl(fUrl);
      if (fUrl == null)
      {

        getStatusMonitor().reportStatus(new Status(Status.WARNING, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
          "%MSG_WARN_NULL_ENDPOINT", new String[]
          { wse.getWSDLServicePathname() }), null));
      }
    }
  }

  private void setEncodingFromBindingOperation(BindingOperation bOp, String methodSignature, List bindingInputs, List bindingOutputs)
  {
    try
    {
      // all flags set; bit 4 marks SOAP encoded input, bit 2 SOAP encoded output
      final int INVALID = 7;

      int inputEncoding = INVALID;
      int outputEncoding = INVALID;
      int xmlEncoding = INVALID;

      final String SOAPEncodingString = "http://schemas.xmlsoap.org/soap/encoding/";
      // The same URI without its trailing slash, so that both spellings are accepted.
      final String SOAPEncodingStringTrimmed = SOAPEncodingString.substring(0, SOAPEncodingString.length() - 1);
      if (bindingInputs != null)
      {
        // Only the first extensibility element of the input is examined. An empty list makes
        // get(0) throw, and the catch below reports that as a general error.
        if (bindingInputs.get(0) == null)
        {
          Log.write(this, "setEncodingFromBindingOperation", 4, WebServiceConsumptionPlugin.getMessage(
            "%MSG_ERROR_WSDL_EXT_FROM_BINDING_OPERATION", new String[]
            { bOp.getName() }));
          getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
            "%MSG_ERROR_WSDL_EXT_FROM_BINDING_OPERATION", new String[]
            { bOp.getName() }), null));
          return;
        } else if (bindingInputs.get(0) instanceof SOAPBody)
        {
          // getnamespaceuri occurs here (may be null)
          // we need to determine if we should add this as a soap operation or
          // not (since the other bindings may associate the operation with
          // themselves.
          //in mapping namespace to each operation should be valid
          /*
           * @todo In the future it should be possible to handle more then one 
           * namespace per binding operation.    
           */
          if (((SOAPBody) bindingInputs.get(0)).getNamespaceURI() != null)
          {
            fSoapBodyNamespaceURI.put(bOp.getName(), ((SOAPBody) bindingInputs.get(0)).getNamespaceURI());
            // The service id becomes the body namespace of the last SOAP input seen with a
            // namespace. This overrides the id read from the service element in loadModel.
            fId = ((SOAPBody) bindingInputs.get(0)).getNamespaceURI();
          }
          // for now we are going to grab the parts list also since it seems that
          // it could most easily be combined into the opration mime so i'm not
          // creating operation mime across soap & http
          if (((SOAPBody) bindingInputs.get(0)).getParts() != null)
          {
            // The part list is kept in a field, not per operation. It stays set for later
            // operations until another SOAP body with parts replaces it.
            fSOAPOperationInputPartList = ((SOAPBody) bindingInputs.get(0)).getParts();
          }
          if (((SOAPBody) bindingInputs.get(0)).getUse() == null)
          {
            // if there is no use attribute then it is an error since it is required
            // in the spec
            getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
              "%MSG_ERROR_WSDL_MISSING_INPUT_USE", new String[]
              { bOp.getName() }), null));
            // Returning here leaves no encoding entry for this signature. isInputSOAPEncoding and
            // isOutputSOAPEncoding then read 0, so both report false.
            return;
          }// end find the use error

          else if (((SOAPBody) bindingInputs.get(0)).getUse().equalsIgnoreCase(USE_LITERAL))
          {
            // 3 keeps bits 1 and 2 and clears bit 4, which marks the input as not SOAP encoded.
            inputEncoding = 3;
          }// end literal use
          else if (((SOAPBody) bindingInputs.get(0)).getUse().equalsIgnoreCase(USE_ENCODED))
          {
            Iterator it = ((SOAPBody) bindingInputs.get(0)).getEncodingStyles().iterator();
            while (it.hasNext())
            {
              // @todo why are we looping through if we don't seem to care that
              //the last encoding being true actually is
              String item = (String) it.next();
              // WebLogic assumes that the encoding string will not have
              // a slash at the end while the other WSDLs will
              if (item.equalsIgnoreCase(SOAPEncodingString) || item.equalsIgnoreCase(SOAPEncodingStringTrimmed))
              {
                // Every listed encoding style sets the value again, so the last recognised style
                // in the list wins. Any unrecognised style ends the method before the encoding is
                // stored.
                inputEncoding = 7;
              } else if (item.equalsIgnoreCase("http://xml.apache.org/xml-soap/literalxml"))
              {
                inputEncoding = 3;
              } else
              {
                getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
                  "%MSG_ERROR_WSDL_INPUT_ENCODING_STYLE", new String[]
                  { item, bOp.getName() }), null));
                return;
              }
            }// end looping through all parameters listed for encoding

          }// end encoded found
          else
          {
            // expected "literal" or "encoded"
            getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
              "%MSG_ERROR_WSDL_INPUT_USE", new String[]
              { ((SOAPBody) bindingInputs.get(0)).getUse(), bOp.getName() }), null));
            return;
          }// end else invalid value of "use" parameter, so report an error

        }// end else the first item was soap body, so everything else is same for
        // HTTP
      }// end bindingInputs != null

      if (bindingOutputs != null)
      {
        if (bindingOutputs.get(0) == null)
        {
          Log.write(this, "setEncodingFromBindingOperation", 4, WebServiceConsumptionPlugin.getMessage(
            "%MSG_ERROR_WSDL_EXT_FROM_BINDING_OPERATION", new String[]
            { bOp.getName() }));
          getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
            "%MSG_ERROR_WSDL_EXT_FROM_BINDING_OPERATION", new String[]
            { bOp.getName() }), null));
          return;
        } else if (bindingOutputs.get(0) instanceof SOAPBody)
        {
          SOAPBody opBody = (SOAPBody) bindingOutputs.get(0);
          if (opBody.getUse() == null)
          {
            // if there is no use attribute then it is an error since it is
            // required in the spec
            getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
              "%MSG_ERROR_WSDL_MISSING_OUTPUT_USE", new String[]
              { bOp.getName() }), null));
            return;
          }// end find the use error

          else if (opBody.getUse().equalsIgnoreCase(USE_LITERAL))
          {
            // 5 keeps bits 1 and 4 and clears bit 2, which marks the output as not SOAP encoded.
            outputEncoding = 5;
          }// end literal use

          else if (opBody.getUse().equalsIgnoreCase(USE_ENCODED))
          {
            Iterator it = opBody.getEncodingStyles().iterator();
            while (it.hasNext())
            {
              String item = (String) it.next();
              // WebLogic assumes that the encoding string will not have
              // a slash at the end while the other WSDLs will
              if (item.equalsIgnoreCase(SOAPEncodingString) || item.equalsIgnoreCase(SOAPEncodingStringTrimmed))
              {
                outputEncoding = 7;
              } else if (item.equalsIgnoreCase("http://xml.apache.org/xml-soap/literalxml"))
              {
                outputEncoding = 5;
              } else
              {
                getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
                  "%MSG_ERROR_WSDL_OUTPUT_ENCODING_STYLE", new String[]
                  { item, bOp.getName() }), null));
                return;
              }
            }// end looping through all parameters listed for encoding
          }// end encoded found
          else
          {
            // expected "literal" or "encoded"
            getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
              "%MSG_ERROR_WSDL_OUTPUT_USE", new String[]
              { opBody.getUse(), bOp.getName() }), null));
            return;
          }// end else invalid value of "use" parameter, so report an error

          // for now we are going to grab the parts list also since it seems that
          // it could most easily be combined into the opration mime so i'm not
          // creating operation mime across soap & http
          if (opBody.getParts() != null)
          {
            // As with the input list, this field carries over to later operations unless it is
            // replaced.
            fSOAPOperationOutputPartList = opBody.getParts();
            for (int i=0; i < fSOAPOperationOutputPartList.size(); i++)
            {
              String s = (String)fSOAPOperationOutputPartList.get(i);
            }
          }

        }// end else the first item was soap body, so everything else is same for
        // HTTP

      }// end bindingOutputs != null

      // The three codes are ANDed, so any literal side clears its own bit and the rest stay set.
      // For example, literal input (3) with encoded output (7) gives 3 & 7 & 7 = 3: bit 2 (encoded
      // output) is still set and bit 4 (encoded input) is clear.
      int encoding = inputEncoding & outputEncoding & xmlEncoding;

      // Only the first binding operation that maps to a given signature decides its encoding.
      // Later entries with the same signature never overwrite it.
      if (!fEncodingAndVisibility.containsKey(methodSignature))
      {
        fEncodingAndVisibility.put(methodSignature, new Byte((byte) encoding));
      }
    } catch (Exception e)
    {
      Log.write(this, "setEncodingFromBindingOperation", 4, e);
      getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_ERROR_WSDL_TO_ISD", new String[]
        { fResourceURI }), e));
    }

  }

  public boolean isInputSOAPEncoding(String signature)
  {
    byte encoding = 0;
    try
    {
      // A missing entry makes the cast or unboxing throw. The catch leaves encoding at 0, so the
      // answer is false.
      encoding = ((Byte) fEncodingAndVisibility.get(signature)).byteValue();
    } catch (Exception e)
    {
      Log.write(this, "isInputSOAPEncoding", 4, e);
    }

    // bit 4 marks SOAP encoded input
    byte isInput = (byte) (encoding & 4);
    return (isInput == 4);
  }

  public boolean isOutputSOAPEncoding(String signature)
  {
    byte encoding = 0;
    try
    {
      encoding = ((Byte) fEncodingAndVisibility.get(signature)).byteValue();
    } catch (Exception e)
    {
      Log.write(this, "isOutputSOAPEncoding", 4, e);
    }

    // bit 2 marks SOAP encoded output
    byte isInput = (byte) (encoding & 2);
    boolean result = false;
    if (isInput == 2)
    {
      result = true;
    }
    return result;
  }

  private String processHTTPOperationInput(String signature, String binding, List opInputs)
  {
    MIMEContent httpInput;
    String mimeType = new String();

    if (opInputs != null)
    {
      for (int i = 0; i < opInputs.size(); i++)
      {
        // Only the first element is examined, once for each element in the list. The last pass
        // sets the final MIME type, and each MIMEContent pass appends its part again.
        if (opInputs.get(0) instanceof HTTPUrlEncoded)
        {
          mimeType = BindingInfo.HTTP_MIME_URL_ENCODED;
        } else if (opInputs.get(0) instanceof MIMEContent)
        {
          httpInput = (MIMEContent) opInputs.get(0);
          mimeType = httpInput.getType();

          if ((httpInput).getPart() != null)
          {
            if (fSOAPOperationInputPartList == null)
            fSOAPOperationInputPartList = new ArrayList();
            fSOAPOperationInputPartList.add(((MIMEContent) opInputs.get(0)).getPart());
            for (int index = 0; index < fSOAPOperationInputPartList.size(); index++)
            {
              String temp = (String) fSOAPOperationInputPartList.get(index);
            }
          }
        } else
        {
          // it is an error if it got here.
          mimeType = "";
        }
      }
    }

    // verify that input mime type is valid for this binding type.
    if (!BindingInfo.validateInputMIMEType(binding, mimeType))
    {
      getStatusMonitor().reportStatus(new Status(Status.WARNING, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_WARN_INVALID_INPUT_OPERATION_MIME", new String[]
        { mimeType, signature }), null));
    } // end MIME type invalid
    return mimeType;
  }

  private String processHTTPOperationOutput(String signature, List opOutputs)
  {
    MIMEContent httpOutput;
    String mimeType = new String();

    if (opOutputs != null)
    {
      for (int i = 0; i < opOutputs.size(); i++)
      {
        // mime:mimeXml maps to the fixed XML MIME type. Any other MIMEContent supplies its own
        // type.
        if (opOutputs.get(0) instanceof MIMEMimeXml)
        {
          mimeType = BindingInfo.HTTP_MIME_MIME_XML;

          if (((MIMEMimeXml )opOutputs.get(0)).getPart() != null)
          {
            if (fSOAPOperationOutputPartList == null)
            fSOAPOperationOutputPartList = new ArrayList();
            fSOAPOperationOutputPartList.add(((MIMEMimeXml) opOutputs.get(0)).getPart());
            for (int index = 0; index < fSOAPOperationOutputPartList.size(); index++)
            {
              String temp = (String) fSOAPOperationOutputPartList.get(index);
            }
          }
        } else if (opOutputs.get(0) instanceof MIMEContent)
        {
          httpOutput = (MIMEContent) opOutputs.get(0);
          mimeType = httpOutput.getType();

          if ((httpOutput).getPart() != null)
          {
            if (fSOAPOperationOutputPartList == null)
            fSOAPOperationOutputPartList = new ArrayList();
            fSOAPOperationOutputPartList.add(((MIMEContent) opOutputs.get(0)).getPart());
            for (int index = 0; index < fSOAPOperationOutputPartList.size(); index++)
            {
              String temp = (String) fSOAPOperationOutputPartList.get(index);
            }
          }
        } else
        {
          // it is an error if it got here.
          mimeType = "";
        }
      }
    }

    // verify that output mime type is valid for this binding type.
    if (!BindingInfo.validateOutputMIMEType(mimeType))
    {
      getStatusMonitor().reportStatus(new Status(Status.WARNING, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage(
        "%MSG_WARN_INVALID_OUTPUT_OPERATION_MIME", new String[]
        { mimeType, signature }), null));
    } // end MIME type invalid
    return mimeType;

  }

}
