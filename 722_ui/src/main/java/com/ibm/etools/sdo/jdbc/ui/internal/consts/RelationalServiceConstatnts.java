package com.ibm.etools.sdo.jdbc.ui.internal.consts;

/**
 * Design Time constants for ReleationalServiceEJB
 */
public interface RelationalServiceConstatnts {

	/** Bean annotation that contains EJB info on the Service */
	String RELATIONAL_SERVICE_BEAN_ANNOTATION_KEY = "relationalServiceBean"; //$NON-NLS-1$

	//RelationalServiceBean annotation tag attributes:
	//E.g.   <RelationalServiceBean mappingFile="Mapping3.xdb" useStaticSDOs="false" generated="false" >
	//         <jndiName />
	//         <connection driverClassName="com.ibm.db2j.jdbc.DB2jDriver" jdbcUrl= "jdbc:db2j:c:\templates\demosample;create=false" />
	//       </RelationalServiceBean>

	/** Bean annotation attribute that contains the path of the mapping file relative to the EJB project */
	String MAPPING_FILE_PATH_ANNOTATION_KEY = "mappingFile"; //$NON-NLS-1$

	/** Bean annotation attribute that shows whether statitc SDO will be used or not */
	String USE_STATIC_SDO_ANNOTATION_KEY = "useStaticSDOs"; //$NON-NLS-1$

	/** Bean annotation attribute  */
	String CONNECTION_ANNOTATION_KEY = "connection"; //$NON-NLS-1$

	/** Attribute that gets added to the RelationalServiceBean annotation and therefore to the DD
	 * after successful deployment code generation 
	 */
	String GENERATED_ANNOTATION_KEY = "generated"; //$NON-NLS-1$
	
	/** Star */
	String STAR = "*"; //$NON-NLS-1$
}
