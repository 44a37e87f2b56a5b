package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.MessageFlowProxy;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAAssignableElement;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.util.MbdaDateUtil;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class wraps a Config Manager proxy message flow object.
 *
 */

public class MessageFlowAdapter extends AdministeredObjectAdapter implements DeployedObjectAdapter {

  /** This class' copyright statement */
  static public final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public CMPArtifactObjectType getArtifactObjectType() { return CMPArtifactObjectType.messageflow; }
  
  protected MessageFlowProxy getAdaptedMessageFlow() {
    MessageFlowProxy messageflow = null;
    try {
      messageflow = (MessageFlowProxy) getArtifact();
    } catch (ClassCastException e) {}

    return messageflow;
  }
  
  public boolean isRunning() throws CMPAPIPropertyNotInitializedException {
    boolean isRunning = false;
    try {
      MessageFlowProxy messageflow = getAdaptedMessageFlow();
      if (messageflow != null) {
        isRunning = messageflow.isRunning();
      }
    } catch(ConfigManagerProxyPropertyNotInitializedException e) {
      throw new CMPAPIPropertyNotInitializedException(e);
    }
    return isRunning;
  }

  /**
   * Start the adapted message flow
   */
  public void start() throws CMPAPIProxyLoggedException {
    try {
      MessageFlowProxy messageflow = getAdaptedMessageFlow();
      if (messageflow != null) {
        messageflow.start();
      }
    } catch(ConfigManagerProxyLoggedMQException e) {
      throw new CMPAPIProxyLoggedMQException(e);
    } catch(ConfigManagerProxyLoggedException e) {
      throw new CMPAPIProxyLoggedException(e);
    }
  }

  /**
   * Stop the adapted message flow
   * @param wait  true for an immediate stop
   */
  public void stop(boolean wait) throws CMPAPIProxyLoggedException {
    try {
      MessageFlowProxy messageflow = getAdaptedMessageFlow();
      if (messageflow != null) {
        messageflow.stop(wait);
      }
    } catch(ConfigManagerProxyLoggedMQException e) {
      throw new CMPAPIProxyLoggedMQException(e);
    } catch(ConfigManagerProxyLoggedException e) {
      throw new CMPAPIProxyLoggedException(e);
    }
  }
  
  /**
   * Starts debug user trace
   */
  public void startDebugUserTrace() throws CMPAPIException {
    setUserTrace("debug");
  }

  /**
   * Starts normal user trace
   */
  public void startUserTrace() throws CMPAPIException {
    setUserTrace("normal");
  }

  /**
   * Stops the user trace
   */
  public void stopUserTrace(boolean wait) throws CMPAPIException {
    setUserTrace("none");
  }
  
	/**
	 * Gets the requested property of the adapted artifact.
	 * @param key is a String that identifies the property to
	 *  be returned.
	 * @return the property value; keys not handled here or by the
	 *   super implementation are looked up as keywords.
	 */
	public String getProperty(String key) throws CMPAPIPropertyNotInitializedException {
		String property = null;
    
		if ("object.runstate".equals(key)) {
      property = getRunningState();
      return property;
    } 
    
    if ("messageflow.usertrace".equals(key)) {
      try {
        property = getUserTrace();
      } catch (CMPAPIException e) {
        // A trace read failure is reported to the user and shown as blank, not thrown.
        property = "";
        CMPMessageReporter.getInstance().displayError(e, controler);
      }
      return property;
    }

    if ("messageflow.deploytime".equals(key)) {
      property = getDeployTime();
      return property;
    }

    if ("messageflow.modifytime".equals(key)) {
      property = getModifyTime();
      return property;
    }

		property = super.getProperty(key);
    if (property == null) {
      // Any key unknown to the super implementation is treated as a keyword name.
      property = getKeywordValue(key);
    }
		return property;
	}

