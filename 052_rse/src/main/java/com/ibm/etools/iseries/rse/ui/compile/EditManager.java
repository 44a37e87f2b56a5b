package com.ibm.etools.iseries.rse.ui.compile;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * 
 * Manager that collects the compile edit manager factories contributed through the
 * com.ibm.etools.iseries.rse.ui.compileEditManagerContributor extension point.
 *  
 */
public class EditManager
{
	public final static String
	  Copyright =  "(C) Copyright IBM Corp. 2008  All Rights Reserved.";

  private static final String SOURCE_EXTENSION_POINT = "com.ibm.etools.iseries.rse.ui.compileEditManagerContributor"; //$NON-NLS-1$

  private static EditManager _instance;
  private static ICompileEditManagerFactory[] _availableCompileEditManagerFactories;
  
  /**
   * Private Constructor.
   *
   */
  private EditManager()
  {
	  
  }
  
  /**
   * Obtain the singleton instance for the EditManager.
   * @return The EditManager instance.
   */
  public static EditManager getInstance()
  {
	  if(_instance == null)
	  {
		  _instance = new EditManager();
		  // initializePrompterFactory fills the static factory array here.
		  // getCompileEditManagerFactory reads only that array, so it returns null until
		  // getInstance has run at least once.
		  initializePrompterFactory();
	  }
	  return _instance;
  }

  /**
   *  Find extensions and instantiate the contributed compile edit manager factories
   */
  public synchronized static ICompileEditManagerFactory[] initializePrompterFactory() {
	  IExtensionRegistry extReg = Platform.getExtensionRegistry();
	  IExtensionPoint extPoint = extReg.getExtensionPoint(SOURCE_EXTENSION_POINT);
	  IExtension[] extensions = extPoint.getExtensions();
	  int _numExtension = extensions.length;
	  List<ICompileEditManagerFactory> list = new ArrayList<ICompileEditManagerFactory>();
	  // The registry is scanned only on the first call. Later calls return the cached array, and
	  // an empty result is cached too, because an empty array is not null.
	  if (_availableCompileEditManagerFactories == null) {
		  for (int i = 0; i < _numExtension; i++) {
			  IConfigurationElement[] elements = extensions[i].getConfigurationElements();
			  for (int j = 0; (elements != null) && (j < elements.length); j++) {
				  if("compileEditManagerExtender".equals(elements[j].getName()) && elements[j].getAttribute("class") != null) //$NON-NLS-1$ //$NON-NLS-2$
			      {
					  try{
						  // A contribution whose class cannot be created is left out. The array
						  // therefore holds only the factories that loaded.
						  list.add((ICompileEditManagerFactory)elements[j].createExecutableExtension("class"));  //$NON-NLS-1$
					  }
					  catch(CoreException e){
						  e.printStackTrace();
					  }
			      }
				  
			  }
			  if(list.size() == 0){
				  System.out.println("No collectors defined...");
			  }
		  }
		  _availableCompileEditManagerFactories = list.toArray(new ICompileEditManagerFactory[list.size()]);
	  }
	  return _availableCompileEditManagerFactories;
  }
	
  /**
	 * Obtain the first contributed compile edit manager factory.
	 * @return The first ICompileEditManagerFactory, or null if none is available.
	 */
  public synchronized ICompileEditManagerFactory getCompileEditManagerFactory()
  {
	  if (_availableCompileEditManagerFactories != null && _availableCompileEditManagerFactories.length > 0) {
		  // When several factories are contributed, only the first one, in the order the registry
		  // returned them, is used.
		  return _availableCompileEditManagerFactories[0];
	  }
	  return null;
  }

}
