package com.ibm.etools.mapping.wizards;

import com.ibm.etools.mapping.commands.MapRootHelper;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.SetMappableHelper;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.mft.builder.xsi.xsdwalker.XSDContentWalker;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBSchemaProxy;
import com.ibm.etools.mft.rdb.RDBTableProxy;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * A helper class to handle the details of adding a mappable to the map.  For each type, the
 * helper will add the required statements to the map model.
 * <br><br>For late binding, this class supports an undo record that is in essence a closure.
 * All references to map objects are made outside of the command class to get correct resource
 * handling.
 * <br><br>Only call this class for one mappable.  It needs to re-initialize the undo record after
 * every call.
 */
public class AddMappableHelper 
{
	private static final String PROPERTIES = "Properties";

	private final EditDomain editDomain;
	
	private final MapOperation mapOperation;
	
	private final Resource mapResource;
	
	// The mapRoot helper used to generate unique map root names.
	private final MapRootHelper maprootHelper;
	
	// The list of map roots.  This is stored here so the code can be independent of the map model code.
	private final List mapRoots;

	// The statement added to the map by an add method (used to delete in undo).
	private Statement fAddedStatement;
	
	// The parameter added (source or target map root) (used to delete in undo).
	private MapRoot fAddedParameter;
	
	// The MessageHandle added (used to delete in undo).
	private MessageHandle fAddedHandle;
	
	// a helper used to find elements in the MsgTarget message body.
	private ElementFinder finder = null;
	
	/**
	 * Create a helper that is ready to add mappables to the current map.
	 * 
	 * @param editDomain The edit domain with which the method should work.  It must be non-null.
	 */
	public AddMappableHelper (final EditDomain editDomain)
	{
		this.editDomain = editDomain;
		
		mapOperation = this.editDomain.getMapOperation();
		mapResource = mapOperation.eResource();
		maprootHelper = new MapRootHelper();
		
		// Get a copy of the list of maproots that is mutable for strict iteration use.  
		mapRoots = new ArrayList(mapOperation.getMapRoots());
	}
	
	/**
	 * Get an undo record.  This must be called after the add method has successfully completed.  The 
	 * returned Runnable instance are generally added to a compound command that must execute outside of
	 * the context of this class.  The runnable assumes that the current (fields) will not be added by future
	 * calls.
	 * 
	 * @return A non-null Runnable that can be used to undo the add.  Do not reference this object in client
	 * code.
	 */
	public final Runnable getUndoRecord ()
	{
		// Captures the fields as they stand now; call this after the add and before the next add
		// method, because every add method starts with init() and clears them.
		return new UndoRecord(fAddedStatement, fAddedParameter, fAddedHandle);
	}
	
	/**
	 * Add a source message handle to the map.
	 * 
	 * @param handle The message handle to add.  It must be valid, non-null, and cannot
	 * have been previously used in an add source call.
	 */
	public void addSourceMsg (final MessageHandle handle)
	{
		// Clears the previous undo state; the add methods assert that each field is still null
		// before setting it.
		init();
		
		addMsgHandleToModel (handle);
		
		// Create a source map root that uses the handle.
		MsgSourceMapRoot root = MsgFactory.eINSTANCE.createMsgSourceMapRoot();
		// The type must be set before a name is generated, as the unique-name helper receives the
		// root itself.
		root.setEType(handle);
		 
		// Generate a root name for the source map root.
		root.setRootName(generateRootName(root));
		addParameterToModel (root);
	}
	