	/**
	 * Sets the adapted artifact's properties, including its keywords,
	 *  on the given element.
	 * 
	 * @param object the element whose properties are to be set. */
	protected void setEditedProperties(IMBDAElement object) throws CMPAPIPropertyNotInitializedException {
		super.setEditedProperties(object);
    
		if (object != null) {
			// Numeric and boolean values are stored as text via String.valueOf.
			object.setEditedProperty("messageflow.additionalinstances", getAdditionalInstances());
			object.setEditedProperty("messageflow.commitcount", getCommitCount());
			object.setEditedProperty("messageflow.commitinterval", getCommitInterval());
			object.setEditedProperty("messageflow.coordinatedtransaction", getCoordinatedTransaction());
			object.setEditedProperty("messageflow.usertrace", getUserTrace());
			object.setEditedProperty("object.runstate", getRunningState());
			object.setEditedProperty("messageflow.deploytime", getDeployTime());
			object.setEditedProperty("deployedobject.fileextension", getFileExtension());
			object.setEditedProperty("deployedobject.fullname", getFullName());
			object.setEditedProperty("Version", getVersion());
			object.setEditedProperty("messageflow.modifytime", getModifyTime());
			
      // first clear keywords, then add the keywords to the Properties table
      if (object instanceof MBDAAssignableElement) {
        ((MBDAAssignableElement)object).clearKeywords();
      }
      Hashtable keywords = getKeywords();
      if (keywords != null && !keywords.isEmpty()) {
        for (Enumeration e = keywords.keys(); e.hasMoreElements();) {
          String keyword = (String) e.nextElement();
          // When the flow has no keywords, this writes the placeholder label under the empty key
          // from getKeywords.
          object.setEditedProperty(keyword, (String)keywords.get(keyword));
        }
      }
		}
	}
  
