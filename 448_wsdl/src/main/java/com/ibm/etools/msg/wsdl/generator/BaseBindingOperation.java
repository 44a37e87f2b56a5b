package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.wsdl.WSDLGenerationException;
import com.ibm.etools.msg.wsdl.WSDLMSGModelPlugin;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builds one WSDL binding for the given port type and one service whose single port points at it.
 * Subclasses add the protocol-specific elements through the abstract hooks.
 */
public abstract class BaseBindingOperation extends BaseOperation {

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
      + "(c)Copyright Example Vendor Inc. 2002, 2005 - All Rights Reserved. US Government Users "
      + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

  private BindingOptions fBindingOptions;
  protected WSDLFromMessageSetDefinitionManager fDefinitionManager;

  // port type referenced by the binding
  private PortType fPortType;
  // operations to be included in the binding
  private List fOperations;
  private Service fService;
  private Binding fBinding;

  public BaseBindingOperation(final IMSGReport report,
      final BindingOptions options,
      final WSDLFromMessageSetDefinitionManager definition,
      final PortType portType,
      final List operations) {

    super(report);

    fBindingOptions = options;
    fPortType = portType;
    fOperations = operations;
    // A null list is replaced by an empty one, so getOperations never returns null and the binding
    // is created with no operations.
    if (fOperations == null) {
      fOperations = new ArrayList();
    }

    fDefinitionManager = definition;
    fOperationBundle = WSDLMSGModelPlugin.getPlugin().getResourceBundle();

  }

  /**
   * Runs executeOperation with the given monitor and ignores exceptions.
   */
  public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {
    try {
      executeOperation(monitor);
    } catch (Exception e) {
      // Exceptions are ignored.
    }
  }

  protected void executeOperation(final IProgressMonitor monitor)
      throws CoreException, InvocationTargetException, InterruptedException {
    try {
      // Binding comes first. The service's port references it, and getOrCreateService reuses the
      // cached binding instead of building a second one.
      createBindingAndServiceContents();
    } catch (Exception e) {
      // The generation exception is unwrapped, so the MSGModelCoreException carries its cause
      // rather than the wrapper. A CoreException is rethrown unchanged.
      if (e instanceof WSDLGenerationException) {
        throw new MSGModelCoreException(((WSDLGenerationException) e).getWrappedException());
      }
      else if (e instanceof CoreException) {
        throw (CoreException) e;
      }
      else {
        // Wrap in a CoreException and throw that
        throw new MSGModelCoreException(e);
      }
    }
    finally {
      // Runs on success and on failure, so the monitor must not be null.
      monitor.done();
    }
  }

  private void createBindingAndServiceContents() {
    getOrCreateBinding();
    getOrCreateService();
  }

  /**
   * This method creates and populates the binding <operation> elements.
   * @nonPublishedMethod
   */
  private final List createBindingOperations(Definition fDefinition) {
    List result = new ArrayList();

    List operations = getOperations();
    Iterator iterator = operations.iterator();

    // One binding operation is made per port type operation, in list order, each named after its
    // operation.
    while (iterator.hasNext()) {
      Operation operation = (Operation) iterator.next();
      BindingOperation bindingOperation = fDefinition.createBindingOperation();
      bindingOperation.setOperation(operation);
      bindingOperation.setName(operation.getName());
      // Name and operation are set before the hook runs, as the hook's contract promises.
      addBindingOperationContents(fDefinition, bindingOperation);
      result.add(bindingOperation);
    }
    return result;
  }

  /**
   * The implementation should add binding operation-subordinate contents.
   * The implementation may safely assume that the passed bindingOperation has
   * already been populated with its name and its operation attribute.
   * @nonPublishedMethod
   */
  protected abstract void addBindingOperationContents(Definition fDefinition,
      BindingOperation bindingOperation);