	/**
	 * Add an RDB Database source, adding the corresponding map statement to the map.
	 * 
	 * @param proto A representation of the database to be added. This parameter must
	 *	be non-null.
	 */
	public void addSourceDatabase (final RDBDatabaseProxy proto)
	{
		init();
		
		SelectStatement select 
	    = MaplangFactory.eINSTANCE.createSelectStatement();
				
		// Set the database name. Do it directly on the model. 
		select.setDsnName (proto.getName());
		
		// Do this as text to save typing.
		MappingExpressionParser parser = 
		new MappingExpressionParser ("fn:true()");
		// A where clause that is always true, so the select starts by returning every row.
		Expression expr = parser.getExpression();
				
		// Set the <where> condition.
		select.setWhereClause (expr);
		
		// Generate the map root name.
		String mapName = generateRootName(select);
		
		select.setSelectName (mapName);
		
		// Now create a <foreach> statement pointing to the <select> statement.
		ForEachStatement foreach =
						MaplangFactory.eINSTANCE.createForEachStatement();
		// parse the map name for the for-each.
		MappingExpressionParser mepar = new MappingExpressionParser (mapName);
		// The for-each source is the select's own generated name, so the two must stay equal;
		// renaming one without the other breaks the link.
		Expression mappingExpression = mepar.getExpression();
		// Assign the source.
		foreach.setSource (mappingExpression);
		
		// Now add it to the selectStatement.
		select.getBlockContents().add (foreach);
		
		// Only the select is recorded for undo; the nested for-each goes away with it since it is
		// held in the select's block.
		addStatementToMapOperation (select);
	}

	/**
	 * Add a message mappable to the target of the map.
	 * 
	 * @param handle The message mappable to add.  It must not be used elsewhere in this map.  It must be valid for
	 * use in a map.
	 */
	public void addTargetMsg (final MessageHandle handle)
	{
		init();
		
		addMsgHandleToModel (handle);
		
		// Create a target map root for using the handle.
		MsgTargetMapRoot root = MsgFactory.eINSTANCE.createMsgTargetMapRoot();
		root.setEType(handle);

		// Generate the name.
		root.setRootName(generateRootName(root));
		
		addParameterToModel (root);
		
		// Create an msg target map statement referring to the map root.
		MsgTargetMapStatement msgTarget = MsgFactory.eINSTANCE.createMsgTargetMapStatement();
		
		// The <mappable> refers to the target map root.
		msgTarget.setMappable(root);

		// Set the name.
		msgTarget.setTargetMapName(root.getRootName());
		
		// Get the mappable corresponding to this message.
		EObject targetBase = null;
		
		// Only messages whose kind bundles properties or headers with the body get the extra
		// Properties statements and take their base element from the message body rather than the
		// handle's mappable.
		if (handle.getMessageKind() != MessageKind.PROPERTY_AND_BODY_LITERAL && 
				handle.getMessageKind() != MessageKind.HEADERS_AND_BODY_LITERAL) 
		{
			targetBase = editDomain.getMappable(handle);
		} else {

			// If the message has a "Properties" element, create statements for it and
			// its "MessageSet", "MessageType" and "MessageFormat" children.
			EObject parentElement = editDomain.getMappable(handle);
			XSDElementDeclaration properties = null;

			if (parentElement instanceof XSDModelGroupDefinition) {

				// Created lazily and reused; findElement resets its search state on each call.
				if (finder == null) {
					finder = new ElementFinder();
				}
				// Yields null when the group has no element named "Properties", and then no
				// property statements are created.
				properties = finder.findElement((XSDModelGroupDefinition) parentElement, PROPERTIES);
				if (properties != null) {
					ElementMsgStatement propertiesStatement = createElementStatement(msgTarget, properties);
					// Each child is looked up by plain name under Properties; a missing child
					// gives null here and createElementStatement would then dereference it.
					createElementStatement(propertiesStatement,
							finder.findElement(properties, "MessageSet"));
					createElementStatement(propertiesStatement,
							finder.findElement(properties, "MessageType"));
					createElementStatement(propertiesStatement,
							finder.findElement(properties, "MessageFormat"));
				}
			}
			// The cast throws ClassCastException if the message body is not an element
			// declaration, but a null body passes and leads to no child statement.
			targetBase = (XSDElementDeclaration) editDomain.getMessageBody(root);
		}

	    // Anything other than an element or attribute declaration, including null, adds no child
	    // statement.
	    if (targetBase instanceof XSDElementDeclaration)
	    {
	      XSDElementDeclaration ed = (XSDElementDeclaration) targetBase;
	      
	      // Get the qualified form of this name.
	      String childName = editDomain.getNamespaceProvider().getQName(ed);
	      
	      // Default to a simple value so no node is generated.
	      createElementStatement(msgTarget, childName, null);
	    } else if (targetBase instanceof XSDAttributeDeclaration) {
	      XSDAttributeDeclaration ad = (XSDAttributeDeclaration) targetBase;
	      
	      String childName = editDomain.getNamespaceProvider().getQName(ad);
	      
	      // Create the child target, which does not generate a corresponding node.
	      createAttributeStatement(msgTarget, childName, null);
	    }

		// Added only after all children are attached, so the single recorded undo statement
		// removes the whole subtree.
		addStatementToMapOperation(msgTarget);
		
		// Runs after insertion because the target statement must be in the map operation before
		// its contents' mappables can be set.
		new SetMappableHelper(editDomain).setMappablesForContentsOfBlock(msgTarget);
	}
	
