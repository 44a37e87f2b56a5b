package com.ibm.etools.sfm.generator;

import com.ibm.etools.wsdl.WSDLPackage;
import com.ibm.etools.wsdl.impl.ExtensibilityElementImpl;
import com.ibm.etools.wsdl.impl.UnknownExtensibilityElementImpl;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

/**
 * Mirrors one WSDL binding with its first binding operation. Node properties are stored as
 * attributes of a single extensibility element on that operation.
 */
public class Node {
public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
"AIMCSFM00" + //$NON-NLS-1$
 " (C) Copyright IBM Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
 "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
 "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

// debug flag
protected static boolean debug = true;

/**
 * Maps a property name to its NodeProperty. Each key holds one entry, and adding a value under an
 * existing key replaces the old one.
 */
protected Map properties;

private boolean valid;


/**
 * Attribute used to carry the valid flag through the WSDL. write stores "true", and read treats
 * any non-empty value as valid.
 */
private static final String VALID_ATTR_NAME = "special_valid"; //$NON-NLS-1$

private String errorMessage;

// human-readable name
private String displayName;

// Binding stuff
private String bindingName;

private String namespace;
private String localName;

private String location;

// Binding Operation stuff
private String bindingOpName;
private String bindingOpInputName;
private String bindingOpOutputName;

//portType stuff
private String portTypeNamespace;
private String portTypeLocalName;

//Runtime stuff for extensibiltiyelements
private String runtimeNamespace; 
private String runtimeShortName;

public Node() {
    this.properties = new Hashtable();
	// Subclasses override this label after super() runs.
	this.setDisplayName("Node");  //$NON-NLS-1$
}

public Map getProperties(){
	return properties;
}

public void addProperty(String key, NodeProperty prop) {
    if ( properties.containsKey(key) ) {
        properties.remove(key);
    }    
    properties.put(key, prop);
}

/**
 * Add a property, provide a name and value in string format
 * @param key
 * @param value
 */
public void addProperty(String key, String value) {
    addProperty(key,new NodeProperty(key, value) );
}

/**
 * Add a property backed by a enumeration.
 * @param key
 * @param value
 * @param enumVals
 * @param labels
 */
public void addProperty(
    String key, 
    String value,
    String [] enumVals, 
    String [] labels) {    
    addProperty(key,new EnumerationNodeProperty(key, value, enumVals, labels) );    
}

/**
 * Unlike addProperty, this keeps an existing entry untouched, including its value and default
 * flag.
 */
public void addPropertyIfNotExist(String key, String value) {
    if ( properties.containsKey(key) ) {
        return;
    } else {
        properties.put(key, new NodeProperty(key, value) );
    }
}

public NodeProperty removeProperty(String key) {
    NodeProperty prop = null;
    prop = (NodeProperty)properties.remove(key);
    return prop;
}


public NodeProperty get(String key) {
    return (NodeProperty)properties.get(key);
}

public String getErrorMessage() {
	return this.errorMessage;
}	

public void setErrorMessage(String string){
	this.errorMessage = string;
}

public boolean isValid() {
	return valid;
}

public void setValid(boolean valid){
	this.valid = valid;
}


public void validate(){
	// Base validation always succeeds and clears any earlier message. Subclasses add their asserts
	// after calling this.
	setErrorMessage(""); //$NON-NLS-1$
    setValid(true);
}

