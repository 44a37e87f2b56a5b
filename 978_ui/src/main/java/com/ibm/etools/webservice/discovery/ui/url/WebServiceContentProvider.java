package com.ibm.etools.webservice.discovery.ui.url;

import com.ibm.etools.webservice.discovery.core.datamodel.WebServiceResource;
import com.ibm.etools.webservice.discovery.ui.util.WWWAuthenticationExceptionHandler;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.ws.internal.parser.wsil.WWWAuthenticationException;

public class WebServiceContentProvider implements IStructuredContentProvider
{

  /**
   * Disposes of this content provider.  This is called by the viewer when it is disposed.
   */
  public void dispose() 
  {
  }

  /**
   * Returns the elements to display in the viewer 
   * when its input is set to the given element.
   * These elements can be presented as rows in a table, items in a list, etc.
   *
   * @param inputElement the input element
   * @return the array of elements to display in the viewer
   */
  public Object[] getElements(Object inputElement) 
  {
    final WebServiceResource resource = (WebServiceResource)inputElement;
    // At most two attempts: the first authentication failure prompts for credentials and retries,
    // the second gives up and returns null.
    for (int i=0;i<2;i++)
    {
      try
      {
        return resource.getLinkedResources();
      }
      catch (WWWAuthenticationException exc)
      {
        if (i == 0)
        {
          // The handler stores whatever credentials it obtains on the resource, so the retry is
          // made with them.
          WWWAuthenticationExceptionHandler authenticationHandler = new WWWAuthenticationExceptionHandler()
                                                                      {
                                                                        protected final void provideCredentials(String userId,String password)
                                                                        {
                                                                          resource.setUserId(userId);
                                                                          resource.setPassword(password);
                                                                        }

                                                                      };
          authenticationHandler.handleException(exc);
        }
      }
      catch (Exception exc)
      {
    		exc.printStackTrace();  
        // Any other failure ends the loop right away, without a retry, and null is returned.
        break;
      }
    }
    return null;
  }

  /**
   * Notifies this content provider that the given viewer's input has been switched to a different element.
   * <p>
   * A typical use for this method is registering the content provider as a listener to changes on the new input
   * (using model-specific means), and deregistering the viewer from the old input. In response to these change notifications,
   * the content provider propagates the changes to the viewer.
   * </p>
   *
   * @param viewer the viewer
   * @param oldInput the old input element, or <code>null</code> if the viewer did not previously have an input
   * @param newInput the new input element, or <code>null</code> if the viewer does not have an input
   */
  public void inputChanged(
    Viewer v, 
    Object oldInput, 
    Object newInput)
  {
  }

}
