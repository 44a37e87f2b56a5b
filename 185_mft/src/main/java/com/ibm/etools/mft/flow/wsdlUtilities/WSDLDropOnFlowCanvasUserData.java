package com.ibm.etools.mft.flow.wsdlUtilities;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;

/**
 * This class contains bulk of data collected for WSDL node to generate sub 
 * flows.
 */

public class WSDLDropOnFlowCanvasUserData
{
   public final static String copyright = 
   "Licensed Material - Property of IBM " //$NON-NLS-1$   
   + "5724-E11, 5724-E26 " //$NON-NLS-1$
   + "(c)Copyright IBM Corp. 2002, 2010 - All Rights Reserved. " //$NON-NLS-1$
   + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
   + "duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
   + "Schedule Contract with IBM Corp."; //$NON-NLS-1$

   /**
    * Create inbound flow
    */
   public static final int CREATE_INBOUND_SERVICE_SUBFLOW = 0;
   
   /**
    * Create outbound flow
    */
   public static final int CREATE_OUTBOUND_SERVICE_SUBFLOW = 1;
   
   
   /**
    * Kinds of default binding for a port type, listed from least to most preferred in the choice
    * made in initializeDisplayablePortTypeandBindingIndices; uninitialized is only a reset value
    * between port types.
    */
   private enum typesOfBindingsForPortTypes
   {
	   uninitialized,
	   bindingHasPortAndOperation,
	   bindingHasNoPort,
	   bindingHasPortNoOperation;
   };

   
   private IFile fWSDLFile = null;
   private IProject mSetProject;
   private String fGeneratedFilesExplanation = null;
   private String fLabelPrefix = null;
   private String fNodeNamePrefix = null;
   private int fServiceSubFlowType = -1;
   private Binding fBinding = null;
   private Port fPort = null;
   private BindingOperation[] fSelectedBindingOperations = null;
   private BindingOperation fBindingOperation =  null;
   private IFile fFileToGenerate = null;
   
   private boolean isInitialized = false;
     
   private Definition fWSDLDefinition = null; // WSDL definition for this cached object
   
   private List<Binding> fSupportedBindings = null;
   
   /** Lookup map of bindings based on the port type name **/
   private Map fPortTypesWithBindings = new java.util.HashMap<String, List<Binding>>();
   
   /** Lookup map of service ports based on Binding **/
   private Map<javax.wsdl.Binding, List<javax.wsdl.Port>> fBindingToPortsMap = new java.util.HashMap<javax.wsdl.Binding, List<javax.wsdl.Port>> ();
   
   /** Qualified names for Port Types present in WSDL **/
   private QName[] fPortTypeNames = null;
   
   /** Qualified names for Binding names present in given WSDL **/
   private QName[] fBindingQNames = null;
   
   /** Cache of the operations list of each Binding **/
   private Map <Binding, List<BindingOperation>> fOperationsToBindingMap = 
	   new java.util.HashMap<Binding, List<BindingOperation>>();
   
   /**
    * True if the WSDL is imported.
    */
   private boolean isImported = false;
      
   private boolean isInMessageSet = false;
   
   private boolean messageSetSupportsSoapDomain = false;
   
   private boolean messageSetSupportsXMLNSCMRMorXMLNSdomain = false;
   
   /**
    * If true, add a SOAPInput node to the sub-flow
    */
   private boolean generateSoapNodes = false;
   
   /** Value to hold first index of port type which can be displayed on dialogs **/
	private int fIndexOfFirstDisplayablePortType = -1;
   
	/** Lookup map of first displayable binding based on their port type **/
	private Map<String, Integer> fPortTypeToBindingIndexForDisplay;
	
	/** String to hold the type of first displayable binding type **/ 
	private String typeOfFirstDisplayableBinding;
   
   /**
    * Constructor to initialize internal member
    * @param WSDLDefinition The WSDL definition for this cached object
    * @param supportedBindings Supported bindings based on style of operation to be generated.
    */
   public WSDLDropOnFlowCanvasUserData(Definition WSDLDefinition, List<Binding> supportedBindings )
   {     
      // Neither argument is checked; most lookups assume a non-null definition, and a null
      // supportedBindings list leaves every port type without bindings.
      fWSDLDefinition = WSDLDefinition;
      fSupportedBindings = supportedBindings;
   }

   public boolean isImportedWsdl()
   {
	  return isImported;   
   }
   
   public boolean isInMessageSet()
   {
	   return isInMessageSet;
   }
   
   public void setIsImported(boolean isImportedWSDL)
   {
	   isImported = isImportedWSDL;   
   }
   
   public void setIsInMessageSet(boolean isInMessageSet)
   {
	   this.isInMessageSet = isInMessageSet;
   }
   
   public void setMessageSetSupportsSoap(boolean isSoapSupported)
   {
	   this.messageSetSupportsSoapDomain = isSoapSupported;
   }
   
   public boolean getMessageSetSupportsSoap()
   {
	   return messageSetSupportsSoapDomain;
   }
   
   
   public void setMessageSetSupportsXMLNSCMRMorXMLNSdomain(boolean isXMLNSOrCMRDomainSupported)
   {
	   this.messageSetSupportsXMLNSCMRMorXMLNSdomain = isXMLNSOrCMRDomainSupported;
   }
   
   public boolean getMessageSetSupportsXMLNSCMRMorXMLNSdomain()
   {
	   return messageSetSupportsXMLNSCMRMorXMLNSdomain;
   }
   
   /**
    * @return True if SOAPNodes are selected to get generated
    */
   public boolean generateSoapNodes()
   {
      return generateSoapNodes;
   }
   
   /**
    * Sets the property to generateSoapNodes or not in the flow.
    * @param generateSoapNodes if specified true SOAPNodes get added to flow otherwise not
    */
   public void setGenerateSoapNodes(boolean generateSoapNodes)
   {
      this.generateSoapNodes = generateSoapNodes;
   }
      
   
   public Binding getBinding()
   {
      return fBinding;
   }
   
