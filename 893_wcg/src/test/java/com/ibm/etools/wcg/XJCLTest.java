/*
 * Runs three checks on the batch job tools. The first builds a job in memory, saves it as xJCL
 * into a byte buffer and loads it back. The second has the content describer tell a job document
 * from another XML root. The third has the message customizer replace the schema error for a job
 * that has no step.
 */
package com.ibm.etools.wcg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.wcg.model.xjcl.DocumentRoot;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.XJCLContentDescriber;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;
import com.ibm.etools.wcg.model.xjcl.util.xJCLResourceFactoryImpl;
import com.ibm.etools.wcg.validator.XMLMessageCustomizer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.xml.core.internal.validation.errorcustomization.ElementInformation;
import org.junit.Test;

public class XJCLTest {

	/** A job with a step and a property is written as xJCL and read back. */
	@Test
	public void jobSavesAndLoads() throws Exception {
		// Uses the shared factory instance, the same one the loaded resource will use to rebuild
		// the objects.
		xJCLFactory f = xJCLFactory.eINSTANCE;
		JobType job = f.createJobType();
		job.setName("Payroll");
		JobStepType step = f.createJobStepType();
		step.setName("Step1");
		step.setClassname("pay.Step");
		PropsType props = f.createPropsType();
		PropType prop = f.createPropType();
		prop.setName("file");
		prop.setValue("/tmp/in");
		// The property goes into the props list, and the props then become the step's props. Both
		// are containments, so each child gets its container set.
		props.getProp().add(prop);
		step.setProps(props);
		job.getJobStep().add(step);
		DocumentRoot root = f.createDocumentRoot();
		// The resource saves the document root, so the job is reachable only through it.
		root.setJob(job);

		xJCLResourceFactoryImpl factory = new xJCLResourceFactoryImpl();
		// The URI only names the resource. Save and load go through streams, so no file is
		// touched.
		Resource out = factory.createResource(URI.createURI("payroll.xml"));
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);
		String xml = bytes.toString("UTF-8");
		// The text must contain the element name job-step. That shows the XML names come from the
		// model's metadata and not from the Java feature names.
		assertTrue(xml, xml.contains("job-step") && xml.contains("Payroll"));

		// A second, fresh resource is used so the values checked below are rebuilt from the bytes
		// and not taken from the objects already in memory.
		Resource in = factory.createResource(URI.createURI("payroll.xml"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), null);
		JobType read = ((DocumentRoot) in.getContents().get(0)).getJob();
		assertEquals("Payroll", read.getName());
		JobStepType readStep = read.getJobStep().get(0);
		assertEquals("pay.Step", readStep.getClassname());
		assertEquals("/tmp/in", readStep.getProps().getProp().get(0).getValue());
		// The loaded props report the loaded step as their container, which proves the containment
		// survived the round trip.
		assertEquals(readStep, readStep.getProps().eContainer());
	}

	@Test
	public void contentDescriberKnowsJobDocuments() throws Exception {
		XJCLContentDescriber describer = new XJCLContentDescriber();
		// A document whose root is job is reported VALID, while one whose root is project is
		// INVALID.
		assertEquals(IContentDescriber.VALID, describer.describe(
				new ByteArrayInputStream("<?xml version=\"1.0\"?><job name=\"j\"><job-step/></job>".getBytes("UTF-8")), null));
		assertEquals(IContentDescriber.INVALID, describer.describe(
				new ByteArrayInputStream("<?xml version=\"1.0\"?><project/>".getBytes("UTF-8")), null));
	}

	@Test
	public void incompleteJobWithoutStepGetsItsOwnMessage() {
		XMLMessageCustomizer customizer = new XMLMessageCustomizer();
		ElementInformation job = new ElementInformation("", "job");
		// The key is the schema validator's error for incomplete element content. For a job with
		// no children the customizer returns its own sentence.
		assertEquals("The job has no job step.", customizer.customizeMessage(job, "cvc-complex-type.2.4.b", null));
		job.getChildren().add(new ElementInformation("", "job-step"));
		// After a job-step child is added, the same key gives null, so the customizer no longer
		// supplies a message.
		assertNull(customizer.customizeMessage(job, "cvc-complex-type.2.4.b", null));
	}
}
