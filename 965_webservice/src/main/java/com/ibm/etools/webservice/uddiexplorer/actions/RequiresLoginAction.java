/*
 * Base for actions that need a registry login, handing form parsing, execution and HTML form
 * generation to the supplied login action. Each public method calls a protected helper that
 * forwards to the login action, so subclasses can override the helpers while callers keep using
 * the public methods; login state is read from the registry element.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RequiresLoginAction extends HtmlImageAction
{
    protected RegistryElement fRegElement;
    /**
     * Receives every delegated call; if it was given as null, each populate, run or form call
     * throws NullPointerException.
     */
    private LoginAction       fLoginAction;

    public boolean isLoggedIn()
    {
        return fRegElement.isLoggedIn();
    }

    public RegistryElement getRegistryElement()
    { 
    	return fRegElement;
    }
    
    protected boolean populateLoginActionPropertyTable(HttpServletRequest request)
    {
        return fLoginAction.populatePropertyTable(request);
    }

    public boolean populatePropertyTable(HttpServletRequest request)
    {
        // the login action extracts the properties from the http request.
        return populateLoginActionPropertyTable(request);
    }

    protected boolean populateLoginActionPropertyTable(Hashtable table)
    {
        return fLoginAction.populatePropertyTable(table);
    }

    public boolean populatePropertyTable(Hashtable propertyTable)
    {
        return populateLoginActionPropertyTable(propertyTable);
    }

    protected boolean runLoginAction()
    {
        return fLoginAction.run();

    }

    /**
     * Returns whatever the login action's run returns; nothing else is done here.
     */
    public boolean run()
    {
        // the login action does the work.
        return runLoginAction();
    }

    public String getLoginHtmlForm(int imageNum, HttpServletResponse response)
    {
        return fLoginAction.getHtmlForm(imageNum, response);
    }

    public String getHtmlForm(int imageNum, HttpServletResponse response)
    {
        return getLoginHtmlForm(imageNum, response);
    }

    public RequiresLoginAction(
        HtmlImage htmlImage,
        RegistryElement element,
        LoginAction loginAction)
    {
        super(htmlImage);

        // login is required for this action
        this.fInputsRequired = 3;

        this.fRegElement = element;
        this.fLoginAction = loginAction;

    }

}