   public void setBinding(Binding binding)
   {
      fBinding = binding;
   }
   
   public void setPort(Port port)
   {
      fPort = port;
   }
   
   public Port getPort()
   {
      return fPort;
   }
   
   public void setBindingOperation(BindingOperation bindingOperation)
   {
      fBindingOperation = bindingOperation;
   }
   
   public BindingOperation getBindingOperation()
   {
      return fBindingOperation;
   }
   
   public void setWSDLElement(WSDLElement od) throws IllegalArgumentException
   {
      if (od instanceof Port)
      {
         setPort((Port)od);
      }
      else if (od instanceof BindingOperation)
      {
         setBindingOperation((BindingOperation)od);
      }
      else if ( od instanceof Binding)
      {
         setBinding((Binding)od);
      }
      else
      {
         // A null argument throws NullPointerException here instead of IllegalArgumentException.
         throw new IllegalArgumentException("The object of type '"+od.getClass()+
		       "' is not supported by this API"); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
      }
   }
   
   public BindingOperation[] getSelectedBindingOperations()
   {
      return fSelectedBindingOperations;
   }
   
   public void setSelectedBindingOperations( BindingOperation[] selectedBindingOperations)
   {
      fSelectedBindingOperations = selectedBindingOperations;
   }
   
   /**
    * Get the type of service, in or out.
    * @return Type of service
    */
   public int getServiceSubFlowType()
   {
      return fServiceSubFlowType;
   }
   
   /**
    * Set the type of service sub flow to generate
    * @param subflowType
    */
   public void setServiceSubFlowType(int subflowType)
   {
      fServiceSubFlowType = subflowType;
   }

   public IFile getWSDLFile()
   {
      return fWSDLFile;
   }

   public void setWSDLFile(IFile file)
   {
      fWSDLFile = file;
   }

   
   public void setFileToGenerate(IFile fileToGenerate)
   {
      fFileToGenerate = fileToGenerate;
   }
   
   public IFile getFileToGenerate()
   {
      return fFileToGenerate;
   }
   
	/**
	 * This method is deprecated and replaced with 
	 * <code>getSupportedBindings</code> for future use.
	 * @return list of supported bindings
	 */
	@Deprecated
	public List<Binding> getHttpBindings() {	
		return getSupportedBindings();
	}
	
	/**
	 * Returns the bindings based on the selected operation style 
	 * on inbound/outbound dialog
	 * @return List<Binding> representing the supported bindings
	 * based on the style of operation chosen.
	 */
	public List<Binding> getSupportedBindings()
	{
		return fSupportedBindings;
	}
	
	/**
	 * This method is deprecated and replaced with
	 * <code>getSupportedBindingsName</code> for future use.
	 * @return names of the supported bindings
	 */
	@Deprecated
	public String[] getHTTPBindingsName()
	{
		return getSupportedBindingsName();
	}
	
	/**
	 * Returns the bindings based on the selected operation style 
	 * on inbound/outbound dialog
	 * @return String[] as array holding the names for the supported bindings
	 * based on the style of operation chosen.
	 */
	public String[] getSupportedBindingsName() 
	{
		// Throws NullPointerException when no supported bindings list is set.
		String supportedBindingString[] = new String[getSupportedBindings().size()];

		int count = 0;
		for (Binding binding : getSupportedBindings())
		{
			supportedBindingString[count] = binding.getQName()
				.getLocalPart();
			count++;
		}
		
		return supportedBindingString;
	}
		
	/**
	 * This method is deprecated and replaced with
	 * <code>setSupportedBindings(List)</code> for future use.
	 * @param httpBindings list of supported bindings
	 */
	@Deprecated
	public void setHttpBindings(List<Binding> httpBindings)
	{
		setSupportedBindings(httpBindings);
	}
	
	/**
	 * Sets the list of bindings based on the style of operation chosen on
	 * dialog
	 * @param supportedBindings List containing bindings of Type<Binding>
	 */
	public void setSupportedBindings(List<Binding> supportedBindings)
	{
		fSupportedBindings = supportedBindings;
	}
	
	/**
	 * method to check whether binding is having operations
	 * @param binding binding to be tested for any operations
	 * @return true if binding has operation else false
	 */
	private boolean bindingHasOperations(Binding binding) {

		boolean bindingHasOperations = false;
		List listOfOperations = null;

		listOfOperations = getBindingAndPortTypeOperationsCached(binding);
		if (listOfOperations != null && listOfOperations.size() != 0) {
			bindingHasOperations = true;
		}

		return bindingHasOperations;
	}
   
   
   public void setBindingAndPort(String portTypeName, String bindingName, String portToUse)
   {
      // Either lookup can return null; a null binding then finds no ports, and the port is set to
      // null.
      Binding binding = getBindingForPortType(portTypeName, bindingName);
      setBinding(binding);
      Port port = getPortForBinding(binding, portToUse);
      setPort(port); 
   }
   
   /** Returns the cached operations for the binding else get and cache it to get Map 
    * @param binding to get operations from
    * @return Will return valid List of operations 
    */
   public List getBindingAndPortTypeOperationsCached(Binding binding)
   {
      // A null result is never cached (getBindingAndPortTypeOperations returns null only when the
      // binding has no operation list), so such a binding is looked up again on each call.
      List operationList = (List)fOperationsToBindingMap.get(binding);
      if (operationList == null) {
    	  operationList = getBindingAndPortTypeOperations(binding);
    	  fOperationsToBindingMap.put(binding, operationList);
      }
      return operationList;
   }
   