	/**
	 * Add an RDB insert statement to the target of the map.
	 * 
	 * @param proto A representation of the RDB table to be added.
	 */
	public void addTargetDBInsert (final RDBTableProxy proto)
	{
		init();
		
	    InsertStatement targetInsert
	      = RdbFactory.eINSTANCE.createInsertStatement();
	    
	    setRdbFields (targetInsert, proto);

	    doAddRdbStatement(targetInsert);
	  }

	/**
	 * Add an RDB update statement to the target of the map.
	 * 
	 * @param proto A representation of the RDB table to be added.
	 */
	public void addTargetDBUpdate (final RDBTableProxy proto)
	{
		init();
		
		UpdateStatement targetUpdate
	      = RdbFactory.eINSTANCE.createUpdateStatement();
		
		setRdbFields (targetUpdate, proto);
		
		doAddRdbStatement(targetUpdate);
	}

	/**
	 * Add an RDB delete statement to the target of the map.
	 * 
	 * @param proto A representation of the RDB table to be added.
	 */
	public void addTargetDBDelete (final RDBTableProxy proto)
	{
		init();
		
		DeleteStatement targetDelete
		  = RdbFactory.eINSTANCE.createDeleteStatement();
		
		setRdbFields (targetDelete, proto);
		
		doAddRdbStatement(targetDelete);
	}

	/**
	 * Add an RDB call statement to the target of the map.
	 * 
	 * @param proto A representation of the database to be added.
	 */
	public void addTargetDBCall (RDBDatabaseProxy proto)
	{
		init();
		
		CallOperationStatement targetCall
		  = RdbFactory.eINSTANCE.createCallOperationStatement();
		
		setRdbFields (targetCall, proto);
		
		doAddRdbStatement(targetCall);
	}

	/**
	 * this method must be called before doing any work 
	 * (re-initializes the runnable, and the created statements)
	 */
	private void init ()
	{
		fAddedParameter = null;
		fAddedStatement = null;
		fAddedHandle = null;
	}
	
	private void doAddRdbStatement (final AbstractRdbTargetStatement statement)
	{
		// Set the target map name.
		statement.setTargetMapName (generateDBRootName(statement));
		
	    // Set the mappable after finding it in the model.
		statement.setMappable (editDomain.getMappable (statement));	    
	    
	    // Now the statement is complete enough to add to the map.
		addStatementToMapOperation (statement);
	}
	
	/** 
	 * @param proto must be non-null.
	 */
	private void setRdbFields (final AbstractRdbTargetStatement rdt,
									 RDBTableProxy proto)
	{
		RDBSchemaProxy parentSchema = proto.getSchema();
		
		RDBDatabaseProxy parentDb = parentSchema.getDatabase();
		
		// Set up the relevant fields of rdt.
		rdt.setSchemaName (parentSchema.getName());
		rdt.setTableName (proto.getName());
		
		// Table statements also carry the DSN of the database that owns the schema.
		setRdbFields(rdt, parentDb);
	}
	
