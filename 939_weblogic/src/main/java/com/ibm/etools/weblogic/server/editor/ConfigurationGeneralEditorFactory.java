/*
 * Tells the server editor to add the general configuration page only when the edited configuration
 * is a WeblogicConfiguration, and builds a new page for each request.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;

import org.eclipse.ui.IEditorPart;

public class ConfigurationGeneralEditorFactory implements IServerEditorPartFactoryDelegate{ 

   /**
    * Returns false for any other configuration type and for null, since instanceof is false for
    * null.
    */
   public boolean shouldDisplay(IServer server, IServerConfiguration configuration) {
      if(configuration instanceof WeblogicConfiguration){
         return true;
      }
      return false;
   }

   public IEditorPart createPage() {
      return new ConfigurationGeneralEditorPage();
   }
}
