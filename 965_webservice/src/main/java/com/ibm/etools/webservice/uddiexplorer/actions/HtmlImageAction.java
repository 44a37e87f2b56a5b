package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletResponse;

/**
 * This is the abstract base class for actions whose action label is
 * represented by an image.
 */
public abstract class HtmlImageAction extends Action {
  
  /**
   * Shared by all subclasses; createHtmlImage is called from static initializers, so this bundle
   * must be loaded first.
   */
  private static ResourceBundle fResourceBundle = ViewModel.getResourceBundle();
  protected HtmlImage fHtmlImage = null;
  
  /**
   * Constructs an action.
   */
  public HtmlImageAction(HtmlImage htmlImage) {
    super();
    
    fHtmlImage = htmlImage;
  } // HtmlImageAction
  
  /**
   * Initializes the action label HTML image.
   */
  public static final HtmlImage createHtmlImage(String enabledImageKey, 
      String focusedImageKey, 
      String altKey) {
    
    // A missing key makes getString throw, which would fail the calling subclass's static
    // initialization.
    return new HtmlImage(fResourceBundle.getString(enabledImageKey),
        		 fResourceBundle.getString(focusedImageKey),
        		 fResourceBundle.getString(altKey));
  } // createHtmlImage
  
  /**
   * Returns an string representing an HTML label for this action.
   */
  public String getHtmlLabel(int action_index, HttpServletResponse response) {
    String target = null;
    
    String form_jsp = null;
    // Actions needing one input reload the whole explorer; any other count opens the property
    // window in the actions frame.
    if (getInputsRequired() == 1) {
      form_jsp = "uddiexplorer";
      target = "_top";
    }
    else {
      form_jsp = "propwindow";
      target = "actions";
    }
    
    String selIndexKey = "selectedActionIdx";
    StringBuffer buf = new StringBuffer();
    StringBuffer url = new StringBuffer("../");
    url.append(form_jsp).append(".jsp?")
    .append(selIndexKey).append('=').append(action_index);
    
    buf.append("<a href=\"");
    // The URL is passed through encodeURL so the session survives when cookies are off.
    buf.append(response.encodeURL(url.toString()))
    .append("\" target=\"").append(target).append("\">");
    
    // Without an image the plain action name is used as the link text.
    if (fHtmlImage != null)
      buf.append(fHtmlImage.getHtmlTag(response));
    else
      buf.append(fActionName);
    
    buf.append("</a>");
    
    return buf.toString();
  } // getHtmlLabel
  
  /**
   * Returns an string representing an html form for this action.
   * Default behaviour - derived classes should override if they want
   * to generate a form.
   */
  public String getHtmlForm(int action_index) {
    return "";
  } // getHtmlForm
  
  /**
   * Returns an string representing an html form for this action.
   * Default behaviour - derived classes should override if they want
   * to generate a form.
   */
  public String getHtmlForm(int action_index, HttpServletResponse response) {
    return "";
  } // getHtmlForm
  
} // HtmlImageAction
