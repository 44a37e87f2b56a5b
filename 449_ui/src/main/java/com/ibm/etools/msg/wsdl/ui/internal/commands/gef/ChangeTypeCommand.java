/*
 * Changes what a WSDL message part, or an XSD element used by it, refers to: a type or a global
 * element, together with the namespace and the schema import that reference needs. Callers set the
 * target object, feature, new component, namespace, import URL and the operation, part or fault
 * through setters, and then execute. executeRecording resolves the definition, makes sure an
 * inline schema and a namespace entry exist, and picks a path based on the target and the feature.
 * recordingComplete and recordingUndone then tidy element attributes, notify the operation's port
 * type and reselect the object in the editor. Both of those hooks, and getResources, read
 * operation, so it must be set.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commands.gef;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.model.utils.xsd.XSDUtils;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;

/**
 * @see ChangeRecorderCommand
 * 
 * Command to change the type of a part in a Message, both in the schema as well as in the part.
 * It can be applied to either:
 *  a) an XSD element part
 *  b) a simple/complex type part defaulted with an empty element-ref
 *  c) a Definition validation errored part
 */
public class ChangeTypeCommand extends ChangeRecorderCommand
{
    public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "+"restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

    EObject                        eObject        = null;
    EStructuralFeature             feature        = null;
    String                         nameSpace      = null;
    /**
     * Schema location for the new component; it is used to find an existing import or include or
     * to create one.
     */
    String                         importURL;
    private InterfaceEditor        editor;

    /**
     * Resolved on first execution from the part or the operation if it was not set.
     */
    Definition                     def;
    Operation						operation		= null;

    /**
     * Set only through setNewElementOrType; canExecute refuses to run while it is null.
     */
    XSDNamedComponent               newElementOrType    = null;
    Part							part			= null;
    private Fault                   fault;

    /**
     * The change scope is either one object or a list of objects handed to the recorder.
     */
    public ChangeTypeCommand(InterfaceEditor editor, String label, EObject obj)
    {
        super(label, obj);
        this.editor = editor;
    }
    public ChangeTypeCommand(InterfaceEditor editor, String label, List<EObject> changeScope)
    {
        super(label, changeScope);
        this.editor = editor;
    }

    public void setNewImportURL(String schemaURL)
    {
        importURL = schemaURL;
    }
    public void setFeature(EStructuralFeature f)
    {
        feature = f;
    }
    public void setEObject(EObject obj)
    {
        eObject = obj;
    }
    public void setPart(Part part) {
        this.part = part;
    }

    public void setNameSpace(String aNameSpace)
    {
        // The literal "[null]" from the caller means no namespace and is stored as null.
        if ((aNameSpace != null) && (aNameSpace.equals("[null]")))
        {
            nameSpace = null;
        }
        else
        {
            nameSpace = aNameSpace;
        }
    }

    public void setOperation(Operation _operation) {
    	this.operation = _operation;
    }

    /**
     * Executes the change using the associated ChRecorder.
     */
    protected void executeRecording()
    {
        // The part's definition is preferred, and the operation is used only when there is no
        // part.
        if (def == null && part != null) {
        	def = WSDLUtils.getEnclosingDefinition(part);
        } else if (def == null && operation != null) {
        	def = WSDLUtils.getEnclosingDefinition(operation);
        }
        // Makes sure the definition has an inline schema and a namespace entry for nameSpace and
        // importURL before any reference is changed.
        WSDLUtils.checkAndCreateInlineSchema(def);
        IEUtil.checkAndAddQName(def, nameSpace, null, importURL);
        // case 1A) Changing the part type
        // get the Qname from new type
        // changin TYPE of part
        if (eObject instanceof Part)
        {
            // A Part changes its type when the feature is the type name or the type definition,
            // and changes its element when the feature is an element name, element declaration or
            // element type feature.
            if (feature == WSDLPackage.eINSTANCE.getPart_TypeName() || feature == WSDLPackage.eINSTANCE.getPart_TypeDefinition()) {
            	executeRecording_PartType();
            } else if ((feature == WSDLPackage.eINSTANCE.getPart_ElementName()) || (feature == WSDLPackage.eINSTANCE.getPart_ElementDeclaration())  || (feature == XSDPackage.eINSTANCE.getXSDElementDeclaration_TypeDefinition())) {
            		executeRecording_PartElement();
            	}
        } else if (eObject instanceof XSDElementDeclaration) {
        	// A global element, whose container is the schema, goes through the part element path;
        	// a local element inside a type is edited in place.
        	if (((XSDElementDeclaration) eObject).eContainer() instanceof XSDSchema) {
        		executeRecording_PartElement();
        	} else {
        		executeRecordingElement();
        	}
        }
    }
    


