package com.ibm.etools.multicore.tuning.data.model.builder.impl;

import static org.junit.Assert.*;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.adapter.vpa.VpaProcessEntryProvider;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessIdProvider;
import com.ibm.etools.multicore.tuning.data.stream.impl.DataStreamElement;
import com.ibm.vpa.profile.core.model.ModelFactory;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

/** The process builder: profile process entries make processes, other process data only refines them. */
public class ProcessModelBuilderTest {

	@Test
	public void profileEntriesMakeProcessesAndOtherDataOnlyRefines() {
		DataContext context = new DataContext(UUID.randomUUID(), null);
		SystemModel system = new SystemModel(context);
		ThreadModelBuilder threads = new ThreadModelBuilder(context, system, null, null, DataModelType.ThreadModel);
		ProcessModelBuilder builder = new ProcessModelBuilder(context, system, threads, null, DataModelType.ProcessModel);
		List<String> counters = Collections.singletonList("CYCLES");

		ProfileModelNode first = new ProfileModelNode("app", ModelFactory.createTicks(1));
		builder.processDataStreamElement(new DataStreamElement(new VpaProcessEntryProvider(42, "/bin/app", 3.0, first, counters)));
		assertEquals(1, system.getProcessModelCollection().findProcesses(42).size());

		// the same profile node again updates that process
		builder.processDataStreamElement(new DataStreamElement(new VpaProcessEntryProvider(42, "/bin/app", 3.0, first, counters)));
		assertEquals(1, system.getProcessModelCollection().findProcesses(42).size());

		// another profile node with the same id is another process that reused the id
		ProfileModelNode second = new ProfileModelNode("app2", ModelFactory.createTicks(1));
		builder.processDataStreamElement(new DataStreamElement(new VpaProcessEntryProvider(42, "/bin/app", 1.0, second, counters)));
		assertEquals(2, system.getProcessModelCollection().findProcesses(42).size());

		// process data of an id the profile does not know makes no process
		builder.processDataStreamElement(new DataStreamElement(new IProcessIdProvider() {
			public Integer getProcessId() {
				return 7;
			}
		}));
		assertTrue(system.getProcessModelCollection().findProcesses(7).isEmpty());
		for (IProcessModel p : system.getProcessModelCollection().findProcesses(42)) {
			assertEquals("/bin/app", p.getName());
		}
	}
}
