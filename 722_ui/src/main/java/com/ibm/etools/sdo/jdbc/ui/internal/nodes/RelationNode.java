package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IQueryData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.QueryData;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Key;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Relationship;

import java.io.File;

import org.eclipse.datatools.modelbase.sql.constraints.ForeignKey;
import org.eclipse.datatools.modelbase.sql.constraints.SQLConstraintsFactory;
import org.eclipse.swt.graphics.Image;

/**
 * This class represents Relation node in the metadata tree in the 
 * Metadata Designer UI window.
 */
public class RelationNode extends TreeNode implements IRelationNode {	
	/**
	 * Built with File.separator, so the separator is "/" or "\" depending on the platform.
	 */
	public static final String RELATION_IMG_PATH = "rdbschema"+ File.separator + "static" + File.separator + "foreignkey_obj"; //$NON-NLS-1$ //$NON-NLS-2$
	private Metadata fMetadata;
	private Relationship fRelationship; //domain model object
	/**
	 * Chooses which end of the relationship is this node's tree parent; getText, getChildren and
	 * getParent all flip on it.
	 */
	private boolean fIsParentInGraphForeign;
	private ITableNode fParentTableNode;
	private ITableNode fChildTableNode;

	/**
	 * Constructor
	 * 
	 * @param relationship Relationship which is contained in the relationnode
	 * @param parTableNode Parent table node
	 * @param childTableNode Child table node
	 * @param isParentForeign boolean - true if the parent is the foreign key relationship otherwise false.
	 */
	public RelationNode(Relationship relationship, ITableNode parTableNode, ITableNode childTableNode, boolean isParentForeign){
 		super();
		setIsChecked(true);
		setIsGrayed(true);
		
		// Metadata must be set before createRelationNode, because a new relationship is added
		// through getMetadata().
		setMetadata(parTableNode.getMetadata()); 
		
		// The existing relationship is passed on, so no new one is added to the metadata; its own
		// keys are used.
		createRelationNode(relationship, parTableNode, childTableNode, relationship.getParentKey(), relationship.getChildKey(), isParentForeign);
	}	

	/**
	 * Constructor
	 * 
	 * @param parTableNode Parent table node
	 * @param childTableNode Child table node
	 * @param parentKey Key of the parent in the new relationship
	 * @param childKey Key of the child in the new relationship
	 * @param isParentForeign boolean - true if the parent is the foreign key relationship otherwise false.
	 */
	public RelationNode(ITableNode parTableNode, ITableNode childTableNode, Key parentKey, Key childKey, boolean isParentForeign){
 		super();
		setIsChecked(true);
		setIsGrayed(true);
		
		setMetadata(parTableNode.getMetadata()); 
		
		// A null relationship makes createRelationship add a new one to the metadata from the
		// given keys.
		createRelationNode(null, parTableNode, childTableNode, parentKey, childKey, isParentForeign);
	}
	
	private void createRelationNode(Relationship relationship, ITableNode parTableNode, ITableNode childTableNode, Key primaryKey, Key foreignKey, boolean isParentForeign) {
		setChildTableNode(childTableNode);
		setParentTableNode(parTableNode);
		// The table nodes must be set first: getQueryData below goes through the child table node.
		setTreeParentAsChildInRelationship(isParentForeign);
		setIsChecked(true);
		
		//create relationship and set the newly created relationship as the reciever object's 
		//associated relationship
		relationship = createRelationship(this, primaryKey, foreignKey, relationship);
		
		((QueryData)getQueryData()).addRelationShipToRelationNodeMapping(relationship, this);
	}
	
	private Relationship createRelationship(RelationNode relationNode, 
			 Key primaryKey, Key foreignKey, Relationship relationship) {

		//create relationship	
		if (relationship == null) {
			// Only a null relationship creates a new one, so nodes built from an existing
			// relationship never add a duplicate to the metadata.
			relationship = getMetadata().addRelationship(primaryKey, foreignKey);
		}

		//set the newly created relationship as the reciever object's associated relationship
		relationNode.setRelationShip(relationship);
		return relationship;
	}
	
	/**
	 * Placeholder foreign key, used only so the label service returns the foreign key icon.
	 */
	private ForeignKey KEY = SQLConstraintsFactory.eINSTANCE.createForeignKey();
	
	/**
	 * @see TreeNode#getImage()
	 * 
	 * Gets the image for the reciver tree node
	 * 
	 * @return Image
	 */
	public Image getImage(){
		return imageService.getLabelService(KEY).getIcon();		
	}
	
