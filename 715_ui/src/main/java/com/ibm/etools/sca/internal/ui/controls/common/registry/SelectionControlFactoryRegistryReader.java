/*
 * Reads every configuration element contributed to the selection-control extension point and turns
 * each one into a SelectionControlObject. Each object holds the element's instantiated factory,
 * its artifact type message and its sort value. The registry calls read once, from its
 * constructor, and keeps the returned list.
 */
package com.ibm.etools.sca.internal.ui.controls.common.registry;

import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControlFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class SelectionControlFactoryRegistryReader {

    /**
     * Extension point id; its elements carry the factoryClass, artifactTypeMessage and sortValue
     * attributes named below.
     */
    private static final String XP = "com.ibm.etools.sca.ui.selectionControl"; //$NON-NLS-1$

    private static final String FACTORY_CLASS_ATTR = "factoryClass"; //$NON-NLS-1$
    private static final String ARTIFACT_TYPE_MSG_ATTR = "artifactTypeMessage"; //$NON-NLS-1$
    private static final String SORT_VALUE_ATTR = "sortValue"; //$NON-NLS-1$

    protected SelectionControlFactoryRegistryReader(){
        super();
    }

    protected List<SelectionControlObject> read(){

        List<SelectionControlObject> controls = new ArrayList<SelectionControlObject>();

        IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
        IConfigurationElement[] elements = extensionRegistry.getConfigurationElementsFor(XP);
        try { // Create the objects.
              for (IConfigurationElement element : elements) {
                  Object executableExt = 
                    element.createExecutableExtension(FACTORY_CLASS_ATTR);
                  ISelectionControlFactory factory = (ISelectionControlFactory) executableExt; 
                  String typeMsg = element.getAttribute(ARTIFACT_TYPE_MSG_ATTR); 
                  String sorterValue = element.getAttribute(SORT_VALUE_ATTR); 
                  // Fallback when sortValue is absent or not a number. Integer.parseInt throws
                  // NumberFormatException for both null and text like "high", so such an entry
                  // sorts as 100.
                  int sorterValueNum = 100;

                  try {
                      sorterValueNum = Integer.parseInt(sorterValue); 
                  }catch (NumberFormatException e){
                      if (Trace.DEBUG) {
                          Activator.getTrace().trace(null, "NumberFormatException", e);         //$NON-NLS-1$
                      }
                  }

                  SelectionControlObject selectionControl = new SelectionControlObject(typeMsg, factory, sorterValueNum);
                  controls.add(selectionControl);
              }

          } catch (CoreException e) {
              if (Trace.EXPORT) {
                  Activator.getTrace().trace(null,
                                             "Can't retrieve selection controls", e);      //$NON-NLS-1$
              }
          }
          // Empty when no extensions are contributed.
          return controls;
    }

}
