/*
 * Produces copy commands for schema and message objects: each method clones the selected object
 * with XSDCloneHelper and builds a copy-to-clipboard command pairing the original, or its
 * enclosing particle or attribute use, with the clone. createGenericCopyCommand picks the method
 * by the object's runtime type, and createGenericCopy runs that dispatch only to read the first
 * cloned object back out of the command. Every result is a fresh wrapper labelled with the copy
 * action's name; most methods leave it without a command when cloning yields null, so canExecute
 * then reports false.
 */
package com.ibm.etools.msg.editor.command;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.utilities.xsdhelpers.XSDCloneHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class CopyCommandHelper extends BaseCommandFactory {
	/**
	 * Looked up once per helper from the editor's message resources and shared by every wrapper
	 * this helper creates.
	 */
	private String fCopyLabel = MSGEditorPlugin.getMSGString("Messages.Action.Copy");

	public CopyCommandHelper(DomainModel model) {
		super(model);
	}

	/**
	 * Create the cloned object for the given object by way of its copy command
	 * @param copyObject object to copy
	 * @return Cloned object, or null if nothing was copied
	 */
	public Object createGenericCopy(Object copyObject){
		BaseCommandWrapper commandWrapper = null;
		Object source = null;
		// The command is built but never executed here; only its copied objects are read. If
		// dispatch produced no command (unsupported type, circular type or null clone), the
		// instanceof test below fails on null and null is returned.
		commandWrapper = createGenericCopyCommand(copyObject);
		if(commandWrapper.getCommand() instanceof MSGCopyToClipboardCommand){
			MSGCopyToClipboardCommand command = (MSGCopyToClipboardCommand)commandWrapper.getCommand();
			if(!command.getCopiedObjects().isEmpty()){
				// Only the first copied object is returned, even if the command holds more.
				source = command.getCopiedObjects().iterator().next();
			}
		}
		return source;
	}
	
	public BaseCommandWrapper createGenericCopyCommand(Object selectedObject){
		// Starts from an empty labelled wrapper, so unsupported types and circular types get a
		// wrapper with no command instead of null.
		BaseCommandWrapper commandWrapper = createCopyCommandWrapper();
		if(selectedObject instanceof XSDElementDeclaration){
			commandWrapper = createElementCopyCommand((XSDElementDeclaration)selectedObject);
		}
		else if(selectedObject instanceof XSDComplexTypeDefinition){
			XSDComplexTypeDefinition xsdComplexType = (XSDComplexTypeDefinition)selectedObject;
			// Circular types are not cloned; the empty wrapper goes back to the caller.
			if(XSDHelper.getComplexTypeDefinitionHelper().isCircular(xsdComplexType)){
				return commandWrapper;
			}
			commandWrapper = createGlobalXMLSchemaConstructCopyCommand(xsdComplexType);
		}
		else if(selectedObject instanceof XSDSimpleTypeDefinition){
			XSDSimpleTypeDefinition xsdSimpleType = (XSDSimpleTypeDefinition)selectedObject;
			// Simple types are checked through the same complex type helper's isCircular method.
			if(XSDHelper.getComplexTypeDefinitionHelper().isCircular(xsdSimpleType)){
				return commandWrapper;
			}
			commandWrapper = createGlobalXMLSchemaConstructCopyCommand(xsdSimpleType);
		}
		else if(selectedObject instanceof XSDModelGroupDefinition){
			XSDModelGroupDefinition xsdMGDef = (XSDModelGroupDefinition)selectedObject;
			commandWrapper = createModelGroupDefinitionCopyCommand(xsdMGDef);
		}
		else if(selectedObject instanceof XSDWildcard){
			XSDWildcard xsdWildcard = (XSDWildcard)selectedObject;
			// A wildcard held by a particle is treated as an any element; a wildcard in any other
			// container is treated as an any attribute.
			Object container = ((RefBaseObject) xsdWildcard).refContainer();
			if(container instanceof XSDParticle){
				commandWrapper = createAnyElementCopyCommand(xsdWildcard);
			}
			else {
				commandWrapper = createAnyAttributeCommand(xsdWildcard);
			}
		}
		else if(selectedObject instanceof XSDModelGroup){
			XSDModelGroup xsdMG = (XSDModelGroup)selectedObject;
			commandWrapper = createModelGroupCopyCommand(xsdMG);
		}
		else if(selectedObject instanceof XSDAttributeGroupDefinition){
			XSDAttributeGroupDefinition xsdAttrGrpDef = (XSDAttributeGroupDefinition)selectedObject;
			commandWrapper = createAttributeGroupCopyCommand(xsdAttrGrpDef);
		}
		else if(selectedObject instanceof XSDAttributeDeclaration){
			XSDAttributeDeclaration xsdAttrDeclaration = (XSDAttributeDeclaration)selectedObject;
			commandWrapper = createAttributeCopyCommand(xsdAttrDeclaration);
		}
		else if(selectedObject instanceof MRMessage){
			MRMessage mrMessage = (MRMessage)selectedObject;
			commandWrapper = createMRMessageCopyCommand(mrMessage);
		}
		return commandWrapper;
	}

	public BaseCommandWrapper createGlobalXMLSchemaConstructCopyCommand(XSDConcreteComponent object){
		BaseCommandWrapper copyCommandWrapper = createCopyCommandWrapper();
		// The original is recorded alongside its clone; a null clone leaves the wrapper without a
		// command.
		XSDConcreteComponent source = XSDCloneHelper.getInstance().cloneGlobalXSDSchemaConstruct(object);
		if(source != null){
			copyCommandWrapper.setCommand(createCopyToClipboardCommand(object,source));
		}
	  return copyCommandWrapper;
	}
	
	public BaseCommandWrapper createMRMessageCopyCommand(MRMessage object){
		BaseCommandWrapper copyCommandWrapper = createCopyCommandWrapper();
		// A null message returns the empty wrapper before any cloning is attempted.
		if (object == null) {
			return copyCommandWrapper;
		}
		MRMessage source = XSDCloneHelper.getInstance().cloneMRMessage(object);
		if(source != null){
		  copyCommandWrapper.setCommand(createCopyToClipboardCommand(object,source));
		}
		return copyCommandWrapper;
	}

	/**
	 * Command to create cloned XSDElementDeclaration from XSDParticle or 
	 * global Element Declaration
	 */
	public BaseCommandWrapper createElementCopyCommand(XSDElementDeclaration elementDeclaration){
		BaseCommandWrapper copyCommandWrapper = createCopyCommandWrapper();
		RefObject source = null;
		XSDConcreteComponent containerObj  = elementDeclaration;
		// For a local element or element reference, the enclosing particle replaces the
		// declaration as both the cloned and the recorded object; this relies on the container
		// being an XSDParticle, since the cast below has no check.
		if ( XSDHelper.getElementDeclarationHelper().isLocalOrElementRef(elementDeclaration) ) {		   
			containerObj = (XSDConcreteComponent) elementDeclaration.getContainer();
			//A local element or element reference is copied together with its XSDParticle
			source = XSDCloneHelper.getInstance().cloneXSDParticle((XSDParticle)containerObj);
		}
		else{ //Global Element	
			// A global element is cloned on its own and recorded as itself.
			source = XSDCloneHelper.getInstance().cloneXSDElementDeclaration(elementDeclaration);			
		}
		if ( source != null ) {
			copyCommandWrapper.setCommand(createCopyToClipboardCommand(containerObj, source));
		}
		return copyCommandWrapper;

	}
	
	/**
	 * Command to create cloned XSDParticle holding the wildcard of an 
	 * any element
	 */
	public BaseCommandWrapper createAnyElementCopyCommand(XSDWildcard wildcard){
		BaseCommandWrapper copyCommandWrapper = createCopyCommandWrapper();
		XSDConcreteComponent source = null;
		// The container is checked here, so a wildcard not held by a particle gets no clone and
		// therefore no command.
		XSDConcreteComponent containerObj  = wildcard.getContainer();
		if ( containerObj instanceof XSDParticle ) {		   
			source = XSDCloneHelper.getInstance().cloneXSDParticle((XSDParticle)containerObj);
		}
		if ( source != null ) {
			copyCommandWrapper.setCommand(createCopyToClipboardCommand(containerObj, source));
		}
		return copyCommandWrapper;

	}

	public BaseCommandWrapper createAnyAttributeCommand(XSDWildcard wildcard){
		BaseCommandWrapper copyCommandWrapper = createCopyCommandWrapper();
		RefObject source = XSDCloneHelper.getInstance().cloneXSDWildcard(wildcard);
		// Unlike most helpers here, the command is set without checking whether the clone is null.
		copyCommandWrapper.setCommand(createCopyToClipboardCommand(wildcard, source));
		return copyCommandWrapper;
	}

	public BaseCommandWrapper createAttributeCopyCommand(XSDAttributeDeclaration attrDeclaration){
		BaseCommandWrapper copyCommandWrapper = createCopyCommandWrapper();
		RefObject source = null;
		// containerObj starts as the declaration and is replaced by its attribute use for local
		// attributes and references, so the command records the same object that was cloned.
		XSDConcreteComponent containerObj  = attrDeclaration;
		if ( XSDHelper.getAttributeDeclarationHelper().isLocalOrAttributeRef(attrDeclaration) ) {		   
			containerObj = (XSDConcreteComponent) attrDeclaration.getContainer();
			//A local attribute or attribute reference is copied together with its XSDAttributeUse
			source = XSDCloneHelper.getInstance().cloneXSDAttributeUse((XSDAttributeUse)containerObj);
		}
		else{ //Global Attribute	
			source = XSDCloneHelper.getInstance().cloneXSDAttributeDeclaration(attrDeclaration);			
		}
		if ( source != null ) {
			copyCommandWrapper.setCommand(createCopyToClipboardCommand(containerObj, source));
		}
		return copyCommandWrapper;
	  
	}

	public BaseCommandWrapper createAttributeGroupCopyCommand(XSDAttributeGroupDefinition attrGrpDef){
		BaseCommandWrapper copyCommandWrapper = createCopyCommandWrapper();
		// The group definition is cloned whole, with no local-versus-reference branch in this
		// method.
		XSDAttributeGroupDefinition source = XSDCloneHelper.getInstance().cloneXSDAttributeGroupDefinition(attrGrpDef);
		if(source != null){
			copyCommandWrapper.setCommand(createCopyToClipboardCommand(attrGrpDef,source));
		}
		return copyCommandWrapper;
	  
	}
	 
	public BaseCommandWrapper createModelGroupCopyCommand(XSDModelGroup xsdModelGroup){
		BaseCommandWrapper copyCommandWrapper = createCopyCommandWrapper();
		RefObject source = null;
		
		// A group inside a particle is copied through that particle; any other group, including a
		// null one, falls to the else branch and is cloned directly, and in both branches the
		// command is set without checking the clone.
		if(xsdModelGroup != null && xsdModelGroup.getContainer() instanceof XSDParticle ){
		   XSDParticle xsdParticle = (XSDParticle)(xsdModelGroup).getContainer();	
		   XSDParticle cloneXSDParticle = XSDCloneHelper.getInstance().cloneXSDParticle(xsdParticle);
		   
		   copyCommandWrapper.setCommand(createCopyToClipboardCommand(  xsdModelGroup.getContainer(),cloneXSDParticle));
		}
		else{
		   source = XSDCloneHelper.getInstance().cloneXSDModelGroup(xsdModelGroup);
		   copyCommandWrapper.setCommand(createCopyToClipboardCommand(  xsdModelGroup,source));
		 }
			
		return copyCommandWrapper;
	  
	}

	public BaseCommandWrapper createModelGroupDefinitionCopyCommand(XSDModelGroupDefinition modelGroupDefinition){
		BaseCommandWrapper copyCommandWrapper = createCopyCommandWrapper();
		RefObject source = null;
		XSDConcreteComponent containerObj  = modelGroupDefinition;
		// A group reference is cloned and recorded through its containing particle, a global group
		// is cloned alone, and a definition that is neither leaves source null and so gets no
		// command.
		if ( XSDHelper.getModelGroupDefinitionHelper().isGroupRef(modelGroupDefinition)){		   
			source = XSDCloneHelper.getInstance().cloneXSDParticle((XSDParticle)modelGroupDefinition.getContainer());
			containerObj = (XSDConcreteComponent) modelGroupDefinition.getContainer();
		}else if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(modelGroupDefinition)){		   
			source = XSDCloneHelper.getInstance().cloneXSDModelGroupDefinition(modelGroupDefinition);
		}
		if(source != null){
		  copyCommandWrapper.setCommand(createCopyToClipboardCommand( containerObj,source));
		}
		return copyCommandWrapper;
	  
	}
	/**
	 * Each copy method calls this for a new wrapper, so no wrapper is shared between calls.
	 */
	private BaseCommandWrapper createCopyCommandWrapper(){
		//Wrapper labelled with the name of the copy action
		return new BaseCommandWrapper(getDomainModel(), fCopyLabel);
	}

}