   /**
    * Returns the operations defined in the Binding that are also
    * defined in its PortType (operations in binding
    * that are not PortType operations are removed).
    * @param binding for which operations are required
    * @return will return the valid list of all operations present in
    * binding and corresponding portype is present
    */
   public static List getBindingAndPortTypeOperations(Binding binding)
   {
      List list = null;
      
      if (binding != null)
      {
         // The list returned by the binding is filtered in place, so operations missing from the
         // port type are removed from the binding's own model list, not from a copy.
         list = binding.getBindingOperations();   // Starts with bindingOperations
         if (list != null)
         {
            // Get the attached portType.
            PortType portType = binding.getEPortType();
            if (portType != null)
            {
               // Get the list of operations defined in the portType.
               List portTypeOperationList = portType.getOperations();
               for (Iterator<BindingOperation> ite = list.iterator(); ite.hasNext();)
               {
                  // Make sure that operation defined in the binding is also defined in the portType
                  // if not then it will get removed from the list.
                  BindingOperation bop = ite.next();
                  boolean bopValid = true;
            	  // When the port type has no operation list, every binding operation is kept.
            	  if (portTypeOperationList != null) {
                     bopValid = portTypeOperationList.contains(bop.getOperation());
            	  }
                  
                  if(bopValid == false)
                  {
                     ite.remove();
                  }                     
               }                 
            }

         }
      }
      else
      {
         // Null binding gives a new empty list; a binding without an operation list gives null, so
         // callers must check both.
         list = new ArrayList(); // Return empty lists
      }
      return list;          
   }
   
   /** 
    * This method will return first index of required binding on the given port type 
    * @param portTypeName portTypeName to get first displayable binding from
    * @return Will return a valid index or -1 depending on bindings associated with portype
    */  
   public int firstIndexofDisplayableBinding(String portTypeName)
   {
      // Throws NullPointerException if initialize has not run yet, or if the name is not the local
      // part of a port type in the WSDL, because the map then has no entry to unbox.
      return (fPortTypeToBindingIndexForDisplay.get(portTypeName)).intValue();
   }
   
   /**
    * This method will initialize the index of bindings which can be initially be the default binding on the
    * portType  
	*The selected binding is <ul>
	*<li> First binding that has both Port and Operation OR
	*<li> The binding has Port but no operation OR
	*<li> At least one binding without a port.</ul>
    * @param portTypeName String representing portype name
    * @return Will return a valid index or -1 depending on bindings associated with portype  
    */  
 private int initializeFirstIndexofDisplayableBinding(String portTypeName) {

		int bindingIdxWithPort = -1;
		int bindingIdxWithOperation = -1;
		int bindingIdxWithOutPort = -1;
		int firstBindingIndex = -1;

		

		// Get all bindings assigned to this portType
		List bindings = (List) fPortTypesWithBindings.get(portTypeName);
		if (bindings != null) {
			
			for (int index = 0; index < bindings.size(); index++) {
				Binding binding = (Binding) bindings.get(index);

				// Does this binding have any ports?
				if (isBindingHasPorts(binding)) {
					// Binding has port associated, lets see if it has operations
					// associated.
					if (bindingHasOperations(binding)) {
						if (bindingIdxWithPort == -1) {
							bindingIdxWithPort = index; // first binding has
														// both port and
														// operation
						}
					}

					else {
						if (bindingIdxWithOperation == -1) {
							// this binding has port but no operations
							bindingIdxWithOperation = index;
						}
					}

				}

				else {
					// Binding without any port
					if (bindingIdxWithOutPort == -1) {
						bindingIdxWithOutPort = index;
					}

				}

			}

		}

		// Selected binding is <ul>
		// <li>First binding that has both Port and Operation OR
		// <li>The binding has Port but no operation OR
		// <li>At least one binding without a port.</ul>
		if (bindingIdxWithPort != -1) {
			firstBindingIndex = bindingIdxWithPort;
		} else if (bindingIdxWithOperation != -1) {
			firstBindingIndex = bindingIdxWithOperation;
		} else {
			// For either no binding or just bindings with no port, return
			// selection as binding without any port
			firstBindingIndex = bindingIdxWithOutPort;
		}
		
		// Update first level binding status on port type
		typeOfFirstDisplayableBinding = (bindingIdxWithPort != -1) ? typesOfBindingsForPortTypes.bindingHasPortAndOperation
				.name()
				: (bindingIdxWithOperation != -1) ? typesOfBindingsForPortTypes.bindingHasPortNoOperation
						.name()
						: typesOfBindingsForPortTypes.bindingHasNoPort.name();

		return firstBindingIndex;
	}
   
   
   /**
    * Get all portTypes with their binding mapping
    * @return PorType names in a string array
    */
   public String[] getPortTypesWithBindings()
   {
      if (!isInitialized)
      {
         initialize();
      }
      
      // Never null here, as the field is set at construction; an empty map yields an empty array.
      if (fPortTypesWithBindings == null)
      {
         return new String[0];
      }
      
      Set keys = fPortTypesWithBindings.keySet();
      return (String[])keys.toArray(new String[keys.size()]);     
   }

   /** 
    * Get corresponding qname based on given port type name on the given WSDL or null
    * @param portTypeName portTypeName to be compared while comparing QNames of PortTypes
    * @return port type qname
    */
   private QName getQName(String portTypeName)
   {
	   
	   if (fPortTypeNames != null) {
		   for (int count = 0; count < fPortTypeNames.length; count++) {
			   // First match on local part only; the namespace is ignored, so equal local names in
			   // different namespaces resolve to the earlier one.
			   if (fPortTypeNames[count].getLocalPart().equals(portTypeName)) {
				   return fPortTypeNames[count];
			   }
		   }
	   } else {
		   return null;
	   }
      return null;
   }
   
   
   
   /**
    * 
    * @param portTypeName name of the portType to get associated operations
    * @return will return the valid list of all operations associated to
    * the portType.
    */
   public List getPortTypeOperations(String portTypeName)
   {
      PortType portType = getPortTypeForName(portTypeName);
      
      return getOperationsForPortType(portType);
   }
   
