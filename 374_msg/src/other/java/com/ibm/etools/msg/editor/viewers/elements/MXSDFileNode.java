/*
 * Represents one schema file as a tree node and builds the properties pages shown for it. The
 * first call to getRawChildren creates four collection nodes, for messages, types, groups, and
 * elements and attributes. Each shares this node's domain model and root schema, and each is kept
 * both in the child cache and in a field. The four getters read those fields, so they return null
 * until getRawChildren has run once. createPropertiesPages adds, in order, the file page, an
 * include collection with one page per include, an import collection with one page per import, and
 * a documentation collection.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.MXSDFileImportCollectionPage;
import com.ibm.etools.msg.editor.properties.MXSDFileImportPage;
import com.ibm.etools.msg.editor.properties.MXSDFileIncludeCollectionPage;
import com.ibm.etools.msg.editor.properties.MXSDFileIncludePage;
import com.ibm.etools.msg.editor.properties.MXSDFilePage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.impl.XSDSchemaDirectiveImpl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

 /**
  * The MSGTreeNode that represents the root of an XSD schema file in
  * an MSG file.
  */
public class MXSDFileNode extends MXSDElementImpl {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private MessageCollectionNode fMessageCollectionNode;
	private TypeCollectionNode fTypeCollectionNode;
	private GroupCollectionNode fGroupCollectionNode;
	private ElementAndAttributeCollectionNode fElementAndAttributeCollectionNode;

  /**
   * Class Constructor
   * @param domainModel
   * @param xsdSchema
   */
  public MXSDFileNode(DomainModel domainModel, XSDSchema xsdSchema) {
    // The schema is passed up to the superclass and also set as the node's data, so getData
    // returns this XSDSchema.
    super(domainModel, xsdSchema);
    setData(xsdSchema);
  }

  /**
   * @return The node type for this kind of node.
   */
  public int getNodeID() {
    return 3;
  }

  /**
   * @return Whether the subject matter of this node may be used as target of a drag-n-drop operation.
   */
  public boolean canDragElement() {
    return false;
  }


  @SuppressWarnings("unchecked")
public List getRawChildren(boolean forceReload)
  {
  	// Children are built only while the cache is empty, and later calls return the same four
  	// nodes. Their addChild order sets the order under the file: messages, types, groups, then
  	// elements and attributes.
  	if (getCachedChildren().isEmpty())
  	{
	  	// children are created only once
    	// add message collection node
	    fMessageCollectionNode = new MessageCollectionNode(getDomainModel(), getRootSchema());
	    addChild(fMessageCollectionNode);
	
  	    // add type collection node
	    fTypeCollectionNode = new TypeCollectionNode(getDomainModel(), getRootSchema());
	    addChild(fTypeCollectionNode);

  	    // add group collection node
	    fGroupCollectionNode = new GroupCollectionNode(getDomainModel(), getRootSchema());
	    addChild(fGroupCollectionNode);
	    
  	    // add element and attribute collection node
	    fElementAndAttributeCollectionNode = new ElementAndAttributeCollectionNode(getDomainModel(), getRootSchema());
	    addChild(fElementAndAttributeCollectionNode);    	
  	}

  	return getCachedChildren() ;
  }

  /**
   * The label is the model file's name, which getTableNameText reuses and which is passed to the
   * file and documentation page constructors.
   */
  public String getText()
  {
    // return the model name
    return getDomainModel().getModelFile().getName();
  }

  protected Image getImageDelegate()
  {
	  return ((MSGAbstractPlugin)(MSGEditorPlugin.getPlugin())).getImage("icons/full/obj16/msgdefcontainer_obj.gif"); //$NON-NLS-1$
  }

  protected String getTableNameText()
  {
	  return getText();
  }

    @SuppressWarnings("unchecked")
	public void createPropertiesPages(PropertiesPage propertiesPage) {
	  	PropertiesPage page = new MXSDFilePage(this, getText());
	  	page.setHelpContextID("com.ibm.etools.msg.editor.MXSDFilePage"); //$NON-NLS-1$
	  	propertiesPage.addChild(page);

	  	PropertiesPage includeCollectionPage = new MXSDFileIncludeCollectionPage(this);
	  	
	  	// Each include becomes a child page of the include collection, together with the
	  	// directive's schema location. With no includes, the collection page is still added, just
	  	// empty.
	  	List includes = XSDHelper.getSchemaHelper().getIncludes(getRootSchema());
	  	Iterator it = includes.iterator();
	  	
	  	while (it.hasNext()) {
	  		XSDInclude xsdInclude = (XSDInclude)(it.next());
	  		XSDSchemaDirective directive = ((XSDSchemaDirective)xsdInclude);
	  		
	  		PropertiesPage mxsdFileIncludePage = new MXSDFileIncludePage(this, xsdInclude, directive.getSchemaLocation());
	  		mxsdFileIncludePage.setHelpContextID("com.ibm.etools.msg.editor.MXSDFileIncludePage"); //$NON-NLS-1$
	  		includeCollectionPage.addChild(mxsdFileIncludePage);
	  	}

	  propertiesPage.addChild(includeCollectionPage);

	  PropertiesPage importCollectionPage = new MXSDFileImportCollectionPage(this);
	  	
	  	List imports = XSDHelper.getSchemaHelper().getImports(getRootSchema());
	  	Iterator imit = imports.iterator();

	  	// Each import is cast to the implementation class so that importSchema can be called on
	  	// it, asking the import to resolve the schema it refers to. Only then is its page built
	  	// from the import and its schema location.
	  	while (imit.hasNext()) {
	  	    XSDImportImpl xsdImport = (XSDImportImpl)(imit.next());
	  	    xsdImport.importSchema();
	  		XSDSchemaDirectiveImpl directive = ((XSDSchemaDirectiveImpl)xsdImport);
	  		
	  		PropertiesPage mxsdFileImportPage = new MXSDFileImportPage(this, xsdImport, directive.getSchemaLocation());
	  		mxsdFileImportPage.setHelpContextID("com.ibm.etools.msg.editor.MXSDFileImportPage"); //$NON-NLS-1$
	  		importCollectionPage.addChild(mxsdFileImportPage);
	  	}

	  propertiesPage.addChild(importCollectionPage);

	  	// The documentation collection comes from the inherited createDocumentationPage and holds
	  	// a single page for the root schema's documentation.
	  	PropertiesPage documentationCollectionPage = createDocumentationPage();
	  		
	  	PropertiesPage xsdDocumentationPage = new XSDDocumentationPage(getDomainModel(), getRootSchema(), getText());
	  	xsdDocumentationPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
	  	documentationCollectionPage.addChild(xsdDocumentationPage);
	  
	  	propertiesPage.addChild(documentationCollectionPage);
  }

/**
 * Null until getRawChildren has created the collection nodes; the same holds for the three getters
 * below.
 */
public ElementAndAttributeCollectionNode getElementAndAttributeCollectionNode() {
	return fElementAndAttributeCollectionNode;
}

public GroupCollectionNode getGroupCollectionNode() {
	return fGroupCollectionNode;
}

public MessageCollectionNode getMessageCollectionNode() {
	return fMessageCollectionNode;
}

public TypeCollectionNode getTypeCollectionNode() {
	return fTypeCollectionNode;
}
}
