package com.ibm.etools.webservice.consumption.dadx.admin.model;

import java.util.Enumeration;
import java.util.Vector;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * 
 * This class represents a DADX group within a DADX project element.
 *
 */
public class DadxGroupElement extends BasicElement {
  
	public static final String dadxGroupName = "dadxGroupElement";
	public static final String dadxGroupRelName = "dadxGroupRel";
	/**
	 * Same value as DadxProjectElement.dadxProjectRelName, so a group's parent link and a
	 * project's link from its config element share one relationship name.
	 */
	public static final String dadxProjectRelParent = "dadxProjectRel";
	
	private static final  String groupProp								= "group";
	private static final  String actionProp								= "action";
	private static final  String autoreloadProp						= "autoReload";
	private static final  String contextfactoryProp						= "contextFactory";
	private static final  String datasourceProp						= "datasource";
	private static final  String dbdriverProp						= "dbdriver";
	private static final  String dburlProp						= "dburl";
	private static final  String dbmethodProp						= "dbmethod";
	private static final  String namespacetableProp						= "namespacetable";
	private static final  String parserclassProp						= "parserclass";
	private static final  String passwordProp						= "password";
	private static final  String reloadintervalProp						= "reloadinterval";
	private static final  String useridProp						= "userid";
	private static final  String groupNamespaceUriProp 						= "groupNamespaceUri";

	private static final String enableXmlClobProp ="enableXmlClob";
	private static final String useDocumentStyleProp ="useDocumentStyle";

	
	public DadxGroupElement(String elementName, Model model) {
		super(elementName, model);
	}
	
	/**
	 * Create a new DadxGroup element and connect it to the parent DadxProjectElement.
	 * Note that there can be more than one group per project.
	 * @param projectElement
	 * @return DadxGroupElement
	 */
	public static DadxGroupElement create(DadxProjectElement projectElement) {
		Model model = projectElement.getModel();
		
		DadxGroupElement group = new DadxGroupElement(dadxGroupName, model);
		// Nothing stops several groups with the same group name under one project; each call adds
		// a new child.
		group.connect(projectElement, dadxProjectRelParent, dadxGroupRelName);
		
		return group;
	}
	
	/**
	 * @return The dadx group elements of the given project element
	 */
	public static DadxGroupElement[] getGroups(DadxProjectElement projectElement) {
		// Each call builds a fresh array from the relationship; if the project has no groups the
		// array has length 0, not null.
		Enumeration e = projectElement.getElements( dadxGroupRelName );
		Vector list = new Vector();
		
		while (e.hasMoreElements()) {
			list.add(e.nextElement());
		}
		
		// Sizing the typed array from the vector lets copyInto fill it exactly; a non-group
		// element under this name would make copyInto throw ArrayStoreException.
		DadxGroupElement[] result = new DadxGroupElement[list.size()];
		list.copyInto(result);
		return result;
	}

	public void setGroup( String group ) {
	    setPropertyAsString(groupProp, group);
	}
	public String getGroup() {
	    return getPropertyAsString(groupProp);
	}

	/**
	 * @return The Project element parent of this DadxGroupElement
	 */
	public DadxProjectElement getProject() {
		// Only the first element under the parent relationship is taken; null means the group is
		// detached.
		Enumeration relElements = getElements(dadxProjectRelParent);
		return relElements.hasMoreElements() ? (DadxProjectElement) relElements.nextElement() : null;
	}
	
	/**
	 * Delete this group (disconnect ourselves from our parent)
	 */
	public void deleteGroup() {
		DadxProjectElement parent = getProject();
		// Deleting a group that is already detached does nothing.
		if (parent == null) return;
		disconnect(parent, dadxProjectRelParent);
	}

  /**
   * Every group setting below is kept as a string, including flags and the reload interval, so
   * callers parse values themselves.
   */
  public void setAction( String value ) {
    setPropertyAsString(actionProp, value);
  }
  public String getAction() {
    return getPropertyAsString(actionProp);
  }

  public void setAutoreload( String value ) {
    setPropertyAsString(autoreloadProp, value);
  }
  public String getAutoreload() {
    return getPropertyAsString(autoreloadProp);
  }

  public void setContextfactory( String value ) {
    setPropertyAsString(contextfactoryProp, value);
  }
  public String getContextfactory() {
    return getPropertyAsString(contextfactoryProp);
  }

  public void setDatasource( String value ) {
    setPropertyAsString(datasourceProp, value);
  }
  public String getDatasource() {
    return getPropertyAsString(datasourceProp);
  }

  public void setDbdriver( String value ) {
    setPropertyAsString(dbdriverProp, value);
  }
  public String getDbdriver() {
    return getPropertyAsString(dbdriverProp);
  }

  public void setDburl( String value ) {
    setPropertyAsString(dburlProp, value);
  }
  public String getDburl() {
    return getPropertyAsString(dburlProp);
  }

  public void setDbmethod( String value ) {
    setPropertyAsString(dbmethodProp, value);
  }
  public String getDbmethod() {
    return getPropertyAsString(dbmethodProp);
  }

  public void setNamespacetable( String value ) {
    setPropertyAsString(namespacetableProp, value);
  }
  public String getNamespacetable() {
    return getPropertyAsString(namespacetableProp);
  }

  public void setParserclass( String value ) {
    setPropertyAsString(parserclassProp, value);
  }
  public String getParserclass() {
    return getPropertyAsString(parserclassProp);
  }

  /**
   * The password is stored as a plain string property like every other setting.
   */
  public void setPassword( String value ) {
    setPropertyAsString(passwordProp, value);
  }
  public String getPassword() {
    return getPropertyAsString(passwordProp);
  }

  public void setReloadinterval( String value ) {
    setPropertyAsString(reloadintervalProp, value);
  }
  public String getReloadinterval() {
    return getPropertyAsString(reloadintervalProp);
  }

  public void setUserid( String value ) {
    setPropertyAsString(useridProp, value);
  }
  public String getUserid() {
    return getPropertyAsString(useridProp);
  }

  public void setGroupNamespaceUri( String value ) {
    setPropertyAsString(groupNamespaceUriProp, value);
  }
  public String getGroupNamespaceUri() {
    return getPropertyAsString(groupNamespaceUriProp);
  }

	public void setEnableXmlClob(String value) {
		setPropertyAsString(enableXmlClobProp,value);
		}
	public String getEnableXmlClob(){
		return getPropertyAsString(enableXmlClobProp);
		}
  public void setUseDocumentStyle(String value) {
		  setPropertyAsString(useDocumentStyleProp,value);
		  }
  public String getUseDocumentStyle(){
			return getPropertyAsString(useDocumentStyleProp);
	  }
}
