/*
 * Switches a WSDL operation between one-way and request-response, and undoes that switch, as an
 * editor command. When the style changes to one-way, the command removes the output, every fault,
 * their messages and the schema elements behind them, and saves all of them in its fields so that
 * undo can put them back. When the style changes to request-response, it adds a string input (with
 * a wrapper element unless the port type is RPC) and a string output wherever they are missing or
 * empty. Both directions set the operation style and then notify the enclosing port type so the
 * graphical editor refreshes.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commands.gef;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Input;
import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ChangeOperationTypeCommand extends AbstractEditModelCommand
{
    public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "+"restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

    /**
     *  The operation being modified
     */
    private Operation                     operation;
    /**
     * Style read from the operation when the command is built; redo compares against it and undo
     * restores it.
     */
    private OperationType                 oldType;
    private OperationType                 newType;
    private InterfaceEditor               editor;

    /**
     * Saved deleted objects (for undo)
     */
    private Map<XSDSchema, List<XSDElementDeclaration>> deletedElements         = new HashMap<XSDSchema, List<XSDElementDeclaration>>(); // mapping of
                                                                                                                                         // XSDSchemas
                                                                                                                                         // to their
                                                                                                                                         // respective
                                                                                                                                         // deleted
                                                                                                                                         // XSDElements
    private Message                       deletedOutputMsg;
    /**
     * Definition that held the removed output message, kept so undo can put the message back into
     * that definition.
     */
    private Definition                    deletedOutputMsgDef;
    private Output                        deletedOutput;
    /**
     * Removed faults, in the order the fault map gave them; the two lists below get one entry each
     * for every fault that had a message.
     */
    private List<Fault>                   deletedFaults         = new ArrayList<Fault>();
    private List<Message>                 deletedFaultMsgs      = new ArrayList<Message>();
    private List<Definition>              deletedFaultMsgsDefs  = new ArrayList<Definition>();

    /**
     * The old type comes from the operation's current style, so the command must be built before
     * anything else changes that style.
     */
    public ChangeOperationTypeCommand(Operation operation, OperationType newType, InterfaceEditor editor)
    {
        super(IEMessages.commands_changeOperationType);
        this.operation = operation;
        this.oldType = this.operation.getStyle();
        this.newType = newType;
        this.editor = editor;
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#getResources()
     */
    public Resource[] getResources()
    {
        // The editor's Definition resource is listed as well because redo regenerates binding
        // content in it; without a Definition only the operation's own resource is returned.
        Definition def = (Definition) editor.getAdapter(Definition.class);
        if (def != null)
            return new Resource[] { operation.eResource(), def.eResource() };
        else
            return new Resource[] { operation.eResource() };
    }

    public void execute()
    {
        // First execution and redo share one path, so both build the same content.
        redo();
    }

    /**
     * Applies the change from the old operation type to the new one
     */
    public void redo()
    {
        // Create the new operation content
        if (this.oldType == this.newType)
            return;

        // Only these two target styles change messages and faults; any other type only has its
        // style set and its binding regenerated.
        if (this.newType == OperationType.ONE_WAY)
        {
            requestResponse2OneWay();
        }
        else if (this.newType == OperationType.REQUEST_RESPONSE)
        {
            oneWay2RequestResponse();
        }
        this.operation.setStyle(newType);
        // Runs after setStyle so the regenerated binding follows the new style; the operation's
        // container is assumed to be a PortType.
        IEUtil.regenerateBindingContent((Definition) this.editor.getAdapter(Definition.class), (PortType) this.operation.eContainer());
        notifyEditor();
    }

    /**
     *  Copies the current 1-way operation to be a request-response operation
     */
    private void oneWay2RequestResponse()
    {
        // INPUT/PARAM STUFF STARTS HERE
        //
        if (operation.getEInput() == null || operation.getEInput().getMessage() == null || operation.getEInput().getMessage().getParts().isEmpty())
        {
            // add a wrapper element unless the port type is RPC style
            if (WSDLUtils.isRPC(WSDLUtils.getEnclosingPortType(operation)) != WSDLUtils.YES)
                addInput();
            // An input that is missing, has no message, or has a message with no parts gets a
            // parameter of XML Schema type string.
            IEUtil.addInputs(operation, "http://www.w3.org/2001/XMLSchema", "string", null); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // OUTPUT/RETURN STUFF STARTS HERE
        //
        if (operation.getEOutput() == null || operation.getEOutput().getMessage() == null || operation.getEOutput().getMessage().getParts().isEmpty())
        {
            // The output gets the same default when it is missing or empty, so a converted
            // operation always has something to return.
            IEUtil.addOutputs(operation, "http://www.w3.org/2001/XMLSchema", "string", null); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Adds Input for the operation
     */
    private void addInput()
    {
        if (operation != null)
        {
            // The counter 1 is passed to the wrapper helper for this single input.
            int inputCounter = 1;
            XSDElementDeclaration element = WSDLUtils.checkAndAddOperationWrapperElement(operation, null, inputCounter);
            Input input = (Input) IEUtil.checkAndAddInputMessage(operation);
            Message msg = (Message) input.getMessage();
            // try to find or add a part.
            Part p = null;
            // Reuses the first part the parts map returns rather than adding a second part to a
            // message that already has one.
            if (msg.getParts().size() > 0)
            {
                Part parts[] = (Part[]) msg.getParts().values().toArray(new Part[0]);
                p = parts[0];
            }
            else
            {
                p = WSDLFactory.eINSTANCE.createPart();
                // For an operation named getQuote, the new part is named getQuoteParameters.
                p.setName(operation.getName() + "Parameters");
                msg.addPart(p);
            }
            // The part refers to the wrapper element both by QName and by the resolved
            // declaration, so the two stay consistent.
            p.setElementName(new QName(element.getTargetNamespace(), element.getName()));
            p.setElementDeclaration(element);
        }
    }

    /**
     * Reverts the change back to the old operation type
     */
    public void undo()
    {
        if (this.oldType == this.newType)
            return;
        // Undoing a change to one-way restores the saved content; undoing a change to
        // request-response strips the added output and faults again.
        if (this.oldType == OperationType.REQUEST_RESPONSE && this.newType == OperationType.ONE_WAY)
        {
            undoRequestResponse2OneWay();
        }
        else if (this.oldType == OperationType.ONE_WAY && this.newType == OperationType.REQUEST_RESPONSE)
        {
            requestResponse2OneWay();
        }
        this.operation.setStyle(oldType);
        notifyEditor();
    }

    /**
     *  Transform the current operation into a 1-way operation stripping all related contents from the
     *  message, schemas and elements
     */
    private void requestResponse2OneWay()
    {
        // Preserve old content
        boolean primitive = WSDLUtils.isDocLitWrapped(operation) != WSDLUtils.NO;

        // The primitive flag is true unless the operation is known not to be document-literal
        // wrapped; only the output deletion uses it, because faults always pass false.
        this.deletedOutput = operation.getEOutput();
        if (this.deletedOutput != null)
        {
            deletedOutputMsg = this.deletedOutput.getEMessage();
            if (deletedOutputMsg == null)
            {
                // An output with no message stops the method here, before any faults are
                // processed.
                return;
            }
            // The enclosing definition must be read before deleteMessage runs, while the message
            // is still attached to it.
            deletedOutputMsgDef = WSDLUtils.getEnclosingDefinition(deletedOutputMsg);

            // The output's map replaces any earlier contents of deletedElements; the fault loop
            // below then merges its own maps into it.
            deletedElements = IEUtil.deleteMessage(deletedOutputMsg, primitive, deletedOutput);
            this.operation.setOutput(null);
        }

        Map faults = this.operation.getFaults();
        for (Object key : faults.keySet())
        {
            Fault fault = (Fault) faults.get(key);
            this.deletedFaults.add(fault);
            Message mes = fault.getEMessage();
            if (mes == null)
            {
                continue;
            }
            // the message defintion is needed for re-instating the undo of the delete.
            Definition def = WSDLUtils.getEnclosingDefinition(mes);
            // The message and its definition are added together, so index i in both lists refers
            // to the same fault message.
            deletedFaultMsgs.add(mes);
            deletedFaultMsgsDefs.add(def);
            Map map = IEUtil.deleteMessage(mes, false, fault);
            // merge 
            for (Object o : map.keySet())
            {
                XSDSchema schema = (XSDSchema) o;
                // When a schema already has removed elements, the new ones are appended to its
                // list instead of replacing it, so undo restores both sets.
                List list = deletedElements.get(schema);
                if (list == null)
                {
                    deletedElements.put(schema, (List) map.get(schema));
                }
                else
                {
                    list.addAll((List) map.get(schema));
                }
            }
            // delete the fault from the operation
            this.operation.getEFaults().remove(fault);
        }

    }

    /**
     * Restore from one-way to request-response
     */
    private void undoRequestResponse2OneWay()
    {
        // Recover content
        Iterator itr = this.deletedElements.keySet().iterator();
        // Elements go back into their schemas before any message is reinstated, so the messages'
        // parts can resolve to them again.
        while (itr.hasNext())
        {
            XSDSchema schema = (XSDSchema) itr.next();
            List list = this.deletedElements.get(schema);
            if (list.size() > 0)
                schema.getContents().addAll(list);
        }

        if (deletedOutput != null)
        {
            // The saved output object itself is reattached, and it then receives the message that
            // reinstateMessage recreates in the saved definition.
            this.operation.setOutput(deletedOutput);
            if (this.deletedOutputMsg != null)
            {
                // recover deleted message, if any
                Message newmsg = IEUtil.reinstateMessage(deletedOutputMsg, Collections.EMPTY_MAP, deletedOutputMsgDef);
                Message msg = IEUtil.reinstateMessage(deletedOutputMsg, Collections.EMPTY_MAP, deletedOutputMsgDef);
                this.deletedOutput.setMessage(msg);
            }
        }

        if (deletedFaults.size() > 0)
        {
            // Walks the three parallel lists by index, re-adding each fault and giving it its
            // reinstated message.
            for (int i = 0; i < deletedFaults.size(); i++)
            {
                Fault fault = deletedFaults.get(i);
                Message mes = deletedFaultMsgs.get(i);
                Definition def = deletedFaultMsgsDefs.get(i);
                Message msg = IEUtil.reinstateMessage(mes, Collections.EMPTY_MAP, def);
                this.operation.addFault(fault);
                fault.setMessage(msg);
            }
        }
    }

    private void notifyEditor()
    {
        PortType pt = (PortType) operation.eContainer();
        // A SET notification on the port type, with the port type as its new value, is sent
        // through the container so that listeners redraw the operation.
        ENotificationImpl notification = new ENotificationImpl((EObjectImpl) pt, Notification.SET, 1, null, pt);

        operation.eContainer().eNotify(notification);

        // Selecting the operation moves the editor's focus to the changed element.
        if (editor != null)
            editor.selectModelObject(operation);
    }

}
