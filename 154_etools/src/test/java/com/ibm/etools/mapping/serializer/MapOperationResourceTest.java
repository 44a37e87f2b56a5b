package com.ibm.etools.mapping.serializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;

/** A new map's operation put in the map resource the way the map edit domain makes one for an empty map file. */
public class MapOperationResourceTest {

	@Test
	public void aNewMapOperationIsAddedToTheMapResourceAndReadThroughItsFeatures() {
		Resource mapResource = new MappingResourceFactoryImpl().createResource(URI.createURI("map1.msgmap"));
		MapOperation mapOperation = MaplangFactory.eINSTANCE.createMapOperation();
		mapResource.getContents().add(mapOperation);
		mapOperation.setName(mapResource.getURI().trimFileExtension().lastSegment());

		assertFalse(mapOperation.eIsSet(MaplangPackage.Literals.MAP_OPERATION__DB_OVERRIDE));
		assertEquals("map1", mapOperation.eGet(mapOperation.eClass().getEStructuralFeature("name")));
	}
}
