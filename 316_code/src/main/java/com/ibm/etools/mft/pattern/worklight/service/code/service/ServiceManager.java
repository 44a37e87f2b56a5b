/*
 * Builds, reads and writes the collection of mobile service models. loadWorkspaceServices walks
 * every workspace project and keeps those that pass the nature check. For each one it asks
 * ServiceParser to build a service from the project's descriptor and WSDL. loadMobileServices and
 * saveMobileServices convert the same collection to and from XML text with JAXB, so text produced
 * by saving can be fed back into loading. All methods are static and share only the factory.
 */
package com.ibm.etools.mft.pattern.worklight.service.code.service;

import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileService;
import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileServices;
import com.ibm.etools.mft.pattern.worklight.service.code.model.ObjectFactory;
import com.ibm.etools.mft.pattern.worklight.service.code.utility.ProjectUtility;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.xml.sax.InputSource;

public class ServiceManager {
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
private static ObjectFactory objectFactory = new ObjectFactory();
  /**
   * Nature id passed to ProjectUtility.isValidProject; an open project that lacks this nature is
   * skipped during the workspace scan.
   */
  public static final String SERVICE_NATURE = "com.ibm.etools.msgbroker.tooling.serviceApplicationNature"; //$NON-NLS-1$

  private ServiceManager() {}

  public static MobileServices loadWorkspaceServices() throws Exception {
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IWorkspaceRoot workspaceRoot = workspace.getRoot();
    IProject[] projects = workspaceRoot.getProjects();

    MobileServices mobileServices = objectFactory.createMobileServices();
    for (IProject project : projects) {
      // isValidProject also returns true for closed projects, so they reach the parser as well.
      if (ProjectUtility.isValidProject(project, ServiceManager.SERVICE_NATURE)) {
        MobileService mobileService =
             ServiceParser.loadMobileService(project.getName());
        mobileServices.getMobileService().add(mobileService);
      }
    }
    return mobileServices;
  }

  public static MobileServices loadMobileServices(String mobileServicesXML) throws Exception {
    StringReader xmlReader = new StringReader(mobileServicesXML);
    InputSource inputSource = new InputSource();
    inputSource.setCharacterStream(xmlReader);
    // Parse without resolving external entities
    SAXParserFactory parserFactory = SAXParserFactory.newInstance();
    parserFactory.setNamespaceAware(true);
    parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
    parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
    SAXSource saxSource = new SAXSource(parserFactory.newSAXParser().getXMLReader(), inputSource);
    // The context is built from the model package name, so it picks up that package's
    // ObjectFactory; a new context is created on every call.
    JAXBContext jaxbContext = JAXBContext.newInstance(MobileServices.class.getPackage().getName());
    Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
    // The root is unmarshalled as a JAXBElement wrapper rather than a bare MobileServices, which
    // is why getValue is needed below; if unmarshal returns anything else, this cast throws.
    JAXBElement<MobileServices> rootElement = (JAXBElement<MobileServices>) unmarshaller.unmarshal(saxSource);
    
    return rootElement.getValue();
  }
  
  public static String saveMobileServices(MobileServices services) throws Exception {
    JAXBContext jaxbContext = JAXBContext.newInstance(MobileServices.class.getPackage().getName());
    Marshaller marshaller = jaxbContext.createMarshaller();
    StringWriter writer = new StringWriter();
    // createServices wraps the collection in its root element, the same wrapper that
    // loadMobileServices unwraps, which keeps save and load symmetric.
    marshaller.marshal(objectFactory.createServices(services), writer);
    return writer.toString();
  }
}
