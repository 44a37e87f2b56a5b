package com.ibm.etools.jsf.internal.databind;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingCustomizerBase;
import com.ibm.etools.jsf.internal.databind.commands.BindMainAttributeCommand;
import com.ibm.etools.jsf.internal.databind.commands.BindRepeatingValueCommand;
import com.ibm.etools.jsf.internal.databind.commands.InsertChildrenCommand;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.vis.databind.BindingHelper;
import com.ibm.etools.jsf.internal.vis.databind.RepeatingValueBindingHelper;
import com.ibm.etools.jsf.library.internal.model.DataBindingType;
import com.ibm.etools.jsf.library.internal.model.DropIntentType;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.library.util.JsfLibraryUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Library based bindings customizer.
 */
public class LibraryTaglibBindingCustomizer extends BindingCustomizerBase {
    /**
     * The target node is a child of the potential varTag being targeted. Your job
     * is to figure out what command you need to run on the varTag node to
     * re-configure it to declare the var in terms of some new attribute (main
     * binding attribute value and repeating value attribute), and to adjust the
     * expression for the targeted child accordingly, again in terms of the newly-founc
     * repeating value attribute.
     * 
     * @see com.ibm.etools.jsf.databind.commands.builder.BindingCustomizerBase#getCommandForContainingNode(org.w3c.dom.Node, org.w3c.dom.Node, com.ibm.etools.jsf.databind.commands.builder.BindingContext)
     */
    @Override
    public HTMLCommand getCommandForContainingNode(Node containingNode,
            Node targetNode, BindingContext context) {
        // Every failure below, including a ClassCastException on the container or document, is
        // logged and yields null, so callers see "no command" rather than an exception.
        try {
            TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(targetNode.getOwnerDocument());
            String containingTagUri = uriMapper.getUriForPrefix(containingNode.getPrefix());
            String containingTagName = containingNode.getLocalName();
            // The tag model is looked up by namespace URI plus local name in the page's project; a
            // prefix with no mapped URI gives no model and so no command.
            TagType containingTag = JsfLibraryUtil.getTagModel(containingTagUri, containingTagName,
            		JsfProjectUtil.getProjectForPage((IDOMDocument) JsfCommandUtil.getDocument(targetNode)));
            if (containingTag == null)
                return null;
            DataBindingType containingBindingInfo = containingTag.getDataBinding();
            if (containingBindingInfo == null)
                return null;
            // Only a containing tag whose library definition declares a non-empty repeating value
            // attribute can declare a var for its children.
            final boolean containingVar = needsVar(containingBindingInfo);
            final boolean containingMulti = needsMultiValued(containingBindingInfo);
            // Ignore tags that don't support var tag generation
            if (containingVar == false)
                return null;
            String targetMainBindingAttr = CommandUtil.getMainBindingAttribute(targetNode);
            String containingMainBindingAttr = CommandUtil.getMainBindingAttribute(containingNode);
            String containingRepeatingValueAttr = CommandUtil.getRepeatingValueAttribute(containingNode);
            // Get the current values for the main binding and repeating value attributes.
            // These may be set even if there is no var tag data binding
            Element container = (Element) containingNode;
            String containingMainBindingValue = container.getAttribute(containingMainBindingAttr);
            String containingRepeatingValue = container.getAttribute(containingRepeatingValueAttr);
            // model the container as it exists so we can pull the codeGenNode for the
            // child for analysis
            BindingHelper.resetModelForVarTag(containingNode, context);
            // compute the unique bean property name reference to the child
            String beanName = context.getBeanName();
            // if the container's data template is multi-valued, then remove the index reference
            // for the default general case
            if (containingMulti == true) {
                // For a multi-valued container the last index is dropped, so a name like
                // "rows[0].name" is compared as "rows.name" against the container's value.
                beanName = BindingHelper.removeLastIndexReference(beanName);
            }
            // When the binding is simple, or targets something other than the child's main
            // attribute, the container is left unchanged. At most the bean name is redirected to
            // the existing var, so that later child processing refers to it.
            if (context.isSimpleBinding() || ! context.getTargetAttribute().equals(targetMainBindingAttr)) {
                // Special processing is needed to reconcile the "value" attribute
                // being bound to the child against the repeatingValueAttribute
                // and/or mainBindingAttribute that need to be set on the container
                // TODO not quite sure that I handled all cases like this correctly
                String equivalentValue = BindingHelper.removeVbl(BindingHelper.calculateEquivalentValue(container));
                // Index references are stripped on both sides so "list[2].x" and "list.x" count as
                // the same property.
                if (BindingHelper.removeAllIndexReferences(beanName).equals(BindingHelper.removeAllIndexReferences(equivalentValue))
                		&& containingRepeatingValueAttr != null) {
                    // this ensures that command for the child will know to use the var in its binding
                    context.setBeanName(containingRepeatingValue);
                }
                // Returning null here means no compound command, even when the bean name was
                // redirected above; the context change is the only effect.
                return null;
            }
            // Always do a fancy binding for the main attribute.
            if (!targetMainBindingAttr.equals("value")) {
                // Rebinding goes to the tag's declared main attribute, so a child whose main
                // attribute differs from "value" gets the expression on that attribute.
                context.setTargetAttribute(targetMainBindingAttr);
            }
            // We ultimately need to do two things: 1) bind the container (set the 
            // repeatingValue and mainBindingAttributes) and make any adjustments to the 
            // target binding that arise.
            BindingCompoundCommand compoundCommand = null;
            // Records that the container had no main binding value, so its equivalent value can be
            // taken from the value just computed instead of from the DOM, which the queued command
            // has not changed yet.
            boolean newValue = false;
            // TODO Move this check into a separate method called mainAttributeCheck or something
            // If there is no currently defined repeatingValueAttribute and the equivalent value of the container
            // computes to the bean name, we have to set up the repeatingValueAttribute
            if (containingMainBindingValue != null && ! "".equals(containingMainBindingValue)) {
                // Sometimes the containing node may be bound but the definition is not set up to set the repeating value.
                if (containingRepeatingValue == null || "".equals(containingRepeatingValue)) {
                    // Change the other stuff.
                    // First create a repeating value attribute based on the target node.
                    // This will be something close to the bean name.       
                    // Set the "var" to something derived from the current id or tag name
                    containingRepeatingValue = BindingHelper.computeVarAttribute(containingNode, BindingHelper.removeAllIndexReferences(beanName));
                    // Set the main binding attribute value to the most likely container delegate
                    containingMainBindingValue = BindingHelper.makeVbl(beanName);
                    // Create a command to setup bindings on the container.
                    compoundCommand = new BindingCompoundCommand("");
                    // Only a bound container that has no repeating value gets a command; a
                    // container that already has both keeps them, and compoundCommand stays null.
                    compoundCommand.append( new BindRepeatingValueCommand( containingNode, containingMainBindingAttr, containingMainBindingValue, containingRepeatingValueAttr, containingRepeatingValue, false, compoundCommand ) );
                }
            } else {
                // Set the "var" to something derived from the current id or tag name
                containingRepeatingValue = BindingHelper.computeVarAttribute(containingNode, BindingHelper.removeAllIndexReferences(beanName));
                // Set the main binding attribute value to the most likely container delegate
                containingMainBindingValue = BindingHelper.makeVbl(beanName);
                // Create a command to setup bindings on the container.
                compoundCommand = new BindingCompoundCommand("");
                // Since there was no attribute value this will be a new value.
                compoundCommand.append( new BindRepeatingValueCommand( containingNode, containingMainBindingAttr, containingMainBindingValue, containingRepeatingValueAttr, containingRepeatingValue, false, compoundCommand ) );
                // newValue is true only on this branch, where both attributes are newly generated.
                newValue = true;
            }
            
            // Compute a equivalent value of the container and compare against beanName.
            String equivalentValue = null;
            // calculateEquivalentValue reads the current markup, which still lacks the queued
            // changes; the generated main binding value is used in its place.
            if( newValue == true ){
            	// No need to compute equivalent value because it is just what changed above.
            	equivalentValue = BindingHelper.removeVbl( containingMainBindingValue );
            } else {
        	    // equivalentValue may have changed after modification to the container so recompute
                // it to be sure.
        	    equivalentValue = BindingHelper.calculateEquivalentValue(containingNode);
            }
            
            // TODO I added the remove index references and I am not so sure this is not wrong.
            if( BindingHelper.removeAllIndexReferences( beanName ).equals(BindingHelper.removeAllIndexReferences( equivalentValue ) ) ){
                // The container's equivalent to the beanName, so we need to emit
                // an expression reference to the var in the expression bound to the child
                context.setBeanName(containingRepeatingValue);
            }
            // TODO Should only set container binding if we actually did anything to it.
            if( compoundCommand == null ) return null;
             
            // Build the command for the child and add it to the compound
            HTMLCommand commandForTarget = RepeatingValueBindingHelper.createCommandForVarTagChild(targetNode, context);
            // The container command is appended before the child command, so the var exists before
            // the child expression that refers to it is applied.
            compoundCommand.append( commandForTarget );
            return compoundCommand;
        } catch (Exception e) {
            JsfPlugin.log(e);
        }
        return null;
    }
    
