package com.ibm.etools.webservice.consumption.beans.models;

import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MapElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MappingElement;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import java.util.Enumeration;

/**
 * The departure task of the SOAP binding page (WebServiceSOAPBindingFragment): the page keeps the
 * serializer and deserializer the user gave each type mapping as the map's custom values; this task
 * makes them the map's own serializer and deserializer, so the client proxy is generated with them
 * whatever the type's mapping kind.
 */
public class WebServiceSOAPBindingNextTask extends Task
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  private static final String LABEL = "%TASK_LABEL_SOAP_BINDING_NEXT";
  private static final String DESCRIPTION = "%TASK_DESC_SOAP_BINDING_NEXT";

  public WebServiceSOAPBindingNextTask()
  {
    super(WebServiceConsumptionUIPlugin.getMessage(LABEL), WebServiceConsumptionUIPlugin.getMessage(DESCRIPTION));
  }

  public void execute()
  {
    MappingElement mappingElement = MappingElement.getMappingElement(ISDElement.getISDElement(getModel()));
    for (Enumeration maps = mappingElement.getMaps(); maps.hasMoreElements();)
    {
      MapElement map = (MapElement) maps.nextElement();
      String serializer = map.getPropertyAsString(MapElement.CUSTOM + MapElement.SERIALIZER);
      if (serializer != null)
        map.setSerializer(serializer);
      String deserializer = map.getPropertyAsString(MapElement.CUSTOM + MapElement.DESERIALIZER);
      if (deserializer != null)
        map.setDeserializer(deserializer);
    }
  }
}