   /**
    * 
    * @param portType
    * @return operations of the portType, or an empty list if portType is null
    */
   public List getOperationsForPortType(PortType portType) 
   {     
      if (portType != null)
      {
         return portType.getOperations();
      }
      
      return new ArrayList();  // Return empty list
   }
   
   /**
    * Fetches (and return) the PortType based on its local name.
    * @param portTypeName local name of the PortType
    * @return valid PortType if found on WSDLDefintion, null otherwise
    */
   public PortType getPortTypeForName(String portTypeName)
   {
      // With getQName returning null when no port type matches, the definition lookup is skipped
      // in effect and the fallback scan is used.
      PortType portType = fWSDLDefinition.getPortType(getQName(portTypeName));
      
      if(portType == null){
   	   List list = new ArrayList();
   	  WSDLHelper.getInstance().getAllPortTypes(fWSDLDefinition, list);
   	   
   	   // The scan does not stop on a match, so with duplicate local names the last one found wins.
   	   for (int i = 0; i < list.size(); i++) {
   		   if (((PortType)list.get(i)).getQName().getLocalPart().equals(portTypeName)) {
   			   portType = (PortType)list.get(i);
   		   }
   	   }
      }
      return portType;
   }
   
   /**
    * Initialize PortType names from Bindings, Bindings from PortTypes and Ports from Bindings
    *
    */
   public void initialize()
   {
      // A repeat call returns at once only when a definition is set; with a null definition it
      // runs again, and the maps, which are never cleared here, get the same bindings and ports
      // appended a second time.
      if (isInitialized == true && fWSDLDefinition != null) return;
      
      // Populate PortType names
      List portTypes = new ArrayList();
      WSDLHelper.getInstance().getAllPortTypes(fWSDLDefinition, portTypes);
      // Bindings are grouped by port type only when the WSDL has at least one port type, so with
      // none fPortTypesWithBindings stays empty.
      if (portTypes != null && portTypes.size() > 0)
      {
         fPortTypeNames = new QName[portTypes.size()];
         for (int i=0; i<portTypes.size(); i++)
         {
            fPortTypeNames[i] = ((PortType)(portTypes.get(i))).getQName();
         }
         
         // Now initialize PortType to Bindings map after PortTypes
         if(fSupportedBindings != null)
         {
	         Binding binding;
	         for (int i=0; i<fSupportedBindings.size(); i++)
	         {
	            binding = (Binding)fSupportedBindings.get(i);
	            // Bindings with no port type are left out of every port-type group and so never
	            // appear in the lookups below.
	            if(binding.getEPortType() != null)
	            {
		            // Grouped by local name only, so port types with the same local name in
		            // different namespaces share one list.
		            String portTypeName = binding.getEPortType().getQName().getLocalPart();
		            List bindingsForPortType = (List)fPortTypesWithBindings.get(portTypeName);
		            if (bindingsForPortType == null)
		            {
		               bindingsForPortType = new ArrayList();
		               fPortTypesWithBindings.put(portTypeName, bindingsForPortType);
		            }
		            bindingsForPortType.add(binding);
	            }
	         }
         }
      }
      
      // Now initialize Port to Binding map
      List ports = new ArrayList();
      WSDLHelper.getInstance().getAllPorts(fWSDLDefinition, ports);
      if (ports != null && ports.size() > 0)
      {
         Port port = null;
         for (int i=0; i<ports.size(); i++)
         {
            port = (Port)ports.get(i);
            // Keyed by the binding object the port refers to; lookups with the Binding objects
            // from fSupportedBindings find ports only when they are the same or equal objects.
            javax.wsdl.Binding binding = port.getBinding();
            List portsForBinding = (List)fBindingToPortsMap.get(binding);
            if (portsForBinding == null)
            {
               portsForBinding = new ArrayList();
               fBindingToPortsMap.put(binding, portsForBinding);
            }
            portsForBinding.add(port);
         }  
      }
      
      // Initialize map for first level binding on each port
      initializeDisplayablePortTypeandBindingIndices();
      
      // Set last, so a failure part way leaves the object marked uninitialized and the next getter
      // tries again.
      isInitialized = true;
   }
   
   /**
    * If not initialized, initialize and return only PortType Names
    * @return An array of PorType Names in QName format
    */
   public QName[] getAllPortTypeQNames()
   {
      if (!isInitialized)
      {
         initialize();
      }      
      return fPortTypeNames;
   }   
   
   /**
    * Checks whether the PortType with QName exists for the selected file. 
    * @param portTypeQName QName of the PortType to look for
    * @return True if PortType with qname already exists for selected file
    */
   public boolean portTypeExistsInWSDL(QName portTypeQName)
   {
      QName[] portTypes = getAllPortTypeQNames();
      if (portTypes != null)
      {
         for (int i=0; i<portTypes.length; i++)
         {
            if (portTypes[i].equals(portTypeQName))
            {
               return true;
            }
         }
      }
      return false;
   }
   
   public static int getIndexOfQName(QName target, QName[] qnames)
   {
      if (qnames == null || target == null) return -1;
      for (int i=0; i<qnames.length; i++)
      {
         if (qnames[i].equals(target)) return i;
      }
      return -1;
   }

   /**
    * Gets the Port object from the WSDL definition
    * matching with the QName and returns it
    * @return port Object found with the QName in WSDLDefinition.
    * Will return null if Port with the QName is not found
    */
   public Port returnPortWithQName(QName portQName)
   {
	  Map services = null;
      Iterator serviceIte = null; 
      
      services =  fWSDLDefinition.getServices();
      if(services != null)
      {
      	serviceIte = services.values().iterator();
	      // Comparing the QName's from all the services and ports and returns Port if found
	      while(serviceIte.hasNext())
	      {
	      	Service service = (Service)serviceIte.next();
	      	Map ports = service.getPorts();
	      	Iterator portsIte = ports.keySet().iterator();
		      while(portsIte.hasNext())
		      {
		      	String portName = (String) portsIte.next();
		         // A port matches when its name equals the local part and its service namespace
		         // equals the QName namespace; the port's own namespace is not compared.
		         if((portName.equals(portQName.getLocalPart())) && (service.getQName().getNamespaceURI().equals(
		               portQName.getNamespaceURI())))
		         {
		         	return (Port) ports.get(portName);
		         }				
		      }
	      }      
      }                  
      return null;
   }   
   