    /**
     * Data binding description for this tag does not say anything about a containing node.
     * We must decide whether to omit the containing node. Containing nodes can be omitted 
     * if their structure is unmodifiable or if they are simply to provide multi-valued 
     * property management.
     * 
     * @see com.ibm.etools.jsf.databind.commands.builder.BindingCustomizer#getCommandForTargetNode(org.w3c.dom.Node, com.ibm.etools.jsf.databind.commands.builder.BindingContext)
     */
    @Override
    public HTMLCommand getCommandForTargetNode(Node targetNode, BindingContext context) {
        // As in getCommandForContainingNode, any exception is logged and null returned.
        try {
            // Main compound command.
            BindingCompoundCommand compoundCommand = new BindingCompoundCommand("");
            // Whether a command is returned depends on the returned inner command, not on
            // compoundCommand, which may still be empty at that point.
            HTMLCommand targetCommand = null;
            // Attempt to locate binding information for the target node.
            TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(targetNode.getOwnerDocument());
            String	tagUri = uriMapper.getUriForPrefix( targetNode.getPrefix() );
            String	tagName = targetNode.getLocalName();
            // The tag is resolved by URI and local name against the page's project; an unmapped
            // prefix or an undeclared tag gives null.
            TagType tag = JsfLibraryUtil.getTagModel(tagUri,tagName,JsfProjectUtil.getProjectForPage((IDOMDocument) JsfCommandUtil.getDocument(targetNode)));
            if (tag == null)
                return null;
            DataBindingType bindingInfo = tag.getDataBinding();
            if (bindingInfo == null)
                return null;
            // Determine which binding attributes the tag declares
            final boolean main = needsAlternateMain(bindingInfo);
            // The three flags are taken from the tag's library data-binding definition and choose
            // a branch in mainAttributeTargeted.
            final boolean multi = needsMultiValued(bindingInfo);
            boolean var = needsVar(bindingInfo);
            // Falls back to "value" when the definition names no main binding attribute.
            String mainBindingAttr = computeMainBindingAttr(bindingInfo, main);
            String repeatingValueAttr = computeRepeatingValueAttr(bindingInfo, var);
            // A repeating value attribute equal to the main attribute cannot act as a separate
            // var, so var binding is turned off for this tag.
            if( mainBindingAttr.equals( repeatingValueAttr ) ){
                // There are no container bindings so we would not bind using a var
                var = false;
                repeatingValueAttr = null;
            }
            // Do not mess with the explicitly chosen target attribute - if any.
            String targetedAttr = context.getTargetAttribute();
            // Used for main attribute targeting.
            boolean generateChildren = false; // unless overridden below
            // A simple binding only proceeds when it targets the main attribute, and it always
            // uses BIND intent with generateChildren false.
            if( context.isSimpleBinding() ){
                // Dragging onto a node so may be containing node or must setup a containing node.
                if( targetedAttr.equals( mainBindingAttr ) ){
                    // This branch computes main binding attribute values and
                    // decides whether to modify the target node or write new markup, if possible
                    DropIntentType intent = DropIntentType.BIND; // Simple binding always assumes a bind
                    // The inner command receives compoundCommand as its owner and is also appended
                    // to it, so the caller runs it through the compound.
                    targetCommand = mainAttributeTargeted( targetNode, context, main, multi, var, mainBindingAttr, repeatingValueAttr, generateChildren, intent, compoundCommand );
                    if( targetCommand == null ) return null; // If this is null then, do not use the command above.
                    compoundCommand.append( targetCommand );
                    return compoundCommand;
                } // else value, alt or var targeted: requires much more work to make a decision
                // Any other attribute targeted by a simple binding produces no command here.
                return null;
            } else {
                // Values targeted are explicitly qualified and come from drag gestures.
                // With a drag action, we can make assumptions about where we are able to insert 
                // markup.
                if( ! mainBindingAttr.equals( "value" ) ){
                    // MainBindingAttribute is different than value and must be attributable.
                    // Important, drag is always targeted at the template within a design time tag.
                    context.setTargetAttribute( mainBindingAttr );
                    // No support yet for main attribute not set
                    // TODO Not sure what to do here? If "value" is the targetAttribute then
                    // I am not sure we want to determine whether the value, repeat or insert code is required.
                }
                // Expression is not drag and drop new property expression
                DropIntentType intent = computeDropIntent(bindingInfo);
                // With drag action can write into main node if possible.
                if( DropIntentType.BOTH.equals( intent ) || DropIntentType.INSERT.equals( intent ) ){
                    // Children are generated only when the library's drop intent is INSERT or
                    // BOTH; BIND leaves the markup as it is.
                    generateChildren = true;
                }
                targetCommand = mainAttributeTargeted(targetNode, context, main, multi, var, mainBindingAttr, 
                		repeatingValueAttr, generateChildren, intent, compoundCommand );
                // A null inner command means this tag and flag combination is unsupported, so the
                // empty compound is discarded.
                if( targetCommand == null ) return null; // If this is null then, do not use the command above.
                compoundCommand.append( targetCommand );
                return compoundCommand;
            }
        } catch (Exception e) {
            JsfPlugin.log(e);
        }
        return null;
    }
    