	/**
     *  Change the type and/or namespace of a XSD element referred to by an XSDElementDeclaration
     */
    private void executeRecordingElement()
    {

        XSDElementDeclaration element = (XSDElementDeclaration) eObject;

        // note this 'memory element' will no longer be valid after the change command is done..

        if (newElementOrType.getTargetNamespace() == null)
        {
            // don't worry about simple types
            if (!(newElementOrType instanceof XSDSimpleTypeDefinition))
                newElementOrType.setTargetNamespace(null);
        }

        // Changing to a type turns an element reference into a local element, and changing to an
        // element turns a local element into a reference.
        if (newElementOrType instanceof XSDTypeDefinition)
        {
        	
            // if changing element names
            if (element.isElementDeclarationReference())
            {
	            	// The name comes from the referenced element so the new local element keeps
	            	// that name once the ref attribute has been removed.
	            	String elementName = element.getResolvedElementDeclaration().getName();
	                if (element.getElement().getAttribute(XSDConstants.REF_ATTRIBUTE) != null)
	                    element.getElement().removeAttribute(XSDConstants.REF_ATTRIBUTE);
	                element.setNillable(true); 
	                element.setName(elementName);
            }
            element.setTypeDefinition((XSDTypeDefinition) newElementOrType);
            
        } else if (newElementOrType instanceof XSDElementDeclaration) 
        {
            // Clearing the name and type before setting the resolved declaration leaves the
            // element as a pure reference; updateElement then rewrites its DOM.
            element.setName(null);
            element.setTypeDefinition(null);
            element.setResolvedElementDeclaration((XSDElementDeclaration)newElementOrType);
            element.unsetNillable();
            element.updateElement(true);
        }
        // Check to see if there currently is a previous import/include
        XSDSchema schema = element.getSchema();
        // Tidies the schema's directives before deciding whether a new one is needed.
        IEUtil.organizeSchemaDirectives(schema, null);

        // Primitive types are built in, so they need no import or include.
        if ((newElementOrType instanceof XSDTypeDefinition) && (XSDUtils.isPrimitiveType((XSDTypeDefinition) newElementOrType)))
            return;

        List contents = schema.getContents();
        boolean addImport = true;
        // Any directive whose location equals importURL already makes the component visible, so no
        // second directive is added.
        for (Object content : contents)
        {
            if (!(content instanceof XSDSchemaDirective))
                continue;
            else
            {
                XSDSchemaDirective directive = (XSDSchemaDirective) content;
                String location = directive.getSchemaLocation();
                if (location != null && importURL != null && location.equals(importURL))
                {
                    addImport = false;
                    break;
                }
            }
        }

        if (addImport)
        {
            // A component in the schema's own namespace is pulled in with an include, and one from
            // any other namespace with an import that carries its namespace.
            if (IEUtil.equal(newElementOrType.getTargetNamespace(), schema.getTargetNamespace()))
            {
                XSDInclude include = EMFUtilBase.getXSDFactory().createXSDInclude();
                include.setSchemaLocation(importURL);
                // Inserted at index 0 because XML Schema requires include and import directives to
                // come before the other top-level components.
                schema.getContents().add(0, include);
            }
            else
            {
                XSDImport newImport = EMFUtilBase.getXSDFactory().createXSDImport();
                newImport.setSchemaLocation(importURL);
                newImport.setNamespace(newElementOrType.getTargetNamespace());
                schema.getContents().add(0, newImport);
            }
        }

    }

    /**
     *  Change the type and namespace of the part in question
     */
    private void executeRecording_PartType()
    {
        // Sets both the type definition and its QName so the part's serialized type attribute
        // matches the resolved type.
        Part part = (Part) eObject;
        // changing the type of the part
        if (newElementOrType instanceof XSDTypeDefinition)
        {
            XSDTypeDefinition newType = (XSDTypeDefinition) newElementOrType;
            part.setTypeDefinition(newType);
            part.setTypeName(new QName(newType.getTargetNamespace(), newType.getName()));
        }
    }

