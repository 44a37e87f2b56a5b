/*
 * Reads a REST API descriptor entry with JAXB into its list of operations when the entry is built.
 * One JAXBContext, built from five descriptor packages, is shared by every instance. Load creates
 * a fresh Unmarshaller from it each time, parses the bytes through a StAX reader and keeps the
 * descriptor's operation list.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.descriptor.restapi.RESTAPIDescriptorType;
import com.ibm.etools.mft.descriptor.restapi.RESTAPIOperationType;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.w3c.dom.Document;

public class BrokerArchiveRestApiDescriptorEntry extends BrokerArchiveDeployableEntry {
	private List<RESTAPIOperationType> operations;
	private static JAXBContext jaxbContext = null;
	
	static {
		String packagePath = "com.ibm.etools.mft.descriptor.app" +
				":com.ibm.etools.mft.descriptor.base" +
				":com.ibm.etools.mft.descriptor.lib" +
				":com.ibm.etools.mft.descriptor.restapi" +
				":com.ibm.etools.mft.service.model.jaxb";
		try {
			// Built once when the class is initialized; each load creates its own unmarshaller
			// from this context.
			jaxbContext = JAXBContext.newInstance(packagePath);
		} catch (JAXBException e) {
			e.printStackTrace();
		}
	}
	
	public BrokerArchiveRestApiDescriptorEntry(String fname,
			byte[] fContents, long timestamp, String entryData,
			Document document, BrokerArchiveIOFile archiveFile) {
		super(fname, fContents, timestamp, entryData, document, archiveFile);
		load();
	}
	
	private void load(){
		try {
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			ByteArrayInputStream inputStream = new ByteArrayInputStream(fFileContents);
			// read the descriptor without DTDs or external entities
			XMLInputFactory inputFactory = XMLInputFactory.newInstance();
			inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			XMLStreamReader reader = inputFactory.createXMLStreamReader(inputStream);
			// The root must unmarshal to a JAXBElement that holds a RESTAPIDescriptorType; on a
			// parse or binding error, operations stays null.
			JAXBElement<RESTAPIDescriptorType> elem = (JAXBElement<RESTAPIDescriptorType>) unmarshaller.unmarshal(reader);
			RESTAPIDescriptorType restApi = elem.getValue();
			setOperations(restApi.getOperations().getOperation());
		} catch (JAXBException e) {
			e.printStackTrace();
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
	}

	public List<RESTAPIOperationType> getOperations() {
		return operations;
	}

	public void setOperations(List<RESTAPIOperationType> operations) {
		this.operations = operations;
	}

}
