/*
 * Represents a message schema file in a project. It builds an XSD schema and, from that schema, a
 * resource and a message collection; the resource and collection are rebuilt whenever the name or
 * the schema changes. Message wrappers returned by getMessages or passed to addMessage register
 * this file as their name-change listener, so every rename is checked against the names already in
 * the collection. save writes the collection to the project's Schema folder.
 */
package com.ibm.etools.sfm.sfpi.internal.impl;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.sfm.sfpi.SFException;
import com.ibm.etools.sfm.sfpi.SFMessage;
import com.ibm.etools.sfm.sfpi.SFMessageFile;
import com.ibm.etools.sfm.sfpi.internal.NameChangeListener;
import com.ibm.etools.sfm.sfpi.internal.NameChangeNotifier;
import com.ibm.etools.terminal.scratchpad.Scratchpad;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;

public class SFMessageFileImpl
    implements SFMessageFile, NameChangeListener {

  public static final String copyright =
    "Licensed Materials - Property of IBM " + //$NON-NLS-1$
    "AIMCSFM00 " + //$NON-NLS-1$
    "(C) Copyright IBM Corp. 2008 " + //$NON-NLS-1$
    "All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  

  private IProject project;
  private String name;
  private XSDSchema schema;
  private MXSDResourceImpl resource;
  private MRMsgCollection collection;

  public SFMessageFileImpl(IProject project, String name)
      throws SFException {
    if (project == null ||
        name == null) {
      throw new SFException(1001);
    }
    this.project = project;

    // The schema starts out empty, with the xsd prefix mapped to the XML Schema namespace so that
    // schema components can be written with that prefix.
    schema = XSDFactory.eINSTANCE.createXSDSchema();
    schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
    Map qNamePrefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
    qNamePrefixToNamespaceMap.put(schema.getSchemaForSchemaQNamePrefix(),
                                  "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

    // setName must run last, because it calls updateResource, which reads both project and schema.
    setName(name);
  }

  public String getName() {
    return name;
  }

  public void setName(String name)
      throws SFException {
    if (name == null) {
      throw new SFException(1001);
    }
    // Example: " Orders " trims to "Orders" and becomes "Orders.sfmxsd". A name that already ends
    // in .sfmxsd gets no second suffix.
    String tempname = name.trim();

    if (!tempname.endsWith(".sfmxsd")) //$NON-NLS-1$
      tempname = tempname + ".sfmxsd"; //$NON-NLS-1$

    IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(tempname,
                                                                     IResource.FILE);
    if (!nameStatus.isOK()) {
      throw new SFException(1300,
                            nameStatus.getException());
    }

    char[] charName = tempname.toCharArray();
    // Spaces and # are rejected even when the workspace accepts the name. Trimming removes only
    // leading and trailing spaces, so "a b" still fails here.
    for (int i = 0; i < charName.length; i++) {
      char charValue = charName[i];
      if (charValue == ' ' || charValue == '#') {
        throw new SFException(1300);
      }
    }

    // The name is assigned only after every check passes. The resource and collection are then
    // rebuilt for the new file path.
    this.name = tempname;
    updateResource();
  }

  public List<SFMessage> getMessages()
      throws SFException {
    List<SFMessage> messages = new ArrayList<SFMessage>();
    try {
      // New wrappers are created on each call, and each one is registered with this file, so a
      // rename made through any returned message is checked against the others.
      List mrmsgs = collection.getMRMessage();
      for (Object mrmsg : mrmsgs) {
        SFMessageImpl msg = new SFMessageImpl((MRMessage)mrmsg);
        msg.addNameChangeListener(this);
        messages.add(msg);
      }
      return messages;
    }
    catch (SFException ex) {
      // An SFException thrown while a message is being wrapped is thrown again under a different
      // code, with the original as its cause.
      throw new SFException(1000, ex);
    }
  }

  public void addMessage(SFMessage message)
      throws SFException {
    if (message == null) {
      throw new SFException(1001);
    }
    if (message.getName() == null) {
      throw new SFException(1103);
    }
    // The duplicate check runs before anything is added, so a clashing name leaves the collection
    // unchanged.
    checkForDuplicateMessageNames(message.getName());

    // The casts that follow mean only SFMessageImpl instances can be added; any other SFMessage
    // fails with a ClassCastException after the message has already been added to the collection.
    MRMessage mrmsg = Scratchpad.addScratchpadMessage(collection, message.getName());
    ((SFMessageImpl)message).associateMRMessage(mrmsg);
    ((SFMessageImpl)message).removeNameChangeListener(this);
    ((SFMessageImpl)message).addNameChangeListener(this);
  }

  public XSDSchema getSchema() {
    return schema;
  }

  public void setSchema(XSDSchema schema)
    throws SFException {
    if (schema == null) {
      throw new SFException(1001);
    }
    // Replacing the schema rebuilds the resource and collection around it, just as a rename does.
    this.schema = schema;
    updateResource();
  }

  public void save() throws SFException {
    try {
      IFile file = getFile();
      // The collection is written to Schema/<name> in the project, and that file is then given the
      // message schema editor as its default.
      ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(file);
      helper.saveEMFFile(collection, file);
      helper.saveEMFFile(collection, file);
      IDE.setDefaultEditor(file, "com.ibm.etools.sfm.msg.editor.ui.edit.MXSDEditor.id"); //$NON-NLS-1$
    }
    catch (Exception e) {
      // Any failure, unchecked ones included, reaches the caller as an SFException with the cause
      // attached.
      throw new SFException(1301,e);
    }
  }

  private IFile getFile() {
    // Eclipse returns handles here, so neither the folder nor the file has to exist yet.
    IFolder folder = project.getFolder("Schema"); //$NON-NLS-1$
    return folder.getFile(name);
  }

  private void updateResource() {
    IFile file = getFile();
    ResourceSetHelper resourceSetHelper =
      MSGResourceSetHelperFactory.getResourceSetHelper(file);
    resource =
      (MXSDResourceImpl)resourceSetHelper.createResource(file, schema);
    // The resource URI is set to a platform resource URI built from the workspace path, for
    // example /Proj/Schema/Orders.sfmxsd.
    URI uri = org.eclipse.emf.common.util.URI.createPlatformResourceURI(file.getFullPath().toString());
    resource.setURI(uri);

    // The collection field is replaced here, and getMessages, addMessage and save all read it, so
    // they depend on updateResource having run.
    collection = resource.createMRMsgCollectionAndLoadMessageModel();
    collection.setXSDSchema(schema);
  }

  public void nameChanged(NameChangeNotifier notifier, String newName)
      throws SFException {
    // Only renames that come from messages are checked; notifications from other sources are
    // ignored.
    if (notifier instanceof SFMessage) {
      checkForDuplicateMessageNames(newName);
    }
  }

  private void checkForDuplicateMessageNames(String newName)
      throws SFException {
    List<SFMessage> messages = getMessages();
    for (SFMessage message : messages) {
      // The comparison is exact and case-sensitive, and it runs against the messages currently in
      // the collection.
      if (message.getName().equals(newName)) {
        throw new SFException(1104);
      }
    }
  }

}