   /**
    * Method to get the service object from the WSDLDefinitions 
    * @param serviceQName
    * @return service object matching with the QName
    * Will return null if the Service with the QName is not found
    */
    public Service returnServiceWithQName(QName serviceQName)
    {
       Map services = null;
       Iterator serviceIte;
       
       services =  fWSDLDefinition.getServices();
       if(services != null)
       {
      	 serviceIte = services.values().iterator();
         while(serviceIte.hasNext())
         {
         	Service service = (Service)serviceIte.next();
         	if((service.getQName().equals(serviceQName)))
            {            		            	
         		return service;
            }
         }
       }
	   return null;
    }
   
   
	/**
	 * Will return String array of port types defined in WSDLDefinition.
	 * 
	 * @return array representing the port type names, empty if there are none
	 */
   public String[] getAllPortTypes()
   {
      if (!isInitialized)
      {
         initialize();
      }
      
      if (fPortTypeNames != null && fPortTypeNames.length > 0)
      {
         String[] names = new String[fPortTypeNames.length];
         for (int i=0; i<fPortTypeNames.length; i++)
         {
            names[i] = fPortTypeNames[i].getLocalPart();
         }
         return names;
      }
      else
      {
         return new String[0];
      }                  
   }
   
   /** Returns the index of the port type on which bindings can be initially be displayed to the user
    * @return returns a valid index else -1 (depending on the style of operation selected by user, list of port type,
    * list of binding and binding for portType comes into action).
    */
   public int firstIndexofPortTypeWithBinding()
   { 
	  if (!isInitialized) {
         initialize();
      }
      return fIndexOfFirstDisplayablePortType;      
   }

   /** This method can return valid port type index and could be one of the below case and in that order <ul>
    * <li> First portType with bindings which have port and operation OR
    * <li> portType with bindings that have port but no operation OR
    * <li> portType with bindings that have no port OR
    * <li> -1 if there is no such portType</ul>
    */
   private void initializeDisplayablePortTypeandBindingIndices() {

		// resetting to stored defaults
		if (fPortTypeToBindingIndexForDisplay != null) {
			fPortTypeToBindingIndexForDisplay.clear();
		} else {
			fPortTypeToBindingIndexForDisplay = new HashMap<String, Integer>();
		}
		fIndexOfFirstDisplayablePortType = -1;

		int portTypeIdxWithBindingAndPort = -1;
		int portTypeIdxWithBinding = -1;
		int portTypeIdxWithOutBinding = -1;
		int selectedPortTypeIndex = -1;

		if (fPortTypeNames != null && fPortTypeNames.length > 0) {

			for (int portTypeIndex = 0; portTypeIndex < fPortTypeNames.length; portTypeIndex++) {
				String portType = fPortTypeNames[portTypeIndex].getLocalPart();

				// re-initialize the state of binding type for each port type
				typeOfFirstDisplayableBinding = typesOfBindingsForPortTypes.uninitialized
						.name();

				// The result is stored for every port type, including -1 when the port type has no
				// supported bindings, so firstIndexofDisplayableBinding finds a key for every name
				// in fPortTypeNames.
				int firstBindingIndex = initializeFirstIndexofDisplayableBinding(portType);
				fPortTypeToBindingIndexForDisplay.put(portType,
				new Integer(firstBindingIndex));

				// typeOfFirstDisplayableBinding is a side output of
				// initializeFirstIndexofDisplayableBinding, so it must be read right after that
				// call and before the next port type resets it; the three branches give the
				// port-type preference order.
				if (typeOfFirstDisplayableBinding
						.equals(typesOfBindingsForPortTypes.bindingHasPortAndOperation
								.name())) {
					if (portTypeIdxWithBindingAndPort == -1) {
						portTypeIdxWithBindingAndPort = portTypeIndex;
					}
				} else if (typeOfFirstDisplayableBinding
						.equals(typesOfBindingsForPortTypes.bindingHasPortNoOperation
								.name())) {
					if (portTypeIdxWithBinding == -1) {
						portTypeIdxWithBinding = portTypeIndex;
					}
				} else if (typeOfFirstDisplayableBinding
						.equals(typesOfBindingsForPortTypes.bindingHasNoPort
								.name())) {
					if (portTypeIdxWithOutBinding == -1) {
						portTypeIdxWithOutBinding = portTypeIndex;
					}
				}
			}
		}
		// logic to determine which port type gets preference
		// and its related binding
		selectedPortTypeIndex = (portTypeIdxWithBindingAndPort != -1) ? portTypeIdxWithBindingAndPort
				: (portTypeIdxWithBinding != -1) ? portTypeIdxWithBinding
						: portTypeIdxWithOutBinding;
		fIndexOfFirstDisplayablePortType = selectedPortTypeIndex;				
	}
   
   /**
    * Returns a list of Bindings that are associated to this portType.
    * @param portTypeName
    * @return names of the bindings, or an empty array if there are none
    */
   public String[] getBindingsForPortType(String portTypeName)
   {
      if (!isInitialized)
      {
         initialize();
      }
      
      if (fPortTypesWithBindings != null)
      {
         List bindingsForPortType = (List)fPortTypesWithBindings.get(portTypeName);
         if (bindingsForPortType != null && bindingsForPortType.size() > 0)
         {
            String[] bindingNames = new String[bindingsForPortType.size()];
            // Side effect: replaces the array returned by getSelectedBindingQNames with the
            // bindings of this port type, in the same order as the returned names.
            fBindingQNames = new QName[bindingsForPortType.size()];
            for (int i=0; i<bindingsForPortType.size(); i++)
            {
               fBindingQNames[i] = ((Binding)bindingsForPortType.get(i)).getQName();
               bindingNames[i] = fBindingQNames[i].getLocalPart();
            }
            return bindingNames;
         }
      }
      
      return new String[0];
      
   }
   
