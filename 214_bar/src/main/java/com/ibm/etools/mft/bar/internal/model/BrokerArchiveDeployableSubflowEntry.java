/*
 * Turns a broker archive subflow entry's raw bytes into a MessageFlow and derives the subflow name
 * from the entry name. The constructor parses right away, so the getters usually return cached
 * values. syncFileContents writes the flow back into the bytes.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.broker.config.appdev.FlowRendererMSGFLOW;
import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;

import java.io.IOException;

import org.w3c.dom.Document;

public class BrokerArchiveDeployableSubflowEntry extends BrokerArchiveDeployableEntry {

  private boolean fLoaded = false;
  
  private MessageFlow fmsgFlow = null;
  
  private String fSubflowName = null;

  public BrokerArchiveDeployableSubflowEntry(String deployableName, byte[] fileContents, long lastModified,
      String deployableType, Document descriptorDoc, BrokerArchiveIOFile ioFile) {
    super(deployableName, fileContents, lastModified, deployableType, descriptorDoc, ioFile);
    load();
  }
  
  @Override
  public void syncFileContents() {
	  try {
		  fFileContents = FlowRendererMSGFLOW.toString(fmsgFlow).getBytes();
	  } catch (IOException e) {
		  // the existing file contents are kept if the flow cannot be rendered
	  }
  }
  
  public boolean isLoaded() {
    return fLoaded;
  }
  
  public MessageFlow getSubflow() {
    if (!isLoaded())
      load();
    return fmsgFlow;
  }
  
  public String getSubflowName() {
    if (!isLoaded())
      load();
    return fSubflowName;
  }

  private void load() {
	  String fFileAsString = new String(fFileContents);
	  // Strips the last extension, so an entry named "pkg/Sub.subflow" yields "pkg/Sub".
	  fSubflowName = this.getName().substring(0, this.getName().lastIndexOf('.'));
	  try {
		  fmsgFlow = FlowRendererMSGFLOW.read(fFileAsString, this.getName());
	  } catch (IOException e) {
		  e.printStackTrace();
	  }
	  // Set even when reading fails, so a failed parse is not retried and getSubflow returns null.
	  fLoaded = true;
  }
}
