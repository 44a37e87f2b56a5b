/*
 * Holds everything needed to generate a database service: its name, ODBC data source name, output
 * path, project, DBM file, the SQL operations grouped by name, and a GeneratedModel for the
 * produced WSDL and XSD. Callers fill it through the setters and add operations one at a time with
 * the two-argument setOperationsByGroup. They call createGeneratedModel before getGeneratedModel
 * returns anything but null. The namespace URI is not taken from a stored field; it is built from
 * the service name each time it is asked for.
 */
package com.ibm.etools.mft.connector.db.operations;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDSchema;

public class GenerateServiceParms {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	private String serviceName;
	private String ODBCDataSourceName;	
	private String serviceNSUri;
	private IPath genFilePath;
	private IFile dbmFile;
	private IProject serviceProject;
	/**
	 * Groups keep the order in which they were first added, and each list keeps its operations in
	 * the order they were added.
	 */
	private LinkedHashMap<String, ArrayList<SQLOperation>> operationsByGroup = new LinkedHashMap<String, ArrayList<SQLOperation>>();
	private GeneratedModel generatedModel;
	
	
	
    /**
     * As an inner class, each instance is tied to its enclosing parameters object, and
     * createGeneratedModel is the only place here that makes one.
     */
    public class GeneratedModel{

    	private IFile wsdlFile;
    	private IFile xsdFile;

    	private XSDSchema xsdSchema;
    	private Definition wsdlDef;

		public IFile getWsdlFile() {
			return wsdlFile;
		}

		public void setWsdlFile(IFile wsdlFile) {
			this.wsdlFile = wsdlFile;
		}

		public IFile getXsdFile() {
			return xsdFile;
		}

		public void setXsdFile(IFile xsdFile) {
			this.xsdFile = xsdFile;
		}

		public XSDSchema getXsdSchema() {
			return xsdSchema;
		}

		public void setXsdSchema(XSDSchema xsdSchema) {
			this.xsdSchema = xsdSchema;
		}
		
		/**
		 * Returns a byte array for the EObject parameter, this byte array
		 * can be used if the EObject needs to be copied a number of times within
		 * the generated project.
		 * @param eObject the object whose resource is serialized
		 * @return the serialized resource, or null if saving failed
		 */
		public byte[] getByteArrayForEObject(EObject eObject){

			// The whole resource that contains the object is saved, with an empty options map, so
			// the bytes cover every object in that resource, not just this one.
			try {

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				eObject.eResource().save(baos, new HashMap<String, String>());   
				return baos.toByteArray();

			} catch (IOException e) {
			}
			return null;
		}



		public Definition getWsdlDef() {
			return wsdlDef;
		}

		public void setWsdlDef(Definition wsdlDef) {
			this.wsdlDef = wsdlDef;
		}
    	


    }
	
	public GenerateServiceParms (){
		
		
	}
	
	public IFile getDbmFile() {
		return dbmFile;
	}

	public void setDbmFile(IFile dbmFile) {
		this.dbmFile = dbmFile;
	}

	public IProject getServiceProject() {
		return serviceProject;
	}

	public void setServiceProject(IProject serviceProject) {
		this.serviceProject = serviceProject;
	}
	
	public GeneratedModel getGeneratedModel() {
		return generatedModel;
	}
	
	/**
	 * Replaces any model created earlier, so references to the old one stop being reachable
	 * through getGeneratedModel.
	 */
	public GeneratedModel createGeneratedModel() {
		generatedModel = new GeneratedModel();
		return generatedModel;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getODBCDataSourceName() {
		return ODBCDataSourceName;
	}

	public void setODBCDataSourceName(String dataSourceName) {
		this.ODBCDataSourceName = dataSourceName;
	}

	public String getServiceNSUri() {
		return "http://"+this.serviceName; //$NON-NLS-1$
	}


	public IPath getGenFilePath() {
		return genFilePath;
	}

	public void setGenFilePath(IPath path) {
		this.genFilePath = path;
	}


	public LinkedHashMap<String, ArrayList<SQLOperation>> getOperationsByGroup() {
		return operationsByGroup;
	}

	/**
	 * Swaps in the caller's map as a whole, so later single-operation adds go into that same map
	 * object.
	 */
	public void setOperationsByGroup(LinkedHashMap<String, ArrayList<SQLOperation>> operationsByGroup) {
		this.operationsByGroup = operationsByGroup;
	}
	
	/**
	 * Appends the operation to its group's list and creates the list on the group's first use.
	 * Putting back an existing key does not move the group in the LinkedHashMap order. Duplicate
	 * operations are not filtered, and a null group name is stored as an ordinary key.
	 */
	public void setOperationsByGroup(String parentOperationGroup, SQLOperation op) {
		if (operationsByGroup.containsKey(parentOperationGroup)) {
			ArrayList<SQLOperation> opList = operationsByGroup.get(parentOperationGroup);
			opList.add(op);
			operationsByGroup.put(parentOperationGroup, opList);		
		} else {
			ArrayList<SQLOperation> opList = new ArrayList<SQLOperation>();
			opList.add(op);
			operationsByGroup.put(parentOperationGroup, opList);		
		}

		
	}
}
