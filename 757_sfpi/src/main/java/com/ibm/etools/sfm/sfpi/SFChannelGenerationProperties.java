/*
 * Holds the code-generation properties for a channel operation. It keeps a fixed set of named
 * channel settings through the base class's string and boolean property accessors, and per-message
 * input and output container mappings in two maps local to this class. Each setter rejects null,
 * cuts the value to a fixed length, upper-cases it and runs a validator before storing; any
 * failure throws SFException with a reason code. Container mappings are keyed by message objects
 * that must belong to the bound operation's own input or output. save delegates to the base class
 * and then writes one annotation element per input and per output message into the WSDL operation,
 * so mappings must be set before save to be recorded.
 */
package com.ibm.etools.sfm.sfpi;

import com.ibm.etools.sfm.generator.CreateNonterminalOpsOperation;
import com.ibm.etools.sfm.sfpi.internal.GenerationPropertyValidator;

import java.util.HashMap;

import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.w3c.dom.Element;

public class SFChannelGenerationProperties extends SFGenerationProperties
{
  public static final String copyright = //
    "Licensed Materials - Property of Acme Systems" + //$NON-NLS-1$
    " AIMCSFM00" + //$NON-NLS-1$
    " (C) Copyright Acme Systems 2008"
    + " All Rights Reserved." + //$NON-NLS-1$
    " US Government Users Restricted Rights -" + //$NON-NLS-1$
    " Use, duplication or disclosure restricted"
    + " by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

  /**
   * Channel property mapping to system container data
   */
  public static final String ChannelAdapterName = "channelAdapter"; //$NON-NLS-1$
  /**
   * These keys, like the one above, are passed to the base class's property accessors, one per
   * channel setting. Getters and setters share each key, so changing a value changes where that
   * setting is stored and read.
   */
  public static final String ChannelAdapterTranId = "channelTranid"; //$NON-NLS-1$
  public static final String ChannelLinkToProgram = "channelLinkToName"; //$NON-NLS-1$
  public static final String ChannelSysId = "channelSysid"; //$NON-NLS-1$
  public static final String ChannelLinkToTranId = "channelLinkToTranid"; //$NON-NLS-1$
  public static final String ChannelSyncOnReturn = "channelSyncOnReturn"; //$NON-NLS-1$
  public static final String ChannelName = "channelName"; //$NON-NLS-1$

  /**
   * The channel operation for which these properties apply
   */
  private SFChannelOperation operation;

  /**
   * A collection of input container properties hashed on message.
   */
  private HashMap<SFMessage, ContainerProperties> inputContainerProperties = new HashMap<SFMessage, ContainerProperties>();

  /**
   * A collection of output container properties hashed on message.
   */
  private HashMap<SFMessage, ContainerProperties> outputContainerProperties = new HashMap<SFMessage, ContainerProperties>();

  /**
   * setInputContainerProperties and setOutputContainerProperties refuse these names with
   * WZEF1405E. The match is exact and runs after the name has been truncated, upper-cased and
   * trimmed, so " dpl.data" is refused too.
   */
  private static final String[] restrictedContainerNames = {
    "ADAPTER.PROCESS", //$NON-NLS-1$
    "ADAPTER.ERROR", //$NON-NLS-1$
    "COMMAND.STATUS", //$NON-NLS-1$
    "COMMAND.INPUT", //$NON-NLS-1$
    "COMMAND.OUTPUT", //$NON-NLS-1$
    "DPL.DATA" }; //$NON-NLS-1$

  /**
   * The operation is stored only after super(runtime) returns, so nothing run from the base
   * constructor can see it. Every container method later casts the operation's input and output to
   * SFChannelInput and SFChannelOutput.
   */
  protected SFChannelGenerationProperties(String runtime,
    SFChannelOperation operation) throws SFException
  {
    super(runtime);
    this.operation = operation;
  }

  /**
   * The runtimes these properties support.
   */
  @Override
  protected void initSupportedRuntimes()
  {
    // Channel properties apply to this single runtime, while the commarea properties list two.
    supportedRuntimes = new String[] { "csfr" }; //$NON-NLS-1$
  }

