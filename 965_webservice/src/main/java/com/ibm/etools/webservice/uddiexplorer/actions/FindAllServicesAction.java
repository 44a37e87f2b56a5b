package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.viewmodel.HtmlImage;

/** The "find all services" query, with its own image; subclasses say where the services are looked for. */
public abstract class FindAllServicesAction extends FindAllAction {
  private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage(
      "IMAGE_PATH_FIND_ALL_SERVICES_ENABLED", "IMAGE_PATH_FIND_ALL_SERVICES_FOCUSED", "ALT_FIND_ALL_SERVICES");

  public FindAllServicesAction() {
    super(htmlImage);
  }
}
