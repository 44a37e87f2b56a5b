package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecStoreXML;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class DxxStoreXML extends DxxOperator {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	/**
	 * An object related to the <dad_source> tag in the <operation> tag.
	 * Eg
	 * <storeXML operation="ItemStore">
	 *     <dad-source type="itemstore:dadsource">
	 *        <equality names="ITEM_ID">
	 *     </dad-source>
	 * </storeXML>
	 */	
	private DxxDadSource dadSource;
	
	public DxxStoreXML(DxxOperation operation, Element element) throws Exception {
		super(operation);
		WORFLogger.getLogger().log((short) 4, this, "DxxStoreXML(DxxOperation, Element)", "trace entry");
		this.elt = element;
		firstChildElt();
		DxxGroup group = (DxxGroup)((DxxService)operation.getService()).getGroup();
		dadSource = processDadSourceElt();
		

		/* Create the parameter of the storeXML method. The input parameter is an element.
		This schema definition must have qname as type qname
		EXAMPLE:
		
		<xsd:element name="colours">
		<xsd:complexType>
			<xsd:sequence>
				<xsd:element name="colour" type="xsd:string" minOccurs="0" maxOccurs="unbounded"/>
			</xsd:sequence>
		</xsd:complexType>
		</xsd:element>
		
		<xsd:complexType name="colours">
		<xsd:sequence>
			<xsd:element name="colour" type="xsd:string" minOccurs="0" maxOccurs="unbounded"/>
		</xsd:sequence>
		</xsd:complexType>
		
		<xsd:element name="purchaseOrder" type="POType"/>
		*/
		QName typeQName = dadSource.getQname();
		
		//Create OperationParameter object.
		OperationParameter[] parameters = new OperationParameter[1];
		parameters[0] = new OperationParameter();
		parameters[0].setName("input");
		parameters[0].setKind(1);
		parameters[0].setQname(typeQName);
		parameters[0].setType(false);
		parameters[0].setEncodingStyleUri(Factory.getInstance().getLiteralEncodingStyleURI());
		
		operation.setParameters(parameters);
		operation.setEncodingStyleUri(Factory.getInstance().getLiteralEncodingStyleURI());
	}
	
	/**
	 * Get the DadSource that is created.
	 * @return DxxDadSource
	 */
	public DxxDadSource getDadSource() {
		return dadSource;
	}
	
	/**
	 * Create the DxxExec that is needed to execute a StoreXML request.
	 */
	public DxxExec makeDxxExec() {
		WORFLogger.getLogger().log((short) 4, this, "makeDxxExec()", "trace entry");
		return new DxxExecStoreXML(this);
	}
}
