package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.uddiexplorer.datamodel.FavoriteReturnObject;
import com.ibm.etools.webservice.uddiexplorer.datamodel.FavoritesElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * This class is the base class for all adds to the favorites panel. Most of these
 * implementations can simply override the run() method.
 * Every image generated for an Add To Favorites action is the same, which is why this image
 * is shared in the base class here, with a generic "Add to favorites" alt tag.
 * The subclass constructor then sets the action name.
 */
public abstract class AddToFavoritesAction extends HtmlImageAction
{

/**
 * This is static, so every add-to-favorites action shares one image instance, and its alt text is
 * the generic favorites message.
 */
private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage("IMAGE_PATH_ADD_TO_FAVORITES_ENABLED",
																		  "IMAGE_PATH_ADD_TO_FAVORITES_FOCUSED",
																		  "ALT_ADD_TO_FAVORITES");

protected FavoritesElement fFavoritesElement;

private String fFavoriteName;

/**
 * Nothing is read from the request, because adding a favorite needs no user input.
 */
public boolean populatePropertyTable(HttpServletRequest req) {
	return true;
}
public boolean populatePropertyTable(Hashtable hash) {
	return true;
}

/**
 * Return codes are 2 for an exception, whose Throwable is in getObject, and 1 for a duplicate
 * favorite; any other code is treated as success. Only that last case returns true.
 */
protected boolean processResult(FavoriteReturnObject fro){

	boolean success = false;
	if (fro.getReturnCode() == 2){	// exception while adding
		// This assumes that a return code of 2 always carries a Throwable; any other object here
		// throws ClassCastException.
		Throwable theException = (Throwable)(fro.getObject());
		MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_ADD_TO_FAVORITES_EXCEPTION"));
		MessageQueue.getInstance().addMessage(theException.getMessage());	
	}else if (fro.getReturnCode() == 1){	// favorite already exists
		String name = fFavoriteName;
		MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FAVORITE_ALREADY_EXISTS",name));	
	}else{
		String name = fFavoriteName;
		MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_INFO_ADDED_TO_FAVORITES",name));
		success = true;
	}	
	return success;
}

public String getHtmlForm(int height, HttpServletResponse resp){
	return HtmlForms.getNoInputsRequiredForm(resp, htmlImage, getActionName(), ViewModel.getMessage("MSG_INFO_NO_INPUTS_FOR_THIS_ACTION"));
}

public AddToFavoritesAction(FavoritesElement favoritesElement, String label){
	super(htmlImage);

	// Here 1 means no inputs are required, as the form built by getHtmlForm also shows.
	fInputsRequired = 1;	// no inputs required
	fFavoritesElement = favoritesElement;
	// The label is kept only for the messages in processResult; subclasses pass the element's
	// name.
	fFavoriteName = label;
}

}
