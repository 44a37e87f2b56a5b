/*
 * Adds one registry to the favorites tree, using the ADD_TO_FAVORITE_REGISTRIES name, and returns
 * processResult's verdict on the add.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.FavoritesElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;

/*
 * Represents the action to add a registry to the favorites tree
 *
 */
public class AddRegToFavoritesAction extends AddToFavoritesAction {

protected RegistryElement fModelElement;


public boolean run(){

	return processResult(fFavoritesElement.addRegistry(fModelElement));
}

public AddRegToFavoritesAction(FavoritesElement favoritesElement, Element element){

	super(favoritesElement, element.getName());
	fActionName = ActionNames.ADD_TO_FAVORITE_REGISTRIES;
	// This cast throws ClassCastException unless element is a RegistryElement; the super call has
	// already read its name as the label.
	fModelElement = (RegistryElement)element;
}


}
