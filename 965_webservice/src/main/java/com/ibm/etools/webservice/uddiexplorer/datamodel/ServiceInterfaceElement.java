/*
 * Wraps an optional ServiceInterface in a model element and copies its name, description, WSDL
 * file name, categories, identifiers and tModel key into properties whenever it is set. create
 * builds an element from just a name and key. refresh then uses the owning registry's proxy to
 * fetch the full interface by that key. disconnectAll first drops the interface from favorites
 * when its registry is owned by a FavoritesElement.
 */
package com.ibm.etools.webservice.uddiexplorer.datamodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.BasicProperty;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.datamodel.Property;
import com.ibm.wstk.service.definition.ServiceInterface;
import com.ibm.wstk.service.definition.WSDLServiceInfo;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;
import com.ibm.wstk.service.util.CategoryList;
import com.ibm.wstk.service.util.IdentifierList;

import java.util.Enumeration;

/**
 * Wrapper class for Service Interface
 */
public class ServiceInterfaceElement extends BasicElement 
{
  public static String REL_QUERY = "query";
  public static String REL_OWNING_QUERY = "owing query";  
  public static String REL_OWNING_REGISTRY = "owning registry";

  private ServiceInterface fServiceInterface;

  /**
   * Null fields are skipped, so values already stored, such as the key set by create, stay in
   * place. The dirty flag is set to true on every call.
   */
  private final void saveServiceInterfaceProperties()
  {
	String name = fServiceInterface.getName();
	if(name != null) 
	{ 
	  setName(name);
	}  
		
	String description = fServiceInterface.getDescription();
	if(description != null)
	{ 
	  setPropertyAsString(TreeElementProperties.PROP_DESCRIPTION, description);	
	} 
	
	//WSDL URL
	WSDLServiceInfo wsdlServiceInfo = (WSDLServiceInfo)this.fServiceInterface;
	String wsdlFileName = wsdlServiceInfo.getWSDLFilename();
	if(wsdlFileName != null)
	{ 
	  setPropertyAsString(TreeElementProperties.PROP_URL,wsdlFileName);	  
	}
	 
	CategoryList categoryList = fServiceInterface.getCategoryList();
	if (categoryList != null)				
	{ 
	  setProperty(new BasicProperty(TreeElementProperties.PROP_CATEGORY_LIST, categoryList));
	}
	  
	IdentifierList identifierList = fServiceInterface.getIdentifierList();
	if (identifierList != null)				
	{ 
	  setProperty(new BasicProperty(TreeElementProperties.PROP_IDENTIFIER_LIST, identifierList));
	}
		
	String tModelKey = fServiceInterface.getTModelKey();
	if(tModelKey != null) 
	{
	  setPropertyAsString(TreeElementProperties.PROP_KEY, tModelKey);
	} 
	
	// Reuses an existing dirty property when present, otherwise adds one.
	Property isDirty = getProperty(TreeElementProperties.PROP_ISDIRTY);
	if (isDirty == null)
	{
	  setProperty( new BasicProperty(TreeElementProperties.PROP_ISDIRTY, TreeElementProperties.TRUE) );
	}	
	else
	{		
	  isDirty.setValue( TreeElementProperties.TRUE );
	}		
  }

  public void setServiceInterface( ServiceInterface si )
  {
	fServiceInterface = si;
	if (fServiceInterface != null)
	  saveServiceInterfaceProperties();
  }
  public ServiceInterface getServiceInterface()
  {
	return fServiceInterface;		
  }
  /**
   * Returns the first element of the owning registry relation, or null when there is none.
   */
  public RegistryElement getOwningRegistry()
  {
	RegistryElement registry = null;		
	  Enumeration elements = this.getElements( REL_OWNING_REGISTRY );
	  if (elements.hasMoreElements() )
	  {
		registry = (RegistryElement)elements.nextElement();
	  }
	return registry;
  }

  /**
   * Dereferences the owning registry directly, so the interface must be connected to one. Only its
   * first "owner" is checked.
   */
  public boolean disconnectAll()
  {
	RegistryElement owningRegistryElement = getOwningRegistry();
	Enumeration element = owningRegistryElement.getElements(RegistryElement.REL_OWNER);
	if (element.hasMoreElements())
	{
	  Element obj = (Element)element.nextElement();
	  if (obj instanceof FavoritesElement)
	  {
		FavoritesElement fe = (FavoritesElement)obj;
		fe.removeServiceInterface( this );			
	  }
	}
	return super.disconnectAll();
  }
  
  /**
   * Sets no wrapped interface, only the name and key, which is what refresh needs for its lookup.
   */
  public static final ServiceInterfaceElement create( String name, String key, Model parentModel )
  {
	ServiceInterfaceElement serviceInterface = new ServiceInterfaceElement( name, parentModel, null );
	  serviceInterface.setPropertyAsString(TreeElementProperties.PROP_KEY, key);
	return serviceInterface;
  }

  /**
   * Builds the registry's proxy from its inquiry URL only if none exists yet, then looks the
   * interface up by its stored key. setServiceInterface copies the result into properties and
   * marks the element dirty.
   */
  public final void refresh() throws ServiceRegistryProxyException
  {
	RegistryElement owningRegistry = this.getOwningRegistry();
	if ( owningRegistry.getServiceRegistryProxy() == null )
	  owningRegistry.refresh( );		
	ServiceRegistryProxy serviceRegistryProxy = owningRegistry.getServiceRegistryProxy();
	setServiceInterface(serviceRegistryProxy.findServiceInterface(this.getPropertyAsString(TreeElementProperties.PROP_KEY))); 	
  }	

  public ServiceInterfaceElement(String name, Model model, ServiceInterface si)
  {
	super(name, model);
	setServiceInterface(si);
  }

}