    /**
     * True only when a main binding attribute is explicitly set and non-empty.
     */
    private boolean needsAlternateMain(DataBindingType bindingInfo) {
        if (bindingInfo.isSetMainBindingAttribute()) {
            String newValueAttr = bindingInfo.getMainBindingAttribute();
            if (newValueAttr != null && !"".equals(newValueAttr))
                return true;
        }
        return false;
    }

    /**
     * Multi-valued only when the flag is explicitly set and true; an unset flag counts as
     * single-valued.
     */
    private boolean needsMultiValued(DataBindingType bindingInfo) {
        if (bindingInfo.isSetMultiValuedBinding()) {
            if (bindingInfo.isMultiValuedBinding())
                return true;
        }
        return false;
    }

    /**
     * True only for an explicitly set, non-empty repeating value attribute.
     */
    private boolean needsVar(DataBindingType bindingInfo) {
        if (bindingInfo.isSetRepeatingValueAttribute()) {
            String newVarAttr = bindingInfo.getRepeatingValueAttribute();
            if (newVarAttr != null && !"".equals(newVarAttr))
                return true;
        }
        return false;
    }
    
    /**
     * The default "value" is the attribute compared against context.getTargetAttribute() and the
     * repeating value attribute.
     */
    private String computeMainBindingAttr(DataBindingType bindingInfo, boolean main) {
        if (main)
            return bindingInfo.getMainBindingAttribute();
        return "value";
    }

