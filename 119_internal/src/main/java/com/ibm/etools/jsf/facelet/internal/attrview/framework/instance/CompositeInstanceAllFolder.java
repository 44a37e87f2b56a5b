/*
 * Folder that creates its pages by loading the class named in each page descriptor, calling its
 * no-argument constructor, and giving the page the descriptor's name.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework.instance;

import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * Folder for the all attributes view
 */
public class CompositeInstanceAllFolder extends JsfFolder {

  // Instantiates the page class named by the descriptor reflectively
  protected HTMLPage createPage(HTMLPageDescriptor descriptor) {
    String className = descriptor.getClassName();    
    HTMLPage page;
    try {
      // Needs the named class to be loadable with a public no-argument constructor.
      Class pageClass = Class.forName(className);
      page = (HTMLPage) pageClass.newInstance();
      page.setName(descriptor.getName());
    }
    catch (ClassNotFoundException e) {
      // A class that is missing, cannot be instantiated or cannot be accessed yields a null page
      // instead of an exception.
      return null;
    }
    catch (InstantiationException e) {
      return null;
    }
    catch (IllegalAccessException e) {
      return null;
    }
    return page;
  }
}
