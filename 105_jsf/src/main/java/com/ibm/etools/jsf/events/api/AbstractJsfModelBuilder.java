package com.ibm.etools.jsf.events.api;

import com.ibm.etools.contentmodel.CMAttributeDeclaration;
import com.ibm.etools.events.ui.model.adapters.EventsNodeAdapter;
import com.ibm.etools.events.ui.model.adapters.EventsNodeAdapterFactory;
import com.ibm.etools.events.ui.model.impl.HtmlEventModelBuilder;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLElement;

/**
* class which can manage the model building of the proper ODC events for a
* particular element. 
*
* an Abstract class to that updates the model with ODC Events on proper
* nodes.
* 
*/


public abstract class AbstractJsfModelBuilder extends HtmlEventModelBuilder {

  /**
   * The domain this builder was last registered against; it stops registering twice for the same
   * domain.
   */
  protected HTMLEditDomain currentDomain;
  static Class eventsNodeAdapterClass;
  
 
  
  protected void lazyInit()
  {
  }
  public void initUpdater(HTMLEditDomain editDomain)
  {
    // Re-initialising with the same domain does nothing, so the builder mappings are added once
    // per domain.
    if(this.currentDomain != editDomain)
    {
      this.currentDomain = editDomain;
      //Register this builder with the eventsUpdater factory
      EventsNodeAdapterFactory factory =  (EventsNodeAdapterFactory)((StructuredModel)editDomain.getModel()).getFactoryRegistry().getFactoryFor(eventsNodeAdapterClass == null ? (eventsNodeAdapterClass = classForName("com.ibm.etools.events.ui.model.adapters.EventsNodeAdapter")) : eventsNodeAdapterClass);
      if(factory != null)
      {
        // Both the extended and the standard JSF HTML taglib namespaces route to this builder.
        // With no factory, the mappings are skipped but the superclass is still initialised.
        factory.addBuilderMapping("http://www.ibm.com/jsf/html_extended", this);
        factory.addBuilderMapping("http://java.sun.com/jsf/html", this);
        
      }
      
      super.initUpdater(this.currentDomain);
    }
  }

 /**
  * get the EventsAdapter and add events to the model via the adapter;

  *----TO BE EXTENDED\overridden --not a template method per se --
  * 
  */
  public void contributeEvents(EventsNodeAdapter eventsAdapter) {

    super.contributeEvents(eventsAdapter);
  }  
  
  /** standardized method to add a specific AbstractJsfEvent to the UI model during the
  * contributeEvents step of an HtmlEventModelBuilder.
  * pass in an instance of the Event to use as setup information for the particular UI event
  */
  protected void contributeJsfEvent(AbstractJsfEvent evtType, EventsNodeAdapter eventsAdapter, XMLElement element)
  {
    // check if component is of this superclass type.  
    if (JsfComponentUtil.checkComponentSuperclass(element,evtType.getJsfComponent())) {
      // Read-only elements get no event at all. setElement must run before the other steps, since
      // they depend on the node and the method name.
      if (element.isDataEditable()) {
        evtType.setElement(element);

        addLanguageAndUpdater(evtType);
        setScriptedStatus(evtType);
        addAdditionalEventInfo(evtType);
        // The event is added to the adapter only after language, scripted status and extra info
        // are set.
        eventsAdapter.addEvent(evtType);
      } 
    }
  }
  
  /**
  called in contributedJsfEvents to set if there is currently an event script present
  to actually write to.
  */
  protected abstract void setScriptedStatus(AbstractJsfEvent evtType); 

  /**
  * are we a valid node for the architectural event to be 
  * built against?  
  */
  protected boolean isNodeScriptable(CMAttributeDeclaration attDecl)
  {
    // A node is scriptable only if its attribute name is a key in getClientEventsMap().
    String attName =  attDecl.getNodeName();
    return getClientEventsMap().containsKey(attName);
  }
  
  /**
  * for the overriding class to add any additional information to the eventType
  * before the event is added to the model
  */
  protected void addAdditionalEventInfo(AbstractJsfEvent evtType)
  {
    return;
  }
  
    
  protected abstract void addLanguageAndUpdater(AbstractJsfEvent evtType);

  /**
   * Same lazy-lookup helper as in AbstractJsfEvent; a missing class becomes NoClassDefFoundError.
   */
  static Class classForName(String name) {
    try {
      return java.lang.Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
