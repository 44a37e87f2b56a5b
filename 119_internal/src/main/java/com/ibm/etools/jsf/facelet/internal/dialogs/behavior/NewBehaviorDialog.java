/*
 * Adds a new composite-interface child tag, named by super.getTagName(), to the page when the user
 * finishes the dialog. finish looks up the prefix bound to the JSF composite namespace and reads
 * the trimmed name and targets from the inherited widgets. It then builds one JsfCompoundCommand
 * that touches the implementation tag, inserts an interface tag first when the page has none,
 * inserts the new tag, and restores a saved caret range. After the command runs, the
 * implementation node is revisualized, and the values that were read stay available through the
 * two getters.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs.behavior;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class NewBehaviorDialog extends AbstractBehaviorDialog {

    /**
     * Trimmed name and targets text captured by finish; both stay null until finish gets past the
     * prefix check.
     */
    private String nameValue;
    private String targetsValue;
 
    public NewBehaviorDialog(Shell shell, Document page, Node node, String tagName) {
    	super(shell, page, node,tagName);
    }

    /**
     * The title and the shell text in configureShell bind the tag label into the same message, so
     * the two always match.
     */
    protected String getTitle() {
        return NLS.bind(Messages.BehaviorDialog_Define, super.getTagLabel());
    }

    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(NLS.bind(Messages.BehaviorDialog_Define,super.getTagLabel()));
    }
     
    protected void finish() {
    	
    	Document doc = getPage();
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
        String prefix = mapper.getPrefixForUri("http://java.sun.com/jsf/composite");
        // Without a prefix declared for the composite namespace no qualified tag name can be
        // built, so nothing is read or changed and the previous field values remain.
        if(prefix == null)
        	return;

            
        nameValue = super.getNameTextField().getText().trim();
        targetsValue = super.getTargets().trim();
        Node interfaceNode = findCompositeNode(doc,"interface");
        Node implementationNode = findCompositeNode(doc,"implementation");
        
        //Setup the attribute factory
        CustomTagFactory attrFactory = new CustomTagFactory(prefix+":"+super.getTagName()); 
        // For example, prefix cc and tag name foo give cc:foo; name is always pushed, even when
        // empty, while targets is pushed only when non-empty.
        attrFactory.pushAttribute("name", nameValue);
        if((targetsValue != null) && !targetsValue.equals("")){
            attrFactory.pushAttribute("targets", targetsValue);
        }
        JsfCompoundCommand compoundCommand = new JsfCompoundCommand(Messages.BehaviorDialog_Edit);
        Range oldRange = null;
        if(implementationNode != null){
        	//Remember a collapsed range at the start of the implementation tag so it can be restored afterwards
        	oldRange = ((DocumentRange)implementationNode.getOwnerDocument()).createRange();
        	// Start and end both at offset 0 make the range collapsed before the implementation
        	// tag's first child.
        	oldRange.setStart(implementationNode,0);
        	oldRange.setEnd(implementationNode,0);
        }
        // The touch is appended before any insert, so it runs first inside the compound command.
        touchImplementationTag(compoundCommand,implementationNode);
    	if(interfaceNode == null){
    		//If the interface node doesn't exist, insert a tag for it here
    		Node parent = null;
    		// The new interface tag becomes a sibling of the implementation tag; with no
    		// implementation tag it goes under the edit query's render root, and parent stays null
    		// when no query is available.
    		if(implementationNode != null)
    			parent = implementationNode.getParentNode();
    		else{
    			EditModelQuery query = EditQueryUtil.getEditQuery(doc);
	        	if(query != null)
	        		parent = query.getRenderRootNode(doc,false);
    		}
    		CustomTagFactory interfaceFactory = new CustomTagFactory(prefix+":"+"interface"); 
    		compoundCommand.append(new InsertAsChildCommand(interfaceFactory,parent,false));
    	}
    	// Appended after the optional interface insert so that insert runs first within the same
    	// command.
    	compoundCommand.append(new InsertAsChildCommand(attrFactory,interfaceNode,true));
    	// The restore is appended last so the caret goes back to the implementation tag after the
    	// inserts have changed the document.
    	if(oldRange != null)
    		compoundCommand.append(new RestoreRangeCommand(oldRange));
    	compoundCommand.execute();
    	VisualizerUtil.refreshNodeVisualization(implementationNode);    	
    }
    
    /**
     * Return what the last finish read, or null if finish has not read them yet.
     */
    public String getNameValue(){
        return nameValue;
    }
    public String getTargetsValue(){
        return targetsValue;
    }
}