   public QName[] getSelectedBindingQNames()
   {
      return fBindingQNames;
   }
   
   /**
    * returns the Binding for portType name and index of bindings in fPortTypesWithBindings.
    * Performing the get operation matching the index of the binding 
    * in the all bindings associated to PortType than the first one.
    * @param portTypeName
    * @param indexOfSelectedBinding
    * @return Binding associated at the index indicated in the bindings associated for the portType
    */
   public Binding getBindingForPortType(String portTypeName, int indexOfSelectedBinding)
   {
      if (!isInitialized)
      {
         initialize();
      }
      
      if (fPortTypesWithBindings != null)
      {
         List bindingsForPortType = (List)fPortTypesWithBindings.get(portTypeName);
         if (bindingsForPortType != null && bindingsForPortType.size() > 0)
         {
            // The index is not checked; -1 or an index past the end throws
            // IndexOutOfBoundsException.
            return (Binding)bindingsForPortType.get(indexOfSelectedBinding);
         }
      }
      
      return null;         
   }
   
   /** Returns the binding for given selected port type name and a binding name
    * @param portTypeName portTypeName to get the all bindings from
    * @param selectedBinding name of the binding to look for
    * @return will return a valid Binding object, or null if selectedBinding is not present in bindings
    * of portTypeName. 
    */
   public Binding getBindingForPortType(String portTypeName, String selectedBinding)
   {
      if (!isInitialized)
      {
         initialize();
      }

      if (fPortTypesWithBindings != null)
      {
         List bindingsForPortType = (List)fPortTypesWithBindings.get(portTypeName);
         if (bindingsForPortType != null && bindingsForPortType.size() > 0)
         {
            for (int i=0; i<bindingsForPortType.size(); i++)
            {
               Binding binding = (Binding)bindingsForPortType.get(i);
               // Throws NullPointerException when selectedBinding is null and the port type has
               // bindings.
               if (selectedBinding.equals(binding.getQName().getLocalPart()))
               {
                  return binding;
               }
            }
         }
      }
      
      return null;   
   }
   
   
   public List<javax.wsdl.Port> getPortsForBinding(Binding binding)
   {
      return (List<javax.wsdl.Port>)fBindingToPortsMap.get(binding);
   }
   
   /**
    * 
    * @param binding binding whose ports are searched
    * @param portName name of the port to look for
    * @return Null if not found else the selected port from all ports associated to binding
    */
   public Port getPortForBinding(Binding binding, String portName)
   {
      List ports = (List)fBindingToPortsMap.get(binding);
      if (ports != null && ports.size() > 0)
      {
         Port retPort = null;
         for (int i=0; i<ports.size(); i++)
         {
            Port port = (Port)ports.get(i);
            if (port.getName().equals(portName))
            {
               retPort = port;
               break;
            }
         }
         return retPort;
      }
      return null; 
   }
   
   /** Returns true if the binding has associated ports and false if no ports are associated.
    * @return true if port associated, else no ports are associated
    */
   public boolean isBindingHasPorts(Binding binding)
   {
      List portsForBinding = (List)fBindingToPortsMap.get(binding);
      // A binding absent from the map counts as having no ports.
      return (portsForBinding == null ? false : (portsForBinding.size() > 0));   // binding points to some ports then return true
   }

   /**
    * Returns a string message that is to be displayed on the dialog
    * explaining the additional generated artifacts
    * @return Null if there is no explanation, else the message
    */
   public String getGeneratedFilesExplanation()
   {
      return fGeneratedFilesExplanation;
   }
   
   public void setGeneratedFilesExplanation(String generatedFilesExplanation)
   {
      fGeneratedFilesExplanation = generatedFilesExplanation;
   }
   
   /**
    * Returns the label prefix.
    * @return <code>String</code>
    */
   public String getLabelPrefix()
   {
      return fLabelPrefix;
   }

   /**
    * Sets the label prefix.
    * @param labelPrefix The label prefix to set
    */
   public void setLabelPrefix(String labelPrefix)
   {
      fLabelPrefix = labelPrefix;
   }

   /**
    * @return the node name prefix
    */
   public String getNodeNamePrefix()
   {
      return fNodeNamePrefix;
   }

   /**
    * @param string the node name prefix to set
    */
   public void setNodeNamePrefix(String string)
   {
      fNodeNamePrefix = string;
   }
   
   /**
    * Takes the first operation name from the array using getSelectedBindingOperations API
    * @return operation name if valid else return null. If provided a non-empty list it returns the valid operation name else null
    */
   public String getSelectedOperationName()
   {
	   String selectedOperationName = null;
      BindingOperation[] selectedOperations = getSelectedBindingOperations();
      if (selectedOperations!= null)
      {
         if (selectedOperations.length > 0)
         {
            selectedOperationName = selectedOperations[0].getName();    
         }           
      }
      return selectedOperationName;
   }

   /**
    * Gets all header definition from binding associated to this data
    * @return List of objects of array.<Boolean, String, String, ...> The Boolean states whether a header is already existing
    * The String in first index is local part of header; the second string is
    * the namespace
    * If the there are no operations then empty list is returned
    */
   public List getBindingHeaders()
   {
      return getBindingHeaders(fBinding, false);
   }
   
