/*
 * Builds a web service from a parsed DADX document and checks its child elements in a fixed order:
 * an optional documentation element, an optional implements element, then one or more operation
 * elements. Each operation element becomes a DxxOperation stored by name, and the names are kept
 * in document order for the deployment descriptor. Depending on the group's reload policy, the
 * descriptor is either built here or fetched from the group. locateNamespace resolves a namespace
 * URI through the group's NST into an absolute URL.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.ServiceProvider;
import com.ibm.etools.webservice.rt.nst.NST;
import com.ibm.etools.webservice.rt.resource.ReloadPolicy;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.xml.Import;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.soap.server.DOMFaultListener;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.util.xml.DOMUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DxxService extends Service {

  /**
   * Operation names in the order their elements appear in the document; the constructor fills
   * them, and they are later handed to the deployment descriptor as its method list.
   */
  private String[] operationNames;

  public DxxService(DxxGroup group,
                    ResourceDescriptor dadxResourceDescriptor,
                    Document document)
  throws Exception {

    // The superclass constructor must run first, so it receives the descriptor before the null
    // check below.
    super(group, dadxResourceDescriptor);
    if (dadxResourceDescriptor == null ||
        document == null)
      throw new IllegalArgumentException("resource or document is null");

    Element dadxElt = document.getDocumentElement();

    if (!DADX.E_DADX.matches(dadxElt))
      throw new IllegalArgumentException("expecting DADX document element");

    // Each optional element is recognised only in its own position; an out-of-order documentation
    // or implements element reaches the operation loop and is rejected there.
    Element elt = DOMUtils.getFirstChildElement(dadxElt);

    if (DADX.E_DOCUMENTATION.matches(elt)) {
      wsdlDocumentation.setDocumentationElt(elt);
      elt = DOMUtils.getNextSiblingElement(elt);
    }

    if (DADX.E_IMPLEMENTS.matches(elt)) {
      String namespace = elt.getAttribute("namespace");
      String location = elt.getAttribute("location");
      Import implementsBinding = new Import(namespace, location);
      setImplementsBinding(implementsBinding);
      elt = DOMUtils.getNextSiblingElement(elt);
    }

    Hashtable operations = new Hashtable();
    setOperations(operations);
    Vector names = new Vector();

    while (elt != null) {

      if (!DADX.E_OPERATION.matches(elt))
        throw new IllegalArgumentException("expecting element "+DADX.E_OPERATION);
      DxxOperation operation = new DxxOperation(this, elt);
      String name = operation.getName();
      // Names must be unique; a repeated name throws instead of replacing the earlier operation.
      if (operations.get(name) != null)
        throw new IllegalArgumentException("duplicate operation name: "+name);

      names.add(name);
      operations.put(name, operation);
      elt = DOMUtils.getNextSiblingElement(elt);
    }

    if (names.isEmpty())
      throw new IllegalArgumentException("document has no operations");

    // operationNames has to be filled before makeDeploymentDescriptor runs, since that method
    // passes it to setMethods.
    operationNames = new String[names.size()];
    names.copyInto(operationNames);

    DeploymentDescriptor dd = null;

    ReloadPolicy policy = group.getReloadPolicy();
    // With auto reload the descriptor is built from this service's own state; otherwise the group
    // supplies one for the same resource.
    if (policy.isAutoReload())
      dd = makeDeploymentDescriptor();
    else
      dd = group.getDeploymentDescriptorFromServiceManager(dadxResourceDescriptor);

    setDeploymentDescriptor(dd);

    Schema schema = getSchema();
    schema.addImports();
  }

  public String[] getOperationNames() {
    return operationNames;
  }

  public String locateNamespace(String namespaceUri)
  throws Exception {

    DxxGroup group = (DxxGroup) getGroup();
    NST nst = group.getNst();
    String location = nst.namespace_location(namespaceUri);
    location = group.makeAbsoluteUrl(location);
    return location;
  }

  /**
   * Records the group's name, path and class name as descriptor properties. It names this class as
   * provider, DxxMappingRegistry as the default mapping registry and DOMFaultListener as the
   * single fault listener.
   */
  private DeploymentDescriptor makeDeploymentDescriptor() {

    ResourceDescriptor rd = getResourceDescriptor();
    String resource = rd.getResource();
    Group group = getGroup();
    group.getManager();
    String id = group.getIdFromResource(resource);
    String groupName = group.getGroupName();
    String groupPath = group.getGroupPath();
    String groupClassName = group.getClass().getName();

    Hashtable props = new Hashtable();
    props.put("group.name", groupName);
    props.put("group.path", groupPath);
    props.put("group.class.name", groupClassName);
    DeploymentDescriptor dd = new DeploymentDescriptor();

    dd.setProps(props);
    dd.setID(id);
    dd.setScope(0);
    dd.setServiceType(0);
    dd.setProviderType((byte) 3);
    dd.setProviderClass(DxxService.class.getName());
    dd.setServiceClass(ServiceProvider.class.getName());
    dd.setMethods(operationNames);
    dd.setDefaultSMRClass(DxxMappingRegistry.class.getName());
    String[] faultListeners = new String[1];
    dd.setFaultListener(faultListeners);
    faultListeners[0] = DOMFaultListener.class.getName();
    return dd;
  }
}