    /**
     * Null means the tag has no var attribute.
     */
    private String computeRepeatingValueAttr(DataBindingType bindingInfo, boolean var) {
        if (var)
            return bindingInfo.getRepeatingValueAttribute();
        return null;
    }

    /**
     * An absent drop intent is treated as BIND.
     */
    private DropIntentType computeDropIntent(DataBindingType bindingInfo) {
        DropIntentType intent = bindingInfo.getDropIntent();
        if (intent != null)
            return intent;
        return DropIntentType.BIND;
    }

    /**
     * Chooses a command from the main, multi and var flags, then the drop intent. A combination
     * with no branch, for example none of the flags set, yields a command only for INSERT.
     */
    private HTMLCommand mainAttributeTargeted(Node targetNode, BindingContext context, boolean main, boolean multi, 
            boolean var, String mainBindingAttr, String repeatingValueAttr, boolean generateChildren, DropIntentType intent,
            BindingCompoundCommand compoundCommand) {
        try{
            // The child template is looked up up front; it is passed only to
            // InsertChildrenCommand.
            DataTemplate childTemplate = CommandUtil.findChildTemplateForLibraryTag(targetNode);
            // main, multi, var
            if( main && ! multi && !var ){
                // Setup main binding attribute
                if( ! mainBindingAttr.equals("value") ){
                    // Make sure that command uses the current main attribute and set its value to the bean name.
                    context.setTargetAttribute( mainBindingAttr );
                }
                // TODO generate children marker false here should depend on child insert boolean
                
                if(DropIntentType.INSERT.equals(intent)){
                	// Insert needed for main. with an alt main binding is generated differently
                	InsertChildrenCommand command = new InsertChildrenCommand(targetNode, compoundCommand, childTemplate, mainBindingAttr, repeatingValueAttr, "");
            	    // The binding context is attached after construction, so the command sees the
            	    // target attribute set above.
            	    command.setBindingContext(context);
            	    return command;
                }
                // Bind the main attribute directly on the target node.
                BindMainAttributeCommand cmd = new BindMainAttributeCommand(targetNode, false, "", generateChildren, compoundCommand);
                cmd.setBindingContext(context);
                cmd.setTargetNode(targetNode);
                return cmd;
            } else if(multi && !var){
            	if(DropIntentType.INSERT.equals(intent)){
                	// Multi valued requires insertion with list wrapper.
                	InsertChildrenCommand command = new InsertChildrenCommand(targetNode, compoundCommand, childTemplate, mainBindingAttr, repeatingValueAttr, "");
            	    command.setBindingContext(context);
            	    return command;
            	} else {
            		// Multi valued does not require containment
            		BindMainAttributeCommand cmd = new BindMainAttributeCommand(targetNode,true, "", generateChildren, compoundCommand );
            		cmd.setBindingContext(context);
            		cmd.setTargetNode(targetNode);
            		return cmd;
            	}
            } else if(!multi && var){
                String ref = context.getBeanName();
                String mainBindingValue = BindingHelper.makeVbl(ref);
                // For a single-valued var the var name is computed from the full reference and
                // then has its last index removed.
                String repeatingValue = BindingHelper.removeLastIndexReference(BindingHelper.computeVarAttribute(targetNode, ref));
                // Both repeating value attribute and the simple main value
            	if(DropIntentType.INSERT.equals(intent)){
            		// generate the child template
            		InsertChildrenCommand command = new InsertChildrenCommand(targetNode, compoundCommand, childTemplate, mainBindingAttr, repeatingValueAttr, repeatingValue);
            	    command.setBindingContext(context);
            	    return command;
            	} else {
            		BindRepeatingValueCommand command = new BindRepeatingValueCommand(targetNode, mainBindingAttr, mainBindingValue, repeatingValueAttr, repeatingValue, generateChildren, compoundCommand);
            		command.setBindingContext(context);
            		return command;
            	}
            } else if(multi && var){
                // TODO consider actual handling of list node
                String ref = null;
                int numProperties = context.getPropertyNames().length;
                // A single list-node property is referenced by its full property name rather than
                // the bean name. This assumes the model has at least one code-gen node.
                if( numProperties == 1 && ((ICodeGenNode) context.getModel().getCodeGenNodes().get(0)).isListNode() ){
                    ref = context.getFullPropertyNames()[0];
                } else {
                    ref = context.getBeanName();
                }
                // The assumption is that markup generated accepts multi-valued data.
                
                // Multi-valued tags are not allowed to support main attribute bindings.
                // so all binding related attributes end up in the var tag they are just set differently.
                ref = BindingHelper.removeLastIndexReference(ref);
                String mainBindingValue = BindingHelper.makeVbl(ref);
                String repeatingValue = BindingHelper.computeVarAttribute(targetNode, ref);
                
            	if(DropIntentType.INSERT.equals(intent)){
                	// Multi valued requires insertion with list wrapper.
                	InsertChildrenCommand command = new InsertChildrenCommand(targetNode, compoundCommand, childTemplate, mainBindingAttr, repeatingValueAttr, repeatingValue);
                    command.setBindingContext(context);
                    return command;
            	} else {
	                // TODO there a var violation needs to be figured out.
                    BindRepeatingValueCommand command = new BindRepeatingValueCommand(targetNode, mainBindingAttr, mainBindingValue, repeatingValueAttr, repeatingValue, generateChildren, compoundCommand);
                    command.setBindingContext(context);
                    return command;
            	}
            } 
            // else only insertion is possible
            if( DropIntentType.INSERT.equals( intent ) ){
            	// The empty default stands in when there is no bean name, so the insert command
            	// never receives a null repeating value.
            	String repeatingValue = "";
            	if( context != null && context.getBeanName() != null ){
            		repeatingValue = context.getBeanName();
            	}
            	InsertChildrenCommand command = new InsertChildrenCommand(targetNode, compoundCommand, childTemplate, mainBindingAttr, repeatingValueAttr, repeatingValue);
                command.setBindingContext(context);
                return command;
            }
        } catch( Exception e ){
            // Logged and treated as no command.
            JsfPlugin.log(e);
        }
        // nothing return null
        return null;
    }
    
}
