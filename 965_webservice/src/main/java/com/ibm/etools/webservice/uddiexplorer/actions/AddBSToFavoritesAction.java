/*
 * Adds one business service to the favorites tree and reports the outcome through processResult,
 * which AddToFavoritesAction shares with the other add actions.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.FavoritesElement;

/*
 * Represents the action to add a business service to the favorites tree
 *
 */
public class AddBSToFavoritesAction extends AddToFavoritesAction {

protected BusinessServiceElement fModelElement;

public boolean run(){
	return processResult(fFavoritesElement.addBusinessService(fModelElement));
}

public AddBSToFavoritesAction(FavoritesElement favoritesElement, Element element){

	super(favoritesElement, element.getName());
	fActionName = ActionNames.ADD_BS_TO_FAVORITES;
	// This cast throws ClassCastException unless element is a BusinessServiceElement; its name has
	// already been passed up as the favorite's label.
	fModelElement = (BusinessServiceElement)element;
}


}