	/**
	 * @see TreeNode#getText()
	 * 
	 * Gets text to be used for displaying the reciver in the UI
	 * 
	 * @return The text for the reciver
	 */
	public String getText(){
		StringBuffer buf = new StringBuffer("Relation : ");		 //$NON-NLS-1$
		// A named relationship shows its name; otherwise the label is built from the table names,
		// for example "Relation : ORDERS -> CUSTOMER" when the tree parent is the foreign side.
		if ((getRelationShip() != null) && (getRelationShip().getName() != null)) {
			buf.append(getRelationShip().getName());
		} else {
			String left = null;
			if (fIsParentInGraphForeign) {
				left = getChildTableNode().getText();
			} else {
				left = getParentTableNode().getText();
			}
			buf.append(left + " ");  //$NON-NLS-1$
			buf.append(fIsParentInGraphForeign ? "-> " : "<- "); //  //$NON-NLS-1$ //$NON-NLS-2$

			String right = null;
			if (fIsParentInGraphForeign) {
				right = getParentTableNode().getText();
			} else {
				right = getChildTableNode().getText();
			}
			buf.append(right);
		}
		return buf.toString();
	}

	/**
	 * @see TreeNode#getChildren()
	 * Gets the children of the receiver.
	 *
	 * @return array of ITreeNode
	 */
	public ITreeNode[] getChildren(){
		// The child in the tree is the table at the other end from getParent, so the tree goes
		// from the parent table to this node and on to the other table.
		if (fIsParentInGraphForeign) {
			return new ITreeNode[] { fParentTableNode };
		} else {
			return new ITreeNode[] { fChildTableNode };
		}
	}
	
	/**
	 * @see TreeNode#getParent()
	 * Gets parent of reciever tree node
	 * 
	 * @return ITreeNode
	 */
	public ITreeNode getParent(){
		if (fIsParentInGraphForeign) {
			return fChildTableNode;
		} else {
			return fParentTableNode;
		}
	}

	/**
	 * Gets the Metatdata for the reciever
	 * 
	 * @return The Metadata for the reciever
	 */
	public Metadata getMetadata() {
		return fMetadata;
	}
	
	/**
	 * @see IMetadataNode#getQueryData()
	 * 
	 * Gets the query data which this node belongs to
	 * 
	 * @return QueryData that represents the query that this object belongs to
	 */
	public IQueryData getQueryData() {
		// Depends on the child table node, so it returns a valid value only after
		// setChildTableNode has been called.
		return getChildTableNode().getQueryData();
	}
	
	/**
	 * Gets the childTableNode represented by this node.
	 * 
	 * @return The table node that represents the child.
	 */
	public ITableNode getChildTableNode() {
		return fChildTableNode;
	}
	
	/**
	 * Gets the parentTableNode represented by this node.
	 * 
	 * @return The table node that represents the parent.
	 */
	public ITableNode getParentTableNode() {
		return fParentTableNode;
	}
	
	/**
	 * Sets a flag to indicate if parent or child table the foreign table in 
	 * the relationship which the reciever represents.
	 * 
	 * @param isParentForeign boolean
	 */
	public void setTreeParentAsChildInRelationship(boolean isParentForeign) {
		fIsParentInGraphForeign = isParentForeign;
	}
	
	/**
	 * Sets the child table node which the receiver belongs to
	 * 
	 * @param node Table node which belongs to the child 
	 */
	public void setChildTableNode(ITableNode node) {
		fChildTableNode = node;
	}
	
	/**
	 * Sets the parent table node which the receiver belongs to
	 * 
	 * @param node Table node which belongs to the parent 
	 */
	public void setParentTableNode(ITableNode node) {
		fParentTableNode = node;
	}

	/**
	 * Gets the relationship referenced by the receiver.
	 * 
	 * @return Relationship. It is the domain object that 
	 * represents the relationship in the underlying database. 
	 */
	public Relationship getRelationShip() {
		return fRelationship;
	}
	
	/**
	 * Sets the SDO relationship for the receiver.
	 *  
	 * @param relationShip Relationship to be set
	 */
	public void setRelationShip(Relationship relationShip) {
		fRelationship = relationShip;
	}
	
	/**
	 * Gets the child's Key
	 * 
	 * @return Key for the child
	 * 
	 * @throws NullPointerException
	 */
	public Key getChildKey() {
		// Throws NullPointerException if no relationship is set; the same holds for the other key
		// accessors below.
		return getRelationShip().getChildKey();		
	}

	/**
	 * Gets the Key associated with the parent of this relationship
	 * 
	 * @return Key for the parent
	 * 
	 * @throws NullPointerException
	 */
	public Key getParentKey() {
		return getRelationShip().getParentKey();
	}
	
	/**
	 * Sets the child Key for this relationship
	 * 	
	 *  @param key The new child key
	 */
	public void setChildKey(Key key) {
		getRelationShip().setChildKey(key);
	}
	
	/**
	 * Sets the parent Key for this relationship
	 * 
	 * @param key The new parent key
	 */
	public void setParentKey(Key key) {
		getRelationShip().setParentKey(key);
	}
	/**
	 * Sets the Metadata object for the reciever
	 * 
	 * @param metadata Metadata object to be set
	 */
	public void setMetadata(Metadata metadata){
		fMetadata = metadata;
	}
}
