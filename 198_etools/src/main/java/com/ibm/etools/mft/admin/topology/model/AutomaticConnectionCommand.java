/*
 * Connects two brokers through a collective as one undoable command. If one broker is already
 * wired to a collective and the user agrees, that collective is reused and the other broker is
 * wired to it; otherwise a new collective is created between the brokers and both are wired into
 * it. Each add-broker request sent to the CMP records the sending part on commandSenders, so undo
 * can unsend the requests in reverse order and then undo the collective creation. The brokers and
 * both wires must be set before execute runs; redo re-runs execute with a flag that skips the
 * dialog and replays the stored create command.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart;
import com.ibm.etools.mft.admin.topology.editparts.CollectiveEditPart;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.Iterator;
import java.util.Stack;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;

public class AutomaticConnectionCommand
    extends Command
{
    /**
     * When a collective is reused, wire1 joins the other broker to it; when a new collective is
     * made, wire1 joins broker2 to it.
     */
    private WireEditPart wire1;
    /**
     * Joins broker1 to a new collective; when a collective is reused, wire2 is detached and
     * emptied.
     */
    private WireEditPart wire2;
    private BrokerEditPart broker1;
    private BrokerEditPart broker2;
    private CollectiveEditPart collective;
    private String broker1Terminal;
    private String broker2Terminal;
    private String collectiveTerminal1;
    private String collectiveTerminal2;
    /**
     * Kept after the first run so that redo and undo act on the same create command and
     * collective.
     */
    protected CreateCommand collectiveCreateCommand;
    /**
     * Holds one entry per add-broker command sent to the CMP, so the new-collective path pushes
     * the collective twice and undo unsends twice.
     */
    protected Stack commandSenders;
    
    /**
     * True only while redo runs execute, which suppresses the question dialog and makes
     * executeCreateCollective redo the stored command.
     */
    private boolean isProcessingRedo=false;
    /**
     * Keeps the user's first answer so that a redo takes the same branch without asking again.
     */
    private boolean reuseCollective=false;
    
    public AutomaticConnectionCommand()
    {
        super(ITopologyConstants.COMMAND_CONNECTION_DESC);
        commandSenders=new Stack();
    }

    public void execute()
    {
        // If either broker is missing, the else branch strips both wires of their ends.
        if (broker1!=null
            && broker2!=null)
        {
            // Emptied so the stack only reflects CMP commands sent by this run.
            commandSenders.clear();
            setLabel("Broker connection");
            
            // First, look if one of these two brokers is already connected to
            // a collective
            
            // If yes, and the user agrees, this collective is used as the
            // middle point for the connection
            
            CollectiveEditPart collectivePart = getFirstParentCollective(broker1);
            // otherPart is the broker on the far side of the found collective: broker1 is searched
            // first and pairs with broker2, and if broker1 has none, broker2 is searched and pairs
            // with broker1.
            BrokerEditPart otherPart = broker2;
            if (collectivePart==null)
            {
                collectivePart=getFirstParentCollective(broker2);
                otherPart=broker1;
            }
            // The question is asked only on a first execution; on redo the stored answer in
            // reuseCollective decides.
            if (collectivePart!=null
                && !isProcessingRedo)
            {
                reuseCollective = MessageDialog.openQuestion(
                        AdminConsolePluginUtil.getShell(),
                        ITopologyConstants.TOPOLOGY_EDITOR_NAME,
                        ITopologyConstants.COLLECTIVE_REUSE_DIALOG_LABEL);
            }
            if (collectivePart!=null
                && reuseCollective)
            {
                // Reuse path: only wire1 is used, from the other broker into the existing
                // collective.
                setCollective(collectivePart);
                
                // Then, the source must be attached
                wire1.detachSource();
                wire1.setSource(otherPart);
                wire1.setSourceTerminal("IN");
                wire1.attachSource();
                
                // The target must be attached
                wire1.detachTarget();
                wire1.setTarget(collectivePart);
                // The collective's input terminal is picked by LocationFactory from where the
                // broker sits relative to the collective.
                wire1.setTargetTerminal(
                        LocationFactory.getInstance().
                            giveClosestInputAnchorFromLocation(
                                    collectivePart, otherPart));
                
                wire1.attachTarget();
                
                // Send the add-broker command to the CMP
                IMBDAElement aCollective = collectivePart.getMBDAElement();
                
                ArtifactAddChildCommand aCollectiveAddBrokerCommand =
                    new ArtifactAddChildCommand( true );
                
                aCollectiveAddBrokerCommand.setEditedElement( aCollective );
                aCollectiveAddBrokerCommand.setEditedSubcomponent( otherPart.getMBDAElement() );
                
                // Exactly one CMP command is sent here, so exactly one sender is pushed.
                aCollective.getBAModel().sendCommandToCMP( aCollective,
                                                           aCollectiveAddBrokerCommand );
                
                commandSenders.push(collectivePart);
                
                // The second wire is not needed and is detached
                wire2.detachSource();
                wire2.detachTarget();
                wire2.setTarget(null);
                wire2.setSource(null);
            }
            else
            {
                // First, create a new collective in the middle of both brokers
                executeCreateCollective();
                
                // Sets the terminal names read by the wiring steps below, so it has to come before
                // them.
                initializeTerminals();
                
                // Then, the sources must be attached
                wire2.detachSource();
                wire2.setSource(broker1);
                wire2.setSourceTerminal(broker1Terminal);
                wire2.attachSource();
                
                wire1.detachSource();
                wire1.setSource(broker2);
                wire1.setSourceTerminal(broker2Terminal);
                wire1.attachSource();
                
                // The target must be attached
                if (collective!=null)
                {
                	wire2.detachTarget();
       	            wire2.setTarget(collective);
                    wire2.setTargetTerminal(collectiveTerminal1);
                    wire2.attachTarget();
                    
                    wire1.detachTarget();
       	            wire1.setTarget(collective);
       	            wire1.setTargetTerminal(collectiveTerminal2);
       	            wire1.attachTarget();
       	            
       	            // Send an add-broker command to the CMP for each broker
       	            IMBDAElement aCollective = collective.getMBDAElement();
       	            
       	            // Two separate add-child commands are sent, one per broker, each followed by
       	            // its own push so undo can unsend both.
       	            ArtifactAddChildCommand aCollectiveAddBrokerCommand =
       	                new ArtifactAddChildCommand( true );
       	            
       	            aCollectiveAddBrokerCommand.setEditedElement( aCollective );
       	            aCollectiveAddBrokerCommand.setEditedSubcomponent( broker1.getMBDAElement() );
       	            
       	            aCollective.getBAModel().sendCommandToCMP( aCollective,
       	                                                       aCollectiveAddBrokerCommand );
       	            
       	            commandSenders.push(collective);

                    aCollectiveAddBrokerCommand = new ArtifactAddChildCommand( true );
       	            
                    aCollectiveAddBrokerCommand.setEditedElement( aCollective );
                    aCollectiveAddBrokerCommand.setEditedSubcomponent( broker2.getMBDAElement() );
                    
                    aCollective.getBAModel().sendCommandToCMP( aCollective,
                                                               aCollectiveAddBrokerCommand );
                    
                    commandSenders.push(collective);
                }
            }
        }
        else
        {
            // Without both brokers no connection is made, and both wires lose their source and
            // target.
            wire1.detachSource();
            wire1.detachTarget();
            wire1.setTarget(null);
            wire1.setSource(null);
            
            wire2.detachSource();
            wire2.detachTarget();
            wire2.setTarget(null);
            wire2.setSource(null);
        }
    }
    
    // A create command does most of the work validating the collective etc..
    // Here, all we need to do is pass it something to create.
    protected void executeCreateCollective()
    {
        // On redo the stored create command is redone rather than building a second collective
        // edit part.
        if (isProcessingRedo
                && collectiveCreateCommand!=null)
        {
            collectiveCreateCommand.redo();
        }
        else
        {
            collectiveCreateCommand = new CreateCommand();
	
	        // The new collective is placed in broker1's broker topology.
	        collectiveCreateCommand.setParentEditPart(
	                broker1.getBrokerTopologyEditPart());
		
	        CollectiveEditPart temp = 
	                new CollectiveEditPart(collectiveCreateCommand.getMBDAElement());
	        collectiveCreateCommand.setEditPart(temp);
		
	        // Position comes from giveNewLocation and size from computeSizeForCollective for the
	        // two brokers; a non-empty size is applied to the edit part by the create command.
	        Rectangle rect = new Rectangle(
	            LocationFactory.getInstance().
	                giveNewLocation(broker1, broker2),
	            LocationFactory.getInstance().
	                computeSizeForCollective(broker1, broker2));
	        
	        collectiveCreateCommand.setLocation(rect);
		
	        // Set before the create command runs, so execute can wire to this collective right
	        // after this method returns.
	        setCollective(temp);
		
	        collectiveCreateCommand.execute();
        }
    }
    
    /**
     * Looks at the first connection of the broker only and returns its end that is not the broker,
     * cast to CollectiveEditPart; returns null when the broker has no connections.
     */
    private CollectiveEditPart getFirstParentCollective(BrokerEditPart broker)
    {
        for (Iterator iter=broker.getConnections().iterator();
             iter.hasNext();)
        {
            WireEditPart wire = (WireEditPart)iter.next();
            CollectiveEditPart collectivePart = null;
            if (wire.getSource().equals(broker))
            {
                collectivePart=(CollectiveEditPart)wire.getTarget();
            }
            else
            {
                collectivePart=(CollectiveEditPart)wire.getSource();
            }
            return collectivePart;
        }
        return null;
    }
    
    public WireEditPart getWire1()
    {
        return wire1;
    }
    
    public WireEditPart getWire2()
    {
        return wire2;
    }
    
    /**
     * The flag is cleared again after execute so that a later first-time execute still shows the
     * dialog.
     */
    public void redo()
    {
        isProcessingRedo=true;
        execute();
        isProcessingRedo=false;
    }
    
    public void setBroker1(BrokerEditPart broker1)
    {
        this.broker1=broker1;
    }
    
    public void setBroker2(BrokerEditPart broker2)
    {
        this.broker2=broker2;
    }
    
    private void setCollective(CollectiveEditPart collectivePart)
    {
        collective=collectivePart;
    }
    
    /**
     * Both brokers use OUT; the collective inputs IN0 and IN19 follow horizontal order, e.g.
     * broker1 at x=10 and broker2 at x=200 give broker1 IN0 and broker2 IN19, while equal x takes
     * the else branch.
     */
    private void initializeTerminals()
    {
        broker1Terminal="OUT";
        broker2Terminal="OUT";
        if (broker1.getLocation().x<broker2.getLocation().x)
        {
            collectiveTerminal1="IN0";
            collectiveTerminal2="IN19";
        }
        else
        {
            collectiveTerminal1="IN19";
            collectiveTerminal2="IN0";
        }
    }
    
    public void setWire1(WireEditPart wire)
    {
        wire1=wire;
    }
    
    public void setWire2(WireEditPart wire)
    {
        wire2=wire;
    }
    
    /**
     * Detaches all four wire ends but leaves sources and targets set, so a redo can pick them up
     * again.
     */
    public void undo()
    {
        wire1.detachSource();
        wire1.detachTarget();
        
        wire2.detachSource();
        wire2.detachTarget();
        // Undo the commands sent to the CMP.
        undoCMPCommands();
    }
    
    // Attempts to undo the CMP commands sent during the execute()
    // method.
    protected void undoCMPCommands() {
    	 // Pops in reverse order of sending; each pop unsends the last CMP command on that part's
    	 // element model.
    	 while( ! commandSenders.empty() ) {
	         ITopologyEditPart aPart =
	             ( ITopologyEditPart ) commandSenders.pop();
	        
	         IMBDAElement mbdaElement = aPart.getMBDAElement();
	        
	         mbdaElement.getBAModel().unsendLastCommandToCMP( mbdaElement );
    	 }
    	 
    	 // Undo the create collective command.
    	 if( collectiveCreateCommand != null ) {
    		 // The collective is removed after its CMP commands are unsent; this runs only when
    		 // this command created a collective.
    		 collectiveCreateCommand.undo();
    	 }
    }
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.commands.Command#canExecute()
     */
    public boolean canExecute() {
    	// Whether the command can run is decided from broker1 alone: a broker restricted by the
    	// Configuration Manager blocks it, otherwise its topology must allow a CMP change.
    	if(broker1!=null) {
      		// If the element has been restricted by the Configuration Manager restrict this action
      		if (broker1.getMBDAElement().hasBeenRestrictedByConfigManager()) return false;
    		return MbdaModelUtil.canInitiateCMPChangeOn(broker1.getBrokerTopologyEditPart().getBrokerTopology());
    	} else return super.canExecute();	
    }
}
