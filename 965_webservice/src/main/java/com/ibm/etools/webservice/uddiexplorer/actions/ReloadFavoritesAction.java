/*
 * Reloads the favorites element of the data model on request. No input is read: both
 * populatePropertyTable overloads return true without touching their argument, run clears and
 * refills the favorites element, and getHtmlForm returns a form telling the user that no inputs
 * are needed.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.FavoritesElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReloadFavoritesAction extends HtmlImageAction
{
    private final static HtmlImage htmlImage = 
        HtmlImageAction.createHtmlImage("IMAGE_PATH_RELOAD_FAVORITES_ENABLED",
                                        "IMAGE_PATH_RELOAD_FAVORITES_FOCUSED",
                                        "ALT_RELOAD_FAVORITES");
    protected FavoritesElement fModelElement;

    public boolean populatePropertyTable(HttpServletRequest request)
    {
        return true;
    }

    public boolean populatePropertyTable(Hashtable propertyTable)
    {
        return true;
    }
    
    public boolean run()
    {
        // Every connection is dropped before loadFavorites runs, so the reload starts from an
        // element with no connections.
        fModelElement.disconnectAll();
        fModelElement.loadFavorites();
        return true;
    }

    public String getHtmlForm(int imageNum, HttpServletResponse response)
    {
        return HtmlForms.getNoInputsRequiredForm(response, htmlImage, fActionName, ViewModel.getMessage("MSG_INFO_NO_INPUTS_FOR_THIS_ACTION"));
    }

    public ReloadFavoritesAction(Element modelElement)
    {
        super(htmlImage);

        this.fActionName = ActionNames.RELOAD_FAVORITES;
        // no inputs are required for this action
        this.fInputsRequired = 1;

        // A model element that is not a FavoritesElement throws ClassCastException here.
        fModelElement = (FavoritesElement) modelElement;

    }

}