	public String getAdditionalInstances() throws CMPAPIPropertyNotInitializedException {
		// Stays empty when no message flow is adapted, unlike a real value such as "0".
		String result = "";
    
		try {
      MessageFlowProxy messageflow = getAdaptedMessageFlow();
      if (messageflow != null) {
        result = String.valueOf(messageflow.getAdditionalInstances());
      }
		} catch(ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
    
		return result;
	}

	public String getCommitCount() throws CMPAPIPropertyNotInitializedException {
		String result = "";
    
		try {
			MessageFlowProxy messageflow = getAdaptedMessageFlow();
			if (messageflow != null) {
        result = String.valueOf(messageflow.getCommitCount());
			}
		} catch(ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
    
		return result;
	}

	public String getCommitInterval() throws CMPAPIPropertyNotInitializedException {
		String result = "";
    
		try {
			MessageFlowProxy messageflow = getAdaptedMessageFlow();
			if (messageflow != null) {
        result = String.valueOf(messageflow.getCommitInterval());
			}
		} catch(ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
    
		return result;
	}

	public String getCoordinatedTransaction() throws CMPAPIPropertyNotInitializedException {
		String result = "";
    
		try {
			MessageFlowProxy messageflow = getAdaptedMessageFlow();
			if (messageflow != null) {
        result = String.valueOf(messageflow.getCoordinatedTransaction());
			}
		} catch(ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
    
		return result;
	}

  /**
   * Gets the runstate of the adapted message flow
   * @return whether the adapted message flow is running
   */
	public String getRunningState() throws CMPAPIPropertyNotInitializedException {
    try {
      MessageFlowProxy messageflow = getAdaptedMessageFlow();
      // Unlike the other getters there is no null check, so an artifact that is not a message flow
      // throws here.
      if (messageflow.isRunning()) {
        return "running";
      } else {
        return "stopped";
      }
    } catch (ConfigManagerProxyPropertyNotInitializedException e) {
      throw new CMPAPIPropertyNotInitializedException(e);
    }
	}

	/**
	 * Executes an ArtifactUpdatePropertiesCommand that was targetted
	 *  at the adapted object, handling the run state and user trace
	 *  properties. */
  protected void executeUpdateCommand(ArtifactUpdatePropertiesCommand command) throws CMPAPIException {
    // First, check to see if it's time to stop or start the
    //  message flow.
    // The runstate is removed from the command, rather than
    //  simply read, since it is handled here as a "special" property
    String runningStateStr = 
      (String) command.remove("object.runstate");
    if (runningStateStr != null) {
      if ("start".equals(runningStateStr)) {
        start();
      } else if ("stop".equals(runningStateStr)) {
          // stop(false) is the normal stop, "stop.immediate" passes true; any other runstate value
          // is ignored.
          stop(false);
      } else if ("stop.immediate".equals(runningStateStr)) {
        stop(true);
      }
    }
  
    // Now do same special handling of user trace
    String usertraceStr = 
      (String) command.remove("messageflow.usertrace");
    if (usertraceStr != null) {
      setUserTrace(usertraceStr);
    }
  }  
  
  /**
   * Gets the user trace level of the adapted message flow.
   */
	public String getUserTrace() throws CMPAPIPropertyNotInitializedException {
		try {
			MessageFlowProxy messageflow = getAdaptedMessageFlow();

      // Known levels map to "normal", "debug" or "none"; no flow or an unknown level gives "".
      MessageFlowProxy.UserTrace usertrace = messageflow != null ? messageflow.getUserTrace() : null;
      if (messageflow != null && usertrace != null) {
        if (MessageFlowProxy.UserTrace.normal == usertrace) {
          return "normal";  //$NON-NLS-1$
        } else if (MessageFlowProxy.UserTrace.debug == usertrace) {
          return "debug"; //$NON-NLS-1$
        } else if (MessageFlowProxy.UserTrace.none == usertrace) {
          return "none";  //$NON-NLS-1$
        }
      }
		} catch(ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}

    return "";
	}

  /**
   * Sets the user trace level of the adapted message flow.
   * @param usertrace example is "none". 
   */
	public void setUserTrace(String usertrace) throws CMPAPIProxyLoggedException {
		try {
			MessageFlowProxy messageflow = getAdaptedMessageFlow();
			if (messageflow != null) {
				// Unrecognised level names are ignored, leaving the trace unchanged.
				if ("normal".equals(usertrace)) { //$NON-NLS-1$
					messageflow.setUserTrace(MessageFlowProxy.UserTrace.normal);
				} else if ("debug".equals(usertrace)) { //$NON-NLS-1$
					messageflow.setUserTrace(MessageFlowProxy.UserTrace.debug);
				} else if ("none".equals(usertrace)) { //$NON-NLS-1$
					messageflow.setUserTrace(MessageFlowProxy.UserTrace.none);
				}
			}
		} catch(ConfigManagerProxyLoggedMQException e) {
			throw new CMPAPIProxyLoggedMQException(e);
		} catch(ConfigManagerProxyLoggedException e) {
			throw new CMPAPIProxyLoggedException(e);
		}
	}
  
  /**
   * Returns the deploy time of the message flow
   */
	public String getDeployTime() {
		String result = "";
    
		MessageFlowProxy messageflow = getAdaptedMessageFlow();
		if (messageflow != null) {
			Date deployTime = messageflow.getDeployTime();
			if (deployTime != null) {
				result = MbdaDateUtil.getLongDateTimeFormatter().format(deployTime);
			}
		}
    
		return result;
	}

  /**
   * Returns the file extension of the message flow
   */
	public String getFileExtension() {
		String result = "";
    
		MessageFlowProxy messageflow = getAdaptedMessageFlow();
		if (messageflow != null) {
			result = messageflow.getFileExtension();
		}
    
		return result;
	}

  /**
   * Returns the full name of the message flow
   */
	public String getFullName() throws CMPAPIPropertyNotInitializedException {
		String result = "";
    
		try {
			MessageFlowProxy messageflow = getAdaptedMessageFlow();
			if (messageflow != null) {
				result = messageflow.getFullName();
			}
		} catch(ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
    
		return result;
	}

  
  /**
   * Returns the version of the message flow
   */
	public String getVersion() throws CMPAPIPropertyNotInitializedException {
		String result = "";
    
		try {
			MessageFlowProxy messageflow = getAdaptedMessageFlow();
			if (messageflow != null) {
				result = messageflow.getVersion();
			}
		} catch(ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
    
		return result;
	}

  /**
   * Overrides AdministeredObjectAdapter.getCorrelationId().
   * 
   * @return the topology of this message flow adapter's configuration
   *  manager, or the configuration manager itself if the topology
   *  is not yet initialized
   */
  protected AdministeredObjectAdapter getCorrelationId() {
    AdministeredObjectAdapter topology =  controler.getConfigManager();
    try {
      // If the topology is not initialized the config manager itself is kept as the correlation
      // id.
      topology = ((ConfigManagerAdapter)topology).getTopology();
    } catch(CMPAPIPropertyNotInitializedException e) {}
    return topology;
  }
  
  /**
   * Returns the modify time of the message flow
   */
	public String getModifyTime() {
		String result = "";
    
		MessageFlowProxy messageflow = getAdaptedMessageFlow();
		if (messageflow != null) {
			Date modifyTime = messageflow.getModifyTime();
			if (modifyTime != null) {
				result = MbdaDateUtil.getLongDateTimeFormatter().format(modifyTime);
			}
		}
    
		return result;
	}
  
  /**
   * Returns a hashtable containing the key-value pairs
   *  of all the keywords on the adapted artifact
   */
  public Hashtable getKeywords() throws CMPAPIPropertyNotInitializedException {
    Hashtable result = new Hashtable();
    try {
      MessageFlowProxy mfProxy = getAdaptedMessageFlow();
      if (mfProxy != null) {
        String[] keywords = mfProxy.getKeywords();
        if (keywords != null) {
          for (int i=0; i < keywords.length; i++) {
            // Keep the Version pseudo-property from
            //  showing up in the Keywords view, so skip it.
            if (!keywords[i].toLowerCase().equals("Version".toLowerCase())) {
              String key = keywords[i];
              result.put(key, mfProxy.getKeywordValue(key));
            }
          }
        }
        else {  
          // No keywords: show a placeholder label depending on the runtime version
          if (getConfigManager().isBeforeV6()) {
            result.put("", IPropertiesConstants.KEYWORDS_CATEGORY_VERSION5_LABEL);
          } else {
            result.put("", IPropertiesConstants.KEYWORDS_CATEGORY_DISABLED_LABEL);
          }
        }
      }
    } catch(ConfigManagerProxyPropertyNotInitializedException e) {
      throw new CMPAPIPropertyNotInitializedException(e);
    }
    
    return result;
  }
  
  /**
   * Adds this changed object's changed properties to the given command.
   * The keywords and the Version pseudo-property are handled here;
   *  all other keys are passed to the super implementation.
   * 
   * @param command the update properties command for this MessageFlowAdapter
   * @param key the properties key
   */
  protected void addPropertiesUpdateForKey(ArtifactUpdatePropertiesCommand command, String key) throws CMPAPIPropertyNotInitializedException {
    if ("messageflow.keywords".equals(key)) {
      // Can't use Command's setProperties since we also need to add the Version
      Hashtable keywordsAndValues = getKeywords();
      if (keywordsAndValues != null && !keywordsAndValues.isEmpty()) {
        for (Enumeration e = keywordsAndValues.keys(); e.hasMoreElements();) {
          String keyword = (String)e.nextElement();
          command.addProperty(keyword, (String)keywordsAndValues.get(keyword));
        }
      }
      // Also add the Version pseudo-property
      command.addProperty("Version", getVersion());
    } 
    else {
      super.addPropertiesUpdateForKey(command, key);
    }
  }

  /**
   * Returns the value for the given keyword key on the adapted artifact.
   */
  public String getKeywordValue(String keyword) throws CMPAPIPropertyNotInitializedException {
    String result = "";
    try {
      MessageFlowProxy mfProxy = getAdaptedMessageFlow();
      if (mfProxy != null) {
        result = mfProxy.getKeywordValue(keyword);
      }
    } catch(ConfigManagerProxyPropertyNotInitializedException e) {
      throw new CMPAPIPropertyNotInitializedException(e);
    }
    
    return result;
  }
}
