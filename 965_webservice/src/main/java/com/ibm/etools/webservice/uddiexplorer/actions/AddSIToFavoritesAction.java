/*
 * Adds one service interface to the favorites tree and returns whether processResult judged the
 * add a success.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.FavoritesElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.ServiceInterfaceElement;

/*
 * Represents the action to add a service interface to the favorites tree
 *
 */
public class AddSIToFavoritesAction extends AddToFavoritesAction {

protected ServiceInterfaceElement fModelElement;

public boolean run(){

	return processResult(fFavoritesElement.addServiceInterface(fModelElement));	
}

public AddSIToFavoritesAction(FavoritesElement favoritesElement, Element element){

	super(favoritesElement, element.getName());
	fActionName = ActionNames.ADD_SI_TO_FAVORITES;
	// This cast throws ClassCastException unless element is a ServiceInterfaceElement; its name
	// was already passed up as the favorite's label.
	fModelElement = (ServiceInterfaceElement)element;
}


}
