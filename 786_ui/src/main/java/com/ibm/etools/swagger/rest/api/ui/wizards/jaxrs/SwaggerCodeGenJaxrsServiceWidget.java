package com.ibm.etools.swagger.rest.api.ui.wizards.jaxrs;

import com.ibm.etools.swagger.rest.api.ui.SwaggerUIMessages;

/**
 * The task of this class is to extend the code generation widget from the client wizard to allow for the
 * service-related text to be used.  The differences are seen in the tooltips and the message when there
 * are no available projects.
 */
public class SwaggerCodeGenJaxrsServiceWidget extends SwaggerCodeGenJaxrsClientWidget {
  
  /**
   * Only the text differs from the client widget; layout and behaviour are inherited unchanged.
   */
  @Override
  protected String getTooltipSwaggerFile(){
    return SwaggerUIMessages.SWAGGER_WIDGET_JSON_FILE_TOOLTIP_SERVICE;  
  }
  
  @Override
  protected String getTooltipSourceFolder(){
    return SwaggerUIMessages.SWAGGER_WIDGET_SOURCE_FOLDER_TOOLTIP_SERVICE;
  }
  
  @Override
  protected String getTooltipPackage(){
    return SwaggerUIMessages.SWAGGER_WIDGET_TARGET_PACKAGE_TOOLTIP_SERVICE;
  }
  
  /**
   * Shown when no projects are available to host the generated service.
   */
  @Override
  protected String getNoWebProjectsError(){
    return SwaggerUIMessages.SWAGGER_WIDGET_NO_AVAILABLE_PROJECTS_SERVICE;
  }
  
}