  /**
   * @nonPublishedMethod
   * @return Returns the service.
   */
  protected final Service getOrCreateService() {
    // Created once and cached. Later calls return the same service, and it is added to the service
    // definition only once.
    if (fService == null) {
      Definition serviceDefinition = fDefinitionManager.getServiceDefinition();
      fService = serviceDefinition.createService();
      fService.setQName(
          WSDLUtil.createQName(
              serviceDefinition.getTargetNamespace(),
              fBindingOptions.getServiceName()));

      fReport.addInfo(
          "Report.WSDLGen.CreatingService", //$NON-NLS-1$
          getBindingAndPortAddressingType(),
          fService.getQName().getLocalPart());

      Port port = serviceDefinition.createPort();
      port.setName(fBindingOptions.getPortName());

      fReport.addInfo(
          "Report.WSDLGen.CreatingPort", //$NON-NLS-1$
          port.getName(),
          fService.getQName().getLocalPart());

      // Creates the binding if the service is requested first.
      port.setBinding(getOrCreateBinding());
      fService.addPort(port);

      // The hook sees the port already named, bound and attached to the service, but the service
      // is not yet in the definition.
      addServicePortContents(serviceDefinition, fService, port);

      serviceDefinition.addService(fService);
    }
    return fService;
  }

  /**
   * The implementation should add service port-subordinate contents.
   * The implementation may safely assume that the passed port has
   * already been populated with its name.
   * @nonPublishedMethod
   */
  protected abstract void addServicePortContents(Definition serviceDefinition,
      Service fService,
      Port port);

  /**
   * @nonPublishedMethod
   * @return Returns the binding.
   */
  protected final Binding getOrCreateBinding() {
    if (fBinding == null) {
      Definition bindingDefinition = fDefinitionManager.getBindingDefinition();
      fBinding = bindingDefinition.createBinding();
      String tgn = bindingDefinition.getTargetNamespace();
      fBinding.setQName(
          WSDLUtil.createQName(
              tgn,
              fBindingOptions.getBindingName()));

      // Marks the binding as defined in this definition rather than as a reference only.
      fBinding.setUndefined(false);

      fReport.addInfo(
          "Report.WSDLGen.CreatingBinding", //$NON-NLS-1$
          getBindingAndPortAddressingType(),
          fBinding.getQName().getLocalPart());
      fBinding.setPortType(getPortType());

      // Binding-level contents go in before the binding operations are created and added.
      addBindingContents(bindingDefinition, fBinding);
      bindingDefinition.addBinding(fBinding);

      // Binding operations are created against the binding definition, not the service definition.
      List bindingOperations = createBindingOperations(bindingDefinition);
      Iterator iterator = bindingOperations.iterator();

      while (iterator.hasNext()) {
        BindingOperation operation = (BindingOperation) iterator.next();
        fReport.addInfo(
            "Report.WSDLGen.CreatingBindingOperation", //$NON-NLS-1$
            operation.getName(),
            fBinding.getQName().getLocalPart());
        fBinding.addBindingOperation(operation);
      }
    }
    return fBinding;
  }

  /**
   * @return a String (translated) to display in the report describing the
   * addressing/protocol type. (Example: SOAP/HTTP). The returned string
   * should be translated, using WSDLMSGModelPlugin.getMSGString(). [e.g. "WSDLMSGModelPlugin.getMSGString("Report.WSDLGen.SOAPOverHTTP")".]
   */
  protected abstract String getBindingAndPortAddressingType();

  /**
   * The implementation may safely assume that the binding has been created.
   * @nonPublishedMethod
   */
  protected abstract void addBindingContents(Definition definitionArg, Binding bindingArg);

  /**
   * @return Returns the definition manager.
   */
  public WSDLFromMessageSetDefinitionManager getDefinition() {
    return fDefinitionManager;
  }

  /**
   * @return Returns the operations.
   */
  public List getOperations() {
    return fOperations;
  }

  /**
   * @return Returns the portType.
   */
  public PortType getPortType() {
    return fPortType;
  }
}
