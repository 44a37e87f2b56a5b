package com.ibm.etools.jsf.client.pagedata.model;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.graphics.Image;

/**
 * This interface defines the public API to be used by any
 * classes that use page data model nodes for ODC.
 * At a basic level, this interface lets the user get an
 * instance of the page data node they are looking at.
 * Provided along with each node is either a reference
 * to the underlying EObject, or the java class runtime
 * name, depending on what underlying object is being
 * looked at.
 */
public interface IODCPageDataNode extends IPageDataNode

{
   /**
    * IODCPageDataNode represents a java Class
    */
   
   public final static int NODE_TYPE_CLASS = 1;
   
   /**
    * IODCPageDataNode represents an attribute of an EObject
    * or Java Class
    */
   
   public final static int NODE_TYPE_ATTR = 2;

   /**
    * Marks a node that stands for a client-side attribute, kept apart from NODE_TYPE_ATTR so
    * callers can tell the two kinds of attribute node apart by number.
    */
   public final static int NODE_TYPE_CLIENTATTR = 3;

   
   /**
    * IODCPageDataNode represents a server data object of unknown type
    */
   public final static int SERVER_DATA_TYPE_UNKNOWN = 0;
   
   /**
    * IODCPageDataNode represents a Java Bean server data object
    */
   public final static int SERVER_DATA_TYPE_JAVABEAN = 1;
   
   /**
    * IODCPageDataNode represents a WebSphere Data Object
    */
   public final static int SERVER_DATA_TYPE_WDO = 2;
   
   /**
    * Return the name of this node
    * as seen by the UI
    */
   public String getUIName();
   
   /**
    * Return the fully qualified name for this node.
    * This name should only be used for logical identification
    * purposes as the name provided is separated by "." characters.
    */
   public String getLogicalName();
   
   /**
    * Return an icon representing the 
    * type of data this node represents
    */
   public Image getIcon();
   
   /**
    * Return the class name of this node
    * if the node represents a java object.
    */
   public String getRuntimeClass();
   
   /**
    * Return only the type as seen by the UI
    * If the UI does not wish to show packages
    * and the type is non-primitive, return the 
    * shortened version of the type.
    */
   public String getShortTypeName();
   
   /**
    * Return the type name of this node
    * If this node is a java runtime class or attribute
    * the package name should be provided as well.
    * If the node represents a primitive type,
    * return the primitive type name.
    */
   public String getType();
   
   /**
    * Return whether or not this is an array or a list
    * or a primitive value. 
    * <br>Can have a value of IPageDataNode.COLLECTION_TYPE* values.
    */
   public int getCollectionType();
   
   /**
    * Return the EObject, if any of this node
    */
   public EObject getEObject();
   
   /**
    * Return the reflected EStructuralFeature,if any of this node
    */
   public EStructuralFeature getEFeature();
   
   /**
    * Convenience call to get whether or not this
    * node represents a primary attribute of its type.
    */
   public boolean isPrimary();
   
   /**
    * Convenience call to know whether or not this
    * is an exported object or live object running
    * on the server if and only if this is the 
    * top level WDO/bean.
    */
   public boolean isExported();
   
   /**
    * Return the DC Runtime Property Name for this object.
    */
   public String getExpression();
   
   /**
    * Returns the data type of this object.
    */
   public int getDataType();
   
   /**
    * Returns the data type of the server data this object represents.
    */
   public int getServerDataType();
   
   /**
    * Returns the IPageDataNode representing the server data this object represents.
    */
   public IPageDataNode getServerData();
}