   /**
    * Gets all header definition from binding
    * @param selectedBinding from which headers should be determined 
    * @param allHeaders value stored as the Boolean of each header entry
    * @return List of objects of array.<Boolean, String, String, ...> The Boolean states whether a header is already existing
    * The String in first index is local part of header; the second string is
    * the namespace
    * If the there are no operations then empty list is returned
    */
   public static List getBindingHeaders(Binding selectedBinding, boolean allHeaders)
   {
      Map headers = new HashMap();
      if (selectedBinding != null)
      {
         List bindingOperations = getBindingAndPortTypeOperations(selectedBinding);
         if (bindingOperations != null)
         {
             Iterator bindingOpeIt = bindingOperations.iterator();
             BindingOperation bindingOp = null;
             while (bindingOpeIt.hasNext())
             {
               bindingOp = (BindingOperation)bindingOpeIt.next();
           
               // Add headers for a bindingOperation if there is headers exists
                  List bindingHeaders = WSDLHelper.getInstance().
                        getAllSOAPHeaders(bindingOp.getBindingInput());
                  if (bindingHeaders != null)
                  {
                      // Only input headers are gathered here, keyed by operation; since the keys
                      // sit in a HashMap, the order of entries in the result does not follow the
                      // operation order.
                      headers.put(bindingOp, bindingHeaders);
                  } 
            }
         }
      }      
      // true adds the operation name as a fourth element of each entry.
      return getHeadersListFromMap(headers, true,allHeaders);
   }

   /**
    * Gives the list of headers from for a particular binding operation
    * @param bindingOp from which the headers' list needs to be return
    * @param allHeaders value stored as the Boolean of each header entry
    * @return List of objects of array.<Boolean, String, String, ...> The Boolean states whether a header is already existing
    * The String in first index is local part of header; the second string is
    * the namespace
    * If the there are not operation headers then empty list is returned
    */
   public static List getOperationHeaders(BindingOperation bindingOp, boolean allHeaders)
   {
      Map headers = new HashMap();

      if (bindingOp != null)
      {
         // Add headers for a bindingOperation if there is headers exists
         List bindingHeaders = WSDLHelper.getInstance().
               getAllSOAPHeaders(bindingOp.getBindingOutput());
         
         headers.put(bindingOp, bindingHeaders);
      }
      return getHeadersListFromMap(headers, false, allHeaders);
   }
   
   /** This method will provide list of displayable operation data
    * @param selectedBinding Binding from which the operation has to be queried
    * @return will return valid list of operations, if there is nothing this will return empty
    * list before returning
    */
   public static List getDisplayableOperationTable(Binding selectedBinding)
   {   
      List portTypeSpecificOperations =  getBindingAndPortTypeOperations(selectedBinding);   
      
      List operationCellList = new Vector();
      BindingOperation oper = null;
      Part part = null;
      List sourceOutputParts = null;
      List sourceInputParts = null;
      Message message = null;              
      
      String operationName = null;
      boolean isInbound = true;
      StringBuffer input = null; 
      StringBuffer output = null;
      // Fails with NullPointerException when selectedBinding has no operation list, because the
      // helper then returns null.
      Iterator bindingOperationIte = portTypeSpecificOperations.iterator();
      
      while(bindingOperationIte.hasNext())
      {  
         input = null;
         output = null;
         oper = (BindingOperation)bindingOperationIte.next();
         isInbound = true;
         
         // Capture the operation name
         operationName = (oper.getName());
         
         // Capture the Input parameter from the operation
         if(oper.getEBindingInput() != null && oper.getEBindingInput().getEInput() != null)
         {
            message = oper.getEBindingInput().getEInput().getEMessage();              
            if(message != null)
            { 
               sourceInputParts = message.getEParts();                 
               if(sourceInputParts != null && sourceInputParts.size() > 0)
               {
                  input = new StringBuffer("("); //  //$NON-NLS-1$
                  String type = ""; //$NON-NLS-1$
                  // iterate and print input parts
                  for(int count=0;count < sourceInputParts.size();count++)
                  {
                     part = (Part) sourceInputParts.get(count);
                     if(part.getTypeName()!=null)
                     {
                        type = part.getTypeName().getLocalPart();
                     }
                     else
                     {
                        // Assumes a part without a type name has an element name; a part with
                        // neither throws NullPointerException.
                        type = part.getElementName().getLocalPart();
                     }
                     input.append(type);
                     // Separator goes between parts only. Example: parts typed int and string give
                     // "(int , string)".
                     if(count != sourceInputParts.size()-1)
                     {
                        input.append(" , "); //$NON-NLS-1$                     
                     }
                  }
                  input.append(")");  //$NON-NLS-1$
               }
               else
               {
                  // If there is no input params, replace with "()"
                  input = new StringBuffer("()");  //$NON-NLS-1$
               }
            }
            else
            {
               // If there is no message assigned to input params, 
        	   // replace with "()"
               input = new StringBuffer("()");  //$NON-NLS-1$
            }
         }
         else
         {
            // If there is no input params, replace with "()"
        	 input = new StringBuffer("()");  //$NON-NLS-1$
         }

         
         // Capture the output parameter from the operation
         if(oper.getEBindingOutput() != null && oper.getEBindingOutput().getEOutput() != null)
         {
            message = oper.getEBindingOutput().getEOutput().getEMessage();
            if(message != null)
            {
               sourceOutputParts = message.getEParts();
               if(sourceOutputParts != null && sourceOutputParts.size() > 0)
               {
                  String type = ""; //$NON-NLS-1$
                  output = new StringBuffer("");  //$NON-NLS-1$
                  // iterate and print output parts
                  for(int count=0;count < sourceOutputParts.size();count++)
                  {
                     part = (Part) sourceOutputParts.get(count);
                     if(part.getTypeName()!=null)
                     {
                        type = part.getTypeName().getLocalPart();
                     }
                     else
                     {
                        type = part.getElementName().getLocalPart();
                     }
                     output.append(type);
                     if(count != sourceOutputParts.size()-1)
                     {
                        output.append(" , "); //$NON-NLS-1$
                     }
                  }
                  // Example: outputs a and b give "[a , b]  " and a single output c gives "c  ".
                  // The output text is built but only the input text goes into the cell.
                  if(sourceOutputParts.size() > 1) // Multi-Output case
                  {
                     output = new StringBuffer("["+output.toString()+"]"+ "  "); //$NON-NLS-1$  //$NON-NLS-2$
                  }
                  else
                  {
                     // If there is a single output
                     output = new StringBuffer(output.toString()+ "  "); //$NON-NLS-1$
                  }
                    
               }
            }
         }

         // The row label is the name joined to its input list, such as "add(int , int)", and every
         // row is marked inbound.
         operationCellList.add(new OperationData(operationName + input.toString(), isInbound, operationName));
      }
      return operationCellList;


   }
   
