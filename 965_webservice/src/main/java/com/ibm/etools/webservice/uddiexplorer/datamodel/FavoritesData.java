package com.ibm.etools.webservice.uddiexplorer.datamodel;

import java.io.Serializable;
import java.util.Vector;

/**
 * FavoritesData The class for the favorite data.<br>
 * (DO NOT MODIFY THE CLASS VARIABLES! IT WILL CAUSE CURRENT FAVORITE DATA FILES
 * TO BECOME UNREADABLE.)
 */
public class FavoritesData implements Serializable {
	/** The set of favorite registries. */
	private Vector fFavoriteRegistries;
	/**
	 * Adds the Registry data to the vector of favorite registries and returns the
	 * FavoriteRegistry that was added.
	 * @return [FavoriteRegistry]
	 */
	public final FavoriteRegistry addRegistryData(RegistryElement registryEle) {
		// No duplicate check is made; registries are matched by name elsewhere, so a repeated name
		// hides the later entry from lookups.
		FavoriteRegistry favoriteRegistry = new FavoriteRegistry(registryEle);
		fFavoriteRegistries.addElement(favoriteRegistry);
		return favoriteRegistry;
	}
	/**
	 * Removes the registry data from the vector of favorite registries.
	 * @return [boolean] true: Entry removed false:  failed to remove (not found)
	 */
	public final boolean removeRegistryData(RegistryElement registryEle) {
		FavoriteRegistry favoriteRegistry;
		// scan, find and remove.
		for (int i = 0; i < fFavoriteRegistries.size(); i++) {
			favoriteRegistry = (FavoriteRegistry) fFavoriteRegistries.elementAt(i);
			// registry found (registry name is the key!)
			if (registryEle.getName().equals(favoriteRegistry.getName())) {
				fFavoriteRegistries.removeElementAt(i);
				return true;
			}
		}
		// Failed to find it.
		return false;
	}
	/**
	 * Returns the favorite registry data as a Vector object.
	 */
	public final Vector getAllFavoriteRegistries() {
		// The live vector is returned; changes by the caller alter the stored favorites.
		return fFavoriteRegistries;
	}
	/**
	 * Returns the target favorite Registry data from the vector of the favorite registries
	 * or returns null if the Registry is not found.
	 */
	public FavoriteRegistry getFavoriteRegistry(RegistryElement selectedRegistryEle) {
		FavoriteRegistry favoriteRegistry;
		for (int i = 0; i < fFavoriteRegistries.size(); i++) {
			favoriteRegistry = (FavoriteRegistry) fFavoriteRegistries.elementAt(i);
			String favoriteRegistryName = favoriteRegistry.getName();
			// Reference (registry name is the key!)
			if (favoriteRegistryName.equals(selectedRegistryEle.getName())) {
				return favoriteRegistry;
			}
		}
		return null;
	}
	/**
	 * Clears the registry information.
	 */
	public final void clear() {
		fFavoriteRegistries.removeAllElements();
	}

	public FavoritesData() {
		super();
		fFavoriteRegistries = new Vector();

	}
}
