/*
 * Adds one business entity to the favorites tree and returns whether processResult counted the add
 * as a success.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.FavoritesElement;

/*
 * Represents the action to add a business entity to the favorites tree
 *
 */
public class AddBusToFavoritesAction extends AddToFavoritesAction {

protected BusinessEntityElement fModelElement;

public boolean run(){

	return processResult(fFavoritesElement.addBusinessEntity(fModelElement));
}

public AddBusToFavoritesAction(FavoritesElement favoritesElement, Element element){

	super(favoritesElement, element.getName());
	fActionName = ActionNames.ADD_BUSINESS_TO_FAVORITES;
	// This cast throws ClassCastException unless element is a BusinessEntityElement;
	// element.getName() above supplies the label used in messages.
	fModelElement = (BusinessEntityElement)element;
}


}
