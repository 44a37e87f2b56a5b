package com.ibm.etools.mdl.egl.codegen.services;

import com.ibm.etools.mdl.egl.codegen.RDBModelService;
import com.ibm.etools.mdl.egl.codegen.base.coreservices.CoreModelService;
import com.ibm.etools.mdl.egl.codegen.base.model.GenField;
import com.ibm.etools.mdl.egl.codegen.model.RDBGenField;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDataSetMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDataSourceMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDomainActionDescriptorExtension;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDynamicTableMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBExtractFieldExtension;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBFieldMapping;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBHostVariable;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBModelFactory;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DataSetMapping;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DomainActionDescriptorType;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.FieldMapping;
import com.ibm.etools.mdl.model.JoinedField;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ModelFactory;
import com.ibm.etools.mdl.model.PersistentField;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.model.impl.ModelPackageImpl;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.sqlquery.RDBView;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class RDBModelServiceImpl extends CoreModelService implements RDBModelService{

	public static final String copyright = "(c) Copyright Northwind Software 2003."; //$NON-NLS-1$
	
	/**
	 * Builds the core field, then adds the RDB column mapping and Java type, then lets subclasses
	 * add their own properties.
	 */
	public GenField createField(DataSet dataSet, Field field) {
		RDBGenField newField = (RDBGenField)createCoreField(dataSet, field);
		createRDBField(dataSet, field, newField);
		addAdditionalProperties(newField);
		return newField;
	}	

	protected RDBGenField createRDBField(DataSet dataSet, Field field, RDBGenField newField) {
		// A field already volatile keeps no column; a non-volatile field with no column found is
		// made volatile here, so setJavaType below falls back to String.
		if (!newField.isVolatileField()) {
			// Try to find the corresponding RDBColumn object. If the result of this is null, 
			// we made it volatile
			RDBColumn rdbcolumn = findCorrespondingColumn(dataSet, field); 
			newField.setMappedColumn(rdbcolumn);
			if (rdbcolumn == null) {
				newField.setVolatileField(true);
			}
		}
		// This must run after the column is set, because the Java type comes from the mapped
		// column's SQL type name.
		setJavaType(newField);
		return newField;		
	}
	
	
	public EList createExtractField(DataSet dataSet, ExtractField field) {
		BasicEList fields = new BasicEList();
		RDBExtractFieldExtension extractFieldExt = (RDBExtractFieldExtension) field.getExtractFieldExtension();
		// A dynamic extract field yields a single multiple field named after the field; otherwise
		// one field per host variable, named after that variable. An empty host variable list
		// returns an empty list.
		if (extractFieldExt.isDynamic()) 
		{
			RDBGenField newField = (RDBGenField)createCoreExtractField(dataSet, field, field.getName());
			newField = createRDBField(dataSet, field, newField);
			
			// dynamic fields are multiple
			newField.setIsMultiple(true);
			
			fields.add(newField);
		}
		else 	// NOT a dynamic field
		{
			boolean isFirst = true;  // to track if this is the first host variable
			// One field per host variable; all but the first require an OR
			Iterator i = extractFieldExt.getHostVariables().iterator();
			while (i.hasNext()) {
				RDBHostVariable hostVar = (RDBHostVariable)i.next();
				
				RDBGenField newField = (RDBGenField)createCoreExtractField(dataSet, field, hostVar.getName());
				newField = createRDBField(dataSet, field, newField);
				// The first host variable starts the condition and needs no OR; each later one is
				// joined with OR, so for three host variables the flags are false, true, true.
				if (isFirst) {
					newField.setRequireOr(false);
					isFirst=false;
				}
				else {
					newField.setRequireOr(true);
				}
				addAdditionalProperties(newField);
				fields.add(newField);
			}
		}
		return fields;
	}

	public GenField createField(View view, FieldDisplay fieldDisplay) {
		RDBGenField newField = (RDBGenField)createCoreField(view, fieldDisplay);
		Field field = getField(fieldDisplay);
		if (!newField.isVolatileField()) {
			// Try to find the corresponding RDBColumn object. If the result of this is null, 
			// we made it volatile
			RDBColumn rdbcolumn = findCorrespondingColumn(view.getDataSet(), field); 
			newField.setMappedColumn(rdbcolumn);
			if (rdbcolumn == null) {
				newField.setVolatileField(true);
			}
		}	

		if (field instanceof ExtractField)
		{
			ExtractField efield = (ExtractField)field;
			RDBExtractFieldExtension extractFieldExt = (RDBExtractFieldExtension)
			                             efield.getExtractFieldExtension();
			if (extractFieldExt.isDynamic()) 
			{
				// dynamic fields are multiple
				newField.setIsMultiple(true); 
			}
			else if (extractFieldExt.getHostVariables().size() > 1) 
			{
				initFieldFromName(newField, fieldDisplay.getName());
			}
		}
		
		setJavaType(newField);
		addAdditionalProperties(newField);
		return newField;
	}	


	// Hook for subclasses to add further properties to a generated field
	protected void addAdditionalProperties(RDBGenField newField){
		
	}


	public boolean isUpdatable(RDBAbstractTable table) {
		
		// only views can be non-updatable
		boolean isUpdatable = true;
		// Tables are always treated as updatable; only a view reports its own setting.
		if (table instanceof RDBView)
			isUpdatable = ((RDBView) table).isUpdatable();
		return isUpdatable;		
	}	
			
	protected GenField createGenField() {
		GenField field = new RDBGenField();
		return field;
	}
	
	private void setJavaType(RDBGenField newField)
	{
		if(newField.getMappedColumn() != null){
			String javaType = RDBTypesMapping.getJavaTypeForSQL( (newField.getMappedColumn().getType().getName()) );
			newField.setJavaType(javaType);
		}
		else {
			newField.setJavaType("String"); //$NON-NLS-1$
		}
	}
	
	// Also accommodates shared datasets by searching all dataset mappings
	public RDBColumn findCorrespondingColumn(DataSet dataSet, Field field) {
		RDBColumn result = null;
		RDBFieldMapping fieldMapping = null;
		// Only persistent fields carry their own mapping; for any other field, or one with no
		// mapping, the search below is the fallback.
		if(field instanceof PersistentField) {
			fieldMapping = (RDBFieldMapping) ((PersistentField) field).getFieldMapping();
		}
		if(fieldMapping == null){
			//search through all the datasetmappings to find this perfField
			EList datasetMappings = new BasicEList();
			// The primary mapping goes first, then all others, so fields held in shared datasets
			// are found as well.
			datasetMappings.add(dataSet.getDataSetMapping());
			datasetMappings.addAll(dataSet.getDataSetMappings());
			// loop through all datasetmappings of this dataset.
			for (Iterator iter = datasetMappings.iterator(); iter.hasNext();) {
				DataSetMapping dataSetMapping = (DataSetMapping) iter.next();
				for (Iterator iterator = dataSetMapping.getFieldMappings().iterator(); iterator.hasNext();) {
					FieldMapping mapping = (FieldMapping) iterator.next();
					// Matching is by identity, and the loop does not stop at a hit, so if several
					// mappings point at the field the last one found wins.
					if(mapping.getPersistentField() == field){
						fieldMapping = (RDBFieldMapping) mapping;
					}
				}	
			}	
		}
		
		if (fieldMapping != null) {
			result = fieldMapping.getRDBColumn();
			// The mapped column's type is replaced in place with the result of the type
			// conversion, so the shared column object itself changes and every later caller sees
			// the converted type.
			result.setType(RDBTypesMapping.getDB2SQLTypeEqualToOracleSQLType(result.getType()));
		}
	
		// If we couldn't find the Column it means the field was made volatile
		return result;
	}
	
	
	/**
	 * Builds a dataset on the fly for a dynamic table. It reuses the database of the subset's data
	 * source and the dynamic table's table and columns. Fields that are targets of joins become
	 * key fields, and a single SELECT of all columns is added.
	 */
	public DataSet createVirtualDataSet(DataSet subset, DynamicTable dynTable) {
		DataSet dataSet = null;
		
		// The model package has to be initialized before the factory instances are used.
		ModelPackageImpl.init();
		ModelFactory mFactory = ModelFactory.eINSTANCE;
		RDBModelFactory rdbFactory = RDBModelFactory.eINSTANCE.getRDBModelPackage().getRDBModelFactory();
		
		dataSet = mFactory.createDataSet();
		// Want the new dataset to have the same datasource mapping as the other dataset
		RDBDataSourceMapping rdbDSM = rdbFactory.createRDBDataSourceMapping();
		rdbDSM.setRDBDatabase(((RDBDataSourceMapping)subset.getDataSourceMapping()).getRDBDatabase());
		dataSet.setDataSourceMapping(rdbDSM);
		
		// Create a new dataset mapping.
		RDBDataSetMapping rdbMap = rdbFactory.createRDBDataSetMapping();
		dataSet.setDataSetMapping(rdbMap);

		// Map the new dataset to the dynamic table's table
		RDBDynamicTableMapping rtMap = (RDBDynamicTableMapping) dynTable.getDynamicTableMapping();
		RDBAbstractTable table = rtMap.getRDBAbstractTable();
		rdbMap.setRDBAbstractTable(rtMap.getRDBAbstractTable());

		// Walk down the list of perfields in the dynamicTable. For each we will create a Dataset 
		// entry and a RDB mapping entry
		for (Iterator iter = dynTable.getPersistentFields().iterator(); iter.hasNext();) {
			PersistentField perfield = (PersistentField) iter.next();
			PersistentField newPerfield = mFactory.createPersistentField();
			newPerfield.setName(perfield.getName());
			dataSet.getFields().add(newPerfield);
			
			RDBFieldMapping rdbFMap = rdbFactory.createRDBFieldMapping(); 
			rdbFMap.setPersistentField(newPerfield);
			rdbFMap.setRDBColumn( ((RDBFieldMapping)perfield.getFieldMapping()).getRDBColumn() );
			rdbMap.getFieldMappings().add(rdbFMap);
		
			for (Iterator iter2 = dynTable.getDynamicTableMapping().getJoinedFields().iterator(); iter2.hasNext();) {
				 JoinedField jField = (JoinedField) iter2.next();
				 // Identity is compared against the original field, while the key refers to the
				 // new copy.
				 if (jField.getTargetField() == perfield) {
				 	KeyField keyField = mFactory.createKeyField();
				 	keyField.setPersistentField(newPerfield);
					dataSet.getKeyFields().add(keyField);
				 }
			 }
		 }
		
		// create a select SQL
		
		String SQL = "SELECT * FROM "+ table.getSchema()+"." + table.getName();  //$NON-NLS-1$//$NON-NLS-2$
		
		DomainActionDescriptor dad = mFactory.createDomainActionDescriptor();
		dad.setName("Select");//$NON-NLS-1$
		RDBDomainActionDescriptorExtension rdbDADExtension = rdbFactory.createRDBDomainActionDescriptorExtension();
		rdbDADExtension.setSQLStatement(SQL);
		dad.setDomainActionDescriptorExtension(rdbDADExtension);
		dad.setActionType(DomainActionDescriptorType.SELECT_LITERAL);
		dataSet.getDomainActionDescriptors().add(dad);
		
		// give it a virtual name.
		dataSet.setName(getNameService().getVirtualDataSetName(subset, dynTable));
		
		return dataSet;
	}

}