  /**
   * The name of the input container for the SFChannelInput message.
   */
  public String getInputContainerName(SFMessage inputMessage) throws SFException
  {
    if (inputMessage == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    // The message must be one of the operation's own input messages. The check compares
    // references, so an equal but distinct SFMessage object fails with WZEF1403E.
    SFChannelInput input = (SFChannelInput) operation.getInput();
    boolean foundMessage = false;
    for (SFMessage message : input.getMessages())
    {
      if (message == inputMessage)
      {
        foundMessage = true;
        break;
      }
    }
    if (foundMessage == false)
    {
      throw new SFException(SFException.WZEF1403E_INPUTMESSAGENOTFOUND);
    }

    String containerName = null;
    ContainerProperties containerProperties = inputContainerProperties
      .get(inputMessage);
    // The result is null when no container has been set for this message, since the map then has
    // no entry.
    if (containerProperties != null)
    {
      containerName = containerProperties.containerName;
    }
    return containerName;
  }

  /**
   * The name of the input container for the SFChannelInput message.
   */
  public void setInputContainerProperties(SFMessage inputMessage,
    String containerName) throws SFException
  {
    if (inputMessage == null || containerName == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    SFChannelInput input = (SFChannelInput) operation.getInput();
    boolean foundMessage = false;
    for (SFMessage message : input.getMessages())
    {
      if (message == inputMessage)
      {
        foundMessage = true;
        break;
      }
    }
    if (!foundMessage)
    {
      throw new SFException(SFException.WZEF1403E_INPUTMESSAGENOTFOUND);
    }

    // Truncate the container name to 16 characters
    String realContainerName = containerName;
    // Example: "order.details.request" (21 characters) is cut to "order.details.re" and becomes
    // "ORDER.DETAILS.RE". Trimming runs after the cut, so leading spaces count toward the 16
    // characters.
    if (realContainerName.length() > 16)
    {
      realContainerName = realContainerName.substring(0, 16);
    }
    realContainerName = realContainerName.toUpperCase().trim();

    for (String restrictedContainerName : restrictedContainerNames)
    {
      if (realContainerName.equals(restrictedContainerName))
      {
        throw new SFException(
          SFException.WZEF1405E_RESTRICTEDCONTAINERNAME);
      }
    }

    // Only a name that passes every check reaches the map. On any failure above, the earlier
    // mapping for the message, if there is one, stays as it was.
    if (!GenerationPropertyValidator.isValidContainerName(realContainerName))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    ContainerProperties containerProperties = new ContainerProperties();
    containerProperties.containerName = realContainerName;
    containerProperties.message = inputMessage;

    // A second call for the same message replaces the earlier entry.
    inputContainerProperties.put(inputMessage, containerProperties);
  }

  /**
   * The name of the output container for the SFChannelOutput message.
   */
  public String getOutputContainerName(SFMessage outputMessage)
    throws SFException
  {
    if (outputMessage == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    SFChannelOutput output = (SFChannelOutput) operation.getOutput();
    boolean foundMessage = false;
    for (SFMessage message : output.getMessages())
    {
      if (message == outputMessage)
      {
        foundMessage = true;
        break;
      }
    }
    // Output lookups mirror the input ones, but they check the operation's output messages and
    // fail with WZEF1404E.
    if (foundMessage == false)
    {
      throw new SFException(SFException.WZEF1404E_OUTPUTMESSAGENOTFOUND);
    }

    String containerName = null;
    ContainerProperties containerProperties = outputContainerProperties
      .get(outputMessage);
    if (containerProperties != null)
    {
      containerName = containerProperties.containerName;
    }
    return containerName;
  }

  /**
   * Specifies whether the output container for the SFChannelOutput message is
   * optional.
   */
  public boolean getOutputContainerOptional(SFMessage outputMessage)
    throws SFException
  {
    if (outputMessage == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    SFChannelOutput output = (SFChannelOutput) operation.getOutput();
    boolean foundMessage = false;
    for (SFMessage message : output.getMessages())
    {
      if (message == outputMessage)
      {
        foundMessage = true;
        break;
      }
    }
    if (foundMessage == false)
    {
      throw new SFException(SFException.WZEF1404E_OUTPUTMESSAGENOTFOUND);
    }

    // This defaults to false when no container properties were set for the message, which is also
    // the value save writes in that case.
    boolean optional = false;
    ContainerProperties containerProperties = outputContainerProperties
      .get(outputMessage);
    if (containerProperties != null)
    {
      optional = containerProperties.optional;
    }
    return optional;
  }

  /**
   * The name of the output container for the SFChannelOutput message.
   */
  public void setOutputContainerProperties(SFMessage outputMessage,
    String containerName, boolean optional) throws SFException
  {
    if (outputMessage == null || containerName == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    SFChannelOutput output = (SFChannelOutput) operation.getOutput();
    boolean foundMessage = false;
    for (SFMessage message : output.getMessages())
    {
      if (message == outputMessage)
      {
        foundMessage = true;
        break;
      }
    }
    if (!foundMessage)
    {
      throw new SFException(SFException.WZEF1404E_OUTPUTMESSAGENOTFOUND);
    }

    // Truncate the container name to 16 characters
    String realContainerName = containerName;
    if (realContainerName.length() > 16)
    {
      realContainerName = realContainerName.substring(0, 16);
    }
    realContainerName = realContainerName.toUpperCase().trim();

    for (String restrictedContainerName : restrictedContainerNames)
    {
      if (realContainerName.equals(restrictedContainerName))
      {
        throw new SFException(
          SFException.WZEF1405E_RESTRICTEDCONTAINERNAME);
      }
    }

    if (!GenerationPropertyValidator.isValidContainerName(realContainerName))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    ContainerProperties containerProperties = new ContainerProperties();
    containerProperties.containerName = realContainerName;
    containerProperties.message = outputMessage;
    containerProperties.optional = optional;

    // This replaces any earlier mapping for the message, including its optional flag.
    outputContainerProperties.put(outputMessage, containerProperties);
  }

  /**
   * Holds one container mapping. message is kept alongside the map key so save can read the
   * message name from it. Input mappings leave optional at its default of false, and save never
   * writes it for them.
   */
  private class ContainerProperties
  {
    public boolean optional;
    public String containerName;
    public SFMessage message;
  }

  /**
   * The adapter name of the channel
   */
  public String getChannelAdapterName()
  {
    return getStringProperty(ChannelAdapterName);
  }

  /**
   * Example: "payroll01x" is cut to "payroll0" and stored as "PAYROLL0". Unlike the container
   * setters, these values are not trimmed, and the program-name validator decides which names are
   * accepted.
   */
  public void setChannelAdapterName(String adapterName) throws SFException
  {
    if (adapterName == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    String realAdapterName = adapterName;
    if (realAdapterName.length() > 8)
    {
      realAdapterName = realAdapterName.substring(0, 8);
    }
    realAdapterName = realAdapterName.toUpperCase();

    if (!GenerationPropertyValidator.isValidProgramName(realAdapterName))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    setStringProperty(ChannelAdapterName, realAdapterName);
  }

  /**
   * The transaction Id of the channel
   */
  public String getChannelAdapterTranId()
  {
    return getStringProperty(ChannelAdapterTranId);
  }

  /**
   * Transaction ids keep at most four characters, so "abcde" is stored as "ABCD" if the validator
   * accepts it.
   */
  public void setChannelAdapterTranId(String tranId) throws SFException
  {
    if (tranId == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    String realTranId = tranId;
    if (realTranId.length() > 4)
    {
      realTranId = realTranId.substring(0, 4);
    }
    realTranId = realTranId.toUpperCase();

    if (!GenerationPropertyValidator.isValidTransactionId(realTranId))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    setStringProperty(ChannelAdapterTranId, realTranId);
  }

  /**
   * The LinkToProgram name of the channel
   */
  public String getChannelLinkToProgram()
  {
    return getStringProperty(ChannelLinkToProgram);
  }

  /**
   * This uses the same eight-character cut and program-name check as the adapter name.
   */
  public void setChannelLinkToProgram(String linkToProgram) throws SFException
  {
    if (linkToProgram == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    String realLinkToProgram = linkToProgram;
    if (realLinkToProgram.length() > 8)
    {
      realLinkToProgram = realLinkToProgram.substring(0, 8);
    }
    realLinkToProgram = realLinkToProgram.toUpperCase();

    if (!GenerationPropertyValidator.isValidProgramName(realLinkToProgram))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    setStringProperty(ChannelLinkToProgram, realLinkToProgram);
  }

  /**
   * The system Id of the channel
   */
  public String getChannelSysId()
  {
    return getStringProperty(ChannelSysId);
  }

  /**
   * System ids are cut to four characters and checked by the system-id validator.
   */
  public void setChannelSysId(String sysId) throws SFException
  {
    if (sysId == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    String realSysId = sysId;
    if (realSysId.length() > 4)
    {
      realSysId = realSysId.substring(0, 4);
    }
    realSysId = realSysId.toUpperCase();

    if (!GenerationPropertyValidator.isValidSystemId(realSysId))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    setStringProperty(ChannelSysId, realSysId);
  }

  /**
   * The LinkToTranId name of the channel
   */
  public String getChannelLinkToTranId()
  {
    return getStringProperty(ChannelLinkToTranId);
  }

  /**
   * This uses the same four-character cut and transaction-id check as setChannelAdapterTranId, but
   * stores under a separate key.
   */
  public void setChannelLinkToTranId(String tranId) throws SFException
  {
    if (tranId == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    String realTranId = tranId;
    if (realTranId.length() > 4)
    {
      realTranId = realTranId.substring(0, 4);
    }

    realTranId = realTranId.toUpperCase();
    if (!GenerationPropertyValidator.isValidTransactionId(realTranId))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    setStringProperty(ChannelLinkToTranId, realTranId);
  }

  /**
   * Determines whether or not the run-unit synchronizes on return from the link
   * call (SYNCONRETURN).
   */
  public boolean getChannelSyncOnReturn()
  {
    return getBooleanProperty(ChannelSyncOnReturn);
  }

  /**
   * The value is stored without any validation.
   */
  public void setChannelSyncOnReturn(boolean syncOnReturn)
  {
    setBooleanProperty(ChannelSyncOnReturn, syncOnReturn);
  }

  /**
   * The channelName of the channel
   */
  public String getChannelName()
  {
    return getStringProperty(ChannelName);
  }

  /**
   * Channel names keep up to 16 characters, the same limit as container names. They are checked by
   * the channel-name validator, and are neither trimmed nor compared with the restricted names.
   */
  public void setChannelName(String name) throws SFException
  {
    if (name == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    String realName = name;
    if (realName.length() > 16)
    {
      realName = realName.substring(0, 16);
    }
    realName = realName.toUpperCase();

    if (!GenerationPropertyValidator.isValidChannelName(realName))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    setStringProperty(ChannelName, realName);
  }

  /**
   * The parameter shadows the field. The bound channel operation is therefore read through
   * this.operation, while the WSDL operation being written is the parameter.
   */
  @Override
  public void save(Operation operation) throws SFException
  {
    super.save(operation);

    // Add child elements to the WSDL "input" element to represent the
    // container property mappings for input container
    String annotationElementName = "genprops.csfr"; //$NON-NLS-1$
    // Input and output annotations use the same element name. Each element carries containerName
    // and message attributes, and output elements also carry optional.
    SFChannelInput chInput = (SFChannelInput) this.operation.getInput();
    Input input = operation.getEInput();
    // Nothing is written for the input side when the WSDL operation has no input, the channel
    // operation has no input, or the channel input has no messages.
    if (input != null && chInput != null)
    {
      if (chInput.getMessages().size() > 0)
      {
        boolean firstTime = true;
        Element e = null;
        for (SFMessage message : chInput.getMessages())
        {
          // The first message reuses or creates the annotation element through the helper. Each
          // later message gets a new sibling element with the same name, appended to the same
          // parent, so the elements follow the message order. For example, three messages give
          // three elements under one parent.
          if (firstTime)
          {
            e = CreateNonterminalOpsOperation
              .addOrCreateAnnotationElementOnWSDLElementDocumentation(input,
                annotationElementName);
            firstTime = false;
          }
          else
          {
            Element previous = e;
            e = previous.getOwnerDocument().createElement(
              annotationElementName);
            previous.getParentNode().appendChild(e);
          }

          ContainerProperties cp = inputContainerProperties.get(message);
          // A message with no mapping is still written, with an empty containerName, so every
          // input message appears in the saved annotations.
          if (cp == null)
          {
            e.setAttribute("containerName", ""); //$NON-NLS-1$ //$NON-NLS-2$
            e.setAttribute("message", message.getName()); //$NON-NLS-1$
          }
          else
          {
            e.setAttribute("containerName", cp.containerName); //$NON-NLS-1$
            e.setAttribute("message", cp.message.getName()); //$NON-NLS-1$
          }
        }
      }
    }

    // Add child elements to the WSDL "output" element to represent the
    // container property mappings for output container
    SFChannelOutput chOutput = (SFChannelOutput) this.operation.getOutput();
    // The output pass repeats the input pass, this time against the WSDL output and the output
    // map.
    Output output = operation.getEOutput();
    if (output != null && chOutput != null)
    {
      if (chOutput.getMessages().size() > 0)
      {
        boolean firstTime = true;
        Element e = null;
        for (SFMessage message : chOutput.getMessages())
        {
          if (firstTime)
          {
            e = CreateNonterminalOpsOperation
              .addOrCreateAnnotationElementOnWSDLElementDocumentation(output,
                annotationElementName);
            firstTime = false;
          }
          else
          {
            Element previous = e;
            e = previous.getOwnerDocument().createElement(
              annotationElementName);
            previous.getParentNode().appendChild(e);
          }

          ContainerProperties cp = outputContainerProperties.get(message);
          // Unmapped output messages are saved as not optional, matching the default that
          // getOutputContainerOptional returns.
          if (cp == null)
          {
            e.setAttribute("containerName", ""); //$NON-NLS-1$ //$NON-NLS-2$
            e.setAttribute("message", message.getName()); //$NON-NLS-1$
            e.setAttribute("optional", Boolean.FALSE.toString()); //$NON-NLS-1$
          }
          else
          {
            e.setAttribute("containerName", cp.containerName); //$NON-NLS-1$
            e.setAttribute("message", cp.message.getName()); //$NON-NLS-1$
            e.setAttribute("optional", //$NON-NLS-1$
              new Boolean(cp.optional).toString());
          }
        }
      }
    }
  }

}