    /**
     * Read node from Definition
     * @param def Definition
     */
    public void readInDefinition(javax.wsdl.Definition def) {
        if ( debug ) {
            System.out.println("Node.readInDefinition"); //$NON-NLS-1$
        }
        
        String namespace = def.getTargetNamespace();
        
        // Binding, operation and port-type names must be set before reading, because they select
        // what is looked up in the definition.
        String lname = getLocalName();
        String opname = getBindingOpName();
        String inpname = getBindingOpInputName();
        String outname = getBindingOpOutputName();
        
        if ( debug ) {
            System.out.println("lname:" +lname+ //$NON-NLS-1$
            		",opname:"+opname+ //$NON-NLS-1$
            		",inpname:"+inpname+ //$NON-NLS-1$
            		",outname:"+outname);             //$NON-NLS-1$
        }
        //    first check if this binding exists in definition
        Binding b = null;
        javax.wsdl.BindingOperation bop = null;
        
        boolean isnew = false;
        
        com.ibm.etools.terminal.common.util.AssertUtil.Assert(lname!=null,"Node.read-node name not specified"); //$NON-NLS-1$
        
        javax.xml.namespace.QName qn = new javax.xml.namespace.QName(def.getTargetNamespace(),lname);          
        b = (javax.wsdl.Binding)def.getBinding(qn);
        // No binding with this name exists yet. It is only created locally, is not added to def,
        // and read is skipped, so properties keep their current values.
        if ( b == null ) {
            
            if ( debug ) {
                System.out.println("Node.read-new node "+lname+" ?"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            b = def.createBinding();
            
            isnew = true;
            b.setQName(qn);          
 
            // A new node cannot learn its port type from the definition, so the caller must have
            // set both port-type fields.
            com.ibm.etools.terminal.common.util.AssertUtil.Assert(
                this.getPortTypeLocalName()!=null,"Node.read-new node "+lname+" has no portType localname"); //$NON-NLS-1$ //$NON-NLS-2$
            com.ibm.etools.terminal.common.util.AssertUtil.Assert(
                this.getPortTypeNamespace()!=null,"Node.read-new node "+lname+" has no portType namespace URI"); //$NON-NLS-1$ //$NON-NLS-2$
                
        } else {
            if ( debug ) {
                System.out.println("Node.read-old node "+lname); //$NON-NLS-1$
            }
            
            // node is already in definition and read from
            // this is why we want to get portType qn info
            
            // Get portType
            PortType pt = b.getPortType();
            // For an existing binding, the port type from the definition overwrites whatever was
            // set on the node.
            javax.xml.namespace.QName ptqn = pt.getQName();
            // Setup namespace
            this.setPortTypeLocalName(ptqn.getLocalPart());
            this.setPortTypeNamespace(ptqn.getNamespaceURI());
        }
        
        if ( debug ) {
            System.out.println("bqname : "+qn.getLocalPart()+",ns:"+qn.getNamespaceURI()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        //    Setup namespace
        this.setNamespace(b.getQName().getNamespaceURI());
        
        //    Next get the first BindingOperation
        if ( opname != null && 
        	 inpname != null &&
        	 outname != null 
        ) {

            // Both branches take only the first binding operation, and other operations are
            // ignored.
            List bopl = b.getBindingOperations();
            if (bopl.size()>0) {
                bop = (javax.wsdl.BindingOperation)bopl.get(0);
                System.out.println( //$NON-NLS-1$
                "bindingopname:"+bop.getName()+ //$NON-NLS-1$
                ",boinpname:"+bop.getOperation().getInput().getName()+ //$NON-NLS-1$
                ",bioutname:"+bop.getOperation().getOutput().getName()); //$NON-NLS-1$
           }
        } else {
            List bopl = b.getBindingOperations();
	        if (bopl.size()>0) {
	            bop = (javax.wsdl.BindingOperation)bopl.get(0);
	       }
        }
        
        if ( !isnew ) {
            // Only a binding that already exists has extensibility elements to load.
            read(def, b, bop);
        }

    }
    
    /**
     * Copies each attribute of the operation's extensibility elements into properties. These are
     * marked non-default so that write will emit them again.
     */
    private void read(
        javax.wsdl.Definition def, 
        Binding binding, 
        javax.wsdl.BindingOperation op) {
        if ( debug ) {
            System.out.println("Node.read"); //$NON-NLS-1$
        }
    	//  get the list of ExtensibilityElements
    	List extElems = op.getExtensibilityElements();
    	
    	for (int i=0; i<extElems.size(); i++) {
    		
    		ExtensibilityElementImpl extElem = (ExtensibilityElementImpl)extElems.get(i);
    		if ( debug ) {
    		    System.out.println("Node.read-EE : "+extElem); //$NON-NLS-1$
    		}
    		
    		//  get the list of attributes from the XML dom elt
    		org.w3c.dom.Element elt = extElem.getElement();
    		org.w3c.dom.NamedNodeMap attrList = elt.getAttributes();
    		// First, handle valid/invalid tag.
            if ( elt.getAttribute(VALID_ATTR_NAME) != null ) {
            	// An empty value marks the node invalid. A non-empty value marks it valid and is
            	// removed before the copy loop, so it never becomes a property.
            	if ( elt.getAttribute(VALID_ATTR_NAME).equals("") ) {
            		this.setValid(false);
            	} else {
                    this.setValid(true);
                    // Remove attributes.
                    elt.removeAttribute(VALID_ATTR_NAME);
            	}
            } else {
            	this.setValid(false);
            }
            if ( debug ) {
                System.out.println("Node.read-valid "+this.isValid()); //$NON-NLS-1$
            }
            
	        //  stash the attributes in the properties list
	        for (int j=0; j<attrList.getLength(); j++) {
		        org.w3c.dom.Node attr = attrList.item(j);
                if ( debug ) {
                    System.out.println("Node.read-attr name : " //$NON-NLS-1$
                        +attr.getNodeName()
                        +",attr val:" //$NON-NLS-1$
                        +attr.getNodeValue());
                }
		        if ( properties.containsKey(attr.getNodeName()) ) {
		            get(attr.getNodeName()).setValue(attr.getNodeValue());
                } else {
                    // Attributes not known to the node are added as plain string properties.
                    addProperty(attr.getNodeName(), attr.getNodeValue());
                }
                get(attr.getNodeName()).setUseDefault(false);
	        }
	    }
    }
    
    /**
     * Add stuff to definition
     * @param def Definition
     */
    public void writeToDefinition(
        javax.wsdl.Definition def) {
        if ( debug ) {
            System.out.println("Node.writeToDefinition-"); //$NON-NLS-1$
        }
        
        String lname = getLocalName();
        String opname = getBindingOpName();
        String inpname = getBindingOpInputName();
        String outname = getBindingOpOutputName();
        String ptlname = getPortTypeLocalName();
        String ptns = getPortTypeNamespace();
        String rtns = getRuntimeNamespace();
        String rtshort = getRuntimeShortName();
        
        // The runtime prefix is declared only if it is unbound. An existing binding of that prefix
        // is left as is, even when its URI differs.
        String nsuri  = def.getNamespace(rtshort);
        if ( nsuri == null ) {
            def.addNamespace(rtshort, rtns);
        }
         

        // A new binding is always created and added, so writing the same node twice adds a second
        // binding with the same name.
        Binding b = def.createBinding();
        b.setQName(new javax.xml.namespace.QName(def.getTargetNamespace(),lname));
        
        BindingOperation bop = def.createBindingOperation();
        bop.setName(opname);
        
        BindingInput bopi = def.createBindingInput();
        bopi.setName(inpname);
        bop.setBindingInput(bopi);
        
        BindingOutput bopo = def.createBindingOutput();
        bopo.setName(outname);
        bop.setBindingOutput(bopo);
        
        javax.xml.namespace.QName ptqn = new javax.xml.namespace.QName(ptns, ptlname);
        PortType pt = def.createPortType();
        pt.setQName(ptqn);
        b.setPortType(pt);
        
        b.addBindingOperation(bop);
        def.addBinding(b);
         
        // Add import.
        // to get portType info.
        javax.wsdl.Import imp = def.createImport();
        imp.setNamespaceURI(ptns);
        imp.setLocationURI(getLocation());
        //Check that it's not already in the definition.
        boolean exists = false;
        // The duplicate check runs only on DefinitionImpl, and only location URIs are compared.
        // Any other Definition always receives the import.
        if ( def instanceof com.ibm.etools.wsdl.impl.DefinitionImpl ) {
            java.util.List itk=((com.ibm.etools.wsdl.impl.DefinitionImpl)def).getEImports();
            java.util.Iterator it = itk.iterator();
            while (it.hasNext()) {
                javax.wsdl.Import imp1 = (javax.wsdl.Import)it.next();
                String loc = imp1.getLocationURI();
                if (imp.getLocationURI().equals(loc)) {
                    exists = true;
                    break;
                }
            }
        }
        
        if ( !exists ) {
            def.addImport(imp);
            
            // Set default namespace
            String nsuri2  = def.getNamespace("tns");
            // The first import claims the "tns" prefix and also makes the port-type namespace the
            // target namespace.
            if ( nsuri2 == null ) {
                def.addNamespace("tns", imp.getNamespaceURI());
                // update targetnamespace
                def.setTargetNamespace(ptns);
            } else {
                // Find unique name
                String basetns="tns";
                String tnsname=basetns;
                int n=2;
                
                // Candidate names start at "tns2". For example, if tns2 is already taken, the loop
                // tries tns3 next and stops at the first free name.
                do {
                    tnsname=basetns+n;
                    nsuri2 = def.getNamespace(tnsname);
                    n++;
                } while ( nsuri2 != null );

                // we got the tnsname uniquified
                def.addNamespace(tnsname, imp.getNamespaceURI());
            }
        }
		
	    //    Store EE's
	    write(def, b, bop);
    }
    
    //    Store extensibilityelements and special valid flag
    private void write(javax.wsdl.Definition def,Binding b,javax.wsdl.BindingOperation bop) {
        if ( debug ) {
            System.out.println("Node.write"); //$NON-NLS-1$
        }
        // get runtime ns
        String ns = getRuntimeNamespace();
        // A single element collects every non-default property as an attribute named "operation"
        // in the runtime namespace.
        UnknownExtensibilityElementImpl propsElt = 
            (UnknownExtensibilityElementImpl)WSDLPackage.eINSTANCE.getWSDLFactory().createUnknownExtensibilityElement();
        //    Build up list of attrs for extensibility element
        propsElt.setElementType(new QName(ns,"operation")); //$NON-NLS-1$
        Set keySet = properties.keySet();
        
        for (Iterator it = keySet.iterator(); it.hasNext(); ) {
            String key = (String)it.next();
            NodeProperty prop = (NodeProperty)properties.get(key);
            
            // Properties still on their defaults are left out of the WSDL. Reading them back
            // therefore keeps the node's own defaults.
            if ( prop.isUseDefault() ) {
                continue; // skip default stuff
            }
            
            if ( debug ) {
                System.out.println(
                    "Node.write-["+ //$NON-NLS-1$
                    prop.getName()+","+ //$NON-NLS-1$
                    prop.getValue()+"]"); //$NON-NLS-1$
            }
            
            propsElt.setProperty(prop.getName(),prop.getValue());
            bop.addExtensibilityElement(propsElt);            
        }
        
        // Invalid nodes write no flag at all. On the next read, that missing flag makes the node
        // invalid again.
        if ( this.isValid() ) {
            propsElt.setProperty(VALID_ATTR_NAME,"true"); //$NON-NLS-1$
            bop.addExtensibilityElement(propsElt);            
        }
    }
    /**
     * Returns the bindingName.
     * @return String
     */
    public String getBindingName() {
        return bindingName;
    }

    /**
     * Sets the bindingName.
     * @param bindingName The bindingName to set
     */
    public void setBindingName(String bindingName) {
        this.bindingName = bindingName;
    }

    /**
     * Returns the bindingOpInputName.
     * @return String
     */
    public String getBindingOpInputName() {
        return bindingOpInputName;
    }

    /**
     * Sets the bindingOpInputName.
     * @param bindingOpInputName The bindingOpInputName to set
     */
    public void setBindingOpInputName(String bindingOpInputName) {
        this.bindingOpInputName = bindingOpInputName;
    }

    /**
     * Returns the bindingOpName.
     * @return String
     */
    public String getBindingOpName() {
        return bindingOpName;
    }

    /**
     * Sets the bindingOpName.
     * @param bindingOpName The bindingOpName to set
     */
    public void setBindingOpName(String bindingOpName) {
        this.bindingOpName = bindingOpName;
    }

    /**
     * Returns the bindingOpOutputName.
     * @return String
     */
    public String getBindingOpOutputName() {
        return bindingOpOutputName;
    }

    /**
     * Sets the bindingOpOutputName.
     * @param bindingOpOutputName The bindingOpOutputName to set
     */
    public void setBindingOpOutputName(String bindingOpOutputName) {
        this.bindingOpOutputName = bindingOpOutputName;
    }

    /**
     * Returns the localName.
     * @return String
     */
    public String getLocalName() {
        return localName;
    }

    /**
     * Sets the localName.
     * @param localName The localName to set
     */
    public void setLocalName(String localName) {
        this.localName = localName;
    }

    /**
     * Returns the location.
     * @return String
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the location.
     * @param location The location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the namespace.
     * @return String
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Sets the namespace.
     * @param namespace The namespace to set
     */
    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Returns the portTypeLocalName.
     * @return String
     */
    public String getPortTypeLocalName() {
        return portTypeLocalName;
    }

    /**
     * Sets the portTypeLocalName.
     * @param portTypeLocalName The portTypeLocalName to set
     */
    public void setPortTypeLocalName(String portTypeLocalName) {
        this.portTypeLocalName = portTypeLocalName;
    }

    /**
     * Returns the portTypeNamespace.
     * @return String
     */
    public String getPortTypeNamespace() {
        return portTypeNamespace;
    }

    /**
     * Sets the portTypeNamespace.
     * @param portTypeNamespace The portTypeNamespace to set
     */
    public void setPortTypeNamespace(String portTypeNamespace) {
        this.portTypeNamespace = portTypeNamespace;
    }


    /**
     * Returns the runtimeNamespace.
     * @return String
     */
    public String getRuntimeNamespace() {
        return runtimeNamespace;
    }

    /**
     * Sets the runtimeNamespace.
     * @param runtimeNamespace The runtimeNamespace to set
     */
    public void setRuntimeNamespace(String runtimeNamespace) {
        this.runtimeNamespace = runtimeNamespace;
    }

    /**
     * Returns the runtimeShortName.
     * @return String
     */
    public String getRuntimeShortName() {
        return runtimeShortName;
    }

    /**
     * Sets the runtimeShortName.
     * @param runtimeShortName The runtimeShortName to set
     */
    public void setRuntimeShortName(String runtimeShortName) {
        this.runtimeShortName = runtimeShortName;
    }

    /**
     * Sets the properties.
     * @param properties The properties to set
     */
    public void setProperties(Map properties) {
        this.properties = properties;
    }

    /**
     * Returns the displayName.
     * @return String
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the displayName.
     * @param displayName The displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

	/**
	 * The property must exist. Null or whitespace-only values count as blank, and a failure also
	 * sets the error message and the invalid flag.
	 */
	public boolean assertBlank(String propName, String wording){		
		NodeProperty prop = this.get(propName);
		if( (null!= prop.getValue()) && (!prop.getValue().trim().equals(""))){ //$NON-NLS-1$
			setErrorMessage(wording + " must be blank"); //$NON-NLS-1$
			setValid(false);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The property must exist. This fails on null, empty or whitespace-only values, and it sets
	 * the message and the invalid flag.
	 */
	public boolean assertNonBlank(String propName, String wording){		
		NodeProperty prop = this.get(propName);
		if( (null == prop.getValue()) || (prop.getValue().trim().equals(""))){ //$NON-NLS-1$
			setErrorMessage(wording + " must be defined"); //$NON-NLS-1$
			setValid(false);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Passing -1 for a bound disables that bound, so low=1 with high=-1 checks only test >= 1. As
	 * a result, -1 itself can never be used as a real limit. Bounds are inclusive.
	 */
	public boolean assertNumericRange(String propName, String wording, long low, long high){		
		NodeProperty prop = this.get(propName);
		long test = 0;
		try{
			// Long.parseLong rejects null, blanks and surrounding spaces with
			// NumberFormatException, so each of these reports "not a numeric value".
			test = Long.parseLong(prop.getValue());
		}catch(NumberFormatException nfe){
			setErrorMessage(wording + " is not a numeric value"); //$NON-NLS-1$
			setValid(false);
			return false;
		}
		if(low != -1){
			if(test < low){
				setErrorMessage(wording + " must be greater than or equal to " + low); //$NON-NLS-1$
				setValid(false);
				return false;
			}
		}
		if(high != -1){
			if(test > high){
				setErrorMessage(wording + " must be less than or equal to " + high); //$NON-NLS-1$
				setValid(false);
				return false;
			}
		}
		return true;
	}
}