	/** 
	 * @param parentDb must be non-null.
	 */
	private void setRdbFields (final AbstractRdbTargetStatement stmt,
			RDBDatabaseProxy parentDb)
	{
		// Set up the relevant fields of stmt.
		stmt.setDsnName (parentDb.getName());
	}

	private final String generateRootName (final MapRoot mapRoot)
	{
		// The root is appended after its name is chosen, so later calls on this helper avoid that
		// name even before the model changes.
		String name = maprootHelper.generateUniqueMapRootName(mapRoots, mapRoot);

		// Add the new map root to this list.
		mapRoots.add(mapRoot);
		return name;
	}
	
	private final String generateDBRootName (final AbstractRdbTargetStatement stmt)
	{
		// Unlike generateRootName, the statement is not appended to mapRoots here.
		return maprootHelper.generateUniqueTargetMapName(mapOperation.getTargetMaps(),
						mapRoots, stmt);
	}
	
	private final void addParameterToModel (final MapRoot mapRoot)
	{
		// A second parameter added in one operation would trip this, as the undo record can hold
		// only one.
		Assert.isTrue (fAddedParameter == null);

		fAddedParameter = mapRoot;
		
		mapOperation.getEParameters().add (mapRoot);
	}

	private final void addMsgHandleToModel (final MessageHandle handle)
	{
		Assert.isTrue (fAddedHandle == null);

		fAddedHandle = handle;
		
		// The handle is stored at the top level of the map resource, not inside the map operation,
		// and undo removes it from there.
		mapResource.getContents().add (handle);
	}
	
	private final void addStatementToMapOperation (final Statement statement)
	{
		setAddedStatement (statement);
		mapOperation.getBlockContents().add (statement);
	}

	private final void setAddedStatement (final Statement statement)
	{
		Assert.isTrue (fAddedStatement == null);

		fAddedStatement = statement;
	}

	private ElementMsgStatement createElementStatement(
			BlockOpenStatement parent,
			XSDElementDeclaration element) {

		// References are resolved so the name and default come from the referenced declaration
		// itself.
		XSDElementDeclaration ed = element.getResolvedElementDeclaration();
		String value = ed.getLexicalValue();
		String qname = ed.getName();
		Expression xsdDefault = null;
		// A default expression is built only for a non-empty lexical value; otherwise the mapfrom
		// is left without a value.
		if (value != null && value.length() > 0) {
			xsdDefault = XSDApiHelper.getInstance().getDefaultValue(ed);
		}
		ElementMsgStatement properties = createElementStatement(parent, qname,
				xsdDefault);
	
		return properties;
		
	}
	
	private ElementMsgStatement createElementStatement(
			BlockOpenStatement parent, String qualifiedName,
			Expression defaultValue) {
		ElementMsgStatement elementStatement = (ElementMsgStatement) initStatement(
				MsgFactory.eINSTANCE.createElementMsgStatement(), parent,
				qualifiedName, defaultValue);
		return elementStatement;

	}

	private AttributeMsgStatement createAttributeStatement(BlockOpenStatement parent,
			String qualifiedName, Expression defaultValue) {
		AttributeMsgStatement attributeStatement = (AttributeMsgStatement) initStatement(
				MsgFactory.eINSTANCE.createAttributeMsgStatement(), parent,
				qualifiedName, defaultValue);
		return attributeStatement;
	}