   /** Gets the MessageSet project
    * @return IProject parent project
    */
   public IProject getMSetProject()
   {
      // Null until setMSetProject is called; getMessageSetName then returns null.
      return mSetProject;
   }
   
   /**
    * This method will set the message set project  
    * @param project
    */
   public void setMSetProject(IProject project)
   {
      mSetProject = project;      
   }
   
   /**
    * Method to get the message set name from the project
    * @return reference of the messageSetName from the message set project.
    */
   public String getMessageSetName(){
	   
	   String msgSetName = null;
	   MSGMessageSetHelper msgSetHelper = null;
	   
	   if(mSetProject != null){
		   IFolder messageSetFolder = MessageSetUtils.getFirstMessageSetFolder(mSetProject);
		   // Assumes the project has a message set folder; the helper is made from whatever the
		   // utility returns, even null.
		   msgSetHelper = new MSGMessageSetHelper(messageSetFolder);
		   if(msgSetHelper.getMessageSet() != null){
			   msgSetName =  msgSetHelper.getMessageSetName();
		   }
	   }	   
	   return msgSetName;   
   }
   
   /** 
    * Gets the header based on the headers from binding and also from its operations
    * @param headers Map of the headers keyed by binding operation
    * @param isFlagLauchedFromBinding true if the headers belong to the binding; the
    * operation name is then added to each entry
    * @param allHeaders value stored as the first element of each entry
    * @return allHeaders, localPart, nameSpace[, operation name]
    * localpart means part element in headers of a wsdl.
    * nameSpace is attached to headers in wsdl file.
    * If the input header map passed as empty then resultant headers data will be empty too 
    * else the data will have all the header blocks.
    */
   private static List getHeadersListFromMap(Map headers, 
        boolean isFlagLauchedFromBinding, boolean allHeaders)
   {
       List parts_npamespace;
       List finalHeaders = new ArrayList();
       if (headers != null)
       {
           //Iterate the binding
           BindingOperation bop = null;
           String bindingVal, namespace;

           for (Iterator ite = headers.keySet().iterator(); ite.hasNext();)
           {
                 bop = (BindingOperation)ite.next();
                 List thisHeader = (List)headers.get(bop);
                 
                 if (thisHeader != null)
                 {
                     SOAPHeader header;
                     for (int i = 0; i < thisHeader.size(); i++)
                     {
                         bindingVal = "";  //$NON-NLS-1$
                         namespace = "";  //$NON-NLS-1$

                         header = (SOAPHeader)thisHeader.get(i);
                         
                         parts_npamespace = new ArrayList();
                         
                         // Entry layout: [Boolean allHeaders, header message local part, namespace
                         // or "", operation name only when built from a binding].
                         parts_npamespace.add(new Boolean(allHeaders));
                         // Throws NullPointerException when a header has no message QName.
                         parts_npamespace.add(header.getMessage().getLocalPart());

                         namespace = getNamespace(header);

                         if(namespace == null)
                         {
                             namespace = "";  //$NON-NLS-1$
                         }
                         parts_npamespace.add(namespace);
                         if(isFlagLauchedFromBinding)
                         {
                             bindingVal = bop.getName();
                             parts_npamespace.add(bindingVal);
                         }
                   
                         finalHeaders.add(parts_npamespace);
                     }
                 }
             }
       }
       return finalHeaders;
   }
   
   /** get the namespace of the header. The namespace can be at element declaration
    * or header part element. GOing by the order of getting namespace the element declaration
    * attached to header is searched. If the target namespace of the header part element exists,
    * then the target namespace is returned else header namespace is returned.
    * @param header The soap header from which the namespace of the header parts needs to be quired
    * @return Will return namespace of the header or null 
    */
   public static String getNamespace(SOAPHeader header)
   {
       

       // first check for header's element declaration and take its target namespace
       // if namespace is present return else return namespace with header
       if(header.getEPart() != null && header.getEPart().getElementDeclaration() != null)
       {
           String targetNamespace = header.getEPart().getElementDeclaration().getTargetNamespace();
           if(targetNamespace != null)
           {
               return targetNamespace;
           }
       }
       return header.getNamespaceURI();
   }   	

   /** @return the namespace bound to the "bind" prefix if declared, else
    * the target namespace of the WSDL.
    */
   public String getTargetNamespaceForWSDL()
   {
	   return getTargetNamespaceForWSDL(fWSDLDefinition);
   }
   
   /** 
    * @return the namespace bound to the "bind" prefix if declared, else
    * the target namespace of the WSDL; empty if wsdlDef is null.
    */
   public static String getTargetNamespaceForWSDL(Definition wsdlDef)
   {
      if (wsdlDef != null)
      {
    	 Map map = wsdlDef.getNamespaces();
		 if (map != null) {
			// A namespace declared under the prefix "bind" overrides the target namespace.
			String value = (String) map.get("bind");
			if (value != null) {
				return value;
			}
		 }
         return wsdlDef.getTargetNamespace();
      }
      return ""; //$NON-NLS-1$      
   }
}
