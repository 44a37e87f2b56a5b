/*
 * Stores favorite registries, business entities, business services and service interfaces in a
 * FavoritesData object and writes it to one file with Java object serialization.
 * setFavoritesFilePath must be called before loadFavorites or saveFavorites. loadFavorites
 * replaces the data with the file's contents and rebuilds a tree of new elements under this one,
 * storing each new element in its favorite record as its clone. Each add method first adds the
 * owning parent, then creates, records and connects a clone and saves the whole file. Each remove
 * method saves only when something was removed.
 */
package com.ibm.etools.webservice.uddiexplorer.datamodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class FavoritesElement extends BasicElement 
{
	/**
	 * Relation name from this element to its registry clones. The reverse name used with it is
	 * "owner", which RegistryElement.disconnectAll looks up.
	 */
	public static String REL_REGISTRIES = "registries";

   
	private FavoritesData fFavoritesData = null;
	/**
	 * Null until setFavoritesFilePath stores a path. Every save and load uses it.
	 */
	private String fFavoritesFilePath = null;

	/**
	 * Only the first call stores the path and returns true. Each later call returns false and
	 * keeps the old path. A first call with null stores null, so a later call can still set a
	 * path.
	 */
	public final boolean setFavoritesFilePath(String favoritesFilePath)
	{
		boolean success = true;
		if (fFavoritesFilePath == null)
		{
			fFavoritesFilePath = favoritesFilePath;		
		}
		else
			success= false;
		return success;
	}
	
	/**
	 * Serializes the whole favorites data as one object and replaces the file's previous contents,
	 * so every add or remove rewrites everything. An IOException is printed to standard output and
	 * not rethrown.
	 */
	public final void saveFavorites()
	{
		ObjectOutputStream out = null;
						
		try {
			out = new ObjectOutputStream(new FileOutputStream(fFavoritesFilePath));
			out.writeObject(fFavoritesData);
		} catch(IOException e){
			System.out.println("IOException: " + e.getMessage());
		}finally{
			try{
				if(out != null)
					out.close();
			}catch(IOException e){
				
			}
		}

	}
	
	/**
	 * Rebuilds the element tree from the file: one registry element per favorite, with its
	 * entities, services and interfaces under it, each built only from the stored name and key. A
	 * missing file, unknown class or other IOException is printed and the method returns.
	 * fFavoritesData is replaced only after readObject succeeds, so a failed read keeps the
	 * previous data.
	 */
	public final void loadFavorites()
	{
		ObjectInputStream in = null;
		try {
		  in = new ObjectInputStream(new FileInputStream(fFavoritesFilePath));
		  fFavoritesData = (FavoritesData)in.readObject();
	  

		  Vector favoriteRegistries = fFavoritesData.getAllFavoriteRegistries();
		  for(int registryIndex = 0; registryIndex < favoriteRegistries.size(); registryIndex++)
		  {
			FavoriteRegistry favoriteRegistry = (FavoriteRegistry)favoriteRegistries.elementAt(registryIndex);
			RegistryElement registryElementClone = RegistryElement.create( favoriteRegistry.getName(), favoriteRegistry.getInquiryURL(), getModel() );
			// Uses the same relation pair as addRegistry, so loaded and newly added registries sit
			// alike in the tree.
			this.connect( registryElementClone, REL_REGISTRIES, "owner" );
			// addBusinessEntity and addServiceInterface later reach this clone through
			// getRegistryElementClone to connect new children.
			favoriteRegistry.setRegistryElementClone( registryElementClone );
			Vector favoriteBusinessEntities = favoriteRegistry.getFavoriteBusinessEntities();
			for(int businessEntityIndex = 0; businessEntityIndex < favoriteBusinessEntities.size(); businessEntityIndex++)
			{
			  FavoriteBusinessEntity favoriteBusinessEntity = (FavoriteBusinessEntity)favoriteBusinessEntities.elementAt(businessEntityIndex);
			  BusinessEntityElement businessEntityElementClone = BusinessEntityElement.create(favoriteBusinessEntity.getName(), favoriteBusinessEntity.getBusinessKey(),getModel() );
			  registryElementClone.connect( businessEntityElementClone, "published business entities", "owning registry"  );
			  favoriteBusinessEntity.setBusinessEntityElementClone( businessEntityElementClone );
			  Vector favoriteBusinessServices = favoriteBusinessEntity.getFavoriteBusinessServices();
			  for(int businessServiceIndex = 0; businessServiceIndex < favoriteBusinessServices.size(); businessServiceIndex++)
			  {
				FavoriteBusinessService favoriteBusinessService = (FavoriteBusinessService)favoriteBusinessServices.elementAt(businessServiceIndex);
				BusinessServiceElement businessServiceElementClone = BusinessServiceElement.create( favoriteBusinessService.getName(), favoriteBusinessService.getServiceKey() , getModel() );
				// Each service gets two links, to the registry and to its entity, the same two
				// that addBusinessService makes.
				registryElementClone.connect( businessServiceElementClone, "published business services", BusinessServiceElement.REL_OWNING_REGISTRY );
				businessEntityElementClone.connect( businessServiceElementClone, "business services", BusinessServiceElement.REL_BUSINESS_ENTITY );
				favoriteBusinessService.setBusinessServiceElementClone( businessServiceElementClone );
			  }
			  
		    }			
			Vector favoriteServiceInterfaces = favoriteRegistry.getFavoriteServiceInterfaces();
			for(int serviceInterfaceIndex = 0; serviceInterfaceIndex < favoriteServiceInterfaces.size(); serviceInterfaceIndex++)
			{
			  FavoriteServiceInterface favoriteServiceInterface = (FavoriteServiceInterface)favoriteServiceInterfaces.elementAt(serviceInterfaceIndex);
			  ServiceInterfaceElement serviceInterfaceElementClone = ServiceInterfaceElement.create( favoriteServiceInterface.getName() , favoriteServiceInterface.getTModelKey(), getModel() );
			  registryElementClone.connect( serviceInterfaceElementClone, "published service interfaces", ServiceInterfaceElement.REL_OWNING_REGISTRY );
			  favoriteServiceInterface.setServiceInterfaceElementClone( serviceInterfaceElementClone );
			}
			  
		  }
		}catch(ClassNotFoundException e){
		  System.out.println("ClassNotFoundException: " + e.getMessage());
		}catch(FileNotFoundException e){
		  System.out.println("FileNotFoundException: " + e.getMessage());
		}catch(IOException e){
		  System.out.println("IOException: " + e.getMessage());
		}finally{
		  try{
			if(in != null)
			  in.close();
		  }catch(IOException e){
			 
		  }
		}
	}

	/**
	 * Empties the favorites data in memory before the base disconnection. Nothing is saved here,
	 * so the file keeps its contents until the next save.
	 */
	public final boolean disconnectAll()
	{
		fFavoritesData.clear();
		return super.disconnectAll();
	}
	
	// return codes: 0 = added, 1 = already exists, 2 = failed
	public final FavoriteReturnObject addRegistry( RegistryElement primitiveRegistryElement )
	{
		//check exists
		FavoriteRegistry favoriteRegistry = fFavoritesData.getFavoriteRegistry( primitiveRegistryElement );
		// A new favorite is added only when FavoritesData finds none for this registry. For
		// example, adding the same registry twice returns code 0 and then code 1 with the existing
		// favorite.
		boolean exists = false;
		if (favoriteRegistry == null)
		{
			//add
			try {
				// The clone copies only the name and inquiry URL, not the proxy or login status,
				// which matches what loadFavorites rebuilds from the file.
				RegistryElement registryElement = RegistryElement.create(primitiveRegistryElement.getName(), primitiveRegistryElement.getPropertyAsString(RegistryElement.PROP_INQUIRY_URL), getModel());
				favoriteRegistry = fFavoritesData.addRegistryData(registryElement);
				this.connect(registryElement, REL_REGISTRIES , "owner");
				saveFavorites();		
			} catch (Throwable t) {
				// Any Throwable from the steps above becomes code 2 with the throwable as its
				// object. Steps already done are not undone.
				return new FavoriteReturnObject(t, 2);
			}
		}
		else
			exists= true;
		return new FavoriteReturnObject(favoriteRegistry, exists ? 1 : 0);
	}
	
	/**
	 * Saves only when FavoritesData reports a removal. Returns false with no save when the
	 * registry was not a favorite. The clone element is not disconnected here.
	 */
	public final boolean removeRegistry( RegistryElement primitiveRegistryElement )
	{
		boolean result = fFavoritesData.removeRegistryData( primitiveRegistryElement );
		if  (result)
			this.saveFavorites();
		return result;
	}

	/**
	 * Favoriting an entity also favorites its owning registry through addRegistry. The returned
	 * code describes the entity only: with the registry already a favorite (1) and a new entity,
	 * the result is 0.
	 */
	public final FavoriteReturnObject addBusinessEntity( BusinessEntityElement primitiveBusinessEntityElement )
	{
		RegistryElement primitiveOwningRegistryElement = primitiveBusinessEntityElement.getOwningRegistry();
		FavoriteReturnObject favoriteOwningRegistryReturnObject = addRegistry(primitiveOwningRegistryElement);
		if ( favoriteOwningRegistryReturnObject.getReturnCode() == 2 )
			return favoriteOwningRegistryReturnObject;
		//check exists
		FavoriteRegistry favoriteRegistry = (FavoriteRegistry)favoriteOwningRegistryReturnObject.getObject();
		FavoriteBusinessEntity favoriteBusinessEntity = favoriteRegistry.getFavoriteBusinessEntity( primitiveBusinessEntityElement );
		boolean exists = false;
		if (favoriteBusinessEntity == null)
		{
			//add
			try {			
				String	primitiveBusinessEntityKey = primitiveBusinessEntityElement.getPropertyAsString("Key");
				BusinessEntityElement businessEntityElement = BusinessEntityElement.create(primitiveBusinessEntityElement.getName(), primitiveBusinessEntityKey, getModel());		
				favoriteBusinessEntity = favoriteRegistry.addBusinessEntityData(businessEntityElement);
				favoriteRegistry.getRegistryElementClone().connect( businessEntityElement, "published business entities", "owning registry" );
				saveFavorites();		
			} catch (Throwable t) {
				return new FavoriteReturnObject(t, 2);
			}
		}
		else
			exists = true;
		return new FavoriteReturnObject(favoriteBusinessEntity, exists ? 1 : 0);
	}

	/**
	 * Looks the registry up without adding it. If the owning registry is not a favorite, returns
	 * false and nothing is saved.
	 */
	public final boolean removeBusinessEntity( BusinessEntityElement primitiveBusinessEntityElement )
	{
		boolean result = false;
		RegistryElement primitiveOwningRegistryElement = primitiveBusinessEntityElement.getOwningRegistry( );
		FavoriteRegistry favoriteRegistry = fFavoritesData.getFavoriteRegistry( primitiveOwningRegistryElement );
		if ( favoriteRegistry != null )
		{
			result = favoriteRegistry.removeBusinessEntityData( primitiveBusinessEntityElement );
			if (result)
				this.saveFavorites();
		}
		return result;
	}
	
	/**
	 * Follows the same steps as addBusinessEntity: the owning registry is favorited first, its
	 * code 2 is returned unchanged, and the final code describes the interface.
	 */
	public final FavoriteReturnObject addServiceInterface( ServiceInterfaceElement primitiveServiceInterfaceElement )
	{
		//check owning registry favoried
		RegistryElement primitiveOwningRegistryElement = primitiveServiceInterfaceElement.getOwningRegistry();
		FavoriteReturnObject favoriteOwningRegistryReturnObject = addRegistry(primitiveOwningRegistryElement);
		if ( favoriteOwningRegistryReturnObject.getReturnCode() == 2 )
			return favoriteOwningRegistryReturnObject;
		//check exists
		boolean exists = false;
		FavoriteRegistry favoriteRegistry = (FavoriteRegistry)favoriteOwningRegistryReturnObject.getObject();
		FavoriteServiceInterface favoriteServiceInterface = favoriteRegistry.getFavoriteServiceInterface( primitiveServiceInterfaceElement );
		if (favoriteServiceInterface == null)
		{
			//add
			try {			
				String	primitiveServiceIntrefaceKey = primitiveServiceInterfaceElement.getPropertyAsString("Key");
				ServiceInterfaceElement serviceInterfaceElement = ServiceInterfaceElement.create(primitiveServiceInterfaceElement.getName(), primitiveServiceIntrefaceKey, getModel());		
				favoriteServiceInterface = favoriteRegistry.addServiceInterfaceData(serviceInterfaceElement);
				favoriteRegistry.getRegistryElementClone().connect( serviceInterfaceElement, "published service interfaces", ServiceInterfaceElement.REL_OWNING_REGISTRY );
				saveFavorites();		
			} catch (Throwable t) {
				return new FavoriteReturnObject(t, 2);
			}
		}
		else
			exists = true;
		return new FavoriteReturnObject(favoriteServiceInterface, exists ? 1 : 0);
	}

	/**
	 * Returns false when the owning registry is not a favorite or its record reports no removal.
	 * Saves only on removal.
	 */
	public final boolean removeServiceInterface( ServiceInterfaceElement primitiveServiceInterfaceElement )
	{
		boolean result = false;
		RegistryElement primitiveOwningRegistryElement = primitiveServiceInterfaceElement.getOwningRegistry( );
		FavoriteRegistry favoriteRegistry = fFavoritesData.getFavoriteRegistry( primitiveOwningRegistryElement );
		if ( favoriteRegistry != null )
		{
			result = favoriteRegistry.removeServiceInterface( primitiveServiceInterfaceElement );
			if (result)
				this.saveFavorites();
		}
		return result;
	}

	/**
	 * Goes through addBusinessEntity, which goes through addRegistry. Favoriting a service from a
	 * registry that is not yet a favorite therefore adds three records and writes the file three
	 * times, once per level.
	 */
	public final FavoriteReturnObject addBusinessService( BusinessServiceElement primitiveBusinessServiceElement )
	{
		//check owning business entity favoried
		primitiveBusinessServiceElement.getOwningRegistry();
		BusinessEntityElement primitiveBusinesServiceOwningBusinessEntity = primitiveBusinessServiceElement.getOwningBusinessEntity();
		FavoriteReturnObject favoriteOwningBusinessEntityReturnObject = addBusinessEntity( primitiveBusinesServiceOwningBusinessEntity );

		if ( favoriteOwningBusinessEntityReturnObject.getReturnCode( )== 2 )
			return favoriteOwningBusinessEntityReturnObject;
		//check exists
		boolean exists = false;
		FavoriteBusinessEntity favoriteBusinessEntity = (FavoriteBusinessEntity)favoriteOwningBusinessEntityReturnObject.getObject();
		FavoriteBusinessService favoriteBusinessService = favoriteBusinessEntity.getFavoriteBusinessService( primitiveBusinessServiceElement );
		if (favoriteBusinessService == null)
		{
			//add
			try {
				String primitiveBusinessServiceKey = primitiveBusinessServiceElement.getPropertyAsString("Key");
				BusinessServiceElement businessServiceElement = BusinessServiceElement.create(primitiveBusinessServiceElement.getName(), primitiveBusinessServiceKey, getModel());		
				favoriteBusinessService = favoriteBusinessEntity.addBusinessServiceData(businessServiceElement);
				// The new service is linked both to the registry reached from the entity clone and
				// to the entity clone, the same two links loadFavorites makes.
				BusinessEntityElement businessEntityElement = favoriteBusinessEntity.getBusinessEntityElementClone();
		  
				businessEntityElement.getOwningRegistry().connect( businessServiceElement, "published business services", BusinessServiceElement.REL_OWNING_REGISTRY );
				businessEntityElement.connect( businessServiceElement, "business services", BusinessServiceElement.REL_BUSINESS_ENTITY );		
				saveFavorites();		
			} catch (Throwable t) {
				return new FavoriteReturnObject(t, 2);
			}
		}
		else
			exists = true;
		return new FavoriteReturnObject(favoriteBusinessService, exists ? 1 : 0);
	}

	/**
	 * Two-level lookup that returns false without saving when either the owning registry or the
	 * owning entity is not a favorite.
	 */
	public final boolean removeBusinessService( BusinessServiceElement primitiveBusinessServiceElement )
	{
		boolean result = false;
		RegistryElement primitiveOwningRegistryElement = primitiveBusinessServiceElement.getOwningRegistry( );
		BusinessEntityElement primitiveOwningBusinessEntity = primitiveBusinessServiceElement.getOwningBusinessEntity();
		FavoriteRegistry favoriteRegistry = fFavoritesData.getFavoriteRegistry( primitiveOwningRegistryElement );
		if ( favoriteRegistry != null )
		{
		  FavoriteBusinessEntity favoriteBusinessEntity = favoriteRegistry.getFavoriteBusinessEntity( primitiveOwningBusinessEntity );
		  if (favoriteBusinessEntity != null)
		  {
			result = favoriteBusinessEntity.removeBusinessServiceData( primitiveBusinessServiceElement );
			if (result)
			  this.saveFavorites();
		  }
		}
		return result;
	}
	
	/**
	 * Starts with empty data, so adds and removes before loadFavorites act on that empty set until
	 * a load replaces it.
	 */
	public FavoritesElement(String name, Model model)
	{
		super(name,model);
		fFavoritesData = new FavoritesData();
	}
	
}