	private final com.ibm.etools.mapping.maplang.NamedMapStructureStatement initStatement(
			com.ibm.etools.mapping.maplang.NamedMapStructureStatement elementStatement,
			BlockOpenStatement parent, String qualifiedName,
			com.ibm.etools.model.gplang.Expression defaultExpression) {
		// set its mappable name
		elementStatement.setMappableName(qualifiedName);

		// Now add the child <mapfrom>. First create the child.
		MapFromStatement mapFrom = MaplangFactory.eINSTANCE.createMapFromStatement();

		// If there is a default value, assign it to the <mapfrom>.
		if (defaultExpression != null) { 
			mapFrom.setValue(defaultExpression);
		}
		// Every named statement gets exactly one mapfrom child, with or without a value.
		elementStatement.getBlockContents().add(mapFrom);

		parent.getBlockContents().add(elementStatement);

		return elementStatement;
	}

	/**
	 * A class to search the XSD hierarchy.
	 */
	private static class ElementFinder implements IXSDModelHandler {

		private final XSDContentWalker walker = new XSDContentWalker(this);
		private String soughtElement;
		private XSDElementDeclaration foundElement;
		
		public XSDElementDeclaration findElement(XSDConcreteComponent body,
				String name) {
			if (body == null) {
				return null;
			}

			soughtElement = name;
			foundElement = null;
			// Resetting the abort flag lets one walker be reused after an earlier search stopped
			// it.
			walker.setAbortFlag(false);
			walker.walkConcreteComponent(body);
			return foundElement;
		}

		public void handleElementDeclaration(
				XSDElementDeclaration elementDeclaration) {
			if (soughtElement.equals(elementDeclaration
					.getResolvedElementDeclaration().getName())) {
				foundElement = elementDeclaration;
				// Stops at the first match in walk order, so an earlier element with the same name
				// hides later ones.
				walker.setAbortFlag(true);
			}
		}

		public void handleModelGroupDefinition(
				XSDModelGroupDefinition modelGroupDefinition) {
			walker.walkModelGroupDefinition(modelGroupDefinition);
		}

		public void handleModelGroup(XSDModelGroup modelGroup) {
			walker.walkModelGroup(modelGroup);

		}

		public void handleParticle(XSDParticle particle) {
			walker.walkParticle(particle);

		}

		public void handleComplexTypeDefinition(
				XSDComplexTypeDefinition complexTypeDefinition) {
			walker.walkComplexTypeDefinition(complexTypeDefinition);
		}

		/**
		 * Attributes and the other component kinds are not walked, so only element declarations
		 * can match.
		 */
		public void handleAttributeUse(XSDAttributeUse attributeUse) {
			// NOP
		}

		public void handleAttributeGroupDefinition(
				XSDAttributeGroupDefinition attributeGroupDefinition) {
			// NOP
		}

		public void handleAttributeDeclaration(
				XSDAttributeDeclaration attributeDeclaration) {
			// NOP
		}

		public void handleAttributeWildcard(XSDWildcard wildcard) {
			// NOP
		}

		public void handleElementWildcard(XSDWildcard wildcard) {
			// NOP
		}

		public void handleIdentityConstraintDefinition(
				XSDIdentityConstraintDefinition identityConstraintDefinition) {
			// NOP
		}

		public void handleSimpleTypeDefinition(
				XSDSimpleTypeDefinition simpleTypeDefinition) {
			// NOP
		}
	}

	private static class UndoRecord implements Runnable
	{
		private Statement fStatement;
		private MapRoot fParameter;
		private MessageHandle fHandle;
		
		private UndoRecord (final Statement statement,
							final MapRoot parameter,
							final MessageHandle handle)
		{
			fStatement = statement;
			fParameter = parameter;
			fHandle = handle;
		}
		
		public void run()
		{
			// Removal goes statement, parameter, then handle, and each field is cleared so that
			// running the record a second time does nothing.
			if (fStatement != null)
			{
				EcoreUtil.remove (fStatement);
				fStatement = null;
			}
			
			if (fParameter != null)
			{
				EcoreUtil.remove (fParameter);
				fParameter = null;
			}
			
			if (fHandle != null)
			{
				EcoreUtil.remove (fHandle);
				fHandle = null;
			}
		}
	}
	
}