    /**
     *  Change the element and namespace of the part in question
     */
    private void executeRecording_PartElement()
    {
        if (newElementOrType instanceof XSDTypeDefinition)
        {
            // For a type, IEUtil.setPartElement takes care of the part's element using the
            // definition.
            IEUtil.setPartElement(def, part, (XSDTypeDefinition) newElementOrType);
        }
        else if (newElementOrType instanceof XSDElementDeclaration)
        {
        	// Without a fault and for the element type feature, the part's existing element
        	// becomes a reference to the new element; otherwise the part is pointed at the new
        	// element and its old element is deleted.
        	if (fault == null && ((EStructuralFeature)feature).equals(XSDPackage.eINSTANCE.getXSDElementDeclaration_TypeDefinition())) {
        		part.getElementDeclaration().setResolvedElementDeclaration((XSDElementDeclaration) newElementOrType);
        	} else {
	            XSDElementDeclaration oldElement = part.getElementDeclaration();
	            part.setElementName(new QName(((XSDElementDeclaration) newElementOrType).getTargetNamespace(), ((XSDElementDeclaration) newElementOrType).getName()));
	            part.setElementDeclaration((XSDElementDeclaration) newElementOrType);
	            if (oldElement != null)
	                IEUtil.deleteElementForType(def, oldElement, Collections.EMPTY_LIST);
            }
        }
    }

    public void setNewElementOrType(XSDNamedComponent newComp)
    {
        // An unnamed component inside an element stands for that element, so for example an
        // anonymous type picked from element Order makes Order the new target.
        if ((newComp.getName() == null) && (newComp.getContainer() instanceof XSDElementDeclaration))
        {
            newElementOrType = (XSDElementDeclaration) newComp.eContainer();
        }
        else
        {
            newElementOrType = newComp;
        }
    }

    /**
     *  Override to perform any mop-up after the change has been applied
     */
    protected void recordingComplete()
    {
        // After an element has become a reference, a leftover nillable attribute is removed from
        // its DOM.
        if ((eObject instanceof XSDElementDeclaration) && (newElementOrType instanceof XSDElementDeclaration))
        {
            XSDElementDeclaration element = (XSDElementDeclaration) eObject;
            if (element.getElement().getAttribute(XSDConstants.NILLABLE_ATTRIBUTE) != null)
                element.getElement().removeAttribute(XSDConstants.NILLABLE_ATTRIBUTE);
        }
        super.recordingComplete();
		// Notifies the port type that contains the operation with a SET notification so the
		// graphical view redraws.
		PortType pt = (PortType) operation.eContainer();
        ENotificationImpl notification = new ENotificationImpl((EObjectImpl) pt, Notification.SET, 1, null, pt);
        
        operation.eContainer().eNotify(notification);
        
        // We do this to force a refresh on the graphical visual part in the graphical view
        if (editor != null)
            editor.selectModelObject(eObject, feature);		
    }

    /**
     * Override to handle the pieces when the primitive is re-established..
     */
    @Override
    protected void recordingUndone()
    {
        // After undo, a reference element has its DOM rebuilt, and an element that is a reference
        // again loses the type, nillable and name attributes that the local form had.
        if (eObject instanceof XSDElementDeclaration)
        {
            XSDElementDeclaration element = (XSDElementDeclaration) eObject;
            if (newElementOrType instanceof XSDElementDeclaration)
            {
                // reset element ref state
            	((XSDElementDeclaration)eObject).updateElement(true);
            }
            else if (element.isElementDeclarationReference())
            {
                Element elem = element.getElement();
                if (elem.getAttribute(XSDConstants.TYPE_ATTRIBUTE) != null)
                    elem.removeAttribute(XSDConstants.TYPE_ATTRIBUTE);
                if (elem.getAttribute(XSDConstants.NILLABLE_ATTRIBUTE) != null)
                    elem.removeAttribute(XSDConstants.NILLABLE_ATTRIBUTE);
                if (elem.getAttribute(XSDConstants.NAME_ATTRIBUTE) != null)
                    elem.removeAttribute(XSDConstants.NAME_ATTRIBUTE);
            }
        }
        
        super.recordingUndone();
		PortType pt = (PortType) operation.eContainer();
        ENotificationImpl notification = new ENotificationImpl((EObjectImpl) pt, Notification.SET, 1, null, pt);
        
        operation.eContainer().eNotify(notification);
        
        // We do this to force a refresh on the graphical visual part in the graphical view
        if (editor != null)
            editor.selectModelObject(eObject);
    }

    public boolean canExecute()
    {
        // Without a new element or type there is nothing to apply, so the command reports that it
        // cannot execute.
        if (newElementOrType == null)
            return false;
        return super.canExecute();
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.chrecorder.ChRecorderCommand#getResources()
     */
    public Resource[] getResources()
    {
    	// Check if there is an EObject to add
    	if (eObject.eResource() != null) {
            // The operation's resource is always included, and the target object's resource is
            // added only when it belongs to one.
            return new Resource[] { operation.eResource(),  eObject.eResource() };		
    	} else {
            return new Resource[] { operation.eResource() };    		
    	}
    }
	/**
	 * Whether a fault is set decides which branch the element change takes.
	 */
	public void setFault(Fault fault) {
		this.fault = fault;
	}

}
